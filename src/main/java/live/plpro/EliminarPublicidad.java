package live.plpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.Random;

public class EliminarPublicidad extends AppCompatActivity {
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


        String codigo="";
        SharedPreferences prefs = AppUtils.getPreferences();
        // The code is generated once and then reused, so the user sees the same six characters on
        // every visit.
        if (prefs.contains("user_code")) {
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
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // The code shown here is the same one sent in the URL below.
        txt.setText(codigo);
        vw.loadUrl(ApiConfig.baseUrl + "app/remove_ads?codigo=" + codigo + "&device=" + deviceId+"&night="+nightModeFlags);
    }

}
