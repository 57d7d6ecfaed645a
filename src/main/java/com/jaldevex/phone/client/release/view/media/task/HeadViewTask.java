/*
 * Each timer run advances to the next of seven fixed search words and passes it to the listener,
 * if one is set, and the index wraps from the last word back to the first.
 */
package com.jaldevex.phone.client.release.view.media.task;

import java.util.TimerTask;

public class HeadViewTask extends TimerTask {

    private String[] search = {"周杰伦","在你身边","生命之重","天后","会呼吸的痛","林俊杰","明天"};
    private int textIndex = 0;

    private HeadViewTaskListener headViewTaskListener;


    public void setListener(HeadViewTaskListener headViewTaskListener){
        this.headViewTaskListener = headViewTaskListener;
    }

    @Override
    public void run() {
        textIndex++;
        // Wraps index 6 back to 0. The increment comes first, so the first run reports index 1,
        // not 0.
        textIndex = textIndex > search.length - 1 ? 0 : textIndex;
        if (headViewTaskListener != null)
            headViewTaskListener.onHeadViewChangedListener(search[textIndex]);
    }


    public interface HeadViewTaskListener{
        void onHeadViewChangedListener(String text);
    }
}
