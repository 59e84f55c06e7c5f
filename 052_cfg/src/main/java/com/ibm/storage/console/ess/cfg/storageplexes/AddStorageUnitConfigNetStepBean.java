/*
 * Holds the values of the storage-unit network step as plain properties: six strings and one int.
 * AddStorageUnitConfigNetStep writes them in validate and reads them back in refresh. The strings
 * start as null and maxTransUnit starts at 0.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

public class AddStorageUnitConfigNetStepBean
{

	private String altDnsIp;
	private String gateway1;
	private String ip1;
	private String ip2;
	private String mask1;
	private String prDnsIp;

	/**
	 * Zero stands for no value; refresh leaves the field untouched in that case, and validate
	 * stores 0 for a blank field.
	 */
	private int maxTransUnit;
	

	public AddStorageUnitConfigNetStepBean()
	{
	}
	
	public void setAltDnsIp(String altDnsIp)
	{
		this.altDnsIp = altDnsIp;
	}
	
	public String getAltDnsIp()
	{
		return this.altDnsIp;
	}
	
	public void setGateway1(String gateway1)
	{
		this.gateway1 = gateway1;
	}
	
	public String getGateway1()
	{
		return this.gateway1;
	}
	
	public void setIp1(String ip1)
	{
		this.ip1 = ip1;
	}
	
	
	public String getIp1()
	{
		return this.ip1;
	}

	public void setIp2(String ip2)
	{
		this.ip2 = ip2;
	}
	
	
	public String getIp2()
	{
		return this.ip2;
	}


	public void setMask1(String mask1)
	{
		this.mask1 = mask1;
	}
	
	public String getMask1()
	{
		return this.mask1;
	}


	public void setMaxTransUnit(int maxTransUnit)
	{
		this.maxTransUnit = maxTransUnit;
	}
	
	public int getMaxTransUnit()
	{
		return this.maxTransUnit;
	}

	public void setPrDnsIp(String prDnsIp)
	{
		this.prDnsIp = prDnsIp;
	}
	
	public String getPrDnsIp()
	{
		return this.prDnsIp;
	}
		
}
