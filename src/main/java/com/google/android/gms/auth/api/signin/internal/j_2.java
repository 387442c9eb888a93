/*
 * Runs one sign-in call through the API client: doExecute casts the client to h_2 and calls a on
 * its service with a k_2 callback that wraps this call. The status that reaches that callback
 * becomes the result, and on failure createFailedResult returns the failure status unchanged as
 * the result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class j_2 extends l_2
{
  j_2(com.google.android.gms.common.api.f_2 apiClient)
  {
    super(apiClient);
  }

  @Override
  protected final void doExecute(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
    h_2 signInClient = (h_2)client;
    ((r_2)signInClient.getService()).a(new k_2(this), signInClient.AD());
  }

  @Override
  protected final com.google.android.gms.common.api.l_2 createFailedResult(Status status) {
    return status;
  }
}
