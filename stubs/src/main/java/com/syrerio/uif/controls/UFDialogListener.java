// Stand-in for the director console's listener com.syrerio.uif.controls.UFDialogListener: told
// which button closed a dialog.
package com.syrerio.uif.controls;

public interface UFDialogListener {
    void dialogEvent(UFDialogEvent event);
}
