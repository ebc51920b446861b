/*
 * Request codes shared by the web screens, and the bundled asset page address named for errors.
 */
package app.webjs;

public class WebConstants  {

    public static final int REQUEST_CODE_DEFAULT = 0xB144;

    public static final int REQUEST_CODE_LOGIN = 0xAB145;

    public static final int REQUEST_CODE_PAY = 0xAB146;

    public static final int REQUEST_CODE_SCAN = 0xAB147;

    public static final int REQUEST_CODE_CAMERA = 0xAB148;

    public static final String ERROR_PAGE_URL = "file:///android_asset/error.html";
}
