/*
 * Identifies manifest information by bundle version text, with no storage image.
 */
package com.ibm.storage.ess.api.identifiers;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class NIWAManifestInfoID extends NIWALocalizedResourceID {

	private static final long serialVersionUID = 1L;

	private String bundleVersion;

	public NIWAManifestInfoID(String bundleVersion) {
		this.bundleVersion = bundleVersion;
	}

	@Override
	public int compareTo(Object o) {
		if (o != null && this.getClass() == o.getClass()) {
			NIWAManifestInfoID id = (NIWAManifestInfoID) o;
			// Versions compare as text. Null sorts before any value and two nulls are equal.
			// "1.10" sorts before "1.9".
			return bundleVersion == null ? (id.getBundleVersion() == null ? 0 : -1) : (id.getBundleVersion() == null ? 1 : bundleVersion.compareTo(id.getBundleVersion()));
		} else {
			return -1;
		}
	}

	@Override
	public NIESSID getESS() {
		return null;
	}

	public String getBundleVersion() {
		return bundleVersion;
	}

}
