/*
 * Registers the core web framework's request processors, user authorities, starter roles,
 * management-scope services, scheduled tasks and user-assistance items, and builds the core part
 * of the navigation tree. The static reqProcs table pairs each request tag with a processor;
 * initialize registers every row through the registration API, and most navigation items built in
 * addNavTreeItems point at those tags through servlet request URLs. The constructor and field
 * initializers look up the path-name, messages, registration and management-scope APIs from
 * APIFactory, so the factory must be ready before an instance is created. Labels come from
 * locale-specific resource bundles, the installed locale for initialize and the browser locale for
 * the tree.
 */
package COM.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.ManagementScopeAPI;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.NavTreeAPI;
import com.ibm.storage.storwatch.core.NavTreeContainerItem;
import com.ibm.storage.storwatch.core.NavTreeDrawer;
import com.ibm.storage.storwatch.core.NavTreeException;
import com.ibm.storage.storwatch.core.NavTreeItem;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.RegistrationException;
import com.ibm.storage.storwatch.core.RequestProcessor;
import com.ibm.storage.storwatch.core.UserAssistanceAPI;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The CoreApplication initializes the core StorWatch framework.
 *
 * @see com.ibm.storage.storwatch.core.Application
 */
public class CoreApplication implements Application {
	/** copyright statement */
	public static final String	copyright = "(c) Copyright IBM Corporation 1999, 2000";

	/**
	 * The reqProcs table contains the default request
	 * processors to add to the registry.
	 * Each row in the table contains the tag name of the request processor,
	 * and then the request processor itself.
	 */
	public static final Object	reqProcs[][] = {
		{ "CORESignOn",		new SignOnRequestProc()		},
		{ "CORESignOff",	new SignOffRequestProc()	},
		{ "CORETestFunction",	new TestFunctionRequestProc()	},
		{ "CORELaunch",		new LaunchRequestProc()		},
		{ "COREActiveUsers",	new ActiveUsersRequestProc()	},
		{ "COREForceOffActiveUsers", new ForceOffActiveUsersRequestProc() },
		{ "CORENavTree",	new NavTreeRequestProc()	},
		{ "COREAddRole",	new AddRoleRequestProc()	},
		{ "COREAgentServices",	new AgentServicesRequestProc()	},
		{ "COREDefineRole",	new DefineRoleRequestProc()	},
		{ "COREDefineScope",	new DefineMgmtScopeRequestProc()},
		{ "COREDeleteRoles",	new DeleteRolesRequestProc()	},
		{ "CORENodeGroup",	new NodeGroupRequestProc()	},
		{ "COREDeleteUser",	new DeleteUserRequestProc()	},
		{ "COREModifyRole",	new ModifyRoleRequestProc()	},
		{ "COREModifyUser",	new ModifyUserRequestProc()	},
		{ "COREUserAuth",	new UserAuthRequestProc()	},
		{ "COREViewRole",	new ViewRoleRequestProc()	},
		{ "COREViewUser",	new ViewUserRequestProc()	},
		{ "COREAddUser",	new AddUserRequestProc()	},
		{ "COREDBConsolidation",new UIDbConsolidation()		},
		{ "CORETaskStatus",	new UITaskStatus()		},
		{ "CORENodeDiscovery",	new UINodeDiscovery()		},
		{ "CORELogsView",	new UILogsView()		},
		{ "COREStatus",		new StatusRequestProc()		},
		{ "CORETableComments",	new DatabaseCommentsProc()	}
	};

	/**
	 * Supplies the template and help base URLs that addNavTreeItems turns into item links.
	 */
	private PathNameAPI		pn;

	/**
	 * Message writer for the CORE component; it traces addNavTreeItems and reports navigation
	 * errors, while initialize reports its problems on System.err instead.
	 */
	private MessageWriter		mw;

	/**
	 * Platform file separator, read once when the class loads and shared by all instances.
	 */
	static final String	fsep = System.getProperty("file.separator");

	/**
	 * Constructor for CoreApplication.
	 */
	public CoreApplication() {
		// Looked up once per instance; every addNavTreeItems call reuses it to build URLs.
		this.pn = (PathNameAPI)APIFactory.getAPI("PathNameAPI");

		/* create message writer*/
		Locale	aLocale = APIFactory.getInstalledLocale();

		// The writer uses the installed locale fixed at construction, not the per-request browser
		// locale that addNavTreeItems uses for labels.
		this.mw = ((MessagesAPI)APIFactory.getAPI("MessagesAPI"))
			.createMessageWriter(aLocale, "CORE", "COM.ibm.storage.storwatch.core.resources.CoreApplication");
	}

