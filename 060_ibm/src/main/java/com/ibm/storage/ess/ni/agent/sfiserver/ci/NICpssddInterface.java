package com.ibm.storage.ess.ni.agent.sfiserver.ci;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIOutstandingRequestTable;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPabsByteOS;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.da.NIDaResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMResponse;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIFbIoctlLunHard;
import com.ibm.storage.ess.ni.agent.sfiserver.fb.NIFbResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.utility.NIByteArrayServices;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.jni.ci.NICIBuffer;
import com.ibm.storage.ess.ni.jni.ci.NICIClientInt;
import com.ibm.storage.ess.ni.jni.ci.NICIConnectionException;
import com.ibm.storage.ess.ni.jni.ci.NICIException;
import com.ibm.storage.ess.ni.jni.ci.NICIOptionException;
import com.ibm.storage.ess.ni.jni.ci.NICIOptions;
import com.ibm.storage.ess.ni.jni.ci.NICIStatus;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

/**
 * Single shared client to CI. The outstanding-command count, buffer dump counter and warmstart
 * timestamps are static, so every caller shares them.
 */
public class NICpssddInterface extends NICIClientInt {

	private static final int COMPONENT_DA = 1;
	private static final int COMPONENT_PA = 3;
	private static final int COMPONENT_FB = 5;

    private NIOutstandingRequestTable ort;
    private boolean Test = false;
    private final int MAX_NUM_OF_PATHING_COMMANDS = 224;
    private final String DIAGNOSTIC_CONTROL_WARMSTART = "14";
    
    /**
     * Counts one-second waits, not seconds of total runtime. It is public and not final, so
     * callers can change it.
     */
    public int MAX_REQUEST_WAIT_TIME = 900;
    private final boolean SEND_REQUEST = true;    //Used for updating counter methods
    private final boolean RECEIVE_REQUEST = false;  //Used for updating counter methods
    private final int FIVE_MINUTES = 300000;    //Used for comparing warmstart time

    private static long outputBufferCounter;
    private static int numberOfCommandsSent;  //the total number of commands that are currently outstanding at CI
    private static byte[] counterLock = new byte[0];
    private static long currentRequestedWarmstartTime;                 //This timestamp will contain the time stamp from the received request that asked for a warmstart
    private static long lastSuccessfulWarmstartTime;                   //This timestamp is set if the warmstart request was successful
    public boolean timeoutWarmstartEnabled;                       //A flag that indicates that a warmstart can be sent
  
    private boolean connected;
    private Object connectLock = new Object();
    private static final Logger logger =
        NILoggerFactory.getLogger(NICpssddInterface.class);
    
    private static NICpssddInterface ci = null;

    /*
     * Lazily creates the single shared interface instance and attaches it to the ORT.
     */
    public static synchronized NICpssddInterface getInstance(){
        // The static counters are reset only when the first instance is created, never on later
        // calls.
        if (ci == null){
        	logger.debug_general("Initializing CPSSDD interface, called by " + new Exception().getStackTrace()[1]);
        	
            ci = new NICpssddInterface();
            
            numberOfCommandsSent = 0;        
            lastSuccessfulWarmstartTime = 0;
            currentRequestedWarmstartTime = 0;
                        
            ci.setOrt(NIOutstandingRequestTable.getInstance());
            
        	logger.debug_general("Initializing CPSSDD interface done");
        }
        return ci;
    }
    
    /**
     * If niCIOpen fails, connected stays false, so the next send calls reopenCI first.
     */
    private NICpssddInterface() {
        try {
        	logger.debug_general("Calling niCIOpen() ...");
        	
            niCIOpen();
            timeoutWarmstartEnabled = false;     
            connected = true;
            
            logger.debug_general("Calling niCIOpen() done");
        } catch (NICIException e) {
            logger.throwable(e);
        }        
    }
    
