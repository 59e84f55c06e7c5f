/*
 * Runs a background performance collection for one storage device through a command-line tool and
 * turns the statistics files that the tool writes into CIM volume and volume-space statistics
 * instances. run starts the collector with a "create perfstats" command and then wakes once per
 * collection interval. On each pass it compares the newest stat files with the ones seen before
 * and raises pseudo creation and deletion indications. It restarts the collector when the
 * frequency changes or the process ends, and when finished it deletes the collection, frees its
 * port and removes the files. addStatsInstances answers queries by parsing the indented "name:
 * value" records of the newest files, and the static list of claimed ports is shared by every
 * instance in the JVM.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt64;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.DeviceConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is the implementation of the PerformanceStatistics object as Java object.
 * This implementation is for the CLI instances.
 * 
 */
public class EssCLIPerformanceStatistics extends PerformanceStatistics implements FilenameFilter {
	/**
	 * The collector port claimed by this instance; 0 means none was free and the CLI is left to
	 * choose one, which activateCLICollection then reads back from the tool's output.
	 */
	private Integer port = null;
	/**
	 * Ports claimed by all instances in this JVM; a port is added when claimed and removed at the
	 * end of run, so two instances never get the same configured port.
	 */
	private static Vector portsUsed = new Vector();

	/**
	 * The running collection process while collecting; listPorts also stores its list process
	 * here, which deactivateCLICollection destroys afterwards.
	 */
	private Process proc = null;
	/**
	 * Set by the first TimeStamp that parseNextInstance reads and never reset, so every instance
	 * reports the same StartStatisticTime.
	 */
	private Date startDate = null;
	private boolean established = false;
	/**
	 * Starts true so that the first pass of run activates the collector.
	 */
	private boolean needCLIRestart = true;
	private static final int VOLUME_ID = 0;
	private static final int VS_ID = 1;
	private static final String VOLUME_RECORD = "Volume Performance Data";
	private static final String VS_RECORD = "Disk Group Performance Data";
	private static final String DATE_FORMAT = "MMM dd HH:mm:ss z yyyy";
	private static final String PORT_NOTIF = "Waiting for performance data to be sent from the ESS to port";
	private static final int MAX_PARAMS = 8;
	private CleanupPerfsStats cleanup = null;
	/**
	 * Scheduled time in milliseconds of the current collection pass; waiting advances it by one
	 * interval and sleeps until it is reached.
	 */
	private long lastRun = 0;
	/**
	 * Standard output of the collection process, kept open so waiting can drain it.
	 */
	private BufferedReader reader;

	/**
	 * Implements the constructor for the Java object.
	 * <p>
	 * Reserves a free performance port, prepares the performance statistics directory and starts the cleanup thread.
	 */
	public EssCLIPerformanceStatistics(EssProvider provider, DeviceConfiguration config, String id, Integer frequency, Long collectionDuration) {
		super(provider, config, id, frequency, collectionDuration);
		// Claims the first configured port that no other instance holds; if all are taken, the
		// loop leaves port null and it becomes 0.
		for (int i = 0; i < GlobalParms.perfPorts.size(); i++) {
			Integer port2check = (Integer) GlobalParms.perfPorts.get(i);
			if (!portsUsed.contains(port2check)) {
				portsUsed.add(port2check);
				port = port2check;
				break;
			}
			port = null;
		}
		if (port == null)
			port = new Integer(0);
		// The path is relative to the working directory, and the same directory is used by every
		// method that reads or deletes files.
		File statsDir = new File("./perfstats"); // Create the performance statistics directory
		if (!statsDir.exists())
			statsDir.mkdir();
		else {
			// Only files whose name contains this device's id are deleted, through accept.
			deleteAllStatFiles(); // delete all old stat files
		}
		// The cleanup thread is interrupted at the end of run.
		cleanup = new CleanupPerfsStats(config, GlobalParms.retainPerformanceInterval, GlobalParms.cleanupPerformanceInterval);
		cleanup.start();
	}

