package com.lanneza.third.fx.mohe;

public final class R {
	private R() {}

	public static final class color {
		private color() {}

		public static final int colorAccent = 0x7f040026;
		public static final int colorPrimary = 0x7f040027;
		public static final int colorPrimaryDark = 0x7f040028;
		public static final int transparent = 0x7f040089;
	}

	public static final class dimen {
		private dimen() {}

		public static final int activity_horizontal_margin = 0x7f0500c2;
		public static final int activity_vertical_margin = 0x7f0500cc;
	}

	public static final class id {
		private id() {}

		public static final int btn_config_switch = 0x7f070137;
		public static final int btn_config_switch_platform = 0x7f070152;
		public static final int btn_float_dismiss = 0x7f070121;
		public static final int btn_float_show = 0x7f07012c;
		public static final int btn_host_show = 0x7f070165;
		public static final int btn_host_show_platform = 0x7f07011d;
		public static final int btn_login = 0x7f070139;
		public static final int btn_logout = 0x7f070133;
		public static final int btn_pay = 0x7f070120;
		public static final int btn_report = 0x7f07015e;
		public static final int btn_report_create_role = 0x7f07014b;
		public static final int btn_report_create_role_page = 0x7f070160;
		public static final int btn_report_enter_game = 0x7f070145;
		public static final int btn_report_server_page = 0x7f07014c;
		public static final int btn_report_upgrade_level = 0x7f070156;
		public static final int btn_splash = 0x7f070146;
		public static final int btn_stimulate_ad = 0x7f070123;
		public static final int btn_switch_account = 0x7f07015f;
		public static final int btn_vip = 0x7f070162;
		public static final int btn_vip_check = 0x7f07014e;
		public static final int edit_level = 0x7f07013b;
		public static final int edit_money = 0x7f070163;
	}

	public static final class layout {
		private layout() {}

		public static final int wxfx_activity_main = 0x7f090051;
	}

	public static final class mipmap {
		private mipmap() {}

		public static final int ic_launcher = 0x7f0a0000;
	}

	public static final class string {
		private string() {}

		public static final int app_name = 0x7f0b0029;
		public static final int fx_app_name = 0x7f0b0067;
		public static final int sy_demo_btn_Splash = 0x7f0b005c;
		public static final int sy_demo_btn_ad_up_data = 0x7f0b0053;
		public static final int sy_demo_btn_enter_game = 0x7f0b0046;
		public static final int sy_demo_btn_float_dismiss = 0x7f0b0044;
		public static final int sy_demo_btn_float_show = 0x7f0b0058;
		public static final int sy_demo_btn_host_show = 0x7f0b0043;
		public static final int sy_demo_btn_host_show_platform = 0x7f0b0068;
		public static final int sy_demo_btn_login = 0x7f0b0054;
		public static final int sy_demo_btn_logout = 0x7f0b0048;
		public static final int sy_demo_btn_pay = 0x7f0b004d;
		public static final int sy_demo_btn_pay_success_report = 0x7f0b0059;
		public static final int sy_demo_btn_platform_release = 0x7f0b0066;
		public static final int sy_demo_btn_release = 0x7f0b0045;
		public static final int sy_demo_btn_report_long = 0x7f0b0063;
		public static final int sy_demo_btn_role_create = 0x7f0b004f;
		public static final int sy_demo_btn_role_create_page = 0x7f0b0057;
		public static final int sy_demo_btn_role_up_level = 0x7f0b005e;
		public static final int sy_demo_btn_server_select = 0x7f0b004c;
		public static final int sy_demo_btn_switch_account = 0x7f0b004a;
		public static final int sy_demo_edit_default_Level = 0x7f0b0041;
		public static final int sy_demo_edit_default_money = 0x7f0b0051;
		public static final int sy_demo_edit_level_default_hint = 0x7f0b0065;
		public static final int sy_demo_edit_money_default_hint = 0x7f0b0050;
		public static final int sy_demo_vip = 0x7f0b004e;
		public static final int sy_demo_vip_check = 0x7f0b0060;
		public static final int sy_xml_Perm_test = 0x7f0b005b;
	}

	public static final class style {
		private style() {}

		public static final int AppBaseTheme = 0x7f0c01c1;
		public static final int AppTheme = 0x7f0c0006;
		public static final int Theme_Sdk_FullScreen = 0x7f0c0166;
	}
}
