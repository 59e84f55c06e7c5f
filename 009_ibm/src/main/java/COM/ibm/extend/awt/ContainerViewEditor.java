/*
 * Property editor for six view styles, mapping each name to the int at the same index and emitting
 * the choice as a DataContainer constant.
 */
package COM.ibm.extend.awt;

public class ContainerViewEditor extends IntConstantPropertyEditor
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   private final static String names[] =
   {
      "Details_View",
      "List_View",
      "List_View_With_Icons",
      "Tree_View",
      "Tree_View_With_Icons",
      "Icon_View" };
   /**
    * The values are not sorted, so lookups go by index, not by order: "Tree_View" at index 3 maps
    * to 4, and "Icon_View" at index 5 maps to 8.
    */
   private final static int values[] =
   {
      1,
      2,
      10,
      4,
      12,
      8 };

   /**
    * Create a valid name list and prefix for java initialization.
    */

   public ContainerViewEditor()
   {
      setInitializationPrefix("COM.ibm.extend.awt.DataContainer");
      setValidNameList(names);
      setValueList(values);
   }

}