	/**
	 * The method that is run for a new PerformanceStatistics object.
	 * <p>
	 * It activates the ESS specific collection process in the CLI, waits for new files and deactivates the collection process if the object is shut down some time.
	 */
	public void run() {
		TransactionThread.log.debug("EssCLIPerformanceStatistics.Run called.");

		int lastFrequency = 0;
		// Holds the files reported in the previous pass, so that
		// processCreationDeletionIndications can tell when new files appear.
		Vector lastCurrnetFiles = new Vector();
		// The schedule starts now; activateCLICollection resets it again once the collector has
		// started.
		lastRun = System.currentTimeMillis();
		while (!isFinished()) {
			// Called before and after the restart and on every failure path, so changed collection
			// settings are picked up at any point in the loop.
			adjustPerformanceCollection();
			if (needCLIRestart) {
				deactivateCLICollection(); // Deactivate first because there may be still one running
				activateCLICollection(); // Activate the collection process
				// On failure an indication is raised from the first service instance, with an
				// identifier made of its OperationalStatus and StatusDescriptions MOF text,
				// newlines turned into spaces. The collection is then torn down and the loop
				// retries after a minute.
				if (error) {
					Vector vecCIMInstancePerfStats = new Vector();
					addServiceInstance(false, vecCIMInstancePerfStats); // sending indication because operation is failed
					if (vecCIMInstancePerfStats.size() > 0) {
						CIMInstance instance = (CIMInstance) vecCIMInstancePerfStats.elementAt(0);
						CIMProperty prop = new CIMProperty("IndicationIdentifier");
						String identifierText = instance.getProperty("OperationalStatus").toStaticMOF();
						identifierText = identifierText.replace('\n', ' ').trim();
						identifierText = identifierText + instance.getProperty("StatusDescriptions").toStaticMOF().replace('\n', ' ').trim();
						prop.setValue(new CIMValue(identifierText, CIMDataType.getPredefinedType(9)));
						IndicationProcessor.irh.processPseudoModification(instance, instance, prop);
					}
					TransactionThread.log.debug("Error occured. Sleep a minute and retry.");
					try {
						deactivateCLICollection();
						sleep(60000);
						continue;
					} catch (Exception ev) {
						// An interrupted sleep does not end the loop; the settings are reread and
						// the loop condition decides whether to go on.
						adjustPerformanceCollection();
						continue;
					}
				} else {
					Vector vecCIMInstancePerfStats = new Vector();
					// On success the identifier holds only the OperationalStatus text, so it
					// differs from the failure identifier and the change of state is reported.
					addServiceInstance(false, vecCIMInstancePerfStats); // sending indication because operation is succeeed
					if (vecCIMInstancePerfStats.size() > 0) {
						CIMInstance instance = (CIMInstance) vecCIMInstancePerfStats.elementAt(0);
						CIMProperty prop = new CIMProperty("IndicationIdentifier");
						String identifierText = instance.getProperty("OperationalStatus").toStaticMOF();
						identifierText = identifierText.replace('\n', ' ').trim();
						prop.setValue(new CIMValue(identifierText, CIMDataType.getPredefinedType(9)));
						IndicationProcessor.irh.processPseudoModification(instance, instance, prop);
					}
				}
			}
			// Cleared even after a failed start has looped back, since the error branch always
			// continues the loop before reaching this point.
			needCLIRestart = false;
			// Recorded before waiting, so that a frequency change made during the sleep is
			// detected below and causes a restart.
			lastFrequency = getFrequency();
			try {
				adjustPerformanceCollection();
				waiting();
				processCreationDeletionIndications(lastCurrnetFiles, getCurrentStatsFiles(false));
			} catch (Exception ev) {
				adjustPerformanceCollection();
			}
			// restart the process if frequency is changed
			if (lastFrequency != getFrequency())
				needCLIRestart = true;
			try {
				// exitValue throws IllegalThreadStateException while the process is alive, which
				// is how a running collector is told apart from one that has ended.
				proc.exitValue();
				// An exit value is available, so the process has ended. Restart the process!
				needCLIRestart = true;
				TransactionThread.log.debug("Error: Process died or was exited by unknown reason. Restart Process.");
			} catch (Exception ev) { /* No exit value means the process is still running */
			}
		}

		// send deletion indications for the last files
		processCreationDeletionIndications(lastCurrnetFiles, null);
		// Cleanup happens in this order: the collection is removed on the device, then the port is
		// freed for other instances, then the local files are deleted and the cleanup thread is
		// stopped.
		deactivateCLICollection();
		// Releases this instance's port once the collection has finished, so that another instance can claim it.
		portsUsed.remove(port);
		deleteAllStatFiles();
		cleanup.interrupt();
	}

	/**
	 * Sleeps until the next collection time. If the loop has fallen behind by more than one
	 * interval, it does not sleep at all. For example, with a frequency of 5 the schedule moves on
	 * by 300000 ms.
	 */
	private void waiting() throws InterruptedException {
		// Advance to the next collection time, the frequency is in minutes
		int freq = getFrequency();
		lastRun += (freq * 60 * 1000);
		if (reader != null) {
			// check to see if there is anything in here and just get rid of it
			try {
				// Discards whatever the collector has printed since the last pass, so its output
				// does not pile up between passes.
				if (reader != null && reader.ready()) {
					while (reader.ready())
						reader.readLine();
				}
			} catch (IOException e) {
			}
		}
		long now = System.currentTimeMillis();
		long timeToSleep = lastRun - now;
		if (timeToSleep > 0)
			sleep(timeToSleep);
	}

	/**
	 * Sends indications when the set of newest files changes, and keeps lastCurrnetFiles equal to
	 * the last set that was reported. Null and empty vectors are treated the same in the branch
	 * tests.
	 */
	private void processCreationDeletionIndications(Vector lastCurrnetFiles, Vector currentFiles) {
		// only need to know if there is creations or deletions
		if ((currentFiles == null || currentFiles.size() == 0) && (lastCurrnetFiles == null || lastCurrnetFiles.size() == 0)) {
			// just exit. Nothing has changed.
			return;
		} else if (currentFiles != null && currentFiles.size() != 0 || lastCurrnetFiles == null || lastCurrnetFiles.size() <= 0) {
			// There are previous files as well as current ones. If even one path, compared without
			// case, is present in both sets, no indications are sent for either set.
			if (lastCurrnetFiles != null && lastCurrnetFiles.size() != 0 || currentFiles == null || currentFiles.size() <= 0) {
				boolean sameFile = false;
				for (int i = 0; i < lastCurrnetFiles.size(); i++) {
					for (int j = 0; j < currentFiles.size(); j++)
						if (currentFiles.elementAt(j).toString().equalsIgnoreCase(lastCurrnetFiles.elementAt(i).toString())) {
							// a file is still current, nothing has changed. Break out of the loops.
							sameFile = true;
							break;
						}
					if (sameFile)
						break;
				}
				// Every old file is reported as deleted and every current file as created, before
				// the remembered set is replaced.
				if (!sameFile) {
					processIndDeletions(lastCurrnetFiles);
					processIndCreations(currentFiles);
					lastCurrnetFiles.removeAllElements();
					lastCurrnetFiles.addAll(currentFiles);
				}
			} else {
				// This is the first time files are seen, so they are recorded and every instance
				// in them is reported as created.
				lastCurrnetFiles.removeAllElements();
				lastCurrnetFiles.addAll(currentFiles);
				processIndCreations(currentFiles);
			}
		} else {
			// No current files are left, for example when run ends and passes null, so every
			// instance in the old files is reported as deleted.
			processIndDeletions(lastCurrnetFiles);
			lastCurrnetFiles.removeAllElements();
		}
	}

