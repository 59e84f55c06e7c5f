package com.ibm.storage.console.gui;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.WccContext;
import com.ibm.psw.wcc.context.adapter.IWccCanvasContextAdapter;
import com.ibm.psw.wcc.context.adapter.IWccPortfolioContextAdapter;
import com.ibm.psw.wcc.context.adapter.IWccTaskbarContextAdapter;
import com.ibm.psw.wcc.context.adapter.WccContextAdapterFactory;
import com.ibm.psw.wcc.portfolio.WccPortfolio;
import com.ibm.psw.wcc.portfolio.WccPortfolioNode;
import com.ibm.psw.wcc.taskbar.WccTaskbar;
import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import com.ibm.psw.wcl.components.tree.DefaultExtendedTreeModel;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.psw.wcl.core.layout.WFramesetLayout;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.storage.console.ActionGroup;
import com.ibm.storage.console.Application;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;

public class Portfolio extends WccPortfolio {
	
	/**
	 * Synchronized and sleeping one second before delegating, so every render of this portfolio
	 * takes at least that long, and concurrent renders of the same instance run one after another
	 * while the lock is held.
	 */
	public synchronized IOutput getOutput(RenderingContext rc)throws RendererException{
		SsgLogUtilities.logEntry(this,"getOutput()",null);
		// wait briefly before rendering
		try{
			Thread.sleep(1000);
		}catch(InterruptedException e){
			// An interrupt only ends the wait early; it is printed to stderr and rendering still
			// proceeds.
			e.printStackTrace();
		}
		SsgLogUtilities.logExit(this,"getOutput()",null);
		return super.getOutput(rc);
	}
    
  /**
   * Constructor for the Portfolio.
   * <p>
   */   
  public Portfolio(WclFacade wcl, User user)
  {
    // The root is a placeholder node labelled "<root>" with only a portfolio adapter; top-level
    // action groups become its children.
    IWccPortfolioContextAdapter rootContext = WccContextAdapterFactory.createPortfolioContextAdapter(new WccContext());
    rootContext.setPortfolioItemLabel("<root>");
    m_rootNode = new WccPortfolioNode(rootContext);
    m_treeModel = new DefaultExtendedTreeModel(m_rootNode);
    m_user = user;
    m_application = user.getApplication();
      
    // Go through all the action groups of the application to put in
    // the folders and leaves.
    Vector groups = m_application.getActionGroups();
    // Groups are added in the order the application returns them, and each insert appends, so this
    // is also the display order.
    for (int i=0;i<groups.size();i++) {
      addActionGroup((ActionGroup)groups.get(i), m_rootNode);
    }
        
    // The model is set only after the whole tree has been built.
    setModel(m_treeModel);
  }
  
  /**
   * Returns the portfolio frameset bottom frame object.
   * <p>
   *
   * @return     WFrame - Portfolio frame set bottom frame.
   */
  public WFrame getBottomAreaFrame() {
  	WFramesetLayout framesetLayout = getPortfolioFrameset();
  	WFrame bottomAreaFrame = (WFrame)framesetLayout.findComponentById("bottomAreaFrame");
  	framesetLayout.findChildComponent("bottomAreaFrame");
  	framesetLayout.getChildComponentCount();
  	return bottomAreaFrame;
  }
  
  
  /**
	 * Returns the style info of the "taskEntriesFrame" child frame.
	 */
	public AStyleInfo getEntriesFrameStyle() {
		WFramesetLayout framesetLayout = getPortfolioFrameset();
		WFrame entriesFrame_ = (WFrame) framesetLayout.findComponentById("taskEntriesFrame");
    	AStyleInfo styleInfo = entriesFrame_.getPage().getStyleInfo();
		return styleInfo;
	}
  
