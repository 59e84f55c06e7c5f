package com.ibm.storage.ess.ni.agent.cache;

/**
 * This class is a default implementation of NIAgentCache to be used on a system
 * which does not support caching
 */

public class NIDefaultAgentCache extends NIAgentCache {

	protected NIDefaultAgentCache() {
		this.mtms = "";
		this.serverNum = 0;
		// Fixed single-server values: server 0, always leader, and LSS info where every LSS is
		// owned by any server.
		this.leader = true;
		this.wwnn = 0;
		this.lssInfo = new NIDefaultLssInfo();
	}

	/**
	 * Matches the fallback NICECAgentCache uses for server 0.
	 */
	public int getFirstLssNum() {
		// This is a NOOP on a non supported machine.
		return 0;
	}

	protected void updateImpl() {
		// This is a NOOP on a non supported machine.
	}

	public void scheduleUpdate(boolean fromEvent) {
		// This is a NOOP on a non supported machine.
	}

	public void scheduleImmediateUpdate(boolean fromEvent) {
		// This is a NOOP on a non supported machine.
	}

	public void waitForNextUpdate() throws InterruptedException {
		// This is a NOOP on a non supported machine.
	}
}
