package torrivo.info;

import java.io.Serializable;

import torrivo.tools.rsComparable;

/** 
 * rsVolumeSet describes a volume set and the hosts that view it.
 */
public class rsVolumeSet implements rsDeepCloneable, rsComparable, Serializable {	

	/**
	 * Gets the name of the set.
	 */
	public final String name() {
		return strName;
	}

	String strName = "";
	
	/**
	 * Gets the type of devices in the set.
	 */
	public final short type() {
		return sType;
	}
	
	short sType = 0;
	
	/**
	 * Indicates whether the set is public or private.
	 */
	public final boolean isPublic() {
		return bPublic;
	}
	
	boolean bPublic = false;
	
	/**
	 * Gets the number of volumes in the set.
	 */
	public final int numberOfVolumes() {
		if (ivVolumes == null) return 0;
		return ivVolumes.size();
	}
	
	/**
	 * Gets indicated volume in the set.
	 */
	public final rsLogicalVolume volume(int sVolumeIndex) throws ArrayIndexOutOfBoundsException {
		if (ivVolumes == null) return null;
		return (rsLogicalVolume)ivVolumes.elementAt(sVolumeIndex);
	}
	
	/**
	 * Gets LUN number for indicated volume in the set.
	 */
	public final short lunNumber(int sVolumeIndex) throws ArrayIndexOutOfBoundsException {
		short sLunNumber = -1;
		
		// Type 0 derives the LUN from addresses as 256 * (storage server address - 0x10) + volume
		// number. For example, address 0x12 with volume 5 gives 2 * 256 + 5 = 517. Other types
		// read ivLuns, whose entries follow the volume order. With no LUN table the result stays
		// -1.
		if (sType == 0) {
			// Calculate LUN address for the volume based off of the
			//  storage server address and the volume address.
			// LUN address = 256 * (storage server address - 0x10) + volume address.
			rsLogicalVolume lvTmp = volume(sVolumeIndex);
			sLunNumber = (short)
				(((short)(lvTmp.owner().owner().logicalAddress() - 0x10) << 8) + lvTmp.volumeNumber());			
		}
		else if (ivLuns != null) {
			sLunNumber = ((Integer)ivLuns.elementAt(sVolumeIndex)).shortValue();
		}
		
		return sLunNumber;
	}
	
	/**
	 * Gets the number of hosts that view the indicated volume set.
	 */
	public int numberOfHosts() {
		if (ivHosts == null) return 0;
		return ivHosts.size();
	}

	/**
	 * Gets indicated Host that views indicated volume set.
	 */
	public final rsHostData host(int sHostIndex) throws ArrayIndexOutOfBoundsException {
		if (ivHosts == null) return null;		
		return (rsHostData)ivHosts.elementAt(sHostIndex);
	}
		
	/**
	 * Checks if indicated volume is in the set.
	 */
	public boolean contains(rsLogicalVolume lvIn){ 
		// Matches on volume number and storage server address, not on object identity, so a
		// separate object describing the same volume counts as contained. An empty set returns
		// false.
		for (int sVolume = numberOfVolumes() - 1; sVolume >=0; sVolume--){
			rsLogicalVolume lvTest = volume(sVolume);
			if ((lvTest.volumeNumber() == lvIn.volumeNumber()) &&
				(lvTest.owner().owner().logicalAddress() == 
				lvIn.owner().owner().logicalAddress()))
				return true;
		}
		// didn't find indicated volume in volume set.
		return false;
	}

	/**
	 * User data is any application-specific data you want to attach to 
	 *  the volume set.
	 */
	public Object getUserData(){ return objUser; }
	Object objUser = null;

	/**
	 * Compares two volume sets based on the set ids.
	 */
	public int compareTo(Object objOther) { 
		// Orders ascending by sResId. Both shorts widen to int before subtracting, so the
		// difference cannot overflow. Throws ClassCastException if the other object is not an
		// rsVolumeSet.
		return ((int)this.sResId 
				- 
				(int)((rsVolumeSet)objOther).sResId);
	}

	/**
	 * User data is any application-specific data you want to attach to 
	 *  the volume set.
	 */
	public synchronized void setUserData(Object objDataIn) { objUser = objDataIn; }

	/** 
	 * Don't instantiate this class directly, it is instantiated by functions 
	 *  that discover environment data.
	 */
	rsVolumeSet() {
		ivHostIds = new rsInfoVector(8, 16);
		ivVols = new rsInfoVector(16, 60);
	}	
	
	/**
	 * ivHosts and ivVolumes stay null until discovery fills them, and the accessors above treat
	 * null as empty.
	 */
	rsInfoVector ivHosts = null; 
	rsInfoVector ivVolumes = null;
	rsInfoVector ivLuns = null;
	rsInfoVector ivHostIds;
	rsInfoVector ivVols;
	
	/**
	 * Resource ID of the set, used for ordering sets.
	 */
    public short sResId = 0;

	/**
	 * Set count.
	 */
	public long lSetCount = 0;
	
	/** 
	 * Volume limits, indexed by set type.
	 */
	public static final short[] sMaxVols = {0x1000, 0x0100};

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	static final long serialVersionUID = 432023627136285909L;

	/**
	 * Copies an rsVolumeSet. Returns rsVolumeSet.
	 */
	public synchronized Object clone() {
		rsVolumeSet rsvsNew = null;
		try {	
			// super.clone copies fields shallowly. The copy then drops the host and volume lists,
			// so it reports zero hosts and volumes. It gets its own ivHostIds, ivVols and ivLuns
			// vectors, which hold the same element references as the original.
			rsvsNew = (rsVolumeSet)super.clone();
			rsvsNew.ivHosts = null;
			rsvsNew.ivVolumes = null;
			rsvsNew.ivHostIds = 
				new rsInfoVector(this.ivHostIds.size());
			for (int sc = 0; sc < this.ivHostIds.size(); sc++) {
				rsvsNew.ivHostIds.addElement(this.ivHostIds.elementAt(sc));
			}
			rsvsNew.ivVols = new rsInfoVector(this.ivVols.size());
			for (int sc = 0; sc < this.ivVols.size(); sc++) {
				rsvsNew.ivVols.addElement(this.ivVols.elementAt(sc));
			}			
			if (this.ivLuns != null) {
				rsvsNew.ivLuns = new rsInfoVector(this.ivLuns.size());
				for (int sc = 0; sc < this.ivLuns.size(); sc++) {
					rsvsNew.ivLuns.addElement(this.ivLuns.elementAt(sc));
				}
			}	
		}
		catch (CloneNotSupportedException e) { 
			// On failure the returned copy is null.
			e.printStackTrace( System.err ); 
		}
		return rsvsNew;
	}	
			
}
