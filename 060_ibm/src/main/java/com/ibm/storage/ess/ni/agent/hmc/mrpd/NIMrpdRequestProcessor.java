package com.ibm.storage.ess.ni.agent.hmc.mrpd;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdLparData;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIMrpdQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NICommandID;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NIMRCommandCommunicator;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIGroupCTB;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterException;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIMrpdHMCDataImpl;
import com.ibm.storage.ess.ni.resource.NIMrpdLparDataImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NIESSNIService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collects MRPD data from the HMCs and from both nodes of every ESS, merges it per ESS, and writes
 * result files. Only one collection runs at a time; callers end a run with processComplete.
 */
public class NIMrpdRequestProcessor
{
    private static final Logger logger = 
        NILoggerFactory.getLogger(NIMrpdRequestProcessor.class); 
    private NIMRCommandCommunicator mrpdCommunicator;
    private NIDomainServiceAgent dsAgent;
    private NIESSID[] essIDs;
    private NIGroupCTB  groupCTB;
    private Map commandIndexMap;
    private boolean dualConfigured;
    private NIMessageRouterAddress responseAddr;
    private NIMrpdFileHandler fileHandler;
    private boolean processing;
    private Object resultSyncObj = new Object();
    
    // 14 minutes in milliseconds
    private static final int MRPD_TIMEOUT = 840000;
    
    /**
     * A failed connect or ESS query is only logged, so construction always succeeds. A null essIDs
     * is queried again on the next request.
     */
    public NIMrpdRequestProcessor(NIDomainServiceAgent agent)
    {
        dsAgent = agent;
        queryEssIDs();
        dualConfigured = NISecurityUtil.dualHMCsConfigured();
        responseAddr =
        	new NIMessageRouterAddress(15, 
                    NIMessageRouterMetaData.getEssServerName());
        mrpdCommunicator = new NIMRCommandCommunicator( responseAddr);
        try
        {
            mrpdCommunicator.connect();
        }
        catch (NIMessageRouterException e)
        {
            logger.error("Unable to create Message Router process channel for MRPD because it is already in use.");
            logger.throwable(e);
        }
        NIMrpdListenResultThread listenResultThread = new NIMrpdListenResultThread();
        listenResultThread.start();
        fileHandler = NIMrpdFileHandler.getInstance();
    }

    private boolean queryEssIDs()
    {
        try 
        {
            NIConfigQueryResult result = dsAgent.getESSs();
            if (result.isSuccessful())
            {
                List niESSs = result.getResourceList();
                // The order of essIDs fixes the index used by the lparData, data pool and
                // Properties arrays built later.
                essIDs = new NIESSID[niESSs.size()];
                for (int i=0; i<niESSs.size(); i++)
                {
                    NIESS ess = (NIESS)niESSs.get(i);                    
                    essIDs[i] = (NIESSID)ess.getID();
                }
                return true;
            }
            else
            {
                logger.error("Failed to query ESSs, result = " + result.toString());
            }
        }
        catch (NIServerException e)
        {
            logger.throwable(e);
        }
        
        return false;
    }
       
    private String getSerialNumber(NIESSID essid)
    {
        // At least one part must be a String for the return type, so this joins the two parts as
        // text instead of adding them.
        return essid.getManufacturePlant() + essid.getSequence();
    }
    
    private String getSerialNumber(NIStorageFacilityID sfid)
    {
        return sfid.getManufacturePlant() + sfid.getSequence();
    }
    
    /**
     * Null gives null and an empty array gives "[]". For {"A", "B"} the result is "[A, B]".
     */
    protected String listArray(String[] array)
    {
    	String result = null;
    	if (array != null)
    	{
	    	result = "[";
	    	for (int i = 0; i < array.length-1; i++)
	    	{
	    		result += array[i] + ", ";
	    	}
	    	if (array.length != 0)
    		{
	    		result += array[array.length-1];
    		}
	    	result += "]";
    	}
    	return result;
    }
    
