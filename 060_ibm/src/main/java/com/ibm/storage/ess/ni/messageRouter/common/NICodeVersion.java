package com.ibm.storage.ess.ni.messageRouter.common;

import java.io.Serializable;
import java.security.PublicKey;

/**
 * Defines the various levels of communication protocols.
 * PROTOCOL LEVELS :
 * 	LEVEL 0 - ORIGINAL - No security, no authentication, and no encryption
 * 	LEVEL 1 - SECURITY - Supports authentication and encryption of strings and bytes.
 *  LEVEL 2 - BULK_EVENTS - Supports group vector for bulkevents
 */
public class NICodeVersion implements Serializable
{
	private static final long serialVersionUID = 1L;

	private PublicKey publicKey = null;
	private long lVersion = 0;
	
	public NICodeVersion(long version, PublicKey key)
	{
		lVersion = version;
		publicKey = key;
	}
	
	public long getVersion()
	{
		return lVersion;
	}
	public void setKey(PublicKey pKey)
	{
		publicKey = pKey;
	}
	public PublicKey getKey()
	{
		return publicKey;
	}
	
	public boolean isOriginalVersion()
	{
		return lVersion == TYPE.NI_ORIGINAL;
	}
	
	public boolean isSecurityVersion()
	{
		return (lVersion & TYPE.NI_SECURITY) == TYPE.NI_SECURITY;
	}
	public boolean supports(long feature)
	{
		return (lVersion & feature) == feature;
	}
	public NICodeVersion negotiate(NICodeVersion remote)
	{
		if((remote.isOriginalVersion()) || (remote.getVersion() == getVersion()))
			return remote;
		
		long flag = getVersion() & remote.getVersion();
		if (flag == remote.getVersion())
			return remote;
		else
			return new NICodeVersion(flag, remote.getKey());
	
	}
	public String toString()
	{
		return "v" + lVersion;
	}
	
	public interface TYPE {
		public static final long NI_ORIGINAL = 0;
		public static final long NI_SECURITY = 1;
		public static final long NI_BULK_EVENTS = 2;
		public static final long NI_NODE_INFO = 4;
		public static final long NI_CEC_RESPONSE_ACK = 8;
	}
}
