// Stands in for the SDK's argument checks.
package com.rich.czlylibary.util;

public class Preconditions {

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** Positions are 1-based and inclusive; 0 is taken as the first. */
    public static void checkPageRange(int start, int end) {
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("bad page range " + start + ".." + end);
        }
    }

    /** Page numbers and page sizes start at 1. */
    public static void checkPageValue(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("bad page value " + value);
        }
    }
}
