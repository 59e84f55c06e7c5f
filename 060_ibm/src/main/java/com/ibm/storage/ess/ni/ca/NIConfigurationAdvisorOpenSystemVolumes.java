/*
 * Answers fixed-block (open-system) volume configuration questions for a storage advisor. It finds
 * free volume numbers inside an LSS, the LSS numbers an extent pool can place volumes on, and
 * which volume groups hold a volume. It also works out capacity and quantity limits, per-volume
 * client data records, and volume objects that do not yet exist on the server. Server lookups go
 * through the logical configuration service taken from the advisor in the constructor; a non-zero
 * result code from a checked query becomes NIQueryFailureCAException, and a NullPointerException
 * from a wrapped call becomes NIUnknownCAException. getAvailableLSSs marks existing LSS numbers in
 * a shared array (-1 means free), getAvailableExistingLSSs keeps the existing ones still open, and
 * getFutureLSSs adds new numbers; getMaxVolumeQuantity and getFutureVolumes build on that list,
 * while getVolAddrTable supplies the per-LSS address table that getNextVolumeNumber and
 * getFutureVolumes scan.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeSerialDescriptor;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Protected;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Unprotected;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeStandard2107;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize8GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize17GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize35GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize72GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize141GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize282GB;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Class NIConfigurationAdvisorOpenSystemVolumes.
 * This class collects storage configuration advisor methods to deal with NIVolume objects.
 */
public class NIConfigurationAdvisorOpenSystemVolumes
{
    /**
     * Shared by all instances; used only for debug messages written just before an exception is
     * thrown.
     */
    private final static Logger logger = NILoggerFactory.getLogger( NIConfigurationAdvisor.class );

    /**
     * NIFBVolumeType.
     * The list of supported FB volume types.
     */
    private static final NIFBVolumeType[] fbVolumeTypeList =
    {
        NIFBVolumeTypeStandard2107.Option
        ,NIFBVolumeTypeAS400Protected.Option
        ,NIFBVolumeTypeAS400Unprotected.Option
    };

    /**
     * Service through which every server query here is made (volumes, volume groups, ranks, extent
     * pools, address groups, volume serials); set once in the constructor and never replaced.
     */
    private NILogicalConfigurationService logicalService = null;

    /**
     * Owning advisor; supplies checkAllLSS, host attachment lookups, size-type and unit
     * conversions and nickname padding, and is handed to the extent-pool and zSeries helper
     * advisors this class creates per call.
     */
    private NIConfigurationAdvisor ca = null;

    /**
     * Constructor.
     * Constructs a new instance for the given configuration advisor.
     * @param inAdvisor a Configuration Advisor object
     */
    protected NIConfigurationAdvisorOpenSystemVolumes(NIConfigurationAdvisor inAdvisor)
    {
        // The advisor must be stored first because the service on the next line is read from it; a
        // null advisor fails here with a NullPointerException.
        ca = inAdvisor;
        // The service reference is cached, so a service the advisor hands out later is not seen by
        // this instance.
        logicalService = ca.getLogicalService();
    }


