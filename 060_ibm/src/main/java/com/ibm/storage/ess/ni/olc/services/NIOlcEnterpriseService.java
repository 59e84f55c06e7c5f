/*
 * Implements the offline enterprise service, keeping each enterprise as a row in a master database
 * plus its own database files. A saved database has a working copy, and the working copy's name is
 * given by the enterprise ID. Opening copies the saved database to the working name, saving copies
 * it back and stamps the master row, and closing drops the working copy. Most methods hand their
 * result back as an IOU from an escrow, either through the shared helper `c` or by closing the
 * escrow themselves. Storage-plex methods queue events in the shared `alEventsHolder`, process
 * them only after the database steps succeed, and then clear the list.
 */
package com.ibm.storage.ess.ni.olc.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIXMLResult;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIStoragePlexDeletedEventImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.iou.NIEscrow;
import com.ibm.storage.ess.ni.iou.NIEscrowFactory;
import com.ibm.storage.ess.ni.olc.NIOlcCommon;
import com.ibm.storage.ess.ni.olc.NIOlcDatabaseManager;
import com.ibm.storage.ess.ni.olc.NIOlcDatabaseMasterHelper;
import com.ibm.storage.ess.ni.olc.NIOlcDatabaseSchemaHelper;
import com.ibm.storage.ess.ni.olc.NIOlcDatabaseXml;
import com.ibm.storage.ess.ni.olc.NIOlcEventProcessor;
import com.ibm.storage.ess.ni.olc.NIOlcLogger;
import com.ibm.storage.ess.ni.resource.NIEnterpriseImpl;
import com.ibm.storage.ess.ni.resource.NIStoragePlexImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.results.NIXMLResultImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIEnterpriseService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Offline Configuration Enterprise Service implementation.
 * 
 */
public class NIOlcEnterpriseService implements NIEnterpriseService
{	
	/**
	 * Shared helper that builds config results. Overloads taking an escrow close it and return the
	 * IOU. Overloads without one return a bare result, which the caller must close into its own
	 * escrow before calling issueIou.
	 */
	private static final NIOlcCommon c = NIOlcCommon.c;
	private static final String CLASS_NAME = "NIOlcEnterpriseService";
	
	/**
	    A character used to prefix a temporary database name.
	    */ 
	private static final char TEMP_DB_PREFIX = '$';
	
	/**
	 * Read once when the class loads. Database names are appended to it with no separator added
	 * when backupDatabase builds source and target paths.
	 */
	private final static String DB_HOME = 
		System.getProperty("db2j.system.home");
	
	/**
	 * Internal arraylist to hold enterprise events; cleared after processing
	 */
	private ArrayList alEventsHolder = new ArrayList();

