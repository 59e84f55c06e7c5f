package torrivo.info;

import java.io.Serializable;

/**
	The storage-server information a response of the info server carries (rsResponse.info()).
**/
public class rsTorrivo implements Serializable
{
	static final long serialVersionUID = -5146807353622402239L;
}
