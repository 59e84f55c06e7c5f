package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The UISSI represents an FAStT device in the UI.
 */
public class UISSI extends UIDiskArray
{
    public static final String SSI_DEVICE_TYPE_FOR_UI = "VOLUMES_LIST_FAStT";
    /**
     * Parallel to m_raidIntValues: the name at index i belongs to the value at index i, so the two
     * arrays must be reordered or extended together.
     */
    private static final String[] m_raidNames = {"raid0", "raid1", "raid3", "raid5"};
    private static final int[] m_raidIntValues = {1, 2, 3, 4};
    /**
     * One comparator shared by every UISSI instance.
     */
    private static SSIVolumeIDComparator m_comparator = new SSIVolumeIDComparator();

    public UISSI(URL coServerSoapURL, String key, String userName,
          String password, int attributesSetFlag, Hashtable serviceAndUIDevicesPair)
        throws DMConsoleException
    {
        super(coServerSoapURL, key, userName, password,
              serviceAndUIDevicesPair);

        final String methodName = "UISSI(coServerSoapURL, key)";
        DMDefaultLogger.logEntry(this, methodName);

        DMDefaultLogger.logDebug(this, methodName,
                                 "coServerSoapURL =[" + coServerSoapURL +
                                 "], key =[" + key +
                                 "],infoFlags=[" + attributesSetFlag + "]");

        // Runs after the super constructor, so the device is populated according to
        // attributesSetFlag before construction returns.
        update(attributesSetFlag);

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Returns the vendor name for FAStT Devices.
     *
     * @return "FAStT"
     */
    public String getDeviceType()
    {
        return "FAStT";
    }

    /**
     * @see UIDevice#getDeviceTypeForUI(MdmPkg, Locale)
     */
    public String getDeviceTypeForUI(MdmPkg pkg, Locale l)
    {
        return pkg.getString(l, SSI_DEVICE_TYPE_FOR_UI);
    }

    /**
     * Returns the attributes keys for the attributes to be requested for this device type.
     *
     * @return array consisting of:
     * PoolID
     * RemainingManagedSpace
     * Redundancy
     */
    public String[] getStoragePoolAttributesToRequest()
    {
        return UISSIArray.ATTRIBUTES_TO_REQUEST;
    }

    /**
     * Returns the array with the raid levels  supported by this object.
     *
     * @return int[4] = {1, 2, 3, 4}
     */
    public int[] getStorageSettingOptions()
    {
        // Returns the shared static array; a caller changing an element changes it for every
        // instance.
        return m_raidIntValues;
    }

    /**
     * Returns the array with names of  the raid levels  supported by this object.
     *
     * @return String[4] = {raid0, raid1, raid3, raid5}
     */
    public String[] getStorageSettingOptionsStrings()
    {
        return m_raidNames;
    }

    /**
     * @see UIDiskArray#isVolumeDeletionSupported()
     */
    public boolean isVolumeDeletionSupported()
    {
        return true;
    }

    /**
     * Returns the comparator for the volume IDs of this UISSI.
     */
    public Comparator getVolumeIDComparator()
    {
        return m_comparator;
    }

    public boolean supportsMultipleVolumeFormats()
    {
        return false;
    }

    /**
     * @see UIDiskArray#getPortDeviceName()
     */
    protected String getPortDeviceName()
    {
        return getKey();
    }

    /**
     * @see UIDiskArray#getPortDeviceType()
     */
    protected int getPortDeviceType()
    {
        // With this type, UIPortWWPN.getValueForUI shows the bare WWPN and ignores any parent
        // device name.
        return UIPortWWPN.FAST_DEVICE_PORT_WWPN;
    }

    /**
     * The returned attributes are
     * Capacity
     * Units
     * ElementName
     *
     * @see UIDiskArray#getVolumeAttributesToRequest()
     */
    protected String[] getVolumeAttributesToRequest()
    {
        return UISSIVolume.getAttributesToRequest();
    }


    /**
     * @see UIDevice#updateVolumespaces()
     */
    protected void updateVolumespaces()
        throws DMConsoleException
    {
        final String methodName = "updateVolumespaces()";
        DMDefaultLogger.logEntry(this, methodName);

        // Reset first, so when no pools exist or all are filtered out the list is empty rather
        // than holding the previous pools.
        m_volumespaces = new ArrayList<>();
        String[] vsKeys = readStoragePoolsKeys();

        if (vsKeys != null && vsKeys.length > 0)
        {
            vsKeys = filterVolumespaces(vsKeys);
            if (vsKeys != null && vsKeys.length > 0)
            {

                //get the attributes of each volumespace
                Hashtable vsData = readStoragePoolsAttributes(vsKeys);

                m_volumespaces = buildArraysList(vsData);

                DMDefaultLogger.logDebug(this, methodName, "UIArrays =[" +
                                         m_volumespaces + "]");
            }
            else
            {
                DMDefaultLogger.logDebug(this, methodName,
                                         "The device with key=[" + getKey() +
                                         "] has no volumespaces.");
            }
        }
        else
        {
            DMDefaultLogger.logDebug(this, methodName,
                                     "The device with key=[" + getKey() +
                                     "] has no volumespaces.");
        }

        // mark the volumespaces as updated
        setFlags(4);
        DMDefaultLogger.logExit(this, methodName);
    }

}
