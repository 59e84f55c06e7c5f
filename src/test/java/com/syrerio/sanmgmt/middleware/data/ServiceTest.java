/*
 * Checks Service.createServices, which reads a services list file into Service objects, and
 * CliDispatcher.dispatch, which runs a named command as a method call on a target object, given
 * string arguments. The nested Target class gives dispatch one int method and one String method to
 * call.
 */
package com.syrerio.sanmgmt.middleware.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The service list the service manager deploys, and the command dispatch of its services. */
public class ServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File list(String text) throws Exception {
        File f = new File(tmp.newFolder(), "services.properties");
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
        return f;
    }

    @Test
    public void servicesComeInTheirOrder() throws Exception {
        // The file lists B before A, yet A comes first in the result, so the file order is not
        // kept; the A line's fourth field sets isStatic and the B line's third sets autostart.
        Service[] s = Service.createServices(list("B=x.B, 2, true, false, 5\nA=x.A, 0, false, true, 1\n").getPath());
        assertEquals("A", s[0].id);
        assertEquals("x.A", s[0].className);
        assertTrue(s[0].isStatic);
        assertEquals("B", s[1].id);
        assertTrue(s[1].autostart);
        try {
            // A line with only three fields raises IllegalArgumentException, and its message
            // quotes the line.
            Service.createServices(list("C=x.C, 2, true\n").getPath());
            fail("a line with three fields was taken");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("C=x.C"));
        }
    }

    public static class Target {
        public int add(int a, int b) {
            return a + b;
        }

        public String echo(String s) {
            return s;
        }
    }

    @Test
    public void dispatchConvertsArgumentsAndReportsBadCommands() {
        Target t = new Target();
        // Command names match regardless of case, and each string argument is converted to the
        // parameter type: add gets 2 and 3, and its int result comes back as the string 5.
        assertEquals("5", CliDispatcher.dispatch(t, "ADD", new String[] { "2", "3" }));
        assertEquals("BTACS0040E This command requires additional arguments.",
                CliDispatcher.dispatch(t, "add", new String[] { "2" }));
        assertTrue(CliDispatcher.dispatch(t, "nothing", new String[0]).endsWith("Invalid command: nothing"));
        assertTrue(CliDispatcher.dispatch(t, "add", new String[] { "x", "1" }).contains("NumberFormatException"));
    }
}
