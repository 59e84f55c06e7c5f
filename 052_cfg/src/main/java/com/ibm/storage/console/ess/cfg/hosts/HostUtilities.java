/*
 * Static helpers that let a host configuration console work with ESS domains through a domain
 * manager, the per-ESS NIServices and an NIEnterpriseAdvisor. Query helpers gather the connected
 * services of the domains, hand them to the advisor and fetch hosts, images, port groups, IO ports
 * and volume groups, converting library exceptions into ConsoleExceptions through EssUtilities and
 * reporting them through LogUtilities. Edits such as adding, attaching or removing port groups are
 * made on the advisor. createHostSystem, commitModificationsForHost and commitHostDeletion then
 * walk the advisor's plexes and images to modify and send IO port and host port changes through
 * each ESS's services, collecting failures into MultipleConsoleExceptions. Static state links
 * calls: getAllHosts records the host names and highest host number that checkHostNameUnicity and
 * getCurrentNewHostNumber read, and the commit and delete paths reset that number.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIESSDomainResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostID;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.ca.NIImage;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.ca.NIImageHostPort;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;
import com.ibm.storage.ess.ni.ca.NIImageIOPort;
import com.ibm.storage.ess.ni.ca.NIPlex;
import com.ibm.storage.ess.ni.ca.NIQueryHostsResult;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIAttachLoginPolicy;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFCArbitratedLoop;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcp;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyScsiFcpFicon;
import com.ibm.storage.ess.ni.option.config.NIFabricTopologyUnknown;
import com.ibm.storage.ess.ni.option.config.NIHostPortType;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeFICON;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcAl;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeUnknown;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides several static util methods for the host configuration
 * over the ESS domains.
 */
public class HostUtilities
{
	/**
	 * A single advisor instance handed out by getEnterpriseAdvisor. The other methods take the
	 * advisor as a parameter, so this instance is involved only when a caller passes it in.
	 */
	private static NIEnterpriseAdvisor staticAdvisor = new NIEnterpriseAdvisor();
	/**
	 * Highest N that getAllHosts parsed from host names ending in "Host N";
	 * getCurrentNewHostNumber offers N + 1. It is set to 0 when a search finds no hosts, and after
	 * commitModificationsForHost and deleteSelectedHosts. Between resets it only grows, because a
	 * larger parsed value replaces it and a smaller one is ignored.
	 */
	private static int hostNumber = 0;

	/**
	 * User names of the hosts from the last getAllHosts call that searched host numbers;
	 * checkHostNameUnicity compares new names against it. The whole vector is replaced on each
	 * such search, so it reflects that query only.
	 */
	private static Vector hostNames = new Vector(0);
	
