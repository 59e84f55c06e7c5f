/*
 * Turns a hardware-changed event that carries both an old and a new snapshot of one hardware
 * resource into a list of system events by comparing the two snapshots. generateFromEvent runs six
 * comparisons in a fixed order (state, location code, HMC settings, node LIC bundle, removed
 * children, port topology) and joins their lists, so the result order follows that order. Each
 * comparison only reads the event and returns an empty list when its field did not change or the
 * resource class does not apply. Every system event has a numeric type, a severity, detail objects
 * and display strings, and several also get the ESS of the resource's SFID when one is present.
 */
package com.ibm.storage.ess.ni.systemevent.hmc;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.hardware.NIBatteryServiceModule;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIDCUPS;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHACard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHMC;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.hardware.NINode;
import com.ibm.storage.ess.ni.application.resource.hardware.NIRPCCard;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageDrive;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.hardware.NIStorageSystem;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIHardwareChangedEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.systemevent.agent.NIAbstractSystemEventGenerator;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventConverter;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own apart from the static logger; the agent is only passed on to the
 * superclass constructor.
 */
public class NIHardwareSystemEventGenerator extends NIAbstractSystemEventGenerator {
	private static Logger logger = NILoggerFactory.getLogger(NIHardwareSystemEventGenerator.class);

	public NIHardwareSystemEventGenerator(NISystemEventAgent agent) {
		super(agent);
	}

	/**
	 * Returns an empty list for any other event class or when either snapshot is null. That null
	 * check lets every private method below call getOldResource() and getNewResource() without
	 * checks of its own. The raw list only ever receives NISystemEventImpl objects.
	 */
	public List generateFromEvent(NIEventImpl event) {
		List sysEvts = new ArrayList(4);

		if (event instanceof NIHardwareChangedEventImpl) {
			NIHardwareChangedEventImpl evt = (NIHardwareChangedEventImpl) event;
			if ((evt.getOldResource() != null) && (evt.getNewResource() != null)) {
				sysEvts.addAll(generateStateChangedEvt(evt));
				sysEvts.addAll(generateHardwareReplacedEvt(evt));
				sysEvts.addAll(generateHMCConfigChangedEvt(evt));
				sysEvts.addAll(generateNodeConfigChangedEvt(evt));
				sysEvts.addAll(generateHardwareResourceRemovedEvt(evt));
				sysEvts.addAll(generateTopologyModifiedEvt(evt));
			}
		}
		
		return sysEvts;
	}
	
	/**
	 * Only I/O ports apply, and the old resource is cast to NIIOPort as well, so both snapshots
	 * must be ports or the cast throws ClassCastException.
	 */
	private List generateTopologyModifiedEvt(NIHardwareChangedEventImpl evt) {
		List sysEvts = new ArrayList(1);
		
		NIHardwareResource rsrc = evt.getNewResource();
		if(rsrc instanceof NIIOPort) {
			NIIOPort port = (NIIOPort) rsrc;
			NIIOPort oldPort = (NIIOPort) evt.getOldResource();
			
			// The hardware port ID is turned into the identifiers-package NIIOPortID, built from
			// the ESS of the hardware ID and the port's interface ID. It must be fully qualified
			// because the import already claims the simple name.
			NIIOPortID hwPortID = (NIIOPortID) port.getID();
			com.ibm.storage.ess.ni.identifiers.NIIOPortID portID = new com.ibm.storage.ess.ni.identifiers.NIIOPortID(
				hwPortID.getESS(), port.getInterfaceID());
			
			// Compares the runtime classes of the topology options, not their values, so a change
			// between two options of the same class raises no event. A null topology option on
			// either snapshot throws NullPointerException here.
			Class oldTopology = oldPort.getTopologyOption().getClass();
			Class newTopology = port.getTopologyOption().getClass();
			
			if(oldTopology != newTopology) {
				// The display data pairs "I" plus the interface ID as four hex digits with the
				// converter's text for the new topology; the detail data carries the converted
				// port ID and the new option object.
				sysEvts.add(new NISystemEventImpl(53, // type
				1, // severity
				new Object[] { portID, port.getTopologyOption() }, // detail data
				new String[] { "I" + NISystemEventUtil.intTo4DigitHex(port.getInterfaceID()),
						       NISystemEventConverter.fromNIIOPortTopo(port.getTopologyOption()) }));//display data
			}
		}
		return sysEvts;
	}

