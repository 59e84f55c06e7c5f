/*
 * Builds and starts a separate JVM that runs a class or a jar, using the process helpers it
 * inherits from ProcUtl. The full execJava overload resolves the target path and builds the
 * command in this order: java, -cp, the classpath, the installer's temp.dir and is.* properties,
 * the entry name, then the user arguments. On non-Windows hosts, when a run-as user is given and
 * the current user is an admin, it wraps that command in /bin/su. The command is stored in
 * lastJavaCommand, then the target's existence is checked, and the command is logged and handed to
 * execcmd; the shorter overloads fill in defaults and delegate to it.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.security.SecurityService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;

/***************************************************************************************
 *
 * Class: JavaLauncherDos
 * This is a JavaLauncher class that is used to execute Java classes in a JVM (JavaVirtualMachine)
 * using java commands.
 *
 ***************************************************************************************/
public class JavaLauncherDos extends ProcUtl {
	private FileService fileService;
	private SystemUtilService systemUtilService;
	private String fileSeparator;
	private String pathSeparator;

	/**
	 * Reset to null at the start of each full execJava call and assigned only once the command is
	 * completely built, so it reads null after a failure while building.
	 */
	private String[] lastJavaCommand = null;
	/**
	 * Names the three installer services the launcher relies on: file access, system utilities and
	 * the admin check used for run-as.
	 */
	public static String[] involvedServices() {
		return new String[] {"fileService", "systemUtilService", "securityService"};
	}

	/**
	 * Get the last java command to be built and used in execJava methods.
	 * This method can be used to display the command in the installer,
	 * to diagnose java command related problems.
	 *
	 */
	public String[] getLastJavaCommand() {
		return  lastJavaCommand;
	}

