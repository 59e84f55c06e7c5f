/*
 * Supplies NIOption instances from a lazily created single factory. When an option class has a
 * public static Option field, getOption returns that field's value. Otherwise it constructs the
 * class only when the current call stack contains a frame from one of the listed packages.
 */
package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NIOption;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class NIConfigOptionFactory {
	private static final Logger logger = NILoggerFactory.getLogger(NIConfigOptionFactory.class);
	private static NIConfigOptionFactory optionFactory;
	
	/**
	 * Matched as plain substrings of the stack-trace text, so any frame whose class name contains
	 * one of these strings qualifies.
	 */
	private static final String[] OPTION_CREATION_PACKAGES = { 
		"com.ibm.storage.ess.ni.agent", "com.ibm.storage.ess.ni.converters" };
	
    private NIConfigOptionFactory() {
    }
	
	public static NIConfigOptionFactory getOptionFactory() {
		if (optionFactory == null) {
			optionFactory = new NIConfigOptionFactory();
		}
		return optionFactory;
	}
	
	public NIOption getOption(Class optionClass) {
		NIOption option = null;
		Field optionField;
		try {
			// getField finds only public fields, inherited ones included. A missing field leads to
			// the construction path below.
			optionField = optionClass.getField("Option");
		} catch (SecurityException e1) {
			logger.error("Security error querying option field.");
			logger.throwable(e1);
			return null;
		} catch (NoSuchFieldException e1) {
			// No such field means the option has to be constructed directly.
			// That is only allowed when called from the converters or agent
			// packages.
			optionField = null;
		}
		
		if (optionField != null) {
			try {
				// get(null) reads the field as a static field. On a reflection error the trace is
				// printed and option stays null.
				option = (NIOption) optionField.get(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} else {
			boolean packageIsTrusted = false;
			// The printed trace of a fresh exception lists the class and method of every frame on
			// the current call path.
			String stackTrace = getStackTrace();

			for (int i = 0; i < OPTION_CREATION_PACKAGES.length; i++) {

				if (stackTrace.toString().indexOf(OPTION_CREATION_PACKAGES[i]) != -1) {
					packageIsTrusted = true;
					break;
				}
			}
			if (packageIsTrusted) {
				try {
					// newInstance needs an accessible no-argument constructor. Any failure is
					// logged and null is returned.
					option = (NIOption) optionClass.newInstance();
				} catch (Exception e) {
					logger.error("Unable to create option class "+optionClass.getName()+" in NIConfigOptionFactory.");
					logger.throwable(e);
				}					
			}
			else {
				logger.error("Unauthorized package tried to access an option without a .Option filed");
			}
		}
		// Null when the field read failed, construction failed, or no listed package appeared on
		// the stack.
		return option;
	}
	
	private String getStackTrace() {
		Exception e = new Exception();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}
	
}
