package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;

/**
 * Extends DmSpecifyZoneInformationPanelBean with MDisk specific loading
 */
public class DmSpecifyZoneInformationMDiskPanelBean extends DmSpecifyZoneInformationPanelBean
{

    /**
     * Default constructor
     */
    public DmSpecifyZoneInformationMDiskPanelBean()
    {

        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.dm.DmSpecifyZoneInformationPanelBean#loadFromStore()
     */
    public void loadFromStore() throws ConsoleException
    {
        String methodName = "loadFromStore()";

        DMDefaultLogger.logEntry(this, methodName);

       

        // 1. init proxy data
        // 2. load inactive zonesets
        // 3. load active zoneset
        // 4. load available ports

        loadProxyData();
        // Steps 1 to 3 run before the port check, so they run even when that check fails.
        loadInactiveZoneSets(getDeviceKey());
        loadActiveZoneSet();

        // check at least one port is selected

        if ((m_uiSelectedPortsA != null) && (m_uiSelectedPortsA.size() > 0))
        {
            m_idSelectedPortsA = DMUtilities.convertToStringItemDescriptor(m_uiSelectedPortsA, false, m_pkg, m_locale);
            // The row count follows the converted array and is 0 if the conversion returns null.
            m_selectedPortsARowCount = (m_idSelectedPortsA != null) ? m_idSelectedPortsA.length : 0;
            loadAvailableDevicePorts();
        } // m_uiSelectedPortsA.size() > 0
        else
        {
            throw new DMConsoleException("NO_SVC_PORTS_SELECTED");
        } // else m_uiSelectedPortsA.size() == 0

        DMDefaultLogger.logExit(this, methodName);

    }
}
