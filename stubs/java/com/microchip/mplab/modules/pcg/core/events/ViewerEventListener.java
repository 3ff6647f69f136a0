/*
 * Stand-in for MCC's ViewerEventListener: what hears a viewer's events, a mode.
 */
package com.microchip.mplab.modules.pcg.core.events;

import java.util.EventListener;

public interface ViewerEventListener extends EventListener {

    /**
     * Called for each change the user makes in the viewer.
     */
    void viewerChanged(ViewerEvent ve);
}
