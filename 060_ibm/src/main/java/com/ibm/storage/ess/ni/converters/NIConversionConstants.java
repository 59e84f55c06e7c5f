package com.ibm.storage.ess.ni.converters;

/**
 * Common type of the converters between the storage unit's values and the NI options.
 */
public interface NIConversionConstants
{
}
