package com.ibm.storage.mdm.dm.dbbackup;

import com.ibm.storage.mdm.dm.dbbackup.common.DBImportExportConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

/**
 * This class allows a customer to export the stored data from the DB2 database independently from the running application.
 * It will generate the needed script for using the <I>DB2 import/export</I> commands to export and import MDM data.
 * 
 * @ibm-api
 */
public class DBImportExport implements DBImportExportConstants {
    
	// Log file name
	private String _logFile = "logfile";

	// Script file name
	private String _scriptFileName = "mdmScript.txt";

	// Directory string for exporting/importing
	private String _directoryStr;

	// Connection user
	private String _user;

	// Connection password
	private String _password;

	// Current action
	private String _action;
    
    /**
     * Creates a new instance of DBImportExport
     */
    public DBImportExport() {
    }
    
	/**
	 * The constructor is used to create an object with the following properties:
	 * <ul>
	 * <li> <code>user</code> - The user used to connect to DB2</li>
	 * <li> <code>password</code> - The password used to connect to DB2</li>
	 * <li> <code>directory</code> - The directory where the exported data is to be stored</li>
	 * </ul>
	 * 
	 * @param user 		is a String representing the user name
	 * @param password 	is a String representing the user password
	 * @param directory is a String representing the directory where the exported data is to be stored
	 */
	public DBImportExport(String user, String password, String directory) {	    
		_user = user;
		_password = password;
		_directoryStr = directory;
	}

	/**
	 * Method that is in charge of exporting the data, it will perform this action in several steps
	 * <ul>
	 * <li> Connect to the Database
	 * <li> Query the database to obtain a list of tables
	 * <li> Create the DB2 script to export the needed tables
	 * <li> Execute the script against the database
	 * </ul>
	 * 
	 * @param type 			is a String that can be either "DM","RM" or "PM", and indicates which table 
	 * 						is to be exported
	 * @param user 			is the String representing the user name to connect to the DB2 database.
	 * @param password 		is the String representing the user password to connect to the DB2 DB
	 * @param directoryStr 	is the String representing the directory where the exported data is to be stored
	 * @return an array of Strings where each element represents either an error has occurred or it was successful.
	 * 		   <br> <code>[0]</code> = "ERROR" or "CLI.DB2ConnectionError" whether an error has occurred
	 * 		   <br> <code>[0]</code> = "CLI.SuccessExport" and <code> [1] </code> is the path where the exported data is 
	 * 				located, if it was successful
	 */
	public synchronized String[] exportMDMTables(String type, String user, String password, String directoryStr) {						     
		_user = user;
		_password = password;
		_directoryStr = directoryStr;
		String exportPath = null;
							
		String[] tmpStr;
		
		// need to get all connecting string to all database
		if(type.equalsIgnoreCase("DM"))
			tmpStr = DBImportExportConstants.CONNECTION_DM;
		else if(type.equalsIgnoreCase("RM"))
			tmpStr = DBImportExportConstants.CONNECTION_RM;
		else if(type.equalsIgnoreCase("PM"))	
			return new String[] { "ERROR" };
		else
			return new String[] { "ERROR" };
		
		for(int i = 0; i < tmpStr.length; i++) {
			String[] cmds;
			Connection conn;
			try {
               conn = createDBConnection(tmpStr[i]);
			} catch(SQLException e) {	            
			    return new String[] { "CLI.DB2ConnectionError" };
			}
			
			Vector tableStr = generateTableStr(type, conn);
	        if(tableStr == null) {
	            try { conn.close(); } catch(SQLException e) { }
	            return new String[] { "ERROR" };
	        }
	        
	        // we don't need the connection anymore
	        try { conn.close(); } catch(SQLException e) { return new String[] { "CLI.DB2ConnectionError" }; }
	        
			if(i == 0)
				exportPath = getFilePathForExport(type, directoryStr);			
			if(exportPath == null || !createDB2Script(tableStr, exportPath, 2)) 
                return new String[] { "ERROR" };
                	    	                        
    	    Object[] messageElements = { _user, _password, exportPath + SEP + _scriptFileName };
    	    MessageFormat formatter = new MessageFormat("");	    	    		
    	    formatter.applyPattern(tmpStr[i]);
    	    cmds = new String[] { formatter.format(messageElements) };
    	    
    	    // get the complete command		
    		String[] cmd = new String[] { "db2cmd.exe", cmds[0] };
    		if(!callDB2CLI(cmd)) 
                return new String[] { "ERROR" };
		}
		
		return new String[] { "CLI.SuccessExport", exportPath };
	}
	
