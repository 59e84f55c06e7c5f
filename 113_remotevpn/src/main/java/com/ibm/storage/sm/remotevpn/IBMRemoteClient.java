package com.ibm.storage.sm.remotevpn;

import java.net.InetAddress;
import java.util.Properties;

/**
 * Provides allows the caller to test modems via telephone numbers and connect to a server
 * through a VPN connection.  The results and status info may be retrieved via polling.
 * The retrieved {@link ConnectionStatusResult} information is a snapshot at the instant of the 
 * call and the <b>msgKey</b> code usually indicates what action the caller should 
 * take next.
 * 
 * @see com.ibm.storage.sm.remotevpn.ConnectionStatusResult
 * 
 */
public interface IBMRemoteClient {
	/**
	 * This key can be used in the properties object that is retrieved by 
	 * {@link #getModemProperties()} or applied to the client using 
	 * {@link #setModemProperties(Properties)}
	 */
    public static String PROPERTY_PHONE_NUMBER_1 = "PROPERTY_PHONE_NUMBER_1";
    /**
     * This key can be used in the properties object that is retrieved by 
     * {@link #getModemProperties()} or applied to the client using 
     * {@link #setModemProperties(Properties)}
     */
    public static String PROPERTY_PHONE_NUMBER_2 = "PROPERTY_PHONE_NUMBER_2";
    
    /**
     * This key can be used in the properties object that is retrieved by 
     * {@link #getModemProperties()} or applied to the client using 
     * {@link #setModemProperties(Properties)}
     */
    public static String PROPERTY_PHONE_NUMBER_3 = "PROPERTY_PHONE_NUMBER_3";
    
    /**
     * This key can be used in the properties object that is retrieved by 
     * {@link #getModemProperties()} or applied to the client using 
     * {@link #setModemProperties(Properties)}
     */
    public static String PROPERTY_PHONE_NUMBER_4 = "PROPERTY_PHONE_NUMBER_4";
    
    /**
     * This key can be used in the properties object that is retrieved by 
     * {@link #getModemProperties()} or applied to the client using 
     * {@link #setModemProperties(Properties)}
     */
    public static String PROPERTY_DIAL_PREFIX    = "PROPERTY_DIAL_PREFIX";

    /**
     * Gets the connection settings. The properties object corresponding to the returned key represents the 
     * phone number and prefix used by the modem (in some formatted form).
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     * 
     * @return The properties object that corresponds to the current connection settings.
     */
    public Properties getModemProperties() throws IBMRemoteException;
    
    /**
     * Sets the connection settings. The properties object represents the 
     * phone numbers and prefix used by the modem.
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     */
    public void setModemProperties(Properties numbers) throws IBMRemoteException;
    
    /**
     * Tests a phone number to determine if a connection can be made.
     * @param dialPrefix The dial prefix. <br>ex. 9
     * @param phoneNumber The destination phone number as a String.  <br>ex. 555-1212. 
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     */
    public void testPhoneNumber(String dialPrefix, String phoneNumber) throws IBMRemoteException;
    
    /**
     * Gets the connection status for a previous call to {@link #testPhoneNumber(String, String)}.
     * Based on the <code>msgKey</code>, the caller can indicate progress to  
     * the waiting service provider.
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     * @return See {@link com.ibm.storage.sm.remotevpn.ConnectionStatusResult}
     * @see com.ibm.storage.sm.remotevpn.ConnectionStatusResult
     */
    public ConnectionStatusResult getTestConnectionStatus(String dialPrefix, String phoneNumber) throws IBMRemoteException;
    
    /**
     * Gets the connection status for a previous call to {@link #connectToIBMRemoteSupport(String, String, String, InetAddress, InetAddress)}.
     * Based on the <code>msgKey</code>, the caller can indicate progress to  
     * the waiting service provider.
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     * @return See {@link com.ibm.storage.sm.remotevpn.ConnectionStatusResult}
     * @see com.ibm.storage.sm.remotevpn.ConnectionStatusResult
     */
    public ConnectionStatusResult getRemoteSupportConnectionStatus() throws IBMRemoteException;
    
    /**
     * <p>Makes a connection to the specified IP addresses.
     * @param serialNumber the serial number of the machine
     * @param model the model of the machine
     * @param type the type of the machine
     * @param ipcec1 primary IP address
     * @param ipcec2 secondary IP address
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     */
    public void connectToIBMRemoteSupport(String serialNumber, String model, String type, InetAddress ipcec1, InetAddress ipcec2) throws IBMRemoteException;
    
    /**
     * <p>Disconnects the remote support connection.
     * <br>It is wise to call {@link #getRemoteSupportConnectionStatus()} periodically to get status info. 
     * @throws IBMRemoteException a description of the exception is contained in the <code>msgKey</code>.
     */
    public void disconnect() throws IBMRemoteException;
}
