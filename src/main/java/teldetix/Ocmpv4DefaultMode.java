package teldetix;

import com.microchip.mplab.modules.pcg.core.ModeContainer;
import com.microchip.mplab.modules.pcg.core.Module;
import com.microchip.mplab.modules.pcg.core.ModuleMode;
import com.microchip.mplab.modules.pcg.core.PCGManager;
import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.ModuleData;
import com.microchip.mplab.modules.pcg.core.elements.Pin;
import com.microchip.mplab.modules.pcg.core.elements.Register;
import com.microchip.mplab.modules.pcg.core.elements.ReloadModuleData;
import com.microchip.mplab.modules.pcg.core.elements.SaveConfigurationData;
import com.microchip.mplab.modules.pcg.core.events.ModuleEvent;
import com.microchip.mplab.modules.pcg.core.events.ModuleEventListener;
import com.microchip.mplab.modules.pcg.core.events.PCGEvent;
import com.microchip.mplab.modules.pcg.core.events.ViewerEvent;
import com.microchip.mplab.modules.pcg.core.events.ViewerEventListener;
import com.microchip.mplab.modules.pcg.core.models.DefaultModuleModel;
import com.microchip.mplab.modules.pcg.core.models.ModuleConfigurationModel;

import java.util.Iterator;

/**
 * Default mode of an output compare module. It keeps one or more initializers, claims the OC
 * output pin and the timer and trigger modules they select, and tracks the edge-aligned duty cycle
 * shown in the viewer.
 */
public class Ocmpv4DefaultMode extends ModuleMode implements ViewerEventListener, ModuleEventListener {
    /**
     * Means true for the local module.
     */
    public static final boolean ON = true;
    /**
     * Means false for the local module.
     */
    public static final boolean OFF = false;
    /**
     * Means true for the local module.
     */
    public static final boolean SET = true;
    /**
     * Means false for the local module.
     */
    public static final boolean RESET = false;
    public static final String OC_MODE = "OCM";
    public static final String OC_MODE_OPERATION_CENTRE = "Center-Aligned PWM mode";
    public static final String OC_MODE_OPERATION_EDGE = "Edge-Aligned PWM mode";
    public static final String OC_MODE_OPERATION_DBL_CON = "Double Compare Continuous Pulse mode";
    public static final String OC_MODE_OPERATION_DBL_ONE = "Double Compare Single-Shot mode";
    public static final String OC_MODE_OPERATION_SGL_CON = "Single Compare Continuous Pulse mode";
    public static final String OC_MODE_OPERATION_SGL_H = "Single Compare Single-Shot mode: high to low";
    public static final String OC_MODE_OPERATION_SGL_L = "Single Compare Single-Shot mode: low to high";
    public static final String OC_MODE_OPERATION_OFF = "Off";
    
    public static final String OC_CLK = "OCTSEL";
    public static final String OC_CLK_OPERATION_SYSTEM = "System clock";
    public static final String OC_CLK_OPERATION_TMR1 = "TMR1";
    public static final String OC_CLK_OPERATION_TMR2 = "TMR2";
    public static final String OC_CLK_OPERATION_TMR3 = "TMR3";
    public static final String OC_CLK_OPERATION_TMR4 = "TMR4";
    public static final String OC_CLK_OPERATION_TMR5 = "TMR5";
    
    public static final String OC_FAULT0 = "ENFLT0";
    public static final String OC_FAULT1 = "ENFLT1";
    public static final String OC_FAULT2 = "ENFLT2";
    public static final String OC_FAULT_MODE = "FLTMD";
    public static final String OC_FAULT_MODE_OPERATION_INACTIVE = "Inactive";
    public static final String OC_FAULT_MODE_OPERATION_CYCLE = "Cycle";
    
    public static final String OC_FLTOUT = "FLTOUT";
    public static final String OC_FLTPIN = "FLTTRIEN";
    public static final String OC_FLTOUT_OPERATION_HIGH = "enabled";
    public static final String OC_FLTOUT_OPERATION_LOW = "disabled";
    public static final String OC_FLTOUT_OPERATION_TRISTATE_ENABLED = "enabled";
    public static final String OC_FLTOUT_OPERATION_TRISTATE_DISABLED = "disabled";
    
