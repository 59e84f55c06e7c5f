package com.zerog.ia.api.pub;

/**
 * Stand-in for the custom-code installer runtime: base of a custom rule that decides whether an installer step runs.
 */
public abstract class CustomCodeRule {

    protected CustomCodeRuleProxy ruleProxy;

    public void setRuleProxy(CustomCodeRuleProxy p) { ruleProxy = p; }

    public abstract boolean evaluateRule();
}