	/**
	 * The method will import only one table in one type of product( RM or DM)
	 * One of the arguments is the type of the table to be imported, which can be
	 * either "DM" or "RM"
	 * 
	 * @param type represents the product for which the table is being imported, which could be either DM or RM
	 * @param user represents the user name to connect to DB2 database
	 * @param password represents the password to connect to the DB2 database
	 * @param tableName represents the table name to be imported, it is of type String array, even if it 
	 * 					represents only one table
	 * @param directory represents the directory where the exported data is located
	 */	
	public synchronized String[] importMDMTable(String type, String user, String password, String[] tableName,
	    String directory) {
		_user = user;
		_password = password;		
		_directoryStr = directory;
		Vector tableNames = new Vector();
		for(int i=0; i<tableName.length; i++)
			tableNames.add(tableName[i]);
		
		String[] returnStrings = importMDM(type, user, password, directory, tableNames);
		return returnStrings;
	}
	
	/**
	 * Method that gets all the files in one directory and imports them into the right table location on the database
	 * @return An ERROR if something has occurred, or a SUCCESS if the import was successful
	 */
	public synchronized String[] importMDMTablesFromDir(String type, String user, String password, String directory) {
		String[] tmpStr = null;
		String[][] tableStr;
		String[] successStr = new String[] {"CLI.SuccessImport"};
		String[] errorStr	=  {"ERROR"};
		int noCount=0;
		Vector tblVector;
		if(type.equalsIgnoreCase("DM")) {		    
			tmpStr = DBImportExportConstants.CONNECTION_DM;
			tableStr = DBImportExportConstants.DM_TABLES;
		}
		else if(type.equalsIgnoreCase("RM")) {
			tmpStr = DBImportExportConstants.CONNECTION_RM;
			tableStr = DBImportExportConstants.RM_TABLES;			
		}
		else if(type.equalsIgnoreCase("PM"))	
			return new String[] { "ERROR" };
		else
			return new String[] { "ERROR" };
		
		for(int i=0; i < tmpStr.length; i++) {								   
			tblVector = generateTableStr(type, i, directory);
			if(tblVector == null)
				return new String[] {"ERROR"};
			
			String[] returnStrings = importMDM(tmpStr[i], user, password, directory, tblVector);						
			
			if(returnStrings[0].equalsIgnoreCase(successStr[0]))
			    noCount++;
		}
		
		if(noCount==tmpStr.length)
			return successStr;
		
		return errorStr;						
	}
	
	/**
	 * Helper script to perform the actual call to the utility to import the data back
	 * into the database using the <b>DB2 import</b> command in the backend
	 * 
	 * @param type represents the connection command pattern used to run the script
	 * @param user represents the user name to connect to DB2 database
	 * @param password represents the password to connect to the DB2 database
	 * @param directory represents the directory where the exported data is located
	 * @param tblVector represents the table names to be imported, it is has to be of type Vector
	 */
	private synchronized String[] importMDM(String type, String user, String password, String directory,
													Vector tblVector) {	    	    	    
		String[] cmds;
		if(!createDB2Script(tblVector, directory, 1))
	        return new String[] { "ERROR" };
		
	    Object[] messageElements = { user, password, directory + SEP + _scriptFileName };
	    MessageFormat formatter = new MessageFormat("");	    	    		
	    formatter.applyPattern(type);
	    cmds = new String[] { formatter.format(messageElements) };
	    
	    // get the complete command		
		String[] cmd = new String[] { "db2cmd.exe", cmds[0] };
		if(!callDB2CLI(cmd)) 
	        return new String[] { "ERROR" };
		
		return new String[] {"CLI.SuccessImport"};
	}
	
