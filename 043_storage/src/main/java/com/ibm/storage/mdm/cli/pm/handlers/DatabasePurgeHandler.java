/*
 * Lists purge tasks as meta instances for a listing command. It asks the PM proxy for every task
 * of type "PURGE" and turns each task's name, device type, status and message into one instance of
 * the given class. The array is then narrowed first by the argument filters and then by the names
 * given. A proxy failure is logged and rethrown as a MetaProcessException, as are a null or failed
 * listing and a filter step that leaves nothing, each with its own error ID.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMPurgeTaskResult;

import java.util.Hashtable;

public class DatabasePurgeHandler extends PMHandler {

	public static final String DATABASE_PURGE_NAME = "PM_DatabasePurge";

	public DatabasePurgeHandler() {
		// Registers the handler with the PMHandler base under the name "PM_DatabasePurge".
		super(DATABASE_PURGE_NAME);
	}

	// Start NON-NLS
	public MetaInstance[] lsdbpurge(MetaMethod method, MetaClass cls, Hashtable argHash, String[] names) throws MetaProcessException
	{
		MetaInstance[] instances = null;
		
		MetaProperty purge_name_prop, purge_devtype_prop, purge_status_prop, purge_message_prop;
		
		//Get all the purge tasks through the PM proxy
		PMPurgeTaskResult result = null;
		int count = 0;
		try
		{
	        // The null first argument and the type "PURGE" make up the query; any exception it
	        // throws, checked or not, is logged and wrapped in a MetaProcessException built from
	        // that exception.
	        result = pmGlobal.getPmProxy().listTasks(null,"PURGE");
		}
		catch(Exception e)
		{
			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
		}
		
		// result type 2 marks a failed listing
		if(result != null && result.getResultType() != 2)
		{
			String[] taskName = result.getTaskNames();
			String[] deviceType = result.getDeviceType();
			result.getEndTime();
			result.getStartTime();
			int[] status = result.getTaskStatus();
			String[] message = result.getErrMessageID();
			// The instance count comes from the name array alone, and the device type, status and
			// message arrays are read at the same positions, so each must be at least as long as
			// the name array.
			if(taskName != null) count = taskName.length;
			
            purge_name_prop    = cls.getPropertyByName("Name");
            purge_devtype_prop = cls.getPropertyByName("DeviceType");
            purge_status_prop  = cls.getPropertyByName("Status");
            purge_message_prop = cls.getPropertyByName("Message");
            instances = new MetaInstance[count];
        
			for(int i = 0; i < instances.length; i++)
			{
				String thisName = taskName[i];
				
				instances[i] = MetaInstanceFactory.createMetaInstance(cls, pmGlobal.getPmObserver());
				instances[i].addProperty(purge_name_prop, thisName.trim());
				instances[i].addProperty(purge_devtype_prop, deviceType[i].trim());
				// Status is stored as its decimal text, so a status of 3 becomes "3".
				instances[i].addProperty(purge_status_prop, ""+status[i]);
				instances[i].addProperty(purge_message_prop, message[i]);
			}

			// query processing
			if(argHash != null) 
			{
				instances = pmGlobal.getPmProviderClient().filterByArguments(method, argHash, instances);
				if(instances == null || instances.length == 0) {
					// Error ID "2" means argument filtering removed every task; "1" below means
					// name filtering did, and "0" further down means the listing itself was null
					// or failed.
					throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("2")), null);
				}
			}
			if((names != null) && (names.length > 0)) {
				instances = pmGlobal.getPmProviderClient().filterByNames(method, names, instances);
				if(instances.length == 0) {
					throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), null);
				}
			}
		}
		else
		{
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("0")), null);
		}

		return instances;	
	}
	// End NON-NLS
}
