// Stands in for the SDK's request signature: MD5 of the text as upper-case hex.
package com.rich.czlylibary.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignUtils {

    public static String sign(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
