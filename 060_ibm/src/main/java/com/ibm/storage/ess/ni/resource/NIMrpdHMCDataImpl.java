/*
 * Holds the counters reported for an HMC: user IDs defined, peak concurrent logins, logins per
 * client type and per authentication policy, IPSec state and connections, SNMP traps, users per
 * group and a certificate generation number. The update methods change the counters in place, and
 * coalesce combines two instances into a new one. Client types and user groups become array slots
 * through getClientTypeIndex and getUserGroupIndex, and slots outside the arrays are ignored.
 * updatePolicyType must run before updateUserLogins, because the stored policyType decides which
 * policy login counter each login is added to.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData;

public class NIMrpdHMCDataImpl extends NIMrpdDataImpl implements NIMrpdHMCData {
	private static final long serialVersionUID = 1L;	

	/**
	 * Number of user IDs defined, as given to setUserIdDefined; coalesce keeps the receiver's
	 * value instead of adding both.
	 */
	protected int userIDCount;
	
	/**
	 * Highest concurrent login count reported so far; updateUserLogins only ever raises it, and
	 * coalesce takes the larger of the two.
	 */
	protected int maxUserLoginConcurr;
	
	protected int remotePolicyCount;
	
	// 0 = local authentication, 1 = remote authentication
	protected int policyType;
	
	/**
	 * IPSec flag as stored by setIPSecEnabled; a coalesced result holds 2 when its two inputs
	 * differ.
	 */
	protected int ipsecEnabled;
	
	/**
	 * Number of IPSec connections defined; coalesce adds the two instances' values.
	 */
	protected int ipsecConns;
	/**
	 * Login count per client type; only indices 0 to 5 are read or written, matching the six slots
	 * the default constructor allocates.
	 */
	protected int[] userLogins;
	/**
	 * Logins counted while policyType was 0, and at the next line while it was 1; coalesce adds
	 * each across instances.
	 */
	protected int localPolLoginCount;
	protected int remotePolLoginCount;
	/**
	 * Raised by one for each increaseSNMPTrapCount call and summed by coalesce.
	 */
	protected int snmpTrapCount;
	/**
	 * User count per group; only indices 0 to 9 are used, matching the ten slots the default
	 * constructor allocates.
	 */
	protected int[] userCountInGroup;
	protected int niCertGen;

	/**
	 * Starts every counter at zero with six command-count slots, six client-type login slots and
	 * ten group slots.
	 */
	public NIMrpdHMCDataImpl() {
		this(new long[6], 0, 0, 0, 0, 0, 0, new int[6], 0, 0, 0, 
				new int[10], 0);
	}
	
	/**
	 * The arrays are stored as passed, so the caller and this object share them afterwards.
	 */
	public NIMrpdHMCDataImpl(long[] commandCount, int userIDCount,
			int maxUserLoginConcurr, int remotePolicyCount, int policyType,
			int ipsecEnabled, int ipsecConns, int[] userLogins,
			int localPolLoginCount, int remotePolLoginCount, int snmpTrapCount,
			int[] userCountInGroup, int niCertGen) {
		super(commandCount);
		this.userIDCount = userIDCount;
		this.maxUserLoginConcurr = maxUserLoginConcurr;
		this.remotePolicyCount = remotePolicyCount;
		this.policyType = policyType;
		this.ipsecEnabled = ipsecEnabled;
		this.ipsecConns = ipsecConns;
		this.userLogins = userLogins;
		this.localPolLoginCount = localPolLoginCount;
		this.remotePolLoginCount = remotePolLoginCount;
		this.snmpTrapCount = snmpTrapCount;
		this.userCountInGroup = userCountInGroup;
		this.niCertGen = niCertGen;
	}
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#updateUserLogins(java.lang.String, int)
	 */
	@Override
	synchronized public void updateUserLogins(String clientType, int curLoginCount) {
		// A client type that maps outside 0 to 5 skips the per-type count, but the policy counter
		// and the peak are still updated.
		int index = getClientTypeIndex(clientType);
		if ( index >= 0 && index < 6) {
			userLogins[index]++;
		}
		// A policyType other than 0 or 1 adds the login to neither policy counter.
		if (policyType == 0) {
			localPolLoginCount++;
		} else if (policyType == 1) {
			remotePolLoginCount++;
		}
		// With a stored peak of 3, a current count of 5 raises it to 5, while a count of 2 leaves
		// it at 3.
		if (curLoginCount > maxUserLoginConcurr) {
			maxUserLoginConcurr = curLoginCount;			
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#updatePolicyType(int)
	 */
	@Override
	synchronized public void updatePolicyType(int policyType) {
		this.policyType = policyType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#setUserIdDefined(int)
	 */
	@Override
	public void setUserIdDefined(int userIdDefined) {
		this.userIDCount = userIdDefined;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getUserIdDefined()
	 */
	@Override
	public int getUserIdDefined() {
		return userIDCount;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getMaxUserLogins()
	 */
	@Override
	public int getMaxUserLogins() {
		return maxUserLoginConcurr;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getUserLogins(java.lang.String)
	 */
	@Override
	public int getUserLogins(String clientType) {
		// Unknown client types read as 0 rather than failing.
		int index = getClientTypeIndex(clientType);
		if ( index >= 0 && index < 6) {
			return userLogins[index];
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#setRemotePolicyDefined(int)
	 */
	@Override
	public void setRemotePolicyDefined(int remotePolicyDefined) {
		this.remotePolicyCount = remotePolicyDefined;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getRemotePolicyDefined()
	 */
	@Override
	public int getRemotePolicyDefined() {
		return this.remotePolicyCount;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getCurrentPolicyType()
	 */
	@Override
	public int getCurrentPolicyType() {
		return policyType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getAuthPolicyLogins(int)
	 */
	@Override
	public int getAuthPolicyLogins(int policyType) {
		// Any policy type other than 0 or 1 returns 0.
		if (policyType == 0) {
			return localPolLoginCount;
		} else if (policyType == 1) {
			return remotePolLoginCount;
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#setIPSecEnabled(int)
	 */
	@Override
	public void setIPSecEnabled(int ipsecEnabled) {
		this.ipsecEnabled = ipsecEnabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getIPSecEnabled()
	 */
	@Override
	public int getIPSecEnabled() {
		return ipsecEnabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#setIPSecConnDefined(int)
	 */
	@Override
	public void setIPSecConnDefined(int ipsecConnDefined) {
		this.ipsecConns = ipsecConnDefined;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getIPSecConnDefined()
	 */
	@Override
	public int getIPSecConnDefined() {
		return ipsecConns;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getSNMPTrapCount()
	 */
	@Override
	public int getSNMPTrapCount() {
		return snmpTrapCount;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#increaseSNMPTrapCount()
	 */
	@Override
	synchronized public void increaseSNMPTrapCount() {
		snmpTrapCount++;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getUserCount(java.lang.String)
	 */
	@Override
	public int getUserCount(String userGroup) {
		// Groups whose index falls outside 0 to 9 read as 0.
		int index = getUserGroupIndex(userGroup);
		if ( index >= 0 && index < 10) {
			return userCountInGroup[index];
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#increaseUserCount(java.lang.String)
	 */
	@Override
	public void increaseUserCount(String userGroup) {
		// Groups whose index falls outside 0 to 9 are not counted.
		int index = getUserGroupIndex(userGroup);
		if ( index >= 0 && index < 10) {
			userCountInGroup[index]++;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#getNICertGeneration()
	 */
	@Override
	public int getNICertGeneration() {
		return niCertGen;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdHMCData#setNICertGeneration(int)
	 */
	@Override
	public void setNICertGeneration(int niCertGen) {
		this.niCertGen = niCertGen;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdData#coalesce(com.ibm.storage.ess.ni.application.resource.NIMrpdData)
	 */
	@Override
	public NIMrpdData coalesce(NIMrpdData data) {
		
		// Only another NIMrpdHMCDataImpl is merged; null or any other type takes the clone path
		// below.
		if (data!=null && (data instanceof NIMrpdHMCDataImpl)) {
			NIMrpdHMCDataImpl that = (NIMrpdHMCDataImpl)data;
			long[] mergeCommandCount = mergeLongArray(this.commandCount, that.commandCount);
			// Defined counts, policy type, group counts and certificate generation come from the
			// receiver, not from the argument.
			int mergeUserIDCount = this.userIDCount;
			// For example, peaks of 4 and 7 give a merged peak of 7.
			int mergeMaxUserLoginConcurr = Math.max(this.maxUserLoginConcurr, that.maxUserLoginConcurr);
			int mergeRemotePolicyCount = this.remotePolicyCount;
			int mergePolicyType = this.policyType;
			// 2 marks differing IPSec states
			int mergeIpsecEnabled = (this.ipsecEnabled != that.ipsecEnabled) ? 0x2 : this.ipsecEnabled ;
			// Connection, policy-login and trap counts are added across both instances.
			int mergeIpsecConns = this.ipsecConns+that.ipsecConns;
			int[] mergeUserLogin = mergeIntArray(this.userLogins, that.userLogins);
			int mergeLocalPolLoginCount = this.localPolLoginCount+that.localPolLoginCount;
			int mergeRemotePolLoginCount = this.remotePolLoginCount+that.remotePolLoginCount;
			int mergeSnmpTrapCount = this.snmpTrapCount+that.snmpTrapCount;
			// The receiver's group array is passed by reference, so the result and the receiver
			// share it.
			int[] mergeUserCountInRole = this.userCountInGroup;
			int mergeNiCertGen = this.niCertGen;
			NIMrpdHMCDataImpl result = new NIMrpdHMCDataImpl(mergeCommandCount, mergeUserIDCount, mergeMaxUserLoginConcurr, 
					mergeRemotePolicyCount, mergePolicyType, mergeIpsecEnabled, mergeIpsecConns, mergeUserLogin, mergeLocalPolLoginCount, 
					mergeRemotePolLoginCount, mergeSnmpTrapCount, mergeUserCountInRole, mergeNiCertGen);
			return result;
		}
		// If clone throws CloneNotSupportedException the exception is dropped and null is
		// returned.
		NIMrpdHMCDataImpl result = null;
		try {
			result = (NIMrpdHMCDataImpl)this.clone();
		} catch (CloneNotSupportedException e) {
		}		
		return result;
	}
	
	/**
	 * Lists every field in declaration order, formatting the arrays with the inherited list
	 * helpers.
	 */
	public String toString() {
	    StringBuffer sb = new StringBuffer("NIMrpdHMCData:[ ");
	    sb.append("commandCount = "+listLongArray(commandCount));
	    sb.append(", userIDCount = "+userIDCount);
	    sb.append(", maxUserLoginConcurr = "+maxUserLoginConcurr);
	    sb.append(", remotePolicyCount = "+remotePolicyCount);
	    sb.append(", policyType = "+policyType);
	    sb.append(", ipsecEnabled = "+ipsecEnabled);
	    sb.append(", ipsecConns = "+ipsecConns);
	    sb.append(", userLogins = "+listIntArray(userLogins));
	    sb.append(", localPolLoginCount = "+localPolLoginCount);
	    sb.append(", remotePolLoginCount = "+remotePolLoginCount);
	    sb.append(", snmpTrapCount = "+snmpTrapCount);
	    sb.append(", userCountInGroup = "+listIntArray(userCountInGroup));
	    sb.append(", niCertGen = "+niCertGen);
	    sb.append(" ]");
	    return sb.toString();
	}

}
