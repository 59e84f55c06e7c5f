package com.ibm.storage.ess.ni.option;

import java.io.Serializable;

/**
 * Common base of every option passed to the NI services. Options are shared single instances
 * that travel by Java serialization, so two options are equal when they are of the same class:
 * a copy read from the wire equals the local instance it was made from.
 */
public abstract class NIOption implements Serializable
{
	private static final long serialVersionUID = 1L;

	public boolean equals(Object other)
	{
		return other != null && other.getClass() == getClass();
	}

	public int hashCode()
	{
		return getClass().getName().hashCode();
	}

	/**
	 * @return true when options holds an option equal to option
	 */
	public static boolean isOptionPresent(NIOption[] options, NIOption option)
	{
		if (options != null) {
			for (int i = 0; i < options.length; i++) {
				if (option.equals(options[i])) {
					return true;
				}
			}
		}
		return false;
	}

	public String toString()
	{
		return getClass().getSimpleName();
	}
}
