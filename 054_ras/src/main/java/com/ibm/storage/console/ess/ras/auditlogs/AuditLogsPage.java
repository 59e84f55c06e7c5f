/*
 * Renders the audit log export page: a refresh component above a form holding the storage complex
 * combo box and an export button. Pressing the button runs AuditLogsModel.exportAuditLogs and
 * shows any errors. When the model then holds an exported file, the listener adds a head markup
 * with a zero-delay meta refresh to its download path, so the browser starts the download. Browser
 * refresh and page refresh remove that markup again, so the download is not started a second time.
 * Components and the listener are created lazily and kept in fields, so each getter returns the
 * same instance.
 */
package com.ibm.storage.console.ess.ras.auditlogs;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.File;
import java.util.Hashtable;

public class AuditLogsPage extends EssPage {

	private static final long serialVersionUID = 9183349672451315595L;

	private ExportBtnListener exportBtnListener;

	private WBoxLayout mainLayout;

	private WButton exportButton;

	private WComboBox sPlexList;

	private WHeadMarkup redirectMarkup;

	private WRefreshComponent refreshComp;

	public Hashtable getContextForFavorites() {
		// No favorites context is provided for this page.
		return null;
	}

	public WBoxLayout getMainLayout() {
		if (null == mainLayout)
			mainLayout = new WBoxLayout("vertical");
		return mainLayout;
	}

	public WHeadMarkup getRedirectMarkup() {
		if (null == redirectMarkup)
			redirectMarkup = new WHeadMarkup();
		return redirectMarkup;
	}

	public WRefreshComponent getRefreshComp() {
		if (null == refreshComp) {
			// Created once and registered with the page through setRefreshComponent on that first
			// call.
			refreshComp = PsUtilities.getRefreshComponent(this,
					"CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
			this.setRefreshComponent(refreshComp);
		}
		return refreshComp;
	}

	public void browserRefresh(TriggerContext tc) {
		super.browserRefresh(tc);
		this.removeRedirectMarkup();
	}

	public WContainer create() throws ConsoleException {
		String methodName = "create()";
		LogUtilities.logEntry(this, methodName, "");

		this.getMainLayout().setGap(20);

		// add the refresh component
		this.getMainLayout().add(this.getRefreshComp());

		// create the layout that groups the SC list and the export btn
		WGridLayout exportLayout = new WGridLayout(1, 2);
		// A 1 by 2 grid holding the combo box and then the export button.
		exportLayout.setGap(10);
		exportLayout.add(this.getSPlexList());
		exportLayout.add(this.getExportBtn());

		WForm form = new WForm();
		form.add(exportLayout);
		this.getMainLayout().add(form);

		LogUtilities.logExit(this, methodName, "");
		return this.getMainLayout();
	}

	public void refreshCurrentPage(TriggerContext tc) {
		super.refreshCurrentPage(tc);
		this.removeRedirectMarkup();
	}

	public void releaseResources() {
		// Calling this before create builds the button only to detach the listener, since
		// getExportBtn creates it on demand.
		this.getExportBtn().removeCommandListener(this.getExportBtnListener());
	}

	private WButton getExportBtn() {
		String methodName = "getExportBtn()";
		LogUtilities.logEntry(this, methodName, "");

		if (null == this.exportButton) {
			this.exportButton = PsUtilities.createButton(
					"RAS_AUDIT_LOGS_EXPORT_BTN", this
							.getString("RAS_AUDIT_LOGS_EXPORT_BTN"), true);
			// Not limited to one submission, so the user can run further exports from the same
			// page.
			this.exportButton.setSubmitOnce(false);
			this.exportButton.addCommandListener(this
					.getExportBtnListener());
		}

		LogUtilities.logExit(this, methodName, "exportButton="
				+ this.exportButton);
		return this.exportButton;
	}

	private ExportBtnListener getExportBtnListener() {
		if (null == this.exportBtnListener)
			this.exportBtnListener = new ExportBtnListener();
		return this.exportBtnListener;
	}

	private AuditLogsModel getModel() {
		// Assumes the page was set up with an AuditLogsModel; any other model type fails this
		// cast.
		return (AuditLogsModel) super.m_model;
	}

	private WComboBox getSPlexList() throws ConsoleException {
		String methodName = "getSPlexList()";
		LogUtilities.logEntry(this, methodName, "");

		// Bound to the model's shared list model, so the selection made here is the one
		// exportAuditLogs reads.
		if (null == this.sPlexList)
			this.sPlexList = PsUtilities.createComboBox(
					"RAS_AUDIT_LOGS_SPLEX", this
							.getString("RAS_AUDIT_LOGS_SPLEX"), this
							.getModel().getSPlexModel());
		return this.sPlexList;
	}

	private void removeRedirectMarkup() {
		String methodName = "removeRedirectMarkup(  )";
		LogUtilities.logEntry(this, methodName, "");

		// Removed only if present, so repeated refreshes do nothing once the markup is gone.
		if (this.getMainLayout().contains(this.getRedirectMarkup())) {
			this.getMainLayout().remove(this.getRedirectMarkup());
			LogUtilities
					.log(this, methodName, "Removing redirect markup from the page");
		}

		LogUtilities.logExit(this, methodName, "");
	}

	// ////////////////////////////////////////////
	// Inner Classes
	// ////////////////////////////////////////////
	class ExportBtnListener implements ICommandListener {

		private static final long serialVersionUID = 9183349672451315595L;

		public void commandPerformed(CommandEvent cEvent) {
			String methodName = "commandPerformed( CommandEvent )";
			LogUtilities.logEntry(this, methodName, "event=" + cEvent);

			// export the audit logs
			try {
				getModel().exportAuditLogs();
			} catch (ConsoleException ce) {
				// A single error goes to the message page, while a MultipleConsoleExceptions
				// replaces the page's messages. Partial failures arrive that way after the file is
				// combined, so the download below still goes ahead.
				showMessagePage(cEvent, ce);
			} catch (MultipleConsoleExceptions mce) {
				removeAllMessages();
				addMessage(mce);
			}

			// initiate the download of the exported audit log files
			File exportedFile = getModel().getExportedFile();
			// Reads whatever file the model holds after the call, including one combined before
			// partial errors were raised.
			if (null != exportedFile) {
				String downloadPath = AuditLogsUtils.getDownloadPath(
						exportedFile, cEvent);
				getRedirectMarkup().setID("redirectMarkupID");
				// The content value "0;url=..." makes the browser load the download path as soon
				// as the page is rendered.
				getRedirectMarkup().setMarkup(
						"<meta http-equiv=\"REFRESH\" content=\"0;url="
								+ downloadPath + "\">", RendererInfo.HTML_ALL);
				getMainLayout().add(getRedirectMarkup());
				LogUtilities.log(this, methodName,
						"Adding redirect markup to the page");
			}

			LogUtilities.logExit(this, methodName, "");
		}
	}
}
