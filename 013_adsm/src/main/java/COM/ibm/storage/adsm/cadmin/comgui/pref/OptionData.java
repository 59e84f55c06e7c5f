package COM.ibm.storage.adsm.cadmin.comgui.pref;

/**
 * This class holds all the information about the data of one option. 
 * 
 */

public class OptionData
{
	private String		p_sOptionName;
	private String		p_sCategoryName;
	private boolean		p_bAvailable;
	private String		p_sType;
	private Object		p_oValue;
	private Object		p_oDefaultValue;
	private int		p_iMinValue;		
	/**
	 * The maximum is a long while the minimum is an int, matching the getLongValue and getIntValue
	 * reads in the controller.
	 */
	private long		cMaxValue;
	private int		p_iMaxLength;		
	private boolean		p_bRestartRequired;

	/**
	 * These defaults stay until the agent tree supplies attributes: not available, empty type,
	 * range 0 to 32768, maximum length 64, restart required.
	 */
	public OptionData()
	{
		p_sOptionName = "";
		p_sCategoryName = "";
		p_bAvailable = false;
		p_sType = "";
		// Value and default start as empty strings rather than null, so getValue().toString()
		// works on an object that was never filled.
		p_oValue = "";
		p_oDefaultValue = "";
		p_iMinValue = 0;
		cMaxValue = 32768;
		p_iMaxLength = 64;
		p_bRestartRequired = true;
	}

	/**
	 * The category comes first and the option name second, the reverse of the field order.
	 */
	public OptionData(String sparent, String soption)
	{
		p_sOptionName = soption;
		p_sCategoryName = sparent;
		p_bAvailable = false;
		p_sType = "";
		p_oValue = "";
		p_oDefaultValue = "";
		p_iMinValue = 0;
		cMaxValue = 32768;
		p_iMaxLength = 64;
		p_bRestartRequired = true;
	}

	/**
	 * mutator for property: OptionName
	 */
	public void setOptionName(String in_sOptionName)
	{
		p_sOptionName = in_sOptionName;
	}

	/**
	 * accessor for property: OptionName
	 */
	public String getOptionName()
	{
		return p_sOptionName;
	}

	/**
	 * mutator for property: CategoryName
	 */
	public void setCategoryName(String in_sCategoryName)
	{
		p_sCategoryName = in_sCategoryName;
	}

	/**
	 * accessor for property: CategoryName
	 */
	public String getCategoryName()
	{
		return p_sCategoryName;
	}

	/**
	 * mutator for property: Available
	 */
	public void setAvailable(boolean in_bAvailable)
	{
		p_bAvailable = in_bAvailable;
	}

	/**
	 * accessor for property: Available
	 */
	public boolean isAvailable()
	{
		return p_bAvailable;
	}

	/**
	 * mutator for property: Type
	 */
	public void setType(String in_sType)
	{
		p_sType = in_sType;
	}

	/**
	 * accessor for property: Type
	 */
	public String getType()
	{
		return p_sType;
	}

	/**
	 * mutator for property: Value
	 */
	public void setValue(Object in_oValue)
	{
		p_oValue = in_oValue;
	}

	/**
	 * mutator for property: Value
	 */
	public void setValue(boolean in_oValue)
	{
		// Booleans are stored as the strings "true" or "false", not as Boolean, so getValue
		// returns a String and callers compare it with equals("false").
		if(in_oValue)
			p_oValue = "true";
		else
			p_oValue = "false";
	}

	/**
	 * accessor for property: Value
	 */
	public Object getValue()
	{
		return p_oValue;
	}

	/**
	 * accessor for property: Default Value
	 */
	public Object getDefaultValue()
	{
		return p_oDefaultValue;
	}

	/**
	 * mutator for property: Default Value
	 */
	public void setDefaultValue(Object in_oDefaultValue)
	{
		p_oDefaultValue = in_oDefaultValue;
	}

	/**
	 * mutator for property: MinValue
	 */
	public void setMinValue(int in_lMinValue)
	{
		p_iMinValue = in_lMinValue;
	}

	/**
	 * accessor for property: MinValue
	 */
	public int getMinValue()
	{
		return p_iMinValue;
	}

	/**
	 * mutator for property: MaxValue
	 */
	public void setMaxValue(long in_lMaxValue)
	{
		cMaxValue = in_lMaxValue;
	}

	/**
	 * accessor for property: MaxValue
	 */
	public long getMaxValue()
	{
		return cMaxValue;
	}

	/**
	 * mutator for property: MaxLength
	 */
	public void setMaxLength(int in_lMaxLength)
	{
		p_iMaxLength = in_lMaxLength;
	}

	/**
	 * accessor for property: MaxLength
	 */
	public int getMaxLength()
	{
		return p_iMaxLength;
	}

	/**
	 * mutator for property: RestartRequired
	 */
	public void setRestartRequired(boolean in_bRestartRequired)
	{
		p_bRestartRequired = in_bRestartRequired;
	}

	/**
	 * accessor for property: RestartRequired
	 */
	public boolean isRestartRequired()
	{
		return p_bRestartRequired;
	}

	/**
	 * Debug text only; the default value and the restart flag are not included.
	 */
	public String toString()
	{
		String orRET = "";
		orRET = "*********** OptionData attributes **************";
		orRET += "\n\t\t\t      ***";
		orRET += " Option Name: " + p_sOptionName;
		orRET += "\n\t\t\t      ***";
		orRET += " Category:    " + p_sCategoryName;
		orRET += "\n\t\t\t      ***";
		orRET += " Type:        " + p_sType;
		orRET += "\n\t\t\t      ***";
		orRET += " Availabe:    " + p_bAvailable;
		orRET += "\n\t\t\t      ***";
		orRET += " Value:       " + p_oValue;
		orRET += "\n\t\t\t      ***";
		orRET += "\n\t\t\t      ***";
		orRET += " Min value:   " + p_iMinValue;
		orRET += "\n\t\t\t      ***";
		orRET += " Max value:   " + cMaxValue;
		orRET += "\n\t\t\t      ***";
		orRET += " Max Length:  " + p_iMaxLength;
		orRET += "\n\t\t\t      ***";
		orRET += "************************************************";

		return orRET;
	}

}
