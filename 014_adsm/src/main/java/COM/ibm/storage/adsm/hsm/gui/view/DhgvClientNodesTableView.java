/*
 * Shows the client nodes in a table inside a Swing panel, with a toolbar above it and a
 * right-click menu, and keeps the shared client node actions of the main window in step with the
 * selected row. Add, edit, remove, sign on and sign off open dialogs for the selected node and
 * send the result to DhgvManageResourcesModel. As a DhgvManageResourceListener, clientNodeChanged
 * then applies add, remove and update events to the table model. View rows are mapped to model
 * rows through getOriginalRowIndex before any cell is read. Selection changes go through
 * setActionsEnabled, which enables the actions and picks the sign on or sign off label from the
 * status column. Every method that reaches the main window or the tree view needs
 * p_ManageResourcesModel to be set.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.hsm.gui.logic.DhglOptionDataController;
import COM.ibm.storage.adsm.hsm.gui.logic.HsmException;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * The Manage Resources Client Nodes Table View.
 */

public class DhgvClientNodesTableView extends JPanel
                                      implements DhgvManageResourceListener
{
   JLabel jlblClientNodesTitle    = new JLabel();
   BorderLayout lybrClientNodes   = new BorderLayout();
   JPanel jpnlButtonsAndTable     = new JPanel();
   BorderLayout lybrButtonsAndTable = new BorderLayout();
   JPanel jpnlButtons             = new JPanel();
   FlowLayout lyfwButtons         = new FlowLayout();
   JButton jbtnAdd                = new JButton();
   JButton jbtnRemove             = new JButton();
   JButton jbtnProperties         = new JButton();
   JButton jbtnSignOnSignOff      = new JButton();
   JScrollPane jscpClientNodeTable = new JScrollPane();

   /**
    * Table bean that shows the nodes; its view row order can differ from the model row order, so
    * callers convert with getOriginalRowIndex before reading cells.
    */
   UilMCSFTableBean mcsfClientNodeTable = new UilMCSFTableBean();
   /**
    * Holds one row per client node: column 0 is the node name, column 1 the machine name and
    * column 4 the connection status text. It is created in jbInit.
    */
   DhgvClientNodesTableModel mcsfClientNodeTableModel;

   /**
    * Source of the main window, its shared actions, the tree view and the node list itself;
    * getMain and getManageResourceView read through it.
    */
   DhgvManageResourcesModel p_ManageResourcesModel = null;

   /** Identification of the class that emitted the trace. */
   protected String p_sClassName = this.getClass().getName()
                                       .substring((this.getClass().getName()).lastIndexOf(".")+1);
   /**
    * Built from the simple class name, which field initialisers set before any constructor body
    * runs. For this class the prefix is "Entering DhgvClientNodesTableView.", and a subclass would
    * get its own name because getClass() is used.
    */
   protected String ENTERING = "Entering " + p_sClassName + ".";
   protected String INSIDE = p_sClassName + ".";

   public DhgvClientNodesTableView()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "DhgvClientNodesTableView()");
      }

      // On any failure while the panel is built, the error is traced, shown to the user with the
      // settings and log file names as message parameters, and the process ends with status 1.
      try
      {
        jbInit();
      }
      catch(Exception e)
      {
         DFcgTrace.trPrintf(INSIDE + "DhgvClientNodesTableView() -> " +
                            "Exception detected initializing the client nodes table.");
         DFcgTrace.trPrintf(INSIDE + "DhgvClientNodesTableView() -> " +
                            "If you have a local settings file " +
                            "dsmsm.cfg" +
                            " try to remove it and start the program again.");
         e.printStackTrace();
         JOptionPane.showMessageDialog(this,
                                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_INIT_NODE_TABLE_ERROR, new Object[] {"dsmsm.cfg", "dsmsm.log"}),
                                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                                       JOptionPane.ERROR_MESSAGE);
         DFcgTrace.trPrintf(INSIDE + "DhgvClientNodesTableView() -> System exit1\n");
         System.exit(1);
      }
   }

   public DhgvClientNodesTableView( DhgvManageResourcesModel a_ManageResourcesModel)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "DhgvClientNodesTableView(DhgvManageResourcesModel)");
      }

      // Must be assigned before jbInit, because jbInit builds the toolbar from getMain(), which
      // reads this field.
      p_ManageResourcesModel = a_ManageResourcesModel;

      try
      {
         // Same failure handling as the other constructor; only the trace text differs, so the log
         // shows which constructor failed.
         jbInit();
      }
      catch(Exception e)
      {
         DFcgTrace.trPrintf(INSIDE + "DhgvClientNodesTableView() -> " +
                            "Exception detected initializing the client nodes table.");
         DFcgTrace.trPrintf(INSIDE + "DhgvClientNodesTableView() -> " +
                            "If you have a local settings file " +
                            "dsmsm.cfg" +
                            " try to remove it and start the program again.");
         e.printStackTrace();
         JOptionPane.showMessageDialog(this,
                                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_INIT_NODE_TABLE_ERROR, new Object[] {"dsmsm.cfg", "dsmsm.log"}),
                                       DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                                       JOptionPane.ERROR_MESSAGE);
         DFcgTrace.trPrintf(INSIDE + "DhgvClientNodesTableView() -> System exit2\n");
         System.exit(1);
      }
   }

   /**
    * Initialize the display component.
    */
   private void jbInit() throws Exception
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "initialize()");
      }

      // The title label goes in the north of this panel and the toolbar and table panel fill the
      // centre; inside that panel the toolbar is north and the scroll pane is centre.
      this.setLayout(lybrClientNodes);

      jlblClientNodesTitle.setText("  " + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CONTENTS_OF,
         new Object[] {DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_CLIENT_NODES)}));
      jlblClientNodesTitle.setBackground(Color.lightGray);
      jlblClientNodesTitle.setOpaque(true);

      jpnlButtonsAndTable.setLayout(lybrButtonsAndTable);

      jpnlButtons.setBackground(Color.lightGray);
      jpnlButtons.setBorder(BorderFactory.createEtchedBorder());
      lyfwButtons.setAlignment(FlowLayout.LEFT);
      jpnlButtons.setLayout(lyfwButtons);
      // The toolbar is built from the main window's action objects, not from the button fields.
      // The popup menu in mcsfClientNodeTable_mouseClicked uses the same action objects, so
      // enabling or relabelling an action changes both.
      jpnlButtons.add(DFciGuiUtil.ciCreateTableToolbarButton(getMain().actClientNodeAdd, true));
      jpnlButtons.add(DFciGuiUtil.ciCreateTableToolbarButton(getMain().actClientNodeEdit, true));
      jpnlButtons.add(DFciGuiUtil.ciCreateTableToolbarButton(getMain().actClientNodeRemove, true));
      jpnlButtons.add(DFciGuiUtil.ciCreateTableToolbarButton(getMain().actClientNodeSignOnSignOff, true));

      // A new model is set on the table here; getTableModel reads it back from the table, and the
      // other methods use this field directly.
      mcsfClientNodeTableModel = new DhgvClientNodesTableModel();
      mcsfClientNodeTable.setModel(mcsfClientNodeTableModel);
      // Every other method reads the selection through getSelectedRow, which returns one row.
      mcsfClientNodeTable.setSelectionMode(0);
      mcsfClientNodeTable.addMouseListener(new MouseAdapter()
         {
            public void mouseClicked(MouseEvent e) { mcsfClientNodeTable_mouseClicked(e); }
         });
      mcsfClientNodeTable.addKeyListener(new KeyAdapter()
         {
            // Any key release, such as arrow keys moving the selection, enables the selection
            // actions. The status-dependent part of setActionsEnabled runs only when a row is
            // actually selected. The repaint redraws the toolbar with the new action states.
            public void keyReleased(KeyEvent e) { setActionsEnabled(true); jpnlButtons.repaint(); }
         });
      jscpClientNodeTable.getViewport().add(mcsfClientNodeTable, null);

      jpnlButtonsAndTable.add(jscpClientNodeTable, BorderLayout.CENTER);
      jpnlButtonsAndTable.add(jpnlButtons, BorderLayout.NORTH);

      this.add(jlblClientNodesTitle, BorderLayout.NORTH);
      this.add(jpnlButtonsAndTable, BorderLayout.CENTER);
   }

   /**
   * Open the client node logon dialog to add a new Client Node
   */
   void addClientNode()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "addClientNode()");
      }

      // With a row selected the new node is built from the table, not blank, before the dialog
      // edits it.
      DhgvClientNode clientNode = null;

      if (mcsfClientNodeTable.getSelectedRow() == -1)
      {
         clientNode = new DhgvClientNode();
      }
      else
      {
         clientNode = new DhgvClientNode(mcsfClientNodeTable);
      }
      // The dialog fills in clientNode; nothing reaches the model when it is cancelled.
      DhgvClientNodeLogon dialog = new DhgvClientNodeLogon(getMain(), clientNode, true, 1);
      if (!dialog.isOperationCanceled())
      {
         // A node the model already contains is updated only if the user answers YES to the
         // overwrite warning. NO or closing the dialog leaves the model unchanged.
         if (p_ManageResourcesModel.contains(clientNode))
         {
            int click = JOptionPane.showConfirmDialog(this,
                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_NODE_UPDATE),
                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_NODE_UPDATE_TITLE),
                           JOptionPane.YES_NO_OPTION);

            //switch update option
            switch (click)
            {
               case JOptionPane.YES_OPTION:
                  p_ManageResourcesModel.updateClientNode(clientNode);
                  break;
            }           
         }
         else
         {
            p_ManageResourcesModel.addClientNode(clientNode);
         }
      }

      // Runs whether or not the dialog was cancelled, so the tree selection goes back to where it
      // was whenever the file system view is shown.
      if (getManageResourceView().isFileSystemShown())
      {
         getManageResourceView().setPreviousSelectionPath();
      }
   }

   /**
   * Open the client node logon dialog to edit a Client Node
   */
   void editClientNode()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "editClientNode()");
      }

      // With no row selected the method only restores the tree selection.
      if (mcsfClientNodeTable.getSelectedRow() != -1)
      {
         // The node is fetched from the model by name pair, so the dialog edits the model's own
         // object, which is then passed to updateClientNode.
         DhgvClientNode clientNode = getSelectedClientNodeOnTable();

         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
         {
            DFcgTrace.trPrintf(INSIDE + "editClientNode() -> client node selected on table is: " + clientNode);
         }

         DhgvClientNodeLogon dialog = new DhgvClientNodeLogon(getMain(), clientNode, true, 2);
         if (!dialog.isOperationCanceled())
         {
            p_ManageResourcesModel.updateClientNode(clientNode);
         }
      }

      if (getManageResourceView().isFileSystemShown())
      {
         getManageResourceView().setPreviousSelectionPath();
      }
   }

   /**
   * Remove selected client node from table
   */
   void removeClientNode()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "removeClientNode()");
      }

      // The selected node is looked up twice, once for the confirmation text and once for the
      // removal; both depend on the selection not changing while the dialog is open.
      if (mcsfClientNodeTable.getSelectedRow() != -1)
      {
         int click = JOptionPane.showConfirmDialog(this,
                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_NODE_REMOVE,
                                             new Object[] {getSelectedClientNodeOnTable()}),
                           DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WARNING_MESSAGE),
                           JOptionPane.YES_NO_OPTION);

         //switch update option
         switch (click)
         {
            case JOptionPane.YES_OPTION:
               p_ManageResourcesModel.removeClientNode(getSelectedClientNodeOnTable());
               // The removed row can no longer be a valid selection, so the selection actions are
               // switched off.
               setActionsEnabled(false);
               break;
         }
      }

      if (getManageResourceView().isFileSystemShown())
      {
         getManageResourceView().setPreviousSelectionPath();
      }
   }

   /**
    * Display the client node property notebook.
    */
   public void showClientNodeProperties()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "showClientNodeProperties()");
      }
      // Nothing happens when no row is selected, because getSelectedClientNodeOnTable returns
      // null.
      DhgvClientNode t_oClientNode = this.getSelectedClientNodeOnTable();

      if(t_oClientNode != null)
      {
         try
         {
            // The options controller and the properties dialog are built in one step, so an
            // HsmException from either goes to the handler below. The handler traces the message,
            // errno and detail text and shows the detail text in an error dialog.
            DhgvClientNodeProps dlgOptions =
               new DhgvClientNodeProps( getMain().frame,  new DhglOptionDataController(t_oClientNode) );
         }
         catch(HsmException hsme)
         {
            DFcgTrace.trPrintf(INSIDE + "showClientNodeProperties() -> HSM Exception detected: message: " +
                               hsme.getMessage() + ", errno: " + hsme.getErrno() + ", detailed Message : " +
                               hsme.getDetailedMessage());
            hsme.printStackTrace();
            JOptionPane.showMessageDialog(this,
                                          "Error loading Client Node Properties ... " +
                                          hsme.getDetailedMessage(),
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
                                          JOptionPane.ERROR_MESSAGE);

         }
      }
   }

   /**
    * Sign on the selected client node
    */
   public void signOn()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "signOn()");
      }
   
      // Does nothing without a selection. A cancelled logon restores the previous tree selection
      // and disables the actions. A successful one updates the model, selects the node in the tree
      // and switches the shared action to sign off.
      DhgvClientNode clientNodeToSignOn = getSelectedClientNodeOnTable();

      if (clientNodeToSignOn != null)
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
         {
            DFcgTrace.trPrintf(INSIDE + "signOn() -> Attempt to Sign On " + clientNodeToSignOn.toString());
         }

         DhgvClientNodeLogon dialog = new DhgvClientNodeLogon(getMain(), clientNodeToSignOn, true, 0);
         if (!dialog.isOperationCanceled())
         {
            p_ManageResourcesModel.updateClientNode(clientNodeToSignOn);
            getManageResourceView().setSelectionPath();

            DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLSMsgs.DSI_SM_SIGN_OFF);
            getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_OFF_TOOLTIP));

            // Trying to view the file system for the node that has been logged on
            if (getManageResourceView().isFileSystemToShow())
            {
               // The file system view is opened only when the tree view asked for it, for example
               // after a double click through signOnOrShowFsData.
               if (getManageResourceView().showFileSystemData(clientNodeToSignOn))
               {
                  // avoids getting back to this method
                  getManageResourceView().setFileSystemToShow(false);
               }
            }

            // Re-enabling runs after the node was updated, so setActionsEnabled reads the new
            // status from column 4.
            setActionsEnabled(true);
         }
         else
         {
            getManageResourceView().setPreviousSelectionPath();
            setActionsEnabled(false);
         }
      }
   }

   /**
    * Sign off the selected client node
    */
   public boolean signOff()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "signOff()");
      }

      // Set to true only when an existing HsmSystem is deleted without an HsmException. A node
      // that had no HsmSystem is still marked not connected, but false is returned.
      boolean t_t_bSuccessfulSignOff = false;

      // The wait cursor is shown for this panel while the session is torn down and is reset just
      // before returning.
      setCursor(new Cursor(Cursor.WAIT_CURSOR));

      // Unlike signOn, the selected node is used without a null check, so a row must be selected
      // before this is called.
      DhgvClientNode clientNodeToSignOff = getSelectedClientNodeOnTable();

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
      {
         DFcgTrace.trPrintf(INSIDE + "signOff() -> " +
                            "Attempt to Sign Off " + clientNodeToSignOff.toString());
      }

      //Sign off all existent sessions
      if (clientNodeToSignOff.getHsmSystem() != null)
      {
         try
         {
            clientNodeToSignOff.getHsmSystem().deleteHsmSystem();
            t_t_bSuccessfulSignOff = true;
         }
         catch (HsmException hsme)
         {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
            {
               DFcgTrace.trPrintf(INSIDE + "signOff() -> " +
                            "HSM Exception detected deleting HsmSystem: " +
                            "message: " + hsme.getMessage() + ", errno: " + hsme.getErrno() + ", detailed Message : " +
                            hsme.getDetailedMessage());
            }

            t_t_bSuccessfulSignOff = false;
         }

         // The HsmSystem reference is cleared even when the deletion threw, so the node never
         // keeps a session object after sign off.
         clientNodeToSignOff.setHsmSystem(null);
      }

      // status 0: not connected
      clientNodeToSignOff.setStatus(0);
      // Status and model are updated whether the deletion succeeded or not, so the table shows the
      // node as not connected in both cases.
      p_ManageResourcesModel.updateClientNode(clientNodeToSignOff);

      DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLSMsgs.DSI_SM_SIGN_ON);
      getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_ON_TOOLTIP));

      // After sign off the right-hand view switches back to the client nodes table.
      getManageResourceView().showClientNodesTable();

      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      return t_t_bSuccessfulSignOff;
   }

   public void setSelectedClientNode(Object a_oSelectedObject)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "setSelectedClientNode(" + a_oSelectedObject + ")");
      }

      // Stays -1 unless the object is a DhgvClientNode found in the model and shown in the view.
      // For example, with the node in model row 3 and getOriginalRowIndex(0) returning 3, view row
      // 0 is selected.
      int row = -1;
      if (a_oSelectedObject instanceof DhgvClientNode)
      {
         int t_iModelRow = getClientNodeRow((DhgvClientNode)a_oSelectedObject);
         // The search stops at once when the model row is -1, leaving row at -1 so the selection
         // is cleared.
         for (int t_iView = 0; t_iModelRow != -1 && t_iView < mcsfClientNodeTable.getRowCount(); t_iView++)
         {
            if (mcsfClientNodeTable.getOriginalRowIndex(t_iView) == t_iModelRow)
            {
               row = t_iView;
               break;
            }
         }
      }

      // A negative row clears the selection and disables the actions; any other row is selected
      // and the actions are enabled.
      if (row < 0 || row > mcsfClientNodeTable.getRowCount())
      {
         mcsfClientNodeTable.clearSelection();
         setActionsEnabled(false);
      }
      else
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
         {
            DFcgTrace.trPrintf(INSIDE + "setSelectedClientNode() -> row to select is: " + row);
         }
         mcsfClientNodeTable.setRowSelectionInterval(row, row);
         setActionsEnabled(true);
      }
   }

   /**
    * Returns null when no row is selected. Otherwise the selected view row is converted to a model
    * row, and its node name (column 0) and machine name (column 1) are used to fetch the node from
    * the model. For example, view row 2 mapping to model row 5 looks up the node named in row 5.
    */
   public DhgvClientNode getSelectedClientNodeOnTable()
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "getSelectedClientNodeOnTable()");
      }

      if (mcsfClientNodeTable.getSelectedRow() != -1)
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
         {
            DFcgTrace.trPrintf(INSIDE + "getSelectedClientNodeOnTable() -> Selected row is " +
                               mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()));
         }

         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
         {
            DFcgTrace.trPrintf(INSIDE + "getSelectedClientNodeOnTable() -> Selected client is " +
                               (String) mcsfClientNodeTableModel.getValueAt(mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()),
                                                                            0));
         }
         // column 0: node name, column 1: machine name
         return p_ManageResourcesModel.getClientNode((String) mcsfClientNodeTableModel.getValueAt(mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()), 0),
                                                     (String) mcsfClientNodeTableModel.getValueAt(mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()), 1));
      }
      else
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
         {
            DFcgTrace.trPrintf(INSIDE + "getSelectedClientNodeOnTable() -> No row selected");
         }
      }
      return null;
   }

   /**
    * Returns the first model row, not view row, whose node name and machine name both equal the
    * node's, or -1 for null or no match. Rows are compared with equals on the cell values, so the
    * cells must be non-null.
    */
   public int getClientNodeRow(DhgvClientNode a_oClientNode)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "getClientNodeRow(" + a_oClientNode + ")");
      }

      if (a_oClientNode != null)
      {
         for (int t_iIndex = 0; t_iIndex < mcsfClientNodeTableModel.getRowCount(); t_iIndex++)
         {
            if (mcsfClientNodeTableModel.getValueAt(t_iIndex, 0).equals(a_oClientNode.getNodeName()) &&
                mcsfClientNodeTableModel.getValueAt(t_iIndex, 1).equals(a_oClientNode.getMachineName()))
            {
               if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
               {
                  DFcgTrace.trPrintf(INSIDE + "getClientNodeRow() -> " + t_iIndex);
               }
               return t_iIndex;
            }
         }
      }
      return -1;
   }

   /**
    * Mouse Clicked over table
    * Set the Edit and Remove button to enabled or disabled
    */
   void mcsfClientNodeTable_mouseClicked(MouseEvent e)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "mcsfClientNodeTable_mouseClicked(KeyEvent)");
      }

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
      {
         DFcgTrace.trPrintf(INSIDE + "mcsfClientNodeTable_mouseClicked() -> " +
                            "myMCSFTable.getValueAt(" + mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()) + ", " +
                            0 + "): " +
                            mcsfClientNodeTableModel.getValueAt(mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()),
                                                                0));
      }

      // A right click first selects the row under the pointer, so the actions reflect that row,
      // then builds a new popup menu from the shared actions on each click.
      if (SwingUtilities.isRightMouseButton(e))
      {
         int row = mcsfClientNodeTable.rowAtPoint(new Point(e.getX(), e.getY()));
         mcsfClientNodeTable.setRowSelectionInterval(row, row);
         setActionsEnabled(true);
         JPopupMenu jpmPopUpActions = new JPopupMenu();
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeSignOnSignOff));
         jpmPopUpActions.addSeparator();
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeAdd));
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeEdit));
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeRemove));
         jpmPopUpActions.addSeparator();
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeGlobalDeReactivate));
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeSpaceUsage));
         jpmPopUpActions.addSeparator();
         jpmPopUpActions.add(new JMenuItem(getMain().actClientNodeProperties));
         jpmPopUpActions.requestFocus();
         jpmPopUpActions.show(e.getComponent(), e.getX(), e.getY());
      }
      else
      {
         // A double click selects the node in the tree and lets the tree view decide between
         // signing on and showing the file system data.
         if (e.getClickCount() == 2)
         {
            // if the node is sign on listing the file systems or the
            // node is signed off, press sign on
            getManageResourceView().setSelectionPath();
            getManageResourceView().signOnOrShowFsData();
         }
         else
         {
            // enable or disables the actions based on the current selection
            if (mcsfClientNodeTable.getSelectedRow() == -1)
            {
               setActionsEnabled(false);
            }
            else
            {
               setActionsEnabled(true);
            }
         }
      }
   }

   /**
    * Same rule as the single click branch above, for callers that change the selection without a
    * mouse event.
    */
   void enableActions()
   {
      // enable or disables the actions based on the current selection
      if (mcsfClientNodeTable.getSelectedRow() == -1)
      {
         setActionsEnabled(false);
      }
      else
      {
         setActionsEnabled(true);
      }
   }

   /**
    * Set the Edit and Remove Buttons enabled or disabled.
    *
    * @param a_isEnabled                The boolean to indicate if actions should be enabled or not
    */
   void setActionsEnabled(boolean a_isEnabled)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "setActionsEnabled(" + a_isEnabled + ")");
      }

      // these actions are enabled only if something is selected
      getMain().actClientNodeEdit.setEnabled(a_isEnabled);
      getMain().actClientNodeRemove.setEnabled(a_isEnabled);
      getMain().actClientNodeSignOnSignOff.setEnabled(a_isEnabled);

      if (a_isEnabled && (mcsfClientNodeTable.getSelectedRow() != -1))
      {
         // column 4 holds the connection status
         if (((String) mcsfClientNodeTableModel.getValueAt(mcsfClientNodeTable.getOriginalRowIndex(mcsfClientNodeTable.getSelectedRow()),
                                                           4)).equals(
                                                              DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_NOT_CONNECTED)))
         {
            DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLSMsgs.DSI_SM_SIGN_ON);
            getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_ON_TOOLTIP));
            getMain().actClientNodeProperties.setEnabled(false);
            getMain().actClientNodeGlobalDeReactivate.setEnabled(false);
            getMain().actClientNodeSpaceUsage.setEnabled(false);
         }
         else
         {
            DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLSMsgs.DSI_SM_SIGN_OFF);
            getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_OFF_TOOLTIP));
            getMain().actClientNodeEdit.setEnabled(false);
            getMain().actClientNodeRemove.setEnabled(false);
            getMain().actClientNodeProperties.setEnabled(true);
            getMain().actClientNodeGlobalDeReactivate.setEnabled(true);
            getMain().actClientNodeSpaceUsage.setEnabled(true);
         }
      }
      else
      {
         DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLSMsgs.DSI_SM_SIGN_OFF);
         getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_OFF_TOOLTIP));
         // properties action is enabled only if something is selected and signed on.
         getMain().actClientNodeProperties.setEnabled(false);
         getMain().actClientNodeGlobalDeReactivate.setEnabled(false);
         getMain().actClientNodeSpaceUsage.setEnabled(false);
      }
   }

   /***************************************************************************
    *                      DhgvManageResourceListener
    **************************************************************************/

   /**
    * ClientNode change(add/remove/update) was done.
    * Update the table to reflect the changes.
    */
   public void clientNodeChanged(DhgvClientNodeEvent a_oClientNodeEvent)
   {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
      {
         DFcgTrace.trPrintf(ENTERING + "clientNodeChanged(DhgvClientNodeEvent)");
      }

      // Event types 0, 1 and 2 are add, remove and update, as the trace texts name them.
      switch (a_oClientNodeEvent.getType())
      {
         case 0:
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            {
               DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> CLIENT_NODE_ADD");
            }

            // Appends a row for the node. Nothing here checks for an existing row with the same
            // names.
            mcsfClientNodeTableModel.addRow(a_oClientNodeEvent.getClientNode());
            break;
         case 1:
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            {
               DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> CLIENT_NODE_REMOVE");
            }

            // The row is found by node and machine name in the model, so removal works whatever
            // the view order is; an unknown node is ignored.
            int row = getClientNodeRow(a_oClientNodeEvent.getClientNode());
            if (row != -1)
            {
               mcsfClientNodeTableModel.removeRow(row);
            }
            break;
         case 2:
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_DETAIL))
            {
               DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> CLIENT_NODE_CHANGED");
            }

            // The update receives the model row of the current selection. A false result is only
            // traced, and the table keeps its old values.
            if (!mcsfClientNodeTableModel.updateRow(a_oClientNodeEvent.getClientNode(),
                                                    getTable().getOriginalRowIndex(getTable().getSelectedRow())))
            {
               if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM))
               {
                  DFcgTrace.trPrintf(INSIDE + "clientNodeChanged() -> Table not updated");
               }
            }
            break;
      }
   }

   /**
    * Both branches use the same icon and differ only in label and tooltip; the enabled state is
    * applied after the text in either case.
    */
   public void setActionClientNodeSignOnSignOff(boolean a_isSignOn, boolean a_isEnabled)
   {
      if (a_isSignOn)
      {
         DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_ON));
         getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_authenticate.gif"));
         getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_ON_TOOLTIP));
      }
      else
      {
         DFciGuiUtil.ciSetActionText(getMain().actClientNodeSignOnSignOff, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_OFF));
         getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tb_node_authenticate.gif"));
         getMain().actClientNodeSignOnSignOff.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_SIGN_OFF_TOOLTIP));
      }

      getMain().actClientNodeSignOnSignOff.setEnabled(a_isEnabled);
   }

   /**
    * True selects the deactivate label, icon and tooltip, false selects the reactivate ones; the
    * enabled flag is applied afterwards in both cases.
    */
   public void setActionClientNodeGlobalDeReactivate(boolean a_isGlobalDeactivate, boolean a_isEnabled)
   {
      if (a_isGlobalDeactivate)
      {
         DFciGuiUtil.ciSetActionText(getMain().actClientNodeGlobalDeReactivate, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_DEACTIVATE));
         getMain().actClientNodeGlobalDeReactivate.putValue(AbstractAction.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tree_node_deactivated.gif"));
         getMain().actClientNodeGlobalDeReactivate.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_DEACTIVATE_TOOLTIP));
      }
      else
      {
         DFciGuiUtil.ciSetActionText(getMain().actClientNodeGlobalDeReactivate, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_REACTIVATE));
         getMain().actClientNodeGlobalDeReactivate.putValue(AbstractAction.SMALL_ICON, DDsmImageLoader.getImageIcon("icon_tree_node_managed.gif"));
         getMain().actClientNodeGlobalDeReactivate.putValue(AbstractAction.SHORT_DESCRIPTION, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_NODE_GLOBAL_REACTIVATE_TOOLTIP));
      }

      getMain().actClientNodeGlobalDeReactivate.setEnabled(a_isEnabled);
   }


   public UilMCSFTableBean getTable()
   {
      return mcsfClientNodeTable;
   }

   public DhgvClientNodesTableModel getTableModel()
   {
      // Reads the model back from the table and casts it, so it holds only while the model set in
      // jbInit is still in place.
      return (DhgvClientNodesTableModel) mcsfClientNodeTable.getModel();
   }

   public DhgvHsmMain getMain()
   {
      // Every action lookup in this class goes through here and needs p_ManageResourcesModel to be
      // set.
      return p_ManageResourcesModel.p_HsmMain;
   }

   public DhgvManageResourcesView getManageResourceView()
   {
      return p_ManageResourcesModel.p_HsmMain.manageResourceView;
   }

   public JTree getClientNodeTree()
   {
      return p_ManageResourcesModel.p_HsmMain.manageResourceView.jtreeClientNodes;
   }

}
