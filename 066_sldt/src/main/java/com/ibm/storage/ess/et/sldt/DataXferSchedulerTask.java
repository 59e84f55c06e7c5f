/*
 * Runs one periodic transfer pass: run marks the server busy, dataXfer builds the device list, the
 * relationship list and a device state map, and doDataXfer then transfers data for each
 * relationship before the server is marked idle again. Relationships come either from live
 * detection on every device, merged with the previous list by updateRelationshipList, or from a
 * file filtered down to known devices. The static currentThread and the instance field
 * realStartTime link these stages: the first lets other code reach the running pass, and the
 * second is the base of the time window that doDataXfer enforces.
 */
package com.ibm.storage.ess.et.sldt;

import com.ibm.storage.ess.et.sldt.entity.DS8KDevice;
import com.ibm.storage.ess.et.sldt.entity.DS8KRelationship;
import com.ibm.storage.ess.et.sldt.entity.DS8KVolumeMapping;
import com.ibm.storage.ess.et.sldt.logging.SLDTDaemonLogger;
import com.ibm.storage.ess.et.sldt.utils.SchedulerTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/*
 * This implementation does the periodic data transfer: it loads the devices,
 * detects or loads the pprc relationships, records the device states and
 * then does the pst transfer for each relationship.
 */
public class DataXferSchedulerTask extends SchedulerTask {
	private static Logger logger = SLDTDaemonLogger.getLogger(DataXferSchedulerTask.class);

	/**
	 * Used only to format the start time in run's log line.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private SLDTDaemonManagerFactory factory = SLDTDaemonManagerFactory.getInstance();

	/**
	 * Static, so it holds the thread of whichever task instance most recently entered
	 * beforeDataXfer; it is null until any pass has started.
	 */
	private static Thread currentThread;

	/**
	 * Set at the start of each dataXfer call, so every relationship in the pass is timed against
	 * when the pass began rather than when its own transfer starts.
	 */
	private Date realStartTime;

	private DS8KDeviceManager ds8kDeviceManager = new DS8KDeviceManager();

	private DS8KRelationshipManager ds8kRelationshipManager = new DS8KRelationshipManager();

	@Override
	public void run() {

		// serverStatus is 0 while a pass runs and 1 afterwards; afterDataXfer still runs when a
		// stage fails, because dataXfer catches every Exception itself.
		beforeDataXfer();

		logger.info("start doing the data xfer at time:"
				+ (this.dateFormat.format(new Date())));

		dataXfer();

		afterDataXfer();

		logger
				.info("====================data transfer finished, sleep now======================");

	}

	private synchronized void beforeDataXfer() {
		factory.setProperty("serverStatus", Integer.toString(0));
		// Stored as epoch milliseconds in string form.
		factory.setProperty("lastXferStartTime", Long.toString(new Date()
				.getTime()));
		currentThread = Thread.currentThread();
	}

	private synchronized void afterDataXfer() {
		factory.setProperty("serverStatus", Integer.toString(1));
	}

