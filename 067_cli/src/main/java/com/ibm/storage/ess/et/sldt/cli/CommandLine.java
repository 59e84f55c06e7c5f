/*
 * Base class for command handlers. Parser creates a subclass for each command and gives it its
 * command name, a parser back-reference, the option mode, the help flag and the validated options.
 * After that, excuteAll either prints the command's help text or runs the subclass's excute. The
 * static initializer loads the shared CONFIG map of per-command definitions once, when the class
 * is first initialized, and both getUsage and Parser read from it. Option values are looked up by
 * the option name without its leading dash.
 */
package com.ibm.storage.ess.et.sldt.cli;

import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.log4j.Logger;

public abstract class CommandLine {
	public static Logger logger = SLDTUtilityLogger.getLogger(CommandLine.class);
	
	/**
	 * Maps each command name to its definition. CommandLineConfiguration.init writes into this map
	 * directly, so it must be assigned before that call.
	 */
	protected static final HashMap<String, CommandLineConfiguration> CONFIG;
	protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	private String command;
	private HashMap<String, Option> options;
	/**
	 * 0 when no argument after the command starts with a dash, 1 otherwise. Parser sets it before
	 * validating the options.
	 */
	private int OptionMode = 0;
	private Parser parse;

	/**
	 * Set command is with Option 0: no options; 1: with options;
	 */
	public void setOptionMode(int mode) {
		this.OptionMode = mode;
	}

	public int getOptionMode() {
		return OptionMode;
	}

	public Parser getParse() {
		return parse;
	}

	public void setParse(Parser parse) {
		this.parse = parse;
	}

	private boolean hasHelpOpt = false;

	static {
		synchronized (CommandLine.class) {
			CONFIG = new HashMap<String, CommandLineConfiguration>();
			try {
				// If init fails, the error is printed and logged but class initialization still
				// completes. CONFIG then holds only the entries added before the failure, so later
				// lookups report those commands as unknown.
				CommandLineConfiguration.init();
			} catch (InternalUnhandledException e) {
				Utils.printErrOnConsole(Utils.getMessage("app.internalError"));
				logger.error(e);
			}
		}
	}

	public CommandLine() {
		options = new HashMap<String, Option>();
	}

	/**
	 * add option key value pair
	 * 
	 * @param opt
	 * @param arg
	 */
	public void addOption(String opt, String arg) {
		// Adding an option name a second time replaces the earlier value.
		options.put(opt, new Option(opt, arg));
	}

	/**
	 * get value of option key
	 * 
	 * @param opt
	 * @return
	 */
	public String getOptionValue(String opt) {
		// Returns an empty string both for an absent option and for one given without a value. Use
		// isOptionExist to tell the two apart.
		HashMap<String, Option> opts = getOptions();
		Option option = opts.get(opt);

		if (null != option) {
			return option.getArg();
		}

		return "";
	}

	/**
	 * check if the option exists
	 * 
	 * @param stropt
	 * @return
	 */
	protected boolean isOptionExist(String stropt) {
		Option opt = getOptions().get(stropt);
		if (null == opt) {
			return false;
		}

		return true;
	}

	public void setHasHelpOpt(boolean hasHelp) {
		this.hasHelpOpt = hasHelp;
	}

	public boolean getHasHelpOpt() {
		return this.hasHelpOpt;
	}

	protected String getCommand() {
		return command;
	}

	protected void setCommand(String command) {
		this.command = command;
	}

	protected HashMap<String, Option> getOptions() {
		return options;
	}

	protected void setOptions(HashMap<String, Option> options) {
		this.options = options;
	}

	public void excuteAll() throws CommandParseException,
			ExcutionFailedException, InternalUnhandledException{
		// Parser sets the help flag when help, h or ? is among the options, and then the command's
		// own work is skipped.
		if (this.hasHelpOpt) {
			printOptionHelp();
		} else {
            excute();
		}
	}

	public abstract void excute() throws InternalUnhandledException,
			CommandParseException, ExcutionFailedException;

	/**
	 * Print help info
	 * 
	 * @param strcommand
	 * @throws InternalUnhandledException 
	 */
	protected void printOptionHelp(String strcommand) throws InternalUnhandledException {
		BufferedReader reader = null;
		try {
			String filename = strcommand + ".txt";

			InputStream input = ClassLoader.getSystemResourceAsStream("com/ibm/storage/ess/et/sldt/cli/help/msg/" +filename);
			if(null ==input)
			{
				// This exception is thrown inside the try, so the catch below logs it again and
				// wraps it in the generic print-help failure.
				InternalUnhandledException ex = new InternalUnhandledException("The help file does not exist for the location:com/ibm/storage/ess/et/sldt/cli/help/msg/" +filename);
				logger.error(ex);
				throw ex;
			}

			// Lines are read with the platform default charset and rejoined with \n, so non-empty
			// text always ends with a newline.
			reader = new BufferedReader(
					new InputStreamReader(input));

			StringBuffer buffer = new StringBuffer();
			String str = "";

			while ((str = reader.readLine()) != null) {
				buffer.append(str);
				buffer.append("\n");
			}

			Utils.printOnConsole(buffer.toString());
		} catch (Exception ex) {
			logger.error(ex);
			throw new InternalUnhandledException("Failed when print Option help",ex);
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}
	}

	/**
	 * print help info conform command
	 * 
	 * @throws CommandParseException
	 * @throws InternalUnhandledException 
	 */
	public void printOptionHelp() throws CommandParseException, InternalUnhandledException {
		// Without a command name there is no help file name to build.
		if (null == this.command) {
			throw new CommandParseException(CommandParseException.INVALID_COMMAND);

		}

		printOptionHelp(this.command);
	}

	public File getWorkingDirectery() throws ExcutionFailedException {
		File dir = null;
		// An explicit workdir must already exist. The default, hmtu under the user's home
		// directory, is returned without checking that it exists.
		if (isOptionExist("workdir")) {
			dir = new File(getOptionValue("workdir"));
			if (!dir.exists())
				throw new ExcutionFailedException(
						ExcutionFailedException.ID_WORK_DIR_NOT_EXIST);

		} else {
			dir = new File(System.getProperty("user.home"), "hmtu");
		}

		return dir;
	}

	public String getUsage() {
		// Empty when the command has no configuration entry.
		return CONFIG.get(command) == null ? "" : CONFIG.get(command).getUsage();
	}
}
