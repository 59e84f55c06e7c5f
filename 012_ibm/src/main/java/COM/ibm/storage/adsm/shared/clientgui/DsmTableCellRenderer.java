package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the narrow icon column of the file tables: an Icon value is drawn centred
 * without text, any other value as its text.
 */
public class DsmTableCellRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        super.getTableCellRendererComponent(table, value instanceof Icon ? null : value, isSelected, hasFocus, row, column);
        setIcon(value instanceof Icon ? (Icon) value : null);
        setHorizontalAlignment(value instanceof Icon ? SwingConstants.CENTER : SwingConstants.LEADING);
        return this;
    }
}
