/*
 * Collects device ids and a work folder, then asks the running daemon over a socket for the
 * connection status of all collected ids at once. setWorkDir and addDeviceList are to be called
 * before getConnectionInfo. getConnectionInfo opens the SocketClient, sends one "devconn" request,
 * closes the client, then parses the XML reply with XPath into a device-to-status map. Every
 * failure along the way becomes an ExcutionFailedException.
 */
package com.ibm.storage.ess.et.sldt.cli.util;

import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.SLDTUtilityConstants;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Asks the running daemon to connect to the given devices and returns each device's connection
 * status code (0 connected; otherwise the daemon's storage failure code).
 */
public class DeviceConnectHandler {
	private static Logger logger = SLDTUtilityLogger.getLogger(DeviceConnectHandler.class.getName());

	private File workDir;
	/**
	 * Ids only accumulate: nothing clears this list, so a later getConnectionInfo call also sends
	 * every id added before it, and duplicates are sent as given.
	 */
	private List<String> deviceIds = new ArrayList<String>();

	public void setWorkDir(File workDir) {
		this.workDir = workDir;
	}

	public void addDeviceList(List<String> ids) {
		deviceIds.addAll(ids);
	}

	/**
	 * Maps device id to status. The daemon must be running (error 34 otherwise); a reply that
	 * cannot be read is error 37.
	 */
	public HashMap<String, String> getConnectionInfo() throws ExcutionFailedException, InternalUnhandledException {
		HashMap<String, String> connInfo = new HashMap<String, String>();
		// With no ids the daemon is not contacted at all, and the result is an empty map.
		if (deviceIds.isEmpty()) {
			return connInfo;
		}
		SocketClient client = new SocketClient();
		client.setWorkDir(workDir);
		try {
			client.getConnection();
		} catch (ExcutionFailedException e) {
			logger.error(e);
			// Only codes 31 and 29 from the connection attempt are reported as daemon-not-running;
			// any other code is rethrown unchanged.
			if ((e.getErrCode() == 31) || (e.getErrCode() == 29)) {
				throw new ExcutionFailedException(ExcutionFailedException.ID_DAEMON_NOT_RUNNING);
			}
			throw e;
		}
		HashMap<String, String> args = new HashMap<String, String>();
		// All ids go to the daemon in one argument, joined by commas over the whole list from
		// index 0 to its size.
		args.put(SLDTUtilityConstants.ARG_DEVICE_ID, Utils.stringJoin(deviceIds.toArray(), ",", 0, deviceIds.size()));
		String resp;
		try {
			resp = client.send("devconn", args);
		} finally {
			client.close();
		}
		// A null or empty reply gets the same error code as a reply that cannot be parsed.
		if (resp == null || resp.equals("")) {
			throw new ExcutionFailedException(ExcutionFailedException.ID_GET_DEVICE_CONNECTION_FAIL);
		}
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			// The parser rejects any reply that carries a DOCTYPE declaration; such a reply ends
			// in the catch below as a connection failure.
			domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document doc = domFactory.newDocumentBuilder().parse(new InputSource(new StringReader(resp)));
			NodeList conns = (NodeList) XPathFactory.newInstance().newXPath()
					.evaluate(SLDTUtilityConstants.XPATH_ARG_CONNECTION, doc, XPathConstants.NODESET);
			for (int i = 0; i < conns.getLength(); i++) {
				Element conn = (Element) conns.item(i);
				// Only the first device and status child of each connection element is read. A
				// missing child causes a NullPointerException, which the catch below handles. A
				// later entry for the same device overwrites an earlier one.
				String dev = conn.getElementsByTagName(SLDTUtilityConstants.RESP_CONNECT_DEVICE).item(0).getTextContent();
				String status = conn.getElementsByTagName(SLDTUtilityConstants.RESP_CONNECT_STATUS).item(0).getTextContent();
				connInfo.put(dev, status);
			}
		} catch (Exception e) {
			logger.error("The device connection reply cannot be read: " + resp, e);
			throw new ExcutionFailedException(ExcutionFailedException.ID_GET_DEVICE_CONNECTION_FAIL, e);
		}
		return connInfo;
	}
}
