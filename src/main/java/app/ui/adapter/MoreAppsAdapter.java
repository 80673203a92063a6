/*
 * Binds a list of promoted apps to AdAppViewHolder rows. Each row shows the app name and an icon
 * that Glide loads from the model's iconUrl. A click on the card is passed to a ViewClickListener
 * built with 2, this adapter and the row's model.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.ui.handlers.ViewClickListener;

public final class MoreAppsAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Kept by reference, so changes made by the caller appear after a notify.
     */
    public final List<MyAppDetailsModel> appsList;

    public MoreAppsAdapter(Activity mActivity, ArrayList<MyAppDetailsModel> arrAdsAppsList) {
        Intrinsics.checkNotNullParameter(mActivity, "activity");
        Intrinsics.checkNotNullParameter(arrAdsAppsList, "arrAdsAppsList");

        this.activity = mActivity;
        this.appsList = arrAdsAppsList;

    }

    @Override
    public int getItemCount() {
        return this.appsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {

        AdAppViewHolder viewHolder = (AdAppViewHolder) holder;

        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Position n comes from RecyclerView and is below getItemCount.
        MyAppDetailsModel addAdsAppModel = this.appsList.get(n);

        viewHolder.appNameText.setText(addAdsAppModel.appName);
        RequestManager requestManager = Glide.with(this.activity);
        String s = addAdsAppModel.iconUrl;
        requestManager.getClass();
        // Turning off animation means a recycled row swaps to the new icon at once, without a
        // fade.
        requestManager.load(s).dontAnimate().into(viewHolder.appIconView);

        viewHolder.cardView.setOnClickListener(new ViewClickListener(2, this, addAdsAppModel));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Inflating against the parent with attachToRoot false lets the row take the parent's
        // layout params while RecyclerView attaches it itself.
        View viewLout = LayoutInflater.from(this.activity).inflate(R.layout.list_item_apps_more_ads, parent, false);

        Intrinsics.checkNotNullExpressionValue(viewLout, "inflate(...)");

        return new AdAppViewHolder(viewLout);
    }
}
