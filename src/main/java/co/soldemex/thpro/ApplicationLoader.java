package co.soldemex.thpro;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import j.b.a.b;
import j.b.a.e;
import j.b.b.a;
import j.b.b.a$a;
import j.b.b.a$b;
import j.b.b.a$c;
import j.b.b.a$d;
import j.b.b.a$e;
import j.b.b.g0;
import j.b.b.h7;
import j.b.b.l1;
import j.b.b.q2;
import j.b.b.s0;
import j.b.b.z4;

import java.util.ArrayList;

public class ApplicationLoader extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * Runs once per process before any activity, so everything set here is in place before the
     * first screen opens.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Only the first assignment sticks; other code reads this static field as the
        // application-wide context.
        if (context == null) {
            context = this;
        }
        ArrayList<e> arrayList = new ArrayList<>();
        // The same list object is stored on the agent and passed to the init task below, so both
        // see one shared list.
        if (b.a()) {
            // Flurry analytics setup
            if (TextUtils.isEmpty("YOUR_FLURRY_API_KEY")) {
                throw new IllegalArgumentException("API key not specified");
            }
            g0.a = getApplicationContext();
            s0.a().b = "YOUR_FLURRY_API_KEY";
            a agent = a.m();
            // The flag is tested twice before it is set at the end, so a repeated onCreate only
            // logs and skips the whole setup.
            if (a.k.get()) {
                l1.b(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
            } else {
                l1.b(2, "FlurryAgentImpl", "Initializing Flurry SDK");
                if (a.k.get()) {
                    l1.b(2, "FlurryAgentImpl", "Invalid call to register. Flurry is already initialized");
                } else {
                    agent.j_3 = arrayList;
                }
                q2.a();
                agent.f(new a$b(agent, this, arrayList));
                z4 defaults;
                // Lazily creates the shared defaults holder under the class lock, so concurrent
                // callers get the same instance.
                synchronized (z4.class) {
                    if (z4.p == null) {
                        z4.p = new z4();
                    }
                    defaults = z4.p;
                }
                h7 registry = h7.a();
                // The registry may be null; in that case the defaults are not pushed and setup
                // goes on without them.
                if (registry != null) {
                    registry.a.k(defaults.g);
                    registry.b.k(defaults.h);
                    registry.c.k(defaults.e);
                    registry.d.k(defaults.f);
                    registry.e.k(defaults.k);
                    registry.f.k(defaults.c);
                    registry.g.k(defaults.d);
                    registry.h.k(defaults.j);
                    registry.i.k(defaults.a);
                    registry.j.k(defaults.i);
                    registry.k.k(defaults.b);
                    registry.l.k(defaults.l);
                    registry.n.k(defaults.m);
                    registry.o.k(defaults.n);
                    registry.p.k(defaults.o);
                }
                s0 keys = s0.a();
                // Falls back to the key stored above when no other key is set.
                if (TextUtils.isEmpty(keys.a)) {
                    keys.a = keys.b;
                }
                h7.a().f.l = true;
                l1.a = false;
                l1.b = 5;
                agent.f(new a$a(agent, 10000L, null));
                agent.f(new a$e(agent, true, false));
                agent.f(new a$c(agent, 0, this));
                agent.f(new a$d(agent, false));
                // Set last, so the already-initialized checks only pass once every task above has
                // been queued.
                a.k.set(true);
            }
        }

        //Firebase Notification
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
