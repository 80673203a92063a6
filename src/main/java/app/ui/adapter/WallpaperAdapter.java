/*
 * Shows the background choices as 200 by 200 thumbnails, labelled by wallpaper type. The selection
 * lives in a SparseArray shared with the caller, keyed by adapter position. Clicks go to
 * ItemClickListener with action 0, which rewrites that array, refreshes this adapter and calls
 * selectionListener. Each bind then marks a row as selected only if the array holds an equal item
 * at that row's position.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppDataTypes;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import app.ui.handlers.ChooseBackgroundFunction;
import kotlin.jvm.internal.Intrinsics;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final List<CCBackgroundInfo> wallpapers;
    /**
     * Keyed by position with the CCBackgroundInfo as value. It is shared by reference, so the
     * caller sees the selection that ItemClickListener writes.
     */
    public final SparseArray selectedMap;
    /**
     * Called with the chosen item's index and the item itself after a click.
     */
    public final Function2 selectionListener;


    /**
     * The sparse array and the listener are not null-checked. A null array fails during bind, and
     * a null listener fails when a row is clicked.
     */
    public WallpaperAdapter(Activity activity, ArrayList<CCBackgroundInfo> arrCCBackgroundList, SparseArray sparseArray, ChooseBackgroundFunction selectionListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(arrCCBackgroundList, "arrCCBackgroundList");

        this.activity = activity;
        this.wallpapers = arrCCBackgroundList;
        this.selectedMap = sparseArray;
        this.selectionListener = selectionListener;
    }


    @Override
    public int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder widget, int n) {

        WallpaperViewHolder viewHolder = (WallpaperViewHolder) widget;
        Activity mActivity = this.activity;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");


        CCBackgroundInfo mBackgroundInfo = this.wallpapers.get(n);

        try {
            AppDataTypes.WallpaperType wType = mBackgroundInfo.wallpaperType;
            ImageView wallpaperImage = viewHolder.wallpaperImage;

            TextView txtWallpaperName = viewHolder.wallpaperNameText;
            ImageView imgTransparent = viewHolder.transparentImage;
            // The transparent choice shows the overlay image above a thumbnail of the current
            // wallpaper.
            if (wType == AppDataTypes.WallpaperType.TRANSPARENT_WALLPAPER) {
                imgTransparent.setVisibility(View.VISIBLE);
                txtWallpaperName.setText("Transparent Wallpaper");
                Drawable drawable = AppUtils.getCurrentWallpaper(mActivity);
                ((RequestBuilder) Glide.with(mActivity).load(drawable).override(200, 200)).into(wallpaperImage);
            } else if (wType == AppDataTypes.WallpaperType.CURRENT_WALLPAPER) {
                // The overlay is hidden explicitly, because recycled rows may still show it from a
                // transparent entry.
                imgTransparent.setVisibility(View.GONE);
                txtWallpaperName.setText("Home Wallpaper");
                // The current wallpaper is fetched again on every bind of this row, not cached.
                Drawable drawable = AppUtils.getCurrentWallpaper(mActivity);
                ((RequestBuilder) Glide.with(mActivity).load(drawable).override(200, 200)).into(wallpaperImage);
            } else {
                imgTransparent.setVisibility(View.GONE);
                StringBuilder sb = new StringBuilder("OS Wallpaper ");
                // The label is index minus one. For example, an item with index 3 is shown as "OS
                // Wallpaper 2".
                sb.append(mBackgroundInfo.index - 1);
                String sb2 = sb.toString();
                txtWallpaperName.setText(sb2);
                ((RequestBuilder) Glide.with(mActivity).load(mBackgroundInfo.imageSource).override(200, 200)).into(wallpaperImage);
            }
        } catch (Exception e) {
            // A failure while loading images is only printed. The click listener and selection
            // state below are still set because they sit outside the try.
            e.printStackTrace();
        }

        LinearLayout horizontalAlias_content_layout = viewHolder.layoutMain;
        // The adapter position is stored as the selection key, so the key refers to a position,
        // not to the item's index field.
        ItemClickListener mListener = new ItemClickListener(this, n, mBackgroundInfo, 0);

        horizontalAlias_content_layout.setOnClickListener(mListener);

        // The comparison is null-safe. A position with no entry gives null, which never equals a
        // real item, so the row shows as unselected.
        boolean isContain = Intrinsics.areEqual(selectedMap.get(n), mBackgroundInfo);

        MaterialCardView selectedCard = viewHolder.selectedCard;

        ImageView checkedImage = viewHolder.checkedImage;

        if (isContain) {
            checkedImage.setVisibility(View.VISIBLE);
            // The border width comes from a dimension resource, so its pixel size depends on
            // screen density.
            selectedCard.setStrokeWidth(mActivity.getResources().getDimensionPixelSize(R.dimen._5sdp));
        } else {
            checkedImage.setVisibility(View.GONE);
            // Resetting the width to zero is needed because rows are recycled. Without it, a
            // reused row would keep a previous selection's border.
            selectedCard.setStrokeWidth(0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View viewLout = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_choose_wallpaper, parent, false);
        Intrinsics.checkNotNullExpressionValue(viewLout, "inflate(...)");
        return new WallpaperViewHolder(viewLout);
    }

}
