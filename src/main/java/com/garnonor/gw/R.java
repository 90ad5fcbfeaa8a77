package com.garnonor.gw;

public final class R {

	public static final class anim {
        public static final int anim_enter=0x7f080000;
	public static final int anim_exit=0x7f080001;
	public static final int back_enter=0x7f080002;
	public static final int back_exit=0x7f080003;
	public static final int phone_progress_round=0x7f080004;
	}
        
        public static final class array { 
           public static final int customer_answer=0x7f090001;
	public static final int customer_question=0x7f090000;
	public static final int customer_question_pay_type=0x7f090003;
	public static final int customer_question_type=0x7f090002;
	public static final int ui_customer_answer_payment=0x7f090004;
        }
        
      
	public static final class attr {
		public static final int roundHeight=0x7f010001;
		public static final int roundWidth=0x7f010000;
        }
        
	public static final class color {
		public static final int bg_head_normal=0x7f040030;
		public static final int bg_head_press=0x7f040031;
		public static final int bg_item_contacts_list_normal=0x7f04002b;
		public static final int bg_item_contacts_list_press=0x7f04002c;
		public static final int bg_item_customer_problem=0x7f04002d;
		public static final int bg_item_pay_list_normal=0x7f04002e;
		public static final int bg_item_pay_list_press=0x7f04002f;
		public static final int actionsheet_blue=0x7f040032;
		public static final int alertdialog_line=0x7f040033;
		public static final int black=0x7f040034;
		public static final int cg_bg=0x7f04000a;
		public static final int cg_color_000000=0x7f04000c;
		public static final int cg_color_0066cc=0x7f040017;
		public static final int cg_color_2472d2=0x7f040027;
		public static final int cg_color_2764af=0x7f040013;
		public static final int cg_color_2f2f2f=0x7f040029;
		public static final int cg_color_333333=0x7f04000d;
		public static final int cg_color_5c5c5c=0x7f040014;
		public static final int cg_color_61B11F=0x7f04001c;
		public static final int cg_color_666666=0x7f040010;
		public static final int cg_color_6e6e6e=0x7f040021;
		public static final int cg_color_787878=0x7f040024;
		public static final int cg_color_838383=0x7f040015;
		public static final int cg_color_999999=0x7f04000f;
		public static final int cg_color_9c9c9c=0x7f04001a;
		public static final int cg_color_CEF6FE=0x7f04001f;
		public static final int cg_color_a9a9a9=0x7f040020;
		public static final int cg_color_abc5e3=0x7f040028;
		public static final int cg_color_c0c1c2=0x7f040012;
		public static final int cg_color_cc3300=0x7f04000e;
		public static final int cg_color_d0d0d0=0x7f040011;
		public static final int cg_color_e38c04=0x7f04001b;
		public static final int cg_color_e40112=0x7f040023;
		public static final int cg_color_f0b729=0x7f04000b;
		public static final int cg_color_f6f6f6=0x7f040019;
		public static final int cg_color_f84852=0x7f040026;
		public static final int cg_color_fd711d=0x7f04001d;
		public static final int cg_color_fdf2db=0x7f040016;
		public static final int cg_color_ff3300=0x7f040018;
		public static final int cg_color_ff6e04=0x7f04001e;
		public static final int cg_color_ffa312=0x7f040025;
		public static final int cg_color_ffffff=0x7f040022;
		public static final int cg_gamesdk_black=0x7f040006;
		public static final int cg_gamesdk_gray=0x7f040009;
		public static final int cg_gamesdk_orange=0x7f040007;
		public static final int cg_gamesdk_white=0x7f040005;
		public static final int cg_gamesdk_yellow=0x7f040008;
		public static final int cg_transparent=0x7f040004;
		public static final int enable=0x7f040039;
		public static final int gold=0x7f040036;
		public static final int login_highlighted=0x7f040040;
		public static final int login_normal=0x7f04003f;
		public static final int login_way_txt_black=0x7f040002;
		
                public static final int login_way_txt_gray=0x7f040003;
		public static final int login_way_txt_white=0x7f040001;
		public static final int pay_statu_ok=0x7f04003a;
		public static final int pay_status_pending=0x7f04003c;
		
                public static final int pay_status_wrong=0x7f04003b;
		public static final int pull_refresh_textview=0x7f040035;
		public static final int quikly_login_highlighted=0x7f040042;
		public static final int quikly_login_normal=0x7f040041;
		
                public static final int register_highlighted=0x7f04003e;
		public static final int register_normal=0x7f04003d;
	public static final int text_color=0x7f04002a;
	public static final int toolbar_color_333333=0x7f040038;
	public static final int transparent=0x7f040037;
	public static final int trans=0x7f040000;
	}
	
        public static final class dimen {
		public static final int text_size_10_dp=0x7f0a000d;
		public static final int text_size_10_sp=0x7f0a0004;
		public static final int text_size_11_sp=0x7f0a0005;
		public static final int text_size_12_dp=0x7f0a000e;
		public static final int text_size_12_sp=0x7f0a0006;
		public static final int text_size_14_dp=0x7f0a000f;
	public static final int text_size_14_sp=0x7f0a0007;
	public static final int text_size_16_dp=0x7f0a0010;
	
        public static final int text_size_16_sp=0x7f0a0008;
	public static final int text_size_18_dp=0x7f0a0011;
	public static final int text_size_18_sp=0x7f0a0009;
	
        public static final int text_size_20_dp=0x7f0a0012;
	public static final int text_size_20_sp=0x7f0a000a;
	public static final int text_size_22_dp=0x7f0a0013;
	
        public static final int text_size_22_sp=0x7f0a000b;
	public static final int text_size_24_dp=0x7f0a0014;
	public static final int text_size_24_sp=0x7f0a000c;
	public static final int text_size_26_dp=0x7f0a0015;
	
        public static final int text_size_36_dp=0x7f0a0016;
	public static final int text_size_40_dp=0x7f0a0017;
	public static final int text_size_6_dp=0x7f0a0001;
	public static final int text_size_8_dp=0x7f0a0003;
	
        public static final int text_size_8_sp=0x7f0a0002;
	public static final int titlebar_text_size=0x7f0a0000;
	public static final int toolbar_height=0x7f0a0018;
	}

	public static final class drawable {
		public static final int alert_bg=0x7f02000a;
		public static final int alert_btn_left_pressed=0x7f02000b;
		
