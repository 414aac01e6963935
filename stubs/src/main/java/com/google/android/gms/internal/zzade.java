package com.google.android.gms.internal;

/** Stand-in for a Google Play Services internal class that zzadf calls; it does nothing. */
final class zzade {

    static void access$5800(zzade host, int value) {
    }
}
