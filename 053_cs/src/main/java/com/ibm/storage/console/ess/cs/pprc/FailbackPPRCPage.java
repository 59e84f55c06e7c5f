package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
<code>FailbackPPRCPage</code> is the page that allows a user
to fail back PPRC relationships.
<br>
It describes the options for the user and displays a table
of the pprc pairs.
<br>
*/

public class FailbackPPRCPage extends EssPage {


   /*
   Instance Fields
   */

   // layout stuff
   static final int MAIN_GAP_SIZE = 15;
   static final int NUM_ROWS = 10;
   static final int BUTTON_GAP_SIZE = 30;
   
   /**
    * One instance is shared by both check boxes, but it acts only on events from the reset reserve
    * box.
    */
   private CheckBoxCommandListener checkBoxlistener;
   private EssTable m_failbackPPRCTable;
   private WBoxLayout m_boxLayout;
   private WBoxLayout m_buttonLayout;
   private WCheckBox m_checkBox;
   private WCheckBox resetReserveCheckBox;



   /**
   Returns the listener shared by the check boxes, creating it if needed.
   */

   public CheckBoxCommandListener getCheckBoxlistener() {
      if (checkBoxlistener == null) {
         checkBoxlistener = new CheckBoxCommandListener();
      }

      return checkBoxlistener;
   }



   /**
    The content to be hashed into a unique identifier for Favorites uniqueness.
    */

   public Hashtable getContextForFavorites() {
      LogUtilities.logEntry(this, "getContextForFavorites ()", null);
      LogUtilities.logExit(this, "crgetContextForFavorites ()", null);
      return null;
   } // getContextForFavorites()




   /**
   Get the reset reserve check box.
   */
   public WCheckBox getResetReserveCheckBox()
   {
      LogUtilities.logEntry(this, "getResetReserveCheckBox ()", null);
      if (null == resetReserveCheckBox) {
        // Created unchecked, and the listener is attached only once, when the box is built.
        resetReserveCheckBox = PsUtilities.createCheckBox (
            "",
            "",
            getString("CSL_PPRC_RELATIONSHIP_RESETRESERVE"),
            false);

       resetReserveCheckBox.addCommandListener(getCheckBoxlistener());
      }
      LogUtilities.logExit(this, "getResetReserveCheckBox ()", null);
      return resetReserveCheckBox;
   } // getResetReserveCheckBox()


   //---------------------------------------------------------------------------
   //    create ()
   //---------------------------------------------------------------------------
   /**
   The create is called when Build is called.  We return the main box layout
   for the page here.
   <br>
   */

   public WContainer create() throws ConsoleException {
      LogUtilities.logEntry(this, "create ()", null);

      // get layout and add components
      getBoxLayout().add(PsUtilities.createTextComponent(
	  getString("CSL_PPRC_FAILBACK_UA") + 
		getFailbackPPRCModel().getEssID().getImageNumber()));

      getBoxLayout().setOrientation(
          "vertical");

      getBoxLayout().setGap(MAIN_GAP_SIZE);
      getBoxLayout().add(getCheckBox());
      getBoxLayout().add(getResetReserveCheckBox());
      getBoxLayout().add(getFailbackPPRCTable());
      getBoxLayout().add(getButtonLayout());

      // When any source volume is not fixed block, the box is forced unchecked and disabled. The
      // OK handler passes a box's value only while it is enabled, so a disabled box never requests
      // reset reserve.
      if (!getFailbackPPRCModel().isResetReserveAvailable()) {
         getResetReserveCheckBox().setChecked(false);
         getResetReserveCheckBox().setEnabled(false);
      } else {
         getResetReserveCheckBox().setEnabled(true);
      }

      LogUtilities.logExit(this, "create ()", null);

      return getBoxLayout();
   } // create()




   //----------------------------------------------------------------------------
   //    private getBoxLayout
   //----------------------------------------------------------------------------
   /**
    creates the root layout for this form
    */
   private WBoxLayout getBoxLayout() {
      LogUtilities.logEntry(this, "getBoxLayout ()", null);

      if (null == m_boxLayout) {
         m_boxLayout = new WBoxLayout();
      }

      LogUtilities.logExit(this, "getBoxLayout ()", null);
      return m_boxLayout;
   } // getBoxLayout()




   //---------------------------------------------------------------------------
   //    getButtonLayout() Begin here
   //---------------------------------------------------------------------------

