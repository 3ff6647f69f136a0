/*
 * Stand-in for MCC's PCGManager: MCC's one manager of pins, alerts, requested modules and the generate
 * list. Each change it makes is printed as one line, as MCC would show it.
 */
package com.microchip.mplab.modules.pcg.core;

import com.microchip.mplab.modules.pcg.core.elements.Pin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PCGManager {

    private static final PCGManager MANAGER = new PCGManager();

    private final Set<Pin> allocatedPins = new HashSet<>();
    private final Map<Module, Map<Integer, String>> alerts = new HashMap<>();
    private final Map<ModuleMode, Set<String>> requestedModules = new HashMap<>();
    private final Set<ModuleMode> generateList = new LinkedHashSet<>();
    private final List<ModuleMode> listeners = new ArrayList<>();

    /**
     * @return MCC's one manager
     */
    public static PCGManager getManager() {
        return MANAGER;
    }

    private static Pin findPin(String function, Module module) {
        for (Pin pin : module.getModuleData().getPins()) {
            if (pin.getFunctionName().equals(function)) {
                return pin;
            }
        }
        return null;
    }

    /**
     * @return whether the module has a pin for that function and it is not allocated
     */
    public boolean isPinAvailable(String function, Module module) {
        Pin pin = findPin(function, module);
        return pin != null && !allocatedPins.contains(pin);
    }

    /**
     * @return whether the module's function is routed by peripheral pin select
     */
    public boolean isPPSFunction(String function, Module module) {
        Pin pin = findPin(function, module);
        return pin != null && pin.isPPS();
    }

    /**
     * Allocates the module's pin for that function.
     *
     * @return the pin
     */
    public Pin requestPin(String function, Module module) {
        Pin pin = findPin(function, module);
        allocatedPins.add(pin);
        return pin;
    }

    /**
     * Takes an allocated pin back; a null pin, or one not allocated, is ignored.
     */
    public void releasePin(Pin pin) {
        if (allocatedPins.remove(pin)) {
            System.out.println("pin released: " + pin);
        }
    }

    public boolean isPinAllocated(Pin pin) {
        return allocatedPins.contains(pin);
    }

    /**
     * Registers a mode to hear of changes of MCC's own settings.
     */
    public void addPCGListener(ModuleMode mode) {
        if (!listeners.contains(mode)) {
            listeners.add(mode);
        }
    }

    public void removePCGListener(ModuleMode mode) {
        listeners.remove(mode);
    }

    void reportAlert(Module module, int id, String message) {
        Map<Integer, String> moduleAlerts = alerts.computeIfAbsent(module, m -> new HashMap<>());
        if (!message.equals(moduleAlerts.put(id, message))) {
            System.out.println("alert " + module.getModuleName() + ": " + message);
        }
    }

    void removeAlert(Module module, int id) {
        String message = alerts.computeIfAbsent(module, m -> new HashMap<>()).remove(id);
        if (message != null) {
            System.out.println("alert cleared " + module.getModuleName() + ": " + message);
        }
    }

    void requestModule(ModuleMode mode, String name) {
        if (requestedModules.computeIfAbsent(mode, m -> new HashSet<>()).add(name)) {
            System.out.println("module requested: " + name);
        }
    }

    void releaseModule(ModuleMode mode, String name) {
        if (requestedModules.computeIfAbsent(mode, m -> new HashSet<>()).remove(name)) {
            System.out.println("module released: " + name);
        }
    }

    /**
     * @return the modes whose code the next generation writes
     */
    public Set<ModuleMode> getGenerateList() {
        return generateList;
    }
}
