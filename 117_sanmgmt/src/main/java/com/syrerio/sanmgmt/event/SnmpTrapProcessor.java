package com.syrerio.sanmgmt.event;

import com.syrerio.snmp.SnmpTrap;
import com.syrerio.snmp.SnmpTrapSession;

import java.util.LinkedList;

/**
 * Sends the traps queued for one destination, in order, on its own thread.
 */
public class SnmpTrapProcessor implements Runnable {
    private final SnmpTrapSession session;
    private final LinkedList queue = new LinkedList();
    private Thread thread = null;
    private boolean running = false;

    public SnmpTrapProcessor(SnmpTrapSession session) {
        this.session = session;
    }

    public synchronized void start() {
        running = true;
        thread = new Thread(this, "SnmpTrapProcessor");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops after the trap being sent; queued traps are dropped and the session is closed. */
    public synchronized void stop() {
        running = false;
        notifyAll();
    }

    /** Queues a copy, so the trap keeps the community it has now when the caller reuses it. */
    public synchronized void addSnmpTrap(SnmpTrap trap) {
        queue.addLast(trap.clone());
        notifyAll();
    }

    public void run() {
        try {
            while (true) {
                SnmpTrap trap;
                synchronized (this) {
                    while (running && queue.isEmpty()) {
                        wait();
                    }
                    if (!running) {
                        return;
                    }
                    trap = (SnmpTrap) queue.removeFirst();
                }
                try {
                    session.send(trap);
                } catch (Exception e) {
                    System.err.println("SnmpTrapProcessor: cannot send trap: " + e);
                }
            }
        } catch (InterruptedException e) {
            // stop
        } finally {
            session.close();
        }
    }
}
