/*
 * Stand-in for the SecurID authentication REST client (an outside library): only the members the
 * NI multi-factor code calls. There is no SecurID server here, so the API calls refuse.
 */
package io.swagger.client.api;

import com.rsa.securid.authentication.ApiClient;
import com.rsa.securid.authentication.ApiException;
import com.rsa.securid.authentication.openapi.AuthNResponse;
import com.rsa.securid.authentication.openapi.AuthNStatusResponse;
import com.rsa.securid.authentication.openapi.CheckStatus;
import com.rsa.securid.authentication.openapi.Initialize;
import com.rsa.securid.authentication.openapi.Verify;

/** The user authentication calls: each one refuses, because no authentication server is reachable. */
public class UserApi {
    private final ApiClient apiClient = new ApiClient();

    public ApiClient getApiClient() {
        return apiClient;
    }

    public AuthNResponse initialize(Initialize initialize) throws ApiException {
        throw refused();
    }

    public AuthNResponse verify(Verify verify) throws ApiException {
        throw refused();
    }

    public AuthNStatusResponse status(CheckStatus checkStatus) throws ApiException {
        throw refused();
    }

    private ApiException refused() {
        return new ApiException("java.net.UnknownHostException: no SecurID authentication server for "
                + apiClient.getBasePath());
    }
}
