/*
 * Manages a Derby database of system events held in two tables, T_SYSTEM_EVENT and
 * T_SYSTEM_EVENT_EVENT, offering a connection test, an export backup, an import restore and a
 * consistency check. Each of these methods returns an NIDerbyUtilityResult with a success flag, a
 * message and, on SQL failure, the SQL state and message. They all share the inherited connection,
 * which openDB opens and closeDB releases, so openDB must succeed first. Backup and health check
 * run checkpoint, freeze, work and unfreeze in that order, and their finally blocks unfreeze again
 * when a failure left the database frozen. Restore maps each file to a table by its name and
 * creates any missing table before importing.
 */
package com.ibm.storage.ess.ni.systemevent.hmc;

import com.ibm.storage.ess.ni.application.results.NIDerbyUtilityResult;
import com.ibm.storage.ess.ni.results.NIDerbyUtilityResultImpl;
import com.ibm.storage.ess.ni.util.NIDerbyUtilityDatabase;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NIDerbyUtilitySystemEventObjectDatabase extends NIDerbyUtilityDatabase {
	
	/**
	 * Logs under DerbyUtilityClient's class name, so this class's messages follow that logger's
	 * level and handlers.
	 */
	private static final Logger logger = Logger
			.getLogger(DerbyUtilityClient.class.getName());
	/**
	 * Read once when the class loads; it is null when the db2j.system.home property is unset, and
	 * getDBFullName then uses the bare database name.
	 */
	private static final String SE_DB_DIR = System.getProperty("db2j.system.home");
	private static final String SE_DB_NAME = "SYSTEM_EVENT_CACHE_DB";
	/**
	 * Set by the constructor from SE_DB_NAME and SE_DB_DIR; getDBFullName combines them to name
	 * the database the base class opens.
	 */
	private final String DB_NAME;
	private final String DB_DIR;
	
	
	public static final String SQL_TEST_CONN = "SELECT COUNT(*) FROM T_SYSTEM_EVENT";

	/**
	 * Runs SYSCS_CHECK_TABLE on every base table in the APP schema, giving the qualified table
	 * name and the check result per row; checkDatabaseHealth counts a non-zero result as
	 * consistent.
	 */
	public static final String SQL_CHECK_DB_HEALTH = "SELECT schemaname || '.' || tablename as TableName, SYSCS_UTIL.SYSCS_CHECK_TABLE(schemaname, tablename) AS State FROM sys.sysschemas s, sys.systables t WHERE s.schemaid = t.schemaid AND t.tabletype = 'T' AND s.schemaname = 'APP'";

	/**
	 * The table name is appended directly; in this class only the two fixed names collected from
	 * metadata are appended.
	 */
	public static final String SQL_SELECT_TABLE = "SELECT * FROM ";
	
	/**
	 * Flushes cached data to disk; it runs before freezing so the frozen files are current.
	 */
	public static final String SQL_CHECKPOINT_DB = "CALL SYSCS_UTIL.SYSCS_CHECKPOINT_DATABASE()";

	/**
	 * Blocks writes until SQL_UNFREEZE_DB runs, so every path that freezes must also try to
	 * unfreeze.
	 */
	public static final String SQL_FREEZE_DB = "CALL SYSCS_UTIL.SYSCS_FREEZE_DATABASE()";
	
	public static final String SQL_UNFREEZE_DB = "CALL SYSCS_UTIL.SYSCS_UNFREEZE_DATABASE()";

	/**
	 * Parameters are the table name and then the output file; the null arguments leave delimiters
	 * and codeset at Derby's defaults.
	 */
	public static final String SQL_BACKUP_DB = "CALL SYSCS_UTIL.SYSCS_EXPORT_TABLE( 'APP', ?, ?, null, null, null )";

	/**
	 * Parameters are the table name and then the input file; the final 1 makes Derby replace the
	 * table's existing rows instead of appending to them.
	 */
	public static final String SQL_IMPORT_DB = "CALL SYSCS_UTIL.SYSCS_IMPORT_TABLE( 'APP', ?, ?, null, null, null, 1)";
	

	
	/**
	 * Suffix of every backup file name; backupDatabase also matches its .BCKP ending when deleting
	 * old backups.
	 */
	public static final String BACKUP_FILE = "SYSTEM_EVENT_CACHE_DB.BCKP";

	public NIDerbyUtilitySystemEventObjectDatabase() {
		super();
		DB_NAME = SE_DB_NAME;
		DB_DIR = SE_DB_DIR;
	}

	/*****
	 * Creates the system event tables when the database needs restored.
	 *
	 * @exception SQLException
	 */
	private void createSystemEventTable() throws SQLException {

		Statement s = null;
		try {
			s = connection.createStatement();
			// The type must exist before the CREATE TABLE below, because that statement declares
			// the EVENT column with it.
			s.execute("CREATE TYPE NISYSTEMEVENTIMPL EXTERNAL NAME 'com.ibm.storage.ess.ni.resource.NISystemEventImpl' LANGUAGE JAVA");
			s.execute("CREATE TABLE T_SYSTEM_EVENT(EVENTID INT, TYPE int, "
					+ "SEVERITY int, AUTODEACTIVATED int, RESOURCE varchar(1024), TIMETAG bigint NOT NULL, LASTUPDATEDTIMETAG bigint NOT NULL, EVENT NISYSTEMEVENTIMPL, "
					+ "COL1 varchar(2048), COL2 varchar(1024), COL3 varchar(1024),PRIMARY KEY (EVENTID))");
			s.execute("CREATE INDEX I_SYSTEM_EVENT_EVENTID ON T_SYSTEM_EVENT (EVENTID)");
			s.execute("CREATE INDEX I_SYSTEM_EVENT_TIMETAG ON T_SYSTEM_EVENT (TIMETAG)");
			s.execute("CREATE INDEX I_SYSTEM_EVENT_TYPE ON T_SYSTEM_EVENT (TYPE)");
			s.execute("CREATE INDEX I_SYSTEM_EVENT_SEVERITY ON T_SYSTEM_EVENT (SEVERITY)");

			// One commit covers the type, table and indexes; on failure the rollback discards
			// whatever was created, and the exception is rethrown to restoreDatabase.
			connection.commit();
			logger.info("Create T_SYSTEM_EVENT successfully");

		} catch (SQLException e) {
			connection.rollback();
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	/*****
	 * Creates the system event event tables when the database needs restored.
	 *
	 * @exception SQLException
	 */
	private void createSystemEventEventTable() throws SQLException {

		Statement s = null;
		try {
			s = connection.createStatement();
			// Holds only the event ID and type, keyed by event ID.
			s.execute("CREATE TABLE T_SYSTEM_EVENT_EVENT(EVENTID INT, TYPE int, PRIMARY KEY (EVENTID))");
			s.execute("CREATE INDEX I_SYSTEM_EVENT_EVENT_EVENTID ON T_SYSTEM_EVENT_EVENT (EVENTID)");

			connection.commit();
			logger.info("Create T_SYSTEM_EVENT_EVENT successfully");

		} catch (SQLException e) {
			connection.rollback();
			throw e;
		} finally {
			closeStatement(s);
		}
	}

	public boolean openDB() {
		// Opens the inherited connection that every other method here uses.
		return super.open();
	}

	/** Closes only the connection openDB made, leaving the database up for its other connections. */
	public void closeDB() {
		try {
			if (connection != null) {
				// Rolling back first ends any open transaction, since Derby will not close a
				// connection while a transaction is open; nulling the field keeps a second call
				// from closing it again.
				connection.rollback();
				connection.close();
				connection = null;
			}
		} catch (SQLException e) {
			printSQLException(e);
		}
	}

	@Override
	protected String getDBFullName() {
		if (DB_DIR == null) {
			return DB_NAME;
		}
		else {
			// The directory is prefixed as is, with no separator added, so the property value must
			// end with a separator to form a path.
			return DB_DIR + DB_NAME;
		}
	}

	/******
	 * Confirms that the database can be accessed.
	 * Result will say success or fail and
	 * error message populated when there is a failure.
	 *
	 * @return result for success and fail state.
	 */
	public NIDerbyUtilityResult testConnection() {

		NIDerbyUtilityResultImpl result = null;
		ResultSet rs =null;
		PreparedStatement ps =null;

		String message = "";
		String sqlState = "";
		String sqlMessage = "";

		try {
			logger.info("Testing derby database connection.");

			// Counting T_SYSTEM_EVENT rows checks both the connection and the table; a missing
			// table raises SQLException and yields a failed result.
			ps = connection.prepareStatement(SQL_TEST_CONN);

			rs = ps.executeQuery();
			// The count is read after this commit, which relies on the cursor staying open across
			// commit.
			connection.commit();

			long value = 0;

			if (rs.next()) {
				value = rs.getLong(1);
			}

			 message = "Got "+ value + " rows from derby.";
			logger.info("Database test succeeded. "+ message);
			// Every result built in this class uses 0L with success and 2L with failure.
			result = new NIDerbyUtilityResultImpl(true, message, 0L);

		} catch (SQLException e) {
			logger.severe("Failed to test connection.");

			logger.log(Level.SEVERE, "SQLException", e);
			sqlState = e.getSQLState();
			sqlMessage = e.getMessage();

			message = "Derby error while testing connection";
			result = new NIDerbyUtilityResultImpl(false, message,sqlState,sqlMessage,
					2L);

		}
		finally {
			closeResultSet(rs);
			closeStatement(ps);
		}

		return result;
	}

	/****
	 * Exports the system event tables into the given directory.
	 * The database is frozen while exporting and unfrozen afterwards.
	 * Previous backup files in the directory are removed first.
	 *
	 * The success or failure must be populated.
	 *
	 * @param pathname directory the backup files are written to
	 * @return result for success and fail state.
	 */
	public NIDerbyUtilityResult backupDatabase(String pathname) {

		File directory = new File(pathname);
		String filePath=null;
		String filenameBase;
		// The directory must already exist; a missing path, or one that is not a directory, fails
		// before the database is touched.
		if( directory.exists() && directory.isDirectory()) {
			
			filePath = directory.getAbsolutePath()+File.separator;
			//add month/day/year to the backup file name
			Calendar calendar=Calendar.getInstance();
			calendar.setTime(new Date());
			int year   = calendar.get(Calendar.YEAR);
			int month  = calendar.get(Calendar.MONTH) + 1 ; // 0 is Jan
			int day    = calendar.get(Calendar.DAY_OF_MONTH);
			// The base is the directory, then month, day and year unpadded, then the marker TABLE,
			// then SYSTEM_EVENT_CACHE_DB.BCKP; each export later replaces TABLE with its table
			// name.
			filenameBase = filePath+month+day+year+"TABLE"+NIDerbyUtilitySystemEventObjectDatabase.BACKUP_FILE;	
		} else {
			return new NIDerbyUtilityResultImpl(false,"Directory path "+pathname+ " does not exist.",
					2L);
		}

		logger.info("Processing backup request.");

		NIDerbyUtilityResultImpl result = null;
		ResultSet res = null;
		CallableStatement csCheckpoint = null;
		CallableStatement csFreeze = null;
		CallableStatement csBackup1 = null;
		CallableStatement csBackup2 = null;
		CallableStatement csUnFreeze = null;
		boolean freezeCompleted =false;
		boolean backUpCompleted=false;

		String message = "";
		String sqlState = "";
		String sqlMessage = "";

		String filename1=null;
		String filename2 =null;


		try {
			//Phase 1 : make sure all the tables are there.
			logger.info("Checking derby database tables.");

			DatabaseMetaData meta = connection.getMetaData();

			// All tables are listed, but only the two system event tables are kept, in fixed
			// order, so the list holds zero, one or two names.
			res = meta.getTables(null, null, null, new String[] {"TABLE"});
			HashSet<String> set = new HashSet<String>();

			while (res.next()) {
				set.add(res.getString("TABLE_NAME"));
			}

			List<String> exportTables = new ArrayList<String>();

			if (set.contains("T_SYSTEM_EVENT")) {
				exportTables.add("T_SYSTEM_EVENT");
			}

			if (set.contains("T_SYSTEM_EVENT_EVENT")) {
				exportTables.add("T_SYSTEM_EVENT_EVENT");
			}

			// With neither table present, the method fails without deleting files or freezing.
			if (exportTables.size() == 0) {
				message = "There is no database to export";
				logger.severe(message);

				result = new NIDerbyUtilityResultImpl(false, message,
						2L);
			} else {
				
				//Remove all previous backup files in the directory
				File[] filesToRemove = directory.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String filename)
					{
						return filename.endsWith(".BCKP");
					}
				});
				
				if (filesToRemove != null && filesToRemove.length > 0) {
					logger.info("Removing previous backup files");
					for (File f : filesToRemove) {
						String fName = f.getName();
						if (f.delete()) {
							logger.info("File " + fName + " removed.");
						}
					}
				}

				//Phase 2: Checkpoint derby while system is up.
				//If this step fails we will not freeze the derby db.
				logger.info("Checking point derby database before Freezing");
				// A failure here throws before freezeCompleted is set, so the catch reports that
				// the database could not be frozen and finally skips the unfreeze.
				csCheckpoint = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_CHECKPOINT_DB);
				csCheckpoint.execute();
				connection.commit();

				//Phase 3: Freeze the database.
				logger.info("Freezing derby database.");
				csFreeze = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_FREEZE_DB);
				csFreeze.execute();
				connection.commit();
				// From here on the database is frozen; this flag makes finally unfreeze it if
				// anything below throws before the export completes.
				freezeCompleted = true;

				//Phase 4: Backup all the tables found.
				// Each table is exported into its own file named after the table.
				String table = exportTables.get(0);

				// For T_SYSTEM_EVENT the marker becomes _T_SYSTEM_EVENT_, giving a name ending
				// _T_SYSTEM_EVENT_SYSTEM_EVENT_CACHE_DB.BCKP; restoreDatabase uses that substring
				// to choose the target table.
				filename1 = new String(filenameBase).replace("TABLE", "_"+ table + "_");

				logger.info("Backing up derby database in " + filename1);

				csBackup1 = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_BACKUP_DB);
				csBackup1.setString(1, table);
				csBackup1.setString(2, filename1);
				csBackup1.execute();
				connection.commit();
				logger.info(filename1 + " exported.");

				// The list holds at most two names, so this branch exports T_SYSTEM_EVENT_EVENT
				// when both tables exist.
				if (exportTables.size() == 2) {
					table = exportTables.get(1);

					filename2 = new String(filenameBase).replace("TABLE", "_"+table + "_");

					logger.info("2nd table found, backing up derby database in " + filename2);

					csBackup2 = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_BACKUP_DB);
					csBackup2.setString(1, table);
					csBackup2.setString(2, filename2);
					csBackup2.execute();
					connection.commit();
					logger.info(filename2 + " exported.");
				}
				// Set before unfreezing, so an unfreeze failure is reported as a backup that
				// succeeded but could not be unfrozen, and finally makes no second attempt.
				backUpCompleted = true;

				//Phase 5: Unfreeze database
				logger.info("Unfreezing derby database.");
				csUnFreeze = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_UNFREEZE_DB);
				csUnFreeze.execute();
				connection.commit();

				//Phase 6: All good, will log  & return success.
				message = "Database backup succeeded. Backup"+ ((filename2!=null) ? "s":"") +":\n"+filename1 + ((filename2 != null) ?("\n" + filename2):"");
				logger.info(message);

				result = new NIDerbyUtilityResultImpl(true, message,
						0L);
			}
		} catch (SQLException e) {
			logger.severe("Failed to backup database.");
			logger.log(Level.SEVERE, "SQLException", e);
			sqlState = e.getSQLState();
			sqlMessage = e.getMessage();

			message = "Derby error: ";

			// The two flags map the failing phase to a message: not frozen, frozen but export
			// unfinished, or exported but unfreeze failed.
			if (!freezeCompleted) {
				message += "Database backup failed, it could not be frozen.";
			}
			else if (freezeCompleted && !backUpCompleted) {
				message += "Database backup failed, it might be in a bad health state.";
			}
			else if (freezeCompleted && backUpCompleted) {
				message += "Database backup succeeded, but it could not be unfrozen.";
			}
			else {
				message += "Database backup failed, unknown error.";
			}

			result = new NIDerbyUtilityResultImpl(false, message,sqlState,sqlMessage,
					2L);
		}
		finally {
			// Runs after success or a caught failure alike. It reissues the unfreeze only when the
			// freeze worked and the export did not finish. If that unfreeze fails, the result is
			// replaced with one whose SQL states and messages are joined by newlines.
			if (freezeCompleted && !backUpCompleted) {
				try {
					//If we freezeCompleted then we need try to unfreeze.
					logger.warning("Database backup failed before it was unfrozen. Unfreezing derby database.");
					csUnFreeze = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_UNFREEZE_DB);
					csUnFreeze.execute();
					connection.commit();
				} catch (SQLException e) {
					logger.severe("It's not possible to unfreeze the derby database.");
					logger.log(Level.SEVERE, "SQLException", e);

					message += " Database could not be unfrozen.";
					sqlState += "\n"+e.getSQLState();
					sqlMessage += "\n"+e.getMessage();

					result = new NIDerbyUtilityResultImpl(false, message,sqlState,sqlMessage,
							2L);
				}
			}

			// Statements close in reverse order of creation; any never created are still null
			// here.
			closeStatement(csUnFreeze);
			closeStatement(csBackup2);
			closeStatement(csBackup1);
			closeStatement(csFreeze);
			closeStatement(csCheckpoint);

			closeResultSet(res);
		}

		return result;
	}

	/****
	 * Imports the system event tables from the given backup files.
	 * Missing tables are created before importing.
	 *
	 * The success or failure must be populated.
	 *
	 * @param filepaths backup files to import
	 * @return result for success and fail state.
	 */
	public NIDerbyUtilityResult restoreDatabase(List<String> filepaths) {

		//Check that each file exists.
		if ((filepaths == null) || (filepaths.isEmpty())) {
			// A null or empty list fails at once; each path must name an existing regular file
			// before any database work, and the first that does not ends the call.
			return new NIDerbyUtilityResultImpl(false,"There are no tables to import",2L);
		}
		else {
			for(String fPath: filepaths){
				File file = new File(fPath);
				if (file.exists() && file.isFile()) {
					logger.info("File checked: "+fPath);
				}
				else {
					return new NIDerbyUtilityResultImpl(false,"File "+fPath+ " does not exist.",
							2L);
				}
			}
		}

		NIDerbyUtilityResultImpl result = null;
		ResultSet res = null;
		CallableStatement csRestore1 = null;
		CallableStatement csRestore2 = null;
		boolean restorCompleted =false;

		String sqlState = "";
		String sqlMessage = "";
		String message = "";

		String filename1 = null;
		String filename2 =null;

		try {
			//Phase 1 : make sure all the tables are there.
			logger.info("Checking derby database tables.");

			DatabaseMetaData meta = connection.getMetaData();

			// Metadata lists the existing tables, so a table missing from the database can be
			// created before its import.
			res = meta.getTables(null, null, null, new String[] {"TABLE"});
			HashSet<String> set = new HashSet<String>();

			while (res.next()) {
				set.add(res.getString("TABLE_NAME"));
			}

			List<String> importTables = new ArrayList<String>();
			List<String> importFiles = new ArrayList<String>();

			for (int pos = 0; pos < filepaths.size(); pos++) {
				String fPath = filepaths.get(pos);

				// T_SYSTEM_EVENT_EVENT contains T_SYSTEM_EVENT, so the first test excludes it; a
				// name ending _T_SYSTEM_EVENT_SYSTEM_EVENT_CACHE_DB.BCKP takes this branch and one
				// ending _T_SYSTEM_EVENT_EVENT_SYSTEM_EVENT_CACHE_DB.BCKP takes the next. Paths
				// matching neither are skipped without error.
				if (fPath.contains("T_SYSTEM_EVENT") && !fPath.contains("T_SYSTEM_EVENT_EVENT")) {
					// Each table name is stored at the same index as its file, because the import
					// below pairs importTables.get(n) with importFiles.get(n).
					importTables.add("T_SYSTEM_EVENT");
					importFiles.add(fPath);

					// A missing table is created as soon as a matching file is seen, before any
					// import, and stays in place if a later import fails; an SQLException from
					// creation goes to the catch below.
					if (!set.contains("T_SYSTEM_EVENT")) {
						//If the table does not exist, we will try to create it.
						logger.info("T_SYSTEM_EVENT doesn't exist, create it");
						createSystemEventTable();
					}
				}
				else if (fPath.contains("T_SYSTEM_EVENT_EVENT")) {
					importTables.add("T_SYSTEM_EVENT_EVENT");
					importFiles.add(fPath);

					if (!set.contains("T_SYSTEM_EVENT_EVENT")) {
						//If the table does not exist, we will try to create it.
						logger.info("T_SYSTEM_EVENT_EVENT doesn't exist, create it");
						createSystemEventEventTable();
					}
				}
			}

			// Reached when every file exists but no name mentions either table.
			if (importTables.size() == 0) {
				message = "There are no tables to import";
				logger.severe(message);

				result = new NIDerbyUtilityResultImpl(false, message,2L);
			}
			else {
				//Phase 2: import each table from its file.
				filename1 = importFiles.get(0);
				String table =importTables.get(0);

				logger.info("Restoring derby database table " + table + " from " + filename1);

				// Each import commits on its own, so if the second fails the first table keeps the
				// rows it imported.
				csRestore1 = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_IMPORT_DB);
				csRestore1.setString(1, table);
				csRestore1.setString(2, filename1);
				csRestore1.execute();
				connection.commit();
				logger.info(filename1 + " imported.");

				// The second pair is imported only when exactly two files matched.
				if (importTables.size() ==2 ) {
					table = importTables.get(1);
					filename2 = importFiles.get(1);

					logger.info("2nd table found, restoring derby database "+ table+" from " + filename2);

					csRestore2 = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_IMPORT_DB);
					csRestore2.setString(1, table);
					csRestore2.setString(2, filename2);
					csRestore2.execute();
					connection.commit();
					logger.info(filename2 + " imported.");
				}

				restorCompleted = true;

				//Phase 3: All good, will log  & return success.
				message = "Database restore succeeded. Import"+ ((filename2!=null) ? "s":"") +":\n"+filename1+
						((filename2!=null) ? ("\n" + filename2) :"");
				logger.info(message);

				result = new NIDerbyUtilityResultImpl(true, message,
						0L);
			}
		} catch (SQLException e) {
			logger.severe("Failed to restore database.");
			logger.log(Level.SEVERE, "SQLException", e);
			sqlState = e.getSQLState();
			sqlMessage = e.getMessage();

			message = "Derby error: ";

			// Restore never freezes the database, so its finally block has nothing to unfreeze and
			// only closes resources.
			if (!restorCompleted) {
				message += "Database restore failed, input file might be in a bad state.";
			}
			else {
				message += "Database restore failed, unknown error.";
			}

			result = new NIDerbyUtilityResultImpl(false, message,sqlState,sqlMessage,2L);
		}
		finally {
			closeResultSet(res);
			closeStatement(csRestore1);
			closeStatement(csRestore2);
		}

		return result;
	}

	/****
	 * Derby database must be frozen to make sure there are no changes.
	 * Check each schema and table and log the errors.
	 * Freeze the database and also unfreeze the database.
	 *
	 * @return result for success and fail state.
	 */
	public NIDerbyUtilityResult checkDatabaseHealth() {
		NIDerbyUtilityResultImpl result = null;
		ResultSet res = null;
		ResultSet rsCheck = null;
		ResultSet rsSelect1 = null;
		ResultSet rsSelect2 = null;
		CallableStatement csCheckpoint = null;
		PreparedStatement psCheck = null;
		PreparedStatement psSelect1 = null;
		PreparedStatement psSelect2 = null;
		CallableStatement csFreeze = null;
		CallableStatement csUnFreeze = null;

		boolean freezeCompleted =false;
		boolean checkHCompleted=false;
		boolean unFreeCompleted = false;
		boolean selectCompleted = false;

		String sqlState = "";
		String sqlMessage = "";
		String message = "";

		try {
			//Phase 1: check tables/health of the database.
			logger.info("Checking derby database tables.");
			
			DatabaseMetaData meta = connection.getMetaData();

			// The same fixed pair of tables is collected as in backupDatabase, in the same order.
			res = meta.getTables(null, null, null, new String[] {"TABLE"});
			HashSet<String> set = new HashSet<String>();

			while (res.next()) {
				set.add(res.getString("TABLE_NAME"));
			}

			List<String> tables = new ArrayList<String>();
		
			if (set.contains("T_SYSTEM_EVENT")) {
				tables.add("T_SYSTEM_EVENT");
			}

			if (set.contains("T_SYSTEM_EVENT_EVENT")) {
				tables.add("T_SYSTEM_EVENT_EVENT");
			}

			// Without either table, nothing is frozen and a failure is returned.
			if (tables.size() == 0) {
				message = "There are no tables to check";
				logger.severe(message);

				result = new NIDerbyUtilityResultImpl(false, message,2L);
			}
			else {

				//Phase 2: Checkpoint derby while system is up.
				//If this step fails we will not freeze the derby db.
				logger.info("Checking point derby database before Freezing");
				// A failure here throws before freezeCompleted is set, so the catch reports a
				// freeze failure and finally does not unfreeze.
				csCheckpoint = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_CHECKPOINT_DB);
				csCheckpoint.execute();
				connection.commit();

				//Phase 3: Freeze the database.
				logger.info("Freezing derby database.");
				csFreeze = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_FREEZE_DB);
				csFreeze.execute();
				connection.commit();
				freezeCompleted=true;

				//Phase 4: Health check database.
				logger.info("Checking derby database health.");

				// Runs while frozen so that no writes change the tables during the check; the
				// query covers every APP base table, not only the two found above.
				psCheck = connection.prepareStatement(
						NIDerbyUtilitySystemEventObjectDatabase.SQL_CHECK_DB_HEALTH);
				rsCheck = psCheck.executeQuery();
				connection.commit();

				int totalTables=0;
				int totalConsistencies=0;

				while (rsCheck.next()) {
					String tableName = rsCheck.getString(1);
					// SYSCS_CHECK_TABLE returns 1 for a consistent table and raises an error
					// otherwise, so an inconsistency usually arrives in the catch with
					// checkHCompleted still false.
					int checkTable = rsCheck.getInt(2);

					logger.info(tableName + "," + ((checkTable!=0)?"Consistent" : "Inconsistent") +"," + checkTable);
					totalTables++;

					if (checkTable!= 0) {
						totalConsistencies++;
					}
				}
				checkHCompleted = true;

				//Phase5: Unfreeze the database.
				logger.info("Unfreezing derby database.");
				// Unfreezing before the full reads lets writes resume while they run;
				// unFreeCompleted keeps finally from unfreezing a second time.
				csUnFreeze = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_UNFREEZE_DB);
				csUnFreeze.execute();
				connection.commit();
				unFreeCompleted=true;

				//Phase 6: All good - read every value of the tables as a second check.
				if (totalConsistencies == totalTables) {
					logger.info("All good when checking SYSCS_CHECK_TABLE. Querying tables.");

					// Every column of every row is fetched and discarded, so a value that cannot
					// be read, including the user-defined EVENT objects, raises an SQLException
					// that the catch reports as a failed second check.
					psSelect1 = connection.prepareStatement(SQL_SELECT_TABLE + tables.get(0));
					rsSelect1 = psSelect1.executeQuery();

					int columnCount = rsSelect1.getMetaData().getColumnCount();

					while (rsSelect1.next()) {
						for (int i = 1; i <= columnCount; i++ ) {
							rsSelect1.getObject(i);
						}
					}

					if (tables.size() == 2) {
						psSelect2 = connection.prepareStatement(SQL_SELECT_TABLE + tables.get(1));
						rsSelect2 = psSelect2.executeQuery();

						int anotherColumnCount = rsSelect2.getMetaData().getColumnCount();

						while (rsSelect2.next()) {
							for (int i = 1; i <= anotherColumnCount; i++ ) {
								rsSelect2.getObject(i);
							}
						}
					}
					selectCompleted=true;

					message = "Database is in a good health state. No inconsistencies found.";
					logger.info(message);

					result = new NIDerbyUtilityResultImpl(true, message,0L);
				}
				else {
					message = "Database is in bad health. Inconsistencies found.";
					logger.severe(message);

					result = new NIDerbyUtilityResultImpl(false, message,
							2L);
				}
			}
		} catch (SQLException e) {
			logger.severe("Failed to check database health.");
			logger.log(Level.SEVERE, "SQLException", e);
			sqlState = e.getSQLState();
			sqlMessage = e.getMessage();

			message = "Derby error: ";

			// The flags record how far the phases got: not frozen, frozen but not checked, checked
			// but not unfrozen, or unfrozen but reads unfinished.
			if (!freezeCompleted) {
				message += "Database health check failed, it could not be frozen.";
			}
			else if (freezeCompleted && !checkHCompleted) {
				message += "Database health check failed, it is in a bad health state.";
			}
			else if (freezeCompleted && checkHCompleted && !unFreeCompleted){
				message += "Database health check succeeded with errors. Database could not be unfrozen. Second check could not be done.";
			}
			else if (freezeCompleted && checkHCompleted && unFreeCompleted && !selectCompleted){
				message += "Database health check failed. it is in a bad health state. Second check failed.";
			}
			else {
				message += "Database health check failed, unknown error.";
			}

			result = new NIDerbyUtilityResultImpl(false, message,sqlState,sqlMessage,
					2L);
		}
		finally {
			// Unfreezes whenever the freeze worked and the normal unfreeze did not run or failed.
			// A failure here appends its SQL state and message, separated by newlines, to the
			// result.
			if (freezeCompleted && !unFreeCompleted) {
				try {
					//If we freezeCompleted then we need  try to unfreeze.
					logger.warning("Database health check failed before it was unfrozen. Unfreezing derby database.");
					csUnFreeze = connection.prepareCall(NIDerbyUtilitySystemEventObjectDatabase.SQL_UNFREEZE_DB);
					csUnFreeze.execute();
					connection.commit();
				} catch (SQLException e) {
					logger.severe("It's not possible to unfreeze the derby database.");
					logger.log(Level.SEVERE, "SQLException", e);

					message += " Database could not be unfrozen.";
					sqlState += "\n"+e.getSQLState();
					sqlMessage += "\n"+e.getMessage();

					result = new NIDerbyUtilityResultImpl(false, message,sqlState,sqlMessage,
							2L);
				}
			}
			// Resources close roughly in reverse order of creation; any never created are still
			// null here.
			closeResultSet(rsSelect2);
			closeStatement(psSelect2);
			closeResultSet(rsSelect1);
			closeStatement(psSelect1);
			closeStatement(csUnFreeze);
			closeResultSet(rsCheck);
			closeStatement(psCheck);
			closeStatement(csFreeze);
			closeStatement(csCheckpoint);

			closeResultSet(res);
		}

		return result;
	}

}