	public void dataXfer() {
		realStartTime = new Date();

		// Boolean.parseBoolean yields false for a missing property or any text other than "true"
		// in any case, so both switches default to off.
		boolean loadProfile = Boolean.parseBoolean(factory
				.getProperty("loadProfile"));
		boolean autoDetect = Boolean.parseBoolean(factory
				.getProperty("autoDetect"));

		try {
			// Each loading stage checks the interrupt flag separately, so an interrupt skips the
			// stages that follow; doDataXfer is still called and checks the flag once per
			// relationship.
			if (!Thread.currentThread().isInterrupted()) {
				if (loadProfile) {
					logger.info("loading storages from the profile...");
					// get from profile
					@SuppressWarnings("unchecked")
					List<DS8KDevice> deviceList = ds8kDeviceManager
							.loadDevices();
					ds8kDeviceManager.setDeviceList(deviceList);
				}
			}

			SLDTDaemon.printDeviceInfo();

			if (!Thread.currentThread().isInterrupted()) {
				// check autodetect
				List tmpRelationshipList = null;

				if (autoDetect) {
					logger.info("=========begin detect the pprc relationships=======");
					List<DS8KRelationship> currentDetectList = this.detectPPRCPairs();
					logger.info("=========end detect the pprc relationships=========");

					tmpRelationshipList = this
							.updateRelationshipList(currentDetectList);
				} else {
					tmpRelationshipList = this
							.filter4ConfigFile(ds8kRelationshipManager
									.loadFromFile());
				}
				ds8kRelationshipManager.setRelationshiplist(tmpRelationshipList);
			}

			SLDTDaemon.printRelationshipInfo();

			if (!Thread.currentThread().isInterrupted()) {
				// set the device state map
				List devList = this.ds8kDeviceManager.getDeviceList();

				HashMap<String, String> devMap = new HashMap<String, String>();

				// Only devices whose current state is nonzero go into the map, keyed by device id
				// with the state as a decimal string, so a device in state 0 is simply absent.
				for (int i = 0; i < devList.size(); i++) {
					DS8KDevice dev = (DS8KDevice) devList.get(i);

					if (dev.getCurState() != 0) {
						devMap.put(dev.getDeviceId(), Integer.toString(dev
								.getCurState()));
					}

				}

				ds8kDeviceManager.setDeviceStatusMap(devMap);
			}

			doDataXfer();
		} catch (Exception e) {
			logger.error("error occur when doing the data transfer\n", e);

		}

	}

	private boolean isManagedRelationship(DS8KRelationship pair) {
		boolean isManaged = false;
		if (ds8kDeviceManager.getDeviceById(pair.getSrcId()) != null
				&& ds8kDeviceManager.getDeviceById(pair.getTargetId()) != null) {
			isManaged = true;
		}
		return isManaged;
	}

	private List<DS8KRelationship> updateRelationshipList(
			List<DS8KRelationship> currentDetectList) {
		List<DS8KRelationship> relationshipList = ds8kRelationshipManager
				.getAllRelationshipList();
		List<DS8KRelationship> tmpList = new ArrayList<DS8KRelationship>();

		for (int j = 0; j < relationshipList.size(); j++) {
			DS8KRelationship relationship = relationshipList.get(j);

			// Relationships whose source or target is no longer a known device are dropped here;
			// the others are reset to disconnected or inactive before the detection results are
			// applied.
			if (this.isManagedRelationship(relationship)) {
				if (ds8kDeviceManager.getDeviceById(relationship.getSrcId())
						.isDisconnected()
						|| ds8kDeviceManager.getDeviceById(
								relationship.getTargetId()).isDisconnected()) {
					relationship
							.setState(DS8KRelationship.State.disconnected);
				} else {
					relationship.setState(DS8KRelationship.State.inactive);
				}

				tmpList.add(relationship);
			}

		}

		// A previous relationship survives if detection found it again (List.contains, so
		// DS8KRelationship.equals decides) or if either end is disconnected, because a
		// disconnected device cannot report its pairs and the pair would otherwise vanish.
		List<DS8KRelationship> tmplist2 = new ArrayList<DS8KRelationship>();

		for (int i = 0; i < tmpList.size(); i++) {
			DS8KRelationship pair = tmpList.get(i);

			// here we need to consider the disconnecting situation, if disconnect, the in source file,
			// will not contain the relationship, so pay attention here. 
			if (currentDetectList.contains(pair)
					|| ds8kDeviceManager.getDeviceById(pair.getSrcId())
							.isDisconnected()
					|| ds8kDeviceManager.getDeviceById(pair.getTargetId())
							.isDisconnected()) {
				tmplist2.add(pair);
			}
		}

		// second, loop the detect list, if find it in current exsist list, but
		// state not active then update the list, otherwise add it to list
		List<DS8KRelationship> filteredList = this
				.filterAutoDetect(currentDetectList);

		for (int i = 0; i < filteredList.size(); i++) {
			DS8KRelationship detectpprc = filteredList.get(i);

			// A detected pair replaces the equal entry from the previous list and takes over its
			// transfer result, so earlier results are kept; a pair not found there is appended as
			// new.
			int index = tmplist2.indexOf(detectpprc);
			detectpprc.setState(DS8KRelationship.State.active);

			if (index < 0) {
				tmplist2.add(detectpprc);
			} else {
				detectpprc.setXferResult(tmplist2.get(index).getXferResult());

				tmplist2.set(index, detectpprc);
			}

		}

		return tmplist2;
	}