	/**
	 * Creates a connection to the database specified by connectionStr using the supplied users credentials.
	 * Conditions:	This requires that the DB2 JDBC driver be included in the classpath
	 * Success:		returns a != null connection to the DB2 database
	 * Failure:		throws an SQLException
	 * 
	 * @param connectionStr name of database to create a connection to
	 * @return		a connection to the database
	 */
	private synchronized Connection createDBConnection(String connectionStr) throws SQLException {
		// first we need to get only the database name
		String database = connectionStr.substring(connectionStr.indexOf("to")+3, 
			    			connectionStr.indexOf("user")-1);
		
		try { Class.forName("COM.ibm.db2.jdbc.app.DB2Driver"); } catch(ClassNotFoundException e) {			
			throw new SQLException("Can't find class for driver: COM.ibm.db2.jdbc.app.DB2Driver");
		}	
		
		String jdbc = "jdbc:db2:" + database;				
		Connection conn = DriverManager.getConnection(jdbc, _user, _password);	
		return conn;
	}
	
	/**
	 * Gets the path where the data is to be exported. If one is not supplied, then the logic will 
	 * get it from MDM.properties file, which is the configuration file for all MDM settings. If this
	 * property is not set, then the default export directory is used.
	 * @return	a path, null if it fails.
	 */
	private String getFilePathForExport(String type, String directory) {
	    String path = "";
	    String newPath = "";
	    if(directory != null)
	        newPath = directory;
	    else {
			FileInputStream fill = null;
			try {
				fill = new FileInputStream(new File("MDM.properties"));
				MDMProperties = new Properties();
				MDMProperties.load(fill);
			} catch(Exception e) { return null; }
			finally {
				if(fill != null)
					try { fill.close(); } catch(IOException e) { }
			}
			
			String dir = (String)MDMProperties.get("MDM.DBImportExportDir");						
			if(dir == null)
			    newPath = SEP + DEFAULT_EXPORT_DIR;
			else
			    newPath = dir + SEP + "export";
			
			File tmpFile = new File(newPath);
			if(!tmpFile.exists())
			    tmpFile.mkdir();
	    }
	    
	    String raisedPath = "";
	    
	    GregorianCalendar time = new GregorianCalendar();
	    String month = format(Integer.toString(time.get(Calendar.MONTH)+1));
	    String date = format(Integer.toString(time.get(Calendar.DAY_OF_MONTH)));
	    String year = format(Integer.toString(time.get(Calendar.YEAR)));
	    String hour = format(Integer.toString(time.get(Calendar.HOUR_OF_DAY)));
	    String minute = format(Integer.toString(time.get(Calendar.MINUTE)));
	    String second = format(Integer.toString(time.get(Calendar.SECOND)));
	    
	    String dateStr = month+date+year+"_"+hour+minute+second;
	    
	    // now we need to create the directories
	    File file = new File(newPath + SEP + type + SEP + dateStr);		    	    	    	    
	    if(!file.exists()) {
	        file.mkdirs();
	        return file.toString();
	    }
	    
	    return null;
	}
	
	/**
	 * Adds a leading 0 if only one digit is found.
	 * 
	 * @param num is a String representing date/time
	 * @return a String with a formatted date
	 */
	private String format(String num) {
	    if(num.length() == 1)
	        num = "0" + num;
	    
	    return num;
	}
	
	/**
	 * Determines if the specified fileName is valid for the type of product. 
	 * 
	 * @param type represents the object which belongs to a specific product(RM or DM)
	 * @param pos represents the index of the product's table list
	 * @param fileName represents the table name which belongs to the specified product
	 */
	private boolean isValidTable(String type, int pos, String fileName) {
	    if(type.equalsIgnoreCase("DM")) {	        	        
	        for(int i=0; i < DBImportExportConstants.DM_TABLES[pos].length; i++)
	            if(fileName.indexOf(DBImportExportConstants.DM_TABLES[pos][i]) > 0)
	                return true;
	        return false;
	    }else if(type.equalsIgnoreCase("RM")) {
	        for(int i=0; i < DBImportExportConstants.RM_TABLES[pos].length; i++)
	            if(fileName.indexOf(DBImportExportConstants.RM_TABLES[pos][i]) > 0)
	                return true;
	        return false;
	    }else if(type.equalsIgnoreCase("PM")) {
	        for(int i=0; i < DBImportExportConstants.PM_TABLES[pos].length; i++)
	            if(fileName.indexOf(DBImportExportConstants.PM_TABLES[pos][i]) > 0)	                        
	                return true;
	        return false;
	    }
	    
	    return false;
	}
	
