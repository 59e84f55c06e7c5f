/*
 * Provides a minimal service that answers fixed strings, stores one int that callers set and read
 * back, and hands out one status object built in the constructor. The lifecycle hooks (startup,
 * shutdown, saveState, restore, remove) only print or do nothing, and always return true, so a
 * host checking their results sees every step succeed. Command-line requests are handed to
 * CliDispatcher together with this instance, so the commands it answers depend on that dispatcher.
 */
package com.syrerio.sanmgmt.middleware.MessagingService.test;

import com.syrerio.sanmgmt.middleware.MessagingService.test.interfaces.ISampleService;
import com.syrerio.sanmgmt.middleware.data.CliDispatcher;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

/**
 * Simple service for getting the message.
 *
 */
public class SampleService implements ISampleService,
                                      IService,
                                      ICliDispatcher {

    /**
     * The only state that changes after construction: it starts at 0, and setValue overwrites it
     * with no checks, so any int, negative included, is kept as given.
     */
    private int value;
    private Status status;

    /**
     * Simple constructor for the service.
     *
     */
    public SampleService() {

        value = 0;

        status = new Status(5, 8);
    }

    public String getMessage() {
        return "Hello World!";
    }

    public void setValue(int val) {
        value = val;
    }

    public int getValue() {
        return value;
    }


    public String getVersion() {
        return "1.0";
    }

    public String getName() {
        return "SampleService";
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public boolean startup() {
        System.out.println("SampleService starting: " + this);

        return true;
    }

    public boolean shutdown() {
        System.out.println("SampleService shutting down");

        return true;
    }

    public String getDescription() {
        return "This is a sample service";
    }

    public Status getStatus() {
        return status;
    }

    public String getStats() {
        return "No statistics are available";
    }

    public String dispatch(String  command,
                           String[] args) {

       // Passes this instance so the dispatcher can act on it, and returns the dispatcher's string
       // unchanged.
       return CliDispatcher.dispatch(this, command, args);
    }
}
