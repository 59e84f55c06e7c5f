package com.ibm.storage.ess.ni.identifiers;

/**
 * Identifies an array site by its owning ESS image and its site number.
 */
public class NIArraySiteID extends NIResourceID {

    private static final long serialVersionUID = 1L;

    /*
     * This is the ESS image identifier broken into its parts...
     */
    private NIESSID essImage;

    /*
     * The array site number
     */
    private int arraySiteNumber;

    /*
     * Constructor for the ArraySiteID. Create a new instance of the ID class,
     * requires the ESS "image" to which the array site belongs to be specified
     * and the array site number.
     * <p>
     * @param essImage ESS image identifier to which this array site belongs
     * 
     * @param arraySiteNumber Array site number
     */
    public NIArraySiteID(NIESSID essImage, int arraySiteNumber) {
        this.essImage = essImage;
        this.arraySiteNumber = arraySiteNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    /**
     * Returns the array site number as an integer.
     * <p>
     * @return Array site number
     */
    public int getArraySiteNumber() {
        return arraySiteNumber;
    }

    
    /**
     * Returns a printable description of the object
     */
    public String toString(){
        // The "/S" prefix marks an array site, for example "<ess>/S2". A null essImage throws
        // NullPointerException here.
        return (essImage.toString() + "/S" + arraySiteNumber);
    }
    
    /**
     * Compares the current entry with another
     */
    public int compareTo(Object o) {

        /* This is what is returned if the two objects do not match */
        int result = -1;

        /* Make sure that the two objects are both ArraySiteIDs */
        if ((o != null) && (this.getClass() == o.getClass())) {

            /* The comparison... */
            NIArraySiteID id = (NIArraySiteID) o;

            /* First compare ESS attributes */
            result = essImage.compareTo(id.essImage);

            /* If the ESS attributes match then compare ArraySites... */
            if (result == 0) {
                // Within the same ESS, sites sort ascending by number: 1 against 4 gives -3.
                result = arraySiteNumber - id.arraySiteNumber;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // IDs with the same ESS and site number always produce the same hash.
        return essImage.hashCode() + arraySiteNumber + getClass().hashCode();
    }

}
