// Stand-in for the sub-account protocol's answer: the pop mode, the account and the user's membership.
package net.ihago.base.api.subaccount;

public class GetMySubAccountInfoResp {
    public int pop_modeValue;
    public Info info = new Info();
    public Member member = new Member(false);

    public static class Info {
        public String sub_account_id = "";
    }

    /** The default instance stands for "not a member". */
    public static class Member {
        private final boolean isMember;

        public Member(boolean isMember) {
            this.isMember = isMember;
        }

        public boolean __isDefaultInstance() {
            return !isMember;
        }
    }
}
