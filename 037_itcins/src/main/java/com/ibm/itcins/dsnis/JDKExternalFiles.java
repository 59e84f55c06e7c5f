/*
 * Shows a status line while external files are installed, and defines replace as uninstall
 * followed by install. When at least one file is listed, install resolves a localized message,
 * sets it as the operation's status detail and logs it. The copying itself is left to the
 * superclass, and the detail is cleared afterward. The replace size and time estimates reuse the
 * install figures, because replace performs a full install.
 */
package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.ICA2ExternalFiles;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;

/**
 * <p>
 * JDKExternalFiles class.
 * </p>
 * 
 * 
 * 
 */
public class JDKExternalFiles extends ICA2ExternalFiles {

	/**
	 * <p>
	 * Constructor for JDKExternalFiles.
	 * </p>
	 */
	public JDKExternalFiles() {
	}

	/** {@inheritDoc} */
	public void install(ProductActionSupport support) throws ProductException {
		ICAInstConst ica = (ICAInstConst) Utilities.instantiate(ICAInstConst.class.getName());
		ShowMessage sm = ShowMessage.gi("Ins");
		String whatNow = sm.resolve("ICAInstall.JDKFiles", null, null);
		// The message is skipped when there are no files, but the superclass still runs and the
		// detail is still cleared.
		if (getFilesCount() != 0) {
			support.getOperationState().setStatusDetail(whatNow);
			ShowMessage.writeLogOutput(whatNow);
		}
		super.install(support);
		// This line runs only if super.install returns normally; if it throws, the status detail
		// stays set.
		support.getOperationState().setStatusDetail("");
	}

	/** {@inheritDoc} */
	public void replace(ProductAction action, ProductActionSupport support) throws ProductException {
		// The previous action's uninstall runs first, then this class's own install with its
		// status message.
		action.uninstall(support);
		install(support);
	}

	/** {@inheritDoc} */
	public RequiredBytesTable getRequiredBytesForReplace() throws ProductException {
		return getRequiredBytes();
	}

	/** {@inheritDoc} */
	public int getEstimatedTimeToReplace() {
		return getEstimatedTimeToInstall();
	}

}
