/*
 * Builds the command-line page of the preferences editor. A titled group holds a quiet checkbox, a
 * pause checkbox and a line-count combo, each bound to a named option. loadOptionData registers
 * the controls, fills them from "CmdLinePanel" and re-derives which of them are enabled. Item
 * listeners pass every state change to update. Action listeners recompute an enable chain: the
 * pause box needs quiet off, and the combo needs quiet off and pause on.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IConst;
import COM.ibm.storage.adsm.cadmin.comgui.pref.resources.IOptionsName;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.comgui.JStatusComboBox;

import com.ibm.ps.uil.util.UilStatusContainer;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JCheckBox;

public class CommandLine extends NotebookPage 
	implements DFcgNLSMsgs, IConst, IOptionsName
{
	 BorderLayout brlyCommandLinePreferences = new BorderLayout();
    UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
    GridBagLayout lygrbContents = new GridBagLayout();
    UilTitledPanelBean jpnlDisplayOnScreen = new UilTitledPanelBean();
    GridBagLayout lygrbDisplayOnScreeen = new GridBagLayout();
    JCheckBox jckbDisplayProcInfo = new JCheckBox();
    JCheckBox jckbPauseAfterDisplaying = new JCheckBox();
    JStatusComboBox jscbNumberLines = new JStatusComboBox();
   
    public CommandLine(PreferencesEditor parent)
    {
    	super(parent);
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf("Entering "+p_sClassName+".CommandLine("+parent.getClassName() +")");	
        this.setTabName(DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE));
        this.setHelpFor(this, DSI_PREFERM_COMMANDLINE, DSI_PREFERM_COMMANDLINE_FDA_DESC);
        // This runs before jbInit. The combo field is already built here, because field
        // initializers run right after the superclass constructor returns.
        setStatusControllers();
       
       try 
       {
            jbInit();
       }
       catch(Exception e) 
       {
           // A failure in jbInit is absorbed here, leaving the page partly built. It is reported
           // only when DEBUG_GUI_PREF tracing is on.
           if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
           {	
               // The stack trace is printed into a byte buffer so it goes out through trPrintf as
               // part of one trimmed message.
               ByteArrayOutputStream baos = new ByteArrayOutputStream();
               e.printStackTrace(new PrintStream(baos));
               DFcgTrace.trPrintf (p_sClassName + ".CommandLine("+parent.getClassName()+")" 
                   + "Exception: " + e.toString() + "\n" + baos.toString().trim()); 
           }
       }
    }
    private void jbInit() throws Exception 
    {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf("Entering "+p_sClassName+".init()");	
        this.setLayout(brlyCommandLinePreferences);
        jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERM_COMMANDLINE_PREF));
        jpnlContents.setLayout(lygrbContents);
        jpnlDisplayOnScreen.setTitleStyle(1);
        jpnlDisplayOnScreen.setTitle(DFcgNLS.nlmessage(DSI_PREFERM_DISPLAY_ON_SCREEN));
        jpnlDisplayOnScreen.setLayout(lygrbDisplayOnScreeen);
		jckbDisplayProcInfo.setText(DFcgNLS.nlmessage(DSI_PREFERM_QUIET));
        // Item events fire both on clicks and when the selection is set in code, so every value
        // change reaches update with this option's name.
        jckbDisplayProcInfo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                update("ProcessInfoDisplay");
            }
        });
        // Action events fire only on user clicks, so after data is loaded in code this handler has
        // to be run by hand.
        jckbDisplayProcInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jckbDisplayProcInfo_actionPerformed(e);
            }
        });
        jckbPauseAfterDisplaying.setText(DFcgNLS.nlmessage(DSI_PREFERM_PAUSE));
        jckbPauseAfterDisplaying.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                update("ScrollToEnd");
            }
        });
        jckbPauseAfterDisplaying.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jckbPauseAfterDisplaying_actionPerformed(e);
            }
        });
        jscbNumberLines.setText(DFcgNLS.nlmessage(DSI_PREFERM_DISPLAY_LINE));
        jscbNumberLines.setFormatType(0);
        jscbNumberLines.setDataModel(DscrIOptionsFormat.numberLines);
        jscbNumberLines.setPanel(this);
        jscbNumberLines.setOptionName("ScrollLines");

        // The left insets grow from 10 to 26 to 42, indenting each control 16 pixels under the
        // control it depends on.
        jpnlDisplayOnScreen.add(jckbDisplayProcInfo
                , new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(1,10,0,10),0,0));
        jpnlDisplayOnScreen.add(jckbPauseAfterDisplaying
                , new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(0,26,0,10),0,0));
        jpnlDisplayOnScreen.add(jscbNumberLines
                , new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL
                        , new Insets(0, 42, 0, 10), 0, 0));
        jpnlContents.add(jpnlDisplayOnScreen
                , new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,20),0,0));
        this.add(jpnlContents,BorderLayout.NORTH);
        // Mnemonics are chosen last, after every label text is set, because they are picked from
        // those texts.
        if (isMnemonicSupportAvailable())
           setMnemonic();
    }

    public void loadOptionData() 
    {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    		DFcgTrace.trPrintf("Entering "+p_sClassName+".loadOptionData()");	
    	// The controls are registered with their option names before the panel's values are loaded
    	// into them.
    	createOptionGui();
 
        this.loadOptionData("CmdLinePanel");
        // Setting values in code fires no action events, so both handlers are called directly to
        // match the enabled states to the loaded values.
        jckbDisplayProcInfo_actionPerformed(null);
        jckbPauseAfterDisplaying_actionPerformed(null);
        // This is needed because the pause handler looks only at pause. With quiet and pause both
        // loaded as selected, the first handler call disables the combo, the second enables it
        // again, and this line disables it once more.
        jscbNumberLines.setEnabled(!jckbDisplayProcInfo.isSelected() && jckbPauseAfterDisplaying.isSelected());
        // The change flag is cleared after loading, so freshly loaded values do not count as
        // edits.
        setOptionsChanged(false);
    }

    private void createOptionGui() 
    {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf("Entering "+p_sClassName+".createOptionGui()");	
        // Each control is tied to an option name plus a label and a description message id. The
        // combo is registered through its inner data component.
        this.addOptionGui(jckbDisplayProcInfo, "ProcessInfoDisplay", DSI_PREFERM_QUIET, DSI_PREFERM_QUIET_FDA_DESC);
        this.addOptionGui(jckbPauseAfterDisplaying, "ScrollToEnd", DSI_PREFERM_PAUSE, DSI_PREFERM_PAUSE_FDA_DESC);
        this.addOptionGui(jscbNumberLines.getDataComponent(), "ScrollLines", DSI_PREFERM_DISPLAY_LINE
                , DSI_PREFERM_DISPLAY_LINE_FDA_DESC);
    }

    public void reset() 
    {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf("Entering "+p_sClassName+".reset()");	
        // After the base reset, the combo's required and error marks are cleared, and then the
        // option data is loaded again.
        super.reset();
        ((UilStatusContainer) jscbNumberLines).setRequired(false);
        ((UilStatusContainer) jscbNumberLines).setError(false);
        loadOptionData();
    }

    public void setStatusControllers()
    {
    	if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        	DFcgTrace.trPrintf("Entering "+p_sClassName+".setStatusControllers()");	
        // Adds the combo to the inherited controller list. It is called from the constructor,
        // before the widgets are laid out.
        super.p_vControllers.add(jscbNumberLines);
    }

    public void setMnemonic()
    {
        jckbDisplayProcInfo.setMnemonic(getAvailableMnemonic(jckbDisplayProcInfo.getText()));
        jckbPauseAfterDisplaying.setMnemonic(getAvailableMnemonic(jckbPauseAfterDisplaying.getText()));
        jscbNumberLines.setMnemonic(getAvailableMnemonic(jscbNumberLines.getText()));
    }

    void jckbPauseAfterDisplaying_actionPerformed(ActionEvent e) 
    {
        // This checks only the pause box. That is enough on a click, because the pause box is
        // disabled whenever quiet is selected.
        jscbNumberLines.setEnabled(jckbPauseAfterDisplaying.isSelected());
    }

    // The line count only applies when output is shown and paused
    void jckbDisplayProcInfo_actionPerformed(ActionEvent e)
     {
        // For example, quiet off with pause on enables the combo. Any other mix disables it, and
        // selecting quiet also disables the pause box.
        jckbPauseAfterDisplaying.setEnabled(!jckbDisplayProcInfo.isSelected());
        jscbNumberLines.setEnabled(!jckbDisplayProcInfo.isSelected() && jckbPauseAfterDisplaying.isSelected());
    }
}
