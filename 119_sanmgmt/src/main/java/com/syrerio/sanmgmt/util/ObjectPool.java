package com.syrerio.sanmgmt.util;

import java.util.Vector;

public class ObjectPool {
    private Class className;
    private Vector pool;
    /**
     * A maxSize of -1 means unbounded, and a minSize of 0 means no prefill.
     */
    private int maxSize = -1, minSize = 0;

    /**
     * Constructor to create a new unbounded object pool.
     */
    public ObjectPool(Class className) throws Exception {
        this.className = className;
        createPool();
    }

    /**
     * Constructor to create a new object pool with an upper bound.
     *
     * @param className class of the pooled objects
     * @param maxSize max size of pool
     */
    public ObjectPool(Class className, int maxSize) throws Exception {
        this.className = className;
        this.maxSize = maxSize;
        createPool();
    }

    /**
     * Constructor to create a new object pool with a lower bound and
     * upper bound.
     *
     * @param className class of the pooled objects
     * @param minSize min size of pool
     * @param maxSize max size of pool
     */
    public ObjectPool(Class className, int minSize, int maxSize) throws Exception {
        this.className = className;
        this.minSize = minSize;
        this.maxSize = maxSize;
        createPool();
    }

    /**
     * maxSize only sets the Vector's initial capacity; it is enforced in returnObject. Prefilling
     * calls newInstance, so the class needs an accessible no-arg constructor, or the constructor
     * throws.
     */
    private void createPool() throws Exception {
        if (maxSize > 0)
            pool = new Vector(maxSize);
        else
            pool = new Vector();

        if (minSize > 0) {
            for (int i = 0; i < minSize; i++)
                pool.add(className.newInstance());
        }
    }

    /**
     * Get an object out of the pool.
     *
     * @return pool object
     */
    public synchronized Object getObject() throws Exception {
        int size = pool.size();
        // Takes from the end, so no elements shift. An empty pool creates a new instance instead
        // of waiting, so the pool never limits how many objects exist.
        if (size > 0)
            return pool.remove(size - 1);
        return className.newInstance();
    }

    /**
     * Return an object to the pool.  If the max size has been reached,
     * throw the object away and let the garbage collector catch it.
     *
     * @param o pool object
     */
    public synchronized void returnObject(Object o) {
        int size = pool.size();
        // Only -1 disables the bound. A maxSize of 0 or another negative value discards every
        // returned object. Returning the same object twice stores it twice.
        if (maxSize == -1 || size < maxSize)
            pool.add(o);
    }

}
