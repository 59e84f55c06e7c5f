package com.ibm.storage.ess.ni.identifiers;

public class NIVolumeGroupID extends NIResourceID {

	private static final long serialVersionUID = 1L;

	private NIESSID essImage;

	private int volumeGroupNumber;

    public NIVolumeGroupID(NIESSID essImage, int volumeGroupNumber) {
		this.essImage = essImage;
		this.volumeGroupNumber = volumeGroupNumber;
	}

	public NIESSID getESS() {
		return this.essImage;
	}

	public int getVolumeGroupNumber() {
		return this.volumeGroupNumber;
	}
    
	public String toString() {
		String returnValue;
		// Prints null/V<n> for a missing ESS, but compareTo and hashCode dereference essImage and
		// need it non-null.
		if (essImage != null) {
			returnValue = this.essImage.toString() + "/V" + this.volumeGroupNumber;
		} else {
			returnValue = "null/V" + this.volumeGroupNumber;
		}
		return returnValue;
    }

    /**
     * @see com.ibm.storage.ess.ni.identifiers.NIResourceID
     * @param o the object being compared to this object
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than  
     */
    public int compareTo(Object o) {
        int result = -1;
        // A null or different-class argument gives -1. Otherwise the order is by ESS image, then
        // by group number.
        if (o != null && this.getClass() == (o.getClass()) ) {
            NIVolumeGroupID id = (NIVolumeGroupID) o;
            result = this.essImage.compareTo(id.essImage);
            if (result == 0)
                result = this.volumeGroupNumber - id.volumeGroupNumber;
            return result;
        } else
            return result;
    }

    public int hashCode() {
        return this.essImage.hashCode() + this.volumeGroupNumber + this.getClass().hashCode();
    }
}