	/**
	 * Creates the script file needed to perform the exportation or importation of 
	 * data to the database.
	 * The message file will saved to directoryStr, it will be either of the following extensions: _import.msg
	 * or _export.msg depending in which case you are. This message file is very important for debugging a failure
	 * of the process
	 * 
	 * The following is what the final script can look like:
	 * 
	 * export to dm_devices.ixf of ixf messages logFile_export.msg
		select * from dm_devices;
		export to dm_hypervisors.ixf of ixf messages logFile_export.msg
		select * from dm_hypervisors;
		export to dm_layers.ixf of ixf messages logFile_export.msg
		select * from dm_layers;
		export to dm_luns.ixf of ixf messages logFile_export.msg
		select * from dm_luns;
		export to dm_luns_paths.ixf of ixf messages logFile_export.msg
		select * from dm_luns_paths;
		export to dm_luns_ports.ixf of ixf messages logFile_export.msg
		select * from dm_luns_ports;
		export to dm_luns_web.ixf of ixf messages logFile_export.msg
		select * from dm_luns_web;
		export to dm_paths.ixf of ixf messages logFile_export.msg
		select * from dm_paths;
		export to dm_paths_ports.ixf of ixf messages logFile_export.msg
		select * from dm_paths_ports;
		export to dm_ports.ixf of ixf messages logFile_export.msg
		select * from dm_ports;
		export to dm_ports_web.ixf of ixf messages logFile_export.msg
		select * from dm_ports_web;
		export to dm_relationships.ixf of ixf messages logFile_export.msg
		select * from dm_relationships;
		export to dm_subsystems_lpars.ixf of ixf messages logFile_export.msg
		select * from dm_subsystems_lpars;
		export to dm_subsystems_web.ixf of ixf messages logFile_export.msg
		select * from dm_subsystems_web;
		export to dm_volumes.ixf of ixf messages logFile_export.msg
		select * from dm_volumes;
		export to dm_volumes_paths.ixf of ixf messages logFile_export.msg
		select * from dm_volumes_paths;
		export to dm_volumes_paths_web.ixf of ixf messages logFile_export.msg
		select * from dm_volumes_paths_web;
		terminate;
	 * 	
	 * 
	 * @param tableStr represents the tables to be exported
	 * @param directoryStr represents the directory where the data is to be exported
	 * @param type represents the action (1 = importing, 2 = exporting data)
	 */		
	private boolean createDB2Script(Vector tableStr, String directoryStr, int type) {							

		String prefixLoad, prefixMsg, script;		
		switch(type) {
		    case 1:
		        prefixMsg = directoryStr + File.separator + _logFile + "_import.msg";
		        prefixLoad = "";
		        script = "import from {0} of ixf messages {1} insert into {2}";
		        break;
	        case 2:
	            prefixMsg = directoryStr + File.separator + _logFile + "_export.msg";
	            prefixLoad = "select * from ";
	            script = "export to {0} of ixf messages {1} {2}";
	            break;
	        default:
	            return false;
		}
		
		
		// open a stream for the script file
		File f = new File(directoryStr, _scriptFileName);
		
		try {			        
			FileWriter fooStream = new FileWriter(f);
			PrintWriter writer = new PrintWriter(fooStream);
			
			for(int i=0; i < tableStr.size(); i++) {
			    String tmpTable = (String)tableStr.get(i);
			    String prefixData = directoryStr + File.separator + tmpTable + ".ixf";
			    String prefix = prefixLoad + tmpTable;

			    Object[] messageElements = { prefixData, prefixMsg, prefix };
			    MessageFormat formatter = new MessageFormat("");
			    formatter.applyPattern(script);
			    String[] result = { formatter.format(messageElements) };	    
			    writer.println(result[0] +  ";");			    
			}			
			writer.println("terminate;");
			writer.close();
		} catch (IOException e) { return false; }
		return true;
	}
	
