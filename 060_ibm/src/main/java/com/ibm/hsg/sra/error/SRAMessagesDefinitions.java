/*
 * Builds a fixed table of adapter messages once, when the class loads, and hands out the same
 * SRAMessage objects through static getters. Each static field is filled by define, which adds the
 * ".desc" and ".hint" suffixes to the message id and stores the level, code and both texts.
 * Exception classes such as SRANoMirrorExists, SRANoPreConfigVolumeExists, SRASlaveIsNotConsistent
 * and SRMConnectionError read a definition's description text and code and append their own detail
 * to the text.
 */
package com.ibm.hsg.sra.error;

import com.ibm.hsg.sra.common.Logger;

/**
 * The adapter's message definitions: each has a level (Logger.LOG_ERROR or Logger.LOG_WARN), the
 * code reported in the Error or Warning element of the XML reply, a description and a hint.
 * Descriptions end with a separator, because callers append their own detail to them.
 */
public class SRAMessagesDefinitions {
	/**
	 * Codes run from 1001 to 1027, one per field, in declaration order. Every definition is
	 * LOG_ERROR except AlreadyFailedOver (1011) and NoAccessGroups (1013), which are LOG_WARN.
	 * Adding a definition means picking an unused code and adding a getter.
	 */
	private static final SRAMessage invalidDevice = define(Logger.LOG_ERROR, 1001, "InvalidDevice", "Invalid device id. ", "Check the device id given in the request.");
	private static final SRAMessage invalidDeviceInConsistencyGroup = define(Logger.LOG_ERROR, 1002, "InvalidDeviceInConsistencyGroup", "The device is part of a consistency group. ", "Run the command for the whole group.");
	private static final SRAMessage invalidGroup = define(Logger.LOG_ERROR, 1003, "InvalidGroup", "Invalid group id. ", "Check the group id given in the request.");
	private static final SRAMessage mappingFailure = define(Logger.LOG_ERROR, 1004, "MappingFailure", "Failed to map the volume to the hosts. ", "Check the host ports and volume groups of the array.");
	private static final SRAMessage connectFailed = define(Logger.LOG_ERROR, 1005, "ConnectFailed", "Failed to connect to the storage. ", "Check the address, user and password of the array and its network.");
	private static final SRAMessage noMirrorExists = define(Logger.LOG_ERROR, 1006, "NoMirrorExists", "No replication relationship exists. ", "Check the remote copy relationships of the device or group.");
	private static final SRAMessage noPreConfigVolumeExists = define(Logger.LOG_ERROR, 1007, "NoPreConfigVolumeExists", "No pre-configured recovery volume exists. ", "Create the recovery volume or turn off the Preconfigured setting.");
	private static final SRAMessage preConfigVolumeExists = define(Logger.LOG_ERROR, 1008, "PreConfigVolumeExists", "A pre-configured recovery volume exists while the Preconfigured setting is off. ", "Remove the FlashCopy of the recovery volume or turn on the Preconfigured setting.");
	private static final SRAMessage moreThanOnePreConfigVolumes = define(Logger.LOG_ERROR, 1009, "MoreThanOnePreConfigVolumes", "More than one pre-configured recovery volume was found. ", "Keep one FlashCopy target for the recovery volume.");
	/**
	 * SRASlaveIsNotConsistent reads this definition, although its class name differs from the id.
	 */
	private static final SRAMessage secondaryIsNotConsistent = define(Logger.LOG_ERROR, 1010, "SecondaryIsNotConsistent", "The secondary volume is not consistent. ", "Wait until the copy pair reaches full duplex.");
	/**
	 * Warning level: the device is already in the wanted state, so the hint asks for no action.
	 */
	private static final SRAMessage alreadyFailedOver = define(Logger.LOG_WARN, 1011, "AlreadyFailedOver", "The device is already failed over. ", "No action is needed.");
	private static final SRAMessage alreadyInTestState = define(Logger.LOG_ERROR, 1012, "AlreadyInTestState", "The device is already in test failover state. ", "Stop the test failover first.");
	/**
	 * Warning level: the volume is left unmapped rather than the command failing.
	 */
	private static final SRAMessage noAccessGroups = define(Logger.LOG_WARN, 1013, "NoAccessGroups", "No access groups were given; the volume is not mapped to any host. ", "Map the volume to the hosts by hand.");
	private static final SRAMessage operationFailed = define(Logger.LOG_ERROR, 1014, "OperationFailed", "The storage operation failed. ", "Check the adapter log for the storage error code.");
	/**
	 * The hint names the sra.settings key StorageCommandTimeOutSecs, so renaming that setting
	 * means changing this text too.
	 */
	private static final SRAMessage timeOut = define(Logger.LOG_ERROR, 1015, "TimeOut", "The storage operation timed out. ", "Raise StorageCommandTimeOutSecs in sra.settings or check the array.");
	private static final SRAMessage failToCreateVolume = define(Logger.LOG_ERROR, 1016, "FailToCreateVolume", "Failed to create the volume. ", "Check the free capacity of the extent pool.");
	private static final SRAMessage failToDeleteVolume = define(Logger.LOG_ERROR, 1017, "FailToDeleteVolume", "Failed to delete the volume. ", "Delete the volume by hand.");
	private static final SRAMessage failToEstablishFC = define(Logger.LOG_ERROR, 1018, "FailToEstablishFC", "Failed to establish the FlashCopy relationship. ", "Check the FlashCopy relationships of the volumes.");
	private static final SRAMessage failToWithdrawFC = define(Logger.LOG_ERROR, 1019, "FailToWithdrawFC", "Failed to withdraw the FlashCopy relationship. ", "Withdraw the FlashCopy relationship by hand.");
	private static final SRAMessage failToEstablishPPRC = define(Logger.LOG_ERROR, 1020, "FailToEstablishPPRC", "Failed to establish the remote copy relationship. ", "Check the remote copy paths and volumes.");
	private static final SRAMessage failToEstablishPPRCPath = define(Logger.LOG_ERROR, 1021, "FailToEstablishPPRCPath", "Failed to establish the remote copy path. ", "Check the host adapter ports of both arrays.");
	private static final SRAMessage failToTerminatePPRC = define(Logger.LOG_ERROR, 1022, "FailToTerminatePPRC", "Failed to terminate the remote copy relationship. ", "Terminate the relationship by hand.");
	private static final SRAMessage failToCreateGMSession = define(Logger.LOG_ERROR, 1023, "FailToCreateGMSession", "Failed to create the Global Mirror session. ", "Check the session number and the master LSS.");
	private static final SRAMessage failToManageGMSession = define(Logger.LOG_ERROR, 1024, "FailToManageGMSession", "Failed to manage the Global Mirror session. ", "Check the state of the Global Mirror session.");
	private static final SRAMessage suspendFailed = define(Logger.LOG_ERROR, 1025, "SuspendFailed", "Failed to suspend the remote copy relationship. ", "Check the state of the remote copy relationship.");
	private static final SRAMessage failoverFailed = define(Logger.LOG_ERROR, 1026, "FailoverFailed", "Failed to fail over the remote copy relationship. ", "Check the state of the remote copy relationship.");
	private static final SRAMessage failbackFailed = define(Logger.LOG_ERROR, 1027, "FailbackFailed", "Failed to fail back the remote copy relationship. ", "Check the state of the remote copy relationship.");

