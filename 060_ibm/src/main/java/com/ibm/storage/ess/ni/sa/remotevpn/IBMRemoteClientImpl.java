package com.ibm.storage.ess.ni.sa.remotevpn;

import com.ibm.storage.sm.remotevpn.ConnectionStatusResult;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;
import java.util.Random;

/**
 * 
 * Instances of this class provide API to the IBM Remote Client API implementation
 * 
 *
 */
public class IBMRemoteClientImpl implements IBMRemoteClient
{
	// Separators used in the strings exchanged with the native library
	private static final String INSERT_SEPERATOR = "::";
	private static final int NUM_DIALERS = 4;
	private static final char PREFIX_SEPERATOR = ',';

	private static final String PROPERTY_PHONE_NUMBER_ = "PROPERTY_PHONE_NUMBER_";

	// Static message constants
	private static final String EMPTY_NUMBER = "";
	public static final String MSG_UNSATISFIED_LINK = "IRC0100E";
	public static final String MSG_NO_MESSAGE = "IRC0000I";

	// Exit codes for sendCallHome
	public static final int SEND_CALL_HOME_SUCCESS = 0;
	public static final int SEND_CALL_HOME_FAILED_NO_CFG = -1;	// if the modems are not configured
	public static final int SEND_CALL_HOME_FAILED_ERROR = -2; // on all other failures

	// Constants used for CallHome record processing
	private static final String RS_CALL_HOME_COMMAND = "rsTCPSendPMH.exe";
	private static final String RS_CALL_HOME_SUFFIX = "E0.CH";
	public static final String RS_CALL_HOME_KEY_TYPEMODEL = "Product Machine type and model number.";
	public static final String RS_CALL_HOME_KEY_SERIAL = "Product serial number.";

	// Statics for any random number generation
	private static Random random = new Random();

	//	remember whether we loaded the library
	private static boolean LINK_ERROR = false;

	/**
	 * Tries the library path first and falls back to a fixed file. LINK_ERROR is set only if both
	 * fail, and every native-backed method checks it before calling a native.
	 */
	static
	{
		// load DLL
		try
		{
			System.loadLibrary("IBMRemote");
		}
		catch(Throwable e)
		{
			IBMRemoteUtilities.getLog().warning("Error loading IBMRemote");
			IBMRemoteUtilities.getLog().throwing("System", "loadLibrary", e);
			try
			{
				System.load("C:\\IBMRemote.dll");
			}
			catch(Throwable exc)
			{
				LINK_ERROR = true;
				IBMRemoteUtilities.getLog().warning("Error loading C:\\IBMRemote.dll");
				IBMRemoteUtilities.getLog().throwing("System", "load", exc);
			}
		}
	}

	// Native function declarations
	private native String _getPhoneNumber(int dialerId);
	private native int _setPhoneNumber (int dialerId, String number);
	private native int _testPhoneNumber (String number);
	private native int _connectToIBMRemoteSupport(String serialNumber, String modelNumber, String machineType, String serverIpAddress1, String serverIpAddress2);
	private native int _setForcedVPN(boolean force);
	private native int _setModemCredentials(String accountName, String userId, String password);
	private native boolean _isVPNAvailable();
	private native boolean _isModemAvailable();
	private native int _disconnect();
	private native int _removeDialer(int dialerId);
	private native String _getVPNStatus();
	private native String _getTestStatus(String phoneNumber);
	private native int _createModemConnection();
	private native int _updateModemConnection(int connId);
	private native int _expireModemConnection(int connId);
	private native int _modemAddRoute(String ipAddress);


	// class constructor
	public IBMRemoteClientImpl() {}

	/**
	 * Connect to remote support
	 */
	public void connectToIBMRemoteSupport(String serialNumber, String modelNumber, String machineType, InetAddress serverIpAddress1, InetAddress serverIpAddress2)
                                 throws IBMRemoteException
	{
		connectToIBMRemoteSupport(serialNumber, modelNumber, machineType, serverIpAddress1, serverIpAddress2, false);
	}
	
