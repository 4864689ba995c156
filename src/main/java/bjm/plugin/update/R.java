package bjm.plugin.update;

public final class R {
	private R() {};

	/**
	 * Resource type string
	 */
	public static final class string {
		private string() {};

		public static final int app_name = 0x7f080001;
		public static final int en_update_desc = 0x7f0800aa;
		public static final int de_update_desc = 0x7f08006f;
		public static final int fr_update_desc = 0x7f0800e5;
		public static final int jp_update_desc = 0x7f08013f;
		public static final int kr_update_desc = 0x7f08017b;
		public static final int us_update_desc = 0x7f080247;
		public static final int tw_update_desc = 0x7f08020c;
		public static final int cn_update_desc = 0x7f080033;
		public static final int cn_update_desc_mys = 0x7f080034;


		public static final int en_update_failed = 0x7f0800ac;
		public static final int de_update_failed = 0x7f080071;
		public static final int fr_update_failed = 0x7f0800e7;
		public static final int jp_update_failed = 0x7f080141;
		public static final int kr_update_failed = 0x7f08017d;
		public static final int us_update_failed = 0x7f080249;
		public static final int tw_update_failed = 0x7f08020e;
		public static final int cn_update_failed = 0x7f080036;

		public static final int en_update_error = 0x7f0800ab;
		public static final int de_update_error = 0x7f080070;
		public static final int fr_update_error = 0x7f0800e6;
		public static final int jp_update_error = 0x7f080140;
		public static final int kr_update_error = 0x7f08017c;
		public static final int us_update_error = 0x7f080248;
		public static final int tw_update_error = 0x7f08020d;
		public static final int cn_update_error = 0x7f080035;

		public static final int en_update_success = 0x7f0800ad;
		public static final int de_update_success = 0x7f080072;
		public static final int fr_update_success = 0x7f0800e8;
		public static final int jp_update_success = 0x7f080142;
		public static final int kr_update_success = 0x7f08017e;
		public static final int us_update_success = 0x7f08024a;
		public static final int tw_update_success = 0x7f08020f;
		public static final int cn_update_success = 0x7f080037;


		public static final int en_mail = 0x7f080092;
		public static final int de_mail = 0x7f080057;
		public static final int fr_mail = 0x7f0800cd;
		public static final int jp_mail = 0x7f080127;
		public static final int kr_mail = 0x7f08016c;
		public static final int us_mail = 0x7f08022f;
		public static final int tw_mail = 0x7f0801f4;
		public static final int cn_mail = 0x7f08001b;


		public static final int en_network_title = 0x7f080095;
		public static final int de_network_title = 0x7f08005a;
		public static final int fr_network_title = 0x7f0800d0;
		public static final int jp_network_title = 0x7f08012a;
		public static final int kr_network_title = 0x7f08016f;
		public static final int us_network_title = 0x7f080232;
		public static final int tw_network_title = 0x7f0801f7;
		public static final int cn_network_title = 0x7f08001e;

		public static final int en_network_failed = 0x7f080093;
		public static final int de_network_failed = 0x7f080058;
		public static final int fr_network_failed = 0x7f0800ce;
		public static final int jp_network_failed = 0x7f080128;
		public static final int kr_network_failed = 0x7f08016d;
		public static final int us_network_failed = 0x7f080230;
		public static final int tw_network_failed = 0x7f0801f5;
		public static final int cn_network_failed = 0x7f08001c;

		public static final int en_network_ok = 0x7f080094;
		public static final int de_network_ok = 0x7f080059;
		public static final int fr_network_ok = 0x7f0800cf;
		public static final int jp_network_ok = 0x7f080129;
		public static final int kr_network_ok = 0x7f08016e;
		public static final int us_network_ok = 0x7f080231;
		public static final int tw_network_ok = 0x7f0801f6;
		public static final int cn_network_ok = 0x7f08001d;

		public static final int en_no_network_msg = 0x7f080096;
		public static final int de_no_network_msg = 0x7f08005b;
		public static final int fr_no_network_msg = 0x7f0800d1;
		public static final int jp_no_network_msg = 0x7f08012b;
		public static final int kr_no_network_msg = 0x7f080170;
		public static final int us_no_network_msg = 0x7f080233;
		public static final int tw_no_network_msg = 0x7f0801f8;
		public static final int cn_no_network_msg = 0x7f08001f;

