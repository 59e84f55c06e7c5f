/*
 * Declares an empty package-private class with no members of its own.
 */
package com.ibm.storage.console.ess.cfg.essunits;

class CreateEssUnitDefineDDMStep$1
{
}
