/*
 * Identifies a relationship between a source volume and a target volume. The storage image is
 * taken from the source volume, and ordering runs by source volume, then target volume, then the
 * target's image.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIWARelationshipID extends NIWALocalizedResourceID {

	private static final long serialVersionUID = 1L;
	private NIESSID essID;	
	private NIResourceIDPair resIDPair;	
	
	public NIWARelationshipID(NIResourceIDPair resIDPair) {
		// The pair's source must be an NIVolumeID, or this cast throws ClassCastException.
		this.essID = ((NIVolumeID)resIDPair.getSource()).getESS();
		this.resIDPair = resIDPair;
	}
	
	@Override
	public int compareTo(Object o) {
		// Uses instanceof, so subclasses also compare by their pairs. Null or any other object
		// gives -1.
		if (o != null && o instanceof NIWARelationshipID) {				
				
			NIVolumeID srcVolID = 
				(NIVolumeID)resIDPair.getSource();
			
			NIVolumeID tarSrcVolID = 
				(NIVolumeID) ((NIWARelationshipID)o).getResIDPair().getSource();
			
			int ret = srcVolID.compareTo(tarSrcVolID);
			
			if (ret == 0) {
				NIVolumeID tarVolID = 
					(NIVolumeID)resIDPair.getTarget();
		
				NIVolumeID tarVolID2 = 
					(NIVolumeID) ((NIWARelationshipID)o).getResIDPair().getTarget();
		
				ret = tarVolID.compareTo(tarVolID2);
				
				if (ret == 0) {
					return tarVolID.getESS().compareTo(tarVolID2.getESS());
				}
				else {
					return ret;
				}
			}
			else {
				return ret;
			}
			
		}else {
			return -1;
		 }
	}

	@Override
	public NIESSID getESS() {		
		return essID;
	}
	
	public NIResourceIDPair getResIDPair(){
		return resIDPair;
	}
}
