package com.ibm.storage.ess.ni.identifiers;

/**
 * This class is used to create a unique identifier for the array resource that
 * can be used to identify it across the utilities.
 */
public class NIArrayID extends NIResourceID {

    private static final long serialVersionUID = 1L;

    /*
     * This is the ESS image identifier broken into its parts...
     */
    private NIESSID essImage;

    /*
     * The array number
     */
    private int arrayNumber;

    /**
     * Constructor for the ArrayID. Create a new instance of the ID class,
     * requires the ESS "image" to which the array belongs to be specified and
     * the array number.
     * <p>
     * @param essImage
     *            ESS image identifier to which this array belongs
     * @param arrayNumber
     *            Array number
     */
    public NIArrayID(NIESSID essImage, int arrayNumber) {
        this.essImage = essImage;
        this.arrayNumber = arrayNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    /**
     * Returns the array number as an integer. This method can be used to return
     * the array number for this array as an integer.
     * <p>
     * @return Array number
     */
    public int getArrayNumber() {
        return arrayNumber;
    }

    
    /**
     * Returns a printable description of the object
     */
    public String toString(){
        // The "/A" prefix marks an array, so array 5 prints as "<ess>/A5". A null essImage prints
        // as "null" here.
        return (essImage + "/A" + arrayNumber);
    }
    
    /**
     * Compares the current entry with another
     */
    public int compareTo(Object o){

        /* This is what is returned if the two objects do not match */
        int result =  -1;

        /* Make sure that the two objects are both ArrayIDs */
        if ((o != null)&&(this.getClass() == o.getClass())) {

            /* The comparison... */
            NIArrayID id = (NIArrayID)o;

            /* First compare ESS attributes */
            result = essImage.compareTo(id.essImage);

            /* If the ESS attributes match then compare Arrays... */
            if (result == 0) {
                // Within the same ESS, arrays sort ascending by number: 7 against 2 gives 5.
                result = arrayNumber - id.arrayNumber;
            }
        }
        // Stays -1 when o is null or is not exactly NIArrayID. Subclasses also get -1.
        return result;
    }
    
    @Override
    public int hashCode() {
        // The hash uses the same two fields as compareTo, plus the class hash.
        return essImage.hashCode()+arrayNumber + getClass().hashCode();
    }


}
