/*
 * Dashboard node bean that adds two read-only strings, release and processor, each joining two
 * node values with a $#$ separator.
 */
package com.ibm.gem.logic.systemhealth.dashboard.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.logic.systemhealth.beans.NodeBean;

public class DashBoardNodeBean extends NodeBean {
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String release;

	@JSONSerializable
	private String processor;

	public DashBoardNodeBean(Node node) {
		super(node);

		release = node.getMajorVersion() + "$#$" + node.getMinorVersion();
		// Example: processor type P with 8 cores gives P$#$8, and release joins the major and
		// minor versions the same way.
		processor = node.getProcessorType() + "$#$" + node.getProcessorCoreCount();
	}

	public String getRelease() {
		return release;
	}

	public String getProcessor() {
		return processor;
	}
}
