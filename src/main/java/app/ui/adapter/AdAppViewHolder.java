/*
 * Holds the views of one row in the promoted-apps list, which MoreAppsAdapter binds. They are
 * looked up once from the inflated row so that binding can reuse them.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class AdAppViewHolder extends RecyclerView.ViewHolder {

    public final TextView appNameText;
    public final CircleImageView appIconView;
    public final CardView cardView;
    public final View bottomView;

    public AdAppViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.cardLout);
        // Each lookup is null-checked, so a row layout missing any of these ids fails while the
        // holder is built, not later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

        this.cardView = (CardView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.loutMain);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // The main layout is required by the check but kept only as a local, so nothing outside
        // the constructor can reach it.
        LinearLayout mainLayout = (LinearLayout) findViewById2;

        View findViewById3 = itemView.findViewById(R.id.txtAppName);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        TextView appNameText = (TextView) findViewById3;

        this.appNameText = appNameText;

        View findViewById4 = itemView.findViewById(R.id.imgAppIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.appIconView = (CircleImageView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.viewBottom);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        // Kept as a plain View because it is only used as a view, not through any subtype.
        this.bottomView = findViewById5;

    }
}