		public static final int en_look_result_title = 0x7f080091;
		public static final int de_look_result_title = 0x7f080056;
		public static final int fr_look_result_title = 0x7f0800cc;
		public static final int jp_look_result_title = 0x7f080126;
		public static final int kr_look_result_title = 0x7f08016b;
		public static final int us_look_result_title = 0x7f08022e;
		public static final int tw_look_result_title = 0x7f0801f3;
		public static final int cn_look_result_title = 0x7f08001a;

		public static final int en_txt_result_p = 0x7f0800a9;
		public static final int en_txt_result_b = 0x7f0800a7;
		public static final int en_txt_result_e = 0x7f0800a8;
		public static final int jp_txt_result_p = 0x7f08013e;
		public static final int jp_txt_result_b = 0x7f08013c;
		public static final int jp_txt_result_e = 0x7f08013d;
		public static final int kr_txt_result_p = 0x7f08017a;
		public static final int kr_txt_result_b = 0x7f080178;
		public static final int kr_txt_result_e = 0x7f080179;
		public static final int de_txt_result_p = 0x7f08006e;
		public static final int de_txt_result_b = 0x7f08006c;
		public static final int de_txt_result_e = 0x7f08006d;
		public static final int fr_txt_result_p = 0x7f0800e4;
		public static final int fr_txt_result_b = 0x7f0800e2;
		public static final int fr_txt_result_e = 0x7f0800e3;
		public static final int tw_txt_result_p = 0x7f08020b;
		public static final int tw_txt_result_b = 0x7f080209;
		public static final int tw_txt_result_e = 0x7f08020a;
		public static final int cn_txt_result_p = 0x7f080032;
		public static final int cn_txt_result_b = 0x7f080030;
		public static final int cn_txt_result_e = 0x7f080031;
		public static final int us_txt_result_p = 0x7f080246;
		public static final int us_txt_result_b = 0x7f080244;
		public static final int us_txt_result_e = 0x7f080245;

		public static final int en_desc_1 = 0x7f080087;
		public static final int de_desc_1 = 0x7f08004c;
		public static final int fr_desc_1 = 0x7f0800c2;
		public static final int jp_desc_1 = 0x7f08011b;
		public static final int kr_desc_1 = 0x7f080161;
		public static final int us_desc_1 = 0x7f080224;
		public static final int tw_desc_1 = 0x7f0801e5;
		public static final int cn_desc_1 = 0x7f08000b;

		public static final int de_btn_check_msg_result = 0x7f080045;
		public static final int en_btn_check_msg_result = 0x7f080080;
		public static final int fr_btn_check_msg_result = 0x7f0800bb;
		public static final int jp_btn_check_msg_result = 0x7f080114;
		public static final int kr_btn_check_msg_result = 0x7f08015a;
		public static final int us_btn_check_msg_result = 0x7f08021d;
		public static final int cn_btn_check_msg_result = 0x7f080003;
		public static final int tw_btn_check_msg_result = 0x7f0801de;


		public static final int en_btn_start = 0x7f080081;
		public static final int jp_btn_start = 0x7f080115;
		public static final int kr_btn_start = 0x7f08015b;
		public static final int cn_btn_start = 0x7f080004;
		public static final int us_btn_start = 0x7f08021e;
		public static final int tw_btn_start = 0x7f0801df;
		public static final int de_btn_start = 0x7f080046;
		public static final int fr_btn_start = 0x7f0800bc;

		public static final int en_btn_cancel = 0x7f08007f;
		public static final int de_btn_cancel = 0x7f080044;
		public static final int jp_btn_cancel = 0x7f080113;
		public static final int kr_btn_cancel = 0x7f080159;
		public static final int us_btn_cancel = 0x7f08021c;
		public static final int tw_btn_cancel = 0x7f0801dd;
		public static final int fr_btn_cancel = 0x7f0800ba;
		public static final int cn_btn_cancel = 0x7f080002;

