/*
 * Carries a volume group bitmap next to the config result's status, code and resource ID; the
 * array reference is stored and returned as given, and null is allowed.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIGetVGBitMapResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIGetVGBitMapResultImpl extends NIConfigResultImpl implements NIGetVGBitMapResult
	{
		private static final long serialVersionUID = 1L;

		private byte[] volMap = null ;
		
		public NIGetVGBitMapResultImpl( byte[] volMap, boolean success, long code, NIResourceID id ) {
			super(id, success, code);
			this.volMap = volMap;
		}
		
		public byte[] getBitMap() {
			return volMap;
		}
		
	}
