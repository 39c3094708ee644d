/*
 * Callback contract that lets one class receive a WebView's page start, page finish, load error
 * and URL override events.
 */
package dornevia.com.qrcode.Interface;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 웹뷰 이벤트리스너
 */
public interface IWebViewEventListener {
    void OnPageStarted(WebView view, String url, Bitmap favicon);

    void OnPageFinished(WebView view, String url);

    void OnReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean OnShouldOverrideUrlLoading(WebView view, String url);

}
