/*
 * Queues TEC event texts and sends them from one daemon thread held by a single shared instance,
 * which is made on first use of instance(). start stores the destination factory and launches the
 * thread once. addTecEvent appends to the queue and wakes the thread. The thread takes events
 * first in, first out, and opens a new TCP connection for each one. The event is written as UTF-8
 * with a trailing newline. stop wakes the thread, which returns without sending what is still
 * queued.
 */
package com.syrerio.sanmgmt.event;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

/**
 * Sends the queued enterprise console (TEC) events, one text each, to the TEC server of the
 * destination factory over TCP, on its own thread. Without a TEC server events are dropped.
 */
public class TecEventProcessor implements Runnable {
    private static TecEventProcessor processor = null;

    private final LinkedList queue = new LinkedList();
    private DestinationFactory destFactory = null;
    private boolean running = false;

    private TecEventProcessor() {
    }

    public static synchronized TecEventProcessor instance() {
        if (processor == null) {
            processor = new TecEventProcessor();
        }
        return processor;
    }

    /**
     * A repeated call while running only swaps the factory the next event will use; no second
     * thread is started.
     */
    public synchronized void start(DestinationFactory destFactory) {
        this.destFactory = destFactory;
        if (!running) {
            running = true;
            Thread t = new Thread(this, "TecEventProcessor");
            t.setDaemon(true);
            t.start();
        }
    }

    public synchronized void stop() {
        running = false;
        notifyAll();
    }

    public synchronized void addTecEvent(String event) {
        queue.addLast(event);
        notifyAll();
    }

    public void run() {
        try {
            while (true) {
                String event;
                DestinationFactory dest;
                synchronized (this) {
                    while (running && queue.isEmpty()) {
                        wait();
                    }
                    if (!running) {
                        return;
                    }
                    event = (String) queue.removeFirst();
                    // The factory is copied under the lock so the host lookup and network write
                    // run outside it, and addTecEvent and stop never wait on a slow connection.
                    dest = destFactory;
                }
                // An event taken while there is no factory or TEC host is dropped, not put back.
                if (dest == null || dest.getTecHost() == null) {
                    continue;
                }
                try (Socket s = new Socket(dest.getTecHost(), dest.getTecPort())) {
                    OutputStream out = s.getOutputStream();
                    out.write((event + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    System.err.println("TecEventProcessor: cannot send event: " + e);
                }
            }
        } catch (InterruptedException e) {
            // stop
        }
    }
}
