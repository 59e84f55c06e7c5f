// Stand-in for the director console's event com.syrerio.twg.guilibs.WindowAttributeEvent: the
// console's window attributes changed.
package com.syrerio.twg.guilibs;

import java.util.EventObject;

public class WindowAttributeEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final WindowAttributes attributes;

    public WindowAttributeEvent(Object source, WindowAttributes attributes) {
        super(source);
        this.attributes = attributes;
    }

    public WindowAttributes getWindowAttributes() {
        return attributes;
    }
}
