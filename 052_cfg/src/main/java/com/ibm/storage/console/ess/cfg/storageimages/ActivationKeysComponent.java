/*
 * Shows and edits the activation keys of one storage image in a grid with one row per feature: an
 * editable key entry, a read-only capacity cell and a read-only storage type cell. The constructor
 * builds the layout through lazy getters that each create their widget once, then fills the grid
 * from the model's key dictionary through populateGridItems and populateGridRow. applyKeys and
 * applyKeysOK hand the typed keys to the model, ask the user to confirm, then have the model
 * install them; refresh repaints from either import results or the model. The import button's
 * listener switches to a separate import page, and warns first when any key entry holds text. The
 * page, message consumer and model must be set before any getter runs, because the getters read
 * localized strings from the page and register the consumer.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.ASimpleLayoutCell;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.layout.cell.SimpleLayoutCellStyleInfo;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WLICKeyTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * Every widget is kept in its own field, so each lazy getter returns the same instance to the
 * constructor, refresh and the apply methods. The five feature rows are linked only by the key ids
 * that applyKeys, applyKeysOK and populateGridItems all use.
 */
public class ActivationKeysComponent extends WContainer {

	/**
	 * Model that supplies the key dictionary, machine signature, page parameters and storage image
	 * id, and that stages and installs new keys. It is set in the constructor before anything
	 * reads it.
	 */
	protected ActivationKeysComponentModel componentModel = null;

	protected EssTable capacityAndStorageTypeTable;

	/**
	 * Consumer registered on every key entry when that entry is first created, so validation
	 * errors of the entries are reported through it.
	 */
	protected IConsoleMessageConsumer messageConsumer = null;

	/**
	 * Page used for localized strings, message pages, closing the task and switching pages. Nearly
	 * every getter reads it, so it must be non-null before the first getter call.
	 */
	protected PsPage page = null;

	protected WButton importKeyButton = null;
	/**
	 * Editable key entries, one per feature row. Their trimmed text is what applyKeys and
	 * applyKeysOK hand to the model.
	 */
	protected WLICKeyTextEntry flashCopyKey = null;
	protected WLICKeyTextEntry operatingEnvLicenseKey = null;
	protected WLICKeyTextEntry parallelAccessVolumesKey  = null;
	protected WLICKeyTextEntry remoteMirrorAndCopyKey  = null;
	protected WLICKeyTextEntry remoteMirrorForZOSKey  = null;
	
	protected WLabelComponent capacityKeyLabel = null;
	protected WLabelComponent flashCopyKeyLabel = null;
	protected WLabelComponent machineSignatureLabel = null;
	protected WLabelComponent machineSignatureValueLabel = null;
	protected WLabelComponent operatingEnviromentLabel = null;
	protected WLabelComponent paralletAccessLabel = null;
	protected WLabelComponent remoteMirrorLabel = null;
	protected WLabelComponent remoteMirrorandCopyLabel = null;
	protected WLabelComponent storageTypeLabel = null;

	/**
	 * Read-only cells of the capacity and storage type columns. deleteCapacityStorageTypeItems
	 * resets them to "0" and empty text before each refill.
	 */
	protected WTextEntry flashCopyKeyCapacity = null;
	protected WTextEntry flashCopyKeyStorageType = null;
	protected WTextEntry operatingEnviromentCapacity = null;
	protected WTextEntry operatingEnviromentStorageType = null;
	protected WTextEntry paralletAccessCapacity = null;
	protected WTextEntry paralletAccessStorageType = null;
	protected WTextEntry remoteMirrorCapacity = null;
	protected WTextEntry remoteMirrorStorageType = null;
	protected WTextEntry remoteMirrorandCopyCapacity = null;
	protected WTextEntry remoteMirrorandCopyStorageType = null;

	/**
	 * Group number passed to every key entry at creation, so all five entries are built with the
	 * same setting.
	 */
	protected int LICGrpNumber = 8;



