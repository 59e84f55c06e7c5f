/*
 * Holds the SNMP identifiers used by the SAN management traps: string OIDs for the variables a
 * trap carries, OIDs for the trap kinds, and integer codes. All OIDs sit under the standard
 * private-enterprises prefix 1.3.6.1.4.1, then one fixed enterprise branch, then a sub-branch per
 * group: .1 for variables, .3 for entity, relationship, status, region and service events, .5 for
 * service start and stop, and .7 for the license.
 */
package com.syrerio.sanmgmt;

public interface MIBConstants {
	/**
	 * Variable OIDs take the form of the enterprise branch plus ".1.n"; n runs from 1 to 62 in
	 * this list, and 6 has no constant here.
	 */
	public final static String BTAtrapDescription_OID       = "1.3.6.1.4.1.2.6.173.1.1";
	public final static String BTAhostName_OID              = "1.3.6.1.4.1.2.6.173.1.2";
	public final static String BTAfileSystem_OID            = "1.3.6.1.4.1.2.6.173.1.3";
	public final static String BTAfileSystemSize_OID        = "1.3.6.1.4.1.2.6.173.1.4";
	public final static String BTAlunID_OID                 = "1.3.6.1.4.1.2.6.173.1.5";
	public final static String BTAdeviceClass_OID           = "1.3.6.1.4.1.2.6.173.1.7";
	public final static String BTAWWN_OID                   = "1.3.6.1.4.1.2.6.173.1.8";
	public final static String BTAmessagePrefix_OID         = "1.3.6.1.4.1.2.6.173.1.9";
	/**
	 * Its last arc, 10, is the same number as the BTAlicenseDaysRemaining integer code further
	 * down.
	 */
	public final static String BTAlicenseDaysRemaining_OID  = "1.3.6.1.4.1.2.6.173.1.10";
	public final static String BTAreason_OID                = "1.3.6.1.4.1.2.6.173.1.11";
	public final static String BTAhostsAllowed_OID          = "1.3.6.1.4.1.2.6.173.1.12";
	public final static String BTAhostsDetected_OID         = "1.3.6.1.4.1.2.6.173.1.13";
	public final static String BTAdeviceType_OID            = "1.3.6.1.4.1.2.6.173.1.14";
	public final static String BTAdeviceName_OID            = "1.3.6.1.4.1.2.6.173.1.15";
	public final static String BTAthreshold_OID             = "1.3.6.1.4.1.2.6.173.1.16";
	public final static String BTAaction_OID                = "1.3.6.1.4.1.2.6.173.1.17";
	public final static String BTAusedSpace_OID             = "1.3.6.1.4.1.2.6.173.1.18";
	public final static String BTAfreeSpace_OID             = "1.3.6.1.4.1.2.6.173.1.19";
	public final static String BTAfreeSpaceBefore_OID       = "1.3.6.1.4.1.2.6.173.1.20";
	public final static String BTAfreeSpaceAfter_OID        = "1.3.6.1.4.1.2.6.173.1.21";
	/**
	 * The next six OIDs (arcs 22 to 27) are the fields of a physical entity event: type, unique
	 * id, label, entity type, state and event type.
	 */
	public final static String BTAPEEntityType_OID          = "1.3.6.1.4.1.2.6.173.1.22";
	public final static String BTAPEUniqueId_OID            = "1.3.6.1.4.1.2.6.173.1.23";
	public final static String BTAPELabel_OID               = "1.3.6.1.4.1.2.6.173.1.24";
	public final static String BTAPEType_OID                = "1.3.6.1.4.1.2.6.173.1.25";
	public final static String BTAPEState_OID               = "1.3.6.1.4.1.2.6.173.1.26";
	public final static String BTAPEEventType_OID           = "1.3.6.1.4.1.2.6.173.1.27";
	/**
	 * Arcs 28 to 37 carry a physical relationship: its type and id, then the id, label and type of
	 * the "to" and "from" objects, then state and event type.
	 */
	public final static String BTAPREntityType_OID          = "1.3.6.1.4.1.2.6.173.1.28";
	public final static String BTAPRUniqueId_OID            = "1.3.6.1.4.1.2.6.173.1.29";
	public final static String BTAPRToObjectUniqueId_OID    = "1.3.6.1.4.1.2.6.173.1.30";
	public final static String BTAPRToObjectLabel_OID       = "1.3.6.1.4.1.2.6.173.1.31";
	public final static String BTAPRToObjectType_OID        = "1.3.6.1.4.1.2.6.173.1.32";
	public final static String BTAPRFromObjectUniqueId_OID  = "1.3.6.1.4.1.2.6.173.1.33";
	public final static String BTAPRFromObjectLabel_OID     = "1.3.6.1.4.1.2.6.173.1.34";
	public final static String BTAPRFromObjectType_OID      = "1.3.6.1.4.1.2.6.173.1.35";
	public final static String BTAPRState_OID               = "1.3.6.1.4.1.2.6.173.1.36";
	public final static String BTAPREventType_OID           = "1.3.6.1.4.1.2.6.173.1.37";
	/**
	 * Arcs 38 to 43 repeat the physical entity layout for logical entities.
	 */
	public final static String BTALEEntityType_OID          = "1.3.6.1.4.1.2.6.173.1.38";
	public final static String BTALEUniqueId_OID            = "1.3.6.1.4.1.2.6.173.1.39";
	public final static String BTALELabel_OID               = "1.3.6.1.4.1.2.6.173.1.40";
	public final static String BTALEType_OID                = "1.3.6.1.4.1.2.6.173.1.41";
	public final static String BTALEState_OID               = "1.3.6.1.4.1.2.6.173.1.42";
	public final static String BTALEEventType_OID           = "1.3.6.1.4.1.2.6.173.1.43";
	/**
	 * Arcs 44 to 53 repeat the physical relationship layout for logical relationships, in the same
	 * field order.
	 */
	public final static String BTALREntityType_OID          = "1.3.6.1.4.1.2.6.173.1.44";
	public final static String BTALRUniqueId_OID            = "1.3.6.1.4.1.2.6.173.1.45";
	public final static String BTALRToObjectUniqueId_OID    = "1.3.6.1.4.1.2.6.173.1.46";
	public final static String BTALRToObjectLabel_OID       = "1.3.6.1.4.1.2.6.173.1.47";
	public final static String BTALRToObjectType_OID        = "1.3.6.1.4.1.2.6.173.1.48";
	public final static String BTALRFromObjectUniqueId_OID  = "1.3.6.1.4.1.2.6.173.1.49";
	public final static String BTALRFromObjectLabel_OID     = "1.3.6.1.4.1.2.6.173.1.50";
	public final static String BTALRFromObjectType_OID      = "1.3.6.1.4.1.2.6.173.1.51";
	public final static String BTALRState_OID               = "1.3.6.1.4.1.2.6.173.1.52";
	public final static String BTALREventType_OID           = "1.3.6.1.4.1.2.6.173.1.53";
	public final static String BTAActionPerformed_OID       = "1.3.6.1.4.1.2.6.173.1.54";
	/**
	 * Arcs 55 to 58, together with 61 and 62 further down, are the SAN region fields.
	 */
	public final static String BTASRSANName_OID             = "1.3.6.1.4.1.2.6.173.1.55";
	public final static String BTASRZoneName_OID            = "1.3.6.1.4.1.2.6.173.1.56";
	public final static String BTASRState_OID               = "1.3.6.1.4.1.2.6.173.1.57";
	public final static String BTASREventType_OID           = "1.3.6.1.4.1.2.6.173.1.58";
	/**
	 * Service name and state (arcs 59 and 60) go with the service event OID in the .3 group.
	 */
	public final static String BTAServiceName_OID           = "1.3.6.1.4.1.2.6.173.1.59";
	public final static String BTAServiceState_OID          = "1.3.6.1.4.1.2.6.173.1.60";
        public final static String BTASRActive_OID          = "1.3.6.1.4.1.2.6.173.1.61";
        public final static String BTASRZoneSetName_OID         = "1.3.6.1.4.1.2.6.173.1.62";

