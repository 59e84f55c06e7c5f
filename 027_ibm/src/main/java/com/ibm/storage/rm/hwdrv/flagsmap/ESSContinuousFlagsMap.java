package com.ibm.storage.rm.hwdrv.flagsmap;

/**
 * A mapping of Replication Manager Pair option flags to ESS IBM-SVS extensions.
 * @see FlagsMap
 */
public class ESSContinuousFlagsMap extends FlagsMap
	{
	/**
	 * Map a Replication Manager flag value to the corresponding ESS flag.
	 * Adds the corresponding HW flag to the flags array.
	 * @param rmValue - a RM Pair flag to map
	 */
	protected void mapValue(int rmValue) 
	{	
		// Values without a case add nothing. Value 1 adds two flags, and addHWOption drops any
		// flag that is already in the list.
		switch ( rmValue )
			{ 
			case 1:
				super.addHWOption(13); 
				super.addHWOption(8); 
				break;
			case 3:	
				super.addHWOption(8); 
				break;
			case 4:	
				super.addHWOption(2); 
				break;
			case 5:	
				super.addHWOption(1); 
				break;
			} // end switch
		}
	};
