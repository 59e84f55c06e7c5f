/*
 * Keeps an in-memory copy of the gauge-definition table, keyed by gauge name, and keeps it in step
 * with the database as gauges are created, updated and deleted. The constructor loads every row
 * into the inherited Hashtable as a map from name to a map of column name to trimmed string. put
 * and delete change the database first and touch the cache only after the database call returns.
 * addGauge validates a PMGaugeDefinBean field by field, joins array fields into '#'-separated
 * strings and hands seventeen attribute values to put in the order of the attributes array, while
 * deleteGauge removes only names present in the cache. The three query methods read from the
 * database rather than the cache and turn each row into a bean through createGaugeDefinBean, which
 * undoes the same encodings; each database call takes a connection from APIFactory and drops it in
 * a finally block.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;

import java.sql.Time;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>
 * This class caches the gauge definitions held in the PMGGE_DEFIN table
 * and adds, updates, reads and deletes them in the database.
 * <p>
 */

public class PMGaugeDefine extends Hashtable implements PMServiceConstants {

	//Column names
	public static final String GAUGE_NAME = "GGE_NAME";
	public static final String GAUGE_DESC = "GGE_DISC";
	public static final String GAUGE_TYPE = "GGE_TYPE";
	public static final String DEVICE_TYPE = "DEV_TYPE";
	public static final String DEVICE_ID = "DEV_ID";
	public static final String SUB_COMP_TYPE = "SUB_COMP_TYPE";
	public static final String SUB_COMP_ID = "SUB_COMP_ID";
	public static final String METRIC_ID = "GGE_METRIC_ID";
	public static final String CREATE_BY = "GGE_CREATE_BY";
	public static final String MODIFY_BY = "GGE_MODIFY_BY";
	public static final String LAST_MOD_DATE = "GGE_LAST_MOD_DATE";
	public static final String INTERVAL = "GGE_INTERVAL";
	public static final String REAL_TIME = "GGE_REAL_TIME";
	public static final String FROM_DATE = "GGE_FROM_DATE";
	public static final String FROM_TIME = "GGE_FROM_TIME";
	public static final String TO_DATE = "GGE_TO_DATE";
	public static final String TO_TIME = "GGE_TO_TIME";
	public static final String LAST_MOD_TIME = "GGE_LAST_MOD_TIME";
        /**
         * Text that replaceID writes back in place of the X marker when ESS sub-component IDs of
         * types 1 and 2 are read from the table; addGauge does the opposite rewrite before
         * storing.
         */
        public static final String notAvailable = "N/A";
	//Column names

        public static final int MAX_DES_LENGTH = 254;

	// variables relevent to DB
	protected static String dbTable = "PMGGE_DEFIN";

	/**
	 * Key columns; the cache key is these column values joined with '#', and the keyVal array
	 * passed to put must follow this order. With the single entry here the cache key is just the
	 * trimmed gauge name.
	 */
	protected static String []keys = {GAUGE_NAME};

	/**
	 * Non-key columns in the order every positional value relies on: the constructor reads them
	 * right after the keys, put pairs attrVal[i] with attributes[i], and createGaugeDefinBean
	 * reads row elements by the same positions. Reordering this array changes the meaning of every
	 * value array passed to put and of every row index in createGaugeDefinBean.
	 */
	protected static String []attributes = { GAUGE_DESC, GAUGE_TYPE, DEVICE_TYPE, DEVICE_ID,
	SUB_COMP_TYPE, SUB_COMP_ID, METRIC_ID, CREATE_BY, MODIFY_BY,
	LAST_MOD_DATE, INTERVAL, REAL_TIME,
	FROM_DATE, FROM_TIME, TO_DATE, TO_TIME, LAST_MOD_TIME };
	// variables relevent to DB

	private static String nullRep = "";

	// variable for defaults

	private static Date DEFAULT_DATE = new Date(0);
	// variable for defaults

	//	Initializing PMGRMessageLog
	private static PMGRMessagesUtil PMGRMsg = new PMGRMessagesUtil("");
	//	Initializing PMGRMessageLog

	//  para. for DB update
        private Database db = null;
	/**
	 * Single-element list holding the table name, filled in the constructor and passed to every
	 * dbQuery call in this class.
	 */
	private Vector tableVector = new Vector(1);

	/**
	 * keyVector and attrVector hold the column names used for the match and set parts of updates
	 * and deletes; colVector holds the keys followed by the attributes, so every query row has the
	 * gauge name at index 0 and the attributes after it in array order.
	 */
	private Vector keyVector = new Vector();
	private Vector attrVector = new Vector();
	private Vector colVector = new Vector();

	/**
	 * Number of fields a sub-component ID array must have, as checked in addGauge: four for ESS
	 * type 1, six for ESS type 2, and two for each of the DS types 1 and 2.
	 */
	private static int COMP_ID_LEN_ESS_DGRP = 4;
	private static int COMP_ID_LEN_ESS_VOL = 6;
	private static int COMP_ID_LEN_DS_DGRP = 2;
	private static int COMP_ID_LEN_DS_VOL = 2;
	private static final String copyright = "(c) Copyright Sample Corporation 2003";

	/**
	 * Loads the whole table into the cache and fills the column lists that put, delete and the
	 * query methods reuse; the lists are filled only here, once per instance. A DBException is
	 * printed and rethrown so construction fails, and the connection is dropped whether the load
	 * succeeded or not.
	 */
	public PMGaugeDefine() throws DBException {
		System.out.println("inside PMGaugeDefine constructor");
		Vector qrs = null;
		int numUpdateRows = 0;
		try {
                     // The connection goes into the db field, which put and delete also use; every
                     // method that sets it drops it in finally and then clears it.
                     db=APIFactory.getDatabase(true);

                    tableVector.add(dbTable);

                    // Keys are added to colVector before the attributes in the next loop, which is
                    // what places the key first in each query row.
                    for(int i=0,len=keys.length;i<len;i++) {
                            keyVector.add(keys[i]);
                            colVector.add(keys[i]);

                    }


                    for(int i=0,len=attributes.length;i<len;i++) {
                           attrVector.add(attributes[i]);
                           colVector.add(attributes[i]);
                    }

                    // Query with no where clause, so every row of the table comes back with
                    // columns in colVector order.
                    qrs = db.dbQuery(tableVector, colVector);
                    int rsNum = qrs.size();
                    System.out.println("result set for query database table is " + rsNum);
                    String key = "";
                    if (rsNum > 0) {
                            Vector qrsRow = null;
                            for (int ndx = 0; ndx < rsNum; ndx++) {
                                    qrsRow = (Vector) qrs.get(ndx);
                                    // The first column is the gauge name; trimming it makes the
                                    // cache key match the trimmed names that addGauge later looks
                                    // up and writes.
                                    key = ((qrsRow.get(0)).toString()).trim();
                                    Hashtable attrs = new Hashtable(2 * attributes.length);
                                    // Would join further key columns with '#'; with one key column
                                    // the bound keys.length-1 is zero and the body never runs.
                                    for (int col = 0; col < keys.length-1; col++) {
                                            key = key + "#"
                                                            + ((qrsRow.get(col+1)).toString()).trim();
                                    }

                                    for (int col = 0; col < attributes.length; col++) {

                                            // Attribute col sits at row index keys.length + col,
                                            // one past the key. A SQL NULL is stored as nullRep,
                                            // an empty string, because Hashtable rejects null
                                            // values; every other value is stored as its trimmed
                                            // toString, so date, time and integer columns are
                                            // cached as text.
                                            if(qrsRow.get(keys.length+col)!=null)
                                                    attrs.put(attributes[col],(qrsRow.get( keys.length+col)).toString().trim());
                                            else
                                                    attrs.put(attributes[col],nullRep);

                                    }

                                    // This is Hashtable's own put; the two-array put below is a
                                    // separate overload that also writes to the database.
                                    super.put(key, attrs);
                            }
                    }

                 } catch (DBException dbErr) {
                    // The DBException is printed and rethrown, so construction fails.
                    System.err.println("DBException, Create data base cache for table: " + dbTable);
                    dbErr.printStackTrace();
                    throw dbErr;
                 } finally {
                      if (db != null) {
                          // Dropping in finally releases the connection whether the query returned
                          // or threw.
                          db.dbDrop();
                      }
                 }
                 // Cleared so the field holds no dropped connection between calls.
                 db = null;
	}

