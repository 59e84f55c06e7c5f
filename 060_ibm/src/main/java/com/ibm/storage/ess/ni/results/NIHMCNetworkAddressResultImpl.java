package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.net.InetAddress;
import java.util.Vector;

/**
 * NIHMCNetworkAddress Result - this is the result obtained when the HMCNetworkAddress in the config resource 
 * is queried.  It's the information of the hmc that is on the same network as the ArrayH, as well as the ArrayH 
 */
public class NIHMCNetworkAddressResultImpl extends NIResultImpl implements NIHMCNetworkAddressResult 
{
	private static final long serialVersionUID = 1L;
	/**
	 * the number of the hmc that is on the same network as the ArrayH
	 */
    private int hmcNumber;
    /**
     * hmc host name that is on the same network as the ArrayH
     */
	private String hostName = null;
    /**
     * hmc ip address on the same network as the ArrayH
     */
	private InetAddress[] ipAddresses = null;
	
	
    
	/**
	 * Constructor Method 
	 */
	public  NIHMCNetworkAddressResultImpl(boolean success, long errorcode, int hmcNumber, String hostName, InetAddress[] ipAddresses){
		super(success,errorcode);
		this.hmcNumber = hmcNumber;
		this.hostName = hostName;
		this.ipAddresses = ipAddresses;
	}
	

	/**
	 * This result carries no resource ID and always returns null.
	 */
	public NIResourceID getID()
	{
		return null;
	}

	/**
	 * Returns the name of the hmc that is on the same network as the ArrayH.
	 */
	public String getHostName()
	{
		return hostName;		
	}
	
  	/*
     * Sets the name of the hmc that is on the same network as the ArrayH only.
     */
	public void setHostName(String hostName) 
	{
		this.hostName = hostName;
	}	

    /**
	 * Returns the IP addresses that are on the same network as the ArrayH.
	 */
	public InetAddress[] getIPAddresses()
	{
	    return ipAddresses;
	}
	
	/**
	 * Sets the hmc ip addresses that are on the same network as the ArrayH.
	 */
	public void setIpAddresses(InetAddress[] ipAddresses) 
	{
		this.ipAddresses = ipAddresses;
	}


	/**
	 * Returns the the hmc number
	 */
	public int getHMCNumber() 
	{
		return hmcNumber;
	}

	/**
	 * Sets the hmc number
	 * @param number hmc number
	 */
	public void setHMCNumber(int number)
	{
		this.hmcNumber = number;
	}
	

	/**
	 * Collects the non-null results of the different scopes into an array.
	 */
	public Object combine(Object[] objects) 
	{
	    Vector results = new Vector();
	    
	    for(int i = 0; i < objects.length; ++i) {
	        NIHMCNetworkAddressResult hmc = (NIHMCNetworkAddressResult)objects[i];
	        if(hmc != null) {
	            results.add(hmc);
	        }
	    }
	    
	    NIHMCNetworkAddressResult[] addressResults = new NIHMCNetworkAddressResult[results.size()];
	    return results.toArray(addressResults);
	}

	public String toString() 
	{
		 String addresses = "[";
        // Each address is followed by a comma, the last one included; a null array prints "[]".
        if (ipAddresses!=null) {
           for(int i=0;i<ipAddresses.length;i++){
               addresses += ipAddresses[i].getHostAddress() + ",";
           }
        }
       addresses +="]";
	   
	   return ("hmcNumber: " + hmcNumber + ", hostName: " + hostName + ", ipAddresses: " + addresses);
	}
	
	
}
