/*
 * Holds the settings of an RSA SecurID authentication policy: server URLs, access ID and key,
 * trust store file and bytes, certificate chain, local administrator account and user mappings.
 * Many setters change a field and also append an NIUserSecurityAction (method name, argument
 * values, argument type names) to securityActions, which getSecurityActions hands out as a copy.
 * The trust store is read from a client or HMC path into the shared trustStoreBytes field, and a
 * failed read clears that path. Ordering and equality depend only on the policy ID through
 * compareTo. The mapping getters return sorted copies, either as stored or reversed.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIRSASecurIDAuthenticationPolicy;
import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.security.common.NIUserSecurityAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Comparable is raw here, so compareTo takes an Object and checks its type itself.
 */
public class NIRSASecurIDAuthenticationPolicyImpl extends NIMultiFactorAuthenticationPolicyImpl
		implements
			NIRSASecurIDAuthenticationPolicy,
			Comparable {
	private static final long serialVersionUID = 1;
	/**
	 * Policy identifier.
	 */
	protected NIResourceID authenticationPolicyID;
	/**
	 * Server URL list, replaced wholesale by setRsaServerURL and copied by getRsaServerURL and
	 * clone.
	 */
	private List<String> rsaServerURLs = new ArrayList();

	/**
	 * Policy security actions.
	 */
	protected List<NIUserSecurityAction> securityActions = new ArrayList();

	/**
	 * Local administrator username.
	 */
	private String localAdminUserAccountName;

	/**
	 * Enables local administrator.
	 */
	private boolean localAdminEnabled = false;

	/**
	 * Is a recently created policy.
	 */
	protected boolean newBorn;

	/**
	 * Is policy active.
	 */
	protected boolean active;

	private boolean imported = false;
	private String trustStoreLocationClient;
	private String trustStorePassword;
	/**
	 * Raw content of the trust store file; both the client and HMC serialize methods write it, so
	 * whichever ran last decides its content.
	 */
	private byte[] trustStoreBytes;
	private List<X509Certificate> certificatesChain = new ArrayList();
	private String trustStoreLocationHMC;
	private String accessID;
	private String accessKey;
	/**
	 * Keys map to arrays of strings; getRsaReversedUserMappings inverts this relation, and
	 * getRsaUserMappings sorts the arrays.
	 */
	private HashMap<String, String[]> userMappings;

	/**
	 * Only the ID is set; the other fields keep their initializers, so userMappings and the trust
	 * store fields start null and the state starts at -1.
	 */
	public NIRSASecurIDAuthenticationPolicyImpl(String policyName) {
		this.authenticationPolicyID = new NIAuthenticationPolicyID(policyName);
	}

	/**
	 * Stores each argument as given, without copying, so the caller's lists, map and byte array
	 * stay shared with this policy; clone passes in fresh collections for that reason.
	 */
	public NIRSASecurIDAuthenticationPolicyImpl(
			NIResourceID authenticationPolicyID, boolean localAdminEnabled,
			String localAdminUserAccountName, List<String> rsaServerURLs,
			String trustStoreLocationClient, String accessID, String accessKey,
			HashMap<String, String[]> userMappings, String trustStorePassword,
			byte[] trustStoreBytes, String trustStoreLocationHMC,
			List<X509Certificate> certificatesChain) {
		this.authenticationPolicyID = authenticationPolicyID;
		this.localAdminEnabled = localAdminEnabled;
		this.localAdminUserAccountName = localAdminUserAccountName;
		this.rsaServerURLs = rsaServerURLs;
		this.trustStoreLocationClient = trustStoreLocationClient;
		this.accessID = accessID;
		this.accessKey = accessKey;
		this.userMappings = userMappings;
		this.trustStorePassword = trustStorePassword;
		this.trustStoreBytes = trustStoreBytes;
		this.trustStoreLocationHMC = trustStoreLocationHMC;
		this.certificatesChain = certificatesChain;
		// Resets the inherited status to -1; clone then overwrites it through setState.
		this.state = -1;
	}

	/**
	 * Sets the local administrator username.
	 */
	public void setLocalAdminUseName(String username) {
		this.localAdminUserAccountName = username;
		// Each configuration change is queued as a security action, holding the method name, its
		// arguments and their class names, so getSecurityActions can report what was changed on
		// this policy.
		this.securityActions.add(new NIUserSecurityAction("setLocalAdminUseName",
				new Object[]{username}, new String[]{String.class.getName()}));
	}

	/**
	 * Returns the local administrator username.
	 */
	public String getLocalAdminUseName() {
		return this.localAdminUserAccountName;
	}

	public void setRsaServerURL(List<String> rsaServerURLs) {
		this.rsaServerURLs = rsaServerURLs;
		this.securityActions.add(new NIUserSecurityAction("setRsaServerURL",
				new Object[]{rsaServerURLs}, new String[]{List.class
				.getName()}));
	}

	public List<String> getRsaServerURL() {
		// A new list is returned, so changes the caller makes don't reach the stored URLs.
		return new ArrayList(this.rsaServerURLs);
	}

	public void setRsaTrustStoreLocation(String trustStoreLocation) {
		this.trustStoreLocationClient = trustStoreLocation;
		this.securityActions.add(new NIUserSecurityAction(
				"setRsaTrustStoreLocation",
				new Object[]{trustStoreLocation}, new String[]{String.class
				.getName()}));
		// Runs after the action is recorded: the file at the new path is read into
		// trustStoreBytes, and if it cannot be read the stored path becomes null while the
		// recorded action keeps the given path.
		this.serializeTrustStoreFileOnClient();
	}

	public String getRsaTrustStoreLocation() {
		return this.trustStoreLocationClient;
	}

	public void serializeTrustStoreFileOnHMC() {
		// Reads the file at the HMC path into the same trustStoreBytes field that the client read
		// uses.
		this.trustStoreBytes = this
				.serializeTrustStoreFile(this.trustStoreLocationHMC);
		// A failed or skipped read leaves null bytes, so the HMC path is dropped too and the two
		// fields agree.
		if (this.trustStoreBytes == null)
			this.trustStoreLocationHMC = null;
	}

	public void setRsaAccessID(String accessID) {
		this.accessID = accessID;
		this.securityActions.add(new NIUserSecurityAction("setRsaAccessID",
				new Object[]{accessID}, new String[]{String.class.getName()}));
	}

	public String getRsaAccessID() {
		return this.accessID;
	}

	public void setRsaAccessKey(String accessKey) {
		this.accessKey = accessKey;
		this.securityActions.add(new NIUserSecurityAction("setRsaAccessKey",
				new Object[]{accessKey}, new String[]{String.class.getName()}));
	}

	public String getRsaAccessKey() {
		return this.accessKey;
	}

	public void setRsaUserMappings(HashMap<String, String[]> userMappings) {
		this.securityActions.add(new NIUserSecurityAction("setRsaUserMappings",
				new Object[]{userMappings}, new String[]{HashMap.class
				.getName()}));
	}

	public HashMap<String, String[]> getRsaUserMappings() {
		// Goes through getSortedMappings, which sorts the stored value arrays in place while
		// building the result.
		return getSortedMappings(this.userMappings);
	}

	public void setRsaTrustStorePassword(String trustStorePassword) {
		this.trustStorePassword = trustStorePassword;
		this.securityActions.add(new NIUserSecurityAction(
				"setRsaTrustStorePassword",
				new Object[]{trustStorePassword}, new String[]{String.class
				.getName()}));
	}

	public String getRsaTrustStorePassword() {
		return this.trustStorePassword;
	}

	public void setTrustStoreBytes(byte[] trustStoreBytes) {
		this.trustStoreBytes = trustStoreBytes;
	}

	public byte[] getTrustStoreBytes() {
		return this.trustStoreBytes;
	}

	public void setTrustStoreLocationOnHMC(String trustStoreLocationHMC) {
		this.trustStoreLocationHMC = trustStoreLocationHMC;
	}

	public String getTrustStoreLocationOnHMC() {
		return this.trustStoreLocationHMC;
	}

	public void serializeTrustStoreFileOnClient() {
		this.trustStoreBytes = this
				.serializeTrustStoreFile(this.trustStoreLocationClient);
		if (this.trustStoreBytes == null)
			this.trustStoreLocationClient = null;
	}

	/**
	 * Returns null when the location is null or any I/O error occurs; otherwise a buffer sized
	 * from File.length() is filled by one read call. A missing file reports length 0, but opening
	 * it throws FileNotFoundException, so the result is null.
	 */
	private byte[] serializeTrustStoreFile(String trustStoreLocation) {
		byte[] trustStoreBytes = null;
		try {
			if (trustStoreLocation != null) {
				File trustStore = new File(trustStoreLocation);
				long size = trustStore.length();
				FileInputStream fis = new FileInputStream(new File(
						trustStoreLocation));
				try {
					// The long length is cast to int for the array size.
					trustStoreBytes = new byte[(int) size];
					fis.read(trustStoreBytes);
				} finally {
					// The finally block closes the stream even when allocation or read throws.
					fis.close();
				}
			}
		} catch (FileNotFoundException e) {
			trustStoreBytes = null;
		} catch (IOException e) {
			trustStoreBytes = null;
		}
		return trustStoreBytes;
	}

	/**
	 * Returns the same client path as getRsaTrustStoreLocation.
	 */
	public String getFullTrustStoreLocation() {
		return this.trustStoreLocationClient;
	}

	public void clearTrustStoreBytes() {
		this.trustStoreBytes = null;
	}

	/**
	 * Sets the newborn flag for this policy.
	 * 
	 * @param newborn
	 *           new flag value.
	 */
	public void setNewBorn(boolean newborn) {
		this.newBorn = newborn;
	}

	/**
	 * Indicates if this policy is newly created.
	 * 
	 * @return <code>true</code> if this is a newly created policy.
	 *         <code>false</code> otherwise.
	 */
	public boolean isNewBorn() {
		return this.newBorn;
	}

	/**
	 * Sets the new id of the resource.
	 * 
	 * @param newID
	 *           new resource id.
	 */
	public void setID(NIResourceID newID) {
		// Changing the ID changes how compareTo and equals treat this policy.
		this.authenticationPolicyID = newID;
	}

	/**
	 * Sets if this authentication policy is active.
	 * 
	 * @param active
	 *           new active flag value.
	 */
	public void setActive(boolean active) {
		// Unlike the configuration setters, this records no security action.
		this.active = active;

	}

	/**
	 * Checks if this authentication policy is active.
	 * 
	 * @return <code>true</code> if this authentication policy is active;
	 *         <code>false</code> otherwise.
	 */
	public boolean isActive() {
		return this.active;
	}

	/**
	 * Sets the authentication policy status; values other than 0 and 1 become -1.
	 * 
	 * @param state
	 *           authentication policy status.
	 */
	public void setState(int state) {
		// Only 0 and 1 are kept; for example setState(5) or setState(-7) both store -1.
		if ((state == 0) || (state == 1))
			this.state = state;
		else {
			this.state = -1;
		}

	}

	/**
	 * Returns the authentication policy status.
	 * 
	 * @return the authentication policy status.
	 */
	public int getState() {
		return this.state;
	}

	/**
	 * Compares this object with the specified object for order.
	 * 
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.<br>
	 *         If the specified object <code>null</code> or not an instance of
	 *         <code>NIAuthenticationPolicy</code> <code>-1</code> will be
	 *         returned.
	 */
	public int compareTo(Object obj) {
		// Any NIAuthenticationPolicy is compared by ID, including policies of other types; a null
		// or non-policy argument gives -1, so the inherited equals returns false for it.
		if ((obj != null) && ((obj instanceof NIAuthenticationPolicy))) {
			return this.authenticationPolicyID
					.compareTo(((NIAuthenticationPolicy) obj).getID());
		}
		return -1;
	}

	/**
	 * Enables or disables the on-board administrator user account.
	 * 
	 * @param enable
	 *           <code>true</code> to enable this resource and <code>false</code>
	 *           to disable it.
	 */
	public void setLocalAdminEnable(boolean enable) {
		this.localAdminEnabled = enable;
		this.securityActions.add(new NIUserSecurityAction("setLocalAdminEnable",
				new Object[]{Boolean.valueOf(enable)},
				new String[]{"boolean.class"}));
	}

	/**
	 * Gets if the onboard administrator account is enabled.
	 * 
	 * @return <code>true</code> if the onboard administrator account is enabled
	 *         and <code>false</code> otherwise.
	 */
	public boolean isLocalAdminEnabled() {
		return this.localAdminEnabled;
	}

	/**
	 * Returns the resource identifier of the resource.
	 * 
	 * @return the resource identifier of the resource.
	 */
	public NIResourceID getID() {
		return this.authenticationPolicyID;
	}

	/**
	 * Returns the list of security actions that were preformed on this policy.
	 * 
	 * @return the list of security actions that were preformed on this policy.
	 */
	public List<NIUserSecurityAction> getSecurityActions() {
		// A copy is returned, so callers cannot add or remove entries in the stored action list.
		return new ArrayList(this.securityActions);
	}

	/**
	 * Clones this instance of NIRSASecurIDAuthenticationPolicyImpl.
	 */
	public Object clone() {
		// let's clone as deep as we can.
		List rsaServerURLs = new ArrayList();
		// Stays null when the source map is null or empty, while the URL and certificate lists
		// below always become non-null lists.
		HashMap userMappings = null;
		List<X509Certificate> rsaCertificatesChain = new ArrayList();
		// Collections are copied one level deep: the new list or map is separate, but the String
		// arrays in the map, the certificates, trustStoreBytes and the ID object are shared with
		// the original.
		if ((this.rsaServerURLs != null)&& !this.rsaServerURLs.isEmpty()) {
			rsaServerURLs = new ArrayList(this.rsaServerURLs);
		}
		if (this.userMappings != null && !this.userMappings.isEmpty()) {
			userMappings = new HashMap(this.userMappings);
		}
		if (certificatesChain != null && !certificatesChain.isEmpty()) {
			rsaCertificatesChain = new ArrayList(certificatesChain);
		}
		// The copy starts with an empty securityActions list, because the constructor does not
		// take one.
		NIRSASecurIDAuthenticationPolicyImpl copy = new NIRSASecurIDAuthenticationPolicyImpl(
				this.authenticationPolicyID, this.localAdminEnabled,
				this.localAdminUserAccountName, rsaServerURLs,
				this.trustStoreLocationClient, this.accessID, this.accessKey,
				userMappings, this.trustStorePassword, this.trustStoreBytes,
				this.trustStoreLocationHMC, rsaCertificatesChain);
		// These flags are not constructor parameters, so they are copied afterwards; setState
		// keeps the value since it is already -1, 0 or 1.
		copy.setNewBorn(this.newBorn);
		copy.setState(this.state);
		copy.setActive(this.active);
		return copy;
	}

	public void addRsaUserMapping(String essniGroup, String extUser) {
		this.securityActions
				.add(new NIUserSecurityAction("addRsaUserMapping",
						new Object[]{essniGroup, extUser}, new String[]{
								String.class.getName(), String.class.getName()}));
	}

	public void removeRsaUserMapping(String essniGroup, String extUser) {
		this.securityActions.add(new NIUserSecurityAction(
				"removeRsaUserMapping", new Object[]{essniGroup, extUser},
				new String[]{String.class.getName(), String.class.getName()}));
	}

	public HashMap<String, String[]> getRsaReversedUserMappings() {
		return getSortedMappings(getReversedMappings(this.userMappings));
	}

	/**
	 * Inverts key-to-values into value-to-keys. For example, {A: [x, y], B: [x]} becomes {x: [A,
	 * B], y: [A]}. A key that repeats within one array is added only once per value.
	 */
	private HashMap<String, String[]> getReversedMappings(
			HashMap<String, String[]> mappings) {
		HashMap<String, String[]> reversedMappings = new HashMap<String, String[]>();
		if ((mappings != null) && (!mappings.isEmpty()))
			for (String key : mappings.keySet()) {
				String[] values = mappings.get(key);
				for (String value : values) {
					// Arrays are fixed in size, so the existing keys are copied into a list, the
					// new key is appended, and the list is stored back as a new array.
					if (reversedMappings.containsKey(value)) {
						List<String> tempList = new ArrayList<String>(
								Arrays.asList(reversedMappings.get(value)));
						if (!tempList.contains(key)) {
							tempList.add(key);
							reversedMappings.put(value, tempList
									.toArray(new String[0]));
						}
					} else {
						reversedMappings.put(value, new String[]{key});
					}
				}
			}
		return reversedMappings;
	}

	/**
	 * Orders Strings by their natural (lexicographic) order.
	 */
	private static class NIComparator implements Comparator<String>,
			Serializable {
		private static final long serialVersionUID = 1;

		public int compare(String o1, String o2) {
			return o1.compareTo(o2);
		}
	}

	/**
	 * Builds the result in a TreeMap ordered by NIComparator, then copies it into a new HashMap. A
	 * null or empty input yields an empty map.
	 */
	private HashMap<String, String[]> getSortedMappings(
			HashMap<String, String[]> mappings) {
		Comparator comparator = new NIComparator();
		Map sorted = new TreeMap(comparator);
		if ((mappings != null) && (!mappings.isEmpty()))
			for (String key : mappings.keySet()) {
				String[] values = mappings.get(key);
				if ((values != null) && (values.length > 0))
					Arrays.sort(values, 0, values.length, comparator);
				sorted.put(key, values);
			}
		return new HashMap(sorted);
	}

	/**
	 * Formats null as "null" and otherwise as bracketed entries with no separator between them,
	 * e.g. {g: [u1, u2], h: [v]} gives "[{g: (u1, u2)}{h: (v)}]", in the map's iteration order.
	 */
	protected String mappingsToString(HashMap<String, String[]> mappings) {
		StringBuffer buffer = new StringBuffer();
		if (mappings == null)
			buffer.append("null");
		else {
			buffer.append("[");
			for (String key : mappings.keySet()) {
				buffer.append("{").append(key).append(": (");
				String[] os = mappings.get(key);
				for (int i = 0; i < os.length; i++) {
					if (i > 0) {
						buffer.append(", ");
					}
					buffer.append(os[i]);
				}
				buffer.append(")}");
			}
			buffer.append("]");
		}
		return buffer.toString();
	}

	/**
	 * Returns a string representation of this NIRSASecurIDAuthenticationPolicyImpl
	 * instance.
	 * 
	 * @return a string representation of this NIRSASecurIDAuthenticationPolicyImpl
	 * instance.
	 */
	public String toString() {
		// A non-empty access ID or key is shown as five asterisks, and a null or empty one as an
		// empty string, so the text shows only whether a value is set.
		String maskAccessID = ((this.accessID == null) || (this.accessID
				.isEmpty())) ? "" : "*****";
		String maskAccessKey = ((this.accessKey == null) || (this.accessKey
				.isEmpty())) ? "" : "*****";
		StringBuffer policy = new StringBuffer(
				"NIRSASecurIDAuthenticationPolicyImpl[");
		policy.append("authenticationPolicyID = " + this.authenticationPolicyID
				+ ", ");
		policy.append("isNewBorn = " + this.newBorn + ", ");
		policy.append("isActive = " + this.active + ", ");
		policy.append("isLocalAdminEnabled = " + this.localAdminEnabled + ", ");
		policy.append("localAdminUsername = " + this.localAdminUserAccountName
				+ ", ");
		policy.append("accessID = " + maskAccessID + ", ");
		policy.append("accessKey = " + maskAccessKey + ", ");
		policy
				.append("rsaServerURLs = "
						+ (this.rsaServerURLs != null ? this.rsaServerURLs
								.toString() : "[]") + ", ");
		policy.append("rsaUserMappings = "
				+ mappingsToString(this.userMappings) + ", ");
		policy.append("trustStoreLocationClient = "
				+ this.trustStoreLocationClient + ", ");
		policy.append("trustStoreLocationHMC = " + this.trustStoreLocationHMC
				+ ", ");
		// Only the number of certificates is printed, or an empty string when the list is null.
		policy
				.append("certs = "
						+ (this.certificatesChain != null ? Integer
								.valueOf(this.certificatesChain.size()) : "")
						+ ", ");
		policy.append("state = " + this.state + ", ");
		policy.append("securityActions = " + this.securityActions + "] ");
		return policy.toString();
	}

	@Override
	public void setCertificatesChain(List<X509Certificate> certificatesChain) {
		// Keeps the caller's list itself, and the same list object is stored as the recorded
		// action's argument.
		this.certificatesChain = certificatesChain;
		this.securityActions.add(new NIUserSecurityAction("setCertificatesChain",
				new Object[]{certificatesChain},
				new String[]{List.class.getName()}));
	}

	public List<X509Certificate> getCertificatesChain() {
		// Returns the stored list itself, not a copy as getRsaServerURL does, so changes by the
		// caller affect this policy.
		return this.certificatesChain;
	}

	/**
	 * Leaves an empty list, so later reads see no certificates rather than null, and no security
	 * action is recorded.
	 */
	public void clearCertificatesChain() {
		certificatesChain = null;
		certificatesChain = new ArrayList();
	}
}
