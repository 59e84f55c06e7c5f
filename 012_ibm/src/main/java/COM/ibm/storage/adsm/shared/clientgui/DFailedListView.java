/*
 * Shows failed objects in a two-column table of reason and file name that the user can read but
 * not edit. ciCreateListView sets the localized title. ciInitListView centers the window, builds
 * the table over the shared model, loads each node of the given list and shows the dialog.
 * ciInsertItemToListView later appends single rows to that same model and raises the window. A
 * message that holds a newline has the text on either side of its first newline joined with a
 * space so it fits on one table row.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.FailedObjInfo;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/***********************************************************************/
/*                                                                     */
/*  DFailedListView.java                                               */
/*                                                                     */
/*  Implementation of dialog showing failed object                     */
/*                                                                     */
/***********************************************************************/

public class DFailedListView extends DDialog implements DFcgNLSMsgs
{
  /**
   * This is the size ciInitListView applies, replacing the 695 by 541 set in the first
   * constructor.
   */
  private static final int WindowWidth  = 550;  /* window width on restore  */
  private static final int WindowHeight = 375;  /* window height on restore */


  /**
   * Starts with no rows and two columns, and isCellEditable returning false makes every cell
   * read-only. ciInitListView and ciInsertItemToListView both add rows to this model.
   */
  DefaultTableModel model = new DefaultTableModel(0,2) {
      public boolean isCellEditable(int row, int column) {
          return false;
      }
  };

   
   public DcgSharedBaseController myController;

   public DFailedListView (JFrame ownDlg)
   {
      // Passes false for modal, so show() does not block and rows can still be inserted while the
      // dialog is up.
      super (ownDlg, "", false);
      this.setName("DFailedListView");
      this.setSize(695,541);

    }

   public DFailedListView (JFrame dlgParent, String dlgTitle)
   {
      super ( dlgParent, dlgTitle);
    }


    public void actionPerformed (ActionEvent e) {}

   /***********************************************************************/
   /*                                                                     */
   /*  ciCreateListView                                                   */
   /*                                                                     */
   /*  This method sets the title of the failed objects dialog.           */
   /*                                                                     */
   /***********************************************************************/
   
   public DFailedListView ciCreateListView () {      
      // Returns this so the call can be chained with ciInitListView.
      try {
         DFciGuiUtil.ciSetDialogTitle(this, DFcgNLS.nlmessage(DSI_FAILLIST_WINDOW_TITEL));
      } catch (NullPointerException ce) {}
      
      return this;
    }
   
   /***********************************************************************/
   /*                                                                     */
   /*  ciInitListView                                                     */
   /*                                                                     */
   /*  This method fills the dialog with the list of failed objects and   */
   /*  the reason for each failure, then shows it.                        */
   /*                                                                     */
   /***********************************************************************/


