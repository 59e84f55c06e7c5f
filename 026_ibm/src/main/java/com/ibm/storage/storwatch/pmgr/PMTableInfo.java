/*
 * Reads table key definitions from the VPTABINF cache. An ID's KEYFIELDS value is a
 * comma-separated list of column names; parseRequest splits it, and the names are stored with the
 * ID in a PMdbtableBean. getTableInfo returns that bean with each name trimmed. getTableInfoH
 * returns it untrimmed, inside a Hashtable whose one key is the ID.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class PMTableInfo extends DBCache {

  private static final String DB_TABLE = "VPTABINF";
  private static final String[] KEYS = { "ID" };
  // Attributes:
  public static final String KEYFIELDS = "KEYFIELDS";

  private static final String[] ATTRIBUTES = { KEYFIELDS };
  private static final String copyright="(c) Copyright IBM Corporation 2002";

  /**
   * Constructor for PMTableInfo.
   * 
   * @throws DBException Reports issues with DB.
   */
  public PMTableInfo() throws DBException {
	// Passes the table name, its single key column ID and the one attribute KEYFIELDS to the
	// DBCache base.
	super(DB_TABLE, KEYS, ATTRIBUTES);
  }

  public PMdbtableBean getTableInfo( String thisID ){
	PMdbtableBean      thisBean     = new PMdbtableBean();
	Vector<String>     vecAttributes = new Vector<>();
	Integer i = null;

	Hashtable hashTableEntry = get(thisID);
	String    strInfo        = null;
	Vector    vecAttr        = null;
	vecAttr = parseRequest((String)hashTableEntry.get(KEYFIELDS));
	i = vecAttr.size();
	String[] myStrings =new String[i];
	for ( int x=0;x<i;x++ ){
		// Trims each name, so "A, B" gives "A" and "B" rather than " B".
		myStrings[x]= ((String) vecAttr.elementAt(x)).trim();
	}
	thisBean.setTableName(thisID);
	thisBean.setKeyFields( myStrings );
	return thisBean;
  }
  public Hashtable getTableInfoH( String thisID ){
	Hashtable hThisVector = new Hashtable(6);
	PMdbtableBean      thisBean     = new PMdbtableBean();
	Vector<String>     vecAttributes = new Vector<>();
	Integer i = null;

	Hashtable hashTableEntry = get(thisID);
	String    strInfo        = null;
	Vector    vecAttr        = null;
	vecAttr = parseRequest((String)hashTableEntry.get(KEYFIELDS));
	i = vecAttr.size();
	String[] myStrings =new String[i];
	for ( int x=0;x<i;x++ ){
		// Unlike getTableInfo, the names here keep any surrounding spaces.
		myStrings[x]= (String) vecAttr.elementAt(x);
	}
	thisBean.setTableName(thisID);
	thisBean.setKeyFields( myStrings );
	hThisVector.put( thisID, thisBean );
	return hThisVector;
  }
  public static Vector parseRequest(String str) {

	String    strToken  = "";
	Vector<String>    vecParms  = new Vector<>();
	// StringTokenizer skips empty tokens, so "A,,B" gives two elements and an empty string gives
	// an empty vector.
	StringTokenizer st = new StringTokenizer(str, ",");
	try {
	while ( st.hasMoreTokens()) {
		strToken = st.nextToken();
		vecParms.addElement(strToken);
		}
	}
	catch (NoSuchElementException e) {
	System.out.println(e);
	}
	System.out.println("vecParms = " + vecParms.toString());
	return vecParms;
  }
}