                public static final int alert_btn_right_pressed=0x7f02000c;
		public static final int alertdialog_left_selector=0x7f02000d;
		public static final int alertdialog_right_selector=0x7f02000e;
		public static final int arrow=0x7f02000f;
		public static final int back_button=0x7f020010;
		public static final int back_button_close=0x7f020011;
		public static final int back_button_normal=0x7f020012;
		public static final int back_left=0x7f020013;
		
                public static final int bdp_bg_white_round=0x7f020014;
		public static final int bdp_bg_white_round_border=0x7f020000;
		public static final int bdp_bg_white_round_qq=0x7f020001;
		public static final int bdp_bg_white_round_right=0x7f020015;
		public static final int bdp_bg_white_round_wx=0x7f020002;
		public static final int bdp_paycenter_dialog_bottom_bg=0x7f020016;
		public static final int bdp_progress_loading=0x7f020017;
		public static final int bdp_progress_loading_xml=0x7f020018;
		
                public static final int bf_forget_refresh_selector=0x7f020019;
		public static final int bf_ic_user=0x7f02001a;
		public static final int bf_logo=0x7f02001b;
		public static final int bf_quikly_login=0x7f02001c;
		public static final int bf_top_dialog_new=0x7f02001d;
		public static final int bg=0x7f02001e;
		public static final int bg_common_toast=0x7f02001f;
		public static final int bg_item_contacts_list=0x7f020020;
		public static final int bg_popwindow=0x7f020021;
		public static final int bottom_bg=0x7f020022;
		public static final int bottom_logo=0x7f020023;
		public static final int btn_big_normal_disable=0x7f020024;
		public static final int btn_big_normal_normal=0x7f020025;
		
                public static final int btn_big_normal_press=0x7f020026;
		public static final int btn_big_popsubmit_disable=0x7f020027;
		public static final int btn_big_popsubmit_normal=0x7f020028;
		public static final int btn_big_popsubmit_press=0x7f020029;
		public static final int btn_bottom=0x7f02002a;
		public static final int btn_default=0x7f02002b;
		public static final int btn_default_popsubmit=0x7f02002c;
		public static final int cg_back_btn=0x7f02002d;
		
                public static final int cg_back_button=0x7f02002e;
		public static final int cg_back_button_normal=0x7f02002f;
		public static final int cg_bottom_conner=0x7f020030;
		public static final int cg_close_btn=0x7f020031;
		public static final int cg_close_button=0x7f020032;
		public static final int cg_close_button_normal=0x7f020033;
		public static final int cg_divide_line=0x7f020034;
		public static final int cg_divider=0x7f020035;
		public static final int cg_facebook_button_highlighted=0x7f020036;
		
                
                public static final int cg_facebook_button_normal=0x7f020037;
		public static final int cg_ic_check_off_2=0x7f020038;
		public static final int cg_ic_check_on_2=0x7f020039;
		public static final int cg_ic_failed_load=0x7f02003a;
		public static final int cg_inputing=0x7f02003b;
		public static final int cg_item_customer_problem_btn=0x7f02003c;
		public static final int cg_login_button_highlighted=0x7f02003d;
		
                public static final int cg_login_button_normal=0x7f02003e;
		public static final int cg_login_checkbox_selector_2=0x7f02003f;
		public static final int cg_login_pull_selector=0x7f020040;
		public static final int cg_modify_pwd_blue_selector=0x7f020041;
		public static final int cg_password_icon=0x7f020042;
		public static final int cg_password_icon_2=0x7f020043;
		public static final int cg_problem_btn=0x7f020044;
		
                public static final int cg_problem_press=0x7f020045;
		public static final int cg_progress_round_1=0x7f020046;
		public static final int cg_progress_round_2=0x7f020047;
		public static final int cg_progress_round_3=0x7f020048;
		public static final int cg_progress_round_4=0x7f020049;
		
		public static final int cg_progress_round_5=0x7f02004a;
		public static final int cg_progress_round_6=0x7f02004b;
		public static final int cg_progress_round_7=0x7f02004c;
		public static final int cg_progress_round_8=0x7f02004d;
		public static final int cg_pull_down_icon=0x7f02004e;
		
                public static final int cg_pull_up_icon=0x7f02004f;
		public static final int cg_user_fblogin_blue_selector=0x7f020050;
		public static final int cg_user_icon=0x7f020051;
		public static final int cg_user_icon_2=0x7f020052;
		public static final int cg_user_login_blue_selector=0x7f020053;
		public static final int choose_dialog=0x7f020003;
		public static final int close_btn=0x7f020054;
		
                public static final int close_btn_2=0x7f020055;
		public static final int delete_selector=0x7f020056;
		public static final int dk_bg_account_manage_bottom_up=0x7f020057;
		
                public static final int dk_bg_account_manage_down=0x7f020058;
		public static final int dk_bg_account_manage_middle_down=0x7f020059;
		public static final int dk_bg_account_manage_selsetor=0x7f02005a;
		public static final int dk_bg_account_manage_top_down=0x7f02005b;
		
                public static final int dk_bg_account_manage_up=0x7f02005c;
		
                public static final int dk_bg_tip_info=0x7f02005d;
		
                
                public static final int dk_bottom_dialog_new=0x7f02005e;
		public static final int dk_btn_changeaccount_normal=0x7f02005f;
		public static final int dk_btn_changeaccount_pressed=0x7f020060;
		public static final int dk_btn_changeaccount_selector=0x7f020061;
		
                public static final int dk_divide_line=0x7f020062;
		public static final int dk_divider_list_record=0x7f020063;
		public static final int dk_icon_item_arrow=0x7f020064;
		public static final int dk_icon_modify_bind=0x7f020065;
		
                public static final int dk_icon_modify_pass=0x7f020066;
		public static final int dk_icon_recharge=0x7f020067;
		public static final int dk_icon_user_identify=0x7f020068;
		public static final int dk_nickname_bg=0x7f020069;
		public static final int down=0x7f02006a;
		public static final int draw_temp=0x7f02009d;
		public static final int edit_input=0x7f02006b;
		
                public static final int forget=0x7f02006c;
		public static final int fragment_channel_back=0x7f02006d;
		public static final int fragment_channel_check=0x7f02006e;
		
