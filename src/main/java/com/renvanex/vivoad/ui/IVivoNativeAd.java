/*
 * Contract for a shown native ad, with a deferred and an immediate close.
 */
package com.renvanex.vivoad.ui;

public interface IVivoNativeAd {
    void closeAd();
    void closeAdImmediate();
}
