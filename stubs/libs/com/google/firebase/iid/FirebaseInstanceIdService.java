// Stand-in for com.google.firebase:firebase-iid (not served): a plain Android service whose
// onTokenRefresh a push host (or a test) may call.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
