/*
 * Serves the v1/hmc REST endpoints that create a self-signed server certificate, generate and
 * stream back a certificate signing request, upload a replacement certificate, and restart the
 * HMC. Each endpoint registers the call through registerInitialInfo, then rejects callers whose
 * user groups lack an exact "Administrator" entry. It reads optional JSON elements into a
 * CertSignRequestBean and works out which HMC is serving the request with getHMCNumber. It then
 * hands off to static NIWAResource helpers. Errors travel as NIWAException to the outer catch,
 * which returns the exception's response, while other exceptions go through processNIException.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.logic.service.beans.CertSignRequestBean;
import com.ibm.storage.ess.api.application.resource.NIWAUpgradeResult;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.api.identifiers.NIWAUpgradeResultID;
import com.ibm.storage.ess.ni.application.results.NIHMCNetworkAddressResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.sun.jersey.core.header.FormDataContentDisposition;
import com.sun.jersey.multipart.FormDataParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.core.UriInfo;

@Path("v1/hmc")
@Produces({"application/json"})
public class NIWAServerCertificateResource extends NIWAResource
{
  // JSON element keys for the certificate subject fields, validity days and restart/force flags;
  // none is final, so any code can reassign them.
  public static String ORGANIZATION = "O";
  public static String UNIT = "OU";
  public static String COUNTRY = "C";
  public static String STATE = "ST";
  public static String LOCALITY = "L";
  public static String EMAIL = "email";
  public static String EXPIRATION = "days";
  public static String RESTART_HMC = "restart";
  public static String FORCE = "force";
  // Method names passed to getDeclaredMethod; a method renamed without updating these makes the
  // lookup throw NoSuchMethodException, which ends up in processNIException.
  public static String SELF_SIGNED_CALL = "createSelfSigned";
  public static String CREATE_CSR = "generateCSR";

  @POST
  @Path ("/certificate/selfsigned")
  @Consumes({"application/json"})
  @Produces({"application/json"})
  public synchronized Response createSelfSigned(@HeaderParam ("X-Auth-Token") String authToken, InputStream jsonIS, @Context UriInfo ui, @Context HttpServletRequest request)
  {
    try
    {
      // The reflective lookup must list the exact parameter types in order, or getDeclaredMethod
      // fails; authEntity and the request elements are read only after this call.
      registerInitialInfo(this.getClass().getDeclaredMethod(SELF_SIGNED_CALL, String.class, InputStream.class, UriInfo.class, HttpServletRequest.class), authToken, ui, jsonIS, request);
      boolean isAdmin = false;
      // A null group array gives a BAD_REQUEST response instead of letting the loop below throw
      // NullPointerException.
      if (authEntity.getUserGroups() == null){
        logger.error("no user groups could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      // The match is exact and case-sensitive; null entries are skipped, and an empty array leaves
      // isAdmin false, giving the same BAD_REQUEST as a missing group.
      for (int i=0; i < authEntity.getUserGroups().length; i++)
      {
        String group = authEntity.getUserGroups()[i];
        if (group!= null && "Administrator".equals(group)){
          isAdmin = true;
          break;
        }
      }
      if (!isAdmin){
        logger.error("no admin user group could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      CertSignRequestBean csrequest = new CertSignRequestBean();
      try
      {
        // Each subject field is set only when its element is present, so absent fields keep
        // whatever default CertSignRequestBean has.
        if (isRequestElementSpecified(ORGANIZATION)){
          csrequest.setOwnerOrg(getRequestElementValueAsString(ORGANIZATION));
        }
        if (isRequestElementSpecified(UNIT)){
          csrequest.setOwnerOrgUnit(getRequestElementValueAsString(UNIT));
        }
        if (isRequestElementSpecified(COUNTRY)){
          csrequest.setOwnerCT(getRequestElementValueAsString(COUNTRY));
        }
        if (isRequestElementSpecified(STATE)){
          csrequest.setOwnerST(getRequestElementValueAsString(STATE));
        }
        if (isRequestElementSpecified(LOCALITY)){
          csrequest.setOwnerLOC(getRequestElementValueAsString(LOCALITY));
        }
        if (isRequestElementSpecified(EMAIL)){
          csrequest.setOwnerEmail(getRequestElementValueAsString(EMAIL));
        }
        // A days value that cannot be converted to int returns BAD_REQUEST at once rather than
        // throwing, so the outer handlers never see it; an absent value falls back to 365 days.
        if(isRequestElementSpecified(EXPIRATION)){
          try
          {
            csrequest.setDaysValid((Integer)convertRequestElementValueToSpecifiedType(EXPIRATION, int.class));
          } 
          catch (Exception e)
          {
            Response errorResponse = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300801, new Object[0]).build();
            logger.error(errorResponse.getEntity().toString());
            return errorResponse;
          }
        }
        else {
          csrequest.setDaysValid(new Integer(365)); //Default Expiration
        }
        //retrieve the HMC Number
        int hmcNumber = getHMCNumber();
        //retrieve the hostname of HMC
        String hostname = getHMCHostname(hmcNumber);
        // When no hostname can be resolved, the owner becomes an empty string rather than null.
        if (hostname!= null)
          csrequest.setOwner(hostname);
        else {
          csrequest.setOwner(""); // set it as empty string
         }
        // Restart defaults to false, and a value that fails conversion is silently ignored,
        // keeping that default.
        Boolean restart = false;
        if (isRequestElementSpecified(RESTART_HMC)){
          try{
            restart= (Boolean)convertRequestElementValueToSpecifiedType(RESTART_HMC, boolean.class);
          }catch (Exception e){}
        }
        NIWAResource.createSelfSignedCertificateOnHMC(csrequest, hmcNumber, dService, phService, restart);
        
      }catch(NIWAException niwae){
      throw niwae;
    } catch (Throwable t) {
      logger.error(t.getMessage(), t);
      throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), t);
    }
    // Success is reported as 201 Created with no certificate data in the body.
    return NIWAResponse.created().build();

  }catch(NIWAException niwae)
  {
    return niwae.getResp();
  } 
  catch (Exception e)
  {
    logger.error(e.getMessage(), e);
    return this.processNIException(e);
  }
  }
  
  @POST
  @Path ("/certificate/csr")
  @Consumes({"application/json"})
  @Produces({"application/octet-stream"})
  public synchronized Response generateCSR(@HeaderParam ("X-Auth-Token") String authToken, InputStream jsonIS, @Context UriInfo ui, @Context HttpServletRequest request)    
  {
    try
    {
      // Same reflective registration as createSelfSigned, keyed by CREATE_CSR, which must equal
      // this method's name.
      registerInitialInfo(this.getClass().getDeclaredMethod(CREATE_CSR, String.class, InputStream.class, UriInfo.class, HttpServletRequest.class), authToken, ui, jsonIS, request);
      boolean isAdmin = false;
      // Same administrator check as the other endpoints: a null array, an empty array or no exact
      // "Administrator" entry all yield BAD_REQUEST.
      if (authEntity.getUserGroups() == null){
        logger.error("no user groups could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      for (int i=0; i < authEntity.getUserGroups().length; i++)
      {
        String group = authEntity.getUserGroups()[i];
        if (group!= null && "Administrator".equals(group)){
          isAdmin = true;
          break;
        }
      }
      if (!isAdmin){
        logger.error("no admin user group could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      CertSignRequestBean csrequest = new CertSignRequestBean();
      try
      {
        if (isRequestElementSpecified(ORGANIZATION)){
          csrequest.setOwnerOrg(getRequestElementValueAsString(ORGANIZATION));
        }
        if (isRequestElementSpecified(UNIT)){
          csrequest.setOwnerOrgUnit(getRequestElementValueAsString(UNIT));
        }
        if (isRequestElementSpecified(COUNTRY)){
          csrequest.setOwnerCT(getRequestElementValueAsString(COUNTRY));
        }
        if (isRequestElementSpecified(STATE)){
          csrequest.setOwnerST(getRequestElementValueAsString(STATE));
        }
        if (isRequestElementSpecified(LOCALITY)){
          csrequest.setOwnerLOC(getRequestElementValueAsString(LOCALITY));
        }
        if (isRequestElementSpecified(EMAIL)){
          csrequest.setOwnerEmail(getRequestElementValueAsString(EMAIL));
        }
        // An unconvertible days value returns BAD_REQUEST directly; an absent one defaults to 365.
        if(isRequestElementSpecified(EXPIRATION)){
          try
          {
            csrequest.setDaysValid((Integer)convertRequestElementValueToSpecifiedType(EXPIRATION, int.class));
          } 
          catch (Exception e)
          {
            Response errorResponse = NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300801, new Object[0]).build();
            logger.error(errorResponse.getEntity().toString());
            return errorResponse;
          }
        }
        else {
          csrequest.setDaysValid(new Integer(365)); //Default Expiration
        }
        int hmcNumber = getHMCNumber();
        //retrieve the hostname of HMC
        String hostname = getHMCHostname(hmcNumber);
        if (hostname!= null)
          csrequest.setOwner(hostname);
        else {
          csrequest.setOwner(""); // set it as empty string
         }
        // Unlike the self-signed call, the flag handed to generateCSROnHMC comes from the "force"
        // element and defaults to true; a bad value is ignored and keeps true.
        Boolean restart = true;
        if (isRequestElementSpecified(FORCE)){
          try{
            restart= (Boolean)convertRequestElementValueToSpecifiedType(FORCE, boolean.class);
          }catch (Exception e){}
        }
        // The helper returns the path of the generated CSR file, which is then streamed back as
        // the response body.
        final String certFilePath = NIWAResource.generateCSROnHMC(csrequest, hmcNumber, dService, phService, restart);
        logger.debug("csrPath: " + certFilePath);

        File filetodownload = new File(certFilePath);
        // The stream is opened here, before the response exists, so a missing file throws
        // FileNotFoundException, which the catch below wraps as a server error; on success the
        // stream outlives this method.
        final FileInputStream responseStream = new FileInputStream(filetodownload);

        // write runs later, when the container sends the body, so the file is read after
        // generateCSR has returned.
        StreamingOutput output = new StreamingOutput() {
            @Override
            public void write(OutputStream output)
                    throws IOException, WebApplicationException {

                int length;
                // Copies in 1024-byte chunks; for example, a 2500-byte CSR is written as 1024,
                // 1024 and 452 bytes before read returns -1.
                byte[] buffer = new byte[1024];

                // read file and write to the output
                try {
                while ((length = responseStream.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
                output.flush();
                } finally {
                // Closing in finally releases the file even when the client disconnects and
                // output.write throws.
                responseStream.close();
                }
            }
        };

        Response.ResponseBuilder response = null;
        response = Response.ok(output);
        // The header carries the full path string returned by the helper, not just the last path
        // element.
        response.header("Content-Disposition", "attachment; filename=\"" + certFilePath + "\"");

        return response.build();
    }catch(NIWAException niwae){
      throw niwae;
    } catch (Throwable t) {
      logger.error(t.getMessage(), t);
      throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), t);
    }
  }catch(NIWAException niwae)
  {
    return niwae.getResp();
  } 
  catch (Exception e)
  {
    logger.error(e.getMessage(), e);
    return this.processNIException(e);
  }
  }

  // Reads the whole file into memory in one call; a missing or unreadable file surfaces as
  // IOException to the caller.
  public static byte[] downloadFile(String filename) throws IOException
  {
      return Files.readAllBytes(Paths.get(filename));
  }

  @POST
  @Path ("/certificate")
  @Consumes({"multipart/form-data"})
  public synchronized Response replaceCert(@HeaderParam ("X-Auth-Token") String authToken, @Context UriInfo ui, @Context HttpServletRequest request, @FormDataParam ("file") InputStream uploadFileIS, @FormDataParam ("file")FormDataContentDisposition formDataContentDisposition)
  {
    try
    {
      // Unlike the JSON endpoints, registration receives the upload stream and the form-data
      // disposition, and the lookup lists the multipart parameter types.
      registerInitialInfo(this.getClass().getDeclaredMethod("replaceCert", String.class, UriInfo.class, HttpServletRequest.class, InputStream.class, FormDataContentDisposition.class), authToken, ui, uploadFileIS, formDataContentDisposition);
      boolean isAdmin = false;
      if (authEntity.getUserGroups() == null){
        logger.error("no user groups could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      for (int i=0; i < authEntity.getUserGroups().length; i++)
      {
        String group = authEntity.getUserGroups()[i];
        if (group!= null && "Administrator".equals(group)){
          isAdmin = true;
          break;
        }
      }
      if (!isAdmin){
        logger.error("no admin user group could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      // The restart flag defaults to false, and a conversion failure is swallowed so the default
      // stands.
      Boolean restart= false;
      if(isRequestElementSpecified(RESTART_HMC)){
        try{
          restart= (Boolean)convertRequestElementValueToSpecifiedType(RESTART_HMC, boolean.class);
        }catch (Exception e) { }
      }
      File folderToCreate= new File("/opt/IBM/dsgui/wlp/usr/servers/dsgui");
      String fileName = formDataContentDisposition.getFileName();
      if (fileName != null) {
        // keep only the last path element so the upload stays inside the certupload folder
        fileName = new File(fileName).getName();
      }
      // Example: an upload named "cert.pem" is saved as certupload/cert.pem under the dsgui server
      // folder.
      String newCertFilePath = folderToCreate+File.separator+"certupload"+File.separator+fileName;
      logger.debug("newCertFilePath: " + newCertFilePath);
      try{
           // The upload must be written to disk first, because replaceCertificateOnHMC is given
           // the saved path and the bare file name.
           NIWAResource.saveFile(uploadFileIS, newCertFilePath);
           NIWAResource.replaceCertificateOnHMC(newCertFilePath, fileName, getHMCNumber(), dService, phService, restart);
      }catch(NIWAException niwae){
        throw niwae;
      } catch (Throwable t) {
          logger.error(t.getMessage(), t);
          throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), t);

      }finally{
         // The whole certupload folder is deleted whether or not the replacement succeeded; a
         // failed delete is only logged, so it never changes the response.
         try
         {
           NIWAUtility.deleteFile(new File(folderToCreate+File.separator+"certupload"));
         }catch (Exception e) {
           logger.error(e.getMessage(), e);
         }
      }
     // Returns 201 Created once the certificate has been handed to the HMC and the cleanup has
     // run.
     return NIWAResponse.created().build();
    }catch(NIWAException niwae){
      return niwae.getResp();
    }catch (Exception e)
    {
      logger.error(e.getMessage(), e);
      return this.processNIException(e);
    }
    
  }
  
  @POST
  @Path ("/restart")
  @Consumes({"application/json"})
  @Produces({"application/json"})
  public synchronized Response restartHMC(@HeaderParam ("X-Auth-Token") String authToken, InputStream jsonIS, @Context UriInfo ui, @Context HttpServletRequest request)
  {
    try
    {
      // Registration and the administrator check match the other endpoints, so non-administrators
      // get BAD_REQUEST before any restart is attempted.
      registerInitialInfo(this.getClass().getDeclaredMethod("restartHMC", String.class, InputStream.class, UriInfo.class, HttpServletRequest.class), authToken, ui, jsonIS, request);
      boolean isAdmin = false;
      if (authEntity.getUserGroups() == null){
        logger.error("no user groups could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      for (int i=0; i < authEntity.getUserGroups().length; i++)
      {
        String group = authEntity.getUserGroups()[i];
        if (group!= null && "Administrator".equals(group)){
          isAdmin = true;
          break;
        }
      }
      if (!isAdmin){
        logger.error("no admin user group could be found for user:" + authEntity.getUsername());
        throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300825,null).build());
      }
      try
      {
          // The restart targets the HMC serving this request, as resolved by getHMCNumber, and any
          // failure other than NIWAException becomes a server error.
          NIWAResource.restartHMC(getHMCNumber(), dService, phService);
      }catch(NIWAException niwae){
        throw niwae;
      } catch (Throwable t) {
        logger.error(t.getMessage(), t);
        throw new NIWAException(NIWAResponse.serverError(-1099300864, null).build(), t);
      } 
      return NIWAResponse.created().build();
    }catch(NIWAException niwae){
      return niwae.getResp();
    }catch (Exception e)
    {
      logger.error(e.getMessage(), e);
      return this.processNIException(e);
    }
  }
 
  @Override
  public String getResourceTypeInfoString()
  {
    // Resource type label reported for this resource.
    return "cert_upload";
  }

  @Override
  public Object[] getResourceInfo()
  {
    // Pairs the result class with its identifier class for this resource.
    return new Object[] { NIWAUpgradeResult.class, NIWAUpgradeResultID.class };
  }

  @Override
  public Object[][] getResourceClassMethodInfoList() throws NIWAException
  {
    // Each row pairs an attribute name with a getter name, a null third entry and String.class as
    // the value type.
    return new Object[][] { 
        { "last_cert_upload_time", "getTime", null, String.class }, 
        { "lastcert_upload_status", "getStatus", null, String.class },
        { "last_cert_upload_message", "getMessage", null, String.class } 
      };
  }
  
  // Works out which HMC this server is, from the network-address results reported by phService.
  private int getHMCNumber() throws NIServerException, NIWAException {
    int hmcnumber=0;
    NIHMCNetworkAddressResult[] addresses = phService.getHMCNetworkAddress(); 
    // With one HMC, checkNIResult runs before its number is read; its false argument is passed
    // through unchanged.
    if (addresses.length == 1) //standalone HMC
    {
      checkNIResult(addresses[0],false);
      hmcnumber = addresses[0].getHMCNumber();
    }else if (addresses.length == 2) //two HMCs
    {
      NIHMCNetworkAddressResult failedResult = null;
      for(NIHMCNetworkAddressResult result : addresses) {
        if (result.isSuccessful()) {
          for (InetAddress inetaddress : result.getIPAddresses()) {
            logger.debug("The eth2 ip address for HMC" + result.getHMCNumber() + " is " + inetaddress.getHostAddress());
            if (inetaddress.getHostAddress().equalsIgnoreCase(
                authEntity.getServices().getServerInfo().getAddress(0).
                    getHostAddress())) {
              hmcnumber = result.getHMCNumber();
              return hmcnumber; //return the number of the HMC serving this request
            }
          }
        } else {
          // Only the last unsuccessful result is remembered, and it is checked only when no
          // successful result matched.
          failedResult = result;
        }
      }
      if(failedResult != null) { // no matching address was found, report the failed result
        checkNIResult(failedResult, false);       
      }
      // If nothing matched and no result had failed, the method falls through and returns 0.
      logger.debug("hmcnumber: " + hmcnumber);
    }else  {
      // Any count other than one or two, including zero, is answered with a server error.
      logger.error("Invalid HMC number:" + addresses.length);
      throw new NIWAException(NIWAResponse.serverError(-1099300864, new Object[0]).build());
    }
    return hmcnumber;
  }
  
  // Finds the result for the given HMC number and takes its hostname from the first IP address
  // only.
  private String getHMCHostname(int hmcnumber) {
    String hostname = null;
    try
    {
      NIHMCNetworkAddressResult[] addresses = phService.getHMCNetworkAddress();        
      for(NIHMCNetworkAddressResult result : addresses) {
        if (result.getHMCNumber() == hmcnumber) {
          for (InetAddress inetaddress : result.getIPAddresses()) {
            // InetAddress.getHostName does a reverse lookup and returns the textual address when
            // the lookup fails.
            hostname = inetaddress.getHostName();
            break;
          }
          // Stops at the first result with a matching number; when nothing matches, or the list
          // has no addresses, hostname stays null.
          break;
        } 
      }

    }catch (NIServerException e) {
      // A service failure is logged and swallowed, so callers get null and fall back to an empty
      // owner.
      logger.error(ESSNIUtils.createInternalExceptionfromNIServerException(e));
    }
    logger.trace("hostname for HMC "+ hostname);
    return hostname;

  }

 
}
