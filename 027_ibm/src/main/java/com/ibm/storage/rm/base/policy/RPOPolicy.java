package com.ibm.storage.rm.base.policy;

import java.io.Serializable;

/** The recovery point objective of the rules (listed under "RPO" in their policies). */
public class RPOPolicy implements Serializable {
	private int desiredRPO;

	public RPOPolicy(int desiredRPO) {
		this.desiredRPO = desiredRPO;
	}

	public int getDesiredRPO() { return desiredRPO; }
}
