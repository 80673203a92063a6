package com.garlazo.iphone.controlcenter.alarm.utilities;

import android.os.Parcel;
import android.os.Parcelable;

public enum AppDataTypes$WallpaperType implements Parcelable {
    TRANSPARENT_WALLPAPER,
    CURRENT_WALLPAPER,
    OS_16_WALLPAPER;

    // Restores the constant from the name written by writeToParcel.
    public static final Parcelable.Creator<AppDataTypes$WallpaperType> CREATOR = new Parcelable.Creator<AppDataTypes$WallpaperType>() {
        @Override
        public AppDataTypes$WallpaperType createFromParcel(Parcel parcel) {
            // An unknown name throws IllegalArgumentException; a null string throws
            // NullPointerException.
            return AppDataTypes$WallpaperType.valueOf(parcel.readString());
        }

        @Override
        public AppDataTypes$WallpaperType[] newArray(int size) {
            return new AppDataTypes$WallpaperType[size];
        }
    };

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        // Written by name, not ordinal, so reordering constants is harmless but renaming one
        // breaks restoring it.
        out.writeString(name());
    }
}
