/*
 * Stand-in for the application server's CMP persistence runtime (rsadapter): a generated class that runs a bean's SQL by function name.
 */
package com.ibm.websphere.rsadapter;

import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

public interface DataAccessFunctionSet {
    Record execute(WSInteractionSpec interactionSpec, IndexedRecord input, Object connection) throws ResourceException;
}