	/**
	 * This method allows to query all the available hosts from all the domains specified as argument.
	 * If the parameter searchForVolumes is true a second query will be made to find the volume groups for each host
	 * @param dm the domainManager, not null
	 * @param essDomains, if null all existing domains will be considered.
	 * @param enterpriseAdvisor not null
	 * @param searchForVolumes
	 * @param searchLastHostNumber if true, the host names are collected and the last "Host N" number is searched
	 */
	public static NIQueryHostsResult getAllHosts(	EssDomainManager dm, EssDomainID[] essDomains,
													NIEnterpriseAdvisor enterpriseAdvisor,
													boolean searchForVolumes, boolean searchLastHostNumber)	throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAllHosts()", "searchVols="+searchForVolumes + " essDomains=" + essDomains);
		// A null manager is reported as fatal before any domain is looked up.
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getAllHosts()", "Null parameter: DomainManager",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: DomainManager"));
		}
		// Filled only when searchLastHostNumber is set and a result exists. Its size is what the
		// exit log reports, so the log shows 0 in every other case.
		Vector someHosts = new Vector();
		NIServices[] services = null;
		// Counts the services actually stored in the array. A count of zero at the end means the
		// advisor is not queried and null is returned.
		int servicesIdx = 0;
		NIQueryHostsResult queryResult = null;
		try
		{
			// With no explicit domains, the services of every connected domain are used (see
			// getAllNIServices). That list holds no nulls, so the array is full and the count
			// equals its length.
			if (essDomains == null || essDomains.length == 0)
			{
			    //add to the vector of NIServices only those that have connections
			    services = (NIServices[]) HostUtilities.getAllNIServices(dm).toArray(new NIServices[0]);
			    // getAllNIServices has already filtered out disconnected and null services, so no
			    // further check is made on this branch.
			    servicesIdx = services.length;			    
			}
			else
			{
				servicesIdx = 0;
				// Sized for every requested ID but filled from the front only with services that
				// pass checkConnection. With 3 IDs and one disconnected domain, slots 0 and 1 are
				// filled, slot 2 stays null and servicesIdx ends at 2; the array keeps its full
				// length.
				services = new NIServices[essDomains.length];
				for (int idx = 0; idx < essDomains.length; idx++)
				{
					// A null lookup result is not final here, because an offline manager keeps an
					// internal domain outside its ordinary list.
					EssDomain crtDomain = dm.getDomain(essDomains[idx]); 
					if (crtDomain != null)
					{	
					    NIServices niserv = crtDomain.getNIServices();
					    if (niserv != null)
					    {
					    	// A domain whose services have lost their connection is logged and
					    	// skipped rather than failing the whole query.
					    	if (niserv.checkConnection())
							{
								services[servicesIdx] = niserv;
								servicesIdx++;								
							}
					        else
					        {
					        	LogUtilities.log("HostUtilities", 
					        			         "getAllHosts(): domain for domainID=" + essDomains[idx], 
					        					 " is no longer connected! didn't add it to the list");
					        }
						}
					    else
					    {
					    	LogUtilities.log("HostUtilities", 
				        			         "getAllHosts(): domain for domainID=" + essDomains[idx], 
				        					 " has NULL NiServices!!! not adding it to the list..");		    	
					    }
					}
					else //search for the internal domain
					{
						LogUtilities.log("HostUtilities", 
      			         				 "getAllHosts(): NULL domain for domainID=" + essDomains[idx],
      			         				 null);
						
						// Only an offline manager has an internal domain to fall back on. It is
						// used only when its ID equals the requested one; otherwise the ID is
						// dropped without a log entry.
						if (dm instanceof EssDomainManagerOffline)
						{
							crtDomain = ((EssDomainManagerOffline) dm).getInternalDomain();
							//does the domain and the query have the same essDomainID? If so it's checked
							//if the connection to the simulated/offline machine is still opened
							if (crtDomain != null && crtDomain.getId().equals(essDomains[idx]))
							{
								LogUtilities.log("HostUtilities", 
			      			         			 "getAllHosts(): INTERNAL domain selected!",	null);
								
								NIServices niserv = crtDomain.getNIServices();
								if (niserv != null)
								{
									if (niserv.checkConnection())
									{
										services[servicesIdx] = niserv;
										servicesIdx++;								
									}
									else
									{
										LogUtilities.log("HostUtilities", 
								        			     "getAllHosts(): service for Internal dom", 
								        				 " is no longer connected! didn't add it to the list");									
									}
								}
								else
								{
									LogUtilities.log("HostUtilities", 
								        			 "getAllHosts(): NULL service for Internal dom", 
								        			 null);
								}
							}
						}
						else
						{
						    LogUtilities.log("HostUtilities", 
					        			     "getAllHosts(): NULL domain for domainID=" + essDomains[idx], 
					        				 "This is bad. Not adding it to the list of NIServices...");
						}
					}
				}
			}
			LogUtilities.log("HostUtilities", "getAllHosts() services =" + servicesIdx, null);
			
			// The advisor is asked only when at least one connected service was gathered;
			// otherwise queryResult stays null and null is returned.
			if (servicesIdx > 0)
			{				
			    // searchForVolumes is passed through unchanged and controls whether the advisor
			    // also looks up volume groups for each host.
			    queryResult = enterpriseAdvisor.getAllHosts(services, searchForVolumes);
			}
			else
			{
				LogUtilities.log("HostUtilities", "getAllHosts(): NO Valid connection", "not calling NIEA.getAllHosts");
			}
		}
		catch (NICAException exc)
		{
			// An advisor failure is converted to a ConsoleException and reported as fatal; no
			// partial result is kept.
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getAllHosts()",
												"NICAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		
		// Host name bookkeeping runs only on request and only when the advisor returned a result;
		// a null result leaves hostNumber and hostNames untouched.
		if (searchLastHostNumber && queryResult != null)
		{
			// The hosts are copied into a local vector so they can be read by index in the loop
			// below.
			someHosts.addAll(queryResult.getHosts());
			if (someHosts.size() > 0)
			{
				// The name list is rebuilt from scratch, so names of hosts that have disappeared
				// since the previous search drop out.
				hostNames = new Vector(someHosts.size());
				for (int idx = 0; idx < someHosts.size(); idx++)
				{
					LogUtilities.log("HostUtilities", "getAllHosts()", "parsing host name=" + someHosts.get(idx));
					String currentHostNm = ((NIEnterpriseHost) someHosts.get(idx)).getUserName();	
					hostNames.add(currentHostNm.toString());
					// Each name is split on whitespace and scanned for a "Host" token followed by
					// a positive integer that is the last token. "Host 7" and "My Host 7" both
					// yield 7. "Host 7 old" is skipped because a token follows the number. In
					// "Host x" the parse failure ends the scan of that name, and "Host 0" is
					// ignored.
					StringTokenizer strtok = new StringTokenizer(currentHostNm);
					while(strtok.hasMoreTokens())
					{
						String nextTok = strtok.nextToken();
						// compareTo is case-sensitive, so "host 7" in lower case is never counted.
						if (nextTok.compareTo("Host") == 0 && strtok.hasMoreTokens())
						{
							String numberTok = strtok.nextToken();
							int host_nbr = -1;
							try
							{
								// parseInt accepts a leading sign, so "Host -3" parses but is then
								// dropped by the positive check below.
								host_nbr = Integer.parseInt(numberTok);
								
							}
							catch (Exception z)
							{
								//not a number: stop parsing this name
								break;
							}
							
							// Zero and negative numbers are never recorded, so numbers offered to
							// users start at 1.
							if (host_nbr > 0)
							{
								LogUtilities.log("HostUtilities", "Parsed nbr=" + host_nbr + " last hostNumber=" + hostNumber, null);
								// Only a larger number at the end of the name replaces the stored
								// one. Names "Host 9" and "Host 3" leave hostNumber at 9 in either
								// order, and a stored 12 from an earlier search survives a search
								// that finds only "Host 9".
								if (!strtok.hasMoreTokens() && host_nbr > hostNumber)
								{
									hostNumber = host_nbr;
									LogUtilities.log("HostUtilities", "getAllHosts()", "found last host nbr=" + hostNumber);
								}
							}
						}
					}				
				}				
			}
			else
			{
				// An empty host list clears both the counter and the names, so the next suggested
				// number is 1 and every name counts as unique.
				hostNumber = 0;
				hostNames = new Vector();
			}
			LogUtilities.log("HostUtilities", "getAllHosts()", " last host number found=" + hostNumber);
		}
		LogUtilities.logExit("HostUtilities", "getAllHosts()", "Number of hosts="+someHosts.size());
		return queryResult;
	}

	/**
	 * This method allows to ask the enterprise Advisor for all the available
	 * HostPortGroups of an host for an ESS.
	 */
	public static Vector getAttachableImageHostPortGroups(NIEnterpriseHost host, NIImage essImage, NIEnterpriseAdvisor enterpriseAdvisor)
		throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAttachableImageHostPortGroups()", null);
		// Host and image are both required and checked before the advisor is called; the advisor
		// argument itself is not checked.
		if (host == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getAttachableImageHostPortGroups()", "Null parameters: host!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		if (essImage == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getAttachableImageHostPortGroups()", "Null parameters: essImage!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		Vector result = new Vector();
		try
		{
			// The advisor's list is copied into a new Vector, so changes the caller makes to the
			// returned vector do not touch the advisor's list.
			result.addAll(enterpriseAdvisor.getImageHostPortGroups(host, essImage));
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getAttachableImageHostPortGroups()",
												"NIParameterInvalidCAException",
												EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilities", "getAttachableImageHostPortGroups()", "number of ports = " + result.size());
		return result;
	}

	/**
	 * Method getAttachedImages.
	 * @param host
	 * @return the list of attached image lists, one for each port group of the host
	 */
	public static List getAttachedImages(NIEnterpriseHost host)
	{
		LogUtilities.logEntry("HostUtilities", "getAttachedImages( NIEnterpriseHost host )", String.valueOf(host));
		// One entry per port group, in the order the host lists its groups. Each entry is the list
		// the group's getAttachedImages returns, not a merged copy: a host with two groups yields
		// a list of two lists.
		List attachedImages = new ArrayList();
		// The host must be non-null; it is dereferenced here without a check.
		List associatedPotGroups = host.getPortGroups();
		Iterator iter = associatedPotGroups.iterator();
		while (iter.hasNext())
		{
			NIEnterpriseHostPortGroup currentHostPortGroup = (NIEnterpriseHostPortGroup) iter.next();
			List currentHostPortGroupImages = currentHostPortGroup.getAttachedImages();
			attachedImages.add(currentHostPortGroupImages);
		}
		LogUtilities.logExit("HostUtilities", "getAttachedImages( NIEnterpriseHost host )", String.valueOf(attachedImages));
		return attachedImages;
	}
	/**
	 * @return java.lang.String
	 * @param cr ConsoleResources
	 * @param crtHost NIEnterprisehost
	 */
	public static String getAttachmentTypes(ConsoleResource cr, NIEnterpriseHost crtHost)
	{
		LogUtilities.log("HostUtilities", "getAttachmentTypes()", crtHost != null ? crtHost.getUserName() : null);
		// Stays empty when the host is null or when no label applies, for example a non-SCSI host
		// whose type is neither ESCON nor FICON.
		String attachType = "";
		if (crtHost != null)
		{
			// SCSI hosts can report both fibre channel modes, so both labels may be added, each
			// followed by a space. A host with both gives the FCAL label, a space, the FCSF label
			// and a trailing space.
			if (crtHost.isSCSIHost())
		    {   
				if (crtHost.isThereFcAl())
				{
					attachType += cr.getString("LAB_HOST_ATTACH_TYPE_FCAL") + " ";
				}
				if (crtHost.isThereFcSf())
				{
					attachType += cr.getString("LAB_HOST_ATTACH_TYPE_FCSF") + " ";
				}
		    }
		    else
		    {
		    	// Non-SCSI hosts are classified by their host type through HostTypeBean. ESCON is
		    	// tested before FICON, at most one label is added, and it has no trailing space.
		    	HostTypeBean typeBean = new HostTypeBean(crtHost.getHostType());
		        if (typeBean.isESCONHostType())
		        {
		        	attachType += cr.getString("LAB_HOST_ATTACH_TYPE_ESCON"); 
		        }
		        else if (typeBean.isFICONHostType())
		        {
		        	attachType += cr.getString("LAB_HOST_ATTACH_TYPE_FICON");
		        }		    	
		    }
		}
		return attachType;
	}
	/**
	 * Returns the static instance of enterprise advisor.
	 * @return com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor
	 */
	public static NIEnterpriseAdvisor getEnterpriseAdvisor() 
	{
		return staticAdvisor;
	}

	/**
	 * @return int
	 * @param domainManager com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param volumeGroups NIVolumeGroupID[] 
	 */
	public static int getHostAttachCountForVolumeGroups(EssDomainManager domainManager, NIVolumeGroupID volumeGroups[])
		throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getHostAttachCountForVolumeGroups()", null);

		int result = 0;

		// Both arguments are required. An empty array is allowed and returns 0 without contacting
		// any advisor.
		if ((null == domainManager) || (null == volumeGroups))
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getHostAttachCountForVolumeGroups()",
												"Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR,
																	"getHostAttachCountForVolumeGroups(): Received null parameters!"));
		}

		if ( volumeGroups.length > 0)
		{
			// The ESS is taken from the first volume group only, so every group in the array is
			// counted through that one ESS's configuration advisor.
			NIESSID ess = volumeGroups[0].getESS();
			NIConfigurationAdvisor nica = getNIConfigurationAdvisor(domainManager, ess);
			List hostAttachments = null;
			List volGroupAttachments =  null;
			NIImageHostAttachment[] attachments = null;

			// get the host attachments
            try
            {
                // First all host attachments of the ESS are fetched. Each typed failure below is
                // converted with the helper for its family, server or CA, and reported as fatal.
                hostAttachments = nica.getImageHostAttachments( ess );
            }
            catch (NIUnavailableServerException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIUnknownCAException",
                                                    EssUtilities.createConsoleExceptionfromNIServerException(exc));
            }
            catch (NIUnknownCAException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIUnknownCAException",
                                                    EssUtilities.createConsoleExceptionfromNICAException(exc));
            }
            catch (NIQueryFailureCAException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIQueryFailureCAException",
                                                    EssUtilities.createConsoleExceptionfromNICAException(exc));
            }
            catch (NIParameterInvalidCAException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIParameterInvalidCAException",
                                                    EssUtilities.createConsoleExceptionfromNICAException(exc));
            }
            catch (NIUnauthorizedServerException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIUnauthorizedServerException",
                                                    EssUtilities.createConsoleExceptionfromNIServerException(exc));
            }
            catch (NIUnsupportedException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIUnsupportedException",
                                                    EssUtilities.createConsoleExceptionfromNIServerException(exc));
            }
            catch (NIServerException exc)
            {
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIServerException",
                                                    EssUtilities.createConsoleExceptionfromNIServerException(exc));
            }

			// A null attachment list is reported as fatal before it would be converted to an
			// array.
			if (hostAttachments == null)
			{
				LogUtilities.throwUnexpectedError(	"HostUtilities", "getHostAttachCountForVolumeGroups()",
													"Null array of NIImageHostAttachment objects obtained from the ConfigurationAdvisor.getImageHostAttachments(..)!",
													new ConsoleException(ConsoleConstants.FATAL_ERROR,
																		"getHostAttachCountForVolumeGroups(): Null array of NIImageHostPortGroup objects obtained from the ConfigurationAdvisor.getHostImageAttachments(..)!"));
                
			}

			// The second advisor call takes an array, so the list is converted here.
			attachments = (NIImageHostAttachment[]) hostAttachments.toArray( new NIImageHostAttachment[0]);

			// get the number of volume group attachments
			try
			{
				// The advisor matches the attachments against the given volume groups; the size of
				// the list it returns is the result. For example, 5 attachments of which 2 use the
				// groups give 2.
				volGroupAttachments = nica.getHostAttachments( attachments, volumeGroups );
			}
			catch(NIParameterInvalidCAException exc)
			{
                LogUtilities.throwUnexpectedError(  "HostUtilities", "getHostAttachCountForVolumeGroups()",
                                                    "NIParameterInvalidCAException",
                                                    EssUtilities.createConsoleExceptionfromNICAException(exc));
			}

			// Only a parameter failure is caught for this second call; other failures reach the
			// caller as they are.
			result = volGroupAttachments.size();
		}

		LogUtilities.logExit("HostUtilities", "getHostAttachCountForVolumeGroups()="+result, null);

		return result;
	}
	
	

	/**
	 * @return java.util.Vector
	 * @param domainManager com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param essID com.ibm.storage.ess.ni.identifiers.NIESSID
	 */
	public static Vector getHostAttachments(
		EssDomainManager domainManager,
		NIESSID essID)
		throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getHostAttachments()", null);

		// These null checks report through throwError rather than throwUnexpectedError, as the
		// other get helpers in this block do.
		if (domainManager == null)
		{
			LogUtilities.throwError(
				"HostUtilities",
				"getHostAttachments()",
				"Null parameter: domainManager !",
				new ConsoleException(
					ConsoleConstants.FATAL_ERROR,
					"Null parameter: domainManager ! "));
		}
        
        if (essID == null)
        {
            LogUtilities.throwError("HostUtilities", "getHostAttachments()", "Null parameter: essID !" , 
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: essID !"));
        }
        
		// Each image host attachment of the ESS becomes a HostAttachmentBean built from its
		// identifier, in the advisor's order. An ESS without attachments yields an empty vector.
		Vector result = new Vector();
		Vector imageHostAttachments = new Vector();
		// Reported as fatal inside getNIConfigurationAdvisor when the manager has no advisor for
		// this ESS.
		NIConfigurationAdvisor nica = getNIConfigurationAdvisor(domainManager, essID);
		//  get the host attachments
		try
		{
            imageHostAttachments.addAll(nica.getImageHostAttachments(essID));
        }
		catch (NIServerException exc)
		{
			// Server failures are caught before the wider CA failures, and each family is
			// converted by its own EssUtilities helper.
			LogUtilities.throwError("HostUtilities", "getHostAttachCountForVolumeGroups()",
									"NIServerException",
									EssUtilities.createConsoleExceptionfromNIServerException(exc));							
		}
		catch (NICAException exc)
		{
			LogUtilities.throwError("HostUtilities", "getHostAttachCountForVolumeGroups()",
									"NICAException",
									EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
				

		Enumeration hostPortGroupsEnum = imageHostAttachments.elements();
		while (hostPortGroupsEnum.hasMoreElements())
		{
			NIImageHostAttachment hostPort = (NIImageHostAttachment) hostPortGroupsEnum.nextElement();
			result.add(new HostAttachmentBean(hostPort.getIdentifier()));
			LogUtilities.log("HostUtilities", "getHostAttachments()", "added host attach " + hostPort.getIdentifier());
		}
		LogUtilities.logExit("HostUtilities", "getHostAttachments():", " number of attachments =" + result.size());
		return result;
	}
	/**
	 * Checks whether the host port type of the port group matches the fabric topology of the IO port.
	 * @param hostPortGroup NIImageHostPortGroup
	 * @param port NIImageIOPort
	 * @return boolean, false if a parameter is null
	 */
	
	public static boolean isHostPortCompatibleWithIOPort(	NIImageHostPortGroup hostPortGroup, NIImageIOPort port)
																	throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "isHostPortCompatibleWithIOPort()", null);
		boolean result = false;
		// Null inputs give false rather than an error.
		if (hostPortGroup != null && port != null)
		{
			NIHostPortType hostPortType = hostPortGroup.getHostPortType();
			NIFabricTopology topology = port.getFabricTopology();
			// Compatible pairs are: FC-AL host ports with arbitrated-loop IO ports,
			// switched-fabric host ports with SCSI FCP IO ports, FICON with FICON, and an unknown
			// host port type with any IO port whose topology is known. An IO port of the combined
			// SCSI FCP/FICON topology matches none of these, and an unknown topology matches
			// nothing.
			if ((hostPortType instanceof NIHostPortTypeSCSIFcAl && topology instanceof NIFabricTopologyFCArbitratedLoop) ||
					(hostPortType instanceof NIHostPortTypeSCSIFcSf && topology instanceof NIFabricTopologyScsiFcp) ||
					(hostPortType instanceof NIHostPortTypeFICON && topology instanceof NIFabricTopologyFicon) ||
					(hostPortType instanceof NIHostPortTypeUnknown && !(topology instanceof NIFabricTopologyUnknown)))
			{
				result = true;
			}
			LogUtilities.logExit("HostUtilities", "isHostPortCompatibleWithIOPort()", "result ="+result);
			return result;
		}
		else
		{
			LogUtilities.log("HostUtilities", "isHostPortCompatibleWithIOPort()", "NULL parameter received... returning false");
			return false;
		}
	}	
	/**
	 * @return java.lang.String
	 * @param port com.ibm.storage.ess.ni.application.resource.NIIOPort
	 */
	public static String getIOPortLocationCode(NIIOPort port, String appType)
	{
		LogUtilities.logEntry("HostUtilities", "getIOPortLocationCode()", "appType=" + appType);
		// A null port returns null, not an error. appType must be non-null because it is compared
		// below.
		if (port == null)
		{
			LogUtilities.logEntry("HostUtilities", "getIOPortLocationCode()", "NULL port received! Returning NULL!");
			return null;
		}
		int interfaceId = port.getInterfaceId();
		LogUtilities.log("HostUtilities", "getIOPortLocationCode()", "PortID="+port.getID().toString()+ "Port type=" + port.getPortType() 
		+ " mask bit index" + port.getPortMaskBitIndex() + " interface ID=" + interfaceId + " portLocation=" + port.getLocation() + " apptype=" + appType);
		
		// interface id: bits 8-12 enclosure, bits 4-7 card, bits 0-3 port
		int enclosureNumber = ((interfaceId >>> 8) & 0x0001F);
		int rNumber = enclosureNumber / 4;
		int iNumber = enclosureNumber % 4;
		String enclosureLocation = "R" + (rNumber + 1) + "-I" + (iNumber + 1);
		
		// The card number is shown 0-based except on DS8000 consoles, which add 1. interfaceId
		// 0x0123 gives enclosure 1, card 2 and port 3, so it becomes R1-I2-C3-T3 on DS8000 and
		// R1-I2-C2-T3 otherwise.
		int cardNumber = (interfaceId >>> 4) & 0x0000F;
		if (appType.compareTo(EssDomainManager.DS8000_APP) == 0)
        {
		    ++cardNumber;
        }

		String cardLocation = "C" + cardNumber;
		// The port number is printed as it is, with no offset, so the lowest port shows as T0.
		int portNumber = interfaceId & 0x0000F;
		String portLocation = "T" + portNumber;

		String locationCode = enclosureLocation + "-" + cardLocation + "-" + portLocation;
		LogUtilities.logExit("HostUtilities", "getIOPortLocationCode()", " location=" + locationCode);		
		return locationCode;
	}
	/**
	 * This method allows to ask the enterprise Advisor for all the available
	 * HostPortGroups of an ESS.
	 */
	public static Vector getImageHostPortGroups(	EssDomainManager dm, NIESSID essID, NIEnterpriseAdvisor enterpriseAdvisor)
													throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getImageHostPortGroups()", null);
		// Only the ESS ID is checked here; a null manager is caught inside getNIServices.
		if (essID == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getImageHostPortGroups()", "Null parameter: essID !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: essID !"));
		}
		Vector result = new Vector();
		try
		{
			// The advisor is first pointed at this ESS's services by
			// setNIServicesForEnterpriseAdvisor, which runs a host query with them. Only then are
			// all image host port groups of the ESS requested, so the two calls must stay in this
			// order.
			HostUtilities.setNIServicesForEnterpriseAdvisor(new NIServices[] {HostUtilities.getNIServices(dm, essID)}, enterpriseAdvisor);
			result.addAll(enterpriseAdvisor.getAllImageHostPortGroups(essID));
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getImageHostPortGroups()",
												"ESSNI exception: NIParameterInvalidCAException ",
												EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilities", "getImageHostPortGroups():", " number of host port groups =" + result.size());
		return result;
	}
	/**
	 * Method isIoPortUnknown.
	 * @param ioPort com.ibm.storage.ess.ni.ca.NIImageIOPort
	 * @return boolean
	 */
	public static boolean isIoPortUnknown(NIImageIOPort ioPort)
	{
		LogUtilities.logEntry("HostUtilities", "isIoPortUnknown()", null);
		
		// True only for a non-null port whose topology is the unknown kind; a null port answers
		// false.
		if (ioPort != null)
		{
		    LogUtilities.logExit("HostUtilities", "isIoPortUnknown()", null);
			return (ioPort.getFabricTopology() instanceof NIFabricTopologyUnknown);
		}
		else
		{
			LogUtilities.logExit("HostUtilities", "isIoPortUnknown()", "null NIIOPort... returning false");
			return false;
		}
	}
	/**
	 * Method getNIImage.
	 * @param host com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 * @param essid com.ibm.storage.ess.ni.identifiers.NIESSID
	 * @return NIImage
	 * @throws ConsoleException 
	 */
	public static NIImage getNIImage(NIEnterpriseHost host, NIESSID essid, NIEnterpriseAdvisor enterpriseAdvisor) throws ConsoleException
	{
		NIImage image = null;
		LogUtilities.logEntry("HostUtilities", "getNIImage()", null);
		if (host == null || essid == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIImage()", "Null parameters: host or essid !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: host or essid !"));
		}
		// The host's images come from getAvailESSsForHost. The first one whose ESS ID compares
		// equal to essid is returned, or null when none does.
		Vector ess = getAvailESSsForHost(host, enterpriseAdvisor);
			
		Enumeration essIter = ess.elements();
		while (essIter.hasMoreElements())
		{
			NIImage currentEss = (NIImage) essIter.nextElement();
			if (currentEss.getESSID().compareTo(essid) == 0)
			{
			    image = currentEss;
			    break;
			}
		}
		LogUtilities.logExit("HostUtilities", "getNIImage()", "image="+image); 
		return image;
	}
	
	/**
	 * Returns the nickname for the image.
	 * @return java.lang.String
	 * @param dm EssDomainManager not null
	 * @param image NIImage not null
	 * @throws ConsoleException in case of unexpected situation
	 */
	public static String getNicknameForEss(	EssDomainManager dm, NIImage image) throws ConsoleException
	{
		// The entry log calls dm.getAppType, so dm must be non-null on entry.
		LogUtilities.logEntry("HostUtilities", "getNicknameForEss()", "appType=" + dm.getAppType());
		String result = "";
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNicknameForEss()", "Null parameters: domain manager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: domain manager!"));
		}
		if (image == null)
		{
			LogUtilities.throwUnexpectedError(
					"HostUtilities", 
					"getNicknameForEss()",
					"Null parameter: NIImage !",
					new ConsoleException(
							ConsoleConstants.FATAL_ERROR,"Null parameter: NIImage !"));
		}
		// The name source depends on the console type. DS6000 uses the user name of the ESS's
		// storage facility, DS8000 uses the image nickname, and any other app type returns the
		// empty string.
		if (dm.getAppType().equals(EssDomainManager.DS6000_APP))
		{
			NIStorageFacility sf = getStorageFacilityForEss(dm, image.getESSID());
			
			// A null or blank facility name, such as "  ", falls back to the facility ID in square
			// brackets.
			if (sf.getUserName() == null || sf.getUserName().trim().compareTo("") == 0)
			{
				result = "[" + sf.getID().toString() + "]";
			}
			else
			{
				result =  sf.getUserName();
			}
		}
		else if (dm.getAppType().equals(EssDomainManager.DS8000_APP))
		{
			// A null or blank image nickname falls back to the ESS ID in square brackets.
			if (image.getNickName() == null || image.getNickName().trim().compareTo("") == 0)
			{
				result = "[" + image.getESSID().toString() + "]";
			}
			else
			{
				result =  image.getNickName();
			}
		}		
		LogUtilities.logExit("HostUtilities", "getNicknameForEss()", "nickname=" + result);
		return result;
	}

	/**
	 * Method getStorageFacilityForEss.
	 * @param dm com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param niessid com.ibm.storage.ess.ni.identifiers.NIESSID
	 * @return NIStorageFacility
	 * @throws ConsoleException
	 */
	public static NIStorageFacility getStorageFacilityForEss(EssDomainManager dm, NIESSID niessid) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getStorageFacilityForEss()", null);
		NIStorageFacility result = null;
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getStorageFacilityForEss()", "Null parameters: domain manager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: domain manager!"));
		}
		if (niessid == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getStorageFacilityForEss()", "Null parameter: essID !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: essID !"));
		}
		// The facility ID is read from the ESS ID itself, so no lookup is needed to know which
		// facility to query.
		NIStorageFacilityID nisfId = niessid.getStorageFacility();
		NIServices services = getNIServices(dm, niessid);
		try
		{
		    NIConfigQueryResult query = null;
		    // A DS6000 console on connection type 1 asks for the single facility directly. Every
		    // other case uses the batch query with a one-element array. In both cases the first
		    // resource of a successful result is taken.
		    if (dm.getAppType().compareTo(EssDomainManager.DS6000_APP) == 0 && services.getConnectionType() == 1)
		    {
		    	query = services.getDomainService().getStorageFacility(nisfId);		    	
		    }
		    else
		    {
		        query = services.getDomainService().getStorageFacilities(new NIStorageFacilityID[]{nisfId});
		    }
			// An unsuccessful query is logged and then reported as fatal rather than returning
			// null.
			if (query.isSuccessful())
			{
				result = (NIStorageFacility) query.getResourceList().get(0);

			}
			else
			{
				LogUtilities.log("HostUtilities","getStorageFacilityForEss()","UNSUCCESSFUL QUERY!!! ");
				LogUtilities.throwUnexpectedError(	"HostUtilities",
													"getStorageFacilityForEss()",
													"Unsuccessful Query: getStorageFacility for nisfID="+nisfId,
													new ConsoleException(
														ConsoleConstants.FATAL_ERROR,
														"Unsuccessful Query: getStorageFacility for nisfID="+nisfId));
			}
		}
		catch (NIServerException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getStorageFacilityForEss()",
												"NIServerException",
												EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit("HostUtilities", "getStorageFacilityForEss()", null);
		return result;
	}

	/**
	 * Returns the specified NIVolumeGroup object.
	 * 
	 * @param 	domainManager 	Domain manager, not null
	 * @param 	volGrpID		Volume group to look up
	 * @return	The specified NIVolumeGroup
	 * @throws	ConsoleException if an unexpected event occurred or no matching volume group is found
	 */	
	public static NIVolumeGroup getVolumeGroup(	EssDomainManager domainManager, NIVolumeGroupID volGrpID) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getVolumeGroup()", null);

		if (domainManager == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroup()", "Null parameter: domainManager !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: domainManager ! "));
		}
		if (volGrpID == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroup()", "Null parameter: volGrpID !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: volGrpID !"));
		}
		Vector result = new Vector();
		// The logical configuration service is chosen by the ESS embedded in the volume group ID.
		NILogicalConfigurationService confService = getNILogicalConfigurationService(domainManager, volGrpID.getESS());
		try
		{
			// Only this one ID is requested, so a well-formed answer holds at most one group.
			result.addAll(confService.getVolumeGroups(	new NIVolumeGroupID[]
														{ volGrpID}).getResourceList());
		}
		catch (NIServerException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities",
												"getSelectableHostAttachments()", "ESSNI exception: NIServerException ",
												EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		// Exactly one non-null group must come back. Zero groups, several groups or a null entry
		// all lead to the fatal report below.
		if (result.size() == 1)
		{
			NIVolumeGroup volGrp = (NIVolumeGroup) result.get(0);
			if (volGrp!=null)
			{
				LogUtilities.logExit("HostUtilities", "getVolumeGroup()", null);
				return volGrp;		
			}
		}
		LogUtilities.throwUnexpectedError(
			"HostUtilities", 
			"getVolumeGroup()",
			"Could not find volume group for " + volGrpID,
			new ConsoleException(
				ConsoleConstants.FATAL_ERROR));
		return null;
	}
	/**
	 * This methods allow to get the NIVolumeGroupID to which an attachment
	 * specified is assigned to.
	 * 
	 * @param domainManager EssDomainManager not null
	 * @param hostAttachment HostAttachmentBean not null
	 * @param essID NIESSID
	 */
	public static NIVolumeGroupID getVolumeGroupByHostAndEss(	EssDomainManager domainManager, HostAttachmentBean hostAttachment,
																			NIESSID essID)
																			throws ConsoleException, NIUnavailableServerException,
																				NIUnsupportedException,
																				NIUnauthorizedServerException,
																				NIParameterInvalidCAException,
																				NIQueryFailureCAException,
																				NIConnectionCAException,
																				NIUnknownCAException,
																				NIServerException
	{
		LogUtilities.logEntry("HostUtilities", "getVolumeGroupByHostAndEss()", null);
		if (domainManager == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroupByHostAndEss()", "Null parameter: domainManager !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: domainManager ! "));
		}
		if (hostAttachment == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroupByHostAndEss()", "Null parameter: hostAttachment !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: hostAttachment !"));
		}
		if (essID == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroupByHostAndEss()", "Null parameter: essID !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: essID !"));
		}
		// All host attachments of the ESS are fetched and searched in order; the bean's compareTo
		// decides whether it matches each attachment identifier.
		NIConfigurationAdvisor adv = getNIConfigurationAdvisor(domainManager, essID);
		List imageAttachments = null;
		try
		{
			imageAttachments = adv.getImageHostAttachments(essID);
		}
		catch(NIServerException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroupByHostAndEss()",
												"NIServerException",
												EssUtilities.createConsoleExceptionfromNIServerException(exc));			
		}
		catch(NICAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getVolumeGroupByHostAndEss()",
												"NICAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
			
		if (imageAttachments != null)
		{
			Iterator attachmentsIter = imageAttachments.iterator();
			while (attachmentsIter.hasNext())
			{
				NIImageHostAttachment hostAttach = (NIImageHostAttachment) attachmentsIter.next();
				if (hostAttachment.compareTo(hostAttach.getIdentifier()) == 0)
				{
					LogUtilities.logExit( "HostUtilities", "getVolumeGroupByHostAndEss(): for attach=" + hostAttachment + "found volume group id=" +
					hostAttach.getVolumeGroup(), null);
					// The first match wins and its volume group ID is returned.
					return hostAttach.getVolumeGroup();
				}
			}
		}
		LogUtilities.logExit( "HostUtilities", "getVolumeGroupByHostAndEss(): did not find a Volume Group for the specified host attachment id" +
		hostAttachment.getHostAttachment(), null);
		// No match, or a null attachment list, yields null rather than an error.
		return null;
	}
	/**
	 * Method addHostPort.
	 * @param hostSystem com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 * @param quantity int
	 * @param hostAttachType HostPortTypeBean
	 * @param group boolean
	 * @throws ConsoleException 
	 */
	public static void addHostPort(	NIEnterpriseHost hostSystem, int quantity, HostPortTypeBean hostAttachType, boolean group, NIEnterpriseAdvisor enterpriseAdvisor)
											throws ConsoleException
	{
		// Validation comes before the entry log because that log message dereferences both
		// arguments.
		if (hostSystem == null || hostAttachType == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "addHostPort()", "Received null parameter: hostSystem or hostAttachType is null",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received null parameter: hostSystem or hostAttachType is null"));
		}
		LogUtilities.logEntry("HostUtilities", "addHostPort():", "host="+hostSystem.getUserName()+" port type="+hostAttachType.toString()+" quantity="+quantity+" group="+group);	
		try
		{
			// quantity and the group flag are passed to the advisor unchanged; the bean supplies
			// the library's host port type. The advisor argument is not null-checked.
			enterpriseAdvisor.addHostPortGroup(hostSystem, quantity, hostAttachType.getHostPortType(), group);
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities",
												"addHostPort()",
												"NIParameterInvalidCAException at adding the host port groups",
												EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilities", "addHostPort():","host="+hostSystem.getUserName()+" port type="+hostAttachType.toString());
	}

	/**
	 * @return boolean
	 * @param image com.ibm.storage.ess.ni.ca.NIImage
	 */
	public static boolean areAnyIOPortsAvailable( NIImage image, NIImageHostPortGroup portGroup, NIEnterpriseAdvisor enterpriseAdvisor)
																	throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "areAnyIOPortsAvailable()", null);
		// The advisor is included in the null check here because getAvailStorageImagePorts calls
		// it directly.
		if ((image == null) || (enterpriseAdvisor == null) || (portGroup == null))
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "areAnyIOPortsAvailable()", "Null parameter!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter received!"));
		}

		// Ports come from getAvailStorageImagePorts for this image and port group. The scan stops
		// at the first port that is available and has a known topology; an available port with
		// unknown topology does not count, so a list holding only such a port answers false.
		Vector storageImagePorts = getAvailStorageImagePorts(image, portGroup, enterpriseAdvisor);
		Enumeration portsEnum = storageImagePorts.elements();
		while (portsEnum.hasMoreElements())
		{
			NIImageIOPort ioPort = (NIImageIOPort) portsEnum.nextElement();
			if (ioPort.isAvailable())
			{			
				NIFabricTopology topology = ioPort.getFabricTopology();
				if (!(topology instanceof NIFabricTopologyUnknown))
				{
					LogUtilities.logExit("HostUtilities", "areAnyIOPortsAvailable(): TRUE", null);
					return true;					
				}
			}
		}
		LogUtilities.logExit("HostUtilities", "areAnyIOPortsAvailable(): FALSE", null);
		return false;
	}
	/**
	 * @return java.util.List of the available IO ports or of those with unknown topology
	 * @param image com.ibm.storage.ess.ni.ca.NIImage
	 */
	public static List areAnyIOPortsAvailableForExpressConfig(	NIImage image, NIImageHostPortGroup portGroup, NIEnterpriseAdvisor enterpriseAdvisor)
																	throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "areAnyIOPortsAvailableForExpressConfig()", null);
		if ((image == null) || (enterpriseAdvisor == null) || (portGroup == null))
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities",
												"areAnyIOPortsAvailableForExpressConfig()",
												"Null parameter!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter received!"));
		}
		// Returns the qualifying ports rather than a flag: every available port whatever its
		// topology, plus unavailable ports whose topology is unknown. An empty list means none
		// qualified.
		Vector result = new Vector();
		Vector storageImagePorts = getAvailStorageImagePorts(image, portGroup, enterpriseAdvisor);
		Enumeration portsEnum = storageImagePorts.elements();
		while (portsEnum.hasMoreElements())
		{
			NIImageIOPort ioPort = (NIImageIOPort) portsEnum.nextElement();
			if (ioPort.isAvailable())
			{
				LogUtilities.logExit("HostUtilities", "areAnyIOPortsAvailableForExpressConfig(): TRUE", null);
				result.add(ioPort);			
			}
			else
			{
				NIFabricTopology topology = ioPort.getFabricTopology();
				if (topology != null && topology instanceof NIFabricTopologyUnknown)
				{
					LogUtilities.logExit("HostUtilities", "areAnyIOPortsAvailableForExpressConfig(): TRUE", "found IOPort with unknown topology..");
					result.add(ioPort);					
				}
			}
		}
		LogUtilities.logExit("HostUtilities", "areAnyIOPortsAvailableForExpressConfig()", "compatible storage image ports = " + result);
		return result;
	}
	/**
	 * Attaches the image host port group to the image.
	 * @param niImage NIImage not null
	 * @param imageHostPortGroup NIImageHostPortGroup not null
	 * @param loginPolicy NIAttachLoginPolicy not null
	 * @param enterpriseAdvisor com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor
	 */
	public static void attachHostPortGroupToImage(	NIImage niImage, NIImageHostPortGroup imageHostPortGroup,
															NIAttachLoginPolicy loginPolicy, NIVolumeGroupID volGrpID,
															NIImageIOPort[] ioPorts, NIEnterpriseAdvisor enterpriseAdvisor)
															throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "attachHostPortGroupToImage()", null);
		LogUtilities.log("HostUtilities","attachHostPortGroupToImage()","image: "+niImage+", imagehostportgroup: "+imageHostPortGroup+", loginPolicy: "+loginPolicy+", volGroupID: "+volGrpID+", ioPorts: "+ioPorts+", ea: "+enterpriseAdvisor);
		// Image, port group and login policy are required. volGrpID and ioPorts may be null and
		// are passed to the advisor as given.
		if ((niImage == null) || (imageHostPortGroup == null) || (loginPolicy == null))
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "attachHostPortGroupToImage()", "Null parameter !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter !"));
		}
		LogUtilities.log("HostUtilities","attachHostPortGroupToImage()","attempting call to ea.attachHostPortGroupToImage");
		try
		{
		    LogUtilities.log("HostUtilities","attachHostPortGroupToImage()","attempting call to ea.attachHostPortGroupToImage 2");
			// Only a parameter failure is caught; it is converted and reported as fatal.
			enterpriseAdvisor.attachHostPortGroupToImage(niImage, imageHostPortGroup, loginPolicy, volGrpID, ioPorts);
		    LogUtilities.log("HostUtilities","attachHostPortGroupToImage()","completed call to ea.attachHostPortGroupToImage 2");
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "attachHostPortGroupToImage()", "NIParameterInvalidCAException",
												EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilities", "attachHostPortGroupToImage()", null);
	}
	/**
	 * @return boolean
	 * @param newHostName java.lang.String
	 */
	public static boolean checkHostNameUnicity(String newHostName)
	{
	    LogUtilities.logEntry("HostUtilities", "checkHostNameUnicity()", "newhostName="+newHostName);
		boolean result = true;
		// A null name counts as not unique, so a caller that checks this result rejects it.
		if (newHostName == null)
		{
			LogUtilities.log("HostUtilities", "checkHostNameUnicity()", "ERROR: received host name is NULL!");
			return false;
		}
		// The comparison is exact and case-sensitive against the names gathered by the last
		// getAllHosts host-number search. Before any such search the list is empty and every
		// non-null name passes. With names "Host 1" and "Srv", "Srv" gives false and "srv" gives
		// true.
		if (hostNames.size() > 0)
		{
			for (int idx = 0; idx < hostNames.size(); idx++)
			{
				if(newHostName.compareTo((String) hostNames.get(idx)) == 0)
				{
					result = false;
				    break;
				}
			}
		}
		LogUtilities.logExit("HostUtilities", "checkHostNameUnicity()", "result="+result);
		return result;
	}
	/**
	 * This method is used to check the unicity of the host port names
	 *  
	 * @return java.util.List, the result of the enterprise advisor's WWPN verification
	 */
	public static List checkWWPNUniqueness( NIImage image, NIImageHostPortGroup imageHPG, NIEnterpriseAdvisor advisor)
						throws ConsoleException
	{
	    List result = new Vector();
	    LogUtilities.logEntry("HostUtilities", "checkWWPNUniqueness()", null);
	    try
	    {
            // The advisor's verification list replaces the empty default and is returned as it is;
            // its entries are only logged here, not interpreted.
            result = advisor.verifyUniqueWWPNs(image, imageHPG);
        }
	    catch (NIParameterInvalidCAException e)
        {
            LogUtilities.throwUnexpectedError(  "HostUtilities", "checkWWPNUniqueness()", "NIParameterInvalidCAException",
                                                EssUtilities.createConsoleExceptionfromNICAException(e));
        }
	    for (int idx = 0; idx < result.size(); idx++)
        {
	       LogUtilities.log("HostUtilities", "checkWWPNUniqueness()", "result idx="+idx + "  val="+result.get(idx).toString());
        }
	    LogUtilities.logExit("HostUtilities", "checkWWPNUniqueness()", null);
	    return result;
	}

	/**
	 * Assigns the volume group to the host attachment.
	 * @param niImage NIImage not null
	 * @param imageHostPortGroup NIImageHostPortGroup not null
	 * @param volGrpID NIVolumeGroupID
	 * @param enterpriseAdvisor com.ibm.storage.ess.ni.ca.NIEnterpriseAdvisor
	 */
	public static void expressaAsignVolumeGroupToHostAttachment(	NIImage niImage, NIImageHostPortGroup imageHostPortGroup,
															                NIVolumeGroupID volGrpID, NIEnterpriseAdvisor enterpriseAdvisor)
															                        throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "expressaAsignVolumeGroupToHostAttachment()", null);
		LogUtilities.log("HostUtilities","expressaAsignVolumeGroupToHostAttachment()","image: "+niImage+", imagehostportgroup: "+imageHostPortGroup+
		                ", volGroupID: "+volGrpID+", ea: "+enterpriseAdvisor);
		// Image and port group are required. volGrpID is passed on without a check, so the advisor
		// decides what a null group means.
		if ((niImage == null) || (imageHostPortGroup == null))
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "expressaAsignVolumeGroupToHostAttachment()", "Null parameter !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter !"));
		}
		try
		{
		    LogUtilities.log("HostUtilities","expressaAsignVolumeGroupToHostAttachment()","attempting call to ea.attachHostPortGroupToImage 2");
		    // Only a parameter failure from the advisor is caught and reported; any other
		    // exception type reaches the caller as it is.
		    enterpriseAdvisor.assignVolumeGroupToHostAttachment(niImage, imageHostPortGroup, volGrpID);
		    LogUtilities.log("HostUtilities","expressaAsignVolumeGroupToHostAttachment()","completed call to ea.attachHostPortGroupToImage 2");		
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "expressaAsignVolumeGroupToHostAttachment()", "NIParameterInvalidCAException",
												EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilities", "expressaAsignVolumeGroupToHostAttachment()", null);
	}
	
	/**
	 * Returns the EssDomain for the NIService from the domainManager .
	 * If there's no matching domain, null is returned.
	 * 
	 * @param 	dm		EssDomainManager
	 * @param 	services	Services used by the searched domain
	 * @return	EssDomain for the given NIService
	 */
	public static EssDomain findDomainForNIServices(	EssDomainManager dm, NIServices services) throws ConsoleException
	{
	    EssDomain result = null;
		LogUtilities.logEntry("HostUtilities", "findDomainForNIServices()", "services=" + services);
		if (dm != null && services != null)
		{
			List domains = dm.getDomains();
			if (domains != null && !domains.isEmpty())
			{
				// Every domain is visited without breaking, so if several domains hold equal
				// services the last one wins. The result is null when none matches or either
				// argument is null.
				for (int idx=0; idx < domains.size(); idx++)
				{
					NIServices crtServices = ((EssDomain) domains.get(idx)).getNIServices();
					// The match uses equals on the services objects; domains without services are
					// skipped.
					if (crtServices != null && crtServices.equals(services))
					{
						LogUtilities.log("HostUtilities", "findDomainForNIServices()", " found domain=" + domains.get(idx));
						result =  (EssDomain) domains.get(idx);
					}
				}
			}
		}
		else
		{
			LogUtilities.log("HostUtilities", "findDomainForNIServices()", "Null parameter received! Returning null...");
		}
		LogUtilities.logExit("HostUtilities", "findDomainForNIServices()", "result=" + result);
		return result;
	}
	
	/**
	 * This method gets the nicknames for the plexes to which the ESS domains are attached.
	 */
	public static String findStoragePlexNickaname(EssDomainManager dm, EssDomain domain)
	{
		LogUtilities.logEntry("HostUtilities", "findStoragePlexNickaname()", "domain= " + domain);
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "findStoragePlexNickaname()", "Null parameters: domain manager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: domain manager!"));
		}
		String result = null;
		try
		{
			// A null domain returns null; the check sits inside the try before the plex name is
			// read.
			if (domain == null)
			{
				LogUtilities.logExit("HostUtilities", "findStoragePlexNickaname()", "Null domain received... returning null.");
				return null;
			}
			// Any exception while reading the plex name is logged and makes the method return null
			// without trying the fallbacks below.
			result = EssDomainUtilities.getStoragePlexName(domain); 
		}
		catch (Exception e)
		{
			LogUtilities.logError(	"HostUtilities", "findStoragePlexNickaname()", "ESSNI/CA exception: GenericException ",
									new ConsoleException(	ConsoleConstants.FATAL_ERROR, e));
			return null;
		}
		// Blank or missing names fall back in this order: the host name of the domain's first IP
		// address, then that address's string form if the host name is null, then the storage plex
		// ID in brackets if reading the address throws.
		if (result == null || result.trim().compareTo("") == 0)
		{
			LogUtilities.log("HostUtilities", "findStoragePlexNickaname()", "null nickname obtained for domain=" + domain 
							 + " returning hostname instead...");
			try
			{
				result = domain.getIpAddresses().getAddress(0).getHostName();
				if (result == null)
				{
					LogUtilities.log("HostUtilities", "findStoragePlexNickaname()", "null hostname obtained for domain=" + domain 
									 + " returning ip instead...");
					result = domain.getIpAddresses().getAddress(0).toString();
				}
			}
			catch (Exception e)
			{
				LogUtilities.log("HostUtilities", "findStoragePlexNickaname()", "EXCEPTIN for domain=" + domain 
								 + " returning StoragePlesId instead...");
				result = "["+ domain.getStoragePlexId().toString() + "]";
			}
		}
		LogUtilities.logExit("HostUtilities", "findStoragePlexNickaname()", "result=" + result);
		return result;
	}
	/**
	 * Checks whether any attached IO port of the image is incompatible with the host port group.
	 * @return boolean, true if a parameter is null
	 * @param crtHostPort NIImageHostPortGroup
	 * @param image NIImage
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 */
	public static boolean hasIncompatibleAttachments(	NIImageHostPortGroup crtHostPort, NIImage image, NIEnterpriseAdvisor enterpriseAdvisor)
																				throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "hasIncompatibleAttachments()", null);
		boolean result = false;
		// Null inputs answer true, the opposite of isHostPortCompatibleWithIOPort's false, so
		// missing data reads as a conflict.
		if (crtHostPort != null && image != null && enterpriseAdvisor != null)
		{
			Vector ioPorts = getAvailStorageImagePorts(image, crtHostPort, enterpriseAdvisor);
			for (int idx=0; idx < ioPorts.size(); idx++)
			{
				NIImageIOPort ioPort = (NIImageIOPort) ioPorts.get(idx);
			    // Only ports already attached are checked. The loop keeps going after a conflict,
			    // so each incompatible port is logged; an FC-AL port group with one attached SCSI
			    // FCP port yields true.
			    if (ioPort.isAttached())
			    {
				    boolean partialResult = HostUtilities.isHostPortCompatibleWithIOPort(crtHostPort, (NIImageIOPort) ioPorts.get(idx));
				    if (!partialResult)
				    {
					    LogUtilities.log("HostUtilities", "hasIncompatibleAttachments()", "FOUND icompatible " + ioPort);
						result = true;
				    }
			    }
			}
			LogUtilities.logExit("HostUtilities", "hasIncompatibleAttachments()", "result=" + result);
			return result;
		}
		else
		{
			LogUtilities.log("HostUtilities", "isHPGincompatibleWithPort()", "NULL parameter received... returning false");
			return true;
		}
	}
	/**
	 * @param hostSystem com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 * @param hostPortGroup com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup
	 * @param wwpns java.util.Vector
	 */
	public static void modifyHostPort(	NIEnterpriseHost hostSystem, NIEnterpriseHostPortGroup hostPortGroup, Vector wwpns,
														NIEnterpriseAdvisor enterpriseAdvisor)
														throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "modifyHostPort()", null);
		try
		{
			// wwpns must hold Strings, because it is converted to a String array for the advisor;
			// none of the arguments is null-checked.
			enterpriseAdvisor.modifyHostPortGroup(hostSystem, hostPortGroup, (String[]) wwpns.toArray( new String[0]));
		}
		catch (NICAException e)
		{
			ConsoleException cex = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwUnexpectedError("HostUtilities","modifyHostPort()", "NICAException", cex);
		}
		catch (NIServerException exc)
		{
			ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(exc);
            LogUtilities.throwUnexpectedError("HostUtilities","modifyHostPort()", "NIServerException", cex);
		}
		LogUtilities.logExit("HostUtilities", "modifyHostPort()", null);
	}
	/**
	 * @param dm EssDomainManager
	 * @throws ConsoleException
	 */
	public static Vector queryUsedWWPNs(EssDomainManager dm) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "queryUsedWWPNs()", null);
		Vector usedWWPNs = new Vector();
        // Every ESS known to the connected domains is visited. An ESS whose services are missing
        // or disconnected, whose query is unsuccessful or which throws a server exception is
        // logged and skipped, so the result holds whatever the reachable machines report.
        List imageIDs = getAllESSIDs(dm);
		for (int i = 0; i < imageIDs.size(); i++)
        {
            NIESSID essID = (NIESSID) imageIDs.get(i);
            NIServices services = getNIServices( dm, essID );
            if (services != null && services.checkConnection())
            {
                NIHostConfigurationService hostCfgService = services.getHostConfigurationService();
                try
                {
                    NIConfigQueryResult configResult = hostCfgService.getSCSIHostPorts( essID );
                    if (configResult.isSuccessful())
                    {
                        List hostPorts = configResult.getResourceList();
                        for( int idx = 0; idx < hostPorts.size(); idx++)
                        {
                            NISCSIHostPort hostPort = (NISCSIHostPort) hostPorts.get(idx);
                            // WWPNs are stored as lowercase hex without leading zeros:
                            // 0x5005076300C09A2B becomes "5005076300c09a2b" and 0x0A becomes "a".
                            // Any list compared against this one must use the same form.
                            usedWWPNs.add(Long.toHexString( hostPort.getWWPN()));
                        }				
                    }
                    else
                    {
                        LogUtilities.log( "HostUtilities", "queryUsedWWPNs->getSCSIHostPorts( essID )",
                                            "query result NOT SUCCESSFUL!");
                    }
                }
                catch ( NIServerException exc )
                {
                    LogUtilities.log( "HostUtilities", "queryUsedWWPNs->getSCSIHostPorts( essID ) " + essID +
                            " threw NIServerException...+" + exc, null);
                    
                }
            }
            else
            {
                LogUtilities.log("HostUtilities", "queryUsedWWPNs()", " NULL or unconnected niservices obtained for essid=" + essID);
            }	
        }
		LogUtilities.logExit("HostUtilities", "queryUsedWWPNs()", "result.size=" + usedWWPNs.size());
		return usedWWPNs;
	}

	/**
	 * This method allows to refresh the IOPorts data after certain operations (attach/unattach hosts).
	 * @param essImage NIImage not null
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 * @throws ConsoleException in case of unexpected situation
	 */
	public static void refreshIOPortsData(NIImage essImage, NIEnterpriseAdvisor enterpriseAdvisor) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "refreshIOPortsData()", null);
		// A null image is both logged and reported as fatal.
		if (essImage == null)
		{
		    LogUtilities.log("HostUtilities", "refreshIOPortsData()", "NULL NIImage received!!!");
			LogUtilities.throwUnexpectedError(	"HostUtilities", "refreshIOPortsData()", "Null parameters: NIImage!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: NIImage!"));
		}
		try
		{
		    // Server and CA failures from the refresh are converted by their own helpers and
		    // reported through throwError.
		    enterpriseAdvisor.refreshImageIOPorts(essImage);
		}
		catch (NIServerException e)
		{
		    LogUtilities.throwError("HostUtilties", "refreshIOPortsData()", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		catch (NICAException e)
		{
		    LogUtilities.throwError("HostUtilties", "refreshIOPortsData()", EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilities", "refreshIOPortsData()", null);
	}
	/**
	 * Method removeHostPortGroup.
	 * @param host NIEnterpriseHost not null
	 * @param hostPortGroup NIEnterpriseHostPortGroup
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 */
	public static void removeHostPortGroup(NIEnterpriseHost host, NIEnterpriseHostPortGroup hostPortGroup, NIEnterpriseAdvisor enterpriseAdvisor)
																			throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "removeHostPortGroup()", null);
	
		// Only the host is checked; a null port group is passed to the advisor as it is.
		if (host == null)
		{
			LogUtilities.throwUnexpectedError(
				"HostUtilities",
				"removeHostPortGroup()",
				"Null parameter: host !",
				new ConsoleException(
					ConsoleConstants.FATAL_ERROR,
					"Null parameter: host !"));
		}
		try
		{
			// Each catch below handles one exception kind. CA kinds are converted with the CA
			// helper and server kinds with the server helper before being reported as fatal.
			enterpriseAdvisor.removeHostPortGroup(host, hostPortGroup);
		}
		catch (NIUnknownCAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIUnknownCAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		catch (NIQueryFailureCAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIQueryFailureCAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		catch (NIParameterInvalidCAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIParameterInvalidCAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		catch (NIUnauthorizedServerException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIUnauthorizedServerException",
												EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		catch (NIUnsupportedException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIUnsupportedException",
												EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		catch (NIServerException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIServerException",
												EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		catch (NIConnectionCAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "removeHostPortGroup()", "NIConnectionCAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		LogUtilities.logExit("HostUtilities", "removeHostPortGroup()", "host="+host );
		return;
	}

	/**
	 * Returns the first storage plex to modify from the enterprise advisor. If there's no such
	 * storage plex null is returned and a message is logged.
	 * @param host a NIEnterpriseHost object, not null
	 * @return the first NIPlex to modify or null
	 * @throws ConsoleException if the host is null
	 */
	protected static NIPlex getAStoragePlexForHost(NIEnterpriseHost host, NIEnterpriseAdvisor enterpriseAdvisor) 
																							throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAStoragePlexForHost():", null);
		if (host == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getAStoragePlexForHost()", "Null parameters: host!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: host!"));
		}
		List storagePlexes = null;
		// Only the first plex in the advisor's plexes-to-modify list is used; the host serves only
		// for the null check and the log message.
		storagePlexes = enterpriseAdvisor.getPlexesToModify();
		if (storagePlexes == null || storagePlexes.isEmpty())
		{
			LogUtilities.log("HostUtilities", "getAStoragePlexForHost():",
							 "Null or empty List of NIPlexes obtained from CA for the host " + host.getUserName());
			return null;
		}
		LogUtilities.logExit("HostUtilities", "getAStoragePlexForHost():", null);
		return (NIPlex) storagePlexes.get(0);
	}

	/**
	 * @return java.util.Vector, the vector contains NIESSID objects, not null
	 */
	protected static Vector getAllESSIDs(EssDomainManager dm) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAllESSIDs()", null);
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(
					"HostUtilities", 
					"getAllESSIDs()",
					"Null parameters: domain manager!", 
					new ConsoleException(
							ConsoleConstants.FATAL_ERROR,"Null parameters: domain manager!"));
		}
		Vector result = new Vector();
		// Only the domains the manager reports as connected are considered. A failure in one
		// domain is logged and the next domain is tried, so the result is never null but may be
		// partial.
		List domains = dm.getConnectedDomains();
		Iterator domainIter = domains.iterator();
		while(domainIter.hasNext())
		{
		    EssDomain crtDomain = (EssDomain) domainIter.next();
		    NIServices services = crtDomain.getNIServices();
		    
			try
			{
				if (services != null)
				{
					// Connection type 1 (logged as REEF) lists ESSs through the initial
					// configuration service, whose entries carry the ESS ID directly. The other
					// types, logged as 2107RT, offline or simulated, go through the domain service
					// and read the ID from each image's own ID.
					if (crtDomain.getNIServices().getConnectionType() == 1)
					{					
						NIESSDomainResult domResult = services.getInitialConfigurationService().getESSs();   	
						if (domResult.isSuccessful())
						{
							List essDomainElemsList = domResult.getResourceList();					
					
							for (int idx = 0; idx < essDomainElemsList.size(); idx++)
							{
								NIESSDomainElement essDomainElm = (NIESSDomainElement) essDomainElemsList.get(idx);
								NIESSID essId = essDomainElm.getESS();						
								if ( essId != null)
								{
									result.add( essId);					
								}
								else
								{
									LogUtilities.log("HostUtilities", "getAllESSIDs() REEF", "NULL NIESSID obtained. NOT adding it to the result");
								}						
							}				
						}
						else
						{
							LogUtilities.log("HostUtilities", "getAllESSIDs() REEF", "Unsuccessful result for query services.getInitialConfigurationService().getESSs() for domain "
							+ crtDomain.getId());
						}
					}
					else //2107RT/OFFLINE/simulated
					{
						NIConfigQueryResult query = services.getDomainService().getESSs();   	
						if (query.isSuccessful())
						{
							List essList = query.getResourceList();					
							
							for (int idx = 0; idx < essList.size(); idx++)
							{
								NIESS image = (NIESS) essList.get(idx);
								if (image != null)
								{
									try
									{
										// A missing ID part shows up as a NullPointerException. It
										// is caught so that one bad image does not drop the rest
										// of the list.
										NIESSID essId = image.getID().getESS();
										result.add(essId);															
									}
									catch (NullPointerException exc1)
									{
										LogUtilities.log(	"HostUtilities", "getAllESSIDs() 2107/offline/sim",
															"NULL NIESSID obtained for image=" + image.getUserName());									
									}
								}
								else
								{
									LogUtilities.log("HostUtilities", "getAllESSIDs() 2107/offline/sim", "NULL NIESS image obtained.");
								}
							}				
						}
						else
						{
							LogUtilities.log("HostUtilities", "getAllESSIDs() 2107/offline/sim",
											"Unsuccessful result for query services.getDomainService().getESSs() for domain "
							                + crtDomain.getId());
						}						
					}
				}
				else
				{
				    LogUtilities.log("HostUtilities", "getAllESSIDs()", "Null NIServices obtained for domain " + crtDomain.getId());
				}
			}
			catch (NIServerException exc)
			{
				// A server exception skips the rest of this domain's ESSs, but the IDs it already
				// added stay in the result.
				LogUtilities.log("HostUtilities", "getAllESSIDs()", "Caught NIServerException for domain " + crtDomain.getId());
			}
		}
		LogUtilities.logExit("HostUtilities", "getAllESSIDs(): " + result.size(),null);
		return result;
	}

	/**
	 * This method return the List of NIServices for all the connected domains of a domainManager.
	 * @param dm EssDomainManager not null
	 * @return List of non-null NIServices
	 * @throws ConsoleException in case of unexpected event
	 */
	protected static List getAllNIServices(EssDomainManager dm)	throws ConsoleException
	{
		LogUtilities.logEntry( "HostUtilities", "getAllNIServices()", null);
		List NIServicesArray = new Vector();		
		// The domain list is cloned so that adding the offline internal domain below does not
		// change the manager's own list. The cast requires getDomains to return a Vector.
		Vector domains = (Vector) ((Vector) dm.getDomains()).clone();
		
		// An offline manager's internal domain is not part of getDomains, so it is appended to be
		// treated like any other domain.
		if (dm instanceof EssDomainManagerOffline)
		{
			EssDomain internal = ((EssDomainManagerOffline) dm).getInternalDomain();
			if (internal != null)
			{
				domains.add(internal);
			}
		}
		
		Iterator domainIter = domains.iterator();
		if (!domains.isEmpty())
		{
			while (domainIter.hasNext())
			{
				EssDomain domain = (EssDomain) domainIter.next();
				if (domain != null)
				{
				    // Domains without a connection and domains of connection type 5 (logged as
				    // 2105) are left out.
				    if (domain.checkConnection() && domain.getConnectionType() != 5)
					{
						NIServices services = domain.getNIServices();
						if (services != null)
						{
							// The services are read from the domain a second time here, after the
							// null check on the first read.
							NIServicesArray.add(domain.getNIServices());
						}
						else
						{
							LogUtilities.log( "HostUtilities",
                        					  "getAllNIServices()", "Null NIServices obtained from the domain manager " +
                        					  domain.getId().toString());
						}
					}					
					else
					{
					    LogUtilities.log("HostUtilities", "getAllNIServices()", 
					            "Domain " + domain + " has NO connection or 2105 connection. Not adding it to the list..");
					}
				}
				else
				{
				    // A null entry in the domain list is reported as fatal, unlike the other
				    // skips, which are only logged.
				    LogUtilities.throwUnexpectedError(	"HostUtilities",
                                                    	"getAllNIServices()",
                                                    	"Null ESSDomain obtained from the domain manager",
                                                    	new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null ESSDomain obtained from the domain manager"));
				}
			}
		}
		else
		{
	        LogUtilities.log("HostUtilities", "getAllNIServices()", "No domains available!!!");  
		}
		LogUtilities.logExit("HostUtilities", "getAllNIServices() = " + NIServicesArray.size(), null);
		return NIServicesArray;
	}
	/**
	 * The ESSs that are available for this host.
	 * @param host NIEnterpriseHost
	 * @return java.util.Vector
	 * @throws ConsoleException
	 */
	protected static Vector getAvailESSsForHost(NIEnterpriseHost host, NIEnterpriseAdvisor enterpriseAdvisor)	throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAvailESSsForHost()", null);

		if (host == null)
		{
			LogUtilities.throwError(	"HostUtilities", "getAvailESSsForHost(): Null parameters: host!",
										new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		Vector result = new Vector();
		try
		{
			// The images available to the host, in the advisor's order, copied into a new vector;
			// getNIImage searches this list by ESS ID.
			result.addAll(enterpriseAdvisor.getImages(host));
			if (result == null)
			{
				LogUtilities.log("HostUtilities", "getAvailESSsForHost()", "obtained null list of available ESS for host " + host.getUserName());
				result = new Vector();
			}
		}
		catch (NIServerException exc)
		{
			LogUtilities.throwError(	"HostUtilities",
										"getAvailESSsForHost():NIServerException " + exc.getAdditionalInfo(),
										EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		catch (NICAException exc)
		{
			LogUtilities.throwError(	"HostUtilities",
										"getAvailESSsForHost(): NICAException " + exc.getAdditionalInfo(),
										EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
			
		LogUtilities.logExit("HostUtilities", "getAvailESSsForHost() result=" + result.size(), null);
		return result;
	}

	/**
	 * The available (unknown) host port names.
	 * @return java.util.Vector
	 * @throws ConsoleException
	 */
	protected static Vector getAvailHostPortNames(EssDomainManager dm, NIEnterpriseHost host, NIEnterpriseAdvisor enterpriseAdvisor) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAvailHostPortNames()", null);
		int start = 0;
		// The unknown-WWPN query for each image uses a window starting at 0 with a count of 127.
		int count = 127;
		Vector availableWWPNs = new Vector();
		List images = new Vector();
		
		//get the available images for the host
		try
		{
			images = enterpriseAdvisor.getImages(host);			
		}
		catch (NICAException exc)
		{
			LogUtilities.throwError(	"HostUtilities",
										"queryUnknownWWPNs(): NICAException" + exc.getAdditionalInfo() + " when querying for host images",
										EssUtilities.createConsoleExceptionfromNICAException(exc));
		
		}
		catch (NIServerException exc)
		{
			LogUtilities.throwError(	"HostUtilities",
					"queryUnknownWWPNs(): NICAException" + exc.getAdditionalInfo() + " when querying for host images",
					EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		
		if (!images.isEmpty())
		{
			for (int idx = 0; idx < images.size(); idx++)
			{
				NIImage image = (NIImage) images.get(idx);			
				// Services are taken from the manager for each image's ESS without a connection
				// check, and the connection type decides how WWPNs are obtained.
				NIServices niServices = dm.getNIServices(image.getESSID());
				NIHostConfigurationService hostConfig = niServices.getHostConfigurationService();
			
				int connectionType = niServices.getConnectionType();
				// Type 11 (logged as simulated) adds 20 dummy WWPNs from the advisor, type 10
				// (logged as offline) adds none, and any other type queries the machine.
				if (connectionType == 11)
				{
					LogUtilities.log("HostUtilities", "queryUnknownWWPNs()", "CONNECT = SIMULATED. Returning empty vector of wwpns");
					availableWWPNs.addAll(enterpriseAdvisor.generateDummyWWPN(20));
				}
				else if (connectionType == 10)
				{
					LogUtilities.log("HostUtilities", "queryUnknownWWPNs()", "CONNECT = OFFLINE. Returning empty vector of wwpns");
				}
				else
				{
					LogUtilities.log("HostUtilities", "queryUnknownWWPNs()", "CONNECT = REALTIME. Getting wwpns from the machine");
					try
					{
						NIQueryUnknownWWPNResult loginDescrResult = hostConfig.queryUnknownWWPNs(image.getESSID(), start, count);
						// An unsuccessful query is logged with its code and adds nothing for that
						// image.
						if (!loginDescrResult.isSuccessful())
						{
							LogUtilities.log(	"HostUtilities", "queryUnknownWWPNs():Unsuccessful query result for image" +
												image.getESSID(), " CODE=" + loginDescrResult.getCode());
						}
						else
						{
							NILoginDescriptor[] descriptors = loginDescrResult.getLoginDescriptors();
							if (descriptors != null && descriptors.length > 0)
							{
								for (int i=0; i < descriptors.length; i++)
								{
									NILoginDescriptor descr = descriptors[i];
									if (descr!=null)
									{
										// Each WWPN becomes lowercase hex without leading zeros,
										// the same form queryUsedWWPNs produces. Null descriptors
										// are logged and skipped.
										String unknownWWPN = Long.toHexString(descr.getWWPN());
										LogUtilities.log("HostUtilities", "getAvailHostPortNames()", " found available=" + unknownWWPN);
										availableWWPNs.add(unknownWWPN);
									}
									else
									{
										LogUtilities.log("HostUtilities", "getAvailHostPortNames()", "Null descriptor obtained ! idx=" + i);
									}
								}
							}
						}
					}
					catch (NIServerException exc)
					{
						// A server failure for one image is logged, and the remaining images are
						// still queried.
						LogUtilities.log("HostUtilities", "queryUnknownWWPNs():NIServerException" + exc.getAdditionalInfo(),
										 " when querying for image=" + image.getESSID());			
					}
				}
			}
		}
		LogUtilities.logExit("HostUtilities", "getAvailHostPortNames() availableWWPNs size=" + availableWWPNs.size(), null);
		return availableWWPNs;
	}
	
	/**
	 * The available host port types.
	 * @return java.util.Vector
	 */
	protected static Vector getAvailHostPortTypes()
	{
		LogUtilities.logEntry("HostUtilities", "getAvailHostPortTypes()", null);
		Vector result = new Vector();
		
		// Only the two SCSI fibre channel port types are offered, FC-AL first and then switched
		// fabric.
		result.add(new HostPortTypeBean(NIHostPortTypeSCSIFcAl.Option));
		result.add(new HostPortTypeBean(NIHostPortTypeSCSIFcSf.Option));
		
		LogUtilities.logExit("HostUtilities", "getAvailHostPortTypes()", null);
		return result;
	}
	
	/**
	 * The available host types.
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 * @return java.util.Vector
	 * @throws ConsoleException
	 */
	protected static Vector getAvailHostTypes(NIEnterpriseAdvisor enterpriseAdvisor) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAvailHostTypes()", null);
		Vector result = new Vector();
		
		List hostTypes = enterpriseAdvisor.getHostTypeList();

		// Each host type from the advisor is wrapped in a HostTypeBean in list order. A null or
		// empty list is reported through throwError.
		if (hostTypes != null && !hostTypes.isEmpty())
		{
			Iterator hostTypeIter = hostTypes.iterator();
			while(hostTypeIter.hasNext())
			{
				result.add(new HostTypeBean((NIHostType) hostTypeIter.next()));
			}
		}
		else
		{
			LogUtilities.throwError(	"HostUtilities", "getAvailHostTypes(): Null or empty host type list obtained from CA!",
										new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}		
		LogUtilities.logExit("HostUtilities", "getAvailHostTypes()", "host types=" + result.size());
		return result;
	}

	/**
	 * Method getAvailStorageImagePorts.
	 * @param image
	 * @return Vector
	 */
	public static Vector getAvailStorageImagePorts(	NIImage image, NIImageHostPortGroup portGroup, NIEnterpriseAdvisor enterpriseAdvisor)
																			throws ConsoleException
	{
		LogUtilities.logEntry( "HostUtilities", "getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor)", 
		                       "image = "+image+" ,portGroup = "+portGroup+", enterpriseAdvisor = "+enterpriseAdvisor );
		if (portGroup == null)
		{
			LogUtilities.throwError(	"HostUtilities",
										"getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor): Null parameters: portGroup!",
										new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: portGroup!"));
		}
		if (image == null)
		{
			LogUtilities.throwError(	"HostUtilities",
										"getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor): Null parameters: image!",
										new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: image!"));
		}
		Vector result = new Vector();
		List imageIOPortsList = null;
		try
		{
			// The advisor supplies the image's IO ports as seen for this port group. The
			// availability, compatibility and selection helpers in this class all read their ports
			// through here.
			imageIOPortsList = enterpriseAdvisor.getImagePorts(image, portGroup);
		}
		catch (NICAException exc)
		{
			LogUtilities.throwError( "HostUtilities",
									 "getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor): NICAException",
									  EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		catch (NIServerException exc)
		{
			LogUtilities.throwError( "HostUtilities",
									 "getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor): NIServerException",
									  EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		
		LogUtilities.logExit( "HostUtilities", "getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor):",
		                         "image ports list = "+imageIOPortsList);
		
		// The list is copied into a new vector; addAll needs a non-null list at this point.
		result.addAll(imageIOPortsList);
		LogUtilities.logExit( "HostUtilities", "getAvailStorageImagePorts(NIImage, NIImageHostPortGroup, NIEnterpriseAdvisor):",
		                         " number of image ports ="+result.size());
		return result;
	}
	
	/**
	 * Returns all available volume groups for the image and the host attachment. 
	 * @param image com.ibm.storage.ess.ni.ca.NIImage
	 * @param portGroup NIImageHostPortGroup
	 * @return java.util.Vector
	 * @throws ConsoleException
	 */
	protected static Vector getAvailVolumeGroups(NIImage image, NIImageHostPortGroup portGroup, NIEnterpriseAdvisor enterpriseAdvisor)
												throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getAvailVolumeGroups()", null);
		if (image == null)
		{
			LogUtilities.throwError("HostUtilities", "getAvailVolumeGroups(): Null parameter: NIImage", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		if (portGroup == null)
		{
			LogUtilities.throwError("HostUtilities", "getAvailVolumeGroups(): Null parameter: NIImageHostPortGroup", new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		Vector result = new Vector();
		try
		{
			// The advisor's volume groups for this image and port group, copied into a new vector
			// in the advisor's order.
			result.addAll(enterpriseAdvisor.getAvailableVolumeGroups(image, portGroup));
		}
		catch (NIServerException exc)
		{
			LogUtilities.throwError(	"HostUtilities", "getAvailVolumeGroups(): NIServerException",
										EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		catch (NICAException exc)
		{
			LogUtilities.throwError(	"HostUtilities", "getAvailVolumeGroups(): NICAException",
										EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
																										
		LogUtilities.logExit("HostUtilities", "getAvailVolumeGroups()", "nb of VolumeGroups="+result.size());
		return result;
	}
	/**
	 * @return int
	 */
	protected static int getCurrentNewHostNumber()
	{
		// The next number after the highest found by getAllHosts: 10 after "Host 9", and 1 before
		// any search or after a reset.
		return hostNumber + 1;
	}



	/**
	 * @return java.util.Vector, the vector contains NIEnterpriseHostPortGroup
	 * @param currentHost com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 */
	protected static Vector getEnterpriseHostPorts(NIEnterpriseHost currentHost)
																		throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getEnterpriseHostPorts()", null);
		Vector result = new Vector();
		if (currentHost!=null)
		{
			// The host's port group vector is returned as obtained; a null or empty vector is
			// passed back unchanged, and only a null host is reported.
			result = currentHost.getPortGroups(); 
			if (result != null && !result.isEmpty())
			{
				LogUtilities.log("HostUtilities", "getEnterpriseHostPorts()","no of EHP="+result.size());
		    }
		}
		else
		{
			LogUtilities.throwError(	"HostUtilities", "getEnterpriseHostPorts(): Null parameter: host",
										new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: host"));
		}
		LogUtilities.logExit("HostUtilities", "getEnterpriseHostPorts()", null);
		return result;
	}
	/**
	 * Method getHost.
	 * @param hostID NIEnterpriseHostID
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 * @return NIEnterpriseHost
	 */
	protected static NIEnterpriseHost getHost( NIEnterpriseHostID hostID, NIEnterpriseAdvisor enterpriseAdvisor )
	throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilitie", "getHost()", "hostID="+hostID);
		NIEnterpriseHost host = null;
		if (hostID == null)
		{
			LogUtilities.throwError("HostUtilities", "getHost(): Null parameter: hostID", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: hostID"));
		}
		try
		{
			// Looks the host up by ID in the advisor; a null return from the advisor reaches the
			// caller unchanged.
			host = enterpriseAdvisor.getHost( hostID );
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwError("HostUtilities", "getHost(): Exception in CA: NIParameterInvalidCAException", EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		LogUtilities.logExit("HostUtilitie", "getHost()", "host ="+host);
		return host;
	}
	/**
	 * @return com.ibm.storage.console.ess.cfg.hosts.HostTypeBean
	 * @param host com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 */
	protected static HostTypeBean getHostType(NIEnterpriseHost host)
	{
		LogUtilities.log("HostUtilities", "getHostType()", host != null ? host.getUserName() : null);
		HostTypeBean hostType = null;
		// A null host gives null rather than an error.
		if (host!=null)
		{
			hostType = new HostTypeBean(host.getHostType());
		}
		return hostType;

	}
	/**
	 * Method getIOPortType.
	 * @param port NIImageIOPort
	 * @return String
	 */
	protected static String getIOPortType(ConsoleResource consoleResource, NIImageIOPort port)
	{
		LogUtilities.logEntry("HostUtilities", "getIOPortType()", null);
		String result = "";
		if (port != null)
		{
			// ESCON takes precedence over the fibre topology. Otherwise the topology picks the
			// label, and unknown and unrecognised topologies both get the unknown label; a null
			// port leaves the result empty.
			if (port.isESCONEnabled())
			{
			  result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_ESCON");
			}
			else
			{
			    NIFabricTopology topology = port.getFabricTopology();
			    if (topology instanceof NIFabricTopologyFCArbitratedLoop)
			    {
			    	result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_FCAL");
			    }
			    else if (topology instanceof NIFabricTopologyScsiFcp)
			    {
				    result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_FCSF");
			    }
			    else if (topology instanceof NIFabricTopologyFicon)
			    {
			    	result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_FICON");			
			    }
			    else if (topology instanceof NIFabricTopologyScsiFcpFicon)
			    {
			    	result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_SF_FICON");			
			    }
			    else if (topology instanceof NIFabricTopologyUnknown)
			    {
			    	result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_UNKNOWN");
			    }
			    else
			    {
				    result = consoleResource.getString("LAB_HOST_ATTACH_TYPE_UNKNOWN");
			    }
			}
		}
		LogUtilities.logExit("HostUtilities", "getIOPortType()", null);
		return result;
	}
	/**
	 * Method getNIConfigurationAdvisor.
	 * @param domainManager EssDomainManager
	 * @param essID NIESSID
	 * @return NIConfigurationAdvisor
	 * @throws ConsoleException
	 */
	protected static NIConfigurationAdvisor getNIConfigurationAdvisor(EssDomainManager domainManager, NIESSID essID)
											throws ConsoleException
								
	{
		LogUtilities.logEntry("HostUtilities", "getNIConfigurationAdvisor()", null);
		if ( null == domainManager || null == essID )
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIConfigurationAdvisor()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
        // The manager supplies one configuration advisor per ESS ID; a missing one is reported as
        // fatal.
        NIConfigurationAdvisor adv = domainManager.getConfigurationAdvisor(essID);
		if (null == adv)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIConfigurationAdvisor",
												"Null NIConfigurationAdvisor obtained from the EssDomainManager",
												new ConsoleException(ConsoleConstants.FATAL_ERROR,
																	"Null NIConfigurationAdvisor obtained from the EssDomainManager"));
		}
		LogUtilities.logExit("HostUtilities", "getNIConfigurationAdvisor()", "");
		return adv;
	}
	/**
	 * @param dm com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param essId com.ibm.storage.ess.ni.identifiers.NIESSID
	 * @return com.ibm.storage.ess.ni.services.NIHostConfigurationService
	 * @throws com.ibm.storage.console.ConsoleException
	 */

	protected static NIHostConfigurationService getNIHostConfigurationService(EssDomainManager dm, NIESSID essId)
												throws ConsoleException
                     
	{
		LogUtilities.logEntry("HostUtilities","getNIHostConfigurationService()", "");
		if ( null == dm)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIHostConfigurationService()",
												"Null parameter: EssDomainManager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: EssDomainManager!"));
		}
		if (null == essId)
        {
            LogUtilities.throwUnexpectedError(  "HostUtilities", "getNIHostConfigurationService()",
                                                "Null parameter: essId!",
                                                new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: essId!"));
        }
		// Services come from getNIServices, which only logs a missing or disconnected services
		// object; the host configuration service is read from whatever it returns.
		NIServices service = getNIServices(dm, essId);
		NIHostConfigurationService hostConfigServ = service.getHostConfigurationService();
		if (null == hostConfigServ)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIHostConfigurationService()",
												"Null NIHostConfigurationService obtained from the Services!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR,
																	"Null NIHostConfigurationService obtained from the Services!"));
		}
		LogUtilities.logExit("HostUtilities", "getNIHostConfigurationService()", "");
		return hostConfigServ;
	}
	
	/**
	 * @param manager com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param essID com.ibm.storage.ess.ni.identifiers.NIESSID
	 * @return com.ibm.storage.ess.ni.services.NILogicalConfigurationService
	 */
	protected static NILogicalConfigurationService getNILogicalConfigurationService(EssDomainManager manager, NIESSID essID)
												throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities","getNILogicalConfigurationService()", "");
		if (null == manager || null == essID)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNILogicalConfigurationService()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "getNILogicalConfigurationService()"));
		}
		// Resolved the same way as the host configuration service above; only a null logical
		// configuration service is reported here.
		NIServices service = getNIServices(manager, essID);
		NILogicalConfigurationService logicaConfigServ = service.getLogicalConfigurationService();
		if (null == logicaConfigServ)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNILogicalConfigurationService()",
												"Null Logical Configuration service obtained from the Domain Manager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "getNILogicalConfigurationService()"));
		}
		LogUtilities.logExit("HostUtilities", "getNILogicalConfigurationService()", "");
		return logicaConfigServ;
	}

	/**
	 * Resolves the services for the ESS through getNIServices and returns their physical
	 * configuration service, reporting a null service as fatal; the overload below takes services
	 * that are already resolved.
	 */
	protected static NIPhysicalConfigurationService getNIPhysicalConfigurationService(EssDomainManager manager, NIESSID essID) throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities","getNIPhysicalConfigurationService()", "");
		if (null == manager || null == essID)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIPhysicalConfigurationService()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
		NIServices service = getNIServices(manager, essID);
		NIPhysicalConfigurationService physicalConfigServ = service.getPhysicalConfigurationService();
		if (null == physicalConfigServ)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIPhysicalConfigurationService()",
												"Null NIPhysicalConfigurationService obtained from the Domain Manager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
		LogUtilities.logExit("HostUtilities", "getNIPhysicalConfigurationService()", "");
		return physicalConfigServ;
	}
	
	/**
	 * Method getNIPhysicalConfigurationService.
	 * @param services NIService returned by getNIService(EssDomainManager, NIESSID)
	 * @return NIPhysicalConfigurationService
	 */
	
	protected static NIPhysicalConfigurationService getNIPhysicalConfigurationService(NIServices services)
																									throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getNIPhysicalConfigurationService()", "");
		if (null == services)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIPhysicalConfigurationService()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
		// The commit methods call this overload with the services they resolved per image, so each
		// image is resolved only once.
		NIPhysicalConfigurationService physicalConfigServ = services.getPhysicalConfigurationService();
		if (null == physicalConfigServ)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIPhysicalConfigurationService()",
												"Null NIPhysicalConfigurationService obtained from the Services!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR,
																	"Null NIPhysicalConfigurationService obtained from the Services!"));
		}
		LogUtilities.logExit("HostUtilities", "getNIPhysicalConfigurationService()", "");
		return physicalConfigServ;
	}
	
	/**
	 * @param dm com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param essID com.ibm.storage.ess.ni.identifiers.NIESSID
	 */
	protected static NIServices getNIServices(	EssDomainManager dm,
												NIESSID essID)
												throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getNIServices()",null);
		if ( null == dm || null == essID )
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "getNIServices()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "getNIServices(): Received null parameters!"));
		}
		// The manager maps each ESS ID to its services. A null or disconnected result is only
		// logged, not reported as a failure, and is returned to the caller as it is.
		NIServices serv = dm.getNIServices(essID);
		if (null == serv || !serv.checkConnection())
		{			
			LogUtilities.logError("HostUtilities: getNIServices()", 
								   "Null NIServices obtained from the DomainManager or the NIServices doesn't have a connection!",
								   new ConsoleException(ConsoleConstants.FATAL_ERROR,
								                        "Null NIServices obtained from the DomainManager or the NIServices doesn't have a connection!"));
		}
		
		LogUtilities.logExit("HostUtilities", "returnNIServices",null);
		return serv;
	}

	/**
	 * This method returns the storage plex for the given EssDomain. 
	 *  
	 * @return null if there is no such storage plex
	 * 
	 * @param essDomain EssDomain
	 */
	protected static NIStoragePlex getStoragePlexForEssDomain(EssDomain essDomain)
																			throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "getStoragePlexForEssDomain()", null);
		NIStoragePlex storagePlex = null;
		
		// Every failure here, whether null services, a null domain service, an unsuccessful query
		// or a server exception, is logged and yields null; nothing propagates.
		if (essDomain != null)
		{
			NIServices niServices = essDomain.getNIServices();				
			if (niServices == null)
			{
				LogUtilities.logError(	"HostUtilities",
			    						"getStoragePlexForEssDomain(): Null NIServices obtained for domain = " + essDomain.getId(),
										new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null NIServices!"));
			}
			else
			{
				NIDomainService domainService = niServices.getDomainService();
			
				if (null == domainService)
				{
				    LogUtilities.log(	"HostUtilities",
 				                    "getStoragePlexForEssDomain(): Null NIDomainService!",
 				                    null);					
				}
				else
				{
					try
					{
						NIConfigQueryResult queryResult = domainService.getStoragePlex();
						LogUtilities.log(	"HostUtilities",
			                      			"getStoragePlexForEssDomain()",
			                      			"Executed getStoragePlex() query");
						if (queryResult.isSuccessful())
						{
							LogUtilities.log(	"HostUtilities",
			                        	    	"getStoragePlexForEssDomain()",
			                            		"The getStoragePlex() returned a valid result");
							queryResult.getResourceList();
							if (!queryResult.getResourceList().isEmpty())
							{
								// The first plex of a successful, non-empty result is used.
								storagePlex = (NIStoragePlex) queryResult.getResourceList().get(0);
							}						
							else
							{
								LogUtilities.log(	"HostUtilities", 
					    				            "getStoragePlexForEssDomain()",
	                    							"No storage plexes to add to the list!");
							}
						}
						else
						{
							LogUtilities.log(	"HostUtilities",
				              				    "getStoragePlexForEssDomain()",
	                  			     				"The getStoragePlex() returned an unsuccessful query!");
						}
					}
					catch (NIServerException exc)
					{
					 	LogUtilities.logError(	"HostUtilities", "getStoragePlexForEssDomain():NIServerException",
												EssUtilities.createConsoleExceptionfromNIServerException(exc));
					}
				}
			}
		}
		if (storagePlex != null)
		{
			LogUtilities.logExit(	"HostUtilities", "getStoragePlexForEssDomain():" + storagePlex.getUserName(),
									null);
		}
		else
		{
			LogUtilities.logExit(	"HostUtilities",
									"getStoragePlexForEssDomain():null storage plex for the domain " + (essDomain != null ? essDomain.getId() : null),
									null);
		}
		return storagePlex;
	}

	/**
	 * Adds a listener to the domain manager.
	 * @param dm EssDomainManager not null
	 * @param eventListener IEssDomainManagerListener
	 * @throws ConsoleException in case of some unexpected errors.
	 */
	protected static void addDomainEventListener(	EssDomainManager dm,
													IEssDomainManagerListener eventListener)
													throws ConsoleException
    {
		LogUtilities.logEntry("HostUtilities", "addDomainEventListener()", null);
		// dm is dereferenced directly, so it must be non-null.
		dm.addDomainManagerListener(eventListener);		
		LogUtilities.logExit("HostUtilities", "addDomainEventListener()", null);
	}
	/**
	 * Adds a new NIEventListener to the EventService of all available connected NIServices.
	 * If the an exception occurs it is thrown to the caller.
	 * @param dm EssDomainManager not null
	 * @param eventListener NIEventListener not null
	 * @throws ConsoleException in case of some unexpected errors.
	 */
	protected static void addEventListener(EssDomainManager dm, NIEventListener eventListener)
												throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "addEventListener()", null);
		
		// getAllNIServices already keeps only connected services; each one is checked again before
		// registering.
		List servicesList = getAllNIServices(dm);
		Iterator servicesIterator = servicesList.iterator();
		
		// The try encloses the whole loop, so the first service that fails stops registration on
		// the remaining ones.
		try
		{
			while (servicesIterator.hasNext())
			{
				NIServices crtNIServices = (NIServices) servicesIterator.next();	
				if (crtNIServices.checkConnection())
				{
					crtNIServices.getEventService().addListener(eventListener);							
				}
				else
		        {
					LogUtilities.logEntry("HostUtilities", "addEventListener()", "No connection for NIServices=" + crtNIServices);
		        }
			}
		}
		catch (NIUnavailableServerException unavailableServerException)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities",
												"addEventListener()",
												"Cannot add event listeners",
												EssUtilities.createConsoleExceptionfromNIServerException(unavailableServerException));
		}
		catch (NIUnsupportedException unsupportedException)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities",
												"addEventListener()",
												"Cannot add event listeners",
												EssUtilities.createConsoleExceptionfromNIServerException(unsupportedException));
		}
		catch (NIServerException serverException)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities",
												"addEventListener()",
												"Cannot add event listeners",
												EssUtilities.createConsoleExceptionfromNIServerException(serverException));
		}
		LogUtilities.logExit("HostUtilities", "addEventListener()", null);
	}
	
	/**
	 * Adds a new NIEventListener to the EventService for the specified domain.
	 * Exceptions are logged.
	 * @param dm		EssDomainManager not null
	 * @param listener 	NIEventListener
	 */
	protected static void addEventListenerToDomain(EssDomainManager dm, EssDomain domain, NIEventListener listener)
	{
		LogUtilities.logEntry("HostUtilities", "addEventListenerToDomain()", null);
		// Unlike addEventListener, failures here are only logged and nothing propagates. Null
		// arguments or a disconnected domain make this a no-op.
		if (domain != null && listener != null && dm != null)
		{
		    if (domain.checkConnection())		    
		    {
				try 
				{
				    NIServices services = domain.getNIServices();
					services.getEventService().addListener(listener);
				}
				catch (NIServerException e)
				{
				    LogUtilities.logUnexpectedError(
		                    "HostUtilities", 
		                    "addEventListenerToDomain", 
	            			"ESSNI exception:NIServerException", 
	            			e);
				}
				catch (Exception e)
				{
				    LogUtilities.logUnexpectedError(
		                    "HostUtilities", 
		                    "addEventListenerToDomain", 
	            			"General exception", 
	            			e);
				}
		    }
		    else
		    {
		        LogUtilities.log("HostUtilities", "addEventListenerToDomain()", " NO CONNECTION FOR THE DOMAIN!");
		    }
		}
		else
		{
		    LogUtilities.log("HostUtilities", "addEventListenerToDomain()", "NULL parameter received! Exiting.");
		}
		LogUtilities.logExit("HostUtilities", "addEventListenerToDomain()", null);
	}
	/**
	 * This method allows to cancel the changes done so far. 
	 * @param enterpriseAdvisor NIEnterpriseAdvisor not null
	 */
	protected static void cancelUpdates(NIEnterpriseAdvisor enterpriseAdvisor)
	{
		LogUtilities.logEntry("HostUtilities", "cancelUpdates()", null);
		enterpriseAdvisor.cancelUpdates();
		LogUtilities.logExit("HostUtilities", "cancelUpdates()", null);
	}
	/**
	 * Commit the deletion requested for the hosts. The deletion is committed
	 * for all the plexes and images to modify.
	 * 
	 * @param dm
	 * @throws ConsoleException
	 * @throws MultipleConsoleExceptions
	 * @return list of failed deletions
	 */
	protected static List commitHostDeletion(EssDomainManager dm, NIEnterpriseAdvisor enterpriseAdvisor)
										throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry("HostUtilities", "commitHostDeletion():", null);
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "commitHostDeletion()", "Null parameter: EssDomainManager",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: EssDomainManager"));

		}
		
		// Failures are collected instead of stopping the run, so every plex and image is
		// attempted. result holds each failed IO port or host port ID, and every entry added to it
		// is paired with an exception in multipleConsoleExc.
		MultipleConsoleExceptions multipleConsoleExc = new MultipleConsoleExceptions();
		ConsoleException consoleException = null;
		Vector result = new Vector();		
	    

	    // A null plex list is reported as fatal; every later problem in this method is collected
	    // instead.
	    List storagePlexes = enterpriseAdvisor.getPlexesToModify();
		if (storagePlexes == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "commitHostDeletion()",
												"Obtained null storagePlexes list from the NIEnterpriseAdvisor!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR,"Obtained null storagePlexes list from the NIEnterpriseAdvisor!"));			
		}
		
		Iterator stPlexIter = storagePlexes.iterator();
		while (stPlexIter.hasNext())
		{
			NIPlex storagePlex = (NIPlex) stPlexIter.next();
			//call to the ImagesToModify(storagePlexe)
			List storageImages = null;
            try
            {
                // A failure listing a plex's images is recorded, and the plex is then skipped
                // because storageImages stays null.
                storageImages = enterpriseAdvisor.getImagesToModify(storagePlex);
            }
            catch (NIParameterInvalidCAException exc)
            {
            	ConsoleException cex;
				cex = EssUtilities.createConsoleExceptionfromNICAException(exc);
            	LogUtilities.log("HostUtilities", "NIParameterInvalidCAException at getImagesToModify(plex):  "+ storagePlex,
            	        		cex.toString());
                multipleConsoleExc.addConsoleException(cex);
            }
			if (storageImages == null)
			{
				LogUtilities.log("HostUtilities", "commitHostDeletion()", "Obtained null storageImages list from the NIEnterpriseAdvisor!");
			}
			else
			{			
				Iterator stImageIter = storageImages.iterator();
				while (stImageIter.hasNext())
				{
					NIImage image = (NIImage) stImageIter.next();
					
					//delete the host ports
					List hostPortsToDelete = null;
					if (image != null)
				    {	
					    try
						{
						    // A failure listing the host ports to delete is recorded; the image's
						    // IO ports are still modified and the null list is logged further
						    // down.
						    hostPortsToDelete = enterpriseAdvisor.getHostPortsToDelete(image);
						}						    
				        catch (NIParameterInvalidCAException exc)
						{					
							ConsoleException cex;
							cex = EssUtilities.createConsoleExceptionfromNICAException(exc);
							LogUtilities.log("HostUtilities", "NIParameterInvalidCAException at commitHostDeletion():quering for host ports to delete on image:  "+ image,
											 cex.toString());
							multipleConsoleExc.addConsoleException(cex);
						}
				        
				        List ioPortsToModify = null;
				        try
						{
							// Server and CA failures while listing IO ports are both recorded, and
							// the image continues with a null IO port list.
							ioPortsToModify = enterpriseAdvisor.getIOPortsToModify(image);
						}
						catch (NIServerException e)
						{
							ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(e);
							LogUtilities.log("HostUtilities",
											"NIServerException at commitHostDeletion() - advisor.getIOPortsToModify(image):  " + image,
											cex.toString());
							multipleConsoleExc.addConsoleException(cex);
						}
						catch(NICAException e)
						{
							ConsoleException cex;
							cex = EssUtilities.createConsoleExceptionfromNICAException(e);
							LogUtilities.log("HostUtilities",
											"NIServerException at commitHostDeletion() - advisor.getIOPortsToModify(image):  " + image ,
											cex.toString());
							multipleConsoleExc.addConsoleException(cex);
						}
				        
					    // Services are resolved for each image even when both lists are null. IO
					    // ports are modified before host ports are deleted.
					    NIServices services = getNIServices(dm, image.getESSID());
                        
				        if (ioPortsToModify != null)
					    {
				            // The physical configuration service is fetched only when there are IO
				            // ports to modify.
				            NIPhysicalConfigurationService physicalConfigService = getNIPhysicalConfigurationService(services);
					    	Iterator portsIter = ioPortsToModify.iterator();
					    	while (portsIter.hasNext())
					    	{
					    	    NIIOPort port = (NIIOPort) portsIter.next();		
					    	    LogUtilities.log("HostUtilities","commitHostDeletion()","IOPort to modify="+port);
					    	    try
					    	    {
					    	        // An unsuccessful result becomes an exception built from its
					    	        // return code and the port ID, so each failed port appears as
					    	        // its own entry.
					    	        NIConfigResult modifyIOPortRes = physicalConfigService.modifyPort(port);
					    	        if (!modifyIOPortRes.isSuccessful())
					    	        {
					    	            int retCode = modifyIOPortRes.getCode();
					    	            LogUtilities.log("HostUtilities", "commitHostDeletion()", "NOT SUCCESSFUL at modifying IOPort.." + port + " code=" + retCode);
					    	            result.add(port);
					    	            multipleConsoleExc.addConsoleException(
					    	                    EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,
					    	                            ((NIIOPortID) port.getID()).toString()));
					    	        }
					    	    }
					    	    catch (NIServerException exc)
					    	    {
					    	        ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(exc);
					    	        LogUtilities.log("HostUtilities", "commitHostDeletion(): modifying IOPort: NIServerException " + port, cex.toString());
					    	        multipleConsoleExc.addConsoleException(cex);
					    	        result.add(port);
					    	    }
					    	}
					    }
						if (hostPortsToDelete != null)
						{
				            NIHostConfigurationService hostConfigService = services.getHostConfigurationService();
					    	Iterator hostPortsIter = hostPortsToDelete.iterator();
							while (hostPortsIter.hasNext())
							{
								NIImageHostPort imageHostPort = (NIImageHostPort) hostPortsIter.next();
								NIHostPortID hostPortID = imageHostPort.getID();
								try
								{
									// Host ports are deleted by ID; an unsuccessful result is
									// recorded with its return code, and the next port is still
									// tried.
									NIConfigResult hostDeleteResult = hostConfigService.deleteHostPort( hostPortID );
									if (!hostDeleteResult.isSuccessful())
									{
										int retCode = hostDeleteResult.getCode();
										LogUtilities.log("HostUtilities", "commitHostDeletion()", "NOT SUCCESSFUL at deleting host port.." + hostPortID +" code="+retCode);
										result.add(hostPortID);
										multipleConsoleExc.addConsoleException(
												EssUtilities.createConsoleExceptionFromESSNIReturnCode(
																retCode,
																hostPortID.toString()));
									}
								}
								catch (NIServerException exc)
								{
									consoleException = EssUtilities.createConsoleExceptionfromNIServerException(exc);
									LogUtilities.log(	"HostUtilities",
											"commitHostDeletion():deleting host port: NIServerException " + hostPortID.getPortID(),
											consoleException.toString());
									multipleConsoleExc.addConsoleException(consoleException);
									result.add(hostPortID);
								}
							}
						}
						else
						{
							LogUtilities.log("HostUtilities", "commitHostDeletion()","ERROR: NULL array of host port to delete obtained !!!");
						}
					}
				    else
				    {
				    	LogUtilities.log("HostUtilities", "commitHostDeletion()","ERROR: NULL image obtained !!!");
				    }
				}
			}
		}
		// Any collected failure causes the whole batch to be reported at high severity after the
		// failed resources are logged; with none, the empty result is returned.
		if (multipleConsoleExc.getSize() > 0)
		{
			multipleConsoleExc.setHighSeverity(true);
			for(int idx = 0; idx < result.size(); idx++)
			{
				LogUtilities.log("HostUtilities", "commitHostDeletion()","failed resource = "+ result.get(idx));
			}
			LogUtilities.throwError("HostUtilities", "commitHostDeletion()", "Host delete exceptions: ", multipleConsoleExc);
		}
		LogUtilities.logExit("HostUtilities", "commitHostDeletion(): SUCCESSFUL", null);

		return result;
	}

	/**
	 * @param dm com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param host com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 */
	/* Exceptions thrown:
	 * ConsoleException:
	 *  - if some CA exception is thrown (only wrapping)
	 * MultipleConsoleExceptions:
	 *  - if some exception occured in case of host port modification,
	 *  - if the IO port modification did not execute normally
	 */
	protected static List commitModificationsForHost(	EssDomainManager dm, NIEnterpriseHost host,
																					NIEnterpriseAdvisor enterpriseAdvisor)
																					throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry("HostUtilities", "commitModificationsForHost():", null);

		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()", "Null parameter: EssDomainManager",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: EssDomainManager"));
		}

		if (host == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()", "Null parameter: NIEnterpriseHost",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: NIEnterpriseHost"));
		}
		// Two collectors keep host port failures apart from IO port failures. result gathers every
		// failed resource, which may be an IO port, a host port ID or a host port, for logging.
		MultipleConsoleExceptions mceSCSIPorts = new MultipleConsoleExceptions();
		MultipleConsoleExceptions mceIOPorts = new MultipleConsoleExceptions();
		ConsoleException consoleException = null; 
		Vector result = new Vector();

		List storagePlexes = enterpriseAdvisor.getPlexesToModify();
		if (storagePlexes == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
												"Obtained null storagePlexes list from the NIEnterpriseAdvisor!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, 	"Obtained null storagePlexes list from the NIEnterpriseAdvisor!"));
		}
			
		Iterator stPlexIter = storagePlexes.iterator();
		while (stPlexIter.hasNext())
		{
			NIPlex storagePlex = (NIPlex) stPlexIter.next();
			//call to the ImagesToModify(storagePlexe)
			List storageImages = null;
			// Unlike commitHostDeletion, a failure listing images and a null image list are
			// reported as fatal at once instead of being collected.
			try
			{
				storageImages = enterpriseAdvisor.getImagesToModify(storagePlex);
			}
			catch (NIParameterInvalidCAException exc)
			{
				LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
													"NIParameterInvalidCAException at advisor.getImagesToModify(storagePlex)",
													EssUtilities.createConsoleExceptionfromNICAException(exc));
			}
			if (storageImages == null)
			{
				LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
													"Obtained null storageImages list from the NIEnterpriseAdvisor!",
													new ConsoleException(ConsoleConstants.FATAL_ERROR,	"Obtained null storageImages list from the NIEnterpriseAdvisor!"));
			}
			Iterator stImageIter = storageImages.iterator();
			while (stImageIter.hasNext())
			{
				NIImage image = (NIImage) stImageIter.next();
				List hostPortsToDelete = null;
				List hostPortsToCreate = null;
				List hostPortsToModify = null;
				// host ports are only for SCSI hosts!
				if (host.isSCSIHost())
				{
					try
					{
						// Both lists are fetched in one try, so a failure on the delete list
						// happens before the create list is requested.
						hostPortsToDelete = enterpriseAdvisor.getHostPortsToDelete(image);
						hostPortsToCreate = enterpriseAdvisor.getHostPortsToCreate(image);
					}
					catch (NIParameterInvalidCAException exc)
					{
						LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
															"NIParameterInvalidCAException at advisor.getHostPortsToDelete/Modify/Create(image)",
															EssUtilities.createConsoleExceptionfromNICAException(exc));
					}
				}
				List ioPortsToModify = null;
				try
				{
					// Unlike commitHostDeletion, a failure listing IO ports is reported as fatal
					// at once.
					ioPortsToModify = enterpriseAdvisor.getIOPortsToModify(image);
				}
				catch (NICAException e)
				{
					LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
														"NICAException at advisor.getIOPortsToModify(image)",
														EssUtilities.createConsoleExceptionfromNICAException(e));
				}
				catch (NIServerException e)
				{
					LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
														"NIServerException at advisor.getIOPortsToModify(image)",
														EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
				NIServices services =getNIServices(dm, image.getESSID());
                
                
                
				// Per image the order is: modify IO ports, delete host ports, create host ports,
				// then modify existing host ports.
				if (ioPortsToModify != null)
				{
                    NIPhysicalConfigurationService physicalConfigService = getNIPhysicalConfigurationService(services);
					Iterator portsIter = ioPortsToModify.iterator();
					while (portsIter.hasNext())
					{
					    NIIOPort port = (NIIOPort) portsIter.next();
					    NIConfigResult modifyIOPortRes = null;
					    LogUtilities.log("HostUtilities","commitModificationsForHost()","MODIFYING IOPort for "+port);
					    try
						{
					        modifyIOPortRes=physicalConfigService.modifyPort(port);
						    // An unsuccessful result goes to the IO port collector with its return
						    // code and port ID.
						    if (!modifyIOPortRes.isSuccessful())
							{
								int retCode = modifyIOPortRes.getCode();
								LogUtilities.log("HostUtilities",
												"commitModificationsForHost(): modifying NIIOPort NOT SUCCESSFUL" + port,
												"code="+retCode);
							    result.add(port);
								mceIOPorts.addConsoleException(
											EssUtilities.createConsoleExceptionFromESSNIReturnCode(	retCode,
																									((NIIOPortID) port.getID()).toString()));
							}							
						}
						catch(NIServerException exc)
					    {
				            consoleException = EssUtilities.createConsoleExceptionfromNIServerException(exc);
					        LogUtilities.log(	"HostUtilities",
												"commitModificationsForHost(): modifying NIIOPort" + port,
												"NIServerException " + consoleException);
				            // A server exception while modifying an IO port is added to the host
				            // port collector, while an unsuccessful IO port result goes to the IO
				            // port collector.
				            mceSCSIPorts.addConsoleException(consoleException);
							result.add(port);
					    }
					}
				}
				if (host.isSCSIHost())
				{
					// The host configuration service is read without a null check before the
					// delete, create and modify loops use it.
					NIHostConfigurationService hostConfigService = services.getHostConfigurationService();
					if (hostPortsToDelete != null)
					{
						Iterator hostPortsIter = hostPortsToDelete.iterator();
						while (hostPortsIter.hasNext())
						{
							NIImageHostPort imageHostPort = (NIImageHostPort) hostPortsIter.next();
							NIHostPortID hostPortID = imageHostPort.getID();
							NIConfigResult deleteHostResult = null;
							try
							{
								LogUtilities.log("HostUtilities","commitModificationsForHost()","Deleting host port "+ hostPortID);
								deleteHostResult = hostConfigService.deleteHostPort( hostPortID );
								if (!deleteHostResult.isSuccessful())
								{
									LogUtilities.log("HostUtilities","commitModificationsForHost()", "Failed to delete host port " + hostPortID);
									int retCode = deleteHostResult.getCode();
									result.add(hostPortID);
									mceSCSIPorts.addConsoleException(
											EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode,	hostPortID.toString()));
								}
							}
							catch (NIServerException exc)
							{
								LogUtilities.log(	"HostUtilities",
													"commitModificationsForHost():deleting host port: NIServerException " + hostPortID.getPortID(),
													exc.toString() );
								mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException(exc));
								result.add(hostPortID);
							}
						}
					}
					if (hostPortsToCreate != null)
					{
						Iterator hostPortsIter = hostPortsToCreate.iterator();
						while (hostPortsIter.hasNext())
						{
							NIImageHostPort imageHostPort = (NIImageHostPort) hostPortsIter.next();
							NIHostPort hostPort = imageHostPort.getHostPort();
							try
							{
								LogUtilities.log("HostUtilities","commitModificationsForHost()","Creating host port " + hostPort);
								// A create that succeeds is followed by a modify: the advisor maps
								// the original port and its new ID to the port object to modify.
								// If getting that object fails, the failure is recorded and the
								// modify is skipped because portToModify stays null.
								NIConfigCreatedResult createdResult = hostConfigService.createHostPort( hostPort ); 
								if (createdResult.isSuccessful())
								{
									NIHostPortID hostPortID = (NIHostPortID) createdResult.getResourceID();
									LogUtilities.log(	"HostUtilities","commitModificationsForHost()",
														"Successfuly created host port " + hostPortID + " modifying the host port...");
									NIHostPort portToModify = null;
									try
									{
										portToModify = enterpriseAdvisor.getNewHostPortsForModify( hostPort, hostPortID);								
									}
									catch(NICAException caExc)
									{
										consoleException = EssUtilities.createConsoleExceptionfromNICAException(caExc);
										LogUtilities.log(	"HostUtilities",
																					"commitModificationsForHost():enterpriseAdvisor.getNewHostPortsForModify( hostPort,hostPortID )" + hostPortID,
																					"NICAException" + consoleException);
										result.add(hostPort);
										mceSCSIPorts.addConsoleException(consoleException);
									}
									LogUtilities.log("HostUtilities","commitModificationsForHost()","Modifying created host port " +portToModify);
									if (portToModify != null)
									{
										// An unsuccessful modify of a new port is recorded with
										// the new port ID; an unsuccessful create is recorded with
										// the original port's ID.
										NIConfigResult modifyResult = hostConfigService.modifyHostPort( portToModify );
										if (!modifyResult.isSuccessful())
										{
											LogUtilities.log("HostUtilities","commitModificationsForHost()","Failed to modify host port " + portToModify);
											int retCode = modifyResult.getCode();
											result.add(portToModify);
											mceSCSIPorts.addConsoleException(
													EssUtilities.createConsoleExceptionFromESSNIReturnCode(
																	retCode,
																	hostPortID.toString()));
										}										
									}
								}
								else
								{
									LogUtilities.log("HostUtilities","commitModificationsForHost()", "Failed to create host port " + hostPort);
									int retCode = createdResult.getCode();
									result.add(hostPort);
									mceSCSIPorts.addConsoleException(
											EssUtilities.createConsoleExceptionFromESSNIReturnCode(
															retCode,
															hostPort.getID().toString()));
								}
							}
							catch (NIServerException exc)
							{
								LogUtilities.log(	"HostUtilities",
													"commitModificationsForHost():creating and modifying host port: NIServerException " + hostPort,
													exc.toString() );
								mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException(exc));
								result.add(hostPort);
							}
						}
					}
					try
					{
						// The ports-to-modify list is fetched only after this image's deletions
						// and creations have been sent.
						hostPortsToModify = enterpriseAdvisor.getHostPortsToModify(image);
					}
					catch (NIParameterInvalidCAException exc)
					{
						LogUtilities.throwUnexpectedError(	"HostUtilities", "commitModificationsForHost()",
															"NIParameterInvalidCAException at advisor.getHostPortsToModify(image)",
															EssUtilities.createConsoleExceptionfromNICAException(exc));
					}
					if (hostPortsToModify != null)
					{
						Iterator hostPortsIter = hostPortsToModify.iterator();
						while (hostPortsIter.hasNext())
						{
							NIImageHostPort imageHostPort = (NIImageHostPort) hostPortsIter.next();
							NIHostPort hostPort = imageHostPort.getHostPort();
							try
							{
								LogUtilities.log("HostUtilities","commitModificationsForHost()","Modifying host port " + hostPort);
								NIConfigResult modifyHostResult = hostConfigService.modifyHostPort( hostPort );
								if (!modifyHostResult.isSuccessful())
								{
									LogUtilities.log("HostUtilities","commitModificationsForHost()", "Failed to modify host port " + hostPort);
									int retCode = modifyHostResult.getCode();
									result.add(hostPort);
									mceSCSIPorts.addConsoleException(
														EssUtilities.createConsoleExceptionFromESSNIReturnCode(
																		retCode,
																		hostPort.getID().toString()));
								}
							}
							catch (NIServerException exc)
							{
								LogUtilities.log(	"HostUtilities",
													"commitModificationsForHost() modifying host port: NIServerException " + hostPort,
													exc.toString() );
								mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException(exc));
								result.add(hostPort);
							}
						}
					}
				}
			}
		}
		// The counter is reset before any failure is reported, so getCurrentNewHostNumber gives 1
		// until the next getAllHosts search, whether or not the commit failed.
		hostNumber = 0;
		// Host port failures are reported first with the IO port failures merged in, giving the
		// caller one combined exception; IO port failures alone are reported by the next block.
		if (mceSCSIPorts.getSize() > 0)
		{
			if (mceIOPorts.getSize() > 0)
			{
				mceSCSIPorts.addConsoleException(mceIOPorts.getConsoleExceptions());
			}
			mceSCSIPorts.setHighSeverity(true);
			for(int idx = 0; idx < result.size(); idx++)
			{
				LogUtilities.log("HostUtilities", "commitModificationsForHost()", "failed resource = " + result.get(idx));
			}
			LogUtilities.throwError(	"HostUtilities", "commitModificationsForHost()",
										"SCSI Host Ports create/modify exception: ", mceSCSIPorts);
		}
		if (mceIOPorts.getSize() > 0)
		{
			mceIOPorts.setHighSeverity(true);
			for(int idx = 0; idx < result.size(); idx++)
			{
				LogUtilities.log("HostUtilities", "commitModificationsForHost()", "failed resource = " + result.get(idx));
			}			
			LogUtilities.throwError("HostUtilities", "commitModificationsForHost()", "IOPorts modify exception: ", mceIOPorts);
		}
		LogUtilities.logExit("HostUtilities", "commitModificationsForHost() SUCCESSFUL ", host.getUserName());
		return result;
	}

	/**
	 * @param domainManager com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param host com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 * @throws MultipleConsoleExceptions
	 * @throws ConsoleException
	 */
	/*
	 * Exceptions thrown:
	 * ConsoleException, if the parameters are not correct (null)
	 * MultipleConsoleExceptions:
	 *  - if CA exceptions are encountered in case of host port creation
	 *  - if height severity exceptions describing the problems encountered during
	 *    the IO ports modifications
	 */	
	protected static Vector createHostSystem(	EssDomainManager domainManager, NIEnterpriseHost host,
													NIEnterpriseAdvisor enterpriseAdvisor)															
													throws ConsoleException, MultipleConsoleExceptions
	{
		// Validation comes before the entry log because that log message reads the host's user
		// name.
		if (domainManager == null || host == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "createHostSystem()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
		LogUtilities.logEntry("HostUtilities", "createHostSystem():", host.getUserName());

		MultipleConsoleExceptions mceSCSIPorts = new MultipleConsoleExceptions();
		MultipleConsoleExceptions mceIOPorts = new MultipleConsoleExceptions();
		ConsoleException consoleException = null;
		
		List storagePlexes = null;
		List storageImages = null;
		Vector result= new Vector();

		// A null plex list is reported as fatal, while a null image list for a plex is only
		// logged.
		storagePlexes = enterpriseAdvisor.getPlexesToModify();
		if (storagePlexes != null)
		{
			Iterator storagePlexIter = storagePlexes.iterator();
			while (storagePlexIter.hasNext())
			{
				NIPlex plex = null;
				try
				{
					// next() sits inside the try so that plex is already set when
					// getImagesToModify runs; a parameter failure there is reported through
					// throwError.
					plex = (NIPlex) storagePlexIter.next();
					storageImages = enterpriseAdvisor.getImagesToModify(plex);
				}
				catch (NIParameterInvalidCAException e)
				{
					LogUtilities.log(	"HostUtilities", "createHostSystem()",
										"Error at getting the NIStorageImages to modify from CA. Storage Plex = " +
										plex.getNickName() + "Exception=" + e.getLocalizedMessage());
					LogUtilities.throwError("HostUtilities", "createHostSystem ()", EssUtilities.createConsoleExceptionfromNICAException(e));									
				}

				if (storageImages != null)
				{
					Iterator storageImagesIter = storageImages.iterator();
					while (storageImagesIter.hasNext())
					{
						NIImage image = (NIImage) storageImagesIter.next();
						// Services are resolved once per image through getNIServices and reused
						// for host port and IO port work.
						NIServices services = getNIServices(domainManager, image.getESSID());
						
						// For SCSI hosts new host ports are created and then adjusted; non-SCSI
						// hosts go straight to the IO ports. Per image the order is create host
						// ports, modify host ports, modify IO ports, whereas
						// commitModificationsForHost handles IO ports first.
						if (host.isSCSIHost())
						{
	                        List hostPortsToCreate = null;
	                        try
	                        {
	                            // A failure listing the ports to create is reported as fatal at
	                            // once.
	                            hostPortsToCreate = enterpriseAdvisor.getHostPortsToCreate(image);
	                        }
	                        catch(NICAException exc)
	                        {
	                            consoleException = EssUtilities.createConsoleExceptionfromNICAException( exc );
	                            LogUtilities.throwUnexpectedError(  "HostUtilities", "createHostSystem():EnterpriseAdvisor.getHostPortsToCreate( image )",
	                                                                "NICAException" , consoleException );
	                        }
	                            
	                        if (hostPortsToCreate != null)
	                        {	
	                            // A null host configuration service is reported as fatal before
	                            // any port is created.
	                            NIHostConfigurationService hostConfigService = services.getHostConfigurationService();	
	                            if ( hostConfigService == null )
	                            {
	                                LogUtilities.throwUnexpectedError(	"HostUtilities", "createHostSystem()",
	                                                                 		"Obtained null HostConfigurationService from the NIServices!",
	                                                                 		new ConsoleException (	ConsoleConstants.FATAL_ERROR,
	                                                                		                     "Obtained null HostConfigurationService from the NIServices!"));
	                            }
	                            Iterator hostPortsIter = hostPortsToCreate.iterator();
	                            while (hostPortsIter.hasNext())
	                            {	
	                                NIImageHostPort imageHostPort = (NIImageHostPort) hostPortsIter.next();
	                                NIHostPort hostPort = imageHostPort.getHostPort();
	                                NIConfigCreatedResult createdResult = null;
	                                LogUtilities.log("HostUtilities","createHostSystem()","creatingHostPort=" + hostPort);
	                                try
	                                {
	                                    // A server failure leaves createdResult null, so neither
	                                    // branch below runs for that port; the failure has already
	                                    // been recorded.
	                                    createdResult = hostConfigService.createHostPort(hostPort);
									}
	                                catch (NIServerException e)
									{
	                                    LogUtilities.log("HostUtilities","createHostSystem()","NIServerException at creating the Host port:" 
	                                                     + Long.toHexString(((NISCSIHostPort)(hostPort)).getWWPN()) + " portid=" + hostPort.getID());
	                                    mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException( e ));
	                                    result.add(hostPort);
								    }
	                                //if the createdResult is null or unsuccessfull, then the modification will not take place
	                                if (createdResult != null && createdResult.isSuccessful())
	                                {
	                                    NIHostPortID hostPortID = (NIHostPortID) createdResult.getResourceID();
	                                    LogUtilities.log("HostUtilities","createHostSystem()","Successfuly created host port " + hostPortID + " modifying the host port...");
	                                    NIHostPort portToModify = null;
	                                    try
										{
	                                        // The advisor maps the created port and its new ID to
	                                        // the port object sent to modifyHostPort.
	                                        portToModify = enterpriseAdvisor.getNewHostPortsForModify(	hostPort, hostPortID);
										}
										catch(NICAException exc)
										{
											consoleException = EssUtilities.createConsoleExceptionfromNICAException(exc);
											LogUtilities.log(	"HostUtilities",
																"createHostSystem():enterpriseAdvisor.getNewHostPortsForModify( hostPort,hostPortID )" + hostPortID,
																"NICAException" + consoleException);
											result.add(hostPort);
											mceSCSIPorts.addConsoleException(consoleException);
										}	                                 									
	                                    LogUtilities.log("HostUtilities","createHostSystem()","Modifying created host port " + portToModify);
	                                    NIConfigResult modifyResult = null;
	                                    // A failure getting the port to modify leaves portToModify
	                                    // null, so no modify is attempted for that port.
	                                    if (portToModify != null)
										{
	                                        try
											{
	                                        	modifyResult = hostConfigService.modifyHostPort( portToModify );
											}
	                                        catch (NIServerException e)
											{
											    LogUtilities.log("HostUtilities","createHostSystem()","NIServerException at modifying the Host port:" 
											            + Long.toHexString(((NISCSIHostPort)(portToModify)).getWWPN()) + " portid=" + portToModify.getID());
											    mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException( e ));
											    result.add(hostPort);
										    }

	                                        // An unsuccessful modify adds both the host port and
	                                        // its new ID to result, so one failure produces two
	                                        // entries; a server exception adds only the host port.
	                                        if (modifyResult!=null && !modifyResult.isSuccessful())
	                                        {
	                                            LogUtilities.log("HostUtilities","createHostSystem()","FAILED Modifying created host port " + portToModify);
	                                            int retCode = modifyResult.getCode();
	                                            result.add(hostPort);
	                                            mceSCSIPorts.addConsoleException(
	                                    										EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, hostPortID.toString()));
	                                            result.add(hostPortID);
	                                        }										
	                                    }
	                                }
	                                else if (createdResult != null)
	                                {
	                                    // An unsuccessful but non-null create is recorded with its
	                                    // return code and the port's own ID.
	                                    LogUtilities.log("HostUtilities","createHostSystem()","Failed to create host port " + hostPort.getID());
	                                    int retCode = createdResult.getCode();
	                                    result.add(hostPort);
	                                    mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, hostPort.getID().toString()));
	                                }
							    }
	                            // Existing ports to modify are read only when the create list was
	                            // non-null, and a failure listing them is reported as fatal.
	                            List hostPortsToModify = null;
							    try
								{
							        hostPortsToModify = enterpriseAdvisor.getHostPortsToModify(image);
								}
								catch (NICAException exc)
								{
									consoleException = EssUtilities.createConsoleExceptionfromNICAException( exc );
									LogUtilities.throwUnexpectedError(  "HostUtilities", "createHostSystem():enterpriseAdvisor.getHostPortsToModify( image )",
									                                    "NICAException" , consoleException);									
								}
							    
	                            if ( hostPortsToModify != null )
	                            {
	                                Iterator modifyHostPortsIter = hostPortsToModify.iterator();
	                                while (modifyHostPortsIter.hasNext())
	                                {
	                                 	NIImageHostPort imageHostPort = (NIImageHostPort) modifyHostPortsIter.next();
	                                 	NIHostPort hostPort = imageHostPort.getHostPort();
	                                    
	                                 	NIConfigResult modifyPortResult;
										try
										{
											LogUtilities.log("HostUtilities","createHostSystem()","Modifying the Host port: " + hostPort.getID());
											// Each existing port is sent as the advisor holds it;
											// failures are collected and the next port is still
											// tried.
											modifyPortResult = hostConfigService.modifyHostPort(hostPort);
											if (!modifyPortResult.isSuccessful())
											{
											    int retCode = modifyPortResult.getCode();
											    LogUtilities.log("HostUtilities","createHostSystem()","Modifying the Host port: NOT SUCCESSFUL!"+ hostPort.getID() + " code = "+retCode);
				                                result.add(hostPort);
												mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionFromESSNIReturnCode(retCode, ((NIHostPortID) hostPort.getID()).toString()));
												
											}
										}
										catch (NIServerException e)
										{
						                     LogUtilities.log("HostUtilities","createHostSystem()","NIServerException at modifying the Host port:" + hostPort.getID());
											 mceSCSIPorts.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException(e));
											 result.add(hostPort);
										}
	                                }
	                            }
	                            
	                        }
						}
						else
						{
							LogUtilities.log("HostUtilities", "createHostSystem()", "creating NON SCSI host!");
						}
						
				        List ioPortsToModify = null;
						try
						{
						    // A failure listing IO ports is reported as fatal whether it is a
						    // server or a CA failure.
						    ioPortsToModify = enterpriseAdvisor.getIOPortsToModify(image);
						}
						catch (NIServerException exc)
						{
							consoleException = EssUtilities.createConsoleExceptionfromNIServerException( exc );
							LogUtilities.throwUnexpectedError(  "HostUtilities", "createHostSystem():enterpriseAdvisor.getHostPortsToModify( image )",
							                                    "NIServerException" , consoleException);									
						}
						catch (NICAException e)
						{
						    consoleException = EssUtilities.createConsoleExceptionfromNICAException( e );
	                        LogUtilities.throwUnexpectedError(  "HostUtilities", "createHostSystem():enterpriseAdvisor.getHostPortsToModify( image )",
	                                                            "NICAException" , consoleException);                                    
						}
						LogUtilities.log("HostUtilities", "createHostSystem() Starting to modify IOPorts.", 
						        "Number of IO Ports to modify = " + (ioPortsToModify != null ? ioPortsToModify.size() : 0));
					    // IO ports are touched only when the advisor lists at least one, and a
					    // null physical configuration service is then reported as fatal.
					    if (ioPortsToModify!=null && ioPortsToModify.size() > 0)
					    {
					        NIPhysicalConfigurationService physicalConfigService = services.getPhysicalConfigurationService();
					    	if ( physicalConfigService == null )
					    	{
					    	    LogUtilities.throwUnexpectedError(  "HostUtilities", "createHostSystem()",
					    	                                        "Obtained null physicalConfigService from the NIServices!",
					    	                                        new ConsoleException ( ConsoleConstants.FATAL_ERROR,
                                 		                                                   "Obtained null physicalConfigService from the NIServices!" ));
				    	    }						    	
					    	Iterator portIter = ioPortsToModify.iterator();                                    
                            while (portIter.hasNext())
                            {
                                NIIOPort ioPort = (NIIOPort) portIter.next();
                                LogUtilities.log("HostUtilities","createHostSystem()", "MODIFYING IOPort for "+ioPort);
                                try
                                {
                                    NIConfigResult modifyIOPortRes = physicalConfigService.modifyPort( ioPort );
                                    if( !modifyIOPortRes.isSuccessful())
                                    {
                                        int retCode = modifyIOPortRes.getCode();
                                        LogUtilities.log(	"HostUtilities","createHostSystem()",
                                                				"NOT SUCCESSFUL at modifying IOPort.."+ ioPort + " code=" + retCode );
                                        result.add(ioPort);
                                        mceIOPorts.addConsoleException(
                                            		EssUtilities.createConsoleExceptionFromESSNIReturnCode(	retCode,
                                                													((NIIOPortID) ioPort.getID()).toString()));                                            
                                    }
                                }
                                catch(NIServerException exc)
                                {
                                    LogUtilities.log("HostUtilities","createHostSystem()", 
                                            		 "NIServerException at modifying IOPort.." + ioPort + " exc" + exc);
                                    consoleException = EssUtilities.createConsoleExceptionfromNIServerException( exc );
                                    // As in commitModificationsForHost, server exceptions on IO
                                    // ports go to the host port collector and unsuccessful results
                                    // go to the IO port collector.
                                    mceSCSIPorts.addConsoleException( consoleException );
                                    result.add(ioPort);
                                }
                            }
					    }
					}
				}
				else
				{
					LogUtilities.log("HostUtilities","createHostSystem()",
									 "No EssImage to modify for the Storage Plex = " + plex.getNickName());
				}
			}
		}
		else
		{
			consoleException = new ConsoleException(ConsoleConstants.FATAL_ERROR,"Received null StoragePlex list from CA");
			LogUtilities.throwUnexpectedError("HostUtilities", "createHostSystem()", "Received null StoragePlex list from CA", consoleException);
		}
		// Reporting mirrors commitModificationsForHost: merged host port failures first, IO port
		// failures alone otherwise. Unlike that method, hostNumber is not reset here.
		if (mceSCSIPorts.getSize() > 0)
		{
			if (mceIOPorts.getSize() > 0)
			{
				mceSCSIPorts.addConsoleException(mceIOPorts.getConsoleExceptions());
			}
			mceSCSIPorts.setHighSeverity(true);
			for(int idx = 0; idx < result.size(); idx++)
			{
				LogUtilities.log("HostUtilities","createHostSystem()","failed resource = "+ result.get(idx));
			}
			LogUtilities.throwError(	"HostUtilities", "createHostSystem()",
										"SCSI Host Ports create/modify exception: ", mceSCSIPorts);
		}
		if (mceIOPorts.getSize() > 0)
		{
			mceIOPorts.setHighSeverity(true);
			for(int idx = 0; idx < result.size(); idx++)
			{
				LogUtilities.log("HostUtilities","createHostSystem()","failed resource = "+ result.get(idx));
			}
			LogUtilities.throwError("HostUtilities", "createHostSystem()", "IOPorts modify exception: ", mceIOPorts);
		}
		LogUtilities.logExit("HostUtilities", "createHostSystem():SUCCESSFUL", host.getUserName());
		return result;
	}
	/**
	 * @return NIEnterpriseHost
	 * @param nickname java.lang.String
	 * @param description java.lang.String
	 * @param hostTypeBean HostTypeBean
	 */
	protected static NIEnterpriseHost createNewHostObject(	String nickname, String description, HostTypeBean hostTypeBean,
																											NIEnterpriseAdvisor enterpriseAdvisor)
																											throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "createNewHostObject()", nickname+hostTypeBean.getHostType().getHostType());
		NIEnterpriseHost host = null;
		
	
		if ( nickname == null || hostTypeBean == null )
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "createNewHostObject()", "Null parameters!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters!"));
		}
		try
		{
			// The advisor builds a new host from the nickname, the description and the bean's
			// library host type; the description is not checked and may be null.
			host = enterpriseAdvisor.createHostSystem( nickname, description, hostTypeBean.getHostType());
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "createNewHostObject()", "CA Exception!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "CA Exception!"));
		}
		// A null host from the advisor is reported as fatal as well.
		if (host == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "createNewHostObjec()", "Null created NIEnterprise host !",
												new ConsoleException(ConsoleConstants.FATAL_ERROR,	"Null created NIEnterprise host !"));
		}
		LogUtilities.logExit("HostUtilities", "createNewHostObject()", null);
		return host;
	}

	/**
	 * @param dm com.ibm.storage.console.ess.domain.EssDomainManager
	 */
	
	protected static Vector deleteSelectedHosts(EssDomainManager dm, NIEnterpriseHostID[] selectedHostIDs, NIEnterpriseAdvisor enterpriseAdvisor)
									  throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry("HostUtilities", "deleteSelectedHosts()", null);

		MultipleConsoleExceptions multipleConsoleExc = new MultipleConsoleExceptions();

		if(dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "deleteSelectedHosts()", "Null parameter: EssDomainManager",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: EssDomainManager"));
		}
		if(selectedHostIDs == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "deleteSelectedHosts()", "Null parameter: selectedHostIDs",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: selectedHostIDs"));
		}
		
		// Collects the IDs whose marking for deletion failed with a CA exception. These are
		// returned, while failures of the commit step appear only in the reported batch.
		Vector failed = new Vector();
		//mark all hosts for deletion
		for (int i=0; i < selectedHostIDs.length; i++)
		{
		    try
			{
		        
				// Each host is fetched through getHost and marked for deletion on the advisor. A
				// CA failure for one host is collected and the loop moves on, while a server
				// failure is reported as fatal at once.
				enterpriseAdvisor.deleteHostSystem( getHost(selectedHostIDs[i], enterpriseAdvisor ));
			}
		    catch (NICAException e) 
			{
                ConsoleException cex;
                    cex = EssUtilities.createConsoleExceptionfromNICAException(e);
                LogUtilities.log("HostUtilities", 
                                "commitHostDeletion():deleting host port: NIServerException " + selectedHostIDs[i],
                                cex.toString());
                    multipleConsoleExc.addConsoleException(cex);
                failed.add(selectedHostIDs[i]);
			}
		    catch (NIServerException e)
			{
				LogUtilities.throwUnexpectedError(
						"HostUtilities", 
						"deleteHostSystem()",
                        "NIServerException at advisor.getImagesToModify(storagePlex)",
                        EssUtilities.createConsoleExceptionfromNIServerException(e));
			}
		}

		//commit the deletion method
		try
        {
            // The commit walks every plex and image the advisor then holds. Its single or batched
            // exceptions are merged into this method's collector, so one batch reports both
            // marking and commit failures.
            commitHostDeletion(dm, enterpriseAdvisor);
        }
		catch (ConsoleException exc)
		{
		    LogUtilities.logError("HostUtilities","deleteSelectedHosts(): caught ConsoleException", exc);
		    multipleConsoleExc.addConsoleException(exc);
        }
		catch (MultipleConsoleExceptions m)
		{
		    LogUtilities.log("HostUtilities","deleteSelectedHosts(): caught MultipleConsoleException",null);
		    multipleConsoleExc.addConsoleException(m.getConsoleExceptions());
		}

		// Reset before reporting, so getCurrentNewHostNumber gives 1 until the next getAllHosts
		// search.
		hostNumber = 0;
		if (multipleConsoleExc.getSize() > 0)
		{
			multipleConsoleExc.setHighSeverity(true);
			LogUtilities.throwError(	"HostUtilities",
										"deleteSelectedHosts()",
										"Host delete exceptions: ",
										multipleConsoleExc);
		}

		LogUtilities.logExit("HostUtilities", "deleteSelectedHosts(): SUCCESS! ", null);
		return failed;
	}
	/**
	 * Method findEnterpriseHostPort.
	 * @param currentHost NIEnterpriseHost
	 * @param attachID String
	 * @return NIEnterpriseHostPortGroup
	 * @throws ConsoleException 
	 */
	
	protected static NIEnterpriseHostPortGroup findEnterpriseHostPort(NIEnterpriseHost currentHost, String attachID) 
																												throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "findEnterpriseHostPort() = "+attachID, null);
		NIEnterpriseHostPortGroup result = null;
		// Both host and attachID are required; either one being null is reported with the
		// null-host message.
		if (currentHost != null && attachID != null)
		{
			List hostPortGrps = currentHost.getPortGroups();
			if (hostPortGrps != null && !hostPortGrps.isEmpty())
			{
				Iterator hostPortGrpsIter = hostPortGrps.iterator();
				while (hostPortGrpsIter.hasNext())
				{
					result = (NIEnterpriseHostPortGroup) hostPortGrpsIter.next();
					// The first group whose identifier compares equal to attachID is returned.
					// When the loop ends without a match the method returns null, not the last
					// group visited.
					if (result.getIdentifier().compareTo(attachID) == 0)
					{
						LogUtilities.logExit("HostUtilities", "findEnterpriseHostPort()", null);
						return result;
					}
				}
			}
		}
		else
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "findEnterpriseHostPort()", "Null parameter: host",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: host"));
		}
		LogUtilities.logExit("HostUtilities", "findEnterpriseHostPort(): could not find port", null);
		return null;
	}

	/**
	 * @return the matching NIImageHostPortGroup or null
	 * @param essImage com.ibm.storage.ess.ni.ca.NIImage
	 */
	protected static NIImageHostPortGroup findImageHostPortGroup(	NIEnterpriseHost host, NIImage essImage,
																				String hostAttachmentID, NIEnterpriseAdvisor enterpriseAdvisor)
																				throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "findImageHostPortGroup()", hostAttachmentID);
		if (host == null)
		{
		    LogUtilities.throwUnexpectedError("HostUtilities", "findImageHostPortGroup()", "Null parameters: host!",
                                              new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		if (essImage == null)
		{
		    LogUtilities.throwUnexpectedError("HostUtilities", "findImageHostPortGroup()", "Null parameters: essImage!",
                                              new ConsoleException(ConsoleConstants.FATAL_ERROR));
		}
		Vector imageHostPortGroups = null;
		Vector attachableImageHostPortGroups = new Vector();
		try
		{
			// The same advisor query as getAttachableImageHostPortGroups. The first group whose
			// identifier equals hostAttachmentID is returned, or null when none matches.
			attachableImageHostPortGroups.addAll(enterpriseAdvisor.getImageHostPortGroups(host, essImage));
		}
		catch (NIParameterInvalidCAException e)
		{
			LogUtilities.throwUnexpectedError("HostUtilities", "findImageHostPortGroup()", "NIParameterInvalidCAException", EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		Iterator portIter = attachableImageHostPortGroups.iterator();
		while (portIter.hasNext())
		{
			NIImageHostPortGroup crtHostPortGroup = (NIImageHostPortGroup) portIter.next();
            LogUtilities.log("HostUtilities","findImageHostPortGroup",":"+crtHostPortGroup );
            LogUtilities.log("HostUtilities","findImageHostPortGroup","identifier: "+ crtHostPortGroup.getIdentifier() );
            if (crtHostPortGroup.getIdentifier().compareTo(hostAttachmentID) == 0)
			{
				LogUtilities.logExit("HostUtilities", "findImageHostPortGroup():true", null);
				return crtHostPortGroup;
			}
		}
		LogUtilities.logExit("HostUtilities", "findImageHostPortGroup():false", null);
		return null;
	}
	/**
	 * @param image NIImage
	 * @param selectedIOPorts com.ibm.storage.ess.ni.identifiers.NIIOPortID[]
	 * @param portGroup NIImageHostPortGroup
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 */
	protected static NIImageIOPort[] findImageIOPorts(	NIImage image, NIIOPortID[] selectedIOPorts, NIImageHostPortGroup portGroup,
																							NIEnterpriseAdvisor enterpriseAdvisor)throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "findImageIOPorts()", null);
		if (image == null || selectedIOPorts == null || portGroup == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "findImageIOPorts()", "Null parameter!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter received!"));

		}
		// The result order follows the advisor's port order, not the order of selectedIOPorts.
		// Selected IDs without a matching port are dropped, and a port is added once even if
		// selected twice: selecting B and A from ports A, B, C gives A, B.
		Vector temp = new Vector(selectedIOPorts.length);
		Vector storageImagePorts = getAvailStorageImagePorts(image, portGroup, enterpriseAdvisor);
		Enumeration portsEnum = storageImagePorts.elements();
		while (portsEnum.hasMoreElements())
		{
			NIImageIOPort ioPort = (NIImageIOPort) portsEnum.nextElement();
			NIIOPortID portID = (NIIOPortID) ioPort.getIOPort().getID();
			for (int idx = 0; idx < selectedIOPorts.length; idx++)
			{
				if (selectedIOPorts[idx].compareTo(portID) == 0)
				{
					// The break ends the search over selected IDs as soon as this port matches,
					// which is what keeps duplicate selections from adding the same port twice.
					temp.add(ioPort);
					break;
				}
			}
		}
		// The matches are copied into a typed array one by one, keeping their order.
		NIImageIOPort[] result = new NIImageIOPort[temp.size()];
		for (int i = 0; i < temp.size(); i++)
		{
			result[i] = (NIImageIOPort) temp.get(i);
		}
		LogUtilities.logExit("HostUtilities", "findImageIOPorts()", null);
		return result;
	}
	/**
	 * @return com.ibm.storage.ess.ni.application.resource.NIStoragePlex
	 * @param dm com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param essId com.ibm.storage.ess.ni.identifiers.NIESSID
	 */
	protected static NIStoragePlex findStoragePlexForEss(	EssDomainManager dm, NIESSID essId)
																				throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "findStoragePlexForEss()", null);
		
		if (dm == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "findStoragePlexForEss()", "Null parameters: domain manager!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: domain manager!"));
		}
		// A null ESS ID returns null instead of being reported, unlike the null manager check
		// above.
		if (essId == null)
		{
			LogUtilities.logExit("HostUtilities", "findStoragePlexForEss()", "Null NIESSID received. Returning null...");
			return null;
		}

		NIStoragePlex result = null;
		try
		{
			// The services are used without a null or connection check before the query.
			NIServices services = dm.getNIServices(essId);
			NIConfigQueryResult query = null;
			// Connection type 1 (logged as REEF) queries the plex for this particular ESS; the
			// other types query the domain's single plex without an ID.
			if (services.getConnectionType() == 1)
			{
				LogUtilities.log("HostUtilities", "findStoragePlexForEss()", "REEF");
			    query = services.getDomainService().getStoragePlex(essId);			    
			}
			else
			{
			    LogUtilities.log("HostUtilities", "findStoragePlexForEss()", "2107RT/SIMULATED/OFFLINE");
			    query = services.getDomainService().getStoragePlex();
			}
			if (query != null && query.isSuccessful())
			{
				// Exactly one plex must come back; any other count is logged and null is returned.
				if (query.getResourceList().size() == 1)
				{
					result =  (NIStoragePlex) query.getResourceList().get(0);
				}
				else
				{
					LogUtilities.log("HostUtilities", "findStoragePlexForEss()", "Wrong result size from getDomainService().getStoragePlex( essId ) " + 
					essId + " result size=" + query.getResourceList().size());
				}
						
			}
			else
			{
				LogUtilities.log("HostUtilities", 
								 "findStoragePlexForEss()", 
								 "Null query result or unsuccessful query at getDomainService().getStoragePlex( essId )" + essId);				
			}
		}
		catch (NIServerException e)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "findStoragePlexForEss()",	"ESSNI/CA exception: NIServerException ",
												EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit("HostUtilities", "findStoragePlexForEss()", "result=" + result);
		return result;
	}
	/**
	 * @param newHostName java.lang.String
	 * @param host com.ibm.storage.ess.ni.ca.NIEnterpriseHost
	 * @throws ConsoleException
	 */
	protected static NIEnterpriseHost modifyHost(	NIEnterpriseHost host,
																String newHostName, String newHostDescription, NIEnterpriseAdvisor enterpriseAdvisor)
						  												  throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "modifyHost()", null);
		if (newHostName == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "modifyHost()", "Null parameter: newHostName!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: newHostName!"));
		}
		if (host == null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "modifyHost()", "Null parameter: NIEnterpriseHost!",
												new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter: NIEnterpriseHost!"));
		}
		try
		{
			// The advisor applies the new name and description to the host. The same host object
			// is returned, so callers keep their existing reference.
			enterpriseAdvisor.modifyHostSystem(host, newHostName, newHostDescription);
		}
		catch (NIParameterInvalidCAException e)
		{						
			LogUtilities.throwUnexpectedError(
				"HostUtilities", 
				"createNewHostObject()",
				"NIParameterInvalidCAException !",
				EssUtilities.createConsoleExceptionfromNICAException(e));
		}
		
		LogUtilities.logExit("HostUtilities", "modifyHost()", newHostName);
		return host;
	}
	/**
	 * Removes a listener from the domain manager.
	 * @param dm EssDomainManager not null
	 * @param eventListener IEssDomainManagerListener
	 * @throws ConsoleException in case of some unexpected errors.
	 */
	protected static void removeDomainEventListener(
	        						EssDomainManager dm,
									IEssDomainManagerListener eventListener)
									throws ConsoleException
    {
		LogUtilities.logEntry("HostUtilities", "removeEventListener()", null);
		dm.removeDomainManagerListener(eventListener);		
		LogUtilities.logExit("HostUtilities", "removeEventListener()", null);
	}
	
	/**
	 * Removes a NIEventListener from the EventService of all available NIServices
	 * If the an exception occurs it is thrown to the caller.
	 * @param dm EssDomainManager not null
	 * @param eventListener NIEventListener not null
	 * @throws ConsoleException in case of some unexpected errors.
	 */
	protected static void removeEventListener(EssDomainManager dm, NIEventListener eventListener)
		throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "removeEventListener()", null);
		
		List servicesList = getAllNIServices(dm);
		Iterator servicesIterator = servicesList.iterator();
		
		// Unlike addEventListener, no per-service connection check is made, and the first failure
		// stops removal on the remaining services.
		try
		{
			while (servicesIterator.hasNext())
			{
				NIServices crtNIServices = (NIServices) servicesIterator.next();	
				crtNIServices.getEventService().removeListener(eventListener);
			}
		}
		catch(NIUnavailableServerException exc)
		{
			ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(exc);
            LogUtilities.throwUnexpectedError("HostUtilities","removeEventListener()","UnavailableServerException",cex);
		}
		catch(NIUnauthorizedServerException exc)
		{
			ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(exc);
            LogUtilities.throwUnexpectedError("HostUtilities","removeEventListener()","NIUnauthorizedServerException",cex);
		}
		catch(NIUnsupportedException exc)
		{
			ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(exc);
			LogUtilities.throwUnexpectedError("HostUtilities","removeEventListener()","NIUnsupportedException",cex);
		}
		catch(NIServerException exc)
		{
			ConsoleException cex = EssUtilities.createConsoleExceptionfromNIServerException(exc);
			LogUtilities.throwUnexpectedError("HostUtilities","removeEventListener()","NIServerException",cex);
		}
		LogUtilities.logExit("HostUtilities", "removeEventListener()", null);
	}
	/**
	 * Removes the NIEventListener from the EventService of the specified domain.
	 * Exceptions are logged.
	 * @param dm
	 */
	protected static void removeEventListenerFromDomain(	EssDomainManager dm, EssDomain domain, NIEventListener listener)
	{
		LogUtilities.logEntry("HostUtilities", "removeEventListenerFromDomain()", null);
		if (domain != null && listener != null && dm != null)
		{
		    // Failures here are only logged; null arguments or a disconnected domain make this a
		    // no-op.
		    if (domain.checkConnection())
		    {
				try 
				{
				    NIServices services = domain.getNIServices();
					services.getEventService().removeListener(listener);
				}
				catch (NIServerException e)
				{
			         LogUtilities.logUnexpectedError(
         			                 "processStoragePlexRemovedEvent",
        			                 "processStorageFacilityCreatedEvent", 
        							 "ESSNI exception:NIServerException", 
        							 e);
				}
				catch (Exception e)
				{
			         LogUtilities.logUnexpectedError(
			                 "processStoragePlexRemovedEvent",
                             "processStorageFacilityCreatedEvent", 
                             "General exception", 
                             e);
				}
		    }
		    else
		    {
		        LogUtilities.log("HostUtilities", "removeEventListenerFromDomain()", " NO CONNECTION FOR THE DOMAIN!");
		    }
		}
		else
		{
		    LogUtilities.log("HostUtilities", "addEventListenerToDomain()", "NULL parameter received! Exiting.");
		}
		LogUtilities.logExit("HostUtilities", "removeEventListenerFromDomain()", null);		
	}

	/**
	 * @param host NIEnterpriseHost, not null
	 * @param imageID NIESSID, not null
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 * @throws ConsoleException in case of some unexpected situation
	 */
	protected static void unattachHostFromImage(NIEnterpriseHost host, NIESSID imageID, NIEnterpriseAdvisor enterpriseAdvisor)
																			throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "unattachHostFromImage():", null);
		if (host == null)
		{
			LogUtilities.throwUnexpectedError( "HostUtilities",
									  		   "unattachHostFromImage()",
									  		   "Null parameters: host!",
									  		   new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: host!"));
		}
		if (imageID == null)
		{
			LogUtilities.throwUnexpectedError( "HostUtilities",
									  		   "unattachHostFromImage()",
									  		   "Null parameters: imageID!",
									  		   new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameters: imageID!"));
		}
		try
		{
			// The image is resolved from the host's available images by ID through getNIImage;
			// when none matches, null is what reaches the advisor.
			enterpriseAdvisor.unattachHostFromImage(host, HostUtilities.getNIImage(host, imageID, enterpriseAdvisor));
		}
		catch (NIServerException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "unattachHostFromImage()", "NIServerException",
												EssUtilities.createConsoleExceptionfromNIServerException(exc));
		}
		catch (NICAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "unattachHostFromImage()", "NICAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		
		LogUtilities.logExit("HostUtilities", "unattachHostFromImage():", null);		
	}

	/**
	 * Returns a list of connected NIServices.
	 * @param services
	 * @return the connected NIServices
	 */
	private static Vector getConnectedServices(NIServices[] services)
	{
		LogUtilities.logEntry("HostUtilities", "getConnectedServices()", null);
		// Keeps the services that pass checkConnection, in input order. A null array is logged and
		// gives an empty vector; entries must be non-null because each is called directly.
		Vector filteredServices = new Vector();
		if (services != null)
		{
			for (int idx=0; idx<services.length; idx++)
			{
				if(services[idx].checkConnection())
				{
				    filteredServices.add(services[idx]);
				}
				else
				{
				    LogUtilities.log("HostUtilities", "getConnectedServices()", 
				        "Service "+services[idx].toString()+" has connection prolbems.");
				}
			}
		}
		else
		{
			LogUtilities.logError("HostUtilities", "getConnectedServices()", new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null parameter received: services"));
		}
		LogUtilities.logExit("HostUtilities", "getConnectedServices()", "connected serv= " + filteredServices.size());
		return filteredServices;
	}
	/**
	 * Method setNIServicesForEnterpriseAdvisor.
	 * @param services  NIServices[]
	 * @param enterpriseAdvisor NIEnterpriseAdvisor
	 * @throws ConsoleException 
	 */
	private static void setNIServicesForEnterpriseAdvisor(	NIServices[] services, NIEnterpriseAdvisor enterpriseAdvisor)
																				throws ConsoleException
	{
		LogUtilities.logEntry("HostUtilities", "setNIServicesForEnterpriseAdvisor()", null);
		if (services ==  null)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "setNIServicesForEnterpriseAdvisor()", "Null parameter : services!",
												new ConsoleException(	ConsoleConstants.FATAL_ERROR,
																		"setNIServicesForEnterpriseAdvisor(): Received null parameters!"));
		}
		try
		{
			for (int i=0; i < services.length; i++)
			{
				LogUtilities.log("HostUtilities", "setNIServicesForEnterpriseAdvisor() services=",
								 services[i].toString());
			}
			// The services are handed to the advisor through a host query without volume lookup,
			// and the query result is discarded. getImageHostPortGroups calls this before asking
			// the advisor for the port groups of an ESS.
			enterpriseAdvisor.getAllHosts(services, false);
		}
		catch (NICAException exc)
		{
			LogUtilities.throwUnexpectedError(	"HostUtilities", "setNIServicesForEnterpriseAdvisor()", "NICAException",
												EssUtilities.createConsoleExceptionfromNICAException(exc));
		}
		LogUtilities.logExit("HostUtilities", "setNIServicesForEnterpriseAdvisor()",null);
	}
}
