/*
 * Holds a fixed snapshot of capacity figures for one extent pool: a pool ID plus fourteen long
 * counts, set once by the constructor and only read back through getters. Its custom serialization
 * writes eight of the values under both an int-typed name and a long-typed name, and the other six
 * under a long name only, so readers expecting either layout find fields they know. Reading
 * prefers each long name and falls back to the int one when the stream lacks it. equals and
 * hashCode cover the same fifteen fields, so two snapshots with identical figures compare equal
 * and hash alike.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

/**
 * Has no setters, so after construction an instance changes only when readObject fills it from a
 * stream.
 */
public class NIRealExtentDescriptor implements Serializable {
	/**
	 * Held at 1 so the stream class descriptor stays compatible while the field set grows; layout
	 * differences are bridged by the named fields and the defaulted checks in readObject instead.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only object-valued field; readObject substitutes a placeholder pool ID when a stream
	 * does not carry it.
	 */
	private NIExtentPoolID extpoolID;
	private long longTotalRealCapOfExtentPool;
	private long longAllocatedRealCapOfExtentPool;
	private long longAvailRealCapOfExtentPool;
	/**
	 * These four counts, the three pool totals above and the preparation count are the eight
	 * values that are also written as clamped int fields.
	 */
	private long longCapRealExtsOnSTD;
	private long longCapRealExtsOnESE;
	private long longCapRealExtsOnREP;
	private long longCapRealExtsOnVRs;
	/**
	 * Repository size and the fields after it, except the preparation count, have no int
	 * counterpart in the stream and read as 0 from streams that lack them.
	 */
	private long longSizeOfRepository;
	private long longCapRealExtsInPreparation;
	private long longCapInMigratingSource;
	private long longCapInMigratingTarget;
	private long longAllocatedCapInRepository;
	private long longRestrictedRealCapacity;
	private long longReservedRealCapacity;
	
	/**
	 * Replaces the default set of serialized fields, so the names in the stream come from this
	 * array rather than from the declared fields. The int-typed names match no field of the class
	 * and exist only in the stream. Every name passed to put in writeObject or to get in
	 * readObject must appear here with the same type, or those calls throw
	 * IllegalArgumentException.
	 */
	private static final ObjectStreamField[] serialPersistentFields = { new ObjectStreamField("extpoolID", NIExtentPoolID.class),
			new ObjectStreamField("totalRealCapOfExtentPool", Integer.TYPE),
			new ObjectStreamField("availRealCapOfExtentPool", Integer.TYPE),
			new ObjectStreamField("allocatedRealCapOfExtentPool", Integer.TYPE),
			new ObjectStreamField("capRealExtsOnSTD", Integer.TYPE),
			new ObjectStreamField("capRealExtsOnESE", Integer.TYPE),
			new ObjectStreamField("capRealExtsOnREP", Integer.TYPE),
			new ObjectStreamField("capRealExtsOnVRs", Integer.TYPE),
			new ObjectStreamField("capRealExtsInPreparation", Integer.TYPE),

			new ObjectStreamField("longTotalRealCapOfExtentPool", Long.TYPE),
			new ObjectStreamField("longAvailRealCapOfExtentPool", Long.TYPE),
			new ObjectStreamField("longAllocatedRealCapOfExtentPool", Long.TYPE),
			new ObjectStreamField("longCapRealExtsOnSTD", Long.TYPE),
			new ObjectStreamField("longCapRealExtsOnESE", Long.TYPE),
			new ObjectStreamField("longCapRealExtsOnREP", Long.TYPE),
			new ObjectStreamField("longCapRealExtsOnVRs", Long.TYPE),
			new ObjectStreamField("longSizeOfRepository", Long.TYPE),
			new ObjectStreamField("longCapRealExtsInPreparation", Long.TYPE),
			new ObjectStreamField("longCapInMigratingSource", Long.TYPE),
			new ObjectStreamField("longCapInMigratingTarget", Long.TYPE),
			new ObjectStreamField("longAllocatedCapInRepository", Long.TYPE),
			new ObjectStreamField("longRestrictedRealCapacity", Long.TYPE),
			new ObjectStreamField("longReservedRealCapacity", Long.TYPE) };