		public static final int en_ed_text_error = 0x7f080089;
		public static final int de_ed_text_error = 0x7f08004e;
		public static final int fr_ed_text_error = 0x7f0800c4;
		public static final int jp_ed_text_error = 0x7f08011d;
		public static final int kr_ed_text_error = 0x7f080163;
		public static final int us_ed_text_error = 0x7f080226;
		public static final int tw_ed_text_error = 0x7f0801e7;
		public static final int cn_ed_text_error = 0x7f08000d;

		public static final int en_ed_text_hint = 0x7f08008a;
		public static final int de_ed_text_hint = 0x7f08004f;
		public static final int fr_ed_text_hint = 0x7f0800c5;
		public static final int jp_ed_text_hint = 0x7f08011e;
		public static final int kr_ed_text_hint = 0x7f080164;
		public static final int us_ed_text_hint = 0x7f080227;
		public static final int tw_ed_text_hint = 0x7f0801e8;
		public static final int cn_ed_text_hint = 0x7f08000e;
		public static final int cn_ed_text_hint_mys = 0x7f08000f;

		public static final int en_check_result_title = 0x7f080083;
		public static final int de_check_result_title = 0x7f080048;
		public static final int fr_check_result_title = 0x7f0800be;
		public static final int jp_check_result_title = 0x7f080117;
		public static final int kr_check_result_title = 0x7f08015d;
		public static final int us_check_result_title = 0x7f080220;
		public static final int tw_check_result_title = 0x7f0801e1;
		public static final int cn_check_result_title = 0x7f080006;
		public static final int cn_check_result_title_mys = 0x7f080008;


		public static final int en_check_result_title1 = 0x7f080084;
		public static final int de_check_result_title1 = 0x7f080049;
		public static final int fr_check_result_title1 = 0x7f0800bf;
		public static final int jp_check_result_title1 = 0x7f080118;
		public static final int kr_check_result_title1 = 0x7f08015e;
		public static final int us_check_result_title1 = 0x7f080221;
		public static final int tw_check_result_title1 = 0x7f0801e2;
		public static final int cn_check_result_title1 = 0x7f080007;


		public static final int en_check_index = 0x7f080082;
		public static final int de_check_index = 0x7f080047;
		public static final int fr_check_index = 0x7f0800bd;
		public static final int jp_check_index = 0x7f080116;
		public static final int kr_check_index = 0x7f08015c;
		public static final int us_check_index = 0x7f08021f;
		public static final int tw_check_index = 0x7f0801e0;
		public static final int cn_check_index = 0x7f080005;

		public static final int cn_exit_cancel = 0x7f080010;
		public static final int kr_exit_cancel = 0x7f0802f3;
		public static final int th_exit_cancel = 0x7f080342;
		public static final int tw_exit_cancel = 0x7f0801e9;
		public static final int us_exit_cancel = 0x7f08037a;
		public static final int vn_exit_cancel = 0x7f080395;

		public static final int cn_exit_confirm = 0x7f080011;
		public static final int kr_exit_confirm = 0x7f0802f4;
		public static final int th_exit_confirm = 0x7f080343;
		public static final int tw_exit_confirm = 0x7f0801ea;
		public static final int us_exit_confirm = 0x7f08037b;
		public static final int vn_exit_confirm = 0x7f080396;

		public static final int cn_exit_message = 0x7f080012;
		public static final int kr_exit_message = 0x7f0802f5;
		public static final int th_exit_message = 0x7f080344;
		public static final int tw_exit_message = 0x7f0801eb;
		public static final int us_exit_message = 0x7f08037c;
		public static final int vn_exit_message = 0x7f080397;

		public static final int cn_exit_title = 0x7f080013;
		public static final int kr_exit_title = 0x7f0802f6;
		public static final int th_exit_title = 0x7f080345;
		public static final int tw_exit_title = 0x7f0801ec;
		public static final int us_exit_title = 0x7f08037d;
		public static final int vn_exit_title = 0x7f080398;

		public static final int kr_before_permission_button_ok = 0x7f0802ef;
		public static final int kr_before_permission_msg = 0x7f0802f0;
		public static final int kr_before_permission_title = 0x7f0802f1;