    public void sendSyncRequest(byte[] pabs) {
    	if(!connected)
    		reopenCI();
    	
    	NICIOptions opts = new NICIOptions();
    	NIResponseData response = new NIResponseData(pabs);

        //get first command out of the data structure that will be sent to CI 
        response.getNextResponse();
        String command = response.getCommand();
        
        //setup unique LOCAL tagID that will be tagged within the PA ioctl.  
        //This tagID is what the ORT searches for when a response comes back
        Integer TagID = new Integer(response.getPaIoctlTagID());

        // Option 0 selects the component and option 3 the command. The pathing path always uses
        // command 0.
        try {
            opts.setOption(0, COMPONENT_PA);
            opts.setOption(3, 0);
                      
        	NICIBuffer returnedData = new NICIBuffer();      	
          	int loopCounter = 0;
          	boolean reserved;
          	
          	//Wait until there is room at CI for the commands of this request.
            
            //If the controller is reached its max number of commands that can be sent at once then a wake up call 
            //will allow the controller to be restarted and be able to handle more requests                
            while(!(reserved = this.setCommandCounter(response.getNumberOfRequest(), SEND_REQUEST)) && loopCounter < MAX_REQUEST_WAIT_TIME)
            {                         	
    	       try {	    		   
    	    	   //Let's print how long we have been sending and waiting for available CC.
                   logger.debug_general(">>> " + command + " Reached PA Max, need to wait a second.  Total seconds elapsed: " + loopCounter);
                   loopCounter++;

                   //Sleep for 1 second.  This will allow the PA's to process the outstanding commands.
                   Thread.sleep(1000);
    	       } 
               catch( InterruptedException ie )
               {
                   logger.warning(">>> Update retry interrupted.  Not a big deal, just good to know.  Trying looping again...");
                   logger.throwable(ie);
               }
            }                
            
            if(loopCounter == MAX_REQUEST_WAIT_TIME)
            {                
              	// At most one warmstart per enabling: the flag is cleared once the 15-second wait
              	// ends. The original request is sent after this block either way.
              	if(this.timeoutWarmstartEnabled)
            	{
            		try 
            		{            			
    	                byte[] commandBytes = getIoctlWarmstartCCW();                
    	                logger.debug_general(">>> " + command + " Timed out in the CPSSDDInterface and issuing a warmstart!!");
                                    
    	                int ciTagId = niCISendSyncRequest(commandBytes, opts, returnedData);
    	                logger.debug_general("CPSSDD >>>> Warmstart  -- CI TagID: " + ciTagId);

    	                //Give warmstart time to finish (15 seconds)
    	                Thread.sleep(15000);
    	                this.timeoutWarmstartEnabled = false;    	                
            		}
            		catch( InterruptedException ie )
            		{
            			logger.warning(">>> Update retry interrupted.  Not a big deal, just good to know.  Trying looping again...");
            			logger.throwable(ie);
            		}
            	}
            	else{
            		logger.debug_general(">>> " + command + " Timed out in the CPSSDDInterface and not issuing a warmstart!!");
            	}
            }
                    
            //A request sent after the wait timed out is still counted, as its response frees its slots
            if(!reserved)
                synchronized(counterLock){ numberOfCommandsSent += response.getNumberOfRequest(); }
                    
            //Send request to CI
            int ciTagId = niCISendSyncRequest(pabs, opts, returnedData);
            logger.debug_general("CPSSDD >>>> " + command + " -- CI TagID: " + ciTagId + " -- ORT Command TagID: " + TagID);
                                    
            //Call the class' response handler
            responseHandler(returnedData);   
               
        } 
        catch (NICIConnectionException ce) {
            logger.throwable(ce);
            response.setErrorCode(255);     
            // The tag is read again after the error code is set, and that value is what the ORT
            // entry is keyed on.
            TagID = new Integer(response.getPaIoctlTagID());
            logger.debug_general("CS >>>> " + command + " CI connection exception.  Error code: " + ce.getType()
            		+ " Size of Request: " + pabs.length + " TagID: " +  TagID);
            this.setCommandCounter(response.getNumberOfRequest(), RECEIVE_REQUEST);
            ort.updateRequest(TagID, response);
        } catch (NICIOptionException oe) {
            logger.throwable(oe);
        }
    }
    
