// Stand-in for the director console's window attributes (com.syrerio.twg.guilibs.WindowAttributes):
// the console's appearance colours, by index (0 console background, 1 text, 2 panel background,
// 3 label background), applied to the console's components.
package com.syrerio.twg.guilibs;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class WindowAttributes {

    private final Color[] colors;

    /** The look and feel's own colours. */
    public WindowAttributes() {
        this(new Color[] { UIManager.getColor("Panel.background"), UIManager.getColor("Label.foreground"),
                UIManager.getColor("Panel.background"), UIManager.getColor("Label.background") });
    }

    public WindowAttributes(Color[] colors) {
        this.colors = colors.clone();
    }

    public Color getAppearanceColor(int index) {
        return colors[index];
    }

    /** Colours the console areas, the image labels and the panels with the attributes' colours. */
    public void applyColors(JComponent[] consoles, ImageLabel[] labels, JComponent[] panels) {
        for (int i = 0; i < consoles.length; i++) {
            consoles[i].setBackground(colors[0]);
            consoles[i].setForeground(colors[1]);
        }
        for (int i = 0; i < labels.length; i++) {
            labels[i].setBackground(colors[3]);
            labels[i].setForeground(colors[1]);
        }
        for (int i = 0; i < panels.length; i++) {
            panels[i].setBackground(colors[2]);
            panels[i].setForeground(colors[1]);
        }
    }
}
