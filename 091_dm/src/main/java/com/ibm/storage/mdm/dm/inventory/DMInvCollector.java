/*
 * Collects inventory for one DM managed object when the inventory framework requests it.
 * startInventory first stores a base row with the object's id, system type and VPD in
 * DM_TABLE_BASE. It then asks the co-server, through DMDiscovery under a CollectionWatchdog, to
 * collect for that VPD. Each outcome is reduced to a numeric reason passed to inventoryComplete
 * together with the current time, and objects of DM_OTHER_TYPE finish after the row is stored
 * without any co-server request.
 */
package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMDiscovery;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.discovery.DMManagedObject;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.syrerio.twg.engine.TWGDbReplaceManagedObjCmd;
import com.syrerio.twg.engine.TWGDbStoreRow;
import com.syrerio.twg.engine.TWGManagedObject;
import com.syrerio.twg.inventory.TWGInvCollector;
import com.syrerio.twg.libs.TWGString;

import java.net.ConnectException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Locale;

import org.apache.soap.SOAPException;

public class DMInvCollector extends TWGInvCollector {

    /**
     * Both lists name BaseTable, which DMInvTableResources maps to DM_TABLE_BASE, the table
     * startInventory writes to.
     */
    private static final String dbTableClassNames[] = { "com.ibm.storage.mdm.dm.BaseTable" };

    private static final String defaultQueryTableClassNames[] = { "com.ibm.storage.mdm.dm.BaseTable" };

    private static final String THREAD_NAME = "DMInvCollector";

    private static String ipc_path = null;

    /**
     * Holds the most recently constructed collector, assigned in the constructor.
     */
    public static DMInvCollector DMCollector = null;

    public String[] getDatabaseTableClassNames() {
        return dbTableClassNames;
    }

    public static String[] getQueryTableClassNames() {
        return defaultQueryTableClassNames;
    }

    public String getCollectorThreadName() {
        return THREAD_NAME;
    }

    public void shutdown() {
        DMRASLogger.entryExit("DMInvCollector.shutdown()");
    }

    public DMInvCollector() {
        DMRASLogger.entry("DMInvCollector constructor");

        DMCollector = this;

        DMRASLogger.exit("DMInvCollector constructor");
    }

