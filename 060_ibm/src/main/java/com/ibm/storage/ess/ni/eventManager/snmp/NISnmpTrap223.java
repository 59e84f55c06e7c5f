/*
 * Formats a trap raised when an extent pool reaches its capacity threshold. The constructor keeps
 * the NIExtentPool and mtms. toString reads the pool's ID, ESS identity, limit, threshold and
 * status at call time, so the text shows their values then, while the date is fixed at
 * construction.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.Date;

public class NISnmpTrap223 extends NISnmpTrap
{
	private static final long serialVersionUID = 0x1L;

	private static short CODE = 223;
	private static final String DESCR = "Extent Pool Capacity Threshold Reached";
	private static String TRAP_NAME = "Trap223";

	private String formattedDate;
	private NIExtentPool ep;
	private String mtms;

	public NISnmpTrap223(NIExtentPool ep, String mtms)
	{
		this.formattedDate = formatDate(new Date());
		this.ep = ep;
		this.mtms = mtms;
	}

	@Override
	public String getTrapName()
	{
		return TRAP_NAME;
	}

	@Override
	public short getTrapCode()
	{
		return CODE;
	}

	@Override
	public String toString()
	{
		NIExtentPoolID epID = (NIExtentPoolID)ep.getID();
		NIESSID essID = epID.getESS();
		String masterUnit = "      IBM " + essID.getType() + "-"
				+ extractModelNumber(mtms) + " "
				+ essID.getManufacturePlant() + "-" + essID.getSequence()
				+ "\n";

		// Limit and threshold are fractions scaled by 100 and truncated by the int cast, so 0.755
		// gives 75, not 76.
		String eventDescr = formattedDate
				+ "\n"
				+ DESCR
				+ "\n"
				+ "UNIT: Mnf Type-Mod SerialNm\n"
				+ masterUnit
				+ "HMC IP:" + getHmcIP() + "\n" 
				+ "Extent Pool ID: P"
				+ epID.getExtentPoolNumber() + "\n" 
		        + "Limit: " + (int) (ep.getExtentLimit() * 100.0F) + "%\n"
		        + "Threshold:  " + (int) (ep.getExtentThreshold() * 100.0F) + "%\n"
				+ "Status: "  + ep.getExtentStatus();

		return eventDescr;
	}
}
