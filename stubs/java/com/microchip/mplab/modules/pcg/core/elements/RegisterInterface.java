/*
 * Stand-in for MCC's RegisterInterface: an initializer's own copy of a register, holding the option of each of its settings.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegisterInterface {

    private final Register register;
    private final Map<String, String> options = new LinkedHashMap<>();

    RegisterInterface(Register register) {
        this.register = register;
        for (Setting setting : register.getSettings()) {
            options.put(setting.getName(), setting.getResetOption());
        }
    }

    public String getName() {
        return register.getName();
    }

    /**
     * The option of each setting, by setting name, in device order.
     */
    public Map<String, String> getOptions() {
        return options;
    }

    Setting getSettingByAlias(String alias) {
        return register.getSettingByAlias(alias);
    }

    /**
     * The register's value computed from its settings' options, in hex, as the templates write it.
     */
    public String getHexValue() {
        int value = 0;
        for (Setting setting : register.getSettings()) {
            value |= setting.getValue(options.get(setting.getName())) << setting.getBit();
        }
        return String.format("0x%04X", value);
    }
}
