package com.ibm.storage.storwatch.pmgr;

import java.io.Serializable;

/**
 * One choice of the ESS parameter selection panel: the value handed back by the panel and the
 * label shown for it.
 */
public class PMServerItem implements Serializable {
     int value;
     String label = null;

     public int getValue() {
          return value;
     }
     public void setValue(int _value) {
          value = _value;
     }
     public String getLabel() {
          return label;
     }
     public void setLabel(String _label) {
          label = _label;
     }
}
