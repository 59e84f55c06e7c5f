/*
 * Keeps one device's credential record in step with the advisor devices service. isValidated
 * reports whether the record's primary status is 1. validateCredentialData does nothing for a
 * valid record, creates a new one when none exists, and otherwise copies the device's current user
 * name, password, address and port into the record and sends it as a modification. Service
 * failures are turned into PMConsoleExceptions that carry the device ID.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.pm.advisor.AdvisorConfiguration;
import com.ibm.storage.mdm.pm.data.DevCredData;

import java.io.Serializable;

public class DeviceCredentialHandler extends PMLogger
        implements Serializable { 

    public DeviceCredentialHandler(ESSDevice device, DevCredData essdcd) {
        m_device = device;
        m_devCredData = essdcd;
    }

    public void setDeviceCredential(DevCredData essdcd) { 
        m_devCredData = essdcd;
    }

    public boolean isValidated() {
        // Only a primary status of 1 counts as validated; a missing record is never validated.
        if (m_devCredData != null) {
            // checked the status, 1 means valid
            if (m_devCredData.getPrimaryStatus() != 1) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void validateCredentialData() throws PMConsoleException {
        String methodName = "validateCredentialData(  )";
        Enter(methodName);

        AdvisorConfiguration config = AdvisorConfiguration.getConfiguration();

        // An already valid record causes no service call, even if the device's credentials have
        // changed since.
        if ((m_devCredData == null) || (m_devCredData
                .getPrimaryStatus() != 1)) { 

            if (m_devCredData == null) {
                D(methodName, new StringBuffer().append("ID = [").append(  //$NON-NLS-1$
                        m_device.getDeviceIDForAuthentification()).append(
                                "], DevCredType=[").append( //$NON-NLS-1$
                                        getDevCredType()).append("], IP=[") //$NON-NLS-1$
                        .append( 
                                m_device.getDeviceIP()).append(
                                "], null, Port=[").append( //$NON-NLS-1$
                                        m_device.getPort()).append("]").toString());   //$NON-NLS-1$
                        
                // created new credential
                m_devCredData = new DevCredData(
                        m_device.getDeviceIDForAuthentification(), 
                        getDevCredType(), 
                        m_device.getDeviceIP(), null,
                        Integer.parseInt(m_device.getPort()), // port
                        0, m_device.getUserName(), m_device.getPassword()); 
                        
                // On failure the record is set back to null, so the next call tries to create it
                // again rather than modify it.
                try {
                    config.getDevicesService().createCredentials(m_devCredData);
                } catch (Exception ex) {
                    D(methodName, ex);
                    m_devCredData = null;
                    throw new PMConsoleException("ADVISOR_CRED_CREATE", m_device.getDeviceID());
                }

            } else {
                // set the changed username and password to the EssDeviCredData
                m_devCredData.setUsername(m_device.getUserName());
                m_devCredData.setPassword(m_device.getPassword());
                m_devCredData.setPrimaryAddr(m_device.getDeviceIP());
                // The port is stored as a string on the device, and parseInt throws
                // NumberFormatException if it is not numeric.
                m_devCredData.setPrimaryPort(Integer.parseInt(m_device.getPort()));
                try {
                    // Unlike creation, a failed modification keeps the record, so the next call
                    // attempts another modification.
                    config.getDevicesService().modifyCredentials(m_devCredData);
                } catch (Exception ex) {
                    D(methodName, ex);
                    throw new PMConsoleException("ADVISOR_CRED_MOD", m_device.getDeviceID());
                }
            }
        }

        Exit(methodName);
        return;
    }

    private DevCredData getDevCredData() {
        return m_devCredData;
    }

    private short getDevCredType() { 
        String tmp = m_device.getDeviceType();
        short devCredType = 0;
        // ESS maps to 0, DS6000 to 6 and DS8000 to 5; any other type also gets 0, and a null
        // device type throws NullPointerException.
        if (tmp.equals("ESS")) {  //$NON-NLS-1$
            devCredType = 0;
        } else if (tmp.equals("DS6000")) { //$NON-NLS-1$
            devCredType = 6;
        } else if (tmp.equals("DS8000")) { //$NON-NLS-1$
            devCredType = 5;
        }

        return devCredType;
    }

    // instance variables
    private DevCredData m_devCredData = null; 
    /**
     * The device supplies the ID, address, port and credentials for every create and modify
     * request.
     */
    private ESSDevice m_device = null;
}