    public void sendRequest(byte[] pabs) {
    	if(!connected)
    		reopenCI();
    	
        NIResponseData response = new NIResponseData(pabs);
        
        //get first command out of the data structure that will be sent to CI 
        response.getNextResponse();
        String command = response.getCommand();
        
        //setup unique LOCAL tagID that will be tagged within the PA ioctl.  
        //This tagID is what the ORT searches for when a response comes back
        Integer TagID = new Integer(response.getPaIoctlTagID());
        
        try {
        	int loopCounter = 0;
        	boolean reserved;
        	
        	//Wait until there is room at CI for the commands of this request.
            
            //If the controller is reached its max number of commands that can be sent at once then a wake up call 
            //will allow the controller to be restarted and be able to handle more requests         
      		while(!(reserved = this.setCommandCounter(response.getNumberOfRequest(), SEND_REQUEST)) && loopCounter < MAX_REQUEST_WAIT_TIME)
    	    {                    	
        	   try {
        		   //Let's print how long we have been sending and waiting for available CC.
                   logger.debug_general(">>> " + command + " Reached PA Max, need to wait a second.  Total seconds elapsed: " + loopCounter);
                   loopCounter++;
                   
            	   //Sleep for 1 second.  This will allow the PA's to process the outstanding commands.
            	   Thread.sleep(1000);
        	   } 
               catch( InterruptedException ie )
               {
                   logger.warning(">>> update retry interrupted.  Not a big deal, just good to know.  Trying looping again...");
                   logger.throwable(ie);
               }
    	    }
            
        	NICIOptions opts = new NICIOptions();
            opts.setOption(0, COMPONENT_PA);
            opts.setOption(3, 0);
            	            
            // The flag is cleared only after the 15-second wait finishes. An interrupted sleep
            // leaves it set, so a later timeout may issue another warmstart.
            if(loopCounter == MAX_REQUEST_WAIT_TIME)
          	{
            	if(this.timeoutWarmstartEnabled)
            	{
            		try 
            		{
            			//setup buffers for receiving data
            			NICIBuffer returnedData = new NICIBuffer();
                        							
    	                byte[] commandBytes = getIoctlWarmstartCCW();                
    	                logger.debug_general(">>> " + command + " Timed out in the CPSSDDInterface and issuing a warmstart!!");
                                    
    	                int ciTagId = niCISendSyncRequest(commandBytes, opts, returnedData);
    	                logger.debug_general("CPSSDD >>>> Warmstart  -- CI TagID: " + ciTagId);

    	                //Give warmstart time to finish (15 seconds)
    	                Thread.sleep(15000);
    	                this.timeoutWarmstartEnabled = false;
    	                
            		}
            		catch( InterruptedException ie )
            		{
            			logger.warning(">>> Update retry interrupted.  Not a big deal, just good to know.  Trying looping again...");
            			logger.throwable(ie);
            		}
            	}
            	else{
            		logger.debug_general(">>> " + command + " Timed out in the CPSSDDInterface and not issuing a warmstart!!");
            	}
          	}
            if(!reserved)
                synchronized(counterLock){ numberOfCommandsSent += response.getNumberOfRequest(); }
                 
            //Send request to CI
            int ciTagId = niCISendRequest(pabs, opts);
            logger.debug_general("CPSSDD >>>> " + command + " -- CI TagID: " + ciTagId + " -- ORT Command TagID: " + TagID);            
        } 
        catch (NICIConnectionException ce) {
            logger.throwable(ce);
            response.setErrorCode(255);
            logger.debug_general("CPSSDD >>>> " + command + " CI connection exception.  Error code: " + ce.getType()
            		+ " Size of Request: " + pabs.length + " TagID: " +  TagID);
            this.setCommandCounter(response.getNumberOfRequest(), RECEIVE_REQUEST);
            ort.updateRequest(TagID, response);
        } catch (NICIOptionException oe) {
            logger.throwable(oe);
        }
    }
        
