/*
 * Opens the app described by a stored model when a view is clicked, by passing that model to the
 * host fragment's openApp.
 */
package app.controlcenter.ui;

import android.view.View;

import com.garlazo.iphone.controlcenter.alarm.model.MyAppDetailsModel;

public final class ModelClickListener implements View.OnClickListener {

    public final MyAppDetailsModel model;
    public final int type;
    public final FloatingPanelFragment host;

    public ModelClickListener(FloatingPanelFragment fragment, MyAppDetailsModel myAppDetailsModel, int type) {
        this.type = type;
        this.host = fragment;
        this.model = myAppDetailsModel;
    }

    @Override
    public final void onClick(View view) {
        MyAppDetailsModel myAppDetailsModel = this.model;
        FloatingPanelFragment floatingPanelFragment = this.host;
        // All three branches make the same openApp call, so type has no effect on what a click
        // does; the model is fixed at construction.
        switch (this.type) {
            case 0: {
                floatingPanelFragment.openApp(myAppDetailsModel);
                break;
            }
            case 1: {
                floatingPanelFragment.openApp(myAppDetailsModel);
                break;
            }
            default: {
                floatingPanelFragment.openApp(myAppDetailsModel);
                break;
            }
        }
    }
}
