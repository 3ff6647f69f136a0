/*
 * Tests the mode behind the viewer: which timers, pins and interrupts it requests and releases,
 * how typed compare values are checked and stored, and which register values the controls produce.
 * Most tests pick a mode first, because with Off the compare fields are disabled and no timer is
 * requested.
 */
package teldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.Test;

public class Ocmpv4DefaultModeTest extends HostFixture {

    @Test
    public void opensWithOneInitializerOffAndItsPin() throws Exception {
        assertEquals(1, model().getInitializers().size());
        assertEquals("InitializerDefault", selected().getName());
        assertTrue(printed().contains("pin RD0 (OC1): output, digital"));
        assertEquals("Off", this.<JComboBox<?>>viewer("modeSelect").getSelectedItem());
        assertFalse(this.<JTextField>viewer("primaryReg").isEnabled());
    }

    @Test
    public void modeRequestsItsTimerAndShowsTheDutyCycle() throws Exception {
        printed();
        choose("modeSelect", "Edge-Aligned PWM mode");
        assertTrue(printed().contains("module requested: TMR2"));
        type("primaryReg", "0x1000");
        // The field takes decimal as well as hex. 16384 is 0x4000, so the duty cycle is 0x1000 /
        // 0x4000, 25.0 %, and the primary field still shows its value in hex.
        type("secondaryReg", "16384");
        assertEquals("25.0 %", this.<JLabel>viewer("jLabel9").getText());
        assertEquals("0x1000", this.<JTextField>viewer("primaryReg").getText());
        choose("modeSelect", "Off");
        String off = printed();
        assertTrue(off.contains("module released: TMR2"));
        assertFalse(off.contains("module requested: TMR2"));
    }

    @Test
    public void modeOffKeepsTheTimerAnotherInitializerUses() throws Exception {
        choose("modeSelect", "Edge-Aligned PWM mode");
        click("addInitializer");
        choose("modeSelect", "Single Compare Continuous Pulse mode");
        printed();
        // The first initializer still runs Edge-Aligned PWM mode on TMR2, so switching the second
        // one Off must not release the shared timer.
        choose("modeSelect", "Off");
        assertFalse(printed().contains("module released: TMR2"));
    }

    @Test
    public void dutyCycleIsUnsetUnlessSecondaryExceedsPrimary() throws Exception {
        choose("modeSelect", "Edge-Aligned PWM mode");
        type("primaryReg", "0x4000");
        type("secondaryReg", "0x1000");
        // A primary of 0x4000 above a secondary of 0x1000 leaves no duty cycle to show, hence - %.
        // A trigger status of Hardware or Software hides the label altogether.
        assertEquals("- %", this.<JLabel>viewer("jLabel9").getText());
        choose("triggerStatus", "Hardware or Software");
        assertFalse(this.<JLabel>viewer("jLabel9").isVisible());
    }

    @Test
    public void compareValueOutOfRangeOrNotANumberPutsTheLastOneBack() throws Exception {
        choose("modeSelect", "Double Compare Single-Shot mode");
        type("primaryReg", "0x20");
        // 70000 is rejected as out of range and abc as not a number. Each field falls back to its
        // last accepted value, 0x20 and the starting 0x0, and the model keeps these as 32 and 0.
        type("primaryReg", "70000");
        assertEquals("0x20", this.<JTextField>viewer("primaryReg").getText());
        type("secondaryReg", "abc");
        assertEquals("0x0", this.<JTextField>viewer("secondaryReg").getText());
        assertEquals("32", selected().getOptionByAlias("OCR"));
        assertEquals("0", selected().getOptionByAlias("OCRS"));
    }

    @Test
    public void clockChangeSwapsTheRequestedTimerOnlyWhenOn() throws Exception {
        choose("modeSelect", "Single Compare Continuous Pulse mode");
        printed();
        choose("clock", "TMR3");
        String swap = printed();
        assertTrue(swap.contains("module released: TMR2"));
        // The old timer is released before the new one is requested, so the request is the last
        // line printed. With the mode Off, a clock change requests nothing.
        assertTrue(swap.endsWith("module requested: TMR3\n"));
        assertEquals("0x0403", register("OC1CON1"));
        choose("modeSelect", "Off");
        choose("clock", "TMR4");
        assertFalse(printed().contains("module requested: TMR4"));
    }

