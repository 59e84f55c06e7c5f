package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.RmcRsrcClassId;

/**
 * Holds the actions returned for one resource class together with that class's id. The no-argument
 * constructor leaves the class id null.
 */
public class McQdefActionsRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)15        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McQdefActionsRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:56";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McAction [] mc_actions;
	protected RmcRsrcClassId mc_class_id;
	
/** Creates an instance of the McQdefActionsRsp response returned
    by the query actions callback. */


	protected McQdefActionsRsp()
	{
		mc_error = null;
		mc_actions = null;
	}
	
	/**
	 * The short class id is wrapped in a new RmcRsrcClassId. The action array is stored as given,
	 * so null stays null.
	 */
	protected McQdefActionsRsp(McErrNum ce,
				McAction [] ca,
				short class_id)
	{
		super(ce);
		mc_actions = ca;
		mc_class_id = new RmcRsrcClassId(class_id);
	}
	
/** Returns the list of actions. */
	public McAction[] getActions()
	{
		return mc_actions;
	}
	
/** Returns the class id of the resource class which defines the action */
	public RmcRsrcClassId getClassId()
	{
		return mc_class_id;
	}
}
