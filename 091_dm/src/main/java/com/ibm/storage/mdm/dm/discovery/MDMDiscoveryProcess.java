package com.ibm.storage.mdm.dm.discovery;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMErrorChecker;
import com.ibm.storage.mdm.dm.dirbase.DMExtendedCIMOM;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMStorageSystem;
import com.ibm.storage.mdm.dm.dirbase.DMTarget;
import com.ibm.storage.mdm.dm.dirbase.DMTargetFactory;
import com.ibm.storage.mdm.dm.dirbase.DMVpdElement;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;
import com.ibm.storage.mdm.dm.events.DMEventConstants;
import com.ibm.storage.mdm.dm.gen.discovery.StorageDiscoveryProcess;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.log.TWGRas;

import java.io.File;
import java.security.AccessControlException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * MDMDiscoveryProcess - this is the "primary" class that controls the entire discovery process.
 * The discovery process can be thought of as four sub processes:
 *<br><br>
 * <ol><li>  - SLP Discovery</li>
 * <li>2. - XML Parsing</li>
 * <li>3. - CIMOM Analysis</li>
 * <li>4. - Data Assembly </li></ol>
 *<br>
 * The SLP Discovery process takes the service name as input and discovers CIMOMs (Common Information Modeling Object Managers).
 * The service name can be thought of as a search parameter (the way a URL is a search parameter for a web site).
 *<br><br>
 * The XML Parsing process takes as input an XML document that defines the highest level tasks of the Discovery process.
 * An example of data contained within this XML document is a list of classes to report on during Discovery.
 *<br><br>
 * The CIMOM Analysis process connects to each CIMOM discovered at step 1 and collects the information contained in each
 * class represented in the XML document defined at step 2.
 *<br><br>
 * The Data Assembly process takes the information gathered at step 3 and packages it into Java objects that can be
 * manipulated by the Discovery Manager.
 *
 * */
public class MDMDiscoveryProcess {

	/**
	 * The name of the file that stores the information used to control the
	 * construction of DMStorageSystem Objects
	 **/
	private final String theFileName;

	/********************************************************************************************************
	 * Start normalizing Logic/Data
	 ********************************************************************************************************/

	/**
	 * The default file
	 */
	private static final String DEFAULT_FILE_NAME = "../classes/mdm/dm/config/DMDescriptor.xml";

	/**
	 * stores all of the discovered objects
	 */
	private ThreadLocal managedObjects = null;

	/**
	 * Maps the Key of a Class to the String representation of that key You would
	 * say something like: CIMClass ICAT_StorageSystem has a key named
	 * ICAT_StorageSystemKey Mapping the Class to the Key
	 */
	private ThreadLocal keyFieldMap = null;

	/**
	 * Stores the results of the XML parsing
	 */
	private Vector parseResults;

	/**
	 * A source element whose type attribute has this value marks its field as common to all
	 * classes of the target.
	 */
	public static final String ATTR_SOURCE_TYPE_COMMON = "common";

	public static final String ATTR_SOURCE_TYPE = "type";

	/***********************************************************************
	 * Begin Classes and Methods below this point
	 **********************************************************************/

	public MDMDiscoveryProcess() {
		this(DEFAULT_FILE_NAME);
	}

	public MDMDiscoveryProcess(String theFileName) {
		DMRASLogger.entry("MDMDiscoveryProcess constructor");
		// An empty name selects DEFAULT_FILE_NAME. That path is relative, so parseXML resolves it
		// against the working directory.
		if (theFileName.equalsIgnoreCase("")) {
			theFileName = DEFAULT_FILE_NAME;
		} else if (theFileName.equals(null)) {
			theFileName = DEFAULT_FILE_NAME;
		}
		this.theFileName = theFileName;
		// Per-thread state lets concurrent collector threads share one instance without mixing key
		// maps or discovered systems.
		keyFieldMap = new ThreadLocal();
		managedObjects = new ThreadLocal();
		DMRASLogger.exit("MDMDiscoveryProcess constructor");
	}

	/**
	 * This method is called by the DM to start the entire discover process
	 * 
	 * @param serviceName
	 *            Takes the service name (i.e. service to look for)
	 * @param userName
	 *            user on whose behalf the managed objects are created
	 */
	public void initiateDiscovery(String serviceName, String userName)
			throws Exception {

		DMRASLogger.entry("MDMDiscoveryProcess initiateDiscovery()");
		Vector vec = null;
		int noOfMOs = 0;
		try {
			long start = System.currentTimeMillis();
			vec = MDMSlpDiscover.discover(serviceName, userName);

			long endSLP = System.currentTimeMillis();
			long startRAS = endSLP;
			CollectorThreadCoordinator ct;
			// Element 0 of the SLP result is the Vector of DMExtendedCIMOM objects.
			Vector slpDiscoverVector = (Vector) vec.elementAt(0);
			// parseXML() must have run first. Element 0 of parseResults is the target list. If
			// parseResults is still null, the exception is caught below and only logged.
			Vector targetVector = (Vector) parseResults.elementAt(0);

			// RAS trace that being processed
			TWGRas.entry(DMConstants.getRasComponent(),
					"MDMDiscoveryProcess collectMOInfoOnCIMOMs() with "
							+ targetVector.size() + " targets and "
							+ slpDiscoverVector.size() + " CIMOMs");

			Iterator i = slpDiscoverVector.iterator();
			ct = new CollectorThreadCoordinator();
			while (i.hasNext()) {
				DMExtendedCIMOM c = (DMExtendedCIMOM) i.next();
				// Only active CIMOMs get a collector thread. Inactive ones are skipped without an
				// event.
				if (c.isActive()) {
					ct.collect(c, userName);
				}
			}
			boolean result = ct.waitForCompletion();

			long endRAS = System.currentTimeMillis();
			// Whole seconds by integer division. For example, 2500 ms gives "2".
			String sDuration = "" + (endSLP - start) / 1000;
			String cDuration = "" + (endRAS - startRAS) / 1000;
			String tDuration = "" + (endRAS - start) / 1000;

			DMRASLogger.debug("MDMDiscoveryProcess"
					+ " - Duration SLP discover (sec)   : " + sDuration);
			DMRASLogger.debug("MDMDiscoveryProcess"
					+ " - Duration Collect Targets (sec): " + cDuration);
			DMRASLogger.debug("MDMDiscoveryProcess"
					+ " - Total Duration (sec)          : " + tDuration);

			if (result) {
				DMRASLogger.debug("MDMDiscoveryProcess initiateDiscovery()"
						+ " returning " + ct.noOfMOs() + " elements.");
				TWGString[] parms = new TWGString[2];
				parms[0] = new TWGString(serviceName);
				parms[1] = new TWGString(tDuration);
				String msgID = "HWN030003I";
				// An empty service name selects message HWN030002I instead of HWN030003I.
				if (serviceName.equals(""))
					msgID = "HWN030002I";
				DMRASLogger.createEvent(msgID, Locale.getDefault(), parms,
						DMEventConstants.SEVERITY_INFO,
						DMRASLogger.MDM_SLP_DISCOVERY_COMPLETE);
				DMRASLogger.exit("MDMDiscoveryProcess initiateDiscovery()");
				return;
			} else {
				TWGRas.error(DMConstants.getRasComponent(),
						"MDMDiscoveryProcess "
								+ "initiateDiscovery(): Abnormal Ending");
				TWGString[] parms = new TWGString[1];
				parms[0] = new TWGString(serviceName);
				DMRASLogger.createEvent("HWN030004E", Locale.getDefault(),
						parms, DMEventConstants.SEVERITY_ERROR,
						DMRASLogger.MDM_SLP_DISCOVERY_COMPLETE);
				DMRASLogger.exit("MDMDiscoveryProcess initiateDiscovery()");
				return;
			}
		} catch (NoCIMOMsFoundException ex) {
			DMRASLogger.error("MDMDiscoveryProcess: No CIMOMs Discovered");
			return;
		} catch (Exception ex) {
			DMRASLogger.error("MDMDiscoveryProcess initiateDiscovery()"
					+ " CIMOM discovery via SLP failed.");
			DMRASLogger.errorTrace(ex);
		}
	}

