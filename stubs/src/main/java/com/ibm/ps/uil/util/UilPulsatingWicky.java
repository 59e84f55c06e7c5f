package com.ibm.ps.uil.util;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

// Stand-in for the maker's Swing UI library class (outside code that can't be had):
// only the members the client GUIs call, written from those callers.
// A busy indicator: shows the idle icon, and alternates both icons while pulsating.
public class UilPulsatingWicky extends JLabel
{
    private final Icon idle, busy;
    private boolean pulsating, phase;
    private final Timer timer;

    public UilPulsatingWicky(Icon idle, Icon busy)
    {
        super(idle);
        this.idle = idle; this.busy = busy;
        timer = new Timer(300, e -> { phase = !phase; setIcon(phase ? this.busy : this.idle); });
    }
    public void startPulsating() { pulsating = true; timer.start(); }
    public void stopPulsating() { pulsating = false; timer.stop(); setIcon(idle); }
    public boolean isPulsating() { return pulsating; }
}