	/**
	 * Execute the java command line.
	 */
	public int execJava(final String execcmd, String args[], final String usrpath[], boolean jarfile,
						final String addCP, boolean workingDir, final String runAsUser, boolean loginShell, final boolean wait,
						Object out, Object err, Object errfile) throws IOException {

		lastJavaCommand = null;
		String jar = execcmd.trim();
		String callmethod = "run";
		// A trailing "(name)" selects the entry placed after the classpath, e.g. "lib/tool.jar
		// (Main)" gives jar "lib/tool.jar" and callmethod "Main"; without one, "run" is used, and
		// a "(" at index 0 is not treated as a separator.
		int pdx = jar.lastIndexOf('('); // public method to call
		if (pdx > 0) {
			callmethod = jar.substring(pdx + 1);
			if (callmethod.endsWith(")"))
				callmethod = callmethod.substring(0, callmethod.length() - 1);
			jar = jar.substring(0, pdx).trim();
			callmethod = callmethod.trim();
		}
		String osname = System.getProperty("os.name");
		if (osname == null)
			osname= "";
		boolean win32=false;
		if ( osname.toUpperCase().startsWith("WINDOWS") ) //$NON-NLS-1$
			win32 = true;

		// support run-as user
		String runAs = null;
		// Run-as is honoured only off Windows and only when the security service reports an admin;
		// any failure reaching that service counts as non-admin, so the command runs as the
		// current user.
		if (!win32) {
			if (runAsUser != null && runAsUser.trim().length() > 0) {
				int pos = 0;
				boolean isAdmin = false;
				try {
					Object obj = ICAInstGlobals.getService("securityService");
					SecurityService security = (SecurityService)obj;
					isAdmin = security.isCurrentUserAdmin();
				} catch (Exception e) {
					isAdmin = false;
				}
				if (isAdmin) {
					runAs = runAsUser.trim();
				}
			}
		}

		// A login shell only matters for the su wrapper, so it is dropped when no run-as user
		// remains.
		if (runAs == null) {
			loginShell = false;
		}

		String command[] = null;
		String cldir = null;
		String propcmd[] = new String[128];
		int cnt=0;

		fileSeparator = System.getProperty("file.separator");
		pathSeparator = System.getProperty("path.separator");

		// find install service for java launcher
		try {

			this.fileService = ICAInstGlobals.getFileService();

			String jarRuntime;
			// Jar targets are extracted from installer resources to a temp file; other targets are
			// file paths, resolved against the parent directory of the is.launcher.file property
			// when relative.
			if (jarfile) {
				jarRuntime = getJarRuntimeLocation(jar);
			} else {
				File f = new File(jar);
				if (!f.isAbsolute()) {
					String mainParent = null;
					try {
						String mainDir = System.getProperty("is.launcher.file");
						if (mainDir != null) {
							mainParent = fileService.getParent(mainDir);
						}
					} catch(Exception x) {
					}
					if (mainParent == null) mainParent = "";
					mainParent = mainParent.trim();
					// A separator is added only when missing, e.g. parent "/opt/inst" and
					// "lib/a.jar" give "/opt/inst/lib/a.jar"; an empty parent leaves the path
					// relative.
					if (mainParent.length() > 0) {
						if (!mainParent.endsWith("/") &&
							!mainParent.endsWith("\\")) {
							mainParent = mainParent + fileSeparator;
						}
					}
					jar = mainParent + jar;
				}
				jarRuntime = jar;
			}
			jar = jarRuntime;

			this.systemUtilService = ICAInstGlobals.getSystemUtilService();

			cnt = 0;
			// Each entry from getJavaClassPath already starts with the path separator, so no
			// separator is needed here.
			String clpath = jar + getJavaClassPath();
			// add any additional classpaths at the end of classpath
			if (addCP != null && addCP.trim().length() > 0) {
				String theCP = addCP.trim();
				// Normalizes the extra classpath to one leading separator and at most one trailing
				// character removed, e.g. with ':' the value "a.jar:" becomes ":a.jar".
				if (theCP.endsWith(pathSeparator)) {
					theCP = theCP.substring(0, theCP.length() - 1);
				}
				if (!theCP.startsWith(pathSeparator)) {
					theCP = pathSeparator + theCP;
				}
				clpath = clpath + theCP;
			}
			String jfile = System.getProperty("java.home") + fileSeparator + "bin" + fileSeparator;
			String jexec = "java";
			// Java 1.1 runtimes name their launcher jre rather than java.
			if ((System.getProperty("java.version")).startsWith("1.1."))
				jexec = "jre";
			jfile = jfile + jexec;

			Enumeration enum_ = System.getProperties().propertyNames();

			while (enum_.hasMoreElements()) {
				String key = (String)enum_.nextElement();
				// Only temp.dir and is.* properties are forwarded, as -D options, so the child JVM
				// sees the installer's settings.
				if (key.equals("temp.dir") || key.startsWith("is.")) {
					String value = System.getProperty(key);
					if (value != null) {
						propcmd[cnt++]="-D"+key+"="+value;
					}
				}
			}

			// build full command array
			if (args == null) args = new String[0];
			// Four fixed slots (java, -cp, classpath, entry name) plus the cnt -D options and the
			// user arguments.
			command = new String[4+cnt+args.length];
			command[0] = jfile;
			command[1] = "-cp";
			command[2] = clpath;
			// installer system properties
			if (cnt > 0) System.arraycopy(propcmd, 0, command, 3, cnt);
			command[3+cnt] = callmethod;
			// user arguments
			if (args.length > 0) System.arraycopy(args, 0, command, 4+cnt, args.length);

			// support runas user
			if (runAs != null) {
				String display = null;
				try {
					display = systemUtilService.getEnvironmentVariable("DISPLAY");
				} catch (Exception x) {}
				// An empty DISPLAY counts as unset; a non-empty one is prefixed to the su command
				// string so the child keeps the X display.
				if (display != null && display.trim().length() == 0) {
					display = null;
				}
				if (display != null) {
					display = display.trim();
				}
				// su receives the whole java command as a single -c string, e.g. /bin/su - user -c
				// "DISPLAY=':0' 'java' '-cp' ...", each part quoted by shellQuote.
				String[] newcmd = new String[4 + (loginShell ? 1 : 0)];
				int idx = 0;
				newcmd[idx++] = "/bin/su";
				if (loginShell) {
					newcmd[idx++] = "-";
				}
				newcmd[idx++] = runAs;
				newcmd[idx++] = "-c";
				StringBuffer shellCmd = new StringBuffer();
				if (display != null) {
					shellCmd.append("DISPLAY=").append(shellQuote(display)).append(' ');
				}
				for (int k = 0; k < command.length; k++) {
					if (k > 0) shellCmd.append(' ');
					shellCmd.append(shellQuote(command[k]));
				}
				newcmd[idx++] = shellCmd.toString();
				command = newcmd;
				display = null;
			}

			// save last java command built
			lastJavaCommand = command;

		} catch (Exception x) {
			// Any failure while building sets exitstat to -1, and non-IO exceptions are rethrown
			// as IOException carrying their text.
			exitstat = -1;
			if (x instanceof IOException) throw (IOException)x;
			throw new IOException(x.toString());
		}

		// make sure file exists
		boolean jfexists = false;
		try {
			// For jar targets this checks the extracted temp copy, since jar now holds that path;
			// a failing lookup counts as missing.
			jfexists = fileService.fileExists(jar);
		} catch (Exception x) {}

		if (!jfexists) {
			exitstat = -1;
			throw new FileNotFoundException("JAR file not found " + jar);
		}

		// log the command
		String cmdss = "Command:";
		for (int k=0; k < command.length; k++) {
			cmdss = cmdss+"    "+command[k];
		}
		// Logged at "wrn" level, parts separated by four spaces.
		ICAInstGlobals.getServices().logEvent(this, "wrn", cmdss);

		// execute the java command and check return code from exit
		if (usrpath == null) {
			// The presence of a user path picks which execcmd overload runs; its result is
			// returned unchanged.
			return execcmd(command, wait, out, err, errfile);
		} else {
			return execcmd(command, usrpath, wait, out, err, errfile);
		}

	}

