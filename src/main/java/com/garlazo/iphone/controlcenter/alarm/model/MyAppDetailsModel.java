/*
 * Mutable fields and a no-argument constructor let Gson fill it from JSON. writeToParcel writes
 * the four strings in field order, and any of them may be null.
 */
package com.garlazo.iphone.controlcenter.alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app as the favourites page lists it and the panel shows it: its label, its package, its
 * type ("ADS_APP" for a promoted app of the more-apps grid) and, for a promoted app, the address of
 * its icon. A plain model, stored as JSON by Gson under CC_FAV_APPS_LIST and handed to list
 * listeners as a Parcelable.
 */
public class MyAppDetailsModel implements Parcelable {
    public String appName;
    public String packageName;
    public String appType;
    public String iconUrl;

    public MyAppDetailsModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appName);
        out.writeString(packageName);
        out.writeString(appType);
        out.writeString(iconUrl);
    }
}