                public static final int fragment_channel_close=0x7f02006f;
		public static final int fragment_channel_one=0x7f020070;
		public static final int fragment_channel_three=0x7f020071;
		public static final int fragment_channel_two=0x7f020072;
		public static final int fragment_channel_uncheck=0x7f020073;
		public static final int hide_float_view=0x7f020074;
		public static final int ic_launcher=0x7f02006f;
		public static final int ic_launcher_1=0x7f020070;
		public static final int ic_logo_blue=0x7f020071;
		
                public static final int iv_allow_right=0x7f020072;
		public static final int linnear_conner=0x7f020073;
		public static final int list_backgroud_normal=0x7f02009e;
		public static final int loading_ios=0x7f020074;
		public static final int login_edit_normal=0x7f020075;
		public static final int login_editbox=0x7f020076;
		public static final int pay_webview_back=0x7f020077;
		public static final int payhistory_linnear_conner=0x7f020078;
		public static final int person_inputing=0x7f020079;
		public static final int progress_bar_circle=0x7f02007a;
		
		public static final int progress_bar_horizontal=0x7f02007b;
		public static final int progressbar_bg=0x7f02007c;
		public static final int qq_btn=0x7f02007d;
		
		public static final int refresh_normal=0x7f02007e;
		
                public static final int refresh_press=0x7f02007f;
		public static final int search_clear_normal=0x7f020080;
		public static final int search_clear_pressed=0x7f020081;
		public static final int stub=0x7f020082;
		public static final int tan_hano=0x7f020083;
		public static final int toolbar_handler_left_hide_hint=0x7f020084;
		public static final int toolbar_handler_left_hide_hint_old=0x7f020085;
		public static final int toolbar_handler_left_hide_normal=0x7f020086;
		public static final int toolbar_handler_left_hide_normal_old=0x7f020087;
		
                public static final int toolbar_handler_right_hide_hint=0x7f020088;
		public static final int toolbar_handler_right_hide_hint_old=0x7f020089;
		public static final int toolbar_handler_right_hide_normal=0x7f02008a;
		public static final int toolbar_handler_right_hide_normal_old=0x7f02008b;
		public static final int toolbar_window_bg_left=0x7f02008c;
		public static final int toolbar_window_bg_left_hint=0x7f02008d;
		
                public static final int toolbar_window_bg_left_hint_old=0x7f02008e;
		public static final int toolbar_window_bg_left_old=0x7f02008f;
		public static final int toolbar_window_bg_right=0x7f020090;
		public static final int toolbar_window_bg_right_hint=0x7f020091;
		
                public static final int toolbar_window_bg_right_hint_old=0x7f020092;
		public static final int toolbar_window_bg_right_old=0x7f020093;
		public static final int toolbar_window_normal=0x7f020094;
		public static final int toolbar_window_normal_hint=0x7f020095;
		public static final int toolbar_window_normal_hint_old=0x7f020096;
		public static final int toolbar_window_normal_old=0x7f020097;
		public static final int top_bg=0x7f020098;
		public static final int trans_bg=0x7f020099;
		public static final int transparent=0x7f02009f;
		
		
                public static final int weixin_btn=0x7f02009a;
		public static final int yyb_qq=0x7f02009b;
		public static final int yyb_weixin=0x7f02009c;
        }

	public static final class id {
		public static final int Rl_bind=0x7f07003d;
		public static final int account_test=0x7f070000;
		public static final int answer_tx=0x7f070067;
		public static final int auto_progress=0x7f070032;
		public static final int back_login=0x7f07008f;
		public static final int baseweb_loading_indicator=0x7f07001d;
		public static final int baseweb_webview=0x7f07001c;
		
                public static final int bdp_paycenter_layout_baidu_logo=0x7f07004e;
		public static final int bf_acc_ll_1=0x7f07006b;
		
                public static final int bf_acc_ll_2=0x7f07006e;
		public static final int bf_acc_tx=0x7f0700cd;
		public static final int bf_acc_tx_value=0x7f0700ce;
		public static final int bf_account_pic=0x7f07007a;
		public static final int bf_acount_btn=0x7f070099;
		public static final int bf_back=0x7f070027;
		public static final int bf_back_acc_head=0x7f070026;
		public static final int bf_back_acount_head=0x7f070028;
		public static final int bf_bind_acc=0x7f07006f;
		public static final int bf_bind_btn=0x7f070042;
		
                public static final int bf_bind_pwd_again_et=0x7f07009c;
		public static final int bf_bind_pwd_et=0x7f070041;
		public static final int bf_bindaccount_btn=0x7f070078;
		public static final int bf_btn_forgot_pwd=0x7f070088;
		public static final int bf_btn_forgot_pwd1=0x7f070087;
		public static final int bf_card_pay_webview=0x7f070052;
		public static final int bf_change_acc=0x7f070072;
		public static final int bf_close=0x7f07002a;
		
                public static final int bf_close_btn=0x7f07002b;
		public static final int bf_code_et=0x7f070061;
		public static final int bf_device_tx=0x7f0700d3;
		public static final int bf_divice_tx_value=0x7f0700d4;
		
                public static final int bf_failLoad_rl=0x7f070053;
		public static final int bf_forget_pwd=0x7f07005c;
		public static final int bf_forget_pwd_et=0x7f07005e;
		public static final int bf_forget_pwd_hint=0x7f07005d;
		
                public static final int bf_get_btn=0x7f07009b;
		
                
                public static final int bf_head=0x7f07001b;
		public static final int bf_head_rg=0x7f0700b5;
		public static final int bf_iostorm_login=0x7f07008c;
		public static final int bf_garnonor_login=0x7f07003c;
		public static final int bf_load_fail=0x7f070054;
		public static final int bf_login_back=0x7f070090;
		public static final int bf_login_back_btn=0x7f070091;
		public static final int bf_login_body=0x7f07008d;
		public static final int bf_login_btn=0x7f070086;
		
                public static final int bf_login_password_et=0x7f070085;
		
                public static final int bf_login_username_et=0x7f070083;
		
                public static final int bf_next_btn=0x7f070064;
		public static final int bf_password_btn=0x7f07009d;
		public static final int bf_pay_center=0x7f070058;
		
                public static final int bf_pop_Rl=0x7f070084;
		public static final int bf_quikly_login_btn=0x7f070089;
		public static final int bf_recharge_history=0x7f0700a3;
		public static final int bf_reg_tx=0x7f0700d1;
		public static final int bf_reg_tx_value=0x7f0700d2;
		public static final int bf_register_btn=0x7f0700b1;
		
