/*
 * Keeps home screen widgets showing the live match of the team chosen for each widget. Each widget
 * id has its own keys in the "MisPreferencias2" preferences: a template id under "id"+widgetId,
 * the team under the bare widget id and a country under widgetId+"Pais". A refresh starts at
 * onUpdate or onReceive and goes to actualizarWidget, which fetches and parses the match list on a
 * background thread and stores it in the shared static listaPartidos. buildUpdate then picks the
 * match involving the chosen team and turns its goals, kick-off time, date and status into
 * RemoteViews. configSingleton loads Firebase Remote Config values into ConfigSingleton the first
 * time a broadcast arrives.
 */
package com.ralmerix.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.JsonRecuperarPartido;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.ligatweetsfree.MenuActivity;
import com.ralmerix.pojo.Competicion;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.Partido;
import com.ralmerix.utils.DateUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class RalmerixWidgetProvider extends AppWidgetProvider {

    /**
     * Retry budget shared by all widgets; buildUpdate counts it down while no match list is
     * available and resets it to 5 once it builds views.
     */
    static Integer reintentos = 5;

    /**
     * Raw text of the most recent web service response, written only inside the class lock in
     * actualizarWidget.
     */
    static String respuestaWS;

    /**
     * Matches parsed from the latest response, shared by every widget; null when parsing failed,
     * which sends buildUpdate down its retry path.
     */
    static ArrayList<Partido> listaPartidos;

    /**
     * Same string as AppWidgetManager.ACTION_APPWIDGET_UPDATE, so system updates and the custom
     * "ACTION_UPDATE" refresh are both matched in onReceive.
     */
    static String AW_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    /**
     * Filled on the first broadcast by configSingleton; later broadcasts and every
     * actualizarWidget call just refresh the reference from ConfigSingleton.getInstance().
     */
    private static ConfigSingleton config;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null field means Remote Config has not yet been read into ConfigSingleton in this
        // process, so it is parsed once here before any widget is drawn.
        if (config == null) {
            configSingleton();
        } else {
            config = ConfigSingleton.getInstance();
        }

        // "ACTION_UPDATE" is the action set on the refresh button's broadcast in buildUpdate, so a
        // tap on that button arrives here.
        if (intent.getAction().equals(AW_UPDATE) || intent.getAction().equals("ACTION_UPDATE")) {
            if (NetworkUtils.isOnline(context)) {
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                // Only a broadcast that carries one widget id, as the refresh button's intent
                // does, triggers the direct refresh and toast; broadcasts without a single id skip
                // this block.
                int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    Log.d("Miwidget", "ANDRES onReceive TOAST 1");
                    Toast.makeText(context, R.string.actualizar, Toast.LENGTH_SHORT).show();
                    actualizarWidget(context, widgetManager, widgetId);
                }
            } else {
                Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
            }
        }
        // The base AppWidgetProvider routes the standard widget broadcasts to onUpdate, onDeleted
        // and onDisabled, so this call must stay after the custom handling.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        Log.d("Miwidget", "ANDRES onUpdate");
        Log.d("Miwidget", "ANDRES onUpdat eappWidgetIds.length: " + appWidgetIds.length);

        // Without a connection no fetch is tried and only an error toast is shown, so every widget
        // keeps its previous views.
        if (NetworkUtils.isOnline(context)) {
            //hay conexion
            for (int appWidgetId : appWidgetIds) {
                actualizarWidget(context, appWidgetManager, appWidgetId);
            }
        } else {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        }
        // The widget refreshes themselves happen on background threads started by
        // actualizarWidget, so this call returns before any views change.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // The "WidgetOn" flag is cleared first and committed at once, whether or not any widget
        // ids are passed.
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("WidgetOn", false);
        editor.commit();
        String idWidget = "";
        for (int i = 0; i < appWidgetIds.length; i++) {
            // A new AppWidgetHost with host id 1 is created for each id and used only to release
            // that widget id.
            AppWidgetHost host = new AppWidgetHost(context, 1);
            host.deleteAppWidgetId(appWidgetIds[i]);
            idWidget = String.valueOf(appWidgetIds[i]);
            // These keys are the per-widget entries named after the widget id; all the removals
            // are written together by the commit after the loop.
            editor.remove(idWidget);
            editor.remove(idWidget + "indOk");
            editor.remove(idWidget + "local");
            editor.remove(idWidget + "visitante");
            editor.remove(idWidget + "estado");
            editor.remove(idWidget + "fecha");
            editor.remove(idWidget + "golesLocal");
            editor.remove(idWidget + "golesVisitante");
        }
        editor.commit();
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Builds the online views for one widget from listaPartidos. It returns null for id 0, and
     * also when it hands the work to a retry, so callers must skip updateAppWidget on null.
     */
    private static RemoteViews buildUpdate(Context context, int id) {
        Log.d("Miwidget", "ANDRES buildUpdate");
        String packageName = context.getPackageName();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        SharedPreferences preferencias2 = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);

        // Id 0 is treated as no widget and gives null without reading preferences.
        if (id != 0) {
            RemoteViews updatedViews = new RemoteViews(context.getPackageName(), R.layout.activity_widget);

            String idBasico = id + "";
            // Country key for this widget, "spain" when never stored; it is only passed on to
            // UtilsBandera for the shields.
            String pais = preferencias2.getString(idBasico + "Pais", "spain");

            //CREAMOS UN INTENT QUE APUNTE AL MENU
            Intent configActivity = new Intent(context, MenuActivity.class);
            configActivity.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // mandamos informacion, los extra.
            configActivity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            //creamos el pendingintent, que es que se dispara al pulsar sobre la vista
            PendingIntent pendingConfigIntent;
            // On API 31 and later a PendingIntent must state its mutability, hence FLAG_MUTABLE
            // there. The widget id is the request code, so each widget keeps its own
            // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an existing one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingConfigIntent = PendingIntent.getActivity(context, id, configActivity, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                pendingConfigIntent = PendingIntent.getActivity(context, id, configActivity, PendingIntent.FLAG_UPDATE_CURRENT);

            }
            //como el evento se aplica sobre toda la vista cargada, ponemos el pendingintent al layout
            updatedViews.setOnClickPendingIntent(R.id.linear_activity_widget, pendingConfigIntent);

            // The refresh button sends an explicit broadcast back to this provider carrying this
            // widget id, which onReceive matches by the "ACTION_UPDATE" action.
            Intent i = new Intent(context, RalmerixWidgetProvider.class);
            //le mandamos el widgetID que queremos actualizar
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            i.setAction("ACTION_UPDATE"); //con el action le decimos que es eso lo que va a hacer cuando se pulse
            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pi = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pi = PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            //ahora asignamos el intent al boton de actualizar
            updatedViews.setOnClickPendingIntent(R.id.actualizar, pi);

            //*****OBTENEMOS EL EQUIPO SELECCIONADO EN EL WIDGET**
            String idWidget = String.valueOf(id);
            // The chosen team name is stored under the bare widget id; matches are found by exact
            // equals against the home or away team name, and a fixed default name is used when
            // nothing is stored.
            String equipoSeleccionado = preferencias2.getString(idWidget, "Barcelona");


            // A null list means the last fetch or parse failed; the else branch retries instead of
            // drawing empty data.
            if (listaPartidos != null) {

                SharedPreferences.Editor editor = preferencias2.edit();
                // "WidgetOn" is set to true each time a match list is available, whether or not a
                // match for the team is found.
                editor.putBoolean("WidgetOn", true);

                editor.commit();


                // The loop does not stop at the first hit, so if several matches involve the team,
                // each one overwrites the same views and the last one in the list is shown.
                for (Partido partido : listaPartidos) {
                    if (partido.getEquipoLocal().equals(equipoSeleccionado) || partido.getEquipoVisitante().equals(equipoSeleccionado)) {


                        // Goals 0 to 9 map to the digit drawables; null, negative or anything
                        // above 9 shows the zero image. For example 3 shows ic_number_3 and 12
                        // shows ic_number_0.
                        if (partido.getGolesLocal() != null && partido.getGolesLocal() == 0) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_0);

                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 1) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_1);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 2) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_2);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 3) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_3);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 4) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_4);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 5) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_5);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 6) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_6);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 7) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_7);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 8) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_8);
                        } else if (partido.getGolesLocal() != null && partido.getGolesLocal() == 9) {

                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_9);
                        } else {
                            updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_0);
                        }

                        // Same mapping for the away side: only 0 to 9 get their own digit, and
                        // every other value, including null, shows zero.
                        if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 0) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_0);

                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 1) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_1);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 2) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_2);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 3) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_3);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 4) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_4);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 5) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_5);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 6) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_6);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 7) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_7);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 8) {
                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_8);
                        } else if (partido.getGolesVisitante() != null && partido.getGolesVisitante() == 9) {

                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_9);
                        } else {
                            updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_0);
                        }

                        // With no date nothing is drawn for the kick-off time, date or status, and
                        // those views keep whatever the layout holds.
                        if (partido.getFecha() != null) {


                            // The first 10 characters are the day part passed on to DateUtils;
                            // everything after them is the time text, which is padded below.
                            String fechaDia = partido.getFecha().substring(0, 10);
                            String time = partido.getFecha().substring(10);
                            // A time with a single-digit hour is padded with a leading zero,
                            // keeping the separating space in front. Example: " 9:30" trims to
                            // "9:30" (length 4) and becomes " 09:30", so the next lines read index
                            // 1 and 2 as the hour digits "0" and "9", skip ":" at index 3, and
                            // read index 4 and 5 as "3" and "0".
                            while (time.trim().length() < 5) {

                                time = " 0" + time.trim();

                            }

                            // Each of the four digits becomes a drawable name such as
                            // "ic_number_9", which is looked up by name below because the digit is
                            // only known at run time.
                            String decenalhora = "ic_number_" + time.substring(1, 2);
                            String unidadhora = "ic_number_" + time.substring(2, 3);

                            String decenalminuto = "ic_number_" + time.substring(4, 5);
                            String unidadminuto = "ic_number_" + time.substring(5, 6);


                            // getIdentifier resolves "package:drawable/name" to a resource id, and
                            // gives 0 when no drawable has that name.
                            int decenalhoraID = context.getResources().getIdentifier(packageName + ":drawable/" + decenalhora, null, null);
                            int unidadhoraID = context.getResources().getIdentifier(packageName + ":drawable/" + unidadhora, null, null);
                            int decenalminutoID = context.getResources().getIdentifier(packageName + ":drawable/" + decenalminuto, null, null);
                            int unidadminutoID = context.getResources().getIdentifier(packageName + ":drawable/" + unidadminuto, null, null);

                            // The digits are decoded to bitmaps and sent as bitmaps in the
                            // RemoteViews, unlike the goal images, which are sent as resource ids.
                            updatedViews.setImageViewBitmap(R.id.hora_decena, BitmapFactory.decodeResource(context.getResources(), decenalhoraID));
                            updatedViews.setImageViewBitmap(R.id.hora_unidad, BitmapFactory.decodeResource(context.getResources(), unidadhoraID));

                            updatedViews.setImageViewBitmap(R.id.minuto_decena, BitmapFactory.decodeResource(context.getResources(), decenalminutoID));
                            updatedViews.setImageViewBitmap(R.id.minuto_unidad, BitmapFactory.decodeResource(context.getResources(), unidadminutoID));

                            Date fechaHora = DateUtils.DateWithTimeZone(fechaDia + time);

                            // getDate() gives the day of the month and getMonth() a zero-based
                            // month, which matches the 0 to 11 indexes of ObtenerMes; for example
                            // month 0 gives the enero string.
                            updatedViews.setTextViewText(R.id.txt_fecha_widget, context.getString(R.string.hora, fechaHora.getDate(), ObtenerMes(context, fechaHora.getMonth())));


                            // Status codes: "S" shows sin_empezar, "HT" descanso, "FT" or "TR"
                            // finalPartido, "AB" suspendido, and any other non-null code shows
                            // juego. A null status leaves the status text unchanged.
                            if (partido.getEstado() != null) {

                                if (partido.getEstado().equals("S")) {
                                    updatedViews.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.sin_empezar));


                                } else if (partido.getEstado().equals("HT")) {

                                    updatedViews.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.descanso));


                                } else if ((partido.getEstado().equals("FT")) || (partido.getEstado().equals("TR"))) {

                                    updatedViews.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.finalPartido));

                                } else if (partido.getEstado().equals("AB")) {
                                    updatedViews.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.suspendido));

                                } else {

                                    updatedViews.setTextViewText(R.id.txt_estado_widget, context.getString(R.string.juego));

                                }


                            }
                        }

                        // Runs for every matching match whether or not it has a date, passing the
                        // country for both sides with each shield value, the views and the widget
                        // id.
                        UtilsBandera.obtenerUriEscudo(context, pais, partido.getEscudoLocal(), pais, partido.getEscudoVisitante(), updatedViews, id);
                    }
                }

            } else {


                // Counting down from 5 while the counter is still at least 0 allows six retries
                // (5, 4, 3, 2, 1, 0). Once it reaches -1 the code falls through, resets the
                // counter and returns views that have only the click handlers set.
                if (reintentos >= 0) {

                    reintentos = reintentos - 1;
                    actualizarWidget(context, appWidgetManager, id);
                    // The retry draws the widget; these undrawn views must not replace it.
                    return null;
                }


            }

            // Reached after a successful build or after the retries run out, so the next widget
            // starts with the full budget again.
            reintentos = 5;

            return updatedViews;
        }
        return null;
    }

    /**
     * Builds views from values saved in preferences, without using the network, and its body click
     * opens RalmerixWidgetConfigureActivity rather than the menu. Like buildUpdate it returns null
     * for id 0.
     */
    private static RemoteViews buildUpdateSinConexion(Context context, int id) {
        if (id != 0) {
            RemoteViews updatedViews =
                    new RemoteViews(context.getPackageName(), R.layout.activity_widget);

            //CREAMOS UN INTENT QUE APUNTE A LA CONFIGURACION
            Intent configActivity = new Intent(context, RalmerixWidgetConfigureActivity.class);
            configActivity.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // mandamos informacion, los extra.
            configActivity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);

            //creamos el pendingintent, que es que se dispara al pulsar sobre la vista
            PendingIntent pendingConfigIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingConfigIntent = PendingIntent.getActivity(context, id, configActivity, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                pendingConfigIntent = PendingIntent.getActivity(context, id, configActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            //como el evento se aplica sobre toda la vista cargada, ponemos el pendingintent al layout
            updatedViews.setOnClickPendingIntent(R.id.linear_activity_widget, pendingConfigIntent);


            String idBasico = id + "";
            SharedPreferences preferencias2 = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);


            // Saved values are read as strings, with "0" as the default. Only "1" and "2" get
            // their own digit images, and every other value shows zero.
            String golesLocal = preferencias2.getString(idBasico + "golesLocal", 0 + "");
            String golesVisitante = preferencias2.getString(idBasico + "golesVisitante", 0 + "");
            String fecha = preferencias2.getString(idBasico + "fecha", 0 + "");

            //GOLES

            if (golesLocal != null && golesLocal.equals("1")) {

                updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_1);
            } else if (golesLocal != null && golesLocal.equals("2")) {

                updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_2);
            } else {

                updatedViews.setImageViewResource(R.id.iv_golesLocal_widget, R.drawable.ic_number_0);

            }

            if (golesVisitante != null && golesVisitante.equals("1")) {

                updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_1);
            } else if (golesVisitante != null && golesVisitante.equals("2")) {

                updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_2);
            } else {

                updatedViews.setImageViewResource(R.id.iv_golesVisitante_widget, R.drawable.ic_number_0);

            }

            // "0" is the default for a missing date, so a widget with no saved date keeps the
            // layout's date text.
            if (fecha != null && !fecha.equals("0")) {
                String fechaDia = fecha.substring(0, 10);
                String time = fecha.substring(10);
                // Same padding as in buildUpdate, so a stored " 9:30" becomes " 09:30" before it
                // is joined back onto the day part.
                while (time.trim().length() < 5) {

                    time = " 0" + time.trim();

                }
                // Only the day of the month and the month name are shown here; the time digits are
                // not redrawn in this path.
                Date fechaHora = DateUtils.DateWithTimeZone(fechaDia + time);
                String fechaTexto = context.getString(R.string.hora, fechaHora.getDate(), ObtenerMes(context, fechaHora.getMonth()));


                updatedViews.setTextViewText(R.id.txt_fecha_widget, fechaTexto);
            }

            return updatedViews;
        }
        return null;
    }


    /**
     * Starts the refresh of one widget. It returns at once, and the fetch, the parse, the view
     * build and updateAppWidget all happen later on a new thread.
     */
    public static void actualizarWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        Log.d("Miwidget", "ANDRES actualizarWidget");
        // This sets a process-wide system property, so it also turns off HTTP keep-alive for every
        // other connection the app opens.
        System.setProperty("http.KeepAlive", "false");

        String idWidget = String.valueOf(widgetId);
        SharedPreferences preferencias = context.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
        // Template id stored under "id"+widgetId; 0, also the value when none is stored, means the
        // widget is not set up, and no thread is started.
        Integer idPlantilla = preferencias.getInt("id" + idWidget, 0);


        config = ConfigSingleton.getInstance();

        if (!idPlantilla.equals(0)) {
            // The fetch runs off the main thread, one widget at a time, as the match list is shared.
            new Thread(() -> {
                // Holding the class lock keeps each thread's fetch, parse and build together, so
                // one widget cannot draw from a list written by another widget's thread. A retry
                // started from buildUpdate inside this block starts a new thread that waits here
                // until the current thread leaves.
                synchronized (RalmerixWidgetProvider.class) {
                    respuestaWS = JsonRecuperarPartido.getJSONdata("http://partidos.marcador-widget.example/soccer/app.php/rest/PartidoLive/loadLiveV2/idplantilla/" + idPlantilla + "/callback=?");

                    try {
                        // A JSONException leaves listaPartidos null, which makes buildUpdate use
                        // one of its retries.
                        listaPartidos = JsonRecuperarPartido.parseJSONdata(respuestaWS);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listaPartidos = null;
                    }

                    // A null result means id 0 or a pending retry, and in that case the current
                    // views are left alone.
                    RemoteViews vistas = buildUpdate(context, widgetId);
                    if (vistas != null) {
                        appWidgetManager.updateAppWidget(widgetId, vistas); //asignamos al widget correspondiente los datos que hemos calculado arriba
                    }
                }
            }).start();
        }
    }


    /**
     * mes must be a zero-based month from 0 to 11; the array has exactly twelve entries, so 0
     * gives enero and 11 gives diciembre.
     */
    public static String ObtenerMes(Context context, int mes) {

        String[] nombreMeses = {context.getString(R.string.enero), context.getString(R.string.febrero),
                context.getString(R.string.marzo), context.getString(R.string.abril),
                context.getString(R.string.mayo), context.getString(R.string.junio),
                context.getString(R.string.julio), context.getString(R.string.agosto),
                context.getString(R.string.septiembre), context.getString(R.string.octubre),
                context.getString(R.string.noviembre), context.getString(R.string.diciembre)};


        // Any value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return nombreMeses[mes];

    }


    /**
     * Parses the leading "yyyy-MM-dd" part of the text with the device's default time zone. It
     * returns null when that part cannot be parsed, and SimpleDateFormat's default lenient mode
     * accepts out-of-range fields.
     */
    public static Date StringToFecha(String fechaStr) {

        SimpleDateFormat ft =
                new SimpleDateFormat("yyyy-MM-dd");

        Date parsedDate = null;
        try {
            parsedDate = ft.parse(fechaStr);
        } catch (ParseException e) {
            // fecha no valida: se devuelve null
        }

        return parsedDate;
    }

    /**
     * Copies Firebase Remote Config values into the ConfigSingleton instance. It reads the values
     * Remote Config already holds and starts no fetch of its own.
     */
    public static void configSingleton() {

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Remote Config's getString gives an empty string for a key it does not know, which is why
        // each numeric value below keeps its default when the text is empty.
        String mostrar_estadisticas = mFirebaseRemoteConfig.getString("mostrar_estadisticas");

        String contador_publicidad = mFirebaseRemoteConfig.getString("contador_publicidad");
        String id_publicidad_android = mFirebaseRemoteConfig.getString("id_publicidad_android");

        String version = mFirebaseRemoteConfig.getString("version");

        String config_android = mFirebaseRemoteConfig.getString("config_android");

        String escudos_originales = mFirebaseRemoteConfig.getString("escudos_originales");
        // Defaults: 0 for escudos, 1 for mostrar and 0 for publicidad. A non-empty value that is
        // not a whole number makes Integer.parseInt throw NumberFormatException, which ends the
        // whole method.
        int escudos = 0;
        if (escudos_originales != null && !escudos_originales.isEmpty()) {
            escudos = Integer.parseInt(escudos_originales);

        }

        int mostrar = 1;
        if (mostrar_estadisticas != null && !mostrar_estadisticas.isEmpty()) {
            mostrar = Integer.parseInt(mostrar_estadisticas);
        }
        int publicidad = 0;
        if (contador_publicidad != null && !contador_publicidad.isEmpty()) {
            publicidad = Integer.parseInt(contador_publicidad);
        }


        String liga = mFirebaseRemoteConfig.getString("liga");
        String copa = mFirebaseRemoteConfig.getString("copa");
        String copa2 = mFirebaseRemoteConfig.getString("copa_alternativa");
        String supercopa = mFirebaseRemoteConfig.getString("supercopa");
        String champions = mFirebaseRemoteConfig.getString("champions");
        String promocion = mFirebaseRemoteConfig.getString("promocion");


        // Gson turns the JSON text into objects; for empty text fromJson returns null, so an
        // absent key leaves that config entry null.
        Gson gson = new GsonBuilder()
                .create();

        Type listType = new TypeToken<List<Equipo>>() {
        }.getType();
        // config_android is read as a JSON array of Equipo objects and becomes the team list
        // stored in the config.
        ArrayList<Equipo> config_android_objeto = gson.fromJson(config_android, listType);


        // Each competition key holds one JSON object mapped to a Competicion; a malformed value
        // makes Gson throw before any setter below runs.
        Competicion liga_objeto = gson.fromJson(liga, new TypeToken<Competicion>() {
        }.getType());
        Competicion copa_objeto = gson.fromJson(copa, new TypeToken<Competicion>() {
        }.getType());
        Competicion copa2_objeto = gson.fromJson(copa2, new TypeToken<Competicion>() {
        }.getType());
        Competicion champions_objeto = gson.fromJson(champions, new TypeToken<Competicion>() {
        }.getType());
        Competicion promocion_objeto = gson.fromJson(promocion, new TypeToken<Competicion>() {
        }.getType());

        Competicion supercopa_objeto = gson.fromJson(supercopa, new TypeToken<Competicion>() {
        }.getType());



        // The setters run only after every value above has been parsed, so a parse failure leaves
        // the singleton with its earlier values.
        config = ConfigSingleton.getInstance();

        config.setMOSTRAR_ESTADISTICAS(mostrar);
        config.setLIGA(liga_objeto);

        config.setCOPA(copa_objeto);
        config.setCOPA2(copa2_objeto);
        config.setSUPERCOPA(supercopa_objeto);
        config.setCHAMPIONS(champions_objeto);
        config.setPROMOCION(promocion_objeto);

        config.setID_INTERSTICIAL(id_publicidad_android);
        config.setCONTADOR_PUBLI(publicidad);
        config.setVERSION(version);
        config.setESCUDOS_ORIGINALES(escudos);

        config.setLISTA_EQUIPOS_CONFIG(config_android_objeto);
    }
}
