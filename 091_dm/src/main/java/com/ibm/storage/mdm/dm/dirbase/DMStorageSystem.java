package com.ibm.storage.mdm.dm.dirbase;

import com.syrerio.twg.log.TWGRas;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class holds generic information about a storage system
 * that has an arbitary number of properties
 */
public class DMStorageSystem {
    /**
     * The profile, sub-profile, version, code level, manufacturer and model getters turn a null
     * field into "" on first read. Namespace, the CIM strings and the object path stay null until
     * set.
     */
    private String cNamespace = null;
    private String cProfile = null;
    private String cSubProfile = null;
    private String cSMISVersion = null;
    private String cCodeLevel = null;
    private String cManufacturer = null;
    private String cModel = null;
    private String cStorageSystemCIMInstance = null;
    private String cProductCIMInstance = null;
    private String cCIMObjectPath = null;
    /**
     * Stays -1 until setSystemType is called.
     */
    private int systemType = -1;
    private Vector properties;
    /**
     * -1 means no key property is known. getKeyProp then returns null.
     */
    private int indexOfKey = -1;
    private DMExtendedCIMOM cimomInfo;
    private String VPD_ID;
    private String[] vpdBreakDown;
    private String nickname;
    private String IP;

    /**
     * Public constructor
     */
    public DMStorageSystem() {
	// The properties vector is always non-null after construction, so lookups never see a null
	// list.
	properties = new Vector();
	indexOfKey = -1;
	cimomInfo = null;
	VPD_ID = null;
	vpdBreakDown = null;
    }

    /**
     *
     * Constructor for strorage system
     *
     * @param props the properties for the storage system
     */
    public DMStorageSystem(Vector props) {
	// props must be non-null and hold only DMproperty elements, or this throws.
	int size = props.size();

	this.properties = new Vector();
	this.indexOfKey = -1;

	DMproperty copy1 = new DMproperty();

	for (int i = 0; i < size; i++) {
	    copy1 = (DMproperty)props.elementAt(i);
	    // Among key properties only the first one sets the index.
	    if (copy1.isKey()) {
		if (this.indexOfKey == -1) {
		    this.indexOfKey = i;
		}
	    }

	    // The same DMproperty objects are stored, not copies, so the caller's objects and these
	    // entries change together.
	    this.properties.add(copy1);

            // a common field is used as the key index, even over a key field
            if (copy1.isCommon()) {
                // The last common property wins, whatever its position. For example, with a key at
                // 0 and common fields at 2 and 4, the index ends as 4.
                this.indexOfKey = i;
            }
	}
	cimomInfo = null;
	VPD_ID = null;
	vpdBreakDown = null;
    }

    /**
     * Add another property to this storage system
     * @param prop The incoming DMproperty to add to the DMStorage System
     */
    public void addProperty(DMproperty prop) {
	// The lookup name is "class.name". If either part contains a dot, getProperty logs an error
	// and returns null, so the property is appended rather than merged.
	if (this.getProperty(prop.getClassName() + "." + prop.getName())
	    == null) {
	    this.properties.add(prop);
	}
	else {
	    this.mergeProperties(prop);
	}
    }

    /**
     * Add another property to this storage system
     * @param className Name of the class property is in
     * @param propName Name of the original property
     * @param value Value of the property
     * @param valueType Value type of the property
     * @param isKeyValue Is this a key property?
     */
    public void addProperty(String className, String propName, Object value,
                            int valueType, boolean isKeyValue)  {
        DMproperty prop = new DMproperty(className, propName, value, valueType, isKeyValue);

	// Same add-or-merge rule as addProperty(DMproperty); the property is built first so its names
	// are used for the lookup.
	if (this.getProperty(prop.getClassName() + "." + prop.getName())
	    == null) {
	    this.properties.add(prop);
	}
	else {
	    this.mergeProperties(prop);
	}
    }

