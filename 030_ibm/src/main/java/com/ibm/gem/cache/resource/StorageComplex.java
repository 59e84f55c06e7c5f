package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.reference.StorageComplexReference;
import com.ibm.gem.exception.InternalException;

import java.net.InetAddress;
import java.util.Set;

/**
 * A DS entity representing a set of attributes belonging to a Storage Complex.
 */
public class  StorageComplex extends Nameable implements Comparable {

	private static final long serialVersionUID = 1L;

	public boolean localPlex = false;
	public int storagePlexKey = 0;
	public int state;
	public InetAddress hmc1IpAddress;
	public InetAddress hmc2IpAddress;
	public String primHmcHostName = null;
	public String secHmcHostName = null;
	public InetAddress[] primHmcIpAddresses;
	public InetAddress[] secHmcIpAddresses;
	public Set cecNetworkPorts;
	public String primHmcVPNStatus;
	public String secHmcVPNStatus;
	private LoginPreference loginPref;

	/**
	 * Constuct a <code>StorageComplex</code> instance
	 */
  public StorageComplex() {

    super(null,"");

  }

	protected DSReference constructReference() {

		return new StorageComplexReference(this);

	}

	/**
	 * Returns an empty string when unset. Otherwise InetAddress.toString gives "hostname/literal",
	 * with the hostname part empty when it was never resolved.
	 */
	public String getHmc1IpAddress() {

		String hmcString = "";
		if(hmc1IpAddress != null) {
			hmcString = hmc1IpAddress.toString();
		}
		return hmcString;

	}

	public void setHmc1IpAddress(InetAddress hmc1IpAddress) {

		this.hmc1IpAddress = hmc1IpAddress;

	}

	public String getHmc2IpAddress() {

		String hmcString = "";
		if(hmc2IpAddress != null) {
			hmcString = hmc2IpAddress.toString();
		}
		return hmcString;

	}

	public void setHmc2IpAddress(InetAddress hmc2IpAddress) {

		this.hmc2IpAddress = hmc2IpAddress;

	}

	public String getPrimHmcHostName() {

		return primHmcHostName;

	}

	public String getSecHmcHostName() {

		return secHmcHostName;

	}

   /**
    * The plex name is the nickname.
    */
   public String getPlexName() {

	return getNickname();

  }

	/**
	 * Reads the same field as getStoragePlexKey, so setKey and setStoragePlexKey are
	 * interchangeable.
	 */
	public int getKey() {

		return storagePlexKey;

	}

	public void setKey(int key) {

		storagePlexKey = key;

	}

	public void setLocalPlex(boolean local) {

		this.localPlex = local;

	}

	public boolean isLocalPlex() {

		return localPlex;

	}

	/**
  * @return Returns the state.
  */
  public int getState() {

  	return state;

  }

  /**
   * @param state The state to set.
   */
  public void setState(int state) {

  	this.state = state;

  }

  /**
	 * @return Returns the storagePlexKey.
	 */
	public int getStoragePlexKey() {

		return storagePlexKey;

	}

	/**
	 * @param storagePlexKey The storagePlexKey to set.
	 */
	public void setStoragePlexKey(int storagePlexKey) {

		this.storagePlexKey = storagePlexKey;

	}

  /**
	 * @return Returns the primHmcIpAddresses.
	 */
	public InetAddress[] getPrimHmcIpAddresses() {

		return primHmcIpAddresses;

	}

	/**
	 * @param primHmcIpAddresses The primHmcIpAddresses to set.
	 */
	public void setPrimHmcIpAddresses(InetAddress[] primHmcIpAddresses) {

		this.primHmcIpAddresses = primHmcIpAddresses;

	}

	/**
	 * @return Returns the secHmcIpAddresses.
	 */
	public InetAddress[] getSecHmcIpAddresses() {

		return secHmcIpAddresses;

	}

	/**
	 * @param secHmcIpAddresses The secHmcIpAddresses to set.
	 */
	public void setSecHmcIpAddresses(InetAddress[] secHmcIpAddresses) {

		this.secHmcIpAddresses = secHmcIpAddresses;

	}

