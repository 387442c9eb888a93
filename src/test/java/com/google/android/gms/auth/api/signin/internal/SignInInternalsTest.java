/*
 * Checks four behaviours of the sign-in classes through the values the assertions expect: a
 * chained number, storing and removing an account with its options, reading a hand-built parcel,
 * and a call whose await returns a Status. The parcel test writes the layout itself with begin,
 * end and writeInt, so every byte that is read is under the test's control.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInInternalsTest {
    @Test
    public void accumulatesAHash() {
        // The expected value is computed here: 31 plus the hash of "x", times 31, plus 1, times 31
        // again; the chain must produce exactly this int, wrapping on overflow the same way.
        int expected = (31 * (31 + "x".hashCode()) + 1) * 31;
        assertEquals(expected, new a_2().aI("x").aZ(true).aI(null).Aw());
    }

    @Test
    public void storesReadsAndForgetsTheAccount() throws Exception {
        b_2 store = b_2.aK(RuntimeEnvironment.getApplication());
        GoogleSignInAccount account = GoogleSignInAccount.cu("{\"id\":\"42\",\"email\":\"a@b.c\"}");
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("client").requestEmail().build();
        // After storing, the account's email and the options' client id and email request must
        // read back; after each of the two removal calls both reads give null.
        store.a(account, options);
        assertEquals("a@b.c", store.Ay().getEmail());
        assertEquals("client", store.Az().getServerClientId());
        assertTrue(store.Az().isEmailRequested());
        store.AB();
        assertNull(store.Ay());
        assertNull(store.Az());
        store.a(account, options);
        store.clear();
        assertNull(store.Ay());
        // Storing a null account must throw NullPointerException.
        try {
            store.a(null, options);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    /**
     * Writes an object header, 0xFFFF in the high 16 bits and the id below, followed by a zero
     * placeholder for the length; returns the position where the body starts.
     */
    private static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /**
     * Fills the placeholder four bytes before start with the body length, then moves back to the
     * end so writing can continue; for example, a body of three writeInt fields measures 24 bytes,
     * two ints each.
     */
    private static void end(Parcel p, int start) {
        int pos = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(pos - start);
        p.setDataPosition(pos);
    }

    /**
     * Writes a field header with size 4 in the upper 16 bits and the field id below, then the
     * value.
     */
    private static void writeInt(Parcel p, int id, int value) {
        p.writeInt(4 << 16 | id);
        p.writeInt(value);
    }

    @Test
    public void readsAnExtensionSkippingUnknownFields() {
        Parcel p = Parcel.obtain();
        int object = begin(p, 0x4F45);
        writeInt(p, 1, 3);
        // Field 7 is not among the fields the assertions read; they pass only if the reader skips
        // it by its 4-byte size.
        writeInt(p, 7, 99);
        writeInt(p, 2, 5);
        int field = begin(p, 3);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        p.writeBundle(bundle);
        end(p, field);
        end(p, object);
        // Rewinds so reading starts at the object header.
        p.setDataPosition(0);
        GoogleSignInOptionsExtensionParcelable ext =
                (GoogleSignInOptionsExtensionParcelable) new c_2().createFromParcel(p);
        assertEquals(3, ext.getVersionCode());
        assertEquals(5, ext.getType());
        assertEquals("v", ext.getBundle().getString("k"));

        p.setDataPosition(0);
        // Overwrites the object header with a plain int field header, so the reader finds no
        // object header and must throw.
        writeInt(p, 1, 3);
        p.setDataPosition(0);
        try {
            new c_2().createFromParcel(p);
            fail();
        } catch (BadParcelableException expected) {
        }
        p.recycle();
    }

    @Test
    public void callDeliversTheServicesStatus() throws Exception {
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Status answer = new Status(0);
        GoogleSignInOptions[] asked = new GoogleSignInOptions[1];
        j_2 call = new j_2(new f_2());
        // The lambda records the options it receives and answers through the callbacks; await must
        // return that same Status, and the options must be the ones given to the constructor.
        call.run(new h_2((callbacks, o) -> { asked[0] = o; callbacks.b(answer); }, options));
        assertSame(answer, call.await());
        assertSame(options, asked[0]);

        j_2 failing = new j_2(new f_2());
        // With no lambda to call, await yields a Status with code 8.
        failing.run(new h_2(null, options));
        assertEquals(8, ((Status) failing.await()).getStatusCode());
    }
}
