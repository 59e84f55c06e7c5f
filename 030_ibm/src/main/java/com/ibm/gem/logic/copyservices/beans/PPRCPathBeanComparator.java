package com.ibm.gem.logic.copyservices.beans;

import com.ibm.gem.cache.resource.copyservices.PPRCPath;

import java.util.Comparator;

/**
 * Three-way comparison of two path beans on the column named by sortField. It returns -1, 0 or 1
 * with smaller values first, and the result does not depend on ascending. An unrecognised
 * sortField returns 0, so the pair counts as equal.
 */
public class PPRCPathBeanComparator {

	// Field
	private static final String FIELD_FORMATTED_PRIMARY_PORT_ID = "formattedPrimaryPortId";
	private static final String FIELD_FORMATTED_SECONDARY_PORT_ID = "formattedSecondaryPortId";
	private static final String FIELD_PPRC_PATH_STATE = "pprcPathState";
	private static final String FIELD_FORMATTED_SOURCE_LSS = "formattedSourceLSS";
	private static final String FIELD_FORMATTED_TARGET_LSS = "formattedTargetLSS";
	private static final String FIELD_FORMATTED_TARGET_WWNN = "formattedTargetWWNN";
	private static final String FIELD_CONSISTENCY_GROUP = "consistencyGroup";
	
	public PPRCPathBeanComparator() {
		super();
	}

	/**
	 * sortField must match one of the FIELD_ constants exactly. A null sortField throws
	 * NullPointerException from equals.
	 */
	public int compare(final PPRCPathBean b1, final PPRCPathBean b2, final String sortField, final boolean ascending, final Comparator<String> localeComparator) {
		int result = 0;
		if (sortField.equals(FIELD_FORMATTED_PRIMARY_PORT_ID)) {
			// The formatted column sorts on the raw numeric port id, so the order is numeric
			// rather than by display text.
			int i1 = b1.getPrimaryPortId();
			int i2 = b2.getPrimaryPortId();
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_FORMATTED_SECONDARY_PORT_ID)) {
			int i1 = b1.getSecondaryPortId();
			int i2 = b2.getSecondaryPortId();
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_PPRC_PATH_STATE)) {
			// Path state sorts by its severity rank, not by name.
			int i1 = PPRCPath.PPRCPathState.getSeverity(b1.getPprcPathState());
			int i2 = PPRCPath.PPRCPathState.getSeverity(b2.getPprcPathState());
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_FORMATTED_SOURCE_LSS)) {
			int ln1 = b1.getSourceLSS();
			int ln2 = b2.getSourceLSS();
			
			// Use ln1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (ln1 == ln2) {
				result = 0;
			} else if (ln1 > ln2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_FORMATTED_TARGET_LSS)) {
			int ln1 = b1.getTargetLSS();
			int ln2 = b2.getTargetLSS();
			
			// Use ln1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (ln1 == ln2) {
				result = 0;
			} else if (ln1 > ln2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_FORMATTED_TARGET_WWNN)) {
			// Relational operators are used instead of subtraction, so a large gap between two
			// longs cannot overflow into the wrong sign.
			long t1 = b1.getTargetWWNN();
			long t2 = b2.getTargetWWNN();
			
			// Use t1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (t1 == t2) {
				result = 0;
			} else if (t1 > t2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_CONSISTENCY_GROUP)) {
			// Lowercasing before the locale comparator keeps letter case from affecting the order.
			result = localeComparator.compare(b1.getConsistencyGroup().toString().toLowerCase(), b2.getConsistencyGroup().toString().toLowerCase());
		}
		return result;
	}
}
