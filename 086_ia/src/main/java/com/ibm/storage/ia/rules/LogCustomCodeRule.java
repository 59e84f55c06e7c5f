package com.ibm.storage.ia.rules;

import com.ibm.storage.ia.helper.Logger;
import com.ibm.storage.ia.helper.RuleLogger;
import com.zerog.ia.api.pub.CustomCodeRule;

/**
 * Base class for custom code rules that puts the recurring logging code
 * into a superclass.
 * 
 * 
 */
public abstract class LogCustomCodeRule extends CustomCodeRule {
	/**
	 * Assigned only in evaluateRule. Before that, getLogger returns null and the logging helpers
	 * cannot be used.
	 */
	private Logger log;

	/**
	 * 
	 * @return Logger Logger handler
	 */
	protected Logger getLogger() {
		return this.log;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zerog.ia.api.pub.CustomCodeRule#evaluateRule()
	 */
	public final boolean evaluateRule() {
		// A fresh logger is created for each evaluation and closed before returning.
		this.log = new RuleLogger(this.ruleProxy, this.getClass());
		this.log.setServiceAccess(this.ruleProxy);

		boolean retVal = false;

		// Any Exception from a subclass is logged and the rule evaluates to false. This also holds
		// for subclasses that negate their parent.
		try {
			retVal = this.doEvaluateRule();
		} catch (Exception e) {
			this.log.add(e);
		}

		this.log.close();

		return retVal;
	}

	/**
	 * @see com.zerog.ia.api.pub.CustomCodeRule#evaluateRule()
	 */
	public abstract boolean doEvaluateRule();

	/**
	 * Logs the value retrieved through
	 * {@link com.zerog.ia.api.pub.InstallerProxy#getVariable(java.lang.String)}
	 * and returns the variables value. If the variable is not found null is
	 * returned and the not finding is logged.
	 * 
	 * @param variableName
	 *            name of the variable
	 * @return value of the variable
	 */
	protected String getVariable(String variableName) {
		// Non-String values are converted with toString. An empty value is returned without
		// substitution.
		Object retVal = this.ruleProxy.getVariable(variableName);

		if (retVal == null) {
			this.getLogger().add(
					"Variable \"" + variableName + "\" was not set!",
					Logger.MsgType.MSG);
			return null;
		}

		String rawValue = retVal.toString();
		if (rawValue.equals("")) {
			this.getLogger().add("GET " + variableName + "=");
			return "";
		}

		// Variable references inside the value are resolved, and the resolved value is what gets
		// logged and returned.
		String value = this.ruleProxy.substitute(rawValue);
		this.getLogger().add("GET " + variableName + "=" + value);

		return value;
	}

	/**
	 * Sets the specified value to the specified variable and logs this
	 * 
	 * @param variableName
	 *            name of the variable
	 * @param value
	 *            value to set
	 */
	protected void setVariable(String variableName, String value) {
		this.ruleProxy.setVariable(variableName, value);
		this.getLogger().add("SET " + variableName + " = " + value);
	}

	/**
	 * Returns a localized {@link String} from the Installers
	 * <i>installer.properties</i> file. To access the desired string it
	 * preprends "_ia." to the given key which is concatenated with a dot and
	 * the classes simple name. So a call to this method in a class called
	 * <i>Foo</i> with a key of <i>bar</i> would return the value from the
	 * property "_ia.Foo.bar". If the value is not found or empty, this is
	 * logged and the value is returned unchanged.
	 * 
	 * @param key
	 *            key of the string
	 * @return value for the passed key, or null or the empty string if not found
	 */
	protected String getLocale(String key) {
		// For example, key "Reason" called from IsRoot reads "_ia.IsRoot.Reason". In a subclass,
		// the subclass's simple name is used.
		String propertyName = "_ia." + this.getClass().getSimpleName() + "."
				+ key;
		String retVal = this.ruleProxy.getValue(propertyName);

		// Null or empty values are only warned about and returned unsubstituted.
		if (retVal == null || retVal.equals("")) {
			this.getLogger().add(
					"Failed to load localized string: " + propertyName,
					Logger.MsgType.WARNING);
		} else {
			retVal = this.ruleProxy.substitute(retVal);
		}

		return retVal;
	}

	/**
	 * Does the same as {@link com.zerog.ia.api.pub.InstallerProxy#substitute(java.lang.String)
	 * ruleProxy.substitute(String)}<br>
	 * 
	 * Just a convenience method to aviod the calls of <code>this.ruleProxy</code> where
	 * <code>ruleProxy.substitute()</code> will suffice!
	 * 
	 * @see com.zerog.ia.api.pub.InstallerProxy#substitute(java.lang.String)
	 * @param value
	 *            value to check for substitution
	 * @return evaluated value
	 */
	protected String substitute(String value) {
		return this.ruleProxy.substitute(value);
	}
}