    /**
     * Generate MRPD result.
     * 
     * @param generateMrpdResult Whether MRPD result files should be generated.
     * @param sfSerial The serial numbers of the storage facilities to generate results for. 
     * @return True when the whole request process succeeded.
     */
    public boolean processRequest(boolean generateMrpdResult, String [] sfSerial)
    {
        logger.debug_general("Starting to process an MRPD request, generate result = " + generateMrpdResult + ", serial numbers are " + listArray(sfSerial));
        
        // query ess upon first request
        if ( essIDs == null && !queryEssIDs() )
        {
            logger.error("No ESS list available, the MRPD request is not processed.");
            return false;
        }

        // A TreeSet holds each ESS at most once, even if several given serials match it. Its
        // elements must be mutually comparable.
        Set generateMrpdEssList = new TreeSet();
        if (generateMrpdResult)
        {
        	boolean validSfSerial = false;
	        for (int i=0; 
        		essIDs != null && i<essIDs.length; i++)
	        {
				for (int j = 0; sfSerial!=null && j < sfSerial.length; j++)
				{
			        // Several ESSs on one storage facility all match the same serial.
			        if (sfSerial[j].equals(getSerialNumber(essIDs[i].getStorageFacility())))
			        {
			        	generateMrpdEssList.add(essIDs[i]);
			        	validSfSerial = true;
			        }
				}
	        }
	        // Exit if no valid serial number is given.
	        if (!validSfSerial)
	        {
	        	logger.error("Can not find any sfi that matches the provided sf serial number");
	        	return false;
	        }
        }
        // Wait here for other requests to complete.
        synchronized(resultSyncObj)
        {
        	// A later caller waits for the running collection, up to MRPD_TIMEOUT. It then clears
        	// the flag and skips its own collection, using the data already gathered. If the wait
        	// is interrupted the flag stays true, so this caller collects again.
        	if (processing)
        	{
	        	try
				{
	        		resultSyncObj.wait(MRPD_TIMEOUT);
	        		processing = false;
	        	} 
				catch (InterruptedException e)
				{
					logger.warning("MRPD processor waiting for response interrupted.");
				}
        	}
        	else
        	{
        		// The first caller claims the collection. processComplete releases it.
        		processing = true;
        	}
        }
        
        if (processing)
        {
	        NICommand [] commandsToSend = getMrpdCommands();
	        
	        // The group must exist before the first send, because the listener thread may deliver
	        // a reply at once and locks on groupCTB.
	        groupCTB = new NIGroupCTB(commandsToSend);    
	        for (int i=0; i<commandsToSend.length; i++)
	        {
	        	boolean succ = mrpdCommunicator.send(commandsToSend[i]);
		        if (!succ)
		        {
		        	NICommandID id = commandsToSend[i].getID();
		        	logger.error("Failed to send command " + commandsToSend[i] + ", use a null response instead.");
		        	// A failed send gets a null response at its own index.
		        	MrpdTransmissionBlock mtb = (MrpdTransmissionBlock) commandIndexMap.get(id);
		        	if (mtb != null)
		        	{
		        		mtb.processResponse(null);
		        	}
		        }
	        }
    
	        // Wait for result to come back		    
		    synchronized(groupCTB)
		    {
		        try 
				{
		        	// If every reply has already arrived, the full timeout wait is skipped. After
		        	// a timeout the responses may be incomplete.
		        	if (!groupCTB.getSuccess())
	        			groupCTB.wait(MRPD_TIMEOUT);
				} 
				catch (InterruptedException e)
				{
					logger.warning("MRPD processor waiting for response interrupted.");
				}
		    }
		    // The result is now back in responses. Process it into data pool.
		    NICommand [] responses = groupCTB.getResponses();
		    NIMrpdDataPool [] mrpdDataPool = combineResponses(responses);
		    // create Properties for each ESS
		    Properties [] props = new Properties[essIDs.length];
	        for (int i = 0; i < essIDs.length; i++)
	        {
	        	// mrpdDataPool has one entry per ESS in the same order, so index i pairs each ESS
	        	// with its own data.
	        	props[i] = fileHandler.handleQueryResult(essIDs[i], mrpdDataPool[i]);
	        }
	        if (dualConfigured)
	        {
	        	syncMrpdDataToPeer(essIDs, props);
	        }
        }
        // generate mrpd result files for the requested ESSs
        for (Iterator iter = generateMrpdEssList.iterator(); iter.hasNext();)
        {
        	fileHandler.generateMrpdResultFile((NIESSID) iter.next());
        }
        
        return true;
    }
    
    public void processComplete()
    {
        synchronized(resultSyncObj)
        {
    		processing = false;
        	// Wakes callers blocked in processRequest.
        	resultSyncObj.notifyAll();
        }
    }
    
