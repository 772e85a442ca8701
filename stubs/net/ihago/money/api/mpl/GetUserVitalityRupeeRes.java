// Stand-in for the money server's answer with the user's remaining MPL limits.
package net.ihago.money.api.mpl;

public class GetUserVitalityRupeeRes {
    public Integer limit_vitality;
    public Integer limit_rupee;

    public GetUserVitalityRupeeRes(Integer limit_vitality, Integer limit_rupee) {
        this.limit_vitality = limit_vitality;
        this.limit_rupee = limit_rupee;
    }
}
