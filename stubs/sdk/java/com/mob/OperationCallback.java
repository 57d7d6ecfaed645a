// Stand-in for MobTech's OperationCallback (com.mob, not served by any registry).
package com.mob;

public abstract class OperationCallback<T> {

    public void onComplete(T t) {
    }

    public void onFailure(Throwable t) {
    }
}