	/**
	 * All parameters after the ID are longs, so their order is checked only by position:
	 * availability comes before allocation here, while the field declarations list allocation
	 * first. Values are stored as given with no range or sign checks. extpoolID may be null, which
	 * equals, hashCode and toString all handle.
	 */
	public NIRealExtentDescriptor(
			NIExtentPoolID extpoolID, 
			long totalRealCapOfExtentPool,
			long availRealCapOfExtentPool, 
			long allocatedRealCapOfExtentPool, 
			long capRealExtsOnSTD,
			long capRealExtsOnESE, 
			long capRealExtsOnREP, 
			long capRealExtsOnVRs, 
			long sizeOfRepository,
			long capRealExtsInPreparation,
			long longCapInMigratingSource,
			long longCapInMigratingTarget,
			long spaceAllocatedInRepository,
			long restrictedRealCapacity,
			long reservedRealCapacity) {
		this.extpoolID = extpoolID;
		this.longTotalRealCapOfExtentPool = totalRealCapOfExtentPool;
		this.longAvailRealCapOfExtentPool = availRealCapOfExtentPool;
		this.longAllocatedRealCapOfExtentPool = allocatedRealCapOfExtentPool;
		this.longCapRealExtsOnSTD = capRealExtsOnSTD;
		this.longCapRealExtsOnESE = capRealExtsOnESE;
		this.longCapRealExtsOnREP = capRealExtsOnREP;
		this.longCapRealExtsOnVRs = capRealExtsOnVRs;
		this.longSizeOfRepository = sizeOfRepository;
		this.longCapRealExtsInPreparation  = capRealExtsInPreparation;
		this.longCapInMigratingSource = longCapInMigratingSource;
		this.longCapInMigratingTarget = longCapInMigratingTarget;
		this.longAllocatedCapInRepository = spaceAllocatedInRepository;
		this.longRestrictedRealCapacity = restrictedRealCapacity;
		this.longReservedRealCapacity = reservedRealCapacity;
		
	}
	/**
	 * @return the extentPoolID
	 */
	public NIExtentPoolID getExtentPoolID() {
		return extpoolID;
	}
	/**
	 * @return the totalRealCapOfExtentPool
	 */
	public long getTotalRealCapOfExtentPool() {
		return longTotalRealCapOfExtentPool;
	}
	/**
	 * @return the capRealExtsOnSTD
	 */
	public long getCapAllocatedRealExtsOnSTD() {
		// Exposed as an allocated count although the field name lacks that word; the ESE, REP and
		// VRs getters below follow the same naming.
		return longCapRealExtsOnSTD;
	}
	/**
	 * @return the capRealExtsOnESE
	 */
	public long getCapAllocatedRealExtsOnESE() {
		return longCapRealExtsOnESE;
	}
	/**
	 * @return the availRealCapOfExtentPool
	 */
	public long getAvailRealCapOfExtentPool() {
		return longAvailRealCapOfExtentPool;
	}
	/**
	 * @return the allocatedRealCapOfExtentPool
	 */
	public long getAllocatedRealCapOfExtentPool() {
		return longAllocatedRealCapOfExtentPool;
	}
	/**
	 * @return the capRealExtsOnREP
	 */
	public long getCapAllocatedRealExtsOnREP() {
		return longCapRealExtsOnREP;
	}
	/**
	 * @return the capRealExtsOnVRs
	 */
	public long getCapAllocatedRealExtsOnVRs() {
		return longCapRealExtsOnVRs;
	}
	
