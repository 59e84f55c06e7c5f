/*
 * Page model that gathers problem determination data for one storage facility and copies, lists
 * and sends it. populate must run first: it resolves the storage facility ID from the init
 * parameters, then the ESS ID, the storage plex and its contact information, and then resets the
 * data beans, each of which its getter creates on first use. copyFilesAndPopulateList calls
 * setDownloadParams to derive the base URL and the transfer directory, then either starts a
 * ProblemDeterminationCopyDataThread or runs copyFiles and populateFileList inline. applyCommands
 * sends the transfer directory for the same ESS. Event listeners, stored per domain in a map, set
 * the changed and deleted flags when an event names the current facility, and
 * currentResourceChangedOrDeleted logs those flags.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * Page model for the problem determination functions (copy, download and send data).
 */
public class ProblemDeterminationModel extends com.ibm.storage.console.ess.adaptor.EssPageModel
{

  // data members
  // ------------------------------------------------------------------------------------------------------------------------

  private NIContactInformation contactInfo = null;
  /**
   * ESS whose data is copied or sent. populate takes it from the storage facility ID, or else from
   * the first ESS listed for that facility.
   */
  private NIESSID essID = null;
  /**
   * Cached by getNiServices on the first call made after storageFacilityID is set; no other code
   * in this class assigns it.
   */
  private NIServices niServices = null;
  /**
   * Facility that every operation acts on. It stays null until populate finds one; while it is
   * null, copyFiles and applyCommands return true without doing anything, and the listeners match
   * no event.
   */
  private NIStorageFacilityID storageFacilityID = null;
  /**
   * Used by populate to read contact information and by getDomainID to choose the domain that
   * receives the listeners.
   */
  private NIStoragePlex storagePlex = null;
  
  // Data Beans
  private ProblemDeterminationCopyDataBean copyDataBean = null;
  /**
   * This bean and the copy, send and verification beans are created by their getters on first call
   * and then reused; initDataBeans resets three of them in place.
   */
  private ProblemDeterminationDownloadDataBean downloadDataBean = null;
  private ProblemDeterminationSendDataBean sendDataBean = null;
  private ProblemDeterminationVerificationStepBean verificationDataBean = null;
  
  // params
  private String directoryPath = DEFAULT_PATH;			// name of transfer directory (last part of path)
  /**
   * Set by setDownloadParams to the web application's real path plus DEFAULT_PATH. Until then it
   * is empty, so copyFiles and applyCommands would build their File from an empty string.
   */
  private String fullDirectoryPath = "";				// full transfer directory real path
  /**
   * True by default: copyFilesAndPopulateList then copies on a new thread, and copyFiles publishes
   * long-running-task name and status.
   */
  private boolean copyRunningAsLongTask = true;		// copy runs as long task  
  /**
   * Set once addEventListeners has registered listeners, so that later calls do not register them
   * a second time.
   */
  private boolean isEventsListenersAdded = false;
  /**
   * Gate for addEventListeners; while it is false, no listeners are ever registered.
   */
  private boolean processResourceChanges = false;
  /**
   * Set true by the listener callbacks when an event concerns the current facility; nothing in
   * this class clears this flag or resourceDeleted.
   */
  private boolean resourceChanged = false;
  private boolean resourceDeleted = false;

  /**
   * False by default, so applyCommands sets no long-running-task name, resource or status unless a
   * caller enables it.
   */
  private boolean sendRunningAsLongTask = false;	// send runs as long task
  
  // constants
  public static String CMD_EVENT_PARAM_NAME = "CMD_EVENT";
  /**
   * These keys and CMD_EVENT_PARAM_NAME name the entries that copyFilesAndPopulateList reads from
   * its params table. They are static but not final, so assigning one changes the key that every
   * instance looks up.
   */
  public static String PAGE_PARAM_NAME = "PAGE";
  public static String FINALIZE_THREAD_PARAM_NAME = "FINALIZE_THREAD";

  /**
   * Transfer directory name under the web application root. setDownloadParams always builds the
   * directory from this constant, while populateFileList lists files under directoryPath, which
   * starts out equal to it.
   */
  private static String DEFAULT_PATH = "ftp2ibm";


  /**
   * Constructor.
   * 
   * @param domainManager
   *          the {@link EssDomainManager EssDomainManager} specific for the page which calls this function.
   */
  public ProblemDeterminationModel( EssDomainManager domainManager )
  {
    super( domainManager );
    // The log entry uses the name "ProblemDeterminationDataModel", not the class name.
    LogUtilities.logExit( this, "ProblemDeterminationDataModel()", null );
  }

  public void setContactInfo( NIContactInformation contactInfo )
  {
    this.contactInfo = contactInfo;
  }

  public NIContactInformation getContactInfo()
  {
    return contactInfo;
  }
  
  /**
   * On first call, builds the bean with a combo model from the domain manager and console
   * resource, so both must be available by then; later calls return the same bean.
   */
  public ProblemDeterminationCopyDataBean getCopyDataBean() throws ConsoleException
  {
	  LogUtilities.logEntry( this, "getCopyDataBean()", null  );
	  if ( copyDataBean == null )
	  {
		  copyDataBean = new ProblemDeterminationCopyDataBean();
		  copyDataBean.setActualOrNewDataModel(
				  new ProblemDeterminationActualOrNewDataComboModel( getEssDomainManager(), getConsoleResource() ));
	  }
      LogUtilities.logExit( this, "getCopyDataBean()", null  );
	  return copyDataBean;
  }
  
  public void setCopyRunningAsLongTask( boolean runningLongTask )
  {
	  this.copyRunningAsLongTask = runningLongTask;
  }
  
