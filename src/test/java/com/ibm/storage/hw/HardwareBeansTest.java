/*
 * Starts one ApplicationServer for the whole class with the listed bean packages and two servlets,
 * and waits until both hardware layers are bound in JNDI. The tests then drive ESSHardware,
 * LSHardware and the SOAP proxies, checking message keys on each CommandResult and row counts read
 * through WSRelationalRAAdapter. All tests share the server and its database, and NAME_ASCENDING
 * fixes their order: the ESS test, the SVC test, then the router test. The router test adds
 * mappings itself only when no earlier test has.
 */
package com.ibm.storage.hw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.interfaces.ess.ESSHardware;
import com.ibm.storage.hw.interfaces.ess.ESSHardwareHome;
import com.ibm.storage.hw.ls.interfaces.LSHardware;
import com.ibm.storage.hw.ls.interfaces.LSHardwareHome;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.com.ibm.storage.hw.interfaces.svc.SVCHardwareProxy;

/**
 * S7: the device-layer beans on the container stand-in, with the hardware layers their servlets
 * start: a FlashCopy, a mirror pair over a path, and the queries of both, for the ESS and the SVC layer;
 * then a point-in-time copy and a query through the replication manager's proxies and the SOAP router.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HardwareBeansTest {

    private static ApplicationServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 asks for a free port; the router test reads the actual port through getPort.
        server = new ApplicationServer(0,
                Arrays.asList("com.ibm.storage.hw.ess.mapping", "com.ibm.storage.hw.pathmgt.ess", "com.ibm.storage.hw.ess.xdc",
                        "com.ibm.storage.hw.interfaces.ess", "com.ibm.storage.hw.ls.mapping", "com.ibm.storage.hw.ls.interfaces"),
                Arrays.<String>asList(), Arrays.asList("com.ibm.storage.hw.ess.ESSHardwareServlet", "com.ibm.storage.hw.ls.LSHardwareServlet"));
        server.start();
        // A layer name may not be bound yet when start returns, so each name is looked up every
        // 100 ms. After 60 s the last NamingException is rethrown and the whole class fails.
        for (String layer : new String[] { "ESSHardwareLayerBIND", "SVCHardwareLayerBIND" }) {
            long end = System.currentTimeMillis() + 60000;
            while (true) {
                try {
                    new InitialContext().lookup(layer);
                    break;
                } catch (NamingException e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                    Thread.sleep(100);
                }
            }
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Returns column 1 of the first row; callers pass COUNT(*) queries, which give exactly one
     * row.
     */
    private static int rows(String sql) throws Exception {
        try (Connection c = WSRelationalRAAdapter.getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test(timeout = 120000)
    public void essFlashCopyMirrorPathAndQuery() throws Exception {
        // narrow casts the looked-up home to ESSHardwareHome, and create returns the bean the test
        // calls.
        ESSHardware ess = ((ESSHardwareHome) PortableRemoteObject.narrow(
                new InitialContext().lookup("ejb/com/ibm/storage/hw/interfaces/ess/ESSHardwareHome"), ESSHardwareHome.class)).create();
        assertEquals("IWNH1000I", ess.addHardwareMapping(new String[] { "127.0.0.1", "admin", "secret" }).getMsgKey());
        assertEquals(2, rows("SELECT COUNT(*) FROM ESSHWL.ESSSERVERMAPPING"));
        assertEquals("800", ess.queryEssDetails("2105.FCA12").getEssDetails().getEssModel());

        assertEquals("IWNH1000I", ess.fcCommand(new FCFlags(1), "2105.FCA12", 0x10, new int[] { 0 }, 0x11, new int[] { 0 }).getMsgKey());
        // Uses a different source, 0x12, but the same target as the first call, 0x11 with volume
        // 0, and gets IWNH1350E instead of IWNH1000I.
        CommandResult twice = ess.fcCommand(new FCFlags(1), "2105.FCA12", 0x12, new int[] { 0 }, 0x11, new int[] { 0 });
        assertEquals("IWNH1350E", twice.getMsgKey());

        // a pair needs a path between the two subsystems
        PPRCFlags establish = new PPRCFlags(0, null);
        // Issued before any path is stored, so it gives IWNH1350E; the identical call after
        // pathCommand gives IWNH1000I.
        assertEquals("IWNH1350E", ess.pprcCommand(establish, "2105.FCA12", 0x10, 0x1000, new int[] { 1 }, "2105.FCA18", 0x20, 0x2000,
                new int[] { 1 }).getMsgKey());
        ESSPathIdentification path = new ESSPathIdentification("2105.FCA12", 0x1000, 0x10, "2105.FCA18", 0x2000, 0x20,
                new int[] { 4 }, new int[] { 4 });
        assertEquals("IWNH1000I", ess.pathCommand(new PathFlags(1), path).getMsgKey());
        // Exactly one stored path has PATHSTATE 1 after this first pathCommand.
        assertEquals(1, rows("SELECT COUNT(*) FROM ESSHWL.ESSPATH WHERE PATHSTATE = 1"));
        // a path of type 3 stays stored after its update
        ESSPathIdentification type3 = new ESSPathIdentification("2105.FCA12", 0x1100, 0x11, "2105.FCA18", 0x2100, 0x21,
                new int[] { 5 }, new int[] { 5 });
        type3.setPathType(3);
        assertEquals("IWNH1000I", ess.pathCommand(new PathFlags(1), type3).getMsgKey());
        assertEquals(1, rows("SELECT COUNT(*) FROM ESSHWL.ESSPATH WHERE PATHTYPE = 3"));
        assertEquals("IWNH1000I", ess.pprcCommand(establish, "2105.FCA12", 0x10, 0x1000, new int[] { 1 }, "2105.FCA18", 0x20, 0x2000,
                new int[] { 1 }).getMsgKey());

        ESSVolumeIdentification[] sources = { new ESSVolumeIdentification("ESS:2105.FCA12::10:00"),
                new ESSVolumeIdentification("ESS:2105.FCA12::10:01") };
        // Two sources with two null targets. Index 0 is asserted FLASHED, matching the fcCommand
        // volume 0, and index 1 carries the pprcCommand target, matching volume 1, so the results
        // follow the order of the sources.
        RelationshipResult rels = ess.queryRelationships(sources, new ESSVolumeIdentification[2]);
        assertEquals(2, rels.getTheRelationships().length);
        assertEquals("FLASHED", rels.getTheRelationships()[0].getPairState());
        Relationship mirror = rels.getTheRelationships()[1];
        // Traced from the pprcCommand arguments: the secondary box 2105.FCA18, then 0x2000 as
        // 2000, 0x20 as 20, and volume int[]{1} as 01.
        assertEquals("ESS:2105.FCA18:2000:20:01", mirror.getTarget().toString());
        assertEquals("DUPLEX", mirror.getPairState());
        assertEquals(1, ess.queryAllPaths("2105.FCA12").getThePaths()[0].getNumberOfGoodPaths());
        // A box id never used above gives IWNH1200E instead of a path list.
        assertEquals("IWNH1200E", ess.queryAllPaths("2105.UNKNOWN").getMsgKey());

        // Global Mirror on a session of the master's LSS: the master is tracked while it runs
        assertEquals("IWNH1000I", ess.manageSession(new ManageSessionFlags(1), 7, "2105.FCA12", 0x10, 0x1000).getMsgKey());
        assertEquals("IWNH1000I", ess.manageAsyncPPRC(new ManageAsyncPPRCFlags(0), 7, "2105.FCA12", 0x10, 0x1000,
                new AsyncPPRCControlPaths(), 0, 50, 30).getMsgKey());
        assertEquals(1, rows("SELECT COUNT(*) FROM ESSHWL.ASYNCMASTERQUERYMONITOR WHERE QUERYISRUNNING = 1"));
        assertEquals(0, ess.queryAsyncPPRCStatus(new SessionFlags(), 7, "2105.FCA12", 0x10, 0x1000)
                .getMasterInformation()[0].getAsyncPeerToPeerRemoteCopyState());
        // Its message key is not checked; the assertion after it only requires the monitor table
        // to be empty.
        ess.manageAsyncPPRC(new ManageAsyncPPRCFlags(3), 7, "2105.FCA12", 0x10, 0x1000, new AsyncPPRCControlPaths(), 0, 50, 30);
        assertEquals(0, rows("SELECT COUNT(*) FROM ESSHWL.ASYNCMASTERQUERYMONITOR"));
    }

    @Test(timeout = 120000)
    public void svcFlashCopyMirrorPathAndQuery() throws Exception {
        LSHardware ls = ((LSHardwareHome) PortableRemoteObject.narrow(
                new InitialContext().lookup("ejb/com/ibm/storage/hw/ls/interfaces/LSHardwareHome"), LSHardwareHome.class)).create();
        assertEquals("IWNH1000I", ls.addHardwareMapping(new String[] { "127.0.0.1", "admin", "secret" }).getMsgKey());
        assertEquals(2, rows("SELECT COUNT(*) FROM SVCHWL.CLUSTERSERVERMAPPING"));

        SVCVolumeIdentification[] src = { new SVCVolumeIdentification("SVC:VOL:cluster1:0:1") };
        SVCVolumeIdentification[] tgt = { new SVCVolumeIdentification("SVC:VOL:cluster1:0:2") };
        // The group name passed is null; the name used afterwards is read from getStringReturnCode
        // of this result.
        CommandResult group = ls.fcCGroupCommand(new FCCGFlags(100), new SVCFCConsistencyGroup("cluster1", null), null);
        com.ibm.storage.hw.common.svc.FCFlags create = new com.ibm.storage.hw.common.svc.FCFlags(101);
        create.setConsistencyGroup(group.getStringReturnCode());
        assertEquals("IWNH1000I", ls.fcCommand(create, src, tgt).getMsgKey());
        assertEquals("IWNH1000I", ls.fcCGroupCommand(new FCCGFlags(4),
                new SVCFCConsistencyGroup("cluster1", group.getStringReturnCode()), null).getMsgKey());

        SVCVolumeIdentification[] aux = { new SVCVolumeIdentification("SVC:VOL:cluster2:0:1") };
        // cluster1 to cluster2 with no path gives IWNH1350E; once pathCommand links the two
        // clusters, the same call gives IWNH1000I.
        assertEquals("IWNH1350E", ls.syncCopyCommand(new SyncFlags(101), src, aux).getMsgKey());
        assertEquals("IWNH1000I", ls.pathCommand(new com.ibm.storage.hw.common.svc.PathFlags(1),
                new SVCPathIdentification("cluster1", "cluster2")).getMsgKey());
        assertEquals("IWNH1000I", ls.syncCopyCommand(new SyncFlags(101), src, aux).getMsgKey());
        assertEquals("IWNH1000I", ls.syncCopyCommand(new SyncFlags(4), src, aux).getMsgKey());

        // One source with one null target yields two relationships: the fcCommand one first and
        // the syncCopyCommand one second.
        Relationship[] rels = ls.queryRelationships(src, new SVCVolumeIdentification[1]).getTheRelationships();
        assertEquals(2, rels.length);
        assertEquals("FLASHED", rels[0].getPairState());
        assertEquals("DUPLEX", rels[1].getPairState());
        // queryPaths reports the link state as a string in getStringReturnCode, and it must be
        // fully_configured.
        assertTrue(ls.queryPaths(new SVCPathIdentification[] { new SVCPathIdentification("cluster1", "cluster2") })
                .getTheResults()[0].getStringReturnCode().equals("fully_configured"));
    }

    @Test(timeout = 120000)
    public void throughTheRouterTheReplicationManagersProxiesFlashAndQuery() throws Exception {
        // Adds mappings only when the ESS test has not run first, for example when this test runs
        // alone; ESSSERVERMAPPING stands as the sign for both layers.
        if (rows("SELECT COUNT(*) FROM ESSHWL.ESSSERVERMAPPING") == 0) {
            ((ESSHardwareHome) PortableRemoteObject.narrow(new InitialContext().lookup("ejb/com/ibm/storage/hw/interfaces/ess/ESSHardwareHome"),
                    ESSHardwareHome.class)).create().addHardwareMapping(new String[] { "127.0.0.1", "admin", "secret" });
            ((LSHardwareHome) PortableRemoteObject.narrow(new InitialContext().lookup("ejb/com/ibm/storage/hw/ls/interfaces/LSHardwareHome"),
                    LSHardwareHome.class)).create().addHardwareMapping(new String[] { "127.0.0.1", "admin", "secret" });
        }
        // The proxies reach the beans through the server's actual port rather than through a JNDI
        // lookup.
        ESSHardwareProxy ess = new ESSHardwareProxy("127.0.0.1", server.getPort(), "", "");
        // Uses 2105.FCA18 with 0x20 and 0x21 and volume 2, which the ESS test never touches, so
        // this call returns IWNH1000I even after that test ran; the next call reuses target 0x21
        // and gets IWNH1350E.
        assertEquals("IWNH1000I", ess.fcCommand(new FCFlags(1), "2105.FCA18", 0x20, new int[] { 2 }, 0x21, new int[] { 2 }).getMsgKey());
        assertEquals("IWNH1350E", ess.fcCommand(new FCFlags(1), "2105.FCA18", 0x22, new int[] { 2 }, 0x21, new int[] { 2 }).getMsgKey());
        assertEquals("800", ess.queryEssDetails("2105.FCA18").getEssDetails().getEssModel());

        SVCHardwareProxy svc = new SVCHardwareProxy("127.0.0.1", server.getPort(), "", "");
        // cluster2 volumes 3 and 4 are not used by the SVC test.
        CommandResult group = svc.fcCGroupCommand(new FCCGFlags(100), new SVCFCConsistencyGroup("cluster2", null), null);
        com.ibm.storage.hw.common.svc.FCFlags create = new com.ibm.storage.hw.common.svc.FCFlags(101);
        create.setConsistencyGroup(group.getStringReturnCode());
        assertEquals("IWNH1000I", svc.fcCommand(create, new SVCVolumeIdentification[] { new SVCVolumeIdentification("SVC:VOL:cluster2:0:3") },
                new SVCVolumeIdentification[] { new SVCVolumeIdentification("SVC:VOL:cluster2:0:4") }).getMsgKey());
        SVCFCConsistencyGroup started = new SVCFCConsistencyGroup("cluster2", group.getStringReturnCode());
        assertEquals("IWNH1000I", svc.fcCGroupCommand(new FCCGFlags(4), started, null).getMsgKey());
        // queryConsistencyGroup must return the same group name that the create call generated.
        assertEquals(group.getStringReturnCode(), svc.queryConsistencyGroup(started).getTheConsistencyGroup().getCGroupName());
    }
}
