/*
 * Serves REST requests that list, look up, create, reassign and delete SCSI host ports, turning
 * WWPN text into numbers and backend host-port objects into API entities. Each handler passes its
 * own reflected Method, token, URI info and body to registerInitialInfo, then works through
 * hService. On the way out, a NIWAException becomes the response it carries, and any other
 * exception is logged and passed to processNIException. Listing merges three sources: the
 * configured ports, host names fetched by ID, and paged login records, which either add login
 * details to a configured port or become entries for ports that are not configured. Such logged-in
 * but unconfigured ports carry status 54321, and create, modify, delete and the single-entity
 * getters at the end all branch on that value.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.annotation.LOCALGET;
import com.ibm.storage.ess.api.application.resource.NIWASCSIHostPort;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.resource.NIWASCSIHostPortImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostPortID;
import com.ibm.storage.ess.ni.application.resource.NIHost;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILoginDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryKnownWWPNResult;
import com.ibm.storage.ess.ni.application.results.NIQueryUnknownWWPNResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

/**
 * Overrides the handlers of NIWAHostPortResource and adds the per-attribute getters that take one
 * NIWASCSIHostPort and return the text or link for a single field.
 */
public class NIWALegacyHostPortResource extends NIWAHostPortResource
{
	@GET
	@Override
	public Response getHostPorts(@HeaderParam("X-Auth-Token") String token, @Context UriInfo uriInfo)
	{

		try
		{

			// The Method is looked up by name and parameter types on the runtime class. Renaming
			// this method or changing its parameters makes the lookup throw, and the generic catch
			// then handles it.
			registerInitialInfo(this.getClass().getDeclaredMethod("getHostPorts", new Class[] { String.class, UriInfo.class }), token, uriInfo, null);

			// The optional wwpns query parameter is a comma-separated list, so "A,B" gives a
			// two-element array. If it is absent or empty, wwpns stays null and the listing covers
			// the whole ESS.
			String wwpnsStr = uriInfo.getQueryParameters().getFirst("wwpns");
			long[] wwpns = null;
			if (wwpnsStr != null && !"".equals(wwpnsStr))
			{
				String[] wwpnArray = wwpnsStr.split(",");
				wwpns = new long[wwpnArray.length];
				for (int i = 0; i < wwpnArray.length; i++)
				{
					wwpns[i] = NIWAUtility.getWWName(wwpnArray[i]);
				}
			}

			List<NIWASCSIHostPort> hostPorts = this.getHostPorts(wwpns);

			return NIWAResponse.ok().countEntity(this, hostPorts).dataEntity(this, hostPorts).build();

		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{

			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Builds the host-port list for the given WWPNs, or for all ports of the ESS when none are
	 * given, filtered by the state query parameter. The list holds configured ports, optionally
	 * enriched with login data, and logged-in ports that are not configured.
	 */
	public List<NIWASCSIHostPort> getHostPorts(long... wwpns) throws NIWAException,
			NIServerException
	{

		List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();

		boolean needLoggedIn = false;
		boolean needLoggedOut = false;
		boolean needUnconfigured = false;
		boolean needNIGetLoginPorts = false;

		if (this.runningMethod.isAnnotationPresent(GET.class)
				|| this.runningMethod.isAnnotationPresent(LOCALGET.class))
		{

			String state = this.uriInfo.getQueryParameters().getFirst("state");

			// Tokens are matched case-insensitively and unknown tokens are ignored. For example,
			// "logged in,unconfigured" sets needLoggedIn and needUnconfigured. An empty state
			// value matches nothing and so yields an empty list.
			if (state != null)
			{
				for (String str : state.split(","))
				{
					if ("logged in".equalsIgnoreCase(str))
					{
						needLoggedIn = true;
					}
					else if ("logged out".equalsIgnoreCase(str))
					{
						needLoggedOut = true;

					}
					else if ("unconfigured".equalsIgnoreCase(str))
					{
						needUnconfigured = true;
					}
				}
			}
			else
			{
				needLoggedIn = true;
				needLoggedOut = true;
				needUnconfigured = true;
			}

			if (needLoggedIn)
			{
				// If any login-detail field is requested, logged-in ports are built from login
				// records instead of the plain port list, so that they can carry the WWNN, the
				// login ports, the path count and the login type.
				if (this.classInfo.constantsRCMethodInfo("wwnn")
						|| this.classInfo.constantsRCMethodInfo("login_type")
						|| this.classInfo.constantsRCMethodInfo("logical_path_established")
						|| this.classInfo.constantsRCMethodInfo("login_ports"))
				{
					needNIGetLoginPorts = true;
				}
			}
		}

		if (!needLoggedIn && !needLoggedOut && !needUnconfigured)
		{
			return hostPorts;
		}

		// hostNames maps host IDs to names and stays empty unless the host field is requested.
		// hostPortMaps holds only ports with non-zero status, keyed by WWPN, and is later matched
		// against login records.
		Map<NIHostID, String> hostNames = new HashMap<NIHostID, String>();
		Map<Long, NISCSIHostPort> hostPortMaps = new HashMap<Long, NISCSIHostPort>();

		NIConfigQueryResult queryResult = null;
		if (wwpns != null && wwpns.length != 0)
		{
			// NIGetSCSIHostPorts with wwpns
			queryResult = this.hService.getSCSIHostPorts(wwpns);
		}
		else
		{
			// NIGetSCSIHostPorts based on ESS
			queryResult = this.hService.getSCSIHostPorts(getEssId());
		}

		// Called before the result list is used, so that a failed port query stops the listing
		// instead of producing an empty list.
		checkNIResult(queryResult, false);

		if (queryResult.getResourceList() != null)
		{

			List<NISCSIHostPort> hps = (List<NISCSIHostPort>) queryResult.getResourceList();

			Set<NIHostID> hostIDs = new HashSet<NIHostID>();

			// Host names are fetched in one batched call over the distinct host IDs, and only when
			// the host field is requested. Ports without a host are skipped here.
			if (this.classInfo.constantsRCMethodInfo("host"))
			{
				for (int i = 0; i < hps.size(); i++)
				{
					NISCSIHostPort hp = hps.get(i);
					if (hp.getHost() == null)
					{
						continue;
					}
					hostIDs.add(hp.getHost());
				}

				if (hostIDs.size() > 0)
				{
					NIConfigQueryResult hostQueryResult = this.hService.getHosts(hostIDs
							.toArray(new NIHostID[hostIDs.size()]));
					// A failed host lookup is not an error: the names simply stay null on the
					// entities.
					if (hostQueryResult.isSuccessful())
					{
						for (int i = 0; i < hostQueryResult.getResourceList().size(); i++)
						{
							NIHost host = (NIHost) hostQueryResult.getResourceList().get(i);
							hostNames.put((NIHostID) host.getID(), host.getName());
						}
					}
				}
			}

			for (int i = 0; i < hps.size(); i++)
			{
				NISCSIHostPort hp = hps.get(i);

				// Status 0 ports are listed only under the logged out filter. Every other status
				// counts as logged in.
				if (hp.getStatus() == 0)
				{
					if (needLoggedOut)
					{
						NIWASCSIHostPortID hpID = new NIWASCSIHostPortID(getEssId(),
								hp.getWWPN());
						NIWASCSIHostPort logHostPort = new NIWASCSIHostPortImpl(hpID,
								hp.getWWPN(), hp.getHostType(), hp.getLogicalBlockSize(),
								hp.getAddressDiscovery(), hp.getStatus(),
								hp.getHost() == null ? null : (NISCSIHostID) hp.getHost(),
								hostNames.get(hp.getHost()));

						hostPorts.add(logHostPort);
					}
				}
				else
				{
					// When login details are needed, nothing is added here, because the entry is
					// built later from login records. The port is still recorded in hostPortMaps
					// so that those records can find it.
					if (needLoggedIn && !needNIGetLoginPorts)
					{
						NIWASCSIHostPortID hpID = new NIWASCSIHostPortID(getEssId(),
								hp.getWWPN());
						NIWASCSIHostPort logHostPort = new NIWASCSIHostPortImpl(hpID,
								hp.getWWPN(), hp.getHostType(), hp.getLogicalBlockSize(),
								hp.getAddressDiscovery(), hp.getStatus(),
								hp.getHost() == null ? null : (NISCSIHostID) hp.getHost(),
								hostNames.get(hp.getHost()));

						hostPorts.add(logHostPort);
					}

					hostPortMaps.put(hp.getWWPN(), hp);
				}
			}

		}

		// The known-WWPN login query is only needed for enriched logged-in entries or for
		// unconfigured ones.
		if (!needNIGetLoginPorts && !needUnconfigured)
		{
			return hostPorts;
		}

		// Entries are keyed by "WWNN|WWPN". Two records with the same key merge into one entity
		// with both port IDs, while the same WWPN under a different WWNN gives a separate entity.
		Map<String, NIWASCSIHostPortImpl> loginHostPorts = new HashMap<String, NIWASCSIHostPortImpl>();
		// Pages of 128 records are read at offsets 0, 128, 256 and so on. The loop ends only
		// through noMoreEnteries, so a failed page is skipped and the next offset is tried.
		for (int offset = 0;; offset += 128)
		{
			// NIQueryKnownWWPNs
			NIQueryKnownWWPNResult queryKnownResult = this.hService.queryKnownWWPNs(getEssId(),
					offset, 128);

			if (queryKnownResult != null && queryKnownResult.isSuccessful())
			{

				NILoginDescriptor[] loginDescriptorList = queryKnownResult.getLoginDescriptors();

				if (loginDescriptorList != null)
				{

					for (int i = 0; i < loginDescriptorList.length; i++)
					{

						if (loginDescriptorList[i] == null)
						{
							continue;
						}

						NIWASCSIHostPortImpl logHostPort = null;
						String loginKey = loginDescriptorList[i].getWWNN() + "|"
								+ loginDescriptorList[i].getWWPN();

						boolean isWWPNMatch = false;
						// When WWPNs were requested, each login record is kept only if its WWPN is
						// in that list, using a linear scan. With no list, every record is kept.
						if (wwpns != null && wwpns.length > 0)
						{
							for (long wwpn : wwpns)
							{
								if (wwpn == loginDescriptorList[i].getWWPN())
								{
									isWWPNMatch = true;
									break;
								}
							}
						}
						else
						{
							isWWPNMatch = true;
						}

						if (isWWPNMatch)
						{
							// hostPortMaps holds only non-zero status ports. A record whose WWPN
							// matches a status 0 port, or no configured port at all, therefore
							// goes to the unconfigured branch.
							if (hostPortMaps.containsKey(loginDescriptorList[i].getWWPN()))
							{
								if (needLoggedIn && needNIGetLoginPorts)
								{

									if (!loginHostPorts.containsKey(loginKey))
									{
										// Static fields come from the configured port and login
										// fields come from the record. The port ID set is a
										// LinkedHashSet so later addPortID calls keep arrival
										// order.
										NISCSIHostPort knownHostPort = hostPortMaps
												.get(loginDescriptorList[i].getWWPN());
										NIWASCSIHostPortID hpID = new NIWASCSIHostPortID(
												getEssId(), loginDescriptorList[i].getWWPN());
										Set<NIIOPortID> portIDSet = new LinkedHashSet<NIIOPortID>();
										portIDSet.add(loginDescriptorList[i].getPortID());
										logHostPort = new NIWASCSIHostPortImpl(hpID,
												knownHostPort.getWWPN(),
												knownHostPort.getHostType(),
												knownHostPort.getLogicalBlockSize(),
												knownHostPort.getAddressDiscovery(),
												knownHostPort.getStatus(),
												knownHostPort.getHost() == null ? null
														: (NISCSIHostID) knownHostPort.getHost(),
												hostNames.get(knownHostPort.getHost()),
												loginDescriptorList[i].getWWNN(), portIDSet,
												loginDescriptorList[i]
														.getNumLogicalPathsEstablished(),
												loginDescriptorList[i].getLoginType());

										loginHostPorts.put(loginKey, logHostPort);
										hostPorts.add(logHostPort);
									}
									else
									{
										logHostPort = loginHostPorts.get(loginKey);
										logHostPort.addPortID(loginDescriptorList[i].getPortID());
									}

								}
							}
							else
							{
								if (needUnconfigured)
								{
									if (!loginHostPorts.containsKey(loginKey))
									{
										NIWASCSIHostPortID hpID = new NIWASCSIHostPortID(
												getEssId(), loginDescriptorList[i].getWWPN());

										Set<NIIOPortID> portIDSet = new LinkedHashSet<NIIOPortID>();
										portIDSet.add(loginDescriptorList[i].getPortID());

										// The unconfigured entity has no host type, a block size
										// and discovery value of -1, status 54321 and no host. The
										// attribute getters below return empty text for such
										// entities.
										logHostPort = new NIWASCSIHostPortImpl(hpID,
												loginDescriptorList[i].getWWPN(), null, -1, -1,
												54321, null, null,
												loginDescriptorList[i].getWWNN(), portIDSet,
												loginDescriptorList[i]
														.getNumLogicalPathsEstablished(),
												loginDescriptorList[i].getLoginType());

										loginHostPorts.put(loginKey, logHostPort);
										hostPorts.add(logHostPort);
									}
									else
									{
										logHostPort = loginHostPorts.get(loginKey);
										logHostPort.addPortID(loginDescriptorList[i].getPortID());
									}
								}
							}
						}
					}

				}

			}
			if (queryKnownResult.noMoreEnteries())
			{
				return hostPorts;
			}
		}
	}

	/**
	 * Looks up one port by the wwpn path parameter. It reuses the list builder, so the state query
	 * parameter still filters the result. If more than one entry has that WWPN, which happens when
	 * logins arrive under several WWNNs, the last one is kept. No match gives NOT_FOUND.
	 */
	@GET
	@Override
	public Response getHostPortByWWPN(@HeaderParam("X-Auth-Token") String token,
			@Context UriInfo uriInfo)
	{

		try
		{

			registerInitialInfo(this.getClass().getDeclaredMethod("getHostPortByWWPN", new Class[] { String.class, UriInfo.class }), token, uriInfo, null);

			String wwpnStr = uriInfo.getPathParameters().get("wwpn").get(0);

			long wwpn = NIWAUtility.getWWName(wwpnStr);

			NIWASCSIHostPort hostPort = null;
			List<NIWASCSIHostPort> hostPorts = getHostPorts(wwpn);
			for (int i = 0; i < hostPorts.size(); i++)
			{
				NIWASCSIHostPort hp = hostPorts.get(i);
				if (hp.getWWPN() == wwpn)
				{
					hostPort = hp;
				}
			}

			if (hostPort != null)
			{
				List<NIWASCSIHostPort> respEntityList = new ArrayList<NIWASCSIHostPort>();
				respEntityList.add(hostPort);
				return NIWAResponse.ok().countEntity(this, respEntityList)
						.dataEntity(this, respEntityList).build();
			}

			this.logger.error("Host Port " + wwpnStr + " does not exist.");
			return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300862, new Object[] { wwpnStr })
					.build();

		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{
			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}

	}

	/**
	 * Lists the configured ports of the host named in the hostname path parameter. The given name
	 * is used as the host name of every entity, so no separate host lookup is needed.
	 */
	@LOCALGET
	@Override
	public Response getHostPortsByHostName(String token, UriInfo info)
	{
		try
		{

			registerInitialInfo(this.getClass().getDeclaredMethod("getHostPortsByHostName",
					new Class[] { String.class, UriInfo.class }), token, info, null);

			String hostName = info.getPathParameters().get("hostname").get(0);

			NISCSIHost niHost = getHostByName(hostName);

			if (niHost != null)
			{
				// NIGetHostPorts
				NIConfigQueryResult queryResult = this.hService.getHostPorts((NIHostID) niHost.getID());
				// The backend result is checked before its resource list is read. Login records
				// are not consulted, so unconfigured ports never appear here.
				checkNIResult(queryResult, false);

				List<NIWASCSIHostPort> hostPorts = new ArrayList<NIWASCSIHostPort>();
				for (int i = 0; i < queryResult.getResourceList().size(); i++)
				{
					NISCSIHostPort hp = (NISCSIHostPort) queryResult.getResourceList().get(i);
					NIWASCSIHostPortID hpID = new NIWASCSIHostPortID(getEssId(), hp.getWWPN());
					NIWASCSIHostPort hostPort = new NIWASCSIHostPortImpl(hpID, hp.getWWPN(),
							hp.getHostType(), hp.getLogicalBlockSize(), hp.getAddressDiscovery(),
							hp.getStatus(), (NISCSIHostID) hp.getHost(), hostName);
					hostPorts.add(hostPort);
				}

				return NIWAResponse.ok().countEntity(this, hostPorts).dataEntity(this, hostPorts)
						.build();
			}

			this.logger.error("Host " + hostName + " does not exist.");
			return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842,
					new Object[] { hostName }).build();

		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{
			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Creates a port for the WWPN in the request body and assigns it to the named host, using that
	 * host type's port profile. It fails with BAD_REQUEST if the host is unknown, or if a port
	 * already exists, and a logged-in unconfigured placeholder also counts as existing.
	 */
	@POST
	@Override
	public Response createHostPort(@HeaderParam("X-Auth-Token") String token, InputStream input,
			@Context UriInfo uriInfo)
	{

		try
		{

			registerInitialInfo(this.getClass().getDeclaredMethod("createHostPort",
					new Class[] { String.class, InputStream.class, UriInfo.class }), token,
					uriInfo, input);

			String wwpnStr = getRequestElementValueAsString("wwpn");

			long wwpn = NIWAUtility.getWWName(wwpnStr);

			String hostName = getRequestElementValueAsString("host");
			NISCSIHost niHost = getHostByName(hostName);

			if (niHost != null)
			{
				// A single WWPN yields a one-element array, which is null when the port is neither
				// configured nor logged in.
				NISCSIHostPort chostPort = getHostPortsByWWPNs(wwpn)[0];
				if (chostPort != null)
				{
					this.logger.error("host port " + wwpnStr + " already exists.");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
							-1099300830, new Object[] { wwpnStr }).build());
				}

				// The WWPN text doubles as the port name. The port is created in this resource's
				// ESS.
				NISCSIHostPort chp = NIResourceFactory.newSCSIHostPort(getEssId(), wwpn, niHost
						.getHostType().getPortProfile(), NIWAUtility.toWWNameText(wwpn), "");
				chp.setHost((NIHostID) niHost.getID());

				NIConfigResult configResult = this.hService.createHostPort(chp);
				checkNIResult(configResult, false);

				NIWASCSIHostPortID hpID = new NIWASCSIHostPortID(getEssId(), wwpn);

				return NIWAResponse.created().linkEntity(this, hpID).build();

			}

			this.logger.error("Host " + hostName + " does not exist.");
			return NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300842,
					new Object[] { hostName }).build();
		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{
			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Assigns the port with the wwpn path parameter to the host named in the body. A logged-in
	 * unconfigured placeholder has no backend port to modify, so one is created in the host's ESS
	 * instead. A configured port just gets its host changed.
	 */
	@PUT
	@Override
	public Response modifyHostPort(@HeaderParam("X-Auth-Token") String token, InputStream input,
			@Context UriInfo uriInfo)
	{
		try
		{

			registerInitialInfo(this.getClass().getDeclaredMethod("modifyHostPort",
					new Class[] { String.class, InputStream.class, UriInfo.class }), token,
					uriInfo, input);

			String wwpnStr = uriInfo.getPathParameters().get("wwpn").get(0);
			long wwpn = NIWAUtility.getWWName(wwpnStr);

			NISCSIHostPort chp = getHostPortsByWWPNs(wwpn)[0];

			if (chp != null)
			{
				String hostName = getRequestElementValueAsString("host");
				NISCSIHost niHost = getHostByName(hostName);

				if (niHost != null)
				{
					NIConfigResult configResult = null;

					if (chp.getStatus() == 54321)
					{
						NISCSIHostPort hostPort = NIResourceFactory.newSCSIHostPort(
								((NISCSIHostID) niHost.getID()).getESS(), wwpn,
								niHost.getHostType().getPortProfile(),
								NIWAUtility.toWWNameText(wwpn), "");
						hostPort.setHost((NIHostID) niHost.getID());
						configResult = this.hService.createHostPort(hostPort);

					}
					else
					{
						chp.setHost((NIHostID) niHost.getID());
						configResult = this.hService.modifyHostPort(chp);
					}
					checkNIResult(configResult, false);

					return NIWAResponse.ok().build();
				}

				this.logger.error("Host " + hostName + " does not exist.");
				return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842,
						new Object[] { hostName }).build();
			}

			this.logger.error("Host port" + wwpnStr + " does not exist.");
			return NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300862, new Object[] { wwpnStr })
					.build();

		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{
			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Deletes the configured port with the wwpn path parameter. A placeholder, status 54321, is
	 * rejected with BAD_REQUEST because it has no backend ID to delete, and an unknown WWPN gives
	 * NOT_FOUND.
	 */
	@DELETE
	@Override
	public Response deleteHostPort(@HeaderParam("X-Auth-Token") String token,
			@Context UriInfo uriInfo)
	{
		try
		{

			registerInitialInfo(this.getClass().getDeclaredMethod("deleteHostPort",
					new Class[] { String.class, UriInfo.class }), token, uriInfo, null);

			String wwpnStr = uriInfo.getPathParameters().get("wwpn").get(0);

			long wwpn = NIWAUtility.getWWName(wwpnStr);

			NISCSIHostPort chp = getHostPortsByWWPNs(wwpn)[0];

			if (chp != null)
			{
				if (chp.getStatus() == 54321)
				{
					this.logger.error("The host port need to be deleted is in unconfigured state.");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST,
							-1099300829, new Object[] { wwpnStr }).build());
				}

				NIConfigResult configResult = this.hService.deleteHostPort((NIHostPortID) chp
						.getID());
				checkNIResult(configResult, false);

				return NIWAResponse.deleted().build();
			}

			this.logger.error("Host port" + wwpnStr + " does not exist.");
			return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300862, new Object[] { wwpnStr })
					.build();

		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{
			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

	/**
	 * Creates or reassigns several ports for one host in two passes and returns one response per
	 * input WWPN, in input order, wrapped in an overall OK. The first pass tries to create each
	 * port with no host type. The second pass loads the ports whose creation returned code
	 * -1101438942 and moves them to the host if needed.
	 */
	@POST
	@Override
	public Response assignHostPorts(@HeaderParam("X-Auth-Token") String token, InputStream input,
			@Context UriInfo uriInfo)
	{

		try
		{

			registerInitialInfo(this.getClass().getDeclaredMethod("assignHostPorts",
					new Class[] { String.class, InputStream.class, UriInfo.class }), token,
					uriInfo, input);

			String hostID = getRequestElementValueAsString("host_id");

			// The host_id text is parsed as a NISCSIHostID, and the resulting ID is set on every
			// created or reassigned port.
			NIHostID id = (NIHostID) this.resourceID.createResourceID(hostID, NISCSIHostID.class,
					false);

			NIWAJsonArrayEntity arrays = this.getRequestElementValueAsArray("host_port_wwpns");
			long[] wwpns = new long[arrays.getSize()];
			for (int i = 0; i < arrays.getSize(); i++)
			{
				wwpns[i] = NIWAUtility.getWWName((String) arrays.get(i));
			}

			Response[] respArray = new Response[wwpns.length];
			NIConfigCreatedResult configResult = null;
			// wwpnsExisting stores indices into wwpns, not WWPNs, so results can be written back
			// to the matching slot of respArray.
			List<Integer> wwpnsExisting = new ArrayList<Integer>();

			int idx = 0;
			for (long wwpn : wwpns)
			{
				NISCSIHostPort chp = NIResourceFactory.newSCSIHostPort(getEssId(), wwpn, null,
						NIWAUtility.toWWNameText(wwpn), "");
				chp.setHost(id);

				configResult = hService.createHostPort(chp);

				if (isSuccessful(configResult))
				{
					respArray[idx] = NIWAResponse.created().build();
				}
				else if (((NIConfigResult) configResult).getCode() == -1101438942)
				{
					wwpnsExisting.add(idx);
				}
				else
				{
					respArray[idx] = NIWAResponse.serverError(
								((NIConfigResult) configResult).getCode(), new Object[] { this.resourceMethodName })
								.build();
				}

				idx++;
			}

			if (wwpnsExisting.size() > 0)
			{
				Map<Long, NISCSIHostPort> conflictWwpnMap = new HashMap<Long, NISCSIHostPort>();

				long[] conflictWwpns = new long[wwpnsExisting.size()];
				int count = 0;
				for (int i : wwpnsExisting)
				{
					conflictWwpns[count++] = wwpns[i];
				}

				// All conflicting WWPNs are fetched in one call, and the map below pairs each one
				// with its existing port.
				NIConfigQueryResult queryResult = this.hService.getSCSIHostPorts(conflictWwpns);

				if (isSuccessful(queryResult) && queryResult.getResourceList() != null)
				{
					for (NISCSIHostPort sp : (List<NISCSIHostPort>) queryResult.getResourceList())
					{
						conflictWwpnMap.put(sp.getWWPN(), sp);
					}
				}

				for (int i : wwpnsExisting)
				{
					// If that lookup failed, every conflicting slot gets the lookup's own error
					// code.
					if (isSuccessful(queryResult))
					{
						if (conflictWwpnMap.containsKey(wwpns[i]))
						{
							NISCSIHostPort conflictPort = conflictWwpnMap.get(wwpns[i]);
							// A port already on this host is reported as OK without a backend
							// call. Otherwise its host is changed and the modify result decides
							// the slot.
							if (conflictPort.getHost() != null
									&& conflictPort.getHost().equals(id))
							{
								respArray[i] = NIWAResponse.ok().build();
							}
							else
							{
								conflictPort.setHost(id);
								NIConfigResult modifyResult = this.hService.modifyHostPort(conflictPort);
								if (isSuccessful(modifyResult))
								{
									respArray[i] = NIWAResponse.ok().build();
								}
								else
								{
									respArray[i] = NIWAResponse.serverError(
											modifyResult.getCode(),
											new Object[] { this.resourceMethodName }).build();
								}
							}
						}
						else
						{
							// A WWPN that create reported as conflicting but the lookup did not
							// return gets a server error that carries the original create code.
							respArray[i] = NIWAResponse.serverError(
									-1101438942,
									new Object[] { this.resourceMethodName }).build();
						}
					}
					else
					{
						respArray[i] = NIWAResponse.serverError(queryResult.getCode(),
								new Object[] { this.resourceMethodName }).build();
					}
				}
			}

			return NIWAResponse.getMultiResponse(Response.Status.OK, "successful.action", null, respArray);

		}
		catch (NIWAException e)
		{
			return e.getResp();
		}
		catch (Exception e)
		{
			this.logger.error(e.getMessage(), e);
			return processNIException(e);
		}
	}

    /**
     * Builds the entity's self link from the Path value of NIWAHostPortResource plus the WWPN
     * text. The WWPN text is also the link's name.
     */
    public NIWAResponseImpl.NIWAPrimaryLink getWWPN(NIWASCSIHostPort hostPort)
	{
			String hostPortName = NIWAUtility.toWWNameText(hostPort.getWWPN());
			return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(
					NIWAHostPortResource.class.getAnnotation(Path.class).value() + "/"
							+ hostPortName, hostPortName, true);
	}

	public String getAddressDiscovery(NIWASCSIHostPort hostPort)
	{
		// Unconfigured entries hold -1 here, which is not looked up in the enum table, so empty
		// text is returned instead.
		if (hostPort.getStatus() == 54321)
		{
			return "";
		}
		return this.classInfo.getEnumInfo("addrdiscovery").getString(
				new Integer(hostPort.getAddressDiscovery()));
	}

	public String getLogicalBlockSize(NIWASCSIHostPort hostPort)
	{
		// Returns empty text for unconfigured entries for the same reason. Otherwise the numeric
		// size is mapped through the "lbs" enum.
		if (hostPort.getStatus() == 54321)
		{
			return "";
		}
		return this.classInfo.getEnumInfo("lbs").getString(
				new Integer(hostPort.getLogicalBlockSize()));
	}

	public String getWWNN(NIWASCSIHostPort hostPort)
	{
		String wwnn = "";
		// -1 means no WWNN was set, which is the case for entities built without login data, and
		// yields empty text.
		if (hostPort.getWWNN() != -1)
		{
			wwnn = NIWAUtility.toWWNameText(hostPort.getWWNN());
		}
		return wwnn;
	}

	/**
	 * Returns one I/O-port link per login port, in insertion order. An entity without a port set
	 * gives an empty array.
	 */
	public NIWAJsonArrayEntity getLoginPort(NIWASCSIHostPort hostPort)
	{
		Set<NIIOPortID> portIDs = hostPort.getPortIDSet() == null ? new LinkedHashSet<NIIOPortID>()
				: hostPort.getPortIDSet();
		NIWAJsonArrayEntity arrayEntity = new NIWAJsonArrayEntity(portIDs.size());
		int idx = 0;
		for (NIIOPortID id : portIDs)
		{
			arrayEntity.addOrUpdate(NIWAResponseImpl.makeRespLink(
					NIWAIOPortResource.class.getAnnotation(Path.class).value() + "/"
							+ NIWAUtility.getResourceIDText(id, false), id, false), idx);
			idx++;
		}
		return arrayEntity;
	}

	public String getHostId(NIWASCSIHostPort hostPort)
	{
		// Returns null when the port has no host, as for unconfigured entries.
		if (hostPort.getHost() != null)
		{
			return NIWAUtility.getResourceIDText(hostPort.getHost(), false);
		}
		return null;
	}

	public NIWAResponseImpl.NIWAResponseLink getHost(NIWASCSIHostPort hostPort)
	{
		// The host link is keyed by name, so it is null whenever no name was resolved, for example
		// when the host field was not requested during listing.
		if(hostPort.getHostName() != null) {
			return NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class)
					.value() + "/" + hostPort.getHostName(), "name", hostPort.getHostName());
		}
		return null;
	}

	/**
	 * Returns one entry per distinct requested WWPN, in request order. The entry is the configured
	 * port if there is one, otherwise a status 54321 placeholder if the WWPN is logged in,
	 * otherwise null. For example, (A, B) with A configured and B only logged in gives [portA,
	 * placeholderB]. Duplicate WWPNs collapse in the LinkedHashMap, so the array can be shorter
	 * than the input.
	 */
	private NISCSIHostPort[] getHostPortsByWWPNs(long... wwpns) throws NIServerException,
			NIWAException
	{

		NIConfigQueryResult queryResult = null;
		queryResult = this.hService.getSCSIHostPorts(wwpns);
		checkNIResult(queryResult, false);

		Map<Long, NISCSIHostPort> results = new LinkedHashMap<Long, NISCSIHostPort>();
		for (long l : wwpns)
		{
			// Every requested WWPN is seeded with null first, so that both the containsKey checks
			// and the null-gap test below work.
			results.put(l, null);
		}

		for (NISCSIHostPort p : (List<NISCSIHostPort>) queryResult.getResourceList())
		{
			// Only requested WWPNs are filled, so extra ports returned by the backend are ignored.
			if (results.containsKey(p.getWWPN()))
			{
				results.put(p.getWWPN(), p);
			}
		}

		if (results.containsValue(null))
		{

			// Login records are paged, 128 per call, only while some requested WWPN is still
			// unresolved.
			queryLoop:
			for (int offset = 0;; offset += 128)
			{
				NIQueryUnknownWWPNResult queryUnknownResult = this.hService.queryUnknownWWPNs(
						getEssId(), offset, 128);

				if (queryUnknownResult != null && queryUnknownResult.isSuccessful())
				{
					NILoginDescriptor[] loginDescriptorList = queryUnknownResult
							.getLoginDescriptors();

					if (loginDescriptorList != null)
					{
						for (int i = 0; i < loginDescriptorList.length; i++)
						{
							if (loginDescriptorList[i] == null
									|| !results.containsKey(loginDescriptorList[i].getWWPN()))
							{
								continue;
							}

							// logged in but not configured: placeholder port in unconfigured state
							NISCSIHostPortImpl hp = new NISCSIHostPortImpl();
							hp.setWWPN(loginDescriptorList[i].getWWPN());
							hp.setStatus(54321);
							results.put(loginDescriptorList[i].getWWPN(), hp);

							// Stops all paging as soon as every requested WWPN has a value.
							if (!results.containsValue(null))
							{
								break queryLoop;
							}
						}
					}
				}
				if (queryUnknownResult.noMoreEnteries())
				{
					break;
				}
			}
		}

		NISCSIHostPort[] retResult = new NISCSIHostPort[results.size()];
		int index = 0;
		for (Map.Entry<Long, NISCSIHostPort> result : results.entrySet())
		{
			retResult[index++] = result.getValue();
		}

		return retResult;
	}

	/**
	 * Fetches every host of the ESS and returns the first whose name equals the given one exactly,
	 * case-sensitively. It returns null when none matches.
	 */
	public NISCSIHost getHostByName(String name) throws NIWAException, NIServerException
	{
		NISCSIHost host = null;
		// NIGetHosts
		NIConfigQueryResult queryResult = this.hService.getHosts(getEssId());
		checkNIResult(queryResult, false);

		for (int i = 0; i < queryResult.getResourceList().size(); i++)
		{
			NISCSIHost niHost = (NISCSIHost) queryResult.getResourceList().get(i);
			if (niHost.getName().equals(name))
			{
				host = niHost;
				break;
			}
		}
		return host;
	}

}
