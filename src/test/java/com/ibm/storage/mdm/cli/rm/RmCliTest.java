/*
 * Starts the copy-services server once for the class, on a port chosen at run time, with a users
 * file and a storage file from a temporary folder. Each command line then runs as a separate Java
 * process that logs in and reads its commands from standard input. The run helper joins the
 * commands with line breaks, closes the input so the command line reaches its end, and returns
 * everything it printed. The single test checks messages from a whole sequence of device, session
 * and copy-set commands in one process.
 */
package com.ibm.storage.mdm.cli.rm;

import static org.junit.Assert.assertTrue;

import com.ibm.csm.server.CSM;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The copy-services command line, started from its main class in its own JVM, against the server
 * stand-in on a free loopback port: its commands read from standard input, one a line.
 */
public class RmCliTest {

    /**
     * Class-level, so the files made in startServer last for every run call and are deleted after
     * the class.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static CSM csm;

    @BeforeClass
    public static void startServer() throws Exception {
        File users = tmp.newFile("users.properties");
        Files.write(users.toPath(), "csmadmin=secret\n".getBytes(StandardCharsets.UTF_8));
        File storage = tmp.newFile("storage.txt");
        // Two storage units, each with two addresses and port 1750. The adddevice commands in the
        // test use the same address pairs.
        Files.write(storage.toPath(), Arrays.asList("ess 2107.75AAA01 127.0.0.11,127.0.0.12 1750 10:4",
            "ess 2107.75BBB01 127.0.0.21,127.0.0.22 1750 20:4 21:4"), StandardCharsets.UTF_8);
        // Port 0 leaves the choice of a free port to the system. csm.getPort() reads that port
        // back for each command line.
        System.setProperty("csm.server.port", "0");
        System.setProperty("standin.csm.users", users.getPath());
        System.setProperty("standin.csm.storage", storage.getPath());
        // The properties are set before getCSM, so they are in place when the server is created.
        csm = CSM.getCSM();
    }

    @AfterClass
    public static void stopServer() {
        csm.shutdown();
    }

    private static String run(String... commands) throws Exception {
        // Output goes to a file rather than a pipe, so the child never blocks on a full pipe while
        // the test waits for it.
        File out = tmp.newFile();
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-Dcsmcli.log.dir=" + tmp.getRoot(), "-cp", System.getProperty("java.class.path"), RmCli.class.getName(),
            "-noinfo", "-username", "csmadmin", "-password", "secret", "-server", "127.0.0.1", "-port",
            String.valueOf(csm.getPort())).redirectErrorStream(true).redirectOutput(out).start();
        // The trailing line break ends the last command, and closing the stream gives the command
        // line end of input so it can exit.
        p.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        p.getOutputStream().close();
        // If the process hangs, waitFor returns false after 90 seconds and the test fails, which
        // is before the 120-second test timeout.
        assertTrue("the command line did not end", p.waitFor(90, TimeUnit.SECONDS));
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    @Test(timeout = 120000)
    public void sessionsAndCopySetsAreMadeListedAndRemoved() throws Exception {
        // One process runs all the commands in order, so later commands see the devices and
        // sessions that earlier ones made. gm1 is started before rmsess, so its removal is
        // refused. mksess gm2 lacks -cptype and fails. fc1 is never started and is removed.
        String out = run("adddevice -devicetype ds -ip 127.0.0.11,127.0.0.12 -port 1750 -username u -password p",
            "adddevice -devicetype ds -ip 127.0.0.21,127.0.0.22 -port 1750 -username u -password p",
            "lsdevice",
            "mksess -cptype GM -desc mirror gm1",
            "mkcpset -h1 ESS:2107.75AAA01:VOL:1000 -h2 ESS:2107.75BBB01:VOL:2000 -j2 ESS:2107.75BBB01:VOL:2100 gm1",
            "lscpset gm1",
            "cmdsess -action start gm1",
            "lssess",
            "showgmdetails gm1",
            "rmsess gm1",
            "mksess gm2",
            "mksess -cptype FC fc1",
            "rmsess fc1");
        assertTrue(out, out.contains("2107.75AAA01 ds   127.0.0.11,127.0.0.12 1750 Connected"));
        assertTrue(out, out.contains("IWNR1021I The session gm1 was created."));
        assertTrue(out, out.contains("ESS:2107.75AAA01:VOL:1000 ESS:2107.75AAA01:VOL:1000,ESS:2107.75BBB01:VOL:2000,ESS:2107.75BBB01:VOL:2100"));
        assertTrue(out, out.matches("(?s).*gm1\\s+Normal\\s+Prepared\\s+GM\\s+false\\s+1\\s+mirror.*"));
        assertTrue(out, out.matches("(?s).*0x1\\s+ESS:2107.75AAA01:LSS:10\\s+Running.*"));
        assertTrue(out, out.contains("IWNR1070E The session gm1 cannot be removed: it is not in the Defined state."));
        assertTrue(out, out.contains("CMMCI9022E mksess needs the option -cptype."));
        assertTrue(out, out.contains("IWNR1022I The session fc1 was removed."));
    }
}
