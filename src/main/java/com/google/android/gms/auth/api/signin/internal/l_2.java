/*
 * Base for this package's calls: the constructor passes aMU from
 * com.google.android.gms.auth.api.a_2 and the given client to the superclass.
 */
package com.google.android.gms.auth.api.signin.internal;

abstract class l_2<R extends com.google.android.gms.common.api.l_2>
  extends com.google.android.gms.common.api.internal.d_2.a_2<R, h_2>
{
  public l_2(com.google.android.gms.common.api.f_2 apiClient)
  {
    super(com.google.android.gms.auth.api.a_2.aMU, apiClient);
  }
}
