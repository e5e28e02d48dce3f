/*
 * Carries invite details (invite code, token and the two store links) between Android components
 * as a Parcelable. The Parcel constructor reads the four strings in the same order writeToParcel
 * writes them, and CREATOR lets the framework rebuild instances through that constructor.
 */
package com.lanlatra.modules.welfare.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteShareData implements Parcelable {
    public String inviteCode;
    public String token;
    public String iosStoreLink;
    public String androidStoreLink;

    public String getAndroidStoreLink() {
        return androidStoreLink;
    }


    public String getInviteCode() {
        return inviteCode;
    }



    public InviteShareData(Parcel in) {
        // The read order must match writeToParcel exactly; swapping either side would put values
        // into the wrong fields without any error.
        inviteCode = in.readString();
        token = in.readString();
        iosStoreLink = in.readString();
        androidStoreLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inviteCode);
        dest.writeString(token);
        dest.writeString(iosStoreLink);
        dest.writeString(androidStoreLink);
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    public static final Creator<InviteShareData> CREATOR = new Creator<InviteShareData>() {
        @Override
        public InviteShareData createFromParcel(Parcel in) {
            return new InviteShareData(in);
        }

        @Override
        public InviteShareData[] newArray(int size) {
            return new InviteShareData[size];
        }
    };

}
