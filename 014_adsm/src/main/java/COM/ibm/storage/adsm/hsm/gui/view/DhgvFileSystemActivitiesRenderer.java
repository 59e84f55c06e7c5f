/*
 * Renders a table cell as a white, opaque panel that holds four icon labels in a row, and shows
 * each label only when its activity flag is on. The constructor builds the labels and their icons,
 * then sends image notifications for the normal icons to the owning table. On each render call,
 * getTableCellRendererComponent reads up to four entries of a Vector value and sets label
 * visibility through the set…Activities methods. The is…Active methods read that visibility back.
 * One panel serves every cell, so each call overwrites the visibility left by the previous cell
 * before returning the panel itself.
 */
package COM.ibm.storage.adsm.hsm.gui.view;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.image.ImageObserver;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/*******************************************************************************
 * NAME:        DhgvFileSystemActivitiesRenderer
 *
 * DESCRIPTION:	Contains the algorithm to render the activity icons in a table cell.
 *
 ******************************************************************************/
public class DhgvFileSystemActivitiesRenderer extends JPanel
  implements ImageObserver, TableCellRenderer
{
  /**
   * The labels start hidden. Visibility, not the enabled state, is what records whether an
   * activity is on, and it holds only the values from the last render or setter call.
   */
  protected JLabel jlblScout = new JLabel();
  protected JLabel jlblAutomig = new JLabel();
  protected JLabel jlblReconcile = new JLabel();
  protected JLabel jlblRecall = new JLabel();

  /**
   * The table that supplies the selected row and the background on every render, and that receives
   * image updates for the icons. It is assigned only after jbInit has run.
   */
  protected JTable p_ObserverTable = null;

  /**
   * The simple class name is the text after the last dot, so "a.b.Renderer" gives "Renderer". For
   * a name with no dot, lastIndexOf returns -1 and +1 keeps the whole name. The runtime class is
   * used, so a subclass traces under its own name.
   */
  protected String p_sClassName =
    this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1);
  /**
   * Trace prefixes; for example ENTERING produces "Entering
   * DhgvFileSystemActivitiesRenderer.setScoutActivities(true)".
   */
  protected String ENTERING = "Entering "+p_sClassName+".";
  protected String INSIDE = ""+p_sClassName+".";
/*******************************************************************************
 * DhgvFileSystemActivitiesRenderer
 *
 *
 ******************************************************************************/
public DhgvFileSystemActivitiesRenderer ( JTable aObserver )
{
  super();
  // An exception while building the labels is printed and swallowed, so the renderer is still
  // created and the observer is still set.
  try {
    jbInit();
  } catch (Exception e) {
    e.printStackTrace();
  }
  p_ObserverTable = aObserver;
  // This must come after jbInit, because setImageObserver casts the icons that jbInit installed on
  // the labels.
  setImageObserver(aObserver);
}
/*******************************************************************************
 * jbInit
 *
 *
 ******************************************************************************/
private void jbInit () throws Exception
{
  // The active image is the normal icon and the inactive image is the disabled icon. Nothing in
  // this class disables a label, so only the normal icon is drawn here.
  jlblScout.setIcon(DDsmImageLoader.getImageIcon("icon_table_scout_active.gif"));
  jlblScout.setDisabledIcon(DDsmImageLoader.getImageIcon("icon_table_scout_inactive.gif"));
  jlblScout.setVisible(false);

  jlblAutomig.setIcon(DDsmImageLoader.getImageIcon("icon_table_automig_active.gif"));
  jlblAutomig.setDisabledIcon(DDsmImageLoader.getImageIcon("icon_table_automig_inactive.gif"));
  jlblAutomig.setVisible(false);

  jlblReconcile.setIcon(DDsmImageLoader.getImageIcon("icon_table_reconcile_active.gif"));
  jlblReconcile.setDisabledIcon(DDsmImageLoader.getImageIcon("icon_table_reconcile_inactive.gif"));
  jlblReconcile.setVisible(false);

  jlblRecall.setIcon(DDsmImageLoader.getImageIcon("icon_table_recall_active.gif"));
  jlblRecall.setDisabledIcon(DDsmImageLoader.getImageIcon("icon_table_recall_inactive.gif"));
  jlblRecall.setVisible(false);

  // Leading alignment with a 6-pixel horizontal gap and a 1-pixel vertical gap. FlowLayout lays
  // out only visible components, so the shown icons pack toward the leading edge with no holes
  // where hidden ones sit.
  this.setLayout(new FlowLayout(FlowLayout.LEADING, 6, 1));
  this.setBackground(Color.white);
  // The panel must be opaque so that the background chosen on each render is actually painted.
  this.setOpaque(true);

  // The order in which labels are added is their display order, and it matches Vector indices 0 to
  // 3 read in getTableCellRendererComponent.
  this.add(jlblScout, null);
  this.add(jlblAutomig, null);
  this.add(jlblReconcile, null);
  this.add(jlblRecall, null);
}
/*******************************************************************************
 * setImageObserver
 *
 *
 ******************************************************************************/
