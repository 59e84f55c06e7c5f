package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESCONPort;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeESCON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeFICON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeUnknown;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import com.ibm.storage.ess.ni.util.NICAVector;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Builds the advisor's enterprise hosts, plexes and images from the servers behind each NIServices
 * handle. SCSI hosts are grouped from their host ports, and all FICON ports and all ESCON ports go
 * to one anonymous host each.
 */
public class NIEnterpriseAdvisorHostManager {
    
    /** class logger */
    private static final Logger logger = NILoggerFactory.getLogger(NIEnterpriseAdvisorHostManager.class);

    /** class name used for logging */
    private static final String CLASS_NAME = "NIEnterpriseAdvisorHostManager"; //$NON-NLS-1$

    /** The enterprise advisor */
    private NIEnterpriseAdvisor advisor = null;

    /** NIServices object array */
    private NIServices[] plexServices = null;
        
    /** Vector of all the enterprise hosts**/
    private Vector vecAllHosts = new Vector();

    /** The errors (NIQueryHostsError) of the servers that failed while loading the hosts. */
    private Vector vecErrors = new Vector();

    /**
     * The host list is taken from the advisor, so getHost sees the hosts the advisor holds.
     */
    public NIEnterpriseAdvisorHostManager (NIEnterpriseAdvisor ca, NIServices[] services){
        
        this.advisor = ca;
        vecAllHosts = advisor.getHostsList();        
        plexServices = services;                
    }
    
    /**
     * Leaves everything null. loadHostsFromServer and getHost need the other constructor.
     */
    public NIEnterpriseAdvisorHostManager (){
        
        this.advisor = null;
        vecAllHosts = null;        
        plexServices = null;
    }
    
    /**
     * Returns the errors (NIQueryHostsError) recorded while loading the hosts.
     */
    protected List getErrors() {
        return vecErrors;
    }

    protected void loadHostsFromServer(boolean getCapacityData) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, 
    	NIUnauthorizedServerException, NIParameterInvalidCAException, NIConnectionCAException, NIQueryFailureCAException, NIUnknownCAException {
        logger.enter(CLASS_NAME, "loadHostsFromServer()");                                         
        
        logger.debug_general("getCapacityData: " + getCapacityData);

        /** Vector of Enterprise host ports**/
        NICAVector vectorAllHosts = new NICAVector();
        int connection;
        
        NICAVector vectorPlexes = new NICAVector();
                
        // Clear the HostsList because from this class, we should load all the hosts from server.        
        advisor.setHostsList(vectorAllHosts);
        advisor.setPlexesList(vectorPlexes);
        vecAllHosts = advisor.getHostsList();
                
        NIDomainService domainService = null;
        NIHostConfigurationService hostConfigurationService = null;
        NILogicalConfigurationService logicalConfigurationService = null;
        NIPhysicalConfigurationService physicalConfigurationService = null; 
        NIServices serviceHandle = null;
        int size = plexServices.length;
        for (int i=0; i<size; i++){
            // Loop through all the plexes*images and get the SCSI hosts only and add them to the host table. 
                       
            serviceHandle = plexServices[i];
            
            domainService = null;
            hostConfigurationService = null;
            logicalConfigurationService = null;
            physicalConfigurationService = null;
            // A single missing handle or service aborts the whole load, including plexes not yet
            // visited.
            if (serviceHandle == null) {
            	throw new NIConnectionCAException("Operation cannot continue. Service not available");
            }
            else {
            	/* We can retrieve from the handle, since the handle represents
            	 * the plex which we are going to work on.
            	 * However, if you want to work with all the plexes
            	 * for the particular CA, you should loop thru all the handles. */
            	domainService = serviceHandle.getDomainService();
            	hostConfigurationService = serviceHandle.getHostConfigurationService();
            	logicalConfigurationService = serviceHandle.getLogicalConfigurationService();
            	physicalConfigurationService = serviceHandle.getPhysicalConfigurationService();
            	if (domainService == null || hostConfigurationService == null ||
            			logicalConfigurationService == null || physicalConfigurationService == null) {
            		throw new NIConnectionCAException("Operation cannot continue. Service not available");
            	}
            }
        
            // Every value other than 1 takes the storage plex path.
            connection = serviceHandle.getConnectionType();
            // A server that fails is recorded with its services, and the load goes on with the
            // next plex; getErrors returns what was recorded.
            try {
            // connection type 1 is a 1750 connection
            if (connection == 1) {
                loadHostForSMR(vectorAllHosts, vectorPlexes, serviceHandle, domainService, hostConfigurationService, 
                               logicalConfigurationService, physicalConfigurationService, getCapacityData);
                logger.debug_general("1750 Connection: " + connection);
                
            } else {
            	loadHostForSS(vectorAllHosts, vectorPlexes, serviceHandle, domainService, hostConfigurationService, 
                              logicalConfigurationService, physicalConfigurationService, getCapacityData);
                logger.debug_general("Not 1750 Connection: " + connection);
            }           
            } catch (NIServerException e) {
                logger.throwable(e);
                vecErrors.add(new NIQueryHostsError(e, serviceHandle, null));
            }
        }
        
        // Sorts hosts ascending by host number so the final order does not depend on plex, image
        // or HashMap order. For example, numbers 7, 3, 5 become 3, 5, 7.
        Collections.sort(vectorAllHosts, new Comparator() {
            
            public int compare(Object objA, Object objB){
                int result = 0;
                NIEnterpriseHost hostA = (NIEnterpriseHost)objA;
                NIEnterpriseHost hostB = (NIEnterpriseHost)objB;
                
                result = (hostA.getID()).getHostNumber() - (hostB.getID()).getHostNumber();
                
                return result;
            }
        });
        
        //Debugging
        StringBuffer sb = new StringBuffer();
        sb.append(" Number of sorted host ports from all images: " + vectorAllHosts.size());
        //write output
        logger.debug_general(sb.toString());
        for (int j = 0; j < vectorAllHosts.size(); j++) {
            sb = new StringBuffer();
            NIEnterpriseHost host = (NIEnterpriseHost)vectorAllHosts.elementAt(j);
            sb.append(" sorted host " + j + ": " + host);
            //write output
            logger.debug_general(sb.toString());
        }
        //End Debugging
        
        vecAllHosts = vectorAllHosts;
        advisor.setHostsList(vectorAllHosts); 
        advisor.setPlexesList(vectorPlexes);

        // Backup copies of the host and plex lists.
        advisor.setBackupHostsList((NICAVector)vectorAllHosts.clone());
        advisor.setBackupPlexesList((NICAVector)vectorPlexes.clone());        
        
        logger.exit(CLASS_NAME, "loadHostsFromServer()");        
    }
    
