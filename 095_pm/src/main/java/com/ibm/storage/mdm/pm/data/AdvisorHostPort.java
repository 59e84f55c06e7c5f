/*
 * Describes one host port on an ESS, keyed by ESS id, host id and port id, with a host type and
 * LUN counts. equals, hashCode and compareTo all use those three ids. The LUN setters keep 0 <=
 * current <= max. Host types map to display text through ConfigHelper.ESS_HOST_TYPES and to a
 * value pair through a local table.
 */
package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;

public class AdvisorHostPort implements Cloneable, Comparable, Serializable
{
	private String strEssId,
				strHostId,
				strPortId;
	private short sHostType;
	private int iMaxLuns;
	private int iCurrLuns;
	
	/**
	 * Indexed by host type; getCimHostType never returns row 0 and gives null in its place.
	 */
	private static final Object[][] CIM_HOST_TYPES = {
		{ null, null },
		{ new Integer(  9), ""},
		{ new Integer( 16), ""},
		{ new Integer(  4), ""},
		{ new Integer(  3), "solaris26"},
		{ new Integer( 15), ""},
		{ new Integer( 10), ""},
		{ new Integer(  7), ""},
		{ new Integer(  5), ""},
		{ new Integer(  6), ""},
		{ new Integer( 12), ""},
		{ new Integer( 11), ""},
		{ new Integer( 14), "linux"},
		{ new Integer( 14), "linuxpprc"},
		{ new Integer( 14), "linux390"},
		{ new Integer( 13), ""},
		{ new Integer(32790), ""},
		{ new Integer(32770), ""},
		{ new Integer(  9), "SANFileSystemAIX"},
		{ new Integer( 14), "SANFileSystemLinux"},
		{ new Integer( 16), "os400_b"},
		{ new Integer(32780), ""}
	};
	static final long serialVersionUID = 8077942684328215538L;

	public AdvisorHostPort()
	{
		super();
		this.strPortId = this.strHostId = this.strEssId = null;
		this.iCurrLuns = this.iMaxLuns = 0;
		this.sHostType = 0;
	}

	public AdvisorHostPort(String essId, String hostId, String portId, short hostType, int maxLuns, int currLuns)
	{
		setEssId(essId);
		setHostId(hostId);
		setPortId(portId);
		setHostType(hostType);
		// Max goes before current because each setter checks against the other's present value.
		// With current still 0, a negative max throws, and setting a positive current first would
		// fail against a max of 0.
		setMaxLuns(maxLuns);
		setCurrLuns(currLuns);
	}

	public AdvisorHostPort(AdvisorHostPort copyHost)
	{
		this.strEssId = copyHost.strEssId;
		this.strHostId = copyHost.strHostId;
		this.strPortId = copyHost.strPortId;
		this.sHostType = copyHost.sHostType;
		this.iMaxLuns = copyHost.iMaxLuns;
		this.iCurrLuns = copyHost.iCurrLuns;
	}

	public final String getEssId()
	{
		return this.strEssId;
	}

	public final String getHostId()
	{
		return this.strHostId;
	}

	public final String getPortId()
	{
		return this.strPortId;
	}

	public final short getHostType()
	{
		return this.sHostType;
	}

	public final int getMaxLuns()
	{
		return this.iMaxLuns;
	}

	public final int getCurrLuns()
	{
		return this.iCurrLuns;
	}

	public synchronized void setEssId(String essId)
	{
		ConfigHelper.validateEssId(essId);
		this.strEssId = essId;
		return;
	}

	public synchronized void setHostId(String hostId)
	{
		this.strHostId = hostId;
		return;
	}

	public synchronized void setPortId(String portId)
	{
		ConfigHelper.validateWwn(portId);
		this.strPortId = portId;
		return;
	}

	public synchronized void setHostType(short hostType)
	{
		ConfigHelper.validateEssHostType(hostType);
		this.sHostType = hostType;
		return;
	}

	public synchronized void setMaxLuns(int maxLuns)
	{
		// With current 3, a max of 5 is accepted and a max of 2 throws.
		if (maxLuns < this.iCurrLuns)
			throw new IllegalArgumentException("The given max value (" + maxLuns + ") is less than the current value (" + this.iCurrLuns + ").");
		this.iMaxLuns = maxLuns;
		return;
	}

	public synchronized void setCurrLuns(int currLuns)
	{
		if ((currLuns < 0) || (currLuns > this.iMaxLuns))
			throw new IllegalArgumentException("The given value (" + currLuns + ") is negative or exceeds the max (" + this.iMaxLuns + ").");
		this.iCurrLuns = currLuns;
		return;
	}

	public String getHostTypeText() { return getHostTypeText(this.sHostType); }
	public static String getHostTypeText(short hostType)
	{
		// A type out of range falls back to entry 0 instead of throwing.
		if (hostType < 0 || hostType >= ConfigHelper.ESS_HOST_TYPES.length)
			hostType = 0;
		return ConfigHelper.ESS_HOST_TYPES[hostType];
	}

	public Object[] getCimHostType()
	{
		Object[] cimHostType = null;
		// Type 0, negative types and types past the end of the table give null. Otherwise a fresh
		// two-element array is built, so writing to it leaves the table unchanged.
		if (this.sHostType > 0 && this.sHostType < CIM_HOST_TYPES.length)
			cimHostType = new Object[] { CIM_HOST_TYPES[this.sHostType][0], CIM_HOST_TYPES[this.sHostType][1] };
		return cimHostType;
	}

	public boolean equals(Object objEasy)
	{
		// Only the three ids are compared, and the argument's ids are dereferenced, so they must
		// be non-null.
		if (objEasy instanceof AdvisorHostPort)
			return ((((AdvisorHostPort)objEasy).strEssId.equals(this.strEssId)) &&
					(((AdvisorHostPort)objEasy).strHostId.equals(this.strHostId)) &&
					(((AdvisorHostPort)objEasy).strPortId.equals(this.strPortId)));
		else
			return false;
	}

	public int hashCode()
	{
		// Uses the same fields as equals.
		int iHash = (this.strEssId == null) ? 0 : this.strEssId.hashCode();
		iHash = 31 * iHash + ((this.strHostId == null) ? 0 : this.strHostId.hashCode());
		iHash = 31 * iHash + ((this.strPortId == null) ? 0 : this.strPortId.hashCode());
		return iHash;
	}

	public int compareTo(Object objEasy)
	{
		int iCompared;

		// The argument's fields are compared against this one's, so sorting puts larger ESS ids
		// first, then larger host ids, then larger port ids.
		if ((iCompared = ((AdvisorHostPort)objEasy).strEssId.compareTo(this.strEssId)) == 0)
			if ((iCompared = ((AdvisorHostPort)objEasy).strHostId.compareTo(this.strHostId)) == 0)
				iCompared = ((AdvisorHostPort)objEasy).strPortId.compareTo(this.strPortId);

		return iCompared;
	}

	public String toString()
	{
		StringBuffer buffFormat = new StringBuffer(128);
		buffFormat.append(this.strEssId).append(',').append(this.strHostId).append(',').
		append(this.strPortId).append(',').append(getHostTypeText()).append(" (").append(super.toString()).append(") - ").
		append(this.iMaxLuns).append(',').append(this.iCurrLuns);

		return buffFormat.toString();
	}

	public Object clone()
	{
		AdvisorHostPort objNew = null;
		try
		{
			// Object.clone makes a shallow field copy. The class is Cloneable, so the catch only
			// satisfies the checked exception.
			objNew = (AdvisorHostPort)super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			objNew = null;
		}

		return objNew;
	}
}
