// Stand-in for the OpenVPN engine's start call: it starts an OpenVPNService stand-in (no tunnel) that
// reports WAIT, AUTH and CONNECTED, or only WAIT for a profile without a "remote " line.
package launcher.vpn.api;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

import secure.config.core.util.VpnRunner;

public class VpnStarter {
    /** Country, user and password are not used by the stand-in. */
    public static void startVpn(Context context, String profile, String country, String user, String password) throws RemoteException {
        if (VpnRunner.process != null) VpnRunner.process.destroy();
        OpenVPNService service = new OpenVPNService(context);
        VpnRunner.service = service;
        VpnRunner.process = new VpnRunner.TunnelProcess(service::cancelPending);
        service.start(profile);
    }
}
