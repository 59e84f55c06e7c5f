package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Model class for rank operations (release and reserve).
 */
public class RankOperationsModel extends EssPageModel {

    /**
     * Constructor.
     * @param domainManager EssDomainManager
     */
    public RankOperationsModel(EssDomainManager domainManager) {
        // Logs only whether domainManager is null; the superclass receives it first, whatever its
        // value.
        super(domainManager);
        LogUtilities.logEntry(this, "RankOperationsModel(EssDomainManager domainManager)", unExpectNULLValue("domainManager", domainManager));
    }

    /**
     * Returns the enable state of release for the selected rank.
     * @return boolean
     */
    public boolean isI_enabledReleaseRank() {
        LogUtilities.logExit(this, "isI_enabledReleaseRank( )", "i_enabledReleaseRank" + i_enabledReleaseRank);
        return i_enabledReleaseRank;
    }

    /**
     * Returns the enable state of reserve for the selected rank.
     * @return boolean
     */
    public boolean isI_enabledReserveRank() {
        LogUtilities.logExit(this, "isI_enabledReserveRank( )", "i_enabledReserveRank" + i_enabledReserveRank);
        return i_enabledReserveRank;
    }

    /**
     * Determines if release rank is possible for the selected ranks.
     * @return true if every selected rank is in configuration state 0 or 3
     * and at least one of them is in state 3, false otherwise
     */
    public boolean canRelease()
        throws ConsoleException,
        MultipleConsoleExceptions {
        final String method_name = "canRelease())";
        LogUtilities.logEntry(this, method_name, null);
        boolean success;
        boolean canRelease;
        boolean existsReserved;
        NIRank niRank = null;
        int state;

        /*
         * if there isn't a selection, then can't release
         */
        if (null == i_niRankIDs) {
            // An empty selection is also refused: the loop never runs, existsReserved stays false
            // and the result is false. This early return skips the exit log.
            return false;
        }
        /*
         * if any is in a state other than 0 or 3, then
         * can't release
         */
        canRelease = true;
        existsReserved = false;
        // Each ID is converted on its own, as a one-element array whose element 0 is taken. The
        // state is read afresh for every check rather than kept in the model.
        for (int i = 0; i < i_niRankIDs.length; i++) {
            niRank =
                RanksUtilities.convertNIRankIDsToNIRanks(
                    new NIRankID[] {
                        i_niRankIDs[i]},
                    i_logicalConfigurationService)[0];
            state = niRank.getConfigurationState();
            if (state != 0
                && state != 3) {
                
                /*
                 * if the rank state isn't 0 or 3,
                 * then we aren't able to release
                 */
                canRelease = false;
                break;
            }

            /*
             * a rank in state 3 is what we need to release
             */
            if (state == 3) {
                existsReserved = true;
            }
        } // for all
        // Both flags must hold. States {0, 3} give true. States {0, 0} give false because nothing
        // is in state 3. States {3, 5} give false as soon as 5 is seen.
        success = canRelease && existsReserved;
        LogUtilities.logExit(this, method_name, "success=" + success);
        return success;
    } // canRelease

    /**
     * Determines if reserve rank is possible for the selected ranks.
     * @return true if every selected rank is in configuration state 0 or 3
     * and at least one of them is in state 0, false otherwise
     */
    public boolean canReserve()
        throws ConsoleException,
        MultipleConsoleExceptions {
        final String method_name = "canReserve()";
        LogUtilities.logEntry(this, method_name, null);
        boolean success;
        boolean canReserve;
        boolean existsNormal;
        NIRank niRank = null;
        int state;

        /*
         * if there isn't a selection, then can't reserve
         */
        if (null == i_niRankIDs) {
            // An empty selection is also refused, since existsNormal stays false. This early
            // return skips the exit log.
            return false;
        }
        /*
         * if any is in a state other than 0 or 3, then
         * can't reserve
         */
        canReserve = true;
        existsNormal = false;
        for (int i = 0; i < i_niRankIDs.length; i++) {
            niRank =
                RanksUtilities.convertNIRankIDsToNIRanks(
                    new NIRankID[] {
                        i_niRankIDs[i]},
                    i_logicalConfigurationService)[0];
            state = niRank.getConfigurationState();
            if (state != 0
                && state != 3) {
                
                /*
                 * if the rank state isn't 0 or 3,
                 * then we aren't able to reserve
                 */
                canReserve = false;
                break;
            }

            /*
             * a rank in state 0 is what we need to reserve
             */
            if (state == 0) {
                existsNormal = true;
            }
        } // for all
        // Mirrors canRelease with state 0 as the target. States {0, 3} give true, {3, 3} give
        // false, and an empty array gives false.
        success = canReserve && existsNormal;
        LogUtilities.logExit(this, method_name, "success=" + success);
        return success;
    } // canReserve

