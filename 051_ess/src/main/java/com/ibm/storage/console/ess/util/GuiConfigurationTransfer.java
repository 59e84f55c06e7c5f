/*
 * Drives configuration transfers from source storage images to target storage images one transfer
 * bean at a time, starting or resuming them through a CL service and following their events as a
 * NICLEventListener. The public transferConfiguration walks the bean array: while the list of
 * initiated CL transfers is empty it starts a new transfer for the bean, otherwise it resumes the
 * transfers already initiated, and every bean whose run returns 0 is cleared, mapped to null by
 * source domain and nulled in the array. Events arriving in process fill shared lists of completed
 * and failed transfer ids and keep either a CL return code or an error result. The polling loops
 * read that state every second to compute progress, decide whether anything is pending and choose
 * the error to report. A run stopped by the page model's terminated flag pauses the running
 * transfers and keeps them initiated, so the next call resumes them; releaseResources drops the
 * shared state and unregisters the listener.
 */
package com.ibm.storage.console.ess.util;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICLEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICLEventListener;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIUserAccount;
import com.ibm.storage.ess.ni.application.results.NICLResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.cl.api.NICLTransfer;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NICLService;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * This class handles the configuration transfer from source to target storage image. 
 * Transfers that were interrupted are resumed on the next call.
 */
public class GuiConfigurationTransfer implements NICLEventListener
{
    /**
     * Variable that keeps trac of overall result of transfer. Values are 
     * as for GuiConfigurationTransferBean object.
     */
    private int transferConfigResult;

    /**
     * Variable that keeps trac of the code returned by CL
     * for a failed transfer.   
     */
    int clErrorCode;
    
    /**
     * List that keeps track of all transfer config objects. 
     */
    private GuiConfigurationTransferBean[] transferBeans;
    
    /**
     * Maps each source domain to its transfer bean. The value is set to null 
     * once the transfer for that domain has completed.  
     */
    HashMap configBeanMap;

    /**
     * Last associated result of a failed event whose code is not 1, stored by process and read
     * once a transfer ends with failures to build the reported exception from its code and
     * resource id.
     */
    private NIConfigResult  errorResult;

    /**
     * NICLTransfer objects returned by startTransfer for the current bean, created on first use by
     * getInitiatedCLTransfers; while this list is non-empty the next bean takes the resume path
     * instead of starting a transfer.
     */
    private List transferIds;

    /**
     * Transfer ids of events with a non-zero return code, added by process, cleared at the start
     * of resumeTransfer and scanned by transfersPending so a failed transfer counts as finished.
     */
    private List failedClTransfers;

    /**
     * Transfer ids of events with return code 0, stage 5 and progress 100; each id counts as 100
     * percent in getTransferProgress and as finished in transfersPending, and only
     * releaseResources drops the list.
     */
    private List completedTransferIds;

    /**
     * Supplies the long running task status text, the console resource strings for it and the
     * terminated flag that ends the polling loops.
     */
    private EssPageModel pageModel;
    
    /**
     * @param transferBean
     * @param pageModel
     */
    public GuiConfigurationTransfer(GuiConfigurationTransferBean[] transferBean, EssPageModel pageModel)
    {
        // The array reference is stored as given and transferConfiguration writes null into its
        // entries as beans finish, so the caller's array shows which beans are done.
        this.transferBeans = transferBean;
        this.pageModel = pageModel;
    }

    /**
     * Returns true when every transfer bean has been processed. 
     * @return
     */
    public boolean isSuccessful()
    {
        LogUtilities.logEntry( this, "isSuccessful", "");
        // Counts null entries, because transferConfiguration nulls a bean only after its transfer
        // returned 0. For example three beans with two nulled give 2 against 3 and false; an empty
        // array gives 0 == 0 and true.
        int completedTransfers = 0;
        boolean retVal = false;
        
        GuiConfigurationTransferBean[] transferBeansList = getTransfersBeans( );
        for ( int i= 0; i <transferBeansList.length; i++)
        {
            if ( null == transferBeansList[i]){
                completedTransfers++;
            }
        }
        
        // all beans are nulls indeeds.
        retVal =  ( completedTransfers == transferBeansList.length);
        LogUtilities.logExit( this, "isSuccessful", "returns: " + retVal);
        return retVal;
    }
    
    /**
     * @param domain
     * @return
     */
    public boolean isTransferSuccessfulForDomain( EssDomain domain)
    {
        LogUtilities.logEntry( this, "isSuccessful", "");
        // The map is built by createTransferBeanMap inside transferConfiguration, so this must run
        // after that call. Every loop pass tests the same key: the result is true when the map is
        // non-empty and get returns null for the domain, either because its bean finished and was
        // mapped to null or because the domain has no entry; an empty map gives false.
        HashMap transferMap = getTransferBeanMap( );
        for ( int i=0;i < transferMap.size( ); i++)
        {
           if ( null ==  transferMap.get( domain)){
               return true;
           }               
        }
        return false;
    }    

