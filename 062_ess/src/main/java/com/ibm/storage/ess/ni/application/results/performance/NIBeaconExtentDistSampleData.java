package com.ibm.storage.ess.ni.application.results.performance;

/**
 * This Beacon sample data extends the basic tier capacity distribution sample
 * data, to include the volume number and status of the volume for which
 * extent distribution data was collected.
 */
public interface NIBeaconExtentDistSampleData extends
        NITierCapacityDistSampleData
{
	/**
     * This method returns the volume number for this sample data. This may not
     * always have a value. The value returned is only valid and significant if
     * the volume was in the <em>online</em> state when the data was collected.
     * <p>
     * A volume should only exist in extents nodes when in either the <em>online
     * </em> or the <em>fenced</em> state. The volume may be
     * fenced, and it's extents distribution data still recorded when one of 
     * the following conditions exist:
     * <ul> 
     * <li> Volume inconsistent bit set </li>
     * <li> Copy inconsistency set with its peer set to full sync failed</li>
     * <li> Flash Copy relationship with its targets set to corrupted </li>
     * </ul>
     * For all other fencing conditions the volume should not exist in extents
     * node.
     * </p>
     * <p>
     * There should only be one value of volume per monitored LSS. This method
     * will also determine if this data should be processed. If the volume
     * status is <em>other</em> then this data is statistically insignificant,
     * due to the data collection window, and should be rolled-up with all other
     * non-online or non-fenced extent distribution data points.
     * </p>
     *
     * @return the volume number for this sample data.
     */
    int getVolumeNumber();

    /**
     * This method determines if this extent distribution data point should be
     * processed. The following values are defined class constants:
     * <ul>
     * <li> <b>NI_VOLUME_STATE_ONLINE</b> - The volume was online at the time
     * the capacity distribution data was extracted from extent node. The
     * extents distribution data is normal</li>
     * <li> <b>NI_VOLUME_STATE_FENCED</b> - The volume was offline (for either
     * customer or internal reasons) at the time the extent distribution data
     * was extracted from extent node, yet the extent distribution was still
     * captured for the volume. The extent distribution data is statistically
     * insignificant and may not be reliable.</li>
     * <li> <b>NI_VOLUME_STATE_OTHER</b> - The volume was offline at the time
     * the extent distribution was extracted from extents node. The extent
     * distribution data is statistically insignificant because the volume was
     * offline and that data is not recorded by extents node. </li>
     * </ul>
     *
     * @return returns one of the defined class constants NI_VOLUME_STATE_*
     */
    int getVolumeStatus();
}
