/*
 * Deletes help plugin directories from an Eclipse-style install location during install or
 * replace. The comma-separated plugin list comes from ICAInstConst. It is extended with an
 * older-version list depending on the installed partner product's version. Each name is then
 * removed from both the features and plugins folders under locationAbsPath.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAVersionUtils;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;

import java.util.StringTokenizer;

public class DeleteOldHelpPlugins extends ProductAction {
	/**
	 * Root that holds the features and plugins folders; null or blank makes install do nothing.
	 */
	private String locationAbsPath = null;
	private String propertyName = "feature.default.id";
	private String propertyValue = "com.ibm.storage.ssic.help.doc";
	private String partnerPropertyValue = "";
	/**
	 * Default used when the oldVersionHelpPlugins key is missing from ICAInstConst.
	 */
	private String oldVersionPropertyValue = "com.ibm.storage.ess.console.base.help.doc";
	private String originalEclipsePropertyValue = "com.ibm.help.doc";
	
	/**
	 * @return Returns the locationAbsPath.
	 */
	public String getLocationAbsPath() {
		return locationAbsPath;
	}
	/**
	 * @param aLocation The locationAbsPath to set.
	 */
	public void setLocationAbsPath(String aLocation) {
		this.locationAbsPath = aLocation;
	}
	
	/**
	 * @see com.installshield.product.ProductAction#install(com.installshield.product.ProductActionSupport)
	 */
	public void install(ProductActionSupport arg0) throws ProductException {
		if (locationAbsPath == null || locationAbsPath.trim().length() <= 0) {
			return;
		}

		ICAInstConst icaInstConst = (ICAInstConst)BldUtil.instantiate(ICAInstConst.class.getName());
		String helpPlugins = icaInstConst.getString("helpPlugins", "");
		String oldVersionHelpPlugins = icaInstConst.getString("oldVersionHelpPlugins", oldVersionPropertyValue);
		
		// delete the plugins under helpPlugins and oldVersionPlugins
		//
		String featuresDirAbsPath = FileUtils.createFileName(locationAbsPath, "features");
		String pluginsDirAbsPath = FileUtils.createFileName(locationAbsPath, "plugins");
		String partnerVersionEclipse = null;
		try {
			// A failed lookup leaves the version null, which is handled the same as no partner
			// product installed.
			partnerVersionEclipse = ICAVersionUtils.findStringComponentVersionInstalled(icaInstConst.getString("partnerProductKey"), 3, false);
		} catch (Exception x) {
		}

		// the old version plugins are kept only when an installed partner product is older than 5.0.2
		if ((partnerVersionEclipse == null || partnerVersionEclipse.trim().length() == 0) || ICAVersionUtils.checkComponentVersionInstalled(partnerVersionEclipse, "5.0.2", 3) >= 0) {
			// With an empty helpPlugins this gives ",x". StringTokenizer drops empty fields like
			// that leading one, and the trim and length check below drop fields made only of
			// blanks.
			helpPlugins = helpPlugins + "," + oldVersionHelpPlugins;
		}

		StringTokenizer stk = new StringTokenizer(helpPlugins, ",");
		while (stk.hasMoreTokens()) {
			String aPlugin = stk.nextToken().trim();
			if (aPlugin.length() > 0) {
				// Each name is passed for both the features and plugins folders, whether or not
				// that entry exists there.
				Utilities.deleteAllYouCan(FileUtils.createFileName(featuresDirAbsPath, aPlugin));
				Utilities.deleteAllYouCan(FileUtils.createFileName(pluginsDirAbsPath, aPlugin));
			}
		}

		return;
	}
	
	public void replace(ProductAction arg0, ProductActionSupport arg1) throws ProductException {
		// Replace performs the same deletion as a fresh install.
		install(arg1);
	}
}
