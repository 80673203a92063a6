/*
 * Orders MyAppDetailsModel items by their appName strings, using a wrapped string comparator.
 * FavAppsAddFragment builds one with String.CASE_INSENSITIVE_ORDER and kind 0 to sort its
 * installed apps by name.
 */
package app.controlcenter.ui;

import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class AppNameComparator implements Comparator {
    public final int kind;
    public final Comparator comparator;

    public AppNameComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.comparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int kind = this.kind;
        Comparator comparator = this.comparator;
        // Both branches compare the same way, so kind does not change the result. A null appName
        // on either item makes checkNotNull throw NullPointerException before comparing. With
        // case-insensitive order, "apple" against "Banana" gives a negative result.
        switch (kind) {
            case 0:
                String firstName = ((MyAppDetailsModel) obj).appName;
                Intrinsics.checkNotNull(firstName);
                String secondName = ((MyAppDetailsModel) obj2).appName;
                Intrinsics.checkNotNull(secondName);
                return comparator.compare(firstName, secondName);
            default:
                String leftName = ((MyAppDetailsModel) obj).appName;
                Intrinsics.checkNotNull(leftName);
                String rightName = ((MyAppDetailsModel) obj2).appName;
                Intrinsics.checkNotNull(rightName);
                return comparator.compare(leftName, rightName);
        }
    }
}