	private List<DS8KRelationship> filter4ConfigFile(
			List<DS8KRelationship> pairs) {
		List<DS8KRelationship> results = new ArrayList<DS8KRelationship>();

		// A null or empty input yields an empty list, never null.
		if (pairs != null && !pairs.isEmpty()) {
			for (int i = 0; i < pairs.size(); i++) {
				if (this.isManagedRelationship(pairs.get(i))) {
					results.add(pairs.get(i));
				}
			}

			return results;
		} else {

			return results;
		}
	}

	/**
	 * do the detection of the PPRC pairs, it is to do the automatic detection
	 * of the pairs
	 * 
	 */
	private List<DS8KRelationship> detectPPRCPairs() {
		DS8KDevice[] deviceArr = null;
		List<DS8KDevice> deviceList = this.ds8kDeviceManager.getDeviceList();
		List<DS8KRelationship> relationshipList = new ArrayList<DS8KRelationship>();

		if (!deviceList.isEmpty()) {
			try {
				deviceArr = deviceList.toArray(new DS8KDevice[0]);

				DS8KDevice device = null;
				DS8KConnection conn = null;

				for (int i = 0; i < deviceArr.length; i++) {
					if (!Thread.currentThread().isInterrupted()) {

						try {
							device = deviceArr[i];

							// A fresh connection is opened for each device and disconnected in
							// finally; a failing device is logged and skipped, so the result holds
							// only pairs reported by the devices that answered.
							conn = new DS8KConnection(device);

							List<DS8KRelationship> srcPairs = conn
									.queryPPRCRelationship();

							logger.debug("print the relationship from the essni query!");
							SLDTDaemon.printRelationshipInfo(srcPairs);

							relationshipList.addAll(srcPairs);
						} catch (Exception t) {
							logger
									.error(
											"error occur when get relationship of device <id="
													+ device.getDeviceId() + ">\n",
											t);
						} finally {
							if (conn != null) {
								conn.disconnect();
							}
						}
					}
				}

			} finally {
				deviceArr = null;
			}
		} else {
			logger
					.warn("**************doing the auto detect, but there is no Devices exist! *******************");
		}

		return relationshipList;

	}

