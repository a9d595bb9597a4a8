/*
 * Checks the task API in two ways. First, completing a TaskCompletionSource must hand its result
 * or exception to listeners and continuations, and these must run only through the executor they
 * were given. The first test uses an executor that merely queues runnables, so it can prove
 * nothing ran during setResult or setException and then drain the queue by hand. Second,
 * Tasks.await must block a thread until the task completes; that test completes a task from a
 * scheduler thread while a worker waits on it.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskCompletionSourceTest {

    @Test
    public void resultAndExceptionReachListenersAndContinuationsOnTheExecutor() throws Exception {
        List<String> calls = new ArrayList<>();
        List<Runnable> queued = new ArrayList<>();
        // This executor queues instead of running, so every callback waits until a drain loop
        // below runs it.
        Executor executor = queued::add;

        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        ok.getTask().addOnSuccessListener(executor, r -> calls.add("success:" + r));
        ok.getTask().addOnCompleteListener(executor, t -> calls.add("complete:" + t.isSuccessful()));
        Task<Integer> length = ok.getTask().continueWith(executor, t -> t.getResult().length());
        Task<String> chained = ok.getTask().onSuccessTask(executor, r -> Tasks.forResult(r + "!"));
        ok.setResult("id");
        assertTrue(calls.isEmpty());
        // The loop runs the queue in FIFO order and rechecks the list each pass, so runnables
        // added while draining also run.
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
        assertEquals(List.of("success:id", "complete:true"), calls);
        // continueWith maps the result "id" to its length, 2.
        assertEquals(Integer.valueOf(2), length.getResult());
        assertEquals("id!", chained.getResult());

        TaskCompletionSource<String> bad = new TaskCompletionSource<>();
        Exception boom = new IllegalStateException("boom");
        List<Exception> failures = new ArrayList<>();
        bad.getTask().addOnFailureListener(executor, failures::add);
        Task<String> recovered = bad.getTask().continueWithTask(executor, t -> Tasks.forResult(t.getException().getMessage()));
        Task<String> skipped = bad.getTask().onSuccessTask(executor, r -> Tasks.forResult("never"));
        bad.setException(boom);
        // Once the exception is set, a later trySetResult is refused and returns false.
        assertFalse(bad.trySetResult("late"));
        while (!queued.isEmpty()) {
            queued.remove(0).run();
        }
        assertEquals(List.of(boom), failures);
        assertEquals("boom", recovered.getResult());
        // onSuccessTask skips its function on failure and passes the very same exception object
        // on.
        assertSame(boom, skipped.getException());
    }

    @Test
    public void awaitBlocksUntilAnotherThreadCompletes() throws Exception {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Completes the task about 50 ms later on a scheduler thread while the worker is blocked
        // in await.
        Executors.newSingleThreadScheduledExecutor().schedule(() -> source.setResult("done"), 50, TimeUnit.MILLISECONDS);
        String[] result = new String[1];
        Exception[] failure = new Exception[1];
        // One-element arrays carry values out of the lambda, which can only capture effectively
        // final locals.
        Thread worker = new Thread(() -> {
            try {
                result[0] = Tasks.await(source.getTask(), 5, TimeUnit.SECONDS);
                // Awaiting a task that already failed throws ExecutionException, which the catch
                // stores in failure[0].
                Tasks.await(Tasks.forException(new RuntimeException("x")));
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertEquals("done", result[0]);
        assertTrue(failure[0] instanceof ExecutionException);
    }
}
