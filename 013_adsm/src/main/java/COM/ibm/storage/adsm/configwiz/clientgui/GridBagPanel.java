package COM.ibm.storage.adsm.configwiz.clientgui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Panel that stacks what is added to it in one column, top to bottom, each in its own row:
 * the help label of AssignmentDialog, then the table or the text field it asks for.
 */
public class GridBagPanel extends JPanel {

    private int row = 0;

    public GridBagPanel() {
        super(new GridBagLayout());
    }

    /** Adds a label row, as wide as the panel. */
    public void addLabelText(JLabel label) {
        addRow(label, GridBagConstraints.HORIZONTAL, 0.0);
    }

    /** Adds a scrolled table row that takes the remaining height. */
    public void addTable(JScrollPane table) {
        addRow(table, GridBagConstraints.BOTH, 1.0);
    }

    /** Adds a component row, as wide as the panel. */
    public void addComponent(JComponent comp) {
        addRow(comp, GridBagConstraints.HORIZONTAL, 0.0);
    }

    private void addRow(JComponent comp, int fill, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row++;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.fill = fill;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 5, 5);
        add(comp, c);
    }
}
