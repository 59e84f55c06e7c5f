package com.ibm.storage.ess.ni.security.authentication.mfa;

/**
 * This is a root interface implement for some Enumerators like 
 * {@linkplain  com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSARequestActionCode NIRSARequestActionCode
 * and @link com.ibm.storage.ess.ni.security.authentication.mfa.rsa.NIRSAResponseActionCode NIRSAResponseActionCode
 */

public interface NIMFAuthActionEnum
{
	
}
