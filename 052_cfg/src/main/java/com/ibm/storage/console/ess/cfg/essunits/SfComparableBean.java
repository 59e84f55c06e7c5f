/*
 * Orders beans that each hold either an ESS ID or a storage facility ID, since each constructor
 * sets just one field and leaves the other null; beans holding a storage facility ID sort after
 * those holding an ESS ID, and two beans of the same kind use that ID's own compareTo.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class SfComparableBean implements Comparable{
    private NIESSID essid = null;
    private NIStorageFacilityID sfid = null;
    
    public SfComparableBean(NIESSID essid){
        this.essid = essid;
    }
    
    public SfComparableBean(NIStorageFacilityID sfid){
        this.sfid = sfid;
    }
    
    public NIESSID getEssid() {
        return essid;
    }
    
    public NIStorageFacilityID getSfid() {
        return sfid;
    }

    public int compareTo(Object o) {
        if(null == o) {
            return -1;
        }
        SfComparableBean otherBean = (SfComparableBean) o;
        
        if( (otherBean.getEssid() != null) && (this.getSfid() != null) ) {
            return 1;
        }
        
        else if( (otherBean.getSfid() != null) && (this.getEssid() != null) ) {
            return -1;
        }
        
        else if( (otherBean.getSfid() != null) && (this.getSfid() != null)) {
            return this.getSfid().compareTo(otherBean.getSfid());
        }
        
        else {
            // Reached when both beans hold an ESS ID.
            return this.getEssid().compareTo(otherBean.getEssid());
        }
        
    }
}
