/*
 * Callback through which OwnerDrawButton's paint draws the button face, passing the offscreen
 * graphics, a state constant, the button and its inner rectangle.
 */
package COM.ibm.extend.awt;

import java.awt.Graphics;
import java.awt.Rectangle;

public interface OwnerDrawable {
    static String Copyright = "\r\n\r\n"+
    "Licensed Materials - Property of Acme Works.\r\n"+
    "(C) Copyright Acme Works 1998.\r\n"+
    "All Rights Reserved " +
    "US Government Users Restricted Rights -\r\n"+
    "Use, duplication or disclosure\r\n"+
    "restricted by GSA ADP Schedule Contract\r\n"+
    "with Acme Works.\r\n\r\n";
    void ownerDraw(Graphics g, int buttonState, OwnerDrawButton button, Rectangle r);
}
