/*
 * Turns a parsed CLI Metro Mirror definition into core model objects. process() registers an
 * MMSession with the shared SessionManager and adds one MMCopySet per volume pair, registering
 * both volumes' storage devices along the way. It then registers a source-to-target DataPath for
 * each port pair. emit() later writes the resource-manager commands to the given writer and logs
 * how many entries remain in pairList, so it reports on what process() left behind.
 */
package com.ibm.csm.migration.cli;

import com.ibm.csm.migration.core.DataPath;
import com.ibm.csm.migration.core.MMCopySet;
import com.ibm.csm.migration.core.MMSession;
import com.ibm.csm.migration.core.Said;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.StorageDevice;
import com.ibm.csm.migration.core.Volume;

import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * <p>
 * CLI Session class for all Metro Mirror session types
 * <p>
 * 
 */
public class CLIMMSession extends CLIBaseSession {

	private static Logger logger = Logger.getLogger(CLIMMSession.class);

	/**
	 * Constructor
	 * 
	 * @param name
	 * @param mgr
	 */
	public CLIMMSession(String name, SessionManager mgr) {
		super(name, CLISession.MM, mgr);
	}

	/**
	 * Process the CLI definition
	 */
	public void process() {
		logger.debug("process(): entry");

		CLIVolumePair[] volumePairs = getVolumePairs();

		// With no volume pairs, no MMSession is created or registered at all, though port pairs
		// are still handled below.
		if (volumePairs == null || volumePairs.length == 0) {
			logger.debug("process(): pairs null or empty");
		} else {

			/*
			 * Create the Metro Mirror session
			 */
			MMSession mmSession = new MMSession(getName());

			// The session is registered before any copy set is added, so it stays registered even
			// if every pair below fails.
			sessionMgr.addSession(mmSession);

			logger.debug("process(): attempting to process "
					+ volumePairs.length + " pairs");

			for (int i = 0; i < volumePairs.length; i++) {

				// Each pair has its own try block, so a failing pair is logged and skipped while
				// later pairs still run; because removeVolumePair comes last, a pair that throws
				// is left in place.
				try {
					/*
					 * Create the Metro Mirror copy set
					 */
					CLIVolume sVol = volumePairs[i].getSource();
					CLIVolume tVol = volumePairs[i].getTarget();

					// The source and target devices are both registered with the session manager
					// before the copy set refers to their volumes by name.
					StorageDevice dev = new StorageDevice(sVol.getDeviceId());
					sessionMgr.addStorageDevice(dev);

					dev = new StorageDevice(tVol.getDeviceId());
					sessionMgr.addStorageDevice(dev);

					mmSession.addCopySet(new MMCopySet(new Volume(
							sVol.getName(), sessionMgr), new Volume(tVol
							.getName(), sessionMgr)));

					/*
					 * Remove the volume pair
					 */
					removeVolumePair(volumePairs[i]);

				} catch (Exception e) {
					logger.error("process(): exception caught", e);
					logger
							.debug("process(): unable to create metro mirror copyset for session "
									+ getName());
				}
			}
		}

		CLIPortPair[] portPairs = getPortPairs();

		if (portPairs == null || portPairs.length == 0) {
			logger.debug("process(): ports null or empty");
		} else {
			/*
			 * Create path from source to target only.
			 */
			for (int i = 0; i < portPairs.length; i++) {

				// Unlike the volume loop, this loop has no try block, so an exception from any
				// port pair leaves process() and skips the remaining pairs.
				StorageDevice dev = new StorageDevice(portPairs[i].getSource()
						.getDevice());
				sessionMgr.addStorageDevice(dev);
				// The device sequence read back from each StorageDevice, not the raw device id,
				// identifies the endpoints of the path.
				String srcDevSequence = dev.getSequence();

				dev = new StorageDevice(portPairs[i].getTarget().getDevice());
				sessionMgr.addStorageDevice(dev);
				String tgtDevSequence = dev.getSequence();

				DataPath path = new DataPath();
				path.setSessionManager(sessionMgr);

				path.setSourceId(srcDevSequence, portPairs[i].getSource()
						.getLss());
				path.setTargetId(tgtDevSequence, portPairs[i].getTarget()
						.getLss());
				path.addSaid(new Said(portPairs[i].getSource().getPort(),
						portPairs[i].getTarget().getPort()));
				sessionMgr.addDataPath(path);
			}

		}
		logger.debug("process(): exit");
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

		String[] rmCommands = getRMCommands();

		// When there are no RM commands, nothing is written and the leftover-pair check is
		// skipped.
		if (rmCommands == null || rmCommands.length == 0) {
			logger.debug("emit(): exit 1");
		} else {
			for (int i = 0; i < rmCommands.length; i++) {
				rmFile.println(rmCommands[i]);
			}

			// Leftover pairs are only counted and logged here; they produce no output.
			if (pairList.size() > 0) {
				logger
						.debug("emit(): " + pairList.size()
								+ " pairs were not handled");
			}

			logger.debug("emit(): exit");
		}
	}
}
