package com.jaldevex.phone.client.release.model.device;

/**
 * Adds devices to the current home; same body as DeleteHomeRelationBean (deviceUid, account and
 * homeId captured at construction).
 */
public class AddHomeRelationBean extends DeleteHomeRelationBean {
}
