package com.ibm.storage.perfcollectcli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * D2: the collection command line started as its main class (in its own JVM, with the native
 * password library the build makes in target/native).
 */
public class PerfSquadCLITest {

    private static String run(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
                "-cp", System.getProperty("java.class.path"), PerfSquadCLI.class.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null"))).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue("ended", p.waitFor(30, TimeUnit.SECONDS));
        return out;
    }

    @Test(timeout = 60000)
    public void helpListsTheCommands() throws Exception {
        String text = run("help");
        assertTrue(text, text.startsWith("perfcollectcli commands:"));
        assertTrue(text, text.contains("  adddsserver "));
        assertTrue(text, text.contains("  startdscollection "));
    }

    @Test(timeout = 60000)
    public void commandsWithoutTheirRequiredArgumentsFail() throws Exception {
        assertEquals("CMMCI9022E adddsserver needs the option -ip.", run("adddsserver").trim());
        assertEquals("CMMCI9018E rmdsserver needs DS_name.", run("rmdsserver").trim());
    }
}
