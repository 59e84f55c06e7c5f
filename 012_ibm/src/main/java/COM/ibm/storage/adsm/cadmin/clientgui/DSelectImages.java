package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DDialog;
import COM.ibm.storage.adsm.shared.clientgui.DFrame;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.clientgui.DTextArea;
import COM.ibm.storage.adsm.shared.comgui.ImageInfo;
import COM.ibm.storage.adsm.shared.comgui.NasFileLevelParams;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/* This class displays the select images dialog. The user can select
 * the NAS backup images to be used.
 */


public class DSelectImages extends DDialog
            implements ActionListener, TableModelListener, GlobalConst, RCConst,
                       dstypes, DFcgNLSMsgs{
    
    NasFileLevelParams nflParams = null;
    
    private JPanel buttonPanel = null;
    private JPanel imagesTablePanel = null;
    private JPanel imagesPanel = null;
    
    private JLabel dialogTitleText = null;
    private DTextArea instructTextArea     = null;
    private JButton okButton = null;
    private JButton cancelButton = null;
    private JButton helpButton = null;
    private JButton clearButton = null;
    private JTable imageList = null;

    private Object[] displayTable = null;
    /**
     * Field initializers run after the DDialog constructor and before initDialog, so the content
     * pane exists when initDialog uses it.
     */
    private Container contentPane = getContentPane();
    /**
     * This counts checked differential rows whose full image is an expiring base.
     * nflParams.expiringBaseSelectedCount is set from it only at the points in tableChanged.
     */
    private int numExpBaseDiffsSelected = 0;
    
    
    public DSelectImages(DFrame frame, NasFileLevelParams nflParams ) {
        // The title is left empty here and set later in ciMakeWindowNLS.
        super(frame, "", true );
        this.nflParams = nflParams;
        initDialog();
    }

    
    public void actionPerformed(ActionEvent event)
    {
        if( event.getSource() instanceof JButton )
        {
            JButton source = (JButton)event.getSource();
            
            if( source == helpButton )
            {
                DFcgHelp.displayHelp("HIDC_SELECTIMAGES_HELPPB", this);
            }
            else if( source == okButton )
            {
                setData();
                dispose();
            }
            else if( source == cancelButton )
            {
                // Cancel skips setData, so checkbox changes are not stored. Counts already written
                // to nflParams by tableChanged stay as they are.
                dispose();
            }
            else if( source == clearButton )
            {
                handleClearButton();
            }
        }
    }   // End actionPerformed


    public short ciDoSelectImages()
    {
        int status  = 0;
        
        pack();
        // The dialog is modal, so this blocks until the dialog is disposed. The status returned is
        // always 0.
        setVisible(true);
        
        return (short) status;
    }


    /**************************************************************************
    * Method:        loadImageDisplayTable
    * Description:   Loads image data into the table.
    * Input:         None
    * Output:        Nothing.
    * Return Code:   Nothing.
    **************************************************************************/

  private void loadImageDisplayTable()
  {
    String backupType   = null;
    boolean isSelected = false;
    boolean selectedImages[] = null;
    boolean areImagesSelected = false;
      
    // retrieve only those images that can be selected
    displayTable = nflParams.createTocTableForImageDisplay();
    
    Object[] colNames = {" " /* blank */, DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BACKUP_DATE),
                         DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFERB_BACKUP_TYPE)};

    imageList = new SelImageTable(this,colNames);
    imageList.getModel().addTableModelListener( this );

    if ( nflParams.areSelectedImagesInitialized() ) {
       selectedImages = nflParams.getSelectedImages();
       areImagesSelected = true;
    }

    for( int i = 0; i < displayTable.length; i++ )
    {
      // displayTable may end before its length. Entries after the first null are ignored.
      if ( displayTable[i] == null ) {
          break;
      }
      ImageInfo imgObj = ((NasFileLevelParams.TocTableElement)displayTable[i]).imgObj;
      // type 13 is a NAS full image
      if ( imgObj.type == 13 ) {
        backupType = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackChoice_NasFull);
      } else {
        backupType = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BackChoice_NasDiff);
      }

      if( areImagesSelected ) {
           // selectedImages is indexed by imageTableIndex, the image's position in the full image
           // list. displayTable holds only the selectable images, so its positions differ.
           isSelected=
              selectedImages[((NasFileLevelParams.TocTableElement)displayTable[i]).imageTableIndex];
      }
      else {
            isSelected=false;
      }
      
      ((DefaultTableModel)imageList.getModel()).addRow(  new Object[] {
                new Boolean( isSelected ),  
                imgObj.backupDate,
                backupType } );
        
    }
  

  }   // End loadImageDisplayTable
  
  private void setData()
  {
      DefaultTableModel dtm = ((DefaultTableModel)imageList.getModel());
      int len = dtm.getRowCount();
      
      boolean oneSelected = false;
        
      boolean selectedImages[] = nflParams.getSelectedImages();

      for(int i = 0; i < len; i++)
      {
          Boolean b = (Boolean)dtm.getValueAt(i, 0);
          boolean val = b.booleanValue();
          
          // Table row i matches displayTable[i] because rows were added in displayTable order. The
          // stored flag goes to imageTableIndex, not to the row.
          int index = ((NasFileLevelParams.TocTableElement)displayTable[i]).imageTableIndex;
          if( val )
          {
              oneSelected = true;
              
              selectedImages[index] = true;
          }
          else
              selectedImages[index] = false;
      }
      // If no row is checked, the selection is removed entirely instead of being kept as an
      // all-false array.
      if (!oneSelected)
          nflParams.removeSelectedImages();
  }

    /**************************************************************************
    * Method:        ciMakeWindowNLS
    * Description:   Set the constants in the window that is displayed.
    **************************************************************************/
  public void ciMakeWindowNLS()
  {
    String dialogTitle = "Select Images";

    DFciGuiUtil.ciSetDialogTitle(this, dialogTitle);

    String headerStr = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NdmpSelectImagesTitle, 
            new Object[] {nflParams.nodeName, nflParams.fsName});
    
    dialogTitleText.setText(headerStr);
    instructTextArea.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SelectBackupImagesDescription));
    okButton.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PIT_OK));
    cancelButton.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PIT_CANCEL));
    helpButton.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_HELP_BUTTON));
    clearButton.setText(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Clear));
  }   // End ciMakeWindowNLS


    /**************************************************************************
    * Method:        getbuttonPanel
    * Description:   Creates, lays out, and returns the button panel containing
    *                the "OK", "Clear", "Cancel" and "Help" buttons.
    **************************************************************************/

  private JPanel getbuttonPanel()
  {
    okButton     = new JButton();
    cancelButton = new JButton();
    helpButton   = new JButton();
    clearButton  = new JButton();

    okButton.setFont(DDialog.defaultDialogFont);
    cancelButton.setFont(DDialog.defaultDialogFont);
    helpButton.setFont(DDialog.defaultDialogFont);
    clearButton.setFont(DDialog.defaultDialogFont);
    
    buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout());
    buttonPanel.add(okButton);
    buttonPanel.add(clearButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);

    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener( this );
    clearButton.addActionListener( this );
    // Enter in the dialog triggers OK, which stores the selection.
    getRootPane().setDefaultButton(okButton);

    return buttonPanel;

  }   // End getbuttonPanel


    /**************************************************************************
    * Method:        getImagesPanel
    * Description:   Creates, lays out, and returns the images panel. This panel
    *                contains the description of what is displayed in the 
    *                images table panel lower down.
    **************************************************************************/

  private JPanel getImagesPanel()
  {
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();

    imagesPanel = new JPanel();
    imagesPanel.setName("textPanel");
    imagesPanel.setLayout(gridBag);

    dialogTitleText = new JLabel();
    instructTextArea = new DTextArea("");
    instructTextArea.setLineWrap(true);
    instructTextArea.setWrapStyleWord(true);
    instructTextArea.setEditable(false);
    // Giving the text area the label's background makes the wrapped instructions look like plain
    // label text.
    instructTextArea.setBackground(dialogTitleText.getBackground());

    dialogTitleText.setFont(DDialog.defaultHeaderFont);

    constraints.anchor  = GridBagConstraints.CENTER;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.gridheight = 1;
    constraints.insets = new Insets(3,5,0,5);
    constraints.weightx = 1.0D;
    constraints.weighty = 0.0D;
    gridBag.setConstraints(dialogTitleText, constraints );
    imagesPanel.add(dialogTitleText);


    instructTextArea.setFont(DDialog.defaultDialogFont);

    instructTextArea.setBounds(30, 50, 350, 50);
    DGuiUtil.ciSetGridBagConstraints(
        constraints, 0, 1, 0.0D, 0.0D, GridBagConstraints.WEST, new Insets(5,10,7,10));
    gridBag.setConstraints(instructTextArea, constraints);
    imagesPanel.add(instructTextArea);

    return imagesPanel;

  }   // End getImagesPanel


    /**************************************************************************
    * Method:        getImagesTablePanel
    * Description:   Creates, lays out, and returns the images table panel
    **************************************************************************/

  private JPanel getImagesTablePanel()
  {

    loadImageDisplayTable();
    // With auto-resize off, the preferred widths of 25, 200 and 100 set in SelImageTable are kept,
    // and the scroll pane scrolls instead of squeezing columns.
    imageList.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
    JScrollPane scrollPane = new JScrollPane( imageList );
    
    scrollPane.getViewport().setBackground( Color.white);
    
    imagesTablePanel = new JPanel();
    imagesTablePanel.setName("imagesPanel");
    imagesTablePanel.add(scrollPane);

    return imagesTablePanel;

  }   // End getImagesTablePanel


    /**************************************************************************
    * Method:        initDialog
    * Description:   sets up the Dialog Box to add panels to.
    **************************************************************************/

  private void initDialog()
  {
    setName(DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SelectImages));
    contentPane.setLayout(new BorderLayout());
    setModal(true);

    // Add the image panels to the dialog
    contentPane.add("North", getImagesPanel());
    contentPane.add("Center", getImagesTablePanel());

    // Add the buttons to the dialog
    contentPane.add("South", getbuttonPanel());

    addWindowListener(this);

    // This runs after every panel is built, because it sets text on the label, the text area and
    // all four buttons.
    ciMakeWindowNLS();
    
    // This must run after getImagesTablePanel has built and filled imageList. It counts rows that
    // were already checked from earlier selections.
    setNumExpBaseDiffsSelected();
  }   // End initDialog
  
  
  /** For the clear button */
  private void handleClearButton()
  {
      DefaultTableModel tm = ((DefaultTableModel)imageList.getModel());
      int len = tm.getRowCount();

      for(int i = 0; i < len; i++)
      {
            // Each setValueAt fires tableChanged as an UPDATE, so clearing runs the unselect path
            // for every checked row and adjusts the expiring-base counts.
            if (((Boolean)tm.getValueAt(i, 0)).booleanValue())
                tm.setValueAt(Boolean.FALSE, i, 0);
        }
    }

   /** Handles checking and unchecking of the image checkboxes; when a
   differential image is selected, the user may be asked to select its full image too. */
   public void tableChanged(TableModelEvent e)
   {
      boolean warnUser = false;

      // addRow fires INSERT events, so loading rows never reaches this code. Only edits to the
      // checkbox column do.
      if((e.getColumn() == 0) && (e.getType() == TableModelEvent.UPDATE))
      {
            DefaultTableModel dtm = ((DefaultTableModel)imageList.getModel());
            // A single checkbox edit reports the same first and last row, so the last row is the
            // one edited.
            int row = e.getLastRow();

            Boolean b = (Boolean)dtm.getValueAt(row, 0);

            if(b.booleanValue())
            {
              ImageInfo imgObj = ((NasFileLevelParams.TocTableElement)displayTable[row]).imgObj;

              // type 14 is a NAS differential image
              if ( imgObj.type == 14) {
                
                  ImageInfo fullImgObj = nflParams.getCorrespondingFull(imgObj);
                  if (fullImgObj.bExpiringBase) {
                      numExpBaseDiffsSelected++;
                      // if first exp base diff, always warn user
                      if (nflParams.expiringBaseSelectedCount == 0) {
                          warnUser = true;
                      }
                      else
                          nflParams.expiringBaseSelectedCount=numExpBaseDiffsSelected;
                                              
                  } else {
                      // warn if the corresponding full image is not checked
                      Boolean bFull = (Boolean) dtm.getValueAt(fullImgObj.tocTableIndex, 0);
                      if (bFull == false) {
                          warnUser = true;
                      }
                  }
                  if (warnUser == true) {
                     String stepsMessage =
                               DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SelectFullPrompt);
                     String msgBoxTitle = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE);
                     DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

                     // On yes, an expiring base only records the count, and a normal full gets its
                     // checkbox set. On no, the count drops to zero, so the next expiring-base
                     // pick asks again.
                     if(msgBox.msgAlertBoxString(stepsMessage,
                                            4, msgBoxTitle) == true)
                     {

                          if (fullImgObj.bExpiringBase) {
                          // regard the count as count of selected deltas- beyond just base.
                              nflParams.expiringBaseSelectedCount=numExpBaseDiffsSelected;

                          } else {
                              // This re-enters tableChanged for the full image's row. That row is
                              // not type 14, so no second prompt is raised from it.
                              dtm.setValueAt(new Boolean(true), fullImgObj.tocTableIndex, 0);
                          }
                         
                     } else {
                         // no, they don't want to select the full
                           if (fullImgObj.bExpiringBase)
                               nflParams.expiringBaseSelectedCount=0;
                     }
                 }

              }              
              
            }
            else {  // unselect
                ImageInfo imgObj = ((NasFileLevelParams.TocTableElement)displayTable[row]).imgObj;

                if (imgObj.type == 14) {
                    System.out.println("deselected delta");
                //if this was an exprBase unselected then decrement counter
                    ImageInfo fullImgObj = nflParams.getCorrespondingFull(imgObj);
                    if (fullImgObj.bExpiringBase) {
                        numExpBaseDiffsSelected--;
                        // The shared count is kept from going below zero. The local count has no
                        // such floor.
                        if (nflParams.expiringBaseSelectedCount > 0)
                            nflParams.expiringBaseSelectedCount--;  // adjust expir dlt count
                    }
                }
            }            
      }
      if (nflParams.expiringBase != null) {
          System.out.println("Exp base count: " + nflParams.expiringBaseSelectedCount);
      }
  }   // end tableChanged
   
    /** Count the selected differential images whose full image is an expiring base */
   private void setNumExpBaseDiffsSelected() {
         String str = null;
         
         DefaultTableModel dtm = ((DefaultTableModel)imageList.getModel());
         int len = dtm.getRowCount();

         for(int i = 0; i < len; i++)  {
           Boolean b = (Boolean)dtm.getValueAt(i, 0);
           if (b.booleanValue()) {
               // it's selected
              
              ImageInfo imgObj = ((NasFileLevelParams.TocTableElement)displayTable[i]).imgObj;
              if (imgObj.type == 14) {
                  // if delta has expiring base, count it
                  ImageInfo fullI = nflParams.getCorrespondingFull(imgObj);
                  if (fullI.bExpiringBase)
                      numExpBaseDiffsSelected++;
                  
              }
            }
        }
      str="num diffs with exp base selected = " + numExpBaseDiffsSelected;
      System.out.println(str);
    }

    private static class SelImageTable extends JTable
    {
      public static final int CHECKBOX = 0;
      public static final int DATE     = 1;
      public static final int TYPE      = 2;


      /** Keep around an instance of our table model. */
      private DefaultTableModel tableModel = null;


      /** Create a new SelImageTable */
      public SelImageTable(DSelectImages sd, Object[] cols)
      {
        super();
        // The model starts with 4 columns, but setColumnIdentifiers resizes it to the 3 names
        // given.
        tableModel = new DefaultTableModel( 0, 4);

        setModel(tableModel);
        tableModel.setColumnIdentifiers(cols);

        DefaultTableColumnModel dtcm = (DefaultTableColumnModel)getColumnModel();
        TableColumn tc = dtcm.getColumn(CHECKBOX);
        // Equal minimum, maximum and preferred widths pin the checkbox column at 25 pixels.
        tc.setPreferredWidth(25);
        tc.setMaxWidth(25);
        tc.setMinWidth(25);
        tc = dtcm.getColumn(DATE);
        tc.setPreferredWidth(200);
        tc = dtcm.getColumn(TYPE);
        tc.setPreferredWidth(100);

        setShowGrid(false);
        setRowSelectionAllowed(false);   // typically you want just a cell

      }


      /** Use this to give table entries some smarts */
      public Class getColumnClass(int col)
      {
        Class cls = super.getColumnClass(col);

        // A Boolean column class makes JTable render and edit this column as a checkbox.
        if(col == CHECKBOX)
          cls = Boolean.class;

        return cls;
      }           
      

      /** Make the cells only editable if it's a checkbox
       * @param rowIndex the row whose value to be queried; starts at 0.
       * @param columnIndex the column whose value to be queried; starts at 0.
       * @return <code>true</code> if the cell is editable;
       * <code>false</code> otherwise.
       */
      public boolean isCellEditable(int rowIndex, int columnIndex)
      {
        boolean editable = false;

        if(columnIndex == CHECKBOX)
            editable = true;

        return editable;
      }

   }

}
