package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CtStructuredData;

/**
 * The <TT>ClassResponse</TT> object provides access
 * to the results of a <TT>fire()</TT> operation for a specified class on 
 * a specified peer domain. On completion of the operation, an error code indicates 
 * the success or failure of the operation. It may include an optional structured 
 * data array <TT>CtStructuredData[].</TT>
 * 
 * 
 * @see  CtStructuredData
 */

public class McClassActionRsp extends McResponse {
   static final String sccs_id = "sccs @(#)83        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McClassActionRsp.java, rsct.java.rmcjni, rsct_rveg 8/7/03 09:49:25";
   static final String copyright = "(C) Copyright Example Vendor 2000";

   protected String mc_class_name;
   protected CtStructuredData[] mc_data;   
   protected String mc_peer_domain_name;
   protected String mc_node_name;
   
   protected McClassActionRsp() {}
   
   /**
    * The argument order is class, domain, data, node. The fields are set in a different order, but
    * this has no effect.
    */
   protected McClassActionRsp(McErrNum mc_error, String class_name, String peer_domain_name, CtStructuredData[] data, String node_name) {
      super(mc_error);
      mc_class_name = class_name;
      mc_data = data;
      mc_node_name = node_name;
      mc_peer_domain_name = peer_domain_name;
   }
   
   /**
    * Gets the name of the class for this class action.
    * 
    * @return     associated class name.
    */
   public String getClassName() {
      return mc_class_name;
   }

   /**
    * Gets the name of the peer domain where the class action was exercised.
    * 
    * @return     associated peer domain name.
    */
   public String getPeerDomainName() {
       return mc_peer_domain_name;
   }

   /**
    * Gets the extra data returned by the class action. If the action does
    * not return extra data, null is returned.
    * 
    * @return     associated class action data.
    */
   public CtStructuredData[] getData() {
      // This may be null when no extra data was returned. The internal array is returned directly.
      return mc_data;
   }

   /**
    * Gets the name of the node from which the extra action data is being returned.
    * 
    * @return    node name.
    */
   public String getNodeName() {
      // This names the node that sent the extra data, which can differ from the session's own
      // node.
      return mc_node_name;
   }
};
