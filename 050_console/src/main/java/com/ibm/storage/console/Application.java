package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An <code>Application</code> represents a group of action definitions
 * (tasks) for a functional area.
 * It is responsible for the routing of the action items for a user.
 * <p>
 * In addition the actions definitions, the application defined the application
 * attributes.  The recognized application attributes are<br>
 *   APP_NAME : the name of the application which is used to create the
 *              application object in <code>ConsoleManager</code><br>
 *   APP_ROOT_CONTEXT : the root directory relative to the document directory.<br>
 *   APP_AUTH_CLASS : the classname to be used to authenticate user.<br>
 *   APP_ROLE_CLASS : the classname to be used to get the role for a user.<br>
 *   APP_REDIRECT_MANAGER : the classname of the redirect manager to be used.<br>
 *   APP_RESOURCE : the name of the resource properties file to be used.<br>
 *   APP_RESOURCE_MESSAGE : the name of the resource message properties file to
 *                          be used.<br>
 *   APP_CIMOM_MANAGER : the classname of the CIMOM manager to be used.<br>
 *   APP_HTTPD_MANAGER : the classname of the HTTPD manager to be used.<br>
 *   APP_CONSOLE_MANAGER : the classname of the console manager to be used.<br>
 * All application attributes are optional.  Console manager will load the
 * default classes for these optional attributes.
 * <p>
 *
 */

public class Application
{
  // application attribute names
  public static final String APP_NAME = "name";
  public static final String APP_ROOT_CONTEXT = "root_context";
  public static final String APP_AUTH_CLASS = "authenticate_class";
  public static final String APP_ROLE_CLASS = "role_class";
  public static final String APP_REDIRECT_MANAGER = "redirect_class";
  public static final String APP_RESOURCE = "resource";
  public static final String APP_RESOURCE_MESSAGE = "resource_message";
  public static final String APP_RESOURCE_XML = "resource_xml";
  public static final String APP_CIMOM_MANAGER = "cimom_class";
  public static final String APP_HTTPD_MANAGER = "httpd_class";
  public static final String APP_CONSOLE_MANAGER = "console_class";

  /**
   * Creates an <code>Application</code> from its definition doc.
   * @param descriptionDoc  application definition doc, the data model for application.xml.
   */
  public Application(Document descriptionDoc)
  {
    processDescriptionDoc(descriptionDoc);
  }

  // default constructor
  protected Application()
  {
  }

  /**
   * Returns the contents of the application descriptor file into a data structure.
   * @return the contents of the application descriptor file into a data structure.
   */
  public final Vector getActionGroups()
  {
    return m_actionGroups;
  }

  /**
   * Gets the application id for this application.
   * @return  the application id for this application.
   */
  public final String getAppId()
  {
    return m_appId;
  }

  /**
   * Gets the description for this application.
   * @return   the description for this application.
   */
  public final String getDescription()
  {
    return m_description;
  }

  /**
   * Gets the name for this application.
   * @return   the name for this application.
   */
  public final String getName()
  {
    return m_name;
  }

  /**
   * Gets the title for this application.
   * @return   the title for this application.
   */
  public final String getTitle()
  {
    return m_title;
  }

  /**
   * Returns all the action items defined in this application.
   * @return all the action items.
   */
  public ActionItem[] getActionItems()
  {
	if (m_actionItems.size() == 0)
	  SsgLogUtilities.throwUnexpectedError(this, "getActionItems()", "no action is definied for the application "+m_name+"!", null);

    return (ActionItem[])m_actionItems.values().toArray(new ActionItem[0]);
  }

  /**
   * Sets the user object for this application.  Each action item in this application
   * definition will be set with this user object.
   * @param user  the user object.
   */
  public void setUser(User user)
  {
	if (user == null)
	  SsgLogUtilities.throwUnexpectedError(this, "setUser(User)", "user for application is null!", null);

    m_user = user;
    Iterator it = m_actionItems.values().iterator();
    while (it.hasNext())
      ((ActionItem)it.next()).setUser(m_user);
  }

  /**
   * Gets the user object for this application.
   * @return the user object for this application.
   */
  public final User getUser()
  {
    return m_user;
  }

