package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;

import java.util.Hashtable;
import java.util.Locale;

/**
 * An array (virtual disk) for a FAStT device.
 */
public class UISSIArray extends UIArray
{
    /**
     * Must include every key refreshAttributes reads; a pool returned without one of them reaches
     * throwRuntimeException during refresh.
     */
    public static final String[] ATTRIBUTES_TO_REQUEST = {"PoolID", "RemainingManagedSpace", "Redundancy"};

    /**
     * Creates an virtual disk for FAStT devices.
     *
     * @param key the key for the array
     * @param arrayAttributes the array attributes
     * @param device the device that this array belongs to
     * @throws DMConsoleException any exception thrown from arrayAttributes parsing
     */
    public UISSIArray(String key, Hashtable arrayAttributes,
                      UIDevice device)
        throws DMConsoleException
    {
        super(key, device);

        final String methodName =
                "UISSIArray(String key, Hashtable vsAttributes, UIDiskArray device)";
        DMDefaultLogger.logEntry(this, methodName);

        refreshAttributes(arrayAttributes);

        DMDefaultLogger.logExit(this, methodName);
    }

    /**
     * Returns true.
     */
    public boolean isHostAssignmentPossibleOnVolumeCreation()
    {
        return true;
    }

    /**
     * Retrieves the device that this array belongs to.
     *
     * @return the <code>UISSI</code> device
     */
    public UISSI getSSIDevice()
    {
        // The device given to the constructor must be a UISSI, or this cast, and therefore
        // refreshAttributes, throws ClassCastException.
        return (UISSI) getDevice();
    }

    /**
     * Formats the ID for display in the UI.
     *
     * @param locale the user's locale
     * @return the formated id
     */
    public String formatUIVolumeSpaceID(MdmPkg pkg, Locale locale)
        throws DMConsoleException
    {
        final String methodName = "formatUIVolumeSpaceID( MdmPkg, Locale )";
        DMDefaultLogger.logEntry(this, methodName);

        String arrayName = pkg.getString(locale, "VOLUMES_FASTT_ARRAY_USER_FRIENDLY_FORMAT", new Object[] {getID()});

        DMDefaultLogger.logExit(this, methodName);
        return arrayName;
    }

    public void updateAttributes()
        throws DMConsoleException
    {
        final String methodName = "updateAttributes( )";
        DMDefaultLogger.logEntry(this, methodName);

        try
        {
            String[] attributesToRequest =
                    getDevice().getStoragePoolAttributesToRequest();

            DMDefaultLogger.logDebug(this, methodName,
                                     "Call to DMStorageCatalog" +
                                     ".getAttributesFor( arrayKeys=[" +
                                     getKey() + "], attributes=[" +
                                     DMUtilities.convertToString(
                                             attributesToRequest) + ")");
            HashtableResult vsResult = getDevice().getStorageCatalog()
                    .getAttributesFor(new String[]{getKey()}, attributesToRequest);

            // Only this error key removes the array, and no refresh follows. Any other error
            // result goes to checkResultByError.
            if (UIObject.isErrorResult(vsResult) &&
                vsResult.getMsgKey().equals("HWN021504E"))
            {
                //The array with this key does not exist anymore.
                // We must remove it
                getDevice().removeArray(this);
            }
            else
            {
                checkResultByError(vsResult, false);

                Hashtable vsData = vsResult.getValue();

                //the hashtable with one entry :
                // the key of the volumespace and its attributes hashtable

                DMDefaultLogger.logDebug(this, methodName,
                                         "Volumespace with attributes, as " +
                                         "returned by Coserver=[" + vsData +
                                         "]");

                // The result is keyed by this array's key. If it has no such entry,
                // refreshAttributes receives null and fails, and the catch below passes that on.
                Hashtable volumeAttributes = (Hashtable) vsData.get(getKey());

                // update volumespace data

                refreshAttributes(volumeAttributes);
            }
        }
        catch (Exception e)
        {
            // Every exception, including those from refreshAttributes and checkResultByError, is
            // logged and handed to throwDMProxyException.
            DMDefaultLogger.logDebug(this, methodName, e);
            UIObject.throwDMProxyException(e);
        }
    }

    /**
     * Refreshes this <code>UISSIArray</code>s attributes.
     *
     * @param vsAttributes the attributes for the virtual disk
     * @throws DMConsoleException any exception thrown
     */
    protected void refreshAttributes(Hashtable vsAttributes)
        throws DMConsoleException
    {
        final String methodName = "refreshAttributes(deviceAttributes)";
        DMDefaultLogger.logEntry(this, methodName);

        String poolID = (String) vsAttributes.get("PoolID");
        if (poolID == null)
        {
            throwRuntimeException("No [Pool ID] attribute!");
        }
        // The ID is applied before the other two attributes are checked, so a later failure leaves
        // the new ID in place.
        setID(poolID);

        // The value must be a Long; any other numeric type throws ClassCastException.
        Long lAvSpace = (Long) vsAttributes.get("RemainingManagedSpace");
        if (lAvSpace == null)
        {
            throwRuntimeException("No [available space] attribute!");
        }

        // Divides by 10^9: 250,000,000,000 becomes 250.0 available space.
        double b2gb = (double) 1000000000;
        setAvailableSpace(lAvSpace.longValue() / b2gb);


        String redundancyString = (String) vsAttributes.get("Redundancy");
        if (redundancyString == null)
        {
            throwRuntimeException("No [Redundancy] attribute!");
        }
        // The owning UISSI turns the text into a level, so the device must be a UISSI here.
        setRaidLevel(getSSIDevice().translateStringRAIDLevel(redundancyString));

        DMDefaultLogger.logExit(this, methodName);
    }


}
