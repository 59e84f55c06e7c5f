/*
 * Keeps the list of managed devices in an XML profile under a work folder, grouped into
 * productFamily elements below a heatMapTransferManagedDevices root. getDocument loads the tree
 * into doc on first use and keeps it. Each method that changes it edits the cached tree and then
 * rewrites the whole file through saveToFile. Devices are matched by their sfi attribute without
 * regard to case. Passwords are saved by PasswordManager to a separate file, whose name goes into
 * the device's passwdFile attribute.
 */
package com.ibm.storage.ess.et.sldt.cli.util;

import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.entity.Device;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * 
 * This class is used to handle the xml in the HeatMapTransfer_profile.xml
 * 
 */
public class ProfileXMLParser {
	public static Logger logger =
			SLDTUtilityLogger.getLogger(ProfileXMLParser.class.getName());

	/**
	 * Path of the profile relative to workDir; getDocument and saveToFile both resolve it against
	 * workDir, and getDocument creates the config folder when it is missing.
	 */
	private String filePath = "config" + File.separator
			+ "HeatMapTransfer_profile.xml";

	/**
	 * Null until getDocument runs; after that the same tree is reused for the life of this object
	 * and never reloaded from disk.
	 */
	private Document doc;

	/**
	 * updateDeviceNode calls getAbsolutePath on this whenever a password or user name is given, so
	 * setWorkDirectory must come before adding or updating a device with credentials.
	 */
	private File workDir;

	/**
	 * When non-null, saveToFile writes here instead of to the path built from workDir and
	 * filePath.
	 */
	private File profile;

	public void setWorkDirectory(File dir) {
		workDir = dir;
	}

	/**
	 * Supplies the given text as the value of any variable in an XPath
	 * expression, so that it is never parsed as part of the expression.
	 */
	private static XPathVariableResolver valueResolver(final String value) {
		return new XPathVariableResolver() {
			public Object resolveVariable(QName variableName) {
				return value;
			}
		};
	}

	/**
	 * Fails with ExcutionFailedException(23) when any device already has the same sfi, ignoring
	 * case; contains also rejects a null or empty sfi, so nothing is written in either case.
	 * Otherwise the device goes under its family, which is created first if no family has that
	 * name, and the profile is saved.
	 */
	public void addDevice(Device device) throws ExcutionFailedException,
			InternalUnhandledException {
		try {
			if (doc == null) {
				getDocument();
			}

			NodeList nodelist = contains(device);

			if (nodelist != null && nodelist.getLength() > 0) {
				throw new ExcutionFailedException(23);
			}

			Element productFamilyNode = null;
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			// The family name is supplied as an XPath variable rather than spliced into the
			// expression, so quotes or brackets in it cannot change the query.
			xpath.setXPathVariableResolver(valueResolver(String
					.valueOf(device.getProductFamily())));
			XPathExpression expression =
					xpath.compile("/heatMapTransferManagedDevices/"
							+ "productFamily[@name=$name]");
			productFamilyNode =
					(Element) expression.evaluate(doc, XPathConstants.NODE);
			if (null == productFamilyNode) {
				productFamilyNode = doc.createElement("productFamily");
				productFamilyNode.setAttribute("name",
						device.getProductFamily());
				doc.getDocumentElement().appendChild(productFamilyNode);
			}

			// The new element has no attributes yet, so updateDeviceNode writes every non-null
			// field of the device onto it.
			Element elDev = doc.createElement("device");
			updateDeviceNode(elDev, device);
			productFamilyNode.appendChild(elDev);
			saveToFile();
		} catch (XPathExpressionException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}
	}

