package com.ibm.storage.ess.ni.util;

import java.util.Comparator;
import java.util.TreeMap;

/**
 * A sorted map keyed by classes, which are not comparable themselves: the keys are ordered by
 * class name.
 */
public class NIClassToObjectTreeMap extends TreeMap
{
	private static final long serialVersionUID = 1L;

	public NIClassToObjectTreeMap()
	{
		super(new Comparator() {
			public int compare(Object first, Object second)
			{
				return ((Class) first).getName().compareTo(((Class) second).getName());
			}
		});
	}
}
