/*
 * A MetaInstance subclass that passes its class, keys and observer straight to the parent and
 * overrides toXML to return null for any prefixes.
 */
package com.ibm.storage.mdm.cli.pm;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;

import java.util.Observer;

public class PMMetaInstance extends MetaInstance
{
	public PMMetaInstance( MetaClass metaClass, String[] keys, Observer observer )
	{
		super( metaClass, keys, observer );
	}

	public String toXML(String[] prefixes)
	{
		return null;
	}
}
