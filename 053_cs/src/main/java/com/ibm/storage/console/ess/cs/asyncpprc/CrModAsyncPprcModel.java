/*
 * Backs a wizard that creates or modifies an asynchronous PPRC session on an ESS. populate reads
 * the ESS id, an optional session id and the master info from a parameter table, picks create or
 * modify mode and builds the volume-selection and async-properties beans; initializePathsBeans
 * then builds one path bean per subordinate ESS. createAsync opens the session on each LSS of the
 * selected volumes, adds their volumes and starts async PPRC on the master LSS. modifyAsync pauses
 * a running session, removes and adds volumes by comparing the initial and current selection, then
 * resumes it. Each step of those two methods is recorded in an AsyncTransaction that is rolled
 * back when a ConsoleException is caught.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.cs.asyncpprc.transaction.AsyncTransaction;
import com.ibm.storage.console.ess.cs.asyncpprc.transaction.AsyncTransactionOperation;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCResult;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCStatus;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NISessionResult;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionInfo;
import com.ibm.storage.ess.ni.application.results.NIXDCSessionStatus;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.option.NIAsyncPPRC;
import com.ibm.storage.ess.ni.option.NIAsyncPPRCMaster;
import com.ibm.storage.ess.ni.option.NISession;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;
import com.ibm.storage.ess.ni.option.NIXDCQuerySession;
import com.ibm.storage.ess.ni.services.NIAsyncPPRCService;
import com.ibm.storage.ess.ni.services.NISessionService;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Holds the state the wizard's pages share: the two beans built in populate, the path beans built
 * by initializePathsBeans, the wizard mode and the dirty reason. setWizardType, createAsync,
 * modifyAsync and fillValuesPropertiesTableModel use the beans with no null checks, so populate
 * must have run with a clear dirty reason before any of them is called.
 */
public class CrModAsyncPprcModel extends EssPageModel
{
    //=========================================================
    // CONSTANTS
    //=========================================================
    public static final int WIZARD_CREATE = 1 ;
    /**
     * Set by populate: create mode when the parameter table has no session id, modify mode when it
     * has one. The value is passed on to every bean, and modifyAsync and getInitParams act only in
     * this mode.
     */
    public static final int WIZARD_MODIFY = 2 ;
    
//  ------------------------------------------------
    public static final int DIRTY_REASON_CLEAR = 0 ;
    /**
     * dirtyReason holds one of these three values. The value of DIRTY_REASON_CLEAR (0) makes
     * populate rebuild everything from the parameters. A step value makes populate refresh only
     * that step's tree and then reset the reason to clear.
     */
    public static final int DIRTY_REASON_FIRST_STEP = 1 ;
    /**
     * Makes populate refresh the master LSS tree of the async-properties bean, not the volumes
     * tree.
     */
    public static final int DIRTY_REASON_SECOND_STEP = 2 ;

    //=========================================================
    // MEMBERS
    //=========================================================
    private CrModAsyncPprcDefineAsyncPropsBean defAsyncPropsBean;
    /**
     * Holds the storage images and volumes chosen in the tree. createAsync and modifyAsync take
     * the LSSs, the volume numbers and the with-or-without-subordinates choice from it.
     */
    private CrModAsyncPprcSelectVolumesBean selVolumesBean;
    /**
     * Created lazily by getAvailSessionNumberListModel and cleared by releaseResources; nothing
     * else in this class fills it.
     */
    private DefaultExtendedListModel availSessionNumberListModel;
    /**
     * Created on first use by getVerificationTableModel with the four columns from
     * getVerificationColumnAttributes. fillValuesPropertiesTableModel writes one value for each
     * column, in the same order.
     */
    private EssPropertiesTableModel verificationTableModel;
    /**
     * The existing session's master info in modify mode. It is handed to the beans' populate calls
     * and written back into getInitParams, and it stays null in create mode.
     */
    private NIAsyncPPRCMasterInfo currentMasterInfo;
    /**
     * The ESS the wizard was opened for. getNiServices resolves its domain, so session-number,
     * master-LSS and pause queries go through this ESS, not through the master LSS's ESS.
     */
    private NIESSID currentEssId;
    /**
     * One bean per subordinate ESS, in the order of the list given to initializePathsBeans. It
     * stays null until that method runs, and startSession and modifyAsync gather every bean's
     * control paths from it when subordinates are selected.
     */
    private CrModAsyncPprcSelectPathsBean[] selPathsBeans;
    /**
     * One of the DIRTY_REASON_* values, set from outside through setDirtyReason. populate reads it
     * to decide between a full rebuild and a refresh of one step.
     */
    private int dirtyReason ;
    /**
     * WIZARD_CREATE or WIZARD_MODIFY once populate has run. Until then it keeps the int default of
     * zero, which matches neither mode.
     */
    private int wizardType ;

    //---------------------------------------------------------
    /**
     * CrModAsyncPprcModel
     */
    public CrModAsyncPprcModel(EssDomainManager domainManager)
    {
        // Only passes the domain manager to EssPageModel. The beans are built later in populate,
        // not here.
        super(domainManager);
    }

    public void setCurrentEssId(NIESSID niessid)
    {
        // Set from the parameter table in populate. It must be non-null before getInitParams runs,
        // because Hashtable rejects null values.
        currentEssId = niessid;
    }

    public NIESSID getCurrentEssId()
    {
        return currentEssId;
    }
    
    //---------------------------------------------------------
    /**
     * @param masterInfo
     */
    public void setCurrentMasterInfo(NIAsyncPPRCMasterInfo masterInfo)
    {
        // Set only in modify mode from the parameter table. The path beans' populate calls also
        // receive it.
        this.currentMasterInfo = masterInfo;
    }
    
    //---------------------------------------------------------
    /**
     * @return the master info of the session being modified
     */
    public NIAsyncPPRCMasterInfo getCurrentMasterInfo()
    {
        return currentMasterInfo;
    }
    
    //---------------------------------------------------------
    /**
     * @return CrModAsyncPprcDefineAsyncPropsBean
     */
    public CrModAsyncPprcDefineAsyncPropsBean getDefAsyncPropsBean()
    {
        return this.defAsyncPropsBean;
    }
    
    
    //---------------------------------------------------------
    /**
     * Safely sets the reason of dirtiness for model
     * @param newDirtyReason
     */
    public void setDirtyReason( int newDirtyReason )
    {
        // Stores the value with no range check. A value other than the three DIRTY_REASON_*
        // constants matches no case in populate and is never reset by it.
        this.dirtyReason = newDirtyReason ;
    }
    