		public static final int kr_over_permission_button_cancel = 0x7f0802f8;
		public static final int kr_over_permission_button_setting = 0x7f0802f9;
		public static final int kr_over_permission_msg = 0x7f0802fa;
		public static final int kr_over_permission_title = 0x7f0802fb;

		public static final int jp_game_28 = 0x7f080125;
		public static final int roundtable_version = 0x7f080321;

		public static final int en_permission_tip_msg = 0x7f0800a2;
		public static final int de_permission_tip_msg = 0x7f080067;
		public static final int fr_permission_tip_msg = 0x7f0800dd;
		public static final int jp_permission_tip_msg = 0x7f080137;
		public static final int kr_permission_tip_msg = 0x7f080300;
		public static final int us_permission_tip_msg = 0x7f08023f;
		public static final int tw_permission_tip_msg = 0x7f080204;
		public static final int cn_permission_tip_msg = 0x7f08002b;
		public static final int hk_permission_tip_msg = 0x7f0800f9;
		public static final int ja_permission_tip_msg = 0x7f08010e;
		public static final int ko_permission_tip_msg = 0x7f080154;
		public static final int mo_permission_tip_msg = 0x7f08018f;
		public static final int th_permission_tip_msg = 0x7f0801ca;
		public static final int vi_permission_tip_msg = 0x7f08025b;


		public static final int en_permission_tip_ok = 0x7f0800a3;
		public static final int de_permission_tip_ok = 0x7f080068;
		public static final int fr_permission_tip_ok = 0x7f0800de;
		public static final int jp_permission_tip_ok = 0x7f080138;
		public static final int kr_permission_tip_ok = 0x7f080301;
		public static final int us_permission_tip_ok = 0x7f080240;
		public static final int tw_permission_tip_ok = 0x7f080205;
		public static final int cn_permission_tip_ok = 0x7f08002c;
		public static final int hk_permission_tip_ok = 0x7f0800fa;
		public static final int ja_permission_tip_ok = 0x7f08010f;
		public static final int ko_permission_tip_ok = 0x7f080155;
		public static final int mo_permission_tip_ok = 0x7f080190;
		public static final int th_permission_tip_ok = 0x7f0801cb;
		public static final int vi_permission_tip_ok = 0x7f08025c;


		public static final int en_permission_guide_msg_phone = 0x7f0800a0;
		public static final int de_permission_guide_msg_phone = 0x7f080065;
		public static final int fr_permission_guide_msg_phone = 0x7f0800db;
		public static final int jp_permission_guide_msg_phone = 0x7f080135;
		public static final int kr_permission_guide_msg_phone = 0x7f0802fe;
		public static final int us_permission_guide_msg_phone = 0x7f08023d;
		public static final int tw_permission_guide_msg_phone = 0x7f080202;
		public static final int cn_permission_guide_msg_phone = 0x7f080029;
		public static final int hk_permission_guide_msg_phone = 0x7f0800f7;
		public static final int ja_permission_guide_msg_phone = 0x7f08010c;
		public static final int ko_permission_guide_msg_phone = 0x7f080152;
		public static final int mo_permission_guide_msg_phone = 0x7f08018d;
		public static final int th_permission_guide_msg_phone = 0x7f0801c8;
		public static final int vi_permission_guide_msg_phone = 0x7f080259;

		public static final int en_permission_guide_msg_sdcard = 0x7f0800a1;
		public static final int de_permission_guide_msg_sdcard = 0x7f080066;
		public static final int fr_permission_guide_msg_sdcard = 0x7f0800dc;
		public static final int jp_permission_guide_msg_sdcard = 0x7f080136;
		public static final int kr_permission_guide_msg_sdcard = 0x7f0802ff;
		public static final int us_permission_guide_msg_sdcard = 0x7f08023e;
		public static final int tw_permission_guide_msg_sdcard = 0x7f080203;
		public static final int cn_permission_guide_msg_sdcard = 0x7f08002a;
		public static final int hk_permission_guide_msg_sdcard = 0x7f0800f8;
		public static final int ja_permission_guide_msg_sdcard = 0x7f08010d;
		public static final int ko_permission_guide_msg_sdcard = 0x7f080153;
		public static final int mo_permission_guide_msg_sdcard = 0x7f08018e;
		public static final int th_permission_guide_msg_sdcard = 0x7f0801c9;
		public static final int vi_permission_guide_msg_sdcard = 0x7f08025a;