  /**
   * Gets the action item by its name.<br>
   * The name is defined for the operation in the application.xml.
   * <p>
   * @param actionItemId  the id for the action item.
   * @return the corresponding action item; or <code>null</code> if no such
   *         action item exists for this application.
   */
  public ActionItem getActionItem(String actionItemId)
  {
    return (ActionItem)m_actionItems.get(actionItemId);
  }

  /**
   * Gets the current active action item id.
   * @return  the current active action item id.
   */
  public String getCurrentActionItemId()
  {
    return m_currentActionId;
  }

  /**
   * Destroys this application.
   */
  public void destroy()
  {
    // destroy all the action items
    Iterator it = m_actionItems.keySet().iterator();
    while (it.hasNext())
      getActionItem((String)it.next()).destroy();
  }

  /**
   * Destroy a given action item.
   * If the action item is temporary, it will be removed from the m_actionItems collection.
   * @param actionid  id of the action item to be destroyed.
   */
  public void destroyTask(String actionid)
  {
    SsgLogUtilities.logEntrySSG(this, "destroyTask()", null);
    ActionItem task = getActionItem(actionid);
    if (task == null)
      return;

    if (task.isTransient()) { // it's a temporary action item
      m_actionItems.remove(actionid);
    }
    task.destroy();
    SsgLogUtilities.logExitSSG(this, "destroyTask()", null);
  }

  /**
   * Invokes the appropriate action item to complete the user request.  It
   * will get the current request task id from the consoleContext.  If there's
   * no request task, it will use the current active action item id instead.
   * <p>
   * If no action item exists for the id but an adaptor name is given in the
   * request, a transient action item is created on the fly.  If no action item
   * can be found at all, an error page is rendered.
   * <p>
   * @param consoleContext   Console servlet context object.
   * @exception SsgConsoleException  error occurs during processing.
   */
  public void render(ConsoleContext consoleContext) throws SsgConsoleException
  {
	SsgLogUtilities.logEntrySSG(this, "render()", null);
    ActionItem activeActionItem;
    String actionItemId = consoleContext.getHttpServletRequest().getParameter(Const.CONSOLE_APP_TASKID);
    if (actionItemId == null)
      actionItemId = m_currentActionId;
    else
   	m_currentActionId = actionItemId;
   activeActionItem = getActionItem(actionItemId);

    String     adaptor = consoleContext.getHttpServletRequest().getParameter(Const.CONSOLE_APP_ADAPTOR);

    if (adaptor != null && activeActionItem == null) {
      // if we have an adaptor name, create the Actionitem on the fly
      HashMap params = new HashMap();
      Enumeration pnames = consoleContext.getHttpServletRequest().getParameterNames();
      while (pnames.hasMoreElements()) {
        String pname = (String)pnames.nextElement();
        if (pname.startsWith(Const.CONSOLE_APP_PARAM))
          params.put(pname.substring(Const.CONSOLE_APP_PARAM.length()), consoleContext.getHttpServletRequest().getParameter(pname));
      }
      activeActionItem = new ActionItem(actionItemId, adaptor, params);
      activeActionItem.setUser(m_user);
      m_actionItems.put(actionItemId, activeActionItem);
    }

    if (activeActionItem != null) {
      activeActionItem.render(consoleContext);
    } else {
      HttpServletRequest request       = consoleContext.getHttpServletRequest();
      HttpServletResponse response     = consoleContext.getHttpServletResponse();

      User    user = getUser();
      String  id = user.getApplication().getCurrentActionItemId();
      if (id == null || id.length() == 0)
        id = "temporary_error_task";

      HashMap params = new HashMap();
      params.put("PsAdaptor.pageClassname", "com.ibm.storage.console.adaptor.PsErrorPage");
      params.put("PsErrorPage.exception", new SsgConsoleException("COMMON_UNKNOWN_ERROR"));
      ActionItem errorAI = new ActionItem(id, "com.ibm.storage.console.adaptor.PsAdaptor", params);
      errorAI.setUser(user);
      errorAI.render(new ConsoleContext(request, response, consoleContext.getServletContext()));
	  SsgLogUtilities.logExitSSG(this, "render", null);
    }
  }