    public static final String OC_INV = "OCINV";
    public static final String OC_DCB = "DCB";
    public static final String OC_DCB_OPERATION_P1 = "Start of instruction cycle";
    public static final String OC_DCB_OPERATION_P2 = "Delay by 1/4 of instruction cycle";
    public static final String OC_DCB_OPERATION_P3 = "Delay by 1/2 of instruction cycle";
    public static final String OC_DCB_OPERATION_P4 = "Delay by 3/4 of instruction cycle";
    public static final String OC_32 = "OC32";
    public static final String OC_TRIG_SYNC = "OCTRIG";
    public static final String OC_TRIG_STATUS_MODE = "TRIGMODE";
    public static final String OC_TRIG_STATUS_MODE_HARDWARE_OR_SOFTWARE_CLEAR = "Hardware or Software";
    public static final String OC_TRIG_STATUS_MODE_SOFTWARE_CLEAR = "Only Software";
    public static final String OC_PRI_COM = "OCR";
    public static final String OC_SEC_COM = "OCRS";
    public static final String OC_TRIG_SYNC_SELECT = "SYNCSEL";
    public static final String OC_TRIG_SYNC_OPERATION_SELF = "Self";
    public static final String OC_TRIG_SYNC_OPERATION_IC9 = "IC9";
    public static final String OC_TRIG_SYNC_OPERATION_IC6 = "IC6";
    public static final String OC_TRIG_SYNC_OPERATION_CTMU = "CTMU";
    public static final String OC_TRIG_SYNC_OPERATION_ADC = "ADC";
    public static final String OC_TRIG_SYNC_OPERATION_COM3 = "Comparator3";
    public static final String OC_TRIG_SYNC_OPERATION_COM2 = "Comparator2";
    public static final String OC_TRIG_SYNC_OPERATION_COM1 = "Comparator1";
    public static final String OC_TRIG_SYNC_OPERATION_IC4 = "IC4";
    public static final String OC_TRIG_SYNC_OPERATION_IC3 = "IC3";
    public static final String OC_TRIG_SYNC_OPERATION_IC2 = "IC2";
    public static final String OC_TRIG_SYNC_OPERATION_IC1 = "IC1";
    public static final String OC_TRIG_SYNC_OPERATION_IC8 = "IC8";
    public static final String OC_TRIG_SYNC_OPERATION_IC7 = "IC7";
    public static final String OC_TRIG_SYNC_OPERATION_TMR5 = "Timer5";
    public static final String OC_TRIG_SYNC_OPERATION_TMR4 = "Timer4";
    public static final String OC_TRIG_SYNC_OPERATION_TMR3 = "Timer3";
    public static final String OC_TRIG_SYNC_OPERATION_TMR2 = "Timer2";
    public static final String OC_TRIG_SYNC_OPERATION_TMR1 = "Timer1";
    public static final String OC_TRIG_SYNC_OPERATION_IC5 = "IC5";
    public static final String OC_TRIG_SYNC_OPERATION_OC9 = "OC9";
    public static final String OC_TRIG_SYNC_OPERATION_OC8 = "OC8";
    public static final String OC_TRIG_SYNC_OPERATION_OC7 = "OC7";
    public static final String OC_TRIG_SYNC_OPERATION_OC6 = "OC6";
    public static final String OC_TRIG_SYNC_OPERATION_OC5 = "OC5";
    public static final String OC_TRIG_SYNC_OPERATION_OC4 = "OC4";
    public static final String OC_TRIG_SYNC_OPERATION_OC3 = "OC3";
    public static final String OC_TRIG_SYNC_OPERATION_OC2 = "OC2";
    public static final String OC_TRIG_SYNC_OPERATION_OC1 = "OC1";
    public static final String OC_TRIG_SYNC_OPERATION_NONE = "NONE";

    public static final String OC_PRI_CMP_CHANGED = "ocPriCmpChanged";
    public static final String OC_SEC_CMP_CHANGED = "ocSecCmpChanged";

 
    // Interrupt
    /**
     * Interrupt used by the local module.
     */
    public static final String INTERRUPT_OUTPUT = "OCI";
    /**
     * Interrupt function type.
     */
    public static final String INTERRUPT_OUTPUT_FUNCTION = "Output";
    /**
     * Interrupt display name.
     */
    public static final String INTERRUPT_OUTPUT_DISPLAY = "Signal Output";

