package renroZo;

/**
 * Failure of a request to the Copy Services server.
 */
public class rsServerException extends Exception
{
	public rsServerException(String message)
	{
		super(message);
	}

	public rsServerException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
