/*
 * Stand-in for MCC's ModuleConfigurationModel: what MCC needs of a mode's configuration.
 */
package com.microchip.mplab.modules.pcg.core.models;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.Interrupt;
import java.util.List;

public interface ModuleConfigurationModel {

    /**
     * @return the mode's initializers, from which code is generated
     */
    List<Initializer> getInitializers();

    /**
     * @return the interrupts the mode uses
     */
    List<Interrupt> getUsedInterrupts();

    /**
     * Adds an interrupt to the used ones.
     *
     * @return false where it was used already
     */
    boolean addUsedInterrupt(Interrupt interrupt);
}
