/*
 * Runs a database step for an installer: it reads connection settings and a mode flag from
 * installer variables, picks a DB2 or Derby JDBC driver and URL, then either applies a chain of
 * versioned update scripts or executes one SQL script. Both paths parse scripts line by line,
 * honouring comment markers, a switchable statement terminator and statements spread over several
 * lines. The connection, statement and reader live in shared fields that each path opens and
 * closes itself. doInstall must run first, since it sets the progress sink, status template and
 * paths the helpers read; results go back through two installer variables.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.FatalInstallException;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.ProgressAccess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class UpdateDatabase extends LogCustomCodeAction {

    private ProgressAccess progressAccess;
    /**
     * Fixed estimate handed to the installer through getEstimatedTimeToInstall, independent of
     * script size.
     */
    private static final long timeToInstall = 200L;

    // Attributes of the Action
    private boolean db2 = false;
    /**
     * At most one of db2 and derby is true, because both are compared against the same lowercased
     * type string.
     */
    private boolean derby = false;

    // GUI Properties
    boolean doUpdate = false;
    /**
     * Path of the single script run by executeSqlFile when the update flag is not "1".
     */
    private String sqlFilePathAndName = "";
    /**
     * Directory searched by updateVersion for files named UPDATE_<version>.sql.
     */
    private String updatedir = "";
    /**
     * Status text template read from the installer; updateProgress substitutes the current
     * percentage for any $PROGRESS$ placeholder in it.
     */
    private String updateStatusString = "";

    // Attributes of the DB connection
    private BufferedReader readFile = null;
    /**
     * Shared by both helpers; each helper assigns these and its finally block closes whatever is
     * still open, so only one helper may use them at a time.
     */
    private Connection conn = null;
    private Statement stmt = null;

    /**
     * Created fresh in doInstall before either helper runs; only executeSqlFile appends error text
     * to it, so update-chain failures leave it empty.
     */
    private StringBuilder statusMessage;
    /**
     * Stays -1 unless a helper reaches the end of its work, so any failure or skipped run is
     * reported as -1.
     */
    private int returnCode = -1;

    @Override
    public long getEstimatedTimeToInstall(final InstallerProxy ip) {
        return timeToInstall;
    }

    @Override
    protected void doInstall(final InstallerProxy ip) throws InstallException {
        // Must be assigned before the first updateProgress call, which writes through this field.
        this.progressAccess = ip;
        this.updateStatusString = ip.getValue( "_ia.InstallDB.Update" );
        this.updateProgress(this.updateStatusString, 0L);
        // Parse GUI Properties
        this.updatedir = this.getVariable( "$UPDB_UPDATE_DIR$" );
        // Only the exact value "1" selects the update chain; any other value runs the single SQL
        // file.
        this.doUpdate = this.getVariable("$UPDB_UPDATE_FLAG$").equals("1");
        this.sqlFilePathAndName = this.getVariable( "$UPDB_SQL_LOCATION$" );
        final String user = this.getVariable( "$UPDB_DB_USERNAME$" );
        final String password = this.getVariable( "$UPDB_DB_PASSWORD$" );
        final String host = this.getVariable( "$UPDB_DB_HOSTNAME$" );
        final String port = this.getVariable( "$UPDB_DB_PORT$" );
        final String dbName = this.getVariable( "$UPDB_DB_NAME$" );
        final String dbType = this.getVariable( "$UPDB_DB_TYPE$" ).toLowerCase();

        this.db2 = dbType.equals( "db2" );
        // The type value "cloudscape" selects Derby; a type that is neither this nor "db2" sets
        // both flags false.
        this.derby = dbType.equals( "cloudscape" );

        final String driverDerby = "org.apache.derby.jdbc.ClientDriver";
        final String connectDerby = "jdbc:derby://" + host + ":" + port + "/" + dbName;

        final String driverDB2 = "com.ibm.db2.jcc.DB2Driver";
        final String connectDB2 = "jdbc:db2://" + host + ":" + port + "/" + dbName;

        String driver = "";
        String connect = "";

        final Properties props = new Properties();
        props.put( "user", user );
        props.put( "password", password );

        if ( this.derby ) {
            // Derby's create=false attribute makes the connection fail rather than create a new
            // empty database when the named one is missing.
            props.put( "create", "false" );
        }

        // With an unrecognised type, driver and connect stay empty and neither branch below runs,
        // so no helper is called and returnCode stays -1.
        if ( this.db2 ) {
            driver = driverDB2;
            connect = connectDB2;
        }
        else if ( this.derby ) {
            driver = driverDerby;
            connect = connectDerby;
        }

        try {
            this.statusMessage = new StringBuilder();

            // Execute SQL file
            if ( this.db2 ) {
                // The DB2 and Derby branches make the same choice; the flags only decide which
                // helper runs, while the helper reads db2 and derby again to filter
                // dialect-specific blocks.
                if (this.doUpdate)
                    updateVersion(driver, connect, props, ip);
                else
                    executeSqlFile(driver, connect, props, ip);
            }
            if ( this.derby ) {
                if (this.doUpdate)
                    updateVersion(driver, connect, props, ip);
                else
                    executeSqlFile(driver, connect, props, ip);
            }

            // Reached even when the helpers failed, since both catch their own exceptions; callers
            // must check the return-code variable rather than rely on an exception.
            this.setVariable("$EXECUTE_UPDATE_DATABASE$", this.statusMessage.toString());
            this.setVariable("$EXECUTE_UPDATE_DATABASE_RC$", Integer.toString(returnCode));
            return;
        }
        catch ( final Exception e ) {
            // The same two variables are published before rethrowing, so the installer sees the
            // collected text both in the variable and as the fatal message.
            this.setVariable("$EXECUTE_UPDATE_DATABASE$", this.statusMessage.toString());
            this.setVariable("$EXECUTE_UPDATE_DATABASE_RC$", Integer.toString(returnCode));
            throw new FatalInstallException(this.statusMessage.toString());
        }
    }

    /**
     * updateVersion files up to the last one in the Update folder
     *
     * @param driver
     *            JDBC driver to use
     * @param connect
     *            complete connect-string for JDBC
     * @param props
     *            Properties for the connection
     * @param ip Installer proxy
     */
    private void updateVersion( final String driver, final String connect, final Properties props, final InstallerProxy ip ) {

        // Every failure here is only logged: returnCode stays -1 and statusMessage gets nothing,
        // so the caller sees an empty message with code -1.
        try {
            this.getLogger().add("Start updating existing database ...");
            // check for DB driver
            Class.forName(driver).newInstance();
            this.getLogger().add("Driver loaded: " + driver);

            // determine the update file we start with
            this.getLogger().add( "Trying to connect using string: '" + connect + "' for user '"
                    + props.getProperty("user") + "'");
            this.conn = DriverManager.getConnection(connect, props);

            this.getLogger().add( "Connection to database established via '" + connect
                    + "' for user '" + props.getProperty(
                            "user") + "'");
            this.stmt = this.conn.createStatement();
            this.getLogger().add("Initial statement created");

            ResultSet rs = null;

            String version = "";
            try {
                // Only the first row is read; its first column, trimmed, is the version used to
                // pick the next update file.
                rs = this.stmt.executeQuery("SELECT version_id FROM ADMINASSISTANT.VERSION");

                // get the version we have installed
                if (rs.next()) { // got a result
                    version = rs.getString( 1 ).trim();
                    this.getLogger().add("Found version information of existing database: " + version);
                }
            } catch (final SQLException sqlE) {
                if("42X05".equals(sqlE.getSQLState()) || "42704".equals(sqlE.getSQLState())) { // table does not exist
                    version = "5.4.0.1";
                } else
                    throw sqlE;
            }

            File update = new File(this.updatedir + OSHelper.fileSeparator + "UPDATE_" + version + ".sql");
            // Each pass runs one script, renames it and rereads the version; the chain ends as
            // soon as no file matches the version now stored.
            while (update.exists()) {

                this.getLogger().add("Update file " + update.getAbsolutePath() + " found and using.");
                this.readFile = new BufferedReader(new FileReader(update));
                String line = "";

                boolean statementReady = false;
                boolean db2UpdateFlag = false;
                boolean derbyUpdateFlag = false;

                // The terminator is reset to ";" for every file, so a --td marker affects only the
                // rest of its own file.
                String lineEndChar = ";";

                final StringBuffer sqlBuf = new StringBuffer();

                // execute SQL
                while ((line = this.readFile.readLine()) != null) {
                    // for TD SQL query aka Macro
                    if (line.trim().startsWith("--td")) { // Macro
                        if (line.trim().length() > 4)
                            lineEndChar = String.valueOf(line.trim().charAt(4)); // Get End Char
                        continue;
                    }
                    // to be able to skip only db2 specific entries
                    if (line.trim().startsWith("--db2start")) { // DB2 Specific Update Code Start
                        db2UpdateFlag = true;
                        continue;
                    }
                    if (line.trim().startsWith("--db2stop")) { // DB2 Specific Update Code Stop
                        db2UpdateFlag = false;
                        continue;
                    }
                    // to be able to skip only derby specific entries
                    if (line.trim().startsWith("--derbystart")) { // Derby Specific Update Code Start
                        derbyUpdateFlag = true;
                        continue;
                    }
                    if (line.trim().startsWith("--derbystop")) { // Derby Specific Update Code Stop
                        derbyUpdateFlag = false;
                        continue;
                    }
                    // The markers above are tested first because they also begin with "--" and
                    // would otherwise be dropped here; a line holding only spaces is not treated
                    // as blank and adds a space to the buffer.
                    if (line.trim().startsWith("--") || line.length() < 1) { // Comment or blank line
                        continue;
                    } else { // SQL Code
                        String lineTemp = line.trim();
                        // end of SQL Statement?
                        if (lineTemp.endsWith(lineEndChar)) {
                            sqlBuf.append( ' ' );
                            // Removes exactly one trailing character, the terminator, so "DROP
                            // TABLE T;" is buffered as " DROP TABLE T".
                            lineTemp = lineTemp.substring(0, lineTemp.length() - 1);
                            // strip end char
                            sqlBuf.append(lineTemp);
                            statementReady = true;
                        } else {
                            // add content to buffer
                            sqlBuf.append( ' ' ); // add a blank in between to avoid CamelWords
                            sqlBuf.append(lineTemp);
                            statementReady = false;
                        }

                        if (statementReady && sqlBuf.length() != 0) {
                            this.getLogger().add(
                                    "Trying to execute sql : \"" + sqlBuf.toString() + "\"");
                            // Derby skips only text inside db2 blocks and DB2 skips only text
                            // inside derby blocks; the buffer is cleared either way so skipped
                            // text never joins the next statement.
                            if ( ( this.derby && ( !db2UpdateFlag ) )
                                    || ( this.db2 && ( !derbyUpdateFlag ) ) ) { // execute only specific
                                // code
                                this.stmt.execute(sqlBuf.toString());
                            }
                            sqlBuf.setLength(0); // clear buffer
                        }

                    } // else SQL Code
                } // while ( ( line = readFile.readLine() ) != null )
                this.readFile.close();
                // The finished script gets an .APPLIED suffix in the same directory, so once the
                // rename succeeds that file is no longer found by name.
                File updateFinished = new File(this.updatedir + OSHelper.fileSeparator + update.getName()+".APPLIED");
                this.getLogger().add("Update with " + update.getName() + " successful.");
                update.renameTo(updateFinished);

                // check next update file
                rs = this.stmt.executeQuery( "SELECT version_id FROM ADMINASSISTANT.VERSION" );
                if (rs.next()) { // got a result
                    version = rs.getString(1).trim();
                    update = new File(this.updatedir + OSHelper.fileSeparator + "UPDATE_" + version + ".sql");
                    this.getLogger().add("Found version information of existing database: " + version);
                 } else {
                    // No version row means no next file can be named, so the chain stops.
                    break;
                }
            }
            this.getLogger().add("No other update files found. Update finished.");

            // cleanup and return
            this.stmt.close();
            this.conn.close();
            // Set only after every script in the chain ran without an exception; finding no script
            // at all also counts as success.
            this.returnCode = 0;
        } catch (final InstantiationException e) { // can not load ...
            this.getLogger().add(e);
        } catch (final IllegalAccessException e) { // can not load ...
            this.getLogger().add(e);
        } catch (final ClassNotFoundException e) { // can not load ...
            this.getLogger().add( "JDBC driver " + driver + " NOT found !", Logger.MsgType.ERROR);
            this.getLogger().add(e);
         } catch (FileNotFoundException e) { // can not load ...
            this.getLogger().add( "SQL file not found. " + e.getMessage());
        } catch (SQLException e) { // can not read ...
            SQLException e1 = e;
            while ( e1 != null) {
                this.getLogger().add( e1 );
                e1 = e1.getNextException();
            }
        } catch (Exception e) { // any other exception ...
            this.getLogger().add( e );
        } finally {
            try {
                if( this.readFile != null )
                    this.readFile.close();
                if( this.stmt != null )
                    this.stmt.close();
                if( this.conn != null )
                    this.conn.close();
            } catch ( final SQLException e ) { // can not read ...
                this.getLogger().add("Caught SQL Exception", Logger.MsgType.WARNING);
                this.getLogger().add(e);
            } catch ( final IOException e ) {
                this.getLogger().add(e);
            }
        }
    } // updateVersion

    /**
     * Execute SQL file
     *
     * @param driver
     *            JDBC driver to use
     * @param connectUrl
     *            complete JDBC Connect-String
     * @param props
     *            Properties for the connection
     * @param ip Installer proxy
     */
    private void executeSqlFile( final String driver, final String connectUrl, final Properties props, final InstallerProxy ip) {

        // Load, connect and statement failures both get logged and add text to statusMessage; a
        // missing file path is only logged, and a file that does not exist skips all work, leaving
        // returnCode at -1.
        try {
            this.getLogger().add("Start creating tables ...");

            // check for DB driver
            Class.forName(driver).newInstance();
            this.getLogger().add("Driver loaded: " + driver);

            // create a connection
            this.getLogger().add(
                    "Trying to establish connection to database via '" + connectUrl
                            + "' for user '" + props.getProperty(
                                    "user") + "'");
            this.conn = DriverManager.getConnection( connectUrl, props );

            this.getLogger().add(  "Connection to database established.");

            this.stmt = this.conn.createStatement();
            this.getLogger().add("Initial statement created");

            // *****************************************************
            // executing SQL statements from file

            this.getLogger().add("Trying to load SQL file: \"" + this.sqlFilePathAndName + "\"");
            final File sqlfile = new File(this.sqlFilePathAndName);

            // try to read
            String line = "";
            String lineEndChar = ";";

            // we distinguish between old and new Syntax statements
            boolean newFlag = false;
            // This is only set if the import statement appears
            boolean importFlag = false;

            // A first pass counts the lines so the second pass can report progress as a share of
            // the whole file.
            int count = 0;

            if(sqlfile.exists()) {
                // how many lines?
                 this.readFile = new BufferedReader( new FileReader(sqlfile));

                while ((line = this.readFile.readLine()) != null) {
                    count++;
                }
                this.readFile.close();

                this.getLogger().add("Execute SQL statements from file ...");
                double progress = 0;

                // ********** executing SQL
                final int lines = count;
                this.getLogger().add("Lines: " + lines);
                this.readFile = new BufferedReader( new FileReader( sqlfile ) );
                final StringBuffer sqlBuf = new StringBuffer();
                boolean statementReady = false;

                while ( ( line = this.readFile.readLine() ) != null ) {
                    count--;
                    // Integer arithmetic: with 200 lines, after the first line count is 199 and
                    // 199*100/200 is 99, giving 1%; the last line gives 100%. An empty file never
                    // enters this loop, so lines is never zero here.
                    progress = 100 - ( ( count * 100 ) / lines );
                    this.updateProgress(this.updateStatusString, (long) progress);
                    if ( line.trim().startsWith( "--td" ) ) { // Macro
                        if ( line.trim().length() > 4 )
                            lineEndChar = String.valueOf( line.trim().charAt( 4 ) );
                        continue;
                    }
                    // Lines after --update are not added to the buffer at all, so only text inside
                    // --new sections is ever executed; newFlag starts false, so lines before any
                    // marker are ignored too.
                    if ( line.trim().startsWith( "--update" ) ) { // Old Syntax
                        newFlag = false;
                        continue;
                    }
                    if ( line.trim().startsWith( "--new" ) ) { // New Syntax
                        newFlag = true;
                        continue;
                    }
                    // Once seen, importFlag stays set for the rest of the file, so every later
                    // statement has its SQL errors logged as warnings instead of ending the run.
                    if ( line.trim().startsWith( "--import" ) ) { // Import
                        importFlag = true;
                        this.getLogger().add("Import statement recognized.");
                        continue;
                    }
                    if ( line.trim().startsWith( "--" ) || line.length() < 1 ) {
                        continue;
                    } else {
                        // Same terminator handling as in updateVersion: a line ending in
                        // lineEndChar completes the statement with that character stripped,
                        // otherwise the line is appended after a space.
                        if ( newFlag ) {
                            String lineTemp = line.trim();
                            if ( lineTemp.endsWith( lineEndChar ) ) {
                                sqlBuf.append( ' ' );
                                lineTemp = lineTemp.substring( 0, lineTemp.length() - 1 );
                                sqlBuf.append( lineTemp );
                                statementReady = true;

                            } else {
                                sqlBuf.append( ' ' );
                                sqlBuf.append( lineTemp );
                                statementReady = false;
                            }
                        }

                        // The trimmed-empty test skips a buffer that holds only spaces, such as
                        // one built from a line consisting of just the terminator.
                        if ( statementReady && ( sqlBuf.length() != 0 )&&( !sqlBuf.toString().trim().equals( "" ) ) ) {
                            this.getLogger().add(
                                    "execute sql : \"" + sqlBuf.toString() + "\"");
                            // Each chained exception is walked so every message from the driver is
                            // logged, then execution goes on with the next statement.
                            if( importFlag ) { // exceptions are expected here
                                try {
                                    this.stmt.execute(sqlBuf.toString());
                                } catch (final SQLException e) {
                                     SQLException e1 = e;
                                    while ( e1 != null) {
                                        this.getLogger().add( "expected SQLException caught:  "+ e1.getMessage(), Logger.MsgType.WARNING );
                                        e1 = e1.getNextException();
                                    }
                                }

                            } else
                                this.stmt.execute( sqlBuf.toString() );

                            // Cleared only after execution, so a failing non-import statement
                            // leaves the method through the SQLException handler with the buffer
                            // unused.
                            sqlBuf.setLength( 0 );
                        }

                    } // else SQLCode
                } // while
                this.readFile.close();
                this.getLogger().add( "SQL statements in "+sqlfile.getAbsolutePath()+" successfully executed." );

                // Set only when the file existed and every statement ran or was tolerated under
                // import mode.
                this.returnCode = 0;

            } // if

            // cleanup
            this.stmt.close();
            this.conn.close();

        } catch (final InstantiationException e) { // can not load ...
            this.getLogger().add(e);
            this.statusMessage.append(OSHelper.lineSeparator + e.getMessage());
        } catch (final IllegalAccessException e) { // can not load ...
            this.getLogger().add(e);
            this.statusMessage.append(OSHelper.lineSeparator + e.getMessage());
        } catch (final ClassNotFoundException e) { // can not load ...
            this.getLogger().add( "JDBC driver " + driver + " NOT found !", Logger.MsgType.ERROR);
            this.getLogger().add(e);
            this.statusMessage.append(OSHelper.lineSeparator + "JDBC driver " + driver + " NOT found ! " + e.getMessage());
        } catch (final FileNotFoundException e) { // can not load ...
            this.getLogger().add( "SQL file " + this.sqlFilePathAndName + "not found. ",
                    Logger.MsgType.ERROR );
            this.getLogger().add(e);
        } catch ( final SQLException e ) { // can not read ...
            SQLException e1 = e;
            // Only the first exception's message goes into statusMessage; the whole chain is
            // logged below.
            this.statusMessage.append(OSHelper.lineSeparator + "DB Connection could NOT be established: " + e1.getMessage());
            while ( e1 != null) {
                this.getLogger().add(e1);
                e1 = e1.getNextException();
            }
        } catch (final Exception e) { // any other exception ...
            this.getLogger().add(e);
            this.statusMessage.append(OSHelper.lineSeparator  + e.getMessage() );
        } finally {
            try {
                if(this.readFile != null)
                    this.readFile.close();
                if(this.stmt != null)
                    this.stmt.close();
                if(this.conn != null)
                    this.conn.close();
                // Runs on success and failure alike, so the progress bar always ends at 100% after
                // this helper.
                this.updateProgress(this.updateStatusString, 100L);
            } catch ( final SQLException e ) { // can not read ...
                this.getLogger().add("Caught SQL Exception", Logger.MsgType.WARNING);
                this.getLogger().add(e);
            } catch ( final IOException e ) {
                this.getLogger().add(e);
            }
        }

    } // executeSqlFile

    @Override
    public String getInstallStatusMessage() {
        return "Updating database ...";
    }

    /**
     * Writes through progressAccess, so it only works after doInstall has set that field; a
     * template "Updating $PROGRESS$%" with 40 shows "Updating 40%".
     */
    private void updateProgress(final String status, final Long percent) {
        this.progressAccess.setProgressPercentage(percent);
        final String text = status.replace("$PROGRESS$", percent.toString());
        this.progressAccess.setProgressStatusText(text);
    }

}
