/*
 * Serves GET v1/files/{option}, which streams a generated export file to the client as an
 * attachment. The option chooses one of three export kinds, and each needs the query parameter
 * type=csv. The export service writes the file into a fixed offload directory, and the name of the
 * first result locates it. The file is copied to the response stream and then deleted once writing
 * ends.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.exception.NIWAExceptionMessage;
import com.ibm.storage.ess.ni.application.results.NIExportFileResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;
import javax.ws.rs.core.UriInfo;

@Path("v1/files")

public class NIWAFileResource extends NIWAResource{

	/**
	 * These three descriptors are the accepted {option} values. They are compared ignoring case.
	 */
	private static final String PERF_DATA_DESCRIPTOR = "performanceSummary";
	private static final String EASY_TIER_DATA_DESCRIPTOR = "etdata";
	private static final String SYSTEM_SUMMARY_DESCRIPTOR = "sysdata";
	/**
	 * Target directory for every export. It is created, with any missing parents, on the first
	 * request that finds it absent.
	 */
	private static final String FILE_DIRECTORY =  "/opt/IBM/dsgui/wlp/usr/servers/dsgui/offload";
	private static final String CSV_TYPE = "csv";
	
	@Override
	public String getResourceTypeInfoString() {
		return "files";
	}

	@Override
	public Object[] getResourceInfo() {
		return new Object[]{
				String.class,
				String.class
		};
	}
    
	@GET
	@Path("/{option}")
	@Produces("application/octet-stream")
    public Response offlaodFile(@HeaderParam("X-Auth-Token") String authtoken, @Context UriInfo uriinfo)
	{  
        try
        {
        	// The method is looked up by name and parameter types. Renaming the method or changing
        	// its signature without updating this call throws `NoSuchMethodException`, which the
        	// generic catch handles.
        	registerInitialInfo(this.getClass().getDeclaredMethod("offlaodFile", String.class, UriInfo.class), authtoken, uriinfo, null);
        	MultivaluedMap<String,String> list = uriinfo.getPathParameters();
        	String option=list.get("option").get(0);
        		    		
    		String returnStr="";
    		// This flag is passed unchanged to every export call.
    		boolean deleteOldFiles = true;
    		String exportDataName = null;
    		Object[] nlsParms = null;
    		
        		//options: etdata,performanceSummary,sysdata
        	
    		String type=uriinfo.getQueryParameters().getFirst("type");
    		// A missing type is reported as a server error, and it is checked before the option is
    		// validated.
    		if(type==null)
    		{
    			throw new NIWAException(NIWAResponse.serverError(-1099300812, new Object[]{"type"}).build());        	
    		}
    		
    		if(option.equalsIgnoreCase(EASY_TIER_DATA_DESCRIPTOR))
    		{
        		exportDataName="Easy_Tier_Data_Export_HMC_To_Client";
    			if(!type.equalsIgnoreCase(CSV_TYPE))
            	{   		
            		logger.error("The value of type is " + type);
            		throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300813, new Object[]{"type", type}).build());            	
            	}
    		}
    		else if(option.equalsIgnoreCase(PERF_DATA_DESCRIPTOR))
    		{
            	exportDataName="Performance_GUI_Formatted_Data_Export_HMC_To_Client";
    			if(!type.equalsIgnoreCase(CSV_TYPE))
            	{   		
            		logger.error("The value of type is " + type);
            		throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300813, new Object[]{"type", type}).build());            	
            	}
    		}
    		else if(option.equalsIgnoreCase(SYSTEM_SUMMARY_DESCRIPTOR))
    		{
            	exportDataName="SYSTEM_SUMMARY_Data_Export_HMC_To_Client";
    			if(!type.equalsIgnoreCase(CSV_TYPE))
            	{   		
            		logger.error("The value of type is " + type);
            		throw new NIWAException(NIWAResponse.status(Response.Status.BAD_REQUEST, -1099300813, new Object[]{"type", type}).build());            	
            	}
    			// Only the system summary gets locale parameters: the default locale string and
    			// the raw UTC offset in milliseconds, which excludes daylight saving. For UTC+1
    			// this is 3600000.
    			final Locale locale = Locale.getDefault();
    			final int timezoneOffset = TimeZone.getDefault().getRawOffset();
    			nlsParms = new Object[]{locale.toString(), timezoneOffset};
    		}
    		else
    		{
    			// An unknown option returns 404 before any directory is created or any export is
    			// run.
    			return NIWAResponse.status(Response.Status.NOT_FOUND, -1099300863, new Object[]{option}).build();        		
    		}

    		File file = new File(FILE_DIRECTORY);
    		if(!file.exists())
    		{
    			file.mkdirs();
    		}
    		NIExportFileResult[] rs = null;
    		// Only the system summary export uses the overload that also takes 0 and the locale
    		// parameters.
    		if(exportDataName.equals("SYSTEM_SUMMARY_Data_Export_HMC_To_Client")) {
    			rs = this.fmService.exportFile(this.getEssId(), exportDataName, file, deleteOldFiles, 0, nlsParms);
    		}
    		else {
    			rs = this.fmService.exportFile(this.getEssId(), exportDataName, file, deleteOldFiles);
    		}
    		// A null or empty result array gives a server error, which is logged first because
    		// there is no result object to check.
    		if(rs == null || rs.length == 0)
    		{
    			NIWAExceptionMessage errMessage = new NIWAExceptionMessage("NIWAFileResource", "offloadfile", "No content can be retrieved in the result for offloading file");
    			logger.error(errMessage.toString()); //log in case the rs is null for unknown reason
    			return NIWAResponse.serverError(-1099300864, null).build();
    		}
    		// Only the first result is checked and served. Any further results are ignored.
    		checkNIResult(rs[0],false);
    		final File exportFile = new File(file.getAbsolutePath() + File.separator + rs[0].getRelativeFileName());
    		
    		// The input is opened before the response is built. It is closed only inside the
    		// streaming writer, after the container calls write.
    		final InputStream responseStream = new FileInputStream(exportFile);

    	    // Copies the file in 1024-byte chunks. The finally block closes the input and deletes
    	    // the exported file even when a write fails, so each exported file is served at most
    	    // once.
    	    StreamingOutput stream = new StreamingOutput() 
    	    {
    	        @Override
    	        public void write(OutputStream os) throws IOException, WebApplicationException 
    	        {
    	            int n;
    	            byte[] buf = new byte[1024];

    	            try
    	            {
    	                while((n = responseStream.read(buf)) != -1)
    	                {
    	                    os.write(buf,0,n);
    	                }
    	                os.flush();
    	            }
    	            finally
    	            {
    	                responseStream.close();
    	                exportFile.delete();
    	            }
    	        }
    	    };
    	    Response.ResponseBuilder res = Response.ok(stream);
    	    // The client sees the file name the export service returned, relative to the offload
    	    // directory.
    	    res.header("Content-Disposition","attachment; filename=\""+ rs[0].getRelativeFileName() +"\"");

    	    return res.build();
        }
        catch (NIWAException e) 
        {
        	// `NIWAException` already carries the full error response, so it is returned without
        	// logging.
        	return e.getResp();
   		}
        catch (Exception e) {
        	logger.error(e.getMessage(), e);
        	return processNIException(e);
        }
    }
}
