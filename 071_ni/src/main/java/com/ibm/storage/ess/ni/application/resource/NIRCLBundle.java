/*
 * Resource exposing an RCL bundle string and a flag marking it as recommended.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIRCLBundle extends NIResource {
    String getBundle() ;
    boolean isRecommended();
}
