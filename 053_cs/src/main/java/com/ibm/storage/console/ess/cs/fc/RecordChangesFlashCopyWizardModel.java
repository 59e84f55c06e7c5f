/*
 * Holds the state behind a FlashCopy creation step and carries out the establish request. populate
 * reads the storage unit ID and the chosen volume pair IDs from the user's selections and loads
 * them into a lazily built pair table model. createFlashCopyRelationships then turns the table's
 * pair beans into a pair array and checks it with the copy services advisor. If every pair is
 * accepted, it sends the array, the mediator's options and a hex sequence number to the FlashCopy
 * service, and gathers each failed pair into one exception. essID and the pair table must be
 * filled by populate first; releaseResources drops everything, and the getters rebuild their
 * objects on next use.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyOptionsMediator;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.cs.fc.create.FlashCopyVerificationTableModel;
import com.ibm.storage.console.ess.cs.fc.create.OptionsVerificationTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.csa.NIValidateResult;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Page model whose table models and options mediator are created on first request and shared by
 * the validate and establish calls.
 */
public class RecordChangesFlashCopyWizardModel extends EssPageModel
{
    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    public RecordChangesFlashCopyWizardModel(EssDomainManager essDomainMgr)
    {
        // The domain manager passed to the superclass is what every getEssDomainManager() call
        // below relies on for service and volume lookups.
        super(essDomainMgr);
        LogUtilities.logEntry(this, "RecordChangesFlashCopyWizardModel( EssDomainManager )", null);
    }

    //--------------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Controller Methods.
    //--------------------------------------------------------------------------

    public FlashCopyVerificationTableModel getAttributesTableModel() throws ConsoleException
    {
        // Created once and reused; after releaseResources clears the field, the next call builds a
        // fresh instance.
        if (null == attributesTableModel)
        {
            attributesTableModel = new FlashCopyVerificationTableModel(getEssDomainManager(),
                                                                       getConsoleResource() );
        }
        return attributesTableModel;
    }

    //--------------------------------------------------------------------------

    public NIESSID getCurrentEss(Hashtable userSelections)
    {
        // The selections argument is ignored and the method always returns null; callers needing
        // the unit ID should use getEssID, which populate fills.
        LogUtilities.logEntry(this, "getESSID()", null);
        NIESSID currentEss = null;
        return currentEss;
    }

    //--------------------------------------------------------------------------

    public void setEssID(NIESSID essID)
    {
        // Set by populate from the user selections; service, advisor and volume lookups in this
        // class all pass this value.
        this.essID = essID;
    }

    //--------------------------------------------------------------------------

    public NIESSID getEssID()
    {
        return this.essID;
    }

    //--------------------------------------------------------------------------

    public CreateFlashCopyOptionsMediator getFlashCopyOptionsMediator()
    {
        // A single mediator instance serves both validateEstablish and the establish call, so both
        // see the same option settings.
        if (null == createFlashCopyOptionsMediator)
        {
            createFlashCopyOptionsMediator = new CreateFlashCopyOptionsMediator(getConsoleResource(), true);
        }
        return createFlashCopyOptionsMediator;
    }

    //--------------------------------------------------------------------------

    public FlcVolumePairTableModel getFlcTableModel() throws ConsoleException
    {
        LogUtilities.logEntry(this, "getFlcTableModel(  )", "-");
        // Built on first use; populate and createFlashCopyRelationships both go through this
        // getter, so they work on the same table.
        if (null == m_fcTableModel)
        {
            m_fcTableModel = new FlcVolumePairTableModel(getEssDomainManager(),
                                                                getConsoleResource());
        }
        LogUtilities.logExit(this, "getFlcTableModel(  )", "-");
        
        return m_fcTableModel;
    }
    //--------------------------------------------------------------------------

    public OptionsVerificationTableModel getOptionsTableModel() throws ConsoleException
    {
        // Lazily built, like the other table models, and reset by releaseResources.
        if (null == optionsTableModel)
        {
            optionsTableModel = new OptionsVerificationTableModel(getEssDomainManager(),
                                                                  getConsoleResource());
        }
        return optionsTableModel;
    }

    //--------------------------------------------------------------------------

