/*
 * Logger for installer panels that passes the proxy and class to Logger with flag true and writes
 * a "Panel: <simple name>" header.
 */
package com.ibm.storage.ia.helper;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;

public class PanelLogger extends Logger
{
	public PanelLogger(CustomCodePanelProxy customCodePanelProxy, Class<? extends CustomCodePanel> cls)
	{
		super(cls, customCodePanelProxy, true);
	}
	
	@Override
	protected void addLogHeader()
	{
		add("Panel: " + getObjectClass().getSimpleName(), MsgType.NONE);
	}
}