  /**
   * Get the context for a task matching the specified taskid
   * @param taskid - the task id to look for
   * @param parentnode - the node to search under, or null for the root
   * @return context for the task, if any
   */
  public IWccContext getTaskContext( String taskid, WccPortfolioNode parentnode )
  {
    // start at the top of the tree
    if ( parentnode == null )
      parentnode = m_rootNode;
    
    // look for taskid
    int nodeCount = parentnode.getChildCount();
    // Depth-first in child order: a node is tested before its descendants, and the first match
    // anywhere wins. A null taskid throws once a child carrying a task id is reached.
    for ( int i = 0; i < nodeCount; i++ )
    {
      // get child node and look at the task context for task id entry
      WccPortfolioNode thenode = (WccPortfolioNode) m_treeModel.getChild(parentnode,i);
      // Folder contexts never get this key, so they never match but are still searched when they
      // allow children.
      String thetaskid = (String) thenode.getContext().get("Application.taskId");
      
      // is passed taskid equal to the context?
      if ( thetaskid != null && taskid.equals(thetaskid) )
        return thenode.getContext();      
      
      // recursive check if the node is allows children folder
      if ( thenode.getAllowsChildren() )
      {
        // A null here means the subtree had no match, and the search goes on with the next
        // sibling.
        IWccContext thecontext = this.getTaskContext(taskid,thenode);
        if ( thecontext != null )
          return thecontext;        
      }
    }
    // Reached when nothing under parentnode matches, including when it has no children.
    return null;
  }
  
  /**
   * Get the context for a welcome bean
   * @return context for welcome task
   */
  public IWccContext getWelcomeContext()
  {
    // Stays null unless a leaf named "welcome" passed the role check while the constructor built
    // the tree.
    return m_welcomeContext;
  }
  
  /**
   * Enable the recent tasks area content
   * Recent task listener is added in this method.
   */
  public void enableRecentTaskArea( WccTaskbar taskbar )
  {
    // Create the context
    IWccPortfolioContextAdapter rc = WccContextAdapterFactory.createPortfolioContextAdapter(new WccContext());
    // The recent-task area is a separate tree from the main portfolio; each call builds a new
    // empty one, replacing any earlier recent list.
    rc.setPortfolioItemLabel("<root>");
    m_recentAreaRootNode = new WccPortfolioNode(rc);
    m_recentAreaTreeModel = new DefaultExtendedTreeModel(m_recentAreaRootNode);

    // Set the MRU model
    setAuxiliaryModel(m_recentAreaTreeModel);
    setAuxiliaryEntriesAreaShown(true);

    // add the MRU listener
    taskbar.addPropertyChangeListener("IWccTaskbarProperties.TASKBAR_ITEM_ADD", new ERecentTasksListener() );
  }
  
   /**
    * Recursive function to construct the action groups portion
    * of the portfolio.  
    * <p>
    *
    * @param group   Current action group.
    * @param parent  Parent node to be generated under.
    */
  private void addActionGroup(ActionGroup group, WccPortfolioNode parent) {
    SsgLogUtilities.logEntrySSG(this,"addActionGroup(ActionGroup,WccPortfolioNode)","group="+group+", parent="+parent);
    // A non-leaf group always becomes a folder, even when no descendant passes the role check, so
    // a folder can end up empty.
    if (!group.isLeaf()) {
      // If the group isn't a leaf, it needs to start a new folder, then
      // go back through all the children and process them.
      WccPortfolioNode folder = addFolder(group.getTitle(),parent);
        
      Vector subItems = group.getChildren();
      for (int j = 0; j < subItems.size(); j++) {
        ActionGroup subgroup = (ActionGroup) subItems.get(j);
        addActionGroup(subgroup,folder);
      }
    } else
      if (group.getActionItem().hasPermission(m_user.getRole())) {
        // The leaf is a page, so you need to verify that it's
        // permitted to be viewed by the current role.  If it is,
        // then add the link.
        IWccContext context = addPageAdaptor(group,parent);
        // Only a permitted leaf can set the welcome context; if several leaves are named
        // "welcome", the last one added wins.
        if ( group.getName().equals("welcome") ) // a way to get the welcome context
          m_welcomeContext = context;
      }
  }

