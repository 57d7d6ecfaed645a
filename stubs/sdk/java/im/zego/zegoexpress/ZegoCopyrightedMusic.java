// Stands in for the Zego Express SDK.
package im.zego.zegoexpress;

public class ZegoCopyrightedMusic {
}
