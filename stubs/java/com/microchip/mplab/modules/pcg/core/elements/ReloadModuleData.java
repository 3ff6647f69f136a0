/*
 * Stand-in for MCC's ReloadModuleData: a module's configuration as MCC reads it back from the project.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ReloadModuleData {

    private final List<ReloadedInitializer> initializers = new ArrayList<>();
    private final Properties properties;

    /**
     * Reads what SaveConfigurationData kept.
     */
    public ReloadModuleData(Properties properties) {
        this.properties = properties;
        for (int i = 0; properties.getProperty("initializer." + i + ".name") != null; i++) {
            String key = "initializer." + i + ".";
            ReloadedInitializer initializer = new ReloadedInitializer(properties.getProperty(key + "name"),
                    properties.getProperty(key + "comment", ""));
            for (String name : properties.stringPropertyNames()) {
                if (name.startsWith(key + "option.")) {
                    initializer.options.put(name.substring(key.length() + 7), properties.getProperty(name));
                } else if (name.startsWith(key + "additional.")) {
                    initializer.additionalSettings.put(name.substring(key.length() + 11), properties.getProperty(name));
                }
            }
            initializers.add(initializer);
        }
    }

    public Iterator<ReloadedInitializer> getInitializersIterator() {
        return initializers.iterator();
    }

    /**
     * @return the option of a setting kept with addSetting, or null
     */
    public String getOtherSettingOption(String key) {
        return properties.getProperty("setting." + key);
    }

    /**
     * One initializer as it was saved.
     */
    public static class ReloadedInitializer {

        private final String name;
        private final String comment;
        private final Map<String, String> options = new HashMap<>();
        private final Map<String, String> additionalSettings = new HashMap<>();

        ReloadedInitializer(String name, String comment) {
            this.name = name;
            this.comment = comment;
        }

        public String getName() {
            return name;
        }

        public String getComment() {
            return comment;
        }

        /**
         * @return the option of each setting, by setting name
         */
        public Map<String, String> getOptions() {
            return options;
        }

        public Map<String, String> getAdditionalSettings() {
            return additionalSettings;
        }
    }
}
