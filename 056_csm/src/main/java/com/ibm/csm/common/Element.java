/*
 * A storage element of a copy set: its element ID, type, nickname, capacity with a capacity type,
 * site location name and a protection flag. CopySet keeps these in its element list, and the CSV
 * exporter writes each element's ID.
 */
package com.ibm.csm.common;

public class Element extends Entity {

    private static final long serialVersionUID = 1L;

    /**
     * Read together with capacityType; it is 0 until set.
     */
    private long capacity;
    private String capacityType;
    private String elementID;
    private String elementType;
    private String nickname;
    private String siteLocationName;
    /**
     * Named protectedElement because protected is a Java keyword; isProtected reads it and
     * setProtectedElement writes it.
     */
    private boolean protectedElement;

    public long getCapacity() {
        return capacity;
    }

    public String getCapacityType() {
        return capacityType;
    }

    public String getElementID() {
        return elementID;
    }

    public String getElementType() {
        return elementType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSiteLocationName() {
        return siteLocationName;
    }

    public boolean isProtected() {
        return protectedElement;
    }

    /** @return the element's primary key (its element ID) as text. */
    public String pktoString() {
        // Gives null while no element ID has been set.
        return elementID;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

    public void setCapacityType(String capacityType) {
        this.capacityType = capacityType;
    }

    public void setElementID(String elementID) {
        this.elementID = elementID;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSiteLocationName(String siteLocationName) {
        this.siteLocationName = siteLocationName;
    }

    public void setProtectedElement(boolean protectedElement) {
        this.protectedElement = protectedElement;
    }
}
