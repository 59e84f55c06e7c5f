/*
 * Builds a preferences notebook page whose only editable option is a cache size, chosen as a
 * percentage from a combo box bound to the option key "CacheSize". The constructor registers that
 * combo box as a status controller and lays the widgets out in jbInit. It then hides the location
 * field and browse button, which jbInit has already disabled. loadOptionData registers the combo
 * box's data component, loads values under the "ImageSnapshotPanel" key and clears the changed
 * flag, and reset reruns that load after clearing the combo box's marks.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;
import COM.ibm.storage.adsm.shared.comgui.JStatusTextField;

import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;

public class ImageSnapshot extends NotebookPage implements DFcgNLSMsgs
{

    BorderLayout lybrdImageSnapshot = new BorderLayout();
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();
    UilTitledPanelBean                  jpnlCache                   = new UilTitledPanelBean();
    GridBagLayout lygrbCache = new GridBagLayout();
    JStatusComboBox jscbCacheSize = new JStatusComboBox();
    JStatusTextField jstfLocation = new JStatusTextField();
    JButton jbtnLocation = new JButton();

    public ImageSnapshot(PreferencesEditor parentEditor)
    {
        super(parentEditor);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + p_sClassName + ".ImageSnapshot(" + parentEditor.getClassName() + ")");
        setTabName(DFcgNLS.nlmessage(DSI_PREFERI_IMAGE_TYPE_SNAPSHOT));
        setHelpFor(this, DSI_PREFERIS_IMAGE_SNAPSHOT, DSI_PREFERIS_IMAGE_SNAPSHOT_FDA_DESC);
        // This runs before jbInit. The combo box already exists from its field initializer, so it
        // can be registered before it is configured or placed.
        setStatusControllers();
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            // A failure in jbInit is not rethrown, and construction goes on to
            // setDefaultComponents. The exception is only recorded when GUI preference tracing is
            // on, with its stack trace captured into a string so it lands in one trace entry.
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(baos));
                DFcgTrace.trPrintf(p_sClassName + ".ImageSnapshot(" + parentEditor.getClassName() + ")" + "Exception: " + e.toString() + "\n" + baos.toString().trim());
            }
        }
        setDefaultComponents(false);
    }

    void jbInit()
        throws Exception
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
        this.setLayout(lybrdImageSnapshot);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERIS_SNAPSHOT_PREFERENCES));
        jpnlContents.setLayout(lygrbContents);
        jpnlCache.setTitleStyle(1);
        jpnlCache.setTitle(DFcgNLS.nlmessage(DSI_PREFERIS_CHACE_SETTINGS));
        jpnlCache.setBorder(null);
        jpnlCache.setLayout(lygrbCache);
        jscbCacheSize.setText(DFcgNLS.nlmessage(DSI_PREFERIS_CACHE_SIZE));
        jscbCacheSize.setFormatType(2);
        jscbCacheSize.setDataModel(percentual);
        jscbCacheSize.setFormatText("%");
        jscbCacheSize.setPanel(this);
        jscbCacheSize.setOptionName("CacheSize");
        jstfLocation.setText(DFcgNLS.nlmessage(DSI_PREFERA_PASSWORD_DIR));
        jstfLocation.setPanel(this);
        jstfLocation.setEnabled(false);
        jbtnLocation.setEnabled(false);
        jbtnLocation.setText(DFcgNLS.nlmessage(DSI_GENERIC_BROWSEDOTDOTDOT));
        // Anchor 17 is GridBagConstraints.WEST and fill 2 is HORIZONTAL. The cache panel gets
        // weight 1.0 in both directions and a 20-pixel right inset inside the contents panel.
        jpnlContents.add(jpnlCache, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 17, 2, new Insets(0, 0, 0, 20), 0, 0));
        jpnlCache.add(jscbCacheSize, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 17, 0, new Insets(0, 10, 0, 0), 0, 0));
        // The location field and button use anchor 15 (SOUTH). The button has weight 0, so extra
        // width is shared between the combo box and the field.
        jpnlCache.add(jstfLocation, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 15, 2, new Insets(0, 10, 0, 0), 0, 0));
        jpnlCache.add(jbtnLocation, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, 15, 2, new Insets(0, 0, 0, 10), 0, 0));
        // Placing the contents in the North region of the BorderLayout keeps them at their
        // preferred height at the top of the page.
        add(jpnlContents, "North");
        if(isMnemonicSupportAvailable()) setMnemonic();
    }


    public void loadOptionData()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) DFcgTrace.trPrintf("Entering " + p_sClassName + ".loadOptionData()");
        createOptionGui();
        // createOptionGui runs first so the CacheSize component is registered before the named
        // panel's options are loaded. Clearing the changed flag afterwards keeps the load itself
        // from counting as a user edit.
        loadOptionData("ImageSnapshotPanel");
        setOptionsChanged(false);
    }


    private void createOptionGui()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))DFcgTrace.trPrintf("Entering " + p_sClassName + ".createOptionGui()");
        addOptionGui(jscbCacheSize.getDataComponent(), "CacheSize", DSI_PREFERIS_CACHE_SIZE, DSI_PREFERIS_CACHE_SIZE_FDA_DESC);
    }


    /**
     * This changes visibility only, and the enabled state stays as jbInit set it. Passing true
     * would show the two location controls still disabled.
     */
    public void setDefaultComponents(boolean argState)
    {
        jstfLocation.setVisible(argState);
        jbtnLocation.setVisible(argState);
    }


    public void reset()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))DFcgTrace.trPrintf("Entering " + p_sClassName + ".reset()");
        super.reset();
        jscbCacheSize.setRequired(false);
        jscbCacheSize.setError(false);
        loadOptionData();
    }


    public void setStatusControllers()
    {
        p_vControllers.add(jscbCacheSize);
    }


    public void setMnemonic()
    {
        // Asks the page for an unused mnemonic based on the combo box's label text.
        jscbCacheSize.setMnemonic(getAvailableMnemonic(jscbCacheSize.getText()));
    }

}
