package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.Font;

import javax.swing.JFrame;

/***********************************************************************/
/*                                                                     */
/*  DDialog.java                                                       */
/*                                                                     */
/*  Framework class extensions DDialog                                 */
/*                                                                     */
/*  This class is an extension of the DFciDialog class.                */
/*                                                                     */
/***********************************************************************/
public abstract class DDialog extends DFciDialog {
   /**
    * These fonts and sizes are static, so all dialogs share them, and every new DDialog overwrites
    * them in InitDialog. Subclasses such as DEncryptDialog and DFailedListView read them while
    * building their components.
    */
   public static Font defaultDialogFont = null;
   public static Font boldDialogFont = null;
   public static Font italicDialogFont = null;
   public static Font defaultHeaderFont = null;
   public static int defaultDialogFontSize = 12;
   public static int defaultHeaderFontSize= 12;

   //***********************************************************
   //
   // DDialog class constructor
   //
   public DDialog (JFrame dlgParent) {
      this (dlgParent, "", true);
   } // constructor


   //***********************************************************
   //
   // DDialog class constructor
   //
   public DDialog (JFrame dlgParent, String dlgTitle) {
      this (dlgParent, dlgTitle, true);
   } // constructor


   //***********************************************************
   //
   // DDialog class constructor
   //
   public DDialog (JFrame dlgParent, String dlgTitle, boolean dlgModal) {
      // InitDialog runs inside the constructor, so the shared fonts are set before any subclass
      // constructor body creates components that use them.
      super (dlgParent, dlgTitle, dlgModal);
      InitDialog();
   } // constructor


   //***********************************************************
   //
   // DDialog class constructor
   //
   public DDialog (JFrame dlgParent, boolean dlgModal) {
      this (dlgParent, "", dlgModal);
   } // constructor


   //***********************************************************
   //
   // InitDialog - set up the dialog fonts and initialize the dialog
   //
   public void InitDialog() {
      // Example: with normal fonts and a 12 point menu font, dialog text is 12 points and headers
      // are 14. With a 16 point menu font, both take the message box font size. The test reads the
      // menu font size, but the value used is the message box size.
      int dlgFontSize;
      int hdrFontSize;

      // check system font size, if selected font size too big set default
      // message box font size instead
      if (DFcgNLS.useLargeFonts) {
         // for large fonts use 14 points unless the system menu font
         // is bigger
         if (DFcgNLS.systemMenuFontSize <= 14) {
            dlgFontSize = 14;
            hdrFontSize = 14;
         } else {
            dlgFontSize = Math.max(14, DFcgNLS.systemMessageBoxFontSize);
            hdrFontSize = Math.max(14, DFcgNLS.systemMessageBoxFontSize);
         }
      } else {
         // for normal fonts use 12 points (14 for headers) unless the
         // system menu font is bigger
         if (DFcgNLS.systemMenuFontSize <= 12) {
            dlgFontSize = 12;
            hdrFontSize = 14;
         } else {
            dlgFontSize = DFcgNLS.systemMessageBoxFontSize;
            hdrFontSize = DFcgNLS.systemMessageBoxFontSize;
         }
      }
      defaultDialogFont = new Font ("SansSerif",
                                    Font.PLAIN, dlgFontSize);
      boldDialogFont = new Font ("SansSerif",
                                 Font.BOLD, dlgFontSize);
      italicDialogFont = new Font ("SansSerif",
                                   Font.ITALIC, dlgFontSize);
      defaultHeaderFont = new Font ("SansSerif",
                                    Font.BOLD, hdrFontSize);
      defaultDialogFontSize = dlgFontSize;
      defaultHeaderFontSize = hdrFontSize;
      if (DFcgTrace.trIsFlagEnabled (DSharedTraceIds.DEBUG_GUI)) {
         String str_buff =
            new String ("DDialog: defaultDialogFontSize = "+defaultDialogFontSize+" defaultHeaderFontSize = "+defaultHeaderFontSize);
         DFcgTrace.trPrintf (str_buff);
      }
      // The fonts are handed to the base class before its InitDialog runs.
      SetDefaultFont (defaultDialogFont);
      SetDefaultHeaderFont (defaultHeaderFont);
      super.InitDialog();
   } // InitDialog


} // DDialog
