// Stand-in for MobTech SMSSDK's EventHandler (cn.smssdk, not served by any registry): receives the
// results of SMSSDK calls.
package cn.smssdk;

public class EventHandler {

    /**
     * A call finished: event is SMSSDK.EVENT_*, result SMSSDK.RESULT_COMPLETE or RESULT_ERROR, data
     * never null.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