    /**
     * This method is the implementation of NICLEventListener interface.
     * All events related with a transfer are handled here.
     * If it is the end of a transfer then the transfer id is added to the completed transfers list.
     * If a transfer has failed then it is added to the failedClTransfers list. Only one error 
     * result is kept: either the CL error code or the NIConfigResult of the event.
     */
    public synchronized void process( NIEvent event)
    {
        LogUtilities.logEntry( this, " process()", "");

        // The cast expects only NICLEvent objects; this listener is added to NI event services by
        // the transfer methods, and any other event type would throw ClassCastException here.
        NICLEvent clEvent = (NICLEvent) event;
        
        LogUtilities.log( this, "process()", "Ev RC = " + clEvent.getRc( ) + " Ev stage = " + clEvent.getStage( ) +  " Ev progress = " +clEvent.getProgress( ) );
        // Single transfer completed.
        if ( ( 0 == clEvent.getRc( ) ) && ( clEvent.getStage( ) == 5 )&&( 100 == clEvent.getProgress( ) ))
        {
            // Only return code 0 at stage 5 with progress 100 counts as a finished transfer;
            // events with return code 0 at earlier stages are only logged. The stored 0 is what
            // the transfer methods return when no failure was recorded.
            setResult( 0 );
            getCompletedTransfers( ).add( clEvent.getTransferId( ) );
        }
       else
       {
            // Remember the CL return codes.
            if (0!= clEvent.getRc( ) )
            {        
                NIConfigResult transferResult = null;
                try
                {
                    // The associated result is cast to NIConfigResult; any failure is logged and
                    // leaves transferResult null, which falls back to storing the CL return code
                    // of the event.
                    transferResult = (NIConfigResult) clEvent.getAssociatedResult( ); 
                }
                catch ( Exception e ) 
                {
                    LogUtilities.logUnexpectedError( this, "process", "Getting transfer result", e );
                }
                if ( null != transferResult )
                {
                    // A result code of 1 keeps the CL return code as the error to report, while
                    // any other code keeps the whole result. Each failing event overwrites the
                    // earlier value, so the last failure decides the message.
                    if ( transferResult.getCode( )== 1 )
                    {
                        setCLErrorCode( clEvent.getRc( ));                        
                    }
                    else
                    {    
                        setErrorResult( transferResult  );
                    }
                }
                else{
                        setCLErrorCode( clEvent.getRc( ));
                    }
            
                // The id is recorded whichever error source was kept, so transfersPending sees
                // this transfer as finished and the polling loop can end.
                getFailedTransfers( ).add( clEvent.getTransferId( ));
            }
       }
       LogUtilities.logExit( this, " process()", "");
    }

    /**
     * @param clErrorCode
     */
    private void setCLErrorCode( int clErrorCode )
    {
        // Holds the last CL return code from a failed event or a failed startTransfer; it is not
        // reset between beans, so the switch statements read whatever was stored last.
        this.clErrorCode = clErrorCode;
    }

    /**
     * 
     * @return
     */
    private int getCLErrorCode( )
    {
        return clErrorCode;
    }

    /**
     * 
     * @param transferBean
     * @return
     */
    private NICLService getCLService( GuiConfigurationTransferBean transferBean )
    {
         // Uses the CL service of the domain chosen by getDomainForClService, so start, progress,
         // pause, resume and clear requests for one bean all reach the same server.
         return getDomainForClService( transferBean ).getNIServices( ).getCLService( );
    }    

    /**
     * @return
     */
    private synchronized List  getCompletedTransfers( )
    {
        LogUtilities.logEntry( this, "getCompletedTransfers(  )", "");
        // Created on first use and again after releaseResources sets the field to null;
        // synchronized so process and the polling loops cannot each create a separate list.
        if ( null == completedTransferIds)
        {
            completedTransferIds = new ArrayList( );
        }
        LogUtilities.logExit( this, "getCompletedTransfers(  )", "Completed transfers are "+ completedTransferIds);
        return completedTransferIds;
    }
    
    /**
     * This method is to get the appropriate  EssDomain object
     * in order to get the NICLService for the server where legacy transfer was
     * started. 
     * @param transferBean
     * @return
     */
    private EssDomain getDomainForClService( GuiConfigurationTransferBean transferBean )
    {
        EssDomain srcDomain =   transferBean.getSourceDomain( ) ;
        EssDomain tgtDomain =   transferBean.getTargetDomain( ) ;
        // Picks the target domain when the source reports online availability and the source
        // domain otherwise; getEventService applies the same test, so the listener is registered
        // where the CL service runs the transfer.
        return srcDomain.isOnlineAvailable( )? tgtDomain : srcDomain;
    }

    /**
     * @param errorResult
     */
    private void setErrorResult( NIConfigResult errorResult )
    {
        this.errorResult = errorResult;
    }

    /**
     * @return
     */
    private synchronized NIConfigResult getErrorResult( )
    {
        // Synchronized reader of the result written by process when a failed event carries a
        // result whose code is not 1.
        return errorResult;
    }

    /**
     * 
     * @param transferBean
     * @return
     */
    private NIEventService getEventService( GuiConfigurationTransferBean transferBean )
    {
        EssDomain srcDomain =   transferBean.getSourceDomain( ) ;
        EssDomain tgtDomain =   transferBean.getTargetDomain( ) ;
        
        // Same choice as getDomainForClService: the source services when the source is not online
        // available, the target services otherwise.
        if ( !srcDomain.isOnlineAvailable( ) )
        {
            NIServices srcServices = srcDomain.getNIServices( );  
            return srcServices.getEventService( );            
        }
        
        NIServices tgtServices = tgtDomain.getNIServices( );        
        return tgtServices.getEventService( );       

    }

    /**
     * @return
     */
    private synchronized List  getFailedTransfers( )
    {
        LogUtilities.logEntry( this, "getFailedTransfers(  )", "");
        // Created on first use like the completed list; resumeTransfer clears it before resuming
        // so ids from an earlier run cannot count as finished.
        if ( null == failedClTransfers )
        {
            failedClTransfers = new ArrayList( );
        }
        LogUtilities.logExit( this, "getFailedTransfers(  )", "Failed transfer ids " +failedClTransfers);
        return failedClTransfers;
    }

    /**
     * @return
     */
    private List getInitiatedCLTransfers( )
    {
        LogUtilities.logEntry( this, "getInitiatedCLTransfer(  )", "");
        // Created on first use; releaseResources sets the field to null, so after that a call
        // finds an empty list and transferConfiguration takes the start path again.
        if ( null == this.transferIds)
        {
            LogUtilities.log( this, "getInitiatedCLTransfer(  )", "CL Trnasfers list created");
            this.transferIds = new ArrayList( );
        }
        LogUtilities.logExit( this, "getInitiatedCLTransfer(  )", "The Initiated transfers are "+this.transferIds);
        return this.transferIds;
    }

