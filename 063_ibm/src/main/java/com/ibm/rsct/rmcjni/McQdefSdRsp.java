package com.ibm.rsct.rmcjni;

/**
 * Structured data definition: its elements, id, program name and usage. The no-argument
 * constructor leaves every field null or zero.
 */
public class McQdefSdRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)28        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McQdefSdRsp.java, rsct.java.rmcjni, rsct_rveg 1/11/01 16:07:00";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected McSdElement [] mc_sd_elements;
	protected int mc_id;
	protected McSdUsage mc_usage;
	protected String mc_program_name;
	
/** Creates an instance of a McQdefSdRsp object */

	protected McQdefSdRsp()
	{
	}

/**  Creates an instance of a McQdefSdRsp response object. */

	protected McQdefSdRsp(McErrNum ce,
				McSdElement [] sd_elements,
				int sd_elements_count,
				int id,
				String program_name,
				int usage)
	{
		super(ce);
		
		mc_sd_elements = sd_elements;
		mc_id = id;
		mc_program_name = program_name;
		mc_usage = new McSdUsage(usage);
	}
	

/** Returns the elements of the structured data. */
	public McSdElement[] getSdElement()
	{
		return mc_sd_elements;
	}
	
/** Returns the id of the structured data. */
	public int getId()
	{
		return mc_id;
	}
	
/** Returns the usage of the structured data. */
	public McSdUsage getUsage()
	{
		return mc_usage;
	}
	
/** Returns the programmatic name of the structured data. */
	public String getProgrameName()
	{
		return mc_program_name;
	}
}
