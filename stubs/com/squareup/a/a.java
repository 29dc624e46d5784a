package com.squareup.a;

/**
 * Stand-in for a leak watcher under its shortened name: the static field a is the watcher that
 * watches nothing, as where no leak watching is installed.
 */
public final class a {
    public static final a a = new a();

    private a() {
    }
}
