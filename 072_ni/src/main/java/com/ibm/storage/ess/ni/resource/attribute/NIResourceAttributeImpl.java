package com.ibm.storage.ess.ni.resource.attribute;

import com.ibm.storage.ess.ni.application.resource.attribute.NIResourceAttribute;

/**
 * <p>Implementation of the NIResourceAttribute attribute.</p>
 *
 */
public class NIResourceAttributeImpl implements NIResourceAttribute {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;
}
