package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

/**
 * Writes the s_perfmon start script into the install directory; it starts
 * com.ibm.bkit.server.BkiT_CoreSrv with start or stop and a config file.
 */
public class Writes_perfmon
    extends CreateScriptAction
{
    /*
    *
    *      Describe how to initialize the s_perfmon script.
    *      This includes paths for the java executable and for JAR-files
    *      needed for the corresponding JVM classpath
    *      (set in the global field classpath).
    *
    */
    private String  classpath       = "";
    private String  javaExecutable  = "";
    private String  installDir      = "";

    public Writes_perfmon()
    {
        super("s_perfmon");
    }

    protected void initialize(InstallerProxy ip)
    {
        installDir = getVariable("$USER_INSTALL_DIR$");

        setScriptPath( installDir );

        javaExecutable = getVariable("$JAVA_EXECUTABLE$");

        String libPath = installDir  + OSHelper.fileSeparator + "lib" + OSHelper.fileSeparator;

        String baseJarName = "PerfMon.jar";

        // On UNIX this opens a double quote that is closed after PerfMon.jar, keeping paths with
        // spaces in one value.
        if (OSHelper.osWin)
            classpath = "set CLASSPATH=%CLASSPATH%";
        else
            classpath = "CLASSPATH=\"$CLASSPATH";

        // Only PerfMon.jar is added; this script needs no database or mail jars.
        classpath = updateClasspath(classpath, libPath + "PerfMon.jar");

        // Closes the quote opened above; it must follow the last updateClasspath call.
        if (! OSHelper.osWin)
            classpath += "\"";
    }

    /*
    *
    *      Describe how to write the s_perfmon start script.
    *
    */
    protected void writeScript()
        throws IOException
    {
        String[] values = getOSspecificValuesToWrite();

        addLine( getShellPath() );

        writeOSspecificHeader("TSM-Client Performance Monitor",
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
        // No script name is set here, as in the install initialize, so both use the same name and
        // the file written at install is found.
        setScriptPath( getVariable("$USER_INSTALL_DIR$") );
    }

    /*
    *
    *      The s_perfmon script is different on UNIX and Windows, at first
    *      some extensions for the java memory handling.
    *      This information has to be filled to a string array built upon the OS.
    *
    */
    private String[] getOSspecificValuesToWrite()
    {
        // Index 0 sets STARTSTOP from the first argument, 1 sets CONFIG from the second, 2 holds
        // the java command line.
        String[]    temp = new String[3];

        String stackSize = "512k";

        /*
        *
        *      Determines a 512k/768k stacksize.
        *
        */
        if ( System.getProperty("os.arch").equals("ia64") )
            stackSize = "768k";

        String extension = " -Xss" + stackSize + " -Xms128M -Xmx256M -Xverify:none";

        // Windows adds -Xrs and fixes the stack at 512k.
        if ( OSHelper.osWin )
           extension = " -Xrs -Xss512k -Xms128M -Xmx256M -Xverify:none";

        String classNameAndParam = " com.ibm.bkit.server.BkiT_CoreSrv $STARTSTOP $CONFIG";

        if ( OSHelper.osWin )
            classNameAndParam = " com.ibm.bkit.server.BkiT_CoreSrv %STARTSTOP% %CONFIG%";

        temp[0] = "STARTSTOP=$1";
        if ( OSHelper.osWin )
            temp[0] = "set STARTSTOP=%1";

        temp[1] = "CONFIG=$2";
        if ( OSHelper.osWin )
            temp[1] = "set CONFIG=%2";

        // The java path is quoted on both systems so a path with spaces stays one word.
        temp[2] = "\"" + javaExecutable + "\"" +
                            extension +
                            " -cp \"$CLASSPATH\"" +
                            classNameAndParam;

        if ( OSHelper.osWin )
            temp[2] = "\"" + javaExecutable + "\"" +
                        extension +
                        " -cp %CLASSPATH%" +
                        classNameAndParam;

        return temp;
    }

}
