/*
 * Sets endpoint security on one or more I/O ports of a storage image as a cancellable background
 * task. For each id, call() builds a port identifier from the image's ESS id and sends the
 * converted security value through the hardware-resource adapter. It waits 15 seconds between
 * ports, advances progress on each success, and ends at 100.
 */
package com.ibm.gem.logic.systemhealth;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.essni.ESSNIAdapter_HardwareResource;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

/**
 * Task to modify IO port endpoint security.
 * 
 */
public class ModifyIOPortSecurityTask extends BaseTask
{
	public static final String METHOD = "ModifyIOPortSecurityTask.call";

	private static final long serialVersionUID = 1L;

	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyIOPortSecurityTask.class.toString();
	
	private int[] ids;
	private IOPort.IOPortSecurity security;

	/**
	 * Constructor
	 * @param suc SUCs for the ESS to modify
	 * @param ids IDs of the IO to modify
	 * @param security new security setting
	 */
	public ModifyIOPortSecurityTask(StorageImageContainer suc, int[] ids, IOPort.IOPortSecurity security)
	{
		super(suc);
		this.ids = ids;
		this.security = security;
		setName( GemBundles.Monitor, "systemhealth.title.modifyIOPortEndpointSecurity" );
	}
	
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException, InterruptedException
	{
		log.logEntry(CLASSNAME, METHOD, null );
		
		// A single port starts progress at 20; several ports start at 0 and advance per successful
		// port.
		int length = ids.length;
		// Start progress report
		if (length <= 1)
			setProgress(20);
		else
			setProgress(0);

		ESSNIAdapter_HardwareResource hrAdapter =
										getAdapter( suc ).getHardwareResource();

		for (int i = 0; i < length; i++)
		{
			checkCancelled();
			int interfaceID = ids[i];
			NIESSID essID = (NIESSID) suc.getNIResourceID();
			NIIOPortID  niportid = new NIIOPortID( essID, interfaceID );
			boolean result = hrAdapter.modifyIOPortSecurity(this, scc, suc, niportid, IOPort.IOPortSecurity.toNISecurity(security));
			// wait 15 seconds between consecutive port modifications
			if (i != length-1) { // don't sleep after the last one
				log.log(CLASSNAME, METHOD, "In multiple modifying IO ports set a 15 seconds delay between each." );
				Thread.sleep(15000);
			}
			// Progress for a port is reported only after its wait, so with several ports the bar
			// lags each adapter call by 15 seconds.
			if( result )
				setProgress( i + 1, length );
		}
		
		// Progress 100%
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null );
		return null;
	}

}
