/*
 * Gets the installed ICS entries from the file management service and turns each into a cache ICS
 * object, logging the local and peer HMC status on the way. retrieveICS takes the file management
 * service from the inherited services, queries it once, copies each entry's name, state and date
 * into the returned list, and converts an NIServerException into an internal exception that it
 * passes to log.throwError.
 */
package com.ibm.gem.essni;

import com.ibm.gem.cache.resource.ICS;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIICS;
import com.ibm.storage.ess.ni.application.results.NIICSResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.services.NIFileManagementService;

import java.util.ArrayList;
import java.util.List;

public class ESSNIAdapter_ICS extends ESSNIAdapter_Component
{
    // Log
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    /* The classname variable */
    private static final String CLASSNAME = ESSNIAdapter_ICS.class.toString();

    /**
     * Constructor
     */
    public ESSNIAdapter_ICS
        (final ESSNIAdapter adapter)
    {
        super(adapter);
    }
    
    /**
	 * retrieveICS retrieves installed ICS information from the storage subsystem. 
	 * 
     * @return	the ICSs in a list.
	 * @throws MultipleInternalExceptions 
	 */
    public List<ICS> retrieveICS() throws MultipleInternalExceptions
    {
        String  METHOD  = "retrieveICS"; 
        log.logEntry(CLASSNAME, METHOD);
        
        // Collects only the exception converted in the catch block below, so it is empty on the
        // normal path.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        NIServices       niServices = getServices();
        NIFileManagementService niFileManagementService = niServices.getFileManagementService();
        StringBuilder sb = new StringBuilder();
        List<ICS> icsList = new ArrayList<ICS>();
        try
        {
          // The result reports both local and peer outcomes; they are only logged, and neither
          // success flag stops the code from reading the ICS array.
          NIICSResult results = niFileManagementService.icsOnServer();
          boolean isLocalSuccess = results.isSuccessful();
          int localRC = results.getCode();
          sb.append("Local HMC status: isSuccess='").append(isLocalSuccess).append("',rc='").append(localRC).append("'.");
          log.log(CLASSNAME, METHOD, sb.toString());
          // A new builder keeps each log line to its own status text, since the previous one was
          // already written out.
          sb = new StringBuilder();
          boolean isPeerSuccess = results.isPeerSuccessful();
          int peerRC = results.getPeerCode();
          sb.append("Peer HMC status: isSuccess='").append(isPeerSuccess).append("',rc='").append(peerRC).append("'.");
          log.log(CLASSNAME, METHOD, sb.toString());
          NIICS[] icss = results.getICS();
          int size = icss.length;
          sb = new StringBuilder();
          sb.append("ICS retrieved. Count='").append(size).append("' :");
          for (int idx = 0; idx < size; idx++)
          {
            NIICS ics = icss[idx];
            String name = ics.getName();
            String state = ics.getState();
            String lastInstalled = ics.getDate();
            ICS icsResource = new ICS(name, state, lastInstalled);
            sb.append(icsResource.toString()).append(",");
            icsList.add(icsResource);
          }
          // Drops the trailing comma after the last entry; with zero entries it removes the colon
          // from "Count='0' :" instead.
          sb.setLength(sb.length()-1);
          log.log(CLASSNAME, METHOD, sb.toString());
        }
        catch (NIServerException exception)
        {
          mce.addException(ESSNIUtils.createInternalExceptionfromNIServerException(exception));
          log.throwError(CLASSNAME, METHOD, "Error while trying to retrieve ICS data from the NI.", mce);
        }

        log.logExit(CLASSNAME, METHOD);
        return icsList;
    }
}
