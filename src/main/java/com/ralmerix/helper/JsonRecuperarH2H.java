/*
 * Fetches a list of matches over HTTP and maps each array element onto a CalendarioJornada.
 * getJSONdata returns the body, or "" on failure. parseJSONdata skips the first character, parses
 * the rest as an array and copies fields key by key. Most JSON nulls leave the field unset, but
 * visiting goals are set to null explicitly and both penalty tallies default to 0.
 */
package com.ralmerix.helper;

import com.ralmerix.pojo.CalendarioJornada;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecuperarH2H {
	public static String getJSONdata(String url) {
		HttpResponse httpResponse;
		HttpEntity httpEntity;
		InputStream inputStream;
		String json;
		try {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			httpResponse = httpclient.execute(httpget);

			httpEntity = httpResponse.getEntity();
			inputStream = httpEntity.getContent();
			json = convertStreamToString(inputStream);

		} catch (Exception e) {

			e.printStackTrace();
			// The empty string makes parseJSONdata return null rather than an empty list.
			json = "";
		}
		return json;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList<CalendarioJornada> parseJSONdata(String json) throws JSONException {
		String resp = "";
		if (json != null && !json.equals("")) {
			resp = json;
			// the first character of the response is skipped
			resp = resp.substring(1, resp.length());
			ArrayList<CalendarioJornada> data = new ArrayList();
			JSONObject jObject = null;
			JSONArray jArray;
			// Every element needs all eighteen keys, because getString throws JSONException for a
			// missing one before any null check can apply.
			jArray = new JSONArray(resp);
			for (int i = 0; i < jArray.length(); i++) {
				CalendarioJornada item = new CalendarioJornada();
				jObject = jArray.getJSONObject(i);
				if (!jObject.getString("temporada").equals("null")) {
					item.setTemporada(jObject.getString("temporada"));
				}
				if (!jObject.getString("escudolocal").equals("null")) {
					item.setEscudoLocal(jObject.getString("escudolocal"));
				}
				if (!jObject.getString("escudovisitante").equals("null")) {
					item.setEscudoVisitante(jObject
							.getString("escudovisitante"));
				}
				if (!jObject.getString("visitante").equals("null")) {
					item.setEquipoVisitante(jObject.getString("visitante"));
				}
				if (!jObject.getString("local").equals("null")) {
					item.setEquipoLocal(jObject.getString("local"));
				}
				if (!jObject.getString("fecha").equals("null")) {
					// A single space is appended to the stored date text, so a value "X" is stored
					// as "X ".
					item.setFecha(jObject.getString("fecha") + " ");
				}
				// A JSON null here leaves golesLocal at whatever CalendarioJornada starts with.
				// golesVisitante below is instead cleared to null explicitly.
				if (jObject.getString("golesLocal") != null
						&& !jObject.getString("golesLocal").equals("null")) {
					item.setGolesLocal(jObject.getInt("golesLocal"));
				}
				if (jObject.getString("golesVisitante") != null
						&& !jObject.getString("golesVisitante").equals("null")) {
					item.setGolesVisitante(jObject.getInt("golesVisitante"));
				} else {
					item.setGolesVisitante(null);
				}
				if (!jObject.getString("idplantillalocal").equals("null")) {
					item.setIdplantillalocal(jObject.getInt("idplantillalocal"));
				}
				if (!jObject.getString("idplantillavisitante")
						.equals("null")) {
					item.setIdplantillaVisitante(jObject
							.getInt("idplantillavisitante"));
				}
				if (!jObject.getString("jornada").equals("null")) {
					item.setJornada(jObject.getInt("jornada"));
				}
				if (!jObject.getString("estado").equals("null")) {
					item.setEstado(jObject.getString("estado"));
				}
				if (!jObject.getString("idpartido").equals("null")) {
					item.setIdpartido(jObject.getInt("idpartido"));
				}
				if (!jObject.getString("resumen").equals("null")) {
					item.setResumen(jObject.getString("resumen"));
				}
				// A null shootout tally is stored as 0, so a match without penalties reads 0 and 0
				// here rather than null.
				if (jObject.getString("golesLocalPenalty") != null
						&& !jObject.getString("golesLocalPenalty").equals(
								"null")) {
					item.setGolesLocalPenalty(jObject
							.getInt("golesLocalPenalty"));
				} else {
					item.setGolesLocalPenalty(0);
				}
				if (jObject.getString("golesVisitantePenalty") != null
						&& !jObject.getString("golesVisitantePenalty").equals(
								"null")) {
					item.setGolesVisitantePenalty(jObject
							.getInt("golesVisitantePenalty"));
				} else {
					item.setGolesVisitantePenalty(0);
				}
				// The keys bandera_local and bandera_visitante feed setPaisLocal and
				// setPaisVisitante, so the JSON key and setter names differ.
				if (!jObject.getString("bandera_local").equals("null")) {
					item.setPaisLocal(jObject.getString("bandera_local"));
				}
				if (!jObject.getString("bandera_visitante").equals("null")) {
					item.setPaisVisitante(jObject
							.getString("bandera_visitante"));
				}
				data.add(item);
			}
			return data;
		} else {
			return null;
		}
	}

	private static String convertStreamToString(InputStream inputStream) {
		BufferedReader rd = new BufferedReader(new InputStreamReader(
				inputStream));
		String line = "";
		String response = "";
		try {
			// Line endings are normalised to "\n", and an IOException part-way returns only the
			// lines read before it. The stream is closed either way.
			while ((line = rd.readLine()) != null) {
				response += line + "\n";
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}
}
