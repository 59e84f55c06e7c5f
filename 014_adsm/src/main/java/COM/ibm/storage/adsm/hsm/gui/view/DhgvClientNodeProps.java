package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Communication;
import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.Hsm;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.DBasePrefEditorDialog;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsName;

import com.ibm.ps.uil.help.UilComponentLevelHelpItemBean;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.SwingUtilities;

/**
 * This class controls the read-only Client Node properties dialog.<br>
 * The following categories are displayed as notebook pages:
 * <p>
 * <table CELLSPACING=0 CELLPADDING=0 WIDTH=100% BORDER=0 >
 *  <tr valign=top >
 *   <th width="17%" align=left bgcolor="#CCCCCC" >
 *    <font size=-1 >Category</font>
 *   </th>
 *   <th width="*" align=left bgcolor="#CCCCCC" >
 *    <font size=-1 >Nodes</font>
 *   </th>
 *  </tr>
 *  <tr valign=top >
 *   <td width="17%" >General</td>
 *   <td width="*" >General</td>
 *  </tr>
 *  <tr valign=top >
 *   <td width="17%" >Server</td>
 *   <td width="*" >Server</td>
 *  </tr>
 *
 *  <tr valign=top >
 *   <td width="17%" >HSM</td>
 *   <td width="*" >HSM</td>
 *  </tr>
 *
 *  <tr valign=top >
 *   <td width="17%" >Policy</td>
 *    <td>Policy</td>
 *  </tr>
 *  <tr valign=top >
 *  <td width="17%" >Communication</td>
 *    <td>Communication</td>
 *  </tr>
 * </table>
 */
public class DhgvClientNodeProps extends DBasePrefEditorDialog implements DscrIOptionsName, DscrIOptionsFormat {


/**
 * Field initializers run only after super(...) returns, so both names are still null while the
 * superclass constructor runs.
 */
protected String p_sClassNameFull = getClass().getName();
/**
 * Keeps only the text after the last dot, so
 * "COM.ibm.storage.adsm.hsm.gui.view.DhgvClientNodeProps" becomes "DhgvClientNodeProps". A name
 * with no dot gives an index of -1 and is kept whole.
 */
protected String p_sClassName     = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);

private DhgvClientNodePropsGeneral generalNodeOpts;
private DhgvClientNodePropsServer serverNodeOpts;
private DhgvClientNodePropsPolicy policyNodeOpts;
private Hsm hsmNodeOpts;
private Communication communicationNodeOpts;

/**
 * Empty DhgvClientNodeProps constructor
 */
public DhgvClientNodeProps()
{ }


/**
 * This is the DhgvClientNodeProps constructor.
 *
 *  @param owner       - the owner of the dialog
 *  @param dataSource - the options' data controller
 */
public DhgvClientNodeProps(Object owner, DBaseOptionDataController dataSource)
{
  super(owner, dataSource, null);

  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering " + p_sClassName + ".DhgvClientNodeProps()");

  // Starts on the General help topic because General is the first tab.
  p_sHelpID = "HIDC_SM_CN_PROPS_GENERAL_HELPPB";
  
  // A failure while building the pages is only traced, never rethrown. The constructor then
  // returns with whatever pages were added before the failure.
  try
  {
    addNotebookElements();
  }
  catch (Exception e)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF))
      DFcgTrace.trPrintf(p_sClassName + ".DhgvClientNodeProps() -> " + e.toString());

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
    {
      // The stack trace is captured as text so it goes through the trace facility. The text is
      // trimmed to drop the trailing newline.
      ByteArrayOutputStream jbaosTrace = new ByteArrayOutputStream();
      e.printStackTrace(new PrintStream(jbaosTrace));
      DFcgTrace.trPrintf(p_sClassName + ".DhgvClientNodeProps() -> " + "Exception: " + e.toString() +
               "\n" + jbaosTrace.toString().trim());
    }
  }
} // end DhgvClientNodeProps(Object, DBaseOptionDataController)


/**
 *  This method calculates the size of the node properties dialog,
 *  keeping it smaller than its parent frame.
 */
