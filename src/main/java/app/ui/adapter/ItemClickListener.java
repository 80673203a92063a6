/*
 * Handles a click for three kinds of rows, chosen by action. Action 0 makes one wallpaper the
 * single selection and reports it. Action 1 moves an app from the fragment's addable list into
 * removedApps. Any other action removes an app from removedApps and rebuilds the addable list from
 * filteredApps. The two constructors fill target and payload in opposite roles, so each branch
 * casts them to match the constructor that created it. Actions 1 and 2 work directly on
 * FavAppsAddFragment's lists, adapters and binding, then switch between the binding's TextView and
 * RecyclerView depending on whether favourites remain.
 */
package app.ui.adapter;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.CCBackgroundInfo;
import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.ArrayList;

import app.ads.AdHelper;
import app.collections.ListUtils;
import kotlin.text.StringsKt;
import app.controlcenter.ui.AddAppsCallback;
import app.controlcenter.ui.RemoveAppsCallback;
import app.controlcenter.ui.FavAppsAddFragment;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import databinding.SettingsPageBinding;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * With the four-argument constructor this holds the adapter. With the three-argument
     * constructor it holds the app model.
     */
    public final Object target;
    public final int position;
    /**
     * With the four-argument constructor this holds the Parcelable row item. With the
     * three-argument constructor it holds the AppListAdapter.
     */
    public final Object payload;

    public final int action;

    public ItemClickListener(RecyclerView.Adapter adapter, int postion, Parcelable parcelable, int action) {
        this.action = action;

        this.target = adapter;
        this.position = postion;
        this.payload = parcelable;

    }

    public ItemClickListener(MyAppDetailsModel model, AppListAdapter adapter, int postion) {
        this.action = 1;

        this.target = model;
        this.payload = adapter;
        this.position = postion;

    }


    /**
     * Each branch casts target and payload, so a listener created with the wrong constructor for
     * its action throws ClassCastException. Action 0 is the exception, because its casts sit
     * inside the try.
     */
    @Override
    public void onClick(View view) {
        AppListAdapter mAdapter;
        switch (this.action) {
            case 0:
                Object selectionListener = this.target;
                int n = this.position;
                Parcelable parcelable = (Parcelable) this.payload;

                CCBackgroundInfo mBackgroundInfo = (CCBackgroundInfo) parcelable;

                // Clearing before putting leaves at most one selected position. The full refresh
                // then redraws every row, so only the row whose stored item matches shows as
                // checked. Any exception here is printed and swallowed.
                try {
                    ((WallpaperAdapter) selectionListener).selectedMap.clear();
                    ((WallpaperAdapter) selectionListener).selectedMap.put(n, mBackgroundInfo);
                    ((WallpaperAdapter) selectionListener).notifyDataSetChanged();
                    ((WallpaperAdapter) selectionListener).selectionListener.invoke(mBackgroundInfo.index, mBackgroundInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                MyAppDetailsModel mMyAppDetailsModel = (MyAppDetailsModel) this.target;
                AppListAdapter mListAdapter = (AppListAdapter) this.payload;

                // The counter is increased before the checks below, so clicks that are rejected
                // still count.
                AdHelper.incrementAdCounter();

                // A null or empty package name stops the add and shows a toast, and nothing else
                // changes.
                if (TextUtils.isEmpty(mMyAppDetailsModel.packageName)) {
                    Toast.makeText(mListAdapter.activity, "You can't add this app in hidden apps list.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The host is cast to AddAppsCallback, so this branch expects an adapter built in
                // mode 0.
                FavAppsAddFragment favAppsCallback = ((AddAppsCallback) mListAdapter.host).fragment;

                // at most two favourite apps can be added
                if (favAppsCallback.removedApps.size() < 2) {
                    ArrayList<MyAppDetailsModel> addList = favAppsCallback.addApps;
                    ListUtils.ensureMutable(addList);
                    // Removal uses the model's equals. If no equal element is found, the add list
                    // stays unchanged while the favourite is still appended.
                    addList.remove(mMyAppDetailsModel);
                    favAppsCallback.removedApps.add(mMyAppDetailsModel);
                    RecyclerView.Adapter mAdapter2 = favAppsCallback.addAdapter;
                    if (mAdapter2 != null) {
                        mAdapter2.notifyDataSetChanged();
                    }
                    // Must be non-null, because the checkNotNull below throws when the fragment
                    // has no remove adapter.
                    mListAdapter = favAppsCallback.removeAdapter;
                    Intrinsics.checkNotNull(mListAdapter);
                    if (mListAdapter.getItemCount() > 0) {

                        // The binding is a lateinit-style property. Reading it before it is set
                        // throws UninitializedPropertyAccessException instead of returning null.
                        SettingsPageBinding emptyBinding = favAppsCallback.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) emptyBinding.d).setVisibility(View.GONE);
                        SettingsPageBinding listBinding = favAppsCallback.binding;
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) listBinding.h).setVisibility(View.VISIBLE);
                        mAdapter = favAppsCallback.removeAdapter;
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Scrolls to the newest favourite. For example, after the second app is
                        // added, size is 2 and position 1 is shown.
                        SettingsPageBinding scrollBinding = favAppsCallback.binding;
                        if (scrollBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) scrollBinding.h).scrollToPosition(favAppsCallback.removedApps.size() - 1);
                        break;

                    } else {
                        SettingsPageBinding emptyBinding = favAppsCallback.binding;
                        if (emptyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) emptyBinding.d).setVisibility(View.VISIBLE);
                        SettingsPageBinding listBinding = favAppsCallback.binding;
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) listBinding.h).setVisibility(View.GONE);
                        break;
                    }
                } else {
                    // Reached when two favourites already exist, so the third click only shows a
                    // toast.
                    Toast.makeText(favAppsCallback.requireActivity(), favAppsCallback.requireActivity().getResources().getString(R.string.msg_max_apps_to_add_fav), Toast.LENGTH_SHORT).show();
                    break;
                }
            // Each case ends with break or return, so action 1 never falls through into this
            // branch.
            default:
                AppListAdapter appListAdapter = (AppListAdapter) this.target;
                MyAppDetailsModel mAppDetailsModel = (MyAppDetailsModel) this.payload;

                AdHelper.incrementAdCounter();


                // The host is cast to RemoveAppsCallback, so this branch expects an adapter built
                // in mode 1.
                FavAppsAddFragment removeCallback = ((RemoveAppsCallback) appListAdapter.host).fragment;
                if (removeCallback.removedApps.size() > 0) {
                    ArrayList<MyAppDetailsModel> rList = removeCallback.removedApps;
                    ListUtils.ensureMutable(rList);
                    rList.remove(mAppDetailsModel);
                    AppListAdapter favRemoveAdapter = removeCallback.removeAdapter;
                    Intrinsics.checkNotNull(favRemoveAdapter);
                    favRemoveAdapter.notifyDataSetChanged();
                    // The add list is rebuilt from filteredApps on every removal instead of
                    // re-inserting the single removed app.
                    ArrayList<MyAppDetailsModel> aList = removeCallback.addApps;
                    aList.clear();
                    aList.addAll(removeCallback.filteredApps);

                    // drop apps that are already in the favourites list
                    int size = rList.size();
                    // Drops the first addable entry whose appName equals a favourite's, comparing
                    // with case. For example, filteredApps [A, B, C] with favourites [B] gives [A,
                    // C]. Size is re-read on each pass because removal shrinks the list, and break
                    // stops at one match per favourite.
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < aList.size(); j++) {
                            if (StringsKt.equals((rList.get(i)).appName, (aList.get(j)).appName, false)) {
                                aList.remove(j);
                                break;
                            }
                        }
                    }
                }

                // Runs even when removedApps was already empty, so the add list redraws either
                // way.
                RecyclerView.Adapter appAddAdapter = removeCallback.addAdapter;
                if (appAddAdapter != null) {
                    appAddAdapter.notifyDataSetChanged();
                }

                AppListAdapter favRemoveAdapter2 = removeCallback.removeAdapter;

                // A missing remove adapter counts as zero items, which shows the TextView and
                // hides the list.
                int itemCount = favRemoveAdapter2 != null ? favRemoveAdapter2.getItemCount() : 0;

                if (itemCount <= 0) {
                    SettingsPageBinding binding = removeCallback.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding.d).setVisibility(View.VISIBLE);
                    SettingsPageBinding listBinding = removeCallback.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) listBinding.h).setVisibility(View.GONE);
                } else {
                    SettingsPageBinding binding2 = removeCallback.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) binding2.d).setVisibility(View.GONE);
                    SettingsPageBinding listBinding2 = removeCallback.binding;
                    if (listBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((RecyclerView) listBinding2.h).setVisibility(View.VISIBLE);
                }
        }
    }
}
