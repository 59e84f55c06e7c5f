/*
 * Plain data holder for a certificate's type and its validity window, from validTimeFrom to
 * validTimeTo; setters let each field be replaced after construction.
 */
package com.ibm.storage.ess.ni.util;

import java.util.Date;

public class NICertificateInfo
{
    private String type;
    private Date validTimeFrom;
    private Date validTimeTo;

    public NICertificateInfo(String type, Date validTimeFrom, Date validTimeTo) 
    {
        // The Date objects are stored as passed, and the getters hand back those same objects, so
        // changing one outside changes this holder.
        super();
        this.type = type;
        this.validTimeFrom = validTimeFrom;
        this.validTimeTo = validTimeTo;
    }
    public String getType()
    {
        return type;
    }
    public void setType(String type)
    {
        this.type = type;
    }
    public Date getValidTimeFrom()
    {
        return validTimeFrom;
    }
    public void setValidTimeFrom(Date validTimeFrom)
    {
        this.validTimeFrom = validTimeFrom;
    }
    public Date getValidTimeTo()
    {
        return validTimeTo;
    }
    public void setValidTimeTo(Date validTimeTo)
    {
        this.validTimeTo = validTimeTo;
    }
    @Override
    public String toString() 
    {
        return "NICertificateInfo [type=" + type + ", validTimeFrom=" + validTimeFrom + ", validTimeTo=" + validTimeTo + "]";
    }
    
}
