// Stands in for the Zego Express SDK.
package im.zego.zegoexpress.constants;

public enum ZegoDeviceExceptionType {
    UNKNOWN, GENERIC, INVALID_ID, PERMISSION_NOT_GRANTED, ZERO_CAPTURE_FPS, DEVICE_OCCUPIED, DEVICE_UNPLUGGED, REBOOT_REQUIRED, MEDIA_SERVICES_WERE_LOST
}
