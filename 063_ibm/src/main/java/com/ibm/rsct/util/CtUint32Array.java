package com.ibm.rsct.util;

import java.io.Serializable;

/**
*
* The class holds an array of 32 bit integers which can not have a
* sign.  It is a concrete class which means you have to create instances
* of this type of object if you want data of type ARRAY_UINT32.
*
**/

public class CtUint32Array extends CtArray
                           implements Serializable{

   static final String sccs_id = "sccs @(#)77        1.4  src/rsct/java/com/ibm/rsct/util/CtUint32Array.java, rsct.java.util, rsct_rveg 5/25/00 16:05:04";
   static final String copyright = "(C) Copyright IBM Corp. 2000";

   /**
   * Create an instance with the given array of int’s.
   */

   public CtUint32Array (int[] data){

      super (14);
      // Each int is wrapped as one CtUint32, keeping its raw bits unchanged. A null array throws
      // NullPointerException.
      this._data = new CtUint32[data.length];
      for (int i=0; i<data.length; i++)
         this._data[i] = new CtUint32(data[i]);

   }

   /**
   * Create an instance with the given array of CtUint32.
   */

   public CtUint32Array (CtUint32[] data){

      super (14, data);

   }

   /**
   * Set the data of this object to the passed array of int’s.
   */

   public void setData (int[] data){

      this._data = new CtUint32[data.length];
      for (int i=0; i<data.length; i++){

         this._data[i] = new CtUint32(data[i]);

      }

   }

   /**
   * Set the data of this object to the data object.
   */

   public void setData (CtUint32[] data){

      // The caller's array is kept by reference, so later edits to it change this object.
      this._data = data;

   }

   /**
   * Get the data as int[]
   */

   public int[] getJniData () {

      if (this._data == null) return null;

      int data[] = new int[this._data.length];

      for (int i=0; i<this._data.length; i++){

         // The cast assumes every element is a CtUint32. A null element throws
         // NullPointerException.
         data[i] = ((CtUint32)this._data[i]).getJniData();

      }

      return data;

   }

}