	/**
	 * Builds the activation keys grid and fills it with the keys of the model.
	 * @throws ConsoleException
	 */
	public ActivationKeysComponent(
			ActivationKeysComponentModel model, 
			PsPage page,	
			IConsoleMessageConsumer messageConsumer)  throws ConsoleException {

		super();

		String method_name = "ActivationKeysComponent";
		LogUtilities.logEntry(this, method_name, null);

		// Consumer, model and page are stored first because the widget getters called below read
		// the page's strings and register the consumer.
		setMessageConsumer(messageConsumer);
		setComponentModel(model);
		setPage(page);
		


		// layout
		WBoxLayout mainLayout = new WBoxLayout();
		mainLayout.setGap(10);
		mainLayout.setWidth("");
		mainLayout.setOrientation("vertical");

		// Signature caption and value sit side by side in one horizontal row above the grid.
		WBoxLayout machineSignatureLayout = new WBoxLayout();
		machineSignatureLayout.setGap(0);
		machineSignatureLayout.setWidth("");
		machineSignatureLayout.setOrientation("horizontal");
		machineSignatureLayout.add(getMachineSignatureLabel());
		machineSignatureLayout.add(getMachineSignatureValueLabel());

		// Grid of 7 rows by 4 columns, matching the getCell calls below. Row 0 holds the column
		// headers in columns 2 and 3. Rows 1 to 5 hold one feature each, with its label, key,
		// capacity and storage type in columns 0 to 3. Row 6 holds the import button.
		WGridLayout gridLayout = new WGridLayout(7,4);

		mainLayout.add(machineSignatureLayout);
		mainLayout.add(gridLayout);
		
		gridLayout.setGap(10);

		// Columns 0 and 1 of the header row stay empty, so the key column has no header.
		gridLayout.add(getCapacityKeyLabel(), getCell(0,2,1,1, "center" ));
		gridLayout.add(getStorageTypeLabel(), getCell(0,3,1,1, "center" ));

		gridLayout.add(getOperatingEnviromentLabel(), getCell(1,0,1,1, "left" ));
		gridLayout.add(getOperatingEnviromentCapacity(), getCell(1,2,1,1, "center" ));
		gridLayout.add(getOperatingEnviromentStorageType(), getCell(1,3,1,1, "center" ));

		gridLayout.add(getFlashCopyKeyLabel(), getCell(2,0,1,1, "left" ));
		gridLayout.add(getFlashCopyKeyCapacity(), getCell(2,2,1,1, "center" ));
		gridLayout.add(getFlashCopyKeyStorageType(), getCell(2,3,1,1, "center" ));

		gridLayout.add(getRemoteMirrorandCopyLabel(), getCell(3,0,1,1, "left" ));
		gridLayout.add(getRemoteMirrorandCopyCapacity(), getCell(3,2,1,1, "center" ));
		gridLayout.add(getRemoteMirrorandCopyStorageType(), getCell(3,3,1,1, "center" ));

		gridLayout.add(getParallelAccessLabel(), getCell(4,0,1,1, "left" ));
		gridLayout.add(getParallelAccessCapacity(), getCell(4,2,1,1, "center" ));
		gridLayout.add(getParalelAccessStorageType(), getCell(4,3,1,1, "center" ));

		gridLayout.add(getRemoteMirrorLabel(), getCell(5,0,1,1, "left" ));
		gridLayout.add(getRemoteMirrorCapacity(), getCell(5,2,1,1, "center" ));
		gridLayout.add(getRemoteMirrorStorageType(), getCell(5,3,1,1, "center" ));

		// Key entries go into column 1 of rows 1 to 5, beside the feature labels added earlier in
		// the same rows. Adding them last does not move them, since every cell names its own row
		// and column.
		gridLayout.add(getOperatingEnvLicenseKey(), getCell(1,1,1,1, "center" ));
		gridLayout.add(getFlashCopyKey(), getCell(2,1,1,1, "center" ));
		gridLayout.add(getRemoteMirrorAndCopyKey(), getCell(3,1,1,1, "center" ));
		gridLayout.add(getParallelAccessVolumesKey(), getCell(4,1,1,1, "center" ));
		gridLayout.add(getRemoteMirrorForZOSKey(), getCell(5,1,1,1, "center" ));
		gridLayout.add(getImportKeyButton(), getCell(6,0,1,1, "left" ));

		this.add(mainLayout);

		// The dictionary maps feature key ids to ActivationKeyBean objects; populateGridItems
		// looks up only the five ids it knows.
		Dictionary keys = getComponentModel().getLICkeys();
		
		
		// Display Machine Signature
		String machineSignature = getComponentModel().getMachineSignature();
		this.getMachineSignatureValueLabel().setText(machineSignature);
		
		// true makes each row that is found also show capacity and storage type, not just the key.
		populateGridItems(keys, true);

		LogUtilities.logExit(this, method_name, null);

	}

	// the cells of the capacity column are as wide as the capacity
	// column label plus 2 chars

	public int getCapacityCellLength(){
		String capacityLabel = getCapacityKeyLabel().getText();
		int len = capacityLabel.length();
		return (len+2);
	}
	public void setComponentModel(ActivationKeysComponentModel model) {
		this.componentModel = model;
	}

	public ActivationKeysComponentModel getComponentModel() {
		return componentModel;
	}

	/**
	 * Create a common length of all the cells of feature type column
	 */

	public int getFeatureTypeCellLength(){
		// Same rule as getCapacityCellLength but measured on the storage type header: a
		// 12-character header gives 14.
		String storageTypeLabel = getStorageTypeLabel().getText();
		int len = storageTypeLabel.length();
		return (len + 2);
	}

	/**
	 * Create a label for a capacity or storage type cell 
	 */

	public String getLabelForTableCells(WLabelComponent horizLabelComponent, WLabelComponent vertLabelComponent){

		// Joins the row label and the column header with a comma, so "A" and "B" give "A,B". The
		// result labels a read-only cell whose visible label is hidden.
		String hLabel = horizLabelComponent.getText();
		String vLabel = vertLabelComponent.getText();
		String concatenatedLabel = (hLabel)+ "," + (vLabel);

		return concatenatedLabel;
	}

	/**
	 * Returns the machine signature label.
	 */
	public WLabelComponent getMachineSignatureLabel() {
		LogUtilities.logEntry(this, "getMachineSignatureLabel()",null);

		// Created on the first call only. Later calls return the same component, so the
		// constructor and refresh act on one instance.
		if (null == machineSignatureLabel ) {

			machineSignatureLabel = PsUtilities.createLabel("getMachineSignatureLabel",
					getPage().getString("LAB_MACHINE_SIGNATURE_LABEL"));

		}
		LogUtilities.logExit(this, "getMachineSignatureLabel()",null);
		return machineSignatureLabel ;
	}
	
