package com.ibm.storage.ess.ni.messageRouter.securityTable;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * A node's entry in the security table: its data plus its key pair and its partner node.
 */
public interface NISecurityTableNodeEntry extends NISecurityTableNodeData
{
	public boolean setSecured(String encryptedAuthenticatedKey);

	public PrivateKey getPrivateKey();

	public boolean setPrivateKey(PrivateKey privateKey);

	public PublicKey getPublicKey();

	public boolean setPublicKey(PublicKey publicKey);

	public NISecurityTableNodeEntry getPartner();

	public boolean setPartner(NISecurityTableNodeEntry partnerEntry);

	public boolean removePartner();

	public boolean hasPartner();

	public String getNodeSummary();
}
