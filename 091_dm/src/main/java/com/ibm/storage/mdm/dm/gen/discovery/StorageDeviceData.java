package com.ibm.storage.mdm.dm.gen.discovery;

import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.ibm.storage.mdm.dm.dirbase.DMproperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * StorageDeviceData is a non-persistent class used to cache the storage device from DiscoveryProcessPlugin to MapPlugin
 * 
 */
public class StorageDeviceData implements DiscoveryConstants {
	/**
	 * This holds nested maps keyed by lowercased path segments, with DMproperty values as leaves.
	 */
	private Map cData; // internal HashMap

	//snm discovery findings
	private String cProfile = null;

	private String cSubProfile = null;

	private String cSMISVersion = null;

	private String cNameSpace = null;

	private String cStorageSystemCIMInstance = null;

	private String cProductCIMInstance = null;

	private StringBuffer cDebugBuffer = null;

	public StorageDeviceData() {
		cData = new HashMap();
	}

	public DMproperty getData(String path) {
		return getDataObject(cData, path);
	}

	/**
	 * Return the Object for the corresponding path
	 * 
	 * @param innerMap
	 * @param path
	 */
	private DMproperty getDataObject(Map innerMap, String path) {
		DMRASLogger.debug("StorageDeviceData getDataObject() for " + path);

		Map thisInnerList = null;
		DMproperty dm = null;

		// Keys are stored lowercased, so lookup ignores case.
		Object next = innerMap.get(getFirstPath(path).toLowerCase());

		// A path that ends on a branch rather than a value yields null. A value reached before the
		// path is used up is returned as it is.
		if (next instanceof Map) {
			String nextPath = getNextPath(path);
			thisInnerList = (Map) next;
			if (nextPath != null && nextPath.length() != 0)
				dm = getDataObject(thisInnerList, nextPath);
			else
				dm = null; // not found

		} else
			dm = (DMproperty) next; //value

		return dm;
	}

	/**
	 * Return the first String of the path
	 * 
	 * @param path
	 */
	private String getFirstPath(String path) {
		String next = null;
		int tmp = 0;
		if (path.length() > 1)
			tmp = path.indexOf("/", 1);

		if (tmp > 0) {
			// The search starts at index 1, so a leading "/" stays inside the first segment.
			// "/Name" stays whole, and "remoteCluster/PartnershipStatus" gives "remoteCluster".
			next = path.substring(0, path.indexOf("/", 1));
		} else
			next = path; // last part

		return next;
	}

	/**
	 * Return the remaining part of the path without the first path
	 * 
	 * @param path
	 */
	private String getNextPath(String path) {
		String nextPath = null;
		// This uses the same search from index 1 as getFirstPath. "a/b/c" yields "b/c", and a path
		// with no later "/" yields null.
		if (path.indexOf("/", 1) > 0) {
			//contains more than one
			nextPath = path.substring(path.indexOf("/", 1) + 1, path.length());
		}
		return nextPath;
	}

	/**
	 * Check if it is the last path
	 * 
	 * @param path
	 */
	private boolean isLastElement(String path) {
		// A "/" at index 0 does not count, so "/Name" is a single element, consistent with
		// getFirstPath.
		if (path.indexOf("/") > 0)
			return false;

		return true;
	}

	/**
	 * Add data to the cData structure
	 * 
	 * @param path
	 * @param dm
	 */
	public Object setData(String path, DMproperty dm) {
		return (setDataObject(cData, path, dm));
	}

	/**
	 * Set the object in the internal Map, creating nested Maps for the levels of the path
	 * 
	 * @param innerMap
	 * @param path
	 * @param dm
	 */
	private Object setDataObject(Map innerMap, String path, DMproperty dm) {
		String next = null;
		Map thisInnerList = null;
		Object o = null;
		Object nextList = null;

		//first element of path
		next = getFirstPath(path);

		//we don't allow a last "/"
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);

		// A segment that already holds a value must not be followed by more segments, because the
		// cast to Map needs a branch there.
		nextList = innerMap.get(next.toLowerCase());

