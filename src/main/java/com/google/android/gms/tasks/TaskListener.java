/*
 * Combines the success, failure and cancel listener interfaces into one type, which LatchListener
 * implements.
 */
package com.google.android.gms.tasks;

interface TaskListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
