/*
 * Static helpers that convert storage resource IDs into plain ints and rebuild them under another
 * storage image's ESS ID, either one at a time or for a whole array. generateTargetId gets the
 * number for each rebuilt non-volume ID from getIdIntValue, so both methods must handle the same
 * ID types. Other helpers compare nullable objects, sort a copy of a resource list and allocate
 * typed arrays. Most methods wrap their work in NIOlcLogger enter and exit calls tagged with
 * CLASS_NAME.
 */
package com.ibm.storage.ess.ni.cl.module.util;

import com.ibm.jvm.ExtendedSystem;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.olc.NIOlcLogger;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NICLGeneralUtils
{
    public static final int MBS_PER_GB                  = 1000;
    public static final int MAX_ARRAY_SITE_NUM          = 48;
    public static final int MAX_IMAGES_PER_SF           = 2;
    /**
     * Multiplier in the volume encoding of getIdIntValue, where the volume number is added to the
     * LSS number times 256.
     */
    public static final int MAX_VOLS_PER_LSS            = 256;
    /**
     * Returned by getIdIntValue for a null ID or an ID type it does not handle.
     */
    public static final int UNDEFINED                   = -1;

    /**
     * Tag passed to every NIOlcLogger enter and exit call in this class.
     */
    private static final String CLASS_NAME = "NICLGeneralUtils";

    /**
     * Maps a DDM capacity in MBs to its nominal capacity in GBs (73, 146 or 300);
     * returns 0 if the capacity matches none of them.
     */
    public static int convertDDMCapacityMBtoGB(int capacityInMBs)
    {
        NIOlcLogger.enter( CLASS_NAME, "convertDDMCapacityMBtoGB()" );

        int result = 0;
        
        // Each window accepts values within 10000 MB on either side, with the ends excluded, and
        // the three windows do not overlap. For example, 290001 lands in the 300000 window, while
        // 290000 misses all three windows and returns 0.
        if (Math.abs(capacityInMBs - 300000) < 10000)
        {
            // The nominal MB value is divided by the decimal MB-per-GB constant, not by the
            // measured capacity, so every input in one window gives the same result.
            result = 300000 / (int)NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else if (Math.abs(capacityInMBs - 146000) < 10000)
        {
            result = 146000 / (int)NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else if (Math.abs(capacityInMBs - 73000) < 10000)
        {
            result = 73000 / (int)NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        NIOlcLogger.exit( CLASS_NAME, "convertDDMCapacityMBtoGB()" );
        return result;
    }

    /**
     * Maps each ID to the same resource under targetESSID, slot by slot.
     */
    public static NIResourceID[] generateTargetIds( NIESSID targetESSID, NIResourceID[] targetIdArray )
    {
        NIOlcLogger.enter( CLASS_NAME, "generateTargetId()[]" );

        NIResourceID[] result = null;

        if ( targetESSID == null || targetIdArray == null || targetIdArray.length < 0 )
        {
            // A null array gives an empty NIResourceID[]. A null ESS ID gives an empty array of
            // the input's own component type.
            result = targetIdArray == null
                     ? new NIResourceID[0]
                     : (NIResourceID [])Array.newInstance(targetIdArray.getClass().getComponentType(), 0);
        }
        else
        {
            // The result array is built with the input's runtime component type, so a caller that
            // passed NIVolumeID[] can cast the result back. A slot whose ID type generateTargetId
            // does not handle is left null.
            result = (NIResourceID [])Array.newInstance(targetIdArray.getClass().getComponentType(), targetIdArray.length);

            for ( int ii = 0; ii < targetIdArray.length; ii++ )
            {
               result[ii] = generateTargetId( targetESSID, targetIdArray[ii] );
            }
        }
        NIOlcLogger.exit( CLASS_NAME, "generateTargetId()[]" );

        return result;
    }



    /**
     * Builds an ID of the same kind and number as targetID under targetESSID. The first matching
     * instanceof branch wins, and a null argument or an unhandled type, such as NIESSID itself,
     * returns null.
     */
    public static NIResourceID generateTargetId( NIESSID targetESSID, NIResourceID targetID )
    {
        NIOlcLogger.enter( CLASS_NAME, "generateTargetId()" );

        NIResourceID result = null;

        if ( targetESSID != null && targetID != null )
        {
            if ( targetID instanceof NIArraySiteID )
            {
                    result = new NIArraySiteID( targetESSID,
                                                NICLGeneralUtils.getIdIntValue( targetID ) );
            }
            else if ( targetID instanceof NIArrayID )
            {
                result = new NIArrayID( targetESSID,
                                        NICLGeneralUtils.getIdIntValue( targetID ) );
            }
            else if ( targetID instanceof NIRankID )
            {
                result = new NIRankID( targetESSID,
                                       NICLGeneralUtils.getIdIntValue( targetID ) );
            }
            else if ( targetID instanceof NIExtentPoolID )
            {
                result = new NIExtentPoolID( targetESSID,
                                             NICLGeneralUtils.getIdIntValue( targetID ) );
            }
            else if ( targetID instanceof NILSSID )
            {
                result = new NILSSID( targetESSID,
                                      NICLGeneralUtils.getIdIntValue( targetID ) );
            }
            else if ( targetID instanceof NIVolumeID )
            {
                // A volume ID holds no ESS ID of its own. Its LSS is remapped by recursion, and
                // the volume number is kept unchanged.
                result = new NIVolumeID( (NILSSID)NICLGeneralUtils.generateTargetId( targetESSID, ((NIVolumeID)targetID).getLSS() ),
                                          ((NIVolumeID)targetID).getVolNumber() );
            }
            else if ( targetID instanceof NIVolumeGroupID )
            {
                result = new NIVolumeGroupID( targetESSID,
                                              NICLGeneralUtils.getIdIntValue( targetID ) );
            }
            else if ( targetID instanceof NISCSIHostPortID )
            {
                result = new NISCSIHostPortID ( targetESSID,
                                                NICLGeneralUtils.getIdIntValue( targetID ) );
            }


        }
        NIOlcLogger.exit( CLASS_NAME, "generateTargetId()" );

        return result;
    }



    /**
     * For particular resource return an integer represntation of its identifier.
     */
    public static int getIdIntValue( NIResource resource )
    {
        NIOlcLogger.enter( CLASS_NAME, "getIdIntValue(NIResource)" );

        // resource must be non-null, because getID is called on it directly.
        int result = NICLGeneralUtils.getIdIntValue( resource.getID() );

        NIOlcLogger.exit( CLASS_NAME, "getIdIntValue(NIResource)" );

        return result;
    }


    /**
     * For particular resource ID return an integer represntation of that id.
     * @param resourceID - not validated
     * @return specific id transformed into int
     */
    public static int getIdIntValue( NIResourceID resourceID )
    {
        NIOlcLogger.enter( CLASS_NAME, "getIdIntValue(NIResourceID)" );

        // The -1 stays when no branch matches, which includes a null resourceID, since instanceof
        // is false for null.
        int result = UNDEFINED;

        if ( resourceID instanceof NIESSID )
        {
            result = ((NIESSID)resourceID).getImageNumber();
        }
        else if ( resourceID instanceof NIArraySiteID )
        {
            result = ((NIArraySiteID)resourceID).getArraySiteNumber();

        }
        else if ( resourceID instanceof NIArrayID )
        {
            result = ((NIArrayID)resourceID).getArrayNumber();
        }
        else if ( resourceID instanceof NIRankID )
        {
            result = ((NIRankID)resourceID).getRankNumber();
        }
        else if ( resourceID instanceof NIExtentPoolID )
        {
            result = ((NIExtentPoolID)resourceID).getExtentPoolNumber();
        }
        else if ( resourceID instanceof NILSSID )
        {
            result = ((NILSSID)resourceID).getLSSNumber();
        }
        else if ( resourceID instanceof NIVolumeID )
        {
            // Flattens the volume into one number, LSS × 256 + volume. For example, LSS 3 volume 5
            // gives 773. Volume numbers from 0 to 255 keep the codes unique.
            result = (((NIVolumeID)resourceID).getLSS().getLSSNumber() * MAX_VOLS_PER_LSS) +
                      ((NIVolumeID)resourceID).getVolNumber();
        }
        else if ( resourceID instanceof NIVolumeGroupID )
        {
            result = ((NIVolumeGroupID)resourceID).getVolumeGroupNumber();
        }
        else if ( resourceID instanceof NISCSIHostPortID )
        {
            result = ((NISCSIHostPortID)resourceID).getPortID();

        }


        NIOlcLogger.exit( CLASS_NAME, "getIdIntValue(NIResourceID)" );

        return result;
    }


    /**
     *@ibm-private
     */
    public static Object[] getNewArray( Class clazz, int length)
    {
        Object[] rc;
        if (ExtendedSystem.isResettableJVM())
        {
            rc = (Object[])ExtendedSystem.newArray(clazz.getComponentType(), length, clazz);
        }
        else
        {
            rc = (Object[])Array.newInstance(clazz.getComponentType(), length);
        }
        return rc;
    }


    /**
     * Null-safe equality: two nulls are equal, one null is never equal to a non-null, and
     * otherwise element1.equals decides.
     */
    public static boolean isEqual( Object element1, Object element2 )
    {
        NIOlcLogger.enter( CLASS_NAME, "isEqual()" );

        boolean result;

        if ( (element1 == null && element2 != null) ||
             (element1 != null && element2 == null) )
        {
            result = false;
        }
        else if ( element1 == null && element2 == null )
        {
            result = true;
        }
        else
        {
            result = element1.equals( element2 );
        }

        NIOlcLogger.exit( CLASS_NAME, "isEqual()" );


        return result;
    }


    public static List sortRsrcsById( List rsrcs )
    {
        NIOlcLogger.enter( CLASS_NAME, "sortRsrcsById()" );

    	// rsrcs must be non-null. Its elements are copied into a new list so that sorting leaves
    	// the caller's list in its original order.
    	int size = rsrcs.size();

    	List sortedList = new ArrayList( size );

    	for (int i=0; i < size ; i ++ )

    		sortedList.add( rsrcs.get( i ) );

    	// The order comes from NICLResourceComparator. Collections.sort is stable, so elements the
    	// comparator treats as equal keep their input order.
    	Collections.sort( sortedList, new NICLResourceComparator() );

        NIOlcLogger.exit( CLASS_NAME, "sortRsrcsById()" );

    	return sortedList;
    }
}