   /**
   Returns the dialog buttons.
   */

   private WBoxLayout getButtonLayout() {

      LogUtilities.logEntry(this, "getButtonLayout ()", null);



      if (null == m_buttonLayout) {

         m_buttonLayout = new WBoxLayout("horizontal");
         m_buttonLayout.setWidth(null);
         m_buttonLayout.setGap(BUTTON_GAP_SIZE);

         WButton okbtn = PsUtilities.createButton("CSL_BUTTON_OK_STRING",
            getString("CSL_BUTTON_OK_STRING"), true);
         okbtn.addCommandListener(new ICommandListener() {
            public void commandPerformed(CommandEvent ev) {
               try {

                  // close messages on OK button click
                  removeAllMessages();
                  // Each flag is true only when its box is both enabled and checked.
                  getFailbackPPRCModel().failback(
                     ((getCheckBox().isEnabled())
                     && ((Boolean) getCheckBox().getCurrentValue())),
                     ((getResetReserveCheckBox().isEnabled())
                     && ((Boolean) getResetReserveCheckBox().getCurrentValue()))
                  );

                  // The task closes only when failback returns normally; on error the page stays
                  // open and shows the messages.
                  setDirty(ev.getTriggerContext());
                  closeTask(ev);
               }
               catch (ConsoleException e) {
                  // A single ConsoleException is logged and shown; MultipleConsoleExceptions are
                  // shown without logging.
                  LogUtilities.logError(this, "getButtonLayout", e);
                  addMessage(e);
               }
               catch(MultipleConsoleExceptions mce) {
                  addMessage(mce);
               }
            }
         });


         WButton cancelbtn = PsUtilities.createButton("CSL_BUTTON_CANCEL_STRING",
            getString("CSL_BUTTON_CANCEL_STRING"),
            true);
         // Cancel closes the task without calling failback.
         cancelbtn.addCommandListener(new ICommandListener() {
            public void commandPerformed(CommandEvent ev) {
               setDirty(ev.getTriggerContext());
               closeTask(ev);
            }
         });

         m_buttonLayout.add(okbtn);
         m_buttonLayout.add(cancelbtn);

      }

      LogUtilities.logExit(this, "getButtonLayout()", null);

      return m_buttonLayout;

   } // getButtonLayout()




   //---------------------------------------------------------------------------
   //    private getCheckBox()
   //---------------------------------------------------------------------------
   /**
   Returns the checkBox.  The checkbox selects suspend after create and is
   enabled only when all relationships are synchronous.
   A new instance of the checkbox is created if the checkBox does
   not yet exist.
   <br>
   */

   private WCheckBox getCheckBox() throws ConsoleException {
      LogUtilities.logEntry(this, "getCheckBox()", null);

      if (null == m_checkBox) {
         m_checkBox = PsUtilities.createCheckBox(
               "",
               "",
               getString("CSL_PPRC_FAILBACK_CHECK_BOX_STRING"),
               false);

         // The enabled state is computed once, when the box is built, and is not recomputed later.
         m_checkBox.setEnabled(getFailbackPPRCModel()
               .getFailbackPPRCTableModel().areAllSynchronous());

         m_checkBox.addCommandListener(getCheckBoxlistener());
      }

      LogUtilities.logExit(this, "getCheckBox ()", null);

      return m_checkBox;
   } // getCheckBox()



   //---------------------------------------------------------------------------
   //    private getFailbackPPRCModel ()
   //---------------------------------------------------------------------------
   /**
   Returns the page model cast into the FailbackPPRCModel.
   <br>
   */

   private FailbackPPRCModel getFailbackPPRCModel() {
      LogUtilities.logEntry(this, "getFailbackPPRCModel ()", null);
      LogUtilities.logExit(this, "getFailbackPPRCModel ()", null);
      // Assumes the page was given a FailbackPPRCModel; any other model type throws
      // ClassCastException.
      return (FailbackPPRCModel)m_model;
   } // getFailbackPPRCModel()



   //---------------------------------------------------------------------------
   //    private getFailbackPPRCTable ()
   //---------------------------------------------------------------------------
   /**
   Returns the PPRC Table for the fail back Page.<br>
   */

