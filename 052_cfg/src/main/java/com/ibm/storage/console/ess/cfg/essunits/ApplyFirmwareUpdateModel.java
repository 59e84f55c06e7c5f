/*
 * Backs a firmware-update page. It resolves the selected facility from its ID and lazily obtains
 * NIServices, the storage server and a NISACodeLoad. It fills a five-row properties table with the
 * nickname, MTMS, current firmware level, the bundle version loaded on the ESS and the bundle
 * version read from the uploaded jar. populate is the entry point: it sets the facility ID, the
 * file and the code package that the later copy, compatibility and activate steps rely on. Each
 * step takes a Hashtable of parameters, calls the code load and stores its NISAResult in a field
 * that callers read back through getters. The lazy caches persist across calls until
 * releaseResources clears them.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.ni.application.NIServices;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.sa.NISACodeLoad;
import com.ibm.storage.ess.ni.sa.NISACodeLoadStatus;
import com.ibm.storage.ess.ni.sa.NISAResult;
import com.ibm.storage.ess.ni.sa.NISAUtilities;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarFile;

/**
 * The model for retrieving information related to code load operations from Service Agent 
 *   
 */
public class ApplyFirmwareUpdateModel extends EssPageModel
{

	/**
	 * Text shown in the firmware-level row when getVersion yields an empty string; the
	 * loaded-version and file-version rows show an empty string instead.
	 */
	private static final String EMPTY_CELL = "<none>";
	
    // transfer modes: 0 = ccl, 1 = nccl and 2 = forcedNCCL
	public static final int NISA_CCL = 0;
	/**
	 * These values arrive through the PARAMETER_TRANSFER_MODE entry and are passed straight to
	 * NISACodeLoad.isCompatible and copyCode; NISA_CCL is used when a step gets no params.
	 */
	public static final int NISA_NCCL = 1;
	public static final int NISA_ForceNCCL = 2;

	/**
	 * Set through setSecurityRepository and cleared by releaseResources; package-private, so other
	 * classes in this package can reach it directly.
	 */
	ISecurityRepository security;

	/**
	 * Created on first use by getFirmwareLevelTableModel with the five row labels; populate
	 * replaces its column values on every call.
	 */
	private EssPropertiesTableModel firmwareLevelTableModel;

	// place where the file is located
	private File file; 
	/**
	 * Opened lazily from file by getJarFile. It is reset to null by setFile and at the start of
	 * populate, so a newly chosen file gets a fresh JarFile.
	 */
	private JarFile jarFile;
	
	/**
	 * Built lazily by getCodeLoad from getServices. checkCompatibility reads this field directly,
	 * so getCodeLoad must have run first; populate and copyCode both call it.
	 */
	private NISACodeLoad niCodeLoad;

	/**
	 * Last activation outcome stored through setActivateResult; null when activateCodeLoad could
	 * not resolve an ESS ID.
	 */
	private NISAResult res;
	/**
	 * Written by setCodePackage through setCodePackageResult; null when no jar could be opened.
	 */
	private NISAResult resultCodePackage;
	/**
	 * Written by each checkCompatibility call, including null when the selected ID has no ESS.
	 */
	private NISAResult resultCompatibility;
	/**
	 * Written by each copyCode call; null when no code load could be built.
	 */
	private NISAResult resultCopy;
	
    // the nServices returned from the Domain manager call
    private NIServices nServices;

    // the SF selected by the user
    private NIStorageFacility selectedSF;

    // the SF
    private NIStorageFacilityID selectedSFID;

    // the nss
    private NIStorageServer storageServer;
    
    // name of the file, for display
    private String fileName;

    // values shown in the table
    private Vector values = new Vector();
    
    private WBoxLayout layout;
    
    /**
     * Set through setTransferMode; the step methods parse their own mode from params and do not
     * read this field.
     */
    private int mode;
	
    // place to cache the loaded Bundle version
    private String loadedBundleVersion;
    
	/**
	 * Standard Constructor 
	 */
	public ApplyFirmwareUpdateModel( EssDomainManager domainManager )
	{
		super( domainManager );
		// Starts null so the first getCodeLoad call builds the code load from the services of
		// whatever facility is selected by then.
		niCodeLoad = null;
	}
	
	/**
	 * Sets the result from the activate call after a complete load 
	 * @param result
	 */
	public void setActivateResult( NISAResult result )
	{
		final String methodName = "setActivateResult( NISAResult result )";
		// The entry log shows the success flag and return code, for example "success:true ret
		// code:0", or "null", so logging a null result cannot throw.
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
			.append(  (null == result ? "null" : (new StringBuffer().append("success:").append(result.isSuccessful()).append(" ret code:").append(result.getCode()).toString())  ) ) 
			.toString() );
		
		res = result;
		
