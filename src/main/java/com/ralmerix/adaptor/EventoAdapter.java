/*
 * Binds a list of match events to RecyclerView rows, drawing each event on the local or the
 * visiting half of a two-sided row. onCreateViewHolder inflates the row and EventoHolder looks up
 * its views once. onBindViewHolder then picks the side by comparing the event's idplantilla with
 * the local team id given to the constructor, hides the other side's views, cuts player names out
 * of the event text and picks an icon from the event type. The goleador field carries the
 * extracted name from the parsing step to the setText that shows it.
 */
package com.ralmerix.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.DetallePartido;

import java.util.List;

public class EventoAdapter extends RecyclerView.Adapter<EventoAdapter.EventoHolder> {

    private final Context context;
    private final List<DetallePartido> values;
    /**
     * Id of the local team; an event whose idplantilla equals it is drawn on the local side, and
     * any other event with a non-null type on the visiting side.
     */
    private final Integer idPlantillaLocal;
    private final Integer idPlantillaVisitante;
    /**
     * The name shown on the row being bound; emptied at the start of each bind, so a row whose
     * text fails the length checks shows no name.
     */
    String goleador = "";


    public EventoAdapter(Context context, List<DetallePartido> values, Integer idPlantillaLocal, Integer idPlantillaVisitante) {
        super();
        this.context = context;
        this.values = values;
        this.idPlantillaLocal = idPlantillaLocal;
        this.idPlantillaVisitante = idPlantillaVisitante;

    }

