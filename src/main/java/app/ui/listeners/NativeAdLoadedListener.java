/*
 * Fills a loaded unified native ad into the layout_native_one template and places it in the
 * ad_container card. It registers each asset view with the ad view, then sets headline, body,
 * advertiser, star rating, icon and call to action. Assets the ad lacks are hidden. setNativeAd is
 * called last, and the container is cleared before the new view is added.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.MainActivity;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd){
        MainActivity main=this.activity;
        if(main.adHelper != null){
            main.adHelper = nativeAd;
        }

   CardView adContainer = (CardView)main.findViewById(R.id.ad_container);
        // Inflating with a null parent means the template's root layout params come from the card
        // when addView adds it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView)main.getLayoutInflater().inflate(R.layout.layout_native_one, null);
        // Asset views are registered before setNativeAd so the ad view knows which child views
        // belong to which asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
     adView.setBodyView(adView.findViewById(R.id.ad_body_text));
     adView.setStarRatingView(adView.findViewById(R.id.star_rating));
     adView.setCallToActionView(adView.findViewById(R.id.ad_call_action));
     adView.setIconView(adView.findViewById(R.id.adv_icon));
     ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());

      // Body, advertiser and rating use INVISIBLE and keep their space, while a missing icon uses
      // GONE and takes no space.
      if(nativeAd.getBody() == null){
         adView.getBodyView().setVisibility(View.INVISIBLE);
      }else{
         ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
         adView.getBodyView().setVisibility(View.VISIBLE);
      }

      if(nativeAd.getAdvertiser() == null){
         adView.getAdvertiserView().setVisibility(View.INVISIBLE);
      }else{
         ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
         adView.getAdvertiserView().setVisibility(View.VISIBLE);
      }

      if(nativeAd.getStarRating() == null){
         adView.getStarRatingView().setVisibility(View.INVISIBLE);
      }else{
         ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
         adView.getStarRatingView().setVisibility(View.VISIBLE);
      }

     // The icon is read once; an ad may come without one.
     NativeAd.Image admobicon=nativeAd.getIcon();
      if(admobicon == null){
         adView.getIconView().setVisibility(View.GONE);
      }else{
         ((ImageView)adView.getIconView()).setImageDrawable(admobicon.getDrawable());
         adView.getIconView().setVisibility(View.VISIBLE);
      }

      // The else branch only sets the text, so the button keeps the visibility given in the
      // template layout.
      if(nativeAd.getCallToAction() == null){
         adView.getCallToActionView().setVisibility(View.INVISIBLE);
      }else{
         ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
      }

     adView.setNativeAd(nativeAd);
      // Clearing the card first makes each newly loaded ad replace the previous one instead of
      // stacking below it.
      adContainer.removeAllViews();
      adContainer.addView(adView);
   }

   public NativeAdLoadedListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