	/**
	 * Add VPD elements to the DMStorageSystems that were discovered along with
	 * the corresponding VPD information.
	 * 
	 * @param elements
	 *            Vector of VPD Info
	 * @param currentTarget
	 *            the target the systems belong to
	 */
	private void addVPDInfoToSystems(Vector elements, DMTarget currentTarget) {
		String str = new String();
		String[] vpd = new String[elements.size()];

		if (managedObjects == null) {
			return;
		}

		// Only systems whose VPD is still null are filled. collectMOInfoOnCIMOMs calls this twice
		// per target, and the guard keeps the second pass from adding the properties again.
		for (int j = 0; j < ((Vector) managedObjects.get()).size(); j++) {
			str = new String();
			vpd = new String[elements.size()];
			DMStorageSystem d = (DMStorageSystem) (((Vector) managedObjects
					.get()).elementAt(j));
			if (d.getVPD() == null) {
				for (int i = 0; i < elements.size(); i++) {
					if (getVPDValue((DMVpdElement) elements.elementAt(i), d) == null) {
						// A missing value becomes VPD_INFO_UNKNOWN, so positions in vpd stay
						// aligned with the VPD slots.
						str = str.concat(DMVpdElement.VPD_INFO_UNKNOWN);
						vpd[i] = DMVpdElement.VPD_INFO_UNKNOWN;
					} else {
						str = str.concat(getVPDValue(
								(DMVpdElement) elements.elementAt(i), d));
						vpd[i] = getVPDValue((DMVpdElement) elements
								.elementAt(i), d);
					}
					DMRASLogger.debug("VPD -> " + vpd[i]);
					// Values are joined with VPD_SPLIT and no trailing separator. For example,
					// elements a, b, c give "a" + VPD_SPLIT + "b" + VPD_SPLIT + "c".
					if (i + 1 < elements.size()) {
						str = str.concat(DMVpdElement.VPD_SPLIT);
					}
				} // for

				d.setVPD(str);
				d.setVPDStuff(vpd); // add the VPD as an array here

				d.addProperty(new DMproperty("MDM", "VPD", d.getVPD(),
						9, false));
				d.addProperty("MDM", "CIM_Namespace", d.getCimomInfo()
						.getNameSpace(), 9, false);
				d.addProperty("MDM", "CIM_ServiceName", d.getCimomInfo()
						.getServiceName(), 9, false);

				d.addProperty("MDM", "CIM_RemoteServiceAccessPoint",
						getCIMRemoteServiceAccessPoint(d),
						9, false);
				// Additional properties
				Hashtable vals = currentTarget.getValues();
				String key;
				String name;
				String value;
				Enumeration e = vals.keys();
				// while there are entries in the hashtable...
				while (e.hasMoreElements()) {
					key = (String) e.nextElement();
					name = key;
					value = (String) vals.get(key);
					d.addProperty("MDM", name, value,
							9, false);
				}

				// set the nickname
				d
						.setNickname((String) d.getProperty(
								currentTarget.getNickClass()).getValue());
			}
		}// out for
	} // method

	/**
	 * Get the VPD value of an element
	 */
	private String getVPDValue(DMVpdElement element, DMStorageSystem system) {
		// A literal value from the descriptor wins. Otherwise the element's class name holds the
		// "Class.Property" source text and is looked up on the system. null is returned when the
		// system lacks that property.
		if (element.getValue() == null) {
			DMRASLogger.debugH("Element value is null in getVPD");
			DMRASLogger.debugH("Element Class name to use:"
					+ element.getClassName());
			DMproperty property = system.getProperty(element.getClassName());
			if (property != null) {
				String pVal = property.valueToString();
				return pVal;
			} else {
				return null;
			}
		} else {
			return element.getValue();
		}
	}

	/**
	 * This method takes a CIMOM and collects information regarding Managed
	 * Objects residing inside that CIMOM based on the information contained in
	 * the XML discriptor.
	 * 
	 * @param cimom
	 *            The CIMOM
	 * @return boolean always true
	 */
	private boolean collectMOInfoOnCIMOMs(DMExtendedCIMOM cimom) {

		Vector targets = (Vector) parseResults.elementAt(0);
		// vpds runs parallel to targets. parseXML adds both in the same iteration, so index i in
		// one matches index i in the other.
		Vector vpds = (Vector) parseResults.elementAt(1);
		String targetClass = null;
		DMTarget target = null;
		Vector systemInfo = cimom.getCimSystemClasses();
		for (int i = 0; i < targets.size(); i++) {
			target = (DMTarget) targets.elementAt(i);
			targetClass = target.getNickClass();
			// A target is collected only when its nick class is among this CIMOM's system classes.
			String s = searchForTargetInSystemVector(systemInfo, target);
			if (s != null) {
				TWGRas.debug(DMConstants.getRasComponent(),
						"MDMDiscoveryProcess collectMOInfoOnCIMOMs(): "
								+ s + " managed by CIMOM on IP: "
								+ cimom.getIpAddress());
				try {
					Vector systems = collectConcreteTarget(s, target, cimom);

					if (systems != null) {
						addSystemsToObjs(systems);
					}
					try {
						addVPDInfoToSystems((Vector) vpds.elementAt(i), target);
						DMRASLogger.debugH("Added VPD Information");
					} catch (Exception e) {
						DMRASLogger.error("addVPDInfoToSystems Exception: "
								+ e.getMessage());
						DMRASLogger.errorTrace(e);
					}
				} catch (AccessControlException ac) {
					DMRASLogger.error(ac.toString());
					DMRASLogger.errorTrace(ac);
				} catch (CIMOMNotReachableException ex) {
					TWGString[] parms = new TWGString[1];
					parms[0] = new TWGString(cimom.getServiceName());
					DMRASLogger.createEvent("HWN030000E", Locale.getDefault(),
							parms, DMEventConstants.SEVERITY_INFO,
							DMRASLogger.MDM_SLP_CIMOM_NOTREACHABLE);
					DMRASLogger.error("CIMOM Not Reachable");
					DMRASLogger.errorTraceH(ex);
				} catch (Exception e) {
					DMRASLogger.error("collectTarget threw: " + e.getMessage());
					DMRASLogger.errorTrace(e);
				}
				// The VPD step runs again even after collection failed, so systems gathered before
				// the failure still get VPD. Systems already filled are skipped.
				try {
					addVPDInfoToSystems((Vector) vpds.elementAt(i), target);
					DMRASLogger.debugH("Added VPD Information");
				} catch (Exception e) {
					DMRASLogger.error("addVPDInfoToSystems Exception: "
							+ e.getMessage());
					DMRASLogger.errorTrace(e);
				}

			}
		}
		DMRASLogger.exit("MDMDiscoveryProcess collectFor()");
		// The method always returns true, whatever failed above.
		return true;
	}

	private void addSystemsToObjs(Vector systems) {
		DMRASLogger.entryH("MDMDiscoveryProcess addSystemsToObjs()"); // add
		// MDMStorage
		// Systems
		// to
		// the
		// Managed
		// Objects
		if (managedObjects.get() == null) {
			managedObjects.set(new Vector());
		}
		for (int k = 0; k < systems.size(); k++) {
			((Vector) managedObjects.get()).add((DMStorageSystem) systems
					.elementAt(k));
		}
		DMRASLogger.exitH("MDMDiscoveryProcess addSystemsToObjs()");
	}

	/**
	 * returns a Vector that contains a DMStorageSystem for each box found in
	 * 'instances'.
	 */
	private Vector collectConcreteTarget(String currentTarget, DMTarget target,
			DMExtendedCIMOM cimom) throws ClassNotSupportedInCimomException,
			Exception {
		DMRASLogger.entry("MDMDiscoveryProcess " + "collectConcreteTarget()");
		Vector systemsFound = null;
		Vector instances = null;
		// The key map for this thread is switched to this target's correlation before any class is
		// gathered. gatherFields and validateKeys read it.
		keyFieldMap.set(target.getCorrelation());

		Vector classes = target.getClasses();
		int type = target.getSystemType();
		Vector currentClass = null;
		int lineNumber = -1;
		DMDiscoverUtility util = new DMDiscoverUtility();
		String uName = cimom.getUsername();
		String pwd = cimom.getPassword();
		CIMNameSpace ns = cimom.getCimNameSpace();
		// One client, using the CIMOM's own credentials, serves every class of this target.
		CIMClient cimcli = new CIMClient(ns, uName, pwd);
		String className;
		try {
		// For each class string that specifies a CIMClass
		for (int i = 0; i < classes.size(); i++) {
			// get the name of the class
			className = (String) classes.elementAt(i);
			String[] properties = (String[]) target.getFields().get(className);
			try {

				// Ask the CIMOM for the instances of every system class
				// that matches the class name
				Vector systemClassNames = cimom.getCimSystemClasses();
				instances = null;

				for (int ii = 0; ii < systemClassNames.size(); ii++) {
					if (((CIMObjectPath) systemClassNames.get(ii))
							.getObjectName().equals(className)) {
						instances = callCimom(cimcli, cimom,
								className, properties, target.getCommonFields(),
								type);
					}
				}

				if (instances == null) {
					throw new ClassNotSupportedInCimomException(className);
				}

				// now check to see if the class name exists in the tokened
				// fields vector
				Object ter = target.getTokenedFields().get(className);

				if (ter != null) {
					// if there exists tokening for this class then perform the
					// token parsing
					util.tokenizeFields(instances, (Vector) ter);
				}

				// Combining matches systems through their key property, so keys must be marked
				// before combineInstanceInformation runs.
				validateKeys(instances); // make sure that the field marked in
				// the
				// XML file as key is set as a key

				// perform array parsing, if applicable
				Object apf = target.getArrayParseFields().get(className);

				if (apf != null) {
					// if there exists array parsing for this class then
					// perform it
					util.parseArrayFields(instances, (Vector) apf);
				}

				// Now we will combine the information obtained from different
				// CIMClass instances
				systemsFound = combineInstanceInformation(instances,
						systemsFound);
			} catch (ClassNotSupportedInCimomException nscex) {
				// An unsupported class is logged and skipped. The remaining classes of the target
				// are still collected.
				DMRASLogger.error("MDMDiscoveryProcess: collectTarget: "
						+ "Class not supported: " + nscex.getMessage());
				DMRASLogger.errorTraceH(nscex);
			}
		}
		} finally {
			cimcli.close();
		}
		try {
			// Failures in counting or in customized collection are logged only. systemsFound is
			// still returned and may be null when no class produced instances.
			countInstances(target, cimom, systemsFound);
		} catch (Exception ex2) {
			DMRASLogger.error("MDMDiscoveryProcess collectTarget: "
					+ "countInstances error.");
			DMRASLogger.errorTraceH(ex2);
		}

		try {
			if (!target.performCustomizedCollection(cimom, systemsFound))
				DMRASLogger.error("MDMDiscoveryProcess collectTarget: "
						+ "performCustomizedCollection failed.");
		} catch (Exception ex2) {
			DMRASLogger.error("MDMDiscoveryProcess collectTarget: "
					+ "performCustomizedCollection error.");
			DMRASLogger.errorTraceH(ex2);
		}
		if (systemsFound != null) {
			DMRASLogger.debug("MDMDiscoveryProcess collectTarget returning "
					+ systemsFound.size() + " elements.");
		}
		DMRASLogger.exit("MDMDiscoveryProcess collectTarget()");
		return systemsFound;
	}

