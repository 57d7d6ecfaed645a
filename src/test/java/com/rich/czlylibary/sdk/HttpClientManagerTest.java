package com.rich.czlylibary.sdk;

import com.jaldevex.phone.client.AppTest;
import com.rich.czlylibary.bean.MusicinfoResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Migu SDK's HTTP calls against the Migu stand-in: signed, encrypted both ways, parsed to beans. */
public class HttpClientManagerTest extends AppTest {

    /** What the SDK handed back: the bean, or "failed code". */
    private final List<Object> mReplies = new ArrayList<>();

    /**
     * Exactly one entry per answer, either the bean or "failed " plus the code. onStart and
     * onFinish record nothing.
     */
    private final ResultCallback<MusicinfoResult> mCallback = new ResultCallback<MusicinfoResult>() {
        @Override
        public void onSuccess(MusicinfoResult data) {
            mReplies.add(data);
        }

        @Override
        public void onFailed(String code, String msg) {
            mReplies.add("failed " + code);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Runs before each test, with the setters chained in the order the app uses.
     */
    @Before
    public void initSdk() {
        // as the app sets it up for its X7 speaker
        MiguCzlySDK.getInstance().setSmartDeviceId("X7B00011").setUid("X7B00011").setKey("YOUR_MIGU_KEY_DEFAULT")
                .init(RuntimeEnvironment.getApplication());
    }

    private Object call(String musicId) throws Exception {
        // Cleared so the reply read is this call's own.
        mReplies.clear();
        HttpClientManager.findMusicInfoByid(musicId, null, mCallback);
        // The answer comes back asynchronously, so the test waits up to 10 s.
        assertTrue(Phone.idleUntil(() -> !mReplies.isEmpty(), 10000));
        // Only the first reply is returned. A second one would go unchecked.
        return mReplies.get(0);
    }

    @Test
    public void anAnswerDecryptsToItsBean() throws Exception {
        MusicinfoResult result = (MusicinfoResult) call("s16");
        assertEquals("000000", result.getResCode());
        assertEquals("山河谣", result.getMusicInfo().getMusicName());
        assertEquals("陈一鸣", result.getMusicInfo().getSingerName());
    }

    @Test
    public void aRefusedRequestReachesOnFailed() throws Exception {
        // no such song; no song id at all
        assertEquals("failed 200002", call("s99"));
        assertEquals("failed 200001", call(""));
    }
}
