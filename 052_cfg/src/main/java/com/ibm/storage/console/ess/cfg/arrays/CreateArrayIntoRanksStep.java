package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Wizard step that lets the user convert the new arrays into ranks
 * of a chosen storage type.
 */
public class CreateArrayIntoRanksStep
   extends EssWizardStep
{

   /**
    * Id of the required-field message this step has added, or null when none is shown.
    */
   private String messID;
   private WCheckBox convertArraysCheckBox;
   private WComboBox storageTypeComboBox;

   public CreateArrayIntoRanksStep()
   {
   }

   public void setConvertArraysCheckBox( WCheckBox checkBox )
   {
      this.convertArraysCheckBox = checkBox;
   }

    public WCheckBox getConvertArraysCheckBox()
    {
        // Built lazily on first use. Later calls return the same instance, so listeners and state
        // stay attached to it.
        if ( null == this.convertArraysCheckBox )
        {
            setConvertArraysCheckBox( PsUtilities.createCheckBox( "ConvertArrays", //$NON-NLS-1$
                                                                  null,
                                                                  ( ( CreateArrayWizard )
                                                                  getPage() )
                                                                  .getString( "LAB_CONVERT_ARRAY" ), //$NON-NLS-1$
                                                                  true ) );
        }
        
        return this.convertArraysCheckBox;
    }


   public void setStorageTypeComboBox( WComboBox storageTypeComboBox )
   {
      this.storageTypeComboBox = storageTypeComboBox;
   }

    public WComboBox getStorageTypeComboBox()
    throws ConsoleException
    {
        // Built lazily from the wizard model's segment type model. Each index in the combo box
        // maps to an entry of that SegmentTypeListModel.
        if ( null == storageTypeComboBox )
        {
            setStorageTypeComboBox( PsUtilities.createComboBox( "StorageType", //$NON-NLS-1$
                                                               getParentPage().getString( "LAB_TXT_ARRAY_STORAGE_TYPE" ), //$NON-NLS-1$
                                                               getParentPage().getModel().getSegmentTypeModel() ) );
        }
        
        return storageTypeComboBox;
    }

   //------------------------------------------------------------------------------------------------
   // Builds the content of this wizard step
   //------------------------------------------------------------------------------------------------
   public WContainer create()
   throws ConsoleException
   {
      LogUtilities.logEntry( this, "create()", null );
      WBoxLayout boxLayout = new WBoxLayout( "vertical" );
      boxLayout.setGap( 20 );

      getStorageTypeComboBox().setStatus( 1 );
      // The listener is added every time create runs.
      getConvertArraysCheckBox().addCommandListener( new CheckBoxCommandListener() );
      
      WEmbeddedForm embeddedForm = new WEmbeddedForm();
      embeddedForm.add(getConvertArraysCheckBox());

      boxLayout.add(embeddedForm);
      boxLayout.add(getStorageTypeComboBox());

      this.add(boxLayout);

      this.setTabText(((CreateArrayWizard)getPage()).getString("LAB_ARRAY_TO_RANK_TABTEXT"));
      this.setDescription(((CreateArrayWizard)getPage()).getString("UAS_ARRAY_TO_RANK_STEP_UA"));
      LogUtilities.logExit( this, "create()", null );
      return boxLayout;
   }

   /**
    * Stores the user's choices of this step in the array data bean.
    */
    public void finalize()
    {
        LogUtilities.logEntry(this, "finalize () ", null); //$NON-NLS-1$
        getParentPage().getModel().
             getArrayDataBean().setConvertToRank(getConvertArraysCheckBox().isChecked());
        // Reads the flag back from the bean just set, so it matches the check box.
        if (getParentPage().getModel().getArrayDataBean().isConvertToRank())
        {
            try
            {
                SegmentTypeListModel model = (SegmentTypeListModel) getStorageTypeComboBox().getModel();
                SegmentTypeBean crtSegType = (SegmentTypeBean) model.
                    getIdObjectAt(getStorageTypeComboBox().getSelectedIndex());
                // A null or dummy selection skips the setter, so the bean keeps whatever segment
                // type it already held.
                if (null != crtSegType && !crtSegType.isDummyObject())
                {
                    getParentPage().getModel().
                         getArrayDataBean().setCrtSegmentType(crtSegType.getSegmentType());
                }
            }
            catch (ConsoleException ce)
            {
                // do nothing; the segment type is left unset in the array data bean
            }
        }
        LogUtilities.logExit(this, "finalize () ", null); //$NON-NLS-1$
    }

    /**
     * Clears the messages of this step and resets the status of the combo box.
     */
    public void refresh()
    throws ConsoleException
    {
        // The stored id is cleared once its message is gone, so the next validation adds a new
        // message instead of pointing at a removed one.
        removeAllMessages();
        removeMessage(getMessID());
        setMessID(null);
        if (getConvertArraysCheckBox().isChecked())
        {
            getStorageTypeComboBox().setStatus(1);
        }
        else
        {
            getStorageTypeComboBox().setStatus(0);
        }
    }

    /**
     * Validates this step and updates the status of the combo box.
     *
     * @return boolean true if we are ok, or false if the selected storage
     *         type is not valid.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object param)
    {
        LogUtilities.logEntry(this, "validate", "(TriggerContext, WComponent, Object)");
        boolean valid = false;

        try
        {
            // The status written here runs after validateStep, so it replaces the status 1 that
            // validateStep always sets at its end.
            valid = validateStep();

            // handle the status of the combo box - it needs to be optional/required if the 
            // user has checked convert arrays to ranks, but disabled if not 
            if (getConvertArraysCheckBox().isChecked())
            {
                if (valid)
                {
                    getStorageTypeComboBox().setStatus(1);
                }
                else
                {
                    getStorageTypeComboBox().setStatus(2);
                }
            }
            else
            {
                getStorageTypeComboBox().setStatus(0);
            }
        }
        catch (ConsoleException ce)
        {
            getParentPage().addMessage(ce);
        }

        // If validateStep throws, valid stays false and the step is reported invalid.
        return valid;
    }

    public boolean validateStep()
    throws ConsoleException
    {
        boolean                  valid = true;
        String                   inserts[] = new String[1];
        
        // fill out the insert array
        if (getConvertArraysCheckBox().isChecked())
        {
            // The combo box label fills the single insert of the REQUIRED_FIELD message.
            inserts[0] = getStorageTypeComboBox().getLabel();
        
            SegmentTypeListModel model = (SegmentTypeListModel) getStorageTypeComboBox().getModel();
            LogUtilities.logEntry(this, "validate ", "Selected index: "+getStorageTypeComboBox().getSelectedIndex());

            // A negative index means nothing is selected. The step then stays valid and any
            // existing message is left in place.
            if (getStorageTypeComboBox().getSelectedIndex() >= 0)
            {
                SegmentTypeBean crtSegType = (SegmentTypeBean)model.
                    getIdObjectAt(getStorageTypeComboBox().getSelectedIndex());
                // The list model holds a dummy entry that stands for no storage type. Choosing it
                // counts as a missing required field.
                if (crtSegType.isDummyObject())
                {
                    // the user chose the dummy object which means it's not assigned to an item - 
                    // this should raise a proper error message
                    ConsoleMessage consoleMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
                    // Passes the id of the message already shown, if any, and keeps the returned
                    // id. This lets repeated failed validations work on one required-field
                    // message, which later calls can remove by that id.
                    String messID = addMessage(consoleMessage, getMessID());
                    setMessID(messID);
                    valid = false;
                }
                else
                {
                    // the user chose a proper object, so we will remove any messages associated 
                    // with the field
                    removeMessage(getMessID());
                    setMessID(null);
                }
            }
        }
        else
        {
            removeMessage(getMessID());
            setMessID(null);
        }

        // reset the combo box to the optional status
        getStorageTypeComboBox().setStatus(1);

        return valid;
    }

    private void setMessID(String messID)
    {
        this.messID = messID;
    }

    private String getMessID()
    {
        return this.messID;
    }

    private CreateArrayWizard getParentPage()
    {
        // Throws ClassCastException if the page is not a CreateArrayWizard.
        return (CreateArrayWizard)getPage();
    }

    //------------------------------------------------------------------------------------------------
    // This class sets the status of the target combo box depending on the
    // status of the source check box.
    //------------------------------------------------------------------------------------------------
    private class CheckBoxCommandListener implements ICommandListener
    {
        /**
         * This method is invoked when the convert arrays check box is chosen.
         */
        public void commandPerformed (CommandEvent evt)
        {
            LogUtilities.logEntry(this, "commandPerformed () ", null); //$NON-NLS-1$
            // Every toggle makes the combo box's status and enabled state follow the check box. It
            // also moves the selection back to index 0 and clears all step messages, so an earlier
            // required-field error never outlives a change of mind.
            try
            {
                getStorageTypeComboBox()
                    .setStatus(getConvertArraysCheckBox().isChecked() ?
                               1 : 0);
                getStorageTypeComboBox().setEnabled(getConvertArraysCheckBox().isChecked());
                getStorageTypeComboBox().setSelectedIndex(0);
                removeAllMessages();
            }
            catch (ConsoleException ce)
            {
                getParentPage().addMessage(ce);
            }
        }

    }

}
