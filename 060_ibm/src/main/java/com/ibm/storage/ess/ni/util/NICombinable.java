package com.ibm.storage.ess.ni.util;

/**
 * A result that can be combined from the partial results of several nodes.
 */
public interface NICombinable
{
	public Object combine(Object[] objects);
}
