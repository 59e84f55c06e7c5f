package com.ibm.tivoli.tsm.ve.vcloudsuite.inheritance;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag each inventory object of a category resolves to, one record per populate call, in the
 * order TagInheritanceUtil finds them.
 */
public class TagsRepository {

    /**
     * One object, the tag it resolves to and the object that carries that tag.
     */
    public static class TagRecord {
        public final String objectName;
        public final String objectType;
        public final String objectMoid;
        public final String tagName;
        public final String category;
        public final String tagOwnerName;
        public final String tagOwnerType;
        public final String tagOwnerMoid;
        public final List<ManagedObjectInfo> relatedList;
        public final List<ManagedObjectInfo> tagsList;
        /**
         * True for the record of the tag the object resolves to (its own tag, or the inherited one
         * when it has none); false for an inherited record on top of the object's own tag.
         */
        public final boolean primary;

        TagRecord(String objectName, String objectType, String objectMoid, String tagName, String category,
                String tagOwnerName, String tagOwnerType, String tagOwnerMoid, List<ManagedObjectInfo> relatedList,
                List<ManagedObjectInfo> tagsList, boolean primary) {
            this.objectName = objectName;
            this.objectType = objectType;
            this.objectMoid = objectMoid;
            this.tagName = tagName;
            this.category = category;
            this.tagOwnerName = tagOwnerName;
            this.tagOwnerType = tagOwnerType;
            this.tagOwnerMoid = tagOwnerMoid;
            this.relatedList = relatedList;
            this.tagsList = tagsList;
            this.primary = primary;
        }
    }

    private final List<TagRecord> records = new ArrayList<TagRecord>();

    public void populate(String objectName, String objectType, String objectMoid, String tagName, String category,
            String tagOwnerName, String tagOwnerType, String tagOwnerMoid, List<ManagedObjectInfo> relatedList,
            List<ManagedObjectInfo> tagsList, boolean primary) {
        records.add(new TagRecord(objectName, objectType, objectMoid, tagName, category, tagOwnerName, tagOwnerType,
                tagOwnerMoid, relatedList, tagsList, primary));
    }

    /**
     * Records an object of the category that carries no tag of it, directly or inherited.
     */
    public void populate(String category, String objectName, String objectMoid) {
        records.add(new TagRecord(objectName, null, objectMoid, null, category, null, null, null, null, null, true));
    }

    public List<TagRecord> getRecords() {
        return records;
    }
}
