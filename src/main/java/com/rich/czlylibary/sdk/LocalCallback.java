/*
 * Callback interface delivering a list result on success, or an error code.
 */
package com.rich.czlylibary.sdk;

import java.util.List;

public interface LocalCallback<T> {
    /**
     * 成功结果
     */
    void finish(List<T> list);

    /**
     * 失败错误描述
     */
    void error(String errorCode);
}
