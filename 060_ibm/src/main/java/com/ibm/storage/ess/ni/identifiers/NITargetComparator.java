/*
 * Orders resource ID pairs by their target IDs alone, using the target's own compareTo. Both
 * arguments must be NIResourceIDPair instances, or the cast throws.
 */
package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.Comparator;

public class NITargetComparator implements Comparator {

	private static final Logger logger = NILoggerFactory.getLogger(NITargetComparator.class);

	public int compare(Object o1, Object o2) {

		NIResourceID target1 = ((NIResourceIDPair) o1).getTarget();
		NIResourceID target2 = ((NIResourceIDPair) o2).getTarget();
		return target1.compareTo(target2);

	}

}