    private NICommand [] getMrpdCommands()
    {
        Method method = null;
        try
        {
            // find the corresponding service method in the ness 
            // service class
            method = NIESSNIService.class.getMethod("collectMrpdData");    
            
        }
        catch(Exception e)
        {
            logger.throwable(e);
            logger.error("Service method unavailable");
            return new NICommand[0];
        }
        // A new map on each run means replies to earlier commands are no longer recognised by the
        // listener.
        commandIndexMap = new HashMap();
        List commandList = new ArrayList();
        int index = 0;
        // One command for the first HMC, and one for the second HMC if configured.
        NICommand command = constructMrpdCommand(index++, "HMC", "HMC1", method) ;
        commandList.add(command);
        if ( dualConfigured )
        {
            command = constructMrpdCommand(index++, "HMC", "HMC2", method);
            commandList.add(command);
        }
        for (int i = 0; essIDs != null && i < essIDs.length; i++)
		{
        	// For each essid, send two commands to NIESSNIService. Num is 0 or 1.
			for (int j = 0; j < 2; j++)
			{
				//Note : essIDs are not used directly as a process name
				//Instead if we assume only one LPAR per I/O enclosure and one ESS per I/O enclosure, we can serialize the serial number
				String serverName = essIDs[i].toString() + j; // Serial number + node number converted to a string.
				// The serial in the transmission block, not the server name, is what
				// combineResponses uses to map a reply to its ESS.
				command = constructMrpdCommand(index++, getSerialNumber(essIDs[i]) , serverName, method) ;
				commandList.add(command);
			}
		}
        return (NICommand[])commandList.toArray(new NICommand[commandList.size()]);
    }
    
    private NICommand constructMrpdCommand(int index, String serial, String serverName, Method method)
    {
        NICommand command = new NICommand(method, new Object[0]);
        NICommandID commandID = new NICommandID();
        command.setID(commandID);
        // HMC servers are addressed with process 2, LPARs with process 1
        int processID = serverName.startsWith("HMC")?2:1;
        command.getAddress().setDestinationAddress(new NIMessageRouterAddress(processID, serverName));
        command.getAddress().setReturnAddress(responseAddr);
        // The listener looks up replies by command ID, so the block must be registered before the
        // command is sent.
        commandIndexMap.put(commandID, new MrpdTransmissionBlock(index, serial));
        return command;
    }
    
    /**
     * Replies are matched by command ID, not by array position. Both HMC replies merge into one
     * HMC record. The two node replies of an ESS merge into that ESS's LPAR record.
     */
    private NIMrpdDataPool[] combineResponses(NICommand [] responses)
    {
        // For each ESS, there should be one HMC, one Lpar, which will be merged for a unified data poll.        
        NIMrpdHMCData hmcData = null;
        NIMrpdLparData[] lparData = new NIMrpdLparData[essIDs.length];
        NIMrpdDataPool[] mrpdDataPool = new NIMrpdDataPool[essIDs.length];
        for (int i=0; i<responses.length; i++)
        {
            if (responses[i] == null)
            {
            	continue;
            }
            // error handling
            try{
                // An exception in the reply is only logged. Any data it still carries is used.
                responses[i].checkException();
            }catch(Exception e){
                logger.error("Exception caught for MRPD response "+i);
                logger.throwable(e);
            }
            NIMrpdQueryResult result = (NIMrpdQueryResult)responses[i].retrieveResponseData();
            if (result == null || result.getNIMrpdData() == null)
            {
            	continue;
            }
            
            NIMrpdData data = result.getNIMrpdData();
            
            //Note : essIDs are not used directly as a process name
            // The ESS id will be serialized to its string form and passed as the process name
			// Therefore we need a map of commands to their ess id that is independent of the process id
			// This will be implemented using the serials provided in the transmission block
			// The combiner will compare the serial provided for each transmission block to the ess
			// and use that block to populate the lpar specific data within the appropriate enclosure
            NICommandID id = responses[i].getID();
            MrpdTransmissionBlock mtb = (MrpdTransmissionBlock) commandIndexMap.get(id);
            // HMC blocks carry the literal serial "HMC".
            if ("HMC".equals(mtb.serial))
            {
	            hmcData = (NIMrpdHMCData)data.coalesce(hmcData);
            }
            else
            {
	            //Match serial with the ESS ids to find for which ESS it is coming, then add that info into the corresponding data entries.
	            for (int j=0; j<essIDs.length; j++)
	            {
	                if(getSerialNumber(essIDs[j]).equals(mtb.serial))
	                {
	                    lparData[j] = (NIMrpdLparData)data.coalesce(lparData[j]);
	                    // Only the first ESS with a matching serial gets the data.
	                    break;
	                }
	            }
            }
        }
        // Sometimes when the data is issued, it may not return. 
        // In this case, we place a default hmc data for later sync and merge.
        // This will not return null when both HMCs failed.
        if (hmcData == null)
        {
            logger.warning("No HMC MRPD data collected, use a default one.");
            hmcData = new NIMrpdHMCDataImpl();
        }
        // If MRPD Lpar Data was not collected, create an empty data.
        for (int i=0; i<lparData.length; i++)
        {
            if (lparData[i] == null)
            {
                logger.warning("No Lpar MRPD data collected for ess "+essIDs[i].toString()+", use a default one.");
                lparData[i] = new NIMrpdLparDataImpl();
            }
        }
        // Good, combine hmc and lpar data to data pool.
        for (int i=0; i<mrpdDataPool.length; i++)
        {
            mrpdDataPool[i] = new NIMrpdDataPool(hmcData, lparData[i]);
        }
        
        return mrpdDataPool;
    }
    
