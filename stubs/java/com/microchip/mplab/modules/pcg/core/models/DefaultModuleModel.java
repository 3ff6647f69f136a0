/*
 * Stand-in for MCC's DefaultModuleModel: a mode's initializers, the one selected, and the interrupts it uses.
 */
package com.microchip.mplab.modules.pcg.core.models;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Interrupt;
import com.microchip.mplab.modules.pcg.core.elements.ModuleData;
import com.microchip.mplab.modules.pcg.core.elements.Register;
import com.microchip.mplab.modules.pcg.core.elements.ReloadModuleData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultModuleModel implements ModuleConfigurationModel {

    private final String instanceNumber;
    private final List<Initializer> initializers = new ArrayList<>();
    private final List<Interrupt> usedInterrupts = new ArrayList<>();
    private int selectedInitializer;

    /**
     * @param type the module type, such as "OC"
     * @param instanceNumber the module's instance, such as "1"
     */
    public DefaultModuleModel(String type, String instanceNumber) {
        this.instanceNumber = instanceNumber;
    }

    public String getInstanceNumber() {
        return instanceNumber;
    }

    public void addInitializer(Initializer initializer) {
        initializers.add(initializer);
    }

    /**
     * @return the live list of initializers
     */
    @Override
    public List<Initializer> getInitializers() {
        return initializers;
    }

    public void setSelectedInitializer(int index) {
        selectedInitializer = index;
    }

    public int getSelectedInitializerIndex() {
        return selectedInitializer;
    }

    public Initializer getSelectedInitializer() {
        return initializers.get(selectedInitializer);
    }

    /**
     * Sets the option of the selected initializer's setting of that name.
     */
    public void updateSelectedInitializer(String name, String option) {
        getSelectedInitializer().setOption(name, option);
    }

    /**
     * Sets the option of the selected initializer's setting of that alias.
     */
    public void updateSelectedInitializerByAlias(String alias, String option) {
        getSelectedInitializer().setOptionByAlias(alias, option);
    }

    /**
     * @return whether an initializer other than the selected one has that option for the setting of that name
     */
    public boolean anyInitializerExceptSelectedUses(String name, String option) {
        for (int i = 0; i < initializers.size(); i++) {
            if (i != selectedInitializer && option.equals(initializers.get(i).getOption(name))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the selected initializer, unless it is the last one, and selects one that remains.
     */
    public void removeSelectedInitializer() {
        if (initializers.size() > 1) {
            initializers.remove(selectedInitializer);
            selectedInitializer = Math.min(selectedInitializer, initializers.size() - 1);
        }
    }

    public void setSelectedInitializerName(String name) {
        getSelectedInitializer().setName(name);
    }

    public void setSelectedInitializerComment(String comment) {
        getSelectedInitializer().setComment(comment);
    }

    /**
     * Adds an initializer of the module's registers, set as it was saved.
     */
    public void addReloadedInitializer(ModuleData data, ReloadModuleData.ReloadedInitializer reloaded) {
        Initializer initializer = new Initializer(reloaded.getName());
        Iterator<Register> registers = data.getRegistersIterator();
        while (registers.hasNext()) {
            initializer.add(registers.next().getRegisterInterface());
        }
        for (Map.Entry<String, String> option : reloaded.getOptions().entrySet()) {
            initializer.setOption(option.getKey(), option.getValue());
        }
        for (Map.Entry<String, String> setting : reloaded.getAdditionalSettings().entrySet()) {
            initializer.setAdditionalSetting(setting.getKey(), setting.getValue());
        }
        initializer.setComment(reloaded.getComment());
        initializers.add(initializer);
    }

    @Override
    public List<Interrupt> getUsedInterrupts() {
        return usedInterrupts;
    }

    @Override
    public boolean addUsedInterrupt(Interrupt interrupt) {
        if (usedInterrupts.contains(interrupt)) {
            return false;
        }
        return usedInterrupts.add(interrupt);
    }

    /**
     * @return whether the interrupt of that name is used
     */
    public boolean usesInterrupt(String name) {
        for (Interrupt interrupt : usedInterrupts) {
            if (interrupt.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return whether any interrupt is used
     */
    public boolean getUseInterrupt() {
        return !usedInterrupts.isEmpty();
    }

    /**
     * Lets go of the initializers, as the mode goes.
     */
    public void cleanUp() {
        initializers.clear();
        selectedInitializer = 0;
    }
}
