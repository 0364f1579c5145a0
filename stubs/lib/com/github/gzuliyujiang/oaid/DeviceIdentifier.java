// Plain stand-in for the OAID device-id library: there is no device-id service here.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    public static void register(Application application) {
    }
}