    /**
     * Walks the reef IDs from the initial configuration service. For each one it resolves that
     * reef's storage plex and builds one image. Only SCSI hosts and the anonymous FICON host are
     * loaded on this path, not ESCON.
     */
    private void loadHostForSMR(Vector vecAllHosts, Vector vectorPlexes, 
                                NIServices serviceHandle, NIDomainService domainService, 
                                NIHostConfigurationService hostConfigurationService, NILogicalConfigurationService logicalConfigurationService, 
                                NIPhysicalConfigurationService physicalConfigurationService, boolean getCapacityData) throws NIUnavailableServerException, NIServerException, 
        														NIUnsupportedException, NIUnauthorizedServerException, 
        														NIParameterInvalidCAException, NIConnectionCAException, 
        														NIQueryFailureCAException, NIUnknownCAException {
        
        Vector vectorImageHosts = null;
        NIPlex plex = null;        
        NIStoragePlex sPlex = null;
        NIESSID reefID = null;        
        NIESSID[] reefIDArray = null;
        StringBuffer sb = new StringBuffer();
        NIStorageFacilityID facilityID = null;
        
        NIImage image = null;
        NIESS ess = null;
        
        reefIDArray = getReefIDs(serviceHandle);
        
        // A null array means there was no service handle, and this handle adds no hosts.
        if (reefIDArray == null)
            return;
                                                
        for (int i=0; i<reefIDArray.length; i++){
            if (reefIDArray[i] == null) {
                continue;
            }
            
            plex = null;            
            sPlex = null;
            NIConfigQueryResult queryResults = null;
            List resourceList = null;
            
            
            // A NullPointerException from the service call is rethrown as the checked
            // NIUnknownCAException, so callers see a single failure type.
            try {
                // do the query
                queryResults = domainService.getStoragePlex(reefIDArray[i]);
            } catch (NullPointerException e) {
            	throw new NIUnknownCAException(e.toString());
            }
            
            //check the query was ok and that we got something
            if (queryResults != null && queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
                 // get the storage plex
                  resourceList = queryResults.getResourceList();
                  if (resourceList.size() > 0)  {
                  	sPlex = (NIStoragePlex)resourceList.get(0);
                  }
                  
            }
            //check if the query successfully started but there was a problem 'resolving' the answer
            else if (queryResults != null && queryResults.getCode() != 0) {
            	throw new NIQueryFailureCAException("Query Failure");
            }        
            
            //Instantiate the NIPlex class
            if (sPlex != null) {
                plex = new NIPlex(serviceHandle, sPlex, 1);
                // update the plex nickname
                plex.setNickName(sPlex.getUserName());
                // look for the plex in the vectorPlexes
                int idx = vectorPlexes.indexOf(plex);
                // Plexes are matched with NIPlex equality. A plex already present is reused, so
                // images from several reefs gather under one plex object.
                if (idx == -1) { // then it's a new plex
                    vectorPlexes.add(plex);
                } else {
                    plex = (NIPlex)vectorPlexes.get(idx);
                }//end if
            }      
            
            reefID = reefIDArray[i];
            facilityID = reefID.getStorageFacility();
            
            //Get the NIESS object from the domainService and
            //build the NIImage object
            
            ess = null;
            queryResults = null;
            
            try {
                 // do the query
                queryResults = domainService.getESSs(facilityID);
				//--------------------------
				//	Debugging
				//--------------------------
				sb = new StringBuffer();
				sb.append(" Using domainService.getESSs(facilityID)");
				logger.debug_general(sb.toString());
				//--------------------------
				//	End Debugging
				//--------------------------
			} catch (NullPointerException e) {
				throw new NIUnknownCAException(e.toString());
			}
            if (queryResults != null && queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
               // get the ESS
                ess = (NIESS)queryResults.getResourceList().get(0);
            }
            //check if the query successfully started but there was a problem 'resolving' the answer    
            else if (queryResults != null && queryResults.getCode() != 0) {
            	throw new NIQueryFailureCAException("Query Failure");
            }
            
            image = new NIImage(plex, reefID, 1);
            
            if (ess != null) {
                image.setNickName(ess.getUserName());              
            } 
            else {
                // An image without an ESS gets an empty nickname.
                image.setNickName("");
            }
            if (plex != null) {
                plex.addImage(image);
            }
            
            // The fibre channel ports are fetched once and shared by the SCSI pass and the FICON
            // pass.
            Vector portList = getAllFCPorts(physicalConfigurationService, reefID);            
            
            vectorImageHosts = new Vector(getAllSCSIHosts(serviceHandle, logicalConfigurationService, hostConfigurationService,
                    			                          reefID, plex, image, portList, getCapacityData)); 
            
            //Debugging
            sb = new StringBuffer();
            sb.append(" Number of hosts from image: " + vectorImageHosts.size());
            //write output
            logger.debug_general(sb.toString());
            for (int j = 0; j < vectorImageHosts.size(); j++) {
                sb = new StringBuffer();
                NIEnterpriseHost host = (NIEnterpriseHost)vectorImageHosts.elementAt(j);
                sb.append(" host " + j + ": " + host);
                //write output
                logger.debug_general(sb.toString());
            }
            //End Debugging
            
            vecAllHosts.addAll(vectorImageHosts);            
            
            vecAllHosts.addAll(new Vector(getAnonymousFICONHost(logicalConfigurationService, plex, image, vecAllHosts, portList, getCapacityData)));            
        }//end for        
    }//end loadHostForSMR
    
