// Stand-in for the listenable-future type that the ads SDK's URL loader hands back (under this package
// name in the tree), not served here: a Future of the loaded result.
package vendor.shared.concurrent.future.api;

import java.util.concurrent.Future;

public interface ResultFuture<V> extends Future<V> {
}
