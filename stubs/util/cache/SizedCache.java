// Stand-in for the size-bounded cache the measurement SDK's config manager names
// (play-services-measurement), not served here: the platform's LruCache under the name the tree
// uses; a miss is filled by create.
package util.cache;

import android.util.LruCache;

public class SizedCache extends LruCache {
    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
