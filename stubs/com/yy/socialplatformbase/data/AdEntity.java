// Stand-in for the ad SDK's loaded ad: the ad id it was loaded for.
package com.yy.socialplatformbase.data;

public class AdEntity {
    public final int adId;

    public AdEntity(int adId) {
        this.adId = adId;
    }

    @Override
    public String toString() {
        return "AdEntity(adId=" + adId + ")";
    }
}
