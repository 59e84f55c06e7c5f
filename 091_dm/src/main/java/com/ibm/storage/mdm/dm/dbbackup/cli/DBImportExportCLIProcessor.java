package com.ibm.storage.mdm.dm.dbbackup.cli;

import com.ibm.storage.mdm.dm.dbbackup.DBImportExport;
import com.ibm.storage.mdm.dm.dbbackup.common.DBImportExportConstants;

public class DBImportExportCLIProcessor extends CliProc implements DBImportExportConstants{

	// flags definitions

	//list of valid commands // [  ] denote optional characters
	protected String[] validCmdList = null;
	//list of valid flag offsets for each command
	protected int[][] validFlagOffsets = null;
	//help message list for each command
	protected String[] validCmdHelpList = null;

	private DBImportExport dbimpExp = new DBImportExport();

	protected void initialize() {
		super.initialize();

		bundle = "com.ibm.storage.mdm.dm.dbbackup.common.DBImportExportResources";
		// supported commands
		validCmdList = new String[] {"import", "export", "h[elp]", "?", "exit"};
		
		// The rows are indexed by the position in validCmdList, so both lists must stay aligned.
		// checkCmd returns an index into the five-entry validCmdList, so only the first five rows
		// are ever selected.
		validFlagOffsets = new int[][] {
		/* 0 import */ {helpFlagOffset, helpFlagOffset + 1, nohdrFlagOffset, nohdrFlagOffset + 1},
		/* 1 export */ {helpFlagOffset, helpFlagOffset + 1, creFlagOffset, creFlagOffset + 1, quietFlagOffset, quietFlagOffset + 1},		
		/* 2 h[elp] */ {helpFlagOffset, helpFlagOffset + 1, creFlagOffset, creFlagOffset + 1, quietFlagOffset, quietFlagOffset + 1, equivFlagOffset, equivFlagOffset + 1},
		/* 3 ?      */ {helpFlagOffset, helpFlagOffset + 1, creFlagOffset, creFlagOffset + 1, quietFlagOffset, quietFlagOffset + 1, equivFlagOffset, equivFlagOffset + 1},
		/* 4 exit   */ {helpFlagOffset, helpFlagOffset + 1},
		{helpFlagOffset, helpFlagOffset + 1},
		{helpFlagOffset, helpFlagOffset + 1},
		{helpFlagOffset, helpFlagOffset + 1, nohdrFlagOffset, nohdrFlagOffset + 1},
		{helpFlagOffset, helpFlagOffset + 1, creFlagOffset, creFlagOffset + 1, quietFlagOffset, quietFlagOffset + 1, equivFlagOffset, equivFlagOffset + 1}
		};

		// help command list
		validCmdHelpList = new String[] {"import", "export", "h[elp]", "?", "exit"};

		CliDispMes.gi(null, System.in, System.err, bundle);
		// The HELP and LIST instances are cloned from the default one and send their output to
		// System.out.
		CliDispMes.makeClone(null, "HELP");
		CliDispMes.gi("HELP").setOut(System.out);
		CliDispMes.makeClone(null, "LIST");
		CliDispMes.gi("LIST").setOut(System.out);
	}

	// execute the necessary command
	// precondition - global options already intercepted
	protected int execEfectiveCommand(String[] commandLineArgs, int startOffset) {
		int rc;
		int afterParse = happyCase;

		// analyze command
		String effectiveCmdLineCommand = commandLineArgs[startOffset++].trim();
		int cmdIndex = CommandOptionsAnalyser.checkCmd(effectiveCmdLineCommand, validCmdList, true);
		if (cmdIndex < 0) {
			CliDispMes.gi().displayError(CliDispMes.gi().resolve1("CLI.InvalidCommand", effectiveCmdLineCommand) + resolveUsage(interactive));
			return cmdError;
		}
		int mark = startOffset;
		// Each command starts from the flags given before it on the program line. Changes made by
		// one interactive command do not carry over to the next.
		copyGlobalFlagsToLocalFlags();
		rc = parseOption(commandLineArgs, startOffset, validFlagOffsets[cmdIndex], effectiveCmdLineCommand);
		if (rc != happyCase) {
			return rc;
		}
		// manage some special cases
		if (helpFlag) {
			// startOffset - 1 points back at the command word, which becomes the help topic.
			printHelp(interactive, commandLineArgs, startOffset - 1);
			return doNothing;
		}
		// execute
		int mc1 = argStartOffset;
		switch (cmdIndex) {
		case 0: // import
			afterParse = dbImport(commandLineArgs, mc1);
			break;
		case 1: // export
			afterParse = dbExport(commandLineArgs, mc1);
			break;
		case 2: // h[elp]
		case 3: // ?
			printHelp(interactive, commandLineArgs, mc1);
			afterParse = doNothing;
			break;
		case 4: // exit
			interactive = false;
			afterParse = doNothing;
			break;
		}
		return afterParse;
	}

	protected int dbExport(String[] commandLineArgs, int startOffset) {

		// The table-dump methods are called with the arguments at fixed positions 1 to 4.
		if (!checkNrArgs(commandLineArgs.length, startOffset, 4)) {
			return cmdError;
		}
		String result[];
		// When the directory argument is "default", null is passed instead of it.
		if (commandLineArgs[4].equals("default")) 
			result = dbimpExp.exportMDMTables(commandLineArgs[1],commandLineArgs[2],commandLineArgs[3],null);
		else 
			result = dbimpExp.exportMDMTables(commandLineArgs[1],commandLineArgs[2],commandLineArgs[3],commandLineArgs[4]);
		// A two-element result is a message key plus one insert and is shown as normal output.
		// Anything else shows result[0] as an error.
		if (result.length == 2) {
			CliDispMes.gi().display(CliDispMes.gi().resolve1(result[0], result[1]), true);
		}
		else {
			CliDispMes.gi().displayError(CliDispMes.gi().resolve0(result[0]));
			return cmdError;
		}

		return happyCase;
	}

	protected int dbImport(String[] commandLineArgs, int startOffset) {

		if (!checkNrArgs(commandLineArgs.length, startOffset, 4)) {
			return cmdError;
		}
		String result[];
		if (commandLineArgs[3].equals("default")) 
			result = dbimpExp.importMDMTablesFromDir(commandLineArgs[1],commandLineArgs[2],commandLineArgs[3],commandLineArgs[4]);
		else 
			result = dbimpExp.importMDMTablesFromDir(commandLineArgs[1],commandLineArgs[2],commandLineArgs[3],commandLineArgs[4]);
		CliDispMes.gi().display(CliDispMes.gi().resolve0(result[0]), true);
		
		return happyCase;
	}

	/**
	 * Fails when there are fewer than flagFileSkip + 1 arguments (positions 1 to flagFileSkip are
	 * read), more than offs + flagFileSkip arguments, and, in quiet mode, when the count is not
	 * exactly offs + flagFileSkip. With offs 1 and skip 4, exactly 5 arguments are needed.
	 */
	protected boolean checkNrArgs(int nrl, int offs, int flagFileSkip) {
		if (nrl <= flagFileSkip || nrl > offs + flagFileSkip || (quietFlag && nrl != offs + flagFileSkip)) {
			CliDispMes.gi().displayError(CliDispMes.gi().resolve0("CLI.ParamNumber") + resolveUsage());
			return false;
		}
		return true;
	}

}
