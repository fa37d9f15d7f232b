/*
 * Shows a match header (teams, crests, score, status, penalty score and press-summary button)
 * above a head-to-head history list of CalendarioJornada entries. newInstance stores the values in
 * the arguments Bundle, and onCreateView copies them into fields and fills the layout. Before the
 * list reaches HistoricoAdapter, each entry whose season differs from the previous entry's is
 * flagged, so the list has to be grouped by season for each season to be flagged once. A null or
 * empty list shows an empty-state panel, and a Toast warns when NetworkUtils reports no
 * connection.
 */
package com.ralmerix.ligatweetsfree;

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
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.HistoricoAdapter;
import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.CalendarioJornada;

import java.util.ArrayList;

public class HistoricoFragment extends Fragment {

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
     * Head-to-head entries in display order; each season's entries must be next to each other for
     * the season flags to be correct.
     */
    private ArrayList<CalendarioJornada> lista = null;
    private String estado = "";
    private String resumen = "";
    private String golLocal = "0";
    private String golVisitante = "0";
    private Integer idPlantillaLocal = 0;
    private Integer idPlantillaVisitante = 0;
    private Context ctx;
    private TextView golesLocal, golesVisitante, minuto;
    private TextView detalle;
    private TextView resultado;
    private Button resumenBoton;
    private ImageView iv_escudoLocal, iv_escudoVisitante;
    private RecyclerView lv;
    private Integer competicion = 0;
    private static Integer competi = 0;
    private String golesLocalPenalti = "0";
    private String golesVisitantePenalti= "0";
    private static ArrayList<Alineacion> listaAlineacionLocal= null;
    private static ArrayList<Alineacion> listaAlineacionVisitante = null;
    private String paisLocal = "";
    private String paisVisitante = "";
    /**
     * Season of the previous entry during the loop. It starts empty, so the first entry is flagged
     * unless its own season is empty, and as a field it keeps the last season from an earlier call
     * of onCreateView.
     */
    private String temporadaAnterior = "";


    public HistoricoFragment() {
    }

