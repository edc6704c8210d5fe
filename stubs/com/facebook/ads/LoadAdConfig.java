// Stand-in for Facebook Audience Network's per-ad load config builders, shared by all ad types: no ad server is reached.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {

    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
