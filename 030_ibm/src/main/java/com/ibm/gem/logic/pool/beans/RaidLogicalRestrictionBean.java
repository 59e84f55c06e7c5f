package com.ibm.gem.logic.pool.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.ManagedArray;

import java.util.Map;

/**
 * Bean used in logical restrictions lists of RAID types.
 * It holds the marray ID and, per RAID type, the restriction that applies to it.
 */
public class RaidLogicalRestrictionBean extends JSONAble {

	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private int id; 	// ID of marrays
	/**
	 * As a Map, this holds at most one Restriction per RAID type.
	 */
	@JSONSerializable
	private Map<ManagedArray.RaidType, Restriction> restriction; //Restriction list, RAID_TYPE:Restriction

	/**
	 * All types of restrictions
	 */
	public enum Restriction {
		bluehawk_mixed_capacity, not_full_populated, mixed_raid_among_enclosure, min_drives_not_populated,
		enclosure__pairs_has_different_drives_populated, already_configured_with_raid, capacity_larger_1tb_rpq_off_raid_5, rpq_off_raid_5;
	}

	/**
	 * Constructor for {@link RaidLogicalRestrictionBean}
	 * 
	 * @param arrayId
	 *            marray ID
	 * @param restriction
	 *            a list of possible {@link Restriction}
	 */
	public RaidLogicalRestrictionBean(int arrayId, Map<ManagedArray.RaidType, Restriction> restriction) {
		// The map is stored as given, not copied, so later changes made through the caller's
		// reference show up in this bean and in its JSON.
		this.id = arrayId;
		this.restriction = restriction;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the restriction
	 */
	public Map<ManagedArray.RaidType, Restriction> getRestriction() {
		return restriction;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param restriction
	 *            the restriction to set
	 */
	public void setRestriction(Map<ManagedArray.RaidType, Restriction> restriction) {
		this.restriction = restriction;
	}

}
