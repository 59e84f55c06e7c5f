/*
 * Carries the result of a valid-values query: the McResponse error plus the valid values, an id, a
 * data type, usage, action name and action type. The full constructor wraps the usage and action
 * type ints in McVVUsage and McActionType objects once, so the getters return those same objects
 * on every call.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McQdefValidValsRsp extends McResponse {

   static final String sccs_id =
"sccs @(#)32        1.9  src/rsct/java/com/ibm/rsct/rmcjni/McQdefValidValsRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:28";

   static final String copyright =
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McQdefValidValsRsp() {
   }

//------------------------------------------------------------

   /**
    * New Instance
    */
   protected McQdefValidValsRsp( McErrNum err, McValidValue[] validValues, int mc_id, int usage, int dataType, String actionName, int actionType ) {
      // Passing the error up lets callers check hasError and getErrorMessage from McResponse
      // before they read any other field.
      super( err );
      // The array reference is held as given, not copied, so the caller and getValidValues share
      // one array, and a null array stays null.
      mc_valid_values = validValues;
      this.mc_id = mc_id;
      mc_data_type = dataType;
      mc_action_name = actionName;
      // Both wrappers are built only here. The no-argument constructor skips them, so getUsage and
      // getActionType return null and the int fields stay 0.
      mc_vv_usage = new McVVUsage(usage);
      mc_action_type = new McActionType(actionType);
   }


//------------------------------------------------------------

   /**
    * Get Valid Values
    */
   public McValidValue[] getValidValues() {
      return mc_valid_values;
   }

//------------------------------------------------------------

   /**
    * Get MC ID
    */
   public int getId() {
      return mc_id;
   }

//------------------------------------------------------------

   /**
    * Get Data Type
    */
   public int getDataType() {
      return mc_data_type;
   }

//------------------------------------------------------------

   /**
    * Get Usage
    */
   public McVVUsage getUsage() {
      return mc_vv_usage;
   }

//------------------------------------------------------------

   /**
    * Get Action Name
    */
   public String getActionName() {
      return mc_action_name;
   }

//------------------------------------------------------------

   /**
    * Get Action Type
    */
   public McActionType getActionType() {
      return mc_action_type;
   }

//------------------------------------------------------------

   protected McValidValue mc_valid_values[];
   protected int mc_id;
   protected McVVUsage mc_vv_usage;
   protected int mc_data_type;
   protected String mc_action_name;
   protected McActionType mc_action_type;

}
