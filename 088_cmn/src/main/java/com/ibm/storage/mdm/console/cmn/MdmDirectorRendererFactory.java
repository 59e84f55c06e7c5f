/*
 * Swing renderer factory that hands all building to its superclass but remembers the renderer it
 * produced last, so a caller can read it back later through getRenderer. Each createRenderer
 * overload logs the call, passes its arguments on unchanged and stores the result before returning
 * it. Containers are built around the one JComponent supplied at construction, and
 * destroyRendererContainer releases that component.
 */
package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.DataDefinition;
import com.ibm.aui.Renderer;
import com.ibm.aui.RendererContainer;
import com.ibm.aui.RendererException;
import com.ibm.aui.swing.SrSwingRendererContainer;
import com.ibm.aui.swing.SrSwingRendererFactory;

import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JComponent;

public class MdmDirectorRendererFactory extends SrSwingRendererFactory{
	/**
	 * Created on the first call to getPackage, which the constructor already makes for its log
	 * call.
	 */
	protected MdmPkg m_pkg = null;
	/**
	 * The component that every container from createRendererContainer is built on; set once in the
	 * constructor and cleared by destroyRendererContainer.
	 */
	private JComponent m_comp = null;
	/**
	 * Overwritten by each successful createRenderer call of any overload; a call that throws
	 * leaves the previous value in place.
	 */
	private Renderer m_renderer;
	/**
	 * CTOR
	 */
	public MdmDirectorRendererFactory(JComponent comp){
		super();
		this.m_comp = comp;
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "MdmDirectorRendererFactory");
	}
	/**
	 * This method is used during logging and exception handlers to determine what messages
	 * to use (based on logId)
	 * @return The package related to this class
	 */
	 public MdmPkg getPackage(){
		if(null == m_pkg)
			m_pkg = new MdmPkg();
		return m_pkg;
	 }
	 
	 /**
	  * Get the renderer most recently created by this factory
	  * @return the last created renderer, or null if none was created
	  */
	 public Renderer getRenderer(){
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "getRenderer");
	 	return this.m_renderer;
	 }
	 public Renderer createRenderer(DataDefinition dataDefinition,Locale locale,RendererContainer container,Properties properties) throws RendererException {
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "createRenderer #1");
	 	Renderer r = super.createRenderer(dataDefinition,locale,container,properties);
		 this.m_renderer = r;
		 return r;
	 }
	 public Renderer createRenderer(Reader dataDefinition,Reader presentationDefinition,String dataGroupName,Locale locale,RendererContainer container,Properties properties) throws RendererException {
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "createRenderer #2");
	 	Renderer r = super.createRenderer(dataDefinition,presentationDefinition,dataGroupName,locale,container,properties);
		 this.m_renderer = r;
		 return r;
	 }
	 public Renderer createRenderer(String dataDefinitionURI,String dataGroupName,Locale locale,RendererContainer container,Properties properties) throws RendererException {
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "createRenderer #3");
	 	Renderer r = super.createRenderer(dataDefinitionURI,dataGroupName,locale,container,properties);
		 this.m_renderer = r;
		 return r;
	 }
	 
	 /**
	  * Same as the overload above plus a class loader, which is passed straight to the superclass.
	  */
	 public Renderer createRenderer(String dataDefinitionURI, String dataGroupName, Locale locale, RendererContainer container, Properties properties, ClassLoader classLoader)
	 throws RendererException
	{
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "createRenderer #4");
	 	Renderer r = super.createRenderer(dataDefinitionURI,dataGroupName,locale,container,properties,classLoader);
		 this.m_renderer = r;
		 return r;
	}
	 public RendererContainer createRendererContainer() {
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "createRendererContainer");
	 	// Returns a new container on each call; all of them wrap the same stored component.
	 	return new SrSwingRendererContainer(m_comp);
	 }
	 public void destroyRendererContainer(RendererContainer container){
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "destroyRendererContainer");
	 	// Drops the factory's reference to the constructor's component; the container argument
	 	// itself is not used.
	 	this.m_comp = null;
	 }
}
