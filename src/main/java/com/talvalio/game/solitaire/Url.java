package com.talvalio.game.solitaire;

public class Url {
    public static String ServicePath = "http://preapi.backend.example/emojipush/register.php";
    public static final String EmojiDicFileURLPre = "http://preapi.backend.example/dic_e_lang.php?lang=";

    public static final String AD_AGENCY_SERVER = "http://api.backend.example/api/getADAgency";
    public static final String AD_SERVER_HOST = "http://api.backend.example/api/getADResource";
    public static final String AD_OPTION_URL = "http://preapi.backend.example/kb_ad.php";
    public static final String EMOJI_SEARCH_GIF_URL = "http://api.site.example/search/gif";
    public static final String EmojiPluginDescribtion = "http://www.site.example/guess_emoji/index.html";

    public static final String FACEBOOKLINK = "fb://page/1000000000000000";

    public static final String FACEBOOKURL = "https://www.facebook.com/ExamplePage";

    /**
     * 更新检测的地址
     */
    public static final String VERSION_REQUEST_URL = "http://api.site.example/Version/checkUpdate?";

    /**
     * 获取第三方FAQ、News和tutorial信息的Url地址
     */
    public static final String FAQ_REQUEST_URL = "http://api.site.example/assets/getAssets";
    public static final String NEWS_REQUEST_URL = "http://api.site.example/assets/getAssets";
    public static final String NEW_FUNCTION_POPUP_URL = "http://api.site.example/assets/getAssets";
    public static final String TUTORIAL_REQUEST_URL = "http://api.site.example/assets/getAssets";

    public static final String USER_REGISTER_URL = "http://api.site.example/thirduser/add";

    public static final String SEARCH_HOTWORD_URL = "http://preapi.backend.example/hotwords.kb.php";

    /**
     * 字典更新
     */
    public static final String COLLECTION_DIC = "http://preapi.backend.example/collectiondicStr.kb.php";
    public static final String DICTIONARY_RESTORE = "http://preapi.backend.example/dictionaryStr.kb.php";
    public static final String DICTIONARY_REGISTER = "http://preapi.backend.example/register.kb.php";
    public static final String DICTIONARY_LIST = "http://preapi.backend.example/dic_list.php";

    public static String ServicePath_IKEYBOARD = "http://preapi.backend.example/push/register.php";
    public static final String GCM_SERVICE_URL = "http://stat.backend.example/stat/addStat";
    /**
     * 主题
     */
    public static final String KB_RECOMMEND = "http://preapi.backend.example/kbrecommend.kb.php";
    public static final String THEME_TYPE = "http://preapi.backend.example/type.kb.php";
    public static final String THEME_TYPE_DETAIL = "http://preapi.backend.example/type_theme_new.kb.php";
    public static final String THEME_DETAIL_RECOMMEND = "http://preapi.backend.example/kbrecommend_new.kb.php";
    public static final String KB_RANKING = "http://preapi.backend.example/ranking.kb.php";
    public static final String LIST_IP = "http://data.site.example/list_domain.php";
    public static final String GP_KIKAWALLPAPER = "https://play.google.com/store/apps/details?id=com.kika.wallpaper&referrer=utm_source%3Dkika%2520keyboard";
    public static final String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * 推送
     */
    public static final String PUSH_SERVER = "http://pushapi.backend.example/pub/pubinfo";
    public static final String PUSH_SERVER_STAT = "http://pushapi.backend.example/pub/addStat";
}
