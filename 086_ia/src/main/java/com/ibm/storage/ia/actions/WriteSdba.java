/*
 * Generates a start/stop script for a database agent Java class. initialize fills fields and
 * builds a classpath line chosen by database type. writeScript emits the shell line, a header, the
 * argument variables, the classpath, a cd to the install directory and the java command assembled
 * by getOSspecificValuesToWrite. The uninstall initializer only sets the script location and name.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class WriteSdba
    extends CreateScriptAction
{
    /*
     *
     *      Describe how to initialize the dbAgent script.
     *      This includes paths for the java executable and for JAR-files
     *      needed for the corresponding JVM classpath
     *      (set in the global field classpath).
     *      The classpath will be filled based upon the used database type.
     *
     */

    private String  installDir = "";
    /**
     * Unlike the other string fields this starts as null, so it holds a real path only after
     * initialize(InstallerProxy) has run.
     */
    private String  javaExecutable;
    private String  mailJarLocation = "";
    private String  db2JdbcLocation = "";
    private String  db2JdbcLicLocation = "";
    private String  classpath = "";
    private boolean derby = true;
    private boolean db2 = false;

    public WriteSdba()
    {
        super("sdba");
    }

    protected void initialize(InstallerProxy ip)
    {
        installDir = getVariable("$USER_INSTALL_DIR$");

        setScriptPath(installDir);
        setScriptName(getVariable("$WSDBA_SCRIPTNAME$"));

        javaExecutable = getVariable("$JAVA_EXECUTABLE$");

        mailJarLocation = getVariable("$WSDBA_MAIL_JAR$");

        db2JdbcLocation = getVariable("$WSDBA_DB2_JDBC$");

        db2JdbcLicLocation = getVariable("$WSDBA_DB2_JDBC_LIC$");

        // This is an exact, case-insensitive match: only "cloudscape" adds the Derby jars and only
        // "db2" adds the two jdbc jar locations. Any other value adds neither.
        String dbType = getVariable("$WSDBA_DBTYPE$").toLowerCase();
        derby = dbType.equals("cloudscape");

        db2      = dbType.equals("db2");

        String libPath = installDir + OSHelper.fileSeparator + "lib" + OSHelper.fileSeparator;

        String derbyLibPath = installDir + OSHelper.fileSeparator + "derby" + OSHelper.fileSeparator
                + "lib" + OSHelper.fileSeparator;

        String baseJarName = "dbAgent.jar";
        String localeJarName = "NLS.jar";

        // Starts from the existing CLASSPATH; the Unix form opens a double quote that is closed at
        // the end of initialize.
        if (OSHelper.osWin)
            classpath = "set CLASSPATH=%CLASSPATH%";
        else
            classpath = "CLASSPATH=\"$CLASSPATH";

        classpath = updateClasspath(classpath, mailJarLocation);

        if (derby)
        {
            classpath = updateClasspath(classpath, derbyLibPath + "derby.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbynet.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbytools.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbyclient.jar");
        }

        if (db2)
        {
            classpath = updateClasspath(classpath, db2JdbcLocation);
            classpath = updateClasspath(classpath, db2JdbcLicLocation);
        }

        // The agent jar and NLS.jar go last, after the mail jar and any driver jars.
        classpath = updateClasspath(classpath, libPath + "dbAgent.jar");
        classpath = updateClasspath(classpath, libPath + "NLS.jar");

        if (! OSHelper.osWin)
            classpath += "\"";

    }

    /*
     *
     *      Describe how to write the dbAgent start script.
     *
     */
    protected void writeScript()
        throws IOException
    {
        String[] values = getOSspecificValuesToWrite();

        addLine( getShellPath() );

        writeOSspecificHeader("Database Agent",
                              "[start|stop] <configFile>");

        addEmptyLine();
        addLine( values[0] );
        addLine( values[1] );
        addEmptyLine();
        addLine( classpath );
        addEmptyLine();
        addLine( "cd \"" + installDir + "\"" );
        addEmptyLine();
        addLine( values[2] );
    }

    /*
     *
     *      Describe how to write a script for uninstallation
     *
     */
    protected void initialize(UninstallerProxy up)
    {
        // Only location and name are set; no classpath, Java path or database type is read for
        // uninstall.
        setScriptPath(getVariable("$USER_INSTALL_DIR$"));
        setScriptName(getVariable("$WSDBA_SCRIPTNAME$"));
    }


    /*
     *
     *      The dbAgent script is different on UNIX and Windows, at first
     *      some extensions for the java memory handling. This information
     *      has to be filled to a string array built upon the OS.
     *
     */
    private String[] getOSspecificValuesToWrite()
    {
        String[] temp = new String[3];

        // On Unix the stack size is 768k when the installer's JVM reports os.arch "ia64", and 512k
        // otherwise. The Windows string below always uses 512k and adds -Xrs.
        String stackSize = "512k";

        /*
         *
         *      Determines a 512k/768k stacksize.
         *
         */
        if (System.getProperty("os.arch").equals("ia64"))
            stackSize = "768k";

        // There is no leading space here because temp[2] supplies " -cp … " with a trailing space.
        // On Unix this gives e.g. "<java>" -cp "$CLASSPATH" -Xss512k -Xms256M -Xmx512M
        // -Xverify:none com.ibm.bkit.dbAgent.DBAgent $STARTSTOP $CONFIG.
        String classNameAndParam = "-Xss" + stackSize +
                                   " -Xms256M -Xmx512M -Xverify:none" +
                                   " com.ibm.bkit.dbAgent.DBAgent" +
                                   " $STARTSTOP " +
                                   "$CONFIG";

        if (OSHelper.osWin)
            classNameAndParam = "-Xrs -Xss512k -Xms256M -Xmx512M -Xverify:none com.ibm.bkit.dbAgent.DBAgent %STARTSTOP% %CONFIG%";

        // Indexes 0 and 1 capture the script's first and second arguments as STARTSTOP and CONFIG,
        // which the java command in index 2 passes on.
        temp[0] = "STARTSTOP=$1";
        if (OSHelper.osWin)
            temp[0] = "set STARTSTOP=%1";

        temp[1] = "CONFIG=$2";
        if (OSHelper.osWin)
            temp[1] = "set CONFIG=%2";

        temp[2] = "\"" + javaExecutable + "\"" +
                  " -cp \"$CLASSPATH\" " +
                  classNameAndParam;

        if (OSHelper.osWin)
            temp[2] = "\"" + javaExecutable + "\"" +
                         " -cp %CLASSPATH% " +
                         classNameAndParam;

        return temp;
    }

}
