/*
 * Runnable that passes its stored zzade and the value 1 to zzade.access$5800.
 */
package com.google.android.gms.internal;

final class zzadf implements Runnable {

    zzadf(zzade host) {
        zzcvc = host;
    }

    @Override
    public final void run() {
        zzade.access$5800(zzcvc, 1);
    }

    private zzade zzcvc;
}
