/*
 * Stand-in for MPLAB Code Configurator (MCC), the program that loads this module: it does MCC's part
 * for OC1 and no more. Start: mcc.Host [configuration file], by default OC1.properties.
 */
package mcc;

import com.microchip.mplab.modules.pcg.core.Module;
import com.microchip.mplab.modules.pcg.core.ModuleMode;
import com.microchip.mplab.modules.pcg.core.PCGManager;
import com.microchip.mplab.modules.pcg.core.elements.ModuleData;
import com.microchip.mplab.modules.pcg.core.elements.Pin;
import com.microchip.mplab.modules.pcg.core.elements.ReloadModuleData;
import freemarker.template.Configuration;
import freemarker.template.TemplateException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import teldetix.Ocmpv4DefaultMode;

public class Host {

    private final Module module;
    private final ModuleMode mode;
    private final File file;
    private final JMenuBar menuBar = new JMenuBar();
    private final Configuration templates = new Configuration(Configuration.VERSION_2_3_34);

    /**
     * Loads OC1's device data and creates its mode: reloaded from the configuration file where it
     * exists, its saved pins allocated again, else new to the project.
     *
     * @param file the configuration file
     * @throws IOException where the device data or the file can't be read
     */
    public Host(File file) throws IOException {
        this.file = file;
        templates.setClassForTemplateLoading(Host.class, "/");
        module = new Module("OC1", ModuleData.load("OC1"));
        mode = new Ocmpv4DefaultMode(module);
        if (file.exists()) {
            Properties saved = new Properties();
            try (InputStream in = new FileInputStream(file)) {
                saved.load(in);
            }
            mode.reloadConfiguration(new ReloadModuleData(saved));
            mode.enableMode();
            for (Pin pin : module.getModuleData().getPins()) {
                if (saved.getProperty("pin." + pin.getFunctionName()) != null) {
                    mode.pinAllocated(PCGManager.getManager().requestPin(pin.getFunctionName(), module));
                }
            }
            PCGManager.getManager().getGenerateList().add(mode);
            System.out.println("loaded: " + file);
        } else {
            mode.enableMode();
            mode.additionalActions();
        }
        JMenu project = new JMenu("Project");
        project.add("Generate").addActionListener(e -> generate());
        project.add("Save").addActionListener(e -> save());
        menuBar.add(project);
        menuBar.add(pinsMenu());
    }

    /**
     * Renders the templates of each mode on the generate list into mcc_generated_files beside the
     * configuration file, and tells the mode how it went.
     */
    private void generate() {
        File folder = new File(file.getAbsoluteFile().getParentFile(), "mcc_generated_files");
        for (ModuleMode generated : new ArrayList<>(PCGManager.getManager().getGenerateList())) {
            Map<String, Object> data = new HashMap<>();
            data.put("moduleName", generated.getModuleName());
            data.put("model", generated.getDataModel());
            data.put("moduleData", generated.getModuleData());
            String name = generated.getModuleName().toLowerCase();
            try {
                folder.mkdirs();
                render(generated.getCTemplate(), data, new File(folder, name + ".c"));
                render(generated.getHTemplate(), data, new File(folder, name + ".h"));
                generated.codeGenerationSuccessful();
            } catch (IOException | TemplateException e) {
                System.out.println("generation failed: " + e.getMessage());
                generated.codeGenerationFailed();
            }
        }
    }

    private void render(String template, Map<String, Object> data, File out) throws IOException, TemplateException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8)) {
            templates.getTemplate(template).process(data, writer);
        }
        System.out.println("generated: " + out);
    }

    /**
     * Writes the mode's save configuration into the configuration file; with mcc.save.pin=auto, the
     * pins allocated to the module too.
     */
    private void save() {
        Properties properties = mode.getSaveConfiguration().getProperties();
        if ("auto".equals(properties.getProperty("mcc.save.pin"))) {
            for (Pin pin : module.getModuleData().getPins()) {
                if (PCGManager.getManager().isPinAllocated(pin)) {
                    properties.setProperty("pin." + pin.getFunctionName(), pin.getName());
                }
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, module.getModuleName() + " configuration");
            System.out.println("saved: " + file);
        } catch (IOException e) {
            System.out.println("not saved: " + e);
        }
    }

    /**
     * A check item for each of the module's pin functions, checked each time the menu opens where its
     * pin is allocated: checking allocates it and tells the mode, clearing releases it and tells the mode.
     */
    private JMenu pinsMenu() {
        PCGManager manager = PCGManager.getManager();
        JMenu menu = new JMenu("Pins");
        for (Pin pin : module.getModuleData().getPins()) {
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(pin.getFunctionName() + " on " + pin.getName(),
                    manager.isPinAllocated(pin));
            item.addActionListener(e -> {
                if (item.isSelected()) {
                    mode.pinAllocated(manager.requestPin(pin.getFunctionName(), module));
                } else {
                    manager.releasePin(pin);
                    mode.pinDeallocated(pin);
                }
            });
            menu.addChangeListener(e -> item.setSelected(manager.isPinAllocated(pin)));
            menu.add(item);
        }
        return menu;
    }

    private void show() {
        JFrame frame = new JFrame(mode.getModuleName() + " - " + mode.getConfigurationDescription());
        frame.setJMenuBar(menuBar);
        frame.add(mode.getViewer());
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                mode.cleanUp();
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        File file = new File(args.length > 0 ? args[0] : "OC1.properties");
        SwingUtilities.invokeAndWait(() -> {
            try {
                new Host(file).show();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