    // Pin information
    private final String OC_OUTPUT_PIN = "OC";
    private final String OC_TRIGGER1_PIN = "OCTRIG1";
    private final String OC_TRIGGER2_PIN = "OCTRIG2";
    private Pin outputPin = null;
    private Pin trigger1Pin = null;
    private Pin trigger2Pin = null;

    //Alert IDs
    //Pin Alerts
    private final int ALERT_ID_NO_OUTPUT_COMPARE_PIN = 0;
    private final String ALERT_MESSAGE_NO_OUTPUT_COMPARE_PIN = "The OC pin is not allocated to this module";
    private final int ALERT_ID_NO_TRIGGER1_PIN = 1;
    private final String ALERT_MESSAGE_NO_TRIGGER1_PIN = "The OCTRIG1 pin is not allocated to this module";
    private final int ALERT_ID_NO_TRIGGER2_PIN = 2;
    private final String ALERT_MESSAGE_NO_TRIGGER2_PIN = "The OCTRIG2 pin is not allocated to this module";
    //Setting Alerts
    private final int ALERT_ID_SELECT_MODULE = 3;

    /**
     * The viewer.
     */
    private Ocmpv4DefaultModeViewer viewer;
    private DefaultModuleModel model;
    private boolean codeGenerated;
    String instanceNumber;
    private double mode16Default = 65535;
    /**
     * "- %" is the text shown whenever no valid duty cycle can be computed.
     */
    private String dutyCycle = "- %";

    //Module Specific constants for accessing the Initializer's additionalSettings map
    private static final String DUTYCYCLE = "onTime";

    /**
     * Constructor for the output compare default mode.
     *
     * @param moduleBase the module this mode belongs to
     */
    public Ocmpv4DefaultMode(Module moduleBase) {
        super(moduleBase, "OC");

        // Strips every character in the class [aA-zZ] and keeps the rest, so "OC3" gives "3". The
        // range A-z also covers the six ASCII characters between Z and a.
        instanceNumber = moduleBase.getModuleName().replaceAll("[aA-zZ]", "");
        model = new DefaultModuleModel("OC", instanceNumber);
    }

    /**
     * Implementation of ModuleMode's abstract method pinAllocated()
     */
    @Override
    public String pinAllocated(Pin pin) {
        // Both trigger pin names also contain "OC", so they are matched exactly first; the looser
        // contains("OC") test for the output pin has to stay last or it would claim the trigger
        // pins too.
        if (pin.getFunctionName().contentEquals(OC_TRIGGER1_PIN)) {
            setInputTrigger1Pin(pin);
            removeAlert(ALERT_ID_NO_TRIGGER1_PIN);
        } else if (pin.getFunctionName().contentEquals(OC_TRIGGER2_PIN)) {
            setInputTrigger2Pin(pin);
            removeAlert(ALERT_ID_NO_TRIGGER2_PIN);
        } else if (pin.getFunctionName().contains(OC_OUTPUT_PIN)) {
            setOutputComparePin(pin);
            removeAlert(ALERT_ID_NO_OUTPUT_COMPARE_PIN);
        }
        return null;
    }

    @Override
    public void pinDeallocated(Pin pin) {
        if (pin.getFunctionName().contentEquals(OC_TRIGGER1_PIN)) {
            // Deallocating a trigger pin only raises the alert; trigger1Pin and trigger2Pin keep
            // their previous Pin objects.
            reportAlert(ALERT_ID_NO_TRIGGER1_PIN, ALERT_MESSAGE_NO_TRIGGER1_PIN);
        } else if (pin.getFunctionName().contentEquals(OC_TRIGGER2_PIN)) {
            reportAlert(ALERT_ID_NO_TRIGGER2_PIN, ALERT_MESSAGE_NO_TRIGGER2_PIN);
        } else if (pin.getFunctionName().contains(OC_OUTPUT_PIN)) {
            outputPin = null;
            reportAlert(ALERT_ID_NO_OUTPUT_COMPARE_PIN, ALERT_MESSAGE_NO_OUTPUT_COMPARE_PIN);
        }
    }