    /**
     * Private member function to merge two properties of the same name into a array
     *
     * @param prop the new property
     */
    private void mergeProperties(DMproperty prop) {
	// Called only when a property with the same class and name (ignoring case) already exists.
	TWGRas.entry(DMConstants.getRasComponent(),
		     "DMStorageSystem: mergeProperties");

	DMproperty existingProp =
	    this.getProperty(prop.getClassName() + "." +
					 prop.getName());

	// Uses the same case-insensitive lookup, so this is the slot of existingProp and the array
	// replaces it in place.
	int propIndex =
	    this.getPropertyIndex(existingProp.getClassName() + "." +
			      existingProp.getName());

	// Two single values merge into an array. A later single value of the matching type is appended
	// to that array; other combinations are logged and dropped.
	if (!existingProp.isArray() && !prop.isArray()) {
	    //
	    // Check if the value exists in the property already
	    // If it exists in the property, just return, otherwise, put to vector
	    //
	    if (existingProp.getValue() == null && prop.getValue() == null) {
		// Both values null: the incoming property is discarded.
		return;
	    }

	    // An equal value is a duplicate and is dropped. If exactly one value is null, the merge
	    // goes ahead and the vector holds a null.
	    if (prop.getValue() != null  && existingProp.getValue() != null &&
		existingProp.getValue().equals(prop.getValue())) {
		return;
	    }

	    // Merge only if both property types are the same
	    if (existingProp.getValueType() != prop.getValueType()) {
		// With a different type the property is appended under the same name. getProperty only
		// ever returns the first entry, so this one is reached only through the full vector.
		this.properties.add(prop);
        return;
	    }

	    // Only class, name, key flag and array flag are copied. isCommon and the original class
	    // name stay at their defaults.
	    DMproperty arrayProp = new DMproperty();

	    arrayProp.setClassName(existingProp.getClassName());
	    arrayProp.setName(existingProp.getName());
	    arrayProp.setIsKey(existingProp.isKey());
	    arrayProp.setIsArray(true);

	    // Convert to Vector type
	    int valueType = existingProp.getValueType();
	    arrayProp.setValueType(convertType(valueType));

	    // Check if the type is valid
	    if (arrayProp.getValueType() == -1) {
		// For a type convertType cannot map, the existing entry stays unchanged and the incoming
		// value is lost.
		return;
	    }

	    // The existing value comes first, then the new one.
	    Vector vector = new Vector();
	    vector.add(existingProp.getValue());
	    vector.add(prop.getValue());

	    arrayProp.setValue(vector);

	    // Replacing in place keeps the position, so indexOfKey still points at the same logical
	    // property.
	    this.properties.set(propIndex, arrayProp);
	}
	else if (existingProp.isArray() && !prop.isArray() &&
		 existingProp.getValue() instanceof Vector &&
		 existingProp.getValueType() == convertType(prop.getValueType())) {
	    // Add the new value to the existing array unless it is already there
	    Vector vector = (Vector)existingProp.getValue();
	    if (!vector.contains(prop.getValue())) {
		vector.add(prop.getValue());
	    }
	}
	else {
	    // Can't handle two Vectors so skip the retrieval for this one
	    TWGRas.error(DMConstants.getRasComponent(),
			 "DMStorageSystem: Cannot merge Vectors");
	}
    }

    /**
     * @param valueType the single property type
     * @return the correct vector type, or -1 if there is none
     */
    private int convertType(int valueType) {
	// Types 1 to 14 map to the same number plus 20, for example 9 to 29. Any other type gives -1.
	int rc = -1;

	switch (valueType) {
	case 1:
	    rc = 21;
	    break;
	case 2:
	    rc = 22;
	    break;
	case 3:
	    rc = 23;
	    break;
	case 4:
	    rc = 24;
	    break;
	case 5:
	    rc = 25;
	    break;
	case 6:
	    rc = 26;
	    break;
	case 7:
	    rc = 27;
	    break;
	case 8:
	    rc = 28;
	    break;
	case 9:
	    rc = 29;
	    break;
	case 10:
	    rc = 30;
	    break;
	case 11:
	    rc = 31;
	    break;
	case 12:
	    rc = 32;
	    break;
	case 13:
	    rc = 33;
	    break;
	case 14:
	    rc = 34;
	}

	return rc;
    }

    /**
     * @return properties in the form of a Vector
     */
    public Vector getAllProperties() {
	// Returns the live vector; changes made through it affect this system and bypass the key-index
	// bookkeeping.
	return this.properties;
    }

