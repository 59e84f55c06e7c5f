/*
 * Groups alias volumes with the base volumes they serve, and works out how many aliases each base
 * gets. The scans expect the alias list to be sorted by ascending original base volume number.
 * Aliases that share a base then form a contiguous group, and a base is served by the group whose
 * base is the greatest one not above it. getAliasPerBaseFractionString reads that grouping, while
 * removeAliases and removeVolumesAliases delete aliases and bases from the shared list and array
 * in place. Their boolean result tells whether the alias list ended up empty; removeVolumesAliases
 * also answers true, with no change, for a single-alias bean.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.List;
import java.util.Vector;

public class AliasPerBaseMapBean {
	/**
	 * Holds NIVolume objects; the setter keeps the list object it is given, so the removal methods
	 * change the caller's list too.
	 */
	private List aliasVolumes;
	/**
	 * Base volume IDs, matched by volume number in most scans; the removal methods swap in a newly
	 * built array rather than editing this one.
	 */
	private NIVolumeID[] baseVolumes;
	/**
	 * Set only at construction; the removal methods leave alias and base unchanged even as the
	 * list and array shrink.
	 */
	private int alias;
	private int base;

	public AliasPerBaseMapBean(int alias,
    						   int base,
							   NIVolumeID[] baseVolumes,
    						   List aliasVolumes)
	{
		setAlias(alias);
		setBase(base);
		setBaseVolumes(baseVolumes);
		setAliasVolumes(aliasVolumes);
	}
	
	public int getAlias()
	{
		return alias;
	}
	
	public String getAliasPerBaseFractionString(NIVolumeID volId)
	{
		LogUtilities.logEntry(this, "getAliasPerBaseFractionString(NIVolumeID)", (null == volId ? "null" : Integer.toString(volId.getVolNumber())));
		String result = "";
		int aliasIndex = 0, baseIndex;
		NIVolume aliasVolume = null;
		NIVolumeID baseVolumeId = null;
		int aliasNumber = 0;
		int baseNumber = 0;
		// -1 means no group found yet; phase 2 uses it to detect that phase 1 ran past every
		// alias.
		int currentBaseNumber = -1;
		int nextBaseNumber = -1;
		boolean baseExistsInBean = false;
		
		// If no base has volId's volume number, nothing below runs and the empty string is
		// returned.
		for (baseIndex = 0;
			 baseIndex < this.getBaseVolumes().length;
			 baseIndex++) {
			baseVolumeId = this.getBaseVolumes()[baseIndex];
			if (volId.getVolNumber() == baseVolumeId.getVolNumber()) {
				baseExistsInBean = true;
				break;
			}
		}
		if (baseExistsInBean) {
			LogUtilities.log(this, "getAliasPerBaseFractionString", "the given base volume exists in bean");
			// Phase 1 skips aliases on lower bases. On reaching an alias above volId, it steps
			// back to the first alias of the nearest group whose base is at or below volId.
			while(aliasIndex < this.getAliasVolumes().size()) {
				aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
				baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
				if (baseVolumeId.getVolNumber() < volId.getVolNumber()) {
					aliasIndex++;
				}
				else if(baseVolumeId.getVolNumber() > volId.getVolNumber()) {
					// Walk back to the nearest alias whose base is at or below volId.
					while(aliasIndex > 0) {
						aliasIndex--;
						aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
						baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
						if (baseVolumeId.getVolNumber() <= volId.getVolNumber()) {
							break;
						}
					}
					if (0 == aliasIndex) {
						aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
						baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
					}
					// Even the first alias lies above volId, so no group serves it; e.g. aliases
					// starting at base 20 with volId 15 give "".
					if (0 == aliasIndex &&
						baseVolumeId.getVolNumber() > volId.getVolNumber()) {
						return "";
					}
					// Rewind to the group's first alias so that phase 3 counts the whole group.
					currentBaseNumber = baseVolumeId.getVolNumber();
					while (aliasIndex > 0 &&
						   ((NIVolume)this.getAliasVolumes().get(aliasIndex - 1)).getOriginalBaseVolumeID().getVolNumber() == currentBaseNumber) {
						aliasIndex--;
					}
					break;
				}
				else {
					// Exact match: all lower bases were skipped, so aliasIndex already sits on the
					// group's first alias.
					currentBaseNumber = baseVolumeId.getVolNumber();
					break;
				}
			}
			LogUtilities.log(this, "getAliasPerBaseFractionString", "Phase1: aliasIndex=" + aliasIndex + "; currentBaseNumber=" + currentBaseNumber + "; nextBaseNumber=" + nextBaseNumber);
			// Still -1 means every alias lies below volId, or the list is empty; the last base
			// read names the group and the index rewinds to its first alias. With an empty list,
			// baseVolumeId still holds volId's match, aliasIndex returns to 0 and the count stays
			// 0.
			if (-1 == currentBaseNumber) {
				currentBaseNumber = baseVolumeId.getVolNumber();
				aliasIndex--;
				while(aliasIndex >= 0) {
					aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
					baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
					if (baseVolumeId.getVolNumber() != currentBaseNumber) {
						break;
					}
					aliasIndex--;
				}
				aliasIndex++;
			}
			LogUtilities.log(this, "getAliasPerBaseFractionString", "Phase2: aliasIndex=" + aliasIndex + "; currentBaseNumber=" + currentBaseNumber + "; nextBaseNumber=" + nextBaseNumber);
			// Phase 3 counts aliases up to the first one above volId, whose base becomes
			// nextBaseNumber; if none is above, it stays -1.
			while(aliasIndex < this.getAliasVolumes().size()) {
				aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
				baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
				if (baseVolumeId.getVolNumber() > volId.getVolNumber()) {
					nextBaseNumber = baseVolumeId.getVolNumber();
					break;
				}
				aliasNumber++;
				aliasIndex++;
			}
			LogUtilities.log(this, "getAliasPerBaseFractionString", "Phase3: aliasIndex=" + aliasIndex + "; currentBaseNumber=" + currentBaseNumber + "; nextBaseNumber=" + nextBaseNumber);
			//count number of base volumes
			if (-1 == nextBaseNumber) {
				// Last group: every base at or above the group base counts as served by it.
				for (baseIndex = 0;
					 baseIndex < this.getBaseVolumes().length;
					 baseIndex++) {
					baseVolumeId = this.getBaseVolumes()[baseIndex];
					if (currentBaseNumber <= baseVolumeId.getVolNumber()) {
						baseNumber++;
					}
				}
			}
			else {
				// Otherwise the range ends just below the next group's base.
				for (baseIndex = 0;
					 baseIndex < this.getBaseVolumes().length;
					 baseIndex++) {
					baseVolumeId = this.getBaseVolumes()[baseIndex];
					if (currentBaseNumber <= baseVolumeId.getVolNumber() &&
						nextBaseNumber > baseVolumeId.getVolNumber()) {
						baseNumber++;
					}
				}
			}
			//build string	
		 	LogUtilities.log(this, "getAliasPerBaseFractionString", "Phase4: aliasIndex=" + aliasIndex + "; currentBaseNumber=" + currentBaseNumber + "; nextBaseNumber=" + nextBaseNumber);
			// baseNumber is at least 1, since currentBaseNumber <= volId < nextBaseNumber and
			// volId matched a base. Example: aliases on 10,10,10,14,14 and bases 10,11,12,14;
			// volId 11 gives 3 aliases over bases 10-12, so "1", and volId 14 gives "2". With
			// aliases 10,10,14,14, volId 11 gives "2/3".
			if (0 == aliasNumber % baseNumber) {
				result = Integer.toString(aliasNumber / baseNumber);
			}
			else {
				result = Integer.toString(aliasNumber) + "/" + Integer.toString(baseNumber);
			}
		}
		LogUtilities.logExit(this, "getAliasPerBaseFractionString(NIVolumeID)", "Result: " + result);
		
		return result;
	}
    public void setAliasVolumes(List list)
    {
        aliasVolumes = list;
    }
	
	public List getAliasVolumes()
	{
		return aliasVolumes;
	}
	
	public int getBase()
	{
		return this.base;
	}

	public NIVolumeID[] getBaseVolumes()
	{
		return baseVolumes;
	}

	public boolean contains(Comparable[] selIds)
	{
		// True only if every id in selIds compares equal to some base ID; the first id without a
		// match returns false, and an empty array also yields false.
		boolean result = false;
		for (int selIndex = 0;
			 selIndex < selIds.length;
			 selIndex++) {
			result = false;
			LogUtilities.log(this, "contains", "selIndex is: " + selIndex + " , " + "length is: " + selIds.length);
			for (int volIndex = 0;
				 (volIndex < this.getBaseVolumes().length);
				 volIndex++) {
				// Matching relies on the selected id's compareTo accepting an NIVolumeID.
				if (0 == selIds[selIndex].compareTo(this.getBaseVolumes()[volIndex])) {
					result = true;
					LogUtilities.log(this, "contains", "is contained");
				}
			}
			if (!result) {
				return false;
			}
		}
		
 		return result;
	}
	
	public boolean removeAliases(NIVolumeID volId)
	{
		LogUtilities.logEntry(this, "removeAliases(NIVolumeID)", volId.toString());
		boolean removeBean = false;
		int aliasIndex = 0;
		NIVolume aliasVolume;
		NIVolumeID baseVolumeId;
		Vector baseVolumes = new Vector();
		int baseIndex;

		// Stops at the first alias whose base exceeds volId, so aliasIndex counts the aliases at
		// or below volId.
		while(aliasIndex < this.getAliasVolumes().size()) {
			aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
			baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
			if (baseVolumeId.getVolNumber() > volId.getVolNumber()) {
				break;
			}
			aliasIndex++;
		}
		// No alias at or below volId: only volId, matched by equals, leaves the base array, and
		// the result is whether the alias list is already empty.
		if (0 == aliasIndex) {
			for (baseIndex = 0;
				 baseIndex < this.getBaseVolumes().length;
				 baseIndex++) {
				if (!volId.equals(this.getBaseVolumes()[baseIndex])) {
					baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
				}
			}
			this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
			removeBean = (0 == this.getAliasVolumes().size());
			return removeBean;
		}
		else {
			// nextIndex is the exclusive end of the serving group, the group of the greatest base
			// not above volId.
			int nextIndex = aliasIndex;
			LogUtilities.log(this, "removeAliases", "index of the first alias assigned to a greater base: " + nextIndex);
			aliasIndex--;
			aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
			baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
			int currentBaseVolNumber = baseVolumeId.getVolNumber();
			LogUtilities.log(this, "removeAliases", "last base vol number for the alias to be removed: " + currentBaseVolNumber);
			// Rewind to the group's first alias. E.g. aliases on 10,10,14 with volId 12 give
			// nextIndex 2 and currentIndex 0.
			while(aliasIndex >= 0) {
				aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
				baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
				if (baseVolumeId.getVolNumber() != currentBaseVolNumber) {
					break;
				}
				aliasIndex--;
			}
			aliasIndex++;
			int currentIndex = aliasIndex;
			LogUtilities.log(this, "removeAliases", "index of the first alias assigned to the given base: " + currentIndex);
			for (baseIndex = 0;
				 baseIndex < this.getBaseVolumes().length;
				 baseIndex++) {
				baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
			}
			aliasIndex = nextIndex;
			aliasIndex--;
			// Removes the group from its last alias down, so each removal by object shifts only
			// positions already visited. Each alias drops at most one base with its own volume
			// number, searching from the end; bases in the range with other numbers stay.
			while(aliasIndex >= currentIndex) {
				aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
				baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
				for (baseIndex = baseVolumes.size()-1;
					 baseIndex >= 0;
					 baseIndex--) {
					if (baseVolumeId.getVolNumber() == ((NIVolumeID)baseVolumes.elementAt(baseIndex)).getVolNumber()) {
						baseVolumes.remove(baseIndex);
						LogUtilities.log(this, "removeAliases", "base volume to be removed: " + baseIndex);
						break;
					}
				}
				this.getAliasVolumes().remove(aliasVolume);
				LogUtilities.log(this, "removeAliases", "alias volume to be removed: " + aliasIndex);
				this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
				aliasIndex--;
			}
			removeBean = (0 == this.getAliasVolumes().size());
		}
		LogUtilities.logExit(this, "removeAliases(NIVolumeID)", "Result: " + (removeBean ? "true" : "false"));
		return removeBean;
	}

	public boolean removeVolumesAliases (NIVolumeID volId) {
		
			LogUtilities.logEntry(this, "removeVolumesAliases", volId.toString());
			boolean retVal = false;
			boolean finished = false;
			int aliasIndex = 0;
			NIVolume aliasVolume = null;
			NIVolume previousAliasVolume = null;
			NIVolumeID baseVolumeId = null;
		 	Vector aliasesToRemove2 = new Vector();
			Vector aliases = new Vector();
			Vector baseVolumes= new Vector();
			int baseIndex, i;
			
			int aliasVolLength = this.getAliasVolumes().size();
			
		// Exactly one alias: true is returned at once, and neither the list nor the array is
		// changed.
		if (1 == aliasVolLength) {
			retVal = true;
			LogUtilities.logExit(this, "removeVolumesAliases()", "bean has only one alias, returning true");
			return retVal;	
		}
		
		// Every path that locates the alias or aliases to remove returns from inside this loop.
		while (aliasIndex < this.getAliasVolumes().size()) {
			LogUtilities.log(this, "removeVolumesAliases()", "in while, aliasIndex = " + aliasIndex);
			
			if (null == previousAliasVolume) {
				LogUtilities.log(this, "removeVolumesAliases()", "firstPass");
				previousAliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
				aliasIndex++;
				// No alias serves a base below the first alias's base.
				if (previousAliasVolume.getOriginalBaseVolumeID().getVolNumber() > volId.getVolNumber()) {
					break;
				}
				// The first alias is on volId: gather the run of aliases on volId; the first alias
				// on another base sets finished and stays in aliasVolume.
				if (previousAliasVolume.getOriginalBaseVolumeID().getVolNumber() == volId.getVolNumber()) {
					LogUtilities.log(this, "", "the first alias points to the base");
					aliases.add(previousAliasVolume);
					while ((aliasIndex < this.getAliasVolumes().size()) && !finished) {
						aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
						aliasIndex++;
						if (aliasVolume.getOriginalBaseVolumeID().getVolNumber() == volId.getVolNumber()) {
							previousAliasVolume = aliasVolume;
							aliases.add(previousAliasVolume);
						}
						else {
							finished = true;
						}
					}
					for (baseIndex = 0; baseIndex < this.getBaseVolumes().length; baseIndex++) {
						baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
					}
					// Several aliases on volId: all of them go, and volId leaves the bases by
					// equals.
					if (1 < aliases.size()) {
						baseVolumes.remove(volId);
						this.getAliasVolumes().removeAll(aliases);
						this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
			
						LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
						return (0 == this.getAliasVolumes().size());
					}
					else {
						
						// A single alias on volId: aliasVolume holds the next alias. Bases from
						// volId up to, but not including, that alias's base go too; e.g. aliases
						// on 10,14, bases 10,11,12,14 and volId 10 leave base 14 only.
						NIVolumeID tempBaseVolNumber = null;
			
						for (i = 0; i < this.getBaseVolumes().length; i++) {
							tempBaseVolNumber = this.getBaseVolumes()[i];
								if ((tempBaseVolNumber.getVolNumber() >= previousAliasVolume.getOriginalBaseVolumeID().getVolNumber()) && (tempBaseVolNumber.getVolNumber() < aliasVolume.getOriginalBaseVolumeID().getVolNumber())){
									baseVolumes.remove(tempBaseVolNumber);	
								}
						}	
					
					this.getAliasVolumes().removeAll(aliases);
					this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
					LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
					return (0 == this.getAliasVolumes().size());
					}
				
				}				
			}
			else {
				aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
				aliasIndex++;
				
				// Still below volId, so this alias becomes the candidate. If it is the last one,
				// it is removed along with every base at or above its own base.
				if (aliasVolume.getOriginalBaseVolumeID().getVolNumber() < volId.getVolNumber()) {
					previousAliasVolume = aliasVolume;
					if (aliasIndex == this.getAliasVolumes().size()) {
						for (baseIndex = 0; baseIndex < this.getBaseVolumes().length; baseIndex++) {
							baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
						}
						baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
					
						NIVolumeID tmpBaseVolNumber = null;
							
						for (i = 0; i < this.getBaseVolumes().length; i++) {
							tmpBaseVolNumber = this.getBaseVolumes()[i];
							if (tmpBaseVolNumber.getVolNumber() >= baseVolumeId.getVolNumber()) {
								baseVolumes.remove(tmpBaseVolNumber);
							}
						}	
						this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
						this.getAliasVolumes().remove(aliasVolume);
						LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
						return (0 == this.getAliasVolumes().size());	
					}	
				}
				else if (aliasVolume.getOriginalBaseVolumeID().getVolNumber() == volId.getVolNumber()) {
					// Alias on volId after lower ones: if it is last, it goes with every base from
					// volId up; otherwise the run is gathered and handled as in the first pass.
					previousAliasVolume = aliasVolume;
					aliases.add(previousAliasVolume);
					if (aliasIndex == this.getAliasVolumes().size()) {
						for (baseIndex = 0; baseIndex < this.getBaseVolumes().length; baseIndex++) {
							baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
						}
						baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
					
						NIVolumeID tempBaseVolNumber = null;
					
						for (i = 0; i < this.getBaseVolumes().length; i++) {
							tempBaseVolNumber = this.getBaseVolumes()[i];
							if (tempBaseVolNumber.getVolNumber() >= baseVolumeId.getVolNumber()) {
								baseVolumes.remove(tempBaseVolNumber);
							}
						}	
						this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
						this.getAliasVolumes().remove(aliasVolume);
						LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
						return (0 == this.getAliasVolumes().size());
					}
					while ((aliasIndex < this.getAliasVolumes().size()) && !finished) {
						aliasVolume = (NIVolume)this.getAliasVolumes().get(aliasIndex);
						aliasIndex++;
						if (aliasVolume.getOriginalBaseVolumeID().getVolNumber() == volId.getVolNumber()) {
							previousAliasVolume = aliasVolume;
							aliases.add(previousAliasVolume);
						}
						else {
							finished = true;
						}
					}
					for (baseIndex = 0; baseIndex < this.getBaseVolumes().length; baseIndex++) {
						baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
					}
					if (1 < aliases.size()) {
						baseVolumes.remove(volId);
						this.getAliasVolumes().removeAll(aliases);
						this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
			
						LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
						return (0 == this.getAliasVolumes().size());
					}
					else {
			
						NIVolumeID tempBaseVolNumber = null;
			
						for (i = 0; i < this.getBaseVolumes().length; i++) {
							tempBaseVolNumber = this.getBaseVolumes()[i];
								if ((tempBaseVolNumber.getVolNumber() >= previousAliasVolume.getOriginalBaseVolumeID().getVolNumber()) && (tempBaseVolNumber.getVolNumber() < aliasVolume.getOriginalBaseVolumeID().getVolNumber())){
									baseVolumes.remove(tempBaseVolNumber);	
								}
						}	
					
						this.getAliasVolumes().removeAll(aliases);
						this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
						LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
						return (0 == this.getAliasVolumes().size());
					}						
				}
				else {		//  aliasVolume.getOriginalBaseVolumeID().getVolNumber() > volId.getVolNumber()
					// volId lies between the previous alias's base and this one. Only the previous
					// alias is removed, not its whole group, along with bases from its base up to
					// this alias's base. E.g. aliases on 10,14 with volId 12 remove the 10 alias
					// and bases 10-13.
					baseVolumeId = aliasVolume.getOriginalBaseVolumeID();
					NIVolumeID tempBaseVolNumber = null;
					for (baseIndex = 0; baseIndex < this.getBaseVolumes().length; baseIndex++) {
						baseVolumes.addElement(this.getBaseVolumes()[baseIndex]);
					}
					for (i = 0; i < this.getBaseVolumes().length; i++) {
						tempBaseVolNumber = this.getBaseVolumes()[i];
							if ((tempBaseVolNumber.getVolNumber() >= previousAliasVolume.getOriginalBaseVolumeID().getVolNumber()) && (tempBaseVolNumber.getVolNumber() < aliasVolume.getOriginalBaseVolumeID().getVolNumber())){
								baseVolumes.remove(tempBaseVolNumber);	
						}
					}
					this.setBaseVolumes((NIVolumeID[])baseVolumes.toArray(new NIVolumeID[0]));
					this.getAliasVolumes().remove(previousAliasVolume);
					LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());
					return (0 == this.getAliasVolumes().size());
				}					
			}
		}
		// Reached with an empty alias list, or when the first alias's base lies above volId.
		if (0 == this.getAliasVolumes().size()) {
			retVal = true;
		}
		LogUtilities.logExit(this, "removeVolumesAliases()", "result: " + this.getAliasVolumes().size());		
		return retVal;
	}
	
	private void setAlias(int alias)
	{
		this.alias = alias;
	}
	
	private void setBase(int base)
	{
		this.base = base;
	}

	/**
	 * Stores the array as given, with no copy.
	 */
	private void setBaseVolumes(NIVolumeID[] volumeIDs)
	{
		this.baseVolumes = volumeIDs;
	}

}
