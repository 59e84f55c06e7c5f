/*
 * Property editor that shows the selection-mode ints 0 to 3 under the four names below, and writes
 * the chosen one back as a DataContainer constant.
 */
package COM.ibm.extend.awt;

public class ContainerSelectionEditor extends IntConstantPropertyEditor
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   /**
    * Names and values are paired by index, so both arrays must keep the same length and order; for
    * example, "Multiple_Selection" at index 2 sets the value 2.
    */
   private final static String names[] =
   {
      "Single_Selection",
      "Forced_Single_Selection",
      "Multiple_Selection",
      "Extended_Selection" };
   private final static int values[] =
   {
      0,
      1,
      2,
      3 };

   /**
    * Create a valid name list and prefix for java initialization.
    */

   public ContainerSelectionEditor()
   {
      setInitializationPrefix("COM.ibm.extend.awt.DataContainer");
      setValidNameList(names);
      setValueList(values);
   }

}
