/*
 * Stand-in for MCC's Initializer: one named set of register settings of a module, from which one
 * initialization function is generated.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Initializer {

    private String name;
    private String comment = "";
    private final List<RegisterInterface> registers = new ArrayList<>();
    private final Map<String, String> additionalSettings = new HashMap<>();

    public Initializer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Adds a register's per-initializer copy.
     */
    public void add(RegisterInterface register) {
        registers.add(register);
    }

    public List<RegisterInterface> getRegisters() {
        return registers;
    }

    /**
     * @return the option of the setting of that name, or null where no register holds it
     */
    public String getOption(String name) {
        for (RegisterInterface register : registers) {
            if (register.getOptions().containsKey(name)) {
                return register.getOptions().get(name);
            }
        }
        return null;
    }

    /**
     * @return the option of the setting of that alias, or null where no register holds it
     */
    public String getOptionByAlias(String alias) {
        for (RegisterInterface register : registers) {
            Setting setting = register.getSettingByAlias(alias);
            if (setting != null) {
                return register.getOptions().get(setting.getName());
            }
        }
        return null;
    }

    public boolean containsSetting(String name) {
        return getOption(name) != null;
    }

    /**
     * Sets the option of the setting of that name.
     */
    public void setOption(String name, String option) {
        for (RegisterInterface register : registers) {
            if (register.getOptions().containsKey(name)) {
                register.getOptions().put(name, option);
            }
        }
    }

    /**
     * Sets the option of the setting of that alias.
     */
    public void setOptionByAlias(String alias, String option) {
        for (RegisterInterface register : registers) {
            Setting setting = register.getSettingByAlias(alias);
            if (setting != null) {
                register.getOptions().put(setting.getName(), option);
            }
        }
    }

    /**
     * Keeps a module's own setting that no register holds.
     */
    public void setAdditionalSetting(String key, String option) {
        additionalSettings.put(key, option);
    }

    /**
     * @return the additional setting's option, or null where it is unset
     */
    public String getAdditionalSettingOption(String key) {
        return additionalSettings.get(key);
    }

    public Map<String, String> getAdditionalSettings() {
        return additionalSettings;
    }

    /**
     * @return base where no initializer in the list has that name, else the first of base1, base2, ... not taken
     */
    public static String getInitializerUniqueName(String base, List<Initializer> initializers) {
        String name = base;
        for (int i = 1; isTaken(name, initializers); i++) {
            name = base + i;
        }
        return name;
    }

    private static boolean isTaken(String name, List<Initializer> initializers) {
        for (Initializer initializer : initializers) {
            if (initializer.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
