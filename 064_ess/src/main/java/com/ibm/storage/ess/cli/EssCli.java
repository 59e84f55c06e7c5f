/*
 * Entry point of the DS CLI. `main` first applies the `-cfg` profile, the stderr redirect and the
 * locale. It then builds the CLI, which registers every meta-class handler, and moves connection
 * flags from the arguments into the environment. With no arguments left it runs in interactive
 * mode: it connects, shows a banner and sets defaults. Otherwise it handles `-v` and `-ver` first.
 * It then calls `cliMain`, disconnects and exits with a condition code. The storage-plex handler
 * and the cached device list and sfid are static, so the constructor must run before
 * `getMachineInfo` or `defaultValuesAtStartup` is called.
 */
package com.ibm.storage.ess.cli;

import com.ibm.storage.common.cli.CLIEnvironment;
import com.ibm.storage.common.cli.CLIErrorString;
import com.ibm.storage.ess.cli.config.Cli1750StoragePlexHandler;
import com.ibm.storage.ess.cli.config.CliAddressGroupHandler;
import com.ibm.storage.ess.cli.config.CliArrayHandler;
import com.ibm.storage.ess.cli.config.CliArraySiteHandler;
import com.ibm.storage.ess.cli.config.CliAuditLogHandler;
import com.ibm.storage.ess.cli.config.CliAuthPolicyHandler;
import com.ibm.storage.ess.cli.config.CliCKDVolumeHandler;
import com.ibm.storage.ess.cli.config.CliContactInformationHandler;
import com.ibm.storage.ess.cli.config.CliDDMFRUHandler;
import com.ibm.storage.ess.cli.config.CliDeviceAdapterFRUHandler;
import com.ibm.storage.ess.cli.config.CliDomainHandler;
import com.ibm.storage.ess.cli.config.CliEKMServerHandler;
import com.ibm.storage.ess.cli.config.CliEncryptionGroupHandler;
import com.ibm.storage.ess.cli.config.CliEnvironmentHandler;
import com.ibm.storage.ess.cli.config.CliExtentPoolHandler;
import com.ibm.storage.ess.cli.config.CliFBVolumeHandler;
import com.ibm.storage.ess.cli.config.CliFrameEnclosureHandler;
import com.ibm.storage.ess.cli.config.CliHMCAccessHandler;
import com.ibm.storage.ess.cli.config.CliHostAdapterFRUHandler;
import com.ibm.storage.ess.cli.config.CliHostConnectHandler;
import com.ibm.storage.ess.cli.config.CliHostTypeHandler;
import com.ibm.storage.ess.cli.config.CliHostVolumeHandler;
import com.ibm.storage.ess.cli.config.CliIOPortHandler;
import com.ibm.storage.ess.cli.config.CliIPSecCertificateHandler;
import com.ibm.storage.ess.cli.config.CliIPSecurityHandler;
import com.ibm.storage.ess.cli.config.CliLCUHandler;
import com.ibm.storage.ess.cli.config.CliLICKeyHandler;
import com.ibm.storage.ess.cli.config.CliLSSHandler;
import com.ibm.storage.ess.cli.config.CliMessageHelpHandler;
import com.ibm.storage.ess.cli.config.CliNetworkPortHandler;
import com.ibm.storage.ess.cli.config.CliOffloadFileHandler;
import com.ibm.storage.ess.cli.config.CliPEPackageHandler;
import com.ibm.storage.ess.cli.config.CliPassPropertyHandler;
import com.ibm.storage.ess.cli.config.CliPerformanceGroupHandler;
import com.ibm.storage.ess.cli.config.CliPerformanceGroupRptHandler;
import com.ibm.storage.ess.cli.config.CliPerformanceResourceRptHandler;
import com.ibm.storage.ess.cli.config.CliPortProfileHandler;
import com.ibm.storage.ess.cli.config.CliProblemHandler;
import com.ibm.storage.ess.cli.config.CliRankHandler;
import com.ibm.storage.ess.cli.config.CliRecoveryKeyHandler;
import com.ibm.storage.ess.cli.config.CliResourceGroupHandler;
import com.ibm.storage.ess.cli.config.CliServerHandler;
import com.ibm.storage.ess.cli.config.CliSpaceEfficientStorageHandler;
import com.ibm.storage.ess.cli.config.CliStateSaveHandler;
import com.ibm.storage.ess.cli.config.CliStorageEnclosureHandler;
import com.ibm.storage.ess.cli.config.CliStorageFacilityHandler;
import com.ibm.storage.ess.cli.config.CliStorageFacilityImageHandler;
import com.ibm.storage.ess.cli.config.CliStoragePlexHandler;
import com.ibm.storage.ess.cli.config.CliUserAccountHandler;
import com.ibm.storage.ess.cli.config.CliVersionHandler;
import com.ibm.storage.ess.cli.config.CliVolumeAdvancedHandler;
import com.ibm.storage.ess.cli.config.CliVolumeGroupHandler;
import com.ibm.storage.ess.cli.config.CliVolumeHARDDataHandler;
import com.ibm.storage.ess.cli.copyservices.CliFlashCopyHandler;
import com.ibm.storage.ess.cli.copyservices.CliGlobalMirrorHandler;
import com.ibm.storage.ess.cli.copyservices.CliPPRCHandler;
import com.ibm.storage.ess.cli.copyservices.CliPPRCPathHandler;
import com.ibm.storage.ess.cli.copyservices.CliPPRCPortHandler;
import com.ibm.storage.ess.cli.copyservices.CliRemoteFlashCopyHandler;
import com.ibm.storage.ess.cli.copyservices.CliSessionHandler;
import com.ibm.storage.ess.cli.copyservices.CliVolumeInitHandler;
import com.ibm.storage.ess.cli.utils.CliConditionCode;
import com.ibm.storage.ess.cli.utils.CliConst;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliMessage;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This is the main application of DS CLI.
 */