		public static final int en_permission_guide_exitGame = 0x7f08009f;
		public static final int de_permission_guide_exitGame = 0x7f080064;
		public static final int fr_permission_guide_exitGame = 0x7f0800da;
		public static final int jp_permission_guide_exitGame = 0x7f080134;
		public static final int kr_permission_guide_exitGame = 0x7f0802fd;
		public static final int us_permission_guide_exitGame = 0x7f08023c;
		public static final int tw_permission_guide_exitGame = 0x7f080201;
		public static final int cn_permission_guide_exitGame = 0x7f080028;
		public static final int hk_permission_guide_exitGame = 0x7f0800f6;
		public static final int ja_permission_guide_exitGame = 0x7f08010b;
		public static final int ko_permission_guide_exitGame = 0x7f080151;
		public static final int mo_permission_guide_exitGame = 0x7f08018c;
		public static final int th_permission_guide_exitGame = 0x7f0801c7;
		public static final int vi_permission_guide_exitGame = 0x7f080258;


		public static final int en_permission_guide_agree = 0x7f08009e;
		public static final int de_permission_guide_agree = 0x7f080063;
		public static final int fr_permission_guide_agree = 0x7f0800d9;
		public static final int jp_permission_guide_agree = 0x7f080133;
		public static final int kr_permission_guide_agree = 0x7f0802fc;
		public static final int us_permission_guide_agree = 0x7f08023b;
		public static final int tw_permission_guide_agree = 0x7f080200;
		public static final int cn_permission_guide_agree = 0x7f080027;
		public static final int hk_permission_guide_agree = 0x7f0800f5;
		public static final int ja_permission_guide_agree = 0x7f08010a;
		public static final int ko_permission_guide_agree = 0x7f080150;
		public static final int mo_permission_guide_agree = 0x7f08018b;
		public static final int th_permission_guide_agree = 0x7f0801c6;
		public static final int vi_permission_guide_agree = 0x7f080257;


		public static final int en_permission_wait_msg = 0x7f0800a4;
		public static final int de_permission_wait_msg = 0x7f080069;
		public static final int fr_permission_wait_msg = 0x7f0800df;
		public static final int jp_permission_wait_msg = 0x7f080139;
		public static final int kr_permission_wait_msg = 0x7f080302;
		public static final int us_permission_wait_msg = 0x7f080241;
		public static final int tw_permission_wait_msg = 0x7f080206;
		public static final int cn_permission_wait_msg = 0x7f08002d;
		public static final int hk_permission_wait_msg = 0x7f0800fb;
		public static final int ja_permission_wait_msg = 0x7f080110;
		public static final int ko_permission_wait_msg = 0x7f080156;
		public static final int mo_permission_wait_msg = 0x7f080191;
		public static final int th_permission_wait_msg = 0x7f0801cc;
		public static final int vi_permission_wait_msg = 0x7f08025d;


		public static final int en_permission_wait_open = 0x7f0800a6;
		public static final int de_permission_wait_open = 0x7f08006b;
		public static final int fr_permission_wait_open = 0x7f0800e1;
		public static final int jp_permission_wait_open = 0x7f08013b;
		public static final int kr_permission_wait_open = 0x7f080304;
		public static final int us_permission_wait_open = 0x7f080243;
		public static final int tw_permission_wait_open = 0x7f080208;
		public static final int cn_permission_wait_open = 0x7f08002f;
		public static final int hk_permission_wait_open = 0x7f0800fd;
		public static final int ja_permission_wait_open = 0x7f080112;
		public static final int ko_permission_wait_open = 0x7f080158;
		public static final int mo_permission_wait_open = 0x7f080193;
		public static final int th_permission_wait_open = 0x7f0801ce;
		public static final int vi_permission_wait_open = 0x7f08025f;


