package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtDataType;

/**
 * Definition of one dynamic attribute. The no-argument constructor leaves every field at its
 * default, so the getters return null or zero.
 */
public class McQdefDAttrRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)17        1.9  src/rsct/java/com/ibm/rsct/rmcjni/McQdefDAttrRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:47:59";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McDAttrProps mc_properties;
	protected String mc_program_name;
	protected String mc_display_name;
	protected String mc_group_name;
	protected String mc_description;
	protected int mc_attribute_id;
	protected int mc_group_id;
	protected int mc_data_type;
	protected RmcVariableType mc_variable_type;
	protected McVariety [] mc_variety_list;
	protected CtDataType mc_init_value;
	protected CtDataType mc_min_value;
	protected CtDataType mc_max_value;
	protected String mc_expression;
	protected String mc_expression_description;
	protected String mc_rearm_expression;
	protected String mc_rearm_description;
	protected String mc_PTX_name;

	
/** Creates an instance of the McQdefDAttrRsp response returned
    by the query dynamic attribute callback. */

	protected McQdefDAttrRsp()
	{
	}
	

	/**
	 * Variety values arrive as a flat int array of pairs. A null array gives a null list, and an
	 * empty array gives a list of length zero.
	 */
	protected McQdefDAttrRsp(McErrNum ce,
				int prop,
				String prog,
				String display,
				String group,
				String desc,
				int attr_id,
				int grp_id,
				int data_type,
				int variable_type,
				int [] variety,
				CtDataType init,
				CtDataType min,
				CtDataType max,
				String expr,
				String expr_desc,
				String rearm,
				String rearm_desc,
				String PTX_name
				)
	{
		super(ce);
		mc_properties = new McDAttrProps(prop);
		mc_program_name = prog;
		mc_display_name = display;
		mc_group_name = group;
		mc_description = desc;
		mc_attribute_id = attr_id;
		mc_group_id = grp_id;
		mc_data_type = data_type;
		mc_variable_type = new RmcVariableType(variable_type);
		mc_init_value = init;
		mc_min_value = min;
		mc_max_value = max;
		mc_expression = expr;
		mc_expression_description = expr_desc;
		mc_rearm_expression = rearm;
		mc_rearm_description = rearm_desc;
		mc_PTX_name = PTX_name;
		if (variety != null)
		{
			// Integer division drops an odd trailing element. For example, a length of 5 gives 2
			// varieties, built from the pairs (0,1) and (2,3), and element 4 is ignored.
			int count = variety.length / 2;
			mc_variety_list = new McVariety[count];
			for (int i = 0; i < count; i++)
			{
				// Pair i takes its two values from adjacent slots, so the order in the flat array
				// must be first value, then second value.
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
	 * Same as the previous constructor, but the variety list is already built and is stored as
	 * given with no copy.
	 */
	protected McQdefDAttrRsp(McErrNum ce,
				int prop,
				String prog,
				String display,
				String group,
				String desc,
				int attr_id,
				int grp_id,
				int data_type,
				int variable_type,
				McVariety [] variety,
				CtDataType init,
				CtDataType min,
				CtDataType max,
				String expr,
				String expr_desc,
				String rearm,
				String rearm_desc,
				String PTX_name
				)
	{
		super(ce);
		mc_properties = new McDAttrProps(prop);
		mc_program_name = prog;
		mc_display_name = display;
		mc_group_name = group;
		mc_description = desc;
		mc_attribute_id = attr_id;
		mc_group_id = grp_id;
		mc_data_type = data_type;
		mc_variable_type = new RmcVariableType(variable_type);
		mc_variety_list = variety;
		mc_init_value = init;
		mc_min_value = min;
		mc_max_value = max;
		mc_expression = expr;
		mc_expression_description = expr_desc;
		mc_rearm_expression = rearm;
		mc_rearm_description = rearm_desc;
		mc_PTX_name = PTX_name;
	}
	

/** Returns the properties of the dynamic attribute.  */
	public McDAttrProps getProperties()
	{
		return mc_properties;
	}
	
/** Returns the programmatic name of the dynamic attribute.  */
	public String getProgramName()
	{
		return mc_program_name;
	}
	
/** Returns the display name of the dynamic attribute.  */
	public String getDisplayName()
	{
		return mc_display_name;
	}
	
/** Returns the name of the group in which the attribute is defined.  */
	public String getGroupName()
	{
		return mc_group_name;
	}
	
/** Returns the description of the dynamic attribute.  */
	public String getDescription()
	{
		return mc_description;
	}
	
/** Returns the attribute ID of the attribute. */
	public int getAttributeId()
	{
		return mc_attribute_id;
	}
	
/** Returns the ID of the attribute group.  */
	public int getGroupId()
	{
		return mc_group_id;
	}
	
/** Returns the attribute data type. */
	public int getDataType()
	{
		return mc_data_type;
	}
	
/** Returns the initial value of the attribute.  */
	public CtDataType getInitialValue()
	{
		return mc_init_value;
	}
	
/** Returns the minimum value of the attribute. */
	public CtDataType getMinimumValue()
	{
		return mc_min_value;
	}
	
/** Returns the maximum value of the attribute. */
	public CtDataType getMaximumValue()
	{
		return mc_max_value;
	}

/** Returns the attribute's expression.  */
	public String getExpression()
	{
		return mc_expression;
	}
	
/** Returns the description of the attribute's event expression.  */
	public String getExpressionDescription()
	{
		return mc_expression_description;
	}

/** Returns the attribute's rearm expression.  */
	public String getRearmExpression()
	{
		return mc_rearm_expression;
	}
	
/** Returns the description of the attribute's rearm expression.  */
	public String getRearmDescription()
	{
		return mc_rearm_description;
	}

/** Returns the PTX name of the attribute.  */
	public String getPTXName()
	{
		return mc_PTX_name;
	}
	
/** Returns the list of possible values, if specified, which may be 
    used to formulate a list of range values of the attribute. 
    If this is null, no list is specified.  */
	public McVariety[] getVarietyList()
	{
		return mc_variety_list;
	}
}