    /**
     * Uses only the first storage plex the handle reports and builds one image per ESS. SCSI,
     * anonymous FICON and anonymous ESCON hosts are all loaded on this path.
     */
    private void loadHostForSS(Vector vecAllHosts, Vector vectorPlexes, 
                               NIServices serviceHandle, NIDomainService domainService, 
                               NIHostConfigurationService hostConfigurationService, NILogicalConfigurationService logicalConfigurationService, 
                               NIPhysicalConfigurationService physicalConfigurationService, boolean getCapacityData) throws NIUnavailableServerException, NIServerException, 
									    													NIUnsupportedException, NIUnauthorizedServerException, 
									    													NIParameterInvalidCAException, NIConnectionCAException, 
									    													NIQueryFailureCAException, NIUnknownCAException {
        NIStoragePlex sPlex = null;
        Vector vectorScsiHosts = null;
        NIPlex plex = null;                
        
        NIConfigQueryResult queryResults = null;
        List vPlexes = null;
        try {
            // do the query
            queryResults = domainService.getStoragePlex();
        } catch (NullPointerException e) {
        	throw new NIUnknownCAException(e.toString());
        }
        if (queryResults != null && queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
             // get the storage plex
              vPlexes = queryResults.getResourceList();
              if (vPlexes.size() > 0) {
                   sPlex = (NIStoragePlex)vPlexes.get(0);
              }
        }
        //check if the query successfully started but there was a problem 'resolving' the answer
        else if (queryResults != null && queryResults.getCode() != 0) {
            throw new NIQueryFailureCAException("Query Failure");
        }        
        
        //Instantiate the NIPlex class
        if (sPlex != null) {
             plex = new NIPlex(serviceHandle, sPlex, 1);
             // update the plex nickname
             plex.setNickName(sPlex.getUserName());
             // look for the plex in the vectorPlexes
             int idx = vectorPlexes.indexOf(plex);
             if (idx == -1) { // then it's a new plex
                 vectorPlexes.add(plex);
             } else {
                 plex = (NIPlex)vectorPlexes.get(idx);
             }//end if
        }
        
        NICAVector os = new NICAVector();
        NIConfigQueryResult results = null;
        NIESS nESS = null;
        NIESSID id = null;
        try {
                //Get the NIESS object from the domainService and
                //do the query
            results = domainService.getESSs();
		} catch (NullPointerException e) {
			throw new NIUnknownCAException(e.toString());
		}
        // A null result or a missing list leaves os empty, so the handle contributes no images.
        if (results != null && results.getCode() == 0 && results.getResourceList() != null) {
               // get the NIESS objects
            os = new NICAVector(results.getResourceList());
        }
        //check if the query successfully started but there was a problem 'resolving' the answer
        else if (results != null && results.getCode() != 0) {
            throw new NIQueryFailureCAException("Query Failure");
        }
        
        int countNESS = os.size();
        for (int i=0; i< countNESS; i++){
            nESS = (NIESS)os.get(i);
            
            //Get the ESSID 
            id = (NIESSID)nESS.getID();
        
            /*
             * A Plex contains many ESSes
             * Create a NIImage object for each ESS
             */
            NIImage image = new NIImage(plex, id, 1);
            image.setNickName(nESS.getUserName());
            
            // With no storage plex the image is still processed but belongs to no plex.
            if (plex != null){
                plex.addImage(image);
            }
            
            Vector portList = getAllFCPorts(physicalConfigurationService, id);            
            
            vectorScsiHosts = new Vector(getAllSCSIHosts(serviceHandle, logicalConfigurationService, hostConfigurationService,
					                                     id, plex, image, portList, getCapacityData));                        
                       
            //Debugging
            StringBuffer sb = new StringBuffer();
            sb.append(" Number of hosts from image: " + vectorScsiHosts.size());
            //write output
            logger.debug_general(sb.toString());
            for (int j = 0; j < vectorScsiHosts.size(); j++) {
                sb = new StringBuffer();
                NIEnterpriseHost host = (NIEnterpriseHost)vectorScsiHosts.elementAt(j);
                sb.append(" host " + j + ": " + host);
                //write output
                logger.debug_general(sb.toString());
            }
            //End Debugging
            
            vecAllHosts.addAll(vectorScsiHosts);
            
            // The FICON host is appended before the ESCON call runs, so the ESCON host number is
            // taken from a vector that already holds it.
            vecAllHosts.addAll(new Vector(getAnonymousFICONHost(logicalConfigurationService, plex, image, vecAllHosts, portList, getCapacityData)));
            
            vecAllHosts.addAll(new Vector(getAnonymousESCONHost(physicalConfigurationService, logicalConfigurationService, plex, image, vecAllHosts, getCapacityData)));
        }//end for
    }//end loadHostForSS
    
    /**
     * Returns null only for a null handle. Otherwise it returns an array with one slot per domain
     * element, leaving a slot null where the element is null. It throws NIQueryFailureCAException
     * on a null or non-zero result.
     */
    private NIESSID[] getReefIDs(NIServices serviceHandle) throws NIUnavailableServerException, NIServerException, 
    																		NIUnsupportedException, NIUnauthorizedServerException, 
    																		NIParameterInvalidCAException, NIConnectionCAException, 
    																		NIQueryFailureCAException, NIUnknownCAException {
        logger.enter(CLASS_NAME, "getReefIDs()");
        
        NIESSID[] reefIDArray = null;
        
        StringBuffer sb = new StringBuffer();

        //First, check the parameter serviceHandle
        if (serviceHandle == null) {
            //--------------------------
            // Debugging
            //--------------------------
            sb.append(" NIServices is null ");
            //write output
            logger.debug_general(sb.toString());
            //--------------------------
            // End Debugging
            // -------------------------
        } else {
        
            //Second, we will get the List of Reefs
            NIInitialConfigurationService initialConfigurationService = serviceHandle.getInitialConfigurationService();

            // A null service is only logged. The getESSs call below then fails, and that failure
            // is reported as NIUnknownCAException.
            if (initialConfigurationService == null) {
                //--------------------------
                // Debugging
                //--------------------------
                sb = new StringBuffer();
                sb.append(" NIInitialConfigurationService is null ");
                //write output
                logger.debug_general(sb.toString());
                //--------------------------
                // End Debugging
                // -------------------------
            }

            //Third, I am going to do the Query
            NIESSDomainResult results = null;

            try {
            	results = initialConfigurationService.getESSs();
    		} catch (NullPointerException e) {
    			throw new NIUnknownCAException(e.toString());
    		}
            if (results != null && results.getCode() == 0) {

                List vdomains = results.getResourceList();
                //here is an array of NIESSID objects
                reefIDArray = new NIESSID[vdomains.size()];

                //Lastly, We will get the NIESSID objects from the List vdomain
                for (int i = 0; i < vdomains.size(); i++) {

                    NIESSDomainElement essDomainElement = (NIESSDomainElement)vdomains.get(i);
                    if (essDomainElement == null) {
                        //--------------------------
                        // Debugging
                        //--------------------------
                        sb = new StringBuffer();
                        sb.append(" NIESSDomainElement is null ");
                        //write output
                        logger.debug_general(sb.toString());
                        //--------------------------
                        // End Debugging
                        // -------------------------
                    } else {
                        reefIDArray[i] = essDomainElement.getESS();
                    }
                }
            } else if (results == null || results.getCode() != 0) {
                throw new NIQueryFailureCAException("Query Failure");
            }

        }
        logger.exit(CLASS_NAME, "getReefIDs()");
        return reefIDArray;        
    }
    
    /**
     * Groups the image's SCSI host ports into hosts. Ports whose user host name, host type, port
     * profile, logical block size, address discovery and description all match belong to one host.
     * Lookup order is hosts already built in this call, then hosts from earlier images through
     * getHost, and only then a new host numbered by advisor.getNextHostNumber. For example, two
     * ports that agree on all six attributes yield one key that maps to both ports. Map lookups
     * depend on NIEnterpriseHost's equals and hashCode.
     */
    private HashMap getAllHostsFromSCSIPorts(Vector enterprisePortList) {
        //maps each host to the SCSI host ports that belong to it
        HashMap hostMap = new HashMap();
        Vector hosts = new Vector();
        int countEnterprisePort = enterprisePortList.size();
        for (int i = 0; i < countEnterprisePort; i++) {
            //check to see if this host was added
            NISCSIHostPort port = (NISCSIHostPort)enterprisePortList.elementAt(i);
            boolean exist = false;
            NIEnterpriseHost host = null;
            String hostName = port.getUserHostName();
            String profileType = port.getPortProfile();
            String hostTypeStr = port.getHostType();
            int dataFormat = port.getLogicalBlockSize();
            int addrDisc = port.getAddressDiscovery();
            String hostDes = port.getUserHostDescription();
            Vector ePortGroupList = new Vector();
            for (int j = 0; j < hosts.size() && exist == false; j++) {
                NIEnterpriseHost aHost = (NIEnterpriseHost)hosts.elementAt(j);
                NIHostType hostType = aHost.getHostType();
                if (hostName.equals(aHost.getUserName())
                        && hostTypeStr.equals(hostType.getHostType())
                        && profileType.equals(hostType.getPortProfile())
                        && dataFormat == hostType.getLogicalSize()
                        && addrDisc == hostType.getAddressDiscovery()
                        && hostDes.equals(aHost.getHostDescription())) {
                    exist = true;
                    host = aHost;
                }
            }
            if (exist == false) {
              //look for the created host
                host = getHost(hostName, hostDes, hostTypeStr, profileType, dataFormat, addrDisc);
                if (host == null) {
                    int hostNumber = advisor.getNextHostNumber(hosts);
                    NIEnterpriseHostID hostID = new NIEnterpriseHostID(hostNumber);
                    host = new NIEnterpriseHost(hostID, hostName, hostDes, true, 1);
                    host.setHostType(getHostType(hostTypeStr, profileType, dataFormat, addrDisc));
                    hosts.add(host);
                } else if (hostMap.containsKey(host)) {
                    ePortGroupList = (Vector)hostMap.get(host);
                }
                ePortGroupList.add(port);
            } else {
                ePortGroupList = (Vector)hostMap.get(host);
                ePortGroupList.add(port);
            }
            //this step overwrite with same value of the "host" actually
            hostMap.put(host, ePortGroupList);
        }
        return hostMap;
    }
    
