/*
 * Handles the result of requesting review info. On success it launches the Play in-app review
 * flow. On failure it shows a Material dialog with the rating title and message. In that dialog
 * the positive button goes to AfterConnectDialogClickListener, the negative and neutral buttons do
 * nothing, and dismissal goes to AfterConnectDismissListener.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.AfterConnectActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo>{
   public final AfterConnectActivity activity;

    @Override
    public final void onComplete(Task<ReviewInfo> task){
        AfterConnectActivity after=this.activity;
        if(task.isSuccessful()){
            // getResult is read only after isSuccessful, because a failed Play Core task throws
            // from getResult.
            ReviewInfo reviewInfo = task.getResult();
            // Shows the review UI; its completion listener does nothing.
            after.reviewManager.launchReviewFlow(after, reviewInfo).addOnCompleteListener(ReviewCompleteListener.INSTANCE);
        }else{
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(after);
            dialog.setTitle(R.string.rate_app_title);
            dialog.setMessage(R.string.rate_app_message);
            // The listeners are shared singletons, so they hold no per-dialog state.
            AfterConnectDialogClickListener instance = AfterConnectDialogClickListener.instance;
            dialog.setPositiveButton(R.string.rate_btn_pos, instance);
            RateNegativeClickListener instance1 = RateNegativeClickListener.INSTANCE;
            dialog.setNegativeButton(R.string.rate_btn_neg, instance1);
            RateNeutralClickListener instance2 = RateNeutralClickListener.INSTANCE;
            dialog.setNeutralButton(R.string.rate_btn_nut, instance2);
            // The dismiss listener runs however the dialog closes, whether by any button, back
            // press or a tap outside.
            dialog.setOnDismissListener(AfterConnectDismissListener.instance);
            AlertDialog alert=dialog.create();
            alert.show();
        }
    }

    public ReviewFlowListener(AfterConnectActivity activity) {
        super();
        this.activity = activity;
    }
}