    public void createFlashCopyRelationships() throws ConsoleException,
                                                      MultipleConsoleExceptions
    {

        try
        {
            // The service lookup uses essID, so populate or setEssID must have run first.
            NIFlashCopyService flcService = getEssDomainManager().getNIServices(getEssID()).getFlashCopyService();

            // FLASH COPY OBJECT
            Vector beanPairs = getFlcTableModel().getIdObjects();

            // Build the pair array sent to the CSA and to the establish call.
            NIResourceIDPair[] flcpairs = new NIResourceIDPair[beanPairs.size()];
            // Copies each bean's pair in table order; every element must be a ResourceIDPairBean
            // or the cast fails, and an empty vector yields a zero-length array.
            for (int countFlc = 0; countFlc < beanPairs.size(); countFlc++)
            {
                flcpairs[countFlc] = ((ResourceIDPairBean) beanPairs.get(countFlc)).getResourceIDPair();
            }

            // Call CSA to validate this set of VolumeID's.
            if (validateEstablish(flcpairs))
            {
                // Make the a NI call to establish the relationships between the requested pairs.
                // The sequence number is given in hex.
                NICopyResult[] result = flcService.establish(flcpairs, 
                                                             getFlashCopyOptionsMediator().getNIFlashCopyEstablish(),
                                                             Long.parseLong(getFlashCopyOptionsMediator().getSequenceNumber(), 16) );

                // By this point the hex sequence string has been parsed, for example "1A" to 26,
                // and a non-hex string would already have thrown NumberFormatException. Capacity
                // is set to the result count so that every result can contribute one exception.
                MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
                mce.setMaxSize(result.length);

                NIVolumeID source = null;
                NIVolumeID target = null;
                String insert;
                int reasonCode;
                ConsoleException ce;

                // Each result is checked on its own, so one failed pair does not stop the others
                // from being reported.
                for (int countResult = 0; countResult < result.length; countResult++)
                {
                    // The null check runs first so isSuccessful is never called on a missing
                    // result.
                    if ( ( null != result[countResult] ) && result[countResult].isSuccessful() )
                    {
                        LogUtilities.log(this, "createFLCs(  )", "result[" + countResult + "] - ok");
                    }
                    else
                    {
                        LogUtilities.log(this, "createFLCs(  )", "result null or result[" + countResult + "].isSuccessful(  ) = " + "false");
                        // A null result has no pair to describe, so it is recorded as a fatal
                        // error and the loop moves on without building a volume label.
                        if ( null == result[countResult] )
                        {
                            mce.addConsoleException(new ConsoleException(ConsoleConstants.FATAL_ERROR, "result[" + countResult + "] null"));
                            continue;
                        }

                        // The pair's source and target are cast to volume IDs to read their LSS
                        // and volume numbers for the message.
                        source = (NIVolumeID) result[countResult].getResourcePair().getSource();
                        target = (NIVolumeID) result[countResult].getResourcePair().getTarget();

                        //Create string resource value.
                        insert = VolumeUtilities.makeHexVolumeNumber(source.getLSS().getLSSNumber(),
                                                                     source.getVolNumber()) + 
                                 "(" + VolumeUtilities.getVolumeByID(getEssDomainManager(), 
                                                                     getEssID(),
                                                                     (NIVolumeID) result[countResult].getResourcePair().getSource()).getUserName() + ")" +
                                 " - " + VolumeUtilities.makeHexVolumeNumber(target.getLSS().getLSSNumber(),
                                                                             target.getVolNumber()) + 
                                 "(" + VolumeUtilities.getVolumeByID(getEssDomainManager(), 
                                                                     getEssID(),
                                                                     (NIVolumeID) result[countResult].getResourcePair().getTarget()).getUserName() + ")";

                        // The return code picks the message text, and the "source(name) -
                        // target(name)" label built above fills the insert.
                        reasonCode = result[countResult].getCode();
            
                        ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode(reasonCode, insert);
                        mce.addConsoleException(ce);
                    }
                }
                // Thrown only when at least one pair failed.
                if (mce.getSize() > 0)
                {
                    // Raised after the loop, so it carries every failure and not just the first
                    // one; when all results succeed the method returns normally.
                    throw mce;
                }
            }
            else
            {
                // Reached when the advisor rejects any pair; in that case establish is never
                // called.
                LogUtilities.throwError(this, "createFlashCopyRelationships",
                        new ConsoleException(ConsoleConstants.FATAL_ERROR, "The selected source and target volumes are not a valid FlashCopy combination."));
            }
        }
        catch(NIServerException nise)
        {
            // Server errors from the service lookup or the establish call are turned into a
            // console exception.
            LogUtilities.throwError(this, 
                                    "createFlashCopyRelationships", 
                                    EssUtilities.createConsoleExceptionfromNIServerException(nise));
        }
    }

