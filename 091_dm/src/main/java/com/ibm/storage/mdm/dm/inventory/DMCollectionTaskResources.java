/*
 * Default English texts for the bundle named by DMCollectionTask.NLS; keys missing from a locale
 * variant fall back to these through the resource bundle parent chain.
 */
package com.ibm.storage.mdm.dm.inventory;

import java.util.ListResourceBundle;

public class DMCollectionTaskResources extends ListResourceBundle {

    /**
     * Keys are the message ids passed to logMessage, plus ids such as HWN021508E that
     * DMInvCollector also compares against CmdResult message keys. {0}, {1} and {2} are
     * MessageFormat argument indexes, so TASK_COLLECT_PROGRESS_COLLECTING takes a name followed by
     * a current and a total count. COLLECTION_FAILED_SERVER gets the result's message key as its
     * argument, for example HWN021527W after a timeout in DMCollectionTask.
     */
    static private final Object[][] contents = {
            {"DM_Collection_Task_Title", "DM Storage Collection"},
            {"OBJECT_NOT_SUPPORTED",
                "Only DM Managed Objects are supported"},
            {"COSERVER_NOTREACHABLE", "DM Coserver Unreachable"},
            {"COLLECTION_COMPLETE", "DM Collection Complete"},
            {"COLLECTION_FAILED_SERVER",
                    "DM Collection Failed From Server, RC={0}"},
            {"COLLECTION_FAILED_EXCEPTION",
            "DM Collection Failed From Exception, exception message={0}"},
            {"TASK_QUERY_CIM_PROGRESS_ENUM_ASSOC",
                "Enumerating CIM Associator {1} for {0}"},
            {"TASK_QUERY_CIM_PROGRESS_ENUM_INST",
                "Enumerating CIM Class {1} for {0}"},
            {"TASK_QUERY_CIM", "Querying CIM"},
            {"TASK_COLLECT", "DM Inventory Collection"},
            {"TASK_COLLECT_PROGRESS_COMPLETE", "Collection Complete"},
            {"TASK_COLLECT_PROGRESS_NOT_COLLECTED",
                "Collection Not Completed"},
            {"TASK_COLLECT_PROGRESS_FAILED_NOT_FOUND",
                "Device Not Registered"},
            {"TASK_COLLECT_PROGRESS_INIT", "Initializing Collection"},
            {"TASK_COLLECT_PROGRESS_COLLECTING",
                "Collecting for {0}, {1} of {2} objects"},
            {"TASK_COLLECT_SVC_DISCOVERY",
                "Discovering devices for SAN Volume Controller {0}"},
            {"TASK_COLLECT_SVC_DISCOVERY_FAILED",
                "Discovery devices for SAN Volume Controller {0} failed with error "
                        + "message {1}"}, {"TASK_EJB_STORE", "Storing Information"},
            {"TASK_EJB_STORE_PROGRESS_STORING", "{1} {0} stored"},
            {"HWN021508E", "Credentials not found"},
            {"HWN021503E", "Internal Error"},
            {"HWN021517E",
                    "The connection to CIMOM for storage system {0} could not be made"},
            {"HWN021531E",
                    "CIMOM {0} can not reach storage system {1}."},
            {"TASK_COLLECT_PROGRESS_TRAVERSING_ASSIGNMENTS",
                "Traversing volume assignments"},
            {"TASK_COLLECT_PROGRESS_TRAVERSING_WWPN_PERMISSIONS",
                "Traversing host WWPNs assignments"},
            {"TASK_COLLECT_FAILURE",
                "Collection failed due to exception {0}."},
            {"TASK_COLLECT_PROGRESS_RAID_LEVEL",
                "Enumerating RAID levels. {0} of {1} objects completed."}, };

    /**
     * Returns the shared static array itself; ListResourceBundle reads it to build its key lookup.
     */
    public Object[][] getContents() {
        return DMCollectionTaskResources.contents;
    };

}
