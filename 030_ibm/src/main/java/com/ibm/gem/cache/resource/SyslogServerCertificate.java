/*
 * Cache resource for a syslog server certificate with no fields of its own and no reference.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;

public class SyslogServerCertificate extends DSResource{

	/** Default serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	@Override
	protected DSReference constructReference() {
		return null;
	}

}