public class EssCli extends EssCliProviderClient {

	/**
	 * Set by the constructor and used from static methods; `getMachineInfo` dereferences it, so it
	 * must not be called before an `EssCli` exists.
	 */
	private static EssMetaClassHandler m_spHandler;
	/**
	 * Device list cached by `getMachineInfo`; null means it has not been fetched yet or the fetch
	 * failed, and the next call tries again.
	 */
	static String essArray[] = null;
	/**
	 * Storage facility id cached the same way as `essArray`; it stays null if `getAllESS` throws
	 * first, because the fetch stops at that exception.
	 */
	static String sfid = null;

	/**
	 * Builds the CLI environment from the given resource paths and names, then registers every
	 * command handler before any command is parsed.
	 */
	public EssCli(String picklistpathname, String helppathname, String dotname,
			String programName) {
		super(new CLIEnvironment(picklistpathname, helppathname, dotname,
				programName));

		// Register handlers for Meta classes
		m_spHandler = new CliStoragePlexHandler();
		// The storage-plex handler is registered as an instance and also kept in `m_spHandler`,
		// because the connection, banner and defaults code calls it directly.
		registerMetaClassHandler(m_spHandler);

		// The remaining handlers are registered by class, except the frame-enclosure,
		// device-adapter and host-adapter handlers, which are registered as ready-made instances.
		registerMetaClass(Cli1750StoragePlexHandler.class);
		registerMetaClass(CliContactInformationHandler.class);
		registerMetaClass(CliProblemHandler.class);
		registerMetaClass(CliPEPackageHandler.class);
		registerMetaClass(CliStateSaveHandler.class);
		registerMetaClass(CliLICKeyHandler.class);
		registerMetaClass(CliStorageFacilityHandler.class);
		registerMetaClass(CliStorageFacilityImageHandler.class);		
		registerMetaClass(CliServerHandler.class);
		registerMetaClass(CliStorageEnclosureHandler.class);
		registerMetaClassHandler(new CliFrameEnclosureHandler());
		registerMetaClass(CliDDMFRUHandler.class);
		registerMetaClassHandler(new CliDeviceAdapterFRUHandler());
		registerMetaClassHandler(new CliHostAdapterFRUHandler());
		registerMetaClass(CliIOPortHandler.class);
		registerMetaClass(CliHostConnectHandler.class);
		registerMetaClass(CliPortProfileHandler.class);
		registerMetaClass(CliNetworkPortHandler.class);
		registerMetaClass(CliArraySiteHandler.class);
		registerMetaClass(CliArrayHandler.class);
		registerMetaClass(CliRankHandler.class);
		registerMetaClass(CliExtentPoolHandler.class);
		registerMetaClass(CliAddressGroupHandler.class);
		registerMetaClass(CliLCUHandler.class);
		registerMetaClass(CliCKDVolumeHandler.class);
		registerMetaClass(CliLSSHandler.class);
		registerMetaClass(CliFBVolumeHandler.class);
		registerMetaClass(CliVolumeGroupHandler.class);
		registerMetaClass(CliVolumeAdvancedHandler.class);
		registerMetaClass(CliHostTypeHandler.class);
		registerMetaClass(CliVolumeHARDDataHandler.class);
		registerMetaClass(CliSpaceEfficientStorageHandler.class);		
		registerMetaClass(CliDomainHandler.class);
		registerMetaClass(CliEnvironmentHandler.class);
		registerMetaClass(CliUserAccountHandler.class);
		registerMetaClass(CliPassPropertyHandler.class);
		registerMetaClass(CliFlashCopyHandler.class);
		registerMetaClass(CliRemoteFlashCopyHandler.class);
		registerMetaClass(CliSessionHandler.class);
		registerMetaClass(CliPPRCHandler.class);
		registerMetaClass(CliPPRCPathHandler.class);
		registerMetaClass(CliPPRCPortHandler.class);
		registerMetaClass(CliGlobalMirrorHandler.class);
		registerMetaClass(CliVersionHandler.class);
		registerMetaClass(CliHostVolumeHandler.class);
		registerMetaClass(CliVolumeInitHandler.class);
		registerMetaClass(CliAuditLogHandler.class);
		registerMetaClass(CliMessageHelpHandler.class);
		registerMetaClass(CliEKMServerHandler.class);
		registerMetaClass(CliEncryptionGroupHandler.class);
		registerMetaClass(CliAuthPolicyHandler.class);
		registerMetaClass(CliRecoveryKeyHandler.class);
		registerMetaClass(CliPerformanceGroupHandler.class);
		registerMetaClass(CliPerformanceGroupRptHandler.class);
		registerMetaClass(CliPerformanceResourceRptHandler.class);
		registerMetaClass(CliOffloadFileHandler.class);
		registerMetaClass(CliResourceGroupHandler.class);
		registerMetaClass(CliHMCAccessHandler.class);
		registerMetaClass(CliIPSecurityHandler.class);
		registerMetaClass(CliIPSecCertificateHandler.class);
	}

