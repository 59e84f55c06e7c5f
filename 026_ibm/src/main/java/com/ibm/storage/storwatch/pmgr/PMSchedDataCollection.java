/*
 * Keeps the scheduling table VSCHT and the server and cluster tables VMPDX and VCLUA in step for a
 * scheduled task's device selection, and reads them back as PMDeviceInfoBean arrays for display.
 * The write paths are VSXDUpdateServerTable, addDevices and both removeDevices methods. Each opens
 * its own Database and deletes or inserts VSCHT rows keyed by task, user and type, and the first
 * two also refresh server nicknames and cluster credentials through updateDB. On success they hand
 * back the open Database so the caller finishes it with VSXDDBCommit, and after a DBException they
 * drop it and return null. The read path starts at getDeviceInfo, which opens the shared vsdb
 * field, optionally turns a task's stored VSCHT rows into a selection map with buildEditList, and
 * passes that map to DisplayServerList, which reduces each server's clusters with mostCurrent and
 * marks selections; buildEditList and DisplayServerList need vsdb open before they are called.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.EncryptionAPI;
import com.ibm.storage.storwatch.core.MessageWriter;

import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class PMSchedDataCollection implements PMSchedConst {
	private static final String copyright = "(c) Copyright IBM Corporation 2002";
	public static final String  defaultEncoding = "8859_1";
	private static final boolean localTrace = false;
	/**
	 * Read connection shared by getDeviceInfo, buildEditList and DisplayServerList; getDeviceInfo
	 * opens it on demand, then drops it and resets it to null in its finally block.
	 */
	private Database vsdb = null;
	  private MessageWriter mw = null;
	  private MessageWriter vsxMW = null;
	  private java.util.ResourceBundle rb = null;
	  private java.util.ResourceBundle rb_dc = null;

	private static final Vector vmpdxTable = new Vector(1);   //VMPDX
		static {
	   		vmpdxTable.addElement("VMPDX");
	  	}
	/**
	 * Column order matters: rows come back in this order and later code reads them by position,
	 * index 0 as I_VSM_IDX, 1 as I_VSM_SN and 4 as I_SHORT_NAME.
	 */
	private static final Vector vmpdxQueryColumnList = new Vector(12);
	static {
	    vmpdxQueryColumnList.addElement("I_VSM_IDX"        );
	    vmpdxQueryColumnList.addElement("I_VSM_SN"         );
	    vmpdxQueryColumnList.addElement("I_VSM_TYPE"       );
	    vmpdxQueryColumnList.addElement("I_VSM_MODEL_NO"   );
	    vmpdxQueryColumnList.addElement("I_SHORT_NAME"     );   // I_SERVER_NICKNAME
	    vmpdxQueryColumnList.addElement("I_VSM_MANFR_DATE" );
	    vmpdxQueryColumnList.addElement("I_TASK_SEQ_FIRST" );
	    vmpdxQueryColumnList.addElement("D_TASK_DATE_FIRST");
	    vmpdxQueryColumnList.addElement("T_TASK_TIME_FIRST");
	    vmpdxQueryColumnList.addElement("I_TASK_SEQ_LATEST");
	    vmpdxQueryColumnList.addElement("D_TASK_DATE_LATEST");
	    vmpdxQueryColumnList.addElement("T_TASK_TIME_LATEST");
	  }

	private static final Vector vmpdxQueryColumnList2 = new Vector(2);
	static {
		vmpdxQueryColumnList2.addElement("I_VSM_SN"        );
	    vmpdxQueryColumnList2.addElement("I_SHORT_NAME"    );   // I_SERVER_NICKNAME
	}

	/**
	 * Together with vmpdxUpdateKeyList, updateDB sets I_SHORT_NAME on the row whose I_VSM_IDX
	 * matches, passing values in the same order as these names.
	 */
	private static final Vector vmpdxUpdateColumnList = new Vector(1);
	static {
		vmpdxUpdateColumnList.addElement("I_SHORT_NAME"    );  // I_SERVER_NICKNAME
	}

	private static final Vector vmpdxUpdateKeyList = new Vector(1);
	static {
		vmpdxUpdateKeyList.addElement("I_VSM_IDX");
	}

	private static final Vector vcluaTable = new Vector(1);   //VCLUA
	static {
	   	vcluaTable.addElement("VCLUA");
	}
	/**
	 * Rows come back in this order, so index 2 is I_CLU_NO, 5 is I_CLU_IP, 7 is I_CLU_USERID64 and
	 * 8 is I_CLU_PASSWORD, the positions that updateDB, DisplayServerList and mostCurrent read.
	 */
	private static final Vector vcluaQueryColumnList = new Vector(11);
	static {
	    vcluaQueryColumnList.addElement("I_VSM_IDX"       );
	    vcluaQueryColumnList.addElement("I_TASK_SEQ_FIRST");
	    vcluaQueryColumnList.addElement("I_CLU_NO"        );
	    vcluaQueryColumnList.addElement("I_CLU_SN"        );
	    vcluaQueryColumnList.addElement("I_CLU_MODEL_NO"  );
	    vcluaQueryColumnList.addElement("I_CLU_IP"        );  // I_CLUSTER_IP
	    vcluaQueryColumnList.addElement("I_CLU_PORT_NO"   );
	    vcluaQueryColumnList.addElement("I_CLU_USERID64"  );  // I_CLUSTER_USERID
	    vcluaQueryColumnList.addElement("I_CLU_PASSWORD"  );
	    vcluaQueryColumnList.addElement("D_TASK_DATE"     );
	    vcluaQueryColumnList.addElement("T_TASK_TIME"     );
	  }

	private static final Vector vcluaQueryColumnList2 = new Vector(2);
	static {
		vcluaQueryColumnList2.addElement("I_CLU_IP"       );   // I_CLUSTER_IP
		vcluaQueryColumnList2.addElement("I_CLU_USERID64" );   // I_CLUSTER_USERID
	}

	/**
	 * updateDB sends the user ID and then the encoded password in this order, keyed by I_VSM_IDX
	 * and I_CLU_NO in the order of vcluaUpdateKeyList.
	 */
	private static final Vector vcluaUpdateColumnList = new Vector(2);
	static {
		vcluaUpdateColumnList.addElement("I_CLU_USERID64"  );   // I_CLUSTER_USERID
		vcluaUpdateColumnList.addElement("I_CLU_PASSWORD"  );
	}

	private static final Vector vcluaUpdateKeyList = new Vector(2);
	static {
		vcluaUpdateKeyList.addElement("I_VSM_IDX");
		vcluaUpdateKeyList.addElement("I_CLU_NO" );
	}

	static final String VSCHTTABLE = "VSCHT";

	/**
	 * The values inserted by VSXDUpdateServerTable and addDevices are built in exactly this order:
	 * task, user, task type, server index, cluster number.
	 */
	private static final Vector vschtInsertColumnList = new Vector(5);
  	static {
  		vschtInsertColumnList.addElement("I_SCHD_TASK"     );
  		vschtInsertColumnList.addElement("I_USER"          );
  		vschtInsertColumnList.addElement("C_SCHD_TASK_TYPE");
  		vschtInsertColumnList.addElement("I_VSM_IDX"       );
  		vschtInsertColumnList.addElement("I_CLU_NO"        );
  	}

	
	private static final Vector vschtTable = new Vector(1);          //VSCHT
	  static {
	    vschtTable.addElement("VSCHT");
	  }

	/**
	 * buildEditList reads index 3 of each returned row as the server index and index 4 as the
	 * cluster number.
	 */
	private static final Vector vschtQueryColumnList = new Vector(5);
	  static {
	    vschtQueryColumnList.addElement("I_SCHD_TASK"     );
	    vschtQueryColumnList.addElement("I_USER"          );
	    vschtQueryColumnList.addElement("C_SCHD_TASK_TYPE");
	    vschtQueryColumnList.addElement("I_VSM_IDX"       );
	    vschtQueryColumnList.addElement("I_CLU_NO"        );
  }
	        
	  static final String PROTOCOL = "http";
	  static final String CGI_READER = "/cgi/ibminfotransfer";
	  static final String CGI_CONFIGURER = "/cgi/ibminfotransferc";
	  static final String SECURITY_TOKEN = "notused";
	  static final int BRWSR_TYPE = 0;
	  static final int WARNING_NULL_RESPONSE = 2;
	  static final int CURR_TRANSACTION = 1;
	  static final int SESSION_ID = 0x40001;
	  static final int PORT_NUM = 80;        // Default port number
	  static final int REQUEST_ID = 3;

	/**
	 * Fetched from APIFactory the first time updateDB runs and reused for the rest of this
	 * instance's life.
	 */
	private EncryptionAPI secure = null;

	 public PMSchedDataCollection() {
		System.out.println("*** Exit VSXDataCollection--Constructor() ***");
	 }

	 static public PreparedStatement vmpdxVhnickx = null;

	 static final String FSEP = System.getProperty("file.separator");

	// doubles single quotes so the value can be placed inside an SQL string literal
	private static String sqlEscape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// updates I_SHORT_NAME in VMPDX and the user ID and password of the server's clusters in VCLUA;
	// returns false when the server or its clusters are not found
	 private boolean updateDB(Database ddb,String dbidx, String sname, String userID, String password) throws DBException {
	  	Vector   vmpdxKeyList   = new Vector();
	  	Vector    vcluaKeyList   = new Vector();
	  	Vector   vmpdxUpdateList = new Vector();
	  	Vector    vcluaUpdateList = new Vector();
	  	Vector   vmpdxRowList    = null;
	  	Vector   vmpdxUpdateValues = new Vector(2);
	  	Vector    vcluaUpdateValues = new Vector(2);
	  	String   tmpServerNick  = "";
	  	String   tmpUserID      = "";
	  	String   tmpPassword    = "";
	  	String   encryptedPassword  = "";

	  	// Obtained lazily, so an instance that never calls updateDB never fetches the encryption
	  	// API.
	  	if (secure == null) 
	        secure = (EncryptionAPI) APIFactory.getAPI("EncryptionAPI");

	  	Properties deviceProps = null;

	  	//get existing value from vmpdx and vclua
	  	vmpdxRowList = ddb.dbQuery(vmpdxTable,vmpdxQueryColumnList,
	                         "WHERE I_VSM_IDX = "+Integer.valueOf(dbidx));
	  	// dbidx must parse as an integer; otherwise Integer.valueOf throws NumberFormatException,
	  	// which this method does not catch. Without a matching VMPDX row, control falls through to
	  	// return false, so the caller skips the VSCHT insert for that server.
	  	if ((vmpdxRowList!=null) && (0 != vmpdxRowList.size())) {
		   	Vector vmpdxRowValues = (Vector) vmpdxRowList.firstElement();
		   	String oldName;
		   	if ((String)vmpdxRowValues.elementAt(4) == null)
		     	oldName = "";
		   	else
		     	oldName = vmpdxRowValues.elementAt(4).toString().trim();

		   	// Only the stored name is trimmed, and case is ignored, so renaming abc to ABC writes
		   	// nothing; only a real change triggers the update.
		   	if (!sname.equalsIgnoreCase(oldName)) {
		    	vmpdxUpdateList.addElement(sname);
		     	vmpdxKeyList.addElement((Integer) (vmpdxRowValues.elementAt(0)));
		     	ddb.dbUpdate("VMPDX", vmpdxUpdateColumnList, vmpdxUpdateList, vmpdxUpdateKeyList, null, vmpdxKeyList);
		   	}

		   	//vclua to begin                 
	    	Vector clusterList = null; 
        	// Ordered by cluster number and then newest task sequence first, so the first row is
        	// the latest entry for the lowest-numbered cluster, and only that row's credentials
        	// are compared below.
        	clusterList = ddb.dbQuery(vcluaTable, vcluaQueryColumnList,"WHERE I_VSM_IDX = "+(Integer) (vmpdxRowValues.elementAt(0))+
                                  " ORDER BY I_CLU_NO, I_TASK_SEQ_FIRST desc");

	      	if ((clusterList!=null) && (0 != clusterList.size())) {
	        	Vector clusterRow = (Vector) clusterList.firstElement();
	        	String oldUserID;
	        	if ((String)clusterRow.elementAt(7) == null)
	           		oldUserID = "";
	        	else
	           		oldUserID = clusterRow.elementAt(7).toString().trim();  //I_CLUSTER_USERID

	        	String oldPassword;
	        	if ((String)clusterRow.elementAt(8) == null)
	           		oldPassword = "";
	        	else
	           		oldPassword = clusterRow.elementAt(8).toString().trim(); //I_CLUSTER_PASSWORD

	        	// When both values are unchanged there is nothing to write; the server still
	        	// counts as found, so true is returned.
	        	if (password.equals(oldPassword) && userID.equals(oldUserID)){

	        		return true;
			 	}
			 	else {
	        		// The stored password is already the Base64 form of the encrypted text, and
	        		// DisplayServerList hands out that same stored value, so a caller that sends
	        		// it back unchanged matches here and is not encrypted a second time.
	        		if (password.equals(oldPassword))
	           			encryptedPassword = oldPassword;
	           		else
	           			encryptedPassword = secure.base64Encode(secure.encrypt(password));

	           		//update vcluaTable
	           		vcluaUpdateValues.addElement(userID);
	           		vcluaUpdateValues.addElement(encryptedPassword);
	           		// The key vector holds I_VSM_IDX at index 0 and one cluster number at index 1;
	           		// each pass adds a cluster number, updates, then removes it, so every update
	           		// uses exactly two keys.
	           		vcluaKeyList.addElement((Integer) (vmpdxRowValues.elementAt(0)));  //I_VSM_IDX
	           		// Every row of clusterList is visited, including older task entries of the
	           		// same cluster, so each cluster number of the server receives the new user ID
	           		// and password.
	           		for (int i=0; i< clusterList.size(); i++) {
	             		vcluaKeyList.addElement((Integer) ((Vector) clusterList.elementAt(i)).elementAt(2));  //I_CLU_NO
	             		ddb.dbUpdate("VCLUA", vcluaUpdateColumnList, vcluaUpdateValues, vcluaUpdateKeyList, null, vcluaKeyList);
	           			vcluaKeyList.removeElementAt(1);
        		   	}
        		   	return true;
        		}
           	}
        	else  { 
        		// A server with no VCLUA rows yields false, so it is not scheduled, even though
        		// its name may already have been updated above.
        		return false;

	    	}
       	}


	    return false;
	}

	/**
	 * Replaces the VSCHT selection for one task, creator and type from form properties.
	 * numselected gives the count, and the entries vsmidx, cluster, nickname, userid and password
	 * are read with 1-based suffixes, so numselected=2 reads vsmidx1 and vsmidx2, and so on.
	 * Returns the open Database for VSXDDBCommit, or null after a DBException.
	 */
	public Database VSXDUpdateServerTable (Properties deviceProps) {
	    String   tmpTask        = deviceProps.getProperty("task","").trim();
	    String   tmpCreator     = deviceProps.getProperty("creator","").trim();
	    String   tmpType        = deviceProps.getProperty("type","").trim();
	    String   selectedString = "";
	    String   tmpServerNick  = "";

	    String   tmpUserID      = "";
	    String   tmpPassword    = "";

	    Database ddb = null;  // the master instance
	    String nickname;
	    String userid;
	    String password;
	    String vsmidx, cluster;  

	    Vector insertList = new Vector(5);

	    int i;
	    // A missing numselected means zero servers, so only the delete runs; a non-numeric value
	    // throws NumberFormatException before any database work.
	    int numSelected = Integer.parseInt(deviceProps.getProperty("numselected","0"));

	    try 
	    {    
	    	// The delete below and the inserts share this Database, so old rows are cleared and
	    	// the new selection is written in one unit that ends when the caller commits;
	    	// re-saving therefore replaces the selection instead of duplicating it.
	    	ddb = APIFactory.getDatabase(false);
	    	// clean up the VSCHT table
	    	ddb.dbDelete(vschtTable, "WHERE  I_SCHD_TASK = '"+sqlEscape(tmpTask)+"'"+
	                                  " AND   I_USER      = '"+sqlEscape(tmpCreator)+"'"+
	                                  " AND   C_SCHD_TASK_TYPE = '"+sqlEscape(tmpType)+"'");
	    	// update VSCHT table
	    	//   for each server selected store info into the VSCHT table, also update the server name
			for (i=1; i<=numSelected; i++) {
	        	vsmidx = deviceProps.getProperty("vsmidx"+Integer.toString(i),"");
	        	cluster = deviceProps.getProperty("cluster"+Integer.toString(i),"");

	        	nickname = deviceProps.getProperty("nickname"+Integer.toString(i),"");
	        	userid = deviceProps.getProperty("userid"+Integer.toString(i),"");
	        	password = deviceProps.getProperty("password"+Integer.toString(i), "") ;

					
	        	// Only servers that updateDB finds, meaning a VMPDX row plus at least one VCLUA
	        	// row, get a VSCHT row; the others are skipped without notice.
	        	if (updateDB(ddb, vsmidx, nickname, userid, password)) {
					insertList.addElement(tmpTask);       // I_SCHD_TASK
					insertList.addElement(tmpCreator);    // I_USER
					insertList.addElement(tmpType);
					// vsmidx and cluster must be numeric: Integer.valueOf throws
					// NumberFormatException, which escapes because only DBException is caught.
					insertList.addElement(Integer.valueOf(vsmidx));          //VSCHT_I_VSM_IDX
					insertList.addElement(Integer.valueOf(cluster));  //VSCHT_I_CLU_NO
					ddb.dbInsert(VSCHTTABLE, vschtInsertColumnList,insertList);

					// The same list is reused for the next server, so it is emptied after each
					// insert.
					insertList.removeAllElements();
				}
	 		}
	      	return ddb; // user is responsible for calling dbCommit and dbDrop
		}
		catch (DBException e) 
		{
			// On failure the work is ended with dbCommit(false), the same call VSXDDBCommit makes
			// when not committing, and then the connection is dropped; an error from dbCommit is
			// ignored so that the drop still runs.
			if (ddb!=null) {
		 		try {ddb.dbCommit(false);} catch (DBException de) {}
				ddb.dbDrop();
				ddb = null;
	     	}
		}
	    return null;
  	}  



  	//function to commit and drop Database instance
  	public boolean VSXDDBCommit(Database ddb, boolean commit) {
  	  Boolean success = new Boolean (commit);
  	  // Returns true only if dbCommit completes; in every case the finally block drops ddb, so the
  	  // Database passed in must not be used afterwards.
  	  try
	  { 
		  if (commit) 
		  {
		     ddb.dbCommit(true);
		  }
	      else {
		     ddb.dbCommit(false);
		  } 
	      return true;
	  }  
	  catch (DBException e)
	  { 
	  	System.out.println("@pm dev exception in VSXDDBCommit:"+e);
	  	return false;
	  }
	  finally
	  {
	      if (ddb!=null) {
	  		ddb.dbDrop();
			// Clearing the parameter affects only this method's copy; the caller's reference is
			// unchanged.
			ddb = null;
	  	  }
	  }
  	} 

  //function to delete servers based on task id, creator, type
  public Database VSXDDeleteServers(Properties deviceProps) {
		System.out.println("@pm dev1 in VSXDDeleteServers");
		// A missing task, creator or type becomes an empty string, so the delete then matches only
		// rows whose keys are empty strings.
		String tmpTask        = deviceProps.getProperty("task", "").trim();
		String tmpCreator     = deviceProps.getProperty("creator", "").trim();
		String tmpType        = deviceProps.getProperty("type", "").trim();
		Database ddb          = null;
		try {
			ddb = APIFactory.getDatabase(false);
			ddb.dbDelete(vschtTable, "WHERE  I_SCHD_TASK = '" + sqlEscape(tmpTask)
					+ "'" + " AND   I_USER      = '" + sqlEscape(tmpCreator) + "'"
					+ " AND   C_SCHD_TASK_TYPE = '" + sqlEscape(tmpType) + "'");

			// As on the update path, the delete is left uncommitted for the caller to finish
			// through VSXDDBCommit.
			return ddb;
		} catch (DBException e) {
			System.out.println("@pm dev2 in VSXDDeleteServers error exception: "+e);

			if (ddb != null) {
				try {
					ddb.dbCommit(false);
				} catch (DBException de) {
				}
				ddb.dbDrop();
				ddb = null;
			}
		}
		return null;
  	}  
	/*----------------------------------------------------------------------------
	getDeviceInfo() reads the servers from the database and returns them as PMDeviceInfoBeans.
	When a task id is given, the servers stored for that task are marked as selected.
	----------------------------------------------------------------------------- */
	public PMDeviceInfoBean[] getDeviceInfo(String taskId, String serialnum,
			String storagetype, String creator) {
		// Stays null when the database cannot be opened or the query fails, so callers must handle
		// a null array.
		PMDeviceInfoBean[] PMDeviceInfoBeans = null;
		Properties serverList = new Properties();
		if (serialnum == null)
			serialnum = "";
		// With no task, the map carries only deviceId, so DisplayServerList marks no server as
		// selected but can still narrow the result to that serial number.
		serverList.put("deviceId", serialnum);
		Properties deviceProps = new Properties();
		if (taskId == null)
			taskId = "";
		// Every path leaves tmpType as VPD, so buildEditList looks up VPD rows whatever
		// storagetype is passed.
		String tmpType = "VPD";
		
		if (storagetype == null) 
			storagetype = "ESS";
		if (storagetype.equals("ESS")) 
			tmpType= "VPD";

		try {
			// vsdb is opened here because buildEditList and DisplayServerList read through it; the
			// finally block below drops it.
			if (vsdb == null) {
				vsdb = APIFactory.getDatabase(true);
			}
			if (taskId.equals("") == false) {
				try {
					System.out.println("dev4 in PMSchedDataCollection getDeviceInfo: taskid,creator,type "+taskId+creator+tmpType);
				  	serverList = buildEditList(taskId, creator, tmpType);
				  	// buildEditList returns a new Properties object, so deviceId has to be put
				  	// back for DisplayServerList's single-device filter.
				  	serverList.put("deviceId", serialnum);
				  	System.out.println("dev4a in PMSchedDataCollection getDeviceInfo: serverList "+serverList);
				  	PMDeviceInfoBeans = DisplayServerList( serverList);
			  	}
			  	catch (DBException de) {
			  		System.out.println("dev in PMSchedDataCollection.getDeviceInfo "+de);
			  	}
			} else {
					// This is the branch called from Device Selection Page.
					PMDeviceInfoBeans = DisplayServerList( serverList);
			  System.out.println("dev9 in PMSchedDataCollection getDeviceInfo taskid=null");
		  	}
	}
	catch (DBException e) {
	  	System.out.println("PMSchedDataCollection getDeviceInfo "+e);
	}
	finally {
	  	// Dropping and clearing the field means each call opens a new connection.
	  	if (vsdb!=null) {vsdb.dbDrop(); vsdb = null;}
	}

	return PMDeviceInfoBeans;
}

  //function to return a list of servers to the printable page
  public PMDeviceInfoBean[] DisplayServerList ( Properties initProps ) {
  	// initProps maps server index strings to positions and cluster<position> keys to cluster
  	// numbers, as buildEditList builds them, plus an optional deviceId serial. One bean is built
  	// per VMPDX row, in serial-number order.
  	Vector deviceprops = new Vector();
  	PMDeviceInfoBean[] serverlist = null;
  	String tmpMachSN="", tmpServerNick="";
  	String sta = "", z= "", x = "", y = "";
  	String tmpClusterSN1 = "", tmpClusterSN2 = "", tmpClusterIP1="", tmpClusterIP2="", 
  			tmpUserID="", tmpPassword="";

  	String sta2 = "", z2 = "", x2 = "", y2 = "";
  	Integer x1 = new Integer(0), y1 = new Integer(0);     // work variables for Integer
  	String z1 = "";
  	int j = 0;
  	int i = 0;
  	Vector serverRow = new Vector(), clusterRow=new Vector(), deviceprops2=new Vector();
  	Vector serverList = null;

  	System.out.println("dev 1 DisplayServerList initProps:  "+initProps);

  	try
  	{
  		// Requires vsdb, opened by getDeviceInfo; a query failure returns null.
  		serverList = vsdb.dbQuery(vmpdxTable, vmpdxQueryColumnList, "ORDER BY I_VSM_SN");
  	}
  	catch (DBException e)
  	{
  		System.out.println("dev5 in DisplayServerList error "+e);
  		return serverlist;
  	}
  	
	  if ((serverList != null) && (0 != serverList.size())) {
		  for (i=0; i < serverList.size(); i++)
		  {
	  		deviceprops2 = new Vector();

				serverRow = (Vector) serverList.elementAt(i);

				// columns used from the server row:
				//  0: Integer i_vsm_idx
				//  1: String  i_vsm_sn         
				//  4: String  i_server_nick
				if ( (Integer) serverRow.elementAt(0) == null)
				  sta = "nullKey";
				else 
				  sta = ((Integer) serverRow.elementAt(0)).toString().trim();              //   0: i_vsm_idx

				if ((String) serverRow.elementAt(1) == null)
				  z = "";
				else
				  z = serverRow.elementAt(1).toString().trim();              //   1: i_vsm_sn

				if ((String) serverRow.elementAt(4) == null)
				  z2 = "";
				else
				  z2 = serverRow.elementAt(4).toString().trim();               //   4: i_server_nick

				// The bean vector is positional: index, serial and nickname here, then cluster
				// numbers, IPs, user ID, password, the selected flag and the selected cluster,
				// matching the positions fillDeviceBean reads.
				deviceprops2.addElement(sta);
				deviceprops2.addElement(z);
				deviceprops2.addElement(z2);

				Vector clusterList = null;
				Vector latestClusterList = new Vector();
			  	try
			  	{
					// An error in any one server's cluster query abandons the whole list and
					// returns null.
					clusterList = vsdb.dbQuery(vcluaTable, vcluaQueryColumnList, "WHERE I_VSM_IDX = "+(Integer) (serverRow.elementAt(0))+
		   			                             " ORDER BY I_CLU_NO, I_TASK_SEQ_FIRST desc");  // get all clusters associated with the machine S/N
		  		}
		  		catch (DBException e) 
		  		{
		  			System.out.println("dev13 in DisplayServerList "+e);
		  			return serverlist;
				}

	  		// With no cluster rows the reduced list stays empty, so the cluster fields remain
	  		// empty and the server cannot be selected.
	  		if ((clusterList == null) || (0 == clusterList.size())) {

				System.out.println("dev,no cluster");

				System.out.println("dev14 in DisplayServerList ");

			} 
			else 
			{
				latestClusterList = mostCurrent(clusterList);   // returns vector containing most current entries for this server
			}

				// reset the cluster values for each server
				tmpClusterSN1="";     tmpClusterSN2="";        tmpClusterIP1="";        tmpClusterIP2="";
				tmpUserID="";         tmpPassword="";

				for (j = 0; j < latestClusterList.size(); j++) {
					Vector vector2 = (Vector)latestClusterList.elementAt(j);       // the most current entry for this cluster, starting with lowest cluster no
					 if ( (Integer) vector2.elementAt(2) != null)
						y2 = ((Integer) vector2.elementAt(2)).toString().trim();   // cluster #
					 else
						y2 = "Null";

					if ((String)vector2.elementAt(5) == null)
					{
					 	x2 = "";          // retrieve the IP #
					}
					else
					{
				   	 	x2 = vector2.elementAt(5).toString().trim();
					}     

					// The first two clusters with a non-empty IP fill slots 1 and 2, and the SN
					// fields hold I_CLU_NO, not a serial; for example, cluster 1 without an IP
					// plus clusters 2 and 3 with IPs give SN1=2 and SN2=3.
					if ((tmpClusterIP1.length() == 0) && (x2.length() != 0))      // the first cluster with an IP
					{
						tmpClusterSN1 = y2;     tmpClusterIP1 = x2;     
					}
				    else if ((tmpClusterIP2.length() == 0) && (x2.length() != 0))
				    {
						tmpClusterSN2 = y2;     tmpClusterIP2 = x2;
					}

					if ((String)vector2.elementAt(7) == null)
					{
					  	x2 = "";
					}
					else
					{
						x2 = vector2.elementAt(7).toString().trim();
					}
					// The user ID and password each come from the first cluster with a non-empty
					// value, chosen independently, so they can come from different clusters.
					if (tmpUserID.length() == 0)
					{
					  	if (x2.length() != 0) { 
							tmpUserID = x2;
						}
					}

					if ((String)vector2.elementAt(8) == null)
					{
					  x2 = "";
					} else {
					  x2 = vector2.elementAt(8).toString().trim();
					}
					if (tmpPassword.length() == 0)
					{
					  	if (x2.length() != 0) {
						 	tmpPassword = x2;
						}
					}

			} // end of loop through latestClusterList vector

					deviceprops2.addElement(tmpClusterSN1);
					deviceprops2.addElement(tmpClusterSN2);
					deviceprops2.addElement(tmpClusterIP1);
					deviceprops2.addElement(tmpClusterIP2);
					deviceprops2.addElement(tmpUserID);
					deviceprops2.addElement(tmpPassword);

					// a server is selectable only with a serial number and at least one cluster IP
					if (z.length() ==0 || (tmpClusterIP1.length() ==0 && tmpClusterIP2.length() ==0))
					{
						// A server that cannot be selected still gets a bean, with selected N and
						// selected cluster 1.
						sta2 = "N";
						z2 = "1";
						System.out.println("dev21 in DisplayServerList ");
					} 
					 else {
						// A server counts as selected when its index appears as a key in
						// initProps; the value is its position, which locates the matching
						// cluster<position> entry.
						if (initProps.getProperty(sta,"") .equals(""))
						 {
							sta2 = "N";
							z2 = "1";
							System.out.println("dev23 in DisplayServerList ");
						 } else
						 {
						        z1 = initProps.getProperty(sta);
							sta2 = "Y";
							j++;
							System.out.println("dev22 in DisplayServerList ");
						
	
							// Example: initProps {7=1, cluster1=2} and server index 7 whose IP
							// clusters are 1 and 2 give selected Y and selected cluster 2; any
							// other stored cluster number gives 1.
							if (initProps.getProperty("cluster"+z1)
								 .equals(tmpClusterSN2))
							{
							z2 = "2";
							}
							else
							{
							 z2 = "1";
							}
						}// end of else
									 
					}//end of else
					deviceprops2.addElement(sta2);
					deviceprops2.addElement(z2);			

					deviceprops.addElement(fillDeviceBean(deviceprops2));
					System.out.println("dev in side loop results.size() ="+deviceprops.size());

						System.out.println("dev24 in DisplayServerList ");
							
		}

		System.out.println("dev out side loop  results.size() ="+deviceprops.size());
	
		// Beans are copied into the array in the same serial-number order.
		PMDeviceInfoBean[] local5 = new PMDeviceInfoBean[deviceprops.size()];		
		deviceprops.copyInto(local5);
			
		System.out.println("dev hello ");
				
		System.out.println("dev25 in DisplayServerList ");

		// return only the requested device when it is in the list
		String kk=initProps.getProperty("deviceId", "");
	
		if (!kk.equals(""))
		{
			// If several beans share the serial, the array keeps the last match; i counts matches
			// only to decide whether to return it.
			PMDeviceInfoBean temp[]=new PMDeviceInfoBean[1];
			i=0;
			for(j=0;j < deviceprops.size(); j++) {
			  PMDeviceInfoBean temp2 = local5[j];
			  if (temp2.getDeviceId().equals(kk)){
					temp[0]=temp2;
					i += 1;
				System.out.println(" dev temp.getDeviceId() ="+temp2.getDeviceId());
			  }
			}
	
			// When the serial matches no bean, control falls through and the full list is
			// returned.
			if (i!=0)
				return temp;
		}

		for(j=0;j < deviceprops.size(); j++) {
			PMDeviceInfoBean temp2 = local5[j];
			System.out.println(" dev temp.getDeviceIndex() ="+temp2.getDeviceIndex());

			System.out.println(" dev temp.getDeviceId() ="+temp2.getDeviceId());
			System.out.println(" dev temp.getDeviceName() ="+temp2.getDeviceName());
			System.out.println(" dev temp.getDeviceUserID() ="+temp2.getDeviceUserID());
			// The trace masks the password and shows only whether it is null.
			System.out.println(" dev temp.getDevicePassword() ="+(temp2.getDevicePassword() == null ? null : "********"));
			System.out.println(" dev temp.getDeviceCluster(0) ="+temp2.getDeviceCluster(0));
			System.out.println(" dev temp.getDeviceCluster(1) ="+temp2.getDeviceCluster(1));
			System.out.println(" dev temp.getDeviceIP(0) ="+temp2.getDeviceIP(0));
			System.out.println(" dev temp.getDeviceIP(1) ="+temp2.getDeviceIP(1));
			System.out.println(" dev temp.getSelected() ="+temp2.getSelected());
			System.out.println(" dev temp.getSelectedCluster() ="+temp2.getSelectedCluster());
			System.out.println(" dev temp.getVerify() ="+temp2.getVerify());
		}
		return local5;

		}

		else {
			System.out.println("dev no server existed");
			// No VMPDX rows gives null, not an empty array.
			return serverlist;

  	}

  }

	/**
	 * Copies the eleven positional strings built by DisplayServerList into a bean; the vector must
	 * hold all eleven entries in that order, or elementAt throws ArrayIndexOutOfBoundsException.
	 */
	private PMDeviceInfoBean fillDeviceBean(Vector vec)
	{
	  PMDeviceInfoBean PMDeviceInfoBean = new PMDeviceInfoBean();

	  PMDeviceInfoBean.setDeviceIndex((String)vec.elementAt(0));
	  PMDeviceInfoBean.setDeviceId((String)vec.elementAt(1));
	  PMDeviceInfoBean.setDeviceName((String)vec.elementAt(2));
	  PMDeviceInfoBean.setDeviceCluster(0,(String)vec.elementAt(3));
	  PMDeviceInfoBean.setDeviceCluster(1,(String)vec.elementAt(4));
	  PMDeviceInfoBean.setDeviceIP(0,(String)vec.elementAt(5));
	  PMDeviceInfoBean.setDeviceIP(1,(String)vec.elementAt(6));
	  PMDeviceInfoBean.setDeviceUserID((String)vec.elementAt(7));
	  PMDeviceInfoBean.setDevicePassword((String)vec.elementAt(8));
	  PMDeviceInfoBean.setSelected((String)vec.elementAt(9));
	  PMDeviceInfoBean.setSelectedCluster((String)vec.elementAt(10));

	  return PMDeviceInfoBean;

	}


	/**
	 * Turns a task's VSCHT rows into the selection map DisplayServerList reads: each server index
	 * maps to its 1-based row position, and cluster<position> maps to the stored cluster number.
	 * For example, rows (5,1) and (9,2) give {5=1, cluster1=1, 9=2, cluster2=2}. Any blank
	 * argument returns an empty map without querying; vsdb must already be open.
	 */
	public  Properties buildEditList(String tmpTask, String tmpCreator, String tmpType) throws DBException 
	{
  	Properties vschtProps = new Properties();
  	Vector schtList = new Vector();

	if ( tmpTask.trim().equals("") || tmpCreator.trim().equals("") || tmpType.trim().equals("") )
		return vschtProps;
  	  
	  System.out.println("dev6 in PMSchedDataCollection buildEditList ");
  	  schtList = vsdb.dbQuery(vschtTable, vschtQueryColumnList, "WHERE  I_SCHD_TASK = '"+sqlEscape(tmpTask.trim())+"'"+
  	                                                                   " AND   I_USER      = '"+sqlEscape(tmpCreator.trim())+"'"+
	                                                                   " AND   C_SCHD_TASK_TYPE = '"+sqlEscape(tmpType.trim())+"'"+
	                                                                   " ORDER BY I_VSM_IDX");
  

	if ((schtList == null) || (0 == schtList.size())) return vschtProps;
	
	
	Vector schtRow;
	for (int i=0; i<schtList.size(); i++) {
        	schtRow = (Vector) schtList.elementAt(i);
		// Rows with a null index or cluster are skipped while i still advances, so positions can
		// have gaps; a later row for the same server index overwrites the earlier position.
		if ((Integer) schtRow.elementAt(3) == null || (Integer) schtRow.elementAt(4) == null) continue;

        	vschtProps.put(schtRow.elementAt(3).toString().trim(),Integer.toString(i+1));
        	vschtProps.put("cluster"+Integer.toString(i+1),schtRow.elementAt(4).toString().trim());
	}
	
	System.out.println("dev13 in PMSchedDataCollection buildEditList ");
	return vschtProps;
  }
  
	/**
	 * Keeps the first row of each run of equal cluster numbers; because the query orders by
	 * I_CLU_NO and then I_TASK_SEQ_FIRST descending, that row is the newest entry per cluster. As
	 * (cluster, sequence), rows (1,9), (1,4), (2,7) give (1,9), (2,7). The list must not be empty,
	 * and rows must arrive grouped by cluster number, or a cluster appears more than once.
	 */
	public Vector mostCurrent(Vector clusterList) 
	{
	Vector vector1 = new Vector();
	Vector vector2 = new Vector();
	Integer x1 = new Integer(0);     

	vector1.addElement(clusterList.elementAt(0));
		x1 = ((Integer) ((Vector) clusterList.elementAt(0)).elementAt(2));      // I_CLU_NO

	for(int i = 1; i < clusterList.size(); i++)
	{
	  vector2 = (Vector)clusterList.elementAt(i); 
		if (!x1.equals( (Integer)vector2.elementAt(2) )) {
		  vector1.addElement(clusterList.elementAt(i));
		  x1 = (Integer)vector2.elementAt(2); 
	 	}
	}
	
	return vector1;
	}
  