    /**
     * Creates an initializer holding every register of this module, adds it to the model and makes
     * it the selected one. The first time the OC output pin is not held yet, it tries to claim it.
     */
    private void addNewInitializer(String name) {
        Initializer init = new Initializer(name);
        ModuleData moduleData = super.getModuleData();
        Iterator<Register> registersIterator = moduleData.getRegistersIterator();
        while (registersIterator.hasNext()) {
            init.add(registersIterator.next().getRegisterInterface());
        }
        model.addInitializer(init);
        if (outputPin == null) {
            // Built from the instance number, e.g. instance "3" asks for pin "OC3".
            String ocPinName = OC_OUTPUT_PIN + model.getInstanceNumber();
            // An unavailable pin is skipped without any alert. A PPS-mapped pin is not requested
            // automatically; the user must place it, so the alert stays until pinAllocated clears
            // it.
            if (PCGManager.getManager().isPinAvailable(ocPinName, moduleBase)) {
                if (!PCGManager.getManager().isPPSFunction(ocPinName, moduleBase)) {
                    Pin pin = PCGManager.getManager().requestPin(ocPinName, moduleBase);
                    setOutputComparePin(pin);
                    removeAlert(ALERT_ID_NO_OUTPUT_COMPARE_PIN);
                } else {
                    reportAlert(ALERT_ID_NO_OUTPUT_COMPARE_PIN, ALERT_MESSAGE_NO_OUTPUT_COMPARE_PIN);
                }
            }
        }
        // The new initializer is always the last in the list, so this selects it.
        model.setSelectedInitializer(model.getInitializers().size() - 1);

    }

    private void displayCurrentInitializerSettings() {
        int selectedInitializerIndex = model.getSelectedInitializerIndex();
        Initializer initializer = model.getInitializers().get(selectedInitializerIndex);
        viewer.displayCurrentInitializerSettings(selectedInitializerIndex, initializer, dutyCycle);

    }

    /**
     * Implementation of ModuleMode's abstract method getViewer()
     */
    @Override
    public ModeContainer getViewer() {
        return viewer;
    }

    /**
     * Implementation of ModuleMode's abstract method enableMode()
     */
    @Override
    public void enableMode() {

        ModuleData data = super.getModuleData();

        if (model == null) {
            model = new DefaultModuleModel("OC", instanceNumber);
        }
        if (model.getInitializers().isEmpty()) {
            addNewInitializer("InitializerDefault");
        }
        // A new viewer is built on every enableMode call and this mode is registered as its
        // listener.
        viewer = new Ocmpv4DefaultModeViewer(model.getInitializers(), data);
        viewer.setName(getModuleName());
        viewer.addViewerListener(this);
        // Restores the duty cycle text stored in the selected initializer, so the display matches
        // what was last computed for it.
        dutyCycle = model.getSelectedInitializer().getAdditionalSettingOption(DUTYCYCLE);
        displayCurrentInitializerSettings();
        PCGManager.getManager().addPCGListener(this);

        //Default is OFF
        boolean state = model.getUseInterrupt();
        // OCIE starts off and is turned on only when the model uses interrupts and OCI is among
        // them.
        viewer.setOCIE(OFF);
        //if using the interrupt
        if (state && model.usesInterrupt(INTERRUPT_OUTPUT)) {
            addToIntSrcList(INTERRUPT_OUTPUT, INTERRUPT_OUTPUT_DISPLAY, INTERRUPT_OUTPUT_FUNCTION);
            viewer.setOCIE(ON);
        }
    }

    /**
     * Implementation of ModuleMode's additionalActions
     */
    @Override
    public void additionalActions() {
        PCGManager.getManager().addPCGListener(this);
        addToGenerateList();
        needsFocus();
    }

    /**
     * Implementation of ModuleMode's abstract method cleanUp()
     */
    @Override
    public void cleanUp() {
        if (viewer != null) {
            viewer.removeViewerListener(this);
            viewer.cleanUp();
        }

        if (model != null) {
            model.cleanUp();
        }

        PCGManager manager = PCGManager.getManager();

        // Only the output pin is released on cleanup; trigger pins are released only when the
        // trigger source changes.
        if (outputPin != null) {
            manager.releasePin(outputPin);
            outputPin = null;
        }

        manager.removePCGListener(this);
        removeFromGenerateList();
        removeAllInterrupts();

    }

