/*
 * Builds and drives a console page for moving a firmware bundle onto a storage unit: it shows the
 * current levels in a table, lets the user pick a file through an upload task, transfers it on a
 * background thread, and then activates it. Controls are created lazily by getters and laid out
 * once in create(), which keeps the outer layout so later handlers can add or remove a 20-second
 * browser-refresh header while a transfer runs. The transfer listener starts an
 * ApplyFimrwareCopyThread held in static fields. copy() polls that thread's static message and
 * result under a class-wide lock and updates the table and button states once a message appears.
 * Activation is then routed by the model's transfer mode either to a non-concurrent activation
 * task or to a long-running activateCodeLoad task.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.sa.NISAReefCodeBundleDescriptor;
import com.ibm.storage.ess.ni.sa.NISAResult;

import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Apply Firmware Update panel.<br>
 * <br>
 * This panel allows the user to perform any of the following:
 * <ul>
 * <li>Check for a new version of the FW file for the ESS</li>
 * <li>Select an FW file to be uploaded to the server</li>
 * <li>Transfer the uploaded FW file, concurrently or non-concurrently</li>
 * <li>Activate the transferred firmware</li>
 * </ul>
 */
public class ApplyFirmwareUpdateForm extends EssPage {

    
   /** transfer method CCL */
    public final static int NISA_CCL = 0;
    /** transfer method NCCL */
    public final static int NISA_NCCL = 1;
    /** transfer method ForceNCCL */
    public final static int NISA_ForceNCCL = 2;
    
    /**
     * Shared by every instance of the form. The transfer listener creates it only while it is
     * null, and copy() sets it back to null once the thread has posted a message and is no longer
     * alive.
     */
    static ApplyFimrwareCopyThread copy;
    /**
     * Thread running copy. copy() checks isAlive() on it before clearing the shared message, so it
     * has to be set whenever copy() can find a message.
     */
    static Thread thread;
    
    
	EssTable table;

	WButton btnActivate;

	WButton btnBrowse;

	WButton btnCancel;

	WButton btnCheckForFirmware;

	WButton btnReset;

	WButton btnTransfer;

	WButton selectFileBtn;

	WComboBox firmMethodCombo;

	WLabelComponent addFileLabel;

	WLabelComponent currLevelLabel;

	WTextEntry txtFileName;

	private File codePackageFile;

	private NISAReefCodeBundleDescriptor codePackage;

	private NISAResult result;

	private String message;

    private WBoxLayout imageLayout;

    /**
     * Outer page layout saved by create() through setLayout. It stays null until create() runs,
     * which is why copy() checks it before removing the refresh header.
     */
    private WBoxLayout layout;

    private WHeadMarkup refreshMarkup;

    private WImage image;

    private WLabelComponent label;

    private WBoxLayout tableLayout;

	/**
	 * Performs no setup; every control is built on first use by its getter.
	 */
	public ApplyFirmwareUpdateForm() {
		LogUtilities.logEntry(this, "ApplyFirmwareUpdateForm()", null);
		LogUtilities.logExit(this, "ApplyFirmwareUpdateForm()", null);
	}

    /**
     * Adds the ESS id and the code-load services to the parameters, leaving out any that are null.
     * Mode 1 (NISA_NCCL) also adds the selected unit's user name, opens the non-concurrent
     * activation task in the current context and closes this page. Any other mode, for example 0,
     * is passed as the string "0" under PARAMETER_TRANSFER_MODE to the long-running
     * activateCodeLoad task.
     */
    private void onActivate(CommandEvent ce) {
		LogUtilities.logEntry(this, "onActivate()", null);
		// Clears earlier messages so only the outcome of this activation is shown.
		this.removeAllMessages();
		final Hashtable params = new Hashtable();
		if ( (getModel().getSelectedSFID() !=null) && (getModel().getSelectedSFID().getESS()!=null) ) {
			params.put("PARAMETER_ESS_ID", getModel().getSelectedSFID().getESS());
		}
		if (getModel().getCodeLoad()!=null)
		{
			params.put("SERVICES",getModel().getCodeLoad());
		}

		if(getModel().getTransferModel()== 1){
		
			try {
    			// A ConsoleException from the selected unit is only printed, so activation goes on
    			// without SF_ID.
    			if(getModel().getSelectedSF().getUserName()!=null){
    				params.put("SF_ID", getModel().getSelectedSF().getUserName());
			}
		    	
    			} catch (ConsoleException e1) {
    				e1.printStackTrace();
    			}
    			try {
					launchTaskInContext(ce, "essunits.ActivateNonConcurrentFirmwareAdapter", params);
                    // Runs only after a successful launch; on failure the exception is shown
                    // instead and the page stays open.
                    closeTask(ce);
				} catch (ConsoleException e) {
					showMessagePage(ce, e);
				}
		}
		else{
			String mode=Integer.toString(getModel().getTransferModel());
			params.put("PARAMETER_TRANSFER_MODE",mode );
			try {
				launchLongRunningTask(ce.getTriggerContext(), "activateCodeLoad", params);
			} catch (ConsoleException e1) {
				showMessagePage(ce, e1);
			}
		}
		LogUtilities.logExit(this, "onActivate()", null);
	}