//	for the cluster selection panel, we need add cluster information into VSCHT table.
	public Database addDevices(String tmpTask, String tmpCreator, String tmpType, PMDeviceBean[] devices) {

	String   selectedString = "";
	String   tmpServerNick  = "";
	String   tmpUserID      = "";
	String   tmpPassword    = "";

	// Same flow as VSXDUpdateServerTable, but the task keys come as arguments and each server
	// comes from a PMDeviceBean instead of numbered properties; the returned Database is finished
	// through VSXDDBCommit, and null means the work was abandoned.
	Database ddb = null;  
	String vsmidx, cluster;  
	PMDeviceBean aDevice;

	Vector insertList = new Vector(5);

	int i;
	
	try 
	{
		// Existing VSCHT rows for the task, creator and type are deleted first, so the devices
		// array becomes the complete selection rather than an addition to it.
		ddb = APIFactory.getDatabase(false);
		
		// clean up the VSCHT table
		ddb.dbDelete(vschtTable, "WHERE  I_SCHD_TASK = '"+sqlEscape(tmpTask)+"'"+
		                                " AND   I_USER      = '"+sqlEscape(tmpCreator)+"'"+
		                                " AND   C_SCHD_TASK_TYPE = '"+sqlEscape(tmpType)+"'");

		// update VSCHT table
		//   for each server selected store info into the VSCHT table, also update the server name
		for (i=0; i<devices.length; i++) {
			aDevice=devices[i];
			vsmidx = aDevice.getDeviceIndex();
			cluster = aDevice.getDeviceCluster();
		
	        // The bean's name, user ID and password pass through updateDB, so saving a selection
	        // also renames the server and changes cluster credentials where they differ from the
	        // stored ones.
	        if (updateDB(ddb, vsmidx, aDevice.getDeviceName(), aDevice.getDeviceUserID(), aDevice.getDevicePassword())) {
	                insertList.addElement(tmpTask);       // I_SCHD_TASK
	                insertList.addElement(tmpCreator);    // I_USER
	                insertList.addElement(tmpType);
	                insertList.addElement(Integer.valueOf(vsmidx));          //VSCHT_I_VSM_IDX
	                insertList.addElement(Integer.valueOf(cluster));  //VSCHT_I_CLU_NO
	        	ddb.dbInsert(VSCHTTABLE, vschtInsertColumnList,insertList);
	                insertList.removeAllElements();
	        }
	    }
	    return ddb; // user is responsible for calling dbCommit and dbDrop
	}
	catch (DBException e) 
	{
	       	if (ddb!=null) {
	     		try {ddb.dbCommit(false);} catch (DBException de) {}
	       	 	ddb.dbDrop();
	        	ddb = null;
		}
	}
	return null;
  }  