                public static final int bf_register_password_et=0x7f0700ae;
		public static final int bf_register_password_et_again=0x7f0700af;
		
                
                public static final int bf_register_username_et=0x7f0700ad;
		public static final int bf_scrollview=0x7f07003a;
		public static final int bf_show_recharge=0x7f0700a4;
		public static final int bf_tr_modify_pass=0x7f07006c;
		
                public static final int bf_tv_title=0x7f070029;
		public static final int bf_userId_tx=0x7f0700cf;
		public static final int bf_userId_tx_value=0x7f0700d0;
		public static final int bf_user_center_ll=0x7f07006a;
		public static final int bf_user_notify=0x7f07006d;
		
                public static final int bf_user_recharge=0x7f070070;
		public static final int bf_user_show_passord=0x7f0700b0;
		public static final int bf_username_et=0x7f07005f;
		
                public static final int bf_verfication_et=0x7f07009a;
		public static final int bind_account=0x7f070047;
		public static final int bind_confirmpwd_et=0x7f070077;
		public static final int bind_email_pwd_tx=0x7f07003f;
		public static final int bind_name_et=0x7f070075;
		public static final int bind_num=0x7f070048;
		
                
                public static final int bind_phone_dex_tx=0x7f070040;
		public static final int bind_phone_layout=0x7f07003e;
		public static final int bind_phone_layout1=0x7f070049;
		public static final int bind_pwd_et=0x7f070076;
		public static final int bind_zone=0x7f0700d8;
		public static final int bottom_logo=0x7f07004f;
		public static final int bottom_view=0x7f070080;
		public static final int btn_common_register=0x7f0700ca;
		public static final int btn_neg=0x7f070115;
		public static final int btn_phoneNumber_register=0x7f0700cb;
		public static final int btn_pos=0x7f070117;
		
                
                public static final int btn_switch_account=0x7f070033;
		public static final int btn_verification_code=0x7f0700c3;
		public static final int btn_verify_and_login=0x7f0700c7;
		public static final int btn_visitor_model=0x7f0700cc;
		public static final int button1=0x7f070008;
		public static final int button2=0x7f070009;
		public static final int button3=0x7f07000e;
		public static final int button4=0x7f07000f;
		public static final int cate_tv=0x7f0700dd;
		public static final int cb_agreement=0x7f0700be;
		
                public static final int cb_show_pwd=0x7f0700bc;
		
		
                public static final int center_layout=0x7f070059;
		public static final int cg_back_layout=0x7f070092;
		public static final int cg_bind_pwd_et=0x7f07004c;
		public static final int cg_bind_verfication_et=0x7f07004a;
		public static final int cg_changic_login=0x7f070046;
		public static final int cg_channel_pay=0x7f07009e;
		
                public static final int cg_customer_problem=0x7f070082;
		public static final int cg_get_btn=0x7f07004b;
		public static final int cg_grid_image=0x7f0700f6;
		
		public static final int cg_grid_list=0x7f0700a2;
		public static final int cg_grid_tx=0x7f0700f7;
		public static final int cg_head=0x7f070045;
		public static final int cg_image_view_flag=0x7f0700ac;
		
                
                public static final int cg_password_btn=0x7f07004d;
		
                public static final int cg_register_user_btn=0x7f07008a;
		
                
                public static final int cg_statu=0x7f0700a9;
		public static final int cg_tv_recharge_date=0x7f0700aa;
		public static final int cg_tv_recharge_money=0x7f0700a5;
		
                public static final int cg_tv_recharge_order_id=0x7f0700a8;
		public static final int cg_tv_recharge_statu=0x7f0700ab;
		public static final int cg_tv_recharge_type=0x7f0700a7;
		public static final int cg_tv_recharge_unit=0x7f0700a6;
		
		public static final int channel_btn_pay=0x7f0700ee;
		public static final int channel_group_name=0x7f070108;
		
		public static final int channel_imageview_orientation=0x7f070109;
		public static final int channel_item_checkbox=0x7f0700f2;
		public static final int channel_item_detail=0x7f0700f1;
		public static final int channel_item_icon=0x7f0700ef;
		public static final int channel_item_name=0x7f0700f0;
		public static final int channel_pay_list=0x7f0700ed;
		public static final int channel_priduct_money=0x7f0700ec;
		public static final int channel_priduct_name=0x7f0700eb;
		public static final int channel_web_progress=0x7f0700f4;
		public static final int channel_webview=0x7f0700f5;
		public static final int customer_left=0x7f07007f;
		public static final int delete=0x7f07005a;
		public static final int dialog_generic_btn_button1=0x7f0700e6;
		public static final int dialog_generic_btn_button2=0x7f0700e7;
		public static final int dialog_generic_btn_button3=0x7f0700e8;
		public static final int dialog_generic_htv_message=0x7f0700e4;
		public static final int dialog_generic_htv_title=0x7f0700e1;
		public static final int dialog_generic_layout_bottom=0x7f0700e5;
		
		
                
                public static final int dialog_generic_layout_content=0x7f0700e3;
		public static final int dialog_generic_layout_root=0x7f0700de;
		
                
                public static final int dialog_generic_layout_title=0x7f0700e0;
		public static final int dialog_generic_layout_top=0x7f0700df;
		
                
                public static final int dialog_generic_view_titleline=0x7f0700e2;
		public static final int dk_account_pic=0x7f070035;
		public static final int dk_iv_sus_account=0x7f07010d;
		
                public static final int dk_rl_account=0x7f070037;
		public static final int dk_tv_account_history=0x7f070071;
		public static final int dk_tv_account_title=0x7f070038;
		public static final int dk_tv_sus_account=0x7f07010e;
		
		public static final int dk_user_base_info=0x7f070036;
		public static final int editText1=0x7f070005;
		public static final int editText2=0x7f070007;
		public static final int editText4=0x7f07000d;
		public static final int email_layout=0x7f070043;
		public static final int et_account=0x7f0700b8;
		public static final int et_password=0x7f0700bb;
		public static final int et_phone_number=0x7f0700c2;
		public static final int et_verification_code=0x7f0700c6;
		
		public static final int fg_load_webview=0x7f0700f3;
		public static final int float_view_bottom_view=0x7f0700fd;
		public static final int forget_pwd_layout=0x7f070060;
		public static final int goods_icon_vnpt=0x7f0700a1;
		public static final int goods_tx_vnpt=0x7f0700a0;
		
