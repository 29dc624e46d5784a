package com.mivorio.dev649829.app704551;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    /**
     * No fields are written or read, so every unparceled item is an empty new instance.
     */
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        public final AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public final AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    private AudioItem() {
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches createFromParcel reading nothing.
     */
    public final void writeToParcel(Parcel dest, int flags) {
    }
}
