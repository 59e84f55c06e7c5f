package com.ibm.gem.essni.systemevent;
import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.HardwareSystemEvent;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOGroupEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import java.util.Calendar;

/**
 * Converts NI system events into SystemEvent objects, with one converter overload
 * per event type that builds the parameter array and returns the matching event.
 */
public class NISystemEventConverter
{
	/**
	 * Used to indicate when a storage enclosure state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.StorageEnclosureStateChanged eventItfc, NISystemEvent niEvent)
	{
		// Parameter 0 must be an NIHardwareResourceID, or the cast throws ClassCastException. Its
		// display ID is parsed twice: once for the enclosure number text and once for the rack ID.
		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
		String enclosureNum = StorageEnclosure.extractNumberText(niHardwareID.getDisplayID());
		int frameId = HardwareResource.extractRackIdFromDisplayId(niHardwareID.getDisplayID());

        Object parameters[] =  new Object[4];
        parameters[0] = enclosureNum;
        // The int rack ID is autoboxed into slot 1 as an Integer, while slot 0 stays the enclosure
        // number text.
        parameters[1] = frameId;
        parameters[2] = null;
        // Slot 2 is left null. The new state comes from NI parameter 2, and unboxing it for the
        // conversion throws if that parameter is absent.
        parameters[3] =  StorageEnclosure.fromNIStorageEnclosureState((Integer)niEvent.getParameter(2));
        // The description goes through String.valueOf(Object), so a null enclosure number shows as
        // the text "null" rather than throwing.
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.storage_enclosure_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       String.valueOf(enclosureNum),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an HMC CIM agent is enabled or disabled.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.CIMAgentStatusChanged eventItfc, NISystemEvent niEvent)
	{
		Integer cimAgent = (Integer) niEvent.getParameter(0);
		String cimAgentName = niEvent.getFormattedParam(0);
		Integer status = (Integer) niEvent.getParameter(1);

		// The formatted name comes first and the raw Integer agent value second. Both are read
		// from NI parameter 0.
		Object parameters[] = {cimAgentName,cimAgent};

		// Only a status of exactly 1 maps to enabled, and every other value maps to disabled. A
		// null status throws on intValue().
		return new SystemEvent(niEvent.getID().getEventNumber(),
				(status.intValue() == 1 ? SystemEventType.cim_agent_enabled : SystemEventType.cim_agent_disabled),
				fromNISeverity(niEvent.getSeverity()), niEvent.getTime(), cimAgentName,parameters,
				niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when a drive is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.DriveReplaced eventItfc, NISystemEvent niEvent)
	{
        // All three slots are formatted text. Parameter 0 is also read raw as the hardware ID
        // below, so it must be an NIHardwareResourceID.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.drive_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when a DA Card state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.DACardStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slots 0 and 1 are formatted text and slot 2 is left null. The state in slot 3 is
        // converted from raw parameter 3.
        Object parameters[] =  new Object[4];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = null;
        // Unlike the enclosure converters, the DA card state is read from NI parameter 3, not 2.
        // Slot 2 is left null.
        parameters[3] =  DACard.fromNIDACardState((Integer)niEvent.getParameter(3));

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.da_card_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when a DA Card is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.DACardReplaced eventItfc, NISystemEvent niEvent)
	{
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.da_card_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when an IO enclosure state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOEnclosureStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slot 1 is left null. The state in slot 2 is converted from raw parameter 2, which must
        // be an Integer.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = null;
        parameters[2] =  IOEnclosure.fromNIIOEnclosureState((Integer)niEvent.getParameter(2));

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an IO Group Enclosure state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOGroupEnclosureStateChanged eventItfc, NISystemEvent niEvent)
	{
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = null;
        parameters[2] =  IOGroupEnclosure.fromNIIOGroupEnclosureState((Integer)niEvent.getParameter(2));

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        // This is reported under the same event type as an IO enclosure state change. Only the
        // state mapping in slot 2 differs, coming from the IO group enclosure conversion rather
        // than the IO enclosure one.
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when an IO enclosure is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOEnclosureReplaced eventItfc, NISystemEvent niEvent)
	{
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}
	

	/**
	 * Used to indicate when an IO Group enclosure is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IOGroupEnclosureReplaced eventItfc, NISystemEvent niEvent)
	{
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = niEvent.getFormattedParam(1);
        parameters[2] = niEvent.getFormattedParam(2);

		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        // This is reported under io_enclosure_replaced, the same type the IO enclosure replacement
        // uses. Consumers cannot tell the two apart by event type alone.
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.io_enclosure_replaced,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an HA cards state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.HACardStateChanged eventItfc, NISystemEvent niEvent)
	{
        // Slot 1 is left null. The HA card state in slot 2 comes from raw parameter 2.
        Object parameters[] =  new Object[3];
        parameters[0] = niEvent.getFormattedParam(0);
        parameters[1] = null;
        parameters[2] =  HACard.fromNIHACardState((Integer)niEvent.getParameter(2));

        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
                                       SystemEventType.ha_card_state_changed,
                                       fromNISeverity(niEvent.getSeverity()),
                                       niEvent.getTime(),
                                       niEvent.getFormattedParam(0),
                                       parameters,
                                       niHardwareID,
                                       niEvent.isAutoDeactivated());
	}


	/**
	 * Used to indicate when an HA card is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.HACardReplaced eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[3];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(1);
		parameters[2] = niEvent.getFormattedParam(2);
		
        NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
		return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
									   SystemEventType.ha_card_replaced,
									   fromNISeverity(niEvent.getSeverity()),
									   niEvent.getTime(),
									   niEvent.getFormattedParam(0),
									   parameters,
                                       niHardwareID,
									   niEvent.isAutoDeactivated());
	}
	
	
	/**
	 * Used to indicate when a storage enclosure is replaced.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.StorageEnclosureReplaced eventItfc, NISystemEvent niEvent)
	{
		// The display ID of parameter 0 is parsed as in the state-change converter. Here, though,
		// slots 2 and 3 carry formatted parameters 1 and 2 instead of a converted state.
		NIHardwareResourceID niHardwareID = (NIHardwareResourceID)niEvent.getParameter(0);
		String enclosureNum = StorageEnclosure.extractNumberText(niHardwareID.getDisplayID());
		int frameId = HardwareResource.extractRackIdFromDisplayId(niHardwareID.getDisplayID());
				
        Object parameters[] =  new Object[4];
        parameters[0] = enclosureNum;
        parameters[1] = frameId;
        parameters[2] = niEvent.getFormattedParam(1);
        parameters[3] = niEvent.getFormattedParam(2);
        // Like the state change above, the description is the enclosure number text, and
        // String.valueOf(Object) turns a null into "null".
        return new HardwareSystemEvent(niEvent.getID().getEventNumber(),
									   SystemEventType.storage_enclosure_replaced,
									   fromNISeverity(niEvent.getSeverity()),
									   niEvent.getTime(),
									   String.valueOf(enclosureNum),
				                       parameters,
				                       niHardwareID,
				                       niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when Key Labels are modified on an Encryption Group.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionPolicyKeyLabelsChanged eventItfc, NISystemEvent niEvent)
	{
		
        Object parameters[] =  new Object[4];
        // NI parameters 1 to 4 shift down to slots 0 to 3, because parameter 0 is used as the
        // description. Each label is passed through convertEGLabelForNull.
        parameters[0] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(1));
        parameters[1] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(2));
        parameters[2] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(3));
        parameters[3] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(4));
        return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.encryption_policy_key_labels_modified,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an IPP Encryption Group is created.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.IPPEncryptionGroupCreated eventItfc, NISystemEvent niEvent)
	{
		
        Object parameters[] =  new Object[3];
        // Slot 0 takes formatted parameter 1 as is. Only the two labels in slots 1 and 2 go
        // through convertEGLabelForNull.
        parameters[0] = niEvent.getFormattedParam(1);
        parameters[1] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(2));
        parameters[2] = EncryptionGroup.convertEGLabelForNull(niEvent.getFormattedParam(3));
        return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_group_enabled_ipp,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when a Key Management Interoperability Protocol (KMIP) Encryption Group is created.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KMIPEncryptionGroupCreated eventItfc, NISystemEvent niEvent)
	{
		
        // An empty array is passed rather than null; this event carries only the description from
        // parameter 0.
        Object parameters[] =  new Object[0];
        return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_group_enabled_kmip,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an Encryption Group is disabled.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupDisabled eventItfc, NISystemEvent niEvent)
	{
		
        Object parameters[] =  new Object[1];
        // Slot 0 holds formatted parameter 1, while parameter 0 is used only as the description.
        parameters[0] = niEvent.getFormattedParam(1);
        return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_group_diabled,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an Encryption Group certificate is updated.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupCertificateUpdated eventItfc, NISystemEvent niEvent)
	{
		// No event when the certificate is unchanged and its install state is not 2
		Integer newCertInstallState = (Integer)niEvent.getParameter(9);
		String newCert = niEvent.getFormattedParam(3);
		String oldCert = niEvent.getFormattedParam(2);
        // Parameter 9 is only unboxed when the old and new certificate text match, because the &&
        // short-circuits. A null install state therefore throws only in that case. Callers must
        // accept a null return from this converter.
        if (newCert.equals(oldCert) && newCertInstallState.intValue() != 2)
            return null;
		Object parameters[] =  new Object[2];
		Calendar expireDate = (Calendar)niEvent.getParameter(5);
		// This is the same formatted parameter 3 that was compared above as newCert, so slot 0 is
		// the new certificate text.
		parameters[0] = niEvent.getFormattedParam(3);
		// A missing expiry date becomes an empty string, so slot 1 never holds null. It holds
		// either a Calendar or "".
		parameters[1] = expireDate == null ? "" : expireDate;
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.encryption_certificate_updated,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an Encryption Group certificate is about to expire.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupCertAboutToExpire eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[1];
		// Only formatted parameter 2 is carried. Parameter 1 is not read.
		parameters[0] = niEvent.getFormattedParam(2);
		return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.encryption_certificate_about_to_expire,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an Encryption Group certificate has expired.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.EncryptionGroupCertExpired eventItfc, NISystemEvent niEvent)
	{
		// An empty array is passed; the expired event carries only the description from parameter
		// 0.
		Object parameters[] =  new Object[0];
		return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.encryption_certificate_expired,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when deleting a Key Manager.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KeyManagerDeleted eventItfc, NISystemEvent niEvent)
	{
		// The order is reshuffled: NI parameter 2 goes first, then parameters 0 and 1. Parameter 0
		// therefore appears both in slot 1 and as the description.
		Object parameters[] =  new Object[3];
		parameters[0] = niEvent.getFormattedParam(2);
		parameters[1] = niEvent.getFormattedParam(0);
		parameters[2] = niEvent.getFormattedParam(1);
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.key_manager_deleted,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an existing key manager primary/secondary access status changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KeyManagerStateChanged eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[5];
		// NI parameter 6 leads the array, followed by parameters 0 and 1. Parameter 0 is also the
		// description.
		parameters[0] = niEvent.getFormattedParam(6);
		parameters[1] = niEvent.getFormattedParam(0);
		parameters[2] = niEvent.getFormattedParam(1);
		// Each status combines two raw parameters: 2 with 4 for slot 3, and 3 with 5 for slot 4.
		// Every one must be an Integer or the cast throws.
		parameters[3] = EncryptionKeyManager.KeyManagerStatus.getKeyManagerStatusEnum((Integer)niEvent.getParameter(2), (Integer)niEvent.getParameter(4));
		parameters[4] = EncryptionKeyManager.KeyManagerStatus.getKeyManagerStatusEnum((Integer)niEvent.getParameter(3), (Integer)niEvent.getParameter(5));
		return new SystemEvent(niEvent.getID().getEventNumber(),
				   			   SystemEventType.key_manager_state_changed,
				   			   fromNISeverity(niEvent.getSeverity()),
				   			   niEvent.getTime(),
				   			   niEvent.getFormattedParam(0),
				   			   parameters,
				   			   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when Key Manager is created successfully.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.KeyManagerCreated eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[4];
		// NI parameter 3 is moved to the front, then parameters 0, 1 and 2 follow in order.
		parameters[0] = niEvent.getFormattedParam(3);
		parameters[1] = niEvent.getFormattedParam(0);
		parameters[2] = niEvent.getFormattedParam(1);
		parameters[3] = niEvent.getFormattedParam(2);
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.key_manager_created,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an existing Recovery Key (DRK) state changes.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.RecoveryKeyStateChanged eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[2];
		parameters[0] = niEvent.getFormattedParam(0);
		// The recovery key state is derived from the formatted text of parameter 1, not from its
		// raw value.
		parameters[1] = EncryptionGroup.DRKStateForNISystemEvent.getRecoveryKeyStateEnum(niEvent.getFormattedParam(1));
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.recovery_key_state_changed,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when performance metrics have been refreshed.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.PerformanceMetricsUpdated eventItfc, NISystemEvent niEvent)
	{
		// The storage image serial is only resolved while performance monitoring is enabled
		String essSerial = "-";
		// When monitoring is disabled, parameter 0 is never read and the description stays "-".
		if (CacheManager.isPerformanceMonitoringEnabled())
		{
			NIESSID essId = (NIESSID)niEvent.getParameter(0);
			// A null storage image ID also leaves the description as "-".
			if (essId != null)
				essSerial = StorageImage.getSerial(essId);
		}
		
		// No parameters are carried; the serial appears only as the description.
		Object parameters[] =  new Object[0];
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.performance_metrics_updated,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   essSerial,
							   parameters,
							   niEvent.isAutoDeactivated());
	}


	/*******************************************************************************************************
	 * Syslog Server Events
	 ******************************************************************************************************/
	
