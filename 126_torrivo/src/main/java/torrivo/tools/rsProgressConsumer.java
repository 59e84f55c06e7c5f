package torrivo.tools;

/**
 * Told each time the progress of a running request changes.
 */
public interface rsProgressConsumer
{
	public void progressChanged(rsProgress rProgress);
}