	/**
	 * Execute the java command line.
	 * No additional class path is added.
	 */
	public int execJava(final String execcmd, final String args[], final String usrpath[], boolean jarfile,
						boolean workingDir, final String runAsUser, boolean loginShell, final boolean wait,
						Object out, Object err, Object errfile) throws IOException {
		// Same as the full form with no extra classpath.
		return execJava(execcmd, args, usrpath, jarfile, null, workingDir, runAsUser, loginShell, wait, out, err, errfile);
	}

	/**
	 * Execute the java command line without a user path.
	 */
	public int execJava(final String execcmd, final String args[], boolean jarfile,
						boolean workingDir, final String runAsUser, boolean loginShell, final boolean wait,
						Object out, Object err, Object errfile) throws IOException {
		// Same as above with no user path.
		return execJava(execcmd, args, null, jarfile, workingDir, runAsUser, loginShell, wait, out, err, errfile);
	}

	/**
	 * Execute the java command line.
	 * No run-as user is used.
	 */
	public int execJava(final String execcmd, final String args[], final String usrpath[], boolean jarfile,
						boolean workingDir, final boolean wait, Object out, Object err, Object errfile) throws IOException {
		// Same as above with no run-as user and no login shell.
		return execJava(execcmd, args, usrpath, jarfile, workingDir, null, false, wait, out, err, errfile);
	}

	/**
	 * Wraps s in single quotes for a POSIX shell; each embedded quote becomes '\'' (close, escaped
	 * quote, reopen), e.g. it's becomes 'it'\''s'.
	 */
	private static String shellQuote(String s) {
		StringBuffer b = new StringBuffer("'");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'') b.append("'\\''");
			else b.append(c);
		}
		b.append('\'');
		return b.toString();
	}

	/**
	 * Rebuilds the current JVM classpath, prefixing each kept entry with the path separator and
	 * skipping entries ending in wizard.jar or setup.jar in any case; an unset property yields an
	 * empty string.
	 */
	private String getJavaClassPath() {
		String classpath = "";
		String jcp = System.getProperty("java.class.path");
		if (jcp != null) {
			StringTokenizer cpath = new StringTokenizer(jcp,pathSeparator);
			while(cpath.hasMoreTokens()) {
				String token = cpath.nextToken();
				if (!token.toLowerCase().endsWith("wizard.jar") && !token.toLowerCase().endsWith("setup.jar")) {
					classpath = classpath + pathSeparator + token;
				}
			}
		}
		return classpath;
	}

	/*
	 * Copy JAR file to temp location and set runtime (execute) flag on files.
	 */
	private  String getJarRuntimeLocation(String resourcePath) throws ServiceException {

		File origfile = null;
		String jarfile = new File( resourcePath ).getName();
		try {
			// Copies the named installer resource to a temp file named after the jar's base name
			// and marks it executable; IO failures surface as ServiceException code 315.
			String tmpFileName = FileUtils.createTempFile(ICAInstGlobals.getServices().getResource(resourcePath), FileUtils.getName(jarfile));
			fileService.setFileExecutable(tmpFileName);
			return tmpFileName;

		} catch (java.io.IOException e) {
			throw new ServiceException(315, "cannot extract jar file " + jarfile + ": " + e);
		}
	}

}