	/**
	 * packages count of instances of 'counters' classes and sets each DMStorage
	 * System to have the appropriate value. works only if there are not
	 * multiple classes, i.e. matching counters.name not found.
	 * 
	 **/
	private void countInstances(DMTarget target, DMExtendedCIMOM cimom,
			Vector systems) {
		DMRASLogger
				.entryH("Counting instances for classes in DMTarget.counters");
		String aRef = new String();
		DMRASLogger.debug("MDMDiscoveryProcess.countInstances(): "
				+ "creating namespace: " + cimom.getNameSpace());
		DMRASLogger.debug("Security Provider Used: "
				+ System.getProperty("java.protocol.handler.pkgs"));
		// Counting uses the factory's MDM credentials, not the credentials stored with the CIMOM.
		String uName = DMManagedObjectFactory.GetFactory().getMdmUname();
		String pwd = DMManagedObjectFactory.GetFactory().getMdmPass();
		CIMNameSpace ns = cimom.getCimNameSpace();
		Hashtable counters = target.getCounters();
		Enumeration e = counters.keys();
		String s = new String();
		int count;

		while (e.hasMoreElements()) {
			Enumeration result = null;
			s = e.nextElement().toString();
			// Counter keys look like "CIM_Disk.counter", which gives aRef "CIM_Disk". A key
			// without ".counter" throws StringIndexOutOfBoundsException.
			aRef = s.substring(0, s.indexOf(".counter"));
			DMRASLogger.debug("MDMDiscoveryProcess.countInstances() "
					+ "creating objectpath: " + aRef);
			CIMObjectPath objPath = new CIMObjectPath(aRef, cimom.getNameSpace());
			boolean opened = false;
			CIMClient cli = null;
			try {
				cli = new CIMClient(ns, uName, pwd);
				// On a CIMException result stays null and the count below becomes 0.
				result = cli.enumInstances(objPath, true, false);
				opened = true;
			} catch (CIMException ces) {
				DMRASLogger.error("MDMDiscoveryProcess.countInstances(): "
						+ "enumInstances error.");
				DMRASLogger.exit("MDMDiscoveryProcess.countInstances()");
				DMRASLogger.errorTraceH(ces);
			} finally {
				if (cli != null) {
					cli.close();
					cli = null;
				}
			}
			if (opened && cli != null) {
				cli.close();
			}
			count = 0;
			while (result != null && result.hasMoreElements()) {
				result.nextElement();
				count++;
			}
			// The class-name value stored by parseXML is replaced by the Integer count under the
			// same key.
			counters.remove(s);
			counters.put(s, new Integer(count));
			DMRASLogger.debug("DMSFSTarget.performCustomizedCollection() "
					+ "found " + count + " instances of " + aRef);
		}
		target.setCounters(counters);

		// The counts are per CIMOM, so every system of the target receives the same totals.
		if (systems != null) {
			for (int j = 0; j < systems.size(); j++) {

				// set all counters for this
				// system
				DMStorageSystem curSys = (DMStorageSystem) systems.elementAt(j);
				Enumeration keys = counters.keys();
				String key;
				while (keys.hasMoreElements()) {
					key = (String) keys.nextElement();
					// get the previously stored int count from
					// counters
					curSys.addProperty(key.substring(0, key.indexOf(".")), key
							.substring(key.indexOf(".") + 1, key.length()),
							(Integer) counters.get(key),
							3, false);
				}
			}
		}
		DMRASLogger.exitH("Counting of instances complete");
	} /*
		 * end of countInstances
		 */

	/**
	 * Goes through the Logical Elements and sets the instance to be a key if it
	 * matches the key field in the MDMDescriptor file. This is used to get the
	 * element from the StorageSystem to create the mapping between the Vector
	 * of DMProperties to the key MDMProperties.
	 */

	private void validateKeys(Vector instances) {
		DMRASLogger.entryH("Validating the key information for DMStorageSystems");
		for (int i = 0; i < instances.size(); i++) // this loop is to deal with
		// the fact that more
		// than 1 MDMStorage
		// System is discovered
		// on each CIMClass
		{
			DMStorageSystem s = (DMStorageSystem) instances.elementAt(i);
			Vector v = s.getAllProperties();
			for (int j = 0; j < v.size(); j++) // match the properties to the
			// set
			// property as key
			{
				DMproperty prop = (DMproperty) v.elementAt(j);
				// keyFieldMap maps a class name to its key property name. A property is marked as
				// key when its name equals the key name of any class in the map.
				Enumeration e = ((Hashtable) keyFieldMap.get()).keys();

				while (e.hasMoreElements()) // Search for the matching
				// key
				{
					String s2 = (String) e.nextElement();
					if (((String) ((Hashtable) keyFieldMap.get()).get(s2))
							.equals(prop.getName())) {
						prop.setIsKey(true);
						if (!s.setProperty(prop)) {
							DMRASLogger.error("Error setting the "
									+ "property: Property does not exist");
						}
					}

				}

			}
		}
		DMRASLogger.exitH("Validation of keys complete");
	}

	/**
	 * Takes the CIMClient and makes the call to the CIMOM to get the
	 * Information stored in the instances of that Class.
	 * 
	 * @param cimcli
	 *            The Client connected to a CIMOM.
	 * @param cimom
	 *            The CIMOM being discovered
	 * @param currentClassString
	 *            The string representation of the Class.
	 * @param properties
	 *            The properties to get information for.
	 * @param commonFields
	 *            The fields common to all classes of the target
	 * @param systemType
	 *            The system type set on each DMStorageSystem
	 * @return Vector The DMStorageSystems built from the instances.
	 */
	private Vector callCimom(CIMClient cimcli, DMExtendedCIMOM cimom,
			String currentClassString, String[] properties, 
			HashSet commonFields, int systemType)
		throws ClassNotSupportedInCimomException, CIMOMNotReachableException {
		DMRASLogger.entry("MDMDiscoveryProcess callCimom(): "
				+ cimcli.getNameSpace().getHost());
		CIMObjectPath cop = null;
		Enumeration result = null;
		Vector systems = null;

		systems = new Vector();
		DMRASLogger.debug("MDMDiscoveryProcess: callCimom: "
				+ "creating namespace: " + cimom.getNameSpace());
		DMRASLogger.debug("Security Provider Used: "
				+ System.getProperty("java.protocol.handler.pkgs"));

		boolean success = false;
		// The object path is built in the client's namespace, so the enumeration targets the
		// namespace the client connected to.
		cop = new CIMObjectPath(currentClassString, cimcli.getNameSpace().getNameSpace());
		CIMOMWatchDog watchDog = new CIMOMWatchDog(this, cimcli, cop, cimom);
		watchDog.start();
		result = watchDog.waitForCompletion();
		// null means either a timeout or a CIMException. Both surface as
		// ClassNotSupportedInCimomException, so the caller logs the class and moves on.
		if (result == null) {
			DMRASLogger.error("MDMDiscoveryProcess: callCimom: "
					+ "enumInstances error." + " (" + 
					(watchDog.cEx != null ? watchDog.cEx.getMessage() : null) + ")");
			DMRASLogger.exit("MDMDiscoveryProcess: callCimom()");
			throw new ClassNotSupportedInCimomException(currentClassString + " "
					+ cimcli.getNameSpace().getHost());
		} else {
			success = true;
		}
		while (success && result.hasMoreElements()) // Enum through the array so
		{ // all entries are found.
			CIMInstance instance = (CIMInstance) result.nextElement();
			Vector props = gatherFields(instance, properties, commonFields);
			DMStorageSystem sys = new DMStorageSystem(props);
			sys.setSystemType(systemType);

			// for SVC cluster - proceed only when the status of the cluster is
			// OK
			if (currentClassString.equals("IBMTSSVC_Cluster")) {
				String status = (String) instance.getProperty("Status")
						.getValue().getValue();
				if (!status.equalsIgnoreCase("OK")) {
					// continue skips setCimomInfo and add, so the cluster never reaches the
					// result.
					continue;
				}
			}
			// find IP address of LSISSI_StorageSystem
			else if (currentClassString
					.equals("LSISSI_StorageSystem")) {
				// link LSISSI_StorageSystems to LSISSI_StorageProcessorSystems
				CIMObjectPath cop1 = new CIMObjectPath(
						"LSISSI_StorageProcessorSystem",
						cop.getNameSpace());
				CIMOMWatchDog watchDog1 = new CIMOMWatchDog(this, cimcli, cop1, cimom);
				watchDog1.start();
				Enumeration result1 = watchDog1.waitForCompletion();
				if (result1 == null) {
					DMRASLogger.error("MDMDiscoveryProcess: callCimom: "
							+ "enumInstances LSISSI error." + " (" + 
							(watchDog1.cEx != null ? watchDog1.cEx.getMessage() : null) + ")");
					// "error" marks a storage system whose processor systems could not be
					// enumerated.
					sys.setIP("error");
				}
				while (result1 != null && result1.hasMoreElements()) {
					CIMInstance inst1 = null;
					inst1 = (CIMInstance) result1.nextElement();
					String systemName = (String) inst1.getProperty("SystemName")
							.getValue().getValue();
					String name = (String) instance.getProperty("Name")
							.getValue().getValue();
					Boolean isManageable = (Boolean) inst1
							.getProperty("IsManageable").getValue().getValue();
					// A processor system matches when its SystemName equals the storage system's
					// Name and it is manageable. Its first OtherIdentifyingInfo entry becomes the
					// IP, and the last match wins.
					if (isManageable && systemName.equals(name)) {
						// the IP address is the first OtherIdentifyingInfo entry
						CIMValue otherInfo = inst1.getProperty(
								"OtherIdentifyingInfo").getValue();
						Vector v = (Vector) otherInfo.getValue();
						String value = (String) v.get(0);
						if (value != null && value.length() > 0) {
							sys.setIP(value);
						} else {
							sys.setIP("error");
						}
					}
				} // while
			} // else if
			sys.setCimomInfo(cimom);
			systems.add(sys);
		} // while
		DMRASLogger.exit("MDMDiscoveryProcess callCimom()"
				+ " returning " + systems.size() + " elements.");
		return systems;
	}

