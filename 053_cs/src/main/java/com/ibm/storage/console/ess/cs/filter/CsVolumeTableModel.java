/*
 * Builds the rows of a volume table for one storage unit, choosing its path by the unit type
 * string from getEssID(). Types "2107" and "1750" go to the VolumeTableModel parent, "2105" is
 * handled here, and any other type yields an empty Vector. getVolumesFromBackendByLss fetches the
 * raw NIVolume list for the current LSS, and getDisplayedDataFromVolumes then turns each entry
 * into a VolumeTableBean through getDisplayedDataFrom2105Volume. Capacity conversion and
 * volume-type lookup for 2105 use a configuration advisor that is created on first use and cached
 * in adv.
 */
package com.ibm.storage.console.ess.cs.filter;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Vector;

/* ---------------------  Class CsVolumeTableModel  ---------------------- */

public class CsVolumeTableModel extends VolumeTableModel
{
    EssDomainID domainID;
    EssDomainManager essDomainManager;
    /**
     * Cache for the configuration advisor. It is filled only by getConfigAdv when it is still
     * null, and nothing in this class clears it afterwards.
     */
    NIConfigurationAdvisor adv;

    // Constructor
    public CsVolumeTableModel(EssDomainManager essDomainManager, boolean singleSelection,
            IExtendedListSelectionListener theEelsListener, ConsoleResource consoleResource) throws ConsoleException
    {
        // All table setup is done by the parent constructor; this constructor adds only entry and
        // exit logging.
        super(essDomainManager, singleSelection, theEelsListener, consoleResource);
        final String CLASS_NAME = "CsVolumeTableModel( EssDomainManager, boolean, IExtendedListSelectionListener, ConsoleResource )";
        // constructor
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$

        LogUtilities.logExit(this, CLASS_NAME, ""); //$NON-NLS-1$
    }

    public VolumeTableBean getDisplayedDataFrom2105Volume(NIVolume volume) throws NIParameterInvalidCAException,
            NIQueryFailureCAException, NIConnectionCAException, NIUnknownCAException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
        final String CLASS_NAME = "getDisplayedDataFrom2105Volume ( NIVolume )";
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$

        VolumeTableBean volTableBean = null;
        // The text columns a 2105 volume does not supply show the localized not-applicable string,
        // while the numeric columns keep 0 and baseAlias stays empty.
        String nickname = getConsoleResource().getString("CSL_NOT_APPLICABLE_2105");//$NON-NLS-1$
        int nr = 0;
        int lssNr = 0;
        String state = getConsoleResource().getString("CSL_NOT_APPLICABLE_2105");//$NON-NLS-1$ 
        long capacity = 0;
        double decCapacity = 0.0;
        double binCapacity = 0.0;
        String raidType = getConsoleResource().getString("CSL_NOT_APPLICABLE_2105");//$NON-NLS-1$  
        String segPoolNick = getConsoleResource().getString("CSL_NOT_APPLICABLE_2105");//$NON-NLS-1$  
        String volGrpNr = getConsoleResource().getString("CSL_NOT_APPLICABLE_2105");//$NON-NLS-1$  
        int hostAttach = 0;
        String baseAlias = "";
        String volType = "";
        int baseVolNo = 0;

