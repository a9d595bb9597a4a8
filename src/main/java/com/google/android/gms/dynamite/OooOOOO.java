/*
 * Chooses a module version from an IVersions source. It asks OooO00o with flag false when
 * localVersion is nonzero and with flag true when it is zero. It then sets selection to 0 if both
 * versions are zero, -1 if localVersion is at least remoteVersion, and 1 otherwise.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class OooOOOO implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName,
            DynamiteModule.VersionPolicy.IVersions versionSource) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versionSource.OooO0O0(context, moduleName);
        int remoteVersion;
        // The flag passed to OooO00o depends on this check: local 7 leads to OooO00o(context,
        // moduleName, false), and local 0 leads to the true variant.
        if (result.localVersion != 0) {
            remoteVersion = versionSource.OooO00o(context, moduleName, false);
            result.remoteVersion = remoteVersion;
        } else {
            remoteVersion = versionSource.OooO00o(context, moduleName, true);
            result.remoteVersion = remoteVersion;
        }
        int localOrZero = result.localVersion;
        if (localOrZero == 0) {
            if (remoteVersion == 0) {
                result.selection = 0;
                return result;
            }
        } else {
            localOrZero = result.localVersion;
        }
        // Equal versions go to -1: local 6 and remote 6 give -1, while local 6 and remote 9 give
        // 1.
        if (localOrZero >= remoteVersion) {
            result.selection = -1;
        } else {
            result.selection = 1;
        }
        return result;
    }
}
