package com.ibm.storage.rm.hwdrv.flagsmap;

/**
 * 
 * A mapping of Replication Manager Pair option flags to ESS FlashCopy extensions.
 * @see FlagsMap
 *
 */
public class ESSPointInTimeFlagsMap extends FlagsMap
	{
	/**
	 * Map a Replication Manager flag value to the corresponding ESS FlashCopy flag.
	 * Adds the corresponding HW flag to the flags array.
	 * @param rmValue -  a RM pair flag to map
	 */
	protected void mapValue(int rmValue) 
		{
		// Each listed value adds exactly one flag. Any other value, including 1, is ignored
		// without error.
		switch ( rmValue  )
			{
			case 2 :
				super.addHWOption(2); 
				break;
			case 3 :
				super.addHWOption(5); 
				break;
			case 4 :
				super.addHWOption(9); 
				break;
			case 5 :
				super.addHWOption(12); 
				break;
			} // end switch
		}
	};
