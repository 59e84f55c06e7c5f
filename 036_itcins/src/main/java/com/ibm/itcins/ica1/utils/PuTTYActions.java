/*
 * Holds status codes for checking an SSH client product, plus product checks and an installer that
 * return fixed values. It also keeps the version being installed. On read, that version is
 * normalized through ICAVersionUtils. Both the constructor and the factory take wizard services
 * from ICAInstGlobals.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

/**
The class has methods to perform actions w.r.t the PuTTY SSH client.
The product checks and the installation are stubs.
*/
public class PuTTYActions {

	public static String PRODUCT_NAME = "PuTTY";
	
	protected WizardServices wizardServices;
	protected String[] productInstallingVersion;

public PuTTYActions() {
	super();
	productInstallingVersion = null;
	// Services come from the global holder, so a directly constructed object needs no
	// caller-supplied services.
	wizardServices = ICAInstGlobals.getServices();
}

public static PuTTYActions instantiate() {
	PuTTYActions puTTYActions = (PuTTYActions) BldUtil.instantiate(PuTTYActions.class.getName());
	// The constructor's services are set again after creation by class name.
	puTTYActions.wizardServices = ICAInstGlobals.getServices();
	return  puTTYActions; 
}
	
	/**
	 * Codes are 0, 1, 2, 4, 5, 20 and 7, with ERROR as -1; 3 and 6 are unused.
	 */
	public static final int PROD_INSTALLED = 0;
	public static final int PROD_NOT_INSTALLED = PROD_INSTALLED + 1;
	public static final int PROD_LOWER_VERSION = PROD_INSTALLED + 2;
	public static final int PROD_PATH_NOT_FOUND = PROD_INSTALLED + 4;
	public static final int PROD_REGINF_INCONSISTENT = PROD_INSTALLED + 5;
  public static final int PROD_HIGHER_VERSION = PROD_INSTALLED + 20;
  public static final int PROD_WRONG_EDITION = PROD_INSTALLED + 7;
	public static final int ERROR = -1;

	public boolean isProductInstalled() throws ServiceException {
		return false; //stub
	}
	public int checkProductInstallation(String productName, String[] minimumVersion) throws ServiceException { return PROD_NOT_INSTALLED;//stub 
	}

	public String getProductInstallLocation() throws ServiceException { return null; //stub 
	}

	public String[] getProductInstalledVersion() throws ServiceException { return null; //stub 
	}

	public int installPutty(String productInstallPath, String registryFile, ActionTimeBasedPercentEstimator progressBar) { return -1; //stub 
	}

public String[] getProductInstallingVersion() {
	// The stored array is merged into one string, split into ints and then back into strings, so
	// the returned cells are in the form the int split produces.
	return ICAVersionUtils.splitVersionIntoStringArray(ICAVersionUtils.splitVersionIntoIntArray(ICAVersionUtils.mergeVersion(productInstallingVersion)));
}

public void setProductInstallingVersion(String[] productInstallingVersion) {
	this.productInstallingVersion = productInstallingVersion;
}

/**
 * Dispatch follows the runtime type; null or any other type fails every instanceof test and throws
 * ClassCastException.
 */
public String[] getVersionStringArray(Object version) {
	if (version instanceof String) return ICAVersionUtils.splitVersionIntoStringArray((String) version);
	else if (version instanceof String[]) return ICAVersionUtils.splitVersionIntoStringArray((String[]) version);
	else if (version instanceof int[]) return ICAVersionUtils.splitVersionIntoStringArray((int[]) version);
	else throw new ClassCastException("Failed to convert the version");
}

}
