package com.installshield.wizard;

import java.awt.Component;

/**
 * Stand-in for the wizard installer runtime: the next, back and cancel buttons of a windowed
 * wizard user interface.
 */
public class NavigationController {

    private final Component next, back, cancel;

    public NavigationController(Component next, Component back, Component cancel) {
        this.next = next;
        this.back = back;
        this.cancel = cancel;
    }

    public Component next() { return next; }
    public Component back() { return back; }
    public Component cancel() { return cancel; }
}
