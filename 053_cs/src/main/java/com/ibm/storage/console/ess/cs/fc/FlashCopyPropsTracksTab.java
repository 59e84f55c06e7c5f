/*
 * Builds a notebook tab that stacks four parts vertically: the flash copy properties table, a
 * refresh-interval combo box, a line giving the out-of-sync track count, and a head markup that
 * can hold an HTML META refresh tag. Each part is created lazily on first use and cached in a
 * field. create adds the parts in display order. refresh and browserRefresh rewrite the markup
 * from the current interval and reload the track count from the shared FlashCopyPropsModel.
 * Choosing a combo entry stores an interval in minutes and refreshes at once, so the page reloads
 * itself at that interval until it is set back to zero.
 */
package com.ibm.storage.console.ess.cs.fc;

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

public class FlashCopyPropsTracksTab extends EssNotebookTab {

    /**
     * Creates the track-count text once and caches it. The text component keeps a reference to
     * this tab so it can reach the model later.
     */
    private OutOfSynchTracksList getOutOfSynchTracksList() 
    throws ConsoleException {
        LogUtilities.logEntry(this, "getOutOfSynchTracksList()", null);
        if (null == m_outOfSynchTracksList) {
            m_outOfSynchTracksList = new OutOfSynchTracksList(this);
            m_outOfSynchTracksList.setStyleInfo(PsUtilities.getTextComponentStyle());
        }
        LogUtilities.logExit(this, "getOutOfSynchTracksList()", null);
        return m_outOfSynchTracksList;
    }

    public void browserRefresh(TriggerContext tc) {
        // The superclass refresh runs first. getRefreshMarkup is called for its side effect of
        // rewriting the META tag from the current interval.
        super.browserRefresh(tc);
        LogUtilities.logEntry(this, "browserRefresh()", null);
        getRefreshMarkup();
        try {
            getOutOfSynchTracksList().updateOutOfSynchTracks();
        } catch (ConsoleException e) {
            LogUtilities.logError(this, "browserRefresh", e);
        }
        LogUtilities.logExit(this, "browserRefresh()", null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.console.ess.adaptor.EssNotebookTab#create()
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);
        setTabText(getPage().getString("CSL_PROPS_TRACKS_TAB_TITLE"));
        setNotebookTabTitle("CSL_PROPS_TRACKS_TAB_TITLE");
        setUserAssistanceText("UAC_FLASHCOPY_PROPS_TRACK_UA");
        // Parts are added in the order they appear top to bottom: table, interval combo box, track
        // count, refresh markup.
        getBoxLayout().add(getFlashCopyPropsTable());

        getBoxLayout().add(getComboBox());

        getBoxLayout().add(getOutOfSynchTracksList());

        getBoxLayout().add(getRefreshMarkup());
        LogUtilities.logExit(this, "create()", null);
        return getBoxLayout();
    }

    public void refresh() {
        super.refresh();
        // Same steps as browserRefresh. The interval listener calls this right after changing the
        // interval, so the new META tag takes effect immediately.
        getRefreshMarkup();
        try {
            getOutOfSynchTracksList().updateOutOfSynchTracks();
        } catch (ConsoleException e) {
            LogUtilities.logError(this, "refresh", e);
        }
    }
    
