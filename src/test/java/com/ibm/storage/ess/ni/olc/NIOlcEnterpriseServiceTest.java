/*
 * Runs the enterprise service end to end against Derby databases under one temporary system home.
 * That home is shared by every test in the class, which is why each test uses its own enterprise
 * name and user. Creating an enterprise opens a working database named with a "$" before the name.
 * Saving writes a folder with the plain name, and closing drops the working copy, so opening again
 * reads the saved copy. Other tests cover the pending-changes flag, storing a facility with one
 * DDM pack, and export to XML followed by import.
 */
package com.ibm.storage.ess.ni.olc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIXMLResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.olc.services.NIOlcEnterpriseService;
import com.ibm.storage.ess.ni.olc.services.NIOlcOfflineDomainService;
import com.ibm.storage.ess.ni.resource.NIDDMPackImpl;
import com.ibm.storage.ess.ni.resource.NIEnterpriseImpl;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.resource.NIStoragePlexImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The offline configuration's enterprise service on embedded Derby databases in a temporary
 * folder: an enterprise is created and given a plex in its working copy, saved, closed and
 * opened again from the saved copy.
 */
public class NIOlcEnterpriseServiceTest {

    /**
     * Set once for the class, so the databases of all four tests live side by side in this folder.
     */
    private static File home;

    @BeforeClass
    public static void setHome() throws Exception {
        home = Files.createTempDirectory("olchome").toFile();
        // The path is given with a trailing separator. It is set before any service is created.
        System.setProperty("db2j.system.home", home.getPath() + File.separator);
    }

    @Test(timeout = 120000)
    public void savedEnterpriseOpensWithItsPlex() throws Exception {
        NIOlcEnterpriseService service = new NIOlcEnterpriseService();

        NIConfigCreatedResult created = service.createEnterprise(new NIEnterpriseImpl("alice", "u1", false, false));
        assertTrue(created.isSuccessful());
        NIEnterpriseID id = (NIEnterpriseID) created.getResourceID();
        // The working database name is the enterprise name with a "$" in front.
        assertEquals("$alice", id.getDatabase());
        // a second enterprise of the same name is refused
        assertFalse(service.createEnterprise(new NIEnterpriseImpl("alice", "u2", false, false)).isSuccessful());

        // The plex ID carries key 0 and the enterprise's ID.
        NIStoragePlexImpl plex = new NIStoragePlexImpl(new NIStoragePlexID(0, id), false, "plex1", "first");
        assertTrue(service.createStoragePlex(plex).isSuccessful());
        assertEquals(1, service.getStoragePlexes(id).getResourceList().size());

        // Saving creates a folder with the plain name under the home, and closing must then remove
        // the "$alice" working database.
        assertTrue(service.saveEnterprise(id).isSuccessful());
        assertTrue(new File(home, "alice").isDirectory());
        assertTrue(service.closeEnterprise(id).isSuccessful());
        assertFalse(NIOlcDatabaseManager.workingDatabaseExists("$alice"));

        // Opening the closed enterprise reads the saved copy, which must still hold the plex.
        // Listing user u1 finds the enterprise once.
        assertTrue(service.openEnterprise(id, false).isSuccessful());
        assertEquals(1, service.getStoragePlexes(id).getResourceList().size());
        assertEquals(1, service.getEnterprises("u1").getResourceList().size());
    }

    @Test(timeout = 120000)
    public void listsAnEnterpriseWithAWorkingCopyAsChangesPending() throws Exception {
        NIOlcEnterpriseService service = new NIOlcEnterpriseService();
        assertTrue(service.createEnterprise(new NIEnterpriseImpl("carol", "u4", false, false)).isSuccessful());
        List enterprises = service.getEnterprises("u4").getResourceList();
        assertEquals(1, enterprises.size());
        // The enterprise was created but never saved, so its working copy makes it show as having
        // pending changes.
        assertTrue(((NIEnterprise) enterprises.get(0)).areChangesPending());
    }

    /** One DDM pack half fills a pair of enclosures; the pair and its 16 drives are stored. */
    @Test(timeout = 120000)
    public void storesTheEnclosuresOfAHalfFilledPair() throws Exception {
        NIOlcEnterpriseService service = new NIOlcEnterpriseService();
        NIEnterpriseID id = (NIEnterpriseID) service.createEnterprise(new NIEnterpriseImpl("dave", "u5", false, false))
            .getResourceID();
        NIStoragePlexID plexID = (NIStoragePlexID) service.createStoragePlex(
            new NIStoragePlexImpl(new NIStoragePlexID(0, id), false, "plexD", "d")).getResourceID();
        NIStorageFacilityID facilityID = new NIStorageFacilityID("2107", "75", "ABC12", 0L, plexID);
        // The facility has a one-slot ESS array, left empty, and the single DDM pack is set next.
        NIStorageFacilityImpl facility = new NIStorageFacilityImpl(facilityID, "921", "sf1", "facility",
            new NIOfflineESS[1], "2107");
        facility.setDDMPacks(new NIDDMPack[] {new NIDDMPackImpl(146, 15000, 1, 0)});
        assertTrue(new NIOlcOfflineDomainService().createStorageFacility(facility).isSuccessful());

        // Reads the stored rows directly through the schema helper of the "$dave" working
        // database, under the facility's ESS number 1.
        NIOlcDatabaseSchemaHelper helper = (NIOlcDatabaseSchemaHelper) NIOlcDatabaseManager.getDatabaseHelper("$dave");
        NIESSID essID = new NIESSID(facilityID, 1);
        assertEquals(2, helper.getStorageEnclosures(essID).size());
        assertEquals(16, helper.getStorageDeviceFRUs(essID).size());
        // The helper fetched here is released at the end.
        helper.release();
    }

    @Test(timeout = 120000)
    public void exportedEnterpriseImportsWithItsPlex() throws Exception {
        NIOlcEnterpriseService service = new NIOlcEnterpriseService();
        NIEnterpriseID id = (NIEnterpriseID) service.createEnterprise(new NIEnterpriseImpl("bob", "u3", false, false))
            .getResourceID();
        assertTrue(service.createStoragePlex(new NIStoragePlexImpl(new NIStoragePlexID(0, id), false, "plexB", "b"))
            .isSuccessful());

        String userDir = System.getProperty("user.dir");
        // user.dir is pointed at the temporary home, where an xml folder is made, so the export's
        // files land there. finally restores user.dir even if the export throws.
        System.setProperty("user.dir", home.getPath());
        new File(home, "xml").mkdir();
        NIXMLResult exported;
        try {
            exported = service.exportEnterpriseToXML(id);
        } finally {
            System.setProperty("user.dir", userDir);
        }
        assertTrue(exported.isSuccessful());

        // the name is free again once the enterprise is deleted
        assertTrue(service.deleteEnterprise(id).isSuccessful());
        // Imports from the exported file, passing null as the second argument.
        NIXMLResult imported = service.importEnterpriseFromXML(exported.getXMLFile(), null);
        assertTrue(imported.isSuccessful());
        NIEnterpriseID newID = (NIEnterpriseID) imported.getResourceID();
        // The imported enterprise is given the same "$bob" working name, and its plex keeps the
        // user name "plexB".
        assertEquals("$bob", newID.getDatabase());
        List plexes = service.getStoragePlexes(newID).getResourceList();
        assertEquals(1, plexes.size());
        assertEquals("plexB", ((NIOfflineStoragePlex) plexes.get(0)).getUserName());
    }
}