		public static final int en_permission_wait_no = 0x7f0800a5;
		public static final int de_permission_wait_no = 0x7f08006a;
		public static final int fr_permission_wait_no = 0x7f0800e0;
		public static final int jp_permission_wait_no = 0x7f08013a;
		public static final int kr_permission_wait_no = 0x7f080303;
		public static final int us_permission_wait_no = 0x7f080242;
		public static final int tw_permission_wait_no = 0x7f080207;
		public static final int cn_permission_wait_no = 0x7f08002e;
		public static final int hk_permission_wait_no = 0x7f0800fc;
		public static final int ja_permission_wait_no = 0x7f080111;
		public static final int ko_permission_wait_no = 0x7f080157;
		public static final int mo_permission_wait_no = 0x7f080192;
		public static final int th_permission_wait_no = 0x7f0801cd;
		public static final int vi_permission_wait_no = 0x7f08025e;

		public static final int permission_msg_zh = 0x7f0801a3;
		public static final int permission_msg_ko = 0x7f08031b;
		public static final int permission_msg_ja = 0x7f08031a;
		public static final int permission_msg_th = 0x7f08031c;
		public static final int permission_msg_us = 0x7f08031d;
		public static final int permission_msg_vi = 0x7f08031e;
		public static final int permission_msg_tw = 0x7f0801a2;


		public static final int en_yc_update_title = 0x7f0800b8;
		public static final int de_yc_update_title = 0x7f08007d;
		public static final int fr_yc_update_title = 0x7f0800f3;
		public static final int jp_yc_update_title = 0x7f08014d;
		public static final int kr_yc_update_title = 0x7f080189;
		public static final int us_yc_update_title = 0x7f080255;
		public static final int tw_yc_update_title = 0x7f08021a;
		public static final int cn_yc_update_title = 0x7f080042;
		public static final int hk_yc_update_title = 0x7f080108;
		public static final int mo_yc_update_title = 0x7f08019e;
		public static final int th_yc_update_title = 0x7f0801d9;
		public static final int vn_yc_update_title = 0x7f08027a;

		public static final int en_yc_update_desc = 0x7f0800b2;
		public static final int de_yc_update_desc = 0x7f080077;
		public static final int fr_yc_update_desc = 0x7f0800ed;
		public static final int jp_yc_update_desc = 0x7f080147;
		public static final int kr_yc_update_desc = 0x7f080183;
		public static final int us_yc_update_desc = 0x7f08024f;
		public static final int tw_yc_update_desc = 0x7f080214;
		public static final int cn_yc_update_desc = 0x7f08003c;
		public static final int hk_yc_update_desc = 0x7f080102;
		public static final int mo_yc_update_desc = 0x7f080198;
		public static final int th_yc_update_desc = 0x7f0801d3;
		public static final int vn_yc_update_desc = 0x7f080274;

		public static final int en_yc_update_connected_timeout = 0x7f0800b1;
		public static final int de_yc_update_connected_timeout = 0x7f080076;
		public static final int fr_yc_update_connected_timeout = 0x7f0800ec;
		public static final int jp_yc_update_connected_timeout = 0x7f080146;
		public static final int kr_yc_update_connected_timeout = 0x7f080182;
		public static final int us_yc_update_connected_timeout = 0x7f08024e;
		public static final int tw_yc_update_connected_timeout = 0x7f080213;
		public static final int cn_yc_update_connected_timeout = 0x7f08003b;
		public static final int hk_yc_update_connected_timeout = 0x7f080101;
		public static final int mo_yc_update_connected_timeout = 0x7f080197;
		public static final int th_yc_update_connected_timeout = 0x7f0801d2;
		public static final int vn_yc_update_connected_timeout = 0x7f080273;