		public static final int guest_ll=0x7f070073;
		public static final int guest_tv=0x7f070074;
		public static final int head_arrowImageView=0x7f0700f9;
		public static final int head_contentLayout=0x7f0700f8;
		public static final int head_lastUpdatedTextView=0x7f0700fc;
		public static final int head_progressBar=0x7f0700fa;
		public static final int head_tipsTextView=0x7f0700fb;
		public static final int header=0x7f070057;
		public static final int hide_float=0x7f07010b;
		public static final int icon=0x7f070093;
		public static final int img_line=0x7f070116;
		
                public static final int invite=0x7f0700db;
		public static final int garnonor_webView=0x7f070102;
		public static final int iv_allow_to_right=0x7f0700b4;
		public static final int iv_hide_float_view=0x7f0700ff;
		public static final int lLayout_bg=0x7f070112;
		
                
                
                public static final int layout_account_view=0x7f07003b;
		public static final int layout_answer_list=0x7f070065;
		
                
                public static final int layout_question_list=0x7f070068;
		public static final int layout_suspension_account=0x7f07010c;
		public static final int lin_account=0x7f07002c;
		public static final int lin_password=0x7f07002f;
		public static final int list_view_question=0x7f070069;
		public static final int ll=0x7f0700dc;
		
                
                public static final int ll_register_buttons=0x7f0700c9;
		public static final int ll_show_goods_tx=0x7f07009f;
		
                public static final int load_more=0x7f070104;
		public static final int loading_indicator=0x7f070101;
		public static final int loadingdialog_htv_text=0x7f0700e9;
		public static final int login_btn=0x7f0700d6;
		
                public static final int login_photo_name=0x7f07001a;
		public static final int login_pic=0x7f070019;
		public static final int login_source_lay=0x7f070018;
		public static final int login_test=0x7f070002;
		public static final int login_view_btn=0x7f0700d5;
		public static final int login_way_list=0x7f070011;
		public static final int logout_back_cancel=0x7f070016;
		
                
                
                
                public static final int logout_back_config=0x7f070014;
		public static final int logout_tips_cancel=0x7f070017;
		
                
                public static final int logout_tips_config=0x7f070015;
		public static final int logout_title=0x7f070012;
		
                
                public static final int logout_txt=0x7f070013;
		public static final int ly_login=0x7f070003;
		
                
                public static final int ly_pay=0x7f07000b;
		public static final int my_profile_tracker=0x7f070105;
		public static final int parise=0x7f0700d9;
		public static final int password_test=0x7f070001;
		public static final int pay_btn=0x7f0700d7;
		public static final int pay_btn_back=0x7f07001f;
		public static final int pay_btn_pay=0x7f070025;
		
		public static final int pay_channel_fragment=0x7f070021;
		public static final int pay_close=0x7f070020;
		public static final int pay_left=0x7f070079;
		public static final int pay_list_channel=0x7f070024;
		
		public static final int pay_title=0x7f07001e;
		public static final int pay_tv_product_money=0x7f070023;
		public static final int pay_tv_product_name=0x7f070022;
		public static final int phone_common_progress_dialog_loading_iv=0x7f070055;
		
                
		public static final int phone_common_progress_dialog_msg_tv=0x7f070056;
		public static final int pocket_log=0x7f07008e;
		public static final int problem_tx=0x7f070081;
		
		public static final int pubgame_widget_gridview=0x7f070110;
		public static final int pull_to_refresh_progress=0x7f070103;
		public static final int pull_up_progressbar=0x7f070107;
		public static final int pull_up_textview=0x7f070106;
		
		
		
                
		public static final int question_tx=0x7f070066;
		public static final int refresh_code=0x7f070063;
		public static final int regist_name=0x7f070096;
		public static final int regist_pwd1=0x7f070097;
		
		public static final int regist_pwd2=0x7f070098;
		public static final int register_immediately=0x7f0700bf;
		
		public static final int rl_account=0x7f0700b6;
		public static final int rl_hide_float_view=0x7f0700fe;
		
                
                public static final int rl_password=0x7f0700b9;
		public static final int rl_phone_number=0x7f0700c0;
		public static final int rl_to_account=0x7f0700c8;
		public static final int rl_to_phoneNumber=0x7f0700b2;
		
		
                public static final int rl_verification_code=0x7f0700c4;
		public static final int share=0x7f0700da;
		public static final int show_float=0x7f07010a;
		public static final int textView=0x7f070094;
		public static final int textView1=0x7f070004;
		public static final int textView2=0x7f070006;
		public static final int textView3=0x7f07000a;
		
		
                
		public static final int textView4=0x7f07000c;
		public static final int textView5=0x7f070010;
		public static final int textView7=0x7f07007d;
		
		
		
		
                
		public static final int text_email=0x7f070044;
		public static final int text_name=0x7f070095;
		public static final int textview=0x7f07005b;
		
		
		
                
		public static final int toast_text=0x7f0700ea;
		public static final int toolbar_window_bg_left=0x7f07010f;
		public static final int toolbar_window_bg_right=0x7f070111;
		public static final int tv_account=0x7f0700b7;
		public static final int tv_customer_number=0x7f070050;
		
		public static final int tv_hide_float_view=0x7f070100;
		public static final int tv_password=0x7f0700ba;
		
		public static final int tv_phone_number=0x7f0700c1;
		public static final int tv_toPhoneRegisterPage=0x7f0700b3;
		public static final int tv_user_agreement=0x7f0700bd;
		
		public static final int tv_verification_code=0x7f0700c5;
		public static final int txt_account=0x7f07002e;
		public static final int txt_customer=0x7f070051;
		
		public static final int txt_left=0x7f07007b;
		public static final int txt_login_type=0x7f07002d;
		
                public static final int txt_msg=0x7f070114;
		public static final int txt_now_logining=0x7f070034;
		public static final int txt_pay=0x7f07007e;
		public static final int txt_product=0x7f07007c;
		
		public static final int txt_pwd=0x7f070030;
		public static final int txt_pwd_value=0x7f070031;
		
		public static final int txt_title=0x7f070113;
		public static final int ui_bf_acc_value=0x7f070039;
		public static final int userloginroot=0x7f07008b;
		public static final int vertify_code=0x7f070062;
	}
	public static final class layout {
		
