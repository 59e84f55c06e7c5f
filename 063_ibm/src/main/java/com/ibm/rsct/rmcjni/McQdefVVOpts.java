/*
 * Holds ten int codes, 0 through 9, that name the kind of item a valid-values query is about; the
 * final class has only constants.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public final class McQdefVVOpts {

   static final String sccs_id = 
"sccs @(#)54        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefVVOpts.java, rsct.java.rmcjni, rsct_rveg 1/11/01 16:07:01";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   /**
    * These are sequential codes, not bit flags: 9 equals 8 | 1, so codes cannot be ORed and still
    * told apart. Resource is 0 and class is 1 here, the reverse of McSdUsage.
    */
   public final static int MC_QDEF_VV_PATTR_RESOURCE = 0;
   public final static int MC_QDEF_VV_PATTR_RSRC_CLASS = 1;
   public final static int MC_QDEF_VV_DATTR_RESOURCE = 2;
   public final static int MC_QDEF_VV_DATTR_RSRC_CLASS = 3;
   public final static int MC_QDEF_VV_RSRC_ACTION_INPUT = 4;
   public final static int MC_QDEF_VV_CLASS_ACTION_INPUT = 5;
   public final static int MC_QDEF_VV_DEFINE_ARG = 6;
   public final static int MC_QDEF_VV_UNDEFINE_ARG = 7;
   public final static int MC_QDEF_VV_ONLINE_ARG = 8;
   public final static int MC_QDEF_VV_OFFLINE_ARG = 9;

}
