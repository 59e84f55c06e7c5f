package COM.ibm.storage.storwatch.coreimpl;

import java.util.Vector;

/**
 * A user role: its name, description and the authorities it grants (authority codes such as
 * "AU" or "DR", given as a comma-separated list).
 */
public class RoleImpl {
	private String name;
	private String desc;
	private Vector auths;

	public RoleImpl(String name, String desc, String authorities) {
		this.name = name;
		this.desc = desc;
		this.auths = CoreReqProc.items(authorities);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return desc;
	}

	/** the authority codes, each once */
	public Vector getAuths() {
		return auths;
	}

	/** the authority codes as a comma-separated list */
	public String getAuthorities() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < auths.size(); i++) {
			sb.append(i > 0 ? "," : "").append(auths.elementAt(i));
		}
		return sb.toString();
	}
}
