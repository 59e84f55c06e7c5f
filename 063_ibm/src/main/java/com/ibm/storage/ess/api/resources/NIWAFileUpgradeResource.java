/*
 * Handles v1/self_upgrade. GET reports the outcome of the latest self-upgrade, read from the
 * properties file whose 14-digit suffix is largest. It returns an empty list when there is no such
 * file. POST accepts a multipart ".tar.bz2" upload and hands its stream to the `NIWASelfUpgrade`
 * singleton, but only for users in the Administrator group. The upload method is synchronized on
 * the resource instance.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWAUpgradeResult;
import com.ibm.storage.ess.api.entity.resource.NIWAUpgradeResultImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.identifiers.NIWAUpgradeResultID;
import com.ibm.storage.ess.api.versionmanagement.NIWASelfUpgrade;
import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/self_upgrade")
@Produces("application/json")
public class NIWAFileUpgradeResource extends NIWAResource 
{
	@SuppressWarnings("unused")
	@GET
	public Response getLastUpgradeResult(@HeaderParam("X-Auth-Token") String authtoken,@Context UriInfo uriinfo, @Context HttpServletRequest httpservletrequest)
	{
		
		try
		{
			// The reflective lookup must name this method with exactly these parameter types.
			// Otherwise `NoSuchMethodException` reaches the generic catch.
			registerInitialInfo(this.getClass().getDeclaredMethod("getLastUpgradeResult", String.class, UriInfo.class, HttpServletRequest.class), authtoken, uriinfo, null);

			List<NIWAUpgradeResult> upgrades = new ArrayList<NIWAUpgradeResult>();
			
			// Pick the newest selfUpgradeResult.<timestamp> file
			final File lastUpgradeFile = new File("/extra/var/esshmc/log/api");
			
			// A missing log directory skips the search, and the response carries an empty list.
			if(lastUpgradeFile.exists()) {
				// The whole name must match: the prefix, a dot, and exactly 14 digits. A name such
				// as "selfUpgradeResult.2024" or one with a trailing suffix is ignored.
				final String regex = "selfUpgradeResult\\.\\d{14}";
				final File[] candidates = lastUpgradeFile.listFiles(new FilenameFilter() {

					@Override
					public boolean accept(File dir, String name) {
                        // This required the String be the full name, not partial
						Pattern pat = Pattern.compile(regex);
                        Matcher	 match = pat.matcher(name);
                        if(match.matches()) return true;
						return false;
					}
					
				});
				
				if(candidates!=null) {
					if(candidates.length>0) {
						// Sorts in descending pathname order. Every candidate shares the
						// directory, the prefix and a fixed-width digit suffix, so text order
						// equals numeric order and the largest suffix comes first.
						Arrays.sort(candidates, new Comparator<File>()	{
							public int compare(File f1, File f2) {
								if(f1.compareTo(f2) < 0.0) {
									return 1;
								}
								else if(f1.compareTo(f2) > 0.0) {
									return -1;
								}
								return 0;
							}
						});
						final File target = candidates[0];
						Properties lastResult = new Properties();
						// The stream is closed in finally even if loading the properties fails.
						FileInputStream resultStream = new FileInputStream(target);
						try {
							lastResult.load(resultStream);
						}
						finally {
							resultStream.close();
						}
						
						// The "time" property must hold a decimal long. If it is absent or
						// malformed, `Long.parseLong` throws `NumberFormatException`, which the
						// generic catch turns into an error response.
						NIWAUpgradeResultID id = new NIWAUpgradeResultID(getEssId(),Long.parseLong(lastResult.getProperty("time")));
						
						upgrades.add(new NIWAUpgradeResultImpl(id,lastResult.getProperty("status"),lastResult.getProperty("message")));
					}
				}
			}
			
			//At this point, there is either an empty list, or an object to go in the list.
			return NIWAResponse.ok("successful.action", null) 	.countEntity(this, upgrades).dataEntity(this, upgrades).build();
		}
		catch(NIWAException nErr)
		{
			return nErr.getResp();
		}
		catch(Exception err)
		{
			logger.error(err.getMessage(), err);
			return processNIException(err);
		}
	}
	
	@SuppressWarnings("unused")
	@POST
	@Consumes("multipart/form-data")
	public synchronized Response upgrade(@HeaderParam("X-Auth-Token") String authtoken, @Context UriInfo uriinfo, @Context HttpServletRequest httpservletrequest,
	                                     @FormDataParam("file") InputStream fileInputStream, @FormDataParam("file") FormDataContentDisposition disposition)
	{
		try
		{
			registerInitialInfo(this.getClass().getDeclaredMethod("upgrade", String.class, UriInfo.class, HttpServletRequest.class, InputStream.class, FormDataContentDisposition.class), authtoken, uriinfo, null);
			
			// A user with no group list is refused with the same error as a user who is not an
			// administrator.
			if(this.authEntity.getUserGroups() == null)
			{
				logger.error("no user groups could be found for user:" + this.authEntity.getUsername());
	        	throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825, null).build());
			}
			else
			{
				boolean authorized = false;
				// Authorization needs a group that equals "Administrator" exactly, with case
				// respected. Null entries are skipped.
				for(int i=0; i<this.authEntity.getUserGroups().length; i++)
				{
					String role = this.authEntity.getUserGroups()[i];
					if(role != null && "Administrator".equals(role))
					{
						authorized = true;
						break;
					}
				}
				if(!authorized)
				{
					logger.error("no admin user group could be found for user:" + this.authEntity.getUsername());
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825, null).build());
				}

				// Only the client-supplied file name is checked. The suffix test respects case, so
				// "pkg.TAR.BZ2" is rejected.
				if( ! disposition.getFileName().endsWith(".tar.bz2") )
				{
					logger.error("The upgraded file doesn't end with .tar.bz2");
					throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300828, null).build());
				}
			}
			
			// The upload stream, the flag false and the server directory go to the singleton
			// upgrader. Any exception it throws is mapped by the catch blocks below.
			NIWASelfUpgrade.getInstance().upgrade(fileInputStream, false, "/opt/IBM/dsgui/wlp/usr/servers/dsgui");
			
			// Success returns 201 Created with no body describing the upgrade.
			return NIWAResponse.created().build();
		}
		catch(NIWAException nErr)
		{
			return nErr.getResp();
		}
		catch(Exception err)
		{
			logger.error(err.getMessage(), err);
			return processNIException(err);
		}
	}

	/**
	 * Each row maps an output field name to the getter called on `NIWAUpgradeResult`, and the
	 * row's last entry is String.class.
	 */
	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException 
	{
		return new Object[][]
		               {
						new Object[]{"last_upgrade_time", "getTime", null, String.class},
						new Object[]{"last_upgrade_status", "getStatus", null, String.class},
						new Object[]{"last_upgrade_message", "getMessage", null, String.class},
		               };
	}

	@Override
	public String getResourceTypeInfoString() 
	{
		return "upgrade";
	}

	@Override
	public Object[] getResourceInfo() 
	{
		return new Object[]{NIWAUpgradeResult.class, NIWAUpgradeResultID.class};
	}
}
