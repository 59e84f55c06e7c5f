package com.ibm.storage.rm.base;

/**
 * PointInfo JavaBean which stores the Point informations....
 *
 */
public class PointInfo {
    
    /**
     * The no-argument constructor leaves pointID null and isSource false; the two-argument one
     * stores both as given.
     */
    private String pointID = null;
    private boolean isSource = false;
    
    public PointInfo() {
    }
    
    public PointInfo( String aPointID, boolean aIsSource ) {
        setPointID( aPointID );
        setIsSource( aIsSource );
    }

    /**
     * Returns the isSource.
     * @return boolean
     */
    public boolean isSource() {
        return isSource;
    }

    /**
     * Returns the pointID.
     * @return String
     */
    public String getPointID() {
        return pointID;
    }

    /**
     * Sets the isSource.
     * @param aIsSource The isSource to set
     */
    public void setIsSource(boolean aIsSource) {
        isSource = aIsSource;
    }

    /**
     * Sets the pointID.
     * @param aPointID The pointID to set
     */
    public void setPointID(String aPointID) {
        pointID = aPointID;
    }

}
