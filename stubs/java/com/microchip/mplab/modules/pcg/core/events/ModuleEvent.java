/*
 * Stand-in for MCC's ModuleEvent: a change in a module that another module requested.
 */
package com.microchip.mplab.modules.pcg.core.events;

import java.util.EventObject;

public class ModuleEvent extends EventObject {

    public ModuleEvent(Object source) {
        super(source);
    }
}
