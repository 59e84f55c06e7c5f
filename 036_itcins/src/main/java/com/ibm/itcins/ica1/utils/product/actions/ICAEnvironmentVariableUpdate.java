/*
 * Makes replacing an earlier version of this environment variable update do the same work as a
 * fresh install.
 */
package com.ibm.itcins.ica1.utils.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.actions.EnvironmentVariableUpdate;

public class ICAEnvironmentVariableUpdate extends EnvironmentVariableUpdate{

	public void replace(ProductAction previousVersion, ProductActionSupport context) throws ProductException {
		// The previous version is ignored and nothing is undone first.
		super.install(context);
    }




}
