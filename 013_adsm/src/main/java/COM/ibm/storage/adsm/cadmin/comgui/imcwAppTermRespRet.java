/*
 * Wizard response holding only message text; toString wraps it in a labelled block for tracing.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

public class imcwAppTermRespRet
{
   public String     cwMessageText;
   public String toString() 
   {
      return ("\n*********** imcwAppTermRespRet structure ***********\n" +
         "   cwMessageText:" + cwMessageText + "\n" +
         "****************************************************\n");
   }
};
