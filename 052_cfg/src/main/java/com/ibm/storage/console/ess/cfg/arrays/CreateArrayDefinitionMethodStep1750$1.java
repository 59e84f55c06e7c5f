/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.storage.console.ess.cfg.arrays;

class CreateArrayDefinitionMethodStep1750$1
{

}
