package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * This class is responsible for holding the information that a user has entered for creating
 * or modifying a storage plex
 *
 * <br><br><i>This class is an internal implementation class and is not part of
 * the public API.  Use of this class outside this library is strongly discouraged
 * as it is subject to change without notice.</i>
 */
public class CrModStoragePlexDataBean {

	public void setDescription( String description )
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public void setEssUnitNames( String[] essUnitNames )
	{
		this.essUnitNames = essUnitNames;
	}

	public String[] getEssUnitNames()
	{
		return essUnitNames;
	}

	public void setEssUnits( NIStorageFacilityID[] essUnitIDs )
	{
		this.essUnits = essUnitIDs;
	}

	public NIStorageFacilityID[] getEssUnits()
	{
		// Logs the number of units; when essUnits is still null, the log shows null instead of a length.
		LogUtilities.log(this, "getEssUnits", "No of EssUnits: " + (essUnits == null ? "null" : String.valueOf(essUnits.length)) );
		return essUnits;
	}

	public void setNickname( String nickname )
	{
		this.nickname = nickname;
	}

	public String getNickname()
	{
		return this.nickname;
	}

	private String description = null;
	private String nickname = null;
	private String[] essUnitNames = null;
	private NIStorageFacilityID[] essUnits = null;
	private NIStorageFacilityID[] removedEssUnits = null;
}