//	for the cluster selection panel, we need remove record information from VSCHT table.
public Database removeDevices(String tmpTask, String tmpCreator, String tmpType, PMDeviceBean[] devices) {

	// Deletes only the VSCHT rows for the given servers under this task, creator and type, leaving
	// the rest of the selection; nothing is inserted and no other table changes.
	Database ddb = null;  
	String vsmidx;  
	PMDeviceBean aDevice;

	int i;
	
	try 
	{
		ddb = APIFactory.getDatabase(false);
		System.out.println("dev1 in removeDevices 1 ");
		// for each server selected remove record information in the VSCHT table.
		for (i=0; i<devices.length; i++) {
			aDevice=devices[i];
			vsmidx = aDevice.getDeviceIndex();
			// A non-numeric device index makes Integer.valueOf throw NumberFormatException, which
			// is not caught here.
			ddb.dbDelete(vschtTable, "WHERE  I_SCHD_TASK      = '"+sqlEscape(tmpTask)+"'"+
		                          " AND   I_USER           = '"+sqlEscape(tmpCreator)+"'"+
		                          " AND   I_VSM_IDX        = "+Integer.valueOf(vsmidx)+
		                          " AND   C_SCHD_TASK_TYPE = '"+sqlEscape(tmpType)+"'");
	    }
	}
	catch (DBException e) 
	{
	    System.out.println("dev3 in removeDevices error: "+e);

	       	if (ddb!=null) {
	     		try {ddb.dbCommit(false);} catch (DBException de) {
	     			System.out.println("dev4 in removeDevices 1 "+de);	
	     		}
	       	 	ddb.dbDrop();
	        	ddb = null;
		}
	    // Returns null after a failure; on success the open Database is returned for VSXDDBCommit.
	    return null;
	}
	System.out.println("dev6in removeDevices 1 ");	
    return ddb; // user is responsible for calling dbCommit and dbDrop
  }  
