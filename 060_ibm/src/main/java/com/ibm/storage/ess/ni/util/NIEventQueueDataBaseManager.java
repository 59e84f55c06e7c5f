/*
 * Gives the process one lazily created handle to the event queue database, opened through the
 * inherited open when first requested; a failed open is logged and recorded so callers test
 * isDbOpened.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.sql.SQLException;

/**
 * NIEventQueueDataBaseManager. Manage event queue database
 *  
 */
public class NIEventQueueDataBaseManager extends NIDerbyDatabase {
	private static Logger logger = NILoggerFactory.getLogger(NIEventQueueDataBaseManager.class);
	
	private static final String DB_NAME = "EVENT_QUEUE_DB";
	private static NIEventQueueDataBaseManager eventDBMgr = null;
	private static final String DB_DIR = "/extra/var/essni/db2j_system/";
	
	private boolean dbOpened = false;

	
    private NIEventQueueDataBaseManager() {
		
		if( super.open() == false){
			logger.error("failed to open database");
		}else{
			dbOpened = true;
		}
	}
	
	public static synchronized NIEventQueueDataBaseManager getInstance(){
		if( eventDBMgr == null)
			eventDBMgr = new NIEventQueueDataBaseManager();
		
		return eventDBMgr;
	}
	
  protected String getDBFullName(){
		// The property value is joined straight to the name, so it must end in a separator, as the
		// default does.
		String dir = System.getProperty("db2j.system.home.eventDB");

		if (dir == null)
			return DB_DIR+ DB_NAME;

		return (dir + DB_NAME);
	}

	
	protected void setup() throws SQLException{
		
	}

	public boolean isDbOpened() {
		return dbOpened;
	}
}
