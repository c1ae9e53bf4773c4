package app.ui.listeners;

import android.widget.RatingBar;

import app.core.AppUtils;

import co.soldemex.thpro.activity.AfterConnectActivity;

/**
 * When the rating goes above two stars, asks the activity for an in-app review and stores the
 * rating under "rate_starts". Ratings of two or less do nothing.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final AfterConnectActivity activity;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean from_user){
        AfterConnectActivity after= this.activity;
        if (rating > 2) {

            after.requestInAppReview();
            // The cast truncates, so 3.5 stars is stored as 3.
            AppUtils.prefs.putInt("rate_starts",(int) rating);

        }
    }


    public RatingChangeListener(AfterConnectActivity activity) {
        super();
        this.activity = activity;
    }
}
