/*
 * Converts a dependents reply into RmcRsrcClassId objects: the public constructor wraps each short
 * id of the dependents and the queried class's own id, and the getters return them as stored.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.RmcRsrcClassId;

public class McQdefRsrcDepsRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)24        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McQdefRsrcDepsRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:16";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected RmcRsrcClassId [] mc_class_ids;
	protected RmcRsrcClassId mc_class_id;

	protected McQdefRsrcDepsRsp() {}
	
	public McQdefRsrcDepsRsp(McErrNum ce,
		short [] class_id,
		short class_id_self )
	{
		super(ce);
		// Needs a non-null class_id; an empty array gives an empty result, and order is kept index
		// for index.
		mc_class_ids = new RmcRsrcClassId[class_id.length];
		for (int i = 0; i < class_id.length; i++)
		{
			mc_class_ids[i] = new RmcRsrcClassId(class_id[i]);
		}
		mc_class_id = new RmcRsrcClassId(class_id_self);
	}
	
	public RmcRsrcClassId[] getClassIds()
	{
	    return mc_class_ids;
	}

	public RmcRsrcClassId getClassId()
	{
	    return mc_class_id;
	}
	
}
