/*
 * Identifies a virtual rank by its owning ESS image and rank number, printed as the ESS text
 * followed by "/VR" and the number, so rank 3 ends in "/VR3".
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIVirtualRankID extends NIResourceID {

    private static final long serialVersionUID = 1L;

    private NIESSID essImage;

    private int rankNumber;

	public NIVirtualRankID(NIESSID essImage, int rankNumber) {
		this.essImage = essImage;
		this.rankNumber = rankNumber;
	}

	// see superclass definition
	public NIESSID getESS() {
		return this.essImage;
	}

	public int getRankNumber() {
		return this.rankNumber;
	}

	public String toString() {
		return this.essImage.toString() + "/VR" + this.rankNumber;
	}

	public int compareTo(Object o) {
		int result = -1;
		// Null or another class gives -1. On the same ESS the rank difference decides, so rank 2
		// against rank 5 gives -3.
		if (o != null && this.getClass() == (o.getClass())) {
			NIVirtualRankID id = (NIVirtualRankID) o;
			result = this.essImage.compareTo(id.essImage);
			if (result == 0)
				result = this.rankNumber - id.rankNumber;
			return result;
		} else
			return result;
	}

	public int hashCode() {
		return this.essImage.hashCode() + this.rankNumber + this.getClass().hashCode();
	}
}
