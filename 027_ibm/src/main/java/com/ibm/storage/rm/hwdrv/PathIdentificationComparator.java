package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.PathIdentification;

import java.util.Comparator;

public class PathIdentificationComparator implements Comparator {
	/**
	 * Compare 2 PathIdentification objects by their number of paths
	 * The comparison is the other way around to the original compare method
	 * this generates a descending sort order for the likeliness
	 * @see Comparator#compare(T, T)
	 */
	public int compare(Object o1, Object o2) {
		//ignore all class casting problems
		PathIdentification e1 = (PathIdentification) o1;
		PathIdentification e2 = (PathIdentification) o2;
		// A larger path count sorts first; for example, a 4-path entry comes before a 2-path
		// entry. Arguments that are not PathIdentification throw ClassCastException.
		if( e1.getNumberOfPaths() > e2.getNumberOfPaths() ) return -1;
		else if( e1.getNumberOfPaths() < e2.getNumberOfPaths() ) return 1;
		else return 0;
	}
	
}