  public boolean isCopyRunningAsLongTask()
  {
	  return this.copyRunningAsLongTask;
  }
  
  
  /**
   * Changes only where populateFileList looks for files and what it strips from link names;
   * copying still targets DEFAULT_PATH.
   */
  public void setDirectoryPath( String directoryPath )
  {
    this.directoryPath = directoryPath;
  }

  public String getDirectoryPath()
  {
    return this.directoryPath;
  }

  /**
   * Created lazily, like getCopyDataBean, with a file table model that populateFileList later
   * fills with links.
   */
  public ProblemDeterminationDownloadDataBean getDownloadDataBean() throws ConsoleException
  {
	  LogUtilities.logEntry( this, "getDownloadDataBean()", null  );
	  if ( downloadDataBean == null )
	  {
		  downloadDataBean = new ProblemDeterminationDownloadDataBean();
		  downloadDataBean.setFilesTableModel(
				  new com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationDownloadFileTableModel( 
						  getEssDomainManager(), getConsoleResource() ));
	  }
      LogUtilities.logExit( this, "getDownloadDataBean()", null  );
	  return downloadDataBean;
  }
  /**
   * Sets all params needed to download files from a remote system. 
   * This method must be called before downloading files.
   * 
   * @param cEvent
   * @throws ConsoleException
   */
  public void setDownloadParams( CommandEvent cEvent ) throws ConsoleException
  {
	    LogUtilities.logEntry( this, "setDownloadParams()", null  );

	    // Without an event nothing is set and fullDirectoryPath keeps its old value;
	    // copyFilesAndPopulateList passes null when its params lack the event.
	    if ( cEvent == null )
	    {
	    	return;
	    }

        ServletContext servletCtx = 
        	cEvent.getTriggerContext().getServletContext();
        
        // get the requested URL
        String requestedURL = 
        	cEvent.getTriggerContext().getRequestURL().toString();
        
        LogUtilities.log( this, "setDownloadParams()", "requestedURL : " + requestedURL );

        // remove the servlet path for extracting the base application URL 
        String servletPath = 	cEvent.getTriggerContext().getServletPath();
        // The servlet path is stored on the download bean before it is used to strip the request
        // URL.
        getDownloadDataBean().setServletPath( servletPath );
        LogUtilities.log( this, "setDownloadParams()", "servletPath : " + servletPath );

        // A servlet path at the end of the URL is cut off as a suffix; otherwise replaceFirst
        // removes its first match. Example: a URL ending "/app/console" with servlet path
        // "/console" leaves ".../app", which the next step turns into ".../app/".
        String baseApplicationURL = requestedURL.endsWith( servletPath )
        	? requestedURL.substring( 0, requestedURL.length() - servletPath.length())
        	: requestedURL.replaceFirst( servletPath, "");
        // The trailing slash lets populateFileList append relative file paths directly, e.g.
        // ".../app/" plus "ftp2ibm/a.dmp".
        if ( !baseApplicationURL.endsWith( "/" ))
        {
        	baseApplicationURL = baseApplicationURL + "/";
        }
        getDownloadDataBean().setBaseAppURL( baseApplicationURL );
        LogUtilities.log( this, "setDownloadParams()", "baseApplicationURL : " + baseApplicationURL );

        // getRealPath("/") gives the file-system path of the web application root; a separator is
        // appended so the directory name joins cleanly.
        String baseAppPath = servletCtx.getRealPath("/");
        if ( !baseAppPath.endsWith( File.separator ))
        {
        	baseAppPath = baseAppPath + File.separator;
        }

        getDownloadDataBean().setBaseAppPath( baseAppPath );
        LogUtilities.log( this, "setDownloadParams()", "baseAppPath : " + baseAppPath );

        // create the directory used for dump transfer
        String transferDirectory = DEFAULT_PATH;
        // Example: a root of "/srv/app/" gives "/srv/app/ftp2ibm".
        String fullPathTransferDirectory = baseAppPath + transferDirectory;
        LogUtilities.log( this, "setDownloadParams()", "fullPathTransferDirectory : " + fullPathTransferDirectory );

        // The directory is created only when it is missing, so repeated calls reuse it and leave
        // existing files in place.
        if ( !ProblemDeterminationUtils.existsDirectory( fullPathTransferDirectory ))
        {
          LogUtilities.logEntry( this, "setDownloadParams()", "createDirectory : " + fullPathTransferDirectory );

          ProblemDeterminationUtils.createDirectory( fullPathTransferDirectory );
        }

        // copyFiles and applyCommands both build their target File from this value, so this method
        // must run before either of them.
        setFullDirectoryPath( fullPathTransferDirectory );
	    LogUtilities.logExit( this, "setDownloadParams()", null  );
  }
  
  
  public void setEventsListenersAdded( boolean isEventsListenersAdded )
  {
	  this.isEventsListenersAdded = isEventsListenersAdded;
	  
  }
  public boolean isEventsListenersAdded()
  {
	  return this.isEventsListenersAdded;
  }  
  public void setFullDirectoryPath( String fullDirectoryPath )
  {
    this.fullDirectoryPath = fullDirectoryPath;
  }

  public String getFullDirectoryPath()
  {
    return this.fullDirectoryPath;
  }

  
  /**
   * Supplies no init parameters; it always returns null.
   */
  public Hashtable getInitParams()
  {
  
    LogUtilities.logEntry( this, "getInitParams()", null  );
    LogUtilities.logExit( this, "getInitParams()", null  );
    return(null);
  }
  
