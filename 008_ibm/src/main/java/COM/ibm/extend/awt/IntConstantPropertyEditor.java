package COM.ibm.extend.awt;

import java.beans.PropertyEditorSupport;

/**
 * This property editor allows the user to pick <code>int</code> values.
 * This type of property editor would be needed for something
 * like a drawing arc where the style of the arc ranges between
 * certain predefined <code>int</code> values.
 */
public class IntConstantPropertyEditor extends PropertyEditorSupport {

  private static String Copyright =
  "\r\n"
+ "\r\n"
+ "Licensed Materials - Property of Acme Works.\r\n"
+ "(C) Copyright Acme Works 1997.\r\n"
+ "All Rights Reserved US Government Users Restricted Rights -\r\n"
+ "Use, duplication or disclosure\r\n"
+ "restricted by GSA ADP Schedule Contract\r\n"
+ "with Acme Works.\r\n"
+ "\r\n";

  /** The string prefix used for initialization.  This is the class name,
   * such as "ChartPackage.Ts_Line" or "ListBoxPackage.LB_ONELINE".
   * @serial
   */
  private String initializationPrefix;

  /** Contains the constant name that is displayed.
   * This should match the list of names at index i.
   * @serial
   */
  private String[] names;

  /** Contains the constant value that is associated with
   * a name at index i.
   * This should match the list of names at index i.
   * @serial
   */
  private int[] values;
/**
 * Returns a string representation for the property as text.  This
 * method is intended for persistence use by hand-written property sheets.
 * @return a property as text
 */
public String getAsText() {
  // A value that is not an Integer, including null, gives the empty string.
  String ret = "";
  if (this.getValue() instanceof Integer) {
    Integer i = (Integer)this.getValue();
    int index;
    // Searches from the end, so if a value appears twice the later name wins. names and values
    // must be parallel and of equal length, because the index found in values is used on names.
    index = values.length - 1;
    while (true) {
      if (index < 0)
        break;
      if (i.intValue() == values[index])
        break;
      --index;
    }
    if (index < 0) {
      // A value missing from the list is shown as the first name rather than treated as an error.
      index = 0;
    }
    ret = new String(names[index]);
  }
  return ret;
}
/*
 * Returns the initialization prefix for this object.  This is the
 * prefix associated with the name, but not the value for the constant.
 * For example "ChartPackage.Ts_Line" or "ListBoxPackage.LB_ONELINE".
 *
 * @return The java class name for the inialization prefix.
 */
public String getInitializationPrefix() {
  return initializationPrefix;
}
/**
 * Generates a Java code fragment for initializing the property.
 * This assumes that the bean property editor has been used to set the
 * beans property to the object returned by getValue.
 *
 * @return A fragment of Java InitializationString that would initialize
 * a bean to the current value set in the property editor.
 */
public String getJavaInitializationString() {
  String str = getAsText();
  if (str.equals("")) {
    // Reached only when the value is not an Integer. The editor is reset to the first constant so
    // the fragment is still well formed. With prefix "Pkg.Cls" and name "RED", the result is
    // "Pkg.Cls.RED".
    this.setValue(new Integer(values[0]));
    str = getAsText();
  }
  return initializationPrefix + "." + str;
}
/**
 * Returns the possible choices for this property as an array of strings.
 * @return an array of strings corresponding to the possible choices
 * for this property.
 */
public String[] getTags() {
  // A fresh array on every call, unlike getValidNameList, which hands out the held array.
  String[] ret = new String[names.length];
  for (int i = 0; i < names.length; i++) {
    ret[i] = new String(names[i]);
  }
  return ret;
}
/**
 * Returns the list of names that are used to represent the int values.
 * @return A list of valid list names.
 */
public String[] getValidNameList() {
  return names;
}
/**
 * Return the list of actual int values represented by this property.
 * @return A list of ints
 */
public int[] getValueList() {
  return values;
}
/*
 * Sets the property.  A String value should be used to represent the
 * constant name.  This is usually used by hand-written property sheets.
 * @param valueString The string value to be set as the property
 * vlaue.
 * @exception IllegalArgumentException If the value is invalid.
 */
public void setAsText(String valueString) throws IllegalArgumentException {
  // An exact, case-sensitive match, searched from the end, so a duplicated name maps to its later
  // value.
  int index = names.length - 1;
  while (true) {
    if (index < 0)
      break;
    if (valueString.equals(names[index]))
      break;
    --index;
  }
  if (index < 0) {
    // An unknown name is rejected with the text itself as the message, and the value is left
    // unchanged.
    throw new IllegalArgumentException(valueString);
  }
  else {
    // setValue from PropertyEditorSupport notifies property change listeners.
    this.setValue(new Integer(values[index]));
  }
}
/**
 * Sets the initialization prefix for this object.  This is the
 * string used to prefix the value when returning the initialization
 * string.
 *
 * @param prefix A java fragment representing the class name
 * (e.g, "ChartPackage.Vw_LINE").  This should be dot (.) separated.
 */
public void setInitializationPrefix(String prefix) {
  initializationPrefix = prefix;
}
/**
 * Sets the int names that are to be displayed to the users.
 * @param array An array of names.
 */
public void setValidNameList(String[] array) {
  names = array;
}
/**
 * Sets the list of integer values that are represented by the list of names.
 * @param array The list of int values.  The value for the name at
 * index i is set in position i in the value list.
 */
public void setValueList(int[] array) {
  values = array;
}
}
