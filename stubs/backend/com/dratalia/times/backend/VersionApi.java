/*
 * Backend stand-in (see Backend): the version check (XA047) and the download of the newest package.
 */
package com.dratalia.times.backend;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class VersionApi {
    /** The newest version code the server offers; the app's own is 1. */
    public int latestVersion = 1;

    VersionApi(final Backend backend) {
        backend.routes.put("appUser/checkSysVersion.do", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) {
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("SYSFLG", request.str("SYSFLG"));
                info.put("VERSION", latestVersion);
                info.put("URL", backend.url() + "web-app/download/times.apk");
                return info;
            }
        });
        // The package the server offers: this build's own resource package, which is unsigned.
        backend.routes.put("download/times.apk", new Backend.Route() {
            @Override
            public Object handle(Backend.Request request) throws Exception {
                return new Backend.Raw(Files.readAllBytes(Paths.get("target/resources.ap_")),
                        "application/vnd.android.package-archive");
            }
        });
    }
}