  /**
   * Must be set true before addEventListeners, or no listeners are registered.
   */
  public void setProcessResourceChanges( boolean processResourceChanges )
  {
	  this.processResourceChanges = processResourceChanges;
  }
  
  public boolean isProcessResourceChanges()
  {
	  return this.processResourceChanges;
  }

  public void setResourceChanged( boolean resourceChanged )
  {
	  this.resourceChanged = resourceChanged;
	  
  }
  public boolean isResourceChanged()
  {
	  return this.resourceChanged;
  }
  
  public void setResourceDeleted( boolean resourceDeleted )
  {
	  this.resourceDeleted = resourceDeleted;
	  
  }
  public boolean isResourceDeleted()
  {
	  return this.resourceDeleted;
  }
  

  /**
   * Created lazily; unlike the other beans it needs no table model and throws nothing.
   */
  public ProblemDeterminationSendDataBean getSendDataBean()
  {
	  LogUtilities.logEntry( this, "getSendDataBean()", null  );
	  if ( sendDataBean == null )
	  {
		  sendDataBean = new ProblemDeterminationSendDataBean();
	  }
      LogUtilities.logExit( this, "getSendDataBean()", null  );
	  return sendDataBean;
  }
  
  public void setSendRunningAsLongTask( boolean runningLongTask )
  {
	  this.sendRunningAsLongTask = runningLongTask;
  }
  
  public boolean isSendRunningAsLongTask()
  {
	  return this.sendRunningAsLongTask;
  }

  public void setStoragePlex( NIStoragePlex storagePlex )
  {
    this.storagePlex = storagePlex;
  }

  public NIStoragePlex getStoragePlex()
  {
    return storagePlex;
  }
  
  /**
   * Created lazily with a verification table model; initDataBeans does not reset this bean.
   */
  public ProblemDeterminationVerificationStepBean getVerificationDataBean() throws ConsoleException
  {
	  LogUtilities.logEntry( this, "getVerificationDataBean()", null  );
	  if ( verificationDataBean == null )
	  {
		  verificationDataBean = new ProblemDeterminationVerificationStepBean();
		  verificationDataBean.setVerificationTableModel(
				  new com.ibm.storage.console.ess.cfg.essunits.ProblemDeterminationVerificationTableModel( 
						  getEssDomainManager(), getConsoleResource() ));
	  }
      LogUtilities.logExit( this, "getVerificationDataBean()", null  );
	  return verificationDataBean;
  }

  /**
   * Sends problem determination data to IBM.
   */
  public boolean applyCommands( Hashtable params ) 
  throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
  {
	LogUtilities.logEntry( this, "applyCommands()", "Entry" );
    // The overall result is the send result alone; it starts as true, so nothing selected counts
    // as success.
    boolean succeedAll = true;
    boolean succeedSend = true;

    ProblemDeterminationSendDataBean bean = getSendDataBean();

    NISAResult result = null;
    boolean sleepForProgress = false;			// sleep to simulate a long operation
    int sleepTime = 12000;						// sleep time

    // A missing facility ID, ESS ID or services object is logged and reported as true, without
    // sending anything or updating the bean.
    if ( storageFacilityID == null )
    {
      LogUtilities.log(this, "applyCommands", "ERROR ! StorageFacilityID is NULL !" );

      return(true);
    }
    if ( essID == null )
    {
      LogUtilities.log(this, "applyCommands", "ERROR ! essID is NULL !" );

      return(true);
    }

    // Services are only checked for presence here; the send call itself takes just the directory
    // and the ESS ID.
    NIServices niServices = getNiServices();
    if ( niServices == null )
    {
      LogUtilities.log(this, "applyCommands", "ERROR ! Services is NULL !" );
      return(true);
    }
    
    LogUtilities.log( this, "applyCommands", "directory = " + getFullDirectoryPath() );

    File file = new File( getFullDirectoryPath());
    if ( file == null )
    {
      LogUtilities.log( this, "applyCommands", "ERROR ! File is NULL !" );
      return(true);
    }

    // Long-task metadata: a fixed task name, the facility ID as the resource, and the ID of the
    // domain the domain manager maps the facility to.
    if ( isSendRunningAsLongTask())
    {
    	// set data for long running task
        setLongRunningTaskName( "Problem determination data" );
        setLongRunningTaskResource( storageFacilityID.toString());
        
        EssDomainID domainID = getEssDomainManager().getDomain( storageFacilityID ).getId();
        setLongRunningTaskEssDomainID( domainID );
      
    }
    
    // Exceptions are collected rather than thrown at once, so the bean flag and the "Finished"
    // status are set before any rethrow.
    MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();

    // send data
    try
    {
        succeedSend = true;
	      // When the bean does not ask for sending, succeedSend stays true.
	      if ( bean.isSendData() )
	      { 
		      if ( isSendRunningAsLongTask())
		      {
		          setLongRunningTaskStatus( "Send data to IBM" );
		          if ( sleepForProgress && sleepTime > 0 )
		          {
		          	try
		          	{
		  	            java.lang.Thread.sleep( sleepTime );
		          	}
		          	catch ( InterruptedException e )
		          	{
		          	    e.printStackTrace();
		          	}
		
		          }
		      }
		
		      // A null result counts as failure, the same as an unsuccessful one.
		      result = ProblemDeterminationUtils.sendProblemData2Ibm( file, getEssID());
	          succeedSend = result != null ? result.isSuccessful() : false;
	      }	          
    }
    catch ( ConsoleException ex )
    {
      succeedSend = false;
      multipleException.addConsoleException( ex );
    }

    // The bean records the outcome even when the send threw, because the exception was caught
    // above.
    bean.setSendDataSuccessful( succeedSend );

    LogUtilities.log( this, "applyCommands", "sendData succeed = " + succeedSend  );

    succeedAll = succeedSend;

    LogUtilities.log( this, "applyCommands", "succeed = " + succeedAll  );

    if ( isSendRunningAsLongTask())
    {
        setLongRunningTaskStatus( "Finished" );
    }

    // Thrown only after the status is set; the caller then receives no boolean.
    if ( multipleException.getSize() > 0 )
    {
        throw multipleException;  
    }

    LogUtilities.logExit( this, "applyCommands()", "Exit" );
    
    return succeedAll;
    
  }

