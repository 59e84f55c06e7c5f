package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.Serializable;

/**
 * The SCSI host access info of a volume.
 * 
 * <p>
 * SCSI access information entry of a volume.
 * 
 *
 */

public class NIQueryVolumeHostAccessSCSIEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private int scsiReserveType;
    private long wwpn;
    private NIIOPortID portID;
    
    
    /**
     * 
     * @param scsiReserveType
     * @param wwpn
     * @param portID
     */
    public NIQueryVolumeHostAccessSCSIEntry(int scsiReserveType, 
    										long wwpn,
                                  			NIIOPortID portID) {

    	this.portID = portID;
    	this.scsiReserveType = scsiReserveType;
    	this.wwpn = wwpn;
    }
    
    /**
     *  Return SCSI Reserve type. 
     *  0 no Reserve
     *  1 WRITE Reserve
     *  2 Exclusive Reserve
     *  
     * @return scsiReserveType     
     */
    public int getSCSIReserveType(){
    	return scsiReserveType;
    }
    
    /**
     * Returns WWPN of Host FC port
     * @return
     */
    public long getWWPN() {
        return wwpn;
    }
    
    /**
     * Returns Port ID of the Host FC port.
     * @return
     */
    public NIIOPortID getPortID() {
        return portID;
    }
    
    @Override
    public String toString() {
       StringBuffer result = new StringBuffer(); 
       String portIDStr = null;
    	
    	// This guard keeps a null port ID from throwing here; it prints as "null" instead.
    	if(portID !=null){
    		portIDStr = portID.toString();
    	}
    	
    	// The wwpn prints as hex with no prefix or leading zeros: 255 gives ff, and -1 gives its
    	// 16-digit two's-complement form ffffffffffffffff.
    	result.append("NIQueryVolumeHostAccessSCSIEntry:[").
    			append("scsiReserveType = ").append(scsiReserveType).append(", ").
    			append("wwpn = ").append(Long.toHexString(wwpn)).append(", ").
    			append("portID = ").append(portIDStr).append("]");
    	
    	return result.toString();
    }
}
