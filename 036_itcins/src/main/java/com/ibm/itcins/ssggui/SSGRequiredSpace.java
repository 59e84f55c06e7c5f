/*
 * Product action that reports the disk space needed at one location, taken from bean properties.
 * Each query reads the global named by productID plus InstallationStatus, with 3 passed as the
 * fallback. It adds bytes only for its own status value: 5 for the normal table and 7 for the
 * replace table. Otherwise, or when the resolved location is blank or the byte count is zero, it
 * returns an empty table.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.installshield.product.ProductAction;
import com.installshield.product.RequiredBytesTable;

public class SSGRequiredSpace extends ProductAction
{
	private String SSGCSLocation = null;
	private long SSGCSRequiredBytes = 0L;
	private long SSGCSRequiredBytesForReplace = 0L;
	
	private String productID = null;

	public String getSSGCSLocation()
	{
		return this.SSGCSLocation;
	}

	public void setSSGCSLocation(String aSSGCSLocation)
	{
		this.SSGCSLocation = aSSGCSLocation;
	}

	public long getSSGCSRequiredBytes()
	{
		return this.SSGCSRequiredBytes;
	}
	
	public void setSSGCSRequiredBytes(long requiredBytes)
	{
		this.SSGCSRequiredBytes = requiredBytes;
	}
	
	public long getSSGCSRequiredBytesForReplace()
	{
		return this.SSGCSRequiredBytesForReplace;
	}
	
	public void setSSGCSRequiredBytesForReplace(long requiredBytesForReplace)
	{
		this.SSGCSRequiredBytesForReplace = requiredBytesForReplace;
	}
	
	public void setProductID(String id)
	{
		this.productID = id;
	}

	public String getProductID()
	{
		return this.productID;
	}

	public RequiredBytesTable getRequiredBytes()
	{
		RequiredBytesTable table = new RequiredBytesTable();

		// For example, a productID of ssgcs reads the global ssgcsInstallationStatus, and a
		// missing value gives 3, which matches neither branch.
		Integer iInstStatus = Integer.valueOf(ICAInstGlobals.getInt(this.productID + "InstallationStatus", 3));
		int installationStatus = iInstStatus.intValue();

		if (installationStatus == 5) {
			iInstStatus = null;

			long requireBytes = 0L;

			// The location is resolved twice, so a placeholder that expands into another
			// placeholder is still expanded.
			String SSG_Location = resolveString(getSSGCSLocation());
			long SSG_RequiredBytes = getSSGCSRequiredBytes();

			if (SSG_Location != null) {
				SSG_Location = resolveString(SSG_Location);
			}
			// A location of only spaces counts as blank and adds nothing.
			if ((SSG_Location != null) && (SSG_Location.trim().length() > 0) && 
					(SSG_RequiredBytes != 0L))
				table.addBytes(SSG_Location, SSG_RequiredBytes);
		}
		return table;
	}
	
	public RequiredBytesTable getRequiredBytesForReplace()
	{
		RequiredBytesTable table = new RequiredBytesTable();

		Integer iInstStatus = Integer.valueOf(ICAInstGlobals.getInt(this.productID + "InstallationStatus", 3));
		int installationStatus = iInstStatus.intValue();

		if (installationStatus == 7) {
			iInstStatus = null;

			long requireBytes = 0L;

			// This path matches getRequiredBytes but uses the replace byte count.
			String SSG_Location = resolveString(getSSGCSLocation());
			long SSG_RequiredBytes = getSSGCSRequiredBytesForReplace();

			if (SSG_Location != null) {
				SSG_Location = resolveString(SSG_Location);
			}
			if ((SSG_Location != null) && (SSG_Location.trim().length() > 0) && 
					(SSG_RequiredBytes != 0L))
				table.addBytes(SSG_Location, SSG_RequiredBytes);
		}
		return table;
	}
}
