/*
 * Empty Serializable base, so subclasses can be Java-serialized together with their fields.
 */
package com.jaldevex.phone.client.release.model.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
