/*
 * Property editor for four view styles, with the same name and value pairs as the DataContainer
 * view editor except the two tree views.
 */
package COM.ibm.extend.awt;

public class MContainerViewEditor extends IntConstantPropertyEditor
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   private final static String names[] =
   {
      "Details_View",
      "List_View",
      "List_View_With_Icons",
      "Icon_View" };
   private final static int values[] =
   {
      1,
      2,
      10,
      8 };

   /**
    * Create a valid name list and prefix for java initialization.
    */

   public MContainerViewEditor()
   {
      // Because the prefix differs, a value of 10 yields
      // "COM.ibm.extend.awt.ManagedContainer.List_View_With_Icons" and not the DataContainer
      // constant.
      setInitializationPrefix("COM.ibm.extend.awt.ManagedContainer");
      setValidNameList(names);
      setValueList(values);
   }

}