public void setImageObserver ( ImageObserver aObserver )
{
  ((ImageIcon)jlblScout.getIcon()).setImageObserver(aObserver);
  ((ImageIcon)jlblAutomig.getIcon()).setImageObserver(aObserver);
  ((ImageIcon)jlblReconcile.getIcon()).setImageObserver(aObserver);
  ((ImageIcon)jlblRecall.getIcon()).setImageObserver(aObserver);
}
/*******************************************************************************
 * setScoutActivities
 *
 *
 ******************************************************************************/
public void setScoutActivities ( boolean aValue )
{
  // The trace message is built only when the flag is enabled, so the string concatenation costs
  // nothing otherwise.
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) DFcgTrace.trPrintf(ENTERING+"setScoutActivities("+aValue+")");
  jlblScout.setVisible(aValue);
}
/*******************************************************************************
 * isScoutActive
 *
 *
 ******************************************************************************/
public boolean isScoutActive ()
{
  // Returns the visibility left by the most recent render or setter call, not a value stored for
  // each row.
  return jlblScout.isVisible();
}
/*******************************************************************************
 * setAutomigActivities
 *
 *
 ******************************************************************************/
public void setAutomigActivities ( boolean aValue )
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) DFcgTrace.trPrintf(ENTERING+"setAutomigActivities("+aValue+")");
  jlblAutomig.setVisible(aValue);
}
/*******************************************************************************
 * isAutomigActive
 *
 *
 ******************************************************************************/
public boolean isAutomigActive ()
{
  return jlblAutomig.isVisible();
}
/*******************************************************************************
 * setReconcileActivities
 *
 *
 ******************************************************************************/
public void setReconcileActivities ( boolean aValue )
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) DFcgTrace.trPrintf(ENTERING+"setReconcileActivities("+aValue+")");
  jlblReconcile.setVisible(aValue);
}
/*******************************************************************************
 * isReconcileActive
 *
 *
 ******************************************************************************/
public boolean isReconcileActive ()
{
  return jlblReconcile.isVisible();
}
/*******************************************************************************
 * setRecallActivities
 *
 *
 ******************************************************************************/
public void setRecallActivities ( boolean aValue )
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) DFcgTrace.trPrintf(ENTERING+"setRecallActivities("+aValue+")");
  jlblRecall.setVisible(aValue);
}
/*******************************************************************************
 * isRecallActive
 *
 *
 ******************************************************************************/
public boolean isRecallActive ()
{
  return jlblRecall.isVisible();
}
/*******************************************************************************
 * getTableCellRendererComponent
 *
 * The value is a Vector of "true"/"false" flags in the order
 * scout, automig, reconcile, recall.
 ******************************************************************************/
public Component getTableCellRendererComponent ( JTable aTbl,
                           Object aValue,
                           boolean isSelected,
                           boolean hasFocus,
                           int aRow,
                           int aCol )
{
  if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE)) DFcgTrace.trPrintf(ENTERING+"getTableCellRendererComponent("+"JTable"+", "+aValue+", "+isSelected+", "+hasFocus+", "+aRow+", "+aCol+")");
  // The highlight depends on the constructor's table and on comparing its getSelectedRow (the
  // first selected index, or -1) with aRow; isSelected and aTbl are not used. If rows 2 and 5 are
  // selected, only row 2 gets the selection colour.
  if (p_ObserverTable.getSelectedRow() == aRow) setBackground(UIManager.getColor("Table.selectionBackground"));
  else                                      setBackground(p_ObserverTable.getBackground());

  // A value that is not a Vector, including null, falls to the else branch and hides all four
  // icons.
  if (aValue instanceof Vector)
  {
    try
    {
      // An icon shows only when its element equals the String "true". Boolean.TRUE or "TRUE" hides
      // it. For example, ["true","false","true"] shows scout and reconcile, hides automig, and
      // hides recall through the catch for the missing index 3.
      setScoutActivities(((Vector)aValue).elementAt(0).equals("true"));
    }
    catch (ArrayIndexOutOfBoundsException aEx)
    {
      // A Vector with fewer than four entries arrives here for each missing position. That icon is
      // hidden, the trace is printed, and the later positions are still tried.
      jlblScout.setVisible(false);
      aEx.printStackTrace();
    }
    try
    {
      setAutomigActivities(((Vector)aValue).elementAt(1).equals("true"));
    }
    catch (ArrayIndexOutOfBoundsException aEx)
    {
      jlblAutomig.setVisible(false);
      aEx.printStackTrace();
    }
    try
    {
      setReconcileActivities(((Vector)aValue).elementAt(2).equals("true"));
    }
    catch (ArrayIndexOutOfBoundsException aEx)
    {
      jlblReconcile.setVisible(false);
      aEx.printStackTrace();
    }
    try
    {
      setRecallActivities(((Vector)aValue).elementAt(3).equals("true"));
    }
    catch (ArrayIndexOutOfBoundsException aEx)
    {
      jlblRecall.setVisible(false);
      aEx.printStackTrace();
    }
  }
  else
  {
    jlblScout.setVisible(false);
    jlblAutomig.setVisible(false);
    jlblReconcile.setVisible(false);
    jlblRecall.setVisible(false);
  }
  // Returns the shared panel; the table paints it and then reuses it for the next cell.
  return this;
}
}
