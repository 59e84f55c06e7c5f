/*
 * Drives the performance command line through its static main and through a client instance. It
 * checks the text written to Formatter.outputStream and to System.err. Both streams are global, so
 * the @Before method swaps in byte buffers and the @After method puts the saved ones back, which
 * keeps each test's output apart. The last test builds gauge instances in memory and runs the
 * filter and table-printing methods directly.
 */
package com.ibm.storage.mdm.cli.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * D1: the performance command line started as its main class, and the listing rules its
 * handlers rest on.
 */
public class PMProviderClientTest {

    /**
     * Created fresh for each test, because JUnit makes a new instance for every test method.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream savedOut;
    private PrintStream savedErr;

    @Before
    public void capture() {
        // Saved before being replaced, so restore can put back whatever the runner or an earlier
        // test had set.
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
    public void helpListsTheCommands() {
        // help writes only to the output stream, and an empty err buffer shows that no error path
        // ran.
        PMProviderClient.main(new String[] { "help" });
        String text = out.toString();
        assertTrue(text, text.startsWith("perfcli commands:"));
        assertTrue(text, text.contains("  rmgauge "));
        assertTrue(text, text.contains("Starts a performance data collection on ESS devices."));
        assertEquals("", err.toString());
    }

    @Test(timeout = 20000)
    public void commandLinesThatDoNotFitTheDefinitionFail() {
        // Four faulty command lines run in order, so the error lines below keep that order: a
        // missing required name, an unknown option, an option without its value, and an unknown
        // command.
        PMProviderClient.main(new String[] { "rmgauge" });
        PMProviderClient.main(new String[] { "lsgauge", "-x", "1" });
        PMProviderClient.main(new String[] { "stopcollection", "-devicetype" });
        PMProviderClient.main(new String[] { "mkgauges" });
        // \R matches any line break, so the split works for both Unix and Windows line ends.
        String[] lines = err.toString().split("\\R");
        assertEquals("CMMCI9018E rmgauge needs name.", lines[0]);
        assertEquals("CMMCI9014E lsgauge has no option -x.", lines[1]);
        assertEquals("CMMCI9016E The option -devicetype of stopcollection needs a value.", lines[2]);
        assertEquals("CMMCI9013E mkgauges is not a command. Type \"help\" for the list of commands.", lines[3]);
        // Nothing reaches the output stream, so failing commands print only errors.
        assertEquals("", out.toString());
    }

    @Test(timeout = 20000)
    public void usageShowsTheParametersOfACommand() {
        PMProviderClient.main(new String[] { "showgauge", "-h" });
        String text = out.toString();
        assertTrue(text, text.startsWith("Usage: perfcli showgauge name"));
        assertTrue(text, text.contains("name (required)"));
    }

    @Test(timeout = 20000)
    public void listingsAreFilteredAndPrintedAsATable() throws Exception {
        // The client is built from its resource folders directly, so the filter and output methods
        // can be called without going through main.
        PMProviderClient client = new PMProviderClient(new CLIEnvironment("com/ibm/storage/mdm/cli/pm",
            "com/ibm/storage/mdm/cli/pm/meta", "pm", "perfcli "));
        MetaClass gauge = client.getProvider().getClassByName("PM_Gauge");
        MetaMethod ls = client.getProvider().getMethodFromCLICmdName("lsgauge");
        MetaInstance[] all = { gauge("g1", "ESS", gauge), gauge("g2", "SVC", gauge), gauge("g10", "ESS", gauge) };

        // DeviceType is given in lower case and still matches ESS, so g1 and g10 pass the filter
        // and g2 does not.
        Hashtable args = new Hashtable();
        args.put("DeviceType", "ess");
        assertEquals(2, client.filterByArguments(ls, args, all).length);
        // Lookup by name also ignores case: G2 finds g2.
        MetaInstance[] named = client.filterByNames(ls, new String[] { "G2" }, all);
        assertEquals(1, named.length);
        assertEquals("g2", named[0].getProperty("Name").getValue());

        // output() follows the query so the table is written to the output stream.
        client.executeQueryCommand(client.filterByArguments(ls, args, all), gauge);
        client.output();
        String[] lines = out.toString().split("\\R");
        // Each column is as wide as its longest text, header or value, with one space between
        // columns, and unset properties show as -. For example, Name is four wide from its header,
        // so g1 gets two padding spaces plus the separator.
        assertEquals("Name Type DeviceType DeviceId DateModified Description", lines[0]);
        assertTrue(lines[1], lines[1].matches("=+"));
        assertEquals("g1   -    ESS        -        -            -", lines[2]);
        assertEquals("g10  -    ESS        -        -            -", lines[3]);
        // Four lines: the header, the rule, and the two ESS gauges.
        assertEquals(4, lines.length);
    }

    /**
     * Only Name and DeviceType are set, so every other column prints as -.
     */
    private static MetaInstance gauge(String name, String type, MetaClass gauge) throws Exception {
        MetaInstance mi = new MetaInstance(gauge, null, null);
        mi.addProperty(gauge.getPropertyByName("Name"), name);
        mi.addProperty(gauge.getPropertyByName("DeviceType"), type);
        return mi;
    }
}
