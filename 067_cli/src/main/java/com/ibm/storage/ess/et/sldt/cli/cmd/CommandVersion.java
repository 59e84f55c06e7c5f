package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.CommandParseException;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

/**
 * The user command to print the version of the utility
 */
public class CommandVersion extends CommandLine {
	
	/**
	 * This method will call the getVersion method of utils to get the version and print it
	 * @throws InternalUnhandledException for the safety and I18N messages that end-user don't need to know
	 * @throws ExcutionFailedException for the end-user
	 * @throws CommandParseException  for the end-user
	 */
	@Override
	public void excute() throws InternalUnhandledException,
			CommandParseException, ExcutionFailedException {
		String version =Utils.getVersion();
		
		// The version string is the only argument filled into the CommandVersion.execute message.
		Utils.printSucOnConsole(Utils.getMessage("CommandVersion.execute", new String[]{version}));
	}

}
