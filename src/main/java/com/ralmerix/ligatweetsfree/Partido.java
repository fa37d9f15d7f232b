/*
 * Match detail activity: copies the match data from the launching Intent's extras into
 * package-visible fields and shows it as tabs. The ViewPager gets a MyPagerAdapter, and a
 * TabLayout takes its tab titles from that adapter. A page listener swaps the header text and
 * image whenever a page is selected. The adapter reads the fields only when it builds a page,
 * which happens after onCreate has filled them.
 */
package com.ralmerix.ligatweetsfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.ralmerix.pojo.Estadisticas;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Match detail screen. Its fields carry the match data that MyPagerAdapter hands to each tab
 * fragment, so each screen keeps the match it was opened for.
 */
public class Partido extends AppCompatActivity {

	ListView lv;
	ListView lvAlineacion;
	ListView lvAlineacionVisitante;
	ListView lvH2H;

	/**
	 * Both are overwritten from the extras, and getInt returns 0 for a missing key, so they stay 0
	 * in that case too.
	 */
	Integer competicion = 0;
	Integer idpartido = 0;
	String escudoLocal;
	String escudoVisitante;
	String equipoLocal;
	String equipoVisitante;
	/**
	 * Autoboxed from getInt, so a missing extra gives 0, not null.
	 */
	Integer idPlantillaLocal;
	Integer idPlantillaVisitante;
	/**
	 * Kept as strings made from ints; a missing goal count becomes "0".
	 */
	String golLocal;
	String golVisitante;
	String estado;
	ArrayList<DetallePartido> listadetallePartido;
	ArrayList<Alineacion> listaAlineacion;
	ArrayList<Alineacion> listaAlineacionLocal;
	ArrayList<Alineacion> listaAlineacionVisitante;
	ArrayList<CalendarioJornada> listaH2H;

	TextView texto_cabecera;
	ImageView imagen_cabecera;

	/**
	 * Also strings made from getInt, so a missing value becomes "0".
	 */
	String golesLocalPenalti, golesVisitantePenalti;

	Estadisticas estadisticas;
	Cuota cuota;
	String paisLocal;
	String paisVisitante;
	String resumen;

	/**
	 * Stays null when the launching Intent has no "temporada" extra.
	 */
	String temporada;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				// Goes to the parent activity declared for this screen and then finishes this one.
				NavUtils.navigateUpFromSameTask(this);
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partido);

		// Header views are kept in fields so the page listener below can update them.
		texto_cabecera = findViewById(R.id.texto_partido);
		imagen_cabecera = findViewById(R.id.ic_cabecera);
		Button img_back = findViewById(R.id.img_back);

		Typeface font_bold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");

		texto_cabecera.setTypeface(font_bold);
		//Volver a la actividad anterior
		img_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Get the ViewPager and set it's PagerAdapter so that it can display items
		MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), this);

		ViewPager viewPager = findViewById(R.id.pager);
		// Pages are built lazily, after onCreate returns, which is why the fields assigned
		// further down are filled in time for the first page.
		viewPager.setAdapter(adapter);
		// Only onPageSelected does any work; the other two callbacks are empty.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {

			}
			@Override
			public void onPageSelected(int position) {

				// Update the header title and image for the selected page
				if(position==0){
					texto_cabecera.setText(getResources().getString(R.string.eventos));
					imagen_cabecera.setBackground(getResources().getDrawable(R.drawable.cabecera_01));
				}else if(position==1){
					texto_cabecera.setText(getResources().getString(R.string.estadisticas));
					imagen_cabecera.setBackground(getResources().getDrawable(R.drawable.cabecera_03));
				}else if(position==2){
					texto_cabecera.setText(getResources().getString(R.string.alineaciones));
					imagen_cabecera.setBackground(getResources().getDrawable(R.drawable.cabecera_04));
				}else if(position==3){
					texto_cabecera.setText(getResources().getString(R.string.h2h));
					imagen_cabecera.setBackground(getResources().getDrawable(R.drawable.cabecera_05));
				}

			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Give the TabLayout the ViewPager
		TabLayout tabLayout = findViewById(R.id.tabs);
		// The tab labels come from the adapter's getPageTitle.
		tabLayout.setupWithViewPager(viewPager);

		// Obtiene los datos del partido
		Bundle extras = getIntent().getExtras();
		// String.valueOf turns a missing extra into the text "null" rather than a null reference.
		escudoLocal = String.valueOf(extras != null ? extras.getString("escudoLocal") : null);
		escudoVisitante = extras.getString("escudoVisitante");
		equipoLocal = extras.getString("equipoLocal");
		equipoVisitante = String.valueOf(extras != null ? extras.getString("equipoVisitante") : null);
		idPlantillaLocal = extras.getInt("idPlantillaLocal");
		idPlantillaVisitante = extras.getInt("idPlantillaVisitante");
		// A missing "golesLocal" gives getInt's default of 0, so golLocal becomes "0".
		golLocal = String.valueOf(extras.getInt("golesLocal"));
		golVisitante = String.valueOf(extras.getInt("golesVisitante"));
		estado = String.valueOf(extras.getString("estado"));
		// Unchecked casts of the list extras; each field is null when its key is absent.
		listadetallePartido = (ArrayList<DetallePartido>)extras.get("listadetallePartido");
		listaAlineacion = (ArrayList<Alineacion>)extras.get("alineacion");
		listaH2H = (ArrayList<CalendarioJornada>)extras.get("H2H");
		competicion = extras.getInt("competicion");
		idpartido = extras.getInt("idPartido");
		golesLocalPenalti = String.valueOf(extras.getInt("golesLocalPenalti"));
		golesVisitantePenalti = String.valueOf(extras.getInt("golesVisitantePenalti"));
		estadisticas = (Estadisticas)extras.get("estadisticas");
		cuota = (Cuota)extras.get("cuotas");
		paisLocal = String.valueOf(extras.getString("paisLocal"));
		paisVisitante = String.valueOf(extras.getString("paisVisitante"));

		// An explicit null default; unlike the fields wrapped in String.valueOf, this one can
		// really be null.
		temporada = extras.getString("temporada", null);
		// Like paisLocal and estado, becomes the text "null" when the extra is missing.
		resumen = String.valueOf(extras.getString("resumen"));

		// Sets a process-wide JVM property that turns off persistent connections for
		// HttpURLConnection everywhere in the app, not just on this screen.
		System.setProperty("http.KeepAlive", "false");


	}

}
