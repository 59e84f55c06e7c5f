/*
 * Sets the fabric topology of one or more I/O ports on a storage image as a cancellable background
 * task. For each id, call() builds a port identifier from the image's ESS id and sends the change
 * through the hardware-resource adapter. It advances progress after each successful change and
 * ends by setting progress to 100.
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
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

/**
 * Task to modify IO port protocols.
 * 
 */
public class ModifyIOPortProtocolsTask extends BaseTask
{
	public static final String METHOD = "ModifyIOPortProtocolsTask.call";

	private static final long serialVersionUID = 1L;

	private final static GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyIOPortProtocolsTask.class.toString();
	
	private int[] ids;
	private IOPort.IOPortTopology topo;

	/**
	 * Constructor
	 * @param suc SUCs for the ESS to modify
	 * @param ids IDs of the IO to modify
	 * @param topo new topology setting
	 */
	public ModifyIOPortProtocolsTask(StorageImageContainer suc, int[] ids, IOPort.IOPortTopology topo)
	{
		super(suc);
		this.ids = ids;
		this.topo = topo;
		setName( GemBundles.Monitor, "systemhealth.title.modifyIOPortProtocols" );
	}
	
	public Void call() throws InternalException, MultipleInternalExceptions,
			TaskCancelledException
	{
		log.logEntry(CLASSNAME, METHOD, null );
		
		// A single port starts progress at 20 so the bar moves at once; several ports start at 0
		// and advance per port, e.g. 1/3, 2/3, 3/3.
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
			// The topology conversion gives the same value for every port, since topo does not
			// change in the loop.
			NIFabricTopology nifbctopo = IOPort.IOPortTopology.getNITopology(topo);
			boolean result = hrAdapter.modifyIOPortProtocols(this, scc, niportid, nifbctopo);
			
			// A false result leaves progress where it was, but the final setProgress(100) still
			// runs once the loop finishes.
			if( result )
				setProgress( i + 1, length );
		}
		
		// Progress 100%
		setProgress(100);
		log.logExit(CLASSNAME, METHOD, null );
		return null;
	}

}
