package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StorageConfigurationService extends BaseCimService {

	/**
	 * 
	 * Given the ProtocolEndpoint of a volume, returns its LUN.
	 * 
	 * @param protocolEndpoint
	 *            The ProtocolEndpoint to be used for this query.
	 * @return The LUN.
	 */
	protected String getLUN(CIMObjectPath protocolEndpoint, Vector lunMask,
			CmdResultExt cres) {
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "getLUN", protocolEndpoint,
					vectorToString(lunMask), cres };
			logHelper.logTrace(4L, 1, args);
		}

		String lun = null;
		try {
			Object[] args4 = {
					this,
					"getLUN",
					"Calling references("
							+ protocolEndpoint.toString()
							+ ", CIM_ProtocolControllerForUnit, Dependent,true,true,null) " };
			logHelper.logTrace(4L, 8, args4);
			// Only controllers in which this endpoint is the Dependent of a
			// ProtocolControllerForUnit are candidates. Their DeviceNumber is the LUN.
			Enumeration protocolControllers = cimClient.references(
					protocolEndpoint, "CIM_ProtocolControllerForUnit",
					"Dependent", true, true, null);
			// Now get ProtocolControllerForUnit objects associated with this
			// LunMask
			// If any ProtocolControllerForUnit found in lunMask is found here,
			// use that as the "answer"
			// (in other words, the LUN number) for this ProtocolEndpoint.
			// Log a message if no valid protocolControllers found
			if (protocolControllers.hasMoreElements()) {
				Object[] args5 = {
						this,
						"getLUN",
						"Call references("
								+ protocolEndpoint.toString()
								+ ", CIM_ProtocolControllerForUnit, Dependent,true,true,null) returned at least one element" };
				logHelper.logTrace(4L, 8, args5);
			} else {
				Object[] args6 = {
						this,
						"getLUN",
						"Call references("
								+ protocolEndpoint.toString()
								+ ", CIM_ProtocolControllerForUnit, Dependent,true,true,null) returned no elements" };
				logHelper.logTrace(4L, 8, args6);
			}
			while (protocolControllers.hasMoreElements())
			{
				boolean found = false;

				// iterate over the masking groups to see if this pc-for-unit is
				// in the list
				CIMInstance pc = (CIMInstance) protocolControllers.nextElement();
				CIMObjectPath fullPc = new CIMObjectPath(pc);
				// The namespace becomes part of fullPc's string form, which is compared text-wise
				// against the mask group's reference names below.
				fullPc.setNameSpace(mNamespace.getNameSpace());

				for (int maskGrpIdx = 0; maskGrpIdx < lunMask.size(); maskGrpIdx++) {
					CIMObjectPath maskGrp = (CIMObjectPath) lunMask
							.elementAt(maskGrpIdx);
					Object[] args7 = {
							this,
							"getLUN",
							"Calling referenceNames("
									+ maskGrp.toString()
									+ ", CIM_ProtocolControllerForUnit, Antecedent) " };
					logHelper.logTrace(4L, 8, args7);
					// This collects the controller paths that this mask group exposes as
					// Antecedent. It is fetched again for every candidate controller.
					Enumeration maskingGroups = cimClient.referenceNames(
							maskGrp, "CIM_ProtocolControllerForUnit",
							"Antecedent");
					// Log whether any references were found

					if (maskingGroups.hasMoreElements()) {
						Object[] args8 = {
								this,
								"getLUN",
								"Call referenceNames("
										+ maskGrp.toString()
										+ ", CIM_ProtocolControllerForUnit, Antecedent) returned at least one element" };
						logHelper.logTrace(4L, 8, args8);
					} else {
						Object[] args9 = {
								this,
								"getLUN",
								"Call referenceNames("
										+ maskGrp.toString()
										+ ", CIM_ProtocolControllerForUnit, Antecedent) returned no elements" };
						logHelper.logTrace(4L, 8, args9);
					}
					while (maskingGroups.hasMoreElements()) {
						CIMObjectPath pcPath = (CIMObjectPath) maskingGroups
								.nextElement();
						String pcPath1 = pcPath.toString();
						String pcPath2 = fullPc.toString();
						// Both paths are compared as text, ignoring case. The first controller
						// found in any mask group decides the LUN, and the outer loop stops there.
						if (pcPath1.equalsIgnoreCase(pcPath2)) {
							found = true;
							break;
						}
					}
					if (found) {
						break;
					}
				}
				// if this protocol controller is in some masking group
				// the extract the LUN number
				if (found) {
					CIMProperty pcLun = pc.getProperty("DeviceNumber");
					if (pcLun.getValue() != null) {
						lun = (String) pcLun.getValue().getValue();
					}
					break;
				}
			}
		} catch (CIMException e) {
			// The failure is reported through cres rather than thrown, and lun stays null, so the
			// empty-result handling below still runs.
			cres.setMsgKey("HWN021515E");
			String[] inserts = { "getLUN", mEJBPK, e.toString() };
			cres.setInserts(inserts);
			String[] addinfo = { "getLUN", protocolEndpoint.toString(),
					e.toString() };
			cres.setAdditionalInfo(addinfo);
			logHelper.logMessage(4L, 5, cres.getMsgKey(),
					cres.getInserts());
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args2 = { e };
				logHelper.logTrace(8L, 3, args2);
			}
		}
		// The caller always gets a string, never null. It is empty when no mask group holds any of
		// the endpoint's controllers, when DeviceNumber has no value, or when a CIMException was
		// caught. Only the CIMException case records an error in cres.
		if (lun == null) {
			lun = "";
			Object[] args10 = { this, "getLUN", "Unable to retrive LUN" };
			logHelper.logTrace(4L, 8, args10);
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args3 = { this, "getLUN", "Result: " + lun };
			logHelper.logTrace(4L, 2, args3);
		}
		// A LUN reported in hex keeps its digits but loses the prefix, matched without regard to
		// case: "0x1A" and "0X1A" both become "1A". The empty string passes through unchanged.
		if (lun.toLowerCase().startsWith("0x")) {
			return lun.substring(2);
		}
		return lun;
	}

	/**
	 * Parses the construction targets of the given XML file and builds the
	 * MDM objects of the named construction target for the given instance.
	 * 
	 * @param targetName 
	 *            The base name of the XML file holding the construction targets.
	 * @param target 
	 *            The name of the construction target to build.
	 * @param instance 
	 *            The target entity to be discovered.
	 * @param mgId 
	 *            Id of the managed object containing the instance 
	 *            (a string representation of a VPDId).
	 * @param ip 
	 *            IP address of the managed object containing the instance.
	 * @param aNamespace 
	 *            Namespace used for the CIM object path of the instance.
	 * @return primary key of main managed object, or null
	 */
	@SuppressWarnings("unchecked")
	protected String createBean(String targetName, String target,
			CIMInstance instance, String mgId, String ip, String aNamespace) {
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "createBean" };
			this.logHelper.logTrace(4L, 1, args);
		}

		// Parses the construction targets file
		Vector constructionTargets = null;
		try {
			// The file is a classpath resource beside this class. For example, targetName "X"
			// resolves to /com/ibm/storage/mdm/dm/coserver/X.xml.
			String xml = new StringBuffer().append("/com/ibm/storage/mdm/dm/coserver/").append(
					targetName).append(".xml").toString();
			if (logMachine.getDMTraceLogger().isLoggable(16L)) {
				Object[] args4 = {
						this,
						"updateBean",
						new StringBuffer().append("Filename: ").append(xml)
								.toString() };
				this.logHelper
						.logTrace(16L, 8, args4);
			}
			// A file that is missing or unparseable is only traced. constructionTargets then stays
			// null, and the loop guard turns this into a "not found" null result.
			constructionTargets = parseDOMDocument(this.getClass().getResource(
					xml));
		} catch (Exception e) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args3 = { e };
				this.logHelper.logTrace(8L, 3, args3);
			}
		}

		ConstructionTarget bean = null;
		boolean found = false;
		for (int i = 0; constructionTargets != null && i < constructionTargets.size(); i++) {
			bean = (ConstructionTarget) constructionTargets.elementAt(i);
			// Target names match case-sensitively. If several targets share a name, the first one
			// in the file wins.
			if (bean.getName().equals(target)) {
				found = true;
				break;
			}
		}

		if (!found) {
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args9 = { this, "createBean", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args9);
			}
			return null;
		}

		// Create an empty vector, and add the discovered instance.
		Vector instances = new Vector();
		instances.add(instance);

		// Pass in the ConstructionTarget object found in the xml file.
		try {
			String result = buildObjects(mgId, bean, ip, instances, aNamespace);
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args8 = { this, "createBean", "Result: " + result };
				this.logHelper.logTrace(4L, 2, args8);
			}
			return result;
		} catch (Exception e) {
			// Every exception from buildObjects is mapped to a null result, the same as an unknown
			// target.
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args7 = { this, "createBean", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args7);
			}
			return null;
		}
	}

	/**
	 * 
	 * This is a helper method for parsing a construction targets file and
	 * builds a vector of ConstructionTarget objects.
	 * 
	 * @param aURL
	 *            The location of the construction targets file.
	 * @return A vector of {@link ConstructionTarget} objects from the file.
	 * @throws Exception
	 *             if the file cannot be read or parsed.
	 */
	private Vector parseDOMDocument(URL aURL) throws Exception {
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "parseDOMDocument", aURL };
			this.logHelper.logTrace(4L, 1, args);
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args8 = {
					this,
					"parseDOMDocument",
					"URL: " + aURL };
			this.logHelper.logTrace(4L, 1, args8);
		}
		// DOM parser instance
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// external entities are not resolved
		dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(aURL.openStream());

		// Merging adjacent text nodes lets item(0) below return the whole text of each name, field
		// and correlation element.
		doc.getDocumentElement().normalize();

		Vector constructionTargets = new Vector();

		NodeList nList = doc.getElementsByTagName("constructiontarget");
		for (int temp = 0; temp < nList.getLength(); temp++) {
			String targetName = null;

			// get the name
			Vector nameElements = getElementsByName((Element) nList.item(temp),
					"name");
			// Every constructiontarget needs a name element with text content. Otherwise this line
			// throws, and no target from the file is returned.
			targetName = ((Element) nameElements.elementAt(0)).getChildNodes()
					.item(0).getNodeValue().trim();

			// get the fields
			Vector fieldElements = getElementsByName((Element) nList.item(temp),
					"field");
			Vector fields = new Vector();
			// Fields are kept in document order. This order fixes the order of the attributes
			// built in buildObjects.
			for (int i = 0; i < fieldElements.size(); i++) {
				fields.add(((Node) fieldElements.elementAt(i)).getChildNodes()
						.item(0).getNodeValue().trim());
			}

			// get the correlations
			Vector assocElements = getElementsByName((Element) nList.item(temp),
					"correlation");
			Vector assoc = new Vector();
			for (int i = 0; i < assocElements.size(); i++) {
				String association = ((Node) assocElements.elementAt(i))
						.getChildNodes().item(0).getNodeValue().trim();
				assoc.add(association);
			}

			constructionTargets.add(new ConstructionTarget(targetName, fields,
					assoc));
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args2 = { this, "parseDOMDocument" };
			this.logHelper.logTrace(4L, 2, args2);
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args3 = {
					this,
					"parseDOMDocument",
					"Result: " + vectorToString(constructionTargets) };
			this.logHelper.logTrace(4L, 2, args3);
		}
		return constructionTargets;
	}

	/**
	 * This is a helper method to parse a construction targets file.
	 * @param element 
	 *            An XML element for a construction target.
	 * @param elementName 
	 *            The name of the subelement to find, such as "name", 
	 *            "field" or "correlation".
	 * @return A Vector of elements whose tag name matches the specified name.
	 */
	private Vector getElementsByName(Element element, String elementName) {
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "getElementsByName", element, elementName };
			this.logHelper.logTrace(4L, 1, args);
		}
		Vector elements = new Vector();
		// This searches descendants at any depth, in document order, not just direct children.
		NodeList nodesByName = element.getElementsByTagName(elementName);
		for (int i = 0; i < nodesByName.getLength(); i++) {
			if (nodesByName.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Element el = (Element) nodesByName.item(i);
				if (el != null)
					elements.add(el);
			}
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args2 = {
					this,
					"getElementsByName",
					"Result: " + vectorToString(elements) };
			this.logHelper.logTrace(4L, 2, args2);
		}

		return elements;
	}

	/**
	 * This method obtains all references to CIM client objects returned 
	 * from discovery and invokes the corresponding EJB creation method 
	 * for each entity inside the reference object.
	 * 
	 * @param mgId  
	 *            Id of the managed object containing the instance (a 
	 *            string representation of a VPDId).
	 * @param target  
	 *            The list of elements in the ConstructionTarget object 
	 *            parsed from the xml file.
	 * @param ip 
	 *            IP address of the managed object containing the instance.
	 * @param instances  
	 *            The list of CIM instances to create.
	 * @param aNamespace  
	 *            The namespace that contains the cimobjects.
	 * @return primary key of main managed object
	 */
	@SuppressWarnings("unchecked")
	private String buildObjects(String mgId, ConstructionTarget target,
			String ip, Vector instances, String aNamespace) throws Exception {
		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args = { this, "buildObjects",
					"VPD: " + mgId, "Targets: " + target,
					"CIMOM: " + ip };
			this.logHelper.logTrace(4L, 1, args);
		}

		InitialContext initialContext = new InitialContext();
		Vector fields = target.getFields();
		String beanName = target.getName();
		String mainBeanType = getMainClass(target);

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args2 = { this, "buildObjects",
					"Now creating EJBs for: " + beanName };
			this.logHelper.logTrace(4L, 4, args2);
		}

		// create our EJB's local home class.
		Object localHome = null;
		Method create = null;
		Method update = null;
		Object object = null;
		Class home = null;
		
		BaseEntityLocalHome baseHome = (BaseEntityLocalHome) getHome("BaseEntity");

		try {
			// checks if the EJB declared in the xml file exists in the
			// jndi-bindings
			localHome = initialContext.lookup("java:comp/env/ejb/" + beanName);
			// gets the EJB local home class named in the xml file
			home = Class.forName("com.ibm.storage.mdm.dm.coserver." + beanName
					+ "LocalHome");
			localHome = PortableRemoteObject.narrow(localHome, home);
		} catch (ClassNotFoundException cnfe) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args3 = { cnfe };
				this.logHelper.logTrace(8L, 3, args3);
			}

			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args4 = {
						this,
						"buildObjects",
						"The EJB "
								+ beanName
								+ " could not be found! It is declared in the corresponding xml "
								+ "file but there is no matching java implementation." };
				this.logHelper.logTrace(8L, 8, args4);
			}

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args9 = { this, "buildObjects", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args9);
			}
			return null;
		} catch (NamingException ne) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args5 = { ne };
				this.logHelper.logTrace(8L, 3, args5);
			}

			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args6 = {
						this,
						"buildObjects",
						"The JNDI name for the EJB "
								+ beanName
								+ " could not be found! It is declared in the corresponding xml "
								+ "file but there is no EJB defined for this name." };
				this.logHelper.logTrace(8L, 8, args6);
			}

			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args9 = { this, "buildObjects", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args9);
			}
			return null;
		}

		// get our "create" method from our local home class.
		Method[] createUpdate = getCreateUpdateMethods(home, initialContext);
		// Without a create or an update method no entity can be built, so the target yields null.
		if (createUpdate == null
				|| (createUpdate[0] == null && createUpdate[1] == null)) {
			if (logMachine.getDMTraceLogger().isLoggable(4L)) {
				Object[] args7 = { this, "buildObjects", "Result: " + null };
				this.logHelper
						.logTrace(4L, 2,
								args7);
			}
			return null;
		}
		create = createUpdate[0];
		update = createUpdate[1];

		// Get all the fields of this specific class.
		Vector classFields = getFieldsByClass(fields);

		try {

			for (int i = 0; i < instances.size(); i++) {
				// Get the list of attributes in the right order.
				Vector attributes = new Vector();
				CIMInstance instance = null;
				Object o = instances.elementAt(i);
				if (o instanceof HashMap) {
					// Multiple cim objects have been found
					HashMap cimObjects = (HashMap) o;
					// With several CIM objects, the one stored under the main class supplies the
					// primary key path below.
					instance = (CIMInstance) cimObjects.get(mainBeanType);
					for (int j = 0; j < classFields.size(); j++) {
						String[] oneField = (String[]) classFields.elementAt(j);
						// A field with no property name is put in as the literal text oneField[0].
						// Otherwise oneField[0] is the key of the CIM instance in the map, and
						// oneField[1] is the property to read.
						if (oneField[1] == null) {
							attributes.add(oneField[0]);
						} else {
							CIMInstance inst = (CIMInstance) cimObjects
									.get(oneField[0]);
							CIMProperty property = inst.getProperty(oneField[1]);
							if (property != null && property.getValue() != null) {
								attributes.add(property.getValue().toString());
							} else {
								// An empty string stands in for a missing or null property, so
								// every attribute keeps its position in the list passed to
								// createObject.
								attributes.add("");
							}
						}
					}
				} else {
					// Only one cim object has been found
					instance = (CIMInstance) o;
					for (int j = 0; j < classFields.size(); j++) {
						String[] oneField = (String[]) classFields.elementAt(j);
						if (oneField[1] == null) {
							attributes.add(oneField[0]);
						} else {
							CIMProperty property = instance
									.getProperty(oneField[1]);
							if (property != null && property.getValue() != null) {
								attributes.add(property.getValue().toString());
							} else {
								attributes.add("");
							}
						}
					}
				}
				// Get Storage primary key
				CIMObjectPath cPath = new CIMObjectPath(instance, aNamespace);
				// The entity key is the full string form of the main instance's object path in
				// aNamespace. The update lookup in the DuplicateKeyException handler uses the same
				// string.
				String CIMPrimarykey = cPath.toString();

				try {
					// The create method is preferred. The update method is used only when no
					// create method exists, and only that path passes ip.
					if (create != null) {
						// create the EJB with the collected attributes
						object = createObject(create, attributes, null,
								initialContext, localHome, CIMPrimarykey);
					} else {
						object = createObject(update, attributes, ip,
								initialContext, localHome, CIMPrimarykey);
					}
					if (object == null)  {
						if (logMachine.getDMTraceLogger().isLoggable(4L)) {
							Object[] args14 = {this, "buildObjects"};
							this.logHelper.logTrace(4L, 2, args14);
						}
						return null;
					} else {
						if (logMachine.getDMTraceLogger().isLoggable(4L)) {
							Object[] args15 = { this, "buildObjects" };
							this.logHelper.logTrace(4L, 2, args15);
						}
						// Only the first instance that is created or updated is handled. Its key
						// returns at once, so later entries in instances are reached only when the
						// call for an earlier one throws something other than
						// DuplicateKeyException.
						return ((BaseEntityLocal) object).getDmPrimaryKey();
					}
				} catch (DuplicateKeyException dke) {
					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						Object[] args10 = { this, "buildObjects",
								"DMDiscovery interface",
								"Update object for " + beanName
										+ ", with parameters: " + attributes };
						this.logHelper.logTrace(8L, 4, args10);
					}
					// Get object that had been created already

					BaseEntityLocal baseObject = baseHome
							.findByCIMObjectPath(CIMPrimarykey);
					baseObject.update(attributes, ip);
					if (logMachine.getDMTraceLogger().isLoggable(4L)) {
						Object[] args13 = { this, "buildObjects" };
						this.logHelper.logTrace(4L, 2, args13);
					}
					return baseObject.getDmPrimaryKey();
				} catch (Exception ex) {
					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						Object[] args16 = { this, "buildObjects",
								"DMDiscovery interface",
								"Failed to create object for " + beanName
										+ ", with parameters: " + attributes,
								"Exception: " + ex.getMessage() };
						this.logHelper.logTrace(8L, 4, args16);
					}
					if (logMachine.getDMTraceLogger().isLoggable(8L)) {
						Object[] args17 = { ex };
						this.logHelper.logTrace(8L, 3, args17);
					}
					ex.printStackTrace(System.err);
				}
			}

		} catch (Exception ex) {
			if (logMachine.getDMTraceLogger().isLoggable(8L)) {
				Object[] args13 = { ex };
				this.logHelper.logTrace(8L, 3, args13);
			}
			ex.printStackTrace(System.err);
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L)) {
			Object[] args22 = { this, "buildObjects" };
			this.logHelper
					.logTrace(4L, 2, args22);
		}

		return null;

	}

}
