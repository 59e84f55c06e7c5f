package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.coreimpl.DBCache;

import java.util.Hashtable;

/**
 * Rows are keyed by METRIC and SCOPE. Lookups use the key "<meth>+<scope>", built with
 * KEY_DELIMITER.
 */
public class PMThreshold extends DBCache implements PMThresholdConstants
{
	/*
	 * Same as the field name in the database
	 */
	public static final String TYPE = "TYPE"; 
	public static final String CRITICAL_VALUE = "CVALUE";
	public static final String WARNING_VALUE = "WVALUE";
	public static final String ENABLE_CHECKING = "CHECKING";
	public static final String SEND_ALERT = "TOALERT";
	protected String db_table = null;
	
	protected static String[] keys = {"METRIC", "SCOPE"};
	protected static String attributes[] = {TYPE, CRITICAL_VALUE,
											WARNING_VALUE, ENABLE_CHECKING,
											SEND_ALERT 					
											};
	
	/**
	 * Entry i gives the ID and name returned by getThreshID(i) and getThreshName(i).
	 */
	protected PMThreshIDInfo threshInfo[] = null;
	protected PMThreshIDInfo filterInfo[] = null;

	private final static boolean DEFAULT_CHECKING = true;
	private final static double DEFAULT_GETVALUE = 0.0;	
	private final static String DEFAULT_TOALERT = "N";
	private final static int DEFAULT_SUPPRESS = 0;																		 	

	private static final String copyright = "(c) Copyright IBM Corporation 2002";
		
	public PMThreshold(String db_table, 
						PMThreshIDInfo[] tinf, 
						PMThreshIDInfo[] finf) throws DBException
	{			
		super(db_table, keys, attributes);
		this.db_table = db_table;
		threshInfo = tinf;
		filterInfo = finf;
		
		
		System.out.println("inside PMThreshold constructor");
	}

	/*
	 * get the number of thresholds
	 */
	public int getThreshNum()
	{
		// threshInfo must be non-null here and in the getters below.
		return threshInfo.length;
	}
	
	public String getDBTableName()
	{
		return db_table;
	}
	
	public String[] getThreshID()
	{
		String result[] = new String[threshInfo.length];
		for(int i=0; i<result.length; i++)
			result[i] = threshInfo[i].getID();
		
		return result;		
	}
	
	public String getThreshID(int index)
	{
		
		return threshInfo[index].getID();
			
	}
	
	public String[] getThreshName()
	{
		String result[] = new String[threshInfo.length];
		for(int i=0; i<result.length; i++)
			result[i] = threshInfo[i].getName();
		
		return result;		
	}
	
	public String getThreshName(int index)
	{
		
		return threshInfo[index].getName();
		
	}
	
	//    Key is <method name>+<scope>; falls back to <method name>+IBMRecommended
	//			
	private Hashtable getHashTable(String meth, String scope)
	{
		Hashtable ht = new Hashtable();
		// If scope is null, or no row exists for "<meth>+<scope>", the lookup falls back to
		// "<meth>+" plus RECOMMENDED_SCOPE. The result is null only when that row is missing too.
		if( scope != null)
		{
			ht = get( meth+KEY_DELIMITER+scope );
		}
		if( scope == null || ht == null)
		{
			ht = get( meth+KEY_DELIMITER+RECOMMENDED_SCOPE );
		}
		return ht; 	
	} 
	
	/*
	 * Indicate Warning or Critical value of a threshold	
	 * @in String methName	threshold Object's method name
	 * @in String scope	the scope
	 * @in	String which value: "C" for Critical, "W" for Warning
	 * @out double the value to return
	 */
	public double getValue(String meth, String scope, String which)
	{
		Hashtable ht =getHashTable(meth, scope); 	
		double dv = DEFAULT_GETVALUE;
		String sv = "";
		if( ht == null) 
		{
			System.out.println("No data for: " + 
				meth + " " + scope + "; "+"return " + 
				dv);	
			return dv;
		}
	
		// A which other than "C" or "W" leaves sv empty, so the method returns 0.0.
		if( which.equalsIgnoreCase("C")) 
		    sv = ((String)ht.get(CRITICAL_VALUE)).trim(); 	
		else if ( which.equalsIgnoreCase("W"))
		    sv = ((String)ht.get(WARNING_VALUE)).trim(); 	

		// Empty or negative values give 0.0, so " -1 " gives 0.0 and " 85.5 " gives 85.5.
		// Non-numeric text throws NumberFormatException.
		if( sv.equals("") || Double.valueOf(sv).doubleValue() < 0)
		{
			dv = DEFAULT_GETVALUE;	
			System.out.println(which + "Value not set for"
				+ " " + meth + ": IBMRecommended, use " 
				+ DEFAULT_GETVALUE );
		}
		else
			dv = Double.valueOf(sv).doubleValue(); 	
		return dv;	
	}


	/*
	 * Indicate if filter is applied
	 * @in String methName	threshold Object's method name
	 * @in String scope	the scope
	 * @out boolean whether or not checking
	 */
	public boolean checking(String meth, String scope)
	{
		Hashtable ht = getHashTable( meth, scope);
		boolean isChecking = DEFAULT_CHECKING;
		if( ht == null ) 
		{
			// This error should not occur
			System.out.println("No data for: " + 
				meth + " " + scope + "; "+"return " +
				DEFAULT_CHECKING);	
			return isChecking;
		}
		String ts = ((String)ht.get(ENABLE_CHECKING)).trim();
		// Empty gives true, "Y" or "y" gives true, and any other text, including "N", gives false.
		if( ts.equals(""))
			isChecking = DEFAULT_CHECKING;
		else if ( ts.equalsIgnoreCase("Y"))
			isChecking = true;
		else
			isChecking = false;

		return isChecking;
	}

	
	/*
	 * generate an alert should the value violate
	 * @in String methName	threshold Object's method name
	 * @in String scope	the scope
	 * @out String the alert flag, "N" if not set
	 *	
	 */
	public String toAlert(String meth, String scope)
	{
		Hashtable ht = getHashTable(meth, scope);
		if( ht == null )
		{
			// This error should not occur
			System.out.println("No data for: " +
				meth+" "+scope+"; "+"return "+DEFAULT_TOALERT);	
			return DEFAULT_TOALERT;
		}
		String ts = ((String)ht.get(SEND_ALERT)).trim();
		String sv;
		// Any non-empty flag is returned trimmed but otherwise as stored. Only an empty one
		// becomes "N".
		if( ts.equals(""))
			sv = DEFAULT_TOALERT;
		else 
			sv = ts;
		
		return sv;				
	}

}
