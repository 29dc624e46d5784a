/*
 * Uses the same holder idiom: the single instance is built once, when Holder.INSTANCE is first
 * read, under the JVM's class-initialization lock.
 */
package com.mivorio.dev649829.app704551;

/**
 * Created when MivorioApplication.onCreate first reads Holder.INSTANCE, after the ad loader starts.
 */
public final class LateInitSingleton {

    public static final class Holder {
        public static final LateInitSingleton INSTANCE = new LateInitSingleton();
    }

    private LateInitSingleton() {
    }
}
