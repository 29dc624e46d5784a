/*
 * Uses the holder idiom: the private constructor runs once, on first access to Holder.INSTANCE,
 * and JVM class initialization makes that thread-safe.
 */
package com.mivorio.dev649829.app704551;

/**
 * Created when MivorioApplication.onCreate first reads Holder.INSTANCE, before the ad loader starts.
 */
public final class EarlyInitSingleton {

    public static final class Holder {
        public static final EarlyInitSingleton INSTANCE = new EarlyInitSingleton();
    }

    private EarlyInitSingleton() {
    }
}
