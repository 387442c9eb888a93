/*
 * Each call sets hash = 31 * hash + h, starting from 1, with null counting as 0 and true or false
 * as 1 or 0; aI(null) then aZ(true) gives 31 * (31 * 1 + 0) + 1 = 962.
 */
package com.google.android.gms.auth.api.signin.internal;

// Accumulates a hash code from successive values.
public class a_2
{
  private static int aON = 31;
  private int aOO = 1;

  public a_2 aI(Object object) {
    this.aOO = (aON * this.aOO + (object == null ? 0 : object.hashCode()));
    return this;
  }

  public final a_2 aZ(boolean value) {
    this.aOO = (aON * this.aOO + (value ? 1 : 0));
    return this;
  }

  public int Aw() {
    return this.aOO;
  }
}