	/**
	 * Inserts or updates one row and then caches it. keyVal must follow keys and attrVal must
	 * follow attributes position by position. Whether to update or insert is decided by querying
	 * the database, not the cache. Any failure is printed and rethrown, and the cache is left
	 * unchanged because super.put is the last step. Being synchronized, it cannot run at the same
	 * time as delete on the same instance, so the two never share the db field concurrently.
	 */
	public synchronized void put(String []keyVal, String []attrVal) throws DBException,Exception{
		Vector keyVal_tmp = new Vector();
		Vector attrVal_tmp = new Vector();
		Vector allVal_tmp = new Vector();
                Vector qrs = null;
		try {
                            String key = keyVal[0];
                            Hashtable attrs = new Hashtable(2 * attrVal.length);
                            db=APIFactory.getDatabase(true);


                                for(int ndx=0 ,len=keyVal.length;ndx<len;ndx++) {
                                    keyVal_tmp.add(keyVal[ndx]);
                                    allVal_tmp.add(keyVal[ndx]);
                                }


			// attrVal[i] goes with attributes[i]; null values still go into the database value
			// lists but are left out of the cached map, because Hashtable rejects nulls.
			for(int rowNo=0,len=attrVal.length;rowNo<len;rowNo++){
                                    attrVal_tmp.add(attrVal[rowNo]);
                                    allVal_tmp.add(attrVal[rowNo]);
                                    if(attrVal[rowNo]!=null)
                                            attrs.put(attributes[rowNo],attrVal[rowNo]);

                            } //ends attrVal for loop

			System.out.println("attr for put method is "+ attrs);
			System.out.println("attrValVector= "+attrVal_tmp);

			// Looks up the row by key values only; the result is used just for its size.
			qrs = db.dbQuery(tableVector,null,
					keyVector, null,
					keyVal_tmp);
                         int rsNum = qrs.size();
                         System.out.println("result set for query database table is " + rsNum);
			// An existing row gets only its attribute columns rewritten, matched on the key; a
			// missing row is inserted with all columns, where allVal_tmp holds the keys followed
			// by the attributes to match colVector.
			if (rsNum > 0) {
                            int numUpdateRows = db.dbUpdate(dbTable, attrVector,attrVal_tmp,
			                keyVector, null,
			                keyVal_tmp);

                            Object []value3 = {dbTable};
                  PMGRMessagesUtil.writeLog('I', "put", this.getClass().getName(),
                        "GPC003105I", value3);

			} else {
                            int numInRows = db.dbInsert(dbTable, colVector,
                                            allVal_tmp);
                            Object []value4 = {dbTable};
                  PMGRMessagesUtil.writeLog('I', "put", this.getClass().getName(),
                        "GPC003104I", value4);


			}

			// Builds the cache key the same way the constructor does; a one-element keyVal leaves
			// it as the gauge name.
			for(int attr=0;attr<keyVal.length-1;attr++){
				key=key+"#"+keyVal[attr+1];
			}
			// Reached only after the insert or update returned, so the cache never gains an entry
			// whose database write threw.
			super.put(key,attrs);


		} catch (DBException dbErr) {
			System.err.println("DBException, Update/add database row for table: " + dbTable);
			dbErr.printStackTrace  ();
			throw dbErr;
		} catch (Exception excp) {
			System.err.println("Exception in put method of PMGaugeDefine");
			excp.printStackTrace();
			throw excp;
		} finally {
                 if (db != null) {
                        db.dbDrop();
                 }

		}
		db = null;
	}


	/**
	 * Returns the cached attribute map for a name, or null when the name was neither loaded at
	 * construction nor put or was deleted since. addGauge uses it to choose between create and
	 * update, and deleteGauge to decide whether to delete at all.
	 */
	public Hashtable get(String key){
		Hashtable attrs = (Hashtable)super.get(key);
		return attrs;
	}

	/**
	 * Deletes the row whose key equals delKey and then drops the cache entry. delKeySet holds one
	 * value matched against keyVector, which fits the single key column. The cache entry is
	 * removed even when the database reports zero rows deleted, but is kept when the delete
	 * throws.
	 */
	public synchronized void delete(String delKey) throws DBException,Exception{
		int numRowsDeleted = 0;
		Vector delKeySet = new Vector();
		try {
                    System.out.println("before removing, and size is "+this.size());
                    db=APIFactory.getDatabase(true);
                    delKeySet.addElement(delKey);
                    numRowsDeleted = db.dbDelete(dbTable,
        				keyVector, null,
        				delKeySet);
                    Object []value3 = {dbTable};
          PMGRMessagesUtil.writeLog('I', "delete", this.getClass().getName(),
                "GPC003106I", value3);

		    System.out.println("result set for delete database table is "+numRowsDeleted);

		    super.remove(delKey);
			System.out.println("finished removing, and size is "+this.size());


		} catch (DBException dbErr) {
			System.err.println("DBException, Delete database row from table: " + dbTable);
			dbErr.printStackTrace();
		    throw dbErr;
		} catch (Exception exp) {
			System.err.println("Exception in delete method of PMGaugeDefine");
			exp.printStackTrace();
			throw exp;
		} finally {
                          if (db != null) {
                            db.dbDrop();
                          }
		}
                db = null;

 	}