    /**
     * Returns the first host in the field's host list that matches all six attributes, or null if
     * none does.
     */
    private NIEnterpriseHost getHost(String hostName, String hostDes, String hostType, 
                                    String profileType, int dataFormat, int addrDisc) {
        NIEnterpriseHost host = null;
        boolean exist = false;
        int i = 0;
        int size = vecAllHosts.size();
        while (i < size && exist == false) {
            NIEnterpriseHost aHost = (NIEnterpriseHost)vecAllHosts.elementAt(i);
            if (hostName.equals(aHost.getUserName())
                && hostType.equals(aHost.getHostType().getHostType())
                && profileType.equals(aHost.getHostType().getPortProfile())
                && dataFormat == aHost.getHostType().getLogicalSize()
                && addrDisc == aHost.getHostType().getAddressDiscovery()
                && hostDes.equals(aHost.getHostDescription())) {
                exist = true;
                host = aHost;
            }
            i++;
        }
        return host;
    }
    
    /** Scans the given hosts and finds the non-SCSI host whose host type
     * is FICON. If not found, return null
     * 
     * @param vectorHosts existing hosts
     * @return a host ****/
    
    private NIEnterpriseHost getFICONHost(Vector vectorHosts) {
        // Row 25 is the host type getAnonymousFICONHost assigns to the anonymous FICON host. SCSI
        // hosts are skipped even if their type matches.
        NIEnterpriseHost host = null;
        boolean exist = false;
        int i = 0;
        
        int size = vectorHosts.size();
        while (i < size && exist == false) {
            NIEnterpriseHost aHost = (NIEnterpriseHost)vectorHosts.elementAt(i);
            String hostType = NIHostConstants.getHostInfo(25, 0);
            if ((!aHost.isSCSIHost()) && (aHost.getHostType().getHostType().equals(hostType))) {                
                exist = true;
                host = aHost;
            }
            i++;
        }
        return host;
    }

    /*
     * this method scans the given hosts and finds the non-SCSI host
     * whose host type is ESCON.
     * If not found, return null
     * 
     * @return a host
     * */
    private NIEnterpriseHost getESCONHost(Vector vectorHosts) {
        // Row 26 is the host type getAnonymousESCONHost assigns to the anonymous ESCON host.
        NIEnterpriseHost host = null;
        boolean exist = false;
        int i = 0;
        int size = vectorHosts.size();
        while (i < size && exist == false) {
            NIEnterpriseHost aHost = (NIEnterpriseHost)vectorHosts.elementAt(i);
            String hostType = NIHostConstants.getHostInfo(26, 0);
            
            if ((! aHost.isSCSIHost()) && (aHost.getHostType().getHostType().equals(hostType))) {
                exist = true;
                host = aHost;
            }
            i++;
        }
        return host;
    }
    
    //Group host ports by attaching topology and port group
    private HashMap groupHostPorts(Vector vectorPorts) {
        // Keys are consecutive Integers starting at 0, because each new group's key is the current
        // map size. getAllSCSIHosts depends on this when it reads keys 0 to size - 1. The first
        // port of a group fixes its topology and port group number. For example, ports (FC-AL, 1),
        // (FC-SF, 1), (FC-AL, 1) give {0: [p0, p2], 1: [p1]}.
        HashMap hostPortsMap = new HashMap();
        int size = vectorPorts.size();
        for (int i = 0; i < size; i++) {
            NISCSIHostPort hostPort = (NISCSIHostPort)vectorPorts.elementAt(i);
            //check if there is already a portgroup that match with this
            //host port
            boolean exist = false;
            for (int j = 0; j < hostPortsMap.size() && exist == false; j++) {
                Vector vectorHostPortsTemp = (Vector)hostPortsMap.get(new Integer(j));
                NIFabricTopology topology =
                    ((NISCSIHostPort)vectorHostPortsTemp.elementAt(0)).getAttachingPortTopology();
                int portGroup = ((NISCSIHostPort)vectorHostPortsTemp.elementAt(0)).getPortGroup();
                if ( hostPort.getAttachingPortTopology().equals(topology) &&
                     (hostPort.getPortGroup() == portGroup)
                   )
                {
                    exist = true;
                    vectorHostPortsTemp.add(hostPort);
                    hostPortsMap.put(new Integer(j), vectorHostPortsTemp);
                }
            }
            if (exist) {
                continue;
            }
            
            //not maching, create a new group
            Vector newVectorFCPorts = new Vector();
            newVectorFCPorts.add(hostPort);
            int MaxValue = hostPortsMap.size();
            hostPortsMap.put(new Integer(MaxValue++), newVectorFCPorts);
        }
        return hostPortsMap;
    }

    /** Gets the host type object based on the input strings of host type and port profile
     *  This method scans thru the host constants list and compares this variable with each
     *  element in the list.  If a match is found,
     *  a new NIHostType object is created and returned.  If no match is found, a new NIHostType
     *  object is created from the default host type entry with the given port profile,
     *  address discovery and data format
     * 
     * @param hostType string with host type
     * @param portProfile string with port profile
     * @param dataFormat integer with data format
     * @param addrDisc integer with address discovery
     * @return an NIHostType object ****/
    
