/*
 * Input for a plugin options call: the plugin id, a handle, an action code and an optional DOM
 * document of options.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import org.w3c.dom.Document;

public class imProcessOptionsIn 
{
   public int pluginID;     // returned by imGetPlugInID
   public int Handle;       // returned by imPlugInAppInit
   public int Action;       // (cwEXEC_PARMS_UPDATE)or(cwEXEC_PARMS_CLEAN)
   public Document XMLforOptions; // store options if available
   /**
    * Builds a multi-line trace dump. The DOM tree prints only as a fixed placeholder, so its
    * contents never appear, and a null document prints the same way.
    */
   public String toString() 
   {
      return ("\n*********** imProcessOptionsIn structure ***********\n" +
         "         pluginID:" + pluginID + "\n" +
         "           Handle:" + Handle + "\n" +
         "           Action:" + Action + "\n" +
         "    XMLforOptions:" + "(DOM XML Tree)" + "\n" +
         "****************************************************\n");
   }
};
