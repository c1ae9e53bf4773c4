package app.core;

/**
 * On this callback it asks for the second config.
 */
public final class ServerRefreshListener implements j.a.b.o_2.b {
    public static final ServerRefreshListener INSTANCE = new ServerRefreshListener();

    @Override
    public final void a(j.a.b.n_2 error) {
        AppUtils.requestSecondConfig();
    }
}
