/*
 * Builds the summary text for the installer's end panel and, when a database step failed, an
 * install_errors.log with the details. doInstall reads the chosen features and the database result
 * variables and turns them into one success flag per step. It then appends lines through
 * addOutputLine into two shared buffers: output gets every line, and outputToPanel gets only the
 * lines flagged for the panel, so captured command output reaches only the file. Order matters:
 * the file is written from output before the closing hint lines are added, and
 * $SUMMARY_ERROR_MESSAGES$ is set last.
 */
package com.ibm.storage.ia.actions;

import com.ibm.storage.ia.helper.OSHelper;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class GetErrorMessages extends LogCustomCodeAction {

    /**
     * Every line, including captured stdout and stderr text of failed commands; this is what gets
     * written to install_errors.log.
     */
    private final StringBuilder output = new StringBuilder();
    /**
     * Only the lines flagged for the panel; its content becomes $SUMMARY_ERROR_MESSAGES$.
     */
    private final StringBuilder outputToPanel = new StringBuilder();

    /**
     * Appends the line plus the platform line separator to output, and also to outputToPanel when
     * addToPanel is true.
     */
    private void addOutputLine(final String line, final boolean addToPanel) {
        output.append(line + OSHelper.lineSeparator);
        if (addToPanel) {
            outputToPanel.append(line + OSHelper.lineSeparator);
        }
    }

    /**
     * Log-only variant: the line never reaches the panel.
     */
    private void addOutputLine(final String line) {
        addOutputLine(line, false);
    }

    @Override
    protected void doInstall(final InstallerProxy ip) throws InstallException {
        // Substring tests on the whole feature list string, so any listed feature whose name
        // contains AA, DBA or Database sets that flag.
        final String chosenFeatureList = getVariable("$CHOSEN_INSTALL_FEATURE_LIST$");
        final boolean aaComponent = chosenFeatureList.contains("AA");
        final boolean dbaComponent = chosenFeatureList.contains("DBA");
        final boolean databaseComponent = chosenFeatureList.contains("Database");

        // An unset $DB_TYPE$ becomes empty, so neither derby nor db2 is set and only the update
        // return code below can fail.
        final String dbType = getVariable("$DB_TYPE$", "").toLowerCase();
        final boolean derby = dbType.equals("cloudscape");
        final boolean db2 = dbType.equals("db2");

        final boolean isNewInstallation = getVariable("$DB_UPDATE_TYPE$", "").equals("new");
        // Steps that do not apply count as successful, so the failure test near the end fires only
        // for steps that ran; Derby creation counts as done only when its return code is exactly
        // "0".
        final boolean successCreateDerbyDatabase = derby ? getVariable("$EXECUTE_CREATE_DERBY_DB_RC$", "").equals("0") : true;
        boolean successCreateDB2Instance;
        boolean successCreateDB2Database;
        // The DB2 instance and database return codes are read only for a new DB2 installation; an
        // update of an existing DB2 setup treats both as done.
        if (db2 && isNewInstallation) {
            successCreateDB2Instance = getVariable("$EXECUTE_CREATE_DB2INST_RC$").equals("0");
            successCreateDB2Database = getVariable("$EXECUTE_CREATE_DB2_DB_RC$").equals("0");
        } else {
            successCreateDB2Instance = true;
            successCreateDB2Database = true;
        }
        boolean successUpdateDatabase; 
        // A new Derby database has no separate update step; every other case, including DB2 and a
        // Derby update, depends on the update return code being "0".
        if (isNewInstallation && derby) {
            successUpdateDatabase = true;
        } else {
            successUpdateDatabase = getVariable("$EXECUTE_UPDATE_DATABASE_RC$", "").equals("0");
        }
        final String installDir = getVariable("$USER_INSTALL_DIR$");

        final String localeStdOut = getInstallLocale("stdout");
        final String localeStdErr = getInstallLocale("stderr");
        // Shared suffix line for the AA and DBA sections, which report completion without checking
        // any result.
        final String successfullyFinished = " - " + getInstallLocale("successfullyFinished");
        
        if (aaComponent) {
            addOutputLine(getInstallLocale("TargetSystemInfo", "AA"), true);
            addOutputLine(successfullyFinished, true);
        }
        
        if (dbaComponent) {
            // Blank separator line between component sections on both the panel and in the log.
            addOutputLine("", true);
            addOutputLine(getInstallLocale("TargetSystemInfo", "DBA"), true);
            addOutputLine(successfullyFinished, true);
        }
        
        if (databaseComponent) {
            addOutputLine("", true);
            addOutputLine(getInstallLocale("TargetSystemInfo", "DB"), true);

            if (derby) {
                if (!successCreateDerbyDatabase) {
                    addOutputLine(" - " + getInstallLocale("errorCreatingDerbyDB"), true);
                    // substitute resolves the variable holding the captured output; the stdout and
                    // stderr headings and text are added only when non-empty, and only to the log.
                    String curString = ip.substitute("$EXECUTE_CREATE_DERBY_DB_OUT$");
                    if (!curString.equals("")) {
                        addOutputLine(localeStdOut);
                        addOutputLine(curString);
                    }
                    curString = ip.substitute("$EXECUTE_CREATE_DERBY_DB_ERR$");
                    if (!curString.equals("")) {
                        addOutputLine(localeStdErr);
                        addOutputLine(curString);
                    }
                } else {
                    addOutputLine(" - " + getInstallLocale("okCreatingDerbyDB"), true);
                }
            }
            
            if (db2) {
                // DB2 results are reported as a chain: a failed instance ends the report, and the
                // database and SQL import results appear only after the step before them
                // succeeded.
                if (!successCreateDB2Instance) {
                    addOutputLine(" - " + getInstallLocale("errorCreatingDB2Instance"), true);
                    String curString = ip.substitute("$EXECUTE_CREATE_DB2INST_OUT$");
                    if (!curString.equals("")) {
                        addOutputLine(localeStdOut);
                        addOutputLine(curString);
                    }
                    curString = ip.substitute("$EXECUTE_CREATE_DB2INST_ERR$");
                    if (!curString.equals("")) {
                        addOutputLine(localeStdErr);
                        addOutputLine(curString);
                    }
                } else {
                    addOutputLine(" - " + getInstallLocale("okCreatingDB2Instance"), true);
                    if (!successCreateDB2Database) {
                        addOutputLine(" - " + getInstallLocale("errorCreatingDB2DB"), true);
                        String curString = ip.substitute("$EXECUTE_CREATE_DB2_DB_OUT$");
                        if (!curString.equals("")) {
                            addOutputLine(localeStdOut);
                            addOutputLine(curString);
                        }
                        curString = ip.substitute("$EXECUTE_CREATE_DB2_DB_ERR$");
                        if (!curString.equals("")) {
                            addOutputLine(localeStdErr);
                            addOutputLine(curString);
                        }
                    } else {
                        addOutputLine(" - " + getInstallLocale("okCreatingDB2DB"), true);
                        if (!successUpdateDatabase) {
                            addOutputLine(" - " + getInstallLocale("errorImportingSQL"), true);
                            // On import failure the log receives the resolved
                            // $EXECUTE_UPDATE_DATABASE$ value rather than separate stdout and
                            // stderr text.
                            addOutputLine(ip.substitute("$EXECUTE_UPDATE_DATABASE$"));
                        } else {
                            addOutputLine(" - " + getInstallLocale("okImportingSQL"), true);
                        }
                    }
                }
            }

            // write install_errors.log
            if (!successCreateDerbyDatabase || !successCreateDB2Instance || !successCreateDB2Database || !successUpdateDatabase) {
                // Reached for any failed flag, including a failed Derby update, which has no
                // report line of its own above. Example: install dir /opt/app with a / separator
                // gives /opt/app/log/install_errors.log.
                final String logFile = installDir + OSHelper.fileSeparator + "log" + OSHelper.fileSeparator + "install_errors.log";
                try {
                    final File outFile = new File(logFile);
                    // This overwrites any earlier install_errors.log. The file holds only the text
                    // gathered so far, so the hint lines added below are not in it. A write
                    // failure is logged and the hint still names the path.
                    final FileWriter out = new FileWriter(outFile);
                    try {
                        out.write(output.toString());
                    } finally {
                        out.close();
                    }
                } catch (final IOException e) {
                    getLogger().add(e);
                }
                // Two blank lines and the hint naming the log path go to both buffers, after the
                // file has been written.
                addOutputLine("", true);
                addOutputLine("", true);
                addOutputLine(getInstallLocale("errorHint") + logFile, true);
            }
        }
        // Set on every path; when no component was chosen the panel text is an empty string.
        setVariable("$SUMMARY_ERROR_MESSAGES$", outputToPanel.toString());
    }
}
