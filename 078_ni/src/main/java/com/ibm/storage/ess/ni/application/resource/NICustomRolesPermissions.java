package com.ibm.storage.ess.ni.application.resource;

/**
 * This enum contains custom roles and corresponding permission
 */
public enum NICustomRolesPermissions {
    /**
     * Permission - Arrays and Pools
     */

    /**
     * Create Pools and Assign Arrays
     */
    CREATE_POOLS_AND_ASSIGN_ARRAYS(Family.ARRAYS_AND_POOLS),

    /**
     * Manage Pools and Arrays
     */
    MANAGE_POOLS_AND_ARRAYS(Family.ARRAYS_AND_POOLS),

    /**
     * Delete Pools and Unassign Arrays
     */
    DELETE_POOLS_AND_UNASSIGN_ARRAYS(Family.ARRAYS_AND_POOLS),

    /**
     * Permission - IBM Z Volumes and LSSs
     */

    /**
     * Create IBM Z Volumes and LSSs
     */
    CREATE_IBM_Z_VOLUMES_AND_LSSs(Family.IBM_Z_VOLUMES_AND_LSSs),

    /**
     * Manage IBM Z Volumes and LSSs
     */
    MANAGE_IBM_Z_VOLUMES_AND_LSSs(Family.IBM_Z_VOLUMES_AND_LSSs),

    /**
     * Delete and Reinitialize IBM Z Volumes
     */
    DELETE_REINITIALIZE_IBM_Z_VOLUMES(Family.IBM_Z_VOLUMES_AND_LSSs),

    /**
     * Permission - Open Systems Volumes
     */

    /**
     * Configure Open Systems Configuration
     */
    CONFIGURE_OPEN_SYSTEMS_CONFIGURATION(Family.OPEN_SYSTEM_VOLUMES),

    /**
     * Manage Open Systems Configuration
     */
    MANAGE_OPEN_SYSTEMS_CONFIGURATION(Family.OPEN_SYSTEM_VOLUMES),

    /**
     * Delete Open Systems Configuration
     */
    DELETE_OPEN_SYSTEMS_CONFIGURATION(Family.OPEN_SYSTEM_VOLUMES),


    /**
     * Permission - IBM-I Open Systems Volumes
     */

    /**
     * Configure IBM-I Open Systems Configuration
     */
    IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION(Family.IBM_I_VOLUMES_AND_LSSs),

    /**
     * Manage IBM-I Open Systems Configuration
     */
    IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION(Family.IBM_I_VOLUMES_AND_LSSs),

    /**
     * Delete IBM-I Open Systems Configuration
     */
    IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION(Family.IBM_I_VOLUMES_AND_LSSs),


    /**
     * Permission - Local and Remote Access Management
     */

