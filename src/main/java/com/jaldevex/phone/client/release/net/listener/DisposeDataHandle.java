package com.jaldevex.phone.client.release.net.listener;

/**
 * Pairs a listener with the class its reply is parsed into.
 */
public class DisposeDataHandle {

    public DisposeDataListener mListener;
    /**
     * Stored as given; neither the listener nor the class is checked for null here.
     */
    public Class<?> mClass;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        mListener = listener;
        mClass = clazz;
    }
}
