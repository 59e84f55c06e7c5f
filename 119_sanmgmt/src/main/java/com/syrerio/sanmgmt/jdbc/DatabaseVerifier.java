/*
 * Checks that a database table exists and that its columns have compatible SQL types, and creates
 * the table when it has no columns. Settings come from a Properties object in two forms: lists of
 * acceptable java.sql.Types names under table.<name>.verify.<column>, and numbered DDL statements
 * for each database type under table.<name>.create.<DBTYPE>.<n>. buildTypeMap and
 * getCreationStatements turn these into a map and an array in the shape that verifyTable takes.
 * verifyTable reads column metadata through the connection and runs the statements through
 * createTable when no columns come back. createTable rewrites each statement with the pool's
 * schema through replaceSchema, and the pool also supplies the URL used to pick the database type.
 */
package com.syrerio.sanmgmt.jdbc;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 *  The DatabaseVerifier provides methods that
 *  check to make sure a database table is set up
 *  and columns are of a compatible type.
 */
public class DatabaseVerifier {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5608-TC1\n"
			+ "(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static final long serialVersionUID = 19991202L;	//serial version identifier.


	/**
	 * Supplies the URL that selects which creation statements apply, and the schema used both in
	 * metadata lookups and in DDL.
	 */
	private JDBCConnectionPool pool = null;
	
	// Used for JRAS message logging
	static final String TRACE_NAME = "san.databaseVerifierTrace";
	static final String MESSAGE_NAME = "san.databaseVerifierLog";
	static final String BUNDLENAME = "com.syrerio.sanmgmt.jdbc.resources.DatabaseVerifier";

	/**
	 * These static loggers stay null until the first instance is constructed, and each constructor
	 * reassigns them, so all instances share the loggers looked up last.
	 */
	static ILogger msgLogger =	null;	
	static ILogger traceLogger = null;
	
	public DatabaseVerifier(JDBCConnectionPool conPool) {
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(BUNDLENAME);

		if (traceLogger.isLogging())
			traceLogger.message(IRecordType.TYPE_OBJ_CREATE, this, "constructor", "Creating DatabaseVerifier");
		pool = conPool;
	} 
	
