/*
 * Main menu activity of the app. It builds the competition setup from Firebase Remote Config,
 * shows, hides or renames drawer entries for each competition, and on a button or drawer pick
 * downloads JSON in an AsyncTask, parses it into static lists and opens the matching screen.
 * Static fields carry state from the click handlers to the tasks and the navigator: irPantalla
 * picks the screen, idCompeticion and tipoClasificacion are its parameters, and the parsed lists
 * are its payload. The call order is fixed: a handler sets irPantalla and shows dialogo, the task
 * fetches in doInBackground and parses in onPostExecute, then either shows an interstitial whose
 * dismiss callback calls irPantalla() or calls irPantalla() directly. mostrarAnuncio is a
 * persisted tap counter that paces both interstitials (every CONTADOR_PUBLI taps) and the in-app
 * review prompt (every tenth launch value).
 */
package com.ralmerix.ligatweetsfree;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.JsonRecuperarClasificacionEquipo;
import com.ralmerix.helper.JsonRecuperarGoleadores;
import com.ralmerix.helper.JsonRecuperarJornada;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.Social;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.ClasificacionEquipo;
import com.ralmerix.pojo.Competicion;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.Jornada;
import com.ralmerix.pojo.LeyendaClasificacion;
import com.ralmerix.pojo.goleadores;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * All data state is static, so it outlives a single instance of the activity and is shared with
 * the inner AsyncTask classes, which write the parsed lists that irPantalla() later reads.
 */
public class MenuActivity extends AppCompatActivity {

    /**
     * Progress dialog created by whichever handler starts a download. The tasks re-show it and
     * irPantalla() dismisses it for the data screens. It is static so every callback reaches the
     * same instance.
     */
    private static ProgressDialog dialogo;
    /**
     * Raw response bodies. Each is written in doInBackground and read again in onPostExecute. The
     * calendar one is shared by both calendar-style tasks.
     */
    private static String respuestaWSClasificacion;
    private static String respuestaWSGoleadores;
    private static String respuestaWSCalendario;

    /**
     * Application context set at the start of onCreate. irPantalla() starts activities through it,
     * which is why every intent there adds FLAG_ACTIVITY_NEW_TASK.
     */
    private static Context context;

    /**
     * Competition of the latest matchday or cup request. It is set before the download and handed
     * to JornadaLiveActivity once the data arrives.
     */
    private static Integer idCompeticion = 0;
    /**
     * Standings layout type copied from the chosen Competicion and passed on to
     * ClasificacionActivity.
     */
    private static Integer tipoClasificacion = 0;

    /**
     * Editor for the "datos" preferences, where mostrarAnuncio is saved after each counted tap.
     */
    private static SharedPreferences.Editor editor;
    /**
     * Screen code read by irPantalla(): 1 and 9 open standings, 2 and 10 open scorers, 5 opens
     * notifications, and 3, 6, 7, 8 and 11 open the matchday screen. 0 matches no branch.
     */
    private static Integer irPantalla = 0;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavigationView navView;

    /**
     * Starts as an empty list rather than null, so the matchday intent has a list even before any
     * LiveAsync has parsed one.
     */
    private static ArrayList<Jornada> listaJornadas = new ArrayList<Jornada>();
    private static ArrayList<ClasificacionEquipo> clasificacion;
    private static ArrayList<goleadores> goleadores;
    private static ArrayList<CalendarioJornada> calendario;
    private static ArrayList<LeyendaClasificacion> leyenda;

    /**
     * Shared configuration. configSingleton() fills it from Remote Config, and onCreate reads it
     * to shape the drawer and the buttons.
     */
    private static ConfigSingleton config;

    /**
     * Holds a loaded interstitial, or null when none is ready. A non-null value makes the loaders
     * hand navigation to the ad's dismiss callback instead of calling irPantalla() themselves.
     */
    private static InterstitialAd mInterstitialAd;



    /**
     * Tap counter restored from "datos" with default 1. Example with CONTADOR_PUBLI 3: taps that
     * bring it to 3, 6 or 9 show the ad if one is loaded, and every other tap navigates at once.
     */
    private static Integer mostrarAnuncio = 1;
    private static Integer tieneEventos = 0;

