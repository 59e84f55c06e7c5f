package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;

public class DmSpecifyZoneInformationVolumesPanelBean extends DmSpecifyZoneInformationPanelBean
{
   
    public DmSpecifyZoneInformationVolumesPanelBean()
    {
        DMDefaultLogger.logEntryExit(this,"DmSpecifyZoneInformationVolumesPanelBean()");
    }

  
  
   /**
    *   Loads the data from the store
    *
    */
    public void loadFromStore() throws ConsoleException
    {
        // Zone sets are loaded before the host-port check, so they are loaded even if this then
        // throws.
        final String methodName="loadFromStore()";
        DMDefaultLogger.logEntry(this,methodName);
        // load the proxy data
        loadProxyData();
        
        // build the zone sets
        loadInactiveZoneSets(getMOKey());
        
        // build the existing zone set
        loadActiveZoneSet();
        
        DMDefaultLogger.logDebug(this,methodName,"m_uiSelectePortsA =["+ m_uiSelectedPortsA +"]");
        if (m_uiSelectedPortsA != null && m_uiSelectedPortsA.size() > 0)
        {
            // convert to title description for panel
            m_idSelectedPortsA = DMUtilities.convertToStringItemDescriptor(m_uiSelectedPortsA,false,m_pkg,m_locale);
            // The row count is 0 when the conversion yields null.
            m_selectedPortsARowCount = m_idSelectedPortsA != null ? m_idSelectedPortsA.length : 0;
            
            // load up the available device ports
            loadAvailableDevicePorts();
        }
        else
        {
            // Same key as the VDisk bean, but this one also carries a runtime message.
            DMConsoleException ce = new DMConsoleException("NO_HOST_PORTS_SELECTED");
            ce.setRuntimeMessage("No host was selected.");
            throw ce;
        }
        
        DMDefaultLogger.logExit(this,methodName);        
    }

}
