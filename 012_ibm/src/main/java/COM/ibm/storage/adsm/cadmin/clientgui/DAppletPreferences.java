/*
 * Shows a modal dialog that lets the user switch client trace flags on or off and, when run as an
 * application, pick a trace file. doAppletPreferences builds the dialog and fills it from the
 * current flag state with ciInitPreferences. It then blocks in show() until OK or Cancel disposes
 * the window, and only on OK does ciGetPreferences parse the comma-separated keyword text into
 * DFcgTrace flag settings. The static isApplication flag, set by each constructor, decides whether
 * the trace-file label and field exist, which message texts are used and how flags are reset. The
 * static tracefile and isInitialized carry the chosen file and the one-time flag table setup
 * across dialog openings.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciDialog;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DTextArea;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.EtchedBorder;

/**
 * The dialog is its own listener for button actions and checkbox item changes, and it also
 * registers itself as window and key listener through what DDialog provides.
 */
public class DAppletPreferences
	extends DDialog
	implements ItemListener,ActionListener,GlobalConst,dstypes,DFcgNLSMsgs
{
	private javax.swing.JPanel tracePanel = null;
	private javax.swing.JPanel imagePanel = null;
	private javax.swing.JPanel buttonPanel = null;
	private javax.swing.JButton okButton = null;
	private javax.swing.JButton cancelButton = null;
	private javax.swing.JButton helpButton = null;

	/**
	 * Set by actionPerformed just before dispose and read by doAppletPreferences after show()
	 * returns. Its default of 0 equals CANCEL_ID, so a dialog closed any way other than the OK
	 * button counts as cancelled.
	 */
	private int buttonID;

	private javax.swing.JLabel appletLabel = null;
	private DTextArea noteLabel = null;
	private javax.swing.JLabel traceEntryLabel = null;
	private javax.swing.JLabel traceFileLabel = null;
	private javax.swing.JTextArea traceNoteLabel = null;
	private javax.swing.JLabel spaceLabel2 = null;
        
	private javax.swing.JPanel traceGroup = null;
	private javax.swing.border.TitledBorder border = null;

	private javax.swing.JCheckBox enableCheckBox = null;
	private javax.swing.JTextField traceFlagsField = null;
	private javax.swing.JTextField traceFileField = null;
	private Image smallImg;

	/** id of "OK" button */
	private final static int OK_ID = 1;
	/** id of "Cancel" button */
	private final static int CANCEL_ID = 0;
	/**
	 * Static, so the mode given to the most recent constructor applies to every method that checks
	 * it, including the layout built inside that same constructor.
	 */
	private static boolean isApplication = false;
	/**
	 * Last trace file entered in application mode, kept across dialog instances so the next dialog
	 * shows it again. It stays null until OK is first pressed there with tracing enabled.
	 */
	private static String tracefile =null;
	/**
	 * Guards the one-time DFcgTrace.InitializeTraceFlags call in application mode. Once true,
	 * later OK presses no longer clear the existing flags before applying new keywords.
	 */
	private static boolean isInitialized = false;

	/**
	 * Flag ids registered with DFcgTrace.InitializeTraceFlags before the first application-mode
	 * keywords are applied.
	 */
	int traceids[]= { DFcgTraceIds.DEBUG_NLS,
		DFcgTraceIds.DEBUG_HELP,
		DFcgTraceIds.DEBUG_PERFORMANCE,
		DFcgTraceIds.DEBUG_TREE,
		DFcgTraceIds.DEBUG_INSTR,
		DFcgTraceIds.DEBUG_XML_OPT,
		DFcgTraceIds.DEBUG_GUI_PREF_TREE,
		DFcgTraceIds.DEBUG_GUI_PREF,
		DFcgTraceIds.DEBUG_GUI_PREF_DETAIL,
		DFcgTraceIds.DEBUG_GUI_PREF_FDA,
		DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ,
		DSharedTraceIds.DEBUG_AUTHENTICATE,
		DSharedTraceIds.DEBUG_COMGUI,
		DSharedTraceIds.DEBUG_GUI,
		DSharedTraceIds.DEBUG_IM,
		DSharedTraceIds.DEBUG_IM_DUMP,
		DSharedTraceIds.DEBUG_IM_MAIN,
		DSharedTraceIds.DEBUG_TCPIP_TIMEOUT };

	/**
	 * Builds the trace preferences dialog.
	 * @param parent javax.swing.JFrame 
	 */
	public DAppletPreferences(JFrame parent,boolean  isApp)
	{
		// Modal dialog with an empty title; ciMakeWindowNLS sets the real title at the end of
		// construction.
		super(parent,"",true);
		// Must be stored before the panels are built, because gettraceGroup reads it to decide
		// whether to create the trace-file label and field.
		DAppletPreferences.isApplication = isApp;
		Container contPane = getContentPane();

		//Must set layout first, then add panels
		contPane.setLayout(new BorderLayout());
		setModal(true);

		// The panel getters create the labels, fields, checkbox and border that ciMakeWindowNLS
		// later fills with text, so they must run first.
		contPane.add("West",getimagePanel());
		contPane.add("Center", gettracePanel());
		contPane.add("South",getbuttonPanel());
		addWindowListener(this);
		// ciMakeWindowNLS dereferences components created by the getters above, which is why it
		// runs last.
		setResizable(false);		ciMakeWindowNLS();
	}
	/**
	 * Buttons are told apart by object identity, not by their action commands. OK and Cancel
	 * record buttonID and dispose the window, which ends the modal show() in doAppletPreferences.
	 * Help opens the help topic and leaves the dialog open with buttonID unchanged.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{	
		if (e.getSource() instanceof JButton)
		{		
			JButton source = (JButton) e.getSource();			
			if (source == okButton)
			{
				buttonID = OK_ID;
				dispose();			
			}
			else if (source == cancelButton)
			{
				buttonID = CANCEL_ID;
				dispose();			
			}
			else if (source == helpButton)
			{
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
				{
					DFcgTrace.trPrintf("In DAppletPreferences:actionPerformed:Help button pressed");
				}
				DFcgHelp.displayHelp("HIDC_APPLETPREF_HELPPB", this);			
			}
		}
	}
	/**
	 * User pressed OK; read preferences into DDsmApplet and the trace flags.
	 */
	private void ciGetPreferences()
	{

		String strDateFormat = new String();
		StringBuffer traceStrBuff = new StringBuffer();		StringBuffer tracefileBuff = new StringBuffer();

		if (isApplication != true)
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
			{
				DFcgTrace.trPrintf("In DAppletPreferences:doAppletPreferences(), in ciGetPreferences()");
			}

		// With the box checked the keyword text is parsed. Otherwise the else branch clears every
		// flag that ciInitPreferences tests, so the next opening shows the box unchecked.
		if (DFciGuiUtil.ciGetCheckboxValue(enableCheckBox) == true)
		{
			// The keyword text is read in both modes and parsed below whichever mode is active.
			DFciGuiUtil.ciGetEditFieldText(traceFlagsField,traceStrBuff);
			// In application mode the trace file is applied before the flag table is set up. The
			// table is created and cleared only on the first OK, so later OK presses add the new
			// keywords on top of flags that are already on.
			if (isApplication == true)
			{
				String traceStr = traceStrBuff.toString();

				DFciGuiUtil.ciGetEditFieldText(traceFileField,tracefileBuff);
				tracefile = new String();
				tracefile = tracefileBuff.toString();
				// Echoes the chosen keywords and file to standard output, independent of any trace
				// flag.
				System.out.println("Now start tracing with : " + traceStr + " in file " + tracefile);				
				DFcgTrace.setTraceFile(tracefile);
				if (isInitialized == false)
				{
					DFcgTrace.InitializeTraceFlags(traceids);
					DFcgTrace.trSetAllFlags(false);
					isInitialized = true;
				}				
			}
			else
			{
				// Only applet mode stores the text back into DDsmApplet.traceStr, which
				// ciInitPreferences shows next time. All flags are cleared here, so only the
				// listed keywords stay on.
				DDsmApplet.traceStr = traceStrBuff.toString();
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
					DFcgTrace.trPrintf("Traceflag string ="+DDsmApplet.traceStr);
		
				DFcgTrace.trSetAllFlags(false);
			}
			// Splits on commas, and StringTokenizer skips empty pieces, so ",,GUI" yields one
			// token. Each token is upper-cased and trimmed, so " gui , Nls" becomes GUI and NLS.
			java.util.StringTokenizer st = new java.util.StringTokenizer(traceStrBuff.toString(), ",");
			while ( st.hasMoreTokens() )
			{
				String token = st.nextToken();
				token = token.toUpperCase();
				token = token.trim();
				if ( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true )
				{
					DFcgTrace.trPrintf("Traceflag ="+token);
				}
				// Matching is exact equality, so PREF does not also turn on PREF_TREE. Keyword
				// order does not matter, since this loop only ever sets flags to true.
				if ( token.equals("GUI") )
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
				else if ( token.equals("NLS") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_NLS, true);
				else if ( token.equals("HELP") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_HELP, true);
				else if ( token.equals("TREE") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
				else if ( token.equals("COMGUI") )
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
				else if ( token.equals("SESSVERB") )
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
				else if ( token.equals("VERBINFO") )
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, true);
				else if ( token.equals("PERFORMANCE") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_PERFORMANCE, true);				
				else if ( token.equals("INSTR") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_INSTR, true);				
				else if ( token.equals("XML_OPT") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_XML_OPT, true);												
				else if ( token.equals("PREF_TREE") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_TREE, true);				
				else if ( token.equals("PREF") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF, true);				
				else if ( token.equals("PREF_DETAIL") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL, true);				
				else if ( token.equals("PREF_FDA") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_FDA, true);				
				else if ( token.equals("GEN_CW") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ, true);								
				else if ( token.equals("LIST") )
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_LIST, true);								

				else if ( token.equals("ALL") )
				{
					// ALL turns on the twelve flags below. PERFORMANCE, INSTR, GEN_CW and LIST
					// have to be named on their own.
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_NLS, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_HELP, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_XML_OPT, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_FDA, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_TREE, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, true);
				}
				else if ( token.equals("SERVICE") )
				{
					// SERVICE is shorthand for TREE, GUI, COMGUI and SESSVERB.
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
				}
				else if ( token.equals("ALLGUI") )
				{
					// ALLGUI sets the same flags as TREE, GUI and COMGUI together.
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, true);
				}
				else if ( token.equals("ALLPREF") ) 
				{
					// ALLPREF covers XML_OPT plus PREF, PREF_DETAIL and PREF_TREE, but not
					// PREF_FDA.
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_XML_OPT, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL, true);
					DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_TREE, true);				
				}
				else if ( token.equals("ALLSESS"))
				{
					// ALLSESS sets the same flags as SESSVERB plus VERBINFO.
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, true);
					DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, true);
				}
				else 
				{
					// An unknown keyword shows an alert naming the upper-cased, trimmed token, and
					// parsing then continues. Valid keywords before and after it still take
					// effect, e.g. "GUI,FOO,NLS" alerts on FOO and still sets GUI and NLS.
					new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DFcgNLSMsgs.COM_Inv_Trace_Keyword,new Object[] { new String(token) }), 1, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
				}
			} // end while loop
			// Printed without a flag check, after all tokens have been applied.
			DFcgTrace.trPrintf("Applet tracing is ON.");
			// The reports below read the flags just set, so they show the combined effect of all
			// keywords. For example, SERVICE alone reports TREE, GUI, COMGUI and SESSVERB.
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) == true)
			{
				DFcgTrace.trPrintf("Traceflag NLS enabled"+
					System.getProperty("line.separator")+
					"  locale = "+DFcgNLS.getLocaleString()+
					System.getProperty("line.separator")+
					"  mbcsLocale = "+DFcgNLS.mbcsLocale+
					System.getProperty("line.separator")+
					"  useLargeFonts = "+DFcgNLS.useLargeFonts+
					System.getProperty("line.separator")+
					"  Browser Platform = "+System.getProperty("os.name"));
				// The win.* desktop property names are Windows desktop properties, so they are
				// only queried when os.name starts with Win.
				if (System.getProperty("os.name").startsWith("Win"))
				{
					DFcgTrace.trPrintf("  Desktop menu font = "+
						Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.font")+
						System.getProperty("line.separator")+
						"  Desktop tooltip font = "+
						Toolkit.getDefaultToolkit().getDesktopProperty("win.tooltip.font"));
				}
				DFcgTrace.trPrintf("  Frame font = "+DFrame.defaultFrameFont+
					System.getProperty("line.separator")+
					"  Frame menu font = "+DFrame.defaultMenuFont+
					System.getProperty("line.separator")+
					"  Frame tooltip font = "+DFrame.defaultTooltipFont);
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP) == true)
			{
				DFcgTrace.trPrintf("Traceflag HELP enabled"+
					System.getProperty("line.separator")+
					"  helpIDMap = "+DFcgHelp.getHelpIDMap()+
					System.getProperty("line.separator")+
					"  helpDir = "+DFcgHelp.getHelpDir());
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE) == true)
			{
				DFcgTrace.trPrintf("Traceflag TREE enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
			{
				DFcgTrace.trPrintf("Traceflag GUI enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
			{
				DFcgTrace.trPrintf("Traceflag COMGUI enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM) == true)
			{
				DFcgTrace.trPrintf("Traceflag SESSVERB enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM_DUMP) == true)
			{
				DFcgTrace.trPrintf("Traceflag VERBINFO enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE) == true)
			{
				DFcgTrace.trPrintf("Traceflag PERFORMANCE enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_INSTR) == true)
			{
				DFcgTrace.trPrintf("Traceflag INSTR enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) == true)
			{
				DFcgTrace.trPrintf("Traceflag XML_OPT enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) == true)
			{
				DFcgTrace.trPrintf("Traceflag PREF_TREE enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF) == true)
			{
				DFcgTrace.trPrintf("Traceflag PREF enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL) == true)
			{
				DFcgTrace.trPrintf("Traceflag PREF_DETAIL enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_FDA) == true)
			{
				DFcgTrace.trPrintf("Traceflag PREF_FDA enabled");
			}
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ) == true)
			{
				DFcgTrace.trPrintf("Traceflag GEN_CW enabled");
			}			
		}
		else
		{
			// The message is checked before the clearing below, so it only appears if GUI tracing
			// was on until now.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
			{
				DFcgTrace.trPrintf("Applet tracing is all OFF now!");
			}
			// Clears the same sixteen flags that ciInitPreferences tests, so the unchecked state
			// round-trips.
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_NLS, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_HELP, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_TREE, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_GUI, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_COMGUI, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM, false);
			DFcgTrace.trSetFlag(DSharedTraceIds.DEBUG_IM_DUMP, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_PERFORMANCE, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_INSTR, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_XML_OPT, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_TREE, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GUI_PREF_FDA, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ, false);
			DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_LIST, false);
		}
		traceStrBuff = null;		tracefileBuff = null;

	}
	/**
	 * Read current preferences from DDsmApplet and the trace flags and show on dialog.
	 */
	private void ciInitPreferences()
	{
		// The box starts unchecked only when all sixteen flags are off. Any one flag on, however
		// it was set, shows the box checked.
		if (!DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) &&
			!DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) &&
			!DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM) &&
			!DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM_DUMP) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_INSTR) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_PERFORMANCE) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_FDA) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ) &&
			!DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_LIST))
		{
			DFciGuiUtil.ciSetCheckboxValue(enableCheckBox,false);
			// The flags text comes from DDsmApplet.traceStr in both branches; only the enabled
			// state of the widgets differs.
			DFciGuiUtil.ciSetEditFieldText(traceFlagsField,DDsmApplet.traceStr);
			DFciGuiUtil.ciDisEnableEditFieldText(traceFlagsField,false);
			DFciGuiUtil.ciDisEnableStaticText(traceEntryLabel,false);
			// traceFileField and traceFileLabel are created only in application mode, so they are
			// touched only under this check.
			if (isApplication == true)
			{
				DFciGuiUtil.ciSetEditFieldText(traceFileField,tracefile);
				DFciGuiUtil.ciDisEnableEditFieldText(traceFileField,false);
				DFciGuiUtil.ciDisEnableStaticText(traceFileLabel,false);
			}
		}
		else
		{
			DFcgTrace.trPrintf("initPrefs: traceflags enabled");
			DFciGuiUtil.ciSetCheckboxValue(enableCheckBox,true);
			DFciGuiUtil.ciSetEditFieldText(traceFlagsField,DDsmApplet.traceStr);
			DFciGuiUtil.ciDisEnableEditFieldText(traceFlagsField,true);
			DFciGuiUtil.ciDisEnableStaticText(traceEntryLabel,true);
			if (isApplication == true)
			{
				DFciGuiUtil.ciSetEditFieldText(traceFileField,tracefile);
				DFciGuiUtil.ciDisEnableEditFieldText(traceFileField,true);
				DFciGuiUtil.ciDisEnableStaticText(traceFileLabel,true);
			}
		}
	}
	/**
	 * NLS window.
	 */
	public void ciMakeWindowNLS()
	{
		appletLabel.setFont(DFciDialog.getDefaultHeaderFont());
		// Application mode uses the diagnostic message set and also labels the trace-file field.
		// Applet mode uses the applet preference messages and leaves traceFileLabel alone, since
		// it is not created then.
		if (isApplication == true)
		{
			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_TITLE));
			DFciGuiUtil.ciSetStaticText(appletLabel, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_TITLE));
			DFciGuiUtil.ciSetStaticText(noteLabel, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_NODE));
			DFciGuiUtil.ciSetBorderTitle(border, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_TRACE));
			DFciGuiUtil.ciSetCheckboxText(enableCheckBox, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_ENABLE_TRACEFLAGS));
			DFciGuiUtil.ciSetStaticText(traceEntryLabel, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_ENTER_TRACEFLAGS));
			DFciGuiUtil.ciSetStaticText(traceFileLabel, DFcgNLS.nlmessage(DSJ_JAVA_DIAGNOSTIC_ENTER_TRACEFILE));
		}
		else
		{
			DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSJ_APPLET_PREF_TITLE));
			DFciGuiUtil.ciSetStaticText(appletLabel, DFcgNLS.nlmessage(DSJ_APPLET_PREF_TITLE));
			DFciGuiUtil.ciSetStaticText(noteLabel, DFcgNLS.nlmessage(DSJ_APPLET_PREF_NOTE));
			DFciGuiUtil.ciSetBorderTitle(border, DFcgNLS.nlmessage(DSJ_APPLET_PREF_TRACEFLAGS));
			DFciGuiUtil.ciSetCheckboxText(enableCheckBox, DFcgNLS.nlmessage(DSJ_APPLET_PREF_ENABLE_TRACEFLAGS));
			DFciGuiUtil.ciSetStaticText(traceEntryLabel, DFcgNLS.nlmessage(DSJ_APPLET_PREF_ENTER_TRACEFLAGS));
		}
		// The button texts are the same in both modes.
		DFciGuiUtil.ciSetButtonText(okButton, DFcgNLS.nlmessage(DSJ_APPLET_PREF_OK_BUTTON));
		DFciGuiUtil.ciSetButtonText(cancelButton, DFcgNLS.nlmessage(DSJ_APPLET_PREF_CANCEL_BUTTON));
		DFciGuiUtil.ciSetButtonText(helpButton, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
	}
	/**
	 * Bring up Applet Preferences window.
	 */
	public static void doAppletPreferences(JFrame parent,boolean isApp)
	{
		// Construction builds the full window with all widgets disabled; ciInitPreferences then
		// sets their contents and enabled state from the current flags.
		DAppletPreferences daPrefs = new DAppletPreferences(parent,isApp);
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
		{
			DFcgTrace.trPrintf("In DAppletPreferences:doAppletPreferences()");
		}
		daPrefs.ciInitPreferences();
		// pack sizes the window after the field contents are set, and the 25-column fields fix its
		// preferred width.
		daPrefs.pack();
		// show() on this modal dialog blocks until actionPerformed disposes it, so buttonID is set
		// by the time the next line runs.
		daPrefs.show();

		// Only OK applies the dialog's values. Cancel, or any close that leaves buttonID at its
		// default, changes no flags.
		if (daPrefs.buttonID == OK_ID)
		{
			daPrefs.ciGetPreferences();
		}
		else if (daPrefs.buttonID == CANCEL_ID)
		{
			;
		}
		daPrefs = null;
	}
	/**
	 * Return the Button Panel..
	 */
	private javax.swing.JPanel getbuttonPanel()
	{

		// Buttons are created anew on each call, so this getter is meant to run once, from the
		// constructor.
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		helpButton = new javax.swing.JButton();
		okButton.setFont(defaultDialogFont);
		cancelButton.setFont(defaultDialogFont);
		helpButton.setFont(defaultDialogFont);
		buttonPanel = new javax.swing.JPanel();
		buttonPanel.setName("buttonPanel");
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);
		okButton.addActionListener(this);
		okButton.setActionCommand("OK");
		cancelButton.addActionListener(this);
		cancelButton.setActionCommand("Cancel");
		helpButton.addActionListener(this);
		helpButton.setActionCommand("Help");
		// Making OK the default button lets Enter submit the dialog through the same
		// actionPerformed path as a click.
		getRootPane().setDefaultButton(okButton);
		return buttonPanel;
	}
	/**
	* Return the Image Panel..
	*/
	private javax.swing.JPanel getimagePanel()
	{
			// Built once and reused on later calls.
			if (imagePanel == null)
			{
			imagePanel = new javax.swing.JPanel();
   			imagePanel.setLayout(new BorderLayout());               // New Layout
			// getImage returns a label only on its first call for this dialog, which matches this
			// panel being built only once.
			imagePanel.add("North",getImage());
		}
		return imagePanel;
   }
	/**
	 * Return the traceGroup.
	 */
	private javax.swing.JPanel gettraceGroup()
	{

		// One constraints object is reused for every component. GridBagLayout.setConstraints
		// stores a copy, so changing gbc afterwards does not affect components already set.
		GridBagConstraints gbc = new GridBagConstraints();
		border = new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(EtchedBorder.LOWERED));
		border.setTitleFont(defaultDialogFont);
		traceGroup = new javax.swing.JPanel();
		traceGroup.setLayout(new GridBagLayout());
		enableCheckBox = new javax.swing.JCheckBox();
		enableCheckBox.setFont(defaultDialogFont);
		enableCheckBox.addItemListener(this);
		enableCheckBox.addKeyListener(this);
		// A REMAINDER gridwidth ends the row, so the checkbox sits alone on the top row and
		// stretches across it.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(2,2,0,2);
		((GridBagLayout)traceGroup.getLayout()).setConstraints(enableCheckBox,gbc);
		traceGroup.add(enableCheckBox);
	   	traceNoteLabel = new javax.swing.JTextArea("");
		traceNoteLabel.setBounds(40,25,220,40);
		DFciGuiUtil.ciDisEnableStaticText(traceNoteLabel, false);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;		//Don't resize...
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(2,20,0,0);
		((GridBagLayout)tracePanel.getLayout()).setConstraints(traceNoteLabel,gbc);

   		spaceLabel2 = new javax.swing.JLabel();
   		DFciGuiUtil.ciSetStaticText(spaceLabel2,"    ");
   		DFciGuiUtil.ciDisEnableStaticText(spaceLabel2,false);
		DGuiUtil.ciSetGridBagConstraints(gbc,0,1,0.0,0.0,
		GridBagConstraints.CENTER,new Insets(0,3,0,0));
   		((GridBagLayout)tracePanel.getLayout()).setConstraints(spaceLabel2,gbc);

		// The trace-file label and field are created only in application mode, and every other
		// method guards access to them with the same check.
		if (isApplication == true)
		{
			traceFileLabel = new javax.swing.JLabel();
			traceFileLabel.setFont(defaultDialogFont);
			DFciGuiUtil.ciDisEnableStaticText(traceFileLabel, false);
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.anchor = GridBagConstraints.CENTER;
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.insets = new Insets(2,20,0,2);
			((GridBagLayout)traceGroup.getLayout()).setConstraints(traceFileLabel,gbc);
			traceGroup.add(traceFileLabel);
			if (isApplication == true)
			{
				traceFileField = new javax.swing.JTextField();
				traceFileField.setFont(defaultDialogFont);
				// Entry widgets start disabled; ciInitPreferences and itemStateChanged enable them
				// when tracing is on.
				DFciGuiUtil.ciDisEnableEditFieldText(traceFileField, false);
				traceFileField.setColumns(25);
				DGuiUtil.ciSetGridBagConstraints(gbc,0,1,1.0,0.0,
					GridBagConstraints.CENTER,new Insets(0,20,0,2));
				((GridBagLayout)traceGroup.getLayout()).setConstraints(traceFileField,gbc);
				traceGroup.add(traceFileField);
			}
		}

		// The flags label and field are added after the trace-file pair, so in application mode
		// the file entry appears above the flag entry.
		traceEntryLabel = new javax.swing.JLabel();
		traceEntryLabel.setFont(defaultDialogFont);
		DFciGuiUtil.ciDisEnableStaticText(traceEntryLabel, false);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(2,20,0,2);
		((GridBagLayout)traceGroup.getLayout()).setConstraints(traceEntryLabel,gbc);
		traceGroup.add(traceEntryLabel);

		traceFlagsField = new javax.swing.JTextField();
		traceFlagsField.setFont(defaultDialogFont);
		DFciGuiUtil.ciDisEnableEditFieldText(traceFlagsField, false);
		traceFlagsField.setColumns(25);
		DGuiUtil.ciSetGridBagConstraints(gbc,0,1,1.0,0.0,
			GridBagConstraints.CENTER,new Insets(0,20,0,2));
		((GridBagLayout)traceGroup.getLayout()).setConstraints(traceFlagsField,gbc);
		traceGroup.add(traceFlagsField);
		// The titled border gets its text later, from ciMakeWindowNLS.
		traceGroup.setBorder(border);
		return traceGroup;
	}
	/**
	 * Return the trace panel.
	 *
	 * @return the trace panel.
	 */
	private javax.swing.JPanel gettracePanel()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		// Stacks the header label, the wrapped note, a spacer and the trace group top to bottom in
		// one GridBag panel.
		tracePanel = new javax.swing.JPanel(); //Body Panel
		tracePanel.setLayout(new GridBagLayout());
		appletLabel = new javax.swing.JLabel();
		DGuiUtil.ciSetGridBagConstraints(gbc,0,2,2.0,0.0,
			GridBagConstraints.CENTER,new Insets(7,3,7,0));
		((GridBagLayout)tracePanel.getLayout()).setConstraints(appletLabel,gbc);
		tracePanel.add(appletLabel);

		noteLabel = new DTextArea("");
		noteLabel.setFont(DFciDialog.getDefaultFont());
		// Word wrap, no editing, transparency and the dialog's background make this text area read
		// as a multi-line label.
		noteLabel.setLineWrap(true);
		noteLabel.setWrapStyleWord(true);
		noteLabel.setEditable(false);
		noteLabel.setOpaque(false);
		noteLabel.setBackground(getBackground());
		noteLabel.setBounds(30,50,305,65);
		DGuiUtil.ciSetGridBagConstraints(gbc,0,1,2.0,0.0,
			GridBagConstraints.CENTER,new Insets(3,3,0,0));
		((GridBagLayout)tracePanel.getLayout()).setConstraints(noteLabel,gbc);
		tracePanel.add(noteLabel);
		JLabel spaceLabel1 = new javax.swing.JLabel();
		DFciGuiUtil.ciSetStaticText(spaceLabel1,"    ");
		DGuiUtil.ciSetGridBagConstraints(gbc,0,1,0.0,0.0,
			GridBagConstraints.WEST,new Insets(0,3,0,0));
		((GridBagLayout)tracePanel.getLayout()).setConstraints(spaceLabel1,gbc);
		tracePanel.add(spaceLabel1);
		// tracePanel must already exist here, because gettraceGroup sets constraints on
		// tracePanel's layout.
		traceGroup = gettraceGroup();
		DGuiUtil.ciSetGridBagConstraints(gbc,0,1,2.0,0.0,
			GridBagConstraints.WEST,new Insets(2,3,5,0));
		((GridBagLayout)tracePanel.getLayout()).setConstraints(traceGroup,gbc);
		tracePanel.add(traceGroup);
		return tracePanel;
}
	/**
	 * User checked button on the panel.
	 *
	 * @param event java.awt.event.ItemEvent
	 */

	
	public void itemStateChanged(ItemEvent event)
	{

		// Enables or disables the entry widgets from the checkbox's current value rather than from
		// the event, so the widgets always follow what is shown.
		if (DFciGuiUtil.ciGetCheckboxValue(enableCheckBox) == true)
		{
			DFciGuiUtil.ciDisEnableEditFieldText(traceFlagsField,true);
			DFciGuiUtil.ciDisEnableStaticText(traceEntryLabel,true);

			if (isApplication == true)
			{
				DFciGuiUtil.ciDisEnableEditFieldText(traceFileField,true);
				DFciGuiUtil.ciDisEnableStaticText(traceFileLabel,true);
			}
		}
		else		
		{
			DFciGuiUtil.ciDisEnableEditFieldText(traceFlagsField,false);
			DFciGuiUtil.ciDisEnableStaticText(traceEntryLabel,false);
			if (isApplication == true)
			{
				DFciGuiUtil.ciDisEnableEditFieldText(traceFileField,false);
				DFciGuiUtil.ciDisEnableStaticText(traceFileLabel,false);
			}
		}
		// The event's own state is used only for the trace message.
		if ( event.getStateChange() == ItemEvent.SELECTED )
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI) == true)
			{
				DFcgTrace.trPrintf("DAppletPreferences:itemStateChanged:Choice item is selected");
			}
		}
	}

	/**
	 * Return the Applet Preferences Image
	 *
	 * @return a label with the image icon, or null if the image was already loaded.
	 */
	private javax.swing.JLabel getImage()
	{
		javax.swing.JLabel fSwitchLabel = null;        
		// smallImg is cached on the dialog, so a second call finds it set and returns null without
		// building a label.
		if (smallImg == null)
		{
			smallImg = DDsmImageLoader.getImage("option32.gif");
			ImageIcon image;
			// When the loader returns null, an empty icon is used instead, so the label is still
			// created without the image.
			if (smallImg != null)
			{
				image = new ImageIcon(smallImg);
			}
			else
			{
				image = new ImageIcon();
			}
			fSwitchLabel = new JLabel(image);
			repaint();
		}
		return fSwitchLabel;
	}
}
