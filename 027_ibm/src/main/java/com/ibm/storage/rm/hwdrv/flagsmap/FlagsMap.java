package com.ibm.storage.rm.hwdrv.flagsmap;

import java.util.ArrayList;

/**
 * FlagsMap class; translates Replication Manager Pair option flags to 
device specific SVC or ESS PiT and Cnt extensions
 *
 */

public abstract class FlagsMap 
	{
	/** Array holding the mapped option flags */
	protected ArrayList hwOptions = null;

	/**
	 * Translate a Replication Manager Pair option flag value to integer ESS extension flag
	 * @param options - An array of Pair flags to translate.
	 * @return - An array of the corresponding extension flags
	 * @see ESSContinuousFlagsMap
	 * @see ESSPointInTimeFlagsMap
	 * @see SVCContinuousFlagsMap
	 * @see SVCPointInTimeFlagsMap
	 */
	public int[] translateOptions(int options[])
		{
		// A fresh list on every call, so flags from an earlier translation never carry over into
		// this result.
		hwOptions = new ArrayList();
		int i;
		for (i = 0; i < options.length ; i++)
			mapValue(options[i]);
		// Output keeps first-added order with duplicates removed; e.g. inputs {1,3} in the
		// continuous map give {13,8}.
		int[] intOptionsArray = new int[hwOptions.size()];
		for (i = 0; i < hwOptions.size()  ; i++)
			intOptionsArray[i] = ((Integer)hwOptions.get(i)).intValue();
		return intOptionsArray;
		}
	
	/**
	 * Map a single Pair flag value to the corresponding ESS extension flag.
	 * @param rmValue - A single Pair flag to map.
	 */
	protected abstract void mapValue(int rmValue);
    		
	/** 
	 * Add a single translated Pair option to the array.
	 * @param hwValue The ESS extension flag to add to the array.
	 */
	protected void addHWOption(int hwValue) {
		// hwOptions is created by translateOptions, so this is only meaningful while mapValue runs
		// from there; before the first call the list is null.
		Integer value = new Integer(hwValue);
		if (hwOptions.contains(value) == false)
			hwOptions.add(value);
	}
}
