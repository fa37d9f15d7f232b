/*
 * Shows a live list of connected users, fed by a Firebase Realtime Database child listener on the
 * usuariosConectados node. onCreateView wires the adapter, a data observer and the listener. Each
 * added or removed child passes its nombre to the adapter, and the total label is rewritten from
 * the adapter's item count. Any insertion scrolls to the last row. onDestroyView detaches the
 * listener, so the query and listener fields must already be set by onCreateView.
 */
package com.ralmerix.ligatweetsfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.pojo.Usuario;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class UsuariosConectadosFragment extends Fragment {

    private RecyclerView rvUsuarios;
    private TextView txtTotalUsuarios;
    private AdapterUsuariosConectados adapter;
    private DatabaseReference databaseReference;
    private FirebaseDatabase database;
    /**
     * Both are kept as fields so that onDestroyView can remove exactly the listener that was
     * registered on this query.
     */
    private Query query;
    private ChildEventListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.usuarios_fragment,container,false);

        // The font is loaded through getContext, so the fragment must be attached here; only the
        // total label uses it.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        rvUsuarios = view.findViewById(R.id.rvUsuarios);
        txtTotalUsuarios = view.findViewById(R.id.txt_total_conectados);

        adapter = new AdapterUsuariosConectados(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvUsuarios.setLayoutManager(manager);
        rvUsuarios.setAdapter(adapter);
        database = FirebaseDatabase.getInstance();
        databaseReference = database.getReference("usuariosConectados");

        txtTotalUsuarios.setTypeface(font);

        // Every inserted range scrolls the list, so each user the listener adds brings the view
        // down to the newest row.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                setscrollbar();
            }
        });

        // Only the last 100 children are listened to, so the list and the count never reflect more
        // than 100 entries from this query. The listener lives as long as this view.
        query = databaseReference.limitToLast(100);
        listener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Usuario usuario = dataSnapshot.getValue(Usuario.class);
                // A child that does not map, or that has no nombre, is skipped and leaves both the
                // list and the count unchanged.
                if (usuario != null && usuario.getNombre()!= null){
                    adapter.addUsuario(usuario.getNombre());
                    // getResources needs the fragment attached to an activity. When it is
                    // detached, the adapter still changes but the label keeps its old text. The
                    // label shows the conectados string, a colon and the count, for example ending
                    // in ": 3" for three items.
                    if (isAdded()) {
                        txtTotalUsuarios.setText(getResources().getText(R.string.conectados)+": "+adapter.getItemCount());
                    }
                }

            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                Usuario usuario = dataSnapshot.getValue(Usuario.class);
                adapter.borrarUsuario(usuario.getNombre());
                if (isAdded()) {
                    txtTotalUsuarios.setText(getResources().getText(R.string.conectados)+": "+adapter.getItemCount());
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this step, callbacks would keep writing into the adapter and label of a view
        // that no longer exists.
        query.removeEventListener(listener);
    }

    private void setscrollbar(){
        // The last row is the count minus one, so 5 items scroll to position 4.
        rvUsuarios.scrollToPosition(adapter.getItemCount()-1);
    }
}