    /**
     * Parameters go into the fragment's arguments, so each instance keeps its own match, and a
     * recreated fragment gets them back.
     */
    public static HistoricoFragment newInstance(ArrayList<CalendarioJornada> miLista, String escudoLocalParam, String escudoVisitanteParam,
                                                String equipoLocalParam, String equipoVisitanteParam, Integer idPlantillaLocalParam, Integer idPlantillaVisitanteParam,
                                                String estadoParam, String resumenParam, String golLocalParam, String golVisitanteParam, Context ctxParam, Integer miCamp,
                                                String golesLocalPenaltiParam, String golesVisitantePenaltiParam, String paisLocalParam, String paisVisitanteParam) {
        HistoricoFragment fragment = new HistoricoFragment();
        Bundle args = new Bundle();
        args.putSerializable("lista", miLista);
        args.putString("escudoLocal", escudoLocalParam);
        args.putString("escudoVisitante", escudoVisitanteParam);
        args.putString("equipoLocal", equipoLocalParam);
        args.putString("equipoVisitante", equipoVisitanteParam);
        args.putInt("idPlantillaLocal", idPlantillaLocalParam);
        args.putInt("idPlantillaVisitante", idPlantillaVisitanteParam);
        args.putString("estado", estadoParam);
        args.putString("resumen", resumenParam);
        args.putString("golLocal", golLocalParam);
        args.putString("golVisitante", golVisitanteParam);
        // ctx goes onto the instance, not into the Bundle, so a recreated fragment does not have
        // it.
        fragment.ctx = ctxParam;
        args.putInt("competicion", miCamp);
        args.putString("golesLocalPenalti", golesLocalPenaltiParam);
        args.putString("golesVisitantePenalti", golesVisitantePenaltiParam);
        args.putString("paisLocal", paisLocalParam);
        args.putString("paisVisitante", paisVisitanteParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires a fragment created by newInstance; otherwise getArguments returns null and the
        // next line throws.
        Bundle args = getArguments();
        lista = (ArrayList<CalendarioJornada>) args.getSerializable("lista");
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
        paisLocal = args.getString("paisLocal");
        paisVisitante = args.getString("paisVisitante");

        // attachToRoot is false because the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.historico_firebase_fragment, container, false);

        Typeface font=Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        iv_escudoLocal = view.findViewById(R.id.escudoEquipoLocal);
        iv_escudoVisitante = view.findViewById(R.id.escudoEquipoVisitante);
        resultado = view.findViewById(R.id.resultado);
        detalle = view.findViewById(R.id.estado);
        resumenBoton = view.findViewById(R.id.resumen);
        lv = view.findViewById(R.id.rv_historico);

        TextView equipoLocal_itemLigaPartidos = view.findViewById(R.id.equipoLocal);
        TextView equipoVisitante_itemLigaPartidos = view.findViewById(R.id.equipoVisitante);
        golesLocal = view.findViewById(R.id.golesLocal);
        golesVisitante = view.findViewById(R.id.golesVisitante);
        minuto = view.findViewById(R.id.tv_minuto);
        equipoLocal_itemLigaPartidos.setTypeface(font);
        equipoVisitante_itemLigaPartidos.setTypeface(font);
        golesLocal.setTypeface(font);
        golesVisitante.setTypeface(font);
        detalle.setTypeface(font);
        // Scores are shown exactly as the argument strings hold them.
        golesLocal.setText(golLocal);
        golesVisitante.setText(golVisitante);

        //ESCUDOS
        UtilsBandera.cargarEscudos(getActivity().getApplicationContext(),iv_escudoLocal,iv_escudoVisitante,paisLocal,paisVisitante,escudoLocal,escudoVisitante);
        equipoLocal_itemLigaPartidos.setText(equipoLocal);
        equipoVisitante_itemLigaPartidos.setText(equipoVisitante);

        //ESTADO
        if (golesLocalPenalti != null && !golesLocalPenalti.equals("0")
                || golesVisitantePenalti != null && !golesVisitantePenalti.equals("0")){
            // Written when either side is non-null and not "0", for example "(5 - 4)"; the HT and
            // fallback status branches below overwrite it.
            minuto.setText("(" + golesLocalPenalti + " - " + golesVisitantePenalti + ")");
        }
        // A non-empty summary makes the button visible, and a click opens the summary string as a
        // URI with ACTION_VIEW.
        if (resumen != null && !resumen.isEmpty()){
            resumenBoton.setVisibility(View.VISIBLE);
            resumenBoton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browserIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse(resumen));
                    startActivity(browserIntent);
                }
            });
        } else {
            // GONE removes the button's space, so the header closes up when there is no summary.
            resumenBoton.setVisibility(View.GONE);

        }
        // FT and TR both count as finished; S, AB and HT get their own labels.
        if (estado!= null && (estado.equals("FT")||estado.equals("TR")))  {
            detalle.setText(R.string.fin);
        } else if (estado!=null&&estado.equals("S"))  {
            detalle.setText(R.string.sin_empezar);
        } else if (estado!=null&&estado.equals("AB"))  {
            detalle.setText(R.string.suspendido);
        } else if (estado!=null&&estado.equals("HT"))  {
            detalle.setText(R.string.en_juego);
            minuto.setText(R.string.descanso);
        } else {
            detalle.setText(R.string.en_juego);
            // Any other status, null included, goes unchanged into the minute view; a status of
            // "75" shows "75".
            minuto.setText(estado);
        }


        // Null and empty lists both fall through to the empty panel.
        if (lista != null && lista.size() >0) {
            ArrayList<CalendarioJornada> listaH2H = new ArrayList<>();
            for (CalendarioJornada miCalendario:lista) {
                String temporadaActual = miCalendario.getTemporada();

                // For seasons A, A, B the first and third entries are flagged, because only a
                // change from the previous entry's season sets the flag.
                if (!temporadaAnterior.equals(temporadaActual)) {
                    // The flag is set on the object itself, so the same instance in the argument
                    // list carries it too.
                    miCalendario.setEsTemporadaNueva();
                }
                temporadaAnterior = temporadaActual;
                // listaH2H holds the same objects as lista, in the same order, and only the list
                // container is new.
                listaH2H.add(miCalendario);
            }

            // Uses the context of the current host.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(inflater.getContext());

            lv.setLayoutManager(mLayoutManager);
            // The adapter receives the flagged copy and relies on the flags to mark where each
            // season starts.
            HistoricoAdapter historicoAdapter = new HistoricoAdapter(inflater.getContext(),listaH2H);

            lv.setAdapter(historicoAdapter);
        } else {
            // The empty panel is made visible, and the RecyclerView stays without an adapter.
            ConstraintLayout emptyView = view.findViewById(R.id.constraint_empty_historico);
            emptyView.setVisibility(View.VISIBLE);
        }

        // The connectivity check runs after the view is built, so the passed data still show and
        // the Toast only warns.
        if (!NetworkUtils.isOnline(inflater.getContext())){
            Toast.makeText(inflater.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Forwards the URI only when a listener is set; otherwise the call has no effect.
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
        // Cleared on detach so that the fragment holds no reference to the listener after leaving
        // its activity.
        mListener = null;
    }

    /**
     * A host activity implements this callback to receive URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
