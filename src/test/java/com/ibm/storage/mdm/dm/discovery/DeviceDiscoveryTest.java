package com.ibm.storage.mdm.dm.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.mdm.dm.coserver.DMESSLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMReferenceLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMSFSAvailableLUNLocalHome;
import com.ibm.storage.mdm.dm.coserver.DMSFSLocal;
import com.ibm.storage.mdm.dm.coserver.DMSFSLocalHome;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.DMTaskManager;
import com.ibm.storage.mdm.dm.coserver.proxy.SFS;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.totalstorage.vlm.coserver.proxy.DMStorageConfiguration;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

/**
 * The director's discovery task, activated from the director stand-in's input, finds the CIM agent
 * of the sample instances file over SLP and registers its three storage systems with the co-server
 * (M2); their collected pools and volumes are listed through SOAP (M3) with the collection's task
 * status and audit entries (M5); a set command takes a Hashtable (M9); through the beans collected, a
 * volume is created in a volume space, mapped to a host and unmapped, volumes made through the beans
 * are mapped and their host information read before and after its collection (M4).
 */
public class DeviceDiscoveryTest {
    private static final String SYSTEM = "2107-2107.1300861-IBM";
    private static final String POOL = "2107.1300861:P1-2107.1300861";
    private static ApplicationServer server;
    private static URL router;
    private static String director;
    private static String collected;