    /**
     * Drops every cached component so the next getter call builds a new one. m_refreshInterval is
     * kept, so a rebuilt markup still uses the last chosen interval.
     */
    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources", "-");
        m_flcPropsTable = null;
        m_model = null;
        m_outOfSynchTracksList = null;
        m_boxLayout = null;
        m_comboBox = null;
        m_refreshMarkup = null;
        LogUtilities.logExit(this, "releaseResources", "-");
    }
    private WBoxLayout getBoxLayout() {
        LogUtilities.logEntry(this, "getBoxLayout()", null);
        if (m_boxLayout == null) {
            m_boxLayout = new WBoxLayout();
            m_boxLayout.setGap(FlashCopyPropsNotebook.PROPS_GAPS);
            m_boxLayout.setOrientation("vertical");
        }
        LogUtilities.logExit(this, "getBoxLayout()", null);
        return m_boxLayout;
    }
    
    private WComboBox getComboBox() throws ConsoleException {
        LogUtilities.logEntry(this, "getComboBox()", null);
        if (null == m_comboBox) {
            // The combo box uses the model's combo model, and CmdListener reads the selection back
            // from that same combo model.
            m_comboBox = PsUtilities.createComboBox("FLC_PROPS_COMBOBOX_KEY", 
                    getPage().getString("CSL_PROPS_REFRESH_INTERVAL"), 
                    getFlashCopyPropsModel().getComboModel());
            m_comboBox.addCommandListener(new CmdListener());
        }
        LogUtilities.logExit(this, "getComboBox()", null);
        return m_comboBox;
    }
    
    private FlashCopyPropsModel getFlashCopyPropsModel() {
        LogUtilities.logEntry(this, "getModel()", null);
        if (null == m_model) {
            // The model is shared through the owning page, which must be a FlashCopyPropsNotebook
            // or the cast throws ClassCastException.
            m_model = ((FlashCopyPropsNotebook) getPage()).getFlashCopyPropsModel();
        }
        LogUtilities.logExit(this, "getModel()", null);
        return m_model;
    }
    
    private EssTable getFlashCopyPropsTable() throws ConsoleException {
        LogUtilities.logEntry(this, "getFlashCopyPropsTable()", null);
        if (null == m_flcPropsTable) {
            m_flcPropsTable = new EssTable( 
                    getFlashCopyPropsModel().getFlashCopyPropsTableModel(), 
                    8, 
                    null, 
                    getPage().getLocale(), 
                    getPage().getConsole()); 
            m_flcPropsTable.setSelectionMode(-1);
            EssUtilities.setColumnHeaders(getPage().getConsoleResource(), m_flcPropsTable);
        }
        LogUtilities.logExit(this, "getFlashCopyPropsTable()", null);
        return m_flcPropsTable;
    }
    
    /**
     * Sets the refresh interval (in minutes) chosen in the combo box.
     */
    private class CmdListener implements ICommandListener {
        private static final int DISABLE = 0;
        private static final int ONE_MINUTE = 1;
        private static final int TWO_MINUTES = 2;
        private static final int FIVE_MINUTES = 5;
        private static final int FIFTEEN_MINUTES = 15;

        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed()", "-");
            String selectedRenderer = null;
            try {
                Object component = cEvent.getSource();
                // Only events from this tab's combo box are handled; any other source is ignored.
                if (component.equals(m_comboBox)) {
                    int index = getFlashCopyPropsModel().getComboModel().getMinSelectionIndex();
                    selectedRenderer = (String) getFlashCopyPropsModel().getComboModel().getIdObjectAt(index);
                    // An id that matches none of these keys leaves the interval unchanged, but the
                    // tab still refreshes below.
                    if (selectedRenderer.equalsIgnoreCase("CSL_PROPS_DISABLE")) {
                        setRefreshInterval(DISABLE);
                    } else if (selectedRenderer.equalsIgnoreCase("CSL_PROPS_1_MINUTE")) {
                        setRefreshInterval(ONE_MINUTE);
                    } else if (selectedRenderer.equalsIgnoreCase("CSL_PROPS_2_MINUTES")) {
                        setRefreshInterval(TWO_MINUTES);
                    } else if (selectedRenderer.equalsIgnoreCase("CSL_PROPS_5_MINUTES")) {
                        setRefreshInterval(FIVE_MINUTES);
                    } else if (selectedRenderer.equalsIgnoreCase("CSL_PROPS_15_MINUTES")) {
                        setRefreshInterval(FIFTEEN_MINUTES);
                    } 
                    refresh();
                }
            } catch (ConsoleException ce) {
                // A ConsoleException is shown to the user on a message page instead of being only
                // logged.
                getPage().showMessagePage(cEvent, ce);
            }
            LogUtilities.logExit(this, "commandPerformed()", "-");
        }

    }
    
    private void setRefreshInterval(final long interval) {
        m_refreshInterval = interval;
    }
    
    private long getRefreshInterval() {
        return m_refreshInterval;
    }
    
    /**
     * The markup component is reused across calls, and its markup is replaced on every call.
     */
    private WHeadMarkup getRefreshMarkup() {
        LogUtilities.logEntry(this, "getRefreshMarkup()", null);
        if (null == m_refreshMarkup) {
            m_refreshMarkup = new WHeadMarkup();
        }
        ((EssNotebookPage)getPage()).getNotebook().getChildComponent(0).getID();
        String markup = "";
        // An interval of zero leaves the markup empty, which removes any META refresh tag written
        // earlier.
        if (0L != getRefreshInterval()) {
            LogUtilities.log(this, "getRefreshMarkup()", "Activating time in javascript");
            // the interval is in minutes, the META refresh content in seconds
            markup = "<META http-equiv=\"Refresh\" content=\"" + String.valueOf(getRefreshInterval() * 60L) + "\">";
        }
        m_refreshMarkup.setID("refreshMarkupIDFLC");
        m_refreshMarkup.setMarkup(markup, RendererInfo.HTML_ALL);
        LogUtilities.logExit(this, "getRefreshMarkup()", m_refreshMarkup.getMarkup(RendererInfo.HTML_ALL));
        return m_refreshMarkup;
    }
    
    /**
     * Shows the tab's title text followed by the current out-of-sync track count, for example the
     * title, a colon and 42. The prefix is computed once, in the constructor.
     */
    private static class OutOfSynchTracksList extends WTextComponent {
        /**
         * <dl>
         * <dt>Purpose:
         * <dd>Constructor which builds the text prefix and logs
         * </dl>
         *
         */
        private OutOfSynchTracksList(FlashCopyPropsTracksTab tracksTab) {
            this.tracksTab = tracksTab;
            m_prefix = this.tracksTab.getPage().getString("CSL_PROPS_TRACKS_TAB_TITLE") + ": ";
            LogUtilities.logEntry(this, "constructor", "-");
            LogUtilities.logExit(this, "constructor", "-");
        }
        
        /**
         * <dl>
         * <dt>Purpose:
         * <dd>This goes through the model to update the text which
         * tells the number of out of sync tracks
         * </dl>
         *
         * @throws ConsoleException
         */
        private void updateOutOfSynchTracks() throws ConsoleException {
            LogUtilities.logEntry(this, "updateOutOfSynchTracks()", "-");
            // Reads the count fresh from the model on every update.
            long tracks = tracksTab.getFlashCopyPropsModel().getCurrentOutOfSynchTracks();
            setText(m_prefix + tracks);
            LogUtilities.logExit(this, "updateOutOfSynchTracks()", "-");
        }
        
        final private String m_prefix;
        private final FlashCopyPropsTracksTab tracksTab;
    }

        
    private EssTable m_flcPropsTable;
    private FlashCopyPropsModel m_model;
    private OutOfSynchTracksList m_outOfSynchTracksList;
    private WBoxLayout m_boxLayout;
    private WComboBox m_comboBox;
    private WHeadMarkup m_refreshMarkup;
    /**
     * Interval in minutes. The default of zero means the page does not reload itself.
     */
    private long m_refreshInterval;

}
