/*
 * Process-wide debug switch: setLogMode writes it, initHttp reads it.
 */
package com.rich.czlylibary.manager;

public class DebugConfig {
    public static boolean enabled = false;
}
