package com.ibm.rsct.rmcjni;

/**
 * Class to hold C arrays
 */

class McCArrayHolder
{
   static final String sccs_id = "sccs @(#)53        1.1  src/rsct/java/com/ibm/rsct/rmcjni/McCArrayHolder.java, rsct.java.rmcjni, rsct_rveg 2/14/01 16:01:30";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   long _cPtr;                                /**< Pointer to the array. */
   int _count;                                /**< count of the elements in the array. */
	
   /**
    * The pointer is stored as a long so a native address of either width fits. The count is
    * carried separately because the Java side cannot inspect the array.
    */
   McCArrayHolder(long cptr, int count)
   {
      _cPtr = cptr;
      _count = count;
   }
 
   int getArrayCount()
   {
     return _count;
   }
	
   long getArrayCPointer()
   {
      return _cPtr;
   }
}
;