	/**
	 * Shows a banner only in interactive mode and only when the output format allows it; it
	 * fetches the device list if needed and lists one device per line under a " DS: " heading.
	 */
	private void displayBannerMessage() {
		if (m_cliEnv.isInteractive() && getBaseOutputFormats().showBanner()) {
			getMachineInfo();
			StringBuffer sBuf = new StringBuffer();

			// With no devices, or a failed fetch, the banner text is the empty string rather than
			// null.
			if ((essArray != null) && (essArray.length > 0)) {
				sBuf.append(" DS: " + CliConst.LINE_SEPARATOR);
				for (int i = 0; i < essArray.length; i++) {
					sBuf.append(essArray[i] + CliConst.LINE_SEPARATOR);
				}
			}

			String message = sBuf.toString();
			displayBannerMessage(message);
		}
	}
	
	/**
	 * Each value is fetched only while its cache is still null, so repeated calls cost nothing
	 * after a success.
	 */
	protected static void getMachineInfo() {
		try {
			if (essArray == null)
				essArray = m_spHandler.getAllESS();
			if (sfid == null)
				sfid = m_spHandler.getSFID();
		} catch (CliException ce) {
			// A `CliException` is reported with an empty argument, except when it wraps
			// `NIUnauthorizedServerException` with code 1, which is ignored silently.
			Exception e = ce.getException();
			if (!(e instanceof NIUnauthorizedServerException && ((NIUnauthorizedServerException) e)
					.getCode() == 1)) {
				m_spHandler.putMessage(EssCliResult.getMessageId(ce),
						new Object[] { "" });
			}

		}
	}

	
	public static void main(String args[]) {
	
		// Set profile, redirect stderr, set locale.
		args = initDSCli(args);
			
		EssCli cli = null;
		try {
			// Resource paths for pick lists and help text, plus the dot name and program name used
			// by the environment.
			cli = new EssCli("com/ibm/storage/ess/cli",
					"com/ibm/storage/ess/cli/help", "ess", "dscli");
		} catch (UnsupportedClassVersionError ce) {
			System.err.println("You are trying to run IBM DSCLI "
					+ "with unsupported version of JRE.");
			System.err.println("Please check the required version of JRE"
					+ " and correct your environment.");
			System.exit(CliConditionCode.getFailureConditionCode(6));
		}
		
		// Logs the version, user, OS and Java runtime at debug level once at startup.
		if(m_logger != null)
		{
			m_logger.debug("IBM DSCLI " + m_cliEnv.getMessage("VERSION") + ": " + ESSCLI_VERSION + "; User: " 
					+ System.getProperty("user.name") + "; OS: " + System.getProperty("os.name")
							+ System.getProperty("os.version") + "; Java: " + System.getProperty("java.version") + ", "
								+ System.getProperty("java.vm.vendor") + " (" + System.getProperty("java.vm.version") + ")");			
		}			
		
		// Parse common arguments for DS CLI: -hmc1, -hmc2, -user, -passwd...
		args = parseCommonArgs(args);
		
		//Check to use Interaction Mode or Process Mode which based on the the Length 
		//of the dscli arguments
		if (args.length == 0) {
			// No arguments left after the common flags are removed means interactive mode; for
			// example `dscli -hmc1 h -user u` ends up with zero arguments.
			m_cliEnv.setInteractive();

			// Exceptions from connecting are swallowed here; the outcome is read afterwards from
			// the handler exit code, and code 5 (no connection) ends the program.
			try {
				m_spHandler.evaluateVariables(null);
				m_spHandler.triggerConnection(null);
			} catch (Exception e) {
			}
			// Connection could not be established, leave directly
			if (m_spHandler.getHandlerExitCode() == 5)
				exit(CliConditionCode.getSuccessConditionCode(5));

			try {
				// If the banner fails, an empty banner is shown so the session can still start.
				cli.displayBannerMessage();
			} catch (Exception e) {
				m_logger.error("When display banner message, exception encountered. ",e); 
				
				// can not get machine info, put empty banner
				cli.displayBannerMessage(null);
			}

			// Sets `devid` and `sfid` defaults before the command prompt appears.
			defaultValuesAtStartup();

		} else {
			// Stops one short of the end so that `args[i + 1]` exists; the flag name is matched
			// without case, but only the exact value "on" turns on verbose mode and console
			// logging.
			for (int i = 0; i < (args.length - 1); i++) {
				if (args[i].charAt(0) == '-'
						&& args[i].substring(1).compareToIgnoreCase("v") == 0) {
					if (args[i + 1].compareTo("on") == 0) {
						cli.m_verbose = true;
						EssCliLogger.enableConsole();
					}
				}
			}

			// A `-ver` flag anywhere prints the version and exits with success code 0, so the
			// command is never run.
			for (int i = 0; i < args.length; i++) {
				if (args[i].charAt(0) == '-'
						&& args[i].substring(1).compareToIgnoreCase("ver") == 0) {
					System.out.println("IBM DSCLI " + m_cliEnv.getMessage("VERSION") + ": " + ESSCLI_VERSION);
					exit(CliConditionCode.getSuccessConditionCode(0));
				}
			}
		}

		// Runs the interactive loop or the single command, depending on the arguments left.
		cli.cliMain(args);

		// Disconnects after the command or session finishes, before the exit code is computed.
		if (m_spHandler != null)
			m_spHandler.disconnect();
		
		exit(CliConditionCode.getCurrentConditionCode(cli.getExitCode()));
	}

