/*
 * Gives static, read-only lookups into the console's application.xml descriptor: the console type,
 * the application name, and a package or page picked by name or ID. Every lookup first calls
 * loadInstance. The first call parses the file through ApplicationFactory and stores the parsed
 * Application under APPLICATION_BEAN, and later calls reuse that stored object, so callers need no
 * setup step.
 */
package com.ibm.storage.console.xmlBeans.application;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.scope.ScopeUtil;
import com.ibm.storage.console.util.LogUtilities;

import org.apache.jetspeed.portlet.PortletContext;

public class ApplicationBean {

	
	/**
	 * Scope key that loadInstance uses for its containsAttribute, setAttribute and getAttribute
	 * calls.
	 */
	protected static final String APPLICATION_BEAN = "APPLICATION_BEAN";
    
		
	public static String getConsoleType(TriggerContext tc ){
		Application m_Application = null;
		String consoleType = null;
		
		m_Application = loadInstance(tc);
		consoleType  = m_Application.getConsole_type();
		return consoleType;
	}
	
	public static String getApplicationName(TriggerContext tc){
		Application m_Application = null;
		String consoleType = null;
		
		m_Application = loadInstance(tc);
		consoleType  = m_Application.getName();
		return consoleType;
	}


		  
	/**
	 * Scans the Package elements in order and compares each name attribute with equals, so the
	 * match is exact and case-sensitive; the first match wins, and null comes back when nothing
	 * matches or the count is 0.
	 */
	public static PackageBean getPackageBean(String package_name,TriggerContext tc){
		Application  m_Application = null;
	
		m_Application = loadInstance(tc);
	
		PackagesBean packagesBean = m_Application.getPackages();
		int package_number = packagesBean.getPackageCount();
			
		//Search for the specific package in the application.xml
		for (int i=0; i < package_number;i++){
			PackageBean packageBean = packagesBean.getPackage(i);
			if (packageBean.getName().equals(package_name)){
				return packageBean;
			}
		}//end for
			
		return null;
	}
	
	/**
	 * Same scan as getPackageBean, but over the page elements, keyed by page ID; returns null when
	 * absent.
	 */
	public static PageBean getPageBean(String pageID,TriggerContext tc){
		Application  m_Application = null;
	
		m_Application = loadInstance(tc);
	
		PagesBean pagesBean = m_Application.getPages();
		int page_number = pagesBean.getPageCount();
			
		//Search for the specific page in the application.xml
		for (int i=0; i < page_number;i++){
			PageBean pageBean = pagesBean.getPage(i);
			if (pageBean.getPageID().equals(pageID)){
				return pageBean;
			}
		}//end for
			
		return null;
	}
	
	protected static Application loadInstance(TriggerContext tc){
		Application  m_Application = null;
		String method_name = "loadInstance";
		
		LogUtilities.logEntry("ApplicationBean",method_name,null);
		ApplicationFactory m_ApplicationFactory = null;
		PortletContext m_portletContext = (PortletContext)tc.getServletContext();
		

		// the parsed application.xml is cached in application scope ("a")
		if (!ScopeUtil.containsAttribute(tc, APPLICATION_BEAN, "a")){
			// Resolves the descriptor's path within the web application before it is parsed.
			String fileName = m_portletContext.getRealPath("/WEB-INF/application.xml");
			m_ApplicationFactory = new ApplicationFactory();
			m_ApplicationFactory.setPackageName("com.ibm.storage.console.xmlBeans.application");
			m_Application = m_ApplicationFactory.loadDocument(fileName);
			// Stores the parsed object before returning it, so later calls take the else branch
			// and skip reparsing.
			ScopeUtil.setAttribute(tc, APPLICATION_BEAN, m_Application, "a");
		}else{
			m_Application = (Application) ScopeUtil.getAttribute(tc, APPLICATION_BEAN, "a");
		}
	
		return m_Application;       
	}	
}
