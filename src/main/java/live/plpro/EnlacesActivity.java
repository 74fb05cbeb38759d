package live.plpro;

import android.Manifest.permission;
import android.app.DownloadManager;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import adapters.EnlacesAdapter;
import core.EnlaceClickListener;
import live.plpro.model.Enlace;
import util.Cadenas;

/**
 * Shows the Enlace list passed in the "enlaces" extra; item clicks go to EnlaceClickListener.
 */
public class EnlacesActivity extends ListActivity {
    public String pendingUrl = ""; //Usada para manejar el intent de permisos
    public List<Enlace> enlaces;

    /**
     * The list is cast to ArrayList, so passing any other List implementation throws
     * ClassCastException.
     */
    public static void start(Context context, String nombre, String imagen, List<Enlace> e) {
        Intent starter = new Intent(context, EnlacesActivity.class);
        starter.putParcelableArrayListExtra("enlaces", (ArrayList<Enlace>) e);
        starter.putExtra("nombre", nombre);
        starter.putExtra("imagen", imagen);
        starter.putExtra("tipo", 1);
        context.startActivity(starter);
    }

    public void descargar(String url) {
        if (y.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            int c = x.a_2.c;
            // Below API 23 this branch always requests the permission and returns.
            if (android.os.Build.VERSION.SDK_INT >= 23
                    ? !shouldShowRequestPermissionRationale(permission.WRITE_EXTERNAL_STORAGE)
                    : true) {

                // Kept so onRequestPermissionsResult can retry this URL; request code 1 must match
                // the check there.
                pendingUrl = url;
                x.a_2.e(this,
                        new String[]{permission.WRITE_EXTERNAL_STORAGE},
                        1
                );
                return;
            }
        }

        // The "?&dl" added here is stripped from the file name again below.
        if(url.contains("cinelat"))
            url= Cadenas.concatenar(url, "?&dl");

        Uri source = Uri.parse(url);
        int c=url.lastIndexOf("?");
        String fname= url.substring(url.lastIndexOf('/') + 1, c<=0?url.length():c).replace("?&dl", "");
        Toast.makeText(this,"Descargando " + fname+", revise su gestor.", Toast.LENGTH_LONG).show();
        DownloadManager.Request request = new DownloadManager.Request(source);

        // Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        request.setTitle(fname);
        request.setDescription("Decargando "+ fname);
        request.setVisibleInDownloadsUi(true);
        // Saved as Downloads/descargas/<fname>.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/descargas/" + fname);

        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        manager.enqueue(request);
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle("Selecciona una opción");

        try {
            // Theme errors are only logged so the list still appears.
            core.Ajustes.aplicarTema("", this, false);
            this.getTheme().applyStyle(R.style.AlertDialogCustom, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered here and again in onResume; removed by hashCode in onDestroy.
        App.tracker.registrar(this);
        enlaces = getIntent().getParcelableArrayListExtra("enlaces");
        ListAdapter adapter = new EnlacesAdapter(enlaces);

        setListAdapter(adapter);

        getListView().setOnItemClickListener(new EnlaceClickListener(this));

    }

    @Override
    public void onDestroy() {
        App.tracker.eliminar(hashCode());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Retries only for request 1 when it is granted; on denial pendingUrl is left unused.
        if (requestCode==1 && permissions.length > 0 && permissions[0].equals(permission.WRITE_EXTERNAL_STORAGE) && grantResults[0]==PackageManager.PERMISSION_GRANTED) {

            descargar(pendingUrl);


        }
    }
    @Override
    public void onResume() {
        App.tracker.registrar(this);
        super.onResume();
    }
}
