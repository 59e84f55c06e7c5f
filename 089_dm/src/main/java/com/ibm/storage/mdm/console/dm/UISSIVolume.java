package com.ibm.storage.mdm.console.dm;

import java.util.Hashtable;

/**
 * A volume for a FAStT device.
 */
public class UISSIVolume extends UIVolume
{
    public static final String UNITS_KEY = "Units";
    public static final String CIM_OBJECT_PATH = "CimObjectPath";
    public static final String ELEMENT_NAME = "ElementName";
    /**
     * These are exactly the keys refreshAttributes reads; ElementName becomes the volume ID.
     */
    private static final String[] ATTRIBUTES_TO_REQUEST =
            {"Capacity",
            UNITS_KEY,
            ELEMENT_NAME};

    /**
     * Creates a FAStT volume.
     *
     * @param key the volume key
     * @param volumeAttributes the volume attributes
     * @param device the device that this volume belongs to
     * @throws DMConsoleException any exception thrown from volumeAttributes parsing
     */
    public UISSIVolume(String key, Hashtable volumeAttributes,
                       UIDevice device)
        throws DMConsoleException
    {
        super(key, volumeAttributes, device);

        final String methodName =
                "UISSIVolume(key, volumeAttributes, device)";
        DMDefaultLogger.logEntryExit(this, methodName);
    }

    /**
     * Returns the attributes to request for each volume on a FAStT.
     *
     * @return an array of strings containing the attributes to be requested
     */
    public static String[] getAttributesToRequest()
    {
        // Returns the shared static array, not a copy.
        return ATTRIBUTES_TO_REQUEST;
    }

    /**
     * Refreshes this <code>UISSIVolume</code>s attributes.
     *
     * @param volumeAttributes the atributes for the volume
     * @throws DMConsoleException any exception thrown
     */
    protected void refreshAttributes(Hashtable volumeAttributes)
        throws DMConsoleException
    {
        final String methodName = "refreshAttributes(deviceAttributes)";
        DMDefaultLogger.logEntry(this, methodName);

        // No null check: a missing ElementName sets a null volume ID.
        String volumeID = (String) volumeAttributes.get(ELEMENT_NAME);
        setVolumeID(volumeID);

        String units = (String) volumeAttributes.get(UNITS_KEY);
        // Capacity must be a Float. If it is missing this throws NullPointerException, and another
        // type throws ClassCastException.
        double size =
                ((Float) volumeAttributes.get("Capacity")).doubleValue();

        setSize(size, units);

    }


}
