package com.ibm.rsct.rmcjni;

/**
 * Option values for definition queries. NONE is 0 and NODSCRP is 1, so NODSCRP works as a single
 * bit.
 */
public final class McQdefOpts
{
	static final String sccs_id = "sccs @(#)52        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McQdefOpts.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:06";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

/*********************************************************************************/
/*  NODSCRP:  Tells RMC not to provide a description for the attribute.          */
/*  NONE:  Nothing extra.                                                        */
/*********************************************************************************/

	public static final int NONE = 0; 	  /* Nothing extra     */
	public static final int NODSCRP = 1; /* Do not get the description */
}
