package com.ibm.storage.ess.ni.identifiers;

/**
 * This resource identifier is for a device adapter pair. The device adapter pair 
 * belongs to an ESS storage facility and is uniquely identified by the device
 * adapter pair number.    
 */
public class NIDeviceAdapterPairID extends NIResourceID {

	/**
	 *  Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ESS facility identifier the device adapter pair belongs to. 
	 */
	protected NIESSID essId;
	/**
	 * ESS device adapter pair identifier.
	 */
	protected int daPairNumber;

	/**
	 * Constructs a new ID for device adapter pair. 
	 * 
	 * @param essId storage facility identifier device adapter pair belongs to. 
	 * @param daPairNumber device adapter pair identifier. 
	 */
	public NIDeviceAdapterPairID(NIESSID essId, int daPairNumber) {
		this.essId = essId;
		this.daPairNumber = daPairNumber;
	}

	@Override
	public NIESSID getESS() {
		return essId;
	}

	/**
	 * Returns device adapter pair identifier.
	 * 
	 * @return device adapter pair identifier.
	 */
	public int getDaPair() {
		return daPairNumber;
	}

	@Override
	public int compareTo(Object o) {
		// A null or any other class, subclasses included, returns -1 before any field is compared.
		if (o == null || o.getClass() != this.getClass()) {
			return -1;
		}
		NIDeviceAdapterPairID that = (NIDeviceAdapterPairID) o;
		int result = this.essId.compareTo(that.essId);
		if (result == 0) {
			// Within the same ESS, pairs sort ascending by pair number.
			result = this.daPairNumber - that.daPairNumber;
		}
		return result;
	}
    
    /**
     * {@inheritDoc}
     */
    public String toString(){
        // For example, pair 1 prints as "<ess>/DP1".
        return essId + "/DP" + daPairNumber;
    }
}
