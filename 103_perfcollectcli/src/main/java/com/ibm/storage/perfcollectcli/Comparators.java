package com.ibm.storage.perfcollectcli;

import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.performance.NIPortPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceResult;

import java.util.Comparator;

/**
 * The orders the handlers sort the storage unit's resources and statistics in: by the resource's
 * ID, as the IDs order themselves.
 */
public class Comparators {

	private Comparators() {
	}

	/** Orders I/O ports by their IDs. */
	public static Comparator getNIIOPortComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NIIOPort) o1).getID().compareTo(((NIIOPort) o2).getID());
			}
		};
	}

	/** Orders port statistics by the IDs of their ports. */
	public static Comparator getNIPortPerformanceResultComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NIPortPerformanceResult) o1).getIOPort().compareTo(((NIPortPerformanceResult) o2).getIOPort());
			}
		};
	}

	/** Orders ranks by their IDs. */
	public static Comparator getNIRankComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NIRank) o1).getID().compareTo(((NIRank) o2).getID());
			}
		};
	}

	/** Orders rank statistics by the IDs of their ranks. */
	public static Comparator getNIRankPerformanceResultComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NIRankPerformanceResult) o1).getRank().compareTo(((NIRankPerformanceResult) o2).getRank());
			}
		};
	}

	/** Orders volumes by their IDs. */
	public static Comparator getNIVolumeComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NIVolume) o1).getID().compareTo(((NIVolume) o2).getID());
			}
		};
	}

	/** Orders volume statistics by the IDs of their volumes. */
	public static Comparator getNIVolumePerformanceResultComparator() {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				return ((NIVolumePerformanceResult) o1).getVolume().compareTo(((NIVolumePerformanceResult) o2).getVolume());
			}
		};
	}
}
