package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;

import java.io.Serializable;

/**
 * LcuTypeBean.java
 * Model bean for LCU type
 */
public class LcuTypeBean implements Comparable, Serializable {

	private NICKDBaseCUType lcuType;

	/**
	 * Constructor for LcuTypeBean.
	 */
	public LcuTypeBean(NICKDBaseCUType lcuType) {
		super();
		setLcuType(lcuType);
	}

	/**
	 * Returns the lcuType.
	 * @return NICKDBaseCUType
	 */
	public NICKDBaseCUType getLcuType() {
		return lcuType;
	}

	/*
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object arg) {
		// A non-LcuTypeBean argument compares as -1.
		int result = -1;
		if (arg instanceof LcuTypeBean) {
			LcuTypeBean argBean = (LcuTypeBean) arg;
			// Beans are ordered by the class name of the wrapped CU type, so two beans of the same
			// type compare as equal.
			result = (this.getLcuType()).getClass().getName().compareTo((argBean.getLcuType()).getClass().getName());
		}
		return result;
	}
	
	/**
	 * Sets the lcuType.
	 * @param lcuType The lcuType to set
	 */
	private void setLcuType(NICKDBaseCUType lcuType) {
		this.lcuType = lcuType;
	}

}
