package com.ibm.rsct.rmcjni;

/**
 * Holds the selection string fields and the attribute id they belong to. Both are stored as given,
 * and the no-argument constructor leaves them null or zero.
 */
public class McQdefSbsRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)26        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McQdefSbsRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:19";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McSbsField [] mc_sbs_fields;
	protected int mc_attribute_id;
	
/** Creates an instance of the McQdefSbsRsp response returned
    by the query selection string callback. */


	protected McQdefSbsRsp()
	{
	}
		
	protected McQdefSbsRsp(McErrNum ce,
			      McSbsField[] sbs_fields,
			      int attribute_id)
	{
		super(ce);
		mc_sbs_fields = sbs_fields;
		mc_attribute_id = attribute_id;
	}

/** Returns the list of sbs fields for the selection string. */
	public McSbsField[] getSbsFields()
	{
		return mc_sbs_fields;
	}

/** Returns the attribute id of the selection string field. */
	public int getAttributeId()
	{
		return mc_attribute_id;
	}
}
