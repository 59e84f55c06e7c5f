/*
 * Shows a table of storage images, checks the user's choice of target images, and then records
 * that choice in the wizard bean as the target images. create builds the empty layout, and refresh
 * fills the table model and attaches the table the first time it runs. validate runs its checks in
 * a fixed order and stops at the first failure: image state, whether the image is already
 * configured, licensed capacity against the source's capacity, and locks held by long-running
 * tasks. All data goes through the ApplyStorageImageModel of the wizard page. Both the table and
 * finalize use the table model that it returns for the online domain manager.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.ca.NIRankClientData;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one lazily built table and two vertical layouts. The storage images table is placed inside
 * the table layout, which sits inside the main layout.
 */
public class ApplyStorageImageSelectImageStep extends EssWizardStep  {

	private WBoxLayout mainLayout;
	private WBoxLayout tableLayout;
	private WTable storageImagesTable;
	
	public ApplyStorageImageSelectImageStep() 
	{
		super();
	}

	/**
	 * Only the title, gap and the still-empty table layout are set up here. The table itself is
	 * added later by refresh.
	 */
	public WContainer create() throws ConsoleException {
		
		LogUtilities.logEntry(this, "create()", null);
		
		// Set title, tab and description:
		setTitle(getPage().getString("LAB_STORAGE_IMAGE_APPLY_STORAGE_IMAGE_TITLE"));
		setTabText(getPage().getString("LAB_STORAGE_IMAGE_APPLY_STORAGE_IMAGE_TAB_TITLE"));
		setDescription(getPage().getString("UAS_STORAGE_IMAGE_APPLY_STORAGE_IMAGE_DESCRIPTION"));
		
		// Set layout gap:
		getMainLayout().setGap(10);
	
		// Add table to the main layout
		getMainLayout().add(getTableLayout());
		
		// Return main layout:
		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}
	
	/**
	 * Copies the IDs of the selected rows into the bean as target images. This assumes validate
	 * has already accepted the same selection.
	 */
	public void finalize()  throws ConsoleException {
				
		ApplyStorageImageModel pageModel = ((ApplyStorageImageWizard) getPage()).getModel();
		Comparable[] images = pageModel.getStorageImagesTableModel(getEssDomainManagerOnline()).returnSelectedIDs();
		pageModel.getBean().setTgtImages(images);
	}
	/**
	 * Populate the storage image table.
	 * 
	 */
	public void refresh() throws ConsoleException
	{
		LogUtilities.logEntry(this, "refresh()", "");
		// Refresh table content for the new target
	    removeAllMessages();
	    // A population failure is held back until the end, so the table is still attached before
	    // the exception is rethrown.
	    ConsoleException toBeThrown = null;
	    	    
	    try {
	      getModel().populateStorageImagesTable();
	    }catch (ConsoleException exc) {
	      LogUtilities.logUnexpectedError(this,"refresh","cannot populate SI table",exc);
	      toBeThrown = exc;
	    }
	    
	    // The null field check attaches the table only once, so repeated refreshes update the
	    // model without adding the table a second time.
	    if (null == storageImagesTable) {
	    	getTableLayout().add(getStorageImagesTable());
	    }
	    
	    if (null != toBeThrown)
		      throw toBeThrown;
	    LogUtilities.logExit(this, "refresh()", "");
	}