    private void syncMrpdDataToPeer(NIESSID [] essIDs, Properties [] props)
    {
        Method method = null;
        try
        {
            // find the corresponding service method in the ness 
            // service class
            method = NIESSNIService.class.getMethod("syncMrpdDataToPeer", 
                new Class[] {NIESSID[].class, Properties[].class});
            
        }
        catch(Exception e)
        {
            logger.throwable(e);
            logger.error("Service method unavailable");
            return;
        }
        NICommand command = new NICommand(method, new Object[] {essIDs, props});
        // send it to the other HMC
        String essServer = NIMessageRouterMetaData.getEssServerName();
        // The data goes to the other HMC on process 2. On a server named neither HMC1 nor HMC2,
        // nothing is sent.
        if (essServer.equals("HMC1"))
        {
        	command.getAddress().setDestinationAddress(new NIMessageRouterAddress
        			(2, "HMC2"));
        }
        else if (essServer.equals("HMC2"))
        {
            command.getAddress().setDestinationAddress(new NIMessageRouterAddress
                    (2, "HMC1"));
        }
        else
        {
        	return;
        }
        command.getAddress().setReturnAddress(responseAddr);
        NICommandID commandID = new NICommandID();
        command.setID(commandID);
        // The send result is ignored. This command ID is not in commandIndexMap, so its reply is
        // only logged by the listener.
        mrpdCommunicator.send(command);
    }

    class NIMrpdListenResultThread extends Thread
    {
        private boolean shutdown;

        public NIMrpdListenResultThread( )
        {
            shutdown = false;
        }
        
    	public void run() 
        {
        	shutdown = false;
            // Every exception is logged and the loop keeps receiving. The loop ends only through
            // shutdown.
            while(!shutdown)
            {
                // receive a response and pass it to its transmission block
                try 
                {
                    NICommand response =  mrpdCommunicator.receive();                    
                    MrpdTransmissionBlock mtb = 
                    	(MrpdTransmissionBlock)commandIndexMap.get(response.getID());
                    // A null block means a reply to a command outside the current collection, such
                    // as a late reply or a peer sync.
                    if (mtb != null)
                    {
                    	mtb.processResponse(response);
                    }
                    else
                    {
                        logger.warning("Receiving response for command id " + 
                        response.getID() + ", which is not one of the command for the current collecting.");
                    }
                } 
                catch (InterruptedException e)
                {
                    logger.error("Interrupted exception when reading object from MRPD response channel");
                    logger.throwable(e);
                }
                catch (NIMessageRouterException e)
                {
                    logger.error("Message router exception when reading object from MRPD response channel");
                    logger.throwable(e);
                }
                catch (Exception e)
                {
                    logger.error("Exception when dealing with object from MRPD response channel");
                    logger.throwable(e);
                }
            }   
        }

        public void shutdown()
        {
            shutdown = true;
        }

    }
    
    /**
     * index is this command's slot in groupCTB. serial is "HMC" or the ESS serial number.
     */
    private class MrpdTransmissionBlock
    {
    	int index;
    	String serial;
    	
    	public MrpdTransmissionBlock(int index, String serial)
    	{
    		this.index = index;
    		this.serial = serial;
    	}
    	
    	public void processResponse(NICommand response)
    	{
    		// This locks on the same object that processRequest waits on.
    		synchronized (groupCTB)
			{
				groupCTB.processResponse(response, index);		    		    
			}    		    		            	
    	}
    }
}
