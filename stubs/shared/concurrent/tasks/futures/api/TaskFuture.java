// Stand-in for the listenable-future type that the ads SDK's executors hand back (under this package
// name in the tree), not served here: a Future of the submitted task.
package shared.concurrent.tasks.futures.api;

import java.util.concurrent.Future;

public interface TaskFuture<V> extends Future<V> {
}