    /*
     * Reads the selections from params into the model
     */
    public void populate(Hashtable params)
        throws ConsoleException,
        MultipleConsoleExceptions {
        final String method_name = "populate( Hashtable params)";
        LogUtilities.logEntry(this, method_name, fp("params", params));

        // The caller's table is kept itself, not copied. getInitParams later writes the selections
        // back into this same table.
        i_currentParams = params;
        getCurrentParams(params);
        // This must run after getCurrentParams, because both checks read i_niRankIDs and the
        // service set there.
        i_enabledReleaseRank = canRelease();
        i_enabledReserveRank = canReserve();
        LogUtilities.log(
            this,
            method_name,
            fp("i_enabledReleaseRank", new Boolean(i_enabledReleaseRank))
                + fp("i_enabledReserveRank", new Boolean(i_enabledReserveRank)));
        LogUtilities.logExit(this, method_name, null);
    } // populate(  )

    /**
    * Release the ranks selected.
    */
    public void releaseRanks() throws ConsoleException, MultipleConsoleExceptions {
        
        final String method_name = "releaseRanks()";
        LogUtilities.logEntry(this, method_name, null);
        NIRank niRank = null;
        // Requires a prior populate. If i_niRankIDs is null, this loop throws
        // NullPointerException. Ranks not in state 3 are skipped, so a mixed selection accepted by
        // canRelease releases only its state 3 ranks.
        for (int i = 0; i < i_niRankIDs.length; i++) {
            niRank =
                RanksUtilities.convertNIRankIDsToNIRanks(
                    new NIRankID[] {
                        i_niRankIDs[i]},
                    i_logicalConfigurationService)[0];
            if (niRank.getConfigurationState()
                    == 3) {
                    // The slot is overwritten with the returned ID, so getInitParams republishes
                    // the IDs as they are after the release.
                    i_niRankIDs[i] =
                        RanksUtilities.releaseRank(
                            i_niRankIDs[i],
                            i_logicalConfigurationService);
            }
        }
        LogUtilities.log(this, method_name, "i_niRankIDs=" + i_niRankIDs);
        LogUtilities.logExit(this, method_name, null);
    } // releaseRanks ( )

    /**
     * Releases resources used in the instance.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources()", null);

        // After this, canRelease and canReserve return false, and populate must run again before
        // ranks are released, reserved or initial params are built.
        i_currentEssID = null;
        i_logicalConfigurationService = null;
        i_niRankIDs = null;
        i_currentParams = null;
        LogUtilities.logExit(this, "releaseResources()", null);
    } // releaseResources ( )

    /**
    * Re-loads the NILogicalConfigurationService instance.
    * @param essDomainManager EssDomainManager
    * @param essID NIESSID
    */
    public void reloadESNNIServices(EssDomainManager essDomainManager, NIESSID essID) {
        final String method_name = "reloadESNNIServices(EssDomainManager essDomainManager,NIESSID essID)"
;
        LogUtilities.logEntry(
            this,
            method_name,
            unExpectNULLValue("essDomainManager", essDomainManager) + fp("essID", essID));
        // Every rank lookup and change in this class goes through this field. It is replaced only
        // here.
        i_logicalConfigurationService = RanksUtilities.getLogicalConfigurationService(essDomainManager, essID);

        LogUtilities.log(
            this,
            method_name,
            unExpectNULLValue("i_logicalConfigurationService", i_logicalConfigurationService));
        LogUtilities.logExit(this, method_name, null);
    } // reloadESNNIServices(...)

