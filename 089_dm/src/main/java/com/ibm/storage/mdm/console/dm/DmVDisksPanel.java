/*
 * Main Virtual Disks panel: it lists VDisks in the "VDisks" table and handles the Create, Assign
 * Host, Unassign Host and Delete buttons. The constructor builds a DmVDisksPanelBean from the
 * managed-object attributes and hands it the "MDM.VPD" key. Table selection events reach
 * volumesTableSelectionChanged, which stores the selected rows in the bean and enables or disables
 * the buttons. utmActionHandler reads that stored selection to build each sub-panel's bean. Delete
 * takes two steps: the action records the chosen volumes and shows a confirmation box, and the
 * box's YES listener calls deleteCommitHandler while holding the panel's lock.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class DmVDisksPanel extends DmMultiPanel implements IDmTaskActionHandler {

    /**
     * Virtual Disks panel fully qualified name.
     */
    public static final String PANEL_AUIML = "com.ibm.storage.mdm.console.dm.auiml.CreateVirtualDiskPanel";

    /**
     * Name of the panel in the input XML file.
     */
    public static final String PANEL_DATA_GROUP = "DmVDisksPanel";

    /**
     * Name of the create virtual disk sub-panel.
     */
    public static final String PANEL_DATA_GROUP_CREATE_VDISK = "CreateVirtualDiskPanel";

    // actions
    private static final String ACTION_CREATE = "Create";
    /**
     * These strings are matched against event.getActionCommand() in utmActionHandler and are also
     * the element names enabled and refreshed in volumesTableSelectionChanged.
     */
    private static final String ACTION_ASSIGN_HOST = "AssignHostButton";
    private static final String ACTION_DELETE = "DeleteButton";
    private static final String ACTION_UNASSIGN_HOST = "UnassignHostButton";

    /**
     * Table where the VDisks are displayed.
     */
    public static final String VDISKS_TABLE_NAME = "VDisks"; //$NON-NLS-1$

    public static final String COMMIT_BUTTON = "COMMIT_BUTTON";

    // Bean associated with VDisks Panel.
    private DmVDisksPanelBean m_VDisksPanelBean;

    /* virtual disks to be deleted, kept for the delete commit handler */
    private List m_vdisksToDelete = null;



    /**
     * The bean passed to super is read back with getBean and given the package, locale and this
     * panel before the attribute table is examined.
     */
    public DmVDisksPanel(Hashtable attributesMO) {
        super(PANEL_AUIML, PANEL_DATA_GROUP, new DmVDisksPanelBean(attributesMO));

        String methodName = "DmVDisksPanel( Hashtable attributesMO )";
        DMDefaultLogger.logEntry(this, methodName);



        m_VDisksPanelBean = (DmVDisksPanelBean) getBean();
        m_VDisksPanelBean.load(getPackage(), getUserContext().getLocale());
        m_VDisksPanelBean.setPanel(this);

        Object SVCKey = null;

        // A null table or a missing "MDM.VPD" entry shows CANT_COMMUNICATE_WITH_DIRECTOR, but
        // construction still finishes and the bean gets no SVC key.
        if (attributesMO != null) {

            SVCKey = attributesMO.get("MDM.VPD");

            if (SVCKey != null) {
                m_VDisksPanelBean.setSVCKey(SVCKey);
            } else {
                ConsoleException e = new ConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
                DMDefaultLogger.logDebug(this, methodName, e);
                createMsgBox(e).invoke();
            }

            // setParentPanelClass is reached only when the attribute table exists, even if the key
            // was missing.
            setParentPanelClass(this);

        } else {
            ConsoleException e = new ConsoleException("CANT_COMMUNICATE_WITH_DIRECTOR");
            DMDefaultLogger.logDebug(this, methodName, e);
            createMsgBox(e).invoke();
        }
        DMDefaultLogger.logExit(this, methodName);
    }

    // Dynamic Frame Caption for Physical Infrastructure: Virtual Disks.
    public String getFrameIcon() {
        String methodName = "getFrameIcon( )";
        DMDefaultLogger.logEntry(this, methodName);

        // If the UTM lookup throws, the failure is only logged and the empty string is returned;
        // getFrameTitle follows the same pattern with the caption text.
        String icon = "";

        try {
            icon = getUtm().getCaptionImageSrc(PANEL_DATA_GROUP);
        } catch (ConsoleException exception) {
            DMDefaultLogger.logDebug(this, methodName, exception);
        }

        DMDefaultLogger.logExit(this, methodName);

        return icon;
    }

    // Dynamic Frame Caption for Physical Infrastructure: Virtual Disks.
    public String getFrameTitle() {
        String methodName = "getFrameTitle( )";
        DMDefaultLogger.logEntry(this, methodName);

        String title = "";

        try {
            title = getUtm().getCaptionText(PANEL_DATA_GROUP);
        } catch (ConsoleException exception) {
            DMDefaultLogger.logDebug(this, methodName, exception);
        }

        DMDefaultLogger.logExit(this, methodName);

        return title;
    }

    // Virtual Disks panel life-cycle - Exception handling of the panel

    public void commitExceptionHandlerCancel(ConsolePanelActionEvent event) {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "commitExceptionHandlerCancel");

        // Cancel closes the panel, while Continue below only logs and leaves it open.
        closePanelByCancel();

    }



    public void commitExceptionHandlerContinue(ConsolePanelActionEvent event) {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "commitExceptionHandlerContinue");
    }


    /**
     * Synchronized on the panel, the same lock the YES listener takes, so setting m_vdisksToDelete
     * and deleting from it happen under one lock.
     */
    public synchronized void deleteCommitHandler(ConsoleMsgBoxPanel msgPanel) {

        String methodName = "deleteCommitHandler";
        ConsoleLog.logEntry(DmPkg.LOG_ID, this, methodName);

        DmVDisksPanelBean listBean = (DmVDisksPanelBean) getBean();

        try {
            // The bean deletes the listed volumes and receives the confirmation box panel; a
            // ConsoleException is shown in a message box, not rethrown.
            listBean.deleteSelectedVolumes(this, msgPanel, m_vdisksToDelete);
        } catch (ConsoleException ex) {
            DMDefaultLogger.logDebug(this, methodName, ex);
            ex.getMsgBox(this).invoke();

        }

        DMDefaultLogger.logExit(this, methodName);
    }

    public void refresh() {
        String methodName = "refresh()";
        DMDefaultLogger.logEntry(this, methodName);

        // refreshOnCreate receives the UTM, and any ConsoleException is logged and shown to the
        // user.
        try {
            ((DmVDisksPanelBean)getBean()).refreshOnCreate(getUtm());
        }
        catch (ConsoleException exception)
        {
            DMDefaultLogger.logDebug(this, methodName, exception);
            exception.getMsgBox(this).invoke();
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Called by the UTM when we are requested to close.
     */
    public void requestClose() {
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "requestClose");
        // A close request is handled exactly like a cancel with no event.
        utmCancelHandler(null);
    }

    /**
     * Action events handler.
     */
    public void utmActionHandler(TaskActionEvent event) {
        String methodName = "utmActionHandler(event)";
        DMDefaultLogger.logEntry(this, methodName);

        if (event == null) {
            DMDefaultLogger.logDebug(this, methodName, "The event for the action handler is null.");
            return;
        }

        String action = event.getActionCommand();
        String debugText = "event " + action;
        DMDefaultLogger.logDebug(this, methodName, debugText);

        MdmMultiPanel subPanel = null;
        DmVDisksPanelBean listBean = (DmVDisksPanelBean) getBean();

        // The selection stored by volumesTableSelectionChanged is read once here and used by the
        // assign and unassign branches.
        int[] selected = listBean.getVDisksSelection();

        try {
            // Create Action clicked.
            if (action.equals(ACTION_CREATE)) {

                // Here we will call panel CreateVDisksPanel
                DmVDisksPanelBean bean = (DmVDisksPanelBean) getBean();
                // The create bean is built from the list bean's SVC object and loaded before
                // getSubPanel uses it.
                DmCreateVDisksPanelBean createVDiskBean = new DmCreateVDisksPanelBean(bean.getUISVCObject());
                createVDiskBean.load(this.getPackage(),getUserContext().getLocale());
                subPanel = (DmMultiPanel) getSubPanel(PANEL_AUIML, PANEL_DATA_GROUP_CREATE_VDISK, ACTION_CREATE,
                        DmCreateVDisksPanel.class, null, createVDiskBean, true);

                if (subPanel != null) {
                    showSubPanel(subPanel, getUtm());
                }
            }

            else if (action.equals(ACTION_ASSIGN_HOST)) {

                // If there is no selection nothing to do.
                if ((selected == null) ||
                    (selected.length == 0))
                    return;


                // volume of the first selected row
                UIVolume volume = (UIVolume)listBean.getVDiskAt(selected[0]);

                // Only the first selected row is used; the selection handler enables Assign Host
                // only when exactly one row is selected.
                DmAssignHostsPanelBean assignBean = new DmAssignHostsPanelBean(selected[0], volume, listBean);
                assignBean.load(this.getPackage(),getUserContext().getLocale());

                // Assign and unassign share the DmHostsOperationsPanel definition and differ in
                // data group, action and panel class.
                subPanel = getSubPanel("com.ibm.storage.mdm.console.dm.auiml.DmHostsOperationsPanel",
                                       "DmAssignHostsPanel", ACTION_ASSIGN_HOST,
                                       DmVDisksAssignHostsPanel.class, null, assignBean, true);

                if (subPanel != null)
                    showSubPanel(subPanel, getUtm());
            }

            else if (action.equals(ACTION_UNASSIGN_HOST)) {
                // If there is no selection nothing to do.
                if ((selected == null) ||
                    (selected.length == 0))
                    return;

                // volume of the first selected row
                UIVolume volume = (UIVolume)listBean.getVDiskAt(selected[0]);

                DmUnassignHostPanelBean unassignBean = new DmUnassignHostPanelBean(selected[0], volume);

                subPanel = getSubPanel("com.ibm.storage.mdm.console.dm.auiml.DmHostsOperationsPanel",
                                   "DmUnassignHostPanel", ACTION_UNASSIGN_HOST,
                                   DmVDisksUnassignHostsPanel.class, null, unassignBean, true);

                // Gives the unassign bean the package and locale that its loadFromStore reads for
                // the volume name and host-port text.
                unassignBean.load(this.getPackage(),getUserContext().getLocale());

                if (subPanel != null)
                    showSubPanel(subPanel, getUtm());
            }

            else if (action.equals(ACTION_DELETE)) {


                // names of the selected volumes
                String [] deleted = new String[listBean.getVDisksSelection().length];
                // Each Delete click builds its own list, and the YES button of a box deletes the
                // list that was built for that box.
                final List toDelete = new ArrayList();
                // Each Delete click replaces the field with a new list; with no rows selected the
                // list stays empty and no confirmation box is shown.
                m_vdisksToDelete =  toDelete;
                for (int i=0; i<deleted.length; i++) {

                    // The selected row indexes are re-read from the bean for each row, and each
                    // volume is both queued for deletion and named for the prompt.
                    UIVolume selVolume = (UIVolume)listBean.getVDiskAt(listBean.getVDisksSelection()[i]);
                    m_vdisksToDelete.add(selVolume);
                    deleted[i]=selVolume.getValueForUI(this.getPackage(), getUserContext().getLocale());
                }


                // The YES listener captures its own toDelete, so a box left open while a later
                // Delete click replaces the field still deletes the volumes listed in that box.
                ButtonCmdInfo ok = new ButtonCmdInfo( "YES_BUTTON",
                        new ConsolePanelActionListener() {

                    public void actionPerformed(ConsolePanelActionEvent event) {
                        synchronized (DmVDisksPanel.this) {
                            // The captured list is put back into the field under the panel lock
                            // just before deleteCommitHandler reads it.
                            m_vdisksToDelete = toDelete;
                            DmVDisksPanel.this.deleteCommitHandler((ConsoleMsgBoxPanel) event.getPanel());
                        }
                    }
                });

                // NO dismisses the box without touching the queued list.
                ButtonCmdInfo cancel = new ButtonCmdInfo( "NO_BUTTON",
                        new ConsolePanelActionListener() {
                    public void actionPerformed(ConsolePanelActionEvent event) {
                        //do nothing
                    }
                });





                // ask the user to confirm the delete
                if (deleted.length> 0) {

                    // The names are joined with the localized LIST_SEPARATOR; for names a, b and c
                    // the result is a, separator, b, separator, c, passed as the only message
                    // argument.
                    String deletedAll =  deleted[0];
                    for (int i=1; i<deleted.length; i++) {
                        deletedAll += this.getPackage().getString(getUserContext().getLocale(), "LIST_SEPARATOR");
                        deletedAll += deleted[i];
                    }
                    String [] deletedIDs = new String[1];
                    deletedIDs[0] = deletedAll;

                    createMsgBox(ok, cancel).invoke("DELETE_VDISK_CONFIRM", deletedIDs);
                }
            }

            else {
                // Any other action raises ACTION_NOT_AVAILABLE with the action name, which the
                // catch blocks below show as a message box.
                throw new DMConsoleException("ACTION_NOT_AVAILABLE", new String[] { action });
            }

        } catch (ConsoleException exception) {

            DMDefaultLogger.logDebug(this, methodName, exception);

            // A sub-panel that was already built is discarded so a failed action leaves no
            // half-set-up panel behind.
            if (subPanel != null) {
                discardPanel(subPanel);
            }

            exception.getMsgBox(this).invoke();

        } catch (Exception exception) {

            DMDefaultLogger.logDebug(this, methodName, exception);

            if (subPanel != null) {
                discardPanel(subPanel);
            }

            // Non-console exceptions are wrapped as RUNTIME_EXCEPTION with their localized
            // message, so the user always sees a console message box.
            DMConsoleException ex = new DMConsoleException("RUNTIME_EXCEPTION",
                    new String[] { exception.getLocalizedMessage() });

            ex.getMsgBox(this).invoke();
        }

        DMDefaultLogger.logExit(this, methodName);
    }

    public void volumesTableSelectionChanged() {
        String methodName = "volumesTableSelectionChanged( )";
        DMDefaultLogger.logEntry(this, methodName);

        DmVDisksPanelBean listBean = (DmVDisksPanelBean) getBean();

        UserTaskManager superUtm = null;

        try
        {

            superUtm = getUtm();

            int []selected = superUtm.getSelectedRows(VDISKS_TABLE_NAME);

            // The selection is stored in the bean before any button is updated, because
            // utmActionHandler reads it from there.
            listBean.setVDisksSelection(selected);

            // No selection disables all three buttons, a single row enables Assign Host and
            // Delete, and several rows enable only Delete.
            if ((selected == null) ||
                (selected.length == 0))
            {
                // nothing selected OR an invalid selection present
                superUtm.setEnabled(ACTION_ASSIGN_HOST, false);
                superUtm.setEnabled(ACTION_UNASSIGN_HOST, false);
                superUtm.setEnabled(ACTION_DELETE,false);
            }
            else if (selected.length == 1)
            {
                // only one entry selected
                // get the vdisk

                UIVolume volume = listBean.getVDiskAt(selected[0]);

                if (volume != null)
                {
                    // With one row, Unassign Host is enabled only when the volume has a non-zero
                    // host-assignment count; a missing volume disables it.
                    superUtm.setEnabled(ACTION_UNASSIGN_HOST, (volume.getHostAssignments() != 0));
                }
                else
                {
                    DMDefaultLogger.logDebug(this, methodName, "ERROR Could not find the UIVolume object for selected row ["+selected[0]+"]!");
                    superUtm.setEnabled(ACTION_UNASSIGN_HOST, false);
                }

                superUtm.setEnabled(ACTION_ASSIGN_HOST, true);
                superUtm.setEnabled(ACTION_DELETE,true);
            }
            else
            {
                superUtm.setEnabled(ACTION_ASSIGN_HOST, false);
                superUtm.setEnabled(ACTION_UNASSIGN_HOST, false);
                superUtm.setEnabled(ACTION_DELETE,true);
            }

            // The enabled state is changed first and each button is then refreshed so the UTM
            // redraws it.
            superUtm.refreshElement(ACTION_ASSIGN_HOST);
            superUtm.refreshElement(ACTION_UNASSIGN_HOST);
            superUtm.refreshElement(ACTION_DELETE);

        } catch (ConsoleException exception) {
            // A ConsoleException from the UTM is logged under the name utmSelectionHandler and
            // shown in a message box.
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "utmSelectionHandler", exception);
            createMsgBox(exception).invoke();
        }


        DMDefaultLogger.logExit(this, methodName);

    }

    /**
     * return selectable names of the UTM elements found on the panel being built from the panel XML
     *
     * @return the selectable element names
     */
    protected String[] listSelectableNames() {
        // A new one-element array is built on each call, so callers may change it freely.
        String[] LIST_OF_SELECTABLE_NAMES = { VDISKS_TABLE_NAME};
        return LIST_OF_SELECTABLE_NAMES;
    }

    /**
     * Selection events handler.
     */
    protected void utmSelectionHandler(TaskSelectionEvent event) {
        String methodName = "utmSelectionHandler( TaskSelectionEvent )";
        DMDefaultLogger.logEntry(this, methodName);

        // Only events from the VDisks table are handled; selections in other elements are ignored.
        if (event.getElementName().equals(VDISKS_TABLE_NAME))
            volumesTableSelectionChanged();

        DMDefaultLogger.logExit(this, methodName);
    }

}
