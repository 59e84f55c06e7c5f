package com.ibm.storage.ess.ni.jni.ci;

//  NICIOptions is a helper class used to build an array of options.
//   <p>
//   Current use of 4 options:
//  <ul>
//  <li>int, ComponentID
//  <li>int, outputDataSize
//  <li>Boolean, retryIndicator
//  <li>int, command 
//  </ul>
 //  <p>
//  Example:<P><TT>
//  int []options = new int[4];<BR>
//  options[0]=1; <I>//ComponentID</I><BR>
//  options[1]=128; <I>//outDataSize</I><BR>
//  options[2]=1; <I>//retry on server down</I><BR>
//  options[3]=1; <I>//command</I>
//  </TT>
 		
public class NICIOptions
{
	//  Component Id option setting.
	public static final int COMPONENT_ID = 0;

	//  Size of read buffer for reply data. 
	public static final int OUTPUT_DATA_SIZE = 1;

	//  Retry on server down option.
	public static final int RETRY = 2;

	//  NICI interface available command.
	public static final int COMMAND = 3;

	//  Total number of options.
	public static final int TOTAL_OPTIONS = 4;

	/**
	 * These are the defaults set by the constructor: component ID 0, output size 0, retry 1 and
	 * command 0.
	 */
	public static final int DEFAULT_COMPONENT_ID = 0;
	public static final int DEFAULT_OUTPUT_DATA_SIZE = 0;
	public static final int DEFAULT_RETRY = 1;
	public static final int DEFAULT_COMMAND = 0;

	//  Options use in NI.
	private	int []options = new int[TOTAL_OPTIONS];

	//  Constructor
	public NICIOptions()
	{

		options[COMPONENT_ID] = DEFAULT_COMPONENT_ID;
		options[OUTPUT_DATA_SIZE] = DEFAULT_OUTPUT_DATA_SIZE;
		options[RETRY] = DEFAULT_RETRY;
		options[COMMAND] = DEFAULT_COMMAND;
		
	}

	//  Set a specific option value.  Available options specified
	//  as constants (COMPONENT_ID, OUTPUT_DATA_SIZE, RETRY, COMMAND)<BR>
	//
	//  EXAMPLE: setOption (NICIOptions.COMPONENT_ID, 1)<BR>
	//
	//  @param optionId index of option
	//  @param value
	//  @exception NICIOptionException throws if index used is out of range.
	public void setOption (int optionId, int value) throws NICIOptionException
	{
		// Valid indexes are 0..TOTAL_OPTIONS-1. Any other index throws NICIOptionException(1) and
		// leaves the options unchanged. The value itself is not checked.
		if ((optionId < 0) || (optionId >= TOTAL_OPTIONS))
			throw new NICIOptionException(1);
			
		options[optionId] = value;
	}

	//  Retrieve the built array of options.
	//  @return array of options.
	public int[] getOptions()
	{
		// Returns the live array. Writing to it bypasses the index check, and later setOption
		// calls change arrays already handed out.
		return options;
	}

}
