package COM.ibm.extend.awt;

import COM.ibm.extend.util.Item;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Describes a rectangular region on an image.
 */

public class HotSpot extends Item
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   /**
    * Must be non-null, since contains and getTarget use it without checking.
    */
   private Rectangle area;
   /**
    * Free integer tag; it is 0 when no type is given.
    */
   private int type;

   /**
    * Creates one hot spot.
    * A hot spot is a region on the image.  The hot spot is used to map functionality to part of the image.
    *
    * @param newArea a bounding area describing a region on the image.
    * @param data a free form data item.
    */

   public HotSpot(Rectangle newArea, Object data)
   {
      // All constructors lead to the three-argument one.
      this(newArea, data, 0);
   }

   /**
    * Does this hot spot contain a point?
    *
    * @param toTest the point of interest.
    * @return true the bounding area contains the point.
    */

   public boolean contains(Point toTest)
   {
      // Rectangle.contains includes the left and top edges but excludes the right and bottom ones.
      return(area.contains(toTest));
   }

   /**
    * Find the appropriate target, which could be a sibling (or self).
    *
    * @param x the x location in interest.
    * @param y the y location in interest.
    * @return a hot spot or null if the point is not within the hot spot.
    */

   public HotSpot getTarget(int x, int y)
   {
      // Searches this hot spot's whole list from its first entry, not just this one and those
      // after it. The first area containing the point wins, so list order decides overlaps.
      HotSpot answer = (HotSpot)getFirst();

      boolean notDone = true;

      while (notDone)
      {
         notDone = !answer.contains(x, y);
         if (notDone)
         {
            answer = (HotSpot)answer.getNext();
            // Reaching the end of the list ends the loop with a null result.
            notDone = answer != null;
         }
      }

      return(answer);
   }

   /**
    * Gets the type of hot spot.
    * The type of hot spot could be a link, button, etc.  The default is 0.
    *
    * @return the hot spot type.
    */

   public int getType()
   {
      return(type);
   }

   /**
    * Creates one hot spot.
    * A hot spot is a region on the image.  The hot spot is used to map functionality to part of the image.
    *
    * @param newArea a bounding area describing a region on the image.
    * @param hotSpotType the type of hot spot (could be a link, button, etc).
    */

   public HotSpot(Rectangle newArea, int hotSpotType)
   {
      this(newArea, null, hotSpotType);
   }

   /**
    * Find a new target.
    *
    * @param toTest the point of interest.
    * @return a hot spot or null if the point is not within the hot spot.
    */

   public HotSpot getTarget(Point toTest)
   {
      return(getTarget(toTest.x, toTest.y));
   }

   /**
    * Creates one hot spot.
    * A hot spot is a region on the image.  The hot spot is used to map functionality to part of the image.
    *
    * @param newArea a bounding area describing a region on the image.
    */

   public HotSpot(Rectangle newArea)
   {
      this(newArea, null, 0);
   }

   /**
    * Does this hot spot contain a point?
    *
    * @param x the x location in interest.
    * @param y the y location in interest.
    * @return true the bounding area contains the point.
    */

   public boolean contains(int x, int y)
   {
      return(area.contains(x, y));
   }

   /**
    * Creates one hot spot.
    * A hot spot is a region on the image.  The hot spot is used to map functionality to part of the image.
    *
    * @param newArea a bounding area describing a region on the image.
    * @param data a free form data item.
    * @param hotSpotType hot spot type, which could be a link, button, etc.
    */

   public HotSpot(Rectangle newArea,
                  Object data, int hotSpotType)
   {
      super(null, data);
      area = newArea;
      type = hotSpotType;
   }

}

// End of HotSpot.java
