package com.ibm.storage.ess.et.sldt.entity;

/**
 * DS8KDevice is a SLDTDaemonDevice. There are two methods
 * that separates the work items into valid and disconnected categories
 * 
 */
public class DS8KDevice extends SLDTDaemonDevice{
	private String primaryHmcIp;
	private String secondaryHmcIp;
	private String user;
	private String pwd;
	// 0 means connection successful, several other codes mean disconnected
	private int curState = 0;
	
	public DS8KDevice() {
		super();
	}
	
	public DS8KDevice(String id) {
		super(id);
	}

	public String getPrimaryHmcIp() {
		return primaryHmcIp;
	}

	public void setPrimaryHmcIp(String primaryHmcIp) {
		this.primaryHmcIp = primaryHmcIp;
	}

	public String getSecondaryHmcIp() {
		return secondaryHmcIp;
	}

	public void setSecondaryHmcIp(String secondaryHmcIp) {
		this.secondaryHmcIp = secondaryHmcIp;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	/**
	 * Only state 0, which is also the starting value, counts as valid, so a new device is valid
	 * until a state is set.
	 */
	public boolean isValid(){
		return (curState == 0);
	}
	
	/**
	 * True only for codes 1, 2, 3, 6, 7, 10 and 11; any other non-zero state is neither valid nor
	 * disconnected.
	 */
	public boolean isDisconnected(){
		return (curState == 1 || curState == 6 || curState == 3 || curState == 7 
				|| curState == 11 || curState == 10 || curState == 2);
	}
	
	public int getCurState() {
		return curState;
	}

	public void setCurState(int curState) {
		this.curState = curState;
	}	
}
