/*
 * Supplies the match screen's tabs to a ViewPager, building each fragment only when the pager asks
 * for it and passing it fields read straight from the Partido activity. One flag, read from
 * ConfigSingleton when the adapter is constructed, decides whether there are four pages or three.
 * getItem, getCount and getPageTitle all branch on that flag in the same way, so page indices, the
 * page count and the tab titles stay aligned.
 */
package com.ralmerix.ligatweetsfree;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.ConfigSingleton;

/**
 * Pager for the match screen: Events, optional Statistics, Lineups and H2H tabs, all built from
 * the fields of its Partido, so Partido must fill them before the pager first asks for a page.
 */
class MyPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Application context taken from Partido; it resolves the tab titles and is handed to every
	 * fragment.
	 */
	private Context ctx;
	private Partido partido;
	/**
	 * Nonzero puts Statistics at index 1 and shifts Lineups and H2H to 2 and 3; zero leaves
	 * Lineups at 1 and H2H at 2. It is read only once, so a later change in ConfigSingleton does
	 * not reach an adapter that already exists.
	 */
	private int mostrar_estadisticas;

	public MyPagerAdapter(FragmentManager fm, Partido partido) {
		super(fm);
		this.ctx = partido.getApplicationContext();
		this.partido = partido;

		mostrar_estadisticas = ConfigSingleton.getInstance().getMOSTRAR_ESTADISTICAS();
	}

	@Override
	public Fragment getItem(int position) {
		// Stays null when position matches no case, and that null is what gets returned.
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = EventosFragment.newInstance(partido.cuota, partido.listadetallePartido,
						partido.escudoLocal, partido.escudoVisitante, partido.equipoLocal, partido.equipoVisitante,
						partido.idPlantillaLocal, partido.idPlantillaVisitante, partido.estado, partido.resumen,
						partido.golLocal, partido.golVisitante, ctx, partido.competicion, partido.golesLocalPenalti,
						partido.golesVisitantePenalti, partido.paisLocal, partido.paisVisitante);
				break;
			case 1:
				// Example with the flag at 0: position 1 gives the lineups fragment, position 2
				// gives H2H, and getCount returns 3, so position 3 is never requested.
				if(mostrar_estadisticas != 0) {
					fragment = EstadisticasFragment.newInstance(partido.estadisticas, partido.escudoLocal, partido.escudoVisitante,
							partido.equipoLocal, partido.equipoVisitante, partido.idPlantillaLocal, partido.idPlantillaVisitante,
							partido.estado, partido.resumen, partido.golLocal, partido.golVisitante, ctx, partido.competicion, partido.golesLocalPenalti,
							partido.golesVisitantePenalti, partido.paisLocal, partido.paisVisitante);
					// Each branch of cases 1 and 2 ends in its own break, so control never falls
					// through into the next case.
					break;
				}else{
					fragment = AlineacionFragment.newInstance(partido.listaAlineacion, partido.escudoLocal, partido.escudoVisitante, partido.equipoLocal, partido.equipoVisitante,
							partido.idPlantillaLocal, partido.idPlantillaVisitante, partido.estado, partido.resumen, partido.golLocal, partido.golVisitante,ctx, partido.competicion,
							partido.golesLocalPenalti, partido.golesVisitantePenalti, partido.paisLocal, partido.paisVisitante);
					break;
				}

			case 2:
				if(mostrar_estadisticas != 0) {
					fragment = AlineacionFragment.newInstance(partido.listaAlineacion, partido.escudoLocal, partido.escudoVisitante, partido.equipoLocal, partido.equipoVisitante,
							partido.idPlantillaLocal, partido.idPlantillaVisitante, partido.estado, partido.resumen, partido.golLocal, partido.golVisitante,ctx, partido.competicion,
							partido.golesLocalPenalti, partido.golesVisitantePenalti, partido.paisLocal, partido.paisVisitante);
					break;
				}else{
					fragment = HistoricoFragment.newInstance(partido.listaH2H, partido.escudoLocal, partido.escudoVisitante, partido.equipoLocal, partido.equipoVisitante,
							partido.idPlantillaLocal, partido.idPlantillaVisitante, partido.estado, partido.resumen, partido.golLocal, partido.golVisitante, ctx, partido.competicion,
							partido.golesLocalPenalti, partido.golesVisitantePenalti, partido.paisLocal, partido.paisVisitante);
					break;
				}
			// Reached only when the flag is nonzero, because otherwise getCount stops at 3 pages.
			case 3:
				fragment = HistoricoFragment.newInstance(partido.listaH2H, partido.escudoLocal, partido.escudoVisitante, partido.equipoLocal, partido.equipoVisitante,
						partido.idPlantillaLocal, partido.idPlantillaVisitante, partido.estado, partido.resumen, partido.golLocal, partido.golVisitante, ctx, partido.competicion,
						partido.golesLocalPenalti, partido.golesVisitantePenalti, partido.paisLocal, partido.paisVisitante);
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Has to match getItem and getPageTitle: 4 pages with statistics, 3 without.
		if(mostrar_estadisticas != 0) {
			return 4;
		}else{
			return 3;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Uses the same index mapping as getItem, so every title belongs to the fragment at the
		// same position.
		switch (position) {

			case 0:
				return ctx.getString(R.string.eventos);

			case 1:
				if (mostrar_estadisticas != 0) {
					return ctx.getString(R.string.estadisticas);
				} else {
					return ctx.getString(R.string.alineaciones);
				}

			case 2:
				if (mostrar_estadisticas != 0) {
					return ctx.getString(R.string.alineaciones);
				} else {
					return ctx.getString(R.string.h2h);
				}
			case 3:
				return ctx.getString(R.string.h2h);
		}
		// Positions outside 0–3 get no title.
		return null;
	}
}
