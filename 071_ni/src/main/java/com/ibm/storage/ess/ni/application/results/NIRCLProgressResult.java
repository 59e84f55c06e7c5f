/*
 * Marker type for a remote code load progress result that adds no members to its parent.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIRCLProgressResult extends NIRemoteCodeLoadResult {
}
