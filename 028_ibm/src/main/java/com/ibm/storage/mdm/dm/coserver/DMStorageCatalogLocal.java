/*
 * Local view of the catalog session bean: attribute lookup by one key or by key and attribute
 * arrays, key listing, and attribute IDs per class.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.util.Vector;

public interface DMStorageCatalogLocal extends BaseSessionLocal {
	public HashtableResult getAttributesFor(String primaryKey);
	/**
	 * Returns a table of per-key attribute tables, with partial contents on errors.
	 */
	public HashtableResult getAttributesFor(String[] primaryKeys, String[] attributes);
	public Vector getAllKeys();
	public StringArrayResult getAttributesForClass(String className);
}
