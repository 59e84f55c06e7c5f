/*
 * Identifies a resource group on an ESS by a group number, giving it ordering, hashing and text.
 * Its number can be changed through a setter after construction.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * This class uniquely identifies a Resource Group on an ESS.
 *
 */
public class NIResourceGroupID extends NIResourceID {

    private static final long serialVersionUID = 1L;
    private NIESSID essImage;
    private int resourceGroupNumber;

    public NIResourceGroupID(NIESSID essImage, int resourceGroupNumber) {
        this.essImage = essImage;
        this.resourceGroupNumber = resourceGroupNumber;
    }

    public NIESSID getESS() {
        return essImage;
    }

    public int getResourceGroupNumber() {
        return resourceGroupNumber;
    }

    /*
     * Changes the identity of this id (compareTo and hashCode depend on it), so use with care.
     */
    public void setResourceGroupNumber(int resourceGroupNumber) {
        this.resourceGroupNumber = resourceGroupNumber;
    }

    @Override
    public int compareTo(Object o) {

        // A null argument and one of another class both return -1 without touching essImage.
        if (o == null) {
            return -1;
        }

        if (o.getClass() != getClass()) {
            return -1;
        }

        NIResourceGroupID that = (NIResourceGroupID) o;
        int result = this.essImage.compareTo(that.essImage);

        if (result == 0) {
            // The group number decides only within one ESS. For example, group 2 against group 5
            // gives -3.
            result = this.resourceGroupNumber - that.resourceGroupNumber;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return essImage.hashCode() + resourceGroupNumber + getClass().hashCode();
    }

    @Override
    public String toString() {
        // Group 3 prints as the ESS string followed by /RG3.
        return essImage + "/RG" + resourceGroupNumber;
    }

}
