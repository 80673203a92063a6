/*
 * Holds the views of one row in the favourites list. AppListAdapter uses it in mode 1 to set the
 * name and icon and to attach the row's click handler.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveAppViewHolder extends RecyclerView.ViewHolder {

    public final ImageView appIconView;
    public final RelativeLayout layoutMain;
    public final TextView appNameText;


    public RemoveAppViewHolder(View view) {
        super(view);

        // The lookup order differs from AddAppViewHolder, but each id is still checked, so a
        // missing view fails during construction.
        View findViewById = view.findViewById(R.id.rLoutMain);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.layoutMain = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.imgAppIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.appIconView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.txtItem);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.appNameText = (TextView) findViewById3;
        // The remove icon must exist in the layout because of the check, but it is not stored, so
        // binding cannot change it.
        View findViewById4 = view.findViewById(R.id.mIconRemove);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        ImageView favoriteRemoveIcon = (ImageView) findViewById4;
    }
}