	/**
	 * Returns every device element whose sfi equals the device's sfi ignoring case, or null when
	 * none does. The stored attribute is upper-cased inside the XPath by translate and the wanted
	 * value by toUpperCase, so a stored 2107.abc-12 matches a request for 2107.ABC-12. A null
	 * device, or one with a null or empty sfi, is rejected with an InternalUnhandledException that
	 * wraps an IllegalArgumentException.
	 */
	private NodeList contains(Device device) throws ExcutionFailedException,
			InternalUnhandledException {

		if (null != device && null != device.getSfi()
				&& !device.getSfi().equals("")) {

			if (doc == null) {
				getDocument();
			}

			try {
				XPathFactory xpathFactory = XPathFactory.newInstance();
				XPath xpath = xpathFactory.newXPath();
				xpath.setXPathVariableResolver(valueResolver(device.getSfi()
						.toUpperCase()));
				XPathExpression expression =
						xpath.compile("/heatMapTransferManagedDevices/"
								+ "productFamily/device[translate(@sfi,"
								+ "'abcdefghijklmnopqrstuvwxyz','ABCDEFGHIJKLMNOPQRSTUVWXYZ')=$sfi]");
				NodeList devNodeList =
						(NodeList) expression.evaluate(doc,
								XPathConstants.NODESET);
				if (null != devNodeList && devNodeList.getLength() > 0) {
					return devNodeList;
				}

				return null;
			} catch (XPathExpressionException e) {
				throw new InternalUnhandledException(e);
			}
		}
		throw new InternalUnhandledException(new IllegalArgumentException(
				"The device is not valid"));
	}

