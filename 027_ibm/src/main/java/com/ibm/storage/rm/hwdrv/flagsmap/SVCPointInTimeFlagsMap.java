package com.ibm.storage.rm.hwdrv.flagsmap;

/**
 * 
 * The class that maps Replication Manager options to SVC FlashCopy flag settings.
 *
 */
public class SVCPointInTimeFlagsMap extends FlagsMap
	{
	/**
	 * Map a Replication Manager flag value to the corresponding SVC FlashCopy flag.
	 * There are no translation currently required.
	 */
	protected void mapValue(int rmValue) 
		{
			//
			// Currently, translations are not required for SVC so nothing is done
			//
		}
	};