        // Stops before the advisor or any unit-specific lookup is attempted without a unit id.
        if (null == this.getEssID())
        {
            LogUtilities.throwError(this, CLASS_NAME, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "The reference is NULL"));
        }

        // Volume and LSS numbers both come from the volume's NIVolumeID, so the cast requires
        // getID() to return that type.
        nr = ((NIVolumeID) volume.getID()).getVolNumber();
        lssNr = ((NIVolumeID) volume.getID()).getLSS().getLSSNumber();
        capacity = volume.getCapacity();
        // The data type decides how capacity is interpreted: 3380 and 3390 mark count-key-data
        // volumes, and every other type takes the block-based branch.
        NIDataType volDatType = volume.getDataType();

        if (volDatType instanceof NIDataType3380 || volDatType instanceof NIDataType3390)
        {
            volType = getVolumeType(getConfigAdv().getCKDVolumeType(volume));
            // The same raw capacity is converted twice: the false call fills decCapacity and the
            // true call fills binCapacity. The FB branch below follows the same pattern.
            decCapacity = CreateFlashCopyUtils.get2105CKDLun(capacity, false);
            binCapacity = CreateFlashCopyUtils.get2105CKDLun(capacity, true);
        }
        else
        {
            decCapacity = getConfigAdv().convertBlocksToDoubleGB(capacity, false);
            binCapacity = getConfigAdv().convertBlocksToDoubleGB(capacity, true);
            // Unlike the CKD branch, which calls the advisor only for the type, this branch also
            // uses the advisor for both capacity conversions.
            volType = getVolumeType(getConfigAdv().getFBVolumeType(volume));
        }

        NIVolumeID volId = (NIVolumeID) volume.getID();

        // For a non-alias volume baseVolNo stays 0; an alias records the volume number of its base
        // volume.
        if (volume.isAlias())
        {
            baseVolNo = volume.getOriginalBaseVolumeID().getVolNumber();
        }

        // The argument order must match the VolumeTableBean constructor, and volId is passed so
        // the row keeps the full identifier as well as the split numbers.
        volTableBean = new VolumeTableBean(nickname, nr, lssNr, String.valueOf(state), capacity, decCapacity,
                binCapacity, "I", raidType, segPoolNick, volGrpNr, hostAttach, baseAlias, volType, baseVolNo, volId);

        LogUtilities.logExit(this, CLASS_NAME, ""); //$NON-NLS-1$
        return volTableBean;
    }

    public Vector getVolumesFromBackendByLss() throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException, ConsoleException
    {
        final String CLASS_NAME = "getVolumesFromBackendByLss (  )";
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$

        Vector returnedVolumes = new Vector();

        // Dispatches on the unit type string; a type other than the three listed skips both
        // branches and returns the empty Vector created above.
        if (getEssID().getType().equals("2107") || getEssID().getType().equals("1750"))
        {
            returnedVolumes = super.getVolumesFromBackendByLss();
        }
        else if (getEssID().getType().equals("2105"))
        {
            returnedVolumes = get2105VolumesFromBackendByLss();
        }

        LogUtilities.logExit(this, CLASS_NAME, "returnedVolumes No  = " + returnedVolumes.size()
                + "   returnedVolumes = " + returnedVolumes); //$NON-NLS-1$
        return returnedVolumes;
    }

    public Vector get2105VolumesFromBackendByLss() throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIServerException, ConsoleException
    {
        final String CLASS_NAME = "get2105VolumesFromBackendByLss (  )";
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$

        Vector returnedVolumes = new Vector();

        if (null == this.getEssID())
        {
            LogUtilities.throwError(this, CLASS_NAME, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                    "The reference is NULL"));
        }

        // The logical configuration service is resolved before the LSS is checked, so it is
        // obtained even when no query follows.
        NILogicalConfigurationService logicalConfService = VolumeUtilities.returnNILogicalConfigurationService(
                this.getEssDomainManager(), this.getEssID());

        // With no LSS selected, the method returns an empty Vector without querying.
        if (getLssID() != null)
        {
            LogUtilities.log(this, CLASS_NAME, "getLssID(  ).getLSSNumber()=" + getLssID().getLSSNumber()); //$NON-NLS-1$
            LogUtilities.log(this, CLASS_NAME, "getDeviceType(  )=" + getDeviceType());
            // The backend is queried only when the LSS's device type equals this model's device
            // type; on a mismatch the result is an empty Vector.
            if ((CreateFlashCopyUtils.getLSSFromID(getEssDomainManager(), getLssID())).getDeviceType().equals(
                    getDeviceType()))
            {
                NIConfigQueryResult queryResult = logicalConfService.getVolumes(getLssID());
                LogUtilities.log(this, CLASS_NAME, "made call to ESSNI for volumes"); //$NON-NLS-1$

                // check that the query result exists and was successful
                if ((null != queryResult) && (queryResult.isSuccessful()))
                {
                    // The resource list is copied into a new Vector, so later changes to the
                    // returned Vector do not touch the query result's list.
                    returnedVolumes = new Vector(queryResult.getResourceList());
                }
                else
                {
                    LogUtilities
                            .throwError(this, CLASS_NAME, new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                    "Collection is either NULL or has size 0"));
                }
            }
            else
            {
                returnedVolumes = new Vector();
            }
        }

        LogUtilities.logExit(this, CLASS_NAME, ""); //$NON-NLS-1$
        return returnedVolumes;
    }

    protected Vector getDisplayedDataFromVolumes(Vector returnedVolumes) throws NIParameterInvalidCAException,
            NIQueryFailureCAException, NIConnectionCAException, NIUnknownCAException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException
    {
        final String CLASS_NAME = "getDisplayedDataFromVolumes( Vector )";
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$

        Vector returnedData = new Vector();
        VolumeTableBean volTableBean = null;

        // Uses the same type dispatch as getVolumesFromBackendByLss, so both methods must agree on
        // which unit types the parent handles.
        if (getEssID().getType().equals("2107") || getEssID().getType().equals("1750"))
        {
            returnedData = super.getDisplayedDataFromVolumes(returnedVolumes);
        }
        else if (getEssID().getType().equals("2105"))
        {
            // Each volume produces one bean in input order, so row i describes returnedVolumes
            // element i. Any exception from a single volume aborts the whole list.
            for (int volNr = 0; volNr < returnedVolumes.size(); volNr++)
            {
                volTableBean = getDisplayedDataFrom2105Volume((NIVolume) returnedVolumes.get(volNr));
                returnedData.addElement(volTableBean);
            }
            // Exit logging happens only on the 2105 path; the parent and unknown-type paths return
            // without it.
            LogUtilities.logExit(this, CLASS_NAME, ""); //$NON-NLS-1$
            return returnedData;
        }
        return returnedData;
    }

    // Localize a type of volume from the passed NIFBVolumeType
    protected String getVolumeType(NIFBVolumeType volumeType) throws NIUnauthorizedServerException,
            NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException,
            NIParameterInvalidCAException
    {
        final String CLASS_NAME = "getVolumeType( NIFBVolumeType )"; //$NON-NLS-1$
        LogUtilities.logEntry(this, CLASS_NAME, ""); //$NON-NLS-1$ //$NLS-2$

        // Widening to NIOption is the form EssUtilities.getNIOptionLabelKey takes. A null type
        // gives an empty string rather than a lookup.
        NIOption volumeOption = volumeType;
        String returnVal = ""; //$NON-NLS-1$
        if (null != volumeOption)
        {
            returnVal = getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(volumeOption));
        }
        LogUtilities.logExit(this, CLASS_NAME, "returnVal=" + returnVal);
        return returnVal;
    }

    private NIConfigurationAdvisor getConfigAdv() throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException, ConsoleException
    {
        // The advisor is resolved from the domain manager and unit id of the first call. Later
        // calls reuse it even if getEssID() would now return a different unit.
        if (adv == null)
        {
            adv = VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(), getEssID());
        }

        return adv;
    }
}