    @Override
    public EventoAdapter.EventoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the root's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.eventos_firebase_adapter, parent, false);
        EventoAdapter.EventoHolder gvh = new EventoAdapter.EventoHolder(view, context);
        return gvh;

    }

    @Override
    public void onBindViewHolder(EventoAdapter.EventoHolder holder, int position) {

        DetallePartido detallePartido = values.get(position);
        goleador = "";

        // String concatenation turns the Integer into text, so a null minute shows as the text
        // null.
        holder.minuto.setText(detallePartido.getMinuto()+"");
        // Blanked first because only substitution rows fill nombreLocalSale and
        // nombreVisitanteSale below.
        holder.nombreLocalSale.setText(" ");
        holder.nombreVisitanteSale.setText(" ");

        // intValue compares the numbers; == on two Integer objects would compare references and
        // fail for ids outside the small boxed cache. A null idplantilla or idPlantillaLocal
        // throws here.
        if (detallePartido.getIdplantilla().intValue() == idPlantillaLocal.intValue()) {

            // Each position has its own view type (see getItemViewType), so a holder is reused
            // only for the same position and these hidden views are not reset for other rows.
            holder.accionVisitante.setVisibility(View.GONE);
            holder.nombreVisitante.setVisibility(View.GONE);
            holder.nombreVisitanteSale.setVisibility(View.GONE);

            // Local text ends with extra characters that are cut off: two when the minute is under
            // 10, three otherwise, and the length checks keep the cut from going negative.
            // Example: minute 7 and text "ABCDxy" gives "ABCD".
            if (detallePartido.getMinuto() != null && detallePartido.getMinuto() < 10 && detallePartido.getTexto() != null && detallePartido.getTexto().length() > 2) {
                if (detallePartido.getTipo().equals("CAM")) {
                    // A substitution text holds two names split by "##": the part before becomes
                    // the row's main name and the part after, minus the trailing characters, goes
                    // to nombreLocalSale. Example at minute 5: "AB##CDxy" gives pos 2, "AB" and
                    // substring(4, 6) = "CD". Without "##", indexOf returns -1 and substring
                    // throws.
                    int pos = detallePartido.getTexto().indexOf("##");
                    String jugEntra = detallePartido.getTexto().substring(0,pos);
                    String jugSale = detallePartido.getTexto().substring(pos+2, detallePartido.getTexto().length()-2);

                    holder.nombreLocalSale.setText(jugSale);
                    goleador = jugEntra;
                } else {
                    goleador = detallePartido.getTexto().substring(0, detallePartido.getTexto().length() - 2);
                }
            } else if (detallePartido.getMinuto() != null && detallePartido.getMinuto() >= 10 && detallePartido.getTexto() != null && detallePartido.getTexto().length() > 3) {

                // Same split with three trailing characters dropped: minute 34 and "AB##CDxyz"
                // gives "AB" and substring(4, 6) = "CD".
                if (detallePartido.getTipo().equals("CAM")) {
                    int pos = detallePartido.getTexto().indexOf("##");
                    String jugEntra = detallePartido.getTexto().substring(0,pos);
                    String jugSale = detallePartido.getTexto().substring(pos+2, detallePartido.getTexto().length()-3);

                    holder.nombreLocalSale.setText(jugSale);
                    goleador = jugEntra;
                } else {
                    goleador = detallePartido.getTexto().substring(0, detallePartido.getTexto().length() - 3);
                }

            }

            // goleador is empty when the text was null or too short, so the name view is cleared
            // rather than left with older text.
            holder.nombreLocal.setText(goleador);

            // Each type has its own equals test and at most one can match, so order matters only
            // inside the goal case.
            if (detallePartido.getTipo() != null) {
                if (detallePartido.getTipo().equals("CAM")) {
                    holder.accionLocal.setImageResource(R.drawable.icon_cambio);
                }
                if (detallePartido.getTipo().equals("G")) {
                    // An idjugadorplantilla of 1 is tested before the penalty flag, so a goal with
                    // both set shows the propia icon.
                    if (detallePartido.getIdjugadorplantilla() == 1) {
                        holder.accionLocal.setImageResource(R.drawable.propia);
                    } else if (detallePartido.getPenalty() == 1){

                        holder.accionLocal.setImageResource(R.drawable.penalty);
                    }else {

                        holder.accionLocal.setImageResource(R.drawable.bola);

                    }
                }
                if (detallePartido.getTipo().equals("Y")) {
                    holder.accionLocal.setImageResource(R.drawable.icon_yellow_card);
                }
                if (detallePartido.getTipo().equals("R")) {
                    holder.accionLocal.setImageResource(R.drawable.icon_red_card);
                }
                if (detallePartido.getTipo().equals("DY")) {
                    holder.accionLocal.setImageResource(R.drawable.icon_doble_yellow_card);
                }
                if (detallePartido.getTipo().equals("PF")) {
                    holder.accionLocal.setImageResource(R.drawable.pf);
                }

            }
        } else if (detallePartido.getTipo() != null) {
            // Visiting side: the local views are hidden. An event from another team with a null
            // type skips this branch and shows only its minute.
            holder.accionLocal.setVisibility(View.GONE);
            holder.nombreLocal.setVisibility(View.GONE);
            holder.nombreLocalSale.setVisibility(View.GONE);
            if (detallePartido.getTipo().equals("CAM")) {
                holder.accionVisitante.setImageResource(R.drawable.icon_cambio);

            }
            if (detallePartido.getMinuto() != null && detallePartido.getMinuto() < 10 && detallePartido.getTexto() != null && detallePartido.getTexto().length() > 2) {
                if (detallePartido.getTipo().equals("CAM")) {


                    // Visiting text has its extra characters at the front instead: two are skipped
                    // when the minute is under 10, three otherwise. Example: minute 5 and
                    // "xyAB##CD" gives pos 4, "AB" as the main name and substring(6, 8) = "CD" for
                    // nombreVisitanteSale.
                    int pos = detallePartido.getTexto().indexOf("##");
                    String jugEntra = detallePartido.getTexto().substring(2,pos);
                    String jugSale = detallePartido.getTexto().substring(pos+2, detallePartido.getTexto().length());

                    holder.nombreVisitanteSale.setText(jugSale);
                    goleador = jugEntra;

                } else {
                    goleador = detallePartido.getTexto().substring(2, detallePartido.getTexto().length());
                }
            } else if (detallePartido.getMinuto() != null && detallePartido.getMinuto() >= 10 && detallePartido.getTexto() != null && detallePartido.getTexto().length() > 3) {

                if (detallePartido.getTipo().equals("CAM")) {

                    int pos = detallePartido.getTexto().indexOf("##");
                    // Example at minute 10 or later: "xyzAB##CD" gives pos 5, "AB" and "CD".
                    String jugEntra = detallePartido.getTexto().substring(3,pos);
                    String jugSale = detallePartido.getTexto().substring(pos+2, detallePartido.getTexto().length());

                    holder.nombreVisitanteSale.setText(jugSale);
                    goleador = jugEntra;

                } else {
                    goleador = detallePartido.getTexto().substring(3, detallePartido.getTexto().length());
                    }
            }
            holder.nombreVisitante.setText(goleador);
            // Same icon choice as on the local side, applied to accionVisitante.
            if (detallePartido.getTipo().equals("G")) {
                if (detallePartido.getIdjugadorplantilla() == 1) {
                    holder.accionVisitante.setImageResource(R.drawable.propia);
                } else if (detallePartido.getPenalty() == 1){

                    holder.accionVisitante.setImageResource(R.drawable.penalty);
                }else {

                        holder.accionVisitante.setImageResource(R.drawable.bola);

                    }
            }
            if (detallePartido.getTipo().equals("Y")) {
                holder.accionVisitante.setImageResource(R.drawable.icon_yellow_card);
            }
            if (detallePartido.getTipo().equals("R")) {
                holder.accionVisitante.setImageResource(R.drawable.icon_red_card);
            }
            if (detallePartido.getTipo().equals("DY")) {
                holder.accionVisitante.setImageResource(R.drawable.icon_doble_yellow_card);
            }
            if (detallePartido.getTipo().equals("PF")) {
                holder.accionVisitante.setImageResource(R.drawable.pf);
            }

        }

    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    public class EventoHolder extends RecyclerView.ViewHolder {
        private Context context;
        private View view;
        TextView nombreVisitante;
        TextView nombreLocal;
        TextView nombreVisitanteSale;
        TextView nombreLocalSale;
        ImageView accionLocal;
        ImageView accionVisitante;
        TextView minuto;


        /**
         * Each view is found once per holder, so binding does not search the view tree again.
         */
        EventoHolder(View view, Context context) {
            super(view);

            this.nombreVisitante = view.findViewById(R.id.tv_jugadorVisitante);
            this.nombreLocal = view.findViewById(R.id.tv_jugadorLocal);
            this.nombreVisitanteSale = view.findViewById(R.id.tv_jugadorVisitanteSale);
            this.nombreLocalSale = view.findViewById(R.id.tv_jugadorLocalSale);
            this.accionLocal = view.findViewById(R.id.accioLocal);
            this.accionVisitante = view.findViewById(R.id.accionVisitante);
            this.minuto = view.findViewById(R.id.tv_minuto);
        }
    }
    /**
     * Ids are positions, so an item's id changes when rows are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView pools holders per
     * position and a holder with one side hidden is not rebound to another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