    @Override
    public void responseHandler(NICIBuffer bufIn) {
    	NICIStatus requestStatus = bufIn.getRequestStatus();
    	NIResponseData response = new NIResponseData(bufIn.getRequest());
    	// Returns before the counter release and ORT update further down, so nothing is posted to
    	// the ORT for this tag.
    	if (response.getRawData().length == 0)
    	{
    		logger.debug_general("CPSSDD >>> ***** No Data returned by CI *****");
    		return;
    	}
    	//set this response object to the first response and get its first distinct command.
    	response.getNextResponse();
    	String command = response.getCommand();
            	
    	int rc = response.getPaIoctlReturnCode();
    	Integer ID = new Integer(response.getPaIoctlTagID());
    	String buffer;
    	try{    	        
            //see if request was successful or if it was successful but failed from pathing   
    		String senseData = "";
    		if(!requestStatus.isSuccessful()) {    			
    			response.setErrorCode(requestStatus.getCode());
        	    // Masking with 0xff prints LSS and device as unsigned byte values.
        	    logger.error("CPSSDD >>> " + command + ": TagID: " + ID + " LSS: 0x: " + Integer.toHexString(0xff & response.getLss()) 
        	    		+ " Device: 0x: " + Integer.toHexString(0xff & response.getDevice()) + " Request failed at CI, reason code = "
    	    			+ requestStatus.getCode() + " Set Error Code to: 0x: " + Integer.toHexString(~0 & response.getErrorCode()));
    		}    				
    		else if(rc != 0) {
    			senseData = Integer.toHexString(0xffff & response.getErrorCode());
    			String senseBytes;
    			// Only return code 1024 carries sense data, read as 32 bytes. Any other non-zero
    			// code is treated as a pathing failure with no sense to read.
    			if(rc == 1024)    			
                    senseBytes = NIByteArrayServices.getHexString(response.getSenseData(32), 32, command);
    			else //Cant get sense because pathing failed                     
                    senseBytes = ">>> " + command + ": No Sense.  Failed by Pathing ";
    			logger.error("CPSSDD >>> " + command + ": TagID: " + ID + " LSS: 0x: " + Integer.toHexString(0xff & response.getLss()) 
        	    		+ " Device: 0x: " + Integer.toHexString(0xff & response.getDevice()) + " Failed at Pathing with return code: "
        	    		+ " 0x: " + Integer.toHexString(0xffff & rc) 
    	    			+ "\n\t\t\t\t>>> " + command + ": Sense Data: 0x: " + "\n\t\t\t\t" + senseBytes);
    			// A failed warmstart rolls the requested time back to the last success, so
    			// isWarmStartAllowed measures the five minutes from the warmstart that actually
    			// ran.
    			if(this.DIAGNOSTIC_CONTROL_WARMSTART.equals(command))
  				 currentRequestedWarmstartTime = lastSuccessfulWarmstartTime;  						//Set the warmstart requested time stamp to the last success warmstart time stamp
               
    		}
    		else{              
    			logger.debug_general("CPSSDD >>> " + command + ": Successful Command for  TagID: " + ID + " LSS: 0x: " + Integer.toHexString(0xff & response.getLss())
        	    		+ " Device: 0x: " + Integer.toHexString(0xff & response.getDevice()) + " Size of request: " + bufIn.getRequest().length
        	    		+ " Byte Count: " + response.getByteCount());
    			// Only a successful warmstart moves the last-success time forward, to the time
    			// stored by isWarmStartAllowed.
    			if(this.DIAGNOSTIC_CONTROL_WARMSTART.equals(command))
    				lastSuccessfulWarmstartTime = currentRequestedWarmstartTime;  	//Update last successful warmstart with timestamp from the request
    		}    				

            //Check if need to print buffers
            if(outputBufferCounter > 0)
            {               
               outputBufferCounter--;
               logger.error(">>> " + command + ": There are " + outputBufferCounter + "buffers left.");
               byte[] outputData = response.getRawData();
                buffer = NIByteArrayServices.getHexString(outputData, outputData.length, command);
               logger.error("CPSSDD buffer >>>> " + command + ": \n\t\t\t\t" + buffer);
            }

            // Releases the slots reserved for this request once its response is handled. This is
            // the only release on the asynchronous sendRequest path, so each response must reach
            // this line exactly once.
            this.setCommandCounter(response.getNumberOfRequest(), RECEIVE_REQUEST);

            //Set the command information in the ORT based off of the tagID that was attached to it
            ort.updateRequest(ID, response);  
    	}
    	catch(Exception e){
    		logger.throwable(e);
    		NIServerException serverException = new NIServerException(
                    0,
                    "CPSSDD interface exception");	
    		ort.updateRequest(ID, serverException);
    	}
    }
    
    private void handleFBResponse(NICIBuffer bufIn) {
    	byte[] responseData = bufIn.getRequest();
    	
    	// An empty reply is only logged. No ORT entry is posted for this tag.
    	if (responseData.length <= 0) {
    		logger.error("0 bytes returned from CI for FB request");
    		logger.error("CI code: " + bufIn.getRequestStatus().getCode());
    	} else {
    		NIFbResponseData response = new NIFbResponseData(responseData);
       	
	    	NICIStatus requestStatus = bufIn.getRequestStatus();
	    	Integer tagID = new Integer(response.getFBILH().essniTagID);
	    	
	    	if(!requestStatus.isSuccessful()) {    			
	    		response.setErrorCode(requestStatus.getCode());
	    		logger.error("CPSSDD >>> FB HARD request: TagID: " + tagID + " LSS: 0x: " + 
	    				Integer.toHexString(0xff & response.getLss()) +
		    			" Device: 0x: " + Integer.toHexString(0xff & response.getDevice()) + 
		    			" Request failed at CI, reason code = " + requestStatus.getCode() + " Set Error Code to: 0x: " + 
		    			Integer.toHexString(~0 & response.getErrorCode()));
	    	}
	    	
	    	ort.updateRequest(tagID, response);
    	}
    }
    
