/*
 * Stand-in for MCC's SettingComboBoxModel: a combo box model of a setting's option descriptions.
 */
package com.microchip.mplab.modules.pcg.core.models;

import com.microchip.mplab.modules.pcg.core.elements.Setting;
import javax.swing.DefaultComboBoxModel;

public class SettingComboBoxModel extends DefaultComboBoxModel<String> {

    /**
     * All the setting's options, the first selected.
     */
    public SettingComboBoxModel(Setting setting) {
        this(setting, null);
    }

    /**
     * The setting's options in that group and those in no group, the first selected.
     */
    public SettingComboBoxModel(Setting setting, String group) {
        for (Setting.Option option : setting.getOptions()) {
            if (group == null || option.getGroup() == null || option.getGroup().equals(group)) {
                addElement(option.getDescription());
            }
        }
    }
}
