/*
 * Orders resource ID pairs by their source IDs alone, using the source's own compareTo. Both
 * arguments must be NIResourceIDPair instances, or the cast throws.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Comparator;

public class NISourceComparator implements Comparator {

	private static final Logger logger = NILoggerFactory
			.getLogger(NISourceComparator.class);

	public int compare(Object o1, Object o2) {

		NIResourceID source1 = ((NIResourceIDPair) o1).getSource();
		NIResourceID source2 = ((NIResourceIDPair) o2).getSource();
		return source1.compareTo(source2);

	}

}