	/**
	 * Called by callCimom to gather the information on each entry.
	 * 
	 * @param inst
	 *            The instance to gather information on
	 * @param fields
	 *            The fields stored in each instance
	 * @param commonFields
	 *            The fields flagged as common
	 * @return Vector Returns a Vector of DMproperty objects
	 */
	private Vector gatherFields(CIMInstance inst, String[] fields,
			HashSet commonFields) {
		DMRASLogger.entryH("MDMDiscoveryProcess gatherFields()");
		Vector props = inst.getProperties();
		Vector real_props = new Vector();
		DMproperty r;

		// The key name for the instance's class comes from the current target's correlation and
		// may be null.
		String keyForClass = (String) ((Hashtable) keyFieldMap.get())
				.get(inst.getClassName());

		// Create the DMproperty vector
		Vector filtered = filterProperties(props, fields, inst);
		// A null filter result keeps only the key property of the class.
		if (filtered == null) {
			filtered = new Vector();
			filtered.add(inst.getProperty(keyForClass));
		}
		if (keyForClass != null) {
			verifyKeyInList(filtered, keyForClass, inst);
		}
		int size = filtered.size();
		String key = null;
		for (int i = 0; i < size; i++) {
			r = new DMproperty();
			r.setClassName(inst.getClassName());
			r.setName((filtered.elementAt(i)).toString());
			if (r.getName().equalsIgnoreCase(keyForClass)) {
				r.setIsKey(true);
			} else {
				r.setIsKey(false);
			}
			// A property is common when "Class.Property" was flagged with type="common" in the
			// descriptor.
			if (commonFields.contains(r.getClassName() + "." + r.getName())) {
				r.setCommon(true);
			} else {
				r.setCommon(false);
			}
			CIMProperty prop = (CIMProperty) filtered.elementAt(i);
			CIMValue value = null;
			value = prop.getValue();
			// With no value, the type is taken from the property declaration and the value is
			// null.
			if (value == null) {
				r.setValueType(prop.getType().getType());
				key = null;
				r.setValue(key);
			} else if (prop.getType().isArrayType()) {
				r.setValueType(value.getType().getType());
				Vector vector = (Vector) value.getValue();
				r.setValue(vector);
				r.setIsArray(true);
			} else {
				r.setValueType(value.getType().getType());
				r.setValue(value.getValue());
				r.setIsArray(false);
			}
			real_props.add(r);
			value = null;
		}
		DMRASLogger.exitH("MDMDiscoveryProcess gatherFields"
				+ " returning " + real_props.size() + " elements.");

		return real_props;
	}

	/**
	 * To verify whether or not the specified key is in the list and add if not
	 * found
	 */
	private void verifyKeyInList(Vector list, String key, CIMInstance instance) {
		int i;
		for (i = 0; i < list.size(); i++) {
			if (key.equalsIgnoreCase(list.elementAt(i).toString())) {
				break;
			}
		}
		if (i == list.size()) {
			list.add(instance.getProperty(key));
		}
	}

	/**
	 * Filters out the properties needed.
	 * 
	 * @param props
	 *            The Vector of properties to be filtered.
	 * @param fields
	 *            The fields to filter with.
	 * @return Vector The filtered vector
	 */
	private Vector filterProperties(Vector props, String[] fields,
			CIMInstance instance) {
		DMRASLogger
				.entryH("MDMDiscoveryProcess filterProperties()"
						+ " called with " + props.size() + " properties.");
		// An empty first field means no filtering, and all properties of the instance are
		// returned.
		if (fields[0].equalsIgnoreCase("")) // "" means don't filter just
		{
			DMRASLogger.exitH("filterProperties: No filtering took place");
			return props;
		} // return vector
		if (fields[0] == null) {
			DMRASLogger.exitH("filterProperties: No fields to filter");
			return null;
		}
		CIMInstance i2 = instance.filterProperties(fields, true, true);
		Vector other = i2.getProperties();
		DMRASLogger.exitH("MDMDiscoveryProcess filterProperties()"
				+ " returning " + other.size() + " properties.");
		return other;
	}

	/**
	 * Called to take two Vectors of CIMClass information and combine them into
	 * one Vector based on key field information.
	 * 
	 * @param newInstances
	 *            The new Vector of information gathered
	 * @param oldInstances
	 *            The old Vector of information
	 * @return Vector The Vector of Instances that represents the information on
	 *         each Element
	 */
	private Vector combineInstanceInformation(Vector newInstances,
			Vector oldInstances) {
		DMRASLogger.entryH("MDMDiscoveryProcess combineInstanceInformation()");
		int i = -1;
		int newInKey = -1;
		int oldInKey = -1;
		int k = newInstances.size();
		Vector anotherCopy = null;

		if (newInstances == null) {
			DMRASLogger.exitH("combineInstanceInformation:"
					+ " Cannot combine a null Vector");
			return oldInstances;
		}
		if (oldInstances == null) {
			DMRASLogger.exitH("MDMDiscoveryProcess "
					+ "combineInstanceInformation() first instance");
			return newInstances;
		}

		int size = oldInstances.size();

		anotherCopy = new Vector();
		// For each old system, new systems with a common key are merged and also carried on, so
		// they reach every old system. New systems with an equal key value (case-insensitive) are
		// merged and consumed. All others are carried to the next round. For example, old keys {A,
		// B} and new keys {b, C}: b merges into B, and C is logged as unmatched.
		for (i = 0; i < size; i++) // search for like key fields
		{
			DMproperty oInfo = ((DMStorageSystem) oldInstances.elementAt(i))
					.getKeyProp();
			if (oInfo != null) {
				k = newInstances.size();
				for (int j = 0; j < k; j++) {
					DMproperty pInfo = ((DMStorageSystem) newInstances
							.elementAt(j)).getKeyProp();
					if (pInfo.isCommon()) {
						combineSystems(i, (DMStorageSystem) newInstances
								.elementAt(j), oldInstances);
						anotherCopy.add(newInstances.elementAt(j));
					} else if (((String) oInfo.getValue())
							.equalsIgnoreCase((String) pInfo.getValue())) {
						combineSystems(i, (DMStorageSystem) newInstances
								.elementAt(j), oldInstances); // combine keys
					} else {
						anotherCopy.add(newInstances.elementAt(j));
					}
				}
				if (anotherCopy.size() == newInstances.size())
					DMRASLogger.error("MDMDiscoveryProcess"
							+ " combineInstanceInformation could not match"
							+ " Class instances.");
			} else {
				// An old system without a key property takes the properties of the first new
				// system.
				if (newInstances.size() > 0) {
					combineSystems(i, (DMStorageSystem) newInstances.elementAt(0),
							oldInstances);
				}
				anotherCopy.addAll(newInstances);
			}
			// only the unmatched new instances take part in the next round
			newInstances = anotherCopy;
			anotherCopy = new Vector();
		}
		if (newInstances.size() > 0) {
			k = newInstances.size();
			for (i = 0; i < k; i++) {
				DMStorageSystem newInst = (DMStorageSystem) newInstances
						.elementAt(i);
				if (newInst.getKeyProp().isCommon()) {
				} else {
					DMRASLogger.error("MDMDiscoveryProcess"
							+ " combineInstanceInformation could not match"
							+ " additional Class instances "
							+ newInst.getKeyProp().getClassName() + "."
							+ newInst.getKeyProp().getName() + " = "
							+ (String) newInst.getKeyProp().getValue());
				}
			}
		}
		DMRASLogger.exitH("MDMDiscoveryProcess combineInstanceInformation");
		// oldInstances is returned enriched. Unmatched new systems are dropped after logging.
		return oldInstances;
	}

