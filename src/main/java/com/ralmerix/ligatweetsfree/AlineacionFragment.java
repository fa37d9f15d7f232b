/*
 * Shows one match's score, status, crests and lineups. newInstance packs every match value into
 * the argument bundle, and onCreateView reads them back, fills the header views, maps the status
 * code to a label and splits the lineup list into six lists by squad id and role type. Each list
 * gets its own RecyclerView and AlineacionFirebaseAdapter, tagged with a two-letter code. The six
 * lists are static, so all instances share them. When the lineup list is null or empty, an
 * empty-state view is shown and no adapters are set.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.AlineacionFirebaseAdapter;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.Alineacion;

import java.util.ArrayList;

public class AlineacionFragment extends Fragment {

    private View view;
    /**
     * Match data is read from the arguments set by newInstance, so each instance keeps its own
     * match and a recreated fragment gets it back.
     */
    private ArrayList<Alineacion> lista;

    /**
     * Set only by newInstance as a plain field, not through the bundle, so a fragment that the
     * framework recreates through the empty constructor has it null.
     */
    private Context ctx;

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;

    /**
     * These defaults are replaced in onCreateView by the bundle values, which are null if
     * newInstance was given null, so later checks must handle null.
     */
    private String golesLocalPenalti = "0", golesVisitantePenalti = "0", paisLocal = "", paisVisitante = "";
    private String equipoLocal = "", equipoVisitante = "";
    private TextView golesLocal, golesVisitante, minuto, texto_partido, titulo_suplentes, titulo_entrenador;
    private String escudoLocal = "", escudoVisitante = "", resumen = "";
    private ImageView iv_escudoLocal, iv_escudoVisitante;
    private String golLocal = "0", golVisitante = "0", estado = "";

    private RecyclerView rv_alineacionLocal;
    private RecyclerView  rv_alineacionVisitante;
    private RecyclerView rv_alineacionLocal_suplentes;
    private RecyclerView rv_alineacionVisitante_supplentes;
    private RecyclerView rv_alineacionVisitante_entrenador;
    private RecyclerView rv_alineacionLocal_entrenador;

    private TextView noDisponible, detalle;

    /**
     * Static, so every instance of this fragment shares them; each onCreateView with a non-empty
     * lineup replaces all six with new lists.
     */
    private static ArrayList<Alineacion> listaAlineacionLocal, listaAlineacionLocal_suplentes, listaAlineacionLocal_entrenador;
    private static ArrayList<Alineacion> listaAlineacionVisitante, listaAlineacionVisitante_suplentes, listaAlineacionVisitante_entrenador;

    /**
     * getInt returns 0 for a missing key, so a squad id that was never stored reads back as 0.
     */
    private Integer idPlantillaLocal = 0, idPlantillaVisitante = 0, competicion=0;

    Context context = null;

    private Button resumenBoton;


    /**
     * Stores all match data in the fragment's arguments, which onCreateView reads.
     */
    public static Fragment newInstance(ArrayList<Alineacion> listaPartidos, String escudoLocales, String escudoVisitantes, String equipoLocales, String equipoVisitantes, Integer idPlantillaLocales,
                                       Integer idPlantillaVisitantes, String estados, String resumenes, String golesLocales, String golesVisitantes, Context context, Integer competiciones,
                                       String golesLocalPenaltis, String golesVisitantePenaltis, String paisLocales, String paisVisitantes) {

        AlineacionFragment fragment = new AlineacionFragment();
        // Arguments outlive the instance: the framework keeps the bundle when it recreates the
        // fragment and passes it back through getArguments.
        Bundle args = new Bundle();

        // The list is stored as a Serializable, so its Alineacion items must be serializable when
        // the bundle is saved.
        args.putSerializable("lista", listaPartidos);
        args.putString("escudoLocal", escudoLocales);
        args.putString("escudoVisitante", escudoVisitantes);
        args.putString("equipoLocal", equipoLocales);
        args.putString("equipoVisitante", equipoVisitantes);
        // putInt takes an int, so a null Integer passed to newInstance is unboxed here and throws
        // NullPointerException.
        args.putInt("idPlantillaLocal", idPlantillaLocales);
        args.putInt("idPlantillaVisitante", idPlantillaVisitantes);
        args.putString("estado", estados);
        args.putString("resumen", resumenes);
        args.putString("golLocal", golesLocales);
        args.putString("golVisitante", golesVisitantes);
        // Not in the bundle, so this value is lost if the fragment is recreated.
        fragment.ctx = context;
        args.putInt("competicion", competiciones);
        args.putString("golesLocalPenalti", golesLocalPenaltis);
        args.putString("golesVisitantePenalti", golesVisitantePenaltis);
        args.putString("paisLocal", paisLocales);
        args.putString("paisVisitante", paisVisitantes);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework rebuilds fragments through this no-argument constructor, so any data must come
     * from the arguments and not from constructor parameters.
     */
    public AlineacionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects a fragment built by newInstance; without arguments args is null and the next
        // line throws.
        Bundle args = getArguments();
        lista = (ArrayList<Alineacion>) args.getSerializable("lista");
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

        view = inflater.inflate(R.layout.alineacion_firebase_fragment, container, false);


        // The font is loaded from assets again each time the view is created.
        Typeface face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");

        ////////////////////GENERO REFERENCIAS/////////////////

        iv_escudoLocal = view.findViewById(R.id.escudoEquipoLocal);
        iv_escudoVisitante = view.findViewById(R.id.escudoEquipoVisitante);
        golesLocal = view.findViewById(R.id.golesLocal);
        golesVisitante = view.findViewById(R.id.golesVisitante);

        detalle = view.findViewById(R.id.estado);

        resumenBoton = view.findViewById(R.id.resumen);

        rv_alineacionLocal = view.findViewById(R.id.alineacionLocal);
        rv_alineacionVisitante = view.findViewById(R.id.alineacionVisitante);
        rv_alineacionLocal_suplentes = view.findViewById(R.id.alineacionLocal_suplentes);
        rv_alineacionVisitante_supplentes = view.findViewById(R.id.alineacionVisitante_suplentes);
        rv_alineacionLocal_entrenador = view.findViewById(R.id.alineacionLocal_entrenador);
        rv_alineacionVisitante_entrenador = view.findViewById(R.id.alineacionVisitante_entrenador);

        TextView tv_equipoLocal = view.findViewById(R.id.equipoLocal);
        TextView tv_equipoVisitante = view.findViewById(R.id.equipoVisitante);
        minuto = view.findViewById(R.id.tv_minuto);
        // Looked up in the host activity's layout, not in this fragment's view, so it only
        // resolves if the activity contains that id.
        texto_partido = getActivity().findViewById(R.id.texto_partido);
        titulo_suplentes = view.findViewById(R.id.titulo_suplentes);
        titulo_entrenador = view.findViewById(R.id.titulo_entrenador);

        tv_equipoLocal.setTypeface(face);
        tv_equipoVisitante.setTypeface(face);
        golesLocal.setTypeface(face);
        golesVisitante.setTypeface(face);
        detalle.setTypeface(face);

        // Scores are shown as the strings passed in, with no parsing.
        golesLocal.setText(golLocal);
        golesVisitante.setText(golVisitante);

        // Crests are loaded by UtilsBandera from the country and crest strings.
        UtilsBandera.cargarEscudos(getActivity().getApplicationContext(), iv_escudoLocal, iv_escudoVisitante, paisLocal, paisVisitante, escudoLocal, escudoVisitante);

        tv_equipoLocal.setText(equipoLocal);
        tv_equipoVisitante.setText(equipoVisitante);

        // The penalty score is shown in the minute field when either penalty count is non-null
        // and not "0", so a shootout ending 3-0 is displayed too.
        if (golesLocalPenalti != null && !golesLocalPenalti.equals("0")
                || golesVisitantePenalti != null && !golesVisitantePenalti.equals("0")) {
            minuto.setText("(" + golesLocalPenalti + " - " + golesVisitantePenalti + ")");
        }

        // The button only appears when there is a summary; a null or empty string hides it.
        if (resumen == null || resumen.isEmpty()) {

            resumenBoton.setVisibility(View.GONE);
        } else {

            resumenBoton.setVisibility(View.VISIBLE);
            resumenBoton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The summary string is opened as a URI with ACTION_VIEW; startActivity throws
                    // ActivityNotFoundException if no app handles it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(resumen));
                    startActivity(i);

                }
            });
        }

        // "FT" and "TR" map to the finished label, "S" to not started, "AB" to suspended and "HT"
        // to in play with the break text. Any other value, null included, shows in play and puts
        // the raw status in the minute field, so "67" appears as 67. These branches run after the
        // penalty text is set: a shootout of 4-3 with "FT" keeps "(4 - 3)", while "HT" or a minute
        // value overwrites it.
        if (estado != null && (estado.equals("FT") || estado.equals("TR"))) {

            detalle.setText(R.string.fin);
        } else if (estado != null && estado.equals("S")) {

            detalle.setText(R.string.sin_empezar);
        } else if (estado != null && estado.equals("AB")){

            detalle.setText(R.string.suspendido);
        } else if (estado != null && estado.equals("HT")){

            detalle.setText(R.string.en_juego);
            minuto.setText(R.string.descanso);
        } else{

            detalle.setText(R.string.en_juego);
            minuto.setText(estado);
        }


        // Only a non-null list with at least one item fills the lineups; otherwise the else branch
        // shows the empty state.
        if (lista != null && lista.size() > 0){

            /////////DATOS//////////

            listaAlineacionLocal = new ArrayList<>();
            listaAlineacionVisitante = new ArrayList<>();
            listaAlineacionLocal_suplentes = new ArrayList<>();
            listaAlineacionVisitante_suplentes = new ArrayList<>();
            listaAlineacionLocal_entrenador = new ArrayList<>();
            listaAlineacionVisitante_entrenador = new ArrayList<>();

            // Each item is matched on squad id and role type: "T", "S" or "C" per side. An item
            // with any other id or type is dropped. If both squad ids are equal, an item lands in
            // both the local and the visiting list.
            for (Alineacion al : lista){

                // equals compares the ids by value rather than by reference; getIdplantilla() and
                // getTipo() must not return null or this line throws.
                if (al.getIdplantilla().equals(idPlantillaLocal) && !al.getTipo().isEmpty() && al.getTipo().equals("T")){

                    listaAlineacionLocal.add(al);
                }

                if (al.getIdplantilla().equals(idPlantillaLocal) && !al.getTipo().isEmpty() && al.getTipo().equals("S")){

                    listaAlineacionLocal_suplentes.add(al);
                }

                if (al.getIdplantilla().equals(idPlantillaLocal) && !al.getTipo().isEmpty() && al.getTipo().equals("C")){

                    listaAlineacionLocal_entrenador.add(al);
                }

                if (al.getIdplantilla().equals(idPlantillaVisitante) && !al.getTipo().isEmpty() && al.getTipo().equals("T")){

                    listaAlineacionVisitante.add(al);
                }

                if (al.getIdplantilla().equals(idPlantillaVisitante) && !al.getTipo().isEmpty() && al.getTipo().equals("S")){

                    listaAlineacionVisitante_suplentes.add(al);
                }

                if (al.getIdplantilla().equals(idPlantillaVisitante) && !al.getTipo().isEmpty() && al.getTipo().equals("C")){

                    listaAlineacionVisitante_entrenador.add(al);
                }
            }

            if (listaAlineacionVisitante != null) {

                // Each RecyclerView gets its own LinearLayoutManager because one layout manager
                // cannot be attached to two RecyclerViews.
                LinearLayoutManager llm = new LinearLayoutManager(context);
                rv_alineacionVisitante.setLayoutManager(llm);
                // The tag pairs the role letter (T, S, C) with the side (L local, V visiting),
                // matching the split above: here visiting starters get "TV".
                AlineacionFirebaseAdapter alineacion_adapter = new AlineacionFirebaseAdapter(inflater.getContext(), listaAlineacionVisitante, "TV");
                rv_alineacionVisitante.setAdapter(alineacion_adapter);
            }

            if (listaAlineacionLocal != null) {

                LinearLayoutManager llm = new LinearLayoutManager(context);
                rv_alineacionLocal.setLayoutManager(llm);
                AlineacionFirebaseAdapter alineacion_adapter_local = new AlineacionFirebaseAdapter(inflater.getContext(), listaAlineacionLocal, "TL");
                rv_alineacionLocal.setAdapter(alineacion_adapter_local);
            }

            if (listaAlineacionVisitante_suplentes != null) {

                LinearLayoutManager llm = new LinearLayoutManager(context);
                rv_alineacionVisitante_supplentes.setLayoutManager(llm);
                AlineacionFirebaseAdapter alineacion_adapter_visitante_suplentes = new AlineacionFirebaseAdapter(inflater.getContext(), listaAlineacionVisitante_suplentes, "SV");
                rv_alineacionVisitante_supplentes.setAdapter(alineacion_adapter_visitante_suplentes);
            }

            if (listaAlineacionLocal_suplentes != null) {

                LinearLayoutManager llm = new LinearLayoutManager(context);
                rv_alineacionLocal_suplentes.setLayoutManager(llm);
                AlineacionFirebaseAdapter alineacion_adapter_local_suplentes = new AlineacionFirebaseAdapter(inflater.getContext(), listaAlineacionLocal_suplentes, "SL");
                rv_alineacionLocal_suplentes.setAdapter(alineacion_adapter_local_suplentes);
            }

            if (listaAlineacionVisitante_entrenador != null) {

                LinearLayoutManager llm = new LinearLayoutManager(context);
                rv_alineacionVisitante_entrenador.setLayoutManager(llm);
                AlineacionFirebaseAdapter alineacion_adapter_visitante_entrenador = new AlineacionFirebaseAdapter(inflater.getContext(), listaAlineacionVisitante_entrenador, "CV");
                rv_alineacionVisitante_entrenador.setAdapter(alineacion_adapter_visitante_entrenador);
            }

            if (listaAlineacionLocal_entrenador != null) {

                LinearLayoutManager llm = new LinearLayoutManager(context);
                rv_alineacionLocal_entrenador.setLayoutManager(llm);
                AlineacionFirebaseAdapter alineacion_adapter_local_entrenador = new AlineacionFirebaseAdapter(inflater.getContext(), listaAlineacionLocal_entrenador, "CL");
                rv_alineacionLocal_entrenador.setAdapter(alineacion_adapter_local_entrenador);
            }

            // The coach heading shows only when both sides have a coach; for example one local
            // coach and no visiting coach hides the heading while the local coach list still
            // shows.
            if (! listaAlineacionVisitante_entrenador.isEmpty() && ! listaAlineacionLocal_entrenador.isEmpty()) {

                titulo_entrenador.setVisibility(View.VISIBLE);
            } else {

                titulo_entrenador.setVisibility(View.GONE);
            }

            // Same rule for substitutes: both sides need at least one for the heading to show.
            if (! listaAlineacionVisitante_suplentes.isEmpty() && ! listaAlineacionLocal_suplentes.isEmpty()) {

                titulo_suplentes.setVisibility(View.VISIBLE);
            } else {

                titulo_suplentes.setVisibility(View.GONE);
            }
        }
        else {

            // Shown instead of the lineups; the six RecyclerViews keep no adapter in this case.
            view.findViewById(R.id.constraint_empty_alineacion).setVisibility(View.VISIBLE);
        }

        // The same inflated view is also kept in the view field.
        return view;
    }

    /**
     * Adds nothing beyond the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Forwards the URI only while a listener is set, so calls after onDetach do nothing.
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
        // Clearing the listener stops onButtonPressed from calling into a host that is no longer
        // attached.
        mListener = null;
    }

    /**
     * Hosts implement this to receive URIs passed through onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
