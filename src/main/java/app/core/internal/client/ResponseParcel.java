/*
 * Member-less final class that StateCallback.onResponse receives as a response.
 */
package app.core.internal.client;

public final class ResponseParcel {
}
