/*
 * Abstract canvas base for item views: it holds the DataContainer that supplies colours and items,
 * starts with a white background, and gives subclasses a data-area fill and a one-line item label.
 */
package COM.ibm.extend.awt.support;

import COM.ibm.extend.awt.ContainerItem;
import COM.ibm.extend.awt.DataContainer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public abstract class ViewCanvas extends Canvas{

private static String Copyright =
    "\r\n\r\nLicensed Materials - Property of Acme Systems.\r\n" +
"(C) Copyright Acme Systems 1997.\r\n" +
"All Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\n"+"restricted by GSA ADP Schedule Contract\r\n"+
"with Acme Systems.\r\n\r\n";

 protected DataContainer    parent;



protected ViewCanvas(DataContainer dc) {
    super();

    this.setBackground(Color.white);
    this.parent           = dc;
  }



/**
 * Fills from top down to the bottom of size in container colour 0, then leaves the colour black
 * for later drawing.
 */
protected void drawDataArea(Graphics g, int top, Dimension size) {

      //inside edge
      g.setColor(parent.getColor(0));
      g.fillRect(0, top, size.width, size.height - top);


   //restore color
   g.setColor(Color.black);
}

public abstract int getItemRows();

public abstract void paint(Graphics g);

/**
 * Newlines in the description become spaces so the label fits on one row.
 */
protected String text(ContainerItem item) {
    return item.getDescription().toString().replace('\n', ' ');
}



}
