/*
 * Static helpers that count CIM instances, or find the maximum or the sum of one numeric property
 * across them. The instances are fetched either by enumerating every instance of a class or by
 * running a "select" query built from the class name and a where clause. Other overloads work on
 * an Enumeration the caller already holds. Property values are turned into BigInteger through
 * their string form, so a non-numeric value makes the BigInteger constructor throw
 * NumberFormatException. The shorter overloads delegate to the fuller ones with a null or empty
 * where clause, and both of these mean "no filter".
 */
package com.ibm.storage.console.cim;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMValue;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.math.BigInteger;
import java.util.Enumeration;

public class CimUtilities
{
	/**
	 * Counts every instance of cimClass by delegating with a null where clause.
	 */
	public static int getCount(CIMClient cimClient, String cimClass) throws CIMException
	{
		int count = 0;

		SsgLogUtilities.logEntry("CimUtilities","getTotal(cimClient, cimClass)",null);
		count = getCount(cimClient,cimClass,null);
		SsgLogUtilities.logExit("CimUtilities","getCount(cimClient, cimClass)", String.valueOf(count));
		return count;
	}

	public static int getCount(CIMClient cimClient, String cimClass, String whereClause) throws CIMException
	{
		int count = 0;

		SsgLogUtilities.logEntry("CimUtilities","getCount(cimClient, cimClass, whereClause)",null);
		Enumeration instances = null;
		// The object path uses the namespace of the console's CIMOM manager, whereas getMaximum
		// and getSum use the fixed namespace "root/cimv2".
		CIMObjectPath cop = new CIMObjectPath(cimClass, Console.getCimomManager().getNameSpace());
		// The clause is appended verbatim after "select * from <class> ", so it must carry its own
		// keyword. For example, "WHERE x = 1" gives "select * from <class> WHERE x = 1".
		if (whereClause != null && whereClause.length() != 0) {
			String query = "select * from " + cimClass + " " + whereClause;
			SsgLogUtilities.log("CimUtilities","getCount(cimClient, cimClass, whereClause)","get list of data to total: Query=\"" + query + "\"");
			instances = cimClient.execQuery(cop, query, 0); 
		}
		else {
			SsgLogUtilities.log("CimUtilties","getCount(cimClient, cimclass, whereClause)","get list of data from " + cimClass + " to total.");
			// With a null or empty clause, every instance of the class is enumerated instead of
			// queried.
			instances = cimClient.enumInstances(cop, true, false);
		}
		if (instances != null) {
			CIMInstance instance = null;
			// The count is simply the number of elements the enumeration yields; the instances are
			// not inspected. A null enumeration gives 0.
			while (instances.hasMoreElements()) {
				instance = (CIMInstance)instances.nextElement();
				count++;
			}
		}
		SsgLogUtilities.logExit("CimUtilities","getCount(cimClient, cimClass, whereClause)", String.valueOf(count));
		return count;
	}

	/**
	 * Counting consumes the enumeration, so the caller cannot reuse it afterwards. With a null
	 * column every instance counts. With a column but a null value, only instances whose property
	 * value is non-null count. Otherwise the value's string form must equal value exactly, and the
	 * comparison is case-sensitive.
	 */
	public static int getCount(Enumeration instances, String column, String value) throws CIMException
	{
		int count = 0;

		SsgLogUtilities.logEntry("CimUtilities","getCount(Enumeration, column, value)","instances, column=" + column + ", value=" + value + ".");
		if (instances != null) {
			CIMInstance instance = null;
			while (instances.hasMoreElements()) {
				instance = (CIMInstance)instances.nextElement();
				if (column != null) {
					CIMValue cimval = instance.getProperty(column).getValue();
					if (cimval != null) {
						if (value != null) {
							if (value.equals(cimval.getValue().toString())) {
								count++;
							}
						}
						else {
							count++;
						}
					}
				}
				else {
					count++;
				}
			}
		}
		SsgLogUtilities.logExit("CimUtilities","getCount(instances, column, value)", String.valueOf(count));
		return count;
	}

	/**
	 * Delegates with an empty where clause, so every instance of the class is scanned.
	 */
	public static BigInteger getMaximum(CIMClient cimClient, String cimClass, String column) throws CIMException
	{
		BigInteger max = null;

		SsgLogUtilities.logEntry("CimUtilities","getMaximum(cimClient, cimClass, column)","cimClient, "+cimClass+", "+column);
		max = getMaximum(cimClient,cimClass,column,"");
		if (max != null) {
			SsgLogUtilities.logExit("CimUtilities", "getMaximum()", max.toString());
		}
		else {
			SsgLogUtilities.logExit("CimUtilities", "getMaximum()", "null");
		}
		return max;
	}

