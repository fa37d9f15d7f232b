/*
 * Exercises the home-screen widget through Robolectric's shadow AppWidgetManager, with
 * ServidorFutbol started and the configuration reset before each test. A widget id is created and
 * RalmerixWidgetConfigureActivity is launched with it. Clicking a team row saves the pick in
 * MisPreferencias2 and draws the widget, whose digits are read back by matching images against the
 * ic_number drawables. Other tests send the update and delete broadcasts, preset WidgetOn to get
 * the limit dialog, and remove the network to get the error toast.
 */
package com.ralmerix.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.ralmerix.Espera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ralmerix.ligaTweetsFree.R;
import stubs.futbol.ServidorFutbol;

/** J12: the home screen places the widget, a team pick draws it, its button redraws it, deleting clears it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RalmerixWidgetTest {

    private final Context ctx = ApplicationProvider.getApplicationContext();
    private final AppWidgetManager awm = AppWidgetManager.getInstance(ctx);
    /**
     * Shared by the configure screen and the provider. Each pick is stored under three keys built
     * from the widget id: the team name under the bare id, the team id under "id" plus id, and the
     * country under id plus "Pais". The WidgetOn flag is stored alongside.
     */
    private final SharedPreferences prefs = ctx.getSharedPreferences("MisPreferencias2", 0);

    @Before
    public void servicio() {
        ServidorFutbol.arrancar();
        Espera.configuracionDeFabrica();
    }

    /**
     * setup() runs create, start and resume, so the screen is already resumed when this returns.
     */
    private RalmerixWidgetConfigureActivity configurar(int id) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(ctx, RalmerixWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity(RalmerixWidgetConfigureActivity.class, intent).setup().get();
    }

    /** The digits the number images of a widget show. */
    private String cifras(View widget, int... vistas) {
        // Each image is compared with ic_number_0 to ic_number_9 through Bitmap.sameAs, and each
        // matching digit is appended in view order. A view matching no digit adds nothing, so the
        // result can be shorter than the number of views. The class's NATIVE graphics mode gives
        // the bitmaps real pixels to compare.
        String cifras = "";
        for (int vista : vistas) {
            Bitmap imagen = ((BitmapDrawable) ((ImageView) widget.findViewById(vista)).getDrawable()).getBitmap();
            for (int i = 0; i < 10; i++) {
                int numero = ctx.getResources().getIdentifier("ic_number_" + i, "drawable", ctx.getPackageName());
                if (imagen.sameAs(BitmapFactory.decodeResource(ctx.getResources(), numero))) {
                    cifras += i;
                }
            }
        }
        return cifras;
    }

    @Test
    public void pickedTeamIsSavedAndDrawnUpdateRedrawsAndDeleteClearsIt() {
        int id = shadowOf(awm).createWidget(RalmerixWidgetProvider.class, R.layout.activity_widget);
        RalmerixWidgetConfigureActivity pantalla = configurar(id);
        RecyclerView lista = pantalla.findViewById(R.id.rv_widget_config);
        View este = Espera.fila(lista, 3);
        assertEquals(6, lista.getAdapter().getItemCount());
        assertEquals("Racing Este", Espera.texto(este, R.id.nombreNotif));

        este.performClick();
        // "" + id turns the widget id into the bare-number key, so two widgets keep separate
        // picks.
        assertEquals("Racing Este", prefs.getString("" + id, null));
        assertEquals(14, prefs.getInt("id" + id, 0));
        assertEquals("spain", prefs.getString(id + "Pais", null));
        assertTrue(pantalla.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pantalla).getResultCode());
        assertEquals(id, shadowOf(pantalla).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        View widget = shadowOf(awm).getViewFor(id);
        TextView estado = widget.findViewById(R.id.txt_estado_widget);
        // The assertions below only hold once the status reads the juego string. It is checked
        // through Espera.hasta rather than asserted at once.
        Espera.hasta(() -> estado.getText().toString().equals(ctx.getString(R.string.juego)));
        assertTrue(prefs.getBoolean("WidgetOn", false));
        // Home and away goals are concatenated, so a 1-0 score reads "10". The four time views
        // give 17:00 as "1700".
        assertEquals("10", cifras(widget, R.id.iv_golesLocal_widget, R.id.iv_golesVisitante_widget));
        assertEquals("1700", cifras(widget, R.id.hora_decena, R.id.hora_unidad, R.id.minuto_decena, R.id.minuto_unidad));
        assertEquals("30 agosto", Espera.texto(widget, R.id.txt_fecha_widget));
        Espera.hasta(() -> Espera.centro(widget.findViewById(R.id.equipoLocal_widget)) == 0xFFFDD835
                && Espera.centro(widget.findViewById(R.id.equipoVisitante_widget)) == 0xFFFB8C00);

        // Clearing the status first makes the next check prove that the refresh button redrew it,
        // not that the earlier text stayed.
        estado.setText("");
        widget.findViewById(R.id.actualizar).performClick();
        Espera.hasta(() -> estado.getText().length() > 0);
        assertEquals(ctx.getString(R.string.actualizar), ShadowToast.getTextOfLatestToast());
        assertEquals(ctx.getString(R.string.juego), estado.getText().toString());

        // Deleting through the provider component is expected to remove this id's saved pick and
        // reset WidgetOn to false.
        ctx.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .setComponent(new ComponentName(ctx, RalmerixWidgetProvider.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        Espera.hasta(() -> !prefs.contains("" + id));
        assertFalse(prefs.getBoolean("WidgetOn", true));
    }

    @Test
    public void systemUpdateRedrawsEveryWidgetItNames() {
        // vacio is never configured, so the update broadcast names one id with no saved team next
        // to one with a pick. Only the configured widget's status is checked.
        int vacio = shadowOf(awm).createWidget(RalmerixWidgetProvider.class, R.layout.activity_widget);
        int id = shadowOf(awm).createWidget(RalmerixWidgetProvider.class, R.layout.activity_widget);
        Espera.fila(configurar(id).findViewById(R.id.rv_widget_config), 3).performClick();
        TextView estado = shadowOf(awm).getViewFor(id).findViewById(R.id.txt_estado_widget);
        Espera.hasta(() -> estado.getText().toString().equals(ctx.getString(R.string.juego)));

        estado.setText("");
        ctx.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(ctx, RalmerixWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {vacio, id}));
        Espera.hasta(() -> estado.getText().length() > 0);
    }

    @Test
    public void withAWidgetOnTheScreenOnlyTheLimitWarningShows() {
        // Presetting WidgetOn is enough to trigger the dialog. No widget was created, and 5 is
        // only the id passed in the intent.
        prefs.edit().putBoolean("WidgetOn", true).commit();
        RalmerixWidgetConfigureActivity pantalla = configurar(5);
        AlertDialog aviso = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(ctx.getString(R.string.aviso_limite), shadowOf(aviso).getMessage().toString());
        aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Espera.hasta(pantalla::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pantalla).getResultCode());
    }

    @Test
    public void offlineTheConfigurationAndTheUpdateShowTheErrorToast() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the shadow ConnectivityManager report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(configurar(5).isFinishing());
        assertEquals(ctx.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        // Resetting ensures the next assertion sees the provider's toast, not the one the
        // configure screen left.
        ShadowToast.reset();
        // Calling onReceive directly skips broadcast delivery. ACTION_UPDATE is a plain action
        // string, not an AppWidgetManager constant.
        new RalmerixWidgetProvider().onReceive(ctx, new Intent("ACTION_UPDATE").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5));
        assertEquals(ctx.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
