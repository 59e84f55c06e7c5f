/*
 * Declares the remote support client's operations, and all but one report failure by throwing
 * IBMRemoteException; sendCallHomeModem declares no exception and returns an int instead.
 * Connecting comes in two overloads, one adding a forceVPN flag. Phone tests and their status
 * queries each take either a prefix and number or a Properties set. modemCreateConnection returns
 * a long, and the update and expire calls each take a long.
 */
package com.ibm.storage.ess.ni.sa.remotevpn;

import com.ibm.storage.sm.remotevpn.ConnectionStatusResult;
import java.net.InetAddress;
import java.util.Properties;

/**
 * Client of the remote support connection (VPN or modem): its modem settings, connection tests and status, and the call-home records sent by modem.
 */
public interface IBMRemoteClient
{
	public void connectToIBMRemoteSupport(String serialNumber, String modelNumber, String machineType, InetAddress serverIpAddress1, InetAddress serverIpAddress2) throws IBMRemoteException;

	public void connectToIBMRemoteSupport(String serialNumber, String modelNumber, String machineType, InetAddress serverIpAddress1, InetAddress serverIpAddress2, boolean forceVPN) throws IBMRemoteException;

	public void disconnect() throws IBMRemoteException;

	public Properties getModemProperties() throws IBMRemoteException;

	public ConnectionStatusResult getRemoteSupportConnectionStatus() throws IBMRemoteException;

	/**
	 * Takes the same prefix and number as testPhoneNumber; a Properties-based pair of both calls
	 * is declared further down.
	 */
	public ConnectionStatusResult getTestConnectionStatus(String prefix, String number) throws IBMRemoteException;

	public void setModemProperties(Properties props) throws IBMRemoteException;

	public void testPhoneNumber(String prefix, String number) throws IBMRemoteException;

	public void testPhoneNumber(Properties props) throws IBMRemoteException;

	public ConnectionStatusResult getTestConnectionStatus(Properties props) throws IBMRemoteException;

	public boolean isModemConfigured() throws IBMRemoteException;

	public long modemCreateConnection() throws IBMRemoteException;

	public int modemUpdateConnection(long connect) throws IBMRemoteException;

	public int modemExpireConnection(long connect) throws IBMRemoteException;

	public int sendCallHomeModem(String callHomeRecord);
}
