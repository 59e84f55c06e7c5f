package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.RmcRsrcClassId;

/**
 * Resource class definition: its name, id, description, locator, counts of attributes, actions and
 * errors, and its resource managers. The no-argument constructor leaves everything null or zero.
 */
public class McQdefRsrcClassRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)22        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McQdefRsrcClassRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:13";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McRsrcClassProps mc_properties;
	protected String mc_class_name;
	protected RmcRsrcClassId mc_class_id;
	protected String mc_display_name;
	protected String mc_description;
	protected String mc_locator;
	protected int mc_class_pattr_count;
	protected int mc_class_dattr_count;
	protected int mc_pattr_count;
	protected int mc_dattr_count;
	protected int mc_action_count;
	protected int mc_class_action_count;
	protected int mc_error_count;
	protected McRsrcMgr [] mc_rsrc_mgrs;
	
/** Creates an instance of a McQdefRsrcClassRsp object */

	protected McQdefRsrcClassRsp()
	{
	}
	

/**  Creates an instance of a McQdefRsrcClassRsp response object. */

	protected McQdefRsrcClassRsp(McErrNum ce,
				int prop,
				String class_name,
				short class_id,
				String display,
				String desc,
				String locator,
				int class_pa_count,
				int class_da_count,
				int pa_count,
				int da_count,
				int a_count,
				int class_a_count,
				int e_count,
				McRsrcMgr [] rm )
	{
		super(ce);


		// The raw property bits are wrapped in a McRsrcClassProps.
		mc_properties = new McRsrcClassProps(prop);


		mc_class_name = class_name;
		mc_class_id = new RmcRsrcClassId(class_id);
		mc_display_name = display;
		mc_description = desc;
		mc_locator = locator;
		mc_class_pattr_count = class_pa_count;
		mc_class_dattr_count = class_da_count;
		mc_pattr_count = pa_count;
		mc_dattr_count = da_count;
		mc_action_count = a_count;
		mc_class_action_count = class_a_count;
		mc_error_count = e_count;
		mc_rsrc_mgrs = rm;
		
	}
	

/** Returns the properties of the resource class. */
	public McRsrcClassProps getProperties()
	{
		return mc_properties;
	}
	
/** Returns the programmatic name of the resource class. */
	public String getClassName()
	{
		return mc_class_name;
	}
	
/** Returns the class id of the resource class. */
	public RmcRsrcClassId getClassId()
	{
		return mc_class_id;
	}	
	
/** Returns the display name of the resource class. */
	public String getDisplayName()
	{
		return mc_display_name;
	}
	
/** Returns the description of the resource class. */
	public String getDescription()
	{
		return mc_description;
	}
	
/** Returns the locator of the resource class. */
	public String getLocator()
	{
		return mc_locator;
	}
	
/** Returns the number of class persistent attributes.*/
	public int getClassPAttrCount()
	{
		return mc_class_pattr_count;
	}
	
/** Returns the number of class dynamic attributes.*/
	public int getClassDAttrCount()
	{
		return mc_class_dattr_count;
	}
	
/** Returns the number of persistent attributes.*/
	public int getPAttrCount()
	{
		return mc_pattr_count;
	}
	
/** Returns the number of dynamic attributes.*/
	public int getDAttrCount()
	{
		return mc_dattr_count;
	}
	
/** Returns the number of resource class actions.*/
	public int getClassActionCount()
	{
		return mc_class_action_count;
	}
	
/** Returns the number of resource actions.*/
	public int getActionCount()
	{
		return mc_action_count;
	}
	
/** Returns the error count.*/
	public int getErrorCount()
	{
		return mc_error_count;
	}
	
/** Returns the list of resource managers for the resource class.*/
	public McRsrcMgr[] getRsrcMgrs()
	{
		return mc_rsrc_mgrs;
	}
}
