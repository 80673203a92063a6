/*
 * One adapter that serves two app lists, chosen by which constructor is called. Mode 0 takes an
 * AddAppsCallback and shows add rows. Mode 1 takes a RemoveAppsCallback and shows remove rows. The
 * list passed in is kept by reference, so when a caller changes it and then notifies, the rows are
 * redrawn. ItemClickListener handles the clicks, with action 1 for add rows and action 2 for
 * remove rows. Both actions read host back to reach the fragment's lists.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.ArrayList;
import java.util.List;

import app.controlcenter.ui.AddAppsCallback;
import app.controlcenter.ui.RemoveAppsCallback;
import kotlin.jvm.internal.Intrinsics;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;

public final class AppListAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final List<MyAppDetailsModel> items;
    /**
     * Typed as Object so that either callback fits. ItemClickListener casts it to AddAppsCallback
     * or RemoveAppsCallback, matching the mode.
     */
    public final Object host;
    /**
     * 0 selects the add layout and behaviour. The switches below treat any other value like 1.
     */
    public final int mode;


    public AppListAdapter(
            FragmentActivity mActivity,
            ArrayList<MyAppDetailsModel> arrList, AddAppsCallback host
    ) {
        this.mode = 0;

        // Only the list is null-checked here. The activity is not, and is first used when rows are
        // inflated or icons load.
        Intrinsics.checkNotNullParameter(arrList, "arrList");

        this.activity = mActivity;
        this.items = arrList;
        this.host = host;
    }

    public AppListAdapter(
            FragmentActivity mActivity,
            ArrayList<MyAppDetailsModel> arrList, RemoveAppsCallback removeCallback
    ) {
        this.mode = 1;

        Intrinsics.checkNotNullParameter(arrList, "arrList");

        this.activity = mActivity;
        this.items = arrList;
        this.host = removeCallback;
    }


    @Override
    public int getItemCount() {
        // Both modes return the list size. The switch only mirrors the per-mode structure of the
        // other methods.
        int n = this.mode;
        List<MyAppDetailsModel> arrList = this.items;
        switch (n) {
            case 0:
                return arrList.size();
            default:
                return arrList.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        int n = this.mode;
        Activity mActivity = this.activity;
        List<MyAppDetailsModel> arrList = this.items;
        switch (n) {
            case 0:
                AddAppViewHolder mAddAppViewHolder = (AddAppViewHolder) viewHolder;

                Intrinsics.checkNotNullParameter(mAddAppViewHolder, "myViewHolder");

                // The position comes from RecyclerView, so it is within 0 to size-1 as long as the
                // list was not changed without a notify.
                MyAppDetailsModel mMyAppDetailsModel = arrList.get(i);


                TextView appNameText = mAddAppViewHolder.appNameText;
                appNameText.setText(mMyAppDetailsModel.appName);
                ImageView appIconView = mAddAppViewHolder.appIconView;
                AppUtils.loadAppIcon(mActivity, mMyAppDetailsModel, appIconView);

                RelativeLayout layoutMain = mAddAppViewHolder.layoutMain;
                // This three-argument constructor sets action 1, the add-to-favourites branch.
                layoutMain.setOnClickListener(new ItemClickListener(mMyAppDetailsModel, this, i));
                return;

            default:
                RemoveAppViewHolder mRemoveAppViewHolder = (RemoveAppViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(mRemoveAppViewHolder, "holder");

                MyAppDetailsModel mAppDetailsModel = arrList.get(i);

                // A null entry throws here in remove mode. In add mode it would instead fail when
                // appName is read.
                Intrinsics.checkNotNull(mAppDetailsModel);

                TextView appNameText1 = mRemoveAppViewHolder.appNameText;

                appNameText1.setText(mAppDetailsModel.appName);

                ImageView appIconView1 = mRemoveAppViewHolder.appIconView;

                AppUtils.loadAppIcon(mActivity, mAppDetailsModel, appIconView1);

                RelativeLayout layoutMain1 = mRemoveAppViewHolder.layoutMain;

                // Action 2 falls into the default branch of ItemClickListener, which removes the
                // app from favourites.
                ItemClickListener mListener = new ItemClickListener(this, i, mAppDetailsModel, 2);

                layoutMain1.setOnClickListener(mListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int n) {
        // The view-type argument is ignored. The row layout depends only on mode, which keeps the
        // holder casts in onBindViewHolder consistent.
        int n2 = this.mode;
        Activity mActivity = this.activity;
        switch (n2) {
            case 0:
                Intrinsics.checkNotNullParameter(group, "viewGroup");
                View viewLout = LayoutInflater.from(mActivity).inflate(R.layout.list_item_fav_apps_add, group, false);
                Intrinsics.checkNotNullExpressionValue(viewLout, "inflate(...)");
                return new AddAppViewHolder(viewLout);
            default:
                Intrinsics.checkNotNullParameter(group, "viewGroup");
                View viewLout1 = LayoutInflater.from(mActivity).inflate(R.layout.list_item_fav_apps_remove, group, false);
                Intrinsics.checkNotNullExpressionValue(viewLout1, "inflate(...)");
                return new RemoveAppViewHolder(viewLout1);
        }
    }

}