public Database removeDevices(String tmpTask, PMDeviceBean[] devices) {

	// Matches on task and server index only, so rows are removed for every user and task type
	// under that task name.
	Database ddb = null;  
	String vsmidx;  
	PMDeviceBean aDevice;

	int i;
	
	try 
	{
		ddb = APIFactory.getDatabase(false);
		System.out.println("dev1 in removeDevices 2 ");
		// for each server selected remove record information in the VSCHT table.
		for (i=0; i<devices.length; i++) {
			aDevice=devices[i];
			vsmidx = aDevice.getDeviceIndex();
			ddb.dbDelete(vschtTable, "WHERE  I_SCHD_TASK      = '"+sqlEscape(tmpTask)+"'"+
		                          " AND   I_VSM_IDX        = "+Integer.valueOf(vsmidx));
	    }
	}
	catch (DBException e) 
	{
	    System.out.println("dev3 in removeDevices 2 error "+e);

	       	if (ddb!=null) {
	     		try {ddb.dbCommit(false);} catch (DBException de) {
	     			System.out.println("dev4 in removeDevices 2 "+de);	
	     		}
	       	 	ddb.dbDrop();
	        	ddb = null;
		}
	    return null;
	}
	System.out.println("dev6in removeDevices 2 ");
    return ddb; // user is responsible for calling dbCommit and dbDrop
  }  

}