    /**
     * Manage Security Administrators
     */
    MANAGE_SECURITY_ADMINISTRATORS(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    /**
     * Manage Local User Access
     */
    MANAGE_LOCAL_USER_ACCOUNTS(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    /**
     * Manage User's Role and Active Directory Settings
     */
    MANAGE_USER_ROLES(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    /**
     * Manage Remote Authentication
     */
    MANAGE_REMOTE_AUTHENTICATION(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    /**
     * Manage Network Security
     */
    MANAGE_NETWORK_SECURITY(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),

    /**
     * Permission - Notifications and Monitoring
     */

    /**
     * Manage SNMP Trap Notifications
     */
    MANAGE_SNMP_TRAP_NOTIFICATIONS(Family.NOTIFICATIONS_MONITORING),
    /**
     * Manage System Events
     */
    MANAGE_SYSTEM_EVENTS(Family.NOTIFICATIONS_MONITORING),
    /**
     * Offload Audit Log
     */
    OFFLOAD_AUDIT_LOG(Family.NOTIFICATIONS_MONITORING),
    /**
     * Manage Call Home
     */
    MANAGE_CALL_HOME(Family.NOTIFICATIONS_MONITORING),
    /**
     * Manage Syslog Settings
     */
    MANAGE_SYSLOG_SETTINGS(Family.NOTIFICATIONS_MONITORING),

    /**
     * Permission - Remote Support
     */

    /**
     * Manage Remote Support Center (RSC) Connection
     */
    MANAGE_REMOTE_SUPPORT_CENTER_RSC_CONNECTION(Family.REMOTE_SUPPORT),
    /**
     * Manage Assist Onsite (AoS) Connection
     */
    MANAGE_ASSIST_ONSITE_AoS_CONNECTION(Family.REMOTE_SUPPORT),
    /**
     * Change HMC Access settings
     */
    CHANGE_HMC_ACCESS_SETTINGS(Family.REMOTE_SUPPORT),
    /**
     * Manage Troubleshooting
     */
    TROUBLESHOOTING(Family.REMOTE_SUPPORT),

    /**
     * Permission - System Settings
     */

    /**
     * Manage IO Ports settings
     */
    MANAGE_IO_PORT_SETTINGS(Family.SYSTEM_SETTINGS),
    /**
     * Manage IO Ports security
     */
    MANAGE_IO_PORT_SECURITY(Family.SYSTEM_SETTINGS),
    /**
     * Manage System Settings
     */
    MANAGE_SYSTEM_SETTINGS(Family.SYSTEM_SETTINGS),
    /**
     * Install Software
     */
    INSTALL_SOFTWARE(Family.SYSTEM_SETTINGS),
    /**
     * Power off system
     */
    POWER_OFF_SYSTEM(Family.SYSTEM_SETTINGS),

    /**
     * Permission - Encryption
     */

    /**
     * Manage data-at-rest encryption
     */
    MANAGE_DATA_AT_REST_ENCRYPTION(Family.ENCRYPTION),
    /**
     * Create data-at-rest recovery key
     */
    CREATE_DATA_AT_REST_RECOVERY_KEY(Family.ENCRYPTION),
    /**
     * Manage data-in-flight encryption
     */
    MANAGE_DATA_IN_FLIGHT_ENCRYPTION(Family.ENCRYPTION),

    /**
     * Permission - Feature Settings
     */

    /**
     * Modify Ethernet Settings
     */
    MODIFY_ETHERNET_SETTINGS(Family.FEATURE_SETTINGS),
    /**
     * Modify Easy Tier settings
     */
    MODIFY_EASY_TIER_SETTINGS(Family.FEATURE_SETTINGS),
    /**
     * Modify zHyperLink settings
     */
    MODIFY_ZHYPERLINK_SETTINGS(Family.FEATURE_SETTINGS),
    /**
     * Manage resource group settings
     */
    MANAGE_RESOURCE_GROUP_SETTINGS(Family.FEATURE_SETTINGS),
    /**
     * Manage performance group settings
     */
    MANAGE_PERFORMANCE_GROUP_SETTINGS(Family.FEATURE_SETTINGS),
    /**
     * Manage Cloud settings
     */
    MANAGE_CLOUD_SETTINGS(Family.FEATURE_SETTINGS),

    /**
     * Permission - Flash Copy
     */

    /**
     * Manage FlashCopy relationships
     */
    MANAGE_FLASHCOPY_RELATIONSHIPS(Family.FLASHCOPY),
    /**
     * Manage remote FlashCopy relationships
     */
    MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS(Family.FLASHCOPY),

    /**
     * Permission - Mirroring and Paths
     */

    /**
     * Manage mirroring paths
     */
    MANAGE_MIRRORING_PATHS(Family.MIRRORING_AND_PATHS),
    /**
     * Manage mirroring relationships
     */
    MANAGE_MIRRORING_RELATIONSHIPS(Family.MIRRORING_AND_PATHS),
    /**
     * Modify LSS Settings for Consistency Control
     */
    MODIFY_LSS_CS_SETTINGS(Family.MIRRORING_AND_PATHS);

    /**
     * Each permission constant passes exactly one Family to its constructor, so a permission
     * always belongs to one family. Adding a family here attaches no permissions to it: constants
     * must name it explicitly. The "Permission - ..." comment blocks above are not tied to any
     * constant; only the constructor argument decides the grouping.
     */
    public enum Family {
        ARRAYS_AND_POOLS,
        IBM_Z_VOLUMES_AND_LSSs,
        OPEN_SYSTEM_VOLUMES,
        IBM_I_VOLUMES_AND_LSSs,
        LOCAL_AND_REMOTE_ACCESS_MANAGEMENT,
        NOTIFICATIONS_MONITORING,
        REMOTE_SUPPORT,
        SYSTEM_SETTINGS,
        ENCRYPTION,
        FEATURE_SETTINGS,
        FLASHCOPY,
        MIRRORING_AND_PATHS;
    }

    /**
     * Final, and set once per constant while the enum class initialises. Every declared constant
     * supplies a value, so this is never null for the constants above.
     */
    private final NICustomRolesPermissions.Family family;

    /**
     * Enum constructors are implicitly private. This one runs exactly once for each constant, in
     * declaration order, when the enum is first loaded.
     */
    NICustomRolesPermissions(NICustomRolesPermissions.Family family) {
        this.family = family;
    }

    /**
     * Returns the family fixed in the constant's declaration. To list every permission of a
     * family, filter values() on this result. The order then follows the declaration order above,
     * so reordering constants changes any list built that way.
     */
    public NICustomRolesPermissions.Family getFamily() {
        return this.family;
    }
}