  /**
   * Call the copyPEPackage and copyStateSave functions for downloading traces and dumps from ESS.
   * 
   * @return  true / false depending on web services functions success/failure.
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   * @throws LongRunningTaskException
   */
  public boolean copyFiles() 
  throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
  {
	LogUtilities.logEntry( this, "copyFiles()", "Entry" );
    boolean succeedAll = true;
    boolean succeedTraces = true;
    boolean succeedDumps = true;

    // The bean's choices (existing or new data, traces, dumps) decide which copies run.
    ProblemDeterminationCopyDataBean bean = getCopyDataBean();

    NISAResult result = null;
    boolean sleepForProgress = false;			// sleep to simulate a long operation
    int sleepTime = 12000;						// sleep time

    // check if actual data exists
    if ( bean.isDataTypeExisting())
    {
    	// With existing data selected, nothing is copied and true is returned before any
    	// prerequisite is checked.
    	return( true );
    }

    // The same prerequisite checks as applyCommands follow: a missing ID or missing services makes
    // the method log and return true.
    if ( storageFacilityID == null )
    {
      LogUtilities.log(this, "copyFiles", "ERROR ! StorageFacilityID is NULL !" );

      return(true);
    }

    if ( essID == null )
    {
      LogUtilities.log(this, "copyFiles", "ERROR ! essID is NULL !" );

      return(true);
    }

    NIServices niServices = getNiServices();
    if ( niServices == null )
    {
      LogUtilities.log(this, "copyFiles", "ERROR ! Services is NULL !" );
      return(true);
    }
    
    LogUtilities.log( this, "copyFiles", "directory = " + getFullDirectoryPath() );

    File file = new File( getFullDirectoryPath());
    if ( file == null )
    {
      LogUtilities.log( this, "copyFiles", "ERROR ! File is NULL !" );
      return(true);
    }

    // Long-task metadata is set only when copying runs as a long task, matching the thread started
    // by copyFilesAndPopulateList.
    if ( isCopyRunningAsLongTask())
    {
    	// set data for long running task
        setLongRunningTaskName( "Problem determination data" );
        setLongRunningTaskResource( storageFacilityID.toString());
        
        EssDomainID domainID = getEssDomainManager().getDomain( storageFacilityID ).getId();
        setLongRunningTaskEssDomainID( domainID );
    }
    
    // Collects failures from both steps, so a trace failure does not stop the dump copy.
    MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();

    // copy traces
    try
    {
        succeedTraces = true;
	      // Copies traces only if the bean selected them; otherwise succeedTraces stays true.
	      if ( bean.isCopyTraces() )
	      { 
		      if ( isCopyRunningAsLongTask())
		      {
		          setLongRunningTaskStatus( "Copy traces" );
		          if ( sleepForProgress && sleepTime > 0 )
		          {
		          	try
		          	{
		  	            java.lang.Thread.sleep( sleepTime );
		          	}
		          	catch ( InterruptedException e )
		          	{
		          	    e.printStackTrace();
		          	}
		
		          }
		      }
		
		      // Trace package copy into the transfer directory for the current ESS, using the
		      // cached services.
		      result = ProblemDeterminationUtils.copyPEPackage(
	                  file,
	                  getEssID(),getNiServices() );
	          // A null result counts as failure, the same as an unsuccessful one.
	          succeedTraces = result != null ? result.isSuccessful() : false;
	      }	          
    }
    catch ( ConsoleException ex )
    {
      succeedTraces = false;
      multipleException.addConsoleException( ex );
    }

    
    // Recorded before the dump step so the bean reflects the trace result even if later steps
    // fail.
    bean.setCopyTracesSuccessful( succeedTraces );
    
    if ( isCopyRunningAsLongTask())
    {
    	// Runs only for a long task, between the trace and dump copies; its return value is not
    	// used here.
    	isTerminated();
    }

    // copy dumps
    try
    {
        succeedDumps = true;
	      // Copies dumps only if the bean selected them; otherwise succeedDumps stays true.
	      if ( bean.isCopyDumps() )
	      { 
		      if ( isCopyRunningAsLongTask())
		      {
		          setLongRunningTaskStatus( "Copy dumps" );
		          if ( sleepForProgress && sleepTime > 0 )
		          {
		          	try
		          	{
		  	            java.lang.Thread.sleep( sleepTime );
		          	}
		          	catch ( InterruptedException e )
		          	{
		          	    e.printStackTrace();
		          	}
		          }
		      }
		
		      // State-save copy into the same directory, for the same ESS and services as the
		      // trace copy.
		      result = ProblemDeterminationUtils.copyStateSave(
	                  file,
	                  getEssID(),
	                  getNiServices() );
	          // A null result counts as failure, the same as an unsuccessful one.
	          succeedDumps = result != null ? result.isSuccessful() : false;
	      }	          
    }
    catch ( ConsoleException ex )
    {
      succeedDumps = false;
      multipleException.addConsoleException( ex );
    }

    bean.setCopyDumpsSuccessful( succeedDumps );

    LogUtilities.log( this, "copyFiles", "copyPEPackage succeed = " + succeedTraces );

    LogUtilities.log( this, "copyFiles", "copyStateSave succeed = " + succeedDumps );

    // Example: traces succeed and dumps are selected but return null, giving true && false =
    // false; with neither selected, both stay true and the result is true.
    succeedAll = succeedTraces && succeedDumps;

    LogUtilities.log( this, "copyFiles", "succeed = " + succeedAll  );

    if ( isCopyRunningAsLongTask())
    {
        setLongRunningTaskStatus( "Finished" );
    }

    // Both bean flags and the "Finished" status are already set when the collected exceptions are
    // thrown.
    if ( multipleException.getSize() > 0 )
    {
        throw multipleException;  
    }

    LogUtilities.logExit( this, "copyFiles()", "Exit" );
    
    return succeedAll;
    
  }
  
