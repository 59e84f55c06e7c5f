package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies an address group within an ESS image.
 */
public class NIAddressGroupID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private int addressGroupNumber;

    public NIAddressGroupID(NIESSID essImage, int addressGroupNumber) {
        this.essImage = essImage;
        this.addressGroupNumber = addressGroupNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    /**
     * Returns address group number
     */
    public int getAddressGroupNumber() {
        return addressGroupNumber;
    }
    
    /**
     * Returns a printable description of the object
     */
    public String toString(){
        // Prints the ESS ID, a slash and the decimal group number, for example "<ess>/3" for group
        // 3.
        return (essImage.toString() + "/" + addressGroupNumber);
    }
    
    /**
     * Compares the current entry with another
     */
    public int compareTo(Object o){

        /* This is what is returned if the two objects do not match */
        int result =  -1;

        /* Make sure that the two objects are both AddressGroupIDs */
        if ((o != null)&&(this.getClass() == o.getClass())) {

            /* The comparison... */
            NIAddressGroupID id = (NIAddressGroupID)o;

            /* First compare ESS attributes */
            result = essImage.compareTo(id.essImage);

            /* If the ESS attributes match then compare AddressGroups... */
            if (result == 0) {
                // Within the same ESS, groups sort ascending by number: group 3 against group 5
                // gives -2.
                result = addressGroupNumber - id.addressGroupNumber;
            }
        }
        // A null or any object that is not exactly this class yields -1.
        return result;
    }
    
    @Override
    public int hashCode() {
        // IDs with the same ESS and group number always produce the same hash.
        return essImage.hashCode()+addressGroupNumber + getClass().hashCode();
    }


}