    //--------------------------------------------------------------------------

    public void init( Hashtable heatTable )
    {
        // Only logs the table it receives; it stores nothing.
        LogUtilities.logEntry(this, "init", heatTable + "");
        LogUtilities.logExit(this, "init", "");

    }

    //--------------------------------------------------------------------------

    public void populate( Hashtable userSelections ) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate()", userSelections+"");
        
        // Sets the unit ID before the table is configured, because the table receives it on the
        // next line and later lookups depend on it.
        setEssID( (NIESSID)userSelections.get("CURRENT_SELECTIONS_USR.ESSID") );
        getFlcTableModel().setEssId(getEssID());
        // The pair IDs must be a Vector under this key; populate on the table then runs after the
        // ID, the pair IDs and the display flag are set.
        getFlcTableModel().setPairIds( (Vector)(userSelections.get("FC_VOLUME_PAIR_IDS")) );
        getFlcTableModel().showAllFlcRelationships(false);
        getFlcTableModel().populate();
        
        LogUtilities.logExit(this, "populate()", null);
    }

    //--------------------------------------------------------------------------

    public void releaseResources()
    {
        LogUtilities.logEntry(this, "releaseResources", "-");


       
        // Nulling these makes each lazy getter build a new object. Until populate runs again,
        // essID stays null, so the service lookups that use it have no unit.
        createFlashCopyOptionsMediator = null;
        attributesTableModel = null;
        m_fcTableModel = null;
        essID = null;
        optionsTableModel = null;
        srcIndexes = null;
        targetIndexes = null;


        LogUtilities.logExit(this, "releaseResources", "-");
    }

    //----------------------------------------------------------------------------

    public boolean validateEstablish(NIResourceIDPair[] sourceVolume) throws ConsoleException
    {
        // Starts as true, so an empty array from the advisor counts as valid.
        boolean result = true;
        LogUtilities.logEntry(this, 
                              "validateEstablish( NIResourceIDPair[] )",
                              ( (sourceVolume == null) ? "" : ((sourceVolume.length)+"")) );
        NIValidateResult pairResult;
        try
        {
            int errorCode;      // don't want multiple declarations...
            // The advisor is obtained for the current unit and checks the pairs against the same
            // establish options that createFlashCopyRelationships sends later.
            NICopyServicesAdvisor csa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(
                                                                    getEssDomainManager(),
                                                                    getEssID() );
            NIValidateResult[] validateResult = csa.validateFlashCopyEstablish( sourceVolume,
                                                                                getFlashCopyOptionsMediator().getNIFlashCopyEstablish() );

            // There is no early exit; any result other than VALID_COMBINATION turns the overall
            // answer false. For example, codes [valid, invalid, valid] give false.
            for (int idx = 0; idx < validateResult.length; idx++)
            {
                pairResult = validateResult[idx];
                errorCode = pairResult.getReturnCode();
                if (errorCode != NIValidateResult.VALID_COMBINATION)
                {
                    result = false;
                }
            }
        } // end of try
        catch (NIServerException nise)
        {
            // Server and advisor exceptions are both turned into console exceptions and passed to
            // throwError.
            LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNIServerException(nise));
        } // end of catch
        catch (NICSAException nicsae)
        {
            LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNICSAException(nicsae));
        }
        return result;
    }

    //--------------------------------------------------------------------------

    protected Hashtable getInitParams() throws ConsoleException
    {
        // Only logs and returns null.
        LogUtilities.logEntry(this, "getInitParams()", null);
        LogUtilities.logExit(this, "getInitParams", "()");
        return null;
    }


    //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
    // Instance Elements.
    //--------------------------------------------------------------------------

    private CreateFlashCopyOptionsMediator createFlashCopyOptionsMediator = null;
    private FlashCopyVerificationTableModel attributesTableModel;
    /**
     * Pair table that holds the selected source and target IDs; it is the source of the pairs sent
     * to the advisor and to establish.
     */
    private FlcVolumePairTableModel m_fcTableModel;

    /**
     * Identifies the storage unit for every service and volume lookup; it is null until populate
     * or setEssID runs.
     */
    private NIESSID essID;
    private OptionsVerificationTableModel optionsTableModel;
    private int[] srcIndexes;
    private int[] targetIndexes;
    private boolean oneToOneRelationship = true;
}

//----------------------------------------------------------------------------