  private void addAction(ActionItem actionItem)
  {
    m_actionItems.put(actionItem.getId(), actionItem);
  }

  private void parseActionGroup(Element ssgActionGroup_Elem, ActionGroup parent)
  {
	SsgLogUtilities.logEntrySSG(this, "parseActionGroup(Element,ActionGroup)", "elem="+ssgActionGroup_Elem+", parent="+parent);
	ActionGroup newgroup = new ActionGroup(ssgActionGroup_Elem.getAttribute("name"), ssgActionGroup_Elem.getFirstChild().getNodeValue());
	if (parent == null)
		m_actionGroups.add(newgroup);
	else
		parent.addNode(newgroup);

	// is this a group or action
	if (ssgActionGroup_Elem.getNodeName().equals("ssg:action")) {
		ActionItem ai = ActionItem.parseActionItem(ssgActionGroup_Elem);
		addAction(ai);   // add it to the action list for tracking purposes
		newgroup.setActionItem(ai);  // and store it in the action group
		return;
	}
	else {
		NodeList nodes = ssgActionGroup_Elem.getChildNodes();
	        if (nodes == null)
		  SsgLogUtilities.throwUnexpectedError(this, "parseActionGroup(Element,ActionGroup)", "invalid application description: no actions!", null);

		for (int i=0; i<nodes.getLength(); i++) {
                    Node subnode = nodes.item(i);
					if  (subnode instanceof Element) {
						Element action_elem = (Element)subnode;
						parseActionGroup(action_elem, newgroup);  // passthrough the children on the parent
					}

		}
	}
   SsgLogUtilities.logExitSSG(this, "parseActionGroup(Element,ActionGroup)", null);
	
  }

  private void parseActions(Element ssgActions_Elem)
  {
	SsgLogUtilities.logEntrySSG(this, "parseActions()", "");
	NodeList nodes = ssgActions_Elem.getChildNodes();
	if (nodes == null)
	  SsgLogUtilities.throwUnexpectedError(this, "parseActions(Element)", "invalid application description: no action groups!", null);

	for (int i=0; i<nodes.getLength(); i++) {
          Node subnode =nodes.item(i);
				
		if  (subnode instanceof Element) {
			Element action_elem = (Element)subnode;
			if (action_elem.getNodeName().equals("ssg:group") || action_elem.getNodeName().equals("ssg:action"))  // could be an action or a group
				parseActionGroup(action_elem, null); 
		}
	}
  SsgLogUtilities.logExitSSG(this, "parseActions()", "nodes="+nodes.getLength());
  }

   /**
   * Init the Application object with specification doc.
   * @param doc   the specification doc for the application.
   */
  private void processDescriptionDoc(Document doc)
  {
      Element ssgApp_Elem = doc.getDocumentElement();
      m_appId = ssgApp_Elem.getAttribute("name");
      m_name = m_appId;

	  Element  ssgTitle_Elem = (Element)ssgApp_Elem.getElementsByTagName("ssg:title").item(0);
      m_title = ssgTitle_Elem.getFirstChild().getNodeValue();

	  Element  ssgDesc_Elem = (Element)ssgApp_Elem.getElementsByTagName("ssg:description").item(0);
      m_description = ssgDesc_Elem.getFirstChild().getNodeValue().trim();

      // check for completeness
      if (m_name == null || m_name.length() == 0 || m_title == null || m_title.length() == 0) // name and title are required for the application
        SsgLogUtilities.throwUnexpectedError(this, "processDescriptionDoc(Document)", "invalid application description!", null);

      Element  ssgPortfolio_Elem = (Element)ssgApp_Elem.getElementsByTagName("ssg:portfolio").item(0);
      parseActions(ssgPortfolio_Elem);
  }

  private HashMap        m_actionItems = new HashMap();  // the action item list for this application
  private String         m_appId = null;                 // the application id
  private String         m_currentActionId=null;         // the current active action task id
  private String         m_description="";               // the description for this application
  private String         m_name=null;                    // name of this application
  private String         m_title=null;                   // title of this application
  private User           m_user=null;                    // user object for this application
  private Vector         m_actionGroups = new Vector();  //contents of the application descriptor file in a data structure. used to dynamically create menus
}
