/*
 * Stand-in for MCC's Module: one peripheral of the device, such as OC1, and its device data.
 */
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.ModuleData;

public class Module {

    private final String name;
    private final ModuleData data;

    public Module(String name, ModuleData data) {
        this.name = name;
        this.data = data;
    }

    /**
     * @return the peripheral's name, such as OC1
     */
    public String getModuleName() {
        return name;
    }

    public ModuleData getModuleData() {
        return data;
    }
}
