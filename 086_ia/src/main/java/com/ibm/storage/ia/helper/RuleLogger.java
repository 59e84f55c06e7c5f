/*
 * Logger for installer rules that passes the proxy and class to Logger with flag true and writes a
 * "Rule: <simple name>" header.
 */
package com.ibm.storage.ia.helper;

import com.zerog.ia.api.pub.CustomCodeRule;
import com.zerog.ia.api.pub.CustomCodeRuleProxy;

public class RuleLogger extends Logger
{
	public RuleLogger(CustomCodeRuleProxy customCodeRuleProxy, Class<? extends CustomCodeRule> cls)
	{
		super(cls, customCodeRuleProxy, true);
	}
	
	@Override
	protected void addLogHeader()
	{
		add("Rule: " + getObjectClass().getSimpleName(), MsgType.NONE);
	}
}
