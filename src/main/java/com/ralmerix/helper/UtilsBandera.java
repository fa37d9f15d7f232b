/*
 * Loads team crest images from Firebase Storage into ImageViews or into app widget views through
 * Glide. cargarEscudos and obtenerUriEscudo first call configFirebaseGeneric so that a FirebaseApp
 * named "secondary" exists. They then use that app's storage and pick the "escudos" or
 * "escudos_originales" folder from the remote config value returned by tipoEscudos. cargarBandera
 * instead uses the default Firebase app and takes the folder choice as an argument. Each load
 * resolves a download URL asynchronously and falls back to "no_disponible.png" at the storage root
 * when that lookup fails.
 */
package com.ralmerix.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import ralmerix.ligaTweetsFree.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

public class UtilsBandera {

    /**
     * Loads the home and away crests independently. Each side is requested only when both its
     * folder and its file name are non-empty; otherwise that ImageView is left as it is. The
     * resolved path has the form escudos/<localFolder>/<localPath>. Any exception thrown during
     * setup is swallowed silently, and then nothing loads.
     */
    public static void cargarEscudos(final Context context, final ImageView iv_local, final ImageView iv_visitante, String localFolder, String visitorFolder, String localPath, String visitorPath) {

        try {
            // This call must come before FirebaseApp.getInstance("secondary") below, which throws
            // IllegalStateException when no app of that name has been initialized.
            configFirebaseGeneric(context);

            FirebaseStorage storage = FirebaseStorage.getInstance(FirebaseApp.getInstance("secondary"), "gs://demo-storage.example");

            final StorageReference mStorageRef = storage.getReference();
            StorageReference mStorageRefPath = null;

            // Any non-zero remote value selects the original crests. 0 selects the "escudos"
            // folder, and 0 is also what getLong returns for a key with no value.
            if(tipoEscudos(context) == 0){
                mStorageRefPath = mStorageRef.child("escudos");
            } else{
                mStorageRefPath = mStorageRef.child("escudos_originales");
            }

            if(localFolder!=null && !localFolder.isEmpty() && localPath!=null && !localPath.isEmpty()){
                mStorageRefPath.child(localFolder).child(localPath).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {

                        Glide.with(context).load(uri).into(iv_local);

                        }

                    }).addOnFailureListener(new OnFailureListener() {
                    // The fallback request has no failure listener, so if the placeholder cannot
                    // be resolved either, the view keeps its previous image.
                    @Override
                    public void onFailure(Exception exception) {
                        mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {

                                Glide.with(context).load(uri).into(iv_local);
                            }
                        });
                    }
                });
            }

            if(visitorFolder!=null && !visitorFolder.isEmpty() && visitorPath!=null && !visitorPath.isEmpty()){
                mStorageRefPath.child(visitorFolder).child(visitorPath).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {

                        Glide.with(context).load(uri).into(iv_visitante);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {

                                Glide.with(context).load(uri).into(iv_visitante);
                            }
                        });
                    }
                });
            }
        }catch (Exception e){

        }

    }

    /**
     * Reads the "escudos_originales" value as a long from the shared FirebaseRemoteConfig
     * instance. The result reflects whatever config has already been fetched and activated, and is
     * 0 when no value is set.
     */
    public static long tipoEscudos(Context context){
        FirebaseRemoteConfig mFirebaseRemoteConfig;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getLong("escudos_originales");
    }

    /**
     * Loads one image, using "escudos_originales" when bandera is 1 and "escudos" for any other
     * value. A null or empty path skips the lookup and loads the placeholder directly. Exceptions
     * during setup are swallowed.
     */
    public static void cargarBandera(final Context context, final ImageView holder, String path, int bandera) {

        String pathc = "escudos";
        if(bandera==1){
            pathc = "escudos_originales";
        }

        // Unlike the other two loaders, this one uses the default FirebaseApp, so it does not
        // depend on configFirebaseGeneric having run.
        FirebaseStorage storage = FirebaseStorage.getInstance();
        final StorageReference mStorageRef = storage.getReference();
        try{

            if(path!=null && !path.isEmpty()){
                mStorageRef.child(pathc).child(path).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        Glide.with(context).load(uri).into(holder);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {
                                Log.d("clasificacion", "escudo onFailure no_disponible");
                                Glide.with(context).load(uri).into(holder);
                            }
                        });
                    }
                });

            }else{
                mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        Glide.with(context).load(uri).into(holder);
                    }
                });
            }
        }catch (Exception e){

        }

    }

    /**
     * Pushes the home and away crests into an app widget. Each AppWidgetTarget writes its bitmap
     * into remoteViews at its own view id and updates widget appWidgetId. Which side loads and how
     * the fallback works follow the same rules as cargarEscudos. configFirebaseGeneric runs
     * outside the try here, so a failure while creating the secondary app reaches the caller.
     */
    public static void obtenerUriEscudo(Context context, String localFolder, String localFileName, String visitanteFolder, String visitanteFileName, RemoteViews remoteViews, int appWidgetId ) {

        configFirebaseGeneric(context);

        final Uri[] uriw = {null};

        try {

            FirebaseStorage storage = FirebaseStorage.getInstance(FirebaseApp.getInstance("secondary"), "gs://demo-storage.example");

            final StorageReference mStorageRef = storage.getReference();
            StorageReference mStorageRefPath = null;


            if(tipoEscudos(context) == 0){
                mStorageRefPath = mStorageRef.child("escudos");
            } else{
                mStorageRefPath = mStorageRef.child("escudos_originales");
            }

            if(localFolder!=null && !localFolder.isEmpty() && localFileName!=null && !localFileName.isEmpty()){

                // The same target receives either the crest or, when the crest lookup fails, the
                // placeholder, so R.id.equipoLocal_widget is filled in both cases.
                AppWidgetTarget target = new AppWidgetTarget(context, R.id.equipoLocal_widget, remoteViews, appWidgetId) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                    }
                };

                mStorageRefPath.child(localFolder).child(localFileName).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(final Uri uri) {

                        // Glide is bound to the application context, so the request is not tied to
                        // any Activity lifecycle. asBitmap matches AppWidgetTarget, which accepts
                        // Bitmap resources.
                        Glide.with(context.getApplicationContext())
                                .asBitmap()
                                .load(uri)
                                .into(target);

                    }

                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {

                                Glide.with(context.getApplicationContext())
                                        .asBitmap()
                                        .load(uri)
                                        .into(target);
                            }
                        });
                    }
                });
            }

            if(visitanteFolder!=null && !visitanteFolder.isEmpty() && visitanteFileName!=null && !visitanteFileName.isEmpty()){

                // The away side mirrors the home side but targets R.id.equipoVisitante_widget, and
                // it shares the same remoteViews and appWidgetId.
                AppWidgetTarget target = new AppWidgetTarget(context, R.id.equipoVisitante_widget, remoteViews, appWidgetId) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                    }
                };

                mStorageRefPath.child(visitanteFolder).child(visitanteFileName).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(final Uri uri) {

                        Glide.with(context.getApplicationContext())
                                .asBitmap()
                                .load(uri)
                                .into(target);

                    }

                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        mStorageRef.child("no_disponible.png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                            @Override
                            public void onSuccess(Uri uri) {

                                Glide.with(context.getApplicationContext())
                                        .asBitmap()
                                        .load(uri)
                                        .into(target);

                            }
                        });
                    }
                });
            }
        }catch (Exception e){
            // Exceptions from the storage setup are logged with their message and otherwise
            // ignored.
            Log.d("obtonerUriEscudo","ANDRES obtonerUriEscudo  KOoooo" + e.getMessage());

        }

        Log.d("obtonerUriEscudo","ANDRES obtonerUriEscudo  URI FINAL: " + uriw[0]);

    }

    /**
     * Creates the FirebaseApp named "secondary" only when no registered app has that name, because
     * initializing the same name twice throws IllegalStateException. The app's application id
     * comes from the google_app_id string resource, and the remaining options are fixed values set
     * here.
     */
    private static void configFirebaseGeneric(Context applicationContext) {
        boolean exist = false;
        List<FirebaseApp> apps = FirebaseApp.getApps(applicationContext);
        for (FirebaseApp app: apps) {
            if(app.getName().equals("secondary")){
                exist = true;

            }
        }
        if(!exist){
            FirebaseOptions.Builder builder = null;

            Resources resources = applicationContext.getResources();

            String res = resources.getString(R.string.google_app_id);
            builder = new FirebaseOptions.Builder()
                    .setProjectId("YOUR_PROJECT_ID")
                    .setApplicationId(res)
                    .setApiKey("null");

            FirebaseApp.initializeApp(applicationContext, builder.build(),"secondary");
        }
    }

}