    //---------------------------------------------------------
    /**
     * Returnes true if there was a modification in one of its steps
     * @return
     */
    public boolean isLocalDirty()
    {
        // True for any non-zero reason, including values that populate's switch does not handle.
        return (dirtyReason != DIRTY_REASON_CLEAR) ;
    }
    
    
    //---------------------------------------------------------
    /**
     * Returns the SelectPathsBeans[]
     * @return CrModAsyncPprcSelectPathsBean[]
     */
    public CrModAsyncPprcSelectPathsBean[] getSelPathsBeans()
    {
        return this.selPathsBeans;
    }
    
    
    /**
     * Returns the SelectVolumesBean
     * @return CrModAsyncPprcSelectVolumesBean
     */
    public CrModAsyncPprcSelectVolumesBean getSelVolumesBean()
    {
        return this.selVolumesBean;
    }
    
    //---------------------------------------------------------
    /**
     * @return EssPropertiesTableModel
     * @throws ConsoleException
     */
    public EssPropertiesTableModel getVerificationTableModel() throws ConsoleException
    {
        String methodName = "getGeneralPropsTableModel()";
        LogUtilities.logEntry( this, methodName, null ) ;

        // Built only once; later calls return the same instance, so values written by
        // fillValuesPropertiesTableModel persist until releaseResources clears the field.
        if (null == this.verificationTableModel)
        { 
            this.verificationTableModel = new EssPropertiesTableModel(getEssDomainManager(), 
                                                getVerificationColumnAttributes(), 
                                                getConsoleResource() );    
        }

        LogUtilities.logExit( this, methodName, null ) ; 
        
        return this.verificationTableModel ;
    }
    
    //---------------------------------------------------------
    /**
     * @param wizardType
     */
    public void setWizardType(int wizardType)
    {
        this.wizardType = wizardType;
        
        // Both beans must already exist. populate creates them before it calls this method;
        // calling it before populate, or after releaseResources, dereferences null.
        this.getSelVolumesBean().setWizardType(wizardType) ;
        this.getDefAsyncPropsBean().setWizardType(wizardType) ;
    }
    
    //---------------------------------------------------------
    /**
     * @return WIZARD_CREATE or WIZARD_MODIFY
     */
    public int getWizardType()
    {
        return wizardType;
    }
    
    //---------------------------------------------------------
    /**
     * Creates a new AsyncPPRC session
     * @throws ConsoleException
     */
    public void createAsync() throws ConsoleException
    {
        String methodName = "createAsync()" ;
        LogUtilities.logEntry( this, methodName, null) ;
        
        // A single selected storage image means only the master takes part. startSession then
        // sends an empty master-subordinate pair array instead of reading the path beans.
        boolean withoutSubordinates = getSelVolumesBean().getSelectedSIFromTree().size()==1;
        
        //get the NISessionService and the NIAsyncPPRCService
        NILSSID masterLssId = getDefAsyncPropsBean().getMasterLssId();
        // The services come from the domain of the master LSS's ESS, so the session is opened and
        // started through the master's connection.
        EssDomain domain = this.getEssDomainManager().getDomain( masterLssId.getESS() ) ;
        NISessionService sessionService = domain.getNIServices().getSessionService() ;
        NIAsyncPPRCService asyncService = domain.getNIServices().getAsyncPPRCService() ;
        
        // If either service is missing, no session id is built and no transaction is created; the
        // error is reported in the else branch.
        if ( null != sessionService && null != asyncService)
        {
            boolean opened = false ;
            Vector alreadyOpenedSessions = new Vector() ;
            NISessionID sessionId = null ;
            try
            {
                // Builds the session id from type 64 and the number chosen in the async-properties
                // step. A server exception here is turned into a ConsoleException and reported
                // before any LSS is touched.
                sessionId = new NISessionID( 64, 
                                            getDefAsyncPropsBean().getSessionNo() ) ;
                // Must come before the loop: the transaction operations below read the session id
                // back from the volumes bean, not from the local variable.
                getSelVolumesBean().setSessionId(sessionId);
            }
            catch (NIServerException ex)
            {
                LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex)) ;
            }
            
            //create a transaction
            AsyncTransaction asyncTransaction = new AsyncTransaction(getEssDomainManager());
            