	private void combineSystems(int oldSysIndex, DMStorageSystem s,
			Vector oldInstances) {
		DMRASLogger.entryH("MDMDiscoveryProcess combineSystems");
		Vector properties = s.getAllProperties();
		int size = properties.size();
		for (int k = 0; k < size; k++) {
			// Key properties are not copied, so the old system keeps its own key.
			if (!((DMproperty) properties.elementAt(k)).isKey())

				((DMStorageSystem) oldInstances.elementAt(oldSysIndex))
						.addProperty((DMproperty) properties.elementAt(k));
		}
		DMRASLogger.exitH("MDMDiscoveryProcess combineSystems");
	}

	/**
	 * this method is called for each target, to return a specific cim
	 * property with remote service access point info. The value returned by
	 * CIM is not interpreted.
	 */
	private String getCIMRemoteServiceAccessPoint(DMStorageSystem d) {
		int systemType = d.getSystemType();
		String ret = null;
		// ESS, DS8000 and DS6000 systems share the IBMTSESS access point property. Unknown types
		// get null.
		if (systemType == DMConstants.DM_ESS_TYPE.intValue()
				|| systemType == DMConstants.DM_DS8000_TYPE.intValue()
				|| systemType == DMConstants.DM_DS6000_TYPE.intValue()) {
			DMproperty p = d
					.getProperty("IBMTSESS_RemoteServiceAccessPoint.AccessInfo");
			if (p != null)
				ret = p.getValue().toString();
		} else if (systemType == DMConstants.DM_SANVC_TYPE.intValue()) {
			DMproperty p = d
					.getProperty("IBMTSSVC_RemoteServiceAccessPoint.AccessInfo");
			if (p != null) {
				ret = p.getValue().toString();
			} else {
				// generate access point from CIMOM network address
				String serviceName = d.getCimomInfo().getServiceName();
				if (serviceName != null) {
					serviceName = serviceName.substring(serviceName
							.indexOf("//") + 2);
					String host = serviceName.substring(0, serviceName
							.indexOf(":"));
					// add port and base
					ret = "http" + "://" + host + ":9080"
							+ "/ica";
				}
			}
		} else if (systemType == DMConstants.DM_SFS_TYPE.intValue()) {
			DMproperty p = d
					.getProperty("STC_RemoteServiceAccessPoint.AccessInfo");
			if (p != null) {
				ret = p.getValue().toString();
			}
		} else {
			ret = null;
		}
		DMRASLogger.debug("Service access point: " + ret);
		return ret;
	}

	/**
	 * Tokenize the fields so that relevant portions of the CIM values can be
	 * used.
	 * 
	 * @param instances
	 *            The Vector of DMStorageSystems contains the actual values to
	 *            tokenize
	 * @param tokenInfo
	 *            The Vector of TokenInfo contains information regarding how the
	 *            tokenizing of the values shall be performed
	 * 
	 */
	private void tokenizeFields(Vector instances, Vector tokenInfo) {
		DMproperty p = null;
		DMStorageSystem d = null;
		TokenInfo curInfo = null;

		for (Iterator instIter = instances.iterator(); instIter.hasNext();) {
			d = (DMStorageSystem) instIter.next();
			for (Iterator tokIter = tokenInfo.iterator(); tokIter.hasNext();) {
				curInfo = (TokenInfo) tokIter.next();
				p = d.getProperty(curInfo
						.getCimFieldName());
				if (p != null) {
					String currentString = p.getValue().toString();
					int tokenNumber = curInfo.getTokenNumber();
					String delimiter = curInfo.getDelimiter();

					// put the current string into a tokenizer
					StringTokenizer tokenizer = new StringTokenizer(
							currentString, delimiter);
					String currentToken = "";

					try {
						for (int i = 0; i < tokenNumber; i++) {
							currentToken = tokenizer.nextToken();
						}
					} catch (Exception e) {
						DMRASLogger.errorTrace(e);
						currentToken = "";
					}

					// rename the property to the display name and store the
					// token as its value
					String field = curInfo.getDisplayName();
					field = field.substring(field.indexOf('.') + 1);
					p.setName(field);
					p.setValue(currentToken);
				}
			}
		}
	}

