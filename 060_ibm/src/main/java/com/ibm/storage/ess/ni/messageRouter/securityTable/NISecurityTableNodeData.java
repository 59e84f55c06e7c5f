/*
 * Declares what the security table keeps for one node: name, nickname, address, connection status,
 * secured flag, state, encrypted key, code version and code level. Each value has a getter and a
 * setter, and every setter answers with a boolean. setNodeData takes either another record or all
 * values in one call.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable;

import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import java.net.InetAddress;

/**
 * What the security table knows of one node: its name, nickname and address, connection and security state, authentication key and code level.
 */
public interface NISecurityTableNodeData
{
	public NISecurityTableNodeData getNodeData();

	public boolean setNodeData(NISecurityTableNodeData nodeData);

	public boolean setNodeData(String nodeName, String nickname, InetAddress nodeIP, int connectionStatus, boolean secured, int state, String encryptedAuthenticatedKey, NICodeVersion codeVersion);

	/**
	 * Takes the same values as the overload above, plus the code level, which is an int kept
	 * beside the code version.
	 */
	public boolean setNodeData(String nodeName, String nickname, InetAddress nodeIP, int connectionStatus, boolean secured, int state, String encryptedAuthenticatedKey, NICodeVersion codeVersion, int codeLevel);

	public String getNodeName();

	public boolean setNodeName(String nodeName);

	public String getNickname();

	public boolean setNickname(String nickname);

	public InetAddress getNodeIP();

	public boolean setNodeIP(InetAddress nodeIP);

	public int getConnectionStatus();

	public boolean setConnectionStatus(int connectionStatus);

	public boolean isSecured();

	public boolean setSecured(boolean securityStatus);

	public int getState();

	public boolean setState(int state);

	public String getEncryptedAuthenticatedKey();

	public boolean setEncryptedAuthenticatedKey(String encryptedAuthenticatedKey);

	public NICodeVersion getCodeVersion();

	public boolean setCodeVersion(NICodeVersion codeVersion);

	public int getCodeLevel();

	public boolean setCodeLevel(int codeLevel);
}
