/*
 * Data listener that also receives the cookie strings from a response.
 */
package com.jaldevex.phone.client.release.net.listener;

import java.util.ArrayList;

public interface DisposeHandleCookieListener extends DisposeDataListener {

    void onCookie(ArrayList<String> mCookies);

}
