package torrivo.server;

/**
 * A source of storage-server information: answers the requests of clients and is told when
 * getting the information failed.
 */
public interface rsInfoProvider
{
	public Object processRequest(Object request);

	public void errorNotification(int iError, Exception e);
}
