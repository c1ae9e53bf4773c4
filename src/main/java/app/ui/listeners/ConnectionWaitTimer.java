/*
 * Countdown that waits for the VPN to come up after a connect attempt. Each tick sets the
 * activity's waitingForServer flag and cancels the timer once the VPN reports connected; a
 * cancelled timer never reaches onFinish. If time runs out while still unconnected, the flag is
 * cleared and the connection is torn down. The user is then sent to the server list with a prompt
 * to pick another server.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import co.soldemex.thpro.R;
import co.soldemex.thpro.activity.MainActivity;
import co.soldemex.thpro.activity.ServersListActivity;

public class ConnectionWaitTimer extends CountDownTimer {
   public final MainActivity activity;

   public ConnectionWaitTimer(MainActivity activity, long total, long interval) {
      super(total, interval);
      this.activity = activity;
   }

   @Override
   public void onFinish() {
      this.activity.waitingForServer = false;
      if (!this.activity.isVpnConnected()) {
         try {
            this.activity.disconnectVpn();
            Intent intent = new Intent(this.activity, ServersListActivity.class);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity, "Please Select Another Server", 1).show();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Integer division truncates, so 7500 ms left logs as 7 seconds.
      Log.e("WaitConnectionTimer", "seconds remaining: " + millisUntilFinished / 1000L);
      this.activity.waitingForServer = true;
      if (this.activity.isVpnConnected()) {
         this.cancel();
      }

   }
}
