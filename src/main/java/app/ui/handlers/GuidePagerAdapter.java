/*
 * Feeds the intro activity's guideList into a RecyclerView-backed pager: each page inflates
 * list_item_guide_pager into a GuidePageViewHolder, and binding loads the item's image with Glide.
 * The list is read from the activity on every call, so the count and items follow its current
 * contents.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;
import com.garlazo.iphone.controlcenter.alarm.model.GuideModel;
import com.garlazo.iphone.controlcenter.alarm.ui.IntroActivity;

public final class GuidePagerAdapter extends RecyclerView.Adapter {

    public final IntroActivity activity;

    public GuidePagerAdapter(IntroActivity activity) {
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return activity.guideList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds a GuidePageViewHolder,
        // whatever the viewType.
        GuidePageViewHolder viewHolder = (GuidePageViewHolder) holder;

        Object objectz = activity.guideList.get(position);
        GuideModel guideItem = (GuideModel) objectz;

        // A load failure is printed and swallowed, leaving the page's image unchanged.
        try {
            com.bumptech.glide.Glide.with(activity).load(guideItem.image).into(viewHolder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_guide_pager, parent, false);
        return new GuidePageViewHolder(inflatedView);
    }
}
