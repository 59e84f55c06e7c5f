/*
 * Formats a Rank Saturated trap for one rank. The unit row is built from the rank's ID, cast to
 * NIRankID, whose getESS supplies type, plant and sequence, with the model extracted from mtms.
 * The message then gives the rank number prefixed with R and the rank's saturation status, ending
 * with a newline.
 */
package com.ibm.storage.ess.ni.eventManager.snmp;

import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.util.Date;

public class NISnmpTrap224 extends NISnmpTrap
{
	private static final long serialVersionUID = 0x1L;

	private static short CODE = 224;
	private static final String DESCR = "Rank Saturated";
	private static String TRAP_NAME = "Trap224";

	private String formattedDate;
	private NIRank rank;
	private String mtms;

	public NISnmpTrap224(NIRank rank, String mtms)
	{
		this.formattedDate = formatDate(new Date());
		this.rank = rank;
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
		// The rank must be non-null and its ID an NIRankID, or toString throws.
		NIRankID rankID = (NIRankID)rank.getID();
		NIESSID essID = rankID.getESS();
		String masterUnit = "      IBM " + essID.getType() + "-"
				+ extractModelNumber(mtms) + " "
				+ essID.getManufacturePlant() + "-" + essID.getSequence()
				+ "\n";

		String eventDescr = formattedDate
				+ "\n"
				+ DESCR
				+ "\n"
				+ "UNIT: Mnf Type-Mod SerialNm\n"
				+ masterUnit
				+ "Rank ID: R" + rankID.getRankNumber() + "\n"
		        + "Saturation Status: "  + rank.getRankSaturation() + "\n";

		return eventDescr;
	}
}
