package com.yw.lib.view.propocol;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int bg_protocol_splash = 2131099732;
        private drawable() {}

        public static final int sy_tg2_switch_switch_btn = 2131099790;

        public static final int sy_tg2_bg = 2131099788;

        public static final int sy_tg2_bg2 = 2131099789;

        public static final int wx_user_guidance_bg = 2131099795;

        public static final int sy_switch_cancel_btn = 2131099786;

        public static final int wx_user_guidance_btn_agree_bg = 2131099796;

        public static final int wx_user_guidance_btn_disagree_bg = 2131099797;

        public static final int wx_user_guidance_dhcl_bg = 2131099798;

        public static final int wxsy_dhmx_agree = 2131099800;

        public static final int wxsy_dhmx_bg = 2131099801;

        public static final int wxsy_dhmx_personmsg_text = 2131099803;

        public static final int wxsy_dhmx_refuse = 2131099804;

        public static final int sy_btn_ysmdsl_left = 2131099766;

        public static final int sy_btn_ysmdsl_right = 2131099767;

        public static final int sy_btn_dhcl_left = 2131099761;

        public static final int sy_btn_dhcl_right = 2131099762;

        public static final int shape_exit_ysmdsl = 2131099750;

        public static final int shape_text_dhmx = 2131099755;

        public static final int sy_line_dhcl = 2131099781;

        public static final int sy_line_ysmdsl = 2131099782;

        public static final int sy_tg2_white = 2131099791;
    }

    public static final class id {
        private id() {}

        public static final int tv_content = 2131165442;

        public static final int btn_agree = 2131165232;

        public static final int btn_refuse = 2131165235;

        public static final int wx_protocol_container_top_view = 2131165464;

        public static final int wx_protocol_container = 2131165463;

        public static final int mi_btn_close = 2131165319;

        public static final int yw_mi_web_view = 2131165466;

        public static final int ll_guidance = 2131165312;
        public static final int ll_guidance_bottom = 2131165313;
        public static final int ll_guidance_content = 2131165314;
        public static final int tx_title = 2131165447;
        public static final int sl_guidance_content = 2131165371;
    }

    public static final class layout {
        private layout() {}

        public static final int wx_lib_protocol_container = 2131296318;

        public static final int iyw_lib_view_user_protocol =       2131296285;
        public static final int iyw_lib_view_protocol_web =   2131296284;

        public static final int wx_lib_view_guidance = 2131296319;
        public static final int wx_lib_view_guidance_dhcl = 2131296320;
        public static final int wx_lib_view_guidance_disagree_tip_dhcl = 2131296323;
        public static final int wx_lib_view_guidance_dhmx = 2131296321;
        public static final int wx_lib_view_guidance_disagree_tip_dhmx = 2131296324;
        public static final int wx_lib_view_guidance_disagree_tip_ysmdsl = 2131296326;
        public static final int wx_lib_view_guidance_disagree_tip = 2131296322;
        public static final int wx_lib_view_guidance_ysmdsl = 2131296328;
    }

    public static final class string {
        public static final int wx_person_provider_guidance_welcome_msg = 2131427388;
        public static final int wx_person_provider_guidance_disagree_msg = 2131427386;
        public static final int wx_person_provider_guidance_protocol_msg = 2131427387;
        private string() {}
    }

    public static final class style {
        private style() {}
        public static final int user_protocol_activity = 2131493219;
        public static final int user_protocol_splash_activity = 2131493220;
    }

    public static final class color {
        private color() {}
        public static final int default_background_color = 2130968617;
        public static final int wx_default_primary_color = 2130968679;

        public static final int wx_default_transparency_color = 2130968680;

        public static final int sy_switch_continue_default = 2130968670;

        public static final int sy_switch_continue_pressed = 2130968671;
    }
    public static final class dimen {
        private dimen() {}
        public static final int wx_default_smali_window_corner_radius = 2131034236;
    }
}
