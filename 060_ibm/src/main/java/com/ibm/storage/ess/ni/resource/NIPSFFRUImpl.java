/*
 * Describes a FRU inside an enclosure: the enclosure ID and number, the count of installed
 * modules, a flash firmware level and an EC level. The constructor tags the ID with the NIPSFFRU
 * type, and each setter records its own name through addChangedMethod before writing the field.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

public class NIPSFFRUImpl extends NIFRUImpl implements NIPSFFRU
{
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as given; this class does not check it against enclosureNumber.
	 */
	protected NIEnclosureID enclosureID;
	protected String enclosureNumber;
	/**
	 * Stored as given, with no range check.
	 */
	protected int modulesInstalled;
	protected String flashFirmwareLevel;
	protected String ecLevel;

	/**
	 * Base fields go to NIFRUImpl first, then the ID is tagged; a null id throws
	 * NullPointerException at the setType call.
	 */
	public NIPSFFRUImpl(
		NIFRUID id,
		String   location,
		int      rackNumber,
		int	      state,
		NIEnclosureID enclosureID,
		String enclosureNumber,
		int modulesInstalled,
		String flashFirmwareLevel,
		String ecLevel)
	{
		super(id, location, rackNumber, state);
		this.enclosureID = enclosureID;
		this.enclosureNumber = enclosureNumber;
		this.modulesInstalled = modulesInstalled;
		this.flashFirmwareLevel = flashFirmwareLevel;
		this.ecLevel = ecLevel;
		id.setType(NIPSFFRU.class);
	}

	public NIEnclosureID getEnclosureID()
	{
		return enclosureID;
	}

	public String getEnclosureNumber()
	{
		return enclosureNumber;
	}

	public String getFlashFirmwareLevel()
	{
		return flashFirmwareLevel;
	}

	public int getModulesInstalled()
	{
		return modulesInstalled;
	}

	/**
	 * Each setter logs its change before it assigns, even if the value is unchanged.
	 */
	public void setEnclosureID(NIEnclosureID enclosureID)
	{
		addChangedMethod("setEnclosureID");
		this.enclosureID = enclosureID;
	}

	public void setEnclosureNumber(String string)
	{
		addChangedMethod("setEnclosureNumber");
		enclosureNumber = string;
	}

	public void setFlashFirmwareLevel(String string)
	{
		addChangedMethod("setFlashFirmwareLevel");
		flashFirmwareLevel = string;
	}

	public void setModulesInstalled(int i)
	{
		addChangedMethod("setModulesInstalled");
		modulesInstalled = i;
	}

	/**
	 * The EC level is set only through the constructor in this class.
	 */
	public String getECLevel()
	{
		return ecLevel;
	}

	/**
	 * Prints every field except the location.
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIPSFFRU: [");
		buffer.append("id = "                 + id                 + ", ");
		buffer.append("rackNumber = "         + rackNumber         + ", ");
		buffer.append("state = "              + state              + ", ");
		buffer.append("enclosureID = "        + enclosureID        + ", ");
		buffer.append("enclosureNumber = "    + enclosureNumber    + ", ");
		buffer.append("modulesInstalled = "   + modulesInstalled   + ", ");
		buffer.append("flashFirmwareLevel = " + flashFirmwareLevel + ", ");
		buffer.append("ecLevel = "            + ecLevel            + "]");
		return buffer.toString();
	}
}