	/**
	 * Builds one definition from a single id. For example, id "TimeOut" gives desc_id
	 * "TimeOut.desc" and hint_id "TimeOut.hint". The bare id itself is not kept on the message.
	 */
	private static SRAMessage define(int level, int code, String id, String desc, String hint) {
		SRAMessage message = new SRAMessage();
		message.setLevel(level);
		message.setCode(code);
		// The ".desc" and ".hint" suffixes keep the two ids of one message apart while they share
		// the same base id.
		message.setDesc_id(id + ".desc");
		message.setDesc_text(desc);
		message.setHint_id(id + ".hint");
		message.setHint_text(hint);
		return message;
	}

	/**
	 * Each getter returns the same shared instance on every call, not a copy.
	 */
	public static SRAMessage getInvalidDevice() {
		return invalidDevice;
	}

	public static SRAMessage getInvalidDeviceInConsistencyGroup() {
		return invalidDeviceInConsistencyGroup;
	}

	public static SRAMessage getInvalidGroup() {
		return invalidGroup;
	}

	public static SRAMessage getMappingFailure() {
		return mappingFailure;
	}

	/**
	 * SRMConnectionError builds its text from this definition. For example, "Failed to connect to
	 * the storage. " plus a caller's "site A" gives "Failed to connect to the storage. site A",
	 * and the exception code is 1005.
	 */
	public static SRAMessage getConnectFailed() {
		return connectFailed;
	}