	private void deleteAllStatFiles() {
		TransactionThread.log.debug("DeleteAllStatFiles called.");
		File statsDir = new File("./perfstats"); // Get the performance statistics directory
		if (statsDir.exists()) {
			// The filter is this object's accept, so only this device's files are listed.
			File[] allFiles = statsDir.listFiles(this);
			for (int i = 0; i < allFiles.length; i++)
				if (allFiles[i] != null)
					allFiles[i].delete(); // delete old stat files
		}
	}

	private void deleteOldStatFiles(Vector oldStatFiles) {
		TransactionThread.log.debug("deleteOldStatFiles called.");
		if (oldStatFiles == null || oldStatFiles.isEmpty())
			return;
		for (int i = 0; i < oldStatFiles.size(); i++) {
			File currFile = (File) oldStatFiles.elementAt(i);
			if (currFile != null)
				currFile.delete(); // delete old stat file
		}

	}

	/**
	 * Removes the collection on the device and clears the local process. With no process running,
	 * it asks the device which collections send data to this host. Otherwise only this instance's
	 * own port is handled. Each deleted port costs at least one minute.
	 */
	private void deactivateCLICollection() {
		TransactionThread.log.debug("DeactivateCLICollection called.");
		Vector ports2check;
		if (null == proc) {
			ports2check = listPorts();
			// if there are no ports to retrieve then just return out as nothing can be done
			if (ports2check.isEmpty())
				return;
		} else {
			ports2check = new Vector();
			ports2check.add(port);
		}

		Integer currentPort = null;
		for (int i = 0; i < ports2check.size(); i++) {
			try {
				currentPort = (Integer) ports2check.get(i); // get the port to retrieve
				// A port listed for this host but held by another instance in this JVM is left
				// alone.
				if (currentPort.equals(port) || (!portsUsed.contains(currentPort))) {
					// only delete the port used by this instance or the port that isn't being used by any instance
					String targetHost;
					// The configured performance address takes precedence over this host's address
					// as the target of the delete.
					String ipAddressGlobal = GlobalParms.perfIPAddress;
					if (null != ipAddressGlobal)
						targetHost = ipAddressGlobal;
					else
						targetHost = com.ibm.cimom.util.Utils.getHostAddress();
					String[] params = { "delete", "perfstats", "-d", "ess=" + ess.id + " hostname=" + targetHost + " port=" + currentPort };
					Process DelPerf = Runtime.getRuntime().exec(addMandatoryParams(params));
					// The loop polls once a second until the delete command has exited.
					while (true) { // wait for the delete command to end
						try {
							DelPerf.exitValue();
							break; // if we get here the process has ended
						} catch (IllegalThreadStateException e) {
							sleep(1000); // If we get here the process is still alive
						}
					}
					// The fixed minute is the time the collection is given to stop before it is
					// restarted.
					sleep(60000); // give the collection time to stop
				}
			} catch (Exception e) {
				TransactionThread.log.exception(e);
				TransactionThread.log.debug("PerformanceStatistics.deactivateCLICollection failed.");
			}
			// This runs after the first port has been handled, so the list process stored by
			// listPorts or the collector is destroyed early, and later iterations skip it.
			if (proc != null) {
				proc.destroy();
				proc = null;
			}
		}
		established = false;
	}

	/**
	 * Starts the collector and blocks until it reports the port it is waiting on, the process
	 * ends, or reading fails. The outcome is left in error and error_msg for run.
	 */
	private void activateCLICollection() {
		TransactionThread.log.debug("ActivateCLICollection called.");
		if (proc != null) {
			deactivateCLICollection();
		}
		String[] params = new String[4];
		params[0] = "create";
		params[1] = "perfstats";
		params[2] = "-d";
		// The whole option string is passed as one argument, for example "ess=<id> port=<port>
		// frequency=5 outputdir=./perfstats". The port is omitted when it is 0.
		StringBuffer buffer = new StringBuffer("ess=" + ess.id);
		if (port != null && port.intValue() != 0)
			buffer.append(" port=" + port);
		buffer.append(" frequency=" + getFrequency());
		buffer.append(" outputdir=./perfstats");
		params[3] = buffer.toString();
		TransactionThread.log.debug("Collecting performance statistics with the following options: " + params[3]);
		try {
			proc = Runtime.getRuntime().exec(addMandatoryParams(params));
			// Kept in a field so that waiting can drain the collector's output later.
			reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
			String line;
			// stderr is read as well so that errors of the CLI are noticed
			BufferedReader stdErr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
			error_msg.removeAllElements();
			error = false;
			// Each round first checks whether the process is still alive, then reads output. An
			// exit before the port notice counts as a failed start.
			collect: while (true) {
				try {
					proc.exitValue();
					error = true;
					error_msg.addElement("Could not start collection.");
					TransactionThread.log.debug("CLI Collection start failed. ");
					break;
				} catch (IllegalThreadStateException e) {
					try {
						while (true) {
							// Output lines are read until the port notice appears. When no output
							// is waiting, stderr is drained and control goes back to the liveness
							// check.
							if (reader.ready()) {
								line = reader.readLine();
								if (line != null && line.startsWith(PORT_NOTIF)) {
									// take the port from the output if none was given on the command line
									if (port == null || port.intValue() == 0) {
										int localPort = line.length();
										// The four characters before the last character of the
										// notice line are taken as the port number, and the port
										// is then claimed in the shared list.
										port = Integer.valueOf(line.substring(localPort - 5, localPort - 1));
										portsUsed.add(port);
									}
									break;
								}
							} else {
								while (stdErr.ready()) {
									line = stdErr.readLine();
									if (line != null) {
										error = true;
										TransactionThread.log.debug("CLI Collection returns errLine: " + line);
									}
								}
								continue collect; // check again whether the process is still alive
							}
						}
						// Finding the notice clears error, even if stderr lines were seen before
						// it.
						established = true;
						error = false;
						TransactionThread.log.debug("CLI Collection started successfully. ");
						// The schedule restarts from the moment collection began, so the first
						// wait lasts a full interval.
						lastRun = System.currentTimeMillis();
						break;
					} catch (IOException ev) {
						TransactionThread.log.exception(ev);
						TransactionThread.log.debug("IOException in activateCLICollection ", ev);
						error = true;
						error_msg.addElement("Operation Failed.");
						break;
					}
				}
			}
		} catch (Exception e) {
			TransactionThread.log.debug("EXCEPTION in Performance Statistics ActivateCLICollection");
			TransactionThread.log.exception(e);
			error = true;
			error_msg.addElement("Operation Failed.");
		}
	}