  /**
   * Starts a thread for copying files (if the operation runs as long task); otherwise copies the files directly,
   * surrounded by the start and finish calls of the finalize thread. In the end, populates the file list after download.
   * 
   * @param params
   *            Hashtable parameters:
   *            <p><li>{@link #CMD_EVENT_PARAM_NAME CMD_EVENT_PARAM_NAME} for CommandEvent
   *            <p><li>{@link #PAGE_PARAM_NAME PAGE_PARAM_NAME} for the Console Message Consumer used for messages in case of any exception
   *            <p><li>{@link #FINALIZE_THREAD_PARAM_NAME FINALIZE_THREAD_PARAM_NAME} for the finalize thread
   */
  public void copyFilesAndPopulateList( Hashtable params ) 
  throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
  {
	  CommandEvent cmdEvent = null;
	  IConsoleMessageConsumer msgConsumer = null;
	  ProblemDeterminationThreadGUIInterface threadFinalize = null;
	  
	  // With null params, all three values stay null: no event, no message consumer and no
	  // finalize thread.
	  if ( params != null )
	  {
		  cmdEvent = ( CommandEvent )params.get( CMD_EVENT_PARAM_NAME );
		  msgConsumer = ( IConsoleMessageConsumer )params.get( PAGE_PARAM_NAME);
		  threadFinalize = ( ProblemDeterminationThreadGUIInterface )params.get( FINALIZE_THREAD_PARAM_NAME);
	  }
	  
	  // Runs before either branch so that the thread and the inline copy both see the transfer
	  // directory.
	  setDownloadParams( cmdEvent );
	  
	  // The thread receives this model, the consumer, the finalize thread and the event; this
	  // method then returns at once, so copy errors and list population are handled by that
	  // thread.
	  if ( isCopyRunningAsLongTask())
	  {
		  Runnable runnable = new ProblemDeterminationCopyDataThread( this, msgConsumer, threadFinalize, cmdEvent );
		  
		  Thread copyThread = new Thread( runnable );
		  copyThread.start();
	  }
	  else
	  {
		  // Errors from starting the finalize thread go to the message consumer, and the copy
		  // still proceeds.
		  if ( threadFinalize != null )
		  {
			 try
			 {
				 threadFinalize.startThread( cmdEvent );
			 }
			 catch ( ConsoleException ex )
			 {
				msgConsumer.addMessage( ex, null );
			 }
			 catch ( com.ibm.storage.console.MultipleConsoleExceptions multipleEx )
			 {
				msgConsumer.addMessage( multipleEx );
			 }
		  }	
		  
		  // Gathers copy errors so that populateFileList and finishThread still run before
		  // anything is thrown.
		  MultipleConsoleExceptions multipleEx = new MultipleConsoleExceptions();

		  // Files are copied only when the bean selects new data; for existing data the list is
		  // simply rebuilt.
		  if ( this.getCopyDataBean().isDataTypeNew())
		  { 
			  try
			  {
				  copyFiles();
			  }
			  catch ( ConsoleException ex )
			  {
				  ex.printStackTrace();
				  multipleEx.addConsoleException( ex );
			  }
		
			  catch ( com.ibm.storage.console.MultipleConsoleExceptions multipleConsEx )
			  {
				  multipleConsEx.printStackTrace();
				  // The nested exceptions are flattened into this one collection.
				  multipleEx.addConsoleException( multipleConsEx.getConsoleExceptions());
			  }
			  catch ( LongRunningTaskException longEx )
			  {
				  longEx.printStackTrace();
				  // A long-running-task exception is rethrown immediately, which skips
				  // populateFileList and finishThread.
				  throw longEx;
				
	          }
		  }
		  // The list is rebuilt even when the copy failed, showing whatever files are present.
		  populateFileList( cmdEvent );

		  if ( threadFinalize != null )
		  {
			 try
			 {
				 // Finish errors are reported to the message consumer in the same way as start
				 // errors.
				 threadFinalize.finishThread();
			 }
			 catch ( ConsoleException ex )
			 {
				msgConsumer.addMessage( ex, null );
			 }
			 catch ( com.ibm.storage.console.MultipleConsoleExceptions multipleEx1 )
			 {
				msgConsumer.addMessage( multipleEx1 );
			 }
		  }	
		  // Copy errors surface only after the list and the finalize thread are done.
		  if ( multipleEx.getSize() > 0)
		  {
			  throw multipleEx;
		  }
		  
	  }
	  
  }