    /**
     * In interactive mode the process always exits with success code 0, whatever code is passed
     * in. Otherwise the given code is logged and used.
     */
    private static void exit(int exitCode) {
    	if(m_cliEnv != null && m_cliEnv.isInteractive()) {
    		//for interactive mode (dscli only), exit code should be zero.
    		System.exit(CliConditionCode.getSuccessConditionCode(0));
    	}
    	else if(m_logger !=null)	{
    		m_logger.debug("Exit Application with exitcode: " + exitCode);
    	}
    	
		System.exit(exitCode);
    }
    
	/**
	 * Set profile, redirect stderr, set locale for DSCLI.
	 */
	private static String[] initDSCli(String[] args) {
		
		// Set profile.
		args = setProfile(args);
		
		//Redirect stderr.
		String redirectstderr2out = System.getProperty("com.ibm.storage.ess.cli.redirectstderr2out", Boolean.toString(false));
		// The system property defaults to "false"; only a value that `Boolean.valueOf` reads as
		// true sends stderr to stdout.
		if(Boolean.valueOf(redirectstderr2out))
		{
			System.setErr(System.out);				
		}
		
		// Set locale
		setLocale();
		
		return args;
	}
	
	/**
	 * Set locale for DSCLI.
	 */
	private static void setLocale() {
		// Set locale according to "locale" profile.
		EssCliEnvironment env = EssCliEnvironment.getInstance(null, null);
		// Without a CLI environment the locale profile cannot be read, so startup ends with
		// failure condition 6.
		if(env == null) {
			exit(CliConditionCode.getFailureConditionCode(6));
		} else {
			String localeString = env.getEnvVariable("locale");
			// An empty or absent "locale" keeps the JVM default; a value such as "ja" is used as
			// the language of the new default locale.
			if (localeString != null && localeString.length() != 0) {
				Locale locale = new Locale(localeString);
				if (locale != null) {
					Locale.setDefault(locale);
				}
			}
		}
	}
	