		if (nextList != null) {
			if (!isLastElement(path)) {
				//go 1 level deeper
				o = setDataObject((Map) nextList, getNextPath(path), dm);
			}

			else {
				//	           always overwrite with the last value 
				innerMap.put(path.toLowerCase(), dm);
			}

		} else {
			//create a map because more levels follow
			if (!isLastElement(path)) {
				// add a map
				DMRASLogger.debug("StorageDeviceData setDataObject() create new Map.");
				// A branch is created on the first use of a segment, and later paths through the
				// same segment reuse it.
				thisInnerList = new HashMap();
				innerMap.put(next.toLowerCase(), thisInnerList);
				o = setDataObject(thisInnerList, getNextPath(path), dm);
			} else {
				// insert the element
				DMRASLogger.debug("StorageDeviceData setDataObject() Insert the parameter :" + next.toLowerCase() + " with " + dm.getName());

				// we should check if we overwrite a key != null ?
				innerMap.put(next.toLowerCase(), dm);
			}
		}

		return o;
	}

	/**
	 * Transform the CIMProperty in an DMproperty
	 * 
	 * @param p
	 * @param originClass
	 * @param className
	 */
	private DMproperty transformProperty(CIMProperty p, String originClass, String className) {
		DMproperty dmproperty = new DMproperty();

		CIMValue v = p.getValue();

		String oc = p.getOriginClass();

		if (className != null)
			dmproperty.setClassName(className);
		// The origin class comes from the property when it names one, otherwise from the
		// instance's class.
		if (oc != null && oc.length() > 0)
			dmproperty.setOrigClassname(p.getOriginClass());
		else
			dmproperty.setOrigClassname(originClass);
		dmproperty.setName(p.getName());

		if (v == null) {
			dmproperty.setValue(null);
			// value type used when the property carries no value
			dmproperty.setValueType(44);
		} else {
			dmproperty.setValue(v.getValue());
			dmproperty.setValueType(v.getType().getType());
		}

		dmproperty.setIsKey(p.isKey());

		return dmproperty;
	}

	/**
	 * Get the properties from the CIMInstance
	 */
	public void setDataFromInstance(String path, CIMInstance instance, String className) {
		DMRASLogger.entry("StorageDeviceData setDataFromInstance()");

		Vector propertyVector = null;

		DMproperty property = null;

		//we don't allow a last "/"
		if (path.endsWith("/"))
			path = path.substring(0, path.length() - 1);

		Vector lists = new Vector();
		//List of Paths
		String ppath = null;

		//1. Get the list of properties
		propertyVector = instance.getProperties();

		//store in Map
		for (int i = 0; i < propertyVector.size(); i++) {
			property = transformProperty((CIMProperty) propertyVector.elementAt(i), instance.getClassName(), className);
			// Each property is stored at path + "/" + name. "remoteCluster" gives
			// "remoteCluster/PartnershipStatus", and an empty path gives "/Name". A repeated name
			// overwrites the earlier value.
			ppath = path + "/" + property.getName();
			Object op = this.setDataObject(cData, ppath, property);

			String str = null;
			if (property.getValue() != null)
				str = ppath + "->" + property.getClassName() + "->" + property.getOrigClassname() + "->" + property.getValueType() + "->"
						+ property.getValue();
			else
				str = ppath + "->" + property.getClassName() + "->" + property.getOrigClassname() + "->" + property.getValueType() + "->"
						+ "[null]";

			DMRASLogger.debug("StorageDeviceData setDataFromInstance() " + str);
			// Every stored entry is appended to the debug buffer, which only grows for the
			// lifetime of this object.
			setDebug(str);
		}

		DMRASLogger.exit("StorageDeviceData setDataFromInstance()");
		return;

	}

	public void setDataFromInstance(String path, CIMInstance instance, String[] paths, String className) {
		DMRASLogger.entry("StorageDeviceData setDataFromInstance([])");

		Vector propertyVector = null;

		//List of Paths
		String ppath = null;

		//add reference
		setDataFromInstance(path, instance, className);

		// paths holds pairs: an even index names a value array, and the next index names the array
		// of its element names. With an odd length, only the plain properties are stored.
		if (paths.length % 2 == 0) {
			int vIndex = 0;
			Vector properties = null;
			Vector properties2 = null;
			CIMProperty scimp = null;
			String originclass = instance.getClassName();

			for (int i = 0; i < paths.length; i += 2) {
				// Both arrays are read as Vectors. A missing property, or one without a value,
				// skips the pair.
				properties = (Vector) this.getCIMProperyValue(instance, paths[i]);
				properties2 = (Vector) this.getCIMProperyValue(instance, paths[i + 1]);
				if (properties != null && properties2 != null) {
					scimp = instance.getProperty(paths[i]);
					//It is an ARRAY so the property type is the CIMType + Constant
					int type = scimp.getType().getType();
					// Array type codes are the element type plus 20, and 44 is kept as it is. For
					// example, 28 becomes 8.
					if (type > 20 && type != 44)
						type = type - 20;

					for (int ii = 0; ii < properties.size(); ii++) {

						Object op = properties.get(ii);
						// Element ii of the value array is named by element ii of the name array.
						// The name array must therefore be at least as long, and its elements must
						// be Strings.
						String gName = (String) properties2.get(ii);
						// The key has the form path/array:element. An empty path gives
						// "/OtherIdentifyingInfo:Subnet Mask", the form SVCMapPlugin asks for.
						// Duplicate element names overwrite each other.
						ppath = path + "/" + paths[i] + ":" + gName;

						DMproperty dm = new DMproperty();
						dm.setName(paths[i] + ":" + gName);
						dm.setValue(op);
						dm.setClassName(className);
						dm.setOrigClassname(originclass);
						dm.setIsKey(scimp.isKey());
						int type2 = scimp.getType().getType();
						if (type2 > 20 && type2 != 44)
							type2 = type2 - 20;
						dm.setValueType(type2);

						op = this.setDataObject(cData, ppath, dm);

						String str = null;
						if (dm.getValue() != null)
							str = ppath + "->" + dm.getClassName() + "->" + dm.getOrigClassname() + "->" + dm.getValueType() + "->" + dm.getValue();
						else
							str = ppath + "->" + dm.getClassName() + "->" + dm.getOrigClassname() + "->" + dm.getValueType() + "->" + "[null]";

						setDebug(str);
						DMRASLogger.debug(str);
					}

				} else {
					DMRASLogger.debugH("No " + paths[i] + " available.");
				}
			}

		}
		DMRASLogger.exit("StorageDeviceData setDataFromInstance([])");

	}

	/**
	 * Get the Property Value of a CIMProperty from a CIMInstance
	 * 
	 * @param instance
	 * @param key
	 */
	public static final Object getCIMProperyValue(CIMInstance instance, String key) {
		// A missing property and a property without a value both give null, so callers cannot tell
		// them apart.
		CIMProperty p = instance.getProperty(key);
		if (p == null) {
			return null;
		}
		CIMValue v = p.getValue();
		if (v == null) {
			return null;
		}

		return v.getValue();

	}

	public String getProfile() {
		return cProfile;
	}

	public String getSMISVersion() {
		return cSMISVersion;
	}

	public String getSubProfile() {
		return cSubProfile;
	}

	public void setProfile(String profile) {
		this.cProfile = profile;
	}

	public void setSMISVersion(String version) {
		cSMISVersion = version;
	}

	public void setSubProfile(String subprofile) {
		cSubProfile = subprofile;
	}

	private void setDebug(String str) {
		StringBuffer bf = getDebugBuffer();
		bf.append(str + "\n");
	}

	private StringBuffer getDebugBuffer() {
		if (cDebugBuffer == null)
			cDebugBuffer = new StringBuffer();

		return cDebugBuffer;
	}

	public String getDebugString() {
		StringBuffer bf = getDebugBuffer();
		return bf.toString();
	}

	public String getProductCIMInstance() {
		return cProductCIMInstance;
	}

	public String getStorageSystemCIMInstance() {
		return cStorageSystemCIMInstance;
	}

	public void setProductCIMInstance(String string) {
		cProductCIMInstance = string;
	}

	public void setStorageSystemCIMInstance(String string) {
		cStorageSystemCIMInstance = string;
	}

	public String getNameSpace() {
		return cNameSpace;
	}

	public void setNameSpace(String string) {
		cNameSpace = string;
	}

}
