/*
 * Holds WallpaperType, the background kind of a CCBackgroundInfo, made Parcelable so it can travel
 * in a Parcel, where it is written and restored by constant name.
 */
package com.garlazo.iphone.controlcenter.alarm.utilities;

import android.os.Parcel;
import android.os.Parcelable;

/** The app's data types. */
public final class AppDataTypes {
    private AppDataTypes() {
    }

    public enum WallpaperType implements Parcelable {
        TRANSPARENT_WALLPAPER,
        CURRENT_WALLPAPER,
        OS_16_WALLPAPER;

        // Restores the constant from the name written by writeToParcel.
        public static final Parcelable.Creator<WallpaperType> CREATOR = new Parcelable.Creator<WallpaperType>() {
            @Override
            public WallpaperType createFromParcel(Parcel parcel) {
                // An unknown name throws IllegalArgumentException; a null string throws
                // NullPointerException.
                return WallpaperType.valueOf(parcel.readString());
            }

            @Override
            public WallpaperType[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new WallpaperType[size];
            }
        };

        @Override // android.os.Parcelable
        public final int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel out, int i) {
            // Written by name, not ordinal, so reordering constants is harmless but renaming one
            // breaks restoring it.
            out.writeString(name());
        }
    }
}
