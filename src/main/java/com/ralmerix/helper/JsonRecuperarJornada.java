/*
 * Downloads JSON text over HTTP and turns it into lists of Jornada and CalendarioJornada objects.
 * getJSONdata fetches a URL body as a string, reading the stream through convertStreamToString,
 * and returns an empty string on any failure. Callers then pass that string to conseguirJornadas
 * or parseJSONdata. Both parsers drop the first character before parsing the rest as a JSON
 * object, so the payload must carry one extra character ahead of the opening brace. On null or
 * empty input conseguirJornadas returns an empty list while parseJSONdata returns null.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.CalendarioJornada;
import com.ralmerix.pojo.Canales;
import com.ralmerix.pojo.Jornada;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarJornada {
    /**
     * Issues a GET with a new Apache DefaultHttpClient and reads the entity body whatever the HTTP
     * status, so an error page also comes back as text. Any exception, including a missing entity,
     * is printed and swallowed and leaves the result as the empty string. That empty string is
     * what makes the parsers below skip parsing.
     */
    public static String getJSONdata(String url) {
        String response = "";
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse = client.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();
            InputStream inputStream = httpEntity.getContent();
            response = convertStreamToString(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Copies tipoJornada, idliga and jornada from each element of the "jornadas" array into a new
     * Jornada, keeping array order. Null or empty input yields an empty list. A missing key or a
     * non-numeric id throws JSONException to the caller, and the partial list is lost.
     */
    public static ArrayList<Jornada> conseguirJornadas (String JSONdata) throws JSONException {
        String JSONdataParsed = "";
        ArrayList<Jornada> jornadas = new ArrayList<>();

        if(JSONdata!=null && !JSONdata.equals("")) {
            // Skips exactly one leading character. For example, for the text X{"jornadas":[]}
            // parsing starts at the brace and yields an empty list. The trailing newline added by
            // convertStreamToString is whitespace that the parser tolerates.
            JSONdataParsed = JSONdata.substring(1, JSONdata.length());

            JSONObject jsonObject = new JSONObject(JSONdataParsed);
            JSONArray jsonArray = jsonObject.getJSONArray("jornadas");

            for (int i = 0; i < jsonArray.length(); i++) {
                Jornada jornada = new Jornada();
                JSONObject json_Data = jsonArray.getJSONObject(i);
                jornada.setTipoJornada(json_Data.getString("tipoJornada"));
                jornada.setIdliga(json_Data.getInt("idliga"));
                jornada.setJornada(json_Data.getInt("jornada"));
                jornadas.add(jornada);
            }
        }

        return jornadas;
    }

    /**
     * Builds one CalendarioJornada per element of the "partidos" array, in order. It returns null
     * rather than an empty list for null or empty input, so callers must check for null. Every key
     * read below must be present, because getString on a missing key throws JSONException and
     * discards the whole result.
     */
    public static ArrayList<CalendarioJornada> parseJSONdata(String JSONdata) throws JSONException{
        String JSONdataParsed = "";
        ArrayList<CalendarioJornada> partidos = new ArrayList<>();
        if(JSONdata!=null && !JSONdata.equals("")) {
            JSONdataParsed = JSONdata.substring(1, JSONdata.length());

            JSONObject jsonObject = new JSONObject(JSONdataParsed);

            JSONArray jsonArray = jsonObject.getJSONArray("partidos");

            for (int i = 0; i < jsonArray.length(); i++) {
                CalendarioJornada calendarioJornada = new CalendarioJornada();
                JSONObject json_Data = jsonArray.getJSONObject(i);
                // An absent or JSON null "canales" leaves the channel unset. If it is present but
                // not an array, getJSONArray throws.
                if(!json_Data.isNull("canales")){
                    JSONArray jsonArrayCanal=json_Data.getJSONArray("canales");
                    // Only the first channel in the array is used. An empty array sets the channel
                    // to null explicitly.
                    if(jsonArrayCanal!=null && jsonArrayCanal.length()>=1){
                        Canales canales=new Canales();
                        canales.setIdPartido(jsonArrayCanal.getJSONObject(0).getInt("idpartido"));
                        canales.setIdcanaltelevision(jsonArrayCanal.getJSONObject(0).getInt("idcanaltelevision"));
                        canales.setNombre(jsonArrayCanal.getJSONObject(0).getString("nombre"));
                        canales.setImagen(jsonArrayCanal.getJSONObject(0).getString("imagen"));
                        calendarioJornada.setCanal(canales);
                    }else{
                        calendarioJornada.setCanal(null);
                    }
                }
                // Android's org.json getString renders a JSON null as the text "null", so this
                // comparison is how a null value is detected. When it matches, the setter is
                // skipped and the field keeps whatever a new CalendarioJornada holds.
                if(!json_Data.getString("escudolocal").equals("null")){
                    calendarioJornada.setEscudoLocal(json_Data.getString("escudolocal"));
                }
                if(!json_Data.getString("escudovisitante").equals("null")){
                    calendarioJornada.setEscudoVisitante(json_Data.getString("escudovisitante"));
                }
                if(!json_Data.getString("local").equals("null")){
                    calendarioJornada.setEquipoLocal(json_Data.getString("local"));
                }
                if(!json_Data.getString("visitante").equals("null")){
                    calendarioJornada.setEquipoVisitante(json_Data.getString("visitante"));
                }
                if(!json_Data.getString("fecha").equals("null")){
                    // The stored date is the server's text followed by one space.
                    calendarioJornada.setFecha(json_Data.getString("fecha")+" ");
                }
                // Goals are read with getInt only after the null test, because getInt on a JSON
                // null throws. A null golesLocal leaves the field untouched, whereas a null
                // golesVisitante is set to null explicitly.
                if(json_Data.getString("golesLocal")!=null && !json_Data.getString("golesLocal").equals("null")){
                    calendarioJornada.setGolesLocal(json_Data.getInt("golesLocal"));
                }
                if(json_Data.getString("golesVisitante")!=null && !json_Data.getString("golesVisitante").equals("null")){
                    calendarioJornada.setGolesVisitante(json_Data.getInt("golesVisitante"));
                }else{
                    calendarioJornada.setGolesVisitante(null);
                }
                // A null penalty count becomes 0, so a match without a shoot-out reads as 0 to 0
                // on penalties.
                if(json_Data.getString("golesLocalPenalty")!=null && !json_Data.getString("golesLocalPenalty").equals("null")){
                    calendarioJornada.setGolesLocalPenalty(json_Data.getInt("golesLocalPenalty"));
                }else{
                    calendarioJornada.setGolesLocalPenalty(0);
                }
                if(json_Data.getString("golesVisitantePenalty")!=null && !json_Data.getString("golesVisitantePenalty").equals("null")){
                    calendarioJornada.setGolesVisitantePenalty(json_Data.getInt("golesVisitantePenalty"));
                }else{
                    calendarioJornada.setGolesVisitantePenalty(0);
                }
                // Identifiers go through getInt, so a non-null value that is not numeric throws
                // JSONException and aborts parsing of the whole response.
                if(!json_Data.getString("idplantillalocal").equals("null")){
                    calendarioJornada.setIdplantillalocal(json_Data.getInt("idplantillalocal"));
                }
                if(!json_Data.getString("idplantillavisitante").equals("null")){
                    calendarioJornada.setIdplantillaVisitante(json_Data.getInt("idplantillavisitante"));
                }
                if(!json_Data.getString("jornada").equals("null")){
                    calendarioJornada.setJornada(json_Data.getInt("jornada"));
                }
                if(!json_Data.getString("estado").equals("null")){
                    calendarioJornada.setEstado(json_Data.getString("estado"));
                }
                if(!json_Data.getString("idpartido").equals("null")){
                    calendarioJornada.setIdpartido(json_Data.getInt("idpartido"));
                }
                if(!json_Data.getString("resumen").equals("null")){
                    calendarioJornada.setResumen(json_Data.getString("resumen"));
                }
                if(!json_Data.getString("bandera_local").equals("null")){
                    calendarioJornada.setPaisLocal(json_Data.getString("bandera_local"));
                }
                if(!json_Data.getString("bandera_visitante").equals("null")){
                    calendarioJornada.setPaisVisitante(json_Data.getString("bandera_visitante"));
                }
                partidos.add(calendarioJornada);
            }
        }else{
            return null;
        }
        return partidos;
    }
    /**
     * Reads the stream line by line with the platform default charset and re-joins the lines with
     * "\n". As a result, CRLF endings become LF and the text ends with a newline whenever any line
     * was read. An IOException partway through is printed and the text read so far is returned.
     * The stream is closed in finally in either case.
     */
    private static String convertStreamToString(InputStream inputStream) {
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