    /**
     * getNextVolumeNumber.
     * This method allocates a new volume number within the specified LSS object.
     * This could be used for FB and CKD volume allocation.
     * @param lss NILSSID.
     * @return Volume Number
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException.
     */
    protected int getNextVolumeNumber( NILSSID lss ) throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        // Asks for one number and takes the only element, so the result is -1 when the LSS has no
        // free address left.
        int iNextVolumeNumber = getNextVolumeNumber( lss, 1 )[0];
        return iNextVolumeNumber;
    }

    /**
     * getNextVolumeNumber.
     * This method allocates requested volume numbers within the specified LSS object.
     * This could be used for FB and CKD volume allocation.
     * @param lss NILSSID.
     * @param quantity the number of volume numbers requested
     * @return Volume Numbers
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException.
     */
    protected int[] getNextVolumeNumber( NILSSID lss, int quantity ) throws NIUnavailableServerException
                                                                          , NIServerException
                                                                          , NIUnsupportedException
                                                                          , NIUnauthorizedServerException
                                                                          , NIQueryFailureCAException
                                                                          , NIUnknownCAException
    {
        int[] volNumbers = new int[quantity];
        // Slots stay -1 when the LSS runs out of addresses, so callers must treat -1 entries as
        // numbers that were not allocated.
        Arrays.fill( volNumbers, -1 );
        int iNextVolumeNumber = -1;
        int addressTable[] = new int[256];
        // Queries the server once for the LSS's current volumes; the table returned holds -1 for
        // free addresses and the volume number itself for used ones.
        addressTable = getVolAddrTable( lss );              // get LSS volume address table.

        for ( int index = 0; index < quantity; index++ )
        {
            // Always searches upward from 0, so each call yields the lowest address still free in
            // the local table.
            iNextVolumeNumber = getNextVolNum( addressTable, 0, true );
            if ( iNextVolumeNumber == -1 )
            {
                // No free address is left; the remaining slots keep -1. Example: only addresses 7
                // and 200 free, quantity 3, gives [7, 200, -1].
                break;
            }
            volNumbers[index] = iNextVolumeNumber;
            // Marking the chosen address as used in the local copy keeps the next search from
            // returning it again; nothing is written back to the server.
            addressTable[iNextVolumeNumber] = iNextVolumeNumber;
        }
        return volNumbers;
    }

    /**
     * Get Next Volume Address.
     * @param aiAddressTable Address Table
     * @param iSearchIndex Search Index
     * @param bAscending search direction
     * @return Next Volume Number, or -1 if no free number is found
     */
    protected int getNextVolNum( int aiAddressTable[], int iSearchIndex, boolean bAscending )
    {
        int curIndx;    // search index

        // Entries equal to -1 are free. The search starts at iSearchIndex, runs to one end of the
        // table, then wraps around to the other end and stops just before iSearchIndex.
        if ( bAscending )
        {
            // Starts one below the index because the loop pre-increments, so the first entry
            // examined is iSearchIndex itself.
            curIndx = iSearchIndex - 1;
            while (++curIndx < aiAddressTable.length && aiAddressTable[curIndx] != -1 );
            // Reached the top without a free entry, so wrap and scan from 0 up to, but not
            // including, iSearchIndex. Example: length 256, search from 250, only entry 3 free:
            // the first scan ends at 256 and the second stops at 3.
            if ( curIndx == aiAddressTable.length )
            {
                curIndx = -1;
                while ( ++curIndx < iSearchIndex  && aiAddressTable[curIndx] != -1 );
                // The wrapped scan also found nothing, so every entry is in use and -1 is
                // returned.
                if ( curIndx == iSearchIndex )
                {
                    curIndx = -1;
                }
            }
        }
        else
        {
            // Mirror of the ascending case: starts at iSearchIndex (pre-decrement), scans down to
            // 0, then wraps from the top down to just above iSearchIndex.
            curIndx = iSearchIndex + 1;
            while (--curIndx >= 0 && aiAddressTable[curIndx] != -1 );
            // Nothing free at or below the index; restart from the last entry of the table.
            if ( curIndx == -1 )
            {
                curIndx = aiAddressTable.length;
                while ( --curIndx > iSearchIndex  && aiAddressTable[curIndx] != -1 );
                // The downward wrap reached the start index again, so the table is full and -1 is
                // returned.
                if ( curIndx == iSearchIndex )
                {
                    curIndx = -1;
                }
            }
        }
        return ( curIndx );
    }   // end getNextVolNum()

    /**
     * getVolAddrTable.
     * This method retrieves the volume's address table for a specific LSS.
     * @param niLssId LSSID
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException.
     */
    private int[] getVolAddrTable( NILSSID niLssId ) throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        // The table is indexed by volume number; 256 entries cover every address of one LSS.
        int[]                aiAddressTable = new int[256];
        List          aniExistingVols = null;
        NIConfigQueryResult volResult = null;

        // Starts with every address marked free (-1); used addresses are overwritten with their
        // own number below.
        Arrays.fill( aiAddressTable, -1 );
        try
        {
            // A NullPointerException from the service call is turned into NIUnknownCAException so
            // callers see only the advisor's exception types.
            volResult = logicalService.getVolumes( niLssId );
        }
        catch ( NullPointerException e )
        {
            throw new NIUnknownCAException( e.toString() );
        }

        // Both a zero result code and a non-null resource list are required; anything else,
        // including code 0 with no list, is reported as a query failure.
        if ( volResult.getCode() == 0
             && volResult.getResourceList() != null )
        {
            aniExistingVols = volResult.getResourceList();

            Arrays.fill( aiAddressTable, -1 );
            int  iVolNum;
            int  numVolumes = 0;
            if ( aniExistingVols != null )
            {
                numVolumes = aniExistingVols.size();
            }
            for ( int i = 0; i < numVolumes; i++ )
            {
                // The volume number is used directly as an index, so each returned volume number
                // must lie in 0..255 or this throws ArrayIndexOutOfBoundsException.
                iVolNum =  ((NIVolumeID)((NIVolume)aniExistingVols.get(i)).getID()).getVolNumber();
                aiAddressTable[ iVolNum ] = iVolNum;
            }
        }
        else
        {
            throw new NIQueryFailureCAException( "Query Failure" );
        } //if ( volResult.getCode() == 0
        return ( aiAddressTable );
    }   //end getVolAddrTable


    /**
     * getFBVolumeType.
     * Return the fixed blocks volume type of the NIVolume.
     * @param fbVolume FB Volume
     * @return FB Volume Type
     * @throws NIParameterInvalidCAException
     */
    protected NIFBVolumeType getFBVolumeType( NIVolume fbVolume )
                                                          throws NIParameterInvalidCAException
    {
        NIDataType dataType = fbVolume.getDataType();
        NIFBVolumeType typeToReturn = null;
        // A volume without a data type yields null rather than an exception.
        if ( dataType != null )
        {
            // 512-byte block types map to the standard type; the 520-byte protected and
            // unprotected types, fixed or variable size, map to the two AS400 types.
            if ( dataType instanceof NIDataTypeBlock512
              || dataType instanceof NIDataTypeBlock512T10DIF )
            {
                typeToReturn = NIFBVolumeTypeStandard2107.Option;
            }
            else if ( dataType instanceof NIDataTypeBlock520Protected
                   || dataType instanceof NIDataTypeBlock520ProtectedVarSize )
            {
                typeToReturn = NIFBVolumeTypeAS400Protected.Option;
            }
            else if ( dataType instanceof NIDataTypeBlock520Unprotected
                      || dataType instanceof NIDataTypeBlock520UnprotectedVarSize )
            {
                typeToReturn = NIFBVolumeTypeAS400Unprotected.Option;
            }
        }
        // Null for any other data type, such as the CKD types, so callers must check for null.
        return typeToReturn;
    }   // end getFBVolumeType()

    /**
     * getAvailableLSSs.
     * Returns the list of all available LSS in the ESS of Extent Pool.
     * If an existing FB LSS in the same ESS does not have full number
     * of volumes it is allowed to add the volumes to that LSS.
     *
     * @param existingLSSs NILSS
     * @param extentPool NIExtentPool
     * @return List
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected List getAvailableLSSs( NILSS[] existingLSSs, NIExtentPool extentPool )
                                                              throws NIUnavailableServerException
                                                                     , NIServerException
                                                                     , NIUnsupportedException
                                                                     , NIUnauthorizedServerException
                                                                     , NIParameterInvalidCAException
                                                                     , NIQueryFailureCAException
                                                                     , NIUnknownCAException
    {
        // The ESS is taken from the extent pool's ID; every LSS returned belongs to that ESS.
        NIESSID  ess = ( (NIExtentPoolID)extentPool.getID() ).getESS();
        int      maxLSSs = 0;
        int      maxAddGrps = 0;

        String machineType = ess.getType();

        // Machine type "2107" allows LSS numbers below 255 and 16 address groups, "1750" 32 LSS
        // numbers and 2 address groups; any other type leaves both limits at 0, so the marking
        // arrays below are empty.
        if ( machineType.equals( "2107" ) )
        {
            maxLSSs = 255;
            maxAddGrps = 16;
        }
        else if ( machineType.equals( "1750" ) )
        {
            maxLSSs = 32;
            maxAddGrps = 2;
        }

        Vector vecAvailableLSSs = new Vector();
        int[] arrLSSNumbers = new int[maxLSSs];
        // Shared marking array passed to both helpers: -1 means the LSS number is still free to be
        // offered, otherwise the entry holds its own number.
        Arrays.fill( arrLSSNumbers, -1 );        // mark all available

        if ( existingLSSs != null )
        {
            // All given LSSs must belong to the pool's ESS, as judged by the advisor's
            // checkAllLSS; otherwise the request is rejected before anything is marked.
            boolean bSameESS = ca.checkAllLSS( ess, existingLSSs );

            if ( !bSameESS )
            {
                StringBuffer debug = new StringBuffer();
                debug.append( "EssIDs don't match" );
                logger.debug_general( debug.toString() );
                throw new NIParameterInvalidCAException( debug.toString() );
            }

            for ( int lssIndex = 0; lssIndex < existingLSSs.length; lssIndex++ )
            {
                NILSS currLSS = existingLSSs[lssIndex];
                int   lssNumber = ( (NILSSID)currLSS.getID() ).getLSSNumber();
                // Every existing LSS number is marked taken, whether or not it suits this pool, so
                // getFutureLSSs never offers an existing LSS number as a new one; only
                // getAvailableExistingLSSs can return existing LSSs.
                arrLSSNumbers[lssNumber] = lssNumber;    // mark existing as not available
            }
            // Existing LSSs come first in the list, but the sort below reorders the whole list
            // anyway.
            vecAvailableLSSs.addAll( getAvailableExistingLSSs( existingLSSs, extentPool, arrLSSNumbers ) );
        } //if ( existingLSSs != null )

        // Adds the LSS numbers that are not yet on the server, in configured FB address groups and
        // in address groups not yet configured.
        vecAvailableLSSs.addAll( getFutureLSSs( ess, extentPool, arrLSSNumbers, maxAddGrps ) );

        if ( vecAvailableLSSs.size() > 0 )
        {
            // Orders by LSS number, except that 0x00-0x0F are treated as 0x100-0x10F and so come
            // after every other LSS.
            Collections.sort( vecAvailableLSSs, new Comparator()
                              {
                                  public int compare( Object object1, Object object2 )
                                  {
                                      int iResult = 0;
                                      NIAvailableLSS lss1 = ( (NIAvailableLSS)object1 );
                                      NIAvailableLSS lss2 = ( (NIAvailableLSS)object2 );
                                      int iLssNumber1 = lss1.getLssAddress();
                                      int iLssNumber2 = lss2.getLssAddress();
                                      // Example: LSS 0x05 is compared as 0x105 (261) and LSS 0x20
                                      // as 32, so 0x20 sorts first.
                                      if ( iLssNumber1 < 0x10 )
                                      {
                                          iLssNumber1 += 0x100;
                                      }

                                      if ( iLssNumber2 < 0x10 )
                                      {
                                          iLssNumber2 += 0x100;
                                      }
                                      // Both values are at most 0x10F, so the plain difference
                                      // gives the correct sign.
                                      iResult = iLssNumber1 - iLssNumber2;
                                      return iResult;
                                  }
                              } );
        } //if ( vecAvailableLSSs.size() > 0 )

        return vecAvailableLSSs;
    } // end of getAvailableLSSs()

    /**
     * getFBVolumeTypeList.
     * Return the list of fixed blocks volume types.
     * @return Vector
     */
    protected List getFBVolumeTypeList()
    {
        // Returns a new Vector each time, so callers can change the list without affecting the
        // static array.
        return new Vector( Arrays.asList( fbVolumeTypeList ) );
    }   // end getFBVolumeTypeList()

    /**
     * getVolumeGroups.
     * Return the volume groups which contain the requested volume.
     * @param volume NIVolumeID
     * @return List
     * @throws NIUnavailableServerException
     * @throws NIParameterInvalidCAException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected List getVolumeGroups( NIVolumeID volume )
                                   throws NIUnavailableServerException
                                          , NIServerException
                                          , NIUnsupportedException
                                          , NIUnauthorizedServerException
                                          , NIParameterInvalidCAException
                                          , NIQueryFailureCAException
                                          , NIUnknownCAException
    {
        Vector vecVolumeGroup = new Vector();
        NIVolumeGroupVolumeList volGroupList = null;
        boolean zFoundVolAddr = false;
        NIESSID    ess = null;
        NIConfigQueryResult volGrpResult = null;
        NIConfigQueryResult volumeResult = null;
        // The volume query takes an array of IDs, so the single volume is wrapped in one.
        NIVolumeID[] volIDs = {volume};

        try
        {
            // The ESS is derived from the volume's LSS; a null volume or LSS raises a
            // NullPointerException here, which is reported as NIUnknownCAException.
            ess = volume.getLSS().getESS();
            volGrpResult = logicalService.getVolumeGroups( ess );
            volumeResult= logicalService.getVolumes( volIDs );
        }
        catch ( NullPointerException ne )
        {
            StringBuffer debug = new StringBuffer();
            debug.append( ne.toString() );
            logger.debug_general( debug.toString() );
            throw new NIUnknownCAException( debug.toString() );
        }


        NIDataType dataType = null;
        boolean bAS400    = false;     // block 520 volumes
        // A zero code with a null list leaves bAS400 false and goes on; only a non-zero code is
        // treated as a failure.
        if ( volumeResult.getCode() == 0
             && volumeResult.getResourceList() != null )
        {
            // Only one ID was queried, so the first entry is taken as that volume.
            NIVolume volObject = (NIVolume)volumeResult.getResourceList().get( 0 );
            dataType = volObject.getDataType();
            // Only the fixed-size protected and unprotected 520-byte types count as AS400 here;
            // the variable-size types follow the non-AS400 rules below.
            if ( dataType != null
                 && ( dataType instanceof NIDataTypeBlock520Protected
                      || dataType instanceof NIDataTypeBlock520Unprotected ) )
            {
                bAS400 = true;
            }
        }
        else if ( volumeResult.getCode() != 0 )
        {
            StringBuffer debug = new StringBuffer();
            debug.append( "Query Failure getVolumes " + volumeResult.getCode() );
            logger.debug_general( debug.toString() );
            throw new NIQueryFailureCAException( debug.toString() );
        }

        if ( volGrpResult.getCode() == 0
             && volGrpResult.getResourceList() != null )
        {
            List arrVolGroups = volGrpResult.getResourceList();
            int  numVolGroups = arrVolGroups.size();
            for ( int index = 0; index < numVolGroups; index++ )
            {
                NIVolumeGroupType volGrpType = ( (NIVolumeGroup)arrVolGroups.get( index ) ).getType();

                // For AS400 volumes, a group of the SCSI 520 "all" type is included without
                // checking membership; any other group, including a plain SCSI "all" group, must
                // list the volume explicitly.
                if ( bAS400 )
                {
                    if ( volGrpType instanceof NIVolumeGroupTypeSCSI520All )
                        vecVolumeGroup.add(((NIVolumeGroup)arrVolGroups.get( index )).getID());
                    else
                    {
                        volGroupList = ( (NIVolumeGroup)arrVolGroups.get( index ) ).getVolumeGroupList();
                        zFoundVolAddr = volGroupList.contains( volume );
                        if ( zFoundVolAddr )
                        {
                            vecVolumeGroup.add( ( (NIVolumeGroup)arrVolGroups.get( index ) ).getID() );
                        }
                    }
                }
                else if ( volGrpType instanceof NIVolumeGroupTypeSCSIAll )
                {
                    // For other volumes, a SCSI "all" group is included without a membership
                    // check.
                    vecVolumeGroup.add( ( (NIVolumeGroup)arrVolGroups.get( index ) ).getID() );
                }
                else
                {
                    // Any other group type is included only when its volume list contains this
                    // volume ID.
                    volGroupList = ( (NIVolumeGroup)arrVolGroups.get( index ) ).getVolumeGroupList();
                    zFoundVolAddr = volGroupList.contains( volume );
                    if ( zFoundVolAddr )
                    {
                        vecVolumeGroup.add( ( (NIVolumeGroup)arrVolGroups.get( index ) ).getID() );
                    }
                }
            } //for ( int index = 0; index < numVolGroups; index++ )
        }
        else if ( volGrpResult.getCode() != 0 )
        {
            StringBuffer debug = new StringBuffer();
            debug.append( "Query Failure getVolumeGroups " + volGrpResult.getCode() );
            logger.debug_general( debug.toString() );
            throw new NIQueryFailureCAException( debug.toString() );
        }
        // Holds group IDs, not group objects; it is empty when no group matches or when the group
        // query returned code 0 with no list.
        return vecVolumeGroup;
    } // end of getVolumeGroups()


    /**
     * getAvailableExistingLSSs.
     * @param existingLSSs NILSS
     * @param extentPool NIExtentPool
     * @param arrLSSNumbers LSSNumbers
     * @return Vector
     * @throws NIUnknownCAException
     */
    private Vector getAvailableExistingLSSs( NILSS[] existingLSSs, NIExtentPool extentPool, int[] arrLSSNumbers )
                                                                     throws NIUnknownCAException
    {
        NIAvailableLSS tempLSS = null;
        Vector vecAvailableLSSs = new Vector();

        // The caller has already marked these LSS numbers; marking again below leaves the array
        // unchanged.
        if ( existingLSSs != null )
        {
            int iNumLSS = existingLSSs.length;
            for ( int lssIndex = 0; lssIndex < iNumLSS; lssIndex++ )
            {
                NILSS currLSS = existingLSSs[lssIndex];
                try
                {
                    // An existing LSS qualifies only when its LSS group equals the pool's rank
                    // group, it has fewer than 256 configured devices (so at least one address is
                    // free) and it is a fixed-block LSS.
                    if ( ( (NILSSID)currLSS.getID() ).getLSSGroupID() == extentPool.getRankGroup()
                         && currLSS.getConfiguredDevices() < 256
                         && currLSS.getDeviceType() instanceof NIDeviceTypeFB )
                    {
                        int iLssNumber = ( (NILSSID)currLSS.getID() ).getLSSNumber();
                        // Wraps the existing LSS so its free-device count can be read later, for
                        // example by getMaxVolumeQuantity.
                        tempLSS = new NIAvailableLSS( currLSS );
                        vecAvailableLSSs.add( tempLSS );
                        arrLSSNumbers[iLssNumber] = iLssNumber;    // mark existing as not available
                    }
                }
                catch ( NullPointerException ne )
                {
                    // A null ID, device type or pool field surfaces as a NullPointerException and
                    // is reported as NIUnknownCAException.
                    StringBuffer debug = new StringBuffer();
                    debug.append( ne.toString() );
                    logger.debug_general( debug.toString() );
                    throw new NIUnknownCAException( debug.toString() );
                }
            }  //for ( int lssIndex = 0; lssIndex < iNumLSS; lssIndex++ )
        } //if ( existingLSSs != null )

        return vecAvailableLSSs;

    } // end of getAvailableExistingLSSs()


    /**
     * getFutureLSSs.
     * @param ess ESSID
     * @param extentPool NIExtentPool
     * @param arrLSSNumbers int
     * @param maxAddGrps int
     * @return Vector
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    private Vector getFutureLSSs( NIESSID ess, NIExtentPool extentPool, int[] arrLSSNumbers, int maxAddGrps )
                                              throws NIUnavailableServerException
                                                     , NIServerException
                                                     , NIUnsupportedException
                                                     , NIUnauthorizedServerException
                                                     , NIParameterInvalidCAException
                                                     , NIQueryFailureCAException
                                                     , NIUnknownCAException
    {
        NIConfigQueryResult addGrpResult = null;
        try
        {
        // Lists the address groups configured on the ESS; their numbers decide which LSS numbers
        // are new ones in configured groups and which groups are still unconfigured.
        addGrpResult = logicalService.getAddressGroups( ess );
        }
        catch ( NullPointerException ne )
        {
            StringBuffer debug = new StringBuffer();
            debug.append( ne.toString() );
            logger.debug_general( debug.toString() );
            throw new NIUnknownCAException( debug.toString() );
        }

        NIAvailableLSS tempLSS = null;
        Vector vecAvailableLSSs = new Vector();

        List arrAddressGrp = null;

        // Code 0 with no list leaves arrAddressGrp null, so only the unconfigured-group step below
        // runs, treating every address group as unconfigured.
        if ( addGrpResult.getCode() == 0
             && addGrpResult.getResourceList() != null )
        {
            arrAddressGrp = addGrpResult.getResourceList();
        }
        else if ( addGrpResult.getCode() != 0 )
        {
            StringBuffer debug = new StringBuffer();
            debug.append( "Query Failure getAddressGroups " + addGrpResult.getCode() );
            logger.debug_general( debug.toString() );
            throw new NIQueryFailureCAException( debug.toString() );
        }

        // get all future LSS numbers for each configured FB address group

        int numAddressGrp;
        if ( arrAddressGrp != null )
        {
            numAddressGrp = arrAddressGrp.size();
            for ( int addGrpIndex = 0; addGrpIndex < numAddressGrp; addGrpIndex++ )
            {
                NIAddressGroup currAddGrp = (NIAddressGroup)arrAddressGrp.get( addGrpIndex );
                // Only fixed-block address groups contribute LSS numbers here; other configured
                // groups are skipped, and because they are marked configured below they are not
                // offered later either.
                if ( currAddGrp.getDeviceType() instanceof NIDeviceTypeFB )
                {
                    int iLSSLimit = 16;
                    for ( int lssIndex = 0; lssIndex < iLSSLimit; lssIndex++ )
                    {
                        int iAddGrpNumber = ( (NIAddressGroupID)currAddGrp.getID() ).getAddressGroupNumber();
                        // Each address group owns 16 consecutive LSS numbers. Example: address
                        // group 2 covers 32..47; for a pool in rank group 1 the odd ones 33, 35,
                        // ..., 47 that are still -1 qualify.
                        int iLssNumber = iAddGrpNumber * 16 + lssIndex;
                        // even LSS numbers belong to rank group 0, odd ones to rank group 1
                        if ( iLssNumber < 255
                             && arrLSSNumbers[iLssNumber] == -1
                             && ( ( extentPool.getRankGroup() == 0
                                    && ( iLssNumber % 2 ) == 0 )
                                  || ( extentPool.getRankGroup() == 1
                                       && ( iLssNumber % 2 ) == 1 ) ) )
                        {
                            // A future LSS is built from the number alone, since no LSS object
                            // exists on the server yet.
                            tempLSS = new NIAvailableLSS( iLssNumber );
                            vecAvailableLSSs.add( tempLSS );
                            // Marks the number taken so it is not offered a second time.
                            arrLSSNumbers[iLssNumber] = iLssNumber;
                        }
                    }  //  for ( int lssIndex = 0; lssIndex < iLSSLimit; lssIndex++ )
                } // if ( currAddGrp.getDeviceType() instanceof NIDeviceTypeFB )
            } // for (int addGrpIndex = 0; addGrpIndex < numAddressGrp; addGrpIndex++)
        }
        else
        {
            // No groups are configured, so the marking loop below does nothing and every address
            // group counts as unconfigured.
            numAddressGrp = 0;
        }

        // mark the configured address group numbers


        int arrAddGrpNumbers[] = new int[maxAddGrps];
        // One entry per address group allowed for the machine type; -1 means the group is not
        // configured on the server.
        Arrays.fill( arrAddGrpNumbers, -1 );

        for ( int index = 0; index < numAddressGrp; index++ )
        {
            int iAddGrpNumber = ( (NIAddressGroupID)( (NIAddressGroup)arrAddressGrp.get( index ) ).getID() ).getAddressGroupNumber();
            // The address group number is used as an index, so it must be below the machine's
            // maxAddGrps.
            arrAddGrpNumbers[iAddGrpNumber] = iAddGrpNumber;
        }


        // Add the LSS numbers of all unconfigured address groups,
        // from higher to lower address group numbers.
        //
        for ( int addGrpIndex = arrAddGrpNumbers.length - 1; addGrpIndex >= 0; addGrpIndex-- )
        {
            // Unconfigured groups are walked from the highest number down, so their LSS numbers
            // are appended in that order before the caller sorts the whole list.
            if ( arrAddGrpNumbers[addGrpIndex] == -1 )
            {
                int iLSSLimit = 16;
                for ( int lssIndex = 0; lssIndex < iLSSLimit; lssIndex++ )
                {
                    // Example for "2107": address group 15 gives 240..255; 255 fails the limit
                    // check, so a rank group 0 pool gets 240, 242, ..., 254.
                    int iLssNumber = addGrpIndex * 16 + lssIndex;
                    if ( iLssNumber < 255
                         && ( ( extentPool.getRankGroup() == 0
                                && ( iLssNumber % 2 ) == 0 )
                              || ( extentPool.getRankGroup() == 1
                                   && ( iLssNumber % 2 ) == 1 ) ) )
                    {
                        tempLSS = new NIAvailableLSS( iLssNumber );
                        vecAvailableLSSs.add( tempLSS );
                        arrLSSNumbers[iLssNumber] = iLssNumber;
                    }
                }  //  for ( int lssIndex = 0; lssIndex < iLSSLimit; lssIndex++ )
            }  // if ( arrAddGrpNumbers[addGrpIndex] == -1 )
        } //for ( int addGrpIndex = arrAddGrpNumbers.length - 1; addGrpIndex >= 0; addGrpIndex-- )

        return vecAvailableLSSs;

    } // end of getFutureLSSs


    /**
     * getVolumeGroups.
     * This method Return the volume groups which may contain the requested volume.
     * @param volGroups NIVolumeGroup[]
     * @param volume NIVolume
     * @return List
     */
    private List getVolumeGroups( NIVolumeGroup volGroups[], NIVolume volume )
    {
        Vector vecVolumeGroup = new Vector();
        NIVolumeGroupVolumeList volGroupList = null;
        boolean zFoundVolAddr = false;
        // Membership is tested with the volume's ID, since volume group lists hold IDs.
        NIVolumeID volID = (NIVolumeID)volume.getID();

        NIDataType dataType = null;
        boolean bAS400    = false;     // block 520 volumes
        dataType= volume.getDataType();
        // Same AS400 test as the public getVolumeGroups: only the fixed-size 520-byte protected
        // and unprotected types.
        if ( dataType != null
             && ( dataType instanceof NIDataTypeBlock520Protected
             || dataType instanceof NIDataTypeBlock520Unprotected ) )
        {
            bAS400 = true;
        }


        int numVolGroups = volGroups.length;
        for ( int index = 0; index < numVolGroups; index++ )
        {
            NIVolumeGroupType volGrpType = volGroups[index].getType();
            // Same selection rules as the public overload, but over groups the caller already has,
            // so no server query is made, and the group objects themselves are returned instead of
            // their IDs.
            if ( bAS400 )
            {
                if ( volGrpType instanceof NIVolumeGroupTypeSCSI520All )
                    vecVolumeGroup.add( volGroups[index] );
                else
                {
                    volGroupList = volGroups[index].getVolumeGroupList();
                    zFoundVolAddr = volGroupList.contains( volID );
                    if ( zFoundVolAddr )
                    {
                        vecVolumeGroup.add( volGroups[index] );
                    }
                }
            }
            else
            {
                if ( volGrpType instanceof NIVolumeGroupTypeSCSIAll )
                {
                    vecVolumeGroup.add( volGroups[index] );
                }
                else
                {
                    volGroupList = volGroups[index].getVolumeGroupList();

                    zFoundVolAddr = volGroupList.contains( volID );
                    if ( zFoundVolAddr )
                    {
                        vecVolumeGroup.add( volGroups[index] );
                    }
                }
            } //if ( bAS400 )
        } //for ( int index = 0; index < numVolGroups; index++ )

        // Empty when no group matches or when the array is empty.
        return vecVolumeGroup;
    } // end of getVolumeGroups()


    /**
     * getVolumeClientData.
     * This method Returns a list of NIVolumeClientData objects for the given volumes.
     *
     * @param ess ESSID
     * @param volumes NIVolume[]
     * @param generateCkdSerial whether to look up the serial numbers of CKD volumes
     * @return List
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected List getVolumeClientData( NIESSID ess, NIVolume[] volumes, boolean generateCkdSerial )
                                                 throws NIUnavailableServerException
                                                        , NIServerException
                                                        , NIUnsupportedException
                                                        , NIUnauthorizedServerException
                                                        , NIParameterInvalidCAException
                                                        , NIQueryFailureCAException
                                                        , NIUnknownCAException
    {
        Vector vecVolumeData = new Vector();
        // Stays empty when no FB volumes are present, so FB-only lookups in the per-volume loop
        // find nothing.
        NIVolumeGroup[] volumeGroups    = new NIVolumeGroup[0];
        NIImageHostAttachment[] hostAttachments = null;
        NIRank[] ranks = new NIRank[0];
        NIExtentPool[] extentPools   = new NIExtentPool[0];

        NIConfigQueryResult queryResult = null;
        boolean fbVolumesPresent  = false;
        boolean ckdVolumesPresent = false;
        NIConfigurationAdvisorExtentPool caep = null;
        NIConfigurationAdvisorZSeriesVolumes cazv = null;
        HashMap poolMap = null;
        HashMap raidTypesMap = null;
        String ckdVolSerial = null;
        // The serial cache, keyed by LSS ID, exists only when serials are wanted; it is only read
        // inside the generateCkdSerial branch.
        HashMap serialNumByLSS = (generateCkdSerial) ? new HashMap() : null;

        // Null or empty input returns an empty list without any server query.
        if ( volumes == null || volumes.length == 0 )
        {
            return vecVolumeData;
        }

        int numVolumes = volumes.length;
        // First pass only records which volume kinds are present, so the FB-only queries (volume
        // groups, host attachments) and the CKD helper are set up only when needed; null entries
        // are skipped here.
        for ( int volIndex = 0; volIndex < numVolumes; volIndex++ )
        {
            if ( volumes[volIndex] != null )
            {
                NIDataType dataType = volumes[volIndex].getDataType();
                if ( dataType != null )
                {
                    if ( dataType instanceof NIDataTypeBlock512
                         || dataType instanceof NIDataTypeBlock512T10DIF
                         || dataType instanceof NIDataTypeBlock520Protected
                         || dataType instanceof NIDataTypeBlock520Unprotected )
                    {
                        fbVolumesPresent = true;
                    }
                    else if ( dataType instanceof NIDataType3380
                              || dataType instanceof NIDataType3390
                              || dataType instanceof NIDataType3390Extended )
                    {
                        ckdVolumesPresent = true;
                    }
                }
            } // end if ( volumes[volIndex] != null )
        } // end for ( int volIndex = 0; volIndex < numVolumes; volIndex++ )

        // The extent-pool helper is always needed to find the RAID types of each pool.
        caep = new NIConfigurationAdvisorExtentPool( ca );
        if ( ckdVolumesPresent )
        {
            // Created only when a CKD type is present; the CKD branch in the main loop tests the
            // same three types, so cazv is set whenever that branch runs.
            cazv = new NIConfigurationAdvisorZSeriesVolumes( ca );
        }
        if ( fbVolumesPresent )
        {
            try
            {
                // One volume group query for the whole ESS; each FB volume then filters this array
                // locally through the private getVolumeGroups.
                queryResult = logicalService.getVolumeGroups( ess );
            }
            catch ( NullPointerException e )
            {
                throw new NIUnknownCAException( e.toString() );
            }
            if ( queryResult.getCode() == 0
                 && queryResult.getResourceList() != null )
            {
                // Code 0 with a null list leaves the empty array, so FB volumes then match no
                // groups.
                volumeGroups = (NIVolumeGroup[])queryResult.getResourceList().toArray( new NIVolumeGroup[0] );
            }
            else if ( queryResult.getCode() != 0 )
            {
                StringBuffer debug = new StringBuffer();
                debug.append( "Query Failure" );
                logger.debug_general( debug.toString() );
                throw new NIQueryFailureCAException( "Query Failure" );
            }
        }
        try
        {
            // Ranks are queried in every case, since each pool's RAID types are derived from them.
            queryResult = logicalService.getRanks( ess );
        }
        catch ( NullPointerException e )
        {
            throw new NIUnknownCAException( e.toString() );
        }
        if ( queryResult.getCode() == 0
             && queryResult.getResourceList() != null )
        {
            ranks = (NIRank[])queryResult.getResourceList().toArray( new NIRank[0] );
        }
        else if ( queryResult.getCode() != 0 )
        {
            StringBuffer debug = new StringBuffer();
            debug.append( "Query Failure" );
            logger.debug_general( debug.toString() );
            throw new NIQueryFailureCAException( "Query Failure" );
        }

        if ( fbVolumesPresent )
        {
            // Host attachments are fetched only for FB volumes; hostAttachments stays null
            // otherwise, and it is read only in the FB branch below.
            List attachments = ca.getImageHostAttachments( ess );
            hostAttachments = (NIImageHostAttachment[])attachments.toArray( new NIImageHostAttachment[0] );
        }

        // Collect and get extent pools
        poolMap = new HashMap();

        // The HashMap serves as a set, so each extent pool is queried once however many volumes
        // share it.
        for ( int volIndex = 0; volIndex < numVolumes; volIndex++ )
        {
            NIExtentPoolID poolID = volumes[volIndex].getExtentPool();
            if ( poolID!=null ) {
                if ( !poolMap.containsKey( poolID ) ) {
                    poolMap.put( poolID, poolID );
                }
            }
        } // for ( int volIndex = 0; volIndex < numVolumes; volIndex++ )


        NIExtentPoolID[] poolIDs = (NIExtentPoolID[])poolMap.values().toArray( new NIExtentPoolID[0] );
        // Volumes without an extent pool add nothing; when no volume has one, the pool query is
        // skipped and extentPools stays empty.
        if ( poolIDs!=null && poolIDs.length>0 )
        {
            try
            {
                queryResult = logicalService.getExtentPools( poolIDs );
            }
            catch ( NullPointerException e )
            {
                throw new NIUnknownCAException( e.toString() );
            }
            if ( queryResult.getCode() == 0
                 && queryResult.getResourceList() != null )
            {
                extentPools = (NIExtentPool[])queryResult.getResourceList().toArray( new NIExtentPool[0] );
            }
            else if ( queryResult.getCode() != 0 )
            {
                StringBuffer debug = new StringBuffer();
                debug.append( "Query Failure" );
                logger.debug_general( debug.toString() );
                throw new NIQueryFailureCAException( "Query Failure" );
            }
        } // end if ( poolIDs!=null && poolIDs.length>0 )

        // The map is rebuilt to map each pool ID to its pool object, for lookup per volume below.
        poolMap = new HashMap();
        raidTypesMap = new HashMap();
        int numPools = extentPools.length;
        for ( int poolIndex = 0; poolIndex < numPools; poolIndex++ )
        {
            NIExtentPoolID poolId = (NIExtentPoolID)extentPools[poolIndex].getID();
            poolMap.put( poolId, extentPools[poolIndex] );
            // RAID types are worked out once per pool and cached by pool ID.
            List listRaidTypes = caep.getRaidTypesInExtentPool( ranks, poolId );
            NIRaidType[] raidTypes =  (NIRaidType[])listRaidTypes.toArray( new NIRaidType[0] );
            raidTypesMap.put( poolId, raidTypes );
        } // end for ( int poolIndex = 0; poolIndex < numPools; poolIndex++ )

        /// Collect NIVolumeClientData data
        for ( int volIndex = 0; volIndex < numVolumes; volIndex++ )
        {
            NIVolume curVol = volumes[volIndex];
            // Both capacities are rounded to one decimal; see getBinaryStorageInGB and
            // getDecimalStorageInGB for the unit multipliers.
            double binaryCapacityGB = getBinaryStorageInGB( curVol.getCapacity(), curVol.getDataType() );
            double decimalCapacityGB = getDecimalStorageInGB( curVol.getCapacity(), curVol.getDataType() );
            long capacity = curVol.getCapacity();
            NIExtentPoolID volPoolID = curVol.getExtentPool();
            NIExtentPool volExtentPool = null;
            NIRaidType[] volRaidTypes = null;
            // Stays 0 when the volume has no pool, its pool was not returned by the query, or the
            // pool has no encryption group.
            int encryptionGroupID = 0;
            if ( volPoolID!=null )
            {
                volExtentPool = (NIExtentPool)poolMap.get( volPoolID );
                if ( volExtentPool != null )
                {
                    volRaidTypes = (NIRaidType[])raidTypesMap.get( volPoolID );
                    if ( volExtentPool.getEncryptionGroupID() != null )
                    {
                        encryptionGroupID = volExtentPool.getEncryptionGroupID().getID();
                    }
                }
            } // end if( volPoolID!=null )

            NIDataType dataType = curVol.getDataType();
            NIVolumeGroup[] volVolumeGroups = null;
            int numHostAttachments = 0;
            NICKDVolumeType ckdVolumeType = null;
            if ( dataType != null )
            {
                if ( dataType instanceof NIDataTypeBlock512
                     || dataType instanceof NIDataTypeBlock512T10DIF
                     || dataType instanceof NIDataTypeBlock520Protected
                     || dataType instanceof NIDataTypeBlock520Unprotected )
                {
                    // Only volume groups already listed for this volume, or of an "all" type
                    // matching its data type, are kept.
                    List volGroups = getVolumeGroups( volumeGroups, curVol );
                    volVolumeGroups = (NIVolumeGroup[])volGroups.toArray( new NIVolumeGroup[0] );
                }
                else
                {
                    volVolumeGroups = new NIVolumeGroup[0];
                } // end if ( fb data type )

                if ( dataType instanceof NIDataTypeBlock512
                     || dataType instanceof NIDataTypeBlock512T10DIF
                     || dataType instanceof NIDataTypeBlock520Protected
                     || dataType instanceof NIDataTypeBlock520Unprotected )
                {
                    // The attachment count is based on the volume groups just found for this
                    // volume.
                    numHostAttachments = ca.getNumberOfHostAttachments( hostAttachments, volVolumeGroups );
                } // end if ( fb data type )

                if ( dataType instanceof NIDataType3380
                     || dataType instanceof NIDataType3390
                     || dataType instanceof NIDataType3390Extended )
                {
                    // cazv is set here because a CKD volume made ckdVolumesPresent true in the
                    // first pass.
                    ckdVolumeType = cazv.getCKDVolumeType( curVol );
                    if ( generateCkdSerial )
                    {
                        // Generate hashmap of volume serial numbers for the LSS.
                        NILSSID lssID = (( NIVolumeID )curVol.getID()).getLSS();
                        // Serials are fetched once per LSS: the first CKD volume of an LSS
                        // triggers queryVolumeSerial, and later volumes of the same LSS read the
                        // cached map.
                        if ( !serialNumByLSS.containsKey( lssID ) )
                        {
                            // hashmap does not contain serial numbers for this LSS
                            // so build a hashmap of serial numbers for the LSS.
                            NIQueryVolumeSerialResult serialQueryResult = logicalService.queryVolumeSerial( lssID );
                            List volumeSerialDescriptors = serialQueryResult.getVolumeSerialDescriptors();
                            HashMap descriptorMap = new HashMap( volumeSerialDescriptors.size() );

                            for ( int i = 0; i < volumeSerialDescriptors.size(); i++ )
                            {
                                NIVolumeSerialDescriptor tempDescriptor = (NIVolumeSerialDescriptor)volumeSerialDescriptors.get( i );
                                // Keyed by volume number within the LSS, matching the lookup
                                // further down.
                                descriptorMap.put( new Integer( tempDescriptor.getVolumeNumber() ), tempDescriptor.getSerial() );
                            }
                            // add the hashmap to serialNumByLSS
                            serialNumByLSS.put( lssID, descriptorMap );
                        }
                        // set ckdVolSerial to serial number for this volume.
                        HashMap tempMap = (HashMap)serialNumByLSS.get( lssID );
                        int volNum = (( NIVolumeID )curVol.getID()).getVolNumber();
                        // Null when the server returned no descriptor for this volume number.
                        ckdVolSerial = ( String ) tempMap.get( new Integer( volNum ) );
                    }
                } // end if ( ckd data type )
            }
            else
            {
                volVolumeGroups = new NIVolumeGroup[0];
            }
            // The size type is decided by the advisor from the volume itself.
            NIVolumeSizeType sizeType= ca.getVolumeSizeType( curVol );

            // Fields not relevant to the volume's kind stay at their defaults: no CKD type and
            // serial for FB, no groups and zero attachments for CKD.
            NIVolumeClientData volData = new NIVolumeClientData( curVol, binaryCapacityGB, decimalCapacityGB, sizeType, capacity, volRaidTypes, volExtentPool, volVolumeGroups, ckdVolumeType, numHostAttachments, ckdVolSerial, encryptionGroupID );
            vecVolumeData.add( volData );
            // Reset so a serial found for one CKD volume is not passed on to a later volume that
            // gets none.
            ckdVolSerial = null;
        } // end for ( int volIndex = 0; volIndex < volumes.length; volIndex++ )
        return vecVolumeData;

    } // end getVolumeClientData


    /**
     * getBinaryStorageInGB.
     * This auxiliary method converts volume capacity to binary gigabytes
     * @param storageSize capacity in volume units
     * @param dataType data type of the volume
     * @return double
     * @throws NIParameterInvalidCAException
     */
    private double getBinaryStorageInGB( long storageSize, NIDataType dataType )
                                               throws NIParameterInvalidCAException
    {
        double dStorageGB = 0;
        if ( dataType != null )
        {
            if ( dataType instanceof NIDataTypeBlock512
                 || dataType instanceof NIDataTypeBlock512T10DIF
                 || dataType instanceof NIDataTypeBlock520Protected
                 || dataType instanceof NIDataTypeBlock520Unprotected )
            {
                // Capacity is in blocks for block types: multiplied by 512 bytes, then divided by
                // the bytes in a binary GB. The variable-size 520 types are not listed, so they
                // leave the result at 0.0.
                dStorageGB = ( storageSize * 512L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
            }
            else if ( dataType instanceof NIDataType3380 )
            {
                // For 3380 and 3390 types, the capacity unit is multiplied by the fixed byte count
                // shown for that type.
                dStorageGB = ( storageSize * 712140L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
            }
            else if ( dataType instanceof NIDataType3390
                      || dataType instanceof NIDataType3390Extended )
            {
                dStorageGB = ( storageSize * 849960L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
            }
        }
        else
        {
            // A volume without a data type is converted with the 3380 multiplier.
            dStorageGB = ( storageSize * 712140L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        }

        //Round to one decimal point
        BigDecimal decimalValue = new BigDecimal( dStorageGB );
        // Rounds to one decimal, half up, on the exact binary value of the double. Example: 12.25
        // becomes 12.3 and 12.24 becomes 12.2.
        decimalValue = decimalValue.setScale( 1, BigDecimal.ROUND_HALF_UP );
        dStorageGB = decimalValue.doubleValue();
        return dStorageGB;
    }


    /**
     * getDecimalStorageInGB.
     * This auxiliary method converts volume capacity to decimal gigabytes
     * @param storageSize capacity in volume units
     * @param dataType data type of the volume
     * @return double
     * @throws NIParameterInvalidCAException
     */
    private double getDecimalStorageInGB( long storageSize, NIDataType dataType )
                                               throws NIParameterInvalidCAException
    {
        double dStorageGB = 0;
        if ( dataType != null )
        {
            if ( dataType instanceof NIDataTypeBlock512
                 || dataType instanceof NIDataTypeBlock512T10DIF
                 || dataType instanceof NIDataTypeBlock520Protected
                 || dataType instanceof NIDataTypeBlock520Unprotected )
            {
                // Same multipliers as the binary version, but divided by the bytes in a decimal
                // GB, so the result is larger for the same capacity.
                dStorageGB = ( storageSize * 512L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;
            }
            else if ( dataType instanceof NIDataType3380 )
            {
                dStorageGB = ( storageSize * 712140L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;
            }
            else if ( dataType instanceof NIDataType3390
                      || dataType instanceof NIDataType3390Extended )
            {
                dStorageGB = ( storageSize * 849960L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;
            }
        }
        else
        {
            dStorageGB = ( storageSize * 712140L ) / NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;
        }

        //Round to one decimal point
        BigDecimal decimalValue = new BigDecimal( dStorageGB );
        // Same one-decimal, half-up rounding as the binary version.
        decimalValue = decimalValue.setScale( 1, BigDecimal.ROUND_HALF_UP );
        dStorageGB = decimalValue.doubleValue();
        return dStorageGB;
    }


    /**
     * Method getMaxVolumeCapacity.
     * This method returns the maximum available capacity of the volume in total
     * of a given Extent Pool object and the size of the desired number of volumes which
     * should be attached to that Extent Pool object.
     *
     * @param extentPool The Extent Pool object
     * @param volQuantity The number of volumes
     * @param volSizeType Volume capacity type.
     * @param spaceEfficient Space Efficient attribute.
     * @return double
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public double getMaxVolumeCapacity( NIExtentPool extentPool, int volQuantity, NIVolumeSizeType volSizeType, boolean spaceEfficient )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException

    {
        double max = 0;

        // query available extents for the extent pool
        NIConfigurationAdvisorExtentPool caep = new NIConfigurationAdvisorExtentPool( ca );
        // Free extents of the pool, counted for space-efficient volumes when spaceEfficient is
        // set.
        int extents = caep.getAvailableExtents( extentPool, spaceEfficient );

        // A quantity below 1 counts as one volume, which also keeps the divisions below from
        // dividing by zero.
        if ( volQuantity < 1 ) {
            volQuantity = 1;
        }

        // Not even one extent per volume is free, so no capacity is offered.
        if ( extents < volQuantity ) {
            max = 0;
        } else if ( volSizeType instanceof NIVolumeSizeTypeDS ) {
            // Whole extents per volume, rounded down, capped at 2048. Example: 1000 extents for 3
            // volumes gives 333.33, so 333.
            max = extents / (double)volQuantity;
            BigDecimal decimalValue = new BigDecimal( max );
            decimalValue = decimalValue.setScale( 0, BigDecimal.ROUND_DOWN );
            max = decimalValue.doubleValue();
            if ( max > 2048 ) {
                max = 2048;
            }
        } else if ( volSizeType instanceof NIVolumeSizeTypeESS ) {
            max = extents / (double)volQuantity;
            // Extents per volume scaled by the binary-to-decimal GB ratio, so each extent counts
            // as one binary GB expressed in decimal GB; then truncated to one decimal and capped
            // at 982.2.
            max = max * NIConfigurationConstants.BYTES_IN_ONE_GB_BIN / NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;
            BigDecimal decimalValue = new BigDecimal( max );
            decimalValue = decimalValue.setScale( 1, BigDecimal.ROUND_DOWN );
            max = decimalValue.doubleValue();
            if ( max > 982.2 ) {
                max = 982.2;
            }
        } else if ( volSizeType instanceof NIVolumeSizeTypeBlocks ) {
            // extents per volume, converted to blocks below
            max = extents / (double)volQuantity;
            BigDecimal decimalValue = new BigDecimal( max );
            decimalValue = decimalValue.setScale( 0, BigDecimal.ROUND_DOWN );
            max = decimalValue.doubleValue();
            if ( max > 2048 ) {
                max = 2048;
            }
            // Whole extents per volume, capped at 2048, then expressed in blocks by treating each
            // extent as one binary GB. Example: 10 extents for 4 volumes gives 2, then 2 times
            // BLOCKS_IN_ONE_GB_BIN.
            max = max * NIConfigurationConstants.BLOCKS_IN_ONE_GB_BIN;
        }
        // Any other size type, or a null one, returns 0.
        return max;
    } // end of getMaxVolumeCapacity()

    /**
     * The predefined AS400 volume sizes, from the smallest upwards.
     */
    private static final NIAs400VolumeSize[] as400VolumeSizeList =
    {
        NIAs400VolumeSize8GB.Option
        ,NIAs400VolumeSize17GB.Option
        ,NIAs400VolumeSize35GB.Option
        ,NIAs400VolumeSize72GB.Option
        ,NIAs400VolumeSize141GB.Option
        ,NIAs400VolumeSize282GB.Option
    };

    /**
     * getAs400VolumeSizeList.
     * Returns the predefined AS400 volume sizes, from the smallest upwards, that fit into the
     * available extents of the extent pool.
     */
    protected List getAs400VolumeSizeList( NIExtentPool extentPool )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        // Counts extents as for volumes that are not space efficient.
        int extents = new NIConfigurationAdvisorExtentPool( ca ).getAvailableExtents( extentPool, false );
        double availableBinaryGB = ca.convertExtentsToBinaryGB( extents, NIExtentTypeFB.Option );
        Vector vecSizes = new Vector();
        // Stops at the first size larger than the free space. Example: with 50 free binary GB,
        // every size up to 50 GB is added and the loop ends at the first size above it; anything
        // larger is left out even if a later entry were smaller.
        for ( int i = 0; i < as400VolumeSizeList.length && availableBinaryGB >= as400VolumeSizeList[i].getStorageBinaryGB(); i++ )
        {
            vecSizes.add( as400VolumeSizeList[i] );
        }
        return vecSizes;
    }

    /**
     * getMaxAs400VolumeSize.
     * Returns the largest predefined AS400 volume size of which volQuantity volumes fit into the
     * extent pool, or null when not even volQuantity of the smallest size fit.
     */
    protected NIAs400VolumeSize getMaxAs400VolumeSize( NIExtentPool extentPool, int volQuantity )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        int extents = new NIConfigurationAdvisorExtentPool( ca ).getAvailableExtents( extentPool, false );
        NIAs400VolumeSize maxSize = null;
        for ( int i = 0; i < as400VolumeSizeList.length; i++ )
        {
            // Extents one volume of this size needs, as computed by the advisor from its block
            // count.
            long extentsPerVolume = ca.convertBlocksToExtents( as400VolumeSizeList[i].getStorageBlock() );
            // A quantity below 1 counts as one. Example: 300 free extents, 4 volumes, a size
            // needing 70 extents gives 280 and fits; a size needing 140 gives 560 and does not.
            // The last fitting size wins, so the result is null if even the first does not fit.
            if ( extentsPerVolume * Math.max( volQuantity, 1 ) <= extents )
            {
                maxSize = as400VolumeSizeList[i];
            }
        }
        return maxSize;
    }

    /**
     * getMaxAs400VolumeQuantity.
     * Returns how many AS400 volumes of the given size can be created; see getMaxVolumeQuantity.
     */
    protected int getMaxAs400VolumeQuantity( NIExtentPool extentPool, NILSS[] lss, NIVolumeGroup[] volumeGroups,
                                             NIAs400VolumeSize as400VolumeSize )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        return getMaxVolumeQuantity( extentPool, lss, volumeGroups, as400VolumeSize.getStorageBlock() );
    }

    /**
     * getMaxVolumeQuantity.
     * Returns how many volumes of volCapacityInBlocks blocks can be created in the extent pool:
     * the smallest of the volumes its available extents hold, the free addresses of the LSSs
     * available to it (see getAvailableLSSs), and the free entries of each given volume group of
     * a map-256 type.
     */
    protected int getMaxVolumeQuantity( NIExtentPool extentPool, NILSS[] lss, NIVolumeGroup[] volumeGroups,
                                        long volCapacityInBlocks )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        int extents = new NIConfigurationAdvisorExtentPool( ca ).getAvailableExtents( extentPool, false );
        // At least one extent per volume, which avoids dividing by zero for tiny or zero
        // capacities.
        long extentsPerVolume = Math.max( 1, ca.convertBlocksToExtents( volCapacityInBlocks ) );
        // Whole volumes that fit. Example: 500 free extents at 20 per volume gives 25.
        long quantity = extents / extentsPerVolume;

        long addresses = 0;
        // The same LSS list that getFutureVolumes places volumes on, so the address limit matches
        // where volumes can actually go.
        List availableLSSs = getAvailableLSSs( lss, extentPool );
        for ( int i = 0; i < availableLSSs.size(); i++ )
        {
            // Adds up the free addresses of every LSS open to this pool, existing and future ones.
            addresses += ( (NIAvailableLSS)availableLSSs.get( i ) ).getNumberOfAvailableDevices();
        }
        // Example: 25 fit by extents, 300 free addresses, so 25 remains.
        quantity = Math.min( quantity, addresses );

        if ( volumeGroups != null )
        {
            for ( int i = 0; i < volumeGroups.length; i++ )
            {
                NIVolumeGroupType type = volumeGroups[i].getType();
                // Only map-256 groups limit the count, by their free entries: a group already
                // holding 240 volumes allows at most 16 more. "All" groups impose no limit.
                if ( type instanceof NIVolumeGroupTypeSCSIMap256 || type instanceof NIVolumeGroupTypeSCSI520Map256 )
                {
                    NIVolumeGroupVolumeList list = volumeGroups[i].getVolumeGroupList();
                    quantity = Math.min( quantity, 256 - ( list == null ? 0 : list.size() ) );
                }
            }
        }
        // Clamps to 0 in case a map-256 group lists more than 256 volumes.
        return (int)Math.max( 0, quantity );
    }

    /**
     * getFutureVolumes.
     * Returns the future FB volumes of a volume request, not yet created on the server. They are
     * placed on the free addresses of the LSSs available to the extent pool (see
     * getAvailableLSSs), only on the LSS numbers of lssIds when it is given, filling one LSS
     * before the next. AS400 volumes take their size and type/model value from as400VolumeSize,
     * other volumes have volCapacity blocks. With generateNickname set, the nicknames are the
     * prefix followed by the suffix counted up (decimal when decimalFlag is set, else hex),
     * keeping the suffix's width.
     */
    protected List getFutureVolumes( NIESSID ess, NIFBVolumeType type, NIExtentPool extentPool, NILSS[] lssArray,
                                     int[] lssIds, NIVolumeGroup[] volumeGroups, int volQuantity, long volCapacity,
                                     NIAs400VolumeSize as400VolumeSize, boolean generateNickname, String prefix,
                                     String suffix, boolean decimalFlag )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        long blocks = volCapacity;
        // Defaults for standard volumes: 512-byte blocks, volCapacity blocks and the 2107 model
        // value; the AS400 types below replace all three.
        int mtm = NIVolume.MTM_2107_921;
        NIDataType dataType = NIDataTypeBlock512.Option;
        // For either AS400 type, as400VolumeSize must be non-null; its block count replaces
        // volCapacity, and its model value depends on protection.
        if ( type instanceof NIFBVolumeTypeAS400Protected )
        {
            blocks = as400VolumeSize.getStorageBlock();
            mtm = as400VolumeSize.getMTMProtectedValue();
            dataType = NIDataTypeBlock520Protected.Option;
        }
        else if ( type instanceof NIFBVolumeTypeAS400Unprotected )
        {
            blocks = as400VolumeSize.getStorageBlock();
            mtm = as400VolumeSize.getMTMUnprotectedValue();
            dataType = NIDataTypeBlock520Unprotected.Option;
        }

        // the LSS numbers that exist on the server; the others are future LSSs with all addresses free
        Vector existing = new Vector();
        if ( lssArray != null )
        {
            for ( int i = 0; i < lssArray.length; i++ )
            {
                // Records which LSS numbers exist on the server, since only those have used
                // addresses that must be queried.
                existing.add( new Integer( ( (NILSSID)lssArray[i].getID() ).getLSSNumber() ) );
            }
        }
        Vector wanted = null;
        // A null or empty lssIds allows every available LSS; otherwise only the listed LSS numbers
        // are filled.
        if ( lssIds != null && lssIds.length > 0 )
        {
            wanted = new Vector();
            for ( int i = 0; i < lssIds.length; i++ )
            {
                wanted.add( new Integer( lssIds[i] ) );
            }
        }

        int counter = 0;
        int width = 0;
        if ( generateNickname && suffix != null && !suffix.equals( "" ) )
        {
            // The starting counter is the suffix read in base 10 or base 16; a suffix that does
            // not parse in that base makes Integer.parseInt throw NumberFormatException. Its
            // length becomes the padding width.
            counter = Integer.parseInt( suffix, decimalFlag ? 10 : 16 );
            width = suffix.length();
        }
        // Used as the name of every volume when nicknames are not generated.
        String fixedName = ( prefix == null ? "" : prefix ) + ( suffix == null ? "" : suffix );

        NIExtentPoolID poolId = (NIExtentPoolID)extentPool.getID();
        Vector vecVolumes = new Vector();
        // Sorted as in getAvailableLSSs, so volumes go to LSS numbers above 0x0F first, and
        // 0x00-0x0F are used last.
        List availableLSSs = getAvailableLSSs( lssArray, extentPool );
        for ( int i = 0; i < availableLSSs.size() && vecVolumes.size() < volQuantity; i++ )
        {
            Integer lssNumber = new Integer( ( (NIAvailableLSS)availableLSSs.get( i ) ).getLssAddress() );
            // Skips LSSs the caller did not ask for.
            if ( wanted != null && !wanted.contains( lssNumber ) )
            {
                continue;
            }
            NILSSID lssId = new NILSSID( ess, lssNumber.intValue() );
            int[] addressTable = new int[256];
            Arrays.fill( addressTable, -1 );
            if ( existing.contains( lssNumber ) )
            {
                // Existing LSSs need a server query for their used addresses; future LSSs keep the
                // all-free table.
                addressTable = getVolAddrTable( lssId );
            }
            // Takes free addresses from the lowest upward and fills this LSS before moving to the
            // next; the outer and inner loops both stop once volQuantity volumes exist, so fewer
            // are returned when addresses run out.
            for ( int volNumber = 0; volNumber < addressTable.length && vecVolumes.size() < volQuantity; volNumber++ )
            {
                if ( addressTable[volNumber] != -1 )
                {
                    continue;
                }
                // Example: prefix "vol", suffix "0F", hex: counter starts at 15 with width 2, and
                // each name is "vol" plus ca.padding of the counter, which then goes up by one.
                String name = generateNickname
                    ? ( prefix == null ? "" : prefix ) + ca.padding( counter++, width, decimalFlag ) : fixedName;
                // Built locally with a new ID in the chosen LSS and address; the volume is not
                // created on the server here.
                vecVolumes.add( new NIVolumeImpl( new NIVolumeID( lssId, volNumber ), name, null, null, null,
                    poolId, false, NIVolumeTypeFixedBlockBase.Option, dataType, blocks, mtm, 0, 0, 0 ) );
            }
        }
        return vecVolumes;
    }

    /**
     * getModifiedVolumeGroup.
     * Returns a copy of the volume group (same ID, name and type) that holds exactly the given
     * volumes.
     */
    protected NIVolumeGroup getModifiedVolumeGroup( NIVolumeGroup volumeGroup, NIVolume[] volumes )
                                                   throws NIParameterInvalidCAException, NIUnknownCAException
    {
        // A null volume array gives a group with an empty volume list.
        int numVolumes = volumes == null ? 0 : volumes.length;
        NIVolumeID[] volumeIds = new NIVolumeID[numVolumes];
        for ( int i = 0; i < numVolumes; i++ )
        {
            volumeIds[i] = (NIVolumeID)volumes[i].getID();
        }
        try
        {
            // The list is built for the group's type, so the factory can reject volumes that do
            // not suit that type.
            NIVolumeGroupVolumeList list = NIResourceFactory.newVolumeGroupVolumeList( volumeIds, volumeGroup.getType() );
            return new NIVolumeGroupImpl( (NIVolumeGroupID)volumeGroup.getID(), volumeGroup.getUserName(),
                                          volumeGroup.getType(), list );
        }
        catch ( NIParameterInvalidServerException e )
        {
            logger.debug_general( e.toString() );
            // The server-side parameter error is reported as the advisor's exception, carrying the
            // volumes that were rejected.
            throw new NIParameterInvalidCAException( volumes, e.toString() );
        }
    }

    /**
     * Same as the four-argument form for volumes that are not space efficient.
     */
    public double getMaxVolumeCapacity( NIExtentPool extentPool, int volQuantity, NIVolumeSizeType volSizeType )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        // Delegates with spaceEfficient false, so extents are counted as for volumes that are not
        // space efficient.
        return getMaxVolumeCapacity( extentPool, volQuantity, volSizeType, false );
    }

    /**
     * Returns the largest volume size in blocks of which volumeQuantity volumes fit into the extent
     * pool: whole binary GB when binaryGB is set, else whole decimal GB.
     */
    public long getMaxVolumeCapacity( NIExtentPool extentPool, int volumeQuantity, boolean binaryGB )
                                                   throws NIUnavailableServerException
                                                          , NIServerException
                                                          , NIUnsupportedException
                                                          , NIUnauthorizedServerException
                                                          , NIParameterInvalidCAException
                                                          , NIQueryFailureCAException
                                                          , NIUnknownCAException
    {
        if ( binaryGB )
        {
            // The blocks size type already returns whole binary GB per volume expressed in blocks,
            // so the double converts to long without loss.
            return (long)getMaxVolumeCapacity( extentPool, volumeQuantity, NIVolumeSizeTypeBlocks.Option, false );
        }
        double decimalGB = getMaxVolumeCapacity( extentPool, volumeQuantity, NIVolumeSizeTypeESS.Option, false );
        // The decimal GB result (one decimal, truncated) is cut to whole GB, then converted to
        // bytes and divided by the bytes per FB512 block. Example: 10.7 becomes 10, then 10 times
        // BYTES_IN_ONE_GB_DEC divided by NUM_BYTES_PER_BLOCK_FB512.
        return (long)Math.floor( decimalGB ) * (long)NIConfigurationConstants.BYTES_IN_ONE_GB_DEC
               / NIConfigurationConstants.NUM_BYTES_PER_BLOCK_FB512;
    }
}
