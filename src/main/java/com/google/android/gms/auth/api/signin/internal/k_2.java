/*
 * Passes the Status it receives in b to the j_2 call it was built with, through setResult, which
 * completes that call.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class k_2 extends d_2
{
  private final j_2 aPg;

  k_2(j_2 operation)
  {
    this.aPg = operation;
  }

  @Override
  public final void b(Status status)
    throws RemoteException
  {
    this.aPg.setResult(status);
  }
}
