/*
 * Ends the whole JVM with status 0, so the prompt loop in SLDTUtilityMain never resumes after this
 * command.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;

/**
 * Exit SLDT Utility.
 */
public class CommandExit extends CommandLine {

    @Override
    public void excute() throws InternalUnhandledException {
        System.exit(0);
    }
}
