/*
 * Callback contract with four hooks, two for additions and two for removals of an EssDomain. Every
 * hook may throw ConsoleException.
 */
package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.ConsoleException;

/**
 *   Interface for EssDomain change event listeners
 */
public interface IEssDomainManagerListener
{
	public void onDomainAdded(EssDomain domain) throws ConsoleException;
	
	public void onDomainAddedBefore(EssDomain domain) throws ConsoleException;
	
	public void onDomainRemoved(EssDomain domain) throws ConsoleException;
	
	public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException;
}
