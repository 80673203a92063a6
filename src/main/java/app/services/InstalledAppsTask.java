/*
 * Loads the launchable installed apps off the main thread and hands them, sorted, to a
 * favourites-adding fragment. doInBackground refills the static cachedApps list from
 * loadInstalledApps, which queries the package manager. onPostExecute then copies that list into
 * the fragment's installedApps, sorts it, refreshes the fragment's lists and shows the content
 * layout in place of the progress bar. cachedApps is static, so every task instance writes into
 * the same list.
 */
package app.services;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import app.controlcenter.ui.AddAppsCallback;
import app.controlcenter.ui.AppNameComparator;
import app.controlcenter.ui.FavAppsAddFragment;

import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import databinding.SettingsPageBinding;

public final class InstalledAppsTask extends AsyncTask<Void, Void, List<MyAppDetailsModel>> {
    public static final ArrayList<MyAppDetailsModel> cachedApps = new ArrayList<>();
    public final Activity activity;
    public final AddAppsCallback listener;

    public InstalledAppsTask(FragmentActivity activity, AddAppsCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public List<MyAppDetailsModel> doInBackground(Void[] p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ArrayList<MyAppDetailsModel> apps;
        try {
            // apps is the static list itself, so onPostExecute receives cachedApps rather than a
            // copy.
            apps = InstalledAppsTask.cachedApps;
            try {
                apps.clear();
                apps.addAll(loadInstalledApps());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // null makes onPostExecute skip every UI update.
            apps = null;
        }
        return apps;
    }

    @Override
    public void onPostExecute(List<MyAppDetailsModel> list) {
        super.onPostExecute(list);
        // Runs on the main thread, and does nothing when the list is null or no listener was
        // given.
        if (list != null) {
            AddAppsCallback addAppsCallback = this.listener;
            if (addAppsCallback != null) {
                FavAppsAddFragment fragment = addAppsCallback.fragment;
                // The fragment's list is cleared and refilled in place, so anything else holding
                // that list sees the new contents.
                fragment.installedApps.clear();
                ArrayList installedApps = fragment.installedApps;
                installedApps.addAll(list);
                Comparator<String> caseInsensitiveOrder = String.CASE_INSENSITIVE_ORDER;
                Intrinsics.checkNotNullExpressionValue(caseInsensitiveOrder, "CASE_INSENSITIVE_ORDER");
                AppNameComparator appNameComparator = new AppNameComparator(caseInsensitiveOrder, 1);
                // A list of zero or one item is already in order, so the sort is skipped.
                if (installedApps.size() > 1) {
                    Collections.sort(installedApps, appNameComparator);
                }
                // Called after the sort, so the refresh works on the ordered list.
                fragment.refreshLists();
                SettingsPageBinding binding = fragment.binding;
                // binding must be set by now; otherwise the uninitialized-property exception is
                // thrown and neither visibility change happens.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) binding.e).setVisibility(View.VISIBLE);
                // binding is checked again before the progress bar is hidden, which happens only
                // after the content layout is shown.
                SettingsPageBinding currentBinding = fragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) currentBinding.f).setVisibility(View.GONE);
            }
        }
    }

    public final ArrayList<MyAppDetailsModel> loadInstalledApps() {
        // Starts empty, so a failure partway through the query returns whatever was collected up
        // to that point, possibly nothing.
        ArrayList<MyAppDetailsModel> apps = new ArrayList<>();
        try {
            PackageManager pm = this.activity.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(pm, "getPackageManager(...)");
            // Flag 0 asks for no extra metadata in each ApplicationInfo.
            List<ApplicationInfo> installedPackages = pm.getInstalledApplications(0);
            Intrinsics.checkNotNullExpressionValue(installedPackages, "getInstalledApplications(...)");
            int size = installedPackages.size();
            for (int index = 0; index < size; index++) {
                ApplicationInfo appInfo = installedPackages.get(index);
                String packageName = appInfo.packageName;
                String appName = appInfo.loadLabel(pm).toString();
                // An entry is kept only when neither packageName nor label is empty and the package
                // has a launch intent.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)
                        && pm.getLaunchIntentForPackage(packageName) != null) {
                    MyAppDetailsModel info = new MyAppDetailsModel();
                    // The displayed name is the label checked above, not ApplicationInfo.name.
                    info.appName = appName;
                    info.packageName = packageName;
                    apps.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }
}