    protected NIHostType getHostType(String hostType, String portProfile, 
                                   int dataFormat, int addrDisc) {
        // Scans rows 0 to 26 and needs all five of profile, data format, address discovery and
        // host type to match. Columns 3 and 4 are parsed only for rows whose profile matches, and
        // there they must be numeric strings or parseInt throws. With no match, row 27 supplies
        // the id and title, and the caller's profile, address discovery and data format are kept
        // as given.
        int i = 0;
        boolean found = false;
        NIHostType host = null;
        
        String hostInfo = null;
        String addrDiscStr = null;
        String dataFormatStr = null;
        String t = null;
        
        while ((i < 27)
        		&& found == false) {
        	hostInfo = NIHostConstants.getHostInfo(i, 2);
            if (portProfile.equals(hostInfo)) {
                hostInfo = NIHostConstants.getHostInfo(i, 0);
                t = NIHostConstants.getHostInfo(i, 1);
                addrDiscStr = NIHostConstants.getHostInfo(i, 3);
                int constAddrDisc = Integer.parseInt(addrDiscStr);
                dataFormatStr = NIHostConstants.getHostInfo(i, 4);
                int constDataFormat = Integer.parseInt(dataFormatStr);
                if (dataFormat == constDataFormat) {
                	if (addrDisc == constAddrDisc) {
                		if (hostType.equals(hostInfo)) {
                			found = true;
                			host = new NIHostType(hostInfo, t, portProfile, constAddrDisc, constDataFormat);
                		}                    	
                	}
                }               
            }
            i++;
        }//end while
        
        if (found == false ){//another host type
        	i = 27;
        	hostInfo = NIHostConstants.getHostInfo(i, 0);
        	t = NIHostConstants.getHostInfo(i, 1);
        	
        	host = new NIHostType(hostInfo, t, portProfile, addrDisc, dataFormat);
        }
        return host;
    }
    
    /** Returns a NICAVector of all NIHostType objects corresponding with the specified host types and port profiles
     * 
     * @param portProfiles array of Strings with the port profiles
     * @return a NICAVector of NIHostType objects ****/
    
    private NICAVector getHostTypes(String[] portProfiles) {
        
        // The anonymous FICON and ESCON types are listed first, and only once those hosts exist.
        // Then every row from 0 to 26 whose profile appears in the input follows, in table order.
        // A profile repeated in the input adds nothing more, but several rows sharing one profile
        // each add a type.
        NICAVector hostTypes = new NICAVector();
        Vector vectPortProfiles = new Vector();
        int size = portProfiles.length;
        for (int i= 0; i < size; i++) {//scan the list of selected port profiles.
            vectPortProfiles.add(portProfiles[i]);
        }
        if (advisor.isAnonymousFICONCreated()) {
        	String id = NIHostConstants.getHostInfo(25, 0);
        	String title = NIHostConstants.getHostInfo(25, 1);
        	NIHostType host = new NIHostType(id, title);
            hostTypes.add(host);
        }

        if (advisor.isAnonymousESCONCreated()) {
        	String id = NIHostConstants.getHostInfo(26, 0);
        	String title = NIHostConstants.getHostInfo(26, 1);
        	
        	NIHostType host = new NIHostType(id, title);
            hostTypes.add(host);
        }      
        
        for (int i=0; i< 27; i++){
            String portProfile = NIHostConstants.getHostInfo(i, 2);
            if (vectPortProfiles.contains(portProfile)){
                String id = NIHostConstants.getHostInfo(i, 0);
                String title = NIHostConstants.getHostInfo(i, 1);
                int addressDiscovery = Integer.parseInt(NIHostConstants.getHostInfo(i, 3));
                int dataFormat = Integer.parseInt(NIHostConstants.getHostInfo(i, 4));
                NIHostType host = new NIHostType(id, title, portProfile, addressDiscovery, dataFormat);
                hostTypes.add(host);
            }
        }
        
        return hostTypes;
    }
    
    // Returns the WWPNs of the given ports as 16-digit hex strings
    private List getWWPNs(Vector vectorPorts) {
        int size = vectorPorts.size();
        Vector wwpns = new Vector();
        for (int i = 0; i < size; i++) {
            long wwpn = ((NISCSIHostPort)vectorPorts.elementAt(i)).getWWPN();
            String hexString = NIEnterpriseAdvisor.hexStringFromLong(wwpn, 16);
            wwpns.add(hexString);
        }
        return wwpns;
    }

    /** Gets the total CKD storage of the image in GB
     * 
     * @param aLogicalConfigurationService the logical configuration service
     * @param aImage NIImage
     * @return long storage in GB ****/
    private long getCKDStorageInGB(NILogicalConfigurationService aLogicalConfigurationService, NIImage aImage) throws NIUnavailableServerException, NIServerException, 
    										  NIUnsupportedException, NIUnauthorizedServerException, 
    										  NIParameterInvalidCAException, NIConnectionCAException, 
    										  NIQueryFailureCAException, NIUnknownCAException {
        // Sums the CKD volumes of the image's ESS. A successful query with no list gives 0, and a
        // non-zero result code throws NIQueryFailureCAException.
        NIConfigQueryResult queryResults = null;
		try {
			queryResults = aLogicalConfigurationService.getVolumes(aImage.getESSID(), NIDeviceTypeCKD.Option);
		} catch (NullPointerException e) {
			throw new NIUnknownCAException(e.toString());
		}
        Vector volumes = new Vector();
        
        if (queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
            volumes = new Vector(queryResults.getResourceList());
        }
        //check if the query successfully started but there was a problem 'resolving' the answer
        else if (queryResults.getCode() != 0) {
            throw new NIQueryFailureCAException("Query Failure");
        }
        
        long capacity = 0;
        long totalCapacity = 0;
        int size = volumes.size();
        for (int i = 0; i < size; i++) {
            NIVolume volume = (NIVolume)volumes.get(i);            
            capacity = volume.getCapacity();
            
            // Each volume is truncated to whole units separately, so a volume below one unit adds
            // 0. capacity * 880020 must stay below Long.MAX_VALUE, which means capacity must be
            // under about 1.05e13 per volume.
            totalCapacity = (long)(totalCapacity + capacity * 880020
	              	            / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);
        }       
        
        return totalCapacity;
    }

    /** Builds the SCSI hosts of the image with their port groups and
     * returns the hosts that are new to the advisor
     * 
     * @param serviceHandle the services of the plex ****/
    