    /**
     * Implementation of ModuleMode's abstract method getSaveConfiguration()
     */
    @Override
    public SaveConfigurationData getSaveConfiguration() {

        SaveConfigurationData retVal = new SaveConfigurationData(model.getInitializers());
        // Saved as "true" or "false" under "OCI". reloadConfiguration reads the same key, and a
        // missing or non-"true" value leaves the interrupt unused.
        retVal.addSetting(INTERRUPT_OUTPUT, Boolean.toString(model.usesInterrupt(INTERRUPT_OUTPUT)));
        retVal.setSaveProperty("mcc.save.pin", "auto");
        return retVal;
    }

    /**
     * Implementation of ModuleMode's getConfigurationDescription()
     *
     * @return A String that describes this ModuleModes configuration for the
     * project configuration description field displayed.
     *
     * The default implementation will use the String returned by
     * getModeName().
     */
    @Override
    public String getConfigurationDescription() {
        return getModeName();
    }

    /**
     * Implementation of ModuleMode's abstract method
     * codeGenerationSuccessful()
     */
    @Override
    public void codeGenerationSuccessful() {
        removeFromGenerateList();
        // Read in viewerChanged to put the module back on the generate list after the next edit.
        codeGenerated = true;
    }

    /**
     * Implementation of ModuleMode's abstract method codeGenerationFailed()
     */
    @Override
    public void codeGenerationFailed() {
        //Nothing to do here
    }

    @Override
    public ModuleConfigurationModel getDataModel() {
        return model;
    }

    @Override
    public String reloadConfiguration(ReloadModuleData data) {
        if (model == null) {
            model = new DefaultModuleModel("OC", instanceNumber);
        }
        Iterator<ReloadModuleData.ReloadedInitializer> initializers = data.getInitializersIterator();
        ModuleData moduleData = super.getModuleData();

        while (initializers.hasNext()) {
            ReloadModuleData.ReloadedInitializer next = initializers.next();
            model.addReloadedInitializer(moduleData, next);
        }
        //Reload the interrupt setting
        String temp = data.getOtherSettingOption(INTERRUPT_OUTPUT);
        // Boolean.parseBoolean accepts "true" in any letter case and treats everything else as
        // false.
        if (temp != null && Boolean.parseBoolean(temp)) {
            model.addUsedInterrupt(getModuleData().getInterrupt(INTERRUPT_OUTPUT));
        }
        return null;
    }

    /**
     * Implementation of ModuleMode's abstract method getCTemplate()
     */
    @Override
    public String getCTemplate() {
        return "/teldetix/templates/template_c.c";
    }

    /**
     * Implementation of ModuleMode's abstract method getHTemplate()
     */
    @Override
    public String getHTemplate() {
        return "/teldetix/templates/template_h.h";
    }

    /**
     * Implementation of ModuleMode's PCGSettingChanged()
     */
    @Override
    public void pcgSettingChanged(PCGEvent evt) {
        // Did PCG change the clock settings?
        Object source = evt.getSource();
        // Only events raised by PCGManager itself are handled; other sources are ignored.
        if (source instanceof PCGManager) {
            pcgManagerActionPerformed(evt);
        }
    }

