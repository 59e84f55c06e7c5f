/*
 * Property editor for SpinButton's input type that pairs the display names with the two input-type
 * constants by position, using the class name as the prefix for initialization text.
 */
package COM.ibm.extend.awt;

public class SpinButtonInputTypeEditor extends IntConstantPropertyEditor {

private static String Copyright = 
  "\r\n\r\n" +
  "Licensed Materials - Property of Example Vendor.\r\n" +
  "(C) Copyright Example Vendor 1997.\r\n" +
  "All Rights Reserved US Government Users Restricted Rights -\r\n" +
  "Use, duplication or disclosure\r\n" +
  "restricted by GSA ADP Schedule Contract\r\n" +
  "with Example Vendor.\r\n" +
  "\r\n" +
  "";

  /**
   * names and values must stay the same length and in the same order.
   */
  private static final String[] names = { "Numeric", "Alphanumeric" };
  private static final int[]    values = {SpinButton.SB_NUMERIC_ONLY,SpinButton.SB_ALPHANUMERIC };

  public SpinButtonInputTypeEditor() {
    super();

    setInitializationPrefix("COM.ibm.extend.awt.SpinButton");
    setValidNameList(names);
    setValueList(values);

  }
}
