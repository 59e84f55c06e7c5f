/*
 * Simple-type leaf for a storage facility image's "imageNumber" attribute.
 */
package com.ibm.storage.console.ess.cfg.storageimages.xmlLMCBean;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class imageNumber extends SimpleType
{
	
	/**
	 * default constructor
	 */
	public imageNumber()
	{
		super();
	}

}
