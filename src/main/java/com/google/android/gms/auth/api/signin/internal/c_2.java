/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a parcel of numbered fields. Each field's
 * header gives a number: 1 fills the version code, 2 the extension type and 3 the bundle. Any
 * other number goes to the default helper. Fields that never appear keep 0 or null when the object
 * is built.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2
  implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size)
  {
    // The array has the concrete parcelable type, so callers can cast its elements.
    return new GoogleSignInOptionsExtensionParcelable[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = com.google.android.gms.common.internal.safeparcel.a_2.ab(parcel);
    int versionCode = 0;
    Bundle bundle = null;
    int extensionType = 0;

    // Reads fields until the parcel position reaches the end value taken before the loop.
    while (parcel.dataPosition() < end) {
      int header = com.google.android.gms.common.internal.safeparcel.a_2.aa(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.a_2.er(header)) {
      case 1:
        versionCode = com.google.android.gms.common.internal.safeparcel.a_2.e(parcel, header);
        break;
      case 2:
        extensionType = com.google.android.gms.common.internal.safeparcel.a_2.e(parcel, header);
        break;
      case 3:
        bundle = com.google.android.gms.common.internal.safeparcel.a_2.p(parcel, header);
        break;
      default:
        com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
      }

    }

    // Called with the same end value once the loop finishes, before the object is built.
    com.google.android.gms.common.internal.safeparcel.a_2.D(parcel, end);
    return new GoogleSignInOptionsExtensionParcelable(versionCode, extensionType, bundle);
  }
}