	/**
	 * Appends statistics for the two statistics classes, and does nothing for any other class
	 * name. With instName set, it stops at the first newest file holding a match. Without it,
	 * every record of the class in every newest file is added, as object paths when instanceLookup
	 * is true and as full instances otherwise.
	 */
	public void addStatsInstances(String cimClassName, String instName, boolean instanceLookup, Vector vecCIMPerfStats) {
		try {
			if (cimClassName.equals("IBMTSESS_VolumeStatistics") || cimClassName.equals("IBMTSESS_VolumeSpaceStatistics")) {
				BufferedReader fileReader = null;
				// At first get the file to read. Always get the newest file.
				Vector vecFiles = getCurrentStatsFiles(false);
				// Each file is opened fresh, because the record search only reads forward through
				// the reader.
				for (int i = 0; i < vecFiles.size(); i++) {
					fileReader = new BufferedReader(new FileReader((File) vecFiles.elementAt(i)));
					try {
					if (instName != null) {
						CIMInstance currInstance = null;
						if (cimClassName.equals("IBMTSESS_VolumeStatistics"))
							currInstance = getVolumeInstance(fileReader, instName);
						else
							currInstance = getVSInstance(fileReader, instName);
						if (currInstance != null) {
							if (instanceLookup)
								vecCIMPerfStats.add(new CIMObjectPath(currInstance));
							else
								vecCIMPerfStats.add(currInstance);
							break;
						}
					} else {
						if (cimClassName.equals("IBMTSESS_VolumeStatistics"))
							getAllVolumeInstances(vecCIMPerfStats, fileReader, ess.id, instanceLookup);
						else
							getAllVSInstances(vecCIMPerfStats, fileReader, ess.id, instanceLookup);
					}
					} finally {
						closeReader(fileReader);
					}
				}
			}
		} catch (IOException e) {
			TransactionThread.log.exception(e);
			// A read failure clears the whole vector, including entries added before this call.
			vecCIMPerfStats.removeAllElements();
		}
	}

	private CIMObjectPath inst2cop(CIMInstance ci, String namespace) {
		CIMObjectPath cop = new CIMObjectPath(ci.getClassName(), namespace);
		cop.setKeys(ci.getKeyValuePairs());
		return cop;
	}