	/**
	 * Generates the list of table names found as .ixf files in a directory, for importing.
	 * 
	 * @param type represents the MDM product(e.g. RM or DM)
	 * @param pos represents the index of the product's table list
	 * @param directory represents the directory holding the exported data
	 * @return a vector of table names, null if the directory does not exist
	 */
	private Vector generateTableStr(String type, int pos, String directory) {
		Vector v = new Vector();
		// this means we are importing
		File dir = new File(directory);
		if(!dir.exists() || !dir.isDirectory())
			return null;
		
		File[] allFiles = dir.listFiles();
		for(int i=0; i < allFiles.length; i++) {		    
		    String fileName = allFiles[i].getName();		    		    
		    if(isValidTable(type, pos, fileName))
		       v.add(fileName.substring(0, fileName.indexOf(".ixf")));
		}		
		
		return v;
	}

	/**
	 * Generates the list of table names including schema for exporting all of the
	 * non-system tables in the database.
	 * 
	 * @param type represents the MDM product(e.g. RM or DM)
	 * @param conn represents the connection for database, if it exporting table it has to be != null
	 * @return a vector of table names for any given MDM product in its database
	 */
	private Vector generateTableStr(String type, Connection conn) {
	    Vector v = new Vector();	    
        String sql = "select tabname, tabschema from syscat.tables where tabschema not like '%SYS%'";
        
	    try {
	        String schemaName = "";
	        String tbName = "";
	        Statement s = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	        ResultSet rs = s.executeQuery(sql);
	       	        
	        while(rs.next()) {
	            schemaName = rs.getString("TABSCHEMA").trim();
	            tbName = rs.getString("TABNAME").trim();
	            v.add(schemaName + "." + tbName);
	        }
	        
	        s.close();
	    } catch(SQLException e) {
	        System.err.println(e);
	        return null;
	    }	
	    
	    return v;
	}
	
	/**
	 * Calls the DB2 CLI for the operating system
	 * 
	 * @param cmd represents the command to call the utility, it is a String array since it needs to 
	 * 			  convert to a String array when calling the exec() function from the Java Library
	 * @return <code>true</code> when successful, <code>false</code> otherwise
	 */
	private boolean callDB2CLI(String[] cmd) {
		try {
			// the error output shares the pipe read below, so a full error pipe cannot stall the utility
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			java.io.InputStream in = p.getInputStream();
			while(in.read() != -1) { }
			if(p.waitFor() != 0)
				return false;
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	//************************************************************
	//*																		*
	//*			Getter/Setter methods											*
	//*																		*	
	//************************************************************
	
	/**
	 * Returns the directory string
	 * @return	Use this method to retrieve the value of the directory string attribute. 
	 * 			This string represents the location were the user wants the data to be imported/exported.
	 */
	public String getDirectoryStr() {
		return _directoryStr;
	}
	/**
	 * Returns the log file and it does not have any extension to it since it will be appended to be.
	 * 
	 * @return	Use this method to retrieve the base name of the log file.
	 * 			
	 */
	public String getLogFile() {
		return _logFile;
	}
	/**
	 * Returns the password
	 */
	public String getPassword() {
		return _password;
	}
	/**
	 * Returns the name of the script file.
	 */
	public String getScriptFileName() {
		return _scriptFileName;
	}
	/**
	 * Returns the user name.
	 */
	public String getUser() {
		return _user;
	}
	/**
	 * @param string
	 */
	public void setDirectoryStr(String string) {
		_directoryStr = string;
	}
	/**
	 * @param string
	 */
	public void setLogFile(String string) {
		_logFile = string;
	}
	/**
	 * @param string
	 */
	public void setPassword(String string) {
		_password = string;
	}
	/**
	 * @param string
	 */
	public void setScriptFileName(String string) {
		_scriptFileName = string;
	}
	/**
	 * @param string
	 */
	public void setUser(String string) {
		_user = string;
	}
	
	/**
	 * Returns the action name
	 */
	public String getAction() {
		return _action;
	}
	/**
	 * @param string
	 */
	public void setAction(String string) {
		_action = string;
	}
	
	// internal store for reading from the property file
    private Properties MDMProperties = null;

}
