package com.ibm.storage.ess.cli;

import com.ibm.storage.ess.cli.services.CliServices;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Manages CLI to NI Connection
 * 
 * 
 */
public class EssCliRegister {
    /**
     * All connection state is static, so every instance shares one connection, one set of target
     * addresses and one set of credentials.
     */
    private static EssCliRegister   m_reg          = null;
    private static NIServicesInfo   m_niSvcInfo    = null;
    private static NIAuthenticationInfo m_niAuthInfo = null;
    private static NIServices       m_niSvc        = null;
    private static String           m_activeServer = null;
    private static EssCliLogger  m_logger       = null;
    private static String           m_hmc1 = null;
    private static String           m_hmc2 = null;

    private EssCliRegister() {
        m_logger = EssCliLogger.getLogger(getClass().getName());
    }

    /**
     * 
     * @return the reference to the singleton.
     */
    public static EssCliRegister getInstance() {
        if (m_reg == null) {
            m_reg = new EssCliRegister();
        }
        return m_reg;
    }

    /**
     * reconnect or connect to given server with given credential.
     * 
     * @return the reconnected or newly connected NIServices connection.
     * 
     * @param  session the user environment.
     * @param  hmc1 the address of HMC 1.
     * @param  hmc2 the address of HMC 2, may be null.
     * 
     * @throws NIUnavailableServerException
     * @throws NIAuthenticationFailureException
     * @throws CliException
     */
    private NIServices getNIServices(EssCliEnvironment session, String hmc1, String hmc2)
            throws NIUnavailableServerException, NIAuthenticationFailureException, CliException {

        // Cleared first so that any failed attempt leaves m_niSvc null, which the public
        // getNIServices returns to its caller.
        m_niSvc = null;

        InetAddress h1 = null;
        InetAddress h2 = null;

        if (m_activeServer == null) {
            // A name that does not resolve is logged and treated as absent. The attempt gives up
            // only when neither address resolves.
            if (!(hmc1 == null || hmc1.length() == 0)) {
                try {
                    h1 = InetAddress.getByName(hmc1);
                } catch (UnknownHostException e) {
                    m_logger.debug("Unkown server was specified : " + hmc1);
                }
            }
            if (!(hmc2 == null || hmc2.length() == 0)) {
                try {
                    h2 = InetAddress.getByName(hmc2);
                } catch (UnknownHostException e) {
                    m_logger.debug("Unkown server was specified : " + hmc2);
                }
            }
            if (h1 == null && h2 == null) {
                return null;
            }
            m_niSvcInfo = new NIServicesInfo(h1, h2);
            // Reset so the credentials are rebuilt from the session for the new targets.
            m_niAuthInfo = null;
        }

        // Once built, these credentials are reused for later connects until they are reset above.
        // Only the username is compared in checkReconnectionRequired.
        if (m_niAuthInfo == null) {
            m_niAuthInfo = new NIAuthenticationInfo(session.getEnvVariable("username"),
                    session.getEnvVariable("password"));
        }

        NIServices niSvc = new CliServices(m_niSvcInfo, m_niAuthInfo);

        if (niSvc != null) {
            // set connection timeout value, if it is changed in profile
            setSocketConnectionTimeout(niSvc, session);
            try {
                m_logger.info("Username: " + m_niAuthInfo.getUsername());
                int conn_result;
                // Port stays -1 unless "port" parses to a positive integer. Non-numeric, zero or
                // negative values fall back to the connect call without a port.
                int port = -1;
                if (session.checkEnvVariable("port")) {
                    String portAsText = session.getEnvVariable("port");
                    try {
                        port = Integer.parseInt(portAsText);
                    } catch (NumberFormatException nfe) {
                    }
                }

                if (port > 0) {
                    conn_result = niSvc.connect("DSCLI", EssCliProviderClient.getCliVersion(),
                            port);
                } else {
                    conn_result = niSvc.connect("DSCLI", EssCliProviderClient.getCliVersion());
                }
                // Results 3 and 4 lead to CliException 900 carrying the code, and any other value
                // counts as connected. Result 4 also clears hmc1, hmc2 and password from the
                // session, so they must be supplied again.
                switch (conn_result) {
                    case 3:
                        break;
                    case 4:
                        session.resetEnvVariable("hmc1");
                        session.resetEnvVariable("hmc2");
                        session.resetEnvVariable("password");
                        break;
                    default:
                        m_logger.info("-> Server (" + (hmc1 != null ? hmc1 : "") + "/"
                                + (hmc2 != null ? hmc2 : "") + ") connection established");
                        m_hmc1 = hmc1;
                        m_hmc2 = hmc2;
                        m_niSvc = niSvc;
                        logConnUsage(session);
                        return m_niSvc;
                }
                throw new CliException(900, new Integer(conn_result));
            } catch (NIUnavailableServerException e) {
                m_logger.warn("-> Server (" + (hmc1 != null ? hmc1 : "") + "/"
                        + (hmc2 != null ? hmc2 : "") + ") connection failure.");
                // Clearing the service info forces checkReconnectionRequired to return true next
                // time. An authentication failure keeps the info.
                m_niSvcInfo = null;
                throw e;
            } catch (NIAuthenticationFailureException e) {
                m_logger.warn("-> Server (" + (hmc1 != null ? hmc1 : "") + "/"
                        + (hmc2 != null ? hmc2 : "") + ") authentication failure.");
                throw e;
            }
        }

        return m_niSvc;
    }

