package com.ibm.storage.ess.ni.util;

import java.util.Comparator;

/**
 * Class to compare Class objects by name.
 */
public class NIClassComparator implements Comparator {
 
	/**
	 * This method compares class object names to see which
	 *   one is "greater/larger" than the other.
	 *   
	 * @param c1 the first Class object to use in the comparison.
	 * @param c2 the second Class object to use in the comparison.
	 * 
	 * @return negative integer, and zero, or a positive integer as 
	 * c1 is less than, equal to, or greater than c2.
	 */
	@Override
	public int compare(Object c1, Object c2) {
		Class class1 = (Class) c1;
		Class class2 = (Class) c2;

		// Orders by fully qualified class name. An argument that is not a Class throws
		// ClassCastException.
		return class1.getName().compareTo(class2.getName());
	}
}
