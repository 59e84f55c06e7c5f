/*
 * Japanese texts for the same bundle base name, picked for Japanese locales by the _ja suffix
 * convention of ResourceBundle. It defines the same 27 keys as DMCollectionTaskResources, in the
 * same order, so none of them falls back to the English text.
 */
package com.ibm.storage.mdm.dm.inventory;

import java.util.ListResourceBundle;

/**
 * Must be kept in step with DMCollectionTaskResources: a key added there without an entry here is
 * served in English to Japanese locales through the parent bundle.
 */
public class DMCollectionTaskResources_ja extends ListResourceBundle {

    static private final Object[][] contents = {
        { "DM_Collection_Task_Title", "DM \u30B9\u30c8\u30EC\u30FC\u30B8\u30FB\u30B3\u30EC\u30AF\u30B7\u30E7\u30F3" },
        { "OBJECT_NOT_SUPPORTED", "DM \u7BA1\u7406\u5BFE\u8C61\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u307F\u304C\u30B5\u30DD\u30FC\u30C8\u3055\u308C\u3066\u3044\u307E\u3059" },
        { "COSERVER_NOTREACHABLE", "DM \u5171\u540C\u30B5\u30FC\u30D0\u30FC\u304C\u5230\u9054\u4E0D\u53EF\u80FD\u3067\u3059" },
        { "COLLECTION_COMPLETE", "DM \u30B3\u30EC\u30AF\u30B7\u30E7\u30F3\u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F" },
        { "COLLECTION_FAILED_SERVER", "\u30B5\u30FC\u30D0\u30fc\u304B\u3089\u306e DM \u30b3\u30EC\u30AF\u30B7\u30E7\u30F3\u304C\u5931\u6557\u3057\u307E\u3057\u305F\u3001RC={0}" },
        { "COLLECTION_FAILED_EXCEPTION", "\u4f8b\u5916\u304b\u3089\u306e DM \u30b3\u30EC\u30AF\u30B7\u30E7\u30F3\u304C\u5931\u6557\u3057\u307E\u3057\u305F\u3001\u4f8b\u5916\u30e1\u30c3\u30bb\u30fc\u30b8 ={0}" },
        { "TASK_QUERY_CIM_PROGRESS_ENUM_ASSOC", "{0} \u306E CIM Associator {1} \u3092\u5217\u6319\u3057\u3066\u3044\u307E\u3059" },
        { "TASK_QUERY_CIM_PROGRESS_ENUM_INST", "{0} \u306E CIM \u30AF\u30E9\u30B9 {1} \u3092\u5217\u6319\u3057\u3066\u3044\u307E\u3059" },
        { "TASK_QUERY_CIM", "CIM \u7167\u4f1a\u4e2d" },
        { "TASK_COLLECT", "DM \u30A4\u30F3\u30D9\u30F3\u30C8\u30EA\u30FC\u30FB\u30B3\u30EC\u30AF\u30B7\u30E7\u30F3" },
        { "TASK_COLLECT_PROGRESS_COMPLETE", "\u53ce\u96c6\u304c\u5b8c\u4e86\u3057\u307e\u3057\u305f" },
        { "TASK_COLLECT_PROGRESS_NOT_COLLECTED", "\u53ce\u96c6\u304c\u5b8c\u4e86\u3057\u307e\u305b\u3093\u3067\u3057\u305f" },
        { "TASK_COLLECT_PROGRESS_FAILED_NOT_FOUND", "\u30c7\u30d0\u30a4\u30b9\u304c\u767b\u9332\u3055\u308c\u3066\u3044\u307e\u305b\u3093" },
        { "TASK_COLLECT_PROGRESS_INIT", "\u53ce\u96c6\u3092\u521d\u671f\u5316\u3057\u3066\u3044\u307e\u3059" },
        { "TASK_COLLECT_PROGRESS_COLLECTING", "{0} \u7528\u306b {2} \u306e {1} \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u53ce\u96c6\u3057\u3066\u3044\u307e\u3059" },
            {"TASK_COLLECT_SVC_DISCOVERY", "SAN \u30dc\u30ea\u30e5\u30fc\u30e0\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30fc {0} \u306e\u30c7\u30d0\u30a4\u30b9\u3092\u30c7\u30a3\u30b9\u30ab\u30d0\u30fc\u3057\u3066\u3044\u307e\u3059" },
        {"TASK_COLLECT_SVC_DISCOVERY_FAILED", "SAN \u30dc\u30ea\u30e5\u30fc\u30e0\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30e9\u30fc {0} \u306e\u30c7\u30d0\u30a4\u30b9\u306e\u30c7\u30a3\u30b9\u30ab\u30d0\u30ea\u30fc\u306b\u5931\u6557\u3057\u3001\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8 {1} \u304c\u8868\u793a\u3055\u308c\u307e\u3057\u305f" },
        { "TASK_EJB_STORE", "\u60C5\u5831\u3092\u4FDD\u7BA1\u3057\u3066\u3044\u307E\u3059" },
        { "TASK_EJB_STORE_PROGRESS_STORING", "{1} {0} \u304C\u4FDD\u7BA1\u3055\u308C\u307E\u3057\u305F" },
        { "HWN021508E", "\u30af\u30ea\u30C7\u30F3\u30B7\u30E3\u30EB\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093" },
        { "HWN021503E", "\u5185\u90E8\u30A8\u30E9\u30FC" },
        { "HWN021517E", "\u30B9\u30C8\u30EC\u30FC\u30B8\u30FB\u30B7\u30B9\u30C6\u30E0 {0} \u306E CIMOM \u3078\u306E\u63A5\u7D9A\u304C\u78BA\u7ACB\u3067\u304D\u307E\u305B\u3093\u3067\u3057\u305F" },
        { "HWN021531E", "CIMOM {0} \u306F\u30B9\u30C8\u30EC\u30FC\u30B8\u30FB\u30B7\u30B9\u30C6\u30E0 {1} \u306B\u5230\u9054\u3067\u304D\u307E\u305B\u3093\u3002" },
        { "TASK_COLLECT_PROGRESS_TRAVERSING_ASSIGNMENTS", "\u30dc\u30ea\u30e5\u30fc\u30e0\u5272\u308a\u5f53\u3066\u3092\u30C8\u30e9\u30D0\u30FC\u30B9\u3057\u3066\u3044\u307E\u3059" },
        { "TASK_COLLECT_PROGRESS_TRAVERSING_WWPN_PERMISSIONS", "\u30db\u30b9\u30c8 WWPN \u5272\u308a\u5f53\u3066\u3092\u30C8\u30e9\u30D0\u30FC\u30B9\u3057\u3066\u3044\u307E\u3059" },
        { "TASK_COLLECT_FAILURE", "\u4f8b\u5916 {0} \u306e\u305f\u3081\u30b3\u30EC\u30AF\u30b7\u30E7\u30f3\u306f\u5931\u6557\u3057\u307e\u3057\u305f\u3002" },
        { "TASK_COLLECT_PROGRESS_RAID_LEVEL", "RAID \u30EC\u30D9\u30EB\u3092\u5217\u6319\u3057\u3066\u3044\u307E\u3059\u3002 {1} \u30AA\u30D6\u30B8\u30A7\u30AF\u30C8\u306E\u3046\u3061 {0} \u304C\u5B8C\u4E86\u3057\u307E\u3057\u305F\u3002" }
    };

    /**
     * Returns the shared static array itself, the same one on every call; ListResourceBundle reads
     * it to build its key lookup.
     */
    public Object[][] getContents() {
        return DMCollectionTaskResources_ja.contents;
    };

}
