package com.ibm.storage.console;

import com.ibm.storage.console.adaptor.PageAdaptor;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An <code>ActionItem</code> represents a task in an application
 * definition.
 *
 */
public class ActionItem
{
  /**
   * All roles are accepted for a task.
   */
  public static final String ROLE_ANY = "any";

  public ActionItem(String taskid, String adaptorclass, HashMap params)
  {
    m_name = taskid;
    m_pageAdaptorClassName = adaptorclass;
    m_parameters.putAll(params);
    m_transient = true;
  }

  // default constructor
  protected ActionItem()
  {
  }

  /**
   * Parses an action definition from an application descriptor.
   * @param ssgAction_Elem
   * the action definition node from the application descriptor.
   * @return
   * the newly created action item.
   */
  public static ActionItem parseActionItem(Element ssgAction_Elem)
  {
    SsgLogUtilities.logEntrySSG("ActionItem", "parseActionItem(Element)", null);

    ActionItem actionItem = new ActionItem();
	try {
	  actionItem.m_name = ssgAction_Elem.getAttribute("name");
      actionItem.m_pageAdaptorClassName = ssgAction_Elem.getAttribute("adaptor");
      String pageClassName = ssgAction_Elem.getAttribute("page");
      if (pageClassName != null && pageClassName.length() > 0) {
        actionItem.m_pageAdaptorClassName = "com.ibm.storage.console.adaptor.PsAdaptor";
        actionItem.addParameter("PsAdaptor.pageClassname", pageClassName);
      }
      actionItem.m_title = ssgAction_Elem.getFirstChild().getNodeValue().trim();
      actionItem.m_roles = ssgAction_Elem.getAttribute("role");
      actionItem.m_roles = actionItem.m_roles.toLowerCase();
	  // check for the completeness
	  if (actionItem.m_name == null || actionItem.m_name.length() == 0)
		SsgLogUtilities.throwUnexpectedError("ActionItem", "parseActionItem(Element)", "Invalid ssg:action definition found!", null);

	  // if roles are not specified in application.xml, then it will be for any role
	  if (actionItem.m_roles == null || actionItem.m_roles.length() == 0) {
	    SsgLogUtilities.logSSG("ActionItem", "parseActionItem", "No role found in application.xml for ssg:action name="+actionItem.m_name+". Setting role='any'");
	    actionItem.m_roles = ActionItem.ROLE_ANY;
	  }

      // now parse the params defined in the application.xml
      NodeList nodes = ssgAction_Elem.getElementsByTagName("ssg:param");
      int len = nodes==null? 0:nodes.getLength();
      for (int i=0; i<len; i++) {
        Element ssgParam_Elem = (Element)nodes.item(i);
        if (ssgParam_Elem.getParentNode() != ssgAction_Elem)
          continue;
        actionItem.addParameter(ssgParam_Elem.getAttribute("name"), ssgParam_Elem.getAttribute("value"));
      }
    } catch(Exception ex) {
      SsgLogUtilities.throwUnexpectedError("ActionItem", "parseActionItem(Element)", "Could not read ssg:action definition!", ex);
    }
    SsgLogUtilities.logExitSSG("ActionItem", "parseActionItem(Element)", actionItem.getName());
    return actionItem;
  }

  /**
   * Gets the id of this action item.
   * @return the id of this action item.
   */
  public final String getId()
  {
    return m_name;
  }

  /**
   * Gets the name of this action item.
   * @return the name of this action item.
   */
  public final String getName()
  {
    return m_name;
  }

  /**
   * Gets the title of this action item.
   * @return the title of this action item.
   */
  public final String getTitle()
  {
    return m_title;
  }

  /**
   * Checks whether the action item is definied in the application.xml.  Some
   * action items are not definied in the application.xml and created on the fly.
   * <p>
   * The transient items will be removed from the action items list in the
   * application after the action item is destroyed.
   *
   * @return true if the action item is not defined in the application.xml;
   *         false otherwise.
   */
  public final boolean isTransient()
  {
    return m_transient;
  }

  /**
   * This sets the user object for this <code>ActionItem</code>.
   * @param user  user object.
   */
  public final void setUser(User user)
  {
    if (user == null)
      SsgLogUtilities.throwUnexpectedError(this, "setUser(User)", "The user for action item is null!", null);
    m_user = user;
  }

  /**
   * Gets the page adaptor associated with this task item.
   * @return  the page adaptor associated with this task item.
   */
  public PageAdaptor getPageApator()
  {
    return m_pageAdaptor;
  }

  /**
   * Performs the clean up job.  This method will destroy the page adaptor
   * associated with this task item.
   */
  public void destroy()
  {
    SsgLogUtilities.logEntrySSG(this, "destroy()", null);
    if (m_pageAdaptor != null) {
      m_pageAdaptor.destroy();
      m_pageAdaptor = null;
    }
    SsgLogUtilities.logExitSSG(this, "destroy()", null);
  }

  /**
   * Checks whether the given role is authorized to work with this task item.
   * @param role   one of the role definitions defined in User
   * @return true the given role is authorized to work with this task item; false otherwise.
   */
  public boolean hasPermission(int role)
  {
    if (m_roles.indexOf(ROLE_ANY) != -1)  // accept all roles for this task
	  return true;

	// for particular roles
	String rolename = User.getRoleName(role);
	rolename = rolename.toLowerCase();
	return(m_roles.indexOf(rolename) != -1);
  }

  /**
   * Renders the task page.
   * @param consoleContext  Console servlet context object.
   */
  public void render(ConsoleContext consoleContext)
  {
    SsgLogUtilities.logEntrySSG(this, "render(ConsoleContext)", null);
    getPageAdaptor(consoleContext).render(consoleContext);
    SsgLogUtilities.logExitSSG(this, "render(ConsoleContext)", null);
  }

  protected final User getUser()
  {
    return m_user;
  }

  private PageAdaptor getPageAdaptor(ConsoleContext consoleContext)
  {
    SsgLogUtilities.logEntrySSG(this, "getPageAdaptor(ConsoleContext)", null);
    if (m_pageAdaptor == null) {
      m_pageAdaptor = PageAdaptor.createPageAdaptor(m_pageAdaptorClassName);
      m_pageAdaptor.setUser(m_user);
      m_pageAdaptor.setActionItem(this);
      m_pageAdaptor.addParameters(m_parameters);
      m_pageAdaptor.addParameters(m_user.getConsoleParameters());
      m_pageAdaptor.init(consoleContext);
    }
    SsgLogUtilities.logExitSSG(this, "getPageAdaptor(ConsoleContext)", m_pageAdaptor.toString());
    return m_pageAdaptor;
  }

  private String addParameter(String name, String value)
  {
    return (String)m_parameters.put(name, value);
  }

  private HashMap        m_parameters = new HashMap();
  private PageAdaptor    m_pageAdaptor = null;   // page adaptor for this task
  private String         m_name = null;          // name of this task
  private String         m_pageAdaptorClassName = null; // classname of the page adaptor
  private String         m_roles = "";           // the authorized roles
  private String         m_title = "";           // title of the task
  private User           m_user = null;
  private boolean        m_transient = false;    // whether this task is not defined in application.xml
}
