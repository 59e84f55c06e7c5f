package com.ibm.gem.logic.copyservices.beans;

import com.ibm.gem.cache.resource.copyservices.PPRCRelationship;

import java.util.Comparator;

/**
 * Three-way comparison of two relationship beans on the column named by sortField. It returns -1,
 * 0 or 1 with smaller values first, and ascending is not consulted. An unrecognised sortField
 * returns 0.
 */
public class PPRCRelationshipBeanComparator {

	// Field
	private static final String FIELD_FORMATTED_SOURCE_VOLUME = "formattedSourceVolume";
	private static final String FIELD_FORMATTED_TARGET_VOLUME = "formattedTargetVolume";
	private static final String FIELD_PPRC_STATE = "pprcState";
	private static final String FIELD_FORMATTED_OUT_OF_SYNC = "formattedOutOfSync";
	private static final String FIELD_TARGET_READ = "targetRead";
	private static final String FIELD_TARGET_WRITE = "targetWrite";
	private static final String FIELD_PPRC_CASCADE = "pprcCascade";
	private static final String FIELD_FORMATTED_SOURCE_LSS = "formattedSourceLSS";
	private static final String FIELD_TIMEOUT = "timeout";
	private static final String FIELD_CRITICAL_MODE = "criticalMode";
	private static final String FIELD_INCREMENTAL_RESYNC = "incrementalResync";
	private static final String FIELD_AUTOMATIC_RESYNC = "automaticResync";
	
	public PPRCRelationshipBeanComparator() {
		super();
	}

	public int compare(final PPRCRelationshipBean b1, final PPRCRelationshipBean b2, final String sortField, final boolean ascending, final Comparator<String> localeComparator) {
		int result = 0;
		if (sortField.equals(FIELD_FORMATTED_SOURCE_VOLUME)) {
			// The formatted text is parsed as hexadecimal, so volumes sort by numeric address
			// rather than string order. Text that is not plain hex digits throws
			// NumberFormatException.
			int i1 = Integer.parseInt(b1.getFormattedSourceVolume(), 16);
			int i2 = Integer.parseInt(b2.getFormattedSourceVolume(), 16);
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}
		} else if (sortField.equals(FIELD_FORMATTED_TARGET_VOLUME)) {	
			int i1 = Integer.parseInt(b1.getFormattedTargetVolume(), 16);
			int i2 = Integer.parseInt(b2.getFormattedTargetVolume(), 16);
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_PPRC_STATE)) {
			// State sorts by its severity rank, not by name.
			int i1 = PPRCRelationship.PPRCState.getSeverity(b1.getPprcState());
			int i2 = PPRCRelationship.PPRCState.getSeverity(b2.getPprcState());
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_FORMATTED_OUT_OF_SYNC)) {	
			// The formatted column sorts on the raw count, so unit conversion in the displayed
			// text does not affect the order.
			long ln1 = b1.getOutOfSync();
			long ln2 = b2.getOutOfSync();
			
			// Use ln1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (ln1 == ln2) {
				result = 0;
			} else if (ln1 > ln2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_TARGET_READ)) {			
			// Boolean and cascade columns compare the lowercased enum names through the locale
			// comparator. The order is alphabetical by constant name, not by the displayed label.
			result = localeComparator.compare(b1.getTargetRead().toString().toLowerCase(), b2.getTargetRead().toString().toLowerCase());
		} else if (sortField.equals(FIELD_TARGET_WRITE)) {		
			result = localeComparator.compare(b1.getTargetWrite().toString().toLowerCase(), b2.getTargetWrite().toString().toLowerCase());
		} else if (sortField.equals(FIELD_PPRC_CASCADE)) {		
			result = localeComparator.compare(b1.getPprcCascade().toString().toLowerCase(), b2.getPprcCascade().toString().toLowerCase());
		} else if (sortField.equals(FIELD_FORMATTED_SOURCE_LSS)) {
			int i1 = b1.getSourceLSS();
			int i2 = b2.getSourceLSS();
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}		
		} else if (sortField.equals(FIELD_TIMEOUT)) {
			// Timeout compares numerically, and the -1 default sorts below every non-negative
			// timeout.
			int i1 = b1.getTimeout();
			int i2 = b2.getTimeout();
			
			// Use i1 on the left
			// This will give the biggest values on top (when ordered by descending)
			if (i1 == i2) {
				result = 0;
			} else if (i1 > i2) {
				result = 1;
			} else {
				result = -1;
			}
		} else if (sortField.equals(FIELD_CRITICAL_MODE)) {
			result = localeComparator.compare(b1.getCriticalMode().toString().toLowerCase(), b2.getCriticalMode().toString().toLowerCase());
		} else if (sortField.equals(FIELD_INCREMENTAL_RESYNC)) {
			result = localeComparator.compare(b1.getIncrementalResync().toString().toLowerCase(), b2.getIncrementalResync().toString().toLowerCase());
		} else if (sortField.equals(FIELD_AUTOMATIC_RESYNC)) {
			result = localeComparator.compare(b1.getAutomaticResync().toString().toLowerCase(), b2.getAutomaticResync().toString().toLowerCase());
		} 
		return result;
	}
}
