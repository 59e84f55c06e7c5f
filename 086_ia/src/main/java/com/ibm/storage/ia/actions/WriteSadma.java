/*
 * Generates a start/stop script for a Java server class. initialize reads installer variables into
 * fields and builds a classpath line whose jars depend on the database type. writeScript emits the
 * shell line, a header, the start/stop and config arguments, the classpath, a cd to the install
 * directory and the java command. getOSspecificValuesToWrite supplies the three lines that differ
 * between Windows and Unix, adding SSL keystore options when the secure flag is set. The uninstall
 * initializer only sets the script location and name.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class WriteSadma
    extends CreateScriptAction
{
    /*
    *
    *      Describe how to initialize the sadma script.
    *      This includes paths for the java executable and for JAR-files
    *      needed for the corresponding JVM classpath
    *      (set in the global field classpath).
    *      The classpath will be filled based upon the used database type.
    *
    */
    private String  classpath       = "";
    /**
     * The default true is overwritten in initialize, where the flag becomes true only for the type
     * "cloudscape".
     */
    private boolean derby           = true;
    private boolean db2             = false;
    private boolean secure          = false;
    private String  installDir      = "";
    private String  javaExecutable  = "";
    private String  serverName      = "";
    private String  keystore        = "";
    private String  keystorePassword = "";
    private String  truststore      = "";

    public WriteSadma()
    {
        super("sadma");
    }

    protected void initialize(InstallerProxy ip)
    {
        installDir = getVariable("$USER_INSTALL_DIR$");

        setScriptPath(installDir);
        setScriptName(getVariable("$WSADMA_SCRIPTNAME$"));

        String mailJarLocation          = getVariable("$WSADMA_MAIL_JAR$");
        String actJarLocation           = getVariable("$WSADMA_ACTIVATION_JAR$");
        String db2JdbcLocation          = getVariable("$WSADMA_DB2_JDBC$");
        String db2JdbcLicLocation       = getVariable("$WSADMA_DB2_JDBC_LIC$");
        javaExecutable                  = getVariable("$JAVA_EXECUTABLE$");
        serverName                      = getVariable("$WSADMA_SERVERNAME$");
        // Lowercasing makes the comparisons below case-insensitive, but they use equals. So
        // "Cloudscape" matches, while "cloudscape10" matches neither flag and no database jars are
        // added.
        String dbType                   = getVariable("$WSADMA_DBTYPE$").toLowerCase();
                               derby    = dbType.equals("cloudscape");
                               db2      = dbType.equals("db2");
                               // Only the value "secure", in any letter case, switches the java
                               // command to the SSL variant.
                               secure   = getVariable("$WSADMA_SECURE$").toLowerCase().equals("secure");
        keystore                        = getVariable("$WSADMA_KEYSTORE$");
        keystorePassword                = getVariable("$WSADMA_KEYSTORE_PWD$");
        truststore                      = getVariable("$WSADMA_TRUSTSTORE$");

        String libPath          = installDir   + OSHelper.fileSeparator + "lib"              + OSHelper.fileSeparator;
        String derbyLibPath     = installDir   + OSHelper.fileSeparator + "derby"            + OSHelper.fileSeparator +
                                  "lib"        + OSHelper.fileSeparator;

        String baseJarName      = "Admt.jar";
        String localeJarName    = "NLS.jar";
        String uilJarName       = "uil.jar";

        // Starts from the caller's existing CLASSPATH; in the Unix form the double quote stays
        // open until the end of initialize.
        if ( OSHelper.osWin )
            classpath = "set CLASSPATH=%CLASSPATH%";
        else
            classpath = "CLASSPATH=\"$CLASSPATH";

        // Classpath order is the activation and mail jars, then the database driver jars, then the
        // jars from lib. For a class present in several jars, the earlier entry is the one the JVM
        // loads.
        classpath = updateClasspath(classpath, actJarLocation);
        classpath = updateClasspath(classpath, mailJarLocation);

        if ( derby )
        {
            classpath = updateClasspath(classpath, derbyLibPath + "derby.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbynet.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbytools.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbyclient.jar");
        }

        if ( db2 )
        {
            classpath = updateClasspath(classpath, db2JdbcLocation);
            classpath = updateClasspath(classpath, db2JdbcLicLocation);
        }

        classpath = updateClasspath(classpath, libPath + "Admt.jar");
        classpath = updateClasspath(classpath, libPath + "NLS.jar");
        classpath = updateClasspath(classpath, libPath + "uil.jar");

        // Closes the quote opened in the Unix form; without it the generated shell line would hold
        // an unterminated string.
        if ( !OSHelper.osWin )
            classpath += "\"";
    }

    /*
    *
    *      Describe how to write the sadma start script.
    *
    */
    protected void writeScript()
        throws IOException
    {
        // Index 0 sets STARTSTOP from the first script argument and index 1 sets CONFIG from the
        // second. Index 2 is the java command that uses both.
        String[] values = getOSspecificValuesToWrite();

        addLine( getShellPath() );

        writeOSspecificHeader("Administration Assistant",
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
        // Only location and name are set; no classpath, Java path or SSL settings are read for
        // uninstall.
        setScriptPath(getVariable("$USER_INSTALL_DIR$"));
        setScriptName(getVariable("$WSADMA_SCRIPTNAME$"));
    }

    /*
    *
    *      The bkiT script is different on UNIX and Windows, at first
    *      some extensions for the java memory handling and for RMI
    *      and also extensions for working with SSL-connections.
    *      This information has to be filled to a string array built upon the OS.
    *
    */
    private String[] getOSspecificValuesToWrite()
    {
        String[] temp = new String[3];

        // On Unix the stack size is 768k when the installer's JVM reports os.arch "ia64", and 512k
        // otherwise; the Windows options below always use 512k.
        String stackSize = "512k";

        /*
        *
        *      Determines a 512k/768k stacksize.
        *
        */
        if ( System.getProperty("os.arch").equals("ia64") )
            stackSize = "768k";

        // With serverName host1 on Unix this yields " -Xss512k -Xms128M -Xmx256M -Xverify:none
        // -Djava.rmi.server.hostname="host1"". The Windows form adds -Xrs and leaves the host name
        // unquoted.
        String rmiExtension = " -Xss" + stackSize + " -Xms128M -Xmx256M -Xverify:none -Djava.rmi.server.hostname=" +
                              "\"" + serverName + "\"";

        if ( OSHelper.osWin )
           rmiExtension = " -Xrs -Xss512k -Xms128M -Xmx256M -Xverify:none -Djava.rmi.server.hostname=" + serverName;

        String classNameAndParam = " com.ibm.bkit.server.BkiT $STARTSTOP $CONFIG";

        if ( OSHelper.osWin )
            classNameAndParam = " com.ibm.bkit.server.BkiT %STARTSTOP% %CONFIG%";

        temp[0] = "STARTSTOP=$1";
        if ( OSHelper.osWin )
            temp[0] = "set STARTSTOP=%1";

        temp[1] = "CONFIG=$2";
        if ( OSHelper.osWin )
            temp[1] = "set CONFIG=%2";

        if ( !secure )
        {
            // A Unix non-secure result looks like "<java>" -Xss512k … -cp "$CLASSPATH"
            // com.ibm.bkit.server.BkiT $STARTSTOP $CONFIG, with the JVM options before -cp and the
            // class name.
            temp[2] = "\"" + javaExecutable + "\"" +
                            rmiExtension +
                            " -cp \"$CLASSPATH\"" +
                            classNameAndParam;

            if ( OSHelper.osWin )
                temp[2] = "\"" + javaExecutable + "\"" +
                            rmiExtension +
                            " -cp %CLASSPATH%" +
                            classNameAndParam;
        }
        else
        {
            // Keystore, keystore password and truststore are each wrapped in double quotes. They
            // are placed after the RMI options and before -cp, so they become system properties of
            // the started JVM.
            String sslExtension = " -Djavax.net.ssl.keyStore=" + "\"" + keystore + "\"" +
                                  " -Djavax.net.ssl.keyStorePassword=" + "\"" + keystorePassword + "\"" +
                                  " -Djavax.net.ssl.trustStore=" + "\"" + truststore + "\"";

            temp[2] = "\"" + javaExecutable + "\"" +
                            rmiExtension +
                            sslExtension +
                            " -cp \"$CLASSPATH\"" +
                            classNameAndParam;

            if ( OSHelper.osWin )
                temp[2] = "\"" + javaExecutable + "\"" +
                            rmiExtension +
                            sslExtension +
                            " -cp %CLASSPATH%" +
                            classNameAndParam;
        }

        return temp;
    }

}
