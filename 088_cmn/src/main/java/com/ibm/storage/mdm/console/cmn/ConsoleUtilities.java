package com.ibm.storage.mdm.console.cmn;

import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.UserTaskManager;

import java.text.MessageFormat;

/**
 * Common static methods for MDM Console
 */
public class ConsoleUtilities
{
    
    /**
     * Returns the message from a MDM Message of format "[msgId]msg".
     * @param s String to be parsed for the message.
     * @return Message extracted from the input string
     */
    public static String getMessage(String s)
    {
        if (s!=null)
        {
            // Everything after the first ']' is returned. Without a ']' the whole string comes
            // back, and null gives "". For example, "[ABC1]Disk full" gives "Disk full".
            int st_index = s.indexOf(']');
            if (0 <= st_index)
            {
                return s.substring(st_index+1);
            }
            else
            {
                return s;
            }
        }
        else { return ""; }        
    }
    
/**
 * Returns the ID from a MDM Message of format "[id]message".
 * @param s String to be parsed for the ID.
 * @return ID extracted from the input string
 */
public static String getMessageId(String s)
{
    if (s!=null)
    {
        int st_index = s.indexOf('[');
        int end_index = s.indexOf(']');
        // An ID is returned only when the string starts with '[' and contains a ']'; otherwise ""
        // is returned. For example, "[ABC1]Disk full" gives "ABC1" and "x[ABC1]" gives "".
        if (st_index == 0 && end_index > 0)
        {
            return s.substring(st_index+1, end_index);
        }
        else
        {
            return "";
        }
    }
    else
    {
        return "";
    }
}

    /**
     * Returns the name to be used for a StringIndexed authored element.
     * @param i row
     * @param j column
     * @return i,j (used as the name for write SI authored elements)
     */
    public static String getName(int i, int j)
    {
        // For example, getName(2, 3) gives "2,3".
        return (new Integer(i)).toString()+","+(new Integer(j)).toString();
    }
    
    /**
     * Tracing utility for null values
     * @param o object that may be null.
     * @param objName name of the object used in the log message
     * @return true if o is null.
     */
    public static boolean LN(Object o, String objName)
    {
        boolean b = false;
        
        if (o==null)
        {
            // Never throws on null; it logs a warning and returns true.
            ConsoleLog.logDebug(1L, o, "LN (Log on Null)", "Warning:  "+objName+" was unexpectedly null.");
            b = true;
        }
        
        return b;
    }
    
    /**
     * Tracing utility for null values
     * @param o object that may be null.
     * @return true if o is null.
     */
    public static boolean LN(Object o)
    {
        return LN(o, "unnamed object");
    }

    /**
     * Insert text into the given label of a CUIT/Table.
     * @param AUIMLName element name (its ID)
     * @param params list of values to place in the string
     * @param utm user task manager to process this element on.
     */
    public static void insertText(String AUIMLName, String[] params, UserTaskManager utm)
    {
        String orig = utm.getValue(AUIMLName);
        // The element's current value is the MessageFormat pattern, and params fill {0}, {1}, and
        // so on in order. A second call formats text that has already been filled.
        String newStr = MessageFormat.format(orig, params);
        utm.setValue(AUIMLName, newStr);
    }
        
    /**
     * Insert text into the given label of a CUIT/Table.
     * @param AUIMLName element name (its ID)
     * @param param value to place in the string
     * @param utm user task manager to process this element on.
     */
    public static void insertText(String AUIMLName, String param, UserTaskManager utm)
    {
        insertText(AUIMLName, new String[] {param}, utm);
    }

    /**
     * Display a MDM progress panel
     * 
     * @param panel task panel that just invoked this to display progress message
     * @param jobKey jobKey to use
     * @return the panel created, don't forget to close
     */
	public static ConsoleProgressPanel showProgressPanel(MdmPanel panel, String jobKey)
	{
		MdmPkg pkg = panel.getPackage();
        return prepareProgressPanel(panel, pkg, jobKey, new String[0]);
	}

	/**
	 * Formats the job message from the package and shows a progress panel with it.
	 */
	private static ConsoleProgressPanel prepareProgressPanel(MdmPanel showerPanel, MdmPkg pkg, String jobKey, String[] jobKeyReplaceStr)
	{
		String job = null;
        // jobKey must name a string in the package. Placeholders with no matching argument, such
        // as {0} with an empty array, stay as they are.
        job = MessageFormat.format(pkg.getString(jobKey), jobKeyReplaceStr);
        return ConsoleProgressPanel.showProgressPanel(showerPanel, job, false);	
	}
	
