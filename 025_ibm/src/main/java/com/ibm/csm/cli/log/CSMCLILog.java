package com.ibm.csm.cli.log;

/**
 * The log every class of the copy-services command line writes to.
 */
public final class CSMCLILog {

    public static final CSMCLIILog log = new CSMCLIBaseLog("CSMCLI");

    private CSMCLILog() {
    }
}
