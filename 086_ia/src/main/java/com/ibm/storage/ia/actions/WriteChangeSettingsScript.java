/*
 * Builds a start script named changeSettings in the utils folder of the install directory. The
 * script asks for GUI or console mode, then starts a Java main class with that mode and the
 * install directory. initialize(InstallerProxy) reads installer variables and assembles one
 * classpath line in the platform's shell syntax. writeScript then emits the script from those
 * fields, so it depends on initialize having run first. The uninstaller variant only sets the
 * script location.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;

public class WriteChangeSettingsScript
    extends CreateScriptAction
{
    /**
     * Complete classpath assignment line, in the Windows set form or the quoted Unix form, built
     * in initialize and written verbatim by writeScript.
     */
    private String  classpath      = "";
    private String  installDir     = "";
    private String  javaExecutable = "";
    private boolean derby          = false;

    public WriteChangeSettingsScript()
    {
        super("changeSettings");
    }

    /*
    *
    *      Describe how to read variables and additional files, needed to create the changeSettings start script.
    *
    */
    protected void initialize(InstallerProxy ip)
    {
        installDir = ip.substitute("$USER_INSTALL_DIR$");

        setScriptPath(installDir + OSHelper.fileSeparator + "utils");

        // This is a case-insensitive substring test. A $DB_TYPE$ of "Cloudscape", or any value
        // containing "cloudscape", adds the four Derby jars; any other value leaves them out.
        derby          = getVariable("$DB_TYPE$").toLowerCase().indexOf("cloudscape") > -1;
        javaExecutable = getVariable("$JAVA_EXECUTABLE$");

        String libPath       = installDir   + OSHelper.fileSeparator + "lib"              + OSHelper.fileSeparator +
                               "changeSettings.jar";
        String derbyLibPath  = installDir   + OSHelper.fileSeparator + "derby"            + OSHelper.fileSeparator +
                               "lib"        + OSHelper.fileSeparator;

        // The line starts from the existing CLASSPATH, so the script extends the caller's
        // environment instead of replacing it. On Unix the opening double quote stays open until
        // all jars are added.
        if ( OSHelper.osWin )
            classpath = "set CLASSPATH=%CLASSPATH%";
        else
            classpath = "CLASSPATH=\"$CLASSPATH";

        classpath = updateClasspath(classpath, libPath);

        if ( derby )
        {
            classpath = updateClasspath(classpath, derbyLibPath + "derby.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbynet.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbytools.jar");
            classpath = updateClasspath(classpath, derbyLibPath + "derbyclient.jar");
        }

        // Closes the quote opened above, giving e.g. CLASSPATH="$CLASSPATH…changeSettings.jar" on
        // Unix; the Windows form stays unquoted.
        if ( !OSHelper.osWin )
            classpath += "\"";
    }

    /*
    *
    *      Describe how to write the changeSettings start script.
    *      This includes java parameters, main class of the JAR,
    *      classpath, and arguments for the java process.
    *
    */
    protected void writeScript()
        throws IOException
    {
        if ( OSHelper.osWin )
        {
            addLine("@echo off");
            addEmptyLine();
            addLine("@REM Data Protection for SAP - Administration Assistant");
            addLine("@REM This script calls the ChangeSettings program which changes the access");
            addLine("@REM settings for an Administration Assistant database");
            addEmptyLine();
            addLine("echo .");
            // The answer goes into GUI, and an empty reply falls back to gui on the next line, so
            // Main is never started without a mode argument.
            addLine("set /P GUI=\"Start in graphical or console mode < GUI | console > ?  \"");
            addLine("IF \"%GUI%\"==\"\" set GUI=gui");
            addEmptyLine();
            addLine(classpath);
            addEmptyLine();
            // The Java path and install directory are quoted so paths with spaces survive; the
            // mode is passed first and the install directory second.
            addLine("\"" + javaExecutable + "\""
                                + " -cp %CLASSPATH%"
                                + " com.ibm.storage.aa.changesettings.dialog.Main"
                                + " %GUI%"
                                + " \"" + installDir + "\"");
            addEmptyLine();
        }
        else
        {
            addLine(getShellPath());
            addEmptyLine();
            addLine("# Data Protection for SAP - Administration Assistant");
            addLine("# This script calls the ChangeSettings program which changes the access");
            addLine("# settings for an Administration Assistant database");
            addEmptyLine();
            addLine("echo \"\"");
            addLine("echo \"Start in graphical or console mode < GUI | console > ?  \"");
            addLine("read CHANGESETTINGS_GUI");
            addLine("if [ -z \"$CHANGESETTINGS_GUI\" ]");
            addLine("then");
            addLine("   CHANGESETTINGS_GUI=gui");
            addLine("fi");
            addEmptyLine();
            addLine(classpath);
            addEmptyLine();
            addLine("\"" + javaExecutable + "\""
                                + " -cp \"$CLASSPATH\""
                                + " com.ibm.storage.aa.changesettings.dialog.Main"
                                + " $CHANGESETTINGS_GUI"
                                + " \"" + installDir + "\"");
            addEmptyLine();
        }
    }

    /*
    *
    *      Describe how to write a script for uninstallation
    *
    */
    protected void initialize(UninstallerProxy up)
    {
        // Only the script location is set, the same utils folder as at install time; the
        // classpath, Java path and database type are not read here.
        installDir = getVariable("$USER_INSTALL_DIR$");

        setScriptPath(installDir + OSHelper.fileSeparator + "utils" );
    }
}