    /**
     * Display a MDM progress panel
     * 
     * @param panel task panel that just invoked this to display progress message
     * @return the panel created, don't forget to close
     */
    public static ConsoleProgressPanel showRefreshProgressPanel(MdmPanel panel)
    {
        //deal with job string
		String objectType = panel.getFrameTitle();
		MdmPkg pkg = new MdmPkg();
		
        // The frame title fills {0} of the JOB_REFRESH string, which is read from a new MdmPkg,
        // not the panel's own package.
        return prepareProgressPanel(panel, pkg, "JOB_REFRESH", new String[] {objectType});
    }
	
      
    /**
     * Convert a String[][] to a ItemDescriptor[][]
     */
    public static ItemDescriptor[][] toID(String[][] strings)
    {
        ItemDescriptor[][] iDs;
        
        // Null or empty input gives an empty array.
        if (strings==null || strings.length==0)
        {
            iDs = new ItemDescriptor[0][];
        }
        else
        {
            // Every row is sized to and filled at the width of the first row; cell i,j is named
            // "i,j".
            iDs = new ItemDescriptor[strings.length][strings[0].length];
            
            for (int i=0; i<strings.length; i++)
            {
                for (int j=0; j<strings[0].length; j++)
                {
                    iDs[i][j] = new ItemDescriptor(ConsoleUtilities.getName(i,j), strings[i][j]);
                }
            }
        }
        
        return iDs;
    }
    

    /**
     * Verify the validation rule of description field
     * @param desc the description
     * @return true if the description is valid, otherwise false
     */
    public static boolean validateDescription(String desc)
    {
        boolean rc = true;
        
        // Null is invalid and the empty string is valid; more than DESC_LENGTH (250) characters is
        // invalid.
        if (desc != null)
        {
            if (desc.length() > DESC_LENGTH)
            {
            	ConsoleLog.logDebug(1L, ConsoleUtilities.class, "validateDescription", "The description length is too long: " + desc.length());
                rc = false;
            }
        }
        else
        {
        	rc = false;
        }
        
        return rc;
    }   

    /**
     * Verify the validation rule of name field
     * @param name the name string
     * @return true if this name is valid,otherwise false
     */
    public static boolean validateName(String name)
    {
        return validateName(name, NAME_LENGTH);
    }
    
    /**
     * Verify the validation rule of name field
     * @param name the name string
     * @return true if this name is valid,otherwise false
     */
    public static boolean validateName(String name, int max_length)
    {
        char[] ch_array = null;

        if (name != null)
        {
            // Length must be from 1 to max_length inclusive.
            if ((name.length() > 0) && (name.length() <= max_length))
            {
                ch_array = name.toCharArray();

                // The first character may not be '-', '_' or '.'
                if ((ch_array[0] == '-') || 
                    (ch_array[0] == '_') || 
                    (ch_array[0] == '.'))
                    return false;
                    
                for (int index=0; index<ch_array.length; index++)
                {    
                    // Only ASCII letters, digits, '-', '_', '.' and ':' are allowed. For example,
                    // "vol_1:a" passes, "vol 1" fails on the space, and "_vol" fails on its first
                    // character.
                    if (!(((ch_array[index] >= 'a') && (ch_array[index] <= 'z')) ||
                          ((ch_array[index] >= 'A') && (ch_array[index] <= 'Z')) ||
                          ((ch_array[index] >= '0') && (ch_array[index] <= '9')) ||
                          (ch_array[index] == '-') ||
                          (ch_array[index] == '_') ||
                          (ch_array[index] == '.') ||
                          (ch_array[index] == ':')))
                    {
                        ConsoleLog.logDebug(1L, ConsoleUtilities.class, "validateName", "Illegal character in name: \"" + ch_array[index] + "\".");
                        return false;
                    }
                }
            }
            else
            {
                ConsoleLog.logDebug(1L, ConsoleUtilities.class, "validateName", "The name is invalid");
                return false;
            }
        }
        else
        {
            ConsoleLog.logDebug(1L, ConsoleUtilities.class, "validateName", "The name is invalid");
            return false;
        }
        
        return true;
    }    
    
    public static boolean validateNameLength(String name)
    {
        return validateNameLength(name, NAME_LENGTH);
    }
    /**
     * Checks length only, not characters; null or empty gives false.
     */
    public static boolean validateNameLength(String name, int max_length)
    {
        if ((name != null) && (name.length() > 0) && (name.length() <= max_length) )
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    	
    }   
    
    /**
     * Maximum lengths, in characters, for names and descriptions.
     */
    private static int NAME_LENGTH = 250;

    /**
     * Same character rules as validateName, with a limit of 64 characters.
     */
    public static boolean validatePMName(String name)
    {
        return validateName(name, NAME_LENGTH_PM);
    } 
    
    private static int NAME_LENGTH_PM = 64;
    
    private static int DESC_LENGTH = 250;

}
