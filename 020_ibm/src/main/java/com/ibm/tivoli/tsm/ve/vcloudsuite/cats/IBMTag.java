/*
 * Each constant pairs a display name with a description and turns the two into a VMwareTag on
 * request. Display names are not unique: "Excluded" and "Included" each appear twice. Only the
 * description or the constant itself tells those pairs apart.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.cats;

/**
 * Predefined tags offered by the categories of IBMCategory.
 */
public enum IBMTag {

    APROTECTION_ENABLED ("Enabled", "Application protection is enabled"),
    APROTECTION_ENABLEDKEEPSQL ("Enabled - keep SQL logs", "Application protection is enabled and SQL logs are kept"),
    DATAMOVER_DEFAULT ("Default", "The default data mover"),
    DISK_EXCLUDE_DISK_ONE ("Exclude:1", "Disk 1 is excluded from backups"),
    DISK_INCLUDE_ALL ("Include all", "All disks are included in backups"),
    DISK_INCLUDE_DISK_ONE ("Include:1", "Disk 1 is included in backups"),
    EXCLUDED ("Excluded", "The object is excluded from scheduled backups"),
    INCLUDED ("Included", "The object is included in scheduled backups"),
    /**
     * This constant shares its display name with EXCLUDED; only its description differs, naming
     * local backups.
     */
    LOCALEXCLUDED ("Excluded", "The object is excluded from scheduled local backups"),
    LOCALINCLUDED ("Included", "The object is included in scheduled local backups"),
    RETRIES_ATTEMPTCONSISTENT ("Attempt consistent", "Attempt a quiesced snapshot, then a nonquiesced one"),
    RETRIES_CONSISTENT ("Consistent", "Only quiesced snapshots are attempted"),
    RETRIES_CRASHCONSISTENT ("Crash consistent", "Only nonquiesced snapshots are attempted");

    /**
     * This field is separate from Enum's own name: name() still returns the constant name, such as
     * LOCALEXCLUDED, while this field holds the display text, such as "Excluded".
     */
    private final String name;
    private final String description;

    IBMTag(String name, String description) {
        this.name = name;
        this.description = description;
    }

    /**
     * Builds a new VMware tag on each call.
     */
    public VMwareTag getVMwareTag() {
        // The tag receives only the name and the description. So LOCALINCLUDED and INCLUDED give
        // tags that differ only in description.
        return new VMwareTag(name, description);
    }
}
