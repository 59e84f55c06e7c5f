/*
 * Runs a four-step volume advisor wizard: volume settings, workload profile, candidate locations
 * and approval of recommendations. The UI framework calls getNextGroup with the current step
 * index; each step copies its UTM elements into the wizard bean and the Advisor and returns the
 * next index, or returns the same index to keep the user on that step. The UTM event callbacks
 * route to handlers that keep size and count settings consistent, switch between candidate groups
 * and check selected host WWPNs against each device. Candidate locations become one LocationGroup
 * per device and node type, stored in m_groups and handed to the candidate widget bean. The nodes
 * picked there, plus the include flag, are passed to the Advisor for recommendations. Commit can
 * create volumes through a sub panel, then accepts the advisor and either opens a fresh wizard on
 * the same advisor or closes the session.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.CandidateGroup;
import com.ibm.storage.mdm.console.cmn.CandidateItemsWidgetBean;
import com.ibm.storage.mdm.console.cmn.ConsoleDataBean;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanelBean;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.storage.mdm.console.dm.DmPkg;
import com.ibm.storage.mdm.console.dm.DmVolumesUpdateBean;
import com.ibm.storage.mdm.console.pm.advisor.Advisor;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorRecommendation;
import com.ibm.storage.mdm.console.pm.advisor.UIHostAttachment;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdvisorCreateWizard extends PMMultiPanel 
	implements TaskActionListener, TaskSelectionListener,
	TaskNotifyCompleteListener, PMConstants, StateMachine
{
	/**
	 * Default width of the component ID column, applied to the first column built by
	 * getDescriptors.
	 */
	public static final int LENGTH_COMP_ID = 26;
	/**
	 * Wizard bean, found lazily among the UTM data objects by getLocalBeans; null until first
	 * requested.
	 */
	private AdvisorCreateWizardBean m_wizBean;
	/**
	 * Objects taken from the widget's selected candidate items at the candidate step, then passed
	 * to getRecommendations at the next step.
	 */
	private ArrayList m_selectedNodes;
	private CandidateItemsWidgetBean m_widgetBean;
	/**
	 * Candidate groups keyed by "deviceID:type", replaced as a whole on each buildGroups call.
	 */
	private Hashtable m_groups;
	/**
	 * Comparator shared by every LocationGroup built in buildGroups.
	 */
	private AdvisorConfiguration.LocationComparator comp;
	/**
	 * True when the Included option was chosen at the candidate step; passed to getRecommendations
	 * with m_selectedNodes.
	 */
	private boolean m_include;

	/**
	 * Set by the notify handler when updateSettings rejects an edit. The settings step checks it,
	 * clears it, and refuses to advance once.
	 */
	private boolean m_invalidData;

	public AdvisorCreateWizard(String auiml, String group,
		ConsoleDataBean[] beans) {
		super(auiml, group, beans);
	}
    
	public AdvisorCreateWizard() {
		super();
	}

    // METHOD
    //  getDescriptors()
    //
    // DESCRIPTION
    //  The method returns descriptors for available locations
    public static ColumnDescriptor[] getDescriptors(String key) {
    	// Builds six columns whose IDs are the key plus a 1-based index. The array index is
    	// evaluated before the right side, so for key "avail" desc[0] gets "avail.1" and desc[5]
    	// gets "avail.6".
    	ColumnDescriptor[] desc = new ColumnDescriptor[6];
		// Description of the fields should go here
        // for device or related object
		PMPkg pkg = AdvisorConfiguration.getPackage();
        
        int i = 0;
        desc[i++] = new ColumnDescriptor(key + "." + i, 
	    	 pkg.getString("TABLE_COMPID")
	    	 +"                  ");
        desc[i++] = new ColumnDescriptor(key + "." + i,
	   	    pkg.getString("TABLE_TYPE")
											);
	    desc[i++] = new ColumnDescriptor(key + "." + i,
	    	pkg.getString("TABLE_DESC")
	    	);
	    desc[i++] = new ColumnDescriptor(key + "." + i,
	    	pkg.getString("TABLE_STORAGE_TYPE")
	    	);
	    desc[i++] = new ColumnDescriptor(key + "." + i,
	    	pkg.getString("TABLE_CAPACITY"),
	    	true, 1);
	    desc[i++] = new ColumnDescriptor(key + "." + i,
	    	pkg.getString("TABLE_UTILIZATION")
	    	);
	    // Only the first column gets an explicit default width; the others keep the framework
	    // default.
	    desc[0].setDefaultWidth(LENGTH_COMP_ID);
    	 return desc;
    }
    

	/**
	 * Maps a wizard group index to a position: group 0 gives 1, group 4 gives 3, and any other
	 * group gives 2.
	 */
	public int getGroupPosition (int group)
	{
		String M = "getGroupPosition:";
		Enter(M + group);

		int ret;
		
		if (group == 0)
		{
			ret = 1;
		}

		else if (group == 4)
		{
			ret = 3;
		}
		else
		{
			ret = 2;
		}

		// Only position 3, which is group 4, enables COMMIT. Every other call disables it, so the
		// button state is reset each time this method runs.
		if (ret == 3)
		{
			getCurrentUtm().setEnabled("Buttons.COMMIT", true);
		}
		else
		{
			getCurrentUtm().setEnabled("Buttons.COMMIT", false);
		}
		
		Exit(M + ret);
		return ret;
	}
	
	public Hashtable getGroups() {
		return m_groups;
	}

	/**
	 * Only the hosts table is listed for refresh.
	 */
	public String[] getListOfElementsToRefresh() {
		return new String[]{"SpecifySettingsPanel.HostsTable"};
	}

	/**
	 * Validates step current and copies its input into the bean and the Advisor. On success it
	 * returns current + 1; on any rejected input or caught exception it returns current unchanged,
	 * so the wizard stays on the same step.
	 */
	public int getNextGroup(int current) {
		String M = "getNextGroup:";

		int ret = current;
		Enter(M + ret);

		if (ret == 0) {
			// Finish Step 1 - go to Step 2

			UserTaskManager utm = getCurrentUtm();
			AdvisorCreateWizardBean bean = getWizardBean();
			Advisor advisor = getWizardBean().getAdvisor();

			// total space required
			utm.storeElement("SpecifySettingsPanel.TotalSpaceReq");
			// Keeps a string copy of the total for the verification panel.
			bean.setTotalSpaceVerify(bean.getTotalSpaceReq() + "");
			advisor.setTotalSpace(bean.getTotalSpaceReq());

			// settings group
			utm.storeElement("SpecifySettingsPanel.SettingsGroup");
			try {
				// A null element name applies none of the clamping rules. It only stores, rounds
				// and writes back all six settings, so it cannot throw from rule checks.
				updateSettings(null);
				// Holds the result of the most recent notify event. If that edit was rejected, the
				// wizard stays here once and the flag is cleared.
				if (m_invalidData) {
					m_invalidData = false;
					return ret;
				}
			} catch (PMConsoleException e) {
				Debug(M, e);
				processException(e);
				Exit(M + ret);
				return ret;
			}
			String[] sel = bean.getSettingsGroupSelection();
			double min, max;
			// A selection such as "SpecifySettingsPanel.Size" contains "Size" past index 0 and
			// picks size mode. Any other selection reads the number fields.
			if (sel[0].indexOf("Size") > 0) {
				utm.storeElement("SpecifySettingsPanel.MinSize");
				utm.storeElement("SpecifySettingsPanel.MaxSize");
				min = bean.getMinSize();
				max = bean.getMaxSize();
			} else {
				utm.storeElement("SpecifySettingsPanel.MinNumber");
				utm.storeElement("SpecifySettingsPanel.MaxNumber");
				min = bean.getMinNumber();
				max = bean.getMaxNumber();
			}
			advisor.setVolumeRange(bean.getMinSize(), bean.getMaxSize());
			bean.setVerifyMin(min + "");
			bean.setVerifyMax(max + "");
			// The resource key is "SETTINGS_" plus the upper-cased text after the first dot, so
			// "SpecifySettingsPanel.Size" becomes "SETTINGS_SIZE".
			String type =
				getPackage().getString(
					"SETTINGS_"
						+ sel[0]
							.substring(sel[0].indexOf(".") + 1)
							.toUpperCase());
			bean.setConstraints(type);

			// replace(..., false) keeps the caption's first word and swaps the rest for {0}, which
			// is filled with the lower-cased type. Because the first word survives, a later pass
			// through this step can rewrite the same caption again.
			String smin = utm.getCaptionText("VerifySettingsPanel.VerifyMin");
			smin = MessageFormat.format(replace(smin, false), new String[] {type.toLowerCase()});
			utm.setCaptionText("VerifySettingsPanel.VerifyMin", smin);
			String smax = utm.getCaptionText("VerifySettingsPanel.VerifyMax");
			smax = MessageFormat.format(replace(smax, false), new String[] {type.toLowerCase()});
			utm.setCaptionText("VerifySettingsPanel.VerifyMax", smax);

			utm.storeElement("SpecifySettingsPanel.Reuse");
			// hostAttach is the inverse of the AssignVolumes checkbox.
			boolean hostAttach = !bean.isAssignVolumes();

			ConsoleLog.logDebug(
				PMPkg.LOG_ID,
				this,
				M,
				"hostAttach = " + String.valueOf(hostAttach));

			UIHostAttachment[] attachments =
				bean.getSelectedHostAttachments();
			// The host attachment area on the verify panel is hidden when no attachment is
			// selected, and shown with the selection otherwise.
			if (attachments == null || attachments.length < 1) {
				utm.setShown("VerifySettingsPanel.HostAttachment", false);
			} else {
				utm.setShown("VerifySettingsPanel.HostAttachment", true);
				bean.setVerifySelectedHostAttachments(attachments);
			}
			utm.refreshElement("VerifySettingsPanel.HostAttachment");

			// The label is looked up with the key "TRUE" or "FALSE".
			Boolean flag = new Boolean(bean.isReuse());
			bean.setReuseVolumesLabel(
				this.getPackage().getString(flag.toString().toUpperCase()));
			// The reuse warning is informational only; the step still advances.
			if (flag.booleanValue()) {
				PMConsoleException pme =
					new PMConsoleException("ADVISOR_VOLSWARNING");
				pme.getMsgBox(this).invoke();
			}

			flag = new Boolean(hostAttach);
			bean.setAssignVolumesLabel(
				this.getPackage().getString(flag.toString().toUpperCase()));
			
			// The Advisor is given the attachments even when they are null or empty.
			advisor.setHostAttachments(attachments, hostAttach);
			advisor.setReuseVolumes(bean.isReuse());

		} else if (ret == 1) {
			// Choose candidate pools or da candidates

			UserTaskManager utm = getCurrentUtm();
			AdvisorCreateWizardBean bean = getWizardBean();
			CandidateItemsWidgetBean widBean = getWidgetBean();

			// Clears earlier picks so that re-entering this step starts with no selected
			// candidates.
			widBean.removeAllSelectedItems();

			utm.storeElement("ChooseWorkloadProfilePanel.WorkloadProfiles");
			WorkloadProfile profile = bean.getSelectedProfile();
			// Without a selected profile an error is shown and the wizard stays on this step.
			if (profile == null) {
				PMConsoleException ex =
					new PMConsoleException("volume.advisor.noprofile.selected");
				processException(ex);
				Exit(M + ret);
				return ret;
			}
			bean.setWorkloadProfile(profile.getName());

			bean.getAdvisor().setWorkloadProfile(profile);

			try {
				// Devices are fetched after the profile is set on the Advisor. buildGroups then
				// replaces m_groups, the widget is bound to this UTM and emptied, and the new
				// groups are handed to it.
				Device[] devices =
					bean.getAdvisor().getAvailableLocationsAsDevices();
				buildGroups(devices);
				getWidgetBean().setUtm(utm);
				getWidgetBean().clear();
				bean.setLocations(devices);

				try {
					getWidgetBean().setGroups(getGroups(), bean.getGroupKey());
				} catch (ConsoleException e) {
					Debug(M, e);
					processException(e);
					Exit(M + ret);
					return ret;
				}
				utm.refreshElement("ChooseCandidateLocationsPanel.Devices");
				utm.refreshElement("ChooseCandidateLocationsPanel.NodeType");
				utm.refreshElement(
					"ChooseCandidateLocationsPanel.SelectedCandidates");

			} catch (PMConsoleException e) {
				Debug(M, e);
				processException(e);
				Exit(M + ret);
				return ret;
			}

		} else if (ret == 2) {
			// get selected candidates and recommendations
			// for selected volumes

			UserTaskManager utm = getCurrentUtm();
			AdvisorCreateWizardBean bean = getWizardBean();
			CandidateItemsWidgetBean widBean = getWidgetBean();
			// Each item's object is the AdvisorRecommendation that LocationGroup.buildItems
			// attached with setObject.
			CandidateGroup.CandidateItem items[] = getWidgetBean().getSelectedCandidateItems();
			// selected pools or DA candidates

			ArrayList selectedNodes = new ArrayList();
			for (int i = 0; i < items.length; i++) {
				selectedNodes.add(items[i].getObject());
			}
		
			if (selectedNodes == null || selectedNodes.size() < 1) {
				PMConsoleException ex =
					new PMConsoleException("ADVISOR_SELECTLOCATION");
				processException(ex);
				Exit(M + ret);
				return ret;
			}

			m_selectedNodes = selectedNodes;

			utm.storeElement("ChooseCandidateLocationsPanel.CandidatesGroup");
			String[] sel = bean.getCandidatesGroupSelection();
			// The key is derived the same way as the settings type, so
			// "ChooseCandidateLocationsPanel.Included" becomes "SETTINGS_INCLUDED".
			String includedString =
				getPackage().getString(
					"SETTINGS_"
						+ sel[0]
							.substring(sel[0].indexOf(".") + 1)
							.toUpperCase());
			// Any selection other than Included is treated as exclude.
			if (sel[0].equals("ChooseCandidateLocationsPanel.Included")) {
				m_include = true;
			} else {
				m_include = false;
			}
			// replace(..., true) swaps the caption's first word for {0}, and {0} is then filled
			// with the included or excluded text.
			utm.setCaptionText(
				"VerifySettingsPanel.InclExclLocations",
				MessageFormat.format(
					replace(
						utm.getCaptionText(
							"VerifySettingsPanel.InclExclLocations"), true),
					new String[] { includedString }));

			bean.setInclExclTable(widBean.getSelectedCandidateItemDescriptors());
			utm.refreshContainer("VerifySettingsPanel");

		} else if (ret == 3) {
			UserTaskManager utm = getCurrentUtm();
			AdvisorCreateWizardBean bean = getWizardBean();
			Advisor advisor = bean.getAdvisor();
			try {
				// Uses the nodes and include flag stored at the previous step. A null or empty
				// result shows ADVISOR_NORECOMM and keeps the wizard here.
				AdvisorRecommendation[] recommendations =
					advisor.getRecommendations(m_selectedNodes, m_include);

				if (recommendations == null || recommendations.length == 0) {
					PMConsoleException e =
						new PMConsoleException("ADVISOR_NORECOMM");
					processException(e);
					Exit(M + ret);
					return ret;
				}

				// The bean receives the UTM together with the recommendations.
				bean.setRecommendations(recommendations, utm);
				utm.refreshContainer("ApproveRecommendations");

			} catch (PMConsoleException e) {
				Debug(M, e);
				processException(e);
				Exit(M + ret);
				return ret;
			}
		}

		// Reached only when no branch returned early; indexes above 3 do no work and simply
		// advance.
		ret++;
		Exit(M + ret);
		return ret;
	}


	/**
	 * An array of UTM element names for which this panel 
	 * should listen for notify complete events.
	 * 
	 * @return an array of String objects, containing the 
	 * UTM element names for which notify complete events
	 * are handled
	 */	
	public String[] getNotifyNames() {
		return listNotifyCompleteNames();
	}
	

	/**
	 * Handles actual event processing by calling the appropriate 
	 * utmXXXXHandler() method.
	 * 
	 * @param event The current event.
	 */	
	public void actionPerformed(TaskActionEvent event) {
		utmActionHandler(event);
	}
	
	/**
	 * Handles actual event processing by calling the appropriate 
	 * utmXXXXHandler() method.
	 * 
	 * @param event The current event.
	 */
	public void selectionChanged(TaskSelectionEvent event) {
		utmSelectionHandler(event);
	}

	/**
	 * Handles actual event processing by calling the appropriate 
	 * utmXXXXHandler() method.
	 * 
	 * @param event The current event.
	 */
	public void taskCompleted(TaskNotifyCompleteEvent event) {
		utmNotifyCompleteHandler(event);
	}


	/**
	 * Handles the UTM Buttons.CANCEL event.
	 * 
	 * This event occurs when the user selects the CANCEL button on the 
	 * UTM Button bar, indicating that the user wants to navigate away 
	 * from the Panel <b>without committing any changes.</b>
	 * 
	 * @param event The current event.
	 */
	public void utmCancelHandler(TaskActionEvent event) {
		// Cleanup
		closePanel();
	}




	/**
	 * Handles the UTM Buttons.COMMIT event.
	 * 
	 * This event occurs when the user selects the COMMIT button on the 
	 * UTM Button bar, indicating that the user wants to navigate away 
	 * from the Panel <b>and commit any changes that the user made.</b>
	 * 
	 * @param event The current event.
	 */
	public void utmCommitHandler(TaskActionEvent event) {
		// Order: store the two checkboxes, optionally create volumes, accept the advisor, then
		// either continue or close, and finally close this panel. A ConsoleException anywhere
		// skips the rest and leaves the panel open.
		String M = "utmCommitHandler";
		ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);
		
		try {	
			
			MdmUserTaskManager utm = getUtm();
			AdvisorCreateWizardBean bean = getWizardBean();
			Advisor advisor = bean.getAdvisor();

			// Both checkboxes are stored before the bean is read, so the flags reflect what is on
			// screen.
			utm.storeElement("ApproveRecommendations.ContinueAdvisor");
			utm.storeElement("ApproveRecommendations.CreateVolumes");
			
			advisor.setCreateVolumes(bean.isCreateVolumes());
			// Reads back the flag just set on the Advisor to decide whether volumes are created.
			if (advisor.createVolumes()) {
				// advisor will create volumes
				DmVolumesUpdateBean updateBean = new DmVolumesUpdateBean(true, true, true, true);
				DmPkg dmPkg = new DmPkg();
				
				updateBean.load(dmPkg, getUserContext().getLocale());
				// The class passed here must be PMVolumesCreationUpdatePanel, because the returned
				// panel is cast to it below.
				final MdmMultiPanel updatesMultiPanel = getSubPanel("com.ibm.storage.mdm.console.dm.auiml.DmVolumesCreationUpdatePanel","DmUpdatesPanel","Create action",PMVolumesCreationUpdatePanel.class,null, updateBean);		
						
				PMPkg pmPkg = new PMPkg();
								
				/* Setting title */
				String title = pmPkg.getString(getUserContext().getLocale(),"ADVISOR_UPDATES_TITLE"); //$NON-NLS-1$
				updatesMultiPanel.getCurrentUtm().setCaptionText("DmUpdatesPanel", title); //$NON-NLS-1$
							
				/* Setting text */
				String label = pmPkg.getString(getUserContext().getLocale(),"ADVISOR_UPDATES_TEXT"); //$NON-NLS-1$
				updateBean.setUpdateLabelText(label);			
				
				/* Setting image panel icon */
				
				updatesMultiPanel.getCurrentUtm().setCaptionImageSrc("DmUpdatesPanel","com/ibm/storage/mdm/console/pm/images/volAdvisor_16.gif"); //$NON-NLS-1$ //$NON-NLS-2$
				/* Switching to necessary panel */
				showSubPanel(updatesMultiPanel,getCurrentUtm());			

				PMVolumesCreationUpdatePanel updatesPanel = (PMVolumesCreationUpdatePanel)updatesMultiPanel;
				updatesPanel.setAdvisor(advisor);
				// Creation is started only after the update panel has been shown, using the
				// Advisor's recommendations and host attachments.
				updatesPanel.doCreateVolumes(advisor.getAdvisorRecommendations(),
						advisor.getHostAttachments());
			}

			// Accept runs whether or not volumes were created.
			advisor.accept();
			
			// Continuing builds a new wizard bean on the same Advisor, a new widget bean for the
			// two candidate lists, and a new wizard sub panel. The Advisor is not closed on this
			// path, so the session carries over.
			if (bean.isContinueAdvisor()) {
				// run another instance of the advisor
				AdvisorCreateWizardBean wizardBean = new AdvisorCreateWizardBean(advisor,
						advisor.getAvailableHostAttachments());
				
				CandidateItemsWidgetBean widgetBean = new CandidateItemsWidgetBean
					("ChooseCandidateLocationsPanel.Candidates","ChooseCandidateLocationsPanel.SelectedCandidates");
				
				final MdmMultiPanel subPanel = 
					getSubPanel("com.ibm.storage.mdm.console.pm.auiml.AdvisorPanel", "AdvisorWizard", 
								"ApproveRecommendations.ContinueAdvisor", AdvisorCreateWizard.class, null, 
								new MdmPanelBean[] {wizardBean, widgetBean}, true);

				showSubPanel(subPanel,getCurrentUtm());
			} else {	
				// An ADVISOR_CLOSE failure is only logged; any other close error is shown to the
				// user.
				try {
					advisor.close();
				} catch (PMConsoleException e) {
					Debug(M, e);
					if (e.getErrorKey().equals("ADVISOR_CLOSE")) {
						ConsoleLog.logDebug(PMPkg.LOG_ID, this, "utmCommitHandler", "Error closing advisor session.");
					}
					else
						processException(e);
				}
			}
			
			// Runs on both the continue and close paths.
			closePanelByCommit();
							
		} catch (ConsoleException e) {
			Debug(M, e);
			processException(e);
		}
		
		ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
	}



	/**
	 * Gets a names of the UTM elements for which utmNotifyCompleteHandler() 
	 * is going to be called.
	 * 
	 * @return your notify complete names.
	 */
	protected String[] listNotifyCompleteNames() {
		// Elements whose focus-leave events reach utmNotifyCompleteHandler. The five
		// SpecifySettingsPanel number fields each trigger updateSettings with their own name.
		return new String[]{
			"ChooseCandidateLocationsPanel.Devices", 
			"ChooseCandidateLocationsPanel.NodeType",
			"SpecifySettingsPanel.TotalSpaceReq",
			"SpecifySettingsPanel.MaxNumber",
			"SpecifySettingsPanel.MaxSize",
			"SpecifySettingsPanel.MinNumber",
			"SpecifySettingsPanel.MinSize",
			"ApproveRecommendations.ContinueAdvisor",
			"SpecifySettingsPanel.AssignVolumes"
			};
	}

	/**
	 * Gets a names of the UTM elements for which utmSelectionHandler() 
	 * is going to be called. Normally this list consists of 
	 * TreeView, ListBox and MultiColumnListBox widgets.
	 * 
	 * @return your selectable names.
	 */
	protected String[] listSelectableNames() {
		return new String[]{
			"ChooseCandidateLocationsPanel.Devices", 
			"ChooseCandidateLocationsPanel.NodeType",
			"SpecifySettingsPanel.HostsTable",
			"ChooseWorkloadProfilePanel.WorkloadProfiles"
			};
	}


	/**
	 * Handles the UTM action event.
	 * 
	 * This event occurs when the user selects a button on the 
	 * Panel.  The name of this button is available as part of the event.
	 * 
	 * @param event The current event.
	 */
	protected void utmActionHandler(TaskActionEvent event) {
		String M = "utmActionHandler";
		ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);
		
		// Dispatches on the action command; commands not listed here are ignored.
		String action = event.getActionCommand();
		UserTaskManager utm = (UserTaskManager) event.getSource();
		CandidateItemsWidgetBean widBean = getWidgetBean();
		
		if (action.equals("Buttons.COMMIT")) {
			utmCommitHandler(event);
		} else if (action.equals("Buttons.CANCEL")) {
			utmCancelHandler(event);
		} else if (action.equals("ChooseWorkloadProfilePanel.ManageProfiles")) { //$NON-NLS-1$
			// The progress panel is closed in the finally block whether the profile list opens or
			// fails.
			ConsoleProgressPanel progressPanel = ConsoleUtilities.showProgressPanel(this
																					, "WORKLOAD_PROGRESS_LIST_LOADING");
			
			WorkloadProfilesListBean bean= new WorkloadProfilesListBean();
			
			WorkloadProfilesListPanel subPanel = (WorkloadProfilesListPanel) getSubPanel(
					"com.ibm.storage.mdm.console.pm.auiml.WorkloadProfilePanel", "ListProfilesPanel", "PROPERTIES", 
					WorkloadProfilesListPanel.class, null, bean);
			
			try {
				// The device list comes from the shared advisor configuration, not from the wizard
				// bean.
				subPanel.setDevices(AdvisorConfiguration.getConfiguration().getDevices());
				showSubPanel(subPanel, utm);
			} catch (ConsoleException e) {
				ConsoleProgressPanel.closeProgressPanel(progressPanel);			
				processException(e);
			} finally {
				ConsoleProgressPanel.closeProgressPanel(progressPanel);		
			}
		} else if (action.equals("ChooseWorkloadProfilePanel.ProfileDetails")) { //$NON-NLS-1$
			ConsoleProgressPanel progressPanel = ConsoleUtilities.showProgressPanel(this
																					, "WORKLOAD_PROGRESS_DETAILS_LOADING");
			AdvisorCreateWizardBean bean = getWizardBean();
			if (bean!= null) {
				// The profile table is stored first so that getSelectedProfile sees the current
				// row.
				utm.storeElement("ChooseWorkloadProfilePanel.WorkloadProfiles");
					
				WorkloadProfile profile = bean.getSelectedProfile();
				
				// With no profile selected, the progress panel is closed at once and nothing
				// opens.
				if (profile != null) {
					try {	
						WorkloadProfilePropertiesPanel subPanel = WorkloadProfilesListPanel
						.createPropertiesPanel(this, profile, action);
						showSubPanel(subPanel, utm);
					} catch (ConsoleException e) {
						ConsoleProgressPanel.closeProgressPanel(progressPanel);			
						processException(e);
					} finally {
						ConsoleProgressPanel.closeProgressPanel(progressPanel);		
					}
				}else {
					ConsoleProgressPanel.closeProgressPanel(progressPanel);			
				}
			}
		} else if (action.equals("ChooseCandidateLocationsPanel.Add")) {
			// Only Add can throw; All and Remove act on the widget directly.
			try	{
			widBean.addSelectedItems();
			}catch (ConsoleException e) {
				Debug(M, e);
				processException(e);
			}
		} else if (action.equals("ChooseCandidateLocationsPanel.All")) {
			widBean.selectAllAvailableItems();
		} else if (action.equals("ChooseCandidateLocationsPanel.Remove")) {
			widBean.removeSelectedItems();
		}
				

		ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
	}
	
	/**
	 * Handles the UTM notify complete event.
	 * 
	 * This event occurs while the user leaves a UTM control, taken from the
	 * TaskNotifyComplete interface.
	 * 
     * @param event The current event.
	 */
     protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent event) {
    	String M = "utmNotifyCompleteHandler";
    	ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);
    	// Reset on every event, so the flag describes only the latest edited field.
    	m_invalidData = false;
    	
    	String e = event.getElementName();
    	UserTaskManager utm = (UserTaskManager) event.getSource();
    	
    	if (e.equals("SpecifySettingsPanel.TotalSpaceReq") ||
    		e.equals("SpecifySettingsPanel.MaxNumber") ||
    		e.equals("SpecifySettingsPanel.MaxSize") ||
    		e.equals("SpecifySettingsPanel.MinNumber") ||
    		e.equals("SpecifySettingsPanel.MinSize")) {
        	
        	try {
        		// The field's name selects which rules apply. On a rejected value, the corrected
        		// numbers are already written back before the message is shown, and the flag then
        		// blocks the next advance.
        		updateSettings(e);
			} catch (PMConsoleException ex) {
				Debug(M, e);
				ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
				processException(ex);
				m_invalidData = true;
			}
    	} else if (e.equals("ChooseCandidateLocationsPanel.NodeType") ||
    		e.equals("ChooseCandidateLocationsPanel.Devices")) {
    		// Both controls are stored before the group key is read, so the widget switches to the
    		// group for the current device and type.
    		utm.storeElement("ChooseCandidateLocationsPanel.NodeType");
    		utm.storeElement("ChooseCandidateLocationsPanel.Devices");
    		
    		String key = getWizardBean().getGroupKey();
			getWidgetBean().setCurrentGroup(key);
			getWidgetBean().refresh();

    	} else if (e.equals("ApproveRecommendations.ContinueAdvisor")) {
    		// The commit caption alternates between the finish and continue texts, padded with
    		// five spaces on each side.
    		utm.storeElement("ApproveRecommendations.ContinueAdvisor");
    		boolean continueA = getWizardBean().isContinueAdvisor();
    		String buf = "     ";
    		String txt;
    		if (!continueA) {
    			txt = AdvisorConfiguration.getPackage().getString("FINISH_BUTTON");
    		} else {
    			txt = AdvisorConfiguration.getPackage().getString("CONTINUE_BUTTON");
    		}
    		utm.setCaptionText("Buttons.COMMIT", buf + txt + buf);
    		utm.refreshElement("Buttons.COMMIT");
    	} else if (e.equals("SpecifySettingsPanel.AssignVolumes")) {
    		// When AssignVolumes is unchecked, every device must know each selected WWPN. A
    		// mismatch only shows a message listing the ineligible devices; the checkbox is left
    		// as it is.
    		utm.storeElement("SpecifySettingsPanel.HostsTable");
    		
    		AdvisorCreateWizardBean wizBean = getWizardBean();
    		int[] is = wizBean.getHostsTableSelection();
    		
    		if (!wizBean.isAssignVolumes()) {
    			try {
    				checkHostsDefinedInDevices(wizBean, is);	
				} catch (HostsNotDefinedInDevicesException ex) {
					Debug(M, ex);
					PMConsoleException pm = new PMConsoleException("ADVISOR_INELIGIBLE_DEVICES",ex.getAllDevicesIds());
					pm.getMsgBox(this).invoke();
				}
    		}
    	}

        	
    	ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
     }
     
	protected void utmSelectionHandler(TaskSelectionEvent event) {
		String M = "utmSelectionHandler";
		ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);
		
		String e = event.getElementName();
		UserTaskManager utm = (UserTaskManager) event.getSource();
		
		// Refreshes the whole candidate locations panel when the group selection changes.
		if (e.equals("ChooseCandidateLocationsPanel.CandidatesGroup")) {
			utm.refreshElement("ChooseCandidateLocationsPanel");

		} else if (e.equals("SpecifySettingsPanel.HostsTable")) {
			utm.storeElement("SpecifySettingsPanel.HostsTable");
			AdvisorCreateWizardBean wizBean = getWizardBean();
			int[] is = wizBean.getHostsTableSelection();
			// With no host row selected, AssignVolumes is disabled.
			if (is == null || is.length == 0) {
				utm.setEnabled("SpecifySettingsPanel.AssignVolumes", false);
			} else {
				// selection changed and AssignVolumes is turned off
				if (!utm.isEnabled("SpecifySettingsPanel.AssignVolumes")) {
					try {
						checkHostsDefinedInDevices(wizBean, is);
					} catch (HostsNotDefinedInDevicesException ex) {
						ConsoleLog.logDebug(PMPkg.LOG_ID, this, M, ex);
						utm.setEnabled("SpecifySettingsPanel.AssignVolumes", true); 
						wizBean.setAssignVolumes(true); 
					}
					
				// selection changed and AssignVolumes is turned on	
				} else if (utm.isEnabled("SpecifySettingsPanel.AssignVolumes")
					&& !wizBean.isAssignVolumes()) 
				{
					try {
						checkHostsDefinedInDevices(wizBean, is);
					} catch (HostsNotDefinedInDevicesException ex) { 
						Debug(M, ex);
						PMConsoleException cex = new PMConsoleException("ADVISOR_INELIGIBLE_DEVICES_HOSTS",ex.getAllUndefinedHosts(), ex.getAllDevicesIds());
						cex.getMsgBox(this).invoke();
					}					
				}
			}
			// Refreshed in every branch for the hosts table, so the enabled and checked state is
			// redrawn.
			utm.refreshElement("SpecifySettingsPanel.AssignVolumes");
			
		} else if (e.equals("ChooseWorkloadProfilePanel.WorkloadProfiles")) {
			utm.storeElement("ChooseWorkloadProfilePanel.WorkloadProfiles");
			
			int[] is = getWizardBean().getWorkloadProfilesSelection();
			
			
			// ProfileDetails is enabled only while at least one profile row is selected.
			if (is != null && is.length > 0) {
				utm.setEnabled("ChooseWorkloadProfilePanel.ProfileDetails", true);
			} else {
				utm.setEnabled("ChooseWorkloadProfilePanel.ProfileDetails", false);

			}	
			
			utm.refreshElement("ChooseWorkloadProfilePanel.ProfileDetails");

		}
		
    	ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
	}
	
	/**
	 * Pairs a WWPN with its host name. equals is not overridden, so a HashSet keeps one entry per
	 * instance.
	 */
	private class WWPNHost {
		private String host;
		private String wwpn;
		
		public WWPNHost(String wwpn, String host){
			this.wwpn = wwpn;
			this.host = host;
		}
		
		public String getHost() { return host; }
		public String getWwpn() { return wwpn; }
	}
	/**
	 * Reads column 0 as the host and column 1 as the WWPN from each selected hosts-table row.
	 */
	private Set getSelectWWPN(AdvisorCreateWizardBean bean, int[] selectIndices){
		Set wwpns = new HashSet();
		for(int k=0;k<selectIndices.length;k++){
			String host = bean.getHostsTableRowAt(selectIndices[k])[0].getTitle();
			String wwpn = bean.getHostsTableRowAt(selectIndices[k])[1].getTitle();
			
			WWPNHost wh = new WWPNHost(wwpn, host);
			wwpns.add(wh);
		}
		
		return wwpns;
	}
	
	/**
	 * Each value of the device map is itself a map keyed by WWPN. For example, if devices A and B
	 * exist and the selected WWPN w1 is known only to A, the method throws with devices [B] and
	 * hosts [host of w1]. A null or empty selection returns without checking.
	 */
	private void checkHostsDefinedInDevices(AdvisorCreateWizardBean bean, int[] selectIndices)
		throws HostsNotDefinedInDevicesException 
	{
		String M = "checkHostsDefinedInDevices";	
		if (selectIndices == null || selectIndices.length == 0) return;
	
		Set notEligibleDevices = new HashSet();
		Set undefinedHosts = new HashSet();
				
		Map deviceWWPNMap = bean.getDeviceWWPNMap();
		
		ConsoleLog.logDebug(PMPkg.LOG_ID,
				"AdvisorCreateWizard",
				M ,
				"deviceWWPNMap = "+ deviceWWPNMap.toString());
		
		Set allDevices = deviceWWPNMap.keySet();
		ConsoleLog.logDebug(PMPkg.LOG_ID,
				"AdvisorCreateWizard",
				M ,
				"devices = "+ String.valueOf(allDevices.size()));
		
		Set selectWWPNs = getSelectWWPN(bean, selectIndices);
		Iterator devicesIterator = allDevices.iterator();
		while (devicesIterator.hasNext()) {
			
			String deviceId = (String)devicesIterator.next();
			Iterator selectWWPNIter = selectWWPNs.iterator();
			while(selectWWPNIter.hasNext()) {
				WWPNHost selectedWwpn = (WWPNHost) selectWWPNIter.next();
				Map wwpnHostMap = (Map)deviceWWPNMap.get(deviceId);
			
				if (!wwpnHostMap.containsKey(selectedWwpn.getWwpn())) {
					notEligibleDevices.add(deviceId);
					undefinedHosts.add(selectedWwpn.getHost());
				}	
			}
		}
		// Throws only if at least one device failed; the host array is sized from its own set.
		int size = notEligibleDevices.size();
		if (size > 0) {
			String[] devs = new String[size];
			String[] hosts = new String[undefinedHosts.size()];
			
			throw new HostsNotDefinedInDevicesException((String[]) notEligibleDevices.toArray(devs), (String[]) undefinedHosts.toArray(hosts));
		}
		return;
	}
	
	
	/**
	 * Carries the ineligible device IDs and undefined hosts; its getters join each array with
	 * commas for message text.
	 */
	private static class HostsNotDefinedInDevicesException extends Exception {
		private String[] devicesIds;
		private String[] undefinedHosts;
		
		public HostsNotDefinedInDevicesException(String[] deviceIds, String[] uHosts) {
			devicesIds = deviceIds;
			undefinedHosts = uHosts;
		}
		
		public String getAllDevicesIds() { 
			return AdvisorCreateWizard.printStringArray(devicesIds);
		}
		
		public String getAllUndefinedHosts(){
			return AdvisorCreateWizard.printStringArray(undefinedHosts);
		}
		
		public String[] getDevicesIds() { return devicesIds; }
		
	}
	
	
	/**
	 * Joins with commas and no spaces, so {"a","b","c"} gives "a,b,c" and an empty array gives "".
	 */
	private static String printStringArray(String[] strings){
		StringBuffer buffer = new StringBuffer();
		for (int k = 0; k < strings.length; k++)
		{
			buffer.append(strings[k]);
			if (k < strings.length - 1)
			{
				buffer.append(',');
			}
		}
		return buffer.toString();
	}
	
	
	/**
	 * Scans the UTM data objects; if several match a type, the last one wins. A field stays null
	 * when no object of its type is present.
	 */
	private void getLocalBeans() {
		UserTaskManager utm = getCurrentUtm();
		Object[] objects = utm.getDataObjects();			
		
		for (int i = 0; i < objects.length; i++)
		{
			if (objects[i] instanceof AdvisorCreateWizardBean) {
				m_wizBean = (AdvisorCreateWizardBean) objects[i];
			}
			else if (objects[i] instanceof CandidateItemsWidgetBean) {
				m_widgetBean = (CandidateItemsWidgetBean) objects[i];
			}
		}
	}
	
	/**
	 * Resolves lazily; if no matching bean exists, every call scans the data objects again and
	 * returns null.
	 */
	private CandidateItemsWidgetBean getWidgetBean() {
		if (m_widgetBean == null) {
			getLocalBeans();
		}
		return m_widgetBean;
	}
	
	private AdvisorCreateWizardBean getWizardBean(){
		if (m_wizBean == null) {
			getLocalBeans();
		}
		return m_wizBean;	
	}
	
	
	/**
	 * For each AdvisorESS device, builds one group for each of the five type values, keyed as
	 * deviceID:type, so device "D1" and type 5 give "D1:5". Other device classes are skipped.
	 * Fresh column descriptors are built for both lists of each group.
	 */
	private void buildGroups(Device[] devices){
		m_groups = new Hashtable();
		comp = AdvisorConfiguration.getLocationComparator();
		
		// location node types, one candidate group per device and type
		short[] types = new short[] {1, 5, 3, 6, 4};
		short ctype = types[0];

		for (int i = 0; i < devices.length; i++) {
			if (devices[i] instanceof AdvisorESS) {
				AdvisorESS ess = (AdvisorESS) devices[i];
				for (int j = 0; j < types.length; j++) {
					ctype = types[j];
					AdvisorRecommendation[] nodes = ess.getNodes(ctype);
					String key = ess.getDeviceID() + ":" + ctype;
					CandidateGroup group = new LocationGroup( this, key,
						getDescriptors("avail"), getDescriptors("selec"),
						comp, nodes);
					m_groups.put(group.getKey(), group);
				}
			}
		}
	}
	
	
	/**
	 * Closes the advisor session, if there is one, before closing the panel as a cancel. An
	 * ADVISOR_CLOSE failure is only logged.
	 */
	private void closePanel() {
		final String M = "closePanel";
		AdvisorCreateWizardBean bean = getWizardBean();
		if (bean != null && bean.getAdvisor() != null) {	
			try {	
				bean.getAdvisor().close();
				
			} catch (PMConsoleException e) {		
				if (e.getErrorKey().equals("ADVISOR_CLOSE")) {		
					ConsoleLog.logDebug(PMPkg.LOG_ID, this, "utmCancelHandler", "Error closing advisor session.");
				}
				else
					processException(e);
			}
		}
		
		closePanelByCancel();
		ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, M);	
	}
	
    /**
     * Null is ignored. ADVISOR_WASERROR shows its message and then cancels the whole wizard, which
     * also closes the advisor session; any other key only shows the message.
     */
    private void processException(ConsoleException exception) {
    	if (exception == null) return;
	    	
		String key;
		
		if ((key = exception.getErrorKey()) != null && key.equals("ADVISOR_WASERROR")) {	
			exception.getMsgBox(this).invoke();
			utmCancelHandler(new TaskActionEvent(getCurrentUtm(), "Cancel", "CANCEL"));
		} else {			
			exception.getMsgBox(this).invoke();
		}
	}
	
    /**
     * With firstWord true, "Min size" becomes "{0} size"; with false, it becomes "Min {0}". In
     * false mode a caption without a space becomes just "{0}".
     */
    private static String replace(String string, boolean firstWord) {
    	String id = "{0}";
    	String s;
    	if (firstWord)
    		s = id + string.substring(string.indexOf(" "));
    	else
    		s = string.substring(0, string.indexOf(" ") +1) + id;
    	return s;
    }
    
    /**
     * Subtracts 0.001 and rounds up at the given scale, so exact steps stay and anything above
     * moves up. At scale 1, 2.0 gives 2.0, 2.04 gives 2.1 and 2.0004 gives 2.0; at scale 0, 3.0
     * gives 3 and 1.67 gives 2.
     */
    private double adjustSize(double size, int scale) {
		ConsoleLog.logDebug(PMPkg.LOG_ID, this, "adjustSize()", "size=" + size + " scale=" + scale);
		BigDecimal bdSize = new BigDecimal(size - 0.001);
		size = bdSize.setScale(scale, BigDecimal.ROUND_UP).doubleValue();
		return size;
    }
    
    /**
     * A null e only rounds and writes back the values. Otherwise the named field is clamped, and
     * the opposite pair of min and max values is derived from the total. All values are stored and
     * refreshed before any exception is thrown, so the screen already shows the corrected numbers.
     * The first rule broken chooses the message.
     */
    private void updateSettings(String e) throws PMConsoleException
    {
		String M = "updateSettings";
		
		ConsoleLog.logEntry(PMPkg.LOG_ID, this, M +":"+ e);
	
		
		UserTaskManager utm = getCurrentUtm();
		// All six settings are stored before reading, so derived values use what is on screen.
		utm.storeElement("SpecifySettingsPanel.SettingsGroup");
		utm.storeElement("SpecifySettingsPanel.TotalSpaceReq");
		utm.storeElement("SpecifySettingsPanel.MinSize");
		utm.storeElement("SpecifySettingsPanel.MaxSize");
		utm.storeElement("SpecifySettingsPanel.MinNumber");
		utm.storeElement("SpecifySettingsPanel.MaxNumber");
		
		AdvisorCreateWizardBean bean = getWizardBean();
		double totalSpace = bean.getTotalSpaceReq();
		double maxSize = bean.getMaxSize();
		double minSize = bean.getMinSize();
		double maxNum = bean.getMaxNumber();
		double minNum = bean.getMinNumber();

		/*
		If Size is selected:
	
		Rule 2: If 'minSize' < VOL_SIZE_MIN then 'minSize' = VOL_SIZE_MIN
		Rule 3: If 'minSize' > 'totalSpace' then 'minSize' = 'totalSpace'
		Rule 4: If 'minSize' > 'maxSize' then 'maxSize' = 'minSize'
		Rule 5: If 'maxSize' < VOL_SIZE_MIN then 'maxSize' = VOL_SIZE_MIN
		Rule 6: If 'maxSize' > 'totalSpace' then 'maxSize' = 'totalSpace'
		Rule 7: If 'maxSize' < 'minSize' then 'minSize' = 'maxSize'
		
		If Number is selected:
	
		Rule 8: If 'minNumber' < 1 then 'minNumber' = 1
		Rule 9: If 'maxNumber' < 1 then 'maxNumber' = 1
		Rule 10: If 'minNumber' > 10 * 'totalSpace' then 'minNumber' = 10 * 'totalSpace'
		Rule 11: If 'minNumber' > 'maxNumber' then 'maxNumber' = 'minNumber'
		Rule 12: If 'maxNumber' < 'minNumber' then 'minNumber' = 'maxNumber'
	
		After applying the rules, compute the following:
	
		maxNumber = totalSpace / minSize	//10 / 0.1 = 100
		minNumber = totalSpace / maxSize	//10 / 10 = 1
		maxSize = totalSpace / minNumber;	//10 / 1 = 10
		minSize = totalSpace / maxNumber;	//10 / 100 = 0.1
		*/
	
		// Make sure totalSpace has 1 precision point
		totalSpace = adjustSize(totalSpace, 1);

		// "if" does not enforce rules directly
		// but adjust the other vol settings if totalSpace changes
		PMConsoleException pmcex = null;
		if (e != null) {
			// A change to the total does not raise a message; it only re-clamps the active pair
			// and re-derives the other.
			if (e.equals("SpecifySettingsPanel.TotalSpaceReq")) {
				String[] selectedGroup = bean.getSettingsGroupSelection();
				ConsoleLog.logDebug(PMPkg.LOG_ID, this, M, "selected group "+selectedGroup[0]);
				
				boolean sizeEnabled =
					(selectedGroup != null
						&& selectedGroup.length > 0
						&& selectedGroup[0].equals(
							"SpecifySettingsPanel.Size"));

					// In size mode, for example, with total 10, maxSize 10 and minSize 0.5, minNum
					// becomes 1 and maxNum becomes 20.
					if (sizeEnabled) {
						if (maxSize > totalSpace) {
							maxSize = totalSpace;
						}
						if (minSize > totalSpace) {
							minSize = AdvisorConfiguration.VOL_SIZE_MIN;
					}
					maxNum = totalSpace / minSize;
					minNum = totalSpace / maxSize;
				}
				else {
					// In number mode counts are capped at ten times the total, so a total of 2.0
					// caps maxNum at 20, and then minSize becomes 2.0 / 20 = 0.1.
					if (maxNum > totalSpace * 10) {
						maxNum = totalSpace * 10;
					}
					if (minNum > totalSpace * 10) {
						minNum = totalSpace * 10;
					}
					maxSize = totalSpace / minNum;
					minSize = totalSpace / maxNum;
				}
			}
			else if (
				e.equals("SpecifySettingsPanel.MaxSize")
					|| e.equals("SpecifySettingsPanel.MinSize")) {
					// For example, with total 10 and maxSize 4, setting minSize to 6 breaks rule
					// 4. maxSize becomes 6 with ADVISOR_SETMAXLESS, and both counts become 10 / 6,
					// which rounds up to 2.
					if (e.equals("SpecifySettingsPanel.MinSize")) {
					if (minSize < AdvisorConfiguration.VOL_SIZE_MIN) {
						minSize = AdvisorConfiguration.VOL_SIZE_MIN;
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 2");
						pmcex =
							new PMConsoleException("ADVISOR_SETMIN");
					}
					if (minSize > totalSpace) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 3");
						minSize = totalSpace;
						if (pmcex == null) {
							pmcex = new PMConsoleException("ADVISOR_SETMAX");
						}
					}
					if (minSize > maxSize) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 4");
						maxSize = minSize;
						if (pmcex == null) {
							pmcex = new PMConsoleException("ADVISOR_SETMAXLESS");
						}
					}
				}
								
				else if (e.equals("SpecifySettingsPanel.MaxSize")) {
					if (maxSize < AdvisorConfiguration.VOL_SIZE_MIN) {
						maxSize = AdvisorConfiguration.VOL_SIZE_MIN;
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 5");
						pmcex =
							new PMConsoleException("ADVISOR_SETMIN");
					}
					if (maxSize > totalSpace) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 6");
						maxSize = totalSpace;
						if (pmcex == null) {
							pmcex = new PMConsoleException("ADVISOR_SETMAX");
						}
					}
					if (maxSize < minSize) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 7");
						minSize = maxSize;
						if (pmcex == null) {
							pmcex = new PMConsoleException("ADVISOR_SETMAXLESS");
						}
					}
				}
				// Counts are derived for either size field: the most volumes from the smallest
				// size and the fewest from the largest.
				maxNum = totalSpace / minSize;
				minNum = totalSpace / maxSize;
			}
			else {
				// The number rules mirror the size rules. The floor check assigns its message
				// unconditionally, and later checks only fill an empty message.
				if (e.equals("SpecifySettingsPanel.MinNumber")) {
					if (minNum < 1) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 8");
						minNum = 1;
						pmcex =
							new PMConsoleException("ADVISOR_MIN_NUM_VOL");
					}
					if (minNum > totalSpace * 10) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 10");
						minNum = totalSpace * 10;
						if (pmcex == null) {
							pmcex =
								new PMConsoleException(
									"ADVISOR_TOTAL_NEEDED_VOLS");
						}
					}
					if (minNum > maxNum) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 11");
						maxNum = minNum;
						if (pmcex == null) {
							pmcex =
								new PMConsoleException("ADVISOR_MAX_NUM_VOLS");
						}
					}
				}
				else if (e.equals("SpecifySettingsPanel.MaxNumber")) {
					if (maxNum < 1) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 8");
						maxNum = 1;
						pmcex =
							new PMConsoleException("ADVISOR_MIN_NUM_VOL");
					}
					if (maxNum > totalSpace * 10) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 10");
						maxNum = totalSpace * 10;
						if (pmcex == null) {
							pmcex =
								new PMConsoleException(
									"ADVISOR_TOTAL_NEEDED_VOLS");
						}
					}
					if (maxNum < minNum) {
						ConsoleLog.logDebug(PMPkg.LOG_ID,
							this,
							M,
							"broke rule 12");
						minNum = maxNum;
						if (pmcex == null) {
							pmcex =
								new PMConsoleException("ADVISOR_MAX_NUM_VOLS");
						}
					}
				}
				// For example, with total 10, minNum 4 gives maxSize 2.5, and maxNum 8 gives
				// minSize 1.25, which is rounded up to 1.3.
				maxSize = totalSpace / minNum;
				minSize = totalSpace / maxNum;
			}
						
		}

		/*
		maxNumber = totalSpace / minSize
		minNumber = totalSpace / maxSize
		maxSize = totalSpace / minNumber
		minSize = totalSpace / maxNumber
		*/
		bean.setTotalSpaceReq(totalSpace);
		// Counts are rounded up to whole numbers and sizes to one decimal place through
		// adjustSize.
		bean.setMaxNumber(adjustSize(maxNum, 0));
		bean.setMinNumber(adjustSize(minNum, 0));
		bean.setMaxSize(adjustSize(maxSize, 1));
		bean.setMinSize(adjustSize(minSize, 1));

		utm.refreshElement("SpecifySettingsPanel.TotalSpaceReq");
		utm.refreshElement("SpecifySettingsPanel.MinSize");
		utm.refreshElement("SpecifySettingsPanel.MaxSize");
		utm.refreshElement("SpecifySettingsPanel.MinNumber");
		utm.refreshElement("SpecifySettingsPanel.MaxNumber");
		if (pmcex != null) {
			throw pmcex;
		}
		
		ConsoleLog.logExit(PMPkg.LOG_ID, this, M +":"+ e);
    }
    

	///////////////////////////////////////////////////////////////////////////
	// 
	// INNER CLASS DEFINED
	//
	///////////////////////////////////////////////////////////////////////////
	public static class LocationGroup extends CandidateGroup {
	
		/**
		 * Key returned by getKey and used as this group's entry in m_groups.
		 */
		private String m_key;
		private final AdvisorCreateWizard wizard;

		public LocationGroup(
			AdvisorCreateWizard wizard,
			String key,
			ColumnDescriptor[] availableColumnDescriptors,
			ColumnDescriptor[] selectedColumnDescriptors,
			Comparator itemComperator,
			AdvisorRecommendation[] nodes) {
			super(
				availableColumnDescriptors,
				selectedColumnDescriptors,
				itemComperator);
			this.wizard = wizard;
			
			buildItems(nodes);
			m_key = key;
		}

		public String getKey() {
			return m_key;
		}

		/**
		 * Builds one CandidateItem per node, with six cells in the same order as the
		 * getDescriptors columns. Each cell ID is the row index, the 1-based column, the node key
		 * and the cell value, so row 0 with key "K" and size 120.5 gives a capacity ID of
		 * "0.5.K.120.5".
		 */
		public void buildItems(AdvisorRecommendation[] nodes) {
			int index = 0;
			for (int k = 0; k < nodes.length; k++) {
				
				AdvisorRecommendation node = nodes[k];
				index = 0;
				ItemDescriptor[] items = new ItemDescriptor[6];
				double size = node.getSize();
				items[index++] =
					new ItemDescriptor(
						k + "." + index + "." + node.getKey() + "." + node.getKey(),
					 	node.getKey());
				items[index++] =
					new ItemDescriptor(
						k + "." + index + "." + node.getKey() + "." + node.getType(),
					 	node.getType());
				items[index++] =
					new ItemDescriptor(
						k
							+ "."
							+ index
							+ "."
							+ node.getKey()
							+ "."
							+ node.getDescription(),
					 	node.getDescription());
				items[index++] =
					new ItemDescriptor(
						k
							+ "."
							+ index
							+ "."
							+ node.getKey()
							+ "."
							+ node.getStorageType(),
					 	node.getStorageType());
				// The capacity cell holds the size as a double rather than as text.
				items[index++] =
					new DoubleItemDescriptor(
						k + "." + index + "." + node.getKey() + "." + size,
						size);
				// The ID uses the raw utilization, while the cell shows the utilization string and
				// icon.
				items[index++] =
					new ItemDescriptor(
						k
							+ "."
							+ index
							+ "."
							+ node.getKey()
							+ "."
							+ node.getUtilization(),
						node.getUtilizationString(),
						node.getUtilizationIcon());
				
				CandidateItem item =
					new CandidateItem(
						this,
						node.getKey(),
						items,
						true);
				// Attaches the node so the candidate step can read it back through getObject.
				item.setObject(node);
				addItem(item);
			}
		}
	}
}
