package com.ibm.storage.ess.ni.identifiers;

/**
 * This class is the base class for identifying an IO Port on an ESS<br>
 * <em>However</em> don't use this class directly. Always extend with a more specific port kind.<br>
 */
public class NIIOPortID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    /**
     * The ESS image this port was found on
     */
    protected NIESSID essImage;
    private int interfaceID;

    /**
     * Leaves essImage null. It must be set before toString, compareTo or hashCode are used.
     */
    public NIIOPortID() {
    }

    public NIIOPortID(NIESSID essImage, int id) {
        this.essImage = essImage;
        interfaceID = id;
    }

    @Override
    public NIESSID getESS() {
        return essImage;
    }

    /**
     * @return an integer that identifies this port on this ESS
     */
    public int getInterfaceIdentifier() {
        return interfaceID;
    }

    @Override
    public String toString() {
        // The interface id is shown in hex, e.g. 304 gives "/I130".
        return essImage.toString() + "/I" + Integer.toHexString(interfaceID);
    }

    @Override
    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIIOPortID id = (NIIOPortID) o;
        result = essImage.compareTo(id.essImage);

        if (result == 0) {
            result = interfaceID - id.interfaceID;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return essImage.hashCode() + interfaceID + getClass().hashCode();
    }
}