	/**
	* Create or update a gauge definition.
	* @param gbean a populated GaugeDefinBean
	* @param user the user adding or updating the gauge
	* @return the given bean with creator, modifier and last modified date set
	* @exception PMException thrown with an appropriate message code when the input
	* GaugeDefinBean does not contain valid data or the database update fails.
	*/

public PMGaugeDefinBean addGauge(PMGaugeDefinBean gbean, String user)
		throws PMException{
		// All validation below runs before the try block, so each invalid field raises its own
		// PMException directly; only failures from writing and re-reading the values are wrapped
		// by the catch clauses at the end.
		System.out.println("Inside the addGauge in PmGaugeDefine");
         System.out.println("testing AAL mode support");
		String gaugeDesc = "";
		String gaugeType = "";
		String deviceType = "";
		String deviceId = "";
		String subComponentType = "";
		String gk_subComponentId = "";
		String gk_metricId = "";
		String createdBy = "";
		String modifiedBy = "";
		int numIntervals = 0;
		boolean realTime = false;
		// From and to stay at DEFAULT_DATE, epoch zero, for real-time gauges, since the period is
		// read from the bean only in the non-real-time branch.
		Date fromDateTime = DEFAULT_DATE;
		Date toDateTime = DEFAULT_DATE;
		String rtFlag = "";
        Date lastModifiedDate = null;
		String fromDate="";  //GGE_FROM_DATE
	        String fromTime="";  //GGE_FROM_TIME
	        String toDate="" ; //GGE_TO_DATE
	        String toTime=""; //GGE_TO_TIME
	        String lastModDate=""; //GGE_LAST_MOD_DATE
	        String lastModTime="";	//GGE_LAST_MOD_TIME
                //this is set to 1, when gauge is updated
                int update = 0;

		//Check in the input PMGaugeDefin holder
		//for mandatory (not null/not empty) gauge Name

		String gaugeName =  gbean.getGaugeName();

		// The name is trimmed first, so the trimmed name is what gets looked up in the cache,
		// written to the table and used as the cache key.
		if(gaugeName!=null){
			gaugeName=gaugeName.trim();
		}

		if(gaugeName==null || gaugeName.equals("")) {
			System.err.println("gaugeName of gbean parameter for addGauge method is null/empty");
			Object []value7 = {"addGauge", "gbean.gaugeName"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
			           "GPC003103E", value7);
			PMException tmpE= new PMException("GPC003065E");
                PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
                throw tmpE;

		}

		// Gauge Description
		gaugeDesc = gbean.getGaugeDescription();
		// A null description is rejected. The length limit is tested before trimming, so
		// surrounding spaces count: 250 characters followed by five spaces is 255 long and is
		// rejected, even though it would trim to 250.
		if (gaugeDesc == null) {
			System.err.println("gaugeDesc of gbean parameter for addGauge method is null");
			Object []value8 = {"addGauge", "gbean.gaugeDescription"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
			           "GPC003103E", value8);
			PMException tmpE= new PMException("GPC003066E");
            PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
            throw tmpE;

		}else if(gaugeDesc.length() > MAX_DES_LENGTH){
			System.err.println("gaugeDesc of gbean parameter for addGauge method is longer than 254 charactes");
			Object []value8 = {"addGauge", "gbean.gaugeDescription"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
					"GPC003103E", value8);
			PMException tmpE= new PMException("GPC003090E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;
		} else {
			gaugeDesc = gaugeDesc.trim();
		}

		//Gauge type

		gaugeType = gbean.getGaugeType();
		if(gaugeType == null || gaugeType.equals("")) {
			System.err.println("gaugeType of gbean parameter for addGauge method is null");
			Object []value9 = {"addGauge", "gbean.gaugeType"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
			           "GPC003103E", value9);
			PMException tmpE= new PMException("GPC003067E");
		        PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
        		throw tmpE;
		}

		// Only the exact upper-case codes PERF and EXCEP pass after trimming; other spellings or
		// cases are rejected.
		gaugeType=gaugeType.trim();
		if (!gaugeType.equals("PERF") && !gaugeType.equals("EXCEP")){
			System.err.println(
			"Invalid gauge type in addGauges method: GaugeType="+gaugeType);
			Object []value9 = {"addGauge", "gbean.gaugeType"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		                "GPC003103E", value9);
			PMException tmpE= new PMException("GPC003068E");
                PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
                throw tmpE;

		}

		// Device type
		deviceType = gbean.getDeviceType();
		if(deviceType == null || deviceType.equals("")) {
			System.err.println("deviceType of gbean parameter for addGauge method is null/empty");
			Object []value10 = {"addGauge", "gbean.deviceType"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
					"GPC003103E", value10);
			PMException tmpE= new PMException("GPC003069E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;
		}

       String devType = deviceType.trim(); 

		// Device codes are matched case-sensitively here, while the query methods below map the
		// long DS codes ignoring case.
		if(!devType.equals("SVC") && !devType.equals("ESS") && !devType.equals("SFS")
				 && !devType.equals("DS8000") && !devType.equals("DS6000")) {
			System.err.println("Invalid device type in addGuges method: deviceType="+devType);
			Object []value10 = {"addGauge", "gbean.deviceType"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
					"GPC003103E", value10);
			PMException tmpE= new PMException("GPC003070E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;

		}

		//Device Id

		deviceId = gbean.getDeviceId();
		if(deviceId == null || deviceId.equals("")) {
			System.err.println("deviceID of gbean parameter for addGauge method is null");
			Object []value11 = {"addGauge", "gbean.deviceId"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
					"GPC003103E", value11);
			PMException tmpE= new PMException("GPC003071E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;
		}
		deviceId = deviceId.trim();

                createdBy = gbean.getCreatedBy();

                modifiedBy = gbean.getModifiedBy();

		// Taken for both create and update; this is the value written as the last-modified date
		// and time.
		lastModifiedDate = new Date();
		System.out.println("lastModifiedDate.toString() = "+lastModifiedDate.toString());

		// The cache, not the database, decides whether this counts as an update. On update the
		// creator already in the bean is kept and the caller becomes the modifier; on create the
		// caller becomes the creator and the modifier is blanked. The bean is changed to match the
		// values written.
		if (!(get(gaugeName) == null)) {
		    update = 1;
                    modifiedBy = user;
		    gbean.setModifiedBy(user);
		} else {
                    createdBy = user;
                    gbean.setCreatedBy(user);
                    gbean.setModifiedBy("");
                    modifiedBy  = "";
                }


		// Subcomponent type and ID, metric IDs and intervals
		// are only checked for Perf type gauges.
		if (gaugeType.equals("PERF")){


			////// subComponentType
			subComponentType = gbean.getSubComponentType();
			// EXCEP gauges skip this whole block, so they keep an empty sub-component type, empty
			// encoded IDs and metric IDs, zero intervals and realTime false.
			if(subComponentType == null || subComponentType.equals("")) {
				System.err.println("subComponentType of gbean parameter for addGauge method is null/empty");
				Object []value12 = {"addGauge", "gbean.subComponentType"};
				PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
						"GPC003103E", value12);
				PMException tmpE= new PMException("GPC003072E");
				PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
				throw tmpE;
			}
			// The trimmed code is then checked against the set allowed for the device: 3, 4, 7, 8
			// or 9 for SVC; 0, 1 or 2 for ESS and both DS codes; 10 or 11 for SFS. Codes are
			// compared as strings, so 03 is rejected.
			subComponentType = subComponentType.trim();

//          -----        Lodestone Support     ------

            if (devType.equals("SVC")) {
//        		 check for valid subcomponent types
                if (!subComponentType.equals("3") && !subComponentType.equals("4") &&
                    !subComponentType.equals("7") && !subComponentType.equals("9") &&
                    !subComponentType.equals("8")) {
                    System.err.println("Error in subcomponent type for Lodestone device in addGauge method :subComponentType= "+subComponentType);
                    Object []value14 = {"addGauge", "gbean.subComponentType"};
		            PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		            			 "GPC003103E", value14);
		            PMException tmpE= new PMException("GPC003073E");
		            PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		            throw tmpE;
        	    }
         	} else
 //          -----        End Lodestone Support     ------

        	if (devType.equals("ESS") ||  devType.equals("DS8000") || devType.equals("DS6000")) {
//               check for valid subcomponent types
                if (!subComponentType.equals("0") && !subComponentType.equals("1") &&
                    !subComponentType.equals("2")) {
                    System.err.println("Error in subcomponent type for ESS/DS device in addGauge method :subComponentType= "+subComponentType);
                    Object []value14 = {"addGauge", "gbean.subComponentType"};
                    PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
                                 "GPC003103E", value14);
                    PMException tmpE= new PMException("GPC003073E");
                    PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
                    throw tmpE;
                }
            }
//          -----        Newport Support     ------
            else if (devType.equals("SFS")) {
//               check for valid subcomponent types
               if (!subComponentType.equals("10") && !subComponentType.equals("11") ) {
	                    System.err.println("Error in subcomponent type for Newport device in addGauge method :subComponentType= "+subComponentType);
	        	    		Object []value14 = {"addGauge", "gbean.subComponentType"};
	               		PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
	                		         "GPC003103E", value14);
	               		PMException tmpE= new PMException("GPC003073E");
	               		PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
				       throw tmpE;
	        	}
            }
//          -----        End Newport Support     ------


            ////// subComponentId, not needed for Newport subcomponent type 10
            if (!(devType.equals("SFS") && subComponentType.equals("10")))
            {
                       	// Every branch below either throws or sets gk_subComponentId; when the
                       	// block is skipped for SFS type 10, the encoded ID stays empty.
                       	String [] subComponentId = gbean.getSubComponentId();
			if(subComponentId == null || subComponentId.length == 0) {
       		   			System.err.println("SubComponentId of gbean parameter for addGauge method is null or empty");
		                Object []value15 = {"addGauge", "gbean.subComponentId"};
		                PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		                                "GPC003103E", value15);
		                PMException tmpE= new PMException("GPC003074E");
		                PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		                throw tmpE;
		       } //encode the sub Component Id into a string

		       int subCompIdLength = subComponentId.length;
		       if (devType.equals("ESS")) {

		    	    if(subComponentType.equals("1")){
		    	    	// ESS type 1 needs exactly four fields before any field is examined, so
		    	    	// the indexed reads below stay in range.
		    	    	if(subCompIdLength != COMP_ID_LEN_ESS_DGRP){
		    	    		System.err.println("Error in passing the right number of params for subComponentId in addGauge method");
		    				Object []value2 = {"addGauge", "gbean.subComponentId"};
		    				PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		    						"GPC003103E", value2);
		    				PMException tmpE= new PMException("GPC003060E");
		    	            PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    	            throw tmpE;
		    	    	}

		    	    	// sub-component ID has 4 fields: 1st, 2nd and 4th filed should be numric
		    	    	// whereas 3rd field should be 'N/A' or 'X', 'A', 'B'

		    	    	for(int j=0; j< COMP_ID_LEN_ESS_DGRP; j++){
		           	    	// Fields 0, 1 and 3 must parse as int; field 2 must be X, A, B or N/A
		           	    	// in any case. N/A is rewritten to X in the array before encoding, and
		           	    	// createGaugeDefinBean turns it back when reading.
		           	    	switch(j){
		           	    	case 0:
		           	    	case 1:
		           	    	case 3:
		           	    		try {
		           	    			numberValidation(subComponentId[j]);
		           	    		} catch (PMException tmpExp){
		    	    	            throw tmpExp;
		           	    		}

		           	    		break;

		           	    	case 2: if (!subComponentId[2].equalsIgnoreCase("X") &&
		               	    		           !subComponentId[2].equalsIgnoreCase("A") &&
		                          	    	   !subComponentId[2].equalsIgnoreCase("B") &&
		                          	    	   !subComponentId[2].equalsIgnoreCase("N/A") ) {
		               	    		    System.err.println("Error in loop value of sub-component ID for the addGauge method");
		    			    			    Object []value2 = {"addGauge", "gbean.subComponentId"};
		    			    			    PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		    										"GPC003103E", value2);
		    			    			    PMException tmpE= new PMException("GPC003060E");
		    			    	            PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    			    	            throw tmpE;
		    		                }
		               	    	    else if (subComponentId[2].equalsIgnoreCase("N/A")) {
		               	    	    	subComponentId[2] = "X";
		               	    	    }
		           	    	    }
		           	    	} // end for loop

		    	      // Example: {12, 3, N/A, 7} passes, becomes {12, 3, X, 7} and encodes to
		    	      // 12#3#X#7.
		    	      gk_subComponentId = encode(subComponentId);

		    	    } else
		    	    	if(subComponentType.equals("2")){
		    	    		// ESS type 2 needs exactly six fields.
		    	    		if(subCompIdLength != COMP_ID_LEN_ESS_VOL){
		    	    			System.err.println("Error in passing the right number of params for subComponentId in addGauge method");
		    					Object []value2 = {"addGauge", "gbean.subComponentId"};
		    					PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		    							"GPC003103E", value2);
		    					PMException tmpE= new PMException("GPC003060E");
		    					 PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    					throw tmpE;
			    	    	}

			    	    	// sub-component ID has 6 fields: 1st, 2nd, 4th and 5th fields should be numric
			    	    	// whereas 3rd field should be 'N/A' or 'X', 'A', 'B'

			    	    	for(int vol=0; vol< COMP_ID_LEN_ESS_VOL; vol++){
			           	    	// Same rules over six fields: 0, 1, 3 and 4 numeric and field 2 X,
			           	    	// A, B or N/A with N/A stored as X; field 5 is not checked here,
			           	    	// only trimmed by encode.
			           	    	switch(vol) {
			           	    	case 0:
			           	    	case 1:
			           	    	case 3:
			           	    	case 4:
			                            	       try {
			                            	    	   numberValidation(subComponentId[vol]);
			                            	       } catch (PMException tmpExp){
			    	    	            		 throw tmpExp;
			           	    	   		}
			    			       break;

			           	    		case 2: if (! subComponentId[2].equalsIgnoreCase("X") &&
				               	    	           ! subComponentId[2].equalsIgnoreCase("A") &&
				                         	       ! subComponentId[2].equalsIgnoreCase("B") &&
				                         	       ! subComponentId[2].equalsIgnoreCase("N/A") ) {
			                            		 System.err.println("Error in loop value of sub-component ID for the addGauge method");
					    			    		 Object []value2 = {"addGauge", "gbean.subComponentId"};
					    			    		 PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
					    			                        "GPC003103E", value2);
					    			    		 PMException tmpE= new PMException("GPC003060E");
					       		    	     	 PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
					    			    		throw tmpE;
					                         	}
			    	               	    	   else if (subComponentId[2].equalsIgnoreCase("N/A")) {
			                                           subComponentId[2] = "X";
			                                           }
			                                       }
			           	    	}  //end of for loop
			    	    		gk_subComponentId = encode(subComponentId);


		    	    	} else {
		    	    		// The remaining ESS type, 0 after the type check above, keeps only the
		    	    		// first array element, trimmed; any further elements are ignored and
		    	    		// nothing is encoded.
		    	    		if (subComponentId[0] == null) {
				    	    	System.err.println("SubComponentId[0] for addGauge method is null");
				    			Object []value3 = {"addGauge", "gbean.subComponentId"};
				    			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
				                	        "GPC003103E", value3);
				    			PMException tmpE= new PMException("GPC003074E");
		    	    	        PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    	    	        throw tmpE;
		    	    	     }
				    	     gk_subComponentId = subComponentId[0].trim();
	   	    		} } else
	   	    			if (devType.equals("DS8000") || devType.equals("DS6000")){
		    	    		// DS types 1 and 2 both need exactly two fields; only the first is
		    	    		// checked to be numeric and both are encoded, so {5, abc} is stored as
		    	    		// 5#abc.
		    	    		if (subComponentType.equals("1")){
		    	    			if(subCompIdLength != COMP_ID_LEN_DS_DGRP){
		    	    				System.err.println("Error in passing the right number of params for subComponentId in addGauge method");
		    	    				Object []value2 = {"addGauge", "gbean.subComponentId"};
		    	    				PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		    	                                "GPC003103E", value2);
		    	    				PMException tmpE= new PMException("GPC003060E");
		    	    	            PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    	    	            throw tmpE;
		    	    			}
		    				// sub-component ID has 2 fields: 1st filed should be numric
		    				try{  numberValidation(subComponentId[0]);
		    	    			} catch (PMException tmpExp){
		    	    	            throw tmpExp;
		    	    			}

		    				gk_subComponentId = encode(subComponentId);


		    			} else
		    	    		if (subComponentType.equals("2")){
		    	    			if(subCompIdLength != COMP_ID_LEN_DS_VOL){
		    	    				System.err.println("Error in passing the right number of params for subComponentId in addGauge method");
		    	    				Object []value2 = {"addGauge", "gbean.subComponentId"};
		    	    				PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		    	                                 "GPC003103E", value2);
		    	    				PMException tmpE= new PMException("GPC003060E");
		    	    	            PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    	    	            throw tmpE;
		    	    			}
		    	    			try{ numberValidation(subComponentId[0]);
		    	    			} catch (PMException tmpExp){
		    	    	            throw tmpExp;
		    	    			}

		    				gk_subComponentId = encode(subComponentId);


		    			} else {
		    				// DS type 0 keeps only the first element, trimmed.
		    				if (subComponentId[0] == null) {
		    	    	    	System.err.println("SubComponentId[0] for addGauge method is null");
		    	    	    	Object []value3 = {"addGauge", "gbean.subComponentId"};
		    	    	    	PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		    	                	        "GPC003103E", value3);
		    				PMException tmpE= new PMException("GPC003074E");
		    	    	        PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    	    	        throw tmpE;
		    	    		} gk_subComponentId = subComponentId[0].trim();
  		    			}
	   	    		} else {
				    	    // SVC and SFS type 11 reach this branch and keep only the first
				    	    // element, trimmed.
				    	    if (subComponentId[0] == null) {
				    	    	System.err.println("SubComponentId[0] for addGauge method is null");
				    	    	Object []value3 = {"addGauge", "gbean.subComponentId"};
				    	    	PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
				                		        "GPC003103E", value3);
				    			PMException tmpE= new PMException("GPC003074E");
		    	    	        PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    	    	        throw tmpE;
				    	     }
				    	     gk_subComponentId = subComponentId[0].trim();
				 	}

            }
 		/// Metric ID
		 String []metricId = gbean.getMetricId();
		 // At least one metric ID is required for a PERF gauge.
		 if(metricId == null || metricId.length == 0) {
		        System.err.println("metricId of gbean parameter for addGauge method is null or empty");
		        Object []value16 = {"addGauge", "gbean.metricId"};
		        PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		                        "GPC003103E", value16);
		        PMException tmpE= new PMException("GPC003061E");
		        PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		        throw tmpE;
		      }

              int metricIdLength = metricId.length;
              Vector metricIds = new Vector();

              // Trimmed copies go to the metric cache lookup; the original array is encoded later,
              // where encode trims each element again.
              for(int mids=0; mids< metricIdLength; mids++){
                    metricIds.addElement(metricId[mids].trim());
              }

             // check metric validation
              Hashtable metricinfo = new Hashtable();
              // Metric details come from the in-memory metric cache of the matching device family.
              // For three families a PMException from the cache passes through unchanged and any
              // other exception is logged and replaced; for SFS every exception, PMException
              // included, is replaced.
              if (devType.equals("SVC")) {
                            try {
              			  metricinfo = PmgrApplication.lsmetcache.getMetricInfo(metricIds);
        				} catch (PMException pme) {
	 					  	throw pme;
		    			} catch (Exception exp) {
	 						System.out.println("Exception retrieving metric info  from memory for gauge" + gaugeName);
							Object []value2 = {gaugeName};
							PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
							                    "GPC003126E", value2);
							PMGRMsg.writeTrace("addGauge",this.getClass().getName(),exp);
	 						throw new PMException("GPC003148E");
		    			}
			} else  // end of Lodestone
	  //          -----        ESS Support     ------

	        if (devType.equals("ESS")) {
	        		try {
                             metricinfo = PmgrApplication.essmetcache.getMetricInfo(metricIds);
	 				} catch (PMException pme) {
	 					  	throw pme;
		    		 } catch (Exception exp) {
	 						System.out.println("Exception retrieving metric info  from memory for gauge" + gaugeName);
							Object []value2 = {gaugeName};
							PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
							                    "GPC003126E", value2);
							PMGRMsg.writeTrace("addGauge",this.getClass().getName(),exp);
	 						throw new PMException("GPC003148E");
		    		 }
	    	} else
	        //          -----        DS8000 Support     ------

	       if (devType.equals("DS8000")||devType.equals("DS6000")) {
	        		try {
                                   metricinfo = PmgrApplication.dsmetcache.getMetricInfo(metricIds);
		 		} catch (PMException pme) {
		 				throw pme;
		    		} catch (Exception exp) {
					  System.out.println("Exception retrieving metric info  from memory for gauge" + gaugeName);
					  Object []value2 = {gaugeName};
					  PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
					                   "GPC003126E", value2);
					  PMGRMsg.writeTrace("addGauge",this.getClass().getName(),exp);
		 			  throw new PMException("GPC003148E");
		    		}
	       }else
	        //          -----        Newport Support     ------
	       if (devType.equals("SFS")) {

					  PMNPMetricCache npmet = PmgrApplication.npmetcache;
	        			try {
                      metricinfo = npmet.getMetricInfo(metricIds);
	        			} catch (Exception exp) {
							System.out.println("Exception retrieving metric info  from memory for gauge" + gaugeName);
							Object []value2 = {gaugeName};
							PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
							                    "GPC003126E", value2);
							PMGRMsg.writeTrace("addGauge",this.getClass().getName(),exp);
							throw new PMException("GPC003148E");
		    			}

		    }



            // The lookup result must hold vectors under YAXISTYPE and COMPLEVEL, read by index
            // once per metric ID. Each entry is compared with entry 0, so all metrics of one gauge
            // must share one y-axis type and one component level; for example types {P, P, Q} fail
            // at index 2 and the gauge is rejected.
            Vector ytypes = (Vector)metricinfo.get("YAXISTYPE");
            Vector ctypes = (Vector)metricinfo.get("COMPLEVEL");
            int yflag = 1;
            int cflag = 1;
            
            for (int vcnd = 0; vcnd < metricIdLength; vcnd++){
               String yft = (String)ytypes.elementAt(0);
               String cft = (String)ctypes.elementAt(0);

               if ( ! yft.equals(ytypes.elementAt(vcnd))) {
            	   yflag = 0;
	   	    	   System.err.println("In addGauge:The y axis type of each of the metrics for gauge " +
	       	    	           gaugeName + " is not the same");

	       	    	Object []value4 = {gaugeName};
	       	    	PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
	       	    			                     "GPC003124E", value4);
	       	    	PMException tmpE= new PMException("GPC003149E");
		       		PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
     		    	throw tmpE;
	            }

                if ( ! cft.equals(ctypes.elementAt(vcnd))) {
                    cflag = 0;
	       	    	System.err.println("In addGauge: The component type of each of the metrics for gauge " +
	       	    		gaugeName + " is not the same");
		       		Object []value5 = {gaugeName};
      		    		PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
      		                             "GPC003125E", value5);
     	    		PMException tmpE= new PMException("GPC003150E");
     	    		PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
     		    	throw tmpE;
	       	    }

            }  // end of metric flag check
            // Example: {" m1", "m2 "} is stored as m1#m2.
            gk_metricId = encode(metricId);


            //end of metric check

   		// Interval
		realTime = gbean.isBRealTime();

   	    // For real-time gauges the count must lie between 1 and 32767 inclusive; non-real-time
   	    // PERF gauges store whatever count the bean holds, zero or negative included.
   	    numIntervals = gbean.getNumIntervals();
		if(realTime && numIntervals <= 0){
		    System.err.println("numIntervals of gbean parameter for addGauge method is less than 1");
		    Object []value13 = {"addGauge", "gbean.numIntervals"};
 		    PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
    	            	        	  "GPC003103E", value13);
		    PMException tmpE= new PMException("GPC003062E");
		    PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    throw tmpE;
		}
		if(realTime && numIntervals > 32767){
		    System.err.println("numIntervals of gbean parameter for addGauge method is greater than 32767");
		    System.err.println("numIntervals not in range between 1 and 32767");
		    Object []value13 = {"addGauge", "gbean.numIntervals"};
 		    PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
    	            	       "GPC003103E", value13);
		    PMException tmpE= new PMException("GPC003118E");
		    PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
		    throw tmpE;
		}

		} // end of PERF checks

		// Time period Date and times
		if(realTime){
		    // realTime is still false here for every EXCEP gauge, so those always take the else
		    // branch and must supply a from and a to date.
		    rtFlag = "T";
		}
		else{
		    rtFlag = "F";
		    fromDateTime = gbean.getFromDateTime();
		    if(fromDateTime == null) {
			System.err.println("fromDateTime of gbean parameter for addGauge method is null");
			Object []value13 = {"addGauge", "gbean.fromDateTime"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
	      	           "GPC003103E", value13);
			PMException tmpE= new PMException("GPC003147E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;
		    }
		  toDateTime = gbean.getToDateTime();
		  if(toDateTime == null) {
			System.err.println("toDateTime of gbean parameter for addGauge method is null");
			Object []value13 = {"addGauge", "gbean.toDateTime"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
	                       "GPC003103E", value13);
			PMException tmpE= new PMException("GPC003147E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;
		  }

                // compare the days only, ignoring the time of day
                Date fromDayOnly = new Date( (fromDateTime.getTime()
                                     / 86400000) * 86400000 );

                Date toDayOnly = new Date( (toDateTime.getTime()
                                     / 86400000) * 86400000 );

                // Integer division by 86400000 milliseconds cuts each value to the start of its
                // UTC day. Example: from 468000000 (day 5 plus 10 hours) and to 460800000 (day 5
                // plus 8 hours) both become 432000000, so a to time earlier on the same day is
                // accepted; only a later from day is rejected.
                if(fromDayOnly.after(toDayOnly)) {

			System.err.println("In addGauge: gbean parameter: toDate < fromDate");
			Object []value14 = {"addGauge", "gbean.toDateTime"};
			PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
		                      "GPC003103E", value14);
			PMException tmpE= new PMException("GPC003063E");
			PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
			throw tmpE;
		    }

		}

		// From here a DBException from put becomes PMException GPC003132E and any other failure,
		// parse errors included, becomes GPC003083E, both with the cause attached.
		try{


		    if(lastModifiedDate == null){
				lastModifiedDate = DEFAULT_DATE;
		    }

		    // Each Date is split into the separate date and time strings the paired columns
		    // expect; real-time gauges write the formatted epoch-zero value for both ends of the
		    // period.
		    String dtarr[] = getDateTime(fromDateTime);
		    fromDate = dtarr[0];
		    fromTime = dtarr[1];

		    dtarr = getDateTime(toDateTime);
		    toDate = dtarr[0];
		    toTime = dtarr[1];

		    dtarr = getDateTime(lastModifiedDate);
		    lastModDate = dtarr[0];
		    lastModTime = dtarr[1];

		    // The interval count is written as text, like every other value in the attribute
		    // array.
		    String flgnum1 = new Integer(numIntervals).toString();

            // The two long DS codes are stored in four-character form; createGaugeDefinBean maps
            // them back and the query methods map caller input to the stored form.
            if (devType.equals("DS8000")) {
                devType = "DS8K";
            } else if (devType.equals("DS6000")) {
                devType = "DS6K";
            }				
			    // The seventeen values follow the attributes array position by position; put
			    // queries the database to choose insert or update and then caches the row under
			    // the gauge name.
			    put(new String[]{gaugeName},
			        new String[] {gaugeDesc, gaugeType, devType, deviceId,
			        subComponentType, gk_subComponentId, gk_metricId,
                                createdBy, modifiedBy, lastModDate,
			        flgnum1,rtFlag, fromDate, fromTime,
			        toDate, toTime, lastModTime});


                if (update != 0) {
                     Object []value99 = {gaugeName, user};
                PMGRMsg.writeLog('I', "addGauge", this.getClass().getName(),
                        "GPC003108I", value99);

                } else {
                    Object []value90 = {gaugeName, user};
                    PMGRMsg.writeLog('I', "addGauge", this.getClass().getName(),
                        "GPC003107I", value90);

                }

			    		// The stamp is rebuilt from the strings that were written, so the returned
			    		// bean carries the last-modified value at the precision of the shared date
			    		// and time formats rather than the raw clock value.
			    		String sqlModDateTime = lastModDate.trim() + " " + lastModTime.trim();
						System.out.println("modDateTimeStr = "+sqlModDateTime) ;

						Date modDateTime = pm_sqlDateTimeFormat.parse(sqlModDateTime);
				    	gbean.setLastModfiedDate(modDateTime);

			    return (gbean);
	    	} catch(DBException dbException) {
				System.err.println("DBException in in adding/updating a gauge definition with this "+ gaugeName + "name");
				dbException.printStackTrace();
				Object []value15 = {gaugeName};
			    PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
			        "GPC003084E", value15);
				PMGRMsg.writeTrace("addGauge",this.getClass().getName(),dbException);
				throw new PMException("GPC003132E", dbException);
			 } catch(Exception exception) {
				System.err.println("Exception in adding/updating a gauge definition with this "+ gaugeName + "name");
				exception.printStackTrace();
				Object []value16 = {gaugeName};
				PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
			        "GPC003109E", value16);
				PMGRMsg.writeTrace("addGauge",this.getClass().getName(),exception);
				throw new PMException("GPC003083E", exception);
			}
	}

	/**
	 * Passes any string Integer.parseInt accepts, signed values included; null, empty text,
	 * surrounding spaces, letters or a value beyond int range all fail, are logged and raise
	 * GPC003060E.
	 */
	private void numberValidation(String subID) throws PMException {
                try {
                        int cID = Integer.parseInt(subID);
                } catch (NumberFormatException nfExp) {
                        System.err.println("Error in parsing sub-component ID for the addGauge method");
                        Object []value2 = {"addGauge", "gbean.subComponentId"};
                        PMGRMsg.writeLog( 'E', "addGauge", this.getClass().getName(),
                                                "GPC003103E", value2);
                        PMException tmpE= new PMException("GPC003060E");
                        PMGRMsg.writeTrace("addGauge",this.getClass().getName(),tmpE);
                        throw tmpE;
                }
        }
	/**
 	* Get a list of PM gauge definition by gauge names
	* @param gaugeName the names of a set of TPC-PM Gauges
	* @return PMGaugeDefinBean an array of PMGaugeDefinBean with one for each existing Gauge definition and
	* a null in every element of the array for which no corresponding Gauge
	* definitions are found; null if gaugeName is null or empty
	* @exception Exception declared for errors while reading the gauges
	*/
	public PMGaugeDefinBean[] getGauges(String[] gaugeName)
		throws Exception{
		// Returns an array parallel to gaugeName, where slot i holds the bean for name i or null.
		// Non-null names are trimmed in place in the caller's array.
		Vector qrs = null;
		String whereStr = "";
		PMGaugeDefinBean []gBeanVec = null;
		Database db = null;
		int gBeanVecLen = 0;
		String SQL_Dev_ID = "GGE_NAME IN (" ;
		// A null or empty array returns null rather than an empty result.
		if(gaugeName == null || gaugeName.length == 0) {
		    System.err.println("gaugeName is null/empty");
		    return null;
		}

		int len = gaugeName.length;
		PMGaugeDefinBean []gBean = new PMGaugeDefinBean[len];

		// Builds an IN list of trimmed, quoted names with single quotes doubled, skipping nulls.
		// Example: {a, null, b'c} gives GGE_NAME IN ('a', 'b''c'), after the trailing comma and
		// space are cut and the bracket appended.
		for(int ndx=0 ;ndx<len; ndx++) {
			if (!(gaugeName[ndx]==null)) {
				gaugeName[ndx] = (gaugeName[ndx]).trim();
				SQL_Dev_ID += "\'" + gaugeName[ndx].replace("'", "''") + "\', ";
			}
		}
		//Appending the closing brackets ")"
		SQL_Dev_ID = SQL_Dev_ID.substring(0, (SQL_Dev_ID.length() - 2));
		SQL_Dev_ID += ")";
		System.out.println("SQL_Dev_ID= "+SQL_Dev_ID);
		whereStr = "Where " + SQL_Dev_ID;
		System.out.println("whereStr= " + whereStr);

		try {
                        db=APIFactory.getDatabase(true);
                        // This method works on its own local connection variable rather than the
                        // shared field.
                        qrs = db.dbQuery(tableVector, colVector, whereStr);
			gBeanVecLen = qrs.size();
                        gBeanVec = new PMGaugeDefinBean[gBeanVecLen];

			System.out.println("result set for query database table is "+gBeanVecLen);
			Vector qrsRow = null;
			for(int rowNo = 0; rowNo < gBeanVecLen; rowNo++){
				 qrsRow = (Vector)qrs.elementAt(rowNo);
				gBeanVec[rowNo] = createGaugeDefinBean(qrsRow);
			}

		}
		catch (Exception excp) {
			// Query failures are printed and rethrown to the caller.
			System.err.println("Exception in getGauges(String[] gaugeName) method");
			excp.printStackTrace();
			throw excp;
		} finally {
                          if (db != null) {
                              db.dbDrop();
                          }
		}
                db = null;
		// Puts database rows back into request order by a linear search on trimmed names for each
		// requested name. Repeated names each get the same bean; a null or empty name gets null,
		// and a name with no row gets null and an info log. An exception in this phase is printed
		// and swallowed, so the array is returned as far as it was filled.
		try{
		    for(int ndx=0 ,len2=gaugeName.length; ndx<len2; ndx++){
			boolean flgErr = true;
			System.out.println("gaugeName[ "+ndx+"]="+gaugeName[ndx]);
			if(gaugeName[ndx] == null || gaugeName[ndx].equals("")){
			    System.out.println("gaugeName[ "+ndx+"] is null ");
			    gBean[ndx] = null;
			    continue;
			}
			gaugeName[ndx] = (gaugeName[ndx]).trim();
			for( int gaugeNum=0 ;gaugeNum<gBeanVecLen;gaugeNum++){
			    if((gBeanVec[gaugeNum].getGaugeName()).trim().equals(gaugeName[ndx])){
				System.out.println("(gBeanVec[j].getGaugeName()).trim()="+(gBeanVec[gaugeNum].getGaugeName()).trim());
				gBean[ndx] = gBeanVec[gaugeNum];
				flgErr = false;
				break;
			    }
			}
			if(flgErr){
			    gBean[ndx] = null;
				Object []value17 = {gaugeName[ndx]};
				PMGRMsg.writeLog( 'I', "getGauges", this.getClass().getName(),
			            "GPC003138I", value17);

			}
		    }
		}
		catch(Exception exp) {
		    System.err.println("Exception in getGauges(String[] gaugeName) method: in sorting the bean");
		    exp.printStackTrace();
		}
		return gBean;
	}

 	/**
	* Return a list of gauge definitions that match the search criteria
	* @param gaugeType the gauge type
	* @param deviceType the device type
	* @return PMGaugeDefinBean[] a list of PMGaugeDefinBeans objects; if any of the arguments is null then
	* all values are matched for that argument, providing a wild card.
	* @exception PMException thrown if reading the gauge definitions fails.
	*/
