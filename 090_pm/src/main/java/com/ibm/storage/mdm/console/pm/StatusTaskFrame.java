package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.ibm.storage.storwatch.pmgr.PMPerfCollectorBean;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;

import java.awt.Dimension;

import org.apache.soap.SOAPException;

import proxy.soap.PSEJBProxy;

/**
 * This class is used to display the status of the previous SRM task.
 */
public class StatusTaskFrame extends PMTaskFrame
{

    public Dimension getFrameSize()
    {
        return new Dimension(600, 400);
    }

    public boolean panelInit() throws ConsoleException
    {
        String methodName = "panelInit(  )";
        Enter(methodName);
        boolean rc = true;
        //Initialize
        PMPerfCollectorBean[] collectionStatus = null;
        PMPurgeTaskResult purgeStatus = null;
        try
        {
            //try to get the saved collector status from SRM.  
            PSEJBProxy proxy = PMUtilities.getPMProxy();
            //First get the collection status
            collectionStatus = proxy.getPerfCollectorStatus(null, null);
            //Then get the list of purge tasks
            purgeStatus = proxy.listTasks(null, "PURGE");

            //make sure there is a valid collection status OR a valid purge status
            if ((collectionStatus != null && collectionStatus.length != 0)
                || (purgeStatus != null
                    && purgeStatus.getTaskStatus() != null
                    && purgeStatus.getTaskStatus().length != 0))
            {
                rc = true;
                m_panel = new StatusPanel(collectionStatus, purgeStatus);
            }
            //If there is no existing raw status
            else
            {
                rc = false;
                //the status is unavailable
                ConsoleMsgBoxPanel msgBox =
                    createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
                msgBox.invoke("STATUS_UNAVAILABLE");
            }
        }
        catch (ConsoleException e)
        {
            D(methodName, e);
            rc = false;
            // invoke a msg box
            ConsoleMsgBoxPanel msgBox =

                createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
            msgBox.invoke(e.getErrorKey(), e.getInserts());
        } //ConsoleException
        catch (SOAPException e)
        {
            D(methodName, e);
            rc = false;
            PMConsoleException pmce = new PMConsoleException(e);
            PMConsoleMsgBoxPanel pmcePanel =
                new PMConsoleMsgBoxPanel(getPackage(), pmce, getUserContext(), null);
            pmcePanel.invoke();
        } //SOAPException
        catch (Exception e)
        {
            D(methodName, e);
            rc = false;
            // invoke a msg box
            ConsoleMsgBoxPanel msgBox =
                createMsgBox(new ButtonCmdInfo("CLOSE_BUTTON", null));
            msgBox.invoke("COMMON_INTERNAL_ERROR");
        } //Exception
        Exit(methodName);

        return rc;
    } //panelInit 

    /**
     *  @return MDMPanel
     * @generated
     */    
    protected MdmPanel getPanel()
    {
        return this.m_panel;
    }

    /**
     *@generated
     */
    private StatusPanel m_panel = null;
} //StatusTaskFrame