	public static BigInteger getMaximum(CIMClient cimClient, String cimClass, String column, String whereClause) throws CIMException
	{
		SsgLogUtilities.logEntry("CimUtilities", "getMaximum(cimClient, cimClass, column, whereClause)",null);
		Enumeration instances = null;
		BigInteger max = null;
		// The running maximum starts at -1, so only values of 0 or more can replace it. If none
		// does, for example when no instance has a value for the column, the method returns null
		// rather than a number.
		BigInteger currmax = new BigInteger("-1");
		CIMObjectPath cop = new CIMObjectPath(cimClass, "root/cimv2");
		if (whereClause != null && whereClause.length() != 0) {
			// When filtering, only the requested column is selected. In both paths the value is
			// then read with getProperty(column) on each result.
			String query = "select "+column+" from " + cimClass + " " + whereClause;
			SsgLogUtilities.log("CimUtilities", "getMaximum(cimClient, cimClass, column, whereClause)","get list of columns to find the max: Query=\"" + query + "\"");
			instances = cimClient.execQuery(cop, query, 0); 
		}
		else {
			SsgLogUtilities.log("CimUtilties", "getMaximum(cimClient, cimClass, column, whereClause)","get list of columns from " + cimClass + " to find the max.");
			instances = cimClient.enumInstances(cop, true, false);
		}
		if (instances != null) {
			CIMInstance instance = null;
			while (instances.hasMoreElements()) {
				instance = (CIMInstance)instances.nextElement();
				CIMValue cimval = instance.getProperty(column).getValue();
				if (cimval != null) {
					// Each value is parsed from its string form. For example, values 5, 12 and 7
					// move the running maximum from -1 to 5, then to 12, where it stays.
					BigInteger propval = new BigInteger(cimval.getValue().toString());
					currmax = currmax.max(propval);
				}
			}
			if (!currmax.equals(new BigInteger("-1"))) {
				max = currmax;
			}
		}
		if (max != null) {
			SsgLogUtilities.logExit("CimUtilities", "getMaximum(cimClient, cimClass, column, whereClause)", max.toString());
		}
		else {
			SsgLogUtilities.logExit("CimUtilities", "getMaximum(cimClient, cimClass, column, whereClause)","null");
		}
		return max;
	}

	public static BigInteger getSum(CIMClient cimClient, String cimClass, String column) throws CIMException
	{
		SsgLogUtilities.logEntry("CimUtilities","getSum(cimClient, cimClass, column)",null);
		BigInteger sum = getSum(cimClient,cimClass,column,"");
		if (sum != null) {
			SsgLogUtilities.logExit("CimUtilities", "getSum(cimClient, cimClass, column)", sum.toString());
		}
		else {
			SsgLogUtilities.logExit("CimUtilities", "getSum(cimClient, cimClass, column)", "null");
		}
		return sum;
	}

	/**
	 * The sum starts as null and takes the first non-null value as its start. A null result
	 * therefore means no instance contributed, while a real total of 0 is returned as 0.
	 */
	public static BigInteger getSum(CIMClient cimClient, String cimClass, String column, String whereClause) throws CIMException
	{
		SsgLogUtilities.logEntry("CimUtilities","getSum(cimClient, cimClass, column, whereClause)",null);
		BigInteger sum=null;
		Enumeration instances = null;
		CIMObjectPath cop = new CIMObjectPath(cimClass, "root/cimv2");
		if (whereClause != null && whereClause.length() != 0) {
			String query = "select "+column+" from " + cimClass + " " + whereClause;
			SsgLogUtilities.log("CimUtilities","getSum(cimClient, cimclass, column, whereClause)","get list of columns to sum: Query=\"" + query + "\"");
			instances = cimClient.execQuery(cop, query, 0); 
		}
		else {
			SsgLogUtilities.log("CimUtilties","getSum(cimClient, cimclass, column, whereClause)","get list of data from " + cimClass + " to sum.");
			instances = cimClient.enumInstances(cop, true, false);
		}
		if (instances != null) {
			CIMInstance instance = null;
			while (instances.hasMoreElements()) {
				instance = (CIMInstance)instances.nextElement();
				CIMValue cimval = instance.getProperty(column).getValue();
				if (cimval != null) {
					if (sum != null) {
						// For example, values 3, null and 4 leave the sum at 3, then unchanged,
						// then 7.
						sum = sum.add(new BigInteger(cimval.getValue().toString()));
					}
					else {
						sum = new BigInteger(cimval.getValue().toString());
					}
				}
			}
		}
		if (sum != null) {
			SsgLogUtilities.logExit("CimUtilities","getSum(cimClient, cimClass, column, whereClause)", sum.toString());
		}
		else {
			SsgLogUtilities.logExit("CimUtilities","getSum(cimClient, cimClass, column, whereClause)", "null");
		}
		return sum;
	}

	/**
	 * Same summation as the query form, but over an enumeration supplied by the caller, which is
	 * consumed in the process. A null enumeration, or one with no non-null values, returns null.
	 */
	public static BigInteger getSum(Enumeration instances, String column) throws CIMException
	{
		SsgLogUtilities.logEntry("CimUtilties","getSum(instances, column)","instances, column="+column+".");
		BigInteger sum = null;
		if (instances != null) {
			CIMInstance instance = null;
			while (instances.hasMoreElements()) {
				instance = (CIMInstance)instances.nextElement();
				CIMValue cimval = instance.getProperty(column).getValue();
				if (cimval != null) {
					if (sum != null) {
						sum = sum.add(new BigInteger(cimval.getValue().toString()));
					}
					else {
						sum = new BigInteger(cimval.getValue().toString());
					}
				}
			}
		}
		if (sum != null) {
			SsgLogUtilities.logExit("CimUtilities","getSum(instances, column)", sum.toString());
		}
		else {
			SsgLogUtilities.logExit("CimUtilities","getSum(instances, column)", "null");
		}
		return sum;
	}

}
