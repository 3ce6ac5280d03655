package com.melberex.app;

/**
 * Resource reference class.
 */
public final class R {
  private R() {
  }

  public static final class color {
    public static int colorPrimary = 2131099702;

    public static int colorPrimaryDark = 2131099703;

    public static int iconBackground = 2131099771;

    public static int notification_icon_color = 2131100247;

    public static int splashscreen_background = 2131100264;

    private color() {
    }
  }

  public static final class drawable {
    public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131230970;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131230971;

    public static int notification_icon = 2131230979;

    public static int rn_edit_text_material = 2131230987;

    public static int splashscreen = 2131230988;

    public static int splashscreen_image = 2131230989;

    public static int src_assets_images_ai_bg_1 = 2131230990;

    public static int src_assets_images_ai_bg_1_disabled = 2131230991;

    public static int src_assets_images_alipay_logo = 2131230992;

    public static int src_assets_images_intro_choose_subject = 2131230993;

    public static int src_assets_images_intro_hello = 2131230994;

    public static int src_assets_images_intro_level = 2131230995;

    public static int src_assets_images_intro_saved = 2131230996;

    public static int src_assets_images_intro_target1 = 2131230997;

    public static int src_assets_images_splash = 2131230998;

    public static int src_assets_images_wechatpay_logo = 2131230999;

    public static int src_assets_images_zhan_v2 = 2131231000;

    private drawable() {
    }
  }

  public static final class integer {
    public static int react_native_dev_server_port = 2131427382;

    private integer() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 2131820547;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 2131820548;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 2131820549;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 2131820550;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 2131820551;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 2131820552;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 2131820553;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 2131820554;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 2131820555;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 2131820556;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 2131820557;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 2131820558;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 2131820559;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 2131820560;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131820561;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131820562;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 2131820563;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 2131820564;

    public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 2131820565;

    public static int slicing = 2131820566;

    public static int src_assets_sounds_correct = 2131820567;

    public static int src_assets_sounds_give_up = 2131820568;

    public static int src_assets_sounds_wrong = 2131820569;

    private raw() {
    }
  }

  public static final class string {
    public static int app_name = 2131886109;

    public static int expo_runtime_version = 2131886232;

    public static int expo_splash_screen_resize_mode = 2131886233;

    public static int expo_splash_screen_status_bar_translucent = 2131886234;

    public static int expo_system_ui_user_interface_style = 2131886235;

    private string() {
    }
  }

  public static final class style {
    public static int AppTheme = 2131951626;

    public static int ResetEditText = 2131951961;

    public static int Theme_App_SplashScreen = 2131952168;

    private style() {
    }
  }
}
