/*
 * Shows the data canvas beside a vertical scrollbar counted in text lines. setupDisplay has the
 * canvas compute its layout, then sizes the scrollbar to its line count; each scrollbar move
 * copies the value into firstDisplayLine and repaints. layoutDisplay places the canvas and
 * registers the listener.
 */
package torrivo.tools;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class rsTable_Display extends Panel implements AdjustmentListener {
 
  private rsTable2 table;
  private Scrollbar rightSB;

  public rsTable_Display(rsTable2 table) {
    this.table = table;
    setLayout(new BorderLayout());
    rightSB = new Scrollbar(Scrollbar.VERTICAL);
  }

  public void setTableObject(rsTable2 table) {
    this.table = table;
  }

  public void layoutDisplay() {
    removeAll();
    add(table.mydata,  "Center");
    add(rightSB,   "East");
    // Removing first stops repeated layouts from registering this listener twice.
    rightSB.removeAdjustmentListener(this);
    rightSB.addAdjustmentListener(this);
    validate();
  }

  public void setupDisplay() {
    table.mydata.computeDisplayLines();
    // The visible amount and page step leave out the partly shown line counted in displayLines.
    rightSB.setValues(table.mydata.firstDisplayLine, table.mydata.displayLines -1 , 0, table.mydata.totalTableLines);
    rightSB.setBlockIncrement(table.mydata.displayLines -1);
  }

  public void resetDisplay() {
    table.mydata.firstDisplayLine = 0;
    rightSB.setValue(0);
  }

  public void clearDisplay() {
    table.mydata.firstDisplayLine = 0;
    table.mydata.totalTableLines = 0;
    rightSB.setValue(0);
    table.mydata.repaint();
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    table.mydata.firstDisplayLine = rightSB.getValue();
    table.mydata.repaint();
  }
  
  /**
   * Sorting calls this for each row swap; here it does nothing.
   */
  public void swapEvent(int s, int e) {
  }

  public Insets getInsets() {
    return new Insets(1, 1, 1, 1);
  }

  public void paint(Graphics g) {
    super.paint(g);
    Dimension d = getSize();
    g.setColor(table.mytitle.f_color);
    g.drawRect(0, 0, d.width - 1, d.height - 1);
  }
}
