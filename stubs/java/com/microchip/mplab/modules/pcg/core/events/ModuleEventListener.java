/*
 * Stand-in for MCC's ModuleEventListener: what hears of changes in a requested module.
 */
package com.microchip.mplab.modules.pcg.core.events;

import java.util.EventListener;

public interface ModuleEventListener extends EventListener {

    /**
     * Called when a requested module changes.
     */
    void moduleChanged(ModuleEvent me);
}
