// Stand-in for the OpenVPN engine's runner: the running service and its tunnel process, both null until
// launcher.vpn.api.VpnStarter.startVpn has run.
package secure.config.core.util;

import de.blinkt.openvpn.core.OpenVPNService;

public class VpnRunner {
    public static OpenVPNService service;
    public static TunnelProcess process;

    /** The tunnel process of a started service; destroy() drops the states it has still to report. */
    public static class TunnelProcess {
        private final Runnable onDestroy;

        public TunnelProcess(Runnable onDestroy) {
            this.onDestroy = onDestroy;
        }

        public void destroy() {
            onDestroy.run();
        }
    }
}
