/*
 * Carries a UTL file path together with a list of profile parameters as a JAXB root element; the
 * path is held as a Path but read and written as a String.
 */
package com.ibm.storage.snapshot.configuration.restserver.api;

import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;

import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WizardAPIUTLContainer implements Serializable {
	private static final long serialVersionUID = 1L;

	private Path utlFile;
	private List<ProfileParameter> parameterList;
	
	/**
	 * JAXB needs this no-argument constructor; it leaves both fields null, so a path must be set
	 * before getUtlFile is read.
	 */
	public WizardAPIUTLContainer() {
	}
	public WizardAPIUTLContainer(String inUtlFile, List<ProfileParameter> inParameterList) {
		this.utlFile = Paths.get(inUtlFile);
		this.parameterList = inParameterList;
	}
	public String getUtlFile() {
		return utlFile.toString();
	}
	public void setUtlFile(String utlFile) {
		this.utlFile = Paths.get(utlFile);
	}
	public List<ProfileParameter> getParameterList() {
		return parameterList;
	}
	public void setParameterList(List<ProfileParameter> parameterList) {
		this.parameterList = parameterList;
	}

}
