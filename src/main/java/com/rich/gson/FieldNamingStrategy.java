/*
 * A single method that maps a reflected Field to a name string.
 */
package com.rich.gson;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {
    public String translateName(Field f);
}