  /**
   * Logs whether the current SF has been reported as changed or deleted by the event listeners.
   *
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   */
  public void currentResourceChangedOrDeleted() throws ConsoleException, MultipleConsoleExceptions
  {
	  // Logs use the name "processUpdatesCurrentResource()", not this method's name.
	  LogUtilities.logEntry( this, "processUpdatesCurrentResource()", "Entry" );
	  boolean updates = false;
	  String msgCode = "";
	  
	  // Either flag triggers the log lines below; neither flag is cleared here, so later calls log
	  // again.
	  updates = isResourceChanged() || isResourceDeleted();
	  
	  // With no updates, the method returns without an exit log entry.
	  if ( !updates )
	  {
		  return;
	  }
	  
	  if ( isResourceChanged())
	  {
		  LogUtilities.log( this, "processUpdatesCurrentResource()", "SF changed, ID : " + getStorageFacilityID() );
		  
	  }
	  
	  if ( isResourceDeleted())
	  {
		  LogUtilities.log( this, "processUpdatesCurrentResource()", "SF deleted, ID : " + getStorageFacilityID() );
		  
	  }
	  
	  LogUtilities.log( this, "processUpdatesCurrentResource()", "Updates : " + updates );
	  
	  
	  LogUtilities.logExit( this, "processUpdatesCurrentResource()", "Exit" );
      
  }
  /**
   * Populate method which retrieves data associated with the model object based on the parameters sent in.
   * 
   * @param initParams
   *          Hashtable parameters sent in.
   * @throws com.ibm.storage.console.ConsoleException
   * 
   */
  public void populate( Hashtable initParams ) throws com.ibm.storage.console.ConsoleException
  {
	// populate data models from real data - ESS, Storage plex, SF and populate all data beans
    LogUtilities.logEntry( this, "populate()", null  );

    // The facility ID comes from the init parameters through EssUnitsUtils; null means none was
    // found.
    setStorageFacilityID( com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils.getSFID( initParams ));

    LogUtilities.log(this, "populate", "storage Facility ID = " + storageFacilityID );

    // Without a facility, the method returns before the ESS, plex and beans are touched, so they
    // keep earlier values.
    if ( storageFacilityID == null )
    {
      LogUtilities.log(this, "populate(hashtable)", ":Error! Cannot find storage facility in online domain services" );
      return;
    }
    // The ESS ID is taken from the facility ID first.
    setEssID( storageFacilityID.getESS());
    
    // Fallback: the first ESS that EssUnitsUtils lists for the facility; with an empty or null
    // list, the ESS ID stays null.
    if ( getEssID() == null )
    {
      List essList = com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils.getESSs( storageFacilityID, getEssDomainManager() );

      if ( essList != null && essList.size() > 0 )
      {
    	  NIESS ess = ( NIESS ) essList.get(0);
    	  setEssID(( NIESSID )ess.getID());
    
      }
    }

    LogUtilities.log(this, "populate", "ESSID = " + getEssID() );

    // Assigned directly; a null plex later makes getDomainID choose the internal domain.
    storagePlex = com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils.getStoragePlex( getStorageFacilityID(), getEssDomainManager());
    if ( getStoragePlex() != null )
    {
    	// Contact info is updated only when a plex is found; otherwise the previous value is kept.
    	setContactInfo( getStoragePlex().getContactInformation());
    	LogUtilities.log(this, "populate()", ":contactInfo = " + getContactInfo() );
    }
    
    // populate models
    populateModelsBeans();

    // init data beans (and register models to beans)
    initDataBeans();

    LogUtilities.logExit( this, "populate()", null  );

  }
  
  
  public void populateFileList( CommandEvent cEvent )
  throws com.ibm.storage.console.ConsoleException
  {
	    LogUtilities.logEntry( this, "populateFileList()", null  );
		boolean bRetVal = true;
		
        // Without an event there is no servlet context, so the file table is left unchanged.
        if ( cEvent == null )
        {
        	return;
        }

        ServletContext servletCtx = 
        	cEvent.getTriggerContext().getServletContext();
        // get all files from model
        List files = null;

		// Lists files under "/" + directoryPath + "/", e.g. "/ftp2ibm/"; the log line below
		// records them as files without directories.
		files = ProblemDeterminationUtils.getFilesWebApp(
				servletCtx, "/" + getDirectoryPath()+ "/", false , true ); 
        LogUtilities.log(this, "populateFileList", "WebFiles without directories : " + files + ", count : "
        		+ files.size() );

        // now create the links
        String crtFile = "";
        String crtUrl = "";
        String crtUrlName = "";
        // One link per listed file, in the same order.
        HyperlinkBean[] links = new HyperlinkBean[ files.size() ];
        HyperlinkBean crtLink = null;
        
        LogUtilities.log( this, "populateFileList()", "CreateLinksToFiles" );
        for ( int i = 0; i < files.size(); i++ )
        {
        	crtFile = files.get( i ).toString();
        	
        	LogUtilities.log(this, "populateFileList()", "crtFile : " + crtFile); 
            // remove starting "/" if any
         	if ( crtFile.startsWith( "/" ))
         	{
         		// The stripped path is written back into the list as well. Example:
         		// "/ftp2ibm/a.dmp" becomes "ftp2ibm/a.dmp".
         		crtFile = crtFile.substring( 1 );
         		files.set( i, crtFile );
         	}
        	
        	
        	// set URL
        	crtUrl = getDownloadDataBean().getBaseAppURL() + crtFile;
        	// URL is the base application URL from setDownloadParams plus the relative path, e.g.
        	// ".../app/ftp2ibm/a.dmp".
        	LogUtilities.log(this, "populateFileList()", "crtFileURL : " + crtUrl ); 
        	
            // set file URL name
        	crtUrlName = crtFile.replaceFirst( getDirectoryPath(), "");
            // remove starting "/" if any
         	if ( crtUrlName.startsWith( "/" ))
         	{
         		// The display name drops the first match of directoryPath, which replaceFirst
         		// treats as a regular expression, and then the leading "/": "ftp2ibm/a.dmp"
         		// becomes "/a.dmp" and then "a.dmp".
         		crtUrlName = crtUrlName.substring( 1 );
         	}
        	LogUtilities.log(this, "populateFileList()", "crtFileName : " + crtUrlName ); 

        	// create the link
        	crtLink = new HyperlinkBean( crtUrl, crtUrlName );
        	links[ i ] = crtLink;
        }

     	LogUtilities.log(this, "populateFileList()", "Populate files model" ); 
        // create the table
        ProblemDeterminationDownloadDataBean bean = getDownloadDataBean(); 
   		// Links are enabled only when the download bean says files can be downloaded.
   		boolean enableLinks = bean.isDownloadFiles();
   		bean.getFilesTableModel().populate( links, enableLinks );

	    LogUtilities.logExit( this, "populateFileList()", null  );

  }
  
