/*
 * Two copy kinds, MMIR and GCP, with no fields or behavior of their own.
 */
package com.ibm.hsg.sra.ds;

public enum PPRCType {
	 MMIR,
	 GCP
	;
}
