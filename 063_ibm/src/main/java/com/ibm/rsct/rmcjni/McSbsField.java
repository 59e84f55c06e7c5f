/*
 * Describes one field: its name, display name, description, int data type, minimum and maximum as
 * CtDataType objects, and a byte serial number. The one constructor sets all seven values, and
 * matching getters return them unchanged, with no validation between them.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtDataType;

//------------------------------------------------------------

public class McSbsField {

   static final String sccs_id = 
"sccs @(#)46        1.4  src/rsct/java/com/ibm/rsct/rmcjni/McSbsField.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:50";

   static final String copyright = 
"(C) Copyright Example Corp. 2000";

//------------------------------------------------------------

   /**
    * New Instance
    */
   public McSbsField( String fieldName, String dispName, String desc, int dataType,
                      CtDataType minValue, CtDataType maxValue, byte sbsSerialNo ) {
      mc_field_name = fieldName;
      mc_display_name = dispName;
      mc_description = desc;
      // The data type is a plain int, while the bounds are CtDataType objects; nothing here ties
      // the two together.
      mc_field_data_type = dataType;
      // The minimum and maximum are object references held as passed. Nothing compares them, so a
      // minimum above the maximum, or a null bound, is kept.
      mc_min_value = minValue;
      mc_max_value = maxValue;
      // A Java byte is signed, from -128 to 127. A caller that casts 200 to byte stores -56, and
      // getSerialNumber returns -56; mask with 0xFF to read 200 again.
      mc_SBS_serial_no = sbsSerialNo;
   }


//------------------------------------------------------------

   /**
    * Get Name
    */
   public String getName() {
      return mc_field_name;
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
      return mc_field_data_type;
   }

//------------------------------------------------------------

   /**
    * Get Min Value
    */
   public CtDataType getMinValue() {
      return mc_min_value;
   }

//------------------------------------------------------------

   /**
    * Get Max Value
    */
   public CtDataType getMaxValue() {
      return mc_max_value;
   }

//------------------------------------------------------------

   /**
    * Get SBS Serial Number
    */
   public byte getSerialNumber() {
      return mc_SBS_serial_no;
   }

//------------------------------------------------------------

   protected String mc_field_name;
   protected String mc_display_name;
   protected String mc_description;
   protected int mc_field_data_type;
   protected CtDataType mc_min_value;
   protected CtDataType mc_max_value;
   protected byte mc_SBS_serial_no;
}
