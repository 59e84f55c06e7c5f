/*
 * Input holding a plugin id, a configuration wizard handle and an action code, with toString
 * giving a labelled block for trace output.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imcwAppTermIn
{
   public int pluginID;
   public int cwHandle;
   public int cwAction;
   public String toString() 
   {
      return ("\n************** imcwAppTermIn structure ***************\n" +
         "   pluginID:" + pluginID + "\n" +
         "   cwHandle:" + cwHandle + "\n" +
         "   cwAction:" + cwAction + "\n" +
         "******************************************************\n");
   }
};
