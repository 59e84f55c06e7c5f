package com.ibm.csm.common;

public class SiteLocation implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String siteLocationName;

    public String getSiteLocationName() {
        return siteLocationName;
    }

    /** A site location; an id of -1 names a location the server has not numbered yet. */
    public SiteLocation(int id, String siteLocationName) {
        this.id = id;
        this.siteLocationName = siteLocationName;
    }
}
