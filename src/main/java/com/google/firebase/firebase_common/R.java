package com.google.firebase.firebase_common;

public final class R {
    
    public static final class attr {
        
        public static final int font = 2130968872;
        
        public static final int fontProviderAuthority = 2130968874;
        
        public static final int fontProviderCerts = 2130968875;
        
        public static final int fontProviderFetchStrategy = 2130968876;
        
        public static final int fontProviderFetchTimeout = 2130968877;
        
        public static final int fontProviderPackage = 2130968878;
        
        public static final int fontProviderQuery = 2130968879;
        
        public static final int fontStyle = 2130968880;
        
        public static final int fontWeight = 2130968882;
    }
    
    public static final class bool {
        
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }
    
    public static final class color {
        
        public static final int notification_action_color_filter = 2131099799;
        
        public static final int notification_icon_bg_color = 2131099800;
        
        public static final int notification_material_background_media_default_color = 2131099801;
        
        public static final int primary_text_default_material_dark = 2131099807;
        
        public static final int ripple_material_light = 2131099814;
        
        public static final int secondary_text_default_material_dark = 2131099815;
        
        public static final int secondary_text_default_material_light = 2131099816;
    }
    
    public static final class dimen {
        
        public static final int compat_button_inset_horizontal_material = 2131165278;
        
        public static final int compat_button_inset_vertical_material = 2131165279;
        
        public static final int compat_button_padding_horizontal_material = 2131165280;
        
        public static final int compat_button_padding_vertical_material = 2131165281;
        
        public static final int compat_control_corner_material = 2131165282;
        
        public static final int notification_action_icon_size = 2131165392;
        
        public static final int notification_action_text_size = 2131165393;
        
        public static final int notification_big_circle_margin = 2131165394;
        
        public static final int notification_content_margin_start = 2131165395;
        
        public static final int notification_large_icon_height = 2131165396;
        
        public static final int notification_large_icon_width = 2131165397;
        
        public static final int notification_main_column_padding_top = 2131165398;
        
        public static final int notification_media_narrow_margin = 2131165399;
        
        public static final int notification_right_icon_size = 2131165400;
        
        public static final int notification_right_side_padding_top = 2131165401;
        
        public static final int notification_small_icon_background_padding = 2131165402;
        
        public static final int notification_small_icon_size_as_large = 2131165403;
        
        public static final int notification_subtext_size = 2131165404;
        
        public static final int notification_top_pad = 2131165405;
        
        public static final int notification_top_pad_large_text = 2131165406;
    }
    
    public static final class drawable {
        
        public static final int notification_action_background = 2131231040;
        
        public static final int notification_bg = 2131231041;
        
        public static final int notification_bg_low = 2131231042;
        
        public static final int notification_bg_low_normal = 2131231043;
        
        public static final int notification_bg_low_pressed = 2131231044;
        
        public static final int notification_bg_normal = 2131231045;
        
        public static final int notification_bg_normal_pressed = 2131231046;
        
        public static final int notification_icon_background = 2131231047;
        
        public static final int notification_template_icon_bg = 2131231048;
        
        public static final int notification_template_icon_low_bg = 2131231049;
        
        public static final int notification_tile_bg = 2131231050;
        
        public static final int notify_panel_notification_icon_bg = 2131231051;
    }
    
    public static final class id {
        
        public static final int action0 = 2131296276;
        
        public static final int action_container = 2131296284;
        
        public static final int action_divider = 2131296286;
        
        public static final int action_image = 2131296287;
        
        public static final int action_text = 2131296293;
        
        public static final int actions = 2131296294;
        
        public static final int async = 2131296320;
        
        public static final int blocking = 2131296339;
        
        public static final int cancel_action = 2131296363;
        
        public static final int chronometer = 2131296375;
        
        public static final int end_padder = 2131296453;
        
        public static final int forever = 2131296491;
        
        public static final int icon = 2131296512;
        
