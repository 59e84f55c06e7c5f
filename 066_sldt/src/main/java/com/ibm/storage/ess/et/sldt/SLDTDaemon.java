/*
 * Serves as the daemon's entry point and process-wide holder: main records the work directory,
 * creates the manager factory, creates the singleton (whose constructor starts an
 * SLDTDaemonService) and then starts the listening server. The static print methods log the
 * factory's current devices and relationships at debug level; the transfer task calls them between
 * its loading stages.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KDevice;
import com.ibm.storage.ess.et.sldt.entity.DS8KRelationship;
import com.ibm.storage.ess.et.sldt.entity.DS8KVolumeMapping;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.net.SLDTDaemonServer;

import java.util.List;

import org.apache.log4j.Logger;

public class SLDTDaemon {

	private static SLDTDaemon daemon;
	private SLDTDaemonService service;
	/**
	 * Private, and the service is started inside the constructor, so the first getInstance call is
	 * what starts the service.
	 */
	private SLDTDaemon() {
		service = new SLDTDaemonService();
		service.start();
	}

	/**
	 * Synchronized so that concurrent first calls cannot create and start two services.
	 */
	public static synchronized SLDTDaemon getInstance() {
		if (null == daemon) {
			daemon = new SLDTDaemon();
		}

		return daemon;
	}

	public SLDTDaemonService getService() {
		return this.service;
	}

	public static void run(SLDTDaemonService service) {
		service.start();
	}

	private static Logger logger = SLDTDaemonLogger
			.getLogger(SLDTDaemon.class);

	public static void stop(SLDTDaemonService service) {
		service.stop();
	}

	public static void startServer() {
		new SLDTDaemonServer();
	}

	public static void main(String[] args) {
		System.out.println("this is sldt daemon!");
		// first get the current work directory if specified
		String workDir = "";

		// Without an argument the work directory is left as an empty string.
		if (args.length > 0) {
			workDir = args[0];
		}

		// Set before the factory's first getInstance call, so the factory is created after the
		// directory is known.
		SLDTDaemonManagerFactory.setWorkDir(workDir);

		// init the factry
		SLDTDaemonManagerFactory.getInstance();

		// first create a timer daemon, which will manage all the timer task
		SLDTDaemon.getInstance();

		// then create a listening server, this is a separate thread
		startServer();
	}

	protected static void printDeviceInfo() {
		SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory
				.getInstance();
		DS8KDeviceManager devMgr = (DS8KDeviceManager) factory
				.getDeviceManager();

		List devList = devMgr.getDeviceList();

		printDeviceInfo(devList);
	}

	public static void printDeviceInfo(List devList) {
		// Builds one multi-line block and logs it in a single debug call; passwords are always
		// printed as asterisks.
		DS8KDevice[] devArr = (DS8KDevice[]) devList
				.toArray(new DS8KDevice[devList.size()]);
		StringBuilder sb = new StringBuilder();

		sb.append("\n").append("==================Profile Info Start==================\n");
		sb.append("device count: " + devList.size()).append("\n");

		for (int i = 0; i < devArr.length; i++) {
			DS8KDevice device = devArr[i];

			sb.append("======> DS8K Info: ").append("\n");
			sb.append("sfi: " + device.getDeviceId()).append("\n");
			sb.append("primaryHMCip: " + device.getPrimaryHmcIp()).append("\n");
			sb.append("secondaryHMCip: " + device.getSecondaryHmcIp()).append("\n");
			sb.append("User: " + device.getUser()).append("\n");
			sb.append("Password: ******").append("\n");
		}

		sb.append("==================Profile Info End==================");

		logger.debug(sb.toString());
	}

	public static void printRelationshipInfo() {
		SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory
				.getInstance();

		DS8KRelationshipManager mgr = (DS8KRelationshipManager) factory
				.getRelationshipManager();

		List relationshipList = mgr.getAllRelationshipList();
		printRelationshipInfo(relationshipList);
	}

	public static void printRelationshipInfo(List relationshipList) {
		DS8KRelationship[] relationshipArr = (DS8KRelationship[]) relationshipList
				.toArray(new DS8KRelationship[relationshipList.size()]);

		StringBuilder sb = new StringBuilder();
		sb
				.append("\n")
				.append(
						"==================PPRC Relationship Info start==================\n");
		sb.append("total pprc pairs count: " + relationshipList.size())
				.append("\n");

		DS8KRelationship relationship = null;
		DS8KVolumeMapping volMapping = null;

		for (int i = 0; i < relationshipArr.length; i++) {
			relationship = relationshipArr[i];

			sb.append("======>DS8K PPRC relationship(").append(i).append(")");
			sb.append("sourceDeviceID: " + relationship.getSrcId()).append("/");
			sb.append("targetDeviceID: " + relationship.getTargetId()).append(
					"\n");

			String tmptype = relationship.getType() == null ? "null"
					: relationship.getType().toString();

			sb.append("type: " + tmptype).append("\n");

			String tmpstate = (relationship.getState() != null) ? relationship
					.getState().toString() : "null";
			sb.append("state: " + tmpstate).append("\n");

			List list = relationship.getVolMappingList();

			// Each relationship must have a non-null mapping list, because its size is read
			// without a check.
			sb.append("volume pair cnt: " + list.size()).append("\n");

			for (int q = 0; q < list.size(); q++) {
				volMapping = (DS8KVolumeMapping) list.get(q);

				sb.append(
						"srcVolID: <" + volMapping.getSrcVolumeID()
								+ ">, tgtVolID: <"
								+ volMapping.getTargetVolumeID() + ">")
						.append(" , ");

				// The NI PPRC state takes precedence and is tested in a fixed order; if it is null
				// the mapping's own state is printed instead, and "-" appears when both are null
				// or no flag matches.
				String status = "-";
				if (volMapping.getNiPPRCState() != null) {
					if (volMapping.getNiPPRCState().isFullDuplex()) {
						status = "Full Duplex";
					} else if (volMapping.getNiPPRCState().isCopyPending()) {
						status = "Copy Pending";
					} else if (volMapping.getNiPPRCState().isSuspended()) {
						status = "Suspended";
					} else if (volMapping.getNiPPRCState()
							.isSecondaryFullDuplex()) {
						status = "Secondary Full Duplex";
					} else if (volMapping.getNiPPRCState()
							.isSecondaryCopyPending()) {
						status = "Secondary Copy Pending";
					} else if (volMapping.getNiPPRCState()
							.isSecondarySuspended()) {
						status = "Secondary Suspended";
					}
				} else if (volMapping.getState() != null) {
					status = volMapping.getState().toString();
				}

				sb.append("state:").append(status).append("\n");
			}
			sb.append("********************************\n");
		}

		sb
				.append("==================PPRC Relationship Info end==================");

		logger.debug(sb.toString());
	}
}
