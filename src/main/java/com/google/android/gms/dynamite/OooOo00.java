/*
 * Selects between versions from an IVersions source, always asking OooO00o with flag true. It sets
 * selection to 0 when both versions are zero, 1 when remoteVersion is at least localVersion, and
 * -1 otherwise.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class OooOo00 implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName,
            DynamiteModule.VersionPolicy.IVersions versionSource) throws DynamiteModule.LoadingException {
        int remoteVersion;
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versionSource.OooO0O0(context, moduleName);
        remoteVersion = versionSource.OooO00o(context, moduleName, true);
        result.remoteVersion = remoteVersion;
        int local = result.localVersion;
        if (local != 0) {
        } else if (remoteVersion == 0) {
            result.selection = 0;
            return result;
        } else
            local = 0;
        // Equal versions go to 1: local 3 and remote 3 give 1, while local 5 and remote 2 give -1.
        if (remoteVersion >= local) {
            result.selection = 1;
        } else {
            result.selection = -1;
        }
        return result;
    }
}
