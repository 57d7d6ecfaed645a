/*
 * Drives SMS verification through SMSSDK: getCode asks for a code for a phone number and
 * submitCode checks the code the user typed. Both answers come back asynchronously through one
 * EventHandler, which maps them to SMSDKPresenterInterface callbacks. The constructor registers
 * that handler, so every instance must later call unRegisterSMSDK, which also stops the countdown.
 * startDownTime runs a separate 60-second countdown that reports the remaining seconds to the same
 * interface.
 */
package com.jaldevex.phone.client.release.controler.impl;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.jaldevex.phone.client.release.controler.listener.SMSDKPresenterInterface;
import com.jaldevex.phone.client.release.utils.LogUtil;

public class SMSDKPresenter {
    private SMSDKPresenterInterface smsdkPresenterInterface;

    /**
     * Result handler for both SDK events; each success is routed by event type, and any result
     * other than RESULT_COMPLETE is reported as a code error, whether it came from requesting or
     * from submitting.
     */
    private EventHandler eh = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            super.afterEvent(event, result, data);
            LogUtil.e("eh => " + event + " " + result + " " + data.toString());
            // A complete result for any other event calls nothing on the interface.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    smsdkPresenterInterface.submitCodeSuccess();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    smsdkPresenterInterface.getCodeSuccess();
                }
            } else {
                smsdkPresenterInterface.submitCodeFail("验证码出错");
            }
        }
    };

    /**
     * Registration happens here, so the handler starts receiving SDK events as soon as the
     * presenter is built.
     */
    public SMSDKPresenter(SMSDKPresenterInterface smsdkPresenterInterface) {
        this.smsdkPresenterInterface = smsdkPresenterInterface;
        registerSMSDK();
    }

    private void registerSMSDK(){
        SMSSDK.registerEventHandler(eh); //注册短信回调
    }

    /**
     * Unregisters the handler and cancels any running countdown.
     */
    public void unRegisterSMSDK(){
        SMSSDK.unregisterEventHandler(eh);
        stopTimer();
    }

    /**
     * An empty phone is reported through submitCodeFail and stops before the SDK is called.
     */
    public void getCode(String phone){
        if (TextUtils.isEmpty(phone)) {
            smsdkPresenterInterface.submitCodeFail("账号不能为空");
            return;
        }

        // 提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

        SMSSDK.getVerificationCode("16492787", "86", phone);
    }

    /**
     * Both values must be non-empty before the SDK is asked to check the code.
     */
    public void submitCode(String phone,String code){
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            smsdkPresenterInterface.submitCodeFail("参数不能为空");
            return;
        }
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    private CountDownTimer timer;
    public void startDownTime(){
        // Ticks every 1000 ms over 60000 ms; the remaining time is reported in whole seconds by
        // integer division, so 59400 ms is reported as 59.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每隔秒的回调
                smsdkPresenterInterface.downTime(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                smsdkPresenterInterface.downTimeClose();
            }
        }.start();
    }

    /**
     * Does nothing if startDownTime was never called.
     */
    private void stopTimer(){
        if (timer!=null){
            timer.cancel();
        }
    }

}