		public static final int en_yc_update_download_url_error = 0x7f0800b3;
		public static final int de_yc_update_download_url_error = 0x7f080078;
		public static final int fr_yc_update_download_url_error = 0x7f0800ee;
		public static final int jp_yc_update_download_url_error = 0x7f080148;
		public static final int kr_yc_update_download_url_error = 0x7f080184;
		public static final int us_yc_update_download_url_error = 0x7f080250;
		public static final int tw_yc_update_download_url_error = 0x7f080215;
		public static final int cn_yc_update_download_url_error = 0x7f08003d;
		public static final int hk_yc_update_download_url_error = 0x7f080103;
		public static final int mo_yc_update_download_url_error = 0x7f080199;
		public static final int th_yc_update_download_url_error = 0x7f0801d4;
		public static final int vn_yc_update_download_url_error = 0x7f080275;

		public static final int en_yc_update_autoupdate_failed = 0x7f0800ae;
		public static final int de_yc_update_autoupdate_failed = 0x7f080073;
		public static final int fr_yc_update_autoupdate_failed = 0x7f0800e9;
		public static final int jp_yc_update_autoupdate_failed = 0x7f080143;
		public static final int kr_yc_update_autoupdate_failed = 0x7f08017f;
		public static final int us_yc_update_autoupdate_failed = 0x7f08024b;
		public static final int tw_yc_update_autoupdate_failed = 0x7f080210;
		public static final int cn_yc_update_autoupdate_failed = 0x7f080038;
		public static final int hk_yc_update_autoupdate_failed = 0x7f0800fe;
		public static final int mo_yc_update_autoupdate_failed = 0x7f080194;
		public static final int th_yc_update_autoupdate_failed = 0x7f0801cf;
		public static final int vn_yc_update_autoupdate_failed = 0x7f080270;

		public static final int en_yc_update_working = 0x7f0800b9;
		public static final int de_yc_update_working = 0x7f08007e;
		public static final int fr_yc_update_working = 0x7f0800f4;
		public static final int jp_yc_update_working = 0x7f08014e;
		public static final int kr_yc_update_working = 0x7f08018a;
		public static final int us_yc_update_working = 0x7f080256;
		public static final int tw_yc_update_working = 0x7f08021b;
		public static final int cn_yc_update_working = 0x7f080043;
		public static final int hk_yc_update_working = 0x7f080109;
		public static final int mo_yc_update_working = 0x7f08019f;
		public static final int th_yc_update_working = 0x7f0801da;
		public static final int vn_yc_update_working = 0x7f08027b;

		public static final int en_yc_update_error_desc = 0x7f0800b6;
		public static final int de_yc_update_error_desc = 0x7f08007b;
		public static final int fr_yc_update_error_desc = 0x7f0800f1;
		public static final int jp_yc_update_error_desc = 0x7f08014b;
		public static final int kr_yc_update_error_desc = 0x7f080187;
		public static final int us_yc_update_error_desc = 0x7f080253;
		public static final int tw_yc_update_error_desc = 0x7f080218;
		public static final int cn_yc_update_error_desc = 0x7f080040;
		public static final int hk_yc_update_error_desc = 0x7f080106;
		public static final int mo_yc_update_error_desc = 0x7f08019c;
		public static final int th_yc_update_error_desc = 0x7f0801d7;
		public static final int vn_yc_update_error_desc = 0x7f080278;

		public static final int en_yc_update_button1 = 0x7f0800af;
		public static final int de_yc_update_button1 = 0x7f080074;
		public static final int fr_yc_update_button1 = 0x7f0800ea;
		public static final int jp_yc_update_button1 = 0x7f080144;
		public static final int kr_yc_update_button1 = 0x7f080180;
		public static final int us_yc_update_button1 = 0x7f08024c;
		public static final int tw_yc_update_button1 = 0x7f080211;
		public static final int cn_yc_update_button1 = 0x7f080039;
		public static final int hk_yc_update_button1 = 0x7f0800ff;
		public static final int mo_yc_update_button1 = 0x7f080195;
		public static final int th_yc_update_button1 = 0x7f0801d0;
		public static final int vn_yc_update_button1 = 0x7f080271;

