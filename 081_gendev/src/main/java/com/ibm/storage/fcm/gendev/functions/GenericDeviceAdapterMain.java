/*
 * Runs one adapter function per process. It parses the command line, checks API versions against
 * the jar manifest, creates the FcmFunction subclass named by -f and feeds it trimmed stdin lines
 * until the function reports the end of a cycle or input runs out. Errors go back on stdout as
 * "#ERROR" and "#WARNING" lines and are folded into a static return code that only rises. Most
 * state is static and shared with the functions, which call _out, setReturnCode, setupFileLogger,
 * logManifestDetails and getParentInfoLogger; the static block reads the manifest once, when the
 * class loads.
 */
package com.ibm.storage.fcm.gendev.functions;

import com.ibm.storage.fcm.gendev.api.Capabilities;
import com.ibm.storage.fcm.gendev.api.FcmStorageDeviceException;
import com.ibm.storage.fcm.gendev.api.IStorageDevice;
import com.ibm.storage.fcm.gendev.api.StorageDeviceProfile;
import com.ibm.storage.fcm.gendev.exceptions.FcmException;
import com.ibm.storage.fcm.gendev.exceptions.FcmParserException;
import com.ibm.storage.fcm.gendev.exceptions.FcmProfileException;
import com.ibm.storage.fcm.gendev.nls.NlsTexts;
import com.ibm.storage.fcm.gendev.parser.LineParser;
import com.ibm.storage.fcm.gendev.utilities.FcmSimpleLogFormatter;
import com.ibm.storage.fcm.gendev.utilities.InfoMessageHandler;
import com.ibm.storage.fcm.gendev.utilities.ProxyInterceptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class represents the implementation of the main class of the FCM Generic Device Adapter. It performs the overall processing and
 * delegates function specific processing to the classes extending {@link FcmFunction}.
 * <p>
 */
public final class GenericDeviceAdapterMain {

	private static Logger logger = Logger.getLogger(GenericDeviceAdapterMain.class.getName());

	/**
	 * Null when the code source cannot be opened as a jar; the version checks against it are then
	 * skipped and manifest logging only warns.
	 */
	private static Manifest someManifest;

	// Initial version of the API
	private static final String INITIAL_API_VERSION = "4.1.0.0";
	/**
	 * Stays null when the manifest could not be read or has no main attributes.
	 */
	private static Capabilities.Version smActualAPIVersion;

	/**
	 * Static and replaced by each constructor, so getParentInfoLogger returns the logger of the
	 * most recently constructed instance.
	 */
	private static Logger smParentInfoLogger;

	// -----------------------------------
	// Member Variables
	// -----------------------------------

	private static int mReturnCode = 0;
	/**
	 * Empty until setupFileLogger creates a trace file; while it is empty, readStdin uses the
	 * "nolog" message variants.
	 */
	private static String mTracefile = "";
	// the function we are processing
	private static String mFunctionName = null;
	private static final String mFunctionGetCaps = "getcaps";
	private static final String mFunctionBackup = "backup";
	private static final String mFunctionDelete = "delete";
	private static final String mFunctionRestore = "restore";
	private static final String mFunctionMount = "mount";
	private static final String mFunctionUnmount = "unmount";
	private static final String mFunctionReconcile = "reconcile";
	private static final String mFunctionCheckPassword = "checkpw";
	private static final String mFunctionMonitor = "monitor";

	/**
	 * Set by -t in doProcessing; while it is false, setupFileLogger does nothing.
	 */
	private static boolean smWriteTrace = false;
	private String[] mArgs;
	private IStorageDevice theStorageDevice;
	private final Capabilities.Version mExpectedAPIVersion;

