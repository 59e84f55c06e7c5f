/*
 * Describes one copy relationship between a source LUN and a target LUN, tagged with a copy type
 * and a session and peer session id. Equality and hashing depend only on the two LUNs. compareTo
 * orders pairs by type, then session, then the LUNs.
 */
package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;

import java.util.Set;
import java.util.TreeSet;

public class CopyPair implements Comparable<CopyPair>{
	public static final int COPY_TYPE_MM = 0;
	public static final int COPY_TYPE_GM = 1;
	public static final int COPY_TYPE_MGM = 2;
	public static final int COPY_TYPE_FC = 3;
	public static final int COPY_TYPE_UNKNOWN = -1;
	
	/**
	 * Indexed by the COPY_TYPE_ codes 0 to 3, with "Unknown" last for COPY_TYPE_UNKNOWN.
	 */
	public static final String[] copyTypeName = { "Metro Mirror", "Global Mirror", "Metro Global Mirror", "Flash Copy", "Unknown" };
	
	/**
	 * The default for both session and peerSession until a setter assigns a real session.
	 */
	public static final int NO_SESSION = 9999;
	
	protected Lun sourceLun = null;
	protected Lun targetLun = null;
	protected int copyType; 
	protected int session = NO_SESSION; 
	protected int peerSession = NO_SESSION; 
	
	/**
	 * A new pair is marked invalid until setInvalid(false) is called.
	 */
	private boolean _invalid = true;
	
	private int errorCode = 77777;
	/**
	 * A TreeSet keeps warning codes unique and in ascending order.
	 */
	private Set<Integer> warnings = new TreeSet<Integer>();
	

	public Lun getSourceLun() {
		return sourceLun;
	}
	public void setSourceLun(Lun _sourceVol) {
		this.sourceLun = _sourceVol;
	}
	public Lun getTargetLun() {
		return targetLun;
	}
	public void setTargetLun(Lun _targetVol) {
		this.targetLun = _targetVol;
	}
	public int getCopyType() {
		return copyType;
	}
	public void setCopyType(int _copyType) {
		this.copyType = _copyType;
	}
	
	public int getSession() {
		return session;
	}
	public void setSession(int session) {
		this.session = session;
	}	
	
	public int getPeerSession() {
		return peerSession;
	}
	public void setPeerSession(int peerSession) {
		this.peerSession = peerSession;
	}
	
	public boolean isInvalid() {
		return _invalid;
	}
	public void setInvalid(boolean invalid) {
		_invalid = invalid;
	}
	
	
	@Override
	public String toString() {
		// Both LUNs must be non-null, and copyType must index copyTypeName or be COPY_TYPE_UNKNOWN.
		return copyTypeName[copyType == COPY_TYPE_UNKNOWN ? copyTypeName.length - 1 : copyType] +" ["+ this.sourceLun.getDevId() +"]:" + "[" + this.targetLun.getDevId()+"]"+":SessionId["+this.session +"]"+":PeerSessionId["+this.peerSession+"]"; 
	}
	
	@Override
	public boolean equals(Object obj) {
	    // A null argument or an object that is not a CopyPair is never equal to this pair.
	    if (null == obj || !(obj instanceof CopyPair)) {
	       return false;
	    }
	    else {
	       CopyPair rc = (CopyPair) obj;
	       // Copy type and sessions are ignored here, so a Metro Mirror pair and a Global Mirror
	       // pair over the same two LUNs are equal.
	       if (this.getSourceLun().equals(rc.getSourceLun()) && this.getTargetLun().equals(rc.getTargetLun()))
	           return true;
	       else
	    	   return false;
	    }	
	}
	
	@Override
	public int hashCode(){
		// The hash comes from the "source:target" device-id string.
		String rcStr =  this.getSourceLun().getDevId() +":"+this.getTargetLun().getDevId();
		return rcStr.hashCode();
	}
	
	/**
	 * A null argument yields 1, and a different copy type orders by ascending copy type. With the same type, pairs order by
	 * ascending session, then source LUN, then target LUN. For example, session 3 against session
	 * 5 gives -1.
	 */
	public int compareTo(CopyPair o) {
		int cmp;
		
		if (null == o || copyType != o.getCopyType()) {
			cmp = (null == o || copyType > o.getCopyType()) ? 1 : -1;
		}
		else {
			// Starting at 1 makes a larger own session sort after the other; for example, session
			// 7 against session 5 stays 1.
			cmp = 1;
			
			if ((o.getSession() > getSession())) {
				cmp = -1;
			}
			else {
				if (o.getSession() == getSession()) {
					cmp = 0;
				}
			}
			
			// Equal sessions fall through to comparing the source LUNs, then the target LUNs.
			if (0 == cmp) {
				cmp = getSourceLun().compareTo(o.getSourceLun());
				if (0 == cmp) {
					cmp = getTargetLun().compareTo(o.getTargetLun());
				}
			}
		}

	    
		return cmp;
	}
	
}
