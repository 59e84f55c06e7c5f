package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A row of dialog buttons, right aligned, all given the size of the widest one.
 * Null entries in the vector leave no gap.
 */
public class DButtonPanel extends JPanel
{
    public DButtonPanel()
    {
        super(new FlowLayout(FlowLayout.RIGHT, 5, 5));
    }

    public void addButtons(Vector buttons)
    {
        int w = 0, h = 0;
        for (Object o : buttons) {
            if (o instanceof Component) {
                Dimension d = ((Component) o).getPreferredSize();
                w = Math.max(w, d.width); h = Math.max(h, d.height);
            }
        }
        for (Object o : buttons) {
            if (o instanceof Component) {
                if (o instanceof JComponent) ((JComponent) o).setPreferredSize(new Dimension(w, h));
                add((Component) o);
            }
        }
        revalidate();
    }

    public JPanel getPanel()
    {
        return this;
    }
}
