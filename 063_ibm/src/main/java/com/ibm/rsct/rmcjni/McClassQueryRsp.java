package com.ibm.rsct.rmcjni;

/**
 * The <TT>ClassQueryResponse</TT> object provides access to the
 * member attributes of a selected class. On completion of the query operation,
 * an <TT>ClassQueryResponse</TT> is returned in an array.
 * It includes an error code, array of <TT>McAttribute</TT> objects,
 * class name and a peer domain name.
 * 
 * @see  McAttribute
 */

public class McClassQueryRsp extends McResponse {
   static final String sccs_id = "sccs @(#)76        1.6  src/rsct/java/com/ibm/rsct/rmcjni/McClassQueryRsp.java, rsct.java.rmcjni, rsct_rveg 8/7/03 09:49:28";
   static final String copyright = "(C) Copyright Example Vendor 2000";

   protected String mc_name;                /**< the class name that is returned. */
   protected McAttribute[] mc_attrs;        /**< attributes array. */
   protected String mc_peer_domain_name;    /**< peer domain name. */

   protected McClassQueryRsp() {}

   /**
    * The attribute array is stored as passed and may be null on error.
    */
   protected McClassQueryRsp(McErrNum mc_error, String class_name, String peer_domain_name, McAttribute[] attrs) {
      super(mc_error);
      mc_name = class_name;
      mc_attrs = attrs;
      mc_peer_domain_name = peer_domain_name;
   }

   /**
    * Gets the class name
    * 
    * @return     class name.
    */
   public String getName() {
      return mc_name;
   }

   /**
    * Gets the peer domain name in which the class is defined.
    * 
    * @return     peer domain name.
    */
   public String getPeerDomainName() {
      return mc_peer_domain_name;
   }

   /**
    * Gets the attributes' values.
    * 
    * @return     see {@link McAttribute}.
    */
   public McAttribute[] getAttributes() {
      // The internal array is returned directly, and it may be null.
      return mc_attrs;
   }
};
