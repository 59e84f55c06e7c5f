/*
 * Builds the message router metadata file for the node it runs on, from RMC resource queries plus
 * a few local commands. createMessageRouterMetaDataFile picks a path by agent type. Type 2 queries
 * the server, management server and network interface resources, then infers field or lab mode
 * from ifconfig output. Type 3 queries the managed node, HMC and network interface resources, then
 * records the HMC count in a touch file. Each process method fills instance fields that the final
 * write reads, so a failed lookup leaves its field null and the file is still written; field mode
 * starts true and, if still true at the end, turns the storage plex into "*".
 */
package com.ibm.storage.ess.ni.utilPrograms;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaDataFile;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 * Class that collects the necessary information from RMC within a NI node to
 * create the Message Router Meta Data file.
 */

public class NINodeAgent
{
	private static final Logger logger = NILoggerFactory.getLogger(NINodeAgent.class);

	/**
	 * Compared as text against managed node names in processHmcMnQuery; any name not starting with
	 * it switches to lab mode.
	 */
	private static final String NON_ROUTING_IP = "172";
	/**
	 * Only its existence is checked, in processHmcMnQuery, and only once every managed node name
	 * has begun with NON_ROUTING_IP.
	 */
	private static final String LAB_MODE_TOUCH_FILE = "/opt/esshmc/data/mmhmcreallabmode";// lab
																							// mode
																							// override
																							// touch
																							// file
	private static final String DEFAULT_IP_EN0 = "ipen0";// sure hope nothing
															// binds to this
	private static final String DEFAULT_IP_EN1 = "ipen1";// sure hope nothing
															// binds to this
	private static final int INVALID_OCTET = -1;

	/**
	 * Read from the NodeDataFileProperty system property in the constructor; it may be null and is
	 * passed as is to the metadata file writer.
	 */
	private String fileNamePath = null;
	private String serverName = null;
	private InetAddress ip1 = null;
	private InetAddress ip2 = null;
	private String domainGroup = null;
	private String storagePlex = null;
	/**
	 * Starts true; the LPAR path may set either value, the HMC path can only clear it, and
	 * setStoragePlexBasedOnFieldMode reads it last.
	 */
	private boolean fieldMode = true;
	/**
	 * Set in processHmcQuery to the number of EssHMC responses and read by saveNumOfHMCs; it stays
	 * 0 if processHmcQuery returns early.
	 */
	private int numOfHMCs = 0;

	/**
	 * Default Constructor.
	 */
	public NINodeAgent()
	{
		super();
		// A missing property is only logged, so construction goes on with a null path.
		fileNamePath = System.getProperty("NodeDataFileProperty");
		if (fileNamePath == null)
		{
			logger.error("Node data file not specified.");
		}
		else
		{
			logger.debug_general("Metadata file = " + fileNamePath);
		}
	}

	/**
	 * main method constructs instance of this class to run the create Message
	 * Router MetaData file.
	 */
	public static void main(String[] args)
	{
		NINodeAgent agent = new NINodeAgent();
		agent.createMessageRouterMetaDataFile();
	}

	/**
	 * Create the Message Router meta data file for an LPAR or HMC agent.
	 */
	public void createMessageRouterMetaDataFile()
	{
		// Agent types other than 2 and 3 collect nothing, so only the storage plex gets a value
		// ("*", because field mode is still true) and the other fields are passed as null.
		if (NIAgentProperties.getAgentType() == 2)// LPAR agent
		{
			getLparNodeData();
			// Runs before setStoragePlexBasedOnFieldMode, which reads the mode set here.
			determineCECLabOrFieldMode();// gets field or lab mode
		}
		else if (NIAgentProperties.getAgentType() == 3)// HMC agent
		{
			getHmcNodeData();
			// Must follow getHmcNodeData, because numOfHMCs is only filled in by processHmcQuery.
			saveNumOfHMCs();
		}

		// Runs after both paths so that, in field mode, "*" overwrites whatever storage plex the
		// queries found.
		setStoragePlexBasedOnFieldMode();

		try
		{
			// Any exception from opening or writing is logged and not rethrown, so main ends
			// normally; the inner finally closes the file even when writeData fails.
			NIMessageRouterMetaDataFile metaDataFile = new NIMessageRouterMetaDataFile(true, fileNamePath);

			try
			{
				// write the meta data file; the node's one storage plex name is both the raw and the
				// regular name that the file holds
				metaDataFile.writeData(getServerName(), getIPAddress1(), getIPAddress2(), getDomainGroup(), getStoragePlex(), getStoragePlex());
			}
			finally
			{
				// close the stream
				metaDataFile.close();
			}
		}
		catch (Exception e)
		{
			logger.error("Unable to create message router meta data file.");
			logger.throwable(e);
		}
	}

