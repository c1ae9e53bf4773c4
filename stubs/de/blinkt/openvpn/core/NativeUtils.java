// Stand-in for the OpenVPN engine's native library (libjniloader): getjniloader() is the key source the
// app makes its cipher key from, as CryptoUtils.decode(CryptoUtils.decode(getjniloader())).
package de.blinkt.openvpn.core;

public class NativeUtils {
    /** Base64 of the Base64 of this stand-in's own 32-character key "StandInKey-7f3a9c21e64b05d8aa17e". */
    public static String getjniloader() {
        return "VTNSaGJtUkpia3RsZVMwM1pqTmhPV015TVdVMk5HSXdOV1E0WVdFeE4yVT0=";
    }
}
