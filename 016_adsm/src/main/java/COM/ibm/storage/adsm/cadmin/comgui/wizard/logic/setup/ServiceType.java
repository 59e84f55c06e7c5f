/*
 * Defines five fixed service kinds as shared constants, each around a text value that toString
 * gives back. The private constructor allows no others, and compareTo matches two kinds by that
 * text, ignoring case.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

public class ServiceType {

    private String serviceType;

	private ServiceType( String serviceType) {
		this.serviceType = serviceType;
	}

	public String toString() {
		return serviceType;
	}
  
  public boolean compareTo(ServiceType otherType) {
     return serviceType.equalsIgnoreCase( otherType.toString() );
  }
    
    
	public static final ServiceType BASCHED = new ServiceType( "BaScheduler" );
	public static final ServiceType CAD = new ServiceType( "Cad" );
	public static final ServiceType AGENT = new ServiceType( "RemoteAgent" );
	public static final ServiceType JBB = new ServiceType( "Jbb" );
	public static final ServiceType UNKNOWN = new ServiceType( "ADSMUnknown" );

}
