/*
 * Page model for the firmware upload page that keeps no data of its own: populate and
 * releaseResources only log, and getInitParams returns null. The one piece of state is an uploaded
 * File held in a static field through setFile and getFile. Every instance therefore reads the same
 * value, and the latest setFile call replaces the previous one.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.io.File;
import java.util.Hashtable;

public class ApplyFirmwareUploadModel extends EssPageModel 
{
	/** constructors **/
	  /**
	   *   Creates a new <code>ApplyFirmwareUploadModel</code> object.
	   */
	public ApplyFirmwareUploadModel( EssDomainManager domainManager )
	{
	  super( domainManager );
	  LogUtilities.logEntry( this, "ApplyFirmwareUploadModel( EssDomainManager domainManager )", null );
	  LogUtilities.logExit( this, "ApplyFirmwareUploadModel( EssDomainManager domainManager )", null );
	}

	/**
	 * Static, so one value is shared by all instances of this class in the same class loader.
	 */
	private static File file;

	public static void setFile( File files )
	{
	  LogUtilities.logEntry( ApplyFirmwareUploadModel.class, "setFile( File files )" , files+"");
	  file = files;
	  LogUtilities.logExit( ApplyFirmwareUploadModel.class, "setFile( File files )" , null);
	}
	public static File getFile()   
	{
	  LogUtilities.logEntry( ApplyFirmwareUploadModel.class, "getFile()", null );
	  // Logs the file name, or "null" when no file has been set, so it does not throw on null.
	  LogUtilities.logExit( ApplyFirmwareUploadModel.class, "getFile()", (null==file?"null":file.getName()));
	  return file;
	}


	public void populate( Hashtable params ) throws ConsoleException 
	{
		LogUtilities.logEntry(this, "populate()", null);
		LogUtilities.logExit(this, "populate()", null);
	}
	
	/**
	 * Releases the resources of this model.
	 */
	public void releaseResources() 
	{
		LogUtilities.logEntry(this, "releaseResources()", null);
		LogUtilities.logExit(this, "releaseResources()", null);
	}
	
	protected Hashtable getInitParams() throws ConsoleException 
	{
		return null;
	}
	
}
