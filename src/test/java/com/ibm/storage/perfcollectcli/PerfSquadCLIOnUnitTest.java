package com.ibm.storage.perfcollectcli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.storage.ess.ni.server.NIUnitServers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D2 against the NI server of a management console and the node agent of its storage unit (the
 * RMC stand-in's sample unit): the collection command line, started as its main class, adds the
 * console and collects from the unit.
 */
public class PerfSquadCLIOnUnitTest {
    private static NIUnitServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = new NIUnitServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        servers.stop();
    }

    private static Process start(File out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
                "-cp", System.getProperty("java.class.path"), PerfSquadCLI.class.getName()));
        cmd.addAll(Arrays.asList(args));
        // the command line keeps its servers (ds-config.xml) and log in its working folder
        return new ProcessBuilder(cmd).directory(servers.dir).redirectErrorStream(true).redirectOutput(out)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
    }

    @Test(timeout = 300000)
    public void startdscollectionWritesTheConfigurationOfTheUnit() throws Exception {
        File out = new File(servers.dir, "add.out");
        Process add = start(out, "adddsserver", "-ip", "127.0.0.1", "-username", "admin",
                "-password", NIUnitServers.PASSWORD, "2107-75ZA571");
        assertTrue(add.waitFor(60, TimeUnit.SECONDS));
        assertEquals("PCLCI0001I The DS Device Server 2107-75ZA571 was added.",
                new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).trim());

        // the configuration is written before the first sample, which waits for the next minute
        out = new File(servers.dir, "collection.out");
        Process collection = start(out, "startdscollection", "-duration", "1m", "-frequency", "1", "2107-75ZA571");
        try {
            String text = "";
            for (int i = 0; i < 1800 && !text.contains("0x1100,"); i++) {
                boolean ended = !collection.isAlive();
                Thread.sleep(100);
                text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
                if (ended && !text.contains("0x1100,"))
                    fail(text);
            }
            assertTrue(text, text.contains("Machine Type: 2107"));
            assertTrue(text, text.contains("0x1,U1400.1B1.RJ55681-P1-C1-T1,FC-LW,8000,0x50050763030040a1,SCSI/FCP"));
            assertTrue(text, text.contains("0x2,IBM.2107-75ZA571/P0,FB,"));
            assertTrue(text, text.contains("0x1000,IBM.2107-75ZA571/1000,host_a_0,0x10,0x0,10.737,FB"));
        } finally {
            collection.destroy();
            collection.waitFor();
        }
    }
}
