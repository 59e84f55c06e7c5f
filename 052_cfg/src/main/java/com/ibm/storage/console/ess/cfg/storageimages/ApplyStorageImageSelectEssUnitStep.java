/*
 * Builds and checks the wizard step where the user picks the storage unit that a storage image
 * configuration is applied to. refresh fills the storage-units table model held by the wizard's
 * ApplyStorageImageModel and adds a lazily built table for it to the layout. validate checks the
 * selection and, when the domain manager's app type is DS6000_APP, runs four checks against the
 * target domain. finalize copies the selected unit into the wizard bean. All of these reach the
 * same model through the wizard page, so the table, validate and finalize work on one shared
 * selection.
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
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsTableModel;
import com.ibm.storage.console.ess.cfg.essunits.SfComparableBean;
import com.ibm.storage.console.ess.cfg.ranks.RanksUtilities;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.ca.NIRankClientData;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.List;

/**
 * The page provides  the Storage Unit selection for apply configuration 
 * 
 *
 */
public class ApplyStorageImageSelectEssUnitStep extends
		ApplyStorageImageWizardStep {
	
	private WBoxLayout mainLayout;
	private WBoxLayout tableLayout;
	/**
	 * Null until getEssUnitTable first builds it; refresh relies on this null check to add the
	 * table and hide the image column only on its first call.
	 */
	private WTable essUnitTable;

	/**
	 * Sets the page texts from resource keys and nests the still empty table layout in the main
	 * layout with a gap of 10; refresh adds the table later.
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);

		setTitle(getPage().getString("LAB_STORAGE_IMAGE_APPLY_ESSUNIT_TITLE"));
		setTabText(getPage().getString(
				"LAB_STORAGE_IMAGE_APPLY_ESSUNIT_TAB_TITLE"));
		setDescription(getPage().getString(
		"UAS_STORAGE_IMAGE_APPLY_ESSUNIT_DESCRIPTION"));
		
		getMainLayout().setGap(10);
		getMainLayout().add(getTableLayout());
		
		LogUtilities.logExit(this, "create()", null);
		
		return getMainLayout();
	}
	
	/**
	 * Copies the selection into the wizard bean; with nothing selected it returns and leaves the
	 * bean unchanged.
	 */
	public void finalize() throws ConsoleException {

		ApplyStorageImageModel pageModel = ((ApplyStorageImageWizard)getPage()).getModel();
		
		// no ess is selected
		if (pageModel.getEssUnitTableModel(getEssDomainManagerOnline()).returnSelectedIDs().length == 0) {
			LogUtilities.logExit(this, "finalize()", null);
			return;
		}
	
		// Only the first selected ID is used; getEssUnitTable builds the table with selection mode
		// 0.
		SfComparableBean sfCompBean = (SfComparableBean) pageModel.getEssUnitTableModel(getEssDomainManagerOnline()).returnSelectedIDs()[0];
		ApplyStorageImageBean bean = pageModel.getBean();
				
		bean.setEssUnit(sfCompBean.getSfid());	
		
		// In case of DS6000 the target storage image is taken from the selected storage unit
		if (getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP))
		{
			// The target image list is set to one entry, the ESS identifier of the chosen storage
			// facility.
			bean.setTgtImages (new Comparable[]{sfCompBean.getSfid().getESS()});
		}
	}
	
	public void refresh() throws ConsoleException {
		LogUtilities.logEntry(this, "refresh()", "");

		removeAllMessages();
		
		ConsoleException toBeThrown = null;

		// A failed population does not stop the table from being added; the exception is held and
		// rethrown after the table setup, so the layout still gets its table.
		try {
			getModel().populateStorageUnitsTable();
		} catch(ConsoleException e) {
			LogUtilities.logUnexpectedError(this, "refresh", "cannot populate SU table", e);
			// keep the error; it is thrown once the table has been set up
			toBeThrown = e;
		}
		
		// only add the table once
		if (null == essUnitTable) {

			// For DS6000 hide the SF image column
			if (getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP))
				getEssUnitTable().getColumn(getConsoleResource().getString("LAB_ESS_UNITS_SF_IMG_COL")).setVisible(false);
			
			getTableLayout().add(getEssUnitTable());
		}

		// rethrow the error from the model population after the table has been set up
		if (null != toBeThrown) {
			throw toBeThrown;
		}
		
		LogUtilities.logExit(this, "refresh()", "");
	}
	 
	/**
	 * Returns true when at least one row is selected and, for DS6000_APP, all checks pass; every
	 * failed check adds a page message first. With no selection, or when a check throws, control
	 * falls through to the selection-required message and returns false.
	 */
	public boolean validate(TriggerContext arg0, WComponent arg1, Object arg2) {

		String method = "validate()";
		LogUtilities.logEntry(this, method, null);
		removeAllMessages();

		try {
			if (getEssUnitTable().getSelectedModelRowCount() >= 1) {
				if (getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP))
				{
					EssUnitsTableModel tModel = ((ApplyStorageImageWizard)getPage()).getModel().getEssUnitTableModel(getEssDomainManagerOnline());
					Comparable[] selectedSf = tModel.returnSelectedIDs();

					String [] messageInserts = new String[1];
					messageInserts[0] = "";
					int countInserts = 0;
								
					EssDomain tgtDomain = getModel().getTargetDomain();

					// step #1
					// check that target storage unit is available		
					for (int i = 0; i   < selectedSf.length; i++) {
						
						NIStorageFacilityID sfID = ((SfComparableBean) selectedSf[i]).getSfid();
						// get1750StorageFacility can return an UnavailableSf, which is tested
						// before the power state is read.
						NIStorageFacility tgtSf = getModel().get1750StorageFacility(sfID, tgtDomain);
						
						if ( tgtSf instanceof UnavailableSf) 
						{
							UnavailableSf unavailableTgtSf = (UnavailableSf)tgtSf;

							// A getUnavailableCec value of 3 adds the unavailable-target error and
							// 1 or 2 the attention message; any other value adds no message, but
							// the step still returns false.
							if (unavailableTgtSf.getUnavailableCec () == 3)
							{
								addMessage(new ConsoleMessage(ReefMessageConstants.APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_UNIT));
							}
							else if (unavailableTgtSf.getUnavailableCec () == 1 ||
									 unavailableTgtSf.getUnavailableCec () == 2)
							{
								addMessage(new ConsoleMessage(CfgMessageConstants.APPLY_CONFIG_ATTENTION_TARGET_STORAGE_UNIT));
							}
							
							LogUtilities.logExit(this, method, "false - Unavailable storage unit : " + unavailableTgtSf.getUnavailableCec ());
							return false;
							
						}
			
						// Any power state other than 0 fails with the same unavailable-target
						// error.
						if (tgtSf.getPowerState() != 0) {
							
							addMessage(new ConsoleMessage(ReefMessageConstants.APPLY_CONFIG_UNAVAILABLE_TARGET_STORAGE_UNIT));
							LogUtilities.logExit(this, method, "false - Power off Storage unit");
							return false;
			
						}
					}

					// step #2				
					// check that none of the selected storage units is already configured
					for (int i = 0; i   < selectedSf.length; i++) {

						NIStorageFacilityID sfID = ((SfComparableBean) selectedSf[i]).getSfid();
				
						if (EssUtilities.isStorageImageConfigure(sfID.getESS(), getModel().getTargetDomain())){
							NIStorageFacility sf = getModel().get1750StorageFacility(sfID, tgtDomain);
							// The insert is overwritten on each hit, so the message names the last
							// configured unit found, while countInserts counts all of them.
							messageInserts[0] = getModel().getResourceDisplayName(sf);
							countInserts++;
						}
					}
					
					//There are configured Storage Units.  Print the {0} message
					if (countInserts != 0){
						addMessage(new ConsoleMessage(CfgMessageConstants.STORAGE_UNIT_CONFIGURED_ATTENTION, messageInserts));
						LogUtilities.logExit(this, method, "false");
						return false;
					}
					
					// Step #3
					// check that the licensed capacity of the target covers the source capacity
					for (int i = 0; i   < selectedSf.length; i++) {
			
						NIStorageFacilityID tgtSfID = ((SfComparableBean) selectedSf[i]).getSfid();
						NIStorageFacility tgtSf = getModel().get1750StorageFacility(tgtSfID, tgtDomain);
						

						// extract ess target license keys and convert them in GB
			
						NIQueryLICFeatureKeysResult queryLicKeys = tgtDomain.getNIServices().getLogicalConfigurationService().queryFeatureKeys(tgtSfID.getESS());
						if ( !queryLicKeys.isSuccessful() ) {

							LogUtilities.logError(this, method, EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryLicKeys.getCode(), ""+tgtSf ));
						}
						NILICFeatureKeyDescriptor[] licenceKeysDescriptors = queryLicKeys.getLICFeatureKeyDescriptors();
						long licKeysTotalTB = 0;
						for (int j = 0; j < licenceKeysDescriptors.length; j++) {
							// Only descriptors with feature type 16 count toward the licensed
							// capacity, summed in whole TB.
							if (licenceKeysDescriptors[j].getFeatureType() == 16) { 
								licKeysTotalTB +=  licenceKeysDescriptors[j].getFeatureCapacityTB(); 
							}
						}
			
						// determine total source capacity in GB
			
						NIESSID srcEssId = getModel().getBean().getSrcImage();
						
						// The source capacity is summed over all ranks of the bean's source image,
						// read from that image's own domain; a null rank array counts as 0 GB.
						EssDomain srcDomain = getModel().getEssDomainManager().getDomain(srcEssId);
						NILogicalConfigurationService srcLogicalConfService = srcDomain.getNIServices().getLogicalConfigurationService();
						NIRankClientData[] niRanks = RanksUtilities.getAllRanks(srcLogicalConfService,srcDomain.getConfigurationAdvisor(), srcEssId);
						
						double totalSrcCapacityGB = 0.0;
						if (null != niRanks) {
							for (int j = 0; j < niRanks.length; j++) {
								totalSrcCapacityGB +=  niRanks[j].getTotalStorageGB(); 
							}
						}
						
						// TB to GB by a factor of 1024: keys of 5 TB and 3 TB give 8 TB, which is
						// 8192 GB, so a source total of 9000 GB fails the check below.
						double licKeysTotalGB = licKeysTotalTB * 1024.0;
			
						if (licKeysTotalGB < totalSrcCapacityGB) {
							addMessage( new ConsoleException(CfgMessageConstants.APPLY_CONFIG_TARGET_STORAGE_UNIT_NOT_LICENSED, tgtSfID));
							return false;
						}
					}
		
					// Step #4
					// check that none of the selected storage units is used by another long running task
					List<NIStorageFacilityID> usedEssInOtherLRTs = new ArrayList<NIStorageFacilityID>();
					for (int i = 0; i   < selectedSf.length; i++) {
						
						NIStorageFacilityID tgtSfID = ((SfComparableBean) selectedSf[i]).getSfid();
						// A unit counts as busy when LongRunningTaskUtils reports an active task
						// for its ESS with argument 1; all busy units are gathered and reported in
						// a single message.
						if (LongRunningTaskUtils.isLongRunningTaskActiveForNIESSID( tgtSfID.getESS(), 1)){
							usedEssInOtherLRTs.add(tgtSfID); 
						}
					}
					
					if (usedEssInOtherLRTs.size() > 0 ) {
						LogUtilities.log(this, method,"Ess Active in another LRTs");
						addMessage( new ConsoleException(CfgMessageConstants.STORAGE_UNIT_ACTIVE_IN_LRT, usedEssInOtherLRTs));
						
						LogUtilities.logExit(this, method, "false");
						return false;
					}
				}
		
				// Reached for any other app type as soon as a row is selected.
				LogUtilities.logExit(this, method, "true");
				return true;	
			}
		 
		} catch (ConsoleException e) {
			// Each caught error is only logged; control then falls through to the generic
			// selection-required message below.
			LogUtilities.logError(this, method, e);
		} catch (NIServerException e) {
			LogUtilities.logError(this, method, EssUtilities.createConsoleExceptionfromNIServerException(e));
		} catch (MultipleConsoleExceptions mce) {
			LogUtilities.logError(this, method, "", mce);	
			
		}
		addMessage(new ConsoleMessage(CfgMessageConstants.STORAGE_UNIT_SELECTION_REQUIRED));
		LogUtilities.logExit(this, method, "false");
		return false;
	}
	
	/**
	 * Builds the table once over the wizard's shared table model, with feature flags 399 and
	 * selection mode 0, and hides the state and splex columns; later calls return the same
	 * instance.
	 */
	protected WTable getEssUnitTable() throws ConsoleException {

		LogUtilities.logEntry(this, "getEssUnitTable()", null);

		if(null == essUnitTable) {
			int features = 399;

			EssUnitsTableModel tModel = ((ApplyStorageImageWizard)getPage()).getModel().getEssUnitTableModel(getEssDomainManagerOnline());
			essUnitTable = new EssTable(tModel, features, null, getPage().getLocale(), getPage().getConsole());
			essUnitTable.setSelectionMode(0);
			essUnitTable.getColumn(getConsoleResource().getString("LAB_ESS_UNITS_STATE_COL")).setVisible(false);
			essUnitTable.getColumn(getConsoleResource().getString("LAB_ESS_UNITS_SPLEX_COL")).setVisible(false);
		}

		LogUtilities.logExit(this, "getEssUnitTable()", null);

		return essUnitTable;
	}
	
	
	private ConsoleResource getConsoleResource() {
		
		return getPage().getConsoleResource();
	}
	
	/**
	 * Each caller here passes this manager to getEssUnitTableModel, so all of them request the
	 * table model with the same argument.
	 */
	private EssDomainManagerOnline getEssDomainManagerOnline() {
		
		return ((ApplyStorageImageWizard)getPage()).getModel().getEssDomainManagerOnline();	
	}
		
	/**
	 * Created on first use, so create and refresh share one vertical layout.
	 */
	private WBoxLayout getMainLayout() {
		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
		}
		return mainLayout;
	}

	/**
	 * Logs every call, then reads the model from the page; the page must be an
	 * ApplyStorageImageWizard or the cast throws.
	 */
	private ApplyStorageImageModel getModel() {
		LogUtilities.log(this, "getModel", "");
		return ((ApplyStorageImageWizard)getPage()).getModel();
	}
	
	/**
	 * Created on first use; getMainLayout nests it in create and refresh adds the table to it.
	 */
	private WBoxLayout getTableLayout() {
		if (null == tableLayout) {
			tableLayout = new WBoxLayout("vertical");
		}
		return tableLayout;
	}	
}
