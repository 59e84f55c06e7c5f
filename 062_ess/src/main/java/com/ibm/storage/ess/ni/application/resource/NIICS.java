package com.ibm.storage.ess.ni.application.resource;

/**
 * <b>NIICS</b> provides access to information about switches.
 *
 */

public interface NIICS
{    
   
    /*
     * Return a string of date and time when the change was made.
     */
    public String getDate();
    
    /*
     * Return the name that you enter.
     */
    public String getName();
    
    /*
     * Return the state of the ICS after the change is made.
     */
    public String getState();
    
}
