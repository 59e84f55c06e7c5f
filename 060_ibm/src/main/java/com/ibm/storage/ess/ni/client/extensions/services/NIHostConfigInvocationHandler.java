package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.util.NIByteArray;
import com.ibm.storage.ess.ni.util.NIPortMaskBitIndexConverter;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Configuration handler that marks every command as SCSI. It also fills in IO port lists that
 * getSCSIHostPorts returns unresolved.
 */
public class NIHostConfigInvocationHandler extends NIConfigInvocationHandler
{

	private NIPhysicalConfigurationService physicalConfigService = null;
	
	private static final String GET_SCSI_HOST_PORTS = "getSCSIHostPorts";
	
	
	/**
	 * Constructor
	 * 
	 * @param rcc
	 * @param physicalService
	 */
	public NIHostConfigInvocationHandler(NIReliableCommunicationsClient rcc, NIPhysicalConfigurationService physicalService) 
	{
		super(rcc);
		
		physicalConfigService = physicalService;
	}
	
	
	/**
	 * This method invokes the host configuration service.
	 * 
	 * @param proxy
	 * @param method
	 * @param args
	 * @return Object
	 * @throws Throwable
	 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable 
	{
		// The remote call runs first. For getSCSIHostPorts the result must be an
		// NIConfigQueryResult.
		Object result = super.invoke(proxy, method, args);
		
		//If the port mask bitmap was not resolved to IO ports, resolve it
		//using the fibre channel ports of the ESS.
		if (GET_SCSI_HOST_PORTS.equals(method.getName())) 
		{
			NIConfigQueryResult getSCSIHostPortsResult = (NIConfigQueryResult)result;
			List scsiHostPortList = getSCSIHostPortsResult.getResourceList();
			// Only the first port is tested. If its IO port list is null, every port in the list
			// is resolved. Unsuccessful or empty results are returned unchanged.
			if (getSCSIHostPortsResult.isSuccessful() && 
					scsiHostPortList != null && 
					scsiHostPortList.size() > 0 && 
					((NISCSIHostPort)scsiHostPortList.get(0)).getPortMask().getIOPortList() == null) 
			{
				// The ESS id is taken from args[0]; see getESSID for the types accepted.
				NIConfigQueryResult getFibreChannelPortsResult = 
					physicalConfigService.getFibreChannelPorts(getESSID(args));
					if (getFibreChannelPortsResult.isSuccessful())
					{
						List ioPortsInTotal = getFibreChannelPortsResult.getResourceList();
						Iterator it = scsiHostPortList.iterator();
						while (it.hasNext()) 
						{
							NISCSIHostPort scsiHostPort = (NISCSIHostPort)it.next();
							NIPortMask portMask = scsiHostPort.getPortMask();
							// The port mask text is read as hex, and its bits index into the full
							// fibre channel port list.
							byte[] bitmap = NIByteArray.hexToByteArray(portMask.toString());
							portMask.setIOPortList(NIPortMaskBitIndexConverter.getIOPortList(bitmap, ioPortsInTotal));
							
							scsiHostPort.setPortMask(portMask);
						}
						// Keeps the success flag and code of the original host port query.
						result = new NIConfigQueryResultImpl(scsiHostPortList, getSCSIHostPortsResult.isSuccessful(), getSCSIHostPortsResult.getCode());
					}
					else
					{
						// The fibre channel query failed, so the unresolved list is returned with
						// that query's flag and code, and the caller sees the failure.
						result = new NIConfigQueryResultImpl(scsiHostPortList, getFibreChannelPortsResult.isSuccessful(), getFibreChannelPortsResult.getCode());
					}
			}
		}
		
		return result;
	}
	
	
	/**
	 * The method is to get commands for multiple distributed calls specified by
	 * the method and its arguments. The commands obtained setSCSIFlag is set to
	 * true.
	 * 
	 * @param method   --- A method to be executed.
	 * @param args     --- Arguments of the method to be executed.
	 * @param types    --- The argument's types of the method to be executed.
	 * 
	 * @return An array which contains the commands for multiple distributed
	 *         calls. And setSCSIFlag is set to true.
	 *         
	 * @throws NIParameterInvalidServerException  Problem with the parameter(s).
	 */
	protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException
	{
		// Every command built by the superclass gets the SCSI flag, whether there is one or
		// several.
		NICommand[] commands = super.getCommands(method, args, types);
		
		for (int i = 0; i < commands.length; i ++)
		{
			commands[i].setSCSIFlag(true);
		}
		
		return commands;
	}

	
	/**
	 * get the essId from the method's parameter. 
	 */
	private NIESSID getESSID(Object[] args) 
	throws NIParameterInvalidServerException 
	{
		NIESSID essID = null;
		
		try 
		{
			// Array arguments use their first element. Any failure, such as a null or empty array
			// or a wrong type, becomes NIParameterInvalidServerException.
			if (args[0] instanceof NISCSIHostPortID)
				essID = ((NISCSIHostPortID)args[0]).getESS();
			else if (args[0] instanceof NIESSID)
				essID = (NIESSID)args[0];
			else if (args[0] instanceof NISCSIHostPortID[])
				essID = ((NISCSIHostPortID[])args[0])[0].getESS();
			else if (args[0] instanceof NIESSID[])
				essID = ((NIESSID[])args[0])[0];
			else 
			{
				throw new NIParameterInvalidServerException(
					2,
					args);
			}
		} 
		catch (Exception e) 
		{
			throw new NIParameterInvalidServerException(
				2,
				args);
		}
		
		return essID;
	}
}
