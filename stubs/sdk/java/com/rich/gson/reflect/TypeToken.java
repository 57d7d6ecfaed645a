// Stands in for the SDK's repackaged Gson TypeToken: captures the type argument for Google Gson's fromJson(String, Type).
package com.rich.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    private final Type mType;

    protected TypeToken() {
        // A subclass with no type argument fails here with a ClassCastException, while Gson
        // reports the missing type parameter.
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return mType;
    }
}
