/*
 * Holds one guide page row, looking up the imgIntro ImageView once at creation so binding can
 * reuse it without another view search.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlazo.iphone.controlcenter.alarm.R;

public final class GuidePageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView image;

    public GuidePageViewHolder(View viewItem) {
        super(viewItem);

        View findViewById = viewItem.findViewById(R.id.imgIntro);
        this.image = (ImageView) findViewById;
    }
}
