package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgMgmtClassController;
import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ActionType;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.ServiceSetupData;
import COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup.TsmSetupUtils;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;
import java.awt.event.ActionListener;
import java.util.Vector;

public class DcwlWizardController {
	  
    private DcwlWizardModel p_WizardModel;
    private DcgApplicationController p_ApplicationController;
    /**
     * Stays null until assigned elsewhere. Every load method dereferences it when debug mode is
     * off, so it must be set before any of them runs.
     */
    private TsmSetupUtils p_SetupUtils = null;

    protected String ENTERING = "Entering " + p_sClassName + ".";

    protected String INSIDE = p_sClassName + ".";
    

	/**
	 * Helpers that fill the wizard model's option map for the FastBack panel. Each load method
	 * returns 0 on success, or the agent's error code when the query fails. It returns -1 when the
	 * query yields no list at all. An empty list still counts as success and is stored.
	 */
	class NextButtonListener implements ActionListener {

		private short loadFastBackPolicyList() {
			short rc = 0;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace
						.trPrintf(ENTERING + "NextButtonListener.loadPolicyList()");
			}

			Vector<String> policyList = null;
			
			// With DEBUG_FB_NO_QUERIES set, fixed sample data is used and no agent call is made.
			// In that case rc stays 0.
			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				// Get the list of policies that will be showed to the user
				policyList = p_SetupUtils
					.queryFastBack(ActionType.QUERY_FB_POLICIES, getServiceElements());
				// The error code is read right after the query and before anything is stored. On
				// failure the existing option map entry is left unchanged.
				rc = p_SetupUtils.agentLastError();
				
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				policyList = new Vector<String>();
				policyList.add("Alice_Policy");
				policyList.add("Bob_Policy");
			}