    /**
     * 
     * @return
     */
    private EssPageModel  getPageModel( )
    {
        return this.pageModel;
    }
    
    /**
     * @param transferResult
     */
    private synchronized void setResult( int transferResult )
    {
        // Called only from process, with 0 when a transfer completes; the transfer methods return
        // this value when no failure was recorded.
        this.transferConfigResult = transferResult;
    }

    /**
     * @return
     */
    private int getResult( )
    {
        return transferConfigResult;
    }

    /**
     * @return
     */
    private HashMap getTransferBeanMap( )
    {
        return this.configBeanMap;
    }
    
    /**
     * This method returns the configuration transfer progress. At the beginning i is 0.
     * At the end i s 100%
     * For each initiated transfer that is not ready the progress is added.
     * Completed transfers are 100% each. So all the completed transfers progress are added.
     * The progress can be lesser that 100% if some transfers are not initiated. i.e user does 
     * not want to apply some transfers
     * @return
     */
    private synchronized int getTransferProgress ( NICLService clServices )
    {
        LogUtilities.logEntry( this, "getTransferProgress()","");
        // Sums the progress of initiated transfers still below 100, adds 100 for each completed id
        // and divides by the length of the bean array, nulled beans included, with integer
        // division. For example after the first of two beans completed its one transfer and the
        // second runs at 50 percent, the result is (50 + 100) / 2 = 75; with one bean at 40
        // percent and nothing completed it is 40.
        int progress = 0;
        
        List initTransferList = getInitiatedCLTransfers( );
        // for each initiated transfer that is not finished we add the progress
        // otherwise we have to add 100%
        
        for ( int i = 0; i < initTransferList.size( ); i++)
        {
            NICLTransfer clInitiatedTransf = (NICLTransfer) initTransferList.get( i );
            try
            {
               // A transfer reporting 100 or more adds nothing here; it is counted only through
               // the completed list, so a finished transfer is never counted twice.
               int clProgress =  clServices.getProgress( clInitiatedTransf );
               
               if ( clProgress < 100 )
               {
                   progress+= clProgress;
               }
            }
            catch ( Exception e ) 
            {
                // A failed query is logged and the transfer adds 0 for this poll; the callers
                // clamp the gauge so the shown value does not fall.
                LogUtilities.logUnexpectedError( this, "getTransferProggress()", "Failed to get the transfer progress",e );
            }
        }
        // add the 100% for the completed transfer
        progress += ( getCompletedTransfers( ).size( ) * 100 );
        
        // The divisor is the whole array length, so beans finished earlier or not yet started both
        // weigh on the figure; the completed list keeps ids of earlier beans, which is what lets
        // the total reach 100 for the last bean.
        progress /= getTransfersBeans( ).length;

        LogUtilities.logExit( this, "getTransferProgress()", "The transfer progress " +progress);
        return progress;
    }

    /**
     * @return
     */
    private GuiConfigurationTransferBean[] getTransfersBeans( )
    {
        return this.transferBeans;
    }
    
    /**
     * @param transferBean
     * @throws ConsoleException
     */
    private void clearCompletedTransfers(  GuiConfigurationTransferBean transferBean  )throws ConsoleException
    {
        LogUtilities.logEntry( this, "clearCompletedTransfers()", "");

        // The CL service is taken from the domain that runs the transfer, while the user account
        // below is built from the source domain's credentials in every case.
        NICLService clService = getCLService( transferBean );
        
        EssDomain srcDomain =   transferBean.getSourceDomain( ) ;

        NIAuthenticationInfo srcAuth =  srcDomain.getAuthenticationInfo( ) ;            
        
        // The username and password of the source authentication info form the account whose
        // completed transfers the CL service clears.
        NIUserAccount userAccount  = NIResourceFactory.newUserAccount( srcAuth.getUsername( ),srcAuth.getPassword( ) );        
        clService.clearAllCompletedTransfers( userAccount ) ;
        // Emptying the local list makes the next bean start its own transfer instead of resuming
        // these ones.
        getInitiatedCLTransfers( ).clear( );
        LogUtilities.logExit( this, "clearCompletedTransfers()", "");
    }    
    
    /**
     * Clears the initiated transfers that are in the paused state.
     */
    private void clearPausedTransfers( GuiConfigurationTransferBean transferBean )
    {
        LogUtilities.logEntry( this, "clearPausedTransfers()", "");
        NICLService clService = getCLService( transferBean );
        // Collects initiated transfers whose state is 1, the paused state, and hands them to
        // clearTransfers as an array; the array is passed even when no transfer is paused.
        ListIterator clIter = getInitiatedCLTransfers( ).listIterator( );
        List pausedTransfersList = new ArrayList( );
        while ( clIter.hasNext( ) )
        {
            NICLTransfer clTr = (NICLTransfer) clIter.next( );
            // paused state
            if ( clTr.getState( ) == 1 )
            {
                pausedTransfersList.add( clTr );      
            }
        }

        // clearTransfers takes an array, so the collected list is copied into one of the same size
        // element by element.
        NICLTransfer[] pausedTransfers = new NICLTransfer[ pausedTransfersList.size( ) ];

        for (int j = 0; j < pausedTransfers.length; j++)
        {
           pausedTransfers[ j ] = (NICLTransfer) pausedTransfersList.get( j );
        }

        clService.clearTransfers( pausedTransfers );        
        LogUtilities.logExit( this, "clearPausedTransfers", "");        
    }    
    
    /**
     * Maps each source domain to its transfer bean.
     */
    private void createTransferBeanMap( )
    {
        // The map is created once and kept across calls, so entries set to null for finished
        // domains survive; only beans still present are put again, and a later bean with the same
        // source domain replaces an earlier one.
        if (null == configBeanMap )
        {
            configBeanMap = new HashMap( );
        }
        for ( int i = 0; i< getTransfersBeans( ).length; i++)
        {
            // beans of completed transfers are already null
            if ( null != getTransfersBeans( )[ i ] )
            {
                configBeanMap.put( getTransfersBeans( )[ i ].getSourceDomain( ) , getTransfersBeans( )[ i] );
            }
        }
    }    
    