    @Test
    public void triggerAndSyncFillTheSourceListFromTheirGroup() throws Exception {
        choose("modeSelect", "Center-Aligned PWM mode");
        // In trigger mode the source list is the trigger group, which has IC1 but not Self.
        // syncEnable switches to the sync group, which has Self but not IC1; it also turns OCTRIG
        // off, disables triggerStatus and releases the source picked before.
        click("triggerEnable");
        JComboBox<?> source = viewer("triggerSyncSelect");
        assertEquals("enabled", selected().getOption("OCTRIG"));
        assertTrue(this.<JComboBox<?>>viewer("triggerStatus").isEnabled());
        assertTrue(contains(source, "IC1"));
        assertFalse(contains(source, "Self"));
        printed();
        choose("triggerSyncSelect", "Timer3");
        assertTrue(printed().endsWith("module requested: Timer3\n"));
        click("syncEnable");
        assertEquals("disabled", selected().getOption("OCTRIG"));
        assertFalse(this.<JComboBox<?>>viewer("triggerStatus").isEnabled());
        assertTrue(contains(source, "Self"));
        assertFalse(contains(source, "IC1"));
        assertTrue(printed().contains("module released: Timer3"));
    }

    @Test
    public void triggerPinAsSourceWaitsForItsPinAndReleasesIt() throws Exception {
        choose("modeSelect", "Edge-Aligned PWM mode");
        click("triggerEnable");
        printed();
        // A trigger pin as source raises the not-allocated alert until the pin is allocated from
        // the menu; picking another source releases that pin.
        choose("triggerSyncSelect", "OCTRIG1");
        assertTrue(printed().contains("alert OC1: The OCTRIG1 pin is not allocated to this module"));
        menuItem("OCTRIG1").doClick();
        String allocated = printed();
        assertTrue(allocated.contains("alert cleared OC1: The OCTRIG1 pin is not allocated to this module"));
        assertTrue(allocated.contains("pin RPI37 (OCTRIG1): input, digital"));
        choose("triggerSyncSelect", "Timer3");
        String released = printed();
        assertTrue(released.contains("pin released: RPI37 (OCTRIG1)"));
        assertTrue(released.endsWith("module requested: Timer3\n"));
    }

    /**
     * Compares each item with equals, in order; an empty combo gives false.
     */
    private static boolean contains(JComboBox<?> combo, String item) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItemAt(i).equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void faultInvertAndDcbControlsSetTheirBits() throws Exception {
        choose("modeSelect", "Edge-Aligned PWM mode");
        click("fault0Enable");
        click("fault2Enable");
        assertEquals("0x0286", register("OC1CON1"));
        choose("faultMode", "Inactive");
        choose("outputFLT", "High");
        click("outputInvert");
        choose("dcbSelect", "Delay by 1/2 of instruction cycle");
        // Tristate in place of High raises OC1CON2 by 0x2000, from 0xD400 to 0xF400. Clicking
        // outputInvert again lowers it by 0x1000, to 0xE400.
        assertEquals("0xD400", register("OC1CON2"));
        choose("outputFLT", "Tristate");
        assertEquals("0xF400", register("OC1CON2"));
        click("outputInvert");
        assertEquals("0xE400", register("OC1CON2"));
    }

    @Test
    public void interruptCheckboxUsesAndDropsOci() throws Exception {
        // The first click marks OCI used and prints its line. The second click drops all of the
        // module's interrupts, so getUseInterrupt turns false.
        click("interruptEnable");
        assertTrue(model().usesInterrupt("OCI"));
        assertTrue(printed().contains("interrupt added: OCI (Signal Output)"));
        click("interruptEnable");
        assertFalse(model().getUseInterrupt());
        assertTrue(printed().contains("interrupts removed: OC1"));
    }

    @Test
    public void cleanUpReleasesPinAndInterruptsAndStopsListening() throws Exception {
        click("interruptEnable");
        mode.cleanUp();
        String gone = printed();
        assertTrue(gone.contains("pin released: RD0 (OC1)"));
        assertTrue(gone.contains("interrupts removed: OC1"));
        // After cleanUp the viewer's listeners are gone, so this click no longer reaches the model
        // and the interrupt stays unused.
        click("interruptEnable");
        assertFalse(model().getUseInterrupt());
    }
}
