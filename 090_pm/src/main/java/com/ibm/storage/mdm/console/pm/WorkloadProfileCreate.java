/*
 * Drives a multi-step wizard that builds a workload profile from volumes the user picks on storage
 * devices, then saves it. getGroups turns the devices passed to setDevices into candidate groups,
 * one per AdvisorESS device, each filled with volume rows whose columns follow getDescriptors.
 * getNextGroup moves the wizard from volume selection to review: it copies the selected volumes
 * and the chosen time window into the wizard bean and updates the review panel. The commit handler
 * saves the profile and refreshes the parent list. The UTM data beans are found on first use and
 * cached in fields that all handlers share.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.CandidateGroup;
import com.ibm.storage.mdm.console.cmn.CandidateItemsWidgetBean;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.console.pm.advisor.AdvisorESS;
import com.ibm.storage.mdm.console.pm.advisor.UIVolume;
import com.ibm.storage.mdm.console.pm.advisor.WorkloadProfile;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DoubleItemDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;

import java.text.DateFormat;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * Wizard controller for creating a workload profile from selected volumes;
 * handles the resulting UTM actions and notifications
 */

public class WorkloadProfileCreate extends PMMultiPanel implements
        TaskActionListener, TaskSelectionListener,
        TaskNotifyCompleteListener, StateMachine, PMConstants {

    /*
     * Static methods for initialization of Descriptors, etc.
     */
    /**
     * Default width of the size column
     */
    private static final int SIZE_COLUMN_WIDTH = 10;

    /**
     * Builds the five columns shared by the available and selected tables. Column IDs are the
     * group name plus the slot index, so "avail" gives "avail.0" through "avail.4", and ESSGroup
     * gets distinct IDs for its two tables. The column order must match the row order that
     * ESSGroup.buildItems produces.
     */
    public static ColumnDescriptor[] getDescriptors(String groupName) {
        ColumnDescriptor[] desc = new ColumnDescriptor[5];
        PMPkg pkg = AdvisorConfiguration.getPackage();

        int i = 0;
        desc[i] = new ColumnDescriptor(groupName + "." + i, pkg
                .getString("TABLE_VOLUME")); // VOLUME_ID 0
        ++i;
        ColumnDescriptor deviceColumn = new ColumnDescriptor(groupName
                + "." + i, pkg.getString("TABLE_DEVICE"));
        // The device column is widened to 26. Only the size column gets the fixed
        // SIZE_COLUMN_WIDTH and the extra constructor arguments.
        deviceColumn.setDefaultWidth(26);
        desc[i] = deviceColumn;
        ++i;
        desc[i] = new ColumnDescriptor(groupName + "." + i, pkg
                .getString("TABLE_STORAGE_TYPE"));
        ++i;
        desc[i] = new ColumnDescriptor(groupName + "." + i, pkg
                .getString("TABLE_VOL_TYPE"));
        ++i;
        ColumnDescriptor sizeColumn = new ColumnDescriptor(groupName + "." + i, pkg.getString("TABLE_SIZE"), true,
                1);
        sizeColumn.setDefaultWidth(SIZE_COLUMN_WIDTH);
        desc[i] = sizeColumn;

        return (desc);
    }

    private CandidateItemsWidgetBean m_widgetBean;
    /**
     * actBean is set from m_activityBean when step 0 finishes in getNextGroup. m_activityBean
     * itself is filled by getLocalBeans.
     */
    private PeakActivityBean actBean;
    private PeakActivityBean m_activityBean;
    private WorkloadProfileCreateBean m_createBean;
    /**
     * Must be set before getGroups is called; a null or empty array yields an empty group table.
     */
    private Device[] m_devices;

    public void setDevices(Device[] devices) {
        m_devices = devices;
    }

    /*
     * Constructor
     */
    public WorkloadProfileCreate() {
        super();
        ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, "PMCreateFromVolumesWizard");
    }

    /**
     * Maps a wizard position to a group number: 0 gives 1, 1 gives 3, and anything else gives 2.
     * Every call also sets the Commit button, so position 1 enables it and positions 0 and 2
     * disable it.
     */
    @Override
    public int getGroupPosition(int position) {
        final String M = "getGroupPosition:";
        Enter(M + position);
        int ret;
        if (position == 0) {
            ret = 1;
        } else if (position == 1) {
            ret = 3;
        } else {
            ret = 2;
        }
        // commit is only available on the last group
        if (ret == 3) {
            getCurrentUtm().setEnabled("Buttons.COMMIT", true);

        } else {
            getCurrentUtm().setEnabled("Buttons.COMMIT", false);

        }
        Exit(M + ret);
        return (ret);
    }

    /**
     * Registers the devices with the shared AdvisorConfiguration, then keys one ESSGroup per
     * AdvisorESS device by its device ID; other device types are skipped. If two devices share an
     * ID, the later one replaces the earlier. A PMConsoleException from an ESSGroup constructor
     * propagates out and discards the partly built table.
     */
    public Hashtable getGroups() throws PMConsoleException {
        if (m_devices == null || m_devices.length == 0) {
            return (new Hashtable());
        }

        Hashtable hash = new Hashtable();
        AdvisorConfiguration.getConfiguration().setVolumes(m_devices);

        CandidateGroup group;
        for (int i = 0; i < m_devices.length; i++) {
            // Only AdvisorESS devices become groups. Groups are keyed by device ID, the value of
            // the device choice.
            if (m_devices[i] instanceof AdvisorESS) {
                group = new ESSGroup(this, (AdvisorESS) m_devices[i]);

                if (group != null) {
                    hash.put(group.getKey(), group);
                }
            }
        }

        return (hash);
    }

    /**
     * Stores and checks the current step before advancing. On any failure it returns a_group
     * unchanged so the wizard stays put; otherwise it returns a_group + 1, so step 0 leads to 1
     * and step 1 leads to 2.
     */
    @Override
    public int getNextGroup(int a_group) {
        final String M = "getNextGroup:";
        int ret = a_group;
        Enter(M + ret);
        UserTaskManager utm = getCurrentUtm();

        if (ret == 0) // finish selecting volumes
        {
            try {
                // Pulls the time fields into their bean first. If the user data is invalid, the
                // wizard stays on step 0 and the error is only logged at debug level.
                utm.storeContainer("SpecifyVolumesPanel.TimeGroup");
            } catch (IllegalUserDataException e) {
                Debug(M, e);
                Exit(M + ret);
                return (ret);
            }
            WorkloadProfileCreateBean wizBean = getWizardBean();
            CandidateItemsWidgetBean widBean = getWidgetBean();
            WorkloadProfile profile = wizBean.getProfile();
            actBean = getActivityBean();
            int type;

            ItemDescriptor[][] items = widBean
                    .getSelectedCandidateItemDescriptors();
            // With no volumes selected, the WORKLOAD_VOLUMES message is shown and the wizard stays
            // on the selection step.
            if (items == null || items.length < 1) {
                ConsoleLog.logDebug(PMPkg.LOG_ID, this, "saveToStore", "You must select at least one volume.");
                ConsoleException e = new
                        PMConsoleException("WORKLOAD_VOLUMES");
                e.getMsgBox(this).invoke();
                Exit(M + ret);
                return (ret);
            } else {
                // The selected volumes are copied to the wizard bean both as table rows and as
                // candidate items.
                wizBean.setSelectedVolumesTable(items);
                wizBean
                        .setSelectedVolumes(widBean
                                .getSelectedCandidateItems());

                try {

                    // Fills the profile's time window from the panel and returns a type. A type of
                    // 0 shows the ReviewTimeGroupAll group. Any other type shows the perpetual
                    // group and fills its labels from the profile. If the call throws, its message
                    // box is shown and the step is not advanced.
                    type = PeakActivityBean
                            .setTime(utm,
                                    profile,
                                    actBean,
                                    "SpecifyVolumesPanel.TimePerpetual");

                } catch (PMConsoleException e) {
                    Debug(M, e);
                    e.getMsgBox(this).invoke();
                    Exit(M + ret);
                    return (ret);
                }
                if (type == 0) {
                    utm.setShown("ReviewPanel.ReviewTimeGroupAll", true);
                    utm.setShown("ReviewPanel.ReviewTimeGroupPerpetual",
                            false);
                } else {
                    // Dates and times are formatted with the default locale's formats, and the
                    // duration is turned into text by string concatenation.
                    DateFormat dateF = DateFormat.getDateInstance();
                    DateFormat timeF = DateFormat.getTimeInstance();
                    String startDateL = dateF.format(profile
                            .getStartDate().getTime());
                    String startTimeL = timeF.format(profile
                            .getStartTime().getTime());
                    String endTimeL = timeF.format(profile.getEndTime()
                            .getTime());

                    utm.setShown("ReviewPanel.ReviewTimeGroupAll", false);
                    utm.setShown("ReviewPanel.ReviewTimeGroupPerpetual",
                            true);
                    wizBean.setStartDateLabel(startDateL);
                    wizBean.setStartTimeLabel(startTimeL);
                    wizBean.setEndTimeLabel(endTimeL);
                    wizBean.setDurationLabel(profile
                            .getDateDuration()
                            + "");
                    wizBean.setTimeModeLabel(actBean.getTimeMode());
                }
                // The review panel is refreshed so it shows the new labels and the selected
                // volumes before it appears.
                utm.refreshContainer("ReviewPanel.PeakGroup");
                utm.refreshElement("ReviewPanel.Volumes");
            }
        } else if (ret == 1) {
            // Leaving step 1 stores the name and description typed on the review panel.
            utm.storeElement("ReviewPanel.Name");
            utm.storeElement("ReviewPanel.Description");
        }

        ++ret;
        Exit(M + ret);
        return (ret);
    }

    /*
     * Method: actionPerformed Description: UTM ACTION EVENT HANDLER Invoked
     * whenever a UTM button is hit
     */
    public void actionPerformed(TaskActionEvent a_event) {

        // Invoke A protected method - the event handler method for UTM actions
        this.utmActionHandler(a_event);

    } // actionPerformed()

    /*
     * Method: selectionChanged Description: UTM SELECTION EVENT HANDLER Invoked
     * whenever a selection item changes in a selection group
     */
    public void selectionChanged(TaskSelectionEvent a_event) {

        // Invoke a protected method - the event handler method for UTM
        // selections
        this.utmSelectionHandler(a_event);

    } // selectionChanged()

    /*
     * Method: taskCompleted Description: UTM NOTIFICATION EVENT HANDLER Invoked
     * when the framework is finished processing an action or selection Used to
     * access panel fields
     */

    public void taskCompleted(TaskNotifyCompleteEvent a_event) {
        // Invoke a protected method - the event handler method for utm
        // notification
        this.utmNotifyCompleteHandler(a_event);

        // End taskCompleted()
    }

    /*
     * Method: utmCancelHandler Description: UTM EVENT HANDLER Close
     * the panel
     */
    public void utmCancelHandler(TaskActionEvent a_event) {
        // Closes the wizard first, then writes a single entry/exit log record.
        final String M = "utmCancelHandler";

        // Close the panel
        closePanelByCancel();

        ConsoleLog.logEntryExit(PMPkg.LOG_ID, this, M);
    } // end utmCancelHandler()

    /*
     * Method: utmCommitHandler Description: UTM EVENT HANDLER
     * Operation method: saveToStore
     */
    public void utmCommitHandler(TaskActionEvent a_event) {
        final String M = "utmCommitHandler";
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);

        MdmPanel panel = getParentPanel(); // parent panel

        try {

            // The name and description are stored just before saving, so the saved profile holds
            // the latest typed values. On success the parent list is refreshed when it is a
            // WorkloadProfilesListPanel, and then the wizard closes.
            getCurrentUtm().storeElement("ReviewPanel.Name");
            getCurrentUtm().storeElement("ReviewPanel.Description");
            getWizardBean().saveToStore();

            if (panel instanceof WorkloadProfilesListPanel) {
                ((WorkloadProfilesListPanel) panel).refreshList();
            }

            this.closePanelByCommit();
        } catch (PMConsoleException e) {
            Debug(M, e);

            // For this error key the user gets a Yes/No box. Yes calls createHelper on the profile
            // and refreshes the parent list. No does nothing. closePanelByCommit runs right after
            // the invoke call returns.
            if (e.getErrorKey().equals("WORKLOAD_PROFILESAVEORDISCARD")) {
                // Create botton for yes
                ButtonCmdInfo ok = new
                        ButtonCmdInfo("WORKLOAD_SAVE_YES",
                        new ConsolePanelActionListener() {
                            @Override
                            public void actionPerformed(
                                    ConsolePanelActionEvent event) {
                                getWizardBean().getProfile()
                                        .createHelper();
                                // Looks up the parent panel again when Yes is pressed, rather than
                                // using the panel captured when commit began.
                                MdmPanel panel = getParentPanel(); // parent panel

                                if (panel instanceof WorkloadProfilesListPanel) {
                                    ((WorkloadProfilesListPanel) panel)
                                            .refreshList();
                                }
                            }
                        });

                // create button for no
                ButtonCmdInfo cancel = new
                        ButtonCmdInfo("WORKLOAD_SAVE_NO",
                        new ConsolePanelActionListener() {
                            // Choosing No takes no further action.
                            @Override
                            public void actionPerformed(
                                    ConsolePanelActionEvent e) {

                            }
                        });
                // launch dialog to either save or not
                createMsgBox(ok, cancel).invoke(
                        "WORKLOAD_PROFILESAVEORDISCARD", e
                                .getInserts());
                this.closePanelByCommit();
            } else {
                // Any other error shows its own message box, and the wizard stays open.
                e.getMsgBox(this).invoke();

            }

        }
        ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
    }

    /*
     * ********************************* PROTECTED METHODS *****************
     */

    /*
     * Method: utmActionHandler or (UTM) (protected) Description: UTM EVENT
     * HANDLER Gets event source identification from the event and branches on it
     */
    protected void utmActionHandler(TaskActionEvent a_event) {
        // Debug for event
        final String M = "utmActionHandler:" + a_event.getElementName();
        // Dispatches on the element name of the pressed control; names not listed here are ignored
        // apart from logging.
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);

        // Extract Element name
        String l_id = a_event.getElementName();
        ConsoleProgressPanel progressPanel = null;
        // Change behavior based on element name
        if (l_id.equals("Buttons.COMMIT")) {
            utmCommitHandler(a_event);
        } else if (l_id.equals("Buttons.CANCEL")) {
            utmCancelHandler(a_event);
        } else if (l_id.equals("SpecifyVolumesPanel.SelectAll")) {
            // Selecting every available volume is wrapped in a progress panel.
            progressPanel = ConsoleUtilities.showProgressPanel(this,
                    "WORKLOAD_PROGRESS_SELECTING_ALL");
            getWidgetBean().selectAllAvailableItems();
            ConsoleProgressPanel.closeProgressPanel(progressPanel);
        } else if (l_id.equals("SpecifyVolumesPanel.Add")) {
            try {
                // Errors from adding items are shown in a message box after the progress panel is
                // dismissed.
                progressPanel = ConsoleUtilities.showProgressPanel(this,
                        "WORKLOAD_PROGRESS_ADDING");
                getWidgetBean().addSelectedItems();
            } catch (ConsoleException e) {
                Debug(M, e);
                if (progressPanel != null) {
                    ConsoleProgressPanel.closeProgressPanel(progressPanel);
                }
                e.getMsgBox(this).invoke();
            } finally {
                if (progressPanel != null) {
                    ConsoleProgressPanel.closeProgressPanel(progressPanel);
                }
            }

        } else if (l_id.equals("SpecifyVolumesPanel.Remove")) {
            // Removing items runs without a progress panel.
            getWidgetBean().removeSelectedItems();
        }

        ConsoleLog.logExit(PMPkg.LOG_ID, this, M);

    } // utmActionHandler()

    /*
     * Method: utmNotifyCompleteHandler (UTM) (protected) Description: UTM
     * EVENT HANDLER Gets event source identification from the event and
     * branches on it
     */
    protected void utmNotifyCompleteHandler(TaskNotifyCompleteEvent a_event) {
        final String M = "utmNotifyCompleteHandler:" + a_event.getElementName();
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);

        // Extract Element name
        String l_id = a_event.getElementName();
        // The notification's source is taken to be the UTM and is cast to it.
        UserTaskManager utm = (UserTaskManager) a_event.getSource();

        // When the device choice changes, the choice is stored into the wizard bean first, so
        // getDevice returns the new value. The widget then switches to the group for that device,
        // which matches the device-ID keys used by getGroups and ESSGroup.getKey.
        if (l_id.equals("SpecifyVolumesPanel.Device")) {
            utm.storeElement("SpecifyVolumesPanel.Device");
            getWidgetBean().setCurrentGroup(getWizardBean().getDevice());
        }

        ConsoleLog.logExit(PMPkg.LOG_ID, this, M);

    }

    // -----------------------------------------
    /*
     * Method: utmSelectionHandler (protected) Description: UTM EVENT HANDLER
     * Only logs entry and exit
     */
    protected void utmSelectionHandler(TaskSelectionEvent a_event) {
        String M = "utmSelectionHandler";
        ConsoleLog.logEntry(PMPkg.LOG_ID, this, M);

        ConsoleLog.logExit(PMPkg.LOG_ID, this, M);
    } // end utmSelectionHandler()

    /*
     * Registered element names must be here - those that this class will receive
     * UTM notification for
     */
    protected String[] listNotifyCompleteNames() {
        // Only the device element is registered, so utmNotifyCompleteHandler needs a branch only
        // for that name.
        String[] names = { "SpecifyVolumesPanel.Device" };

        return (names);
    }

    /**
     * Returns the cached field without a lookup, so it is null until getLocalBeans has run. In
     * getNextGroup, getWizardBean and getWidgetBean are called first, and they run getLocalBeans
     * when their own field is null.
     */
    private PeakActivityBean getActivityBean() {
        return (m_activityBean);
    }

    /**
     * Scans the UTM's data objects once and caches each one by type. If several objects share a
     * type, the last one wins. A type that is not present leaves its field null.
     */
    private void getLocalBeans() {
        UserTaskManager utm = getCurrentUtm();
        Object[] objects = utm.getDataObjects();

        for (int i = 0; i < objects.length; i++) {
            if (objects[i] instanceof WorkloadProfileCreateBean) {
                m_createBean = (WorkloadProfileCreateBean) objects[i];
            } else if (objects[i] instanceof CandidateItemsWidgetBean) {
                m_widgetBean = (CandidateItemsWidgetBean) objects[i];
            } else if (objects[i] instanceof PeakActivityBean) {
                m_activityBean = (PeakActivityBean) objects[i];
            }
        }
    }

    /**
     * Runs the bean lookup only while the cached widget bean is still null.
     */
    private CandidateItemsWidgetBean getWidgetBean() {
        if (m_widgetBean == null) {
            getLocalBeans();
        }

        return (m_widgetBean);
    }

    /**
     * Runs the bean lookup only while the cached wizard bean is still null.
     */
    private WorkloadProfileCreateBean getWizardBean() {
        if (m_createBean == null) {
            getLocalBeans();
        }

        return (m_createBean);
    }

    /*
     * Nested class to represent a group of candidate items
     */
    public static class ESSGroup extends CandidateGroup {
        /**
         * The device whose volumes fill this group and whose device ID is the group key.
         */
        private AdvisorESS m_ess;
        private TreeMap m_volumes;
        private final WorkloadProfileCreate owner; // owning wizard

        /**
         * Passes the "avail" and "sel" columns and the volume ID comparator from
         * AdvisorConfiguration to the base group, then builds the rows at once. Errors from
         * building the rows propagate to getGroups.
         */
        public ESSGroup(WorkloadProfileCreate owner, AdvisorESS ess)
                throws PMConsoleException {
            super(getDescriptors("avail"), getDescriptors("sel"),
                    AdvisorConfiguration.getVolumeIDComparator());
            this.owner = owner;

            m_ess = ess;

            buildItems();
        }

        @Override
        public String getKey() {
            // The device ID is also the group's key in the table built by getGroups.
            return (m_ess.getDeviceID());
        }

        /**
         * Creates one candidate item per volume of the device, with columns in getDescriptors
         * order. In each assignment the array index expression index++ is evaluated before the
         * right-hand side, so the descriptor IDs use the incremented index. For row i = 2 and key
         * K, the IDs run "2:1:K" through "2:5:K", not "2:0:K" through "2:4:K". The size column
         * uses a DoubleItemDescriptor, so it holds a numeric value.
         */
        private void buildItems() throws PMConsoleException {
            UIVolume[] volumes = m_ess.getVolumes();
            UIVolume vol;
            int index;
            CandidateItem item;
            String key;
            m_volumes = new TreeMap();

            for (int i = 0; i < volumes.length; i++) {
                vol = volumes[i];
                key = vol.getKey();
                index = 0;

                // column order must match getDescriptors()
                ItemDescriptor[] items = new ItemDescriptor[5];
                items[index++] = new ItemDescriptor(i + ":" + index
                        + ":" + key, vol.getUserFriendlyID());
                items[index++] = new ItemDescriptor(i + ":" + index
                        + ":" + key, vol.getDeviceID());
                items[index++] = new ItemDescriptor(i + ":" + index
                        + ":" + key, vol.getStorageType());
                items[index++] = new ItemDescriptor(i + ":" + index
                        + ":" + key, vol.getVolumeTypeUI());
                items[index++] = new DoubleItemDescriptor(i + ":"
                        + (index) + ":" + key, vol.getSize());

                // The item is identified by the volume ID and carries the UIVolume itself as its
                // attached object.
                item = new CandidateItem(this, vol.getID(),
                        items, true);
                item.setObject(vol);
                addItem(item);
            }
        }
    }

}
