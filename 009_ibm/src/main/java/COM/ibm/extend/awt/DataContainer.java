package COM.ibm.extend.awt;

import COM.ibm.extend.awt.support.DetailsCanvas;
import COM.ibm.extend.awt.support.IconCanvas;
import COM.ibm.extend.awt.support.ListCanvas;
import COM.ibm.extend.awt.support.TreeCanvas;
import COM.ibm.extend.awt.support.Utilities;
import COM.ibm.extend.awt.support.ViewCanvas;
import COM.ibm.extend.util.Item;
import COM.ibm.extend.util.ItemProcessor;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * DataContainer is a generic list view display panel for the AWT. It offers
 * four basic views: Icon, List, Tree and Details. The details view can be
 * split into a left and a right pane by a split bar.
 * <p>
 * The displayed items are ContainerItem objects linked into a tree. The
 * container keeps the first item of the root passed to setRoot.
 * <p>
 * Selection follows the selection type (single, forced single, multiple or
 * extended); the tree views only allow forced single selection.
 * @see COM.ibm.extend.awt.ContainerItem
 * @see COM.ibm.extend.awt.ContainerItemActionEvent
 */
public class DataContainer extends Panel implements ItemProcessor, Serializable, ItemSelectable, AdjustmentListener,MouseListener,
						    MouseMotionListener, KeyListener, FocusListener {

  static private String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n" +
    "(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users" +
    " Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA " +
    "ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";

  // width of the split bar in pixels
  private int splitWidth = 4;

  // 3D border depth
  private int threeD = 2;

  // Structure holding all the data for the container
  private ContainerItem root;

  // Scroll bars. We break up the horizontal scrollbar into 2 panes to allow
  // scrolling on the split paned view.
  private Scrollbar hScrollLeft, hScrollRight, vScroll;

  // First of the linked hot spots used to find the target of a mouse event
  private HotSpot firstHotSpot;

  // Hot spots for columns
  private HotSpot columnSpots;

  // Various view canvases 
  private IconCanvas iconView;
  private ListCanvas listView;
  private TreeCanvas treeView;

  // left and right panes of the details view
  private DetailsCanvas detailsLeftView, detailsRightView;

  // the currently displayed canvas is used in a variety of methods so we make is global.
  private ViewCanvas currentCanvas;

  // Special canvas used for splitBar display only
  private Canvas splitBar;

  // various colors for each canvas
  private Color colors[];

  // set when a press lands on the split bar
  private int ignoreClick;

  // Column of the split bar and its position as a percentage of the width
  private int splitBarColumn, splitBarPosition;

  // Hot spot of the split bar, set in doLayout
  private HotSpot splitBarSpot;
  
  // action listeners
  private ActionListener actionListener;
  private ItemListener itemListener;

  // title and column titles
  private Object title, titles[];
  private int attributes[];

  // View currently being displayed, first visible item and height of the title
  private int view, first, top;

  // Selected objects list and new selection state (true or false).
  private ContainerItem selected[];
  private boolean newSelectionState;

  // Selection type
  private int selectionType;

  // Item searched for by scrollTo in the tree views
  private ContainerItem search;

  // Size of the scroll bar gutter
  private Dimension gutter;

  // The number of full lines (within the view) that will be displayed. This is set up 
  // in the setLines method.
  private int visibleLines = 0;

  // The cursor item within the visible portion of the container
  private ContainerItem cursor = null;

  // The anchor item within the selection (used to measure  shift selections)
  private ContainerItem anchor = null;

  // Whether the container currently has the focus
  private boolean haveFocus = false;
  // set while a space key press is handled as a click
  private boolean space = false;

  // the pane in focus when using the details view
  private int whichPane = 0;

  // icon start positions set by setIconStarts
  private int starts[];

  // Private storage for key listeners
  private KeyListener keyListener = null;

  /**
   * Hot spot type of a tree button which expands or collapses an item.
   */
  public static final int Tree_Button = 1;

  /**
   * Hot spot type of tree image 0.
   */
  public static final int Tree_Image0 = 100;
  /**
   * Hot spot type of tree image 1.
   */
  public static final int Tree_Image1 = 101;
  /**
   * Hot spot type of tree image 2.
   */
  public static final int Tree_Image2 = 102;
  /**
   * Hot spot type of tree image 3.
   */
  public static final int Tree_Image3 = 103;
  /**
   * Hot spot type of tree image 4.
   */
  public static final int Tree_Image4 = 104;

  /**
   * Mouse down occured over an item.
   */
  public static final int Selectable = 2;

  /**
   * Mouse down occured over a split bar
   */
  public static final int Split_Bar = 3;

  /**
   * Mouse down occured over a column header
   */
  public static final int Column_Title = 4;

  // traversal hints passed to processItem
  private static final int Finding_Selected = 1;
  private static final int Setting_Selection = 2;
  private static final int Item_Search = 3;

  /**
   * View types accepted by setView.
   */
  public static final int Details_View = 1;
  public static final int List_View = 2;
  public static final int Tree_View = 4;
  public static final int Icon_View = 8;
  /**
   * List view with icons.
   */
  public static final int List_View_With_Icons = (List_View + 8);

  /**
   * Tree view with icons.
   */
  public static final int Tree_View_With_Icons = Tree_View + Icon_View;

  /**
   * Setting justify to this value cause the title ro <i>item</i> within a container to be left adjusted.
   */
  public static final int Left_Justify = 0;

  /**
   * Setting justify to this value cause the title ro <i>item</i> within a container to be centered.
   */
  public static final int Center_Justify = 1;

  /**
   * Setting justify to this value cause the title ro <i>item</i> within a container to be right adjusted.
   */
  public static final int Right_Justify = 2;

  /**
   * No vertical line is drawn for the column.
   */
  public static final int No_Vertical_Line = 0;

  /**
   * A vertical line is drawn for the column.
   */
  public static final int Vertical_Line = 4;

  /**
   * tree view determines which lines to draw at each level of the container dependent
   * upon whether this individual item is last within the level or not.
   */
  public static final int Tree_Lines = 0;

  /**
   * indicates that no tree lines should be drawn in the container tree view.
   */
  public static final int No_Tree_Lines = 1;

  /**
   *  Only one item within the container can be selected at a time, but it can be turned off.
   */
  public static final int Single_Selection = 0;

  /**
   * Only one item within the container can be selected at a time. It can be changed but 
   * not turned off.
   */
  public static final int Forced_Single_Selection = 1;

  /**
   * Multiple items within the container can be selected and deselected; each click toggles an item.
   */
  public static final int Multiple_Selection = 2;

  /**
   * Multiple items within the container can be selected and deselected. They are 
   * extend selected by using shift-clicks which select the range from the anchor and
   * deselect the items outside of it. Control-clicks toggle single items.
   */
  public static final int Extended_Selection = 3;

  /**
   * Indicates that there is not split bar
   */
  public static final int No_Split_Bar = -1;

  /**
   * Background color
   */
  public static final int Background_Color = 0;

  /**
   * Foreground color for  general drawing
   */
  public static final int Foreground_Color = 1;

  /**
   * Background color for selected items
   */
  public static final int Selected_Background_Color = 2;

  /**
   * Sets the color used to draw an item that is selected
   */
  public static final int Selected_Foreground_Color = 3;

  /**
   * Sets the color used to draw a vertical lines
   */
  public static final int Vertical_Line_Color = 4;

  /**
   * Creates a container showing the given view.
   */
  public DataContainer (int view) {
    super();
    root = null;

    // With no layout manager, doLayout places every child itself.
    setLayout(null);
    setBackground(SystemColor.control);

    gutter = new Dimension(15, 15);

    hScrollLeft = new Scrollbar(Scrollbar.HORIZONTAL);
    hScrollRight = new Scrollbar(Scrollbar.HORIZONTAL);
    vScroll = new Scrollbar(Scrollbar.VERTICAL);

    iconView = new IconCanvas(this);
    listView = new ListCanvas(this);
    treeView = new TreeCanvas(this, hScrollLeft);
    detailsLeftView = new DetailsCanvas(this, hScrollLeft);
    detailsRightView = new DetailsCanvas(this, hScrollRight);

    splitBar = new Canvas();
    splitBar.setBackground(Color.darkGray);

    // AWT draws the first added child on top. The split bar is added before the canvases so it
    // shows above the details panes while dragged.
    add(splitBar);
    add(hScrollLeft);
    add(hScrollRight);
    add(vScroll);

    add(iconView);
    add(listView);
    add(treeView);
    add(detailsLeftView);
    add(detailsRightView);

    title = null;
    titles = null;
    attributes = null;
    first = 0;
    firstHotSpot = null;
    columnSpots = null;

    selectionType = DataContainer.Single_Selection;
    splitBarColumn = No_Split_Bar;
    ignoreClick = 0;

    // The color array must exist before setColor fills in the defaults.
    colors = new Color[5];
    setColor(Background_Color, null);
    setColor(Foreground_Color, null);
    setColor(Selected_Background_Color, null);
    setColor(Selected_Foreground_Color, null);
    setColor(Vertical_Line_Color, null);

    treeView.setTreeLines(Tree_Lines);

    vScroll.addAdjustmentListener(this);
    hScrollLeft.addAdjustmentListener(this);
    hScrollRight.addAdjustmentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addFocusListener(this);
    // This goes to the superclass because addKeyListener is overridden to feed the private
    // keyListener. Registering this container there would make dispatchKeyEvent call keyPressed on
    // itself again without end.
    super.addKeyListener(this);

    iconView.addMouseListener(this);
    listView.addMouseListener(this);
    treeView.addMouseListener(this);
    treeView.addMouseMotionListener(this);
    detailsLeftView.addMouseListener(this);
    detailsLeftView.addMouseMotionListener(this);
    detailsRightView.addMouseListener(this);
    detailsRightView.addMouseMotionListener(this);
    splitBar.addMouseListener(this);
    splitBar.addMouseMotionListener(this);

    // setView lays out the children, so it comes after every field and child it uses has been set
    // up.
    setView(view);
  }
  /**
   * Sets the list of icon starting locations.
   */
  public void setIconStarts(int starts[]) {
    this.starts = starts;
}


  /**
   * Moves the split bar while it is being dragged.
   */
  public void mouseDragged(MouseEvent evt) {
    adjustMouseLocation(evt);
    // The split bar canvas is shown only while a press on the split bar is being dragged, so its
    // visibility marks a drag in progress.
    if (splitBar.isVisible()) {
      int newX;
      // Converts the mouse x into a percentage of the container width plus one. For a width of 400
      // and x of 200, this gives 1 + 50 = 51. The bar only follows the mouse inside 10 to 90, the
      // same range setSplitBar accepts.
      newX = 1 + (evt.getX() * 100) / getSize().width;
      if (newX >= 10 && newX <= 90) {
	splitBar.setLocation(evt.getX(), splitBar.getLocation().y);
      }
    }
  }


  /**
   * Sets the root of the items to display. The container keeps the first item of the passed root.
   * @param item the root item to consider.
   */
  public void setRoot(ContainerItem item) {
    root = item;

    if (root != null) {
      // use the first item of the passed root
      root = (ContainerItem) root.getFirst();

      // Reset the first visible element of the top level item and adjust all selected items.
      first = 0;
      adjustSelectedItems();
    }
  }


  /**
   * @return true.
   */
  public boolean isFocusTraversable() {
    return true;
  }
    

  /**
   * Sets up for the details view.
   */
  private void setDetailsView() {

    // hide the list, tree and icon views
    hideTheComponents();

    // set up to handle display of a single column
    detailsLeftView.setVisible(true);
    hScrollLeft.setVisible(true);
    currentCanvas = detailsLeftView;

    // see if we should use a single column display
    if (splitBarColumn == No_Split_Bar) {
      detailsLeftView.setColumns(0, -1);
    } else {

      // We have a split bar, make modifications accordingly
      detailsRightView.setVisible(true);
      hScrollRight.setVisible(true);

      // The split column is shown in the left pane. The right pane starts at the next column, and
      // -1 runs to the last column.
      detailsLeftView.setColumns(0, splitBarColumn);
      detailsRightView.setColumns(splitBarColumn + 1, -1);
    }
  }

  /**
   * Returns the title currently used in this view (can be null).
   */
  public Object getTitle() {
    return(title);
  }

  /**
   * Readjusts the selection and repaints; call this when the contents changed.
   */
  public void refresh() {
    adjustSelectedItems();
    repaint();
  }


  /**
   *  Sends this button event to any registered listeners for this event.
   * @param item The item being pressed on.
   * @param tiNum The treeImage number being pressed on
   */
  private void treeImageClick(ContainerItem item, int tiNum) {

    int i = 0, id;

    // Image numbers 0 to 4 map to the matching action event ids, and any other number gives id 0.
    switch (tiNum) {
      case 0:
	id = ContainerItemActionEvent.Selected_Image0;
	break;
      case 1:
	id = ContainerItemActionEvent.Selected_Image1;
	break;
      case 2:
	id = ContainerItemActionEvent.Selected_Image2;
	break;
      case 3:
	id = ContainerItemActionEvent.Selected_Image3;
	break;
      case 4:
	id = ContainerItemActionEvent.Selected_Image4;
	break;
      default:
	id = 0;
    }

    item.setFocusColumn(-1);
    processActionEvent(new ContainerItemActionEvent(this, id, item));
  }

  /**
   * Sets the title for this list. Those who care can use it.
   */
  public void setTitle(Object t) {
    title = t;
  }

  /**
   * Adds a hot spot for a column title. The coordinates are relative to the given component.
   */
  public void addTitleSpot(int x, int y, int w, int h, int type, Component comp) {
    Point pt = (comp == null ? new Point(0, 0) : comp.getLocation());

    int thisX = x + pt.x;
    int thisY = (y + pt.y);

    HotSpot	list;
    Rectangle	rect;
    rect = new Rectangle(thisX, thisY, w, h);
    // The spot data holds the title type as an Integer, which columnClick receives when the spot
    // is pressed.
    list = new HotSpot(rect, (new Integer(type)), DataContainer.Column_Title);
    if (firstHotSpot == null) {
      firstHotSpot = list;
    } else {
      list.addLast(firstHotSpot);
    }
  }

  /**
   * Adds a hot spot for a column. The coordinates are relative to the given component.
   */
  public void addColumnSpot(int x, int y, int w, int h, int column, Component comp) {
    // the type of the hot spot is the column number
    HotSpot list;
    Rectangle rect;
    int thisX, thisY;

    Point pt = (comp == null ? new Point(0, 0) : comp.getLocation());
    thisX = x + pt.x;
    thisY = (y + pt.y);

    rect = new Rectangle(thisX, thisY, w, h);
    // The column number is stored as the spot's type; setFocusColumn reads it back from there.
    list = new HotSpot(rect, null, column);
    if (columnSpots == null) {
      columnSpots = list;
    } else {
      list.addLast(columnSpots);
    }
  }

  /**
   * Tree lines may be either drawn or not in the container tree view.
   */
  public void setTreeLines(int lines) {
    treeView.setTreeLines(lines);
  }

  /**
   * Scrolls the container so that this item is the first (top most) element viewed.
   */
  public void scrollTo(ContainerItem item) {

    boolean useVisible = false;

    // A null item is rejected, while an empty container silently does nothing.
    if (item == null) {
      throw(new IllegalArgumentException("Cannot scroll to a null item."));
    }

    if (root == null) {
      return;
    }

    // the tree views find the position by traversing the items
    if (view == Tree_View || view == Tree_View_With_Icons) {
      // The tree views locate the item by counting during a traversal. The other views ask the
      // item for its position directly.
      first = 0;
      search = item;
      root.traverse(this, new Integer(DataContainer.Item_Search), useVisible);
    } else {
      first = item.getVisibleItemPosition(useVisible);
      // Positions past the last visible item are turned into -1, so the check below reports them
      // as not scrollable.
      if (first > (root.getVisibleItemCount(useVisible) - 1)) {
	first = -1;
      }
    }

    // A negative first means the tree search ran out without a match, or the list position lay
    // past the last visible item.
    if (first < 0) {
      throw(new IllegalArgumentException("Specified item cannot be " + "scrolled to."));
    }

    // The scroll bar is synced only when enabled. When all rows fit, setLines keeps first at 0.
    if (vScroll.isEnabled()) {
      vScroll.setValue(first);
    }

    refresh();
  }

  /**
   * This method gets the current object which has a cursor focus.
   * @return The cursored item within this container
   */
  public Object getCursoredObject() {
    return(cursor);
  }


  /**
   * Gets current selection type, e.g., Single_Selection or Multiple_Selection.
   */
  public int getSelectionType() {
    return(selectionType);
  }


  /**
   * Adds a column with the given title. The attributes indicate the alignment and
   * whether a vertical line is drawn for the column: <i>DataContainer.Left_Justify, DataContainer.Center_Justify,
   * DataContainer.Right_Justify <b>combined</b> with DataContainer.No_Vertical_Line, DataContainer.Vertical_Line</i>.
   * @param title The column title
   * @param pos The justification described above
   * @param attribute The vertical line setting described above
   */
  public void setColumnData (Object title, int pos, int attribute) {

    // Only the exact listed values are accepted, which keeps the sum stored below decodable.
    if ((pos != Left_Justify && pos != Center_Justify && pos != Right_Justify) ||
	 (attribute != Vertical_Line && attribute != No_Vertical_Line)) {
      throw (new IllegalArgumentException ("Invalid column attribute"));
    }

    // add another title slot
    Object t[];
    int a[];

    // The title and attribute arrays grow by one slot per column and always keep the same length.
    t = new Object[titles == null ? 1 : titles.length + 1];
    a = new int[t.length];

    if (titles != null) {
      System.arraycopy (titles, 0, t, 0, titles.length);
      System.arraycopy (attributes, 0, a, 0, titles.length);
    }
    titles = t;
    attributes = a;

    titles[titles.length - 1] = title;
    // Justification (0 to 2) and the vertical line flag (0 or 4) share one int without overlap.
    // For example, Right_Justify with Vertical_Line is stored as 6.
    attributes[titles.length - 1] = pos + attribute;
  }


  /**
   * Collapses all items in the tree views.
   */
  public void collapseAll() {

    boolean refresh = false;
    ContainerItem item;

    if (root == null || (view != Tree_View && view != Tree_View_With_Icons)) {
      return;
    }

    // The walk runs backward from the last visible item. Children come after their parent, so they
    // have already been visited before collapsing the parent hides them.
    item = root.getLastVisible(true);
    while (item != null) {
      if (item.getChildCount() > 0) {
	if (item.isChildrenVisible()) {
	  refresh = true;
	  item.setChildrenVisible(false);
	}
      }
      item = item.getPreviousVisible(true);
    }

    // fire off an event indicating that the buttons changed state
    if (refresh) {
      root.setFocusColumn(-1);
      // 1: collapsed
      processActionEvent(new ContainerItemActionEvent(this, 1, root));
      refresh();
    }
  }

  public void keyPressed(KeyEvent evt) {
    boolean shift = false;
    boolean control = false;
    boolean doRefresh = false;
    boolean treeView = false;
    ContainerItem item;
    MouseEvent result;
    int key = evt.getKeyCode();

    if (evt.isShiftDown()) {
      shift = true;
    }
    if (evt.isControlDown()) {
      control = true;
    }

    // check to see which key we have
    if (view == Tree_View || view == Tree_View_With_Icons) {
      treeView = true;
    }
    switch (key) {

      case KeyEvent.VK_UP:
	if (view == Icon_View) {
	  break;
	}

	if (cursor != null) {
	  item = cursor.getPreviousVisible(treeView);
	} else {
	  item = root;
	}

	if (item != null && item != cursor) {
	  if (cursor != null) {
	    cursor.setCursored(false);
	  }
	  item.setCursored(true);
	  cursor = item;
	  // The list scrolls up one line when the new cursor lies above the first visible line.
	  if ((cursor.getVisibleItemPosition(treeView) - first) < 0) {
	    first--;
	  }
	  if (vScroll.isEnabled()) {
	    vScroll.setValue(first);
	  }
	  // The selection follows the cursor in the single selection modes and in Extended_Selection
	  // without control. In Multiple_Selection, or with control held, only the cursor moves.
	  if (selectionType == Single_Selection || selectionType == Forced_Single_Selection ||
	      (selectionType == Extended_Selection && !control)) {
	    // The synthetic press carries the key event's modifiers, so itemClick sees shift and
	    // control exactly as for a mouse click. Its click count of 1 makes it a selection, not a
	    // double click.
	    itemClick(cursor, new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
		0, evt.getModifiers(), 0, 0, 1, false));
	  }

	  doRefresh = true;
	}
	break;

      case KeyEvent.VK_DOWN:
	if (view == Icon_View) {
	  break;
	}
	if (cursor != null) {
	  item = cursor.getNextVisible(treeView);
	} else {
	  item = root;
	}

	if (item != null && item != cursor) {
	  if (cursor != null) {
	    cursor.setCursored(false);
	  }
	  item.setCursored(true);
	  cursor = item;
	  // The list scrolls down one line when the cursor falls below the last full line. For
	  // example, with 10 visible lines, first 0 and a cursor position of 10, 10 - 0 + 1 = 11 > 10,
	  // so first becomes 1.
	  if ((cursor.getVisibleItemPosition(treeView) - first + 1) > visibleLines) {
	    first++;
	  }
	  if (vScroll.isEnabled()) {
	    vScroll.setValue(first);
	  }
	  if (selectionType == Single_Selection || selectionType == Forced_Single_Selection ||
	      (selectionType == Extended_Selection && !control)) {
	    itemClick(cursor, new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
		0, evt.getModifiers(), 0, 0, 1, false));
	  }

	  doRefresh = true;
	}
	break;

      case KeyEvent.VK_PAGE_UP:
	if (view == Icon_View) {
	  break;
	}
	if (cursor != null) {
	  item = cursor.getPreviousVisible(treeView);

	  // go up number of visibleLines entries above cursor
	  int visLines = visibleLines - 1;
	  // Steps up one page of visible lines from the cursor. Running off the top lands on the root.
	  while (item != null && visLines > 0) {
	    item = item.getPreviousVisible(treeView);
	    visLines--;
	  }
	  if (item == null) {
	    item = root;
	  }
	} else {
	  item = root;
	}

	// With control held, Page Up scrolls the details pane that has focus left by one block instead
	// of moving the cursor. The value stops at 0.
	if (control == false) {
	  if (item != null && item != cursor) {
	    if (cursor != null) {
	      cursor.setCursored(false);
	    }
	    item.setCursored(true);
	    cursor = item;
	    first -= visibleLines;
	    if (first < 0) {
	      first = 0;
	    }
	    if (vScroll.isEnabled()) {
	      vScroll.setValue(first);
	    }
	    if (selectionType == Single_Selection || selectionType == Forced_Single_Selection ||
		(selectionType == Extended_Selection && !control)) {
	      itemClick(cursor, new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
		  0, evt.getModifiers(), 0, 0, 1, false));
	    }
	  }
	} else {
	  int value;
	  // scroll the appropriate container horizontally
	  if (whichPane == 0) {
	    value = hScrollLeft.getValue() - hScrollLeft.getBlockIncrement();
	    if (value < 0) {
	      value = 0;
	    }
	    hScrollLeft.setValue(value);
	    detailsLeftView.horizontalScroll();
	  } else {
	    value = hScrollRight.getValue() - hScrollRight.getBlockIncrement();
	    if (value < 0) {
	      value = 0;
	    }
	    hScrollRight.setValue(value);
	    detailsRightView.horizontalScroll();
	  }
	}
	doRefresh = true;
	break;

      case KeyEvent.VK_PAGE_DOWN:
	if (view == Icon_View) {
	  break;
	}
	if (cursor != null) {
	  item = cursor.getNextVisible(treeView);
	  int visLines = visibleLines - 1;
	  while (item != null && visLines > 0) {
	    item = item.getNextVisible(treeView);
	    visLines--;
	  }
	  if (item == null) {
	    item = root.getLastVisible(treeView);
	  }
	} else {
	  item = root;
	}

	if (control == false) {
	  if (item != null && item != cursor) {
	    if (cursor != null) {
	      cursor.setCursored(false);
	    }
	    item.setCursored(true);
	    cursor = item;
	    // first is clamped so the last page stays full. With 50 visible items, 10 visible lines
	    // and first 35, the sum 45 is cut back to 40.
	    first += visibleLines;
	    int maxImage = root.getVisibleItemCount(treeView);
	    if (first > (maxImage - visibleLines)) {
	      first = maxImage - visibleLines;
	    }
	    if (vScroll.isEnabled()) {
	      vScroll.setValue(first);
	    }
	    if (selectionType == Single_Selection || selectionType == Forced_Single_Selection ||
		(selectionType == Extended_Selection && !control)) {
	      itemClick(cursor, new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
		  0, evt.getModifiers(), 0, 0, 1, false));
	    }
	  }
	} else {
	  int value;
	  int maxValue;
	  if (whichPane == 0) {
	    value = hScrollLeft.getValue() + hScrollLeft.getBlockIncrement();
	    maxValue = hScrollLeft.getMaximum();
	    if (value > maxValue) {
	      value = maxValue;
	    }
	    hScrollLeft.setValue(value);
	    detailsLeftView.horizontalScroll();
	  } else {
	    value = hScrollRight.getValue() + hScrollRight.getBlockIncrement();
	    maxValue = hScrollRight.getMaximum();
	    if (value > maxValue) {
	      value = maxValue;
	    }
	    hScrollRight.setValue(value);
	    detailsRightView.horizontalScroll();

	  }
	}

	doRefresh = true;
	break;

      case KeyEvent.VK_HOME:
	if (view == Icon_View) {
	  break;
	}
	item = (root == null ? null : root.getFirstVisible(treeView));
	if (item != null && item != cursor) {
	  if (cursor != null) {
	    cursor.setCursored(false);
	  }
	  item.setCursored(true);
	  cursor = item;
	  first = 0;
	  if (vScroll.isEnabled()) {
	    vScroll.setValue(first);
	  }
	  if (selectionType == Single_Selection || selectionType == Forced_Single_Selection ||
	      (selectionType == Extended_Selection && !control)) {
	    itemClick(cursor, new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
		0, evt.getModifiers(), 0, 0, 1, false));
	  }
	  doRefresh = true;
	}
	break;

      case KeyEvent.VK_END:
	if (view == Icon_View) {
	  break;
	}
	item = (root == null ? null : root.getLastVisible(treeView));
	if (item != null && item != cursor) {
	  if (cursor != null) {
	    cursor.setCursored(false);
	  }
	  item.setCursored(true);
	  cursor = item;
	  // After End, first is set from the last item's position less the visible line count plus one,
	  // so the last item shows at the bottom; with fewer rows than lines it stays 0.
	  first = cursor.getVisibleItemPosition(treeView) - visibleLines + 1;
	  if (first < 0) {
	    first = 0;
	  }
	  if (vScroll.isEnabled()) {
	    vScroll.setValue(first);
	  }
	  if (selectionType == Single_Selection || selectionType == Forced_Single_Selection ||
	      (selectionType == Extended_Selection && !control)) {
	    itemClick(cursor, new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
		0, evt.getModifiers(), 0, 0, 1, false));
	  }
	  doRefresh = true;
	}
	break;

      case KeyEvent.VK_ADD:
	if (!treeView) {
	  break;
	}
	if (cursor != null) {
	  item = cursor;
	} else {
	  item = root;
	}
	// Plus only expands and minus only collapses. Each key acts only when the item has children
	// and is in the opposite state.
	if (item != null && item.getChildCount() > 0) {
	  if (!item.isChildrenVisible()) {
	    treeButtonClick(item);
	    doRefresh = true;
	  }
	}
	break;

      case KeyEvent.VK_SUBTRACT:
	if (!treeView) {
	  break;
	}
	if (cursor != null) {
	  item = cursor;
	} else {
	  item = root;
	}
	if (item != null && item.getChildCount() > 0) {
	  if (item.isChildrenVisible()) {
	    treeButtonClick(item);
	    doRefresh = true;
	  }
	}
	break;

      case KeyEvent.VK_ENTER:
	if (view == Icon_View) {
	  break;
	}
	if (cursor != null) {
	  item = cursor;
	} else {
	  item = root;
	}
	// Enter is sent as a press with click count 2, so itemClick reports a double click action
	// event for the cursored item.
	result = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0,
	    evt.getModifiers(), 0, 0, 2, false);
	itemClick(item, result);
	doRefresh = true;
	break;

      case KeyEvent.VK_F6:
	// F6 switches the focused pane only when a split bar is in use. whichPane picks the scroll bar
	// that control-Page Up and control-Page Down move.
	if (splitBarColumn == No_Split_Bar) {
	  break;
	}
	if (whichPane == 0) {
	  whichPane = 1;
	} else {
	  whichPane = 0;
	}
	break;

      case KeyEvent.VK_SPACE:
	if (view == Icon_View) {
	  break;
	}
	if (cursor != null) {
	  item = cursor;
	} else {
	  item = root;
	}
	// The flag tells itemClick that this press came from the space key, so Extended_Selection
	// toggles the item.
	space = true;
	result = new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0,
	    evt.getModifiers(), 0, 0, 1, false);
	itemClick(item, result);
	doRefresh = true;
	break;

      default:
	break;
    }

    // redraw if anything changed
    if (doRefresh) {
      refresh();
    }

    // dispatch this keypress to any subscribers of this event
    dispatchKeyEvent(evt);
  }

  /**
   * This returns the top most currently visible item displayed in the container.
   * @return The index of the first visible item within the container.
   */
  public int getFirstVisibleItem() {
    return(first);
  }

  /**
   * Gets the current split bar position as a percentage.
   * @returns the current split bar position; return value when no split in use has no defined value
   */
  public int getSplitBarPosition() {
    return(splitBarPosition);
  }

  /**
   * Sets the selection mechanism for this object using one of the following values:
   * <i>Single_Selection, Forced_Single_Selection, Multiple_Selection, Extended_Selection</i>.
   * Setting <i>Forced_Single_Selection</i> causes the first element to be selected when nothing
   * is selected. The tree views only accept <i>Forced_Single_Selection</i>.
   */
  public void setSelectionType(int type) {
    if (type != Single_Selection && type != Forced_Single_Selection &&
	type !=Multiple_Selection && type != Extended_Selection) {
      throw (new IllegalArgumentException ("Invalid selection type"));
    }

    // tree views only support forced single selection
    if (view == Tree_View || view == Tree_View_With_Icons) {
      if (type != Forced_Single_Selection) {
	throw (new IllegalArgumentException ("Invalid selection type"));
      }
    }

    selectionType = type;
    adjustSelectedItems();
  }

  /**
   * Gets the current split bar column
   * @returns the current split bar column; could be DataContainer.No_Split_Bar
   */
  public int getSplitBarColumn()  {
    return(splitBarColumn);
  }


  /**
   * Adjust the currently selected items within this container based
   * upon the current selection type.
   */
  private void adjustSelectedItems() {

    boolean useVisible = false;
    ContainerItem item = null;
    ContainerItem[] results;

    // account for no root
    if (root == null) {
      return;
    }

    // the tree views pass true to the item navigation methods
    if (view == Tree_View || view == Tree_View_With_Icons) {
      useVisible = true;
    }

    // Only visible selected items are returned, so selected items inside hidden branches are
    // neither counted nor trimmed here.
    results = (ContainerItem[]) getSelectedObjects();

    if (results == null) {
      // if Forced_Single_Selection and no items selected select the top element
      if (selectionType == Forced_Single_Selection) {
	item = root.getFirstVisible(useVisible);
	if (item == null) {
	  item = root;
	}
	item.setSelected(true);
	if (haveFocus) {
	  item.setCursored(true);
	}
	if (cursor != null && cursor != item) {
	  cursor.setCursored(false);
	}
	cursor = item;
	anchor = cursor;

      // no cursor yet: put it on the top element
      } else if (cursor == null) {
	item = root.getFirstVisible(useVisible);
	if (item == null) {
	  item = root;
	}
	if (haveFocus) {
	  item.setCursored(true);
	}
	cursor = item;
	anchor = cursor;
      }
    }

    // make sure that only one item is selected for the Single_Selection and Forced_Single_Selection selection modes
    if (results != null && (selectionType == Forced_Single_Selection || selectionType == Single_Selection)) {
      if (results.length > 1) {
	for (int i = 1; i < results.length; i++) {
	  results[i].setSelected(false);
	  results[i].setCursored(false);
	}
      }
    }
  }


  /**
   * Overridden implementation of setBounds which also lays out this container.
   */
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    doLayout();
  }

  /**
   * Fires off a popup click message to the listener items registered for this event. Note the column passed in 
   * is computed at this time based on where the user clicked the mouse pointer.
   * @param item The item clicked on within the DataContainer or null if there was no item under the mouse pointer. 
   * @param p The point clicked on which is relative to the DataContainer
   */
  private void popupClick(ContainerItem item, Point p) {
    // 3: popup
    ContainerItemActionEvent evt = new ContainerItemActionEvent (this, 3, item);
    evt.setPopupLocation (p);
    setFocusColumn(item, p);
    processActionEvent (evt);
  }


  /**
   * Sets up for the tree view.
   */
  private void setTreeView() {

    // hide the other lists
    hideTheComponents();

    // set up to handle display of the tree
    treeView.setVisible(true);
    hScrollLeft.setVisible(true);
    currentCanvas = treeView;

    // The tree views accept only Forced_Single_Selection, so it is forced here. Leaving the tree
    // view keeps this selection type until it is changed.
    setSelectionType(Forced_Single_Selection);
  }


  /**
   * Sets the color for a specified entry within the data
   * @param entry One of the following 5 entries: <i>Background_Color, Foreground_Color, Selected_Background_Color,
   * Selected_Foreground_Color, Vertical_Line_Color</i>
   * @param color One of the 5 colors mentioned in the above entry. If color is null then the entries will be reset
   * to the following defaults: Background_Color is set to white, Foreground_Color is set to black, Selected_Background_Color 
   * is set to SystemColor.activeCaption, Selected_Foreground_Color is set to white and Vertical_Line_Color is set to black.
   */
  public void setColor(int entry, Color color) {
    switch (entry) {
      case Background_Color:
	if (color == null) {
	  colors[0] = Color.white;
	} else {
	  colors[0] = color;
	}
	break;
      case Foreground_Color:
	if (color == null) {
	  colors[1] = Color.black;
	} else {
	  colors[1] = color;
	}
	break;
      case Selected_Background_Color:
	if (color == null) {
	  colors[2] = SystemColor.activeCaption;
	} else {
	  colors[2] = color;
	}
	break;
      case Selected_Foreground_Color:
	if (color == null) {
	  colors[3] = Color.white;
	} else {
	  colors[3] = color;
	}
	break;
      case Vertical_Line_Color:
	if (color == null) {
	  colors[4] = Color.black;
	} else {
	  colors[4] = color;
	}
	break;
      default: throw (new IllegalArgumentException ("Invalid color entry specified"));
    }
  }


  /**
   * Sets up for the icon view.
   */
  private void setIconView() {

    // hide the other lists
    hideTheComponents();

    // set up for the icon view
    iconView.setVisible(true);
    currentCanvas = iconView;
  }


  /**
   * Adds a hot spot of the given type for an item. The coordinates are relative to the given component.
   */
  public void addHotSpot(int x, int y, int w, int h, ContainerItem item, int type, Component comp) {

    // Coordinates given relative to a child component are shifted into container coordinates. A
    // null component means they already are.
    Point pt = (comp == null ? new Point(0, 0) : comp.getLocation());
    int thisX = x + pt.x;
    int thisY = (y + pt.y);

    HotSpot	list;
    Rectangle	rect;
    rect = new Rectangle(thisX, thisY, w, h);
    list = new HotSpot(rect, item, type);
    // Item, title and split bar spots share one chain that mousePressed and mouseReleased search.
    // Column spots are kept apart in columnSpots.
    if (firstHotSpot == null) {
      firstHotSpot = list;
    } else {
      list.addLast(firstHotSpot);
    }
  }


  /**
   * Handles a mouse press on one of the hot spots.
   */
  public void mousePressed(MouseEvent evt) {

    adjustMouseLocation(evt);
    ignoreClick = 0;

    HotSpot list = (firstHotSpot == null ? null: firstHotSpot.getTarget(evt.getPoint()));
    int modifier = evt.getModifiers();

    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      if (list == null) {
	System.out.println("DataContainer.mousePresses: target item is null");
      } else {
	System.out.println("DataContainer.mousePressed: clicked on item "
			   + (list.getData() instanceof ContainerItem ? ((ContainerItem)list.getData()).getDescription() : list.getData()));
      }

      System.out.println("mousePressed: modifiers = "+modifier);
      System.out.println("MouseEvent.BUTTON1_MASK = "+MouseEvent.BUTTON1_MASK);
      System.out.println("MouseEvent.BUTTON2_MASK = "+MouseEvent.BUTTON2_MASK);
      System.out.println("MouseEvent.BUTTON3_MASK = "+MouseEvent.BUTTON3_MASK);
    }

    // which single button went down
    boolean leftButton   = (((modifier & MouseEvent.BUTTON1_MASK) != 0) &&
			    ((modifier & MouseEvent.BUTTON2_MASK) == 0) &&
			    ((modifier & MouseEvent.BUTTON3_MASK) == 0));
    boolean middleButton = (((modifier & MouseEvent.BUTTON1_MASK) == 0) &&
			    ((modifier & MouseEvent.BUTTON2_MASK) != 0) &&
			    ((modifier & MouseEvent.BUTTON3_MASK) == 0));
    boolean rightButton  = (((modifier & MouseEvent.BUTTON1_MASK) == 0) &&
			    ((modifier & MouseEvent.BUTTON2_MASK) == 0) &&
			    ((modifier & MouseEvent.BUTTON3_MASK) != 0));
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
      if (leftButton) {
	System.out.println("mousePressed: had a left button press");
      }
      if (middleButton) {
	System.out.println("mousePressed: had a center button press");
      }
      if (rightButton) {
	System.out.println("mousePressed: had a right button press");
      }
    }

    if (evt.isPopupTrigger()) {
      popupClick(list != null && list.getData() instanceof ContainerItem ? (ContainerItem) list.getData() : null, evt.getPoint());
    }

    // See if we have a hot spot to deal with
    if (list != null) {

      requestFocus();

      // A press on the split bar only shows the bar canvas. mouseDragged then moves it and
      // mouseReleased commits the new position.
      if (list.getType() == Split_Bar) {
	splitBar.setVisible(true);
	ignoreClick = 1;

      } else {

	// process left clicks and clicks without any modifiers
	if (leftButton || modifier == 0) {
	  switch(list.getType()) {
	    case Tree_Button:
	      treeButtonClick((ContainerItem)list.getData());
	      refresh();
	      break;

	    case Column_Title:
	      columnClick((Integer)list.getData());
	      break;

	    case Tree_Image0:
	      treeImageClick((ContainerItem)list.getData(), 0);
	      refresh();
	      break;
	    case Tree_Image1:
	      treeImageClick((ContainerItem)list.getData(), 1);
	      refresh();
	      break;
	    case Tree_Image2:
	      treeImageClick((ContainerItem)list.getData(), 2);
	      refresh();
	      break;
	    case Tree_Image3:
	      treeImageClick((ContainerItem)list.getData(), 3);
	      refresh();
	      break;
	    case Tree_Image4:
	      treeImageClick((ContainerItem)list.getData(), 4);
	      refresh();
	      break;

	    case Selectable:
	      itemClick((ContainerItem)list.getData(), evt);
	      refresh();
	      break;

	    default:
	      break;
	  }
	}
      }
    }
  }

  /**
   * Sends an action event to any registered listeners for this event.
   * @param evt The action event to process.
   */
  protected void processActionEvent (ActionEvent evt) {
    if (actionListener != null) {
      actionListener.actionPerformed (evt);
    }
  }


  /**
   * Returns the color currently set for a specified entry
   * @param entry One of the following 5 entries: <i>Background_Color, Foreground_Color, Selected_Background_Color,
   * Selected_Foreground_Color, Vertical_Line_Color</i>
   */
  public Color getColor(int entry) {
    if (entry != Background_Color && entry != Foreground_Color &&
	entry != Selected_Background_Color && entry != Selected_Foreground_Color &&
	entry != Vertical_Line_Color) {
      throw (new IllegalArgumentException ("Invalid color entry specified"));
    }
    // The color entries equal their array indices 0 to 4, so the entry is used directly once
    // validated.
    return(colors[entry]);
  }


  /**
   * If the tree view is shown and the passed in item has children that are currently not visible then 
   * the children are made visible.
   * This will fire off a ContainerItemActionEvent indicating the state change.
   * @param item The item to expand; a null item is ignored
   */
  public void expandItem (ContainerItem item) {
    if (item == null) {
      return;
    }
    if ((view == Tree_View || view == Tree_View_With_Icons) && item.getChildCount() > 0) {
      if (item.isChildrenVisible() == false) {
	treeButtonClick (item);
	refresh();
      }
    }
  }


  /**
   * Does nothing
   */
  public void mouseClicked(MouseEvent evt) {}


  /**
   * When the container loses focus the cursored item is uncursored.
   */
  public void focusLost(FocusEvent evt) {
    if (root != null) {
      // Without a cursor, the first visible item takes it, so there is always an item to uncursor.
      if (cursor == null) {
	cursor = root.getFirstVisible(false);
      }
      cursor.setCursored(false);
      repaint();
    }
    haveFocus = false;
  }


  /**
   * Passes the call on to the superclass.
   * @returns The results of the superclass imageUpdate call.
   */
  public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
    return (super.imageUpdate (img, flags, x,y,w,h));
  }


  /**
   * Shows the popup for popup triggers and otherwise ends a split bar drag.
   */
  public void mouseReleased(MouseEvent evt) {

    adjustMouseLocation(evt);

    HotSpot list = (firstHotSpot == null ? null: firstHotSpot.getTarget(evt.getPoint()));

    if (evt.isPopupTrigger()) {
      popupClick(list != null && list.getData() instanceof ContainerItem ? (ContainerItem) list.getData() : null, evt.getPoint());
    } else {
      // A release while the bar is shown ends the drag. The bar is hidden either way, but the
      // position is stored and the panes laid out again only when it is within 10 to 90. A release
      // outside that range keeps the old position.
      if (splitBar.isVisible()) {
	int newX = 1 + (evt.getX() * 100) / getSize().width;
	splitBar.setVisible(false);
	if (newX >= 10 && newX <= 90) {
	  splitBarPosition = newX;
	  doLayout();
	}
      }
    }
  }


  /**
   * Toggles the visibility of the item's children and sends a collapse or expand event.
   * @param item the item object which represents the tree button click
   */
  private void treeButtonClick(ContainerItem item) {

    // 1: collapsed, 2: expanded
    int eventType = (item.isChildrenVisible() ? 1 : 2);
    item.setChildrenVisible(!item.isChildrenVisible());
    item.setFocusColumn(-1);
    processActionEvent (new ContainerItemActionEvent (this, eventType, item));
  }


  /**
   * When the container gains focus the cursor item (or the first visible item) is cursored.
   */
  public void focusGained(FocusEvent evt) {
    if (root != null) {
      // Without a cursor, the first visible item takes it and is drawn cursored.
      if (cursor == null) {
	cursor = root.getFirstVisible(false);
      }
      cursor.setCursored(true);
      repaint();
    }
    haveFocus = true;
  }


  /**
   * Passes the event to the key listeners of this container.
   */
  public void keyTyped(KeyEvent evt) {
    dispatchKeyEvent(evt);
  }


  /**
   * Passes the event to the key listeners of this container.
   */
  public void keyReleased(KeyEvent evt) {
    dispatchKeyEvent(evt);
  }


  /**
   * Sets the view to one of the following:
   * <i>DataContainer.Tree_View, DataContainer.Icon_View, DataContainer.Tree_View_With_Icons, DataContainer.Details_View, 
   * DataContainer.List_View, DataContainer.List_View_With_Icons</i>
   * @param view The view to use
   */
  public void setView(int view) {

    switch (view) {
      case Tree_View:
	// Sets up for the tree view.
	setTreeView();
	break;
      case Tree_View_With_Icons:
	setTreeView();
	break;
      case Icon_View:
	// Sets up for the icon view.
	setIconView();
	break;
      case Details_View:
	// Sets up for the details view.
	setDetailsView();
	break;
      case List_View:
	// Sets up for the list view.
	setListView();
	break;
      case List_View_With_Icons:
	// Sets up for the list view with icons.
	setListView();
	break;
      default:
	throw (new IllegalArgumentException ("Invalid view selection"));
    }
    this.view = view;
    doLayout();
  }


  /**
   * Returns the root item of the container; changes to it change the display.
   * @return the root item within this container or null if none is set.
   */
  public ContainerItem getRoot () {
    return (root);
  }

  /**
   * Returns the current tree line drawing style.
   */
  public int getTreeLines() {
    return(treeView.getTreeLines());
  }

  /**
   * Sets up for the list view.
   */
  private void setListView() {

    // hide the other lists
    hideTheComponents();

    // set up for the list view
    listView.setVisible(true);
    currentCanvas = listView;
  }


  /**
   * Expands all items of the tree view that contain children. 
   * This will fire off <i>one</i> event only indicating that the nodes state has changed.
   */
  public void expandAll() {

    boolean refresh = false;
    ContainerItem item;

    if (root == null || (view != Tree_View && view != Tree_View_With_Icons)) {
      return;
    }

    // The walk runs forward, so children made visible by expanding a parent are visited next and
    // expanded in turn. The whole tree opens in one pass.
    item = root;
    while (item != null) {
      if (item.getChildCount() > 0) {
	if (item.isChildrenVisible() == false) {
	  refresh = true;
	  item.setChildrenVisible(true);
	}
      }
      item = item.getNextVisible(true);
    }

    // fire off an event indicating that the buttons changed state
    if (refresh) {
      root.setFocusColumn(-1);
      // 2: expanded
      processActionEvent(new ContainerItemActionEvent (this, 2, root));
      refresh();
    }
  }


  /**
   * Adds a listener for the item selection events of this container.
   * @param listener The listener to register with this object.
   */
  public void addItemListener(ItemListener listener) {
    itemListener = AWTEventMulticaster.add(itemListener, listener);
  }


  /**
   * Overridden implementation of setBounds which also lays out this container.
   */
  public void setBounds(Rectangle r) {
    super.setBounds(r);
    doLayout();
  }


  /**
   * Returns the number of visible lines for the container.
   * @return The number of screen lines which fit within the visible viewing area.
   */
  public int getVisibleLines() {
    return(this.visibleLines);
  }


  /**
   * Returns the column attributes.
   * @return The justification and vertical line flags of each column
   */
  public int[] getAttributes() {
    return(attributes);
  }


  /**
   * Draws the split bar line. Note that we do not have to check to see if a split bar should be
   * drawn, that was checked by the paint method.
   */
  private void drawSplitBar(java.awt.Graphics g, Dimension currentsize, int top) {

    // The position is a percentage of the width inside the border and the vertical scroll bar
    // gutter, shifted past the left border. For a width of 400, a gutter of 15, threeD 2 and 50
    // percent, this gives (50 * 381) / 100 + 2 = 192.
    int position = (splitBarPosition * (currentsize.width - gutter.width - (2 * threeD))) / 100 + threeD;
    g.setColor (colors[DataContainer.Vertical_Line_Color]);
    // The bar is four pixels wide, matching splitWidth. The outer two lines use the vertical line
    // color and the inner two the background color.
    g.drawLine(position, top + threeD, position, currentsize.height - threeD - 1);
    g.drawLine(position + 3, top + threeD, position + 3, currentsize.height - threeD - 1);
    g.setColor (colors[DataContainer.Background_Color]);
    g.drawLine(position + 1, top + threeD, position + 1, currentsize.height - threeD - 1);
    g.drawLine(position + 2, top + threeD, position + 2, currentsize.height - threeD - 1);
  }


  /**
   * Draws the border, the title and the split bar and repaints the shown canvases.
   */
  public void paint(Graphics g) {
    FontMetrics fm = getFontMetrics(getFont());
    Dimension currentsize = getSize();
    int titleHeight = 0;

    // the hot spot list is rebuilt while painting, starting from the split bar spot
    firstHotSpot = splitBarSpot;
    if (firstHotSpot != null) {
      firstHotSpot.remove();
    }
    columnSpots = null;

    // 3D border
    g.setColor(SystemColor.controlShadow);
    g.drawLine(0, 0, currentsize.width - 2, 0);
    g.drawLine(0, 1, 0, currentsize.height - 2);
    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(1, 1, currentsize.width - 3, 1);
    g.drawLine(1, 2, 1, currentsize.height - 3);
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(0, currentsize.height - 1, currentsize.width - 1, currentsize.height - 1);
    g.drawLine(currentsize.width - 1, 0, currentsize.width - 1, currentsize.height - 2);
    g.setColor(SystemColor.control);
    g.drawLine(1, currentsize.height - 2, currentsize.width - 3, currentsize.height - 2);
    g.drawLine(currentsize.width - 2, 1, currentsize.width - 2, currentsize.height - 3);

    // centered title
    if (title != null) {
      titleHeight = fm.getHeight() + 6;
      g.drawString(title.toString(), (currentsize.width - fm.stringWidth(title.toString())) / 2,
	Utilities.baseLineFromTop(fm, 0, titleHeight));
    }

    if (view == Details_View && splitBarColumn != No_Split_Bar) {
      drawSplitBar(g, currentsize, titleHeight);
    }

    // The view canvases are repainted after the border and title, and in the split details view so
    // is the right pane.
    currentCanvas.repaint();
    if (view == Details_View && splitBarColumn != No_Split_Bar) {
      detailsRightView.repaint();
    }
  }


  /**
   * Removes an item listener from this container.
   * @param listener The listener to remove.
   */
  public void removeItemListener(ItemListener listener) {
    itemListener = AWTEventMulticaster.remove(itemListener, listener);
  }

  /**
   * Returns the column titles currently present in the container.
   * @return A list of all currently present titles or null if there are no columns.
   */
  public Object[] getTitles() {
    return(titles);
  }


  /**
   * Does nothing.
   */
  public void mouseExited(MouseEvent evt) {}


  /**
   * Causes all objects displayed within the container to be either selected or deselected. If you pass
   * true for this value then this method can only be called from the <i>Multiple_Selection or 
   * Extended_Selection modes</i> since these are the only cases when all things can be 
   * selected. If you pass false then this method works in any selection mode.
   * @param select True if all objects should be selected and false if de selected.
   */
  public void setAllSelection(boolean select) {

    // Selecting everything is refused in the single selection modes, while deselecting everything
    // is allowed in any mode.
    if (select && selectionType != Multiple_Selection &&
	selectionType != Extended_Selection) {
      throw (new IllegalArgumentException ("Cannot set all items to selected."));
    }

    newSelectionState = select;

    if (root != null) {
      root.traverse(this, new Integer(Setting_Selection));
    }
    repaint();
  }


  /**
   *
   * dispatchKeyEvent - Sends this key event to any registered listeners for
   *                  it and then to the first enclosing component that is not a Panel.
   */
  private void dispatchKeyEvent(KeyEvent evt) {

    if (keyListener != null) {
      switch(evt.getID()) {
	case KeyEvent.KEY_PRESSED:
	  keyListener.keyPressed(evt);
	  break;
	case KeyEvent.KEY_RELEASED:
	  keyListener.keyReleased(evt);
	  break;
	case KeyEvent.KEY_TYPED:
	  keyListener.keyTyped(evt);
	  break;
      }
    }
    // A listener that consumes the event keeps it from the enclosing components.
    if (evt.isConsumed()) {
      return;
    }
    Component comp;
    // walk up past the enclosing panels
    for (comp = getParent();
	 comp != null && comp instanceof Panel;
	 comp = comp.getParent())
    {
      ;
    }
    if (comp == null) {
      return;
    }

    // the arrow keys are not passed up the parent chain
    switch(evt.getKeyCode()) {
      case KeyEvent.VK_LEFT:
      case KeyEvent.VK_RIGHT:
      case KeyEvent.VK_UP:
      case KeyEvent.VK_DOWN:
	break;
      default:
	comp.dispatchEvent(evt);
	break;
    }
  }


  /** Hide the components.
   */
  private void hideTheComponents() {

    iconView.setVisible(false);
    listView.setVisible(false);
    treeView.setVisible(false);
    detailsLeftView.setVisible(false);
    detailsRightView.setVisible(false);
    splitBar.setVisible(false);
    hScrollLeft.setVisible(false);
    hScrollRight.setVisible(false);
  }

  /**
   *
   * itemClick - Event handler for item click in container.
   */
  private void itemClick(ContainerItem item, MouseEvent evt) {

    boolean special, treeView;
    ContainerItem cursorItem;
    ContainerItem selItem;
    int status;
    special = false;
    cursorItem = null;
    selItem = null;
  
    treeView = false;
    boolean shift = false;
    boolean ctrl = false;
    boolean _select = false;

    ContainerItem selItems[];

    // Get the selection information
    if (evt.isShiftDown()) {
      shift = true;
    }
    if (evt.isControlDown()) {
      ctrl = true;
    }

    // figure out if we are using a tree view
    if (view == Tree_View || view == Tree_View_With_Icons) {
      treeView = true;
    }

    if (item != null) {
      // the clicked item
      cursorItem = item;

      // see if we need to deselect the current selection
      if (selectionType == Single_Selection || selectionType == Forced_Single_Selection) {
	selItems = (ContainerItem [])getSelectedObjects();
	selItem = (selItems == null ? null: selItems[0]);
	if (selItem != null) {
	  // In Single_Selection even the already selected item is turned off by a single click. In
	  // Forced_Single_Selection only a different item replaces it, so one item always stays
	  // selected.
	  if (evt.getClickCount() == 1 && (selectionType == Single_Selection ||
	      selItem != item)) {
	    selItem.setSelected(false);
	    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
		selItem, ItemEvent.DESELECTED));
	  }
	}
      }

      // Now process the new item. The selection only changes on a single click or when the
      // item is not yet selected; a double click sends an action event instead of an item event.
      if (selItem != item || evt.getClickCount() > 1) {
	// A double click on an already selected item leaves the selection alone but still fires the
	// double click action event below.
	if (!cursorItem.isSelected() || evt.getClickCount() == 1) {
	  if (selectionType == Extended_Selection) {
	    // The state before the click is remembered. A control click, or a space key press with no
	    // modifiers, can then toggle the item back even though it was just set selected.
	    _select = cursorItem.isSelected();
	    cursorItem.setSelected(true);

	    // now deselect the unused nodes
	    if (shift == false && ctrl == false) {
	      selItems = (ContainerItem [])getSelectedObjects();
	      if (selItems != null && selItems.length > 1) {
		for (int i = 0; i < selItems.length; i++) {
		  if (selItems[i] != cursorItem) {
		    selItems[i].setSelected(false);
		    special = true;
		  }
		}
	      }
	      // Space is set only by the space key. A space press toggles the cursored item instead of
	      // leaving it selected like a plain click.
	      if (space) {
		cursorItem.setSelected(!_select);
	      }

	    } else if (shift) { // shift click seen
	      ContainerItem sOver = anchor;
	      int sPos = anchor.getItemPosition();

	      // getItemPosition only decides the direction. The walk itself moves through visible
	      // neighbours from the anchor until it meets the clicked item, which is already selected
	      // above.
	      if (cursorItem.getItemPosition() > sPos) { // cursor item is below anchor element

		// first set all items upchain selected
		while (sOver != cursorItem) {
		  sOver.setSelected(true);
		  sOver = sOver.getNextVisible(treeView);
		}

		// deselect all remaining down chain items
		sOver = sOver.getNextVisible(treeView);
		while (sOver != null) {
		  sOver.setSelected(false);
		  sOver = sOver.getNextVisible(treeView);
		}

		// now deselect the extended items above us
		sOver = anchor.getPreviousVisible(treeView);
		while (sOver != null) {
		  sOver.setSelected(false);
		  sOver = sOver.getPreviousVisible(treeView);
		}

	      } else {	 // cursor item is above anchor element

		// first set all items downchain selected
		while (sOver != cursorItem) {
		  sOver.setSelected(true);
		  sOver = sOver.getPreviousVisible(treeView);
		}

		// deselect all remaining up chain items
		sOver = sOver.getPreviousVisible(treeView);
		while (sOver != null) {
		  sOver.setSelected(false);
		  sOver = sOver.getPreviousVisible(treeView);
		}

		// now deselect the extended items below us
		sOver = anchor.getNextVisible(treeView);
		while (sOver != null) {
		  sOver.setSelected(false);
		  sOver = sOver.getNextVisible(treeView);
		}
	      }
	    } else if (ctrl) {  // control click seen
	      cursorItem.setSelected(!_select);
	    }

	    // treat normal list click as usual
	  } else {
	    cursorItem.setSelected(!cursorItem.isSelected());
	  }

	  // reset the cursor position
	  if (cursorItem != cursor) {
	    if (cursor != null) {
	      cursor.setCursored(false);
	    }
	    if (haveFocus) {
	      cursorItem.setCursored(true);
	    }
	    cursor = cursorItem;
	  }

	  // reset the anchor position
	  if (selectionType == Multiple_Selection) {
	    anchor = cursor;
	  } else if (selectionType == Extended_Selection) {
	    if (shift == false) {
	      anchor = cursor;
	    }
	  }
	}

	// fire off the required event
	setFocusColumn(cursorItem, evt.getPoint());
	// A single click reports the clicked item's new state as an item event. Any higher click count
	// is reported only as action event type 4.
	if (evt.getClickCount() == 1) {
	  status = (cursorItem.isSelected() ? ItemEvent.SELECTED: ItemEvent.DESELECTED);
	  processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, cursorItem, status));
	} else {
	  // 4: double click
	  processActionEvent(new ContainerItemActionEvent (this, 4, cursorItem));
	}
      }
    }
    // The space flag covers only one call. It is cleared even when item was null.
    space = false;
  }


  /**
   * Handles one item of a traversal: collects the selected visible items, sets the selection
   * state or searches for an item, depending on the hint.
   * @return false to stop the traversal.
   */
  public boolean processItem(Item item, Object hint) {

    switch(((Integer)hint).intValue()) {

    case Finding_Selected:
      if (((ContainerItem) item).isSelected()) {
	if (((ContainerItem) item).isVisible()) {
	  // The array is copied one slot larger for each hit, which keeps the items in traversal
	  // order.
	  ContainerItem items[] = new ContainerItem[selected == null ? 1 : selected.length + 1];
	  if (selected != null) {
	    System.arraycopy(selected, 0, items, 0, selected.length);
	  }
	  selected = items;
	  selected[selected.length - 1] = (ContainerItem) item;
	}
      }
      break;

    case Setting_Selection:
      ((ContainerItem) item).setSelected(newSelectionState);
      break;

    case Item_Search:
      // Item_Search counts visited items by driving first further below zero. After the kth item,
      // first is -k. When the searched item is reached, negating and subtracting one gives k - 1
      // and returning false stops the traversal. If the item is never reached, first stays negative
      // and scrollTo rejects the call. For example, a match on the third visited item leaves first
      // at 2.
      first--;
      if (item == search) {
	first = -first - 1;
	return(false);
      }
    }

    return(true);
  }


  /**
   *
   * doLayout - Lays out this container, it's view canvases 
   * and scrollbars.
   */
  public void doLayout() {


    FontMetrics fm;

    Dimension currentsize = getSize();
    Font f = getFont();
    fm = (f == null ? null: getFontMetrics(f));

    int	left, total;
    int adjust = 2 * threeD;
    // top must match the title height used by paint, which is the font height plus 6, so the
    // canvases start below the drawn title.
    top = (title == null || fm == null ? 0 : fm.getHeight() + 6);
    // The split bar hot spot is rebuilt on every layout. It stays null outside the split details
    // view, so mouseMoved and paint see no split bar spot there.
    splitBarSpot = null;

    // set up the vertical scrollbar & icon/list canvas
    if (view == Tree_View || view == Tree_View_With_Icons || view == Details_View) {
      vScroll.setBounds(currentsize.width - gutter.width - threeD, top + threeD, gutter.width,
	(currentsize.height - top - 2 - threeD) - gutter.height);
    } else {
      vScroll.setBounds(currentsize.width - gutter.width - threeD, top + threeD, gutter.width,
	(currentsize.height - top - 2 - threeD) - 0);
    }

    // set up the details view
    if (view == Details_View) {
      // Without a split bar, the left details pane takes the whole inner width less the vertical
      // scroll bar gutter.
      left = currentsize.width - gutter.width - adjust;

      // set up the right details canvas and the hotspot for the split bar
      if (splitBarColumn != No_Split_Bar) {

	// The left pane width becomes the stored percentage of the inner width. With 381 inner pixels
	// at 50 percent, the left pane is 190 wide. The bar starts at 192 and the right pane at 196.
	left = (splitBarPosition * left) / 100;	// splitBarPosition is a percentage of left
	detailsRightView.setBounds(left + splitWidth + threeD, top + threeD, (currentsize.width - left) - gutter.width - splitWidth - adjust,
				   currentsize.height - top - gutter.height - adjust);

	hScrollRight.setBounds(left + splitWidth + threeD, currentsize.height - gutter.height - threeD,
	  (currentsize.width - left) - gutter.width - splitWidth - adjust, gutter.height);

	Rectangle rect = new Rectangle(left + threeD, top + threeD, splitWidth, currentsize.height - top - adjust);
	splitBarSpot = new HotSpot(rect, null, Split_Bar);
	splitBar.setBounds(left + threeD, top + threeD, splitWidth, currentsize.height - top - adjust);
      }

      // Set up the left side of the container
      detailsLeftView.setBounds(threeD, top + threeD, left, currentsize.height - top - gutter.height - adjust);
      hScrollLeft.setBounds(threeD, currentsize.height - gutter.height - threeD, left, gutter.height);

      // set up the tree view canvas
    } else if (view == Tree_View || view == Tree_View_With_Icons) {

      total = currentsize.width - gutter.width;
      treeView.setBounds(threeD, top + threeD, total - adjust, currentsize.height - top - gutter.height - adjust);
      hScrollLeft.setBounds(threeD, currentsize.height - gutter.height - threeD, total - adjust, gutter.height);

      // set up the icon and list canvas
    } else {

      // width minus vscroll bar & size adjust
      currentCanvas.setBounds(threeD, top + threeD, currentsize.width - gutter.width - adjust, currentsize.height - top - adjust);
    }
  }

  /**
   * Sets the top item to display within the scrollbar in this container. Note that just setting this 
   * number communicates nothing to the vertical scrollbar in the container.
   * @param first An index into the container for the first element to view. This method does no checking 
   * on the value of this index.
   */
  public void setFirstVisibleItem(int first) {
    this.first = first;
  }


  /**
   * This is the method is overridden to provide no sort.
   */
  public int compareItems(Item item1, Item item2) {
    return(0);
  }


  /**
   * This method creates an new array containing all the selected elements on this container. 
   * The array is sized based on the number of selected entries. If no entries are selected then a null is returned.
   * @return the current selection. Selected items which are not visible are left out.
   * The array of selected objects will be of type ContainerItem.
   */
  public Object[] getSelectedObjects() {
    // The selection is collected afresh by a traversal on every call. The array grows by one per
    // selected visible item and is null when nothing is selected.
    selected = null;
    if (root != null) {
      root.traverse(this, new Integer (Finding_Selected));
    }
    return(selected);
  }


  /**
   * Sends an item event to any registered item listeners.
   */
  protected void processItemEvent(ItemEvent evt) {
    if (itemListener != null) {
      itemListener.itemStateChanged(evt);
    }
  }

  /**
   * Adds the specified key listener to receive key events from this container.
   * @param listener The listener to register with the container.
   */
  public void addKeyListener(KeyListener listener) {
    keyListener = AWTEventMulticaster.add(keyListener, listener);
  }


  /**
   * Removes the specified key listener from this container.
   * @param listener The listener to remove.
   */
  public void removeKeyListener(KeyListener listener) {
    keyListener = AWTEventMulticaster.remove(keyListener, listener);
  }


  /**
   * Hides the dragged split bar and shows the resize cursor while the mouse is over the split bar.
   */
  public void mouseMoved(MouseEvent evt) {
    adjustMouseLocation(evt);
    int type = Cursor.DEFAULT_CURSOR;

    // A plain move with the bar still shown means the drag ended outside this container, so the
    // bar is hidden.
    if (splitBar.isVisible()) {
      splitBar.setVisible(false);
    }

    if (splitBarSpot != null) {
      if (splitBarSpot.contains(evt.getPoint())) {
	type = Cursor.E_RESIZE_CURSOR;
      }
    }

    Cursor cursor = new Cursor(type);
    // The cursor is changed only when it differs, so moves within the same area do not reset it.
    if (!getCursor().equals(cursor)) {
      setCursor(cursor);
    }
  }


  /**
   * If the passed in column is not null then a ContainerItemActionEvent is 
   * sent to the processActionEvent method; otherwise nothing is done.
   * @param column The column to process.
   */
  private void columnClick(Integer column) {
    if (column != null) {
      // 5: column click
      processActionEvent (new ContainerItemActionEvent (this, 5, column));
    }
  }

  /**
   * Dynamically allow the splitting of the details view screen. The layout is only updated if we are
   * currently in details view.
   * @param column The column within which to place the split bar or DataContainer.No_Split_Bar to remove this 
   * bar from the container.
   * @param percent The position of the split bar as a percentage of the width (10 to 90).
   */
  public void setSplitBar(int column, int percent) {

    // Only the removal of the split bar is allowed when no columns exist. Otherwise the column
    // must be an existing index, from 0 to one less than the title count.
    if (titles == null && column != No_Split_Bar) {
      throw (new IllegalArgumentException ("No columns in container"));
    }
    if (column < No_Split_Bar || (titles != null && column >= titles.length)) {
      throw (new IllegalArgumentException ("Column out of range"));
    }
    if (percent < 10 || percent > 90) {
      throw (new IllegalArgumentException ("Split bar position out of range"));
    }
    splitBarColumn = column;
    splitBarPosition = percent;

    // Outside the details view the new split is only stored and takes effect when that view is
    // next set.
    if (view == Details_View) {
      setDetailsView();
      doLayout();
    }
  }


  /**
   * Removes an action listener from this container.
   * @param listener The listener to remove.
   */
  public void removeActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.remove(actionListener, listener);
  }


  /**
   * Returns the current view.
   */
  public int getView() {
    return(view);
  }


  /**
   * Adjusts the mouses location so that it is properly referenced to this container when the event
   * comes from one of the child components.
   */
  private void adjustMouseLocation(MouseEvent evt) {
    // Hot spots are stored in container coordinates because addHotSpot adds the component's
    // location. Events from the child canvases and split bar are shifted by their child's location
    // so they can be matched. The event is changed in place, so this must run only once per event.
    Component comp = evt.getComponent();
    Point p = comp.getLocation();

    if (!(comp instanceof DataContainer)) {
      evt.translatePoint(p.x, p.y);
    }
  }


  /**
   * Creates a container showing the details view.
   */
  public DataContainer () {
    this (Details_View);
  }


  /**
   * If the tree view is shown and the passed in item has children that are currently visible then 
   * the children are made invisible.
   * This will fire off a ContainerItemActionEvent indicating the state change.
   * @param item The item to collapse; a null item is ignored
   */
  public void collapseItem (ContainerItem item) {
    if (item == null) {
      return;
    }
    if ((view == Tree_View || view == Tree_View_With_Icons) && item.getChildCount() > 0) {
      if (item.isChildrenVisible ()) {
	treeButtonClick (item);
	refresh();
      }
    }
  }


  /**
   * Ignored.
   */
  public void mouseEntered(MouseEvent evt) {}


  /**
   * Adds the specified action listener to receive action events from this container.
   * @param listener The listener to register with the container.
   */
  public void addActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }


  /**
   * Updates the view for the changed scrollbar and repaints.
   */
  public void adjustmentValueChanged(AdjustmentEvent evt) {

    Scrollbar source = (Scrollbar)evt.getAdjustable();
    // Only the vertical scroll bar changes first. The left horizontal bar also scrolls the tree
    // view, which was built on it.
    if (source == vScroll) {
      first = evt.getValue();
    }

    // update the view depending on which scrollbar was changed
    if (source == hScrollLeft) {
      if (view == Details_View) {
	detailsLeftView.horizontalScroll();
      } else if (view == Tree_View || view == Tree_View_With_Icons) {
	treeView.horizontalScroll();
      }
    }

    if (source == hScrollRight) {
      if (view == Details_View) {
	detailsRightView.horizontalScroll();
      } else if (view == Tree_View || view == Tree_View_With_Icons) {
	treeView.horizontalScroll();
      }
    }

    repaint();
  }

  /**
   * Sets the focus column of an item based upon which column was clicked in the details view.
   * @param item The row object to use as the focus object. If this item is null then this method returns without having changed anything.
   * @param p The point on which the click occurred.
   */
  private void setFocusColumn(ContainerItem item, Point p) {

    int column = -1;
    HotSpot	list;

    // The column is -1 unless the details view is shown and the point falls on a column spot.
    if (view == Details_View && columnSpots != null) {
      list = columnSpots.getTarget(p);
      if (list != null) {
	column = list.getType();
      }
    }

    if (item != null) {
      item.setFocusColumn(column);
    }
  }


  /**
   * Set the number of visible lines and updates the vertical scrollbar, which is disabled
   * when all rows fit.
   * This method does <i>not</i> repaint the canvas.
   * @param lines The number of visible lines which can be in the display.
   */
  public void setLines(int lines) {

    int maxLines = currentCanvas.getItemRows();
    visibleLines = lines;

    // When every row fits, the list is pinned to the top and the vertical scroll bar is disabled.
    if (maxLines <= lines) {
      first = 0;
      vScroll.setEnabled(false);
    } else {
      vScroll.setEnabled(true);
      // The visible amount equals the visible line count, so the scroll value runs from 0 to
      // maxLines - lines. For 50 rows and 10 lines, that is 0 to 40.
      vScroll.setValues(first, lines, 0, maxLines);
    }
  }

}
