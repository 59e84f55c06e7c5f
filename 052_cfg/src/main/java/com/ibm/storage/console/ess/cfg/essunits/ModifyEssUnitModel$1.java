/*
 * Declares an empty package-private class with only a no-argument constructor and no state.
 */
package com.ibm.storage.console.ess.cfg.essunits;

class ModifyEssUnitModel$1
{
		/**
		 * Default Constructor
		 */
		ModifyEssUnitModel$1()
		{
		}

	}
