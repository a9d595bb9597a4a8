/*
 * Picks between two module versions reported by an IVersions source and stores both in a
 * SelectionResult. It sets selection to 0 when both versions are zero, to -1 when localVersion is
 * at least remoteVersion, and to 1 otherwise.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class OooOOO implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName,
            DynamiteModule.VersionPolicy.IVersions versionSource) throws DynamiteModule.LoadingException {
        int remoteVersion;
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versionSource.OooO0O0(context, moduleName);
        // The remote query always passes true here, whatever localVersion turned out to be.
        remoteVersion = versionSource.OooO00o(context, moduleName, true);
        result.remoteVersion = remoteVersion;
        int local = result.localVersion;
        if (local != 0) {
        } else if (remoteVersion == 0) {
            result.selection = 0;
            return result;
        } else
            local = 0;
        // Ties go to -1: local 4 and remote 4 give -1, while local 0 and remote 3 give 1.
        if (local >= remoteVersion) {
            result.selection = -1;
        } else {
            result.selection = 1;
        }
        return result;
    }
}
