/*
 * Gathers the segment pool's nickname, storage type, RAID type and server in one wizard step. Each
 * combo box is backed by a list model taken from the CreateSegPoolWizard's model, so getPage()
 * must be that wizard for the casts to hold. Each widget is built lazily by its getter and then
 * reused, so create, refresh, finalize and validate all work on the same instances. refresh copies
 * model values into the widgets, finalize copies the selections back into the model, and validate
 * stops the wizard from leaving the step while the storage type combo shows its placeholder entry.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.RaidTypeListModel;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeBean;
import com.ibm.storage.console.ess.cfg.arrays.SegmentTypeListModel;
import com.ibm.storage.console.gui.MessageRequiredValidator;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

public class CreateSegPoolPropsStep extends EssWizardStep implements ICommandListener
{
	/**
	 * These IDs are passed to PsUtilities as the component IDs of the matching widgets.
	 */
	public static final String
		RAID_ID = "RAID type:",
		NICKNAME_ID = "Nickname:";
	/**
	 * Passed as the length argument when the nickname text entry is built.
	 */
	public static final int NICKNAME_LENGTH = 16;
	public static final String STORAGE_TYPE_ID = "Storage type:", SERVER_ID = "Select server:";
	private WComboBox raidComboBox;
	private WComboBox serverComboBox;
	/**
	 * Holds the ID returned by addMessage for the required storage type message. Null means no
	 * such message is shown, which lets validate add the message once and remove it later.
	 */
	private String noStorageType;
	private WBoxLayout mainLayout;

	private WTextEntry nicknameEntry;
	private WComboBox storageTypeComboBox;

	public WBoxLayout getMainLayout()
	{
		//outmost layout for this panel
		if (null == mainLayout)
		{
			mainLayout = new WBoxLayout("vertical");
		}
		return mainLayout;
	}

	/**
	 * The first call builds the entry, attaches a MessageRequiredValidator bound to this step and
	 * fills the entry with the model's current nickname. Later calls return the same entry without
	 * reading the model again; refresh does that.
	 */
	public WTextEntry getNicknameEntry()
	{
		if (null == nicknameEntry)
		{
			nicknameEntry =
				PsUtilities.createTextEntry(
					NICKNAME_ID,
					getPage().getString("LAB_NICKNAME_LABEL"),
					NICKNAME_LENGTH,
					true);
			String formattedNickname = ((CreateSegPoolWizard) getPage()).getModel().getNickname();
			nicknameEntry.addValidator(new MessageRequiredValidator(this));
			nicknameEntry.setText(formattedNickname);
		}
		return nicknameEntry;
	}

	/**
	 * Backed by the wizard model's RAID selection model, with its first entry selected; finalize
	 * reads the selection back through that model's RaidTypeBean objects.
	 */
	public WComboBox getRaidCombo() throws ConsoleException
	{
		if (null == raidComboBox)
		{
			raidComboBox =
				PsUtilities.createComboBox(
					RAID_ID,
					getPage().getString("LAB_RAID_GROUP_LABEL"),
					((CreateSegPoolWizard) getPage()).getModel().getRaidSelModel());
			raidComboBox.setStatus(1);
			raidComboBox.setSelectedIndex(0);
		}
		return raidComboBox;
	}

	/**
	 * Backed by the model's server combo model. finalize stores the selected object as a String,
	 * and refresh selects the entry matching the model's server value.
	 */
	public WComboBox getServerCombo()
	{
		if (null == serverComboBox)
		{
			serverComboBox =
				PsUtilities.createComboBox(
					SERVER_ID,
					getPage().getString("LAB_SERVER_STRING"),
					((CreateSegPoolWizard) getPage()).getModel().getServerComboModel());
			serverComboBox.setStatus(1);
			serverComboBox.setSelectedIndex(0);
		}
		return serverComboBox;
	}

	/**
	 * Unlike the other combos, its status is not set here. create sets it, and validate switches
	 * it between 2 and 1 depending on whether the placeholder entry is chosen.
	 */
	public WComboBox getStorageTypeCombo() throws ConsoleException
	{
		if (null == storageTypeComboBox)
		{
			storageTypeComboBox =
				PsUtilities.createComboBox(
					STORAGE_TYPE_ID,
					getPage().getString("LAB_STORAGE_TYPE_STRING"),
					((CreateSegPoolWizard) getPage()).getModel().getStorageComboModel());
			storageTypeComboBox.setSelectedIndex(0);
		}
		return storageTypeComboBox;
	}

	/**
	 * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(CommandEvent)
	 */
	public void commandPerformed(CommandEvent ce)
	{

	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#create()
	 */
	public WContainer create()
	{
		LogUtilities.log(this,"create()",null);
		setTitle(getPage().getString("LAB_PROPERTIES_STEP_TITLE"));
		setTabText(getPage().getString("LAB_PROPERTIES_STEP_TAB_TITLE"));
		setDescription(getPage().getString("UAS_PROPERTIES_DESCRIPTION"));
		getMainLayout().setGap(30);
		getMainLayout().add(getNicknameEntry());

		// If building the storage type or RAID combo throws, the error becomes a page message and
		// the rest of this block is skipped, but the server combo below is still added.
		try
		{
			getStorageTypeCombo().setStatus(1);
			getMainLayout().add(getStorageTypeCombo());
			getMainLayout().setAlignment(getStorageTypeCombo(), "left");
			getMainLayout().add(getRaidCombo());
		}
		catch (ConsoleException ce)
		{
			addMessage(ce);
		}

		getMainLayout().add(getServerCombo());
		getMainLayout().setAlignment(getServerCombo(), "left");
		return getMainLayout();
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#finalize()
	 */
	public void finalize()
	{
		LogUtilities.log(this,"finalize()",null);
		((CreateSegPoolWizard) getPage()).getModel().setNickname(getNicknameEntry().getText());

		//get and save the selected storage type
		try
		{
			// The selected index is mapped to its bean through the list model. A null bean or the
			// placeholder bean leaves the model's stored storage type unchanged.
			SegmentTypeListModel model =
				(SegmentTypeListModel) getStorageTypeCombo().getModel();
			SegmentTypeBean beanSegType =
				(SegmentTypeBean) model.getIdObjectAt(getStorageTypeCombo().getSelectedIndex());

			if (null != beanSegType && !beanSegType.isDummyObject())
			{
				//update wizard model with selected segment type 
				NIExtentType storageType = beanSegType.getSegmentType();
				LogUtilities.log(
					this,
					"finalize()",
					"storage type from combo box is" + storageType);
				((CreateSegPoolWizard) getPage()).getModel().setStorageType(storageType);

			}
			//get and save the selected raid type
			int selIndex = getRaidCombo().getSelectedIndex();
			// The RAID bean is looked up by selected index in the same way, and its RaidType is
			// stored in the wizard model.
			LogUtilities.log(this,"finalize","Selected index =>>"+ selIndex);			
			NIRaidType selectedRaidType = ((RaidTypeBean)((RaidTypeListModel)
				getRaidCombo().getModel()).getIdObjectAt(selIndex)).getRaidType();
			LogUtilities.log(
				this,
				"finalize()",
				"selectedRaidType from combo box is" + selectedRaidType);
			((CreateSegPoolWizard) getPage()).getModel().setRaidType(selectedRaidType);
		}
		catch (ConsoleException ce)
		{
			addMessage(ce);
		}

		//save the selected server
		String server = (String) getServerCombo().getSelectedObject();
		// This runs after the try block, so the server is saved even when reading the storage or
		// RAID selection failed.
		LogUtilities.log(this,"finalize()","server is is" + server);
		((CreateSegPoolWizard) getPage()).getModel().setServer(server);
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#refresh()
	 */
	public void refresh() throws ConsoleException
	{
		// Storage type selection follows a fixed order: the model's own storage type wins, then
		// the preselected extent type, and if neither is set the first entry is chosen. A CKD or
		// FB type selects the entry whose text equals the matching localized label.
		LogUtilities.logEntry(this,"refresh()",null);

		// refresh nickname
		getNicknameEntry().setText(((CreateSegPoolWizard) getPage()).getModel().getNickname());

		//update the storage type combo box in wizard panel
		if (((CreateSegPoolWizard) getPage()).getModel().getStorageType() != null)
		{
			//get storage type combo box, get selected
			if (((CreateSegPoolWizard) getPage()).getModel().getStorageType()
				instanceof NIExtentTypeCKD)
			{
				// Example: a stored NIExtentTypeCKD looks up the index of the LAB_LABEL_CKD_STRING
				// text in the storage combo model and selects that index.
				getStorageTypeCombo().setSelectedIndex(
					((CreateSegPoolWizard) getPage())
						.getModel()
						.getStorageComboModel()
						.getItemIndex(
						getPage().getString("LAB_LABEL_CKD_STRING")));
			}
			else if (
				((CreateSegPoolWizard) getPage()).getModel().getStorageType()
					instanceof NIExtentTypeFB)
			{
				getStorageTypeCombo().setSelectedIndex(
					((CreateSegPoolWizard) getPage())
						.getModel()
						.getStorageComboModel()
						.getItemIndex(
						getPage().getString("LAB_LABEL_FB_STRING")));
			}
			else
			{
				// A stored type that is neither CKD nor FB falls back to the first entry.
				getStorageTypeCombo().setSelectedIndex(0);
			}

		}
		else if (((CreateSegPoolWizard) getPage()).getModel().getPreSelectedExtentType() == null)
		{
			//no storage type, select the first entry
			getStorageTypeCombo().setSelectedIndex(0);
		}
		else if (
			((CreateSegPoolWizard) getPage()).getModel().getPreSelectedExtentType()
				instanceof NIExtentTypeCKD)
		{
			LogUtilities.log(this,"getStorageTypeCombo()","extent type is: CKD");

			getStorageTypeCombo().setSelectedIndex(
				((CreateSegPoolWizard) getPage())
					.getModel()
					.getStorageComboModel()
					.getItemIndex(
					getPage().getString("LAB_LABEL_CKD_STRING")));

		}
		else if (
			((CreateSegPoolWizard) getPage()).getModel().getPreSelectedExtentType()
				instanceof NIExtentTypeFB)
		{
			LogUtilities.log(this,"getStorageTypeCombo()","extent type is: FB");

			getStorageTypeCombo().setSelectedIndex(
				((CreateSegPoolWizard) getPage())
					.getModel()
					.getStorageComboModel()
					.getItemIndex(
					getPage().getString("LAB_LABEL_FB_STRING")));

		}

		else
		{
			getStorageTypeCombo().setSelectedIndex(0);
		}

		//update the server type combobox in wizard panel
		LogUtilities.logEntry(
			this,
			"refresh()",
			"setting default server index in server model");
		// The server is selected by the position of the model's server value in the server combo
		// model.
		getServerCombo().setSelectedIndex(
			((CreateSegPoolWizard) getPage())
				.getModel()
				.getServerComboModel()
				.indexOf(((CreateSegPoolWizard) getPage()).getModel().getServer()));
		
		LogUtilities.logExit(this,"refresh()",null);
	}

	/**
	 * @see com.ibm.psw.wcl.core.IValidator#validate(TriggerContext, WComponent, Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object newValue)
	{
		//check for a missing value in the storage type combo
		LogUtilities.logEntry(this,"validate()",null);
		// Starts true, so only a selected placeholder entry makes the step fail. A negative
		// selected index skips the check, and a ConsoleException only adds a message.
		boolean validateReturn = true;
		// The combo's label is the single insert for the REQUIRED_FIELD message text.
		String[] inserts = new String[1];
		 
		try
		{
			inserts[0] = getStorageTypeCombo().getLabel();
			SegmentTypeListModel model =
				(SegmentTypeListModel) getStorageTypeCombo().getModel();

			LogUtilities.log(this,"validate ","Selected index: " + getStorageTypeCombo().getSelectedIndex());

			if (getStorageTypeCombo().getSelectedIndex() >= 0)
			{
				SegmentTypeBean crtSegType =
					(SegmentTypeBean) model.getIdObjectAt(
						getStorageTypeCombo().getSelectedIndex());

				if (crtSegType.isDummyObject())
				{
					// The message is added only when none is recorded, so validating again while
					// the placeholder stays selected shows it only once.
					if (null == getNoStorageTypeID())
					{
						ConsoleMessage consoleMessage =
							new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
						setNoStorageTypeID(addMessage(consoleMessage, getNoStorageTypeID()));
					}
					getStorageTypeCombo().setStatus(2);

					validateReturn = false;
				}
				else
				{
					// Choosing a real type removes the recorded message and clears the ID, so a
					// later placeholder selection adds a new one.
					removeMessage(getNoStorageTypeID());
					setNoStorageTypeID(null);
					getStorageTypeCombo().setStatus(1);

				}
			}
		}
		catch (ConsoleException ce)
		{
			addMessage(ce);
		}

		return validateReturn;
	}

	private void setNoStorageTypeID(String newID)
	{
		noStorageType = newID;
	}

	private String getNoStorageTypeID()
	{
		return noStorageType;
	}

}
