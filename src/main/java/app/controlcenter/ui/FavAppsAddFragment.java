/*
 * Builds a screen that splits the installed apps into those already in the saved list and those
 * that can still be added, and shows each set in its own four-column grid. onCreateView binds the
 * views and shows a progress bar. It then uses InstalledAppsTask.cachedApps at once, or starts an
 * InstalledAppsTask when that cache is empty. refreshLists rebuilds both lists from installedApps
 * and from the list AppUtils.getCCFavAppsList returns, then attaches new adapters. addApps and
 * removedApps are final, so the same list objects are passed to each new adapter and only their
 * contents change between refreshes.
 */
package app.controlcenter.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import app.ui.adapter.AppListAdapter;
import app.ui.handlers.ActionClickListener;
import app.services.InstalledAppsTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.garlazo.iphone.controlcenter.alarm.utilities.AppUtils;
import android.text.TextUtils;
import androidx.viewbinding.ViewBindings;
import databinding.SettingsPageBinding;

public final class FavAppsAddFragment extends Fragment {
    /**
     * Assigned in onCreateView before refreshLists runs. Every access checks it and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public SettingsPageBinding binding;
    /**
     * installedApps without the entries whose appType is "ADS_APP"; rebuilt as a new list on each
     * refreshLists call.
     */
    public ArrayList<MyAppDetailsModel> filteredApps = new ArrayList<>();
    public AppListAdapter addAdapter;
    public AppListAdapter removeAdapter;
    /**
     * Replaced on each refreshLists call by the list AppUtils.getCCFavAppsList returns for the
     * activity.
     */
    public ArrayList<MyAppDetailsModel> savedList = new ArrayList<>();
    public final String tag = FavAppsAddFragment.class.getSimpleName();
    /**
     * Copy of InstalledAppsTask.cachedApps, sorted by name in onCreateView; refreshLists reads it
     * but never changes it.
     */
    public final ArrayList<MyAppDetailsModel> installedApps = new ArrayList<>();
    /**
     * Non-"ADS_APP" installed apps whose names match no saved app; backs the adapter set on
     * binding.g.
     */
    public final ArrayList<MyAppDetailsModel> addApps = new ArrayList<>();
    /**
     * Copy of savedList made by refreshLists; backs the adapter set on binding.h.
     */
    public final ArrayList<MyAppDetailsModel> removedApps = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    /**
     * Any exception inside is caught and printed, including an unassigned binding or a detached
     * fragment reported by requireActivity. A failure part way through leaves the lists and views
     * as far as they had got.
     */
    public final void refreshLists() {
        String str = this.tag;
        try {
            this.savedList = AppUtils.getCCFavAppsList(this.requireActivity());
            this.filteredApps = new ArrayList<>();
            Iterator it = this.installedApps.iterator();
            while (it.hasNext()) {
                MyAppDetailsModel app = (MyAppDetailsModel) it.next();
                String appType = app.appType;
                // areEqual accepts nulls, so an app with a null appType is kept.
                if (!Intrinsics.areEqual(appType, "ADS_APP")) {
                    this.filteredApps.add(app);
                }
            }
            // filteredApps is appended here only so the size test below can run. If addApps held
            // entries from an earlier call, or filteredApps is non-empty, the block clears addApps
            // and refills it. When both are empty the block is skipped and removedApps keeps its
            // previous contents.
            this.addApps.addAll(this.filteredApps);
            if (this.addApps.size() > 0) {
                this.removedApps.clear();
                this.removedApps.addAll(this.savedList);
                this.addApps.clear();
                this.addApps.addAll(this.filteredApps);
                // Drop every already saved app from the list of apps that can still be added
                Iterator it2 = this.removedApps.iterator();
                while (it2.hasNext()) {
                    MyAppDetailsModel app2 = (MyAppDetailsModel) it2.next();
                    // Each saved app removes at most the first addable app with an equal name and
                    // then breaks, which also keeps the index valid after remove. Example: saved
                    // [Clock] and addApps [Camera, Clock, Clock] leave [Camera, Clock].
                    for (int index = 0; index < this.addApps.size(); index++) {
                        MyAppDetailsModel candidate = this.addApps.get(index);
                        // Both names must be non-empty and match exactly, including case, because
                        // ignoreCase is false. An addable app with a null or empty name is never
                        // removed.
                        if (!TextUtils.isEmpty(app2.appName) && !TextUtils.isEmpty(candidate.appName) && StringsKt.equals(app2.appName, candidate.appName, false)) {
                            this.addApps.remove(index);
                            break;
                        }
                    }
                }
                // Notifies the adapter left from the previous call, if there is one; a new
                // addAdapter replaces it further down.
                if (this.addAdapter != null && this.addApps.size() > 0) {
                    RecyclerView.Adapter adapter = this.addAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            FragmentActivity actFav = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(actFav, "requireActivity(...)");
            ArrayList<MyAppDetailsModel> list = this.removedApps;
            // A new adapter is built on each call over the same removedApps list object and is
            // given a RemoveAppsCallback for this fragment.
            this.removeAdapter = new AppListAdapter(actFav, list, new RemoveAppsCallback(this));
            // The TextView in binding.d is shown only when no saved apps remain; otherwise the
            // binding.h grid is shown in its place.
            if (this.removedApps.size() > 0) {
                SettingsPageBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding1.d).setVisibility(View.GONE);
                SettingsPageBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) binding2.h).setVisibility(View.VISIBLE);
            } else {
                SettingsPageBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding3.d).setVisibility(View.VISIBLE);
                SettingsPageBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RecyclerView) binding4.h).setVisibility(View.GONE);
            }
            SettingsPageBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) binding5.h).setLayoutManager(new GridLayoutManager(this.requireActivity(), 4));
            SettingsPageBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) binding6.h).setAdapter(this.removeAdapter);
            FragmentActivity act = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(act, "requireActivity(...)");
            ArrayList<MyAppDetailsModel> list2 = this.addApps;
            this.addAdapter = new AppListAdapter(act, list2, new AddAppsCallback(this));
            // The four list sizes are logged at error level under the class's simple name.
            Log.e(str, "ADD_APP_SIZE >>> " + this.addApps.size());
            Log.e(str, "REMOVE_APP_SIZE >>> " + this.removedApps.size());
            Log.e(str, "ALL_LIST_SIZE >>> " + this.filteredApps.size());
            Log.e(str, "SAVED_LIST_SIZE >>> " + this.savedList.size());
            SettingsPageBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) binding7.g).setLayoutManager(new GridLayoutManager(this.requireActivity(), 4));
            SettingsPageBinding binding8 = this.binding;
            if (binding8 != null) {
                ((RecyclerView) binding8.g).setAdapter(this.addAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_fav_apps_add, viewGroup, false);
        // Required views are looked up in order, with i set before each lookup, so the first one
        // missing is the one named in the thrown NullPointerException.
        int i = R.id.btnDone;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnDone);
        if (appCompatButton != null) {
            i = R.id.loutMain;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.loutMain);
            if (linearLayout != null) {
                i = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progressBar);
                if (progressBar != null) {
                    i = R.id.rvAdd;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvAdd);
                    if (recyclerView != null) {
                        i = R.id.rvRemove;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvRemove);
                        if (recyclerView2 != null) {
                            i = R.id.txtNoData;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.txtNoData);
                            if (textView != null) {
                                this.binding = new SettingsPageBinding((RelativeLayout) inflate, appCompatButton, linearLayout, progressBar, recyclerView, recyclerView2, textView, 2);
                                // The main layout is hidden and the progress bar shown here. In
                                // this method, only the cached-list branch below reverses both.
                                linearLayout.setVisibility(View.GONE);
                                SettingsPageBinding binding1 = this.binding;
                                if (binding1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((ProgressBar) binding1.f).setVisibility(View.VISIBLE);
                                // This is a static list on InstalledAppsTask. When it already
                                // holds apps, the lists are built at once and no task is started.
                                ArrayList<MyAppDetailsModel> list = InstalledAppsTask.cachedApps;
                                if (!list.isEmpty()) {
                                    this.installedApps.clear();
                                    this.installedApps.addAll(list);
                                    ArrayList<MyAppDetailsModel> list2 = this.installedApps;
                                    Comparator<String> CASE_INSENSITIVE_ORDER = String.CASE_INSENSITIVE_ORDER;
                                    Intrinsics.checkNotNullExpressionValue(CASE_INSENSITIVE_ORDER, "CASE_INSENSITIVE_ORDER");
                                    AppNameComparator appNameComparator = new AppNameComparator(CASE_INSENSITIVE_ORDER, 0);
                                    // Sorting is skipped for a single app. The comparator throws
                                    // NullPointerException if any appName is null.
                                    if (list2.size() > 1) {
                                        Collections.sort(list2, appNameComparator);
                                    }
                                    // Runs after binding is assigned and installedApps is filled
                                    // and sorted, so addApps keeps that name order; removedApps
                                    // follows savedList's order.
                                    this.refreshLists();
                                    SettingsPageBinding binding2 = this.binding;
                                    if (binding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((LinearLayout) binding2.e).setVisibility(View.VISIBLE);
                                    SettingsPageBinding binding3 = this.binding;
                                    if (binding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((ProgressBar) binding3.f).setVisibility(View.GONE);
                                } else {
                                    FragmentActivity act = this.requireActivity();
                                    Intrinsics.checkNotNullExpressionValue(act, "requireActivity(...)");
                                    // The task is started with an AddAppsCallback for this
                                    // fragment and an empty Void argument array; this method
                                    // builds no lists on this path.
                                    new InstalledAppsTask(act, new AddAppsCallback(this)).execute(new Void[0]);
                                }
                                SettingsPageBinding binding4 = this.binding;
                                if (binding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((AppCompatButton) binding4.c).setOnClickListener(new ActionClickListener(this, 3));
                                SettingsPageBinding binding5 = this.binding;
                                if (binding5 != null) {
                                    RelativeLayout root = (RelativeLayout) binding5.root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. i then holds that view's id, for example
        // R.id.rvRemove when only that view is absent.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
