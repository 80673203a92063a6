/*
 * Holds app-wide constants and shared mutable lists as static fields, all set once in the static
 * initializer when the class is first used.
 */
package app.services;

import android.graphics.Color;

import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.ArrayList;

public final class AppConfig {
    /**
     * Not assigned here, so it stays false until other code sets it.
     */
    public static boolean debugMode;
    public static final int primaryColor;
    public static final float defaultAlpha;
    public static final float smallRadius;
    /**
     * The request codes run from 1001 to 6001 and are all distinct, so a result callback can tell
     * which request it answers from the code alone.
     */
    public static final int permissionsRequestCode;
    public static final int overlayRequestCode;
    public static final int requestCodeThird;
    public static final int requestCodeFourth;
    public static final int writeSettingsRequestCode;
    public static final int requestCodeSixth;
    public static final String supportEmail;
    public static final String helpPageUrl;
    /**
     * Raw, mutable lists shared by every user of the class; they are created once here and not
     * replaced, so anyone holding a reference sees later changes.
     */
    public static ArrayList pendingItems;
    public static ArrayList selectedItems;
    /** The promoted apps of the main screen's more-apps grid: the pendingItems list. */
    public static ArrayList<MyAppDetailsModel> moreAppsList;

    static {
        primaryColor = Color.parseColor("#FF1B468E");
        defaultAlpha = 100.0f;
        smallRadius = 20.0f;
        permissionsRequestCode = 1001;
        overlayRequestCode = 2001;
        requestCodeThird = 3001;
        requestCodeFourth = 4001;
        writeSettingsRequestCode = 5001;
        requestCodeSixth = 6001;
        supportEmail = "support@app.example";
        helpPageUrl = "https://help.example/2023/03/iphone-control-center-ios-16.html";
        pendingItems = new ArrayList();
        selectedItems = new ArrayList();
        // This is the same list object as pendingItems, not a copy: adding to either shows up in
        // both, and reassigning either field later breaks that link.
        moreAppsList = pendingItems;
    }
}