public void setDialogSize()
{
  super.setDialogSize();
  // Packing first gives the dialog its preferred size, which is what gets compared against the
  // parent.
  p_jdlgBasePrefEditor.pack();

  int parentWidth = ((int)p_jfrmParent.getSize().getWidth());
  int parentHeight = ((int)p_jfrmParent.getSize().getHeight());

  // The dialog shrinks only when either packed dimension reaches its parent's. A parent of 800x600
  // at (100,50) gives a 760x560 dialog at (120,70), leaving a 20 pixel margin on every side.
  if ( (p_jdlgBasePrefEditor.getSize().getWidth() >= parentWidth) ||
       (p_jdlgBasePrefEditor.getSize().getHeight() >= parentHeight) )
    {
    p_jdlgBasePrefEditor.setSize(parentWidth - 40, parentHeight - 40);
    p_jdlgBasePrefEditor.setLocation((p_jfrmParent.getLocation().x + 20), (p_jfrmParent.getLocation().y + 20));

    SwingUtilities.updateComponentTreeUI(p_jdlgBasePrefEditor);
   } // end if

  
} // end setDialogSize()


// Component initialization.

/**
 *  This method creates each category page and adds it
 *  to the notebook.
 */
public void addNotebookElements() throws Exception
{

  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering " + p_sClassName + ".addNotebookElements()");

  setPrefEditorTitle(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NODE_OPTS));

  // read only
  setDisplayOnly(true);

  // Node Properties
  generalNodeOpts = new DhgvClientNodePropsGeneral(this);         // general page
  serverNodeOpts = new DhgvClientNodePropsServer(this);           // server page
  policyNodeOpts = new DhgvClientNodePropsPolicy(this);           // policy page
  hsmNodeOpts     = new Hsm(this);
  communicationNodeOpts = new Communication(this);

  // Tab order is General, Server, HSM, Policy, Communication, which differs from the order of the
  // fields.
  notebook.addPage(generalNodeOpts);
  notebook.addPage(serverNodeOpts);
  notebook.addPage(hsmNodeOpts);
  notebook.addPage(policyNodeOpts);
  notebook.addPage(communicationNodeOpts);


  // Set up the help for the notebook.
  notebook.getComponentLevelHelpView().setInitialHelpItem(
    new UilComponentLevelHelpItemBean(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL), DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL_FDA_DESC)));



  // Add each notebook page to the notebook page Vector.
  p_vNotebookPages.add(generalNodeOpts);
  // Keep this list in the same order as the tabs added above.
  p_vNotebookPages.add(serverNodeOpts);
  p_vNotebookPages.add(hsmNodeOpts);
  p_vNotebookPages.add(policyNodeOpts);
  p_vNotebookPages.add(communicationNodeOpts);

  
  // Add each notebook page listener to the notebook page.
  // GENERAL
  generalNodeOpts.addComponentListener(
     new ComponentAdapter()
     {
       // Fires each time this tab becomes visible. That is what triggers the first load of the
       // page.
       public void componentShown(ComponentEvent e)
       {
         generalNodeOpts_componentShown(e);
       } // end componentShown()
     }); // end generalNodeOpts.addComponentListener()

  // SERVER
  serverNodeOpts.addComponentListener(
     new ComponentAdapter()
     {
       public void componentShown(ComponentEvent e)
       {
          serverNodeOpts_componentShown(e);
       } // end componentShown()
     }); // end serverNodeOpts.addComponentListener()

  // HSM
  hsmNodeOpts.addComponentListener(
      new ComponentAdapter()
     {
          public void componentShown(ComponentEvent e)
          {
              hsmNodeOpts_componentShown(e);
          } // end componentShown()
      }); // end hsmNodeOpts.addComponentListener()
  
  // POLICY
  policyNodeOpts.addComponentListener(
     new ComponentAdapter()
     {
       public void componentShown(ComponentEvent e)
       {
          policyNodeOpts_componentShown(e);
       } // end componentShown()
     }); // end policyNodeOpts.addComponentListener()
  
  // COMMUNICATION
  communicationNodeOpts.addComponentListener(
      new ComponentAdapter()
      {
          public void componentShown(ComponentEvent e)
          {
              communicationNodeOpts_componentShown(e);
          }
      }
      );

} // end addNotebookElements()


