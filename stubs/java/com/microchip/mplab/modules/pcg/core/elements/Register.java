/*
 * Stand-in for MCC's Register: one register of a module and its settings, as the device pack describes it.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.ArrayList;
import java.util.List;

public class Register {

    private final String name;
    private final List<Setting> settings = new ArrayList<>();

    Register(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Setting> getSettings() {
        return settings;
    }

    /**
     * @return the setting of that alias, or null
     */
    Setting getSettingByAlias(String alias) {
        for (Setting setting : settings) {
            if (setting.getAlias().equals(alias)) {
                return setting;
            }
        }
        return null;
    }

    /**
     * A fresh copy of this register for one initializer, every setting at its reset option.
     *
     * @return the register's per-initializer copy
     */
    public RegisterInterface getRegisterInterface() {
        return new RegisterInterface(this);
    }
}
