package com.ibm.storage.rm.selection;

import com.ibm.storage.management.ec.common.Element;

import java.util.Comparator;

/** Orders elements by their element ID; elements with the same ID are equal. */
public class ElementComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		return ((Element) o1).getElementID().compareTo(((Element) o2).getElementID());
	}
}