	/**
	 * Returns the label showing the machine signature value.
	 */
	public WLabelComponent getMachineSignatureValueLabel() {
		LogUtilities.logEntry(this, "getMachineSignatureValueLabel()",null);

		if (null == machineSignatureValueLabel ) {

			// Starts empty; the constructor and refresh set its text to the model's machine
			// signature.
			machineSignatureValueLabel = PsUtilities.createLabel("getMachineSignatureValueLabel", "");

		}
		LogUtilities.logExit(this, "getMachineSignatureValueLabel()",null);
		return machineSignatureValueLabel ;
	}
	/**
	 * Set the message consumer for the task.
	 */
	public void setMessageConsumer(IConsoleMessageConsumer messageConsumer) {
		this.messageConsumer = messageConsumer;
	}

	/**
	 * Returns this task message consumer.
	 */
	public IConsoleMessageConsumer getMessageConsumer() {
		return messageConsumer;
	}

	/**
	 * Set the PsPage.
	 */
	public void setPage(PsPage page) {
		this.page = page;
	}

	/**
	 * Returns the PsPage.
	 */
	public PsPage getPage() {
		return this.page;
	}
	
	/**
	 * Applies the entered keys after the user confirms, otherwise reloads the keys
	 */
	public boolean applyKeys(CommandEvent cEvent) throws ConsoleException{
		String method_name = "applyKeys";
		LogUtilities.logEntry(this, method_name, null);

		cEvent.getTriggerContext();
		
		// Flag threaded through every setNewKeyValue call. Each call receives the flag so far and
		// returns the new one, so after the five checks it holds the model's answer on whether a
		// key was staged.
		boolean applyKey =false;

		// Only non-blank entries, after trimming, are handed to the model under the id that
		// populateGridItems uses for the same row. A blank entry leaves that feature untouched.
		String key =  getOperatingEnvLicenseKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("10", key, applyKey);
		}

