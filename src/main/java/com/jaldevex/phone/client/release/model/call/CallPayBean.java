package com.jaldevex.phone.client.release.model.call;

/**
 * Request to buy the call package for the current account; same body as CallStateBean.
 */
public class CallPayBean extends CallStateBean {
}
