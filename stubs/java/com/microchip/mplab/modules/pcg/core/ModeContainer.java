/*
 * Stand-in for MCC's ModeContainer: the panel that holds a mode's viewer under MCC's initializer bar,
 * and sends the viewer's and the bar's events to the mode.
 */
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.events.ViewerEvent;
import com.microchip.mplab.modules.pcg.core.events.ViewerEventListener;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ModeContainer extends JPanel {

    /**
     * While true, the viewer's events are not sent.
     */
    protected boolean stopFire;
    private boolean firing;
    private final JPanel it = new JPanel();
    private final List<ViewerEventListener> listeners = new ArrayList<>();
    private List<Initializer> initializers = new ArrayList<>();
    private final JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEADING));
    private final JComboBox<String> initializerSelect = new JComboBox<>();
    private final JButton addInitializer = new JButton("Add");
    private final JButton removeInitializer = new JButton("Remove");
    private final JTextField initializerName = new JTextField(12);
    private final JTextField initializerComment = new JTextField(20);

    /**
     * Makes the initializer bar: its combo, Add and Remove, and the selected initializer's name and comment.
     */
    public ModeContainer() {
        initializerSelect.addActionListener(e
                -> fireViewerEvent("action", "initializerChanged", initializerSelect.getSelectedIndex()));
        addInitializer.addActionListener(e -> fireViewerEvent("action", "addInitializer", null));
        removeInitializer.addActionListener(e -> fireViewerEvent("action", "removeInit", null));
        initializerName.addActionListener(e -> nameOrCommentEdited());
        initializerComment.addActionListener(e -> nameOrCommentEdited());
        FocusAdapter focusLost = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                nameOrCommentEdited();
            }
        };
        initializerName.addFocusListener(focusLost);
        initializerComment.addFocusListener(focusLost);
        bar.add(new JLabel("Initializer"));
        bar.add(initializerSelect);
        bar.add(addInitializer);
        bar.add(removeInitializer);
        bar.add(new JLabel("Name"));
        bar.add(initializerName);
        bar.add(new JLabel("Comment"));
        bar.add(initializerComment);
    }

    private void nameOrCommentEdited() {
        int index = initializerSelect.getSelectedIndex();
        if (index < 0) {
            return;
        }
        Initializer initializer = initializers.get(index);
        if (!initializerName.getText().equals(initializer.getName())) {
            fireViewerEvent("action", "initializerNameChanged", initializerName.getText());
        }
        if (!initializerComment.getText().equals(initializer.getComment())) {
            fireViewerEvent("action", "initializerComment", initializerComment.getText());
        }
        setSelectedInitializer(index);
    }

    /**
     * @return the panel the viewer lays itself out in
     */
    public JPanel getIt() {
        return it;
    }

    /**
     * Puts the initializer bar above the viewer's panel.
     */
    public void relayout() {
        removeAll();
        setLayout(new BorderLayout());
        add(bar, BorderLayout.NORTH);
        add(it, BorderLayout.CENTER);
    }

    /**
     * Keeps the mode's live list of initializers.
     */
    public void setInitializers(List<Initializer> initializers) {
        this.initializers = initializers;
    }

    /**
     * Refills the bar from the initializers and shows the one of that index as selected, without firing.
     */
    public void setSelectedInitializer(int index) {
        boolean stopped = stopFire;
        stopFire = true;
        DefaultComboBoxModel<String> names = new DefaultComboBoxModel<>();
        for (Initializer initializer : initializers) {
            names.addElement(initializer.getName());
        }
        initializerSelect.setModel(names);
        initializerSelect.setSelectedIndex(index);
        initializerName.setText(initializers.get(index).getName());
        initializerComment.setText(initializers.get(index).getComment());
        stopFire = stopped;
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