		public static final int en_yc_update_button2 = 0x7f0800b0;
		public static final int de_yc_update_button2 = 0x7f080075;
		public static final int fr_yc_update_button2 = 0x7f0800eb;
		public static final int jp_yc_update_button2 = 0x7f080145;
		public static final int kr_yc_update_button2 = 0x7f080181;
		public static final int us_yc_update_button2 = 0x7f08024d;
		public static final int tw_yc_update_button2 = 0x7f080212;
		public static final int cn_yc_update_button2 = 0x7f08003a;
		public static final int hk_yc_update_button2 = 0x7f080100;
		public static final int mo_yc_update_button2 = 0x7f080196;
		public static final int th_yc_update_button2 = 0x7f0801d1;
		public static final int vn_yc_update_button2 = 0x7f080272;

		public static final int en_yc_update_error_button1 = 0x7f0800b4;
		public static final int de_yc_update_error_button1 = 0x7f080079;
		public static final int fr_yc_update_error_button1 = 0x7f0800ef;
		public static final int jp_yc_update_error_button1 = 0x7f080149;
		public static final int kr_yc_update_error_button1 = 0x7f080185;
		public static final int us_yc_update_error_button1 = 0x7f080251;
		public static final int tw_yc_update_error_button1 = 0x7f080216;
		public static final int cn_yc_update_error_button1 = 0x7f08003e;
		public static final int hk_yc_update_error_button1 = 0x7f080104;
		public static final int mo_yc_update_error_button1 = 0x7f08019a;
		public static final int th_yc_update_error_button1 = 0x7f0801d5;
		public static final int vn_yc_update_error_button1 = 0x7f080276;

		public static final int en_yc_update_error_button2 = 0x7f0800b5;
		public static final int de_yc_update_error_button2 = 0x7f08007a;
		public static final int fr_yc_update_error_button2 = 0x7f0800f0;
		public static final int jp_yc_update_error_button2 = 0x7f08014a;
		public static final int kr_yc_update_error_button2 = 0x7f080186;
		public static final int us_yc_update_error_button2 = 0x7f080252;
		public static final int tw_yc_update_error_button2 = 0x7f080217;
		public static final int cn_yc_update_error_button2 = 0x7f08003f;
		public static final int hk_yc_update_error_button2 = 0x7f080105;
		public static final int mo_yc_update_error_button2 = 0x7f08019b;
		public static final int th_yc_update_error_button2 = 0x7f0801d6;
		public static final int vn_yc_update_error_button2 = 0x7f080277;

		public static final int en_yc_update_opentype = 0x7f0800b7;
		public static final int de_yc_update_opentype = 0x7f08007c;
		public static final int fr_yc_update_opentype = 0x7f0800f2;
		public static final int jp_yc_update_opentype = 0x7f08014c;
		public static final int kr_yc_update_opentype = 0x7f080188;
		public static final int us_yc_update_opentype = 0x7f080254;
		public static final int tw_yc_update_opentype = 0x7f080219;
		public static final int cn_yc_update_opentype = 0x7f080041;
		public static final int hk_yc_update_opentype = 0x7f080107;
		public static final int mo_yc_update_opentype = 0x7f08019d;
		public static final int th_yc_update_opentype = 0x7f0801d8;
		public static final int vn_yc_update_opentype = 0x7f080279;

	}
	
	/**
	 * Resource type layout
	 */
	public static final class layout {
		private layout() {};
		public static final int ft_tipsdialog_base_dialog = 0x7f050030;

	}

	/**
	 * Resource type style
	 */
	public static final class style {
		private style() {};
		public static final int common_theme = 0x7f09016b;
		public static final int ft_tipsdialog_basestyle_Dialog = 0x7f09016e;
		public static final int roundtable_splashDialog = 0x7f09016f;

	}

	/**
	 * Resource type id
	 */
	public static final class id {
		private id() {};
		public static final int ft_tipsdialog_no_back_positiveButton = 0x7f040095;
		public static final int ft_tipsdialog_no_back_negativeButton = 0x7f040094;
		public static final int ft_tipsdialog_no_back_message = 0x7f040093;
		public static final int ft_tipsdialog_no_back_title = 0x7f040096;
		public static final int ft_tipsdialog_no_back_content = 0x7f040092;
		public static final int ft_tipsdialog_divide_ngandpt = 0x7f040091;

	}

	/**
	 * Resource type color
	 */
	public static final class color {
		private color() {};
		public static final int colorBackground = 0x7f02002b;

	}
}
