/*
 * Configuration screen for a home-screen app widget. It lists teams and saves the chosen one under
 * keys tied to the widget id. If the "WidgetOn" preference is set, onCreate only shows a notice
 * that closes the screen. Otherwise, when online, it reads the widget id from the launching intent
 * and sets a cancelled result ahead of time. It then copies the teams held in ConfigSingleton into
 * a list shown through WidgetConfigAdapter. A tap reaches onItemClick, which stores that team's
 * name, id and country for the widget, draws the widget and returns RESULT_OK.
 */
package com.ralmerix.widget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.WidgetConfigAdapter;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.ligatweetsfree.MenuActivity;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.ralmerix.pojo.EquipoNotificacion;

import java.util.ArrayList;
import java.util.List;

public class RalmerixWidgetConfigureActivity extends AppCompatActivity implements WidgetConfigAdapter.OnItemClicked {
	static final int DIALOG_PROGRESS = 0;
	static final int DIALOG_SUCCESS = 1;
	static final int DIALOG_FAILED = 2;
	private int widgetId = 0;
	private static Context context;
	private static ProgressDialog dialogo;
	private static ConfigSingleton config;
	/**
	 * Built in onCreate and handed to the adapter as the same list, so a position passed to
	 * onItemClick indexes the row the user tapped.
	 */
	private List<EquipoNotificacion> listaEqNotif;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget);
		SharedPreferences settings = this.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
		boolean indInicio = settings.getBoolean("WidgetOn", false);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		
		if (config == null){
			MenuActivity.configSingleton();
		}else{
			config = ConfigSingleton.getInstance();
		}
		
		appWidgetManager.getAppWidgetIds(new ComponentName(this, RalmerixWidgetProvider.class));
		// This branch never calls setResult, so the activity ends with the default RESULT_CANCELED
		// and the host doesn't keep the new widget.
		if(indInicio){
			new AlertDialog.Builder(this)
			.setTitle(getResources().getString(R.string.app_name))
			.setMessage(getResources().getString(R.string.aviso_limite))
			.setIcon(R.drawable.app_logo_navigation)
			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					
				}
			})
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show(); 
		}
		else{
			Button btn = findViewById(R.id.img_back);
			//to set the on click to go back
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			context = getApplicationContext();
			if(NetworkUtils.isOnline(this)) {
				Bundle extras = getIntent().getExtras();
				// next get the information stored in the PendingIntent
				// by default information is stored in extras
				// save it in a variable 'widgetID'
				widgetId = extras.getInt("idWidget");
				if (extras != null) {
					// Falls back to AppWidgetManager.INVALID_APPWIDGET_ID (0) when the launching
					// intent carries no widget id.
					widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
				}
				
				//Ponemos a cero el indicador de inicio para detectar cuando se crea un widget nuevo
				SharedPreferences.Editor editor = settings.edit();
				// With widgetId 7, this writes false under the key "7indOk".
				editor.putBoolean(String.valueOf(widgetId)+"indOk", false);
				editor.commit();
				
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
				// Set before any choice is made, so leaving by the back button or back press
				// returns RESULT_CANCELED and the host drops the widget it was about to add.
				setResult(RESULT_CANCELED, resultValue);
				//Copiamos los equipos almacenados en el singleton
				ConfigSingleton singleton = ConfigSingleton.getInstance();
				
				listaEqNotif = new ArrayList<>();
				EquipoNotificacion equipoNotificacion;
				// When the singleton has no team list, listaEqNotif stays empty and the list shows
				// no rows.
				if(singleton.getLISTA_EQUIPOS_CONFIG()!=null){
					for (int i=0;i<singleton.getLISTA_EQUIPOS_CONFIG().size();i++){
						Equipo equipo = singleton.getLISTA_EQUIPOS_CONFIG().get(i);
						equipoNotificacion = new EquipoNotificacion();
						equipoNotificacion.setNombre(equipo.getNombre());
						equipoNotificacion.setEscudo(equipo.getEscudo());
						equipoNotificacion.setPais(equipo.getPais());
						equipoNotificacion.setIdplantilla(equipo.getIdplantilla());
						listaEqNotif.add(equipoNotificacion);
					}
				}
				
				LinearLayoutManager llm = new LinearLayoutManager(this);
				RecyclerView recycle = findViewById(R.id.rv_widget_config);
				recycle.setLayoutManager(llm);
				WidgetConfigAdapter equipoAdapter = new WidgetConfigAdapter(getApplicationContext(),listaEqNotif);
				recycle.setAdapter(equipoAdapter);
				recycle.setHasFixedSize(true);
				// Keeps up to 50 off-screen row views alive before recycling them.
				recycle.setItemViewCacheSize(50);
				
				// Registers this activity so a tap on a row calls onItemClick with that row's
				// position.
				equipoAdapter.setOnClick(this);
			}else{
				Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}



	@Override
	public void onItemClick(int position) {
		if(NetworkUtils.isOnline(this)) {
			MenuActivity.configSingleton();
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
			SharedPreferences settings = this.getSharedPreferences("MisPreferencias2", Context.MODE_PRIVATE);
			//ALMACENAMOS EL NOMBRE DEL EQUIPO QUE SE HA SELECCIONADO
			SharedPreferences.Editor editor = settings.edit();
			// With widgetId 7, the keys are "7" for the name, "id7" for idplantilla and "7Pais"
			// for the country.
			editor.putString(String.valueOf(widgetId), listaEqNotif.get(position).getNombre());
			//ALMACENAMOS EL ID DEL EQUIPO QUE SE HA SELECCIONADO
			editor.putInt("id"+String.valueOf(widgetId), listaEqNotif.get(position).getIdplantilla());
			//ALMACENAMOS EL NOMBRE DEL PAIS
			editor.putString(String.valueOf(widgetId)+"Pais", listaEqNotif.get(position).getPais());
			// commit writes synchronously, so the values are stored before the widget is drawn and
			// the activity finishes.
			editor.commit();	
			// Starts drawing the widget before finishing, because the host adds it on RESULT_OK
			// without calling the provider update first.
			RalmerixWidgetProvider.actualizarWidget(this, appWidgetManager, widgetId);

			Intent resultValue = new Intent("com.ralmerix.appsWidgets.APPWIDGET_UPDATE");
			// The host reads EXTRA_APPWIDGET_ID from the result to confirm which widget the
			// configuration belongs to.
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			setResult(RESULT_OK, resultValue);
			finish();
		}else{
			Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
		}
	}
}