   private EssTable getFailbackPPRCTable() throws ConsoleException {
      LogUtilities.logEntry(this, "getFailbackPPRCTable ()", null);
      if (null == m_failbackPPRCTable) {
         m_failbackPPRCTable = new EssTable(
            getFailbackPPRCModel().getFailbackPPRCTableModel(),
            4095,
            null,
            getLocale(),
            getConsole());

         // Runs once, right after the table is built, because configureTable reads
         // m_failbackPPRCTable directly.
         configureTable();
      }

      LogUtilities.logExit(this, "getFailbackPPRCTable ()", null);
      return m_failbackPPRCTable;
   } // getFailbackPPRCTable()



   //---------------------------------------------------------------------------
   //    private configureTable();
   //---------------------------------------------------------------------------
   /**
   Configure the Table Settings.
   <br>
   */

   private void configureTable() {
         /*
         Table is set with nothing selectable
         and defaulted to 10 rows per page.
         */


         m_failbackPPRCTable.setRowsPerPage(NUM_ROWS);
         m_failbackPPRCTable.setSelectionMode(-1);
	 m_failbackPPRCTable.getColumn("CSL_PPRC_COLUMN_TYPE").setVisible(false);
	 m_failbackPPRCTable.getColumn("CSL_PROPS_CREATE").setVisible(false);
	 m_failbackPPRCTable.getColumn("CSL_PROPS_REFRESH").setVisible(false);
         m_failbackPPRCTable.setSortedColumn(1, true);

         // Set column headers
         EssUtilities.setColumnHeaders(getConsoleResource(), m_failbackPPRCTable);
   } // configureTable()



   //----------------------------------------------------------------------------
   //    public inner class CommandListener
   //----------------------------------------------------------------------------
   /** Command Listener for the reset reserve warning buttons
	 * */
   public class CommandListener implements ICommandListener {
      /**
       * Handles the two buttons of the reset reserve warning. The command names must match those
       * passed to addButton.
       */
      public void commandPerformed(CommandEvent cEvent) {

        LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )",
          "");

        String command = cEvent.getCommandName();


         // Continue keeps the box checked and closes the warning.
         if (command.equals("BTN_CONTINUE")) {
            //Reset reserve option was selected.
         	// Continue on and reset the reservation.
            getResetReserveCheckBox().setChecked(true);

            // close the warning message
            closeMessagePage(cEvent);
            setDirty(cEvent.getTriggerContext());
         }

         // Cancel unchecks the box, so failback will not receive reset reserve.
         if (command.equals("BTN_CANCEL")) {

            //Reset reserve option was selected, but then canceled.
            // Just close the message panel.
            closeMessagePage(cEvent);
            // Reset the CheckBox to False
            getResetReserveCheckBox().setChecked(false);
            setDirty(cEvent.getTriggerContext());
         }

         LogUtilities.logExit(this, "commandPerformed ( CommandEvent )",
          "");

      } // commandPerformed()

   } // inner class CommandListener -------------------------------------------------


	 //----------------------------------------------------------------------------
	 //    private inner class CheckBoxCommandListener
	 //----------------------------------------------------------------------------
	 /** Command Listener for the check boxes
     * */
   private class CheckBoxCommandListener implements ICommandListener {
      public void commandPerformed(CommandEvent cEvent) {

         LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )",
          "");

         Object source = cEvent.getSource();

         // Events from the suspend-after-create box fall through with no action.
         if ((source instanceof WCheckBox)
             && (((WCheckBox) source).equals(resetReserveCheckBox))) {


            // The warning appears only when the box becomes checked; unchecking shows nothing.
            if ((Boolean) resetReserveCheckBox.getCurrentValue()) {

               // Reset reserved option was selected.
            	// Display a Warning.
               ConsoleMessage msg = new ConsoleMessage(
                                    CsMessageConstants.RESET_RESERVATION_WARNING);

               // A fresh listener is created for each warning shown.
               CommandListener commandListener = new CommandListener();

               msg.addButton("BTN_CONTINUE",
                             "CONTINUE_BUTTON",commandListener);
               msg.addButton("BTN_CANCEL",
                        "CANCEL_BUTTON",commandListener);

               showMessagePage(cEvent,msg);

            }


         }

         LogUtilities.logExit(this, "commandPerformed ( CommandEvent )",
          "");

      } // commandPerformed()

   } // inner class CheckBoxCommandListener -------------------------------------------------

} // FailbackPPRCPage