   public boolean ciInitListView( LinkedList_t pObjList)
   {
      Container cPane = this.getContentPane();
      Dimension screenSize = this.getToolkit().getScreenSize();

      // Centers the window. On a 1920 by 1080 screen, x = (1920 - 550) / 2 = 685 and y = (1080 -
      // 375) / 2 = 352 after integer division.
      setBounds((screenSize.width  - WindowWidth) / 2,
             (screenSize.height - WindowHeight) / 2,
             WindowWidth,
             WindowHeight);
      
      JTable table = new JTable(model);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      table.setRowSelectionAllowed(true);
      table.setCellSelectionEnabled(false);
      table.setFont( defaultDialogFont);
      // Row height follows the dialog font, so larger system fonts do not clip the rows.
      table.setRowHeight(this.getFontMetrics(defaultDialogFont).getHeight());

      JTableHeader header = table.getTableHeader();
      header.setFont( defaultDialogFont );
      header.setReorderingAllowed(false);

      JScrollPane scrollPane = new JScrollPane(table);

      scrollPane.getViewport().setBackground(Color.white);
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      // With auto-resize off, the columns keep their set widths. The two 300-pixel columns are
      // wider together than the 550-pixel window, and the horizontal scroll bar is always shown.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      Object[] headerName = null;
      try {
         headerName = new Object[] {DFcgNLS.nlmessage(DSI_FAILLIST_REASON),
                                    DFcgNLS.nlmessage(DSI_FAILLIST_FILENAME)};
      } catch (NullPointerException ce) {}
      // Column 0 holds the reason and column 1 the file name, matching the order of the values in
      // each added row.
      model.setColumnIdentifiers(headerName);

      // A null list still shows the dialog, with headers and no rows, and keeps it from being
      // resized.
      if (pObjList == null) {
         cPane.add("Center", scrollPane);
         addWindowListener(this);
         setResizable(false);
         this.show();
         return true;
      }
      // The first node is read before the loop, so the loop starts at 1 and each pass moves on
      // from the previous node.
      int numItemsInList = pObjList.GetNumItems(pObjList);
      llNode_t pNode = pObjList.GetNextItem(pObjList, null);
      FailedObjInfo pData = (FailedObjInfo) pObjList.GetData(pNode);
      
      // Only the first newline is replaced, so "Access denied\nSee log" becomes "Access denied See
      // log". A newline at index 0 is left as it is, since posCR must be above 0. The joined text
      // is written back into the FailedObjInfo.
      int posCR = pData.message.indexOf('\n');
      if (posCR > 0) {
         String partMessage = new String();
         String message = new String();
         message = pData.message.substring(0, posCR);
         message = message.concat(" ");
         partMessage = pData.message.substring(posCR+1, pData.message.length());
         message = message.concat(partMessage);
         pData.message = message;
      }
         
      Object[] objectList = {pData.message, pData.fullName};

      model.addRow(objectList);

      // Messages of the later nodes are added as they are, without the newline join.
      for (int i = 1; i < numItemsInList; i++)
        {
          pNode = pObjList.GetNextItem(pObjList, pNode);
          pData = (FailedObjInfo) pObjList.GetData(pNode);
          Object[] objectList2 = {pData.message, pData.fullName};
          model.addRow(objectList2);
       }
      DefaultTableColumnModel tcm = (DefaultTableColumnModel) table.getColumnModel();
      tcm.getColumn(0).setPreferredWidth(300);
      tcm.getColumn(1).setPreferredWidth(300);

      cPane.add("Center", scrollPane);
      addWindowListener(this);
      setResizable(true);
      this.show();
      
      return true;
    }

   /***********************************************************************/
   /*                                                                     */
   /*  ciInsertItemToListView                                             */
   /*                                                                     */
   /*  This method adds a failed object to the list                       */
   /*                                                                     */
   /***********************************************************************/
   
   public boolean ciInsertItemToListView(FailedObjInfo pFailedInfo)
   {
      // posCR starts at 0 so that a null message skips the join. The NullPointerException from
      // indexOf is caught, and the row is still added.
      int posCR = 0;
      try {
         posCR = pFailedInfo.message.indexOf('\n');
      } catch (NullPointerException ce) {}
      if (posCR > 0) {
         String partMessage = new String();
         String message = new String();
         message = pFailedInfo.message.substring(0, posCR);
         message = message.concat(" ");
         partMessage = pFailedInfo.message.substring(posCR+1, pFailedInfo.message.length());
         message = message.concat(partMessage);
         pFailedInfo.message = message;
      }
      
      Object[] objectList = {pFailedInfo.message, pFailedInfo.fullName};
      try {
         model.addRow(objectList);
      } catch (NullPointerException ce) {}
      // Brings the dialog above other windows so the new failure can be seen.
      toFront(); 
      return true;
    }

   /***********************************************************************/
   /*                                                                     */
   /*  ciMakeWindowNLS                                                    */
   /*                                                                     */
   /*  This dialog has no static text to set here.                        */
   /*                                                                     */
   /***********************************************************************/
     
   public void ciMakeWindowNLS()
   {
    }



   /***********************************************************************/
   /*                                                                     */
   /*  ciWindowToFront                                                    */
   /*                                                                     */
   /*  This method brings the dialog window (back) to the top and sets    */
   /*  the focus to it.                                                   */
   /*                                                                     */
   /***********************************************************************/

   public void ciWindowToFront()
   {
      // For a window that is already visible, show() brings it to the front.
      show();
   }

}
