// Stand-in for the director console's listener com.syrerio.twg.guilibs.WindowAttributeListener:
// told when the console's window attributes change.
package com.syrerio.twg.guilibs;

public interface WindowAttributeListener {
    void windowAttributesChanged(WindowAttributeEvent event);
}
