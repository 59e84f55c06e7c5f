package com.ibm.rsct.rmcjni;

/**
 * The <TT>ClassSetResponse</TT> object provides access to the
 * results of an attribute-set operation for a specified class in
 * the specific peer domain. On completion of the set operation,
 * an erro code indicates the success or failure of the set operation.
 * It includes an error code, a class name, a peer domain name and
 * an array of {@link McErrorAttr} objects if errors occur.
 * 
 * @see McErrorAttr
 */

public class McClassSetRsp extends McResponse {
   static final String sccs_id = "sccs @(#)77        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McClassSetRsp.java, rsct.java.rmcjni, rsct_rveg 8/7/03 09:49:30";
   static final String copyright = "(C) Copyright Example Vendor 2000";

   protected String mc_class_name;          /**< the class name that the attributes are set for. */
   protected McErrorAttr[] mc_error_attrs;    /**< pointer to the array of ErrAttribute protos. */
   protected String mc_peer_domain_name;    /**< peer domain name the class attributes are set. */

   protected McClassSetRsp() {}

   protected McClassSetRsp(McErrNum mc_error, String class_name, String peer_domain_name, McErrorAttr[] error_attrs) {
      super(mc_error);
      mc_class_name = class_name;
      mc_error_attrs = error_attrs;
      mc_peer_domain_name = peer_domain_name;
   }

   /**
    * Gets the class name for the class that attributes are set for.
    *
    * @return     class name.
    *
    */
   public String getClassName() {
      return mc_class_name;
   }

   /**
    * Gets the peer domain name in which the class attributes are set.
    *
    * @return     peer domain name.
    *
    */
   public String getPeerDomainName() {
      return mc_peer_domain_name;
   }

   /**
    * Gets the array of ErrorAttr objects.
    *
    * @return     see {@link McErrorAttr}.
    *
    */
   public McErrorAttr[] getErrorAttributes() {
      // This is filled only when errors occurred, and otherwise it may be null or empty.
      return mc_error_attrs;
   }
};
