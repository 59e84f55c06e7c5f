package com.ibm.storage.ess.ni.application.results.performance;

/**
 * <p>
 * The NITierCapacityDistSampleData represents a storage pool tier capacity
 * distribution sample data which provides distribution of capacity of each tier
 * based on the aging status and other factors. This based class is present so
 * other type of capacity distribution data can be represented : such as that
 * available from a pool or volume - each will have its own specific
 * capacity distribution information.
 * </p>
 */
public interface NITierCapacityDistSampleData extends NISampleData
{
    /**
     * <p>
     * This method returns the physical tier number for this sample data. Note
     * that a logical tier number may span multiple pools with possibly
     * different service class attributes, thus if a sample data has a physical
     * tier number greater than 1 then the associated pool is a multi-pool data
     * point. This value can never be zero.
     * </p>
     *
     * @return physical tier number.
     */
    int getPhysicalTierNumber();

    /**
     * <p>
     * This method returns the logical tier number for this sample data. Note
     * that a logical tier can be either basic, blended, or 3-Tier pool type.
     * Please see the description of the method
     * getPhysicalTierNumber() for additional information. This value can never
     * be zero.
     * </p>
     *
     * @return logical tier number.
     */
    int getLogicalTierNumber();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with <b>no</b> local policy, metadata and nor <b>any</b> temperature
     * policy applied that is considered active.
     * </p>
     *
     * @return distribution count for the active tier with no local policies.
     */
    long getNoPolicyActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with <b>no</b> local policy, metadata and nor <b>any</b> temperature
     * policy applied that is considered active large.
     * </p>
     *
     * @return distribution count for the active large tier with no policies.
     */
    long getNoPolicyActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with <b>no</b> local policy, metadata and nor <b>any</b> temperature
     * policy applied that is considered low active.
     * </p>
     *
     * @return distribution count for the low active tier with no policies.
     */
    long getNoPolicyLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with <b>no</b> local policy, metadata and nor <b>any</b> temperature
     * policy applied that is considered inactive.
     * </p>
     *
     * @return distribution count for the inactive tier with no policies.
     */
    long getNoPolicyInactiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinned to this tier that is considered active.
     * </p>
     *
     * @return distribution count for the active tier pinned to this tier.
     */
    long getPinnedActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinned to this tier that is considered active large.
     * </p>
     *
     * @return distribution count for the active large tier pinned to this tier.
     */
    long getPinnedActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinned to this tier that is considered low active.
     * </p>
     *
     * @return distribution count for the low active tier pinned to this tier.
     */
    long getPinnedLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinned to this tier that is considered inactive.
     * </p>
     *
     * @return distribution count for the inactive tier pinned to this tier.
     */
    long getPinnedInactiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinning to this tier that is considered active.
     * </p>
     *
     * @return distribution count for the active tier pinning to this tier.
     */
    long getPinningActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinning to this tier that is considered active large.
     * </p>
     *
     * @return distribution count for the active large tier pinning to this tier.
     */
    long getPinningActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinning to this tier that is considered low active.
     * </p>
     *
     * @return distribution count for the low active tier pinning to this tier.
     */
    long getPinningLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that is pinning to this tier that is considered inactive.
     * </p>
     *
     * @return distribution count for the inactive tier pinning to this tier.
     */
    long getPinningInactiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which excludes this tier that is considered active.
     * </p>
     *
     * @return capacity excluded from this tier by local policy and active.
     */
    long getExcludeNearlineActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which excludes this tier that is considered active
     * large.
     * </p>
     *
     * @return capacity excluded from this tier by local policy and active large.
     */
    long getExcludeNearlineActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which excludes this tier that is considered low active.
     * </p>
     *
     * @return capacity excluded from this tier by local policy and low active.
     */
    long getExcludeNearlineLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which excludes this tier that is considered inactive.
     * </p>
     *
     * @return capacity excluded from this tier by local policy and inactive.
     */
    long getExcludeNearlineInactiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which should be kept off of this tier that is
     * considered active.
     * </p>
     *
     * @return capacity that should be kept off this tier by local policy and active.
     */
    long getExcludingNearlineActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which should be kept off of this tier that is
     * considered active large.
     * </p>
     *
     * @return capacity that should be kept off this tier by local policy and active large.
     */
    long getExcludingNearlineActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which should be kept off of this tier that is
     * considered low active.
     * </p>
     *
     * @return capacity that should be kept off this tier by local policy and low active.
     */
    long getExcludingNearlineLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * with policy local which should be kept off of this tier that is
     * considered inactive.
     * </p>
     *
     * @return capacity that should be kept off this tier by local policy and inactive.
     */
    long getExcludingNearlineInactiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that excludes NL storage types on this tier and that is considered active.
     * </p>
     *
     * @return distribution count for the active tier with global exclude policy.
     */
    long getExcludeHDDActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that excludes NL storage types on this tier and that is considered active
     * large.
     * </p>
     *
     * @return distribution count for the active large tier with global exclude policy.
     */
    long getExcludeHDDActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that excludes NL storage types on this tier and that is considered low
     * active.
     * </p>
     *
     * @return distribution count for the low active tier with global exclude policy.
     */
    long getExcludeHDDLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * that excludes NL storage types on this tier and that is considered
     * inactive.
     * </p>
     *
     * @return distribution count for the inactive tier with global exclude policy.
     */
    long getExcludeHDDInactiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * which have a global policy defined to exclude certain storage types
     * (NL, and included in this case) that is considered active.
     * </p>
     *
     * @return capacity that should be kept off this tier by global policy and active.
     */
    long getExcludingHDDActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * which have a global policy defined to exclude certain storage types
     * (NL, and included in this case) that is considered active large.
     * </p>
     *
     * @return capacity that should be kept off this tier by global policy and active large.
     */
    long getExcludingHDDActiveLargeCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * which have a global policy defined to exclude certain storage types
     * (NL, and included in this case) that is considered low active.
     * </p>
     *
     * @return capacity that should be kept off this tier by global policy and low active.
     */
    long getExcludingHDDLowActiveCapacity();

    /**
     * <p>
     * Returns the capacity in bytes in the specified tier ALLOCATED to volumes
     * which have a global policy defined to exclude certain storage types (NL,
     * and included in this case) that is considered inactive.
     * </p>
     *
     * @return capacity that should be kept off this tier by global policy and inactive.
     */
    long getExcludingHDDInactiveCapacity();
}
