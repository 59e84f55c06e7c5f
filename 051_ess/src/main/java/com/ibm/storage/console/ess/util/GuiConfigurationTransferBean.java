/*
 * Holds the source and target domain and storage image for a configuration transfer, checked for
 * null when it is built and then read through getters.
 */
package com.ibm.storage.console.ess.util;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class GuiConfigurationTransferBean {
	public GuiConfigurationTransferBean(EssDomain srcDomain, NIESSID srcEss,
			EssDomain tgtDomain, NIESSID tgtEss) throws ConsoleException {
		super();
		LogUtilities.logEntry(this, "ctor", "srcESS: " + srcEss + ", tgtESS: " + tgtEss);
		// Each null argument is passed to LogUtilities.throwError as a fatal ConsoleException; the
		// checks run in this order: source domain, target domain, source image, target image.
		if (null == srcDomain) {
			LogUtilities.throwError(this, "resumeTransfer()",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The source domain is null"));
		}
		if (null == tgtDomain) {
			LogUtilities.throwError(this, "resumeTransfer()",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The target domain is null"));
		}
		if (null == srcEss) {
			LogUtilities.throwError(this, "resumeTransfer()",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The source storage image is null"));
		}
		if (null == tgtEss) {
			LogUtilities.throwError(this, "resumeTransfer()",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "The target storage image is null"));
		}
		// The fields are assigned only after all four checks have run.
		this.srcDomain = srcDomain;
		this.srcEss    = srcEss;
		this.tgtDomain = tgtDomain;
		this.tgtEss    = tgtEss;
	}
	public EssDomain getSourceDomain() {
		return srcDomain;
	}
	public NIESSID getSourceSFI () {
		return srcEss;
	}
	public EssDomain getTargetDomain() {
		return tgtDomain;
	}
	public NIESSID getTargetSFI () {
		return tgtEss;
	}
	/**
	 * Joins the values as source domain, target domain, source image, target image, with a null
	 * value written as null.
	 */
	public String toString() {
		return "" + srcDomain + ", " + tgtDomain + ", " + srcEss + ", " + tgtEss;
	}
	/**
	 * These fields are package-private, so other classes in this package can read or replace them
	 * without going through the getters.
	 */
	EssDomain srcDomain;
	EssDomain tgtDomain;
	NIESSID srcEss;
	NIESSID tgtEss;
}