	/**
     * Activate Command corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_ACTIVATE" string key
     * from resource bundle.<br>
     * <br>
     * Checks if the currently installed version is later than the loaded version.
     * Warns the user if they are downgrading the version.
	 * @return The "Activate" button
	 */
	public WButton getBtnActivate() {
		if (btnActivate == null) {
			btnActivate = new WButton(
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_ACTIVATE"),
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_ACTIVATE"));

			// Handles the downgrade confirmation: YES_BUTTON proceeds with onActivate, and any
			// other button just closes the message page.
			ICommandListener messageButtonsListener = new ICommandListener() {

				public void commandPerformed(CommandEvent ce) {
					LogUtilities.logEntry(this, "commandPerformed( CommandEvent ce )",null);
					String command = ce.getCommandName();
					if (command.equals("YES_BUTTON")) {
						onActivate(ce);
					} else {
						closeMessagePage(ce);
					}
					LogUtilities.logExit(this, "commandPerformed( CommandEvent ce )",null);
				}
			};

			ICommandListener btnActivateListener = new ICommandListener() {

				public void commandPerformed(CommandEvent ce) {
					LogUtilities.logEntry(this, "commandPerformed( CommandEvent ce )-activate",null);
					ApplyFirmwareUpdateForm.this.removeAllMessages();
					// If getVersion fails, installed stays null, so compareVersions returns -2 and
					// activation goes ahead without the downgrade prompt.
					String loaded = getModel().getLoadedBundleVersion();
					String installed = null;
					try {
						installed = getModel().getVersion();
					} catch (ConsoleException e) {
						e.printStackTrace();
					}
					// Only a result of 1, meaning installed is newer than loaded, asks for
					// confirmation. For example, installed 5.2.0 against loaded 5.1.9 compares 5 =
					// 5, then 2 > 1, giving 1. Equal, older or incomparable versions go straight
					// to onActivate.
					if (1 == compareVersions(installed, loaded)) {
						Object[] inserts = new String[2];
						inserts[0] = installed;
						inserts[1] = loaded;
						ConsoleMessage cmsg = new ConsoleMessage(
								CfgMessageConstants.APPLY_FIRMWARE_UPDATE_DOWNGRADE,
								inserts);
						
						cmsg.addButton("YES_BUTTON",//not translated
								"YES_BUTTON",//not translated
								messageButtonsListener);
						cmsg.addButton("NO_BUTTON",//not translated
								"NO_BUTTON",//not translated
								messageButtonsListener);
						showMessagePage(ce,cmsg);
					} else {
						onActivate(ce);
					}
					LogUtilities.logExit(this, "commandPerformed( CommandEvent ce )-activate",null);
				}
			};

			btnActivate.addCommandListener(btnActivateListener);
		}
		// Runs on every call, not just the first, so each call leaves the button disabled. Callers
		// that want it enabled, such as create() and copy(), call setEnabled(true) on the result
		// afterwards.
		btnActivate.setEnabled(false);
		return btnActivate;
	}

	/**
	 * Compare two version, first parameter is installed version
	 * @param installed  -installed version
	 * @param loaded     -loaded version
	 * @return
	 * <ul>
     * <li>0: if strings are equal</li> 
     * <li>1: if installed is later than loaded</li>
     * <li>-1: if installed is lower than loaded </li>
     * <li>-2: if either string is null, the formats differ or no difference is found</li>
     * </ul>
	 */
	private int compareVersions(String installed,String loaded){
		String methodName = "compareVersions(String installed, String loaded)"; //$NON-NLS-1$
		LogUtilities.logEntry(this,methodName,new StringBuffer().append("params:installed v:").append(installed).append(" loaded v:").append(loaded).toString());
				
		// Starts at -2 so every early return for null input, unequal token counts or a non-numeric
		// token reports the versions as not comparable.
		int result = -2;		
		if (null != installed &&
			null != loaded ) {

			// Identical text short-circuits to 0 before any parsing, so even non-numeric or empty
			// strings compare equal to themselves.
			if (installed.equals(loaded)) {
				result = 0;
				LogUtilities.logExit(this, methodName, new StringBuffer().append("result:").append(result).toString());
				return result;
			}
			
			StringTokenizer stInstalled = new StringTokenizer( installed, "."); //$NON-NLS-1$
			StringTokenizer stLoaded    = new StringTokenizer( loaded, "."); //$NON-NLS-1$			
			int installedCount = stInstalled.countTokens();
			int loadedCount = stLoaded.countTokens();				
			LogUtilities.log(this, methodName, new StringBuffer().append("tokens installed #:").append(installedCount).toString());
			LogUtilities.log(this, methodName, new StringBuffer().append("tokens loaded #:").append(loadedCount).toString());			
			// Versions with different numbers of dot-separated parts are not compared at all: 5.1
			// against 5.1.0 gives 2 and 3 tokens and returns -2.
			if (installedCount != loadedCount) {			
				LogUtilities.logExit(this, methodName, new StringBuffer().append("installedCount != loadedCount result:").append(result).toString());
				return result;							
			}	
			// Walks the parts left to right and returns at the first part that differs. The -1000
			// starting values are always replaced by a parse or left behind by an early return.
			while ( stInstalled.hasMoreTokens() ) { 	
				
				int tokenInst = -1000;
				int tokenLoaded = -1000;
				
				try {
					tokenInst = Integer.parseInt((stInstalled.nextToken()));
					LogUtilities.log(this, methodName, new StringBuffer().append("token inst:").append(tokenInst).toString());					
				}
				catch (NumberFormatException nfe){
					LogUtilities.log(this, methodName, new StringBuffer().append("Exception: ").append(nfe.getMessage()).toString());					
					LogUtilities.logExit(this, methodName, new StringBuffer().append("result:").append(result).toString());					
					return result;
				}				
				if (stLoaded.hasMoreTokens()) {
					try {
						tokenLoaded = Integer.parseInt(stLoaded.nextToken());
						LogUtilities.log(this, methodName, new StringBuffer().append("token loaded:").append(tokenLoaded).toString());							
					}
					catch (NumberFormatException nfe){
						LogUtilities.log(this, methodName, new StringBuffer().append("Exception: ").append(nfe.getMessage()).toString());							
						LogUtilities.logExit(this, methodName, new StringBuffer().append("result:").append(result).toString());							
						return result;
					}										
				}
				else {
					LogUtilities.logExit(this, methodName, new StringBuffer().append("loded tokens < installed tokens result:").append(result).toString());						
					return result;
				}

				// Parts are compared as integers, so 5.10 is later than 5.9: with 5.10 installed,
				// 10 > 9 gives 1.
				if (tokenInst < tokenLoaded){
					result = -1;
					LogUtilities.logExit(this, methodName, new StringBuffer().append("result:").append(result).toString());					
					return result;		
				}
				else if (tokenInst > tokenLoaded) {
					result = 1;
					LogUtilities.logExit(this, methodName, new StringBuffer().append("result:").append(result).toString());										
					return result;					
				}
				
			} // while
			
		} // not null
		// Reached when every part is numerically equal but the text differs, for example 5.01
		// against 5.1, so the result is still -2.
		LogUtilities.logExit(this, methodName, new StringBuffer().append("result:").append(result).toString());
		return result;
	}		

	public WButton getBtnCancel() {
		String methodName="getBtnCancel()";
		LogUtilities.logEntry(this, methodName,null);
		if (btnCancel == null) {
			btnCancel = PsUtilities.createButton(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL"),
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL"),true);

			// Cancel closes the task through onCancel; a ConsoleException from it is swallowed and
			// the page is left as it is.
			btnCancel.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ce) {
					try {
						onCancel(ce);
					} catch (ConsoleException se) {
						// We get here if we cannot cancel.
						// The cancel button won't do anything in this instance.
					}
				}
			});
		}