	/**
	 * Accepts the volume name with or without the "<device id>-" prefix. Records are parsed in
	 * file order until one has a matching InstanceID. Null means no match, or the end of the
	 * reader.
	 */
	private CIMInstance getVolumeInstance(BufferedReader bufR, String instanceName) throws IOException {
		CIMInstance currInstance = null;
		String id = null; // the name may be given with or without the ess id prefix
		if (!instanceName.startsWith(ess.id + "-"))
			id = ess.id + "-" + instanceName;
		else
			id = instanceName;
		// Records that fail to parse are skipped and the search goes on.
		while (positionToNext(bufR, VOLUME_RECORD)) {
			currInstance = createNextVolumeInstance(bufR);
			if (currInstance != null) {
				if (currInstance.getProperty("InstanceID").getValue().getValue().toString().equals(id)) {
					return currInstance;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the volume lookup, no prefix is added, so instanceName must equal the full
	 * InstanceID.
	 */
	private CIMInstance getVSInstance(BufferedReader bufR, String instanceName) throws IOException {
		CIMInstance currInstance = null;
		while (positionToNext(bufR, VS_RECORD)) {
			currInstance = createNextVSInstance(bufR);
			if (currInstance != null) {
				if (currInstance.getProperty("InstanceID").getValue().getValue().toString().equals(instanceName)) {
					return currInstance;
				}
			}
		}
		return null;
	}

	private HashMap getAllVolumeInstances(BufferedReader bufR) throws IOException {
		HashMap vecCIMInstances = new HashMap();
		CIMInstance currInstance = null;
		CIMInstance oldInstance = null;
		while (positionToNext(bufR, VOLUME_RECORD)) {
			currInstance = createNextVolumeInstance(bufR);
			if (currInstance != null) {
				oldInstance = (CIMInstance) vecCIMInstances.get(currInstance);
				if (oldInstance == null || isMoreRecent(currInstance, oldInstance))
					vecCIMInstances.put(currInstance, currInstance);
			} else
				TransactionThread.log.debug("Statistics File not parsable");
		}

		return vecCIMInstances;
	}

	/**
	 * Parses every volume record left in the reader and appends it to vecCIMInstances. Unparsable
	 * records are logged and skipped, so a bad record does not stop the rest.
	 */
	private void getAllVolumeInstances(Vector vecCIMInstances, BufferedReader bufR, String id, boolean instanceLookup) throws IOException {
		CIMInstance currInstance = null;
		while (positionToNext(bufR, VOLUME_RECORD)) {
			currInstance = createNextVolumeInstance(bufR);
			if (currInstance != null) {
				if (instanceLookup)
					vecCIMInstances.add(new CIMObjectPath(currInstance));
				else
					vecCIMInstances.add(currInstance);
			} else
				TransactionThread.log.debug("Statistics File not parsable for ESS: " + id);
		}
	}

	/**
	 * Does the same as the volume overload, but for volume-space records.
	 */
	private void getAllVSInstances(Vector vecCIMInstances, BufferedReader bufR, String id, boolean instanceLookup) throws IOException {
		CIMInstance currInstance = null;
		while (positionToNext(bufR, VS_RECORD)) {
			currInstance = createNextVSInstance(bufR);
			if (currInstance != null) {
				if (instanceLookup)
					vecCIMInstances.add(new CIMObjectPath(currInstance));
				else
					vecCIMInstances.add(currInstance);
			}

			else
				TransactionThread.log.debug("Statistics File not parsable for ESS: " + id);
		}
	}

	private boolean isMoreRecent(CIMInstance currInstance, CIMInstance oldInstance) {
		CIMDateTime currInstanceTime = (CIMDateTime) currInstance.getProperty("StatisticTime").getValue().getValue();
		CIMDateTime oldInstanceTime = (CIMDateTime) oldInstance.getProperty("StatisticTime").getValue().getValue();
		return currInstanceTime.after(oldInstanceTime);
	}

	/**
	 * Parses one volume record and fills the totals that the file does not contain. Null means the
	 * class lookup or a property setting raised a CIMException.
	 */
	private CIMInstance createNextVolumeInstance(BufferedReader fileReader) throws IOException {
		try {
			CIMInstance instance = parseNextInstance(VOLUME_ID, fileReader);
			// Additionally fill the CIM Properties that are calculated
			BigInteger a = ((UnsignedInt64) instance.getProperty("SeqReadIOOperations").getValue().getValue()), b = ((UnsignedInt64) instance.getProperty(
					"DirectReadIOOperations").getValue().getValue());
			// Each total is the sum of a sequential part and a direct part. For example, 10
			// sequential and 5 direct reads give 15 ReadIOOperations.
			BigInteger result = a.add(b.abs());
			instance.getProperty("ReadIOOperations").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			a = ((UnsignedInt64) instance.getProperty("SeqWriteIOOperations").getValue().getValue());
			b = ((UnsignedInt64) instance.getProperty("DirectWriteIOOperations").getValue().getValue());
			result = a.add(b.abs());
			instance.getProperty("WriteIOOperations").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			a = ((UnsignedInt64) instance.getProperty("NumberOfCacheIOsforReadSeq").getValue().getValue());
			b = ((UnsignedInt64) instance.getProperty("NumberOfCacheIOsforReadDirect").getValue().getValue());
			result = a.add(b.abs());
			instance.getProperty("NumberOfCacheHitsforReads").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			a = ((UnsignedInt64) instance.getProperty("NumberOfCacheIOsforWriteSeq").getValue().getValue());
			b = ((UnsignedInt64) instance.getProperty("NumberOfCacheIOsforWriteDirect").getValue().getValue());
			result = a.add(b.abs());
			instance.getProperty("NumberOfCacheHitsforWrites").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			// IOOperations and NumberOfIOsServicedFromCache read the totals set just above, so
			// these sums must stay after the ones they depend on. For example, 15 reads and 3
			// writes give 18.
			a = ((UnsignedInt64) instance.getProperty("ReadIOOperations").getValue().getValue());
			b = ((UnsignedInt64) instance.getProperty("WriteIOOperations").getValue().getValue());
			result = a.add(b.abs());
			instance.getProperty("IOOperations").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			a = ((UnsignedInt64) instance.getProperty("NumberOfCacheHitsforReads").getValue().getValue());
			b = ((UnsignedInt64) instance.getProperty("NumberOfCacheHitsforWrites").getValue().getValue());
			result = a.add(b.abs());
			instance.getProperty("NumberOfIOsServicedFromCache").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			return instance;
		} catch (CIMException e) {
			TransactionThread.log.exception(e);
		}
		return null;
	}

	/**
	 * Parses one volume-space record and adds IOOperations and BytesTransfered where their parts
	 * are present. Null is returned only when parsing raises a CIMException.
	 */
	private CIMInstance createNextVSInstance(BufferedReader fileReader) throws IOException {
		try {
			CIMInstance instance = parseNextInstance(VS_ID, fileReader);
			// Each derived sum has its own try block, so a missing part skips only that total and
			// the other one is still set.
			try {
				BigInteger a = ((UnsignedInt64) instance.getProperty("ReadIOOperations").getValue().getValue()), b = ((UnsignedInt64) instance.getProperty("WriteIOOperations")
						.getValue().getValue());
				BigInteger result = a.add(b.abs());
				instance.getProperty("IOOperations").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			} catch (Exception e) { // ignored most probably we didn't find one of the properties
			}
			// Additionally fill the CIM Properties that are calculated
			try {
				BigInteger c = ((UnsignedInt64) instance.getProperty("BytesRead").getValue().getValue()), d = ((UnsignedInt64) instance.getProperty("BytesWritten").getValue()
						.getValue());
				BigInteger result = c.add(d.abs());
				instance.getProperty("BytesTransfered").setValue(new CIMValue(new UnsignedInt64(result), CIMDataType.getPredefinedType(7)));
			} catch (Exception e) { // ignored most probably we didn't find one of the properties
			}
			return instance;
		} catch (CIMException e) {
			TransactionThread.log.exception(e);
			return null;
		}
	}

	/**
	 * Reads one record, up to an empty line or the end of the reader, into a new instance of the
	 * volume or volume-space class. Nested names are joined along their indentation, so "Read:"
	 * followed by an indented "  Sequential: 7" maps the value 7 under the name "ReadSequential".
	 */
	private CIMInstance parseNextInstance(int type, BufferedReader fileReader) throws CIMException, IOException {
		CIMInstance instance = null;
		String cimClassName;
		String line;
		String attribName;
		String attribValue;
		// Each of up to three nesting levels keeps its name and its indent width, and -1 marks a
		// level that is not in use.
		String[] hierarchy = new String[3];
		int[] indentLevels = new int[3];
		int indentNum = -1;
		String lssAddr = null;
		if (type == VOLUME_ID)
			cimClassName = "IBMTSESS_VolumeStatistics";
		else
			cimClassName = "IBMTSESS_VolumeSpaceStatistics";
		CIMObjectPath objectPath = new CIMObjectPath(cimClassName);
		instance = provider.getCIMOMHandle().getClass(objectPath, false).newInstance();
		for (int k = 0; k < indentLevels.length; k++)
			indentLevels[k] = -1;
		// The loop depends on ready, so a reader whose data is not yet available ends the record
		// early.
		while (fileReader.ready()) {
			line = fileReader.readLine();
			if (line.length() == 0)
				break; // The current instance has ended -> abort.
			if (line.indexOf(":") != -1) {
				indentNum = 0;
				// at first we have to find out the hierarchy of the current parameter -> we use the indentation to find that out
				while (line.charAt(indentNum) == ' ')
					indentNum++;
				line = line.trim();
				int sep = line.indexOf(":");
				attribName = "";
				// The new line goes to the first level whose indent is not smaller than its own.
				// Names and indents below that level are cleared.
				int currLevel = 0;
				// loop through all levels already known and find in which of them the level of the current line must be placed
				while (indentLevels[currLevel] != -1) {
					if (indentLevels[currLevel] < indentNum)
						currLevel++;
					else
						break; // we found out the level where we have to put the current attribute
				}
				// A line at the same indent as a known level replaces that level's name, so
				// siblings do not build up in the joined name.
				hierarchy[currLevel] = line.substring(0, sep); // we add our own attribute
				indentLevels[currLevel] = indentNum;
				for (int i = 0; i < 3; i++)
					if (i <= currLevel)
						attribName += hierarchy[i];
					else { // reset deeper levels if they exist
						hierarchy[i] = null;
						indentLevels[i] = -1;
					}
				attribValue = line.substring(sep + 1).trim();
				// A header line such as "Read:" only sets the hierarchy and sets no property.
				if (attribValue.length() == 0)
					continue; // no value for the property -> continue
				// Get values for the single attributes.
				if (attribName.equals("TimeStamp")) {
					SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
					Date currDate = null;
					try {
						currDate = df.parse(attribValue);
						// This is how startDate gets its value. Later timestamps only set
						// StatisticTime.
						if (startDate == null)
							startDate = currDate;
						instance.setProperty("StatisticTime", new CIMValue(new CIMDateTime(currDate), CIMDataType.getPredefinedType(13)));
					} catch (ParseException e) {
						TransactionThread.log.debug("PerformanceData.parseInstance: TimeStamp could not be parsed.");
						TransactionThread.log.exception(e);
					}
				} else if (type == VOLUME_ID && attribName.equals("Cache Available")) {
					// The yes/no text is turned into "true" or "false" before mapping.
					if (attribValue.equals("yes"))
						provider.mapDeviceAttrToCim(cimClassName, attribName, "true", instance);
					else
						provider.mapDeviceAttrToCim(cimClassName, attribName, "false", instance);
				} else if (type == VOLUME_ID && attribName.equals("LSS address"))
					lssAddr = attribValue;
				else if (type == VOLUME_ID && attribName.equals("Volume number")) {
					provider.mapDeviceAttrToCim(cimClassName, attribName, attribValue, instance);
					// The record must give "LSS address" before "Volume number". Both are decimal
					// and are turned into hex, padded to two digits; for example, LSS 17 and
					// volume 5 give "<device id>-1105".
					String volId = Integer.toHexString(Integer.valueOf(attribValue));
					String lssId = Integer.toHexString(Integer.valueOf(lssAddr));
					if (volId.length() == 1)
						volId = "0" + volId;
					if (lssId.length() == 1)
						lssId = "0" + lssId;
					String id = ess.id + "-" + lssId + volId;
					instance.setProperty("InstanceID", new CIMValue(id));
				} else if (type == VS_ID && attribName.equals("Rank")) {
					provider.mapDeviceAttrToCim(cimClassName, attribName, attribValue, instance);
					// The first four characters of the rank value are replaced by "vs" to form
					// both the VS property and the InstanceID suffix.
					String nameRank = "vs" + attribValue.substring(4);
					String id = ess.id + "-" + nameRank;
					instance.setProperty("InstanceID", new CIMValue(id));
					instance.setProperty("VS", new CIMValue(nameRank));
				} else if (!attribValue.startsWith("-")) {
					provider.mapDeviceAttrToCim(cimClassName, attribName, attribValue, instance);
				}
			}
		}
		// Set on every instance once any timestamp has been seen, including timestamps from
		// earlier files.
		if (startDate != null)
			instance.setProperty("StartStatisticTime", new CIMValue(new CIMDateTime(startDate), CIMDataType.getPredefinedType(13)));
		// The sample interval comes from the current frequency, not from the file, so older files
		// are reported with the current interval.
		instance.setProperty("SampleInterval", new CIMValue(getCIMTimeString(getFrequency()), CIMDataType.getPredefinedType(13)));
		return instance;
	}

	/**
	 * Moves the reader to just past the first line that contains the marker. False means the
	 * reader ran out first.
	 */
	private boolean positionToNext(BufferedReader fileReader, String whatToFind) throws IOException {
		while (fileReader.ready()) {
			if (fileReader.readLine().indexOf(whatToFind) != -1)
				return true; // that is the right record. We have found it and are positioned at the right place now!
		}
		return false;
	}

	/**
	 * Puts "-b" and the device address in front when an address is set, so {"list","perfstats"}
	 * becomes {"-b", address, "list", "perfstats"}. The result then goes to the command builder.
	 */
	private String[] addMandatoryParams(String[] params) {
		int offset = 0;
		String newDeviceIP = ess.ipAddressA;
		if (null != newDeviceIP && newDeviceIP.length() != 0) {
			offset = 2;
		}
		String[] newParams = new String[offset + params.length];
		if (offset == 2) {
			newParams[0] = "-b";
			newParams[1] = newDeviceIP;
		}
		System.arraycopy(params, 0, newParams, offset, params.length);
		return EssCLICmdHandler.buildCLICommand(ess, newParams);
	}

	/**
	 * Returns the newest file for each of the two name suffixes, so at most two Files. With
	 * readContents, each File is replaced in place by a Vector of its lines. It is synchronized
	 * because run and query callers both call it.
	 */
	public synchronized Vector getCurrentStatsFiles(boolean readContents) {
		File statsDir = new File("./perfstats"); // Get the performance statistics directory
		Vector resultFiles = new Vector();
		File oldestFile = null;
		if (statsDir.exists()) {
			File[] allFiles = statsDir.listFiles(this);
			for (int t = 0; t < 2; t++) { // do it once for volume, once for vs
				File currFile = null;
				// The suffixes "0.txt" and "1.txt" match the two record types, volume and VS.
				String uniqueId = String.valueOf(t) + ".txt";
				for (int i = 0; i < allFiles.length; i++) { // get the newest file (not the oldest)
					if (allFiles[i] != null) {
						if (allFiles[i].getName().endsWith(uniqueId)) {
							// Newest means the latest lastModified time. On equal times the first
							// file listed is kept.
							if (currFile == null || currFile.lastModified() < allFiles[i].lastModified()) {
								currFile = allFiles[i];
							}
							// Until startDate is known, the oldest matching file across both
							// suffixes is also tracked, so the start time comes from the earliest
							// data.
							if (startDate == null) {
								// need to determine the oldest file to start, it must be the oldest start date
								if (oldestFile == null || oldestFile.lastModified() > allFiles[i].lastModified())
									oldestFile = allFiles[i];
							}
						}
					}
				}
				if (currFile != null)
					resultFiles.add(currFile);
			}
			// initialize the start date from the oldest file
			if (oldestFile != null) {
				// This sets startDate through parseNextInstance as a side effect, and it runs
				// again on each call while no timestamp has been found.
				initializeStartTime(oldestFile);
			}
			if (readContents)
				readFiles(resultFiles);
		}
		return resultFiles;
	}

	/**
	 * Parses the first VS record of the file only to set startDate. If that record had no
	 * timestamp, it parses the first volume record, using a second reader because the first one
	 * has already moved past it.
	 */
	private void initializeStartTime(File file) {
		try {
			BufferedReader fileReader = new BufferedReader(new FileReader(file));
			try {
				positionToNext(fileReader, VS_RECORD);
				parseNextInstance(VS_ID, fileReader);
			} finally {
				closeReader(fileReader);
			}
			if (startDate == null) {
				BufferedReader fR = new BufferedReader(new FileReader(file));
				try {
					positionToNext(fR, VOLUME_RECORD);
					parseNextInstance(VOLUME_ID, fR);
				} finally {
					closeReader(fR);
				}
			}
		} catch (Exception e) {
			TransactionThread.log.debug("StartDate could not be initialized in PerformanceStatistics for: " + ess.id);
			TransactionThread.log.exception(e);
		}
	}

	/**
	 * A failure to close is logged and not thrown, so it cannot hide an exception from a finally
	 * block.
	 */
	private void closeReader(BufferedReader r) {
		if (r == null)
			return;
		try {
			r.close();
		} catch (IOException e) {
			TransactionThread.log.exception(e);
		}
	}

	/**
	 * Replaces each File in vec with a Vector of its lines. A file that cannot be opened stays in
	 * vec as a File.
	 */
	private void readFiles(Vector vec) {
		for (int i = 0; i < vec.size(); i++) {
			File f = (File) vec.elementAt(i);
			try {
				Vector lines = new Vector();
				BufferedReader fR = new BufferedReader(new FileReader(f));
				try {
					while (fR.ready()) {
						String line = fR.readLine();
						lines.add(line);
					}
				} finally {
					closeReader(fR);
				}
				// The element is replaced only after the whole file has been read.
				vec.setElementAt(lines, i);
			} catch (IOException ioe) {
				TransactionThread.log.debug("File " + f.getName() + " could not be opened!");
			}
		}
	}

	/**
	 * Matches any file name that contains the device id anywhere, not only as a prefix.
	 */
	public boolean accept(File dir, String name) {
		// accept only the files of this ess
		if (name.indexOf(ess.id) != -1) {
			return true;
		}
		return false;
	}

	/**
	 * Gives 0 instead of null before a port is known.
	 */
	public Integer getPort() {
		if (port == null)
			return new Integer(0);
		return port;
	}

	/**
	 * Collects full instances from every new file, reading the file twice so that both its volume
	 * and its VS records are found, and only then raises a pseudo creation for each one. A file
	 * that fails is logged, and the other files are still handled.
	 */
	private void processIndCreations(Vector vecNewFiles) {
		Vector createdInstances = new Vector();
		for (int z = 0; z < vecNewFiles.size(); z++) {
			BufferedReader volReader = null;
			BufferedReader vsReader = null;
			try {
				Vector vecChangedInstances = new Vector();
				// A separate reader is used for each record type, because parsing only reads
				// forward.
				volReader = new BufferedReader(new FileReader((File) vecNewFiles.elementAt(z)));
				getAllVolumeInstances(vecChangedInstances, volReader, ess.id, false);
				vsReader = new BufferedReader(new FileReader((File) vecNewFiles.elementAt(z)));
				getAllVSInstances(vecChangedInstances, vsReader, ess.id, false);
				createdInstances.addAll(vecChangedInstances);
			} catch (Exception e) {
				TransactionThread.log.exception(e);
			} finally {
				closeReader(volReader);
				closeReader(vsReader);
			}
		}
		for (int i = 0; i < createdInstances.size(); i++) {
			try {
				IndicationProcessor.irh.processPseudoCreation((CIMInstance) createdInstances.elementAt(i));
			} catch (CIMException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works the same way as processIndCreations, but gathers object paths, through the lookup
	 * flag, and raises a pseudo deletion for each one.
	 */
	private void processIndDeletions(Vector vecOldFiles) {
		Vector deletedInstances = new Vector();
		for (int z = 0; z < vecOldFiles.size(); z++) {
			BufferedReader volReader = null;
			BufferedReader vsReader = null;
			try {
				Vector vecChangedInstances = new Vector();
				volReader = new BufferedReader(new FileReader((File) vecOldFiles.elementAt(z)));
				// Passing true makes the getters return CIMObjectPath entries, which the cast in
				// the loop below depends on.
				getAllVolumeInstances(vecChangedInstances, volReader, ess.id, true);
				vsReader = new BufferedReader(new FileReader((File) vecOldFiles.elementAt(z)));
				getAllVSInstances(vecChangedInstances, vsReader, ess.id, true);
				deletedInstances.addAll(vecChangedInstances);
			} catch (Exception e) {
				TransactionThread.log.exception(e);
			} finally {
				closeReader(volReader);
				closeReader(vsReader);
			}
		}
		for (int i = 0; i < deletedInstances.size(); i++) {
			try {
				IndicationProcessor.irh.processPseudoDeletion((CIMObjectPath) deletedInstances.elementAt(i));
			} catch (CIMException e) {
				e.printStackTrace();
			}
		}
	}

	// returns the ports of the perfstats collections of this ESS that send their data to this host
	private Vector listPorts() {
		// Each line of output is expected to be "host port", split on whitespace.
		Vector vecPortsList = new Vector();
		Vector vecCom = new Vector();
		String[] params = new String[7];
		params[0] = "list";
		params[1] = "perfstats";
		params[2] = "-d";
		params[3] = "ess=" + ess.id;
		params[4] = "-nohdr";
		params[5] = "-fmt";
		params[6] = "hostname,port";
		TransactionThread.log.debug("Listing performance statistics with the following options: " + params[3]);
		try {
			// The list process is stored in proc, which deactivateCLICollection destroys after its
			// first port.
			proc = Runtime.getRuntime().exec(addMandatoryParams(params));
			EssCLICmdHandler.getResultFromProcess(proc, vecCom, false);
			// Failure is detected only by the last output line containing "Operation Failed.". In
			// that case, no ports are returned.
			if (vecCom.size() > 0 && ((String) vecCom.get(vecCom.size() - 1)).indexOf("Operation Failed.") != -1) {
				// The logged command shows the user and password as asterisks.
				String marker = "Failed to execute: esscli -u ***** -p ***** -s ";
				StringBuffer text = new StringBuffer(marker);
				text.append(ess.ipAddress);
				text.append(" list perfstats -nohdr -fmt hostname,port -d ess=");
				text.append(ess.id);
				TransactionThread.log.debugMessage(text.toString(), null);
				vecCom.clear();
			} else {
				// Ports are compared with this host's own address, not with the configured
				// performance address.
				String hostName = com.ibm.cimom.util.Utils.getHostAddress();
				for (int i = 0; i < vecCom.size(); i++) {
					StringTokenizer st = new StringTokenizer((String) vecCom.get(i));
					String currentHost = st.nextToken();
					Integer currentPort = new Integer(st.nextToken());
					if (hostName.equals(currentHost)) {
						TransactionThread.log.debug("EssCLIPerformanceStatistics.listPorts port for ESS " + ess.id + " host=" + currentHost + " port=" + currentPort);
						// only want to return a port that belongs to this host
						vecPortsList.add(currentPort);
					}
				}
			}
		} catch (IOException e) {
			TransactionThread.log.debug("EXCEPTION in Performance Statistics listPorts");
			TransactionThread.log.exception(e);
		}
		return vecPortsList;
	}
}
