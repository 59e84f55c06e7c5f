package com.ibm.storage.rm.base;

import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;

/**
 *  Volume string translaction methods to build the element id. Used
 *  by Processors between driver and mm  
 */
public class ProcessorHelper
{
    public  static final String ID_SEPARATOR   = ":";
    
    public  static final String VOLIDENT_PACKAGE = "com.ibm.storage.hw.common.";
    public  static final String VOLIDENT_CLASS   = "VolumeIdentification";

    public  static final String ESS = "ESS";
    public  static final String SVC = "SVC";
    
    /**
    * The translateVolID converts VolumeIdentifier keys to elementID's
    *
    * @param oldID            The Volume Identifier key
    *
    * @return                 The Element ID
    */
    public static String translateVolID( String oldID )
    {
        // Starts as the input, which every path returns except a successful ESS build.
        String newID = oldID;
        int firstColonIndex = oldID.indexOf( ID_SEPARATOR );
        // The device type is the text before the first colon, e.g. "SVC:7" gives "SVC". With no
        // colon, substring(0, -1) throws StringIndexOutOfBoundsException.
        String deviceType   = oldID.substring(0, firstColonIndex );

        if (deviceType.equals(ESS))
        {
            try
            {
                // Any exception from the ESS build is ignored, so the ID comes back unchanged.
                newID = ESSVolumeIdentification.buildElementIDFromKey( oldID );
            }
            catch (Exception e) {}
        }
        else
        {
            // SVC and unknown types both end up returning the input unchanged.
            if (deviceType.equals(SVC))
            {
                return newID;
            }
        }
        return newID;
    }


    /**
    * The translateVolIDToKey converts elementID's to Volume Identifier keys
    *
    * @param   oldKey         The elementID returned by the mm 
    *
    * @return                 The Volume Identifier key
    */
    public static String translateVolIDToKey( String oldKey ) 
    {
       String newKey = oldKey;
        
        int firstColonIndex = oldKey.indexOf( ID_SEPARATOR );
        // Same parsing as translateVolID: a key with no colon throws, and only an ESS prefix is
        // converted.
        String deviceType   = oldKey.substring(0, firstColonIndex );

        if (deviceType.equals(ESS))
        {
            try
            {
                // On any exception the key is returned unchanged and the error is not reported.
                newKey = ESSVolumeIdentification.buildElementKeyFromID( oldKey);
            }
            catch (Exception e) {}
        }
        else
        {
            if (deviceType.equals(SVC))
            {
                // SVC keys and element IDs are taken to be the same
                return newKey;

            }
        }
        
        return newKey;
               
    }
    
}
