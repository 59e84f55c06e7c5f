package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishAllowPPRCPrimary;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishDoNotPermitIfTargetOnline;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishIncrement;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishInhibitTargetWrites;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishPersistent;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishRecordChanges;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Page for refreshing FlashCopy targets. OK validates the selections, copies them into the model's
 * establish options and establishes the relationships. Cancel closes the task without validating.
 */
public class RefreshTargetPage extends EssPage implements ICommandListener {
	public RefreshTargetPage() {
	}

	/**
	 * @return Returns the model object for the page.
	 */
	public RRFlashCopyPageModel getModel() {
		LogUtilities.logEntry(this, "getModel", null);
		LogUtilities.logExit(this, "getModel", null);
		return (RRFlashCopyPageModel) m_model;
	}

	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites", "");

		Hashtable hTable = null;
		try {
			hTable = getModel().getInitParams();
		} catch (ConsoleException cex) {
			LogUtilities.logError(this, "getContextForFavorites", cex);
		}

		LogUtilities.logExit(this, "getContextForFavorites", "" + hTable);

		return hTable;
	}

	/**
	 * Builds the page form with its widgets and buttons.
	 * 
	 * @return the page form
	 * @exception ConsoleException
	 *                indicates a model problem
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", null);

		WForm pageForm = new WForm("flc_form");
		pageForm.setMethod("post");
		add(pageForm);

		WBoxLayout m_globalLayout = new WBoxLayout("vertical");
		m_globalLayout.setGap(10);
		pageForm.add(m_globalLayout);

		// The getters create each widget once and cache it, so updateWidgetSettings below fills
		// the same instances that are added here.
		m_globalLayout.add(getPanelDescription());
		m_globalLayout.add(getPersistentStatus());
		m_globalLayout.add(getChangeRecordingComboBox());
		m_globalLayout.add(getOnlineTargetFlcComboBox());
		m_globalLayout.add(getInhibitTargetWritesComboBox());
		m_globalLayout.add(getSequenceNumberTextEntry());
		m_globalLayout.add(getEstablishOnMetroMirrorCheckBox());

		// Apply stored values to widgets
		updateWidgetSettings();

		WBoxLayout buttonLayout = new WBoxLayout("horizontal");
		buttonLayout.setWidth(null);
		buttonLayout.setGap(30);
		m_globalLayout.add(buttonLayout);

		WButton okbtn = PsUtilities.createButton("CSL_BUTTON_OK_STRING", getString("CSL_BUTTON_OK_STRING"), true);
		okbtn.addCommandListener(this);

		WButton cancelbtn = PsUtilities.createButton("CSL_BUTTON_CANCEL_STRING", getString("CSL_BUTTON_CANCEL_STRING"), false);
		cancelbtn.addCommandListener(this);

		buttonLayout.add(okbtn);
		buttonLayout.add(cancelbtn);

		// Message Handling
		MultipleConsoleExceptions ex = getModel().getPanelException();
		// Old messages are cleared first, so only the model's current panel exception shows when
		// the page is rebuilt.
		removeAllMessages();
		if (ex != null) {
			addMessage(ex);
		}

		LogUtilities.logExit(this, "create", null);
		return pageForm;
	}

	/**
	 * Release resources
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources", "-");

		// Nulling the cached widgets and message IDs makes the lazy getters build fresh widgets on
		// the next create().
		m_crEnabledMessageID = null;
		m_inhibitTgtWritesMessageID = null;
		m_onlineTgtFlcMessageID = null;
		m_refreshFailedMessageID = null;
		m_sequenceNumberBadFormatMessageID = null;
		m_sequenceNumberTooBigMessageID = null;
		m_sequenceNumberTooSmallMessageID = null;
		establishOnMetroMirrorCheckBox = null;

		changeRecordingComboBox = null;
		inhibitTargetWritesComboBox = null;
		onlineTargetFlcComboBox = null;
		sequenceNumber = null;

		panelDescription = null;
		persistentStatus = null;

		LogUtilities.logExit(this, "releaseResources", "-");
	}

	/**
	 * Apply the stored widget settings to the page's widgets
	 * 
	 * @exception ConsoleException
	 *                indicates a model problem
	 */
	public void updateWidgetSettings() throws ConsoleException {
		LogUtilities.logEntry(this, "updateWidgetSettings", null);

		long changeRecordingIdx = -1;
		long onlineTgtFlcIdx = -1;
		long tgtWritesIdx = -1;
		String seqNum = "-1";

		// Layout: [0] change recording index, [1] online target index, [2] inhibit writes index,
		// [3] sequence number. A value of -1 in [3] means no stored number and leaves the field
		// blank.
		long[] settings = getModel().getWidgetSettings();
		changeRecordingIdx = settings[0];
		onlineTgtFlcIdx = settings[1];
		tgtWritesIdx = settings[2];

		if (settings[3] == -1) {
			seqNum = "";
		} else {
			seqNum = PsUtilities.longToHexString(settings[3], 8);
		}

		// Apply widget settings to widgets
		getChangeRecordingComboBox().setSelectedIndex(new Long(changeRecordingIdx).intValue());
		// The indices are combo box positions, so narrowing the long to int does not lose
		// anything.
		getOnlineTargetFlcComboBox().setSelectedIndex(new Long(onlineTgtFlcIdx).intValue());
		getInhibitTargetWritesComboBox().setSelectedIndex(new Long(tgtWritesIdx).intValue());
		getSequenceNumberTextEntry().setText(seqNum);

		LogUtilities.logExit(this, "updateWidgetSettings", "Change Recording Index = " + changeRecordingIdx + ": Online Target FLCs Index = "
				+ onlineTgtFlcIdx + ": Target Volume Writes Index = " + tgtWritesIdx + ": Sequence Number = " + seqNum);
	}

	/**
	 * Performs cross-widget validation Updates page message property or messages with FLC needed errors
	 * 
	 * @return true if the selections are valid (all are true) or false otherwise (there is at least one error)
	 */
	public boolean validateOptions() throws ConsoleException {
		// Index 0 in each combo box counts as "nothing chosen" and fails validation. Status 2
		// marks a widget in error and 0 clears it. Every pass resets the model options and all
		// statuses first, so nothing stale is left from an earlier pass.
		LogUtilities.logEntry(this, "validateOptions", null);
		boolean valid = true;

		ConsoleMessage errorMessage = null;

		LogUtilities.log(this, "validateOptions", "Change Recording Index = " + getChangeRecordingComboBox().getSelectedIndex());
		LogUtilities.log(this, "validateOptions", "Online Target FLC Index = " + getOnlineTargetFlcComboBox().getSelectedIndex());
		LogUtilities.log(this, "validateOptions", "Inhibit Target Writes Index = " + getInhibitTargetWritesComboBox().getSelectedIndex());
		LogUtilities.log(this, "validateOptions", "Sequence Number = " + getSequenceNumberTextEntry().getText().trim());

		// Initialize model
		getModel().resetOptions();

		// Reset widget status
		getChangeRecordingComboBox().setStatus(0);
		getOnlineTargetFlcComboBox().setStatus(0);
		getInhibitTargetWritesComboBox().setStatus(0);
		getSequenceNumberTextEntry().setStatus(0);

		// Verify a change recording option is selected
		if (getChangeRecordingComboBox().getSelectedIndex() == 0) {
			valid = false;
			// Notify change recording widget an error occurred
			getChangeRecordingComboBox().setStatus(2);
			// Create global message for change recording widget
			errorMessage = new ConsoleMessage(CsMessageConstants.FLC_RR_CHANGE_ENABLED_OPTION_NOT_SELECTED);
			// The previous message ID is passed back in and the returned ID is kept. A later pass
			// can then remove this message once the field is valid.
			setCrEnabledMessageID(addMessage(errorMessage, getCrEnabledMessageID()));
		} else {
			if (getCrEnabledMessageID() != null) {
				removeMessage(getCrEnabledMessageID());
			}
		}

		// Verify a target FlashCopy option is selected
		if (getOnlineTargetFlcComboBox().getSelectedIndex() == 0) {
			valid = false;
			// Notify online target flc widget an error occurred
			getOnlineTargetFlcComboBox().setStatus(2);
			// Create global message for online target flc widget
			errorMessage = new ConsoleMessage(CsMessageConstants.FLC_RR_ONLINE_TARGET_OPTION_NOT_SELECTED);
			setOnlineTgtFlcMessageID(addMessage(errorMessage, getOnlineTgtFlcMessageID()));
		} else {
			if (getOnlineTgtFlcMessageID() != null) {
				removeMessage(getOnlineTgtFlcMessageID());
			}
		}

		// Verify a target volume write inhibitor option is selected
		if (getInhibitTargetWritesComboBox().getSelectedIndex() == 0) {
			valid = false;
			// Notify inhibit target writes widget an error occurred
			getInhibitTargetWritesComboBox().setStatus(2);
			// Create global message for inhibit target writes widget
			errorMessage = new ConsoleMessage(CsMessageConstants.FLC_NO_INHIBIT_TARGET_WRITES_OPTION);
			setInhibitTargetWritesMessageID(addMessage(errorMessage, getInhibitTargetWritesMessageID()));
		} else {
			if (getInhibitTargetWritesMessageID() != null) {
				removeMessage(getInhibitTargetWritesMessageID());
			}
		}

		// Remove sequence number error messages if needed
		if (getSequenceNumberTooSmallMessageID() != null) 
        {
            // All sequence number messages are removed before the checks below. The field then
            // shows at most the result of this pass.
            removeMessage(getSequenceNumberTooSmallMessageID());
        }
		if (getSequenceNumberTooBigMessageID() != null) 
        {
            removeMessage(getSequenceNumberTooBigMessageID());
        }
		if (getSequenceNumberBadFormatMessageID() != null) 
        {
            removeMessage(getSequenceNumberBadFormatMessageID());
        }

		// Verify sequence number format
		String seqNum = getSequenceNumberTextEntry().getText().trim();
		// An empty field is reported as a length error rather than a format error.
		if ((seqNum == null) || seqNum.equals("")) {
			valid = false;
			String label = getSequenceNumberTextEntry().getLabel();
			String[] inserts = { label };
			errorMessage = new ConsoleMessage(ConsoleConstants.BAD_HEX_LENGTH, inserts);
			getSequenceNumberTextEntry().setStatus(2);
			setSequenceNumberBadFormatMessageID(addMessage(errorMessage, getSequenceNumberBadFormatMessageID()));
		} else {
			try {
				// Only the format is checked here; the parsed value is discarded. For example,
				// "FF" parses as 255 and passes, while "FG" fails. The text itself is handed to
				// the model in setUserOptions.
				Long.parseLong(seqNum, 16);
			} catch (NumberFormatException nfe) {
				valid = false;
				String label = getSequenceNumberTextEntry().getLabel();
				String[] inserts = { label };
				errorMessage = new ConsoleMessage(ConsoleConstants.BAD_HEX_FORMAT, inserts);
				getSequenceNumberTextEntry().setStatus(2);
				setSequenceNumberBadFormatMessageID(addMessage(errorMessage, getSequenceNumberBadFormatMessageID()));
			}
		}

		LogUtilities.logExit(this, "validateOptions", new Boolean(valid).toString());
		return valid;
	}

	/**
	 * commandPerformed
	 * 
	 * @param ce
	 *                com.ibm.psw.wcl.core.CommandEvent
	 */
	public void commandPerformed(CommandEvent ce) {
		// OK runs the validation first; nothing reaches the model unless every check passes. On
		// full success the trigger context is marked dirty and the task closes. Otherwise the page
		// stays open and shows the per-pair errors.
		LogUtilities.logEntry(this, "commandPerformed", null);

		try {

			Object source = ce.getSource();
			if (source instanceof WButton) {
				String action = ce.getCommandName();

				if (action != null) {
					LogUtilities.log(this, "commandPerformed", "Action: " + action);
					if (action.equals("CSL_BUTTON_OK_STRING")) {
						if (validateOptions() == true) {
							setUserOptions();
							NICopyResult[] results = getModel().establishFlashCopyRelationships();

							if (refreshSuccessful(results)) {
								setDirty(ce.getTriggerContext());
								closeTask(ce);
							}
							else {
                                try
                                {
                                    // The page is cleared so it lists only this attempt's failed
                                    // pairs. displayErrors reports them by throwing
                                    // MultipleConsoleExceptions, which is caught below and added
                                    // as messages.
                                    removeAllMessages();
                                    displayErrors(results);
                                } catch (ConsoleException cEx)
                                {
                                    showMessagePage(ce, cEx);
                                } catch (MultipleConsoleExceptions mce)
                                {
                                    addMessage(mce);
                                }                                     
							}							
						}
					}

					if (action.equals("CSL_BUTTON_CANCEL_STRING")) {
						closeTask(ce);
					}
				}
			}
		} catch (ConsoleException cex) {
			LogUtilities.logError(this, "commandPerformed", cex);
			showMessagePage(ce, cex);
		}

		LogUtilities.logExit(this, "commandPerformed", null);
	}

	/**
	 * setUserOptions
	 */
	public void setUserOptions() throws ConsoleException {
		// The options are written into the model's own array, starting at slot 0. Increment and
		// Persistent always take the first two slots, and up to four optional ones follow. The
		// array therefore needs room for six entries. Slots past the last one written keep
		// whatever the model left in them.
		LogUtilities.logEntry(this, "setUserOptions", null);

		int optIdx = 0;

		// Get the options from the model
		NIFlashCopyEstablish[] options = getModel().getOptions();

		// First two options are required
		options[optIdx++] = NIFlashCopyEstablishIncrement.Option;
		options[optIdx++] = NIFlashCopyEstablishPersistent.Option;

		// Allow non-required options based on the selected index
		if (getChangeRecordingComboBox().getSelectedIndex() == 1) {
			options[optIdx++] = NIFlashCopyEstablishRecordChanges.Option;
		}

		// The test is inverted: only index 1 permits an online target. Every other index adds the
		// option that refuses one.
		if (getOnlineTargetFlcComboBox().getSelectedIndex() != 1) {
			options[optIdx++] = NIFlashCopyEstablishDoNotPermitIfTargetOnline.Option;
		}

		if (getInhibitTargetWritesComboBox().getSelectedIndex() == 1) {
			options[optIdx++] = NIFlashCopyEstablishInhibitTargetWrites.Option;
		}

		// The checkbox value is read as a Boolean. When it is checked, the relationship may be
		// established on a PPRC primary.
		Boolean b = (Boolean)getEstablishOnMetroMirrorCheckBox().getCurrentValue();
		if (b.booleanValue() == true)
			options[optIdx++] = NIFlashCopyEstablishAllowPPRCPrimary.Option;

		// Set the modified options in the model
		getModel().setOptions(options);

		// Set selected sequence number for model
		String seqNum = getSequenceNumberTextEntry().getText().trim();
		// The trimmed hex text is passed on as it is; any conversion to a number happens in the
		// model.
		getModel().setSequenceNumber(seqNum);

		LogUtilities.logExit(this, "setUserOptions", null);
	}

	/**
	 * Collects an exception for each failed source-target volume pair and throws them together.
	 * 
	 * @exception MultipleConsoleExceptions One entry for each failed pair.
	 */
	private void displayErrors(NICopyResult[] results) throws ConsoleException, MultipleConsoleExceptions 
	{
		// Builds one exception per failed pair and throws them all together. The insert reads
		// "sourceHex(userName) - targetHex(userName)" so the user can tell which pair failed. The
		// maximum size is the result count, so every pair can fail and still be reported.
		LogUtilities.logEntry(this, "displayErrors( NICopyResult[])", results == null ? "" : "" + results.length);
		boolean result = true;
				
		try
		{
			MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();		
			multipleConsoleException.setMaxSize(results.length);
			
			//Iterate over each NICopyResult and look for failures
			NIVolumeID source = null;
			NIVolumeID target = null;
			for (int index = 0; index < results.length; index++)
			{
				if (null != results[index] && results[index].isSuccessful())
				{
					LogUtilities.log(this, "createFLCs(  )", "result[" + index + "] - ok");
				}
				else
				{
					LogUtilities.log(this, "createFLCs(  )", "result null or result[" + index + "].isSuccessful(  ) = " + "false");
					if (null == results[index])
					{
						multipleConsoleException.addConsoleException(new ConsoleException(ConsoleConstants.FATAL_ERROR, "result[" + index + "] null"));
						continue;
					}
					//Create an error string to so that the user knows which pair of volumes was used in the create.
					source = (NIVolumeID) (results[index].getResourcePair().getSource());
					target = (NIVolumeID) (results[index].getResourcePair().getTarget());
					
					String insert =
					VolumeUtilities.makeHexVolumeNumber(source.getLSS().getLSSNumber(), source
							.getVolNumber())
					+ "("
					+ VolumeUtilities.getVolumeByID(
							getModel().getEssDomainManager(), getModel().getEssID(), source)
							.getUserName() + ")" + " - "
							+ VolumeUtilities.makeHexVolumeNumber(target.getLSS().getLSSNumber(),
									target
									.getVolNumber())
									+ "("
									+ VolumeUtilities.getVolumeByID(getModel().getEssDomainManager(),
											getModel().getEssID(), target).getUserName() + ")";					

							int reasonCode = results[index].getCode();
							ConsoleException consoleException = EssUtilities.createConsoleExceptionFromESSNIReturnCode(reasonCode, insert);							
							//add the console exception to the MultipleConsoleExceptions object.
							multipleConsoleException.addConsoleException(consoleException);							
					}
			}
			// If any exceptions were encountered, throw them together
			if (multipleConsoleException.getSize() > 0)
			{
				throw multipleConsoleException;
			}
		}
		catch (NIServerException e)
		{
			// Volume lookups can throw NIServerException. It is converted to a ConsoleException
			// and rethrown through LogUtilities.
			LogUtilities.throwError(this, "metoda", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this, "displayErrors( NICopyResult[])", "");		
	}

	/**
	 * Verify that the status for all resources in result array is success. 
	 * @param results
	 * @return true if every result is successful
	 */
	private boolean refreshSuccessful(NICopyResult[] results)
	{
		// Stops at the first failed pair. An empty array counts as success.
		LogUtilities.logEntry(this, "refreshSuccessful", results == null?"":""+results.length);
		boolean result = true;
		for (int idx = 0; idx < results.length; idx++) 
		{
            NICopyResult pairResult = results[idx];		    
		    if (!pairResult.isSuccessful())
		    {
		        result = false;
		        break;
		    }
		}
		LogUtilities.logExit(this, "refreshSuccessful", new Boolean(result).toString());
		
		return result;
	}
	

    /**
     * Returns the change recording combo box.
     * 
     * @return WComboBox The change recording combo box.
     */
    public WComboBox getChangeRecordingComboBox()
    {
        LogUtilities.logEntry(this, "getChangeRecordingComboBox ()", null);
        // Created on first use from the model's combo box model. Its index 0 is the unselected
        // entry that validateOptions rejects.
        if (changeRecordingComboBox == null)
        {
            changeRecordingComboBox =
                PsUtilities.createComboBox("CSL_FLC_CHANGE_RECORDING", getConsoleResource().getString("CSL_FLC_CHANGE_RECORDING"), getModel().getChangeRecordingComboBoxModel());
        }
        LogUtilities.logExit(this, "getChangeRecordingComboBox ()", null);
        return changeRecordingComboBox;
    }



	/**
	 * Get the inhibit target writes combo box widget for the panel.
	 * 
	 * @return WComboBox The inhibit target writes combo box.
	 */
	public WComboBox getInhibitTargetWritesComboBox() 
	{
		LogUtilities.logEntry(this, "getInhibitTargetWritesComboBox()", null);
		if (inhibitTargetWritesComboBox == null) 
		{
		    inhibitTargetWritesComboBox =
				PsUtilities.createComboBox("CSL_FLC_INHIBIT_WRITES_TO_TARGET", getConsoleResource().getString("CSL_FLC_INHIBIT_WRITES_TO_TARGET"), getModel().getInhibitTargetVolWritesComboBoxModel());
		}
		LogUtilities.logExit(this, "getInhibitTargetWritesComboBox()", null);
		
		return inhibitTargetWritesComboBox;
	}
	

	/**
	 * Returns the online target FlashCopy combo box.
	 * 
	 * @return WComboBox The online target FlashCopy combo box.
	 */
	public WComboBox getOnlineTargetFlcComboBox() 
	{
		LogUtilities.logEntry(this, "getOnlineTargetFlcComboBox", null);
		if (onlineTargetFlcComboBox == null)
		{
			onlineTargetFlcComboBox =
				PsUtilities.createComboBox("CSL_FLC_PERMIT_IF_TARGET_ONLINE", getConsoleResource().getString("CSL_FLC_PERMIT_IF_TARGET_ONLINE"), getModel().getOnlineTargetFlcComboBoxModel());
		}
		LogUtilities.logExit(this, "getOnlineTargetFlcComboBox", null);
		return onlineTargetFlcComboBox;
	}

	/**
	 * Get WTextComponent displays the panel description.
	 * 
	 * @return WTextComponent panel description.
	 */
	public WTextComponent getPanelDescription() {
		LogUtilities.logEntry(this, "getPanelDescription", null);

		if (panelDescription == null)
			panelDescription = PsUtilities.createTextComponent(getString("UAC_FLC_REFRESH_PANEL_DESCRIPTION"));

		LogUtilities.logExit(this, "getPanelDescription", null);
		return panelDescription;
	}

	/**
	 * Get WTextComponent displays the label and status of the Persistence option.
	 * 
	 * @return WTextComponent persistence label and status.
	 */
	public WTextComponent getPersistentStatus() {
		LogUtilities.logEntry(this, "getPersistentStatus", null);

		if (persistentStatus == null) {
			// Persistence always shows "yes" because setUserOptions always adds the Persistent
			// option.
			String label = getString("CSL_FLC_PERSISTENT") + " : " + getString("CSL_LOWERCASE_YES");
			persistentStatus = PsUtilities.createTextComponent(label);
		}

		LogUtilities.logExit(this, "getPersistentStatus", null);
		return persistentStatus;
	}

	/**
	 * Get the sequence number text entry widget for the panel.
	 * 
	 * @return WHexTextEntry The sequence number text entry widget.
	 */
	public WHexTextEntry getSequenceNumberTextEntry() throws ConsoleException {
		LogUtilities.logEntry(this, "getSequenceNumberTextEntry", "()");
		if (sequenceNumber == null) {
			// The entry is limited to 8 hex characters. Its built-in validators are stripped
			// below, so the only errors shown are the ones validateOptions raises.
			sequenceNumber = PsUtilities.createHexTextEntry("CSL_FLC_SEQ_NUMBER", getString("CSL_FLC_SEQ_NUMBER"), 8, false);
			
			/* Remove the default hex validators added to the sequence number entry. Validation is done
			 * by the validateOptions method. */
			Iterator validators = sequenceNumber.getValidators();
			while (validators.hasNext()) 
			{
			    IValidator iv = (IValidator)validators.next();
			    sequenceNumber.removeValidator(iv);
			}
		}

		LogUtilities.logExit(this, "getSequenceNumberTextEntry", null);
		return sequenceNumber;
	}

	private void setCrEnabledMessageID(String messID) {
		m_crEnabledMessageID = messID;
	}

	private String getCrEnabledMessageID() {
		return m_crEnabledMessageID;
	}

	private void setInhibitTargetWritesMessageID(String messID) {
		m_inhibitTgtWritesMessageID = messID;
	}

	private String getInhibitTargetWritesMessageID() {
		return m_inhibitTgtWritesMessageID;
	}

	private void setOnlineTgtFlcMessageID(String messID) {
		m_onlineTgtFlcMessageID = messID;
	}

	private String getOnlineTgtFlcMessageID() {
		return m_onlineTgtFlcMessageID;
	}

	private void setRefreshFailedMessageID(String messID) {
		m_refreshFailedMessageID = messID;
	}

	private String getRefreshFailedMessageID() {
		return m_refreshFailedMessageID;
	}

	private void setSequenceNumberBadFormatMessageID(String messID) {
		m_sequenceNumberBadFormatMessageID = messID;
	}

	private String getSequenceNumberBadFormatMessageID() {
		return m_sequenceNumberBadFormatMessageID;
	}

	private void setSequenceNumberTooBigMessageID(String messID) {
		m_sequenceNumberTooBigMessageID = messID;
	}

	private String getSequenceNumberTooBigMessageID() {
		return m_sequenceNumberTooBigMessageID;
	}

	private void setSequenceNumberTooSmallMessageID(String messID) {
		m_sequenceNumberTooSmallMessageID = messID;
	}

	private String getSequenceNumberTooSmallMessageID() {
		return m_sequenceNumberTooSmallMessageID;
	}

	// Class fields
	// Keep track of IDs in case need to reuse/remove
	private String m_crEnabledMessageID = null;

	private String m_inhibitTgtWritesMessageID = null;

	private String m_onlineTgtFlcMessageID = null;

	private String m_refreshFailedMessageID = null;

	private String m_sequenceNumberBadFormatMessageID = null;

	private String m_sequenceNumberTooBigMessageID = null;

	private String m_sequenceNumberTooSmallMessageID = null;

	private WCheckBox establishOnMetroMirrorCheckBox;
	
	/**
	 * Get the establish on metro mirror checkbox.
	 * 
	 * @return WCheckBox The establish on metro mirror checkbox.
	 */
	public WCheckBox getEstablishOnMetroMirrorCheckBox()
	{
	    LogUtilities.logEntry(this, "getEstablishOnMetroMirrorCheckBox()", null);
	    if (establishOnMetroMirrorCheckBox == null)
	    {
	        // When checked, setUserOptions adds the allow-PPRC-primary option.
	        establishOnMetroMirrorCheckBox = PsUtilities.createCheckBox("", "", getString("CSL_FLC_ALLOW_PPRC_PRIMARY"), false);
	    }
	    LogUtilities.logExit(this, "getEstablishOnMetroMirrorCheckBox()", null);
	    return establishOnMetroMirrorCheckBox;
	}

	private WComboBox changeRecordingComboBox = null;

	private WComboBox inhibitTargetWritesComboBox = null;

	private WComboBox onlineTargetFlcComboBox = null;

	private WHexTextEntry sequenceNumber = null;

	private WTextComponent panelDescription = null;

	private WTextComponent persistentStatus = null;
}
