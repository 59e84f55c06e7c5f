package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.SRAException;
import com.ibm.hsg.sra.error.SRMConnectionError;
import com.ibm.hsg.sra.util.XMLUtil;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The adapter's front end, which the site-recovery program runs once for each command: it reads
 * the command in XML (from the file named by the first argument, else from the standard input),
 * connects the local array and, when given, its peer, runs the command on Array and writes the
 * XML answer to the command's output file, else to the standard output (which also takes the
 * adapter's log lines). The command:
 * <pre>
 * &lt;Command&gt;
 *   &lt;Name&gt;querySyncStatus&lt;/Name&gt;   (an Array method: discoverArray, discoverDevices,
 *                                      querySyncStatus, failover …)
 *   &lt;Connection&gt;&lt;Address/&gt;&lt;Username/&gt;&lt;Password/&gt;&lt;NameFilter/&gt;&lt;/Connection&gt;
 *   &lt;PeerConnection&gt;…&lt;/PeerConnection&gt;
 *   &lt;ArrayId/&gt; &lt;DeviceId/&gt; &lt;GroupId/&gt; &lt;ReplicationSettings/&gt; &lt;AccessGroup/&gt;…
 *   &lt;OutputFile/&gt;
 * &lt;/Command&gt;
 * </pre>
 * A failure is answered with an Error element holding the code of the adapter's exception.
 */
public class SRAMain {

	public static void main(String[] args) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document command = args.length > 0 ? factory.newDocumentBuilder().parse(new File(args[0]))
				: factory.newDocumentBuilder().parse(System.in);
		Element root = command.getDocumentElement();
		Array array = Array.getArrayInstantce();
		String answer;
		try {
			connect(array, root, "Connection");
			connect(array, root, "PeerConnection");
			answer = run(array, text(root, "Name"), root);
		} catch (SRAException e) {
			Document error = XMLUtil.createNewDocDom();
			Element eError = error.createElement("Error");
			eError.setAttribute("code", Integer.toString(e.getId()));
			eError.appendChild(error.createTextNode(e.getMessage()));
			error.appendChild(eError);
			answer = XMLUtil.getXMLString(error);
		} finally {
			array.releaseArray();
		}
		String output = text(root, "OutputFile");
		if (output != null) {
			Files.write(Paths.get(output), answer.getBytes(StandardCharsets.UTF_8));
		} else {
			System.out.print(answer);
		}
		System.exit(0);
	}

	private static void connect(Array array, Element root, String name) throws Exception {
		NodeList connections = root.getElementsByTagName(name);
		if (connections.getLength() > 0) {
			Element connection = (Element) connections.item(0);
			try {
				array.initEssniService(text(connection, "Address"), text(connection, "Username"),
						text(connection, "Password"), text(connection, "NameFilter") == null ? "" : text(connection, "NameFilter"));
			} catch (NIAuthenticationFailureException e) {
				// refused credentials: answered as Array answers a connection that fails
				throw new SRMConnectionError("IP:" + text(connection, "Address"));
			}
		}
	}

	private static String run(Array array, String name, Element c) throws Exception {
		String arrayId = text(c, "ArrayId"), deviceId = text(c, "DeviceId"), groupId = text(c, "GroupId");
		switch (name) {
		case "discoverArray":
			return array.discoverArray();
		case "discoverDevices":
			return array.discoverDevices(arrayId);
		case "prepareFailover":
			return array.prepareFailover(arrayId, deviceId, groupId);
		case "failover":
			return array.failover(arrayId, deviceId, texts(c, "AccessGroup"), groupId, null, null);
		case "reverseReplication":
			return array.reverseReplication(arrayId, deviceId, groupId, text(c, "ReplicationSettings"));
		case "prepareReverseReplication":
			return array.prepareReverseReplication(arrayId, deviceId, groupId, text(c, "ReplicationSettings"));
		case "restoreReplication":
			return array.restoreReplication(arrayId, deviceId, groupId, text(c, "ReplicationSettings"));
		case "prepareRestoreReplication":
			return array.prepareRestoreReplication(arrayId, deviceId, groupId, text(c, "ReplicationSettings"));
		case "syncOnce":
			return array.syncOnce(arrayId, deviceId, groupId);
		case "querySyncStatus":
			return array.querySyncStatus(arrayId, deviceId, groupId);
		case "checkTestFailoverStart":
			return array.checkTestFailoverStart(arrayId, deviceId, groupId);
		case "testFailoverStart":
			return array.testFailoverStart(arrayId, deviceId, texts(c, "AccessGroup"), groupId, null, null);
		case "testFailoverStop":
			return array.testFailoverStop(arrayId, deviceId, groupId);
		default:
			throw new SRAException("Unknown command " + name, 4);
		}
	}

	/** The text of the first element of that name, null for none. */
	private static String text(Element parent, String name) {
		NodeList found = parent.getElementsByTagName(name);
		return found.getLength() == 0 ? null : found.item(0).getTextContent().trim();
	}

	private static List<String> texts(Element parent, String name) {
		List<String> values = new ArrayList<String>();
		NodeList found = parent.getElementsByTagName(name);
		for (int i = 0; i < found.getLength(); i++) {
			values.add(found.item(i).getTextContent().trim());
		}
		return values;
	}
}
