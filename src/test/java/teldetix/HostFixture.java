package teldetix;

import com.microchip.mplab.modules.pcg.core.elements.Initializer;
import com.microchip.mplab.modules.pcg.core.elements.RegisterInterface;
import com.microchip.mplab.modules.pcg.core.models.DefaultModuleModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import mcc.Host;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts OC1 as mcc.Host does, with its standard output caught, and reaches the viewer's components by name.
 */
public abstract class HostFixture {

    /**
     * TemporaryFolder gives each test a new, empty folder, so OC1.properties starts absent and no
     * saved or generated file reaches the next test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected File file;
    protected Host host;
    protected Ocmpv4DefaultMode mode;
    /**
     * Kept so that stop can put the real standard output back.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        // This must come before the Host is built, so the pin lines printed at start are caught.
        // Autoflush sends each println to out at once.
        System.setOut(new PrintStream(out, true));
        file = new File(folder.getRoot(), "OC1.properties");
        host = new Host(file);
        mode = field(host, "mode");
    }

    @After
    public void stop() {
        // PCGManager is one static instance shared by every test, so the pins, modules and
        // interrupts this mode holds are let go before the next test starts.
        mode.cleanUp();
        System.setOut(stdout);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // The loop has no end test. It ends by returning, or by rethrowing once Object, whose
        // superclass is null, has been searched. The nearest class declaring the name wins.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Needed to read private fields.
                field.setAccessible(true);
                // Unchecked: a wrong T fails only at the caller, with a ClassCastException.
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /** A component of the viewer, by its field name. */
    protected <T> T viewer(String name) throws Exception {
        return field(mode.getViewer(), name);
    }

    /** Selects an item of a combo box of the viewer, as the user does. */
    protected void choose(String combo, String item) throws Exception {
        this.<JComboBox<?>>viewer(combo).setSelectedItem(item);
    }

    /** Types into a text field of the viewer and presses Enter. */
    protected void type(String field, String text) throws Exception {
        JTextField textField = viewer(field);
        textField.setText(text);
        // setText alone fires no ActionListener; postActionEvent fires them as Enter would.
        textField.postActionEvent();
    }

    protected void click(String button) throws Exception {
        // doClick also toggles a check box, so clicking twice undoes the first click.
        this.<AbstractButton>viewer(button).doClick();
    }

    protected DefaultModuleModel model() {
        return (DefaultModuleModel) mode.getDataModel();
    }

    protected Initializer selected() {
        return model().getSelectedInitializer();
    }

    /** The selected initializer's computed value of a register. */
    protected String register(String name) {
        for (RegisterInterface register : selected().getRegisters()) {
            if (register.getName().equals(name)) {
                return register.getHexValue();
            }
        }
        // An unknown register name fails here instead of returning null.
        throw new IllegalArgumentException(name);
    }

    /** The item of the host's menu bar whose text starts so. */
    protected JMenuItem menuItem(String text) throws Exception {
        JMenuBar bar = field(host, "menuBar");
        for (int m = 0; m < bar.getMenuCount(); m++) {
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
                // The first item in menu order whose text starts with the prefix is returned, so a
                // prefix that two items share gives the earlier one.
                if (bar.getMenu(m).getItem(i).getText().startsWith(text)) {
                    return bar.getMenu(m).getItem(i);
                }
            }
        }
        throw new IllegalArgumentException(text);
    }

    /** What the host printed since the last call. */
    protected String printed() {
        String text = out.toString();
        // Emptied, so that each call returns only what was printed after the previous call.
        out.reset();
        return text;
    }
}