            try
            {
                //get the lss of the selected volumes
                List selectedVolumes = getSelVolumesBean().getSelectedVolumes();
                // Derives the distinct LSSs of the chosen volumes. The loop then handles one LSS
                // at a time, opening the session before it adds members, because volumes can only
                // join a session that is open on their LSS.
                NILSSID[] selectedLss = AsyncPprcUtilities.getLssForVolumes(selectedVolumes);
                //open each session for each lss and put the operation in the transaction
                for (int i = 0; i < selectedLss.length; i++)
                {
                    // openSession reports a failed open through LogUtilities.throwError. The open
                    // operation is added to the transaction only after this call returns, so a
                    // failed open is not among the recorded steps.
                    openSession(sessionService, selectedLss[i], sessionId);
                    asyncTransaction.addOperation(new AsyncTransactionOperation(1,
                                                        getDefAsyncPropsBean().getMasterLssId(),
                                                        selectedLss[i],
                                                        getSelVolumesBean().getSessionId()));
                    //add the volumes to the session and put the operation in the transaction
                    int[] volumesForLss = AsyncPprcUtilities.getVolumesFor(selectedVolumes, selectedLss[i]);
                    NISession[] options = new NISession[]{NISessionMemberAdd.Option};
                    // Adds just this LSS's volumes, which getVolumesFor picks out of the full
                    // selection. The add operation is recorded with the same int array, so a
                    // rollback sees the exact volumes that were added.
                    manageVolumes(sessionService, selectedLss[i], sessionId, volumesForLss, options);
                    asyncTransaction.addOperation(new AsyncTransactionOperation(
                                                                        3,
                                                                        getDefAsyncPropsBean().getMasterLssId(),
                                                                        selectedLss[i],
                                                                        getSelVolumesBean().getSessionId(),
                                                                        volumesForLss));
                }
                //if everything was okay, start the async pprc on the master lss
                startSession(asyncService, sessionId, masterLssId ,withoutSubordinates);
            }
            catch (ConsoleException ce)
            {
                //throw the exception
                asyncTransaction.rollback();
                // Any ConsoleException from the open, add or start steps lands here. The steps
                // recorded so far are rolled back before the error is passed on through
                // LogUtilities.throwError.
                LogUtilities.throwError(this, methodName, ce);
            }
            //commit the transaction
            asyncTransaction.commit();
            
            
        }
        else
        {
            // Both services are printed in the message, so the log shows which one was null.
            LogUtilities.throwError( this, methodName, new  ConsoleException( ConsoleConstants.FATAL_ERROR,
                                                                              "The session service/async service is null. We cannot go further ! Session service=" +
                                                                              sessionService + 
                                                                              " Async service=" + 
                                                                              asyncService) ) ;
        }
    }
    
    
    //---------------------------------------------------------
    /**
     * Builds the CrModAsyncPprcSelectPathsBean array
     * 
     * @param masterEssId
     * @param allESSs
     * @param availablePaths
     * @param sessionId
     * @return
     * @throws ConsoleException
     */
    public boolean initializePathsBeans(NIESSID masterEssId,
                                        List allESSs,
                                        List availablePaths,
                                        NISessionID sessionId) throws ConsoleException,
                                                               MultipleConsoleExceptions
    {
        // Rebuilds the path beans only when identicalControlPathsBeans finds that they do not
        // match the master and the subordinate list. Each new bean gets the wizard mode, the
        // available paths that lead to its subordinate, and the session and master info for
        // populating, and the method then returns true. A return of false means the beans were
        // kept as they were.
        String methodName = "initializePathsBeans( NIESSID, List, List )" ;
        LogUtilities.logEntry(  this, 
                                methodName, 
                                masterEssId + "'" + 
                                allESSs + "'" +
                                availablePaths + sessionId ) ;
        
        boolean result = false ;
        
        // Beans are built only when identicalControlPathsBeans reports no match. Otherwise the
        // existing array is kept unchanged and false is returned. When selPathsBeans is still null
        // the check fails, so the beans are built.
        if (!identicalControlPathsBeans(masterEssId, allESSs))
        {
            //init the array
            this.selPathsBeans = new CrModAsyncPprcSelectPathsBean[allESSs.size()-1] ;

            //treat each subordinate
            int beanIndex = 0 ;
            // allESSs is expected to hold the master once, so the array has one slot per other
            // entry. For example, [M, S1, S2] with master M gives two beans, for S1 and S2, in
            // that order, because beanIndex advances only when a subordinate is found.
            for (int i=0; i<allESSs.size(); i++)
            {
                NIESSID subord = (NIESSID)allESSs.get(i) ;
                
                if (!subord.equals(masterEssId))
                {
                    //construct each panel
                    selPathsBeans[beanIndex] = new CrModAsyncPprcSelectPathsBean(   getEssDomainManager(), 
                                                                                getConsoleResource() ,
                                                                                masterEssId,
                                                                                subord) ;
                    // The wizard mode must already be set, which populate does, so each bean
                    // follows the same create or modify behaviour as the other beans.
                    selPathsBeans[beanIndex].setWizardType( getWizardType() ) ;
                    
                    //filter the lps for the subordinates
                    List availablePathsForBean = selectAvailablePaths(availablePaths, subord) ;
                    // Only paths whose target LSS lies on this subordinate are offered to its
                    // bean; see selectAvailablePaths.
                    selPathsBeans[beanIndex].setAvailablePaths(availablePathsForBean);
                    
                    // In create mode sessionId and the master info may be null, as populate's
                    // create branch does with the other beans.
                    selPathsBeans[beanIndex].populate(sessionId, this.getCurrentEssId(), this.getCurrentMasterInfo()) ;
                    beanIndex++ ;
                }
            }
            result = true ;
        }
        else
        {
            result = false ;
        }
        
        LogUtilities.logExit( this, methodName, result+"" ) ;
        
        return result;
    }

    //---------------------------------------------------------
    /**
     * Modifies an existing AsyncPPRC relationship
     * @throws ConsoleException
     */
    public void modifyAsync() throws ConsoleException
    {
        // Runs a fixed sequence: pause the session if it is running, remove the deselected
        // volumes, add the newly selected ones (opening the session on a new LSS first), then
        // resume the session if this method paused it. Each successful call is added to the
        // transaction right after it returns. The method is a no-op outside modify mode.
        String methodName = "modifyAsync()";
        LogUtilities.logEntry(this, methodName, null);
        
        //create a transaction
        AsyncTransaction asyncTransaction = new AsyncTransaction(getEssDomainManager());
        
        // Computed, like the transaction above, before the mode check, so both are discarded when
        // the method returns early.
        boolean withoutSubordinates = getSelVolumesBean().getSelectedSIFromTree().size() == 1;
        
        // Leaves before any service call and without the exit log, so calling this in create mode
        // changes nothing.
        if( WIZARD_MODIFY != getWizardType() )
        {
            return ;
        }
        
        // get the NISessionService and the NIAsyncPPRCService
        NILSSID masterLssId = getDefAsyncPropsBean().getMasterLssId();
        // The services are taken from the domain of the master LSS's ESS, the same way createAsync
        // does it.
        NIESSID essIdForMaster = masterLssId.getESS();
        NIServices niServices = getEssDomainManager().getDomain( essIdForMaster ).getNIServices();
        NISessionService sessionService = niServices.getSessionService();
        NIAsyncPPRCService asyncService = niServices.getAsyncPPRCService();
        
        
        Vector masterSlaveAssocVec = new Vector();
        NIResourceIDPair[] masterSlaveAssoc = null;
        // With subordinates, the pause and resume calls get the control paths of every path bean,
        // which requires initializePathsBeans to have built them. Without subordinates, an empty
        // array is sent so that only the master is affected.
        if(!withoutSubordinates)
        {
            //get the references from the paths vector
            for (int i=0; i<getSelPathsBeans().length; i++)
            {
                masterSlaveAssocVec.addAll(getSelPathsBeans()[i].getControlPaths());
            }
            //transform the Vector into an array
            masterSlaveAssoc = (NIResourceIDPair[])masterSlaveAssocVec.
                                                    toArray(new NIResourceIDPair[masterSlaveAssocVec.size()]);
        }
        else
        {
            masterSlaveAssoc = new NIResourceIDPair[0];
        }
        
        try
        {
            // pause the pprc
            NISessionID sessionId = getDefAsyncPropsBean().getSessionId();
            // Skipping the pause for a session that is already paused, or still pausing, also
            // skips the resume at the end. A session the user left paused therefore stays paused
            // after the change.
            boolean sessionAlreadyPaused = isSessionAlreadyPaused(sessionId);
            if(!sessionAlreadyPaused)
            {
                // The volume changes below are made only after this pause call has returned.
                pauseSession(asyncService, masterLssId, masterSlaveAssoc, sessionId);
                //augment the operation stack
                asyncTransaction.addOperation(new AsyncTransactionOperation(
                                                    5,
                                                    getDefAsyncPropsBean().getMasterLssId(),
                                                    null,
                                                    getDefAsyncPropsBean().getSessionId()));
            }

            //get the selected volumes
            List volumesBefore = getSelVolumesBean().
                                        getVolumesTreeModel().
                                            getInitialSelVols();
            // Both tables map an LSS to an int array of volume numbers. For example, if volumes 1
            // and 2 of one LSS were selected before and 2 and 3 after, volume 1 is removed and
            // volume 3 is added, while 2 is left alone.
            List volumesAfter = getSelVolumesBean().
                                    getVolumesTreeModel().
                                        getSelectedVolumes();
            //determine the volumes to be added and removed
            Hashtable volumesToRemove = AsyncPprcUtilities.getVolumesToRemove(volumesBefore,volumesAfter);
            Hashtable volumesToAdd = AsyncPprcUtilities.getVolumesToAdd(volumesBefore,volumesAfter);
            
            // One option array is reused: it is set to remove for the first loop and then
            // overwritten with add for the second. Removals therefore all run before any
            // additions.
            NISession[] memberOptions = new NISession[1];
            // remove the deselected volumes
            if(!volumesToRemove.isEmpty())
            {
                memberOptions[0] = NISessionMemberRemove.Option;
                
                // treat each lss
                for(Enumeration volToRmvEnum = volumesToRemove.keys() ; volToRmvEnum.hasMoreElements() ;)
                {
                    NILSSID lssid = (NILSSID)volToRmvEnum.nextElement();
                    // Each LSS gets one member-remove call with all of its deselected volumes,
                    // recorded with the same array.
                    int[] volsToRmv = (int[])volumesToRemove.get(lssid);
                    
                    //remove the volumes
                    manageVolumes(sessionService, lssid, sessionId, volsToRmv, memberOptions);
                    //augment the operation stack
                    asyncTransaction.addOperation(new AsyncTransactionOperation(
                                                    4,
                                                    getDefAsyncPropsBean().getMasterLssId(),
                                                    lssid,
                                                    getDefAsyncPropsBean().getSessionId(),
                                                    volsToRmv));
                }
            }
            
            // add the newly selected volumes
            if(!volumesToAdd.isEmpty())
            {
                memberOptions[0] = NISessionMemberAdd.Option;
                
                // treat each lss
                for(Enumeration volToAddEnum = volumesToAdd.keys() ; volToAddEnum.hasMoreElements() ; )
                {
                    NILSSID lssId = (NILSSID)volToAddEnum.nextElement();
                    int[] volsToAdd = (int[])volumesToAdd.get(lssId);
                    
                    // open the session for the lss if not yet open
                    boolean sessionAlreadyOpen = isSessionAlreadyOpen(asyncService, lssId, getDefAsyncPropsBean().getSessionId());
                    // isSessionAlreadyOpen returns false on any query error as well as when the
                    // session is absent, so a failed query leads to an open attempt here rather
                    // than to an error.
                    if(!sessionAlreadyOpen)
                    {
                        openSession(sessionService, lssId, getDefAsyncPropsBean().getSessionId());
                        //augment the operation stack
                        asyncTransaction.addOperation(new AsyncTransactionOperation(
                                                            1,
                                                            getDefAsyncPropsBean().getMasterLssId(),
                                                            lssId,
                                                            getDefAsyncPropsBean().getSessionId()));
                    }
                    
                    //add the volumes to the session for the lss
                    manageVolumes(sessionService, lssId, sessionId, volsToAdd, memberOptions);
                    //augment the operation stack
                    asyncTransaction.addOperation(new AsyncTransactionOperation(
                                                            3,
                                                            getDefAsyncPropsBean().getMasterLssId(),
                                                            lssId,
                                                            getDefAsyncPropsBean().getSessionId(),
                                                            volsToAdd));
                }
            }
            
            // Resumes only when this call paused the session. The resume sends the cycle timings
            // currently held by the async-properties bean, so edited timings take effect here.
            if(!sessionAlreadyPaused)
            {
                //restart the pprc relationship
                restartSession(asyncService, masterLssId, masterSlaveAssoc, sessionId);
                //augment the operation stack
                asyncTransaction.addOperation(new AsyncTransactionOperation(
                                                    6,
                                                    getDefAsyncPropsBean().getMasterLssId(),
                                                    null,
                                                    getDefAsyncPropsBean().getSessionId()));
            }
        }
        catch (ConsoleException ce)
        {
            //throw the exception
            asyncTransaction.rollback();
            // Undoes the recorded steps in the transaction, including the pause, before reporting
            // the error; a failure after the pause therefore does not leave that step out of the
            // rollback.
            LogUtilities.throwError(this, methodName, ce);
        }
        //commit the transaction
        asyncTransaction.commit();
        
        LogUtilities.logExit( this, methodName, null ) ;

    }
    

    //=========================================================
    // IMPL. OF EssPageModel
    //=========================================================
    public void populate(Hashtable passedParams) throws ConsoleException,
                                                           MultipleConsoleExceptions
    {
        // With a clear dirty reason it rebuilds both beans, reads PARAMETER_ASYNC_NIESSID, picks
        // the mode from whether PARAMETER_ASYNC_SESSIONID is present, and populates the beans. In
        // modify mode it also needs PARAMETER_ASYNC_MASTERINFO. With a step reason it refreshes
        // only that step's tree from the data already held and resets the reason to clear.
        String methodName = "populate( Hashtable )" ;
        LogUtilities.logEntry( this, methodName, passedParams+"" ) ;

        // Both beans are recreated on an initial populate; a dirty refresh keeps them. They must
        // exist before setWizardType is called, because setWizardType forwards the type to them.
        if (this.dirtyReason == DIRTY_REASON_CLEAR)
        {
            this.selVolumesBean = new CrModAsyncPprcSelectVolumesBean(this.getEssDomainManager());
            this.defAsyncPropsBean = new CrModAsyncPprcDefineAsyncPropsBean(this.getEssDomainManager());
        }
        EssImagesListModel selPathsBeans = null;
        
        //core logic : - if was dirty, refresh only the current page with data from previoiusly populated model(this)
        //--- - other case, an initial populate from parent: populate the beans
        if (this.dirtyReason != DIRTY_REASON_CLEAR)
        {
            //was modified ==> populate the visited page so if there is data, they will be refreshed with the current
            //model's data
            switch (this.dirtyReason)
            {
                // The reason is cleared first, so the next populate without a new setDirtyReason
                // call rebuilds everything again.
                case DIRTY_REASON_FIRST_STEP:
                    this.setDirtyReason(DIRTY_REASON_CLEAR) ;//aka, clean
                    this.getSelVolumesBean().getVolumesTreeModel().refreshVisibleNodes() ;
                    
                    break ;
                // Refreshes the master LSS tree, whose choices can depend on the volumes selected
                // in the previous step.
                case DIRTY_REASON_SECOND_STEP:
                    this.setDirtyReason(DIRTY_REASON_CLEAR) ;//aka, clean
                    this.getDefAsyncPropsBean().getMasterLSSTreeModel().refreshModel(null,true);
                    
                    break ;
            }
        }
        else
        {
            //first populate from the parent ==> we have the ESS id
            this.setCurrentEssId( (NIESSID)passedParams.get("PARAMETER_ASYNC_NIESSID") ) ;
            //1. determine wether we are in CREATE or MODIFY mode
            Object objSessionId = passedParams.get("PARAMETER_ASYNC_SESSIONID");
            
            // A session id in the parameters signals modify mode. Its value is cast to NISessionID
            // further down, so it must be of that type.
            if (null == objSessionId)//create case
            {
                this.setWizardType( WIZARD_CREATE ) ;
            }
            else//modify case
            {
                this.setWizardType( WIZARD_MODIFY ) ;
            }
            
            // In create mode the beans receive null session and master info and fill themselves
            // from the current ESS alone.
            if (WIZARD_CREATE == this.getWizardType())
            {
                this.getSelVolumesBean().populate(null, this.getCurrentEssId(), null);
                this.getDefAsyncPropsBean().populate(null, this.getCurrentEssId(), null);
            }
            else
            {
                // Modify mode cannot proceed without the master info. A missing value is reported
                // as a fatal error before the beans are populated.
                Object obj = passedParams.get("PARAMETER_ASYNC_MASTERINFO") ;
                if (null != obj)
                {
                    this.setCurrentMasterInfo((NIAsyncPPRCMasterInfo)obj);
                }
                else
                {
                    LogUtilities.throwError( this, methodName, new  ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                                                 "MasterInfo data is null. Cannot continue.")) ;
                }
                
                //we are in Modify mode
                NISessionID sessionId = (NISessionID)objSessionId;
                // The same session id, ESS and master info go to both beans, so the volumes tree
                // and the properties page show the same existing session.
                this.getSelVolumesBean().populate(sessionId, this.getCurrentEssId(), this.getCurrentMasterInfo());
                this.getDefAsyncPropsBean().populate(sessionId, this.getCurrentEssId(), this.getCurrentMasterInfo()) ;
            } 
        }
        
        LogUtilities.logExit( this, methodName, null ) ;
    }

    //---------------------------------------------------------
    public void releaseResources()
    {
        // Drops every reference this model holds. dirtyReason and wizardType are left unchanged,
        // so a later populate rebuilds the beans only if the dirty reason is clear.
        LogUtilities.logEntry( this, "releaseResources()", null ) ;
        
        this.defAsyncPropsBean = null;
        this.selVolumesBean = null;
        this.availSessionNumberListModel = null;
        this.verificationTableModel = null;
        this.currentMasterInfo = null ;
        this.currentEssId = null ;
        this.selPathsBeans = null ;
        
        LogUtilities.logExit( this, "releaseResources()", null );
    }


    //=========================================================
    // PROTECTED STUFF
    //=========================================================
    protected DefaultExtendedListModel getAvailSessionNumberListModel() throws ConsoleException
    {
        // Created empty on first call and kept afterwards; releaseResources resets it to null.
        if ( null == this.availSessionNumberListModel )
        {
            this.availSessionNumberListModel = new DefaultExtendedListModel();
        }
        
        return this.availSessionNumberListModel;
    }


    //---------------------------------------------------------
    protected int[] getAvailSessionNumbers() throws ConsoleException
    {
        String methodName = "getAvailSessionNumbers(  )";
        LogUtilities.logEntry( this, methodName, null ) ;

        int[] sessionNumbers = null;
        
        try
        {
            // The advisor works through the current ESS's services and is asked about every
            // storage image selected in the volumes tree.
            NICopyServicesAdvisor adv = new NICopyServicesAdvisor(this.getEssDomainManager().getNIServices(this.getCurrentEssId()));
            
            //get the list of the selected ESSNI 
            List essList = getSelVolumesBean().getSelectedSIFromTree();
            
            //transform the list into an array
            NIESSID[] essArray = (NIESSID[])essList.toArray(new NIESSID[0]);
            // The result covers the whole array passed in. When an NI exception is caught,
            // sessionNumbers keeps its initial null.
            sessionNumbers = adv.getAllAvailableSessionNumbers(essArray);
            
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex)) ;
        }
        catch (NICSAException ex)
        {
            LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNICSAException(ex)) ;
        }

        LogUtilities.logExit( this, methodName, null ) ;
        
        return sessionNumbers;
    }



    //---------------------------------------------------------
    protected Hashtable getInitParams() throws ConsoleException
    {
        // Produces the same keys that populate reads, so feeding this table back to populate with
        // a clear dirty reason rebuilds the wizard in the same mode.
        String methodName = "getInitParams(  )";
        LogUtilities.logEntry( this, methodName, null ) ;
        
        Hashtable params = new Hashtable();
        // Hashtable.put throws NullPointerException on a null value. The ESS id must therefore be
        // set, and in modify mode the session id and master info must be set too.
        params.put( "PARAMETER_ASYNC_NIESSID", getCurrentEssId() );
        if( WIZARD_MODIFY == getWizardType() )
        {
            params.put("PARAMETER_ASYNC_SESSIONID", getDefAsyncPropsBean().getSessionId());
            params.put("PARAMETER_ASYNC_MASTERINFO", getCurrentMasterInfo());
        }
        
        LogUtilities.logExit( this, methodName, params+"" ) ;
        
        return params ;
    }


    //---------------------------------------------------------
    protected void fillValuesPropertiesTableModel() throws ConsoleException
    {
        // Writes one value per verification column, in the column order set by
        // getVerificationColumnAttributes: session id, number of primary volumes, master LSS and
        // number of subordinates.
        String methodName = "fillValuesPropertiesTableModel()";
        LogUtilities.logEntry( this, methodName, null ) ;

        Vector  propValues = new Vector() ;
        EssTableStringCellInfo stringCell = null;
        
        //Session Id
        stringCell = new EssTableStringCellInfo(PsUtilities.intToHexString( this.getDefAsyncPropsBean().
                                                                                    getSessionNo(), 
                                                                        2));
        // The session number is formatted through PsUtilities.intToHexString with a second
        // argument of 2.
        propValues.add( stringCell ) ;
        
        //# primary volumes
        stringCell = new EssTableStringCellInfo(String.valueOf(this.getSelVolumesBean().
                                                                    getSelectedVolumes().size()));
        // Counts every selected volume across all selected storage images and LSSs.
        propValues.add(stringCell) ;
        
        //Master LSS
        NILSSID masterLss = this.getDefAsyncPropsBean().getMasterLssId() ;
        // The master LSS text is resolved through the current ESS's services.
        String masterLssString = AsyncPprcUtilities.getMasterLssString(getNiServices() ,
                                                                                getCurrentEssId(), 
                                                                                masterLss);
        stringCell = new EssTableStringCellInfo(masterLssString) ;
        propValues.add(stringCell) ;
        
        //# Subordinates
        int subordSize = this.getSelVolumesBean().getSelectedSIFromTree().size() -1 ;
        String subordSizeString = null ;
        // The master is one of the selected storage images, so one is subtracted. With three
        // images selected this shows 2; with only the master selected the LAB_NA resource text is
        // shown in place of 0.
        if (subordSize == 0)
        {
            subordSizeString = this.getConsoleResource().getString("LAB_NA");
        }
        else
        {
            subordSizeString  = String.valueOf(subordSize) ;
        }
        stringCell = new EssTableStringCellInfo(subordSizeString) ;
        propValues.add(stringCell) ;
        
        // Creates the table model on first use, then replaces its column values with the four
        // cells built above.
        this.getVerificationTableModel().setColumnValues( propValues ) ;
        
        LogUtilities.logExit( this, methodName, null ) ;
    }
    

    //=========================================================
    // PRIVATE STUFF
    //=========================================================
    /**
     * Returnes the AsyncPPRCService
     * @return NIAsyncPPRCService
     */
    private NIAsyncPPRCService getAsyncPPRCService()
    {
        // Uses the current ESS's services, which may differ from the master LSS's domain used by
        // createAsync and modifyAsync.
        return this.getNiServices().getAsyncPPRCService();
    }
    
    //---------------------------------------------------------
    private NIServices getNiServices()
    {
        // getCurrentEssId must be set; populate sets it on the first call.
        return this.getEssDomainManager().getDomain(getCurrentEssId()).getNIServices();
    }
    
    
    //---------------------------------------------------------
    /**
     * Method that sees if a session is already opened on a specified LSS
     * 
     * @return
     */
    private boolean isSessionAlreadyOpen(NIAsyncPPRCService asyncService, NILSSID lssid, 
                                                        NISessionID sessionId)
    {
        // Returns true only when the XDC session query on the LSS succeeds and its result has
        // information for the given session id. An unsuccessful query or a server exception is
        // logged, not thrown, and counts as not open.
        String methodName = "isSessionAlreadyOpen( NIAsyncPPRCService, NILSSID, NISessionID )";
        LogUtilities.logEntry( this, methodName, asyncService + "'" + lssid + "'" + sessionId ) ;
        NISession[] options = new NISession[]{NISessionOpen.Option}; 
        boolean result = true ;
        
        try
        {
            // The query runs with no query options and returns data for the LSS as a whole; the
            // wanted session is picked out below.
            NIXDCSessionStatus sessionResult = asyncService.queryXDCSession(lssid, new NIXDCQuerySession[0]);
            if(!sessionResult.isSuccessful())
            {
                LogUtilities.logError( this, methodName, 
                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(sessionResult.getCode(),
                                                        AsyncPprcUtilities.createInsertForResource(lssid)));
                // The failure is only logged, so modifyAsync goes on and tries to open the session
                // on this LSS.
                result = false;
            }
            else
            {
                NIXDCSessionInfo sessionInfo = sessionResult.getXDCSessionInfo(sessionId);
                if (null == sessionInfo)
                {
                    result = false;
                }
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.logError( this, methodName, 
                        EssUtilities.createConsoleExceptionfromNIServerException(ex));
            // A server exception is treated the same way as a missing session.
            result = false;
        }
        
        LogUtilities.logExit( this, methodName, result+"" ) ;
        
        return result;
    }
    
    //---------------------------------------------------------
    /**
     * Check if the session is paused.
     * 
     * @param sessionId
     * @return boolean
     * @throws ConsoleException
     */
    private boolean isSessionAlreadyPaused(NISessionID sessionId) throws ConsoleException
    {
        // Queries the async PPRC status of the master LSS and looks up this session's master info.
        // True if the session is paused or a pause is in progress, false if it is running or has
        // no master info. An unsuccessful query or a server exception is reported as an error, so
        // modifyAsync stops before it pauses anything.
        String methodName = "isSessionAlreadyPaused()";
        LogUtilities.logEntry( this, methodName, sessionId+"" ) ;
        
        boolean result = true ;
        
        try
        {
            //check on the status of the AsyncPPRC relationship
            NIAsyncPPRCStatus asyncStatus = getAsyncPPRCService().queryAsyncPPRC(getDefAsyncPropsBean().getMasterLssId());
            // The query goes through the current ESS's services but names the master LSS held by
            // the async-properties bean.
            if(asyncStatus.isSuccessful())
            {
                NIAsyncPPRCMasterInfo masterInfo = asyncStatus.getPPRCMasterInfo(sessionId);
                if(null != masterInfo)
                {
                    // A pause still in progress counts as paused, so modifyAsync will not send a
                    // second pause or a resume for it.
                    if(!masterInfo.isAXDCPaused() && !masterInfo.isAXDCPauseInProgress())
                    {
                        return false;
                    }
                    return true;
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                // result is set before the error is reported; it is returned only if throwError
                // comes back.
                result = false;
                LogUtilities.throwError( this, methodName, 
                                         EssUtilities.createConsoleExceptionFromESSNIReturnCode(asyncStatus.getCode(),
                                                                                                ""));
            }
            
        }
        catch (NIServerException exc)
        {
            result = false;
            //throw the exception
            LogUtilities.throwError( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(exc)) ;
        }
        
        LogUtilities.logExit( this, methodName, result+"" );
        
        return result;
    }
    
    //---------------------------------------------------------
    /**
     * getColumnAttributes
     * @return Vector
     */
    private Vector getVerificationColumnAttributes()
    {
        // The order of these four headers fixes the order of the values that
        // fillValuesPropertiesTableModel must supply.
        String methodName = "getColumnAttributes()" ;
        LogUtilities.logEntry( this, methodName, null ) ;
        
        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null ;
        
        //Session Id column
        stringCell = new EssTableStringCellInfo(this.getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_VERIF_SESSID"));
        attributes.addElement(stringCell);
        
        //# of primary volumes
        stringCell = new EssTableStringCellInfo(this.getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_VERIF_VOLUMES"));
        attributes.addElement(stringCell);
        
        //Master LSS
        stringCell = new EssTableStringCellInfo(this.getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_VERIF_MASTER_LSS"));
        attributes.addElement(stringCell);
        
        //# of Subordinates
        stringCell = new EssTableStringCellInfo(this.getConsoleResource().getString("CSL_COLUMN_ASYNCPPRC_VERIF_SUBORDINATES"));
        attributes.addElement(stringCell);
        
        LogUtilities.logExit( this, methodName, null);
        
        return attributes ;
    }
    
   //---------------------------------------------------------
    /**
     * Closes a session on one LSS and wraps an exception in the case of fail.
     * 
     * @param sessionService
     * @param lss
     * @param sessionId
     * @throws ConsoleException
     */ 
    private void closeSession(NISessionService sessionService, NILSSID lss,
                                NISessionID sessionId) throws ConsoleException
    {
        // Sends a session close for one LSS. An unsuccessful result is reported through
        // throwError, while a server exception is only logged, unlike openSession, which reports
        // both through throwError.
        String methodName = "closeSession( NISessionService, NILSSID, NISessionID )";
        LogUtilities.logEntry( this, methodName, sessionService +
                                                        "'" + lss + "'" + sessionId ) ;

        
        try
        {
            NISession[] options = new NISession[1]; 
            options[0] = NISessionClose.Option;
            NISessionResult sessionResult = sessionService.manageSession(lss, sessionId, options);
            if(!sessionResult.isSuccessful())
            {
                LogUtilities.throwError( this, methodName, 
                                         EssUtilities.createConsoleExceptionFromESSNIReturnCode
                                                                (sessionResult.getCode(),
                                                                 AsyncPprcUtilities.createInsertForResource(lss))) ;
            }
        }
        catch (NIServerException ex)
        {
            // The exception is logged and the method returns normally, so a caller cannot tell
            // this case from a successful close.
            LogUtilities.logError( this, methodName, 
                                   EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }       
        
        LogUtilities.logExit( this, methodName, null ) ;
    }

    //---------------------------------------------------------
    /**
     * Checks wether the control paths beans are identical with the passed List of essni
     * 
     * @param masterEssId
     * @param allESSs
     * @return
     */
    private boolean identicalControlPathsBeans(NIESSID masterEssId , List allESSs)
    {
        // True only if path beans exist, their count equals allESSs.size() - 1, every bean's
        // source is the master, and every bean's target appears among the non-master entries.
        // Order does not matter: beans for S1 and S2 match the list [M, S2, S1].
        String methodName = "identicalControlPathsBeans(NIESSID , List)";
        LogUtilities.logEntry( this, methodName, masterEssId+""+ allESSs) ;
        boolean result = false ;
        
        if ( null != this.getSelPathsBeans() )
        {
            // The size check relies on the master being in allESSs; a list that does not hold the
            // master never matches.
            if (this.getSelPathsBeans().length == allESSs.size() -1)
            {
                //check that the passed parameter lists and the values of the beans
                //are identical
                int pathsBeansNo = this.getSelPathsBeans().length ;
                result  = true ;
                for (int i=0; i< pathsBeansNo; i++)
                {
                    CrModAsyncPprcSelectPathsBean currentBean = this.getSelPathsBeans()[i] ;
                    // A wrong source makes the result false, but the loop keeps going, so the
                    // other beans are still checked.
                    if (!currentBean.getSource().equals(masterEssId))
                    {
                        result = false ;
                    }
                    
                    //check that all the subordinates are present
                    //in the allESSs list but not the SRC
                    boolean found = false ;
                    for (int j=0; j<allESSs.size(); j++)
                    {
                        NIESSID currentEss = (NIESSID) allESSs.get(j);
                        
                        // The master entry is skipped, so a bean whose target is the master counts
                        // as not found.
                        if (!currentEss.equals(masterEssId))
                        {
                            found = false ;
                            if (currentEss.equals( currentBean.getTarget() ))
                            {
                                found = true;
                                break ;
                            }
                        }
                    }
                    
                    // One subordinate that is not found is enough to make initializePathsBeans
                    // rebuild the whole array.
                    if (!found)
                    {
                        result = false ; 
                    }
                }
            }
            else
            {
                result = false ;
            }
        }
        else
        {
            result = false ;
        }
        
        LogUtilities.logExit( this, methodName, "IsIdentical="+result ) ;
        
        return result ;
    }
    
    //---------------------------------------------------------
    /**
     * Wrapps an ADD/REMOVE volumes operation and an exception in the case of fail.
     * 
     * @param sessionService
     * @param lssId
     * @param sessionId
     * @param volumesToManage
     * @param memberOptions
     * @throws ConsoleException
     */
    private void manageVolumes( NISessionService sessionService, 
                                NILSSID lssId, 
                                NISessionID sessionId , 
                                int[] volumesToManage,
                                NISession[] memberOptions ) throws ConsoleException
    {
        // Runs one member add or remove call for the given LSS, with the option chosen by the
        // caller. An unsuccessful result is reported with an insert built from the session's type
        // and number, and a server exception is reported with a fixed message.
        String methodName = "manageVolumes( NISessionService, NILSSID, int[], NISession[] )";
        LogUtilities.logEntry( this, methodName, null ) ;
        
        try
        {
            NISessionResult sessionResult = sessionService.manageMemberSession(lssId,
                                                                               sessionId,
                                                                               volumesToManage,
                                                                               memberOptions);
            
            if(!sessionResult.isSuccessful())
            {
                // The insert has the form type-number, built from the session id itself, so the
                // error text names the session and not the LSS.
                String sessionIdentifier = new StringBuffer().
                    append(sessionId.getSessionType()).
                    append("-").
                    append(sessionId.getSessionNumber()).toString();
                
                LogUtilities.throwError  ( this, methodName,
                                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(sessionResult.getCode(),
                                        sessionIdentifier));
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError  ( this, methodName,
                                       "Cannot add/remove volumes to the session. Exception.",
                                       EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        
        LogUtilities.logExit( this, methodName, null ) ;
        
    }
    
    

    //---------------------------------------------------------
    /**
     * Opens a session on one LSS and wraps an exception in the case of fail.
     * 
     * @param sessionService
     * @param lssid
     * @param sessionId
     * @throws ConsoleException
     */
    private void openSession(   NISessionService sessionService, 
                                NILSSID lssid, 
                                NISessionID sessionId) throws ConsoleException
    {
        // Sends a session open for one LSS. Both an unsuccessful result and a server exception are
        // reported through throwError, so createAsync and modifyAsync end up in their rollback
        // paths.
        String methodName = "openSession(NIAsyncPPRCService, NILSSID, NISessionID)";
        LogUtilities.logEntry( this, methodName, sessionService + "'" + lssid + "'" + sessionId ) ;
        
        NISession[] options = new NISession[]{NISessionOpen.Option};
        try
        {
            NISessionResult sessionResult = sessionService.manageSession(lssid, sessionId, options);
            if(!sessionResult.isSuccessful())
            {
                LogUtilities.throwError( this, 
                                         methodName, 
                                         EssUtilities.createConsoleExceptionFromESSNIReturnCode(sessionResult.getCode(),
                                                                                                AsyncPprcUtilities.
                                                                                                     createInsertForResource(lssid).toString() ));
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError  ( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit( this, methodName, null ) ;
    }

    //---------------------------------------------------------

    /**
     * Pauses a session and wrapps an exception in the case of fail.
     * @param asyncService
     * @param masterESSId
     * @param masterSlaveAssoc
     * @param sessionId
     * @throws ConsoleException
     */
    private void pauseSession( NIAsyncPPRCService asyncService,
                               NILSSID masterESSId,
                               NIResourceIDPair[] masterSlaveAssoc,
                               NISessionID sessionId) throws ConsoleException
    {
        // Pauses the async PPRC session on the master LSS together with the given
        // master-subordinate pairs. modifyAsync passes an empty pair array when only the master
        // takes part.
        String methodName = "pauseSession(NIAsyncPPRCService, NILSSID, NIResourceIDPair[])";
        LogUtilities.logEntry( this, methodName, asyncService + 
                                                        "'" + masterESSId + 
                                                        "'" + masterSlaveAssoc + 
                                                        "'" + sessionId ) ;
        
        NIAsyncPPRC[] pauseOptions = new NIAsyncPPRC[1];
        try 
        {
            // The only option passed is the master option, the same one used by the start and
            // resume calls.
            pauseOptions[0] = NIAsyncPPRCMaster.Option;
            
            NIAsyncPPRCResult asyncResult = asyncService.pauseAsyncPPRC(sessionId,
                                                                        masterESSId,
                                                                        masterSlaveAssoc,
                                                                        pauseOptions);
            if(!asyncResult.isSuccessful())
            {
                String sessionIdentifier = new StringBuffer().
                append(sessionId.getSessionType()).
                append("-").
                append(sessionId.getSessionNumber()).toString();
                
                LogUtilities.throwError( this, methodName, 
                                         EssUtilities.createConsoleExceptionFromESSNIReturnCode(asyncResult.getCode(),
                                         sessionIdentifier));
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        LogUtilities.logExit( this, methodName, null ) ;
    }
    
    //---------------------------------------------------------
    /**
     * Restarts a session and wrappes an exception in the case of fail
     * @param asyncService
     * @param masterESSId
     * @param masterSlaveAssoc
     * @param sessionId
     * @throws ConsoleException
     */
    private void restartSession( NIAsyncPPRCService asyncService,
                                 NILSSID masterESSId,
                                 NIResourceIDPair[] masterSlaveAssoc,
                                 NISessionID sessionId) throws ConsoleException
    {
        // Resumes the session with the master option and the given master-subordinate pairs, using
        // the cycle timings currently held by the async-properties bean.
        String methodName = "restartSession( NIAsyncPPRCService, NILSSID, NIResourceIDPair[])";
        LogUtilities.logEntry( this, methodName, null ) ;
        
        //restart the "Modified" volumes to the session
        NIAsyncPPRC[] pauseOptions = new NIAsyncPPRC[1];
        pauseOptions[0] = NIAsyncPPRCMaster.Option;
        try 
        {
            // The three timing values are read here, at the moment of resuming, so changes the
            // user made in the properties step are applied.
            NIAsyncPPRCResult asyncResult = asyncService.resumeAsyncPPRC(sessionId,
                                                                        this.getDefAsyncPropsBean().getCgIntervalTime(),
                                                                        this.getDefAsyncPropsBean().getMaxCoordInterval(),
                                                                        this.getDefAsyncPropsBean().getMaxTimeWrites(),
                                                                        masterESSId,
                                                                        masterSlaveAssoc,
                                                                        pauseOptions);
            if(!asyncResult.isSuccessful())
            {
                String sessionIdentifier = new StringBuffer().
                    append(sessionId.getSessionType()).
                    append("-").
                    append(sessionId.getSessionNumber()).toString();
                
                LogUtilities.throwError(this, methodName, 
                                        EssUtilities.createConsoleExceptionFromESSNIReturnCode(asyncResult.getCode(),
                                        sessionIdentifier));
            }
        }
        catch (NIServerException exc)
        {
            LogUtilities.throwError(this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(exc));
        }
        LogUtilities.logExit( this, methodName, null ) ;
    }

    //---------------------------------------------------------
    /**
     * Selects the available paths for one subordinate.
     * @param availablePaths List of available paths
     * @param subord the subordinate ESS
     * @return List of available paths for the subordinate
     */
    private List selectAvailablePaths(List availablePaths, NIESSID subord)
    {
        // Keeps, in their original order, the logical paths whose target LSS belongs to the given
        // subordinate ESS. For example, paths to LSSs on S1, S2 and S1 give the first and third
        // path for S1; a subordinate with no paths gets an empty list.
        String methodName = "selectAvailablePaths( List, NIESSID )";
        LogUtilities.logEntry( this, methodName, availablePaths +""+ subord ) ;
        
        Iterator it = availablePaths.iterator();
        List result = new LinkedList(); 

        while (it.hasNext()) 
        {
           NILogicalPPRCPath path = (NILogicalPPRCPath) it.next();
           NIResourceIDPair pair = path.getResourcePair() ;
           // Every path's target must be an LSS id; the cast fails for any other resource type.
           NILSSID target = (NILSSID)pair.getTarget() ;
           
           // Only the ESS part of the target is compared, so every LSS on the subordinate
           // qualifies.
           if (subord.equals(target.getESS()))
           {
               result.add(path) ;
           }
        }
        
        LogUtilities.logExit( this, methodName, result+"" ) ;
        
        return result;
    }
    
    //---------------------------------------------------------
    /**
     * Starts a session and wrapps an exception in the case of fail
     * @param asyncService
     * @param sessionId
     * @param masterLssId
     * @param withoutSubordinates
     * @throws ConsoleException
     */
    private void startSession(  NIAsyncPPRCService asyncService, 
                                NISessionID sessionId,
                                NILSSID masterLssId,
                                boolean withoutSubordinates) throws ConsoleException
    {
        // Starts async PPRC for the session on the master LSS with the master option and the
        // current cycle timings. With subordinates, it sends every path bean's control paths;
        // without them, it sends an empty pair array.
        String methodName = "startSession(NIAsyncPPRCService, NISessionID, NILSSID, boolean)";
        LogUtilities.logEntry( this, methodName, asyncService +
                                                        "'" + sessionId +
                                                        "'" + masterLssId +
                                                        "'" + withoutSubordinates ) ;
                                                        
        try
        {
            NIAsyncPPRCMaster[] masterOptions = new NIAsyncPPRCMaster[1];
            masterOptions[0] = NIAsyncPPRCMaster.Option;
            NIResourceIDPair[] masterSlaveAssoc = null ;
            // This branch needs selPathsBeans to have been built by initializePathsBeans; without
            // subordinates the array is not read.
            if (!withoutSubordinates)
            {
                Vector masterSlaveAssocVec = new Vector();
                //get the references from the paths vector
                int pathbeansNo = getSelPathsBeans().length ;
                for (int i=0; i<pathbeansNo; i++)
                {
                    masterSlaveAssocVec.addAll(getSelPathsBeans()[i].getControlPaths());
                }
                //transform the Vector into an array
                masterSlaveAssoc = (NIResourceIDPair[])masterSlaveAssocVec.
                                                        toArray(new NIResourceIDPair[masterSlaveAssocVec.size()]);
            }
            else
            {
                masterSlaveAssoc = new NIResourceIDPair[0];
            }
            
            
            // The timing values come from the async-properties bean, the same source
            // restartSession uses when modifyAsync resumes a session.
            NIAsyncPPRCResult startResult = asyncService.startAsyncPPRC(sessionId,
                                                      this.getDefAsyncPropsBean().getCgIntervalTime(),
                                                      this.getDefAsyncPropsBean().getMaxCoordInterval(),
                                                      this.getDefAsyncPropsBean().getMaxTimeWrites(),
                                                      masterLssId,
                                                      masterSlaveAssoc,
                                                      masterOptions);
            
            if(!startResult.isSuccessful())
            {
                // The error insert is built from the session id, so the message names the session
                // that failed to start; createAsync then rolls back the opens and member adds it
                // has recorded.
                LogUtilities.throwError( this, methodName, 
                                         EssUtilities.createConsoleExceptionFromESSNIReturnCode(startResult.getCode(),
                                         AsyncPprcUtilities.createInsert(sessionId)));
            }
        }
        catch (NIServerException ex)
        {
            LogUtilities.throwError  ( this, methodName, EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        
        LogUtilities.logExit( this, methodName, null ) ;
    }
    
}
