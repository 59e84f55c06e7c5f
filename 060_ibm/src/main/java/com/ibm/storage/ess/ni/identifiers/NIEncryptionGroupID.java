package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies an encryption group within an ESS by its group number.
 */
public class NIEncryptionGroupID extends NIResourceID {

    /**
     * Serial version UID. 
     */
    private static final long serialVersionUID = 1L;

    private NIESSID ess; 
    private int id; 
    
    /**
     * Constructs the ID. 
     */
    public NIEncryptionGroupID(NIESSID ess, int id ) {
        this.ess = ess;
        this.id = id; 
    }
    
    @Override
    public NIESSID getESS() {
        return this.ess;
    }
    
    public int getID() {
        return this.id;
    }

    @Override
    public int compareTo(Object o) {
        /* This is what is returned if the two objects do not match */
        int result = -1;

        /* Make sure that the two objects are both NIEncryptionGroupID */
        /*
         * The comparison... It will first compare by ESSFacility , then by ID
         */
        if ((o != null) && (this.getClass() == o.getClass())) {
            NIEncryptionGroupID egID = (NIEncryptionGroupID) o;
            

            /* First compare ESS attributes */
            result = this.ess.compareTo(egID.ess);
            
            //if the ESS attributes match then compare id...
            if (result == 0) {
                // Within the same ESS, groups sort ascending by group number.
                result = this.id - egID.id;
            }
        }

        return result;
    }
    
    public String toString() {
        // For example, group 2 prints as "<ess>/EG2".
        return this.ess + "/EG" + this.id; 
    }

}
