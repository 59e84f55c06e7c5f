/*
 * Drives the command-line framework through a recording subclass over the perfcollectcli command
 * definitions, then checks the recorded hook calls, the text on Formatter.outputStream and
 * System.err, and the exit code. cliMain calls triggerConnection before a valid command reaches
 * its hook, then hands the command to executeExtrinsicCommand or to buildQueryObject followed by
 * executeQueryCommand. It calls processCompleted at the end, even when the line fails to parse.
 * capture and restore swap both streams around every test, because Formatter.outputStream is a
 * static field shared by all clients.
 */
package com.ibm.storage.common.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaFunction;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.tools.MaskPass;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the command-line framework that every command line rests on: matching a command
 * line to its definition, handing it to the client by its type, printing listings, messages and
 * errors, and the exit code. Run over the definition of the performance collection command line.
 */
public class CLIProviderClientTest {

    /** A client that records what the framework hands it; lsdsserver lists two servers. */
    static class Client extends CLIProviderClient {
        /**
         * Hook calls in the order they happened; the tests compare the list's toString.
         */
        final List calls = new ArrayList();

        /**
         * Points the environment at the perfcollectcli definitions and names under
         * com/ibm/storage/perfcollectcli.
         */
        Client() {
            super(new CLIEnvironment("com/ibm/storage/perfcollectcli", "com/ibm/storage/perfcollectcli/meta", "perfcollectcli",
                "perfcollectcli"));
        }

        /**
         * Records the command and its name arguments ('-' when there are none), then builds two
         * fixed instances, each with one property unset, which the table prints as '-'.
         * filterByNames keeps those matching the names; the listing test shows DS22 matching ds22,
         * so the match ignores case.
         */
        public Object[] buildQueryObject(MetaMethod mm, Hashtable args, String[] names) throws MetaProcessException {
            calls.add("list " + mm.getCLIName() + " " + (names == null ? "-" : String.join(",", names)));
            MetaClass mc = (MetaClass) mm.getParent();
            MetaInstance a = new MetaInstance(mc, null, getListener());
            a.addProperty(mc.getPropertyByName("ds"), "ds1");
            a.addProperty(mc.getPropertyByName("ip"), "127.0.0.1");
            MetaInstance b = new MetaInstance(mc, null, getListener());
            b.addProperty(mc.getPropertyByName("ds"), "ds22");
            b.addProperty(mc.getPropertyByName("username"), "admin");
            return filterByNames(mm, names, new MetaInstance[] { a, b });
        }

        /**
         * An empty result goes through throwNoObjectMessage; the listing test shows this as the
         * CMMCI9001I line on standard output with exit code 0. Otherwise each instance is added to
         * the formatter, which prints them.
         */
        public Object[] executeQueryCommand(Object[] instances, MetaClass mc) throws MetaProcessException {
            if (instances.length == 0) {
                throwNoObjectMessage(getProvider().getProcessingMethod());
            }
            for (int i = 0; i < instances.length; i++) {
                getFormatter().addItem((MetaInstance) instances[i]);
            }
            return null;
        }

        /**
         * Records the values the parser set for -ip, for -username (empty when the line omits it)
         * and for the nameless DS name.
         */
        public void executeExtrinsicCommand(MetaMethod mm, MetaClass mc) throws MetaProcessException {
            calls.add(mm.getCLIName() + " ip=" + mm.getParamByName("ip").getValue() + " user=["
                + mm.getParamByName("username").getValue() + "] ds=" + mm.getNamelessParameter().getValue());
        }

        public void executeChangeCommand(Hashtable args, MetaClass mc, MetaMethod mm, String name) {
        }

        public Object executePropertyFunction(MetaFunction mf, Object[] args, String name) {
            return null;
        }

        public void executeCustomHandler(MetaMethod mm) {
        }

        /**
         * Recording connect and completed lets the tests check the order: connect, command hook,
         * completed.
         */
        public void triggerConnection() {
            calls.add("connect");
        }

        public int validateInstance(MetaMethod mm, String name) {
            return 0;
        }

        public int validateInstance(MetaMethod mm) {
            return 0;
        }

        public void processCompleted() {
            calls.add("completed");
        }
    }

