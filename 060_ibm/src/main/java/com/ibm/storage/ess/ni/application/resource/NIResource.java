/*
 * Base contract: every resource is Serializable and exposes an NIResourceID.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;

public interface NIResource extends Serializable
{
    public NIResourceID getID();
}