	/**
	 * Adds NavTree items to the appropriate node in the NavTree.
	 * @param   drw  The NavTreeDrawer that the items will
	 * be added to.
	 * @param   ctx  The Context for the NavTree that the items
	 * will be added to.
	 */
	public void addNavTreeItems(NavTreeDrawer drw, Context ctx) {
		// Entry and exit tracing bracket the body; an unchecked exception such as a missing
		// resource key skips the exit trace, because only NavTreeException is caught.
		this.mw.traceEntry("CoreApplication.addNavTreeItems");

		// Labels follow the browser locale of the calling context, so two users with different
		// locales get differently labelled trees.
		Locale buiLocale 		= ctx.getBUILocale();
		ResourceBundle rbundle = null;
		String	strNoField	= "";
		// Bases end in a slash so that file names can be appended directly; for example a help URL
		// H gives fieldhelpBase2 H/field/, and "xxfintro.html" then yields H/field/xxfintro.html.
		// Topic help URLs are the fixed strTopicHelp prefix plus a page name, and servlet links
		// are svlrej plus a request tag.
		String	fieldhelpBase		= new StringBuffer(String.valueOf(this.pn.getTemplateURL("Core"))).append("/").toString(),
			helpBase		= new StringBuffer(String.valueOf(this.pn.getHelpURL("Core", buiLocale))).append("/").toString(),
			fieldhelpBase2		= new StringBuffer(helpBase).append("field/").toString(),
			strIndexHelp		= "/StorWatch/Apps/sw_Help.jsp?SWtype=i&SWapp=Core",
			strTopicHelp		= "/StorWatch/Apps/sw_Help.jsp?SWtype=t&SWapp=Core&SWfn=hdi/",
			svlrej			= "/servlet/StorWatch?request=";
		/* get resource bundle */
		rbundle = ResourceBundle.getBundle("COM.ibm.storage.storwatch.core.resources.CoreApplication", buiLocale);

		// A shared subtitle set on every item in the tree.
		String	titles = rbundle.getString("CoreApplication.subtitle");

		NavTreeAPI naviAPI = (NavTreeAPI)APIFactory.getAPI("NavTreeAPI");
		
		// Each item gets the same setup sequence: create by id, set label and title from the
		// bundle, set the shared subtitle, set help and target URLs, then mark it as a task or
		// non-task before attaching it to its parent.
		try {
			// Top-level introduction page, a template JSP rather than a servlet request.
			NavTreeItem intro		= naviAPI.createItem("SWIntro");
			String	tmp = rbundle.getString("CoreApplication.Intro");
			intro.setLabel(tmp);
			intro.setTitle(tmp);
			intro.setSubtitle(titles);
			intro.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfintro.html").toString());
			intro.setHelpIndexURL(strIndexHelp);
			intro.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhintro.html").toString());
		
			intro.setFilenameURL(new StringBuffer(fieldhelpBase).append("intro.jsp").toString());

			intro.nonTask();
			drw.addItem(intro);
		
			// Container that groups the management-scope, administration, status and launch
			// entries; the drawer receives it before its children are attached.
			NavTreeContainerItem manage	= naviAPI.createContainerItem("MgStorWatchContainer");
			tmp = rbundle.getString("CoreApplication.ManageStorWatch");
			manage.setLabel(tmp);
			manage.setTitle(tmp);
			manage.setSubtitle(titles);
			manage.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxf_manage_storwatch.html").toString());
			manage.setHelpIndexURL(strIndexHelp);
			manage.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxh_manage_storwatch.html").toString());
			manage.setFilenameURL(new StringBuffer(fieldhelpBase).append("ManageStorWatch.jsp").toString());
			manage.nonTask();
			drw.addItem(manage);
		
			// Nested under manage, so it appears below the drawer level rather than at the top.
			NavTreeContainerItem mtgScp	= naviAPI.createContainerItem("MgtScp");
			tmp = rbundle.getString("CoreApplication.MgtScp");
			mtgScp.setLabel(tmp);
			mtgScp.setTitle(tmp);
			mtgScp.setSubtitle(titles);
			mtgScp.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfms01.html").toString());
			mtgScp.setHelpIndexURL(strIndexHelp);
			mtgScp.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhms01.html").toString());
			mtgScp.setFilenameURL(new StringBuffer(fieldhelpBase).append("DefineScope.jsp").toString());
			mtgScp.nonTask();
			manage.addItem(mtgScp);
		
			// The target is a servlet request whose tag, COREDefineScope, matches a row in
			// reqProcs, so choosing this item runs the processor registered under that tag.
			NavTreeItem nodes			= naviAPI.createItem("Nodes");		
			tmp = rbundle.getString("CoreApplication.MgtScpNodes");
			nodes.setLabel(tmp);
			nodes.setTitle(tmp);
			nodes.setSubtitle(titles);
			nodes.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfmsnip01.html").toString());
			nodes.setHelpIndexURL(strIndexHelp);
			nodes.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhms01.html").toString());
			nodes.setFilenameURL(new StringBuffer(svlrej).append("COREDefineScope").toString());
			nodes.task();
			mtgScp.addItem(nodes);
			
			// Extra query parameters follow the tag, giving request=CORENodeGroup&NGfunc=NGstart
			// so the node-group processor starts at its first step.
			NavTreeItem nodeGroup		= naviAPI.createItem("NGroups");
			tmp = rbundle.getString("CoreApplication.MgtScpNodeGroups");
			nodeGroup.setLabel(tmp);
			nodeGroup.setTitle(tmp);
			nodeGroup.setSubtitle(titles);
			nodeGroup.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfmsng01.html").toString());
			nodeGroup.setHelpIndexURL(strIndexHelp);
			nodeGroup.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhms01.html").toString());
			nodeGroup.setFilenameURL(new StringBuffer(svlrej).append("CORENodeGroup&NGfunc=NGstart").toString());
			nodeGroup.task();
			mtgScp.addItem(nodeGroup);
		
			NavTreeItem discovery	= naviAPI.createItem("nDisc");
			tmp = rbundle.getString("CoreApplication.MgtScpNodeDiscovery");
			discovery.setLabel(tmp);
			discovery.setTitle(tmp);
			discovery.setSubtitle(titles);
			discovery.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfmsnd01.html").toString());
			discovery.setHelpIndexURL(strIndexHelp);
			discovery.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhms01.html").toString());
			discovery.setFilenameURL(new StringBuffer(svlrej).append("CORENodeDiscovery").toString());
			discovery.task();
			mtgScp.addItem(discovery);
		
			// Unlike its siblings this container sets no help-topics URL, only field help, the
			// help index and its JSP page.
			NavTreeContainerItem admin	= naviAPI.createContainerItem("Admin");
			tmp = rbundle.getString("CoreApplication.Admin");
			admin.setLabel(tmp);
			admin.setTitle(tmp);
			admin.setSubtitle(titles);
			admin.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfad01.html").toString());
			admin.setHelpIndexURL(strIndexHelp);
			admin.setFilenameURL(new StringBuffer(fieldhelpBase).append("Admin.jsp").toString());
			admin.nonTask();
			manage.addItem(admin);
		
			// User authorization, role definition and database consolidation sit under admin and
			// each maps to its request tag in reqProcs.
			NavTreeItem usrAuth	= naviAPI.createItem("userAuth");
			tmp = rbundle.getString("CoreApplication.AdminUserAuth");
			usrAuth.setLabel(tmp);
			usrAuth.setTitle(tmp);
			usrAuth.setSubtitle(titles);
			usrAuth.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfadua01.html").toString());
			usrAuth.setHelpIndexURL(strIndexHelp);
			usrAuth.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhadua01.html").toString());
			usrAuth.setFilenameURL(new StringBuffer(svlrej).append("COREUserAuth").toString());
			usrAuth.task();
			admin.addItem(usrAuth);
		
			NavTreeItem defRole	= naviAPI.createItem("defRole");
			tmp = rbundle.getString("CoreApplication.AdminDefineRoles");
			defRole.setLabel(tmp);
			defRole.setTitle(tmp);
			defRole.setSubtitle(titles);
			defRole.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfaddr01.html").toString());
			defRole.setHelpIndexURL(strIndexHelp);
			defRole.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhaddr01.html").toString());
			defRole.setFilenameURL(new StringBuffer(svlrej).append("COREDefineRole").toString());
			defRole.task();
			admin.addItem(defRole);
		
			NavTreeItem dbCons	= naviAPI.createItem("dbCons");
			tmp = rbundle.getString("CoreApplication.AdminDBCons");	
			dbCons.setLabel(tmp);
			dbCons.setTitle(tmp);
			dbCons.setSubtitle(titles);
			dbCons.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfaddcd01.html").toString());
			dbCons.setHelpIndexURL(strIndexHelp);
			dbCons.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhaddc01.html").toString());
			dbCons.setFilenameURL(new StringBuffer(svlrej).append("COREDBConsolidation").toString());
			dbCons.task();
			admin.addItem(dbCons);
		
			// The status container itself opens the COREStatus servlet request, yet is marked
			// nonTask; its four children are tasks.
			NavTreeContainerItem status	= naviAPI.createContainerItem("AdminStatus");
			tmp = rbundle.getString("CoreApplication.AdminStatus");
			status.setLabel(tmp);
			status.setTitle(tmp);
			status.setSubtitle(titles);
			status.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfads01.html").toString());
			status.setHelpIndexURL(strIndexHelp);
			status.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhads01.html").toString());
			status.setFilenameURL(new StringBuffer(svlrej).append("COREStatus").toString());
			status.nonTask();
			manage.addItem(status);
		
			NavTreeItem actvTasks		= naviAPI.createItem("activeTask");
			tmp = rbundle.getString("CoreApplication.StatusActiveTasks");
			actvTasks.setLabel(tmp);
			actvTasks.setTitle(tmp);
			actvTasks.setSubtitle(titles);
			actvTasks.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfadats01.html").toString());
			actvTasks.setHelpIndexURL(strIndexHelp);
			actvTasks.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhads01.html").toString());
			actvTasks.setFilenameURL(new StringBuffer(svlrej).append("CORETaskStatus").toString());
			actvTasks.task();
			status.addItem(actvTasks);
		
			// Shares the CORETaskStatus processor with the active-tasks item; the extra
			// panel=TaskScheduled parameter selects the scheduled view.
			NavTreeItem schedTasks	= naviAPI.createItem("schedTask");
			tmp = rbundle.getString("CoreApplication.StatusSchedTasks");
			schedTasks.setLabel(tmp);
			schedTasks.setTitle(tmp);
			schedTasks.setSubtitle(titles);
			schedTasks.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfadsst01.html").toString());
			schedTasks.setHelpIndexURL(strIndexHelp);
			schedTasks.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhads01.html").toString());
			schedTasks.setFilenameURL(new StringBuffer(svlrej).append("CORETaskStatus&panel=TaskScheduled").toString());
			schedTasks.task();
			status.addItem(schedTasks);
		
			NavTreeItem actvUsers	= naviAPI.createItem("actUser");
			tmp = rbundle.getString("CoreApplication.StatusActiveUsers");
			actvUsers.setLabel(tmp);
			actvUsers.setTitle(tmp);
			actvUsers.setSubtitle(titles);
			actvUsers.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfadsau01.html").toString());
			actvUsers.setHelpIndexURL(strIndexHelp);
			actvUsers.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhads01.html").toString());
			actvUsers.setFilenameURL(new StringBuffer(svlrej).append("COREActiveUsers").toString());
			actvUsers.task();
			status.addItem(actvUsers);
		
			NavTreeItem logs	= naviAPI.createItem("logs");
			tmp = rbundle.getString("CoreApplication.StatusLogs");
			logs.setLabel(tmp);
			logs.setTitle(tmp);
			logs.setSubtitle(titles);
			logs.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfadsl01.html").toString());
			logs.setHelpIndexURL(strIndexHelp);
			logs.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhads01.html").toString());
			logs.setFilenameURL(new StringBuffer(svlrej).append("CORELogsView").toString());
			logs.task();
			status.addItem(logs);
		
			// Attached directly to manage, after the three sub-containers.
			NavTreeItem launch	= naviAPI.createItem("launchWeb");
			tmp = rbundle.getString("CoreApplication.LaunchWebInterfaces");
			launch.setLabel(tmp);
			launch.setTitle(tmp);
			launch.setSubtitle(titles);
			launch.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfadlw01.html").toString());
			launch.setHelpIndexURL(strIndexHelp);
			launch.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhadlw01.html").toString());
			launch.setFilenameURL(new StringBuffer(svlrej).append("CORELaunch").toString());
			launch.task();
			manage.addItem(launch);
		
			// Top-level item again, added to the drawer after the whole manage subtree.
			NavTreeItem contact = naviAPI.createItem("contactIBM");
			tmp = rbundle.getString("CoreApplication.ContactIBM");	
			contact.setLabel(tmp);
			contact.setTitle(tmp);
			contact.setSubtitle(titles);
			contact.setFieldhelpURL(new StringBuffer(fieldhelpBase2).append("xxfcibm01.html").toString());
			contact.setHelpIndexURL(strIndexHelp);
			contact.setHelpTopicsURL(new StringBuffer(strTopicHelp).append("xxhcibm01.html").toString());
			contact.setFilenameURL(new StringBuffer(fieldhelpBase).append("ContactIBM.jsp").toString());
			contact.nonTask();
			drw.addItem(contact);
		
			// The page is taken from the locale-specific help base rather than the template base,
			// and no field-help or help-topics URLs are set.
			NavTreeItem help = naviAPI.createItem("swHelp");
			tmp = rbundle.getString("CoreApplication.Help");	
			help.setLabel(tmp);
			help.setTitle(tmp);
			help.setSubtitle(titles);
			help.setHelpIndexURL(strIndexHelp);
			help.setFilenameURL(new StringBuffer(helpBase).append("swHelpIntro.jsp").toString());
			help.nonTask();
			drw.addItem(help);

			// Sign-off carries only a servlet link to the CORESignOff processor and no help URLs.
			NavTreeItem signOff	= naviAPI.createItem("signOff");
			tmp	= rbundle.getString("CoreApplication.SignOff");	
			signOff.setLabel(tmp);
			signOff.setTitle(tmp);
			signOff.setSubtitle(titles);
			signOff.setFilenameURL(new StringBuffer(svlrej).append("CORESignOff").toString());
			signOff.nonTask();
			drw.addItem(signOff);
			// Reached only when every item was created without error; an exception earlier skips
			// the rest of the items and this call.
			drw.setDrawerOpen();

		}
		catch (NavTreeException nte) {
			// The failure is logged and the method then returns normally, so callers never see the
			// NavTreeException.
			this.mw.writeMsg("CoreApplication.NavTreeError");
			this.mw.writeException(nte);
		}
		this.mw.traceExit("CoreApplication.addNavTreeItems");

	}

