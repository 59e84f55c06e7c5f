/*
 * Creates the link descriptors that the data entity writer turns into JSON. Every public
 * makeRespLink overload routes to the private one, which builds a plain NIWAResponseLink or, when
 * primary is set, a NIWAPrimaryLink whose key is always null.
 */
package com.ibm.storage.ess.api.entity.response;

import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public class NIWAResponseImpl extends NIWAResponse {
	
	public static NIWAResponseLink makeRespLink(String link, boolean primary) {
		return makeRespLink(link, null, null, null, primary);
	}
	
	public static NIWAResponseLink makeRespLink(String link, NIResourceID id, boolean primary) {
		return makeRespLink(link, id, null, null, primary);
	}
	
	public static NIWAResponseLink makeRespLink(String link, String name, boolean primary) {
		return makeRespLink(link, null, null, name, primary);
	}
	
	/**
	 * This form never makes a primary link.
	 */
	public static NIWAResponseLink makeRespLink(String link, String key, String name) {
		return makeRespLink(link, null, key, name, false);
	}
	
	/**
	 * The link types are inner classes, so a fresh NIWAResponseImpl serves as their enclosing
	 * instance; for primary links the key argument is dropped.
	 */
	private static NIWAResponseLink makeRespLink(String link, NIResourceID id, String key, String name, boolean primary) {
		NIWAResponseImpl respImpl = new NIWAResponseImpl();
		if (primary) {
			return respImpl.new NIWAPrimaryLink(id, name, link);
		} else {
			return respImpl.new NIWAResponseLink(id, key, name, link);
		}
	}
	
	public class NIWAResponseLink {
		private NIResourceID resId;
		private String key;
		private String value;
		private String link;

		private NIWAResponseLink(NIResourceID id, String key, String value, String link) {
			this.key = key;
			this.resId = id;
			this.link = link;
			
			// without an explicit value, the resource id text is used
			if (value == null) {
				// With no id either, value stays null, and the JSON writer then emits only the
				// link part.
				if (id != null) {
					this.value = NIWAUtility.getResourceIDText(id, false);
				}
			} else {
				this.value = value;
			}
		}
		
		public NIResourceID getResId() {
			return resId;
		}

		public String getLink() {
			return link;
		}

		public String getValue() {
			return value;
		}

		public String getKey() {
			return key;
		}
		
		@Override
		public String toString() {
			return "ID = " + NIWAUtility.getResourceIDText(resId, false) 
					+ ", key = " + key + ", value = " + value + ", link = " + link;
		}
	}
	
	public class NIWAPrimaryLink extends NIWAResponseLink {
		private NIWAPrimaryLink(NIResourceID id, String value, String link) {
			super(id, null, value, link);
		}
	}
}
