package COM.ibm.storage.adsm.cadmin.comgui;

public class imcwAppInitIn
{
   public int pluginID;  // identifier of the plugin
   public int cwID;          // identifier of the configuration wizard
   /**
    * Multi-line trace text of both ids, which read 0 until set.
    */
   public String toString() 
   {
      return ("\n************** imcwAppInitIn structure ***************\n" +
         "   pluginID:" + pluginID + "\n" +
         "       cwID:" + cwID + "\n" +
         "******************************************************\n");
   }
};
