/*
 * Runs ConfigService against a temporary install tree whose root is given through the tsnm.baseDir
 * system property. makeInstall writes the user, database and internal property files. Each test
 * then writes setup.properties to choose manager or agent, starts the service, and sends commands
 * through dispatch, reading user.properties back to see what was saved. restore puts the property
 * back afterwards, so later tests in the same JVM see their own root.
 */
package com.syrerio.sanmgmt.dbconnparms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Z2 rules: which properties and values the configuration commands accept, manager only. */
public class ConfigServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oldBase;
    private File base;

    /**
     * Parent folders are created first; ISO-8859-1 matches the encoding Properties.load uses for a
     * stream.
     */
    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private Properties user() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(base, "conf/user.properties"))) {
            p.load(in);
        }
        return p;
    }

    @Before
    public void makeInstall() throws Exception {
        // Saved so restore can put it back.
        oldBase = System.getProperty("tsnm.baseDir");
        base = tmp.newFolder("tsnm");
        System.setProperty("tsnm.baseDir", base.getAbsolutePath());
        // PerformSwitchPing starts at yes, so a rejected set can be seen to leave it unchanged.
        write(new File(base, "conf/user.properties"), "PerformSwitchPing=yes\n");
        // Names a database type and a port; managerWithoutDatabaseTypeFailsToStart rewrites this
        // file without the type.
        write(new File(base, "conf/tsnmdbparms.properties"),
                "tivoli.sanmgmt.jdbc.database=derby\ntivoli.sanmgmt.jdbc.cldServerPort=1527\n");
        write(new File(base, "conf/internal.properties"), "");
        // the hosting service manager sets up its loggers before it deploys ConfigService
        com.syrerio.sanmgmt.logging.LogManagerFactory.getTraceLogger("test.trace");
    }

    @After
    public void restore() {
        // An unset property has to be cleared, because System.setProperty rejects a null value.
        if (oldBase == null) System.clearProperty("tsnm.baseDir");
        else System.setProperty("tsnm.baseDir", oldBase);
    }

    @Test
    public void managerSetsCheckedValuesOnly() throws Exception {
        write(new File(base, "conf/setup.properties"), "tsnm.type=manager\n");
        ConfigService cs = new ConfigService();
        assertTrue(cs.startup());

        // Three kinds of rejection: a known property with an unsupported value, an unknown
        // property, and a wrong argument count. The file still holds yes afterwards.
        assertTrue(cs.dispatch("set", new String[] { "snmptrace", "maybe" }).startsWith("The property value being set was not a supported one."));
        assertTrue(cs.dispatch("set", new String[] { "NotAProperty", "1" }).startsWith("The property being set was not a supported one."));
        assertEquals("Invalid number of parameters", cs.dispatch("set", new String[] { "SnmpTrace" }));
        assertEquals("yes", user().getProperty("PerformSwitchPing"));

        // Command and property names match without regard to case, and the value is saved as
        // given.
        assertEquals("Property Saved Successfully", cs.dispatch("SET", new String[] { "performswitchping", "n" }));
        assertEquals("n", user().getProperty("PerformSwitchPing"));
        // setSnmpDefaults overwrites PerformSwitchPing with NO and writes SnmpRetryCount as 3.
        assertEquals("Property Saved Successfully", cs.dispatch("setSnmpDefaults", new String[0]));
        assertEquals("NO", user().getProperty("PerformSwitchPing"));
        assertEquals("3", user().getProperty("SnmpRetryCount"));
        // Getting an unknown property answers with the text null rather than an error message.
        assertEquals("The value is: null", cs.dispatch("get", new String[] { "Unknown" }));
    }

    @Test
    public void managerWithoutDatabaseTypeFailsToStart() throws Exception {
        write(new File(base, "conf/setup.properties"), "tsnm.type=manager\n");
        write(new File(base, "conf/tsnmdbparms.properties"), "tivoli.sanmgmt.jdbc.cldServerPort=1527\n");
        // startup reports failure by returning false, not by throwing.
        assertFalse(new ConfigService().startup());
    }

    @Test
    public void agentHasNoConfigurationCommands() throws Exception {
        write(new File(base, "conf/setup.properties"), "tsnm.type=agent\n");
        ConfigService cs = new ConfigService();
        // startup's result is not checked for an agent; the commands are what is refused
        // afterwards.
        cs.startup();
        assertTrue(cs.dispatch("display", new String[0]).startsWith("This machine is not a manager machine."));
        // On an agent, help still lists the manager's commands.
        assertTrue(cs.dispatch("help", new String[0]).contains("setAuthenticationPw"));
    }

    @Test(timeout = 30000)
    public void startupEndsWhenTheDatabaseServerCannotStart() throws Exception {
        // no cld_db folder, so the network server's log cannot be opened
        write(new File(base, "conf/setup.properties"), "tsnm.type=manager\n");
        write(new File(base, "conf/tsnmdbparms.properties"),
                "tivoli.sanmgmt.jdbc.database=cloudscape\ntivoli.sanmgmt.jdbc.cldServerPort=1527\n");
        // Passes as long as startup returns within the timeout; its result is not checked.
        new ConfigService().startup();
    }
}
