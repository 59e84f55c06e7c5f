/*
 * Dialog panel that hands the devices chosen through AddDeviceBean data objects to the
 * authentication panel that opened it. On commit it stores the AvailableDevices element and runs
 * each AddDeviceBean's saveToStore. It then adds the resulting devices to the parent's bean and
 * refreshes the parent's DeviceTable before closing. Cancel just closes.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.TaskActionEvent;

import java.util.ArrayList;

public class AddDevicePanel extends PMMultiPanel implements PMConstants
{
    private ArrayList m_devicesAvailable;

    public void setDevices(ArrayList devices)
    {
        m_devicesAvailable = devices;
    }

    public void utmCancelHandler(TaskActionEvent taskActionEvent)
    {
        Enter("utmCancelHandler");
        closePanelByCancel();
        Exit("utmCancelHandler");
    }

    public void utmCommitHandler(TaskActionEvent taskActionEvent)
    {
        String methodName = "utmCommitHandler( TaskActionEvent )";
        Enter(methodName);

        MdmUserTaskManager utm = (MdmUserTaskManager) getCurrentUtm();
        utm.storeElement("AvailableDevices");

        Object[] dataObjects = utm.getDataObjects();
        for (int i = 0; i < dataObjects.length; i++)
        {
            if (dataObjects[i] instanceof AddDeviceBean)
            {
                AddDeviceBean bean = (AddDeviceBean) dataObjects[i];
                try
                {
                    bean.saveToStore();
                } catch (ConsoleException e)
                {
                    Debug(methodName, e);
                    e.getMsgBox(this).invoke();
                    // Returning here skips closePanelByCommit, so the panel stays open after the
                    // message box is shown.
                    return;
                }

                ESSDevice[] devices = bean.getSelectedDevices();
                MdmPanel panel = getParentPanel();
                // Only these two parent types receive the devices; with any other parent the
                // selection is dropped but the panel still closes.
                if (panel instanceof AdvisorAuthenticationPanel)
                {
                    AdvisorAuthenticationPanel parent = (AdvisorAuthenticationPanel) panel;
                    parent.getPanelBean().addDevices(devices);
                    // The refresh shows the rows that addDevices has just rebuilt in the parent's
                    // bean.
                    parent.getCurrentUtm().refreshElement("DeviceTable");
                }
                else if (panel instanceof DataCollectionAuthenticationPanel)
                {
                    DataCollectionAuthenticationPanel parent = (DataCollectionAuthenticationPanel) panel;
                    parent.getPanelBean().addDevices(devices);
                    parent.getCurrentUtm().refreshElement("DeviceTable");
                }
            }
        }

        closePanelByCommit();
        Exit(methodName);
    }

    protected void utmActionHandler(TaskActionEvent taskActionEvent)
    {
        Enter("utmActionHandler");
        Exit("utmActionHandler");
    }
}
