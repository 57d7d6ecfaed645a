/*
 * Two skip predicates: one tests a class, the other a FieldAttributes field.
 */
package com.rich.gson;

public interface ExclusionStrategy {
    boolean shouldSkipClass(Class<?> baseClass);

    public boolean shouldSkipField(FieldAttributes f);}
