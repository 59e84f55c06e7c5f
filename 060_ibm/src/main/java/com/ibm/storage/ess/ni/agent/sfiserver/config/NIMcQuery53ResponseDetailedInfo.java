package com.ibm.storage.ess.ni.agent.sfiserver.config;

/**
 * Detailed part of a logical-configuration query 53 response.
 */
public interface NIMcQuery53ResponseDetailedInfo
{
	public String toSimpleString();
}
