package COM.ibm.storage.adsm.cadmin.comgui;

import org.w3c.dom.Document;

public class imcwAppInitRespRet
{
   public int    cwHandle;            // handle identifying the configuration wizard
   public Document cwPageLayout; // the layout and the fields of the (1st or only) page
   public String cwMessageText;       // the message to be displayed
   /**
    * The page layout prints only as a label, never its content, and an unset cwMessageText prints
    * as "null".
    */
   public String toString() 
   {
      return ("\n*********** imcwAppInitRespRet structure ***********\n" +
         "         cwHandle:" + cwHandle + "\n" +
         "   cwMessageText:" + cwMessageText + "\n" +
         "     cwPageLayout:" + "(DOM XML Tree)" + "\n" +
         "****************************************************\n");
   }
};
