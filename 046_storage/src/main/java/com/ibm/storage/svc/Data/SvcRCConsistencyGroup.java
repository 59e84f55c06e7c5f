/*
 * Builds a consistency group from a map of attribute names to values, keeping every attribute as a
 * string. The Properties enum is the shared list of recognized names: getAttributeList returns
 * those names, and the constructor passes only entries whose key equals one of them to the
 * matching setter. Fields the map cannot fill, such as the ids, cluster fields, primary,
 * relationship count and the relationship id and name, keep their empty-string defaults until
 * their setters are called. The nested constant classes hold known values for state, copy type and
 * cycling mode.
 */
package com.ibm.storage.svc.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class SvcRCConsistencyGroup {

	// Requested attributes
	private String mId = "";
	/**
	 * Every attribute defaults to an empty string rather than null, so getters on an unfilled
	 * field return "".
	 */
	private String mName = "";
	private String mMasterClusterId = "";
	private String mMasterClusterName = "";
	private String mAuxClusterId = "";
	private String mAuxClusterName = "";
	private String mPrimary = "";
	private String mState = "";
	private String mRelationshipCount = "";
	private String mFreezeTime = "";
	private String mStatus = "";
	private String mSync = "";
	private String mCopyType = "";
	private String mCyclePeriodSeconds = "";
	private String mCyclingMode = "";
	
	/**
	 * Not among the Properties keys, so the constructor never sets these; only their setters do.
	 */
	private String mRCRelId = "";
	private String mRCRelName = "";

	public static final String CYCLINGPERIODSECONDS_MAX = "86400";
	
	/**
	 * Used only by the constructor, for entering and exiting traces and a fine-level line per map
	 * entry.
	 */
	private static Logger logger = Logger.getLogger(SvcRCConsistencyGroup.class.getName());
	
	/*
	 * Value of the supported properties
	 */
	
	public enum Properties {
		/**
		 * Each constant's text is a key the constructor recognizes; declaration order is the order
		 * getAttributeList returns.
		 */
		NAME("name"),
		STATE("state"),
		FREEZE_TIME("freeze_time"),
		STATUS("status"),
		SYNC("sync"),
		COPY_TYPE("copy_type"),
		CYCLING_MODE("cycling_mode"),
		CYCLE_PERIOD_SECONDS("cycle_period_seconds")
		; // enum Values
		
		private final String fieldname;

		Properties(String fieldname) {
			this.fieldname = fieldname;
		}

		/**
		 * Returns false for null and otherwise compares exactly, case included.
		 */
		public boolean equalsName(String otherName) {
			return (otherName == null) ? false : fieldname.equals(otherName);
		}

		public String toString() {
			return this.fieldname;
		}

	} // enum Properties

	/**
	 * Walks every entry once in the map's iteration order; keys outside Properties are skipped,
	 * and since map keys are unique each attribute is set at most once. For example {name=g1,
	 * state=null, id=5} yields name "g1", state "" and id still "", because id is not a recognized
	 * key. A null key would throw NullPointerException at the first getKey().equals.
	 */
	public SvcRCConsistencyGroup(HashMap <String,String> keyValueList) {
		final String sMethod = "SvcRCConsistencyGroup()";
		logger.entering(this.getClass().getName(), sMethod);

		for (Map.Entry<String, String> fieldEntry : keyValueList.entrySet()) {
			
			logger.fine("setting attribute/value=" + fieldEntry.getKey() + "/" + fieldEntry.getValue());
			if (fieldEntry.getValue() == null) { // replace null values with empty strings
				// setValue writes through to the caller's map, so after construction that map
				// holds "" where it held null.
				fieldEntry.setValue("");
			}
				
			// Keys must match the enum text exactly and case-sensitively; toString on the String
			// value returns the same string.
			if  (fieldEntry.getKey().equals(Properties.NAME.toString())) {
				setName(fieldEntry.getValue().toString());
			} else if (fieldEntry.getKey().equals(Properties.STATE.toString())) {
				setState(fieldEntry.getValue().toString());		
			} else if (fieldEntry.getKey().equals(Properties.FREEZE_TIME.toString())) {
				setFreezeTime(fieldEntry.getValue().toString());		
			} else if (fieldEntry.getKey().equals(Properties.STATUS.toString())) {
				setStatus(fieldEntry.getValue().toString());		
			} else if (fieldEntry.getKey().equals(Properties.SYNC.toString())) {
				setSync(fieldEntry.getValue().toString());		
			} else if (fieldEntry.getKey().equals(Properties.COPY_TYPE.toString())) {
				setCopyType(fieldEntry.getValue().toString());		
			} else if (fieldEntry.getKey().equals(Properties.CYCLING_MODE.toString())) {
				setCyclingMode(fieldEntry.getValue().toString());		
			} else if (fieldEntry.getKey().equals(Properties.CYCLE_PERIOD_SECONDS.toString())) {
				setCyclePeriodSeconds(fieldEntry.getValue().toString());		
			} 
		} // for loop
		logger.exiting(this.getClass().getName(), sMethod);
	}

	/**
	 * Builds a new list on each call, so callers may change it; it holds the eight enum names in
	 * order, from name to cycle_period_seconds.
	 */
	public static final ArrayList<String> getAttributeList() {
		ArrayList<String> selectedColumns = new ArrayList<String>();
		for (Properties oneProp : Properties.values()) {
			selectedColumns.add(oneProp.toString());
		}
		return selectedColumns;
	}
	
	/**
	 * The private constructor keeps this a holder of constants only; setState stores any string
	 * and does not check it against these.
	 */
	public final class StateValues {
		public static final String CONSISTENT_COPYING = "consistent_copying";
		public static final String INCONSISTENT_STOPPED = "inconsistent_stopped";
		public static final String INCONSISTENT_COPYING = "inconsistent_copying";
		public static final String CONSISTENT_STOPPED = "consistent_stopped";
		public static final String CONSISTENT_SYNCHRONIZED = "consistent_synchronized";
		public static final String IDLING = "idling";
		public static final String IDLING_DISCONNECTED = "idling_disconnected";
		public static final String INCONSISTENT_DISCONNECTED = "inconsistent_disconnected";
		public static final String CONSISTENT_DISCONNECTED = "consistent_disconnected";
		public static final String EMPTY = "empty";
		
		// no public constructor for this class
		private StateValues() { }
	} // Inner class states

	/**
	 * Same pattern for copy type values; setCopyType accepts any string.
	 */
	public final class CopyTypeValues {
		public static final String METRO = "metro";
		public static final String GLOBAL = "global";
		public static final String EMPTY_GROUP = "empty_group";
		
		// no public constructor for this class
		private CopyTypeValues() { }
	} // Inner class copy_type
	
	/**
	 * Same pattern for cycling mode values.
	 */
	public final class CyclingModeValues {
		public static final String MULTI = "multi";
		public static final String NONE = "none";
		// no public constructor for this class
		private CyclingModeValues() { }
	} // inner class CyclingMode

	// ID of the group
	public String getId() {
		return mId;
	}
	
	/**
	 * Only setter for the id; the map constructor has no key for it.
	 */
	public void setId(String id) {
		this.mId = id;
	}
	
	// Name
	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	// Master cluster
	public String getMasterClusterId() {
		return mMasterClusterId;
	}

	public void setMasterClusterId(String master_cluster_id) {
		this.mMasterClusterId = master_cluster_id;
	}

	public String getMasterClusterName() {
		return mMasterClusterName;
	}

	public void setMasterClusterName(String master_cluster_name) {
		this.mMasterClusterName = master_cluster_name;
	}
	
	// Auxiliary cluster
	public String getAuxClusterId() {
		return mAuxClusterId;
	}

	public void setAuxClusterId(String aux_cluster_id) {
		this.mAuxClusterId = aux_cluster_id;
	}
	
	public String getAuxClusterName() {
		return mAuxClusterName;
	}

	public void setAuxClusterName(String aux_cluster_name) {
		this.mAuxClusterName = aux_cluster_name;
	}
	
	// The role of the master cluster
	public String getPrimary() {
		return mPrimary;
	}

	public void setPrimary(String primary) {
		this.mPrimary = primary;
	}
		
	// State of the group
	public String getState() {
		return mState;
	}

	public void setState(String state) {
		this.mState = state;
	}

	// Number of relationships
	public String getRelationshipCount() {
		return mRelationshipCount;
	}

	/**
	 * The count is kept as text, as it arrives; nothing here parses it into a number.
	 */
	public void setRelationshipCount(String relationship_count) {
		this.mRelationshipCount = relationship_count;
	}

	// Time when I/Os were frozen
	public String getFreezeTime() {
		return mFreezeTime;
	}

	public void setFreezeTime(String freeze_time) {
		this.mFreezeTime = freeze_time;
	}

	// Status of the group
	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	// Synchronization of the group
	public String getSync() {
		return mSync;
	}

	public void setSync(String sync) {
		this.mSync = sync;
	}

	// Type of copy relationship(s) in this consistency group
	public String getCopyType() {
		return mCopyType;
	}

	public void setCopyType(String copy_type) {
		this.mCopyType = copy_type;
	}

	// Time between cycles in seconds
	public String getCyclePeriodSeconds() {
		return mCyclePeriodSeconds;
	}

	/**
	 * Filled by the constructor from the cycle_period_seconds key and kept as text like the other
	 * attributes.
	 */
	public void setCyclePeriodSeconds(String cycle_period_seconds) {
		this.mCyclePeriodSeconds = cycle_period_seconds;
	}

	// Type of cycling for this consistency group
	public String getCyclingMode() {
		return mCyclingMode;
	}

	public void setCyclingMode(String cycling_mode) {
		this.mCyclingMode = cycling_mode;
	}
	
	// RemoteCopyRelationship ID
	public String getRCRelId() {
		return mRCRelId;
	}

	public void setRCRelId(String RC_rel_id) {
		this.mRCRelId = RC_rel_id;
	}
	
	// RemoteCopyRelationship Name
	public String getRCRelName() {
		return mRCRelName;
	}

	public void setRCRelName(String RC_rel_name) {
		this.mRCRelName = RC_rel_name;
	}

}
