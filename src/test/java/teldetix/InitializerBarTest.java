/*
 * Checks the initializer bar above the viewer: adding, selecting, renaming and removing
 * initializers, and that the viewer redisplays the selected initializer's own settings each time
 * the selection changes. Selection changes go through the combo box's setSelectedIndex, which
 * fires the bar's event to the mode just as a user's pick does.
 */
package teldetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.Test;

public class InitializerBarTest extends HostFixture {

    /**
     * Only narrows the generic viewer lookup to a combo box, so calls on it can be chained.
     */
    private JComboBox<?> combo(String name) throws Exception {
        return viewer(name);
    }

    @Test
    public void addGivesUniqueNamesAndShowsTheNewOne() throws Exception {
        click("addInitializer");
        click("addInitializer");
        // Added names are made unique by a counter: the first is InitializeNew, the next
        // InitializeNew1, and the combo lists both after InitializerDefault.
        assertEquals("InitializeNew", model().getInitializers().get(1).getName());
        assertEquals("InitializeNew1", selected().getName());
        assertEquals(3, combo("initializerSelect").getItemCount());
        assertEquals("InitializeNew1", combo("initializerSelect").getSelectedItem());
        assertEquals("InitializeNew1", this.<JTextField>viewer("initializerName").getText());
    }

    @Test
    public void eachInitializerKeepsAndShowsItsOwnSettings() throws Exception {
        click("addInitializer");
        combo("modeSelect").setSelectedItem("Edge-Aligned PWM mode");
        // Going back to index 0 must show Off again, which proves the mode choice went to the
        // second initializer only.
        combo("initializerSelect").setSelectedIndex(0);
        assertEquals("Off", combo("modeSelect").getSelectedItem());
        assertEquals("Off", selected().getOption("OCM"));
        combo("initializerSelect").setSelectedIndex(1);
        assertEquals("Edge-Aligned PWM mode", combo("modeSelect").getSelectedItem());
        assertEquals(1, model().getSelectedInitializerIndex());
    }

    @Test
    public void eachInitializerShowsItsOwnDutyCycle() throws Exception {
        combo("modeSelect").setSelectedItem("Edge-Aligned PWM mode");
        type("primaryReg", "0x1000");
        type("secondaryReg", "0x4000");
        click("addInitializer");
        combo("modeSelect").setSelectedItem("Edge-Aligned PWM mode");
        type("primaryReg", "0x2000");
        type("secondaryReg", "0x4000");
        JLabel dutyCycle = viewer("jLabel9");
        combo("initializerSelect").setSelectedIndex(0);
        // The label is recomputed from the selected initializer: 0x1000 / 0x4000 gives 25.0 % and
        // 0x2000 / 0x4000 gives 50.0 %. Removing the second initializer leaves the first one
        // selected, with its 25.0 %.
        assertEquals("25.0 %", dutyCycle.getText());
        combo("initializerSelect").setSelectedIndex(1);
        assertEquals("50.0 %", dutyCycle.getText());
        click("removeInitializer");
        assertEquals("25.0 %", dutyCycle.getText());
    }

    @Test
    public void eachPwmInitializerShowsItsOwnFaultInputs() throws Exception {
        combo("modeSelect").setSelectedItem("Edge-Aligned PWM mode");
        click("fault0Enable");
        click("addInitializer");
        combo("modeSelect").setSelectedItem("Edge-Aligned PWM mode");
        combo("initializerSelect").setSelectedIndex(0);
        // fault0Enable was set on the first initializer only, so the check box follows the
        // selection.
        JCheckBox fault0 = viewer("fault0Enable");
        assertTrue(fault0.isSelected());
        combo("initializerSelect").setSelectedIndex(1);
        assertFalse(fault0.isSelected());
    }

    @Test
    public void nameAndCommentReachTheModel() throws Exception {
        JTextField name = viewer("initializerName");
        name.setText("Start");
        // postActionEvent acts as Enter. The bar sends a change only when the text differs from
        // the model, then refills the combo so it shows the new name.
        name.postActionEvent();
        JTextField comment = viewer("initializerComment");
        comment.setText("PWM at start");
        comment.postActionEvent();
        assertEquals("Start", selected().getName());
        assertEquals("PWM at start", selected().getComment());
        assertEquals("Start", combo("initializerSelect").getSelectedItem());
    }

    @Test
    public void removeTakesTheSelectedOneAndKeepsTheLast() throws Exception {
        click("addInitializer");
        click("addInitializer");
        // Removing index 1 takes InitializeNew; the selection stays on InitializeNew1, which is
        // now at index 1.
        combo("initializerSelect").setSelectedIndex(1);
        click("removeInitializer");
        assertEquals(2, model().getInitializers().size());
        assertEquals("InitializeNew1", selected().getName());
        assertEquals("InitializeNew1", combo("initializerSelect").getSelectedItem());
        click("removeInitializer");
        // The second of these removes is refused, so one initializer is kept.
        click("removeInitializer");
        assertEquals(1, model().getInitializers().size());
        assertEquals("InitializerDefault", combo("initializerSelect").getSelectedItem());
    }
}