	/*
	 * Validate - make sure I selected something, and that every selected
	 * target storage image is available, not configured, licensed for the
	 * source capacity and not locked by another long running task.
	 * 
	 */
	public boolean validate(TriggerContext arg0, WComponent arg1, Object arg2)
	{
		
		final String method = "validate()";
		LogUtilities.logEntry(this, method, null);

		removeAllMessages();

		try {
			WTable table = getStorageImagesTable();
			// If nothing is selected, this block is skipped and the selection-required message at
			// the end is shown.
			if (( table.getSelectedModelRowCount() >=1 ))
			{
				/* If we have a selection, our job is not done yet.
				 * Need to validate the selected target storage images.
				 *   
				 */
				ApplyStorageImageModel pageModel = ((ApplyStorageImageWizard) getPage()).getModel();
				final StorageImageTableModel tModel = pageModel.getStorageImagesTableModel(getEssDomainManagerOnline());
				// Get selected images
				final Comparable[] selectedEss = tModel.returnSelectedIDs();
				
				// Loop through selected images - Make sure selected ESS units are available and NOT configured already:
				int countInserts = 0 ;
				// Collects the display names of every already-configured image in one
				// comma-separated string. For example, two configured images A and B give "A, B".
				String[] messageInserts = new String[1];
				messageInserts[0] = "";
				EssDomain tgtDomain = getModel().getTargetDomain();
				
				// The first failing image ends validation, so a later image can fail only after
				// every image before it has passed.
				for(int i = 0; i < selectedEss.length; i++){
					NIESSID essID = (NIESSID)selectedEss[i]; 
					NIESS ess = getModel().getEss(tgtDomain, essID);
					// The arguments do not depend on the loop index, so every pass looks up the
					// same storage facility.
					NIStorageFacility sf = getModel().get2107StorageFacility(getModel().getBean().getEssUnit(), tgtDomain);
					if (ess.getState() instanceof NIESSStateOffline || ess.getState() instanceof NIESSStateResuming
							|| ess.getState() instanceof NIESSStateQuiescing  || ess.getState() instanceof NIESSStateQuiescingException
							|| ess.getState() instanceof NIESSStateForcedQuiescing)
					{
						addMessage(new ConsoleMessage(CfgMessageConstants.APPLY_CONFIG_ATTENTION_TARGET_STORAGE_IMAGE));
						LogUtilities.logExit(this, method, "false - " + "sf is in Attention state");
						return false;
					}
					// This runs after the attention-state test. An image that is offline, resuming
					// or quiescing therefore gets the attention message, and any other non-online
					// state, or a non-zero power state, gets the unavailable message.
					if(sf.getPowerState() != 0 || !(ess.getState() instanceof NIESSStateOnline)){
						addMessage(new ConsoleMessage(CfgMessageConstants.APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_IMAGE));
						LogUtilities.logExit(this, method, "false - " + "sf is not in a Normal state(but not Attention)");
						return false;
					}
				}
				// Unlike the other loops, this one does not stop at the first configured image. It
				// gathers every configured image, so a single message can name all of them.
				for(int i = 0; i < selectedEss.length; i++){	
					NIESSID essID = (NIESSID)selectedEss[i];

					
					if (EssUtilities.isStorageImageConfigure(essID, getModel().getTargetDomain())){
							if (!messageInserts[0].equals(""))
								messageInserts[0] = messageInserts[0] + ", ";
						
						messageInserts[0] = messageInserts[0] +  getModel().getResourceDisplayName(getModel().getEss(getModel().getTargetDomain(), essID));
						countInserts++;
					}
					
				}
				if(countInserts !=0){
					addMessage(new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_CONFIGURED_ATTENTION, messageInserts));
					LogUtilities.logExit(this, method, "false - sf is in an Attention state");
					return false;
				}
				// For each target, the licensed capacity must at least cover the total capacity of
				// all ranks on the source image.
				for(int i = 0; i < selectedEss.length; i++){
					NIESSID essID = (NIESSID)selectedEss[i];											
					//-- check that we have enough licensed storage
					NIQueryLICFeatureKeysResult queryLicKeys = tgtDomain.getNIServices().getLogicalConfigurationService().queryFeatureKeys(essID);
					// A failed key query is logged and shown, and the step cannot be left.
					if (!queryLicKeys.isSuccessful())
					{
						ConsoleException licExc = EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryLicKeys.getCode(),""+essID);
						LogUtilities.logError(this,method,licExc);
						addMessage(licExc);
						LogUtilities.logExit(this, method, "false - feature key query failed");
						return false;
					}
					NILICFeatureKeyDescriptor[] licenceKeysDescriptors = queryLicKeys.getLICFeatureKeyDescriptors();
					long licKeysTotalTB = 0;
					// Only descriptors with feature type 16 add to the licensed total, counted in
					// TB.
					for(int j = 0; j < licenceKeysDescriptors.length; j++)
					{
						if(licenceKeysDescriptors[j].getFeatureType() == 16){
							licKeysTotalTB+=licenceKeysDescriptors[j].getFeatureCapacityTB();
						}
					}
					
					// The source image and its rank total are the same for every target, yet they
					// are looked up again on each pass.
					NIESSID srcEssId = getModel().getBean().getSrcImage();
					EssDomain srcDomain = getModel().getEssDomainManager().getDomain(srcEssId);
					//calculate the total source ess capacity
					NILogicalConfigurationService srcLogicalConfService = srcDomain.getNIServices().getLogicalConfigurationService();
					NIRankClientData[] niRanks = RanksUtilities.getAllRanks(srcLogicalConfService, srcDomain.getConfigurationAdvisor(), srcEssId);
					double totalSrcCapacityGB = 0;
					// If no ranks come back, the source total stays 0, so any licensed amount
					// passes the check.
					if (null != niRanks)
					{
						for ( int j = 0; j < niRanks.length; j++)
						{
							totalSrcCapacityGB += niRanks[j].getTotalStorageGB();
						}
					}
					// Converts TB to GB using a factor of 1024. For example, 2 TB licensed gives
					// 2048 GB: a source total of 2100 GB fails the check, and 2000 GB passes.
					double licKeysTotalGB = 1024.0 * licKeysTotalTB;
					if ( licKeysTotalGB < totalSrcCapacityGB) {
						addMessage(new ConsoleException(CfgMessageConstants.APPLY_CONFIG_TARGET_STORAGE_IMAGE_NOT_LICENSED, essID));
						LogUtilities.logExit(this, method, "false - Not enough licensed space");
						return false;
					}

					}
			
				//check if the storages are locked in any other tasks	
				List usedEssInOtherLRTs = new ArrayList();
				// All locked images are collected first, so the single message that follows lists
				// every one of them.
				for(int i = 0; i < selectedEss.length; i++){
					NIESSID essID = (NIESSID)selectedEss[i];
				
					// Each image is checked with the fixed argument 1, and any image the call
					// reports as active is treated as locked.
					if(LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID
							(essID, 1))
						usedEssInOtherLRTs.add(essID);
				}
				if(usedEssInOtherLRTs.size() > 0){
					LogUtilities.log(this, method, "Ess active in other LRTs");
					addMessage(new ConsoleException
							(CfgMessageConstants.STORAGE_IMAGE_ACTIVE_IN_LRT, usedEssInOtherLRTs));
					LogUtilities.logExit(this, method, "false");
					return false;
				}
				LogUtilities.logExit(this, method, "true");
				return true;
			}
		}
		catch(ConsoleException ce)
		{
			// A ConsoleException from any of the checks is logged and shown, and the step cannot
			// be left.
			LogUtilities.logError(this, method, ce);
			addMessage(ce);
			LogUtilities.logExit(this, method, "false");
			return false;
		}
		catch(NIServerException soe)
		{
			// Server errors are turned into a ConsoleException, so they are logged and shown in
			// the same way as console errors.
			ConsoleException soeExc = EssUtilities.createConsoleExceptionfromNIServerException(soe);
			LogUtilities.logError(this, method, soeExc);
			addMessage(soeExc);
			LogUtilities.logExit(this, method, "false");
			return false;
		}
		catch (MultipleConsoleExceptions e)
		{
			LogUtilities.logError(this, method, "", e);
		}

		// Reached when nothing is selected, and also after a MultipleConsoleExceptions, which is
		// logged but not rethrown. In both cases this message is shown and the step cannot be left.
		addMessage(new ConsoleMessage(CfgMessageConstants.STORAGE_IMAGE_SELECTION_REQUIRED));
		LogUtilities.logExit(this, method, "false");
		return false;
	}
	
	private ConsoleResource getConsoleResource() {
		return getPage().getConsoleResource();
	}
	
	private EssDomainManagerOnline getEssDomainManagerOnline() {
		
		// The model receives its online domain manager through setEssDomainManagerOnline in
		// ApplyStorageImageSelectMethodStep.validate. This step's table model lookups depend on
		// that value.
		return ((ApplyStorageImageWizard) getPage()).getModel().getEssDomainManagerOnline();
		
	}
	
	private WBoxLayout getMainLayout() {
		if (null == mainLayout)
			mainLayout = new WBoxLayout("vertical");
		return mainLayout;
	}
	
	/**
	 * Every call writes a log line, and the checks above call this many times per selected image.
	 */
	private ApplyStorageImageModel getModel()
	{
		LogUtilities.log(this, "getModel", "");
		return ((ApplyStorageImageWizard) getPage()).getModel();
	}
	
	/**
	 * The table is built once and reused. Later calls return the same instance with its selection
	 * intact, which validate relies on.
	 */
	private WTable getStorageImagesTable() throws ConsoleException {			
		
		LogUtilities.logEntry(this, "getStoragePlexTable()", null);

		if (null == storageImagesTable) {
			
			// The feature flags are passed to EssTable unchanged.
			int features = 399;
			
			storageImagesTable = new EssTable(((ApplyStorageImageWizard) getPage()).getModel().
					getStorageImagesTableModel(getEssDomainManagerOnline()), features, null, getPage().getLocale(), getPage().getConsole());
			
			// Make the 'exist', 'status', 'ess' and 'plex' columns non-visible
			storageImagesTable.getColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_EXIST")).setVisible(false);
			// Columns are found by their localized header text from the console resource. Together
			// with the previous line, this hides four columns: exist, status, ess and plex.
			storageImagesTable.getColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_STATUS")).setVisible(false);
			storageImagesTable.getColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_ESS")).setVisible(false);
			storageImagesTable.getColumn(getConsoleResource().getString("LAB_STORAGE_IMAGE_COL_PLEX")).setVisible(false);
		}
		LogUtilities.logExit(this, "getStoragePlexTable()", null);

		return storageImagesTable;
	}
	
	/**
	 * The table layout is created on first use and shared by create, which adds it to the main
	 * layout, and by refresh, which puts the table into it.
	 */
	private WBoxLayout getTableLayout() {
		if (null == tableLayout)
			tableLayout = new WBoxLayout("vertical");
		return tableLayout;
	}
}
