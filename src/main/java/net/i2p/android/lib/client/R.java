package net.i2p.android.lib.client;

public final class R {
    public static final class string {
        public static final int app_name = 2131624009;
        public static final int install_i2p_android = 2131624122;
        public static final int market_i2p_android = 2131624140;
        public static final int no = 2131624170;
        public static final int start_i2p_android = 2131624246;
        public static final int would_you_like_to_start_i2p_android = 2131624298;
        public static final int yes = 2131624300;
        public static final int you_must_have_i2p_android = 2131624301;
    }
}
