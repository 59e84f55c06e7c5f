/*
 * Abstract NIOption base grouping the licensed feature capacity singletons under one option type.
 */
package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * Licensed feature capacity type.
 */
public abstract class NILICFeature extends NIOption
{
	private static final long serialVersionUID = 1L;
}
