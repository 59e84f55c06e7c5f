package com.ibm.storage.ess.api.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * <p>
 * A type of JsonObject created especially for {@code JsonReply}.
 * </p>
 */
public class NIWAJsonObjectEntity implements NIWAJsonEntity {

	/**
	 * The map to be created.
	 */
	private HashMap<String, Object> map;

	/**
	 * <p>{@code false}: the key of JsonObject is case sensitive. (Default)</p>
	 * <p>{@code true}: ignore the case of the key of JsonObject.</p>
	 */
	private boolean ignoreCaseSensitivityOfKey = false;

	/**
	 * Constructor of JsonObject.
	 */
	public NIWAJsonObjectEntity() {
		// Insertion order is kept, so keySet iterates keys in the order first put; updating a key
		// keeps its place.
		this.map = new LinkedHashMap<String, Object>();
	}
		
	/**
	 * Constructor of JsonObject.
	 * 
	 * @param ignoreCase	indicate whether ignore the case of the key of JsonObject or not.
	 */
	public NIWAJsonObjectEntity(boolean ignoreCase) {
		this.ignoreCaseSensitivityOfKey = ignoreCase;
		this.map = new LinkedHashMap<String, Object>();
	}

	/**
	 * Adds or updates an entity by key.
	 * 
	 * @param key	The key of the entity.
	 * @param entity	The entity to be added or updated.
	 */
	public void put(String key, Object entity) {
		if (this.ignoreCaseSensitivityOfKey) {
			// Lowercased with the default locale; every accessor must normalise keys the same way
			// or lookups miss. A null key then throws NullPointerException.
			key = key.toLowerCase();
		}
		this.map.put(key, entity); 
	}

	/**
	 * Removes an entity by key.
	 * 
	 * @param key	The key of the entity.
	 */
	public void remove(String key) {
		if (this.ignoreCaseSensitivityOfKey) {
			key = key.toLowerCase();
		}
		this.map.remove(key); 
	}

	/**
	 * Gets a set of keys.
	 * 
	 * @return The set of keys.
	 */
	public Set<String> keySet() {
		// This is the map's live view: removing through it removes entries, and with case ignored
		// it holds lowercased keys.
		return this.map.keySet();
	}

	/**
	 * Gets an entity by key.
	 * 
	 * @param key	The key of the entity.
	 * @return The entity of the key to be got.
	 */
	public Object get(String key) {
		if (this.ignoreCaseSensitivityOfKey) {
			key = key.toLowerCase();
		}
		return this.map.get(key); 
	}

	/**
	 * Whether JsonObject contains this key or not.
	 * 
	 * @param key	The key of the entity.
	 * @return {@code true}: if the key exists.
	 * @return {@code false}: if the key does not exist.
	 */
	public boolean containsKey(String key) {
		if (this.ignoreCaseSensitivityOfKey) {
			key = key.toLowerCase();
		}
		return this.map.containsKey(key); 
	}


}
