package com.tortavio.catpianojp;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ad_piano = 2131034139;
        public static int bg_halloween = 2131034146;
        public static int bg_halloween_green = 2131034147;
        public static int black = 2131034148;
        public static int easter_bg_center = 2131034220;
        public static int easter_bg_end = 2131034221;
        public static int easter_bg_start = 2131034222;
        public static int easter_image_tint = 2131034223;
        public static int easter_image_tint_light = 2131034224;
        public static int easter_key1 = 2131034225;
        public static int easter_key2 = 2131034226;
        public static int easter_key3 = 2131034227;
        public static int easter_key4 = 2131034228;
        public static int easter_key5 = 2131034229;
        public static int easter_key6 = 2131034230;
        public static int easter_key7 = 2131034231;
        public static int easter_text = 2131034232;
        public static int halloween = 2131034237;
        public static int halloween_dark = 2131034238;
        public static int halloween_green = 2131034239;
        public static int halloween_green_button = 2131034240;
        public static int ic_launcher_background = 2131034243;
        public static int link_color = 2131034244;
        public static int material_color_accent = 2131034660;
        public static int material_color_primary = 2131034661;
        public static int material_color_primary_dark = 2131034662;
        public static int purple_200 = 2131034882;
        public static int purple_500 = 2131034883;
        public static int purple_700 = 2131034884;
        public static int teal_200 = 2131034897;
        public static int teal_700 = 2131034898;
        public static int text_color = 2131034899;
        public static int welcome_screen = 2131034904;
        public static int white = 2131034905;
        public static int xmas = 2131034906;
        public static int xmas_green = 2131034907;
        public static int xmas_image_tint = 2131034908;
        public static int xmas_text = 2131034909;
        public static int xmas_tint = 2131034910;
    }

    public static final class dimen {
        private dimen() {}

        public static int ad_height_narrow = 2131099729;
        public static int apps_button_margin = 2131099731;
        public static int apps_text_size = 2131099732;
        public static int button = 2131099735;
        public static int button_size = 2131099736;
        public static int default_button_size = 2131099749;
        public static int halloween_button_size = 2131099803;
        public static int keyboard_button_height = 2131099814;
        public static int keyboard_button_margin = 2131099815;
        public static int keyboard_button_width = 2131099816;
        public static int margin_large = 2131100179;
        public static int margin_medium = 2131100180;
        public static int margin_medium_bigger = 2131100181;
        public static int margin_medium_large = 2131100182;
        public static int margin_too_tip = 2131100183;
        public static int medium_margin = 2131100221;
        public static int padding_too_tip = 2131100433;
        public static int small_margin = 2131100441;
        public static int text = 2131100442;
        public static int text_size = 2131100443;
        public static int text_title = 2131100444;
        public static int tool_tip_offset = 2131100445;
    }

    public static final class drawable {
        private drawable() {}

        public static int adown = 2131165305;
        public static int agnes = 2131165306;
        public static int asdown = 2131165307;
        public static int asup = 2131165308;
        public static int aup = 2131165309;
        public static int bdown = 2131165312;
        public static int bg_no_repeat_easter = 2131165313;
        public static int bg_no_repeat_xmas = 2131165314;
        public static int bg_repeat = 2131165315;
        public static int bg_repeat_easter = 2131165316;
        public static int bg_repeat_halloween = 2131165317;
        public static int bg_repeat_xmas = 2131165318;
        public static int bgpaws_ver = 2131165319;
        public static int bgpaws_ver_easter3 = 2131165320;
        public static int bgpaws_ver_halloween2 = 2131165321;
        public static int bgpaws_ver_xmas3 = 2131165322;
        public static int bgshape = 2131165323;
        public static int bgshapeeaster = 2131165324;
        public static int bup = 2131165333;
        public static int cat_bomb_button = 2131165334;
        public static int cat_bomb_xmas_button = 2131165335;
        public static int catcalc_button = 2131165336;
        public static int catmeow_button = 2131165337;
        public static int catswatch_button = 2131165338;
        public static int cattap_button = 2131165339;
        public static int cdown = 2131165340;
        public static int csdown = 2131165360;
        public static int csup = 2131165361;
        public static int cup = 2131165362;
        public static int ddown = 2131165363;
        public static int dog_piano_button = 2131165369;
        public static int dsdown = 2131165370;
        public static int dsup = 2131165371;
        public static int dup = 2131165372;
        public static int easter1 = 2131165373;
        public static int easter2 = 2131165374;
        public static int easter3 = 2131165375;
        public static int easter4 = 2131165376;
        public static int easter5 = 2131165377;
        public static int edown = 2131165378;
        public static int eup = 2131165379;
        public static int fdown = 2131165380;
        public static int firstscreen1 = 2131165381;
        public static int firstscreen1_pressed = 2131165382;
        public static int fsdown = 2131165383;
        public static int fsup = 2131165384;
        public static int fup = 2131165385;
        public static int gdown = 2131165386;
        public static int gsdown = 2131165389;
        public static int gsup = 2131165390;
        public static int gup = 2131165391;
        public static int halloween3 = 2131165392;
        public static int ic_launcher_background = 2131165404;
        public static int ic_launcher_foreground = 2131165405;
        public static int ic_share_app_button = 2131165414;
        public static int keyboard_button = 2131165415;
        public static int mice_button = 2131165437;
        public static int mice_xmas_button = 2131165438;
        public static int paw2 = 2131165490;
        public static int paw21 = 2131165491;
        public static int pianogame_button = 2131165492;
        public static int seymour = 2131165494;
        public static int share_app = 2131165495;
        public static int share_app_button = 2131165496;
        public static int share_app_pressed = 2131165497;
        public static int sounds_halloween_button = 2131165498;
        public static int sounds_xmas_button = 2131165499;
        public static int tap_normal = 2131165500;
        public static int tap_pressed = 2131165501;
        public static int tool_tip = 2131165503;
        public static int xmas = 2131165506;
    }

    public static final class id {
        private id() {}

        public static int action_gdpr_compliance = 2131230781;
        public static int adLayout0 = 2131230791;
        public static int adLayout1 = 2131230792;
        public static int adLayout2 = 2131230793;
        public static int adManagerAdView = 2131230794;
        public static int appsButtons0 = 2131230809;
        public static int appsButtons1 = 2131230810;
        public static int appsButtons2 = 2131230811;
        public static int backgroundLayout0 = 2131230819;
        public static int backgroundLayout1 = 2131230820;
        public static int backgroundLayout2 = 2131230821;
        public static int bottomAppsButtons0 = 2131230829;
        public static int bottomAppsButtons1 = 2131230830;
        public static int bottomAppsButtons2 = 2131230831;
        public static int cancelButton = 2131230844;
        public static int catBomb0 = 2131230847;
        public static int catBomb1 = 2131230848;
        public static int catBomb2 = 2131230849;
        public static int catCalcButton0 = 2131230850;
        public static int catCalcButton1 = 2131230851;
        public static int catCalcButton2 = 2131230852;
        public static int catImageView0 = 2131230853;
        public static int catImageView1 = 2131230854;
        public static int catImageView2 = 2131230855;
        public static int catMeowButton0 = 2131230856;
        public static int catMeowButton1 = 2131230857;
        public static int catMeowButton2 = 2131230858;
        public static int catTapButton0 = 2131230859;
        public static int catTapButton1 = 2131230860;
        public static int catTapButton2 = 2131230861;
        public static int catsWatch0 = 2131230862;
        public static int catsWatch1 = 2131230863;
        public static int catsWatch2 = 2131230864;
        public static int consent = 2131230886;
        public static int defaultButton1 = 2131230907;
        public static int defaultButton2 = 2131230908;
        public static int dogPianoButton0 = 2131230925;
        public static int dogPianoButton1 = 2131230926;
        public static int dogPianoButton2 = 2131230927;
        public static int easterButton0 = 2131230941;
        public static int easterImg0 = 2131230942;
        public static int halloweenButton0 = 2131230980;
        public static int img0 = 2131230997;
        public static int img1 = 2131230998;
        public static int img2 = 2131230999;
        public static int interButton = 2131231005;
        public static int messageEditText = 2131231053;
        public static int miceCatchButton0 = 2131231054;
        public static int miceCatchButton1 = 2131231055;
        public static int miceCatchButton2 = 2131231056;
        public static int pianoGameButton0 = 2131231125;
        public static int pianoGameButton1 = 2131231126;
        public static int pianoGameButton2 = 2131231127;
        public static int privacy_policy = 2131231136;
        public static int progressBar = 2131231137;
        public static int radioButtonGroup = 2131231141;
        public static int rl_custom_layout = 2131231151;
        public static int sbutton0 = 2131231158;
        public static int sbutton1 = 2131231159;
        public static int sbutton2 = 2131231160;
        public static int sendButton = 2131231197;
        public static int shareAppIcon0 = 2131231198;
        public static int shareAppIcon1 = 2131231199;
        public static int shareAppIcon2 = 2131231200;
        public static int shareAppImage0 = 2131231201;
        public static int shareAppImage1 = 2131231202;
        public static int shareAppImage2 = 2131231203;
        public static int showIcon = 2131231209;
        public static int showImage = 2131231210;
        public static int soundsButton1 = 2131231220;
        public static int soundsButton2 = 2131231221;
        public static int soundsLayout1 = 2131231222;
        public static int soundsLayout2 = 2131231223;
        public static int text = 2131231264;
        public static int textView = 2131231271;
        public static int textView10 = 2131231272;
        public static int textView11 = 2131231273;
        public static int textView12 = 2131231274;
        public static int textView20 = 2131231275;
        public static int textView21 = 2131231276;
        public static int textView22 = 2131231277;
        public static int title = 2131231288;
        public static int topAppsButtons0 = 2131231293;
        public static int topAppsButtons1 = 2131231294;
        public static int topAppsButtons2 = 2131231295;
        public static int tv = 2131231306;
        public static int txt1 = 2131231307;
        public static int txt2 = 2131231308;
        public static int welcomeText = 2131231323;
        public static int xmasButton0 = 2131231335;
        public static int xmasImg0 = 2131231336;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main_java = 2131427356;
        public static int activity_main_kotlin = 2131427357;
        public static int consent = 2131427361;
        public static int dialog_fragment_share_app = 2131427378;
        public static int first_screen = 2131427380;
        public static int first_screen_easter = 2131427381;
        public static int first_screen_halloween = 2131427382;
        public static int first_screen_xmas = 2131427383;
        public static int popup_tool_tip = 2131427444;
    }

    public static final class menu {
        private menu() {}

        public static int main = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int bomb_normal = 2131623936;
        public static int bomb_pressed = 2131623937;
        public static int bomb_xmas_normal = 2131623938;
        public static int bomb_xmas_pressed = 2131623939;
        public static int calc_normal = 2131623940;
        public static int calc_pressed = 2131623941;
        public static int cat_piano_game = 2131623942;
        public static int cat_piano_game_pressed = 2131623943;
        public static int cats_watch = 2131623944;
        public static int cats_watch_pressed = 2131623945;
        public static int dog_piano = 2131623946;
        public static int dog_piano_pressed = 2131623947;
        public static int ic_launcher = 2131623948;
        public static int ic_launcher_foreground = 2131623949;
        public static int ic_launcher_round = 2131623950;
        public static int ic_share_app = 2131623951;
        public static int ic_share_app_pressed = 2131623952;
        public static int meow_normal = 2131623953;
        public static int meow_pressed = 2131623954;
        public static int mice_normal = 2131623955;
        public static int mice_pressed = 2131623956;
        public static int mice_xmas_normal = 2131623957;
        public static int mice_xmas_pressed = 2131623958;
        public static int sounds = 2131623959;
        public static int sounds_pressed = 2131623960;
        public static int sounds_xmas_normal = 2131623961;
        public static int sounds_xmas_pressed = 2131623962;
    }

    public static final class raw {
        private raw() {}

        public static int a1 = 2131755008;
        public static int a4 = 2131755009;
        public static int as1 = 2131755010;
        public static int as4 = 2131755011;
        public static int b1 = 2131755012;
        public static int b4 = 2131755013;
        public static int c1 = 2131755014;
        public static int c4 = 2131755015;
        public static int cs1 = 2131755016;
        public static int cs4 = 2131755017;
        public static int d1 = 2131755018;
        public static int d4 = 2131755019;
        public static int ds1 = 2131755020;
        public static int ds4 = 2131755021;
        public static int e1 = 2131755022;
        public static int e4 = 2131755023;
        public static int ea3 = 2131755024;
        public static int eas3 = 2131755025;
        public static int eb3 = 2131755026;
        public static int ec3 = 2131755027;
        public static int ecs3 = 2131755028;
        public static int ed3 = 2131755029;
        public static int eds3 = 2131755030;
        public static int ee3 = 2131755031;
        public static int ef3 = 2131755032;
        public static int efs3 = 2131755033;
        public static int eg3 = 2131755034;
        public static int egs3 = 2131755035;
        public static int f1 = 2131755036;
        public static int f4 = 2131755037;
        public static int fs1 = 2131755039;
        public static int fs4 = 2131755040;
        public static int g1 = 2131755041;
        public static int g4 = 2131755042;
        public static int gs1 = 2131755043;
        public static int gs4 = 2131755044;
        public static int ha1 = 2131755045;
        public static int ha2 = 2131755046;
        public static int ha3 = 2131755047;
        public static int has1 = 2131755048;
        public static int has2 = 2131755049;
        public static int has3 = 2131755050;
        public static int hb1 = 2131755051;
        public static int hb2 = 2131755052;
        public static int hb3 = 2131755053;
        public static int hc1 = 2131755054;
        public static int hc2 = 2131755055;
        public static int hc3 = 2131755056;
        public static int hcs1 = 2131755057;
        public static int hcs2 = 2131755058;
        public static int hcs3 = 2131755059;
        public static int hd1 = 2131755060;
        public static int hd2 = 2131755061;
        public static int hd3 = 2131755062;
        public static int hds1 = 2131755063;
        public static int hds2 = 2131755064;
        public static int hds3 = 2131755065;
        public static int he1 = 2131755066;
        public static int he2 = 2131755067;
        public static int he3 = 2131755068;
        public static int hf1 = 2131755069;
        public static int hf2 = 2131755070;
        public static int hf3 = 2131755071;
        public static int hfs1 = 2131755072;
        public static int hfs2 = 2131755073;
        public static int hfs3 = 2131755074;
        public static int hg1 = 2131755075;
        public static int hg2 = 2131755076;
        public static int hg3 = 2131755077;
        public static int hgs1 = 2131755078;
        public static int hgs2 = 2131755079;
        public static int hgs3 = 2131755080;
        public static int xa2 = 2131755081;
        public static int xas2 = 2131755082;
        public static int xb2 = 2131755083;
        public static int xc2 = 2131755084;
        public static int xcs2 = 2131755085;
        public static int xd2 = 2131755086;
        public static int xds2 = 2131755087;
        public static int xe2 = 2131755088;
        public static int xf2 = 2131755089;
        public static int xfs2 = 2131755090;
        public static int xg2 = 2131755091;
        public static int xgs2 = 2131755092;
    }

    public static final class string {
        private string() {}

        public static int app_message = 2131820572;
        public static int app_name = 2131820573;
        public static int calc_button = 2131820581;
        public static int cancel = 2131820589;
        public static int cannot_open_image = 2131820590;
        public static int cat_bomb = 2131820591;
        public static int cat_tap = 2131820592;
        public static int catch_button = 2131820593;
        public static int cats_watch = 2131820594;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820602;
        public static int consent_dialog_message = 2131820621;
        public static int consent_dialog_title = 2131820622;
        public static int default_theme = 2131820627;
        public static int dog_piano = 2131820629;
        public static int easter = 2131820631;
        public static int gcm_defaultSenderId = 2131820642;
        public static int gdpr = 2131820643;
        public static int gdpr_compliance = 2131820644;
        public static int google_api_key = 2131820645;
        public static int google_app_id = 2131820646;
        public static int google_crash_reporting_api_key = 2131820647;
        public static int google_storage_bucket = 2131820648;
        public static int halloween = 2131820649;
        public static int meow_button = 2131820692;
        public static int no_such_activity = 2131820759;
        public static int offline_dialog_message = 2131820766;
        public static int piano_game = 2131820780;
        public static int privacy_policy = 2131820782;
        public static int project_id = 2131820783;
        public static int send = 2131820798;
        public static int share_app = 2131820799;
        public static int share_app_dialog_message = 2131820800;
        public static int share_hint = 2131820801;
        public static int show_icon = 2131820802;
        public static int show_image = 2131820803;
        public static int sounds_halloween = 2131820806;
        public static int sounds_xmas = 2131820807;
        public static int textView1 = 2131820813;
        public static int textView2 = 2131820814;
        public static int tool_tip = 2131820815;
        public static int welcome_message = 2131820819;
        public static int xmas = 2131820820;
        public static int yes = 2131820821;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886089;
        public static int Theme_Base = 2131886652;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;
        public static int global_tracker = 2132017155;
    }
}