	/**
	 * Emits one type-235 event for each child ID in the old list that is missing from the new
	 * list, using the ID string as both detail and display data. Example: old {A, B, C} and new
	 * {A, C} give one event, for B. Children that were added are not reported. Duplicate old IDs
	 * give duplicate events. The method runs only when the old list is non-empty and the new list
	 * is non-null, so an empty new list reports every old child.
	 */
	private List generateHardwareResourceRemovedEvt(NIHardwareChangedEventImpl event) {
		int type = 235;
		int severity = 1;

		List sysEvts = new ArrayList();
		
		if(	event.getOldResource().getChildrenIdList() != null && 
			event.getOldResource().getChildrenIdList().length > 0 && 
			event.getNewResource().getChildrenIdList() != null){
			String []newObjArr = event.getNewResource().getChildrenIdList();
			String []oldObjArr = event.getOldResource().getChildrenIdList();
			for(int i=0; i<oldObjArr.length;i++){
				boolean find = false;
				for(int j=0;j<newObjArr.length;j++){
					if(newObjArr[j].equals(oldObjArr[i])){
						find = true;
						break;
					}
				}
				if(find == false){
					
					logger.debug_general("The deleted object displayid is "+ oldObjArr[i]);
					sysEvts.add(new NISystemEventImpl(
						type,// type
						severity,// severity
						new Object[] {oldObjArr[i]},// detail data
						new String[] {oldObjArr[i]}));// display data
				}
			}
		}		
		return sysEvts;
	}
	
