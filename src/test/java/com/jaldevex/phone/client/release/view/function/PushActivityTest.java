/*
 * Covers the push screen of the function tab: text and pictures sent to the X7 speaker's screen,
 * and the input rules. pick() answers the gallery request the add cell starts. It replies with
 * content URIs registered on Robolectric's content resolver, each serving the same PNG bytes.
 * pictures() counts the picture list minus its add cell. Speakers.screen reads what the speaker
 * received.
 */
package com.jaldevex.phone.client.release.view.function;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.main.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stub.phone.Phone;
import stub.server.Speakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushActivityTest extends FunctionTest {
    /**
     * A running counter, so every URI picked is new across calls and across the tests of this
     * class.
     */
    private static int sPicture;

    /** Taps the add cell and answers as the phone's gallery would, with n pictures picked. */
    private static void pick(int n) throws Exception {
        Activity push = Phone.top();
        Phone.find("push_iv_icon").performClick();
        // The tap must have started a GET_CONTENT request for a result; this takes that request.
        ShadowActivity.IntentForResult asked = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + ++sPicture);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            // The first URI creates the ClipData and later ones are added as items. n = 0 leaves
            // clip null.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers the picks as a successful result to the push screen.
        shadowOf(push).receiveResult(asked.intent, Activity.RESULT_OK, data);
        Phone.idle(300);
    }

    private static int pictures() {
        // One adapter item is the add cell. Two pictures give 3 items, so this returns 2.
        return ((RecyclerView) Phone.find("push_rv_pic")).getAdapter().getItemCount() - 1;
    }

    @Test
    public void pushPutsTextAndPicturesOnSpeakerScreen() throws Exception {
        openFunction("数据推送");
        assertTrue(Phone.top() instanceof PushActivity);
        Phone.type("push_et_msg", "晚饭做好了");
        pick(2);
        assertEquals(2, pictures());
        Phone.tap("推送");
        // A successful push returns to the home screen.
        waitFor(() -> Phone.top() instanceof HomeActivity);
        assertEquals("推送成功", ShadowToast.getTextOfLatestToast());
        JsonObject screen = Speakers.screen(X7);
        assertEquals("晚饭做好了", screen.get("msg").getAsString());
        assertEquals(2, screen.getAsJsonArray("pics").size());
    }

    /** Rules: text needed, no emoji, at most 200 characters, at most six pictures, a picture removed. */
    @Test
    public void pushRules() throws Exception {
        openFunction("数据推送");
        Phone.tap("推送");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        Phone.type("push_et_msg", "你好😀");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        // The emoji is refused with a toast and left out of the field.
        assertTrue(!((EditText) Phone.find("push_et_msg")).getText().toString().contains("😀"));
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 201) longText.append("字");
        Phone.type("push_et_msg", longText.toString());
        assertEquals("字数不得超过200", ShadowToast.getTextOfLatestToast());
        // The field is cut to 200 characters and the counter shows 200 of 200.
        assertEquals(200, ((EditText) Phone.find("push_et_msg")).getText().length());
        assertEquals("200/200", ((TextView) Phone.find("push_tv_num")).getText().toString());

        pick(4);
        ShadowToast.reset();
        // Adding three to four would make seven. The whole batch is refused with the toast and the
        // count stays 4, with no partial fill to six.
        pick(3);
        assertEquals("一次最多推送6张图片。", ShadowToast.getTextOfLatestToast());
        assertEquals(4, pictures());
        // Two more reaches exactly six, which is allowed.
        pick(2);
        assertEquals(6, pictures());
        ShadowToast.reset();
        Phone.find("push_iv_icon").performClick();
        assertEquals("一次最多推送6张图片。", ShadowToast.getTextOfLatestToast());
        // At six pictures the add tap only shows the toast and starts no gallery request.
        assertNull(shadowOf(Phone.top()).getNextStartedActivityForResult());
        Phone.idle(300);
        Phone.find("push_iv_remove").performClick();
        Phone.idle(300);
        // Removing one picture leaves five.
        assertEquals(5, pictures());
    }
}
