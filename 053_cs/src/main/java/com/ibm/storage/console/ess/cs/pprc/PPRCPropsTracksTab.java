/*
 * Builds the Tracks tab of the PPRC properties notebook as a vertical box. It holds the
 * relationship table, a refresh interval combo box, a label with the current out-of-sync track
 * count, and a head markup that can carry an HTML auto-reload tag. Choosing an interval stores it
 * in minutes and calls refresh, which rewrites the markup and re-queries the count through the
 * notebook's PPRCPropsModel. On a browser reload, browserRefresh also repopulates the table.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class PPRCPropsTracksTab extends EssNotebookTab {

	private EssTable				m_pprcPropsTable;
	private OutOfSynchTracksList	m_outOfSynchTracksList;
	private PPRCPropsModel			m_model;
	private WBoxLayout				m_boxLayout;
	private WComboBox				m_comboBox;
	private WHeadMarkup				m_refreshMarkup;
	/**
	 * Refresh interval in minutes; 0 means no auto-reload, and it stays 0 until the user picks
	 * another choice.
	 */
	private long					m_refreshInterval;

	/**
	 * Runs on each browser reload, including reloads the META tag triggers. It rebuilds the markup
	 * so the interval keeps applying, then repopulates the table and the count. A ConsoleException
	 * here is only logged, not shown to the user.
	 */
	public void browserRefresh(TriggerContext tc) {
		super.browserRefresh(tc);
		LogUtilities.logEntry(this, "browserRefresh ( TriggerContext )", null);
		getRefreshMarkup();
		try {
			getPPRCPropsModel().getPPRCPropsTableModel().populate();
			getOutOfSynchTracksList().updateOutOfSynchTracks();
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "browserRefresh", e);
		}
		LogUtilities.logExit(this, "browserRefresh ( TriggerContext )", null);
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create ()", null);
		setTabText(getPage().getString("CSL_PROPS_TRACKS_TAB_TITLE"));
		setNotebookTabTitle("CSL_PROPS_TRACKS_TAB_TITLE");
		setUserAssistanceText("CSL_PPRC_PROPS_TRACK_UA");
		
		// Components stack top to bottom in the order they are added.
		getBoxLayout().add(getPPRCPropsTable());
		getBoxLayout().add(getComboBox());
		getBoxLayout().add(getOutOfSynchTracksList());
		getBoxLayout().add(getRefreshMarkup()); 
		
		LogUtilities.logExit(this, "create ()", null);
		return getBoxLayout();
	}

	/**
	 * Unlike browserRefresh, rewrites only the markup and the track count and leaves the table as
	 * it is.
	 */
	public void refresh() {
		super.refresh();
		LogUtilities.logEntry(this, "refresh ()", null);
		getRefreshMarkup();
		try {
			getOutOfSynchTracksList().updateOutOfSynchTracks();
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "refresh", e);
		}
		LogUtilities.logExit(this, "refresh ()", null);
	}

	private WBoxLayout getBoxLayout() {
		LogUtilities.logEntry(this, "getBoxLayout ()", null);
		if (m_boxLayout == null) {
			m_boxLayout = new WBoxLayout();
			m_boxLayout.setGap(PPRCPropsNotebook.PROPS_GAPS);
			m_boxLayout.setOrientation("vertical");
		}
		LogUtilities.logExit(this, "getBoxLayout ()", null);
		return m_boxLayout;
	}

	private WComboBox getComboBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getComboBox ()", null);
		if (null == m_comboBox) {
			m_comboBox = PsUtilities.createComboBox(
					"PPRC_PROPS_COMBOBOX_KEY",
					getPage().getString("CSL_PROPS_REFRESH_INTERVAL"),
					getPPRCPropsModel().getComboModel());
			m_comboBox.addCommandListener(new CmdListener());
		}
		LogUtilities.logExit(this, "getComboBox ()", null);
		return m_comboBox;
	}

	private OutOfSynchTracksList getOutOfSynchTracksList() throws ConsoleException {
		LogUtilities.logEntry(this, "getOutOfSynchTracksList ()", null);
		if (null == m_outOfSynchTracksList) {
			m_outOfSynchTracksList = new OutOfSynchTracksList(this);
			m_outOfSynchTracksList.setStyleInfo(PsUtilities.getTextComponentStyle());
		}
		LogUtilities.logExit(this, "getOutOfSynchTracksList ()", null);
		return m_outOfSynchTracksList;
	}

	/**
	 * Cached on first use from the owning page, which must be a PPRCPropsNotebook or the cast
	 * fails.
	 */
	private PPRCPropsModel getPPRCPropsModel() {
		LogUtilities.logEntry(this, "getPPRCPropsModel ()", null);
		if (null == m_model)
			m_model = ((PPRCPropsNotebook) getPage()).getPPRCPropsModel();
		LogUtilities.logExit(this, "getPPRCPropsModel ()", null);
		return m_model;
	}

	private EssTable getPPRCPropsTable() throws ConsoleException {
		LogUtilities.logEntry(this, "getPPRCPropsTable ()", null);
		if (null == m_pprcPropsTable) {
			m_pprcPropsTable = new EssTable(
					getPPRCPropsModel().getPPRCPropsTableModel(),
					8, null, getPage().getLocale(), getPage()
							.getConsole());
			m_pprcPropsTable.setSelectionMode(-1);
			EssUtilities.setColumnHeaders(getPage().getConsoleResource(), m_pprcPropsTable);
		}
		LogUtilities.logExit(this, "getPPRCPropsTable ()", null);
		return m_pprcPropsTable;
	}

	private void setRefreshInterval(long time) {
		m_refreshInterval = time;
	}

	private long getRefreshInterval() {
		return m_refreshInterval;
	}

	/**
	 * Reuses one WHeadMarkup with a fixed ID and replaces its content on each call. With an
	 * interval of 0 the markup is empty, so no reload happens. Otherwise minutes become seconds: 5
	 * minutes gives a content value of 300.
	 */
	private WHeadMarkup getRefreshMarkup() {
		LogUtilities.logEntry(this, "getRefreshMarkup ()", null);
		if (null == m_refreshMarkup) {
			m_refreshMarkup = new WHeadMarkup();
		}
		((EssNotebookPage) getPage()).getNotebook().getChildComponent(0).getID();
		String markup = "";
		if (0 != getRefreshInterval()) {
			LogUtilities.log(this, "getRefreshMarkup ()", "Activating time in javascript");
			// refresh interval is in minutes, the META tag wants seconds
			markup = "<META http-equiv=\"Refresh\" content=\"" + getRefreshInterval()*60 + "\">";
		}
		m_refreshMarkup.setID("refreshMarkupIDPPRC");
		m_refreshMarkup.setMarkup(markup, RendererInfo.HTML_ALL);
		LogUtilities.logExit(this, "getRefreshMarkup ()", null);
		return m_refreshMarkup;
	}

	/**
	 * Turns the combo box selection into a refresh interval; each constant is in minutes, matching
	 * the item ID it is set for.
	 */
	private class CmdListener implements ICommandListener {

		private static final int	DISABLE			= 0;
		private static final int	ONE_MINUTE		= 1;
		private static final int	TWO_MINUTES		= 2;
		private static final int	FIVE_MINUTES	= 5;
		private static final int	FIFTEEN_MINUTES	= 15;

		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed ( CommandEvent )", "");
			try {
				Object source = cEvent.getSource();
				// Only events from this tab's combo box are handled.
				if (source.equals(m_comboBox)) {
					// Reads the first selected index and the ID string stored for it. An ID that
					// matches none of the branches keeps the previous interval but still triggers
					// refresh.
					int index = getPPRCPropsModel().getComboModel().getMinSelectionIndex();
					String value = (String) getPPRCPropsModel().getComboModel().getIdObjectAt(index);
					if (value.equalsIgnoreCase("CSL_PROPS_DISABLE")) {
						setRefreshInterval(DISABLE);
					} else if (value.equalsIgnoreCase("CSL_PROPS_1_MINUTE")) {
						setRefreshInterval(ONE_MINUTE);
					} else if (value.equalsIgnoreCase("CSL_PROPS_2_MINUTES")) {
						setRefreshInterval(TWO_MINUTES);
					} else if (value.equalsIgnoreCase("CSL_PROPS_5_MINUTES")) {
						setRefreshInterval(FIVE_MINUTES);
					} else if (value.equalsIgnoreCase("CSL_PROPS_15_MINUTES")) {
						setRefreshInterval(FIFTEEN_MINUTES);
					}
					// Applies the new interval at once by rewriting the META markup and updating
					// the track count.
					refresh();
				}
			} catch (ConsoleException e) {
				// The failure is logged and also shown to the user as a message page.
				LogUtilities.logError("CmdListener", "commandPerformed ( CommandEvent )", e);
				getPage().showMessagePage(cEvent, e);
			}
			LogUtilities.logExit(this, "commandPerformed ( CommandEvent )", "");
		}
	}

	// Label showing the number of out of sync tracks
	private static class OutOfSynchTracksList extends WTextComponent {

		private final String			m_prefix;
		private final PPRCPropsTracksTab	tracksTab;

		/**
		 * Static nested class, so the owning tab is passed in explicitly. Its page must already be
		 * set, because the prefix is read through getPage.
		 */
		private OutOfSynchTracksList(PPRCPropsTracksTab tracksTab) {
			this.tracksTab = tracksTab;
			m_prefix = this.tracksTab.getPage().getString("CSL_PROPS_TRACKS_TAB_TITLE")
					+ ": ";
			LogUtilities.logEntry(this, "OutOfSynchTracksList constructor", "");
			LogUtilities.logExit(this, "OutOfSynchTracksList constructor", "");
		}

		/**
		 * Fetches the count live from the model on each call and shows it after the prefix. -1
		 * appears when the query gave no successful result.
		 */
		private void updateOutOfSynchTracks() throws ConsoleException {
			LogUtilities.logEntry(this, "updateOutOfSynchTracks ()", "-");
			long tracks = tracksTab.getPPRCPropsModel()
					.getCurrentOutOfSynchTracks();
			setText(m_prefix + tracks);
			LogUtilities.logExit(this, "updateOutOfSynchTracks ()", m_prefix
					+ tracks);
		}
	}

}
