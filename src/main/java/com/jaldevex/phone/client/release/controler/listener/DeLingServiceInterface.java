/*
 * Success delivers an untyped model tagged by GetTypeEnum; failure delivers only a message.
 */
package com.jaldevex.phone.client.release.controler.listener;

import com.jaldevex.phone.client.release.model.enums.GetTypeEnum;

public interface DeLingServiceInterface {

    void onSuccess(Object model,GetTypeEnum typeEnum);

    void onFail(String msg);
}