		public static final int activity_test_login=0x7f030000;
		
                public static final int activity_test_sdk=0x7f030001;
	public static final int dialog_choose_login_way=0x7f030002;
	public static final int pack_view=0x7f030003;
	public static final int third_login_item=0x7f030004;
	public static final int activity_baseweb=0x7f030005;
	public static final int activity_payment=0x7f030006;
	public static final int activity_payment_ways=0x7f030007;
	public static final int bf_account_header=0x7f030008;
	public static final int bf_account_login_auto=0x7f030009;
	public static final int bf_account_manager_activity=0x7f03000a;
	public static final int bf_account_manager_activity_por=0x7f03000b;
	
                public static final int bf_bindphone_one_activity=0x7f03000c;
	public static final int bf_bindphone_one_activity_por=0x7f03000d;
	public static final int bf_bindphone_two_activity=0x7f03000e;
	
		
	public static final int bf_bindphone_two_activity_por=0x7f03000f;
	public static final int bf_bottom_view=0x7f030010;
	
                public static final int bf_cardpay_webview=0x7f030011;
	public static final int bf_common_progress_dialog_view=0x7f030012;
	public static final int bf_customer_activity=0x7f030013;
	public static final int bf_dropdown_item=0x7f030014;
	public static final int bf_forget_pwd_activity_por=0x7f030016;
	
                public static final int bf_forget_pwd_activity=0x7f030015;
	public static final int bf_fragment_common_landscape=0x7f030017;
	public static final int bf_layout_account_view=0x7f030018;
	public static final int bf_layout_account_view_por=0x7f030019;
	public static final int bf_left_view=0x7f03001a;
	public static final int bf_login_activity_portrait=0x7f03001c;
	
                public static final int bf_login_activity=0x7f03001b;
	public static final int bf_login_header=0x7f03001d;
	public static final int bf_login_success=0x7f03001e;
	
	public static final int bf_modify_pwd_por=0x7f030020;
	public static final int bf_modify_pwd=0x7f03001f;
	public static final int bf_modify_vertify_activity=0x7f030021;
	
	public static final int bf_modify_vertify_activity_por=0x7f030022;
	
                public static final int bf_pay_center_activity=0x7f030023;
	public static final int bf_pay_center_activity_por=0x7f030024;
	public static final int bf_paychannel_fragement=0x7f030025;
	public static final int bf_recharge_history=0x7f030026;
	
	public static final int bf_recharge_history_item=0x7f030027;
	public static final int bf_recharge_history_por=0x7f030028;
	public static final int bf_register_activity=0x7f030029;
	public static final int bf_register_activity_portrait=0x7f03002a;
	public static final int bf_register_by_common_account=0x7f03002b;
	public static final int bf_register_by_phone_number=0x7f03002c;
	public static final int bf_register_tips=0x7f03002d;
	public static final int bf_userinfo_activity=0x7f03002e;
	public static final int bf_userinfo_activity_por=0x7f03002f;
	public static final int cg_test_activity=0x7f030030;
	public static final int cg_user_customer_problem_item_view=0x7f030031;
	
		public static final int common_dialog_generic=0x7f030032;
		public static final int common_flipping_loading_diloag=0x7f030033;
		public static final int common_toast=0x7f030034;
		public static final int fragment_channel_center=0x7f030035;
		public static final int fragment_channel_item=0x7f030036;
		public static final int fragment_channel_web=0x7f030037;
		public static final int grid_view_item=0x7f030038;
		
		public static final int head=0x7f030039;
		public static final int hide_toolbar_window_bottom_view=0x7f03003a;
		
		public static final int include_loading_indicator=0x7f03003b;
		public static final int garnonor_webview=0x7f03003c;
		public static final int listfooter_more=0x7f03003d;
		public static final int progress_circle=0x7f03003e;
		public static final int progress_horizontal=0x7f03003f;
		public static final int pull_up_listview_footer_layout=0x7f030040;
		public static final int question_listview_item=0x7f030041;
		
		public static final int test=0x7f030042;
		public static final int toolbar_item=0x7f030043;
		public static final int toolbar_window_left_view=0x7f030044;
		public static final int toolbar_window_right_view=0x7f030045;
		public static final int view_alertdialog=0x7f030046;
	}
	public static final class string {
		public static final int account=0x7f0500d5;
		public static final int account_content_desc=0x7f0500d6;
		public static final int account_register=0x7f0500c9;
		public static final int agree=0x7f0500d2;
		public static final int alert_button_cancel=0x7f05005d;
		public static final int alert_button_cancel_switch=0x7f050060;
		public static final int alert_button_confirm=0x7f05005c;
		public static final int alert_button_confirm_switch=0x7f05005f;
		public static final int alert_button_continue_pay=0x7f050061;
		public static final int alert_button_later=0x7f050064;
		public static final int alert_button_no=0x7f05005b;
		public static final int alert_button_now_go=0x7f050063;
		public static final int alert_button_retry=0x7f05005e;
		public static final int alert_button_return_game=0x7f050062;
		public static final int alert_button_yes=0x7f05005a;
		public static final int app_name=0x7f050000;
		public static final int back_cancel=0x7f050006;
		public static final int back_config=0x7f050005;
		
                public static final int back_content=0x7f050004;
		
                
                public static final int back_title=0x7f050003;
		public static final int bf_account_autologin_now_logining=0x7f050016;
		
