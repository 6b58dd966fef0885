package com.ellaro.card;

public final class R {
    public static final class style {
        public static final int DFAppTheme = 0x7f0b00ed;
    }
    public static final class string {
        public static final int string_card_scan_time_out_message = 0x7f0a036a;
    }
    public static final class mipmap {
        public static final int dfcard_icon_scan_back = 0x7f030056;
        public static final int dfcard_scan_bank_horizontal = 0x7f030057;
        public static final int dfcard_scan_bank_vertical = 0x7f030058;
        public static final int dfcard_scan_card_flash_close = 0x7f030059;
        public static final int dfcard_scan_card_flash_open = 0x7f03005a;
    }
    public static final class layout {
        public static final int dfcard_activity_bankcard = 0x7f0400ca;
        public static final int layout_card_activity_main = 0x7f04013c;
    }
    public static final class id {
        public static final int id_cb_flash_light = 0x7f0f0674;
        public static final int id_cb_switch_orientation = 0x7f0f0510;
        public static final int id_df_mv_scan = 0x7f0f0673;
        public static final int id_flyt_rooter = 0x7f0f0671;
        public static final int id_inflate_vs_scree = 0x7f0f0678;
        public static final int id_iv_back = 0x7f0f0675;
        public static final int id_iv_debug = 0x7f0f0679;
        public static final int id_plyt_preview = 0x7f0f0672;
        public static final int id_rl_rooter = 0x7f0f0670;
        public static final int id_tv_title = 0x7f0f0676;
        public static final int id_vs_screen = 0x7f0f0677;
    }
    public static final class drawable {
        public static final int dfcard_bankcard_switch_orientation_bg = 0x7f02008d;
        public static final int dfcard_card_scan_flash_light = 0x7f02008e;
    }
    public static final class color {
        public static final int color_card_activity_title = 0x7f0e0028;
        public static final int dfcard_scan_bg = 0x7f0e0053;
        public static final int dfcard_scan_rect_angle = 0x7f0e0054;
    }
}
