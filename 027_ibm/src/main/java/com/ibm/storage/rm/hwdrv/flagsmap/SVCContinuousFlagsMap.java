package com.ibm.storage.rm.hwdrv.flagsmap;

/**
 * 
 *The class that maps ReplicationManager Options to SVC-specific flag settings.
 *
 */
public class SVCContinuousFlagsMap extends FlagsMap
	{
	/**
	 * Map a Replication Manager Pair option flag value to the corresponding SVC extension flag
	 * There are no translation currently required.
	 */
	protected void mapValue(int rmValue) 
		{
			//
			// Currently, translations are not required for SVC so nothing is done
			//
		}
	};
