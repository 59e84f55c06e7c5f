/*
 * Identifies one extent pool by its owning ESS and a pool number so it can serve as a sortable,
 * hashable key. The inherited equals treats two ids as equal when compareTo returns 0.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * This class uniquely identifies an extent pool on an ESS.
 *
 */
public class NIExtentPoolID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private int extentPoolNumber;

    /**
     * The argument named loopNumber is stored as the extent pool number.
     */
    public NIExtentPoolID(NIESSID essImage, int loopNumber) {
        this.essImage = essImage;
        this.extentPoolNumber = loopNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    public int getExtentPoolNumber() {
        return extentPoolNumber;
    }

    /**
     * Pool 3 prints as the ESS string followed by /P3.
     */
    public String toString() {
        return essImage.toString() + "/P" + extentPoolNumber;
    }

    public int compareTo(Object o) {
        int result = -1;

        if ((o == null) || (getClass() != o.getClass())) {
            return result;
        }

        NIExtentPoolID id = (NIExtentPoolID) o;
        result = this.essImage.compareTo(id.essImage);

        // The pool number decides only when both ids are on the same ESS. A null argument or
        // another class has already returned -1 above.
        if (result == 0) {
            result = this.extentPoolNumber - id.extentPoolNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return essImage.hashCode() + extentPoolNumber + getClass().hashCode();
    }
}
