/*
 * Stand-in for MCC's ModuleData: the registers, settings, interrupts and pins of one module, read from
 * the device data in stubs/resources/devices (itself a stand-in for the device pack).
 */
package com.microchip.mplab.modules.pcg.core.elements;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ModuleData {

    private final List<Register> registers = new ArrayList<>();
    private final Map<String, Interrupt> interrupts = new HashMap<>();
    private final List<Pin> pins = new ArrayList<>();

    /**
     * Reads a module's device data.
     *
     * @param moduleName the module, such as OC1
     * @return its data
     * @throws IOException where the device data can't be read
     */
    public static ModuleData load(String moduleName) throws IOException {
        ModuleData data = new ModuleData();
        try (InputStream in = ModuleData.class.getResourceAsStream("/devices/" + moduleName + ".xml")) {
            if (in == null) {
                throw new IOException("no device data for " + moduleName);
            }
            Element module = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Element reg : children(module, "register")) {
                Register register = new Register(reg.getAttribute("name"));
                for (Element set : children(reg, "setting")) {
                    String alias = set.hasAttribute("alias") ? set.getAttribute("alias") : set.getAttribute("name");
                    Setting setting = new Setting(set.getAttribute("name"), alias,
                            Integer.parseInt(set.getAttribute("bit")), Integer.parseInt(set.getAttribute("width")));
                    for (Element option : children(set, "option")) {
                        setting.getOptions().add(new Setting.Option(option.getTextContent(),
                                Integer.parseInt(option.getAttribute("value")),
                                option.hasAttribute("group") ? option.getAttribute("group") : null));
                    }
                    register.getSettings().add(setting);
                }
                data.registers.add(register);
            }
            for (Element irq : children(module, "interrupt")) {
                data.interrupts.put(irq.getAttribute("name"), new Interrupt(irq.getAttribute("name"),
                        irq.getAttribute("flag"), irq.getAttribute("enable"), irq.getAttribute("vector")));
            }
            for (Element pin : children(module, "pin")) {
                data.pins.add(new Pin(pin.getAttribute("name"), pin.getAttribute("function"),
                        Boolean.parseBoolean(pin.getAttribute("pps"))));
            }
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("bad device data for " + moduleName, e);
        }
        return data;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> elements = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element) nodes.item(i));
        }
        return elements;
    }

    public Iterator<Register> getRegistersIterator() {
        return registers.iterator();
    }

    /**
     * @return the setting of that alias, or null
     */
    public Setting getSettingByAlias(String alias) {
        for (Register register : registers) {
            Setting setting = register.getSettingByAlias(alias);
            if (setting != null) {
                return setting;
            }
        }
        return null;
    }

    /**
     * @return whether a register of the module holds the setting of that name
     */
    public boolean containsSetting(String name) {
        for (Register register : registers) {
            for (Setting setting : register.getSettings()) {
                if (setting.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the module's interrupt of that name, or null
     */
    public Interrupt getInterrupt(String name) {
        return interrupts.get(name);
    }

    /**
     * @return the module's pins, one for each of its pin functions
     */
    public List<Pin> getPins() {
        return pins;
    }
}