	static {
		// read the API version from the manifest of the jar we are running from
		JarFile jarFile = null;
		try {
			// If the code source location cannot be turned into a URI or opened as a jar, the
			// exception is swallowed and the manifest stays null.
			File file = new File(GenericDeviceAdapterMain.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			jarFile = new JarFile(file);
			someManifest = jarFile.getManifest();
			if (someManifest != null) {
				Attributes attr = someManifest.getMainAttributes();
				if (attr != null) {
					smActualAPIVersion = new Capabilities.Version(attr.getValue(Attributes.Name.SPECIFICATION_VERSION));
				}
			}
		} catch (URISyntaxException | IOException e) {
		} finally {
			if (jarFile != null) {
				try {
					jarFile.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * A constructor for {@link GenericDeviceAdapterMain}.
	 * 
	 * @param device
	 *            is the storage device.
	 * @param args
	 *            is the command line.
	 */
	public GenericDeviceAdapterMain(IStorageDevice device, String[] args) {
		smParentInfoLogger = Logger.getAnonymousLogger("com.ibm.storage.fcm.gendev.nls.nlstexts");
		// With parent handlers turned off, info messages do not reach the root logger's handlers,
		// including the trace file; only the InfoMessageHandler added below receives them.
		smParentInfoLogger.setUseParentHandlers(false);
		smParentInfoLogger.setLevel(Level.INFO);
		// Every device call made by the functions goes through this ProxyInterceptor wrapper, not
		// the device passed in.
		theStorageDevice = new ProxyInterceptor(device);
		mArgs = args;
		// Defaults to the initial API version, so the caller's version passes the lower-bound
		// check in checkVersionCompatibility.
		mExpectedAPIVersion = new Capabilities.Version(INITIAL_API_VERSION);
		// Setup info logger with the default locale
		smParentInfoLogger.addHandler(new InfoMessageHandler(Locale.getDefault()));
	}

	/**
	 * The constructor.
	 * 
	 * @param device the storage device instance
	 * @param expectedAPIVersion the version of the API Expected version
	 * @param args Command line arguments.
	 */
	public GenericDeviceAdapterMain(IStorageDevice device, Capabilities.Version expectedAPIVersion, String[] args) {
		smParentInfoLogger = Logger.getAnonymousLogger("com.ibm.storage.fcm.gendev.nls.nlstexts");
		smParentInfoLogger.setUseParentHandlers(false);
		smParentInfoLogger.setLevel(Level.INFO);
		theStorageDevice = new ProxyInterceptor(device);
		mArgs = args;
		mExpectedAPIVersion = expectedAPIVersion;
		smParentInfoLogger.addHandler(new InfoMessageHandler(Locale.getDefault()));
	}

	/**
	 * Starts to execute the GenericDeviceAdapter.
	 * 
	 * @return The return code of the overall processing. 0 means overall success, 2 means unrecoverable errors.
	 */
	public int doProcessing() {
		FcmFunction fcmFunctionObject = null;
		try {
			// Setting the root level to ALL lets every record reach the handlers; the trace file
			// handler is only added later, once the profile has been read.
			setupLogger();

			// printUsage exits the JVM, so with fewer than two arguments the process ends here
			// with return code 0.
			if (mArgs.length < 2) {
				printUsage();
			}

			checkVersionCompatibility(mExpectedAPIVersion);

			for (int i = 0; i < mArgs.length; i++) {
				// Dashes are stripped, so "-f", "--f" and "f" all select the function, whose name
				// is the next argument. A later -f overrides an earlier one, and a trailing -f
				// with no value is ignored.
				if (mArgs[i].replaceAll("-", "").equalsIgnoreCase("f") && i + 1 < mArgs.length) {
					mFunctionName = mArgs[i + 1];
				}

				if (mArgs[i].replaceAll("-", "").equalsIgnoreCase("t")) {
					smWriteTrace = true;
				}
			}
			// The reader is opened before the function is chosen because Backup is given this same
			// reader.
			BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
			if (mFunctionName == null) {
				printUsage();
			} else {
				logger.fine("Function is " + mFunctionName);
				if (mFunctionName.equalsIgnoreCase(mFunctionGetCaps)) {
					fcmFunctionObject = new GetCapabilities(theStorageDevice);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionBackup)) {
					fcmFunctionObject = new Backup(theStorageDevice, reader);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionDelete)) {
					fcmFunctionObject = new Remove(theStorageDevice);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionRestore)) {
					fcmFunctionObject = new Restore(theStorageDevice);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionMount) || mFunctionName.equalsIgnoreCase(mFunctionUnmount)) {
					fcmFunctionObject = new Mount(theStorageDevice);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionReconcile)) {
					fcmFunctionObject = new Reconcile(theStorageDevice);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionCheckPassword)) {
					fcmFunctionObject = new CheckPassword(theStorageDevice);
				} else if (mFunctionName.equalsIgnoreCase(mFunctionMonitor)) {
					fcmFunctionObject = new Monitor(theStorageDevice);
				} else {
					System.out.println("unknown function '" + mFunctionName + "'");
					setReturnCode(2);
					// printUsage exits here with return code 2, so the dispatch below never runs
					// for an unknown function.
					printUsage();
				}
			}

			// call function
			if (fcmFunctionObject != null) {
				// Skips the function if an earlier step has already raised the return code to 2.
				if (mReturnCode < 2) {
					try {
						readStdin(fcmFunctionObject, reader);
					} catch (FcmStorageDeviceException e) {
						logger.log(Level.FINE, e.getLocalizedMessage(Locale.getDefault()), e);
						_out("#ERROR " + e.getLocalizedMessage(Locale.getDefault()));
					} catch (FcmException e) {
						logger.log(Level.FINE, e.getLocalizedMessage(Locale.getDefault()), e);
						_out("#ERROR -> " + (e.getLocalizedMessage(Locale.getDefault())));
						setReturnCode(2);
					}
				}
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
			setReturnCode(2);
			String details = null;
			if (e.getMessage() == null) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				details = sw.toString();
			}
			logger.log(Level.SEVERE, details, e);
			_out("#ERROR -> " + (e.getMessage() == null ? e.getClass().getName() : e.getMessage()));
		}
		logger.fine("ending with RC=" + mReturnCode);
		return mReturnCode;
	}

	// ---------------------------------------
	// private helpers
	// ---------------------------------------

	// read from stdin
	private void readStdin(FcmFunction xf, BufferedReader br) throws FcmException {
		try {
			String line = br.readLine();
			// Reading stops at end of input or as soon as the function reports the end of its
			// cycle; any remaining input is left unread.
			while (line != null) {
				String tl = line.trim();

				LineParser lp = new LineParser(tl);
				if (xf.processStdinLine(lp)) {
					return;
				}
				line = br.readLine();
			}
		} catch (IOException e) {
			logger.log(Level.FINE, "unable to read from STDIN: " + e.getMessage(), e);
			_out("#ERROR " + NlsTexts.getString("Parser.UnableToReadStdin", null));
			mReturnCode = 2;
		} catch (FcmStorageDeviceException xe) {
			logger.log(Level.FINE, xe.getLocalizedMessage(Locale.getDefault()), xe);
			_out("#ERROR " + xe.getLocalizedMessage(Locale.getDefault()));
			// Integer.MIN_VALUE serves as "no vendor code", so only a real code gets its own line.
			if(xe.getVendorCode() != Integer.MIN_VALUE) {
				_out("#ERROR Vendor code: '" + xe.getVendorCode() + "'");
			}
			if(xe.getVendorMessage() != null) {
				_out("#ERROR Vendor message: '" + xe.getVendorMessage() + "'");
			}
			String msg;
			// With a trace file, the closing message names its path; otherwise the "nolog" variant
			// is used. Each handled error sets return code 2 directly.
			if (mTracefile.length() > 0) {
				Object[] messageArguments = { mTracefile };
				msg = NlsTexts.getString("Parser.FcmStorageDeviceException", messageArguments, null);
			} else {
				msg = NlsTexts.getString("Parser.FcmStorageDeviceException.nolog", null);
			}
			_out("#ERROR " + msg);
			mReturnCode = 2;
		} catch (FcmParserException xe) {
			logger.log(Level.FINE, xe.getLocalizedMessage(Locale.getDefault()), xe);
			_out("#ERROR " + xe.getLocalizedMessage(Locale.getDefault()));
			String msg;
			if (mTracefile.length() > 0) {
				Object[] messageArguments = { mTracefile };
				msg = NlsTexts.getString("FcmParserException", messageArguments, null);
			} else {
				msg = NlsTexts.getString("FcmParserException.nolog", null);
			}
			_out("#ERROR " + msg);
			mReturnCode = 2;
		} catch (FcmProfileException xe) {
			logger.log(Level.FINE, xe.getLocalizedMessage(Locale.getDefault()), xe);
			_out("#ERROR " + xe.getLocalizedMessage(Locale.getDefault()));
			String msg;
			if (mTracefile.length() > 0) {
				Object[] messageArguments = { mTracefile };
				msg = NlsTexts.getString("Parser.FcmProfileException", messageArguments, null);
			} else {
				msg = NlsTexts.getString("Parser.FcmProfileException.nolog", null);
			}
			_out("#ERROR " + msg);
			mReturnCode = 2;
		}

	}

	// setup the logger for the whole adapter
	private void setupLogger() {
		Logger rootLogger=Logger.getLogger("");
		rootLogger.setLevel(Level.ALL);
	}

	// setup the file logger
	static void setupFileLogger(StorageDeviceProfile profile) {
		if (smWriteTrace) {
			Logger rootLogger=Logger.getLogger("");
			rootLogger.setLevel(Level.ALL);
			FileHandler fh = null;

			// create trace file, if activated via -t argument
			// create log dir if it does not exist
			FcmSimpleLogFormatter formatter = new FcmSimpleLogFormatter();
			Date dt = new Date();
			// The millisecond timestamp keeps trace files from separate runs apart unless two runs
			// start in the same millisecond.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssS");
			String formatedDate = df.format(dt);
			String acsDirLogs = profile.getFcmDir() + System.getProperty("file.separator") + "logs";
			try {
				File logsFolder = new File(acsDirLogs);
				if (!logsFolder.exists()) {
					boolean mkdirOk = logsFolder.mkdirs();
					// A failed mkdirs only warns, and creating the trace file below is still
					// attempted.
					if (!mkdirOk) {
						logger.log(Level.FINE, "Creation of logdir '" + logsFolder.getAbsolutePath() + " failed.");
						_out("#WARNING " + NlsTexts.getString("LogdirCreationFailed", new Object[] { logsFolder.getAbsolutePath() }, null));
					}
				}
				String adapterName = profile.getAdapterName();
				if(adapterName.isEmpty()) {
					adapterName = "gendevadapter";
				}
				else {
					// Takes the last path element that ends in ".jar". For example,
					// "lib/MyAdapter.jar" becomes "myadapter", while a name without ".jar" falls
					// back to "gendevadapter".
					Pattern pattern = Pattern.compile(Pattern.quote(File.separator) + "?([^" + Pattern.quote(File.separator) + "]+)\\.jar$");
					Matcher matcher = pattern.matcher(adapterName);
					if(matcher.find()) {
						adapterName = matcher.group(1).toLowerCase();
					}
					else {
						adapterName = "gendevadapter";
					}
				}
				// For example "<fcmDir>/logs/myadapter_<timestamp>_checkpw.trace", where the
				// function part is the -f value exactly as typed.
				mTracefile = acsDirLogs + System.getProperty("file.separator") + adapterName + "_" + formatedDate + "_" + mFunctionName
						+ ".trace";
				fh = new FileHandler(mTracefile);
				fh.setFormatter(formatter);
				fh.setLevel(Level.ALL);
				// Added to the root logger, whose level was just set to ALL, so FINE records from
				// every class reach the file.
				rootLogger.addHandler(fh);

			} catch (IOException ioe) {
				logger.log(Level.FINE, "Creation of logfile failed: " + ioe.getMessage(), ioe);
				_out("#WARNING " + NlsTexts.getString("LogfileFailed", new Object[] { acsDirLogs }, null));
			}
		}
	}

	static void logManifestDetails() {
		if (someManifest != null) {
			Attributes attrs = someManifest.getMainAttributes();
			// Each main manifest attribute is logged at FINE as "name: value".
			for (@SuppressWarnings("rawtypes")
			Iterator it = attrs.keySet().iterator(); it.hasNext();) {
				Attributes.Name attrName = (Attributes.Name) it.next();
				String attrValue = attrs.getValue(attrName);
				logger.log(Level.FINE, attrName + ": " + attrValue);
			}
		} else {
			logger.log(Level.WARNING, "Manifest is missing!");
		}
	}

	private void checkVersionCompatibility(Capabilities.Version expectedAPIVersion) throws FcmException {
		// Rejects a null expected version, or one that the initial version reports itself newer
		// than, before any manifest comparison.
		if (expectedAPIVersion == null || new Capabilities.Version(INITIAL_API_VERSION).isNewerThan(expectedAPIVersion)) {
			throw new FcmException("Version.Invalid", new Object[] { String.valueOf(expectedAPIVersion) });
		}
		
		// Check for the actual entry of Specification-Version in the manifest
		if (someManifest != null) {
			// With a manifest, the jar's own version must be present, must not be older than the
			// initial version and must not be older than the caller's expected version; without a
			// manifest, only a warning is logged.
			if (smActualAPIVersion == null || new Capabilities.Version(INITIAL_API_VERSION).isNewerThan(smActualAPIVersion)) {
				throw new FcmException("Version.API.Invalid", new Object[] { String.valueOf(smActualAPIVersion) });
			} else if (expectedAPIVersion.isNewerThan(smActualAPIVersion)) {
				throw new FcmException("Version.Incompatibility.ExpectingNewerVersion", new Object[] { expectedAPIVersion.toString(),
						smActualAPIVersion.toString() });
			}
		} else {
			logger.log(Level.WARNING, "Manifest is missing!");
		}
	}

	// print usage informations
	private void printUsage() {
		// Exits with the current return code, so usage shown after an unknown function exits with
		// 2 and otherwise with 0.
		System.out.println(
				"provide -f <function> [-t]\n\t <function> is one of [backup|delete|restore|mount|unmount|reconcile|checkpw|getcaps]\n\t -x sets the path to the xcli \n\t -t activates tracing");
		// exit the program
		System.exit(mReturnCode);
	}

	// helper print to stdout
	static void _out(String s) {
		// Empty strings are dropped; each other message is written as one stdout line and also
		// logged at FINE.
		if (s.length() > 0) {
			logger.fine("_out():\n" + s);
			System.out.println(s);
		}
	}

	static void setReturnCode(int rc) {
		// The code only ever rises, so a later success cannot hide an earlier failure.
		if (rc > mReturnCode) {
			mReturnCode = rc;
		}
	}

	static Logger getParentInfoLogger() {
		return smParentInfoLogger;
	}

	/**
	 * @return the actual API version found in the manifest, or null if not found
	 */
	public static Capabilities.Version getActualAPIVersion() {
		return smActualAPIVersion;
	}

}
