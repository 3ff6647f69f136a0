/*
 * Stand-in for MCC's WideComboBox: a combo box whose list opens as wide as its longest item.
 */
package com.microchip.mplab.modules.pcg.core.ui;

import java.awt.Dimension;
import javax.swing.JComboBox;

public class WideComboBox extends JComboBox<String> {

    private boolean layingOut;

    @Override
    public void doLayout() {
        layingOut = true;
        super.doLayout();
        layingOut = false;
    }

    /**
     * The popup takes its width from this; while the box itself is laid out it keeps its own.
     */
    @Override
    public Dimension getSize() {
        Dimension size = super.getSize();
        if (!layingOut) {
            size.width = Math.max(size.width, getPreferredSize().width);
        }
        return size;
    }
}