	@SuppressWarnings({ "unchecked"})
	private void doDataXfer() {
		DS8KRelationship[] relationshipArr = null;
		List<DS8KRelationship> relationshipList = ds8kRelationshipManager
				.getAllRelationshipList();

		// The list is copied to an array while its lock is held, and the whole pass runs inside
		// that lock, so other code that synchronizes on the same list waits until the results are
		// stored.
		synchronized (relationshipList) {
			if (null != relationshipList && !relationshipList.isEmpty()) {
				relationshipArr = new DS8KRelationship[relationshipList.size()];
				relationshipArr = relationshipList
						.toArray(relationshipArr);

				DS8KRelationship pprcPair = null;
				DS8KDataXfer dataXfer = null;

				try {
					for (int i = 0; i < relationshipArr.length; i++) {
						// check if it is need to stop

						if (!Thread.currentThread().isInterrupted()) {
							pprcPair = relationshipArr[i];

							logger.info("======> start doing data transfer:<src="
									+ pprcPair.getSrcId()
									+ ">,<tgt="
									+ pprcPair.getTargetId() + ">");
							dataXfer = new DS8KDataXfer(pprcPair);

							// for record the starting
							dataXfer.beginXfer();

							// Both properties are read again for each relationship, so a change
							// applies to the remaining ones; a non-numeric value throws out to
							// dataXfer's catch, which ends the pass before storeToXml.
							int dataXferWin = Integer.parseInt(factory
									.getProperty("dataXferWin"));
							int maxNumber = Integer.parseInt(factory
									.getProperty("maxNum"));

							// Example: with dataXferWin 60 and a pass starting at 10:00, a
							// relationship reached at 10:58:30 gets a curTime of 11:00:30, which
							// is after 11:00, so it is skipped; the two extra minutes keep a
							// transfer from starting too close to the window's end.
							Calendar nextStart = Calendar.getInstance();
							nextStart.setTime(realStartTime);
							nextStart.add(Calendar.MINUTE, dataXferWin);

							Calendar curTime = Calendar.getInstance();
							curTime.setTime(new Date());
							curTime.add(Calendar.MINUTE, 2);

							// whether it can do transfer
							if (i > maxNumber - 1 || curTime.after(nextStart)) {
								logger
										.warn("Timeout, the data transfer will be passed!");

								dataXfer.addFailCnt(300);

							} else {
								try {
									// check the availability
									dataXfer.checkAvalability();

									// pull source PST data if it is pull
									logger
											.info("=============Start to pull source data.=====================");
									if (!Thread.currentThread().isInterrupted()) {
										dataXfer.pullSourcePstData();
										logger
												.info("=============Successfully pull source data.===================");
									}

									logger
											.info("================Start to push target data.====================");
									// push target PST data if it is push
									if (!Thread.currentThread().isInterrupted()) {
										dataXfer.pushTargetPstData();
										logger
												.info("===============Successfully push target data.=================");
									}

									// Success is counted only if no interrupt arrived during the
									// pull or push, so an interrupted pair gets neither a success
									// nor a failure count.
									if (!Thread.currentThread().isInterrupted()) {
										dataXfer.addSuccessCnt();
									}

								} catch (DS8KDataXferException e) {
									logger.info("the data transfer was failed, <src id="
											+ pprcPair.getSrcId()
											+ ">,<target id="
											+ pprcPair.getTargetId() + ">");

									logger.error(e);

									// Transfer failures record the error code carried by the
									// exception, and any other exception records 100; cleanup runs
									// in every case before endXfer.
									dataXfer.addFailCnt(e.getErrorCode());
								} catch (Exception e) {

									logger.error("Exception occur:\n", e);
									dataXfer.addFailCnt(100);
								} finally {
									dataXfer.cleanup();
								}
							}

							dataXfer.endXfer();

						}

					}
				} finally {
					relationshipArr = null;
				}

				DS8KXferResultManager resultMgr = new DS8KXferResultManager();

				// Results are written after every pass that had relationships, including passes
				// where each pair timed out or was interrupted.
				resultMgr.storeToXml();
			} else {
				logger
						.warn("*****************There is no relationship list exist!********************");
			}
		}

	}

