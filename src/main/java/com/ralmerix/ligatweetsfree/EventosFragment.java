/*
 * Shows one match's detail screen: a header with team names, crests, score, status and penalty
 * score, a press-summary button, and a list of match events. newInstance packs the values into the
 * arguments Bundle, and onCreateView unpacks them into fields before it inflates and fills the
 * layout, so the arguments must exist before the view is created. When no event list was passed,
 * an empty-state panel is shown instead. In that case, if all three odds in the Cuota are
 * non-zero, three odds buttons appear, and each opens the same store listing. The other lifecycle
 * overrides do little beyond calling the superclass.
 */
package com.ralmerix.ligatweetsfree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.EventoAdapter;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.Cuota;
import com.ralmerix.pojo.DetallePartido;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

public class EventosFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    private View view;
    Context context = null;
    private String escudoLocal = "";
    private String escudoVisitante = "";
    private String equipoLocal = "";
    private String equipoVisitante = "";
    /**
     * Events to list; a null list selects the empty-state panel and the odds instead of the
     * RecyclerView.
     */
    private ArrayList<DetallePartido> lista = null;
    private String estado = "";
    private String resumen = "";
    /**
     * These defaults are overwritten in onCreateView by whatever the arguments hold, including
     * null for a missing string key.
     */
    private String golLocal = "0";
    private String golVisitante = "0";
    private Integer idPlantillaLocal = 0;
    private Integer idPlantillaVisitante = 0;
    /**
     * Assigned directly by newInstance, not stored in the Bundle, so a fragment recreated by the
     * system does not have it.
     */
    private Context ctx;
    private TextView golesLocal, golesVisitante, minuto;
    private TextView detalle;
    private Button resumenBoton;
    private ImageView iv_escudoLocal, iv_escudoVisitante;
    private RecyclerView recyclerView_eventos;
    private Integer competicion = 0;
    /**
     * Penalty goals as text; when both sides are "0" no penalty score is written.
     */
    private String golesLocalPenalti = "0";
    private String golesVisitantePenalti= "0";
    /**
     * Odds for the three outcomes; it is read only when the event list is null.
     */
    private Cuota cuota;
    private TextView texto_partido;
    private StorageReference mStorageRef;
    private String paisLocal = "";
    private String paisVisitante = "";

    public EventosFragment() {
    }

    /**
     * The match data goes into the fragment's arguments, so each instance keeps its own match and
     * a fragment the system recreates gets it back.
     */
    public static EventosFragment newInstance(Cuota miCuota, ArrayList<DetallePartido> miLista, String escudoLocalParam, String escudoVisitanteParam,
                                              String equipoLocalParam, String equipoVisitanteParam, Integer idPlantillaLocalParam, Integer idPlantillaVisitanteParam,
                                              String estadoParam, String resumenParam, String golLocalParam, String golVisitanteParam, Context ctxParam, Integer miCamp,
                                              String golesLocalPenaltiParam, String golesVisitantePenaltiParam, String paisLocalParam, String paisVisitanteParam) {
        EventosFragment fragment = new EventosFragment();
        Bundle args = new Bundle();
        args.putSerializable("lista", miLista);
        args.putString("escudoLocal", escudoLocalParam);
        args.putString("escudoVisitante", escudoVisitanteParam);
        args.putString("equipoLocal", equipoLocalParam);
        args.putString("equipoVisitante", equipoVisitanteParam);
        // putInt unboxes the Integer, so a null team id throws a NullPointerException here.
        args.putInt("idPlantillaLocal", idPlantillaLocalParam);
        args.putInt("idPlantillaVisitante", idPlantillaVisitanteParam);
        args.putString("estado", estadoParam);
        args.putString("resumen", resumenParam);
        args.putString("golLocal", golLocalParam);
        args.putString("golVisitante", golVisitanteParam);
        fragment.ctx = ctxParam;
        args.putInt("competicion", miCamp);
        args.putString("golesLocalPenalti", golesLocalPenaltiParam);
        args.putString("golesVisitantePenalti", golesVisitantePenaltiParam);
        // putSerializable needs Cuota, and the DetallePartido elements of the list, to be
        // Serializable when the Bundle is written out.
        args.putSerializable("cuota", miCuota);
        args.putString("paisLocal", paisLocalParam);
        args.putString("paisVisitante", paisVisitanteParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires a fragment built by newInstance: with the empty constructor alone getArguments
        // returns null and the next line throws.
        Bundle args = getArguments();
        // Unchecked cast: the stored value is whatever list newInstance received, possibly null.
        lista = (ArrayList<DetallePartido>) args.getSerializable("lista");
        escudoLocal = args.getString("escudoLocal");
        escudoVisitante = args.getString("escudoVisitante");
        equipoLocal = args.getString("equipoLocal");
        equipoVisitante = args.getString("equipoVisitante");
        idPlantillaLocal = args.getInt("idPlantillaLocal");
        idPlantillaVisitante = args.getInt("idPlantillaVisitante");
        estado = args.getString("estado");
        resumen = args.getString("resumen");
        golLocal = args.getString("golLocal");
        golVisitante = args.getString("golVisitante");
        competicion = args.getInt("competicion");
        golesLocalPenalti = args.getString("golesLocalPenalti");
        golesVisitantePenalti = args.getString("golesVisitantePenalti");
        cuota = (Cuota) args.getSerializable("cuota");
        paisLocal = args.getString("paisLocal");
        paisVisitante = args.getString("paisVisitante");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.eventos_firebases_fragment, container, false);

        // The font is loaded from assets on every view creation, and getActivity is non-null while
        // onCreateView runs.
        Typeface font=Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        iv_escudoLocal = view.findViewById(R.id.escudoEquipoLocal);
        iv_escudoVisitante = view.findViewById(R.id.escudoEquipoVisitante);
        golesLocal = view.findViewById(R.id.golesLocal);
        golesVisitante = view.findViewById(R.id.golesVisitante);
        detalle = view.findViewById(R.id.estado);
        resumenBoton = view.findViewById(R.id.resumen);
        minuto = view.findViewById(R.id.tv_minuto);

        TextView equipoLocal_itemLigaPartidos = view.findViewById(R.id.equipoLocal);
        TextView equipoVisitante_itemLigaPartidos = view.findViewById(R.id.equipoVisitante);
        equipoLocal_itemLigaPartidos.setTypeface(font);
        equipoVisitante_itemLigaPartidos.setTypeface(font);

        texto_partido = getActivity().findViewById(R.id.texto_partido);

        //VER RESUMEN - PRENSA
        if (resumen != null && !resumen.isEmpty()){
            // The button appears only for a non-null, non-empty summary string.
            resumenBoton.setVisibility(View.VISIBLE);
            resumenBoton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The summary text is parsed as a URI at click time and passed to any activity
                    // that handles ACTION_VIEW for it, for example a web address opening in a
                    // browser.
                    Intent browserIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(resumen));
                    startActivity(browserIntent);
                }
            });
        } else {
            // GONE also removes the button's space from the layout.
            resumenBoton.setVisibility(View.GONE);
        }

        //ESTADO
        if (golesLocalPenalti != null && !golesLocalPenalti.equals("0")
                || golesVisitantePenalti != null && !golesVisitantePenalti.equals("0")){
            // && binds tighter than ||, so the score shows when either side is non-null and not
            // "0": "4" and "3" give "(4 - 3)". The HT and fallback branches below then overwrite
            // this text.
            minuto.setText("(" + golesLocalPenalti + " - " + golesVisitantePenalti + ")");
        }
        // FT and TR both map to the finished label; S, AB and HT have their own labels, and every
        // other status counts as in play.
        if (estado!= null && (estado.equals("FT")||estado.equals("TR")))  {
            detalle.setText(R.string.fin);
        } else if (estado!=null&&estado.equals("S"))  {
            detalle.setText(R.string.sin_empezar);
        } else if (estado!=null&&estado.equals("AB"))  {
            detalle.setText(R.string.suspendido);
        } else if (estado!=null&&estado.equals("HT"))  {
            detalle.setText(R.string.en_juego);
            // At HT the minute view shows the break label, replacing any penalty text.
            minuto.setText(R.string.descanso);
        } else {
            detalle.setText(R.string.en_juego);
            // Any other status, null included, is written unchanged into the minute view; a status
            // of "75" displays "75".
            minuto.setText(estado);
        }

        // Scores are strings and are shown as passed, with no parsing.
        golesLocal.setText(golLocal);
        golesVisitante.setText(golVisitante);

        //ESCUDOS
        UtilsBandera.cargarEscudos(getActivity().getApplicationContext(),iv_escudoLocal,iv_escudoVisitante,paisLocal,paisVisitante,escudoLocal,escudoVisitante);

        equipoLocal_itemLigaPartidos.setText(equipoLocal);
        equipoVisitante_itemLigaPartidos.setText(equipoVisitante);

        recyclerView_eventos =view.findViewById(R.id.rv_eventos);

        // Only null leads to the empty panel; an empty non-null list still gets an adapter and
        // simply shows no rows.
        if (lista != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            // Reverse layout plus stack-from-end renders the list in reverse order while keeping
            // it anchored like a normal list.
            mLayoutManager.setReverseLayout(true);
            mLayoutManager.setStackFromEnd(true);
            recyclerView_eventos.setLayoutManager(mLayoutManager);
            // The two team ids are passed to the adapter along with the events.
            EventoAdapter eventosAdapter = new EventoAdapter(getActivity().getApplicationContext(),lista,idPlantillaLocal,idPlantillaVisitante);
            recyclerView_eventos.setAdapter(eventosAdapter);
        } else {
            NestedScrollView nestedScrollView = view.findViewById(R.id.nestedScrollView_empty_eventos);
            nestedScrollView.setVisibility(View.VISIBLE);

            // The odds panel needs all three odds to be non-zero; any 0.0 hides the whole panel.
            if (cuota != null && cuota.getCuota_1() != 0.0 && cuota.getCuota_2() != 0.0 && cuota.getCuota_x() != 0.0) {
                ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_cuotas);
                constraintLayout.setVisibility(View.VISIBLE);

                Button btnCuota1 = view.findViewById(R.id.btnCuota1);
                Button btnCuotaX = view.findViewById(R.id.btnCuotaX);
                Button btnCuota2 = view.findViewById(R.id.btnCuota2);

                // A double concatenated into a string, so odds of 2.5 display as "1 - 2.5".
                btnCuota1.setText("1 - " + cuota.getCuota_1());
                btnCuota2.setText("2 - " + cuota.getCuota_2());
                btnCuotaX.setText("X - " + cuota.getCuota_x());

                // All three buttons launch the same store listing, and the chosen outcome is not
                // passed along.
                btnCuota1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The market: scheme targets an installed store app; if no activity
                            // handles it, the catch opens the same listing as a web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralmerix.tipstergame")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralmerix.tipstergame")));
                        }
                    }
                });

                btnCuotaX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralmerix.tipstergame")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralmerix.tipstergame")));
                        }
                    }
                });

                btnCuota2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralmerix.tipstergame")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralmerix.tipstergame")));
                        }
                    }
                });
            } else {
                // With a missing or incomplete Cuota, the empty panel shows without odds.
                ConstraintLayout constraintLayout = view.findViewById(R.id.constraint_cuotas);
                constraintLayout.setVisibility(View.GONE);
            }
        }

        // The fonts are applied at the end, once the header text is set.
        golesLocal.setTypeface(font);
        golesVisitante.setTypeface(font);
        detalle.setTypeface(font);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Forwards the URI only if a listener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that the fragment keeps no reference to the listener once it leaves
        // the activity.
        mListener = null;
    }

    /**
     * A host activity implements this callback to receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