   /**
    * Uses the enterprise's user name as the key of its master row, and that name with
    * TEMP_DB_PREFIX as its working database. For user "lab1" the master row is keyed "lab1" and
    * the working database is "$lab1".
    */
   public NIConfigCreatedResult createEnterprise(
      NIEnterprise enterprise)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "createEnterprise");
	   
	   // Created before any branch runs, so every path below ends by closing this escrow and
	   // issuing its IOU.
	   NIEscrow escrow = 
			   NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class); 
		   
	   NIConfigCreatedResult result = null;
	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   String userName = enterprise.getUserName();
	   String database = TEMP_DB_PREFIX + userName;
	   // Duplicate check on the unprefixed user name. An existing row fails with the same code
	   // saveAsEnterprise uses when it refuses to overwrite.
	   if (databaseMasterHelper.getEnterpriseByDatabase(userName) != null)
	   {
		   result = (NIConfigCreatedResult)
				c.failConfig(null, -1099689968L);
	   }
	   else
	   {		   
		   // create the enterprise database.
		   NIOlcDatabaseSchemaHelper databaseHelper = 
			   (NIOlcDatabaseSchemaHelper) NIOlcDatabaseManager
				.getDatabaseHelper(database);		   
		   
		   // A null helper means the working database could not be reached, so the call fails with
		   // generic code 1 and no master row is written.
		   if (databaseHelper == null)
		   {
			   result = (NIConfigCreatedResult) c.failConfig(null, 1L);		   
		   }
		   else
		   {			   
			   // insert the enterprise into the master db
			   boolean success = 
				   databaseMasterHelper.insertEnterprise(enterprise, userName);		      
			   
			   // When the master insert fails, the working database just set up is dropped so no
			   // database is left without a master row.
			   if (!success)
			   {
				   NIOlcDatabaseManager.dropDatabase(database);
				   result = (NIConfigCreatedResult) c.failConfig(null, 1L);
			   }
			   else
			   {
				   // getKey is read straight after insertEnterprise so the new ID pairs the fresh
				   // master key with the prefixed working name. The row is then rewritten because
				   // the ID was not known when it was inserted.
				   NIEnterpriseID enterpriseID = new NIEnterpriseID(
					   databaseMasterHelper.getKey(), database);
				   ((NIEnterpriseImpl) enterprise).setID(enterpriseID);
			      
				   // save the object into the master table.
				   success = databaseMasterHelper.modifyEnterprise(enterprise);
				   
				   result = (NIConfigCreatedResult) 
					   c.handleConfig(enterpriseID, success);
			   }
			   
			   // Released on both insert outcomes. The null-helper path has nothing to release.
			   databaseHelper.release();
		   }

	   } 
	   
	   NIOlcLogger.exit(CLASS_NAME, "createEnterprise");
	   
	   escrow.close(result);
	   return (NIConfigCreatedResult) escrow.issueIou();
   }

   /**
    * Writes the given enterprise over its master row. The result is keyed by the enterprise's
    * existing ID, and the escrow is closed inside handleConfig.
    */
   public NIConfigResult modifyEnterprise(
      NIEnterprise enterprise
   ) throws
      NIUnavailableServerException, NIServerException,
      NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "modifyEnterprise");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
	   
	   // call the database manager to get the enterprise helper
	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   boolean success = 
		   databaseMasterHelper.modifyEnterprise(enterprise);
	   
	   NIOlcLogger.exit(CLASS_NAME, "modifyEnterprise");
	   return c.handleConfig(enterprise.getID(), escrow, success);
   }

   /**
    * Lists the user's enterprises from the master database and flags each one whose working copy
    * exists as having changes pending. An empty list produces an empty query result.
    */
   public NIConfigQueryResult getEnterprises(String username)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "getEnterprises");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);
	   
	   // get the enterprise helper
	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   ArrayList enterprises = databaseMasterHelper.getEnterprises(username);
	   
	   // check to see which db's are open
	   for (int i=0; i<enterprises.size(); i++)
	   {
		   NIEnterprise enterprise = 
			   (NIEnterprise) enterprises.get(i);
		   
		   // The database name carried in the ID is the working name tested by
		   // workingDatabaseExists.
		   String database = 
			   ((NIEnterpriseID)enterprise.getID()).
			   getDatabase();
		   
		   // set changes pending
		   if (NIOlcDatabaseManager.workingDatabaseExists(database))
		   {
			   ((NIEnterpriseImpl) enterprise).setChangesPending(true);
		   }
	   }
	   
	   NIOlcLogger.exit(CLASS_NAME, "getEnterprises");
	   return c.handleQuery(enterprises, escrow);
   }
   
   /**
    * Looks up one enterprise by ID and applies the same changes-pending rule as getEnterprises. It
    * wraps the single result in a list so handleQuery can be reused.
    */
   public NIConfigQueryResult getEnterprise(NIEnterpriseID id)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "getEnterprise");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);   
	   
	   // get the enterprise helper
	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   ArrayList enterprise = new ArrayList();
	   NIEnterprise ent = databaseMasterHelper.getEnterprise(id);
	   
	   // check to see if the db is open
	   if (NIOlcDatabaseManager.workingDatabaseExists(((NIEnterpriseID)ent.getID()).getDatabase()))
	      ((NIEnterpriseImpl)ent).setChangesPending(true);
	      
	   enterprise.add(ent);
	   
	   NIOlcLogger.exit(CLASS_NAME, "getEnterprise");
	   return c.handleQuery(enterprise, escrow);
   }
   /**
    * Unsupported in OLC
    */
   public NIServices getServices(
      NIOfflineStoragePlex plex, NIAuthenticationInfo debugInfo)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {	   
	   // Logs entry and exit, then throws without creating an escrow.
	   NIOlcLogger.enter(CLASS_NAME, "getServices");
	   
	   NIOlcLogger.exit(CLASS_NAME, "getServices");
	   throw new NIUnsupportedException();
   }

   /**
    * Makes a fresh working copy of a saved enterprise. The ID's database is the requested working
    * name, and getRealDatabaseName gives the saved name it is copied from.
    */
   public NIConfigCreatedResult openEnterprise(
      NIEnterpriseID id, boolean forceCreate)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
       NIOlcLogger.enter(CLASS_NAME, "openEnterprise");
       
	   // The escrow is passed to failConfig and handleConfig below, which close it and return the
	   // IOU.
	   NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class);      
       boolean result = true;
    
       /**
        * From the given database name, determine the correct filesystem
        * names.
        */
       String databaseRequested = id.getDatabase();
       // Fails at once, before any copy, if the saved database name is not known to
       // databaseExists.
       String databaseMaster = NIOlcCommon.getRealDatabaseName(databaseRequested);
      
       /**
        * See if there exists a database of the requested name in the master.
        */
       NIOlcDatabaseManager.getMasterDatabaseHelper();
       boolean isInMaster = 
           NIOlcDatabaseManager.databaseExists(databaseMaster);
        
       
       // Passing the escrow makes failConfig return the IOU directly, so this early return skips
       // the exit log.
       if (!isInMaster)
       {
    	   /**
    	    * Database does not exist in Master List. Cannot be opened.
    	    */
    	  
    	   return (NIConfigCreatedResult) 
      		    c.failConfig(id, escrow, -1099689978L);
       }
       else
       {
    	   // An existing working copy means the enterprise is already open. Without forceCreate
    	   // the call fails with its own code. With it, the copy is dropped and recreated,
    	   // discarding its unsaved changes.
    	   if (NIOlcDatabaseManager.workingDatabaseExists(databaseRequested))
    	   {
    		   if (!forceCreate)
    		   {
    			   return (NIConfigCreatedResult) 
    					   c.failConfig(id, escrow, -1099689977L);
    		   }
    	  
    		   // Steps fold into result with &=, so a failed drop leaves result false while the
    		   // backup still runs. In that case the connection is not initialized and the call
    		   // reports failure.
    		   result &= NIOlcDatabaseManager.dropDatabase(databaseRequested);
    	   }

    	   /**
    	    * Copy the master database to the working set database.
    	    */
    	   result &= NIOlcDatabaseManager.backupDatabase(DB_HOME + databaseMaster, 
    			   DB_HOME + databaseRequested);
     	   
    	   /**
    	    * Add the database to the known running set.
    	    */
    	   if (result)
    	   {
    		   // The connection is registered only when every earlier step succeeded.
    		   NIOlcDatabaseManager.initConnection(databaseRequested);
    	   }
       }     	   
 
       
       // The returned ID keeps the caller's primary key and the requested working name.
       NIEnterpriseID resultID = 
    	   new NIEnterpriseID(id.getPrimaryKey(), databaseRequested);
       


       NIOlcLogger.exit(CLASS_NAME, "openEnterprise");
       return (NIConfigCreatedResult) c.handleConfig(resultID, escrow, result);
   }

   /**
    * Copies the working database over the saved one and stamps the master row with the date and
    * version, with the row update inside a master transaction.
    */
   public NIConfigCreatedResult saveEnterprise(
      NIEnterpriseID id)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "saveEnterprise");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class);
  	   
  	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
  		   NIOlcDatabaseManager.getMasterDatabaseHelper();
  	   
   	   // determine the real database name from the database name sent in
   	   // the enterprise id
   	   String database = 
   		   NIOlcCommon.getRealDatabaseName(id.getDatabase());
   		   
   	   // Each step below folds its outcome into this flag. A failure does not stop later steps,
   	   // but it turns the commit into a cancel.
   	   boolean success = true;
   	   
   	   // Opens the master transaction that the commit or cancel below ends on every path.
   	   databaseMasterHelper.beginXA();
   	   
   	   // delete the enterprise file with this database name.
   	   if (NIOlcDatabaseManager.databaseExists(database))
   		   success &= NIOlcDatabaseManager.dropDatabase(database);
   	   
   	   // copy the temp database into the saved database
   	   success &= NIOlcDatabaseManager.backupDatabase(DB_HOME + id.getDatabase(), 
   			   DB_HOME + database);
   	   
   	   // update the enterprise row to lastModified information
   	   NIEnterpriseImpl enterprise = 
   		   (NIEnterpriseImpl) databaseMasterHelper.getEnterpriseByDatabase(database);
   	   
   	   // get current date for lastModified
   	   Calendar cal = Calendar.getInstance();
   	   // Zero-padded year/month/day text from the local calendar. The version written beside it is
   	   // always the fixed string "1.0".
   	   String date = new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());   
   	   
   	   enterprise.setDateLastModified(date);
   	   enterprise.setVersionLastModified("1.0");
   	   
   	   success &= databaseMasterHelper.modifyEnterprise(enterprise);
   	   
   	   // Commits only if the drop, copy and row update all succeeded, and folds the commit's own
   	   // result in as well.
   	   if (success)
   		   success &= databaseMasterHelper.commitXA();
   	   else
   		   success &= databaseMasterHelper.cancelXA();
   	   
   	   // add the database to the working set table
   	   if (success)
   		   NIOlcDatabaseManager.addDatabase(database);
   	   
   	   // The result is keyed by the caller's working ID, not the saved name.
   	   NIOlcLogger.exit(CLASS_NAME, "saveEnterprise");
   	   return (NIConfigCreatedResult) c.handleConfig(id, escrow, success);
   }

   /**
    * Copies an open enterprise's working database under a new saved name and registers it as a new
    * master row. The source row stays as it was.
    */
   public NIConfigCreatedResult saveAsEnterprise(
	      NIEnterpriseID id, String database, boolean overwrite)
	      throws
	         NIUnavailableServerException, NIServerException,
	         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "saveAsEnterprise");
	   
	   // if this is meant to be a save, then call saveEnterprise
	   if (NIOlcCommon.getRealDatabaseName(id.getDatabase()).equals(database))
		   return saveEnterprise(id);
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class);
	   
	   NIConfigCreatedResult result = null;
	   
	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   // The flag only tracks failures. A refusal is signalled by result becoming non-null.
	   boolean success = true;
	   
	   databaseMasterHelper.beginXA();
	   
	   // An existing target is overwritten only on request: its files are dropped and its master
	   // row deleted. Otherwise the transaction is cancelled and the call fails with the duplicate
	   // code used by createEnterprise.
	   if (NIOlcDatabaseManager.databaseExists(database))
	   {				
		   if (overwrite)
		   {
			   success &= NIOlcDatabaseManager.dropDatabase(database);
			   
			   // remove from master
			   success &= databaseMasterHelper.deleteEnterpriseByDatabase(database);
		   }
		   else
		   {
			   // database exists but user does not want to overwrite
			   databaseMasterHelper.cancelXA();
			   result = (NIConfigCreatedResult)
					c.failConfig(id, -1099689968L);
		   }
	   }
	   
	   // Still null means no refusal, so the copy proceeds even if an overwrite step failed; that
	   // failure only turns the commit below into a cancel.
	   if (result == null)
	   {		   
		   // success, create the new enterprise database.
		   success &= NIOlcDatabaseManager.backupDatabase(DB_HOME + id.getDatabase(), 
				   DB_HOME + database);
		   
		   // get the enterprise with the key from the database
		   NIEnterpriseImpl enterprise = 
			   (NIEnterpriseImpl) databaseMasterHelper.getEnterprise(id);
		   
		   // get current date for lastModified
		   Calendar cal = Calendar.getInstance();
		   String date = new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());
		   
		   enterprise.setDateLastModified(date);
		   enterprise.setVersionLastModified("1.0");
		   
		   success &= databaseMasterHelper.insertEnterprise(enterprise, database);
		   
		   // Pairs the key just generated by insertEnterprise with the prefixed target name. The
		   // user name is set to the target so it matches the row's key, as in createEnterprise.
		   NIEnterpriseID enterpriseID = new NIEnterpriseID(
			   databaseMasterHelper.getKey(), TEMP_DB_PREFIX + database);
		   enterprise.setID(enterpriseID);
		   enterprise.setUserName(database);
		   
		   // save the object into the master table.
		   success &= databaseMasterHelper.modifyEnterprise(enterprise);
		   
		   // Same commit-or-cancel rule as saveEnterprise. The target is registered as a known
		   // database only when everything, including the commit, succeeded.
		   if (success)
	    		   success &= databaseMasterHelper.commitXA();
	    	   else
	    		   success &= databaseMasterHelper.cancelXA();		   
	       
	       // add the database to the working set table.
	       if (success)
	    	   NIOlcDatabaseManager.addDatabase(database);
		   
		   // The bare result is closed into the escrow at the end, the same path taken by the
		   // refusal branch.
		   result = 
			   (NIConfigCreatedResult) c.handleConfig(enterpriseID, success);
	   }
	   
	   
	   NIOlcLogger.exit(CLASS_NAME, "saveAsEnterprise");
	   
	   escrow.close(result);	  	   
	   return (NIConfigCreatedResult) escrow.issueIou();
   }

   /**
    * Drops the working copy and the saved database when each exists, then deletes the master row.
    * The drop results are ignored, so only the master deletion decides success.
    */
   public NIConfigResult deleteEnterprise(
      NIEnterpriseID id)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "deleteEnterprise");
	    
	   // get the master database helper
	   NIOlcDatabaseMasterHelper databaseMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
	   
	   // the database name as sent and the real database name
       String origDB = id.getDatabase();
       String convertDB = NIOlcCommon.getRealDatabaseName(id.getDatabase());
       
       /**
        * try to remove the original sent database name.  If using the save as
        * then this will be used to delete the working copy of the database.
        */
	   if (NIOlcDatabaseManager.workingDatabaseExists(origDB))
	   {
	      // The name as sent can be a working copy, which is how a copy left behind by
	      // saveAsEnterprise is removed.
	      NIOlcDatabaseManager.dropDatabase(origDB);
	   }
	   
	   if (NIOlcDatabaseManager.databaseExists(convertDB))
	   {
		   // remove the database from the physical environment
	      NIOlcDatabaseManager.dropDatabase(convertDB);
	   }
	   
	   boolean result = databaseMasterHelper.deleteEnterprise(id);
	   
	   if (result)
	   {
		   // Drops the saved name from the known-database set, undoing addDatabase from a save,
		   // but only after the master row is gone.
		   NIOlcDatabaseManager.removeDatabase(convertDB);
	   }
	   
	   NIOlcLogger.exit(CLASS_NAME, "deleteEnterprise");
	   return c.handleConfig(id, escrow, result);
   }

   public NIXMLResult importEnterpriseFromXML(File f, NIEnterpriseID enterpriseId)
	   throws NIUnavailableServerException, NIServerException,
	         NIUnsupportedException, NIUnauthorizedServerException
   {
	   // Parses the file with an NIOlcDatabaseXml handler. Every parse failure is caught, logged,
	   // and reported through the result flag and code instead of being thrown.
	   NIOlcLogger.enter(CLASS_NAME, "importEnterpriseFromXML");
	   
	   boolean isSuccess = true;
	   long resultCode = 0; 
	   
	   NIOlcDatabaseMasterHelper dbMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   NIOlcDatabaseXml dbXml = new NIOlcDatabaseXml();
	   SAXParserFactory factory = SAXParserFactory.newInstance();
	   try 
	   {
		   // do not resolve external entities
		   factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		   factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		   SAXParser saxParser = factory.newSAXParser();
		   // The canonical form of the file is what gets parsed.
		   saxParser.parse(f.getCanonicalFile(), dbXml);   
	   }
	   catch (ParserConfigurationException pce)
	   {
		   // Every exception branch sets the same failure code, so the log message is the only
		   // thing that tells them apart.
		   resultCode = -1099689976L;
		   isSuccess = false;
		   NIOlcLogger.severe("Could not parse file.", pce);
	   } 
	   catch (SAXException se) 
	   {
		   resultCode = -1099689976L;
		   isSuccess = false;
		   NIOlcLogger.severe("SAX problem", se);
	   } 
	   catch (IOException ioe) 
	   {
		   resultCode = -1099689976L;
		   isSuccess = false;
		   NIOlcLogger.severe("I/O Exception with InputStream.", ioe);
	   } 
	   catch (Exception e)
	   {
		   resultCode = -1099689976L;
		   isSuccess = false;
		   NIOlcLogger.severe("Unexpected error .", e);
	   }
	   
   	   // Runs whether or not the parse succeeded. It looks up the master row named by the master
   	   // helper's current key, and reports that row's ID, or null when no row is found.
   	   NIEnterprise successOrFailEnterprise = 
   		   dbMasterHelper.getEnterprise(
   				   new NIEnterpriseID(dbMasterHelper.getKey(), ""));
   	   NIEnterpriseID successOrFailID = null;
   	   	   
   	   if (successOrFailEnterprise != null)
   	   {
   		   successOrFailID = (NIEnterpriseID) successOrFailEnterprise.getID();
   	   }
	   
	   NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIXMLResult.class);

	   // The result carries the input file back with the reported ID, flag and code.
	   escrow.close(new NIXMLResultImpl(successOrFailID, f, isSuccess, resultCode));	   
	   
	   NIOlcLogger.exit(CLASS_NAME, "importEnterpriseFromXML");
	   return (NIXMLResult) escrow.issueIou();
   }
   
   /**
    * Writes an open enterprise to a timestamped XML file under the working directory's xml folder.
    * Two exports within the same second get the same file name.
    */
   public NIXMLResult exportEnterpriseToXML(
      NIEnterpriseID enterpriseId)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "exportEnterpriseToXML");
	   
      boolean isSuccess = true;
      // Default code, kept on success and also when the write throws; in that case only the flag
      // shows the failure.
      long resultCode = 2;
      File f = null;
      
      Calendar cal = Calendar.getInstance();
      SimpleDateFormat longDate = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
      String fileName = System.getProperty("user.dir") + File.separator + 
      					"xml"  + File.separator + 
      				    "olc_" +longDate.format(cal.getTime()) + ".xml"; 
      
      // Three outcomes. An open enterprise is written. A saved but unopened enterprise fails with
      // one code. An enterprise unknown in either form fails with the code openEnterprise uses for
      // a name missing from the master.
      if (NIOlcDatabaseManager.workingDatabaseExists(
    		  enterpriseId.getDatabase()))
      {
          try
    	  {
    		  f = new File(fileName);
    	      // If the xml folder does not exist this constructor throws, which is caught below as
    	      // a failed export while f keeps the path.
    	      FileOutputStream fos = new FileOutputStream(f);
    	      OutputStreamWriter writer = new OutputStreamWriter(fos);
    	      isSuccess = 
    	    	  NIOlcDatabaseXml.writeToXMLFile(enterpriseId, writer);
    	  }
    	  catch (Exception e)
    	  {
    		  isSuccess = false;
    		  NIOlcLogger.info("error exporting");
    	  }
      }
      else if (
    	  NIOlcDatabaseManager.databaseExists(
    			  NIOlcCommon.getRealDatabaseName(enterpriseId.getDatabase())))
      {
    	  isSuccess = false;
    	  resultCode = -1099689975L;
      }
      else
      {
    	  isSuccess = false;
    	  resultCode = -1099689978L;
      }
      
      NIEscrow escrow = NIEscrowFactory.getRealIouEscrow(NIXMLResult.class);
          
      // f is null in the two branches that are not open, so those results carry no file.
      escrow.close(new NIXMLResultImpl(enterpriseId, f, isSuccess, resultCode));
      
	  NIOlcLogger.exit(CLASS_NAME, "exportEnterpriseToXML");
      return (NIXMLResult) escrow.issueIou();
   }

   /**
    * The plex's ID names its enterprise, and the enterprise ID's database selects the schema
    * database. The plex is inserted, given its generated key, and rewritten; then it is added to
    * the enterprise's master row.
    */
   public NIConfigCreatedResult createStoragePlex(
      NIOfflineStoragePlex newPlex)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "createStoragePlex");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigCreatedResult.class);
	   
	   NIStoragePlexImpl plexImpl = (NIStoragePlexImpl) newPlex;
	   NIEnterpriseID enterpriseId = 
		   ((NIStoragePlexID)plexImpl.getID()).getEnterprise();
	   
	   // get the enterprise database helper
	   NIOlcDatabaseSchemaHelper dbSchemaHelper = 
		   (NIOlcDatabaseSchemaHelper) 
			NIOlcDatabaseManager.getDatabaseHelper(enterpriseId.getDatabase());
	   
	   NIOlcDatabaseMasterHelper dbMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   boolean isSuccess = true;
	   
	   isSuccess &= dbSchemaHelper.insertStoragePlex(plexImpl);
	   
       // Queued now but processed only if the insert and modify both succeed; the list is cleared
       // either way.
       alEventsHolder.add(new NIStoragePlexCreatedEventImpl(plexImpl));
	   
	   // get the storage plex id with the key from the database
	   NIStoragePlexID plexID = new NIStoragePlexID(dbSchemaHelper.getKey(), enterpriseId);
	   plexImpl.setID(plexID);
	   
	   isSuccess &= dbSchemaHelper.modifyStoragePlex(plexImpl);
	   
	   // get the enterprise
	   NIEnterpriseImpl enterprise = 
		   (NIEnterpriseImpl) dbMasterHelper.getEnterprise(plexID.getEnterprise());
	   
	   // add the plex to the list
	   enterprise.addStoragePlex(plexID);
	   // The master update's result does not affect isSuccess or the reported outcome.
	   dbMasterHelper.modifyEnterprise(enterprise);
	   
       if (isSuccess)
       {
    	   NIOlcEventProcessor.processEvents(alEventsHolder);
       }
	   
	   alEventsHolder.clear();
	   	   	   
	   NIOlcLogger.exit(CLASS_NAME, "createStoragePlex");
	   
	   // Released only after the last use of the schema helper, just before the result is built.
	   dbSchemaHelper.release();
	   return (NIConfigCreatedResult) c.handleConfig(plexID, escrow, isSuccess);
   }

   public NIConfigQueryResult getStoragePlexes(
      NIEnterpriseID enterpriseID)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "getStoragePlexes");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);
	   
	   // get the enterprise database helper
	   NIOlcDatabaseSchemaHelper dbSchemaHelper = 
		   (NIOlcDatabaseSchemaHelper) NIOlcDatabaseManager.getDatabaseHelper(
				   enterpriseID.getDatabase());
	   
	   // The schema helper's list is cast to ArrayList for handleQuery.
	   ArrayList result = (ArrayList) dbSchemaHelper.getStoragePlexes(enterpriseID);
	   
	   NIOlcLogger.exit(CLASS_NAME, "getStoragePlexes");
	   dbSchemaHelper.release();
	   return c.handleQuery(result, escrow);
   }

   public NIConfigQueryResult isEnterpriseOpen(
      NIEnterpriseID enterpriseId)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "isEnterpriseOpen");
	   
	   // Answers the question through the success flag of a query result with an empty list and
	   // code 0, so "open" reads as success true.
	   boolean isOpen = 
		   NIOlcDatabaseManager.workingDatabaseExists(enterpriseId.getDatabase());
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigQueryResult.class);
	   NIConfigQueryResultImpl result = 
		   new NIConfigQueryResultImpl(new ArrayList(1), isOpen, 0L);
	   
	   escrow.close(result);
	   
	   NIOlcLogger.exit(CLASS_NAME, "isEnterpriseOpen");
	   return (NIConfigQueryResult) escrow.issueIou();
   }

   public NIResult closeEnterprise(
      NIEnterpriseID id)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   // Drops the working copy of an open enterprise. If the enterprise is not open, nothing is
	   // done and the call reports success with code 2.
	   NIOlcLogger.enter(CLASS_NAME, "closeEnterprise");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIResult.class);
	   
	   boolean success = true;
	   long resultCode = 2;
	   
	   if (NIOlcDatabaseManager.workingDatabaseExists(id.getDatabase()))
	   {
		   success &= NIOlcDatabaseManager.dropDatabase(id.getDatabase());
		   
		   // see if this was a temp database that is no longer in the master
		   if (!NIOlcDatabaseManager.databaseExists(NIOlcCommon.getRealDatabaseName(id.getDatabase())))
		   {
			   NIOlcDatabaseMasterHelper databaseMasterHelper = 
				   NIOlcDatabaseManager.getMasterDatabaseHelper();
			   success &= databaseMasterHelper.deleteEnterprise(id);
		   }
	   }
	   
	   NIResult result = new NIResultImpl(success, resultCode);	   

	   escrow.close(result);
	   	   	   
	   NIOlcLogger.exit(CLASS_NAME, "closeEnterprise");
	   return (NIResult) escrow.issueIou();
   }

   /**
    * Inside a schema transaction, deletes each facility's ESS images, then each facility, then the
    * plex, children before parent. After a commit it removes the plex from the enterprise's master
    * row and processes the queued event.
    */
   public NIConfigResult deleteStoragePlex(
      NIStoragePlexID id)
      throws
         NIUnavailableServerException, NIServerException,
         NIUnsupportedException, NIUnauthorizedServerException
   {
	   NIOlcLogger.enter(CLASS_NAME, "deleteStoragePlex");
	   
	   NIEscrow escrow = 
		   NIEscrowFactory.getRealIouEscrow(NIConfigResult.class);
	   
	   // get the enterprise database helper
	   NIOlcDatabaseSchemaHelper dbSchemaHelper = 
		   (NIOlcDatabaseSchemaHelper) NIOlcDatabaseManager.getDatabaseHelper(
				   id.getEnterprise().getDatabase());
	   
	   NIOlcDatabaseMasterHelper dbMasterHelper = 
		   NIOlcDatabaseManager.getMasterDatabaseHelper();
	   
	   // the storage plex to delete
	   NIOfflineStoragePlex thePlexFromXML = null;
	   
	   boolean isSuccess = true;
	   
	   // Every path below ends this transaction with a commit or a cancel.
	   dbSchemaHelper.beginXA();
	   
	   // Only the first match is used. An empty list counts as failure and cancels the
	   // transaction.
	   List plex = dbSchemaHelper.getStoragePlex(id);
	   
	   if (plex.size() > 0)
	   {
		   thePlexFromXML = (NIOfflineStoragePlex) plex.get(0);

		   // delete all facilities and ess's for this storage plex
		   List facilities = dbSchemaHelper.getFacilityByPlex((NIStoragePlexID)thePlexFromXML.getID());
		   
		   for (int i=0; i<facilities.size(); i++)
		   {
			   NIStorageFacilityID sfID = 
				   (NIStorageFacilityID) ((NIStorageFacility)facilities.get(i)).getID();
			   
			   List ess = dbSchemaHelper.getEssByFacility(sfID);
			   
			   for (int k=0; k<ess.size(); k++)
			   {
				   NIESS myESS = (NIESS) ess.get(k);	
				   // Passes this method's schema helper, so each image deletion goes through the
				   // same helper that holds the open transaction.
				   isSuccess &= 
					   NIOlcOfflineDomainService.deleteESSImage(myESS, dbSchemaHelper);
			   }
			   
			   // delete the storage facility
			   isSuccess &= dbSchemaHelper.deleteStorageFacility(sfID);
		   }
		   
		   isSuccess &= dbSchemaHelper.deleteStoragePlex(id);
		   
	       alEventsHolder.add(new NIStoragePlexDeletedEventImpl(thePlexFromXML));
	   }
	   else
	   {
		   isSuccess = false;
	   }
	   
	   // Commits only when every deletion succeeded and folds the commit's result in. Otherwise
	   // the transaction is cancelled.
	   if (isSuccess)
		   isSuccess &= dbSchemaHelper.commitXA();
	   else
		   isSuccess &= dbSchemaHelper.cancelXA();
	   
       // The master row is updated and events are processed only after a successful commit. The
       // master update's own result is not checked.
       if (isSuccess)
       {
    	   // remove the plex from the enterprise
    	   NIEnterpriseImpl enterprise = 
    		   (NIEnterpriseImpl) dbMasterHelper.getEnterprise(id.getEnterprise());
    	   enterprise.removeStoragePlex(id);
    	   dbMasterHelper.modifyEnterprise(enterprise);
    	   
           NIOlcEventProcessor.processEvents(alEventsHolder);
       }
	   
	   // Cleared on every path so a failed delete's event is never processed by a later call that
	   // shares this list.
	   alEventsHolder.clear();	   	   	   

	   NIOlcLogger.exit(CLASS_NAME, "deleteStoragePlex");
	   
	   // The schema helper is released before the result is built, whether or not the delete
	   // succeeded.
	   dbSchemaHelper.release();
	   return c.handleConfig(id, escrow, isSuccess);
   }
}
