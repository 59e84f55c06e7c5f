package com.ibm.storage.ia.rules;

/**
 * Extends the {@link IsRoot} CustomCodeRule and returning the negated boolean value. So true is returned if the installer is 
 * <b>not</b> run with Admin/Root privileges.
 * 
 * 
 */
public class IsNotRoot extends IsRoot
{
    /*
     * (non-Javadoc)
     * @see com.ibm.storage.ia.rules.LogCustomCodeRule#doEvaluateRule()
     */
    @Override
    public boolean doEvaluateRule()
    {
        // getLocale inside IsRoot uses this class's simple name, so the abort text comes from
        // "_ia.IsNotRoot.Reason".
        return !super.doEvaluateRule();
    }
}
