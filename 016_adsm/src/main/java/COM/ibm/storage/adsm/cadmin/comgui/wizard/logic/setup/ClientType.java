/*
 * Defines six fixed client kinds as shared constants, each wrapping a text value that toString
 * returns. The private constructor allows no other instances, and compareTo matches two kinds by
 * that text, ignoring case.
 */
package COM.ibm.storage.adsm.cadmin.comgui.wizard.logic.setup;

public class ClientType {

    private String clientType;
	private ClientType( String clientType) {
		this.clientType = clientType;
	}

	public String toString() {
		return clientType;
	}

	public boolean compareTo(ClientType otherClientType) {
		return clientType.equalsIgnoreCase( otherClientType.toString() );
	}
	
	
	public static final ClientType WEB_CLIENT = new ClientType( "webClient" );
	public static final ClientType JOURNAL_ENGINE = new ClientType( "journalEngine" );
	public static final ClientType CLIENT_SCHEDULER = new ClientType( "clientScheduler" );
	public static final ClientType OPEN_FILE_SUPPORT = new ClientType( "openFileSupport" );
	public static final ClientType OPEN_IMAGE_SUPPORT = new ClientType( "onlineImageSupport" );
	public static final ClientType FASTBACK_SUPPORT = new ClientType( "fastbackSupport" );
	
		
}
