/*
 * Central table of endpoint addresses and of the parameter and response key names the network code
 * uses. Most sticker endpoints append a path to BASE_URL, and token and notification endpoints
 * append one to BASE_URL_HTTPS. Logging and push addresses are written out in full. Constants
 * ending in '=' expect the caller to append a single value, such as search text, a content code, a
 * category id or an email, straight onto the string.
 */
package com.brimenix.amarsticker.newsystem;

public class AllApi {

    /**
     * These are compile-time constants, so their values are copied into every class that uses
     * them, and changing one means rebuilding those classes too.
     */
    public static final String BASE_URL= "http://203.0.113.10/serviceapi/api/";
    public static final String BASE_URL_HTTPS= "https://portal.example/fbandroid/api/";
    public static final String BASE_URL_PHP= "http://www.apphost.example/sticker_app_server/";


    /**
     * The content code is fixed in the query string, so any other parameter must be added after it
     * with '&'.
     */
    public static final String TOP_STICKERS=BASE_URL+"amarsticker/TopStickers?contentCode=11";
    /**
     * Paging keys; the pair start and end bounds a slice of results.
     */
    public static final String NEW_PARAM_START= "start";
    public static final String NEW_PARAM_END="end";
    /**
     * Field names read from sticker responses; each string must match the response key exactly, or
     * that field will not be found.
     */
    public static final String NEW_RESP_CONTENT_TITLE="ContentTitle";
    public static final String NEW_RESP_CONTENT_TYPE="ContentType";
    public static final String NEW_RESP_CHARGE_TYPE="ChargeType";
    public static final String NEW_RESP_GRAPHICS_CODE="GraphicsCode";
    public static final String NEW_RESP_PHYSICAL_FILE_NAME="PhysicalFileName";
    public static final String NEW_RESP_PHYSICAL_PREVIEW_URL="PreviewURL";
    public static final String NEW_RESP_LIKE="Like";
    public static final String NEW_RESP_PRODUCT_ID= "ProductID";
    public static final String NEW_RESP_PREVIEW_URL_TRANSPARENT="PreviewUrlTransperrent";
    /**
     * Same folder as STICKER_URL_HD_FILE, so a file name appended to either one gives the same
     * address.
     */
    public static final String STICKER_LOAD_URL_BASE_PREVIEW_URL="http://203.0.113.10/CMS/Assets/Images/AS/";



    // New Stickers,
    public static final String NEW_STICKERS=BASE_URL+ "amarsticker/NewStickers?contentCode=NEW_CONTENT";


    //Search New Stickers
    public static final String SEARCH_NEW_STICKERS=BASE_URL+ "amarsticker/SearchNewSticker?search=";


    //Stickers By Category
    public static final String SEARCH_STICKERS_BY_CATEGORY=BASE_URL+ "amarsticker/SearchStickerByCategory?contentCode=";

    //Selfie Stickers Loading Api
    public static final String SELFIE_STICKER_LOAD_URL=BASE_URL+ "uploadedImageCategory.aspx?catid=";


    //Selfie Sticker Category
    public static final String SELFIE_STICKER_CATEGORY =BASE_URL+ "newCategory.aspx";

    /**
     * Request key for a category id, the same name the selfie loading URL uses in its query.
     */
    public static final String CATEGORY_STICKER_CAT_ID="catid";



    //Load URL By Category Sticker
    public static final String STICKER_LOAD_URL_CATEGORY_STICKER=BASE_URL+ "amarsticker/StickerLoadUrlByCategory";
    /**
     * Paging keys for the category sticker load request.
     */
    public static final String CATEGORY_STICKER_START="start";
    public static final String CATEGORY_STICKER_END="end";


    //Load URL By Category Sticker Search
    public static final String STICKER_LOAD_URL_CATEGORY_STICKER_SEARCH=BASE_URL+ "default.aspx";
    /**
     * The category search sends the content code and the title under these two keys.
     */
    public static final String CATEGORY_STICKER_SEARCH_CAT_ID="contentCode";


    public static final String CATEGORY_STICKER_SEARCH_TITLE="title";



    //Top Stickers Search
    public static final String TOP_STICKERS_SEARCH=BASE_URL+ "amarsticker/TopStickersSearch?contentCode=11&title=t&Searchtitle=";
    /**
     * TOP_STICKERS_SEARCH already ends with Searchtitle=, so appended text becomes its value;
     * these keys serve requests that pass title and Searchtitle as separate parameters.
     */
    public static final String TOP_STICKERS_SEARCH_TITLE="title";
    public static final String PARAM_SEARCH_TITLE="Searchtitle";
    public static final String PARAM_TITLE="title";
      /**
       * Paging keys for the top sticker search.
       */
      public static final String TOP_STICKERS_END="end";
    public static final String TOP_STICKERS_START="start";

    //New Stickers Search
    public static final String NEW_STICKERS_SEARCH=BASE_URL+ "amarsticker/TopStickersSearch?contentCode=&title=&Searchtitle=";
     //Sticker Theme Api
    public static final String STICKER_THEME_LIST=BASE_URL + "amarsticker/StickerThemeList?catid=3F7299D6-4183-4467-8ADE-41ACC3D8AC15";



    //LIKE
    public static final String LIKE_URL=BASE_URL + "amarsticker/LikeUrl?contentCode=";

    //Ad texts of the banner
    public static final String ADPLAY_TEXT_LIST=BASE_URL + "amarsticker/AdplayTextList";



    /**
     * Push registration page called without a query.
     */
    public static final String PUSH_NOTIFICATION_SERVICE_URL="http://portal.example/GCMPanel/Amar_stickerInPush.aspx";
    /**
     * The email is appended directly after email=, so it should be URL-encoded by the caller.
     */
    public static final String PUSH_NOTIFICATION_SERVICE_WITH_EMAIL_URL="http://portal.example/GCMPanel/Amar_stickerInPush.aspx?email=";

    //sticker files url
    public static final String STICKER_URL_HD_FILE="http://203.0.113.10/CMS/Assets/Images/AS/";




    //set Header Banner url
    public static final String HEADER_IMAGE="http://android.apphost.example/cztest/media/amarsticker_header.png";


    //user_access_log

    public static final String USER_ACCESS_LOG_URL="http://www.apphost.example/sticker_app_server/user_access_log_stickerapp.php";


    //LOG

    public static final String LOG_API_SECURED="https://portal.example/androidmenulog/api/Page/Log";

    /**
     * Deep-link clicks are logged to this address.
     */
    public static final String DEEP_LINK_LOG="http://portal.example/fbandroid/api/AdAgency/AdAgencyLog";



    /**
     * Receives the device's Firebase token, under the HTTPS base.
     */
    public static final String FIREBASE_TOKEN_POST=BASE_URL_HTTPS+"TokenManage/SaveToken";


    /**
     * Records a click on a URL opened from a notification.
     */
    public static final String FIREBASE_URL_CLICK_LOG=BASE_URL_HTTPS+"TokenManage/UrlClickLog";

    /**
     * Reports the device's response to a push message.
     */
    public static final String PUSH_RESPONSE_URL="https://portal.example/gcmtrack/api/Gcm/PushResponse";

    /**
     * Notification content fetched from the HTTPS base.
     */
    public static final String FIREBASE_NOTIFICATION_CONTENT=BASE_URL_HTTPS+"ResponseData/AmarStickerResult";




    //First Log
    public static final String FIRST_INSTALL_LOG ="https://portal.example/bdnewapi/DataOther/Log";

}
