/*
 * Starts a server with the replication bean package and RMServlet as its startup class. Before the
 * start, it stores one driver through the local home and attaches a collecting handler to both the
 * message log and the trace log. The tests then search the collected records for the servlet's
 * startup messages and for the reinitialization of that driver.
 */
package com.ibm.storage.rm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.ras.RASHandler;
import com.ibm.storage.rm.ejb.DriverKey;
import com.ibm.storage.rm.ejb.DriverLocalHome;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.startup.RMServlet;

/**
 * The replication manager's start: with the beans deployed, RMServlet finds the stored drivers and
 * starts a reinitialization for each.
 */
public class RMServletStartTest {
    private static final String SESSION = "StartTestSession";
    private static final String DRIVER = "ESS:2105.11111:4660:16::ESS:2105.22222:4661:17";
    /**
     * The list is synchronized because log handlers may add records from other threads while
     * logged() reads it.
     */
    private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());
    private static ApplicationServer server;
    private static DriverLocalHome driverHome;

    @BeforeClass
    public static void start() throws Exception {
        server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.rm.ejb"), new ArrayList<String>(),
                Arrays.asList("com.ibm.storage.rm.startup.RMServlet"));
        // The driver is stored before server.start(), so it is already there when the servlet
        // looks for stored drivers.
        driverHome = (DriverLocalHome) new InitialContext().lookup("local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome");
        driverHome.create(DRIVER, SESSION, "Continuous", "XD Target", "ESSContinuous", null, null);
        RASHandler collect = new RASHandler() {
            protected void write(String record) {
                records.add(record);
            }
        };
        // The handler is attached to both logs, and the trace mask is set, before the start, so no
        // startup record is missed.
        Trace.getMessageLog().addHandler(collect);
        Trace.getTraceLog().addHandler(collect);
        Trace.getTraceLog().setTraceMask(8192L);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static boolean logged(String text) {
        // Iterating a synchronizedList needs a lock on the list itself; the list's own
        // synchronization covers only single calls.
        synchronized (records) {
            for (String r : records) {
                if (r.contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test(timeout = 60000)
    public void servletStartReinitializesEveryStoredDriver() throws Exception {
        assertTrue(logged("IWNR1900I"));
        assertFalse(logged("IWNR1902E"));
        // The reinitialization record can arrive after the start returns, so this polls for it;
        // the 60-second test timeout is what ends a wait that never succeeds.
        while (!logged("Starting DriverReinit for driver " + DRIVER)) {
            Thread.sleep(100);
        }
    }

    @Test
    public void servletStartsWhenTheNamingServiceIsUnavailable() throws Exception {
        String factory = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
        // Points the naming lookup at a class that does not exist; init() must return without
        // throwing, and the finally block puts the previous factory back for later tests.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "no.such.ContextFactory");
        try {
            new RMServlet().init();
        } finally {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, factory);
        }
    }
}
