/*
 * Static AWT helpers that measure and place rows of text and images, using FontMetrics for text
 * and an ImageObserver for image sizes. The width methods add item widths from itemWidth plus
 * fixed gaps. itemHeight packs text and images into one array for lineHeight. The two baseline
 * methods centre one font line within a height, from either edge.
 */
package COM.ibm.extend.awt.support;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class Utilities {
    private static String Copyright = 
	"\r\n\r\nLicensed Materials - Property of Contoso.\r\n" +
 	"(C) Copyright Contoso Ltd 1997.\r\n" + 
	"All Rights Reserved US Government Users Restricted Rights -\r\n" + 
	"Use, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\n" +
	"with Contoso Ltd.\r\n\r\n"; 

    /**
     * Returns the font height, raised to 4 plus the height of any taller Image in objs; other
     * objects and nulls are ignored, and a null array gives just the font height.
     */
    public static int lineHeight(FontMetrics fm,Object[] objs,ImageObserver obs) {
	int atLeast = fm.getHeight();
	if (objs != null) {
	    for (int i = 0; i < objs.length; i++) {
		if (objs[i] != null) {
		    if (objs[i] instanceof Image) {
			atLeast = Math.max(atLeast,4+((Image)objs[i]).getHeight(obs));
		    }
		}
	    }	
	} 
	return atLeast;
    }

    /**
     * Draws a 3-pixel dash starting every 8 pixels from y1, shortened near y2; for y1=0 and y2=19,
     * dashes start at 0, 8 and 16.
     */
    public static void drawVerticalDottedLine(Graphics g,int x,int y1,int y2) {
	int h = y2 - y1 + 1;
	for (int i=0;i<h;i+=8){
	    int len = i<h-3 ? 3 : h-i;
	    g.drawLine(x,y1+i,x,y1+i+len);
	}
    }

    /**
     * Adds each of the first imgCount images plus a 2-pixel gap after each, then the text and 6
     * more; two 16-wide images and 40-pixel text give 82.
     */
    public static int lineWidth(FontMetrics fm,Image[] imgs,int imgCount,String text,ImageObserver obs) {
	int newWidth = 0;
	for (int i = 0; i < imgCount; i++) {
	    newWidth += itemWidth(fm,imgs[i],obs);
	    newWidth += 2;
	}
	newWidth += itemWidth(fm,text,obs);
	newWidth += 6;
	return newWidth;
    }

    public static Dimension lineSpan(FontMetrics fm,String[] lines) {
	int maxWidth = 0;
	for (int i = 0; i < lines.length; i++) {
	    maxWidth = Math.max(maxWidth,fm.stringWidth(lines[i]));
	}
	return new Dimension(maxWidth,fm.getHeight()*lines.length);
    }

    public static Object[] subArray(Object[] args,int from,int to) {
	Object[] subArray = new Object[to-from];
	System.arraycopy(args,from,subArray,0,subArray.length);
	return subArray;
    }

    /**
     * imgCount can be at most 11 because slot 0 holds the text; the text adds nothing beyond the
     * font height that lineHeight starts from.
     */
    public static int itemHeight(FontMetrics fm,Image[] imgs,int imgCount,String text,ImageObserver obs) {
	// room for the text followed by the images; unused slots stay null
	Object[] items = new Object[12];
	items[0] = text;
	for (int i = 0; i < imgCount; i++) {
	    items[1+i] = imgs[i];
	}
	return Utilities.lineHeight(fm,items,obs);
    }

    /**
     * The first pass counts newlines to size the array; a trailing newline yields an empty last
     * element, so "a\nb\n" becomes "a", "b", "".
     */
    public static String[] splitLine(String longLine) {
	int lineCount = 1;
	int from = 0;
	while (longLine.indexOf('\n',from) > -1) {
	    lineCount += 1;
	    from = longLine.indexOf('\n',from) + 1;
	}

	String[] newLine = new String[lineCount];
	int lastLoc = 0;
	for (int i = 0; i < newLine.length-1; i++) {
	    newLine[i] = longLine.substring(lastLoc,longLine.indexOf('\n',lastLoc));
	    lastLoc = longLine.indexOf('\n',lastLoc) + 1;
	}
	newLine[newLine.length-1] = longLine.substring(lastLoc);
	return newLine;
    }

    public static int lineWidth(FontMetrics fm,Image icon,String title,ImageObserver obs) {
	int newWidth = 0;
	newWidth += itemWidth(fm,icon,obs);
	newWidth += 8; // Allow spacing between image and text
	newWidth += itemWidth(fm,title,obs);
	return newWidth;
    }

    /**
     * Centres the font height in height, then adds the ascent less half the leading; with height
     * 20, font height 14, ascent 11 and no leading, it returns top+14.
     */
    public static int baseLineFromTop(FontMetrics fm,int top,int height) {
	int fromTop = top;
	int space = (height - fm.getHeight());
	int above = space / 2;
	above = above + fm.getAscent();
	above -= (fm.getLeading() / 2) ;
	fromTop += above;
	return fromTop;
    }

    public static int itemWidth(FontMetrics fm,Object item,ImageObserver obs) {
	int newWidth = 0;
	if (item != null) {
	    if (item instanceof Image) {
		newWidth += ((Image)item).getWidth(obs);
	    } else {
		newWidth += fm.stringWidth(item.toString());
	    }
	}
	return newWidth;
    }

    public static void drawHorizontalDottedLine(Graphics g,int x1,int y,int x2) {
	int len2 = x2 - x1 + 1;
	for (int lastEnd=0;lastEnd<len2;lastEnd+=8) {
	    int len = lastEnd<len2-3 ? 3 : len2-lastEnd;
	    g.drawLine(x1+lastEnd,y,x1+lastEnd+len,y);
	}
    }

    /**
     * Mirrors baseLineFromTop from the other edge: with the same font (descent 3) and
     * bottom=top+20, it returns bottom-6, which is the same baseline.
     */
    public static int baseLineFromBottom(FontMetrics fm,int bottom,int height) {
	int fromBottom = bottom;
	int space = (height - fm.getHeight());
	int below = ((space / 2 + fm.getDescent()) + (fm.getLeading() / 2));
	fromBottom -= below;
	return fromBottom;
    }
}
