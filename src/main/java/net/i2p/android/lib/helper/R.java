package net.i2p.android.lib.helper;

public final class R {
    public static final class string {
        public static final int app_name = 2131624009;
        public static final int install_i2p_android;
        public static final int market_i2p_android;
        public static final int no;
        public static final int start_i2p_android;
        public static final int would_you_like_to_start_i2p_android;
        public static final int yes;
        public static final int you_must_have_i2p_android;

        static {
            install_i2p_android = 2131624122;
            market_i2p_android = 2131624140;
            no = 2131624170;
            start_i2p_android = 2131624246;
            would_you_like_to_start_i2p_android = 2131624298;
            yes = 2131624300;
            you_must_have_i2p_android = 2131624301;
        }
    }
}