    private void handleDAResponse(NICIBuffer responseBuffer) {
    	byte[] responseData = responseBuffer.getRequest();
    	
    	// As with FB, an empty reply is only logged and the ORT is left untouched.
    	if (responseData.length <= 0) {
    		logger.error("0 bytes returned from CI for DA request");
    		logger.error("CI code: " + responseBuffer.getRequestStatus().getCode());
    	} else {
    		logger.debug_general("DA Response received...");
    		logger.debug_general("response: " + NIByteArrayServices.getHexString(responseData));
    		
    		NIDaResponseData response = new NIDaResponseData(responseData);
	       	
	    	NICIStatus requestStatus = responseBuffer.getRequestStatus();
	    	Integer tagID = new Integer(response.getEKMResponse().essniTag);
	    	
	    	if(!requestStatus.isSuccessful()) {    			
	    		response.setErrorCode(requestStatus.getCode());
	    		logger.error("CPSSDD >>> DA request: TagID: " + tagID + 
		    			" Request failed at CI, reason code = " + requestStatus.getCode() + " Set Error Code to: 0x: " + 
		    			Integer.toHexString(~0 & response.getErrorCode()));
	    	}
	    	
	    	ort.updateRequest(tagID, response);
    	}
    }
    
    public void setOrt(NIOutstandingRequestTable ort) {
        this.ort = ort;
    }
    
    public void setBufferOutputCount(long count){
        outputBufferCounter = count;
    }
    
    public long getBufferOutputCount(){
        return outputBufferCounter;
    }
    
	public boolean isTestSet(){
	return Test;
	}
    
	//Counter to figure out how many commands are out at CI at once and lock that the counter is consistent.
	//No more than MAX_NUM_OF_PATHING_COMMANDS commands may be outstanding at a time.
	public boolean setCommandCounter(int numberOfCommandsRequested, boolean sendRequest)
	{
		synchronized(counterLock){
			if(sendRequest)
			{
				// Check and add happen under one lock, so two threads can never both fit into the
				// last free slots. A request is all or nothing: with 200 outstanding, a request of
				// 30 (230 > 224) is refused and the count stays 200, while a request of 24
				// (exactly 224) is accepted.
				if(MAX_NUM_OF_PATHING_COMMANDS < (numberOfCommandsRequested + this.numberOfCommandsSent))
				{               
					return false;
				}	
				else{
					this.numberOfCommandsSent = this.numberOfCommandsSent + numberOfCommandsRequested;            	
					logger.debug_general(">>> Number of commands outstanding (sending): " + numberOfCommandsSent);                	
				}
			}
			else{
				//If the DS8k is restarted then this will have a count of commands to be received
				//that are not there.  Just in case lets make sure not to go below zero
				if(numberOfCommandsSent < numberOfCommandsRequested)            		
					this.numberOfCommandsSent = 0;            	
				else
					this.numberOfCommandsSent = this.numberOfCommandsSent - numberOfCommandsRequested;
				logger.debug_general(">>> Number of commands outstanding (receiving): " + numberOfCommandsSent);            
			}
			return true;
		}
    }
	
	//If a request comes in above five minutes after the timestamp that was last used in the warmstart than warmstart can complete.
	//Warmstarts need to be limited to no more than once every 5 minutes
	public synchronized boolean isWarmStartAllowed(long timeStamp)
	{				
		// Timestamps are in milliseconds (FIVE_MINUTES is 300000). With a stored time of 1000000,
		// a request at 1200000 differs by 200000 and is refused. A request at 1300000 is allowed
		// and becomes the new stored time.
		if((timeStamp - this.currentRequestedWarmstartTime) < FIVE_MINUTES)
		{					
			return false;
		}		

		//lets save off the timestamp if we can proceed with the warmstart
		currentRequestedWarmstartTime = timeStamp;
		return true;				
	}