		LogUtilities.logExit( this, methodName, null);
	}
	
	/**
	 * Sets the code package result 
	 * @param result
	 */
	public void setCodePackageResult( NISAResult result )
	{
		final String methodName = "setCodePackageResult( NISAResult result )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append(  (null == result ? "null" : (new StringBuffer().append("success:").append(result.isSuccessful()).append(" ret code:").append(result.getCode()).toString())  ) ) 
				.toString() );
		
		resultCodePackage = result;
		
		LogUtilities.logExit( this, methodName, null);
	}
	
	/**
	 * Getter for setCodePackageResult
	 * @return the NISAResult.
	 */
	public NISAResult getCodePackageResult( )
	{
		final String methodName = "getCodePackageResult";
		LogUtilities.logEntry(this, methodName, null );
		
		// The exit log describes the stored result the same way as the setter does; the getter has
		// no other side effect.
		LogUtilities.logExit( this, methodName,  new StringBuffer().append("")
				.append(  (null == resultCodePackage ? "null" : (new StringBuffer().append("success:").append(resultCodePackage.isSuccessful()).append(" ret code:").append(resultCodePackage.getCode()).toString())  ) ) 
				.toString() );
		return resultCodePackage;
	}
	/**
	 * setCompatibilityResult 
	 * @param result
	 */
	public void setCompatibilityResult( NISAResult result )
	{
		final String methodName = "setCompatibilityResult( NISAResult result )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append(  (null == result ? "null" : (new StringBuffer().append("success:").append(result.isSuccessful()).append(" ret code:").append(result.getCode()).toString())  ) ) 
				.toString() );
		
		resultCompatibility = result;
		
		LogUtilities.logExit( this, methodName, null);
	}
	
	/**
	 * Getter for setCompatibilityResult
	 * @return the NISAResult.
	 */
	public NISAResult getCompatibilityResult( )
	{
		final String methodName = "getCompatibilityResult";
		LogUtilities.logEntry(this, methodName, null );
		
		LogUtilities.logExit( this, methodName,  new StringBuffer().append("")
				.append(  (null == resultCompatibility ? "null" : (new StringBuffer().append("success:").append(resultCompatibility.isSuccessful()).append(" ret code:").append(resultCompatibility.getCode()).toString())  ) ) 
				.toString() );
		return resultCompatibility;
	}
	/**
	 * setCopyResult 
	 * @param result
	 */
	public void setCopyResult( NISAResult result )
	{
		final String methodName = "setCopyResult( NISAResult result )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append(  (null == result ? "null" : (new StringBuffer().append("success:").append(result.isSuccessful()).append(" ret code:").append(result.getCode()).toString())  ) ) 
				.toString() );
		
		resultCopy = result;
		
		LogUtilities.logExit( this, methodName, null);
	}
	
	/**
	 * Getter for setCopyResult
	 * @return the NISAResult.
	 */
	public NISAResult getCopyResult( )
	{
		final String methodName = "getCopyResult";
		LogUtilities.logEntry(this, methodName, null );
		
		LogUtilities.logExit( this, methodName,  new StringBuffer().append("")
				.append(  (null == resultCopy ? "null" : (new StringBuffer().append("success:").append(resultCopy.isSuccessful()).append(" ret code:").append(resultCopy.getCode()).toString())  ) ) 
				.toString() );
		return resultCopy;
	}
	/**
	 * Get the list of ESS for the SF
	 * @return the list of ESS as a List
	 * @throws ConsoleException if there is an error processing the request
	 */
	public List getEssID() throws ConsoleException
	{
		final String methodName = "getEssID";
		LogUtilities.logEntry( this, methodName, null );
		NIConfigQueryResult result = null;
		try
		{
			// Needs a selected facility ID: both the services lookup and the offline query use it.
			result = getServices().getOfflineDomainService().getESSs(getSelectedSFID());
		}
		catch (NIServerException e)
		{
			// Server failures are rethrown through LogUtilities.throwError, wrapped in a
			// ConsoleException keyed by SERVER_EXCEPTION.
			LogUtilities.throwError(ApplyFirmwareUpdateModel.class, "getEssID(  )", new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, e));
		}
		// A null or unsuccessful query becomes a ConsoleException built from its return code
		// before the resource list is read.
		throwExceptionOnFailedQuery( result, "getEssID", getSelectedSFID().toString());
		LogUtilities.logExit( this, methodName, new StringBuffer().append("")
				.append(  (result.getResourceList() == null ? "resource list null" : (new StringBuffer().append("list size:").append(result.getResourceList().size()).toString()))  ) 
				.toString() );
		// Returns the resource list exactly as the query produced it, which the exit log shows may
		// be null.
		return result.getResourceList();
	}
	
	/**
	 * Getter for the file 
	 * @return the file
	 */
	public File getFile()
	{
		final String methodName = "getFile()";
		LogUtilities.logEntry(this, methodName, null);
		
		LogUtilities.logExit(this, methodName, new StringBuffer().append("")
				.append( (null == file ? "null" : file.getName() ) )
				.toString() );		
		return file;
	}

	/**
	 * Setter for the fileName 
	 * @param the name
	 */
	public void setFileName( String fileName )
	{
		final String methodName = "setFileName( String fileName )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append( fileName)
				.toString() );		
		this.fileName = fileName;
		
		LogUtilities.logExit(this, methodName, null );
		
	}
	
	/**
	 * Getter for the fileName
	 * @return the name
	 */
	public String getFileName( )
	{
		final String methodName = "getFileName()";
		LogUtilities.logEntry(this, methodName, null);
		
		LogUtilities.logExit(this, methodName, new StringBuffer().append("")
				.append(  fileName)
				.toString() );	
		return fileName;
		
	}
	
	/**
	 * Getter for the jarFile
	 * @return the jarFile
	 */
	protected JarFile getJarFile()
	{
		final String methodName = "getJarFile()";
		LogUtilities.logEntry(this, methodName, null);
		// Opens the jar only once per chosen file; later calls reuse the open JarFile until
		// setFile or populate reset the cache.
		if( jarFile == null )
		{
			try
			{
				// getFile must already be set, which populate does through setFile before calling
				// this.
				jarFile = new JarFile(getFile().getAbsolutePath());
			}
			catch( IOException e)
			{
				// On IOException the cache stays null, so the next call tries again. Callers get
				// null here; setCodePackage checks for it.
				jarFile = null;
				LogUtilities.logError(this, methodName, new ConsoleException( e.getMessage(), e ));	
			    e.printStackTrace();
			}
		}
		
		LogUtilities.logExit(this, methodName,new StringBuffer().append("").append( jarFile )
				.toString() );
			
		return jarFile;
		
	}
	
	/**
	 * Setter for the security
	 * @param security the security repository
	 */
	public void setSecurityRepository( ISecurityRepository security )
	{
		LogUtilities.logEntry(this, "setSecurityRepository()", null );
		this.security = security;
		LogUtilities.logExit(this, "setSecurityRepository()", null );
	}

	/**
	 * Getter for the security
	 * @return the security repository
	 */
	public ISecurityRepository getSecurityRepository()
	{
		LogUtilities.log(this, "getSecurityRepository()", null );
		return security;
	}
	
	/**
	 * Gets the current selected SF 
	 * @return the selectedSF.
	 */
	public NIStorageFacility getSelectedSF( ) throws ConsoleException
	{
		final String methodName = "getSelectedSF()";
		LogUtilities.logEntry( this, methodName, null);
		// Looks up the facility object from the ID only once through EssUnitsUtils.findSFForSFID.
		// A null ID leaves it null, and the cache is kept until releaseResources.
		if( selectedSF == null && getSelectedSFID() != null )
		{
			selectedSF = EssUnitsUtils.findSFForSFID(getEssDomainManager(),getSelectedSFID());
		}
		
		LogUtilities.logExit( this, methodName, new StringBuffer().append("")
				.append(  selectedSF )
				.toString() );	
		
		return selectedSF;
	}
	
	/**
	 * Sets the SF ID to work with
	 * @param facilityID
	 */
	public void setSelectedSFID(NIStorageFacilityID facilityID)
	{

		final String methodName = "setSelectedSFID( NIStorageFacilityID facilityID )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append( facilityID)
				.toString() );		
		// Only the ID changes here; selectedSF, nServices, storageServer and the code load keep
		// whatever they cached for an earlier ID.
		selectedSFID = facilityID;
		
		LogUtilities.logExit(this, methodName,  null);
		
	}
	/**
	 * Getter for the selected SF ID 
	 * @return the selected SF ID
	 */
	public NIStorageFacilityID getSelectedSFID()
	{
		final String methodName = "getSelectedSFID()";
		LogUtilities.logEntry(this, methodName, null);
		
		LogUtilities.logExit(this, methodName, new StringBuffer().append("")
				.append(  selectedSFID)
				.toString() );	
		return selectedSFID;
		
	}
	
    /**
     * The accessor method for the NIServices instance 
     * @return The NIServices instance to use.
     */
    public NIServices getServices()
    {
        if (nServices == null)
        {
        	// Asks the domain manager for the services of the current selected ID and caches them
        	// for every later call.
        	nServices = (NIServices)getEssDomainManager().getNIServices(getSelectedSFID());
        }
        return nServices;
    }

	
	/**
	 * The accessor method for the storage server instance 
	 * @return The NIStorageServer instance to use
	 * @throws ConsoleException if unable to service the query
	 */
	public NIStorageServer getStorageServer( ) throws ConsoleException
	{
		final String methodName = "getStorageServer()";
		LogUtilities.logEntry(this, methodName, null);
		
		try
		{
			// Fetched once. If the services or the physical configuration service are null, this
			// stays null and null is returned without an error.
			if (storageServer == null)
			{
	
				NIConfigQueryResult result = null;
				
				if (getServices() != null)
				{
					NIPhysicalConfigurationService niPhysicalService = getServices().getPhysicalConfigurationService();
		
					if (niPhysicalService != null)
					{
						// Queries the storage servers of the ESS behind the selected facility ID;
						// a failed query throws before the list is read.
						result = niPhysicalService.getStorageServers( getSelectedSFID().getESS());
						throwExceptionOnFailedQuery(result, "getStorageServer", getSelectedSFID().getESS().toString());
						// The first entry of the resource list is taken as the storage server for
						// the rest of this model's life.
						storageServer = (NIStorageServer)result.getResourceList().get(0);
						
					}
				}
			}
		}
		catch (NIServerException e)
		{
			LogUtilities.throwError(ApplyFirmwareUpdateModel.class, "getStorageServer(  )", new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, e));
		}
		
		LogUtilities.logExit(this, methodName, null);	
		return storageServer;
	}

	/**
	 * The setter method for the transferModel 
	 * @param int mode
	 */
	public void setTransferMode( int mode )
	{
		final String methodName = "setTransferMode( int mode )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append( mode)
				.toString() );		
		this.mode = mode;
		
		LogUtilities.logExit(this, methodName, null );

		
	}
	
	/**
	 * The getter method for the transferModel 
	 * @return int the mode;
	 */
	public int getTransferModel( )
	{
		final String methodName = "getTransferMode(  )";
		LogUtilities.logEntry(this, methodName, null);
		
		LogUtilities.logExit(this, methodName, new StringBuffer().append("")
				.append( mode )
				.toString() );	
		
		return mode;

		
	}

	/**
	 * The version as a String getter method.
	 * @return String the version 
	 */
	
	public String getVersion() throws ConsoleException
	{
		final String methodName = "getVersion(  )";
		LogUtilities.logEntry(this, methodName, null);
		
		String version="";
		// Only a non-null bundle version lets the loop run. The loop then reads the LIC version's
		// int array, not the bundle version.
		if ((getStorageServer() != null) && ( getStorageServer().getBundleVersion() != null )) 
		{
			for (int i = 0; i < getStorageServer().getLICVersion().getVersion().length; i++)
			{
				// Each element is followed by a dot, so {5, 1, 600} builds "5.1.600." before
				// trimming.
				version = version + Integer.toString(getStorageServer().getLICVersion().getVersion()[i]) + ".";
			}

		}
		// With no storage server or no bundle version the string stays empty and is returned as
		// is; populate then shows EMPTY_CELL.
		if( version.length() == 0 )
		{
			return version;
		}
		
		LogUtilities.logExit(this, methodName, version);
		// Drops the trailing dot: "5.1.600." becomes "5.1.600".
		return version.substring(0, version.length()-1);
	}
	
	/**
	 * Activates the loaded code and waits for the ESS to be reachable again
	 * @param the params for the call
	 */
	public void activateCodeLoad( Hashtable params ) throws ConsoleException
	{
		final String methodName = "activateCodeLoad( Hashtable params )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append( params )
				.toString() );

		NISAResult result = null;
		
		NIESSID essID = null;
		int mode = 0;

		String name = "";
		
		// With a selected facility ID, the ESS ID and display name come from it. Otherwise they
		// come from the PARAMETER_ESS_ID and SF_ID entries, so params must be non-null in that
		// branch.
		if( getSelectedSFID() != null )
		{
			essID = getSelectedSFID().getESS();
			name = getSelectedSF().getUserName();
		}
		else
		{
			if( params.containsKey("PARAMETER_ESS_ID") )
				essID = (NIESSID)params.get("PARAMETER_ESS_ID");

			if( params.containsKey("SF_ID") )
				name = (String)params.get("SF_ID");
		}
		
		// The code load comes from the SERVICES entry of params, not from getCodeLoad. The status
		// object polls that same instance for progress.
		NISACodeLoad niCodeLoad = (NISACodeLoad)params.get("SERVICES");

		NISACodeLoadStatus niCodeLoadStatus = new NISACodeLoadStatus(niCodeLoad);
		
		setLongRunningTaskName(	getConsoleResource().getString("RLB_ESS_UNITS_APPLY_FIRMWARE_ACTVATE_LRT_NAME")  );
		
		// A missing ESS ID marks the task failed and records a null result without throwing, so
		// callers must check getActivateResult-style state or the task status.
		if( essID == null )
		{
			setLongRunningTaskStatus(getConsoleResource().getString("RLB_FAILED_STRING"));

			setActivateResult( null );

			LogUtilities.logExit(this, methodName, null );
			return;
		}
		
		// PARAMETER_TRANSFER_MODE must be present and its string form must parse as an int, or
		// this throws before any task setup.
		mode = Integer.parseInt(params.get("PARAMETER_TRANSFER_MODE").toString());
		
		// Tags the long-running task with the ESS's domain ID, resource name, ESS ID and initial
		// status before the activation thread starts.
		setLongRunningTaskEssDomainID(getEssDomainManager().getDomain(essID).getId());
		setLongRunningTaskResource( name );
		setLongRunningTaskEssID(essID);
		setLongRunningTaskStatus(getConsoleResource().getString("RLB_ESS_UNITS_APPLY_FIRMWARE_ACTVATE_LRT_STATUS")  );

		// Activation runs on its own thread while this method blocks and reports progress. The
		// current thread's name is handed to the worker.
		ApplyFirmwareActivateThread activateInterface =	new ApplyFirmwareActivateThread( params, Thread.currentThread().getName() );
		
		Thread activateThread = new Thread(activateInterface);
		LogUtilities.log(this, "activateCodeLoad( Hashtable params ) ", "starting the activate thread");
		activateThread.start();	
		
		// if the thread didn't start yet wait 1 seconds for the thread to start
		try
		{
			Thread.sleep( 1000 );
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		// Polls every 30 seconds while the worker lives. At 40 percent the status reads "40 % "
		// followed by the localized completion text. An interrupt is printed and polling
		// continues.
		while( activateThread.isAlive() )
		{
			// get the status from SA
			int percentage = niCodeLoadStatus.getPercentComplete();
			this.setLongRunningTaskStatus( new StringBuffer().append( String.valueOf(percentage)).append(" % ").append( getConsoleResource().getString(  "RLB_ESS_UNITS_APPLY_FIRMWARE_ACTVATE_LRT_STATUS_COMPLETE" ) ).toString());
			try
			{
				// sleep 30 seconds
				Thread.sleep( 30000 );
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	
		LogUtilities.log(this, "activateCodeLoad( Hashtable params ) ", "the activate thread is finished" );
		// Read only after the worker has ended, so the result is final.
		result = activateInterface.getActivateResult();
		
		LogUtilities.log(this, "activate() result is:", (null == result? "null" :  new StringBuffer().append("success:").append(result.isSuccessful()).append(" ret code:").append(result.getCode()).toString()));
		
		// Success moves on to waiting for the ESS connection. Failure marks the task failed and
		// raises a ConsoleException from the result's return code.
		if( result.isSuccessful() )
		{
			setLongRunningTaskStatus(getConsoleResource().getString("RLB_ESS_UNITS_APPLY_FIRMWARE_ACTVATE_LRT_STATUS_WAIT_CON"));
			
			
			LogUtilities.log(this, "activateCodeLoad( Hashtable params ) ", "calling test connection after CL succeeded");
			LogUtilities.log(this, "activateCodeLoad( Hashtable params ) ", new StringBuffer().append("essID = ").append(essID).append(", niServices = ").append(getServices()).toString());
			
			// testConnection gets the ESS ID, this model's services and the limit value 600000.
			NISAResult connRes = NISAUtilities.testConnection( essID, getServices() , 600000 );
			LogUtilities.log(this, "activateCodeLoad( Hashtable params )", new StringBuffer().append("return test connection after CL succeeded: ").append( (null == connRes? "null" :  new StringBuffer().append("success:").append(connRes.isSuccessful()).append(" ret code:").append(connRes.getCode()).toString())).toString());
			
			// A failed connection test marks the task failed and throws from the test's return
			// code, so the successful status below is not set.
			if( !connRes.isSuccessful() )
			{
				setLongRunningTaskStatus(getConsoleResource().getString("RLB_FAILED_STRING"));
				throwExceptionOnFailedQuery(connRes, methodName, essID.toString());
			}
			setLongRunningTaskStatus(getConsoleResource().getString("RLB_SUCCESSFUL_STRING"));

		}
		else
		{
			setLongRunningTaskStatus(getConsoleResource().getString("RLB_FAILED_STRING"));

			throwExceptionOnFailedQuery(result, methodName, essID.toString());

		}
		
		// Reached only when the activation result succeeded and no exception was raised above; the
		// stored result is the activation result, not the connection test.
		setActivateResult( result );
		LogUtilities.logExit(this, methodName, null );
	}

	
	/**
	 *  Checks the compatibility of the file
	 * @param the params for the call
	 */
	public void checkCompatibility( Hashtable params ) throws ConsoleException
	{
		final String methodName = "checkCompatibility( Hashtable params )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append( params )
				.toString() );		
		
	    NISAResult result = null;
	    
	    int mode = NISA_CCL;
	    // Null params fall back to NISA_CCL; otherwise PARAMETER_TRANSFER_MODE must be present and
	    // parse as an int.
	    if( params != null )
	    {
	    	mode = Integer.parseInt( params.get("PARAMETER_TRANSFER_MODE").toString() );
	    }
	    
	    
		// Requires a selected facility ID; if it has no ESS, the result stays null and null is
		// stored.
		NIESSID essID = getSelectedSFID().getESS();
		if( essID != null )
		{
			// Uses the cached field, which holds the code load built by an earlier getCodeLoad
			// call.
			result =  niCodeLoad.isCompatible(essID, mode);
		}
		
		// Stored even when null so getCompatibilityResult always reflects the latest call.
		setCompatibilityResult( result );
		
		LogUtilities.logExit(this, methodName, new StringBuffer().append("")
				.append(  ( null == result ? "null" : (new StringBuffer().append("").append(result.isSuccessful()).toString()) ) )
				.toString() );
		
	}
	
	/**
	 * Copies the code package to the selected ESS
	 * @param params - the params for the call
	 */
	public void copyCode( Hashtable params ) throws ConsoleException, MultipleConsoleExceptions, LongRunningTaskException
	{
		final String methodName = "copyCode( Hashtable params )";
		LogUtilities.logEntry(this, methodName, new StringBuffer().append("")
				.append( params )
				.toString() );		
	    
		// The ESS comes from the selected facility ID, which populate sets from params on first
		// use.
		NIESSID essID = getSelectedSFID().getESS();
		
		// create the code load interface
	    NISACodeLoad niCodeLoad = getCodeLoad();
	    NISAResult result = null;
	    boolean sleepForProgress=false;
		int sleepTime= 9000;

	    // Same rule as checkCompatibility: NISA_CCL unless params carry PARAMETER_TRANSFER_MODE.
	    int mode = NISA_CCL;
	    if( params != null )
	    {
			mode = Integer.parseInt( params.get("PARAMETER_TRANSFER_MODE").toString() );
	    }
	    
	    
	    // transfer the code to the server
		if( niCodeLoad != null)
		{
			// Copies the code package already set on the code load, normally by populate, in the
			// chosen mode; with no services there is no code load and the result stays null.
			result = niCodeLoad.copyCode( essID , mode );
		}

		// Stored even when null so getCopyResult reflects the latest attempt.
		setCopyResult( result );
		
		LogUtilities.logExit(this, methodName, new StringBuffer().append("")
				.append(  ( null == result ? "null" : (new StringBuffer().append("").append(result.isSuccessful()).toString()) ) )
				.toString() );
	}
		
	/**
	 * Call this implementing class to populate shared models - like EssUnitsTableModel 
	 * @throws ConsoleException if unable to populate
	 */
	public void populate( Hashtable params ) throws ConsoleException {
		// Clears the jar cache so this call opens whichever file it selects below rather than
		// reusing a jar from an earlier call.
		jarFile = null;

		LogUtilities.logEntry( this, "populate()", new StringBuffer().append("")
				.append( params )
				.toString() );
		
		// Logs the last copy result next to ApplyFimrwareCopyThread's static message.
		LogUtilities.log(this, "populate()", new StringBuffer().append("").append(  getCopyResult() ).append ( "  ").append( ApplyFimrwareCopyThread.getMessage() ).toString());	


		// take the SFID from the params only when none is selected yet
		if( EssUnitsUtils.getSFID(params) != null && null == getSelectedSFID() )
		{
			// A facility ID is adopted only when none is selected yet. Later populate calls with a
			// different ID keep the first one.
			setSelectedSFID( EssUnitsUtils.getSFID(params) );
		}
		
		EssTableStringCellInfo stringCell;

		// Rebuilds the column values in the order of the labels in getFirmwareLevelTableModel:
		// nickname, MTMS, firmware level, loaded version, file version.
		values.clear();
		
		// The nickname cell is added only when both the facility and its user name are non-null.
		if (getSelectedSF() != null && getSelectedSF().getUserName() != null)
		{
			stringCell = new EssTableStringCellInfo(getSelectedSF().getUserName());
			values.addElement(stringCell);
		}
		
		// getMtms always returns a string, possibly empty, so this cell is always added.
		if (getMtms() != null)
		{
			stringCell = new EssTableStringCellInfo(getMtms());
			values.addElement(stringCell);
		}
		
		// getVersion runs twice here, but the storage server is cached after the first lookup. An
		// empty version shows EMPTY_CELL.
		if (getVersion() != null && getVersion().length() > 0)
		{
			stringCell = new EssTableStringCellInfo(getVersion());
		}
		else
		{
			stringCell = new EssTableStringCellInfo(EMPTY_CELL);
		}
		
		// Exactly one firmware-level cell is added on either branch.
		values.addElement(stringCell);
		
		// Stays empty unless a code package is set and the local bundle versions are read
		// successfully.
		String uploadedFileVersion = "";
		// default file, replaced by the uploaded one when given
		File f = new File("SEA.jar");

		// get the bundle version on the loaded ESS
		String strLoadedVersion = getLoadedBundleVersion();
		
		// getLoadedBundleVersion caches its value, so repeated populate calls show the first value
		// read unless setLoadedBundleVersion changes it.
		stringCell = new EssTableStringCellInfo(strLoadedVersion);
		values.addElement(stringCell);
		
		// use the uploaded file when the params have one
		if( params != null && params.containsKey("UPLOADED_FILE") )
			f= (File) params.get("UPLOADED_FILE");
		
		// Without an UPLOADED_FILE entry, the relative "SEA.jar" path resolves against the process
		// working directory.
		if( f.exists())
		{
			LogUtilities.log(this, "populate()", new StringBuffer().append("the file exist in the web app root:").append(f.getAbsolutePath()).toString());
			// Records the name for display and the file itself; setFile also clears the jar cache.
			setFileName( f.getName() );
			
			// set the file in the model
			setFile( f );
			
			// Hands the opened jar to the code load; getJarFile returns null if the jar cannot be
			// opened. This local res is separate from the activation field of the same name.
			NISAResult res = getCodeLoad().setCodePackage( getJarFile() );
			
			LogUtilities.log(this, "populate()", new StringBuffer().append("NISACodeLoad.setCodePackage(getJarFile()) result:").append( (null == res ? "null" :  new StringBuffer().append("success:").append(res.isSuccessful()).append(" code:").append(res.getCode()).toString())).toString());
			// Only a successfully set package lets its bundle versions be read; otherwise the
			// file-version cell stays empty.
			if( null != res && res.isSuccessful() )
			{
				NISAResult result = getCodeLoad().getLocalBundleVersions();
				
				LogUtilities.log(this, "populate()", new StringBuffer().append("NISACodeLoad.getLocalBundleVersions() result:").append( (null == result ? "null" :  new StringBuffer().append("success:").append(result.isSuccessful()).append(" code:").append(result.getCode()).toString())).toString());
	
				// extractVersion turns a null or failed result into an empty string, so no check
				// is needed here.
				uploadedFileVersion = extractVersion( result );
			}
			
		}
		else
		{
			LogUtilities.log(this, "populate()", "the file doesn't exist in the web app root" );
		}
		
		// The file-version cell is always added, empty when there is no file or the package could
		// not be read.
		stringCell = new EssTableStringCellInfo(uploadedFileVersion);
		values.addElement(stringCell);

		// getFirmwareLevelTableModel creates the table model on first use with the matching five
		// labels.
		getFirmwareLevelTableModel().setColumnValues( values );

		LogUtilities.logExit( this, "populate()", null);
	}
	
	public String getLoadedBundleVersion( )
	{
		final String methodName = "getLoadedBundleVersion()";
		LogUtilities.logEntry( this, methodName, null );
		
		// Queries the ESS only while the cache is null. An empty string from a failed query is
		// also cached and not retried until setLoadedBundleVersion(null) or releaseResources.
		if( null == loadedBundleVersion )
		{
			// Needs a selected facility ID and a non-null code load, that is, services for that
			// ID.
			NISAResult resLoaded = getCodeLoad().getLoadedBundleVersions( getSelectedSFID().getESS() );
			LogUtilities.log(this, "populate()", new StringBuffer().append("NISACodeLoad.getLoadedBundleVersions(getSelectedSFID().getESS()) result:").append( (null == resLoaded ? "null" :  new StringBuffer().append("success:").append(resLoaded.isSuccessful()).append(" code:").append(resLoaded.getCode()).toString())).toString());

			loadedBundleVersion = extractVersion( resLoaded );
		}
		
		LogUtilities.logExit( this, methodName, loadedBundleVersion );
		return loadedBundleVersion;
	}
	
	/**
	 * Overrides the cached loaded version; passing null makes the next getLoadedBundleVersion call
	 * query the ESS again.
	 */
	public void setLoadedBundleVersion( String newVersion )
	{
		final String methodName = "setLoadedBundleVersion(String newVersion)";
		LogUtilities.logEntry( this, methodName, "param:" + newVersion);
		
		loadedBundleVersion = newVersion;
		
		LogUtilities.logExit( this, methodName, null );
	}
	
	
	
	/**
	 * extract the plain number version from NISAResult
	 * @param the NISAResult
	 * @return the version number
	 */
	public String extractVersion( NISAResult result )
	{
		final String methodName = "extractVersion(NISAResult result)";
		LogUtilities.logEntry( this, methodName, "param:"+ result);
		
		NIVersion version;
		String strVersion = "";
		
		// Each of the four guards, null result, unsuccessful result, null version and null array,
		// returns the empty string.
		if( null == result)
		{
			LogUtilities.logExit( this, methodName, "NISAResult is null");
			return strVersion;
		}

		
		if( ! result.isSuccessful() )
		{
			LogUtilities.logExit( this, methodName, "NISAResult is unsuccessfull return code:" + result.getCode());
			return strVersion;
		}
		version = result.getLicVersion();
		
		LogUtilities.log(this, methodName, new StringBuffer().append("NISAResult.getLicVersion() version:").append( version).toString());
		
		if( null == version )
		{
			LogUtilities.logExit( this, methodName, "version is null");

			return strVersion;
		}
	
		int[] versions = version.getVersion();
		
		if( null == versions )
		{
			LogUtilities.logExit( this, methodName, "version.getVersion() is null");
			return strVersion;
		}

		// Joins the numbers with dots: {2, 4, 17} builds "2.4.17." and then loses its trailing
		// dot.
		for ( int i = 0; i < versions.length; i++)
		{
			strVersion = strVersion + Integer.toString(versions[i]) + ".";
		}
		
		// An empty array leaves "", which has no dot, so the guard avoids trimming an empty
		// string.
		if( strVersion.endsWith(".") )
		{
			strVersion = strVersion.substring(0, strVersion.length() - 1);
		}
		
		LogUtilities.logExit( this, methodName, strVersion);
		return strVersion;
	}
	
	
	/**
	 * Drops every cached reference, including the selected ID, so a fresh use of this model must
	 * take its facility ID from populate's params again and rebuild services, code load and table
	 * model.
	 */
	public void releaseResources() {
		LogUtilities.logEntry( this, "releaseResources()",null );
		
		security = null;
		
		firmwareLevelTableModel = null;
		
		file = null;
		jarFile = null;
		
		niCodeLoad = null;

		res = null;
		resultCodePackage = null;
		resultCompatibility = null;
		resultCopy = null;
		
	    // the nServices returned from the Domain manager call
	    nServices = null;
	
	    // the SF selected by the user
	    selectedSF = null;
	
	    // the SF
	    selectedSFID = null;
	
	    // the nss
	    storageServer = null;
	    
	    // name of the file, for display
	    fileName = null;
	
	    // values shown in the table
	    values = null;
	    
	    layout = null;
	    
	    loadedBundleVersion = null;
	    
		LogUtilities.logExit( this, "releaseResources()",null );
	}

	/**
	 * Throws a ConsoleException if the query for failed
	 * @param queryResult
	 * @param methodName
	 * @param resource
	 * @throws ConsoleException
	 */
	public void throwExceptionOnFailedQuery( NIResult queryResult, String methodName, String resource) throws ConsoleException
	{
		LogUtilities.logEntry( this,  "throwExceptionOnFailedQuery", "result:" + (null == queryResult ? "null" : (new StringBuffer().append("success:")
						.append( queryResult.isSuccessful()).append("ret code:").append( queryResult.getCode()).toString())) + resource);
		
		// A null result is reported as return code 1 through
		// EssUtilities.createConsoleExceptionFromESSNIReturnCode.
		if( null == queryResult )
		{
			LogUtilities.throwError(this, methodName, 
        			EssUtilities.createConsoleExceptionFromESSNIReturnCode(1, resource) );
		}
		// An unsuccessful result is reported with its own return code; a successful one returns
		// normally after the exit log.
		if( ! queryResult.isSuccessful() )
        {
        	LogUtilities.throwError(this, methodName, 
        			EssUtilities.createConsoleExceptionFromESSNIReturnCode(queryResult.getCode(), resource) );

        }
		LogUtilities.logExit( this,  "throwExceptionOnFailedQuery", null );
	}
	
	protected NISACodeLoad getCodeLoad()
	{
		LogUtilities.logEntry( this,  "getCodeLoad()", null );
		
		// Built once from the services; if getServices returns null, this returns null and callers
		// must check.
		if (niCodeLoad == null && getServices() != null )
		{
			niCodeLoad = new NISACodeLoad(getServices());
		}
		
		LogUtilities.logExit(this, "getCodeLoad()", new StringBuffer().append("").append(  niCodeLoad).toString() );
		return niCodeLoad;
	}

	/**
	 * Set the code package against the resource
	 * @throws ConsoleException
	 */
	protected void setCodePackage() throws ConsoleException
	{
	
		LogUtilities.logEntry( this,  "setCodePackage()", null);
		NIESSID essID = null;
		NISAResult result = null;
		
		// Without a code load nothing is recorded and the previous package result stays.
		if( getCodeLoad() != null )
		{
			// A jar that could not be opened records a null package result instead of calling the
			// code load.
			if( getJarFile() != null )
			{
			// hand the jar file to the code load
			result = getCodeLoad().setCodePackage(getJarFile());
			}
			else
			{
				result = null;
			}
			
            // Stored so getCodePackageResult reflects this attempt, including null.
            setCodePackageResult( result );

		}		
		
		LogUtilities.logExit(this, "setCodePackage()", null );
	}

	/**
	 * Gets the firmware level table model. 
	 * 
	 * @return The model for the firmware level table.
	 * @throws ConsoleException 
	 */
	protected EssPropertiesTableModel getFirmwareLevelTableModel()  throws ConsoleException
	{
		// Built once. The label order fixes the row order, which populate must follow when it
		// fills the values.
		if (null == firmwareLevelTableModel)
		{
			Vector attributes = new Vector();
			EssTableStringCellInfo stringCell = null;

			
			// the nickname of the SF
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RLB_APPLY_FIRMWARE_ATTRIBUTE_NICKNAME"));
			attributes.addElement(stringCell);
	
			// add the MTMS for the SF
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RLB_APPLY_FIRMWARE_ATTRIBUTE_MTMS"));
			attributes.addElement(stringCell);

			// The Nss version
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RLB_APPLY_FIRMWARE_ATTRIBUTE_FIRMWARELEVEL"));
			attributes.addElement(stringCell);

			// the loaded bundle version from ESS
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RLB_APPLY_FIRMWARE_ATTRIBUTE_FIRMWARELEVEL_FROM_REEF"));
			attributes.addElement(stringCell);
	
			// bundle version extracted from the selected file
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RLB_APPLY_FIRMWARE_ATTRIBUTE_FIRMWARELEVEL_FROM_FILE"));
			attributes.addElement(stringCell);

			setFirmwareLevelTableModel( new EssPropertiesTableModel(
					getEssDomainManager(), 
					attributes, 
					getConsoleResource(),
					false)) ;
		}
		
		return firmwareLevelTableModel;

	}

	
	protected Hashtable getInitParams() throws ConsoleException {

		return null;
	}



	/**
	 * Setter for the  File 
	 * @param the file
	 */
	private void setFile( File f)
	{
		LogUtilities.logEntry(this, "setFile( File f)", new StringBuffer().append("")
				.append( f )
				.toString() );		
		// Changing the file clears the open jar so the next getJarFile call opens the new file.
		file = f;
		// Without this reset getJarFile would keep returning the jar of the previous file.
		jarFile = null;
		
		LogUtilities.logExit(this, "setFile()", null );
		
	}
	

	/**
	 * Setter for the  EssPropertiesTableModel 
	 * @param EssPropertiesTableModel
	 */
	private void setFirmwareLevelTableModel( EssPropertiesTableModel essUnitsTableModel)
	{
		LogUtilities.logEntry(this, "setFirmwareLevelTableModel()", null );		
		firmwareLevelTableModel = essUnitsTableModel;
	}
	

	/**
	 * Returns a string representation of the manufacturer, machine type, machine model,
	 * manufacturing plant and sequence number of the selected ESS.
	 * 
	 * @return 
	 * @throws ConsoleException
	 */
	private String getMtms() throws ConsoleException {
		// Builds the string manufacturer.type.model. followed by plant and sequence with no dot
		// between them. Manufacturer "m", type "t", model "x", plant "p" and sequence "s" give
		// "m.t.x.ps".
		LogUtilities.logEntry(this, "getMtms()", null);
		StringBuffer localMtms = new StringBuffer();
		
		if( getSelectedSFID() != null )
		{
	      	localMtms.append( getSelectedSFID().getManufacturer() );
	      	localMtms.append( '.' );
	      	localMtms.append( getSelectedSFID().getType() );
	      	localMtms.append( '.' );
		}

		if( getSelectedSF() != null)
        {
			localMtms.append( getSelectedSF().getModel() );
			localMtms.append( '.' );
        }

		// With no selected ID only the model part can appear, as "x."; with neither ID nor
		// facility the result is the empty string.
		if( getSelectedSFID() != null )
		{
			localMtms.append( getSelectedSFID().getManufacturePlant() );
			localMtms.append( getSelectedSFID().getSequence() );
		}
	
		LogUtilities.logExit(this, "getMtms()", new StringBuffer().append("MTMS=").append(localMtms.toString()).toString());		
		return localMtms.toString();
	}
	


}
