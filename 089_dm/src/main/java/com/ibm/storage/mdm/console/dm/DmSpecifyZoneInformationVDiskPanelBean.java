/*
 * Loads the data for the virtual-disk zone panel in a fixed order: proxy data, then the inactive
 * zone sets for the managed object's key, then the active zone set. It then checks the host ports
 * already selected on side A, converts them to display descriptors and fetches the SVC's ports as
 * the choices for side B. The load fails with a DMConsoleException when either list is empty.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;

import java.util.ArrayList;

public class DmSpecifyZoneInformationVDiskPanelBean extends DmSpecifyZoneInformationPanelBean
{
   public DmSpecifyZoneInformationVDiskPanelBean()
   {
       DMDefaultLogger.logEntryExit(this,"DmSpecifyZoneInformationVDiskPanelBean()");
   }

    // load the data
    public void loadFromStore()  throws ConsoleException
    {
        final String methodName="loadFromStore()";
        DMDefaultLogger.logEntry(this,methodName);

        // get the key of the SVC
        String svcKey = getMOKey();
        
        // load the proxy data
        loadProxyData();
        
        // refresh the inactive zone sets list
        loadInactiveZoneSets(svcKey);
        
        // load the active zoneset
        loadActiveZoneSet();
        
        // Having no selected host ports, either null or empty, ends the load with
        // NO_HOST_PORTS_SELECTED before the SVC is queried.
        if (m_uiSelectedPortsA != null && m_uiSelectedPortsA.size() > 0)
        {
            // convert to title description for panel
            m_idSelectedPortsA = DMUtilities.convertToStringItemDescriptor(m_uiSelectedPortsA,false,m_pkg,m_locale);
            // If the conversion returns null the row count becomes 0; otherwise it matches the
            // descriptor count, for example 3 for three selected ports.
            m_selectedPortsARowCount = m_idSelectedPortsA != null ? m_idSelectedPortsA.length : 0;
            DMDefaultLogger.logDebug(this,methodName,
                    "m_idSelectedPortsA.length="+(m_idSelectedPortsA != null ? m_idSelectedPortsA.length : 0)+
                    " m_selectedPortsARowCount="+m_selectedPortsARowCount);
            // create the model for dealing with the proxy server
            UISVC uiSVC = new UISVC(m_coServerURL, svcKey, null, m_coServerUserInfo[0], m_coServerUserInfo[1],2);
            ArrayList availablePorts = uiSVC.getPorts();
            // The SVC ports fill both the UI list and the value descriptors for side B; a null or
            // empty port list ends the load with NO_SVC_PORTS_AVAILABLE.
            if (availablePorts != null && availablePorts.size() > 0)
            {
                setUIAvailablePortsB(availablePorts);
                m_vdAvailablePortsB = DMUtilities.convertToValueDescriptor(availablePorts,false,m_pkg,m_locale);
            }
            else
            {
                throw new DMConsoleException("NO_SVC_PORTS_AVAILABLE");
            }
        }
        else
        {
            throw new DMConsoleException("NO_HOST_PORTS_SELECTED");
        }
        // Reached only when both port lists are present; either thrown exception skips this exit
        // log.
        DMDefaultLogger.logExit(this,methodName);
    
    }

}
