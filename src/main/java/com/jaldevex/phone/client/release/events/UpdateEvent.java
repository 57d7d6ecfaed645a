/*
 * Event wrapping one UpdateTypeEnum in a public, reassignable field that the constructor sets
 * unchecked.
 */
package com.jaldevex.phone.client.release.events;

import com.jaldevex.phone.client.release.model.enums.UpdateTypeEnum;

public class UpdateEvent {

    public UpdateTypeEnum updateTypeEnum;

    public UpdateEvent(UpdateTypeEnum updateTypeEnum) {
        this.updateTypeEnum = updateTypeEnum;
    }
}