	/**
	 * These are plain integer codes, not OIDs, and are declared out of numeric order; 101 to 117
	 * holds eleven codes, with 105, 107, 109, 111, 113 and 115 unused.
	 */
	public static final int BTAmissingDeviceEvent           = 101;
	public static final int BTAmissingRelationshipEvent     = 103;
	public static final int BTAipTargetRemovedEvent         = 117;
	public static final int BTAmodifiedAttributeEvent       = 102;
	public static final int BTAnewDeviceEvent               = 104;
	public static final int BTAnewRelationshipEvent         = 106;
	public static final int BTAclearChangesDoneEvent        = 108;
	public static final int BTAmodelUpdatedEvent            = 110;
	public static final int BTAnormalDeviceEvent            = 112;
	public static final int BTAnormalRelationshipEvent      = 114;
	public static final int BTAipTargetAddedEvent           = 116;

	/**
	 * Event OIDs take the form ".3.n", with n running 30 to 36, one per event family whose fields
	 * are listed in the .1 group above.
	 */
	public static final String BTAphysicalEntityEvent_OID           = "1.3.6.1.4.1.2.6.173.3.30";
	public static final String BTAphysicalRelationshipEvent_OID     = "1.3.6.1.4.1.2.6.173.3.31";
	public static final String BTAlogicalEntityEvent_OID            = "1.3.6.1.4.1.2.6.173.3.32";
	public static final String BTAlogicalRelationshipEvent_OID      = "1.3.6.1.4.1.2.6.173.3.33";
	public static final String BTAsanManagerStatusEvent_OID         = "1.3.6.1.4.1.2.6.173.3.34";
	public static final String BTAsanRegionEvent_OID                = "1.3.6.1.4.1.2.6.173.3.35";
	public static final String BTAserviceEvent_OID                  = "1.3.6.1.4.1.2.6.173.3.36";

	/**
	 * Startup and shutdown codes 1 and 2 equal the last arc of the matching .5 OIDs just below.
	 */
	public static final int BTAserviceStartup               = 1;
	public static final int BTAserviceShutdown              = 2;
	public static final int BTAlicenseDaysRemaining         = 10;

	public static final String BTAserviceStartup_OID           = "1.3.6.1.4.1.2.6.173.5.1";
	public static final String BTAserviceShutdown_OID          = "1.3.6.1.4.1.2.6.173.5.2";

	/**
	 * The license code 1 matches the last arc of BTAlicense_OID, the single entry in the .7 group.
	 */
	public static final int BTAlicense                      = 1;
	public final static String BTAlicense_OID               = "1.3.6.1.4.1.2.6.173.7.1";
}
