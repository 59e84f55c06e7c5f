package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * One choice of the ESS parameter selection panel: the value handed back by the panel and the
 * label shown for it.
 */
public class PMColItem implements Serializable {
     String value;
     String label = null;

     public String getValue() {
          return value;
     }
     public void setValue(String _value) {
          value = _value;
     }
     public String getLabel() {
          return label;
     }
     public void setLabel(String _label) {
          label = _label;
     }
}