    private void logConnUsage(EssCliEnvironment session) {
        // Builds a record such as ";Type=Conn;Mode=int;CLI=<version>;OS=<name> <version>
        // <patch>;Java=<version>, <vendor> (<vm version>);Fmt=0.0;". Mode is int when interactive,
        // scr for execution mode 2, ss for mode 0, and nil otherwise. It stays empty when the
        // session is not interactive and has no provider client.
        StringBuffer usageDetail = new StringBuffer(";Type=Conn;Mode=");

        // Here only care about log command usage.
        if (session.isInteractive()) {
            usageDetail.append("int");
        } else if (session.getProviderClient() != null) {
            int mode = session.getProviderClient().getExectutionMode();
            if (mode == 2) {
                usageDetail.append("scr");
            } else if (mode == 0) {
                usageDetail.append("ss");
            } else {
                usageDetail.append("nil");
            }
        }
        // CLI name
        usageDetail.append(";CLI=").append(EssCliProviderClient.getCliVersion()).append(";");
        // OS info
        usageDetail.append("OS=").append(java.lang.System.getProperty("os.name")).append(" ").append(java.lang.System.getProperty("os.version"))
                .append(" ").append(java.lang.System.getProperty("sun.os.patch.level")).append(";");
        // java version info
        usageDetail.append("Java=").append(java.lang.System.getProperty("java.version")).append(", ").append(
                java.lang.System.getProperty("java.vm.vendor")).append(" (").append(java.lang.System.getProperty("java.vm.version")).append(
                ");");
        // format version
        usageDetail.append("Fmt=").append("0.0;");

        try {
            // A failure here is only logged. The caller still returns the new connection.
            m_niSvc.getEssniService().logUsage(usageDetail.toString());
        } catch (Exception e) {
            // ignore any exceptions of NI services.
            m_logger.error("when log connection usage, an exception thrown: " + e.getMessage());
        }
    }

