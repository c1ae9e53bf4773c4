/*
 * Fills the after-connect screen's ad card once a native ad has loaded. The handler puts the new
 * ad into the activity's nativeAd field after destroying the old one, inflates the native ad
 * layout, registers each asset view with the ad view, and copies the ad's text, rating and icon
 * into those views. It then clears the card and adds the filled view. Optional assets the ad lacks
 * are hidden rather than left empty.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.AfterConnectActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class AfterConnectNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
   public final AfterConnectActivity activity;

   public AfterConnectNativeAdListener(AfterConnectActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
      AfterConnectActivity activity = this.activity;
      // Destroying the ad held before keeps one live native ad per activity, so a second load does
      // not leave the earlier ad unreleased.
      if (activity.nativeAd != null) {
         activity.nativeAd.destroy();
      }
      activity.nativeAd = ad;

      CardView frameLayout = (CardView)activity.findViewById(R.id.ad_containers);
      // Inflated with a null parent because the view is attached to the card by hand at the end,
      // after removeAllViews.
      UnifiedNativeAdView adView = (UnifiedNativeAdView)activity.getLayoutInflater().inflate(R.layout.layout_native_sec, null);
      adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
      adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
      adView.setBodyView(adView.findViewById(R.id.ad_body_text));
      adView.setStarRatingView(adView.findViewById(R.id.star_rating));
      adView.setMediaView((MediaView)adView.findViewById(R.id.media_view));
      adView.setCallToActionView(adView.findViewById(R.id.ad_call_action));
      adView.setIconView(adView.findViewById(R.id.adv_icon));
      ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
      // A missing body is made INVISIBLE rather than GONE, so its space is kept and the layout
      // does not shift; advertiser and rating follow the same rule.
      if (ad.getBody() == null) {
         adView.getBodyView().setVisibility(View.INVISIBLE);
      } else {
         ((TextView)adView.getBodyView()).setText(ad.getBody());
         adView.getBodyView().setVisibility(View.VISIBLE);
      }

      if (ad.getAdvertiser() == null) {
         adView.getAdvertiserView().setVisibility(View.INVISIBLE);
      } else {
         ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
         adView.getAdvertiserView().setVisibility(View.VISIBLE);
      }

      if (ad.getStarRating() == null) {
         adView.getStarRatingView().setVisibility(View.INVISIBLE);
      } else {
         ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
         adView.getStarRatingView().setVisibility(View.VISIBLE);
      }

      View iconView;
      int iconVisibility = View.VISIBLE;
      // Unlike the text assets, a missing icon becomes GONE and gives up its space; the visibility
      // is chosen per branch and applied once below.
      if (ad.getIcon() == null) {
         iconView = adView.getIconView();
         iconVisibility = View.GONE;
      } else {
         ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
         iconView = adView.getIconView();
      }

      iconView.setVisibility(iconVisibility);
      // Without a call-to-action the button is hidden; when one exists only its text is set, so
      // the button keeps the visibility the layout gave it.
      if (ad.getCallToAction() == null) {
         adView.getCallToActionView().setVisibility(View.INVISIBLE);
      } else {
         ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
      }

      // setNativeAd runs after every asset view is registered and filled, so the ad is bound to
      // the finished view before it reaches the screen.
      adView.setNativeAd(ad);
      frameLayout.removeAllViews();
      frameLayout.addView(adView);
   }
}