			// Add the policy list to the option data map, if any policy has
			// been
			// returned from the dsmagent
			if (policyList != null) {
				// The list is keyed under the FastBack panel as "FastBackPolicyList". Each call
				// replaces the previous list through addOption.
				OptionData optionData = new OptionData(
						"FastBackWizardPanel", "FastBackPolicyList");

				optionData.setValue(policyList);
				optionData.setType("list");
				addOption(optionData, false);

				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadPolicyList()-> "
							+ "FastBack policies detected: " + policyList);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadPolicyList()-> "
							+ "No FastBack policies returned from the dsmagent!");
				}
				// -1 is returned only when the query hands back null with no error code set.
				return -1;
			}
			
			return rc;
		}

		private short loadClientList() {
			short rc = 0;
			Vector<String> clientList = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadClientList()");
			}
	
	
			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				clientList = p_SetupUtils
					.queryFastBack(ActionType.QUERY_FB_CLIENTS, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				clientList = new Vector<String>();
				// Any selected policy other than "Alice_Policy", including none, yields Bob's
				// sample clients.
				String selectedPolicy = (String) getOptionValue("FBPOLICYSEL");
				
				if (selectedPolicy != null && selectedPolicy.equals("Alice_Policy")) {
					clientList.add("Alice_Desktop");
					clientList.add("Alice_Thinkpad");
					
				} else {
					clientList.add("Bob_Desktop");
					clientList.add("Bob_Thinkpad");
				}
			}
			
			// Add the client list to the option data map, if any client has
			// been returned from the dsmagent
			if (clientList != null) {
				// The client list is stored as "FastBackServerList". The debug branch chooses
				// entries from the FBPOLICYSEL option, so that option has to be set before this
				// runs for the sample data to follow the policy.
				OptionData optionData = new OptionData(
						"FastBackWizardPanel", "FastBackServerList");
	
				optionData.setValue(clientList);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadClientList()-> "
							+ "FastBack clients detected: " + clientList);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadClientList()-> "
							+ "No client list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		private short loadFastBackVolumes() {
			short rc = 0;
			Vector<String> volumeList = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackVolumes()");
			}

			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				volumeList = p_SetupUtils.queryFastBack(
					ActionType.QUERY_FB_VOLUMES, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				volumeList = new Vector<String>();
				// When no client is selected or the name matches none of the samples, volumeList
				// stays empty but non-null. It is then stored and the method returns 0.
				String selectedClient = (String) getOptionValue("FBSERVERSEL");

				if (selectedClient != null && selectedClient.equals("Alice_Desktop")) {
					volumeList.add("C:\\Alice Example");
					volumeList.add("D:\\");
					
				} else if (selectedClient != null && selectedClient.equals("Alice_Thinkpad")) {
					volumeList.add("C:\\Alice Example");
					volumeList.add("T:\\");					
					
				} else if (selectedClient != null && selectedClient.equals("Bob_Desktop")) {
					volumeList.add("C:\\Bob Example");
					volumeList.add("D:\\");					
					
				} else if (selectedClient != null && selectedClient.equals("Bob_Thinkpad")) {
					volumeList.add("C:\\Bob Example");
					volumeList.add("T:\\");					
				}
			}
			
			// Add the volume list to the option data map, if any volume has
			// been returned from the dsmagent
			if (volumeList != null) {
				// Volumes depend on FBSERVERSEL, which getServiceElements forwards to the agent
				// when it is present.
				OptionData optionData = new OptionData("FastBackWizardPanel",
						"FastBackVolumeList");
	
				optionData.setValue(volumeList);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackVolumes()-> "
							+ "FastBack volumes detected: " + volumeList);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackVolumes()-> "
							+ "No volume list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		private short loadFastBackRepLocations() {
			short rc = 0;
			Vector<String> locations = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackRepLocations()");
			}

			
			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				// This query passes null instead of the current selections, so its result never
				// depends on earlier choices in the wizard.
				locations = p_SetupUtils.queryFastBack(
					ActionType.QUERY_FB_REP_LOC, null);
				rc = p_SetupUtils.agentLastError();
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				locations = new Vector<String>();
				locations.add("F:\\FB_DR_Repository");
			}

			// Add the locations found by the TSMAgent on the FB wizard panel
			if (locations != null) {
				OptionData optionData = new OptionData("FastBackWizardPanel",
						"FB_REP_LOC_LIST");
	
				optionData.setValue(locations);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepLocations()-> "
							+ "FastBack repository locations detected: " + locations);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepLocations()-> "
							+ "No repository locations list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		private short loadFastBackRepNames() {
			short rc = 0;
			Vector<String> names = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace.trPrintf(ENTERING + "NextButtonListener.loadFastBackRepNames()");
			}
			

			if (!DcwlWizardModel.DEBUG_FB_NO_QUERIES) {
				// The repository name query carries FB_REP_LOC_SEL when the user has already
				// picked a location.
				names = p_SetupUtils.queryFastBack(ActionType.QUERY_FB_REP_NAMES, getServiceElements());
				rc = p_SetupUtils.agentLastError();
				
				if (rc != 0)
					return rc;
				
			} else {
				// For debug purposes
				names = new Vector<String>();
				names.add("AlfaRomeo");
				names.add("Ferrari");
			}

			// Add the repository names found by the TSMAgent on the FB wizard
			// panel
			if (names != null) {
				OptionData optionData = new OptionData("FastBackWizardPanel",
						"FB_REP_NAME_LIST");
	
				optionData.setValue(names);
				optionData.setType("list");
				addOption(optionData, false);
	
				if (DFcgTrace
						.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepNames()-> "
							+ "FastBack repository name list detected: " + names);
				}
			} else {
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
					DFcgTrace.trPrintf(INSIDE + "NextButtonListener."
							+ "loadFastBackRepNames()-> "
							+ "No repository name list returned from the dsmagent!");
				}
				return -1;
			}
			
			return rc;
		}

		/**
		 * Collects whichever of FB_REP_LOC_SEL, FB_REP_NAME_SEL, FBPOLICYSEL and FBSERVERSEL are
		 * already in the option map, added in that order. Returns null when none of the four is
		 * present, so callers must accept a null parameter set.
		 */
		private ServiceSetupData getServiceElements() {
			ServiceSetupData setupData = null;
			
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace
						.trPrintf(ENTERING + "NextButtonListener.getServiceElements()");
			}
	
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FB_REP_LOC_SEL")) {
				OptionData optionData = (OptionData) p_WizardModel
						.getOptionDataMap().get(
								"FB_REP_LOC_SEL");
				setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
	
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FB_REP_NAME_SEL")) {
				OptionData optionData = (OptionData) p_WizardModel
						.getOptionDataMap().get(
								"FB_REP_NAME_SEL");
				// Created lazily so that setupData stays null unless at least one selection
				// exists.
				if (setupData == null)
					setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
			
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FBPOLICYSEL")) {
				OptionData optionData = (OptionData) p_WizardModel
						.getOptionDataMap().get(
								"FBPOLICYSEL");
				if (setupData == null)
					setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
			
			if (p_WizardModel.getOptionDataMap().containsKey(
					"FBSERVERSEL")) {
				OptionData optionData = (OptionData) p_WizardModel
						.getOptionDataMap().get(
								"FBSERVERSEL");
				if (setupData == null)
					setupData = new ServiceSetupData();
				setupData.addActionParam(optionData);
			}
			
			return setupData;
		}

		/**
		 * Builds a new management class controller on every call. The policy domain, management
		 * class, retention, server, node and machine names are each stored with addOption(...,
		 * true).
		 */
		private void loadTsmClientInfo() {
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
				DFcgTrace
						.trPrintf(ENTERING + "NextButtonListener.loadManagementClassInfo()");
			}
	
			DcgMgmtClassController mgmtClassController = new DcgMgmtClassController(p_ApplicationController, null, null, p_ApplicationController.cgGetPort());
	
			// Must run before retMCList, defaultMgmtIndex, domainName and serverName are read
			// below.
			mgmtClassController.cgGetPolicyInfo();
			// Vector.elementAt throws ArrayIndexOutOfBoundsException if defaultMgmtIndex is
			// outside retMCList. For example, any index into an empty list throws.
			imMCQryRet mgmtClassElem = (imMCQryRet)mgmtClassController.retMCList.elementAt(mgmtClassController.defaultMgmtIndex);
	
			OptionData optionData = new OptionData("FastBackWizardPanel",
					"FB_TSM_POLICY_DOMAIN");
			optionData.setValue(mgmtClassController.domainName);
			optionData.setType("string");
			// Only the policy domain option is tagged with the current main task's type.
			optionData.setTaskType(p_WizardModel.getWizardTaskList()
					.getCurrentMainTask().getTaskType());
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE
						+ "NextButtonListener.loadManagementClassInfo() -> "
						+ "Management class is '" + mgmtClassElem.mcName
						+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("FastBackWizardPanel",
					"FBMGMTCLASS");
			optionData.setValue(mgmtClassElem.mcName);
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE
						+ "NextButtonListener.loadManagementClassInfo() -> "
						+ "Management class is '" + mgmtClassElem.mcName
						+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("FastBackWizardPanel",
					"TsmRetentionDays");
			// Boxed from the management class's retention value, such as 30 becoming Integer 30.
			optionData.setValue(Integer.valueOf(mgmtClassElem.arRetention));
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace.trPrintf(INSIDE
						+ "NextButtonListener.loadManagementClassInfo() -> "
						+ "Retention days is '" + mgmtClassElem.arRetention
						+ "'. Stored on the hash map!");
			}
	
			// Server and node names go under "GeneralPanel" rather than the FastBack panel.
			optionData = new OptionData("GeneralPanel",
					"ServerName");
			optionData.setValue(mgmtClassController.serverName);
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace
						.trPrintf(INSIDE
								+ "NextButtonListener.loadManagementClassInfo() -> "
								+ "TSM server name is '"
								+ mgmtClassController.serverName
								+ "'. Stored on the hash map!");
			}
	
			optionData = new OptionData("GeneralPanel", "NodeName");
			// Queried again for the trace below, so the stored value and the traced value come
			// from separate calls.
			optionData.setValue(mgmtClassController.cgGetAuthNodeName());
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace
						.trPrintf(INSIDE
								+ "NextButtonListener.loadManagementClassInfo() -> "
								+ "TSM Client node name is '"
								+ mgmtClassController.cgGetAuthNodeName()
								+ "'. Stored on the hash map!");
			}

			optionData = new OptionData("FastBackWizardPanel", "AgentMachineName");
			optionData.setValue(mgmtClassController.cgGetMachineName());
			optionData.setType("string");
			addOption(optionData, true);
	
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
				DFcgTrace
						.trPrintf(INSIDE
								+ "NextButtonListener.loadManagementClassInfo() -> "
								+ "TSM agent machine name is '"
								+ mgmtClassController.cgGetMachineName()
								+ "'. Stored on the hash map!");
			}
		}
	}
}
