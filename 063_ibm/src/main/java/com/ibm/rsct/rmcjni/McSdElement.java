/*
 * Describes one element by its name, display name, description, int data type and int index. The
 * constructor sets each value once, and its getter returns it unchanged.
 */
package com.ibm.rsct.rmcjni;

//------------------------------------------------------------

public class McSdElement {

   static final String sccs_id = 
"sccs @(#)47        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McSdElement.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:52";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   public McSdElement( String elementName, String dispName, String desc, int dataType, int elementIndex ) {
      // Strings are kept as passed; null is accepted and comes back as null from the getters.
      mc_element_name = elementName;
      mc_display_name = dispName;
      mc_description = desc;
      // The data type is a bare int, and no set of valid values is checked here.
      mc_element_data_type = dataType;
      // The index is stored without a range check, so a negative value, or one past the element
      // count, is accepted and returned by getIndex. Callers that index an array with it must
      // check bounds themselves.
      mc_element_index = elementIndex;
   }

//------------------------------------------------------------

   /**
    * Get Name
    */
   public String getName() {
      return mc_element_name;
   }

//------------------------------------------------------------

   /**
    * Get Display Name
    */
   public String getDisplayName() {
      return mc_display_name;
   }

//------------------------------------------------------------

   /**
    * Get Description
    */
   public String getDescription() {
      return mc_description;
   }

//------------------------------------------------------------

   /**
    * Get Data Type
    */
   public int getDataType() {
      return mc_element_data_type;
   }

//------------------------------------------------------------

   /**
    * Get Index
    */
   public int getIndex() {
      return mc_element_index;
   }

//------------------------------------------------------------

   protected String mc_element_name;
   protected String mc_display_name;
   protected String mc_description;
   protected int mc_element_data_type;
   protected int mc_element_index;

}
