/*
 * Receives Firebase Cloud Messaging pushes and turns gol and finJornada data messages into a local
 * Android notification. onMessageReceived first makes sure the shared ConfigSingleton holds its
 * team list, then copies the payload keys into strings. It maps the home and away team names to
 * push ids through that list and checks those ids, plus a finJornada flag, in the NOTIF_LigaWidget
 * preferences. When the check passes, it picks the text, ticker and sound for the action, builds a
 * notification that opens MenuActivity, creates the Ralmerix channel on Android 8 and later, and
 * posts the notification under a fixed id.
 */
package com.ralmerix.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import ralmerix.ligaTweetsFree.R;

import com.ralmerix.ligatweetsfree.MenuActivity;
import com.ralmerix.ligatweetsfree.SplashScreen;
import com.ralmerix.pojo.ConfigSingleton;
import com.ralmerix.pojo.Equipo;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String TAG= "FirebaseMessaging";

    /**
     * Only delegates to the base class; dropped messages are not handled here.
     */
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    	
       // The team list and league read further down come from this shared singleton, loaded here
       // from Remote Config when a push wakes the app before any screen has loaded it.
       ConfigSingleton singleton = ConfigSingleton.getInstance();
       if (singleton.getLISTA_EQUIPOS_CONFIG() == null) MenuActivity.configSingleton();

	
    	// Pushes with no data map, or an empty one, are ignored, because every decision below
    	// depends on these keys.
    	if(remoteMessage.getData() != null && remoteMessage.getData().size() > 0){
    		Map<String, String> params = remoteMessage.getData();
              
            String score="";
            String goleador="";
            String visitante="";
            String local="";
            String tipoCompeticion="";
            String action="";
            String idLiga="";
            
            // Each key is copied with an empty-string default, so the later equals and isEmpty
            // calls never run on null; a missing key and an empty value behave the same. The keys
            // map as follows: g to goleador, r to score, h to local, a to visitante, b to idLiga
            // and t to tipoCompeticion.
            try{

            	
            	if (params.get("action")!=null){
            		action=params.get("action");
            	} else {
            		action="";
            	}
                if (params.get("g")!=null){
                	goleador=params.get("g");
                } else {
                	goleador="";
                }
                
                if (params.get("r")!=null){
                	score=params.get("r");
                } else {
               	 	score="";
                }
                
                if (params.get("h")!=null){
                	 local=params.get("h");
                } else {
                	local="";
                }
             
                if (params.get("a")!=null){
              	 visitante=params.get("a");
               } else {
            	   visitante ="";
               }
                if (params.get("b")!=null){
                	idLiga=params.get("b");
                   } else {
                	   idLiga ="";
                   }
             
                if (params.get("t")!=null){
                	tipoCompeticion=params.get("t");
              } else {
            	  tipoCompeticion ="";
              }
                
                
            }catch(Exception e){
            	// Only tipoCompeticion is reset here; the other values keep whatever was read
            	// before the exception.
            	tipoCompeticion="";
            }
            String idPushLocal="";
            String idPushVisi="";
            // x advances in step with the for-each loop, so get(x) returns the same element as
            // aux. Names are compared exactly and case-sensitively. If a name appears twice, the
            // later push id wins; if it is not found, its id stays empty.
            int x=0;
            for (Equipo aux: singleton.getLISTA_EQUIPOS_CONFIG() ){
            	if (aux.getNombre().equals(local)){
            		idPushLocal=singleton.getLISTA_EQUIPOS_CONFIG().get(x).getPushId();
            	}
            	if (aux.getNombre().equals(visitante)){
            		idPushVisi=singleton.getLISTA_EQUIPOS_CONFIG().get(x).getPushId();
            	}
            	x++;
            }
            // Holds the per-team switches as booleans keyed by push id, plus a finJornada switch.
            SharedPreferences preferences= getSharedPreferences("NOTIF_LigaWidget", Context.MODE_PRIVATE);
           // A gol is shown only when all three conditions hold: the scorer string is longer than
           // four characters after trimming, idLiga equals the configured league id as text, and
           // at least one of the two teams is switched on (the default is off). For example,
           // goleador " Ana " trims to length 3 and is dropped. A finJornada push is shown unless
           // the user turned it off, because its default is true.
           if ((action.equals("gol") && (goleador!=null) && !goleador.isEmpty() && goleador.trim().length()>4 && idLiga.equals(String.valueOf(singleton.getLIGA().getId())) && ((preferences.getBoolean(idPushLocal, false)) || preferences.getBoolean(idPushVisi, false)) )
            	|| (action.equals("finJornada") && preferences.getBoolean("finJornada", true)) ){
            	
	            // With local A, visitante B and score 1-0, the title is "A - B 1-0"; the
	            // finJornada case replaces it below.
	            String titulo=local+" - "+visitante+" "+score;
	            // Default sound, overwritten in each switch case by one of the app's raw
	            // resources.
	            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
	            if (action.equals("gol") || action.equals("infoMatch") || action.equals("finJornada")){
	            	     
	            	String texto="";
	            	String tiker="";
	            	
	            	switch(action){
	            	case "gol":
	            		tiker= getResources().getString(R.string.gol)+" "+score;
	            		texto=goleador;
	            		soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notiff);
	            		break;
	            	case "infoMatch":
	    	             soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notiff2);
		            		switch(tipoCompeticion){
		                		case "HT":
		            	         		texto=getResources().getString(R.string.descansoNotif);
		                	         	tiker= getResources().getString(R.string.descansoNotif);
		                	         	
		                		break;
		                		case "FT":
		                	         	texto=getResources().getString(R.string.finalPartidoNotif);
		                	         	tiker= getResources().getString(R.string.finalPartidoNotif);
		                	         	break;
		                		case "AB":
		                	         	texto=getResources().getString(R.string.suspendidoNotif);
		                	         	tiker= getResources().getString(R.string.suspendidoNotif);
		                	         	break;
		                		case "C":
		                	         	texto=getResources().getString(R.string.comienzoNotif);
		                	         	tiker= getResources().getString(R.string.comienzoNotif);
		                	         	break;
		                		}
	            		break;
	            	case "finJornada":
	            		soundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notiff2);
	            		texto=getResources().getString(R.string.notiFinConsulta);
	            		tiker= getResources().getString(R.string.notiFin);
	            		// For this action the title drops the team names and score.
	            		titulo=getResources().getString(R.string.notiFin);
	            		break;
	            	}
	            	
	                // The channel id "Ralmerix" must match the one created below, otherwise the
	                // notification is dropped on API 26 and later.
	                NotificationCompat.Builder builder =
	                        new NotificationCompat.Builder(this,"Ralmerix")
	                                .setSmallIcon(R.drawable.ic_notification)
	                                .setContentTitle(titulo)
	                                .setTicker(tiker)
	                                .setSound(soundUri)
	                                .setContentText(texto);
	                Intent notificationIntent = new Intent(this, MenuActivity.class);
	                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                // Tapping opens MenuActivity on top of the parent chain declared for
	                // SplashScreen, so Back follows that chain; below this API level no content
	                // intent is attached.
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	                    TaskStackBuilder mTaskStackBuilder=TaskStackBuilder.create(this);
	                    mTaskStackBuilder.addParentStack(SplashScreen.class);
	                    mTaskStackBuilder.addNextIntent(notificationIntent);
	                    // From Android 12 every PendingIntent must declare its mutability;
	                    // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with request
	                    // code 0 instead of creating another.
	                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
	                        PendingIntent resultPendingIntent =
	                                mTaskStackBuilder.getPendingIntent(
	                                        0,
	                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
	                                );
	                        builder.setContentIntent(resultPendingIntent);
	                    }else{
	                        PendingIntent resultPendingIntent =
	                                mTaskStackBuilder.getPendingIntent(
	                                        0,
	                                        PendingIntent.FLAG_UPDATE_CURRENT
	                                );
	                        builder.setContentIntent(resultPendingIntent);
	                    }
	                }
	                NotificationManager notificationManager =
	                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	
	                // Dismiss the notification once it is tapped
	                builder.setAutoCancel(true);

	                // Creating a channel whose id already exists leaves the user's settings for it
	                // unchanged, so this can safely run on every push.
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	                    NotificationChannel notificationChannel =
	                            new NotificationChannel("Ralmerix", "Ralmerix", NotificationManager.IMPORTANCE_DEFAULT);
	                    notificationManager.createNotificationChannel(notificationChannel);
	                }
	                // Because the id is always 1, each new notification replaces the one still
	                // showing, so only the latest notice is visible.
	                notificationManager.notify(1, builder.build());
	            }}
      
        }
    }
            
}
