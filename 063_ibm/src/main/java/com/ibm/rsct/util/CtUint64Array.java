package com.ibm.rsct.util;

import java.io.Serializable;

/**
*
* The class holds an array of 64 bit integers which can not have a
* sign.  It is a concrete class which means you have to create instances
* of this type of object if you want data of type ARRAY_CtUint64.
*
**/

public class CtUint64Array extends CtArray
                           implements Serializable{

   static final String sccs_id = "sccs @(#)79        1.4  src/rsct/java/com/ibm/rsct/util/CtUint64Array.java, rsct.java.util, rsct_rveg 5/25/00 16:05:07";
   static final String copyright = "(C) Copyright IBM Corp. 2000";

   /**
   * Create an instance with the given array of long’s.
   */

   public CtUint64Array (long[] data){

      super (16);
      // Each long is wrapped as one CtUint64 with its bits unchanged. A null array throws
      // NullPointerException.
      this._data = new CtUint64[data.length];
      for (int i=0; i<data.length; i++)
         this._data[i] = new CtUint64(data[i]);

   }

   /**
   * Create an instance with the given array of CtUint64.
   */

   public CtUint64Array (CtUint64[] data){

      super (16, data);

   }

   /**
   * Set the data of this object to the passed array of long’s.
   */

   public void setData (long[] data){

      this._data = new CtUint64[data.length];
      for (int i=0; i<data.length; i++){

         this._data[i] = new CtUint64(data[i]);

      }

   }

   /**
   * Set the data of this object to the data object.
   */

   public void setData (CtUint64[] data){

      // Stored by reference, not copied.
      this._data = data;

   }

   /**
   * Get the data as long[]
   */

   public long[] getJniData () {

      if (this._data == null) return null;

      long data[] = new long[this._data.length];

      for (int i=0; i<this._data.length; i++){

         // The cast assumes every element is a CtUint64.
         data[i] = ((CtUint64)this._data[i]).getJniData();

      }

      return data;

   }

}
