/*
 * Parses the reply to a query-performance-group request and turns it into performance group
 * objects. The base class wraps the raw bytes and calls resolveImpl, which fills the shared
 * osSledPerfBuffer and then builds perfGrps. It builds either the one group named by a performance
 * group id or every class under the id's ESS. getPerformanceGroups reads perfGrps, so it should
 * only be called after resolve.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe.NIOsSledPerfBuffer;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.kpipe.NIOsSledPerfClass;
import com.ibm.storage.ess.ni.application.resource.NIPerformanceGroup;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIPerformanceGroupImpl;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * This class implements the responder to Query Storage Group Request.
 */
public class NISledRunnerQueryPerfGroupResponse extends NISledRunnerPerfGroupResponse {
	private static final Logger logger =
	    NILoggerFactory.getLogger(NISledRunnerQueryPerfGroupResponse.class);

	/**
	 * The runtime type of id picks the mode: a NIPerformanceGroupID asks for one group, and any
	 * other resource id asks for all groups of its ESS.
	 */
	protected NIResourceID id;
	protected NIOsSledPerfBuffer osSledPerfBuffer;
	protected NIPerformanceGroup[] perfGrps;

	public NISledRunnerQueryPerfGroupResponse(NIResourceID id) {
		this.id = id;
		osSledPerfBuffer = new NIOsSledPerfBuffer();
	}

	/**
	 * This function is to resolve Query Store Group response.
	 *
	 * @param response
	 *          byte buffer for a response data block.
	 * @return true or false.
	 *
	 * @throws Throwable
	 *           if the response can't be resolved.
	 */
	@Override
	protected boolean resolveImpl(ByteBuffer response) throws Throwable {
		boolean successful = false;
		try {
			// If this throws, the finally block still records code 2, and the exception reaches
			// the base resolve, which logs it and returns false.
			osSledPerfBuffer.resolve(response);
			if (osSledPerfBuffer.returnCode == 0) {
				if (id instanceof NIPerformanceGroupID) {
					NIPerformanceGroupID perfGrpId = (NIPerformanceGroupID) id;
					NIOsSledPerfClass[] perfClasses = osSledPerfBuffer.perfCtrlMetaData.perfClasses;
					int perfGrpNumber = perfGrpId.getPerformanceGroupNumber();
					// If the group number is not below the array length (for example 40 against 32
					// classes), successful stays false and perfGrps is left unchanged.
					if (perfGrpNumber < perfClasses.length) {
						int perfPolicy = perfClasses[perfGrpNumber].profileIndex;
						NIPerformanceGroup perfGrp = new NIPerformanceGroupImpl(perfGrpId, perfPolicy);
						logger.debug_general("Resolved performance group: " + perfGrp);
						perfGrps = new NIPerformanceGroup[] {
								perfGrp
						};
						successful = true;
					}
				}
				else {
					ArrayList perfGroupList = new ArrayList();
					NIESSID essId = id.getESS();

					NIOsSledPerfClass[] perfClasses =
							osSledPerfBuffer.perfCtrlMetaData.perfClasses;
					for (int i = 0; i < perfClasses.length; i++) {
						NIOsSledPerfClass perfClass = perfClasses[i];
						// The group id comes from the classIndex in the data, not from the loop
						// counter i.
						NIPerformanceGroupID perfGrpId = new NIPerformanceGroupID(essId,
								perfClass.classIndex);
						NIPerformanceGroup perfGrp = new NIPerformanceGroupImpl(perfGrpId,
								perfClass.profileIndex);
						perfGroupList.add(perfGrp);
						logger.debug_general(
								"Resolved performance group: " + perfGrp);
					}
					perfGrps = (NIPerformanceGroup[]) perfGroupList
							.toArray(new NIPerformanceGroup[0]);
					successful = true;
				}
			}
			else {
				logger.error(
						"Microcode returns an internal error code : " + osSledPerfBuffer.returnCode);
			}
		}
		finally {
			// The code is 0 on success and 2 on any failure, including a nonzero microcode return
			// code.
			setCode(successful ? 0 : 2);
		}
		return successful;
	}

	/**
	 * get performance groups. Must be called after resolve()
	 *
	 * @return NIPerformanceGroup[] array.
	 */
	public NIPerformanceGroup[] getPerformanceGroups() {
		// This is null before any successful resolve. A failed resolve after a successful one
		// leaves the earlier array in place.
		return perfGrps;
	}
}