  /**
   * Populates verification data table.
   * 
   * @throws com.ibm.storage.console.ConsoleException
   * 
   */
  public void populateVerificationTable() throws com.ibm.storage.console.ConsoleException
  {	
	    LogUtilities.logEntry( this, "popultateVerificationTable()", null  );

	    // The table model reads its values from this model, so populate should have run first.
	    getVerificationDataBean().getVerificationTableModel().setValuesAttributes( this );
	    
	    LogUtilities.logExit( this, "popultateVerificationTable()", null  );
	   
  }
  
  
  /**
   * Releases resources held by this page; currently there is nothing to release.
   * 
   */
  public void releaseResources()
  {
    // Only logs; event listeners stay registered until removeEventListeners is called.
    LogUtilities.logEntry( this, "releaseResources()", null  );
    LogUtilities.logExit( this, "releaseResources()", null  );

  }

  // getters and setters
  // ------------------------------------------------------------------------------------------------------------------------

  protected com.ibm.storage.console.ess.domain.EssDomainID getDomainID()
  throws com.ibm.storage.console.ConsoleException
  {
    LogUtilities.logEntry( this, "getDomainID()", "Enter" );
    EssDomainID domainID = null;
    NIStoragePlex selectedPlex = null;
	
	selectedPlex = getStoragePlex();

    // Uses the internal domain when there is no plex or when the plex's user name is
    // "internal_storage_plex"; otherwise it uses the domain for the plex ID. Both branches require
    // the domain manager to be an EssDomainManagerOffline.
    if ( storagePlex == null || selectedPlex.getUserName().equals( "internal_storage_plex" ))
    {
    	domainID = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain().getId();
    }
    else
    {
		domainID = ((EssDomainManagerOffline) getEssDomainManager()).getDomain((NIStoragePlexID)getStoragePlex().getID()).getId();
	}
	LogUtilities.logExit( this, "getDomainID()", "Exit" );
	return domainID;
    
  }

  protected void setEssID( NIESSID essID )
  {
	    this.essID = essID;
  }

  protected NIESSID getEssID()
  {
    return(essID);
  }
  
  protected NIServices getNiServices()
  {
    // Fetched once per model, and only after a facility ID exists; before that it returns null.
    if (( niServices == null ) && ( storageFacilityID != null ))
    {
      niServices = getEssDomainManager().getNIServices( storageFacilityID );
    }
    return( niServices );
  }

  protected void setStorageFacilityID( NIStorageFacilityID storageFacilityID )
  {
	    this.storageFacilityID = storageFacilityID;
  }

  protected NIStorageFacilityID getStorageFacilityID()
  {
    return(storageFacilityID);
  }

  // Protected methods
  // ------------------------------------------------------------------------------------------------------------------------

  /**
   * Add listeners for RMC updates in the internal event service.
   * 
   */
  protected void addEventListeners() throws com.ibm.storage.console.ConsoleException
  {
	  com.ibm.storage.console.ess.domain.EssDomain domain = null;
      String methodName = "addEventListeners( EssDomain)";
      LogUtilities.logEntry( this, methodName, null );

      
      // Nothing happens unless processResourceChanges was enabled.
      if ( !isProcessResourceChanges())
      {
    	  return;
      }

      // The domain comes from the plex through getDomainID, not from the facility.
      EssDomainID domainID = getDomainID();
      if ( domainID != null )
      {
    	  domain = getEssDomainManager().getDomain( domainID );
      }
      
      // Listeners are registered at most once per model while the flag stays set.
      if ( isEventsListenersAdded())
      {
    	  return;
      }	

      // no listeners for connection type 5
      if ( domain.getConnectionType() == 5 )
      { 
          // Domains with connection type 5 get no listeners, and the flag stays false, so each
          // later call checks again.
          return;
      }

      try
      { 
    	  
    	  NIEventService evtService = domain.getNIServices().getEventService();
    	  // One listener for facility changes and one for deletions, registered together and
    	  // stored together.
    	  NIEventListener[] listeners = new NIEventListener[2];
    	  listeners[ 0 ] = new SFChangedEventListener( domain );
    	  listeners[ 1 ] = new SFDeletedEventListener();

    	  for ( int i = 0; i < listeners.length; i++ )
    	  {
    		  evtService.addListener( listeners[ i ] );
    	  }

    	  // Stored by domain so removeEventListeners can unregister the same listener instances.
    	  getEvtMap().put( domain, listeners ); // store in the map

    	  this.setEventsListenersAdded( true );

      }
      catch ( NIServerException ex )
      {
         // Server errors are converted to a ConsoleException, leaving the added flag false.
         LogUtilities.throwError( this, methodName, com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNIServerException( ex ));
      }

      LogUtilities.logExit( this, methodName, null );
 }


