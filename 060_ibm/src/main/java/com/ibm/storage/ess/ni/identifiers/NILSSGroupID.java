/*
 * Identifies an LSS group by its ESS and group number, providing ordering, hashing and text for
 * use as a key. Equality comes from NIResourceID and means compareTo returns 0.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * This class uniquely identifies an lss group on an ESS.
 */
public class NILSSGroupID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private int lssGroupNumber;

    public NILSSGroupID(NIESSID essImage, int lssGroupNumber) {
        this.essImage = essImage;
        this.lssGroupNumber = lssGroupNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    public int getLSSGroupNumber() {
        return lssGroupNumber;
    }

    public String toString() {
        // There is no letter prefix, so group 1 prints as the ESS string followed by /1.
        return essImage.toString() + "/" + lssGroupNumber;
    }

    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NILSSGroupID id = (NILSSGroupID) o;
        result = this.essImage.compareTo(id.essImage);

        if (result == 0) {
            // The group number decides only within one ESS. A null argument or another class gives
            // -1.
            result = this.lssGroupNumber - id.lssGroupNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return essImage.hashCode() + lssGroupNumber + getClass().hashCode();
    }

}
