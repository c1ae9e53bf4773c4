// The app's start in its host: Robolectric creates ApplicationLoader and the launcher activity MainActivity as
// Android does, with the backend stand-in on loopback and the app's own settings localhost1..3 pointing at it.
// The splash runs its course on the host's clock; then it prints the main screen and writes
// target/main-screen.png. It taps nothing and asserts nothing. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.core.AppUtils;
import backend.BackendServer;
import co.soldemex.thpro.activity.MainActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        BackendServer.storeHosts(RuntimeEnvironment.getApplication(), backend.start(0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash's steps and the fetches' answers arrive on the main looper: real time for the network, host time for the rest.
        for (int i = 0; i < 150 && main.mainLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("Status: " + main.statusText.getText());
        System.out.println("City: " + main.cityText.getText());
        System.out.println("Country: " + main.countryText.getText());
        System.out.println("Server type: " + AppUtils.prefs.preferences.getString("server_type", ""));
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
        backend.stop();
    }
}
