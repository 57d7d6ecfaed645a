// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.entity;

import java.nio.ByteBuffer;

public class ZegoMediaSideInfo {
    public String streamID;
    public ByteBuffer SEIData;
}
