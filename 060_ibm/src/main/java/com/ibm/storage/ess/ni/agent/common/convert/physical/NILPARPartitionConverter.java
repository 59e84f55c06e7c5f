/*
 * Maps storage server partition resources for RMC. It builds a selection string that matches one
 * storage facility image by its MTMS and builds the single-letter argument structures for level
 * queries. It also turns each response of the image-level query into a numeric version. toResource
 * always returns null, so no resources of this class are built from attributes here.
 */
package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIVersionImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.Vector;

/**
 * 
 * Partition Converter
 * 
 *
 */
public class NILPARPartitionConverter 
        implements NIResourceConverter, 
                   NIResourceQueryActionConverter {
	/**
	 * RMC class, action and attribute names
	 */
	public static interface Constants{
		
	/**
	 * RMC resource class that the selection string and actions apply to.
	 */
	public static final String CLASS_NAME = "IBM.EssServerPartition";
		
        public static interface RsrcAct{
            public static final String QUERY_IMAGE_LEVEL = "queryRunningImageLevel";
        }
        
        public static interface Attr{
        	public static final String SFI_MTMS = "storageFacilityImageMTMS";
        }
	}
	
	/**
	 * Logger
	 */
	private static final Logger logger = NILoggerFactory.getLogger(NILPARPartitionConverter.class);
    
    @Override
	public NIResource toResource (McAttribute[] attributes) throws NIServerException {
		// Always null, whatever attributes are given.
		return null;
	}

	@Override
	public String toSelectString(NIResourceID id) throws NIServerException {
        // The ESS ID's string form is parsed, and its RAS form of the MTMS is what is matched.
        NIMtmsParser parser = new NIMtmsParser(id.getESS().toString());
        StringBuffer buffer = new StringBuffer();
        buffer.append(Constants.Attr.SFI_MTMS);
        // Produces storageFacilityImageMTMS=?"<RAS MTMS>", with the value in double quotes because
        // it is a string.
        buffer.append("=?");
        buffer.append("\"");
        buffer.append(parser.getRASString());
        buffer.append("\"");
                
        return buffer.toString();
	}

	@Override
	public NIResult convertQueryAction(String actionName, McActionRsp[] response, NIESSID ess) throws NIServerException {
        NIResult result = null;
        // Other action names give null.
        if (actionName.equals(Constants.RsrcAct.QUERY_IMAGE_LEVEL)) {
            result = fromQueryImageLevelAction(response, ess);    
        }
        return result;
	}
	
    /**
     * The single string argument "S" is the only difference from toQueryOSLevelAction, which sends
     * "P".
     */
    public CtStructuredData toQueryImageLevelAction () {
        return new CtStructuredData(
            new CtDataType[] {
                NItoMcConverter.fromString("S")
            }
        );
    }

    public CtStructuredData toQueryOSLevelAction () {
        return new CtStructuredData(
            new CtDataType[] {
                NItoMcConverter.fromString("P")
            }
        );
    }

    
    /**
     * Adds one version per response, in response order, even for responses that report an error.
     */
    private NIResult fromQueryImageLevelAction(McActionRsp[] response, 
            NIESSID ess) throws NIServerException {

        Vector resource = new Vector();
        
        for (int i = 0; i < response.length; i++) {
            CtStructuredData data = response[i].getData()[0];
            CtDataType rc = null;
            CtDataType element = null;
            int j = 0;
            try {
                
                // Element 0 is the return code and element 1 the dotted version string; an
                // exception in either read is rethrown as NIServerException naming the response
                // index.
                rc = data.getData(j++);
                element = data.getData(j++);

           } catch (Exception e) {
               logger.error("Caught exception from " 
                       + "CtStructuredData.getData(int) on element " 
                       + i + ".");
               logger.throwable(e);
               throw new NIServerException(1,
                   "Caught exception from " 
                   + "CtStructuredData.getData(int) on element " 
                   + i + ".");
           }

           if (NIfromMcConverter.toInteger(rc) != 0) {
               logger.error("Returning dummy version, bad return code recieved from RAS: " + rc);
               resource.add(new NIVersionImpl(new int[] {0,0,0,0}));
           } else {
               // Splits on literal dots, for example "5.1.2" gives {5, 1, 2}; a non-numeric part
               // throws NumberFormatException, which is not caught here.
               String[] ver = NIfromMcConverter.toString(element).split("\\.");
               int[] version = new int[ver.length];
               for (int k = 0; k < ver.length; k++) {
            	   version[k] = Integer.parseInt(ver[k]);
               }
               resource.add(new NIVersionImpl(version));
           }
        }
        
        return new NIConfigQueryResultImpl(resource, true, 0L);
     }//end method fromQueryImageLevelAction
    
}