	/**
	 * Renders the DS8K devices as text by running list_device_template.xsl over the profile tree.
	 * First it adds maxHMC1length and maxHMC2length elements, which hold column widths, to the
	 * root. It also sets a connect attribute, holding the key's value, on each device whose sfi
	 * matches a key of connInfo. These additions go into the cached doc, so a later saveToFile
	 * writes them as well.
	 */
	public String listDevice(HashMap<String, String> connInfo)
			throws InternalUnhandledException, ExcutionFailedException {
		try {
			if (doc == null) {
				getDocument();
			}
			List<Device> devicelist = getDeviceList();
			// Widths start at 20 and grow to the longest address. If the longest primary address
			// has 13 characters and the longest secondary has 25, the widths are 20 and 25.
			int maxHMC1length = 20;
			int maxHMC2length = 20;
			for (int i = 0; i < devicelist.size(); i++) {
				Device device = devicelist.get(i);
				if (maxHMC1length < device.getPrimaryHMCIp().length()) {
					maxHMC1length = device.getPrimaryHMCIp().length();
				}
				if (maxHMC2length < device.getSecondaryHMCIp().length()) {
					maxHMC2length = device.getSecondaryHMCIp().length();
				}
			}

			logger.info("hmc1:" + maxHMC1length + ",hmc2:" + maxHMC2length);

			Element root = doc.getDocumentElement();

			Element max1 = doc.createElement("maxHMC1length");
			max1.setTextContent(Integer.toString(maxHMC1length));
			root.appendChild(max1);

			Element max2 = doc.createElement("maxHMC2length");
			max2.setTextContent(Integer.toString(maxHMC2length));
			root.appendChild(max2);

			if (connInfo != null && !connInfo.isEmpty()) {
				Set<String> ids = connInfo.keySet();
				// Each key is treated as an sfi; an empty key makes contains throw, and keys with
				// no matching device are skipped.
				for (String id : ids) {
					NodeList devNodeList =
							contains(new Device(id));
					if (null != devNodeList && devNodeList.getLength() > 0) {
						for (int i = 0; i < devNodeList.getLength(); i++) {
							if (devNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
								Element devEl = (Element) devNodeList.item(i);
								devEl.setAttribute("connect",
										connInfo.get(id));
							}
						}
					}
				}
			}

			// The stylesheet is read from the system class path, and the output uses the same
			// encoding that saveToFile uses for the profile.
			InputStream xslSrc =
					ClassLoader
							.getSystemResourceAsStream(
									"com/ibm/storage/ess/et/sldt/cli/"
											+ "template/list_device_template.xsl");

			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer =
					factory.newTransformer(new StreamSource(xslSrc));
			transformer.setOutputProperty(OutputKeys.ENCODING,
					SLDTUtilityEncoding.getInstance().getEncoding());

			StringWriter output = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(
					new BufferedWriter(output)));

			return output.toString();
		} catch (TransformerException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}
	}

	/**
	 * Devices of other product families are left out; the sfis come back upper-cased, in document
	 * order, and the list is empty when there are none.
	 */
	public List<String> getDeviceIdList() throws ExcutionFailedException,
			InternalUnhandledException {
		List<String> list = new ArrayList<String>();
		try {
			if (doc == null) {
				getDocument();
			}
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			XPathExpression expression =
					xpath.compile("/heatMapTransferManagedDevices/"
							+ "productFamily"
							+ "[@name='DS8K']/device");
			NodeList devNodeList =
					(NodeList) expression.evaluate(doc,
							XPathConstants.NODESET);
			for (int i = 0; i < devNodeList.getLength(); i++) {
				Node devNode = devNodeList.item(i);
				if (devNode.getNodeType() == Node.ELEMENT_NODE) {
					Element devEl = (Element) devNode;
					list.add(devEl.getAttribute("sfi").toUpperCase());
				}
			}

			return list;
		} catch (XPathExpressionException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}
	}

	/**
	 * Only devices under the DS8K family are read. getAttribute gives an empty string for a
	 * missing attribute, so absent addresses or user names come back as empty strings; passwords
	 * are not read.
	 */
	public List<Device> getDeviceList() throws ExcutionFailedException,
			InternalUnhandledException {
		List<Device> list = new ArrayList<Device>();
		try {
			if (doc == null) {
				getDocument();
			}
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			XPathExpression expression =
					xpath.compile("/heatMapTransferManagedDevices"
							+ "/productFamily"
							+ "[@name='DS8K']/device");
			NodeList devNodeList =
					(NodeList) expression.evaluate(doc,
							XPathConstants.NODESET);
			for (int i = 0; i < devNodeList.getLength(); i++) {
				Node devNode = devNodeList.item(i);
				if (devNode.getNodeType() == Node.ELEMENT_NODE) {
					Element devEl = (Element) devNode;
					Device device =
							new Device(devEl.getAttribute("sfi").toUpperCase());
					device.setPrimaryHMCIp(devEl.getAttribute("primaryHMCip"));
					device.setSecondaryHMCIp(devEl
							.getAttribute("secondaryHMCip"));
					device.setUserName(devEl.getAttribute("userName"));
					list.add(device);
				}
			}

			return list;
		} catch (XPathExpressionException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}
	}


	/**
	 * Only the time of day is kept, as HH:mm:ss, so 14:05:09 on any date is stored the same. The
	 * value goes into the startTime attribute of the named family, which is created if missing,
	 * and the profile is then saved.
	 */
	public void setStartTime(Date time, String product)
			throws ExcutionFailedException, InternalUnhandledException {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String output = df.format(time);

		try {
			if (doc == null) {
				getDocument();
			}
			Element productFamilyNode = null;
			XPathFactory xpathFactory = XPathFactory.newInstance();
			XPath xpath = xpathFactory.newXPath();
			xpath.setXPathVariableResolver(valueResolver(String
					.valueOf(product)));
			XPathExpression expression =
					xpath.compile("/heatMapTransferManagedDevices/"
							+ "productFamily[@name=$name]");
			productFamilyNode =
					(Element) expression.evaluate(doc, XPathConstants.NODE);
			if (null == productFamilyNode) {
				productFamilyNode = doc.createElement("productFamily");
				productFamilyNode.setAttribute("name", product);
				doc.getDocumentElement().appendChild(productFamilyNode);
			}
			productFamilyNode.setAttribute("startTime", output);
			saveToFile();
		} catch (XPathExpressionException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}
	}

	/**
	 * No matching device gives ExcutionFailedException(24) and more than one gives
	 * ExcutionFailedException(25); only when exactly one device matches are its fields overwritten
	 * and the profile saved.
	 */
	public void updateDevice(Device device) throws ExcutionFailedException,
			InternalUnhandledException {
		NodeList deviceNodeList = contains(device);
		if (null == deviceNodeList || deviceNodeList.getLength() == 0) {
			throw new ExcutionFailedException(24);
		}

		if (deviceNodeList.getLength() > 1) {
			throw new ExcutionFailedException(25);
		}

		Node deviceNode = deviceNodeList.item(0);
		if (deviceNode.getNodeType() == Node.ELEMENT_NODE) {
			updateDeviceNode((Element) deviceNode, device);
		}
		saveToFile();
	}

	/**
	 * Uses the same 24 and 25 checks as updateDevice. Deletes the file named by the device's
	 * passwdFile attribute when it is an existing regular file, then removes the device element
	 * and saves. Its productFamily element stays even if it becomes empty.
	 */
	public void removeDevice(String sfi) throws ExcutionFailedException,
			InternalUnhandledException {
		Device device = new Device(sfi);

		NodeList deviceNodeList = contains(device);
		if (null == deviceNodeList || deviceNodeList.getLength() == 0) {
			throw new ExcutionFailedException(24);
		}

		if (deviceNodeList.getLength() > 1) {
			throw new ExcutionFailedException(25);
		}

		Node deviceNode = deviceNodeList.item(0);
		if (deviceNode.getNodeType() == Node.ELEMENT_NODE) {
			String pwdFilePath = ((Element) deviceNode).getAttribute("passwdFile");
			File pwdFile = new File(pwdFilePath);
			if(pwdFile.isFile() && pwdFile.exists()){
				pwdFile.delete();
			}
			Node parentNode = deviceNode.getParentNode();
			if (parentNode != null) {
				parentNode.removeChild(deviceNode);
			}

		}
		saveToFile();
	}

	/**
	 * Copies the non-null sfi and HMC addresses onto the element, so null fields keep their stored
	 * values. With a new password, it saves the password under the sfi and the new or stored user
	 * name, and records the resulting file name in passwdFile. With only a new user name, it reads
	 * the current password from the passwdFile file and saves it again under the new name. With
	 * neither, credentials are not touched.
	 */
	private void updateDeviceNode(Element elDev, Device device)
			throws ExcutionFailedException {
		if (null != device.getSfi()) {
			elDev.setAttribute("sfi", device.getSfi());
		}
		if (null != device.getPrimaryHMCIp()) {
			elDev.setAttribute("primaryHMCip", device.getPrimaryHMCIp());
		}
		if (null != device.getSecondaryHMCIp()) {
			elDev.setAttribute("secondaryHMCip", device.getSecondaryHMCIp());
		}

		String sfi = elDev.getAttribute("sfi");
		String user = elDev.getAttribute("userName");
		if (null != device.getPassword()) {
			if (null != device.getUserName()) {
				user = device.getUserName();
				elDev.setAttribute("userName", user);
			}
			PasswordManager pmgr = new PasswordManager();
			pmgr.setWorkDir(workDir.getAbsolutePath());
			pmgr.setPassword(device.getPassword());
			pmgr.setSfi(sfi);
			pmgr.setUserName(user);
			pmgr.save();
			elDev.setAttribute("passwdFile", pmgr.getPFileName());
		} else {
			if (null != device.getUserName()) {
				user = device.getUserName();

				// load the password file attribute
				String passwdFile = elDev.getAttribute("passwdFile");

				// use old password file to load the password using old
				// username
				PasswordManager pmgr = new PasswordManager();
				pmgr.setWorkDir(workDir.getAbsolutePath());
				pmgr.setSfi(sfi);
				pmgr.setUserName(user);
				String password = pmgr.load(new File(passwdFile));

				// regenerate a password file with the requested new username
				pmgr.setPassword(password);
				pmgr.save();

				// update the information
				elDev.setAttribute("passwdFile", pmgr.getPFileName());
				elDev.setAttribute("userName", user);
			}
		}

	}



	@SuppressWarnings("unused")
	private void checkFileExist(File file) throws ExcutionFailedException {
		logger.debug("check whethe the file exist, file path :"
				+ file.getAbsolutePath());
		if (!file.exists()) {
			logger.info("the file:" + file.getAbsolutePath()
					+ " is not exist!");
			throw new ExcutionFailedException(22);
		}
	}

	/**
	 * Creates the config folder if needed. A missing file, or one with no first line, gets a fresh
	 * tree holding only the root element, which stays in memory until the first save. Any other
	 * file is parsed in the configured encoding with DOCTYPE declarations refused. A parse error
	 * becomes ExcutionFailedException(21); configuration, I/O and argument errors are wrapped in
	 * InternalUnhandledException.
	 */
	private void getDocument() throws ExcutionFailedException,
			InternalUnhandledException {
		try {
			File configFolder = new File(workDir, "config");
			if (!configFolder.exists()) {
				configFolder.mkdirs();
			}

			File profile = new File(workDir, filePath);
			boolean needCreate = false;
			if (!profile.exists()) {
				needCreate = true;
			} else {
				// Reading one line is enough to tell an empty file, which cannot be parsed, from
				// one with content.
				BufferedReader br = new BufferedReader(new FileReader(profile));
				try {
					if (br.readLine() == null) {
						needCreate = true;
					}
				} finally {
					br.close();
				}
			}

			if (needCreate) {
				DocumentBuilderFactory domFactory =
						DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = domFactory.newDocumentBuilder();
				doc = builder.newDocument();
				Element root = doc.createElement("heatMapTransferManagedDevices");
				doc.appendChild(root);
			} else {
				DocumentBuilderFactory domFactory =
						DocumentBuilderFactory.newInstance();
				// the profile never needs a DTD, so refuse external entities
				domFactory.setFeature(
						"http://apache.org/xml/features/disallow-doctype-decl",
						true);
				DocumentBuilder builder = domFactory.newDocumentBuilder();
				profile = new File(workDir, filePath);
				String encoding =
						SLDTUtilityEncoding.getInstance().getEncoding();
				BufferedReader reader =
						new BufferedReader(new InputStreamReader(
								new FileInputStream(profile), encoding));
				InputSource is = new InputSource(reader);
				is.setEncoding(encoding);
				doc = builder.parse(is);
			}
		} catch (ParserConfigurationException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		} catch (IOException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		} catch (IllegalArgumentException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		} catch (SAXException e) {
			logger.error("The profile has encounted the parsing error!", e);
			throw new ExcutionFailedException(21);
		}
	}

	/**
	 * Needs doc to be loaded first, since a null doc is rejected. Writes the whole tree over the
	 * file, indented and in the configured encoding, and wraps any failure in
	 * InternalUnhandledException. The writer is closed in finally even when the transform fails.
	 */
	private void saveToFile() throws InternalUnhandledException {


		if (doc == null)
			throw new InternalUnhandledException(new NullPointerException());

		try {
			TransformerFactory tranXFactory = TransformerFactory.newInstance();
			Transformer transformer = tranXFactory.newTransformer();
			File saveFile;
			if (profile == null) {
				saveFile = new File(workDir, filePath);
			} else {
				saveFile = profile;
			}
			String encoding = SLDTUtilityEncoding.getInstance().getEncoding();
			transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			BufferedWriter writer =
					new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(saveFile), encoding));
			try {
				transformer.transform(new DOMSource(doc),
						new StreamResult(writer));
			} finally {
				writer.close();
			}

		} catch (Exception e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}
	}
}
