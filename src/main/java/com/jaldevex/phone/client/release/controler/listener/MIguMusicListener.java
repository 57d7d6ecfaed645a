/*
 * Generic callback: success delivers a T tagged by MiguTypeEnum; failure delivers a message.
 */
package com.jaldevex.phone.client.release.controler.listener;

import com.jaldevex.phone.client.release.model.enums.MiguTypeEnum;

public interface MIguMusicListener<T> {

    void onLoadMusicSuccess(T t, MiguTypeEnum typeEnum);

    void onLoadMusicFail(String msg);
}
