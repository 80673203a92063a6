/*
 * Holds the views of one wallpaper choice row so that WallpaperAdapter can set the thumbnail,
 * label and transparency overlay and show selection with a check icon and a card border. Each view
 * is looked up once and null-checked, so a layout missing any id fails while the holder is built.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.garlazo.iphone.controlcenter.alarm.R;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout layoutMain;
    /**
     * Its stroke width is the selection border. WallpaperAdapter sets it to a dimension when the
     * row is selected and to 0 when it is not.
     */
    public final MaterialCardView selectedCard;
    /**
     * Made visible only on the selected row, together with the card border.
     */
    public final ImageView checkedImage;
    /**
     * Shown only for the transparent-wallpaper entry and hidden for every other type.
     */
    public final ImageView transparentImage;
    public final ImageView wallpaperImage;
    public final TextView wallpaperNameText;

    public WallpaperViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(R.id.loutMain);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.layoutMain = (LinearLayout) findViewById;


        View findViewById2 = view.findViewById(R.id.cardSelected);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // Kept in a local before it is assigned, which has no effect on the result.
        MaterialCardView selectedCard = (MaterialCardView) findViewById2;


        this.selectedCard = selectedCard;
        View findViewById3 = view.findViewById(R.id.imgWallpaper);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.wallpaperImage = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.imgTransparent);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.transparentImage = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.imgChecked);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.checkedImage = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.txtWallpaperName);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.wallpaperNameText = (TextView) findViewById6;
    }
}