	/**
	 * Connect to remote support
	 */
	public void connectToIBMRemoteSupport(String serialNumber, String modelNumber, String machineType, InetAddress serverIpAddress1, InetAddress serverIpAddress2, boolean forceVPN)
                                 throws IBMRemoteException
	{		
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		try
		{
			// A failure to link this one native is only logged, so the connection is still
			// attempted without the forced-VPN setting.
			_setForcedVPN(forceVPN);
		}
		catch(UnsatisfiedLinkError e)
		{
			IBMRemoteUtilities.getLog().warning("UnsatisfiedLinkError caught when setting forced VPN");
		}
		// Both server addresses must be non-null, since getHostAddress is called on each.
		_connectToIBMRemoteSupport(serialNumber, modelNumber, machineType, serverIpAddress1.getHostAddress(), serverIpAddress2.getHostAddress());
	}

	/**
	 * Disconnect from remote support
	 */
	public void disconnect()
                 throws IBMRemoteException
	{
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		_disconnect();
	}
	/**
	 * Retrieve modem properties
	 */
	public Properties getModemProperties()
                          throws IBMRemoteException
	{
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		Properties props = new Properties();
		// Set up some temporary phone number strings for _getPhoneNumber 
		String [] nums = new String[NUM_DIALERS];
		int i;
		String prefix = null;
		boolean error = false;	// assume we don't have an error
		// Go through all the numbers and try to get a prefix for each
		for (i = 0; i < NUM_DIALERS; i++)
		{
			// Every dialer is read even after an error, because the second loop still publishes
			// all four numbers.
			nums[i] = this._getPhoneNumber(i);
			if ((nums[i] != null) && !nums[i].equals("") && !error)
			{
				int comma = nums[i].indexOf(PREFIX_SEPERATOR);
				if (comma != -1)
				{
					// The prefix is everything before the first comma, and it must be the same for
					// every non-empty number. For example "T9,5551234" and "T9,5559876" give
					// prefix "T9".
					String tempPrefix = nums[i].substring(0, comma);
					if (prefix == null)
						prefix = tempPrefix;
					else if (!prefix.equals(tempPrefix))
						error = true; // the prefix is not consistent
				}
				else // there's no prefix seperator
				{
					error = true;
				}
			}
		}
		if (error) // if we have an error at any point, just write out an empty prefix
		{
			props.setProperty("PROPERTY_DIAL_PREFIX", "");
		}
		else // it's ok to substring off the prefixes, so do that
		{
			if (prefix == null)
				prefix = "";

			props.setProperty("PROPERTY_DIAL_PREFIX", prefix);
		}
		// go through all the numbers saved previously and pull off the prefixes if there were no errors
		for (i = 0; i < NUM_DIALERS; i++)
		{
			if (nums[i] == null)
				nums[i] = "";

			if ((!error) && (nums[i] != null) && !nums[i].equals(""))
				nums[i] = nums[i].substring(prefix.length() + 1);
			props.setProperty(PROPERTY_PHONE_NUMBER_ + (i + 1), nums[i]);
		}
		// Need to further split up the prefix to differentiate between pulse and tone dialing
		props.setProperty("PROPERTY_DIAL_TYPE", "T");	// default to tone dialing if the property is unset
		// Splits a leading P or T off into PROPERTY_DIAL_TYPE, e.g. prefix "P9" gives type "P" and
		// prefix "9". Any other first character leaves type "T" and the prefix unchanged.
		if ((prefix != null) && !error)
		{
			if (prefix.startsWith("P"))
			{
				prefix = prefix.substring("P".length());
				props.setProperty("PROPERTY_DIAL_TYPE", "P");
				props.setProperty("PROPERTY_DIAL_PREFIX", prefix);
			}
			else if (prefix.startsWith("T"))
			{
				prefix = prefix.substring("T".length());
				props.setProperty("PROPERTY_DIAL_TYPE", "T");
				props.setProperty("PROPERTY_DIAL_PREFIX", prefix);
			}
		}
		return props;
	}