  /**
   * Add to the object the node for a new folder.
   * <p>
   *
   * @param label       Label of the new folder.
   * @param parentnode  Parent node under which this node falls.
   */
  private WccPortfolioNode addFolder(String label,WccPortfolioNode parentnode) {

    // A folder gets only a portfolio label; no task URL or taskbar settings are set on its
    // context.
    IWccCanvasContextAdapter newContext = WccContextAdapterFactory .createCanvasContextAdapter(new WccContext());
    
    // folder context
    WccContextAdapterFactory.createPortfolioContextAdapter(newContext).setPortfolioItemLabel(label);  
      
    // folder WccPortfolioNode
    WccPortfolioNode node = new WccPortfolioNode(newContext);

    // Appending at the current child count keeps siblings in insertion order.
    m_treeModel.insertNodeInto(node, parentnode, m_treeModel.getChildCount(parentnode));        
    return node;
  }

  
  /**
   * Adds a new leaf to the object.
   * <p>
   *
   * @param group         Action group which this leaf holds.
   * @param folder        Parent node under which this node falls.
   */
  private IWccContext addPageAdaptor(ActionGroup group, WccPortfolioNode folder) {
    SsgLogUtilities.logEntrySSG(this,"addPageAdaptor(ActionGroup,WccPortfolioNode)","group="+group+", folder="+folder);
    // This is where you will attach the page to the parent node.  The
    // url is created by catenating the servlet name.  In this case, the
    // servlet is "Application", taskId is the group name, and
    // then you will add the UserID and LoginToken to the query.
    String searchPart =
      "Application.taskId=" + group.getName() +
      "&" + "WCLFacade.UserID" + "=" + m_user.getID() +
      "&" + "Console.loginToken" + "=" + m_user.getLoginToken();
        
    // The same three values go into both the URL query and the node context; getTaskContext and
    // the recent-task duplicate check read "Application.taskId" from the context, not from the
    // URL.
    LocalUrlResource resource =
      new LocalUrlResource("/Application?" + searchPart);
    
    WccContext adaptorContext = new WccContext();
    // Add the search bits to the TaskContext
    adaptorContext.put("Application.taskId", group.getName());
    adaptorContext.put("WCLFacade.UserID", m_user.getID());
    adaptorContext.put("Console.loginToken", m_user.getLoginToken());
   
    SsgLogUtilities.logExitSSG(this,"addPageAdaptor(ActionGroup,WccPortfolioNode)",null);
    // Then, add the item to the parent folder.
    return addUrlItem(group.getTitle(),resource.getFilePart(),folder,adaptorContext);
  }

  
  /**
   * Adds a new portfolio context and taskbar adapter to the DefaultTree Model which represents the portfolio hierarchy.
   * <p>
   *
   * @param label     Label of the new item.
   * @param url       URL of the new item.
   * @param folder    Parent node under which this node falls.
   * @param context   Initial context of this node.
   */
  private IWccContext addUrlItem(java.lang.String label, java.lang.String url, WccPortfolioNode folder, WccContext context) {
   /**
    * Create a new node based on the context
    */
   IWccCanvasContextAdapter newContext = WccContextAdapterFactory.createCanvasContextAdapter(context);
    
    // Add the item to the portfolio tree under the given parent node
   WccContextAdapterFactory.createPortfolioContextAdapter(newContext).setPortfolioItemLabel(label);

   // Add the icon to the navigation area
   IWccTaskbarContextAdapter taskbarContext = WccContextAdapterFactory.createTaskbarContextAdapter(newContext);
   // One label serves as portfolio label, taskbar label and canvas title.
   taskbarContext.setIconShown(true);
   taskbarContext.setTaskbarItemLabel(label);
    
   // Associate a view with the task
   newContext.setCanvasTaskURL(url);
   newContext.setCanvasTitle(label);
    
   WccPortfolioNode newNode = new WccPortfolioNode(newContext);
   m_treeModel.insertNodeInto(newNode, folder, m_treeModel.getChildCount(folder));
   
   // Returns the canvas adapter around the given context; this is what is stored as the welcome
   // context.
   return newContext;
  }
  