    private List getAllSCSIHosts(NIServices serviceHandle, NILogicalConfigurationService logicalConfigurationService,
                 NIHostConfigurationService hostConfigurationService, NIESSID reefID, NIPlex plex, NIImage image, Vector FCPortList, 
                 								boolean getCapacityData) throws NIUnavailableServerException, NIServerException, 
          										NIUnsupportedException, NIUnauthorizedServerException, 
          										NIParameterInvalidCAException, NIConnectionCAException, 
          										NIQueryFailureCAException, NIUnknownCAException {
        
        // Returns only the hosts advisor.getHost does not already know. As side effects it adds
        // host types, port groups and image IO ports to the image and port groups to the hosts, so
        // hosts returned earlier are still updated.
        logger.enter(CLASS_NAME, "getAllSCSIHosts()");
        
        Vector vecSCSIHosts = new Vector();
        // host types of all the SCSI port profiles are added to the image
        String[] selectedPortProfiles = getPortProfilesFromHostConstants(); 
        
        if (selectedPortProfiles.length > 0) {
            
            //get selected NIHostType objects
            NICAVector hostTypeList = getHostTypes(selectedPortProfiles);
            int size = hostTypeList.size();
            for (int i = 0; i < size; i++) {
                //add hostType to NIImage
                image.addHostType((NIHostType)hostTypeList.elementAt(i));            
            }
        }
        
        //keep track of the added imagePort
        Vector hostPortAddedToImage = new Vector();
        
        //do all the SCSI host ports for this image
        NIConfigQueryResult queryResults = null;
		try {
			queryResults = hostConfigurationService.getSCSIHostPorts(reefID);
		} catch (NullPointerException e) {
			throw new NIUnknownCAException(e.toString());
		}
        Vector scsiHostPortList = new Vector();
        
        if (queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
            scsiHostPortList = new Vector(queryResults.getResourceList());
        }
        //check if the query successfully started but there was a problem 'resolving' the answer
        else if (queryResults.getCode() != 0) {
            throw new NIQueryFailureCAException("Query Failure");
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append(" Number of SCSI host ports: " + scsiHostPortList.size());
        //write output
        logger.debug_general(sb.toString());
        for (int i = 0; i < scsiHostPortList.size(); i++) {
            sb = new StringBuffer();
            NISCSIHostPort aHostPort = (NISCSIHostPort)scsiHostPortList.elementAt(i);
            sb.append(" host port " + i + ": " + aHostPort);
            //write output
            logger.debug_general(sb.toString());
        }
        
        NIEnterpriseHost host = null;
        HashMap hostMap = getAllHostsFromSCSIPorts(scsiHostPortList);
        // HashMap key order is unspecified, so the order in which hosts and groups are visited can
        // vary between runs. Only the final host list is sorted.
        Vector keyHosts = new Vector(hostMap.keySet());
        int size = keyHosts.size();
        //iterator over the HashMap of NIEnterpriseHost as key, Vector of NISCSIHostPort
        for (int i = 0; i < size; i++) {
            host = (NIEnterpriseHost)keyHosts.elementAt(i);
            String hostNameFroPN = host.getUserName();
            //add the host to the host list if the advisor does not know it yet
            NIEnterpriseHost hostFromAdvisor = advisor.getHost(host.getID());
            if (hostFromAdvisor == null) { //This host is new to the CA.
                vecSCSIHosts.add(host);                
            }//End if
                
            //group the host ports.  keyHostPortGroup =
            //groupIndex,  (Vector of NIHostPorts)
            Vector vectorHostPorts = (Vector)hostMap.get(host);
            HashMap hostPortGroupMap = groupHostPorts(new Vector(vectorHostPorts));
            int sizeHostPortGroup = hostPortGroupMap.size();
            for (int k = 0; k < sizeHostPortGroup; k++) {
                //look for the enterprisePortGroup that had the same name
                //and same characteristic, if they had, add all the current
                //ports to that enterprisePorts
                Vector vectorSPort = (Vector)hostPortGroupMap.get(new Integer(k));
                int numHostPorts = vectorSPort.size();
                NIFabricTopology topology =
                    ((NISCSIHostPort)vectorSPort.elementAt(0)).getAttachingPortTopology();
                int portGroup = ((NISCSIHostPort)vectorSPort.elementAt(0)).getPortGroup();
                NIHostPortType portType = null; 
                String topologyName = "";
                if (topology instanceof NIFabricTopologyFCArbitratedLoop) {
                    portType = NIHostPortTypeSCSIFcAl.Option;
                    topologyName = "Fc_Al";
                } else if (topology instanceof NIFabricTopologyScsiFcp) {
                    portType = NIHostPortTypeSCSIFcSf.Option;
                    topologyName = "Fc_Sf";
                } else {
                    portType = NIHostPortTypeUnknown.Option;
                    topologyName = "Unknown";
                }
                StringBuffer strBuff = new StringBuffer();
                strBuff.append(" Topology: " + topologyName);
                //write output
                logger.debug_general(strBuff.toString());
                String enterprisePortGroupName = advisor.getPrefix(hostNameFroPN, host, topologyName);
                
                List WWPNs = getWWPNs(vectorSPort);
                Vector vectorWWPNs = new Vector(WWPNs);
                int  portGroupNumber = portGroup;
                NIEnterpriseHostPortGroup enterprisePortGroup =
                    advisor.getHostPortGroup(
                        host, enterprisePortGroupName, portType, numHostPorts,
                        vectorWWPNs, portGroupNumber);
                // A port group with no WWPNs is taken to be newly created by the advisor, so it
                // gets this group's WWPNs and is attached to the host exactly once. A group the
                // advisor hands back for a later image already has WWPNs and is not added to the
                // host a second time. The working and original WWPN lists are separate clones, so
                // editing one leaves the other as loaded.
                if (enterprisePortGroup.getWWPNs().size() == 0) {
                    enterprisePortGroup.setWWPNs((Vector)vectorWWPNs.clone());
                    enterprisePortGroup.setOriginalWWPNs((Vector)vectorWWPNs.clone());                    
                    host.addHostPortGroup(enterprisePortGroup);
                }
            
                //Imageport
                NIImageHostPortGroup imagePortGroup =
                    new NIImageHostPortGroup(image, enterprisePortGroup, 1);
                
                Vector vectorPorts = new Vector();
                //use the first host port of the group
                if (numHostPorts > 0) {
                    NISCSIHostPort enterprisePort = (NISCSIHostPort)vectorSPort.elementAt(0);
                    NIVolumeGroupID volumeGroupID = enterprisePort.getVolumeGroup();
                    
                    long totalSize = 0;
                    if (volumeGroupID != null) {                        
                        imagePortGroup.setVolumeGroup(volumeGroupID);
                        // A host's volume group count rises for every group with a volume group,
                        // even when capacity data is off. Storage is then added as 0.
                        if (getCapacityData) {
	                        NIVolumeID[] volumes = advisor.getVolumes(volumeGroupID, serviceHandle);
	                        if (volumes.length > 0) {
	                            totalSize = advisor.getFBStorageInGB(logicalConfigurationService, volumes);
	                        }
	                    }
                        int attachedVGCount = host.getAttachedVolumeGroupCount();
                        host.setAttachedVolumeGroupCount(++attachedVGCount);
                    }
                    host.addTotalStorageGB(totalSize);
                    NIPortMask portMask = enterprisePort.getPortMask();
                    //collect the FC ports that are in the port mask
                    for (int j = 0; j < FCPortList.size(); j++) {
	                    NIFibreChannelPort iopFibre = (NIFibreChannelPort) FCPortList.elementAt(j);                    
	                    // A null port mask gives a group no IO ports. Its image host ports are
	                    // still attached to the image.
	                    if (portMask != null && portMask.contains(iopFibre)){
	                        vectorPorts.add(iopFibre);
	                    }                        
	                }
                } //end if (numHostPorts > 0)
                
                imagePortGroup.setAttachedToImage(true);
                //add host ports to image
                Vector vectorImagePorts = new Vector();
                for (int l = 0; l < numHostPorts; l++) {
                    NIImageHostPort imagePort =
                        new NIImageHostPort(
                            imagePortGroup, (NISCSIHostPort)vectorSPort.elementAt(l), 1);
                    vectorImagePorts.add(imagePort);
                }
                imagePortGroup.addHostPorts(vectorImagePorts);
                //add portGroup to the image
                enterprisePortGroup.addHostPortGroup(imagePortGroup);
                image.addHostPortGroup(imagePortGroup);
                int countImageIOPorts = vectorPorts.size();
                Vector vectorImageIOPorts = new Vector();
                if (countImageIOPorts > 0) {
                    //Scan through the port mask list to look the ports that can be accessed by hosts.
                    for (int j = 0; j < countImageIOPorts; j ++) {
                        NIFibreChannelPort iopFibre = (NIFibreChannelPort) vectorPorts.elementAt(j);                           
                        NIIOPortID iopFibreID = (NIIOPortID) iopFibre.getID();
                        NIImageIOPort imageIOPort = new NIImageIOPort(iopFibre, iopFibre.getLocation(), iopFibre.getTopology(),
                                							          iopFibre.getPortType(), 1);                        
                        //Add all IO ports to the list.
                        vectorImageIOPorts.add(imageIOPort);

                        // Keeps one image IO port per fibre channel port within this call. The
                        // first port group to reach a port registers it with the image; later
                        // groups reuse that registered port, so it collects the host ports of
                        // every group whose mask includes it. The check relies on NIIOPortID
                        // equality.
                        if (!hostPortAddedToImage.contains(iopFibreID)) {                                
                            image.addImagePort(imageIOPort);
                            hostPortAddedToImage.add(iopFibreID);
                        } else {
                            imageIOPort = image.getImagePort(iopFibreID);
                        }
                        imageIOPort.setSCSIEnabled(true);
                        imageIOPort.addHostPorts(vectorImagePorts);
                    }//end for
                    imagePortGroup.addIOPorts(vectorImageIOPorts);
                } //end if (countImageIOPorts > 0)
            } //end for (int k = 0; k < sizeHostPortGroup; k++)
        }//end for
        
        logger.exit(CLASS_NAME, "getAllSCSIHosts()");
        return (vecSCSIHosts);
    }//end getAllSCSIHosts
    
    /**
     * Return the PortProfiles list from hostConstant
     */
    private String[] getPortProfilesFromHostConstants() {
        // Collects the port profiles of rows 0 to 24, leaving out the rows used by the anonymous
        // FICON and ESCON hosts.
        logger.enter(CLASS_NAME, "getPortProfilesFromHostConstants()");
        Vector vect = new Vector();
        
        for (int i=0; i<27; i++) {	
            // skip the ESCON, FICON and default host type entries
            if (i != 26 && i != 25 && i != 27) {
                vect.add(NIHostConstants.getHostInfo(i, 2));
            }
        }
        String[] portProfileList = (String[])vect.toArray(new String[0]);      		
        logger.exit(CLASS_NAME, "getPortProfilesFromHostConstants()");
        return portProfileList;
    }
    
    private List getAnonymousFICONHost(NILogicalConfigurationService logicalConfigurationService, NIPlex plex, NIImage image, Vector host, Vector FCPortList,
            boolean getCapacityData) throws NIUnavailableServerException, NIServerException, 
			NIUnsupportedException, NIUnauthorizedServerException, 
			NIParameterInvalidCAException, NIConnectionCAException, 
			NIQueryFailureCAException, NIUnknownCAException {
        logger.enter(CLASS_NAME, "getAnonymousFICONHost()");
        
        Vector hostList = new Vector();        
        Vector imageIOPortFICONList = new Vector();

        NIImageIOPort ip = null;

        int size = FCPortList.size();
        
        /**
         * Every fibre channel port becomes an image IO port of the image.
         * The FICON ones are attached to the anonymous FICON host, which is
         * created only once; later images reuse the existing one.
         */
        StringBuffer sb = new StringBuffer();
        // Every fibre channel port becomes an image IO port. Only those with FICON topology are
        // marked FICON-enabled with SCSI turned off and attached to the anonymous FICON group.
        for (int m = 0; m < size; m++) {
            
            NIFibreChannelPort port = (NIFibreChannelPort)FCPortList.get(m);
            String location = port.getLocation();
            /** Create a NIImageIOPort object **/
            ip = new NIImageIOPort(port, location, port.getTopology(), port.getPortType(), 1);
            /** Add NIImageIOPort object to the image port list */
            image.addImagePort(ip);
            
            if (port.getTopology() instanceof NIFabricTopologyFicon) {                
                sb = new StringBuffer();                
                ip.setFICONEnabled(true);
                ip.setSCSIEnabled(false);
                sb.append("FICON ImageIOPort: " + ip.toString());
                logger.debug_general(sb.toString());
                // get only the FICON ImageIOports associated with this image
                imageIOPortFICONList.add(ip);
            }//end if
        }//end for         
        
        if (imageIOPortFICONList.size() > 0){
        	long bytesUsed = 0;
        	if (getCapacityData) {
        	    bytesUsed = getCKDStorageInGB(logicalConfigurationService, image);
        	}
        	NIEnterpriseHost enterpriseHost = null;
        	NIEnterpriseHostPortGroup enterprisePortGroup = null;
            String hostType ="";
             // The advisor keeps a single anonymous FICON host across all images and plexes. The
             // first image with FICON ports creates it and returns it in the list. Later images
             // find it in the passed vector through getFICONHost and return an empty list. Once
             // the flag is set, the vector passed in must already hold that host.
             if (! advisor.isAnonymousFICONCreated()) {
                 advisor.setAnonymousFICONCreated(true);
                 int hostNumber = advisor.getNextHostNumber(host);
                 NIEnterpriseHostID hostID = new NIEnterpriseHostID(hostNumber);
                 String hostName = "Anonymous FICON Host";
                 enterpriseHost =
                     new NIEnterpriseHost(
                         hostID, hostName, hostName, false, 1);
                 hostType = NIHostConstants.getHostInfo(25, 0);
                 String title = NIHostConstants.getHostInfo(25, 1);
                 enterpriseHost.setHostType(new NIHostType(hostType, title));
                 
                 //set the attaching topology and port type
                 NIFabricTopology topologyFicon = NIFabricTopologyFicon.Option;
                 NIHostPortType hostPortType = NIHostPortTypeFICON.Option;
                 String topology = "FICON";
                 //create the only group need
                 String enterprisePortGroupName = advisor.getPrefix(hostName, enterpriseHost, topology);
                 // The anonymous host has exactly one port group, whose name is the prefix
                 // followed by "(1)".
                 enterprisePortGroupName =
                     enterprisePortGroupName + "(" + 1 + ")";
                 enterprisePortGroup =
                     new NIEnterpriseHostPortGroup(
                         enterpriseHost,
                         enterprisePortGroupName,
                         1,
                         hostPortType,
                         1,
                         1);
                 //create this very enterprisePort
                 enterpriseHost.addHostPortGroup(enterprisePortGroup);
                 hostList.add(enterpriseHost);
             }
             else {
            	 enterpriseHost =  getFICONHost(host);
                 Vector enterprisePortGroupList = enterpriseHost.getPortGroups();
                 if (enterprisePortGroupList.size() > 0)
                     enterprisePortGroup =(NIEnterpriseHostPortGroup)enterprisePortGroupList.elementAt(0);                     
             }
            
            NIImageHostPortGroup imageGroup = new NIImageHostPortGroup(image, enterprisePortGroup, 1);
            if (getCapacityData) {
        	    // The whole CKD total of each image that has FICON ports goes to the anonymous
        	    // FICON host. getAnonymousESCONHost adds the same image total to the ESCON host,
        	    // so an image with both kinds of port counts in both hosts.
                enterpriseHost.addTotalStorageGB(bytesUsed); 
            }
            
            imageGroup.setAttachedToImage(true);
            imageGroup.addIOPorts(imageIOPortFICONList);
            //Debugging
            sb = new StringBuffer();
            sb.append("Number of IO Ports: " + imageGroup.getIOPorts().size());
            logger.debug_general(sb.toString());
            
            //add this group to the port group
            enterprisePortGroup.addHostPortGroup(imageGroup);
            image.addHostPortGroup(imageGroup);
        }
        logger.exit(CLASS_NAME, "getAnonymousFICONHost()");
        return hostList;
    }
 // Get all the fibre channel ports for this image. It includes FICON and SCSI
    private Vector getAllFCPorts(NIPhysicalConfigurationService physicalConfigurationService, NIESSID ess)throws NIUnavailableServerException, NIServerException, 
																						NIUnsupportedException, NIUnauthorizedServerException, 
																						NIConnectionCAException, NIQueryFailureCAException, 
																						NIUnknownCAException {
        //query the NIPhysicalConfigurationService object
        //for the fibre channel ports that belong to this image
        NIConfigQueryResult queryResults = null;
        // A successful query with no list gives an empty vector, and a non-zero result code
        // throws.
        Vector qresultVector = new Vector();
		try {
			queryResults = physicalConfigurationService.getFibreChannelPorts(ess);
		} catch (NullPointerException e) {
			throw new NIUnknownCAException(e.toString());
		}
        //check if the query returned a valid result...
        if (queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
            qresultVector = new Vector(queryResults.getResourceList());
        }
        //check if the query successfully started but there was a problem 'resolving' the answer    
        else if (queryResults.getCode() != 0) {
        	throw new NIQueryFailureCAException("Query Failure");
        }
        
        return qresultVector;
    }

    /**
     * Each ESCON port becomes an ESCON-enabled image IO port. It has a null topology, because
     * ESCON ports carry none here.
     */
    private List getAnonymousESCONHost(NIPhysicalConfigurationService physicalConfigurationService, 
                           NILogicalConfigurationService logicalConfigurationService, NIPlex plex, NIImage image, Vector host,
                           boolean getCapacityData) throws NIUnavailableServerException, NIServerException, 
        														NIUnsupportedException, NIUnauthorizedServerException, 
        														NIParameterInvalidCAException, NIConnectionCAException, 
        														NIQueryFailureCAException, NIUnknownCAException {
        
        logger.enter(CLASS_NAME, "getAnonymousESCONHost()");
        
        Vector hostList = new Vector();
        Vector esconPorts = new Vector();
        NIImageIOPort port = null;
       
        NIESSID reeF = image.getESSID();                
        
        NIConfigQueryResult queryResults = null;
		try {
			queryResults = physicalConfigurationService.getESCONPorts(reeF);
		} catch (NullPointerException e) {
			throw new NIUnknownCAException(e.toString());
		}
        if (queryResults.getCode() == 0 && queryResults.getResourceList() != null) {
            esconPorts = new Vector(queryResults.getResourceList());
        }
        //check if the query successfully started but there was a problem 'resolving' the answer    
        else if (queryResults.getCode() != 0) {
        	throw new NIQueryFailureCAException("Query Failure");
        }
        
        int size = esconPorts.size();
        Vector imageIOPortESCONList = new Vector();
        for (int m=0; m<size; m++) {
            NIESCONPort ep = (NIESCONPort)esconPorts.get(m);
            String location = ep.getLocation();
            /** Create a NIImageIOPort object **/
            port =
                new NIImageIOPort(
                    ep,
                    location,
                    null,
                    ep.getPortType(),
                    1);
            /*** Set the portType for this port.  It is ESCON ***/            
            port.setESCONEnabled(true);
            /** Add NIImageIOPort object to the image */
            image.addImagePort(port);
            imageIOPortESCONList.add(port);	
        }
        
        if (imageIOPortESCONList.size() > 0) {
            long bytesUsed = 0;
            if (getCapacityData) {
                bytesUsed = getCKDStorageInGB(logicalConfigurationService, image);
            }
            NIEnterpriseHost aHost = null;
            NIEnterpriseHostPortGroup enterprisePortGroup = null;
            // Works like the FICON case. There is one anonymous ESCON host per advisor, created by
            // the first image with ESCON ports and found again in the passed vector later on.
            if (!advisor.isAnonymousESCONCreated()) {
                advisor.setAnonymousESCONCreated(true);
                /*  Create the anonymous ESCON host */
                int hostNumber = advisor.getNextHostNumber(host);
                NIEnterpriseHostID hostID = new NIEnterpriseHostID(hostNumber);
                String hostName = "Anonymous ESCON Host";
                aHost =
                    new NIEnterpriseHost(
                        hostID, hostName, hostName, false, 1);
                String hostType = NIHostConstants.getHostInfo(26, 0);
                String title = NIHostConstants.getHostInfo(26, 1);
                aHost.setHostType(new NIHostType(hostType, title));                
                
                //set the port type
                NIHostPortType hostPortType = NIHostPortTypeESCON.Option;
                String topology = "ESCON";
                //create the only group need
                String enterprisePortGroupName = advisor.getPrefix(hostName, aHost, topology);
                enterprisePortGroupName =
                    enterprisePortGroupName + "(" + 1 + ")";
                enterprisePortGroup =
                    new NIEnterpriseHostPortGroup(
                        aHost,
                        enterprisePortGroupName,
                        1,
                        hostPortType,
                        1,
                        1);
                //create this very enterprisePort
                aHost.addHostPortGroup(enterprisePortGroup);

                hostList.add(aHost);
            }            
            else {
                aHost =  getESCONHost(host);
                    Vector enterprisePortGroupList = aHost.getPortGroups();
                    if (enterprisePortGroupList.size() > 0)
                        
                        enterprisePortGroup =
                            (NIEnterpriseHostPortGroup)
                                enterprisePortGroupList.elementAt(0);
            }
            NIImageHostPortGroup imageGroup =
                new NIImageHostPortGroup(image, enterprisePortGroup, 1);
            
            
            if (getCapacityData) {
            	//Update the CKD storage of the anonymous ESCON host, the same way as for FICON.
            	aHost.addTotalStorageGB(bytesUsed); 
            }
                                
            imageGroup.setAttachedToImage(true);
            imageGroup.addIOPorts(imageIOPortESCONList);
            enterprisePortGroup.addHostPortGroup(imageGroup);
            image.addHostPortGroup(imageGroup);
        }
        logger.exit(CLASS_NAME, "getAnonymousESCONHost()");
        
        return hostList;
    }
    
}
