package com.ibm.rsct.rmcjni;

/**
 * Represents a MC resource action.
 */
public class McAction {
   /**
    * Identification strings only, and no code in this class reads them.
    */
   static final String sccs_id = "sccs @(#)65        1.7  src/rsct/java/com/ibm/rsct/rmcjni/McAction.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:45:49";
   static final String copyright = "(C) Copyright Example Vendor 2000";
   
   protected String mc_action_name;                                 /**< action name. */
   protected String mc_display_name;                                /**< name of interest to show on GUI. */
   protected String mc_description;                                 /**< description for this resource action. */
   protected String mc_confirm_prompt;                              /**< optional confirmation for fatal operations. */
   protected int mc_action_id;                                      /**< MC action identifier. */
   protected McVariety[] mc_variety_list;                           /**< a list of variety indices. */
   protected int mc_timeout;                                        /**< time for the action to complete. */
   protected int mc_permissions;                                    /**< user permission required to perform this action. */
   protected McActionProps mc_properties;                           /**< properties of this action. */ 
     
   /**
    * The int[] form packs varieties as flat pairs, each pair being a first value and a second
    * value passed to McVariety in that order. For example, {3, 7, 4, 9} yields two varieties,
    * McVariety(3, 7) and McVariety(4, 9).
    */
   protected McAction(int ip,
                  String an,
                  String dn,
                  String d,
                  String cp,
                  int id,
                  int[] vl,
                  int to,
                  int p)
   {
	  // The int is wrapped as an option set, and the flags are tested through McActionProps.
	  mc_properties = new McActionProps(ip);
      mc_action_name = an;
      mc_display_name = dn;
      mc_description = d;
      mc_confirm_prompt = cp;
      mc_action_id = id;
      mc_timeout = to;
      mc_permissions = p;
	  int i;
      if (vl != null)
	  {	
         // An odd length drops the last element silently, because the halved count rounds down. A
         // length of 5 gives 2 varieties, and vl[4] is never read.
         int lilen = vl.length/2;
	     mc_variety_list = new McVariety[lilen];
	     i = 0;
         int j = 0;
		 for (j = 0; j < lilen; j++)
		 {
	 	    // The index i advances two steps for each j, so it always reads the pair starting at
	 	    // 2*j.
	 	    int cc = vl[i++];
		    int vi = vl[i++];
		    mc_variety_list[j] = new McVariety(cc, vi);
		 }
	  }
	  else
	  {
        // A null input leaves the list null rather than empty, so callers of getVarietyList must
        // check for null.
        mc_variety_list = null;
	  }
   }
   
   /**
    * The array is stored as passed, so later changes to it by the caller show through
    * getVarietyList.
    */
   protected McAction(int ip,
                  String an,
                  String dn,
                  String d,
                  String cp,
                  int id,
                  McVariety[] vl,
                  int to,
                  int p)
   {
	  mc_properties = new McActionProps(ip);
      mc_action_name = an;
      mc_display_name = dn;
      mc_description = d;
      mc_confirm_prompt = cp;
      mc_action_id = id;
      mc_variety_list = vl;
      mc_timeout = to;
      mc_permissions = p;
   }
   
   /**
    * Retrieves properties of this action.        
    *                   
    * @return               properties of this action.
    */    
   public McActionProps getProperties()
   {
   	  return mc_properties; 
   }
   
   /**
    * Retrieves the name of this action
    *             
    * @return      name of this action.
    */                
   public String getActionName()  {  return mc_action_name; };
      
   /**
    * Retrieves the display name of this action
    *             
    * @return      name of this action of interest to show on a GUI.
    */              
   public String getDisplayName() { return mc_display_name; };
   
   /**
    * Retrieves the brief description of this action.
    *             
    * @return      description of this action.
    */              
   public String getDescription() { return mc_description; };
   
   /**
    * Retrieves the confirmation prompt of this action.
    *             
    * @return     prompt to be used for confirming this action.
    */              
   public String getConfirmPrompt() { return mc_confirm_prompt; };
   
   /**
    * Retrieves the action identifier of this action
    *             
    * @return     action identifier.
    */              
   public int getActionId() { return mc_action_id; }; 
   
   /**
    * Retrieves the timeout value of this action.
    *             
    * @return     timeout value.
    */              
   public int getTimeout() { return mc_timeout; };
   
   /**
    * Retrieves the permissions for this action
    *             
    * @return     permissions for this action.
    */              
   public int getPermissions() { return mc_permissions; };
   
   /**
    * Retrieves a list of variety indices for this action.
    *             
    * @return     a list of variety indices for this action.
    */              
   public McVariety[] getVarietyList()
   {
	  // The internal array is returned directly. It may be null, and writes to it change this
	  // action.
	  return mc_variety_list;
   }
}
