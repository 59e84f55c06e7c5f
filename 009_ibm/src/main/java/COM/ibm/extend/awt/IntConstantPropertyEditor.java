package COM.ibm.extend.awt;

import java.beans.PropertyEditorSupport;

/**
 * PropertyEditor for an int property limited to named constants. names and values are parallel
 * arrays: names[i] is the text for values[i], so both must have the same length.
 */
public class IntConstantPropertyEditor extends PropertyEditorSupport
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   private String[] names;

   private String initializationPrefix;
   private int[] values;

   /**
    * Get the java initialization string for this property sheet value.
    * If the current value has no name, the first value in the list is used.
    *
    * @return the java initialization string.
    */

   public String getJavaInitializationString()
   {
      String result = getAsText();

      // Empty text occurs when the value is not an Integer. In that case values[0] is stored and
      // used, which also changes the edited value.
      if (result.equals(""))
      {
         setValue(new Integer(values[0]));
         result = getAsText();
      }
      // For example, in ContainerSelectionEditor the value 2 gives the prefix followed by
      // ".Multiple_Selection".
      return(initializationPrefix + "." + result);
   }

   /**
    * Create list of valid names.
    *@param theNames names to register.
    */

   public void setValidNameList(String[] theNames)
   {
      names = theNames;
   }

   /**
    * Set as String.
    * @param newString text that represents integer value.
    */

   public void setAsText(String newString) throws IllegalArgumentException
   {
      // Searches from the end, so a duplicate name maps to its last value. Matching is exact and
      // case-sensitive, and a null string throws NullPointerException.
      int at = names.length - 1;

      while (at >= 0 && !newString.equals(names[at]))
      {
         at--;
      }
      if (at < 0)
      {
         throw(new IllegalArgumentException(newString));
      }
      setValue(new Integer(values[at]));
   }

   /**
    * Method used by the Property sheet to get tags to allow user to select.
    */

   public String[] getTags()
   {
      // Returns a fresh array, so callers cannot alter names through it.
      String[] result = new String[names.length];

      for (int a = 0; a < names.length; a++)
      {
         result[a] = new String(names[a]);
      }
      return(result);
   }

   /**
    * Get the list of integer constant values.
    */

   public int[] getValueList()
   {
      // Returns the stored array itself.
      return(values);
   }

   /** As text for display in the editor.
    */

   public String getAsText()
   {
      String r = "";

      Object objValue = getValue();
      if (objValue instanceof Integer)
      {
         int value = ((Integer)objValue).intValue();
         int v = values.length - 1;
         while (v >= 0 && value != values[v])
         {
            v--;
         }
         // An Integer missing from the list shows as the first name rather than as blank.
         if (v < 0)
         {
            v = 0;
         }
         r = new String(names[v]);
      }
      return(r);
   }

   /**
    * Report the initialization prefix.
    */

   public String getInitializationPrefix()
   {
      return(initializationPrefix);
   }

   /**
    * List the names that were set with a call to setValidNameList.
    */

   public String[] getValidNameList()
   {
      return(names);
   }

   /**
    * Create the initialization prefix.
    *@param pre the prefix used to identify the package to use when initializing a property sheet value.
    */

   public void setInitializationPrefix(String pre)
   {
      initializationPrefix = pre;
   }

   /**
    * Create list of values that are integer constant basis.
    *@param theValues values to register.
    */

   public void setValueList(int[] theValues)
   {
      values = theValues;
   }

}
