package com.ibm.storage.mdm.dm.logs.collectlogs;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.dm.dirbase.DMEncryption;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Gathers log files from the Director, WAS, DB2, TSANM and DM/PM/RM install directories into one
 * zip. It also adds install metadata, the MDM.properties file and an HTML dump of three DMEJB
 * tables.
 */
public class CollectLogs {
    /**
     * The leading slash lets this be appended straight to a directory path.
     */
    private static final String ZIPNAME = "/collectedLogs.zip";

    /**
     * Shared by every adjustPath call and never cleared. Each call appends to it and returns it,
     * so it holds the entry names of all calls made so far in this JVM.
     */
    private static Vector adjusted = new Vector();

    private static String separator = File.separator;

    /**
     * CRLF on every platform, so inst.info always has Windows line endings.
     */
    private static final String NEWLINE = "\r\n";

    private static final String INDENT = "\t";

    public static void main(String[] args) {
        new CollectLogs().mach(args);
    }

    /**
     * The optional args[0] names the output directory; without it the zip goes into the Director
     * log directory. Every failure ends in the printed stack trace; nothing is returned or thrown.
     */
    public void mach(String[] args) {
        Properties p = new Properties();
        FileInputStream fIp = null;
        File fp = null, fileToRead = null;
        Vector directorLogs = new Vector(), wasLogs = null, wasLog = null, tsanmLogs = null;
        Vector allLogfiles = new Vector(), allPossibleLogfiles = new Vector();

        String mdmConfigFilePath = null, outputfile = null;
        // This path is relative, so it is resolved against the working directory. The tool must be
        // started one level below the directory holding "classes".
        String mdmConfigFile = "../classes/mdm/dm/config/MDM.properties";
        // stuff to be read from mdm.properties file
        String directorInstallDir = "MDM.DirectorInstallDir", wasInstallDir = "MDM.WASInstallDir", db2LogsDir = "MDM.DB2LogsDir", tsanmInstallDir = "MDM.TSANMInstallDir", wasProfilesDir = null, wasVersion = null;
        String dbphysicalName = "MDM.DBUserName", password = "MDM.DBUserPassword", dbName = "MDM.DBName";

        try {
            if (mdmConfigFile != null) {
                mdmConfigFilePath = mdmConfigFile;

                // Open a filestream to the file and load it into a Properties object
                fIp = new FileInputStream(new File(mdmConfigFilePath));

                // get the properties from  the file

                p.load(fIp);

                // close the property file
                fIp.close();

            }

            // Each variable above starts out holding a property key and is overwritten with that
            // key's value when it is found. A key absent from the file leaves the key name itself
            // in the variable, so the paths built below then start with text such as
            // "MDM.DirectorInstallDir".
            Enumeration e = p.propertyNames();
            while (e.hasMoreElements()) {
                // replace each key name with the value configured for it
                String key = (String) e.nextElement();
                if (key.equals(directorInstallDir)) {
                    directorInstallDir = new String(p.getProperty(key));
                }
                if (key.equals(wasInstallDir)) {
                    wasInstallDir = new String(p.getProperty(key));
                }
                if (key.equals(db2LogsDir)) {
                    db2LogsDir = new String(p.getProperty(key));
                }
                if (key.equals(tsanmInstallDir)) {
                    tsanmInstallDir = new String(p.getProperty(key));
                }
               
                if (key.equals(dbphysicalName)) {
                    dbphysicalName = new String(p.getProperty(key));
                }
                // collectLogDBInfo passes this value through DMEncryption.decrypt before
                // connecting.
                if (key.equals(password)) {
                    password = new String(p.getProperty(key));
                }
                if (key.equals(dbName)) {
                    dbName = new String(p.getProperty(key));
                }
            }
            //end extracting props

            // now that  we have all the props, we can create the zip file with the contents

            //find all files and directories in director log dir      
            fileToRead = new File(directorInstallDir + "/log");
            // findAllFilesAndDirs returns only files, walked recursively. An empty or missing
            // directory gives an empty vector, which is reported, and the run continues.
            directorLogs = findAllFilesAndDirs(fileToRead);
            if (directorLogs.isEmpty()) {
                System.out.println("\nNo Director logfiles found in the directory " + fileToRead + "\n");
            }
            //find _all_ files in WAS logs directory
            fileToRead = new File(wasInstallDir + "/logs");
            wasLogs = findAllFilesAndDirs(fileToRead);
            
            if (wasLogs.isEmpty()) {
                System.out.println("\nNo WAS logfiles found in the directory " + fileToRead + "\n");
            }

			//find _all_ files in WAS log directory
			fileToRead = new File(wasInstallDir + "/log");
			wasLog = findAllFilesAndDirs(fileToRead);
			if (wasLog.isEmpty()) {
			    System.out.println("\nNo WAS logfiles found in the directory " + fileToRead + "\n");
			}
            
            //find all .log files in DB2 logs directory
            fileToRead = new File(db2LogsDir);
            // Only regular files directly in this directory are taken, without descending into
            // subdirectories, and only those whose path contains ".log".
            Vector db2LogFiles = findAllFiles(fileToRead);
            if (db2LogFiles.isEmpty()) {
                System.out.println("\nNo DB2 logfiles found in the directory " + fileToRead + "\n");
            }

            //find all files and directories in TSANM log dir
            fileToRead = new File(tsanmInstallDir + "/log");
            tsanmLogs = findAllFilesAndDirs(fileToRead);
            if (tsanmLogs.isEmpty()) {
                System.out.println("\nNo tsanm logfiles found in the directory " + fileToRead + "\n");
            }

            //DM, PM and RM install logs
			String dmInstallDir = p.getProperty("MDM.DM.InstallationDir");
			// A missing property becomes "", so the folder searched is "/logs" at the file system
			// root.
			dmInstallDir = new String(dmInstallDir == null ? "" : dmInstallDir);
			File dmFolder = new File(dmInstallDir + "/logs");
			Vector dmInstallLogs = findAllFilesAndDirs(dmFolder);
			if (dmInstallLogs.isEmpty()) {
				System.out.println("\nNo DM install logfiles found in the directory " + dmFolder + "\n");
			}
			String pmInstallDir = p.getProperty("MDM.PM.InstallationDir");
			pmInstallDir = new String(pmInstallDir == null ? "" : pmInstallDir);
			dmFolder = new File(pmInstallDir + "/logs");
			
			Vector pmInstallLogs = findAllFilesAndDirs(dmFolder);
			if (pmInstallLogs.isEmpty()) {
				System.out.println("\nNo PM install logfiles found in the directory " + dmFolder + "\n");
			}
			String rmInstallDir = p.getProperty("MDM.RM.InstallationDir");
			rmInstallDir = new String(rmInstallDir == null ? "" : rmInstallDir);
			dmFolder = new File(rmInstallDir + "/logs");
			
			Vector rmInstallLogs = findAllFilesAndDirs(dmFolder);
			if (rmInstallLogs.isEmpty()) {
				System.out.println("\nNo RM install logfiles found in the directory " + dmFolder + "\n");
			}

			//Adjust the paths so that files are appropriately stored in zip file
			Vector adjustedDirectorPaths = adjustPath(directorLogs, directorInstallDir, 1);
			// Every adjustPath call returns the same shared vector. After the last call all eight
			// variables refer to it, and its first entries follow the call order.
			Vector adjustedWASPaths = adjustPath(wasLogs, wasInstallDir, 2);
			Vector adjustedLogPaths = adjustPath(wasLog, wasInstallDir, 8);
			Vector adjustedDB2Paths = adjustPath(db2LogFiles, db2LogsDir, 3);
			Vector adjustedTSANMPaths = adjustPath(tsanmLogs, tsanmInstallDir, 4);
			Vector adjustedDMInstallPaths = adjustPath(dmInstallLogs, dmInstallDir, 5);
			Vector adjustedPMInstallPaths = adjustPath(pmInstallLogs, pmInstallDir, 6);
			Vector adjustedRMInstallPaths = adjustPath(rmInstallLogs, rmInstallDir, 7);
            //forming the complete log list  
            allLogfiles.addAll(directorLogs);
            // zipFiles pairs in[i] with out[i], so files must be added in the same order as the
            // adjustPath calls above.
            allLogfiles.addAll(wasLogs);
            allLogfiles.addAll(wasLog);

            allLogfiles.addAll(db2LogFiles);
            allLogfiles.addAll(tsanmLogs);
			allLogfiles.addAll(dmInstallLogs);
			allLogfiles.addAll(pmInstallLogs);
			allLogfiles.addAll(rmInstallLogs);
            //forming the list of corresponding paths
            allPossibleLogfiles.addAll(adjustedDirectorPaths);
            // Each addAll copies the whole shared vector, so this list is longer than allLogfiles.
            // Only its leading entries are reached by index.
            allPossibleLogfiles.addAll(adjustedWASPaths);
            allPossibleLogfiles.addAll(adjustedLogPaths);
            allPossibleLogfiles.addAll(adjustedDB2Paths);
            allPossibleLogfiles.addAll(adjustedTSANMPaths);
            allPossibleLogfiles.addAll(adjustedDMInstallPaths);
            allPossibleLogfiles.addAll(adjustedPMInstallPaths);
            allPossibleLogfiles.addAll(adjustedRMInstallPaths);
         
             File ouputPath = null;
              String db2ClassPath = null;  
            // The default destination is also the Director log directory searched above, which is
            // why zipFiles skips paths containing ".zip".
            File defaultLogDir = new File(directorInstallDir + "/log");

            // set destination folder
            if ((args == null) || (args.length == 0)) {
                //Need to create zip file in default log dir ( <director_install>/log)
                ouputPath = new File(defaultLogDir + ZIPNAME);
                outputfile = ouputPath.toString();
            } else {
                if (new File(args[0]).exists()) {
                    //path exists, use path name + zip  filename
                    ouputPath = new File(args[0] + ZIPNAME);
                    outputfile = ouputPath.toString();
                } else { // want to create path
                    // mkdirs also creates missing parents. If it still fails, outputfile stays
                    // null, and zipFiles fails in its catch and returns 1.
                    if (new File(args[0]).mkdirs()) { //succeeded in creating path, now use that
                        ouputPath = new File(args[0] + ZIPNAME);
                        outputfile = ouputPath.toString();
                    } else {
                        System.out.println("Failed to create the directory " + args[0]);
                    }
                }
            }
          
                // Built before the zip is opened. collectDMInfo also receives the Director install
                // dir through this call.
                String metaInfo = collectLogMetaInfo(directorInstallDir,tsanmInstallDir);
                
                /*
                 * Collects the db contents from mdmdb database
                 */
                    
                    String installDir2 = p.getProperty("MDM.DB2InstallDir");
                    // db2java.zip is expected under <DB2InstallDir>/java, and the separator check
                    // avoids a doubled separator. With the property missing, the path becomes
                    // "/java/db2java.zip".
                    installDir2 = new String(installDir2 == null ? "" : installDir2);
                    // append / 
                    
                    if (installDir2.endsWith(File.separator))
                        db2ClassPath = installDir2 + "java" + File.separator +"db2java.zip";
                    else
                        db2ClassPath = installDir2 + File.separator+"java" + File.separator +"db2java.zip";
                
                // Database failures are swallowed inside, so the zip is still written, with a
                // db.html holding only the heading.
                String dbinfo = collectLogDBInfo(dbphysicalName, password, dbName,db2ClassPath);
                    
             
          
            // The return code is ignored; zipFiles prints its own errors.
            zipFiles(allLogfiles, allPossibleLogfiles, outputfile, metaInfo, mdmConfigFile, dbinfo);

        } //end of the outer try block
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns an HTML page of three DMEJB tables. Any error, including a missing driver archive or
     * a failed connection, is swallowed. The page then holds only the tables completed before the
     * failure.
     */
    private static String collectLogDBInfo( String username,String password, String dbName,String db2ClassPath) {
        StringBuffer buf = new StringBuffer();
       String VENCRYPTPHRASE = DMConstants.getKeyAsString();
		DMEncryption crypt = new DMEncryption(VENCRYPTPHRASE);
        password = crypt.decrypt(password);
        
        Connection con = null;
        
        buf.append("<html>");
        buf.append("<head>");
        buf.append("<title>DB-INFORMATION</title>");
        buf.append("<head>");
        buf.append("<body>");
        buf.append("<h1>DB Table entries...</h1>");
        
       
     
        try {
            
            String url = "jdbc:db2:" + dbName;
            Properties props = new Properties();
            props.put("user", username);
            props.put("password", password);
            URL url1 = new URL("jar:file://" + db2ClassPath +"!/");
            URLClassLoader ucl = new URLClassLoader(new URL[] {
                url1
            });
            // The driver class is reached only through this loader, so the archive need not be on
            // the tool's own class path.
            Driver d = (Driver) Class.forName("COM.ibm.db2.jdbc.app.DB2Driver", true, ucl).newInstance();
            // DriverManager only accepts drivers loaded by the caller's class loader, so wrap it
            DriverManager.registerDriver(new DriverWrapper(d));   
            
            con = DriverManager.getConnection(url, props);
            // Only SELECTs run and nothing is committed; the connection is closed in finally.
            con.setAutoCommit(false);

            buf.append("<table border=\"1\">");
            buf.append("<tr>");
            String tableContent = getDBData(con,"SELECT * FROM DMEJB.DMCIMOM");
            buf.append(tableContent);
            buf.append("</table>");
            
            buf.append("<table border=\"1\">");
            tableContent = getDBData(con,"SELECT * FROM DMEJB.DMREFERENCE");
            buf.append(tableContent);
            buf.append("</table>");
            
            buf.append("<table border=\"1\">");
            tableContent = getDBData(con,"SELECT * FROM DMEJB.DMSTORAGECONTROLLER");
            buf.append(tableContent);
            buf.append("</table>");
                                       
        } catch (Throwable e) {
           
            
        } finally {
            // Close errors are ignored so the partial page is still returned.
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                    
                }
            }
        }
        buf.append("</body>");
        buf.append("</html>");
        return buf.toString();
    }
    
    
    /**
     * Renders one query's rows as HTML cells. Values appear as their toString text and SQL NULL as
     * "null", with delim between columns but not after the last one. Statement and result set are
     * closed even when the query throws to the caller.
     */
    private static String getDBData(Connection con , String query) throws SQLException{
        StringBuffer buf=new StringBuffer();
        final String delim = "</td> <td>";
        Vector metaData = null;
        Statement stmt = null;
        ResultSet results = null;
        
        try{
            stmt = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            results = stmt.executeQuery(query);
            // append the name of the sql query
            buf.append("<br><td><tr>"+query+"</td></tr>");
            // determine the metadata
            metaData = getMetaData(results);
            // append table headers delimiter
            buf.append("<td>");
            buf.append(getHeader(results, delim));
            buf.append("</td></tr><tr><td>");
            
            
            // metaData.size() is the column count; JDBC columns are numbered from 1.
            while (results.next()){     
                int i=1;
                //add the value of each column 
                for(i=1;i<=metaData.size();i++ ){
                    
                    if(results.getObject(i)==null)
                    {
                        buf.append("null");
                    }else
                        buf.append(results.getObject(i).toString());
                    if(i!= metaData.size())
                        buf.append(delim);
                    
                }
                buf.append("<td></tr><tr><td>");
            }
            buf.append("</td></tr><br>");
        } finally {
            if (stmt != null) stmt.close();
            if (results != null) results.close();
        }
        
        return buf.toString();
    }

    /**
     * Extract all the files and directory names present in a directory into a vector
     * 
     * @param temp
     *                  Represents the original directory
     * 
     * @return a Vector containing both files and directory names that need to be fetched for
     *               logs
     *
     * @exception IOException
     *                     upon file i/o error
     */
    private static Vector findAllFilesAndDirs(File temp) throws IOException {
        // Directories are descended into depth-first, and only files are collected. A missing or
        // unreadable top directory yields an empty vector because listFiles returns null.
        Vector files = new Vector();

        try {
            File[] flist = temp.listFiles();
            String[] dirs;
            if (flist != null) {
                for (int i = 0; i < flist.length; i++) {
                    File t = flist[i];
                    if (t.isDirectory()) {
                        File subflist[] = t.listFiles();
                        // dirs[k] is taken to name the same entry as subflist[k], since both are
                        // listed from the same directory.
                        dirs = t.list();

                        for (int k = 0; subflist != null && k < subflist.length; k++) {
                            if (subflist[k].isDirectory()) {
                                File u = new File(t, dirs[k]);
                                // Subdirectories that cannot be listed are skipped; deeper levels
                                // are handled by the recursive call.
                                if (u.listFiles() != null) {
                                    files.addAll(findAllFilesAndDirs(u));
                                }
                            } else {
                                files.add(subflist[k]);
                            }
                        }
                    } else {
                        files.add(flist[i]);
                    }
                }
            }
            return files;
        } catch (IOException e) {
        }

        return files;
    }

    /**
     * Extract all the .log file names present in a directory into a vector
     * 
     * @param temp
     *                  Represents the original directory
     * 
     * @return a Vector containing the .log files present in the directory
     */
    private static Vector findAllFiles(File temp) throws IOException {
        // Never recurses, and returns an empty vector when the directory cannot be listed.
        Vector files = new Vector();
        File[] flist = temp.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                File t = flist[i];
                if (!t.isDirectory()) {
                    // The test is on the whole path, not just the name. "db2diag.log.1", or any
                    // file whose directory path contains ".log", matches too.
                    if (t.toString().indexOf(".log") >= 0)
                        files.add(flist[i]);
                }
            }
            return files;
        }
        return files;
    }

    /**
     * Writes the log files, then inst.info, mdm.properties and db.html under
     * collectedLogs/META-INF. Returns 0 on success. On any failure other than a vanished log file,
     * it prints the stack trace and returns 1.
     */
    private static int zipFiles(Vector in, Vector out, String outputfile, String metaInfo, String mdmConfigFile, String dbInfo) {
        int count;
        Object aFile = null;
        FileOutputStream fos = null;
        ZipOutputStream zos = null;
        BufferedInputStream bufMDMConfigFileInputStream = null;
        try {
            fos = new FileOutputStream(outputfile);
            //  ZipOutputStream
            zos = new ZipOutputStream(new BufferedOutputStream(fos));
            byte data[] = new byte[2048];

            for (int i = 0; i < in.size(); i++) {
                try {
                    // Skips any path containing ".zip", including archives left in the Director
                    // log directory by earlier runs.
                    if (in.elementAt(i).toString().indexOf(".zip") < 0) {
                        System.out.println("Adding file: " + in.elementAt(i));
                        // The file is opened before putNextEntry, so one deleted since listing
                        // raises FileNotFoundException. It is then skipped without leaving an
                        // empty entry.
                        aFile = new FileInputStream(in.elementAt(i).toString());
                        BufferedInputStream origin = new BufferedInputStream((FileInputStream) aFile, 2048);
                        // Entry names are matched by index, so out must hold at least as many
                        // entries as in, in the same order. A repeated entry name makes
                        // putNextEntry throw ZipException, which ends the whole archive through
                        // the outer catch.
                        ZipEntry entry = new ZipEntry(out.elementAt(i).toString());
                        // Entries keep the source file's modification time, not the time of
                        // zipping.
                        entry.setTime(((File) in.elementAt(i)).lastModified());
                        zos.putNextEntry(entry);
                        while ((count = origin.read(data, 0, 2048)) != -1) {
                            zos.write(data, 0, count);
                        }
                        origin.close();
                    }
                } catch (FileNotFoundException e) {

                } //end file not found exception
            }
            // end for
            //Add installation info to the zip file
            System.out.println("Adding Meta-Information....");
            zos.putNextEntry(new ZipEntry("collectedLogs/META-INF/inst.info"));
            // Encoded with the platform default charset.
            zos.write(metaInfo.getBytes());
            
            //adding mdm.properties file to the zip file
            System.out.println("Adding MDM.properties....");
            zos.putNextEntry(new ZipEntry("collectedLogs/META-INF/mdm.properties"));
            FileInputStream mdmConfigInputStream = new FileInputStream(mdmConfigFile);
            bufMDMConfigFileInputStream = new BufferedInputStream(mdmConfigInputStream, 2048);
            int bytesRead = 0;
            while ((bytesRead = bufMDMConfigFileInputStream.read(data, 0, 2048)) != -1) {
                zos.write(data, 0, bytesRead);
            }
			// adding database information to the zip file
			System.out.println("Adding Database-Information....");
			zos.putNextEntry(new ZipEntry("collectedLogs/META-INF/db.html"));
			zos.write(dbInfo.getBytes());
            // Closing finishes the last entry and writes the zip directory; without it the archive
            // cannot be read.
            zos.close();


            System.out.println("\n--------------------------------------------------------------------------------------------------");
            System.out.println("Zipfile has been created and can be found in: " + outputfile);
            System.out.println("--------------------------------------------------------------------------------------------------\n");

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } finally {
            try {
                if (aFile != null) ((FileInputStream) aFile).close();
            } catch (IOException e) {
            }
            try {
                if (bufMDMConfigFileInputStream != null) bufMDMConfigFileInputStream.close();
            } catch (IOException e) {
            }
            try {
                if (zos != null) zos.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Hard coded method of paths adjustments: maps each collected file to its path inside the zip file.
     * The paths are appended to the shared adjusted vector, which is returned.
     */
    private static Vector adjustPath(Vector vData, String rootDir, int logType) {
        String[] substrings ;
        String pathElement, adjustedPath;
        File temp;
        int length;
        // Cases 1, 2 and 4 keep the path below the log directory. The other cases keep only the
        // file name, so same-named files from different subdirectories get the same entry name.
        // The offsets assume each path is rootDir followed by exactly "/log" or "/logs" and one
        // separator.
        switch (logType) {
            case 1 : //"director"
                length = vData.size();
                for (int i = 0; i < length; i++) {
                    // For example, rootDir "/opt/dir" (8 chars) and "/opt/dir/log/a/b.txt" give
                    // substring(13) = "a/b.txt", stored as "collectedLogs/director/a/b.txt". On
                    // Windows, File.toString puts backslashes into the name.
                    pathElement = vData.elementAt(i).toString();
                    //  removing director install path and prepend "collectedLogs/director"
                    adjustedPath = pathElement.substring(new File(rootDir).toString().length() + 5, pathElement.length()); //+5 for "\log\"
                    temp = new File("collectedLogs" + "/" + "director/" + adjustedPath);
                    adjustedPath = temp.toString();
                    //   add to a vector
                    adjusted.addElement(adjustedPath);

                }
                break;

            case 2 : //"WAS"
                length = vData.size();
                for (int i = 0; i < length; i++) {
                    pathElement = vData.elementAt(i).toString();
                    // For example, "/opt/was" (8 chars) and "/opt/was/logs/server1/x.log" give
                    // substring(14) = "server1/x.log".
                    adjustedPath = pathElement.substring(rootDir.length() + 6, pathElement.length()); //+6 for "\logs\"
                    temp = new File("collectedLogs" + "/" + "WAS" + "/" + adjustedPath);
                    adjustedPath = temp.toString();
                    adjusted.addElement(adjustedPath);

                }
                break;

            case 3 : //"DB2"
                length = vData.size();
                for (int i = 0; i < length; i++) {
                    pathElement = vData.elementAt(i).toString();
                    //keep only the file name and prepend "collectedLogs/DB2"
                    int index = pathElement.lastIndexOf(separator);
                    // With no separator, lastIndexOf gives -1 and the whole string is kept.
                    adjustedPath = pathElement.substring(index + 1, pathElement.length()); //+1 to discard separator

                    temp = new File("collectedLogs" + "/" + "DB2" + "/" + adjustedPath);
                    adjustedPath = temp.toString();
                    //add to a vector
                    adjusted.addElement(adjustedPath);
                }
                break;

            case 4 : //"TSANM"
                length = vData.size();
                for (int i = 0; i < length; i++) {
                    // Same +5 offset as the Director case, for "/log" plus one separator.
                    pathElement = vData.elementAt(i).toString();
                    // removing root directory path and prepend "collectedLogs/TSANM"
                    adjustedPath = pathElement.substring(rootDir.length() + 5, pathElement.length());
                    temp = new File("collectedLogs" + "/" + "TSANM" + "/" + adjustedPath);
                    adjustedPath = temp.toString();
                    //  add to a vector
                    adjusted.addElement(adjustedPath);
                }
                break;

			case 5 : // "DM_INSTALL"
				length = vData.size();
				for (int i = 0; i < length; i++) {
					pathElement = vData.elementAt(i).toString();
					int index = pathElement.lastIndexOf(separator);
					adjustedPath = pathElement.substring(index + 1, pathElement.length()); //+1 to discard separator

					temp = new File("collectedLogs"+"/" + "DM_INSTALL" + "/" + adjustedPath);

					adjustedPath = temp.toString();
					//add to a vector
					adjusted.addElement(adjustedPath);
				}
				break;
				case 6 : // "PM_INSTALL"
					length = vData.size();
					for (int i = 0; i < length; i++) {
						pathElement = vData.elementAt(i).toString();
						int index = pathElement.lastIndexOf(separator);
						adjustedPath = pathElement.substring(index + 1, pathElement.length()); //+1 to discard separator

						temp = new File("collectedLogs"+"/" + "PM_INSTALL" + "/" + adjustedPath);

						adjustedPath = temp.toString();
						//add to a vector
						adjusted.addElement(adjustedPath);
					}
					break;
				
					case 7 : // "RM_INSTALL"
						length = vData.size();
						for (int i = 0; i < length; i++) {
							pathElement = vData.elementAt(i).toString();
							int index = pathElement.lastIndexOf(separator);
							adjustedPath = pathElement.substring(index + 1, pathElement.length()); //+1 to discard separator

							temp = new File("collectedLogs"+"/" + "RM_INSTALL" + "/" + adjustedPath);

							adjustedPath = temp.toString();
							//add to a vector
							adjusted.addElement(adjustedPath);
						}
						break;
				
				case 8 : // "WAS" log directory
							length = vData.size();
							for (int i = 0; i < length; i++) {
								pathElement = vData.elementAt(i).toString();
								int index = pathElement.lastIndexOf(separator);
								adjustedPath = pathElement.substring(index + 1, pathElement.length()); //+1 to discard separator

								// Shares collectedLogs/WAS with case 2 but drops subdirectories,
								// so a name already used there collides.
								temp = new File("collectedLogs"+"/" + "WAS" + "/" + adjustedPath);

								adjustedPath = temp.toString();
								//add to a vector
								adjusted.addElement(adjustedPath);
							}
							break;		
        }
        // This is the shared vector, not a list of this call's paths.
        return adjusted;
    }
    /**
     * Collect meta information
     * 
     * @param sDirectorInstallDir
     *                  Where the director component is installed
     * @param sTSANMInstallDir
     *                  Where the TSANM component is installed
     * 
     * @return String with meta information to write into a file
     */
    private static String collectLogMetaInfo(String sDirectorInstallDir,String sTSANMInstallDir) {
        // Sections appear in this order: time, DM build, Director version files, TSANM manager and
        // agent version files.
        StringBuffer result = new StringBuffer();

        collectTimeInfo(result);
        collectDMInfo(result, sDirectorInstallDir);
        collectDirectorInfo(result, sDirectorInstallDir);
        collectTSANMInfo(result,sTSANMInstallDir);

        return result.toString();
    }

    /**
     * Collect information on when collectLogs ran
     * 
     * @param result
     *                  String buffer that contain result
     */
    private static void collectTimeInfo(StringBuffer result) {
        // MEDIUM date and LONG time, which includes the time zone, in the default locale.
        DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG);

        Calendar calendar = Calendar.getInstance();

        result.append("Time Information:").append(NEWLINE);
        result.append(INDENT).append("System time: ").append(formatter.format(calendar.getTime())).append(NEWLINE);
        result.append(NEWLINE);
    }
    
    /**
     * Collect data from installation directory
     * 
     * @param result
     *                  StringBuffer that accumulates the information
     * @param sDMInstallDir
     *                  The directory with information
     */
    private static void collectDMInfo(StringBuffer result, String sDMInstallDir) {
        result.append("MDM DM Information:").append(NEWLINE);

        // Reads DMServer.TWGExt as a properties file. A missing "twg.extension.version" key prints
        // "Build: null".
        File nas =
            new File(
                (sDMInstallDir.endsWith(File.separator) ? sDMInstallDir : sDMInstallDir + File.separator)
                + "classes/extensions/DMServer.TWGExt");

        try {
            Properties props = new Properties();

            FileInputStream nasStream = new FileInputStream(nas);
            try {
                props.load(nasStream);
            } finally {
                nasStream.close();
            }
            result.append(INDENT).append("Build: ").append(props.getProperty("twg.extension.version")).append(NEWLINE);
            result.append(NEWLINE);
        } catch (IOException e) {
            // On a missing or unreadable file the Build line is left out, and only the blank lines
            // are added.
            result.append(NEWLINE);
            result.append(NEWLINE);

            return;
        }

    }
    /**
     * Collect data from installation directory
     * 
     * @param result
     *                  StringBuffer that accumulates the information
     * @param sDirectorInstallDir
     *                  The directory with information
     */
    private static void collectDirectorInfo(StringBuffer result, String sDirectorInstallDir) {
        result.append("Director Information:").append(NEWLINE);

        // Only files directly in the install directory whose names start with "version." or
        // "Version." match; other capitalisations do not.
        getVerFiles(result, sDirectorInstallDir, new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return (name.startsWith("version.") || name.startsWith("Version."));
            }
        });
    }
    
    /**
     * Collect information from TSANM, both manager and agent
     * 
     * @param result
     *                  StringBuffer that accumulates the information
     * @param sTSANMInstallDir
     *                  The directory with information
     */
    private static void collectTSANMInfo(StringBuffer result, String sTSANMInstallDir) {
        result.append("TSANM Information:").append(NEWLINE);

        // Collect manager info
        getVerFiles(
            result,
            (sTSANMInstallDir.endsWith(File.separator) ? sTSANMInstallDir : sTSANMInstallDir + File.separator)
                + "manager",
            new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // Matches version.txt in any letter case.
                return name.equalsIgnoreCase("version.txt");
            }
        });

        // Collect agent info
        getVerFiles(
            result,
            (sTSANMInstallDir.endsWith(File.separator) ? sTSANMInstallDir : sTSANMInstallDir + File.separator)
                + "agent",
            new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.equalsIgnoreCase("version.txt");
            }
        });
    }
    
      /**
     * Looks for version files in sub directory.
     * 
     * @param _strBuf
     *                  StringBuffer that accumulates the information
     * @param _strDir
     *                  Sub directory with information
     * @param _filter
     *                  FilenameFilter that filters the files that are looked for.
     */
     private static void getVerFiles(StringBuffer _strBuf, String _strDir, FilenameFilter _filter) {
        File dir = new File(_strDir);
        File[] verFiles;
        // A missing directory still adds the two blank lines, so every section ends the same way.
        if (dir.exists() && dir.isDirectory()) {
            verFiles = dir.listFiles(_filter);

            for (int i = 0; i < verFiles.length; i++)
                streamFileToBuffer(_strBuf, verFiles[i]);
            _strBuf.append(NEWLINE);
            _strBuf.append(NEWLINE);
        } else {
            _strBuf.append(NEWLINE);
            _strBuf.append(NEWLINE);
        }
    }
    
     /**
     * Accumulates contents of file into StringBuffer.
     * 
     * @param _strBuf
     *                  StringBuffer that accumulates the information
     * @param _file
     *                  File whose contents are appended
     */
    private static void streamFileToBuffer(StringBuffer _strBuf, File _file) {
        try {
            // The name line is written before the file is opened, so an unreadable file still
            // appears with no content lines. Reading stops silently on error, and lines already
            // read stay.
            _strBuf.append(INDENT).append("File:").append(_file.getName()).append(NEWLINE);

            FileReader fReader = new FileReader(_file);
            BufferedReader bfReader = new BufferedReader(fReader);
            try {
                String line = null;
                while ((line = bfReader.readLine()) != null)
                    _strBuf.append(INDENT).append(INDENT).append(line).append(NEWLINE);
            } finally {
                bfReader.close();
            }

        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        }
    }
	/**
	 * Retrieves column metadata
	 * 
	 * @param rs
	 *            ResultSet to retrieve metadata from
	 * 
	 * @return a Vector containing the column types
	 * 
	 * @exception SQLException
	 *                if executing getColumnCount() fails
	 */
	public static final Vector getMetaData(ResultSet rs) throws SQLException {
		// Column types as java.sql.Types codes boxed in Integer, in column order; returns null
		// when rs is null.
		Vector result = null;
		if (rs != null) {
			ResultSetMetaData rsmd = rs.getMetaData();
			result = new Vector(rsmd.getColumnCount());

			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				result.add(new Integer(rsmd.getColumnType(i)));
			}
		}
		return result;
	}

	/**
	 * Builds up a header from ResultSets metadata
	 * 
	 * @param rs
	 *            ResultSet to build header from
	 * @param delim
	 *            The delimiter to use
	 * 
	 * @return a String containing the header
	 * 
	 * @exception SQLException
	 *                if executing getColumnCount() fails
	 */
	public static final String getHeader(ResultSet rs, String delim)
			throws SQLException {
		StringBuffer result = null;
		String delimiter = delim;
		if (rs != null) {
			result = new StringBuffer();
			ResultSetMetaData rsmd = rs.getMetaData();

			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				result.append(rsmd.getColumnName(i));
				result.append(delimiter);
			}

			String str = result.toString();
			// Removes the trailing delimiter, so columns A and B give "A</td> <td>B". This needs
			// at least one column; with none, the end index is negative and substring throws.
			result = new StringBuffer(str.substring(0, str.length()
					- delimiter.length()));
			result.append(NEWLINE);
		}
		return result.toString();
	}
    
}
