// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE;

    public int value() {
        return ordinal();
    }
}