	/**
	 * SRANoMirrorExists reads this definition twice, once for the text and once for code 1006.
	 */
	public static SRAMessage getNoMirrorExists() {
		return noMirrorExists;
	}

	/**
	 * SRANoPreConfigVolumeExists appends its detail straight after this description, relying on
	 * the description's trailing space.
	 */
	public static SRAMessage getNoPreConfigVolumeExists() {
		return noPreConfigVolumeExists;
	}

	public static SRAMessage getPreConfigVolumeExists() {
		return preConfigVolumeExists;
	}

	public static SRAMessage getMoreThanOnePreConfigVolumes() {
		return moreThanOnePreConfigVolumes;
	}

	/**
	 * The getter name says "Secondary", while the exception that calls it says "Slave". Both refer
	 * to code 1010.
	 */
	public static SRAMessage getSecondaryIsNotConsistent() {
		return secondaryIsNotConsistent;
	}

	public static SRAMessage getAlreadyFailedOver() {
		return alreadyFailedOver;
	}

	public static SRAMessage getAlreadyInTestState() {
		return alreadyInTestState;
	}

	public static SRAMessage getNoAccessGroups() {
		return noAccessGroups;
	}

	/**
	 * SRAStorageOperationFail takes its text and code from its caller, so it does not have to use
	 * this definition's code 1014.
	 */
	public static SRAMessage getOperationFailed() {
		return operationFailed;
	}

	public static SRAMessage getTimeOut() {
		return timeOut;
	}

	public static SRAMessage getFailToCreateVolume() {
		return failToCreateVolume;
	}

	public static SRAMessage getFailToDeleteVolume() {
		return failToDeleteVolume;
	}

	public static SRAMessage getFailToEstablishFC() {
		return failToEstablishFC;
	}

	public static SRAMessage getFailToWithdrawFC() {
		return failToWithdrawFC;
	}

	public static SRAMessage getFailToEstablishPPRC() {
		return failToEstablishPPRC;
	}

	public static SRAMessage getFailToEstablishPPRCPath() {
		return failToEstablishPPRCPath;
	}

	public static SRAMessage getFailToTerminatePPRC() {
		return failToTerminatePPRC;
	}

	public static SRAMessage getFailToCreateGMSession() {
		return failToCreateGMSession;
	}

	public static SRAMessage getFailToManageGMSession() {
		return failToManageGMSession;
	}

	/**
	 * These three remote copy definitions share the same hint text and differ only in code and
	 * description.
	 */
	public static SRAMessage getSuspendFailed() {
		return suspendFailed;
	}

	public static SRAMessage getFailoverFailed() {
		return failoverFailed;
	}

	/**
	 * Last getter. Each new definition needs a matching getter here, because the fields are
	 * private.
	 */
	public static SRAMessage getFailbackFailed() {
		return failbackFailed;
	}
}
