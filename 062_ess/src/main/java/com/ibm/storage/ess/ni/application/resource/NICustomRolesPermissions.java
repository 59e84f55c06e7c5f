/*
 * Defines the fixed set of permissions a custom role can carry, and tags each permission with one
 * permission group. Each constant hands its group to the constructor, which stores it in a final
 * field that getFamily returns. The nested Family enum lists the groups; the permissions refer to
 * Family values but do not define them. To find the members of a group, callers have to filter
 * values() by getFamily.
 */
package com.ibm.storage.ess.ni.application.resource;

/**
 * The NICustomRolesPermissions contains permissions related to each
 * permission group.
 */
public enum NICustomRolesPermissions
{
    /**
     * The constructor argument alone sets each constant's group; the blocks here only keep the
     * list readable. Ordinals follow declaration order, so inserting a constant in the middle
     * shifts ordinal() for every constant after it.
     */
    CREATE_POOLS_AND_ASSIGN_ARRAYS(Family.ARRAYS_AND_POOLS),
    MANAGE_POOLS_AND_ARRAYS(Family.ARRAYS_AND_POOLS),
    DELETE_POOLS_AND_UNASSIGN_ARRAYS(Family.ARRAYS_AND_POOLS),

    CREATE_IBM_Z_VOLUMES_AND_LSSs(Family.IBM_Z_VOLUMES_AND_LSSs),
    MANAGE_IBM_Z_VOLUMES_AND_LSSs(Family.IBM_Z_VOLUMES_AND_LSSs),
    DELETE_REINITIALIZE_IBM_Z_VOLUMES(Family.IBM_Z_VOLUMES_AND_LSSs),

    CONFIGURE_OPEN_SYSTEMS_CONFIGURATION(Family.OPEN_SYSTEM_VOLUMES),
    MANAGE_OPEN_SYSTEMS_CONFIGURATION(Family.OPEN_SYSTEM_VOLUMES),
    DELETE_OPEN_SYSTEMS_CONFIGURATION(Family.OPEN_SYSTEM_VOLUMES),
    
    IBM_I_CONFIGURE_OPEN_SYSTEMS_CONFIGURATION(Family.IBM_I_VOLUMES_AND_LSSs),
    IBM_I_MANAGE_OPEN_SYSTEMS_CONFIGURATION(Family.IBM_I_VOLUMES_AND_LSSs),
    IBM_I_DELETE_OPEN_SYSTEMS_CONFIGURATION(Family.IBM_I_VOLUMES_AND_LSSs),

    MANAGE_SECURITY_ADMINISTRATORS(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    MANAGE_LOCAL_USER_ACCOUNTS(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    MANAGE_USER_ROLES(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    MANAGE_REMOTE_AUTHENTICATION(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),
    MANAGE_NETWORK_SECURITY(Family.LOCAL_AND_REMOTE_ACCESS_MANAGEMENT),

    MANAGE_SNMP_TRAP_NOTIFICATIONS(Family.NOTIFICATIONS_MONITORING),
    MANAGE_SYSTEM_EVENTS(Family.NOTIFICATIONS_MONITORING),
    OFFLOAD_AUDIT_LOG(Family.NOTIFICATIONS_MONITORING),
    MANAGE_CALL_HOME(Family.NOTIFICATIONS_MONITORING),
    MANAGE_SYSLOG_SETTINGS(Family.NOTIFICATIONS_MONITORING),

    MANAGE_REMOTE_SUPPORT_CENTER_RSC_CONNECTION(Family.REMOTE_SUPPORT),
    MANAGE_ASSIST_ONSITE_AoS_CONNECTION(Family.REMOTE_SUPPORT),
    CHANGE_HMC_ACCESS_SETTINGS(Family.REMOTE_SUPPORT),
    TROUBLESHOOTING(Family.REMOTE_SUPPORT),

    MANAGE_IO_PORT_SETTINGS(Family.SYSTEM_SETTINGS),
    MANAGE_SYSTEM_SETTINGS(Family.SYSTEM_SETTINGS),
    INSTALL_SOFTWARE(Family.SYSTEM_SETTINGS),
    POWER_OFF_SYSTEM(Family.SYSTEM_SETTINGS),

    MANAGE_DATA_AT_REST_ENCRYPTION(Family.ENCRYPTION),
    CREATE_DATA_AT_REST_RECOVERY_KEY(Family.ENCRYPTION),
    MANAGE_DATA_IN_FLIGHT_ENCRYPTION(Family.ENCRYPTION),

    MODIFY_ETHERNET_SETTINGS(Family.FEATURE_SETTINGS),
    MODIFY_EASY_TIER_SETTINGS(Family.FEATURE_SETTINGS),
    MODIFY_ZHYPERLINK_SETTINGS(Family.FEATURE_SETTINGS),
    MANAGE_RESOURCE_GROUP_SETTINGS(Family.FEATURE_SETTINGS),
    MANAGE_PERFORMANCE_GROUP_SETTINGS(Family.FEATURE_SETTINGS),
    MANAGE_CLOUD_SETTINGS(Family.FEATURE_SETTINGS),

    MANAGE_FLASHCOPY_RELATIONSHIPS(Family.FLASHCOPY),
    MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS(Family.FLASHCOPY),

    MANAGE_MIRRORING_PATHS(Family.MIRRORING_AND_PATHS),
    MANAGE_MIRRORING_RELATIONSHIPS(Family.MIRRORING_AND_PATHS),
    /**
     * The semicolon closes the constant list so the nested type, field and constructor can follow.
     */
    MODIFY_LSS_CS_SETTINGS(Family.MIRRORING_AND_PATHS);

    /**
     * This enum defines the permission groups.
     */
    public enum Family
    {
        /**
         * Twelve groups are declared, and every one of them is used by at least one permission
         * above.
         */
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
        MIRRORING_AND_PATHS
    }

    /**
     * Set once for each constant when the enum is initialized, and never null, because every
     * constant passes a Family literal.
     */
    private final Family family;

    /**
     * Enum constructors are implicitly private, so the only way to add a permission is to declare
     * a new constant.
     */
    NICustomRolesPermissions(final Family family)
    {
        this.family = family;
    }

    /**
     * For example, filtering values() on FLASHCOPY yields MANAGE_FLASHCOPY_RELATIONSHIPS and
     * MANAGE_REMOTE_FLASHCOPY_RELATIONSHIPS.
     */
    public Family getFamily()
    {
        return this.family;
    }
}