  /**
   * Init Data Beans
   */
  protected void initDataBeans() throws com.ibm.storage.console.ConsoleException
  {
	     
	  	// Resets the copy, download and send beans, creating any that do not exist yet; the
	  	// verification bean is not reset.
	  	getCopyDataBean().resetValues();
	    getDownloadDataBean().resetValues();
	    getSendDataBean().resetValues();
	      
    }
  
  /**
   * Populate Models linked to Data Beans
   */
  protected void populateModelsBeans() throws com.ibm.storage.console.ConsoleException
  {

	  // Only the copy bean's actual-or-new combo model is filled from real data.
	  getCopyDataBean().getActualOrNewDataModel().populate();
	  
  }
  
  /**
   * Removes listeners for RMC updates in the internal event service.
   * 
   */
  protected void removeEventListeners() throws com.ibm.storage.console.ConsoleException
  {
      String methodName = "removeEventListeners()";
      LogUtilities.logEntry(this, methodName, null);

      try
      {
        com.ibm.storage.console.ess.domain.EssDomain domain = null;
        Iterator allDomains = getEvtMap().keySet().iterator();
        while (allDomains.hasNext())
        {
          domain = ( com.ibm.storage.console.ess.domain.EssDomain )allDomains.next();

          // Each domain's stored listeners are removed from that domain's event service.
          NIEventListener[] eventListeners = ( NIEventListener[] )getEvtMap().get( domain );
          NIEventService evtService = domain.getNIServices().getEventService();

          for ( int i = 0; i < eventListeners.length; i++ )
          {
             evtService.removeListener( eventListeners[ i ] );
          }

          getEvtMap().remove( domain );
        }
      }
      catch ( NIServerException ex )
      {
         LogUtilities.throwError( this, methodName, com.ibm.storage.console.ess.util.EssUtilities.createConsoleExceptionfromNIServerException( ex ));
      }

      LogUtilities.logExit(this, methodName, null);
    }



  private Map getEvtMap()
  {
      // Created on first use; keys are domains and values are the listener arrays registered for
      // them.
      if ( null == evtMap )
  	{
  	    evtMap = new HashMap();
  	}
      return evtMap;
  }
  
  // event listener
  private class SFChangedEventListener implements NIStorageFacilityChangedEventListener
  {

      /**
       * Kept so that process can ask this domain's services for the connection type.
       */
      private com.ibm.storage.console.ess.domain.EssDomain domain;

      public SFChangedEventListener( com.ibm.storage.console.ess.domain.EssDomain domain )
      {
          this.domain = domain;
      }

      public com.ibm.storage.console.ess.domain.EssDomain getDomain()
      {
          return domain;
      }

      /**
       * @see com.ibm.storage.ess.ni.application.event.NIEventListener#process(NIEvent)
       */
      public void process( NIEvent event )
      {
          String methodName = "process(NIEvent)";
          LogUtilities.logEntry( this, methodName, null );
          
          // Assumes the event service delivers only facility-changed events to this listener.
          NIStorageFacilityChangedEvent sfChangedEvent = ( NIStorageFacilityChangedEvent )event;
          NIStorageFacility oldSf = sfChangedEvent.getOldResource();
          NIStorageFacility newSf = sfChangedEvent.getNewResource();
          NIStorageFacilityID oldSfId = ( NIStorageFacilityID )oldSf.getID();
          NIStorageFacilityID newSfId = ( NIStorageFacilityID )newSf.getID();
          LogUtilities.logEntry( this, methodName, "Old SF : " + oldSf);
          LogUtilities.logEntry( this, methodName, "New SF : " + newSf);
          LogUtilities.logEntry( this, methodName, "Old SFID : " + oldSfId );
          LogUtilities.logEntry( this, methodName, "New SFID : " + newSfId );

          int connectionType = getDomain().getNIServices().getConnectionType();

          // check whether the current SF is concerned
          if (oldSfId.equals( getStorageFacilityID()))
          {
              LogUtilities.logEntry(this, methodName, "Current SF has changed!" );
              // The old resource's ID is compared with the current facility; on a match, the outer
              // model's changed flag is set.
              setResourceChanged( true );
          }

          switch ( connectionType )
          {
          }

          LogUtilities.logExit( this, methodName, null );
      }
  }
  
  // event listener
  private class SFDeletedEventListener implements NIStorageFacilityDeletedEventListener
  {

      /**
       * @see com.ibm.storage.ess.ni.application.event.NIEventListener#process(NIEvent)
       */
      public void process( NIEvent event )
      {
          String methodName = "process(NIEvent)";
          LogUtilities.logEntry(this, methodName, null);
          // Assumes the event service delivers only facility-deleted events to this listener.
          NIStorageFacilityDeletedEvent sfDeletedEvent = ( NIStorageFacilityDeletedEvent )event;
          // The deleted facility's ID is read from the event's resource ID.
          NIStorageFacilityID sfid = (( NIStorageFacilityID )sfDeletedEvent.getResourceID().getID());
          LogUtilities.logEntry( this, methodName, "delete SFID : " + sfid );

          // check whether the current SF is concerned
          if (sfid.equals( getStorageFacilityID()))
          {
              LogUtilities.logEntry(this, methodName, "delete current SF!" );
              // Sets the outer model's deleted flag, which currentResourceChangedOrDeleted then
              // logs.
              setResourceDeleted( true );

          }

          LogUtilities.logExit( this, methodName, null );
      }
  }
  
  /**
   * Shared by addEventListeners and removeEventListeners through getEvtMap, which creates it
   * lazily.
   */
  private Map evtMap = null;
  
}