    /**
     * Check if the previous connection need to be reset according and a new connection will be
     * re-established later.
     * HMC and/or UserName specified in profile or cli command is changed, the connection needs to
     * be reset.
     * 
     * 
     * @return true if a new connection is required
     */
    private boolean checkReconnectionRequired(EssCliEnvironment session) {
        // With no stored service info, a reconnect is always required.
        if (m_niSvcInfo != null) {
            String newHmc1 = session.getEnvVariable("hmc1");
            if (m_hmc1 == null || newHmc1 == null || newHmc1.compareTo(m_hmc1) != 0) {
                // hmc1 is changed
                return true;
            }
            String newHmc2 = session.getEnvVariable("hmc2");
            // hmc2 counts as changed when it has been cleared or differs from the stored value.
            // Setting hmc2 when none was stored does not count as a change. A password change
            // never forces a reconnect.
            if ((newHmc2 == null && m_hmc2 != null) || (newHmc2 != null && m_hmc2 != null && newHmc2.compareTo(m_hmc2) != 0)) {
                // hmc2 is changed
                return true;
            }
            if (m_niAuthInfo != null) {
                String newUser = session.getEnvVariable("username");
                if (m_niAuthInfo.getUsername() == null || newUser == null || m_niAuthInfo.getUsername().compareTo(newUser) != 0) {
                    // user is changed
                    return true;
                }
            } else {
                return true;
            }
            return false;
        }

        return true;
    }

    /**
     * Get (or Set ) connection to NI Server,
     * Sends TPC Connection Based on users Environment Settings
     * 
     * @param session
     *            Of User
     * @return the NIServices
     * 
     * @throws NIUnavailableServerException
     * @throws NIAuthenticationFailureException
     * @throws CliException
     */
    public NIServices getNIServices(EssCliEnvironment session) throws NIUnavailableServerException,
            NIAuthenticationFailureException, CliException {

        if (m_reg == null) {
            m_reg = new EssCliRegister();
        }

        String hmc1 = session.getEnvVariable("hmc1");
        String hmc2 = session.getEnvVariable("hmc2");

        // A reconnect happens when there is no connection, the check fails, or the targets or user
        // changed. The old connection is disconnected before it is replaced.
        if (m_niSvc == null || m_niSvc != null && !m_niSvc.checkConnection() || checkReconnectionRequired(session)) {
            if (m_niSvc != null && (!m_niSvc.checkConnection() || checkReconnectionRequired(session))) {
                m_niSvc.disconnect();
            }
            getNIServices(session, hmc1, hmc2);
            // The outcome is read from m_niSvc rather than from the return value. Null means every
            // path failed without throwing.
            if (m_niSvc == null) {
                m_logger.debug("Server connection failed.");
            }
        }

        return m_niSvc;
    }

    /**
     * set socket connection time by reading the timeout value from connection profile.  
     * 
     * @param niSvc
     *          the connection object to the NI server.
     * @param session
     *          the connection profile
     */
    private void setSocketConnectionTimeout(NIServices niSvc, EssCliEnvironment session) {
        // The profile gives the value in seconds, so "30" becomes 30000 ms, and 0 is allowed.
        // Negative or non-numeric values only log a warning and keep the current timeout.
        String newValue = session.getEnvVariable("timeout.connection");
        if (newValue != null) {
            try {
                boolean isError = false;
                // get current connection timeout value 
                long currentValue = niSvc.getSocketConnectionTimeout();
                long valueToSet = 0;
                try {
                    valueToSet = Long.parseLong(newValue);
                    if (valueToSet < 0) {
                        isError = true;
                    } else {
                        valueToSet *= 1000; // seconds to milliseconds
                        if (currentValue != valueToSet) {
                            // set new value only when it's different from current value 
                            niSvc.setSocketConnectionTimeout(valueToSet);
                            m_logger.debug("NI socket connection timeout value is changed from " + currentValue + "ms to "
                                    + valueToSet + "ms.");
                        }
                    }
                } catch (NumberFormatException nfe) {
                    // bad value set in profile file
                    isError = true;
                }
                if (isError) {
                    m_logger.warn("Invalid connection timeout value '" + newValue + "' is specified in profile.");
                }

            } catch (Exception e) {
                // any exception of NI services.
                m_logger.debug("Failed to set socket connection timeout value:", e);
            }
        }
    }
}