        public static final int icon_group = 2131296513;
        
        public static final int info = 2131296539;
        
        public static final int italic = 2131296543;
        
        public static final int line1 = 2131296564;
        
        public static final int line3 = 2131296565;
        
        public static final int media_actions = 2131296590;
        
        public static final int normal = 2131296610;
        
        public static final int notification_background = 2131296612;
        
        public static final int notification_main_column = 2131296613;
        
        public static final int notification_main_column_container = 2131296614;
        
        public static final int right_icon = 2131296660;
        
        public static final int right_side = 2131296661;
        
        public static final int status_bar_latest_event_content = 2131296811;
        
        public static final int text = 2131296840;
        
        public static final int text2 = 2131296842;
        
        public static final int time = 2131296857;
        
        public static final int title = 2131296858;
    }
    
    public static final class integer {
        
        public static final int cancel_button_image_alpha = 2131361796;
        
        public static final int google_play_services_version = 2131361800;
        
        public static final int status_bar_notification_info_maxnum = 2131361807;
    }
    
    public static final class layout {
        
        public static final int notification_action = 2131492960;
        
        public static final int notification_action_tombstone = 2131492961;
        
        public static final int notification_media_action = 2131492962;
        
        public static final int notification_media_cancel_action = 2131492963;
        
        public static final int notification_template_big_media = 2131492964;
        
        public static final int notification_template_big_media_custom = 2131492965;
        
        public static final int notification_template_big_media_narrow = 2131492966;
        
        public static final int notification_template_big_media_narrow_custom = 2131492967;
        
        public static final int notification_template_custom_big = 2131492968;
        
        public static final int notification_template_icon_group = 2131492969;
        
        public static final int notification_template_lines_media = 2131492970;
        
        public static final int notification_template_media = 2131492971;
        
        public static final int notification_template_media_custom = 2131492972;
        
        public static final int notification_template_part_chronometer = 2131492973;
        
        public static final int notification_template_part_time = 2131492974;
    }
    
    public static final class string {
        
        public static final int common_google_play_services_unknown_issue = 2131689550;
        
        public static final int status_bar_notification_info_overflow = 2131689599;
    }
    
    public static final class style {
        
        public static final int TextAppearance_Compat_Notification = 2131755304;
        
        public static final int TextAppearance_Compat_Notification_Info = 2131755305;
        
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755306;
        
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755307;
        
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755308;
        
        public static final int TextAppearance_Compat_Notification_Media = 2131755309;
        
        public static final int TextAppearance_Compat_Notification_Time = 2131755310;
        
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755311;
        
        public static final int TextAppearance_Compat_Notification_Title = 2131755312;
        
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755313;
        
        public static final int Widget_Compat_NotificationActionContainer = 2131755481;
        
        public static final int Widget_Compat_NotificationActionText = 2131755482;
    }
    
    public static final class styleable {
        
        public static final int[] FontFamily = { 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879 };
        
        public static final int FontFamilyFont_android_font = 0;
        
        public static final int FontFamilyFont_android_fontStyle = 2;
        
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        
        public static final int FontFamilyFont_android_fontWeight = 1;
        
        public static final int FontFamilyFont_android_ttcIndex = 3;
        
        public static final int FontFamilyFont_font = 5;
        
        public static final int FontFamilyFont_fontStyle = 6;
        
        public static final int FontFamilyFont_fontVariationSettings = 7;
        
        public static final int FontFamilyFont_fontWeight = 8;
        
        public static final int FontFamilyFont_ttcIndex = 9;
        
        public static final int FontFamily_fontProviderAuthority = 0;
        
        public static final int FontFamily_fontProviderCerts = 1;
        
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        
        public static final int FontFamily_fontProviderPackage = 4;
        
        public static final int FontFamily_fontProviderQuery = 5;
        
        public static final int[] FontFamilyFont = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968872, 2130968880, 2130968881,
            2130968882, 2130969280
        };
    }
}