	/**
	 * Get the information needed for the message router meta data file for LPAR
	 * nodes
	 */
	private void getLparNodeData()
	{
		McQueryRsp[] sfiResponse = null;
		McQueryRsp[] msResponse = null;
		McQueryRsp[] niResponse = null;

		// A failed connect yields handle 0, which the queries and endSession below still receive.
		long sessionHandle = startSession();

		try
		{
			sfiResponse = executeQuery(sessionHandle, "IBM.EssServer");
			msResponse = executeQuery(sessionHandle, "IBM.ManagementServer");
			niResponse = executeQuery(sessionHandle, "IBM.NetworkInterface");

			// If any query failed, nothing is processed and every field keeps its earlier value;
			// the finally block still ends the session.
			if (sfiResponse == null || msResponse == null || niResponse == null)
			{
				// ErrorMsg logged in executeQuery method
				return;
			}

			// All three steps share one catch, so an exception in one step skips the steps after
			// it.
			processServerQuery(sfiResponse);
			processMsQuery(msResponse);
			processNiQuery(niResponse);
		}
		catch (Exception e)
		{
			logger.error("General Exception in creation of meta data file attributes.");
			logger.throwable(e);
		}
		finally
		{
			endSession(sessionHandle);
		}
	}

	/**
	 * Get the information needed for the message router meta data file for HMC
	 * nodes
	 */
	private void getHmcNodeData()
	{
		McQueryRsp[] hmcresponse = null;
		McQueryRsp[] niResponse = null;
		McQueryRsp[] mnResponse = null;

		long sessionHandle = startSession();

		try
		{
			mnResponse = executeQuery(sessionHandle, "IBM.ManagedNode");
			hmcresponse = executeQuery(sessionHandle, "IBM.EssHMC");
			niResponse = executeQuery(sessionHandle, "IBM.NetworkInterface");

			if (hmcresponse == null || niResponse == null || mnResponse == null)
			{
				return;
			}

			// The managed node response is processed first because processHmcMnQuery settles field
			// mode, which processHmcNiQuery reads to choose eth0 or eth2.
			processHmcMnQuery(mnResponse);
			processHmcQuery(hmcresponse);
			processHmcNiQuery(niResponse);
		}
		catch (Exception e)
		{
			logger.error("Error processing queries for HMC.");
			logger.throwable(e);
		}
		finally
		{
			endSession(sessionHandle);
		}
	}