	/**
	 * Retrieve and set profile.
	 * @param args
	 * @return filtered args with -cfg parameter removed.
	 */
	private static String[] setProfile(String[] args) {
		// Only the first `-cfg` flag that has a following value is used. For example,
		// {"-cfg","p.profile","lsuser"} sets the profile property to "p.profile" and returns
		// {"lsuser"}. A `-cfg` in the last position is left in place.
		String profile = null;
		if (args.length != 0) {
			for (int i = 0; i < (args.length - 1); i++) {
				if (args[i].charAt(0) == '-'
						&& args[i].substring(1).compareToIgnoreCase("cfg") == 0) {
					profile = args[i + 1];
					System.setProperty(
							"com.ibm.storage.ess.cli.profile",
							profile);
					String[] new_args = new String[args.length - 2];
					int j = 0;
					for (int ii = 0; ii < i; ii++) {
						new_args[j] = args[ii];
						j++;
					}
					for (int ii = i + 2; ii < args.length; ii++) {
						new_args[j] = args[ii];
						j++;
					}
					args = new_args;
					break;
				}
			}
		}
		
		return args;
	}
	
	/**
	 * Parse common Arugument for CLI:-hmc1, -hmc2
	 * 
	 * @param args
	 *            argument list from the command line
	 */
	private static String[] parseCommonArgs(String args[]) {
		// Only scans leading flag/value pairs, stopping at the first argument that does not start
		// with '-' or at the last argument. Recognized connection flags go into the environment
		// and are dropped. Other flags are copied with their value.
		if (args.length != 0) {
			int i = 0;
			int j = 0;
			String[] new_args = new String[args.length];

			List<String> allFlags = new ArrayList<String>();

			for (i = 0, j = 0; i < args.length - 1
					&& args[i].charAt(0) == '-'; i++) {
				// Duplicates are found without regard to case and among all leading flags,
				// unrecognized ones included; a duplicate prints the message and exits with
				// failure condition 2.
				if (allFlags.contains(args[i].toLowerCase())) {
					CLIErrorString errorString = new CliMessage()
							.createMessage("syntax.flagalreadyspecified", null,
									new Object[] { args[i] });
					String error = errorString.getError();
					// Removes a leading bracketed prefix from the message text, because the
					// message id is put in front of it instead.
					if (error.startsWith("[") && error.indexOf("]") != -1) {
						error = error.substring(error.indexOf("]") + 1);
					}
					String msg = errorString.getID() + " " + (error) + " ";
					System.err.print(msg);
					if (m_logger != null) {
						m_logger.debug(msg);
					}
					System.exit(CliConditionCode
							.getFailureConditionCode(2));
				} else {
					String cmd = args[i].substring(1);
					allFlags.add(args[i].toLowerCase());

					if (cmd.compareToIgnoreCase("hmc1") == 0) {
						m_cliEnv.setEnvVariable("hmc1", args[++i]);
					} else if (cmd.compareToIgnoreCase("hmc2") == 0) {
						m_cliEnv.setEnvVariable("hmc2", args[++i]);
					} else if (cmd.compareToIgnoreCase("user") == 0) {
						m_cliEnv.setEnvVariable("username", args[++i]);
					} else if (cmd.compareToIgnoreCase("passwd") == 0) {
						m_cliEnv.setEnvVariable("password", args[++i]);
					} else if (cmd.compareToIgnoreCase("pwfile") == 0) {
						m_cliEnv.setEnvVariable("pwfile", args[++i]);
					} else if (cmd.compareToIgnoreCase("port") == 0) {
						m_cliEnv.setEnvVariable("port", args[++i]);
					} else if (cmd.compareToIgnoreCase("echo") == 0) {
						m_cliEnv.setEnvVariable("echo", args[++i]);
					} else {
						// An unrecognized flag is taken to carry exactly one value, so the pair is
						// copied and `i` skips the value.
						new_args[j] = args[i]; // Options
						new_args[j + 1] = args[i + 1]; // Values
						j += 2;
						i++;
					}
				}

			}

			// Copies the command and its operands, which start where the flag scan stopped.
			for (; i < args.length; i++) {
				new_args[j] = args[i];
				j++;
			}

			// `i` differs from `j` only when flags were removed. For example,
			// {"-hmc1","h","-v","on","lsuser"} gives i=5 and j=3 and returns {"-v","on","lsuser"}.
			if (i != j) {
				String[] newpassargs = new String[j]; // send back to client
				for (i = 0; i < j; i++)
					newpassargs[i] = new_args[i];

				return newpassargs;
			}
		}

		return args;
	}

	/**
	 * Defaults are set only when exactly one device is found, and existing `devid` or `sfid`
	 * values, such as those from a profile, are never overwritten.
	 */
	protected static void defaultValuesAtStartup() {
		getMachineInfo();

		if (essArray != null && essArray.length == 1) {
			if (!m_cliEnv.hasEnvVariable("devid"))
				m_cliEnv.setEnvVariable("devid", essArray[0]);
			if (!m_cliEnv.hasEnvVariable("sfid"))
				m_cliEnv.setEnvVariable("sfid",sfid);
		}

		return;
	}

}
