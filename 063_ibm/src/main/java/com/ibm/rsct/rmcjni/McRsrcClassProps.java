/*
 * Wraps an int of resource class property flags in McOption and answers yes-or-no questions about
 * it. Each accessor passes one flag constant to the inherited contains test. The class keeps no
 * state of its own beyond the wrapped int.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McRsrcClassProps extends McOption {

   static final String sccs_id = 
"sccs @(#)40        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McRsrcClassProps.java, rsct.java.rmcjni, rsct_rveg 10/25/01 16:22:38";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   /**
    * Resource class property flags.  These values may be ORed together to construct
    * a McRsrcClassProps object.
    */

   public final static int MC_RSRC_CLASS_RESERVED            = 0X01;
   /**
    * The values are distinct powers of two, so ORed flags stay separable. For example,
    * HAS_RSRC_INSTS | CAN_DEFINE_UNDEFINE is 0x0A, and 0X2000 | 0X4000 is 0x6000.
    */
   public final static int MC_RSRC_CLASS_HAS_RSRC_INSTS      = 0X02;
   public final static int MC_RSRC_CLASS_HAS_CTRL_INTERFACE  = 0X04;
   public final static int MC_RSRC_CLASS_CAN_DEFINE_UNDEFINE = 0X08;
   /**
    * The three MTYPE flags sit in a separate, higher range. Nothing here stops more than one of
    * them being set in the same value.
    */
   public final static int MC_RSRC_CLASS_MTYPE_SUBDIVIDED   = 0X2000;
   public final static int MC_RSRC_CLASS_MTYPE_CENTRALIZED  = 0X4000;
   public final static int MC_RSRC_CLASS_MTYPE_GLOBALIZED   = 0X8000;


//------------------------------------------------------------

   /**
    * New Instance
    */
   public McRsrcClassProps( int options ) {
      // The int is handed to McOption unchanged. No flag is checked or masked here, so unknown
      // bits are kept as well.
      super( options );
   }
  

//------------------------------------------------------------

   /**
    * Has Resource Instances
    */
   public boolean hasRsrcInsts() {
      return contains( MC_RSRC_CLASS_HAS_RSRC_INSTS );
   }

//------------------------------------------------------------

   /**
    * Has Control Interface
    */
   public boolean hasCtrlInterface() {
      return contains( MC_RSRC_CLASS_HAS_CTRL_INTERFACE );
   }

//------------------------------------------------------------

   /**
    * Can Define Undefine
    */
   public boolean canDefineUndefine() {
      return contains( MC_RSRC_CLASS_CAN_DEFINE_UNDEFINE );
   }

//------------------------------------------------------------

   /**
    * Is Mtype Subdivided
    */
   public boolean isMtypeSubdivided() {
      return contains( MC_RSRC_CLASS_MTYPE_SUBDIVIDED );
   }

//------------------------------------------------------------

   /**
    * Is Mtype Centralized
    */
   public boolean isMtypeCentralized() {
      return contains( MC_RSRC_CLASS_MTYPE_CENTRALIZED );
   }

//------------------------------------------------------------

   /**
    * Is Mtype Globalized
    */
   public boolean isMtypeGlobalized() {
      return contains( MC_RSRC_CLASS_MTYPE_GLOBALIZED );
   }

//------------------------------------------------------------

}
