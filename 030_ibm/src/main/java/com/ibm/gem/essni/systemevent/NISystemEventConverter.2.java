package com.ibm.gem.essni.systemevent;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.SystemEventType;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;

/**
 * Converts NI system events into GUI SystemEvent objects, with one overload per NISystemEvent
 * interface. The first argument of each overload only selects the overload and is never read. A
 * null return means the event could not be converted, and the caller gets no SystemEvent for it.
 */
public class NISystemEventConverter {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString() puts "class " before the fully qualified name, so log entries carry that
	 * prefix.
	 */
	private static final String CLASSNAME = NISystemEventConverter.class.toString();
	
	
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.PoolESERepositoryThresholdModified eventItfc, NISystemEvent niEvent ) {
		// The pool name is taken from NI index 0 and also serves as the event's display name.
		String poolName = getPoolGUIDisplayName(0, niEvent);
		
		// GUI event message parameters need to go from index {0 ... } so rebasing the parameters
		Object[] parameters = {
				poolName,
				niEvent.getFormattedParam (1)
		};
		
		// The event number, severity, time and auto-deactivated flag are copied straight from the
		// NI event.
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			   SystemEventType.pool_ese_repository_threshold_modified, 
	  			   fromNISeverity(niEvent.getSeverity()),
	  			   niEvent.getTime(), 
	  			   poolName, 
	  			   parameters,
	  			   niEvent.isAutoDeactivated()
		);
	}
	
	/*
	 * Volume operations events
	 */
	
	private static SystemEvent convertNISystemEvent(NISystemEvent.VolumeCreated eventItfc, NISystemEvent niEvent) {
		final String CURRENT_METHOD = "convertNISystemEvent.VolumeCreated";
		
		// compute volume name 
		String volName = getVolumeGUIDisplayName(0, niEvent);
		
		// Both values stay null only on the unexpected-type path, which returns before they are
		// used.
		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// parameters for GUI events needs to start from index {0,..}, so rebasing the parameters of niEvent	
		long capacity = (long) niEvent.getParameter( 1 );
		
		// A null data type fails every instanceof test below, so the method falls through to the
		// else branch and returns null.
		NIDataType dataType  = (NIDataType) niEvent.getParameter( 6 );
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			// Fixed-block capacity is reported in GiB, and the unit travels as the last GUI
			// parameter so the message can label the number.
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			// Count-key capacity is reported in Mod1 units rather than GiB.
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			// Logged at debug level only, so volumes with an unrecognized data type are dropped
			// with no visible trace at normal log levels.
			log.logDebug(CLASSNAME, CURRENT_METHOD, "Unexpected NIDataType:"+dataType);
			return null;
		}
		
		// GUI slots: 0 name, 1 converted capacity, 2 NI param 2, 3 pool from NI index 3, 4 SAM, 5
		// EAM, 6 data type, 7 capacity unit. Parameter 6 is read a second time here for the data
		// type enum.
		Object[] parameters = {
				volName,
				convertedCapacity,
				niEvent.getFormattedParam (2),
				getPoolGUIDisplayName(3, niEvent),
				Volume.SAM.getSAMEnum((Integer)niEvent.getParameter(4)),
				Volume.EAM.getEAMEnum((Integer)niEvent.getParameter(5)),
				Volume.DataType.getDataTypeEnum((NIDataType)niEvent.getParameter(6)),
				capUnit
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
			  			   SystemEventType.volume_created, 
			  			   fromNISeverity(niEvent.getSeverity()),
			  			   niEvent.getTime(), 
			  			   volName, 
			  			   parameters,
			  			   niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent(NISystemEvent.BackupVolumeCreated eventItfc, NISystemEvent niEvent) {
		final String CURRENT_METHOD = "convertNISystemEvent.BackupVolumeCreated";
		
		// compute volume name 
		String volName = getVolumeGUIDisplayName(0, niEvent);
		
		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// parameters for GUI events needs to start from index {0,..}, so rebasing the parameters of niEvent	
		long capacity = (long) niEvent.getParameter( 1 );
		
		NIDataType dataType  = (NIDataType) niEvent.getParameter( 6 );
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			log.logDebug(CLASSNAME, CURRENT_METHOD, "Unexpected NIDataType:"+dataType);
			return null;
		}
		
		// The slot order here (name, pool, capacity, unit) differs from volume_created. The
		// message template for backup_volume_created must use this order. The pool comes from NI
		// index 3 and the data type from index 6.
		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(3, niEvent),
				convertedCapacity,
				capUnit
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
			  	SystemEventType.backup_volume_created, 
			  	fromNISeverity(niEvent.getSeverity()),
			  	niEvent.getTime(), 
			  	volName, 
			  	parameters,
			  	niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeDeleted eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		// Only the volume GUI name is passed, so the message template for this type takes a single
		// parameter.
		Object[] parameters = {
				volName
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_deleted, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent(NISystemEvent.BackupVolumeDeleted eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			       SystemEventType.backup_volume_deleted, 
	  			       fromNISeverity(niEvent.getSeverity()),
	  			       niEvent.getTime(), 
	  			       volName,
	  			       parameters,
	  			       niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.AliasCreatedForBaseVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.alias_created_for_base_volume, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent(NISystemEvent.AliasRemovedForBaseVolume eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
		};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			       SystemEventType.alias_removed_for_base_volume, 
	  			       fromNISeverity(niEvent.getSeverity()),
	  			       niEvent.getTime(), 
	  			       volName,
	  			       parameters,
	  			       niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeRenamed eventItfc, NISystemEvent niEvent ) {
		// Regain the NIVolume object:
		NIVolumeID volID = (NIVolumeID)niEvent.getParameter( 0 );
		String niVolName = niEvent.getFormattedParam(0);
		// Parameters 1 and 2 must be Strings, or these casts throw ClassCastException.
		String oldVolName = (String)niEvent.getParameter(1);
		String newVolName = (String)niEvent.getParameter(2);
		
		// All three display names share the LSS and volume number from parameter 0. Only the name
		// part differs: the current formatted name, the old name and the new name.
		String volName = Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), niVolName);
		String oldGUIName = Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), oldVolName);
		String newGUIName = Volume.createGUIDisplayName(volID.getLSS().getLSSNumber(), volID.getVolNumber(), newVolName);
		
		Object[] parameters = {
				volName,
				oldGUIName,
				newGUIName
		};
		
		// For this system message, display the old GUI name.
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_renamed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			oldGUIName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}

	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeExpanded eventItfc, NISystemEvent niEvent ) {
		final String CURRENT_METHOD = "convertNISystemEvent.VolumeExpanded";
		
		String volName = getVolumeGUIDisplayName(0, niEvent);

		
		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// parameters for GUI events needs to start from index {0,..}, so rebasing the parameters of niEvent	
		long capacity = (long) niEvent.getParameter( 1 );
		
		// For this event the data type sits at NI index 2, not 6 as in the create events.
		NIDataType dataType  = (NIDataType) niEvent.getParameter( 2 );
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders 
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			log.logDebug(CLASSNAME, CURRENT_METHOD, "Unexpected NIDataType:"+dataType);
			return null;
		}
		
		Object[] parameters = {
				volName,
				convertedCapacity,
				capUnit
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_expanded, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}



	private static SystemEvent convertNISystemEvent( NISystemEvent.BackupVolumeExpansionStateChanged eventItfc, NISystemEvent niEvent ) {
		final String CURRENT_METHOD = "convertNISystemEvent.BackupVolumeExpansionStateChanged";
		
		// Start decoding
		
		NIDataType dataType = (NIDataType) niEvent.getParameter(4);

		// Needed for event construction
		SystemEventType eventType = null;
		
		Integer newState = (Integer) niEvent.getParameter(2);
		
		// 3 = expansion started, 0 = expansion finished
		if (newState == 3) {
			eventType = SystemEventType.backup_volume_expansion_started;
		}
		else if (newState == 0) {
			eventType = SystemEventType.backup_volume_expansion_finished;
		}
		
		// The state is validated before any name or capacity work, so an unknown state returns
		// null without further casts.
		if (eventType == null) {
			// Should not happen, but just in case
			log.log(CLASSNAME, CURRENT_METHOD, 
					"Error. Unexpected new backup expansion volume state:" + newState
			);
			return null;
		}
		
		// Start computing parameters
		
		String volName = getVolumeGUIDisplayName(0, niEvent);

		String convertedCapacity = null;
		Constants.CapacityUnit capUnit = null;

		// For this event the capacity is at NI index 3 and the data type at index 4. The cast
		// needs a Long, because a null value throws NullPointerException and any other type throws
		// ClassCastException.
		long capacity = (long) niEvent.getParameter(3);
		
		// Fixed block arch
		if (    dataType instanceof NIDataTypeBlock512
			 || dataType instanceof NIDataTypeBlock512T10DIF
			 || dataType instanceof NIDataTypeBlock520Protected
			 || dataType instanceof NIDataTypeBlock520Unprotected
			 || dataType instanceof NIDataTypeBlock520ProtectedVarSize
			 || dataType instanceof NIDataTypeBlock520UnprotectedVarSize
			) {
			// Capacity is expressed in blocks
			convertedCapacity = String.valueOf(convertBlocksToDoubleGB(capacity, true));
			capUnit = Constants.CapacityUnit.GiB;
		}
		// Count key arch
		else if (   dataType instanceof NIDataType3380
				 || dataType instanceof NIDataType3390
				 || dataType instanceof NIDataType3390Extended
			    ) {
			// Capacity is expressed in cylinders
			convertedCapacity = String.valueOf(convertCylindersToMod1(capacity));
			capUnit = Constants.CapacityUnit.Mod1;
		}
		else {
			// Unlike the other capacity converters, this one logs an unknown data type at normal
			// level instead of debug.
			log.log(CLASSNAME, CURRENT_METHOD, "Error. Unexpected NIDataType:"+dataType);
			return null;
		}
		
		Object[] parameters = {
				volName,
				convertedCapacity,
				capUnit
		};
		
		return new SystemEvent(
				niEvent.getID().getEventNumber(), 
	  			eventType, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);

	}


	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeStateChanged eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		
		Object[] parameters = {
				volName,
				Volume.State.getStateEnum( (int)niEvent.getParameter(1) ),
				Volume.State.getStateEnum( (int)niEvent.getParameter(2) )
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_state_changed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(),
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}


	private static SystemEvent convertNISystemEvent( NISystemEvent.BackupVolumeCapacityStatusChanged eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		SystemEventType systemEvent;
		Object [] parameters;
		
		// Capacity status 10: roll-off; only the volume name is needed
		if (((Integer)(niEvent.getParameter(2))) == 10) {
			// A roll-off carries only the volume name, as no pool or utilization is read.
			systemEvent = SystemEventType.backup_volume_state_rolloff;
			
			parameters = new Object[] {
					volName
			};
		}
		// Capacity status 8: exhausted; only the volume name is needed
	    else if (((Integer)(niEvent.getParameter(2))) == 8) {
	    	systemEvent = SystemEventType.backup_volume_state_exhausted;
	    	
	    	parameters = new Object[] {
					volName
	    		};
	    }
	    // This one does not require any NIEvent parameters
	    else if (fromNISeverity(niEvent.getSeverity()) == SystemEvent.Severity.error) {
	    	systemEvent = SystemEventType.backup_volume_state_full;
	    	
	    	parameters = new Object[] {
	    			volName
	    	};
	    }
	    // Any other capacity status change
	    else {
	    	systemEvent = SystemEventType.backup_volume_state_changed;

			// Only this fallback branch reads the pool from index 1 and the utilization from index
			// 3. The other branches send the volume name alone.
			String poolName = getPoolGUIDisplayName(1, niEvent);
			
			// 0 = Backup volume GUI name
			// 1 = Pool name
			// 2 = Pool utilization
			parameters = new Object[] {
					volName,
					poolName,
					niEvent.getFormattedParam(3)
			};
	    }
		
		return new SystemEvent (	niEvent.getID().getEventNumber(), 
				  					systemEvent, 
				  					fromNISeverity(niEvent.getSeverity()),
				  					niEvent.getTime(),
				  					volName,
				  					parameters,
				  					niEvent.isAutoDeactivated()
				);
	}
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.SGCPoolCapacityStatusChanged eventItfc, NISystemEvent niEvent ) {
		// The pool is read from NI index 1, not index 0, for this event.
		String poolName = getPoolGUIDisplayName(1, niEvent);
		
		Object[] parameters = {
				poolName
		};
		
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.sgc_pool_capacity_status_changed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			poolName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeRedistributeStarted eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName
		};

		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_redistribute_started, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	

	private static SystemEvent convertNISystemEvent(NISystemEvent.VolumeMovementToAnotherPoolStarted eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(1, niEvent),
				getPoolGUIDisplayName(2, niEvent)
		};

		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_migration_started,
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(),
	  			volName,
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	private static SystemEvent convertNISystemEvent(NISystemEvent.BackupVolumeMovementToAnotherPoolStarted eventItfc, NISystemEvent niEvent) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		// Only the target pool at NI index 2 is passed. NI index 1 is not used here, unlike the
		// non-backup migration event.
		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(2, niEvent)
		};
		
		return new SystemEvent (	niEvent.getID().getEventNumber(),
				  					SystemEventType.backup_volume_migration_started,
				  					fromNISeverity(niEvent.getSeverity()),
				  					niEvent.getTime(),
				  					volName,
				  					parameters,
				  					niEvent.isAutoDeactivated()
				);
	}

	
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeFinishedCapacityMigration eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
			volName,
			getPoolGUIDisplayName(1, niEvent)
		};

		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_capacity_migration_or_redistribution_finished, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.BackupVolumeFinishedCapacityMigration eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				getPoolGUIDisplayName(1, niEvent)
		};
		
		return new SystemEvent (niEvent.getID().getEventNumber(),
				  	SystemEventType.backup_volume_capacity_migration_or_redistribution_finished, 
				  	fromNISeverity(niEvent.getSeverity()),
				  	niEvent.getTime(), 
				  	volName,
				  	parameters,
				  	niEvent.isAutoDeactivated()
		);
	}
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeVOLSERset eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
    	};
    	
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_volser_changed, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.ModifiedTypeOfVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				Volume.MTM.getMTMEnum((Integer)niEvent.getParameter(1)),
				Volume.DataType.getDataTypeEnum((NIDataType)niEvent.getParameter(2))
				
		};
		
		return new SystemEvent ( 
				niEvent.getID().getEventNumber(),
		  		SystemEventType.volume_type_modified, 
		  		fromNISeverity(niEvent.getSeverity()),
		  		niEvent.getTime(), 
		  		volName, 
		  		parameters,
		  		niEvent.isAutoDeactivated()
		);
	}
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.ModifiedResourceScopeOfVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
    	};
    	
		return new SystemEvent (
				niEvent.getID().getEventNumber(),
	  			SystemEventType.volume_resource_scope_modified, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);	 
	}
	

	private static SystemEvent convertNISystemEvent( NISystemEvent.ModifiedPerformancePolicyOfVolume eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);

		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1)
    	};
    	
		return new SystemEvent (
				niEvent.getID().getEventNumber(), 
		  		SystemEventType.volume_performance_policy_modified, 
		  		fromNISeverity(niEvent.getSeverity()),
		  		niEvent.getTime(), 
		  		volName, 
		  		parameters,
		  		niEvent.isAutoDeactivated()
		);
	}
	
	
	private static SystemEvent convertNISystemEvent( NISystemEvent.VolumeMappedToCluster eventItfc, NISystemEvent niEvent ) {
		String volName = getVolumeGUIDisplayName(0, niEvent);
		Object[] parameters = {
				volName,
				niEvent.getFormattedParam (1),
				niEvent.getFormattedParam (2).toLowerCase()
    	};
		
		return new SystemEvent(niEvent.getID().getEventNumber(), 
	  			SystemEventType.volume_mapped_to_cluster, 
	  			fromNISeverity(niEvent.getSeverity()),
	  			niEvent.getTime(), 
	  			volName, 
	  			parameters,
	  			niEvent.isAutoDeactivated()
		);
	}
	
	

}
