package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.mdm.cli.pm.CIMProxy;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The DmVolumesCache class keeps instance enumerations by key.
 * Each enumeration is stored as a vector, so it can be
 * enumerated again later.
 */

public class DmVolumesCache
{
	/**
	 * Maps each key to a Vector of instances. A later put under the same key replaces the earlier
	 * one.
	 */
	Hashtable m_instances = new Hashtable();


	public Enumeration getInstances(String a_key)
	{
		Vector res = (Vector)m_instances.get(a_key);

		if (res != null)
			return res.elements();

		return null;
	}


	/**
	 * Reads a_inst to the end. Callers must use the returned enumeration, not a_inst.
	 */
	public Enumeration putInstances(String a_key, Enumeration a_inst)
	{
		Vector res = CIMProxy.convertEnumerationToVector(a_inst);

		m_instances.put(a_key, res);

		return res.elements();
	}

}