	/**
	 * Execute a query on a resource manager RMC.
	 * 
	 * @param sessionHandle
	 *            long handle for the RMC session
	 * @param resourceManagerName
	 *            String
	 * @return response from query
	 */
	private McQueryRsp[] executeQuery(long sessionHandle, String resourceManagerName)
	{
		logger.debug_general("Executing query for ." + resourceManagerName);

		McQueryRsp[] pSelectResponse = null;
		boolean queryDone = true;
		boolean queryDoneDebug = false;

		try
		{
			// Each pass asks for every resource of the named class. A pass with an errored
			// response clears the result, and the loop repeats only when that error id is 0x4000A,
			// sleeping 10 seconds each time, so it can wait with no upper bound.
			do
			{
				queryDone = true;

				pSelectResponse = McApi.queryPSelect_BP(sessionHandle, resourceManagerName, null, null);

				if (pSelectResponse == null)
				{
					logger.error("Error reading from RMC.  pSelectResponse = null " + resourceManagerName);
				}
				else
				{
					// Clearing pSelectResponse inside the loop ends the scan at the first errored
					// response, because the loop condition tests it.
					for (int i = 0; pSelectResponse != null && i < pSelectResponse.length; i++)
					{
						if (pSelectResponse[i].hasError())
						{
							logger.error("Error reading from RMC.  RMC Error Msg = " + pSelectResponse[i].getErrorMessage() + " for RM  " + resourceManagerName
									+ " response number " + i);
							// The error id is read before the array is cleared, since the array is
							// the only way to reach it.
							int errorId = pSelectResponse[i].getError().getErrorId();
							pSelectResponse = null;
							// resource manager not yet available, wait and query again
							if (errorId == 0x4000A)
							{
								// queryDoneDebug limits the waiting message to one log line per
								// call, however many retries follow.
								if (!queryDoneDebug)
								{
									logger.debug_general(resourceManagerName + "  not available.  Looping until " + resourceManagerName + "  is available.");
									queryDoneDebug = true;
								}
								queryDone = false;
								Thread.sleep(10000);
							}
						}
					}
				}
			}
			while (!queryDone);
		}
		catch (CuException e)
		{
			// A CuException or an interruption stops the retries; the method then returns
			// pSelectResponse as it stands, and callers treat null as failure.
			logger.error("Exception reading from RMC.  RMC Error Msg = " + e.getErrorData().getErrorMessage());
			logger.throwable(e);
		}
		catch (InterruptedException e)
		{
			logger.throwable(e);
		}

		logger.debug_general("Query for ." + resourceManagerName + "  has completed.");
		return pSelectResponse;
	}

