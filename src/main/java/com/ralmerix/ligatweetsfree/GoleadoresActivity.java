/*
 * Shows a list of goal scorers passed in the launching Intent under the extra "goleadores", or an
 * empty-state panel when that list is missing or empty. The list is held in a static field, so it
 * is shared by every instance and replaced on each onCreate. A back button closes the screen, and
 * the options menu comes from the clasificacion resource.
 */
package com.ralmerix.ligatweetsfree;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.adaptor.GoleadorAdapter;
import com.ralmerix.pojo.goleadores;

import java.util.ArrayList;

public class GoleadoresActivity extends AppCompatActivity {

    private RecyclerView lv;
    /**
     * Static, so it outlives this activity and holds the list from the most recent onCreate.
     */
    private static ArrayList<goleadores> goleadoresLista = null;
    private  ListView lv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goleadores);

        // On versions above GINGERBREAD, the thread policy for this thread is replaced with one
        // that permits every operation.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Typeface font=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface font_bold=Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-SemiBold.ttf");
        TextView texto_liga = findViewById(R.id.texto_goleadores);
        texto_liga.setTypeface(font_bold);

        Intent data = this.getIntent();
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // bundle.get returns Object; the unchecked cast takes the extra as an ArrayList, and a
            // missing key yields null.
            goleadoresLista = (ArrayList<goleadores>) bundle.get("goleadores");

        } else {
            // With no extras at all, the list from an earlier instance is cleared, so that stale
            // data cannot show.
            goleadoresLista = null;
        }

        TextView emptyText = findViewById(R.id.tv_empty_goleadores);
        ConstraintLayout emptyView = findViewById(R.id.constraint_empty_goleadores);


        Button btn_back = findViewById(R.id.img_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to whatever screen started it.
                finish();
            }
        });

        // Null and empty lists both go to the empty panel, and the RecyclerView only gets an
        // adapter when there is at least one scorer.
        if (goleadoresLista!=null&&!goleadoresLista.isEmpty()) {
            lv = findViewById(R.id.goleadores);
            lv.setLayoutManager(new LinearLayoutManager(this));

            GoleadorAdapter adapter = new GoleadorAdapter(getApplicationContext(), goleadoresLista);
            lv.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setTypeface(font);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clasificacion, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
