/*
 * Holds the state of one encryption group as a serializable value object: identifier, primary and
 * secondary key labels, status and error codes, timestamps, per-key-server retrieval records,
 * certificate details and replication settings. Every constructor that takes a state value chains
 * down through the thirteen-argument form to the three-label constructor, which sets IPP, DAR and
 * an empty name as defaults. Each wider step then overwrites those defaults or adds its own
 * fields. The protocol arrives as an enum, a case-insensitive constant name, or an int code, and
 * the group type as an enum or a name string. Custom readObject and writeObject hooks carry a DRK
 * state of 0 through serialization. isCertificateUpdated compares only the certificate-related
 * fields against another group.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEGCertDetails;
import com.ibm.storage.ess.ni.application.resource.NIEKMServer;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupReplicationMethod;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroupType;
import com.ibm.storage.ess.ni.application.resource.NIKeyServerProtocol;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NIEncryptionGroupImpl extends NIResourceImpl implements NIEncryptionGroup {
	private static final long serialVersionUID = 1L;
	private NIEncryptionGroupID egID;
	private int state;
	private String keyLabel;
	private String secondaryKeyLabel;
	private int errorCode;
	private NIEKMServer ekmServer;
	private int numRanksConfigured;
	private int numExtentPoolsConfigured;
	private java.util.Calendar gkTimestamp;
	private java.util.Calendar dkTimestamp;
	private java.util.Calendar drkTimestamp;
	/**
	 * Starts at 1 for objects built by a constructor. Field initializers run once, in the
	 * constructor that calls the superclass, before any chained constructor body, so the
	 * thirteen-argument constructor and all its callers replace this with their drkState argument.
	 * Deserialization does not run initializers, so a field absent from the stream reads as 0.
	 */
	private int drkState = 1;
	private String groupCertificateType;
	private NIKeyServerProtocol groupProtocol;
	private NIEncryptionGroupType encryptionType;
	private String name;
	/**
	 * Length of the three per-key-server arrays created by default. The array-taking constructors
	 * and setKeyRetrievalStatus replace them with caller arrays of any length.
	 */
	private final static int MAX_KEY_SERVER_NUM = 64;
	/**
	 * Marker stored in place of a DRK state of 0 while the object is written; readObject turns it
	 * back into 0.
	 */
	private final static int DRK_CONFIGURED_FOR_SERIALIZATION = -99;
	/**
	 * Protocol code that the int-protocolType constructors map to KMIP. It is an instance field,
	 * so it already holds 1 by the time a chaining constructor body tests it.
	 */
	private int PROTOCOL_TYPE_KMIP = 1;
	/**
	 * By default holds MAX_KEY_SERVER_NUM null slots. toString prints every slot in order,
	 * including the nulls.
	 */
	private java.util.Calendar[] encryptionGroupsLastSuccessfulPKR = new Calendar[MAX_KEY_SERVER_NUM];
	private java.util.Calendar[] encryptionGroupsLastFailedPKR = new Calendar[MAX_KEY_SERVER_NUM];
	/**
	 * By default all zeros. The array is replaced by reference, never filled in place by this
	 * class.
	 */
	private int[] keyRetrievalStatus = new int[MAX_KEY_SERVER_NUM];
	private java.util.Calendar certExpirationDate;
	private String uuid;
	/**
	 * Both this initial -1 and 0 make the endpoint-aware constructors force
	 * isEndpointPendingCertEnabled to -1.
	 */
	private int certInstallState = -1;
	private NIEGCertDetails certDetails;
	private NIEGCertDetails pendingCertDetails;
	private int isEndpointCertEnabled;
	private int isEndpointPendingCertEnabled;
	private NIEncryptionGroupReplicationMethod replicationMethod;
	private int replicationInterval;
	private int masterKeyServerId;
	
	/**
	 * Sets only the identifier, labels and type, with IPP as the protocol. Every other field keeps
	 * its initial value: drkState 1, certInstallState -1, zero counts and codes, null timestamps
	 * and details, and 64-slot arrays.
	 */
	public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel, NIEncryptionGroupType type) {
		this.egID = egID;
		this.keyLabel = keyLabel;
		this.secondaryKeyLabel = secondaryKeyLabel;
		this.groupProtocol = NIKeyServerProtocol.IPP;
		this.encryptionType = type;
		this.name = "";
	}
	
	/**
	 * Same as the four-argument form but stores the caller's name as given, so a null name stays
	 * null instead of becoming an empty string.
	 */
	public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel, NIEncryptionGroupType type, String name) {
		this.egID = egID;
		this.keyLabel = keyLabel;
		this.secondaryKeyLabel = secondaryKeyLabel;
		this.groupProtocol = NIKeyServerProtocol.IPP;
		this.encryptionType = type;
		this.name = name;
	}
	
	/**
	 * Base of every constructor chain that takes a state value. Fixes IPP, DAR and an empty name,
	 * which wider constructors then overwrite as needed.
	 */
	public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel) {
		this.egID = egID;
		this.keyLabel = keyLabel;
		this.secondaryKeyLabel = secondaryKeyLabel;
		this.groupProtocol = NIKeyServerProtocol.IPP;
		this.encryptionType = NIEncryptionGroupType.DAR;
		this.name = "";
	}
	
	/**
	 * The protocol is stored exactly as passed, so a null protocol stays null and toString prints
	 * it as null.
	 */
	public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel, NIKeyServerProtocol protocol, NIEncryptionGroupType type) {
		this.egID = egID;
		this.keyLabel = keyLabel;
		this.secondaryKeyLabel = secondaryKeyLabel;
		this.groupProtocol = protocol;
		this.encryptionType = type;
		this.name = "";
	}
	
	public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel, NIKeyServerProtocol protocol, NIEncryptionGroupType type, String name) {
		this.egID = egID;
		this.keyLabel = keyLabel;
		this.secondaryKeyLabel = secondaryKeyLabel;
		this.groupProtocol = protocol;
		this.encryptionType = type;
		this.name = name;
	}
	
	public NIEncryptionGroupImpl(NIEncryptionGroupID egID, String keyLabel, String secondaryKeyLabel, NIKeyServerProtocol protocol) {
		this.egID = egID;
		this.keyLabel = keyLabel;
		this.secondaryKeyLabel = secondaryKeyLabel;
		this.groupProtocol = protocol;
		this.encryptionType = NIEncryptionGroupType.DAR;
		this.name = "";
	}
	
	/**
	 * Adds status, error, key-server, count, timestamp, DRK and certificate-type values on top of
	 * the three-label base. Protocol therefore stays IPP, type DAR and name empty unless a caller
	 * overwrites them.
	 */
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, int drkState, String groupCertificateType) {
		this(egID, keyLabel, secondaryKeyLabel);
		this.state = state;
		this.errorCode = errorCode;
		this.ekmServer = ekmServer;
		this.numRanksConfigured = numRanksConfigured;
		this.numExtentPoolsConfigured = numExtentPoolsConfigured;
		this.gkTimestamp = gkTimestamp;
		this.dkTimestamp = dkTimestamp;
		this.drkTimestamp = drkTimestamp;
		// Replaces the default drkState of 1 with the caller's value, including 0, which
		// writeObject then encodes specially.
		this.drkState = drkState;
		this.groupCertificateType = groupCertificateType;
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			String groupProtocol,
			NIEncryptionGroupType type, 
			String name) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType);
		// These replace the DAR type and empty name left by the three-label base.
		this.encryptionType = type;
		this.name = name;
		try {
			// valueOf needs the exact constant name, so the text is upper-cased first: "kmip"
			// becomes KMIP. Text with no matching constant throws IllegalArgumentException and a
			// null string throws NullPointerException. Both are caught and leave groupProtocol
			// null rather than the IPP default.
			this.groupProtocol = NIKeyServerProtocol.valueOf(groupProtocol.toUpperCase());
		} catch (Exception e) {
			this.groupProtocol = null;
		}
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			String groupProtocol,
			java.util.Calendar certificateExpirationTimeStamp,
			String uuid,
			NIEncryptionGroupType type, 
			String name) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType, groupProtocol,
					type, name);
			// Set only after the chained call returns. The certificate-details constructor reads
			// this field right after its own chained call, so this assignment must come first.
			this.certExpirationDate = certificateExpirationTimeStamp;
			this.uuid = uuid;	
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			String groupProtocol,
			java.util.Calendar certificateExpirationTimeStamp,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo,
			NIEncryptionGroupType type, 
			String name) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType, groupProtocol, certificateExpirationTimeStamp,
					uuid, type, name);	
			this.certInstallState = certInstallState;
			// Reads the expiration date already stored by the chained constructor, so the current
			// certificate ends at certificateExpirationTimeStamp. The pending details take their
			// own before and after pair.
			this.certDetails = new NIEGCertDetails(certInfo, certNotValidBefore, this.certExpirationDate);
			this.pendingCertDetails = new NIEGCertDetails(importedCertInfo, importedCertNotValidBefore, importedCertNotValidAfter);
			this.encryptionType = type;
			this.name = name;
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			String groupProtocol,
			java.util.Calendar certificateExpirationTimeStamp,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo,
			NIEncryptionGroupType type, 
			String name,
			int isEndpointCertEnabled,
			int isEndpointPendingCertEnabled) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType, groupProtocol, certificateExpirationTimeStamp,
					uuid, certNotValidBefore, certInfo, certInstallState, importedCertNotValidBefore, importedCertNotValidAfter, importedCertInfo, type, name);
			this.isEndpointCertEnabled = isEndpointCertEnabled;
			// When the install state is 0 or -1, the pending-certificate flag is forced to -1
			// whatever was passed. For example, install state -1 with flag 1 stores -1, while
			// install state 2 with flag 1 stores 1.
			if((certInstallState == 0) || (certInstallState == -1)) {
				this.isEndpointPendingCertEnabled = -1;
			} else {
				this.isEndpointPendingCertEnabled = isEndpointPendingCertEnabled;	
			}
		}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			String groupProtocol,
			java.util.Calendar certificateExpirationTimeStamp,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo,
			NIEncryptionGroupType type, 
			String name,
			int isEndpointCertEnabled,
			int isEndpointPendingCertEnabled,
			NIEncryptionGroupReplicationMethod replicationMethod,
			int replicationInterval,
			int masterKeyServerId) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType, groupProtocol, certificateExpirationTimeStamp,
					uuid, certNotValidBefore, certInfo, certInstallState, importedCertNotValidBefore, importedCertNotValidAfter, importedCertInfo, type, name, isEndpointCertEnabled, isEndpointPendingCertEnabled);
			// Replication fields are set only here and in the widest int-protocol constructor.
			// Every other constructor leaves them null and 0.
			this.replicationMethod = replicationMethod;
			this.replicationInterval = replicationInterval;
			this.masterKeyServerId = masterKeyServerId;
		}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			int protocolType) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType);			
			// Only the exact code PROTOCOL_TYPE_KMIP (1) gives KMIP; 0, 2 or a negative code all
			// give IPP.
			if(protocolType == PROTOCOL_TYPE_KMIP) {
				this.groupProtocol = NIKeyServerProtocol.KMIP;
			}else {
				this.groupProtocol = NIKeyServerProtocol.IPP;
			}
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			int protocolType,
			int[] keyRetrievalStatus,
			java.util.Calendar[] lastSuccessfulKRTimeStamp,
			java.util.Calendar[] lastFailedKRTimeStamp,
			java.util.Calendar certExpirationDate,
			String uuid) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType);			
			if(protocolType == PROTOCOL_TYPE_KMIP) {
				this.groupProtocol = NIKeyServerProtocol.KMIP;
			}else {
				this.groupProtocol = NIKeyServerProtocol.IPP;
			}
			// The arrays are kept by reference, not copied, and replace the 64-slot defaults. A
			// null argument leaves the field null, which toString prints as an empty list.
			this.keyRetrievalStatus = keyRetrievalStatus;
			this.encryptionGroupsLastSuccessfulPKR = lastSuccessfulKRTimeStamp;
			this.encryptionGroupsLastFailedPKR = lastFailedKRTimeStamp;
			this.certExpirationDate = certExpirationDate;
			this.uuid = uuid;	
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			int protocolType,
			int[] keyRetrievalStatus,
			java.util.Calendar[] lastSuccessfulKRTimeStamp,
			java.util.Calendar[] lastFailedKRTimeStamp,
			java.util.Calendar certExpirationDate,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType);			
			if(protocolType == PROTOCOL_TYPE_KMIP) {
				this.groupProtocol = NIKeyServerProtocol.KMIP;
			}else {
				this.groupProtocol = NIKeyServerProtocol.IPP;
			}
			this.keyRetrievalStatus = keyRetrievalStatus;
			this.encryptionGroupsLastSuccessfulPKR = lastSuccessfulKRTimeStamp;
			this.encryptionGroupsLastFailedPKR = lastFailedKRTimeStamp;
			this.certExpirationDate = certExpirationDate;
			this.uuid = uuid;
			this.certInstallState = certInstallState;
			// certExpirationDate was assigned just above, so the current certificate details end
			// at the same date passed as certExpirationDate.
			this.certDetails = new NIEGCertDetails(certInfo, certNotValidBefore, this.certExpirationDate);
			this.pendingCertDetails = new NIEGCertDetails(importedCertInfo, importedCertNotValidBefore, importedCertNotValidAfter);
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			int protocolType,
			int[] keyRetrievalStatus,
			java.util.Calendar[] lastSuccessfulKRTimeStamp,
			java.util.Calendar[] lastFailedKRTimeStamp,
			java.util.Calendar certExpirationDate,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo,
		 	String type,
		 	String name) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType);			
			if(protocolType == PROTOCOL_TYPE_KMIP) {
				this.groupProtocol = NIKeyServerProtocol.KMIP;
			}else {
				this.groupProtocol = NIKeyServerProtocol.IPP;
			}
			// Matches constant names case-insensitively: "endpoint" gives ENDPOINT, "Tct" gives
			// TCT, and any other text, such as an empty string, falls back to DAR. A null type
			// throws NullPointerException before the fallback is reached.
			if(type.equalsIgnoreCase(NIEncryptionGroupType.ENDPOINT.name())) {
				this.encryptionType = NIEncryptionGroupType.ENDPOINT;
			} else if (type.equalsIgnoreCase(NIEncryptionGroupType.TCT.name())) {
				this.encryptionType = NIEncryptionGroupType.TCT;
			} else {
				this.encryptionType = NIEncryptionGroupType.DAR;
			}
			this.keyRetrievalStatus = keyRetrievalStatus;
			this.encryptionGroupsLastSuccessfulPKR = lastSuccessfulKRTimeStamp;
			this.encryptionGroupsLastFailedPKR = lastFailedKRTimeStamp;
			this.certExpirationDate = certExpirationDate;
			this.uuid = uuid;
			this.certInstallState = certInstallState;
			this.certDetails = new NIEGCertDetails(certInfo, certNotValidBefore, this.certExpirationDate);
			this.pendingCertDetails = new NIEGCertDetails(importedCertInfo, importedCertNotValidBefore, importedCertNotValidAfter);
			// name is stored as given, so a null name stays null, unlike the shorter constructors
			// that default it to an empty string.
			this.name = name;
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			int protocolType,
			int[] keyRetrievalStatus,
			java.util.Calendar[] lastSuccessfulKRTimeStamp,
			java.util.Calendar[] lastFailedKRTimeStamp,
			java.util.Calendar certExpirationDate,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo,
		 	String type,
		 	String name,
		 	int isEndpointCertEnabled,
		 	int isEndpointPendingCertEnabled) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType,
					protocolType, keyRetrievalStatus, lastSuccessfulKRTimeStamp, lastFailedKRTimeStamp, certExpirationDate, uuid, certNotValidBefore, certInfo, certInstallState, importedCertNotValidBefore,
					importedCertNotValidAfter, importedCertInfo, type, name);		
			this.isEndpointCertEnabled = isEndpointCertEnabled;
			// Same rule as the enum-typed endpoint constructor: install state 0 or -1 stores -1
			// regardless of the argument.
			if((certInstallState == 0) || (certInstallState == -1)) {
				this.isEndpointPendingCertEnabled = -1;
			} else {
			 this.isEndpointPendingCertEnabled = isEndpointPendingCertEnabled;	
			}
	}
	
	public NIEncryptionGroupImpl(
			NIEncryptionGroupID egID, 
			String keyLabel, 
			String secondaryKeyLabel,
			int state, 
			int errorCode, 
			NIEKMServer ekmServer, 
			int numRanksConfigured, 
			int numExtentPoolsConfigured, 
			java.util.Calendar gkTimestamp,
			java.util.Calendar dkTimestamp,
			java.util.Calendar drkTimestamp, 
			int drkState, 
			String groupCertificateType,
			int protocolType,
			int[] keyRetrievalStatus,
			java.util.Calendar[] lastSuccessfulKRTimeStamp,
			java.util.Calendar[] lastFailedKRTimeStamp,
			java.util.Calendar certExpirationDate,
			String uuid,
			java.util.Calendar certNotValidBefore,
			String certInfo,
			int certInstallState,
		 	java.util.Calendar importedCertNotValidBefore,
		 	java.util.Calendar importedCertNotValidAfter,
		 	String importedCertInfo,
		 	String type,
		 	String name,
		 	int isEndpointCertEnabled,
		 	int isEndpointPendingCertEnabled,
			NIEncryptionGroupReplicationMethod replicationMethod,
			int replicationInterval,
			int masterKeyServerId) {
			this(egID, keyLabel, secondaryKeyLabel, state, errorCode, ekmServer, numRanksConfigured, numExtentPoolsConfigured, gkTimestamp, dkTimestamp, drkTimestamp, drkState, groupCertificateType,
					protocolType, keyRetrievalStatus, lastSuccessfulKRTimeStamp, lastFailedKRTimeStamp, certExpirationDate, uuid, certNotValidBefore, certInfo, certInstallState, importedCertNotValidBefore, importedCertNotValidAfter,
					importedCertInfo, type, name, isEndpointCertEnabled, isEndpointPendingCertEnabled);		
			// The inner chain leaves replication at null and 0; only this constructor fills it on
			// the int-protocol path.
			this.replicationMethod = replicationMethod;
			this.replicationInterval = replicationInterval;
			this.masterKeyServerId = masterKeyServerId;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	@Override
	public int getState() {
		return state;
	}

	@Override
	public String getKeyLabel() {
		return keyLabel;
	}
	
	@Override
	public void setKeyLabel(String label) {
		keyLabel =label;
	}
	@Override
	public String getSecondaryKeyLabel() {
		return secondaryKeyLabel;
	}
	@Override
	public void setSecondaryKeyLabel(String label) {
		secondaryKeyLabel = label;
	}
	
	@Override
	public int getEncryptionGroupID() {
		// Unwraps the numeric id from egID, whereas getID returns the wrapper object itself.
		return egID.getID();
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	
	@Override
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorEKM(NIEKMServer ekmServer) {
		this.ekmServer = ekmServer;
	}
	
	@Override
	public NIEKMServer getErrorEKM() {
		return ekmServer;
	}

	public void setNumberOfRanksConfigured(int numRanksConfigured) {
		this.numRanksConfigured = numRanksConfigured;
	}
	
	@Override
	public int getNumberOfRanksConfigured() {
		return numRanksConfigured;
	}

	public void setNumberOfExtentPoolsConfigured(int numExtentPoolsConfigured) {
		this.numExtentPoolsConfigured = numExtentPoolsConfigured;
	}
	
	@Override
	public int getNumberOfExtentPoolsConfigured() {
		return numExtentPoolsConfigured;
	}

	public void setGKTimestamp(java.util.Calendar gkTimestamp) {
		this.gkTimestamp = gkTimestamp;
	}
	
	@Override
	public java.util.Calendar getGKTimestamp() {
		return gkTimestamp;
	}

	public void setDKTimestamp(java.util.Calendar dkTimestamp) {
		this.dkTimestamp = dkTimestamp;
	}

	@Override
	public java.util.Calendar getDKTimestamp() {
		return dkTimestamp;
	}

	public void setDRKTimestamp(java.util.Calendar drkTimestamp) {
		this.drkTimestamp = drkTimestamp;
	}
	
	@Override
	public java.util.Calendar getDRKTimestamp() {
		return this.drkTimestamp;
	}

	public void setDRKState(int drkState) {
		this.drkState = drkState;
	}
	
	@Override
	public int getDRKState() {
		return this.drkState;
	}
	
	@Override
	public String getGroupCertificateType() {
		return this.groupCertificateType;
	}

	@Override
	public NIResourceID getID() {
		return this.egID;
	}
	
	/**
	 * Returns the held array itself, so writes by a caller change this object and what toString
	 * prints.
	 */
	@Override
	public Calendar[] getEncryptionGroupsLastSuccessfulPKR() {
		return this.encryptionGroupsLastSuccessfulPKR;
	}

	@Override
	public Calendar[] getEncryptionGroupsLastFailedPKR() {
		return this.encryptionGroupsLastFailedPKR;
	}
	
	@Override
	public String toString() {			
		StringBuffer buffer = new StringBuffer("NIEncryptionGroupImpl [");
		buffer.append("ID = " + this.egID + ", ");
		buffer.append("State = " + this.state + ", ");
		buffer.append("KeyLabel = " + this.keyLabel + ", ");
		buffer.append("SecondaryKeyLabel = " + this.secondaryKeyLabel + ", ");
		buffer.append("ErrorCode = " + this.errorCode + ", ");
		buffer.append("EKMServer = " + this.ekmServer + ", ");
		buffer.append("NumRanksConfigured = " + this.numRanksConfigured + ", ");
		buffer.append("NumExtentPoolsConfigured = " + this.numExtentPoolsConfigured + ", ");
		// Top-level timestamps print through Date.toString in the default time zone. The
		// per-server arrays below use the yyyy-MM-dd#HH:mm:ss form from the helper.
		buffer.append("GKTimestamp = " + ((gkTimestamp == null) ? "null" : this.gkTimestamp.getTime().toString()) + ", ");
		buffer.append("DKTimestamp = " + ((dkTimestamp == null) ? "null" : this.dkTimestamp.getTime().toString()) + ", ");
		buffer.append("DRKTimestamp = " + ((drkTimestamp == null) ? "null" : this.drkTimestamp.getTime().toString()) + ", ");
		buffer.append("DRKState = " + this.drkState + ", ");
		buffer.append("GroupCertificateType = " + this.groupCertificateType + ", ");
		// Guarded because groupProtocol is null after a failed name parse in the string-protocol
		// constructor.
		buffer.append("GroupProtocol = " + ((groupProtocol == null) ? "null" : this.groupProtocol.name()) + ", ");
		buffer.append("CertificateExpirationDate= " + ((certExpirationDate == null) ? "null" : this.certExpirationDate.getTime().toString()) + ", ");
		buffer.append("CertificateInstallState = " + this.certInstallState + ", ");
		// The details objects print through their own toString; a null reference prints as null
		// through string concatenation.
		buffer.append("CertificateInfo= " + certDetails  + ", ");
		buffer.append("PendingCertificateInfo= " + pendingCertDetails + ", ");
		buffer.append("UUID = " + ((this.uuid == null) ? "null" : this.uuid) + ", ");
		// Uses the private array helper so calendars appear as formatted dates rather than as
		// Calendar's full field dump.
		buffer.append("EncryptionGroupsLastSuccessfulPKR = { " + toString(encryptionGroupsLastSuccessfulPKR) + " }, ");
		buffer.append("EncryptionGroupsLastFailedPKR = { " + toString(encryptionGroupsLastFailedPKR) + " }, ");
		buffer.append("EncryptionGroupType = { " + encryptionType + " }, ");
		buffer.append("ReplicationMethod = { " + replicationMethod + " }, ");
		buffer.append("ReplicationInterval = { " + replicationInterval + " }, ");
		buffer.append("MasterKeyServerId = { " + masterKeyServerId + " }, ");
		buffer.append("Name =  " + name + "  ] ");
		
		return buffer.toString();
	}
	
	/**
	 * Joins the elements with ", " and no trailing separator. A null or empty array yields an
	 * empty string. For a two-slot array {null, c}, the result is "null, " followed by c
	 * formatted. Non-Calendar elements use their own toString.
	 */
	private String toString(Object[] obj) {
		StringBuffer sb = new StringBuffer();
		if(obj != null) {
			// HH is the 0-23 hour field. The formatter is created per call, so it is never shared
			// between threads.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd#HH:mm:ss");
			for (int i = 0; i < obj.length; i++) {
				if (obj[i] == null)  {
					// Appending a null String writes the four characters null, so empty slots stay
					// visible and keep positions aligned.
					sb.append((String) obj[i]);
				} else {
					if (obj[i] instanceof Calendar) { 
						sb.append(sdf.format(((Calendar) obj[i]).getTime()));
					} else {
						sb.append(obj[i].toString());
					}
				}
				if (i != (obj.length -1)) sb.append(", ");
			}
		}	
		return sb.toString();
	}
	

	/*
	 * A stored 0 means the stream had no DRK state and maps to the default 1;
	 * a real state of 0 is carried as DRK_CONFIGURED_FOR_SERIALIZATION.
	 */
	private void readObject(java.io.ObjectInputStream in)throws IOException, ClassNotFoundException  {
		in.defaultReadObject();
		if (drkState == 0) {
			drkState = 1;
		} else if (drkState == DRK_CONFIGURED_FOR_SERIALIZATION) {
			drkState = 0;
		}
	}
	
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		// Swaps a real 0 for the marker just before the default field write, so the stream never
		// holds 0 for a configured state.
		if (drkState == 0) {
			drkState = DRK_CONFIGURED_FOR_SERIALIZATION;
		}
		// The finally block restores 0 even if writing throws, so the live object never keeps the
		// marker value.
		try {
			out.defaultWriteObject();
		} finally {
			if (drkState == DRK_CONFIGURED_FOR_SERIALIZATION) {
				drkState = 0;
			}
		}
	}

	@Override
	public void setGroupProtocol(NIKeyServerProtocol protocol) {
		this.groupProtocol = protocol;
	}

	@Override
	public NIKeyServerProtocol getGroupProtocol() {
		return this.groupProtocol;
	}


	@Override
	public int[] getKeyRetrievalStatus() {
		// Returns the held array, not a copy, so callers see and can change the same slots.
		return this.keyRetrievalStatus;
	}

	public void setKeyRetrievalStatus(int[] keyRetrievalStatus) {
		// Replaces the array by reference, with no length check against MAX_KEY_SERVER_NUM, and a
		// null argument is stored as null.
		this.keyRetrievalStatus = keyRetrievalStatus;
	}

	@Override
	public Calendar getCertificateExpirationDate() {
		return this.certExpirationDate;
	}

	@Override
	public String getUUID() {
		return this.uuid;
	}

	@Override
	public int getCGCInstallState() {
		return this.certInstallState;
	}

	@Override
	public NIEGCertDetails getEncryptionGroupCertDetails() {

		return this.certDetails;
	}

	@Override
	public NIEGCertDetails getPendingCertDetails() {
		return pendingCertDetails;
	}
	
	public boolean isCertificateUpdated(NIEncryptionGroup eg) {
		
		// Returns false only when the install state matches and all four objects compare equal
		// under objectNotEqual. Any single difference, such as one side having null certDetails
		// and the other not, makes it true. Labels, state and protocol are not compared.
		if(this.certInstallState == eg.getCGCInstallState() &&
		   !objectNotEqual(this.groupCertificateType, eg.getGroupCertificateType()) &&
		   !objectNotEqual(this.certExpirationDate, eg.getCertificateExpirationDate()) &&
		   !objectNotEqual(this.certDetails, eg.getEncryptionGroupCertDetails()) && 
		   !objectNotEqual(this.pendingCertDetails, eg.getPendingCertDetails()))
		   return false;
		
		return true;
	}
	
	/**
	 * Null-aware inequality: two nulls count as equal, one null as unequal, and otherwise equals
	 * decides. For Calendar, equals also compares time zone and calendar settings, not just the
	 * instant.
	 */
	private boolean objectNotEqual(Object o1, Object o2) {
		if (null != o1) {
			return !(o1.equals(o2));
		}
		if (null != o2) 
			return true;
		
		return false;
	}

	@Override
	public NIEncryptionGroupType getEncryptionGroupType() {
		return this.encryptionType;
	}

	@Override
	public void setEncryptionGroupType(NIEncryptionGroupType type) {
		this.encryptionType = type;	
	}

	

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getEndpointCertEnabled() {
		return isEndpointCertEnabled;
	}

	@Override
	public int getEndpointPendingCertEnabled() {
		// Holds -1 whenever the install state was 0 or -1 in the endpoint-aware constructors, and
		// 0 when the object was built by any narrower constructor.
		return isEndpointPendingCertEnabled;
	}

	@Override
	public NIEncryptionGroupReplicationMethod getReplicationMethod() {
		return replicationMethod;
	}

	@Override
	public int getReplicationInterval() {
		return replicationInterval;
	}

	@Override
	public int getMasterKeyServerId() {
		// 0 unless set by one of the two replication-aware constructors.
		return masterKeyServerId;
	}
	
}
