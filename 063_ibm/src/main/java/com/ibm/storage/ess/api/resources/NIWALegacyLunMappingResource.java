/*
 * Serves the LUN mappings of one SCSI host, named by the "hostname" path parameter, over REST:
 * list all mappings, fetch or delete one by its hex LUN, and add volumes either with server-chosen
 * LUNs or with explicit LUN-to-volume pairs. init resolves the host once and stores it in
 * scsiHost, which the handlers then use to read, rewrite or unassign the host's volume map, so
 * init must run before any handler. queryHostVolumeMap supplies the host's current map, or an
 * empty one of a matching volume group type when the host has none. The GET and DELETE handlers
 * set lunLength from the map's mask flag, and getLunID reads it when mapping links are rendered.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.application.resource.NIWASCSIHostMapping;
import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.resource.NIWASCSIHostMappingImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostID;
import com.ibm.storage.ess.api.identifiers.NIWASCSIHostMappingID;
import com.ibm.storage.ess.ni.application.resource.NIHostVolumeMap;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHost;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public class NIWALegacyLunMappingResource extends NIWALunMappingResource
{
   /**
    * Length handed to NIWAUtility.toHexText whenever a LUN becomes text; 0 after init, then 8 for
    * mask maps and 2 for other maps once a GET or DELETE handler has read the host map.
    */
   private int              lunLength;
   private NIWAHostResource hostResource;
   /**
    * Host resolved by init from the "hostname" path parameter; it is non-null whenever init
    * returns normally, and its ID addresses every volume-map query, rewrite and unassignment.
    */
   private NISCSIHost       scsiHost;

   /**
    * Initialize
    */
   @Override
   protected void init() throws Exception
   {
      lunLength = 0;

      // Only the first value of the path parameter is used; the route must supply it.
      String hostName = uriInfo.getPathParameters().get("hostname").get(0);
      scsiHost = getHostByName(hostName);

      // An unknown host stops the request with NOT_FOUND, thrown as NIWAException so that the
      // handlers' catch blocks return its prepared response.
      if (scsiHost == null)
      {
         logger.error("Host " + hostName + " does not exist.");
         throw new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, -1099300842, new Object[] {hostName}).build());
      }
   }

   /**
    * Get a list of used LUNs
    */
   @Override
   @GET
   public Response getLunMappings(@HeaderParam("X-Auth-Token") String authAdminToken, @Context UriInfo uriInfo)
   {
      try
      {
         // The handler's own reflected Method, the token and the URI info are registered before
         // any other work; this handler has no request body, so null is passed.
         registerInitialInfo(this.getClass().getDeclaredMethod("getLunMappings", String.class, UriInfo.class), authAdminToken, uriInfo, null);

         String hostName = uriInfo.getPathParameters().get("hostname").get(0);
         NIHostVolumeMap volumeMap = queryHostVolumeMap(hostName);

         List<NIWASCSIHostMapping> mappingList = new ArrayList<NIWASCSIHostMapping>();

         // Set before the mappings are built so that getLunID, called while the entities are
         // rendered, formats each LUN with the length that suits this host's map.
         lunLength = volumeMap.isMask() ? 8 : 2;
         List<NIVolumeID> volumeList = volumeMap.getVolumes();
         // A host with no volumes gives an empty list, which still returns OK with a count entity.
         if (volumeList != null && volumeList.size() > 0)
         {
            for (int i = 0; i < volumeList.size(); i++)
            {
               NIVolumeID vID = volumeList.get(i);
               int lun = volumeMap.getLun(vID);

               // A mapping is identified by the ESS, the host and the integer LUN; a second host
               // ID object is built for the mapping's host field.
               NIWASCSIHostMappingID maID = new NIWASCSIHostMappingID(getEssId(), new NIWASCSIHostID(getEssId(), hostName), lun);
               NIWASCSIHostID hostID = new NIWASCSIHostID(getEssId(), hostName);

               NIWASCSIHostMappingImpl mapping = new NIWASCSIHostMappingImpl(maID, hostID, vID);
               mappingList.add(mapping);
            }
         }

         // The same list feeds both the count entity and the data entity.
         return NIWAResponse.ok().countEntity(this, mappingList).dataEntity(this, mappingList).build();
      }
      catch (NIWAException ae)
      {
         return ae.getResp();
      }
      catch (Exception e)
      {
         logger.error(e.getMessage(), e);
         return processNIException(e);
      }
   }

   /**
    * Query for a specific LUN from the hosts
    */
   @Override
   @GET
   public Response getLunMappingByLunID(@HeaderParam("X-Auth-Token") String authAdminToken, @Context UriInfo uriInfo)
   {
      try
      {
         registerInitialInfo(this.getClass().getDeclaredMethod("getLunMappingByLunID", String.class, UriInfo.class), authAdminToken, uriInfo, null);

         String hostName = uriInfo.getPathParameters().get("hostname").get(0);
         NIHostVolumeMap volumeMap = queryHostVolumeMap(hostName);

         lunLength = volumeMap.isMask() ? 8 : 2;

         List<NIVolumeID> volumeList = volumeMap.getVolumes();

         int lunID = -1;
         try
         {
            // The mapping ID is read as hex, so "1A" gives 26 and "001A" gives 26 as well; text
            // that is not hex ends the request with NOT_FOUND rather than BAD_REQUEST.
            lunID = Integer.parseInt(uriInfo.getPathParameters().get("mappingID").get(0), 16);
         }
         catch (NumberFormatException e)
         {
            logger.error(e.getMessage(), e);
            throw new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] {uriInfo.getPathParameters().get("mappingID").get(0)}).build());
         }

         List<NIWASCSIHostMapping> mappingList = new ArrayList<NIWASCSIHostMapping>();
         if (volumeList != null && volumeList.size() > 0)
         {
            for (int i = 0; i < volumeList.size(); i++)
            {
               NIVolumeID vID = volumeList.get(i);
               int lun = volumeMap.getLun(vID);
               // Only the first volume found at the requested LUN is kept, because the loop breaks
               // after adding it, so the list holds at most one mapping.
               if (lun != lunID)
                  continue;

               NIWASCSIHostMappingID maID = new NIWASCSIHostMappingID(getEssId(), new NIWASCSIHostID(getEssId(), hostName), lun);
               NIWASCSIHostID hostID = new NIWASCSIHostID(getEssId(), hostName);

               NIWASCSIHostMappingImpl mapping = new NIWASCSIHostMappingImpl(maID, hostID, vID);
               mappingList.add(mapping);
               break;
            }
         }

         if (mappingList.size() > 0)
         {
            return NIWAResponse.ok().countEntity(this, mappingList).dataEntity(this, mappingList).build();
         }

         // No volume at that LUN gives NOT_FOUND, echoing the LUN as hex text of lunLength.
         throw new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, -1099300833, new Object[] {NIWAUtility.toHexText(lunID, lunLength)}).build());
      }
      catch (NIWAException ae)
      {
         return ae.getResp();
      }
      catch (Exception e)
      {
         logger.error(e.getMessage(), e);
         return processNIException(e);
      }
   }

   private NIHostVolumeMap queryHostVolumeMap(String hostName) throws NIWAException, NIServerException
   {
      // The query uses the host resolved in init, so scsiHost must already be set when this is
      // called.
      NIConfigQueryResult result = hService.queryVolumeMap((NIHostID) scsiHost.getID());
      checkNIResult(result, false);

      NIHostVolumeMap hostVolumeMap = null;
      if (result.getResourceList() != null && result.getResourceList().size() > 0)
      {
         // When the query returns resources, only the first one is taken as the host's map.
         hostVolumeMap = (NIHostVolumeMap) result.getResourceList().get(0);
      }
      else
      {
         // A host without a volume group gets an empty volume list of the group type its host type
         // implies, so callers receive a map to read or add to even then.
         NIVolumeGroupType vgType = getVolumeGroupType(scsiHost.getHostType().getAddressDiscovery(), scsiHost.getHostType().getLogicalSize());

         logger.debug("Host has no volume group, create an empty volume list for host volume map");
         NIVolumeGroupVolumeList volumeList = NIResourceFactory.newVolumeGroupVolumeList(vgType);
         hostVolumeMap = new NIHostVolumeMap(volumeList);
      }

      return hostVolumeMap;
   }

   /**
    * Scans every host of this ESS and returns the first whose name equals hostName exactly
    * (case-sensitive), or null when none matches.
    */
   private NISCSIHost getHostByName(String hostName) throws NIWAException, NIServerException
   {
      NIConfigQueryResult result = hService.getHosts(getEssId());
      checkNIResult(result, false);

      NISCSIHost host = null;
      for (int i = 0; i < result.getResourceList().size(); i++)
      {
         host = (NISCSIHost) result.getResourceList().get(i);
         if (host.getName().equals(hostName))
            return host;
      }

      // Reset because the loop leaves host pointing at the last host it examined.
      host = null;
      return host;
   }

   // addressDiscovery 0 selects a mask type, logicalSize 1 selects the 520-byte variant
   private NIVolumeGroupType getVolumeGroupType(int addressDiscovery, int logicalSize)
   {
      NIVolumeGroupType volumeGroupType = null;
      // For example, addressDiscovery 0 with logicalSize 1 gives SCSI520Mask, while
      // addressDiscovery 2 with logicalSize 0 gives SCSIMap256; any nonzero addressDiscovery takes
      // the map branch, and any logicalSize other than 1 takes the non-520 type.
      if (addressDiscovery == 0)
      {
         if (logicalSize == 1)
            volumeGroupType = (NIVolumeGroupType) NIVolumeGroupTypeSCSI520Mask.Option;
         else
            volumeGroupType = (NIVolumeGroupType) NIVolumeGroupTypeSCSIMask.Option;
      }
      else
      {
         if (logicalSize == 1)
            volumeGroupType = (NIVolumeGroupType) NIVolumeGroupTypeSCSI520Map256.Option;
         else
            volumeGroupType = (NIVolumeGroupType) NIVolumeGroupTypeSCSIMap256.Option;
      }

      return volumeGroupType;
   }

   /**
    * Assign a volume to Host
    */
   @Override
   @POST
   public Response addLunMappings(@HeaderParam("X-Auth-Token") String authAdminToken, InputStream inStream, @Context UriInfo uriInfo)
   {
      try
      {
         registerInitialInfo(this.getClass().getDeclaredMethod("addLunMappings", String.class, InputStream.class, UriInfo.class), authAdminToken, uriInfo, inStream);

         // The body must carry exactly one of "volumes" or "mappings": both are rejected here, and
         // neither is rejected in the final else branch below.
         if (isRequestElementSpecified("volumes") && isRequestElementSpecified("mappings"))
         {
            Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300845, new Object[] {"volumes", "mappings"}).build();
            logger.error(resp.getEntity().toString());
            return resp;
         }

         // luns is filled only in the "mappings" branch and stays null for "volumes".
         Integer[] luns = null;
         String[] volumeIDs = null;
         if (isRequestElementSpecified("volumes"))
         {
            NIWAJsonArrayEntity volumesArray = getRequestElementValueAsArray("volumes");

            volumeIDs = new String[volumesArray.getSize()];
            // Each volume must be exactly four hex digits, such as "1A00"; "1A0" or "1A00X" fails,
            // and the first bad entry ends the request before any change is made.
            Pattern p = Pattern.compile("[0-9a-fA-F]{4}");

            for (int i = 0; i < volumesArray.getSize(); i++)
            {
               if (!p.matcher(volumesArray.get(i).toString()).matches())
               {
                  Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] {"volumes"}).build();
                  logger.error(resp.getEntity().toString());
                  return resp;
               }
               volumeIDs[i] = volumesArray.get(i).toString();
            }
         }
         else if (isRequestElementSpecified("mappings"))
         {
            NIWAJsonArrayEntity mappingsArray = getRequestElementValueAsArray("mappings");

            List<String> volumeList = new ArrayList<String>();
            List<Integer> lunList = new ArrayList<Integer>();

            // LUN keys must be exactly two hex digits, so "0F" parses to 15 and the largest
            // accepted key, "FF", gives 255.
            Pattern pLun = Pattern.compile("[0-9a-fA-F]{2}");
            Pattern pVolume = Pattern.compile("[0-9a-fA-F]{4}");
            for (int i = 0; i < mappingsArray.getSize(); i++)
            {
               NIWAJsonObjectEntity mapping = (NIWAJsonObjectEntity) mappingsArray.get(i);

               // Each mapping object is read as LUN-to-volume pairs; every key of an object adds
               // one pair.
               Iterator<String> itMapping = mapping.keySet().iterator();
               while (itMapping.hasNext())
               {
                  String lunID = itMapping.next();

                  if (!pLun.matcher(lunID).matches())
                  {
                     Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] {"mappings"}).build();
                     logger.error(resp.getEntity().toString());
                     return resp;
                  }

                  try
                  {
                     lunList.add(Integer.valueOf(lunID, 16));
                  }
                  catch (NumberFormatException e)
                  {
                     logger.error(e.getMessage(), e);
                     throw new NIWAException(NIWAResponse.serverError(-1099300856, new Object[] {"mappings", lunID}).build(), e);
                  }

                  // The value is cast to String; volumeList and lunList grow in step, so index i
                  // pairs volume i with LUN i when both are turned into arrays.
                  String volumeID = (String) mapping.get(lunID);
                  if (!pVolume.matcher(volumeID).matches())
                  {
                     Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300853, new Object[] {"mappings"}).build();
                     logger.error(resp.getEntity().toString());
                     return resp;
                  }
                  volumeList.add(volumeID);
               }
            }
            volumeIDs = volumeList.toArray(new String[volumeList.size()]);
            luns = lunList.toArray(new Integer[lunList.size()]);
         }
         else
         {// No volumes/mappings specified
            Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300846, new Object[] {"volumes", "mappings"}).build();
            logger.error(resp.getEntity().toString());
            return resp;
         }

         NIVolumeID[] volumesID = resourceID.createVolumeIDs(volumeIDs, true);

         // Keyed by volume ID, so a volume listed under two LUNs keeps only the LUN it is put with
         // last; HashMap iteration also means the pairs are later added to the host map in no
         // fixed order.
         Map<NIVolumeID, Integer> lunVolume = new HashMap<NIVolumeID, Integer>();
         if (isRequestElementSpecified("mappings"))
         {
            for (int i = 0; i < volumesID.length; i++)
            {
               lunVolume.put(volumesID[i], luns[i]);
            }
         }

         String hostName = uriInfo.getPathParameters().get("hostname").get(0);
         if (isRequestElementSpecified("volumes"))
         {// Assign without mappings
            // The "volumes" branch looks the host up again by name, and a missing host here gives
            // BAD_REQUEST rather than the NOT_FOUND raised by init.
            NISCSIHost localHost = getHostByName(hostName);
            if (localHost == null)
            {
               logger.error("Host " + hostName + " does not exist.");

               return NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300842, new Object[] {hostName}).build();
            }

            // Volumes are assigned without LUNs, leaving the server to place them; the LUNs they
            // receive are read back from the map afterwards.
            checkNIResult(hService.assignVolumes((NIHostID) localHost.getID(), volumesID), false);
         }
         else if (isRequestElementSpecified("mappings"))
         {// Assign with mappings
            // New pairs are added to the host's current map (or an empty one), so existing
            // mappings remain alongside the new ones in the map that is written back.
            NIHostVolumeMap hostVolumeMap = queryHostVolumeMap(hostName);

            Iterator<NIVolumeID> volumes = lunVolume.keySet().iterator();
            while (volumes.hasNext())
            {
               NIVolumeID vID = volumes.next();
               int lun = lunVolume.get(vID);

               // add reports a status code; the values 50, 6, 5 and 4 each end the request with
               // their own BAD_REQUEST, naming the volume and, for 5 and 4, the LUN, while any
               // other value lets the loop continue.
               int resultInt = hostVolumeMap.add(vID, lun);

               if (resultInt == 50)
               {
                  Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300855, new Object[] {"mapping"}).build();
                  logger.error(resp.getEntity().toString());
                  return resp;
               }

               if (resultInt == 6)
               {
                  Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300847, new Object[] {NIWAUtility.getResourceIDText(vID, false)}).build();
                  logger.error(resp.getEntity().toString());
                  return resp;
               }

               if (resultInt == 5)
               {
                  Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300849, new Object[] {NIWAUtility.getResourceIDText(vID, false), Integer.valueOf(lun)}).build();
                  logger.error(resp.getEntity().toString());
                  return resp;
               }
               else if (resultInt == 4)
               {
                  Response resp = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300850, new Object[] {NIWAUtility.getResourceIDText(vID, false), Integer.valueOf(lun)}).build();
                  logger.error(resp.getEntity().toString());
                  return resp;
               }

            }

            // The whole accumulated map is written once, after every volume is added. A rejection
            // partway through therefore returns an error with no mappings applied on the host.
            if (!lunVolume.isEmpty())
               checkNIResult(hService.modifyVolumeMap((NIHostID) scsiHost.getID(), hostVolumeMap), false);
         }

         // The map is read again after the change so that every volume's LUN, including those
         // placed by the server in the "volumes" branch, can be put into the created links.
         NIHostVolumeMap volumeMap = queryHostVolumeMap(hostName);
         // One CREATED response is built per requested volume, duplicates included, and all of
         // them are combined into a single multi-status response.
         Response[] singleResponse = new Response[volumesID.length];
         for (int i = 0; i < volumesID.length; i++)
         {
            NIWASCSIHostMappingID maID = new NIWASCSIHostMappingID(getEssId(), new NIWASCSIHostID(getEssId(), hostName), volumeMap.getLun(volumesID[i]));
            singleResponse[i] = NIWAResponse.created().linkEntity(this, maID.getHostIdentifier(), maID).build();
         }

         return NIWAResponse.getMultiResponse(Response.Status.CREATED, "successful.action", null, singleResponse);
      }
      catch (NIWAException ae)
      {
         return ae.getResp();
      }
      catch (Exception e)
      {
         logger.error(e.getMessage(), e);
         return processNIException(e);
      }
   }

   /**
    * Remove a LUN mapping
    */
   @Override
   @DELETE
   public Response deleteLunMappings(@HeaderParam("X-Auth-Token") String authAdminToken, @Context UriInfo uriInfo)
   {
      try
      {
         registerInitialInfo(this.getClass().getDeclaredMethod("deleteLunMappings", String.class, UriInfo.class), authAdminToken, uriInfo, null);

         // The host map is read first; it supplies both the mask flag that sets lunLength and the
         // volumes that are searched for the LUN.
         NIHostVolumeMap volumeMap = queryHostVolumeMap(uriInfo.getPathParameters().get("hostname").get(0));

         lunLength = volumeMap.isMask() ? 8 : 2;

         int lunID = -1;
         try
         {
            // Parsed as hex in the same way as in getLunMappingByLunID, with non-hex text giving
            // NOT_FOUND.
            lunID = Integer.parseInt(uriInfo.getPathParameters().get("mappingID").get(0), 16);
         }
         catch (NumberFormatException e)
         {
            logger.error(e.getMessage(), e);
            throw new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[] {uriInfo.getPathParameters().get("mappingID").get(0)}).build());
         }

         NIVolumeID unassignVolume = null;

         // The first volume whose LUN equals the requested one is picked, and that volume is then
         // unassigned from the host instead of the map being edited.
         for (int i = 0; i < volumeMap.getVolumes().size(); i++)
         {
            NIVolumeID vID = (NIVolumeID) volumeMap.getVolumes().get(i);

            if (lunID == volumeMap.getLun(vID))
            {
               unassignVolume = vID;
               break;
            }
         }

         if (unassignVolume != null)
         {
            checkNIResult(hService.unassignVolumes((NIHostID) scsiHost.getID(), new NIVolumeID[] {unassignVolume}), false);
         }
         else
         {
            // No volume at that LUN gives NOT_FOUND, with the LUN echoed as hex text of lunLength.
            throw new NIWAException(NIWAResponse.status(Response.Status.NOT_FOUND, -1099300833, new Object[] {NIWAUtility.toHexText(lunID, lunLength)}).build());
         }

         return NIWAResponse.deleted().build();
      }
      catch (NIWAException ae)
      {
         return ae.getResp();
      }
      catch (Exception e)
      {
         logger.error(e.getMessage(), e);
         return processNIException(e);
      }
   }

   /**
    * 
    * @return Link representation for the mapping's LUN ID
    */
   public NIWAResponseImpl.NIWAPrimaryLink getLunID(NIWASCSIHostMapping sourceEntity)
   {
      // lunLength comes from whichever handler ran earlier in this request, so the LUN text
      // matches the host map's type when that handler set it.
      String lunIDText = NIWAUtility.toHexText(((NIWASCSIHostMappingID) sourceEntity.getID()).getLunID(), lunLength);
      String basePath = uriInfo.getPathParameters().get("hostname").get(0);

      // The same LUN text is used both as the last path segment, after the host resource path, the
      // host name and "mappings", and as the link's label.
      return (NIWAResponseImpl.NIWAPrimaryLink) NIWAResponseImpl.makeRespLink(NIWAHostResource.class.getAnnotation(Path.class).value() + "/" + basePath + "/mappings" + "/" + lunIDText, lunIDText, true);
   }

   /**
    * 
    * @return Link representation for the mapped volume
    */
   public NIWAResponseImpl.NIWAResponseLink getVolume(NIWASCSIHostMapping sourceEntity)
   {
      // The volume link joins the volume resource's path with the volume ID text and passes the
      // volume ID itself as the link's second argument.
      return NIWAResponseImpl.makeRespLink(NIWAVolumeResource.class.getAnnotation(Path.class).value() + "/" + NIWAUtility.getResourceIDText(sourceEntity.getVolumeID(), false), sourceEntity.getVolumeID(), false);
   }
}
