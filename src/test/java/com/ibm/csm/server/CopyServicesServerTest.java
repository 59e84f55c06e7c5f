/*
 * Tests the copy-services server's embedded database and the element catalog populator.
 * openDatabase only sets system properties: Derby via the cloudscape type, a database location in
 * a temp folder, and the folder holding RMTables.ddl. DBService is static and shared by all tests
 * until closeDatabase shuts it down. Populator subclasses ElementCatalogPopulator with fixed hook
 * results and reports through the test Monitor that its HardwareClient returns. The catalog
 * contents its worker reads come from inCatalog, and checkForRemovedElements consults the POINT
 * rows added with addPoint.
 */
package com.ibm.csm.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.csm.common.Element;
import com.ibm.csm.server.db.DBService;
import com.ibm.csm.server.db.SessionDBCmdHandler;
import com.ibm.csm.server.hw.ElementCatalogPopulator;
import com.ibm.csm.server.hw.HardwareClient;
import com.ibm.csm.server.hw.StateMonitor;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * The copy-services server's database (embedded, built from its DDL) and the element catalog
 * populator's rules for removed and dead elements.
 */
public class CopyServicesServerTest {

    /**
     * Every test in the class is limited to 60 seconds.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(60);

    private static File dir;

    // read by the populator's worker, which may run before a subclass constructor's own fields are set
    private Map inCatalog = new HashMap();

    /**
     * A final field with a constant initializer is a constant variable, so its reads are compiled
     * as true and populateElementCatalog reports success even if the worker calls it early.
     */
    private final boolean good = true;

    @BeforeClass
    public static void openDatabase() throws Exception {
        // A unique temp file name is turned into a directory by deleting the file and creating a
        // directory with that path.
        dir = File.createTempFile("csmdb", "");
        dir.delete();
        dir.mkdirs();
        // The DDL must be a file on disk (a file: resource), since its parent directory is handed
        // over as db.ddllocation.
        File ddl = new File(DBService.class.getResource("/com/ibm/csm/server/db/RMTables.ddl").toURI());
        // Derby's log goes into the temp folder, which is deleted afterwards.
        System.setProperty("derby.stream.error.file", new File(dir, "derby.log").getPath());
        System.setProperty("db.type", "cloudscape");
        System.setProperty("db.cloudscape.location", new File(dir, "csmdb").getPath());
        System.setProperty("db.ddllocation", ddl.getParent());
    }

    @AfterClass
    public static void closeDatabase() {
        // The database is shut down before its files are deleted.
        DBService.shutdown();
        // Deletes the folder and ignores any failure to do so.
        org.apache.commons.io.FileUtils.deleteQuietly(dir);
    }

    @Test
    public void databaseIsCreatedFromItsDDLAndAnswersPointQueries() throws Exception {
        // Once ready, the database directory must exist under the configured location, and its
        // product name must start with Apache Derby.
        assertTrue(DBService.isDatabaseReady());
        assertFalse(DBService.isDB2());
        assertTrue(new File(dir, "csmdb").isDirectory());
        assertTrue(DBService.getDataSourceType(), DBService.getDataSourceType().startsWith("Apache Derby"));
        addPoint("DS8000:2107:VOL1", "S1", "CS1");
        // findPoint returns the copy set ids of a point: one for a stored point, and an empty list
        // for an unknown one.
        assertEquals(Arrays.asList(new Object[] {"CS1"}), SessionDBCmdHandler.findPoint("DS8000:2107:VOL1"));
        assertTrue(SessionDBCmdHandler.findPoint("DS8000:2107:VOL9").isEmpty());
    }

    @Test
    public void aFailedDataSourceSetupIsTriedAgain() throws Exception {
        // Switching to a data source named jdbc/none makes readiness false. The finally block
        // restores the cloudscape type even if the assertion fails, so later tests still use
        // Derby.
        System.setProperty("db.type", "datasource");
        System.setProperty("db.local.datasource", "jdbc/none");
        try {
            assertFalse(DBService.isDatabaseReady());
        } finally {
            System.setProperty("db.type", "cloudscape");
        }
        // A second readiness check after restoring the type succeeds, so the earlier failure is
        // not kept.
        assertTrue(DBService.isDatabaseReady());
    }

