package com.ibm.storage.fcm.gendev.api;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * A snapshot with its name, info map, usability states and monitoring information.
 *
 */
public class Snapshot implements Cloneable, Serializable {

	private static final long serialVersionUID = 8091879342884640514L;

	/**
	 * Enum defining the various usability states with underlying respective
	 * internal values.
	 */
	public enum UsabilityState {
		LOCALLY_MOUNTABLE(0x0020), REMOTELY_MOUNTABLE(0x0040), REPETITIVELY_RESTORABLE(
				0x0080), DESTRUCTIVELY_RESTORABLE(0x0100), INDIRECTLY_RESTORABLE(
				0x0200), PHYSICAL_PROTECTION(0x0400), FULL_COPY(0x0800), RESTORING(
				0x0040 << 16), MONITORING(0x0008);

		public final int id;

		/**
		 * Instance initialization (for non-static context)
		 *
		 * @param id
		 *            the id for the instance.
		 */
		private UsabilityState(int id) {
			this.id = id;
		}

		/**
		 * Static method to get the UsabilityState instance.
		 *
		 * @param id
		 *            the enum ID
		 * @return the UsabilityState
		 */
		public static UsabilityState getByID(int id) {
			for (UsabilityState e : values()) {
				if (e.id == id)
					return e;
			}
			throw new IllegalArgumentException("Unmatched id");
		}
	}

	/**
	 * @throws CloneNotSupportedException
	 * @see java.lang.Object#clone()
	 */
	@Override
	protected Snapshot clone() throws CloneNotSupportedException {
		Snapshot clone = (Snapshot) super.clone();

		clone.mSnapshotInfoMap = (HashMap<String, String>) this.mSnapshotInfoMap
				.clone();

		if (this.mMonitoringInfo != null) {
			clone.mMonitoringInfo = this.mMonitoringInfo.clone();
		}

		return clone;
	}

	/**
	 *
	 * The Name of the snapshot
	 */
	private String mName;

	/**
	 * Map which holds snapshot information
	 */
	private HashMap<String, String> mSnapshotInfoMap = new HashMap<String, String>();

	/**
	 * Snapshot usability states reported.
	 */
	UsabilityState mUsabilityStates[];

	/**
	 * Information about the monitored operation in progress.
	 */
	MonitoringInfo mMonitoringInfo;

	/**
	 * default constructor - requires setName to be valid
	 */
	public Snapshot() {

	}

	/**
	 * Constructor that takes a name for the snapshot
	 *
	 * @param name  Name of the snapshot
	 */
	public Snapshot(String name) {
		this.mName = name;
	}

	@Override
	public boolean equals(Object obj) {
		// null check
		if (obj == null)
			return false;

		// Type check
		if (obj instanceof Snapshot) {
			Snapshot x = (Snapshot) obj;
			// name check
			return Objects.equals(x.getName(), getName());
		}
		else
			return false;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(getName());
	}

	/**
	 * Getter for the Name of the Snapshot - should be guaranteed on the extent of the device driver
	 *
	 * @return the snapshot name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Setter for the Name of the Snapshot - should be guaranteed unique to the extent of the driver
	 *
	 * @param name  the Name of the Snapshot
	 */
	public void setName(String name) {
		this.mName = name;
	}

	/**
	 * Getter for Snapshot info map
	 *
	 * @return HashMap of snapshot info
	 */
	public HashMap<String, String> getInfoMap() {
		return mSnapshotInfoMap;
	}

	/**
	 * Getter for specific snapshot info
	 * @param key  String key of the info
	 * @return  String value of the snapshot info for provided key
	 */
	public String getInfo(String key) {
		return mSnapshotInfoMap.get(key);
	}

	/**
	 * Add snapshot info
	 *
	 * @param key String key for the snapshot info
	 * @param value String value for the snapshot info
	 */
	public void addInfo(String key, String value) {
		this.mSnapshotInfoMap.put(key, value);
	}

	/**
	 * Update snapshot info - really just an alias for addinfo
	 *
	 * @param key  String key to the snapshot info to be updated
	 * @param value String value to be updated for the snapshot info
	 */
	public void updateInfo(String key, String value) {
		this.mSnapshotInfoMap.put(key, value);
	}

	/**
	 * Getter for usable states of the snapshot.
	 *
	 * @return  the usable states of the snapshot
	 */
	public UsabilityState[] getUsabilityStates() {
		return mUsabilityStates;
	}

	/**
	 * Setter for usable states of the snapshot.
	 *
	 * @param nUsabilityStates  the usable states of the snapshot
	 */
	public void setUsabilityStates(UsabilityState[] nUsabilityStates) {
		this.mUsabilityStates = nUsabilityStates;
	}

	/**
	 * Checks if a usability state is set.
	 *
	 * @param state the usability state.
	 * @return <code>true</code> if the state is set
	 *         <code>false</code> otherwise
	 */
	public boolean isUsabilityStateSet(UsabilityState state) {
		if (mUsabilityStates != null) {
			for (UsabilityState us : mUsabilityStates) {
				if (us.equals(state)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Sets one usability state for the snapshot item. Has effect only if
	 * the state is currently not set.
	 *
	 * @param state the state to be set.
	 */
	public void setUsabilityState(UsabilityState state) {
		if (isUsabilityStateSet(state)) {
			return;
		}

		UsabilityState[] current = mUsabilityStates != null ? mUsabilityStates
				: new UsabilityState[0];

		UsabilityState[] newUS = Arrays.copyOf(current,
				current.length + 1);

		newUS[newUS.length - 1] = state;

		mUsabilityStates = newUS;

	}

	/**
	 * Unsets one usability state for the snapshot item. Has effect only if
	 * the state is currently set.
	 *
	 * @param state the state to be unset.
	 */
	public void unsetUsabilityState(UsabilityState state) {
		if (!isUsabilityStateSet(state)) {
			return;
		}

		UsabilityState[] newUS = new UsabilityState[mUsabilityStates.length - 1];

		int i = 0;
		for (UsabilityState us : mUsabilityStates) {
			if (!us.equals(state)) {
				newUS[i++] = us;
			}
		}

		mUsabilityStates = newUS;

	}

	/**
	 * Set the monitoring information.
	 *
	 * @param monitoringInfo the monitoring info.
	 */
	public void setMonitoringInfo(MonitoringInfo monitoringInfo) {
		this.mMonitoringInfo = monitoringInfo;
	}

	/**
	 * Getter for monitoring information.
	 *
	 * @return the monitoring information.
	 */
	public MonitoringInfo getMonitoringInfo() {
		return this.mMonitoringInfo;
	}

	/**
	 * toString implementation for snapshot object<br>
	 * will display the mSnapshotInfoMap map also
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Snapshot name=(" + mName + ") ");
		if (mUsabilityStates != null) {
			for (int i = 0; i < mUsabilityStates.length; i++)
				if (i == 0)
					sb.append(" UsabilityStates=(" + mUsabilityStates[i]);
				else
					sb.append("," + mUsabilityStates[i]);
			sb.append(")");
		}
		sb.append("\nAttributes: " + mSnapshotInfoMap.toString());
		return sb.toString();
	}

}