	/**
	 * filter the auto detect relationship with the class of the PPRC and volume
	 * mapping
	 * 
	 */
	@SuppressWarnings({ "unchecked" })
	private List<DS8KRelationship> filterAutoDetect(
			List<DS8KRelationship> pairs) {
		// Keeps detected pairs whose volume mappings are confirmed from both sides: a mapping
		// stays only if another report has the same source and target volume ids in the mirrored
		// state, full duplex against secondary full duplex or copy pending against secondary copy
		// pending, in either order.
		List<DS8KRelationship> returnList = new ArrayList<DS8KRelationship>();

		if (pairs != null && !pairs.isEmpty()) {
			for (int nn = 0; nn < pairs.size(); nn++) {
				DS8KRelationship pair = null;
				List<DS8KVolumeMapping> volumelist = null;

				pair = pairs.get(nn);
				volumelist = pair.getVolMappingList();

				// When source and target are the same device, both sides of a mapping come from
				// the same report, so the search runs over the later entries of this
				// relationship's own mapping list.
				if (pair.getSrcId().equals(pair.getTargetId())) {
					// filter the volume id
					List<DS8KVolumeMapping> tmpVolResult = new ArrayList<DS8KVolumeMapping>();

					for (int k = 0; k < volumelist.size(); k++) {
						DS8KVolumeMapping volumePair = volumelist
								.get(k);

						String srcVolId = volumePair.getSrcVolumeID();
						String tgtVolid = volumePair.getTargetVolumeID();

						for (int l = k + 1; l < volumelist.size(); l++) {
							DS8KVolumeMapping tmpVolPair = volumelist
									.get(l);

							String tmpSrcVolId = tmpVolPair.getSrcVolumeID();
							String tmpTgtVolId = tmpVolPair.getTargetVolumeID();

							if (srcVolId.equals(tmpSrcVolId)
									&& tgtVolid.equals(tmpTgtVolId)) {
								// The break keeps each mapping from being added more than once,
								// however many mirrored matches exist.
								if ((volumePair.getNiPPRCState()
										.isFullDuplex() && tmpVolPair
										.getNiPPRCState()
										.isSecondaryFullDuplex())
										|| // FullDuplex-->SecondaryFullDuplex
										(volumePair.getNiPPRCState()
												.isSecondaryFullDuplex() && tmpVolPair
												.getNiPPRCState()
												.isFullDuplex())
										|| // SecondaryFullDuplex-->FullDuplex
										(volumePair.getNiPPRCState()
												.isCopyPending() && tmpVolPair
												.getNiPPRCState()
												.isSecondaryCopyPending())
										|| // CopyPending-->SecondaryCopyPending
										(volumePair.getNiPPRCState()
												.isSecondaryCopyPending() && tmpVolPair
												.getNiPPRCState()
												.isCopyPending())
								// SecondaryCopyPending-->CopyPending
								) {
									tmpVolResult.add(volumePair);

									break;
								}
							}
						}

					}

					pair.setVolMappingList(tmpVolResult);
					returnList.add(pair);
				} else {
					// Across devices, the pair is matched against each later entry with the same
					// source and target ids; an entry with no later match is dropped, so the first
					// of two mirrored reports is kept and the second is not.
					for (int j = nn + 1; j < pairs.size(); j++) {
						DS8KRelationship tmpPair = pairs
								.get(j);

						if (pair.getSrcId().equals(tmpPair.getSrcId())
								&& pair.getTargetId().equals(
										tmpPair.getTargetId())) {
							List<DS8KVolumeMapping> tmpVolResult = new ArrayList<DS8KVolumeMapping>();
							List<DS8KVolumeMapping> tmpVolumeList = tmpPair
									.getVolMappingList();

							for (int k = 0; k < volumelist.size(); k++) {
								DS8KVolumeMapping volumePair = volumelist
										.get(k);

								String srcVolId = volumePair.getSrcVolumeID();
								String tgtVolid = volumePair.getTargetVolumeID();

								for (int l = 0; l < tmpVolumeList.size(); l++) {
									DS8KVolumeMapping tmpVolPair = tmpVolumeList
											.get(l);

									String tmpSrcVolId = tmpVolPair
											.getSrcVolumeID();
									String tmpTgtVolId = tmpVolPair
											.getTargetVolumeID();

									if (srcVolId.equals(tmpSrcVolId)
											&& tgtVolid.equals(tmpTgtVolId)) {
										if ((volumePair.getNiPPRCState()
												.isFullDuplex() && tmpVolPair
												.getNiPPRCState()
												.isSecondaryFullDuplex())
												|| // FullDuplex-->SecondaryFullDuplex
												(volumePair.getNiPPRCState()
														.isSecondaryFullDuplex() && tmpVolPair
														.getNiPPRCState()
														.isFullDuplex())
												|| // SecondaryFullDuplex-->FullDuplex
												(volumePair.getNiPPRCState()
														.isCopyPending() && tmpVolPair
														.getNiPPRCState()
														.isSecondaryCopyPending())
												|| // CopyPending-->SecondaryCopyPending
												(volumePair.getNiPPRCState()
														.isSecondaryCopyPending() && tmpVolPair
														.getNiPPRCState()
														.isCopyPending())
										// SecondaryCopyPending-->CopyPending
										) {
											tmpVolResult.add(volumePair);

											break;
										}
									}
								}

							}

							// The pair's mapping list is replaced with only the confirmed
							// mappings, and the pair is added once for every later matching entry.
							pair.setVolMappingList(tmpVolResult);
							returnList.add(pair);
						}
					}
				}
			}

			return returnList;
		} else {
			return returnList;
		}

	}

	/**
	 * Returns the thread of the most recent pass, which may already have finished.
	 */
	public static Thread getCurrentThread() {
		return currentThread;
	}
}
