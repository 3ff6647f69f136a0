/*
 * Stand-in for MCC's ViewerEvent: a change the user made in a mode's viewer.
 */
package com.microchip.mplab.modules.pcg.core.events;

import java.util.EventObject;

public class ViewerEvent extends EventObject {

    private final String type;
    private final String property;
    private final Object value;

    /**
     * @param source the viewer
     * @param type "setting" or "action"
     * @param property the setting or action
     * @param value its new value
     */
    public ViewerEvent(Object source, String type, String property, Object value) {
        super(source);
        this.type = type;
        this.property = property;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }
}
