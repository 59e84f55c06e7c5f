package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;

/**
 * This class represents the Reverse FlashCopy Page class, which extends
 * a RefreshTarget Page class.
 * This page allows the user to set optional arguments for the Reverse FlashCopy task.
 */
public class ReverseFlashCopyPage extends RefreshTargetPage
{

	/**
	 * This method retrieves the reverse fast combobox.
	 * If the combobox has not been created yet, a new one will
	 * be returned.
	 *
	 * @return fastReverseComboBox - WComboBox
	 */
	public WComboBox getFastReverseComboBox() {
		LogUtilities.logEntry(this,"getFastReverseComboBox ()", null);
		if (null == fastReverseComboBox) {
			// Created once, with the item list taken from the model's fast reverse combobox model.
			fastReverseComboBox = PsUtilities.createComboBox("CSL_FLC_REVERSE_FAST_REVERSE_OPTION",
						getConsoleResource().getString("CSL_FLC_REVERSE_FAST_REVERSE_OPTION"),
						getModel().getFastReverseComboBoxModel());
		}
		LogUtilities.logExit(this,"getFastReverseComboBox ()", null);
		return fastReverseComboBox;
	}
	
	/**
	 * Returns the page description text, creating it on first use.
	 *
	 * @return panelDescription - the page description text component
	 */
	public com.ibm.psw.wcl.core.markup.WTextComponent getPanelDescription() {
		LogUtilities.logEntry(this, "getPanelDescription ()", null);
		if (null == panelDescription) {
        	panelDescription = PsUtilities.createTextComponent(getString("UAC_FLC_REVERSE_PANEL_DESCRIPTION"));
        }
		LogUtilities.logExit(this, "getPanelDescription ()", null);
        return panelDescription;
	}

