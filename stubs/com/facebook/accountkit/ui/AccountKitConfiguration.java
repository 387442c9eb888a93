// Stand-in for Account Kit's AccountKitConfiguration: how the login screen logs in (login type, response type, whether the SMS button starts enabled).
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This stub's builder sets only the initial SMS button, unlike Account Kit's, which also takes
 * options such as a default country code.
 */
public class AccountKitConfiguration implements Parcelable {
    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    private final boolean enableInitialSmsButton;

    AccountKitConfiguration(LoginType loginType, AccountKitActivity.ResponseType responseType, boolean enableInitialSmsButton) {
        this.loginType = loginType;
        this.responseType = responseType;
        this.enableInitialSmsButton = enableInitialSmsButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
        dest.writeInt(enableInitialSmsButton ? 1 : 0);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            return new AccountKitConfiguration(LoginType.valueOf(in.readString()),
                    AccountKitActivity.ResponseType.valueOf(in.readString()), in.readInt() == 1);
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private boolean enableInitialSmsButton;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setEnableInitialSmsButton(boolean enableInitialSmsButton) {
            this.enableInitialSmsButton = enableInitialSmsButton;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, responseType, enableInitialSmsButton);
        }
    }
}
