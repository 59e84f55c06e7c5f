package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.io.NotSerializableException;

/**
 * SFS variant of the collector bean. It differs from its siblings only in the Device subclass
 * built by initDevices.
 */
public class CollectorCreateSFSBean extends CollectorCreateBean {
	/**
	 * Constructor Method
	 */
	public CollectorCreateSFSBean(ServiceNode sn, Device d, String[][] sDeviceData, String[][] sTypeOfData) {
		super(sn, d, sDeviceData, sTypeOfData);
		// Kept here because saveToStore sends its command through this field.
		m_sn = sn;
	}

	/**
	 * Constructor Method
	 */
	public CollectorCreateSFSBean(CollectorTaskInfo aTaskInfo, ServiceNode sn, String[][] sTypeOfData) {
		super(aTaskInfo, sn, sTypeOfData);
		m_sn = sn;
	}

	/**
	 * This method loads the performance collection data through the base bean.
	 */
	public void load() {
		super.load();
	}

	/**
	 * This method sends a command to the PM service node to create or update
	 * the performance data collection task.
	 */
	public void saveToStore() throws ConsoleException {

		final String METHOD_NAME = "saveToStore(  )";
		ConsoleLog.logEntry(PMPkg.LOG_ID, this, METHOD_NAME);
		// The base saveToStore runs first. If it throws, nothing is sent.
		super.saveToStore();

		try{
			Command c = null ;
			// True sends new task info from initCollectorTaskInfo as a create. False sends the
			// current task info as an update.
			if (super.isValidateDuplicateName())			{
				c = new Command(123L); //creating new collector task
				c.AddObjectAsInputParm(initCollectorTaskInfo());
			}	else	{
				c = new Command(126L); //updating existing collector task
				c.AddObjectAsInputParm(getCollectorTaskInfo());
			}
			c.SetDestinationAddress("PMSN"); //pm service node
			m_sn.SendCommand(c);
		}
		catch (ServiceNodeClosedException e) {
			// Every failure is logged and mapped to the same ConsoleException, so the cause is
			// visible only in the debug log.
			ConsoleLog.logDebug(PMPkg.LOG_ID, this, METHOD_NAME, e);
			throw new ConsoleException("TASKCREATE_EXCEPTION");
		}
		catch (ServiceNodeException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, this, METHOD_NAME, e);
			throw new ConsoleException("TASKCREATE_EXCEPTION");
		}
		catch (InterruptedException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, this, METHOD_NAME, e);
			throw new ConsoleException("TASKCREATE_EXCEPTION");
		}
		catch (NotSerializableException e) {
			ConsoleLog.logDebug(PMPkg.LOG_ID, this, METHOD_NAME, e);
			throw new ConsoleException("TASKCREATE_EXCEPTION");
		}
		ConsoleLog.logExit(PMPkg.LOG_ID, this, METHOD_NAME);
	}

	/**
	 * This method used to initialize the Devices array with values contained in the device info array
	 *
	 * @return Device[] - Array of Device objects
	 */
	protected Device[] initDevices() {
		int length = super.m_deviceInfo.length;
		Device[] devices = new Device[length];
		for (int i = 0; i < length; i++) {
			// Each row must hold at least two entries, or this throws
			// ArrayIndexOutOfBoundsException. An empty device info array gives an empty result.
			devices[i] = new SFSDevice(super.m_deviceInfo[i][0], super.m_deviceInfo[i][1]);
		}
		return devices;
	}

	private ServiceNode m_sn = null;

}
