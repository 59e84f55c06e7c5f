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
 * This class is responsible for converting ESSServerPartition details to NI and
 * vise-a-versa
 * 
 * 
 */
public class NILPARPartitionConverter implements NIResourceConverter,
		NIResourceQueryActionConverter {
	private final static Logger logger = NILoggerFactory
			.getLogger(NILPARPartitionConverter.class);

	/**
	 * Always returns null.
	 * 
	 * @see NIResourceConverter#toResource(McAttribute[])
	 */
	public NIResource toResource(McAttribute[] atts) throws NIServerException {
		return null;
	}

	/**
	 * Builds a select string matching the storage facility image MTMS.
	 * 
	 * @see NIResourceConverter#toSelectString(NIResourceID)
	 */
	public String toSelectString(NIResourceID pid) throws NIServerException {
		NIMtmsParser mtmsParser = new NIMtmsParser(pid.getESS().toString());
		StringBuffer sfiMtmsSelect = new StringBuffer();
		sfiMtmsSelect.append(Constants.Attr.SFI_MTMS);
		sfiMtmsSelect.append("=?");
		sfiMtmsSelect.append("\"");
		sfiMtmsSelect.append(mtmsParser.getRASString());
		sfiMtmsSelect.append("\"");
		return sfiMtmsSelect.toString();
	}

	/**
	 * Returns an NIConfigQueryResult for the query image level action,
	 * otherwise null.
	 * 
	 * @see NIResourceQueryActionConverter#convertQueryAction(String,
	 *      McActionRsp[], NIESSID)
	 * 
	 * @throws NIServerException if response can not be converted
	 */
	public NIResult convertQueryAction(String actionName,
			McActionRsp[] aResults, NIESSID ess) throws NIServerException {

		NIResult result = null;

		if (actionName.equals(Constants.RsrcAct.QUERY_IMAGE_LEVEL)) {
			result = fromQueryImageLevelAction(aResults, ess);
		}

		return result;
	}

	/**
	 * Creates a query action to query opened/running micro code System image
	 * level
	 */
	public CtStructuredData toQueryImageLevelAction() {
		CtStructuredData imageTypeSd = new CtStructuredData(
				new CtDataType[] { NItoMcConverter.fromString("S") });
		return imageTypeSd;
	}

	/**
	 * Creates a query action to query opened/running ESS OS micro code
	 * level
	 */
	public CtStructuredData toQueryOSLevelAction() {
		CtStructuredData imageTypeSd = new CtStructuredData(
				new CtDataType[] { NItoMcConverter.fromString("P") });
		return imageTypeSd;
	}

	/**
	 * Converts an McActionRsp, which should have contained a query versionCode
	 * result, to a NIConfigQueryResult containing a NIVersion resource.
	 * 
	 * @throws NIServerException if mc response can not be converted
	 */
	private NIResult fromQueryImageLevelAction(McActionRsp[] aResponse,
			NIESSID ess) throws NIServerException {
		Vector resource = new Vector();
		for (int i = 0; i < aResponse.length; i++) {
			CtStructuredData sd = aResponse[i].getData()[0];
			CtDataType rc_ctd = null;
			CtDataType version_ctd = null;

			try {
				rc_ctd = sd.getData(0);
				version_ctd = sd.getData(1);
			} catch (Exception e) {
				logger
						.error("Caught exception from CtStructuredData.getData(int) on element "
								+ i + ".");
				logger.throwable(e);
				throw new NIServerException(
						1,
						"Caught exception from CtStructuredData.getData(int) on element "
								+ i + ".");
			}
			int rc = NIfromMcConverter.toInteger(rc_ctd);
			if (rc != 0) {
				logger
						.error("Returning dummy version, bad return code recieved from RAS: "
								+ rc_ctd);
				resource.add(new NIVersionImpl(
						new long[] { 0, 0, 0, 0 }));
			} else {
				String[] ver = NIfromMcConverter.toString(version_ctd).split(
						"\\.");
				long[] version = new long[ver.length];
				for (int j = 0; j < ver.length; j++) {
					version[j] = Long.parseLong(ver[j]);
				}
				resource.add(new NIVersionImpl(version));
			}
		}
		return new NIConfigQueryResultImpl(resource, true, 0);

	}

	public interface Constants {
		String CLASS_NAME = "IBM.EssServerPartition";

		interface RsrcAct {
			String QUERY_IMAGE_LEVEL = "queryRunningImageLevel";
		}

		interface Attr {
			String SFI_MTMS = "storageFacilityImageMTMS";
		}
	}
}
