// Stand-in for Firebase's FirebaseApp: initialising keeps the application context as the default app, where a run can read it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp defaultApp;

    public final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }
}
