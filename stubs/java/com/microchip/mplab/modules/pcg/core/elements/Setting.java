/*
 * Stand-in for MCC's Setting: one bit field of a register, as the device pack describes it.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.ArrayList;
import java.util.List;

public class Setting {

    private final String name;
    private final String alias;
    private final int bit;
    private final int width;
    private final List<Option> options = new ArrayList<>();

    Setting(String name, String alias, int bit, int width) {
        this.name = name;
        this.alias = alias;
        this.bit = bit;
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public int getBit() {
        return bit;
    }

    /**
     * The options in device order; none for a value setting, whose option is the decimal number itself.
     */
    public List<Option> getOptions() {
        return options;
    }

    /**
     * The option a setting has at reset: the one of value 0.
     */
    String getResetOption() {
        for (Option option : options) {
            if (option.getValue() == 0) {
                return option.getDescription();
            }
        }
        return "0";
    }

    /**
     * The field's value for an option of this setting.
     */
    int getValue(String option) {
        if (options.isEmpty()) {
            return Integer.parseInt(option) & ((1 << width) - 1);
        }
        for (Option candidate : options) {
            if (candidate.getDescription().equals(option)) {
                return candidate.getValue();
            }
        }
        throw new IllegalArgumentException(name + " has no option " + option);
    }

    /**
     * One option of a setting: its description, its value and the group it belongs to (null: every group).
     */
    public static class Option {

        private final String description;
        private final int value;
        private final String group;

        Option(String description, int value, String group) {
            this.description = description;
            this.value = value;
            this.group = group;
        }

        public String getDescription() {
            return description;
        }

        public int getValue() {
            return value;
        }

        public String getGroup() {
            return group;
        }
    }
}