    /**
    * Reserve the ranks selected.
    */
    public void reserveRanks() throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException {
        final String method_name = "reserveRanks(  )";
        LogUtilities.logEntry(this, method_name, null);
        	NIRank niRank = null;
        
        for (int i = 0; i < i_niRankIDs.length; i++) {
             niRank = RanksUtilities.convertNIRankIDsToNIRanks(new NIRankID[] {i_niRankIDs[i]}, i_logicalConfigurationService)[0];

             // Only ranks in state 0 are reserved. The returned ID replaces the slot, as in
             // releaseRanks.
             if (niRank.getConfigurationState() == 0) {
                     i_niRankIDs[i] = RanksUtilities.reserveRank(i_niRankIDs[i], null, i_logicalConfigurationService);
             }
        }
         
        LogUtilities.log(this, method_name, fp("i_niRankIDs", i_niRankIDs));
        LogUtilities.logExit(this, method_name, null);
    } // reserveRanks ( )

 

    //=========================================
    // P R O T E C T E D   M E T H O D  S
    //=========================================
    /**
     * Returns initial parameters required by this page.
     * @return Hashtable
     */
    protected Hashtable getInitParams() throws ConsoleException {
        final String method_name = "getInitParams()";
        LogUtilities.logEntry(this, method_name, null);

        /*
         * if we had any rank selections in this instance,
         * then keep them in the params
         */
        Vector v = new Vector();

        // With no selection the Vector stays empty, so the key is always written.
        if (null != i_niRankIDs) {
            for (int i = 0; i < i_niRankIDs.length; i++) {
                v.add(i_niRankIDs[i]);
            }
        }
        // i_currentParams must have been set by populate. A null here throws NullPointerException.
        i_currentParams.put("CURRENT_SELECTIONS_USR.RANKID", v);
        LogUtilities.logExit(this, method_name, "i_currentParams = " + i_currentParams);
        return i_currentParams;
    } // getInitParams

    //====================================
    // P R I V A T E   M E T H O D  S
    //====================================

    /**
     * Reads the essID and the rank selections from params
     * @param params Hashtable
     */
    private void getCurrentParams(Hashtable params) throws ConsoleException {
        final String method_name = "getCurrentParams(Hashtable hashTable)";
        LogUtilities.logEntry(this, method_name, fp("params", params));
        Object ref;
        // A params table without an ESS ID leaves this null. The service is then not reloaded and
        // keeps whatever an earlier call set.
        i_currentEssID = null;

        ref = params.get("CURRENT_SELECTIONS_USR.ESSID");
        if (null != ref) {
            // The value must be an NIESSID, or the cast throws ClassCastException.
            i_currentEssID = (NIESSID) ref;
            reloadESNNIServices(getEssDomainManager(), i_currentEssID);
        }

        /*
         * get the rank selections
         */
        i_niRankIDs = RanksUtilities.getSelectedNIRankIDsFromParams(params);
        LogUtilities.log(
            this,
            method_name,
            fp("i_currentEssID", i_currentEssID) + fp("i_niRankIDs", i_niRankIDs));
        LogUtilities.logExit(this, method_name, null);
    } // getCurrentParams
 
 
    // / P R I V A T E   M E M B E R   V A R I A B L E S
    private NIESSID i_currentEssID = null;
    private NILogicalConfigurationService i_logicalConfigurationService = null;
    private NIRankID[] i_niRankIDs = null;
    private boolean i_enabledReleaseRank = false;
    private boolean i_enabledReserveRank = false;
    private Hashtable i_currentParams;


    // / U T I L I T I E S
    private String fp(String name, Object param) {
        return RanksUtilities.fp(name, param);
    }
    @SuppressWarnings("unused")
    private String unExpectNULLReturn(String name, Object param) {
        return RanksUtilities.unExpectNULLReturn(name, param);
    }
    private String unExpectNULLValue(String name, Object param) {
        return RanksUtilities.unExpectNULLValue(name, param);
    }
} // RankOperationsModel