		LogUtilities.logExit(this, methodName,null);
		return btnCancel;
	}

	/**
     * Check for Firmware Command corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CHECK_FOR_FIRMWARE" string key
     * from resource bundle.<br>
     * <br>
     * Launches the check for firmware update task.
	 * @return The "Check For Firmware" button
	 *   */
	public WButton getBtnCheckForFirmware() {
		if (btnCheckForFirmware == null) {
			btnCheckForFirmware = PsUtilities.createButton(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CHECK_FOR_FIRMWARE"),
    			                          getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CHECK_FOR_FIRMWARE"),false);
			btnCheckForFirmware
					.addCommandListener(new ICommandListener() {
						public void commandPerformed(CommandEvent ce) {
							LogUtilities.logEntry(this,"on Check for Firmware",null);
							
						try {
							// A launch failure is only printed as a stack trace; this handler puts
							// nothing on the page.
							launchTask(ce, "essunits.CheckForFirmwareUpdateAdapter");
						} catch (ConsoleException e) {
							e.printStackTrace();
						}
							LogUtilities.logExit(this,"on Check for Firmware",null);
						}
					});
		}
		return btnCheckForFirmware;
	}

	/**
     * Reset Command corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_RESET" string key
     * from resource bundle.<br>
     * <br>
     * Clears the messages and the selected file, hides the progress indicator and
     * re-enables the file selection and transfer method controls.
     * @return The "Reset" button
	 *   */
	public WButton getBtnReset() {
		if (btnReset == null) {
			btnReset = PsUtilities.createButton(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_RESET"), getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_RESET"), true);
			// Starts disabled; copy() and enableControls(true) turn it on after a transfer has
			// reported.
			btnReset.setEnabled(false);
		        btnReset.addCommandListener(new ICommandListener() {
                    public void commandPerformed(CommandEvent ce) {
                        removeAllMessages();
                        // Clearing the thread's static message stops later copy() calls from
                        // reporting the old transfer result again.
                        ApplyFimrwareCopyThread.setMessage(null);
                        if(getImage().isVisible()){
                            getImage().setVisible(false);
                        }
                        // Removes the 20-second refresh header that the transfer listener added,
                        // so the browser no longer reloads the page.
                        if(getLayout().contains(getRefreshMarkup())){
                            getLayout().remove(getRefreshMarkup());
                        }
                        getTxtFileName().setText("");//$NON-NLS-1$
                        // Clears the model's file name as well; otherwise refresh() would put the
                        // old name back into the field.
                        getModel().setFileName(null);
                        if(!getSelectFileButton().isEnabled()){
                            getSelectFileButton().setEnabled(true);
                        }
                        try {
                            getFirmMethodCombo().setEnabled(true);
                        } catch (ConsoleException e) {
                            e.printStackTrace();
                        }
                        // Both action buttons stay disabled until a new file is chosen and
                        // refresh() or copy() enables them.
                        getBtnActivate().setEnabled(false);
                        getBtnTransfer().setEnabled(false);
                    }
                });
		}
		return btnReset;
	}

	/**
     * Transfer Command corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_TRANSFER" string key
     * from resource bundle.<br>
     * <br>
     * the combo box determines whether methods used will be NCCL (non-concurrent code load) or CCL (concurrent code load) 
     * 
     * @return The "Transfer" button
     */
	public WButton getBtnTransfer() {
		if (btnTransfer == null) {
			btnTransfer = PsUtilities.createButton(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_TRANSFER"), getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_TRANSFER"), true);
			// ECommandListener chooses between an immediate transfer and a re-transfer warning.
			btnTransfer.addCommandListener(new ECommandListener());
		}
			// Checked on every call: an empty file field or no combo selection disables the
			// button. Nothing here enables it; refresh() and enableControls(true) do that.
			try {
				if (getTxtFileName().getText().length() <= 0||getFirmMethodCombo().getSelectedIndex()< 0) {
				btnTransfer.setEnabled(false);
                }
            } catch (ConsoleException e2) {
                e2.printStackTrace();
            }

		return btnTransfer;
	}

	/**
	 * Returns null, so this page supplies no context for favorites.
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
     * Combo box corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_APPLICATION_COMBO" string key
     * from resource bundle.<br>
     * <br>
     * Associates user selection of CCL or NCCL to behavior model property <strong>transferMode</strong>.
	 * @return the firmMethodCombo
	 */
	public WComboBox getFirmMethodCombo() throws ConsoleException{
		// Item order matters: index 0 is the concurrent choice and matches NISA_CCL, and index 1
		// is the non-concurrent choice and matches NISA_NCCL.
		String[] items = new String[] { getString("RLB_APPLY_FIRMWARE_COMBO__CONCURRENT"), //$NON-NLS-1$
				                        getString("RLB_APPLY_FIRMWARE_COMBO__NONCONCURRENT") //$NON-NLS-1$
		                    };
		if (firmMethodCombo == null) {
			firmMethodCombo = PsUtilities.createComboBox(getString("RLB_ESS_UNITS_APPLY_FIRMWARE_APPLICATION_COMBO"),
	                                   getString("RLB_ESS_UNITS_APPLY_FIRMWARE_APPLICATION_COMBO"),
					                    items);
			// The default selection and the model's transfer mode are set together, so they agree
			// before the user touches the combo.
			firmMethodCombo.setSelectedIndex(NISA_CCL);
            getModel().setTransferMode(NISA_CCL);
			firmMethodCombo.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent arg0) {
					try {
						// Any index other than NISA_CCL maps to NISA_NCCL; NISA_ForceNCCL is never
						// chosen here.
						if (getFirmMethodCombo().getSelectedIndex() == NISA_CCL){
						    getModel().setTransferMode(NISA_CCL);
						}
						else 
                           {
                            getModel().setTransferMode(NISA_NCCL);
                        }
					} catch (ConsoleException e) {
						e.printStackTrace();
					}
				}
			});
		}
		return firmMethodCombo;
	}

	/**
	 * The returned box doubles as the running-transfer flag. The transfer listener skips its
	 * warning while the box is visible and shows it when a transfer starts, while copy() and Reset
	 * hide it.
	 */
	public WBoxLayout getImage() { // creates the hidden Image w/caption drops into
		// imageLayout
		String methodName = "getImage()";//$NON-NLS-1$
        LogUtilities.logEntry(this,methodName,null);
        if (imageLayout == null) {
            imageLayout = new WBoxLayout("vertical");//$NON-NLS-1$
            imageLayout.setGap(20);
            imageLayout.setWidth(null);
        }
        
        if (label == null) {
            label = PsUtilities.createLabel(getString("RLB_APPLY_FIRMWARE_PROGRESS_LABEL"), //$NON-NLS-1$
                                            getString("RLB_APPLY_FIRMWARE_PROGRESS_LABEL") //$NON-NLS-1$
            		                       );
        }
        // Checked on each call so repeated calls from listeners never add the label or the image
        // twice.
        if (!imageLayout.contains(label)){
            imageLayout.add(label);
        }

        if (image == null) {
            image = new WImage(new PathResource("com/ibm/psw/uil/nls/busy_progress.gif")); //$NON-NLS-1$
        }
        if ( !imageLayout.contains(image)) {
            imageLayout.add(image);
        }
        LogUtilities.logExit(this,methodName,null);
        return imageLayout;
    }

    public WHeadMarkup getRefreshMarkup() {
        String methodName = "getRefreshMarkup()";//$NON-NLS-1$
        LogUtilities.logEntry(this,methodName,null);
        
        if ( null == refreshMarkup) 
        {
            refreshMarkup = new WHeadMarkup();
            refreshMarkup.setID("refreshMarkupID");//$NON-NLS-1$
            // The HTML refresh meta tag with content 20 asks the browser to reload the page every
            // 20 seconds while this header sits in the layout. The transfer listener adds it, and
            // copy() or Reset remove it.
            refreshMarkup.setMarkup("<META http-equiv=\"Refresh\" content=\"20\">", RendererInfo.HTML_ALL);//$NON-NLS-1$
        }
        LogUtilities.logExit(this,methodName,null);
        return refreshMarkup;
    }

	/**
     * Button corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_SELECT" string key
     * from resource bundle.<br>
     * <br>
     * Launches the upload adaptor, allowing the user to select a firmware file to upload.
	 * @return The "Select File" button
	 */
	public WButton getSelectFileButton() {
		if (selectFileBtn == null) {
			selectFileBtn = new WButton(
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_SELECT"),
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_SELECT"));

			selectFileBtn.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ce) {
					onSelectFile(ce);
				}
			});
		}
		return selectFileBtn;
	}

	/**
	 * The transfer listener reads row 3, column 1 of this table as the transferred version and row
	 * 4 as the uploaded version, and copy() writes row 3.
	 */
	public EssTable getTable() {
		if (table == null) {
			// If the table model cannot be obtained, the exception is printed and null is
			// returned, so the next call tries again.
			try {
				table = EssUtilities.createPropsTable(getConsoleResource(),
						getModel().getFirmwareLevelTableModel());
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
		}
		return table;
	}

	/**
     * Read-only text field corresponding to the "RLB_ESS_UNITS_APPLY_FIRMWARE_FILE_TXT" string key
     * from resource bundle.<br>
     * <br>
     * Shows the name of the uploaded FW file.
	 * @return The "File" field
	 */
	public WTextEntry getTxtFileName() {
		String methodName = "getTxtFileName()";//$NON-NLS-1$
		LogUtilities.logEntry(this,methodName,null);
		if (txtFileName == null) {
			txtFileName = PsUtilities.createTextEntry("file",
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_FILE_TXT"),
					60,
					false);
			
		}
		// Applied on every call so the field is read-only however it was created; its text comes
		// from the model's file name.
		txtFileName.setReadOnly(true);
		LogUtilities.logExit(this,methodName,(new StringBuffer().append("").append(txtFileName).toString()));
		return txtFileName;
	}

    public WBoxLayout getTableLayout() {
        LogUtilities.logEntry(this, "getTableLayout()", null);
        if (null == tableLayout) 
        {
            tableLayout = new WBoxLayout();
        }
        LogUtilities.logExit(this, "getTableLayout()", null);
        return tableLayout;

    }

	/**
	 * Delegates to refresh(), which polls the transfer state and then updates the file field and
	 * the Transfer button.
	 */
	public void browserRefresh(TriggerContext tc) {
		LogUtilities.logEntry(this, "browserRefresh()", "refreshing the browser");
		refresh();
		LogUtilities.logExit(this, "browserRefresh()", "refreshing the browser");
	}

	public WContainer create() throws ConsoleException {
	    String methodName = "create()";//$NON-NLS-1$
		LogUtilities.logEntry(this,methodName, null);
		setUserAssistanceText("RFU_APPLY_FIRMWARE_UPDATE_UA");

		// This local layout shadows the field. It is stored through setLayout at the end so
		// listeners can later add or remove the refresh header in it.
		WBoxLayout layout = new WBoxLayout("vertical");
		WBoxLayout gridLayout = new WBoxLayout("horizontal");
		WGridLayout checkLayout = new WGridLayout(2, 3);

		layout.setGap(5);
		gridLayout.setGap(40);
		gridLayout.setWidth(null);
		checkLayout.setGap(5);
		// The progress box is placed in the layout but hidden straight away; the transfer listener
		// makes it visible.
		layout.add(getImage());
		layout.add(PsUtilities.createEmptyLine());
		
		getImage().setVisible(false);
		layout.add(PsUtilities.createLabel(
				getString("RLB_ESS_UNITS_APPLY_FIRMWARE_CURR_LEVEL_LABEL"),
				getString("RLB_ESS_UNITS_APPLY_FIRMWARE_CURR_LEVEL_LABEL")));
        getTableLayout().add(getTable());
        layout.add(getTableLayout());
		layout.add(PsUtilities.createEmptyLine());

		layout.add(PsUtilities.createEmptyLine());
		checkLayout.add(getBtnCheckForFirmware(), new GridLayoutCell(0, 2, 1,
				1, "center"));
		layout.add(checkLayout);

		layout.add(PsUtilities.createEmptyLine());
		layout.add(getFirmMethodCombo());

		layout.add(PsUtilities.createEmptyLine());
		gridLayout.add(getTxtFileName()); 
		gridLayout.setAlignment(getTxtFileName(), "bottomleft");
		// A file name already held by the model is shown again; a null or empty name leaves the
		// field blank.
		String uploadedFileName = getModel().getFileName();
		if((null!= uploadedFileName) && (!"".equals(uploadedFileName))){
		    getTxtFileName().setText(uploadedFileName);
		}

		gridLayout.add(getSelectFileButton());
		gridLayout.setAlignment(getSelectFileButton(), "bottomleft");
		layout.add(gridLayout);

		layout.add(PsUtilities.createEmptyLine());

		WBoxLayout btnLayout = new WBoxLayout("horizontal");
		btnLayout.setGap(60);
		btnLayout.setWidth(null);
		// getBtnTransfer disables itself while the field is empty, so it is called after the file
		// name has been filled in.
		btnLayout.add(getBtnTransfer());
		btnLayout.add(getBtnActivate());

		// enable activate button if a different version has already been transferred
		String currentFirmwareLvl = getModel().getVersion();
		String transferredFirmwareLvl = getModel().getLoadedBundleVersion();
		
		// Activate is enabled only when a non-empty transferred level exists and differs from the
		// current level. For example, current 5.1.0 with transferred 5.2.0 enables it, while equal
		// levels or no transferred bundle leave it disabled.
		if((null!=currentFirmwareLvl)
		        &&(null!=transferredFirmwareLvl)
		        &&(!"".equals(transferredFirmwareLvl)) 
		        && (!currentFirmwareLvl.equals(transferredFirmwareLvl))){
		    getBtnActivate().setEnabled(true);
		}
		btnLayout.add(getBtnReset());

		layout.add(btnLayout);
		layout.add(PsUtilities.createEmptyLine());
		// Needed before any transfer starts, since the listeners call getLayout() to attach the
		// refresh header.
		setLayout(layout);

		LogUtilities.logExit(this,methodName,null);
		return layout;
	}

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		return false;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		closeTask(cEvent);
		return true;
	}

	/**
	 * Polls the background transfer through copy() first and restores the file name from the
	 * model. It then enables Transfer only when the field has text and the combo has a selection.
	 */
	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", "refresh() is called");
		copy();
		if(getModel().getFileName()!=null){
			getTxtFileName().setText(getModel().getFileName());
		}
	       try {
				if (getTxtFileName().getText().length() > 0 && getFirmMethodCombo().getSelectedIndex()>=0) {
				btnTransfer.setEnabled(true);
                } else {
                    btnTransfer.setEnabled(false);}                
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
		LogUtilities.logExit(this, "refresh()",null);
	}

	/**
	 * Clean up
	 */
	public void releaseResources() {
	    // Nulls all instance fields so the getters rebuild them on next use. The static copy and
	    // thread fields are left as they are, so their state carries over to the next instance of
	    // the page.
	    LogUtilities.logEntry(this, "releaseResources()", null); //$NON-NLS-1$

	    table = null;
	    btnActivate = null;
	    btnBrowse = null;
	    btnCancel = null;
	    btnCheckForFirmware = null;
	    btnReset = null;
	    btnTransfer = null;
	    selectFileBtn = null;
	    firmMethodCombo = null;
	    addFileLabel = null;
	    currLevelLabel = null;
	    txtFileName = null;
	    codePackageFile = null;
	    codePackage = null;
	    result = null;
        message = null;
        imageLayout = null;
        layout = null;
        refreshMarkup = null;
        image = null;
        label = null;
        tableLayout =  null;
        

	    LogUtilities.logExit(this, "releaseResources()", null); //$NON-NLS-1$
	}

	/**
	 * Casts the inherited model; if it is not an ApplyFirmwareUpdateModel, a ClassCastException is
	 * thrown.
	 */
	ApplyFirmwareUpdateModel getModel() {
		return (ApplyFirmwareUpdateModel) m_model;
	}

    private void setLayout(WBoxLayout layout) {
        this.layout = layout;
    }
	
	final WBoxLayout getLayout() {
        return this.layout;
    }
	
    private void activateNonConcurrentCodeLoad(CommandEvent cEvent) throws ConsoleException{
        String methodName = "activateNonConcurrentCodeLoad()";//$NON-NLS-1$
        LogUtilities.logEntry(this,methodName,null);
        Hashtable params = new Hashtable();
        // Calls the model's activateCodeLoad with an empty parameter table.
        getModel().activateCodeLoad(params);
        LogUtilities.logExit(this,methodName,null);
    }

   
    /**
     * Called from refresh(), the transfer listener and the timer task, and the class-wide lock
     * keeps these from updating the page at the same moment. Nothing happens until the copy thread
     * has posted a message.
     */
    final void copy(){
        LogUtilities.logEntry(this, "copy()", "copy method begin");
        synchronized (ApplyFirmwareUpdateForm.class) {
        if ( (ApplyFimrwareCopyThread.getMessage()!=null)) {
                NISAResult transferResult = ApplyFimrwareCopyThread.getTransferResult();
                // A successful result refreshes row 3 of the level table with the model's loaded
                // bundle version and enables Reset and Activate; a missing or failed result only
                // disables Activate.
                if((null!=transferResult) && transferResult.isSuccessful()){
                    try {
                        // The version is set to null and read straight back, and row 3 receives
                        // whatever the getter returns after that.
                        getModel().setLoadedBundleVersion(null);
                        LogUtilities.log(this, "copy()", "get the version of the transferred file");
                        getModel().getFirmwareLevelTableModel().setValueAt(new EssTableStringCellInfo(getModel().getLoadedBundleVersion()),3, 1);
                        LogUtilities.log(this, "copy()", "update the version of the transferred file");
                    } catch (ConsoleException ex) {
                        LogUtilities.logError(this, "copy()", ex);
                        ex.printStackTrace();
                    }
                    getBtnReset().setEnabled(true);
                    // getBtnActivate disables the button on each call, so enabling comes after
                    // that call.
                    getBtnActivate().setTabIndex(3);                        
                    getBtnActivate().setEnabled(true);
                    LogUtilities.log(this, "copy()", "enable activate and reset buttons");
                }
                else{
                    getBtnActivate().setEnabled(false);
                    LogUtilities.log(this, "copy()", "disable activate button");
                }
                this.removeAllMessages();
                // The thread's message is shown as the page message whether the transfer succeeded
                // or not.
                this.addMessage(new ConsoleException(ApplyFimrwareCopyThread.getMessage()),ApplyFimrwareCopyThread.getMessage());                
					          LogUtilities.log(this, "copy()", "enable controls");       
                        // Re-enables the other controls and hides the progress box.
                        // enableControls(true) does not touch Activate, so the state chosen above
                        // stands.
                        this.enableControls(true);
					          this.getImage().setVisible(false);
			     			// The layout is null until create() has run. Removing the refresh
			     			// header ends the periodic reload.
			     			if (this.getLayout() != null) {
			     				this.getLayout().remove(this.getRefreshMarkup());
			     			}
						     	// The message and the shared copy are cleared only once the thread
						     	// has ended, so later polls keep seeing the result until then.
						     	// Clearing copy lets the next Transfer start a new thread.
						     	if(ApplyFimrwareCopyThread.getMessage()!=null && (!thread.isAlive())){
					          LogUtilities.logEntry(this, "copy()", "thread died");
					          ApplyFimrwareCopyThread.setMessage(null);
					          copy = null;
					      }
				        }
        }
        LogUtilities.logExit(this, "copy()", "copy method ends");
       }
    
	/**
	 * Disabling covers every control, including Activate and the table. Enabling turns on all of
	 * them except Activate, whose state callers set separately.
	 */
	final void enableControls(final boolean enabled) {
        if (enabled == false) {
            getBtnCheckForFirmware().setEnabled(false);
            try {
                getFirmMethodCombo().setEnabled(false);
            } catch (ConsoleException e) {
                e.printStackTrace();
            }
            getTable().setEnabled(false);
            getSelectFileButton().setEnabled(false);
            getBtnTransfer().setEnabled(false);
            getBtnActivate().setEnabled(false);
            getBtnReset().setEnabled(false);

        } else {
			getTable().setEnabled(true);
            getBtnCheckForFirmware().setEnabled(true);
            getBtnTransfer().setEnabled(true);
            getBtnReset().setEnabled(true);
			getSelectFileButton().setEnabled(true);
            try {
                getFirmMethodCombo().setEnabled(true);
            } catch (ConsoleException e) {
                e.printStackTrace();
            }

        }
    }

	
	/**
	 * This method will dispatch the page to the adaptor that handles
	 * uploading firmware.
	 * 
	 * @param ce
	 *            The Command event from the SELECT button on the
	 *            <code>ApplyFirmwareUpdateForm</code> panel.
	 */
	private void onSelectFile(CommandEvent ce) {
		LogUtilities.logEntry(this, "onSelectFile(ce)",new StringBuffer().append("").append(ce).toString());
		try {
			Hashtable params = new Hashtable();
			// The selected unit is passed only when one exists; a launch failure is shown as a
			// message page.
			if (getModel().getSelectedSFID() != null) {
				params.put("CURRENT_SELECTIONS_USR.ESSID",
						getModel().getSelectedSFID());
			}

			launchTaskInContext(ce,
					"essunits.ApplyFirmwareUploadAdapter", params);
		} catch (ConsoleException e) {
			showMessagePage(ce, e);
		}
		LogUtilities.logExit(this, "onSelectFile(ce)",null);
	}
	
    /**
     * Handles Transfer: it packs the model's transfer mode into the parameters and compares the
     * versions in table rows 3 and 4. It then either warns before re-sending the same level or
     * starts the transfer straight away.
     */
    class ECommandListener implements ICommandListener {
        
        private ECommandListener() {
            super();
        }
        public void commandPerformed(final CommandEvent cEvent) {
            removeAllMessages();
            final Hashtable params = new Hashtable();
            String mode=Integer.toString(getModel().getTransferModel());
            params.put("PARAMETER_TRANSFER_MODE",mode );        
            EssTableStringCellInfo transferredBundleV = null;
            EssTableStringCellInfo uploadedBundleV = null;
            
            transferredBundleV =
                (EssTableStringCellInfo) getTable() .getValueAt(3, 1);
            uploadedBundleV =
                (EssTableStringCellInfo) getTable()
                .getValueAt(4, 1);

            String transferredV = transferredBundleV.getValue();
            String uploadedV = uploadedBundleV.getValue();
            LogUtilities.log(this, "commandPerformed( CommandEvent ce )", new StringBuffer().append("transferred:").append(transferredV).toString());
            LogUtilities.log(this, "commandPerformed( CommandEvent ce )", new StringBuffer().append("uploaded:").append(uploadedV).toString());

            // A warning is raised only when both versions compare equal and the uploaded one is
            // non-empty. Two empty cells compare as 0 but fail the length test, so they go to the
            // else branch and transfer without asking.
            if (0 == compareVersions( transferredV, uploadedV) && (uploadedV.length() >0) ) {
                // A visible progress box means a transfer is already under way, so a second click
                // shows nothing.
                if(!getImage().isVisible()){
                ICommandListener messageButtonsListener = new ICommandListener() {
                    public void commandPerformed(CommandEvent ce) {
                        LogUtilities.logEntry(this, "commandPerformed( CommandEvent ce )", null);
                        String command = ce.getCommandName();
                        if (command.equals("YES_BUTTON")) {
                            closeMessagePage(ce);
                            // Controls are disabled and the progress box and the 20-second refresh
                            // header are shown before the thread starts, so the controls stay off
                            // while it runs.
                            enableControls(false);
                            if(!getImage().isVisible()){
                                getImage().setVisible(true);
                            }
                            if(!getLayout().contains(getRefreshMarkup())){
                                getLayout().add(getRefreshMarkup());
                            }
                            // A new thread is made only when no shared copy exists; otherwise the
                            // existing one is just polled.
                            if(copy == null){
                            copy=new ApplyFimrwareCopyThread(getModel(),params,Thread.currentThread().getName());
                            thread = new Thread(copy);
                            thread.start();
                            // The timer first fires after 10000 ms and then every 5000 ms, calling
                            // copy(). It cancels itself on the first tick that finds a message,
                            // and that tick still calls copy() to report it.
                            final Timer timer = new Timer();
                            timer.scheduleAtFixedRate(new TimerTask() {

								public void run() {
									LogUtilities.log(this, "commandPerformed( CommandEvent ce )", "inside timer entry");
									if(ApplyFimrwareCopyThread.getMessage() != null){
                                                LogUtilities.log(this, "commandPerformed( CommandEvent ce )", "cancel the timer");
												timer.cancel();
									}
									copy();
									LogUtilities.log(this, "commandPerformed( CommandEvent ce )", "inside timer exit");
								}
                            }, 10000, 5000);
                            }
							// Polls once right away; a result appears only if the thread has
							// already posted a message.
							copy();
							LogUtilities.logExit(this, "in command performed!!!", new StringBuffer().append(String.valueOf(thread.isAlive())).append(ApplyFimrwareCopyThread.getMessage()).toString());
						} 
                        else {
                            closeMessagePage(ce);
                        }
                        LogUtilities.logExit(this, "commandPerformed( CommandEvent ce )", null);
                    }
                };
                ConsoleMessage cmsg = new ConsoleMessage(ReefMessageConstants.APPLY_FIRMWARE_UPDATE_TRANSFER_WARNING);
                    	
                cmsg.addButton( "YES_BUTTON",//not translated
                                "YES_BUTTON",//not translated
                                messageButtonsListener);
                cmsg.addButton( "NO_BUTTON",//not translated
                        "NO_BUTTON",//not translated
                        messageButtonsListener);
                showMessagePage(cEvent,cmsg);
                }
            }                
            else{
                // Same start-up as the confirmed path but without a timer, so later polling relies
                // on copy() being reached through refresh().
                enableControls(false);
                if(!getImage().isVisible()){
                    getImage().setVisible(true);
                }
                if(!getLayout().contains(getRefreshMarkup())){
                    getLayout().add(getRefreshMarkup());
                }
                if(copy == null){
                    copy=new ApplyFimrwareCopyThread(getModel(),params,Thread.currentThread().getName());
                    thread = new Thread(copy);
                    thread.start();
                }
                copy();
                LogUtilities.log(this, "in command performed!!!", new StringBuffer().append(String.valueOf(thread.isAlive())).append(ApplyFimrwareCopyThread.getMessage()).toString());
            }
            LogUtilities.logExit(this, "transfer command performed!!!", null);
        }
    }
}
