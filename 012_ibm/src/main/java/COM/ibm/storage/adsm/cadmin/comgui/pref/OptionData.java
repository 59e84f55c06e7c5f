/*
 * Holds the state of one preference option as a mutable bean: category and option name,
 * availability, a type string, current and default value, numeric limits and a restart flag.
 * OptionDataController fills it in loadOptionData and reads it back in saveOptionData and
 * saveConfigData. The value is untyped. The controller stores a Vector of Strings when the type is
 * "list" and a String otherwise. Nothing here checks that the value matches the type or that min
 * is at most max.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref;

public class OptionData
{
    // NORMAL data.
    private String p_sOptionName;
    /**
     * Category (panel) the option belongs to. The controller uses it as the name of the child
     * element under the document root.
     */
    private String p_sCategoryName;
    private boolean p_bAvailable;
    private String p_sType;
    /**
     * Either a String or, for "list" options, a Vector of Strings. saveOptionData casts it
     * according to the type, so the two must agree.
     */
    private Object p_oValue;
    private Object p_oDefaultValue;
    
    // Constraint data.
    private int p_iMinValue;
    private int p_iMaxValue;
    private int p_iMaxLength;
    private boolean p_bRestartRequired;

    /**
     * Defaults are empty strings for names, type and both values, not available, range 0 to 32768,
     * max length 64, and restart required. The two-argument constructor uses the same defaults.
     */
    public OptionData()
    {
        p_sOptionName = "";
        p_sCategoryName = "";
        p_bAvailable = false;
        p_sType = "";
        p_oValue = "";
        p_oDefaultValue = "";
        p_iMinValue = 0;
        p_iMaxValue = 32768;
        p_iMaxLength = 64;
        p_bRestartRequired = true;
    }
    
    /**
     * The first argument becomes the category name and the second the option name. loadOptionData
     * passes the panel name and then the option path in that order.
     */
    public OptionData(String p_sName, String p_sOptionName)
    {
        this.p_sOptionName = p_sOptionName;
        this.p_sCategoryName = p_sName;
        p_bAvailable = false;
        p_sType = "";
        p_oValue = "";
        p_oDefaultValue = "";
        p_iMinValue = 0;
        p_iMaxValue = 32768;
        p_iMaxLength = 64;
        p_bRestartRequired = true;
    }
    
    public void setOptionName(String p_sName)
    {
        p_sOptionName = p_sName;
    }
    
    public String getOptionName()
    {
        return p_sOptionName;
    }
    
    public void setCategoryName(String p_sName)
    {
        p_sCategoryName = p_sName;
    }
    
    public String getCategoryName()
    {
        return p_sCategoryName;
    }
    
    public void setAvailable(boolean p_bAval)
    {
        p_bAvailable = p_bAval;
    }

    public boolean isAvailable()
    {
        return p_bAvailable;
    }
    
    public void setType(String p_sT)
    {
        p_sType = p_sT;
    }
    
    public String getType()
    {
        return p_sType;
    }
    
    /**
     * Accepts any object. saveOptionData later casts it to Vector for "list" types and otherwise
     * writes its toString().
     */
    public void setValue(Object p_oV)
    {
        p_oValue = p_oV;
    }

    /**
     * Stores the boolean as the String "true" or "false" rather than as a Boolean, so getValue
     * returns a String in both cases.
     */
    public void setValue(boolean b_value)
    {
    	if(b_value == true)
        {
    		p_oValue = "true";
        }
    	else
        {
    		p_oValue = "false";
        }
    }

    
    public Object getValue()
    {
        return p_oValue;
    }
    
    public Object getDefaultValue()
    {
        return p_oDefaultValue;
    }
    
    public void setDefaultValue(Object p_oDeV)
    {
        p_oDefaultValue = p_oDeV;
    }
	    
    public void setMinValue(int p_iMX)
    {
        p_iMinValue = p_iMX;
    }

    public int getMinValue()
    {
        return p_iMinValue;
    }

    public void setMaxValue(int p_iMX)
    {
        p_iMaxValue = p_iMX;
    }

    public int getMaxValue()
    {
        return p_iMaxValue;
    }

    public void setMaxLength(int p_iL)
    {
        p_iMaxLength = p_iL;
    }
    
    public int getMaxLength()
    {
        return p_iMaxLength;
    }  
    
    public void setRestartRequired(boolean p_bR)
    {
        p_bRestartRequired = p_bR;
    }

    public boolean isRestartRequired()
    {
        return p_bRestartRequired;
    }
    
    /**
     * Builds a multi-line dump in which every line after the header starts with the sNL
     * indentation. The default value and the restart flag are left out.
     */
    public String toString()
    {
    	String sNL = "\n\t\t\t      ***";
    	return  "*********** " + "OptionData attributes **************" +
    			sNL + " Option Name: " + p_sOptionName +
                sNL + " Category:    " + p_sCategoryName +
    			sNL + " Type:        " + p_sType +
    			sNL + " Availabe:    " + p_bAvailable +
    			sNL + " Value:       " + p_oValue + sNL + sNL +
    			" Min value:   " + p_iMinValue +
    			sNL + " Max value:   " + p_iMaxValue +
    			sNL + " Max Length:  " + p_iMaxLength + sNL +  
    			"************************************************";
    }
    
    
}
