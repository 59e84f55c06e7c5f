/*
 * Orders CopyPair objects by delegating to CopyPair's own compareTo.
 */
package com.ibm.hsg.sra.ds;

import java.util.Comparator;

public class CopyPairComparator implements Comparator<CopyPair> {
	
	public int compare(CopyPair rc1, CopyPair rc2) {
		return rc1.compareTo(rc2);
	}
}
