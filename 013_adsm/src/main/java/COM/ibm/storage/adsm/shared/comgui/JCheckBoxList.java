/*
 * A JList whose model elements must be JCheckBox objects. The renderer returns the stored checkbox
 * itself, so the checked state shown comes from the element. A mouse press toggles the enabled box
 * under the pointer, and the space key toggles the selected box and moves the selection down one
 * row.
 */
package COM.ibm.storage.adsm.shared.comgui;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class JCheckBoxList extends JList {
  protected static Border noFocusBorder;

  public JCheckBoxList() {
    setCellRenderer(new CellRenderer());

    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
       // locationToIndex returns -1 when no row applies, and the press is then ignored.
       if (locationToIndex(e.getPoint())!=-1) {
        JCheckBox cb = (JCheckBox)
          getModel().getElementAt(locationToIndex(e.getPoint()));
          if (cb.isEnabled()) {
        cb.setSelected(!cb.isSelected());
        repaint();
          }
       }
      }
    });

    addKeyListener(new KeyAdapter(){
     public void keyPressed(KeyEvent e){
      spacePressed(e);
          // The list is repainted after every key press, not only after space.
          repaint();
     }
    });

    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  /**
   * The call does not reach JList.setEnabled, so only the checkboxes change while the list itself
   * keeps its own enabled state.
   */
  public void setEnabled(boolean enabled) {
    for ( int i = 0; i < getModel().getSize(); i++) {
      JCheckBox cb = (JCheckBox)getModel().getElementAt(i);
      cb.setEnabled(enabled);
    }
  }
  protected class CellRenderer implements ListCellRenderer
  {
    public Component getListCellRendererComponent(
      JList list, Object value, int index, boolean isSelected, boolean hasFocus)
    {
      JCheckBox checkbox = (JCheckBox) value;
      // The renderer colours, fonts and borders the stored checkbox itself, so every element is
      // restyled on each paint.
      checkbox.setBackground(isSelected ? getSelectionBackground()
                                        : getBackground());
      checkbox.setForeground(isSelected ? getSelectionForeground()
                                        : getForeground());
      checkbox.setFont(getFont());
      checkbox.setFocusPainted(false);
      checkbox.setBorderPainted(true);
      checkbox.setBorder(isSelected ? UIManager.getBorder(
        "List.focusCellHighlightBorder") : noFocusBorder);
      return checkbox;
    }
  }
  void spacePressed(KeyEvent e){
      if(e.getKeyCode()==e.VK_SPACE){
       int index = getSelectedIndex();

       if (index!=-1){
           JCheckBox cb = (JCheckBox)getModel().getElementAt(index);
           if (cb.isEnabled()) {
             cb.setSelected(!cb.isSelected());
           }
       }

       // The selection advances even when the box was disabled, and stops at the last row. With
       // three rows and row 2 selected it stays on 2, and with nothing selected (index -1) row 0
       // becomes selected.
       if (index+1 < getModel().getSize() ){
        this.setSelectedIndex(index+1);
       }
      }
  }
}