	/**
	 * @return the sizeOfRepository
	 */
	public long getSizeOfRepository() {
		return longSizeOfRepository;
	}
	/**
	 * @return the capRealExtsInPreparation
	 */
	public long getCapInPreparationPhase() {
		// Returns the in-preparation real extent count under a getter name that speaks of a
		// preparation phase.
		return longCapRealExtsInPreparation;
	}
	/**
	 * @return the capInMigratingSource
	 */
	public long getCapInMigratingSource() {
		return longCapInMigratingSource;
	}
	/**
	 * @return the capInMigratingTarget
	 */
	public long getCapInMigratingTarget() {
		return longCapInMigratingTarget;
	}
	/**
	 * @return the capAllocatedInRepository
	 */
	public long getCapAllocatedInRepository() {
		return longAllocatedCapInRepository;
	}
	/**
	 * @return the restrictedRealCapacity
	 */
	public long getRestrictedRealCapacity() {
		return longRestrictedRealCapacity;
	}
	/**
	 * @return the reservedRealCapacity
	 */
	public long getReservedRealCapacity() {
		return longReservedRealCapacity;
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
		// PutField collects values by name and nothing reaches the stream until writeFields at the
		// end, so every put must come before that call.
		ObjectOutputStream.PutField fields = out.putFields();
		fields.put("extpoolID", extpoolID);
		
		// The int fields cannot hold the full long range, so values above Integer.MAX_VALUE are
		// pinned to it before the cast. For example, 3,000,000,000 is written as 2,147,483,647 in
		// totalRealCapOfExtentPool, while the long field keeps 3,000,000,000. Values at or below
		// the limit pass through unchanged.
		int intTotalRealCapOfExtentPool = (int) ((longTotalRealCapOfExtentPool > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longTotalRealCapOfExtentPool);
		int intAvailRealCapOfExtentPool = (int) ((longAvailRealCapOfExtentPool > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longAvailRealCapOfExtentPool);
		int intAllocatedRealCapOfExtentPool = (int) ((longAllocatedRealCapOfExtentPool > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longAllocatedRealCapOfExtentPool);
		int intCapRealExtsOnSTD = (int) ((longCapRealExtsOnSTD > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapRealExtsOnSTD);
		int intCapRealExtsOnESE = (int) ((longCapRealExtsOnESE > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapRealExtsOnESE);
		int intCapRealExtsOnREP = (int) ((longCapRealExtsOnREP > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapRealExtsOnREP);
		int intCapRealExtsOnVRs = (int) ((longCapRealExtsOnVRs > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapRealExtsOnVRs);
		int intCapRealExtsInPreparation = (int) ((longCapRealExtsInPreparation > Integer.MAX_VALUE) ? Integer.MAX_VALUE : longCapRealExtsInPreparation);
		
		
		// Written for readers that know only the int names; readObject in this class ignores them
		// whenever the matching long fields are present.
		fields.put("totalRealCapOfExtentPool", intTotalRealCapOfExtentPool);
		fields.put("availRealCapOfExtentPool", intAvailRealCapOfExtentPool);
		fields.put("allocatedRealCapOfExtentPool", intAllocatedRealCapOfExtentPool);
		fields.put("capRealExtsOnSTD", intCapRealExtsOnSTD);
		fields.put("capRealExtsOnESE", intCapRealExtsOnESE);
		fields.put("capRealExtsOnREP", intCapRealExtsOnREP);
		fields.put("capRealExtsOnVRs", intCapRealExtsOnVRs);
		fields.put("capRealExtsInPreparation", intCapRealExtsInPreparation);
		
		// Full-precision copies of every value. readObject takes these first, so the clamping
		// above never alters a round trip between instances of this class.
		fields.put("longTotalRealCapOfExtentPool", longTotalRealCapOfExtentPool);
		fields.put("longAvailRealCapOfExtentPool", longAvailRealCapOfExtentPool);
		fields.put("longAllocatedRealCapOfExtentPool", longAllocatedRealCapOfExtentPool);
		fields.put("longCapRealExtsOnSTD", longCapRealExtsOnSTD);
		fields.put("longCapRealExtsOnESE", longCapRealExtsOnESE);
		fields.put("longCapRealExtsOnREP", longCapRealExtsOnREP);
		fields.put("longCapRealExtsOnVRs", longCapRealExtsOnVRs);
		fields.put("longSizeOfRepository", longSizeOfRepository);
		fields.put("longCapRealExtsInPreparation", longCapRealExtsInPreparation);
		fields.put("longCapInMigratingSource", longCapInMigratingSource);
		fields.put("longCapInMigratingTarget", longCapInMigratingTarget);
		fields.put("longAllocatedCapInRepository", longAllocatedCapInRepository);
		fields.put("longRestrictedRealCapacity", longRestrictedRealCapacity);
		fields.put("longReservedRealCapacity", longReservedRealCapacity);
		// Emits everything collected in the PutField; any declared field that was never put goes
		// out as its type's default, null or zero.
		out.writeFields();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// readFields consumes the whole field set at once; defaulted then reports, name by name,
		// whether the stream actually carried that field.
		ObjectInputStream.GetField fields = in.readFields();
		
		// When the stream has no extpoolID, a placeholder is built from an NIESSID with "Unknown"
		// strings, NIESSID.SEQUENCE_UNKNOWN and 0, plus index 0. If the stream carries an explicit
		// null, get returns that null, since the default applies only to absent fields.
		extpoolID = (NIExtentPoolID) fields.get("extpoolID", (Object) new NIExtentPoolID(new NIESSID("Unknown", "Unknown", NIESSID.SEQUENCE_UNKNOWN, 0l), 0));

		// A stream written with only the int layout lacks the long name, so the int value is
		// widened instead; an old stream with totalRealCapOfExtentPool = 500 yields 500L. If
		// neither name is present the result is 0. The same pattern repeats for every value that
		// has both forms.
		longTotalRealCapOfExtentPool = fields.defaulted("longTotalRealCapOfExtentPool") 
				? fields.get("totalRealCapOfExtentPool", 0) 
				: fields.get("longTotalRealCapOfExtentPool", 0l);
		
		longAvailRealCapOfExtentPool = fields.defaulted("longAvailRealCapOfExtentPool") 
				? fields.get("availRealCapOfExtentPool", 0) 
				: fields.get("longAvailRealCapOfExtentPool", 0l);

		longAllocatedRealCapOfExtentPool = fields.defaulted("longAllocatedRealCapOfExtentPool") 
				? fields.get("allocatedRealCapOfExtentPool", 0) 
				: fields.get("longAllocatedRealCapOfExtentPool", 0l);

		longCapRealExtsOnSTD = fields.defaulted("longCapRealExtsOnSTD") 
				? fields.get("capRealExtsOnSTD", 0) 
				: fields.get("longCapRealExtsOnSTD", 0l);

		longCapRealExtsOnESE = fields.defaulted("longCapRealExtsOnESE") 
				? fields.get("capRealExtsOnESE", 0) 
				: fields.get("longCapRealExtsOnESE", 0l);

		longCapRealExtsOnREP = fields.defaulted("longCapRealExtsOnREP") 
				? fields.get("capRealExtsOnREP", 0) 
				: fields.get("longCapRealExtsOnREP", 0l);

		longCapRealExtsOnVRs = fields.defaulted("longCapRealExtsOnVRs") 
				? fields.get("capRealExtsOnVRs", 0) 
				: fields.get("longCapRealExtsOnVRs", 0l);

		// No int form exists for the repository size, so a stream without the long field yields 0.
		longSizeOfRepository = fields.get("longSizeOfRepository", 0l);

		longCapRealExtsInPreparation = fields.defaulted("longCapRealExtsInPreparation") 
				? fields.get("capRealExtsInPreparation", 0) 
				: fields.get("longCapRealExtsInPreparation", 0l);

		// These three, like the restricted and reserved values below, also read as 0 from streams
		// that lack them.
		longCapInMigratingSource = fields.get("longCapInMigratingSource", 0l);
		longCapInMigratingTarget = fields.get("longCapInMigratingTarget", 0l);
		longAllocatedCapInRepository = fields.get("longAllocatedCapInRepository", 0l);

		longRestrictedRealCapacity = fields.get("longRestrictedRealCapacity", 0l);
		longReservedRealCapacity = fields.get("longReservedRealCapacity", 0l);
	}	

	@Override public int hashCode() {
		// Mixes the pool ID and every long field with the usual multiply-by-31 chain. It covers
		// exactly the fields equals compares, so equal objects hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((extpoolID == null) ? 0 : extpoolID.hashCode());
		// Each long is folded to an int by XORing its high half into its low half, the same result
		// Long.hashCode gives: 1L << 32 folds to 1, and 5 folds to 5.
		result = prime
				* result
				+ (int) (longAllocatedCapInRepository ^ (longAllocatedCapInRepository >>> 32));
		result = prime
				* result
				+ (int) (longAllocatedRealCapOfExtentPool ^ (longAllocatedRealCapOfExtentPool >>> 32));
		result = prime
				* result
				+ (int) (longAvailRealCapOfExtentPool ^ (longAvailRealCapOfExtentPool >>> 32));
		result = prime * result
				+ (int) (longCapInMigratingSource ^ (longCapInMigratingSource >>> 32));
		result = prime * result
				+ (int) (longCapInMigratingTarget ^ (longCapInMigratingTarget >>> 32));
		result = prime
				* result
				+ (int) (longCapRealExtsInPreparation ^ (longCapRealExtsInPreparation >>> 32));
		result = prime * result
				+ (int) (longCapRealExtsOnESE ^ (longCapRealExtsOnESE >>> 32));
		result = prime * result
				+ (int) (longCapRealExtsOnREP ^ (longCapRealExtsOnREP >>> 32));
		result = prime * result
				+ (int) (longCapRealExtsOnSTD ^ (longCapRealExtsOnSTD >>> 32));
		result = prime * result
				+ (int) (longCapRealExtsOnVRs ^ (longCapRealExtsOnVRs >>> 32));
		result = prime
				* result
				+ (int) (longReservedRealCapacity ^ (longReservedRealCapacity >>> 32));
		result = prime
				* result
				+ (int) (longRestrictedRealCapacity ^ (longRestrictedRealCapacity >>> 32));
		result = prime * result
				+ (int) (longSizeOfRepository ^ (longSizeOfRepository >>> 32));
		result = prime
				* result
				+ (int) (longTotalRealCapOfExtentPool ^ (longTotalRealCapOfExtentPool >>> 32));
		return result;
	}
	@Override public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing getClass means an instance of a subclass never equals a plain
		// NIRealExtentDescriptor, even when every value matches.
		if (getClass() != obj.getClass())
			return false;
		NIRealExtentDescriptor other = (NIRealExtentDescriptor) obj;
		// Null-safe pool ID comparison: two null IDs count as equal; otherwise the check goes to
		// NIExtentPoolID.equals.
		if (extpoolID == null) {
			if (other.extpoolID != null)
				return false;
		} else if (!extpoolID.equals(other.extpoolID))
			return false;
		// The remaining checks compare all fourteen longs exactly and return false at the first
		// difference.
		if (longAllocatedCapInRepository != other.longAllocatedCapInRepository)
			return false;
		if (longAllocatedRealCapOfExtentPool != other.longAllocatedRealCapOfExtentPool)
			return false;
		if (longAvailRealCapOfExtentPool != other.longAvailRealCapOfExtentPool)
			return false;
		if (longCapInMigratingSource != other.longCapInMigratingSource)
			return false;
		if (longCapInMigratingTarget != other.longCapInMigratingTarget)
			return false;
		if (longCapRealExtsInPreparation != other.longCapRealExtsInPreparation)
			return false;
		if (longCapRealExtsOnESE != other.longCapRealExtsOnESE)
			return false;
		if (longCapRealExtsOnREP != other.longCapRealExtsOnREP)
			return false;
		if (longCapRealExtsOnSTD != other.longCapRealExtsOnSTD)
			return false;
		if (longCapRealExtsOnVRs != other.longCapRealExtsOnVRs)
			return false;
		if (longReservedRealCapacity != other.longReservedRealCapacity)
			return false;
		if (longRestrictedRealCapacity != other.longRestrictedRealCapacity)
			return false;
		if (longSizeOfRepository != other.longSizeOfRepository)
			return false;
		if (longTotalRealCapOfExtentPool != other.longTotalRealCapOfExtentPool)
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		// Lists the pool ID and each long under its field name, in constructor parameter order,
		// for logging; the int-typed stream names never appear here.
		StringBuffer buffer = new StringBuffer("NIRealExtentDescriptor: [");
		buffer.append("extpoolID = " + extpoolID + ", ");
		buffer.append("longTotalRealCapOfExtentPool = " + longTotalRealCapOfExtentPool + ", ");
		buffer.append("longAvailRealCapOfExtentPool = " + longAvailRealCapOfExtentPool + ", ");
		buffer.append("longAllocatedRealCapOfExtentPool = " + longAllocatedRealCapOfExtentPool + ", ");
		buffer.append("longCapRealExtsOnSTD = " + longCapRealExtsOnSTD + ", ");
		buffer.append("longCapRealExtsOnESE = " + longCapRealExtsOnESE + ", ");
		buffer.append("longCapRealExtsOnREP = " + longCapRealExtsOnREP + ", ");
		buffer.append("longCapRealExtsOnVRs = " + longCapRealExtsOnVRs + ", ");
		buffer.append("longSizeOfRepository = " + longSizeOfRepository + ", ");
		buffer.append("longCapRealExtsInPreparation = " + longCapRealExtsInPreparation + ", ");
		buffer.append("longCapInMigratingSource = " + longCapInMigratingSource + ", ");
		buffer.append("longCapInMigratingTarget = " + longCapInMigratingTarget + ",");
		buffer.append("longAllocatedCapInRepository = " + longAllocatedCapInRepository + ", ");
		buffer.append("longRestrictedRealCapacity = " + longRestrictedRealCapacity + ", ");
		buffer.append("longReservedRealCapacity = " + longReservedRealCapacity + ", ");

		return buffer.toString();
	}
}
