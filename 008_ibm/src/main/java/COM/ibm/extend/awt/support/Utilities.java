package COM.ibm.extend.awt.support;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public class Utilities {

private static String Copyright =
    "\r\n\r\nLicensed Materials - Property of Acme Systems.\r\n" +
"(C) Copyright Acme Systems 1997.\r\n" +
"All Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\n"+"restricted by GSA ADP Schedule Contract\r\n"+
"with Acme Systems.\r\n\r\n";

/**
 * Mirrors baseLineFromTop upward from startY.
 */
public static int baseLineFromBottom(FontMetrics fm, int startY, int lineHeight) {
    int centerY = (lineHeight - fm.getHeight()) / 2;
    int baseLine =  startY - centerY - fm.getDescent()-fm.getLeading()/2;
    return baseLine;

}

/**
 * Centres the font in the row, for example row 24, font height 16, ascent 12 and leading 2 give
 * startY+15.
 */
public static int baseLineFromTop(FontMetrics fm, int startY, int lineHeight) {
    int centerY = (lineHeight - fm.getHeight()) / 2;
    int baseLine = startY + centerY + fm.getAscent()-fm.getLeading()/2;
    return baseLine;
}

/** Draws horizontal dotted lines
 */
public static void drawHorizontalDottedLine(Graphics g, int left, int top, int right) {
    // Dashes start every 8 pixels, and the last one is shortened to what remains of the span.
    int h    = (right - left + 1);
    int posn = 0;
    int rHand;

    while (posn < h) {
        rHand = ((posn < h - 3) ? 3 : (h -posn));
        g.drawLine(left + posn, top, left + posn + rHand, top);
        posn += 8;
    }
}

/** Draws vertical dotted lines
 */
public static void drawVerticalDottedLine(Graphics g, int left, int top, int bottom) {
    int h    = (bottom - top + 1);
    int posn = 0;
    int rHand;

    while (posn < h) {
        rHand = ((posn < h - 3) ? 3 : (h -posn));
        g.drawLine(left, top + posn, left, top + posn + rHand);
        posn += 8;
    }
}

public static int itemHeight(FontMetrics fm, Image[] images, int count, String s, ImageObserver io){

    // Slot 0 holds the text and images follow, so count must be at most 11.
    Object[] objs = new Object[12];
objs[0] = s;
for (int i = 0;i<count;i++){
    objs[i+1] = images[i];
}
return (lineHeight(fm, objs, io));
}

/** Calculates width of item
 * @param fm Font metrics
 * @param item can be instance of Image, or anything else that is sensible to call toString()
 */
public static int itemWidth(FontMetrics fm, Object item, ImageObserver io) {
    int w = 0;

    // A null item measures 0.
    if (item != null)
        w += (item instanceof Image ? ((Image)item).getWidth(io) : fm.stringWidth(item.toString())) ;

    return w;
}

/**
 * Takes the tallest of the font height and each image height plus 4, ignoring non-images; null
 * items give the font height.
 */
public static int lineHeight(FontMetrics fm, Object[] items, ImageObserver io){

 int maxHeight;

   Object     item = null;

   maxHeight = fm.getHeight();

   if (items != null) {
      for (int i = 0; i < items.length; i++) {
               item = items[i];
         if (item != null && item instanceof Image)
            maxHeight = Math.max(maxHeight, ((Image)item).getHeight(io)+4);
      }
   }

   return maxHeight;

}

/** calculates space occupied by string array on screen
 * @return a Dimension containing adequate width and height
 */
public static Dimension lineSpan(FontMetrics fm, String[] items) {

    // An empty array gives 0 by 0.
    int maxWidth = 0;
    for (int i = 0; i < items.length; i++)
        maxWidth = Math.max(maxWidth, fm.stringWidth(items[i]));
    return new Dimension(maxWidth, fm.getHeight() * items.length);
}

/** Calculate space occupied
 */
public static int lineWidth(FontMetrics fm, Image[] images, int count, String s,ImageObserver io) {

    // Each image adds its width plus 2 and the text adds 6, for example two 16-wide images and
    // text 50 give 92.
    int lineWidth = 0;
    for (int i=0;i<count;i++){
    lineWidth+=  Utilities.itemWidth(fm, images[i],io);
    lineWidth+=2;
    }
    lineWidth+=(Utilities.itemWidth(fm,s,io)+6);
    return lineWidth;
}
/** Calculate space occupied
 */
public static int lineWidth(FontMetrics fm, Image image, String item, ImageObserver io) {
    return itemWidth(fm,image,io) + 8 + itemWidth(fm, item,io);
}

/** splits a line into multiple lines at the newline character
 */
public static String[] splitLine(String s) {
   // n newlines give n+1 strings, so "a\nb\n" yields "a", "b" and "".
   String[] lines = null;

   int          arrSize  = 1;
   int          startPos = 0;

   while (s.indexOf('\n', startPos) > -1) {
      arrSize++;
      startPos = s.indexOf('\n', startPos) + 1;
   }

   lines = new String[arrSize];

   startPos = 0;
   for (int i = 0; i < arrSize - 1; i++) {
      lines[i] = s.substring(startPos, s.indexOf('\n', startPos));
      startPos = s.indexOf('\n', startPos) + 1;
   }
   lines[arrSize-1] = s.substring(startPos);
   return lines;
}


/** Utility function to get an Array from another one between given indices
 *  @param <I>arr</I> original array
 *  @param <I>from</I> the index to start from
 *  @param <I>to</I> the index to stop at
 */
public static Object[] subArray(Object[] arr, int from, int to) {

   // to is exclusive, and to below from throws NegativeArraySizeException.
   Object[] subarr = new Object[to - from];

   System.arraycopy(arr, from, subarr, 0, subarr.length);

   return subarr;
}

}