    /**
     *
     * @return names of all properties in the system
     */
    public String[] getPropertyNames() {
	// Names only, without class, so the array can contain the same name twice.
	int size = this.properties.size();
	String[] names = new String[size];

	for (int i=0; i < size; i++) {
	    DMproperty prop = (DMproperty)this.properties.elementAt(i);
	    names[i] = prop.getName();
	}

	return names;
    }

    /**
     *
     * @return int representing the index of the key
     */
    public int getKeyIndex() {
	return this.indexOfKey;
    }

    /**
     *
     * @return DMproperty representing the key
     */
    public DMproperty getKeyProp() {
	DMproperty rc = null;
	try {
	    // An index of -1 or past the end throws here; the exception is logged and null returned.
	    rc = (DMproperty)this.properties.elementAt(this.indexOfKey);
	}
	catch(Exception e) {
	    TWGRas.error(DMConstants.getRasComponent(),
			 "getKeyProp: " + e.getMessage());
	}

	return rc;
    }

    /**
     * Set the pointer to the CimomInfo object for the system containing
     * the overall CIMOM retrieval status and communication information
     * for retrieval of additional properties; a null argument is ignored
     *
     * @param cimomInfo The CimomInfo object that has been used for collection
     */
    public void setCimomInfo(DMExtendedCIMOM cimomInfo) {
	// A null argument is ignored, so once set the CIMOM info cannot be cleared here.
	if (cimomInfo != null) {
	    this.cimomInfo = cimomInfo;
	}
    }

    /**
     * @return cimomInfo
     */
    public DMExtendedCIMOM getCimomInfo() {
	return cimomInfo;
    }

    /**
     * Set the Vital Product Data for the DMStorageSystem
     *
     * @param vpdID the vpd string id
     * @return the vpdID
     */
    public String setVPD(String vpdID) {
	this.VPD_ID = vpdID;
	return this.VPD_ID;
    }

    /**
     * @return the Vital Product data
     */
    public String getVPD() {
	return this.VPD_ID;
    }

    /**
     * @param propertyName full name of the property (@see DMproperty)
     * @return the property or null if not found
     */
    public DMproperty getProperty(String propertyName) {
	DMproperty rc = null;

	// FORMAT: classname.propname
	StringTokenizer strTok = new StringTokenizer(propertyName, ".");
	// StringTokenizer skips empty tokens, so "A..b" counts as two tokens, while ".b" or "a.b.c" is
	// rejected.
	if (strTok.countTokens() != 2) {
	    TWGRas.error(DMConstants.getRasComponent(),
			 "getProperty: Invalid Parameter");
	    return null;
	}

	String targetClass = strTok.nextToken();
	String targetProp = strTok.nextToken();

	for (int i=0; i < this.properties.size(); i++) {
	    DMproperty prop = (DMproperty)this.properties.elementAt(i);

	    // Matching ignores case, and the first matching entry is returned.
	    if (targetClass.equalsIgnoreCase(prop.getClassName()) &&
		targetProp.equalsIgnoreCase(prop.getName())) {
		return (DMproperty)this.properties.elementAt(i);
	    }
	}

	return rc;
    }

    /**
     * @return the type of system
     */
    public int getSystemType() {
	return this.systemType;
    }

    /**
     * Set the system type
     * @param type the type of system
     */
    public void setSystemType(int type) {
	this.systemType = type;
    }

    /**
     * @param propertyName full name of the property (@see DMproperty)
     * @return  the property index or -1 if not found
     */
    private int getPropertyIndex(String propertyName) {
	int rc = -1;

	// FORMAT: classname.propname
	StringTokenizer strTok = new StringTokenizer(propertyName, ".");
	// Same parsing and matching rules as getProperty, so both methods agree on which entry is
	// meant.
	if (strTok.countTokens() != 2) {
	    TWGRas.error(DMConstants.getRasComponent(),
			 "getProperty: Invalid Parameter");
	    return -1;
	}

	String targetClass = strTok.nextToken();
	String targetProp = strTok.nextToken();

	for (int i=0; i < this.properties.size(); i++) {
	    DMproperty prop = (DMproperty)this.properties.elementAt(i);

	    if (targetClass.equalsIgnoreCase(prop.getClassName()) &&
		targetProp.equalsIgnoreCase(prop.getName())) {
		return i;
	    }
	}

	return rc;
    }

