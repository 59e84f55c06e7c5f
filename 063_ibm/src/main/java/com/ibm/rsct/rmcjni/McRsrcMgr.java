/*
 * Describes a resource manager by its name and a first and last key, all fixed by the constructor
 * and read back through getters.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McRsrcMgr {

   static final String sccs_id = 
"sccs @(#)42        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McRsrcMgr.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:48";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   public McRsrcMgr( String mgrName, int firstKey, int lastKey ) {
      // Nothing is checked here: a null name, or a first key greater than the last, is stored as
      // given, so callers that rely on an ordered pair must check it themselves.
      mc_mgr_name = mgrName;
      mc_first_key = firstKey;
      mc_last_key = lastKey;
   }

//------------------------------------------------------------

   /**
    * Get Manager Name
    */
   public String getManagerName() {
      return mc_mgr_name;
   }


//------------------------------------------------------------

   /**
    * Get First Key
    */
   public int getFirstKey() {
      return mc_first_key;
   }

//------------------------------------------------------------

   /**
    * Get Last Key
    */
   public int getLastKey() {
      return mc_last_key;
   }

//------------------------------------------------------------

   protected String mc_mgr_name;
   protected int mc_first_key;
   protected int mc_last_key;

}