	/**
	 * Return the status of VPN and MODEM
	 */ 
	public ConnectionStatusResult getRemoteSupportConnectionStatus()
                                          throws IBMRemoteException
	{
		// Make sure that we were able to successfully load the library.
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		String resultString = _getVPNStatus();
		ConnectionStatusResult res = this.parseStatus(resultString);
		
		// Modem and VPN availability are queried after the status string is parsed, and they
		// overwrite whatever parseStatus set.
		res.setModemAvailable(this._isModemAvailable());
		res.setVpnAvailable(this._isVPNAvailable());
		return res;
	}
	public ConnectionStatusResult getTestConnectionStatus(String prefix, String number)
			throws IBMRemoteException
	{
		Properties p = new Properties();
		if (prefix == null)
			prefix = "";
		if (number == null)
			number = "";
		p.setProperty("PROPERTY_DIAL_PREFIX", prefix);
		p.setProperty("PROPERTY_PHONE_NUMBER_TEST", number);
		
		return getTestConnectionStatus(p);
	}
	/**
	 *  Store the modem properties into the dialers
	 */
	public void setModemProperties(Properties props)
                        throws IBMRemoteException
	{
		// Get the properties and store them in to the dialers.
		// Get prefix
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		String prefix = props.getProperty("PROPERTY_DIAL_PREFIX");
		String type = props.getProperty("PROPERTY_DIAL_TYPE");
		String [] nums = new String[NUM_DIALERS];
		int i;
		for (i = 0; i < NUM_DIALERS; i++)
			nums[i] = props.getProperty(PROPERTY_PHONE_NUMBER_ + (i + 1));
		int dialerId = 0;
		// Non-empty numbers go into consecutive dialer ids from 0, so gaps close up. For example,
		// with only numbers 1 and 3 set, they go to dialers 0 and 1, and dialers 2 and 3 are
		// removed.
		for (i = 0; i < NUM_DIALERS; i++)
		{
			if ((nums[i] != null) && !nums[i].equals(""))
				_setPhoneNumber(dialerId++, formatNumber(type, prefix, nums[i]));
		}
		// Remove the remaining unused dialers.
		while (dialerId < NUM_DIALERS)
			_removeDialer(dialerId++);
		
		// Refresh the modem dialing credentials
		// in case they have been changed outside
		IBMRemoteClientDialingCredentials.updateSystemDialingCredentials();
		
		// Get the new dialing credentials
		IBMRemoteClientDialingCredentials cred = IBMRemoteClientDialingCredentials.getSystemDialingCredentials();
		
		// Pass the dialing credentials to the DLL
		_setModemCredentials(cred.getAccountName(), cred.getUserID(), cred.getPassword());
	}

	/**
	 *  Verify a phone number
	 */
	public void testPhoneNumber(String prefix, String number)
                     throws IBMRemoteException
	{
		Properties p = new Properties();
		if (prefix == null)
			prefix = "";
		if (number == null)
			number = "";
		p.setProperty("PROPERTY_DIAL_PREFIX", prefix);
		p.setProperty("PROPERTY_PHONE_NUMBER_TEST", number);
		testPhoneNumber(p);
	}
	/**
	 *  Verify a phone number
	 */
	public void testPhoneNumber(Properties props)
                     throws IBMRemoteException
	{
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		String type = props.getProperty("PROPERTY_DIAL_TYPE", "T");
		String prefix = props.getProperty("PROPERTY_DIAL_PREFIX", "");
		// With no test number given, "9" is dialled; getTestConnectionStatus uses "" instead.
		String number = props.getProperty("PROPERTY_PHONE_NUMBER_TEST", "9");
		String num = formatNumber(type, prefix, number);
		_testPhoneNumber(num);
	}
	public ConnectionStatusResult getTestConnectionStatus(Properties props)
			throws IBMRemoteException
	{
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		String type, prefix, number;
		// Null properties are treated as all defaults, so the library is asked about "T,".
		if (props == null)
		{
			type = "T";
			prefix = "";
			number = "";
		}
		else
		{
			type = props.getProperty("PROPERTY_DIAL_TYPE", "T");
			prefix = props.getProperty("PROPERTY_DIAL_PREFIX", "");
			number = props.getProperty("PROPERTY_PHONE_NUMBER_TEST", "");
		}
		String num = formatNumber(type, prefix, number);
		String resultString = _getTestStatus(num);
		ConnectionStatusResult res = this.parseStatus(resultString);
		
		res.setModemAvailable(this._isModemAvailable());
		res.setVpnAvailable(this._isVPNAvailable());
		return res;
	}

