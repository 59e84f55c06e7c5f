/*
 * Response to an options call: an options DOM document plus message text.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import org.w3c.dom.Document;

public class  imProcessOptionsRespRet 
{
   public Document XMLforOptions;
   public String MessageText;
   /**
    * The trace dump shows MessageText but only a placeholder for the DOM tree.
    */
   public String toString() 
   {
      return ("\n*********** imProcessOptionsRespRet structure ***********\n" +
         "       MessageText:" + MessageText + "\n" +
         "     XMLforOptions:" + "(DOM XML Tree)" + "\n" +
         "*********************************************************\n");
   }

   
};
