/*
 * Resource exposing the current RCL level as a single string.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIRCLCurrentLevel extends NIResource {
    String getCurrentLevel() ;
}
