/*
 * Stand-in for MCC's SaveConfigurationData: what a mode hands MCC to keep in the project's configuration.
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.util.List;
import java.util.Map;
import java.util.Properties;

public class SaveConfigurationData {

    private final Properties properties = new Properties();

    /**
     * Keeps each initializer's name, comment, options and the additional settings that have a value.
     */
    public SaveConfigurationData(List<Initializer> initializers) {
        for (int i = 0; i < initializers.size(); i++) {
            Initializer initializer = initializers.get(i);
            String key = "initializer." + i + ".";
            properties.setProperty(key + "name", initializer.getName());
            properties.setProperty(key + "comment", initializer.getComment());
            for (RegisterInterface register : initializer.getRegisters()) {
                for (Map.Entry<String, String> option : register.getOptions().entrySet()) {
                    properties.setProperty(key + "option." + option.getKey(), option.getValue());
                }
            }
            for (Map.Entry<String, String> setting : initializer.getAdditionalSettings().entrySet()) {
                if (setting.getValue() != null) {
                    properties.setProperty(key + "additional." + setting.getKey(), setting.getValue());
                }
            }
        }
    }

    /**
     * Keeps a setting of the module's that no initializer holds.
     */
    public void addSetting(String key, String value) {
        properties.setProperty("setting." + key, value);
    }

    /**
     * Keeps a property that tells MCC how to save the module, such as mcc.save.pin.
     */
    public void setSaveProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    /**
     * @return all that is kept, in key=value form
     */
    public Properties getProperties() {
        return properties;
    }
}