    @BeforeClass
    public static void start() throws Exception {
        String data = new File(DeviceDiscoveryTest.class.getResource("/standin/cim/devices.instances").toURI()).getPath();
        System.setProperty("standin.cim.data", data);
        server = new ApplicationServer(0, Arrays.asList("com.ibm.storage.mdm.dm.coserver",
                "com.ibm.totalstorage.vlm.coserver"), new ArrayList<String>());
        server.start();
        router = new URL("http://127.0.0.1:" + server.getPort() + "/DMCoserverSoap/servlet/rpcrouter");

        File x = Files.createTempDirectory("director").toFile();
        File config = new File(x, "classes/mdm/dm/config");
        File bin = new File(x, "bin");
        File was = new File(x, "was/bin");
        config.mkdirs();
        bin.mkdirs();
        was.mkdirs();
        for (String f : new String[] { "DMDescriptor.xml", "DMDescriptor.dtd" }) {
            Files.copy(DeviceDiscoveryTest.class.getResourceAsStream("/mdm/dm/config/" + f), new File(config, f).toPath());
        }
        Files.write(new File(config, "DMEvents.properties").toPath(), new byte[0]);
        write(new File(config, "MDM.properties"), "MDM.SuperUserID=mdmuser\nMDM.SuperUserPassword=secret-clr\n"
                + "MDM.DBUserPassword=none-clr\nMDM.TSANMPassword=none-clr\nMDM.WASInstallDir=" + new File(x, "was") + "\n"
                + "MDM.DM.SOAPAccessPoint=" + router + "\n");
        for (String f : new String[] { "startServer.sh", "stopServer.sh" }) {
            write(new File(was, f), "#!/bin/sh\nexit 0\n");
            new File(was, f).setExecutable(true);
        }

        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Dstandin.cim.data=" + data, "-cp", System.getProperty("java.class.path"),
                "com.syrerio.twg.engine.TWGServer", "com.ibm.storage.mdm.dm.MDMDiscoveryExtension",
                "com.ibm.storage.mdm.dm.dirbase.MDMServerExtension"));
        Process p = new ProcessBuilder(cmd).directory(bin).redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write(("activate MDM|Discovery\nMDMServer 2112487432 {MDM.DBUserPassword=dbsecret}\nMDMServer 2112487431\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        byte[] out = p.getInputStream().readAllBytes();
        assertTrue(p.waitFor(300, TimeUnit.SECONDS));
        director = new String(out, StandardCharsets.UTF_8);
        DMDiscovery discovery = new DMDiscovery("mdmuser", "secret", "test");
        discovery.setEndPoint(router);
        collected = discovery.collect(SYSTEM).getMsgKey();
    }

    private static void write(File f, String text) throws Exception {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** M2: the discovery task ends and the agent's three storage systems are known to the co-server. */
    @Test(timeout = 60000)
    public void discoveryTaskRegistersTheStorageSystemsOfTheAgent() throws Exception {
        assertTrue(director, director.contains("activation complete, status -1"));
        StorageController sc = new StorageController("mdmuser", "secret", "test");
        sc.setEndPoint(router);
        StringArrayResult systems = sc.getAllStorageControllers();
        assertEquals("HWN020001I", systems.getMsgKey());
        assertEquals(Arrays.asList(SYSTEM, "2107-2107.7500041-IBM", "2105-2105.12345-IBM"), Arrays.asList(systems.getValue()));
        CIMOM cimom = new CIMOM("mdmuser", "secret", "test");
        cimom.setEndPoint(router);
        assertEquals("HWN020001I", cimom.testConnection(
                new DMCIMOM("127.0.0.1", "\\root\\ibm", Integer.valueOf(5988), "", "mdmuser", "secret", "http", "")).getMsgKey());
        // the agent refuses a wrong password
        assertEquals("HWN021538E", cimom.testConnection(
                new DMCIMOM("127.0.0.1", "\\root\\ibm", Integer.valueOf(5988), "", "mdmuser", "wrong", "http", "")).getMsgKey());
        // M5: the audit lines of the call carry their inserts, not their placeholders
        String audit = new String(Files.readAllBytes(Paths.get("logs", "DMAudit.log")), StandardCharsets.UTF_8);
        audit = audit.substring(audit.lastIndexOf("testConnection IP Address"));
        assertTrue(audit, audit.contains("HWN021538E mdmuser 127.0.0.1:5988") && !audit.contains("{0}"));
    }

    /** M2: a registration with fewer than the 13 entries it reads is refused with an error key. */
    @Test(timeout = 60000)
    public void shortRegistrationIsRefusedWithAnErrorKey() throws Exception {
        DMDiscovery discovery = new DMDiscovery("mdmuser", "secret", "test");
        discovery.setEndPoint(router);
        String[] params = { "2107-2107.9-IBM", "u", "DMDS8000", "127.0.0.1", "p", "s", "1", "1", "IBM", "m" };
        assertEquals("HWN021503E", discovery.registerMO(params).getMsgKey());
    }

    /** M3 and M5: a collection stores the pools and volumes, its task completes and is audited. */
    @Test(timeout = 120000)
    public void collectionListsPoolsAndVolumesWithItsTaskAndAudit() throws Exception {
        assertEquals("HWN020001I", collected);
        StorageController sc = new StorageController("mdmuser", "secret", "test");
        sc.setEndPoint(router);
        assertTrue(Arrays.asList(sc.getAllStoragePools(SYSTEM).getValue()).contains(POOL));
        assertTrue(Arrays.asList(sc.getAllVolumesByStoragePool(POOL).getValue())
                .containsAll(Arrays.asList("2107.1300861-0100", "2107.1300861-0101")));

        DMTaskManager tasks = new DMTaskManager("mdmuser", "secret", "test");
        tasks.setEndPoint(router);
        assertEquals("TASK_COLLECT_PROGRESS_COMPLETE", tasks.getTaskStatus(SYSTEM).getValue().getTaskStatus());
        String audit = new String(Files.readAllBytes(Paths.get("logs", "DMAudit.log")), StandardCharsets.UTF_8);
        assertTrue(audit, audit.contains("HWN021011I " + SYSTEM));
    }

    /** M3: an attribute that one of the given entities has is not reported as invalid for all. */
    @Test(timeout = 60000)
    public void attributeOfOneEntityIsNotInvalidForAll() throws Exception {
        DMStorageCatalog catalog = new DMStorageCatalog("mdmuser", "secret", "test");
        catalog.setEndPoint(router);
        assertEquals("HWN020001I", catalog.getAttributesFor(new String[] { SYSTEM, POOL }, new String[] { "PoolID" }).getMsgKey());
    }

    /** M2: an SFS is found using the storage system that one of its available LUNs (state 1) is seen on. */
    @Test(timeout = 60000)
    public void sfsIsFoundUsingTheSystemItsAvailableLunIsSeenOn() throws Exception {
        InitialContext ctx = new InitialContext();
        String wwn = ((DMESSLocalHome) ctx.lookup("java:comp/env/ejb/DMESS")).findByPrimaryKey(SYSTEM).getWwn();
        ((DMReferenceLocalHome) ctx.lookup("java:comp/env/ejb/DMReference")).create("SFS-1-IBM");
        DMSFSLocal sfs = ((DMSFSLocalHome) ctx.lookup("java:comp/env/ejb/DMSFS")).create(new Vector(Arrays.asList("sfs", "IBM", "m", "SFS", "1", "2", "2")));
        ((DMSFSAvailableLUNLocalHome) ctx.lookup("java:comp/env/ejb/DMSFSAvailableLUN"))
                .create(new Vector(Arrays.asList("lun1", "1", wwn, wwn, "IBM", "2107", "1", "1.0")), "none").setDmsfs(sfs);
        SFS proxy = new SFS("mdmuser", "secret", "test");
        proxy.setEndPoint(router);
        assertEquals(Arrays.asList("SFS-1-IBM"), Arrays.asList(proxy.getAllUsingESS(SYSTEM).getValue()));
    }

    /** M9: a set command with a Hashtable parameter is stored and read back. */
    @Test(timeout = 60000)
    public void setCommandTakesAHashtable() {
        assertTrue(director, director.contains("return code 2112552961\nreturn code 2112552961\n"));
        assertTrue(director, director.contains("MDM.DBUserPassword=dbsecret"));
    }

    /** M4: a generated host or hardware-ID name has as many digits as asked for. */
    @Test(timeout = 60000)
    public void generatedNumericNameHasTheLengthAskedFor() {
        assertEquals(4, Utilities.generateUniqueNumericString(4).length());
        assertEquals(20, Utilities.generateUniqueNumericString(20).length());
    }

    /**
     * M4: a volume created in the collected volume space takes its size from it and is listed in it,
     * mapped to a host (hardware ID, protocol controller, attached device) and unmapped.
     */
    @Test(timeout = 120000)
    public void volumeCreatedMappedAndUnmappedThroughTheBeans() throws Exception {
        DMStorageConfiguration config = new DMStorageConfiguration("mdmuser", "secret", "test");
        config.setEndPoint(router);
        long left = config.getSupportedVolumeSizeRange(POOL, -1, -1, -1).getValue()[1];
        StringArrayResultExt created = config.createVolumes(1073741824L, POOL, new String[] { "m4vol" }, null, 1);
        assertEquals("HWN020001I", created.getMsgKey());
        assertEquals(left - 1073741824L, config.getSupportedVolumeSizeRange(POOL, -1, -1, -1).getValue()[1]);
        String volume = created.getValue()[0];
        StorageController sc = new StorageController("mdmuser", "secret", "test");
        sc.setEndPoint(router);
        assertTrue(Arrays.asList(sc.getAllVolumesByStoragePool(POOL).getValue()).contains(volume));

        String wwpn = "10000000C9AA0001";
        HashtableResultExt mapped = config.assignAccess(volume, null, null, new String[] { wwpn }, 14, 0, null);
        assertEquals("HWN020001I", mapped.getMsgKey());
        assertTrue(String.valueOf(config.getAssignedWWPNs(new String[] { volume }, null).getValue()).contains(wwpn));
        assertEquals("HWN020001I", config.removeAccess(volume, new String[] { wwpn }).getMsgKey());
        assertTrue(!String.valueOf(config.getAssignedWWPNs(new String[] { volume }, null).getValue()).contains(wwpn));
    }

    /** M4: an empty list of device numbers maps a volume as no list does. */
    @Test(timeout = 120000)
    public void volumeMappedWithAnEmptyListOfDeviceNumbers() throws Exception {
        DMStorageConfiguration config = new DMStorageConfiguration("mdmuser", "secret", "test");
        config.setEndPoint(router);
        String volume = config.createVolumes(1073741824L, POOL, new String[] { "m4nodev" }, null, 1).getValue()[0];
        assertEquals("HWN020001I", config.assignAccess(volume, null, new String[0], new String[] { "10000000C9AA0006" }, 14, 0, null).getMsgKey());
    }

    /** M4: a volume made after a collection is mapped once host information is collected, and its host info read. */
    @Test(timeout = 120000)
    public void volumeCreatedHostInfoCollectedThenMappedAndItsHostInfoRead() throws Exception {
        DMStorageConfiguration config = new DMStorageConfiguration("mdmuser", "secret", "test");
        config.setEndPoint(router);
        String volume = config.createVolumes(1073741824L, POOL, new String[] { "m4host" }, null, 1).getValue()[0];
        DMDiscovery discovery = new DMDiscovery("mdmuser", "secret", "test");
        discovery.setEndPoint(router);
        assertEquals("HWN020001I", discovery.collectExtendedInformation(SYSTEM, 1).getMsgKey());
        String wwpn = "10000000C9AA0002";
        assertEquals("HWN020001I", config.assignAccess(volume, null, null, new String[] { wwpn }, 14, 0, null).getMsgKey());
        HashtableResultExt info = config.getAssignedHostInfo(new String[] { volume }, null);
        assertEquals("HWN020001I", info.getMsgKey());
        assertTrue(String.valueOf(info.getValue()), String.valueOf(info.getValue().get(volume)).contains(wwpn));
    }

    /** M4: two volumes made in one call both get beans; each is mapped to its own host and lists only that host. */
    @Test(timeout = 120000)
    public void twoVolumesCreatedInOneCallEachMappedToItsOwnHost() throws Exception {
        DMStorageConfiguration config = new DMStorageConfiguration("mdmuser", "secret", "test");
        config.setEndPoint(router);
        StringArrayResultExt created = config.createVolumes(1073741824L, POOL, new String[] { "m4a", "m4b" }, null, 2);
        assertEquals("HWN020001I", created.getMsgKey());
        String[] volumes = created.getValue();
        assertEquals(2, volumes.length);
        StorageController sc = new StorageController("mdmuser", "secret", "test");
        sc.setEndPoint(router);
        assertTrue(Arrays.asList(sc.getAllVolumesByStoragePool(POOL).getValue()).containsAll(Arrays.asList(volumes)));
        String[] wwpns = { "10000000C9AA0003", "10000000C9AA0004" };
        for (int i = 0; i < 2; i++) {
            assertEquals("HWN020001I", config.assignAccess(volumes[i], null, null, new String[] { wwpns[i] }, 14, 0, null).getMsgKey());
        }
        for (int i = 0; i < 2; i++) {
            String assigned = String.valueOf(config.getAssignedWWPNs(new String[] { volumes[i] }, null).getValue());
            assertTrue(assigned, assigned.contains(wwpns[i]) && !assigned.contains(wwpns[1 - i]));
        }
    }

    /** M4: a volume mapped before a collection of host information; afterwards host info is read for every volume. */
    @Test(timeout = 120000)
    public void volumeMappedBeforeHostInfoCollectionLeavesHostInfoReadable() throws Exception {
        DMStorageConfiguration config = new DMStorageConfiguration("mdmuser", "secret", "test");
        config.setEndPoint(router);
        String volume = config.createVolumes(1073741824L, POOL, new String[] { "m4early" }, null, 1).getValue()[0];
        String wwpn = "10000000C9AA0005";
        assertEquals("HWN020001I", config.assignAccess(volume, null, null, new String[] { wwpn }, 14, 0, null).getMsgKey());
        DMDiscovery discovery = new DMDiscovery("mdmuser", "secret", "test");
        discovery.setEndPoint(router);
        assertEquals("HWN020001I", discovery.collectExtendedInformation(SYSTEM, 1).getMsgKey());
        HashtableResultExt info = config.getAssignedHostInfo(new String[] { volume, "2107.1300861-0100" }, null);
        assertEquals("HWN020001I", info.getMsgKey());
        assertTrue(String.valueOf(info.getValue()), String.valueOf(info.getValue().get(volume)).contains(wwpn));
        assertEquals("HWN020001I", config.getHostInfo(SYSTEM, null, true, false).getMsgKey());
    }
}
