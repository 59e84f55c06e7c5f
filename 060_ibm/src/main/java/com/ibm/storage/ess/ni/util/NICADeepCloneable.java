package com.ibm.storage.ess.ni.util;

/**
 * An object of the configuration advisor that copies itself deeply.
 */
public interface NICADeepCloneable
{
	public Object clone();
}
