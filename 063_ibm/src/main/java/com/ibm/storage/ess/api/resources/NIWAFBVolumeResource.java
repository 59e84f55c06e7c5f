/*
 * Builds the fixed-block volume definitions for a create-volume request. `newVolumes` works
 * through the request in order: it settles the count and the names, derives the volume IDs,
 * resolves the extent pool and the capacity, and picks the candidate LSSs. It then applies any
 * os400 model, which can override the data type and the capacity. `getNextVolumeNumber` assigns
 * the final IDs, and each name is paired by index with one ID. When the number of IDs returned
 * differs from the number of names, the request fails with an LSS or pool capacity error.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize141GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize17GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize282GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize35GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize72GB;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize8GB;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

///////////////////////////////////
///         RESOURCE
///////////////////////////////////
public class NIWAFBVolumeResource extends NIWAVolumeResource
{ 
	/**
	 * Redeclares the inherited endpoint with its header and context parameter annotations and
	 * passes every argument through unchanged.
	 */
	@Override
	public Response createVolume(@HeaderParam("X-Auth-Token") String authtoken,InputStream body,@Context UriInfo uriinfo, @Context HttpServletRequest httpservletrequest)
	{
		return super.createVolume(authtoken, body, uriinfo, httpservletrequest);
	}
	
	/**
	 * The returned array has one entry per volume name. Each entry uses the same pool, data type,
	 * capacity and tp value, and only the name and volume ID differ.
	 */
	@Override
	protected NIVolume[] newVolumes() throws NIServerException, NIWAException, NIQueryFailureCAException, NIUnknownCAException, NIParameterInvalidCAException
	{
		// Quantity defaults to 1. It is replaced by "quantity", then by the size of "ids" if
		// present, and later by the size of "namecol" if names come from that array.
		int quantity = 1;
		int firstIndex = 0;
		
		if(isRequestElementSpecified("quantity"))
		{
			quantity = (Integer)this.convertRequestElementValueToSpecifiedType("quantity", int.class);
		}

		NIWAJsonArrayEntity ids = null;
		boolean useIds = false;
		if(isRequestElementSpecified("ids"))
		{
			useIds=true;
			ids = getRequestElementValueAsArray("ids");
			quantity=ids.getSize();
		}
		
		boolean idGiven = false;
		if(isRequestElementSpecified("id"))
		{
			idGiven=true;
		}
		
		// The name array is sized here, before "namecol" is checked. A "namecol" array replaces
		// it, so its length can differ from the requested quantity.
		String[] volNames = new String[quantity];
		if(isRequestElementSpecified("name"))
		{
			String name = getRequestElementValueAsString("name");
			volNames = new String[quantity];
			for(int i=0;i<volNames.length;i++)
			{
				volNames[i]=name;
			}
		}
		else if(isRequestElementSpecified("namecol"))
		{
			NIWAJsonArrayEntity namecol = getRequestElementValueAsArray("namecol");
			quantity=namecol.getSize();
			volNames = new String[namecol.getSize()];
			for(int i=0;i<namecol.getSize();i++)
			{
				volNames[i]=namecol.get(i).toString();
			}
		}
		else
		{
			// Unnamed volumes get empty names, so that every slot is non-null when it is passed to
			// the volume factory.
			for(int i=0; i < quantity; i++)
			{
				volNames[i]="";
			}
		}
		
		// Entries stay null unless "id" or "ids" was given. In that case `getNextVolumeNumber`
		// chooses the numbers from the LSS list alone.
		String[] volIDs = new String[volNames.length];
		NIExtentPoolID extentPoolID = null;

		if(idGiven||useIds)
		{
			if(idGiven)
			{
				// The first two hex digits of "id" are kept as the LSS prefix, and the next two
				// act as a counter. For example, "1AFE" with quantity 3 yields "1AFE" and "1AFF".
				// The counter then reaches 256 on the third volume, so the request is rejected.
				String hexFirstID = getRequestElementValueAsString("id");
				if(quantity>1)
				{
					String prefix = hexFirstID.substring(0,2);
					int seqCount =  Integer.parseInt(hexFirstID.substring(2,4),16);
					for(int i=0;i<quantity;i++)
					{
						if(seqCount>255)
						{
							throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300802, new Object[0]).build());
						}
						// Formats the counter as two uppercase hex digits, so a value of 10
						// becomes "0A".
						volIDs[i]=prefix+String.format("%02X", seqCount);
						seqCount++;
					}
				}
				else
				{
					// A single volume uses the given "id" verbatim.
					volIDs[firstIndex]=hexFirstID;
				}
			}
			else
			{
				for(int i=0; i < ids.getSize(); i++)
				{
					volIDs[i]=(String)ids.get(i);
				}
			}
		}
		
		NIExtentPool extpool = getExtentPool(this.getRequestElementValueAsString("pool"));
		extentPoolID = (NIExtentPoolID)extpool.getID();

		//use cap?

		if(!(this.isRequestElementSpecified("cap") || (this.isRequestElementSpecified("os400") && this.getRequestElementValueAsString("os400").startsWith("A"))))
		{
			// "cap" is mandatory unless the os400 model starts with "A". Those models take a fixed
			// size from the table below.
			NIWAException ex = new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300843, new Object[]{"cap"}).build());
			throw ex;
		}

		// Capacity stays 0 when "cap" is absent, which is only allowed for "A" models, and those
		// overwrite it.
		long capacity = 0;
		if(isRequestElementSpecified("cap"))
		{
			long cap = (Long)this.convertRequestElementValueToSpecifiedType("cap", long.class);

			String capType = "default";
			
			if(isRequestElementSpecified("captype"))
			{
				capType = getRequestElementValueAsString("captype");
                // The comparison ignores case. The rejection names the captype and "fb", meaning
                // these units do not apply to fixed-block volumes.
                if("mod1".equalsIgnoreCase(capType) || "cyl".equalsIgnoreCase(capType)) {
                    NIWAException ex = new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300854, new Object[] {"captype",capType,"fb"}).build());
                    logger.error(ex.getMessage(), ex);
                    throw ex;
                }
			}
			
			capacity = convertCapacityToBlocksOrCylinder(cap, capType, true);
		}

		//LSS is set?
		List<NIAvailableLSS> availableLSSs = new ArrayList<NIAvailableLSS>();
		// Only the explicit-LSS branch fills this. It is also used to name the LSS in the error
		// when too few IDs come back.
		NILSSID idLSS = null;
		boolean idListDefined=false;
		// The user named an LSS. If it exists, it must have at least as many free devices as there
		// are volumes. If the query returns nothing, the LSS is listed by number alone, with a
		// limit of 256 volumes.
		if(isRequestElementSpecified("LSS"))
		{
			idLSS = (NILSSID)this.convertRequestElementValueToSpecifiedType("LSS", NILSSID.class);
			NIConfigQueryResult specifiedLSSQueryResult = this.lService.getLogicalSubsystems(new NILSSID[]{idLSS});
			this.checkNIResult(specifiedLSSQueryResult, false);
			if(specifiedLSSQueryResult.getResourceList() != null && specifiedLSSQueryResult.getResourceList().size() != 0)
			{
				NIAvailableLSS requestedLSS = new NIAvailableLSS((NILSS) specifiedLSSQueryResult.getResourceList().get(0));
				if(requestedLSS.getNumberOfAvailableDevices() < volNames.length)
				{
					throw new NIWAException(NIWAResponse.serverError(-1099300815, NIWAUtility.getResourceIDText(idLSS, false)).build());
				}
				else
				{
					availableLSSs.add(requestedLSS);
				}
			}
			else
			{
				if(256<volNames.length)
				{
					throw new NIWAException(NIWAResponse.serverError(-1099300815, NIWAUtility.getResourceIDText(idLSS, false)).build());
				}
				else
				{
					availableLSSs.add(new NIAvailableLSS(idLSS.getLSSNumber()));
				}
			}
		}
		else if(!idGiven && !useIds)
		{
			// No LSS and no IDs were given. All fixed-block LSSs are queried and the configuration
			// advisor rates them against the chosen pool. Only LSSs with free devices are kept,
			// and their free counts are summed.
			NIConfigQueryResult lssQueryResult = this.lService.getLogicalSubsystems(this.getEssId(), NIDeviceTypeFB.Option);
			this.checkNIResult(lssQueryResult, false);
			NILSS[] lss = (NILSS[]) lssQueryResult.getResourceList().toArray(new NILSS[lssQueryResult.getResourceList().size()]);
			List<NIAvailableLSS> lssAvailabilityList = this.configurationAdvisor.getAvailableLSSs(lss, extpool);
			int numAvailable = 0;
			for(NIAvailableLSS a : lssAvailabilityList)
			{
				numAvailable += a.getNumberOfAvailableDevices();
				if(a.getNumberOfAvailableDevices() > 0)
				{
					availableLSSs.add(a);
				}
			}
			
			// For example, LSSs with 3 and 0 free devices give a total of 3. A request for 4
			// volumes fails here with a pool error.
			if(numAvailable < volNames.length)
			{
				throw new NIWAException(NIWAResponse.serverError(-1099300814, NIWAUtility.getResourceIDText(extentPoolID, false)).build());
			}
		}
		else
		{
			// IDs were given without an LSS. Each ID's first two hex digits give its LSS, so
			// "1A05" adds LSS 26, and IDs that share an LSS add repeated entries.
			idListDefined=true;
			for(int i=0;i<volIDs.length;i++)
			{
				int lssNumber = Integer.parseInt(volIDs[i].substring(0,2),16);
				availableLSSs.add(new NIAvailableLSS(lssNumber));
			}
			
		}
		
		// tp defaults to 0. When given, it is converted through the `NIWAEnumInfo` type and cast
		// to Integer.
		Integer tp = 0;
		
		if(isRequestElementSpecified("tp"))
		{
			tp = (Integer) this.convertRequestElementValueToSpecifiedType("tp", NIWAEnumInfo.class);
		}
		
		NIVolume[] volumes = new NIVolume[volNames.length];

		// Volumes use 512-byte blocks unless a three-character os400 model selects a 520-byte
		// type.
		NIDataType dataType = NIDataTypeBlock512.Option;
		String as400type = this.getRequestElementValueAsString("os400");
		if(as400type.length() == 3)
		{
			// the third character of the os400 model selects the fixed volume size
			NIAs400VolumeSize[] sizes = new NIAs400VolumeSize[]
			{
					null,
					NIAs400VolumeSize8GB.Option,
					NIAs400VolumeSize17GB.Option,
					null,
					NIAs400VolumeSize72GB.Option,
					NIAs400VolumeSize35GB.Option,
					NIAs400VolumeSize141GB.Option,
					NIAs400VolumeSize282GB.Option
			};
			// The "A0" models are protected and the "A8" models are unprotected. Both replace any
			// "cap" value with the block count of the fixed size chosen by the third character.
			if(as400type.startsWith("A0"))
			{
				dataType = NIDataTypeBlock520Protected.Option;
				capacity = selectAs400VolumeSize(sizes, as400type).getStorageBlock();
			}
			else if(as400type.startsWith("A8"))
			{
				dataType = NIDataTypeBlock520Unprotected.Option;

				capacity = selectAs400VolumeSize(sizes, as400type).getStorageBlock();
			}
			else if(as400type.equals("050"))
			{
				// Models "050" and "099" only switch to a variable-size 520-byte type and keep the
				// capacity derived from "cap".
				dataType = NIDataTypeBlock520UnprotectedVarSize.Option;
			}
			else if(as400type.equals("099"))
			{
				dataType = NIDataTypeBlock520ProtectedVarSize.Option;
			}
		}

		// `idListDefined` is true only when IDs came from "id" or "ids" and no LSS was named.
		NIVolumeID[] newVolIDs = getNextVolumeNumber(availableLSSs, volIDs, idListDefined);
		
		if(newVolIDs.length == volumes.length)
		{
			for(int i = 0; i < newVolIDs.length; i++)
			{
				volumes[i] = NIResourceFactory.newVolume(newVolIDs[i].getLSS(), newVolIDs[i].getVolNumber(), volNames[i], 
						extentPoolID, dataType, NIVolumeTypeFixedBlockBase.Option, capacity, tp.intValue(), -1, null, null);
			}
		}
		else
		{
			// The error names the requested LSS if there was one; otherwise it names the extent
			// pool.
			if(isRequestElementSpecified("LSS"))
			{
				throw new NIWAException(NIWAResponse.serverError(-1099300815, NIWAUtility.getResourceIDText(idLSS, false)).build());
			}
			else
			{
				throw new NIWAException(NIWAResponse.serverError(-1099300814, NIWAUtility.getResourceIDText(extentPoolID, false)).build());
			}
		}
		
		return volumes;
	}

	/**
	 * Turns the third model character into an index into the size table. "A04" gives 4, which
	 * selects 72GB. "A03" hits a null slot and "A0X" gives 40, which is out of range, so both are
	 * rejected as bad requests.
	 */
	private NIAs400VolumeSize selectAs400VolumeSize(NIAs400VolumeSize[] sizes, String as400type) throws NIWAException
	{
		int index = as400type.charAt(2) - '0';
		if(index < 0 || index >= sizes.length || sizes[index] == null)
		{
			throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300813, new Object[]{"os400", as400type}).build());
		}
		return sizes[index];
	}
}
