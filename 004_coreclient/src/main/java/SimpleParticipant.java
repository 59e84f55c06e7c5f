import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A participant named by its subject, with the labels of the actions valid for it given as one
 * comma-separated list (the ValidActions parameter of its selector button).
 */
public class SimpleParticipant implements Participant {

	private String subject;
	private Vector validActions = new Vector();

	public SimpleParticipant(String subject, String validActions) {
		this.subject = subject;
		if (validActions != null) {
			StringTokenizer st = new StringTokenizer(validActions, ",");
			while (st.hasMoreTokens())
				this.validActions.addElement(st.nextToken().trim());
		}
	}

	public String getSubject() {
		return subject;
	}

	public boolean getActionIsValid(String action) {
		return validActions.contains(action);
	}
}
