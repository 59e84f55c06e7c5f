package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIBeaconExtentDistSampleData;

/**
 * Tier capacity sample that also carries a volume number and an optional volume status. All
 * capacity values are kept by the superclass.
 */
public class NIBeaconExtentDistSampleDataImpl extends
		NITierCapacityDistSampleDataImpl implements NIBeaconExtentDistSampleData {

	private static final long serialVersionUID = 1L;

	private int volumeNumber;

	private int volumeStatus;

	/**
	 * Construction with full set parameters.
	 * 
	 * @param in_volumeNumber
	 *            volume ID
	 * @param in_timeInMillis
	 *            date-time
	 * @param in_interval
	 *            interval
	 * @param in_logicalTierNumber
	 *            logical tier number
	 * @param in_physicalTierNumber
	 *            physical tier number
	 * @param in_noPolicyActiveCap
	 *            no policy assigned: active capacity
	 * @param in_noPolicyActiveCapLarge
	 *            no policy assigned: active large capacity
	 * @param in_noPolicyLowActiveCap
	 *            no policy assigned: lower mid active capacity
	 * @param in_noPolicyInactiveCap
	 *            no policy assigned: inactive capacity
	 * @param in_pinnedActiveCap
	 *            pinned assigned: active capacity
	 * @param in_pinnedActiveCapLarge
	 *            pinned assigned: active large capacity
	 * @param in_pinnedLowActiveCap
	 *            pinned assigned: lower mid active capacity
	 * @param in_pinnedInactiveCap
	 *            pinned assigned: inactive capacity
	 * @param in_pinningActiveCap
	 *            pinning assigned: active capacity
	 * @param in_pinningActiveCapLarge
	 *            pinning assigned: active large capacity
	 * @param in_pinningLowActiveCap
	 *            pinning assigned: lower mid active capacity
	 * @param in_pinningInactiveCap
	 *            pinning assigned: inactive capacity
	 * @param in_excludeNLActiveCap
	 *            exclude nearline assigned: active capacity
	 * @param in_excludeNLActiveCapLarge
	 *            exclude nearline assigned: active large capacity
	 * @param in_excludeNLLowActiveCap
	 *            exclude nearline assigned: lower mid active capacity
	 * @param in_excludeNLInactiveCap
	 *            exclude nearline assigned: inactive capacity
	 * @param in_excludingNLActiveCap
	 *            exclude nearline pending: active capacity
	 * @param in_excludingNLActiveCapLarge
	 *            exclude nearline pending: active large capacity
	 * @param in_excludingNLLowActiveCap
	 *            exclude nearline pending: lower mid active capacity
	 * @param in_excludingNLInactiveCap
	 *            exclude nearline pending: inactive capacity
	 * @param in_excludeHDDActiveCap
	 *            exclude hdd assigned: active capacity
	 * @param in_excludeHDDActiveCapLarge
	 *            exclude hdd assigned: active large capacity
	 * @param in_excludeHDDLowActiveCap
	 *            exclude hdd assigned: lower mid active capacity
	 * @param in_excludeHDDInactiveCap
	 *            exclude hdd assigned: inactive capacity
	 * @param in_excludingHDDActiveCap
	 *            exclude hdd pending: active capacity
	 * @param in_excludingHDDActiveCapLarge
	 *            exclude hdd pending: active large capacity
	 * @param in_excludingHDDLowActiveCap
	 *            exclude hdd pending: lower mid active capacity
	 * @param in_excludingHDDInactiveCap
	 *            exclude hdd pending: inactive capacity
	 */
	public NIBeaconExtentDistSampleDataImpl(int in_volumeNumber,
			long in_timeInMillis, int in_interval, int in_logicalTierNumber,
			int in_physicalTierNumber, long in_noPolicyActiveCap,
			long in_noPolicyActiveCapLarge, long in_noPolicyLowActiveCap,
			long in_noPolicyInactiveCap, long in_pinnedActiveCap,
			long in_pinnedActiveCapLarge, long in_pinnedLowActiveCap,
			long in_pinnedInactiveCap, long in_pinningActiveCap,
			long in_pinningActiveCapLarge, long in_pinningLowActiveCap,
			long in_pinningInactiveCap, long in_excludeNLActiveCap,
			long in_excludeNLActiveCapLarge, long in_excludeNLLowActiveCap,
			long in_excludeNLInactiveCap, long in_excludingNLActiveCap,
			long in_excludingNLActiveCapLarge, long in_excludingNLLowActiveCap,
			long in_excludingNLInactiveCap, long in_excludeHDDActiveCap,
			long in_excludeHDDActiveCapLarge, long in_excludeHDDLowActiveCap,
			long in_excludeHDDInactiveCap, long in_excludingHDDActiveCap,
			long in_excludingHDDActiveCapLarge,
			long in_excludingHDDLowActiveCap, long in_excludingHDDInactiveCap) {
		// All capacity arguments are long, so swapping two of them still compiles. The order must
		// match the superclass parameter list exactly.
		super(in_timeInMillis, in_interval, in_logicalTierNumber,
				in_physicalTierNumber, in_noPolicyActiveCap,
				in_noPolicyActiveCapLarge, in_noPolicyLowActiveCap,
				in_noPolicyInactiveCap, in_pinnedActiveCap,
				in_pinnedActiveCapLarge, in_pinnedLowActiveCap,
				in_pinnedInactiveCap, in_pinningActiveCap,
				in_pinningActiveCapLarge, in_pinningLowActiveCap,
				in_pinningInactiveCap, in_excludeNLActiveCap,
				in_excludeNLActiveCapLarge, in_excludeNLLowActiveCap,
				in_excludeNLInactiveCap, in_excludingNLActiveCap,
				in_excludingNLActiveCapLarge, in_excludingNLLowActiveCap,
				in_excludingNLInactiveCap, in_excludeHDDActiveCap,
				in_excludeHDDActiveCapLarge, in_excludeHDDLowActiveCap,
				in_excludeHDDInactiveCap, in_excludingHDDActiveCap,
				in_excludingHDDActiveCapLarge, in_excludingHDDLowActiveCap,
				in_excludingHDDInactiveCap);
		// The volume status stays 0 when this constructor is used.
		volumeNumber = in_volumeNumber;
	}

	/**
	 * Construction with full set parameters.
	 * 
	 * @param in_volumeNumber
	 *            volume ID
	 * @param in_volumeStatus
	 *            volume status
	 * @param in_timeInMillis
	 *            date-time
	 * @param in_interval
	 *            interval
	 * @param in_logicalTierNumber
	 *            logical tier number
	 * @param in_physicalTierNumber
	 *            physical tier number
	 * @param in_noPolicyActiveCap
	 *            no policy assigned: active capacity
	 * @param in_noPolicyActiveCapLarge
	 *            no policy assigned: active large capacity
	 * @param in_noPolicyLowActiveCap
	 *            no policy assigned: lower mid active capacity
	 * @param in_noPolicyInactiveCap
	 *            no policy assigned: inactive capacity
	 * @param in_pinnedActiveCap
	 *            pinned assigned: active capacity
	 * @param in_pinnedActiveCapLarge
	 *            pinned assigned: active large capacity
	 * @param in_pinnedLowActiveCap
	 *            pinned assigned: lower mid active capacity
	 * @param in_pinnedInactiveCap
	 *            pinned assigned: inactive capacity
	 * @param in_pinningActiveCap
	 *            pinning assigned: active capacity
	 * @param in_pinningActiveCapLarge
	 *            pinning assigned: active large capacity
	 * @param in_pinningLowActiveCap
	 *            pinning assigned: lower mid active capacity
	 * @param in_pinningInactiveCap
	 *            pinning assigned: inactive capacity
	 * @param in_excludeNLActiveCap
	 *            exclude nearline assigned: active capacity
	 * @param in_excludeNLActiveCapLarge
	 *            exclude nearline assigned: active large capacity
	 * @param in_excludeNLLowActiveCap
	 *            exclude nearline assigned: lower mid active capacity
	 * @param in_excludeNLInactiveCap
	 *            exclude nearline assigned: inactive capacity
	 * @param in_excludingNLActiveCap
	 *            exclude nearline pending: active capacity
	 * @param in_excludingNLActiveCapLarge
	 *            exclude nearline pending: active large capacity
	 * @param in_excludingNLLowActiveCap
	 *            exclude nearline pending: lower mid active capacity
	 * @param in_excludingNLInactiveCap
	 *            exclude nearline pending: inactive capacity
	 * @param in_excludeHDDActiveCap
	 *            exclude hdd assigned: active capacity
	 * @param in_excludeHDDActiveCapLarge
	 *            exclude hdd assigned: active large capacity
	 * @param in_excludeHDDLowActiveCap
	 *            exclude hdd assigned: lower mid active capacity
	 * @param in_excludeHDDInactiveCap
	 *            exclude hdd assigned: inactive capacity
	 * @param in_excludingHDDActiveCap
	 *            exclude hdd pending: active capacity
	 * @param in_excludingHDDActiveCapLarge
	 *            exclude hdd pending: active large capacity
	 * @param in_excludingHDDLowActiveCap
	 *            exclude hdd pending: lower mid active capacity
	 * @param in_excludingHDDInactiveCap
	 *            exclude hdd pending: inactive capacity
	 */
	public NIBeaconExtentDistSampleDataImpl(int in_volumeNumber,
			long in_timeInMillis, int in_interval, int in_logicalTierNumber,
			int in_physicalTierNumber, long in_noPolicyActiveCap,
			long in_noPolicyActiveCapLarge, long in_noPolicyLowActiveCap,
			long in_noPolicyInactiveCap, long in_pinnedActiveCap,
			long in_pinnedActiveCapLarge, long in_pinnedLowActiveCap,
			long in_pinnedInactiveCap, long in_pinningActiveCap,
			long in_pinningActiveCapLarge, long in_pinningLowActiveCap,
			long in_pinningInactiveCap, long in_excludeNLActiveCap,
			long in_excludeNLActiveCapLarge, long in_excludeNLLowActiveCap,
			long in_excludeNLInactiveCap, long in_excludingNLActiveCap,
			long in_excludingNLActiveCapLarge, long in_excludingNLLowActiveCap,
			long in_excludingNLInactiveCap, long in_excludeHDDActiveCap,
			long in_excludeHDDActiveCapLarge, long in_excludeHDDLowActiveCap,
			long in_excludeHDDInactiveCap, long in_excludingHDDActiveCap,
			long in_excludingHDDActiveCapLarge,
			long in_excludingHDDLowActiveCap, long in_excludingHDDInactiveCap,
			int in_volumeStatus) {
		// Same argument order as the other constructor. Here the volume status comes last in the
		// parameter list, after all capacities.
		super(in_timeInMillis, in_interval, in_logicalTierNumber,
				in_physicalTierNumber, in_noPolicyActiveCap,
				in_noPolicyActiveCapLarge, in_noPolicyLowActiveCap,
				in_noPolicyInactiveCap, in_pinnedActiveCap,
				in_pinnedActiveCapLarge, in_pinnedLowActiveCap,
				in_pinnedInactiveCap, in_pinningActiveCap,
				in_pinningActiveCapLarge, in_pinningLowActiveCap,
				in_pinningInactiveCap, in_excludeNLActiveCap,
				in_excludeNLActiveCapLarge, in_excludeNLLowActiveCap,
				in_excludeNLInactiveCap, in_excludingNLActiveCap,
				in_excludingNLActiveCapLarge, in_excludingNLLowActiveCap,
				in_excludingNLInactiveCap, in_excludeHDDActiveCap,
				in_excludeHDDActiveCapLarge, in_excludeHDDLowActiveCap,
				in_excludeHDDInactiveCap, in_excludingHDDActiveCap,
				in_excludingHDDActiveCapLarge, in_excludingHDDLowActiveCap,
				in_excludingHDDInactiveCap);
		volumeNumber = in_volumeNumber;
		volumeStatus = in_volumeStatus;
	}

	/**
	 * Gets volume number.
	 * 
	 * @return volume number
	 */
	public int getVolumeNumber() {
		return volumeNumber;
	}

	/**
	 * Gets volume status.
	 * 
	 * @return volume status
	 */
	public int getVolumeStatus() {
		return volumeStatus;
	}

	/**
	 * Returns a String-representation of the NIBeaconExtentDistSampleData
	 * 
	 * @return String-representation
	 */
	public String toString() {
		final StringBuffer buffer = new StringBuffer(
				"NIBeaconExtentDistSampleDataImpl[ ");

		// The volume number is shown as hex, padded with leading zeros to four digits. For
		// example, 26 gives "1a", printed as "001a".
		String volumeNumStr = Integer.toHexString(volumeNumber);
		// When the hex string already has four or more digits, j is zero or negative and no
		// padding is added. For example, 0x12345 prints as "12345" and -1 as "ffffffff".
		final int j = 4 - volumeNumStr.length();
		for (int i = 0; i < j; i++) {
			volumeNumStr = "0" + volumeNumStr;
		}

		buffer.append("volumeNumber: " + volumeNumStr + ", ");
		buffer.append(super.toString());
		buffer.append("]");

		return buffer.toString();
	}
}
