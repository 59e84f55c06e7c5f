/*
 * Controls the create-zone panel, where pressing OK validates the zone name, creates the zone in
 * the fabric, closes the panel and notifies an optional listener. utmActionHandler reads all input
 * from the DmCreateZonePanelBean returned by getBean(), after storing the panel's edited elements
 * into it. Validation failures and a duplicate zone name show a message box and leave the panel
 * open. Any other ConsoleException cancels the panel, reports a failed result to the listener and
 * disposes the parent panel.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;

import java.util.ArrayList;

/**
 * <code>DmCreateZonePanel</code> is the controller of the create zone panel.
 */
public class DmCreateZonePanel
    extends DmMultiPanel
    implements IDmTaskActionHandler
{
    /**
     * Static strings needed for binding commands and command properties with user interface elements in
     * extended task UI (AUIML) file.
     */

    public static final String ZONE_SET_STATUS_ELEMENT_NAME = "ZoneSetStatus";
    
    /**
     * Action command that starts zone creation; any other action only opens and closes the
     * progress panel.
     */
    public static final String COMMIT_BUTTON = "OK";
    

    /***
     * Constants
     */
    public static final String CONFIRM_BUTTON = "COMMIT_BUTTON";

    /**
     * Message key shown when zone name validation returns 1.
     */
    public static final String ZONE_NAME_ERR = "ZONE_NAME_ERR";
    
    /**
     * Message key shown when zone name validation returns 2.
     */
    public static final String ZONE_CRITERIA_ERR= "ZONE_CRITERIA_ERR";
    
    /**
     * Receives a DmCreateZoneResult with status 1 on success, or status 0 plus the exception on
     * failure; when null, no result is reported and the parent panel is not disposed.
     */
    private CreateZoneListener m_createZoneListener;


    /**
     * setCreateZoneListener
     * @param createZoneListener  CreateZoneListener to be notified of create zone result
     */
    public void setCreateZoneListener(CreateZoneListener createZoneListener)
    {
        m_createZoneListener = createZoneListener;
    }


  

      
    
   /***
     * utmActionHandler
    *
     */
    public void utmActionHandler(TaskActionEvent event)
    {
        String methodName = "utmActionHandler(TaskActionEvent)";
        DMDefaultLogger.logEntry(this, methodName);
    
        if (event == null) 
        {
            DMDefaultLogger.logDebug(this, methodName, "invalid event parameter (null)");
            DMDefaultLogger.logExit(this, methodName);
            return;
        }
    
        // Cast happens outside the try, so a bean of another type fails before the progress panel
        // opens.
        DmCreateZonePanelBean boBean = (DmCreateZonePanelBean) getBean();
    
        String action = event.getActionCommand();
        DMDefaultLogger.logDebug(
        this,
        methodName,
            "event " + action);
    
        // Declared before the try so the failure result can carry whatever values were set; if the
        // error happens before they are assigned, the result holds nulls.
        String WWPNs[] = null;
        String zoneName = null;
        String zoneSetName = null;
    
        ConsoleProgressPanel progressPanel = null;
        try
        {
        // Every exit from the try, including the early returns after a validation message, passes
        // through the finally block that closes this progress panel.
        progressPanel = ConsoleUtilities.showProgressPanel(this, "ZONE_PROGRESS_CREATING");
    
        if (action.equals(COMMIT_BUTTON))
        {
            //store any dirty element data.
            try
            {
            // Copies edited UI values into the bean before the zone name is read; a rejected value
            // is only logged, so validation continues with what the bean already holds.
            this.getUtm().storeAllElements();
            }
                catch (IllegalUserDataException e)
            {
                    DMDefaultLogger.logDebug(this, methodName, e);
            }
    
            // Return codes: 1 means an invalid name, 2 means invalid criteria, and any other value
            // lets creation proceed.
            switch (DMUtilities.isValidTSANMZoneName(boBean.getZoneName()))
            {
                case 1 :
                {
                    //zone name not valid
                    displayMessage(ZONE_NAME_ERR, null); 
                    return;
                }
                case 2 :
                {
                    //zone criteria not valid: display message, but keep the panel opened 
                    displayMessage(ZONE_CRITERIA_ERR, null);
                    return;
                }
    
                default :
                {
                    final String zoneSetStatus[] =
                    getUtm().getSelectedElementNames(ZONE_SET_STATUS_ELEMENT_NAME);
                    DMDefaultLogger.logDebug(
                    this,
                    methodName,
                        "zoneSetStatus.toString()=" + zoneSetStatus.toString());
                    for (int i = 0; i < zoneSetStatus.length; i++)
                    DMDefaultLogger.logDebug(
                    this,
                    methodName,
                            "zoneSetStatus[" + i + "]=" + zoneSetStatus[i]);
            
                    // Only the first selected element of the ZoneSetStatus group counts; the zone
                    // set is activated only when it is "ActivateRadioButton".
                    boolean isZoneSetActive = "ActivateRadioButton".equals(zoneSetStatus[0]);
                    DMDefaultLogger.logDebug(
                    this, 
                    methodName, 
                        "isZoneSetActive=" + isZoneSetActive);
            
                    //Get a UIDMFabric
                    final String userInfo[] = DMUtilities.getUnsecureSOAPUserInfo();
                    // A new fabric connection is built on each commit from the secure coserver
                    // URL, with user name at index 0 and password at index 1.
                    UIDMFabric uiDMFabric =
                        new UIDMFabric(
                        DMUtilities.getSecureCoserverURL(),
                            userInfo[0], 
                            userInfo[1]);
            
                    //get the first selected ports
                    ArrayList selectedPortsA = boBean.getUISelectedPortsA();
            
                    //get the second selected ports
                    ArrayList selectedPortsB = boBean.getUISelectedPortsB();
            
                    // Ports from both selections are merged into one WWPN array, which is passed
                    // to the fabric and also reported to the listener.
                    WWPNs = DMUtilities.getAllWWPNs(selectedPortsA, selectedPortsB);
                    zoneName = boBean.getZoneName();
                    zoneSetName = boBean.getUIZoneSet().getName();
                    // The zone set is identified by its instance ID, while its display name is
                    // kept only for the result.
                    uiDMFabric.createZone(
                    boBean.getMOKey(),
                    WWPNs,
                        zoneName,
                        boBean.getUIZoneSet().getInstanceID(),
                        isZoneSetActive);
    
                    //Close Zoning Panel by commit
                    closePanelByCommit();
    
                    // The panel is closed by commit before the listener is notified of success.
                    if (m_createZoneListener != null)
                    {
                        m_createZoneListener.processZoneCreateResult(
                        new DmCreateZoneResult(
                            1, 
                            zoneName, 
                            zoneSetName, 
                            WWPNs,
                            null));
                    }
                }
            }
        }
        }
        catch (DmZoneNameExistsException zoneNameExistsExcp)
        {
            //Close progress panel 	
            DMDefaultLogger.logDebug(this, methodName, "Zone name already exists");	

            // The progress panel is closed before the message box appears, and the zone panel is
            // left open so the user can enter another name.
            if ( progressPanel != null )
                {
                ConsoleProgressPanel.closeProgressPanel(progressPanel);
                                }

            //Display message, but keep the panel open
            zoneNameExistsExcp.getMsgBox(this).invoke();
        }
        catch (ConsoleException ce)
        {
            DMDefaultLogger.logDebug(this, methodName, ce);
            // Cancel-close is used on failure, unlike the commit-close on success.
            closePanelByCancel();
    
            if (m_createZoneListener != null)
            {
                m_createZoneListener.processZoneCreateResult(
                new DmCreateZoneResult(
                    0, 
                        zoneName, 
                        zoneSetName, 
                        WWPNs,
                        ce));
    
                //Close parent panel.
                try
                {
                    // Disposing the parent happens only when a listener exists; an error here is
                    // logged and otherwise ignored.
                    getParentPanel().getUtm().dispose();
                }
                catch (ConsoleException cex)
                {
                    DMDefaultLogger.logDebug(
                    this,
                    methodName,
                        "EXCEPTION while closing parent panel...ignore this one!");
                    DMDefaultLogger.logDebug(this, methodName, cex);
                }
            }
        }
        finally
        {
        if (progressPanel != null)
                ConsoleProgressPanel.closeProgressPanel(progressPanel);
        }
    
        DMDefaultLogger.logExit(this, methodName);
        }
    

   
    /***
     * utmCancelHandler
     * @param event TaskActionEvent.
     */
    public void utmCancelHandler(TaskActionEvent event)
    {
        String methodName = "utmCancelHandler(TaskActionEvent)";
        DMDefaultLogger.logEntry(this, methodName);

        // Cancel handling is left entirely to DmMultiPanel, with only entry and exit logged here.
        super.utmCancelHandler(event);
        DMDefaultLogger.logExit(this, methodName);
    }

    /***
     * utmSelectionHandler
     * @param event TaskSelectionEvent.
     */
    protected void utmSelectionHandler(TaskSelectionEvent event)
    {
    }


   

    /**
     * displayMessage
    *
     * @param        keyMessage refers to a message resource
     * @param        objectsVariables additional parameters for the message
     */
    private void displayMessage(String keyMessage, Object[] objectsVariables)
    {
        String methodName = "displayMessage(keyMessage, objectsVariables)";
        DMDefaultLogger.logEntry(this, methodName);
    
        DMDefaultLogger.logDebug(this, methodName, keyMessage);
    
    // The message box has a single button bound to CONFIRM_BUTTON, whose handler calls
    // commitExceptionHandlerContinue.
    ButtonCmdInfo commitButton = new ButtonCmdInfo(CONFIRM_BUTTON, new ConsolePanelActionListener()
    {
        public void actionPerformed(ConsolePanelActionEvent e)
        {
            commitExceptionHandlerContinue(e);
        }
    });
    
    // keyMessage names the message resource, and objectsVariables supplies its arguments; both
    // callers pass null arguments.
    createMsgBox(commitButton).invoke(keyMessage, objectsVariables);
    
        DMDefaultLogger.logExit(this, methodName);
    }

}
