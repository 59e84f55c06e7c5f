/*
 * Runs each installer wizard end to end in a child JVM started from the test's own java binary and
 * class path. It feeds answers on standard input, then checks the exit code, the console text and
 * the files the wizard leaves in a per-test temporary folder. runWizard stores the combined
 * console text in the output field, so each run overwrites what the previous one printed, and
 * assertCode and the later text assertions read that field. load reads back the
 * _system/vpd.properties registry, where the tests check which product versions and locations were
 * registered.
 */
package com.ibm.itcins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each installer wizard of parts 036-039 run from its README start (the wizard stand-in
 * WizardRunner in its own JVM, as a real installer run), on a scratch folder.
 */
public class InstallerWizardsTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so every wizard install
     * starts from an empty root unless the test itself runs a second install into the same folder.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Console text of the most recent runWizard call, replaced on each run; assertCode and the
     * assertions that follow a run read it.
     */
    private String output;

    /**
     * Finds a package's kit folder as the parent directory of its versions.prop on the test class
     * path; new File(URI) only accepts a file URI, so the resource has to lie in a folder, not
     * inside a jar.
     */
    private static String kit(String pkg) throws Exception {
        return new File(InstallerWizardsTest.class.getResource("/com/ibm/itcins/" + pkg + "/kit/versions.prop").toURI()).getParent();
    }

    /** Runs the wizard with the given standard input; returns its exit code. */
    private int runWizard(String wizard, String kitPkg, File dir, String input, String... extra) throws Exception {
        // Uses the test's own java binary and class path, headless so no display is needed;
        // -wizard is a class-path resource path, -dir the install root and -kit the folder found
        // by kit.
        List<String> cmd = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
                "-cp", System.getProperty("java.class.path"), "com.installshield.wizard.WizardRunner",
                "-wizard", "com/ibm/itcins/" + wizard, "-dir", dir.getPath(), "-kit", kit(kitPkg)));
        // Extra arguments come after the fixed ones; the second-model test passes -W
        // license.accepted=true here instead of answering the licence prompt on standard input.
        cmd.addAll(Arrays.asList(extra));
        // Merging stderr into stdout puts all console text on one stream, so a single read after
        // the process ends captures everything the wizard printed.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Closing the wizard's standard input after writing the answers gives it end of stream
        // once it has read past them.
        try (OutputStream in = p.getOutputStream()) {
            in.write(input.getBytes());
        }
        InputStream out = p.getInputStream();
        // The wait is bounded; a wizard still running after 60 seconds is killed so it does not
        // outlive the test, and the test fails with its own message.
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
            throw new AssertionError("wizard did not end");
        }
        output = new String(out.readAllBytes());
        return p.exitValue();
    }

    /**
     * Puts the captured console text in the failure message, so a wrong exit code shows what the
     * wizard printed.
     */
    private void assertCode(int expected, int code) {
        assertEquals(output, expected, code);
    }

    /**
     * Returns an empty Properties when the file is absent, so a lookup in a registry that was
     * never written yields null instead of throwing.
     */
    private static Properties load(File f) throws IOException {
        Properties p = new Properties();
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
        }
        return p;
    }

    @Test
    public void consoleWizardInstallsAndRegistersProductWhenLicenceAccepted() throws Exception {
        File dir = tmp.newFolder("ssggui");
        // Answer 1 accepts the licence; afterwards the install root holds both the _system
        // registry and the install folder with its log.
        assertCode(0, runWizard("ssggui/ssggui-install.wizard", "ssggui", dir, "1\n"));
        Properties vpd = load(new File(dir, "_system/vpd.properties"));
        assertEquals("5.2.0.1", vpd.getProperty("ibmdsstoragemanager8000#1.version"));
        assertEquals(new File(dir, "install").getPath(), vpd.getProperty("ibmdsstoragemanager8000.base#1.location"));
        assertTrue(new File(dir, "install/logs/install.log").isFile());
        assertTrue(output, output.contains("has been successfully installed"));

        // a second run finds the product installed with the same version
        assertCode(0, runWizard("ssggui/ssggui-install.wizard", "ssggui", dir, "1\n"));
        assertTrue(output, output.contains("same version of Storage management console installed on your system : 5.2.0.1"));
    }

    @Test
    public void declinedLicenceStopsTheWizardBeforeAnythingIsInstalled() throws Exception {
        File dir = tmp.newFolder("declined");
        // Answer 2 declines; the run must end with code 1, and neither the registry nor the
        // install folder may have been created.
        assertCode(1, runWizard("ssggui/ssggui-install.wizard", "ssggui", dir, "2\n"));
        assertFalse(new File(dir, "_system/vpd.properties").exists());
        assertFalse(new File(dir, "install").exists());
        assertTrue(output, output.contains("licence agreement not accepted"));
    }

    @Test
    public void secondModelConsoleWizardRegistersItsOwnComponents() throws Exception {
        File dir = tmp.newFolder("reef");
        // No console input is given; acceptance comes from the -W property instead, and this model
        // registers under its own registry key.
        assertCode(0, runWizard("ssggui/reef/reef-install.wizard", "ssggui/reef", dir, "", "-W", "license.accepted=true"));
        Properties vpd = load(new File(dir, "_system/vpd.properties"));
        assertEquals("5.2.0.1", vpd.getProperty("ibmdsstoragemanager6000.sm#1.version"));
    }

    @Test
    public void networkInterfaceServerWizardCopiesItsKitFiles() throws Exception {
        File dir = tmp.newFolder("dsnis");
        assertCode(0, runWizard("dsnis/dsnis-install.wizard", "dsnis", dir, "1\n"));
        // The README below install/DSNIFiles shows that the kit's file tree was copied into the
        // install root.
        assertTrue(new File(dir, "install/DSNIFiles/etc/SEA.README").isFile());
        assertEquals("5.2.0.1", load(new File(dir, "_system/vpd.properties")).getProperty("ibmdsniserver#1.version"));
    }

    @Test
    public void serverWizardSetsHeapDumpFolderInServerEnvironment() throws Exception {
        File dir = tmp.newFolder("ssgcs");
        assertCode(0, runWizard("ssgcs/ssgcs-install.wizard", "ssgcs", dir, "1\n"));
        // The heap dump folder must appear as an absolute path under the install root in the
        // server's setupCmdLine.sh.
        String env = new String(Files.readAllBytes(new File(dir, "SMServer/AppServer/bin/setupCmdLine.sh").toPath()));
        assertTrue(env, env.contains("IBM_HEAPDUMPDIR=" + new File(dir, "SMServer/AppServer/logs/heapdump").getPath()));
        assertTrue(output, output.contains("8451"));
    }

    @Test
    public void cimAgentUpgradeKeepsTheSettingsOfTheEarlierInstall() throws Exception {
        File dir = tmp.newFolder("ess2");
        // The first install writes cimom.properties with Port=5989; changing it to 6000 before the
        // second run lets the test show that the upgrade keeps the earlier value.
        assertCode(0, runWizard("ess2/ess2-install.wizard", "ess2", dir, "1\n"));
        File props = new File(dir, "install/cimom.properties");
        // Plain text replace, so the file must contain exactly Port=5989 for the edit to take
        // effect.
        Files.write(props.toPath(), new String(Files.readAllBytes(props.toPath())).replace("Port=5989", "Port=6000").getBytes());
        assertCode(0, runWizard("ess2/ess2-install.wizard", "ess2", dir, "1\n"));
        assertEquals("6000", load(props).getProperty("Port"));
        assertTrue(new File(dir, "install/cimom.properties.sav").isFile());
    }
}
