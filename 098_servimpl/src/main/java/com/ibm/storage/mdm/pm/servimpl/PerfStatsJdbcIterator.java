package com.ibm.storage.mdm.pm.servimpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a JDBC result set. It holds the statement and connection it was given and releases
 * them in close().
 */
public class PerfStatsJdbcIterator implements Iterator {
	
	private PerfStatsJdbc psjParent;
	private ResultSet rsResults;
	
	private Connection connDataSrc;
	private Statement stmntQuery;
	private String strTableType;
	private Object objCurrent;
	private boolean bFetchNext;
	
	
	/**
	 * The table type must be VPCCH, VPCRK or VPCLUS in any case. Anything else throws
	 * IllegalArgumentException.
	 */
	PerfStatsJdbcIterator(PerfStatsJdbc psjParentParam,
			Connection connDataSrcParam, Statement stmntQueryParam, 
			ResultSet rsResultsParam, String strTableTypeParam) {
		
		/* check for a valid performance statistics table type */
		if (!strTableTypeParam.equalsIgnoreCase("VPCCH")
				&& !strTableTypeParam.equalsIgnoreCase("VPCRK")
				&& !strTableTypeParam.equalsIgnoreCase("VPCLUS"))
			throw new IllegalArgumentException("Invalid table type specified: "
					+strTableTypeParam);
		
		/* remember result object allocation */
		psjParent = psjParentParam;
		connDataSrc = connDataSrcParam;
		stmntQuery = stmntQueryParam;
		rsResults = rsResultsParam;
		strTableType = strTableTypeParam;
		objCurrent = null;
		bFetchNext = true;
	}

	public void finalize() {
		
		/*close the database connection when this Perf. Stats iterator is deleted */
		if (rsResults != null) {
			try {
				close();
			} catch(Exception allE) {
				/* ignore any errors */
			}
		}
		rsResults = null;
	}
	
	/**
	 * Prefetches one row through next() and parks it in objCurrent with bFetchNext false. The
	 * following next() hands it out and sets bFetchNext back to true. Calling next() without
	 * hasNext() reads a row directly.
	 */
	public boolean hasNext() {
		
		boolean bResult;

		/* in case of getting the "next" object for an available result, fetch the next value */
		bResult = false;
		if (bFetchNext) {
			try {
				objCurrent = next();
				bFetchNext = false;
				bResult = true;
			} catch(NoSuchElementException noMoreE) {
				objCurrent = null;
				bFetchNext = false;
			}
		} else if (objCurrent != null)
			bResult = true;
		
		return bResult;
	}

	public Object next() {
		
		Object objResult;

		/* access the values of the current result set record */
		objResult = null;
		if (bFetchNext) {
			try {
				if (rsResults.next()) {
				
					/* build the fetched entry */
					objCurrent = psjParent.buildObject(rsResults, strTableType);
					objResult = objCurrent;
					bFetchNext = true;
					
				} else {
					objCurrent = null;
					bFetchNext = false;
				}
			} catch(SQLException sqlE) {
				sqlE.printStackTrace();
				objCurrent = null;
				bFetchNext = false;
				throw new RuntimeException("Failed to fetch the next row of the result set.", sqlE);
			}
		} else if (objCurrent != null) {
			objResult = objCurrent;
			bFetchNext = true;
		}
		
		/* check for more results */
		if (!bFetchNext && (objCurrent == null))
			throw new NoSuchElementException("There are no more elements in the result set.");
		
		return objResult;
	}

	public void remove() {
		/* there is no support to remove elements from this result list */
		throw new IllegalStateException("The PerfStatsJdbcIterator.remove() "
				+"method is not implemented.");
	}

	ResultSet getResultSet() {
		return rsResults;
	}
	
	/**
	 * The statement is closed before the connection. A statement failure is rethrown only after
	 * the connection is released, while a connection failure propagates at once. Fields that
	 * closed are nulled, so a repeat call skips them.
	 */
	public void close()
			throws SQLException {
		
		SQLException sqlE = null;

		/* close the associated statement */
		if (stmntQuery != null) {
			try {
				stmntQuery.close();
				stmntQuery = null;
			} catch(SQLException mainSqlE) {
				sqlE = mainSqlE;  // capture error
			}
		}

		/* release the connection object */
		if (connDataSrc != null) {
			connDataSrc.close();
			connDataSrc = null;
		}
		
		/* report a failure to close the statement */
		if (sqlE != null)
			throw sqlE;
	}
	

}
