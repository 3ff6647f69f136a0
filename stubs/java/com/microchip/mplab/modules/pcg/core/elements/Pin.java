/*
 * Stand-in for MCC's Pin: a device pin carrying one function of a module, as MCC's pin manager hands it out.
 */
package com.microchip.mplab.modules.pcg.core.elements;

public class Pin {

    /**
     * Direction of a pin that drives its signal.
     */
    public static final int OUTPUT = 0;
    /**
     * Direction of a pin that reads its signal.
     */
    public static final int INPUT = 1;

    private final String name;
    private final String functionName;
    private final boolean pps;
    private int direction = INPUT;

    Pin(String name, String functionName, boolean pps) {
        this.name = name;
        this.functionName = functionName;
        this.pps = pps;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the module function the pin carries, such as OC1
     */
    public String getFunctionName() {
        return functionName;
    }

    /**
     * @return whether the function is routed by peripheral pin select
     */
    public boolean isPPS() {
        return pps;
    }

    /**
     * Sets the pin's direction, Pin.INPUT or Pin.OUTPUT.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Sets the pin digital or analog. A mode sets the direction first, so this completes the pin's
     * configuration, and the host shows it.
     */
    public void setDigital(boolean digital) {
        System.out.println("pin " + this + ": " + (direction == OUTPUT ? "output" : "input") + ", "
                + (digital ? "digital" : "analog"));
    }

    @Override
    public String toString() {
        return name + " (" + functionName + ")";
    }
}
