/*
 * Builds a close-only notebook with a General tab and a Tracks tab that share the PPRCPropsModel
 * set on this page. create gives each tab this page, initialises it and adds it in order, so the
 * index 0 selected at the end is the General tab.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class PPRCPropsNotebook extends EssNotebookPage {

	/**
	 * Vertical gap between components, read by the Tracks tab's box layout.
	 */
	public static int			PROPS_GAPS	= 10;
	private PPRCPropsGeneralTab	generalTab;
	private PPRCPropsTracksTab	tracksTab;

	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites ()", null);

		LogUtilities.logExit(this, "getContextForFavorites ()", null);
		return null;
	}

	public PPRCPropsModel getPPRCPropsModel() {
		return (PPRCPropsModel) m_model;
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create ()", null);
		initNotebook();
		setCloseOnly();
		add(getNotebook());
		// Each tab gets its page before init, because the Tracks tab reads its strings and model
		// through getPage.
		getGeneralTab().setPage(this);
		getGeneralTab().init();
		addTab(getGeneralTab());
		getTracksTab().setPage(this);
		getTracksTab().init();
		addTab(getTracksTab());
		getNotebook().setCurrentPageIndex(0);
		LogUtilities.logExit(this, "create ()", null);
		return getNotebook();
	}

	private PPRCPropsGeneralTab getGeneralTab() {
		LogUtilities.logEntry(this, "getGeneralTab ()", null);

		if (generalTab == null) {
			generalTab = new PPRCPropsGeneralTab();
		}
		LogUtilities.logExit(this, "getGeneralTab ()", null);
		return generalTab;
	}

	private PPRCPropsTracksTab getTracksTab() {
		LogUtilities.logEntry(this, "getTracksTab ()", null);
		if (tracksTab == null) {
			tracksTab = new PPRCPropsTracksTab();
		}
		LogUtilities.logExit(this, "getTracksTab ()", null);
		return tracksTab;
	}
}
