/*
 * Defines a closed set of action kinds, each a shared constant carrying a text value; the private
 * constructor means the constants below are the only instances. textToActionType turns text into
 * one of these constants, and toString gives the text back, so the two round-trip for every
 * constant. The text "unknown" is not tested in the lookup, but it still ends in UNKNOWN through
 * the final else.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

public class ActionType {
    
  private String actionType;
  
  private ActionType( String actionType) {
  	this.actionType = actionType;
  }
  
  /**
   * Compares by text while ignoring case, unlike textToActionType, which needs an exact match.
   * UPDATE.compareTo(UPDATE) is true, while textToActionType("Update") returns UNKNOWN.
   */
  public boolean compareTo(ActionType otherActionType) {
  	return actionType.equalsIgnoreCase( otherActionType.toString() );
  }
  
  public static ActionType textToActionType(String type) {
	// Null gives UNKNOWN rather than an exception, and so does any text that matches no constant.
	if (type == null)
		return ActionType.UNKNOWN;
  
  	ActionType aType;
  
  	// Each test compares against a constant's toString in turn; since all the texts differ, at
  	// most one branch can match.
  	if ( type.equals( ActionType.UPDATE.toString() ) ) {
    	aType = ActionType.UPDATE;
  	} else if ( type.equals( ActionType.REMOVE.toString() ) ) {
    	aType = ActionType.REMOVE;
  	} else if ( type.equals( ActionType.INSTALL.toString() ) ) {
    	aType = ActionType.INSTALL;
  	} else if ( type.equals( ActionType.QUERY.toString() ) ) {
    	aType = ActionType.QUERY;
  	} else if ( type.equals( ActionType.LIST.toString() ) ) {
    	aType = ActionType.LIST;
  	} else if ( type.equals( ActionType.QUERY_OPTS.toString() ) ) {
    	aType = ActionType.QUERY_OPTS;
  	} else if ( type.equals( ActionType.QUERY_JBB.toString() ) ) {
    	aType = ActionType.QUERY_JBB;
  	} else if ( type.equals( ActionType.QUERY_LVSA.toString() ) ) {
    	aType = ActionType.QUERY_LVSA;
  	} else if ( type.equals( ActionType.QUERY_JBBINI_EXIST.toString() ) ) {
    	aType = ActionType.QUERY_JBBINI_EXIST;
  	} else if ( type.equals( ActionType.QUERY_SVC_REGISTRY.toString() ) ) {
    	aType = ActionType.QUERY_SVC_REGISTRY;
  	} else if ( type.equals( ActionType.FILTER_CAD_SERVICES.toString() ) ) {
    	aType = ActionType.FILTER_CAD_SERVICES;
  	} else if ( type.equals( ActionType.QUERY_FB_POLICIES.toString() ) ) {
    	aType = ActionType.QUERY_FB_POLICIES;
  	} else if ( type.equals( ActionType.QUERY_FB_CLIENTS.toString() ) ) {
    	aType = ActionType.QUERY_FB_CLIENTS;
  	} else if ( type.equals( ActionType.QUERY_FB_VOLUMES.toString() ) ) {
    	aType = ActionType.QUERY_FB_VOLUMES;
  	} else if ( type.equals( ActionType.QUERY_FB_REP_NAMES.toString() ) ) {
    	aType = ActionType.QUERY_FB_REP_NAMES;
  	} else if ( type.equals( ActionType.QUERY_FB_REP_LOC.toString() ) ) {
    	aType = ActionType.QUERY_FB_REP_LOC;
  	} else {
    	aType = ActionType.UNKNOWN;
  	}
  
  	return aType;
  }
  
  public String toString() {
  	return actionType;
  }
  
  public static final ActionType UPDATE = new ActionType( "update" );
  public static final ActionType REMOVE = new ActionType( "remove" );
  public static final ActionType INSTALL = new ActionType( "install" );
  public static final ActionType QUERY = new ActionType( "query" );
  public static final ActionType LIST = new ActionType( "list" );
  public static final ActionType QUERY_OPTS = new ActionType( "queryDsmopts" );
  public static final ActionType QUERY_JBB = new ActionType( "queryJbb" );
  public static final ActionType QUERY_LVSA = new ActionType( "queryLvsa" );
  public static final ActionType QUERY_SVC_REGISTRY = new ActionType( "querySvcRegistry" );
  public static final ActionType QUERY_JBBINI_EXIST = new ActionType( "queryJbbiniExist" );
  public static final ActionType FILTER_CAD_SERVICES = new ActionType( "filterCadServices" );
  public static final ActionType QUERY_FB_POLICIES = new ActionType( "queryFBPolicies" );
  /**
   * Its text is "queryFBServers", so that is the string textToActionType maps to QUERY_FB_CLIENTS.
   */
  public static final ActionType QUERY_FB_CLIENTS = new ActionType( "queryFBServers" );
  public static final ActionType QUERY_FB_VOLUMES = new ActionType( "queryFBVolumes" );
  public static final ActionType QUERY_FB_REP_NAMES = new ActionType( "queryFBRepNames" );
  public static final ActionType QUERY_FB_REP_LOC = new ActionType( "queryFBRepLocations" );
  public static final ActionType UNKNOWN = new ActionType( "unknown" );
  
}
