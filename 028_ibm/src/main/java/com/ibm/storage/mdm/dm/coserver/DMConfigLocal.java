/*
 * Local view of the same configuration session as DMConfig, with the same property and encryption
 * operations, for callers in the same container, without RemoteException.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;

import java.util.Hashtable;

public interface DMConfigLocal extends BaseSessionLocal {

    public CmdResult setMDMProperty(String key, String value);

    public StringResult getMDMProperty(String key);

    public HashtableResult getMDMProperties(String[] names);

    public CmdResult setMDMProperties(Hashtable mdmConfig);

    public StringResult decrypt(String cryptedText);

    public StringResult encrypt(String plainText);

}
