/*
 * Holds the fixed names, statement templates, connection command lines and table lists used to
 * import and export database tables. The {n} slots in the templates are left for callers to fill.
 */
package com.ibm.storage.mdm.dm.dbbackup.common;

import java.io.File;

public interface DBImportExportConstants {
	
	public static final String SEP = File.separator;
	
	/**
	 * This is a relative path, so it resolves against the process working directory. SEP gives it
	 * the host's path separator.
	 */
	public static final String DEFAULT_EXPORT_DIR = "mdmDBImportExport" + SEP + "export";
	
	public static final int NONE   = 0;
	public static final int IMPORT = 1;
	public static final int EXPORT = 2;
	
	public static final String ALL   = "ALL";
	public static final String DM    = "DM";
	public static final String RM    = "RM";
	public static final String PM    = "PM";
	
	public static final String DRIVER 		   = "COM.ibm.db2.jdbc.app.DB2Driver";
	public static final String URL    		   = "jdbc:db2:";
	public static final String DB2CMD 		   = "db2cmd.exe";
	/**
	 * {0} is the IXF data file, {1} the messages file and {2} whatever follows in the export
	 * statement. IMPORT_CMD instead ends with the target table in {2}.
	 */
	public static final String EXPORT_CMD 	   = "export to {0} of ixf messages {1} {2}";
	public static final String IMPORT_CMD 	   = "import from {0} of ixf messages {1} insert into {2}";
	/**
	 * Each line connects with user {0} and password {1}, then runs script file {2} through db2
	 * -tvf.
	 */
	public static final String[] CONNECTION_DM =
		{"db2 connect to dmcoserv user {0} using {1} | db2 -tvf {2}"};
	public static final String[] CONNECTION_RM = 
		{"db2 connect to elemcat user {0} using {1} | db2 -tvf {2}",
		 "db2 connect to esshwl user {0} using {1} | db2 -tvf {2}",
		 "db2 connect to repmgr user {0} using {1} | db2 -tvf {2}",	
		 "db2 connect to svchwl user {0} using {1} | db2 -tvf {2}"};
	/**
	 * The pattern drops any schema containing SYS anywhere, so MYSYSAPP is skipped as well as
	 * SYSCAT.
	 */
	public static final String TABLE_QUERY = "select tabname, tabschema from syscat.tables where tabschema not like '%SYS%'";

	public static final String[][] DM_TABLES =
	{
		{"BASEENTITY", "DMCIMOM", "DMESSLSS", "DMFCPORT", "DMREFERENCE", "DMSSISTORAGEPROCESSORSYSTEM", "DMSTORAGECONTROLLER",
		 "DMSTORAGEPOOL", "DMSVCBACKENDCONTROLLER", "DMSVCMDISK", "DMSVCPOOL", "DMSVCVDISK", "DMVOLUME", "DMSERVERINFO"}
	};
	
	/**
	 * There are four rows, as CONNECTION_RM has four entries; DM_TABLES has one row for its one
	 * connection. ELEMENTSERVICE appears in two rows.
	 */
	public static final String[][] RM_TABLES =
	{
		{"ATTRIBUTES", "ELEMENTS", "ELEMENTSERVICE", "GROUPCOLLECTION", "GROUPELEMENT", "GROUPSERVICE", "POOLELEMENT", "POOLS", "SERVICE1"},
		{"ESSPATH", "ESSSERVERMAPPING", "ELEMENTSERVICE", "SERVERLOCATION"},
		{"COPYSET", "DRIVER", "PAIR", "SESSION1"},
		{"LSSERVERLOCATIONMAPPING", "CLUSTERSERVERMAPPING"}
	};
	
	/**
	 * This has a single row that holds no table names.
	 */
	public static final String[][] PM_TABLES = {new String[0]};
	
// common constants
	public static final String SUCCESS = "SUCCESS";
	public static final String ERROR   = "ERROR";
	
}