    /**
     * Maps the Web UI options to the establish options and
     * the sequence number of the model.
     *
     * @throw ConsoleException - An error occurred.
     */
    public void setUserOptions() throws ConsoleException {

    	LogUtilities.logEntry(this, "setUserOptions ()", null);
        
    	// optIdx counts the filled slots; the model's array must hold up to six options, and slots
    	// past the last written one keep whatever they held before.
    	int optIdx = 0;
        NIFlashCopyEstablish[] options = getModel().getOptions();
        
        // Reverse restore and persistent are always sent, and always in the first two slots.
        options[optIdx++] =  NIFlashCopyEstablishReverseRestore.Option;
                
		options[optIdx++] = NIFlashCopyEstablishPersistent.Option;

		if (getChangeRecordingComboBox().getSelectedIndex() == 1)
		{
			options[optIdx++] = NIFlashCopyEstablishRecordChanges.Option;
		}
		
		// The test is inverted: only index 1 permits an online target, and any other index,
		// including 0, adds DoNotPermitIfTargetOnline.
		if (getOnlineTargetFlcComboBox().getSelectedIndex() != 1) {	       
		    options[optIdx++] = NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option;
		}
		
		if (getInhibitTargetWritesComboBox().getSelectedIndex() == 1)
		{
			options[optIdx++] = NIFlashCopyEstablishInhibitTargetWrites.Option;
		}
		
		
		// Index 0 never reaches here on a valid page, since validateOptions rejects it.
		if (getFastReverseComboBox().getSelectedIndex() == 1)
		{
			options[optIdx++] = NIFlashCopyEstablishFastReverseRestore.Option;
		}

		getModel().setOptions(options);
		
		// Trimmed; an empty entry is passed to the model as an empty string.
		String seqNum = getSequenceNumberTextEntry().getText().trim();
		getModel().setSequenceNumber(seqNum);

        LogUtilities.logExit(this, "setUserOptions ()", null);

    }

    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this, "create ()", null);

        // Both buttons use this page as their command listener, so OK and Cancel are handled by
        // the page itself.
        WForm pageForm = new WForm("flc_form");
        pageForm.setMethod("post");

        // add the form to the page
        add(pageForm);

        WBoxLayout m_globalLayout = new WBoxLayout("vertical");
		m_globalLayout.setGap(10); // space between the components
		pageForm.add(m_globalLayout);

		//Display User Assistance
		m_globalLayout.add (getPanelDescription ());

		// add prompt for the relationship
        m_globalLayout.add (getPersistentStatus ());
        m_globalLayout.add (getChangeRecordingComboBox());
        m_globalLayout.add (getOnlineTargetFlcComboBox());
        m_globalLayout.add (getInhibitTargetWritesComboBox());
        m_globalLayout.add (getFastReverseComboBox());
        m_globalLayout.add (getSequenceNumberTextEntry());

        // reset options
        updateWidgetSettings();

		WBoxLayout buttonLayout = new WBoxLayout("horizontal");

		buttonLayout.setWidth(null);
		buttonLayout.setGap(30); // space between the components
		m_globalLayout.add(buttonLayout);
		WButton okbtn = PsUtilities.createButton("CSL_BUTTON_OK_STRING",
                getString("CSL_BUTTON_OK_STRING"),
                true);
        okbtn.addCommandListener(this);

        WButton cancelbtn = PsUtilities.createButton("CSL_BUTTON_CANCEL_STRING",
                getString("CSL_BUTTON_CANCEL_STRING"),
                false);
        cancelbtn.addCommandListener(this);

		buttonLayout.add(okbtn);
		buttonLayout.add(cancelbtn);

        // re-add any panel global exception messages
        MultipleConsoleExceptions ex = getModel().getPanelException();

        // Clearing before adding leaves only the model's panel exception, if there is one.
        removeAllMessages();

        if (ex != null) {
            addMessage(ex);
        }

        LogUtilities.logExit(this, "create ()", null);

        return pageForm;
    }


    /**
     * Release Resources
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources ()", "-");
        
        m_fastReverseMessageID = null;
        fastReverseComboBox    = null;
        panelDescription       = null;
        
        LogUtilities.logExit(this, "releaseResources ()", "-");
    }


    /**
     * Resets the page options; the fast reverse selection goes back to index 0.
     *
     * @throws ConsoleException 
     */
    public void updateWidgetSettings() throws ConsoleException {
        LogUtilities.logEntry(this, "updateWidgetSettings ()", null);

        // The superclass resets its own widgets first, then the fast reverse selection is set to
        // index 0.
        super.updateWidgetSettings();
        
        getFastReverseComboBox().setSelectedIndex(0);
        
 	    LogUtilities.logExit(this, "updateWidgetSettings ()", "Fast Reverse Index = 0");
    }


    /**
     * Validate the current page options.
     *
     * @return true -> the page is valid and no user message is displayed.
     *         false -> the page is invalid and a user message is displayed.
     * @throws ConsoleException 
     */
    public boolean validateOptions() throws ConsoleException {
        LogUtilities.logEntry(this, "validateOptions ()", null);

        // Starts from the superclass result; this method can only turn it to false.
        boolean valid = super.validateOptions();

        LogUtilities.log(this, "validateOptions", "Change Recording Index = " + getFastReverseComboBox().getSelectedIndex());
        
        // remove all status indicators for reverse fast specifically
        getFastReverseComboBox().setStatus(0);
        
        ConsoleMessage errorMessage = null;

        // Index 0 counts as no fast reverse choice.
        if (getFastReverseComboBox().getSelectedIndex() == 0) {
            valid = false;
            
            // mark the reverse fast select field/dropdown as in error
            getFastReverseComboBox().setStatus(2);

            errorMessage = new ConsoleMessage(CsMessageConstants.FLC_RR_FAST_REVERSE_NOT_SELECTED);
            // The previous message id is passed in and the returned id is kept, so a later valid
            // run can remove that message.
            setFastReverseMessageID(addMessage(errorMessage, getFastReverseMessageID()));
        } else {
            // A message is removed only if one was recorded earlier.
            if (getFastReverseMessageID() != null) {
                removeMessage(getFastReverseMessageID());
            }                
        }

        LogUtilities.logExit(this, "validateOptions ()", new Boolean(valid).toString());

        return valid;
    }


    /**
     * Updates the fast reverse error message id.
     *
     * @param messID
     */
    private void setFastReverseMessageID(String messID) {
        m_fastReverseMessageID = messID;
    }


    /**
     * Returns the fast reverse error message id
     *
     * @return fast reverse message id
     */
    private String getFastReverseMessageID() {
        return m_fastReverseMessageID;
    }

	private String          m_fastReverseMessageID = null;
	private WComboBox       fastReverseComboBox = null;
	/* Description text above field */
	private WTextComponent  panelDescription = null;
}
