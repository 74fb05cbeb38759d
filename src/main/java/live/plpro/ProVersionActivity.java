/*
 * Creates a six-character code once per install and shows it. It then opens the backend's
 * remove-ads page in a WebView, with the code, ANDROID_ID and the night-mode bits in the query. A
 * separate button sends the typed e-mail together with the same code to "app/pro". The answer goes
 * to TaskRunner kind 6 on the UI thread.
 */
package live.plpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.Random;

import app.ads.StartupHelper;
import app.dispatch2.TaskRunner;
import kc.HttpRequest;

/**
 * The pro version ("Eliminar Publicidad"): the purchase page for this device's user code, and the
 * pro e-mail, which the backend checks (TaskRunner 6 stores it only when the answer is ok).
 */
public class ProVersionActivity extends AppCompatActivity {
    /**
     * Holds the trimmed e-mail from the latest tap.
     */
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eliminar_publicidad);
        setTitle("Eliminar Publicidad");

        // Sends the raw masked night-mode bits (UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
        // UI_MODE_NIGHT_UNDEFINED), not a boolean, so the page has to compare against those
        // constant values.
        int nightModeFlags = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;


        TextView txt = findViewById(R.id.textView4);
        WebView vw = findViewById(R.id.webView);

        WebSettings webSettings = vw.getSettings();
        // JavaScript and DOM storage are on for the page, and every kind of file-scheme access is
        // off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);


        vw.setWebChromeClient(new WebChromeClient());




        // Returning true means the WebView never loads a URL by itself. http and https links go to
        // an external app through ACTION_VIEW, and any other scheme is loaded back into this
        // WebView.
        vw.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                } else {
                    view.loadUrl(url);
                }

                return true;
            }
        });


        // Empty only until one of the two branches below assigns it.
        String codigo="";
        SharedPreferences prefs = App.instance.getPrefs();
        // The code is generated once and then reused, so the user sees the same six characters on
        // every visit.
        if (prefs.contains("user_code")) {
            // The "" default never applies, because contains() was checked first.
            codigo = prefs.getString("user_code", "");
        } else {
            char[] caracteres = "abcdefghijklmnopqrstuvwxyzABSDEFGHIJKLMNPQRSTUVWXYZ123456789".toCharArray();
            int longitudCodigo = 6;
            Random aleatorio = new SecureRandom();

            char[] codigoTemporal = new char[longitudCodigo];
            for (int i = 0; i < longitudCodigo; i++) {
                // Each character is an independent, uniform pick from the alphabet array by index.
                codigoTemporal[i] = caracteres[aleatorio.nextInt(caracteres.length)];
            }
            codigo = new String(codigoTemporal);
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the code, so a quick reopen reads it back.
            prefs.edit().putString("user_code", codigo).apply();
        }
        // Read on every visit and not stored; it only goes into the page URL next to the code.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // The code shown here is the same one sent in the URL below.
        txt.setText(codigo);
        // The values are appended unencoded. Example: with code "aB3xYz" and night mode on
        // (UI_MODE_NIGHT_YES is 0x20), the URL ends in
        // "remove_ads?codigo=aB3xYz&device=<id>&night=32".
        vw.loadUrl(StartupHelper.baseUrl + "app/remove_ads?codigo=" + codigo + "&device=" + deviceId+"&night="+nightModeFlags);

        EditText emailField = findViewById(R.id.email);
        TextView info = findViewById(R.id.info);
        // Filled with the last stored pro e-mail, or empty the first time.
        emailField.setText(prefs.getString("pro_email", ""));
        // A final copy, so the click lambda can capture it; codigo is reassigned above and is
        // therefore not effectively final.
        final String code = codigo;
        findViewById(R.id.button).setOnClickListener(v -> {
            email = emailField.getText().toString().trim();
            TaskRunner check = new TaskRunner(this, emailField, info, 6);
            // With no body, the e-mail and code go as query parameters of a GET. The answer moves
            // to the UI thread before TaskRunner touches the field and the info view.
            HttpRequest request = new HttpRequest("app/pro", r -> runOnUiThread(() -> check.onResponse(r)));
            request.params.put("email", email);
            request.params.put("code", code);
            request.send();
        });
    }

}
