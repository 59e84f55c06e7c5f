/*
 * Defines the contract every filter here implements: narrow a resource collection to a returned
 * list.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;

import java.util.Collection;
import java.util.List;

public interface AsyncPprcResourceFilter
{
    public List filterResources( Collection resourceColl ) throws ConsoleException;
}