	// implements
	public boolean isModemConfigured()
			throws IBMRemoteException
	{
		if (LINK_ERROR)
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);

		// Returns true as soon as any dialer has a non-empty number.
		for (int i = 0; i < NUM_DIALERS; i++)
		{
			String num = _getPhoneNumber(i);
			if ((num != null) && !num.equals(""))
				return true;
		}
		return false;
	}

	public long modemCreateConnection()
	throws IBMRemoteException
	{
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		int ret = _createModemConnection();
		IBMRemoteUtilities.getLog().info("modemCreateConnection returned with ret " + ret);
		// The id is widened to long here and narrowed back to int by the update and expire
		// methods, so ids stay in int range.
		return (long) ret;
	}

	public int modemUpdateConnection(long connect)
	throws IBMRemoteException
	{
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		int ret = _updateModemConnection((int)connect);
		IBMRemoteUtilities.getLog().info("modemUpdateConnection returned with ret " + ret);
		return ret;
	}

	public int modemExpireConnection(long connect)
	throws IBMRemoteException
	{
		if (LINK_ERROR)
		{
			throw new IBMRemoteException(MSG_UNSATISFIED_LINK);
		}
		int ret = _expireModemConnection((int)connect);
		IBMRemoteUtilities.getLog().info("modemExpireConnection returned with ret " + ret);
		return ret;
	}

	public int sendCallHomeModem(String callHomeRecord)
	{
		boolean isRouteAdded;

		// Make sure the DLL loaded
		if (LINK_ERROR)
		{
			IBMRemoteUtilities.getLog().warning("sendCallHome exit - Link error");
			return SEND_CALL_HOME_FAILED_ERROR;
		}
		
		// grab the call home servers
		IBMRemoteClientDialingCredentials cred = IBMRemoteClientDialingCredentials.getSystemDialingCredentials();
		CallHomeModemThread chThread = null;
		
		IBMRemoteUtilities.getLog().warning("sendCallHomeModem() enter");
		try
		{
			// Any exception from the configuration check is reported as not configured, not as a
			// general error.
			if (!this.isModemConfigured())
			{
				IBMRemoteUtilities.getLog().warning("sendCallHome exit - modems not configured");
				return SEND_CALL_HOME_FAILED_NO_CFG;
			}
		}
		catch (Exception e1) // assume that any exception from this is a bad configuration...
		{
			IBMRemoteUtilities.getLog().warning("sendCallHome exit - modems config threw exception\n" + 
					IBMRemoteUtilities.getExceptionStackTrace(e1));
			return SEND_CALL_HOME_FAILED_NO_CFG;
		}
		try
		{
			// create the modem connection
			long connId = this.modemCreateConnection();
			// Ids of zero or below are failures; no keep-alive thread is started for them.
			if (connId <= 0)
			{
				IBMRemoteUtilities.getLog().warning("sendCallHome exit - modemCreateConnection() did not connect successfully");
				return SEND_CALL_HOME_FAILED_ERROR;
			}
			// launch a thread to periodically update the modem connection
			chThread = new IBMRemoteClientImpl.CallHomeModemThread(this, connId);
			chThread.start();
		}
		catch (Exception e2)
		{
			// The call home still proceeds without a keep-alive thread. Later steps check chThread
			// for null for this reason.
			IBMRemoteUtilities.getLog().warning("sendCallHome exit - modemCreateConnection() threw an exception\n" + 
					IBMRemoteUtilities.getExceptionStackTrace(e2));
			// continue without the modem connection thread
		}
		
		// Create a temp file name 
		String tempFileName = IBMRemoteUtilities.getBinDirectoryName() + File.separator + 
			parseValueWithAttribute(callHomeRecord, RS_CALL_HOME_KEY_TYPEMODEL) + 
			parseValueWithAttribute(callHomeRecord, RS_CALL_HOME_KEY_SERIAL) + 
			RS_CALL_HOME_SUFFIX + randomString();
		File tempFile = new File(tempFileName);
		FileWriter writer = null;
		try
		{
			IBMRemoteUtilities.getLog().finest("About to Write Record contents to file " + tempFileName + ":\n " + callHomeRecord);
			writer = new FileWriter(tempFile);
			writer.write(callHomeRecord);
			writer.flush();
			writer.close();
		}
		catch(IOException ioe)
		{
			IBMRemoteUtilities.getLog().warning("sendCallHome exit - Writing call home contents threw an exception\n"
					+ IBMRemoteUtilities.getExceptionStackTrace(ioe));
			// Every failure exit after the thread may have started deletes the file and shortens
			// the thread's remaining cycles.
			if (writer != null)
			{
				try
				{
					writer.close();
				}
				catch (IOException closeEx)
				{
					// nothing more we can do here
				}
			}
			tempFile.delete();
			if (null != chThread)
				chThread.shutdownModem();
			return SEND_CALL_HOME_FAILED_ERROR;
		}
		
		// Issue the call to remote support
		IBMRemoteUtilities.getLog().finest("Invoking RETAIN command");

		File workingDirectory = new File(IBMRemoteUtilities.getBinDirectoryName());
		String number = "";
		try
		{
			Properties props = this.getModemProperties();
			// getModemProperties always sets this property, possibly to "", so number is never
			// null here.
			number = props.getProperty("PROPERTY_PHONE_NUMBER_1");
		}
		catch (IBMRemoteException e)
		{
			// not required, just try default...
		}
		if (number.trim().length() == 0)
		{
			number = "1";
		}

		// add route to the servers in the connection
		isRouteAdded = this._modemAddRoute(cred.getIpAddress1()) == 0;
		// The non-short-circuit |= makes both routes always attempted; the send continues if
		// either succeeded.
		isRouteAdded |= this._modemAddRoute(cred.getIpAddress2()) == 0;

		// exit if neither route could be added
		if (!isRouteAdded)
		{
			IBMRemoteUtilities.getLog().warning("sendCallHome exit - Failed to add route to "
				+ cred.getIpAddress1() + " or " + cred.getIpAddress2());
			tempFile.delete();
			if (null != chThread)
				chThread.shutdownModem();
			return SEND_CALL_HOME_FAILED_ERROR;
		}

		// -v -c <filename> <IP-address> <port> <IP-address2> <port2> <phoneNumber> <accountName> <userId> 
		String[] cmd = {"rsTCPSendPMH.exe", "-v", "-c", tempFile.getName(), cred.getIpAddress1(), cred.getPort1(), 
				cred.getIpAddress2(), cred.getPort2(), number, cred.getAccountName(), cred.getUserID()};

		int rc = IBMRemoteUtilities.windowsExec(cmd, workingDirectory);

 		// The file is removed and the thread shortened whatever the command's return code.
 		tempFile.delete();
 		if (null != chThread)
 			chThread.shutdownModem();
		if (rc != 0)
		{
			IBMRemoteUtilities.getLog().warning("sendCallHome exit - Calling retain failed with return code " + rc);
			return SEND_CALL_HOME_FAILED_ERROR;
		}
		
		IBMRemoteUtilities.getLog().info("sendCallHome exit successful");
		return SEND_CALL_HOME_SUCCESS;
	}

	// private class to periodically update the modem connection
	private static class CallHomeModemThread extends Thread
	{
		/**
		 * Each cycle waits 30 s, so the default 20 cycles keep the connection updated for about 10
		 * minutes.
		 */
		final static int TIMER_INTERVAL = 30*1000;
		private volatile int numCycles = 20; // default max cycles of the timer
		private long connectionID;
		private IBMRemoteClient client;

		public CallHomeModemThread(IBMRemoteClient client, long connectionID)
		{
			super();
			this.client = client;
			this.connectionID = connectionID;
		}

		private synchronized void shutdownModem()
		{
			// Leaves about 4 × 30 s = 2 minutes of updates before the connection is expired.
			this.numCycles = 4; // set to a sufficient sleep time to allow the thread to die while we shutdown
		}

		/**
		 * Sleeps before each update, and always expires the connection once the cycles run out,
		 * even after update failures.
		 */
		public void run()
		{
			while (this.numCycles > 0)
			{
				try
				{
					Thread.sleep(TIMER_INTERVAL);
					this.client.modemUpdateConnection(this.connectionID);
				}
				catch (Exception e1)
				{
					// nothing we can do if this fails...
					IBMRemoteUtilities.getLog().warning("CallHomeModemThread caught Exception in loop:\n" + e1);
				}
				synchronized (this)
				{
					this.numCycles--;
				}
			}
			// time to shutdown the connection
			try
			{
				this.client.modemExpireConnection(this.connectionID);
			}
			catch (Exception e2)
			{
				// nothing we can do if this fails...
				IBMRemoteUtilities.getLog().warning("CallHomeModemThread caught expire exception:\n" + e2);
			}
		}
	}

	private ConnectionStatusResult parseStatus(String str)
	{
		ConnectionStatusResult csr = new ConnectionStatusResult();
		if (str != null)
		{
			int i, j;
			// The format is key::insert::insert. The first token is the message key, and empty
			// tokens are dropped, so "KEY::a::::b" gives inserts [a, b]. With only a key, no
			// inserts are set.
			String[] tokens = str.split(INSERT_SEPERATOR);
			csr.setMsgKey(tokens[0]);
			if (tokens.length > 1)
			{
				int count = 0;
				for (i = 1; i < tokens.length; i++)
				{
					if ((tokens[i] != null) && (tokens[i].length() > 0))
						count++;
				}
				String [] inserts = new String[count];
				j = 0;
				for (i = 1; i < tokens.length; i++)
				{
					if ((tokens[i] != null) && (tokens[i].length() > 0))
						inserts[j++] = tokens[i];
				}
				csr.setInserts(inserts);
			}
		}
		else
		{
			// A null status from the library becomes the no-message key rather than an exception.
			csr.setMsgKey(MSG_NO_MESSAGE);
		}
		return csr;
	}
	
	private String formatNumber(String type, String prefix, String number)
	{
		if (type == null)
			type = "T";
		if (prefix == null)
			prefix = "";
		// Builds the form that getModemProperties takes apart, e.g. "T", "9", "5551234" gives
		// "T9,5551234".
		return type + prefix + PREFIX_SEPERATOR + number;
	}
	
	// create a string of six random digits [0-8]
	private String randomString()
	{
		// nextInt(9) yields 0 to 8, so there are 9^6 = 531441 possible suffixes.
		return new String( random.nextInt(9) + ""+
				random.nextInt(9) + "" +
				random.nextInt(9) + "" +
				random.nextInt(9) + "" +
				random.nextInt(9) + "" +
				random.nextInt(9) );
	}
	
	/**
	 * Simple utility method to find the value given a prefix
	 * for instance the call home records provide the machine
	 * type / model by having a line like "Product Machine type and model number= 2105800"
	 * This method will return the 2105800 part of the first line
	 * in attributeValueContent that contains attributeNamePrefix
	 * 
	 * @param attributeValueContent the full string representation of the lines including values
	 * @param attributeNamePrefix the attribute name to look for
	 * @return value on the line after the equal sign, or null if no line matches
	 */
	public static String parseValueWithAttribute(String attributeValueContent, String attributeNamePrefix)
	{
		String[] line = attributeValueContent.split("\n");
		String matchedLine = null;
		for (int i = 0; i < line.length; i++)
		{
			// Matches the first line that contains the name anywhere, including at its start.
			if (line[i].indexOf(attributeNamePrefix) >= 0)
			{
				matchedLine = line[i];
				break;
			}
		}
		if (matchedLine == null)
		{
			return null;
		}
		// With no '=' on the line, indexOf returns -1, so the whole line is returned trimmed.
		String value = matchedLine.substring(matchedLine.indexOf('=') + 1);
		return value.trim();
	}
}
