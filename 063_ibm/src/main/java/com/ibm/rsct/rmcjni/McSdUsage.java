/*
 * Wraps one usage code in McOption and reports which use it names. The fourteen codes run from 0
 * through 13. Every isFor method compares the inherited _iOption with one constant using ==. So
 * for a code in range exactly one method returns true, and for any other value all of them return
 * false.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McSdUsage extends McOption {

   static final String sccs_id = 
"sccs @(#)48        1.9  src/rsct/java/com/ibm/rsct/rmcjni/McSdUsage.java, rsct.java.rmcjni, rsct_rveg 2/2/01 11:26:53";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

   /**
    * These are sequential codes, not bit flags. Because the tests use ==, a value such as 1 | 2 =
    * 3 reads as a resource dynamic attribute, not as both persistent uses. Class comes before
    * resource here, the reverse of McQdefVVOpts, so codes from that class cannot be passed in
    * unconverted.
    */
   public final static int MC_SD_USAGE_PATTR_RSRC_CLASS    =  0;
   public final static int MC_SD_USAGE_PATTR_RESOURCE      =  1;
   public final static int MC_SD_USAGE_DATTR_RSRC_CLASS    =  2;
   public final static int MC_SD_USAGE_DATTR_RESOURCE      =  3;
   public final static int MC_SD_USAGE_RSRC_ACTION_INPUT   =  4;
   public final static int MC_SD_USAGE_RSRC_ACTION_RESPONSE = 5;
   public final static int MC_SD_USAGE_CLASS_ACTION_INPUT  =  6;
   public final static int MC_SD_USAGE_CLASS_ACTION_RESPONSE = 7;
   public final static int MC_SD_USAGE_ERROR_INPUT         =  8;
   public final static int MC_SD_USAGE_DEFINE_ARG          =  9;
   public final static int MC_SD_USAGE_UNDEFINE_ARG        = 10;
   public final static int MC_SD_USAGE_ONLINE_ARG          = 11;
   public final static int MC_SD_USAGE_OFFLINE_ARG         = 12;
   public final static int MC_SD_USAGE_RESET_ARG           = 13;


//------------------------------------------------------------

   /**
    * New Instance
    */
   public McSdUsage( int option ) {
      // The code is handed to McOption as is. There is no range check, so 14 or -1 is kept, and
      // every isFor method then returns false.
      super( option );
   }

//------------------------------------------------------------

   /**
    * Is For Class Persistent Attribute
    */
   public boolean isForClassPAtrr() {
      // True only for code 0, the resource class persistent attribute.
      return ( _iOption == MC_SD_USAGE_PATTR_RSRC_CLASS );
   }

//------------------------------------------------------------

   /**
    * Is For Resource Persistent Attribute
    */
   public boolean isForResourcePAtrr() {
      // True only for code 1, one above the class code; the dynamic pair keeps the same order as 2
      // and 3.
      return ( _iOption == MC_SD_USAGE_PATTR_RESOURCE );
   }

//------------------------------------------------------------

   /**
    * Is For Class Dynamic Attribute
    */
   public boolean isForClassDAtrr() {
      return ( _iOption == MC_SD_USAGE_DATTR_RSRC_CLASS );
   }

//------------------------------------------------------------

   /**
    * Is For Resource Dynamic Attribute
    */
   public boolean isForResourceDAtrr() {
      return ( _iOption == MC_SD_USAGE_DATTR_RESOURCE );
   }

//------------------------------------------------------------

   /**
    * Is For Resource Action Input
    */
   public boolean isForRsrcActionInput() {
      // Input and response codes alternate for actions: resource input is 4 and its response 5,
      // then class input is 6 and its response 7.
      return ( _iOption == MC_SD_USAGE_RSRC_ACTION_INPUT );
   }

//------------------------------------------------------------

   /**
    * Is For Resource Action Response
    */
   public boolean isForRsrcActionResponse() {
      return ( _iOption == MC_SD_USAGE_RSRC_ACTION_RESPONSE );
   }

//------------------------------------------------------------

   /**
    * Is For Class Action Input
    */
   public boolean isForClassActionInput() {
      return ( _iOption == MC_SD_USAGE_CLASS_ACTION_INPUT );
   }

//------------------------------------------------------------

   /**
    * Is For Class Action Response
    */
   public boolean isForClassActionResponse() {
      return ( _iOption == MC_SD_USAGE_CLASS_ACTION_RESPONSE );
   }

//------------------------------------------------------------

   /**
    * Is For Error Input
    */
   public boolean isForErrorInput() {
      // True only for 8, the error input code, which sits between the action codes and the
      // argument codes.
      return ( _iOption == MC_SD_USAGE_ERROR_INPUT );
   }

//------------------------------------------------------------

   /**
    * Is For Define Arg
    */
   public boolean isForDefineArg() {
      // The argument codes run from 9 through 13 in the order define, undefine, online, offline,
      // reset; this method matches 9.
      return ( _iOption == MC_SD_USAGE_DEFINE_ARG );
   }


//------------------------------------------------------------

   /**
    * Is For Undefine Arg
    */
   public boolean isForUndefineArg() {
      return ( _iOption == MC_SD_USAGE_UNDEFINE_ARG );
   }

//------------------------------------------------------------

   /**
    * Is For Online Arg
    */
   public boolean isForOnlineArg() {
      return ( _iOption == MC_SD_USAGE_ONLINE_ARG );
   }

//------------------------------------------------------------

   /**
    * Is For Offline Arg
    */
   public boolean isForOfflineArg() {
      return ( _iOption == MC_SD_USAGE_OFFLINE_ARG );
   }

//------------------------------------------------------------

   /**
    * Is For Reset Arg
    */
   public boolean isForResetArg() {
      // Matches 13, the highest code; McQdefVVOpts has no reset code to pair with it.
      return ( _iOption == MC_SD_USAGE_RESET_ARG );
   }

//------------------------------------------------------------

}
