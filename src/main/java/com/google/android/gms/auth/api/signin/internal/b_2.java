/*
 * Keeps one signed-in account and its options in a private SharedPreferences file for the whole
 * process. A default key holds an id, and the account and options are stored under keys built from
 * that id, so every read first fetches the id and then the keyed entry. All reads and writes take
 * one instance lock, and a separate static lock guards creation of the single instance.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class b_2
{
  private static final Lock aOW = new ReentrantLock();

  @GuardedBy("sLk")
  private static b_2 aOX;
  private final Lock aOY = new ReentrantLock();

  @GuardedBy("mLk")
  private final SharedPreferences aOZ;

  /**
   * Creates the instance once under the static lock from the application context, so no activity
   * is held; later calls return that same object whatever context they pass.
   */
  public static b_2 aK(Context context) {
    com.google.android.gms.common.internal.r_2.checkNotNull(context);
    aOW.lock();
    try {
      if (aOX == null)
        aOX = new b_2(context.getApplicationContext());
      b_2 storage = aOX;
      return storage;
    } finally {
      aOW.unlock();
    }
  }

  private b_2(Context context)
  {
    this.aOZ = context.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  /**
   * The id goes in first, then the account and options under keys from the same id; each write
   * takes the lock on its own, so another thread can briefly see the id before its entries.
   */
  public void a(GoogleSignInAccount account, GoogleSignInOptions options)
  {
    com.google.android.gms.common.internal.r_2.checkNotNull(account);
    com.google.android.gms.common.internal.r_2.checkNotNull(options);
    L("defaultGoogleSignInAccount", account.Af());
    com.google.android.gms.common.internal.r_2.checkNotNull(account);
    com.google.android.gms.common.internal.r_2.checkNotNull(options);
    String str = account.Af();
    L(M("googleSignInAccount", str), account.Ah());
    L(M("googleSignInOptions", str), options.Ap());
  }

  private final void L(String key, String value) {
    this.aOY.lock();
    try {
      this.aOZ.edit().putString(key, value).apply();
    } finally {
      this.aOY.unlock();
    }
  }

  @Nullable
  public GoogleSignInAccount Ay() {
    return cy(cA("defaultGoogleSignInAccount"));
  }

  @Nullable
  private final GoogleSignInAccount cy(String id) {
    // A missing or empty default id means nothing is stored; null is also returned when the keyed
    // entry is absent or its JSON fails to parse.
    if (TextUtils.isEmpty(id))
      return null;
    String str = cA(M("googleSignInAccount", id));
    if (str != null)
      try {
        GoogleSignInAccount account = GoogleSignInAccount.cu(str);
        return account;
      }
      catch (JSONException e)
      {
      }
    return null;
  }

  @Nullable
  public GoogleSignInOptions Az() {
    return cz(cA("defaultGoogleSignInAccount"));
  }

  @Nullable
  private final GoogleSignInOptions cz(String id) {
    // Same two-step lookup as cy, reading the options entry instead of the account entry.
    if (TextUtils.isEmpty(id))
      return null;
    String str = cA(M("googleSignInOptions", id));
    if (str != null)
      try {
        GoogleSignInOptions options = GoogleSignInOptions.cv(str);
        return options;
      } catch (JSONException e) {
      }
    return null;
  }

  @Nullable
  public String AA() {
    // Read as stored; no method in this class writes this key.
    return cA("refreshToken");
  }

  @Nullable
  private final String cA(String key) {
    this.aOY.lock();
    try {
      String str = this.aOZ.getString(key, null);
      return str;
    } finally {
      this.aOY.unlock();
    }
  }

  /**
   * Removes the default key and, if it held an id, that id's two entries; entries stored under
   * other ids remain.
   */
  public final void AB() {
    String str = cA("defaultGoogleSignInAccount");
    cB("defaultGoogleSignInAccount");
    if (!TextUtils.isEmpty(str)) {
      cB(M("googleSignInAccount", str));
      cB(M("googleSignInOptions", str));
    }
  }

  private final void cB(String key) {
    this.aOY.lock();
    try {
      this.aOZ.edit().remove(key).apply();
    } finally {
      this.aOY.unlock();
    }
  }

  /**
   * Unlike AB, this removes every key in the file, including the refresh token.
   */
  public void clear() {
    this.aOY.lock();
    try {
      this.aOZ.edit().clear().apply();
    } finally {
      this.aOY.unlock();
    }
  }

  // Builds a preference key of the form "prefix:suffix".
  private static String M(String prefix, String suffix) {
    // The builder is sized exactly: "googleSignInAccount" has 19 characters, so with the id "abc"
    // the length is 19 + 1 + 3 = 23 for "googleSignInAccount:abc".
    int length = String.valueOf(prefix).length() + 1 + String.valueOf(suffix).length();
    return new StringBuilder(length).append(prefix).append(":").append(suffix).toString();
  }
}
