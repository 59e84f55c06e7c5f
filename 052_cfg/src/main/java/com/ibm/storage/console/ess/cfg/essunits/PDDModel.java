/*
 * Backs a page with a collect tab and a send tab for problem-determination files. On collect,
 * collectDataLRT runs up to three copy steps in a fixed order: SMC logs, then traces, then dumps.
 * Each step records its own success flag and adds its messages to a shared
 * MultipleConsoleExceptions. The method then refreshes the files table and picks an overall task
 * status from those flags. On send, sendDataLRT passes each selected file row to
 * NISAUtilities.ftpFile2ibm and then refreshes the table. populate fills the send-tab unit list
 * and mirrors it into the collect-tab list. Both tabs' selections are turned into storage facility
 * ids by the getSfSelected getters, which the copy steps and the event-listener methods rely on.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.sa.NISAPEpackage;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAUtilities;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Inherits the domain manager, the console resource and the long-running-task name, status,
 * resource and domain setters that every method here uses.
 */
public class PDDModel
extends EssPageModel
{
  /**
   * File properties
   */
  private EssPropertiesTableModel			 fileAttrTableModel;
  
  /**
   * Last file to download 
   */
  private File								 lastFileToDownload			= null;
  
  /**
   * Holds the user's currently selected locale
   */
  private Locale 							 currentLocale;
  
  /**
   * Contains contact information associated with selected Storage image
   */
  private NIContactInformation 				 contactInfo;
  
  /**
   * Selected storage facilities
   */
  private NIStorageFacilityID 				 sfSelectedCollect, sfSelectedSend;
  
  /**
   * The storage plex
   */
  private NIStoragePlex 					 storagePlex;
  
  /**
   * Data Collect tab: SU listbox model
   */
  private EssUnitsListModelReef modelSUCollect;
  
  /**
   * Data Send tab: SU listbox model
   */
  private EssUnitsListModelReef modelSUSend;
  
  /**
   * PDD files table model
   */
  private PDDFilesTableModel filesTableModel;

  /**
   * Customer Information
   */
  private String customerInformation  = "";
  
  /**
   * Text that every copy step writes into each file it copies, through
   * PDDUtils.setDescriptionInZip; it stays empty until setInitialDescription is called.
   */
  private String initialDescription = "";
  
  /**
   * Passes the domain manager to EssPageModel, which later getters such as getEssDomainManager
   * return.
   */
  public PDDModel(EssDomainManager essDomainManager ) {
	super(essDomainManager );
  }
  
  public void setContactInfo( NIContactInformation contactInfo ) {
    this.contactInfo = contactInfo;
  }

  public NIContactInformation getContactInfo(  ) {
    return contactInfo;
  }



  /**
   * copyDumps - a boolean which determines if dumps will be copied.
   * 
   */
  private boolean copyDumps = true;
  /**
   * The copy-dumps choice defaults to true, but collectDataLRT also needs a selected collect unit
   * before it runs the dumps step.
   */
  public void setCopyDumps( boolean copy ) {
    copyDumps = copy;
  }
  public boolean isCopyDumps() {
    return copyDumps;
  }
  
  /**
   * copyDumpsSuccesful - a boolean which signals if copying dumps was successful
   * 
   */
  private boolean copyDumpsSuccessful = false;
  /**
   * Written by copyDumps from its result, or set to true by collectDataLRT when the step is
   * skipped, so a skipped step counts as a success in the final status.
   */
  public void setCopyDumpsSuccessful( boolean successful ) {
    copyDumpsSuccessful = successful;
  }
  public boolean isCopyDumpsSuccessful() {
    return copyDumpsSuccessful;
  }
  
  /**
   * copySMCLogs - a boolean which determines if SMCLogs will be copied.
   */
  private boolean copySMCLogs = true;
  /**
   * The SMC-logs step has no unit requirement; when this flag is true, collectDataLRT always runs
   * it, against the local domain if no unit is selected.
   */
  public void setCopySMCLogs(boolean b)
  {
    copySMCLogs = b;
  }
  public boolean isCopySMCLogs()
  {
    return copySMCLogs;
  }
  
  /**
   * copySMCLogsSuccessful - a boolean which signals if copying SMCLogs was succesful
   * 
   */
  private boolean copySMCLogsSuccessful = false;
  /**
   * Set by copySMCLogs, or set to true when the step is skipped; copySMCLogs also sets it to false
   * when the services lookup fails.
   */
  public void setCopySMCLogsSuccessful(boolean b)
  {
    copySMCLogsSuccessful = b;
  }
  public boolean isCopySMCLogsSuccessful()
  {
    return copySMCLogsSuccessful;
  }
  
  /**
   * copyTraces - a boolean which determines if traces will be copied.
   * 
   */
  private boolean copyTraces = true;
  /**
   * Like the dumps flag, traces only run when this is true and a collect unit is selected.
   */
  public void setCopyTraces( boolean copy ) {
    copyTraces = copy;
  }
  public boolean isCopyTraces()
  {
    return copyTraces;
  }
  
  /**
   * copyTracesSuccessful - a boolean which signals if copying traces was successful
   * 
   */
  private boolean copyTracesSuccessful = false;
  /**
   * Set by copyTraces from its result, or set to true by collectDataLRT when traces are skipped.
   */
  public void setCopyTracesSuccessful( boolean successful ) {
    copyTracesSuccessful = successful;
  }
  public boolean isCopyTracesSuccessful() {
    return copyTracesSuccessful;
  }
  
  /**
   * Method - setCurrentLocale
   *
   * Assigns the user's currently selected locale to
   * the method's parameter value which is then assigned
   * to the Model's currentLocale member variable
   *
   * @param Locale	of the current locale
   *
   */
  public void setCurrentLocale(Locale currentLocale) {
  	// The locale is read by getFormattedDateTime for both the date and the time patterns.
  	this.currentLocale = currentLocale;
  }
  /**
   * Method - getCurrentLocale
   *
   * Returns the currentLocale member variable	
   *
   * @param none	
   * @return Locale	currentLocale
   *
   */
  public Locale getCurrentLocale() {
  	return this.currentLocale;
  }
  
  /**
   * populate fills this with the company name from the selected unit's storage plex contact, or an
   * empty string when no unit is passed; copySMCLogs sends it with the collection request.
   */
  public void setCustomerInformation( String cInfo ) {
    this.customerInformation = cInfo;
  }
  public String getCustomerInformation() {
    return this.customerInformation;
  }
  
  /**
   * Built lazily on first call with the five column headers from getFileAttrColumnAttributes, then
   * reused until releaseResources nulls it.
   */
  public EssPropertiesTableModel getFileAttrTableModel() throws ConsoleException
  {
    final String METHODNAME = "getFileAttrTableModel()";
    LogUtilities.logEntry( this, METHODNAME, null);
    if ( null == fileAttrTableModel )
    {
      fileAttrTableModel = new EssPropertiesTableModel( getEssDomainManager(), getFileAttrColumnAttributes(),
        getConsoleResource());
    }
    LogUtilities.logExit( this, METHODNAME, null );
    return fileAttrTableModel;
  }

  /**
   * Expects a 14-digit stamp in the yyyyMMddHHmmss layout. If that fails, it retries as a 12-digit
   * stamp with a two-digit year. Returns "" when neither layout parses. Otherwise it returns the
   * FULL date style, a space, and the FULL time style, both in the current locale.
   */
  public String getFormattedDateTime( String date_time_of_send ) throws ConsoleException {
        LogUtilities.logEntry( this, "getFormattedDateTime( String timestamp)", "parameter = " + date_time_of_send);
        // The 14-digit layout runs out of digits before the seconds field when given a 12-digit
        // stamp, so that input throws here and falls through to the two-digit-year layout.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        // This default is never shown: it is either replaced by a parse result or the method
        // returns the empty string.
        Date refreshTime = new Date();
        try
        {
            refreshTime = formatter.parse( date_time_of_send );
        }
        catch( ParseException e )
        {
            LogUtilities.log(this, "Error message:", e.getMessage() );
            
            //Let's try again and "cut-off" the expected YYYY....otherwise we have a problem.
            try
            {
                formatter = new SimpleDateFormat("yyMMddHHmmss");
                refreshTime = formatter.parse( date_time_of_send );
            }
            catch( ParseException e1 )
            {
                LogUtilities.log(this, "Error message:", e1.getMessage() );
                LogUtilities.logExit( this, "getFormattedDateTime( String timestamp)", "returning empty string, could not parse the date format");
                return "";
            }            
        }
        // Date and time are formatted separately and joined by one space, so the result holds both
        // FULL styles in the current locale.
        DateFormat df = DateFormat.getDateInstance( DateFormat.FULL, getCurrentLocale() );
        String formatedDate = df.format( refreshTime );
        DateFormat tf = DateFormat.getTimeInstance( DateFormat.FULL, getCurrentLocale() );
        String formatedTime = tf.format( refreshTime );
        
        String dateTime = formatedDate + " " + formatedTime;
        LogUtilities.logExit( this, "getFormattedDateTime( String timestamp)", "return = " + dateTime);
        return dateTime;
    }
  /**
   * Method - setInitialDescription
   *
   * Assigns desc to initialDescription
   *
   * @param String desc	a description used as the initial description to include in the file header
   */
  public void setInitialDescription( String desc ) {
    // The description is logged on entry before it is stored.
    LogUtilities.logEntry(this, "setInitialDescription( String desc)", "description = " +  desc );
    initialDescription = desc;
  }
  
  /**
   * Method - getInitialDescription
   * @return the stored initialDescription	
   */
  public String getInitialDescription() {
    return initialDescription;
  }

/**
 * Method - setLastFileToDownload( File file )
 * @param file - last File downloaded
 */
  public void setLastFileToDownload( File file ) {
    // The log line reads file.getAbsolutePath(), so a null file throws NullPointerException before
    // anything is stored.
    LogUtilities.logEntry(this, "setLastFileToDownload( File file )", "File = " +  file.getAbsolutePath() );
    lastFileToDownload = file;
  }
/**
 * Method - getLastFileToDownload()
 *
 * @return lastFileToDownload
 */
  public File getLastFileToDownload() {
    return lastFileToDownload;
  }

  /**
   * The collect list model is created lazily and separately from the send list; populate clears it
   * and copies the send list's entries into it.
   */
  public EssUnitsListModelReef getModelSUCollect() throws ConsoleException
  {
    if ( null == modelSUCollect )
    {
      modelSUCollect = new EssUnitsListModelReef( getEssDomainManager(), getConsoleResource() );
    }
    return modelSUCollect;
  }
  /**
   * The send list model is the one populate fills directly; getInitParams also reads its
   * selection.
   */
  public EssUnitsListModelReef getModelSUSend() throws ConsoleException
  {
    if ( null == modelSUSend )
    {
      modelSUSend = new EssUnitsListModelReef( getEssDomainManager(), getConsoleResource() );
    }
    return modelSUSend;
  }
  /**
   * The files table model is created on first use; populate, collectDataLRT and sendDataLRT
   * refresh it, and sendData reads its selected rows.
   */
  public PDDFilesTableModel getPDDFilesTableModel() throws ConsoleException
  {
    if ( null == filesTableModel )
    {
      filesTableModel = new PDDFilesTableModel( getEssDomainManager(), getConsoleResource() );
    }
    return filesTableModel;
  }

  /**
   * Any value set here is overwritten on the next getSfSelectedCollect call, because the getter
   * recomputes the field from the list selection.
   */
  public void setSfSelectedCollect(NIStorageFacilityID sfid) 
  {
    sfSelectedCollect = sfid;
  }
  /**
   * Reads the collect list's selection. It returns null when nothing is selected or when row 0 is
   * selected. Otherwise it casts the first selected id to EssImagesListBean and returns the
   * storage facility of its ESS id. The result is also cached in the field that
   * removeEventListeners reads.
   */
  public NIStorageFacilityID getSfSelectedCollect() throws ConsoleException 
  {
    sfSelectedCollect = null;
    Comparable[] ids = getModelSUCollect().getSelectedIds();
    if (ids == null || ids.length == 0)
    {
       sfSelectedCollect = null;  
    }
    else
    {
      if (getModelSUCollect().isSelectedIndex(0))
      {
        sfSelectedCollect = null;
      }
      else {
    	sfSelectedCollect = ((EssImagesListBean)ids[0]).getEssId().getStorageFacility();
      }
    }
    return sfSelectedCollect;
  }
  public void setSfSelectedSend(NIStorageFacilityID sfid) 
  {
    sfSelectedSend = sfid;
  }
  /**
   * Mirrors getSfSelectedCollect for the send list: null for no selection or row 0, otherwise the
   * facility of the first selected bean, cached in sfSelectedSend.
   */
  public NIStorageFacilityID getSfSelectedSend() throws ConsoleException 
  {
    sfSelectedSend = null;
    Comparable[] ids = getModelSUSend().getSelectedIds();
    if (ids == null || ids.length == 0)
    {
       sfSelectedSend = null;  
    }
    else
    {
      if (getModelSUSend().isSelectedIndex(0))
      {
        sfSelectedSend = null;
      }
      else {
    	sfSelectedSend = ((EssImagesListBean)ids[0]).getEssId().getStorageFacility();
      }
    }	    
    return sfSelectedSend;
  }
    
  public NIStoragePlex getStoragePlex()
  {
    return storagePlex;
  }
  
  /**
   * Runs the collect task and throws the gathered messages unless every requested step succeeded.
   */
  public boolean collectDataLRT (Hashtable HTValues) throws LongRunningTaskException, ConsoleException, MultipleConsoleExceptions
  {
  
    boolean success = true;
    // The local shadows the field and reads the selection once, so all three steps and the final
    // refresh use the same unit even if the list selection changes mid-task.
    NIStorageFacilityID sfSelectedCollect = getSfSelectedCollect();
    
    setLongRunningTaskName( getConsoleResource().getString("RLB_PDD_COPY_LRT_TASK_NAME") );
    
    // Collects both error and success messages from the copy steps, since each copy method adds a
    // message for either outcome before throwing its collection.
    MultipleConsoleExceptions mEx = new MultipleConsoleExceptions();
    boolean successSMCLogs = true;
    boolean successTraces = true;
    boolean successDumps = true;
    
    /*
     * Copy SMC Logs
     */
    if ( this.isCopySMCLogs())
    {
      // The SMC-logs step shows the local domain's HMC1 address as the task resource, even when a
      // unit is selected.
      setLongRunningTaskResource( getEssDomainManager().getLocalDomain().getActualIpHMC1().toString() );
      setLongRunningTaskEssDomainID( getEssDomainManager().getLocalDomain().getId());
      setLongRunningTaskStatus( getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_SMC_LOGS") ); 
      try {
    	// If copySMCLogs throws, this local keeps its value; the outcome the status logic uses is
    	// the flag that copySMCLogs sets itself.
    	successSMCLogs = copySMCLogs();
      } catch (MultipleConsoleExceptions ex ) {
    	mEx.addConsoleException( ex.getConsoleExceptions() );
      }
   
    } else {
      this.setCopySMCLogsSuccessful(true);
    }
    isTerminated();
    
    /*
     * Copy Traces
     */
    if (this.isCopyTraces() && sfSelectedCollect != null)
    {
      // The traces and dumps steps each look up the facility again and show its user name and
      // domain id as the task resource.
      NIStorageFacility sUnit = EssUnitsUtils.findSFForSFID( getEssDomainManager(), sfSelectedCollect );
      setLongRunningTaskResource( sUnit.getUserName() );
      setLongRunningTaskEssDomainID( getEssDomainManager().getDomain(sfSelectedCollect).getId() );
      setLongRunningTaskStatus( getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_TRACES") );
      try{
        // Errors and success counts thrown by copyTraces are merged into mEx so that the collect
        // task does not stop before the dumps step.
        successTraces = copyTraces( sUnit );
      } catch (MultipleConsoleExceptions e ) {
        mEx.addConsoleException( e.getConsoleExceptions());
      }
    }
    else {
      this.setCopyTracesSuccessful(true);
    }
    isTerminated();
    
    /*
     * Copy Dumps
     */
    if (this.isCopyDumps() && sfSelectedCollect != null)
    {
      NIStorageFacility sUnit = EssUnitsUtils.findSFForSFID( getEssDomainManager(), sfSelectedCollect );
      setLongRunningTaskResource( sUnit.getUserName() );
      setLongRunningTaskEssDomainID( getEssDomainManager().getDomain(sfSelectedCollect).getId() );
      setLongRunningTaskStatus( getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_DUMPS"));
      try {
        // Errors and success counts thrown by copyDumps are merged the same way.
        successDumps = copyDumps(sUnit);
      } catch (MultipleConsoleExceptions e ) {
        mEx.addConsoleException( e.getConsoleExceptions());
      }
    } else {
      this.setCopyDumpsSuccessful(true);
    }
    
    /*
     * Populate PDD files tableModel with new content from Send To IBM Directory
     * Display all existing files.
     */
    setLongRunningTaskStatus(getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_POPULATE"));
    // The table refresh happens before any status is chosen or any exception is thrown, so the
    // list shows new files even when some steps failed.
    if ( sfSelectedCollect != null)
    {// just display the file for the selected SU
      this.populateFilesTable( EssUnitsUtils.findSFForSFID(getEssDomainManager(), sfSelectedCollect ));
    } else {// display all files
      this.populateFilesTable();
    } 
    
    /*
     * Set Long Running Task Status
     */
    if ( this.isCopyDumpsSuccessful() && this.isCopyTracesSuccessful() && this.isCopySMCLogsSuccessful())
    {
      // All three flags are true here, skipped steps included, so the gathered messages, such as
      // copied-file counts, are attached as a success message and not thrown.
      this.setLongRunningTaskStatus( getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_SUCCESS"));
      if ( mEx.getSize() > 0 )  {
        this.setLongRunningTaskSuccessMessage( mEx );
      }
    } else {
      // Because skipped steps set their flag to true, this branch is only reached when all three
      // steps ran and all three failed.
      if (!(this.isCopyDumpsSuccessful() ) && ! ( this.isCopyTracesSuccessful() ) && !(this.isCopySMCLogsSuccessful()))
      { // all of the requested copy actions failed
        this.setLongRunningTaskStatus( getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_FAILED"));
        if (mEx.getSize() > 0 ) {
          throw mEx;
        }
      } else {// at least one failed.
        // Mixed outcome. For example, with SMC logs succeeding, traces failing and dumps skipped,
        // the flags are true, false, true, so the status is partial success and mEx, holding both
        // kinds of message, is thrown.
        this.setLongRunningTaskStatus( getConsoleResource().getString("RLB_PDD_COPY_LRT_STATUS_COPY_PARTIAL_SUCCESS"));
        if (mEx.getSize() > 0 ) {
          throw mEx;
        }
       }
    }
   
    
    LogUtilities.log( this, "run", "display errors" );

    // Combines the three locals; the task status chosen above relies on the success flags instead.
    success = successDumps && successTraces && successSMCLogs;
    return success;
  }

  /**
   * Method - emptyFileAttrTableValues()
   * 
   */
  public void emptyFileAttrTableValues() throws ConsoleException
  {
    // Five blank cells, one for each column that getFileAttrColumnAttributes defines, clear the
    // attributes table.
    Vector   propValues = new Vector();
    propValues.add( new EssTableStringCellInfo( "" ));
    propValues.add( new EssTableStringCellInfo( "" ));
    propValues.add( new EssTableStringCellInfo( "" ));
    propValues.add( new EssTableStringCellInfo( "" ));
    propValues.add( new EssTableStringCellInfo( "" ));
    getFileAttrTableModel().setColumnValues( propValues );
  }
      
  
/**
 * Method - fillFileAttrTableValues
 * This method controls the process of populating the
 * chosen file's attributes table
 * 
 * @param PDDFileId	file
 */
  public void fillFileAttrTableValues( PDDFileId file ) throws ConsoleException
  {
    final String METHODNAME     = "fillFileAttrTableValues()";
    LogUtilities.logEntry( this, METHODNAME, null );
    String filename = file.getName();
    StringTokenizer sTok = new StringTokenizer( filename, "." );
    String token = sTok.nextToken();    
    
    Vector propValues = new Vector();
    EssTableStringCellInfo stringCell = null;

    stringCell = new EssTableStringCellInfo( filename );
    propValues.add( stringCell );
    stringCell = new EssTableStringCellInfo( token.substring(7) ); //Start at the 8th position.
    propValues.add( stringCell );

    token = sTok.nextToken();//skip
    token = sTok.nextToken();//skip
    token = sTok.nextToken();//skip
    // The timestamp token goes to getFormattedDateTime, which shows an empty cell when neither
    // stamp layout parses.
    String dateToken = sTok.nextToken();//get Date
    token = sTok.nextToken();//get Server
    stringCell = new EssTableStringCellInfo( token );
    propValues.add( stringCell );
    
    //format the date
    stringCell = new EssTableStringCellInfo( getFormattedDateTime( dateToken ) );
    propValues.add( stringCell );
    
    //Add Status
    stringCell = new EssTableStringCellInfo( getStatus( file.getFilename() ) );
    propValues.add( stringCell );
    
    // The values are added in the same order as the column headers: filename, serial, server,
    // timestamp, status.
    getFileAttrTableModel().setColumnValues( propValues );
    LogUtilities.logExit( this, METHODNAME, null);
  }


/**
 * Method - populate(Hashtable initParams)
 * 
 * @param Hashtable initialParams	Parameters which need set before the page is populated
 */
  public void populate( Hashtable initParams ) throws ConsoleException, MultipleConsoleExceptions
  {
    final String METHODNAME = "populate( Hashtable )";
    LogUtilities.logEntry( this, METHODNAME, null );
    // The key matches the one getInitParams writes; a missing entry or a bean without an ESS id is
    // treated as no unit selected.
    EssImagesListBean id = (EssImagesListBean) initParams.get( "PARAMETER_ESS_ID" );
    if ( id == null || id.getEssId() == null) {
      // With no unit, every file is listed and the customer information is cleared.
      this.populateFilesTable();
      this.setCustomerInformation("");
    }
    else {
      // With a unit, only that facility's files are listed, and the company name from its storage
      // plex contact becomes the customer information.
      this.populateFilesTable( EssUnitsUtils.findSFForSFID( getEssDomainManager(), id.getEssId().getStorageFacility() ));
      
      // get Customer information
      NIStoragePlex sc = EssUnitsUtils.getStoragePlex( id.getEssId().getStorageFacility(), this.getEssDomainManager() );
      this.setCustomerInformation( sc.getContactInformation().getCompanyName());
    }
    
    // The send list is populated around the given ESS id, or with null when there is none.
    getModelSUSend().populate( (id == null || id.getEssId() == null)?null:id.getEssId() );
    // The collect list is cleared and rebuilt entry by entry from the send list, so both tabs hold
    // the same elements and id objects at the same indexes, and row 0 means the same thing in
    // both.
    getModelSUCollect().removeAllElements();
    for (int i = 0; i < getModelSUSend().size(); i++)
    {
      getModelSUCollect().addElement( getModelSUSend().getElementAt(i), getModelSUSend().getIdObjectAt(i) );
    }
    
  }
  /**
   * Method - populateFilesTable()
   * Populate PDD file table with content from model
   * 
   * @param NIStorageFacility targetSF
   */
  public void populateFilesTable( NIStorageFacility targetSF ) throws ConsoleException
  {
    //Populate PDD table with content from model
    getPDDFilesTableModel().populate( targetSF );
  }
  /**
   * Method - populateFilesTable()
   * Populate PDD file table with content from model
   */
  public void populateFilesTable(  ) throws ConsoleException
  {
    // The no-argument populate of the table model is used when no unit is chosen, so every file is
    // listed.
    LogUtilities.logEntry( this, "populateFilesTable(  )", "" );
    //Populate PDD table with content from model
    getPDDFilesTableModel().populate( );
    LogUtilities.logExit( this, "populateFilesTable(  )", "" );
  }
  
/**
 * Method - releaseResources
 */
  public void releaseResources() {
    final String METHODNAME = "releaseResources(  )";
    LogUtilities.logEntry( this, METHODNAME, null);
    fileAttrTableModel = null;
    contactInfo        = null;
    sfSelectedCollect  = null;
    sfSelectedSend     = null;
    storagePlex        = null;
    filesTableModel    = null;
    listeners          = null;
    lastFileToDownload = null;
    LogUtilities.logExit( this, METHODNAME, null);
  }

  /**
   * Method - sendData
   * @throws LongRunningTaskException
   * @throws MultipleConsoleExceptions
   * @throws ConsoleException
   */
  public boolean sendData() throws LongRunningTaskException, ConsoleException, MultipleConsoleExceptions
  {
    boolean success = true;
    setLongRunningTaskName( getConsoleResource().getString("RLB_PDD_SEND_LRT_TASK_NAME"));
    
    MultipleConsoleExceptions multipleEx = new MultipleConsoleExceptions();
 
    LogUtilities.log( this, "sendData", "Send data" );
    setLongRunningTaskStatus(getConsoleResource().getString("RLB_PDD_SEND_LRT_STATUS_SENDING") );

    try {
      // Row indexes from the table model's selection; each one is mapped back to its PDDFileId
      // through getIdObject.
      int [] selRows = getPDDFilesTableModel().getSelectedModelRows();
      for (int i = 0; i < selRows.length; i++)
      {
        PDDFileId fileId = (PDDFileId)getPDDFilesTableModel().getIdObject( selRows[i] );
        // The file is built from the full path that getFilename returns, while the task resource
        // shows the shorter name.
        File f = new File( fileId.getFilename() );
        setLongRunningTaskResource( fileId.getName() );
      
        LogUtilities.log( this, "sendData()", "ESSNI call: NISAUtilities.ftpFile2ibm( f ) f=" + f.getAbsolutePath() );

        NISAResult result = NISAUtilities.ftpFile2ibm( f );

        LogUtilities.log( this, "sendData()", result!=null?("ESSNI return: NISAUtilities.ftpFile2ibm( f ) result is" + (result.isSuccessful()?"":" not") + " succesful."):"ESSNI return: NISAUtilities.ftpFile2ibm( f ) failed" );

        if ( result.isSuccessful() )
        {
          LogUtilities.log( this, "sendDataLRT()", "Successfully sent " + fileId.getFilename());
        } else {
          ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), fileId.getName() );
          LogUtilities.logError( this, "sendDataLRT() f=" + f.getAbsolutePath(), ce);
          multipleEx.addConsoleException( ce );
        }
        // isTerminated is called after each file, between sends.
        isTerminated();
      }
      
      if ( multipleEx.getSize() > 0 )  {
        setLongRunningTaskStatus(getConsoleResource().getString("RLB_PDD_SEND_LRT_STATUS_FAILED") );
        throw multipleEx;
      }
    
    } catch ( ConsoleException ce) {
      // Any ConsoleException raised inside the loop also sets the failed status before it is
      // rethrown.
      setLongRunningTaskStatus(getConsoleResource().getString("RLB_PDD_SEND_LRT_STATUS_FAILED") );
      throw ce;
    }
    // This status is only reached when no row failed and nothing was thrown.
    setLongRunningTaskStatus(getConsoleResource().getString("RLB_PDD_SEND_LRT_STATUS_SUCCESS") );
    return success;
  }

	/**
	 * Method - sendDataLRT
	 * @throws LongRunningTaskException
	 * @throws MultipleConsoleExceptions
	 * @throws ConsoleException
	 */
	   public boolean sendDataLRT( Hashtable htParameters ) throws LongRunningTaskException, ConsoleException, MultipleConsoleExceptions
  {
     boolean send = false; 
     NIStorageFacilityID sfSelectedSend = getSfSelectedSend();    
     send = sendData();
     if ( sfSelectedSend != null)
     {
       this.populateFilesTable( EssUnitsUtils.findSFForSFID(getEssDomainManager(), sfSelectedSend));
     } else {
       this.populateFilesTable();
     }
     return send;
  }
/*
 * Returns the initial values for this page.
 */
  protected Hashtable getInitParams() throws ConsoleException
  {
    // Puts the first selected send-list id under the key that populate reads. With no selection it
    // falls back to the list's first entry.
    Hashtable params = new Hashtable();
    Comparable [] ids = getModelSUSend().getSelectedIds();
    if (ids == null || ids.length == 0)
    {
      ids = new Comparable[]{ getModelSUSend().getIdObjectAt(0) };
    }
    params.put( "PARAMETER_ESS_ID", ids[0] );
    return params;
  }
  
  // *************************************************************
  // ****************** Logic to support NI Events ***************
  // *************************************************************
  
	private NIEventListener [] listeners;
	
  /*
   * Adds the list of listeners to both event services
   */
  protected void addEventListeners() throws ConsoleException
  {
    // Registers one SFDeletedEventListener instance with the event services of both the collect
    // and send domains.
    final String METHODNAME = "addEventListeners( )";
    LogUtilities.logEntry( this, METHODNAME, null );
    // The getters also refresh the cached selection fields, which removeEventListeners later uses
    // to find the same domains.
    EssDomain domainCollect = getEssDomainManager().getDomain( getSfSelectedCollect() );
    EssDomain domainSend = getEssDomainManager().getDomain( getSfSelectedSend() );
    NIEventService evtServiceCollect = domainCollect.getNIServices().getEventService();
    NIEventService evtServiceSend = domainSend.getNIServices().getEventService();
    try
    {
      listeners = new NIEventListener[1];
      listeners[0] = new SFDeletedEventListener();
      for (int i = 0; i < listeners.length; i++) {
        evtServiceCollect.addListener( listeners[i]);
        evtServiceSend.addListener( listeners[i]);
      }
    }
    catch (NIServerException ex)
    {
      // A server error while adding listeners is turned into a ConsoleException and passed to
      // LogUtilities.throwError.
      LogUtilities.throwError( this, METHODNAME, EssUtilities.createConsoleExceptionfromNIServerException( ex) );
    }
    LogUtilities.logExit( this, METHODNAME, null );
 }
  

  /*
   * Removes all listeners from both event services
   */
  protected void removeEventListeners() throws ConsoleException
  {
    // Uses the cached selection fields rather than re-reading the lists, so it targets the domains
    // found by the latest getSfSelected calls.
    final String METHODNAME = "removeEventListeners( )";
    LogUtilities.logEntry( this, METHODNAME, null );
    EssDomain domainCollect  = getEssDomainManager().getDomain( sfSelectedCollect );
    EssDomain domainSend  = getEssDomainManager().getDomain( sfSelectedSend );
    NIEventService evtCollectService = domainCollect.getNIServices().getEventService();
    NIEventService evtSendService = domainSend.getNIServices().getEventService();
    try
    {
      // removeAllListeners is called on each service, not only for the listener added in
      // addEventListeners.
      evtCollectService.removeAllListeners();
      evtSendService.removeAllListeners();
    }
    catch (NIServerException ex)
    {
      LogUtilities.throwError( this, METHODNAME, 
          EssUtilities.createConsoleExceptionfromNIServerException( ex) );
    }
    LogUtilities.logExit( this, METHODNAME, null );
	}

  
  /**
   * Builds the five localized column headers; emptyFileAttrTableValues and fillFileAttrTableValues
   * must supply values in this exact order.
   */
  private Vector getFileAttrColumnAttributes()
  {
    final String METHODNAME = "getFileAttrColumnAttributes()";
    LogUtilities.logEntry( this, METHODNAME, null );
    Vector attributes = new Vector();
    EssTableStringCellInfo stringCell = null;

    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_PDD_FILE_ATTR_TABLE_ATTR_FILENAME") );
    attributes.addElement( stringCell );
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_PDD_FILE_ATTR_TABLE_ATTR_SERIAL_NO") );
    attributes.addElement( stringCell) ;
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_PDD_FILE_ATTR_TABLE_ATTR_SERVER") );
    attributes.addElement( stringCell) ;
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_PDD_FILE_ATTR_TABLE_ATTR_TIMESTAMP") );
    attributes.addElement( stringCell) ;
    stringCell = new EssTableStringCellInfo( getConsoleResource().getString("RLB_PDD_FILE_ATTR_TABLE_ATTR_STATUS") );
    attributes.addElement( stringCell) ;
    
    LogUtilities.logExit( this, METHODNAME, null );
    return attributes;
  }
  /*
   * Listen for events to know if a selected storage facility has gone away.
   */
  private class SFDeletedEventListener implements NIStorageFacilityDeletedEventListener
  {
  	/**
  	 * Process the event: logs when a selected storage facility was deleted. 
  	 */
  	public void process( NIEvent event )
  	{
      // Only logs when the deleted facility is one of the current selections; it changes no state.
      final String METHODNAME = "process(NIEvent)";
      LogUtilities.logEntry( this, METHODNAME, null );
      // The cast assumes only facility-deleted events reach this listener; any other event type
      // throws ClassCastException.
      NIStorageFacilityDeletedEvent  sfDeletedEvent = (NIStorageFacilityDeletedEvent) event;
      NIStorageFacilityID sfid = (NIStorageFacilityID)sfDeletedEvent.getResourceID().getID();

      try
      {
        // Both getters recompute the selection from the lists, and a null selection never matches
        // a deleted id.
        if ( sfid.equals( getSfSelectedCollect() ))
        {
          LogUtilities.log( this, METHODNAME, "Selected collect tab SF was deleted.");
        }
        if ( sfid.equals( getSfSelectedSend() ))
        {
          LogUtilities.log( this, METHODNAME, "Selected send tab SF was deleted.");
        }
      }   
      catch ( ConsoleException ex )
      {
        // A ConsoleException from the getters is logged and not passed back to the event service.
        LogUtilities.logError( this, "process", ex);
      }
      LogUtilities.logExit( this, METHODNAME, null );
  	}
  } 
  
		/**
		 * copySMCLogs
		 *
		 * @return true if the SMC logs were collected successfully
		 * @throws MultipleConsoleExceptions
		 */
		private boolean copySMCLogs() throws MultipleConsoleExceptions{
			LogUtilities.logEntry(this,"copySMCLogs",null);
      MultipleConsoleExceptions mEx = new MultipleConsoleExceptions();
			NISAPEpackage pe = new NISAPEpackage();
			LogUtilities.log( this, "copySMCLogs(  )", "ESSNI call: NISAPEpackage.collectSMCLogs( NIServices, ESSID, getCustomerInformation(  ) )" );
			NIESSID selSU = null;
			NIServices selSC  = null;
			
			try {
				
				// With a collect unit, the logs come from that unit's ESS and its services.
				// Without one, selSU stays null and the local domain's services are used.
				if (getSfSelectedCollect() != null){
					
					selSU = getSfSelectedCollect().getESS();
					
					selSC = getEssDomainManager().getNIServices( getSfSelectedCollect() );
					
				} else {
					
					selSC = getEssDomainManager().getLocalDomain().getNIServices();

				}
				
			} catch (ConsoleException ce) {
				// A failed services lookup marks the step as failed and throws before any
				// collection is attempted.
				mEx.addConsoleException( ce );
				setCopySMCLogsSuccessful( false );
				throw mEx;
			}
			
			NISAResult result = pe.collectSMCLogs( selSC, selSU, getCustomerInformation( ) );
			LogUtilities.log( this, "copySMCLogs(  )", result!=null?("ESSNI return: NISAPEpackage.collectSMCLogs( NIServices, ESSID, getCustomerInformation(  ) ) result is" + (result.isSuccessful()?"":" not") + " succesful."):"ESSNI return: NISAPEpackage.collectSMCLogs( getCustomerInformation(  ) ) failed");

      ConsoleException cc = null;
      if ( result.isSuccessful() )
      {
        // On success the message carries the number of copied files.
        cc = new ConsoleException( ReefMessageConstants.PDD_SMC_LOGS_SUCCEEDED, new String[]{ new Integer( result.getCopiedFiles().length ).toString() });
        mEx.addConsoleException( cc );
      } else {
        cc = EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(), "SMC logs" );
        mEx.addConsoleException( cc );
      }
      // The flag is set from the result so that collectDataLRT can decide the overall status.
      setCopySMCLogsSuccessful( result.isSuccessful());
      
      
      String [] copiedFiles = result.getCopiedFiles();
      File ibmDir = NISAUtilities.getSend2IBMDir();
      File file = null;      
      // The loop is skipped when the copied list or the send directory is null. A description
      // failure on one file is logged and the loop goes on to the next file.
      for (int i = 0; copiedFiles != null && ibmDir!= null && i < copiedFiles.length; i++)
      {
        file = new File( copiedFiles[i] );
        try{
          PDDUtils.setDescriptionInZip( file, this.getInitialDescription() );
        } catch ( ConsoleException ex ) {
          LogUtilities.logError( this, "copySMCLogs", ex);
        }   
      }
			LogUtilities.logExit(this,"copySMCLogs",null);
      // mEx always holds one message here, success or failure, so the method ends by throwing it,
      // and callers read the outcome from isCopySMCLogsSuccessful.
      if ( mEx.getSize() > 0 ){
        throw (mEx);
      } 
			return result.isSuccessful();
		}
		
		
    /**
     * Method to copy files to SEND directory 
     *
     * @param NIStorageFacility sf - storage facility
     * @return boolean true if (all) copy-succedded or false if (some/all) copy-failed
     */

    private boolean copyDumps(NIStorageFacility sf) throws MultipleConsoleExceptions {

      // Copies the selected unit's state-save data through PDDUtils.copyStateSave and otherwise
      // follows the same pattern as copyTraces.
      LogUtilities.logEntry(this,"copyDumps()", "Entry");
      NIStorageFacilityID sfID = (NIStorageFacilityID) sf.getID();
      boolean succeedDumps = true;
      NISAResult result = null;
      MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();
      // The null checks here only log; processing continues past them.
      if (sfID == null ) 
      {
        LogUtilities.log( this, "copyDumps()", "ERROR ! StorageFacilityID is NULL !" );
      }

      NIServices niServices = getEssDomainManager().getNIServices( (NIStorageFacilityID) sf.getID() );

      if (null == niServices ) 
      {
        LogUtilities.log( this, "copyDumps()", "ERROR ! Services is NULL !" );
      }

      NIESSID essID = sfID.getESS();

      if (null == essID ) 
      {
        LogUtilities.log( this, "copyDumps()", "ERROR ! ESSID is NULL !" );
      }

      result = PDDUtils.copyStateSave(essID, niServices);
      
      succeedDumps = result.isSuccessful();
      if ( !succeedDumps ){
        // The failure message is labelled with the value from PDDUtils.getMts for the facility.
        ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), PDDUtils.getMts(sf));
        multipleException.addConsoleException(ce);
      } else {

        ConsoleException cc = new ConsoleException( ReefMessageConstants.PDD_COPY_DUMPS_SUCCEEDED, new String[]{ new Integer( result.getCopiedFiles().length ).toString() } );
        multipleException.addConsoleException( cc );

        int copiedCount = result.getCopiedFiles().length;
      } // else
      // The flag is set before the description pass and the throw, so it holds even though the
      // method exits by exception.
      setCopyDumpsSuccessful(succeedDumps);

      LogUtilities.log( this , "copyFiles", "copyStateSave succeed = " + succeedDumps);

      String [] copiedFiles = result.getCopiedFiles();
      File ibmDir = NISAUtilities.getSend2IBMDir();
      File file = null;      
      // Each copied file gets the initial description; the failures logged here are recorded under
      // the name copySMCLogs.
      for (int i = 0; copiedFiles != null && ibmDir!= null && i < copiedFiles.length; i++)
      {
        file = new File( copiedFiles[i] );
        try{
          PDDUtils.setDescriptionInZip( file, this.getInitialDescription() );
        } catch ( ConsoleException ex ) {
          LogUtilities.logError( this, "copySMCLogs", ex);
        }   
      }

      // One message is always present, so this always throws, carrying either the copied-file
      // count or the error.
      if (multipleException.getSize() > 0) { 
        throw multipleException; 
      }

      LogUtilities.logExit(this,"copyDumps()", "Exit");
      
      return succeedDumps;
    } // end copyDumps


  /**
   * Method to copy files to SEND directory 
   *
   * @param NIStorageFacility sf - storage facility
   * @return boolean true if (all) copy-succedded or false if (some/all) copy-failed
   */
  private boolean copyTraces(NIStorageFacility sf) throws MultipleConsoleExceptions {

    // Follows copyDumps but calls PDDUtils.copyPEPackage. It sets the traces flag, stamps
    // descriptions on copied files and always ends by throwing one success or failure message.
    LogUtilities.logEntry(this,"copyFiles()", "Entry");
    NIStorageFacilityID sfID = (NIStorageFacilityID) sf.getID();
    boolean succeedTraces = true;
    NISAResult result = null;
    MultipleConsoleExceptions multipleException = new MultipleConsoleExceptions();

    if (sf == null ) 
    {
      LogUtilities.log( this, "copyTraces", "ERROR ! StorageFacilityID is NULL !" );
    }

    NIServices niServices = getEssDomainManager().getNIServices( (NIStorageFacilityID) sf.getID() );
    if (null == niServices ) 
    {
      LogUtilities.log( this, "copyTraces", "ERROR ! Services is NULL !" );     
    }

    NIESSID essID = sfID.getESS();

    if (null == essID ) 
    {
      LogUtilities.log( this, "copyTraces", "ERROR ! ESSID is NULL !" );      
    }

    succeedTraces = true;
    // The succeedTraces assignment just above is replaced by this result.
    result = PDDUtils.copyPEPackage(essID, niServices);
    succeedTraces = result.isSuccessful();

    if ( !succeedTraces ){

      ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( result.getCode(), PDDUtils.getMts(sf));
      multipleException.addConsoleException(ce);
    } else {

      ConsoleException cc = new ConsoleException( ReefMessageConstants.PDD_COPY_TRACES_SUCCEEDED, new String[]{ new Integer( result.getCopiedFiles().length ).toString() } );
      multipleException.addConsoleException( cc );
    } // else
    // collectDataLRT reads this flag through isCopyTracesSuccessful after catching the thrown
    // collection.
    setCopyTracesSuccessful (succeedTraces);
    
    LogUtilities.log( this , "copyTraces", "copyPEPackage succeed = " + succeedTraces);
   
    String [] copiedFiles = result.getCopiedFiles();
    File ibmDir = NISAUtilities.getSend2IBMDir();
    File file = null;      
    
    for (int i = 0; copiedFiles != null && ibmDir!= null && i < copiedFiles.length; i++)
    {
      file = new File( copiedFiles[i] );
      try{
        PDDUtils.setDescriptionInZip( file, this.getInitialDescription() );
      } catch ( ConsoleException ex ) {
        LogUtilities.logError( this, "copySMCLogs", ex);
      }   
    }

    if ( multipleException.getSize() > 0 ) { 
      throw multipleException;
    }

    LogUtilities.logExit(this,"copyTraces()", "Exit");

    return succeedTraces;
  } // end copyTraces
  
  /**
   * Maps a file path to a localized status by string prefix, checked in order: sent, then sending,
   * then ready. The first match wins, and a path under none of the three directories gets an empty
   * string. Because startsWith compares text, a sibling directory whose name begins with the same
   * characters would also match.
   */
  private String getStatus(String filepath )
  {
    String status = "";
    if ( filepath.startsWith(NISAUtilities.getSentDir().getAbsolutePath() ))
    {//in Sent
      status = getConsoleResource().getString("RLB_SENT_STRING");
    } else if (filepath.startsWith(NISAUtilities.getSendingDir().getAbsolutePath()))
    {//in Sending
      status = getConsoleResource().getString("RLB_SENDING_STRING");
    } else if (filepath.startsWith(NISAUtilities.getSend2IBMDir().getAbsolutePath()))
    {//in Send2IBM
      status = getConsoleResource().getString("RLB_READY_STRING");
    }
    
    return status;
  }
}