    /**
     * Buffers for what the framework prints; the real streams are saved so restore can put them
     * back after every test.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream savedOut;
    private PrintStream savedErr;

    @Before
    public void capture() {
        // Formatter.outputStream is static, so it is saved and replaced here instead of being set
        // on each client.
        savedOut = Formatter.outputStream;
        savedErr = System.err;
        Formatter.outputStream = new PrintStream(out, true);
        System.setErr(new PrintStream(err, true));
    }

    @After
    public void restore() {
        Formatter.outputStream = savedOut;
        System.setErr(savedErr);
    }

    @Test(timeout = 20000)
    public void aCommandGetsItsValuesDefaultsAndSuccessMessage() {
        Client c = new Client();
        // With the required -ip and DS name given, the client sees user=[] for the omitted
        // username, and the PCLCI0001I success line is printed.
        c.cliMain(new String[] { "adddsserver", "-ip", "127.0.0.1", "ds1" });
        assertEquals("[connect, adddsserver ip=127.0.0.1 user=[] ds=ds1, completed]", c.calls.toString());
        assertEquals("PCLCI0001I The DS Device Server ds1 was added.", out.toString().trim());
        assertEquals(0, c.getExitCode());
    }

    @Test(timeout = 20000)
    public void aCommandLineThatDoesNotFitFailsBeforeTheClientIsCalled() {
        Client c = new Client();
        // Three lines that break the definition: a missing required option, a missing DS name and
        // an unknown option. None of them reaches connect or the command hook, yet each still ends
        // in processCompleted and writes one error line to System.err.
        c.cliMain(new String[] { "adddsserver", "ds1" });
        c.cliMain(new String[] { "adddsserver", "-ip", "127.0.0.1" });
        c.cliMain(new String[] { "rmdsserver", "-ip", "x", "ds1" });
        assertEquals("[completed, completed, completed]", c.calls.toString());
        String[] lines = err.toString().split("\\R");
        assertEquals("CMMCI9022E adddsserver needs the option -ip.", lines[0]);
        assertEquals("CMMCI9018E adddsserver needs DS_name.", lines[1]);
        assertEquals("CMMCI9014E rmdsserver has no option -ip.", lines[2]);
        // After syntax errors the exit code is 2.
        assertEquals(2, c.getExitCode());
    }

    @Test(timeout = 20000)
    public void listingsPrintATableOrDelimitedLinesAndTellWhenNothingMatches() throws Exception {
        Client c = new Client();
        c.cliMain(new String[] { "lsdsserver" });
        String[] lines = out.toString().split("\\R");
        assertEquals("Name IP address User", lines[0]);
        // Only checks that the separator is made of '=' signs, not its length.
        assertTrue(lines[1], lines[1].matches("=+"));
        // Columns are padded to their widest cell; a property the instance lacks prints as '-'.
        assertEquals("ds1  127.0.0.1  -", lines[2]);
        assertEquals("ds22 -          admin", lines[3]);

        out.reset();
        // setoutput changes the format for this client's later commands: fields joined by ';' with
        // no header line.
        c.getProvider().parseCommand("setoutput -fmt delim -delim ; -hdr off");
        c.cliMain(new String[] { "lsdsserver", "DS22" });
        assertEquals("ds22;-;admin", out.toString().trim());

        out.reset();
        c.cliMain(new String[] { "lsdsserver", "ds3" });
        assertEquals("CMMCI9001I lsdsserver: no DS Device Server objects were found.", out.toString().trim());
        assertEquals("", err.toString());
        assertEquals(0, c.getExitCode());
        // No processing method is left on the provider once the command has finished.
        assertNull(c.getProvider().getProcessingMethod());
    }

    @Test(timeout = 20000)
    public void aCellOfSeveralLinesInALaterColumnPrintsAllItsLines() {
        // The multi-line cell is in the second column, and its second line must still be printed.
        String table = new Table(new String[][] { { "Name", "IP" }, { "ds1", "10.0.0.1\n10.0.0.2" } }, null, 1, 0, true).toString();
        assertTrue(table, table.contains("10.0.0.2"));
    }

    @Test(timeout = 20000)
    public void aPasswordAndItsConfirmationAreReadFromRedirectedInput() {
        // System.in is replaced with two lines and restored in finally; each MaskPass call reads
        // one line without its line break.
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream("secret\nsecret2\n".getBytes()));
        try {
            assertEquals("secret", new MaskPass().askTextWithoutEcho(""));
            assertEquals("secret2", new MaskPass().askTextWithoutEcho(""));
        } finally {
            System.setIn(in);
        }
    }
}
