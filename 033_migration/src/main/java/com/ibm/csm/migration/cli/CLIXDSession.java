package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.SessionManager;

import java.io.PrintWriter;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * <p>
 * CLI Session class for a Global Mirror XD session
 * <p>
 * 
 */
public class CLIXDSession extends CLIBaseSession {

	/**
	 * Holds distinct LSS ids. Adding the same id again stores it only once.
	 */
	private HashSet LSSList;

	private static Logger logger = Logger.getLogger(CLIXDSession.class);

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param mgr
	 */
	public CLIXDSession(String name, SessionManager mgr) {
		super(name, CLISession.XD, mgr);
		LSSList = new HashSet();
	}

	/**
	 * Process the CLI definition
	 */
	public void process() {
		// XD sessions are not converted. process() and emit() only log, so this class adds no
		// devices, copy sets or commands.
		logger.debug("process(): entry");
		logger.debug("ERROR: XD session can not be imported into TPC for Replication V3.1");
		logger.debug("process(): exit");
	}

	/**
	 * A global mirror session may span
	 * multiple logical subsystems. This method allows for the local LSSs
	 * involved to be identified
	 * 
	 * @param LSS
	 *            the local logical subsystem
	 */
	public void setLSS(String LSS) {
		// The LSS ids are collected but not read by process() or emit().
		LSSList.add(LSS);
	}

	/**
	 * Emit the CSM commands
	 * 
	 * @param rmFile
	 *            the resource manager file
	 * @param dsFile
	 *            the device support file
	 */
	public void emit(PrintWriter rmFile, PrintWriter dsFile) {
		logger.debug("emit(): entry");

		logger.debug("ERROR: XD session can not be imported into TPC for Replication V3.1");

		logger.debug("emit(): exit");

	}
}