    @Override
    public void viewerChanged(ViewerEvent ve) {
        // Captured before any action runs. The OC_MODE and compare branches update and read this
        // same selected initializer.
        Initializer initializer = model.getSelectedInitializer();
        String property = ve.getProperty().toString();
        String type = ve.getType();
        if (type.equals("action")) {
            viewerAction(ve);
        } else if (type.equals("setting")) {
            String value = ve.getValue().toString();
            if (property.equals(INTERRUPT_OUTPUT)) {
                boolean use = OFF;
                // Only the exact value "enabled" turns the interrupt on. Any other value calls
                // removeAllInterrupts rather than removing only OCI.
                if (ve.getValue().equals("enabled")) {
                    addToIntSrcList(INTERRUPT_OUTPUT, INTERRUPT_OUTPUT_DISPLAY, INTERRUPT_OUTPUT_FUNCTION);
                    use = ON;
                } else {
                    removeAllInterrupts();
                }
                viewer.setOCIE(use);
            } else if (property.equals(OC_MODE)) {
                model.updateSelectedInitializer(property, ve.getValue().toString());

                String clkValue = model.getSelectedInitializer().getOption(OC_CLK);
                // Check Value
                if (ve.getValue().equals(OC_MODE_OPERATION_OFF)) {
                    // A timer clock is released only when no other initializer uses the same
                    // clock; "System clock" contains no "TMR" and is never requested or released.
                    if (clkValue.contains("TMR") && !model.anyInitializerExceptSelectedUses(OC_CLK, clkValue)) {
                        super.releaseModule(clkValue, this);
                    }
                    if (model.getSelectedInitializer().containsSetting(OC_TRIG_SYNC_SELECT)) {
                        String trigSyncValue = model.getSelectedInitializer().getOption(OC_TRIG_SYNC_SELECT);
                        // "None", CTMU and Self sources are never requested from or released to
                        // another module, so they are skipped in both directions.
                        if (!trigSyncValue.contains("None") && !trigSyncValue.contains(OC_TRIG_SYNC_OPERATION_CTMU) && !trigSyncValue.contains(OC_TRIG_SYNC_OPERATION_SELF) && !model.anyInitializerExceptSelectedUses(OC_TRIG_SYNC_SELECT, trigSyncValue)) {
                            super.releaseModule(trigSyncValue, this);
                        }
                    }
                } else if (!ve.getValue().equals(OC_MODE_OPERATION_OFF)) {
                    if (clkValue.contains("TMR")) {
                        // Unlike the release path, the request is made whenever the mode is not
                        // Off, regardless of other initializers.
                        super.requestModule(clkValue, null, null);
                    }
                    if (model.getSelectedInitializer().containsSetting(OC_TRIG_SYNC_SELECT)) {
                        String trigSyncValue = model.getSelectedInitializer().getOption(OC_TRIG_SYNC_SELECT);
                        if (!trigSyncValue.contains("None") && !trigSyncValue.contains(OC_TRIG_SYNC_OPERATION_CTMU) && !trigSyncValue.contains(OC_TRIG_SYNC_OPERATION_SELF)) {
                            super.requestModule(trigSyncValue, null, null);
                        }
                    }
                }
                // Duty cycle is OCR / OCRS * 100, e.g. OCR 250 and OCRS 1000 give "25.0 %". It is
                // only computed when both are nonzero and OCRS exceeds OCR, otherwise "- %" is
                // shown. Both options must parse as decimal numbers or Double.parseDouble throws
                // NumberFormatException.
                if (ve.getValue().equals(OC_MODE_OPERATION_EDGE)) {
                    double primaryValue = Double.parseDouble(initializer.getOptionByAlias(OC_PRI_COM));
                    double secondaryValue = Double.parseDouble(initializer.getOptionByAlias(OC_SEC_COM));
                    if (secondaryValue > primaryValue && primaryValue != 0 && secondaryValue != 0) {
                        double dutyCycleValue = (primaryValue / secondaryValue) * 100;
                        dutyCycle = Double.toString(dutyCycleValue) + " %";
                    } else {
                        dutyCycle = "- %";
                    }
                    initializer.setAdditionalSetting(DUTYCYCLE, dutyCycle);
                }
                displayCurrentInitializerSettings();
            } else if (property.equals(OC_PRI_COM) || property.equals(OC_SEC_COM)) {
                model.updateSelectedInitializerByAlias(property, ve.getValue().toString());
                if (initializer.getOptionByAlias(OC_MODE).equals(OC_MODE_OPERATION_EDGE)) {
                    double primaryValue = Double.parseDouble(initializer.getOptionByAlias(OC_PRI_COM));
                    double secondaryValue = Double.parseDouble(initializer.getOptionByAlias(OC_SEC_COM));
                    if (secondaryValue > primaryValue && primaryValue != 0 && secondaryValue != 0) {
                        double dutyCycleValue = (primaryValue / secondaryValue) * 100;
                        dutyCycle = Double.toString(dutyCycleValue) + " %";
                    } else {
                        dutyCycle = "- %";
                    }
                }
                // Runs in every mode, so outside edge-aligned mode the current dutyCycle text is
                // stored unchanged into this initializer's "onTime" setting.
                initializer.setAdditionalSetting(DUTYCYCLE, dutyCycle);
                displayCurrentInitializerSettings();                
            } else if (property.equals(OC_CLK)) {
                String trigSyncValue = OC_TRIG_SYNC_OPERATION_NONE;
                String mode = model.getSelectedInitializer().getOption(OC_MODE);
                // The old clock must be read before updateSelectedInitializer further down
                // overwrites it.
                String oldValue = model.getSelectedInitializer().getOption(OC_CLK);
                if (model.getSelectedInitializer().containsSetting(OC_TRIG_SYNC_SELECT)) {
                    trigSyncValue = model.getSelectedInitializer().getOption(OC_TRIG_SYNC_SELECT);
                }

                if (oldValue.contains("TMR")) {
                    // The old timer is kept while it is also the trigger source, while another
                    // initializer uses it, or while the mode is Off, since an Off mode holds no
                    // timer.
                    if (!oldValue.equals(trigSyncValue) && !model.anyInitializerExceptSelectedUses(OC_CLK, oldValue) && !mode.equalsIgnoreCase(OC_MODE_OPERATION_OFF)) {
                        super.releaseModule(oldValue, this);
                    }
                }   
                if (value.contains("TMR")) {
                    // A new timer is requested only if no other initializer already uses it and
                    // the mode is not Off; the model is updated afterwards.
                    if (!model.anyInitializerExceptSelectedUses(OC_CLK, value) && !mode.equalsIgnoreCase(OC_MODE_OPERATION_OFF)) {
                        super.requestModule(value, null, null);
                    }
                }
                model.updateSelectedInitializer(property, ve.getValue().toString());
                displayCurrentInitializerSettings();
            } else if (property.equals(OC_TRIG_SYNC_SELECT) && model.getSelectedInitializer().containsSetting(OC_TRIG_SYNC_SELECT)) {
                String mode = model.getSelectedInitializer().getOption(OC_MODE);
                String oldValue = model.getSelectedInitializer().getOption(OC_TRIG_SYNC_SELECT);
                String clkValue = model.getSelectedInitializer().getOption(OC_CLK);
                if (!oldValue.contains("None") && !oldValue.contains(OC_TRIG_SYNC_OPERATION_CTMU) && !oldValue.contains(OC_TRIG_SYNC_OPERATION_SELF)) {
                    // The old source is released only when it is not also the clock, no other
                    // initializer uses it, and the mode is not Off.
                    if (!oldValue.equals(clkValue) && !model.anyInitializerExceptSelectedUses(OC_TRIG_SYNC_SELECT, oldValue) && !mode.equalsIgnoreCase(OC_MODE_OPERATION_OFF)) {
                        if (oldValue.contains("CCP")) {
                            // CCP modules are named by the first five characters of the option, so
                            // such options must be at least five characters long or substring
                            // throws.
                            super.releaseModule(oldValue.substring(0, 5), this);
                            removeAlert(ALERT_ID_SELECT_MODULE);
                        } else if (oldValue.contains(OC_TRIGGER1_PIN)) {
                            // Trigger pins are released only here and in no other place, using the
                            // Pin stored by pinAllocated.
                            PCGManager.getManager().releasePin(trigger1Pin);
                            removeAlert(ALERT_ID_NO_TRIGGER1_PIN);
                        } else if (oldValue.contains(OC_TRIGGER2_PIN)) {
                            PCGManager.getManager().releasePin(trigger2Pin);
                            removeAlert(ALERT_ID_NO_TRIGGER2_PIN);
                        } else {
                            super.releaseModule(oldValue, this);
                        }
                    }
                }
                if (!value.contains("None") && !value.contains(OC_TRIG_SYNC_OPERATION_CTMU) && !value.contains(OC_TRIG_SYNC_OPERATION_SELF)) {
                    if (!model.anyInitializerExceptSelectedUses(OC_TRIG_SYNC_SELECT, value) && !mode.equalsIgnoreCase(OC_MODE_OPERATION_OFF)) {
                        // A capture source needs a user choice, so no module is requested. The
                        // alert is removed before it is reported so the message always names the
                        // current value.
                        if (value.contains("Capture")) {
                            removeAlert(ALERT_ID_SELECT_MODULE);
                            reportAlert(ALERT_ID_SELECT_MODULE, "Select Capture or Compare for " + value.substring(0, 5));

                        } else if (value.contains("Sync")) {

                            // Sync sources request the module by its first five characters with
                            // "Timer" as the requested mode.
                            super.requestModule(value.substring(0, 5), "Timer", null);

                        } else if (value.contains(OC_TRIGGER1_PIN)) {
                            // Trigger-pin sources request no pin here; the alert stays until the
                            // pin is allocated and pinAllocated removes it.
                            reportAlert(ALERT_ID_NO_TRIGGER1_PIN, ALERT_MESSAGE_NO_TRIGGER1_PIN);

                        } else if (value.contains(OC_TRIGGER2_PIN)) {
                            reportAlert(ALERT_ID_NO_TRIGGER2_PIN, ALERT_MESSAGE_NO_TRIGGER2_PIN);

                        } else {
                            super.requestModule(value, null, null);
                        }
                    }
                }
                model.updateSelectedInitializer(property, ve.getValue().toString());
                displayCurrentInitializerSettings();
            } else {
                // The property is matched against setting names first and against aliases only as
                // a fallback.
                if (super.getModuleData().containsSetting(property)) {
                    model.updateSelectedInitializer(property, ve.getValue().toString());
                } else {
                    model.updateSelectedInitializerByAlias(property, ve.getValue().toString());
                }
                displayCurrentInitializerSettings();
            }
        }

        // After a successful generation, any setting or action except switching to another
        // initializer marks the module for generation again.
        if (codeGenerated && !property.equals("initializerChanged")) {
            codeGenerated = false;
            addToGenerateList();
        }
    }

