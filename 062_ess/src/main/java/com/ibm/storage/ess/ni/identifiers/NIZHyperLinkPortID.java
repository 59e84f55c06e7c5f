/*
 * Identifies a port by ESS image and port number; ordering compares the ESS first, then the
 * numbers.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NIZHyperLinkPortID extends NIResourceID {

    private static final long serialVersionUID = 1L;

    private NIESSID essImage;
    private int portNumber;

    public NIZHyperLinkPortID(NIESSID ess, int portNumber) {
        this.essImage = ess;
        this.portNumber = portNumber;
    }

    public int getPortNumber() {
        return this.portNumber;
    }

    /**
     * @see NIResourceID#compareTo(Object)
     */
    public int compareTo(Object obj) {
        int result = -1;

        if (obj == null || this.getClass() != obj.getClass())
            return result;

        NIZHyperLinkPortID other = (NIZHyperLinkPortID) obj;

        result = this.essImage.compareTo(other.essImage);

        if (result == 0) {
            // The port number difference sets the sign; for example, 2 against 9 gives -7.
            result = this.portNumber - other.portNumber;
        }

        return result;
    }

    public NIESSID getESS() {
        return this.essImage;
    }

    public String toString(){
        // The port number is printed in lowercase hex, so port 10 yields the suffix /HLa.
        return this.essImage.toString() + "/HL" + Integer.toHexString(this.portNumber);
    }
}
