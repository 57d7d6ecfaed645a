/*
 * Callbacks for getting and submitting a code, a long time value, and closing.
 */
package com.jaldevex.phone.client.release.controler.listener;

public interface SMSDKPresenterInterface {

    void getCodeSuccess();

    void submitCodeSuccess();

    void submitCodeFail(String msg);

    void downTime(long time);

    void downTimeClose();
}
