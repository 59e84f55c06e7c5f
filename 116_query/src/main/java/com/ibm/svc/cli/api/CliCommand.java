package com.ibm.svc.cli.api;

/**
 * A command run on the cluster's command line: the command lines to send, and the parsing of
 * what they printed.
 */
public interface CliCommand {

    String[] getCommandStrings();

    CliResult parseResults(int exitCode, StringBuffer results, StringBuffer errorResults);

    String getCommandName();
}
