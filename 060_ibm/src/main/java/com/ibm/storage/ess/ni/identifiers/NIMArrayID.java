/*
 * Identifies an marray on an ESS by a number and supplies its ordering, hashing and text form.
 * Equality follows compareTo through NIResourceID.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * This class uniquely identifies a marray on an ESS.
 *
 */
public class NIMArrayID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private int mArrayNumber;

    public NIMArrayID(NIESSID essImage, int mArrayNumber) {
        this.essImage = essImage;
        this.mArrayNumber = mArrayNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    public int getMArrayNumber() {
        return mArrayNumber;
    }

    public String toString() {
        // Concatenation calls toString implicitly, so array 2 prints as the ESS string followed by
        // /MA2.
        return essImage + "/MA" + mArrayNumber;
    }

    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIMArrayID id = (NIMArrayID) o;
        result = this.essImage.compareTo(id.essImage);

        if (result == 0) {
            // The array number decides only when both ESS ids compare equal.
            result = this.mArrayNumber - id.mArrayNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return essImage.hashCode() + mArrayNumber + getClass().hashCode();
    }
}
