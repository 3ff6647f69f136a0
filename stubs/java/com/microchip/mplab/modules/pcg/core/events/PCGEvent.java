/*
 * Stand-in for MCC's PCGEvent: a change of MCC's own settings, such as the system clock.
 */
package com.microchip.mplab.modules.pcg.core.events;

import java.util.EventObject;

public class PCGEvent extends EventObject {

    private final String eventType;

    public PCGEvent(Object source, String eventType) {
        super(source);
        this.eventType = eventType;
    }

    /**
     * @return what changed, such as "clockChanged"
     */
    public String getEventType() {
        return eventType;
    }
}