	/**
	 * Used to indicate when a new Syslog server is added.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogServerCreated eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[5];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(2);
		parameters[2] = niEvent.getFormattedParam(3);
		// NI parameter 1 is skipped. Slots 0 to 2 hold formatted parameters 0, 2 and 3, and slots
		// 3 and 4 convert raw parameters 4 and 5, which must be Integers.
		parameters[3] = SyslogServer.SyslogServerType.getSyslogServerTypeEnum((Integer)niEvent.getParameter(4)); //Server Type
		parameters[4] = SyslogServer.SyslogServerState.getSysLogServerStateEnum((Integer)niEvent.getParameter(5));	//Server State
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.syslog_server_added,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an existing Syslog entry is modified.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogServerModified eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[5];
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(2);
		parameters[2] = niEvent.getFormattedParam(3);
		// The layout matches the server-added event, so consumers can read both with the same slot
		// positions.
		parameters[3] = SyslogServer.SyslogServerType.getSyslogServerTypeEnum((Integer)niEvent.getParameter(4)); //Server Type
		parameters[4] = SyslogServer.SyslogServerState.getSysLogServerStateEnum((Integer)niEvent.getParameter(5));	//Server State
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.syslog_server_modified,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}
	
	/**
	 * Used to indicate when an existing Syslog entry is removed.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogServerDeleted eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[1];
		// Slot 0 repeats formatted parameter 0, which is also the description.
		parameters[0] = niEvent.getFormattedParam(0);
		return new SystemEvent(niEvent.getID().getEventNumber(),
							   SystemEventType.syslog_server_removed,
							   fromNISeverity(niEvent.getSeverity()),
							   niEvent.getTime(),
							   niEvent.getFormattedParam(0),
							   parameters,
							   niEvent.isAutoDeactivated());
	}

	/**
	 * Used to indicate when an existing Syslog entry certificate is updated.
	 */
	private static SystemEvent convertNISystemEvent(NISystemEvent.SyslogCertificateUpdated eventItfc, NISystemEvent niEvent)
	{
		Object parameters[] =  new Object[2];
		// Slot 0 repeats the description from parameter 0, and slot 1 holds formatted parameter 1.
		parameters[0] = niEvent.getFormattedParam(0);
		parameters[1] = niEvent.getFormattedParam(1);
		return new SystemEvent(niEvent.getID().getEventNumber(),
				SystemEventType.syslog_server_certificate_updated,
				fromNISeverity(niEvent.getSeverity()),
				niEvent.getTime(),
				niEvent.getFormattedParam(0),
				parameters,
				niEvent.isAutoDeactivated());
	}
}
