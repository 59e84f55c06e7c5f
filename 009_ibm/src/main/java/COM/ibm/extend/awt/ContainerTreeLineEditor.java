/*
 * Property editor offering the two tree-line choices, pairing each name with the int at the same
 * index.
 */
package COM.ibm.extend.awt;

public class ContainerTreeLineEditor extends IntConstantPropertyEditor
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   private final static String names[] =
   {
      "Tree_Lines",
      "No_Tree_Lines" };
   /**
    * A value not in this list is shown as "Tree_Lines", the first name.
    */
   private final static int values[] =
   {
      0,
      1 };

   /**
    * Create a valid name list and prefix for java initialization.
    */

   public ContainerTreeLineEditor()
   {
      // With this prefix, a value of 1 yields the initialization string
      // "COM.ibm.extend.awt.DataContainer.No_Tree_Lines".
      setInitializationPrefix("COM.ibm.extend.awt.DataContainer");
      setValidNameList(names);
      setValueList(values);
   }

}
