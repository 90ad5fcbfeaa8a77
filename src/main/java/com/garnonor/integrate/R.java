package com.garnonor.integrate;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class style {
        /** Base application theme. */
        public static final int AppBaseTheme=2131099648;
        /** Application theme. */
        public static final int AppTheme=2131099649;
        /** 全屏透明背景  */
        public static final int Transparent=2131099650;
    }
    public static final class string {
        /** app name
     */
        public static final int app_name=2131034112;
        public static final int qq_login_way=2131034113;
        public static final int wx_login_way=2131034114;
        public static final int back_title=2131034115;
        public static final int back_content=2131034116;
        public static final int back_config=2131034117;
        public static final int back_cancel=2131034118;
    }
    public static final class layout {
        public static final int activity_test_login=2130903040;
        public static final int activity_test_sdk=2130903041;
        public static final int dialog_choose_login_way=2130903042;
        public static final int pack_view=2130903043;
        public static final int third_login_item=2130903044;
        public static final int activity_payment=2130903046;
        public static final int activity_payment_ways=2130903047;
        public static final int fragment_channel_center=2130903093;
        public static final int fragment_channel_item=2130903094;
        public static final int fragment_channel_web=2130903095;
        public static final int garnonor_webview=2130903100;
    }
    public static final class id {
        public static final int account_test=2131165184;
        public static final int password_test=2131165185;
        public static final int login_test=2131165186;
        public static final int ly_login=2131165187;
        public static final int textView1=2131165188;
        public static final int editText1=2131165189;
        public static final int editText2=2131165191;
        public static final int textView2=2131165190;
        public static final int button1=2131165192;
        public static final int button2=2131165193;
        public static final int textView3=2131165194;
        public static final int ly_pay=2131165195;
        public static final int textView4=2131165196;
        public static final int editText4=2131165197;
        public static final int button3=2131165198;
        public static final int button4=2131165199;
        public static final int login_way_list=2131165201;
        public static final int textView5=2131165200;
        public static final int logout_title=2131165202;
        public static final int logout_txt=2131165203;
        public static final int logout_back_config=2131165204;
        public static final int logout_tips_config=2131165205;
        public static final int logout_back_cancel=2131165206;
        public static final int logout_tips_cancel=2131165207;
        public static final int login_source_lay=2131165208;
        public static final int login_pic=2131165209;
        public static final int login_photo_name=2131165210;
        public static final int pay_title=2131165214;
        public static final int pay_btn_back=2131165215;
        public static final int pay_close=2131165216;
        public static final int pay_channel_fragment=2131165217;
        public static final int pay_tv_product_name=2131165218;
        public static final int pay_tv_product_money=2131165219;
        public static final int pay_list_channel=2131165220;
        public static final int pay_btn_pay=2131165221;
        public static final int channel_btn_pay=2131165422;
        public static final int channel_priduct_name=2131165419;
        public static final int channel_priduct_money=2131165420;
        public static final int channel_pay_list=2131165421;
        public static final int channel_item_icon=2131165423;
        public static final int channel_item_name=2131165424;
        public static final int channel_item_detail=2131165425;
        public static final int channel_item_checkbox=2131165426;
        public static final int fg_load_webview=2131165427;
        public static final int channel_web_progress=2131165428;
        public static final int channel_webview=2131165429;
        public static final int garnonor_webView=2131165442;
    }
    public static final class drawable {
        public static final int bdp_bg_white_round_border=2130837504;
        public static final int bdp_bg_white_round_qq=2130837505;
        public static final int bdp_bg_white_round_wx=2130837506;
        public static final int choose_dialog=2130837507;
        public static final int ic_launcher=2130837615;
        public static final int ic_launcher_1=2130837616;
        public static final int qq_btn=2130837629;
        public static final int weixin_btn=2130837658;
        public static final int yyb_qq=2130837659;
        public static final int yyb_weixin=2130837660;
        public static final int pay_webview_back=2130837623;
        public static final int fragment_channel_check=2130837614;
        public static final int fragment_channel_one=2130837616;
        public static final int fragment_channel_three=2130837617;
        public static final int fragment_channel_two=2130837618;
        public static final int fragment_channel_uncheck=2130837619;
        public static final int fragment_channel_back=2130837613;
        public static final int fragment_channel_close=2130837615;
    }
    public static final class color {
        /** 透明色  */
        public static final int trans=2130968576;
        public static final int login_way_txt_white=2130968577;
        public static final int login_way_txt_black=2130968578;
        public static final int login_way_txt_gray=2130968579;
    }
}
