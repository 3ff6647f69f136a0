/*
 * Drives the host end to end the way a user would: viewer controls and the menu bar change the
 * mode, and each test checks the lines the host printed, the model after a restart from the saved
 * properties file, or the C and header files that Generate writes. Because printed() empties the
 * caught output, a bare printed() call marks a starting point, so the next assertion sees only
 * what the following actions print.
 */
package teldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import mcc.Host;
import org.junit.Test;

public class HostTest extends HostFixture {

    /** Saves through the menu, ends the mode and starts again from the file, as the host does. */
    private void saveAndStartAgain() throws Exception {
        menuItem("Save").doClick();
        assertTrue(printed().contains("saved: " + file));
        mode.cleanUp();
        host = new Host(file);
        mode = field(host, "mode");
    }

    @Test
    public void pinsMenuAllocatesAndReleasesThroughTheMode() throws Exception {
        // At start only the OC output pin is allocated; the trigger pins are left for the user.
        assertTrue(menuItem("OC1").isSelected());
        assertFalse(menuItem("OCTRIG1").isSelected());
        printed();
        menuItem("OCTRIG1").doClick();
        assertTrue(printed().contains("pin RPI37 (OCTRIG1): input, digital"));
        // Two clicks on OCTRIG2 allocate and then release its pin, and the release raises the
        // alert checked below; a third click allocates it again and clears that alert.
        menuItem("OCTRIG2").doClick();
        menuItem("OCTRIG2").doClick();
        String released = printed();
        assertTrue(released.contains("pin released: RPI38 (OCTRIG2)"));
        assertTrue(released.contains("alert OC1: The OCTRIG2 pin is not allocated to this module"));
        menuItem("OCTRIG2").doClick();
        assertTrue(printed().contains("alert cleared OC1: The OCTRIG2 pin is not allocated to this module"));
        menuItem("OC1").doClick();
        assertTrue(printed().contains("alert OC1: The OC pin is not allocated to this module"));
    }

    @Test
    public void savedConfigurationComesBackAtTheNextStart() throws Exception {
        choose("modeSelect", "Edge-Aligned PWM mode");
        type("primaryReg", "0x1000");
        type("secondaryReg", "0x4000");
        type("initializerComment", "PWM");
        click("addInitializer");
        click("interruptEnable");
        menuItem("OCTRIG1").doClick();
        saveAndStartAgain();
        assertTrue(printed().contains("loaded: " + file));
        // The added initializer keeps its default Off mode, while the first one, whose settings
        // were entered before Add, is the one selected after the restart.
        assertEquals(2, model().getInitializers().size());
        assertEquals("InitializeNew", model().getInitializers().get(1).getName());
        assertEquals("Off", model().getInitializers().get(1).getOption("OCM"));
        assertEquals("PWM", selected().getComment());
        assertEquals("Edge-Aligned PWM mode", this.<JComboBox<?>>viewer("modeSelect").getSelectedItem());
        // The model keeps the compare value as decimal text, so 0x1000 comes back as 4096, while
        // the field shows it in hex.
        assertEquals("4096", selected().getOptionByAlias("OCR"));
        assertEquals("0x4000", this.<JTextField>viewer("secondaryReg").getText());
        // 25.0 % is 0x1000 over 0x4000, that is 4096 / 16384, recomputed from the reloaded values.
        assertEquals("25.0 %", this.<JLabel>viewer("jLabel9").getText());
        assertTrue(this.<AbstractButton>viewer("interruptEnable").isSelected());
        assertTrue(model().usesInterrupt("OCI"));
        assertTrue(menuItem("OC1").isSelected());
        assertTrue(menuItem("OCTRIG1").isSelected());
        assertFalse(menuItem("OCTRIG2").isSelected());
    }

    @Test
    public void compareValueWithoutDutyCycleIsSavedAndComesBack() throws Exception {
        choose("modeSelect", "Single Compare Continuous Pulse mode");
        type("primaryReg", "0x100");
        // A mode with no duty cycle still saves its primary compare value.
        saveAndStartAgain();
        assertEquals("Single Compare Continuous Pulse mode", this.<JComboBox<?>>viewer("modeSelect").getSelectedItem());
        assertEquals("0x100", this.<JTextField>viewer("primaryReg").getText());
    }

    @Test
    public void generateRendersTheTemplatesUntilNothingChanged() throws Exception {
        choose("modeSelect", "Edge-Aligned PWM mode");
        choose("clock", "TMR3");
        type("primaryReg", "0x1000");
        type("secondaryReg", "0x4000");
        click("interruptEnable");
        menuItem("Generate").doClick();
        File generated = new File(folder.getRoot(), "mcc_generated_files");
        String c = new String(Files.readAllBytes(new File(generated, "oc1.c").toPath()), StandardCharsets.UTF_8);
        assertTrue(c.contains("OC1CON1 = 0x0406;"));
        assertTrue(c.contains("OC1CON2 = 0x0000;"));
        assertTrue(c.contains("OC1R = 0x1000;"));
        assertTrue(c.contains("OC1RS = 0x4000;"));
        // These check the enable step at the end of the initializer and the flag being cleared at
        // the start of the interrupt routine, which follow from clicking interruptEnable.
        assertTrue(c.contains("IFS0bits.OC1IF = 0;\n    IEC0bits.OC1IE = 1;\n}"));
        assertTrue(c.contains("void __attribute__((interrupt, no_auto_psv)) _OC1Interrupt(void)\n{\n    IFS0bits.OC1IF = 0;"));
        String h = new String(Files.readAllBytes(new File(generated, "oc1.h").toPath()), StandardCharsets.UTF_8);
        assertTrue(h.contains("void OC1_InitializerDefault(void);"));
        // A second Generate with nothing changed prints no generated line, while changing
        // outputInvert makes the next one write oc1.c again.
        printed();
        menuItem("Generate").doClick();
        assertFalse(printed().contains("generated:"));
        click("outputInvert");
        menuItem("Generate").doClick();
        assertTrue(printed().contains("generated: " + new File(generated, "oc1.c")));
    }
}
