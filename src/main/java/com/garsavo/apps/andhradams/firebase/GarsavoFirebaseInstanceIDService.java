package com.garsavo.apps.andhradams.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives token refresh callbacks; the token is only logged, not stored in this class, so nothing
 * keeps it after this call returns.
 */
public class GarsavoFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "GarsavoFBIIDService";

    /**
     * Called when the current token is changed.
     * Logs the refreshed token and hands it to {@link #sendRegistrationToServer(String)}.
     */
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(final String token) {
        // Intentionally empty: the token is not sent anywhere.
    }
}
