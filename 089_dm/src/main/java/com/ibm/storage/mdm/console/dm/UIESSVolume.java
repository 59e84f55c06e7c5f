package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The volume model object for ESS device.
 * @see com.ibm.storage.mdm.console.dm.UIVolume
 */
public class UIESSVolume extends UIVolume {

    //////////////////////////////////////////////////////////////////
    //
    // Class Data Members
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Attribute key of the volume identifier.
     */
    public static final String DEVICE_ID = "Id";

    /**
     * Attribute key of the package redundancy setting.
     */
    public static final String PACKAGE_REDUNDANCY = "PackageRedundancy";

    /**
     * Attributes that are needed to create this volume
     */
    private static final String[] ATTRIBUTES_TO_REQUEST = new String[]
    {
        DEVICE_ID,
        "Capacity",
        "Units"
    };

    //////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Constructs a UIESSVolume object with the key of the volume, a set of attributes keyed by
     * those attributes in the key set and the device that contains the volume.
     * <br>
     * <p>The key parameter is the key to be used by the storage catalog to get the
     * volume.</p>
     * <br>
     * @param volumeKey A <code>java.lang.String</code> representing the device assigned volume
     * identifier (key) for the volume.
     * @param volumeAttributes A <code>java.util.Hashtable</code> containing the attribute keys
     *        and values for the volume.
     * @param device A <code>com.ibm.storage.mdm.console.dm.UIDevice</code> object representing
     *        the device that contains this volume.
     * @throws com.ibm.storage.mdm.console.dm.DMConsoleException on error processing data.
     */
    public UIESSVolume(String volumeKey, Hashtable volumeAttributes, UIDevice device) throws DMConsoleException {
        // The superclass receives the key, attributes and device unchanged. This class adds no
        // state of its own to set up first.
        super(volumeKey, volumeAttributes, device);
    }

    //////////////////////////////////////////////////////////////////
    //
    // Interface that must be implemented from UIVolume
    //
    //////////////////////////////////////////////////////////////////

    /**
     * Returns an array of <code>java.lang.String</code> objects that defines all of the attribute
     * keys that may be requested for a UIESSVolume object.
     * @return an array of <code>java.lang.String</code> objects that defines the attributes that
     * may be requested for an object.
     */
    public static String[] getAttributesToRequest() {
        // This is the shared static array itself, not a copy. A caller that modifies it changes
        // what every later request asks for.
        return ATTRIBUTES_TO_REQUEST;
    }

    //////////////////////////////////////////////////////////////////
    //
    // Implementation specific methods.
    //
    //////////////////////////////////////////////////////////////////


   /**
    * Indicates whether this volume's type is supported.  
    * CKD volumes are not supported.
    * 
    * @return false if CKD, true otherwise
    */
    public boolean isMappingAllowed() throws DMConsoleException
    {
		// The storage type is read from the array that holds this volume, which is found through
		// the containing device.
		UIArray array = getDevice().getArray(getArrayKey());
		
		//Find out if this is CKD volume  
		String storageType = array.getStorageType();
		// The comparison ignores case, so "ckd" also blocks mapping. Any other value, including an
		// empty one, allows it. A null storage type throws NullPointerException here.
		boolean mapAllowed = !storageType.equalsIgnoreCase("CKD");

 		return mapAllowed;
    }    
   
    /**
     * Returns the value that should be displayed within the user interface. As this has need to
     * be localized, the specific Locale must be provided.
     * @param pkg Identifies the resource bundle to use for resolving nodes to values.
     * @param locale A <code>java.util.Locale</code> object that defines the locale to use for
     * the value returned.
     * @return A <code>java.lang.String</code> object that represents a  node for UI display.
     */
    public String getValueForUI(MdmPkg pkg, Locale locale) {
        // Uppercasing uses the caller's locale, so locale-specific case rules apply to the volume
        // ID.
        return getVolumeID().toUpperCase(locale);
    }
    
    
	/**
	 * @see UIVolume#refreshAttributes(Hashtable)
	 */
    protected void refreshAttributes (Hashtable volumeAttributes) throws DMConsoleException{
        // These keys match ATTRIBUTES_TO_REQUEST, so the table is expected to hold exactly what
        // was requested.
        String volId = (String) volumeAttributes.get(DEVICE_ID);

        String units = (String) volumeAttributes.get("Units");
        setVolumeID(volId);
        // Capacity must be present and a Float. A missing value throws NullPointerException and
        // another type throws ClassCastException. Units is passed on as stored and may be null.
        setSize( ((Float) volumeAttributes.get("Capacity")).doubleValue(), units);
        
    }
}
