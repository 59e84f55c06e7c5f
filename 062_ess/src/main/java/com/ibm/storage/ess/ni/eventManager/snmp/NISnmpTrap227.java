package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.util.NIVendorManager;

import java.util.Date;

public class NISnmpTrap227 extends NISnmpTrap
{
	
	/**
	 * NISnmpTrap227 reports ESE extent usage of an extent pool that either
	 * crosses the ESE extent threshold or runs out of available storage.
	 */
	
	private static final long serialVersionUID = 1L;
	private static short CODE = 227;
	private static final String STATUS_EXCEED_THRESHOLD_DESCR = "ESE extent usage within the pool crosses the ESE extent threshold";
	private static final String STATUS_FULL_DESCR = "ESE extent usage within the pool is out of storage available";
	private static String TRAP_NAME = "Trap227";
	private NIExtentPool ep;
	private String mtms;
	/**
	 * The date is captured when the trap object is built, so toString always reports construction
	 * time, not the time the text is produced.
	 */
	private String formattedDate = formatDate(new Date());
	private String description;
	
/**
 * NISnmpTrap227
 *	Traps are handled by ExtentPools (which are managed by ESS)
 *  thus the UNIT on this traps is taken from the extent pool's ESS id
 * @param ep the extent pool the trap is about
 * @param mtms the machine type, model and serial number of the unit
 **/
	public NISnmpTrap227(NIExtentPool ep,
		 String mtms)
	{
		// ep must not be null: the constructor reads its ESE status right away, and toString casts
		// its ID to NIExtentPoolID.
		this.ep = ep;
		this.mtms = mtms;
	
		// assign description based on ese status (10 means the pool is full)
		if (ep.getEseStatus() == 10)
			description = STATUS_FULL_DESCR;
		else
			description = STATUS_EXCEED_THRESHOLD_DESCR;
	}
	
	
/**
*	getTrapName
*	return the trap name
*/
	public String getTrapName()
	{
		return TRAP_NAME;
	}
	
/**
*	getTrapCode
*	returns the trap code
*/

	public short getTrapCode()
	{
		return CODE;
	}
	
/**
 * toString
 * turn this SNMPTrap in the text delivered to HMCs
 * this is : UNIT, HMC IP, EXTENT_POOL, ESE Repository, ESE threshold, eseStatus
 **/
	public String toString()
	{
		//extent pool id has all info on the ess id
		NIExtentPoolID epID = (NIExtentPoolID)ep.getID();
		NIESSID essID = epID.getESS();
		
		//creates the ESS UNIT description
		String vendorID = NIVendorManager.getVendorMgr().getAbbreviation();
		String modelNumber = extractModelNumber(mtms);
		// The six leading spaces indent the unit line under the "UNIT:" header line, and it ends
		// with its own newline.
		String UNIT = "      " + vendorID + " " + essID.getType() + "-" + modelNumber + " " + 
				essID.getManufacturePlant() + "-" + essID.getSequence() + "\n";
				
		// A percentage is printed only when the ESE max and min limits are equal. The limit is
		// scaled by 100 and truncated, so 0.755 prints as 75.
		String repository = (ep.getEseMaxLimit() == ep.getEseMinLimit() ? Integer.toString((int)(ep.getEseMaxLimit()*100)) : "Not exist.");
		//create the text in the correct format		
		String eventDescr = formattedDate +"\n" + description + "\n" +
							"UNIT: Mnf Type-Mod SerialNm\n" + UNIT + "HMC IP:" + getHmcIP() + "\n" +
							"Extent Pool ID: P" + epID.getExtentPoolNumber() + "\n" + 
							"ESE Repository: " + repository + "%\n" +
							"ESE Threshold:  " + (int)(ep.getEseThreshold() * 100) + "%\n" + 
							"ESE Status: " + ep.getEseStatus();
		return eventDescr;
	}
}
