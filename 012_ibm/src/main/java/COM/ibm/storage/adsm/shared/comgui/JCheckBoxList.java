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

/**
 * <p>Description: This class is a list of check boxes control based on javax.swing.JList.</p>
 */
public class JCheckBoxList extends JList
{
    /**
     * Shared by all instances and used as the border for unselected cells.
     */
    protected static Border noFocusBorder;
    /**
     * <p>Title: JCheckBoxList</p>
     * <p>Description: Class constructor: Creates a new check box list</p>
     *
     */ 
    public JCheckBoxList()
    {
        super();
        // Model elements must be JCheckBox objects; the renderer draws the element itself, so its
        // selected state is the item's checked state.
        setCellRenderer(new CellRenderer());

        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                int index = locationToIndex(e.getPoint());

                // Swing returns -1 only for an empty list, so a click on any other list toggles a
                // box.
                if (index != -1)
                {
                    JCheckBox checkbox = (JCheckBox) getModel().getElementAt(locationToIndex(e.getPoint()));
                    checkbox.setSelected(!checkbox.isSelected());
                    // Changing a check box does not notify the list model, so the list must be
                    // repainted to show it.
                    repaint();
                }
            }
        });

        this.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                spacePressed(e);
                // Repaints after every key, not only space.
                repaint();
            }
        });
        // Single selection matches spacePressed, which acts only on the one selected index.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);   
    }

    /**
     * <p>Title: CellRenderer</p>
     * <p>Description: Renders each list entry as its own check box.</p>
     *
     */
    protected class CellRenderer implements ListCellRenderer
    {
        /**
         * <p>Title: getListCellRendererComponent</p>
         * <p>Description: Return a component that has been configured to display the specified
         *              value. That component's paint method is then called to "render" the cell..</p>
         *
         * @param list - JList
         * @param value - encapsulated containing data
         * @param index - of the component
         * @param isSelected - whether the cell is selected
         * @param cellHasFocus - not used
         *
         * @return : a component whose paint() method will render the specified value.
         *
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            JCheckBox checkbox = (JCheckBox) value;
            checkbox.setBackground(isSelected ? getSelectionBackground() : 
                                   getBackground());
            checkbox.setForeground(isSelected ? getSelectionForeground() : 
                                   getForeground());
            checkbox.setEnabled(isEnabled());
            checkbox.setFont(getFont());
            checkbox.setFocusPainted(false);
            checkbox.setBorderPainted(true);
            checkbox.setBorder(isSelected ? 
                UIManager.getBorder("List.focusCellHighlightBorder") 
                : noFocusBorder);
            return checkbox;
        }
    }

    /**
     * <p>Title: spacePressed</p>
     * <p>Description: When space is pressed, toggles the selected check box
     *                 and moves the selection to the next entry</p>
     * 
     * @param e - KeyEvent
     *
     */
    void spacePressed(KeyEvent e)
    {
        // 32 is the space key code.
        if(e.getKeyCode() == 32)
        {
            int i = getSelectedIndex();
            if(i != -1)
            {
                JCheckBox check = (JCheckBox) getModel().getElementAt(i);
                check.setSelected(!check.isSelected());
            }
            // With nothing selected i is -1, so space selects the first entry; on the last entry
            // the selection stays put.
            if((i+1) < getModel().getSize())
            {
                setSelectedIndex(i + 1);
            }
        }
    }
}