public PMGaugeDefinBean[] getGauges(String gaugeType, String deviceType) throws PMException{
		// Builds a where clause from whichever arguments are non-null; with both null whereStr
		// stays empty and is passed to dbQuery as is. Device codes are trimmed and the long DS
		// codes mapped, ignoring case, to the stored short form, so ds8000 becomes DS8K; other
		// codes and the gauge type are used with their case unchanged.
		Vector qrs = null;
		Database db = null;
		String whereStr = "";
		PMGaugeDefinBean []gBean = null;
		String gK_Dev_Type = "";
		if(gaugeType == null && deviceType != null ){

		    deviceType = deviceType.trim();
		    gK_Dev_Type = "";

                    if (deviceType.equalsIgnoreCase("DS8000")) {
                        gK_Dev_Type = "DS8K";
                    } else if (deviceType.equalsIgnoreCase("DS6000")) {
                        gK_Dev_Type = "DS6K";
                    } else {
                        gK_Dev_Type = deviceType;
                    }
                    		    
		    // Doubling single quotes keeps a value such as O'X inside its literal as 'O''X'.
		    whereStr = "Where "+DEVICE_TYPE+"=\'"+gK_Dev_Type.replace("'", "''")+"\'";
		}
		else if(gaugeType != null && deviceType == null){

		    gaugeType = gaugeType.trim();
		    whereStr = "Where "+GAUGE_TYPE+"=\'"+gaugeType.replace("'", "''")+"\'";
		}
		else if(gaugeType != null && deviceType != null) {
		    deviceType = deviceType.trim();
		    gK_Dev_Type = "";

                    if (deviceType.equalsIgnoreCase("DS8000")) {
                        gK_Dev_Type = "DS8K";
                    } else if (deviceType.equalsIgnoreCase("DS6000")) {
                        gK_Dev_Type = "DS6K";
                    } else {
                        gK_Dev_Type = deviceType;
                    }

			gaugeType = gaugeType.trim();
			whereStr = "Where "+DEVICE_TYPE+"=\'"+gK_Dev_Type.replace("'", "''")+"\'"+" and "+GAUGE_TYPE+"=\'"+gaugeType.replace("'", "''")+"\'";

		}
		System.out.println("whereStr= " + whereStr);

		try {
                    db=APIFactory.getDatabase(true);
                    // Every matching row becomes a bean in database order; an empty result gives
                    // an empty array.
                    qrs = db.dbQuery(tableVector, colVector, whereStr);
                    int gBeanVecLen = qrs.size();
		    gBean = new PMGaugeDefinBean[gBeanVecLen];
		    System.out.println("result set for query database table is "+gBeanVecLen);
		    System.out.println("qrs = "+qrs);

		    Vector qrsRow = null;
		    for (int rowNo = 0; rowNo < gBeanVecLen; rowNo++) {
			qrsRow = (Vector)qrs.elementAt(rowNo);
			gBean[rowNo] = createGaugeDefinBean(qrsRow);
		    }
		} catch (DBException dbErr) {
				// A DBException becomes GPC003132E and any other failure, including one from
				// createGaugeDefinBean, becomes GPC003088E; both keep the cause.
				System.err.println( "DBException in getGauges method of PMGaugeDefinProc");
				dbErr.printStackTrace();
				Object []value17 = {gaugeType, deviceType};
				PMGRMsg.writeLog( 'E', "getGauges", this.getClass().getName(),
							"GPC003089E", value17);
				PMGRMsg.writeTrace("getGauges",this.getClass().getName(),dbErr);

				throw new PMException("GPC003132E", dbErr);
			} catch (Exception excp) {
				System.err.println( "Error in getGauges method of PMGaugeDefinProc");
				excp.printStackTrace();
				Object []value14 = {gaugeType, deviceType};
				PMGRMsg.writeLog( 'E', "getGauges", this.getClass().getName(),
					 "GPC003110E", value14);
				PMGRMsg.writeTrace("getGauges",this.getClass().getName(),excp);
					   		throw new PMException("GPC003088E", excp);
		 	} finally {
                          if (db != null) {
                                  db.dbDrop();
                          }
			}
                db = null;
		return gBean;
	}

 	/**
	* Return a list of gauge definitions for a specified device (that is, a specified
	* device type and device IDs)
	* @param deviceType the device type
	* @param deviceId the list of device Ids
	* @return PMGaugeDefinBean[] a list of PMGaugeDefinBean objects
	* @exception PMException thrown if reading the gauge definitions fails
	*/

	public PMGaugeDefinBean[] getGaugesForDevice(String deviceType,
	String []deviceId) throws PMException{
		// Selects rows of one device type whose device ID is in the given list. Null IDs are
		// logged and left out of the IN list; the rest are trimmed in place in the caller's array
		// and quoted with single quotes doubled.
		Vector qrs = null;
		Database db = null;
		String whereStr = "";
		PMGaugeDefinBean []gBean = null;
		String gK_Dev_Type = "";

		    String SQL_Dev_ID = DEVICE_ID+" IN (";
		    int len = deviceId.length;
		    for(int i =0;i<len;i++){
			if(deviceId[i] == null){
			    System.err.println("deviceId["+i+"] for getGauges method is null");
					Object []value16 = {"getGauges", "deviceId"};
					PMGRMsg.writeLog( 'E', "getGauges", this.getClass().getName(),
					           "GPC003103E", value16);
			}
			else{
			    deviceId[i]=deviceId[i].trim();
		    	SQL_Dev_ID += "\'" + deviceId[i].replace("'", "''") + "\', ";
			}
		    }
		    //Appending the closing brackets ")"
		    SQL_Dev_ID = SQL_Dev_ID.substring(0, (SQL_Dev_ID.length() - 2));
		    SQL_Dev_ID += ")";
		    System.out.println("SQL_Dev_ID= "+SQL_Dev_ID);
		    whereStr = "";

                     // deviceType is used without trimming here; only the two long DS codes are
                     // mapped, ignoring case, and other codes go into the clause as given.
                     if (deviceType.equalsIgnoreCase("DS8000")) {
                         gK_Dev_Type = "DS8K";
                     } else if (deviceType.equalsIgnoreCase("DS6000")) {
                         gK_Dev_Type = "DS6K";
                     } else {
                         gK_Dev_Type = deviceType;
                     }

                    // Example: DS6000 with IDs {A1, B2} gives Where DEV_TYPE='DS6K' and DEV_ID IN
                    // ('A1', 'B2').
                    whereStr = "Where "+DEVICE_TYPE+"=\'"+gK_Dev_Type.replace("'", "''")+"\'"+" and "+SQL_Dev_ID;

		    System.out.println("whereStr= " + whereStr);

		    try {
                               db=APIFactory.getDatabase(true);
                               qrs = db.dbQuery(tableVector, colVector, whereStr);
			    int gBeanVecLen = qrs.size();
			    gBean = new PMGaugeDefinBean[gBeanVecLen];
			    System.out.println("result set for query database table is "+gBeanVecLen);
			    Vector qrsRow = null;
			    for(int rowNo = 0; rowNo < gBeanVecLen; rowNo++){
				qrsRow = (Vector)qrs.elementAt(rowNo);
			    	gBean[rowNo] = createGaugeDefinBean(qrsRow);
			    }
		    } catch (DBException dbErr) {
				  System.err.println( "DBException in getGaugesForDevice method of PMGaugeDefinProc");
				  dbErr.printStackTrace();
				  // The logged ID list is comma-separated with an empty slot for each null, so
				  // {A1, null} is logged as A1, followed by nothing.
				  String deviceIds ="";
				  for(int i =0;i<len;i++) {
			    	if (deviceId[i]!=null) deviceIds +=(deviceId[i]).trim();
			   		if (i!=len-1) deviceIds +=",";
                    	  }
				  	Object []value19 = {deviceType, deviceIds};
				  	PMGRMsg.writeLog( 'E', "getGaugesForDevice", this.getClass().getName(),
					        	  "GPC003082E", value19);
				  	PMGRMsg.writeTrace("getGaugesForDevice",this.getClass().getName(),dbErr);
                     			throw new PMException("GPC003132E", dbErr);
			} catch (Exception excp) {
				   System.err.println( "Error in getGaugesForDevice method of PMGaugeDefinProc");
				   excp.printStackTrace();
				   String deviceIds ="";
				   for(int i =0;i<len;i++) {
			   		if (deviceId[i]!=null) deviceIds +=(deviceId[i]).trim();
			   		if (i!=len-1) deviceIds +=",";
                     			}
                     			Object []value25 = {deviceType, deviceIds};
						PMGRMsg.writeLog( 'E', "getGaugesForDevice", this.getClass().getName(),
		                                     "GPC003111E", value25);
                     				PMGRMsg.writeTrace("getGaugesForDevice",this.getClass().getName(),excp);
				    		throw new PMException("GPC003081E", excp);
	 			} finally {
                          if (db != null) {
                                  db.dbDrop();
                          }
			}
                    db = null;

              return gBean;
        }

        /**
         * Delete the gauge defined by name
         * @param gaugeName the name of a TPC-PM gauge to remove
         * @param user the user deleting the gauge
         * @return the number of Gauges deleted
         */
	public int deleteGauge(String gaugeName, String user) throws PMException{
		// Only gauges present in the cache are deleted: an unknown name prints a message and
		// returns 0 without touching the database, and a deleted gauge returns 1. The name is used
		// untrimmed, so it must equal the trimmed cache key. Failures from delete become
		// GPC003132E for a DBException and GPC003085E otherwise.
		int delRes = 0;

		// Do delete
	    if (!(get(gaugeName) == null)) {
			try {
      		    	delete(gaugeName);
                        System.out.println("In deleteGauge: The gauge with " + gaugeName + " name was deleted by " + user);
                        Object []value3 = {gaugeName, user};
                    PMGRMsg.writeLog('I', "deleteGauge", this.getClass().getName(),
	        		              "GPC003101I", value3);
      		    	delRes = 1;

	     	} catch(DBException dbException) {
				System.err.println("DBException in deleteing the guage with this "+ gaugeName + "name");
				dbException.printStackTrace();
				Object []value13 = {gaugeName};
	    		        PMGRMsg.writeLog( 'E', "deleteGauge", this.getClass().getName(),
	    				"GPC003086E", value13);
		    	PMGRMsg.writeTrace("deleteGauge",this.getClass().getName(),dbException);
	    		throw new PMException("GPC003132E", dbException);

			} catch(Exception e) {
				System.err.println("Error in deleteing the guage with this "+ gaugeName + "name");
				e.printStackTrace();
				Object []value13 = {gaugeName};
				PMGRMsg.writeLog( 'E', "deleteGauge", this.getClass().getName(),
			                    "GPC003102E", value13);
				PMGRMsg.writeTrace("deleteGauge",this.getClass().getName(),e);
				throw new PMException("GPC003085E", e);

			}
		}
		else {
			System.err.println("In deleteGauge: The gauge with "+ gaugeName + " name does not exists");
		}
		return delRes;
	}
	//Private Method used within this class only

 	/**
	* An utility Method which returns date and time from Date
	* @param dateTime in java.util.Date type
	* @return String[2] 0=dt, 1= time
	*/
	private String[] getDateTime(Date dateTime){
		// Formats one Date into separate date and time strings with the shared SQL date and time
		// formats; a null Date prints an error and yields two empty strings.
		String dt= "", time ="";
		if(dateTime != null) {
		    dt = pm_sqlDateFormat.format(dateTime);
		    time = pm_sqlTimeFormat.format(dateTime);
		}
		else {
		    System.err.println("Error in getDateTime method of PMGaugeDefine: dateTime is null");
		}
		String dtarr[] = {dt, time};
		return dtarr;
	}
	/**
	 * Joins trimmed elements with '#' and no trailing separator, so {" a", "b "} gives a#b and an
	 * empty array gives an empty string. Elements holding '#' themselves would be split apart by
	 * decode.
	 */
	private String encode(String[] splArr) {
		String res ="";
		int l = splArr.length;
		for(int i=0;i<l;i++){
			res += splArr[i].trim();
			if(i!=l-1) res += "#";
		}
		return res;
	}
	/**
	 * Splits on every '#' and keeps empty fields: a##b gives {a, "", b}, a trailing '#' yields a
	 * final empty field, and text with no '#' gives one element. The result always has at least
	 * one element, since the remainder is added after the loop.
	 */
	private static String[] decode(String str) {
		Vector tmpV =new Vector();
		String tstr = str;
		int pos = 0;
		pos = tstr.indexOf("#",0);
		while(pos!=-1) {
		      tmpV.addElement(tstr.substring(0,pos));
		      tstr = tstr.substring(pos+1);
		      pos = tstr.indexOf("#",0);
		}
		tmpV.addElement(tstr);

		int l = tmpV.size();
		String[] result = new String[l];

		for(int i=0;i<l;i++) {
		    result[i]=(String)tmpV.elementAt(i);
		}
		return result;
	}

 	/*
	 * Create a PMGaugeDefiBean from given row in database
	 * PM: GaugeDefiBean hold different array, so we
	 * have to parse the String objet from database
	 * into Vector or String array
	 */
	private PMGaugeDefinBean createGaugeDefinBean(Vector row) throws Exception {
		// Reads the row by position in colVector order: the ++i steps cover indexes 0 to 10 and
		// then 11 to 16, and the last-modified time at 17 is reached as i+7 while i is 10. Text
		// columns must be Strings, date columns Dates, time columns Time and the interval an
		// Integer; any failed cast or null value is logged and rethrown.
		int i = -1;
		String temp = "";
		System.out.println("Inside createGaugeDefiBean");
		PMGaugeDefinBean gBean = new PMGaugeDefinBean();

	        try{

		   	gBean.setGaugeName(((String)row.elementAt(++i)).trim());
		    	gBean.setGaugeDescription(((String)row.elementAt(++i)).trim());
		    	gBean.setGaugeType(((String)row.elementAt(++i)).trim());

		    	   // DS device types are stored in short form
		    	   String devType_tmp = ((String)row.elementAt(++i)).trim();
                   System.out.println("devType=" + devType_tmp);
                   // The short DS forms written by addGauge are turned back into the long device
                   // codes the bean uses.
                   if (devType_tmp.equalsIgnoreCase("DS8K")) {
                        devType_tmp = "DS8000";
                   } else if (devType_tmp.equalsIgnoreCase("DS6K")) {
                        devType_tmp = "DS6000";
                   }
		    	    gBean.setDeviceType(devType_tmp);
		    
		    	gBean.setDeviceId(((String)row.elementAt(++i)).trim());
		   		gBean.setSubComponentType(((String)row.elementAt(++i)).trim());

			      String subComponentId = ((String)row.elementAt(++i)).trim();

			       // ESS rank/volume ids store N/A as X; put N/A back
			       if (        ((((String)row.elementAt(3)).trim()).equals("ESS"))
               		        && (   ((String)row.elementAt(5)).trim().equals("1")
                       		    || ((String)row.elementAt(5)).trim().equals("2"))) {
                             	temp = ((String)row.elementAt(5)).trim();
                             	// Row element 3 is the stored device type and element 5 the
                             	// sub-component type. For ESS types 1 and 2 the X stored by
                             	// addGauge is turned back into N/A before decoding, so 12#3#X#7
                             	// becomes 12#3#N/A#7 and decodes to {12, 3, N/A, 7}.
                             	int j = subComponentId.indexOf("X",0);

                             	if (j==-1) {
                                     j = subComponentId.indexOf("x",0);
                             	}
                             	if (j>-1) {
                                     subComponentId = replaceID(subComponentId);
                                }

                             }

		   	// Both encoded strings become arrays again; decode keeps empty fields, so an empty
		   	// stored value gives a one-element array holding an empty string.
		   	gBean.setSubComponentId(decode(subComponentId));
		    	gBean.setMetricId(decode(((String)row.elementAt(++i)).trim()));

		    	gBean.setCreatedBy(((String)row.elementAt(++i)).trim());

		   	 gBean.setModifiedBy(((String)row.elementAt(++i)).trim());

		   	 // the last modified time is the last column of the row
		    	Date SQLDate = (Date)row.elementAt(++i);
		    	Time SQLTime = (Time)row.elementAt(i+7);
		    	// Date and time columns are formatted separately and parsed back as one value to
		    	// rebuild a single Date.
		    	String fd = pm_sqlDateFormat.format(SQLDate);
		    	String ft = pm_sqlTimeFormat.format(SQLTime);
		    	String sqlModDateTime = fd.trim() + " " + ft.trim();
		    	System.out.println("sqlModDateTime = "+sqlModDateTime);
		    	Date dt = pm_sqlDateTimeFormat.parse(sqlModDateTime);

		    	// A combined value at or before epoch zero is reported as no last-modified date.
		    	if(dt.getTime() <= 0){
		      	gBean.setLastModfiedDate(null);
		    	}
		    	else{
		      	gBean.setLastModfiedDate(dt);
		    	}

		    	gBean.setNumIntervals( ((Integer)row.elementAt(++i)).intValue());
		    	boolean tmpBool = false;
		    	// Only a trimmed T means real-time; any other stored flag reads as false.
		    	if(((String)row.elementAt(++i)).trim().equals("T")) tmpBool = true;
		    	gBean.setBRealTime(tmpBool);
                   Date frSQLDate = (Date)row.elementAt(++i);
                   Time frSQLTime = (Time)row.elementAt(++i);
                   String frDate = pm_sqlDateFormat.format(frSQLDate);
                   String frTime = pm_sqlTimeFormat.format(frSQLTime);
                   String frSQLDateTime = frDate.trim() + " " + frTime.trim();
                   Date frDateTime = pm_sqlDateTimeFormat.parse(frSQLDateTime);
		   		 // A re-parsed value equal to DEFAULT_DATE is reported as null, so the epoch-zero
		   		 // period addGauge writes for real-time gauges can read back as no period; the to
		   		 // date below follows the same rule.
		   		 if (frDateTime.equals(DEFAULT_DATE))
		   		 {
		    	 		   gBean.setFromDateTime(null);
		   		 }
		   		 else {
					   gBean.setFromDateTime(frDateTime);
		    	 	 }
                 Date toSQLDate = (Date)row.elementAt(++i);
                 Time toSQLTime = (Time)row.elementAt(++i);
                 String toDate = pm_sqlDateFormat.format(toSQLDate);
                 String toTime = pm_sqlTimeFormat.format(toSQLTime);
                 String toSQLDateTime = toDate.trim() + " " + toTime.trim();
                 Date toDateTime = pm_sqlDateTimeFormat.parse(toSQLDateTime);
                 if (toDateTime.equals(DEFAULT_DATE))
                 {
                    System.out.println("inside toDateTime.equals(DEFAULT_DATE)");
                    gBean.setToDateTime(null);
                 } else {
                    gBean.setToDateTime(toDateTime);

                }
		    return gBean;
		  }
	  	 catch (Exception excp) {
			   System.err.println( "Error in createGaugeDefinBean method");
		       excp.printStackTrace();
		       Object []value14 = {};   // GPC003113E
	  	       PMGRMsg.writeLog( 'E', "createGaugeDefinBean", this.getClass().getName(),
				 "GPC003113E", value14);
    		   PMGRMsg.writeTrace("createGaugeDefinBean",this.getClass().getName(),excp);
          throw excp;
     	}
	  }

	//Replacing the first uppercase X, or if there is none the first lowercase x, with N/A
	  private String replaceID(String subID) {
	  	// Example: 12#3#x#7 has no upper-case X, so the lower-case x at index 5 is used, giving
	  	// 12#3# plus N/A plus #7, that is 12#3#N/A#7. Only one marker is replaced; a string with
	  	// neither letter comes back unchanged, as it does on any exception.
	  	StringBuffer sbuff = new StringBuffer();
	  	String newstr = "";
	  	String str = subID;
	  	int xIndex = str.indexOf("X",0);
	  	if (xIndex==-1)
	        { xIndex = str.indexOf("x",0); }

		try {
		   if (xIndex>-1) {
		       // Text before the marker is copied only when the marker is past index 0, and text
		       // after it only when something follows the marker.
		       if (xIndex>0) { sbuff.append(str.substring(0,xIndex)); }
		           sbuff.append(notAvailable);
			   if (xIndex+1 < str.length())
			       { sbuff.append(str.substring(xIndex+1,str.length())); }
	     	} else { sbuff.append(subID); }
	     	newstr = sbuff.toString();
	     } catch (Exception e) {
                     System.out.println("error replacing X with NA");
		     newstr = subID;
	     }

		return newstr;
	   }

} //endof PMGaugeDefine
