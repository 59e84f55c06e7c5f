package com.ibm.storage.mdm.console.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.twg.console.TWGTaskFrame;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console extension starts on the director framework after the inventory extension: it
 * creates its ten tasks from their definitions, each console task naming its window class.
 */
public class DmConsoleExtensionTest {

    @BeforeClass
    public static void startExtensions() throws Exception {
        TWGTask.deleteAll();
        TWGExtension.start("com.ibm.storage.mdm.dm.inventory.DMInventoryExtension");
        TWGExtension.start(DmConsoleExtension.class.getName());
    }

    @AfterClass
    public static void stop() {
        TWGTask.deleteAll();
    }

    @Test(timeout = 20000)
    public void startCreatesTasksWithTheirWindows() throws Exception {
        assertTrue(TWGTask.isTaskID("Mdm|Main"));
        assertTrue(TWGTask.isTaskID("DmUi|DmStorageUnits"));
        String[][] windows = {
            { "DmUi|DmConfigTaskId", "DmConfigTask" },
            { "DmUi|ManageCIMOM", "DmCIMOMTask" },
            { "DmUi|DmLaunchTaskId", "DmLaunchTask" },
            { "DmUi|DmLaunchTSANMTaskId", "DmLaunchTSANMTask" },
            { "DmUi|DmStorageUnits|DmVolumes", "DmVolumesTask" },
            { "DmUi|DmStorageUnits|DmVirtualDisks", "DmVirtualDisksTask" },
            { "DmUi|DmStorageUnits|ManagedDisks", "MDisksTask" },
            { "DmUi|DmStorageUnits|ICStatusTask", "ICStatusTaskFrame" } };
        for (String[] w : windows) {
            String frame = ((TWGDefaultTask) TWGTask.getTask(w[0])).getTaskFrameClass();
            assertEquals(w[0], "com.ibm.storage.mdm.console.dm." + w[1], frame);
            assertTrue(frame, TWGTaskFrame.class.isAssignableFrom(Class.forName(frame)));
        }
    }

    @Test
    public void theBundleHoldsTheTextsTheExtensionReads() {
        java.util.ResourceBundle rb = new DmPkg().getBundle(java.util.Locale.getDefault());
        for (String key : new String[] { "DISCOVERY_TITLE", "filter.factory", "dm.group.ess.name", "dm.group.fastt.name",
                "dm.group.svc.name", "dm.group.DS6000.name", "dm.group.DS8000.name", "dm.group.other.name",
                "Query.DM_TABLE_BASE", "dm.association.label", "dm.nodata" }) {
            assertTrue(key, rb.getString(key).length() > 0);
        }
    }
}
