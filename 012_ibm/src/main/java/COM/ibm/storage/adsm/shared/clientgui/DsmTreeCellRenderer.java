/*
 * Draws each row of a client tree as one reused Swing panel that holds a selection-state box and a
 * node label with an icon. The constructors store the owning DHierArrayView, load every icon
 * through DDsmImageLoader and build the panel hierarchy once in initRenderer, which also pushes
 * the tree's background and foreground colors onto that view. For each row,
 * getTreeCellRendererComponent reads the node's selection state, type and name from the tree's
 * dsDataStorage. It turns the state into a check icon with SelStateToImageIndex and the type into
 * a node icon with MapNodeToImageIcon, then picks colors from selection and focus. Because one set
 * of panels serves every row, the rendering path must overwrite every icon, text and color it
 * relies on, or values from the previously drawn row show through.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DMiscUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.DcgDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgImageDirNode;
import COM.ibm.storage.adsm.shared.comgui.DcgNASImageNode;
import COM.ibm.storage.adsm.shared.comgui.DcgWASGroupLeaderNode;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

// Tree cell renderer for the client trees.
//
// It creates a JPanel containing a selection box
// and an icon, and returns that JPanel back
// as the replacement for the tree label when
// a tree component needs to be drawn

public class DsmTreeCellRenderer
extends DefaultTreeCellRenderer
implements GlobalConst, dstypes
{
  // instance variables
  private DHierArrayView workingTree;

  /**
   * labelPanel holds typeLabel and carries the row highlight background, checkImgPanel holds the
   * check box, and returnPanel wraps both and is the component handed back for every row.
   */
  private JPanel labelPanel;
  private JPanel checkImgPanel;
  private JPanel returnPanel;

  /**
   * Shows the node's selection-state icon in a fixed 12x12 slot and is exposed through
   * getCheckButton; typeLabel shows the node icon and name.
   */
  private JLabel checkButton;
  private DUnicodeLabel typeLabel;

  /**
   * A single FlowLayout instance is shared by all three panels, configured in initRenderer with a
   * 1-pixel horizontal gap and no vertical gap.
   */
  private FlowLayout fl;

  /**
   * Per-row scratch values overwritten while rendering a DFcgTreeLink node, so they always hold
   * whatever the last drawn row produced.
   */
  private int selState;
  private ImageIcon stateImage;
  private short nodeType;
  private ImageIcon nodeImage;

  /**
   * Chosen in initRenderer, from the desktop colors or plain white and black; with fixed colors
   * treeBgColor also serves as the text color of a focused selected row.
   */
  private Color treeBgColor;
  private Color treeFgColor;
  /**
   * Background of a focused selected row when desktop colors are not used.
   */
  private Color darkBlue;

  /**
   * When false the check label is never added to checkImgPanel, although its icon is still updated
   * on every render.
   */
  private boolean renderCheckbox;

  // Node images

   // Folder and selection state images
   protected ImageIcon closedFolder;
   protected ImageIcon openFolder;
   protected ImageIcon fileImg;
   /**
    * emptydir, fulldir, halffull and checkdir are the selection-state icons returned by
    * SelStateToImageIndex; the folder, drive, machine and network icons are node icons.
    */
   public ImageIcon emptydir;
   protected ImageIcon fulldir;
   protected ImageIcon halffull;
   protected ImageIcon checkdir;
   protected ImageIcon drive;
   public ImageIcon machineImg;
   protected ImageIcon dirSelection;

   // Inactive folder
   protected ImageIcon inactiveOpen;
   protected ImageIcon inactiveClosed;

   // Excluded folder
   protected ImageIcon excludedOpen;
   protected ImageIcon excludedClosed;

   protected ImageIcon nodesImg;
   protected ImageIcon networkImg;

   protected ImageIcon descriptionImg;
   protected ImageIcon backupsetImg;
   protected ImageIcon systemobjectImg;
   protected ImageIcon indivSysObjImg;
   protected ImageIcon rawDir;
   protected ImageIcon rawObj;
   protected ImageIcon imageDir;
   protected ImageIcon imageFsObj;
   protected ImageIcon imageFsIaObj;
   protected ImageIcon imageRawObj;
   protected ImageIcon imageRawIaObj;

   // WAS node
   protected ImageIcon wasMachineNode;
   /**
    * Active and inactive variants chosen by MapNodeToImageIcon for type 46, and returned directly
    * for types 52 to 57.
    */
   protected ImageIcon wasNDActiveNode;
   protected ImageIcon wasNDInactiveNode;
   protected ImageIcon wasAppActiveNode;
   protected ImageIcon wasAppInactiveNode;

  // constructors
  public DsmTreeCellRenderer(DHierArrayView tree)
  {
    super();
    darkBlue = new Color(8, 36, 107);  // dark blue
    workingTree = tree;
    renderCheckbox = true;

    // Must run after workingTree is assigned, because initRenderer sets that tree's colors and row
    // height.
    initRenderer();

  }

  // constructors
  public DsmTreeCellRenderer(DHierArrayView tree, boolean renderCheckbox)
  {
    super();
    darkBlue = new Color(8, 36, 107);  // dark blue
    workingTree = tree;
    // Lets a caller leave the selection box out of every row while keeping the same layout code.
    this.renderCheckbox = renderCheckbox;

    initRenderer();
  }

  /**
   * Loads all icons, chooses the tree colors, then nests checkImgPanel and labelPanel inside
   * returnPanel so later renders only change icons, text and colors.
   */
  private void initRenderer()
  {
    fileImg = DDsmImageLoader.getImageIcon("file.gif");
    closedFolder = DDsmImageLoader.getImageIcon("closefdr.gif");
    openFolder = DDsmImageLoader.getImageIcon("openfldr.gif");
    emptydir = DDsmImageLoader.getImageIcon("selectn.gif");
    fulldir = DDsmImageLoader.getImageIcon("selectf.gif");
    checkdir = DDsmImageLoader.getImageIcon("selecta.gif");
    halffull = DDsmImageLoader.getImageIcon("selectp.gif");
    nodesImg = DDsmImageLoader.getImageIcon("nodes.gif");
    machineImg = DDsmImageLoader.getImageIcon("machine.gif");
    closedFolder =  DDsmImageLoader.getImageIcon("closefdr.gif");
    drive = DDsmImageLoader.getImageIcon("drive.gif");
    inactiveOpen = DDsmImageLoader.getImageIcon("openfldi.gif");
    inactiveClosed = DDsmImageLoader.getImageIcon("closefdi.gif");
    excludedOpen = DDsmImageLoader.getImageIcon("openflde.gif");
    excludedClosed = DDsmImageLoader.getImageIcon("closefde.gif");
    networkImg = DDsmImageLoader.getImageIcon("network.gif");

    descriptionImg = DDsmImageLoader.getImageIcon("descrip.gif");
    backupsetImg = DDsmImageLoader.getImageIcon("bkset16.gif");
    systemobjectImg = DDsmImageLoader.getImageIcon("sysobj16.gif");
    indivSysObjImg = DDsmImageLoader.getImageIcon("db16.gif");
    rawDir = DDsmImageLoader.getImageIcon("rawdir16.gif");
    rawObj = DDsmImageLoader.getImageIcon("raw16.gif");
    imageDir = DDsmImageLoader.getImageIcon("imagedir16.gif");
    imageFsObj = DDsmImageLoader.getImageIcon("fsimage16.gif");
    imageFsIaObj = DDsmImageLoader.getImageIcon("fsimageia16.gif");
    imageRawObj = DDsmImageLoader.getImageIcon("rawimage16.gif");
    imageRawIaObj = DDsmImageLoader.getImageIcon("rawimageia16.gif");

    // WAS node
    wasMachineNode = DDsmImageLoader.getImageIcon("was_machine_node.gif");
    wasNDActiveNode = DDsmImageLoader.getImageIcon("was_ndactive.gif");
    wasNDInactiveNode = DDsmImageLoader.getImageIcon("was_ndinactive.gif");
    wasAppActiveNode = DDsmImageLoader.getImageIcon("was_appactive.gif");
    wasAppInactiveNode = DDsmImageLoader.getImageIcon("was_appinactive.gif");


    // Only the four core icons are checked, and the message is printed only when the DEBUG_GUI
    // trace flag is on; any other icon that fails to load goes unreported here.
    if (((closedFolder == null)
        || (openFolder == null)
        || (drive == null)
        || (fileImg == null))
        && DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))
    {
      DFcgTrace.trPrintf( "DsmCellRenderer images are NULL" );
    }

    if (DFrame.useDesktopColors)
    {
      treeBgColor = DFrame.windowColor;
      treeFgColor = DFrame.windowFontColor;
    }
    else
    {
      treeBgColor = Color.white;
      treeFgColor = Color.black;
    }
    workingTree.setBackground(treeBgColor);
    workingTree.setForeground(treeFgColor);

    // A fixed preferred size keeps the check slot the same width whether or not an icon is set.
    checkButton = new JLabel();
    checkButton.setPreferredSize(new Dimension(12, 12));
    fl = new FlowLayout();
    fl.setHgap(1);
    fl.setVgap(0);
    checkImgPanel = new JPanel(fl);
    if (renderCheckbox)
    {
      checkImgPanel.add(checkButton);
    }
    checkImgPanel.setBackground(treeBgColor);

    labelPanel = new JPanel(fl);
    typeLabel = new DUnicodeLabel();
    typeLabel.setBackground(treeBgColor);
    typeLabel.setForeground(treeFgColor);
    labelPanel.add(typeLabel);

    returnPanel = new JPanel(fl);
    returnPanel.add(checkImgPanel);
    returnPanel.add(labelPanel);
    returnPanel.setBackground(treeBgColor);
    returnPanel.setForeground(treeFgColor);

    // Row height and renderer size are taken from returnPanel's current size at this point, before
    // any row has been rendered.
    workingTree.setRowHeight(returnPanel.getHeight());
    this.setSize(returnPanel.getSize());
  }

  /**
   * return the selection state image icon button (JLabel) for this node
   */
  public final JLabel getCheckButton()
  {
    return checkButton;

  }

   // This is the function called by the renderer to draw this component
   //
   // JTree tree - the tree that the object is inserted into; it is a
   //              DHierArrayView whose data storage describes the nodes
   // Object value - the DefaultMutableTreeNode being drawn
   // boolean selected - if the node is selected
   // boolean expanded  - if the node is expanded
   // boolean leaf  - if the node is a leaf
   // int row  - the row being drawn
   // boolean hasFocus - if this tree has focus
  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                          boolean selected, boolean expanded,
                                          boolean leaf, int row,
                                          boolean hasFocus)
  {
    DFcgTreeLink treeNode = null;

    DefaultMutableTreeNode         currentTreeNode= null;
    // This local shadows the field, so storage lookups use the tree being painted; a tree that is
    // not a DHierArrayView makes this cast throw ClassCastException.
    DHierArrayView workingTree = (DHierArrayView) tree;
    Object                   userObject = null;

    Color backColor = null;
    Color textColor = null;

    // Any other value type leaves currentTreeNode null, and the panel is then returned exactly as
    // the previous row left it.
    if (value instanceof DefaultMutableTreeNode)
      currentTreeNode = (DefaultMutableTreeNode)value;

    if ((DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))
        && (currentTreeNode == null)
        && DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))
    {
      DFcgTrace.trPrintf( "getTreeCellComponent: DefaultMutableTreeNode is NULL!!!!" );
    }

    if (currentTreeNode != null)
    {
      userObject = currentTreeNode.getUserObject();
    }

    if (userObject != null)
    {
      // A String user object skips all configuration and also returns the panel unchanged.
      if( (!(userObject instanceof String)) )
      {
        if( (userObject instanceof DFcgTreeLink) )
        {
          treeNode = (DFcgTreeLink)userObject;
        }

        // colors for focused selection, unfocused selection and unselected rows
        Color selBackColor;
        Color selTextColor;
        Color noFocusBackColor;
        Color noFocusTextColor;
        Color plainBackColor;
        Color plainTextColor;

        // Three color pairs are prepared: focused selection, unfocused selection (light gray) and
        // unselected rows.
        if (DFrame.useDesktopColors)
        {
          selBackColor = DFrame.selItemColor;
          selTextColor = DFrame.selItemFontColor;
          noFocusBackColor = Color.lightGray;
          noFocusTextColor = DFrame.windowFontColor;
          plainBackColor = DFrame.windowColor;
          plainTextColor = DFrame.windowFontColor;
        }
        else
        {
          selBackColor = darkBlue;
          // Uses the tree background, white in this branch, as text over the dark blue selection.
          selTextColor = treeBgColor;
          noFocusBackColor = Color.lightGray;
          noFocusTextColor = Color.black;
          plainBackColor = treeBgColor;
          plainTextColor = Color.black;
        }

        // Any user object that is not a DFcgTreeLink gets an empty checkbox and the selection
        // colors, with the closed folder icon and placeholder text.
        if(treeNode == null)
        {
          // A non-link user object still resets the check icon, node icon, text and colors, so
          // nothing from the prior row remains visible.
          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))
          {
            DFcgTrace.trPrintf( "getTreeCellComponent: treeNode is null" );
          }
          nodeImage = closedFolder;
          String s = "Temp";

          checkButton.setIcon(emptydir);
          typeLabel.setIcon(nodeImage);
          typeLabel.setText(s);

          // set the colors depending on selection
          if (selected)
          {
            // For example, a selected row in a focused tree gets selBackColor and selTextColor,
            // while the same row without focus gets light gray with noFocusTextColor.
            backColor = hasFocus ? selBackColor : noFocusBackColor;
            textColor = hasFocus ? selTextColor : noFocusTextColor;
          }
          else
          {
            backColor = plainBackColor;
            textColor = plainTextColor;
          }

          labelPanel.setBackground(backColor);
          typeLabel.setForeground(textColor);

          if (DFcgTrace.trIsFlagEnabled( DSharedTraceIds.DEBUG_GUI ))
          {
            DFcgTrace.trPrintf( "getTreeCellComponent: Setting defaults in display for Temp node" );
          }
          return returnPanel;
        }

        // The storage supplies an int state; for example, state 2 maps to fulldir, and any unknown
        // state maps to emptydir.
        selState = workingTree.dsDataStorage.cgGetSelectionState(treeNode);
        stateImage = SelStateToImageIndex(selState);

        checkButton.setIcon(stateImage);

        // set the colors depending on selection
        if (selected)
        {
          backColor = hasFocus ? selBackColor : noFocusBackColor;
          textColor = hasFocus ? selTextColor : noFocusTextColor;
        }
        else
        {
          backColor = plainBackColor;
          textColor = plainTextColor;
        }

        labelPanel.setBackground(backColor);
        typeLabel.setForeground(textColor);

        // The node type decides both the icon and whether the directory branch below is taken.
        nodeType = workingTree.dsDataStorage.cgGetNodeType(treeNode);
        nodeImage = MapNodeToImageIcon(nodeType, treeNode);

        String s = workingTree.dsDataStorage.cgGetNodeName(treeNode);

        // For non-directory types the name is shown as stored, including any leading delimiter.
        if(nodeType != 2)
        {
          typeLabel.setIcon(nodeImage);
          typeLabel.setText(s);
        }

        // Directory nodes (type 2) show an open/closed, excluded or inactive folder
        else
        {
          // The data item is cast to DcgDirNode, so type 2 nodes must carry one. The base folder
          // icon is set first, then the excluded icon, then the inactive icon, so a later check
          // wins. An expanded, excluded directory whose sAttrib.active is 2 therefore shows
          // inactiveOpen.
          DFcgBaseNode nodeRoot = workingTree.dsDataStorage.cgGetDataItem(treeNode);
          short operationType = workingTree.dsDataStorage.cgGetOperationType();

          if(expanded)
          {
            typeLabel.setIcon(openFolder);
            if(((DcgDirNode)nodeRoot).cAttrib != null)
            {
              // Whether the node counts as excluded depends on the storage's current operation
              // type as well as on cAttrib.
              if(DMiscUtils.pbIsConsideredExcluded(((DcgDirNode)nodeRoot).cAttrib, operationType))
              {
                typeLabel.setIcon(excludedOpen);
              }
            }
            if(((DcgDirNode)nodeRoot).sAttrib != null)
            {
              if( ((DcgDirNode)nodeRoot).sAttrib.active == 2)
              {
                typeLabel.setIcon(inactiveOpen);
              }
            }
          }
          else
          {
            typeLabel.setIcon(closedFolder);
            if(((DcgDirNode)nodeRoot).cAttrib != null)
            {
              if(DMiscUtils.pbIsConsideredExcluded(((DcgDirNode)nodeRoot).cAttrib, operationType))
              {
                typeLabel.setIcon(excludedClosed);
              }
            }
            if(((DcgDirNode)nodeRoot).sAttrib != null)
            {
              if( ((DcgDirNode)nodeRoot).sAttrib.active == 2)
              {
                typeLabel.setIcon(inactiveClosed);
              }
            }
          }

          // Directory names lose one leading delimiter via stripDirDelimiter.
          typeLabel.setText(stripDirDelimiter(s));
        }
      }
    } // end userObject != null
    return returnPanel;
  }


  // Maps a node type to the icon shown for it in the tree.
  // Image and WAS nodes look at the node's data item to choose
  // between the active and inactive variants.
  protected ImageIcon MapNodeToImageIcon (short nodeType, DFcgTreeLink treeLink)
  {
    // Without a link or a data storage the type is never examined, and closedFolder is returned.
    DFcgBaseNode baseNode;

    if((treeLink!= null) && (workingTree.dsDataStorage != null) && (workingTree != null))
      baseNode = workingTree.dsDataStorage.cgGetDataItem(treeLink);
    else
      return closedFolder;

    switch (nodeType)
    {
      case 41:
        return nodesImg;

      case 7:
      case 63:
        return machineImg;

      case 5:
      case 20:
      case 37:
      case 38:
        return networkImg;

      case 1:
      case 4:
      case 6:
      case 18:
      case 19:
      case 39:
      case 42:
        return drive;

      case 8:
        return descriptionImg;

      case 9:
        return rawDir;

      case 23:
        return rawObj;

      case 16:
        return imageDir;

      // Casts the data item to DcgImageDirNode. When both attribute sets exist, the fsType from
      // fsIdent is compared with "RAW" through dsmCollator, and an active value other than 1 picks
      // the inactive variant. For example, RAW with active 1 gives imageRawObj. A non-RAW node
      // with active 1, or a node missing either attribute set, falls to imageFsObj.
      case 22:
        // look at the attributes to tell raw from filesystem images
        // and active from inactive ones
        if(((DcgImageDirNode)baseNode).sAttrib != null
          && ((DcgImageDirNode)baseNode).cAttrib != null)
        {
          if(DFcgNLS.dsmCollator.equals
             (((corrEntry_t)((DcgImageDirNode)baseNode).fsIdent).fsType, "RAW"))
          {
            if(((DcgImageDirNode)baseNode).sAttrib.active != 1)
              return imageRawIaObj;
            else
              return imageRawObj;
          }
          else
          {
            if(((DcgImageDirNode)baseNode).sAttrib.active != 1)
              return imageFsIaObj;
          }
        }

        return imageFsObj;

      // With both attribute sets, active 1 gives imageFsObj and any other value gives
      // imageFsIaObj; without them rawObj is returned.
      case 40: // This is a NAS_IMAGE instead of a regular image
        if(((DcgNASImageNode)baseNode).sAttrib != null
          && ((DcgNASImageNode)baseNode).cAttrib != null)
        {
          if(((DcgNASImageNode)baseNode).sAttrib.active != 1)
            return imageFsIaObj;
          else
            return imageFsObj;
        }

        return rawObj;

      case 12:
      case 21:
        return backupsetImg;

      case 13:
      case 48:
      case 49:
        return systemobjectImg;

      case 10:
      case 11:
      case 14:
      case 15:
      case 17:
      case 24:
      case 25:
      case 26:
      case 28:
      case 29:
      case 30:
      case 31:
      case 33:
      case 34:
      case 35:
      case 36:
      case 50:
      case 51:
        return indivSysObjImg;
      case 43:
              return wasMachineNode;
      case 44:
        return drive;
      case 46:
          // isNDNode is set when fsName starts with "WAS_ND" at index 0, or at index 1 after a
          // leading "/", so both "WAS_ND1" and "/WAS_ND1" count. The icon then depends only on
          // isNDNode and whether active equals 1.
          if(((DcgWASGroupLeaderNode)baseNode).sAttrib != null
            && ((DcgWASGroupLeaderNode)baseNode).cAttrib != null)
          {
            boolean append = false,isNDNode = false;

            // the name may start with a "/" before the WAS_ND prefix
            if(((DcgWASGroupLeaderNode)baseNode).sAttrib.fsName.startsWith("/",0)){
              append = true;
              if(((DcgWASGroupLeaderNode)baseNode).sAttrib.fsName.startsWith("WAS_ND",1)){
                isNDNode = true;
              }
            }else{
              if(((DcgWASGroupLeaderNode)baseNode).sAttrib.fsName.startsWith("WAS_ND",0)){
                isNDNode = true;
              }
            }

            if(((DcgWASGroupLeaderNode)baseNode).sAttrib.active != 1)
            {
              if(append)  {
                if(isNDNode)
                  return wasNDInactiveNode;
                else
                  return wasAppInactiveNode;
              }else{
                if(isNDNode)
                  return wasNDInactiveNode;
                else
                  return wasAppInactiveNode;
              }
            }
            else {
              if(append) {
                if(isNDNode)
                  return wasNDActiveNode;
                else
                  return wasAppActiveNode;
              }else{
                if(isNDNode)
                  return wasNDActiveNode;
                else
                  return wasAppActiveNode;
              }
            }
          }
          // without attributes fall through to the drive icon
      case 47:
          // Reached both for type 47 and for type 46 nodes lacking either attribute set.
          return drive;
      case 52:
      case 54:
          return wasNDActiveNode;
      case 53:
      case 55:
      case 57:
          return wasAppActiveNode;

    } // end switch

    // any other node type
    return  closedFolder;

  }


  /**
   * Maps selection states 2, 1 and 3 to the full, partial and checked icons; any other value,
   * including 0 or a negative number, gives emptydir.
   */
  public ImageIcon SelStateToImageIndex (int selState)
  {
    switch (selState)
    {
      case 2:
        return fulldir;
      case 1:
        return halffull;
      case 3:
        return checkdir;
    }

    // need this return statement to get rid of compile error
    return   emptydir;
  }

  /**
   * Removes at most one leading delimiter taken from the field workingTree, not from the tree
   * passed to the render call. If the delimiter is '/', "/usr" becomes "usr" and "//x" becomes
   * "/x"; a null argument throws NullPointerException.
   */
  public String stripDirDelimiter(String orig)
  {
    if(orig.startsWith(String.valueOf(workingTree.dirDelimiter)))
    {
      orig = orig.substring(1);
    }

    return orig;
  }


} // end class
