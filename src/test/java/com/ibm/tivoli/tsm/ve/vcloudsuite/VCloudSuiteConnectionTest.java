/*
 * Runs the connection class against an in-memory center that serves the inventory built in setUp,
 * and checks login, session reuse after disconnect, lookup of a VM by instance UUID, and tag
 * inheritance through nested folders. setUp builds a datacenter whose vm folder holds folder Prod,
 * which holds folder Web, which holds VM web1; VM db1 sits directly in the vm folder. Each test
 * keeps its connection in conn, so tearDown can disconnect it before the center is closed.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance.ObjectTagAssociation;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance.TagInheritanceData;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance.TagInheritanceUtil;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance.TagsRepository;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inv.InventoryUtil;
import com.vmware.vapi.std.DynamicID;
import com.vmware.vim25.ManagedObjectReference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.vcenter.VCenterStandIn;

/**
 * Connects to the in-memory center stand-in and walks its inventory: login, VM lookup by instance
 * UUID, and the tag a VM inherits from the nearest tagged folder.
 */
public class VCloudSuiteConnectionTest {

    /**
     * Used both as the center's name and as the host passed to the connection, so the connection
     * reaches this center.
     */
    private static final String HOST = "vc-test.example.test";
    private VCenterStandIn center;
    private ManagedObjectReference vmFolder;
    private VCloudSuiteConnection conn;

    @Before
    public void setUp() {
        center = new VCenterStandIn(HOST);
        center.addUser("admin", "secret");
        // Each add takes a type, a managed object id, a display name, the parent and the parent's
        // property that lists the child; the assertions compare against these ids.
        ManagedObjectReference dc = center.add("Datacenter", "datacenter-2", "DC1", center.getRootFolder(), "childEntity");
        vmFolder = center.add("Folder", "group-v3", "vm", dc, "vmFolder");
        ManagedObjectReference prod = center.add("Folder", "group-v10", "Prod", vmFolder, "childEntity");
        ManagedObjectReference inner = center.add("Folder", "group-v11", "Web", prod, "childEntity");
        ManagedObjectReference web = center.add("VirtualMachine", "vm-11", "web1", inner, "childEntity");
        // Only web1 gets an instance UUID, and the lookup test relies on that single value.
        center.set(web, "config.instanceUuid", "5001-aaaa");
        center.add("VirtualMachine", "vm-12", "db1", vmFolder, "childEntity");
    }

    @After
    public void tearDown() {
        // conn is still null when a test fails before it connects.
        if (conn != null) {
            conn.disconnect();
        }
        center.close();
    }

    /**
     * The same HOST goes in as both the server and the host argument; success or failure is
     * written into rv rather than thrown.
     */
    private VCloudSuiteConnection connect(String password, ReturnValue rv) {
        return VCloudSuiteConnection.getVCloudSuiteConnectionObject(HOST, HOST, "admin", password, rv);
    }

    @Test(timeout = 10000)
    public void connectsOnlyWithTheRightPasswordAndFindsVmByInstanceUuid() {
        ReturnValue rv = new ReturnValue();
        // A wrong password marks rv as failed; the returned object is not kept.
        connect("wrong", rv);
        assertFalse(rv.isOK());

        // The same rv is reused after the failure and must read OK after this call.
        conn = connect("secret", rv);
        assertTrue(rv.isOK());
        assertTrue(conn.isConnected().isOK());

        // getVMByInstanceUUID fills the DynamicID passed in and returns a status; an unknown UUID
        // gives a failed status.
        DynamicID vm = new DynamicID();
        assertTrue(InventoryUtil.getVMByInstanceUUID(conn, vm, "5001-aaaa").isOK());
        assertEquals(new DynamicID("VirtualMachine", "vm-11"), vm);
        assertFalse(InventoryUtil.getVMByInstanceUUID(conn, new DynamicID(), "5001-none").isOK());
    }

    @Test(timeout = 10000)
    public void reconnectAfterDisconnectUsesTheNewSession() {
        ReturnValue rv = new ReturnValue();
        conn = connect("secret", rv);
        conn.disconnect();
        // After a disconnect, confirmConnected is expected to log in again rather than report
        // failure.
        assertTrue(conn.confirmConnected().isOK());
        conn.disconnect();
        // connect can also be called directly after a second disconnect.
        assertTrue(conn.connect().isOK());
        assertTrue(conn.isConnected().isOK());
    }

    @Test(timeout = 10000)
    public void vmInheritsTheTagOfTheNearestTaggedFolder() throws Exception {
        ReturnValue rv = new ReturnValue();
        conn = connect("secret", rv);
        assertTrue(rv.isOK());

        Set<ObjectTagAssociation> tagged = new HashSet<ObjectTagAssociation>();
        // Prod is tagged Excluded and its child Web is tagged Included. web1 lies under both, so
        // the nearer folder, Web, must win. db1 lies under neither.
        tagged.add(new ObjectTagAssociation(new DynamicID("Folder", "group-v10"), "Excluded"));
        tagged.add(new ObjectTagAssociation(new DynamicID("Folder", "group-v11"), "Included"));
        TagInheritanceUtil util = new TagInheritanceUtil(conn);
        TagInheritanceData data = new TagInheritanceData("Data Protection");
        // sortTaggedObjects files the tagged folders into data for the Data Protection category.
        // getTagInheritanceForVMs then works from data and writes its records into repo.
        util.sortTaggedObjects(tagged, data, "VirtualMachine");
        TagsRepository repo = new TagsRepository();
        util.getTagInheritanceForVMs("Data Protection", null, null, data, repo, true);

        // Records are flattened to a map from VM id to tag name; db1 gets no record, so its lookup
        // gives null.
        Map<String, String> tagOf = new HashMap<String, String>();
        for (TagsRepository.TagRecord r : repo.getRecords()) {
            tagOf.put(r.objectMoid, r.tagName);
        }
        assertEquals("Included", tagOf.get("vm-11"));
        assertEquals(null, tagOf.get("vm-12"));
    }
}
