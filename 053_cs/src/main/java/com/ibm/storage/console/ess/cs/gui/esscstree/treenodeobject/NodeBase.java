/*
 * Abstract holder for a tree node's data. The constructor sets a comparable resource; the label,
 * child list, domain manager and parameter table stay null until their setters are called. Each
 * getter returns the stored reference as given, so callers and the owner share the same Vector and
 * Hashtable.
 */
package com.ibm.storage.console.ess.cs.gui.esscstree.treenodeobject;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public abstract class NodeBase
{
	/** **************************************************************
	 * Node Base Constructor
	 ****************************************************************/
	public NodeBase( Comparable resource )
	{
		setResource( resource );
	}
	
	public void  setChildren(Vector childs)
  {
    this.children=childs;
  }
	
	/**
	 * Returns the Vector given to setChildren, or null if none was set. The declared
	 * ConsoleException is not raised here.
	 */
	public List getChildren() throws ConsoleException
	{
		return children;
	}
	public void  setDomainManager(EssDomainManager _domainManager)
	{
	  this.domainManager=_domainManager;
	}
	public EssDomainManager  getDomainManager()
	{
	  return domainManager;
	}

	public void setLabel( String string )
	{
		label = string;
	}
	
	public String getLabel() throws ConsoleException
	{
		return label;
	}
	
	public void  setParams( Hashtable ht)
	{
	  this.params=ht;
	}
	
	public Hashtable  getParams()
	{
	  return params;
	}

	public void setResource( Comparable object )
	{
		resource = object;
	}
	
	public Comparable getResource()
	{
		return resource;
	}

	protected String label = null;
	Comparable resource = null;
	EssDomainManager domainManager = null;
  Hashtable params=null;
  Vector children=null;
}
