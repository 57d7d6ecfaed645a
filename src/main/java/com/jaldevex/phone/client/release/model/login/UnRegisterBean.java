package com.jaldevex.phone.client.release.model.login;

/**
 * Deletes the account named by phone.
 */
public class UnRegisterBean extends FastLoginBean {
}
