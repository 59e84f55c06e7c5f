package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;

/**
 * Second wizard step. It shows three check boxes that the options mediator owns, plus a sequence
 * number entry. Conflicting choices are checked in finalize, not while the user clicks.
 */
public class RecordChangesFlashCopySelectAdvancedOptionsStep extends EssWizardStep {
   private CheckBoxValidator checkBoxValidator = new CheckBoxValidator();
   private ConsoleMessage errorMessage;
   private String messID = null;
   private String messageID;  
   private WHexTextEntry sequenceNumber;
     
   public RecordChangesFlashCopySelectAdvancedOptionsStep() {
      super();
   }

   /**
    * Validation target shared by the check boxes; updates are passed on to the page.
    */
   private class CheckBoxValidator implements IValidationTarget {

       /**
        * Always accepts, so a check box never blocks input by itself. Conflicting combinations are
        * caught only in finalize.
        */
       public boolean handleValidate(TriggerContext tc) {
          return true;
       }

       public void handleUpdate(TriggerContext tc) {
          getPage().handleUpdate(tc);
       }
   }
   
   //return validator for all the check boxes
   public CheckBoxValidator getCheckBoxValidator(){
      return this.checkBoxValidator;
   }   

   //return check box for inhibit writes to source.

   public WCheckBox getInhibitSourceWritesCheckBox() {
      LogUtilities.logEntry( this, "getInhibitSourceWritesCheckBox()", null );
      // The mediator owns the check box. Each call sets the same validator again, so calling this
      // more than once is harmless.
      WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                          "CSL_FLC_INHIBIT_WRITES_TO_SOURCE");
      cb.setValidationTarget( getCheckBoxValidator() );
      LogUtilities.logExit( this, "getInhibitSourceWritesCheckBox()",null );
      return cb;
   }

   public WCheckBox getInhibitTargetWritesCheckBox() {
      LogUtilities.logEntry( this, "getInhibitTargetWritesCheckBox()", null );
      WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                          "CSL_FLC_INHIBIT_WRITES_TO_TARGET");
      cb.setValidationTarget( getCheckBoxValidator() );
      LogUtilities.logExit( this, "getInhibitTargetWritesCheckBox()", null );
      return cb;
   }

   /*
   * Set and get the messageID used to show status messages
   */
   public void setMessID( String messID ){
      // finalize tracks its message through messageID, not through this field.
      this.messID = messID;
   }

   public String getMessID(){
      return messID;
   }

  // MessageID methods
  public void setMessageID(String messID) {
      LogUtilities.logEntry( this, "setMessageID()", null );
      this.messageID =  messID;
  }

  public String getMessageID() {
      return this.messageID;
  }

   public WCheckBox getReverseRestoreCheckBox() {
      LogUtilities.logEntry( this, "getReverseRestoreCheckBox()", null );
      WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox(
                          "CSL_FLC_ALLOW_RESTORE_TARGET");
      cb.setValidationTarget( getCheckBoxValidator() );
      return cb;
   }
   
   /**
   * Used to get the textbox where the sequence number is entered.
   */
   public WHexTextEntry getSequenceNumberTextEntry()
   {
       LogUtilities.logEntry( this, "getSequenceNumberTextEntry", "()" );
       // Built once and kept, so the typed text survives moving between steps. refresh overwrites
       // it from the model.
       if( null == this.sequenceNumber )
       {
           this.sequenceNumber = PsUtilities.createHexTextEntry(
               "seqNumber", getPage().getString("CSL_FLC_SEQ_NUMBER"),
               8, true );
           this.sequenceNumber.addConsumer( this );
           this.sequenceNumber.setHexLengthRequired( false );
           // Starts at "0", so finalize stores "0" when the user leaves the field untouched.
           this.sequenceNumber.setText( "0" );
           this.sequenceNumber.setMaxVal( Long.MAX_VALUE );
       }
       return this.sequenceNumber;
   }
   

   public WContainer create() {
      LogUtilities.logEntry( this, "create()", null );

      // Lay out the wizard step.
      WBoxLayout mainLayout = new WBoxLayout( "vertical" );
      mainLayout.setGap( 20 );
      add( mainLayout );
      setTabText( getPage().getString("CSL_FLC_ADVANCED_OPTIONS")); 
      setDescription( getPage().getString( "UAC_FLC_ADVANCED_OPTIONS_DESCRIPTION" ));

      // add inhibit writes to source
      mainLayout.add( getInhibitSourceWritesCheckBox() );
      mainLayout.add( getInhibitTargetWritesCheckBox() );
      mainLayout.add( getReverseRestoreCheckBox() );
      // add the sequence number text entry
      mainLayout.add( getSequenceNumberTextEntry() );
      LogUtilities.logExit( this, "create()", null );
      return mainLayout;
   }

   /*
    * Validates the selected options and stores the sequence number in the model.
    */
   public void finalize() {
      LogUtilities.logEntry(this, "finalize", "()" );
      // validate the flashcopy options to make sure none of the 
      // conflicting values have been set if so, show an error
      if (!NIFlashCopyEstablish.validate(getModel().getFlashCopyOptionsMediator()
                                                                            .getNIFlashCopyEstablish()))
      {                                                                                                  
        errorMessage = new ConsoleMessage( CsMessageConstants.FLC_INVALID_OPTIONS );
        // Adds the message only if none is showing, so repeated invalid passes do not stack
        // copies. The returned id is kept so the valid branch can remove it.
        if(getMessageID() == null)
        {
            this.setMessageID(addMessage(errorMessage,getMessageID()));
        }
      }
      else
      {
        // options are valid, remove any earlier message
        removeMessage(getMessageID());
        // Clearing the id lets a later invalid pass add the message again.
        this.setMessageID(null);
      }
      
      // Update the model with sequence number typed in
      String seqNumberString = getSequenceNumberTextEntry().getText();
      getModel().getFlashCopyOptionsMediator().setSequenceNumber( seqNumberString );
      
      LogUtilities.logExit(this, "finalize", "()" );
   }

   /*
    *  Loads the specified values into the step ui components.
    */
   public void refresh() {
       // The model value wins over whatever text was in the entry.
       String seqNumberString = getModel().getFlashCopyOptionsMediator().getSequenceNumber();
       getSequenceNumberTextEntry().setText( seqNumberString );
   }

   /*
    * All validation is done in finalize method
    * required by interface
    */
   public boolean validate( TriggerContext tc, WComponent c, Object comparisonValue ) {
      // Always true. Invalid options only raise a message in finalize.
      return true;
   }

   /*
    * Return the model - used for property bundle, wizard.
    */
   RecordChangesFlashCopyWizardModel getModel() {
      LogUtilities.logEntry( this, "getModel", "()" );
      LogUtilities.logExit( this, "getModel", "()" );
      // Throws ClassCastException if this step sits on a page other than
      // RecordChangesFlashCopyWizard.
      return ((RecordChangesFlashCopyWizard) getPage()).getModel();
   }
}
// end of class RecordChangesFlashCopySelectAdvancedOptionsStep
