// Stand-in for the director console's image label (com.syrerio.twg.guilibs.ImageLabel): a label
// with an icon, coloured with the console's window attributes.
package com.syrerio.twg.guilibs;

import javax.swing.JLabel;

public class ImageLabel extends JLabel {
    private static final long serialVersionUID = 1L;
}