    /**
     * Pauses the running transfers.
     */
    private void interruptTransfer( GuiConfigurationTransferBean transferBean )
    {
        LogUtilities.logEntry( this, "interruptTransfer()", "");
        NICLService clService = getCLService( transferBean );
        // Walks the initiated transfers and asks the CL service to pause those in state 0, the
        // running state; they stay in the initiated list so the next transferConfiguration call
        // resumes them.
        ListIterator clIter = getInitiatedCLTransfers( ).listIterator( );
        // find the  in progress transfers and request from CL then to pause

        while ( clIter.hasNext( ) )
        {
            NICLTransfer clTr = (NICLTransfer) clIter.next( );
            // running state
            if ( clTr.getState( ) == 0 )
            {
                clService.pauseTransfer( clTr );
            }
        }

        // update the status
        getPageModel( ).setLongRunningTaskStatus( getPageModel( ).getConsoleResource( ).
                               getString( "CML_CONFIG_TRANSFER_LRT_STATUS_INTERRUPTED" ) );

        LogUtilities.logExit( this, "interruptTransfer()","");                  
    }    
    
    /**
     * @param overwriteOption
     * @param transferScope
     * @param transferPath
     * @throws ConsoleException
     */
    public void transferConfiguration( int overwriteOption,
                                       int transferScope,
                                       int transferPath ) 
           throws ConsoleException
    {
        LogUtilities.logEntry( this, "transferConfiguration()", "");
        int transferReasonCode = 0 ;
        GuiConfigurationTransferBean[] transferBeansList = getTransfersBeans( );
        int completedTransfer = 0;
        // Rebuilds the domain-to-bean map from the beans still present before any of them is
        // processed in this call.
        createTransferBeanMap( );
        // Beans are handled in array order, and entries nulled by an earlier call are skipped.
        for ( int i=0; i<transferBeansList.length; i++)
        {
            if ( null != transferBeansList[ i ] )
            {                     
                // First time
                if ( getInitiatedCLTransfers( ).isEmpty( ) )
                {
                    // An empty initiated list means nothing is waiting, so a new transfer is
                    // started for this bean. Early returns of 0 from the private method, such as
                    // nothing to transfer, scope 0 or a target that already holds configuration,
                    // also mark the bean done below.
                    transferReasonCode = transferConfiguration( transferBeansList[ i ],
                                                                overwriteOption,
                                                                transferScope,
                                                                transferPath );
                    // Only 0 marks the bean done; 2, returned when the task was terminated, leaves
                    // the bean and its paused transfers in place for the next call.
                    if ( transferReasonCode == 0 ) 
                    {
                        // Clears completed transfers on the CL service and locally, maps the
                        // source domain to null and nulls the array entry, which isSuccessful and
                        // isTransferSuccessfulForDomain then read.
                        clearCompletedTransfers( transferBeansList[ i ]  );
                        getInitiatedCLTransfers( ).clear( );
                        getTransferBeanMap( ).remove( transferBeansList[ i ].getSourceDomain( ));
                        getTransferBeanMap( ).put( transferBeansList[ i ].getSourceDomain( ), null);
                        transferBeansList[ i ] = null;
                    }
                }// Resume transfer
                else 
                {
                    // A non-empty initiated list holds transfers left by an interrupted run, and
                    // they are resumed using this bean's domains; every bean reached while the
                    // list stays non-empty takes this branch.
                    int resumeTransferResult =  resumeTransfer( transferBeansList[ i ]);
                    if ( resumeTransferResult == 0 ) 
                    {
                        clearCompletedTransfers( transferBeansList[ i ] );
                        getInitiatedCLTransfers( ).clear( );
                        getTransferBeanMap( ).remove( transferBeansList[ i ].getSourceDomain( ));
                        getTransferBeanMap( ).put( transferBeansList[ i ].getSourceDomain( ), null);
                        transferBeansList[ i ] = null;
                    }                    
                }
            }
            
        }
        
        // update the completed status is the all transfer were end
        if ( isSuccessful() ){
            // The success status is shown only when every array entry has been nulled by this or
            // an earlier call.
            getPageModel( ).setLongRunningTaskStatus( getPageModel( ).getConsoleResource( ).
                                              getString( "CML_CONFIG_TRANSFER_LRT_STATUS_SUCCESS" ) );
        }
        
        LogUtilities.logExit( this, "transferConfiguration()", " ");     
    }

    /**
     * Releases the references and unregisters this listener from the event services.
     */
    public void releaseResources( )  throws ConsoleException
    {
        LogUtilities.logEntry( this, "releaseResources", "");
        // Dropping the lists means later calls start from scratch, since the lazy getters create
        // empty lists again.
        configBeanMap = null;
        pageModel= null; 
        completedTransferIds = null;
        failedClTransfers = null;
        transferIds = null;
        if ( null != transferBeans )
        {
            try 
            {
                for ( int i= 0; i < transferBeans.length; i++)
                {
                    GuiConfigurationTransferBean transferBean = transferBeans[ i ];
                    if ( null != transferBean ){
                        // Only beans still present are unregistered, since finished beans were
                        // nulled; the event service is picked by the same online test used at
                        // registration.
                        NIEventService eventService = getEventService( transferBean );
                        eventService.removeListener( this );               
                    }
                }
            } 
            catch ( NIServerException e ) 
            {
                // A server exception while removing the listener is converted to a
                // ConsoleException and reported through throwError.
                LogUtilities.throwError( this, "transferConfiguration - unregistering the CL listener", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
            }     
            transferBeans= null;

        }
        LogUtilities.logExit( this, "releaseResources", "");    
    }

    
    /**
     * @param transferBean
     * @return
     * @throws ConsoleException
     */
    private int resumeTransfer( GuiConfigurationTransferBean transferBean)
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "resumeTransfer()", "");
        NICLResult resumeConfigResult =  null;
        
