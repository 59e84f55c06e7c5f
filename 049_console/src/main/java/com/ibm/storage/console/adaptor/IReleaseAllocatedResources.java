package com.ibm.storage.console.adaptor;

/**
 * Implementers release what their UI component allocated. Interface methods are implicitly public,
 * so implementations must be public.
 */
public interface IReleaseAllocatedResources {
    
    /**
     * Release the resources allocated by the UI component.
     */
    abstract void releaseAllocatedResources();
}