	/**
	 * Builds a map from column name to a List of Integer java.sql.Types values. For example, the
	 * key table.T.verify.NAME with the value VARCHAR:CHAR becomes NAME -> [value of Types.VARCHAR,
	 * value of Types.CHAR]. Keys for other tables, or keys without the verify part, are ignored.
	 */
	private Map buildTypeMap(String tableName, Properties props) {
		if (traceLogger.isLogging())
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "buildTypeMap", "Building type map for table "+tableName);
		Map result = new HashMap();
		String prefix = "table."+tableName+".verify.";
		Enumeration e = props.keys();
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			if (key.startsWith(prefix)) {
				String col = key.substring(prefix.length());
				String types = props.getProperty(key);
				StringTokenizer st = new StringTokenizer(types, ":");
				List value = new ArrayList(st.countTokens());
				while (st.hasMoreTokens()) { 
					try {
						String type = st.nextToken();
						// Look up the java.sql.Types constant with this name
						Field f = java.sql.Types.class.getField(type);
						value.add(f.get(null));
					} catch (NoSuchFieldException nsfe) {
						// Indicates property w/ this name could not be found
					} catch (Exception exp) {
						 // Other reflection failures are logged under the method name
						 // verifyDatabase, and that token is skipped.
						 msgLogger.exception(IRecordType.TYPE_ERR, getClass().getName(), "verifyDatabase", exp);
						 if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this, "verifyDatabase", exp);
						
					}
				}
				// The column is stored even when none of its type names resolved, and an empty
				// list then matches no database type in verifyTable.
				result.put(col, value);
			}
		}
		if (traceLogger.isLogging())
			traceLogger.message(IRecordType.TYPE_EXIT, this, "buildTypeMap", "buildTypeMap is exiting");
		return result;
	}
	
	/**
	 * Runs the DDL statements in array order, each on its own Statement that is closed right after
	 * use. If executeUpdate throws, the finally block closes the open Statement and the
	 * SQLException propagates, with the earlier statements already executed.
	 */
	private void createTable(Connection conn, String[] stmts, String schema) throws SQLException {
		
		if (traceLogger.isLogging())
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "createTable", "createTable is starting");

		String createTableStatement = null;

		Statement stmt = null;	

		try {
			for (int i = 0; i < stmts.length; i++) {
				createTableStatement = replaceSchema(stmts[i], schema);

				if (traceLogger.isLogging())
					traceLogger.message(IRecordType.TYPE_ERROR_EXC, this, "createTable", "Table name is "+createTableStatement);
				
		        msgLogger.message(IRecordType.TYPE_INFO, getClass().getName(), "createTable", "DBVerifier_creatingTable", createTableStatement);

				stmt = conn.createStatement();
				stmt.executeUpdate(createTableStatement);
				stmt.close();
				stmt = null;
			}
		} finally {
			if (stmt != null) {
				stmt.close();
				stmt = null;
			}

			if (traceLogger.isLogging())	
				traceLogger.message(IRecordType.TYPE_EXIT, this, "createTable", "createTable is exiting");
		}
	}
	
	/**
	 * Selects the creation statements for the database type named in the pool URL, and throws
	 * IllegalArgumentException carrying that type when statement 1 for it is not defined.
	 */
	private String[] getCreationStatements(String tableName, Properties props) {
		if (traceLogger.isLogging())
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "getCreationStatements", "starting");
		String dbURL = pool.getURL();
		int firstColon = dbURL.indexOf(":");
		// Takes the text between the first and second colon. For jdbc:db2:SAN, firstColon is 4 and
		// the substring after it is db2:SAN, whose colon sits at 3, so secondColon is 3+4+1=8 and
		// dbType becomes DB2.
		int secondColon = dbURL.substring(firstColon+1).indexOf(":")+firstColon+1;
		String dbType = dbURL.substring(firstColon+1, secondColon).toUpperCase();
		if (props.getProperty("table."+tableName+".create."+dbType+".1") == null) {
			// JRAS Message Logging and Tracing implementation..
			msgLogger.message(IRecordType.TYPE_ERR, getClass().getName(), "getCreationStatements", "DBVerifier_unsupportedDB", dbType);

			if (traceLogger.isLogging())
				traceLogger.message(IRecordType.TYPE_ERROR_EXC, this, "getCreationStatements", "Unsupported databasetype: "+dbType);
			throw new IllegalArgumentException(dbType);
		}
		List stmts = new ArrayList();
		int ix = 1;
		String stmt = props.getProperty("table."+tableName+".create."+dbType+"."+ix);
		// Reads .1, .2 and onward until the first missing index, so a gap in the numbering ends
		// the list.
		while (stmt != null) {
			stmts.add(stmt);
			ix++;
			stmt = props.getProperty("table."+tableName+".create."+dbType+"."+ix);
		}
		String[] result = new String[stmts.size()];
		if (traceLogger.isLogging())
			traceLogger.message(IRecordType.TYPE_EXIT, this, "getCreationStatements", "is exiting");
		return (String[])stmts.toArray(result);
	}
	
    /**
     * Replaces each %%SCHEMA%% with the trimmed, upper-cased schema followed by a dot, or removes
     * it when the schema is null or blank. With the schema " san ", CREATE TABLE %%SCHEMA%%T
     * becomes CREATE TABLE SAN.T.
     */
    private String replaceSchema(String stmt, String schema) {
        String result = stmt;
        
        String target = "%%SCHEMA%%";
        String repl = "";
        if (schema != null && schema.trim().length() > 0) {
        	repl = schema.trim().toUpperCase() + ".";
        }
        
        StringBuffer buf = new StringBuffer(stmt);
    	// The bound is recomputed on each pass from the buffer's current length, because a
    	// replacement changes that length.
    	for (int i = 0; i <= buf.length() - target.length(); i++) {
    		String seg = buf.substring(i, i + target.length());
    		if (seg.equals(target)) {
    			buf = buf.replace(i, i + target.length(), repl);	
    		}
    	}  
    	result = buf.toString();

        return result;
    }
	
	/**
	 * Passes null for outSqlTypes, so no types are collected and no second read follows table
	 * creation.
	 */
	public boolean verifyTable(String tableName, Map typeMap, String[] stmts, Connection conn) 
		throws SQLException, IllegalArgumentException 
	{
		return verifyTable(tableName, typeMap, stmts, conn, null);
	}

	/**
	 * Returns true only when the table had no columns and was created. It returns false when an
	 * existing table passes the checks. It throws IllegalArgumentException when required columns
	 * are missing or have types outside their lists, and any SQLException from metadata access or
	 * DDL propagates.
	 */
	public boolean verifyTable(String tableName, Map typeMap, String[] stmts, Connection conn, Map outSqlTypes) throws SQLException,
			IllegalArgumentException {
		
		if (traceLogger.isLogging()) 
			traceLogger.message(IRecordType.TYPE_ENTRY, this, "verifyTable", "is starting");
		
		boolean result = false;
		DatabaseMetaData md = conn.getMetaData();
		ResultSet rs = null;
		int columnCount = 0;
		
		// keySet is a view of typeMap, so removing matched names below also removes those entries
		// from the caller's map.
		Set requiredColumns = typeMap.keySet();
		List errorColumns = new ArrayList();
		
		// A missing schema is treated as empty
		String schema = pool.getSchema();
		if (schema == null)
			schema = "";			
		schema = schema.trim().toUpperCase();
		
		try {
			// Looks up every column ("%") of the table in the upper-cased schema, with an empty
			// catalog argument; tableName is passed as given, without case conversion.
			rs = md.getColumns("", schema, tableName, "%");
			// If no columns are found the table does not exist yet,
			// and it is created below with the necessary column definitions
			while(rs.next()) {
				if (columnCount == 0 && traceLogger.isLogging()) 
					traceLogger.message(IRecordType.TYPE_ERROR_EXC, this, "verifyTable", "Found table "+tableName+".Column descriptions follow.");
				// Result columns follow DatabaseMetaData.getColumns: 4 is COLUMN_NAME, 5
				// DATA_TYPE, 6 TYPE_NAME, 7 COLUMN_SIZE and 18 IS_NULLABLE.
				String name = rs.getString(4).trim();
				Integer typeInt = new Integer(rs.getShort(5));
				if (outSqlTypes != null)
					outSqlTypes.put(name, typeInt);
				String type = rs.getString(6).trim();
				int size = rs.getInt(7);
				String nulls = rs.getString(18);
				String notNull = nulls.equals("NO") ? "NOT NULL" : ""; 
				// Pads and cuts each field to a fixed width for aligned trace output; a
				// 25-character name shows only its first 20 characters.
				String dispName = (name + "                    ").substring(0, 20);
				String dispType = (type + "               ").substring(0, 15);
				String dispSize = ("" + size +"               ").substring(0, 15);
                String columnDesc = "\t"+dispName + dispType + dispSize + "\t" + notNull;
                if (traceLogger.isLogging())
                	traceLogger.message(IRecordType.TYPE_MISC_DATA, this, "verifyTable", "Column: "+columnDesc);
				if (requiredColumns.contains(name)) {
					List compatibleTypes = (List)typeMap.get(name);
					// An incompatible column is collected instead of failing at once, so all bad
					// columns are reported together after the loop.
					if (!compatibleTypes.contains(typeInt)) {
						 msgLogger.message(IRecordType.TYPE_ERR, getClass().getName(), "verifyTable", "DBVerifier_columnBad", name, type);
						 
						 if (traceLogger.isLogging()) 
							traceLogger.message(IRecordType.TYPE_ERROR_EXC, this, "verifyTable", 
								"The defined type of column "+name+" is "+type+" which is not compatible");
							
						// collect the column for the error reported below
						  errorColumns.add(name);
					}
					requiredColumns.remove(name);
				}
				columnCount++;
			}
			
		} finally {
			if (rs != null)
				rs.close();
		}
		// Creates the table when the lookup returned no rows. If the caller passed outSqlTypes,
		// the method calls itself once to read the new table's columns into it, and ignores the
		// result of that call.
		if (columnCount == 0) {
			createTable(conn, stmts, schema);
			if (outSqlTypes != null) {
				verifyTable(tableName, typeMap, stmts, conn, outSqlTypes);
			}
			result = true;
		} else {
			// Missing columns are reported before incompatible ones, and each throw uses the
			// list's text as the exception message.
			if (!requiredColumns.isEmpty()) {
				msgLogger.message(IRecordType.TYPE_ERR, getClass().getName(), "verifyTable", "DBVerifier_columnMissing", 
						requiredColumns, tableName);
				throw new IllegalArgumentException(requiredColumns.toString());	
			}
			if (!errorColumns.isEmpty()) {
				 msgLogger.message(IRecordType.TYPE_ERR, getClass().getName(), "verifyTable", "DBVerifier_columnsInError", 
						 errorColumns, tableName);
				
				throw new IllegalArgumentException(errorColumns.toString());				
			}
			if (traceLogger.isLogging()) 
				traceLogger.message(IRecordType.TYPE_EXIT, this, "verifyTable", "Table "+schema+"."+tableName+" verified and will be used.");
		}
		return result;
	}

	public Map verifyTables(Properties props) throws IllegalArgumentException, SQLException,
			InterruptedException {
		Map resultMap = new HashMap();
		
		return resultMap;
	}
}
