/*
 * Serializable record of one LSS number and how many of its 256 device addresses are still free.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.io.Serializable;

public class NIAvailableLSS implements Serializable
{
    private int iLssAddress;
    private int iAvailableDevices;

    private static final long serialVersionUID = 1L;

    public NIAvailableLSS( NILSS iLSS )
    {
        iLssAddress = ( (NILSSID)iLSS.getID() ).getLSSNumber();
        // For example, 40 configured devices leave 216 available.
        iAvailableDevices = 256 - iLSS.getConfiguredDevices();
    }

    /**
     * An LSS given only by its number is treated as having all 256 devices free.
     */
    public NIAvailableLSS(int lssaddress)
	{
    	iLssAddress = lssaddress;
    	iAvailableDevices = 256;
	}
    
    public int getLssAddress()
    {
        return iLssAddress;
    }

    public int getNumberOfAvailableDevices()
    {
        return iAvailableDevices;
    }
}
