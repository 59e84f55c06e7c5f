/*
 * Drives the offline configuration helpers directly on a fresh embedded Derby database for each
 * test. One test stores a plex and a facility through the schema helper, then finds and deletes
 * them. The other stores an enterprise in the master table and finds and deletes it by user, ID
 * and database name. Each helper must generate its schema and prepare its statements before any
 * insert, and an inserted row only gets its real ID after the helper's key is read back and
 * written with a modify call.
 */
package com.ibm.storage.ess.ni.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.resource.NIEnterpriseImpl;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.resource.NIStoragePlexImpl;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The offline configuration store on an embedded Derby database in a temporary folder. */
public class NIOlcDatabaseSchemaHelperTest {

    /**
     * A new temporary directory for each test, holding the database folder "db".
     */
    private File dir;
    private Connection conn;

    @Before
    public void open() throws Exception {
        dir = Files.createTempDirectory("olc").toFile();
        // create=true makes Derby build the database on this first connection.
        conn = DriverManager.getConnection("jdbc:derby:" + new File(dir, "db").getPath() + ";create=true");
    }

    @After
    public void close() throws Exception {
        // The connection is closed before the shutdown URL is used, so the database has no open
        // connection left when it stops.
        conn.close();
        try {
            DriverManager.getConnection("jdbc:derby:" + new File(dir, "db").getPath() + ";shutdown=true");
        } catch (SQLException expected) {
            // Derby reports a shutdown as an exception
        }
    }

    @Test(timeout = 60000)
    public void storesPlexAndFacilityAndFindsThemByKeyAndID() {
        NIOlcDatabaseSchemaHelper helper = new NIOlcDatabaseSchemaHelper(conn, "db");
        // Statements are prepared only after the schema exists, since Derby cannot prepare SQL
        // against tables that are not there yet.
        assertTrue(helper.generateSchema());
        helper.prepareAllStatements();

        NIEnterpriseID enterprise = new NIEnterpriseID(1, "$user");
        NIStoragePlexImpl plex = new NIStoragePlexImpl(null, false, "plex1", "first plex");
        // The plex goes in with a null ID. The key read from the helper right after the insert
        // becomes its ID, and modify stores that ID so the lookup by ID can find the row.
        assertTrue(helper.insertStoragePlex(plex));
        NIStoragePlexID plexID = new NIStoragePlexID(helper.getKey(), enterprise);
        plex.setID(plexID);
        assertTrue(helper.modifyStoragePlex(plex));

        List plexes = helper.getStoragePlex(plexID);
        assertEquals(1, plexes.size());
        assertEquals(plexID, ((NIOfflineStoragePlex) plexes.get(0)).getID());

        NIStorageFacilityID facilityID = new NIStorageFacilityID("2107", "75", "ABC12", 0L, plexID);
        NIStorageFacilityImpl facility = new NIStorageFacilityImpl(facilityID, "921", "sf1", "facility",
                new NIOfflineESS[0], "2107");
        assertTrue(helper.insertStorageFacility(facility, plexID));
        // a facility of another plex is not found through this plex
        NIStorageFacilityID otherID = new NIStorageFacilityID("2107", "75", "XYZ99", 0L, plexID);

        // Two IDs are asked for, but only one was stored; the unknown one adds nothing to the
        // result and raises no error.
        List found = helper.getFacilityByID(new NIStorageFacilityID[] {facilityID, otherID});
        assertEquals(1, found.size());
        assertEquals(facilityID, ((NIStorageFacility) found.get(0)).getID());
        assertEquals(1, helper.getFacilityByPlex(plexID).size());

        assertTrue(helper.deleteStorageFacility(facilityID));
        assertEquals(0, helper.getFacilities().size());
        // nothing left to delete: exactly one row is the only success
        assertTrue(!helper.deleteStorageFacility(facilityID));
        // Releases what the helper holds once the test is done with it.
        helper.release();
    }

    @Test(timeout = 60000)
    public void masterTableFindsEnterpriseByUserAndDeletesByDatabase() {
        NIOlcDatabaseMasterHelper master = new NIOlcDatabaseMasterHelper(conn, "master");
        assertTrue(master.generateSchema());
        master.prepareAllStatements();

        NIEnterpriseImpl enterprise = new NIEnterpriseImpl("ent", "alice", false, false);
        // Stores the enterprise under user "alice". Its ID is then built from the returned key and
        // the working name "$alice".
        assertTrue(master.insertEnterprise(enterprise, "alice"));
        NIEnterpriseID id = new NIEnterpriseID(master.getKey(), "$alice");
        enterprise.setID(id);
        // the row is found by the saved name, which the working name "$alice" maps to
        assertTrue(master.modifyEnterprise(enterprise));

        // Lookup by user is exact: "alice" finds the row and "bob" finds none.
        assertEquals(1, master.getEnterprises("alice").size());
        assertEquals(0, master.getEnterprises("bob").size());
        assertEquals(id, ((NIEnterprise) master.getEnterprise(id)).getID());
        // One enterprise stored gives one database name.
        assertEquals(1, master.getDatabaseNames().size());

        // DELETE_ENTRY_A matches the name inside the stored ID, the working name
        assertTrue(!master.deleteEnterprise(new NIEnterpriseID(id.getPrimaryKey(), "alice")));
        // Deleting by the ID that holds "$alice" succeeds, and afterwards no enterprise is found
        // for database "alice".
        assertTrue(master.deleteEnterprise(id));
        assertNull(master.getEnterpriseByDatabase("alice"));
    }
}
