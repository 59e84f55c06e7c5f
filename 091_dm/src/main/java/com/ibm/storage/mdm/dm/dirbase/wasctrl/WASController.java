/*
 * Runs the application server's start or stop command as an external process and waits for it to
 * end, returning its exit code. Subclasses supply the command line and, through getCfgProvider, an
 * optional ConfigProvider built in the constructor. Each startWAS or stopWAS call resets the
 * shared cProc and cLaunchFailed, starts a helper thread that launches the process and sets one of
 * them, and spins until that happens. It then polls the process, copying its output and error
 * lines to the log until it exits.
 */
package com.ibm.storage.mdm.dm.dirbase.wasctrl;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class WASController {

	protected String					cWASSetupPath	= null;
	protected ConfigProvider			cCfgProvider	= null;
	private volatile Process			cProc			= null;
	/**
	 * Set by the launcher thread when the command could not be started.
	 */
	private volatile boolean			cLaunchFailed	= false;

	protected WASController(String wasSetupPath) throws IOException {
		cWASSetupPath = wasSetupPath;
		// Called before any subclass field is initialized, so an implementation may rely only on
		// its argument.
		cCfgProvider = getCfgProvider(wasSetupPath);
	}

	protected abstract ConfigProvider getCfgProvider(String cfgFileName) throws IOException;

	/**
	 * Blocks until the launched command exits, then returns its exit code, or -1 when the command
	 * cannot be started.
	 */
	public int startWAS(String[] startArgs) {
		WASStarter ws = new WASStarter(startArgs);
		// forget any earlier process so the wait below is for the new one
		cProc = null;
		cLaunchFailed = false;
		new Thread(ws).start();
		while (cProc == null && !cLaunchFailed);
		if (cProc == null) {
			return -1;
		}
		return getResultFromProcess(cProc);
	}

	public int stopWAS(String[] stopArgs) {
		WASStopper ws = new WASStopper(stopArgs);
		// forget any earlier process so the wait below is for the new one
		cProc = null;
		cLaunchFailed = false;
		new Thread(ws).start();
		while (cProc == null && !cLaunchFailed);
		if (cProc == null) {
			return -1;
		}
		return getResultFromProcess(cProc);
	}

	protected abstract String[] getStartCmd();

	protected abstract String[] getStopCmd();

	/**
	 * Loops until exitValue stops throwing; on every pass, lines that are ready are logged, stdout
	 * at debug and stderr at error, so the child does not block on a full pipe. After exit, it
	 * drains once more, closes all three streams and returns the code.
	 */
	private static int getResultFromProcess(Process proc) {
		int rc = -1;
		BufferedReader stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));
		BufferedReader errout = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
		while (true) {
			try {
				// Throws IllegalThreadStateException while the process is still running, which
				// moves control to the catch below.
				rc = proc.exitValue();
				String curMessage = null;
				try {
					while (stdout.ready()) {
						curMessage = stdout.readLine();
						if (curMessage != null) {
							DMRASLogger.debug(curMessage);
						}
					}
					curMessage = null;
					while (errout.ready()) {
						curMessage = errout.readLine();
						if (curMessage != null) {
							DMRASLogger.error(curMessage.trim());
						}
					}
				} catch (IOException e) {
					DMRASLogger.errorTrace(e);
				}
				try {
					// Closing the streams releases the pipes held for the finished process.
					stdout.close();
					errout.close();
					proc.getOutputStream().close();
				} catch (IOException e) {
					DMRASLogger.errorTrace(e);
				}
				return rc;
			} catch (IllegalThreadStateException itse) {
				// process still running: drain its output and try again
				try {
					String curMessage = null;
					while (stdout.ready()) {
						curMessage = stdout.readLine();
						if (curMessage != null) {
							DMRASLogger.debug(curMessage);
						}
					}
					curMessage = null;
					while (errout.ready()) {
						curMessage = errout.readLine();
						if (curMessage != null) {
							DMRASLogger.error(curMessage);
						}
					}
				} catch (IOException e) {
					DMRASLogger.errorTrace(e);
				}
				Thread.currentThread().yield();
			}
		}
	}

	/**
	 * Builds the command line as getStartCmd() followed by the caller's arguments; for example
	 * ["…/startServer.sh"] and ["server1"] give ["…/startServer.sh", "server1"].
	 */
	private class WASStarter implements java.lang.Runnable {

		private String[]	cStartParams	= null;

		WASStarter(String[] startParams) {
			cStartParams = startParams;
		}

		public void run() {
			try {
				String[] startCmdLine = getStartCmd();
				String[] cmdLine = new String[startCmdLine.length + cStartParams.length];
				System.arraycopy(startCmdLine, 0, cmdLine, 0, startCmdLine.length);
				System.arraycopy(cStartParams, 0, cmdLine, startCmdLine.length, cStartParams.length);
				// Setting cProc ends the wait in startWAS.
				cProc = Runtime.getRuntime().exec(cmdLine);
			} catch (Exception cmdEx) {
				cmdEx.printStackTrace();
				// Any exception, including from getStartCmd, ends the wait through this flag so
				// startWAS returns -1.
				cLaunchFailed = true;
			}
		}
	}

	/**
	 * Same as WASStarter, but with getStopCmd() as the command.
	 */
	private class WASStopper implements java.lang.Runnable {

		private String[]	cStartParams	= null;

		WASStopper(String[] startParams) {
			cStartParams = startParams;
		}

		public void run() {
			try {
				String[] StopCmdLine = getStopCmd();
				String[] cmdLine = new String[StopCmdLine.length + cStartParams.length];
				System.arraycopy(StopCmdLine, 0, cmdLine, 0, StopCmdLine.length);
				System.arraycopy(cStartParams, 0, cmdLine, StopCmdLine.length, cStartParams.length);
				cProc = Runtime.getRuntime().exec(cmdLine);
			} catch (Exception cmdEx) {
				cmdEx.printStackTrace();
				cLaunchFailed = true;
			}
		}
	}

}