                public static final int bf_account_autologin_switch_account=0x7f050017;
		public static final int bf_iostorm_logo=0x7f050011;
		public static final int bf_login=0x7f050008;
		public static final int bf_open_login=0x7f050007;
		
                
		public static final int bf_payment=0x7f050009;
		public static final int change_des_email=0x7f05003b;
		public static final int change_des_phone=0x7f05003c;
		public static final int change_des_text1=0x7f05003a;
		public static final int change_des_text2=0x7f05003d;
		public static final int cuotomer_phone=0x7f05002a;
		public static final int details_already_send_email_1=0x7f050047;
		public static final int details_already_send_email_2=0x7f050048;
		public static final int details_already_send_phone_1=0x7f050049;
		public static final int details_already_send_phone_2=0x7f05004a;
		public static final int details_delete_user_1=0x7f050014;
		public static final int details_delete_user_2=0x7f050015;
		public static final int error_000_unknown_error=0x7f0500ad;
		public static final int error_001_not_email=0x7f0500ae;
		public static final int error_002_account_empty=0x7f0500af;
		public static final int error_003_password_empty=0x7f0500b0;
		public static final int error_004_account_length=0x7f0500b1;
		public static final int error_005_password_length=0x7f0500b2;
		public static final int error_006_two_password_unlike=0x7f0500b3;
		public static final int error_007_appstore_pay_fail=0x7f0500b4;
		public static final int error_101_acconut_already_exist=0x7f0500b5;
		public static final int error_102_account_password_error=0x7f0500b6;
		public static final int error_103_account_input_illegality=0x7f0500b7;
		public static final int error_105_account_inexistence=0x7f0500b8;
		public static final int error_106=0x7f0500b9;
		public static final int error_107_old_password_wrong=0x7f0500ba;
		public static final int error_107_password_error=0x7f0500bb;
		public static final int error_108_account_already_is_bound=0x7f0500bc;
		public static final int error_113_email_already_is_bound=0x7f0500bd;
		public static final int error_113_phone_error=0x7f0500be;
		public static final int error_201_repeated_order_id=0x7f0500bf;
		public static final int error_202_order_already_exist=0x7f0500c0;
		public static final int error_203_order_check_fail=0x7f0500c1;
		public static final int error_204_card_already_used_or_none=0x7f0500c2;
		public static final int error_205_card_serial_pin_error=0x7f0500c3;
		public static final int error_206_order_in_hand=0x7f0500c4;
		public static final int error_206_order_in_hand_record=0x7f0500c5;
		public static final int error_207_card_unknown_error=0x7f0500c6;
		public static final int error_net_not_connected=0x7f050055;
		public static final int float_button_bind_account=0x7f050065;
		public static final int float_button_forum=0x7f050069;
		public static final int float_button_message=0x7f050067;
		public static final int float_button_service=0x7f050068;
		public static final int float_button_user_center=0x7f050066;
		public static final int float_des_text=0x7f050096;
		public static final int get_verification_code=0x7f0500ce;
		public static final int hide_float=0x7f05000b;
		public static final int hint_already_send_email_1=0x7f050040;
		public static final int hint_already_send_email_2=0x7f050041;
		public static final int hint_bind_email_fail=0x7f05003f;
		public static final int hint_bind_email_success=0x7f05003e;
		public static final int hint_change_password_fail=0x7f050050;
		public static final int hint_change_password_success=0x7f05004f;
		public static final int hint_change_seccess=0x7f050051;
		public static final int hint_guest_login=0x7f050059;
		public static final int hint_hint=0x7f050056;
		public static final int hint_login_normal=0x7f050057;
		public static final int hint_order_success=0x7f050058;
		public static final int hint_reset_pwd_fail=0x7f050054;
		
                public static final int hint_reset_pwd_success=0x7f050053;
		
                
		public static final int hint_send_to_email_fail=0x7f050046;
		public static final int hint_send_to_email_success=0x7f050045;
		public static final int input_your_phone_number=0x7f0500cd;
		public static final int input_your_verification_code=0x7f0500d0;
		public static final int p2refresh_doing_end_refresh=0x7f05007e;
		public static final int p2refresh_doing_head_refresh=0x7f05007d;
		
		public static final int p2refresh_end_load_more=0x7f050079;
		public static final int p2refresh_end_no_records=0x7f05007a;
		public static final int p2refresh_pull_to_refresh=0x7f05007c;
		public static final int p2refresh_refresh_lasttime=0x7f05007f;
		public static final int p2refresh_release_refresh=0x7f05007b;
		public static final int password=0x7f0500d7;
		public static final int password_content_desc=0x7f0500d8;
		public static final int pay_channel_alipay=0x7f050081;
		public static final int pay_channel_cft=0x7f050082;
		
                public static final int pay_channel_mo9=0x7f050080;
		public static final int pay_channel_unipay=0x7f050083;
		
                public static final int phoneNumber_register=0x7f0500ca;
		public static final int phone_number=0x7f0500cc;
		public static final int qq_login_way=0x7f050001;
		public static final int register_and_login_by_phone_verification_code=0x7f0500db;
		public static final int register_immediately=0x7f0500da;
		public static final int show_float=0x7f05000a;
		public static final int show_password=0x7f0500d9;
		public static final int tips_content=0x7f0500c8;
		public static final int tips_title=0x7f0500c7;
		public static final int ui_account_title=0x7f05001e;
		
		public static final int ui_bf_acc_tx=0x7f05001f;
		public static final int ui_bf_btn_string_modify_pwd=0x7f050020;
		public static final int ui_bind_account_button=0x7f050025;
		
		public static final int ui_bind_account_hint=0x7f050029;
		public static final int ui_bind_account_input_account=0x7f050026;
		
		public static final int ui_bind_account_input_password=0x7f050027;
		public static final int ui_bind_account_input_password_again=0x7f050028;
		public static final int ui_bind_account_title=0x7f050024;
		
		public static final int ui_bind_email_button_1=0x7f05002f;
		public static final int ui_bind_email_button_2=0x7f050031;
		public static final int ui_bind_email_hint_3=0x7f05002b;
		public static final int ui_bind_email_hint_4=0x7f05002c;
		public static final int ui_bind_email_hint_5=0x7f05002d;
		
		public static final int ui_bind_email_hint_6=0x7f05002e;
		public static final int ui_bind_email_input_password=0x7f050032;
		
                public static final int ui_bind_input_email=0x7f050035;
		public static final int ui_bind_input_phone=0x7f050033;
		
                public static final int ui_bind_success=0x7f050085;
		public static final int ui_btn_string_bind_acc=0x7f050022;
		public static final int ui_change_bind=0x7f050084;
		public static final int ui_change_email_des=0x7f050095;
		public static final int ui_change_password_button=0x7f05004e;
		public static final int ui_change_password_new=0x7f05004c;
		public static final int ui_change_password_new_again=0x7f05004d;
		public static final int ui_change_password_old=0x7f05004b;
		public static final int ui_change_phone_des=0x7f050094;
		
                public static final int ui_custome_service_about_account=0x7f05009c;
		public static final int ui_custome_service_about_payment=0x7f05009d;
		public static final int ui_custome_service_common_problem=0x7f050098;
		public static final int ui_custome_service_common_problem_hint=0x7f05009e;
		
		
		
                
		public static final int ui_custome_service_my_problem=0x7f05009a;
		public static final int ui_custome_service_problem_type=0x7f05009b;
		public static final int ui_custome_service_submit_problem=0x7f050099;
		
