/*
 * Defines a fixed set of tag categories, each with a display name, two descriptions, a cardinality
 * flag, the object types it can be attached to, its tag choices and a default tag.
 * getVMwareCategory turns a constant into a VMwareCategory that carries those tags and types. Once
 * the constants exist, a static block fills two lookup maps, one keyed by the constant's Java name
 * and one by its suffixed display name. getById, getByName, containsById, containsByName and
 * getAllNames read these maps.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.cats;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum IBMCategory {

    /**
     * Uses the seven-argument constructor, so hasDefaultTag is true even though defaultTag is
     * null; every constant passes false for multiCardinality.
     */
    APROTECTION (
            "Application Protection",
            "Choose whether to turn on Application Protection by IBM Storage Protect",
            "Application protection is enabled by IBM Storage Protect",
            false,
            new AssociableType[] {AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE},
            new IBMTag[] {
                IBMTag.APROTECTION_ENABLED,
                IBMTag.APROTECTION_ENABLEDKEEPSQL,
                },
                null),

    /**
     * INCLUDED is both one of the two tags and the default tag.
     */
    BACKUPMGMT (
            "Backup Management",
            "Choose whether to exclude the object from scheduled backups by IBM Storage Protect",
            "The object is excluded from scheduled backups by IBM Storage Protect",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                new IBMTag[] {
                IBMTag.INCLUDED,
                IBMTag.EXCLUDED,
                },
                IBMTag.INCLUDED),

    /**
     * The eight-argument form sets hasDefaultTag to false explicitly while still listing
     * DATAMOVER_DEFAULT as a tag.
     */
    DATAMOVER (
            "Data Mover",
            "Select a data mover to use in IBM Storage Protect",
            "The data mover used in IBM Storage Protect",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                new IBMTag[] {
                IBMTag.DATAMOVER_DEFAULT,
                },
                null,
                false),

    DISK (
            "Disk Backup List",
            "Provide a list of disks to include or exclude in backups by IBM Storage Protect",
            "The list of disks that are included or excluded in backups by IBM Storage Protect",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                new IBMTag[] {
                IBMTag.DISK_EXCLUDE_DISK_ONE,
                IBMTag.DISK_INCLUDE_ALL,
                IBMTag.DISK_INCLUDE_DISK_ONE,
                },
                IBMTag.DISK_INCLUDE_ALL),

    LOCALBACKUPMGMT (
            "Local Backup Management",
            "Choose whether to exclude or include the object from scheduled backups by IBM Storage Protect",
            "The object is excluded or included from scheduled backups by IBM Storage Protect",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                new IBMTag[] {
                IBMTag.LOCALINCLUDED,
                IBMTag.LOCALEXCLUDED,
                },
                IBMTag.LOCALINCLUDED),

    /**
     * No tag list: the six-argument constructor leaves tags and defaultTag null, yet hasDefaultTag
     * is true, and getVMwareCategory adds only the types.
     */
    LOCALMGMTCLASS (
            "Local Management Class",
            "Select a policy to use for retention settings in IBM Storage Protect",
            "The policy used for retention settings in IBM Storage Protect",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                true),

    /**
     * Shares both descriptions with LOCALMGMTCLASS; only the name differs, which keeps the two
     * apart in categoryNameMap.
     */
    MGMTCLASS (
            "Management Class",
            "Select a policy to use for retention settings in IBM Storage Protect",
            "The policy used for retention settings in IBM Storage Protect",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                true),

    RETRIES (
            "Snapshot Attempts",
            "Specify the number of quiesced and nonquiesced snapshots to attempt by IBM Storage Protect before a backup fails due to snapshot failure",
            "The number of snapshot quiesced and nonquiesced snapshots to attempt by IBM Storage Protect before a backup fails due to snapshot failure",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                new IBMTag[] {
                IBMTag.RETRIES_ATTEMPTCONSISTENT,
                IBMTag.RETRIES_CONSISTENT,
                IBMTag.RETRIES_CRASHCONSISTENT
                },
                IBMTag.RETRIES_CONSISTENT),

    /**
     * No tags, and hasDefaultTag is false.
     */
    SCHEDULE (
            "Schedule",
            "The IBM Storage Protect schedule that was assigned to backup up this group of VMs",
            "The IBM Storage Protect schedule that was assigned to backup up this group of VMs",
            false,
            new AssociableType[] {
                AssociableType.CLUSTER_WITH_NAMESPACE,
                AssociableType.DATACENTER_WITH_NAMESPACE,
                AssociableType.FOLDER_WITH_NAMESPACE,
                AssociableType.HOST_WITH_NAMESPACE,
                AssociableType.RESOURCE_POOL_WITH_NAMESPACE,
                AssociableType.VIRTUAL_MACHINE_WITH_NAMESPACE,
                },
                false);
    
    /**
     * Display name that already carries IBM_DP_CATEGORY_SUFFIX; it is the key of categoryNameMap.
     */
    private final String             name;
    private final String             description;
    private final String             defaultTagDescription;
    private final boolean            multiCardinality;
    private final AssociableType[]    types;
    private final IBMTag[]             tags;
    private final IBMTag             defaultTag;
    /**
     * Independent of defaultTag: APROTECTION, LOCALMGMTCLASS and MGMTCLASS have it true with a
     * null defaultTag, so callers must still null-check getDefaultTag().
     */
    private final boolean            hasDefaultTag;
    
    private static Logger logger = LoggerFactory.getLogger(IBMCategory.class);
    /**
     * A compile-time constant, so the constructors can read it even though enum constants are
     * built before the other static fields are initialized.
     */
    private static final String IBM_DP_CATEGORY_SUFFIX = " (IBM Spectrum Protect)";
    /**
     * Both maps are declared before the static block; moving the block above them would run
     * initMaps() against null maps.
     */
    private static Map<String, IBMCategory> categoryIdMap = new HashMap<String, IBMCategory>();
    private static Map<String, IBMCategory> categoryNameMap = new HashMap<String, IBMCategory>();

    static {
        initMaps();
    }
    
    /**
     * Tag-less form: passes null for tags and defaultTag and keeps the caller's hasDefaultTag.
     */
    IBMCategory(
            String name, 
            String description,
            String defaultTagDescription,
            boolean multiCardinality,
            AssociableType[] types,
            boolean hasDefaultTag) {
        this(
                name, 
                description, 
                defaultTagDescription,
                multiCardinality, 
                types,
                null,
                null,
                hasDefaultTag);
    }
    
    /**
     * Tagged form: always sets hasDefaultTag to true, whether or not defaultTag is null.
     */
    IBMCategory(
            String name,
            String description,
            String defaultTagDescription,
            boolean multiCardinality,
            AssociableType[] types,
            IBMTag[] tags,
            IBMTag   defaultTag) {
        this(
                name, 
                description, 
                defaultTagDescription,
                multiCardinality, 
                types, 
                tags,
                defaultTag,
                true);
    }
    
    IBMCategory(
            String name,
            String description,
            String defaultTagDescription,
            boolean multiCardinality,
            AssociableType[] types,
            IBMTag[] tags,
            IBMTag   defaultTag,
            boolean hasDefaultTag) {
        // Example: BACKUPMGMT stores "Backup Management" followed by the suffix, and
        // getCategoryName() returns that full string.
        this.name = name + IBM_DP_CATEGORY_SUFFIX;
        this.description = description;
        this.defaultTagDescription = defaultTagDescription;
        this.multiCardinality = multiCardinality;
        // The arrays are stored by reference, not copied.
        this.types = types;
        this.tags = tags;
        this.defaultTag = defaultTag;
        this.hasDefaultTag = hasDefaultTag;
    }
    
    public VMwareCategory getVMwareCategory() {
        // Builds a new VMwareCategory on each call; null tags or types arrays are skipped, so
        // LOCALMGMTCLASS, MGMTCLASS and SCHEDULE yield categories with types but no tags.
        VMwareCategory category = new VMwareCategory(name, description, defaultTagDescription, multiCardinality);
        if (this.tags != null) {
            for (IBMTag tag : tags) {
                category.addTag(tag.getVMwareTag());
            }
        }
        if (this.types != null) {
            for (AssociableType type : types) {
                category.addAssociableType(type);
            }
        }
        return category;
    }
    
    public String getCategoryName() {
        return this.name;
    }
    
    public IBMTag getDefaultTag() {
        return this.defaultTag;
    }
    
    public boolean hasDefaultTag() {
        return this.hasDefaultTag;
    }

    
    /**
     * Keyed by the Java constant name, such as "BACKUPMGMT", not by the display name; an unknown
     * id gives null.
     */
    public static IBMCategory getById(String id) {
        return categoryIdMap.get(id);
    }

    /**
     * Needs the full display name including the suffix; the bare name without the suffix is not
     * found.
     */
    public static IBMCategory getByName(String categoryName) {
        return categoryNameMap.get(categoryName);
    }
    
    public static boolean containsById(String id) {
        return categoryIdMap.containsKey(id);
    }

    public static boolean containsByName(String categoryName) {
        return categoryNameMap.containsKey(categoryName);
    }
    
    /**
     * Returns the key view backed by categoryNameMap, not a copy; its iteration order is HashMap's
     * and unspecified.
     */
    public static Set<String> getAllNames() {
        return categoryNameMap.keySet();
    }
    
    private static void initMaps() {
        IBMCategory[] categorys = IBMCategory.values();
        if (categorys != null) {
            for (IBMCategory category : categorys) {
                logger.debug("initMaps(): Adding IBM category: " + category.name() + "=" + category.getCategoryName());
                // A repeated display name would overwrite the earlier entry in categoryNameMap, so
                // the later constant would win; the current nine names are all distinct.
                categoryIdMap.put(category.name(), category);
                categoryNameMap.put(category.getCategoryName(), category);
            }
        }
    }
}
