package app.ui.listeners;

import android.content.Intent;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.AfterConnectActivity;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

/**
 * Launches the in-app review when a review info is available, or a rating dialog otherwise.
 */
public final class ReviewFlowListener implements j.c.b.e.a.h.a{
   public final AfterConnectActivity activity;

    @Override
    public final void a(j.c.b.e.a.h.r task){
        AfterConnectActivity after=this.activity;
        // Only a successful task carries a ReviewInfo.
        if(task.e()){
            ReviewInfo reviewinfo = (ReviewInfo)task.d();
            j.c.b.e.a.f.c mgrimpl = after.reviewManager;
            // The review UI runs through the wrapper activity, which needs a confirmation intent,
            // the window flags and a result receiver.
            Intent noti = new Intent(after, PlayCoreDialogWrapperActivity.class);
            noti.putExtra("confirmation_intent", reviewinfo.a());
            // Passes the current system UI flags so the review screen matches the window.
            int flag = after.getWindow().getDecorView().getWindowSystemUiVisibility();
            noti.putExtra("window_flags", flag);
            j.c.b.e.a.h.n_2 completion = new j.c.b.e.a.h.n_2<>();
            j.c.b.e.a.f.b reviewService = new j.c.b.e.a.f.b(mgrimpl.b, completion);
            // The receiver completes the task that the listener below waits on.
            noti.putExtra("result_receiver", reviewService);
            after.startActivity(noti);
            j.c.b.e.a.h.r flowTask = completion.a;
            Executor executor = j.c.b.e.a.h.e.a;
            // The completion listener is attached after the activity starts and does nothing.
            flowTask.b.a(new j.c.b.e.a.h.g_2<>(executor, ReviewCompleteListener.INSTANCE));
            flowTask.c();
        }else{
            // Fallback dialog with positive, negative and neutral buttons plus a dismiss listener.
            j.c.b.d.n.b dialog = new j.c.b.d.n.b(after);
            AlertController.b params=dialog.a_4;
            params.d = params.a.getText(R.string.rate_app_title);
            params.f = params.a.getText(R.string.rate_app_message);
            AfterConnectDialogClickListener instance = AfterConnectDialogClickListener.instance;
            params.g = params.a.getText(R.string.rate_btn_pos);
            params.h= instance;
            RateNegativeClickListener instance1 = RateNegativeClickListener.INSTANCE;
            params.i = params.a.getText(R.string.rate_btn_neg);
            params.j = instance1;
            RateNeutralClickListener instance2 = RateNeutralClickListener.INSTANCE;
            params.k = params.a.getText(R.string.rate_btn_nut);
            params.l= instance2;
            params.n = AfterConnectDismissListener.instance;
            AlertDialog alert=dialog.a();
            alert.show();
        }
    }

    public ReviewFlowListener(AfterConnectActivity activity) {
        super();
        this.activity = activity;
    }
}
