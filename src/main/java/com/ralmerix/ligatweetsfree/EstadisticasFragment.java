/*
 * Shows one match: team names and crests, the score, the penalty shootout score, a status line,
 * and a side-by-side comparison of possession, shots, shots on target, corners, fouls, goal kicks
 * and offsides. newInstance packs the match data into the arguments Bundle. onCreateView unpacks
 * it into fields, inflates the layout and fills the header. It then shows either an empty-state
 * panel or, when statistics exist, each row with both counts and a progress bar for the home
 * side's share. A toast warns when NetworkUtils reports that the device is offline.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.helper.NetworkUtils;
import com.ralmerix.helper.UtilsBandera;
import com.ralmerix.pojo.Alineacion;
import com.ralmerix.pojo.Estadisticas;

import java.util.ArrayList;

/**
 * Use the {@link EstadisticasFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EstadisticasFragment extends Fragment {

    /**
     * Every match field is read from the arguments that newInstance sets, so each instance keeps
     * its own match and the values come back when the fragment is restored.
     */
    private Estadisticas estadisticas=null;
    /**
     * Set directly by newInstance and not stored in the arguments Bundle, so only the instance
     * that newInstance built holds it.
     */
    private Context ctx=null;
    //Equipos
    private String equipoLocal="", equipoVisitante="";
    /**
     * These defaults last only until onCreateView overwrites them from the arguments, where
     * Bundle.getString returns null for a missing key.
     */
    private String golLocal ="0";
    private String golVisitante ="0";
    private String golesLocalPenalti="0";
    private String golesVisitantePenalti="0";
    private String temporadaAnterior="";
    private static ArrayList<Alineacion> listaAlineacionLocal=null, listaAlineacionVisitante=null;
    /**
     * Bundle.getInt returns 0 for a missing key, so these stay 0 when the arguments lack them.
     */
    private Integer idPlantillaLocal=0;
    private Integer idPlantillaVisitante=0;
    private Integer  competicion =0, competi =0;
    Context context=null;
    private String escudoVisitante="", escudoLocal  ="",estado="", resumen="";
    private OnFragmentInteractionListener mListener;
    private String paisVisitante="";
    private String paisLocal="";
    //Datos del partido
    private RecyclerView lv;
    private View view;
    private TextView golesLocal, golesVisitante, resultado, detalle, minuto, texto_partido;
    private Button resumenBoton;
    private ImageView  iv_escudoLocal, iv_escudoVisitante;
    private TextView posesionLocal, posesionVisitante, tituloPosesion, rematesLocal,
            rematesVisitante, tituloRemates, rematesLocalPuerta, rematesVisitantePuerta, tituloRematesPuerta, saquesPuertaLocal,
            saquesPuertaVisitante, tituloSaquesPuerta, cornerLocal, cornerVisitante, tituloCorner, faltasLocal,
            faltasVisitante, tituloFaltas, amarillasLocal, amarillasVisitante, tituloAmarillas,
            rojasLocal, rojasVisitante, tituloRojas, fueraJuegoLocal, fueraJuegoVisitante, titulofueraJuego;
    private ProgressBar progressPosesion, progressRemates, progressRematesPuerta, progressSaquesPuerta,
            progressCorners, progressFaltas, progressAmarillas, progressRojas, progressFueraJuego;

    private String mParam1;
    private String mParam2;

    /**
     * This stores every argument in the fragment's arguments and returns a fresh fragment. The
     * view reads them when it is created.
     */
    public static EstadisticasFragment newInstance(Estadisticas datosEstadisticas, String escudoLocalParam,
                                                   String escudoVisitanteParam, String equipoLocalParam, String equipoVisitanteParam, Integer idPlantillaLocadParam,
                                                   Integer idPlantillaVisitanteParam, String estadoParam, String resumenParam, String golLocalParam,
                                                   String golVisitanteParam, Context context, Integer competicionParam, String golesLocalPenltiParam,
                                                   String golesVisitantePenaltiParam, String paisLocalParam, String paisVisitanteParam) {

        // putInt unboxes the Integer parameters, so idPlantillaLocadParam,
        // idPlantillaVisitanteParam and competicionParam must not be null or a
        // NullPointerException is thrown here.
        EstadisticasFragment fragment = new EstadisticasFragment();
        Bundle args = new Bundle();
        args.putSerializable("estadisticas", datosEstadisticas);
        args.putString("escudoLocal", escudoLocalParam);
        args.putString("escudoVisitante", escudoVisitanteParam);
        args.putString("equipoLocal", equipoLocalParam);
        args.putString("equipoVisitante", equipoVisitanteParam);
        args.putInt("idPlantillaLocal", idPlantillaLocadParam);
        args.putInt("idPlantillaVisitante", idPlantillaVisitanteParam);
        args.putString("estado", estadoParam);
        args.putString("resumen", resumenParam);
        args.putString("golLocal", golLocalParam);
        args.putString("golVisitante", golVisitanteParam);
        // The context is stored on the instance, not in the Bundle, between the other arguments.
        fragment.ctx = context;
        args.putInt("competicion", competicionParam);
        args.putString("golesLocalPenalti", golesLocalPenltiParam);
        args.putString("golesVisitantePenalti", golesVisitantePenaltiParam);
        args.putString("paisLocal", paisLocalParam);
        args.putString("paisVisitante", paisVisitanteParam);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only instances built by newInstance have arguments; a fragment created any other way
        // gets null here and fails on the next line.
        Bundle args = getArguments();
        estadisticas = (Estadisticas) args.getSerializable("estadisticas");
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

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.estadisticas_fragment, container, false);

        Typeface typeFaceNormal = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-SemiBold.ttf");

        iv_escudoLocal= view.findViewById(R.id.escudoEquipoLocal);
        iv_escudoVisitante= view.findViewById(R.id.escudoEquipoVisitante);
        resultado = view.findViewById(R.id.resultado);
        detalle = view.findViewById(R.id.estado);
        resumenBoton = view.findViewById(R.id.resumen);
        TextView nombreEquipoLocal= view.findViewById(R.id.equipoLocal);
        TextView nombreEquipoVisitante= view.findViewById(R.id.equipoVisitante);
        golesLocal = view.findViewById(R.id.golesLocal);
        golesVisitante = view.findViewById(R.id.golesVisitante);
        minuto= view.findViewById(R.id.tv_minuto);
        golesLocal.setText(golLocal);
        golesVisitante.setText(golVisitante);

        nombreEquipoLocal.setTypeface(typeFaceNormal);
        nombreEquipoVisitante.setTypeface(typeFaceNormal);
        golesLocal.setTypeface(typeFaceNormal);
        golesVisitante.setTypeface(typeFaceNormal);
        detalle.setTypeface(typeFaceNormal);
        // Looked up in the host activity's layout rather than in this fragment's view, so it
        // depends on the host containing that view.
        texto_partido = getActivity().findViewById(R.id.texto_partido);

        UtilsBandera.cargarEscudos(getActivity().getApplicationContext(), iv_escudoLocal,iv_escudoVisitante, paisLocal,paisVisitante,escudoLocal,escudoVisitante);
        nombreEquipoLocal.setText(equipoLocal);
        nombreEquipoVisitante.setText(equipoVisitante);

        //Colocar mensaje de penalti
        if (golesLocalPenalti != null && !golesLocalPenalti.equals("0") || golesVisitantePenalti != null && !golesVisitantePenalti.equals("0")) {
            minuto.setText("(" + golesLocalPenalti + " - " +
                    golesVisitantePenalti + ")");
        }

        // Mostrar u ocultar el botón de resumen
        if (resumen==null || resumen.isEmpty()){
            resumenBoton.setVisibility(View.GONE);
        }else{
            resumenBoton.setVisibility(View.VISIBLE);
            resumenBoton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resumen));
                    startActivity(browserIntent);
                }
            });
        }

        // Runs after the penalty text, so "HT" and live statuses overwrite minuto, while "FT",
        // "TR", "S" and "AB" keep whatever the penalty check wrote there.
        if (estado!=null && (estado.equals("FT") || estado.equals("TR"))){
            detalle.setText(R.string.fin);
        } else if (estado!=null && estado.equals("S")) {
            detalle.setText(R.string.sin_empezar);
        } else if (estado!=null && estado.equals("AB")) {
            detalle.setText(R.string.suspendido);
        } else if (estado!=null && estado.equals("HT")) {
            detalle.setText(R.string.en_juego);
            minuto.setText(R.string.descanso);
        } else{
            // Any other value, null included, is treated as a match in play, and the raw status is
            // shown as the minute.
            detalle.setText(R.string.en_juego);
            minuto.setText(estado);
        }

        //Datos Estadisticas
        if (estadisticas==null){//Pestaña sin datos de estadisticas
            ConstraintLayout cv = view.findViewById(R.id.constraint_empty_estadisticas);
            cv.setVisibility(View.VISIBLE);

        }else { //Pestaña con datos de estadisticas
            posesionLocal = view.findViewById(R.id.tv_posesion_local);
            posesionVisitante = view.findViewById(R.id.tv_posesion_visitante);
            tituloPosesion = view.findViewById(R.id.tv_titulo_porcentaje);
            progressPosesion = view.findViewById(R.id.progressBar_posesion);
            rematesLocal = view.findViewById(R.id.tv_remates_local);
            rematesVisitante = view.findViewById(R.id.tv_remates_visitante);
            tituloRemates = view.findViewById(R.id.tv_titulo_remates);
            progressRemates = view.findViewById(R.id.progressBar_remates);
            tituloRematesPuerta = view.findViewById(R.id.tv_titulo_remates_puerta);
            progressRematesPuerta = view.findViewById(R.id.progressBar_remates_puerta);
            rematesLocalPuerta = view.findViewById(R.id.tv_remates_local_puerta);
            rematesVisitantePuerta = view.findViewById(R.id.tv_remates_visitante_puerta);
            cornerLocal = view.findViewById(R.id.tv_corners_local);
            cornerVisitante = view.findViewById(R.id.tv_corners_visitante);
            tituloCorner = view.findViewById(R.id.tv_titulo_corners);
            progressCorners = view.findViewById(R.id.progressBar_corners);
            faltasLocal = view.findViewById(R.id.tv_faltas_local);
            faltasVisitante = view.findViewById(R.id.tv_faltas_visitante);
            tituloFaltas = view.findViewById(R.id.tv_titulo_faltas);
            progressFaltas = view.findViewById(R.id.progressBar_faltas);
            fueraJuegoLocal = view.findViewById(R.id.tv_fuera_juego_local);
            fueraJuegoVisitante = view.findViewById(R.id.tv_fuera_juego_visitante);
            titulofueraJuego = view.findViewById(R.id.tv_titulo_fuera_juego);
            progressFueraJuego = view.findViewById(R.id.progressBar_fuera_juego);
            saquesPuertaLocal = view.findViewById(R.id.tv_saques_puerta_local);
            saquesPuertaVisitante = view.findViewById(R.id.tv_saques_puerta_visitante);
            tituloSaquesPuerta = view.findViewById(R.id.tv_titulo_saques_puerta);
            progressSaquesPuerta = view.findViewById(R.id.progressBar_saques_puerta);

            posesionLocal.setTypeface(typeFaceBold);
            posesionVisitante.setTypeface(typeFaceBold);
            tituloPosesion.setTypeface(typeFaceNormal);
            rematesLocal.setTypeface(typeFaceBold);
            tituloRemates.setTypeface(typeFaceNormal);
            rematesVisitante.setTypeface(typeFaceBold);
            rematesLocalPuerta.setTypeface(typeFaceBold);
            tituloRematesPuerta.setTypeface(typeFaceNormal);
            rematesVisitantePuerta.setTypeface(typeFaceBold);
            faltasLocal.setTypeface(typeFaceBold);
            faltasVisitante.setTypeface(typeFaceBold);
            tituloFaltas.setTypeface(typeFaceNormal);
            cornerLocal.setTypeface(typeFaceBold);
            cornerVisitante.setTypeface(typeFaceBold);
            tituloCorner.setTypeface(typeFaceNormal);
            fueraJuegoLocal.setTypeface(typeFaceBold);
            fueraJuegoVisitante.setTypeface(typeFaceBold);
            titulofueraJuego.setTypeface(typeFaceNormal);
            saquesPuertaLocal.setTypeface(typeFaceBold);
            saquesPuertaVisitante.setTypeface(typeFaceBold);
            tituloSaquesPuerta.setTypeface(typeFaceNormal);

            //Pinta los valores en las vistas
            progressPosesion.setProgress(estadisticas.getPercposesionlocal());
            posesionLocal.setText(estadisticas.getPercposesionlocal()+"%");
            posesionVisitante.setText(estadisticas.getPercposesionvisitante()+"%");

            // Total shots are shots off target plus shots on target, for each side.
            int totalRematesVisitante = estadisticas.getDisparosfueravisitante() + estadisticas.getDisparospuertavisitante();
            rematesVisitante.setText(totalRematesVisitante+"");
            int totalRematesLocal = estadisticas.getDisparosfueralocal() + estadisticas.getDisparospuertalocal();
            rematesLocal.setText(totalRematesLocal+"");
            // The float cast avoids integer division. Example: home 12, away 8 gives 12/20*100 =
            // 60.0, progress 60. The int cast truncates, so 2 of 3 gives 66. When both totals are
            // 0 the result is NaN, which the int cast turns into 0.
            float porcentaje = (float)totalRematesLocal/(totalRematesLocal+totalRematesVisitante)*100;
            progressRemates.setProgress((int)porcentaje);

            // Same share formula as above, using only shots on target.
            float porcentajePuerta= (float)estadisticas.getDisparospuertalocal()/(estadisticas.getDisparospuertalocal()+estadisticas.getDisparospuertavisitante())*100;
            progressRematesPuerta.setProgress((int)porcentajePuerta);
            rematesVisitantePuerta.setText(estadisticas.getDisparospuertavisitante()+"");
            rematesLocalPuerta.setText(estadisticas.getDisparospuertalocal()+"");

            // Corners, fouls, goal kicks and offsides below follow the same share formula and the
            // same zero-total behaviour.
            float porcentajeCorners = (float)estadisticas.getCornerslocal()/(estadisticas.getCornerslocal()+estadisticas.getCornersvisitante())*100;
            progressCorners.setProgress((int)porcentajeCorners);
            cornerVisitante.setText(estadisticas.getCornersvisitante()+"");
            cornerLocal.setText(estadisticas.getCornerslocal()+"");

            float porcentajeFaltas= (float)estadisticas.getFaltaslocal()/(estadisticas.getFaltaslocal()+estadisticas.getFaltasvisitante())*100;
            progressFaltas.setProgress((int)porcentajeFaltas);
            faltasVisitante.setText(estadisticas.getFaltasvisitante()+"");
            faltasLocal.setText(estadisticas.getFaltaslocal()+"");

            float porcentajeSaquesPuerta= (float)estadisticas.getSaquesporterialocal()/(estadisticas.getSaquesporterialocal()+estadisticas.getSaquesporteriavisitante())*100;
            progressSaquesPuerta.setProgress((int)porcentajeSaquesPuerta);
            saquesPuertaVisitante.setText(estadisticas.getSaquesporteriavisitante()+"");
            saquesPuertaLocal.setText(estadisticas.getSaquesporterialocal()+"");

            float porcentajeFueraJuego= (float)estadisticas.getFuerajuegolocal()/(estadisticas.getFuerajuegolocal()+estadisticas.getFuerajuegovisitante())*100;
            progressFueraJuego.setProgress((int)porcentajeFueraJuego);
            fueraJuegoVisitante.setText(estadisticas.getFuerajuegovisitante()+"");
            fueraJuegoLocal.setText(estadisticas.getFuerajuegolocal()+"");

        }

        //Comprobar que hay conexión
        if (!NetworkUtils.isOnline(inflater.getContext())) {
            Toast.makeText(inflater.getContext(), R.string.error,Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Only calls super; all the view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Forwards the Uri to the listener and does nothing when none is set.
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
        // Clearing the listener means the fragment holds no reference to its host after it
        // detaches.
        super.onDetach();
        mListener = null;
    }


    /**
     * Callback a host can implement to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
