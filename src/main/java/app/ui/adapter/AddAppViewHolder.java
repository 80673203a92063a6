/*
 * Holds the views of one row in the list of apps that can still be added. AppListAdapter uses it
 * in mode 0 to set the name and icon and to attach the row's click handler.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;

import kotlin.jvm.internal.Intrinsics;

public final class AddAppViewHolder extends RecyclerView.ViewHolder {

    public final ImageView appIconView;
    public final RelativeLayout layoutMain;
    public final TextView appNameText;


    public AddAppViewHolder(View view) {
        super(view);

        // Each id is null-checked, so a layout without it fails while the holder is built.
        View findViewById = view.findViewById(R.id.rLoutMain);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.layoutMain = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.txtItem);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.appNameText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.imgAppIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.appIconView = (ImageView) findViewById3;
        // The add icon must exist in the layout because of the check, but it is not stored, so
        // binding cannot change it.
        View findViewById4 = view.findViewById(R.id.mIconAdd);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        ImageView favoriteAddIcon = (ImageView) findViewById4;

    }
}
