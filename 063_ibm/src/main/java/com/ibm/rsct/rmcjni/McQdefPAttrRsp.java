package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtDataType;

/**
 * Definition of one persistent attribute. The no-argument constructor leaves every field null or
 * zero.
 */
public class McQdefPAttrRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)20        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefPAttrRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:10";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McPAttrProps mc_properties;
	protected String mc_program_name;
	protected String mc_display_name;
	protected String mc_group_name;
	protected String mc_description;
	protected int mc_attribute_id;
	protected int mc_data_type;
	protected int mc_group_id;
	protected McVariety [] mc_variety_list;
	protected CtDataType mc_default_value;
	
/** Creates an instance of the McQdefPAttrRsp response returned
    by the query persistent attribute callback. */

	protected McQdefPAttrRsp()
	{
	}
	

	/**
	 * The group id comes before the attribute id here, which is the reverse of the
	 * dynamic-attribute constructor. Callers must keep this order. Variety pairs are unpacked the
	 * same way: a null array gives a null list, and an odd trailing element is dropped.
	 */
	protected McQdefPAttrRsp(McErrNum ce,
				int prop,
				String prog,
				String display,
				String group,
				String desc,
				int grp_id,
				int attr_id,
				int data_type,
				CtDataType cda,
				int [] variety )
	{
		super(ce);
		mc_properties = new McPAttrProps(prop);
		mc_program_name = prog;
		mc_display_name = display;
		mc_group_name = group;
		mc_group_id = grp_id;
		mc_description = desc;
		mc_attribute_id = attr_id;
		mc_data_type = data_type;
		mc_default_value = cda;
		if (variety != null)
		{
			// For example, a length of 4 gives 2 varieties, built from the pairs (0,1) and (2,3).
			int count = variety.length / 2;
			mc_variety_list = new McVariety[count];
			for (int i = 0; i < count; i++)
			{
				int v1 = i * 2 + 0;
				int v2 = i * 2 + 1;
				
				McVariety mc_variety = new McVariety(variety[v1], variety[v2]);
				mc_variety_list[i] = mc_variety;
			}
		}
		else
		{
			mc_variety_list = null;
		}
	}
	
	/**
	 * Stores an already-built variety array as given. The argument order is the same as the
	 * flat-array constructor.
	 */
	protected McQdefPAttrRsp(McErrNum ce,
				int prop,
				String prog,
				String display,
				String group,
				String desc,
				int grp_id,
				int attr_id,
				int data_type,
				CtDataType cda,
				McVariety [] variety )
	{
		super(ce);
		mc_properties = new McPAttrProps(prop);
		mc_program_name = prog;
		mc_display_name = display;
		mc_group_name = group;
		mc_group_id = grp_id;
		mc_description = desc;
		mc_attribute_id = attr_id;
		mc_data_type = data_type;
		mc_default_value = cda;
		mc_variety_list = variety;
	}
	

/** Returns the properties of the persistent attribute.  */
	public McPAttrProps getProperties()
	{
		return mc_properties;
	}
	
/** Returns the programmatic name of the persistent attribute.  */
	public String getProgramName()
	{
		return mc_program_name;
	}
	
/**  Returns the display name of the persistent attribute.  */
	public String getDisplayName()
	{
		return mc_display_name;
	}
	
/** Returns the name of the group in which the attribute is defined.  */
	public String getGroupName()
	{
		return mc_group_name;
	}
	
/** Returns the description of the persistent attribute.  */
	public String getDescription()
	{
		return mc_description;
	}
	
/** Returns the list of possible values, which may be used to
  formulate a list of range values of the attribute.  */
	public McVariety[] getVarietyList()
	{
		return mc_variety_list;
	}
	
/** Returns the attribute ID of the attribute. */
	public int getAttributeId()
	{
		return mc_attribute_id;
	}
	
/** @return the attribute data type. */
	public int getDataType()
	{
		return mc_data_type;
	}
	
/** Returns the ID of the attribute group.  */
	public int getGroupId()
	{
		return mc_group_id;
	}
	
/** Returns the default value of the attribute.  */
	public CtDataType getDefaultValue()
	{
		return mc_default_value;
	}
}
