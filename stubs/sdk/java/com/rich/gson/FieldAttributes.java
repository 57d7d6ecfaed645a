// Stands in for the SDK's repackaged Gson FieldAttributes (named by ExclusionStrategy only).
package com.rich.gson;

/**
 * Empty in this stub. Gson's FieldAttributes exposes the field's name, its declared type and its
 * annotations.
 */
public final class FieldAttributes {
}