	/**
	 * @return Returns the cecNetworkPorts.
	 */
	public Set getCecNetworkPorts() {

		return cecNetworkPorts;

	}

	/**
	 * @param cecNetworkPorts The cecNetworkPorts to set.
	 */
	public void setCecNetworkPorts(Set cecNetworkPorts) {

		this.cecNetworkPorts = cecNetworkPorts;

	}

	public void setPrimHmcHostName(String primHmcHostName) {

		this.primHmcHostName = primHmcHostName;

	}

	public void setSecHmcHostName(String secHmcHostName) {

		this.secHmcHostName = secHmcHostName;

	}

	public void setAuthenticationPolicyInfo() throws InternalException {
	}

	public LoginPreference getLoginPref () {

		return loginPref;

	}

	public void setLoginPref (LoginPreference lp) {

		loginPref = lp;

	}

	/**
	 * Compare key of this instance with that of passed in StorageComplex
	 * instance.
	 * Return -ve value if this instance key < instance key
	 * Return 0 if keys are equal
	 * Return +ve value if this instance key > instance key
	 */
	public int compareTo(Object instance) {

		// Ordering follows the key and agrees with equals. Any other type throws
		// ClassCastException, and null throws NullPointerException.
		StorageComplex currInstance = (StorageComplex)instance;

		// Compares rather than subtracts, so keys of opposite sign cannot overflow, e.g.
		// Integer.MIN_VALUE against 1.
		return (getKey() == currInstance.getKey()) ? 0 :
					 (getKey() < currInstance.getKey()) ? -1 : 1;

	}

	/**
	 * Compare key of this instance with that of passed in StorageComplex
	 * instance.
	 * Return true if keys are equal
	 * Return false otherwise
	 */
	public boolean equals(Object instance) {

		// Equality rests on the key alone, so complexes with different names or addresses but the
		// same key are equal. hashCode returns the key to stay consistent with this.
		if (!(instance instanceof StorageComplex)) return false;

		StorageComplex currInstance = (StorageComplex)instance;
		return (getKey() == currInstance.getKey());

	}

	public int hashCode() {

		return getKey();
	}

	/**
	 * Return a String representaion of this StorageComplex instance.
	 */
	public String toString() {

		StringBuffer primHmcAddrs = new StringBuffer("{ ");

	  if (primHmcIpAddresses != null) {
			for (int i = 0; i < primHmcIpAddresses.length; i++) {
				// Primary entries are not null-checked here, unlike the secondary list below,
				// which skips null slots.
				primHmcAddrs.append(primHmcIpAddresses[i].toString() + " ");
			}
		}
		primHmcAddrs.append("}");

		StringBuffer secHmcAddrs = new StringBuffer("{ ");
		if (secHmcIpAddresses != null) {
			for (int i = 0; i < secHmcIpAddresses.length; i++) {
				if ( secHmcIpAddresses[i] != null ){
				 secHmcAddrs.append(secHmcIpAddresses[i].toString() + " ");
				}
			}
		}
		secHmcAddrs.append("}");

		StringBuffer buffer2 = new StringBuffer("[");
		buffer2.append("nickName = " + getNickname() + ", ");
		buffer2.append("localPlex = " + localPlex + ", ");
		buffer2.append("storagePlexKey = " + storagePlexKey + ", ");
		buffer2.append("state = " + state + ", ");
		buffer2.append("hmc1IpAddress = " + hmc1IpAddress + ", ");
		buffer2.append("hmc2IpAddress = " + hmc2IpAddress + ", ");
		buffer2.append("primHmcHostName = " + primHmcHostName + ", ");
		buffer2.append("secHmcHostName = " + secHmcHostName+ ", ");
		buffer2.append("primHmcIpAddresses = " + primHmcAddrs.toString() + ", ");
		buffer2.append("loginPref = " + loginPref + ", ");
		buffer2.append("secHmcIpAddresses = " + secHmcAddrs.toString() + "]");
		return buffer2.toString();

	}

}
