/*
 * Stand-in for MCC's ModuleMode: what MCC creates for a peripheral and calls, and the services MCC
 * gives it (alerts, requested modules, interrupts, the generate list).
 */
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.ModuleData;
import com.microchip.mplab.modules.pcg.core.elements.Pin;
import com.microchip.mplab.modules.pcg.core.elements.ReloadModuleData;
import com.microchip.mplab.modules.pcg.core.elements.SaveConfigurationData;
import com.microchip.mplab.modules.pcg.core.events.ModuleEventListener;
import com.microchip.mplab.modules.pcg.core.events.PCGEvent;
import com.microchip.mplab.modules.pcg.core.models.ModuleConfigurationModel;
import java.util.List;

public abstract class ModuleMode {

    protected Module moduleBase;
    private final String modeName;

    public ModuleMode(Module moduleBase, String modeName) {
        this.moduleBase = moduleBase;
        this.modeName = modeName;
    }

    public ModuleData getModuleData() {
        return moduleBase.getModuleData();
    }

    public String getModuleName() {
        return moduleBase.getModuleName();
    }

    public String getModeName() {
        return modeName;
    }

    /**
     * @return what MCC shows of the mode's configuration; getModeName() unless overridden
     */
    public String getConfigurationDescription() {
        return getModeName();
    }

    /**
     * Called when MCC's pin manager gives the module a pin.
     *
     * @return null, or what went wrong
     */
    public abstract String pinAllocated(Pin pin);

    /**
     * Called when MCC's pin manager takes a pin away from the module.
     */
    public abstract void pinDeallocated(Pin pin);

    /**
     * @return the panel MCC shows for the mode
     */
    public abstract ModeContainer getViewer();

    /**
     * Called when the mode is chosen: sets it up and makes its viewer.
     */
    public abstract void enableMode();

    /**
     * Called after enableMode when the mode is new to the project.
     */
    public abstract void additionalActions();

    /**
     * Called when the mode goes: lets go of all MCC gave it.
     */
    public abstract void cleanUp();

    /**
     * @return what MCC keeps of the configuration
     */
    public abstract SaveConfigurationData getSaveConfiguration();

    public abstract void codeGenerationSuccessful();

    public abstract void codeGenerationFailed();

    /**
     * @return the data model the templates are rendered with
     */
    public abstract ModuleConfigurationModel getDataModel();

    /**
     * Called before enableMode with what MCC kept of the configuration.
     *
     * @return null, or what went wrong
     */
    public abstract String reloadConfiguration(ReloadModuleData data);

    /**
     * @return the resource path of the C file's template
     */
    public abstract String getCTemplate();

    /**
     * @return the resource path of the header's template
     */
    public abstract String getHTemplate();

    /**
     * Called when MCC's own settings change.
     */
    public abstract void pcgSettingChanged(PCGEvent evt);

    protected void reportAlert(int id, String message) {
        PCGManager.getManager().reportAlert(moduleBase, id, message);
    }

    protected void removeAlert(int id) {
        PCGManager.getManager().removeAlert(moduleBase, id);
    }

    /**
     * Asks for a peripheral the module uses, such as TMR2.
     *
     * @param name the peripheral
     * @param modeName the mode it is wanted in, or null
     * @param listener what hears of its changes, or null
     */
    protected void requestModule(String name, String modeName, ModuleEventListener listener) {
        PCGManager.getManager().requestModule(this, name);
    }

    /**
     * Gives back a peripheral the mode requested.
     */
    protected void releaseModule(String name, ModuleMode mode) {
        PCGManager.getManager().releaseModule(mode, name);
    }

    /**
     * Marks the module's interrupt of that name used.
     *
     * @param name the interrupt
     * @param display its name for the user
     * @param function what it signals
     */
    protected void addToIntSrcList(String name, String display, String function) {
        if (getDataModel().addUsedInterrupt(getModuleData().getInterrupt(name))) {
            System.out.println("interrupt added: " + name + " (" + display + ")");
        }
    }

    protected void removeAllInterrupts() {
        List<?> interrupts = getDataModel().getUsedInterrupts();
        if (!interrupts.isEmpty()) {
            interrupts.clear();
            System.out.println("interrupts removed: " + getModuleName());
        }
    }

    /**
     * Asks for the mode's code to be generated at the next generation.
     */
    protected void addToGenerateList() {
        PCGManager.getManager().getGenerateList().add(this);
    }

    protected void removeFromGenerateList() {
        PCGManager.getManager().getGenerateList().remove(this);
    }

    /**
     * Asks MCC to bring the mode's viewer to the front; this host shows one viewer only, always in front.
     */
    protected void needsFocus() {
    }
}
