package torrivo.server;

import torrivo.tools.rsProgress;

/**
 * Hands out, by thread name, the progress of the request a server thread runs and the object to
 * wait on for its changes.
 */
public interface rsProgressProvider
{
	public rsProgress getProgressObj(String strName);

	public Object getProgressNotifier(String strName);
}