    public void startInventory(long moid, String userId, byte[] actId) {
        DMRASLogger
            .entry("DMInvCollector.startInventory() Collecting inventory for DMMO: "
                + moid);

        String uri = (String) DMManagedObjectFactory.GetFactory()
            .getMdmProperties().get("MDM.DM.SOAPAccessPoint");
        String uname = DMManagedObjectFactory.GetFactory().getMdmUname();
        String pass = DMManagedObjectFactory.GetFactory().getMdmPass();
        String actUid = "SYSTEM:N/A";

        // Unlike DMCollectionTask, a failure to set the endpoint only raises the not-reachable
        // event and a trace. startInventory still stores the row and starts the watchdog with the
        // discovery object as it stands.
        DMDiscovery discovery = new DMDiscovery(uname, pass, actUid);
        try {
            discovery.setEndPoint(new URL(uri));
        } catch (Exception ex) {
            TWGString[] msgPrms = new TWGString[0];
            String[] tableKey = { "MDM", "DMCOSERVER", "NOTREACHABLE" };

            DMRASLogger.createEvent("HWN060000E", Locale.getDefault(),
                msgPrms, DMEventConstants.SEVERITY_WARNING, tableKey);

            DMRASLogger.errorTrace(ex);
        }

        DMManagedObject dmmo = null;

        TWGDbReplaceManagedObjCmd dbCmd = null;

        DMRASLogger.debug("Getting the DMManagedObject for moid " + moid);

        // The cast throws ClassCastException if the id resolves to another kind of managed object,
        // and a null lookup result makes the getSystemType call below throw.
        dmmo = (DMManagedObject) TWGManagedObject.getManagedObjectByID((int) moid);

        DMRASLogger.debug("Creating new row for DM_TABLE_BASE");
        TWGDbStoreRow row = new TWGDbStoreRow("DM_TABLE_BASE");

        // The replace command is keyed by the same int id that goes into the row's MANAGED_OBJ_ID
        // column.
        dbCmd = new TWGDbReplaceManagedObjCmd((int) moid);

        DMRASLogger.debug("Adding the MO's moid to the row");

        row.addColumnValue("MANAGED_OBJ_ID", (int) moid);

        DMRASLogger.debug("Adding the MO's device type to the row");
        row.addColumnValue("DM_DEVICE_TYPE", dmmo
            .getSystemType().getValue());

        DMRASLogger.debug("Adding the MO's VPD to the row");
        row.addColumnValue("DM_DEVICE_VPD", dmmo
            .getVPDInfo());

        DMRASLogger.debug("Adding the row to the command");

        dbCmd.addRow(row);

        DMRASLogger.debug("Sending the command to add the row to the DB");

        sendToDb(65554, dbCmd);

        DMRASLogger.debug("Db command complete");

        DMRASLogger.debug("Sending collect command to Co-server");

        int reason = 0;

        // Objects of the other type end with reason 8 right after the row is stored; the same
        // reason is used for message key HWN021531E.
        if ( dmmo.getSystemType().getValue() == DMConstants.DM_OTHER_TYPE.intValue()) {
            DMRASLogger.debug("Inventory Completed successfully (unkown system");
            inventoryComplete(moid,
                8,
                System.currentTimeMillis());
            DMRASLogger.debug("DMMO Inventory Complete");
            DMRASLogger
            .exit("DMInvCollector.startInventory()");
            return;
        }

        CollectionWatchdog wd = new CollectionWatchdog(discovery, dmmo
            .getVPDInfo());
        wd.start();
        CmdResult result = wd.waitForCompletion();

        if (result == null) {
            if (wd.getException() == null) {
                // timeout causes a "fake"
                // result
                result = new CmdResult();
                // HWN021528W is the key the mapping below turns into reason 7, provided the new
                // result's type is not 0.
                result.setMsgKey("HWN021528W");
                DMRASLogger
                    .debug("Inventory collection timed out for "
                        + dmmo.getVPDInfo() + "(MOID: " + moid
                        + ")");

                wd.stop();
            } else {
                Throwable exception =wd.getException();

                // Exceptions map to a reason and return at once. A SOAPException whose root cause
                // is a ConnectException gives 3, a RemoteException root gives 5, and any other
                // root or any non-SOAP exception gives 1.
                if (exception instanceof  SOAPException) {
                    DMRASLogger.error("Co-server collection exception thrown");
                    DMRASLogger.errorTrace(exception);
                    Throwable root = ((SOAPException)exception).getRootException();
                    if (root instanceof ConnectException) {
                        reason = 3;
                    } else if (root instanceof RemoteException) {
                        reason = 5;
                    } else {
                        reason = 1;
                    }
                } else {
                    DMRASLogger.error("Co-server collection exception thrown");
                    DMRASLogger.errorTrace(exception);
                    reason = 1;
                }
                inventoryComplete(moid, reason, System.currentTimeMillis());
                DMRASLogger.exit("DMInvCollector.startInventory()");
                return;
            }
        }

        // Result type 0 gives reason 0. Otherwise the message key, compared ignoring case, picks
        // the reason: HWN021508E gives 2, HWN021503E 5, HWN021528W 7, HWN021531E 8, and anything
        // else 1. For example, a key of hwn021503e still gives 5.
        if (result.getResultType() == 0) {
            DMRASLogger.debug("Inventory Completed successfully");
            reason = 0;
        } else {
            DMRASLogger
                .error("Inventory Completed with warnings or failure "
                    + result);
            if (result.getMsgKey().equalsIgnoreCase("HWN021508E")) {
                reason = 2;
            } else if (result.getMsgKey().equalsIgnoreCase("HWN021503E")) {
                reason = 5;
            } else if (result.getMsgKey().equalsIgnoreCase("HWN021528W")) {
                reason = 7;
            } else if (result.getMsgKey().equalsIgnoreCase("HWN021531E")) {
                reason = 8;
            } else
                reason = 1;
        }

        // Reached on success, on any result returned by the co-server and on a timeout; exceptions
        // and the other-type case have already returned.
        inventoryComplete(moid, reason, System.currentTimeMillis());

        DMRASLogger.debug("DMMO Inventory Complete");
        DMRASLogger.exit("DMInvCollector.startInventory()");

    }

    /**
     * Only traces the call; it does nothing to a collection that is already running.
     */
    public void stopInventory(long moid) {
        DMRASLogger.entryExit("DMInvCollector.stopInventory(" + moid + ")");
    }

}
