package com.ibm.storage.console.ess.cfg.essunits;

/**
 * This object has the field like status, islink
 */
public class EssUnitsStatusBean
{
	private String status;
    private boolean isLink;
    
    /**
     * Holds a status text and whether to show it as a link. Both can be replaced later through the
     * setters.
     */
    public EssUnitsStatusBean( String _status, boolean _isLink )
    {
        setStatus(_status);
        setIsLink(_isLink);
    }
    
    public void setIsLink( boolean _isLink )
    {
    	isLink = _isLink;
    }
    
    /**
     * whether the status should be displayed as a link
     * 
     * @return true or false
     */
    public boolean getIsLink( )
    {
    	return isLink;
    }
    
    public void setStatus( String _status )
    {
    	status = _status;
    }
    
    public String getStatus()
    {
    	return status;
    }
    
    public String toString()
    {
    	// Produces, for example, "status : ok    isLink : false".
    	return "status : " + status + "    isLink : " + this.isLink;
    }
   
}