    /**
     * Kept as a field so the consent callbacks can read the current consent status after the
     * asynchronous update.
     */
    private ConsentInformation consentInformation;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sincronizar el estado del toggle despues que onRestoreInstanceState
        mDrawerToggle.syncState();
    }

    /**
     * Sets up configuration, ads, consent, the drawer and the buttons in this order. config must
     * exist before loadAd() and before the drawer menu is shaped, because both read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Reads the optional "inicioSesion" flag from the launching intent. It stays null when the
        // intent has no extras.
        Bundle extras = getIntent().getExtras();
        Boolean inicioSesion = null;
        if (extras != null)
            inicioSesion = (Boolean) extras.get("inicioSesion");



        // Assigned before anything else because checkAndStartActivity and every later static use
        // go through this context.
        context = getApplicationContext();
        // When offline, this only raises the retry or exit dialog. The rest of onCreate still
        // runs.
        checkAndStartActivity();

        // && binds tighter than ||, so configuration is rebuilt when the flag is true or when
        // nothing is held yet. Example: the first launch has config null and rebuilds it, while a
        // later launch without the flag just takes the existing singleton.
        if (inicioSesion != null && inicioSesion || config == null) {
            configSingleton();

        } else {

            config = ConfigSingleton.getInstance();
        }

        // Requests an interstitial as soon as configuration is available. loadAd() needs the ad
        // unit id from config.
        if (mInterstitialAd != null || config != null)
            loadAd();

        // Consent flow: request an update of the consent information, and only if a form is
        // available load it through loadForm(). An update failure is ignored, so ad loading
        // started above goes on unchanged.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });

        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorNotif = pref.edit();

        // mostrarAnuncio is read from "datos" so the counter carries on across launches instead of
        // restarting at 1.
        SharedPreferences prefs = context.getSharedPreferences("datos",Context.MODE_PRIVATE);
        editor = prefs.edit();

        mostrarAnuncio = prefs.getInt("mostrarAnuncio",1);

        Toolbar toolbar = findViewById(R.id.appbarPropio);
        setSupportActionBar(toolbar);
        // setSupportActionBar just above installs the toolbar, so the action bar exists here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        drawerLayout =  findViewById(R.id.drawer_layout);
        // Replaces the up arrow with the drawer icon. Tapping it arrives as android.R.id.home,
        // which onOptionsItemSelected turns into opening the drawer.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        // Toggle that links the toolbar icon to the drawer state. Each open or close invalidates
        // the options menu so it is rebuilt.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Actualizar barra y volver a llamar onPrepareOptionsMenu()
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Actualizar barra y volver a crear nuevamente el menu
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        //Asociar el DrawerListener al ActionBarToggle que hemos creado
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        navView = findViewById(R.id.navview);

        // Header view 0 of the navigation drawer holds the title TextView that shows the version
        // label.
        View header = navView.getHeaderView(0);

        TextView textHeader = header.findViewById(R.id.tituloNav);

        textHeader.setText("Ver. " + "2.4.0");


        Menu menu = navView.getMenu();


        // Asks for the in-app review flow when the restored counter is a multiple of 10, for
        // example 10 or 20. The flow is launched only if the ReviewInfo request succeeds, and its
        // outcome is not used.
        if (mostrarAnuncio % 10 == 0) {
            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        // The flow has finished.
                    });


                }
            });
        }


        invalidateOptionsMenu();

        // Champions entry: hidden when the competition, its id, or an id of 0 is missing.
        // Otherwise its title takes the configured name when that name is non-empty, and it keeps
        // the menu default when it is not.
        if (config.getCHAMPIONS() == null || config.getCHAMPIONS().getId() == null || config.getCHAMPIONS().getId() == 0)
            menu.findItem(R.id.menu_champions).setVisible(false);
        else {

            MenuItem menuChampions = menu.findItem(R.id.menu_champions);
            if (config != null && config.getCHAMPIONS() != null && config.getCHAMPIONS().getNombre() != null && !config.getCHAMPIONS().getNombre().isEmpty())
                menuChampions.setTitle(config.getCHAMPIONS().getNombre());

        }

        if (config != null) {

            // Cup entry uses the same hide-or-rename rule. Inside it, the standings item is hidden
            // when getClasifiacion() is 0 and the scorers item when getGoleadores() is 0. The
            // matchday item always stays.
            MenuItem menuCopa = menu.findItem(R.id.menu_copa);
            if (config.getCOPA()==null || config.getCOPA().getId()==null || config.getCOPA().getId() == 0)
                menuCopa.setVisible(false);
            else {
                if (config != null && config.getCOPA() != null && config.getCOPA().getNombre() != null && !config.getCOPA().getNombre().isEmpty())
                    menuCopa.setTitle(config.getCOPA().getNombre());

                if (config.getCOPA() != null && config.getCOPA().getClasifiacion() == 0)
                    menuCopa.getSubMenu().findItem(R.id.menu_copa_clasificacion).setVisible(false);

                if (config.getCOPA() != null && config.getCOPA().getGoleadores() == 0)
                    menuCopa.getSubMenu().findItem(R.id.menu_copa_goleadores).setVisible(false);
            }
        }

        // The alternative cup, the super cup and the promotion entries below follow exactly the
        // cup rules: hide on a missing or zero id, rename on a non-empty name, and hide the
        // standings or scorers items when those flags are 0.
        if (config != null) {
            if (config.getCOPA2()==null || config.getCOPA2().getId()==null || config.getCOPA2().getId() == 0)
                menu.findItem(R.id.menu_copa2).setVisible(false);
            else {
                MenuItem menuCopa2 = menu.findItem(R.id.menu_copa2);
                if (config != null && config.getCOPA2() != null && config.getCOPA2().getNombre() != null && !config.getCOPA2().getNombre().isEmpty())
                    menuCopa2.setTitle(config.getCOPA2().getNombre());

                if (config.getCOPA2() != null && config.getCOPA2().getClasifiacion() == 0)
                    menuCopa2.getSubMenu().findItem(R.id.menu_copa2_clasificacion).setVisible(false);

                if (config.getCOPA2() != null && config.getCOPA2().getGoleadores() == 0)
                    menuCopa2.getSubMenu().findItem(R.id.menu_copa2_goleadores).setVisible(false);
            }
        }

        if (config != null) {
            if (config.getSUPERCOPA()==null || config.getSUPERCOPA().getId()==null || config.getSUPERCOPA().getId() == 0)
                menu.findItem(R.id.menu_supercopa).setVisible(false);
            else {
                MenuItem menuSupercopa = menu.findItem(R.id.menu_supercopa);
                if (config != null && config.getSUPERCOPA() != null && config.getSUPERCOPA().getNombre() != null && !config.getSUPERCOPA().getNombre().isEmpty())
                    menuSupercopa.setTitle(config.getSUPERCOPA().getNombre());

                if (config.getSUPERCOPA() != null && config.getSUPERCOPA().getClasifiacion() == 0)
                    menuSupercopa.getSubMenu().findItem(R.id.menu_supercopa_clasificacion).setVisible(false);

                if (config.getSUPERCOPA() != null && config.getSUPERCOPA().getGoleadores() == 0)
                    menuSupercopa.getSubMenu().findItem(R.id.menu_supercopa_goleadores).setVisible(false);
            }
        }

        if (config != null) {
            if (config.getPROMOCION()==null || config.getPROMOCION().getId()==null || config.getPROMOCION().getId() == 0)
                menu.findItem(R.id.menu_promocion).setVisible(false);
            else {
                MenuItem menuPromocion = menu.findItem(R.id.menu_promocion);
                if (config != null && config.getPROMOCION() != null && config.getPROMOCION().getNombre() != null && !config.getPROMOCION().getNombre().isEmpty())
                    menuPromocion.setTitle(config.getPROMOCION().getNombre());

                if (config.getPROMOCION() != null && config.getPROMOCION().getClasifiacion() == 0)
                    menuPromocion.getSubMenu().findItem(R.id.menu_promocion_clasificacion).setVisible(false);

                if (config.getPROMOCION() != null && config.getPROMOCION().getGoleadores() == 0)
                    menuPromocion.getSubMenu().findItem(R.id.menu_promocion_goleadores).setVisible(false);
            }
        }



        // Drawer picks increment the counter. For the competition items, irJornada,
        // irClasificacion and irGoleadores then persist it. Each case sets irPantalla and
        // idCompeticion before starting the loader, because irPantalla() reads them only after the
        // download ends.
        navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                mostrarAnuncio++;
                switch (menuItem.getItemId()) {


                    // Standings for a cup use code 9 and scorers code 10, whatever the
                    // competition. Only the id and tipoClasificacion change between competitions.
                    case R.id.menu_copa_clasificacion:
                        irPantalla = 9;
                        idCompeticion = config.getCOPA().getId();
                        tipoClasificacion = config.getCOPA().getClasifiacion();
                        irClasificacion(idCompeticion);
                        break;

                    case R.id.menu_copa_goleadores:
                        irPantalla = 10;
                        idCompeticion = config.getCOPA().getId();
                        irGoleadores(idCompeticion);
                        break;

                    // Matchday codes differ by competition: 6 for both cups, 7 for the super cup,
                    // 8 for Champions and 11 for promotion. irPantalla() sends all of them to
                    // JornadaLiveActivity.
                    case R.id.menu_copa_jornada:
                        irPantalla = 6;
                        tieneEventos = config.getCOPA().getEventos();
                        idCompeticion = config.getCOPA().getId();
                        irJornada(idCompeticion);
                        break;

                    case R.id.menu_copa2_clasificacion:
                        irPantalla = 9;
                        idCompeticion = config.getCOPA2().getId();
                        tipoClasificacion = config.getCOPA2().getClasifiacion();
                        irClasificacion(idCompeticion);
                        break;

                    case R.id.menu_copa2_goleadores:
                        irPantalla = 10;
                        idCompeticion = config.getCOPA2().getId();
                        irGoleadores(idCompeticion);
                        break;

                    case R.id.menu_copa2_jornada:
                        irPantalla = 6;
                        tieneEventos = config.getCOPA2().getEventos();
                        idCompeticion = config.getCOPA2().getId();
                        irJornada(idCompeticion);
                        break;

                    case R.id.menu_promocion_clasificacion:
                        irPantalla = 9;
                        idCompeticion = config.getPROMOCION().getId();
                        tipoClasificacion = config.getPROMOCION().getClasifiacion();
                        irClasificacion(idCompeticion);
                        break;

                    case R.id.menu_promocion_goleadores:
                        irPantalla = 10;
                        idCompeticion = config.getPROMOCION().getId();
                        irGoleadores(idCompeticion);
                        break;

                    case R.id.menu_promocion_jornada:
                        irPantalla = 11;
                        tieneEventos = config.getPROMOCION().getEventos();
                        idCompeticion = config.getPROMOCION().getId();
                        irJornada(idCompeticion);
                        break;

                    case R.id.menu_supercopa_clasificacion:
                        irPantalla = 9;
                        idCompeticion = config.getSUPERCOPA().getId();
                        tipoClasificacion = config.getSUPERCOPA().getClasifiacion();
                        irClasificacion(idCompeticion);
                        break;

                    case R.id.menu_supercopa_goleadores:
                        irPantalla = 10;
                        idCompeticion = config.getSUPERCOPA().getId();
                        irGoleadores(idCompeticion);
                        break;

                    case R.id.menu_supercopa_jornada:
                        irPantalla = 7;
                        tieneEventos = config.getSUPERCOPA().getEventos();
                        idCompeticion = config.getSUPERCOPA().getId();
                        irJornada(idCompeticion);
                        break;

                    // tipoClasificacion is assigned after irClasificacion starts the task. It is
                    // still in place before it is read, because onPostExecute runs on the main
                    // thread only after this handler returns.
                    case R.id.menu_champions_clasificacion:
                        irPantalla = 9;
                        idCompeticion = config.getCHAMPIONS().getId();
                        irClasificacion(idCompeticion);
                        tipoClasificacion = config.getCHAMPIONS().getClasifiacion();
                        break;

                    case R.id.menu_champions_goleadores:
                        irPantalla = 10;
                        idCompeticion = config.getCHAMPIONS().getId();
                        irGoleadores(idCompeticion);
                        break;

                    case R.id.menu_champions_jornada:
                        irPantalla = 8;
                        tieneEventos = config.getCHAMPIONS().getEventos();
                        idCompeticion = config.getCHAMPIONS().getId();
                        irJornada(idCompeticion);
                        break;

                    // Opens the store page through the market scheme. If no installed app handles
                    // that intent, the ActivityNotFoundException falls back to the web page for
                    // the same package name.
                    case R.id.menu_valorar_app:
                        String packageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        break;


                }
                // Closes the drawer after any pick, including unhandled ids. Returning true marks
                // the item as selected.
                drawerLayout.closeDrawers();
                return true;
            }
        });


        // One font from the app assets is applied to the title and to all four buttons below.
        final Typeface fuente = Typeface.createFromAsset(getAssets(),"fonts/OpenSans-SemiBold.ttf");

        TextView texto_app = findViewById(R.id.texto_app);
        texto_app.setTypeface(fuente);

        Button botonPosicion = findViewById(R.id.botonPosicion);
        botonPosicion.setTypeface(fuente);

        // League standings button. The counter is incremented and saved before the connectivity
        // check, so a tap made offline still counts toward the next ad.
        botonPosicion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                irPantalla = 1;
                mostrarAnuncio++;
                editor.putInt("mostrarAnuncio",mostrarAnuncio);
                editor.apply();

                // The download needs both a network and a configured league. Without a league, the
                // toast appears and configSingleton() rebuilds config so a later tap can succeed.
                if (NetworkUtils.isOnline(MenuActivity.this)) {

                    if (config != null && config.getLIGA() != null) {

                        // ProgressDialog.show displays the dialog at once. Swapping in a
                        // transparent window background and a custom layout replaces its default
                        // look. Being cancelable, back closes the dialog but does not stop the
                        // task.
                        dialogo = ProgressDialog.show(MenuActivity.this, "", getResources().getString(R.string.cargando), true);
                        dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialogo.setContentView(R.layout.custom_progressdialog);
                        dialogo.setCancelable(true);

                        // The league's standings type is captured now, because
                        // ClasificacionActivity receives it from irPantalla() once the data is in.
                        tipoClasificacion = config.getLIGA().getClasifiacion();
                        // The request URL is built from the league id. ClasificacionAsync parses
                        // both the table and its legend from the response.
                        new ClasificacionAsync(context).execute("http://futbol-datos.example/soccer/app.php/rest/Clasificacion/posicionesV5/idliga/" + config.getLIGA().getId() + "callback=?");

                    } else{
                        Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                        configSingleton();
                    }

                } else
                    Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();


            }
        });

        Button botonGoleadores = findViewById(R.id.botonGoleadores);
        botonGoleadores.setTypeface(fuente);
        // League scorers button. Same flow as standings with code 2 and GoleadoresAsync.
        botonGoleadores.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                irPantalla = 2;
                mostrarAnuncio++;
                editor.putInt("mostrarAnuncio",mostrarAnuncio);
                editor.apply();

                if (NetworkUtils.isOnline(MenuActivity.this)) {

                    if (config != null && config.getLIGA() != null) {

                        dialogo = ProgressDialog.show(MenuActivity.this, "", getResources().getString(R.string.cargando), true);
                        dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialogo.setContentView(R.layout.custom_progressdialog);
                        dialogo.setCancelable(true);

                        new GoleadoresAsync(context).execute("http://futbol-datos.example/soccer/app.php/rest/Jugadores/goleadores/idliga/" + config.getLIGA().getId() + "callback=?");

                    } else{
                        Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                        configSingleton();
                    }
                }else
                    Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();
            }
        });

        Button botonLive = findViewById(R.id.botonLive);
        botonLive.setTypeface(fuente);
        // Unlike the other buttons, the live button updates irPantalla, idCompeticion and the
        // counter only after the network and league checks pass, so an offline tap is not counted.
        botonLive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                if (NetworkUtils.isOnline(MenuActivity.this)) {

                    if (config != null && config.getLIGA() != null) {

                        idCompeticion = config.getLIGA().getId();
                        irPantalla = 3;
                        mostrarAnuncio++;
                        editor.putInt("mostrarAnuncio",mostrarAnuncio);
                        editor.apply();

                        dialogo = ProgressDialog.show(MenuActivity.this, "", getResources().getString(R.string.cargando), true);
                        dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialogo.setContentView(R.layout.custom_progressdialog);
                        dialogo.setCancelable(true);

                        new LiveAsync(context).execute("http://futbol-datos.example/soccer/app.php/rest/Jornada/partidosV3/idliga/" + config.getLIGA().getId() + "/&callback=?");

                    } else{
                        Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                        configSingleton();
                    }

                }else
                    Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();
            }
        });

        Button botonNotificaciones = findViewById(R.id.botonNotificaciones);
        // The notifications button is hidden only when NOTIFICACIONES equals "0". A null value or
        // any other value leaves it visible.
        if (config != null && config.getNOTIFICACIONES() != null && config.getNOTIFICACIONES().equals("0"))
            botonNotificaciones.setVisibility(View.GONE);
        else
            botonNotificaciones.setVisibility(View.VISIBLE);

        botonNotificaciones.setTypeface(fuente);
        // Notifications need no download. If an ad is loaded and the counter hits a multiple of
        // CONTADOR_PUBLI, the ad is shown and its dismiss callback opens the screen through
        // irPantalla() with code 5. Otherwise the screen opens at once.
        botonNotificaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                irPantalla = 5;
                mostrarAnuncio++;
                editor.putInt("mostrarAnuncio",mostrarAnuncio);
                editor.apply();
                if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0) {
                    mInterstitialAd.show(MenuActivity.this);
                } else {
                    irPantalla();
                }


            }
        });




    }

    /**
     * Loads the consent form and shows it only while the status is REQUIRED. After dismissal, ads
     * are requested if consent was OBTAINED, and loadForm() runs again. That reload shows the form
     * again only if the status is still REQUIRED, which ends the cycle once consent is settled.
     */
    public void loadForm(){
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MenuActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                // App can start requesting ads.
                                                loadAd();
                                            }

                                            // Regardless of ConsentStatus, loadForm() is called again
                                            loadForm();

                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    /**
     * Shared loader for the drawer's matchday items. It saves the counter that the drawer handler
     * already raised, then starts LiveAsync for the given competition. The static idCompeticion
     * was already set by the caller, and the parameter shadows it here.
     */
    private void irJornada(Integer idCompeticion){

        editor.putInt("mostrarAnuncio",mostrarAnuncio);
        editor.apply();
        if (NetworkUtils.isOnline(MenuActivity.this)) {

            dialogo = ProgressDialog.show(MenuActivity.this, "", getResources().getString(R.string.cargando), true);
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialogo.setContentView(R.layout.custom_progressdialog);
            dialogo.setCancelable(true);

            new LiveAsync(context).execute("http://futbol-datos.example/soccer/app.php/rest/Jornada/partidosV3/idliga/" + idCompeticion + "/&callback=?");

        }else
            Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();


    }

    /**
     * Standings loader for the drawer items. It follows the same pattern as irJornada, with
     * ClasificacionAsync.
     */
    private void irClasificacion(Integer idCompeticion){

        editor.putInt("mostrarAnuncio",mostrarAnuncio);
        editor.apply();
        if (NetworkUtils.isOnline(MenuActivity.this)) {

            dialogo = ProgressDialog.show(MenuActivity.this, "", getResources().getString(R.string.cargando), true);
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialogo.setContentView(R.layout.custom_progressdialog);
            dialogo.setCancelable(true);

            new ClasificacionAsync(context).execute("http://futbol-datos.example/soccer/app.php/rest/Clasificacion/posicionesV5/idliga/" + idCompeticion + "callback=?");

        }else
            Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();

    }

    /**
     * Scorers loader for the drawer items. It follows the same pattern, with GoleadoresAsync.
     */
    private void irGoleadores(Integer idCompeticion){

        editor.putInt("mostrarAnuncio",mostrarAnuncio);
        editor.apply();
        if (NetworkUtils.isOnline(MenuActivity.this)) {

            dialogo = ProgressDialog.show(MenuActivity.this, "", getResources().getString(R.string.cargando), true);
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialogo.setContentView(R.layout.custom_progressdialog);
            dialogo.setCancelable(true);

            new GoleadoresAsync(context).execute("http://futbol-datos.example/soccer/app.php/rest/Jugadores/goleadores/idliga/" + idCompeticion + "callback=?");

        }else
            Toast.makeText(MenuActivity.this, R.string.error, Toast.LENGTH_LONG).show();

    }

    /**
     * Static so it can be called from click handlers. It reads the values Remote Config currently
     * has active and does not fetch them itself. Numeric keys fall back to defaults when empty
     * (statistics 1, ad counter 0, original crests 0), and a non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static void configSingleton(){



        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String mostrar_estadisticas = mFirebaseRemoteConfig.getString("mostrar_estadisticas");
        String contador_publi = mFirebaseRemoteConfig.getString("contador_publicidad");
        String id_intersticial = mFirebaseRemoteConfig.getString("id_publicidad_android");
        String version = mFirebaseRemoteConfig.getString("version");
        String config_android = mFirebaseRemoteConfig.getString("config_android");
        String notificaciones = mFirebaseRemoteConfig.getString("notificaciones");
        String escudosOriginales = mFirebaseRemoteConfig.getString("escudos_originales");


        Integer escudos_originales = 0;
        if (!escudosOriginales.isEmpty())
            escudos_originales = Integer.parseInt(escudosOriginales);

        Integer mostrarEstadisticas = 1;
        if (!mostrar_estadisticas.isEmpty())
            mostrarEstadisticas = Integer.parseInt(mostrar_estadisticas);

        Integer contadorPubli = 0;
        if (!contador_publi.isEmpty())
            contadorPubli = Integer.parseInt(contador_publi);

        String ligaString = mFirebaseRemoteConfig.getString("liga");
        String copaString = mFirebaseRemoteConfig.getString("copa");
        String copa2String = mFirebaseRemoteConfig.getString("copa_alternativa");
        String supercopa = mFirebaseRemoteConfig.getString("supercopa");
        String champions = mFirebaseRemoteConfig.getString("champions");
        String promocion = mFirebaseRemoteConfig.getString("promocion");


        // Each competition key holds a JSON object mapped onto Competicion, and config_android
        // holds a JSON array of Equipo. A competition that comes back null makes onCreate hide its
        // drawer entry.
        Gson gson = new GsonBuilder().create();

        ArrayList<Equipo> listaEquipos = gson.fromJson(config_android, new TypeToken<List<Equipo>>() {}.getType());

        Competicion liga = gson.fromJson(ligaString, new TypeToken<Competicion>() {}.getType());
        Competicion copa = gson.fromJson(copaString, new TypeToken<Competicion>() {}.getType());
        Competicion copa2 = gson.fromJson(copa2String, new TypeToken<Competicion>() {}.getType());
        Competicion champ = gson.fromJson(champions, new TypeToken<Competicion>() {}.getType());
        Competicion promo = gson.fromJson(promocion, new TypeToken<Competicion>() {}.getType());
        Competicion super_c = gson.fromJson(supercopa, new TypeToken<Competicion>() {}.getType());

        // Writes into the shared singleton instance, so any code that later calls
        // ConfigSingleton.getInstance sees the same values.
        config = ConfigSingleton.getInstance();
        config.setMOSTRAR_ESTADISTICAS(mostrarEstadisticas);

        config.setLIGA(liga);
        config.setCOPA(copa);
        config.setCOPA2(copa2);
        config.setSUPERCOPA(super_c);
        config.setCHAMPIONS(champ);
        config.setPROMOCION(promo);
        config.setID_INTERSTICIAL(id_intersticial);
        config.setCONTADOR_PUBLI(contadorPubli);
        config.setVERSION(version);
        config.setESCUDOS_ORIGINALES(escudos_originales);
        config.setLISTA_EQUIPOS_CONFIG(listaEquipos);
        config.setNOTIFICACIONES(notificaciones);



    }

    /**
     * Navigator called either directly by a loader or from the interstitial's dismiss or
     * show-failure callback. It requests a new ad every time, so a later counter threshold can
     * find one ready. It then opens the screen chosen by irPantalla using the static lists.
     */
    private void irPantalla(){

        // Topic subscriptions use the "NOTIF_LigaWidget" preferences through a local editor that
        // shadows the static one. The counter in "datos" is not touched here.
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        int primerAcceso = prefs.getInt("primerAcceso",0);

        loadAd();

        // When primerAcceso reads 0, this subscribes to the "finJornada" topic (preference default
        // true) and to the push topic of every configured team whose checkbox preference is true.
        // Otherwise the key is written as 1.
        if (primerAcceso == 0){
            boolean finJornada = prefs.getBoolean("finJornada",true);

            if (finJornada)
                FirebaseMessaging.getInstance().subscribeToTopic("finJornada");

            if (config.getLISTA_EQUIPOS_CONFIG() != null) {
                for (Equipo item : config.getLISTA_EQUIPOS_CONFIG()) {

                    Boolean checkbox = prefs.getBoolean(item.getPushId(), false);
                    if (checkbox)
                        FirebaseMessaging.getInstance().subscribeToTopic(item.getPushId());

                }
            } else{
                Toast.makeText(context.getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
            }

        } else {
            editor.putInt("primerAcceso",1);
            editor.apply();
        }

        // Standings screen for league (1) and cup (9) requests. The static clasificacion reference
        // is cleared once the intent holds the list. leyenda is left as is.
        if (irPantalla == 1 || irPantalla == 9) {

            Intent intent = new Intent(context, ClasificacionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("clasificacion",clasificacion);
            intent.putExtra("leyenda",leyenda);
            intent.putExtra("tipoClasificacion",tipoClasificacion);
            clasificacion=null;

            context.startActivity(intent);
            dialogo.dismiss();
        }
        // Scorers screen for codes 2 and 10. Every scorer request passes esLiga true.
        if (irPantalla == 2 || irPantalla == 10) {

            Intent intent = new Intent(context, GoleadoresActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("goleadores",goleadores);
            intent.putExtra("esLiga",true);

            goleadores=null;
            context.startActivity(intent);
            dialogo.dismiss();
        }
        // No dialog is dismissed for notifications, because that path never creates one.
        if (irPantalla == 5) {
            Intent intent = new Intent(context, NotificacionesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
        // Matchday screen for the league (3) and all competition codes. It receives the parsed
        // matches, the matchday list and the competition id. Afterwards the static calendario
        // reference is cleared.
        if (irPantalla == 3 || irPantalla == 6 || irPantalla == 7 || irPantalla == 8 || irPantalla == 11) {
            Intent intent = new Intent(context, JornadaLiveActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("calendario",calendario);
            intent.putExtra("jornadas",listaJornadas);
            intent.putExtra("idCompeticion",idCompeticion);
            calendario = null;
            context.startActivity(intent);
            dialogo.dismiss();
        }

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //pintar toolmenu superior
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;

    }

    /**
     * The drawer toggle gets the first look at the item. Share is handled and then passed on to
     * super, while home opens the drawer and stops there.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (mDrawerToggle.onOptionsItemSelected(item))
            return true;

        int id = item.getItemId();

        switch (id){
            case R.id.menu_compartir:
                Social.share(MenuActivity.this,getResources().getString(R.string.compartir));

                break;
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Downloads and parses the scorers list. The body is kept in the static field and parsed from
     * there in onPostExecute. On a JSONException the error is logged and goleadores keeps whatever
     * it held before, then navigation goes on as usual.
     */
    private class GoleadoresAsync extends AsyncTask<String, Void, String> {

        Context context;

        GoleadoresAsync(Context context){
            this.context = context.getApplicationContext();
        }

        /**
         * Runs off the main thread. The fetched body goes into respuestaWSGoleadores and is also
         * returned as result.
         */
        protected String doInBackground(String... urls) {


            respuestaWSGoleadores = JsonRecuperarGoleadores.getJSONdata(urls[0]);
            return respuestaWSGoleadores;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            try {

                goleadores = JsonRecuperarGoleadores.parseJSONdata(respuestaWSGoleadores.trim());


            } catch (JSONException e) {
                Log.d("Error", "error: " + e);
                e.printStackTrace();
            }

            // The counter check decides the route: with a loaded ad at a multiple of
            // CONTADOR_PUBLI, irPantalla() waits for the ad callbacks, and otherwise it runs right
            // away.
            if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0)
                showInterstitial();
            else
                irPantalla();

        }
        @Override
        protected void onPreExecute() {

            // Re-shows dialogo, which the caller already created and displayed just before
            // execute().
            dialogo.show();

        }
    }

    /**
     * Downloads standings. The same trimmed body is parsed twice, once for the table rows and once
     * for the legend. If either parse throws, the rest of the try block is skipped.
     */
    private class ClasificacionAsync extends AsyncTask<String, Void, String> {

        Context context;

        ClasificacionAsync(Context context){
            this.context = context.getApplicationContext();
        }

        protected String doInBackground(String... urls) {


            respuestaWSClasificacion = JsonRecuperarClasificacionEquipo.getJSONdata(urls[0]);
            return respuestaWSClasificacion;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            try {

                clasificacion = JsonRecuperarClasificacionEquipo.parseJSONdata(respuestaWSClasificacion.trim());
                leyenda = JsonRecuperarClasificacionEquipo.parseJSONdataLeyenda(respuestaWSClasificacion.trim());

            } catch (JSONException e) {
                Log.d("Error", "error: " + e);
                e.printStackTrace();
            }

            // Same routing as the scorers task: either the ad callbacks or a direct call lead to
            // irPantalla(), which opens standings for code 1 or 9.
            if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0)
                showInterstitial();
            else
                irPantalla();

        }
        @Override
        protected void onPreExecute() {

            dialogo.show();

        }
    }

    private class CalendarioAsync extends AsyncTask<String, Void, String> {

        Context context;

        CalendarioAsync(Context context){
            this.context = context.getApplicationContext();
        }

        protected String doInBackground(String... urls) {


            respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(urls[0]);

            return respuestaWSCalendario;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            try {

                calendario = null;
                calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());

            } catch (JSONException e) {
                Log.d("Error", "error: " + e);
                e.printStackTrace();
            }

            if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0)
                showInterstitial();
            else
                irPantalla();

        }
        @Override
        protected void onPreExecute() {

            dialogo.show();

        }
    }

    /**
     * Downloads a competition's matches. Both the match list and the matchday list come from
     * respuestaWSCalendario, which this task shares with the calendar task.
     */
    private class LiveAsync extends AsyncTask<String, Void, String> {

        Context context;

        LiveAsync(Context context){
            this.context = context.getApplicationContext();
        }

        protected String doInBackground(String... urls) {


            respuestaWSCalendario = JsonRecuperarJornada.getJSONdata(urls[0]);

            return respuestaWSCalendario;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String result) {

            try {

                // The match parse reads the trimmed body and the matchday list reads the untrimmed
                // one. If the first throws, the second is not reached and the catch block resets
                // both lists.
                calendario = JsonRecuperarJornada.parseJSONdata(respuestaWSCalendario.trim());
                listaJornadas = JsonRecuperarJornada.conseguirJornadas(respuestaWSCalendario);

            } catch (JSONException e) {
                Log.d("Error", "error: " + e);
                e.printStackTrace();
                // The screen then opens empty rather than with an earlier competition's matches.
                calendario = null;
                listaJornadas = new ArrayList<Jornada>();
            }

            if (mInterstitialAd != null && mostrarAnuncio % config.getCONTADOR_PUBLI() == 0)
                showInterstitial();
            else
                irPantalla();

        }
        @Override
        protected void onPreExecute() {

            dialogo.show();

        }
    }


    /**
     * Shows the retry or exit dialog when there is no network. It returns either way, so the
     * caller keeps running.
     */
    public void checkAndStartActivity() {

        if(!NetworkUtils.isOnline(this))
            showAlertDialog(this, getResources().getString(R.string.error), "No Internet Connection detected", false);

    }

    /**
     * Retry relaunches SplashScreen with inicioSesion true and finishes this activity. Exit only
     * finishes it. The dialog is built on the context that is passed in.
     */
    public void showAlertDialog(Context pContext, String pTitleDialogo, String pMessage, Boolean pStatus) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(pContext);
        alertDialogBuilder.setTitle(pTitleDialogo);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.reintentar), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(MenuActivity.this, SplashScreen.class);
                i.putExtra("inicioSesion",true);
                startActivity(i);
                finish();

            }
        });
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.salir), new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int id) {

                finish();

            }
        });
        alertDialogBuilder.show();

    }

    /**
     * Navigation after the ad is left to the FullScreenContentCallback installed in loadAd().
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    /**
     * Requests an interstitial with the ad unit id from config. On load, the ad is stored and its
     * callbacks are set. A dismissed ad is cleared and navigation runs, because an interstitial
     * shows only once. A failed load clears the field, so the loaders then navigate directly.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                config.getID_INTERSTICIAL(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                irPantalla();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The ad reference is cleared when showing fails, and navigation
                                // goes on as if the ad had been dismissed.
                                mInterstitialAd = null;
                                irPantalla();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });


    }
}
