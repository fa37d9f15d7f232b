/*
 * Fetches JSON from a URL with HttpURLConnection and parses it into a list of Partido objects.
 * getJSONdata escapes the URL by hand, reads the body through convertStreamToString and returns an
 * empty string on any failure. parseJSONdata then drops the first character of that text and
 * expects a JSON array, returning null for null or empty input.
 */
package com.ralmerix.helper;

import android.os.StrictMode;

import com.ralmerix.pojo.Partido;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarPartido {

    public static String getJSONdata(String url) {
        String response = "";
        // Replaces the calling thread's StrictMode policy with one that permits everything, so the
        // network read below does not throw when it runs on the main thread. The relaxed policy
        // stays on that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            HttpURLConnection urlConnection = null;

            // java.net.URL does not percent-encode, so the listed character sequences, spaces and
            // apostrophes are rewritten to the escapes shown before the URL is built. Anything not
            // on the list passes through unchanged.
            url = url.replaceAll("Ã¼", "%FC");

            URL u = new URL(url.replaceAll(" ", "%20")
                    .replaceAll("Ã©", "%E9")
                    .replaceAll("Ã±", "%F1")
                    .replaceAll("Ã«", "%EB")
                    .replaceAll("Ã¶", "%F6")
                    .replaceAll("Ã¤", "%E4")
                    .replaceAll("\u00c3\u0096", "%D6")
                    .replaceAll("Ã¼", "%FC")
                    .replaceAll("\u00c3\u0085", "%C5")
                    .replaceAll("Ã¥", "%E5")
                    .replaceAll("Ãª", "%EA")
                    .replaceAll("Ã³", "%F3")
                    .replaceAll("Ã¡", "%E1")
                    .replaceAll("Ãº", "%FA")
                    .replaceAll("Ã£", "%E3")
                    .replaceAll("\u00c3\u00ad", "%ED")
                    .replaceAll("Ã§", "%E7")
                    .replaceAll("\u00c3\u00a0", "%E0")
                    .replaceAll("'", "%27")
                    .replaceAll("Ã¸", "%F8")
                    .replaceAll("Bodo/Glimt", "BodoGlimt")
            );
            urlConnection = (HttpURLConnection) u.openConnection();

            // Connecting and reading each time out after 10 seconds (10 * 1000 ms). A timeout
            // throws, is caught below and yields an empty response.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);

            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            response = convertStreamToString(inputStream);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * The top-level value must be a JSON array once the first character is dropped. Every key read
     * here must be present, and all fields except the two goal counts must be non-null and of a
     * usable type, or JSONException propagates to the caller.
     */
    public static ArrayList<Partido> parseJSONdata(String JSONdata) throws JSONException{
        String JSONdataParsed = "";
        ArrayList<Partido> partidos;
        if(JSONdata!=null && !JSONdata.equals("")) {
            JSONdataParsed = JSONdata.substring(1, JSONdata.length());
            partidos = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(JSONdataParsed);

            for (int i = 0; i < jsonArray.length(); i++) {
                Partido partido = new Partido();
                JSONObject json_Data = jsonArray.getJSONObject(i);
                partido.setId(json_Data.getInt("idpartido"));
                partido.setIdPlantillaLocal(json_Data.getInt("idplantillalocal"));
                partido.setIdPlantillaVisitante(json_Data.getInt("idplantillavisitante"));
                partido.setEquipoLocal(json_Data.getString("local"));
                partido.setEquipoVisitante(json_Data.getString("visitante"));
                partido.setEscudoLocal(json_Data.getString("escudolocal"));
                partido.setEscudoVisitante(json_Data.getString("escudovisitante"));
                partido.setJornada(json_Data.getInt("jornada"));
                partido.setFecha(json_Data.getString("fecha"));
                partido.setEstado(json_Data.getString("estado"));
                // A JSON null goal count reads back from getString as "null" and is stored as 0,
                // so an unplayed match and a 0 to 0 score hold the same values.
                if(!json_Data.getString("golesLocal").equals("null")){
                    partido.setGolesLocal(json_Data.getInt("golesLocal"));
                }else{
                    partido.setGolesLocal(0);
                }
                if(!json_Data.getString("golesVisitante").equals("null")){
                    partido.setGolesVisitante(json_Data.getInt("golesVisitante"));
                }else{
                    partido.setGolesVisitante(0);
                }
                partidos.add(partido);
            }
        }else{
            return null;
        }
        return partidos;
    }

    /**
     * Reads in the same way as the reader in JsonRecuperarJornada. It uses the default charset,
     * follows each line with "\n", returns partial text on an IOException and always closes the
     * stream.
     */
    public static String convertStreamToString(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new
                InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try {
            while ((line = bufferedReader.readLine()) != null)
                stringBuilder.append(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
}