        EssDomain srcDomain =   transferBean.getSourceDomain( ) ;
        EssDomain tgtDomain =   transferBean.getTargetDomain( ) ;
        // Listeners are added to and removed from the target domain's event service here, while
        // the CL requests go through getCLService.
        NIServices tgtServices = tgtDomain.getNIServices( );   
        NICLService clService = getCLService( transferBean );
        List completedTransfersList = getCompletedTransfers( );
        Iterator completedTransferIter = completedTransfersList.iterator( );
        boolean isCompleted;
        List initiatedTransferList = getInitiatedCLTransfers( );
        Iterator initiatedTransferIter = initiatedTransferList.iterator( );
        NICLTransfer initTransfer; 
        // Failed ids of the interrupted run are dropped so the resumed transfers are judged only
        // by new events.
        getFailedTransfers( ).clear( );
        while ( initiatedTransferIter.hasNext( ))
        {
           // prepare the transfer
           initTransfer  = (NICLTransfer) initiatedTransferIter.next( );
           isCompleted = false;
           while ( completedTransferIter.hasNext( ) )
           {
               if ( initTransfer.equals( completedTransferIter.next( ) ))
               {
                   isCompleted = true;
                   break;
               }
           }
           
           // Each transfer not matched as completed is resumed in turn: register the listener,
           // resume, poll until nothing is pending or the task is terminated, unregister, then
           // judge the outcome.
           if (  ! isCompleted )
           {
               try
               {
                   tgtServices.getEventService( ).addListener( this );
               } 
               catch ( NIServerException e ) 
               {
                   LogUtilities.throwError( this, "resumeTransfer - registering the listener", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
               }          
               // The CL result of the resume request is kept only for the exit log.
               resumeConfigResult =  clService.resumeTransfer( initTransfer );
               // Progress starts at 0 for each resumed transfer, and the loop sleeps before its
               // first check, so each resume waits at least one second.
               int progress = 0;
               int oldProgress = 0;
               do // wait finished interval
               {
                  try
                  {
                    // Each poll sleeps one second, then checks the connection of the domain that
                    // runs the transfer and reports an unavailable server error when it is lost.
                    Thread.sleep( 1000 );
                    // Check the connections periodically
                    if ( !getDomainForClService( transferBean ).checkConnection( )  )
                    {
                     LogUtilities.throwError( this, "transferConfiguration", EssUtilities.createConsoleExceptionfromNIServerException( new  NIUnavailableServerException( ) ) );
                    }
    
                    // The progress is clamped to the previous reading; for example 60 followed by
                    // a reading of 55 still shows 60.
                    progress = getTransferProgress( clService );
                    // do not allow to go backward on the progress gauge
                    if ( progress < oldProgress ) {
                       progress = oldProgress;
                    }
                    getPageModel( ).setLongRunningTaskStatus( getPageModel( ).getConsoleResource( ).
                          getString( "CML_STORAGE_IMAGE_APPLY_TRANSFERING_CONFIG" ) + " : " + progress +"%" );       
                    oldProgress = progress;
                  }
                  catch ( InterruptedException e ) 
                  {
                    // An interrupted sleep is only logged; the loop condition is still evaluated
                    // and polling goes on.
                    LogUtilities.log( this, "resumeTransfer()", "tyred waiting for CL to finish" );
                  }
               }while ( transfersPending( ) && !getPageModel( ).getTerminated( ));
               LogUtilities.log( this, "resumeTransfer()", "After transfer " ); 
               try
               {        
                   // The listener is removed before the outcome is judged, so later events no
                   // longer change the lists.
                   tgtServices.getEventService( ).removeListener( this );
               } 
               catch ( NIServerException e ) 
               {
                   LogUtilities.throwError( this, "resumeTransfer - unregistering the listener", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
               }      
                   
               // Termination with transfers still pending pauses the running ones and stores 2 in
               // the field, which this method returns.
               if ( transfersPending( ) && getPageModel( ).getTerminated( ))
               {
	              LogUtilities.log( this, "transferConfiguration( GuiConfigurationTransferBean)", "transfersPending( )&& getTerminated(  ): We have to susspend the LRT");
	              interruptTransfer( transferBean );
	              // interrupted
	              transferConfigResult = 2;
               }
               else
               {
                   
                   // With failures, a stored error result whose code is not 1 is reported from its
                   // code and resource id; otherwise the last stored CL return code selects the
                   // message below.
                   if ( ! getFailedTransfers( ).isEmpty( ))
                   {   
                       LogUtilities.log( this, "transferConfiguration( GuiConfigurationTransferBean)", "Fails configuration transfers " +getFailedTransfers( ) );
                       if ( null !=  getErrorResult( ) )
                       {
                       if ( 1 != getErrorResult( ).getCode( ) )
                       {
                            LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)",
                                                 EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                                 getErrorResult( ).getCode( ),
                                                 getErrorResult( ).getResourceID( )== null?"":  getErrorResult( ).getResourceID( ).toString( ) ));
                       }
                      }
                       // This is a CL result
                       switch ( getCLErrorCode( ))
                       {
                           // Return codes 4 and 12 both map to the unauthorized-server message, 5,
                           // 6 and 9 each have their own message, and any other code is reported
                           // as NI return code 1 with the source storage image.
                           case 4:
                           {
                               LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)",
                                                        new ConsoleException(EssConsoleMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION) );    
                               break;
                           }
                           case 5:
                           {
                              LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)", 
                                                       new ConsoleException(EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION)); 
                              break;
                           }
                           case 6:
                           {
                               LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)",
                                                        new ConsoleException(EssConsoleMessageConstants.SERVER_EXCEPTION) );                                  
                               break;
                           }
                           case 9: 
                           {
                              LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)", 
                                                       new ConsoleException(EssConsoleMessageConstants.UNSUPPORTED_EXCEPTION) );       
                              break;
                           }
                           case 12: 
                           {
                               LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)",
                                                        new ConsoleException(EssConsoleMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION) );                 
                               break;
                           }
                           default:
                           {
                              LogUtilities.throwError( this, "transferConfiguration( GuiConfigurationTransferBean)", 
                                                       EssUtilities.createConsoleExceptionFromESSNIReturnCode( 1,
                                                       transferBean.getSourceSFI( ).toString( )));
                              break;
                           }                   
                       }
                   }
                   else
                   {
                       // With no failure recorded the result stored by process, 0 once a transfer
                       // completed, becomes the return value.
                       transferConfigResult =  getResult( );
                   }     
                   // Paused transfers are removed from the CL service whenever the outcome is not
                   // an interruption.
                   clearPausedTransfers( transferBean );
               }        
        }
      }      
      LogUtilities.logExit( this, "resumeTransfer()", "The resume transfer result " +resumeConfigResult);
      // Returns the field, so when nothing was resumed the value is whatever it held: 0 by
      // default, or 2 from an earlier interruption.
      return transferConfigResult;
    }
    
    /**
     * @param transferBean
     * @param overwriteOption
     * @param transferScope
     * @param transferPath
     * @return
     * @throws ConsoleException
     */
    private int transferConfiguration( GuiConfigurationTransferBean transferBean,
                                       int overwriteOption,
                                       int transferScope,
                                       int transferPath )
            throws ConsoleException
    {
        String methodName = "transferConfiguration( GuiConfigurationTransferBean)";
        LogUtilities.logEntry( this, methodName, "");
                 
        boolean isTargetSFIConfigured;
        boolean areHostsOnTargetSFI;
        boolean isSourceSFIConfigured;
        boolean areHostsOnSourceSFI;        
        NICLResult clResult;
        NIAuthenticationInfo srcAuth = null;      
        NIAuthenticationInfo tgtAuth = null;            
        
        NIServicesInfo srcServicesInfo = null;      
        NIServicesInfo tgtServicesInfo = null;    
        
        EssDomain srcDomain =   transferBean.getSourceDomain( ) ;
         
        EssDomain tgtDomain =   transferBean.getTargetDomain( ) ;

        int transferConfigResultCode = 0;
        LogUtilities.log( this, methodName, "transferInfo: " + 
                                            transferBean + 
                                            ", overwriteOption : " + overwriteOption +
                                            ", transferScope : " + transferScope + 
                                            ", transferPath : " + transferPath ); 


        // Scope 2 becomes 4 and scope 1 becomes 3 before the checks; neither mapped value is
        // tested again, so no value is mapped twice. Scope 3 is the logical-only scope tested
        // below.
        if ( transferScope == 2)
        {
            transferScope = 4;    
        }
    if ( transferScope == 1)
        {
            transferScope = 3;    
        }

    // physical scope
    if ( transferScope == 0)
    {
        LogUtilities.log( this, methodName, "Wrong transfer scope : NICLTransfer.PHYSICAL_SCOPE");        
        // Scope 0, the physical scope, starts no transfer yet returns 0, so the caller still marks
        // the bean done.
        transferConfigResultCode = 0;
        LogUtilities.logExit( this, methodName, "The configuration transfer result " +transferConfigResult);
        return transferConfigResultCode;            
    }

        // The source is checked first: with neither logical configuration nor hosts there is
        // nothing to send.
        isSourceSFIConfigured = EssUtilities.isStorageImageConfigure( transferBean.getSourceSFI( ), transferBean.getSourceDomain( ));
        areHostsOnSourceSFI = EssUtilities.areHostsOnStorageImage( transferBean.getSourceSFI( ), transferBean.getSourceDomain( ) );
        LogUtilities.log( this, methodName, 
                          "Source storage image is configured : " + isSourceSFIConfigured + 
                          ", has hosts : " + areHostsOnSourceSFI);
        

        if ( !isSourceSFIConfigured && !areHostsOnSourceSFI)
        {
            LogUtilities.log( this, methodName, 
                              "Nothing to transfer. There is no logical configuration or hosts on source");        
            // Returning 0 without starting anything makes the caller treat the bean as finished.
            transferConfigResultCode = 0;
            LogUtilities.logExit( this, methodName, "The configuration transfer result " +transferConfigResult);
            return transferConfigResultCode;               
        }
        
        // If there is no logical transfer then no transfer at all. 
        if ( !isSourceSFIConfigured && transferScope == 3)
        {
            LogUtilities.log(this, methodName, "Nothing to transfer. There is no logical configuration on source and the scope is NICLTransfer.LOGICAL_SCOPE");        
            // With scope 3 only logical configuration would be sent, so a source that has hosts
            // but no configuration leaves nothing to transfer.
            transferConfigResultCode = 0;
            LogUtilities.logExit( this, methodName, "The configuration transfer result " +transferConfigResult);
            return transferConfigResultCode;               
        }
        
        
        // The target must be empty: any configuration or hosts there stops the transfer, which is
        // logged as an error but still returns 0.
        isTargetSFIConfigured = EssUtilities.isStorageImageConfigure( transferBean.getTargetSFI( ), transferBean.getTargetDomain( )); 
        areHostsOnTargetSFI = EssUtilities.areHostsOnStorageImage( transferBean.getTargetSFI( ), transferBean.getTargetDomain( )); 
        LogUtilities.log( this, methodName, 
                          "Target storage image is configured : " + isTargetSFIConfigured + 
                          ", has hosts : " + areHostsOnTargetSFI);        

        if ( isTargetSFIConfigured || areHostsOnTargetSFI)
        {
            LogUtilities.log( this, methodName, "Error! The target has logical configuration or hosts. No transfer");        
            transferConfigResultCode = 0;
            LogUtilities.logExit( this, methodName, "The configuration transfer result " +transferConfigResult);
            return transferConfigResultCode;             
        }

        NICLService clService = getCLService( transferBean );

        LogUtilities.log( this, methodName, "The source SFI  has logical config or hosts and we want to transfer that config" );

        // The server info stays null when a domain is not connected
        if ( srcDomain.checkConnection( ) && srcDomain != null )
        {
            // Credentials and addresses are read only for a connected domain; otherwise they stay
            // null and are passed as null into the NICLTransfer.
            srcAuth =  srcDomain.getAuthenticationInfo( ) ;            
            srcServicesInfo = srcDomain.getIpAddresses( ); 
            LogUtilities.log( this, methodName, "Source IP addresses : " + srcServicesInfo + ", user : " + srcAuth.getUsername( )); 
        }

        if ( tgtDomain.checkConnection( ) && tgtDomain != null)
        {
            tgtAuth =  tgtDomain.getAuthenticationInfo( ) ;                        
            tgtServicesInfo = tgtDomain.getIpAddresses( );                
            LogUtilities.log( this, methodName, "Target IP addresses : " + tgtServicesInfo + ", user : " + tgtAuth.getUsername( )); 
        }

        // Register for the CL events
        try
        {
            // The listener is added before startTransfer so that the events of the new transfer
            // reach process.
            getEventService( transferBean ).addListener( this );
        } 
        catch ( NIServerException e ) 
        {
            LogUtilities.throwError( this, "transferConfiguration - registering the listener", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
        }     

        // update the status
        getPageModel( ).setLongRunningTaskStatus( getPageModel( ).getConsoleResource( ).
                              getString( "CML_STORAGE_IMAGE_APPLY_TRANSFERING_CONFIG" ) );
        
        // Combines source and target storage images, addresses and credentials with the overwrite
        // option, the mapped scope and the path into one transfer request.
        NICLTransfer  transfer =  new NICLTransfer( transferBean.getSourceSFI( ), 
                                                    srcServicesInfo, 
                                                    srcAuth,
                                                    transferBean.getTargetSFI( ),
                                                    tgtServicesInfo, 
                                                    tgtAuth,
                                                    overwriteOption, 
                                                    transferScope, 
                                                    transferPath );

        LogUtilities.log( this, methodName, "NICLTransfer created."); 

        // Submit transfer
        clResult = clService.startTransfer( transfer );
        // On success the transfers returned by the CL service become the initiated list that the
        // progress and pending checks iterate.
        if ( clResult.isSuccessful( ))
        {
            getInitiatedCLTransfers( ).addAll( clResult.getTransfers( ) );
        }
        else // failed to initiate the transfer
        {
            // On failure the CL code is stored, and the reported error is built from the stored
            // error result's code and resource id.
            setCLErrorCode( clResult.getCode( ));
            
            LogUtilities.throwError( this, methodName,
                               EssUtilities.createConsoleExceptionFromESSNIReturnCode( getErrorResult( ).getCode( ),
                                                                         getErrorResult( ).getResourceID( )== null?"":  getErrorResult( ).getResourceID( ).toString( ) ) );
         }
        // Polls like resumeTransfer without the connection check: sleep one second, compute
        // progress, keep it from going backward, show it, and repeat while transfers are pending
        // and the task is not terminated. With an empty initiated list transfersPending is false,
        // so the loop ends after one pass.
        int progress = 0;
        int oldProgress = progress;

        do // wait finished interval
        {
            try
            {
               Thread.sleep( 1000 );
               progress = getTransferProgress( clService );

               // do not allow to go backward on the progress gauge
               if ( progress < oldProgress ) {
                   progress = oldProgress;
               }
               getPageModel( ).setLongRunningTaskStatus( getPageModel( ).getConsoleResource( ).
                       getString( "CML_STORAGE_IMAGE_APPLY_TRANSFERING_CONFIG" ) + " : " + progress +"%" );       
               oldProgress = progress;
            }
            catch ( InterruptedException e ) 
            {
               LogUtilities.log( this, methodName, "tired waiting for CL to finish" );
            }
        }while ( transfersPending( ) && !getPageModel(  ).getTerminated( ));

        LogUtilities.log( this, "transferConfiguration( GuiConfigurationTransferBean )", "After transfer " ); 
        
        try
        {        
            // Removed through the same event service choice used for registration.
            getEventService( transferBean ).removeListener( this );
        } 
        catch ( NIServerException e ) 
        {
            LogUtilities.throwError( this, "transferConfiguration - unregistering the CL listener", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
        }     
        
        // Check whether the task was terminated while transfers were still pending
        if ( transfersPending( ) && getPageModel( ).getTerminated( ))
        {
            // Pending transfers at termination are paused and 2 is returned, so the caller keeps
            // the bean and resumes on its next call.
            LogUtilities.log( this, methodName, "transfersPending( )&& getTerminated(  ): We have to susspend the LRT");
            interruptTransfer( transferBean );
            // interrupted
            transferConfigResultCode = 2;
        }
        else
        {
            // Failures are reported from the stored error result when its code is not 1, otherwise
            // from the last stored CL return code in the switch below.
            if ( !getFailedTransfers( ).isEmpty( ))
            {   
                LogUtilities.log( this, methodName, "Fails configuration transfers " +getFailedTransfers( ) );
                if ( null !=  getErrorResult( ) )
                {
                    if ( getErrorResult( ).getCode( ) !=  1 )
                    {
                     LogUtilities.throwError( this, methodName,
                                          EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                          getErrorResult( ).getCode( ),
                                          getErrorResult( ).getResourceID( )== null?"":  getErrorResult( ).getResourceID( ).toString( ) ));
                    }
               } 
                // This is a CL result
                switch ( getCLErrorCode( ))
                {
                    // Unknown reason
                    case -1: 
                    {                      
                       // Return code -1 is reported as an unknown reason for the source storage
                       // image.
                       LogUtilities.throwError( this, methodName, 
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_UNKNOWN_REASON,
                                                    transferBean.getSourceSFI( )) );       
                       break;
                    }    
                    case 2:
                    {
                       LogUtilities.throwError( this, methodName, 
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_CONNECTION_FAILED,
                                                    transferBean.getSourceSFI( )) );       
                       break;
                    }
                    
                    case 3:
                    {
                                               LogUtilities.throwError( this, methodName, 
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_STORAGE_PLEX_NOT_FOUND,
                                                    transferBean.getSourceSFI( )) );                          
                       break;
                    }
                    
                    case 4:
                    {
                        // Codes 4 and 12 produce the same unauthorized-server message for the
                        // source image.
                        LogUtilities.throwError( this, methodName,
                                                 new ConsoleException(
						                             EssConsoleMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION,
													 transferBean.getSourceSFI( )) );               
                        break;
                    }
                    
                    case 5:
                    {
                       LogUtilities.throwError( this, methodName, 
                               new ConsoleException(EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION,
													transferBean.getSourceSFI( ))); 
                       break;
                    }
                    case 6: 
                    {
                        LogUtilities.throwError( this, methodName,
                                new ConsoleException(EssConsoleMessageConstants.SERVER_EXCEPTION,
                                                     transferBean.getSourceSFI( )) );                 
                        break;
                    }
                    case 7:
                    {
                        // Codes 7, 11, 14, 15 and 19 name the target storage image in their
                        // messages; the other cases name the source image.
                        LogUtilities.throwError( this, methodName, 
                                new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_UNSUPPORTED_RESOURCES,
                                                     transferBean.getTargetSFI( )) );
                        break;
                     }
                     
                    case 8: 
                    {
                       LogUtilities.throwError( this, methodName, 
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_READING_ERROR,
                                                    transferBean.getSourceSFI( )) );       
                       break;
                    }
                    case 9: 
                    {
                       LogUtilities.throwError( this, methodName, 
                               new ConsoleException(EssConsoleMessageConstants.UNSUPPORTED_EXCEPTION,
                                                    transferBean.getSourceSFI( )) );       
                       break;
                    }
                    case 11:
                    {
                        LogUtilities.throwError( this, methodName,
                                new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_WRITING_ERROR,
                                                     transferBean.getTargetSFI( )) );               
                        break;
                   }
                    case 12:
                    {
                        LogUtilities.throwError( this, methodName,
                                                 new ConsoleException(EssConsoleMessageConstants.UNAUTHORIZED_SERVER_EXCEPTION,
                                                 transferBean.getSourceSFI( )) );               
                        break;
                   }
                   case 14:
                   {
                       LogUtilities.throwError( this, methodName,
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_IMAGE_DOES_NOT_EXIST,
                                                    transferBean.getTargetSFI( )) );                   
                       break;
                     }
                   case 15:
                   {
                       LogUtilities.throwError( this, methodName,
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_PHYSICAL_CHECK_FAILED,
                                                    transferBean.getTargetSFI( )));                   
                       break;
                   }
                   case 19:
                   {
                       LogUtilities.throwError( this, methodName,
                               new ConsoleException(EssConsoleMessageConstants.TANSFER_CONFIG_RC_BAD_DDMS,
                                                    transferBean.getTargetSFI( )) );       
                       break;
                   }
                  default:
                  {
                     // Any unlisted code is reported as NI return code 1 with the source storage
                     // image.
                     LogUtilities.throwError( this, methodName, 
                                EssUtilities.createConsoleExceptionFromESSNIReturnCode( 1,
                                transferBean.getSourceSFI( ).toString( )));
                     break;
                  }                   
              }

            }
            else
            {
               // With no failure the result stored by process is returned, 0 once a transfer
               // completed.
               transferConfigResultCode = getResult( );
            }

            // Runs on every path that is not an interruption, removing paused transfers from the
            // CL service.
            clearPausedTransfers( transferBean );
        }
        LogUtilities.logExit( this, methodName, "The configuration transfer result " +transferConfigResult);
        // The public method tests this local code, not the field named in the exit log.
        return transferConfigResultCode;
    }

    /**
     * This method returns true while some initiated transfer has neither completed nor failed.
     * @return
     */
    private boolean transfersPending( )
    {
        LogUtilities.logEntry( this, "transfersPending", null);
        // Returns true as soon as one initiated transfer's id is in neither the completed nor the
        // failed list; an empty initiated list gives false. For example ids A and B with A
        // completed and B failed give false, while B with no event yet gives true.
        boolean transfersPending = false;
        ListIterator initTransfersIter = getInitiatedCLTransfers( ).listIterator( );
        ListIterator completedTrIter;
        ListIterator failedTrIter;
        
        boolean transferFinished;
        while ( initTransfersIter.hasNext( ) )
        {
            String initTrId = ( (NICLTransfer) initTransfersIter.next( )).getTransferID( );
            transferFinished = false;
            // A fresh iterator is taken for each initiated id because each scan may stop early at
            // a match.
            completedTrIter = getCompletedTransfers( ).listIterator( );
            while ( completedTrIter.hasNext( ) )
            {
                if ( initTrId.equals( completedTrIter.next( )) )
                {
                    transferFinished = true;
                    break; 
                }
            }
            
            if ( !transferFinished )
            {  
               // Failed ids are scanned only when the transfer is not completed; a failed transfer
               // counts as finished so the polling loop does not wait on it.
               failedTrIter = getFailedTransfers( ).listIterator( );
               while ( failedTrIter.hasNext( ) )
               {
                  if ( initTrId.equals( failedTrIter.next( )) )
                  {
                       transferFinished = true;
                       break; 
                  }
               }
            }
            
            if ( !transferFinished )
            {                
                // One unfinished transfer is enough, so the scan stops here.
                transfersPending = true;
                break;
            }
        }
       LogUtilities.logExit( this, "transfersPending", "returns: " + transfersPending );
       return transfersPending;
    }

}
