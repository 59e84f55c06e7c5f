// Stand-in for the director console's dialog event (com.syrerio.uif.controls.UFDialogEvent): the
// button a user pressed to close a dialog (1 yes, 2 no, 3 cancel).
package com.syrerio.uif.controls;

import java.util.EventObject;

public class UFDialogEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final long type;

    public UFDialogEvent(Object source, long type) {
        super(source);
        this.type = type;
    }

    public long getType() {
        return type;
    }
}