    /**
     * Set the parsed pieces of the VPD string
     *
     * @param vpdStrings The strings parsed from the VPD string
     */
    public void setVPDStuff(String[] vpdStrings) {
	vpdBreakDown = vpdStrings;
    }

    /**
     * @return the parsed pieces of the VPD string
     */
    public String[] getVpdBreakDown() {
	return vpdBreakDown;
    }

    /**
     * Set the property of this storage system, if the property exists,
     * and replace it with the input one
     * @param prop property to replace with
     * @return true if the property was found and replaced
     */
    public boolean setProperty(DMproperty prop) {
        DMRASLogger.entry("Setting property");
        for (int i=0; i < this.properties.size(); i++) {
            DMproperty existingProp = (DMproperty)this.properties.elementAt(i);
            // Matching here is exact and case-sensitive, unlike getProperty, so a name found there
            // may not be found here.
            if (((existingProp.getClassName()).equals(prop.getClassName())) &&
                ((existingProp.getName()).equals(prop.getName()))) {
                // this is the one - replace the values
                this.properties.set(i, prop);
                // The key index moves only when the new property is a key. Replacing the key slot
                // with a non-key property leaves the index pointing at it.
                if (prop.isKey()) {
                    this.indexOfKey = i;
                }
                return true;
            }
        }

        return false;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getCodeLevel() {
        // A later set of null is undone again by the next call, which stores "".
        if (cCodeLevel == null) {
            cCodeLevel = "";
        }
        return cCodeLevel;
    }

    //    Will return an empty string if not set so we don't need to check for null
    public String getManufacturer() {
        if (cManufacturer == null) {
            cManufacturer = "";
        }
        return cManufacturer;
    }

    //    Will return an empty string if not set so we don't need to check for null
    public String getModel() {
        if (cModel == null) {
            cModel = "";
        }
        return cModel;
    }

    //    Will return an empty string if not set so we don't need to check for null
    public String getProfile() {
        if (cProfile == null) {
            cProfile = "";
        }
        return cProfile;
    }

    //    Will return an empty string if not set so we don't need to check for null
    public String getSMISVersion() {
        if (cSMISVersion == null) {
            cSMISVersion = "";
        }
        return cSMISVersion;
    }

    //    Will return an empty string if not set so we don't need to check for null
    public String getSubProfile() {
        if (cSubProfile == null) {
            cSubProfile = "";
        }
        return cSubProfile;
    }

    /**
     * Same value as getKeyIndex.
     */
    public int getIndexOfKey() {
        return indexOfKey;
    }

    public Vector getProperties() {
        return properties;
    }

    public String getVPD_ID() {
        return VPD_ID;
    }

    public void setCodeLevel(String codeLevel) {
        cCodeLevel = codeLevel;
    }

    public void setManufacturer(String manufacturer) {
        cManufacturer = manufacturer;
    }

    public void setModel(String model) {
        cModel = model;
    }

    public void setProfile(String profile) {
        cProfile = profile;
    }

    public void setSMISVersion(String version) {
        cSMISVersion = version;
    }

    public void setSubProfile(String subProfile) {
        cSubProfile = subProfile;
    }

    /**
     * No range check; an out-of-range index makes getKeyProp return null.
     */
    public void setIndexOfKey(int index) {
        indexOfKey = index;
    }

    /**
     * The key index is not recomputed for the new vector.
     */
    public void setProperties(Vector props) {
        properties = props;
    }

    public void setVPD_ID(String VPD_ID) {
        this.VPD_ID = VPD_ID;
    }

    public void setVpdBreakDown(String[] vpdBD) {
        vpdBreakDown = vpdBD;
    }

    public String getCIMObjectPath() {
        return cCIMObjectPath;
    }

    public void setCIMObjectPath(String path) {
        cCIMObjectPath = path;
    }

    public String getProductCIMInstance() {
        return cProductCIMInstance;
    }

    public String getStorageSystemCIMInstance() {
        return cStorageSystemCIMInstance;
    }

    public void setProductCIMInstance(String instance) {
        cProductCIMInstance = instance;
    }

    public void setStorageSystemCIMInstance(String instance) {
        cStorageSystemCIMInstance = instance;
    }

    public String getNamespace() {
        return cNamespace;
    }

    public void setNamespace(String namespace) {
        cNamespace = namespace;
    }
}