	/**
	 * Get the server name and domain group from the IBM.EssServer query response.
	 */
	private void processServerQuery(McQueryRsp[] rsp)
	{
		logger.debug_general("Extracting info for domain group and server name from IBM.EssServer.");

		String mtms = null;
		String server = null;

		// Scans every attribute of every response; if several responses carry the same attribute,
		// the last one seen wins.
		for (int i = 0; i < rsp.length; i++)
		{
			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("storageFacilityImageMTMS"))
				{
					// The cast assumes the attribute holds a CtString; any other type throws
					// ClassCastException into getLparNodeData's catch.
					CtString value = ((CtString) rsp[i].getAttributes()[ii].getValue());

					mtms = value.getData();
				}
				if (rsp[i].getAttributes()[ii].getName().equals("server"))
				{
					server = rsp[i].getAttributes()[ii].getValue().toString();
				}
			}
		}

		// Both values are needed. The parsed MTMS string becomes the domain group, and the same
		// string with the server value appended becomes the server name, e.g. parsed "X" and
		// server "0" give "X0".
		if (mtms != null && server != null)
		{
			NIMtmsParser parser = new NIMtmsParser(mtms);
			this.setServerName(parser.getESSNIString() + server);
			this.setDomainGroup(parser.getESSNIString());
		}
		else
		{
			logger.error("Unable to find storageFacilityImageMTMS attribute in SFI query result.");
		}
	}

	/**
	 * Determine the storage plex name from the HMCName.
	 */
	private void processMsQuery(McQueryRsp[] rsp)
	{
		logger.debug_general("Extracting info for storage plex from IBM.ManagementServer.");

		String addressIps = null;
		String hmcName = null;
		String hmcAddressIp = null;
		String storagePlexName = null;

		// hmcAddressIp and hmcName are not reset between responses, so a value from an earlier
		// response can pair with a later one; storagePlexName comes from the last response where
		// both were known.
		for (int i = 0; i < rsp.length; i++)
		{
			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("HMCAddIPs"))
				{
					CtString value = ((CtString) rsp[i].getAttributes()[ii].getValue());
					addressIps = value.getData();
					logger.debug_general("HMCAddIPs value = " + addressIps);
					hmcAddressIp = parseForHmcIP(addressIps);
				}
			}

			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("HMCName"))
				{
					CtString value = ((CtString) rsp[i].getAttributes()[ii].getValue());
					hmcName = value.getData();
				}
			}

			if (hmcAddressIp != null && hmcName != null)
			{
				if (hmcAddressIp.equals("172.17.0.2") || hmcAddressIp.equals("172.16.0.1"))
				{
					storagePlexName = parseForStoragePlexName(hmcName);
					logger.debug_general("storageplex   " + storagePlexName);
				}
			}
		}

		// A missing name is reported first, then a missing matching address; in either case the
		// storage plex field is left unchanged.
		if (hmcName == null)
		{
			logger.error("Unable to find HMCName attribute in Management Server query result.");
		}
		else if (storagePlexName != null)
		{
			this.setStoragePlex(storagePlexName);
		}
		else
		{
			logger.error("Unable to find HMC IP Address 172.17.0.2 or 172.16.0.1 in Management Server query result.");
		}
	}

	/**
	 * Pull out the first hmc IP address that is 172.17.0.2 or 172.16.0.1.
	 */
	private String parseForHmcIP(String ips)
	{
		String ip = null;
		StringTokenizer st = new StringTokenizer(ips, ",");
		while (st.hasMoreElements() && ip == null)
		{
			String x = (String) st.nextElement();
			if (x.equals("172.17.0.2") || x.equals("172.16.0.1"))
			{
				ip = x;
			}
		}
		return ip;
	}

	/**
	 * Format the Storage Plex Name.
	 */
	private String parseForStoragePlexName(String hmcname)
	{
		String x1 = null;
		String x2 = null;
		String storagePlex = null;

		// Keeps the text between the first "[" and the first "]", then appends everything from the
		// first "*" on, asterisk included. Example: "ab[XY]cd*ef" gives startIndex 2, endIndex 5
		// and thirdIndex 8, so x1 = "XY", x2 = "*ef" and the result is "XY*ef". A missing "]" or
		// "*" makes substring throw, and getLparNodeData's catch logs it.
		int startIndex = hmcname.indexOf("[");
		int endIndex = hmcname.indexOf("]");
		int thirdIndex = hmcname.indexOf("*");

		logger.debug_general(hmcname);

		x1 = hmcname.substring(startIndex + 1, endIndex);
		logger.debug_general("x1 = " + x1);

		x2 = hmcname.substring(thirdIndex, hmcname.length());
		logger.debug_general("x2 = " + x2);

		storagePlex = x1 + x2;
		logger.debug_general(storagePlex);

		return storagePlex;
	}

	/**
	 * Determine the HMC ID and domain group to create the server name. Get the
	 * storage plex name from IBM.EssHMC.
	 */
	private void processHmcQuery(McQueryRsp[] rsp)
	{
		logger.debug_general("Extracting info for HMC from IBM.EssHMC.");

		String hmcname = null;
		String id = null;
		String storageplex = null;
		String mtms = null;
		String localMTMS = null;

		Process p = null;
		BufferedReader reader = null;

		try
		{
			// Only the first output line of the command is used, as this HMC's MTMS. If the
			// command prints nothing, the method returns before numOfHMCs or any field is set,
			// though the finally block still closes the streams.
			p = Runtime.getRuntime().exec("getHMCVPD -a");
			reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			localMTMS = reader.readLine();
			if (localMTMS == null)
				return;
			logger.debug_general("local   " + localMTMS);
		}
		catch (Exception e)
		{
			// If the command cannot run, localMTMS stays null, no response can match it below, and
			// the HMC name error is logged.
			logger.throwable(e);
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
			if (p != null)
			{
				try
				{
					p.getInputStream().close();
					p.getOutputStream().close();
					p.getErrorStream().close();
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
		}

		boolean localHmcFound = false;
		// Every response counts as one HMC, whether or not its attributes are usable.
		numOfHMCs = rsp.length;
		// id and mtms are not reset per response, so a response that lacks one attribute reuses
		// the previous response's value.
		for (int i = 0; i < rsp.length; i++)
		{
			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				String attrName = rsp[i].getAttributes()[ii].getName();
				CtDataType attrValue = rsp[i].getAttributes()[ii].getValue();
				if (attrName.equals("hardwareManagementConsoleNumber"))
				{
					id = attrValue.toString();
					logger.debug_detailed("currentId   " + id);
				}
				else if (attrName.equals("hardwareManagementConsoleMTMS"))
				{
					mtms = attrValue.toString();
					logger.debug_detailed("currentMtms   " + mtms);
				}
			}
			// The HMC numbered "1" supplies the storage plex through its MTMS. If several
			// responses carry that number the last one wins, while the local match below keeps the
			// first.
			if (id.equals("1"))
			{
				storageplex = mtms;
				logger.debug_detailed("storageplex   " + storageplex);
			}
			if (localHmcFound == false && mtms.equals(localMTMS))
			{
				hmcname = id;
				localHmcFound = true;
			}
		}
		// On success the server name is "HMC" plus the local HMC's number, e.g. "HMC2", and the
		// domain group is the fixed text "HMC".
		if (hmcname == null)
		{
			logger.error("Unable to find HMC name from query result.");
		}
		else if (storageplex == null)
		{
			logger.error("Unable to find peer domain for HMC.");
		}
		else
		{
			this.setStoragePlex(storageplex);
			this.setServerName("HMC" + hmcname);
			this.setDomainGroup("HMC");
		}
	}

	/**
	 * Find the ip addresses from network Interface en0 and en1 for an LPAR node
	 */
	private void processNiQuery(McQueryRsp[] rsp) throws UnknownHostException
	{
		logger.debug_general("Extracting info for IP addresses from IBM.NetworkInterface.");

		String name = null;
		String ip1String = null;
		String ip2String = null;

		// Name is read in a first pass over the attributes so that the IPAddress pass sees it
		// whatever the attribute order. It also carries over from the previous response when a
		// response has none.
		for (int i = 0; i < rsp.length; i++)
		{
			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("Name"))
				{
					CtString value = ((CtString) rsp[i].getAttributes()[ii].getValue());
					name = value.getData();
				}
			}

			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("IPAddress"))
				{
					CtDataType attrValue = rsp[i].getAttributes()[ii].getValue();
					// en0 fills the first address and en1 the second; other interfaces are
					// ignored, and a later response for the same interface overwrites an earlier
					// one.
					if (name.equals("en0"))
					{
						ip1String = ((CtString) attrValue).getData();
					}
					else if (name.equals("en1"))
					{
						ip2String = ((CtString) attrValue).getData();
					}
				}
			}
		}

		if (ip1String == null || ip2String == null)
		{
			logger.error("Unable to find IP Addresses in NetworkInterface query result.");
		}
		else
		{
			// Both addresses must be found before either field is set, so a partial result leaves
			// both unchanged; getByName only parses a literal address.
			this.setIPAddress1(InetAddress.getByName(ip1String));
			this.setIPAddress2(InetAddress.getByName(ip2String));
		}
	}

	/**
	 * Find the ip addresses from network Interface eth0 and eth3 for the HMC if
	 * running in field mode and eth2 and eth3 otherwise
	 */
	private void processHmcNiQuery(McQueryRsp[] rsp) throws UnknownHostException
	{
		logger.debug_general("Extracting HMC info for IP addresses from IBM.NetworkInterface.");

		String name = null;
		String ip1String = null;
		String ip2String = null;

		for (int i = 0; i < rsp.length; i++)
		{
			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("Name"))
				{
					CtString value = ((CtString) rsp[i].getAttributes()[ii].getValue());
					name = value.getData();
				}
			}

			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("IPAddress"))
				{
					CtDataType attrValue = rsp[i].getAttributes()[ii].getValue();

					// eth3 always supplies the second address; the first comes from eth0 in field
					// mode or eth2 in lab mode, so field mode must already be settled.
					if (name.equals("eth3"))
					{
						ip2String = ((CtString) attrValue).getData();
					}
					else
					{
						if (isFieldMode())
						{
							if (name.equals("eth0"))
							{
								logger.debug_general("Running in Field Mode.");
								ip1String = ((CtString) attrValue).getData();
							}
						}
						else
						{
							if (name.equals("eth2"))
							{
								logger.debug_general("Running in Lab Mode.");
								ip1String = ((CtString) attrValue).getData();
							}
						}
					}
				}
			}
		}

		if ((ip1String == null) || (ip2String == null))
		{
			logger.error("Unable to find IP Addresses in NetworkInterface query result.");
		}
		else
		{
			this.setIPAddress1(InetAddress.getByName(ip1String));
			this.setIPAddress2(InetAddress.getByName(ip2String));
		}
	}

	/**
	 * Checks for field mode by looking for a non 172.x.x.x node name
	 */
	private void processHmcMnQuery(McQueryRsp[] rsp)
	{
		logger.debug_general("Extracting info for HMC from IBM.ManagedNode.");

		for (int i = 0; i < rsp.length; i++)
		{
			for (int ii = 0; ii < rsp[i].getAttributes().length; ii++)
			{
				if (rsp[i].getAttributes()[ii].getName().equals("Name"))
				{
					CtString value = ((CtString) rsp[i].getAttributes()[ii].getValue());
					String data = value.getData();
					if (!data.startsWith(NON_ROUTING_IP))
					{
						setFieldModeFalse();
						return;
					}
				}
			}
		}
		// Reached only when every name matched the prefix; the file can still force lab mode, and
		// nothing here sets field mode back to true.
		if (new File(LAB_MODE_TOUCH_FILE).exists())
		{
			setFieldModeFalse();
		}
	}

	/**
	 * Determines if it is a field or lab mode environment
	 */
	private void determineCECLabOrFieldMode()
	{
		// The defaults double as markers: if ifconfig prints no "inet " line, the value stays
		// equal to its constant and the interface counts as down below.
		String ipen0 = DEFAULT_IP_EN0;
		String ipen1 = DEFAULT_IP_EN1;
		Process p = null;
		BufferedReader reader = null;

		// grab ip for en0 with an ifconfig
		try
		{

			p = Runtime.getRuntime().exec("ifconfig en0");
			reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String currLine;
			while ((currLine = reader.readLine()) != null)
			{
				if (currLine.indexOf("inet ") != -1)
				{
					ipen0 = currLine.substring(currLine.indexOf("inet") + 5, currLine.indexOf(" ", currLine.indexOf("inet") + 5));
				}
			}
		}
		catch (IOException e)
		{
			logger.throwable(e);
		}
		catch (Exception e)
		{
			logger.throwable(e);
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
			if (p != null)
			{
				try
				{
					p.getInputStream().close();
					p.getOutputStream().close();
					p.getErrorStream().close();
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
		}

		// grab ip for en1 with an ifconfig
		try
		{
			// Reuses p and reader from the en0 block; both were closed in that block's finally
			// before being reassigned here.
			p = Runtime.getRuntime().exec("ifconfig en1");
			reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String currLine;
			while ((currLine = reader.readLine()) != null)
			{
				if (currLine.indexOf("inet ") != -1)
				{
					ipen1 = currLine.substring(currLine.indexOf("inet") + 5, currLine.indexOf(" ", currLine.indexOf("inet") + 5));
				}
			}
		}
		catch (IOException e)
		{
			logger.throwable(e);
		}
		catch (Exception e)
		{
			logger.throwable(e);
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
			if (p != null)
			{
				try
				{
					p.getInputStream().close();
					p.getOutputStream().close();
					p.getErrorStream().close();
				}
				catch (IOException e)
				{
					logger.throwable(e);
				}
			}
		}

		// Three cases follow: no en0 address gives field mode, no en1 address tests en0 against
		// fixed ranges, and two addresses compare their first octets.
		logger.debug_general("ipen0 = " + ipen0 + " ipen1 = " + ipen1);

		// If en0 is down , we are in field mode
		if (ipen0.equals(DEFAULT_IP_EN0))
		{
			logger.debug_general("en0 is down setting field mode to true..");
			setFieldModeTrue();
		}
		// if en1 is down, check to see if en0 is in field or lab mode
		else if (ipen1.equals(DEFAULT_IP_EN1))
		{
			// Splits en0 on dots. A missing second octet stays "", and a missing or non-numeric
			// third or fourth octet stays INVALID_OCTET, which fails every range test below; a
			// failed third parse also leaves the fourth unparsed.
			StringTokenizer st = new StringTokenizer(ipen0, ".");
			if (st.hasMoreTokens())
			{
				String first_octet = st.nextToken();
				String second_octet = "";
				int third_octet = INVALID_OCTET;
				int fourth_octet = INVALID_OCTET;

				if (st.hasMoreTokens())
				{
					second_octet = st.nextToken();
				}

				try
				{
					if (st.hasMoreTokens())
					{
						third_octet = Integer.parseInt(st.nextToken());
					}
					if (st.hasMoreTokens())
					{
						fourth_octet = Integer.parseInt(st.nextToken());
					}
				}
				catch (Exception e)
				{
					logger.throwable(e);
				}

				// check first range
				if (first_octet.equals("172") && second_octet.equals("16"))
				{
					if ((third_octet == 0) && (fourth_octet >= 3) && (fourth_octet <= 255))
					{
						logger.debug_general("en0 was in range 1 setting to field mode");
						setFieldModeTrue();
					}
					else if ((third_octet == 1) && (fourth_octet >= 0) && (fourth_octet <= 254))
					{
						logger.debug_general("en0 was in range 2 setting to field mode");
						setFieldModeTrue();
					}
					else
					{
						logger.debug_general("en0 was not in range 2 setting to  lab mode");
						setFieldModeFalse();
					}
				}
				// check second range
				else if (first_octet.equals("10") && second_octet.equals("235"))
				{
					if ((third_octet == 158) && (fourth_octet >= 3) && (fourth_octet <= 255))
					{
						logger.debug_general("en0 was in range 3 setting to field mode");
						setFieldModeTrue();
					}
					else if ((third_octet == 159) && (fourth_octet >= 0) && (fourth_octet <= 254))
					{
						logger.debug_general("en0 was in range 4 setting to field mode");
						setFieldModeTrue();
					}
					else
					{
						logger.debug_general("en0 was not in range 4 setting to  lab mode");
						setFieldModeFalse();
					}
				}
				// check third range
				else if (first_octet.equals("192") && second_octet.equals("168"))
				{
					if ((third_octet == 162) && (fourth_octet >= 3) && (fourth_octet <= 255))
					{
						logger.debug_general("en0 was in range 5 setting to field mode");
						setFieldModeTrue();
					}
					else if ((third_octet == 163) && (fourth_octet >= 0) && (fourth_octet <= 254))
					{
						logger.debug_general("en0 was in range 6 setting to field mode");
						setFieldModeTrue();
					}
					else
					{
						logger.debug_general("en0 was not in range 6 setting to  lab mode");
						setFieldModeFalse();
					}
				}
				// check field and lab fourth range
				else if (first_octet.equals("9") && second_octet.equals("15"))
				{
					if ((third_octet == 132) && (fourth_octet >= 3) && (fourth_octet <= 255))
					{
						logger.debug_general("en0 was in range 7 setting to field mode");
						setFieldModeTrue();
					}
					else if ((third_octet == 133) && (fourth_octet >= 0) && (fourth_octet <= 254))
					{
						logger.debug_general("en0 was in range 8 setting to field mode");
						setFieldModeTrue();
					}
					else
					{
						logger.debug_general("en0 was not in range 8 setting to  lab mode");
						setFieldModeFalse();
					}
				}
				else
				{
					if ((third_octet == INVALID_OCTET) && (fourth_octet == INVALID_OCTET))
					{// this is not a valid ip, default to field mode
						logger.debug_general("invalid IP, defaulting to field mode..");
						setFieldModeTrue();
					}
					else
					{
						logger.debug_general("en0 was not in range, setting to lab mode");
						setFieldModeFalse();
					}
				}
			}
			else
			{// en0 isn't even an ip address ?? default field mode
				logger.debug_general("en0 isnt even in IP format?? setting to field mode");
				setFieldModeTrue();
			}
		}
		else
		{
			StringTokenizer st0 = new StringTokenizer(ipen0, ".");
			StringTokenizer st1 = new StringTokenizer(ipen1, ".");

			if (st0.hasMoreTokens() && st1.hasMoreTokens())
			{
				String first_octet_0 = st0.nextToken();
				String first_octet_1 = st1.nextToken();

				if (first_octet_0.equals(first_octet_1))
				{
					logger.debug_general("first octect are the same setting field mode true");
					setFieldModeTrue();
				}
				else
				{
					logger.debug_general("first octect are different setting field mode false");
					setFieldModeFalse();
				}
			}
		}
	}

	/**
	 * if running in field mode need to change storageplex name to *
	 */
	private void setStoragePlexBasedOnFieldMode()
	{
		// In lab mode the storage plex from the queries stays as found and may still be null.
		if (isFieldMode())
		{
			setStoragePlex("*");
		}
	}

	/**
	 * set field mode to false
	 */
	private void setFieldModeFalse()
	{
		fieldMode = false;
	}

	/**
	 * set field mode to true
	 */
	private void setFieldModeTrue()
	{
		fieldMode = true;
	}

	/**
	 * get field mode value
	 */
	private boolean isFieldMode()
	{
		return fieldMode;
	}

	/**
	 * Set server name when it is determined
	 */
	private void setServerName(String servername)
	{
		serverName = servername;
	}

	/**
	 * Set storage plex name when it is determined
	 */
	private void setStoragePlex(String storageplex)
	{
		storagePlex = storageplex;
	}

	/**
	 * Set domain group when it is determined
	 */
	private void setDomainGroup(String domaingroup)
	{
		domainGroup = domaingroup;
	}

	/**
	 * Set first ip address when it is determined
	 */
	private void setIPAddress1(InetAddress address)
	{
		ip1 = address;
	}

	/**
	 * Set second ip address when it is determined
	 */
	private void setIPAddress2(InetAddress address)
	{
		ip2 = address;
	}

	/**
	 * Get Storage Plex Name
	 */
	private String getStoragePlex()
	{
		return storagePlex;
	}

	/**
	 * Get Server Name
	 */
	private String getServerName()
	{
		return serverName;
	}

	/**
	 * Get Domain Group
	 */
	private String getDomainGroup()
	{
		return domainGroup;
	}

	/**
	 * Get first ip address
	 */
	private InetAddress getIPAddress1()
	{
		return ip1;
	}

	/**
	 * Get second ip address
	 */
	private InetAddress getIPAddress2()
	{
		return ip2;
	}

	/**
	 * Start a RMC session.
	 */
	private long startSession()
	{
		// Returns 0 when the session cannot be created; callers do not check for it and pass it on
		// to the queries and to endSession.
		long sessionHandle = 0;
		try
		{
			logger.debug_general("Connecting to RMC");
			try
			{
				McSession session = new McSession(null, 1, null, null);
				sessionHandle = session.getHandle();

			}
			catch (CuException e)
			{
				logger.error("Unable to connect to RMC.");
				logger.throwable(e);
			}
		}
		catch (Exception e)
		{
			logger.error("General Exception in creation of meta data file attributes.");
			logger.throwable(e);
		}

		return sessionHandle;
	}

	/**
	 * End a RMC session.
	 */
	private void endSession(long sessionHandle)
	{
		try
		{
			// Called from the finally blocks of both query paths, so it runs even after a failed
			// connect or query.
			McApi.endSession(sessionHandle);
		}
		catch (CuException e)
		{
			logger.error("Error closing RMC session.");
			logger.throwable(e);
		}
	}

	/**
	 * Get all IP address
	 */
	private void getAllIPs()
	{
		// Prints each non-loopback address of every interface to standard output; any exception
		// ends the scan silently.
		Enumeration<NetworkInterface> e;
		try
		{
			e = NetworkInterface.getNetworkInterfaces();
			while (e.hasMoreElements())
			{
				NetworkInterface n = (NetworkInterface) e.nextElement();
				Enumeration<InetAddress> ee = n.getInetAddresses();
				while (ee.hasMoreElements())
				{
					InetAddress i = (InetAddress) ee.nextElement();
					if (!i.isLoopbackAddress())
					{
						System.out.println(i + "   local IP");
					}
				}
			}
		}
		catch (Exception e1)
		{
			// ignored
		}
	}

	/**
	 * Touch file that marks a two-HMC setup; only its existence matters.
	 */
	private static final String DUAL_HMCS_TOUCH_FILE = "/opt/essni/etc/dualHMCsConfigured";

	private void saveNumOfHMCs()
	{
		logger.debug_general("Number of HMCs found is " + numOfHMCs);
		try
		{
			File dualHMCsFile = new File(DUAL_HMCS_TOUCH_FILE);
			// Exactly two EssHMC responses create the file, and createNewFile leaves an existing
			// one alone. Any other count deletes it, including 0 after an early return in
			// processHmcQuery.
			if (numOfHMCs == 2)
			{
				dualHMCsFile.createNewFile();
			}
			else
			{
				dualHMCsFile.delete();
			}
		}
		catch (Exception e)
		{
			logger.error("Error handling dualHMCs file");
			logger.throwable(e);
		}
	}
}
