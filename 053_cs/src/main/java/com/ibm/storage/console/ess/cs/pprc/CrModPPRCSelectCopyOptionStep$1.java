/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.ibm.storage.console.ess.cs.pprc;

class CrModPPRCSelectCopyOptionStep$1 
{
}
