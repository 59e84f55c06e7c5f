package com.ibm.storage.ess.et.sldt.cli.net;

import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.SLDTUtilityEncoding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * the socket client class
 * 
 */
public class SocketClient {
	/**
	 * Static, so every SocketClient shares one socket. getConnection replaces it without closing
	 * the old one, and close on any instance clears it for all.
	 */
	private static Socket connect = null;
	private File workDir;
	/**
	 * Held in milliseconds. setTimeout takes seconds, so 5 becomes 5000, and it only takes effect
	 * on the next getConnection.
	 */
	private int timeout = 30*1000; //default 30 s
	
	/**
	 * get the log writer
	 */
	public static Logger logger = SLDTUtilityLogger.getLogger(SocketClient.class.getName());
	
	/**
	 * 
	 * @param timeoutInSec the time out to set
	 */
	public void setTimeout(int timeoutInSec){
		timeout = timeoutInSec*1000;
	}
	
	/**
	 * get the socket connection to the daemon
	 * @return The connection socket to the daemon
	 * @throws ExcutionFailedException : 29 for an unknown host, 31 for an IO failure
	 */
	public synchronized Socket getConnection() throws ExcutionFailedException {
		try {
			// getByName(null) resolves to the loopback address, so only a daemon on the same host
			// is reached.
			connect = new Socket(InetAddress.getByName(null), getPort());
			// If a reply does not arrive within the timeout, readLine in send throws an
			// IOException, which is reported as 31.
			connect.setSoTimeout(timeout);
		} catch (UnknownHostException e) {
			logger.error("UnknownHostException", e);
			throw new ExcutionFailedException(29);
		} catch (IOException e) {
			logger.error("IO Exceptions", e);
			throw new ExcutionFailedException(31);
		}
		return connect;
	}

	/**
	 * send the instruction to the port that daemon has opened, then read one
	 * line of reply from the connection and return it.
	 * 
	 * @param command command to be delivered 
	 * @param argsMap the arguments of the command, may be null
	 * @return The message from the server
	 * @throws ExcutionFailedException 
	 * @throws InternalUnhandledException 
	 */
	public String send(String command, HashMap argsMap) throws ExcutionFailedException, InternalUnhandledException {
		String receive = "";
		// With no connected socket, nothing is sent and "" is returned.
		if(connect != null && connect.isConnected()){
			try {
				PrintWriter out = null;
				// The writer is not closed, because closing it would close the shared socket.
				out = new PrintWriter(connect.getOutputStream());
				String outputstr = generateOutput(command,argsMap);
				logger.info("===================send to the server:"+outputstr);
				out.println(outputstr);
				out.flush();
				BufferedReader is = new BufferedReader(new InputStreamReader(connect.getInputStream()));
				// Reads exactly one line. The result is null if the server closes the connection
				// without replying.
				receive = is.readLine();
				logger.info("===================receiving from the server: "+receive);
			} catch (IOException e) {
				logger.error(e);
				throw new ExcutionFailedException(31);
			}
		}

		return receive;
	}

	/**
	 * to close the connection between the client and daemon
	 */
	public void close() {
		if (connect != null) {
			try {
				connect.close();
				logger.info("client connection terminated!");
			} catch (IOException e) {
				logger.error("IO Exceptions", e);
			} catch(Exception e){				
				logger.error("Exception when close the socket connection!",e);
				
			}
			finally {
				connect = null;
			}
		}

	}
	
	/**
	 * generate the output , which is the format we use for the communication between client and server
	 * @param command the command to be delivered
	 * @param argsMap the arguments which contents all arguments in the need args case
	 * @return the generated XML document on a single line
	 * @throws InternalUnhandledException 
	 */
	private String generateOutput(String command, HashMap argsMap) throws InternalUnhandledException{
		String output = "";
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();					
			DocumentBuilder builder= domFactory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("easyTierPstCopierProtocal");
			doc.appendChild(root);
			
			Element cmdNode = doc.createElement("command");
			cmdNode.setTextContent(command);
			root.appendChild(cmdNode);
			
			Element argNode = null;
			// With a null map, no arguments element is written. Values must be Strings, or the
			// cast fails and surfaces as InternalUnhandledException.
			if(argsMap!=null){
				Element argsNode =  doc.createElement("arguments");
				root.appendChild(argsNode);
				Iterator it;
				Set keyset = argsMap.keySet();
				it = keyset.iterator();			
				
				// Arguments appear in HashMap iteration order, not insertion order.
				while(it.hasNext()){
					Object key = it.next();				
					argNode  = doc.createElement("argument");
					argNode.setAttribute("name", (String)key);
					argNode.setTextContent((String) argsMap.get(key));
					argsNode.appendChild(argNode);
				}
			}			
			TransformerFactory tf = TransformerFactory.newInstance();
		    Transformer t = tf.newTransformer();
		    // The indented output is later joined into one line, so "<a>\n  <b>" becomes "<a>
		    // <b>". Line breaks inside argument text are removed the same way.
		    t.setOutputProperty(OutputKeys.INDENT, "yes");
		    t.setOutputProperty(OutputKeys.ENCODING, SLDTUtilityEncoding.getInstance().getEncoding());
		    StringWriter sw = new StringWriter();
		    
		    t.transform(new DOMSource(doc), new StreamResult(sw));
		    
		    String tmp = sw.toString();

			// Remove line breaks so the request is sent in one line.
		    String[] arr = tmp.split("\\r?\\n"); 
		    for(int x=0; x<arr.length; x++) { 
	            // One println then carries the whole request, matching the single readLine reply.
	            output=output+arr[x]; 
	        } 
		    
		    return output;
		} catch (Exception e) {
			throw new InternalUnhandledException(e);
		} 
	}

	/**
	 * get the port number for the connections
	 * @return the port number
	 * @throws ExcutionFailedException 
	 */
	public int getPort() throws ExcutionFailedException {
		// A missing file, a missing key, a non-numeric value or a value outside 0..65535 all end
		// as 30. A value of 0 passes the range check.
		int port = 0;
		File file = new File(workDir,"config"+File.separator+"HeatMapTransfer_config.properties");
		if(!file.exists()){
			throw new ExcutionFailedException(30);
		}
		Properties pro = new Properties();
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			pro.load(in);
			String strPort = pro.getProperty("port");
			if(strPort == null){
				// Thrown only to reach the catch below, which turns it into 30.
				throw new IllegalArgumentException();
			}
			port = Integer.valueOf(strPort);
			if(port<0 || port>65535){
				logger.error("the port number are invalid! "+port);
				// This 30 is caught by the catch below and rethrown as 30 after a second log
				// entry.
				throw new ExcutionFailedException(30);
			}
		} catch (Exception e) {
			logger.error("Operate the config file failed!", e);
			throw new ExcutionFailedException(30);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					logger.error("IO Exceptions", e);
				}
			}
		}
		return port;

	}
		
	/**
	 * Must be set before getPort or getConnection. A null workDir makes the config path relative
	 * to the current directory.
	 */
	public void setWorkDir(File workDir){
		this.workDir = workDir;
	}
}
