package com.ibm.storage.console.ess.cs.paths;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the paths with PPRC and the related exs vector
 */
public class DeletePathBean implements Serializable {

	/**
	 * Instantiates the bean with the given paths with PPRC and exs vectors
	 */
	public DeletePathBean( Vector pathWithPPRC, Vector exs )
	{
		// Field initializers run before this body, so the empty vectors are replaced by the
		// arguments; passing null leaves that property null.
		this.pathWithPPRC = pathWithPPRC ;
		this.exs = exs ;
	}	

	/**
	 * Sets the exs property
	 */
    public void setExs( Vector exs )
    {
        this.exs = exs ;
    }    

	/**
	 * Gets the exs property
	 */
    public Vector getExs()
    {
        return exs ;
    }
	
	/**
	 * Sets the pathWithPPRC object
	 */
    public void setPathWithPPRC( Vector pathWithPPRC )
    {
        this.pathWithPPRC = pathWithPPRC ;
    }    

	/**
	 * Gets the pathWithPPRC object
	 */
    public Vector getPathWithPPRC()
    {
        return pathWithPPRC ;
    }  
	
	/**
	 * Setters and constructor store the given vector itself, not a copy.
	 */
	private Vector exs = new Vector(); 
	private Vector pathWithPPRC = new Vector(); 
		
}