		public static final int ui_custome_service_title=0x7f050097;
		
                public static final int ui_customer_answer_about_account=0x7f0500a2;
		public static final int ui_customer_answer_about_bind_email=0x7f0500aa;
		
                
		public static final int ui_customer_answer_about_change_accd=0x7f0500a8;
		
		
		
                public static final int ui_customer_answer_about_modify_pwd=0x7f0500a6;
		public static final int ui_customer_answer_about_pwd=0x7f0500a0;
		public static final int ui_customer_answer_about_update=0x7f0500a4;
		public static final int ui_customer_answer_payment=0x7f0500ac;
		
                
                
		public static final int ui_customer_question_about_account=0x7f0500a1;
		public static final int ui_customer_question_about_bind_email=0x7f0500a9;
		
                
		public static final int ui_customer_question_about_change_acc=0x7f0500a7;
		
		
		
                public static final int ui_customer_question_about_modify_pwd=0x7f0500a5;
		public static final int ui_customer_question_about_pwd=0x7f05009f;
		public static final int ui_customer_question_about_update=0x7f0500a3;
		public static final int ui_customer_question_payment=0x7f0500ab;
		public static final int ui_cutdown_sce=0x7f050087;
		
		
                public static final int ui_find_pwd_account=0x7f050088;
		public static final int ui_find_pwd_email=0x7f05008b;
		
		
                
                public static final int ui_find_pwd_msg=0x7f050089;
		public static final int ui_find_pwd_phone=0x7f05008a;
		public static final int ui_find_pwd_unbind=0x7f05008c;
		
		public static final int ui_forget_pwd_hint=0x7f050042;
		public static final int ui_get_success=0x7f050086;
		public static final int ui_get_type_err=0x7f050039;
		public static final int ui_get_verification=0x7f050030;
		public static final int ui_has_bind_email=0x7f050091;
		public static final int ui_has_bind_phone=0x7f050090;
		public static final int ui_hint_input_ver=0x7f050034;
		public static final int ui_input_account=0x7f050043;
		
		public static final int ui_input_code=0x7f050044;
		public static final int ui_input_email_err=0x7f050037;
		public static final int ui_input_nothing_err=0x7f050038;
		public static final int ui_input_phone_err=0x7f050036;
		public static final int ui_login_button_forget_password_account=0x7f050010;
		public static final int ui_login_button_login=0x7f05000f;
		public static final int ui_login_button_register=0x7f05000e;
		public static final int ui_login_input_account=0x7f05000c;
		public static final int ui_login_input_password=0x7f05000d;
		public static final int ui_login_tips_welcome=0x7f050012;
		public static final int ui_modify_pwd_vertify=0x7f050052;
		
                public static final int ui_order_pay_by_card=0x7f050074;
		public static final int ui_pay_money=0x7f05006c;
		public static final int ui_pay_records_balance=0x7f050075;
		public static final int ui_pay_records_button_more=0x7f050077;
		public static final int ui_pay_records_button_none=0x7f050078;
		public static final int ui_pay_records_direct_pay=0x7f050072;
		public static final int ui_pay_records_money=0x7f05006e;
		
		
		
                
                public static final int ui_pay_records_none=0x7f050076;
		public static final int ui_pay_records_platform_coin=0x7f050073;
		public static final int ui_pay_records_serial=0x7f050070;
		
                public static final int ui_pay_records_status=0x7f050071;
		public static final int ui_pay_records_title=0x7f05006d;
		
                public static final int ui_pay_records_type=0x7f05006f;
		public static final int ui_plentform_left=0x7f05006a;
		public static final int ui_product_name=0x7f05006b;
		
                
                public static final int ui_recharge_recorde=0x7f050023;
		public static final int ui_register_button=0x7f05001d;
		public static final int ui_register_input_account=0x7f050019;
		public static final int ui_register_input_password=0x7f05001a;
		public static final int ui_register_input_password_again=0x7f05001b;
		
		public static final int ui_register_show_password=0x7f05001c;
		public static final int ui_register_title=0x7f050018;
		
                public static final int ui_register_tx=0x7f050013;
		public static final int ui_send_email_msg=0x7f050093;
		public static final int ui_send_phone_msg=0x7f050092;
		public static final int ui_toast_unbind=0x7f05008d;
		public static final int ui_user_info=0x7f050021;
		public static final int ui_wite_bind_email=0x7f05008f;
		public static final int ui_wite_bind_phone=0x7f05008e;
		public static final int user_agreement=0x7f0500d1;
		public static final int verification_code=0x7f0500cf;
		public static final int verify_and_login=0x7f0500d3;
		public static final int visitor_model=0x7f0500cb;
		
		public static final int wx_login_way=0x7f050002;
		public static final int you_can_also_choose_account_register=0x7f0500d4;
        }

	public static final class style {
		public static final int AlertDialogStyle=0x7f060007;
		
                public static final int AppBaseTheme=0x7f060000;
		public static final int AppTheme=0x7f060001;
		public static final int IntentTheme=0x7f060008;
		public static final int Style_Dialog_Button=0x7f060012;
		
		public static final int Theme_Light_FullScreenDialogAct=0x7f060010;
		public static final int Transparent=0x7f060002;
		public static final int bdp_dialog_style=0x7f06000b;
		public static final int bdp_dialog_style_fullscreen=0x7f06000c;
		
                
		public static final int phone_custom_dialog=0x7f060003;
		public static final int phone_custom_progress_dialog=0x7f060004;
		public static final int cg_style_user_center_recordlist=0x7f060005;
		public static final int cg_style_user_center_recordlist_large=0x7f060006;
		public static final int DK_Theme_NoBackGround=0x7f06000a;
		public static final int noAnimation=0x7f060009;
		public static final int translucent=0x7f06000d;
		public static final int DK_Theme_NoBackGround_NoAnimation=0x7f06000e;
		public static final int dialog=0x7f06000f;
		public static final int BaseDialog=0x7f060011;
		
		
                
	}
	
        public static final class styleable {
		public static final int[] RoundAngleImageView={ 0x7f010000, 0x7f010001 };
		public static final int RoundAngleImageView_roundHeight=1;
		public static final int RoundAngleImageView_roundWidth=0;
	}
}
