/*
 * Keeps one process-wide map from a server-name key to its connection, which the connection
 * monitor uses to look up, register, replace and drop connections. Each entry is stored under the
 * connection's getKey value, which is its server name at the moment of insertion, so renaming a
 * connection means changing its name before putting it back.
 */
package com.ibm.storage.ess.ni.messageRouter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NIMessageRouterConnectionTable {
	
	private Map table = null;
	private static NIMessageRouterConnectionTable connectionTable = null;

	private NIMessageRouterConnectionTable() {
		// Wrapped as synchronized so each single get, put or remove is atomic across threads.
		table = Collections.synchronizedMap ( new HashMap() );
	}

 /*****************************************************************************
  * This method returns the connection table being used by NIMessageRouter.
  * 
  * @return NIMessageRouterConnectionTable
  ****************************************************************************/
	protected static synchronized NIMessageRouterConnectionTable getConnectionTable() {
		// Created lazily on first request; the synchronized accessor ensures only one table is
		// ever built.
		if(connectionTable == null) {
			connectionTable = new NIMessageRouterConnectionTable();
		}
		return(connectionTable);
	}
	
	
 /*****************************************************************************
  * This method will add an NIMessageRouterConnection to the connection table.
  * 
  * @param newEntry NIMessageRouterConnection
  ****************************************************************************/
	public void add(NIMessageRouterConnection newEntry) {
		// A connection already stored under the same key is silently replaced.
		table.put(newEntry.getKey(),newEntry);
	}
	
	public NIMessageRouterConnection get(String key) {
		return (NIMessageRouterConnection) (table.get(key));
	}
	
	/**
	 * Returns null when nothing is stored under the key.
	 */
	public NIMessageRouterConnection remove(String key) {
		NIMessageRouterConnection removed = null;
		NIMessageRouterConnection connection = (NIMessageRouterConnection)(table.get(key));
		if(connection != null) {
			removed = (NIMessageRouterConnection) table.remove(key);
		}
		return removed;
	}
	
	public int size() {
		return table.size();
	}
	
	public Iterator iterator() {
		return table.values().iterator();
	}
	
	public boolean contains(String key) {
		return table.containsKey(key);
	}

	// re-keys a connection stored under "name@@@@..." to the plain name, closing any connection already under that name
	public void changeName(String key) {
		int index = key.indexOf("@@@@");
		// Requires the marker after at least one character: "nodeA@@@@x" becomes "nodeA", while a
		// key beginning with "@@@@" is left unchanged.
		if (index > 0){
			NIMessageRouterSocketConnection con = (NIMessageRouterSocketConnection) table.remove(key);
			if (con != null) {
				String newKey = key.substring(0, index);
				con.setEssServerName(newKey);
				// Any connection already stored under the plain name is closed so the renamed one
				// can take its place.
				NIMessageRouterSocketConnection oldCon = (NIMessageRouterSocketConnection) table.remove(newKey);
				if (oldCon != null) {
					oldCon.close();
				}
				add(con);
			}
		}
	}
	/**
	 * The entry under the old key is not removed, so the connection is afterwards found under both
	 * keys.
	 */
	public void changeName(String key, String newKey) {
			NIMessageRouterSocketConnection con = (NIMessageRouterSocketConnection) table.get(key);
			if (con != null) {
				con.setEssServerName(newKey);
				add(con);
			}
	}

}
