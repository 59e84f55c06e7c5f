/*
 * Base for console wizard steps: each step shows a message box above the GUI that its subclass
 * builds, and turns console messages and exceptions into inline entries in that box. The layout
 * and the message box are both created lazily on first access and shared by init and the message
 * methods. setPage must be called before any addMessage call, because messages are built through
 * the page. Subclasses supply create and finalize. Validation passes unless a subclass overrides
 * validate().
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.gui.WizardStepLayout;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public abstract class PsWizardStep extends WWizardStep implements
      com.ibm.psw.wcl.core.form.IValidator, // for detecting wizard completion
      IConsoleMessageConsumer
{
   /**
    * Called once from init; the container it returns fills the center region, below the message
    * box.
    */
   abstract public WContainer create() throws ConsoleException; // problem to create GUI object

   public WizardStepLayout getBorderLayout() {
      // Created on first use and then reused, so init and any later caller share one layout with a
      // gap of 20.
      if (borderLayout == null) {
         borderLayout = new WizardStepLayout();
         borderLayout.setGap(20);
      }
      return borderLayout;
   }

   /**
    * Declared again here with the console exception types, so subclasses must supply it and
    * callers can catch those failures.
    */
   public abstract void finalize() throws ConsoleException,
         MultipleConsoleExceptions;

   // ---------------------------------------------------------
   // setMessageBox
   // set the associated message box
   // ---------------------------------------------------------
   public void setMessageBox(WMessageBox message) {
      m_message = message;
   }

   // ---------------------------------------------------------
   // getMessageBox
   // return the associated message box
   // ---------------------------------------------------------
   public WMessageBox getMessageBox() {
      // Lazily creates a box on first access, so the message methods and init never see a null
      // box.
      if (null == m_message) {
         setMessageBox(PsUtilities.createMessageBox());
      }
      return m_message;
   }

   // ---------------------------------------------------------
   // setPage
   // ---------------------------------------------------------
   public void setPage(PsPage page) {
      LogUtilities.log(this, "setPage()", null);
      this.ourPage = page;
   }

   // ---------------------------------------------------------
   // setSteppingForward
   // ---------------------------------------------------------
   public void setSteppingForward(boolean direction) {
      // Only stored here; it starts as true until a caller sets it.
      steppingForward = direction;
   }

   // ---------------------------------------------------------
   // isSteppingForward
   // ---------------------------------------------------------
   public boolean isSteppingForward() {
      return steppingForward;
   }

   // ---------------------------------------------------------
   // addMessage
   // ---------------------------------------------------------
   public String addMessage(ConsoleMessage consoleMessage, String messID) {
      String retID = messID;
      // Reuses messID only while the box still holds it. Otherwise a new message is added and its
      // new ID returned, so a caller that keeps the returned ID posts one entry instead of
      // duplicates.
      if (!PsUtilities.testMessageIDIsValid(getMessageBox(), messID)) {
         retID = addMessage(consoleMessage);
      }
      return retID;
   }

   // --------------------------------------------------------
   // IConsoleMessageConsumer Implementation
   // --------------------------------------------------------

   public String addMessage(ConsoleMessage consoleMessage) {
      LogUtilities.logEntry(this, "addMessage", null);

      // Overwrites whatever type the caller set on the passed object, so every message from a step
      // appears inline.
      consoleMessage.setMsgType("MESSAGE.INLINE");
      // Depends on setPage having run; with no page set, getPage() is null here.
      com.ibm.psw.wcl.components.message.MessageInfo messageInfo = getPage()
            .buildMessageInfo(consoleMessage);
      getMessageBox().addMessage(messageInfo);

      LogUtilities.logExit(this, "addMessage", messageInfo.getUniqueID());
      return messageInfo.getUniqueID();
   }

   // --------------------------------------------------------
   // addMessage (for MultipleConsoleExceptions)
   // makes the dynamic message box visible
   // --------------------------------------------------------
   public void addMessage(MultipleConsoleExceptions multipleConsoleExceptions) {
      // Each contained exception becomes its own inline message. None of their IDs are returned,
      // so these entries can only be cleared through removeAllMessages.
      java.util.List consoleExceptionsList = multipleConsoleExceptions
            .getConsoleExceptions();
      java.util.Iterator iter = consoleExceptionsList.iterator();
      while (iter.hasNext()) {
         ConsoleException consoleException = (ConsoleException) iter.next();
         // A null ID makes the ID-reusing overload add a fresh message, unless PsUtilities accepts
         // null as valid.
         addMessage(consoleException, null);
      }
   }

   // ---------------------------------------------------------
   // addMessage
   // ---------------------------------------------------------
   public String addMessage(ConsoleException consoleException, String messID) {
      String retID = messID;
      if (!PsUtilities.testMessageIDIsValid(getMessageBox(), messID)) {
         retID = addMessage(consoleException);
      }
      return retID;
   }

   // -------------------------------------------------------------
   // addMessage
   // makes the dynamic message box visible, previous msgs remain
   // -------------------------------------------------------------
   public String addMessage(ConsoleException consoleException) {
      String method_name = "addMessage";
      LogUtilities.logEntry(this, method_name, null);
      // Carries the exception's error key and inserts over into a message, so exceptions and plain
      // messages go through the same display path.
      ConsoleMessage cm = new ConsoleMessage(consoleException.getErrorKey(),
            consoleException.getInserts());
      String uniqueID = addMessage(cm);

      return uniqueID;
   }

   // ---------------------------------------------------------
   // destroy
   // Called by a WWizard to destroy a step
   // ---------------------------------------------------------
   public void destroy() {
      LogUtilities.logEntry(this, "destroy", null);
      super.destroy();
      // Clears this step's children after the wizard-level teardown, dropping the layout, message
      // box and created content.
      removeAll();
      LogUtilities.logExit(this, "destroy", null);
   }

   // ---------------------------------------------------------
   // init
   // ---------------------------------------------------------
   public void init() throws ConsoleException {
      LogUtilities.logEntry(this, "init()", null);

      // Message box goes north, above the content. create() runs only at this point, so subclass
      // GUI is built during init.
      getBorderLayout().add(getMessageBox(), "north");
      getBorderLayout().add(create(), "center");
      // The whole layout becomes the step's single child.
      add(getBorderLayout());

      // Registers the step as its own validator, so the wizard calls validate(TriggerContext, ...)
      // on this step.
      addStepValidator(this); // add validator for detecting wizard completion
      LogUtilities.logExit(this, "init()", null);
   }

   // ---------------------------------------------------------
   // refresh
   // refresh contents and elements for the current display and data
   // ---------------------------------------------------------
   public void refresh() throws ConsoleException, MultipleConsoleExceptions {
      LogUtilities.log(this, "refresh()", null);
   }

   // ---------------------------------------------------------
   // removeAllMessages from the messagebox
   // if there are no messages, calling this is a noop
   // ---------------------------------------------------------
   public void removeAllMessages() {
      getMessageBox().removeAllMessages();
   }

   // ---------------------------------------------------------
   // removeMessage from the messagebox
   // if there are no messages, calling this is a noop
   // ---------------------------------------------------------
   public void removeMessage(String messID) {
      LogUtilities.logEntry(this, "removeMessage", messID);

      // A null ID is ignored, so callers can pass an ID they never received without clearing
      // anything.
      if (messID != null)
         getMessageBox().removeMessage(messID);

      LogUtilities.logExit(this, "removeMessage", messID);
   }

   // ---------------------------------------------------------
   // validate
   // Method for com.ibm.psw.wcl.core.form.IValidator
   // ---------------------------------------------------------
   public boolean validate() {
      LogUtilities.log(this, "validate()", null);
      return true;
   }

   /**
    * Framework entry point; it delegates to validate() so subclasses override just the no-argument
    * form.
    */
   public boolean validate(com.ibm.psw.wcl.core.TriggerContext trigCon,
         WComponent compnt, Object obj) {
      return validate();
   }

   /**
    * Package-visible and filled lazily by getBorderLayout; reading it directly may give null
    * before first use.
    */
   WizardStepLayout borderLayout = null;

   private PsPage ourPage = null;

   /** Message area */
   private WMessageBox m_message;

   protected final PsPage getPage() {
      return ourPage;
   }

   /**
    * Defaults to forward, so a step that is never told otherwise reports forward movement.
    */
   private boolean steppingForward = true;
}
// end of PsWizardStep