	/**
	 * Emits at most one event, and only when the integer state differs. The resource class picks
	 * the type and the display ID, and the new state alone picks the severity from that class's
	 * list. A new state missing from the list leaves severity at 0. Classes not matched below
	 * return an empty list.
	 */
	private List generateStateChangedEvt(NIHardwareChangedEventImpl evt) {
		int type = 0;
		int severity = 0;

		NIHardwareResource rsrc = evt.getNewResource();
		// The resource ID is the detail identifier for every class except the storage system,
		// which swaps in its ESS.
		NIResourceID objID = evt.getNewResource().getID();
		int oldState = evt.getOldResource().getState();
		int newState = evt.getNewResource().getState();
		List sysEvts = new ArrayList(1);

		// Serial number by default; some resource types use another display value below.
		String formatedObjID = rsrc.getSerial();

		NISystemEventImpl sysEvt = null;
		if (newState != oldState) {
			logger.debug_general("Generating Hardware State Change Event."
							+ "newState: " + newState
							+ " oldState: " + oldState);

			// Example: a storage system moving into state 5 gives type 112 with severity 1, while
			// a move into state 4 keeps severity 0.
			if (rsrc instanceof NIStorageSystem) {
				// The storage system is identified by its ESS.
				objID = evt.getNewResource().getID().getESS();
				formatedObjID = decorateESSName();
				type = 112;
				if ((newState == 0)
					|| (newState == 5)
					|| (newState == 7)
					|| (newState == 8)
					|| (newState == 9)) {
					severity = 1;
				} else {
					if ((newState == 2)
						|| (newState == 3)
						|| (newState == 6)
						|| (newState == 11)) {
						severity = 2;
					}
				}
			} else {
				// Nodes are shown by node number, and HMCs further down by host name; the other
				// classes keep the serial number.
				if (rsrc instanceof NINode) {
					formatedObjID = String.valueOf(((NINode) rsrc).getNodeNum());
					type = 76;
					if ((newState == 0)
						|| (newState == 10)) {
						severity = 1;
					} else {
						if (newState == 3) {
							severity = 3;
						} else {
							if ((newState == 2)
								|| (newState == 6)
								|| (newState == 19)) {
								severity = 2;
							}
						}
					}
				} else {
					if (rsrc instanceof NIHMC) {
						formatedObjID = String.valueOf(((NIHMC) rsrc).getHostName());
						type = 36;
						NISecurityUtil.dualHMCsConfigured();
						if ((newState == 0)
							|| (newState == 12)) {
							severity = 1;
						} else {
							if (newState == 3) {
								severity = 3;
							} else {
								if ((newState == 1)
									|| (newState == 6)) {
									severity = 2;
								}
							}
						}
					} else {
						if (rsrc instanceof NIStorageEnclosure) {
							type = 188;
							if (newState == 0) {
								severity = 1;
							} else {
								if ((newState == 2)
									|| (newState == 6)) {
									severity = 2;
								} else {
									if (newState == 3) {
										severity = 3;
									}
								}
							}
						} else {
							if (rsrc instanceof NIStorageDrive) {
								type = 17;
								if (newState == 0) {
									severity = 1;
								} else {
									if (newState == 10) {
										severity = 1;
									} else {
										if (newState == 6) {
											severity = 2;
										} else {
											if (newState == 3) {
												severity = 3;
											}
										}
									}
								}
							} else {
								if (rsrc instanceof NIIOEnclosure) {
									type = 190;
									if (newState == 0) {
										severity = 1;
									} else {
										if ((newState == 6)
											|| (newState == 2)) {
											severity = 2;
										} else {
											if (newState == 3) {
												severity = 3;
											}
										}
									}
								} else {
									if (rsrc instanceof NIHACard) {
										type = 189;
										if (newState == 0) {
											severity = 1;
										} else {
											if ((newState == 2)
												|| (newState == 6)) {
												severity = 2;
											} else {
												if (newState == 3) {
													severity = 3;
												}
											}
										}
									} else {
										// A port is shown as "I" plus its interface ID in four hex
										// digits. Unlike most classes here, state 3 maps to
										// severity 2 for ports.
										if (rsrc instanceof NIIOPort) {
											type = 52;
											formatedObjID = "I"
												+ NISystemEventUtil
													.intTo4DigitHex(((NIIOPort) rsrc).getInterfaceID());

											if ((newState == 0)
												|| (newState == 13)) {
												severity = 1;
											} else {
												if ((newState == 3)
													|| (newState == 6)) {
													severity = 2;
												}
											}
										} else {
											if (rsrc instanceof NIDCUPS) {
												type = 90;
												if (newState == 0) {
													severity = 1;
												} else {
													if ((newState == 6)
														|| (newState == 15)
														|| (newState == 16)
														|| (newState == 17)
														|| (newState == 18)) {
														severity = 2;	
													} else {
														if (newState == 3) {
															severity = 3;
														}
													}
												}
											} else {
												// A DA card gets its own event with the DA pair
												// added as the second detail and display item. The
												// early return stops the generic event below from
												// being added as well.
												if (rsrc instanceof NIDACard) {
													type = 16;
													if (newState == 0) {
														severity = 1;
													} else {
														if ((newState == 2)
															|| (newState == 6)) {
															severity = 2;
														} else {
															if (newState == 3) {
																severity = 3;
															}
														}
													}
													sysEvt = new NISystemEventImpl(
														type, // type
														severity, // severity
														new Object[] {
															objID, ((NIDACard) rsrc).getDAPair(),
															new Integer(oldState),
															new Integer(newState),}, // detail
														// data
														new String[] {
															formatedObjID,
															String
																.valueOf(((NIDACard) rsrc)
																	.getDAPair().getDaPair()),
															String.valueOf(oldState),
															String.valueOf(newState),});
													// display data
													if (evt.getNewResource().getSFID() != null) {
														sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
													}
													sysEvts.add(sysEvt);
													return sysEvts;
												}
												// Other resource types produce no state change event.
												return sysEvts;
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Example: an NINode with node number 1 going from state 0 to state 3 reaches this
			// point with type 76 and severity 3, so the display data is {"1", "0", "3"}.
			sysEvt = new NISystemEventImpl(type, // type
				severity, // severity
				new Object[] { objID, new Integer(oldState), new Integer(newState)}, // detail data
				new String[] { formatedObjID, String.valueOf(oldState),
					String.valueOf(newState)});
			// display data
			if (evt.getNewResource().getSFID() != null) {
				// The ESS ID is set only when the new resource has an SFID; otherwise this code
				// leaves it unset.
				sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
			}
			sysEvts.add(sysEvt);
		}
		return sysEvts;
	}

	/**
	 * Reports a replacement when both location codes are non-null and differ regardless of case,
	 * always with severity 1. Example: "U1.A" against "u1.a" gives no event, and a null code on
	 * either side gives none either.
	 */
	private List generateHardwareReplacedEvt(NIHardwareChangedEventImpl evt) {
		int type = 0;
		int severity = 0;

		NIHardwareResource rsrc = evt.getNewResource();
		NIResourceID objID = evt.getNewResource().getID();
		String oldLocationCode = evt.getOldResource().getLocationCode();
		String newLocationCode = evt.getNewResource().getLocationCode();
		List sysEvts = new ArrayList(1);

		// Serial number by default; nodes and HMCs use another display value below.
		String formatedObjID = rsrc.getSerial();

		// A resource class missing from the chain below gets no event.
		if ((oldLocationCode != null) && (newLocationCode != null)
			&& !oldLocationCode.equalsIgnoreCase(newLocationCode)) {
			severity = 1;

			// Checks the classes in this order, and each maps to its own type; nodes and HMCs
			// replace the serial number as the display ID.
			if (rsrc instanceof NINode) {
				formatedObjID = String.valueOf(((NINode) rsrc).getNodeNum());
				type = 157;
			} else {
				if (rsrc instanceof NIHMC) {
					formatedObjID = String.valueOf(((NIHMC) rsrc).getHostName());
					type = 160;
				} else {
					if (rsrc instanceof NIStorageEnclosure) {
						type = 163;
					} else {
						if (rsrc instanceof NIStorageDrive) {
							type = 166;
						} else {
							if (rsrc instanceof NIIOEnclosure) {
								type = 187;
							} else {
								if (rsrc instanceof NIRPCCard) {
									type = 178;
								} else {
									if (rsrc instanceof NIHACard) {
										type = 169;
									} else {
										if (rsrc instanceof NIBatteryServiceModule) {
											type = 181;
										} else {
											if (rsrc instanceof NIDCUPS) {
												type = 175;
											} else {
												if (rsrc instanceof NIDACard) {
													type = 184;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// Type stays 0 for classes not listed, such as NIStorageSystem or NIIOPort, so no
			// event is built for them.
			if (type == 0) {
				return sysEvts;
			}
			NISystemEventImpl sysEvt = new NISystemEventImpl(
				type, // type
				severity, // severity
				new Object[] { objID, oldLocationCode, newLocationCode}, // detail data
				new String[] { formatedObjID, oldLocationCode,
					newLocationCode});// display data
			if (evt.getNewResource().getSFID() != null) {
				sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
			}
			sysEvts.add(sysEvt);
		}
		return sysEvts;
	}

	/**
	 * For an HMC, checks four settings on their own and emits one severity-1 event for each that
	 * changed: LIC bundle (32), command access (34), modem access (33) and WUI access (35). Unlike
	 * the state and replacement events, the display ID here is the HMC number rather than the host
	 * name. Only the WUI event gets the ESS ID.
	 */
	private List generateHMCConfigChangedEvt(NIHardwareChangedEventImpl evt) {
		NIHardwareResource newRsrc = evt.getNewResource();
		NIHardwareResource oldRsrc = evt.getOldResource();

		List sysEvts = new ArrayList(5);
		if (newRsrc instanceof NIHMC) {
			int severity = 1;

			NIHMC newHMC = (NIHMC) newRsrc;
			// The old resource is cast without a check, so it must also be an NIHMC.
			NIHMC oldHMC = (NIHMC) oldRsrc;

			NIResourceID objID = evt.getNewResource().getID();
			String formatedObjID = String.valueOf(newHMC.getHMCNum());

			String oldLIC = oldHMC.getLICBundle();
			String newLIC = newHMC.getLICBundle();
			// Fires when the new bundle is non-null and differs from the old one, including when
			// the old bundle is null. A bundle that becomes null never fires.
			if ((newLIC != null) && (!newLIC.equals(oldLIC)))
				sysEvts.add(new NISystemEventImpl(
					32, // type
					severity, // severity
					new Object[] { objID, newLIC}, // detail data
					new String[] { formatedObjID, newLIC})); // display data

			// The access values are compared as plain ints, and the event carries only the new
			// value.
			int oldCMLAcc = oldHMC.getCmdAccess();
			int newCMLAcc = newHMC.getCmdAccess();
			if (newCMLAcc != oldCMLAcc)
				sysEvts
					.add(new NISystemEventImpl(
						34, // type
						severity, // severity
						new Object[] { objID, new Integer(newCMLAcc)}, // detail data
						new String[] { formatedObjID, String.valueOf(newCMLAcc)})); // display data

			int oldModemAcc = oldHMC.getModemAccess();
			int newModemAcc = newHMC.getModemAccess();
			if (newModemAcc != oldModemAcc)
				sysEvts.add(new NISystemEventImpl(
					33, // type
					severity, // severity
					new Object[] { objID, new Integer(newModemAcc)}, // detail data
					new String[] { formatedObjID, String.valueOf(newModemAcc)})); // display data

			int oldWUIAcc = oldHMC.getWUIAccess();
			int newWUIAcc = newHMC.getWUIAccess();
			if (newWUIAcc != oldWUIAcc) {
				NISystemEventImpl sysEvt = new NISystemEventImpl(
					35, // type
					severity, // severity
					new Object[] { objID, new Integer(newWUIAcc)}, // detail data
					new String[] { formatedObjID, String.valueOf(newWUIAcc)});
				// display data
				if (evt.getNewResource().getSFID() != null) {
					sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
				}
				sysEvts.add(sysEvt);
			}
		}
		return sysEvts;
	}

	/**
	 * For a node, emits a single type-74 event with severity 1 when the LIC bundle changes to a
	 * non-null value. Following the same rule as the HMC bundle check, an old null counts as a
	 * change.
	 */
	private List generateNodeConfigChangedEvt(NIHardwareChangedEventImpl evt) {
		NIHardwareResource newRsrc = evt.getNewResource();
		NIHardwareResource oldRsrc = evt.getOldResource();

		List sysEvts = new ArrayList(5);
		if (newRsrc instanceof NINode) {
			int severity = 1;

			NINode newNode = (NINode) newRsrc;
			NINode oldNode = (NINode) oldRsrc;

			NIResourceID objID = evt.getNewResource().getID();
			String formatedObjID = String.valueOf(newNode.getNodeNum());

			String oldLIC = oldNode.getLICBundle();
			String newLIC = newNode.getLICBundle();
			// The display ID is the node number, and the new bundle string is both detail and
			// display data.
			if ((newLIC != null) && (!newLIC.equals(oldLIC))) {
				NISystemEventImpl sysEvt = new NISystemEventImpl(
					74, // type
					severity, // severity
					new Object[] { objID, newLIC}, // detail data
					new String[] { formatedObjID, newLIC});
				// display data
				if (evt.getNewResource().getSFID() != null) {
					sysEvt.setESSID(evt.getNewResource().getSFID().getESS());
				}
				sysEvts.add(sysEvt);
			}
		}

		return sysEvts;
	}
}