	/**
	 * Returns a string identifying the Application: the class name
	 * followed by a build identifier.
	 * @param   desiredLocale  The Locale to obtain the string in.
	 */
	public String info(Locale desiredLocale) {
		// The locale argument is ignored; the result is the runtime class name followed by a fixed
		// build identifier.
		return new StringBuffer(getClass().getName()).append(" @(#)FVT_04-08-99a:3 1999/04/07 10:59:31$-EKW;").toString(); //$NON-NLS-1$
	}

	/**
	 * Call this routine to initialize the Application class.
	 * Registers the request processors, user authorities, initial roles,
	 * management scope services, scheduled tasks and user assistance items.
	 */
	public void initialize() {
		// The database handle stays null until it is acquired, so the finally block below drops it
		// only when it was obtained; the context stays null and is passed as-is to the role
		// writes.
		Database db		= null;
		Context c		= null;
	// Every bundle and authority lookup in this method uses the installed locale, not a browser
	// locale.
	Locale locale = APIFactory.getInstalledLocale();
	ResourceBundle roleResources = ResourceBundle.getBundle("COM.ibm.storage.storwatch.core.resources.UserRoles", locale);
	ResourceBundle authResources = ResourceBundle.getBundle("COM.ibm.storage.storwatch.core.resources.UserAuthorities", locale);

		String	name, desc, authorities;
		// The table is static, so each instance registers the same processor objects under the
		// same tags.
		for (int i = 0; i < this.reqProcs.length; i++) {
			name = (String)this.reqProcs[i][0];
			RequestProcessor rp = (RequestProcessor)this.reqProcs[i][1];
			try {
				// A failure for one tag is caught per row, so later rows are still registered.
				this.regAPI.addRequestProc(name, rp);
			}
			catch (Exception e) {
				/* registration failures are reported and the rest of the table continues */
				System.err.println("Problem found while registering request processor " + name + ": " + e.getMessage());
				e.printStackTrace(System.err);
			}
		}
		
		/* add the default user authorities only if none exist yet */
		if (this.regAPI.getAuthorities(locale).length == 0) {
			try {
				System.err.println("Initializing user authorizations...");
			this.regAPI.addUserAuthorities("COM.ibm.storage.storwatch.core.resources.UserAuthorities",
				"UserAuthorities.authorities", "UserAuthorities.descriptions");
			}
			catch (RegistrationException re) {
				System.err.println("Problem found while defining user authorizations: " + re.getMessage());
			}
		}

		/* attempt to define the initial roles */
		try {
			// The authority bundle must hold at least seven entries, because indices 2 through 6
			// are read directly; a shorter array throws ArrayIndexOutOfBoundsException, which the
			// DBException handler below does not catch.
			String[] curAuths = authResources.getStringArray("UserAuthorities.authorities");
			// Joins authorities 2 to 6 with commas; for the array a0..a6 this gives
			// "a2,a3,a4,a5,a6".
			String managerAuth	= curAuths[2]+","+curAuths[3]+","+curAuths[4]+","+curAuths[5]+","+curAuths[6];

			// The handle is dropped in the finally block whether the role reads and writes succeed
			// or fail.
			db		= APIFactory.getDatabase(true);

			/* if the manager database entry is undefined ... */
			String	role = roleResources.getString("UserRoles.Manager");

			// Writes the manager role only when no role of that name exists yet, so an existing
			// role keeps its authorities across restarts.
			if (this.aRoleMgrImpl.read(role, db) == null) {
				name	= role;
				// The description is read from the same key as the name, so both hold the same
				// text.
				desc	= roleResources.getString("UserRoles.Manager");
				
				RoleImpl initRole = new RoleImpl(name, desc, managerAuth);
				this.aRoleMgrImpl.write(initRole, db, c);

			}

			/* if the end user database entry is undefined ... */
			role = roleResources.getString("UserRoles.EndUser");
			
			// Same create-if-absent check as for the manager, under the end-user role name.
			if (this.aRoleMgrImpl.read(role, db) == null) {
				name	= role;
				desc	= roleResources.getString("UserRoles.EndUser");
				// End users receive only the last of the five manager authorities, a6 in the
				// example above.
				authorities = curAuths[6];
				
				RoleImpl initEndUser = new RoleImpl(name, desc, authorities);
				this.aRoleMgrImpl.write(initEndUser, db, c);
			}
			
		}
		catch (DBException db1) {
			System.err.println("Problem found while defining initial roles: " + db1.getMessage());
		}
		finally {
			// Clearing the reference after dropping it prevents a second drop later in the method.
			if (db != null) {
				db.dbDrop();
				db = null;
			}
		}

		try {
			// Each named key refers to an array in the management-scope bundle; a registration
			// failure is printed and initialization continues.
			this.mgmtScpAPI.addServices("COM.ibm.storage.storwatch.core.resources.ManagementScope",
				"ManagementScope.typeCodes",
				"ManagementScope.defaultPorts",
				"ManagementScope.metaTags",
				"ManagementScope.buiLabels");
		}
		catch (RegistrationException re) {
			re.printStackTrace(System.err);
		}

	try {
	  // Instances are created only to obtain their classes; the registry receives Class objects,
	  // not these objects.
	  DatabasePurgeTask dbCons = new DatabasePurgeTask();
	  this.regAPI.addScheduledTask("DBC", dbCons.getClass());
	  NodeDiscoveryTask nodeDiscovery = new NodeDiscoveryTask();
	  NodeDiscoveryReport nodeDiscoveryRpt = new NodeDiscoveryReport();
	  // The NDT task is registered with a report class alongside its task class, unlike DBC.
	  this.regAPI.addScheduledTask("NDT", nodeDiscovery.getClass(), nodeDiscoveryRpt.getClass());
	}
	catch (Exception e){
	  e.printStackTrace(System.err);
	}

	try {
	  /* errors are reported but do not stop initialization */
	  UserAssistanceAPI uaapi = (UserAssistanceAPI)APIFactory.getAPI("UserAssistanceAPI");
	  // Loads the core component's assistance items; any exception is printed and initialization
	  // still completes.
	  uaapi.addUserAssistanceItems("Core");
	} 
	catch (Exception e) {
	  e.printStackTrace(System.err);
	}
	
}
	/**
	 * Call this routine when terminating the Application class.
	 * This routine is called by the system when unloading the Application
	 * class.
	 */
	public void terminate() {
	}

	/**
	 * Role store used by initialize to read and create the starter roles.
	 */
	RoleMgrImpl aRoleMgrImpl = new RoleMgrImpl();

	/**
	 * Field initializers run before the constructor body, so both APIs are already looked up when
	 * initialize runs; the lookup happens once per instance.
	 */
	RegistrationAPI regAPI = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
	ManagementScopeAPI mgmtScpAPI = (ManagementScopeAPI)APIFactory.getAPI("ManagementScopeAPI");
}