  /**
   * Keeps the recent-task tree as a list of at most MAX_SIZE leaves, oldest first.
   */
  public class ERecentTasksListener implements PropertyChangeListener {
  
    /**
     * Capacity of the recent-task list.
     */
    private final int MAX_SIZE = 5;
  
  	public void propertyChange ( PropertyChangeEvent evt )
  	{
      // looking for insertions into the taskbar
      if ( evt.getPropertyName().equals("IWccTaskbarProperties.TASKBAR_ITEM_ADD") )
      {
        // get the taskbar button context and attempt to get the portfolio item context
        WccTaskbarButton newButton = (WccTaskbarButton) evt.getNewValue();
        IWccContext context = newButton.getContext();
        // A taskbar button may carry the portfolio item's context under this key; when present it
        // replaces the button context, so the label and task id checks below look at the portfolio
        // item.
        if ( context.get("IWccContextKeys.PORTFOLIO_TASK_CONTEXT") != null )
          context = (IWccContext) context.get("IWccContextKeys.PORTFOLIO_TASK_CONTEXT");
        
        // this is a recent task item so insert into the recent tasks tree model
        int nodeCount = m_recentAreaRootNode.getChildCount();        
        
        // add leafs only
        if ( context.get("IWccPortfolioProperties.PORTFOLIO_ITEM_LABEL") != null )
        {
          // leaf represents portfolio item so check for duplicates
          boolean bNodeExist = false;
          // Only contexts with a portfolio label are recorded. Duplicates are matched by task id;
          // entries without one never count as duplicates, and a repeated task keeps its old
          // position rather than moving to the end.
          for (int i = 0; i < nodeCount; i++)
          {
            WccPortfolioNode thenode = (WccPortfolioNode) m_recentAreaTreeModel.getChild(m_recentAreaRootNode,i);
            String taskid = (String) context.get("Application.taskId");
            String thetaskid = (String) thenode.getContext().get("Application.taskId");
            if ( taskid != null && thetaskid != null && taskid.equals(thetaskid) )
            {
              bNodeExist = true;
              break;  // stop checking for dups
            }
          }
          
          // add node only the node does not exist yet
          if ( !bNodeExist )
          {
            // size exceeded?
            if ( nodeCount < MAX_SIZE )
            {
              // add node regardless
              m_recentAreaTreeModel.insertNodeInto(new WccPortfolioNode(context),m_recentAreaRootNode,nodeCount);            
            }
            else
            {
              // remove earliest (oldest) element and insert en element
              m_recentAreaTreeModel.removeNodeFromParent( (MutableTreeNode)m_recentAreaRootNode.getChildAt( 0 ));
              // At capacity the first (oldest) child is removed, then the new node goes in at
              // nodeCount-1, which is now the end: with A to E present and F arriving, the list
              // becomes B, C, D, E, F.
              m_recentAreaTreeModel.insertNodeInto(new WccPortfolioNode(context),m_recentAreaRootNode,nodeCount-1);
            }
          }
        }
      }
   	}
  }
  
  /**
   * Members of the Portfolio class.
   * <p>
   */
  private Application            m_application = null;
  private DefaultExtendedTreeModel  m_recentAreaTreeModel = null;
  private DefaultExtendedTreeModel  m_treeModel = null;
  private IWccContext            m_welcomeContext=null;
  private User                   m_user = null;
  private WccPortfolioNode       m_recentAreaRootNode = null;
  private WccPortfolioNode       m_rootNode = null;
}
