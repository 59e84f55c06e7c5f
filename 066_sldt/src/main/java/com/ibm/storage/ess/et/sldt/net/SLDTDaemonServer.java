package com.ibm.storage.ess.et.sldt.net;

import com.ibm.storage.ess.et.sldt.SLDTDaemonConst;
import com.ibm.storage.ess.et.sldt.SLDTDaemonManagerFactory;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonChangeServerHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonDevConnHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonHeartbeatHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonShowServerHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonStopHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDaemonXferHandler;
import com.ibm.storage.ess.et.sldt.handler.SLDTDeamonQueryHandler;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The daemon's listening server. It listens on the loopback address, on the port of the work
 * directory's config properties or, without one, on a free port, and stores the port there so
 * the utility finds it. Each connection is served in its own thread: every line is one request
 * (easyTierPstCopierProtocal: command and arguments) and is handed to the handler of its command,
 * which writes the reply line.
 */
public class SLDTDaemonServer extends Thread {
	private static Logger logger = SLDTDaemonLogger.getLogger(SLDTDaemonServer.class);

	public static final String CMD_HEARTBEAT = "heartbeat";
	public static final String CMD_STOP = "stop";
	public static final String CMD_XFER = "xfer";
	public static final String CMD_SHOW_SERVER = "showserver";
	public static final String CMD_CHANGE_SERVER = "chserver";
	public static final String CMD_QUERY = "query";
	public static final String CMD_DEVICE_CONNECTION = "devconn";

	private ServerSocket serverSocket;

	/**
	 * Opens the server socket, stores its port and starts listening in this thread. If the socket
	 * cannot be opened the daemon cannot be reached, and it ends.
	 */
	public SLDTDaemonServer() {
		super("Thread-SLDTDaemonServer");
		SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();
		int port = 0;
		String strPort = factory.getProperty(SLDTDaemonConst.SET_SOCKET_PORT);
		if (strPort != null) {
			try {
				port = Integer.parseInt(strPort.trim());
			} catch (NumberFormatException e) {
				logger.warn("The port setting is not a number: " + strPort);
			}
		}
		try {
			serverSocket = new ServerSocket(port, 50, InetAddress.getByName(null));
		} catch (IOException e) {
			logger.error("The daemon cannot listen on port " + port, e);
			System.exit(SLDTDaemonConst.EXITCODE_OHTER_ERROR);
		}
		factory.setProperty(SLDTDaemonConst.SET_SOCKET_PORT, Integer.toString(serverSocket.getLocalPort()));
		factory.storeProperties();
		logger.info("heat map transfer daemon listens on port " + serverSocket.getLocalPort());
		start();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket connect = serverSocket.accept();
				logger.info("connected from " + connect.getRemoteSocketAddress());
				Thread t = new Thread("Thread-SLDTDaemonConnection") {
					@Override
					public void run() {
						serve(connect);
					}
				};
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Serves the requests of one connection until the client or a handler closes it.
	 */
	private void serve(Socket connect) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(connect.getInputStream()));
			String line;
			while (!connect.isClosed() && (line = in.readLine()) != null) {
				logger.debug("received: " + line);
				HashMap<String, String> params = new HashMap<String, String>();
				String command = parseRequest(line, params);
				SLDTDaemonHandler handler = getHandler(command);
				if (handler == null) {
					logger.warn("unknown command: " + command);
					connect.close();
					break;
				}
				handler.setSocket(connect);
				handler.setParams(params);
				handler.excute();
			}
		} catch (IOException e) {
			logger.info("connection ended: " + e.getMessage());
		} finally {
			try {
				connect.close();
			} catch (IOException e) {
				logger.error(e);
			}
		}
	}

	/**
	 * Returns the command of the request and puts its arguments into params; null when the line
	 * is no request.
	 */
	static String parseRequest(String line, HashMap<String, String> params) {
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			Document doc = builder.parse(new InputSource(new StringReader(line)));
			NodeList cmdNodes = doc.getElementsByTagName("command");
			if (cmdNodes.getLength() == 0) {
				return null;
			}
			NodeList argNodes = doc.getElementsByTagName("argument");
			for (int i = 0; i < argNodes.getLength(); i++) {
				Element arg = (Element) argNodes.item(i);
				params.put(arg.getAttribute("name"), arg.getTextContent());
			}
			return cmdNodes.item(0).getTextContent().trim();
		} catch (Exception e) {
			logger.error("The request cannot be parsed: " + line, e);
			return null;
		}
	}

	private static SLDTDaemonHandler getHandler(String command) {
		if (CMD_HEARTBEAT.equals(command)) {
			return new SLDTDaemonHeartbeatHandler();
		} else if (CMD_STOP.equals(command)) {
			return new SLDTDaemonStopHandler();
		} else if (CMD_XFER.equals(command)) {
			return new SLDTDaemonXferHandler();
		} else if (CMD_SHOW_SERVER.equals(command)) {
			return new SLDTDaemonShowServerHandler();
		} else if (CMD_CHANGE_SERVER.equals(command)) {
			return new SLDTDaemonChangeServerHandler();
		} else if (CMD_QUERY.equals(command)) {
			return new SLDTDeamonQueryHandler();
		} else if (CMD_DEVICE_CONNECTION.equals(command)) {
			return new SLDTDaemonDevConnHandler();
		}
		return null;
	}
}