	/**
	 * Parses the XML Descriptor File which describes the construction target
	 * information
	 */
	public synchronized void parseXML() throws Exception {
		TWGRas.entry(DMConstants.getRasComponent(), "MDMDiscoveryProcess"
				+ " parseXML");
		DMTarget target;
		String classString;
		HashSet commonFields;
		String fNameProp;
		StringTokenizer tokens;
		Element elem;
		Element elem2;
		int type = -1;
		NodeList nl;
		NodeList nl2;
		NodeList nl3;
		NodeList nl4 = null;
		NodeList nl5;
		Vector targets = new Vector();
		Vector vpds = new Vector();
		int index = -1;
		String tokenFieldName;
		String cimFieldName;
		String attributeName;
		TokenInfo tokenInfo;

		// array parsing
		String arrayFieldName;
		String cimFieldArrayName;
		ArrayParseInfo arrayInfo;
		Vector arrayParseFields;

		// counters
		Hashtable counters;
		String counterStr;
		String className;

		// initialze error checker
		DMErrorChecker errorHandler = null;

		// Initialize the Key vector
		String keyName;
		String keyType;
		Hashtable keys;
		String keyValue;

		Vector vpdElements = new Vector();
		int vpdIndex = -1;
		boolean processVPD = false;
		int errCount = 0;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		// set the error checker as the default error checker for the
		// DocumentBuilderFactory
		errorHandler = new DMErrorChecker();

		dbf.setValidating(true); // validate the descriptor against its DTD
		DocumentBuilder db;
		Document doc;
		db = dbf.newDocumentBuilder();
		db.setErrorHandler(errorHandler); // set the error handler of the
		// DocumentBuilder
		doc = db.parse(new File(theFileName));

		doc.getDocumentElement().normalize();
		// Each constructiontarget yields one DMTarget and one VPD vector, added at the same index.
		nl = doc.getElementsByTagName("constructiontarget");

		for (int s = 0; s < nl.getLength(); s++) // Get through the
		// constructiontarget
		{ // element
			keyName = null;
			keys = new Hashtable();
			vpdElements = new Vector();
			// Each VPD slot starts as "" to mark it free. A second definition for a slot that is
			// already set counts as an error.
			for (int i = 0; i < DMConstants.getNumVpdElements(); i++) {
				vpdElements.add("");
			}
			processVPD = false;
			vpdIndex = -1;
			Vector cNames = new Vector();
			Hashtable fieldValues = new Hashtable();
			Hashtable correlation = new Hashtable();
			commonFields = new HashSet();
			Hashtable recordedTokenValues = new Hashtable();
			Hashtable tokenFields = new Hashtable();
			Hashtable recordedArrayValues = new Hashtable();
			Hashtable arrayParseFieldsHash = new Hashtable();
			counters = new Hashtable();
			String nickClass = null;
			Node n = nl.item(s);

			if (n.getNodeType() == Node.ELEMENT_NODE) {
				elem = (Element) n;
				nl2 = elem.getElementsByTagName("name"); // Get the name
				// element in the
				// file
				if (nl2.getLength() > 1) {
					TWGRas.error(DMConstants.getRasComponent(),
							"MDMDiscoveryProcess:"
									+ " Too many names in XML Definition");
					errCount += 1;
				}
				// Retrieve target name from the first name element
				elem2 = (Element) nl2.item(0);
				nl3 = elem2.getChildNodes();
				classString = nl3.item(0).getNodeValue().trim();
				type = DMConstants.findTypeString(classString);
				nl2 = elem.getElementsByTagName("value");
				int k3 = nl2.getLength();
				for (int i = 0; i < k3; i++) // Retrieve the values
				{
					n = nl2.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						elem2 = (Element) n;
						if (!elem2.getAttribute("vpd").equals("")) {
							String vpdStr = elem2.getAttribute("vpd");
							// vpd values "1" to "4" select slots 0 to 3. Any other value is
							// ignored.
							if (vpdStr.equals("1")) {
								vpdIndex = 0;
								processVPD = true;
							} else if (vpdStr.equals("2")) {
								vpdIndex = 1;
								processVPD = true;
							} else if (vpdStr.equals("3")) {
								vpdIndex = 2;
								processVPD = true;
							} else if (vpdStr.equals("4")) {
								vpdIndex = 3;
								processVPD = true;
							}
						}

						tokens = null;
						keyValue = null;
						// Values with a keyname become the target's fixed key/value pairs.
						if (!elem2.getAttribute("keyname").equals("")) {
							keyName = elem2.getAttribute("keyname");
							keyValue = elem2.getChildNodes().item(0)
									.getNodeValue().trim();
							keys.put(keyName, keyValue);
							DMRASLogger.debug("Added value " + keyValue
									+ " for key " + keyName);
						}
						if (elem2 != null) {
							nl3 = elem2.getChildNodes();
							if (processVPD) {
								DMVpdElement vpdElem = new DMVpdElement();
								vpdElem.setValue(nl3.item(0).getNodeValue()
										.trim());
								if (vpdElements.elementAt(vpdIndex)
										.equals("")) {

									vpdElements.set(vpdIndex, vpdElem);

								} else {
									TWGRas.error(DMConstants.getRasComponent(),
										"Multiple VPD Element definitions for"
												+ " VPD element: " + vpdIndex);
									errCount += 1;
								}
								vpdIndex = -1;
								processVPD = false;
							}
						}
					}
				}
				// Get Token information
				nl4 = elem.getElementsByTagName("token");
				int tk = nl4.getLength();
				for (int i = 0; i < tk; i++) // Retrieve the token definitions
				{
					n = nl4.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						elem2 = (Element) n;
						tokenFieldName = elem2.getAttribute("id");
						String tokenization = elem2.getAttribute("delimiter");
						attributeName = elem2.getAttribute("tokenNumber");
						cimFieldName = elem2.getChildNodes().item(0)
								.getNodeValue();
						// tokenNumber must parse as an int. Otherwise the NumberFormatException
						// leaves parseXML.
						tokenInfo = new TokenInfo(tokenFieldName,
								tokenization, Integer.parseInt(attributeName),
								cimFieldName);

						// put the entry for the token field that was identified
						// in the XML file
						recordedTokenValues.put(tokenFieldName, tokenInfo);

					}
				}

				// Get array parsing information
				nl5 = elem.getElementsByTagName("array");
				int tk2 = nl5.getLength();
				for (int i = 0; i < tk2; i++) // Retrieve the array definitions
				{
					n = nl5.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						elem2 = (Element) n;
						arrayFieldName = elem2.getAttribute("id");
						attributeName = elem2
								.getAttribute("elementNumber");
						cimFieldArrayName = elem2.getChildNodes().item(0)
								.getNodeValue();
						arrayInfo = new ArrayParseInfo(arrayFieldName,
								Integer.parseInt(attributeName),
								cimFieldArrayName);
						// put the entry for the array field that was identified
						// in the XML file
						recordedArrayValues.put(arrayFieldName, arrayInfo);
					}
				}
				// Get Source information
				nl2 = elem.getElementsByTagName("source"); // Get the name tag
				// under <source> in
				// the file
				int k = nl2.getLength();
				for (int i = 0; i < k; i++)
				{
					n = nl2.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						elem2 = (Element) n;
						boolean isNickFlag = false;
						if (!elem2.getAttribute("vpd").equals("")) {
							String vpdStr = elem2.getAttribute("vpd");
							if (vpdStr.equals("1")) {
								vpdIndex = 0;
								processVPD = true;
							} else if (vpdStr.equals("2")) {
								vpdIndex = 1;
								processVPD = true;
							} else if (vpdStr.equals("3")) {
								vpdIndex = 2;
								processVPD = true;
							} else if (vpdStr.equals("4")) {
								vpdIndex = 3;
								processVPD = true;
							}

						} else if (!elem2.getAttribute("isnick").equals("false")) {
							isNickFlag = true;
						}
						if (elem2 != null) {
							nl3 = elem2.getChildNodes();
							fNameProp = nl3.item(0).getNodeValue().trim();
							// Source text has the form "Class.Property". Only the first two tokens
							// are used.
							tokens = new StringTokenizer(fNameProp,
									".\n\t\r\f"); // Pull out the class name,
							// value pair
							classString = tokens.nextToken();
							String value = tokens.nextToken();
							if (processVPD) {
								DMVpdElement vpdElem = new DMVpdElement();
								vpdElem.setClassName(nl3.item(0)
										.getNodeValue().trim());
								if (vpdElements.elementAt(vpdIndex)
										.equals("")) {
									vpdElements.set(vpdIndex, vpdElem);
								} else {
									errCount += 1;
								}
								vpdIndex = -1;
								processVPD = false;
							}
							if (isNickFlag) {
								nickClass = fNameProp;
							}
							if (elem2.getAttribute(ATTR_SOURCE_TYPE).equals(
									ATTR_SOURCE_TYPE_COMMON)) // flagged as
							// common
							{
								commonFields.add(classString + "." + value);
							}
							// now check to see if the field has tokening to be
							// performed on it
							String tokenID;
							if (!elem2.getAttribute("tokenID").equals("")) {
								tokenID = elem2.getAttribute("tokenID");
								System.out.println(tokenID);
								tokenInfo = ((TokenInfo) recordedTokenValues
										.get(tokenID));

								// save display name for generic support
								tokenInfo.setDisplayName(classString + "."
										+ value);

								// After a tokenID, the class and field switch to the token's CIM
								// field. The class and field lists then name what is queried,
								// while the display name keeps the source name.
								tokens = new StringTokenizer(tokenInfo
										.getCimFieldName(), ".\n\t\r\f");
								classString = tokens.nextToken();
								value = tokens.nextToken();

								// store the field name with the token record
								// identified
								Object temp = tokenFields.get(classString);
								if (temp == null) // this is the first entry
								{
									Vector v = new Vector();
									v.add(tokenInfo);
									tokenFields.put(classString, v);
								} else { // add to the current vector of fields
									((Vector) temp).add(tokenInfo);
								}
							}
							// now check to see if the field has array parsing
							// to be performed on it
							String arrayID;
							if (!elem2.getAttribute("arrayID").equals("")) {
								arrayID = elem2.getAttribute("arrayID");
								System.out.println(arrayID);
								arrayInfo = ((ArrayParseInfo) recordedArrayValues
										.get(arrayID));

								// save display name for generic support
								arrayInfo.setDisplayName(classString + "."
										+ value);

								tokens = new StringTokenizer(arrayInfo
										.getCimFieldName(), ".\n\t\r\f");
								classString = tokens.nextToken();
								value = tokens.nextToken();

								// store the field name with the array record
								// identified
								Object temp = arrayParseFieldsHash
										.get(classString);
								if (temp == null) // this is the first entry
								{
									Vector v = new Vector();
									v.add(arrayInfo);
									arrayParseFieldsHash.put(classString, v);
								} else { // add to the current vector of fields
									((Vector) temp).add(arrayInfo);
								}
							}
							fNameProp = null; // Reset so we can't confuse this
							// on next iteration
							// Add the field name to the vector of the class
							Object fieldsOfClass = fieldValues.get(classString);
							if (fieldsOfClass == null) // first field of the class
							{
								Vector v = new Vector();
								v.add(value);
								fieldValues.put(classString, v);
							} else // Add to the existing Vector
							{
								((Vector) fieldsOfClass).add(value);
							}
							// Classes keep first-seen order. collectConcreteTarget queries them in
							// this order, and the first class's systems become the base for
							// combining.
							if (!cNames.contains(classString)) {
								cNames.add(classString);
							}

						}
					}
				}
				nl2 = elem.getElementsByTagName("counter");
				k = nl2.getLength();
				for (int i = 0; i < k; i++) // ierate through counter
				{
					n = nl2.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						elem2 = (Element) n;
						counterStr = elem2.getChildNodes().item(0)
								.getNodeValue().trim();
						className = counterStr.substring(0, counterStr
								.indexOf(".counter"));
						// The value starts as the class name and is replaced by an Integer count
						// in countInstances.
						counters.put(counterStr, className);
						DMRASLogger.debug("Added counter " + counterStr
								+ " for CIMClass " + className);
					}
				}

				// Get Foreign Key information
				nl2 = elem.getElementsByTagName("correlation"); // Get
				k = nl2.getLength(); // iterate through relations
				for (int i = 0; i < k; i++) {
					n = nl2.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						elem2 = (Element) n;
						if (elem2 != null) {
							nl3 = elem2.getChildNodes();
							fNameProp = nl3.item(0).getNodeValue().trim();
							// A correlation such as "A.keyA=B.keyB" yields the entries A→keyA and
							// B→keyB.
							tokens = new StringTokenizer(fNameProp, "=\n\t\r\f");
							String[] array = new String[2];
							for (int j = 0; j < array.length; j++) {
								array[j] = tokens.nextToken();
							}

							StringTokenizer tokens1 = new StringTokenizer(array[0],
									".\n\r\t\f");
							StringTokenizer tokens2 = new StringTokenizer(array[1],
									".\n\r\t\f");
							correlation.put(tokens1.nextToken(),
									tokens1.nextToken());
							correlation.put(tokens2.nextToken(),
									tokens2.nextToken());
						}
					}
				}
			}
			for (int i = 0; i < vpdElements.size(); i++) {
				if (vpdElements.elementAt(i).equals("")) {
					TWGRas.error(DMConstants.getRasComponent(),
							"Element " + i
									+ " in VPD info is not complete");
					errCount += 1;
				}
			}
			target = DMTargetFactory.createTarget(cNames, // class names
					fieldValues, // field names for classes
					correlation, // class to key field mapping
					commonFields, // data common to all classes in this target
					tokenFields, // tokened fields
					arrayParseFieldsHash, // array parse fields
					type,
					keys,
					nickClass,
					counters);
			targets.add(target);
			vpds.add(vpdElements);
		}
		// Index 0 holds the targets and index 1 the VPD vectors. These are the indexes
		// initiateDiscovery and collectMOInfoOnCIMOMs read.
		if (parseResults == null) {
			parseResults = new Vector();
		}
		parseResults.add(targets);
		parseResults.add(vpds);
		// Results are stored before this check, so they remain in parseResults even when the
		// exception is thrown.
		if (errCount > 0) {
			throw new SAXException("Too many errors in XML content");
		}
		if ((TWGRas.isDebugEnabled(DMConstants.getRasComponent()))) {
			TWGRas.debug(DMConstants.getRasComponent(),
					"MDMDiscoveryProcess parseXML" + " returning: "
							+ targets.toString());
		}
		TWGRas.exit(DMConstants.getRasComponent(), "MDMDiscoveryProcess"
				+ " parseXML");
	}

	/*
	 * verify logical system class
	 */
	private String searchForTargetInSystemVector(Vector classes,
			DMTarget target) {
		// The nick class is "Class.Property". Only the class part is compared, case-insensitively,
		// and the descriptor's spelling is returned.
		String ss = target.getNickClass().substring(0,
				target.getNickClass().indexOf("."));
		int size = classes.size();
		int i = size - 1;
		for (; i >= 0; i--) {
			String cop = ((CIMObjectPath) classes.get(i)).getObjectName();
			if (cop.equalsIgnoreCase(ss)) {
				return ss;
			}
		}
		return null;
	}

	/**
	 * CIMOMWatchDog is a class that controls access to enumInstance requests
	 * issued by the discovery engine.
	 * 
	 */

	private final static class CIMOMWatchDog extends Thread {

		/**
		 * indicates the name of the property that contains the maximum wait
		 * time in seconds
		 */
		private static final String WAIT_TIME_PROPNAME = "MDM.DM.DiscoveryTimeout";

		/**
		 * indicates the default max timeout if the property cannot be set
		 */
		private static final long DEFAULT_WAIT_TIME = 1 * 60000; // 1
		// minute

		/**
		 * indicates the time to sleep between checks
		 */
		private static final long CHECK_INTERVAL = 10 * 1000;

		/**
		 * indicates the maximum wait time
		 */
		private long cMaxWaitTime;

		/**
		 * the COP that is used in the enumInstances call
		 */
		private CIMObjectPath cCOP;

		/**
		 * the CIMClient that is used to execute the enumInstances call
		 */
		private CIMClient cCIMClient;

		/**
		 * indicates the timestamp when the enumInstances call was made.
		 */
		private long cStartTS;

		/**
		 * the result of the enumInstances call; this is initialized to null
		 * prior to effecting the enumInstances call to indicate that no
		 * response has been received; if upon completion of the enumInstances
		 * call, cResult is still null then an exception occurred during the
		 * enumInstances call; the type of exception can be determined by
		 * inspecting cEx
		 */
		private Enumeration cResult;

		/**
		 * indicates a CIMException was raised during the in-flight
		 * enumInstances call.
		 */
		private Throwable cEx;

		/**
		 * the DMExtendedCIMOM object that theCIMClient is connected to
		 */
		private DMExtendedCIMOM cCIMOMInfo;

		/**
		 * constructs the CIMOMWatchDog object
		 * 
		 * @param pCIMClient
		 *            a non-null CIMClient through which enumInstances calls are
		 *            to be made
		 * @param pCOP
		 *            the COP used in the enumInstances call
		 * @param pCIMOMInfo
		 *            the CIMOM being discovered
		 */
		public CIMOMWatchDog(MDMDiscoveryProcess outer, CIMClient pCIMClient,
				CIMObjectPath pCOP, DMExtendedCIMOM pCIMOMInfo) {
			super("CIMOMWatchDog_" + System.currentTimeMillis());
			this.outer = outer;
			cMaxWaitTime = getTimeout();
			cCOP = null;
			cCIMClient = null;
			// The start time is set an hour ahead so that, until run() records the real start, now
			// minus cStartTS is negative and stays below cMaxWaitTime. A waitForCompletion call
			// that begins before the thread has run therefore does not time out at once.
			cStartTS = System.currentTimeMillis() + (60 * 60000); // 1 hour
			cResult = null;
			cEx = null;
			cCIMOMInfo = null;

			cCOP = pCOP;
			cCIMClient = pCIMClient;
			cCIMOMInfo = pCIMOMInfo;
		}

		/**
		 * performs the enumInstances call based on the COP supplied
		 * 
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			try {
				// The timeout is measured from the moment the enumeration starts in this thread,
				// not from construction or from start().
				cStartTS = System.currentTimeMillis();
				cResult = cCIMClient.enumInstances(cCOP, true, false);
				synchronized (this) {
					this.notifyAll();
				}
			} catch (CIMException ces) {
				cEx = ces;
				DMRASLogger.errorTrace(ces);
				synchronized (this) {
					this.notifyAll();
				}
			}
		} // run()

		/**
		 * waits for in-flight enumInstances call to return. This can imply that
		 * the CIMOM did not respond for higher level analysis.
		 * 
		 * @return Enumeration the result if the in-flight enumInstances call
		 *         was successful
		 */
		public Enumeration waitForCompletion() {
			// The loop ends on a result, on an exception, or once the elapsed time reaches
			// cMaxWaitTime. Each wait is capped at CHECK_INTERVAL, so a notify sent before the
			// wait began is noticed at most 10 s later. With the 60000 ms default, that is about
			// six wakeups before the timeout.
			while ((cResult == null) && (cEx == null)
					&& ((System.currentTimeMillis() - cStartTS) < cMaxWaitTime)) {
				synchronized (this) {
					try {
						this.wait(CHECK_INTERVAL);
					} catch (InterruptedException ex) {
						continue;
					}
				}
			}
			// Neither a result nor an exception means the timeout expired. The client is closed
			// and null is returned, which callCimom reports as ClassNotSupportedInCimomException.
			if (cResult == null && cEx == null) {
				DMRASLogger.debug(this.getName() + " timed out for COP "
						+ cCOP);
				TWGString[] parms = new TWGString[4];
				parms[0] = new TWGString(cCIMOMInfo.getServiceName());
				parms[1] = new TWGString("" + cMaxWaitTime / 1000);
				parms[2] = new TWGString(""
						+ (int) ((System.currentTimeMillis() - cStartTS) / 1000));
				parms[3] = new TWGString(cCOP.toString());
				DMRASLogger.createEvent("HWN030001W", Locale.getDefault(),
						parms, DMEventConstants.SEVERITY_WARNING,
						DMRASLogger.MDM_SLP_CIMOM_TIMEOUT);
				if (cCIMClient != null) {
					cCIMClient.close();
				}
			}
			return cResult;
		}

		/**
		 * reads the timeout from the MDM properties
		 * 
		 * @return long the timeout value in milliseconds
		 */
		private long getTimeout() {
			try {
				Hashtable mdmProperties = DMManagedObjectFactory.GetFactory()
						.getMdmProperties();

				if (mdmProperties == null) {
					return DEFAULT_WAIT_TIME;
				}

				String value = (String) mdmProperties
						.get(WAIT_TIME_PROPNAME);
				if (value == null) {
					return DEFAULT_WAIT_TIME;
				}
				// The property is given in seconds. For example, "120" gives 120000 ms. Only a
				// NumberFormatException falls back to the default.
				return Long.parseLong(value) * 1000;
			} catch (NumberFormatException nmfe) {
				return DEFAULT_WAIT_TIME;
			}
		}
		private final MDMDiscoveryProcess outer;
	} // class CIMOMWatchDog

	/**
	 * GENDISWatchDog is a class that controls access to general Discovery
	 * requests issued by the discovery engine.
	 * 
	 */

	private final static class GENDISWatchDog extends Thread {

		/**
		 * indicates the name of the property that contains the maximum wait
		 * time in seconds
		 */
		private static final String WAIT_TIME_PROPNAME = "MDM.DM.DiscoveryTimeout";

		/**
		 * indicates the default max timeout if the property cannot be set
		 */
		private static final long DEFAULT_WAIT_TIME = 10 * 60000; // 10
		// minutes

		/**
		 * indicates the time to sleep between checks
		 */
		private static final long CHECK_INTERVAL = 10 * 1000;

		/**
		 * indicates the maximum wait time
		 */
		private long cMaxWaitTime;

		/**
		 * indicates the timestamp when the discovery process was started.
		 */
		private long cStartTS;

		/**
		 * the result of the discovery process; this stays null until the
		 * discovery process has returned
		 */
		private Vector cResult;

		/**
		 * the DMExtendedCIMOM object that the current StorageDiscoveryProcess is
		 * interacting with via cProcess
		 */
		private DMExtendedCIMOM cCIMOMInfo;

		/**
		 * the StorageDiscoveryProcess 
		 * 
		 */
		private StorageDiscoveryProcess cProcess;

		/**
		 * a reference to the running thread
		 */
		private Thread cThread;

		/**
		 * constructs the GENDISWatchDog object
		 * 
		 * @param pCIMOMInfo
		 *            the CIMOM being discovered
		 */
		public GENDISWatchDog(MDMDiscoveryProcess outer, DMExtendedCIMOM pCIMOMInfo) {
			super("GENDISWatchDog_" + System.currentTimeMillis());
			this.outer = outer;
			cMaxWaitTime = getTimeout();
			// The start time is set an hour ahead for the same reason as in CIMOMWatchDog:
			// waitForCompletion must not time out before run() has recorded the real start.
			cStartTS = System.currentTimeMillis() + (60 * 60000); // 1 hour
			cResult = null;
			cCIMOMInfo = null;
			cProcess = null;
			cThread = null;

			cCIMOMInfo = pCIMOMInfo;
		}

		/**
		 * performs the GENDIS call 
		 * 
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			cStartTS = System.currentTimeMillis();
			cThread = Thread.currentThread();
			cProcess = new StorageDiscoveryProcess(cCIMOMInfo);
			cResult = cProcess.collectStorageDevices();

			synchronized (this) {
				this.notifyAll();
			}
		} // run()

		/**
		 * waits for in-flight GENDIS call to return. This can imply that
		 * the discovery process did not respond for higher level analysis.
		 * 
		 * @return Vector the result if the in-flight GENDIS call
		 *         was successful
		 */
		public Vector waitForCompletion() {
			while ((cResult == null)
					&& ((System.currentTimeMillis() - cStartTS) < cMaxWaitTime)) {
				synchronized (this) {
					try {
						this.wait(CHECK_INTERVAL);
					} catch (InterruptedException ex) {
						continue;
					}
				}
			}
			if (cResult == null) {
				DMRASLogger.debug(this.getName() + " timed out for"+
						" discovery ");
				TWGString[] parms = new TWGString[4];
				parms[0] = new TWGString(cCIMOMInfo.getServiceName());
				parms[1] = new TWGString("" + cMaxWaitTime / 1000);
				parms[2] = new TWGString(""
						+ (int) ((System.currentTimeMillis() - cStartTS) / 1000));
				parms[3] = new TWGString("N/A");
				DMRASLogger.createEvent("HWN030001W", Locale.getDefault(),
						parms, DMEventConstants.SEVERITY_WARNING,
						DMRASLogger.MDM_SLP_CIMOM_TIMEOUT);
				// cThread is set only once run() has started. On timeout the discovery thread is
				// stopped and null is returned to the collector.
				if (cThread != null) {
					cThread.stop();
				}
			}
			return cResult;
		}

		/**
		 * reads the timeout from the MDM properties
		 * 
		 * @return long the timeout value in milliseconds
		 */
		private long getTimeout() {
			try {
				Hashtable mdmProperties = DMManagedObjectFactory.GetFactory()
						.getMdmProperties();

				if (mdmProperties == null) {
					return DEFAULT_WAIT_TIME;
				}

				String value = (String) mdmProperties
						.get(WAIT_TIME_PROPNAME);
				if (value == null) {
					return DEFAULT_WAIT_TIME;
				}
				// The value is in seconds, as in CIMOMWatchDog, but the default here is 10 minutes
				// (600000 ms).
				return Long.parseLong(value) * 1000;
			} catch (NumberFormatException nmfe) {
				return DEFAULT_WAIT_TIME;
			}
		}
		private final MDMDiscoveryProcess outer;
	} // class GENDISWatchDog
	/**
	 * tracks the collector threads started for each CIMOM
	 */
	private class CollectorThreadCoordinator {
		private Vector mCollectors = null;
		private Object cLock = new Object();

		/**
		 * constructs a CollectorThreadCoordinator to track all CollectorThreads
		 */
		public CollectorThreadCoordinator() {
			mCollectors = new Vector();
		}

		/**
		 * Collects Storage Devices from the defined CIMOM
		 * 
		 * @param cimom
		 *            CIMOM to collect storage devices from
		 */
		public void collect(DMExtendedCIMOM cimom, String userName) {
			// The sequence number is the position in mCollectors plus one, so threads are named
			// CIMOMCollectorThread_1, _2, and so on.
			CIMOMCollectorThread ct = new CIMOMCollectorThread(
					MDMDiscoveryProcess.this, cimom, cLock, mCollectors
							.size() + 1, userName);
			mCollectors.add(ct);
			ct.start();
		}

		/**
		 * waiting for all <code>CIMOMCollectorThread</code>s to return
		 * completion status
		 * 
		 * @return boolean <code>true</code> if all collector threads returned
		 *         status OK; else false will be returned
		 */
		public boolean waitForCompletion() {
			// One notify only means one collector finished, so every flag is rechecked after each
			// wakeup. If no CIMOM was active there are no collectors, and the method returns true
			// at once.
			synchronized (cLock) {
				while (!allCollectorsCompleted()) {
					try {
						cLock.wait();
					} catch (InterruptedException ex) {
						continue;
					}
				}
			}
			return allCollectorsSuccessfull();
		}

		/**
		 * determines if all <code>CIMOMCollectorThread</code>s have completed
		 * ending their respective <code>run()</code> method
		 * 
		 * @return boolean <code>true</code> implies that all Collectors have
		 *         run; else false will be returned
		 */
		private boolean allCollectorsCompleted() {
			Iterator i = mCollectors.iterator();
			while (i.hasNext()) {
				CIMOMCollectorThread ct = (CIMOMCollectorThread) i.next();
				if (!ct.cCompleted) {
					return false;
				}
			}
			return true;
		}

		/**
		 * determines if all <code>CIMOMCollectorThread</code>s have
		 * successfully completed their respective differed processing
		 * 
		 * @return boolean <code>true</code> implies that all collectors have
		 *         issued a successfull status; else false will be returned
		 */
		private boolean allCollectorsSuccessfull() {
			Iterator i = mCollectors.iterator();
			while (i.hasNext()) {
				CIMOMCollectorThread ct = (CIMOMCollectorThread) i.next();
				if (!ct.cResult) {
					return false;
				}
			}
			return true;
		}

		/**
		 * aggregates and returns the numbers of MOs discovered
		 * 
		 * @return int
		 */

		public int noOfMOs() {
			int noOfMOs = 0;
			for (Iterator i = mCollectors.iterator(); i.hasNext();) {
				CIMOMCollectorThread ct = (CIMOMCollectorThread) i.next();
				noOfMOs += ct.cNumOfMOs;
			}
			return noOfMOs;
		}
	}

	/**
	 * CIMOMCollectorThread is a thread dedicated to the collection of Storage
	 * Devices for a specific CIMOM
	 * 
	 */
	private static class CIMOMCollectorThread extends Thread {
		/**
		 * the CIMOM attached to the CIMOMCollectorThread
		 */
		private DMExtendedCIMOM cCIMOM;
		/**
		 * indicates that the collection finished successfully
		 */
		private boolean cResult;

		/**
		 * cCompleted flag indicates that the CIMOMCollectorThread has completed
		 * its run method
		 */
		private boolean cCompleted;
		/**
		 * the common collector lock
		 */
		private Object cLock;
		/**
		 * the number of managed objects collected
		 */
		private int cNumOfMOs;

		/**
		 * the user the managed objects are created for
		 */
		private String cUser;
		private final MDMDiscoveryProcess outer;

		/**
		 * construct a CIMOMCollectorThread
		 * 
		 * @param pCIMOM
		 *            CIMOM to collect storage devices from
		 * @param pLock
		 *            lock to use in potential notify operation
		 * @param pSeq
		 *            sequence number of collector thread
		 */
		public CIMOMCollectorThread(MDMDiscoveryProcess outer,
				DMExtendedCIMOM pCIMOM, Object pLock, int pSeq, String user) {
			super("CIMOMCollectorThread_" + pSeq);
			this.outer = outer;
			cCIMOM = null;
			cResult = false;
			cCompleted = false;
			cLock = null;
			cNumOfMOs = 0;
			cUser = null;
			cCIMOM = pCIMOM;
			cLock = pLock;
			cUser = user;
		}

		/**
		 * processes the collection
		 * 
		 * @see java.lang.Thread#run()
		 */
		public void run() {
			Vector systems = null;
			// managedObjects is a ThreadLocal, so each collector thread starts its own Vector and
			// never sees the systems of other CIMOMs.
			if (outer.managedObjects.get() == null) {
				outer.managedObjects.set(new Vector());
			}
			systems = null;
			GENDISWatchDog wd = new GENDISWatchDog(outer, cCIMOM);
			wd.start();
			systems = wd.waitForCompletion();
			// generate new information objects
			DMManagedObjectFactory.GetFactory().createManagedObjects(systems,
					cUser);

			// cCompleted must be set before the notify below, because the coordinator rechecks
			// every flag after each wakeup. systems may be null here when the GENDIS watchdog
			// timed out.
			cCompleted = true;
			cResult = (systems != null);
			synchronized (cLock) {
				cLock.notifyAll();
			}
		} // run()
	} // class CIMOMCollectorThread
}