    private void viewerAction(ViewerEvent ve) {
        String property = ve.getProperty().toString();
        if (property.equals("addInitializer")) {
            addNewInitializer(Initializer.getInitializerUniqueName("InitializeNew", model.getInitializers()));
            displayCurrentInitializerSettings();
        } else if (property.equals("removeInit")) {
            model.removeSelectedInitializer();
            // Reads the selected initializer right after removal, so the model is expected to keep
            // one selected.
            dutyCycle = model.getSelectedInitializer().getAdditionalSettingOption(DUTYCYCLE);
            displayCurrentInitializerSettings();
        } else if (property.equals("initializerChanged")) {
            // The event value must be an Integer index, otherwise the cast throws
            // ClassCastException.
            int selectedInitializerIndex = (Integer) ve.getValue();
            model.setSelectedInitializer(selectedInitializerIndex);
            dutyCycle = model.getSelectedInitializer().getAdditionalSettingOption(DUTYCYCLE);
            displayCurrentInitializerSettings();

        } else if (property.equals("initializerNameChanged")) {
            model.setSelectedInitializerName(ve.getValue().toString());
        } else if (property.equals("initializerComment")) {
            model.setSelectedInitializerComment(ve.getValue().toString());
        }
    }

    @Override
    public void moduleChanged(ModuleEvent me) {
        //Nothing to do here
    }

    /**
     * Configures OC pin.
     *
     * @param pin the pin
     */
    private void setOutputComparePin(Pin pin) {

        outputPin = pin;
        // The OC pin is driven as a digital output; the trigger pins below are digital inputs.
        outputPin.setDirection(Pin.OUTPUT);
        outputPin.setDigital(ON);
    }

    /**
     * Configures OCTrigger1 pin.
     *
     * @param pin the pin
     */
    private void setInputTrigger1Pin(Pin pin) {

        trigger1Pin = pin;
        trigger1Pin.setDirection(Pin.INPUT);
        trigger1Pin.setDigital(ON);
    }

    /**
     * Configures OCTrigger2 pin.
     *
     * @param pin the pin
     */
    private void setInputTrigger2Pin(Pin pin) {

        trigger2Pin = pin;
        trigger2Pin.setDirection(Pin.INPUT);
        trigger2Pin.setDigital(ON);
    }

    private void pcgManagerActionPerformed(PCGEvent evt) {

        // Clock changes are recognised but need no update in this mode.
        if (evt.getEventType().equals("clockChanged")) {
//nothing to be updated in this module as of now
        }
    }
}