		key =  getFlashCopyKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("23", key, applyKey);
		}

		key =  getRemoteMirrorAndCopyKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("22", key, applyKey);
		}

		key =  getParallelAccessVolumesKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("20", key, applyKey);
		}

		key =  getRemoteMirrorForZOSKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("21", key, applyKey);
		}		

		// only ask for confirmation when there is a key to apply
		if (applyKey){
				
			LogUtilities.log(this, method_name, "Before asking user if he want to install the LIC Keys");
		
			// first ask user if he want to install the new activation keys
			ICommandListener commandListener = new ICommandListener(){

				public void commandPerformed(CommandEvent cEvent) {
					String command = cEvent.getCommandName();
					// The message page is closed first, whichever button was pressed, so CANCEL
					// simply goes back to the grid with the typed keys still in place.
					getPage().closeMessagePage(cEvent);
					if(command.equals("CONTINUE")){ 
						// install the activations keys, if it fails, then stay in this
						// page....
						try {
							LogUtilities.log(this, "applyKeys",
							"Before installing the LIC keys");
							
							// If installing fails, the error is added to the page and the listener
							// returns. The typed keys and the old grid values stay, so the user
							// can correct them and retry.
							getComponentModel().applyKeys();
							
						}catch (ConsoleException ce){
							getPage().addMessage(ce);
							return;
						}catch (MultipleConsoleExceptions mce){
							getPage().addMessage(mce);
							return;
						}
						
						
						try {
							// After a successful install the image is queried again, so the
							// model's key dictionary matches what the image now holds. A failure
							// here also returns before repainting.
							getComponentModel().queryStorageFacilityImageForLICKey();
	
						}catch (ConsoleException ce){
							getPage().addMessage(ce);
							return;
						}catch (MultipleConsoleExceptions mce){
							getPage().addMessage(mce);
							return;
						}
						// get the new keys from the model and repaint the table
						Dictionary keys = getComponentModel().getLICkeys();
						// The repaint clears every entry first, so the typed keys are replaced by
						// the keys the image reports.
						populateGridItems( keys, true);
						
					}
				}
					};
					
					// Both buttons share one listener, which tells them apart by command name.
					ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_CONFIRM_APPLY_KEYS);
					mess.addButton("CONTINUE", "OK_BUTTON", commandListener);
					mess.addButton("CANCEL", "CANCEL_BUTTON", commandListener);
					getPage().showMessagePage(cEvent, mess);
			

				
			
			} else {
					// No key was typed, so the keys are reloaded from the image instead. Query
					// errors are shown but do not stop the repaint, so the grid then shows
					// whatever the model's dictionary holds.
					try {
							getComponentModel().queryStorageFacilityImageForLICKey();

					}catch (ConsoleException ce){
							getPage().addMessage(ce);
					}catch (MultipleConsoleExceptions mce){
							getPage().addMessage(mce);
					}
					// get the keys from the model and repaint the table
					Dictionary keys = getComponentModel().getLICkeys();
					populateGridItems( keys, true);
			}
			LogUtilities.logExit(this, method_name, null);
			// true when the confirmation page was shown, false when the grid was reloaded instead.
			return applyKey;
			
	}
	

	//When OK is pressed we first apply the keys to the box, then
	//close the task
	public boolean applyKeysOK(CommandEvent cEvent) {
		String method_name = "applyKeysOK";
		LogUtilities.logEntry(this, method_name, null);

		cEvent.getTriggerContext();

		// Keys are collected exactly as in applyKeys, with the same ids, so both entry points
		// stage the same set.
		boolean applyKey =false;

		String key =  getOperatingEnvLicenseKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("10", key, applyKey);
		}

		key =  getFlashCopyKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("23", key, applyKey);
		}

		key =  getRemoteMirrorAndCopyKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("22", key, applyKey);
		}

		key =  getParallelAccessVolumesKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("20", key, applyKey);
		}

		key =  getRemoteMirrorForZOSKey().getText();
		key = key.trim();
		if (key.compareTo("")!= 0){
			applyKey = getComponentModel().setNewKeyValue("21", key, applyKey);
		}
		
		// only ask for confirmation when there is a key to apply
		if (applyKey){

			LogUtilities.log(this, method_name, "Before asking user if he want to install the LIC Keys");

			// first ask user if he want to install the new activation keys
			ICommandListener commandListener = new ICommandListener(){

				public void commandPerformed(CommandEvent cEvent) {
					String command = cEvent.getCommandName();
					if(command.equals("CONTINUE")){ 
						// install the activations keys, if it fails, then stay in this
						// page....
						try {
							LogUtilities.log(this, "applyKeysOK",
							"Before installing the LIC keys");
							
							getComponentModel().applyKeys();
							
						}catch (ConsoleException ce){
							// On failure the confirmation page is closed and the error is added,
							// which keeps the task open with the entered keys.
							getPage().closeMessagePage(cEvent);
							getPage().addMessage(ce);
							return;
						}catch (MultipleConsoleExceptions mce){
							getPage().closeMessagePage(cEvent);							
							getPage().addMessage(mce);
							return;
						}
						//close the task 
						getPage().closeTask(cEvent);

					} else { //close the message only
						// CANCEL only closes the message and leaves the task open with the typed
						// keys.
						getPage().closeMessagePage(cEvent);

					}
				}
			};

			ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_CONFIRM_APPLY_KEYS);
			mess.addButton("CONTINUE", "OK_BUTTON", commandListener);
			mess.addButton("CANCEL", "CANCEL_BUTTON", commandListener);
			getPage().showMessagePage(cEvent, mess);
			LogUtilities.logExit(this, method_name, null);
			// Always false on this path; whether the task closes is decided later by the listener.
			return false;

		} 
		// No key was typed, so there is nothing to confirm and the task is closed at once.
		LogUtilities.logExit(this, method_name, null);
		//close the task if no key was specified
		getPage().closeTask(cEvent);
		return false;
	}
	

	/**
	 * Method refresh.
	 * Shows the imported keys, or reloads the keys of the current storage image
	 */
	public void refresh() {
		String method_name = "refresh";
		LogUtilities.logEntry(this, method_name, null);

		// Parameters held by the model for this page; which entry is present decides where the
		// repaint takes its keys from.
		Hashtable params = getComponentModel().getParams();
		// Coming back with imported keys: the parameter table itself is used as the key
		// dictionary. Its entries under the five feature ids must be ActivationKeyBean values or
		// absent.
		if (params.get("IMPORT_ACTIVATION_KEYS_OK") != null){		
			// Activation keys have been changed remove the messages 
			getPage().removeAllMessages();
			// false shows only the imported key strings. Capacity stays "0" and storage type stays
			// empty, because populateGridRow skips those cells when the flag is false.
			populateGridItems(params, false);
		  
		} else if (params.get("PARAMETER_ESS_ID") != null){
			
			// get the keys from the model and repaint the table
			Dictionary keys = getComponentModel().getLICkeys();
			
			// Display Machine Signature
			String machineSignature = getComponentModel().getMachineSignature();
			// The signature label is updated only on this path; the import path leaves it
			// unchanged.
			this.getMachineSignatureValueLabel().setText(machineSignature);
			populateGridItems(keys, true);
		} 
		// With neither parameter present, the grid is left as it was.
		LogUtilities.logExit(this, method_name, null);
	}
	
	
	/**
	 * Header of the capacity column; its text length also sets the width of every read-only cell.
	 */
	protected WLabelComponent getCapacityKeyLabel() {
		final String method_name = "getCapacityKeyLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == capacityKeyLabel) {
			capacityKeyLabel = PsUtilities.createLabel("CapacityKeyLabel", getPage().getString("LAB_KEY_CAPACITY_COL_LABEL"));

		}

		LogUtilities.logExit(this, method_name, null);

		return capacityKeyLabel;


	}

	protected WLICKeyTextEntry getFlashCopyKey() {
		final String method_name = "getFlashCopyKey()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == flashCopyKey) {
			String label = getPage().getString("LAB_FLASHCOPY_KEY_LABEL");
			// Built with its entry id, localized label and the shared group number. The label is
			// then hidden, leaving the column 0 label to name the row, while the errors label
			// keeps the feature name in validation messages.
			flashCopyKey = PsUtilities.createLICKeyTextEntry("ESS_UNIT_FLASH_COPY_ID", label,LICGrpNumber,false);
			flashCopyKey.setLabelVisible(false);
			flashCopyKey.setErrorsLabel(getPage().getString("LAB_FLASHCOPY_KEY_LABEL"));
			// The consumer is registered here, which is why messageConsumer must be set before the
			// first call.
			flashCopyKey.addConsumer(getMessageConsumer());
		}

		LogUtilities.logExit(this, method_name, null);

		return flashCopyKey;

	}


	protected WTextEntry getFlashCopyKeyCapacity(){
		final String method_name = "getFlashCopyKeyCapacity()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == flashCopyKeyCapacity){

			// The label combines the row and column captions, so this getter creates both labels
			// first if they do not exist yet.
			String label = getLabelForTableCells(getFlashCopyKeyLabel(), getCapacityKeyLabel());

			flashCopyKeyCapacity = createTextEntryNotEditable("flashCopyKeyCapacity", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return flashCopyKeyCapacity;

	}

	protected WLabelComponent getFlashCopyKeyLabel() {
		final String method_name = "getFlashCopyKeyLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == flashCopyKeyLabel) {
			flashCopyKeyLabel = PsUtilities.createLabel("flashCopyKeyLabel", getPage().getString("LAB_FLASHCOPY_KEY_LABEL"));

		}

		LogUtilities.logExit(this, method_name, null);

		return flashCopyKeyLabel;

	}
	protected WTextEntry getFlashCopyKeyStorageType(){
		final String method_name = "getFlashCopyKeyStorageType()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == flashCopyKeyStorageType){

			String label = getLabelForTableCells(getFlashCopyKeyLabel(), getStorageTypeLabel());

			flashCopyKeyStorageType = createTextEntryNotEditable("flashCopyKeyStorageType", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return flashCopyKeyStorageType;

	}



	protected WButton getImportKeyButton() {
		String method_name = "getImportKeyButton()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == importKeyButton) {

			importKeyButton = PsUtilities.createButton("ESS_UNIT_IMPORT_BTN_ID", 
					getPage().getString("LAB_IMPORT_KEY_BTN_LABEL"),false);

			// The validation target reports every trigger as valid, so the import command is not
			// held back by the content of the key entries. Updates are passed on to the page.
			importKeyButton.setValidationTarget(new IValidationTarget(){
				public void handleUpdate(TriggerContext context) {
					getPage().handleUpdate(context);
				}
				public boolean handleValidate(TriggerContext context) {
					return true;
				}
			});

			// The listener is added inside the null check, so repeated getter calls never attach
			// it a second time.
			ImportCommandListener createCommandListener = new ImportCommandListener();
			importKeyButton.addCommandListener(createCommandListener);
		}

		LogUtilities.logExit(this, method_name, null);

		return importKeyButton;

	}	
	
	
	protected WLICKeyTextEntry getOperatingEnvLicenseKey() {
		final String method_name = "getOperatingEnvLicenseKey()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == operatingEnvLicenseKey) {
			String label = getPage().getString("LAB_OPERATING_KEY_LABEL");
			operatingEnvLicenseKey = PsUtilities.createLICKeyTextEntry("ESS_UNIT_OPERATING_ENV_ID", label, LICGrpNumber,false);
			operatingEnvLicenseKey.setLabelVisible(false);
			operatingEnvLicenseKey.setErrorsLabel(getPage().getString("LAB_OPERATING_KEY_LABEL"));
			operatingEnvLicenseKey.addConsumer(getMessageConsumer());
		}

		LogUtilities.logExit(this, method_name, null);

		return operatingEnvLicenseKey;

	}

	protected WTextEntry getOperatingEnviromentCapacity(){
		final String method_name = "getOperatingEnviromentCapacity()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == operatingEnviromentCapacity){

			String operatingEnviromentCapacityLabel = getLabelForTableCells(getOperatingEnviromentLabel(), getCapacityKeyLabel());

			operatingEnviromentCapacity = createTextEntryNotEditable("operatingEnviromentCapacity", operatingEnviromentCapacityLabel);
		}

		LogUtilities.logExit(this, method_name, null);

		return operatingEnviromentCapacity;
	}


	protected WLabelComponent getOperatingEnviromentLabel() {
		final String method_name = "getOperatingEnviromentLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == operatingEnviromentLabel) {
			operatingEnviromentLabel = PsUtilities.createLabel("operatingEnviromentLabel", getPage().getString("LAB_OPERATING_KEY_LABEL") );

		}

		LogUtilities.logExit(this, method_name, null);

		return operatingEnviromentLabel;

	}
	protected WTextEntry getOperatingEnviromentStorageType(){
		final String method_name = "getOperatingEnviromentStorageType()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == operatingEnviromentStorageType){

			String operatingEnviromentStorageTypeLabel = getLabelForTableCells(getOperatingEnviromentLabel(), getStorageTypeLabel());

			operatingEnviromentStorageType = createTextEntryNotEditable("operatingEnviromentStorageType", operatingEnviromentStorageTypeLabel);
		}

		LogUtilities.logExit(this, method_name, null);

		return operatingEnviromentStorageType;
	}

	/**
	 * Reached through getParallelAccessLabel and getStorageTypeLabel, so both must be creatable at
	 * this point.
	 */
	protected WTextEntry getParalelAccessStorageType(){
		final String method_name = "getParalletAccessStorageType()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == paralletAccessStorageType){

			String label = getLabelForTableCells(getParallelAccessLabel(), getStorageTypeLabel());

			paralletAccessStorageType = createTextEntryNotEditable("paralletAccessStorageType", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return paralletAccessStorageType;

	}



	protected WTextEntry getParallelAccessCapacity(){
		final String method_name = "getParalletAccessCapacity()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == paralletAccessCapacity){

			String label = getLabelForTableCells(getParallelAccessLabel(), getCapacityKeyLabel());

			paralletAccessCapacity = createTextEntryNotEditable("paralletAccessCapacity", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return paralletAccessCapacity;


	}
	protected WLabelComponent getParallelAccessLabel() {
		final String method_name = "getParalletAccessLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == paralletAccessLabel) {
			paralletAccessLabel = PsUtilities.createLabel("paralletAccessLabel", getPage().getString("LAB_PARALLELACCESSVOLUMES_KEY_LABEL") );

		}

		LogUtilities.logExit(this, method_name, null);

		return paralletAccessLabel;

	}

	protected WLICKeyTextEntry getParallelAccessVolumesKey() {
		final String method_name = "getParallelAccessVolumesKey()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == parallelAccessVolumesKey) {
			String label = getPage().getString("LAB_PARALLELACCESSVOLUMES_KEY_LABEL");
			parallelAccessVolumesKey = PsUtilities.createLICKeyTextEntry("ESS_UNIT_PARALLEL_ACCESS_ID",label, LICGrpNumber, false);
			parallelAccessVolumesKey.setLabelVisible(false);
			parallelAccessVolumesKey.setErrorsLabel(getPage().getString("LAB_PARALLELACCESSVOLUMES_KEY_LABEL"));
			parallelAccessVolumesKey.addConsumer(getMessageConsumer());
		}

		LogUtilities.logExit(this, method_name, null);

		return parallelAccessVolumesKey;

	}

	protected WLICKeyTextEntry getRemoteMirrorAndCopyKey() {
		final String method_name = "getRemoteMirrorAndCopyKey()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == remoteMirrorAndCopyKey) {
			String label = getPage().getString("LAB_REMOTEMIRRORCOPY_KEY_LABEL");
			remoteMirrorAndCopyKey = PsUtilities.createLICKeyTextEntry("ESS_UNIT_MIRROR_COPPY_ID", label,LICGrpNumber,false);
			remoteMirrorAndCopyKey.setLabelVisible(false);
			remoteMirrorAndCopyKey.setErrorsLabel(getPage().getString("LAB_REMOTEMIRRORCOPY_KEY_LABEL"));
			remoteMirrorAndCopyKey.addConsumer(getMessageConsumer());
		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorAndCopyKey;
	}

	protected WTextEntry getRemoteMirrorCapacity(){
		final String method_name = "getRemoteMirrorCapacity()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == remoteMirrorCapacity){

			String label = getLabelForTableCells(getRemoteMirrorLabel(), getCapacityKeyLabel());

			remoteMirrorCapacity = createTextEntryNotEditable("remoteMirrorCapacity", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorCapacity;

	}

	protected WLICKeyTextEntry getRemoteMirrorForZOSKey() {
		final String method_name = "getRemoteMirrorForZOSKey()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == remoteMirrorForZOSKey) {
			String label = getPage().getString("LAB_REMOTEMIRRORFORZOS_KEY_LABEL");
			remoteMirrorForZOSKey = PsUtilities.createLICKeyTextEntry("ESS_UNIT_MIRROR_FOR_ZOS_ID",label, LICGrpNumber,false);
			remoteMirrorForZOSKey.setLabelVisible(false);
			remoteMirrorForZOSKey.setErrorsLabel(getPage().getString("LAB_REMOTEMIRRORFORZOS_KEY_LABEL"));
			remoteMirrorForZOSKey.addConsumer(getMessageConsumer());
		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorForZOSKey;
	}


	protected WLabelComponent getRemoteMirrorLabel() {
		final String method_name = "getRemoteMirrorLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == remoteMirrorLabel) {
			remoteMirrorLabel = PsUtilities.createLabel("remoteMirrorLabel", getPage().getString("LAB_REMOTEMIRRORFORZOS_KEY_LABEL") );

		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorLabel;

	}


	protected WTextEntry getRemoteMirrorStorageType(){
		final String method_name = "getRemoteMirrorStorageType()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == remoteMirrorStorageType){

			String label = getLabelForTableCells(getRemoteMirrorLabel(), getStorageTypeLabel());

			remoteMirrorStorageType = createTextEntryNotEditable("remoteMirrorStorageType", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorStorageType;

	}

	protected WTextEntry getRemoteMirrorandCopyCapacity(){
		final String method_name = "getRemoteMirrorandCopyCapacity()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == remoteMirrorandCopyCapacity){								

			String label = getLabelForTableCells(getRemoteMirrorandCopyLabel(), getCapacityKeyLabel());

			remoteMirrorandCopyCapacity = createTextEntryNotEditable("remoteMirrorandCopyCapacity", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorandCopyCapacity;

	}


	protected WLabelComponent getRemoteMirrorandCopyLabel() {
		final String method_name = "getRemoteMirrorandCopyLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == remoteMirrorandCopyLabel) {
			remoteMirrorandCopyLabel = PsUtilities.createLabel("remoteMirrorandCopyLabel", getPage().getString("LAB_REMOTEMIRRORCOPY_KEY_LABEL"));

		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorandCopyLabel;

	}

	protected WTextEntry getRemoteMirrorandCopyStorageType(){
		final String method_name = "getRemoteMirrorandCopyStorageType()";

		LogUtilities.logEntry(this, method_name, null);

		if(null == remoteMirrorandCopyStorageType){

			String label = getLabelForTableCells(getRemoteMirrorandCopyLabel(), getStorageTypeLabel());

			remoteMirrorandCopyStorageType = createTextEntryNotEditable("remoteMirrorandCopyStorageType", label);
		}

		LogUtilities.logExit(this, method_name, null);

		return remoteMirrorandCopyStorageType;
	}

	protected WLabelComponent getStorageTypeLabel() {
		final String method_name = "getStorageTypeLabel()";

		LogUtilities.logEntry(this, method_name, null);

		if (null == storageTypeLabel) {
			// Header of the storage type column; getFeatureTypeCellLength measures its text.
			storageTypeLabel = PsUtilities.createLabel("CapacityKeyLabel", getPage().getString("LAB_KEY_STORAGE_TYPE_COL_LABEL"));

		}

		LogUtilities.logExit(this, method_name, null);

		return storageTypeLabel;


	}

	/**
	 * Builds a read-only, centered cell for the capacity and storage type columns. Its label is
	 * hidden, so only the code changes its text, never the user.
	 */
	protected WTextEntry createTextEntryNotEditable(String id, String label){
		WTextEntry  textEntry = PsUtilities.createTextEntry(id , label, 3, false);

		// need to center the text within the cell
		AStyleInfo style = textEntry.getStyleInfo();
		// Centers the value inside its cell by setting text-align on the entry's own style.
		style.setStyleValue("te6", "text-align", "center");
		textEntry.setStyleInfo(style);

		// Width comes from the capacity header, so capacity and storage type cells all get the
		// same width.
		textEntry.setSize(getCapacityCellLength());
		textEntry.setLabelVisible(false);
		textEntry.setReadOnly(true);
		return textEntry;
	}


	/**
	 * Resets the read-only columns of all five rows to capacity "0" and an empty storage type, so
	 * a row with no key shows zero capacity.
	 */
	protected void deleteCapacityStorageTypeItems(){
		getOperatingEnviromentCapacity().setText("0");
		getOperatingEnviromentStorageType().setText("");

		getFlashCopyKeyCapacity().setText("0");
		getFlashCopyKeyStorageType().setText("");

		getRemoteMirrorandCopyCapacity().setText("0");
		getRemoteMirrorandCopyStorageType().setText("");

		getParallelAccessCapacity().setText("0");
		getParalelAccessStorageType().setText("");

		getRemoteMirrorCapacity().setText("0");
		getRemoteMirrorStorageType().setText("");

	}

	/**
	 * Clears every row, then fills only the rows whose id is present in keys. A dictionary holding
	 * only "23" fills the flash copy row and leaves the other four empty, with capacity "0".
	 * afterRetrieve is passed on to populateGridRow unchanged.
	 */
	protected void populateGridItems(Dictionary keys, boolean afterRetrieve){
		deleteCapacityStorageTypeItems();	

		// Key entries are blanked too, so text typed before a refresh or an apply does not survive
		// the repaint.
		getOperatingEnvLicenseKey().setText("");
		getFlashCopyKey().setText("");
		getRemoteMirrorAndCopyKey().setText("");
		getParallelAccessVolumesKey().setText("");
		getRemoteMirrorForZOSKey().setText("");

		ActivationKeyBean activationKeyBean;

		// Each id maps to exactly one row. These ids must match the ones applyKeys and applyKeysOK
		// pass to setNewKeyValue, and every value found must be an ActivationKeyBean or the cast
		// fails.
		if (keys.get("10") != null){
			activationKeyBean = (ActivationKeyBean)keys.get("10");
			populateGridRow(activationKeyBean, getOperatingEnvLicenseKey(),
					getOperatingEnviromentCapacity(), getOperatingEnviromentStorageType(), afterRetrieve);
		}

		if (keys.get("23") != null){
			activationKeyBean = (ActivationKeyBean)keys.get("23");
			populateGridRow(activationKeyBean, getFlashCopyKey(),
					getFlashCopyKeyCapacity(), getFlashCopyKeyStorageType(), afterRetrieve);
		}

		if (keys.get("22") != null){
			activationKeyBean = (ActivationKeyBean)keys.get("22");
			populateGridRow(activationKeyBean, getRemoteMirrorAndCopyKey(),
					getRemoteMirrorandCopyCapacity(), getRemoteMirrorandCopyStorageType(), afterRetrieve);
		}

		if (keys.get("20") != null){
			activationKeyBean = (ActivationKeyBean)keys.get("20");
			populateGridRow(activationKeyBean, getParallelAccessVolumesKey(),
					getParallelAccessCapacity(), getParalelAccessStorageType(), afterRetrieve);
		}

		if (keys.get("21") != null){
			activationKeyBean = (ActivationKeyBean)keys.get("21");
			populateGridRow(activationKeyBean, getRemoteMirrorForZOSKey(),
					getRemoteMirrorCapacity(), getRemoteMirrorStorageType(), afterRetrieve);
		}

	}


	protected void populateGridRow(ActivationKeyBean activationKeyBean, WLICKeyTextEntry keyEntryField,
			WTextEntry capacityField, WTextEntry storageTypeField, boolean afterRetrieve){

	
		// The key text is always shown; capacity and storage type are filled only when
		// afterRetrieve is true.
		String key = activationKeyBean.getFeatureKey();
		
		keyEntryField.setText(key);

		if(afterRetrieve){
			long FeatureSorageCapacity =  activationKeyBean.getFeatureCapacity();
			int featureStorageType = activationKeyBean.getFeatureStorageType();

			// Storage type code 2 selects the CKD label and 1 the FB label; any other value, 0 or
			// 3 for example, selects the combined label.
			String featureStorageTypeLabel = null;
			
			// 2 is CKD, 1 is FB, anything else both
			if (featureStorageType == 2){
				featureStorageTypeLabel = getPage().getString("LAB_LABEL_CKD_STRING")  ;
			}
			else if (featureStorageType == 1){
				featureStorageTypeLabel = getPage().getString("LAB_LABEL_FB_STRING")  ;
			} else
				featureStorageTypeLabel = getPage().getString("LAB_LABEL_CKD_AND_FB");

			// Capacity is shown as its plain decimal value, so 1024 becomes "1024".
			Long capacityLong = new Long(FeatureSorageCapacity);
			String capacityLabel = capacityLong.toString();

			capacityField.setText(capacityLabel);
			storageTypeField.setText(featureStorageTypeLabel);
		}
 
	}

	
	
	
	/**
	 * Cell at the given row and column, spanning width by height cells, with the given alignment.
	 * Its border style is set to none, so the grid is drawn without cell borders.
	 */
	private ASimpleLayoutCell getCell(int row, int col, int width, int height, String align){
		GridLayoutCell cell = new GridLayoutCell(row, col, width, height, align);
		SimpleLayoutCellStyleInfo style = new SimpleLayoutCellStyleInfo();
		style.setStyleValue("lyt2", "border-style", "none");
		cell.setStyleInfo(style);
		return cell;
	}
	
	/**
	 * Handles the import button. It opens the import page for the current image right away when
	 * every key entry is blank, and otherwise only after a warning.
	 */
	private class ImportCommandListener implements ICommandListener {

		public void commandPerformed(CommandEvent cEvent) {
			String method_name = "commandPerformed";
			LogUtilities.logEntry(this, method_name, null);

			// Each value is cast to String, and the check below counts only an exact empty string
			// as blank. Unlike the apply methods, it does not trim, so an entry holding only
			// spaces counts as entered text.
			String key1 = (String) getOperatingEnvLicenseKey().getCurrentValue();
			String key2 = (String) getFlashCopyKey().getCurrentValue();
			String key3 = (String) getRemoteMirrorForZOSKey().getCurrentValue();
			String key4 = (String) getRemoteMirrorAndCopyKey().getCurrentValue();
			String key5 = (String) getParallelAccessVolumesKey().getCurrentValue();

			if (key1.compareTo("")== 0 &&
				key2.compareTo("")== 0 &&
				key3.compareTo("")== 0 &&
				key4.compareTo("")== 0 &&
				key5.compareTo("")== 0){
				
				Hashtable params = new Hashtable();

				// The parameter table carries only the current storage image id, under
				// PARAMETER_ESS_ID.
				params.put("PARAMETER_ESS_ID", getComponentModel().getCurrentEssID());


				try {
				System.out.println("ActivationComponentModel commandPerformed size= "+ params.size());
				// Messages are cleared before leaving the page; if the switch fails, the error is
				// shown in a message page instead.
				getPage().removeAllMessages();
				getPage().switchPage("com.ibm.storage.ess.console.realtime.storageimages.ImportActivationKeys",
						cEvent.getTriggerContext(),params);

				}catch(ConsoleException ce){
					getPage().showMessagePage(cEvent, ce);
				}
			}else{
				//   the keys have been entered manually. If the user
				// clicks the import button they may be overridden,
				//  let them know about it and give him the chance to cancel
				ICommandListener commandListener = new ICommandListener(){

					// The message page is closed first for either button. CANCEL then does
					// nothing, leaving the typed keys in place, while CONTINUE switches to the
					// import page as in the blank case.
					public void commandPerformed(CommandEvent cEvent) {
						String command = cEvent.getCommandName();
						getPage().closeMessagePage(cEvent);
						Hashtable params = new Hashtable();

						params.put("PARAMETER_ESS_ID", getComponentModel().getCurrentEssID());
						if(command.equals("CONTINUE")){ 
							getPage().removeAllMessages();
							try {
								getPage().switchPage("com.ibm.storage.ess.console.realtime.storageimages.ImportActivationKeys",
										cEvent.getTriggerContext(),params);

							}catch(ConsoleException ce){
								getPage().showMessagePage(cEvent, ce);
							}
							return;
						}
					}
				};

				// The warning follows the same pattern as the apply confirmation: one listener for
				// both buttons, told apart by command name.
				ConsoleMessage mess = new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_ACTIVATION_KEYS_OVERRIDDEN);
				mess.addButton("CONTINUE", "CONTINUE_BUTTON", commandListener);
				mess.addButton("CANCEL", "CANCEL_BUTTON", commandListener);
				getPage().showMessagePage(cEvent, mess );
			}

			LogUtilities.logExit(this, method_name, null);
		}
	}

}
