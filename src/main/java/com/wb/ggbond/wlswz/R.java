package com.wb.ggbond.wlswz;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
    }
    public static final class color {
        public static final int about_gray=0x7f070000;
        public static final int black=0x7f070001;
        public static final int bottom_nav_text=0x7f070002;
        public static final int btn_text_blue=0x7f070003;
        public static final int btn_text_gray=0x7f070004;
        public static final int buy_color=0x7f070005;
        public static final int buy_text=0x7f070006;
        public static final int cache_color_hint=0x7f070007;
        public static final int color_selector=0x7f070008;
        public static final int default_circle_indicator_fill_color=0x7f070009;
        public static final int default_circle_indicator_stroke_color=0x7f07000a;
        public static final int default_title_indicator_footer_color=0x7f07000b;
        public static final int default_title_indicator_selected_color=0x7f07000c;
        public static final int default_title_indicator_text_color=0x7f07000d;
        public static final int detail_bg=0x7f07000e;
        public static final int detail_image_bg=0x7f07000f;
        public static final int diliver_color=0x7f070010;
        public static final int disable_color=0x7f070011;
        public static final int frame_background_color=0x7f070012;
        public static final int gdt_resource_item_other_selector=0x7f070034;
        public static final int gdt_resource_item_title_selector=0x7f070035;
        public static final int history_version_btn_text_color=0x7f070013;
        public static final int network_check=0x7f070014;
        public static final int network_connect=0x7f070015;
        public static final int no_data_link=0x7f070016;
        public static final int payresult_title=0x7f070017;
        public static final int payresult_youhui=0x7f070018;
        public static final int progress_color=0x7f070019;
        public static final int recommend_color=0x7f07001a;
        public static final int resource_item_other_color=0x7f07001b;
        public static final int resource_item_other_selected_color=0x7f07001c;
        public static final int resource_item_title_color=0x7f07001d;
        public static final int resource_item_title_selected_color=0x7f07001e;
        public static final int search_title_color=0x7f07001f;
        public static final int second_title_color=0x7f070020;
        public static final int slide_gallery_divider_bg=0x7f070021;
        public static final int state_blue_color=0x7f070022;
        public static final int state_green_color=0x7f070023;
        public static final int state_orange_color=0x7f070024;
        public static final int telephone_color=0x7f070025;
        public static final int ten_color=0x7f070026;
        public static final int text_small=0x7f070027;
        public static final int title_color=0x7f070028;
        public static final int topic_des_color=0x7f070029;
        public static final int topic_des_color_bg=0x7f07002a;
        public static final int topic_des_text=0x7f07002b;
        public static final int translucent=0x7f07002c;
        public static final int transparent_background=0x7f07002d;
        public static final int uninstall_text_color=0x7f07002e;
        public static final int upgrade_bottom_bg=0x7f07002f;
        public static final int upgrade_state=0x7f070030;
        public static final int upgrade_text=0x7f070031;
        public static final int weixin_color=0x7f070032;
        public static final int white=0x7f070033;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int buy_dimen=0x7f060002;
        public static final int dian_dimen=0x7f060003;
        public static final int telephone_dimen=0x7f060004;
        public static final int ten_dimen=0x7f060005;
        public static final int title_dimen=0x7f060006;
    }
    public static final class drawable {
        public static final int anniu_3=0x7f020000;
        public static final int anniu_wxzf=0x7f020001;
        public static final int anniu_zfbzf=0x7f020002;
        public static final int ap_back=0x7f020003;
        public static final int ap_detail_item_bg=0x7f020004;
        public static final int ap_download_bg=0x7f020005;
        public static final int ap_download_btn_normal=0x7f020006;
        public static final int ap_download_btn_pressed=0x7f020007;
        public static final int ap_download_btn_selector=0x7f020008;
        public static final int ap_error_btn_normal=0x7f020009;
        public static final int ap_error_btn_pressed=0x7f02000a;
        public static final int ap_error_btn_selector=0x7f02000b;
        public static final int ap_gallery_divder=0x7f02000c;
        public static final int ap_list_down_btn=0x7f02000d;
        public static final int ap_screenshot_default=0x7f02000e;
        public static final int ap_title_back_divder=0x7f02000f;
        public static final int ap_title_bg=0x7f020010;
        public static final int app_icon=0x7f020011;
        public static final int app_ratingbar_small_layer=0x7f020012;
        public static final int close=0x7f020013;
        public static final int divid_line=0x7f020014;
        public static final int diye=0x7f020015;
        public static final int filled_dialog=0x7f020016;
        public static final int free_download_icon=0x7f020017;
        public static final int gdt_app_ratingbar_small_layer=0x7f020018;
        public static final int gdt_divid_line=0x7f020019;
        public static final int gdt_free_download_icon=0x7f02001a;
        public static final int gdt_install_icon=0x7f02001b;
        public static final int gdt_installed_icon=0x7f02001c;
        public static final int gdt_list_item_selector=0x7f02001d;
        public static final int gdt_rate_star_small_half=0x7f02001e;
        public static final int gdt_rate_star_small_off=0x7f02001f;
        public static final int gdt_rate_star_small_on=0x7f020020;
        public static final int gdt_software_icon_bg=0x7f020021;
        public static final int gdt_update_icon=0x7f020022;
        public static final int greenstar=0x7f020023;
        public static final int hot_icon=0x7f020024;
        public static final int icon=0x7f020025;
        public static final int info=0x7f020026;
        public static final int infoicon=0x7f020027;
        public static final int installed_icon=0x7f020028;
        public static final int kuang_d=0x7f020029;
        public static final int line=0x7f02002a;
        public static final int line3=0x7f02002b;
        public static final int loading=0x7f02002c;
        public static final int mianf=0x7f02002d;
        public static final int new_icon=0x7f02002e;
        public static final int perfect_icon=0x7f02002f;
        public static final int progress_bar=0x7f020030;
        public static final int progress_bar_bg=0x7f020031;
        public static final int progress_bar_download=0x7f020032;
        public static final int rate_star_small_half=0x7f020033;
        public static final int rate_star_small_off=0x7f020034;
        public static final int rate_star_small_on=0x7f020035;
        public static final int resource_progress_medium=0x7f020036;
        public static final int splash=0x7f020037;
        public static final int star_half=0x7f020038;
        public static final int star_off=0x7f020039;
        public static final int star_on=0x7f02003a;
        public static final int tubiao_yh=0x7f02003b;
        public static final int wb_btn_suspension_dismiss=0x7f02003c;
        public static final int wb_btn_suspension_show=0x7f02003d;
        public static final int wb_suspension_left_normal=0x7f02003e;
        public static final int wb_suspension_left_pressed=0x7f02003f;
        public static final int wb_suspension_right_normal=0x7f020040;
        public static final int wb_suspension_right_pressed=0x7f020041;
        public static final int yinying=0x7f020042;
    }
    public static final class id {
        public static final int adjust_height=0x7f080002;
        public static final int adjust_width=0x7f080001;
        public static final int ap_app_download_number_tv=0x7f08001d;
        public static final int ap_app_name_top_tv=0x7f080010;
        public static final int ap_app_name_tv=0x7f080018;
        public static final int ap_app_size_tv=0x7f08001c;
        public static final int ap_app_star_tv=0x7f080019;
        public static final int ap_app_update_tv=0x7f08001b;
        public static final int ap_app_version_tv=0x7f08001a;
        public static final int ap_back_btn=0x7f080012;
        public static final int ap_back_layout=0x7f080011;
        public static final int ap_desc_banner_text_layout=0x7f080021;
        public static final int ap_desc_sv=0x7f080015;
        public static final int ap_desc_tv=0x7f080022;
        public static final int ap_detail_nav=0x7f08000f;
        public static final int ap_download_btn=0x7f080024;
        public static final int ap_download_btn_layout=0x7f080023;
        public static final int ap_error_detail=0x7f080014;
        public static final int ap_h_button_state=0x7f080047;
        public static final int ap_icon_iv=0x7f080017;
        public static final int ap_icon_layout=0x7f080016;
        public static final int ap_loading_detail=0x7f080013;
        public static final int ap_retry_btn=0x7f08000e;
        public static final int ap_screen_shot_dot_tv=0x7f080020;
        public static final int ap_screenshot_gallery_layout=0x7f08001e;
        public static final int app_category_size=0x7f080003;
        public static final int app_download_info=0x7f080041;
        public static final int btnWx=0x7f080029;
        public static final int btnZfb=0x7f08002a;
        public static final int cancel=0x7f080026;
        public static final int comments_progress=0x7f080037;
        public static final int dialog_btn_freeget=0x7f08002f;
        public static final int dialog_close=0x7f08002c;
        public static final int dialog_loading=0x7f08002e;
        public static final int dialog_title=0x7f08002b;
        public static final int dialog_webview=0x7f08002d;
        public static final int divid_line_id=0x7f080004;
        public static final int fload_id=0x7f080005;
        public static final int h_button_state=0x7f080006;
        public static final int h_ratingbar=0x7f080007;
        public static final int imageViewBg=0x7f080039;
        public static final int img_state_id=0x7f080008;
        public static final int iv_banner=0x7f080030;
        public static final int iv_logo=0x7f080031;
        public static final int label_app_name=0x7f080009;
        public static final int label_detail_id=0x7f08000a;
        public static final int loading_text_id=0x7f080038;
        public static final int none=0x7f080000;
        public static final int noti_app_intro=0x7f080046;
        public static final int noti_app_name=0x7f080045;
        public static final int noti_banner=0x7f08003a;
        public static final int noti_icon=0x7f080044;
        public static final int noti_img_state=0x7f080048;
        public static final int noti_state=0x7f080049;
        public static final int p_noti_icon=0x7f08003b;
        public static final int p_noti_progress=0x7f08003d;
        public static final int p_noti_schedule=0x7f08003e;
        public static final int p_noti_title=0x7f08003c;
        public static final int pb_rv=0x7f080034;
        public static final int resource_icon=0x7f08000b;
        public static final int resource_icon_id=0x7f08000c;
        public static final int smallGallery=0x7f08001f;
        public static final int title=0x7f080025;
        public static final int tv_intro=0x7f080035;
        public static final int tv_name=0x7f080032;
        public static final int tv_schedule=0x7f080036;
        public static final int tv_state_id=0x7f08000d;
        public static final int tv_status=0x7f080033;
        public static final int txt_desc=0x7f080028;
        public static final int txt_price=0x7f080027;
        public static final int wb_app_icon=0x7f08003f;
        public static final int wb_app_name=0x7f080042;
        public static final int wb_divid_line=0x7f080040;
        public static final int wb_introduce=0x7f080043;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int ap_error_layout=0x7f030000;
        public static final int ap_soft_introduce_layout=0x7f030001;
        public static final int dialog_payresult=0x7f030002;
        public static final int gdt_resource_common_item=0x7f030003;
        public static final int layout_dialog=0x7f030004;
        public static final int noti_layout=0x7f030005;
        public static final int resources_progress_overlay=0x7f030006;
        public static final int splash_layout=0x7f030007;
        public static final int wb_layout_banner=0x7f030008;
        public static final int wb_layout_progress=0x7f030009;
        public static final int wb_layout_public=0x7f03000a;
        public static final int wb_noti_layout_info=0x7f03000b;
    }
    public static final class string {
        public static final int accept=0x7f040001;
        public static final int app_name=0x7f040002;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f040003;
        public static final int auth_google_play_services_client_google_display_name=0x7f040004;
        public static final int common_google_play_services_unknown_issue=0x7f040000;
        public static final int create_calendar_message=0x7f040005;
        public static final int create_calendar_title=0x7f040006;
        public static final int decline=0x7f040007;
        public static final int screenOrientation=0x7f040008;
        public static final int store_picture_message=0x7f040009;
        public static final int store_picture_title=0x7f04000a;
        public static final int txt_dian=0x7f04000b;
        public static final int txt_dxzfsb=0x7f04000c;
        public static final int txt_goumai=0x7f04000d;
        public static final int txt_kfdh=0x7f04000e;
        public static final int txt_youhui=0x7f04000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int CustomThemeDialog=0x7f050002;
        public static final int NotifyText_Large=0x7f050003;
        public static final int NotifyText_Small=0x7f050004;
        public static final int ResourceDetailsLabel=0x7f050005;
        public static final int ResourceDetailsLabel_Large=0x7f050006;
        public static final int ResourceDetailsLabel_Small=0x7f050007;
        public static final int ResourceProgressOverlay=0x7f050008;
        public static final int ResourceProgressOverlay_Medium=0x7f050009;
        public static final int ResourceStateButton=0x7f05000a;
        public static final int ResourcesLoadingProgress=0x7f05000b;
        public static final int Theme_IAPTheme=0x7f05000c;
        public static final int appRatingBarSmall=0x7f05000d;
        public static final int progressBar_download=0x7f05000e;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] Gallery={
            0x0101004c
        };
        public static final int Gallery_android_galleryItemBackground=0;
        public static final int[] LoadingImageView={
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
    }
}
