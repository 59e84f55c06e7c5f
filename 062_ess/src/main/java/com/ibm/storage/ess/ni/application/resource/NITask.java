package com.ibm.storage.ess.ni.application.resource;

import java.io.Serializable;

/**
 * 
 * The Interface NITask.
 */
public interface NITask extends Serializable {
/**
 * Returns a array of parameters which may be used by a task.
 * 
 * @return an array of parameters used by this task.
 */
	public String[] getParameters();
}
