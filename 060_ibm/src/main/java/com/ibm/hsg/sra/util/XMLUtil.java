package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Static helpers that build the XML replies outside a command, in the same form as SRACommand's
 * own helpers.
 */
public class XMLUtil {
	private final static Logger log = new Logger(XMLUtil.class.getSimpleName());

	/**
	 * Error code of the failure to create a document, as SRACommand reports it.
	 */
	private static final int UNEXPECTED_ERROR_CODE = 4;

	public static Document createNewDocDom() throws SRAStorageOperationFail {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			String strErrorMsg = "Not able to create xml document.";
			log.printError(strErrorMsg);
			throw new SRAStorageOperationFail(strErrorMsg, UNEXPECTED_ERROR_CODE);
		}
	}

	public static Element createTextElement(Document dom, String name, String text) {
		Element ename = dom.createElement(name);
		ename.appendChild(dom.createTextNode(text));
		return ename;
	}

	/**
	 * &lt;RecoveryPoint id="ID-rp"&gt;&lt;Name&gt;ID-rp&lt;/Name&gt;&lt;Time&gt;now&lt;/Time&gt;&lt;/RecoveryPoint&gt;,
	 * the form DiscoverDevices reports, with the current time written as FlashCopy writes its
	 * start time ("yyyy-MM-dd'T'HH:mm:ss.S").
	 */
	public static Element createRecoveryPointElement(String id, Document dom) {
		Element eRecoveryPoint = dom.createElement("RecoveryPoint");
		eRecoveryPoint.setAttribute("id", id + "-rp");
		eRecoveryPoint.appendChild(createTextElement(dom, "Name", id + "-rp"));
		eRecoveryPoint.appendChild(createTextElement(dom, "Time",
				new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S").format(new Date())));
		return eRecoveryPoint;
	}

	/**
	 * An empty string is returned on any serialisation error.
	 */
	public static String getXMLString(Document dom) {
		try {
			OutputFormat format = new OutputFormat(dom);
			format.setEncoding("UTF-8");
			format.setIndenting(true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLSerializer serializer = new XMLSerializer(baos, format);
			serializer.serialize(dom);
			return baos.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
