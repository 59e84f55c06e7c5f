/*
 * Defines an enum of two constants, AOS and CALL_HOME, with no fields or methods.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NICertificateClient
{
    AOS,
    CALL_HOME
}
