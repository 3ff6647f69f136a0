/*
 * Stand-in for MCC's ModeContainer: the panel that holds a mode's viewer and sends the viewer's events
 * to the mode.
 */
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.events.ViewerEvent;
import com.microchip.mplab.modules.pcg.core.events.ViewerEventListener;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;

public class ModeContainer extends JPanel {

    /**
     * While true, the viewer's events are not sent.
     */
    protected boolean stopFire;
    private boolean firing;
    private final JPanel it = new JPanel();
    private final List<ViewerEventListener> listeners = new ArrayList<>();
    private List<Initializer> initializers = new ArrayList<>();

    /**
     * @return the panel the viewer lays itself out in
     */
    public JPanel getIt() {
        return it;
    }

    /**
     * Puts the viewer's panel in place.
     */
    public void relayout() {
        removeAll();
        setLayout(new BorderLayout());
        add(it, BorderLayout.CENTER);
    }

    /**
     * Keeps the mode's live list of initializers.
     */
    public void setInitializers(List<Initializer> initializers) {
        this.initializers = initializers;
    }

    /**
     * Shows the initializer of that index as the selected one, without firing.
     */
    public void setSelectedInitializer(int index) {
    }

    /**
     * Sends a viewer event to each listener. Nothing is sent while stopFire is true, nor while the
     * listeners are still handling an earlier event of this container: those are the viewer's echoes
     * of its own redisplay.
     */
    public void fireViewerEvent(String type, String property, Object value) {
        if (stopFire || firing) {
            return;
        }
        firing = true;
        try {
            ViewerEvent event = new ViewerEvent(this, type, property, value);
            for (ViewerEventListener listener : new ArrayList<>(listeners)) {
                listener.viewerChanged(event);
            }
        } finally {
            firing = false;
        }
    }

    public void addViewerListener(ViewerEventListener listener) {
        listeners.add(listener);
    }

    public void removeViewerListener(ViewerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Lets go of the listeners and the initializers, as the mode goes.
     */
    protected void cleanUp() {
        listeners.clear();
        initializers = new ArrayList<>();
    }
}