    @Test
    public void elementMissingOnTheServerIsRemovedUnlessInACopySet() throws Exception {
        // Puts ESS:A:2 into copy set CS2, which protects it from removal.
        addPoint("ESS:A:2", "S2", "CS2");
        Populator p = new Populator(new Monitor());
        Map existing = elements(new String[] {"ESS:A:1", "ESS:A:2", "ESS:A:3"});
        Map server = elements(new String[] {"ESS:A:3"});
        // Of 1, 2 and 3, only 3 is still on the server. Element 2 is kept because it is in a copy
        // set, so only 1 is returned. The existing map is changed in place to drop 1, and one
        // bitmap removal is made.
        Element[] removed = p.checkRemoved(existing, server);
        assertEquals(1, removed.length);
        assertEquals("ESS:A:1", removed[0].getElementID());
        assertEquals(new java.util.TreeSet(Arrays.asList(new String[] {"ESS:A:2", "ESS:A:3"})),
                new java.util.TreeSet(existing.keySet()));
        assertEquals(1, p.bitmapRemovals);
        // Stops the populator's worker thread started by the constructor.
        p.stopThread();
    }

    @Test
    public void catalogElementsNotFoundByAGoodRefreshAreSentAsDead() throws Exception {
        Monitor monitor = new Monitor();
        // Set before the populator is built so its worker sees these two catalog elements.
        inCatalog = elements(new String[] {"SVC:B:1", "SVC:B:2"});
        Populator p = new Populator(monitor);
        // Waits up to 30 seconds for the worker's first report to the monitor.
        assertTrue(monitor.sent.await(30, TimeUnit.SECONDS));
        List dead = new ArrayList();
        for (int i = 0; i < monitor.dead.size(); i++) {
            dead.add(((Element) monitor.dead.get(i)).getElementID());
        }
        // Sorted because the catalog map has no fixed order.
        java.util.Collections.sort(dead);
        assertEquals(Arrays.asList(new Object[] {"SVC:B:1", "SVC:B:2"}), dead);
        p.stopThread();
        // After stopThread the populator no longer reports itself running.
        assertFalse(p.isRunning());
    }

    /**
     * Inserts one POINT row with point number 1 and closes the connection even when the insert
     * fails.
     */
    private static void addPoint(String elementID, String session, String copySet) throws Exception {
        Connection c = DBService.getConnection();
        try {
            PreparedStatement ps = c.prepareStatement(
                    "INSERT INTO POINT (POINTID, SESSIONID, POINTNUMBER, COPYSETID) VALUES (?, ?, ?, ?)");
            ps.setString(1, elementID);
            ps.setString(2, session);
            ps.setInt(3, 1);
            ps.setString(4, copySet);
            ps.executeUpdate();
            ps.close();
        } finally {
            c.close();
        }
    }

    /**
     * Builds a map from each id to an anonymous Element whose getElementID returns that id.
     */
    private static Map elements(String[] ids) {
        Map map = new HashMap();
        for (int i = 0; i < ids.length; i++) {
            final String id = ids[i];
            map.put(id, new Element() {
                public String getElementID() {
                    return id;
                }
            });
        }
        return map;
    }

    /**
     * Records the dead list of the first report and releases the latch, so a test can wait for the
     * worker.
     */
    private static final class Monitor implements StateMonitor {
        final CountDownLatch sent = new CountDownLatch(1);
        /**
         * Written by the populator's worker thread and read by the test thread.
         */
        volatile List dead;

        public void sendElementsToEC(List removed, List replaced, List added, List deadElements) {
            dead = deadElements;
            sent.countDown();
        }
    }

    /**
     * An inner class so its hooks can read the enclosing test's inCatalog and good.
     */
    private final class Populator extends ElementCatalogPopulator {
        int bitmapRemovals;

        Populator(final StateMonitor monitor) {
            super(new HardwareClient() {
                public String getHardwareLocation() {
                    return "127.0.0.1";
                }

                public StateMonitor getStateMonitor() {
                    return monitor;
                }
            });
        }

        /**
         * Exposes the protected checkForRemovedElements for a direct call.
         */
        Element[] checkRemoved(Map existing, Map server) {
            return checkForRemovedElements(existing, server);
        }

        protected int getSchedulingIntervalSecs() {
            return 0;
        }

        protected void specificStopThread() {
        }

        protected void specificRefresh() {
        }

        protected void specificReinitialize() {
        }

        protected void specificElementCatalogEvent() {
        }

        /**
         * Returns the enclosing test's current inCatalog map on each call.
         */
        protected Map getAllElementsFromEC() {
            return inCatalog;
        }

        protected boolean populateElementCatalog(List removed, List replaced, List added) {
            return good;
        }

        protected boolean checkInitialization() {
            return true;
        }

        protected void resetInitialization() {
        }

        /**
         * Only counts the removals, so the test can check how many were made.
         */
        protected void removeFromBitmap(Element element) {
            bitmapRemovals++;
        }

        protected String threadName() {
            return "test-populator";
        }
    }
}