/**
 *  This method returns the class name.
 *  @return - the class name
 */
public String getClassName()
{
  return p_sClassName;
}



/**
 *  This dialog is read only, so nothing is written.
 *  @return - always <b>false</b>
 */
public boolean writeAllPagePreferences(boolean confirmWrite)
{ // this is readonly so this method is ignored
  // Nothing is ever written because the dialog is display-only.
  return false;

} // end writeAllPagePreferences()


/**
 * This method is overridden to load the general page
 * as the starting page.
 */
public void loadDefaultPage()
{
	// None of the handlers read their event, so null is passed.
	generalNodeOpts_componentShown(null);	
}


// Notebook pages listener methods.

// Each page loads its data in a separate LoadData thread the first time it
// is shown. Once loaded, showing the page again only updates the status line.


// GENERAL
void generalNodeOpts_componentShown(ComponentEvent e)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering " + p_sClassName + ".generalNodeOpts_componentShown()");

  // The help ID follows the page being shown, so help opens that page's topic.
  p_sHelpID = "HIDC_SM_CN_PROPS_GENERAL_HELPPB";
  
  // if the data hasn't been loaded
  if (!generalNodeOpts.isOptionsLoaded())
  {
    // load data from server

    Thread t1 = new LoadData(generalNodeOpts, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL));
    // The load runs on its own thread so the event dispatch thread, which delivers componentShown,
    // is not blocked.
    t1.start();
  }

  // if the data was loaded and no load is in progress
  else if (!uilPulsatingWicky.isPulsating())
  {
    // just update status line
	  jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED, 
			  	new Object[]{DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERG_GENERAL)}));
  }
}

// SERVER
void serverNodeOpts_componentShown(ComponentEvent e)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering " + p_sClassName + ".serverNodeOpts_componentShown()");

  p_sHelpID = "HIDC_SM_CN_PROPS_SERVER_HELPPB";
  
  if (!serverNodeOpts.isOptionsLoaded())
  {
    Thread t1 = new LoadData(serverNodeOpts, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS));
    t1.start();
  }
  else if (!uilPulsatingWicky.isPulsating())
  {
    jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED, 
    		new Object[]{DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SERVER_OPTS)}));
  }
}


// HSM 
void hsmNodeOpts_componentShown(ComponentEvent e)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".hsmNodeOpts_componentShown()");
    
    p_sHelpID = "HIDC_SM_CN_PROPS_HSM_HELPPB";
    
    if (!hsmNodeOpts.isOptionsLoaded())
    {
        Thread t1 = new LoadData(hsmNodeOpts, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE));
        t1.start();
    }
    else if (!uilPulsatingWicky.isPulsating())
    {
        jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED, 
                new Object[]{DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERH_HSM_TITLE)}));
    }
}

// POLICY
void policyNodeOpts_componentShown(ComponentEvent e)
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    DFcgTrace.trPrintf("Entering " + p_sClassName + ".clientsNodeOpts_componentShown()");
  
  p_sHelpID = "HIDC_SM_CN_PROPS_POLICY_HELPPB";
  
  if (!policyNodeOpts.isOptionsLoaded())
  {
    Thread t1 = new LoadData(policyNodeOpts, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS));
    t1.start();
  }
  else if (!uilPulsatingWicky.isPulsating())
  {
	  jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED, 
	    		new Object[]{DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_POLICY_OPTS)}));
  }
}


  
// COMMUNICATION
void communicationNodeOpts_componentShown(ComponentEvent e)
{
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
        DFcgTrace.trPrintf("Entering " + p_sClassName + ".communicationNodeOpts()");
    p_sHelpID = "HIDC_SM_CN_PROPS_COMMUNICATION_HELPPB";
    
    if (!communicationNodeOpts.isOptionsLoaded())
    {
        Thread t1 = new LoadData(communicationNodeOpts, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_COMMUNICATION));
        t1.start();
    }
    else if (!uilPulsatingWicky.isPulsating())
    {
        jlblStatus.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SETTING_LOADED, 
                new Object[]{DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERC_GEN_COMMUNICATION)}));
    }
}


public boolean isSpaceManConsole()
{
    return true;
}






} // end class DhgvClientNodeProps
