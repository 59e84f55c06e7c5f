/*
 * Models one option on a preferences page as a mutable bean: name, category, type, current and
 * default value, numeric limits, maximum length, restart flag, task type and a Base64 flag.
 * Callers fill it through the setters, then toXML renders the name, type and value as a JDOM
 * element, Base64-encoding the value when the flag is set. The limits, length and availability are
 * only stored and never checked by this class, and toString gives a multi-line dump for logs.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref;

import COM.ibm.storage.adsm.shared.comgui.DcgBase64Encoder;

import org.jdom.Attribute;
import org.jdom.Element;

public class OptionData
{
    private String p_sOptionName;
    private String p_sCategoryName;
    private boolean p_bAvailable;
    private String p_sType;
    /**
     * Typed as Object so any value fits; both constructors start it as an empty string. Because
     * toXML calls its toString(), a null stored here makes toXML throw NullPointerException.
     */
    private Object p_oValue;
    private Object p_oDefaultValue;
    private int p_iMinValue;
    /**
     * The upper limit is a long while the lower one is an int, so a maximum past Integer.MAX_VALUE
     * can be held; no setter checks that the minimum stays at or below the maximum.
     */
    private long p_lMaxValue;
    private int p_iMaxLength;
    private boolean p_bRestartRequired;
    /**
     * These two are set by field initializers, not by the constructors, so a new object always has
     * task type 0 and Base64 off.
     */
    private int p_iTaskType = 0;
    private boolean p_bBase64encoded = false;
 
    /**
     * constructor for OptionData
     */
    public OptionData()
    {
        // Empty strings rather than null for name, category, type, value and default, so toXML
        // works at once; limits start at 0 to 32768, with a length of 64 and restart required.
        p_sOptionName = "";
        p_sCategoryName = "";
        p_bAvailable = false;
        p_sType = "";
        p_oValue = "";
        p_oDefaultValue = "";
        p_iMinValue = 0;
        p_lMaxValue = 32768;
        p_iMaxLength = 64;
        p_bRestartRequired = true;
        
    }

    /**
     * Constructor for OptionData 
     * 
     * @param p_sCategoryName
     * @param p_sOptionName
     */
    public OptionData(String p_sCategoryName, String p_sOptionName)
    {
        // Stores the two names exactly as passed, null included; every other field gets the same
        // defaults as the no-argument constructor.
        this.p_sOptionName = p_sOptionName;
        this.p_sCategoryName = p_sCategoryName;
        p_bAvailable = false;
        p_sType = "";
        p_oValue = "";
        p_oDefaultValue = "";
        p_iMinValue = 0;
        p_lMaxValue = 32768;
        p_iMaxLength = 64;
        p_bRestartRequired = true;
    }
    
    /**
     * Set the option name
     * 
     * @param p_sOptionName name of the option
     */
    public void setOptionName(String p_sOptionName)
    {
        this.p_sOptionName = p_sOptionName; 
    }
    
    /**
     * Get the option name 
     * 
     * @return String option name
     */
    public String getOptionName()
    {
        return p_sOptionName;
    }
    
    /**
     * Set the category name
     * @param p_sCategoryName category name of the XML option 
     */
    public void setCategoryName(String p_sCategoryName)
    {
        this.p_sCategoryName = p_sCategoryName;
    }
    
    /**
     * Get the category name
     * 
     * @return String category name
     */
    public String getCategoryName()
    {
        return p_sCategoryName;
    }
    
    /**
     * Set if the option is available to be set
     * 
     * @param p_bAvailable boolean 
     */
    public void setAvailable(boolean p_bAvailable)
    {
        this.p_bAvailable = p_bAvailable;
    }
    
    /**
     * Is the option available 
     * 
     * @return true if the option is available
     */
    public boolean isAvailable()
    {
        return p_bAvailable;
    }
    
    public void setType(String p_sType)
    {
        this.p_sType = p_sType;
    }
    
    public String getType()
    {
        return p_sType;
    }
    
    public void setValue(Object p_oValue)
    {
        this.p_oValue = p_oValue;
    }   
    public void setValue(boolean p_bValue)
    {
        // Stores the flag as the string "true" or "false", not as a Boolean, so getValue returns a
        // String on this path.
        if(p_bValue)
            this.p_oValue = "true";
        else
            this.p_oValue = "false";
    }
    
    public Object getValue()
    {
        return p_oValue;
    } 
    
    public Object getDefaultValue()
    {
        return p_oDefaultValue;
    }
    
    public void setDefaultValue(Object p_oDefaultValue)
    {
        this.p_oDefaultValue = p_oDefaultValue;
    }
    
    /*
     * Set the min value of the object 
     */
    public void setMinValue(int p_iMinValue)
    {
        this.p_iMinValue = p_iMinValue;
    }
    
    /*
     * Get the min value 
     */
    public int getMinValue()
    {
        return p_iMinValue;
    }
    
    /*
     * Set the max value for the option data
     * @param p_lMaxValue max value for the object  
     */
    public void setMaxValue(long p_lMaxValue)
    {
        this.p_lMaxValue = p_lMaxValue;
    }
    
    public long getMaxValue()
    {
        return p_lMaxValue; 
    }
    
    public void setMaxLength(int p_iMaxLength)
    {
        this.p_iMaxLength = p_iMaxLength;
    }
    
    public int getMaxLength()
    {
        return p_iMaxLength;
    }

    public void setRestartRequired(boolean p_bRestartRequired)
    {
        this.p_bRestartRequired = p_bRestartRequired;
    }
    
    public boolean isRestartRequired()
    {
        
        return this.p_bRestartRequired;
    }
    
    public int getTaskType()
    {
    	return p_iTaskType;
    }
    
    public void setTaskType(int p_iTaskType)
    {
    	this.p_iTaskType = p_iTaskType;
    }
    
    public boolean isBase64encoded()
    {
    	return p_bBase64encoded;
    }
    
    public void setBase64encoded(boolean p_bBase64encoded)
    {
    	this.p_bBase64encoded = p_bBase64encoded;
    }

    /**
     * Get the JDOM Element for this OptionData object.
     * 
     * @param p_sElementName
     * @param p_sOptionNameKey
     * @param p_sTypeKey
     * @return the element holding the option name, type and value
     */
    public Element toXML(String p_sElementName, String p_sOptionNameKey, String p_sTypeKey)
    {
        // Builds a new element on each call; the caller supplies the element name and the
        // attribute keys, and this object supplies the option name and type values.
        Element optionElement = new Element(p_sElementName);
        optionElement.setAttribute(new Attribute(p_sOptionNameKey, p_sOptionName));
        optionElement.setAttribute(new Attribute(p_sTypeKey, p_sType));
        // With the flag set, the element also gets encoding="base64", and its text is the encoded
        // bytes of the value's string, taken in the platform default charset because getBytes()
        // has no argument.
        if (p_bBase64encoded)
        {
        	optionElement.setAttribute(new Attribute("encoding", "base64"));
        	optionElement.setText(DcgBase64Encoder.encodeToBase64(p_oValue.toString().getBytes()));
        }
        else
        {
        	// Without the flag, the value's string goes in as plain text; after setValue(true) the
        	// text is true.
        	optionElement.setText(p_oValue.toString());
        }
        return optionElement;
    }

    /**
     * Get the string representation of the OptionData object.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Each field line starts with this separator (a newline, tabs and three asterisks), so the
        // dump prints as an indented column under the banner.
        String separatorString = "\n\t\t\t      ***";

        StringBuffer tempValue = new StringBuffer();
        tempValue.append("*********** OptionData attributes **************");
        tempValue.append(separatorString);
        tempValue.append(" Option Name: ");
        tempValue.append(p_sOptionName);
        tempValue.append(separatorString);
        tempValue.append(" Value:       ");
        // A null value prints here as the word null instead of failing as it does in toXML.
        tempValue.append(p_oValue);
        tempValue.append(separatorString);
        // Appending the separator twice leaves a line holding only the asterisks, which splits the
        // fields into visual groups.
        tempValue.append(separatorString);
        tempValue.append(" Category:    ");
        tempValue.append(p_sCategoryName);
        tempValue.append(separatorString);
        tempValue.append(" Type:        ");
        tempValue.append(p_sType);
        tempValue.append(separatorString);
        tempValue.append(" Task Type:   ");
        tempValue.append(p_iTaskType);
        tempValue.append(separatorString);
        tempValue.append(" EncodeBase64:");
        tempValue.append(p_bBase64encoded);
        tempValue.append(separatorString);
        tempValue.append(" Available:   ");
        tempValue.append(p_bAvailable);
        tempValue.append(separatorString);
        tempValue.append(separatorString);
        tempValue.append(" Min value:   ");
        tempValue.append(p_iMinValue);
        tempValue.append(separatorString);
        tempValue.append(" Max value:   ");
        tempValue.append(p_lMaxValue);
        tempValue.append(separatorString);
        tempValue.append(" Max Length:  ");
        tempValue.append(p_iMaxLength);
        tempValue.append(separatorString);
        tempValue.append("************************************************");
       
        return tempValue.toString();
    }
        
}
