/*
 * An immutable value written to a Parcel as index, type name and image resource. A reader must
 * take the three values back in that order.
 */
package com.garlazo.iphone.controlcenter.alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes;

/**
 * One background of the chooser: its index in the list (the value saved as app_wallpaper_pos), its
 * type, and for a bundled background the drawable resource it shows (0 for the others).
 */
public class CCBackgroundInfo implements Parcelable {
    public final int index;
    public final AppDataTypes.WallpaperType wallpaperType;
    public final int imageSource;

    public CCBackgroundInfo(int index, AppDataTypes.WallpaperType wallpaperType, int imageSource) {
        this.index = index;
        this.wallpaperType = wallpaperType;
        this.imageSource = imageSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        // The enum is written by name, so a reader must map it back with valueOf. A null
        // wallpaperType throws NullPointerException here.
        out.writeString(wallpaperType.name());
        out.writeInt(imageSource);
    }
}
