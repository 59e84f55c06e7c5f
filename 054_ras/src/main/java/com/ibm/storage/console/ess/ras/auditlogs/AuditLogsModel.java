/*
 * Exports the audit logs of the storage complex selected in a list model, gathers errors for each
 * console, and packages the results into one file for download. exportAuditLogs takes the first
 * selected domain ID and asks that domain's security service for the log of console "0". When the
 * domain has a peer it also asks for console "1". It then hands both part files to
 * AuditLogsUtils.combineFiles and keeps the result in exportedFile for the page to read. Errors
 * are gathered in a MultipleConsoleExceptions, so one unreachable console does not stop the other
 * export.
 */
package com.ibm.storage.console.ess.ras.auditlogs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.storageplexes.SPlexListModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AuditLogsModel extends EssPageModel {

	/**
	 * Set only by exportAuditLogs and not cleared when an export starts, so after an export that
	 * stops early (nothing selected, or an error before combining) it still holds the last
	 * assigned file.
	 */
	private File exportedFile;

	private SPlexListModel sPlexModel;

	public AuditLogsModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	public File getExportedFile() {
		return this.exportedFile;
	}

	public SPlexListModel getSPlexModel() throws ConsoleException {
		String methodName = "getSPlexModel()";
		LogUtilities.logEntry(this, methodName, "");

		// Built on first use; later callers, including the page's combo box, get the same
		// instance, so they share one selection.
		if (null == this.sPlexModel)
			this.sPlexModel = new SPlexListModel(super.getEssDomainManager());

		LogUtilities.logExit(this, methodName, "model=" + this.sPlexModel);
		return this.sPlexModel;
	}

	public void exportAuditLogs() throws ConsoleException,
			MultipleConsoleExceptions {
		String methodName = "exportAuditLogs(  )";
		LogUtilities.logEntry(this, methodName, "");

		// retrieve the ESS Cell associated with the selected item in the SC
		// list
		Comparable[] selIds = this.getSPlexModel().getSelectedIds();
		if (null == selIds || 0 == selIds.length) {
			LogUtilities.log(this, methodName,
					"There is no item selected in the SC list: " + selIds);
		} else {
			// Only the first selected ID is used, even when several are selected.
			EssDomainID domainId = (EssDomainID) selIds[0];
			// get HMC credentials for that ESS Cell
			EssDomain domain = super.getEssDomainManager()
					.getDomain(domainId);
			NISecurityService secService = AuditLogsUtils
					.getSecurityService(domain);
			boolean hasPeer = AuditLogsUtils.hasPeer(domain);

			NIAuditLogResult result = null;
			File file1 = null;
			File file2 = null;
			final String location = AuditLogsUtils.getAuditLogFilesLocation();
			// generate the name of the part file
			String filename = null;

			// exceptions
			MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
			// Leaves room for the two per-console errors plus the final could-not-export error
			// added below.
			mce.setMaxSize(3);

			// get the audit log file from the first HMC
			try {
				filename = AuditLogsUtils.generatePartFileName(1);
				file1 = new File(location, filename);
				// Console "0" here and index 0 in getIpForMC below both refer to the first
				// console; a non-zero result code is only recorded, so the second console is still
				// tried.
				result = secService.exportAuditLogFile("0", file1);
				if (result.getCode() != 0) {
					ConsoleException ce = EssUtilities
							.createConsoleExceptionFromESSNIReturnCode(result
									.getCode(), new Object[] { domainId });
					mce.addConsoleException(ce);
					LogUtilities.logError(this, methodName,
							"Error while exporting " + filename, ce);
				} else
					LogUtilities.log(this, methodName, "Successfully exported "
							+ filename);
			} catch (NIUnavailableServerException ex) {
				String ipMc1 = AuditLogsUtils.getIpForMC(domain, 0);
				Object[] inserts = { ipMc1 };
				ConsoleException ce = new ConsoleException(
						RasGuiMessageConstants.AUDIT_LOGS_ONE_HMC_ERROR,
						inserts, ex);
				mce.addConsoleException(ce);
				LogUtilities.logError(this, methodName,
						"Error while exporting " + filename, ce);
			} catch (NIServerException ex) {
				// Any other server error is not collected; it goes straight to
				// LogUtilities.throwError, whereas the unavailable-server case records the
				// console's IP address and carries on.
				ConsoleException ce = EssUtilities
						.createConsoleExceptionfromNIServerException(ex);
				LogUtilities.logError(this, methodName,
						"Error while exporting " + filename, ce);
				LogUtilities.throwError(this, methodName, ce);
			}

			// get the audit log file from the second HMC if there is one
			try {
				// Without a peer, file2 stays null and nothing is attempted for the second
				// console.
				if (hasPeer) {
					filename = AuditLogsUtils.generatePartFileName(2);
					file2 = new File(location, filename);
					result = secService.exportAuditLogFile("1", file2);
					if (result.getCode() != 0) {
						ConsoleException ce = EssUtilities
								.createConsoleExceptionFromESSNIReturnCode(
										result.getCode(),
										new Object[] { domainId });
						mce.addConsoleException(ce);
						LogUtilities.logError(this, methodName,
								"Error while exporting " + filename, ce);
					} else
						LogUtilities.log(this, methodName,
								"Successfully exported " + filename);
				}
			} catch (NIUnavailableServerException ex) {
				// filename already names part 2 here, so the log message points at the second
				// console's file.
				String ipMc2 = AuditLogsUtils.getIpForMC(domain, 1);
				Object[] inserts = { ipMc2 };
				ConsoleException ce = new ConsoleException(
						RasGuiMessageConstants.AUDIT_LOGS_ONE_HMC_ERROR,
						inserts, ex);
				mce.addConsoleException(ce);
				LogUtilities.logError(this, methodName,
						"Error while exporting " + filename, ce);
			} catch (NIServerException ex) {
				ConsoleException ce = EssUtilities
						.createConsoleExceptionfromNIServerException(ex);
				LogUtilities.logError(this, methodName,
						"Error while exporting " + filename, ce);
				LogUtilities.throwError(this, methodName, ce);
			}

			// If i didn't manage to export any of the files (when the cell has
			// a peer and i didn't manage to export the log from the first and
			// from the second HMC or when the cell doesn't have a peer and the
			// export from the first HMC failed) I throw an exception.
			if (mce.getSize() == 2
					|| (mce.getSize() == 1 && !hasPeer)) {
				// Reached when every attempted export failed: with a peer, 2 errors out of 2;
				// without one, 1 out of 1. With a peer and a single failure the size is 1, so
				// combining goes ahead with the part that succeeded.
				ConsoleException ce = new ConsoleException(
						RasGuiMessageConstants.AUDIT_LOGS_COULDNT_EXPORT);
				mce.addConsoleException(ce);
				LogUtilities.throwError(this, methodName,
						"Couldn't export the audit files", mce);
			}

			// combine the files into one that will be returned
			List fileList = new ArrayList(2);
			// Both slots are always added, so the list has two entries even when file2 is null or
			// one export failed.
			fileList.add(file1);
			fileList.add(file2);
			// The list's display value for this domain ID becomes part of the zip file name.
			String scName = (String) this.getSPlexModel().getItemById(domainId);
			this.exportedFile = AuditLogsUtils.combineFiles(fileList, location,
					AuditLogsUtils.generateZipFileName(scName));

			if (null == this.exportedFile) {
				ConsoleException ce = new ConsoleException(
						RasGuiMessageConstants.AUDIT_LOGS_COULDNT_EXPORT);
				LogUtilities.throwError(this, methodName,
						"Error while combining files ", ce);
			}

			// Partial failures are raised only after exportedFile is set, so the caller can report
			// them and still offer the combined file.
			if (mce.getSize() > 0)
				LogUtilities.throwError(this, methodName,
						"At least an error was encountered while exporting the"
								+ " audit files.", mce);
			LogUtilities.logExit(this, methodName, "exportedFile="
					+ this.exportedFile);
		}
	}

	public void populate(Hashtable params) throws ConsoleException,
			MultipleConsoleExceptions {
		String methodName = "populate( Hashtable )";
		LogUtilities.logEntry(this, methodName, "params=" + params);

		Comparable[] selIds = this.getSPlexModel().getSelectedIds();
		// The selection is read before populate(null) because repopulating may replace it; it is
		// restored only when something was selected.
		this.getSPlexModel().populate(null);

		// try to restore selIds in the ESS Cell list
		if (null != selIds && 0 < selIds.length)
			this.getSPlexModel().setSelectedIds(selIds);

		LogUtilities.logExit(this, methodName, "");
	}

	public void releaseResources() {
		// no need for this
	}

	/**
	 * No initial parameters are needed, so an empty table is returned.
	 */
	protected Hashtable getInitParams() throws ConsoleException {
		return new Hashtable();
	}
}