	//Builds the PABS byte stream holding the diagnostic control (warmstart) CCW.
	public byte[] getIoctlWarmstartCCW()
	{		
		int numberOfRequests = 1;
		int logicalSubsystem = 0;
		int deviceAddress = 0;
		
		// One request to LSS 0, device 0, with a zeroed pathing structure. Only the first, second
		// and fourth header bytes are set. The rest of the 20 bytes stay zero.
		byte[] essniPathingStruct = new byte[16];  //zero-filled pathing struct
		byte[] ccw = new byte[20];
		//fill in PA header to ccw
		ccw[0] = 20;											    			//0x14
		ccw[1] = 11;			//0x0B
		ccw[3] = (byte)0x10;
		NIPabsByteOS pabs = new NIPabsByteOS(243, 0);
		pabs.addPabiArray(ccw, numberOfRequests, ccw.length, logicalSubsystem, deviceAddress, essniPathingStruct);
		pabs.closeOS();
		return pabs.toByteArray();				
	}
	
	/**
	 * FB and DA requests skip the pathing command counter entirely, so they are never held back by
	 * the 224 limit.
	 */
	public void sendSyncRequest(int fbCommand, NIFbIoctlLunHard fbilh) {
		if (!connected)
			reopenCI();
		 	
    	byte[] data = fbilh.toByteArray();    
        
        try {
            NICIOptions opts = new NICIOptions();          
            opts.setOption(0, COMPONENT_FB);
            opts.setOption(3, fbCommand); 
            
            int[] options = opts.getOptions();
            logger.debug_general("component: " + options[0] + ", command: " + options[3]);
            logger.debug_general("fbCommand: " + fbCommand);
            logger.debug_general("request: " + NIByteArrayServices.getHexString(data));
            
            NICIBuffer responseBuffer = new NICIBuffer(); 
            
            int ciTagId = niCISendSyncRequest(data, opts, responseBuffer);
            logger.debug_general("CPSSDD >>>> CI TagID: " + ciTagId);

            handleFBResponse(responseBuffer);
        } catch (NICIConnectionException ce) {
            logger.throwable(ce);
            // On connection failure the error response is built from the request bytes, keyed by
            // the tag taken from the request.
            NIFbResponseData response = new NIFbResponseData(data);
        	response.setErrorCode(255);
        	Integer tagID = new Integer(fbilh.essniTagID);
            logger.debug_general("CPSSDD >>>> CI connection exception.  Error code: " + ce.getType()
                    + " Size of Request: " + data.length + "TagID: " +  tagID);
            ort.updateRequest(tagID, response);
        } catch (NICIOptionException oe) {
            logger.throwable(oe);
        }
    }
	
	public void sendSyncRequest(NIEKMResponse daCommand) {
		if (!connected) 
			reopenCI();
		
		byte[] data = daCommand.toByteArray();
        
        try {
            NICIOptions opts = new NICIOptions();          
            opts.setOption(0, COMPONENT_DA);
            opts.setOption(3, 0); 
            
            int[] options = opts.getOptions();
            logger.debug_general("component: " + options[0] + ", command: " + options[3]);
            logger.debug_general("daCommand: " + daCommand);
            logger.debug_general("request: " + NIByteArrayServices.getHexString(data));
            
            NICIBuffer responseBuffer = new NICIBuffer(); 
            
            int ciTagId = niCISendSyncRequest(data, opts, responseBuffer);
            logger.debug_general("CPSSDD >>>> CI TagID: " + ciTagId);

            handleDAResponse(responseBuffer);
        } catch (NICIConnectionException ce) {
            logger.throwable(ce);
            NIDaResponseData response = new NIDaResponseData(data);
        	response.setErrorCode(255);
        	Integer tagID = new Integer(daCommand.essniTag);
            logger.debug_general("CPSSDD >>>> CI connection exception.  Error code: " + ce.getType()
                    + " Size of Request: " + data.length + "TagID: " +  tagID);
            ort.updateRequest(tagID, response);
        } catch (NICIOptionException oe) {
            logger.throwable(oe);
        }
    }
	
	/**
	 * Checked again under the lock so that threads queued behind a successful reopen do not open a
	 * second time. A failed reopen leaves connected false, and the caller goes on to send
	 * regardless.
	 */
	private void reopenCI() {
		//Only one thread will reopen CI connection
		synchronized (connectLock) {
			if (!connected)
			{			    
                try {					
				    niCIOpen();                                          
                    connected = true;            					
                    logger.debug_general("Calling niCIOpen() succeeded");
			    } catch (NICIException ce) {
				    //Swallow.  Couldn't reopen
			    }
            }	
		}
		
	}

}
