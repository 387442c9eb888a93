// Stand-in for Google Sign-In's sign-in callbacks (signin.internal): b(status) takes the service's status.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class d_2 {
    public abstract void b(Status status) throws RemoteException;
}
