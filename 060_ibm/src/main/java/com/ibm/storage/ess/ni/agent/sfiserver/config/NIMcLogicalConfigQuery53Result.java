package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.ni.application.results.NIConfigResult;

/**
 * Result of a logical-configuration query 53: the response header, its summary entries and the
 * detailed part, whose layout depends on the response version.
 */
public interface NIMcLogicalConfigQuery53Result extends NIConfigResult
{
	public NIMcQuery53ResponseHeader getHeaderInfo();

	public NIMcQuery53ResponseSummaryInfo[] getSummaryInfoArray();

	public NIMcQuery53ResponseDetailedInfo getDetailedInfo();
}
