/*
 * Tests the task that replaces the data mover tag on a VM, using Center, which keeps tag
 * associations in a map and also acts as its own connection. The task is built from the
 * connection, the VM, the full set of data mover tags, the tags still valid, and two integers. run
 * then detaches and attaches tags through the association service. A last test checks name and id
 * lookups on the category enum.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.tivoli.tsm.ve.vcloudsuite.ReturnValue;
import com.ibm.tivoli.tsm.ve.vcloudsuite.VMwareConnectionInterface;
import com.ibm.tivoli.tsm.ve.vcloudsuite.cats.IBMCategory;
import com.vmware.cis.tagging.Category;
import com.vmware.cis.tagging.Tag;
import com.vmware.cis.tagging.TagAssociation;
import com.vmware.vapi.std.DynamicID;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DataMoverSetTagTaskTest {

    /** Tag associations kept in memory, as a vCenter keeps them. */
    static class Center implements VMwareConnectionInterface, TagAssociation {
        /**
         * Maps each object to its attached tag ids in the order they were attached.
         */
        final Map<DynamicID, List<String>> attached = new HashMap<DynamicID, List<String>>();
        /**
         * Code that confirmConnected reports; it stays 0 unless a test sets a nonzero value so the
         * task sees the connection as down.
         */
        int rc;

        public void attach(String tagId, DynamicID objectId) {
            // An id that is already attached is not added a second time.
            List<String> tags = attached.computeIfAbsent(objectId, k -> new ArrayList<String>());
            if (!tags.contains(tagId)) tags.add(tagId);
        }
        public void detach(String tagId, DynamicID objectId) {
            // Detaching from an object that was never seen does nothing.
            if (attached.containsKey(objectId)) attached.get(objectId).remove(tagId);
        }
        public List<String> listAttachedTags(DynamicID objectId) {
            // Returns a copy, so a list already compared is not changed by later attaches.
            return new ArrayList<String>(attached.getOrDefault(objectId, new ArrayList<String>()));
        }
        public ReturnValue confirmConnected() { return new ReturnValue(rc, "test", false); }
        /**
         * These services return null; the association service is this object.
         */
        public VimPortType getVimPortType() { return null; }
        public ServiceContent getServiceContent() { return null; }
        public Tag getTagService() { return null; }
        public Category getCategoryService() { return null; }
        public TagAssociation getTagAssociationService() { return this; }
    }

    private final DynamicID vm = new DynamicID("VirtualMachine", "vm-42");
    /**
     * all holds every data mover tag, including dm-old; valid leaves dm-old out.
     */
    private final List<String> all = Arrays.asList("dm-old", "dm1", "dm2", "dm3");
    private final List<String> valid = Arrays.asList("dm1", "dm2", "dm3");

    @Test(timeout = 10000)
    public void detachesDataMoverTagsAndAttachesRoundRobin() {
        Center c = new Center();
        // other is not in all, so the run must leave it in place.
        c.attach("dm-old", vm);
        c.attach("other", vm);
        new DataMoverSetTagTask(c, vm, all, valid, 7, 2560).run();
        // dm-old is gone, other stays, and dm2 is added. dm2 matches index 7 mod 3 = 1 in valid.
        assertEquals(Arrays.asList("other", "dm2"), c.listAttachedTags(vm));
    }

    @Test(timeout = 10000)
    public void keepsAValidTagOutsideTheDataMoverSetAndSkipsWhenNotConnected() {
        Center c = new Center();
        c.attach("dm-kept", vm);
        // dm-kept is in the valid list but not in all, so it is kept and no other tag is added.
        new DataMoverSetTagTask(c, vm, all, Arrays.asList("dm-kept", "dm1"), 0, 1024).run();
        assertEquals(Arrays.asList("dm-kept"), c.listAttachedTags(vm));

        Center down = new Center();
        // A nonzero code from confirmConnected makes run leave the VM's tags as they are.
        down.rc = 7200;
        down.attach("dm-old", vm);
        new DataMoverSetTagTask(down, vm, all, valid, 0, 1024).run();
        assertEquals(Arrays.asList("dm-old"), down.listAttachedTags(vm));
    }

    @Test
    public void categoriesAreFoundByConstantOrSuffixedName() {
        String full = IBMCategory.SCHEDULE.getCategoryName();
        // Category names carry a suffix after the constant's word, so getByName needs the full
        // name and the bare word gives null.
        assertTrue(full.startsWith("Schedule "));
        assertSame(IBMCategory.SCHEDULE, IBMCategory.getByName(full));
        assertNull(IBMCategory.getByName("Schedule"));
        assertSame(IBMCategory.DISK, IBMCategory.getById("DISK"));
        assertEquals(9, IBMCategory.getAllNames().size());
    }
}
