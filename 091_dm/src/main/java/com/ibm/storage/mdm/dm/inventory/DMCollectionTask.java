/*
 * Runs a DM inventory collection as a task-engine subtask. subtaskActivate resolves the
 * activation's managed object and stores its VPD, its id and the activation in fields. run later
 * uses those fields to send a collect request for that VPD to the co-server through DMDiscovery,
 * guarded by a CollectionWatchdog. The outcome goes back through the activation as NLS bundle log
 * messages and as client task status codes for the object, so run relies on a successful
 * subtaskActivate on the same instance.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskActivation;
import com.syrerio.twg.engine.TWGTaskServer;
import com.syrerio.twg.libs.TWGString;

import java.net.URL;
import java.util.Locale;

public class DMCollectionTask implements TWGTaskServer {

    /**
     * Base name of the bundle whose keys are passed to logMessage; DMCollectionTaskResources and
     * its _ja variant carry the texts.
     */
    public static String NLS = "com.ibm.storage.mdm.dm.inventory.DMCollectionTaskResources";

    /**
     * VPD of the managed object, captured in subtaskActivate and handed to the watchdog in run.
     */
    private String vpd;

    private TWGTaskActivation act;

    private long moid;

    public DMCollectionTask() {
        DMRASLogger.entryExit("DMCollectionTask: constructor");
    }

    public boolean serverActivate(TWGTask task) {
        DMRASLogger.entryExit("DMCollectionTask: serverActivate()");
        return true;
    }

    public void serverDeactivate() {
    }

    /**
     * Returns 1 and logs OBJECT_NOT_SUPPORTED when the id does not resolve to a DMManagedObject,
     * which includes a null lookup result because instanceof is false for null. Otherwise it
     * returns 0 after saving the state run needs.
     */
    public int subtaskActivate(TWGTaskActivation activation) {
        DMRASLogger.entry("subtaskActivate");

        // Only the first of the activation's moid values is used, and it is narrowed to int for
        // the lookup, so ids beyond the int range would wrap.
        long moid = activation.getMoid().GetValues()[0];
        DMRASLogger.debug("moid=" + moid);

        TWGManagedObject mo = TWGManagedObject.getManagedObjectByID((int) moid);

        if (!(mo instanceof DMManagedObject)) {
            activation.logMessage(NLS, "OBJECT_NOT_SUPPORTED", 0);
            return 1;
        }

        DMManagedObject dmmo = (DMManagedObject) mo;
        DMRASLogger.debug("vpd=" + dmmo.getVPDInfo());
        vpd = dmmo.getVPDInfo();
        this.moid = moid;
        this.act = activation;

        DMRASLogger.exit("subtaskActivate");
        return 0;
    }

    public void subtaskDeactivate(TWGTaskActivation activation) {
        DMRASLogger.entryExit("subtaskDeactivate");
    }

    public void run() {
        DMRASLogger
            .entry("DMCollectionTask.run() Collecting inventory for DMMO: "
                + vpd);

        String uri = (String) DMManagedObjectFactory.GetFactory()
            .getMdmProperties().get("MDM.DM.SOAPAccessPoint");
        String uname = DMManagedObjectFactory.GetFactory().getMdmUname();
        String pass = DMManagedObjectFactory.GetFactory().getMdmPass();
        // User name used when no activation has been stored.
        String actUid = "SYSTEM:N/A";

        if (act != null) {
            actUid = act.getUser().getName();
        }

        DMDiscovery discovery = new DMDiscovery(uname, pass, actUid);
        // A null or malformed access-point property makes the URL constructor throw; the task then
        // raises the not-reachable event, sets status 3 and ends without collecting.
        try {
            discovery.setEndPoint(new URL(uri));
        } catch (Exception ex) {
            TWGString[] msgPrms = new TWGString[0];
            String[] tableKey = { "MDM", "DMCOSERVER", "NOTREACHABLE" };

            DMRASLogger.createEvent("HWN060000E", Locale.getDefault(),
                msgPrms, DMEventConstants.SEVERITY_WARNING, tableKey);

            DMRASLogger.errorTrace(ex);
            act.logMessage(NLS, "COSERVER_NOTREACHABLE", 0);
            act.getClients().setClientTaskStatus(moid, 3);
            return;
        }

        DMRASLogger.debug("Sending collect command to Co-server");

        // Status 0 is set just before the request; each later path ends with 2 on success or 3 on
        // failure.
        act.getClients().setClientTaskStatus(moid, 0);

        CollectionWatchdog wd = new CollectionWatchdog(discovery, vpd);
        wd.start();
        CmdResult result = wd.waitForCompletion();

        // waitForCompletion returns null both on timeout and on failure; the watchdog's stored
        // exception tells the two apart.
        if (result == null) {
            if (wd.getException() == null) {
                // timeout causes a "fake"
                // result
                result = new CmdResult();
                result.setMsgKey("HWN021527W");
            } else {
                DMRASLogger.error("Co-server collection exception thrown");
                DMRASLogger.errorTrace(wd.getException());
                // The exception message is appended after a '|' to the key, matching the single
                // {0} placeholder in the bundle text.
                act.logMessage(NLS, "COLLECTION_FAILED_EXCEPTION|" + wd.getException().getMessage(), 0);
                act.getClients().setClientTaskStatus(moid, 3);
                return;
            }
        } 
        // Result type 0 is the only success case; any other type reports COLLECTION_FAILED_SERVER
        // with the result's message key in its RC={0} slot.
        if (result.getResultType() == 0) {
            act.logMessage(NLS, "COLLECTION_COMPLETE", 0);
            act.getClients().setClientTaskStatus(moid, 2);
        } else {
            act.getClients().setClientTaskStatus(moid, 3);
            act.logMessage(NLS, "COLLECTION_FAILED_SERVER|" + result.getMsgKey(), 0);
        }

        DMRASLogger.debug("DMMO Inventory Complete");
        DMRASLogger.exit("DMCollectionTask.run()");

    }
}
